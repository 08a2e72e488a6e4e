/*
 * Shows one address in a list row and handles its three actions. setData fills in the receiver,
 * phone, joined address and default marker, then attaches listeners for the current item. Tapping
 * the default area makes a non-default address the default, the delete button asks for
 * confirmation before sending a delete request, and the edit button opens EditAddressActivity for
 * a result. Server replies come back through ResultCallback and are passed to the OnDeleteListener
 * or OnDefaultSetListener supplied in the constructor, while failures are ignored.
 */
package com.valbelor.app.profile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.activity.EditAddressActivity;
import com.valbelor.app.profile.api.AddressApi;
import com.valbelor.app.profile.model.AddressInfo;
import com.valbelor.framework.view.toast.ToastUtils;

public class AddressListViewHolder extends BaseViewHolder<AddressInfo> {


    @Bind(R.id.tv_address_receiver)
    TextView tvAddressReceiver;
    @Bind(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @Bind(R.id.tv_address_address)
    TextView tvAddressAddress;
    @Bind(R.id.line_address)
    View lineAddress;
    @Bind(R.id.address_checkbox)
    CheckBox addressCheckbox;
    @Bind(R.id.tv_either_pretermit)
    TextView tvEitherPretermit;
    @Bind(R.id.address_lin_either_checked)
    LinearLayout addressLinEitherChecked;
    @Bind(R.id.address_lin_delete_address)
    Button addressLinDeleteAddress;
    @Bind(R.id.address_lin_design_address)
    Button addressLinDesignAddress;
    private Activity activity;
    OnDeleteListener deleteListener;
    OnDefaultSetListener defaultListener;
    /**
     * context is used to build the delete confirmation dialog.
     */
    protected Context context;

    public AddressListViewHolder(Context context, ViewGroup parent
            , Activity activity, OnDeleteListener deleteListener, OnDefaultSetListener defaultListener) {
        super(parent, R.layout.item_aboutme_adressinfo);
        // The super constructor has already inflated the row, so binding happens once per holder
        // and setData only rewrites texts and listeners.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.activity = activity;
        this.deleteListener = deleteListener;
        this.defaultListener = defaultListener;
    }

    @Override
    public void setData(AddressInfo addressinfoBean) {
        super.setData(addressinfoBean);
        // A null item leaves the row showing the previous item's texts and listeners, because
        // neither is reset.
        if (addressinfoBean != null) {
            bindAddress(addressinfoBean);
            bindListeners(addressinfoBean);
        }
    }

    private void bindAddress(AddressInfo addressInfo) {
        tvAddressReceiver.setText(addressInfo.getReceiver());
        tvAddressPhone.setText(addressInfo.getPhone());
        // Province, city and area are joined with no separator and one space comes before the
        // detail, e.g. "ProvinceCityArea Street 5".
        tvAddressAddress.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getArea() + " " + addressInfo.getDetailarea()
        );
        // A sign of "1" marks the default address and any other value is non-default. A null sign
        // throws here.
        if (addressInfo.getSign().equals("1")) {
            addressCheckbox.setChecked(true);
            tvEitherPretermit.setText("默认地址");
        } else {
            addressCheckbox.setChecked(false);
            tvEitherPretermit.setText("设为默认");
        }
    }

    /**
     * Listeners are replaced on every setData, so a recycled row acts on its new item, captured
     * here as address.
     */
    private void bindListeners(final AddressInfo address) {
        addressLinEitherChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox mirrors the default state set in bindAddress, so tapping an address
                // that is already the default sends nothing.
                if (!addressCheckbox.isChecked()) {
                    setDefaultAddress(String.valueOf(address.getAddressId()));
                }
            }

        });
        addressLinDeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MAlertDialog.createSingleButton(context, "确定要删除该地址吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is sent only after the dialog's button is pressed.
                        deleteAddress(AppUtils.getToken2(), String.valueOf(address.getAddressId()));
                    }
                }).show();
            }
        });
        addressLinDesignAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity,
                        EditAddressActivity.class);
                Bundle data = new Bundle();
                data.putParcelable("addressInfo", address);
                intent.putExtra("bundle", data);
                // The request code 2 lets the activity's onActivityResult recognise the return
                // from the edit screen.
                activity.startActivityForResult(intent, 2);
            }
        });
    }

    //设置默认地址
    private void setDefaultAddress(String addressId) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object value) {
                // With no listener set, the server still applies the change but nothing in the
                // list is told.
                if (defaultListener != null) {
                    defaultListener.onDefaultSet();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        AddressApi api = AddressApi.buildUserAgent();
        api.getAddressRegions(new BaseObserver<>(callback), AppUtils.getToken2(), addressId);
    }


    private void deleteAddress(String token, String addressId) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object value) {
                if (deleteListener != null) {
                    // The position is read when the reply arrives, so it reflects where the row is
                    // at that moment. The success toast appears only when a listener is set.
                    deleteListener.onItemDeleted(getAdapterPosition());
                    ToastUtils.show("删除成功");
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        AddressApi api = AddressApi.buildUserAgent();
        api.getAddressOptions(new BaseObserver<>(callback), token, addressId);
    }

    /**
     * Called with the adapter position of the row whose address the server deleted.
     */
    public interface OnDeleteListener {
        void onItemDeleted(int position);
    }

    /**
     * Called after the server accepts a new default address.
     */
    public interface OnDefaultSetListener {
        void onDefaultSet();
    }
}
