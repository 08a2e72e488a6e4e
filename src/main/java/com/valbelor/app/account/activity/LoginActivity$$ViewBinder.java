/*
 * Wires the login screen's views into a LoginActivity instance. bind looks up each required view
 * in source, casts it to the field's declared type and stores it on target. It also attaches click
 * listeners that all forward to target.onClick(View), except the cancel image, which forwards to
 * onClickCancel(). ButterKnife.bind(this) in the activity drives bind, so it must run before any
 * of these fields are read. unbind clears the same fields so the activity stops holding the views,
 * while the listeners set on the views stay attached.
 */
package com.valbelor.app.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing one of these ids makes bind fail with the
     * quoted description naming the field or method, rather than leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each clickable id, so the same reference can both be cast into the
        // field and be given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onClick'");
        target.tvSignUp = finder.castView(view, R.id.tv_sign_up, "field 'tvSignUp'");
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
        // does not open two screens. doClick passes the clicked view on so onClick can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a handler are only cast and stored; the activity adds its own text, focus
        // and checked listeners to the inputs and the checkbox later.
        target.loginAccount = finder.castView(finder.findRequiredView(source, R.id.login_account, "field 'loginAccount'"), R.id.login_account, "field 'loginAccount'");
        target.loginPassword = finder.castView(finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'"), R.id.login_password, "field 'loginPassword'");
        target.showPassword = finder.castView(finder.findRequiredView(source, R.id.login_show_password, "field 'showPassword'"), R.id.login_show_password, "field 'showPassword'");
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
        target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        // The login button goes to the same onClick, where its id selects credential checking and
        // the presenter call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loginLn = finder.castView(finder.findRequiredView(source, R.id.login_ln, "field 'loginLn'"), R.id.login_ln, "field 'loginLn'");
        view = finder.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onClick'");
        target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
        target.qq = finder.castView(view, R.id.qq, "field 'qq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onClick'");
        target.tvLoginAgreement = finder.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_msg_login gets a click handler but no field, so it is neither cast nor cleared in
        // unbind.
        view = finder.findRequiredView(source, R.id.tv_msg_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_login_delete, "field 'ivLoginDelete' and method 'onClick'");
        target.ivLoginDelete = finder.castView(view, R.id.iv_login_delete, "field 'ivLoginDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_login_password_delete, "field 'ivLoginPasswordDelete' and method 'onClick'");
        target.ivLoginPasswordDelete = finder.castView(view, R.id.iv_login_password_delete, "field 'ivLoginPasswordDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loginRe = finder.castView(finder.findRequiredView(source, R.id.login_re, "field 'loginRe'"), R.id.login_re, "field 'loginRe'");
        // Stored in ivLoginCancel and routed to onClickCancel(), which takes no view argument, so
        // p0 is not passed on.
        view = finder.findRequiredView(source, R.id.iv_login_cancel, "field 'ivLoginCancel' and method 'onClickCancel'");
        target.ivLoginCancel = finder.castView(view, R.id.iv_login_cancel, "field 'ivLoginCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    /**
     * Nulls all 14 stored views; tv_msg_login has no field, and the listeners stay on the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.tvSignUp = null;
        target.loginAccount = null;
        target.loginPassword = null;
        target.showPassword = null;
        target.tvForget = null;
        target.loginBtn = null;
        target.loginLn = null;
        target.weixin = null;
        target.qq = null;
        target.tvLoginAgreement = null;
        target.ivLoginDelete = null;
        target.ivLoginPasswordDelete = null;
        target.loginRe = null;
        target.ivLoginCancel = null;
    }
}
