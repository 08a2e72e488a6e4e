/*
 * Shows the profile page of the user whose id arrives in the userId extra. onCreate reads the id
 * and closes at once if it is empty; otherwise it builds the presenter, a two-tab pager, the app
 * bar listener and a broadcast receiver, then asks the presenter for the profile. The presenter
 * answers through the StarProfileView callbacks: showStarProfile stores the profile in mProfile
 * and fills the header, and the single action button then acts on mProfile. The follow and
 * unfollow callbacks update mProfile and the button, then send the refresh broadcast, which this
 * activity also receives and answers by loading the profile again.
 */
package com.valbelor.app.sqstar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.homefragment.adapter.HomeProductsPagerAdapter;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.profile.activity.CelebrityActivity;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.sqstar.fragment.StarDiaryFragment;
import com.valbelor.app.sqstar.fragment.StarPhotosFragment;
import com.valbelor.app.sqstar.model.StarProfile;
import com.valbelor.app.sqstar.presenter.StarProfilePresenterImpl;
import com.valbelor.app.sqstar.view.StarProfileView;
import com.valbelor.app.sqstar.view.UserAvatarImageView;
import com.valbelor.app.timecard.activity.TimeCardActivity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherProfileActivity extends BaseActivity implements StarProfileView {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.nick_name)
    TextView nickName;
    @Bind(R.id.profile_daiyan_money)
    TextView profileDaiyanMoney;
    @Bind(R.id.profile_daiyan_money_container)
    LinearLayout profileDaiyanMoneyContainer;
    @Bind(R.id.profile_daiyan_txt)
    TextView profileDaiyanTxt;
    @Bind(R.id.profile_daiyan_container)
    LinearLayout profileDaiyanContainer;
    @Bind(R.id.profile_focus_txt)
    TextView profileFocusTxt;
    @Bind(R.id.profile_fans_txt)
    TextView profileFansTxt;
    @Bind(R.id.otherprofile_action)
    Button otherprofileAction;
    @Bind(R.id.iv_avatar)
    UserAvatarImageView ivAvatar;
    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;

    /**
     * Intent key this screen reads its user id from; it also passes the id to the focus and fans
     * screens under this key.
     */
    public static final String EXTRA_USER_ID = "userId";

    private StarProfilePresenterImpl mPresenter;
    private String mUserId;
    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded, growing more negative
     * as it collapses.
     */
    private int mOffset;
    private HomeProductsPagerAdapter mPagerAdapter;
    /**
     * Null until showStarProfile first runs; the action-button case in onClick ignores clicks
     * while it is null.
     */
    private StarProfile mProfile;


    @Override
    public int getLayoutId() {
        return R.layout.activity_otherprofile1;
    }


    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // 标题栏透明，叠在头部背景上
        toolbarHelper.setBackgroundColor(Color.TRANSPARENT);
        toolbarHelper.setDividerVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id must be read before any setup, because the tab fragments, the profile request and
        // the refresh reload all use mUserId.
        readUserIdFromIntent();
        if (TextUtils.isEmpty(mUserId)) {
            // A null or empty id finishes the screen without creating the presenter, pager or
            // receiver, so mRefreshReceiver stays null for onDestroy.
            finish();
        } else {
            mPresenter = new StarProfilePresenterImpl(this);
            setupViewPager();
            initAppBarListener();
            registerRefreshReceiver();
            loadProfile();
        }
    }

    /**
     * Listens for the same action that onFollowSuccess and onFollowFailed broadcast, so this
     * screen's own follow changes also trigger a reload.
     */
    private void registerRefreshReceiver() {
        mRefreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valbelor.app.refresh.user");
        registerReceiver(mRefreshReceiver, filter);
    }


    private void loadProfile() {
        // The second argument is 1 when the viewed id equals the signed-in id from getUid2, and 2
        // otherwise; for example, opening your own page passes 1.
        mPresenter.loadStarProfile(mUserId, AppUtils.getUid2().equals(mUserId) ? 1 : 2);
    }

    private void bindProfile(StarProfile profile) {
        mProfile = profile;

        // bind avatar and nick name
        ImageLoader.loadAvatar(profile.getHeadUrl(), ivAvatar);
        nickName.setText(profile.getNickName());
        ivAvatar.setBadgeType(profile.getIsStar());   // 设置级别

        // The two containers are only made visible when getIsStar is 2, and nothing here hides
        // them again, so for other values they keep their layout visibility.
        if (profile.getIsStar() == 2) {
            profileDaiyanMoneyContainer.setVisibility(View.VISIBLE);
            profileDaiyanContainer.setVisibility(View.VISIBLE);
        }
        // The amount and the three counts are written every time, whether or not their containers
        // are visible.
        PriceFormatter.setSmallYuanInlineAmount(profileDaiyanMoney, profile.getEndorseMoney());
        profileDaiyanTxt.setText(profile.getEndorseNumber());
        profileFocusTxt.setText(profile.getFollowNumber());
        profileFansTxt.setText(profile.getFansNumber());

        // On your own page the button depends on getIsStar (1 gives the "成为示例星" label, anything
        // else gives "分享拿代言"). On another user's page it depends on getIsFollow (2 gives the grey
        // "√ 已关注", anything else gives "+ 关注"). onClick repeats these same tests to choose the
        // action.
        if (AppUtils.getUid2().equals(mUserId)) {
            if (profile.getIsStar() == 1) {
                otherprofileAction.setText("成为示例星");
                otherprofileAction.setTextColor(getResources().getColor(R.color.white));
                otherprofileAction.setBackgroundResource(R.drawable.btn_otherprofile__star_grad);
            } else {
                otherprofileAction.setTextColor(getResources().getColor(R.color.white));
                otherprofileAction.setBackgroundResource(R.drawable.btn_otherprofile__star_grad);
                otherprofileAction.setText("分享拿代言");
            }

        } else {
            if (profile.getIsFollow() == 2) {
                otherprofileAction.setTextColor(getResources().getColor(R.color.color_c1c1c1));
                otherprofileAction.setBackgroundResource(R.drawable.btn_otherprofile_star_white);
                otherprofileAction.setText("√ 已关注");
            } else {
                otherprofileAction.setTextColor(getResources().getColor(R.color.white));
                otherprofileAction.setBackgroundResource(R.drawable.timecard_btn_grad_bg);
                otherprofileAction.setText("+ 关注");
            }
        }

    }

    private void initAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mOffset = verticalOffset;
                // 0 means fully expanded and an absolute offset of at least getTotalScrollRange
                // means fully collapsed. Offsets in between change nothing, so with a range of
                // 300, an offset of -150 keeps the last colour and -300 applies the light one.
                if (verticalOffset == 0) {
                    applyStatusBarColor(getResources().getColor(R.color.color_49d1bd), true);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    applyStatusBarColor(getResources().getColor(R.color.status_bar_color_light), true);
                }
            }
        });
    }

    /**
     * Uses the last stored offset; before any callback mOffset is 0, so this returns false unless
     * the scroll range is also 0.
     */
    public boolean isAppBarCollapsed() {
        return Math.abs(mOffset) >= appBarLayout.getTotalScrollRange();
    }

    /**
     * 初始化ViewPager
     */
    private void setupViewPager() {
        // The two lists are parallel by index: 0 is the diary tab and 1 is the photos tab;
        // updateDiaryTabTitle relies on the diary tab being at 0.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(StarDiaryFragment.newInstance(mUserId));
        fragments.add(StarPhotosFragment.newInstance(mUserId));
        titles.add("全部日记");
        titles.add("相册");

        mPagerAdapter = new HomeProductsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(mPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so it has to follow
        // setAdapter.
        tablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    /**
     * 更新全部日记的数量
     */
    public void updateDiaryTabTitle(int count) {
        // Index 0 is the diary tab from setupViewPager; a count of 5 shows "全部日记（5）".
        TabLayout.Tab tab = tablayout.getTabAt(0);
        tab.setText("全部日记（" + count + "）");
    }


    /**
     * With no intent, mUserId stays null, which onCreate treats the same as an empty id.
     */
    private void readUserIdFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mUserId = intent.getStringExtra(EXTRA_USER_ID);
        }
    }

    @OnClick({R.id.profile_daiyan_money_container, R.id.profile_daiyan_container,
            R.id.otherprofile_focus, R.id.otherprofile_fans, R.id.otherprofile_action})
    public void onClick(View view) {
        switch (view.getId()) {
            // The two endorsement containers open pages only on your own profile; on anyone else's
            // they do nothing.
            case R.id.profile_daiyan_money_container:
                // 我的代言金
                if (AppUtils.getUid2().equals(mUserId))
                    ActivityNavigator.startActivity(getActivity(),
                            CelebrityActivity.class);
                break;
            case R.id.profile_daiyan_container:
                //我的代言
                if (AppUtils.getUid2().equals(mUserId))
                    ActivityNavigator.startActivity(getActivity(),
                            MySpokesmanActivity.class);
                break;
            // The focus and fans pages receive the viewed user's id, not the signed-in user's.
            case R.id.otherprofile_focus:
                //关注
                Intent intent2 = new Intent(getActivity(), StarFocusActivity.class);
                intent2.putExtra(EXTRA_USER_ID, mUserId);
                startActivity(intent2);
                break;
            case R.id.otherprofile_fans:
                //粉丝
                Intent intent = new Intent(getActivity(), StarFansActivity.class);
                intent.putExtra(EXTRA_USER_ID, mUserId);
                startActivity(intent);
                break;
            case R.id.otherprofile_action:
                // Clicks that arrive before the profile has loaded are dropped, since every branch
                // below reads mProfile.
                if (mProfile == null)
                    break;
                if (AppUtils.getUid2().equals(mUserId)) {
                    // On your own page, getIsStar 1 opens the time card screen. Any other value
                    // fetches Celebrity share content for the signed-in user with their token, and
                    // opens sharing once it loads.
                    if (mProfile.getIsStar() == 1) {
                        Intent it = new Intent(getActivity(), TimeCardActivity.class);
                        startActivity(it);
                    } else {
                        ShareHelper.fetchShareByType(AppUtils.getToken2(), ShareHelper.ShareType.Celebrity,
                                AppUtils.getUid2(), new ShareHelper.ShareCallback() {
                                    @Override
                                    public void onShareLoaded(MyShare share) {
                                        ShareHelper.share(getActivity(), share);
                                    }
                                });
                    }
                } else {
                    // On another user's page, getIsFollow 2 means already followed, so the click
                    // unfollows; any other value follows.
                    if (mProfile.getIsFollow() == 2)
                        unfollowUser(mUserId);
                    else
                        followUser(mUserId);
                }
                break;
        }
    }

    private void unfollowUser(String userId) {
        // A visitor is sent to login instead, and the presenter is not called.
        if (LoginGuard.getInstance().isVisitor())
            // 没有登录
            LoginGuard.getInstance().startLoginActivity(getActivity());

        else {
            // 已经登录
            mPresenter.unfollowStar(userId, "2");
        }
    }

    private void followUser(String userId) {
        if (LoginGuard.getInstance().isVisitor())
            // 没有登录
            LoginGuard.getInstance().startLoginActivity(getActivity());

        else {
            // 已经登录
            mPresenter.followStar(userId, "1");
        }

    }


    /**
     * Runs for the first load and for every refresh; each call replaces mProfile and redraws the
     * whole header.
     */
    @Override
    public void showStarProfile(StarProfile profile) {
        bindProfile(profile);
    }


    /**
     * Sets the followed state and the same button look that bindProfile uses when getIsFollow is
     * 2, then broadcasts so listening screens, this one included, reload.
     */
    @Override
    public void onFollowSuccess() {
        ToastUtils.show("关注成功");
        mProfile.setIsFollow(2);
        otherprofileAction.setTextColor(getResources().getColor(R.color.color_c1c1c1));
        otherprofileAction.setBackgroundResource(R.drawable.btn_otherprofile_star_white);
        otherprofileAction.setText("√ 已关注");
        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.user");
        sendBroadcast(intent);
    }

    /**
     * Sets getIsFollow to 1 and the "+ 关注" look, then broadcasts the same refresh action as
     * onFollowSuccess.
     */
    @Override
    public void onFollowFailed() {
        ToastUtils.show("取消关注成功");
        mProfile.setIsFollow(1);
        otherprofileAction.setTextColor(getResources().getColor(R.color.white));
        otherprofileAction.setBackgroundResource(R.drawable.timecard_btn_grad_bg);
        otherprofileAction.setText("+ 关注");
        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.user");
        sendBroadcast(intent);
    }

    @Override
    public Context getContext() {
        return OtherProfileActivity.this;
    }

    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers one action only, so only that case arrives here.
            switch (intent.getAction()) {
                case "com.valbelor.app.refresh.user":
                    // Reloads using the same 1-or-2 rule as loadProfile.
                    mPresenter.loadStarProfile(mUserId, AppUtils.getUid2().equals(mUserId) ? 1 : 2);
                    break;
            }
        }
    }

    /**
     * Stays null when onCreate finished early for an empty id.
     */
    private BroadcastReceiver mRefreshReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering a receiver that was never registered, which would throw
        // IllegalArgumentException.
        if (mRefreshReceiver != null) {
            unregisterReceiver(mRefreshReceiver);
        }
    }
}
