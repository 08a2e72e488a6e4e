/*
 * Status codes given to location listeners, each carrying a number; valueOf(int) maps a number
 * back to its constant.
 */
package com.valbelor.framework.location;

/**
 * 地图基类回调信息状态码
 */

public enum ResultCode {

	RESULT_CODE_OK(100),

	RESULT_CODE_FAILED(101),

	RESULT_CODE_NET_DISCONNECTED(104),

	RESULT_CODE_MONI_LOCATIONSET(105),

	RESULT_CODE_CONVERT(106),
	
	RESULT_CODE_CANCEL(107);

	private int value = 101;

	private ResultCode(int value) {
		this.value = value;
	}

	/**
	 * Numbers with no constant, such as 102 or 103, fall through to the default branch and give
	 * RESULT_CODE_FAILED.
	 */
	public static ResultCode valueOf(int value) {
		ResultCode result = RESULT_CODE_FAILED;
		switch (value) {
		case 100:
			result = RESULT_CODE_OK;
			break;
		case 101:
			result = RESULT_CODE_FAILED;
			break;
		case 104:
			result = RESULT_CODE_NET_DISCONNECTED;
			break;
		case 105:
			result = RESULT_CODE_MONI_LOCATIONSET;
			break;
		case 106:
			result = RESULT_CODE_CONVERT;
			break;
		case 107:
			result = RESULT_CODE_CANCEL;
			break;
		default:
			break;
		}

		return result;
	}

	public int value() {
		return this.value;
	}
}
