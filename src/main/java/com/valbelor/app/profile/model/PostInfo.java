package com.valbelor.app.profile.model;

/**
 * 帖子（discovery 帖子接口的一项）；现有界面不读取它的字段
 */
public class PostInfo {
}
