/*
 * Plain data holder for one diary card. It carries author fields, before and after pictures, text,
 * counters, like and focus flags, item fields, the book and diary ids, and media as either a
 * picture list or a video with a preview image. Setters store values unchecked. Strings stay null
 * and ints 0 until set.
 */
package com.valbelor.app.discovery.model;

import java.util.List;

/**
 * 日记卡片（发现页、首页、日记本中的相关日记），type 为 1 时是图片日记，否则是视频日记；like 1 已赞，focus 2 已关注
 */
public class DiscoveryDiary {
    private String userId;
    private String headUrl;
    private String nickName;
    private String createTime;
    private String beforePic;
    private String afterPic;
    private String content;
    /**
     * viewCount and likeCount are ints, but commentCount is a String, so only the first two can be
     * incremented directly.
     */
    private int viewCount;
    private int likeCount;
    private String commentCount;
    /**
     * like and focus are plain ints with no range check. A missing value reads as 0, which matches
     * neither 1 for like nor 2 for focus.
     */
    private int like;
    private int focus;
    private String serverTitle;
    private String serverName;
    private String city;
    private int bookType;
    /**
     * bookId, diaryId and afterDiaryId are separate String ids with no link kept between them
     * here.
     */
    private String bookId;
    private String diaryId;
    private String afterDiaryId;
    /**
     * type defaults to 0 when unset, and 0 is not 1.
     */
    private int type;
    /**
     * pics is stored and returned by reference and may be null, for example on a card that carries
     * a video.
     */
    private List<PicsBean> pics;
    private String video;
    private String videoPic;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        // Changing likeCount does not touch like, and setLike does not touch likeCount. A caller
        // toggling a like must update both.
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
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

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
    }

    public String getAfterDiaryId() {
        return afterDiaryId;
    }

    public void setAfterDiaryId(String afterDiaryId) {
        this.afterDiaryId = afterDiaryId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    /**
     * video and videoPic are set independently, so either can be null while the other is present.
     */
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
