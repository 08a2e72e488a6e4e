/*
 * Renews an existing time card. It shows the title and images of the TimeCardBean passed in the
 * mycardinfo extra, asks the presenter for the available price options, and lets the user pick one
 * in a grid before placing a charge order. onCreate sets up the views and the presenter before
 * loadCardInfo and bindCardInfo, because bindCardInfo calls the presenter with the card's id at
 * once. The presenter replies through showPriceList, which fills moneyTypes. The adapter's
 * selection callback updates selectedIndex and the labels, and onClick uses both to build the
 * order.
 */
package com.valbelor.app.timecard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SpaceItemDecoration;
import com.valbelor.app.timecard.adapter.NewTimeCardMoneyTypeAdapter;
import com.valbelor.app.timecard.model.NewTimeCardMoneyType;
import com.valbelor.app.timecard.model.TimeCardBean;
import com.valbelor.app.timecard.presenter.TimeCardChargePresenter;
import com.valbelor.app.timecard.presenter.TimeCardChargeRequester;
import com.valbelor.app.timecard.view.TimeCardPriceView;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeCardChargeActivity extends BaseActivity implements TimeCardPriceView {
    @Bind(R.id.card_titie)
    TextView card_titie;
    @Bind(R.id.tv_my_time_card_icon)
    ImageView tv_my_time_card_icon;
    @Bind(R.id.tv_mycard_bind_time)
    TextView tv_mycard_bind_time;
    @Bind(R.id.tv_my_time_card_price)
    TextView tv_my_time_card_price;
    @Bind(R.id.timecard_price_recycleview)
    RecyclerView timecard_price_recycleview;
    @Bind(R.id.btn_time_card_buy_confirm)
    Button btn_time_card_buy_confirm;

    private TimeCardBean cardInfo;
    private TimeCardChargeRequester presenter;
    private List<NewTimeCardMoneyType> moneyTypes;
    private NewTimeCardMoneyTypeAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Index into moneyTypes of the chosen price; it starts at 0 to match the first option being
     * checked in showPriceList.
     */
    private int selectedIndex = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_timecardcharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        presenter = new TimeCardChargePresenter(this);
        loadCardInfo();
        bindCardInfo();
    }

    private void initViews() {
        setTitle("续卡");
        // Three columns by default; showPriceList narrows this when fewer options arrive.
        layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        timecard_price_recycleview.setHasFixedSize(true);
        timecard_price_recycleview.setLayoutManager(layoutManager);
        int space = DisplayUtils.pxToDp(20f);
        timecard_price_recycleview.addItemDecoration(new SpaceItemDecoration(3, space, false));
        // The adapter starts empty, and its items arrive later through showPriceList.
        adapter = new NewTimeCardMoneyTypeAdapter(getActivity(), new ArrayList<>(), new NewTimeCardMoneyTypeAdapter.OnMoneyTypeSelectedListener() {
            @Override
            public void onSelected(int index) {
                // The selection is read back from moneyTypes, so this callback relies on
                // showPriceList having filled it first.
                selectedIndex = index;
                tv_mycard_bind_time.setText(moneyTypes.get(selectedIndex).getPriceName());
                // The "" prefix converts the price to a String before it is passed to setText.
                tv_my_time_card_price.setText("" + moneyTypes.get(selectedIndex).getPrice());
            }
        });
        timecard_price_recycleview.setAdapter(adapter);

    }

    private void bindCardInfo() {
        // Price options are requested with the card's timeCardId, and the reply arrives in
        // showPriceList.
        presenter.fetchMoneyTypes(cardInfo.getTimeCardId() + "");
        String titles = cardInfo.getTitle();
        try {
            // The shown title drops everything from the first ASCII or full-width opening
            // parenthesis onward. For example, "Gold(12 months)" becomes "Gold". When both kinds
            // appear, the ASCII "(" wins. Titles without either are shown whole, and any exception
            // falls back to the full title.
            if (!TextUtils.isEmpty(cardInfo.getTitle()) && (cardInfo.getTitle().contains("(") || cardInfo.getTitle().contains("（"))) {
                if (cardInfo.getTitle().contains("(")) {
                    titles = cardInfo.getTitle().substring(0, cardInfo.getTitle().indexOf("("));
                } else {
                    titles = cardInfo.getTitle().substring(0, cardInfo.getTitle().indexOf("（"));
                }
            }
        } catch (Exception ex) {
            titles = cardInfo.getTitle();
        }
        card_titie.setText(titles);
        // The icon is loaded into the ImageView itself, while backImg is loaded separately and set
        // as its background, so both layers show.
        ImageLoader.loadSquareNoAnimation(cardInfo.getIcon(), tv_my_time_card_icon);
        ImageLoader.loadAvatarInto(cardInfo.backImg, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                tv_my_time_card_icon.setBackgroundDrawable(new BitmapDrawable(getResources(), resource));
            }
        });
    }

    @OnClick({R.id.btn_time_card_buy_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_time_card_buy_confirm:
                // Ordering is skipped when no price list has arrived or selectedIndex lies outside
                // it.
                if (moneyTypes != null && moneyTypes.size() > selectedIndex) {
                    NewTimeCardMoneyType priceInfo = moneyTypes.get(selectedIndex);
                    // The order uses the card's cardId, not the timeCardId used to fetch prices,
                    // together with the chosen option's priceId and monthNum.
                    presenter.createChargeOrder(AppUtils.getToken2(), String.valueOf(cardInfo.getCardId()), priceInfo.getPriceId() + "", priceInfo.getMonthNum());
                }
                break;
        }
    }

    private void loadCardInfo() {
        // The extra must be present, because bindCardInfo dereferences cardInfo right after this.
        this.cardInfo = (TimeCardBean) getIntent().getSerializableExtra("mycardinfo");
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showPriceList(List<NewTimeCardMoneyType> priceList) {
        // On the first reply, moneyTypes becomes the presenter's list object itself. Later replies
        // replace its contents in place.
        if (moneyTypes == null) {
            moneyTypes = priceList;
        } else {
            moneyTypes.clear();
            moneyTypes.addAll(priceList);
        }
        // With at least one option, the first is shown and marked checked, matching the initial
        // selectedIndex of 0. An empty list leaves the previous labels in place.
        if (priceList.size() > 0) {
            tv_mycard_bind_time.setText(moneyTypes.get(0).getPriceName());
            tv_my_time_card_price.setText("" + moneyTypes.get(0).getPrice());
            priceList.get(0).setChecked(true);
        }
        // The column count follows the option count, capped at 3: 0 or 1 option gives 1 column, 2
        // give 2, and 3 or more give 3.
        if (priceList.size() < 2) {
            layoutManager.setSpanCount(1);
        } else if (priceList.size() < 3) {
            layoutManager.setSpanCount(2);
        } else {
            layoutManager.setSpanCount(3);
        }
        adapter.updateItems(priceList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pass a successful result of request 1 back to the caller
        if(requestCode==1&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
