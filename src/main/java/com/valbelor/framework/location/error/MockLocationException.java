/*
 * Checked exception that carries only a message and has a fixed serialization version.
 */
package com.valbelor.framework.location.error;

/**
 * 设备开启了[允许模拟位置]时定位请求抛出的异常
 */
public class MockLocationException extends Exception {

	private static final long serialVersionUID = 1L;

	public MockLocationException(String message) {
		super(message);
	}
}
