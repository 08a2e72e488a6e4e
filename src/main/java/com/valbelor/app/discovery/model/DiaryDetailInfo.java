/*
 * Plain data holder for one diary's detail. It combines author fields (userId, headUrl, nickName),
 * item fields (pic, title, amount, spuId, serverTitle, serverName, city), the diary's content and
 * time, and its media as a picture list or a video with a preview image. Setters store values as
 * given, with no checks. String fields stay null and int fields stay 0 until set.
 */
package com.valbelor.app.discovery.model;

import java.util.List;

/**
 * 一篇日记的详情（discover/getDaiary）
 */
public class DiaryDetailInfo {
    private String diaryId;
    private String userId;
    private String headUrl;
    private String nickName;
    private String pic;
    private String title;
    /**
     * amount is a String, so any arithmetic or comparison needs parsing first, and a null or
     * non-numeric value must be handled there.
     */
    private String amount;
    private String content;
    private String createTime;
    /**
     * number is also a String, so sorting by it is textual unless parsed; for example "10" sorts
     * before "9".
     */
    private String number;
    /**
     * focus and like are ints, so a field missing from the data reads as 0 rather than null.
     */
    private int focus;
    private int like;
    private String serverTitle;
    private String serverName;
    private String city;
    /**
     * bookType and type are ints defaulting to 0, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int bookType;
    private String spuId;
    private int type;
    /**
     * A picture list and the video fields are held side by side. Which one applies is decided
     * outside this class, and pics may be null.
     */
    private List<PicsBean> pics;
    private String video;
    private String videoPic;

    public String getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getServerTitle() {
        return serverTitle;
    }

    public void setServerTitle(String serverTitle) {
        this.serverTitle = serverTitle;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }
}
