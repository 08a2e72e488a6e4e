/*
 * Checks that a string is exactly eleven digits: a 1, then one of 3, 4, 5, 7, 8 or 9, then nine
 * more digits; null or empty input gives false.
 */
package com.valbelor.app.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式的类
 * 
 */
public class PhoneValidator {
	private static final String phonePattern = "^1(3|4|5|7|8|9)[0-9]\\d{8}$";

	public static boolean isValidPhone(String phone) {
		if (TextUtils.isEmpty(phone))
			return false;
		Pattern pattern;
		Matcher matcher;
		pattern = Pattern.compile(phonePattern);
		matcher = pattern.matcher(phone);
		return matcher.matches();
	}
}
