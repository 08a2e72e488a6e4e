/*
 * Holds one category used to group diaries, an integer id paired with a display name, with plain
 * getters and setters and no checks on either field.
 */
package com.valbelor.app.discovery.model;

/**
 * 发现页、首页日记的分类（discover/getNavigation）
 */
public class Navigation {
    private int navigationId;
    private String name;

    public int getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(int navigationId) {
        this.navigationId = navigationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
