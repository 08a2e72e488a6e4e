/*
 * Renders one seckill list item and handles taps on its action button. setData loads the picture,
 * title and prices, then calls refreshButtonState. From the item's start and end times and its
 * stock, that method picks the button's look and height and a buttonState code. onClickSeckill
 * reads that code to open a detail screen, add or cancel a reminder, or start an order. Reminder
 * and order requests go through SeckillRepository wrapped in a LoadingObserver, and their success
 * callbacks update the button and the entity's remind flag. seckillType picks the LIFE or MEDICAL
 * product codes, requests and screens, and the fragment supplies the activity and the strings.
 */
package com.valbelor.app.homebeauty.seckill.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.util.DateUtil;
import com.valbelor.app.util.DateUtils;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.homebeauty.seckill.activity.SeckillDetailActivity;
import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.homebeauty.seckill.dialog.SeckillDialogs;
import com.valbelor.app.homebeauty.seckill.fragment.SeckillListFragment;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.app.homebeauty.seckill.model.SeckillState;
import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.medicalcom.activity.MedicalDetailSeckillActivity;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.activity.SeckillOrderCheckActivity;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.order.lifebeautyorder.model.SpuBean;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalSeckillOrderCheckActivity;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class SeckillViewHolder extends BaseViewHolder<SeckillEntity> {
    /**
     * Key under which the bound entity is put into the Bundle handed to the detail screen when
     * buttonState is 1.
     */
    public static final String SECKILL_ITEM_ENTITY_KEY = "seckillItemEntity";
    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price_original)
    TextView tvPriceOriginal;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_product_state)
    Button btnSeckillOrdering;
    @Bind(R.id.tv_seckill_inventory)
    TextView tvSeckillInventory;

    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.text_sold_out)
    TextView text_sold_out;
    /**
     * Fixed for the life of the holder; it picks the product type code, which detail request runs
     * and which screen opens.
     */
    private final SeckillType seckillType;

    /**
     * The entity from the last setData. Click handlers and network callbacks read it and change
     * its remind flag, so setData must run before any click.
     */
    SeckillEntity seckillEntity;
    // 1: open detail, 2: set reminder, 3: cancel reminder, 4: place order
    private int buttonState = 0;
    String tag;
    SeckillListFragment fragment;
    /**
     * The button's natural size, taken in the constructor before any layout pass.
     */
    int measuredButtonWidth;
    int measuredButtonHeight;

    public SeckillViewHolder(SeckillListFragment context, ViewGroup parent, SeckillType seckillType, String tag) {
        super(parent, R.layout.seckils_fragments);
        // Must run before the lines below, which use the bound views.
        ButterKnife.bind(this, itemView);
        this.seckillType = seckillType;
        // Draws the original price with a strike-through line, to set it apart from the sale
        // price.
        tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.tag=tag;
        this.fragment=context;

        // UNSPECIFIED specs let each view report the size it wants for its current content, so
        // getMeasuredWidth and getMeasuredHeight give real values before the item is laid out.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        tvSeckillInventory.measure(w,h);
        btnSeckillOrdering.measure(w,h);
        measuredButtonWidth = btnSeckillOrdering.getMeasuredWidth();
        measuredButtonHeight = btnSeckillOrdering.getMeasuredHeight();
    }
    @Override
    public void setData(SeckillEntity data) {
        super.setData(data);
        this.seckillEntity = data;
        ImageLoader.loadSquareNoAnimation(data.getShowPic(), ivPicture);
        int firstIndex = data.getShowTitle().indexOf("");
        int tailIndex = data.getShowTitle().indexOf("");
        if(firstIndex!=-1&&tailIndex!=-1&&tailIndex>firstIndex){
            String tagTitle = data.getShowTitle().substring(firstIndex,tailIndex+1);
            Logger2.log("-----------bold----"+tagTitle);
            String realTitle = data.getShowTitle().substring(tailIndex+1);
            tvTitle.setText(Html.fromHtml("<font><b><b>"+tagTitle+"</b></b></font>"+realTitle));
        }else{
            // In this branch the full title goes through Html.fromHtml, so markup inside it is
            // rendered, not shown as text.
            tvTitle.setText(Html.fromHtml(data.getShowTitle()));
        }


        float secSkillPrice = data.getSecSkillPrice();
        // A sale price of exactly zero leaves tvPrice empty, and the empty text also skips the
        // span step below.
        if (0.0f != secSkillPrice){
            DecimalFormat df = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            // The float goes through its string form into a Double before formatting; for example
            // 99.5f becomes "99.50".
            String strLifePrice = df.format(Double.valueOf("" + secSkillPrice));
            tvPrice.setText("" + strLifePrice);

        }else {
            tvPrice.setText("");
        }
        // The span is built on the text just set, so it always matches what tvPrice shows.
        String realPrice = tvPrice.getText().toString();
        if (realPrice.length() >0) {

            Spannable sp = new SpannableString(realPrice);
            // AbsoluteSizeSpan(48) sets a size of 48 pixels. For "128.00" (length 6) the span
            // covers indexes 1 to 3, that is "28". The first character and the last three
            // characters ".00" keep the normal size.
            sp.setSpan(new AbsoluteSizeSpan(48), 1, realPrice.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(sp);
        }

        DecimalFormat df = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // The original price is always formatted the same way; a price of 0 shows as "0.00".
        String strLifePriceOriginal = df.format(Double.valueOf("" + data.getPrice()));
        tvPriceOriginal.setText("" + strLifePriceOriginal);


        // Runs on every bind, so a recycled holder takes on the new item's state and does not keep
        // the old item's button.
        refreshButtonState(data);
    }

    /**
     * Derives the item's phase from its start and end times. IN_PROGRESS splits on remaining
     * stock, WILL_BEGIN splits on the remind flag, and FINISHED gives a button that only opens the
     * detail screen. Each branch sets the background, height and buttonState together. If the
     * phase is none of these three values, the views and buttonState stay as they were.
     */
    private void refreshButtonState(SeckillEntity data) {
        SeckillState e = DateUtil.getSeckillState(data.getStartTime(), data.getEndTime());
        if (e == SeckillState.IN_PROGRESS) {
            btnSeckillOrdering.setVisibility(View.VISIBLE);
            // Zero or negative stock counts as sold out. The button switches to opening the detail
            // screen (state 1) at 32dp, inventory and progress are hidden, and the sold-out label
            // is shown.
            if (data.getNum() <= 0){
                btnSeckillOrdering.setBackgroundResource(R.drawable.ic_seckill_golooks);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnSeckillOrdering.getLayoutParams();
                lp.height = DisplayUtils.dpToPx(32);
                btnSeckillOrdering.setLayoutParams(lp);
                buttonState = 1;
                tvSeckillInventory.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                text_sold_out.setVisibility(View.VISIBLE);
            }else {
                tvSeckillInventory.setVisibility(View.VISIBLE);
                btnSeckillOrdering.setVisibility(View.VISIBLE);
                buttonState = 4;
                btnSeckillOrdering.setBackgroundResource(R.drawable.btn_order_qiang);
                // Shows the number still available.
                tvSeckillInventory.setText("" + data.getNum() + "");
                progress.setVisibility(View.VISIBLE);
                // The bar's range is remaining plus sold, and its fill is the sold count; for
                // example num 30 and sold 70 give 70 of 100.
                progress.setMax(data.getNum()+data.getSoldNumber());
                progress.setProgress(data.getSoldNumber());
                text_sold_out.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnSeckillOrdering.getLayoutParams();
                lp.height = DisplayUtils.dpToPx(40);
                btnSeckillOrdering.setLayoutParams(lp);
            }
        } else if (e == SeckillState.WILL_BEGIN) {
            btnSeckillOrdering.setVisibility(View.VISIBLE);
            tvSeckillInventory.setVisibility(View.VISIBLE);
            int i = data.getNum();
            // Before the start this shows the total quantity, remaining plus sold; for example 30
            // + 70 shows "100".
            tvSeckillInventory.setText("" + (data.getNum() + data.getSoldNumber()) + "");
            // remind 0 means no reminder is set yet, so the button offers one (state 2, 40dp). Any
            // other value shows the reminded look at 34dp with cancel behaviour (state 3).
            if (data.getRemind() == 0){
                btnSeckillOrdering.setVisibility(View.VISIBLE);
                btnSeckillOrdering.setBackgroundResource(R.drawable.ic_remind);
                buttonState = 2;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnSeckillOrdering.getLayoutParams();
                lp.height = DisplayUtils.dpToPx(40);
                btnSeckillOrdering.setLayoutParams(lp);
            }else {

                btnSeckillOrdering.setVisibility(View.VISIBLE);
                btnSeckillOrdering.setBackgroundResource(R.drawable.ic_remends);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnSeckillOrdering.getLayoutParams();
                lp.height = DisplayUtils.dpToPx(34);
                btnSeckillOrdering.setLayoutParams(lp);
                buttonState = 3;
            }
            progress.setVisibility(View.GONE);
            int textWidth = tvSeckillInventory.getMeasuredWidth();
            int offset = (measuredButtonWidth - textWidth)/2;
            text_sold_out.setVisibility(View.GONE);
        } else if (e == SeckillState.FINISHED) {
            // The button's visibility is not set in this branch, so it keeps whatever visibility
            // it already had.
            btnSeckillOrdering.setBackgroundResource(R.drawable.ic_seckill_golooks);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnSeckillOrdering.getLayoutParams();
            lp.height = DisplayUtils.dpToPx(30);
            btnSeckillOrdering.setLayoutParams(lp);
            buttonState = 1;
            tvSeckillInventory.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            text_sold_out.setVisibility(View.GONE);
        }
    }

    /**
     * Reached through the binder's debouncing listener. It acts on the buttonState left by the
     * last refresh or callback; state 0, before any refresh, matches no case and does nothing.
     */
    @OnClick(R.id.btn_product_state)
    public void onClickSeckill(){
        switch (buttonState){
            case 4:
                // A visitor is sent to login and the order stops; the user must tap again after
                // logging in.
                if (LoginGuard.getInstance().isVisitor()){
                    LoginGuard.getInstance().startLoginActivity(fragment.getActivity());
                    return;
                }

                //判断是否抢光了
                if(seckillEntity.getNum() <= 0) {
                    SeckillDialogs.show(getContext(), "", fragment.getString(R.string.context_null), 1);
                    text_sold_out.setVisibility(View.VISIBLE);
                    return;
                }

                String time = seckillEntity.getEndTime();
                String curTime = DateUtils.currentDateTime();
                // When compareDateTimes returns 1 for the current time against the end time, the
                // end dialog is shown. Any other result carries on to the order.
                if (DateUtils.compareDateTimes(curTime, time) == 1) {
                    SeckillDialogs.show(getContext(), "", fragment.getString(R.string.context_end), 1);
                    return;
                }

                // Only LIFE and MEDICAL start a request; any other type does nothing.
                if (seckillType == SeckillType.LIFE){
                    orderLifeSeckill();
                }else if (seckillType == SeckillType.MEDICAL){
                    orderMedicalSeckill();
                }
                break;
            case 2:
                if(LoginGuard.getInstance().isVisitor()){
                    LoginGuard.getInstance().startLoginActivity(fragment.getActivity());
                }else{
                    // Product type code sent with the reminder: "30" for LIFE and by default, "31"
                    // for MEDICAL.
                    String productType = "30";
                    if (seckillType == SeckillType.LIFE)
                        productType = "30";
                    else if (seckillType == SeckillType.MEDICAL)
                        productType = "31";
                    remindSeckill(productType);
                }
                break;
            // Unlike case 2, cancelling has no visitor check before the request.
            case 3:
                String productType = "30";
                if (seckillType == SeckillType.LIFE)
                    productType = "30";
                else if (seckillType == SeckillType.MEDICAL)
                    productType = "31";
                cancelRemindSeckill(productType);
                break;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putParcelable(SECKILL_ITEM_ENTITY_KEY, seckillEntity);
                Map<String,Object> extras = new HashMap<String,Object>();
                extras.put("bundle", bundle);
                // Both ids are passed as strings; the kill id goes under the key that
                // SeckillDetailActivity declares.
                extras.put("id", String.valueOf(seckillEntity.getId()));
                extras.put(SeckillDetailActivity.indexExtraKey,seckillEntity.getKillId());
                extras.put("seckillType", "1");
                // MEDICAL opens its detail screen with the full extras map, where seckillType "2"
                // replaces "1". Other types open KonamiCosmetologyDetailActivity with only the
                // product id in a Bundle.
                if (seckillType == SeckillType.MEDICAL){
                    extras.put("seckillType", "2");
                    ActivityNavigator.startActivityWithExtras(fragment.getActivity(), MedicalDetailSeckillActivity.class, extras);
                }else {
                    Bundle data = new Bundle();
                    data.putString("id", String.valueOf(seckillEntity.getId()));
                    ActivityNavigator.startActivityWithBundle(getContext(), KonamiCosmetologyDetailActivity.class,data);
                }
                break;
        }
    }

    /**
     * Sends the reminder through queryStatus with the kill id and product type; LoadingObserver
     * wraps the callback with the context. onFailure does nothing, so on failure the button stays
     * in state 2.
     */
    private void remindSeckill(String productType) {
        ResultCallback remindCallback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The dialog text depends on the seconds left until the start. At 180 or more a
                // fixed message is shown. Below that, 125 gives (125 − 5) / 60 = 2 minutes and 125
                // % 60 = 5 seconds. Under a minute, for example 45, only the seconds are shown.
                int time = DateUtil.secondsUntil(seckillEntity.getStartTime());
                if(180<=time){
                    SeckillDialogs.show(fragment.getActivity(), fragment.getString(R.string.title_ok), fragment.getString(R.string.context),0);
                }else{
                    if((time-time%60)/60>0){
                        SeckillDialogs.show(getContext(), fragment.getString(R.string.title_ok), fragment.getString(R.string.context_start)+
                                (time-time%60)/60+""+time%60+""+fragment.getString(R.string.context_please_miss_it),0);
                    }else{
                        SeckillDialogs.show(fragment.getActivity(), fragment.getString(R.string.title_ok), fragment.getString(R.string.context_start)+time+""+fragment.getString(R.string.context_please_miss_it),0);
                    }
                }

                // The button switches only when the response text parses as true (Boolean.valueOf
                // ignores case). The remind flag is set to 1 in every success, so a later setData
                // shows the reminded state.
                if (Boolean.valueOf(data)){
                    btnSeckillOrdering.setVisibility(View.VISIBLE);
                    btnSeckillOrdering.setBackgroundResource(R.drawable.ic_remends);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnSeckillOrdering.getLayoutParams();
                    lp.height = DisplayUtils.dpToPx(34);
                    btnSeckillOrdering.setLayoutParams(lp);
                    buttonState = 3;
                }
                seckillEntity.setRemind(1);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        SeckillRepository.buildUserAgent().queryStatus(new LoadingObserver(remindCallback,getContext()), String.valueOf(seckillEntity.getKillId()),productType);
    }
    /**
     * Mirrors remindSeckill through cancelOrder. Every success shows the cancel dialog. A true
     * response resets the button to state 2 at 40dp, and the remind flag is cleared either way.
     */
    private void cancelRemindSeckill(String productType) {

        ResultCallback remindCallback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                SeckillDialogs.show(getContext(),fragment.getString(R.string.title_cancle), fragment.getString(R.string.context_cancle),0);
                if (Boolean.valueOf(data)){
                    btnSeckillOrdering.setVisibility(View.VISIBLE);
                    btnSeckillOrdering.setBackgroundResource(R.drawable.ic_remind);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnSeckillOrdering.getLayoutParams();
                    lp.height = DisplayUtils.dpToPx(40);
                    btnSeckillOrdering.setLayoutParams(lp);
                    buttonState = 2;
                }
                seckillEntity.setRemind(0);
            }
            @Override
            public void onFailure(Throwable e) {
            }
        };
        SeckillRepository.buildUserAgent().cancelOrder(new LoadingObserver(remindCallback,getContext()), String.valueOf(seckillEntity.getKillId()),productType);
    }
    /**
     * Fetches the medical product detail by kill id. A null detail or an empty SPU list shows a
     * toast and stops. The first SPU's own times are checked again: only IN_PROGRESS acts, and any
     * other phase ends with nothing shown. Failures are ignored.
     */
    private void orderMedicalSeckill() {
        ResultCallback medicalCallback = new ResultCallback<ProductDetail>() {
            @Override
            public void onSuccess(ProductDetail productDetail) {
                if (productDetail==null || productDetail.getSpu() == null || productDetail.getSpu().size() == 0){
                    ToastUtils.show("");
                    return;
                }
                SpuBean spuBean = productDetail.getSpu().get(0);
                SeckillState state = DateUtil.getSeckillState(spuBean.getStartTime(), spuBean.getEndTime());
                if (state == SeckillState.IN_PROGRESS) {
                    if (spuBean.getNum() <=0) {
                        SeckillDialogs.show(getContext(), "", fragment.getString(R.string.context_null), 1);
                        text_sold_out.setVisibility(View.GONE);
                    }else {
                        Bundle extras=new Bundle();
                        extras.putParcelable("productDetail",productDetail);
                        Map<String,Object> bundle = new HashMap<String,Object>();
                        bundle.put("bundle", extras);
                        bundle.put("isQuantity", false);
                        // The detail travels as a Parcelable inside a Bundle under "bundle", with
                        // isQuantity false.
                        ActivityNavigator.startActivityWithExtras(getContext(), MedicalSeckillOrderCheckActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        SeckillRepository.buildUserAgent().getMedicalProductDetail(new LoadingObserver<>(medicalCallback,getContext()), String.valueOf(seckillEntity.getKillId()));
    }

    /**
     * Unlike the medical path, this one does not check the SPU's phase or stock again. A null or
     * empty detail returns without any message, and any other detail opens
     * SeckillOrderCheckActivity with the same extras layout. Being protected, it can be overridden
     * by a subclass.
     */
    protected void orderLifeSeckill() {

        ResultCallback lifeCallback = new ResultCallback<ProductDetail>() {
            @Override
            public void onSuccess(ProductDetail productDetail) {
                if (productDetail==null || productDetail.getSpu() == null || productDetail.getSpu().size() == 0){
                    return;
                }

                    Bundle extras=new Bundle();
                    extras.putParcelable("productDetail",productDetail);
                    Map<String,Object> bundle = new HashMap<String,Object>();
                    bundle.put("bundle", extras);
                    bundle.put("isQuantity", false);
                    ActivityNavigator.startActivityWithExtras(getContext(), SeckillOrderCheckActivity.class, bundle);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        SeckillRepository.buildUserAgent().getProductDetail(new LoadingObserver(lifeCallback,getContext()), String.valueOf(seckillEntity.getKillId()));
    }
}
