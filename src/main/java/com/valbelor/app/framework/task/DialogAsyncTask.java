/*
 * Extends AsyncTaskHelper.AsyncTaskCallback so that a loading dialog tracks a task. onTaskStart
 * builds and shows a LoadingDialog on the given Activity, with text, cancelability and
 * outside-touch behaviour taken from protected hooks that subclasses may override. Cancelling the
 * dialog cancels the task, passing interruptOnCancel(). onTaskFinish and onTaskError close the
 * dialog, but only while the Activity is still alive.
 */
package com.valbelor.app.framework.task;

import android.app.Activity;
import android.content.DialogInterface;

import com.valbelor.app.framework.dialog.LoadingDialog;
import com.valbelor.framework.task.AsyncTaskHelper;

/**
 * 弹出对话框的异步任务类
 */
public abstract class DialogAsyncTask<Params, Progress, Result> extends
        AsyncTaskHelper.AsyncTaskCallback<Params, Progress, Result> {

	protected LoadingDialog progressDialog = null;
	protected Activity activity;

	public DialogAsyncTask(Activity activity) {
		this.activity = activity;
	}

	public DialogAsyncTask(Activity activity, Params... params) {
		// The varargs params are handed to the base class.
		super(params);
		this.activity = activity;
	}

	/**
	 * 打开对话框的文字
	 * 
	 * @return
	 */
	protected String getLoadingText() {
		// Defaults to getLoadingMessage, so overriding either method changes the text.
		return getLoadingMessage();

	}

	/**
	 * 同 getLoadingText，子类覆盖其中任意一个即可
	 */
	protected String getLoadingMessage() {
		return "正在提交，请稍候...";
	}

	/**
	 * 对话框被取消时，传给取消任务的参数
	 */
	protected boolean interruptOnCancel() {

		return true;

	}

	/**
	 * 点击对话框外,是否允许关闭对话框
	 */
	protected boolean cancelOnTouchOutside() {

		return true;

	}

	/**
	 * 是否允许按back键关闭对话框
	 * 
	 */
	protected boolean dialogCancelable() {

		return true;

	}

	@Override
	protected void onTaskStart() {
		// Activity已结束时不显示对话框
		if (activity == null || activity.isFinishing()) {
			// progressDialog stays null here, and the finish and error handlers check for that.
			return;
		}
		progressDialog = new LoadingDialog(activity, getLoadingText());// 创建对象，对话框只显示内容
		progressDialog.setCancelable(dialogCancelable());// 显示时按back键是否允许关闭
		progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside());// 点击外面区域是否隐藏对话框
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() { // 重写取消任务事件
					@Override
					public void onCancel(DialogInterface dialog) {
						// Back or an outside touch cancels the task, not just the dialog.
						DialogAsyncTask.this.cancelTask(interruptOnCancel());
					}
				});
		progressDialog.show();

	}

	@Override
	protected void onTaskFinish() {
		if (progressDialog != null && progressDialog.isShowing()) { // 关闭对话框
			// When the Activity is finishing, the dialog is neither dismissed nor cleared, and the
			// field keeps its reference.
			if (activity != null && !activity.isFinishing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	@Override
	protected void onTaskError() {
		if (progressDialog != null && progressDialog.isShowing()) {
			if (activity != null && !activity.isFinishing()) {
				progressDialog.dismiss(); // 关闭对话框
				progressDialog = null;
			}
		}
	}

}
