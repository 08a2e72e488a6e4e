/*
 * Screen where the user enters a new delivery address and submits it through InfoUpdatePresenter.
 * onCreate binds the views and adds a confirm menu item that runs submitAddress. It shows the
 * default-address row only when the caller passed hasAddress true, and it creates the presenter.
 * Picking a region in AddressPicker fills the province, city and district name and id fields that
 * submitAddress later sends. The presenter reports back through showContent, which ends the screen
 * with RESULT_ADD_SUCCESS, or through showEmpty, which only closes the loading dialog.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.valbelor.app.R;
import com.valbelor.app.customview.SwitchButton;
import com.valbelor.app.util.PhoneValidator;
import com.valbelor.app.AppUtils;
import com.valbelor.app.framework.dialog.LoadingDialog;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.profile.picker.AddressPicker;
import com.valbelor.app.profile.presenter.InfoUpdatePresenter;
import com.valbelor.app.profile.view.ProfileContentView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

/**
 * Description:新增收货地址
 */
public class AddNewAddressActivity extends BaseActivity implements ProfileContentView{

    /**
     * AddressAdaministrationActivity.onActivityResult matches this value as case 0x01 and reloads
     * its list.
     */
    public static final int RESULT_ADD_SUCCESS = 0x01;

    @Bind(R.id.iv_add_address_choose)
    protected ImageView ivAddAddressChoose;
    @Bind(R.id.re_add_address_area)
    protected RelativeLayout reAddAddressArea;
    @Bind(R.id.edit_add_new_address_detail_address)
    protected EditText editAddNewAddressDetailAddress;
    @Bind(R.id.btn_add_new_address_default)
    protected SwitchButton btnAddNewAddressDefault;
    @Bind(R.id.edit_add_new_address_receiver)
    protected EditText editAddNewAddressReceiver;
    @Bind(R.id.edit_add_new_address_phone)
    protected EditText editAddNewAddressPhone;
    @Bind(R.id.tv_address_choose_area)
    protected TextView tvAddressChooseArea;
    @Bind(R.id.re_default_address)
    protected DrawLineRelativeLayout reDefaultAddress;
    /**
     * This presenter is created at the end of onCreate and calls back into showContent or
     * showEmpty on this activity.
     */
    private InfoUpdatePresenter presenter;

    /**
     * The six name and id fields are set only by the picker callback and stay null until a region
     * is picked.
     */
    protected String provinceName;
    protected String cityName;
    protected String districtName;

    protected String provinceId;
    protected String cityId;
    protected String districtId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("收货地址");
        addMenuItem("确认", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                submitAddress();
                // Returning false leaves the menu click unconsumed, so normal menu handling still
                // runs after the submit.
                return false;
            }
        });
        // This must run after ButterKnife.bind, because reDefaultAddress is null until then.
        updateDefaultAddressVisibility();
        presenter = new InfoUpdatePresenter(this);
    }
    public void updateDefaultAddressVisibility(){
        // A missing extra reads as false, which hides the default-address row.
        boolean hasAddress = getIntent().getBooleanExtra("hasAddress", false);
        if (hasAddress){
           reDefaultAddress.setVisibility(View.VISIBLE);
        }else{
            reDefaultAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Four ids are routed here, but only the area row has a case, so taps on the other three views
     * do nothing in this method.
     */
    @OnClick({R.id.iv_add_address_choose, R.id.re_add_address_area, R.id.edit_add_new_address_detail_address, R.id.btn_add_new_address_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_add_address_area:
                AddressPicker picker = new AddressPicker(this);
                picker.setOnAddressPickListener(new AddressPicker.AddressPickListener() {
                    @Override
                    public void onInitFailed() {
                        ToastUtils.show("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province
                            , City city, County county) {
                        // Joins the area names with dashes, e.g. A-B-C, or A-B when the picker
                        // returns no county.
                        tvAddressChooseArea.setText(province.getAreaName()+"-"+city.getAreaName()+(county == null ? "" : "-"+county.getAreaName()));
                        provinceName = province.getAreaName();
                        cityName = city.getAreaName();
                        // With no county, the district name and id become empty strings rather
                        // than null.
                        districtName = county == null ? "" : county.getAreaName();
                        provinceId = province.getAreaId();
                        cityId = city.getAreaId();
                        districtId = county == null ? "" : county.getAreaId();
                        if (county == null) {
                            ToastUtils.show(province.getAreaName()+city.getAreaName());
                        } else {
                            ToastUtils.show(province.getAreaName()+city.getAreaName()+county.getAreaName() );
                        }
                    }
                });
                picker.show();
                break;
        }
    }


    /**
     * Checks run in order and the first failure shows its toast and stops the submit. Empty name,
     * phone, area and detail are checked before phone format, then the name length. For example, a
     * 16-character name passes every other check and is rejected last. The area check reads the
     * text view, which only the picker callback fills.
     */
    protected void submitAddress() {
        String receiverName = editAddNewAddressReceiver.getText().toString().trim();
        String receiverPhone = editAddNewAddressPhone.getText().toString().trim();
        String detailAddress = editAddNewAddressDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(receiverName)){ToastUtils.show("请输入收货人姓名");}
        else if (TextUtils.isEmpty(receiverPhone)){ToastUtils.show("请输入联系电话");}
        else if (TextUtils.isEmpty(tvAddressChooseArea.getText())){ToastUtils.show("请选择所在地区");}
        else if (TextUtils.isEmpty(detailAddress)){ToastUtils.show("请输入详细地址");}
        else if (!PhoneValidator.isValidPhone(receiverPhone)){ToastUtils.show("您的手机号码有误");}
        else if (receiverName.length()>15){ToastUtils.show("收货人姓名过长");}
        else {
                // A checked switch sends "1" and an unchecked one sends "2"; apart from that
                // value, the two branches differ only in the LoadingDialog constructor used.
                if (btnAddNewAddressDefault.isChecked()){
                    showDialog(new LoadingDialog(getActivity()));
                    // The texts are read and trimmed again here, which gives the same values as
                    // the validated locals.
                    presenter.updateUserInfo(AppUtils.getToken2() , editAddNewAddressReceiver.getText().toString().trim()
                       , editAddNewAddressPhone.getText().toString().trim(), provinceName, cityName, districtName
                       , editAddNewAddressDetailAddress.getText().toString().trim(), "1", provinceId, cityId, districtId);
                }else {
                    showDialog(new LoadingDialog(getActivity(),""));
                    presenter.updateUserInfo(AppUtils.getToken2() , editAddNewAddressReceiver.getText().toString().trim()
                            , editAddNewAddressPhone.getText().toString().trim(), provinceName, cityName, districtName
                            , editAddNewAddressDetailAddress.getText().toString().trim(), "2", provinceId, cityId, districtId);
                }
            }
    }

    @Override
    public void showContent() {
        // The loading dialog is dismissed before finishing so it is not left attached to a
        // finished activity.
        dismissDialog();
        // Returns the same intent the screen was started with, under result code 0x01.
        setResult(RESULT_ADD_SUCCESS , getIntent());
        finish();
    }

    @Override
    public void showEmpty() {
        // On this outcome the user stays on the form with their input intact.
        dismissDialog();
    }

    @Override
    public Context getContext() {
        // The presenter uses this method to get the activity as its context.
        return this;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back closes the screen only when the user confirms
        // the dialog; it then finishes without setting a result.
        showDialog(MAlertDialog.createWithConfirm(getActivity(), "信息还未保存,现在返回吗",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }));
    }
}
