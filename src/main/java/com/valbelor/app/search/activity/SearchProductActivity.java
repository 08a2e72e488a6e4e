/*
 * Runs the product search screen: a search box with live suggestions, a recommendation panel of
 * hot tags and past searches, and a four-tab pager of result fragments. The activity creates a
 * SearchPresenterImpl and hands user actions to it, such as typing, submitting, or tapping a tag
 * or history entry. The presenter then calls back through the SearchView methods, such as
 * showHotLabels, showHighlights and showSearchKeyword, to update the views. Three areas are
 * switched by visibility to show one state at a time: the suggestion overlay, the recommendation
 * scroll view and the result list. The adapters and the pager are built in onCreate before the
 * presenter is asked for history and hot labels, because those callbacks write into them.
 */
package com.valbelor.app.search.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.AutoLinearLayoutManager;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.StickyScrollView;
import com.valbelor.app.customview.taglayout.FlowTagLayout;
import com.valbelor.app.konami.adapter.TagAdapter;
import com.valbelor.app.customview.taglayout.listener.OnTagClickListener;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.search.adapter.AssociativeWordsListViewHolder;
import com.valbelor.app.search.adapter.SearchHistoryViewHolder;
import com.valbelor.app.search.adapter.SearchProductPagerAdapter;
import com.valbelor.app.search.fragment.ComprehensiveSearchFragment;
import com.valbelor.app.search.fragment.ProductsListFragment;
import com.valbelor.app.search.listener.SearchHistoryListener;
import com.valbelor.app.search.model.SearchHotLabel;
import com.valbelor.app.search.presenter.SearchPresenter;
import com.valbelor.app.search.presenter.SearchPresenterImpl;
import com.valbelor.app.search.view.SearchView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.clearedittext.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchProductActivity extends BaseActivity implements SearchView {

    @Bind(R.id.et_search)
    ClearableEditText etSearch;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.layout_top_bar)
    RelativeLayout layoutTopBar;
    @Bind(R.id.tabLayout_search_category)
    TabLayout magicIndicator;
    @Bind(R.id.viewpager_search_content)
    ViewPager viewpagerSearchContent;
    @Bind(R.id.layout_product_list)
    LinearLayout layoutProductList;
    @Bind(R.id.layout_search_recommand)
    StickyScrollView scrollviewSearchRecommand;
    @Bind(R.id.layout_search_history)
    LinearLayout layoutSearchHistory;
    @Bind(R.id.rv_associative_words)
    SqmRecyclerView rvAssociativeWords;
    @Bind(R.id.layout_associative_words)
    RelativeLayout layoutAssociativeWords;
    @Bind(R.id.lineWrapLayout_hot_search)
    FlowTagLayout lineWrapLayoutHotSearch;
    @Bind(R.id.lineWrapLayout_search_history)
    EasyRecyclerLoadMoreView lineWrapLayoutSearchHistory;
    @Bind(R.id.layout_hot_label)
    LinearLayout layoutHotLabel;

    /**
     * Held directly so that showSearchKeyword can pass each new keyword to every tab; these are
     * the same instances placed into pagerAdapter.
     */
    private ComprehensiveSearchFragment comprehensiveFragment;
    private ProductsListFragment skinCareFragment;
    private ProductsListFragment medicalBeautyFragment;
    private ProductsListFragment mallFragment;

    // RecyclerView的适配器
    private BaseRecyclerArrayAdapter<SpannableString> associativeWordsAdapter;
    /**
     * Raw type holding history entries as strings. The item click handler parses an entry as a
     * serialised SearchHotLabel where it can, and otherwise treats it as a keyword.
     */
    private BaseRecyclerArrayAdapter searchHistoryAdapter;

    private TagAdapter hotTagAdapter;
    // 热门标签
    private List<SearchHotLabel> hotLabels;

    private SearchProductPagerAdapter pagerAdapter;

    /**
     * Created in initPresenter, which onCreate calls before any listener that uses it is
     * registered.
     */
    public SearchPresenter searchPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the presenter comes first, then the views and adapters, then the two
        // loads whose callbacks (showHistoryWords, showHotLabels) fill those adapters. Moving the
        // loads earlier would leave the adapters null if a callback arrived synchronously.
        initPresenter();
        initHotTagsAndHistory();
        initSearchInput();
        initAssociativeWords();
        initViewPager();
        searchPresenter.loadSearchHistory();
        searchPresenter.loadHotLabels();
    }

    /**
     * 初始化 热门标签、历史记录
     */
    private void initHotTagsAndHistory() {
        hotTagAdapter = new TagAdapter(this);
        lineWrapLayoutHotSearch.setAdapter(hotTagAdapter);
        lineWrapLayoutHotSearch.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int position) {
                // The bounds check covers a tag tap that lands while hotLabels is still unset or
                // shorter than the tags shown.
                if (null == hotLabels || hotLabels.size() <= position) return;
                SearchHotLabel label = hotLabels.get(position);
                // Type 1 labels are keywords: the text is put in the box and searched. Any other
                // type is a link: the label is saved to history as JSON and opened through
                // RouteDispatcher, with no search.
                if (label.getType() == 1) {
                    showTip(label.getName());
                    // 执行搜索动作
                    searchPresenter.searchHotLabel(label);
                } else {
                    searchPresenter.saveHistory(new Gson().toJson(label));
                    // 直接跳转
                    RouteDispatcher.dispatchJson(getActivity(), label);
                }
            }
        });

        // Nested scrolling is turned off so the list moves with the enclosing StickyScrollView
        // instead of scrolling on its own.
        lineWrapLayoutSearchHistory.getRecyclerView().setNestedScrollingEnabled(false);
        lineWrapLayoutSearchHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchHistoryAdapter = new BaseRecyclerArrayAdapter<String>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row's callback passes the entry's name to removeHistory on the presenter.
                return new SearchHistoryViewHolder(parent, new SearchHistoryListener() {
                    @Override
                    public void onClick(String name) {
                        searchPresenter.removeHistory(name);
                    }
                });
            }
        };
        lineWrapLayoutSearchHistory.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Entries are decoded the same way the hot-tag handler saved them. A type 1 entry
                // is put in the box and handed to saveHotLabel; other types are saved again and
                // routed. If fromJson or the type check throws, for example because the entry is a
                // plain keyword, the catch sends the raw string to submitSearch.
                String json = (String) searchHistoryAdapter.getItem(position);
                try {
                    SearchHotLabel label = new Gson().fromJson(json, SearchHotLabel.class);
                    if (label.getType() == 1) {
                        showTip(label.getName());
                        searchPresenter.saveHotLabel(label);
                    } else {
                        searchPresenter.saveHistory(new Gson().toJson(label));
                        // 直接跳转
                        RouteDispatcher.dispatchJson(getActivity(), label);
                    }
                } catch (Exception e) {
                    searchPresenter.submitSearch(json);
                }
            }
        });
    }

    private void initPresenter() {
        searchPresenter = new SearchPresenterImpl(this);
    }

    private void initSearchInput() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's Search or Done action, or a hardware Enter key-down.
                // Returning true consumes the event; any other action returns false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    layoutAssociativeWords.setVisibility(View.GONE);

                    // 点键盘搜索，先判断文本框是否为空，若为空，则填充默认提示字符串搜索
                    if (TextUtils.isEmpty(etSearch.getText().toString().replaceAll("\\s*", ""))) {
                        DisplayUtils.hideSoftInput(getActivity());
                        searchPresenter.search(etSearch.getHint().toString());
                    } else {
                        DisplayUtils.hideSoftInput(getActivity());
                        searchPresenter.search(etSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.setOnClearTextListener(new ClearableEditText.OnClearTextListener() {
            @Override
            public void onClearText() {
                // Clearing the box returns to the recommendation state and closes any open
                // category menu in the product-list tabs. The comprehensive tab fails the
                // instanceof test and is left alone.
                layoutAssociativeWords.setVisibility(View.GONE);
                layoutProductList.setVisibility(View.GONE);
                scrollviewSearchRecommand.setVisibility(View.VISIBLE);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    BaseFragment fragment = (BaseFragment) pagerAdapter.getItem(i);
                    if (fragment instanceof ProductsListFragment) {
                        ((ProductsListFragment) fragment).hideCategoryMenu();
                    }
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus check keeps programmatic text changes from fetching suggestions.
                // showTip clears focus before setText, so filling the box from a tag or history
                // entry does not open the suggestion list.
                if (etSearch.isFocused()) {
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        BaseFragment fragment = (BaseFragment) pagerAdapter.getItem(i);
                        if (fragment instanceof ProductsListFragment) {
                            ((ProductsListFragment) fragment).hideCategoryMenu();
                        }
                    }
                    // Non-empty text asks the presenter for suggestions, which arrive through
                    // showHighlights. Text that becomes empty hides the suggestion overlay at
                    // once.
                    if (!TextUtils.isEmpty(s.toString())) {
                        searchPresenter.loadAssociativeWords(s.toString());
                    } else {
                        layoutAssociativeWords.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initAssociativeWords() {
        rvAssociativeWords.setLayoutManager(new AutoLinearLayoutManager(this));
        rvAssociativeWords.getRecyclerView().setNestedScrollingEnabled(false);
        rvAssociativeWords.getRecyclerView().setVerticalScrollBarEnabled(false);
        associativeWordsAdapter = new BaseRecyclerArrayAdapter<SpannableString>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AssociativeWordsListViewHolder(parent);
            }
        };
        rvAssociativeWords.setAdapter(associativeWordsAdapter);
        // Suggestion rows are separated by a light grey 1dp line inset 15dp on each side. It is
        // drawn between rows only, not after the last row and not around a header or footer.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#F1F1F1"),
                DisplayUtils.dpToPx(1.0F), DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(15.0F));
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        rvAssociativeWords.addItemDecoration(dividerDecoration);
        associativeWordsAdapter.setNoMore((View) null);
        // The recycler view shows this view in place of the list when the adapter has no items. It
        // starts out GONE.
        TextView noItem = new TextView(this);
        noItem.setText("抱歉，没有相关内容");
        noItem.setTextColor(getResources().getColor(R.color.white));
        noItem.setGravity(Gravity.CENTER_HORIZONTAL);
        noItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        noItem.setPadding(0, DisplayUtils.dpToPx(16.0F), 0, 0);
        noItem.setBackgroundColor(Color.parseColor("#b3000000"));
        noItem.setVisibility(View.GONE);// 默认隐藏
        rvAssociativeWords.setEmptyView(noItem);

        associativeWordsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tapped suggestion is searched as plain text, because toString drops the
                // highlight spans.
                layoutAssociativeWords.setVisibility(View.GONE);
                String title = associativeWordsAdapter.getItem(position).toString();
                DisplayUtils.hideSoftInput(getActivity());
                searchPresenter.search(title);
            }
        });
    }

    private void initViewPager() {
        // Tab order follows the addFragment order and matches titles by index. Index 0 is
        // therefore the comprehensive tab, which showSearchKeyword selects and loads.
        pagerAdapter = new SearchProductPagerAdapter(getSupportFragmentManager());
        String[] titles = new String[]{"综合", "科技美肤", "医疗美容", "商城",};
        comprehensiveFragment = ComprehensiveSearchFragment.newInstance();
        skinCareFragment = ProductsListFragment.newInstance(1);
        medicalBeautyFragment = ProductsListFragment.newInstance(2);
        mallFragment = ProductsListFragment.newInstance(3);
        pagerAdapter.addFragment(comprehensiveFragment, titles[0]);
        pagerAdapter.addFragment(skinCareFragment, titles[1]);
        pagerAdapter.addFragment(medicalBeautyFragment, titles[2]);
        pagerAdapter.addFragment(mallFragment, titles[3]);
        // A limit of 5 exceeds the four pages, so all four fragments stay attached while the user
        // switches tabs.
        viewpagerSearchContent.setOffscreenPageLimit(5);
        viewpagerSearchContent.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's page titles.
        magicIndicator.setupWithViewPager(viewpagerSearchContent);
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        DisplayUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void showSearchKeyword(String title) {
        // Switches from the recommendation or suggestion state to the results and returns to the
        // first tab. Only the comprehensive tab loads results here; the product-list tabs receive
        // the keyword through setKeyword.
        layoutAssociativeWords.setVisibility(View.GONE);
        layoutProductList.setVisibility(View.VISIBLE);
        scrollviewSearchRecommand.setVisibility(View.GONE);
        viewpagerSearchContent.setCurrentItem(0);
        comprehensiveFragment.loadSearchResults(title);
        skinCareFragment.setKeyword(title);
        medicalBeautyFragment.setKeyword(title);
        mallFragment.setKeyword(title);
        DisplayUtils.hideSoftInput(getActivity());
    }

    @Override
    public void showHotLabels(List<SearchHotLabel> labels) {
        // A null or empty list hides the hot-label section and leaves hotLabels and the hint
        // unchanged.
        if (null == labels || labels.size() == 0) {
            layoutHotLabel.setVisibility(View.GONE);
            return;
        }
        layoutHotLabel.setVisibility(View.VISIBLE);
        for (int i = 0; i < labels.size(); i++) {
            SearchHotLabel label = labels.get(i);
            String linkType = label.getLinkType();
            // Each non-empty linkType is read as an integer and stored one higher, so '2' becomes
            // '3'. The list passed in is modified in place before it is kept.
            if (!TextUtils.isEmpty(linkType)) {
                label.setLinkType("" + (Integer.valueOf(linkType) + 1));
            }
        }
        // The first call adopts the caller's list, and later calls copy into it, so the tag click
        // listener keeps reading the same list.
        if (this.hotLabels == null) {
            this.hotLabels = labels;
        } else {
            hotLabels.clear();
            hotLabels.addAll(labels);
        }
        // The first label's name becomes the hint, which a whitespace-only keyboard search falls
        // back to. labels has at least one entry here, so get(0) exists.
        etSearch.setHint(hotLabels.get(0).getName());
        List<String> tags = new ArrayList<>();
        for (SearchHotLabel label : hotLabels) {
            tags.add(label.getName());
        }
        hotTagAdapter.addTags(tags);
    }

    @Override
    public void showTip(String tip) {
        // Focus is cleared before setText so that afterTextChanged skips the suggestion lookup;
        // the cursor is then placed after the last character.
        etSearch.clearFocus();
        etSearch.setText(tip);
        etSearch.setSelection(tip.length());
    }

    @Override
    public void showSuggestions(List<String> SearchResultList) {
        // A null or empty list hides the history section. Otherwise the entries go into the
        // history adapter, the same one that showHistoryWords fills.
        if (null == SearchResultList || SearchResultList.size() == 0) {
            layoutSearchHistory.setVisibility(View.GONE);
            return;
        }
        searchHistoryAdapter.addAll(true, SearchResultList);
    }

    @Override
    public void showHistoryWords(ArrayList<String> recentSearchList) {
        // Visibility is decided from the same list before that list is handed to the adapter.
        toggleHistoryVisibility(recentSearchList);
        searchHistoryAdapter.addAll(true, recentSearchList);
    }

    /**
     * 显示联想词列表
     */
    @Override
    public void showHighlights(List<SpannableString> htmlHightLights) {
        // Results for text the user has since cleared are dropped and the overlay stays hidden.
        // Otherwise the overlay opens when there is at least one highlight, and the adapter gets
        // the list either way. An overlay that is already open with zero matches then falls back
        // to the empty view.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            layoutAssociativeWords.setVisibility(View.GONE);
        } else {
            if (htmlHightLights.size() > 0) {
                layoutAssociativeWords.setVisibility(View.VISIBLE);
            }
            associativeWordsAdapter.addAll(true, htmlHightLights);
        }
    }

    /**
     * Switches the result pager from outside the activity; the index follows the tab order built
     * in initViewPager.
     */
    public void selectTab(int index) {
        viewpagerSearchContent.setCurrentItem(index);
    }

    private void toggleHistoryVisibility(ArrayList<String> recentSearchList) {
        if (null == recentSearchList || recentSearchList.size() == 0)
            layoutSearchHistory.setVisibility(View.GONE);
        else layoutSearchHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which is the context the two list adapters are built with.
        return this;
    }
}
