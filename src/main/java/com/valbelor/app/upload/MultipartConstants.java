/*
 * MIME types and the disposition parameter name used by RequestBodyBuilder for multipart uploads.
 */
package com.valbelor.app.upload;

/**
 * 多块数据上传参数
 */
public interface MultipartConstants {

    String TEXT_PLAIN = "text/plain";
    String MULTIPART_FORM_DATA = "multipart/form-data";
    String FILENAME = "filename";
}
