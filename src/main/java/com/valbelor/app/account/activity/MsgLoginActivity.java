/*
 * Runs the phone sign-in screen. The user either types a phone number and an SMS code, which go
 * through the SignUpContract presenter, or picks QQ or WeChat. The social route asks for
 * phone-state permission, then walks the Umeng social SDK through authorization and a profile
 * fetch before calling AccountApi.thirdPartyLogin. Both routes end in sessionCallback, which
 * either forwards to VerifyActivity when the server returns token "0" or stores the session and
 * leaves the screen. The loginType field, set on click, decides which platform each later SDK
 * callback targets, and extraParams gathers the profile data that VerifyActivity receives.
 */
package com.valbelor.app.account.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.account.api.AccountApi;
import com.valbelor.app.account.model.User;
import com.valbelor.app.account.presenter.SignUpContract;
import com.valbelor.app.account.presenter.SignUpPresenter;
import com.valbelor.app.account.view.SignUpView;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.navigation.web.UrlLauncher;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.util.PhoneValidator;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.base.ActivityStackManager;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.StringUtils;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yanzhenjie.permission.SettingService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As a SignUpView, the presenter reports a sent code through onCodeSent and a finished SMS sign-in
 * through onSignUpSuccess.
 */
public class MsgLoginActivity extends BaseActivity implements SignUpView {

    @Bind(R.id.ed_signup_phonenumber)
    EditText edSignupPhonenumber;
    @Bind(R.id.ed_signup_vetification)
    EditText edSignupVetificayion;
    @Bind(R.id.btn_signup_sendvertification)
    Button btnSignupSendvertification;
    @Bind(R.id.btn_signup_register)
    Button btnSignupRegister;
    @Bind(R.id.iv_signup_delete)
    ImageView ivSignupDelete;
    @Bind(R.id.iv_signup_cancel)
    ImageView ivSignupCancel;

    /**
     * Holds the last text written back into the phone field; onTextChanged compares against it so
     * that its own setText call is not reformatted again.
     */
    private String formattedPhone;
    private SignUpContract presenter;
    private CountDownTimer countDownTimer;
    private String phone;
    private String verifyCode;
    private UMShareAPI shareApi;
    /**
     * 1 for QQ and 2 for WeChat. It is set on click, read by the permission and auth callbacks,
     * and sent to the server as the login type string.
     */
    private int loginType;
    private final int permissionRequestCode = 1001;
    private final int permissionSettingRequestCode = 1002;
    /**
     * Collects uid, nickName, headUrl and type from the latest profile fetch, plus isFromVisitor,
     * and is passed whole to VerifyActivity.
     */
    private HashMap<String, Object> extraParams = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareApi = UMShareAPI.get(getActivity());
        presenter = new SignUpPresenter(this);
        initPhoneInput();
    }

    private void initPhoneInput() {
        edSignupPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every call, including the nested one caused by setText below, which is
                // what puts the cursor at the end of the newly formatted text.
                edSignupPhonenumber.setSelection(s.length());
                // A user edit makes the text differ from formattedPhone. The spaces are stripped,
                // separators are re-inserted with StringUtils.insertSeparator, and the result is
                // written back with setText. That fires this watcher again, and the now-equal text
                // skips this block, which ends the recursion.
                if (!s.toString().equals(formattedPhone)) {
                    String clearString = s.toString().replaceAll(" ", "");
                    formattedPhone = StringUtils.insertSeparator(clearString, " ");
                    edSignupPhonenumber.setText(formattedPhone);
                    // The delete icon and send-code button follow whether the field has text;
                    // these toggles run only on user edits, not on the nested call.
                    if (!TextUtils.isEmpty(s)) {
                        ivSignupDelete.setVisibility(View.VISIBLE);
                        btnSignupSendvertification.setClickable(true);
                    } else {
                        ivSignupDelete.setVisibility(View.INVISIBLE);
                        btnSignupSendvertification.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Gaining focus shows the delete icon only for a non-empty field. Losing focus checks the
        // number with its spaces removed and shows a toast if PhoneValidator rejects it, without
        // clearing the field.
        edSignupPhonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edSignupPhonenumber.getText())) {
                    ivSignupDelete.setVisibility(View.VISIBLE);
                } else {
                    ivSignupDelete.setVisibility(View.INVISIBLE);
                }
                if (!hasFocus) {
                    String phone = edSignupPhonenumber.getText().toString();
                    if (!PhoneValidator.isValidPhone(phone.replaceAll(" ", ""))) {
                        ToastUtils.show("请输入正确的手机号码");
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_login_agreement, R.id.weixin, R.id.qq, R.id.ed_signup_phonenumber, R.id.ed_signup_vetification, R.id.btn_signup_sendvertification,
            R.id.btn_signup_register, R.id.iv_signup_cancel, R.id.iv_signup_delete})
    public void onClick(View view) {
        // All nine bound views share this handler, so each click lands here and is told apart by
        // id.
        switch (view.getId()) {
            case R.id.tv_login_agreement:
                UrlLauncher.openUrl(this, "privacyExplain.html");
                break;
            case R.id.weixin:
                // loginType must be set before the permission request, because getSingleYes and
                // the auth listeners read it once the user answers.
                loginType = 2;
                requestPhoneStatePermission();
                break;
            case R.id.qq:
                loginType = 1;
                requestPhoneStatePermission();
                break;
            case R.id.iv_signup_cancel:
                // getCurrentFocus can be null when no view has focus, so the keyboard is hidden
                // only when a focused window token exists.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏键盘
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // finishTop is called twice, closing this screen and the one below it in
                // ActivityStackManager's stack.
                ActivityStackManager.getInstance().finishTop();
                ActivityStackManager.getInstance().finishTop();
                break;
            case R.id.iv_signup_delete:
                // Clearing the text goes through the watcher, whose empty branch hides the delete
                // icon and makes the send button unclickable.
                edSignupPhonenumber.getText().clear();
                break;
            case R.id.btn_signup_sendvertification:
                // The code request goes out only for a number that PhoneValidator accepts;
                // otherwise isPhoneValid has already shown a toast.
                if (isPhoneValid()) {
                    presenter.sendCode(edSignupPhonenumber.getText().toString().replace(" ", "").trim());
                }
                break;
            case R.id.btn_signup_register:
                // Spaces from the display formatting are stripped before the checks, so a shown
                // value of "123 4567 8901" is checked as 12345678901, which is 11 characters.
                phone = edSignupPhonenumber.getText().toString().replaceAll(" ", "").trim();
                verifyCode = edSignupVetificayion.getText().toString().replaceAll(" ", "").trim();
                // Only the length is checked here: 11 characters passes, while 10 or 12 stops with
                // a toast and sends no request.
                if (phone.toString().trim().length() != 11) {
                    ToastUtils.show("账户或密码错误");
                    break;
                }
                // The code must be 6 to 29 characters inclusive; a 5-character or a 30-character
                // code stops here.
                if (verifyCode.length() < 6 || verifyCode.length() > 29) {
                    ToastUtils.show("账户或密码错误");
                    break;
                }
                // Joins the platform, the device model and the stored app version name with
                // underscores, in the form Android_<model>_<version name>.
                String strRegisterSource = "Android" + "_" + Build.MODEL + "_" + PrefsManager.getInstance().getString("KEY_APP_VERSION_NAME");
                presenter.signUp(phone, verifyCode, strRegisterSource, "2");
                break;
        }
    }

    /**
     * Returns false and shows a toast when the number, with its spaces removed, fails
     * PhoneValidator.
     */
    public boolean isPhoneValid() {
        String phoneStr = edSignupPhonenumber.getText().toString().replace(" ", "").trim();
        if (!PhoneValidator.isValidPhone(phoneStr)) {
            ToastUtils.show("手机号不符合规范");
            return false;
        }
        return true;
    }

    /**
     * 请求权限获取手机状态
     */
    private void requestPhoneStatePermission() {
        // callback(this) lets AndPermission call the @PermissionYes and @PermissionNo methods of
        // this activity whose code matches permissionRequestCode.
        AndPermission.with(this).requestCode(permissionRequestCode)
                .permission(new String[]{Manifest.permission.READ_PHONE_STATE})
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale request) {
                        // The confirm button resumes the paused request; the other button and a
                        // back-cancel only dismiss the dialog.
                        Dialog dialog = MAlertDialog.createConfirmRes(getActivity(),
                                R.string.permission_message_permission_rationale, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        request.resume();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }).start();
    }

    @PermissionYes(permissionRequestCode)
    private void getSingleYes(@NonNull List<String> permissions) {
        Logger.getInstance().debug("获取权限成功");
        // For WeChat, the old authorization is deleted first, and the new one starts from
        // deleteOauthListener.onComplete; QQ starts authorization directly.
        if (loginType == 2) {
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, deleteOauthListener);
        } else if (loginType == 1) {
            shareApi.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, loginAuthListener);
        }
    }

    @PermissionNo(permissionRequestCode)
    private void getSingleNo(@NonNull List<String> permissions) {
        Logger.getInstance().debug("获取权限失败");
        ToastUtils.show("获取权限失败，请允许访问手机状态权限");
        // 用户否勾选了不再提示并且拒绝了权限。
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            // The settings dialog's confirm button opens settings through this SettingService, and
            // its other button cancels it.
            final SettingService setting = AndPermission.defineSettingDialog(this.getActivity(), permissionSettingRequestCode);

            Dialog dialog = MAlertDialog.createConfirmRes(this.getActivity(),
                    R.string.permission_message_permission_failed,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setting.execute();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setting.cancel();
                        }
                    });
            // Not cancelable, so the dialog closes only through one of its two buttons, each of
            // which calls the SettingService.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Second step of the WeChat flow: once the old authorization is removed, authorization starts
     * again. Errors and cancels only show a toast, and the flow ends there.
     */
    private final UMAuthListener deleteOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
            shareApi.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, loginAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA media, int i, Throwable throwable) {
            ToastUtils.show("失败");
            Logger2.log("-----------------------------------------------错了-------------------------------------------------");
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int i) {
            ToastUtils.show("取消");
        }
    };
    /**
     * Shared by QQ and WeChat; on success, loginType picks the platform whose profile is fetched
     * next.
     */
    private final UMAuthListener loginAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
            Logger2.log("---------------Map" + map);
            if (loginType == 1) {
                shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, userInfoAuthListener);
            } else if (loginType == 2) {
                shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, userInfoAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, int i, Throwable throwable) {
            ToastUtils.show("失败");
            Logger2.log("-----------------------------------------------错了-------------------------------------------------");
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int i) {
            ToastUtils.show("取消");
        }
    };
    /**
     * Last step before the server call: the profile's uid, name and icon URL go into extraParams
     * for a possible VerifyActivity visit, and the uid is sent with loginType to login. Errors and
     * cancels here do nothing, so the flow stops.
     */
    private final UMAuthListener userInfoAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
            Logger2.log("---------------map" + map);
            String uid = map.get("uid");
            String name = map.get("name");
            String iconurl = map.get("iconurl");
            extraParams.put("uid", uid);
            extraParams.put("nickName", name);
            extraParams.put("headUrl", iconurl);
            extraParams.put("type", String.valueOf(loginType));
            String strLoginSource = "Android" + "_" + Build.MODEL + "_" + PrefsManager.getInstance().getString("KEY_APP_VERSION_NAME");
            login(uid, String.valueOf(loginType), strLoginSource, "2");
        }

        @Override
        public void onError(SHARE_MEDIA media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA media, int i) {

        }
    };

    /**
     * The BaseObserver wraps sessionCallback with the same type, so the answer handling knows
     * which platform was used.
     */
    private void login(String uid, final String type, String strLoginSource, String strLoginPhoneType) {
        AccountApi.getInstance().thirdPartyLogin(new BaseObserver<User>(sessionCallback(type)), uid, type, strLoginSource, strLoginPhoneType);
    }

    /**
     * Saves the session of a sign-in answer (type: the third-party login type, "" for an SMS code)
     * and goes on.
     */
    private ResultCallback<User> sessionCallback(final String type) {
        return new ResultCallback<User>() {
            @Override
            public void onSuccess(User model) {
                // A token of "0" sends the user to VerifyActivity with extraParams plus
                // isFromVisitor and leaves this screen open. Any other token is stored as the
                // session.
                if (model.getToken().equals("0")) {
                    boolean isFromVisitor = getIntent().getBooleanExtra("isFromVisitor", false);
                    extraParams.put("isFromVisitor", isFromVisitor);
                    ActivityNavigator.startActivityWithExtras(getActivity(), VerifyActivity.class, extraParams);
                } else {
                    // The session values are written to PrefsManager and also saved as a User
                    // through AppUtils, then the badge count is set to 1.
                    PrefsManager.getInstance().put("token", model.getToken());
                    PrefsManager.getInstance().put("uid", String.valueOf(model.getUid()));
                    PrefsManager.getInstance().put("userPhone", model.getPhone());
                    PrefsManager.getInstance().put("userType", model.getUserType());
                    PrefsManager.getInstance().put("isNewbie", model.getIsNewbie());
                    User user = new User(model.getToken(), model.getUid(), model.getPhone(), model.getUserType(), model.getIsNewbie());
                    AppUtils.saveUser(user);
                    AppUtils.getApp().setBadgeCount(1);
                    // An analytics sign-in is recorded only for types "1", "2" and "3"; the SMS
                    // path passes "" and records none.
                    if (type.equals("1")) {
                        MobclickAgent.onProfileSignIn("QQ", model.getPhone()); // 统计登录
                    } else if (type.equals("2")) {
                        MobclickAgent.onProfileSignIn("WX", model.getPhone()); // 统计登录
                    } else if (type.equals("3")) {
                        MobclickAgent.onProfileSignIn("WB", model.getPhone()); // 统计登录
                    }
                    boolean isFromVisitor = getIntent().getBooleanExtra("isFromVisitor", false);
                    // When login began from visitor mode, a broadcast tells the caller and this
                    // screen closes with the login screen below it. Otherwise the main tabs open.
                    if (isFromVisitor) {
                        Intent intent = new Intent();
                        intent.setAction("com.valbelor.app.loginsuccess");
                        sendBroadcast(intent);
                        ActivityStackManager.getInstance().finishTop();
                        ActivityStackManager.getInstance().finishTop();
                    } else {
                        ActivityNavigator.startActivity(getActivity(), MainTabActivity.class);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng SDK, which needs them to finish the QQ and WeChat
        // authorization screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCodeSent() {
        ToastUtils.show("验证码发送成功");
        // Ticks every 990 ms over 60 seconds, and the button label shows the remaining whole
        // seconds.
        countDownTimer = new CountDownTimer(60000, 990) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before dividing keeps a tick that lands just under a whole second
                // on that second: 58995 ms gives 59010 / 1000 = 59, shown as "59s".
                btnSignupSendvertification.setText((millisUntilFinished + 15) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnSignupSendvertification.setEnabled(true);
                btnSignupSendvertification.setText("重新获取");
            }
        };
        countDownTimer.start();  //开始计时
        // The button stays disabled until onFinish re-enables it and changes its label, so no
        // second code can be requested during the countdown.
        btnSignupSendvertification.setEnabled(false);
    }

    @Override
    public void onSignUpSuccess(User user) {
        // SMS sign-in goes through the same session handling as third-party login, with an empty
        // type.
        sessionCallback("").onSuccess(user);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code was sent, so it may be null; cancelling it stops
        // onTick from touching the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
