/*
 * Every field is a String, including diaryId and createTime, so callers get the server's text
 * unchanged. Nothing here parses the time or checks the id before the diary is opened.
 */
package com.valbelor.app.msglist.model;

/**
 * An interaction message on one of my diaries (type 3 comment, 4 like): who did it, when, the
 * comment text and the diary's picture. A tap opens the diary by diaryId.
 */
public class DiaryMsg {

    private String diaryId;
    private String headUrl;
    private String nickName;
    private String content;
    private String createTime;
    private String pic;

    public String getDiaryId() {
        return diaryId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPic() {
        return pic;
    }
}
