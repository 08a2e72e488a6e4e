/*
 * Shows four priced product sections in one sticky-header scroll view, with a row of four tabs
 * that both follow and drive the scroll position. onCreate reads the starting section from the
 * intent, installs a scroll listener that selects whichever section's anchor lies just below the
 * sticky bar, builds one three-column grid per section and asks the presenter for data. The
 * presenter calls back through the NewerPageView methods to fill the header and title images,
 * append items to each section's adapter and set the tabs' state-icon visibility. Tapping a tab
 * selects it and smooth-scrolls its section under the sticky bar. The selected flags on the four
 * tab views are the state shared between tapping and scrolling.
 */
package com.valbelor.app.newer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.StickyScrollView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.newer.adapter.NewerTimeViewHolder;
import com.valbelor.app.newer.model.NewerPriceTab;
import com.valbelor.app.newer.model.NewerTimeItemDetail;
import com.valbelor.app.newer.presenter.NewerTimePresenter;
import com.valbelor.app.newer.presenter.NewerTimePresenterImpl;
import com.valbelor.app.newer.view.NewerPageView;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.List;

public class NewerTimeActivity extends BaseActivity implements NewerPageView
{
    @Bind(R.id.stickscrollview)
    StickyScrollView stickScrollView;
    /**
     * Its height is the offset between scrollY and the section anchors. Both the scroll listener
     * and onClick add or subtract it, so that a section's anchor lines up with the bottom edge of
     * this bar.
     */
    @Bind(R.id.stickedViewLayout)
    View stickedViewLayout;
    /**
     * The header's height is the scroll target for the first tab, bringing the content just below
     * the header to the top.
     */
    @Bind(R.id.headerimg)
    ImageView headerImg;
    @Bind(R.id.newer_time_37_divider)
    View newerTime37Divider;
    @Bind(R.id.newer_tab_3_7)
    View newerTab3_7;
    @Bind(R.id.newer_tab_37)
    View newerTab37;
    @Bind(R.id.newer_tab_137)
    View newerTab137;
    @Bind(R.id.newer_tab_170)
    View newerTab170;
    @Bind(R.id.newer_recycleview3_7)
    SqmRecyclerView newerRecycleView3_7;
    @Bind(R.id.newer_recycleview37)
    SqmRecyclerView newerRecycleView37;
    @Bind(R.id.newer_recycleview137)
    SqmRecyclerView newerRecycleView137;
    @Bind(R.id.newer_recycleview170)
    SqmRecyclerView newerRecycleView170;
    @Bind(R.id.newer_tab_3_7_state)
    ImageView newerTab3_7State;
    @Bind(R.id.newer_tab_37_state)
    ImageView newerTab37State;
    @Bind(R.id.newer_tab_137_state)
    ImageView newerTab137State;
    @Bind(R.id.newer_tab_170_state)
    ImageView newerTab170State;
    @Bind(R.id.iv_price_first)
    ImageView ivPriceFirst;
    @Bind(R.id.iv_price_second)
    ImageView ivPriceSecond;
    @Bind(R.id.iv_price_third)
    ImageView ivPriceThird;
    @Bind(R.id.iv_price_fourth)
    ImageView ivPriceFourth;
    @Bind(R.id.newer_time_first_divider)
    ImageView ivNewerTimeFirstDivider;
    @Bind(R.id.iv_newer_time_second_divider)
    ImageView ivNewerTimeSecondDivider;
    @Bind(R.id.newer_time_third_divider)
    ImageView ivNewerTimeThirdDivider;
    @Bind(R.id.newer_time_forth_divider)
    ImageView ivNewerTimeForthDivider;
    @Bind(R.id.re_newer_time_first_divider)
    RelativeLayout reNewerTimeFirstDivider;
    @Bind(R.id.re_newer_time_forth_divider)
    RelativeLayout reNewerTimeForthDivider;
    @Bind(R.id.re_newer_time_third_divider)
    RelativeLayout reNewerTimeThirdDivider;

    /**
     * One adapter per section grid. showTimeItems, showSecondTimeItems, showThirdTimeItems and
     * showFourthTimeItems append to these in declaration order, so the adapters must exist before
     * the presenter responds.
     */
    private BaseRecyclerArrayAdapter<NewerTimeItemDetail> adapter3_7;
    private BaseRecyclerArrayAdapter<NewerTimeItemDetail> adapter37;
    private BaseRecyclerArrayAdapter<NewerTimeItemDetail> adapter137;
    private BaseRecyclerArrayAdapter<NewerTimeItemDetail> adapter170;

    private NewerTimePresenter presenter;

    /**
     * Index of the section to open at, taken from the select_type extra. Values 0 to 3 map to the
     * four tabs in order. Any other value leaves every tab unselected until the user scrolls or
     * taps.
     */
    private int selectType = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_newer_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Everything after this call uses the bound view fields, so it has to stay below it.
        // parseIntent must run before initSelectedTab, which reads selectType. initRecyclerViews
        // must run before loadData, because the item callbacks call addAll on the adapters.
        super.onCreate(savedInstanceState);
        setTitle("新人专享");
        presenter = new NewerTimePresenterImpl(this);
        parseIntent();
        initSelectedTab();
        initScrollListener();
        initRecyclerViews();
        loadData();
    }

    private void loadData()
    {
        presenter.loadPriceTabs();
        presenter.loadNewerTimes();
    }

    private void initScrollListener()
    {
        stickScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The anchor is the content y just under the sticky bar, and a section is selected
                // when that anchor is within 50 pixels of its divider's y. Example: a bar height
                // of 120 and scrollY of 1380 give 1500, which matches a divider at y 1500 through
                // the window 1450 to 1550. Branches are tested in order and the first match wins.
                // Outside every window the current selection is kept. The isSelected checks skip
                // re-selecting on each scroll event.
                if ((stickedViewLayout.getHeight() + scrollY) >= reNewerTimeFirstDivider.getY() - 50
                        && (stickedViewLayout.getHeight() + scrollY) <= reNewerTimeFirstDivider.getY() + 50) {
                    if (!newerTab3_7.isSelected())
                    {
                        selectTab3_7();
                    }
                }
                else if ((stickedViewLayout.getHeight() + scrollY) >= newerTime37Divider.getY() - 50
                        && (stickedViewLayout.getHeight() + scrollY) <= newerTime37Divider.getY() + 50) {
                    if (!newerTab37.isSelected())
                    {
                        selectTab37();
                    }
                }
                else if ((stickedViewLayout.getHeight() + scrollY) >= reNewerTimeThirdDivider.getY() - 50
                        && (stickedViewLayout.getHeight() + scrollY) <= reNewerTimeThirdDivider.getY() + 50) {
                    if (!newerTab137.isSelected())
                    {
                        selectTab137();
                    }
                } else if ((stickedViewLayout.getHeight() + scrollY) >= reNewerTimeForthDivider.getY() - 50
                        && (stickedViewLayout.getHeight() + scrollY) <= reNewerTimeForthDivider.getY() + 50) {
                    if (!newerTab170.isSelected())
                    {
                        selectTab170();
                    }
                }
            }
        });
    }

    private void parseIntent()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            // A missing intent and a missing extra both leave selectType at 0, the first section.
            selectType = intent.getIntExtra("select_type", 0);
        }
    }
    @Override
    protected int getStatusBarColor() {
        return Color.parseColor("#4344BF");
    }

    @Override
    protected boolean isStatusBarLight() {
        return false;
    }

    @Override
    protected void setupToolbar()
    {
        super.setupToolbar();
        toolbarHelper.setBackgroundColor(Color.parseColor("#4344BF"));
        toolbarHelper.setTitleColor(Color.WHITE);
        toolbarHelper.setBackIcon(R.drawable.nim_actionbar_dark_back_icon);
        toolbarHelper.setDividerVisible(false);
    }

    private void initRecyclerViews()
    {
        // Each grid has three columns, 12 dp spacing and its own SpaceDecoration instance. Nested
        // scrolling is turned off so that drags over a grid scroll the outer StickyScrollView
        // rather than being taken by the inner RecyclerView.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DisplayUtils.dpToPx(12.0F));
        newerRecycleView3_7.addItemDecoration(spaceDecoration);
        newerRecycleView3_7.getRecyclerView().setNestedScrollingEnabled(false);
        newerRecycleView3_7.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        newerRecycleView3_7.setAdapter(adapter3_7 = new BaseRecyclerArrayAdapter<NewerTimeItemDetail>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewerTimeViewHolder(parent);
            }
        });
        // The cast selects the View overload of setNoMore, since a bare null would not say which
        // overload is meant.
        adapter3_7.setNoMore((View) null);

        SpaceDecoration spaceDecoration1 = new SpaceDecoration(DisplayUtils.dpToPx(12.0F));
        newerRecycleView37.addItemDecoration(spaceDecoration1);
        newerRecycleView37.getRecyclerView().setNestedScrollingEnabled(false);
        newerRecycleView37.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        newerRecycleView37.setAdapter(adapter37 = new BaseRecyclerArrayAdapter<NewerTimeItemDetail>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewerTimeViewHolder(parent);
            }
        });
        adapter37.setNoMore((View) null);

        SpaceDecoration spaceDecoration2 = new SpaceDecoration(DisplayUtils.dpToPx(12.0F));
        newerRecycleView137.addItemDecoration(spaceDecoration2);
        newerRecycleView137.getRecyclerView().setNestedScrollingEnabled(false);
        newerRecycleView137.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        newerRecycleView137.setAdapter(adapter137 = new BaseRecyclerArrayAdapter<NewerTimeItemDetail>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewerTimeViewHolder(parent);
            }
        });
        adapter137.setNoMore((View) null);

        SpaceDecoration spaceDecoration3 = new SpaceDecoration(DisplayUtils.dpToPx(12.0F));
        newerRecycleView170.addItemDecoration(spaceDecoration3);
        newerRecycleView170.getRecyclerView().setNestedScrollingEnabled(false);
        newerRecycleView170.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        newerRecycleView170.setAdapter(adapter170 =  new BaseRecyclerArrayAdapter<NewerTimeItemDetail>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewerTimeViewHolder(parent);
            }
        });
        adapter170.setNoMore((View) null);
    }

    private void initSelectedTab()
    {
        switch (selectType)
        {
            case 0:
                // Case 0 only marks the first tab selected, without scrolling. post defers this
                // until after onCreate returns.
                newerTab3_7.post(new Runnable() {
                    @Override
                    public void run() {
                        selectTab3_7();
                    }
                });
                break;
            case 1:
                // Cases 1 to 3 go through performClick so that onClick both selects and scrolls.
                // The scroll targets come from getY and getHeight, which are only meaningful after
                // layout, so the click is posted with a 500 ms delay instead of running inside
                // onCreate.
                newerTab37.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newerTab37.performClick();
                    }
                }, 500);
                break;
            case 2:
                newerTab137.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newerTab137.performClick();
                    }
                }, 500);
                break;
            case 3:
                newerTab170.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newerTab170.performClick();
                    }
                }, 500);
                break;
        }
    }

    @OnClick({R.id.newer_tab_3_7, R.id.newer_tab_37, R.id.newer_tab_137, R.id.newer_tab_170})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newer_tab_3_7:
                selectTab3_7();
                stickScrollView.smoothScrollTo(0, headerImg.getHeight());
                break;
            case R.id.newer_tab_37:
                selectTab37();
                // The target puts the divider right under the sticky bar. With a divider at y 1500
                // and a bar height of 120, the view scrolls to 1380. The scroll listener then sees
                // an anchor of 120 + 1380 = 1500, inside this section's window, so the selection
                // stays on this tab. The cast truncates the float that getY returns.
                stickScrollView.smoothScrollTo(0,(int)(newerTime37Divider.getY() - stickedViewLayout.getHeight()));
                break;
            case R.id.newer_tab_137:
                selectTab137();
                stickScrollView.smoothScrollTo(0,(int)(reNewerTimeThirdDivider.getY() - stickedViewLayout.getHeight()));
                break;
            case R.id.newer_tab_170:
                selectTab170();
                stickScrollView.smoothScrollTo(0,(int)(reNewerTimeForthDivider.getY() - stickedViewLayout.getHeight()));
                break;
        }
    }

    /**
     * 选中 3元 7元专区
     */
    private void selectTab3_7()
    {
        // After any selectTab call exactly one of the four tabs is selected. The scroll listener
        // reads these flags to avoid redundant updates.
        newerTab3_7.setSelected(true);
        newerTab37.setSelected(false);
        newerTab137.setSelected(false);
        newerTab170.setSelected(false);
    }

    /**
     * 选中 37元 专区
     */
    private void selectTab37()
    {
        newerTab3_7.setSelected(false);
        newerTab37.setSelected(true);
        newerTab137.setSelected(false);
        newerTab170.setSelected(false);
    }

    /**
     * 选中 137元 专区
     */
    private void selectTab137()
    {
        newerTab3_7.setSelected(false);
        newerTab37.setSelected(false);
        newerTab137.setSelected(true);
        newerTab170.setSelected(false);
    }

    /**
     * 选中 170元 专区
     */
    private void selectTab170()
    {
        newerTab3_7.setSelected(false);
        newerTab37.setSelected(false);
        newerTab137.setSelected(false);
        newerTab170.setSelected(true);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showPriceTabs(List<NewerPriceTab> newerPriceTabs) {

        // The list must hold at least four entries, or get throws IndexOutOfBoundsException.
        // Entries past the fourth are ignored. Entry i feeds section i: its head picture goes to
        // that section's price image and its title picture to its divider image.
        NewerPriceTab priceFirst = newerPriceTabs.get(0);
        NewerPriceTab priceSecond = newerPriceTabs.get(1);
        NewerPriceTab priceThird = newerPriceTabs.get(2);
        NewerPriceTab priceFourth = newerPriceTabs.get(3);

        ImageLoader.loadSquare(priceFirst.getHeadPic(), ivPriceFirst);
        ImageLoader.loadSquare(priceSecond.getHeadPic(), ivPriceSecond);
        ImageLoader.loadSquare(priceThird.getHeadPic(), ivPriceThird);
        ImageLoader.loadSquare(priceFourth.getHeadPic(), ivPriceFourth);

        ImageLoader.loadSquare(priceFirst.getTitlePic(), ivNewerTimeFirstDivider);
        ImageLoader.loadSquare(priceSecond.getTitlePic(), ivNewerTimeSecondDivider);
        ImageLoader.loadSquare(priceThird.getTitlePic(), ivNewerTimeThirdDivider);
        ImageLoader.loadSquare(priceFourth.getTitlePic(), ivNewerTimeForthDivider);
    }

    @Override
    public void showTimeItems(List<NewerTimeItemDetail> newerTimeItemDetails)
    {
        // addAll appends, so delivering the same list twice shows each item twice. Nothing here
        // clears the adapter first.
        adapter3_7.addAll(newerTimeItemDetails);
    }

    @Override
    public void showSecondTimeItems(List<NewerTimeItemDetail> newerTimeItemDetails)
    {
        adapter37.addAll(newerTimeItemDetails);
    }

    @Override
    public void showThirdTimeItems(List<NewerTimeItemDetail> newerTimeItemDetails)
    {
        adapter137.addAll(newerTimeItemDetails);
    }

    @Override
    public void showFourthTimeItems(List<NewerTimeItemDetail> newerTimeItemDetails)
    {
        adapter170.addAll(newerTimeItemDetails);
    }

    @Override
    public void setPriceTabIndex(int index)
    {
        // The argument goes straight to setVisibility, so callers must send View.VISIBLE,
        // View.INVISIBLE or View.GONE, not a position. This call controls the first tab's state
        // icon.
        newerTab3_7State.setVisibility(index);
    }

    @Override
    public void setTimeBuyed(int index)
    {
        // These callbacks are numbered one lower than the tabs they drive: setTimeBuyed sets the
        // second tab's state icon, setSecondTimeBuyed the third's, and setThirdTimeBuyed the
        // fourth's.
        newerTab37State.setVisibility(index);

    }

    @Override
    public void setSecondTimeBuyed(int index)
    {
        newerTab137State.setVisibility(index);
    }

    @Override
    public void setThirdTimeBuyed(int index)
    {
        newerTab170State.setVisibility(index);
    }
}
