package com.valbelor.app.profile.model;

/**
 * 提现信息（CelebrityHistory.cashObj）；现有界面不读取它的字段
 */
public class CashObj {
}
