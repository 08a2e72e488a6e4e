/*
 * Lists the order kinds; ProductPayEntity parcels them by ordinal, so constant order matters.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import java.io.Serializable;

/**
 * 类描述：该枚举用于下单盘容类型
 * <br>
 */

public enum  ORDER_TYPE implements Serializable{
    LIFE_ORDER,MEDICAL_ORDER,MALL_ORDER,TIME_CARD_ORDER,SEND_TIME_CARD_ORDER,CHARGE_TIME_CARD;
}
