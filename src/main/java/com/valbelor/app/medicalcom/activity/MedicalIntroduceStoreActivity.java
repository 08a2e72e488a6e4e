/*
 * Shows a recommended upper store and a list of branch stores, all taken from an IntroduceStore
 * passed in the launching intent. onCreate reads every extra before building the upper row and the
 * list, because both read those fields. Tapping a store does one of two things depending on
 * selectType. When selectType is false, the screen returns the StoreInfo to the caller with result
 * code 1 under "storeName" and finishes. When it is true, it looks up the store's chat id and
 * opens a chat about the product whose title, icon and price came in through the extras.
 */
package com.valbelor.app.medicalcom.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.medicalcom.adapter.MedicalIntroduceStoreViewHolder;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.app.msglist.api.MessageListApi;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.util.ChatManager;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.Map;

public class MedicalIntroduceStoreActivity extends BaseActivity {
    @Bind(R.id.iv_area)
    ImageView ivArea;
    @Bind(R.id.tv_store_disitance)
    TextView tvStoreDisitance;
    @Bind(R.id.iv_introduce_store_address)
    ImageView ivIntroduceStoreAddress;
    @Bind(R.id.tv_store_address)
    TextView tvStoreAddress;
    @Bind(R.id.rv_introduce_store)
    SqmRecyclerView rvIntroduceStore;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_introduce_store_upperstore)
    LinearLayout tvIntroduceStoreUpperstore;

    /**
     * Created in initStoreList and filled once from the intent's store list.
     */
    private BaseRecyclerArrayAdapter<StoreInfo> adapter;
    private String text;
    /**
     * Read from the intent in onCreate. When it is null, the upper row is left as laid out and the
     * list shows its empty view.
     */
    private IntroduceStore introduceStore;

    /**
     * Set from the "selectType" extra, which defaults to false. True makes any store tap open a
     * chat, and false returns the store to the caller.
     */
    private Boolean selectType;
    private String productTitle;
    private String productIcon;
    /**
     * Defaults to 0 when the "price" extra is absent. The title, icon and price are passed to
     * every chat this screen opens.
     */
    private double productPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound here, before initUpperStore and initStoreList use them.
        ButterKnife.bind(this);
        setTitle("推荐分店");
        Intent intent = getIntent();
        introduceStore = intent.getParcelableExtra("introduceStore");
        selectType = intent.getBooleanExtra("selectType", false);
        productTitle = intent.getStringExtra("title");
        productIcon = intent.getStringExtra("icon");
        productPrice = intent.getDoubleExtra("price", 0);
        Logger2.log("产品信息" + productTitle + productIcon + productPrice);
        initUpperStore();
        initStoreList();
    }

    @OnClick(R.id.tv_introduce_store_upperstore)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_introduce_store_upperstore:
                StoreInfo upperStore = introduceStore.getUpperStore();
                // Chat mode starts a chat for the upper store. Otherwise the caller gets result
                // code 1, and the store is put under "storeName" only when one exists.
                if (selectType) {
                    startChatWithStore(upperStore.getStoreId());
                } else {
                    Intent intent = new Intent();
                    if (upperStore != null) {
                        intent.putExtra("storeName", upperStore);
                    }
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }

    private void initUpperStore() {
        if (introduceStore != null) {
            // The row is hidden when there is no upper store or when its address is null. A store
            // with a title but no address is therefore not shown.
            if ((introduceStore.getUpperStore() == null)||(introduceStore.getUpperStore().getAddress() == null)) {
                tvIntroduceStoreUpperstore.setVisibility(View.GONE);
            } else {
                tvStoreName.setText(introduceStore.getUpperStore().getStoreTitle());
                tvStoreAddress.setText(introduceStore.getUpperStore().getAddress());
                tvStoreDisitance.setText(introduceStore.getUpperStore().getDistance());
            }
        }
    }

    private void initStoreList() {
        // Each row's listener makes the same chat-or-return choice as the upper row, and in return
        // mode it always puts the tapped store in the result.
        rvIntroduceStore.setAdapter(adapter = new BaseRecyclerArrayAdapter<StoreInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MedicalIntroduceStoreViewHolder(MedicalIntroduceStoreActivity.this, parent, new MedicalIntroduceStoreViewHolder.StoreSelectListener() {
                    @Override
                    public void onStoreSelected(StoreInfo storeInfo) {
                        if (selectType) {
                            startChatWithStore(storeInfo.getStoreId());
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("storeName", storeInfo);
                            setResult(1, intent);
                            finish();
                        }
                    }
                });
            }
        });
        // Adds a 7dp divider in this colour with zero left and right padding. It is not drawn
        // after the last item or around headers and footers.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvIntroduceStore.addItemDecoration(itemDecoration);
        rvIntroduceStore.setEmptyView(R.layout.empty_discover_diarylist);//添加空的View
        // Without an IntroduceStore the empty view is shown directly. Otherwise the stores from
        // getListStore are added in their given order.
        if (introduceStore != null) {
            adapter.addAll(introduceStore.getListStore());
        } else {
            rvIntroduceStore.showEmpty();
        }
    }

    private void startChatWithStore(String storeId) {
        // Looks up chat settings by store id through a loading observer tied to this activity. The
        // chat that opens describes the product received in onCreate, not the store.
        MessageListApi.buildUserAgent().getUserSettings(
                new LoadingObserver<>(new ResultCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> map) {
                        if (null == map || map.size() == 0) {
                            return;
                        }

                        String chatId = map.get("id");

                        Logger2.log("getChatId = " + chatId);
                        // An id of "0" means the store has no customer service. Any other value,
                        // including null when "id" is missing, opens a chat.
                        if ("0".equals(chatId)) {
                            ToastUtils.show("此店暂时没有客服");
                        } else {
                            ChatManager.getInstance().startChat(getActivity(), chatId, productTitle,
                                    productIcon, productPrice);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request is only logged, and the user gets no message.
                        Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
                    }
                }, getActivity()), storeId);
    }

}
