package com.valbelor.app.profile.model;

/**
 * 地址详情（myInfo/getAddressById）；现有界面不读取它的字段
 */
public class AddressDetailInfo {
}
