/*
 * Holds the name of one diary label, with a plain getter and setter.
 */
package com.valbelor.app.discovery.model;

/**
 * 日记标签
 */
public class LabelInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
