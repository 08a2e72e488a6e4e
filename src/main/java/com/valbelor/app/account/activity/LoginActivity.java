/*
 * Runs the login screen, offering a password route and a third-party route that end in the same
 * navigation. For a phone-and-password login, the code checks lengths locally and hands the
 * credentials to a LoginContract presenter, and onLoginSuccess is the LoginView callback that then
 * navigates. A third-party login sets loginType and requests READ_PHONE_STATE through
 * AndPermission. It then chains Umeng callbacks: authorise, fetch the platform's user profile,
 * store it in extraParams and call AccountApi.thirdPartyLogin in doLogin. On success, either route
 * broadcasts a login event and closes when the launching intent set isFromVisitor; otherwise it
 * opens MainTabActivity and closes.
 */
package com.valbelor.app.account.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.account.api.AccountApi;
import com.valbelor.app.account.model.User;
import com.valbelor.app.account.presenter.LoginContract;
import com.valbelor.app.account.presenter.LoginPresenter;
import com.valbelor.app.account.view.LoginView;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.navigation.web.UrlLauncher;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.util.PhoneValidator;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.app.AppUtils;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.LogUtils;
import com.valbelor.framework.utils.log.Logger;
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

public class LoginActivity extends BaseActivity implements LoginView {

    @Bind(R.id.tv_sign_up)
    TextView tvSignUp;
    @Bind(R.id.login_account)
    EditText loginAccount;
    @Bind(R.id.login_password)
    EditText loginPassword;
    @Bind(R.id.login_show_password)
    CheckBox showPassword;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.login_ln)
    LinearLayout loginLn;
    @Bind(R.id.weixin)
    ImageButton weixin;
    @Bind(R.id.qq)
    ImageButton qq;
    @Bind(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @Bind(R.id.iv_login_delete)
    ImageView ivLoginDelete;
    @Bind(R.id.iv_login_password_delete)
    ImageView ivLoginPasswordDelete;
    @Bind(R.id.login_re)
    RelativeLayout loginRe;
    @Bind(R.id.iv_login_cancel)
    ImageView ivLoginCancel;
    /**
     * Obtained once in onCreate and reused for QQ authorisation and for fetching platform user
     * info; the WEIXIN step in getSingleYes calls UMShareAPI.get again instead.
     */
    UMShareAPI shareApi;
    /**
     * Created at the end of onCreate; the login button's branch in onClick calls it.
     */
    LoginContract loginPresenter;
    /**
     * Shared state: userInfoListener fills uid, nickName, headUrl and type, and doLogin's success
     * handler adds isFromVisitor before passing the whole map to VerifyActivity. The map is never
     * cleared, so a later attempt overwrites the same keys.
     */
    private HashMap<String, Object> extraParams = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupListeners and the setText below, because every @Bind field
        // is null until LoginActivity$$ViewBinder.bind runs.
        ButterKnife.bind(this);
        shareApi = UMShareAPI.get(getActivity());
        setupListeners();
        // Prefills the phone saved under userPhone, which doLogin writes after a successful
        // third-party login. The selection then puts the cursor after the text, e.g. at 11 for an
        // 11-digit number.
        loginAccount.setText(PrefsManager.getInstance().getString("userPhone"));
        loginAccount.setSelection(loginAccount.getText().toString().length());
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    private void setupListeners() {
        // Checked shows the password as plain text, unchecked masks it again. The length is read
        // before switching so the cursor can be put back at the end afterwards.
        showPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtils.log("------------按钮状态改变了---------------");
            int length = loginPassword.getText().toString().length();
            if (isChecked) {
                loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            loginPassword.setSelection(length);
        });
        loginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the clear icon whenever the account text is non-empty and hides it as
            // INVISIBLE, keeping its layout space, once the text is emptied, including by the
            // icon's own clear action.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    ivLoginDelete.setVisibility(View.VISIBLE);
                } else {
                    ivLoginDelete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        loginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same rule as the account watcher, applied to the password field's clear icon.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    ivLoginPasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    ivLoginPasswordDelete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // On gaining focus, the clear icon appears only if text is already present. On losing
        // focus, the icon is hidden, and a toast asks for a correct phone number if the text fails
        // PhoneValidator.isValidPhone; this check runs on every blur.
        loginAccount.setOnFocusChangeListener((view, b) -> {
            if (b && !TextUtils.isEmpty(loginAccount.getText())) {
                ivLoginDelete.setVisibility(View.VISIBLE);
            } else {
                ivLoginDelete.setVisibility(View.INVISIBLE);
            }
            if (!b && !PhoneValidator.isValidPhone(loginAccount.getText().toString())) {
                ToastUtils.show("请输入正确的手机号码");
            }
        });
        loginPassword.setOnFocusChangeListener((view, b) -> {
            if (b && !TextUtils.isEmpty(loginPassword.getText())) {
                ivLoginPasswordDelete.setVisibility(View.VISIBLE);
            } else {
                ivLoginPasswordDelete.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * One handler for every clickable id except the cancel image; the view's id picks the action.
     */
    @OnClick({R.id.tv_sign_up, R.id.iv_login_delete, R.id.iv_login_password_delete,
            R.id.tv_forget, R.id.login_btn, R.id.tv_login_agreement, R.id.weixin, R.id.qq, R.id.tv_msg_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_up://立即注册
                startActivity(new Intent(getActivity(), SignUpActivity.class));
                break;
            case R.id.iv_login_delete:
                loginAccount.getText().clear();
                break;
            case R.id.iv_login_password_delete:
                loginPassword.getText().clear();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(getActivity(), ForgetPwActivity.class));
                break;
            case R.id.tv_msg_login://验证码登录
                // Copies the current intent's extras onto the MsgLoginActivity intent, so flags
                // such as isFromVisitor carry over.
                startActivity(new Intent(getActivity(), MsgLoginActivity.class).putExtras(getIntent()));
                break;
            case R.id.login_btn:
                // Both inputs are trimmed, so surrounding spaces do not count toward the length
                // checks below.
                String account = loginAccount.getText().toString().trim();
                String password = loginPassword.getText().toString().trim();
                // Only lengths are checked locally: the account must be exactly 11 characters, and
                // the password must be 6 to 29 characters inclusive. A 10-digit account or a
                // 5-character password shows the same toast and returns before the presenter is
                // called.
                if (account.toString().trim().length() != 11) {
                    ToastUtils.show("账户或密码错误");
                    return;
                } else if (password.length() < 6 || password.length() > 29) {
                    ToastUtils.show("账户或密码错误");
                    return;
                }
                // The device string joins the model and the stored version name, e.g. model M1
                // with version 3.0 gives Android_M1_3.0. userInfoListener builds the same string
                // for third-party login.
                loginPresenter.login(account, password, "Android_" + Build.MODEL + "_" + PrefsManager.getInstance().getString("KEY_APP_VERSION_NAME"), "2");
                break;
            case R.id.tv_login_agreement:
                UrlLauncher.openUrl(this, "privacyExplain.html");
                break;
            case R.id.weixin://微信登录
                // loginType is set only here and in the qq case; it later selects the platform in
                // getSingleYes and qqAuthListener.
                loginType = 2;
                requestPhonePermission();
                break;
            case R.id.qq://QQ登录
                loginType = 1;
                requestPhonePermission();
                break;
        }
    }

    /**
     * 检测手机状态权限
     */
    private void requestPhonePermission() {
        // The request code ties this request to the @PermissionYes and @PermissionNo methods
        // below, and callback(LoginActivity.this) lets AndPermission find them. In the rationale
        // dialog, confirm resumes the request, while cancel only dismisses, which ends the flow.
        AndPermission.with(this)
                .requestCode(permissionRequestCode)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .callback(LoginActivity.this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, Rationale request) {
                        Dialog dialog = MAlertDialog.createConfirmRes(getActivity(), R.string.permission_message_permission_rationale,
                                (di, which) -> request.resume(),
                                (di, which) -> di.dismiss());
                        dialog.setOnCancelListener(dialog1 -> dialog1.dismiss());
                        dialog.show();
                    }
                })
                .start();
    }

    /**
     * 成功回调
     */
    @PermissionYes(permissionRequestCode)
    private void getSingleYes(@NonNull List<String> grantPermissions) {
        // Starts the chain picked by loginType. For 2, the chain first removes any stored WEIXIN
        // authorisation, and weixinAuthListener then re-authorises. For 1, it authorises QQ
        // directly. Any other value does nothing.
        Logger.getInstance().log((Object) "获取权限成功");
        if (loginType == 2) {
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, weixinAuthListener);
        } else if (loginType == 1) {
            shareApi.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, qqAuthListener);
        }
    }

    /**
     * 失败回调
     */
    @PermissionNo(permissionRequestCode)
    private void getSingleNo(@NonNull List<String> deniedPermissions) {
        // Besides the toast, when a permission is always denied, this shows a dialog that cannot
        // be cancelled. It either runs the SettingService built with permissionSettingCode or
        // cancels it.
        Logger.getInstance().log((Object) "获取权限失败");
        ToastUtils.show("获取权限失败，请允许访问手机状态权限");
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            SettingService setting = AndPermission.defineSettingDialog(getActivity(), permissionSettingCode);
            Dialog dialog = MAlertDialog.createConfirmRes(getActivity(), R.string.permission_message_permission_failed,
                    (di, which) -> setting.execute(),
                    (di, which) -> setting.cancel());
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 1 for qq, 2 for weixin; read by the permission and Umeng callbacks once their asynchronous
     * steps return, and sent to doLogin as the type string.
     */
    private int loginType;
    private final int permissionRequestCode = 1001;
    private final int permissionSettingCode = 1002;
    // 清除微信旧授权后重新发起授权
    private UMAuthListener weixinAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Reached after deleteOauth completes. Re-authorising through qqAuthListener works for
            // both platforms because that listener branches on loginType, here 2, and fetches
            // WEIXIN user info.
            shareApi.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, qqAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.show("失败");
            LogUtils.log("-----------------------------------------------错了-------------------------------------------------");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.show("取消");
        }
    };
    // 授权完成后获取对应平台的用户信息
    private UMAuthListener qqAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.log("---------------Map");
            // Chooses the profile source from loginType rather than from the platform argument;
            // both branches report to userInfoListener.
            if (loginType == 1) {
                shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, userInfoListener);
            } else if (loginType == 2) {
                shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, userInfoListener);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.show("失败");
            LogUtils.log("-----------------------------------------------错了-------------------------------------------------");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.show("取消");
        }
    };
    // 拿到第三方用户信息后进行登录
    private UMAuthListener userInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.log("---------------map");
            // Reads uid, name and iconurl from the profile map. uid becomes doLogin's id, and type
            // is loginType as text, e.g. "1" for QQ.
            String uid = data.get("uid");
            String name = data.get("name");
            String iconUrl = data.get("iconurl");
            extraParams.put("uid", uid);
            extraParams.put("nickName", name);
            extraParams.put("headUrl", iconUrl);
            extraParams.put("type", String.valueOf(loginType));
            doLogin(uid, String.valueOf(loginType), "Android_" + Build.MODEL + "_" + PrefsManager.getInstance().getString("KEY_APP_VERSION_NAME"), "2");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * Calls thirdPartyLogin and handles its User result. A token equal to "0" opens VerifyActivity
     * with extraParams and leaves this screen open. Any other token is saved to PrefsManager and
     * AppUtils.saveUser, the badge count is set to 1, the sign-in is recorded with MobclickAgent,
     * and navigation then follows isFromVisitor as in onLoginSuccess.
     */
    private void doLogin(String id, String type, String device_info, String device_type) {
        ResultCallback<User> resultCallback = new ResultCallback<User>() {
            @Override
            public void onSuccess(User response) {
                if (response.getToken().equals("0")) {
                    boolean isFromVisitor = getIntent().getBooleanExtra
                            ("isFromVisitor", false);
                    extraParams.put("isFromVisitor", isFromVisitor);
                    ActivityNavigator.startActivityWithExtras(getActivity(), VerifyActivity.class, extraParams);
                } else {
                    PrefsManager.getInstance().put("token", response.getToken());
                    PrefsManager.getInstance().put("uid", String.valueOf(response.getUid()));
                    PrefsManager.getInstance().put("userPhone", response.getPhone());
                    PrefsManager.getInstance().put("userType", response.getUserType());
                    PrefsManager.getInstance().put("isNewbie", response.getIsNewbie());

                    AppUtils.saveUser(new User(response.getToken(), response.getUid(), response.getPhone(), response.getUserType(), response.getIsNewbie()));
                    AppUtils.getApp().setBadgeCount(1);
                    // The label comes from type; this class only ever passes "1" or "2".
                    if (type.equals("1")) {
                        MobclickAgent.onProfileSignIn("QQ", response.getPhone());
                    } else if (type.equals("2")) {
                        MobclickAgent.onProfileSignIn("WX", response.getPhone());
                    } else if (type.equals("3")) {
                        MobclickAgent.onProfileSignIn("WB", response.getPhone());
                    }
                    boolean isFromVisitor = getIntent().getBooleanExtra
                            ("isFromVisitor", false);
                    if (isFromVisitor) {
                        Intent intent = new Intent();
                        intent.setAction("com.valbelor.app.loginsuccess");
                        sendBroadcast(intent);
                        finish();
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
        // BaseObserver wraps the callback; onFailure above does nothing itself, so a failed
        // request changes nothing on this screen.
        AccountApi.getInstance().thirdPartyLogin(new BaseObserver<User>(resultCallback), id, type, device_info, device_type);
    }

    @Override
    public void onLoginSuccess(User user) {
        // When the launching intent set isFromVisitor, a broadcast with action
        // com.valbelor.app.loginsuccess is sent and this activity only closes. Otherwise the main
        // tabs open and this screen finishes, so back does not return to login.
        boolean isFromVisitor = getIntent().getBooleanExtra("isFromVisitor", false);
        if (isFromVisitor) {
            Intent intent = new Intent();
            intent.setAction("com.valbelor.app.loginsuccess");
            sendBroadcast(intent);
            finish();
        } else {
            ToastUtils.show("登录成功!");
            ActivityNavigator.startActivity(getActivity(), MainTabActivity.class);
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's authorisation flows report back through activity results, so forwarding them
        // here lets the three auth listeners receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_login_cancel)
    public void onClickCancel() {
        // Hides the keyboard before leaving. With isFromVisitor set, this activity only closes;
        // otherwise MainTabActivity opens first.
        boolean isFromVisitor = getIntent().getBooleanExtra("isFromVisitor", false);
        DisplayUtils.hideSoftInput(getActivity());
        if (isFromVisitor) {
            finish();
        } else {
            ActivityNavigator.startActivity(getActivity(), MainTabActivity.class);
            finish();
        }
    }

}
