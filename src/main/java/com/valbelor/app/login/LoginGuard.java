/*
 * Decides whether the current user is a visitor and, if so, sends them to LoginActivity, either
 * through a prompt dialog or directly. isVisitor and its two aliases read AppUtils.getApp() and
 * return false when there is no app. checkLogin shows the dialog only for a visitor and reports
 * whether it did. Every route to LoginActivity sets isFromVisitor to true.
 */
package com.valbelor.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.valbelor.app.AppUtils;
import com.valbelor.app.account.activity.LoginActivity;
import com.valbelor.app.framework.dialog.MAlertDialog;

// 访客登录守卫
public class LoginGuard {
	/**
	 * These request codes are distinct from one another and from 100 and 101 below.
	 */
	public static int followRequestCode = 10;
	public static int favoriteRequestCode = 9;
	public static int infoRequestCode = 8;
	public static int shoppingListRequestCode = 7;
	public static int addressRequestCode = 11;
	public static int couponRequestCode = 6;
	// 登录页 startActivityForResult 的请求码（REQUEST_CODE_LOGIN 与 LOGIN_REQUEST_CODE 同义）
	public static final int LOGIN_REQUEST_CODE = 100;
	public static final int REQUEST_CODE_LOGIN = LOGIN_REQUEST_CODE;
	// 需要在登录返回后继续原操作时用的请求码，与 LOGIN_REQUEST_CODE 区分
	public static final int LOGIN_FOR_RESULT_REQUEST_CODE = 101;
	private static LoginGuard instance;

	public static LoginGuard getInstance() {
		// The check and the creation happen under the class lock, so concurrent first calls still
		// create only one instance.
		synchronized (LoginGuard.class) {
			if (instance == null) {
				instance = new LoginGuard();
			}
		}
		return instance;
	}

	public boolean isVisitor() {
		// A null app counts as not a visitor, so no login is asked for.
		return AppUtils.getApp() != null && AppUtils.getApp().isVisitor();
	}

	/**
	 * 同 isVisitor()：为 true 时是访客，需要先登录
	 */
	public boolean needsLogin() {
		return isVisitor();
	}

	public boolean isLoginRequired() {
		return isVisitor();
	}

	/**
	 * 检查登录状态，满足条件时弹出登录提示框
	 * 
	 * @param context
	 * @return 是否弹出了登录提示框
	 */

	public boolean checkLogin(Activity context) {

		if (isVisitor()) {
			promptLogin(context);
			return true;
		}
		return false;
	}

	/**
	 * 提示登录
	 * 
	 * @param activity
	 */
	public void promptLogin(Activity activity) {
		showLoginDialog(activity, null);
	}

	/**
	 * 显示登录弹框
	 * 
	 * @param activity
	 * @param dismissListener
	 */

	public void showLoginDialog(final Activity activity, DialogInterface.OnDismissListener dismissListener) {
		// With a null activity nothing is shown, and dismissListener is never attached.
		if (activity != null) {
			// The cancel button gets no listener of its own; only the second button opens
			// LoginActivity, using startActivity, so no result comes back to the caller.
			MAlertDialog dialog = MAlertDialog.createWithButtons(activity, "登录后即可使用此功能", "取消", "快速登录", null, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 跳转登录界面
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("isFromVisitor", true);
					activity.startActivity(intent);
				}
			});

			if (dismissListener != null) {
				dialog.setOnDismissListener(dismissListener);
			}
			dialog.show();
		}
	}

	/**
	 * 直接跳转登录界面
	 * @param activity
	 */
	public void startLoginActivity(Activity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("isFromVisitor", true);
		activity.startActivity(intent);
	}

	/**
	 * resultCode is used as the request code of startActivityForResult, so the caller's
	 * onActivityResult receives it as requestCode, for example LOGIN_FOR_RESULT_REQUEST_CODE.
	 */
	public void startLoginForResult(Activity activity, int resultCode){
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("isFromVisitor", true);
		activity.startActivityForResult(intent, resultCode);
	}

	public void startLoginFromContext(Context context){
		// It takes any Context, not only an Activity, and sets the same isFromVisitor extra as the
		// other routes.
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("isFromVisitor", true);
		context.startActivity(intent);
	}
}
