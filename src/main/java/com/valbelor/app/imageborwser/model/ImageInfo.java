/*
 * Plain mutable record of one image's path, size, selection flag, dimensions and rotation.
 */
package com.valbelor.app.imageborwser.model;

public class ImageInfo {
    public String path;
    public long size;
    public boolean selected;
    public int width;
    public int height;
    public int rotation;

    public ImageInfo() {
    }
}
