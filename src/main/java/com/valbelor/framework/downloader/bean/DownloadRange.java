/*
 * Describes one byte span of a download as a from, now and to offset plus a url and an index. Only
 * those five fields are written to and read from JSON; owner, info and note are not.
 */
package com.valbelor.framework.downloader.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRange {
	public String url;
	public String owner;
	public String info;
	public String note;
	public int index;
	public long from;
	public long now;
	public long to;

	/**
	 * Each getter throws JSONException if its key is missing or has the wrong type, which leaves
	 * the fields set before that point already assigned.
	 */
	public void readFrom(JSONObject json) throws JSONException {
		url = json.getString("url");
		index = json.getInt("index");
		from = json.getLong("from");
		now = json.getLong("now");
		to = json.getLong("to");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("url", url);
			json.put("index", index);
			json.put("from", from);
			json.put("now", now);
			json.put("to", to);
		} catch (JSONException ignored) {
		}
		return json;
	}
}
