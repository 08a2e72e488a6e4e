/*
 * Plain data holder for one diary book in a list: id, diary count, money values, cover picture,
 * creation time and title.
 */
package com.valbelor.app.discovery.model;

/**
 * 我的日记本列表的一项（discover/getBookList）
 */
public class DiaryUserItem {
    private String bookId;
    /**
     * count is the only int here, defaulting to 0. The money fields beside it are Strings.
     */
    private int count;
    /**
     * unReceive and total are Strings, so they must be parsed before adding or comparing.
     */
    private String unReceive;
    private String pic;
    /**
     * createTime is kept as the raw String.
     */
    private String createTime;
    private String total;
    private String title;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUnReceive() {
        return unReceive;
    }

    public void setUnReceive(String unReceive) {
        this.unReceive = unReceive;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
