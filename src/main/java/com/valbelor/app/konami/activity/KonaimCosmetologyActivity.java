/*
 * Lists products within one category range and lets the user narrow the list by sub-category tag
 * or re-sort it by sale count or price. The starting category comes from the Intent extras into
 * lft/rgt, categoryId and categoryName. loadCategories fills a tag panel whose selection rewrites
 * lft/rgt, and the sort headers rewrite sortOrder; each such change calls loadProducts(true) to
 * reload page 1. The list grows through loadProducts(false), and requestGeneration lets only
 * replies of the newest reset reach the adapter. categoryExpanded, categorySelected and sortType
 * decide which arrow and colour each header shows.
 */
package com.valbelor.app.konami.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.SelectSortTypeMenu;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.taglayout.FlowTagLayout;
import com.valbelor.app.customview.taglayout.listener.OnTagSelectListener;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.konami.adapter.LifeCosmetologyListViewHolder;
import com.valbelor.app.konami.api.KonamiApi;
import com.valbelor.app.konami.model.ListCategoryEntity;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.search.repository.SearchRepository;
import com.valbelor.app.search.model.SearchType;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class KonaimCosmetologyActivity extends BaseActivity {
    @Bind(R.id.tv_recommended)
    TextView tvRecommended;
    @Bind(R.id.rv_life_cosmetology_list)
    SqmRecyclerView rvLifeCosmetologyList;
    @Bind(R.id.layout_all_project)
    LinearLayout layoutAllProject;
    @Bind(R.id.layout_recommended)
    LinearLayout layoutRecommended;
    @Bind(R.id.menu_select_sort_type)
    SelectSortTypeMenu menuSelectSortType;
    @Bind(R.id.tv_select_category)
    TextView tvSelectCategory;
    //创建流式布局
    @Bind(R.id.lw_product_type)
    FlowTagLayout lwProductType;
    //所有菜单
    @Bind(R.id.lin_product_type)
    LinearLayout linProductType;
    @Bind(R.id.layout_sail_num)
    LinearLayout layoutSailNum;
    @Bind(R.id.tv_sail_num)
    TextView tvSailNum;

    /**
     * Page requested by the latest loadProducts call. A reset sets it to 1, a load-more adds one
     * before the request, and a failed load-more takes that one back.
     */
    int page = 1;
    /**
     * Bumped on every reset load. Each callback compares the value captured at request time
     * against it and drops its result if they differ, so a late reply for an old filter or sort
     * cannot mix into the new list.
     */
    private int requestGeneration = 0;
    //标记一级目录范畴展开状态
    private boolean categoryExpanded;
    /**
     * True once a category was passed in or a tag was picked. When the panel collapses, it decides
     * between the highlighted and the plain header style.
     */
    private boolean categorySelected;
    /**
     * Range bounds sent with every product search. Each is 0 when its extra is missing; lft is
     * also 0 when its extra cannot be parsed.
     */
    private int lft = 0;
    private int rgt = 0;
    /**
     * Range taken from the Intent, restored when the "全部" tag is chosen.
     */
    private int defaultLft;
    private int defaultRgt;
    /**
     * Empty until a sort header is tapped, so the first searches carry no sort.
     */
    private String sortOrder = "";
    /**
     * Holds the state the next tap should apply, not the one on screen: after
     * applySortType(sailUp) it is sailDown. It starts as random, which neither header branch
     * matches, so the first tap on either header applies that header's ":1" order.
     */
    private SearchType sortType = SearchType.random;

    private com.valbelor.app.konami.adapter.TagAdapter tagAdapter;
    private Drawable arrowUpDrawable, arrowDownDrawable,
            arrowUpSelectedDrawable, arrowDownSelectedDrawable, defaultArrowDrawable;
    private BaseRecyclerArrayAdapter<ProductionEntity> adapter;

    //一级目录
    private List<String> categoryNames;
    /**
     * Raw categories from the last loadCategories reply. The tag listener searches it by name to
     * find lft/rgt.
     */
    private List<ListCategoryEntity> categories;
    private String categoryId;
    private String categoryName;

    //自定义动画
    private Animation pushTopOutAnim;
    private Animation alphaOutAnim;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_cosmetology;
    }

    /**
     * Order matters here. The extras must be read before setTitle and before any request.
     * initCategoryView creates tagAdapter, which the category reply writes into. initUi creates
     * the adapter and the arrow drawables before loadData's callbacks or applyCategoryTitle use
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();

        setTitle(categoryName);

        initCategoryView();
        initUi();
        loadData();
    }

    private void initCategoryView() {
        setupCategoryTags();
    }

    private void initUi() {
        loadArrowDrawables();
        setupRecyclerView();
        applyCategoryTitle();
    }

    private void loadData() {
        loadCategories();
        loadProducts(true);
    }


    /**
     * Highlight the category selector if a category name was passed in
     */
    private void applyCategoryTitle() {
        // An incoming name marks the category as chosen, so the header starts in the highlighted
        // colour with the selected down arrow. This relies on loadArrowDrawables having run first.
        if (!TextUtils.isEmpty(categoryName)) {
            categorySelected = true;
            tvSelectCategory.setTextColor(Color.parseColor("#00cec9"));
            tvSelectCategory.setCompoundDrawables(null, null, arrowDownSelectedDrawable, null);
        }
    }


    /**
     * Read category id, lft and name from the Intent's extras.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        if (intent != null) {
            categoryId = intent.getStringExtra("id");
            String startRgt = intent.getStringExtra("lft");
            // A missing "lft" extra becomes "0", and a non-numeric one falls to 0 through the
            // catch.
            startRgt = TextUtils.isEmpty(startRgt) ? "0" : startRgt;
            try {
                lft = Integer.parseInt(startRgt);
            }catch (Exception e){
                lft = 0;
            }
            categoryName = intent.getStringExtra("name");
            String endRgt = intent.getStringExtra("rgt");
            // An empty or missing "rgt" extra gives 0.
            rgt = TextUtils.isEmpty(endRgt) ? 0 : Integer.parseInt(endRgt);
        }
        // Names over six characters are cut for the title and header: an eight-character name
        // keeps its first six characters plus "...".
        if (categoryName != null && categoryName.length() > 6){
            categoryName = categoryName.substring(0,6) + "...";
        }
        // Saved after parsing so that choosing the "全部" tag can return to this range after another
        // tag has changed lft/rgt.
        defaultLft = lft;
        defaultRgt = rgt;
    }


    /**
     * Create sub-category menu TextViews
     */
    private void setupCategoryTags() {
        lwProductType.setTagCheckedMode(1);
        tagAdapter = new com.valbelor.app.konami.adapter.TagAdapter(getActivity());
        lwProductType.setAdapter(tagAdapter);
        lwProductType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {
                tagAdapter.setSelectedTag("");
                String selectArea;
                // Only the first selected index is used. An empty selection is handled as the "全部"
                // entry, which loadCategories puts at index 0.
                if (selectedList.isEmpty()) {
                    selectArea = "全部";
                } else {
                    selectArea = (String) tagAdapter.getItem(selectedList.get(0));
                }

                categorySelected = true;
                tvSelectCategory.setText(selectArea);
                tvSelectCategory.setTextColor(Color.parseColor("#00cec9"));

                // Maps the tag text back to a range. "全部" restores the Intent's range, and any
                // other name is looked up in categories. If no entity has that name, lft/rgt stay
                // as they were; with duplicate names, the last match wins.
                if (selectArea.equals("全部")) {
                    lft = defaultLft;
                    rgt = defaultRgt;
                } else {
                    for (ListCategoryEntity entity : categories) {
                        if (entity.getName().equals(selectArea)) {
                            lft = entity.getLft();
                            rgt = entity.getRgt();
                        }
                    }
                }
                // Reloads from page 1 with the new range before the panel is hidden.
                loadProducts(true);

                // Collapses the panel the same way the header and cancel taps do: fresh 400 ms
                // slide and fade animations each time, with the view set GONE before they start.
                categoryExpanded = false;
                pushTopOutAnim = AnimationUtils.loadAnimation(KonaimCosmetologyActivity.this,
                        R.anim.push_top_out);
                alphaOutAnim = AnimationUtils.loadAnimation(KonaimCosmetologyActivity.this,
                        R.anim.alpha_out);
                pushTopOutAnim.setDuration(400);
                alphaOutAnim.setDuration(400);

                linProductType.setVisibility(View.GONE);
                linProductType.setAnimation(pushTopOutAnim);
                linProductType.startAnimation(alphaOutAnim);

                tvSelectCategory.setCompoundDrawables(null, null, arrowDownSelectedDrawable, null);
            }
        });
    }

    /**
     * setCompoundDrawables draws a drawable at its own bounds, so each arrow gets bounds of its
     * minimum size here. Without this, the header arrows would have empty bounds and not show.
     */
    private void loadArrowDrawables() {
        //加载箭头图标：
        arrowUpDrawable = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_up);
        arrowDownDrawable = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_down);
        arrowUpSelectedDrawable = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_up_selected);
        arrowDownSelectedDrawable = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_down_selected);

        //给箭头图标添加大小：
        arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());
        arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());
        arrowUpSelectedDrawable.setBounds(0, 0, arrowUpSelectedDrawable.getMinimumWidth(), arrowUpSelectedDrawable.getMinimumHeight());
        arrowDownSelectedDrawable.setBounds(0, 0, arrowDownSelectedDrawable.getMinimumWidth(), arrowDownSelectedDrawable.getMinimumHeight());

        // The plain down arrow, shown on headers that are not active.
        defaultArrowDrawable = arrowDownDrawable;
    }

    /**
     * setIntent must come first because readIntentExtras reads getIntent(). The current sortOrder
     * and the header styles are carried over to the new category.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads for the category that the new intent's extras name.
        super.onNewIntent(intent);
        setIntent(intent);
        readIntentExtras();
        setTitle(categoryName);
        loadCategories();
        loadProducts(true);
    }

    /**
     * reset=true starts over at page 1 and opens a new generation; reset=false asks for the next
     * page in the same generation. Example: after pages 1 and 2 are shown, a load-more sets page
     * to 3. If that fails, page returns to 2, so the next load-more asks for 3 again.
     */
    private void loadProducts(final boolean reset) {
        if (reset) {
            page = 1;
            requestGeneration++;
        } else {
            page++;
        }
        // Captured per request so both callbacks can tell whether a newer reset has happened
        // since.
        final int generation = requestGeneration;

        ResultCallback<List<ProductionEntity>> subscriber = new ResultCallback<List<ProductionEntity>>() {
            @Override
            public void onSuccess(List<ProductionEntity> list) {
                if (generation != requestGeneration) {
                    return;
                }
                adapter.addAll(reset, list);
            }

            @Override
            public void onFailure(Throwable e) {
                // Logged before the generation check, so failures of stale requests are logged
                // too.
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
                if (generation != requestGeneration) {
                    return;
                }
                // Only a load-more moves page forward, so only its failure steps page back; a
                // reset stays at 1.
                if (!reset) {
                    page--;
                }
                // pauseMore halts automatic load-more, leaving onMoreClick as the retry path.
                adapter.pauseMore();
            }
        };

        // Each search sends the current page, the lft/rgt range, sortOrder and the cached
        // location's adcode. Any change to these fields must therefore be made before calling
        // loadProducts.
        SearchRepository.buildUserAgent().searchProducts(new BaseObserver<List<ProductionEntity>>(subscriber),
                "", page, 10, 1, lft, rgt, sortOrder, LocationCache.getLocation().getAdcode());
    }

    private void loadCategories() {
        ResultCallback<List<ListCategoryEntity>> subscriber = new ResultCallback<List<ListCategoryEntity>>() {
            @Override
            public void onSuccess(List<ListCategoryEntity> list) {
                // The reply replaces both lists. categoryNames gets "全部" first, so tag position
                // n+1 shows the name of categories.get(n).
                categories = list;
                categoryNames = new ArrayList<>();
                categoryNames.add("全部");
                for (ListCategoryEntity entity : list) {
                    categoryNames.add(entity.getName());
                }
                Logger2.log("--------lwProductType.setData------" + categoryNames);
                // A non-zero lft means the screen opened on a given category, so its name is
                // preselected among the tags and shown in the header.
                if (lft != 0){
                    tvSelectCategory.setText(categoryName);
                    tagAdapter.setSelectedTag(categoryName);
                }
                tagAdapter.addTags(categoryNames);

            }
            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };

        // categoryId comes from the "id" extra and is parsed here, so that extra must hold a
        // number.
        KonamiApi.buildUserAgent().loadCategories(new BaseObserver<List<ListCategoryEntity>>(subscriber), 1,
                Integer.parseInt(categoryId));
    }

    private void setupRecyclerView() {
        DividerDecoration dividerDecoration = new DividerDecoration(
                Color.parseColor("#e5e5e5"), DisplayUtils.dpToPx(0.5f), 0, 0);
        // Draws a 0.5 dp light grey line between rows only, not after the last row and not around
        // a header or footer.
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        rvLifeCosmetologyList.addItemDecoration(dividerDecoration);

        adapter = new BaseRecyclerArrayAdapter<ProductionEntity>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LifeCosmetologyListViewHolder(parent);
            }
        };
        rvLifeCosmetologyList.setAdapter(adapter);
        // Pull-to-refresh and both load-more hooks all go through loadProducts, so paging and
        // stale-reply handling live in one place.
        rvLifeCosmetologyList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts(true);
            }
        });

        // onMoreShow fires when the more-footer comes into view, and onMoreClick is the tap on
        // that footer after pauseMore. Both ask for the next page.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadProducts(false);
            }

            @Override
            public void onMoreClick() {
                loadProducts(false);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row's sid is passed on as the detail screen's "id" extra.
                ProductionEntity data = adapter.getItem(position);
                openDetail(data.getSid());
            }
        });
    }

    protected void openDetail(String sid) {
        Bundle extras = new Bundle();
        extras.putString("id", sid);
        ActivityNavigator.startActivityWithBundle(getActivity(), KonamiCosmetologyDetailActivity.class, extras);
    }

    /**
     * 事件处理：展开/收起分类菜单，切换销量和价格排序
     */
    @OnClick({R.id.layout_all_project, R.id.layout_sail_num, R.id.layout_recommended})
    public void onClick(View view) {
        // Each header tap leaves the panel in a known state and repaints tvSelectCategory. The two
        // sort headers also collapse an open panel before returning.
        switch (view.getId()) {
            case R.id.layout_all_project:
                //将tvSelectCategory的指示器换成向上的箭头:
                if (!categoryExpanded) {
                    categoryExpanded = true;

                    linProductType.setVisibility(View.VISIBLE);
                    tvSelectCategory.setTextColor(Color.parseColor("#00cec9"));
                    tvSelectCategory.setCompoundDrawables(null, null, arrowUpSelectedDrawable, null);
                } else {
                    // A second tap collapses the panel. The header goes back to the highlighted
                    // style if a category was chosen, and otherwise to the plain colour and
                    // default arrow.
                    categoryExpanded = false;

                    pushTopOutAnim = AnimationUtils.loadAnimation(KonaimCosmetologyActivity.this,
                            R.anim.push_top_out);
                    alphaOutAnim = AnimationUtils.loadAnimation(KonaimCosmetologyActivity.this,
                            R.anim.alpha_out);
                    pushTopOutAnim.setDuration(400);
                    alphaOutAnim.setDuration(400);

                    linProductType.setVisibility(View.GONE);
                    linProductType.setAnimation(pushTopOutAnim);
                    linProductType.startAnimation(alphaOutAnim);

                    if (categorySelected) {
                        tvSelectCategory.setTextColor(Color.parseColor("#00cec9"));
                        tvSelectCategory.setCompoundDrawables(null, null, arrowDownSelectedDrawable, null);
                    } else {
                        tvSelectCategory.setTextColor(Color.parseColor("#333333"));
                        tvSelectCategory.setCompoundDrawables(null, null, defaultArrowDrawable, null);
                    }
                }
                break;
            case R.id.layout_sail_num:
                // Trace: the first tap (sortType random) applies sailUp, giving "salecount:1", and
                // leaves sortType as sailDown. The second tap applies sailDown, giving
                // "salecount:2", and leaves sailUp. A third tap goes back to ":1". Coming from a
                // price sort always starts at ":1".
                if (sortType == SearchType.sailDown) {
                    applySortType(sortType);
                } else {
                    sortType = SearchType.sailUp;
                    applySortType(sortType);
                }
                if (categoryExpanded) {
                    categoryExpanded = false;
                    pushTopOutAnim = AnimationUtils.loadAnimation(KonaimCosmetologyActivity.this,
                            R.anim.push_top_out);
                    alphaOutAnim = AnimationUtils.loadAnimation(KonaimCosmetologyActivity.this,
                            R.anim.alpha_out);
                    pushTopOutAnim.setDuration(400);
                    alphaOutAnim.setDuration(400);
                    linProductType.setVisibility(View.GONE);
                    linProductType.setAnimation(pushTopOutAnim);
                    linProductType.startAnimation(alphaOutAnim);
                }

                if (categorySelected) {
                    tvSelectCategory.setTextColor(Color.parseColor("#00cec9"));
                    tvSelectCategory.setCompoundDrawables(null, null, arrowDownSelectedDrawable, null);
                } else {
                    tvSelectCategory.setTextColor(Color.parseColor("#333333"));
                    tvSelectCategory.setCompoundDrawables(null, null, defaultArrowDrawable, null);
                }
                break;
            case R.id.layout_recommended:
                // Same toggle for price: "newprice:1" on the first tap or after a sales sort, then
                // alternating with "newprice:2".
                if (sortType == SearchType.priceDown) {
                    applySortType(sortType);
                } else {
                    sortType = SearchType.priceUp;
                    applySortType(sortType);
                }
                if (categoryExpanded) {
                    categoryExpanded = false;
                    pushTopOutAnim = AnimationUtils.loadAnimation(KonaimCosmetologyActivity.this,
                            R.anim.push_top_out);
                    alphaOutAnim = AnimationUtils.loadAnimation(KonaimCosmetologyActivity.this,
                            R.anim.alpha_out);

                    pushTopOutAnim.setDuration(400);
                    alphaOutAnim.setDuration(400);
                    linProductType.setVisibility(View.GONE);
                    linProductType.setAnimation(pushTopOutAnim);
                    linProductType.startAnimation(alphaOutAnim);
                }

                if (categorySelected) {
                    tvSelectCategory.setTextColor(Color.parseColor("#00cec9"));
                    tvSelectCategory.setCompoundDrawables(null, null, arrowDownSelectedDrawable, null);
                } else {
                    tvSelectCategory.setTextColor(Color.parseColor("#333333"));
                    tvSelectCategory.setCompoundDrawables(null, null, defaultArrowDrawable, null);
                }
                break;
        }
    }

    private void applySortType(SearchType sortType) {
        // Switches on the parameter, which shadows the field, then stores the opposite state in
        // this.sortType for the next tap. The active header gets the highlighted arrow, and the
        // other header is reset to plain.
        switch (sortType) {
            case sailUp:
                sortOrder = "salecount:1";
                this.sortType = SearchType.sailDown;

                tvSailNum.setTextColor(Color.parseColor("#00cec9"));
                tvSailNum.setCompoundDrawables(null, null, arrowDownSelectedDrawable, null);
                tvRecommended.setTextColor(Color.parseColor("#333333"));
                tvRecommended.setCompoundDrawables(null, null, defaultArrowDrawable, null);
                break;
            case sailDown:
                sortOrder = "salecount:2";
                this.sortType = SearchType.sailUp;

                tvSailNum.setTextColor(Color.parseColor("#00cec9"));
                tvSailNum.setCompoundDrawables(null, null, arrowUpSelectedDrawable, null);
                tvRecommended.setTextColor(Color.parseColor("#333333"));
                tvRecommended.setCompoundDrawables(null, null, defaultArrowDrawable, null);
                break;
            case priceUp:
                sortOrder = "newprice:1";
                this.sortType = SearchType.priceDown;

                tvRecommended.setTextColor(Color.parseColor("#00cec9"));
                tvRecommended.setCompoundDrawables(null, null, arrowDownSelectedDrawable, null);
                tvSailNum.setTextColor(Color.parseColor("#333333"));
                tvSailNum.setCompoundDrawables(null, null, defaultArrowDrawable, null);
                break;
            case priceDown:
                sortOrder = "newprice:2";
                this.sortType = SearchType.priceUp;

                tvRecommended.setTextColor(Color.parseColor("#00cec9"));
                tvRecommended.setCompoundDrawables(null, null, arrowUpSelectedDrawable, null);
                tvSailNum.setTextColor(Color.parseColor("#333333"));
                tvSailNum.setCompoundDrawables(null, null, defaultArrowDrawable, null);
                break;
        }
        // Every sort change reloads from page 1 under a new generation.
        loadProducts(true);
    }

    @OnClick(R.id.layout_cancel_bg)
    public void onClickCancel() {
        // Collapses the panel whatever its state and restyles the header as the other collapse
        // paths do.
        categoryExpanded = false;

        pushTopOutAnim = AnimationUtils.loadAnimation(KonaimCosmetologyActivity.this,
                R.anim.push_top_out);
        alphaOutAnim = AnimationUtils.loadAnimation(KonaimCosmetologyActivity.this,
                R.anim.alpha_out);

        pushTopOutAnim.setDuration(400);
        alphaOutAnim.setDuration(400);
        linProductType.setVisibility(View.GONE);
        linProductType.setAnimation(pushTopOutAnim);
        linProductType.startAnimation(alphaOutAnim);

        if (categorySelected) {
            tvSelectCategory.setTextColor(Color.parseColor("#00cec9"));
            tvSelectCategory.setCompoundDrawables(null, null, arrowDownSelectedDrawable, null);
        } else {
            tvSelectCategory.setTextColor(Color.parseColor("#333333"));
            tvSelectCategory.setCompoundDrawables(null, null, defaultArrowDrawable, null);
        }
    }
}
