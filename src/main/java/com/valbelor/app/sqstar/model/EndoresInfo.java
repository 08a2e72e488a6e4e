package com.valbelor.app.sqstar.model;

/**
 * @desc 代言记录（myInfo/listEndorse 的一项）；现有界面不读取它的字段
 */
public class EndoresInfo {
}
