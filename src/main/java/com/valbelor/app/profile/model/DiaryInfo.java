package com.valbelor.app.profile.model;

/**
 * 收藏的日记（discovery/getMyCollectionDaiary 的一项）；现有界面不读取它的字段
 */
public class DiaryInfo {
}
