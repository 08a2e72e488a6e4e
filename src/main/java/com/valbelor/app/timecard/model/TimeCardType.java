/*
 * Read-only card category; the page turns typeId into text before requesting its cards.
 */
package com.valbelor.app.timecard.model;

/**
 * 时光卡类别
 */
public class TimeCardType {
    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
