/*
 * Screen where the user picks a physical store for a time card and returns it to the caller. It
 * reads an order id and a store-limit flag from the launching intent, takes the area and
 * coordinates from the cached location, and asks IntroduceStorePresenter for stores. Results come
 * back through StoreView: showSelectedStore sets the header store and replaces the rows, and
 * showStoreList appends a further page. The activity and its row holders share selectedStore,
 * selectedPosition and upperStore, so exactly one choice is kept: either the header store or one
 * list row. The confirm menu item returns that StoreInfo through setResult.
 */
package com.valbelor.app.timecard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.location.activity.SelectLocationActivity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.app.timecard.presenter.IntroduceStorePresenter;
import com.valbelor.app.timecard.view.StoreView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;
import com.valbelor.framework.view.toolbar.CompatAppbarLayout;

/**
 * 时卡绑定的推荐实体店
 */
public class BindCardIntroduceStoreActivity extends BaseActivity implements StoreView {

    @Bind(R.id.toolbar_id)
    Toolbar toolbarId;
    @Bind(R.id.appbar_id)
    CompatAppbarLayout appbarId;
    @Bind(R.id.tv_header_store_name)
    TextView tvHeaderStoreName;
    @Bind(R.id.tv_header_introduce_store_distance)
    TextView tvHeaderIntroduceStoreDistance;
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
    @Bind(R.id.re_new_timecard_choose_area)
    DrawLineRelativeLayout reNewTimecardChooseArea;
    @Bind(R.id.tv_new_timecard_area)
    TextView tvNewTimecardArea;
    @Bind(R.id.rv_introduce_store)
    SqmRecyclerView rvIntroduceStore;


    /**
     * Both values come from the launching intent and are null if the extras are missing. orderId
     * goes with every store request.
     */
    private String orderId;
    private String limitStore;
    /**
     * Location values are kept as strings for the presenter and stay null when no location is
     * cached. Only adCode changes when another area is picked.
     */
    private String adCode;
    private String longitude;
    private String latitude;
    private BaseRecyclerArrayAdapter<StoreInfo> storeAdapter;
    private IntroduceStorePresenter presenter;
    /**
     * Holds the last page loaded. The next request asks for pageIndex + 1, and only showStoreList
     * raises it: after page 1 the more listener requests "2", and the reply moves this to 2. A
     * request that never reaches showStoreList leaves it unchanged, so the next try asks for the
     * same page.
     */
    private int pageIndex = 1;
    private StoreInfo selectedStore;
    /**
     * Adapter position of the chosen row, or -1 when no row is chosen, either because nothing is
     * picked yet or because the header store is picked. Row holders compare against it when
     * binding.
     */
    private int selectedPosition = -1;
    /**
     * Kept apart from selectedStore so a tap on the header row can bring the recommended store
     * back after a list row was picked.
     */
    private StoreInfo upperStore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card_introducestore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择实体店");
        // Without a choice, the confirm button only shows a toast and the screen stays open.
        // Otherwise it returns the StoreInfo under the extra "storeName" with result code 1 and
        // closes.
        addMenuItem("确定", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(selectedStore == null){
                    ToastUtils.showToast("请选择实体店");
                }else{
                    Logger2.debug("--------newAdCode----"+selectedStore.getAdCode());
                    Intent intent = new Intent();
                    intent.putExtra("storeName", selectedStore);
                    setResult(1, intent);
                    BindCardIntroduceStoreActivity.this.finish();
                }
                return false;
            }
        });
        // initData must run before loadStores, which sends the location values and order id that
        // initData sets.
        presenter = new IntroduceStorePresenter(this);
        initData();
        loadStores();
        initRecyclerView();

    }

    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        limitStore = intent.getStringExtra("limitStore");
        LocationEntity locationEntity = LocationCache.getLocation();
        // With no cached location, the area label keeps its layout text and the request goes out
        // with a null area and null coordinates.
        if(locationEntity != null){
            adCode = locationEntity.getAdcode();
            latitude = String.valueOf(locationEntity.getLat());
            longitude = String.valueOf(locationEntity.getLon());
            tvNewTimecardArea.setText(locationEntity.getCity()+"-"+locationEntity.getDistrict());
        }
    }

    private void loadStores() {
        rvIntroduceStore.getRecyclerView().setFocusable(false);//防止页面别滑动到recyclerview
        // Any limitStore value other than null or "1" marks a restricted list. The heading changes
        // and the area picker is hidden, so the list cannot be moved to another area.
        if(limitStore != null && !limitStore.equals("1")){
            tvStoreHead.setText("仅限如下门店");
            reNewTimecardChooseArea.setVisibility(View.GONE);
        }
        // Requests page 1 through fetchStoreInfo, the same call used after an area change. Later
        // pages go through fetchStoreList.
        presenter.fetchStoreInfo(AppUtils.getToken2(), adCode, latitude, longitude, String.valueOf(pageIndex),
                orderId);
    }

    private void initRecyclerView() {
        // Draws a 0.5dp divider between rows only, not after the last row and not around the
        // header or footer.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#EEEEEE"),
                DisplayUtils.dpToPx(0.5f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvIntroduceStore.addItemDecoration(itemDecoration);
        rvIntroduceStore.getRecyclerView().setNestedScrollingEnabled(false);//禁用内部嵌套滑动
        rvIntroduceStore.getRecyclerView().setHasFixedSize(false);

        storeAdapter = new BaseRecyclerArrayAdapter<StoreInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
                // Each row holder is an inner class, so it can read and change the activity's
                // selection fields.
                return new BindCardIntroduceStoreViewHolder(BindCardIntroduceStoreActivity.this,viewGroup);
            }
        };

        rvIntroduceStore.setAdapter(storeAdapter);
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
    }

    private void loadMoreStores() {
        presenter.fetchStoreList(AppUtils.getToken2(), adCode, latitude, longitude, String.valueOf(pageIndex + 1),
                orderId);
    }


    @Override
    public void showStoreList(IntroduceStore introduceStoreList) {
        pageIndex++;
        // Passes false where showSelectedStore passes true, so the rows already shown are kept and
        // this page is added after them.
        storeAdapter.addAll(false, introduceStoreList.getListStore());
    }

    @Override
    public void showSelectedStore(IntroduceStore introduceStoreList) {
        // A recommended store counts only if it has an address. It is then preselected, so
        // confirming works without a tap. Otherwise the header row is hidden and selectedStore
        // is cleared. The list selection is cleared either way, since the rows are replaced.
        selectedPosition = -1;
        if(introduceStoreList.getUpperStore() != null && introduceStoreList.getUpperStore().getAddress() != null){
            this.selectedStore = introduceStoreList.getUpperStore();
            this.upperStore = introduceStoreList.getUpperStore();
            cbxChooseStore.setChecked(true);
            linLastChoose.setVisibility(View.VISIBLE);
            tvHeaderStoreName.setText(upperStore.getStoreTitle());
            tvHeaderIntroduceStoreDistance.setText(upperStore.getDistance());
            tvHeaderIntroduceStoreAddress.setText(upperStore.getAddress());
        }else{
            this.selectedStore = null;
            linLastChoose.setVisibility(View.GONE);
        }
        storeAdapter.addAll(true,introduceStoreList.getListStore());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.re_header_choose_store, R.id.re_new_timecard_choose_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_header_choose_store:
                // Acts only while the header is unchecked, so tapping it again does not deselect
                // it. It takes the recommended store, clears the row choice and redraws every row
                // so that bindStore unchecks their boxes.
                if (!cbxChooseStore.isChecked()) {
                    this.selectedStore = upperStore;//修正最近的一家实体店
                    cbxChooseStore.setChecked(true);
                    selectedPosition = -1;
                    storeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.re_new_timecard_choose_area:
                // Request code 11 is the one matched in onActivityResult.
                startActivityForResult(new Intent(this, SelectLocationActivity.class), 11);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 21 from the picker is handled. Other results keep the current area and
        // list.
        if (requestCode == 11
                && resultCode == 21) {
            LocationEntity locationBean = (LocationEntity) data.getSerializableExtra("Select_Location");
            Logger2.debug("RESULT_CODE_SELECT_LOCATION = " + locationBean);
            if (locationBean != null) {
                adCode = locationBean.getAdcode();
                tvNewTimecardArea.setText(locationBean.getCity()+"-"+locationBean.getDistrict());
                // Resets paging and reloads from page 1 for the new area code. Latitude and
                // longitude stay those of the cached location.
                pageIndex =1;
                presenter.fetchStoreInfo(AppUtils.getToken2(), adCode, latitude, longitude, String.valueOf(pageIndex), orderId);
            }
        }
    }


    /**
     * Reads and writes the activity's selectedStore, selectedPosition, storeAdapter and header
     * views, so the row choice and the header choice stay a single selection.
     */
    public class BindCardIntroduceStoreViewHolder extends BaseViewHolder<StoreInfo>{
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

        private Context context;
        private StoreInfo currentStore;

        public BindCardIntroduceStoreViewHolder(Context context,ViewGroup parent) {
            super(parent, R.layout.item_bind_card_introduce_store);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        @Override
        public void setData(StoreInfo storeInfo) {
            super.setData(storeInfo);
            this.currentStore = storeInfo;
            // A null store leaves the row's views as they were last bound.
            if(currentStore != null){
                bindStore(currentStore);
            }
        }

        private void bindStore(StoreInfo currentStore) {
            tvStoreName.setText(currentStore.getStoreTitle());
            tvIntroduceStoreDistance.setText(currentStore.getDistance());
            tvIntroduceStoreAddress.setText(currentStore.getAddress());
            // Rows are recycled, so the box is set both ways on every bind. For example, with
            // selectedPosition 2, only the row at adapter position 2 is checked, and a reused row
            // at any other position is cleared.
            if(getAdapterPosition() == selectedPosition){
                mCbxChooseStore.setChecked(true);
            }else{
                mCbxChooseStore.setChecked(false);
            }
        }

        @OnClick(R.id.re_choose_store)
        public void onClick() {
            // Unchecks the header box only while the header row is shown, because picking a row
            // replaces the header choice.
            if(linLastChoose.getVisibility() == View.VISIBLE){
                cbxChooseStore.setChecked(false);
            }
            // Tapping the row that is already chosen changes nothing, so a row cannot be
            // deselected. Otherwise the choice moves to this row and all rows are redrawn so the
            // old row's box clears.
            if(getAdapterPosition() != selectedPosition){
                selectedStore = currentStore;
                mCbxChooseStore.setChecked(true);
                selectedPosition = getAdapterPosition();
                storeAdapter.notifyDataSetChanged();
            }
        }
    }
}
