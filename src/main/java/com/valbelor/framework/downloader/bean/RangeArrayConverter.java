/*
 * Lets greenDAO store a DownloadRange array in a single text column as a JSON array of objects. It
 * turns that text back into an array when the entity is loaded.
 */
package com.valbelor.framework.downloader.bean;

import android.text.TextUtils;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;

public class RangeArrayConverter implements PropertyConverter<DownloadRange[], String> {

	@Override
	public DownloadRange[] convertToEntityProperty(String str_ranges) {
		// Any parse error, such as malformed JSON or a missing key in one element, yields null for
		// the whole array rather than a partial one.
		DownloadRange[] ranges = null;
		try {
			ranges = parseJsonRanges(str_ranges);
		} catch (Exception ignored) {
		}
		return ranges;
	}

	@Override
	public String convertToDatabaseValue(DownloadRange[] ranges) {
		return buildJsonRanges(ranges);
	}

	private DownloadRange[] parseJsonRanges(String strRanges) throws JSONException {
		DownloadRange[] ranges;
		// A null or empty column reads back as a null array.
		if (TextUtils.isEmpty(strRanges)) {
			ranges = null;
		} else {
			JSONArray jsonRanges = new JSONArray(strRanges);
			ranges = new DownloadRange[jsonRanges.length()];
			for (int i = 0; i < jsonRanges.length(); i++) {
				DownloadRange range = new DownloadRange();
				range.readFrom(jsonRanges.getJSONObject(i));
				ranges[i] = range;
			}
		}
		return ranges;
	}

	private String buildJsonRanges(DownloadRange[] ranges) {
		String text;
		// Both null and zero-length arrays are stored as null, so an empty array comes back from
		// the database as null, not as an empty array.
		if (ranges != null && ranges.length > 0) {
			JSONArray jsonRanges = new JSONArray();
			for (DownloadRange range : ranges) {
				try {
					// An element that fails to serialize, for example a null entry, is skipped, so
					// the stored array can be shorter than the input.
					jsonRanges.put(range.toJson());
				} catch (Exception ignored) {
				}
			}
			text = jsonRanges.toString();
		} else {
			text = null;
		}
		return text;
	}

}
