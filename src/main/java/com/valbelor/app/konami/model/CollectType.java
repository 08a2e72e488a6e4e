/*
 * Fixed mapping from product kind to server type code. The codes start at 3 and are not the
 * ordinals (LIFE_COSMETOLOGY has ordinal 0 but index 3), so send getIndex() and never ordinal().
 */
package com.valbelor.app.konami.model;

/**
 * 收藏的商品类型；index 是服务端的 type（与收藏列表里的商品类型一致）。
 */
public enum CollectType {
    LIFE_COSMETOLOGY(3),
    MEDICAL_COSMETOLOGY(4),
    SQM_MALL(5),
    LIFE_COMBO(6),
    MEDICAL_COMBO(7);

    private final int index;

    CollectType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
