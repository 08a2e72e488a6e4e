/*
 * One-method callback that receives any Throwable for shared handling.
 */
package com.valbelor.framework.async;

/**
 * 统一处理异常的接口
 */
public interface ExceptionHandler {
    void handleException(Throwable t);
}
