/*
 * Both fields are public, with no accessors, and start null until assigned.
 */
package com.valbelor.app.discovery.model;

/**
 * 推荐项目分页中的一页：两个推荐项目，item2 可以为空
 */
public class DiaryRecomendPackage {
    public DiaryRecomend item1;
    public DiaryRecomend item2;
}
