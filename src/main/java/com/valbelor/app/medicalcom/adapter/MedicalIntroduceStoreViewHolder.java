/*
 * Shows one store in a list and reports the user's choice. setData keeps the bound StoreInfo and
 * fills the name, distance and address. A tap on the choose area passes that same StoreInfo to the
 * StoreSelectListener given at construction.
 */
package com.valbelor.app.medicalcom.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.medicalcom.model.StoreInfo;

public class MedicalIntroduceStoreViewHolder extends BaseViewHolder<StoreInfo> {
    @Bind(R.id.tv_introduce_store_storename)
    TextView tvIntroduceStoreStorename;
    @Bind(R.id.iv_area)
    ImageView ivArea;
    @Bind(R.id.tv_introduce_store_disitance)
    TextView tvIntroduceStoreDisitance;
    @Bind(R.id.tv_introduce_store_address)
    TextView tvIntroduceStoreAddress;
    @Bind(R.id.lin_choose_store)
    LinearLayout linChooseStore;

    private Context context;
    private StoreSelectListener listener;
    /**
     * Holds the item from the latest setData call, even when it is null. onClick therefore reports
     * the store bound to this recycled row most recently.
     */
    private StoreInfo storeInfo;


    public MedicalIntroduceStoreViewHolder(Context context, ViewGroup parent, StoreSelectListener listener) {
        super(parent, R.layout.item_introduce_store);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void setData(StoreInfo item) {
        super.setData(item);
        storeInfo = item;
        // A null item leaves the texts from the previous binding on screen. storeInfo is still set
        // to null, so a tap on this row then reports null.
        if (item != null) {
            showStore(item);
        }
    }


    private void showStore(StoreInfo storeInfo) {
        tvIntroduceStoreStorename.setText(storeInfo.getStoreTitle());
        tvIntroduceStoreDisitance.setText(storeInfo.getDistance());
        tvIntroduceStoreAddress.setText(storeInfo.getAddress());
    }


    @OnClick(R.id.lin_choose_store)
    public void onClick() {
        // The listener is optional; when none is given, taps do nothing.
        if (listener != null) {
            listener.onStoreSelected(storeInfo);
        }
    }

    public interface StoreSelectListener {
        void onStoreSelected(StoreInfo storeInfo);
    }
}
