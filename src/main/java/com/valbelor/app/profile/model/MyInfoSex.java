package com.valbelor.app.profile.model;

/**
 * 修改性别的返回数据；界面只看请求是否成功，不读取它的字段
 */
public class MyInfoSex {
}
