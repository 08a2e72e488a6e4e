/*
 * Collects the settings for one download request in public fields. Each setter stores its argument
 * and returns the same builder so calls can be chained. No setter checks its value, so fields that
 * are never set keep Java defaults of null or 0. The nested interfaces are callbacks the caller
 * supplies: one opens an HTTP response for a URL and byte bounds, one receives a task with an int
 * progress value, and one receives a finished task.
 */
package com.valbelor.framework.downloader.request;

import com.valbelor.framework.downloader.bean.DownloadTask;
import com.valbelor.framework.http.HttpResponse;

/**
 * 请求一个下载时,需要设置的一堆参数
 */
public class RequestBuilder
{
	public String url;
	public ConnectionFactory connectionFactory;
	/**
	 * Stored as given, with no check for negative values.
	 */
	public int retryTimes;
	/**
	 * Stored as given. Zero is the default when the setter is never called.
	 */
	public int threadCount;
	/** Folder that downloads are saved to. */
	public String destination;
	/** Status bar icon of the download notification. */
	public int smallIcon;
	/** Image drawn in the notification until the task has its own. */
	public int notificationIcon;

	public ProgressListener progressListener;
	public CompleteListener completeListener;

	/**
	 * Replaces any factory set earlier; a null argument clears it.
	 */
	public RequestBuilder setConnectionFactory(ConnectionFactory factory)
	{
		connectionFactory = factory;
		return this;
	}

	public RequestBuilder setUrl(String url)
	{
		this.url = url;
		return this;
	}

	public RequestBuilder setProgressListener(ProgressListener listener)
	{
		progressListener = listener;
		return this;
	}

	public RequestBuilder setRetryTimes(int retryTimes)
	{
		this.retryTimes = retryTimes;
		return this;
	}

	public RequestBuilder setThreadCount(int threadCount)
	{
		this.threadCount = threadCount;
		return this;
	}

	public RequestBuilder setCompleteListener(CompleteListener listener)
	{
		completeListener = listener;
		return this;
	}

	public RequestBuilder setDestination(String dir)
	{
		destination = dir;
		return this;
	}

	public RequestBuilder setSmallIcon(int resId)
	{
		smallIcon = resId;
		return this;
	}

	public RequestBuilder setNotificationIcon(int resId)
	{
		notificationIcon = resId;
		return this;
	}
	/**
	 * Called with a URL and the from and to bounds of the requested bytes. It may throw any
	 * exception, which the caller of open must handle.
	 */
	public interface ConnectionFactory
	{
		HttpResponse open(String url, long from, long to) throws Exception;
	}

	public interface ProgressListener
	{
		/**
		 * Receives the task together with its progress as an int.
		 */
		void onProgress(DownloadTask task, int progress);
	}

	public interface CompleteListener
	{
		void onComplete(DownloadTask task);
	}
}
