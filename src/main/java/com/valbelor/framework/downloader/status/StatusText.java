/*
 * Turns a bytes-per-second rate into a short speed label, using 1024-based units and one decimal
 * place.
 */
package com.valbelor.framework.downloader.status;

import java.util.Locale;

/**
 * 下载状态文字
 */
public class StatusText {

	/**
	 * 下载速度，例如 512 得到 "512B/s"，2048 得到 "2.0KB/s"，3145728 得到 "3.0MB/s"
	 */
	public static String format(long bytesPerSecond) {
		if (bytesPerSecond < 1024) {
			// Negative rates show as 0B/s.
			return Math.max(bytesPerSecond, 0) + "B/s";
		} else if (bytesPerSecond < 1024 * 1024) {
			return String.format(Locale.US, "%.1fKB/s", bytesPerSecond / 1024f);
		}
		return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
	}
}
