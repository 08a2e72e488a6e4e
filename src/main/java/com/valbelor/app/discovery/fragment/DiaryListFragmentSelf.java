/*
 * Shows the viewer's own diary book: a header with avatar, name, before and after covers with
 * counts, the linked item and reward totals, followed by the diary list, a pager of
 * recommendations and a paged list of related diaries. initViews reads the ids from the host
 * DiaryListActivity, builds the adapters and registers a broadcast receiver. Every onResume
 * reloads user info, recommendations and related diaries, and the user-info response then triggers
 * the diary-list load. The diary list pages by a button and the related list by reaching the
 * scroll bottom, each with its own counter. Action callbacks send requests whose success handlers
 * update views or reload data, and failures are dropped.
 */
package com.valbelor.app.discovery.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.view.MiddleTextView;
import com.valbelor.app.customview.StickyScrollView;
import com.valbelor.app.discovery.activity.DiaryCoverSelectActivity;
import com.valbelor.app.discovery.activity.DiaryListActivity;
import com.valbelor.app.discovery.adapter.DiaryIntetedAdapter;
import com.valbelor.app.discovery.adapter.DiaryListAdapter;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.DiaryItem;
import com.valbelor.app.discovery.model.DiaryRecomend;
import com.valbelor.app.discovery.model.DiaryUserInfo;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.discovery.util.NonPageTransformer;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.activity.MyDiaryActivity;
import com.valbelor.app.profile.activity.WithdrawActivity;
import com.valbelor.app.profile.adapter.MyDiaryDetailViewHolder;
import com.valbelor.app.profile.adapter.MyDiaryVideoViewHolder;
import com.valbelor.app.profile.adapter.MyDiaryViewHolder;
import com.valbelor.app.profile.api.WithdrawApi;
import com.valbelor.app.profile.model.MyWithdrawingInfo;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.TextUtil;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日记本的详情(自己)
 */
public class DiaryListFragmentSelf extends BaseFragment {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_follow_button)
    Button btnFollowButton;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.tv_discovery_award)
    TextView tvDiscoveryAward;
    @Bind(R.id.tv_discovery_ask_for_award)
    TextView tvDiscoveryAskForAward;
    @Bind(R.id.productinfo)
    LinearLayout productinfo;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.cover1)
    ImageView cover1;
    @Bind(R.id.cover1count)
    TextView cover1count;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.line4)
    View line4;
    @Bind(R.id.cover2)
    ImageView cover2;
    @Bind(R.id.cover2count)
    TextView cover2count;
    @Bind(R.id.mtv_my_dary)
    MiddleTextView mtvMyDary;
    @Bind(R.id.mydiaryRecycleview)
    RecyclerView mydiaryRecycleview;
    @Bind(R.id.btn_loadmore)
    Button btnLoadmore;
    @Bind(R.id.line_divider)
    View lineDivider;
    @Bind(R.id.tv_maybe_interest)
    TextView tvMaybeInterest;
    @Bind(R.id.interestedViewpager)
    ViewPager interestedViewpager;
    @Bind(R.id.mtv_relation_diary)
    MiddleTextView mtvRelationDiary;
    @Bind(R.id.aboutRecycleView)
    EasyRecyclerLoadMoreView aboutRecycleView;
    @Bind(R.id.stickscrollview)
    StickyScrollView stickscrollview;
    @Bind(R.id.listScrollToTop)
    ImageView listScrollToTop;
    @Bind(R.id.drawlin_prize)
    View drawlin_prize;

    /**
     * The diary book id taken from the host activity. It is sent with every book-scoped request
     * and put in both cover intents.
     */
    private String bookId;
    /**
     * Passed to DiaryCoverSelectActivity as the diaryuserid extra; no request here uses it.
     */
    private String diaryUserId;

    /**
     * The last user info received. It stays null until the first getBook response, so onClick
     * checks it before opening the product page or following.
     */
    private DiaryUserInfo userInfo;
    private DiaryListAdapter diaryAdapter;
    private DiaryIntetedAdapter interestedAdapter;
    /**
     * Raw adapter type. getViewType and the follow and like callbacks cast its items back to
     * DiscoveryDiary.
     */
    private BaseRecyclerArrayAdapter aboutAdapter;
    /**
     * Created in registerRefreshReceiver; onDestroy unregisters it only when it is non-null.
     */
    private BroadcastReceiver refreshReceiver;

    //我的日记的筛选类型
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    /**
     * This field is static, so the chosen sort survives recreation of the fragment and is shared
     * by every instance. onSortChanged writes it, and loadMoreDiaries and the publish broadcast
     * reuse it.
     */
    private static int filterType = TYPE_ONE;
    //相关日记（分页）
    private int relatedPage = 1;
    /**
     * The page size is sent to the API as a string.
     */
    private String relatedPageSize = "10";
    //相关日记加载更多请求进行中
    private boolean loadingMoreRelated = false;
    //我的日记（分页）
    private int diaryPage = 1;
    /**
     * loadDiaryList compares the result size with a literal 10. Changing this value needs the same
     * change there, or the load-more button will show or hide at the wrong size.
     */
    private String diaryPageSize = "10";
    //上滑阈值
    private int scrollThreshold = DisplayUtils.getScreenHeight();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_list_self;
    }

    @Override
    protected void initViews(View root) {
        tvTitle.setVisibility(View.GONE);
        //解析信息
        readActivityArgs();
        //控件定初始化
        setupViews();
        // 「我的日记」标题打开我的全部日记
        mtvMyDary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), MyDiaryActivity.class);
            }
        });
        //注册广播
        registerRefreshReceiver();
    }

    /**
     * 注册刷新接收器
     */
    private void registerRefreshReceiver() {
        refreshReceiver = new DiaryRefreshReceiver();
        // Two actions are accepted. A diary refresh reloads only for the current user, and a diary
        // publish reloads the diary list.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valbelor.app.refresh.diary");
        filter.addAction("com.valbelor.app.publish.diary");
        registerReceiver(refreshReceiver,filter);
    }

    @Override
    public void onResume() {
        // Because data reloads on every resume, returning from the cover picker, the withdrawal
        // screen or the diary screens shows fresh counts and lists without any extra signalling.
        super.onResume();
        //异步加载数据
        loadAllData();
    }

    /**
     * 加载所有的数据
     */
    private void loadAllData() {
        //加载日记的基本信息
        loadUserInfo();
        //加载推荐信息
        loadRecommendations();
        //加载相关日记本信息
        loadRelatedDiaries();
    }

    /**
     * 加载日记的基本信息
     */
    private void loadUserInfo() {
        // The diary list is loaded inside this onSuccess, so it always follows the newest user
        // info and unreceived amount. The cast below requires the host activity to be
        // DiaryListActivity.
        ResultCallback<DiaryUserInfo> callback = new ResultCallback<DiaryUserInfo>() {
            // bindUserInfo must run first. It stores the response in the userInfo field, which the
            // next line reads through DiaryListFragmentSelf.this.
            @Override
            public void onSuccess(DiaryUserInfo userInfo) {
                //绑定数据
                bindUserInfo(userInfo);
                //设置未领取金额
                String unreceivedAmount = DiaryListFragmentSelf.this.userInfo.getUnReceive();
                ((DiaryListActivity)getActivity()).setUnreceivedMoney(unreceivedAmount);
                diaryAdapter.setRewardAmount(unreceivedAmount);
                //加载日记列表信息
                loadDiaryList(DiaryListFragmentSelf.filterType);
            }

            @Override
            public void onFailure(Throwable error) {
                // ignore
            }
        };
        // Every request in this class sends AppUtils.getToken2() together with its ids.
        DiscoveryApi.buildUserAgent().getBook(new BaseObserver<>(callback),AppUtils.getToken2(),bookId);
    }

    /**
     * 查询日记列表
     */
    private void loadDiaryList(int type) {
        // Each call restarts at page 1, so a new sort or a reload replaces the list instead of
        // appending to it; loadMoreDiaries moves forward from here.
        diaryPage = 1;
        ResultCallback<ListEntitiy<DiaryItem>> callback = new ResultCallback<ListEntitiy<DiaryItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryItem> result) {
                // A null or empty list hides the title, the list and the button together. For
                // example, 7 items fill the adapter and hide load-more because 7 < 10, while
                // exactly 10 items keep the button visible.
                if (result.getList() != null && result.getList().size() > 0) {
                    mtvMyDary.setVisibility(View.VISIBLE);
                    mydiaryRecycleview.setVisibility(View.VISIBLE);
                    btnLoadmore.setVisibility(View.VISIBLE);
                    diaryAdapter.setItems(result.getList());
                    if (result.getList().size() < 10) {
                        btnLoadmore.setVisibility(View.GONE);
                    }else {
                        btnLoadmore.setVisibility(View.VISIBLE);
                    }
                } else {
                    mtvMyDary.setVisibility(View.GONE);
                    mydiaryRecycleview.setVisibility(View.GONE);
                    btnLoadmore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // ignore
            }
        };
        DiscoveryApi.buildUserAgent().getDiaryByBook(new BaseObserver(callback),AppUtils.getToken2(),bookId,type,diaryPage,diaryPageSize);
    }

    /**
     * 继续加载下一页的日志列表
     */
    private void loadMoreDiaries() {
        ResultCallback<ListEntitiy<DiaryItem>> callback = new ResultCallback<ListEntitiy<DiaryItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryItem> result) {
                // diaryPage advances only when items come back, so a failed or empty response
                // leaves it unchanged and the next tap asks for the same page again. For example,
                // with diaryPage 1 this requests page 2, and a non-empty page 2 sets diaryPage to
                // 2, so the next tap requests 3.
                if (result.getList() != null && result.getList().size() > 0) {
                    diaryPage++;
                    diaryAdapter.appendItems(result.getList());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // ignore
            }
        };
        // The shared filterType is used here so that appended pages follow the current sort.
        DiscoveryApi.buildUserAgent().getDiaryByBook(new BaseObserver(callback),AppUtils.getToken2(),bookId,filterType,diaryPage + 1,
                diaryPageSize);
    }

    /**
     * 加载推荐
     */
    public void loadRecommendations() {
        ResultCallback<List<DiaryRecomend>> callback = new ResultCallback<List<DiaryRecomend>>() {
            @Override
            public void onSuccess(List<DiaryRecomend> result) {
                // The pager, its heading and the divider above it appear only when at least one
                // recommendation arrives.
                if (result != null && result.size() > 0) {
                    interestedViewpager.setVisibility(View.VISIBLE);
                    tvMaybeInterest.setVisibility(View.VISIBLE);
                    lineDivider.setVisibility(View.VISIBLE);
                    interestedAdapter.setData(result);
                }else {
                    lineDivider.setVisibility(View.GONE);
                    interestedViewpager.setVisibility(View.GONE);
                    tvMaybeInterest.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // ignore
            }
        };
        DiscoveryApi.buildUserAgent().getRecommendServer(new BaseObserver<>(callback),AppUtils.getToken2(),bookId);
    }

    /**
     * 加载相关日记
     */
    public void loadRelatedDiaries() {
        // Resetting the page here lets loadMoreRelatedDiaries continue from page 2 after any
        // reload.
        relatedPage = 1;
        ResultCallback<ListEntitiy<DiscoveryDiary>> callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> result) {
                if (result.getList() != null && result.getList().size() > 0) {
                    mtvRelationDiary.setVisibility(View.VISIBLE);
                    aboutRecycleView.setVisibility(View.VISIBLE);
                    // clear runs before addAll so that a reload on resume replaces the rows
                    // instead of adding page 1 a second time.
                    aboutAdapter.clear();
                    aboutAdapter.addAll(result.getList());
                }else {
                    mtvRelationDiary.setVisibility(View.GONE);
                    aboutRecycleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // ignore
            }
        };
        DiscoveryApi.buildUserAgent().getRelationDiarys(new BaseObserver(callback),AppUtils.getToken2(),bookId,relatedPage,relatedPageSize);
    }

    /**
     * 加载更多的相关日记
     */
    public void loadMoreRelatedDiaries() {
        if (loadingMoreRelated) {
            return;
        }
        loadingMoreRelated = true;
        ResultCallback<ListEntitiy<DiscoveryDiary>> callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> result) {
                // The flag is cleared on both success and failure, so scrolling to the bottom
                // again retries a page that failed.
                loadingMoreRelated = false;
                // With relatedPage 1 after loadRelatedDiaries, this call requested page 2. On
                // success relatedPage becomes 2 and the next call requests 3. stopMore runs only
                // when getIsLastPage is exactly "1".
                relatedPage++;
                aboutAdapter.addAll(result.getList());
                if (result.getIsLastPage().equals("1")) {
                    aboutAdapter.stopMore();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                loadingMoreRelated = false;
            }
        };
        // Fired from the scroll listener whenever the view sits at the bottom; repeated scroll
        // events there are ignored while a request is in flight.
        DiscoveryApi.buildUserAgent().getRelationDiarys(new BaseObserver(callback),AppUtils.getToken2(),bookId,relatedPage + 1,relatedPageSize);
    }

    /**
     * 绑定UserInfo的数据
     */
    private void bindUserInfo(DiaryUserInfo data) {
        // The data is stored first so that later clicks and the loadUserInfo callback read the
        // same object.
        userInfo = data;
        ImageLoader.loadAvatar(data.getHeadUrl(), ivAvatar);
        tvName.setText(data.getNickName());
        // The follow button is hidden because this screen shows the viewer's own book.
        btnFollowButton.setVisibility(View.GONE);
        //加载图片
        ImageLoader.loadSquareNoAnimation(data.getBeforePic(), cover1);
        ImageLoader.loadSquareNoAnimation(data.getAfterPic(), cover2);
        //设置数量
        cover1count.setText(data.getBeforeCount());
        cover2count.setText(data.getAfterCount());
        //疗程信息
        ImageLoader.loadSquareNoAnimation(data.getPic(), icon);
        title.setText(data.getTitle());
        money.setText(data.getAmount());
        tvDiscoveryAward.setText(data.getTotal());
        tvDiscoveryAskForAward.setText(data.getUnReceive());
        // The prize row shows for any non-empty total other than the exact text "0.00". For
        // example, "12.50" shows it, "0.00" or an empty total hides it, and "0" would show it,
        // since only the text is compared.
        if (!TextUtil.isEmpty(data.getTotal()) && !TextUtil.isEqual("0.00",data.getTotal())) {
            drawlin_prize.setVisibility(View.VISIBLE);
        }else {
            drawlin_prize.setVisibility(View.GONE);
        }
    }

    /**
     * 解析传递进来的参数
     */
    private void readActivityArgs() {
        // The cast requires the host activity to be DiaryListActivity. bookId and diaryUserId are
        // read once here.
        DiaryListActivity activity = (DiaryListActivity) getActivity();
        bookId = activity.getDiaryId();
        diaryUserId = activity.getDiaryUserId();
    }

    /**
     * 初始化控件
     */
    private void setupViews() {
        //1> 构建我的日记
        mydiaryRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        diaryAdapter = new DiaryListAdapter(getActivity(), new ArrayList<DiaryItem>(), true);
        // Nested scrolling is off so the list scrolls with the outer StickyScrollView, whose
        // bottom position drives paging of the related diaries.
        mydiaryRecycleview.setNestedScrollingEnabled(false);
        diaryAdapter.setListener(new DiaryListAdapter.OnDiaryActionListener() {
            @Override
            public void onDeleteDiary(String id) {
                deleteDiary(id);
            }

            @Override
            public void onRewardDiary(String id) {
                applyForReward(id);
            }

            // The new sort is stored in filterType before page 1 reloads, so later load-more calls
            // and publish reloads use it too.
            @Override
            public void onSortChanged(int itemId) {
                filterType = itemId;
                loadDiaryList(itemId);
            }

            @Override
            public void onVerifyClick() {
                checkWithdrawal();
            }
        });
        mydiaryRecycleview.setAdapter(diaryAdapter);
        //2> 相关日记
        aboutRecycleView.getRecyclerView().setNestedScrollingEnabled(false);
        // The divider is 1dp high with zero padding on both sides.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(1f),0 ,0 );
        // No divider after the last item, and none around headers and footers.
        itemDecoration.setDrawLastItem(false);
        // These two calls leave out the divider after the last item and around headers and
        // footers.
        itemDecoration.setDrawHeaderFooter(false);

        aboutRecycleView.addItemDecoration(itemDecoration);
        aboutRecycleView.getRecyclerView().setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        aboutRecycleView.setLayoutManager(linearLayoutManager);
        aboutAdapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder;
                // View types come from getViewType below: 0 uses MyDiaryViewHolder, 2 uses
                // MyDiaryDetailViewHolder and any other value uses MyDiaryVideoViewHolder. Each
                // holder receives itemListener, so its follow and like taps reach this fragment.
                if (viewType == 0) {
                    viewHolder = new MyDiaryViewHolder(parent,itemListener);
                }
                else if (viewType == 2) {
                    viewHolder = new MyDiaryDetailViewHolder(parent,itemListener);
                }
                else {
                    viewHolder = new MyDiaryVideoViewHolder(parent,itemListener);
                }
                return viewHolder;
            }

            @Override
            public int getViewType(int position) {
                // For example, type 1 with three pics returns 2, and type 1 with null or empty
                // pics returns 0. Any other type returns 1, which falls through to the video
                // holder.
                DiscoveryDiary diaryRelated = (DiscoveryDiary) aboutAdapter.getItem(position);
                if (1 == diaryRelated.getType()) {
                    return diaryRelated.getPics() != null && diaryRelated.getPics().size() > 0 ? 2 : 0;
                }
                else {
                    return 1;
                }
            }
        };
        aboutRecycleView.setAdapter(aboutAdapter);

        //5> 可能感兴趣
        interestedAdapter = new DiaryIntetedAdapter(getActivity());
        // Keeps up to 3 pages alive on each side of the current page.
        interestedViewpager.setOffscreenPageLimit(3);
        interestedViewpager.setAdapter(interestedAdapter);
        // true draws the pages in reverse order; NonPageTransformer supplies the transform for
        // each page.
        interestedViewpager.setPageTransformer(true, new NonPageTransformer());
        //8> 监听ScrollView的滚动事件
        stickscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // scrollThreshold is one screen height, read when the fragment is constructed, and the
            // to-top button shows once scrollY passes it. The bottom test compares scrollY with
            // the child height minus the viewport height, which is the largest possible scroll;
            // for example, 3000 - 1800 = 1200. Every event at exactly that value calls
            // loadMoreRelatedDiaries.
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动显示toTop
                if(scrollY > scrollThreshold) {
                    listScrollToTop.setVisibility(View.VISIBLE);
                }else {
                    listScrollToTop.setVisibility(View.GONE);
                }
                //滑到底部加载数据
                if(scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()))
                    loadMoreRelatedDiaries();
            }
        });

    }

    /**
     *
     * 查询是否已经存在正在提现中的代言费
     *
     */
    public void checkWithdrawal() {
        ResultCallback<MyWithdrawingInfo> callback = new ResultCallback<MyWithdrawingInfo>() {
            @Override
            public void onSuccess(MyWithdrawingInfo result) {
                // A non-empty account means a withdrawal is still pending, so the user gets a
                // toast instead of the screen. A null result or an empty account opens
                // WithdrawActivity.
                if(result != null && !TextUtils.isEmpty(result.getAccount()))
                    ToastUtils.show("您有一笔正在提现中的代言费,请稍后再试");
                else
                    ActivityNavigator.startActivity(getActivity(), WithdrawActivity.class);
            }

            @Override
            public void onFailure(Throwable error) {
                // ignore
            }
        };
        WithdrawApi.buildUserAgent().getWithdrawingInfo(new BaseObserver<>(callback), AppUtils.getToken2());
    }

    /**
     * 关注
     */
    private void focusUser(final String userId, final int position) {
        // The login screen opens when isVisitor() is true. The request runs only when it returns
        // false.
        if(LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            // position is the adapter index captured at tap time, and onSuccess reads the item at
            // that index, so the list order must not change in between. Focus 2 marks the item as
            // followed, matching the header follow button.
            ResultCallback<Object> callback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("关注成功");
                    DiscoveryDiary diary = (DiscoveryDiary) aboutAdapter.getItem(position);
                    diary.setFocus(2);
                    aboutAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable error) {
                    // ignore
                }
            };
            // Follow sends "1" and unfollow sends "2" as the last argument.
            DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver(callback,getActivity()), userId, "1");
        }
    }

    /**
     * 取消关注
     */
    private void unfocusUser(final String userId, final int position) {
        if(LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            // On success the item's focus returns to 1, the not-followed value that onClick and
            // followUser also use.
            ResultCallback<Object> callback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("取消关注成功");
                    DiscoveryDiary diary = (DiscoveryDiary) aboutAdapter.getItem(position);
                    diary.setFocus(1);
                    aboutAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable error) {
                    // ignore
                }
            };
            DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver(callback,getActivity()), userId, "2");
        }
    }

    /**
     * 点赞
     */
    private void likeDiary(final String id, final String bookId, final int likeCount ,final int position) {
        if(LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            // The new count comes from the likeCount the holder passed in and is not read again
            // from the item. For example, 4 becomes 5 and like becomes 1.
            ResultCallback<Object> callback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("已赞~");
                    DiscoveryDiary diary = (DiscoveryDiary) aboutAdapter.getItem(position);
                    diary.setLikeCount(likeCount + 1);
                    diary.setLike(1);
                    aboutAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable error) {
                    // ignore
                }
            };
            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback,getActivity()),AppUtils.getToken2(), bookId, id);
        }
    }

    /**
     * 取消点赞
     */
    private void unlikeDiary(final String id, final String bookId, final int likeCount ,final int position) {

        if(LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            // For example, likeCount 5 becomes 4 and like becomes 2.
            ResultCallback<Object> callback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("取消点赞~");
                    DiscoveryDiary diary = (DiscoveryDiary) aboutAdapter.getItem(position);
                    diary.setLikeCount(likeCount - 1);
                    diary.setLike(2);
                    aboutAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable error) {
                    // ignore
                }
            };
            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback,getActivity()),AppUtils.getToken2(), bookId, id);
        }
    }

    /**
     * 删除日志
     */
    private void deleteDiary(String id) {
        // On success, loadUserInfo reloads the header and, through its callback, the diary list.
        // The broadcast sent next has no diaryuserid extra, so this fragment's own receiver skips
        // a second reload.
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("删除成功");
                //重新加载数据
                loadUserInfo();
                // 通知刷新日记
                Intent intent = new Intent();
                intent.setAction("com.valbelor.app.refresh.diary");
                getActivity().sendBroadcast(intent);
            }

            @Override
            public void onFailure(Throwable error) {
                // ignore
            }
        };
        DiscoveryApi.buildUserAgent().deleteDiary(new BaseObserver<>(callback),AppUtils.getToken2(),id);
    }

    /**
     * 申请奖励
     */
    private void applyForReward(String id) {
        // Reloading user info refreshes the unreceived amount shown by the activity and by the
        // diary adapter.
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("申请成功");
                //重新设置未领取的金额
                loadUserInfo();
            }

            @Override
            public void onFailure(Throwable error) {
                // ignore
            }
        };
        DiscoveryApi.buildUserAgent().applyDiary(new BaseObserver<>(callback),AppUtils.getToken2(), id);
    }

    /**
     * 控件的点击事件
     */
    @OnClick({R.id.cover2,R.id.btn_loadmore,R.id.cover1,R.id.productinfo,R.id.listScrollToTop,R.id.btn_follow_button})
    public void onClick(View v) {
        // Each case matches one of the six ids that received click listeners.
        switch (v.getId()) {
            case R.id.cover1:
                Intent acIntent = new Intent(getActivity(), DiaryCoverSelectActivity.class);
                // Type "1" opens the picker for the first cover and "2" for the second; both
                // intents carry the same bookId and diaryuserid.
                acIntent.putExtra("type", "1");
                acIntent.putExtra("bookId", bookId);
                acIntent.putExtra("diaryuserid", diaryUserId);
                startActivity(acIntent);
                break;
            case R.id.cover2:
                Intent acIntent2 = new Intent(getActivity(), DiaryCoverSelectActivity.class);
                acIntent2.putExtra("type", "2");
                acIntent2.putExtra("bookId", bookId);
                acIntent2.putExtra("diaryuserid", diaryUserId);
                startActivity(acIntent2);
                break;
            case R.id.btn_loadmore:
                //加载更多的日记
                loadMoreDiaries();
                break;
            case R.id.productinfo:
                //跳转到项目详情页
                if (userInfo == null) {
                    break;
                }
                // bookType 1 opens the first detail activity and any other value opens the medical
                // one. Both receive the spu id under the key "id".
                if (userInfo.getBookType() == 1) {
                    openKonamiDetail();
                }else {
                    openMedicalDetail();
                }
                break;
            case R.id.listScrollToTop:
                // fullScroll jumps to the top, and the scroll listener then hides this button once
                // scrollY falls below the threshold.
                stickscrollview.fullScroll(View.FOCUS_UP);
                break;
            case R.id.btn_follow_button:
                if (userInfo != null) {
                    // Focus 1 means not yet followed, so the tap follows; any other value
                    // unfollows.
                    if (1 == userInfo.getFocus()) {
                        followUser(userInfo.getUserId());
                    }else {
                        unfollowUser(userInfo.getUserId());
                    }
                }
                break;
        }
    }

    /**
     * 打开Konami项目详情页
     */
    protected void openKonamiDetail(){
        // This method needs userInfo to be non-null, which onClick checks before calling it.
        Bundle bundle = new Bundle();
        bundle.putString("id", userInfo.getSpuId());
        ActivityNavigator.startActivityWithBundle(getActivity(), KonamiCosmetologyDetailActivity.class, bundle);
    }

    /**
     * 打开普通项目详情页
     */
    protected void openMedicalDetail() {
        final Bundle bundle = new Bundle();
        bundle.putString("id", userInfo.getSpuId());
        ActivityNavigator.startActivityWithBundle(getActivity(), MedicalCosmetologyDetailActivity.class, bundle);
    }

    /**
     * 取消关注
     */
    private void unfollowUser(final String userId) {
        if(LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            // On success, userInfo.focus is set to 1 so that the next tap on the button follows
            // again.
            ResultCallback<Object> callback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("取消关注成功");
                    userInfo.setFocus(1);
                    btnFollowButton.setText("+ 关注");
                    btnFollowButton.setTextColor(getResources().getColor(R.color.color_37_orange));
                }

                @Override
                public void onFailure(Throwable error) {
                    // ignore
                }
            };
            DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver(callback,getActivity()), userId, "2");
        }
    }

    /**
     * 关注
     */
    private void followUser(final String userId) {
        if(LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            // On success, userInfo.focus is set to 2 so that the next tap on the button unfollows.
            ResultCallback<Object> callback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("关注成功");
                    userInfo.setFocus(2);
                    btnFollowButton.setText("√ 已关注");
                    btnFollowButton.setTextColor(getResources().getColor(R.color.color_text_cccccc));
                }

                @Override
                public void onFailure(Throwable error) {
                    // ignore
                }
            };
            DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver(callback,getActivity()), userId, "1");
        }
    }


    //item点击监听
    private HomeListener itemListener = new HomeListener() {
        // itemListener is assigned at construction, before setupViews hands it to the
        // related-diary holders. onProgress follows, onLoad unfollows, onPageProgress likes and
        // onLoadPage unlikes; onRefresh does nothing here.
        @Override
        public void onRefresh() {

        }

        @Override
        public void onProgress(String userId, int position) {
            focusUser(userId, position);
        }

        @Override
        public void onLoad(String userId, int position) {
            unfocusUser(userId, position);
        }

        @Override
        public void onPageProgress(String id, String bookId, int likeCount, int position) {
            likeDiary(id, bookId, likeCount, position);
        }

        @Override
        public void onLoadPage(String id, String bookId, int likeCount, int position) {
            unlikeDiary(id, bookId, likeCount, position);
        }
    };

    /**
     * 删除广播接收器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initViews never created the receiver.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }
    /**
     * 刷新广播
     */
    private class DiaryRefreshReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // A refresh reloads only when its diaryuserid extra equals the current user id, which
            // skips the broadcast sent by deleteDiary, since it has no extra. A publish always
            // reloads page 1 with the current filterType.
            switch (intent.getAction()){
                case "com.valbelor.app.refresh.diary":
                    String userid = intent.getStringExtra("diaryuserid");
                    if (AppUtils.getUid2().equals(userid)) {
                        loadUserInfo();
                    }
                    break;
                case "com.valbelor.app.publish.diary":
                    loadDiaryList(filterType);
                    break;
            }
        }
    }
}
