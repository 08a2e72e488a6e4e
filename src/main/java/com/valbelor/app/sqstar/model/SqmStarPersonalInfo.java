package com.valbelor.app.sqstar.model;

/**
 * @desc 用户详细信息（myInfo/getUserInfoById）；现有界面不读取它的字段
 */
public class SqmStarPersonalInfo {
}
