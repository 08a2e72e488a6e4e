/*
 * A slide-up panel for choosing product properties that inflates its own layout into itself and is
 * bound by Butter Knife after XML inflation. toggle opens it with a fading mask and a menu pushed
 * in from the bottom, or closes it with 400 ms reverse animations and, only once the close
 * animation ends, hides it and reports the price and chosen labels to the
 * OnPropertySelectListener. The chosen SKU is supplied from outside through setSelectedProperty,
 * and buying requires one with a non-zero id. An optional MallProductDetailView is told about
 * loading, content and error states around these transitions.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.sqmall.ui.MallProductDetailView;
import com.valbelor.app.sqmall.model.SpuPriceOrProperty;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城商品属性选择菜单
 */
public class SqmMallProductPropertiesMenu extends RelativeLayout {

    @Bind(R.id.layout_properties_items)
    LinearLayout layoutPropertiesItems;
    @Bind(R.id.btn_buy)
    Button btnBuy;
    @Bind(R.id.layout_background_mask)
    LinearLayout layoutBackgroundMask;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_exit_menu)
    ImageView ivExitMenu;
    @Bind(R.id.layout_select_menu)
    LinearLayout layoutSelectMenu;
    @Bind(R.id.layout_rootView)
    RelativeLayout layoutRootView;

    /**
     * reportSelection reads the selected TextView of each entry, in list order, to build the
     * properties text.
     */
    List<MallProductsPropertiesSelector> selectors;
    private Context context;

    Animation alphaInAnimation;
    Animation alphaOutAnimation;
    Animation pushInAnimation;
    Animation pushOutAnimation;

    /**
     * Receives onConfirm after every close and onBuy after a valid buy click; without it, the buy
     * button does nothing.
     */
    OnPropertySelectListener propertyListener;

    private MallProductDetailView menuCallback;

    /**
     * Stays null until setSelectedProperty is called; onClickBuy refuses null or an id of 0.
     */
    private SpuPriceOrProperty selectedProperty;


    public SqmMallProductPropertiesMenu(Context context) {
        super(context);
        init(context);
    }


    public SqmMallProductPropertiesMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public SqmMallProductPropertiesMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The @Bind fields are filled only here, so the menu must come from XML inflation before
        // toggle or any click handler touches them.
        ButterKnife.bind(this);
    }

    private void init(Context context) {
        this.context = context;
        inflateLayout();

    }

    private void inflateLayout() {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_sqm_mall_product_properties_menu, this, true);
        selectors = new ArrayList<>();
    }


    public void setOnPropertySelectListener(OnPropertySelectListener listener) {
        this.propertyListener = listener;
    }

    public void setMenuCallback(MallProductDetailView menuCallback) {
        this.menuCallback = menuCallback;
    }

    /** The property (SKU) chosen for the product; buy goes on only with one. */
    public void setSelectedProperty(SpuPriceOrProperty property) {
        this.selectedProperty = property;
    }

    public interface OnPropertySelectListener {
        void onConfirm(String price, String properties, SpuPriceOrProperty property);

        void onBuy(SpuPriceOrProperty property);
    }


    public void toggle() {
        // Any state other than VISIBLE, INVISIBLE or GONE, opens the panel.
        if (getVisibility() != VISIBLE) {

            if (menuCallback != null) {
                // showLoading and hideLoading both run synchronously in this call, before the open
                // animation has played.
                menuCallback.showLoading();
            }

            pushInAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.push_bottom_in);
            alphaInAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.alpha_in);
            // The panel is made visible first so both animations play on shown views.
            setVisibility(VISIBLE);
            // setAnimation only attaches the fade, which begins when the mask is next drawn, while
            // startAnimation on the menu starts at once.
            layoutBackgroundMask.setAnimation(alphaInAnimation);
            layoutSelectMenu.startAnimation(pushInAnimation);

            if (menuCallback != null) {
                menuCallback.hideLoading();
            }
        } else {


            pushOutAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.push_bottom_out);
            alphaOutAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.alpha_out);
            // The fixed 400 ms overrides whatever durations the animation resources declare.
            pushOutAnimation.setDuration(400);
            alphaOutAnimation.setDuration(400);
            layoutSelectMenu.startAnimation(pushOutAnimation);
            layoutBackgroundMask.setAnimation(alphaOutAnimation);
            if (menuCallback != null) {
                // showContent runs as the close begins and showError when it ends, so both are
                // called on every close.
                menuCallback.showContent();
            }
            pushOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel stays VISIBLE until here, so a toggle during the 400 ms close sees
                    // it as open and starts another close.
                    setVisibility(GONE);
                    if (menuCallback != null) {
                        menuCallback.showError();
                    }
                    // Runs after every close, whether from the mask, the exit icon or the buy
                    // button.
                    reportSelection();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }


    }


    /**
     * Joins the selected labels with "、" in selector order, for example "Red" and "XL" with a
     * third selector unselected give "Red、XL"; with no selections the text is empty.
     */
    private void reportSelection() {
        if (propertyListener != null) {
            List<String> selectedlist = new ArrayList<>();
            for (int i = 0; i < selectors.size(); i++) {
                MallProductsPropertiesSelector selector = selectors.get(i);
                TextView tv = selector.getOnSelectedTextView();
                if (tv != null) {
                    selectedlist.add(String.valueOf(tv.getText()));
                }
            }
            String properties = "";
            for (int i = 0; i < selectedlist.size(); i++) {
                properties += selectedlist.get(i);
                if (i < selectedlist.size() - 1) {
                    properties += "、";
                }
            }

            // The price comes from tvPrice's current text, and selectedProperty may still be null
            // here.
            propertyListener.onConfirm(String.valueOf(tvPrice.getText()), properties, selectedProperty);
        }

    }


    @OnClick(R.id.layout_background_mask)
    public void onClickMask() {
        toggle();
    }

    /**
     * Having a click listener makes the menu clickable, so taps on it are consumed here and do
     * nothing.
     */
    @OnClick(R.id.layout_select_menu)
    public void onClickMenu() {
    }

    @Override
    public boolean isShown() {
        // Unlike the framework's isShown, this checks only this view's own visibility and ignores
        // its ancestors.
        return getVisibility() == VISIBLE;
    }

    @OnClick(R.id.btn_buy)
    public void onClickBuy() {
        if (selectedProperty == null || selectedProperty.getId() == 0) {
            ToastUtils.show("请选择商品属性");
            return;
        }
        if (propertyListener != null) {
            // With the panel open, toggle only starts the close, so onBuy runs before the
            // animation ends and therefore before onConfirm.
            toggle();
            propertyListener.onBuy(selectedProperty);
        }
    }

    @OnClick(R.id.iv_exit_menu)
    public void onClickExit() {
        toggle();
    }

}
