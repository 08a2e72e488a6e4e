/*
 * Screen that checks the three password fields locally and hands a valid request to a
 * ChangePasswordPresenter. The presenter calls back onPasswordChanged on success. The checks run
 * in order and stop at the first failure, which shows a toast. The activity passes itself as the
 * view, so the presenter reaches back through the ChangePasswordView methods and getContext.
 */
package com.valbelor.app.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.account.presenter.ChangePasswordContract;
import com.valbelor.app.account.presenter.ChangePasswordPresenter;
import com.valbelor.app.account.view.ChangePasswordView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

/**
 * Change password, opened from the settings: the old password and the new one typed twice. The
 * new password follows the sign-up rule (6 to 29 characters); the server checks the old one.
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView, View.OnClickListener {

    private EditText edOldPassword;
    private EditText edNewPassword;
    private EditText edNewPasswordAgain;
    private Button btnConfirm;

    private ChangePasswordContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改密码");
        edOldPassword = (EditText) findViewById(R.id.ed_changepassword_old);
        edNewPassword = (EditText) findViewById(R.id.ed_changepassword_new);
        edNewPasswordAgain = (EditText) findViewById(R.id.ed_changepassword_again);
        btnConfirm = (Button) findViewById(R.id.btn_changepassword_confirm);
        btnConfirm.setOnClickListener(this);
        presenter = new ChangePasswordPresenter(this);
    }

    @Override
    public void onClick(View v) {
        String oldPassword = edOldPassword.getText().toString();
        String newPassword = edNewPassword.getText().toString();
        String newPasswordTwo = edNewPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.show("请输入原密码");
        } else if (newPassword.length() < 6 || newPassword.length() > 29) {
            ToastUtils.show("密码长度应在6到29位之间");
        } else if (!newPassword.equals(newPasswordTwo)) {
            ToastUtils.show("两次输入的新密码不一致");
        } else {
            // The token is read from the saved session at click time, and both new entries are
            // sent even though they were just found equal.
            presenter.changePassword(AppUtils.getToken2(), oldPassword, newPassword, newPasswordTwo);
        }
    }

    @Override
    public void onPasswordChanged() {
        ToastUtils.show("密码修改成功");
        // Only this success callback closes the screen.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
