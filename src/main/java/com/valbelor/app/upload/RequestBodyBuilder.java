/*
 * Singleton helper that turns strings and files into OkHttp request bodies and multipart parts.
 * createFileParts maps a disposition key to a file body for each existing file in a list.
 */
package com.valbelor.app.upload;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多文件上传实体构建类
 */
public class RequestBodyBuilder {

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance then.
     */
    public static RequestBodyBuilder getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private RequestBodyBuilder(){

    }

    private static class SingletonHolder{
        private static final RequestBodyBuilder INSTANCE = new RequestBodyBuilder();
    }

    /**
     *构建文件描述信息
     * @param fileName 参数
     * @param file 文件
     */
    public  String buildContentDisposition(String fileName, File file) {
        // The result opens and closes around a quote. Example: "img" and a.jpg give img";
        // filename="a.jpg, which reads as a name plus filename once wrapped in quotes.
        return fileName + "\"; " + MultipartConstants.FILENAME + "=\""
                + file.getName();
    }

    public String buildContentDisposition(String fileName, int index,
                                           File file) {
        // The index is appended with no separator, so "img" and 2 become "img2".
        return buildContentDisposition(fileName + index, file);
    }

    /**
     * 创建文本类型上传参数实体数据。
     */
    public  RequestBody createTextBody(String value) {
        return RequestBody.create(
                MediaType.parse( MultipartConstants.TEXT_PLAIN), value);
    }

    /**
     * 创建文件类型上传参数实体数据。
     */
    public  RequestBody createFileBody( File file) {
        // File bodies carry the multipart/form-data type, not the file's own type.
        return RequestBody.create(
                MediaType.parse(MultipartConstants.MULTIPART_FORM_DATA), file);
    }

    /**
     * Both part factories create parts with no headers.
     */
    public  MultipartBody.Part createTextPart(String value) {
        return MultipartBody.Part.create(createTextBody(value));
    }

    /**
     *创建单文件上传部分
     * @param file 文件
     */
    public  MultipartBody.Part createFilePart( File file) {
        return MultipartBody.Part.create(createFileBody(file));
    }

    /**
     * 创建文件集合
     * @param files 文件集合
     */
    public Map<String, RequestBody> createFileParts(String fileName, List<File> files) {
        Map<String, RequestBody> partMap = new HashMap<>();
        // Keys use 1-based list positions, and skipped files still use up their number. Example:
        // [a, null, c] gives keys img1 and img3. HashMap does not keep list order.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            if(file == null || !file.exists()){
                continue;
            }
            RequestBody requestBody = createFileBody(file);
            partMap.put(buildContentDisposition(fileName, i + 1, file), requestBody);
        }
        return partMap;
    }
}
