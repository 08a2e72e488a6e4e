/*
 * A drop-down menu for choosing a sort order, opened and closed by toggle with a slide animation
 * on the panel and a fade on the mask behind it. The constructors inflate the layout into this
 * view, and onFinishInflate binds the fields and handlers, which the rest of the class relies on.
 * Checking a sort button maps its id to a SortType, passes it with a reset flag to the
 * SortTypeChangedListener and closes the menu. Tapping the mask, or the button that is already
 * selected, also closes it. A MallProductDetailView, when set, is switched between its loading,
 * content and error states during toggling.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.search.model.SortType;
import com.valbelor.app.sqmall.ui.MallProductDetailView;

public class SelectSortTypeMenu extends RelativeLayout {
    /**
     * Kept from the constructor so that inflateLayout and toggle can use it.
     */
    private Context context;

    @Bind(R.id.layout_select_sort_type)
    LinearLayout layoutSelectSortType;

    @Bind(R.id.layout_select_sort_type_mask)
    LinearLayout layoutSelectSortTypeMask;

    @Bind(R.id.rb_recommend)
    RadioButton rbRecommend;

    @Bind(R.id.rb_top_selling)
    RadioButton rbTopSelling;

    @Bind(R.id.rb_lowest_price)
    RadioButton rbLowestPrice;

    @Bind(R.id.radiogroup_select_sort_type)
    RadioGroup radiogroupSelectSortType;

    @Bind(R.id.layout_selectTaskTypeRootView)
    RelativeLayout layoutSelectTaskTypeRootView;

    /**
     * All four animations are reloaded on each toggle, so these fields hold only the most recently
     * loaded ones.
     */
    Animation pushInAnimation;
    Animation pushOutAnimation;
    Animation alphaInAnimation;
    Animation alphaOutAnimation;

    /**
     * Optional; every call on it in toggle is guarded by a null check, so the menu works without
     * one.
     */
    private MallProductDetailView viewSwitchListener;
    private SortTypeChangedListener sortTypeChangedListener;

    public SelectSortTypeMenu(Context context) {
        super(context);
        init(context);
    }

    public SelectSortTypeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectSortTypeMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // toggle and the click and check handlers use the bound fields, so they need this call to
        // have run first.
        ButterKnife.bind(this);
    }

    private void init(Context context) {
        this.context = context;
        inflateLayout();
    }

    public void setViewSwitchListener(MallProductDetailView viewSwitchListener) {
        this.viewSwitchListener = viewSwitchListener;
    }

    public void setSortTypeChangedListener(SortTypeChangedListener sortTypeChangedListener) {
        this.sortTypeChangedListener = sortTypeChangedListener;
    }

    private void inflateLayout() {
        // attachToRoot is true, so the inflated children are added directly under this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_select_sort_type_menu, this, true);
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as closed and opens the menu.
     * Opening makes the view visible at once. Closing plays the slide-out and fade-out and sets
     * GONE only when the slide-out ends, so the menu stays visible while it animates away.
     */
    public void toggle() {
        if (getVisibility() != View.VISIBLE) {
            if (viewSwitchListener != null) {
                viewSwitchListener.showLoading();
            }

            pushInAnimation = AnimationUtils.loadAnimation(context, R.anim.push_top_in);
            alphaInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);

            setVisibility(View.VISIBLE);

            // setAnimation only attaches the fade to the mask, to run when the mask is next drawn,
            // while startAnimation begins the slide at once; because the view has just become
            // visible, both play together.
            layoutSelectSortTypeMask.setAnimation(alphaInAnimation);
            layoutSelectSortType.startAnimation(pushInAnimation);

            if (viewSwitchListener != null) {
                viewSwitchListener.hideLoading();
            }
        } else {
            pushOutAnimation = AnimationUtils.loadAnimation(context, R.anim.push_top_out);
            alphaOutAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_out);

            // 400 ms overrides whatever durations the animation resources declare, so the closing
            // speed is set here.
            pushOutAnimation.setDuration(400);
            alphaOutAnimation.setDuration(400);

            layoutSelectSortType.startAnimation(pushOutAnimation);
            layoutSelectSortTypeMask.setAnimation(alphaOutAnimation);

            // showContent is called as soon as closing begins, before the slide-out has finished.
            if (viewSwitchListener != null) {
                viewSwitchListener.showContent();
            }

            // Hiding waits for the end of the slide-out; that end callback also tells the listener
            // to show its error state.
            pushOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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

    @OnClick(R.id.layout_select_sort_type_mask)
    public void onClickMask(){
        toggle();
    }

    /**
     * Unchecking the previous button also calls here, so the checked test makes each selection
     * report once. The switch covers the five bound ids, and an unmatched id leaves sortType null.
     * reset is true only for RECOMMEND: picking top selling sends (TOP_SELLING, false).
     */
    @OnCheckedChanged({R.id.rb_recommend, R.id.rb_top_selling, R.id.rb_lowest_price, R.id.rb_highest_price, R.id.rb_latest_item})
    public void onTaskTypeChanged(CompoundButton view, boolean checked) {
        if (checked) {
            SortType sortType = null;
            switch (view.getId()) {
                case R.id.rb_recommend:
                    sortType = SortType.RECOMMEND;
                    break;
                case R.id.rb_top_selling:
                    sortType = SortType.TOP_SELLING;
                    break;
                case R.id.rb_lowest_price:
                    sortType = SortType.LOWEST_PRICE;
                    break;
                case R.id.rb_highest_price:
                    sortType = SortType.HIGHEST_PRICE;
                    break;
                case R.id.rb_latest_item:
                    sortType = SortType.LATEST_ITEM;
                    break;
            }

            if (sortTypeChangedListener != null) {
                sortTypeChangedListener.onSortTypeChanged(sortType, sortType == SortType.RECOMMEND);
            }

            // The menu closes after every new selection, whether or not a listener is set.
            toggle();
        }
    }

    @OnClick({R.id.rb_recommend, R.id.rb_top_selling, R.id.rb_lowest_price, R.id.rb_highest_price, R.id.rb_latest_item})
    public void onClickTaskTypeMenu(View view) {
        // getCheckedRadioButtonId returns -1 when nothing in the group is checked, and -1 matches
        // no button id.
        int checkedSortTypeId = radiogroupSelectSortType.getCheckedRadioButtonId();

        // 如果用户选择了同一个排序方式, 需要直接隐藏筛选菜单
        if(view.getId() == checkedSortTypeId){
            toggle();
        }
    }

    /**
     * View.isShown also checks the visibility of ancestors; this override looks only at this
     * view's own visibility, so an INVISIBLE menu counts as not shown.
     */
    @Override
    public boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    /**
     * reset is true only when the chosen sort type is RECOMMEND.
     */
    public interface SortTypeChangedListener {
        void onSortTypeChanged(SortType sortType, boolean reset);
    }
}
