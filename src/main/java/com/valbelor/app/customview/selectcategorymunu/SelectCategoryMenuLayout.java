/*
 * Wraps a SelectCategoryMenu and a mask layout in one RelativeLayout that slides the menu in or
 * out while the mask fades. Each constructor inflates the layout into this view, and ButterKnife
 * fills the two child fields in onFinishInflate; toggle uses both. toggle chooses show or hide
 * from the current visibility, loads fresh animations on every call, and reports each step to an
 * optional MallProductDetailView. A tap on the mask calls toggle, so tapping it while the menu is
 * shown starts the hide.
 */
package com.valbelor.app.customview.selectcategorymunu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.sqmall.ui.MallProductDetailView;

/**
 * 带遮罩的品牌和品类选择菜单
 */
public class SelectCategoryMenuLayout extends RelativeLayout {

    /**
     * Kept for inflating the layout and for loading the animations in toggle.
     */
    private Context context;
    /**
     * Optional. Every call on it is null-checked, so toggle also runs when none is set.
     */
    private MallProductDetailView viewSwitchListener;

    @Bind(R.id.layout_select_category_type_mask)
    LinearLayout layoutSelectCategoryTypeMask;
    @Bind(R.id.menu_select_category)
    SelectCategoryMenu menuSelectCategory;

    /**
     * All four fields get a newly loaded animation on each toggle rather than being reused.
     */
    Animation pushInAnimation;
    Animation pushOutAnimation;
    Animation alphaInAnimation;
    Animation alphaOutAnimation;

    public SelectCategoryMenuLayout(Context context) {
        super(context);
        init(context);
    }

    public SelectCategoryMenuLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public SelectCategoryMenuLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    /**
     * The children are bound here, so the fields are filled only when this view is itself inflated
     * from XML. toggle needs that to have happened.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    private void init(Context context) {
        this.context = context;
        inflateLayout();
    }

    /**
     * attachToRoot is true, so the inflated children are added directly under this RelativeLayout.
     */
    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_select_category_type_menu, this, true);
    }

    public SelectCategoryMenu getMenuSelectCategory() {
        return menuSelectCategory;
    }

    public void setViewSwitchListener(MallProductDetailView viewSwitchListener) {
        this.viewSwitchListener = viewSwitchListener;
    }

    /**
     * Any state other than VISIBLE counts as hidden, including INVISIBLE and GONE. The call after
     * the view is GONE therefore shows the menu.
     */
    public void toggle() {
        if (getVisibility() != VISIBLE) {
            //显示
            if (viewSwitchListener != null) {
                // showLoading and hideLoading run back to back in this same call, around the start
                // of the animations rather than around their end.
                viewSwitchListener.showLoading();
            }
            pushInAnimation = AnimationUtils.loadAnimation(context, R.anim.push_top_in);
            alphaInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
            setVisibility(View.VISIBLE);
            layoutSelectCategoryTypeMask.setAnimation(alphaInAnimation);
            menuSelectCategory.startAnimation(pushInAnimation);
            if (viewSwitchListener != null) {
                viewSwitchListener.hideLoading();
            }
        } else {
            //隐藏
            pushOutAnimation = AnimationUtils.loadAnimation(context, R.anim.push_top_out);
            alphaOutAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
            // The hide animations are forced to 400 ms whatever their resources say. The end of
            // the push-out then decides when the view becomes GONE.
            pushOutAnimation.setDuration(400);
            alphaOutAnimation.setDuration(400);
            menuSelectCategory.startAnimation(pushOutAnimation);
            layoutSelectCategoryTypeMask.setAnimation(alphaOutAnimation);
            if (viewSwitchListener != null) {
                // showContent fires as hiding starts, while the menu is still sliding out.
                viewSwitchListener.showContent();
            }
            // The listener is attached after startAnimation. The animation only advances on later
            // frames, so onAnimationEnd is still delivered.
            pushOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The view stays VISIBLE during the slide so the animation can be seen, and
                    // becomes GONE only here. The next toggle after this shows the menu again.
                    setVisibility(View.GONE);
                    if (viewSwitchListener != null) {
                        viewSwitchListener.showError();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Checks only this view's own visibility flag. View.isShown also requires every ancestor to be
     * visible.
     */
    @Override
    public boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    /**
     * The click wiring comes from the generated binder, which debounces it.
     */
    @OnClick(R.id.layout_select_category_type_mask)
    public void onClickMask() {
        toggle();
    }
}
