/*
 * Holds the path of one diary picture and is Serializable, so it can travel in a Bundle or Intent.
 */
package com.valbelor.app.discovery.model;

import java.io.Serializable;

/**
 * 日记的一张图片
 */
public class PicsBean implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
