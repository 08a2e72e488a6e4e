/*
 * Screen where a user coming from a third-party login links a phone number and password to that
 * account. onCreate reads the account details from the launching Intent, binds the views, installs
 * the input listeners and creates the presenter. Tapping the code button asks the presenter to
 * send a code, and onCodeSent then runs a 60-second countdown on that button. The bind button
 * checks the phone, code and password, then calls bindPhone. bindPhone registers through
 * AccountApi2; on success it stores the returned session and either returns to the visitor flow or
 * opens the main tab screen.
 */
package com.valbelor.app.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.account.api.AccountApi2;
import com.valbelor.app.account.model.User;
import com.valbelor.app.account.presenter.RegisterPresenter;
import com.valbelor.app.account.view.RegisterView;
import com.valbelor.app.AppUtils;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.util.PhoneValidator;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.base.ActivityStackManager;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class VerifyActivity extends BaseActivity implements RegisterView {
    /**
     * These fields are filled once from Intent extras in onCreate and read later in onClick and in
     * the bindPhone success callback. loginType decides which bindPhone slot gets userId and which
     * analytics label is reported.
     */
    private String userId;
    private String nickName;
    private String loginType;
    private String headUrl;
    private boolean isFromVisitor;
    @Bind(R.id.ed_verify_phone_number)
    EditText edVerifyPhoneNumber;
    @Bind(R.id.ed_verify_verification_code)
    EditText edVerifyVerificationCode;
    @Bind(R.id.btn_verify_verification_code)
    Button btnVerifyVerificationCode;
    @Bind(R.id.ed_verify_password)
    EditText edVerifyPassword;
    @Bind(R.id.btn_verify_bind_phone)
    Button btnVerifyBindPhone;
    @Bind(R.id.iv_verify_delete)
    ImageView ivVerifyDelete;
    @Bind(R.id.verify_show_password)
    CheckBox verifyShowPassword;
    @Bind(R.id.iv_verify_password_delete)
    ImageView ivVerifyPasswordDelete;

    /**
     * Constructed at the end of onCreate with this activity as its RegisterView.
     */
    private RegisterPresenter presenter;
    /**
     * A new timer replaces this one on each onCodeSent.
     */
    private CountDownTimer countDownTimer;
    private String deviceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate and before bindListeners, which dereferences the
        // bound fields and would fail on nulls if called first.
        ButterKnife.bind(this);
        setTitle("安全验证");
        Intent intent = getIntent();
        userId = intent.getStringExtra("uid");
        nickName = intent.getStringExtra("nickName");
        headUrl = intent.getStringExtra("headUrl");
        loginType = intent.getStringExtra("type");
        isFromVisitor = intent.getBooleanExtra("isFromVisitor", false);
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // getDeviceId throws SecurityException when phone-state permission is not granted; the
        // catch leaves deviceId null instead of crashing onCreate.
        try {
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            deviceId = null;
        }
        bindListeners();
        presenter = new RegisterPresenter(this);
    }

    private void bindListeners() {
        verifyShowPassword.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger2.log("------------按钮状态改变了---------------");
                // The length is captured before the transformation method changes and restored as
                // the selection afterwards, which puts the cursor at the end of the text (index 8
                // for an 8-character password).
                int index = edVerifyPassword.getText().toString().length();
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    edVerifyPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edVerifyPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                edVerifyPassword.setSelection(index);
            }
        });
        edVerifyPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the code button, even an invalid number;
                // checkPhoneNumber validates the number when the button is clicked.
                if (!TextUtils.isEmpty(s)) {
                    ivVerifyDelete.setVisibility(View.VISIBLE);
                    btnVerifyVerificationCode.setEnabled(true);
                } else {
                    ivVerifyDelete.setVisibility(View.INVISIBLE);
                    btnVerifyVerificationCode.setEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edVerifyPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivVerifyPasswordDelete.setVisibility(View.VISIBLE);

                } else {
                    ivVerifyPasswordDelete.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edVerifyPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The clear icon shows only while the field has both focus and text, so it hides
                // when focus leaves.
                if (b && !TextUtils.isEmpty(edVerifyPhoneNumber.getText())) {
                    ivVerifyDelete.setVisibility(View.VISIBLE);
                } else {
                    ivVerifyDelete.setVisibility(View.INVISIBLE);
                }
                // When focus leaves with an invalid number, empty included, only a toast is shown
                // and nothing is blocked.
                if (!b && !PhoneValidator.isValidPhone(edVerifyPhoneNumber.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号码");
                }
            }
        });
        edVerifyPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && !TextUtils.isEmpty(edVerifyPassword.getText())) {
                    ivVerifyPasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    ivVerifyPasswordDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.ed_verify_phone_number, R.id.ed_verify_verification_code, R.id.btn_verify_verification_code, R.id.ed_verify_password, R.id.btn_verify_bind_phone, R.id.iv_verify_delete, R.id.iv_verify_password_delete})
    public void onClick(View view) {
        // This one handler serves every view the binder wires up. The three input fields are
        // registered but have no case, so their clicks pass through the switch with no effect.
        switch (view.getId()) {
            case R.id.iv_verify_delete:

                // Clearing the Editable fires the phone TextWatcher, which hides this icon and
                // disables the code button.
                edVerifyPhoneNumber.getText().clear();

                break;
            case R.id.btn_verify_verification_code:
                if (checkPhoneNumber()) {
                    presenter.sendCode(edVerifyPhoneNumber.getText().toString());
                }
                break;
            case R.id.iv_verify_password_delete:

                edVerifyPassword.getText().clear();
                break;
            case R.id.btn_verify_bind_phone:
                // The soft keyboard is hidden first, even when a check below then fails.
                DisplayUtils.hideSoftInput(getActivity());
                String phone = edVerifyPhoneNumber.getText().toString();
                String code = edVerifyVerificationCode.getText().toString();
                String password = edVerifyPassword.getText().toString();
                if (checkPhoneNumber()) {
                    if (TextUtils.isEmpty(edVerifyVerificationCode.getText())) {
                        ToastUtils.show("请输入验证码");
                    } else if (password.length() < 6 || password.length() > 29) {
                        ToastUtils.show("密码长度应在6到29位之间");
                    } else {
                        // type "1" is QQ, type "2" is WeChat
                        if (loginType.equals("1")) {
                            // For type "1", userId goes in the unionId position and openId is
                            // empty; type "2" swaps the two. Both calls send an empty email and
                            // put "Android_" + model + "_" + the stored version name in the
                            // macAddress slot. Any other loginType sends no request.
                            bindPhone(phone, code, password, nickName, "", "", userId, headUrl, "Android_" + Build.MODEL + "_" + PrefsManager.getInstance().getString("KEY_APP_VERSION_NAME"), "2");
                        } else if (loginType.equals("2")) {
                            bindPhone(phone, code, password, nickName, "", userId, "", headUrl, "Android_" + Build.MODEL + "_" + PrefsManager.getInstance().getString("KEY_APP_VERSION_NAME"), "2");
                        }
                    }
                }
                break;
        }
    }

    private void bindPhone(final String phone, String code, String password, String nickName, String email, String openId, String unionId, String coverUrl, String macAddress, String registerChannel) {
        ResultCallback callback = new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // The session is saved twice: as separate PrefsManager keys and as a User through
                // AppUtils.saveUser. Both use the phone typed on this screen, not one from the
                // response.
                PrefsManager.getInstance().put("token", user.getToken());
                PrefsManager.getInstance().put("uid", String.valueOf(user.getUid()));
                PrefsManager.getInstance().put("userPhone", phone);
                PrefsManager.getInstance().put("userType", user.getUserType());
                PrefsManager.getInstance().put("isNewbie", user.getIsNewbie());
                AppUtils.saveUser(new User(user.getToken(), user.getUid(), phone, user.getUserType(), user.getIsNewbie()));
                int badgeCount = 1;
                AppUtils.getApp().setBadgeCount(badgeCount);


                // Reports the sign-in to the Umeng agent with a label chosen by loginType;
                // unmatched values report nothing.
                if (loginType.equals("1")) {
                    MobclickAgent.onProfileSignIn("QQ", user.getPhone());
                } else if (loginType.equals("2")) {
                    MobclickAgent.onProfileSignIn("WX", user.getPhone());
                } else if (loginType.equals("3")) {
                    MobclickAgent.onProfileSignIn("WB", user.getPhone());
                }

                // Visitor flow: the login-success action is broadcast, then finishTop is called
                // twice, each call acting on whatever is on top of the ActivityStackManager stack
                // at that moment.
                if (isFromVisitor) {

                    Intent intent = new Intent();
                    intent.setAction("com.valbelor.app.loginsuccess");
                    sendBroadcast(intent);
                    ActivityStackManager.getInstance().finishTop();
                    ActivityStackManager.getInstance().finishTop();
                } else {
                    // Otherwise the main tab screen starts; this activity is not finished here.
                    ActivityNavigator.startActivity(getActivity(), MainTabActivity.class);
                }
            }

            @Override
            public void onFailure(Throwable tr) {

            }
        };
        // The request goes out right away, and its outcome reaches callback only through the
        // BaseObserver wrapper.
        AccountApi2.getInstance().register(new BaseObserver<User>(callback), phone, code, password, nickName, email, openId, unionId, coverUrl, macAddress, registerChannel);

    }

    /**
     * Trims the text before validating, unlike the focus listener, which checks the raw text. An
     * invalid number shows a toast and returns false.
     */
    public boolean checkPhoneNumber() {
        boolean flag = true;
        if (!PhoneValidator.isValidPhone(edVerifyPhoneNumber.getText().toString().trim())) {
            flag = false;
            ToastUtils.show("手机号码格式有误");
        }
        return flag;
    }

    @Override
    public void onCodeSent() {
        // Counts down 60000 ms, ticking every 990 ms. The +15 lifts readings just under a whole
        // second, so 58995 ms shows "59s" rather than "58s". onFinish re-enables the button with a
        // retry label.
        countDownTimer = new CountDownTimer(60000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnVerifyVerificationCode.setText((millisUntilFinished + 15) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnVerifyVerificationCode.setEnabled(true);
                btnVerifyVerificationCode.setText("重新获取");
            }
        };
        countDownTimer.start();
        // The button stays disabled until onFinish re-enables it.
        btnVerifyVerificationCode.setEnabled(false);
    }

    @Override
    public void onSignUpSuccess() {
    }

    @Override
    public Context getContext() {
        // Hands the presenter the activity from BaseActivity.getActivity as its Context.
        return getActivity();
    }
}
