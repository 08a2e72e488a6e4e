/*
 * Shows one diary entry, selected by the diaryId intent extra: the author, the linked product, the
 * text, photos or a video cover, tags, likers and a paged comment list. It also lets the user
 * comment, like the diary and follow the author. onCreate reads the id, sets up views and
 * adapters, then asks DiaryDetailRepository for the detail, the likers and the first comment page.
 * The repository answers through the DiaryDetailView callbacks, which fill the views and keep
 * diaryInfo, pageNumber and loadingMoreComments current. Clicks read the cached diaryInfo to
 * choose the request to send, and the success callbacks write the new state back and send a
 * refresh broadcast.
 */
package com.valbelor.app.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.common.activity.VideoViewActivity;
import com.valbelor.app.customview.StickyScrollView;
import com.valbelor.app.customview.taglayout.FlowTagLayout;
import com.valbelor.app.discovery.adapter.DiaryDetailCommentViewHolder;
import com.valbelor.app.discovery.adapter.DiaryDetailPhotoAdapter;
import com.valbelor.app.discovery.adapter.DiaryLikeAdapter;
import com.valbelor.app.discovery.model.DiaryDetailCommentItem;
import com.valbelor.app.discovery.model.DiaryDetailInfo;
import com.valbelor.app.discovery.model.DiaryLikeItem;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.discovery.model.PicsBean;
import com.valbelor.app.discovery.presenter.DiaryDetailRepository;
import com.valbelor.app.discovery.view.DiaryDetailView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.HorizontalListView;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DiaryDetailActivity extends BaseActivity implements DiaryDetailView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.comment_recycleview)
    EasyRecyclerLoadMoreView commentRecycleview;
    @Bind(R.id.stickscrollview)
    StickyScrollView stickscrollview;
    @Bind(R.id.listScrollToTop)
    ImageView listScrollToTop;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_follow_button)
    Button btnFollowButton;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.diary_title)
    TextView diaryTitle;
    @Bind(R.id.diary_time)
    TextView diaryTime;
    @Bind(R.id.diary_content)
    TextView diaryContent;
    @Bind(R.id.photo_recycleview)
    RecyclerView photoRecycleview;
    @Bind(R.id.layout_discovery_type_label)
    FlowTagLayout layoutDiscoveryTypeLabel;
    @Bind(R.id.encourage_user_list)
    HorizontalListView encourageUserList;
    @Bind(R.id.encourage_count)
    TextView encourageCount;
    @Bind(R.id.encourage_list)
    LinearLayout encourageList;
    @Bind(R.id.post_info_zan)
    CheckBox postInfoZan;
    @Bind(R.id.post_info_edit)
    EditText postInfoEdit;
    /**
     * Last comment page received. refreshComments resets it to 1, loadMoreComments requests
     * pageNumber + 1, and showMoreComments advances it only on success. After a refresh, a
     * load-more asks for page 2, and when it arrives pageNumber becomes 2, so the next request is
     * page 3. A failed request leaves the value unchanged, so the same page is asked again.
     */
    private int pageNumber = 1;
    /**
     * True while a load-more comment request is waiting for its response.
     */
    private boolean loadingMoreComments = false;
    /**
     * Page size sent, as a string, with both first-page and load-more comment requests.
     */
    private String pageSize = "10";
    private String diaryId;
    private DiaryDetailRepository presenter;
    private BaseRecyclerArrayAdapter commentAdapter;
    private DiaryDetailPhotoAdapter photoAdapter;
    private DiaryLikeAdapter encourageAdapter;
    private DiaryDetailInfo diaryInfo;
    /**
     * Character limit enforced by the comment text watcher; the toast it shows quotes the same
     * 0-100 range.
     */
    private final int maxLength = 100;
    /**
     * These fields are written only by the text watcher in bindCommentWatcher.
     */
    private int selectionStart;
    private int selectionEnd;
    private CharSequence previousText;
    /**
     * Scroll offset past which the back-to-top arrow appears: one screen height, read when the
     * activity object is constructed.
     */
    private int scrollThreshold = DisplayUtils.getScreenHeight();
    @Override
    public int getLayoutId() {
        return R.layout.activity_diary_info;
    }

    /**
     * The presenter, diaryId and the adapters must all exist before loadData runs. Every request
     * carries diaryId, and the show callbacks write into the adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("日记详情");
        presenter = new DiaryDetailRepository(this);
        // ADJUST_RESIZE shrinks the window while the soft keyboard is open, so the comment input
        // stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        readDiaryId();
        initViews();
        initAdapters();
        loadData();
    }

    /**
     * Starts three independent requests (detail, likers and the first comment page) and installs
     * the length watcher; nothing here waits for a response.
     */
    private void loadData() {
        loadDiaryDetail();
        loadEncouragers();
        refreshComments();
        bindCommentWatcher();
    }

    private void bindCommentWatcher() {
        postInfoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart = postInfoEdit.getSelectionStart();
                selectionEnd = postInfoEdit.getSelectionEnd();
                // When the text recorded before the edit is longer than maxLength, the character
                // just before the cursor is removed. For example, with no selection and the cursor
                // at 101, delete(100, 101) drops the character just typed.
                if (previousText.length() > maxLength) {
                    ToastUtils.show("字数请限制在0-100之间");
                    editable.delete(selectionStart - 1, selectionEnd);
                }
            }
        });
    }

    private void loadEncouragers() {
        // Likers are always requested as page 1 with size 10. The same call refreshes the liker
        // row after a like or an unlike.
        presenter.loadLikeList(AppUtils.getToken2(), 1, "10", diaryId);
    }

    private void loadDiaryDetail() {
        presenter.loadDiaryDetail(AppUtils.getToken2(), diaryId);
    }

    /**
     * Fills the author, product and text views from one detail response and builds the tag row.
     * The photo grid is filled separately, in showDiaryDetail.
     */
    private void showDiaryInfo(DiaryDetailInfo diaryInfo) {
        ImageLoader.loadAvatar(diaryInfo.getHeadUrl(), ivAvatar);
        tvName.setText(diaryInfo.getNickName());
        ImageLoader.loadImage(diaryInfo.getPic(), icon);
        title.setText(diaryInfo.getTitle());
        money.setText(diaryInfo.getAmount());
        diaryContent.setText(diaryInfo.getContent());
        diaryTime.setText("发布于" + diaryInfo.getCreateTime());
        diaryTitle.setText("#第" + diaryInfo.getNumber() + "篇日记#");
        // The follow button is hidden on the user's own diary. For other authors, focus 2 means
        // already followed (grey check) and any other value means not followed (orange plus),
        // which matches the toggle in onClick.
        if (diaryInfo.getUserId().equals(AppUtils.getUid2())) {
            btnFollowButton.setVisibility(View.GONE);
        } else {
            if (diaryInfo.getFocus() == 2) {
                btnFollowButton.setText("√ 已关注");
                btnFollowButton.setTextColor(getResources().getColor(R.color.color_text_cccccc));
            } else {
                btnFollowButton.setText("+ 关注");
                btnFollowButton.setTextColor(getResources().getColor(R.color.color_37_orange));
            }
        }
        // The checkbox only mirrors the like state and is made non-clickable in both branches;
        // liking is driven by taps on post_info_zan_con through onClick.
        if (diaryInfo.getLike()==1){
            postInfoZan.setChecked(true);
            postInfoZan.setClickable(false);
        }else {
            postInfoZan.setChecked(false);
            postInfoZan.setClickable(false);
        }
        // Tags are the service title, then the city only when bookType is 1, then the service
        // name. So bookType 1 gives three tags and any other value gives two. A new adapter is set
        // on every call.
        List<String> stringList = new ArrayList<>();
        stringList.add(diaryInfo.getServerTitle());
        if (diaryInfo.getBookType() == 1) {
            stringList.add(diaryInfo.getCity());
        }
        stringList.add(diaryInfo.getServerName());
        DiaryTagAdapter syndromeAdapter = new DiaryTagAdapter(getActivity());
        layoutDiscoveryTypeLabel.setAdapter(syndromeAdapter);
        syndromeAdapter.addTags(stringList);
    }

    /**
     * Reloads from page 1 and resets pageNumber; the result arrives in showComments, which
     * replaces the whole list.
     */
    private void refreshComments() {
        pageNumber = 1;
        presenter.loadCommentList(AppUtils.getToken2(), diaryId, 1, pageSize);
    }

    private void loadMoreComments() {
        // The flag keeps only one load-more request in flight, because the bottom-of-scroll check
        // can fire repeatedly. showMoreComments or onMoreCommentsFailed clears it.
        if (loadingMoreComments) {
            return;
        }
        loadingMoreComments = true;
        presenter.loadMoreCommentList(AppUtils.getToken2(), diaryId, pageNumber + 1, pageSize);
    }

    private void initViews() {
        tvTitle.setVisibility(View.GONE);

        // One listener drives both the back-to-top arrow and comment paging.
        stickscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > scrollThreshold) {
                    listScrollToTop.setVisibility(View.VISIBLE);
                } else {
                    listScrollToTop.setVisibility(View.GONE);
                }
                // reached the bottom of the scroll content
                int sub = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
                // sub is the largest scrollY the content allows. With a 3000 px child inside an
                // 1800 px view it is 1200, and only a scrollY of exactly 1200 requests the next
                // page.
                if (scrollY == sub) {
                    loadMoreComments();
                }
            }
        });
        // The comment list sits inside the sticky scroll view, so its own nested scrolling is
        // turned off and its height follows its content. This keeps scrolling, and the bottom
        // check above, on the outer view.
        commentRecycleview.getRecyclerView().setNestedScrollingEnabled(false);
        commentRecycleview.getRecyclerView().setHasFixedSize(false);
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        commentRecycleview.setLayoutManager(commentLayoutManager);
        // Every comment row uses DiaryDetailCommentViewHolder. Rows come only from showComments
        // and showMoreComments.
        commentAdapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DiaryDetailCommentViewHolder(parent);
            }
        };
        commentRecycleview.setAdapter(commentAdapter);
    }

    private void initAdapters() {
        // Both adapters start empty; showLikes and showDiaryDetail fill them.
        encourageAdapter = new DiaryLikeAdapter(getActivity(), new ArrayList<DiaryLikeItem>());
        encourageUserList.setAdapter(encourageAdapter);

        // Photos are laid out three per row.
        photoRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        photoAdapter = new DiaryDetailPhotoAdapter(getActivity(), new ArrayList<PicsBean>());
        photoAdapter.setImageClickListener(new HomeListener() {
            @Override
            public void onProgress(String path, int progress) {

            }

            @Override
            public void onLoad(String path, int position) {

            }

            @Override
            public void onPageProgress(String path, String videoPic, int oldPosition, int position) {

            }

            @Override
            public void onLoadPage(String path, String videoPic, int oldPosition, int position) {

            }

            // Only onRefresh acts: it opens VideoViewActivity with the diary's video path in the
            // videoPath extra. It reads diaryInfo, which showDiaryDetail assigns before adding any
            // picture to this adapter.
            @Override
            public void onRefresh() {
                String video = diaryInfo.getVideo();
                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("videoPath", video);
                startActivity(intent);

            }
        });
        photoRecycleview.setAdapter(photoAdapter);

        postInfoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Either the IME send action or an Enter key event submits the comment. Empty
                // input only shows a toast, and in both cases the action is reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    if (postInfoEdit.getText().toString().length() > 0) {
                        DisplayUtils.hideSoftInput(getActivity());
                        submitComment();
                    } else {
                        ToastUtils.show("请输入评论内容");
                    }

                    handled = true;
                }
                return handled;
            }
        });
        // Every finger lift on the horizontal liker list opens the full liked list. Returning true
        // consumes every touch event on that list.
        encourageUserList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Intent intent = new Intent(getActivity(), DiaryLikedListActivity.class);
                    intent.putExtra("diaryId", diaryId);
                    startActivity(intent);
                }
                return true;
            }
        });
    }

    private void readDiaryId() {
        // Without a diaryId extra this is null, and that value is passed unchanged to every
        // request.
        diaryId = getIntent().getStringExtra("diaryId");
    }

    /**
     * The five ids match the click listeners attached by the binder.
     */
    @OnClick({R.id.encourage_list, R.id.post_info_zan_con, R.id.productinfo, R.id.listScrollToTop, R.id.btn_follow_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.encourage_list:
                Intent intent = new Intent(getActivity(), DiaryLikedListActivity.class);
                intent.putExtra("diaryId", diaryId);
                startActivity(intent);
                break;
            case R.id.post_info_zan_con:
                // diaryInfo stays null until the detail response arrives, so like, product and
                // follow taps made before then do nothing.
                if (diaryInfo == null) break;
                // like 1 means already liked, so a tap cancels with type 2; any other value likes
                // with type 1. The success callbacks store 1 or 2 back, so the next tap sends the
                // opposite request.
                if (diaryInfo.getLike()==1){
                    cancelLikeDiary("2", diaryInfo.getDiaryId());
                }else {
                    likeDiary("1", diaryInfo.getDiaryId());
                }
                break;
            case R.id.productinfo:
                if (diaryInfo == null) break;
                // bookType 1 opens the Konami product page and any other value opens the medical
                // one; both pass spuId under the id key.
                if (diaryInfo.getBookType() == 1) {
                    openKonamiDetail();
                } else {
                    openMedicalDetail();
                }

                break;
            case R.id.listScrollToTop:
                stickscrollview.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.btn_follow_button:
                // A focus value of 2 (followed) leads to unfollow. Any other value leads to follow.
                if (diaryInfo == null) break;
                if (diaryInfo.getFocus() == 2) {
                    unfollowUser(diaryInfo.getUserId());
                } else {
                    followUser(diaryInfo.getUserId());
                }
                break;
        }
    }

    protected void openKonamiDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("id", diaryInfo.getSpuId());
        ActivityNavigator.startActivityWithBundle(this, KonamiCosmetologyDetailActivity.class, bundle);
    }

    protected void openMedicalDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("id", diaryInfo.getSpuId());
        ActivityNavigator.startActivityWithBundle(this, MedicalCosmetologyDetailActivity.class, bundle);
    }

    /**
     * Sends the whole input text. On success, onCommentPosted clears the field and reloads the
     * comments.
     */
    public void submitComment() {
        presenter.postComment(AppUtils.getToken2(), diaryId, postInfoEdit.getText().toString());
    }

    /**
     * 关注
     *
     * @param userId 用户ID
     */
    private void followUser(String userId) {
        // When isVisitor() returns true, the login screen opens and no request is made. Otherwise
        // the follow request is sent.
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            presenter.followUser(userId, "1");
        }
    }

    /**
     * 取消关注
     *
     * @param userId 用户ID
     */
    private void unfollowUser(String userId) {
        // Visitors are sent to the login screen instead. Type 2 goes with unfollow, as type 1 goes
        // with follow.
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            presenter.unfollowUser(userId, "2");
        }
    }

    /**
     * 点赞
     * type 1 点赞  2 取消
     *
     * @param diaryId
     */
    private void likeDiary(String type, String diaryId) {
        // Visitors get the login screen and no request is sent.
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            presenter.likeDiary(AppUtils.getToken2(), diaryId, type);
        }

    }
    /**
     * 取消点赞
     * type 1 点赞  2 取消
     *
     * @param diaryId
     */
    private void cancelLikeDiary(String type, String diaryId) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            presenter.cancelLike(AppUtils.getToken2(), diaryId, type);
        }

    }

    /**
     * Fetches the Diary share content for the current user's id, then opens the default share UI
     * with the loaded MyShare.
     */
    protected void shareDiary() {
        ShareHelper.fetchShareByType(AppUtils.getToken2(),
                ShareHelper.ShareType.Diary,
                AppUtils.getUid2(), new ShareHelper.ShareCallback() {
                    @Override
                    public void onShareLoaded(MyShare myShare) {
                        ShareHelper.shareContentDefault(getActivity(), myShare);
                    }
                });
    }

    @Override
    public void showLikes(ListEntitiy<DiaryLikeItem> listEntitiy) {
        // The "等 N 人觉得赞" text appears only when more than 5 likers are returned. N is the total.
        if (listEntitiy.getList().size() > 5) {
            // For example, with 6 likers returned and a total of 42 the text reads 等42人觉得赞; with 5
            // or fewer returned it is empty.
            encourageCount.setText("等" + listEntitiy.getTotal() + "人觉得赞");
        } else {
            encourageCount.setText("");
        }
        // The liker row is replaced rather than appended, so the reloads after a like or unlike do
        // not duplicate entries.
        encourageAdapter.clear();
        encourageAdapter.addItems(listEntitiy.getList());
    }

    @Override
    public void showDiaryDetail(DiaryDetailInfo diaryDetailInfo) {
        // Every later click and success callback reads and updates this cached detail.
        diaryInfo = diaryDetailInfo;
        showDiaryInfo(diaryInfo);
        // type 1 shows the diary's pictures. Any other type shows a single tile whose path is the
        // video cover image.
        if (diaryInfo.getType() == 1) {
            photoAdapter.addPics(diaryInfo.getPics());
        } else {
            List<PicsBean> picsBeanList = new ArrayList<>();
            PicsBean picsBean = new PicsBean();
            picsBean.setPath(diaryInfo.getVideoPic());
            picsBeanList.add(picsBean);
            photoAdapter.addPics(picsBeanList);
        }
    }

    @Override
    public void showComments(ListEntitiy<DiaryDetailCommentItem> listEntitiy) {
        // A refresh replaces all rows, while load-more results are appended in showMoreComments.
        commentAdapter.clear();
        commentAdapter.addAll(listEntitiy.getList());
    }

    @Override
    public void showMoreComments(ListEntitiy<DiaryDetailCommentItem> listEntitiy) {
        loadingMoreComments = false;
        commentAdapter.addAll(listEntitiy.getList());
        // pageNumber advances only here, after a page has actually been received.
        pageNumber++;
        // stopMore ends the adapter's own load-more state; paging here is triggered by the scroll
        // listener.
        commentAdapter.stopMore();
    }

    @Override
    public void onMoreCommentsFailed() {
        // Clearing the flag lets the next bottom-of-scroll event retry the same page, because
        // pageNumber was not advanced.
        loadingMoreComments = false;
    }

    @Override
    public void onCommentPosted() {
        ToastUtils.show("评论成功");
        // The input is cleared and comments reload from page 1 through refreshComments.
        postInfoEdit.setText("");
        refreshComments();
        Intent intent = new Intent();
        // The same refresh broadcast follows each successful comment, follow, unfollow, like and
        // unlike, for any receiver registered for this action.
        intent.setAction("com.valbelor.app.refresh.diary");
        sendBroadcast(intent);
    }

    @Override
    public void onUserFollowed() {
        ToastUtils.show("关注成功");
        // Writing back focus 2 here, and 1 on unfollow, makes the next tap on the follow button
        // choose the opposite request.
        diaryInfo.setFocus(2);
        btnFollowButton.setText("√ 已关注");
        btnFollowButton.setTextColor(getResources().getColor(R.color.color_text_cccccc));
        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.diary");
        sendBroadcast(intent);
    }

    @Override
    public void onUserUnfollowed() {
        ToastUtils.show("取消关注成功");
        diaryInfo.setFocus(1);
        btnFollowButton.setText("+ 关注");
        btnFollowButton.setTextColor(getResources().getColor(R.color.color_37_orange));
        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.diary");
        sendBroadcast(intent);
    }

    @Override
    public void onDiaryLiked() {
        ToastUtils.show("已赞~");
        diaryInfo.setLike(1);
        postInfoZan.setChecked(true);

        // The liker row is reloaded because this user's entry in it changes with the like.
        loadEncouragers();

        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.diary");
        sendBroadcast(intent);
    }
    @Override
    public void onLikeCancelled() {
        ToastUtils.show("取消点赞~");
        // 2 is a value onClick treats as not liked, so the next tap sends a like.
        diaryInfo.setLike(2);
        postInfoZan.setChecked(false);
        loadEncouragers();
        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.diary");
        sendBroadcast(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
