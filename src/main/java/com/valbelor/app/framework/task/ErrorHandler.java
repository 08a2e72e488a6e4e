/*
 * Logs any non-null Throwable through the shared Logger, then shows a toast. A JSONException gets
 * the data-error message and anything else gets the generic client error. A null Throwable is
 * ignored.
 */
package com.valbelor.app.framework.task;

import com.valbelor.app.R;
import com.valbelor.framework.async.ExceptionHandler;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toast.ToastUtils;

import org.json.JSONException;

/**
 * 通用错误处理类
 * 
 */
public class ErrorHandler implements ExceptionHandler {

	@Override
	public void handleException(Throwable t) {
		if (t != null) {
			Logger.getInstance().error(t);
			if (t instanceof JSONException) {
				ToastUtils.showToast(R.string.errormsg_dataerror);
				
			} else {
				ToastUtils.showToast(R.string.errormsg_client);
			}
		}
	}
}
