/*
 * Stores any Serializable object in the shared preferences from PrefsManager as an uppercase hex
 * string and reads it back. saveObject serializes with ObjectOutputStream, encodes through
 * bytesToHex and commits. loadObject reads the string, decodes it with hexToBytes and deserializes
 * it, so the saved class must still be loadable when it is read.
 */
package com.valbelor.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valbelor.framework.utils.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PrefsStore {
	private static final String loginDataKey = "login_data_save";

	// 序列化对象并以十六进制字符串保存
	public static void saveObject(Context context, String key, Object obj) {
		SharedPreferences sp = PrefsManager.getInstance().getPreferences();
		SharedPreferences.Editor edit = sp.edit();
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bo);
			out.writeObject(obj);
			String hexStr = bytesToHex(bo.toByteArray());
			edit.putString(key, hexStr);
			// commit writes synchronously; if serialization fails, for example on an object that
			// is not Serializable, nothing is written and the exception is only logged.
			edit.commit();
		} catch (IOException e) {
			Logger.getInstance().logException(e);
		}
	}

	public static String bytesToHex(byte[] bytes) {
		if (bytes == null)
			return null;
		if (bytes.length == 0)
			return "";
		StringBuffer buffer = new StringBuffer(bytes.length);
		for (int iterator = 0; iterator < bytes.length; iterator++) {
			// Masking with 0xFF maps the signed byte to 0..255, so -1 becomes "ff" rather than
			// "ffffffff"; a one-digit result gets a leading 0, so 10 becomes "0A".
			String s = Integer.toHexString(bytes[iterator] & 0xFF);
			if (s.length() < 2)
				buffer.append(0);
			buffer.append(s.toUpperCase());
		}
		return buffer.toString();
	}

	public static Object loadObject(Context context, String key) {
		SharedPreferences sp = PrefsManager.getInstance().getPreferences();
		Object obj = null;
		try {
			if (sp.contains(key)) {
				String hexStr = sp.getString(key, "");
				// A missing key and an empty stored string both return null without decoding.
				if (TextUtils.isEmpty(hexStr))
					return obj;
				byte[] bytes = hexToBytes(hexStr);
				ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
				ObjectInputStream oi = new ObjectInputStream(bi);
				obj = oi.readObject();
			} else
				return obj;
		} catch (StreamCorruptedException e) {
		} catch (IOException | ClassNotFoundException e) {
		}
		return obj;
	}

	// 将十六进制字符串转为字节数组，格式不对时返回null
	public static byte[] hexToBytes(String hex) {
		// Uppercasing first lets lowercase hex digits through; whitespace is trimmed before the
		// even-length check.
		hex = hex.toUpperCase();
		hex = hex.trim();
		byte[] returnValue;
		if (hex.length() % 2 != 0)
			returnValue = null;
		else {
			char[] chars = hex.toCharArray();
			byte[] values = new byte[hex.length() / 2];
			for (int iterator = 0; iterator < chars.length; iterator++) {
				int value = 0;
				int index = iterator;
				// 48..57 are '0'..'9' and 65..70 are 'A'..'F'; the first char of each pair is the
				// high nibble, so "3C" gives 3*16+12 = 60.
				if (chars[index] >= 48 && chars[index] <= 57)
					value += (chars[index] - 48) * 16;
				else if (chars[index] >= 65 && chars[index] <= 70)
					value += (10 + (chars[index] - 65)) * 16;
				else
					return null;
				iterator++;
				index = iterator;
				if (chars[index] >= 48 && chars[index] <= 57)
					value += (chars[index] - 48);
				else if (chars[index] >= 65 && chars[index] <= 70)
					value += (10 + (chars[index] - 65));
				else
					return null;
				// After the second increment, iterator is the odd index of the pair, so iterator/2
				// is the byte slot: chars 4 and 5 fill values[2]. The cast wraps values above 127,
				// so "FF" stores -1.
				values[(iterator) / 2] = (byte) value;
			}
			returnValue = values;
		}
		return returnValue;
	}

	public static final String LOCATION_ENTITY_KEY = "location_entity";
}
