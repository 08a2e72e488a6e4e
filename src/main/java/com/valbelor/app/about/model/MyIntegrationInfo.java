/*
 * Read-only holder: no constructor or setter assigns point or content, so their values come from
 * deserialization or stay 0 and null.
 */
package com.valbelor.app.about.model;

/**
 * The user's points account (myInfo/getPointAccount): the balance, and the text that explains
 * how points are earned and spent.
 */
public class MyIntegrationInfo {

    private int point;
    private String content;

    public int getPoint() {
        return point;
    }

    public String getContent() {
        return content;
    }
}
