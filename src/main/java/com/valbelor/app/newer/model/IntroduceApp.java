/*
 * Plain data for one cell of a column. Only id and picUrl have getters here; the three link fields
 * hold where a tap on the cell leads.
 */
package com.valbelor.app.newer.model;

/**
 * An entry of the "introduce app" column. It is routed as it is by RouteDispatcher, which reads
 * linkType, linkUrl and bizParams from it. An entry with an empty id is the local "more" cell.
 */
public class IntroduceApp {

    private String id;
    private String picUrl;
    // Read by RouteDispatcher from the entry's JSON.
    private int linkType;
    private String linkUrl;
    private String bizParams;

    /**
     * Leaves every field null and linkType 0 until the fields are set.
     */
    public IntroduceApp() {
    }

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
