/*
 * Home-page card that shows either a seckill item or a package, chosen by a styleable attribute
 * read in the constructor. The constructor inflates the layout and reads the card type.
 * onFinishInflate binds the fields and then hides the other type's section and sets the left
 * background and the title colour and text. Callers then fill the card: bindSeckill shows an item
 * with a countdown to its start or end, clearSeckill shows an empty placeholder, and
 * setupPackageInfo sets the package name and price.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.countdown.CountDownTimerView;
import com.valbelor.app.customview.countdown.listener.CountDownListener;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.app.util.DateUtils;
import com.valbelor.app.homefragment.model.SqmCardInfo;
import com.valbelor.framework.utils.log.Logger2;

import java.text.SimpleDateFormat;

public class SqmCard extends LinearLayout {

    private Context context;
    /**
     * Set once from the attribute, whose integer value is used as the enum index.
     */
    private CardType cardType;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind({R.id.iv_seckill_thumbnail})
    ImageView ivSeckillThumbnail;

    @Bind(R.id.layout_sqm_seckill)
    RelativeLayout layoutSqmSeckill;

    @Bind(R.id.layout_sqm_packages)
    RelativeLayout layoutSqmPackages;

    @Bind(R.id.layout_card_left)
    LinearLayout layoutCardLeft;

    @Bind(R.id.timer_sqm_seckill)
    CountDownTimerView timerSqmSeckill;

    @Bind(R.id.tv_seckill_name)
    TextView tvSeckillName;

    @Bind(R.id.tv_seckill_money)
    TextView tvSeckillMoney;

    @Bind(R.id.tv_package_name)
    TextView tvPackageName;

    @Bind(R.id.tv_package_money)
    TextView tvPackageMoney;

    @Bind(R.id.tv_seckill_flag)
    TextView tvSeckillFlag;

    /**
     * Declaration order matters because the attribute value indexes values(): 0 is SECKILL and 1
     * is PACKAGE.
     */
    enum CardType {
        SECKILL,
        PACKAGE
    }

    public SqmCard(Context context) {
        // Both shorter constructors delegate to the three-argument one, so inflation and attribute
        // reading happen exactly once.
        this(context, null);
    }

    public SqmCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SqmCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        // cardType must be set here, before onFinishInflate calls applyCardType.
        initAttributes(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // applyCardType uses the bound fields, so it must come after bind.
        ButterKnife.bind(this);
        applyCardType();
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.layout_sqm_card, this);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SqmCard);
        // Reads index 0 of the SqmCard styleable, defaulting to 0 (SECKILL) when unset; the value
        // must be 0 or 1 to index the enum.
        cardType = CardType.values()[a.getInt(0, 0)];
    }

    private void applyCardType() {
        if (cardType == CardType.SECKILL) {
            showSeckillCard();
        } else if (cardType == CardType.PACKAGE) {
            showPackageCard();
        }
    }

    private void showPackageCard() {
        // Only the other type's section is hidden; this card's own section keeps the visibility
        // given by the layout.
        layoutSqmSeckill.setVisibility(GONE);
        layoutCardLeft.setBackgroundResource(R.drawable.home_page_bg_package_card_left);
        tvTitle.setTextColor(Color.parseColor("#00ada9"));
        tvTitle.setText("37套餐");
    }

    private void showSeckillCard() {
        layoutSqmPackages.setVisibility(GONE);
        layoutCardLeft.setBackgroundResource(R.drawable.home_page_bg_seckill_card_left);
        tvTitle.setTextColor(Color.parseColor("#ff6000"));
        tvTitle.setText("37秒杀");
    }

    public void setupTitle(String title) {
        // Replaces the title text set by applyCardType; the type's colour is kept.
        tvTitle.setText(title);
    }

    /**
     * Resets the seckill section to an empty state: an empty image address, placeholder text in
     * the name and flag, a price of 0.0, and a hidden timer set to zero with no listener. start is
     * still called, so nothing is notified when the timer ends.
     */
    public void clearSeckill() {
        ImageLoader.loadAvatar("", ivSeckillThumbnail);
        tvSeckillName.setText("暂无秒杀");
        tvSeckillFlag.setText("暂无秒杀");
        timerSqmSeckill.setVisibility(GONE);
        PriceFormatter.setAmountStyled(tvSeckillMoney, "0.0");
        timerSqmSeckill.setDownTime(0);
        timerSqmSeckill.setDownTimerListener(null);
        timerSqmSeckill.start();
    }

    /**
     * Picks one of three states from the current time. Before a start later today, it counts down
     * to the start. Before a start on another day, it shows the start date with no timer.
     * Otherwise, it counts down to the end. The given listener is attached only when a countdown
     * runs.
     */
    public void bindSeckill(SqmCardInfo info, CountDownListener countDownListener) {
        // The timer is made visible first because clearSeckill or an earlier bind may have hidden
        // it; the other-day branch hides it again.
        timerSqmSeckill.setVisibility(VISIBLE);
        Logger2.log(" ----- SqmCardInfo = " + info);
        ImageLoader.loadAvatar(info.getShowPic(), ivSeckillThumbnail);
        tvSeckillName.setText(info.getShowTitle());
        PriceFormatter.setAmountStyled(tvSeckillMoney, info.getSecSkillPrice());
        if (DateUtils.compareDateTimes(DateUtils.getCurrentTime(), info.getStartTime()) == -1) {//当前时间未超过起始时间
            if (DateUtils.isToday(info.getStartTime())) {//当天
                tvSeckillFlag.setText("距开始：");
                Logger2.log(" ----- 距开始：" + DateUtils.getTimeDiff(DateUtils.getCurrentTime(), info.getStartTime()));
                timerSqmSeckill.setDownTime((int) DateUtils.getTimeDiff(DateUtils.getCurrentTime(), info.getStartTime()));
                timerSqmSeckill.setDownTimerListener(countDownListener);
                timerSqmSeckill.start();
            } else {//其它天

                // A new formatter is made on each call, using the default locale and time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                tvSeckillFlag.setText("下期：" + format.format(DateUtils.parseDateTime(info.getStartTime())));
                timerSqmSeckill.setVisibility(GONE);
                timerSqmSeckill.setDownTimerListener(null);
            }
        } else {
            // Reached when the current time is not earlier than the start; the countdown then runs
            // to the end time instead.
            tvSeckillFlag.setText("进行中：");
            Logger2.log(" ----- 进行中：" + DateUtils.getTimeDiff(DateUtils.getCurrentTime(), info.getEndTime()));
            timerSqmSeckill.setDownTime((int) DateUtils.getTimeDiff(DateUtils.getCurrentTime(), info.getEndTime()));
            timerSqmSeckill.setDownTimerListener(countDownListener);
            timerSqmSeckill.start();
        }
    }

    /**
     * Sets only the name and price; the image and timer belong to the seckill section and are left
     * alone.
     */
    public void setupPackageInfo(SqmCardInfo info) {
        Logger2.log(" ----- PackageInfo = " + info);
        tvPackageName.setText(info.getShowTitle());
        PriceFormatter.setAmountStyled(tvPackageMoney, info.getPrice());
    }
}
