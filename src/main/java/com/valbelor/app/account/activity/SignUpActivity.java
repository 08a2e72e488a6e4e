/*
 * Runs the phone-number sign-up screen. The user enters a phone number, requests a verification
 * code, types the code and a password, and registers. The activity then logs in with the same
 * credentials and opens the main tab screen. onCreate binds the views and installs text, focus and
 * checkbox listeners that toggle the clear icons, the send-code button and password visibility. It
 * also creates a RegisterPresenter with this activity as its RegisterView. Clicks arrive through
 * onClick, which checks the input before sending a code request through AccountApi2 or a register
 * call through the presenter. onSignUpSuccess reads the phone and password that onClick stored, so
 * registration must start from onClick.
 */
package com.valbelor.app.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.account.api.AccountApi;
import com.valbelor.app.account.api.AccountApi2;
import com.valbelor.app.account.model.User;
import com.valbelor.app.account.presenter.RegisterContract;
import com.valbelor.app.account.presenter.RegisterPresenter;
import com.valbelor.app.account.view.RegisterView;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.navigation.web.UrlLauncher;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.util.PhoneValidator;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.app.AppUtils;
import com.valbelor.framework.base.ActivityStackManager;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class SignUpActivity extends BaseActivity implements RegisterView {

    /**
     * Created in onCreate after the views are bound. Register calls go through it, and the results
     * come back through the RegisterView methods below.
     */
    private RegisterContract presenter;

    @Bind(R.id.ed_signup_phonenumber)
    EditText edSignupPhonenumber;
    @Bind(R.id.ed_signup_vetification)
    EditText edSignupVetificayion;
    @Bind(R.id.ed_signup_password)
    EditText edSignupPassword;
    @Bind(R.id.iv_signup_delete)
    ImageView ivSignupDelete;
    @Bind(R.id.iv_signup_password_delete)
    ImageView ivSignupPasswordDelete;
    @Bind(R.id.signup_show_password)
    CheckBox signupShowPassword;
    @Bind(R.id.iv_signup_cancel)
    ImageView ivSignupCancel;
    @Bind(R.id.btn_signup_sendvertification)
    Button btnSignupSendvertification;
    @Bind(R.id.btn_signup_register)
    Button btnSignupRegister;
    @Bind(R.id.tv_signup_login)
    TextView tvSignupLogin;
    @Bind(R.id.tv_signup_agreement)
    TextView tvSignupAgreement;

    /**
     * Set only after a code request succeeds; it drives the 60-second lockout of the send-code
     * button.
     */
    private CountDownTimer countDownTimer;
    /**
     * Captured from the inputs when register is tapped and reused by onSignUpSuccess to log in, so
     * they always hold the values from the latest register tap.
     */
    private String phone;
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initListeners, which dereferences them straight away.
        ButterKnife.bind(this);
        initListeners();
        presenter = new RegisterPresenter(this);
    }

    private void initListeners() {
        edSignupPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty phone field hides the clear icon and makes the send-code button
                // unclickable. Any text shows the icon and makes the button clickable again.
                if (!TextUtils.isEmpty(s)) {
                    ivSignupDelete.setVisibility(View.VISIBLE);
                    btnSignupSendvertification.setClickable(true);
                } else {
                    ivSignupDelete.setVisibility(View.INVISIBLE);
                    btnSignupSendvertification.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edSignupPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivSignupPasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    ivSignupPasswordDelete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        signupShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Logger2.log("------------按钮状态改变了---------------");
                // The length is read before the transformation method is swapped, so the cursor
                // can be restored afterwards.
                int length = edSignupPassword.getText().toString().length();

                if (isChecked) {
                    //显示密码
                    edSignupPassword.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    edSignupPassword.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }

                // Puts the cursor back at the end of the text, since changing the transformation
                // method can move it.
                edSignupPassword.setSelection(length);
            }
        });


        edSignupPhonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and text, so leaving the
                // field hides it even when text remains.
                if (hasFocus && !TextUtils.isEmpty(edSignupPhonenumber.getText())) {
                    ivSignupDelete.setVisibility(View.VISIBLE);
                } else {
                    ivSignupDelete.setVisibility(View.INVISIBLE);
                }
                // 失去焦点时, 检验手机号格式
                if (!hasFocus && !PhoneValidator.isValidPhone(edSignupPhonenumber.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号码");
                }
            }
        });

        edSignupPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edSignupPassword.getText())) {
                    ivSignupPasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    ivSignupPasswordDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.iv_signup_delete, R.id.btn_signup_sendvertification, R.id.btn_signup_register,
            R.id.tv_signup_login, R.id.iv_signup_password_delete, R.id.tv_signup_agreement,
            R.id.ed_signup_phonenumber, R.id.ed_signup_vetification, R.id.ed_signup_password})
    public void onClick(View view) {
        // IDs with no case here, such as the three edit texts, leave the switch without any
        // effect.
        switch (view.getId()) {
            case R.id.iv_signup_delete://清除按钮
                edSignupPhonenumber.getText().clear();
                break;
            case R.id.btn_signup_sendvertification://发送验证码
                // checkPhone shows its own toast when the number fails, so this branch needs no
                // message of its own.
                if (checkPhone()) {
                    requestVerifyCode(edSignupPhonenumber.getText().toString());
                }
                break;
            case R.id.btn_signup_register://马上注册
                // phone and password are stored before any checks run, so a rejected attempt still
                // overwrites the values onSignUpSuccess will use.
                phone = edSignupPhonenumber.getText().toString();
                String code = edSignupVetificayion.getText().toString();
                password = edSignupPassword.getText().toString();

                if (checkPhone()) {
                    if (TextUtils.isEmpty(edSignupVetificayion.getText())) {
                        ToastUtils.show("请输入验证码");
                        break;
                    }
                    // Bounds are inclusive: 5 characters is rejected, 6 and 29 are accepted, and
                    // 30 is rejected.
                    if (password.length() < 6 || password.length() > 29) {
                        ToastUtils.show("密码长度应在6到29位之间");
                        break;
                    }

                    // Built from "Android_", the device model and the stored app version. For
                    // example, model M and version V give Android_M_V, the same format as
                    // clientIdx in onSignUpSuccess.
                    String text2 = "Android_" + android.os.Build.MODEL + "_" +
                            PrefsManager.getInstance().getString("KEY_APP_VERSION_NAME");
                    presenter.register(phone, code, password, text2, "2");
                }

                break;
            case R.id.tv_signup_login://去登录
                // Finishing returns the user to whichever activity lies below this one.
                finish();
                break;
            case R.id.iv_signup_password_delete://清除密码
                edSignupPassword.getText().clear();
                break;
            case R.id.tv_signup_agreement:
                UrlLauncher.openUrl(this, "privacyExplain.html");
                break;
        }
    }

    private void requestVerifyCode(String phoneNumber) {
        ResultCallback resultCallback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Runs 60000 ms and ticks every 990 ms. onTick shows (millisUntilFinished + 15) /
                // 1000 using integer division. For example, 58990 ms left gives 59005 / 1000 = 59,
                // shown as "59s".
                countDownTimer = new CountDownTimer(1000 * 60, 990) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnSignupSendvertification.setText((millisUntilFinished + 15) / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        btnSignupSendvertification.setEnabled(true);
                        btnSignupSendvertification.setText("重新获取");
                    }
                };
                countDownTimer.start();
                // The button is disabled only on success, and onFinish re-enables it with a new
                // label. A failed request leaves it usable, because onFailure does nothing.
                btnSignupSendvertification.setEnabled(false);

            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        // The phone text is passed as typed. The timer is created only in the callback's
        // onSuccess, so a second request can start a new timer while an old one still runs.
        AccountApi2.getInstance().sendVerifyCode(new BaseObserver<>(resultCallback), phoneNumber);
    }

    /**
     * Trims the input before validating it. Returns true for a valid number; otherwise it shows a
     * toast and returns false.
     */
    public boolean checkPhone() {
        boolean isPhone = true;
        //手机格式验证
        String temp = edSignupPhonenumber.getText().toString().trim();
        if (!PhoneValidator.isValidPhone(temp)) {
            ToastUtils.show("手机号不符合规范");
            isPhone = false;
        }
        return isPhone;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCodeSent() {
        ToastUtils.show("验证码发送成功");
    }

    /**
     * After registration succeeds, logs in with the phone and password stored by the latest
     * register tap rather than sending the user to the login screen.
     */
    @Override
    public void onSignUpSuccess() {
        ResultCallback resultCallback = new ResultCallback<User>() {

            @Override
            public void onSuccess(User data) {
                MobclickAgent.onProfileSignIn(phone);
                Logger2.log("-----------token received------------------------------");
                //存储用户信息
                PrefsManager.getInstance().put("token", data.getToken());
                PrefsManager.getInstance().put("uid", String.valueOf(data.getUid()));
                PrefsManager.getInstance().put("userPhone", phone);
                PrefsManager.getInstance().put("userType", data.getUserType());
                PrefsManager.getInstance().put("isNewbie", data.getIsNewbie());

                AppUtils.saveUser(new User(data.getToken(), data.getUid(), phone, data.getUserType(), data.getIsNewbie()));
                AppUtils.getApp().setBadgeCount(1);
                ToastUtils.show("登录成功!");
                ActivityNavigator.startActivity(SignUpActivity.this, MainTabActivity.class);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        String clientIdx = "Android_" + android.os.Build.MODEL + "_" + PrefsManager.getInstance().getString("KEY_APP_VERSION_NAME");
        // clientIdx and the "2" argument match the values passed to presenter.register.
        // LoadingObserver receives the activity and a message for the loading display.
        AccountApi.getInstance().login(new LoadingObserver<>(resultCallback, getActivity(), "正在登录"),
                phone, password, clientIdx, "2");
    }

    @OnClick(R.id.iv_signup_cancel)
    public void onClickCancel() {
        // Hides the soft keyboard before the screens close, so it does not stay up over the next
        // activity.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() returns null when no view has focus, so the keyboard is hidden only
        // when a focused view exists.
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // finishTop is called twice in a row; the second call works on the stack as the first call
        // left it.
        ActivityStackManager.getInstance().finishTop();
        ActivityStackManager.getInstance().finishTop();
    }
}
