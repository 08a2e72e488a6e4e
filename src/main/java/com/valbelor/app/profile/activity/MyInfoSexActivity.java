/*
 * Lets the user pick one of two values and saves it through a presenter. The current choice lives
 * only in which of two check images is visible. onCreate binds the views, shows the marker for the
 * cached user's value and creates the presenter. The row clicks move the marker. The "完成" menu
 * item reads the marker and asks the presenter to save. The presenter then calls back showSex on
 * success, which updates the cached user and finishes with result code 2, or onSaveFailed.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.AppUtils;
import com.valbelor.app.profile.presenter.SexPresenter;
import com.valbelor.app.profile.presenter.SexContract;
import com.valbelor.app.profile.view.SexView;
import com.valbelor.app.profile.model.MyInfoSex;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

public class MyInfoSexActivity extends BaseActivity implements SexView {
    /**
     * Assigned at the end of onCreate and used from the menu callback to send the chosen value.
     */
    private SexContract presenter;
    @Bind(R.id.iv_myinfo_sex_male)
    ImageView ivMyinfoSexMale;
    @Bind(R.id.re_myinfo_sex_male)
    RelativeLayout reMyinfoSexMale;
    @Bind(R.id.iv_myinfo_sex_female)
    ImageView ivMyinfoSexFemale;
    @Bind(R.id.re_myinfo_sex_female)
    RelativeLayout reMyinfoSexFemale;
    @Override
    public int getLayoutId() {
        return R.layout.activity_myinfo_sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binding has to happen before the preselection below, which reads the image fields.
        ButterKnife.bind(this);
        setTitle("性别");
        addMenuItem("完成", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The male marker alone decides the choice: if it is visible the male string is
                // sent, and any other state sends the female string.
                if (ivMyinfoSexMale.getVisibility()==View.VISIBLE){
                    presenter.loadSex(AppUtils.getToken(),"男");
                }else {
                    presenter.loadSex(AppUtils.getToken(),"女");
                }
                // Returning false reports the event as not consumed.
                return false;
            }
        });
        // Any stored value other than the male string, empty included, shows the female marker.
        if (AppUtils.getUser().getSex().equals("男")){
            ivMyinfoSexMale.setVisibility(View.VISIBLE);
        }else{
            ivMyinfoSexFemale.setVisibility(View.VISIBLE);
        }
        presenter=new SexPresenter(this);
    }

    @OnClick({R.id.re_myinfo_sex_male, R.id.re_myinfo_sex_female})
    public void onClick(View view) {
        // After either case exactly one marker is visible. INVISIBLE keeps the hidden image's
        // space, so the rows do not shift.
        switch (view.getId()) {
            case R.id.re_myinfo_sex_male:
                ivMyinfoSexMale.setVisibility(View.VISIBLE);
                ivMyinfoSexFemale.setVisibility(View.INVISIBLE);
                break;
            case R.id.re_myinfo_sex_female:
                ivMyinfoSexFemale.setVisibility(View.VISIBLE);
                ivMyinfoSexMale.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void showSex(MyInfoSex sex) {
        // The cached user's value is taken again from the markers, not from the sex argument. If
        // both were visible, the later female check would win.
        if (ivMyinfoSexMale.getVisibility() == View.VISIBLE) {
            AppUtils.getUser().setSex("男");
        }
        if (ivMyinfoSexFemale.getVisibility() == View.VISIBLE) {
            AppUtils.getUser().setSex("女");
        }

        ToastUtils.show("成功");
        // Result code 2 with an empty Intent is what an activity started for a result receives on
        // success.
        setResult(2,new Intent());
        finish();
    }

    @Override
    public void onSaveFailed() {
        // On failure the cached user is left unchanged and no result is set, so the caller gets
        // the default cancelled result.
        ToastUtils.show("失败");
        finish();
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }
}
