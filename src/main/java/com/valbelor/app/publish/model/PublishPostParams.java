package com.valbelor.app.publish.model;

import b.ad;

import java.util.Map;

/**
 * Groups the multipart part maps in the same order that uploadDiary takes them.
 */
public class PublishPostParams {

    public Map<String, ad> beforePic;

    public Map<String, ad> afterPic;

    public Map<String, ad> video;

    public Map<String, ad> videoPic;

    public Map<String, ad> paramsMap;

}
