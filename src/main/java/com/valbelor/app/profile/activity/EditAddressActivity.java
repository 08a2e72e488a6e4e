/*
 * Edits an existing address by reusing the add-address form inherited from AddNewAddressActivity.
 * updateDefaultAddressVisibility creates the presenter and fills the form from the AddressInfo
 * parcel in the launching intent. submitAddress checks the fields and sends them to
 * ProfileUpdatePresenter. onActionDone reports the result and closes the screen. updatePresenter
 * is created only in updateDefaultAddressVisibility, so that method must run before any submit.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valbelor.app.AppUtils;
import com.valbelor.app.profile.model.AddressInfo;
import com.valbelor.app.profile.presenter.ProfileUpdatePresenter;
import com.valbelor.app.profile.view.ProfileStateView;
import com.valbelor.app.util.PhoneValidator;
import com.valbelor.framework.view.toast.ToastUtils;

/**
 * Description:编辑地址
 */
public class EditAddressActivity extends AddNewAddressActivity implements ProfileStateView {

    /**
     * Result code given to setResult after a successful edit.
     */
    public static final int RESULT_SAVED = 2;

    private ProfileUpdatePresenter updatePresenter;

    /**
     * Taken from the incoming AddressInfo, never edited by the form, and passed back as they were
     * in the update call.
     */
    private String addressId;
    private String sign;

    /**
     * Besides hiding the default-address row, this reads the "addressInfo" parcel from the
     * "bundle" extra and copies its values into the form and into the inherited name and id fields
     * that submitAddress sends.
     */
    @Override
    public void updateDefaultAddressVisibility() {
        updatePresenter=new ProfileUpdatePresenter(this);
        reDefaultAddress.setVisibility(View.GONE);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        AddressInfo addressInfo = bundle.getParcelable("addressInfo");
           editAddNewAddressReceiver.setText(addressInfo.getReceiver());
        // Puts the cursor after the prefilled receiver name.
        editAddNewAddressReceiver.setSelection(addressInfo.getReceiver().length());
           editAddNewAddressPhone.setText(addressInfo.getPhone());
        editAddNewAddressDetailAddress.setText(addressInfo.getDetailarea());
        // Only a display label, for example "A-B-C" for province A, city B and area C; submit
        // checks it for emptiness but sends the separate name and id fields below.
        tvAddressChooseArea.setText(addressInfo.getProvince() + "-" + addressInfo.getCity() + "-" + addressInfo.getArea());
           provinceName = addressInfo.getProvince();
           cityName = addressInfo.getCity();
           districtName = addressInfo.getArea();
        provinceId = addressInfo.getProvinceId();
        cityId = addressInfo.getCityId();
        districtId = addressInfo.getRegionId();
        addressId = addressInfo.getAddressId();
        sign = addressInfo.getSign();
    }

    /**
     * Checks run in order and only the first failure shows a toast: empty name, empty phone, no
     * area, empty detail address, a phone rejected by PhoneValidator, then a trimmed name over 15
     * characters. For example, a 16-character name with all other fields valid is rejected only at
     * the last check.
     */
    @Override
    protected void submitAddress() {
        String receiverName = editAddNewAddressReceiver.getText().toString().trim();
        String receiverPhone = editAddNewAddressPhone.getText().toString().trim();
        String detailAddress = editAddNewAddressDetailAddress.getText().toString().trim();

        if (TextUtils.isEmpty(receiverName)) {
            ToastUtils.show("请输入收货人姓名");

        } else if (TextUtils.isEmpty(receiverPhone)) {
            ToastUtils.show("请输入联系电话");

        } else if (TextUtils.isEmpty(tvAddressChooseArea.getText())) {
            ToastUtils.show("请选择所在地区");

        } else if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show("请输入详细地址");

        } else if (!PhoneValidator.isValidPhone(receiverPhone)) {
            ToastUtils.show("您的手机号码有误");

        } else if (receiverName.length() > 15) {
            ToastUtils.show("收货人姓名过长");

        } else {
            // Sends the token, the trimmed form values, the region names and ids, and the stored
            // sign and addressId.
            updatePresenter.updateProfile(AppUtils.getToken2(), editAddNewAddressReceiver.getText().toString().trim(), editAddNewAddressPhone.getText().toString().trim(), provinceName, cityName, districtName, editAddNewAddressDetailAddress.getText().toString().trim(), sign, addressId, provinceId, cityId, districtId);
        }
    }


    /**
     * The completion callback of ProfileStateView: shows a toast, returns RESULT_SAVED with an
     * empty intent, and closes the activity.
     */
    @Override
    public void onActionDone() {
        ToastUtils.show("编辑成功");
        setResult(RESULT_SAVED, new Intent());
        finish();
    }

    /**
     * The activity itself serves as the context the view interface asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
