package com.valbelor.app.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valbelor.app.R;
import com.valbelor.app.about.fragment.AboutMeFragment;
import com.valbelor.app.appointment.fragment.AppointmentListFragment;
import com.valbelor.app.discovery.fragment.DiscoveryFragment;
import com.valbelor.app.dialog2.UpdateDialog;
import com.valbelor.app.homefragment.model.UpgradeAppInfo;
import com.valbelor.app.main.upgrade.UpgradeCheckView;
import com.valbelor.framework.base.BaseTabGroupActivity;
import com.valbelor.framework.downloader.DownloadManager;
import com.valbelor.framework.downloader.bean.DownloadTask;

/**
 * 首页的四个标签：首页、发现、预约、我的。Intent 的 key_select_tab_index_int 选择标签，
 * 预约标签自己读取 selectTabIndex。
 */
public class MainTabActivity extends BaseTabGroupActivity implements UpgradeCheckView {

    public static final String KEY_SELECT_TAB_INDEX = "key_select_tab_index_int";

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
        return new TabInfo[]{
                new TabInfo(HomePagerFragment.class, R.id.tab_home),
                new TabInfo(DiscoveryFragment.class, R.id.tab_discovery, true),
                new TabInfo(AppointmentListFragment.class, R.id.tab_appointment, true),
                new TabInfo(AboutMeFragment.class, R.id.tab_me, true)};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectTab(getIntent().getIntExtra(KEY_SELECT_TAB_INDEX, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tabs read their own extras from the activity's intent.
        setIntent(intent);
        selectTab(intent.getIntExtra(KEY_SELECT_TAB_INDEX, getCurrentIndex()));
    }

    @Override
    public void showUpgrade(final UpgradeAppInfo upgradeInfo) {
        new UpdateDialog(this, upgradeInfo.getDescription(), upgradeInfo.getIsForce(), new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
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
