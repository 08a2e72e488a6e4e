/*
 * Edits the user's age. The field starts with the shared user's age, a watcher keeps typed values
 * within 0 to 127, and the done menu item sends the number through the presenter. showAge then
 * stores the saved age on the shared user and finishes with result code 3, which MyInfoActivity
 * treats as a change. onSaveFailed finishes with no result set.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.profile.model.MyInfoAge;
import com.valbelor.app.profile.presenter.AgeContract;
import com.valbelor.app.profile.presenter.AgePresenter;
import com.valbelor.app.profile.view.AgeView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

public class MyInfoAgeActivity extends BaseActivity implements AgeView {
    private AgeContract presenter;
    @Bind(R.id.edit_myinfo_age)
    EditText editMyinfoAge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinfo_age;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("年龄");
        addMenuItem("完成", 0, new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                String age = editMyinfoAge.getText().toString().trim();
                if (TextUtils.isEmpty(age)) {
                    ToastUtils.show("请输入正确的年龄");
                    return false;
                }
                // The same 127 limit as the watcher is checked again before sending; num + ""
                // drops leading zeros, so 012 goes out as 12.
                int num = Integer.parseInt(age);
                if(num>127){
                    ToastUtils.show("请输入正确的年龄");
                }else{
                    presenter.loadAge(AppUtils.getToken2(), num + "");
                }
                return false;
            }
        });
        String ag = AppUtils.getUser().getAge();
        editMyinfoAge.setText(ag);
        editMyinfoAge.setSelection(ag.length());
        // The presenter is created after the menu listener is registered; that works because the
        // listener reads the field only when tapped.
        presenter = new AgePresenter(this);
        addAgeWatcher();
    }

    private void addAgeWatcher() {
        editMyinfoAge.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    int ageNum = Integer.parseInt(s.toString());
                    // Any run of zeros longer than one, such as 00, collapses to 0. Setting text
                    // here fires the watcher again, but the second pass sees 0 or 127 and changes
                    // nothing, so it does not loop.
                    if (ageNum == 0 && s.toString().length() > 1) {
                        editMyinfoAge.setText("0");
                        editMyinfoAge.setSelection(1);
                    }
                    if(ageNum>127){
                        ToastUtils.show("年龄不能大于127");
                        editMyinfoAge.setText("127");
                        editMyinfoAge.setSelection(3);
                    }
                }

            }
        });
    }

    @Override
    public void showAge(MyInfoAge age) {
        // The shared user must be updated before setResult, because MyInfoActivity redraws from
        // that object and not from the returned Intent, which is empty.
        AppUtils.getUser().setAge(age.getAge());
        ToastUtils.show("成功");
        setResult(3, new Intent());
        finish();
    }

    @Override
    public void onSaveFailed() {
        // Without setResult the caller gets the default cancelled code, so MyInfoActivity does not
        // redraw.
        finish();
    }

    public Context getContext() {
        return this;
    }
}
