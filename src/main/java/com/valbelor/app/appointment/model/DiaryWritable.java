/*
 * Read-only holder: nothing here assigns bookId, count or unReceive, and unReceive is held as a
 * string rather than a number.
 */
package com.valbelor.app.appointment.model;

/**
 * 预约可写日记的信息：count 为 0 时新建日记本，否则续写 bookId；unReceive 为待领取金额
 */
public class DiaryWritable {
    private String bookId;
    private int count;
    private String unReceive;

    public String getBookId() {
        return bookId;
    }

    public int getCount() {
        return count;
    }

    public String getUnReceive() {
        return unReceive;
    }
}
