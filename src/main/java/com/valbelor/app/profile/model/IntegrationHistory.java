/*
 * Read-only record of one points entry with three text fields, each null when missing.
 */
package com.valbelor.app.profile.model;

/**
 * 美豆明细中的一条记录
 */
public class IntegrationHistory {
    /**
     * createTime : 时间
     * content : 获取或使用方式
     * point : 美豆数，带正负号的文本
     */
    private String createTime;
    private String content;
    /**
     * The point value keeps its sign inside the text, so there is no separate credit or debit
     * flag.
     */
    private String point;

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getPoint() {
        return point;
    }
}
