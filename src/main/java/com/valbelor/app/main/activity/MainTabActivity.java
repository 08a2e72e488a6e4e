/*
 * Builds the main screen's five tabs through BaseTabGroupActivity. It selects a tab from the
 * launching intent at creation and again on every new intent, and it checks once at creation for a
 * newer app version. The upgrade answer comes back through the UpgradeCheckView method
 * showUpgrade, whose dialog queues a download of the new package.
 */
package com.valbelor.app.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.about.fragment.AboutMeFragment;
import com.valbelor.app.appointment.fragment.AppointmentListFragment;
import com.valbelor.app.discovery.fragment.DiscoveryFragment;
import com.valbelor.app.dialog2.UpdateDialog;
import com.valbelor.app.homefragment.api.HomePageApi;
import com.valbelor.app.homefragment.model.UpgradeAppInfo;
import com.valbelor.app.main.upgrade.UpgradeCheckView;
import com.valbelor.app.sqstar.fragment.SqmStarBaseFragment;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.framework.base.BaseTabGroupActivity;
import com.valbelor.framework.downloader.DownloadManager;
import com.valbelor.framework.downloader.bean.DownloadTask;

/**
 * 首页的标签：首页、发现、预约、我的，和美星（序号 4，我的代言路由选它）。Intent 的 key_select_tab_index_int 选择标签，
 * 预约标签自己读取 selectTabIndex。
 */
public class MainTabActivity extends BaseTabGroupActivity implements UpgradeCheckView {

    /**
     * The value is an index into the array returned by createTabs, from 0 for home to 4 for star.
     * A missing extra selects 0.
     */
    public static final String KEY_SELECT_TAB_INDEX = "key_select_tab_index_int";
    /**
     * Both indexes must match the positions in createTabs.
     */
    private static final int TAB_APPOINTMENT = 2;
    private static final int TAB_ME = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    @Override
    protected TabInfo[] createTabs() {
        // The array order defines the tab indexes used by KEY_SELECT_TAB_INDEX and the constants
        // above.
        return new TabInfo[]{
                new TabInfo(HomePagerFragment.class, R.id.tab_home),
                new TabInfo(DiscoveryFragment.class, R.id.tab_discovery, true),
                new TabInfo(AppointmentListFragment.class, R.id.tab_appointment, true),
                new TabInfo(AboutMeFragment.class, R.id.tab_me, true),
                new TabInfo(SqmStarBaseFragment.class, R.id.tab_star, true)};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectTab(getIntent().getIntExtra(KEY_SELECT_TAB_INDEX, 0));
        checkUpgrade();
    }

    /**
     * 启动时检查新版本（与设置页的检查同一接口），有新版时提示升级，没有时不提示
     */
    private void checkUpgrade() {
        HomePageApi.buildUserAgent().checkUpgrade(new BaseObserver<UpgradeAppInfo>(new ResultCallback<UpgradeAppInfo>() {
            @Override
            public void onSuccess(UpgradeAppInfo upgradeInfo) {
                // Only the value 2 from getIsVersion opens the dialog. Any other value, or a null
                // answer, shows nothing.
                if (upgradeInfo != null && upgradeInfo.getIsVersion() == 2) {
                    showUpgrade(upgradeInfo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), AppUtils.getVersionCode(), 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tabs read their own extras from the activity's intent.
        setIntent(intent);
        // 退出登录后回到这里（如设置页），“我的”页按访客重建，不再显示原来的用户
        if (TextUtils.isEmpty(AppUtils.getToken2())) {
            removeTab(TAB_ME);
        }
        // 预约页只在创建时读取 selectTabIndex，带着它回来时重建预约页
        if (intent.hasExtra("selectTabIndex")) {
            removeTab(TAB_APPOINTMENT);
        }
        // Runs after the removals, so a removed tab that is selected here is shown in its new
        // form.
        selectTab(intent.getIntExtra(KEY_SELECT_TAB_INDEX, 0));
    }

    @Override
    public void showUpgrade(final UpgradeAppInfo upgradeInfo) {
        // getIsForce is passed on to the dialog, and only its update button triggers the download.
        new UpdateDialog(this, upgradeInfo.getDescription(), upgradeInfo.getIsForce(), new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                // The app URL fills both url and downloadUrl. autoStart starts the download as
                // soon as DownloadManager accepts the task.
                DownloadTask task = new DownloadTask();
                task.url = upgradeInfo.getAppUrl();
                task.downloadUrl = task.url;
                task.title = getString(R.string.app_name);
                task.autoStart = true;
                DownloadManager.getInstance().addTask(task);
            }
        }).show();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
