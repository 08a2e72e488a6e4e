package com.valbelor.app.sqstar.model;

/**
 * @desc 用户关注数（discovery/getFocusCount）；现有界面不读取它的字段
 */
public class FocusInfoEntity {
}
