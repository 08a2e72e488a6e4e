package com.valbelor.app.profile.model;

/**
 * 账单记录（CelebrityHistory.listBill 的一项）；现有界面不读取它的字段
 */
public class ListBill {
}
