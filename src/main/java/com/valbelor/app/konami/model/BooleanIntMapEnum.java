/*
 * Maps a boolean to the server flag: valueOfByMeaning(true) gives TRUE, whose getIndex() is 1, and
 * false gives FALSE with 0.
 */
package com.valbelor.app.konami.model;

/**
 * 布尔值与服务端整数标志的对应：1 为是（收藏），0 为否（取消）。
 */
public enum BooleanIntMapEnum {
    TRUE(1),
    FALSE(0);

    private final int index;

    BooleanIntMapEnum(int index) {
        this.index = index;
    }

    public static BooleanIntMapEnum valueOfByMeaning(boolean meaning) {
        return meaning ? TRUE : FALSE;
    }

    public int getIndex() {
        return index;
    }
}
