/*
 * Shows one tab per time card type so the user can buy a card for themselves or send it to a
 * friend, and reacts to an earlier order that is still unpaid. initViews creates the presenter,
 * registers a refresh receiver and reads the wanted type and card ids from the activity intent,
 * then asks the presenter for the types; showTimeCardTypes builds the pages. Each loadData asks
 * for the last order, and showLastOrder shows a payment dialog when it is unpaid. On confirm, a
 * purchase for oneself (sendType "1") goes straight to BindTimeCardActivity, while a gift
 * (sendType "2") first creates an order whose code returns in showOrderCode. sendType, sendName
 * and sendPhone are shared state, changed by the friend-picker result and by the refresh
 * broadcast.
 */
package com.valbelor.app.timecard.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.dialog.DialogManager;
import com.valbelor.app.dialog.model.DialogParams;
import com.valbelor.app.dialog2.PaymentDialog;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.util.DateUtil;
import com.valbelor.app.util.DateUtils;
import com.valbelor.app.konami.model.GoTimeCardEntity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.timecard.activity.BindTimeCardActivity;
import com.valbelor.app.timecard.activity.SendCardActivity;
import com.valbelor.app.timecard.activity.TimeCardPackageActivity;
import com.valbelor.app.timecard.adapter.NewTimeCardPagerAdapter;
import com.valbelor.app.timecard.model.LastTimeCardInfo;
import com.valbelor.app.timecard.model.NewTimeCardOrderCodeInfo;
import com.valbelor.app.timecard.model.TimeCardInfoBean;
import com.valbelor.app.timecard.model.TimeCardType;
import com.valbelor.app.timecard.presenter.TimeCardOrderPresenter;
import com.valbelor.app.timecard.view.TimeCardTypeView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.valbelor.framework.utils.log.LogUtils;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.scrolllayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeCardFragment extends BaseTabOptionFragment implements TimeCardTypeView {
    /**
     * Created in initViews; every fetch and order call goes through it, and its replies come back
     * through the TimeCardTypeView callbacks below.
     */
    private TimeCardOrderPresenter presenter;
    @Bind(R.id.btn_new_timecard_confirm)
    Button btnNewTimecardConfirm;
    @Bind(R.id.tv_beauty_yourself)
    TextView tvBeautyYourself;
    @Bind(R.id.tv_card_friend_name_or_phone)
    TextView tvCardFriendNameOrPhone;
    @Bind(R.id.lin_send_friend)
    LinearLayout linSendFriend;
    /**
     * Type id taken from the launching intent; showTimeCardTypes opens the tab whose numeric type
     * id, as text, equals it.
     */
    private String typeId;
    /**
     * Passed unchanged into every TimeCardPageFragment made in showTimeCardTypes.
     */
    private String cardId;//活动的时光卡id
    /**
     * "1" means buying for oneself and "2" means sending to a friend; onClick and showOrderCode
     * branch on it. A refresh broadcast or result code 2 sets it back to "1".
     */
    private String sendType = "1";
    /**
     * Stays null until showTimeCardTypes runs, so a confirm click before the types arrive does
     * nothing.
     */
    private NewTimeCardPagerAdapter pagerAdapter;
    /**
     * sendName and sendPhone come from the friend picker's result; the name is shown when it is
     * not empty, otherwise the phone.
     */
    private String sendName;
    private String sendPhone;
    /**
     * Card info of the last order, stored by showLastOrder and read later inside its dialog
     * callback.
     */
    private TimeCardInfoBean timeCardInfo;
    /**
     * Built by the current page on confirm and kept, because showOrderCode adds order fields to
     * this same map.
     */
    private Map<String, String> params;
    /**
     * Set after a login started from the menu succeeds; the next showLastOrder consumes it once to
     * open the card package.
     */
    private boolean openPackageOnLastInfo;

    @Bind(R.id.scrollableLayout)
    ScrollableLayout mScrollLayout;
    @Bind(R.id.tab_time_card)
    TabLayout tabTimeCard;
    @Bind(R.id.vp_timecard)
    ViewPager vpTimecard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_timecard;
    }

    @Override
    protected void initViews(View v) {
        setTitle("");
        // By default, back closes the host activity.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Inside MainTabActivity this listener replaces the one above, so back sends a broadcast
        // instead of finishing the host.
        if (getActivity() instanceof MainTabActivity) {
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("");
                    getActivity().sendBroadcast(intent);
                }
            });
        }
        // The presenter must exist before readIntentEntity, which calls it.
        presenter = new TimeCardOrderPresenter(this);
        // Registered here and unregistered in onDestroy.
        registerRefreshReceiver();
        readIntentEntity();
    }
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valbelor.app.refresh.time_card_fragment");
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * Resets the recipient to the user: sendType returns to "1" and the friend label is hidden,
     * the same as result code 2 in handleActivityResult.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendType = "1";
            tvBeautyYourself.setText("");
            tvCardFriendNameOrPhone.setVisibility(View.GONE);
        }
    };

    private void readIntentEntity() {
        // Without this extra, typeId and cardId stay null, so the first tab is selected and the
        // pages get a null cardId.
        GoTimeCardEntity intentEntity = (GoTimeCardEntity) getActivity().getIntent().getSerializableExtra("intentEntity");
        if (intentEntity != null) {
            typeId = intentEntity.getTypeId();
            cardId = intentEntity.getCardId();
        }
        // Types are fetched whether or not the extra was present.
        presenter.fetchTimeCardTypes();
    }

    @Override
    protected void loadData() {
        // 每次显示时查看上一笔时光卡订单：未支付时弹出提醒
        if (!LoginGuard.getInstance().isVisitor()) {
            // Visitors are skipped, so no unpaid-order dialog appears for them.
            presenter.fetchLastTimeCard(AppUtils.getToken2());
        }
    }

    //===========================================Event===================================================
    @OnClick({R.id.btn_new_timecard_confirm, R.id.lin_send_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new_timecard_confirm:
                // A visitor is sent to login and nothing about the order is kept, so confirm has
                // to be tapped again afterwards.
                if (LoginGuard.getInstance().isVisitor()) {
                    LoginGuard.getInstance().startLoginActivity(getActivity());
                    return;
                }
                if(pagerAdapter != null){
                    TimeCardPageFragment item = pagerAdapter.getCurrentFragment();
                    // The current page's checkbox must be ticked; otherwise a toast asks for it
                    // and nothing else happens.
                    if (!item.cbxChecked) {
                        ToastUtils.show("请先同意时光卡使用规则");
                        return;
                    }
                    // Kept in the field because showOrderCode extends this map once the gift order
                    // is created.
                    params = item.buildParams();

                    String timeCardPriceId = params.get("timeCardPriceId");
                    LogUtils.debug("timeCardPriceId---" + timeCardPriceId);
                    // A gift asks the presenter to create an order, and the reply arrives in
                    // showOrderCode. An own purchase adds "type"="1" and opens
                    // BindTimeCardActivity with no order created here. Any other sendType value
                    // does nothing.
                    if (sendType.equals("2")) {//送好友
                        presenter.createOrder(AppUtils.getToken2(), sendType, timeCardPriceId, sendName, sendPhone);
                    } else if (sendType.equals("1")) {//本人购买
                        params.put("type", sendType);
                        // The cast requires buildParams to return a HashMap; any other Map type
                        // throws ClassCastException here.
                        ActivityNavigator.startActivityWithExtras(getActivity(), BindTimeCardActivity.class, (HashMap<String, String>) params);
                    }
                }
                break;
            case R.id.lin_send_friend:
                Intent intent = new Intent(getContext(), SendCardActivity.class);
                // Request code 1 is used, but handleActivityResult reads the picked friend by
                // result code 1 (or the reset by code 2) without checking the request code.
                startActivityForResult(intent, 1);
                break;
        }
    }

    //===========================================CallBack===================================================

    @Override
    public void showTimeCardTypes(List<TimeCardType> list) {
        pagerAdapter = new NewTimeCardPagerAdapter(getChildFragmentManager());
        // Example: types with ids 5, 8 and 11 and typeId "8" give restoreItem 1; with no match it
        // stays 0.
        int restoreItem = 0;
        for (int i = 0; i < list.size(); i++) {
            tabTimeCard.addTab(tabTimeCard.newTab().setText(list.get(i).getTypeName()));
            int materielPlanId = list.get(i).getTypeId();
            TimeCardPageFragment fragment = TimeCardPageFragment.newInstance(materielPlanId,cardId);
            pagerAdapter.addFragment(fragment, list.get(i).getTypeName());
            if (String.valueOf(materielPlanId).equals(typeId)) {
                restoreItem = i;
            }
        }
        // Each page switch points the ScrollableLayout at the newly selected page, so scrolling
        // follows the visible page.
        vpTimecard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                TimeCardPageFragment item = (TimeCardPageFragment) pagerAdapter.getItem(position);
                mScrollLayout.getHelper().setCurrentScrollableContainer(item);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate them.
        vpTimecard.setOffscreenPageLimit(3);
        vpTimecard.setAdapter(pagerAdapter);
        // The container is set explicitly because setCurrentItem on the page already shown
        // (restoreItem 0) does not call onPageSelected.
        TimeCardPageFragment fragment = (TimeCardPageFragment) pagerAdapter.getItem(restoreItem);
        mScrollLayout.getHelper().setCurrentScrollableContainer(fragment);
        // The ViewPager is linked before setCurrentItem, so the tab strip follows the move to
        // restoreItem.
        tabTimeCard.setupWithViewPager(vpTimecard);
        vpTimecard.setCurrentItem(restoreItem);

    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_timecard;
    }

    @Override
    public Toolbar.OnMenuItemClickListener getMenuItemClickListener() {
        return new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //跳转到时光卡包页面
                if (!LoginGuard.getInstance().isVisitor()) {
                    ActivityNavigator.startActivity(getActivity(), TimeCardPackageActivity.class);
                } else {
                    LoginGuard.getInstance().startLoginForResult(getActivity(), LoginGuard.LOGIN_FOR_RESULT_REQUEST_CODE);
                }
                // Returns false, so the menu click is reported as not consumed.
                return false;
            }
        };
    }

    @Override
    public void showOrderCode(NewTimeCardOrderCodeInfo info) {
        // The branch uses sendType at the time of the reply. "1" adds the order code, description
        // and id to params and opens BindTimeCardActivity; anything else opens the pay page as a
        // gift order.
        if (sendType.equals("1")) {
            params.put("orderCode", info.getOrderCode());
            params.put("desc", info.getDesc());
            params.put("orderId", String.valueOf(info.getOrderId()));
            ActivityNavigator.startActivityWithExtras(getActivity(), BindTimeCardActivity.class, (HashMap<String, String>) params);
        } else {
            ProductPayEntity productPayEntity = new ProductPayEntity();
            productPayEntity.setOrderInfoCode(info.getOrderCode());
            productPayEntity.setTotalPrice(info.getPrice());
            productPayEntity.setOrderType(ORDER_TYPE.SEND_TIME_CARD_ORDER);
            List<String> tempList = new ArrayList<String>();
            tempList.add(info.getDesc());
            productPayEntity.setProductList(tempList);
            Intent intent = new Intent(getContext(), BaseOrderPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ProductPayEntity", productPayEntity);
            intent.putExtra("bundle", bundle);
            intent.putExtra("backImg", info.getBackImg());
            intent.putExtra("picUrl", info.getIcon());
            startActivity(intent);
        }
    }

    @Override
    public void showLastOrder(final LastTimeCardInfo lastInfo) {
        // Stored before the unpaid check, so the dialog callbacks below read the info from this
        // reply.
        timeCardInfo = lastInfo.getTimeCardInfo();
        // Only isNoPay 2 shows the dialog. Any other value skips it, but the pending package jump
        // below still runs.
        if (lastInfo.getIsNoPay() == 2) {
            DialogParams dialogParams = new DialogParams();
            dialogParams.type = DialogParams.DialogType.TYPEPAYMENT;
            dialogParams.iconRes = R.drawable.ic_payment_notice;
            dialogParams.title = "温馨提示";
            dialogParams.leftText = "取消订单";
            dialogParams.rightText = "去支付";
            // The dialog can't be dismissed, so the user has to choose one of its two actions.
            dialogParams.cancelable = false;
            String time = "";
            int timeLong = (int) DateUtils.dateDiffMillis(DateUtils.currentDateTime(), lastInfo.getEndTime());
            // The countdown text is filled in only when the difference between now and the end
            // time is positive.
            if (timeLong > 0) {
                time = DateUtil.formatCountdown(lastInfo.getEndTime());
            }
            dialogParams.content = "您有一个时光卡未付款，请在" + time + "内完成支付";
            // The cast requires the host activity to be a BaseActivity.
            DialogManager.getInstance().showCommonDialog((BaseActivity) getActivity(), dialogParams, new PaymentDialog.PaymentListener() {
                @Override
                public void onConfirm() {
                    // Cancels the order through the presenter; a successful cancel is reported in
                    // onEmpty.
                    presenter.cancelOrder(AppUtils.getToken2());
                }

                @Override
                public void onCancel() {
                    // The last order's type picks the follow-up. 1 opens binding, 2 pays a
                    // purchase as SEND_TIME_CARD_ORDER, and 3 pays a recharge as CHARGE_TIME_CARD.
                    // Any other value does nothing.
                    int result = lastInfo.getType();
                    if (result == 1) {//绑定时光卡
                        ActivityNavigator.startActivity(getActivity(), BindTimeCardActivity.class);
                    } else if (result == 2) {//购买时光卡
                        ProductPayEntity productPayEntity = new ProductPayEntity();
                        productPayEntity.setOrderInfoCode(timeCardInfo.getOrderCode());
                        productPayEntity.setTotalPrice(timeCardInfo.getPrice());
                        productPayEntity.setOrderType(ORDER_TYPE.SEND_TIME_CARD_ORDER);
                        List<String> tempList = new ArrayList<String>();
                        tempList.add(timeCardInfo.getDesc());
                        productPayEntity.setProductList(tempList);
                        Intent intent = new Intent(getActivity(), BaseOrderPayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ProductPayEntity", productPayEntity);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("picUrl", lastInfo.getTimeCardInfo().getIcon());
                        intent.putExtra("backImg", lastInfo.getTimeCardInfo().getBackImg());
                        startActivity(intent);
                    } else if (result == 3) {//充值
                        ProductPayEntity productPayEntity = new ProductPayEntity();
                        productPayEntity.setOrderInfoCode(timeCardInfo.getOrderCode());
                        productPayEntity.setTotalPrice(timeCardInfo.getPrice());
                        productPayEntity.setOrderType(ORDER_TYPE.CHARGE_TIME_CARD);
                        List<String> tempList = new ArrayList<String>();
                        tempList.add(timeCardInfo.getDesc());
                        productPayEntity.setProductList(tempList);
                        Intent intent = new Intent(getActivity(), BaseOrderPayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ProductPayEntity", productPayEntity);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("picUrl", lastInfo.getTimeCardInfo().getIcon());
                        intent.putExtra("backImg", lastInfo.getTimeCardInfo().getBackImg());
                        // Request code 3 lets a RESULT_OK return from payment open the card
                        // package in handleActivityResult.
                        startActivityForResult(intent, 3);

                    }
                }
            });
        }
        if(openPackageOnLastInfo){
            // Cleared before navigating, so the package opens once per login.
            openPackageOnLastInfo = false;
            ActivityNavigator.startActivity(getActivity(),TimeCardPackageActivity.class);
        }
    }

    @Override
    public void onEmpty() {//取消订单成功回调
        LogUtils.debug("------------成功删除订单------------");
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Result codes 1 and 2 are checked before any request code. Example: a friend with an
        // empty name and phone "123" shows "123".
        if (resultCode == 1 && data != null) {
            sendType = "2";
            sendName = data.getStringExtra("sendName");
            sendPhone = data.getStringExtra("sendPhone");
            tvBeautyYourself.setText("");
            tvCardFriendNameOrPhone.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(sendName)) {
                tvCardFriendNameOrPhone.setText(sendName);
            } else {
                tvCardFriendNameOrPhone.setText(sendPhone);
            }
        } else if (resultCode == 2) {
            sendType = "1";
            tvBeautyYourself.setText("");
            tvCardFriendNameOrPhone.setVisibility(View.GONE);

        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Reached after a recharge payment started with request code 3 returns RESULT_OK.
            startActivity(new Intent(getActivity(), TimeCardPackageActivity.class));
        } else if (requestCode == LoginGuard.LOGIN_REQUEST_CODE && !LoginGuard.getInstance().isVisitor()) {
        } else if (requestCode == LoginGuard.LOGIN_FOR_RESULT_REQUEST_CODE) {
            if (!LoginGuard.getInstance().isVisitor()) {
                // Only a successful login sets the flag; the jump waits for the next
                // showLastOrder.
                openPackageOnLastInfo = true;
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if(refreshReceiver != null){
            // Pairs with the registration in initViews.
            unregisterReceiver(refreshReceiver);
        }
    }
}
