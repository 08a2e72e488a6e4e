/*
 * Plain data holder for a diary book's header: author fields, a focus flag, before and after
 * pictures with their counts, and the linked item (pic, title, amount, spuId, bookType). It also
 * holds the total and unReceive money values. Setters store values as given. Strings stay null and
 * ints 0 until set.
 */
package com.valbelor.app.discovery.model;

/**
 * 日记本信息（discover/getBook）：作者、术前术后封面、项目、奖励金额
 */
public class DiaryUserInfo {
    private String userId;
    private String headUrl;
    private String nickName;
    /**
     * focus is an int, so a missing value reads as 0.
     */
    private int focus;
    /**
     * beforePic, afterPic and their counts are independent fields. Setting one does not update its
     * count.
     */
    private String beforePic;
    private String afterPic;
    /**
     * The counts are Strings, so they must be parsed before any arithmetic.
     */
    private String beforeCount;
    private String afterCount;
    private String pic;
    private String title;
    /**
     * amount, total and unReceive are all Strings. Sums or comparisons between them need parsing,
     * and null must be handled.
     */
    private String amount;
    /**
     * bookType is an int defaulting to 0, indistinguishable from an explicit 0.
     */
    private int bookType;
    private String spuId;
    private String total;
    private String unReceive;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public String getBeforePic() {
        return beforePic;
    }

    public void setBeforePic(String beforePic) {
        this.beforePic = beforePic;
    }

    public String getAfterPic() {
        return afterPic;
    }

    public void setAfterPic(String afterPic) {
        this.afterPic = afterPic;
    }

    public String getBeforeCount() {
        return beforeCount;
    }

    public void setBeforeCount(String beforeCount) {
        this.beforeCount = beforeCount;
    }

    public String getAfterCount() {
        return afterCount;
    }

    public void setAfterCount(String afterCount) {
        this.afterCount = afterCount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUnReceive() {
        return unReceive;
    }

    public void setUnReceive(String unReceive) {
        this.unReceive = unReceive;
    }
}
