/*
 * Carries the five multipart maps that PublishApi.uploadDiary takes, one field per parameter, in
 * matching order.
 */
package com.valbelor.app.publish.model;

import okhttp3.RequestBody;

import java.util.Map;

public class PublishPostParams {

    public Map<String, RequestBody> beforePic;

    public Map<String, RequestBody> afterPic;

    public Map<String, RequestBody> video;

    public Map<String, RequestBody> videoPic;

    public Map<String, RequestBody> paramsMap;

}
