/*
 * Drives a password-reset screen where the user enters a phone number, requests a verification
 * code, types the new password twice and submits. Actions flow from onClick into the
 * ResetPasswordContract presenter, which answers through onCodeSent and onPasswordReset on this
 * ResetPasswordView. onCodeSent starts a 60 second countdown on the send-code button, and
 * onPasswordReset opens LoginActivity and closes this screen. Listeners from initListeners keep
 * each clear icon and the send button in step with its field's text and focus. The two CheckBoxes
 * switch the password fields between masked and plain text.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.account.presenter.ResetPasswordContract;
import com.valbelor.app.account.presenter.ResetPasswordPresenter;
import com.valbelor.app.account.view.ResetPasswordView;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.util.PhoneValidator;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

public class ForgetPwActivity extends BaseActivity implements ResetPasswordView {

    /**
     * Assigned at the end of onCreate; onClick uses it only in the send-code and submit cases.
     */
    private ResetPasswordContract presenter;

    @Bind(R.id.ed_forgetpassword_phone)
    EditText edForgetpasswordPhone;
    @Bind(R.id.ed_forgetpassword_verification)
    EditText edForgetpasswordVerification;
    @Bind(R.id.bt_forgetpassword_sendverification)
    Button btForgetpasswordSendverification;
    @Bind(R.id.ed_forgetpassword_newpassword)
    EditText edForgetpasswordNewpassword;
    @Bind(R.id.ed_forgetpassword_passwordagin)
    EditText edForgetpasswordPasswordagin;
    @Bind(R.id.btn_forgetpassword_resignup)
    Button btnForgetpasswordResignup;
    @Bind(R.id.iv_forgetpassword_delete)
    ImageView ivForgetpasswordDelete;
    @Bind(R.id.verify_show_new_password)
    CheckBox verifyShowNewPassword;
    @Bind(R.id.verify_show_new_passwordagain)
    CheckBox verifyShowNewPasswordagain;
    @Bind(R.id.iv_forgetpassword_delete_password)
    ImageView ivForgetpasswordDeletePassword;
    @Bind(R.id.iv_forgetpassword_delete_password_again)
    ImageView ivForgetpasswordDeletePasswordAgain;
    /**
     * Holds the timer from the latest onCodeSent call, the only place it is assigned.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initListeners, which dereferences the bound fields; calling
        // initListeners first would throw a NullPointerException.
        ButterKnife.bind(this);
        setTitle("找回密码");
        initListeners();
        // The presenter gets this activity as its view and is created within onCreate, so it
        // exists before any click handler of this screen runs.
        presenter = new ResetPasswordPresenter(this);
    }


    private void initListeners() {
        edForgetpasswordPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the clear icon and enables the send-code button. Empty
                // text hides the icon with INVISIBLE, which keeps its layout space, and disables
                // the button. Format is not checked here; isPhoneValid does that on click.
                if (!TextUtils.isEmpty(s)) {
                    ivForgetpasswordDelete.setVisibility(View.VISIBLE);
                    btForgetpasswordSendverification.setEnabled(true);
                } else {
                    ivForgetpasswordDelete.setVisibility(View.INVISIBLE);
                    btForgetpasswordSendverification.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verifyShowNewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger2.log("------------按钮状态改变了---------------");
                //记录光标
                int pointerPosition = edForgetpasswordNewpassword.getText().toString().length();
                // The length is taken before the transformation changes, so setSelection below
                // puts the cursor after the last character, e.g. index 8 for an eight-character
                // password. Checked shows plain text, and unchecked restores dots.
                if (isChecked) {
                    //点击了，不需要转换
                    edForgetpasswordNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //转换为圆点
                    edForgetpasswordNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //重新定义光标
                edForgetpasswordNewpassword.setSelection(pointerPosition);

            }
        });

        // Same toggle as above, applied to the repeat-password field.
        verifyShowNewPasswordagain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Logger2.log("------------按钮状态改变了---------------");
                //记录光标
                int pointerPosition = edForgetpasswordPasswordagin.getText().toString().length();
                if (isChecked) {
                    //点击了，不需要转换
                    edForgetpasswordPasswordagin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //转换为圆点
                    edForgetpasswordPasswordagin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //重新定义光标
                edForgetpasswordPasswordagin.setSelection(pointerPosition);
            }
        });

        edForgetpasswordNewpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivForgetpasswordDeletePassword.setVisibility(View.VISIBLE);
                } else {
                    ivForgetpasswordDeletePassword.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edForgetpasswordPasswordagin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivForgetpasswordDeletePasswordAgain.setVisibility(View.VISIBLE);
                } else {
                    ivForgetpasswordDeletePasswordAgain.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edForgetpasswordPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has both focus and text, so leaving
                // the field hides it even when text remains.
                if (hasFocus && !TextUtils.isEmpty(edForgetpasswordPhone.getText())) {
                    ivForgetpasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    ivForgetpasswordDelete.setVisibility(View.INVISIBLE);
                }
                // On losing focus, any length other than 11 raises a toast, including an empty
                // field. The length is counted untrimmed, so ten digits plus a trailing space
                // count as 11.
                if (!hasFocus && edForgetpasswordPhone.getText().length() != 11) {
                    ToastUtils.show("请输入11位手机号码");
                }
            }
        });

        edForgetpasswordNewpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edForgetpasswordNewpassword.getText())) {
                    ivForgetpasswordDeletePassword.setVisibility(View.VISIBLE);
                } else {
                    ivForgetpasswordDeletePassword.setVisibility(View.INVISIBLE);
                }
            }
        });
        edForgetpasswordPasswordagin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edForgetpasswordPasswordagin.getText())) {
                    ivForgetpasswordDeletePasswordAgain.setVisibility(View.VISIBLE);
                } else {
                    ivForgetpasswordDeletePasswordAgain.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Ids with no case in the switch, such as the two password inputs, fall through and do
     * nothing.
     */
    @OnClick({R.id.iv_forgetpassword_delete, R.id.bt_forgetpassword_sendverification, R.id.iv_forgetpassword_delete_password, R.id.iv_forgetpassword_delete_password_again, R.id.btn_forgetpassword_resignup, R.id.ed_forgetpassword_newpassword, R.id.ed_forgetpassword_passwordagin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_forgetpassword_delete:
                // clear() empties the Editable in place, which fires the phone TextWatcher and so
                // hides the icon and disables the send button.
                edForgetpasswordPhone.getText().clear();
                break;
            case R.id.bt_forgetpassword_sendverification:
                // Only a phone that passes isPhoneValid reaches the presenter, and it is trimmed
                // first; on failure, isPhoneValid has already shown a toast.
                if (isPhoneValid())
                    presenter.sendCode(edForgetpasswordPhone.getText().toString().trim());
                break;
            case R.id.iv_forgetpassword_delete_password:
                edForgetpasswordNewpassword.getText().clear();
                break;
            case R.id.iv_forgetpassword_delete_password_again:
                edForgetpasswordPasswordagin.getText().clear();
                break;

            case R.id.btn_forgetpassword_resignup:

                // The phone is read here without trim, and neither the phone nor the verification
                // code is checked before the presenter call.
                String phone = edForgetpasswordPhone.getText().toString();
                String password = edForgetpasswordNewpassword.getText().toString();
                String confirmPassword = edForgetpasswordPasswordagin.getText().toString();
                String verificationCode = edForgetpasswordVerification.getText().toString();
                // Accepted lengths are 6 through 29 (12 + 17) inclusive. A password of 5 or 30
                // characters stops here with a toast, while 6 and 29 pass.
                if (password.length() > (12 + 17) || password.length() < 6) {
                    ToastUtils.show("密码长度应在6到29位之间");
                    return;
                }
                // This runs after the length check, so a short password reports the length message
                // even if the two entries differ. The comparison is exact and case-sensitive.
                if (!password.equals(confirmPassword)) {
                    ToastUtils.show("两次密码输入不一致");
                    return;
                }
                presenter.resetPassword(phone, verificationCode, password);
                break;
        }
    }

    /**
     * The number is trimmed before validating, so surrounding spaces alone do not fail the check.
     * The toast is shown here, so callers only branch on the result.
     */
    private boolean isPhoneValid() {
        String telNum = edForgetpasswordPhone.getText().toString().trim();
        if (!PhoneValidator.isValidPhone(telNum)) {
            ToastUtils.show("手机号码格式有误");
            return false;
        }
        return true;
    }

    @Override
    public void onCodeSent() {
        // Counts down 60000 ms with a 990 ms interval, so ticks come slightly more often than once
        // a second.
        countDownTimer = new CountDownTimer(60000, 990) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division after adding 15 gives whole seconds: 59990 ms left shows 60s,
                // 59000 shows 59s, and 985 shows 1s.
                btForgetpasswordSendverification.setText((millisUntilFinished + 15) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btForgetpasswordSendverification.setEnabled(true);
                btForgetpasswordSendverification.setText("重新获取");
            }
        };
        countDownTimer.start();
        // The button is disabled right after the timer starts and re-enabled by onFinish, which
        // also replaces the seconds label.
        btForgetpasswordSendverification.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onPasswordReset() {
        ToastUtils.show("完成");
        ActivityNavigator.startActivity(this, LoginActivity.class);
        finish();
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the Context the view contract asks for.
        return this;
    }
}
