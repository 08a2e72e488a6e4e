/*
 * Wraps one server reply: a text status code, a message and a payload of type T. Callers test
 * isSuccess before reading data.
 */
package com.valbelor.app.network.model;

/**
 * The server's answer envelope: code "00" is success, any other code a failure described by msg.
 */
public class HttpResult<T> {

    public static final String CODE_SUCCESS = "00";

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Comparing from the constant means a null code gives false instead of throwing.
     */
    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }
}
