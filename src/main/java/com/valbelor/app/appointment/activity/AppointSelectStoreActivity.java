/*
 * Lets the user pick one store for an appointment and returns it to the calling screen. The
 * presenter fetches stores in pages of 10 for the current area and reports back through
 * showIntroduceStore for the first page and showIntroduceStoreDetail for later pages. The adapter
 * shows the stores as checkable rows. The selection is held in selectedStore together with
 * selectedPosition, where -1 means no row is checked. The area row opens a location picker whose
 * result reloads page 1, and the enter button sends the selection back and closes the screen.
 */
package com.valbelor.app.appointment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.presenter.IntroduceStorePresenter;
import com.valbelor.app.appointment.view.IntroduceStoreView;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.location.activity.SelectLocationActivity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

/**
 *
 *   选择实体店
 *
 */
public class AppointSelectStoreActivity extends BaseActivity implements IntroduceStoreView {
    /**
     * Result code passed to setResult when a store is confirmed; callers compare against it.
     */
    public static final int RESULT_CODE_SELECT_STORE = 2001;
    // 进入选择实体店界面
    public static final int REQUEST_CODE_STORE = 1001;
    // 选择门店的返回值
    public static final String EXTRA_SELECT_STORE = "select_store";
    @Bind(R.id.rv_store_list)
    SqmRecyclerView rvStoreList;

    @Bind(R.id.btn_enter)
    Button btnEnter;
    @Bind(R.id.tv_header_store_name)
    TextView tvHeaderStoreName;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_header_introduce_store_distance)
    TextView tvHeaderIntroduceStoreDistance;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_header_introduce_store_address)
    TextView tvHeaderIntroduceStoreAddress;
    @Bind(R.id.cbx_choose_store)
    CheckBox cbxChooseStore;
    @Bind(R.id.re_header_choose_store)
    RelativeLayout reHeaderChooseStore;
    @Bind(R.id.lin_last_choose)
    LinearLayout linLastChoose;
    @Bind(R.id.tv_store_head)
    TextView tvStoreHead;
    @Bind(R.id.tv_life_appointment_area)
    TextView tvLifeAppointmentArea;
    @Bind(R.id.re_life_appointment_choose_area)
    DrawLineRelativeLayout reLifeAppointmentChooseArea;
    private IntroduceStorePresenter storePresenter;

    private BaseRecyclerArrayAdapter<StoreInfo> storeAdapter;
    private String branchCompanyId;

    private StoreInfo selectedStore;
    private StoreInfo upperStore;

    private String orderSpuId;

    private int pageOffset = 0;
    /**
     * Last page loaded with stores: set to 1 on every refresh and raised only when a later page
     * comes back non-empty.
     */
    private int pageNumber = 1;
    /**
     * Page size, sent to the presenter as a string.
     */
    private String pageSize = "10";
    /**
     * From the launching intent: "1" keeps the area chooser, and any other value switches the
     * screen to a fixed list of stores.
     */
    private String limitStore;

    /**
     * Area and coordinates sent with each query. They stay null when no cached location exists at
     * start, and choosing an area replaces adCode only.
     */
    private String adCode;
    private String latitude;
    private String longitude;

    /**
     * Adapter position of the checked row, or -1 when no row is checked, either because the header
     * store is chosen or because nothing is chosen yet.
     */
    private int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_select_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择实体店");
        storePresenter = new IntroduceStorePresenter(this);
        // Intent extras and the cached location must be read first, because applyStoreLimit reads
        // limitStore and its query sends the ids and coordinates.
        loadIntentData();
        applyStoreLimit();
        setupRecyclerView();
    }

    @OnClick({R.id.re_header_choose_store, R.id.re_life_appointment_choose_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_header_choose_store:
                // Acts only when the header is not already checked, so tapping it again keeps the
                // current selection. Choosing it clears selectedPosition and redraws the rows so
                // that any checked row box unchecks.
                if (!cbxChooseStore.isChecked()) {
                    selectedStore = upperStore;
                    cbxChooseStore.setChecked(true);
                    selectedPosition = -1;
                    storeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.re_life_appointment_choose_area:
                // Request code 11 is matched again in onActivityResult.
                startActivityForResult(new Intent(this, SelectLocationActivity.class), 11);
                break;
        }
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        branchCompanyId = intent.getStringExtra("branchCompanyId");
        orderSpuId = intent.getStringExtra("orderSpuId");
        limitStore = intent.getStringExtra("limitStore");
        LocationEntity locationEntity = LocationCache.getLocation();
        // Without a cached location the area label keeps its layout text and queries go out with
        // null area and coordinates.
        if (locationEntity != null) {
            adCode = locationEntity.getAdcode();
            latitude = String.valueOf(locationEntity.getLat());
            longitude = String.valueOf(locationEntity.getLon());
            tvLifeAppointmentArea.setText(locationEntity.getCity() + "-" + locationEntity.getDistrict());
        }
    }

    private void applyStoreLimit() {
        // Any value other than "1" changes the list heading and hides the area chooser, so the
        // region can't be changed. The first page is requested in either case.
        if (!limitStore.equals("1")) {
            tvStoreHead.setText("仅限如下门店");
            reLifeAppointmentChooseArea.setVisibility(View.GONE);
        }
        refreshStoreList();
    }

    private void setupRecyclerView() {
        // The divider is drawn only between rows, not after the last row and not around a header
        // or footer.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#EEEEEE"), 1, 0, 0);
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        rvStoreList.addItemDecoration(dividerDecoration);
        rvStoreList.getRecyclerView().setNestedScrollingEnabled(false);
        rvStoreList.getRecyclerView().setHasFixedSize(false);
        rvStoreList.getRecyclerView().setFocusable(false);
        rvStoreList.setAdapter(storeAdapter = new BaseRecyclerArrayAdapter<StoreInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LifeAppointmentSelectStoreViewHolder(parent);
            }
        });
        // Both showing the load-more footer and tapping it request the next page.
        storeAdapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadMoreStores();
            }

            @Override
            public void onMoreClick() {
                loadMoreStores();
            }
        });

        // Pull-to-refresh reloads from page 1.
        rvStoreList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStoreList();
            }
        });

    }

    /**
     * Row holder that reads and writes the activity's selection fields directly, so row clicks and
     * header clicks share one selection state.
     */
    public class LifeAppointmentSelectStoreViewHolder extends BaseViewHolder<StoreInfo> {
        @Bind(R.id.tv_store_name)
        TextView tvStoreName;
        @Bind(R.id.tv_introduce_store_distance)
        TextView tvIntroduceStoreDistance;
        @Bind(R.id.tv_introduce_store_address)
        TextView tvIntroduceStoreAddress;
        @Bind(R.id.cbx_choose_store)
        CheckBox mCbxChooseStore;
        @Bind(R.id.re_choose_store)
        RelativeLayout reChooseStore;

        private StoreInfo storeInfo;

        public LifeAppointmentSelectStoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_life_appointment_introduce_store);
            // Resolves the row's views inside itemView through the row's own view binder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(StoreInfo storeInfo) {
            super.setData(storeInfo);
            // Keeps the item for onClick. A null item is stored too, but it leaves the row's views
            // showing whatever they held before.
            this.storeInfo = storeInfo;
            if (storeInfo != null) {
                bindStore(storeInfo);
            }

        }

        private void bindStore(StoreInfo info) {
            tvStoreName.setText(info.getStoreTitle());
            tvIntroduceStoreDistance.setText(info.getDistance());
            tvIntroduceStoreAddress.setText(info.getAddress());
            // The checked state is worked out from selectedPosition on every bind, so
            // notifyDataSetChanged is what updates every box after the selection changes.
            if (getAdapterPosition() == selectedPosition) {
                mCbxChooseStore.setChecked(true);
            } else
                mCbxChooseStore.setChecked(false);
        }

        @OnClick(R.id.re_choose_store)
        public void onClick() {
            // While the header is visible, a row tap unchecks the header box, moving the choice
            // off the upper store.
            if (linLastChoose.getVisibility() == View.VISIBLE)
                cbxChooseStore.setChecked(false);
            // Tapping the row that is already checked does nothing; any other row becomes the
            // selection and all rows rebind. For example, with row 2 checked, tapping row 4 sets
            // selectedPosition to 4, and the rebind unchecks row 2.
            if (getAdapterPosition() != selectedPosition) {
                selectedStore = storeInfo;
                mCbxChooseStore.setChecked(true);
                selectedPosition = getAdapterPosition();
                storeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Resets the page counter before asking for page 1; the answer arrives in showIntroduceStore.
     */
    public void refreshStoreList() {
        pageNumber = 1;
        storePresenter.queryStoreList(AppUtils.getToken2(),
                branchCompanyId,
                latitude,
                longitude,
                adCode, pageSize, pageNumber, orderSpuId);
    }

    /**
     * Asks for the page after pageNumber without raising the counter. The counter moves only in
     * showIntroduceStoreDetail when that page holds stores, so an empty page is asked for again on
     * the next trigger. For example, at pageNumber 1 this asks for page 2, a reply with 10 stores
     * makes pageNumber 2, and the next call asks for page 3.
     */
    public void loadMoreStores() {
        storePresenter.queryStoreDetail(AppUtils.getToken2(),
                branchCompanyId,
                latitude,
                longitude,
                adCode, pageSize, pageNumber + 1, orderSpuId);
    }

    @OnClick(R.id.btn_enter)
    public void onClickEnter() {
        // Blocks confirmation until some store is selected.
        if (selectedStore == null) {
            ToastUtils.show("请选择实体店");
            return;
        }
        // The store is nested in a Bundle stored under the key "bundle", so the receiver reads
        // that bundle first and then EXTRA_SELECT_STORE from it.
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SELECT_STORE, selectedStore);
        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        setResult(RESULT_CODE_SELECT_STORE, intent);
        finish();
    }

    /**
     * Nothing happens unless the list is non-null. An upper store with a non-empty id fills, shows
     * and checks the header and becomes the selection, and no row stays checked. Otherwise the header
     * is hidden and row 0 is preselected: with 3 stores and no upper store, selectedPosition is 0
     * and selectedStore is the first store.
     */
    @Override
    public void showIntroduceStore(IntroduceStore introduceStore) {

        if (introduceStore != null && introduceStore.getListStore() != null) {
            StoreInfo choiceStore = introduceStore.getUpperStore();
            if (choiceStore != null && !TextUtils.isEmpty(choiceStore.getStoreId())) {
                selectedStore = choiceStore;
                upperStore = choiceStore;
                selectedPosition = -1;
                linLastChoose.setVisibility(View.VISIBLE);
                cbxChooseStore.setChecked(true);
                tvHeaderStoreName.setText(selectedStore.getStoreTitle());
                tvHeaderIntroduceStoreDistance.setText(selectedStore.getDistance());
                tvHeaderIntroduceStoreAddress.setText(selectedStore.getAddress());
            } else {
                linLastChoose.setVisibility(View.GONE);
            }
            if (introduceStore.getListStore().size() > 0
                    && (choiceStore == null || TextUtils.isEmpty(choiceStore.getStoreId()))) {
                selectedPosition = 0;
                selectedStore = introduceStore.getListStore().get(0);
            }
            storeAdapter.addAll(true, introduceStore.getListStore());
        }
    }

    @Override
    public void showIntroduceStoreDetail(IntroduceStore introduceStore) {
        // Stops the load-more footer when the server marks the last page; stores in that same
        // reply are still appended below.
        if (introduceStore != null && "1".equals(introduceStore.getIsLastPage())) {
            storeAdapter.stopMore();
        }
        if (introduceStore != null && introduceStore.getListStore() != null &&
                introduceStore.getListStore().size() >= 1) {
            pageNumber++;
            storeAdapter.addAll(false, introduceStore.getListStore());
        }
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the Context that the view interface asks for.
        return this;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11: 选择区域的请求码, 21: 选择区域的返回码
        if (requestCode == 11 &&
                resultCode == SelectLocationActivity.RESULT_CODE_SELECT_LOCATION) {
            // Only adCode is replaced; latitude and longitude keep the values taken from the
            // cached location.
            LocationEntity location = (LocationEntity) data.getSerializableExtra("Select_Location");
            Logger2.log("RESULT_CODE_SELECT_LOCATION = " + location);
            if (location != null) {
                this.adCode = location.getAdcode();
                tvLifeAppointmentArea.setText(location.getCity() + "-" + location.getDistrict());
                // Same reset and page-1 query as refreshStoreList, answered through
                // showIntroduceStore.
                pageNumber = 1;
                storePresenter.queryStoreList(
                        AppUtils.getToken2(), branchCompanyId, latitude,
                        longitude, adCode, pageSize, pageNumber, orderSpuId);
            }
        }
    }

}
