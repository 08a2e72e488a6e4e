/*
 * Edits the user's nickname and sends it through the presenter when done is tapped. onCreate fills
 * the field from the stored user. showNickName writes the server's returned name back to the user,
 * sets result code 1 and closes. onSaveFailed only shows a toast and leaves the screen open.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.profile.model.MyNickName;
import com.valbelor.app.profile.presenter.NickNameContract;
import com.valbelor.app.profile.presenter.NickNamePresenter;
import com.valbelor.app.profile.view.NickNameView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

public class MyInfoNameActivity extends BaseActivity implements NickNameView {

    @Bind(R.id.et_myinfo_name)
    EditText etMyinfoName;

    private NickNameContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinfo_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("姓名");
        addMenuItem("完成", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The text is not trimmed: a name of only spaces passes, and the limit counts
                // every character, so 21 characters including spaces are refused before any
                // request.
                if (TextUtils.isEmpty(etMyinfoName.getText().toString())) {
                    ToastUtils.show("请输入内容");
                } else if (etMyinfoName.getText().toString().length() > 20) {
                    ToastUtils.show("昵称长度限制在20个字符之内");
                } else {
                    presenter.updateNickName(AppUtils.getToken2(), etMyinfoName.getText().toString());
                }
                return false;
            }
        });

        etMyinfoName.setText(AppUtils.getUser().getNickName());
        // Puts the cursor after the last character of the loaded name.
        etMyinfoName.setSelection(AppUtils.getUser().getNickName().length());
        // The presenter is created after the listener is registered; the listener reads it only
        // when tapped.
        presenter = new NickNamePresenter(this);
    }


    @Override
    public void showNickName(MyNickName nickName) {
        AppUtils.getUser().setNickName(nickName.getNickName());
        ToastUtils.show("成功");
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void onSaveFailed() {
        // Any failed save shows the length-limit message.
        ToastUtils.show("昵称长度限制在20个字符之内");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
