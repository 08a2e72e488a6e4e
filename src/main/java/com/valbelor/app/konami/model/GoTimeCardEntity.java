/*
 * Serializable, read-only pair of ids, so it can be put into an Intent or Bundle as it is.
 */
package com.valbelor.app.konami.model;

import java.io.Serializable;

/**
 * 商品关联的时光卡；cardId 为空串时没有时光卡。
 */
public class GoTimeCardEntity implements Serializable {
    private String cardId;
    private String typeId;

    public String getCardId() {
        return cardId;
    }

    public String getTypeId() {
        return typeId;
    }
}
