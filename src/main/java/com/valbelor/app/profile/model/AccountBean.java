package com.valbelor.app.profile.model;

/**
 * 账户信息（CelebrityHistory.account）；现有界面不读取它的字段
 */
public class AccountBean {
}
