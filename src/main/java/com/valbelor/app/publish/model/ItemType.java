/*
 * One publish entry: a file path plus a type code, picType 0 or videoType 1.
 */
package com.valbelor.app.publish.model;

public class ItemType {

    public int type;
    public String path;

    public static int picType = 0;
    public static int videoType = 1;

    public ItemType(int type, String path) {
        this.type = type;
        this.path = path;
    }


}
