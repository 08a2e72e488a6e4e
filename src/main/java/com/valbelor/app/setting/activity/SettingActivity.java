/*
 * Settings screen that shows the app version and cache size and routes every row tap through one
 * onClick switch. Taps open other screens, clear the cache, log out, open the market page, or run
 * an upgrade check. Debug rows become visible only when AppFeatureGate.isEnabled() returns true.
 * The upgrade check is asynchronous: its callback picks between a toast and an upgrade dialog,
 * whose confirm button queues a download of the returned URL with DownloadManager. Logout goes
 * through the TokenPresenter created in onCreate, so onCreate must finish before any click is
 * handled.
 */
package com.valbelor.app.setting.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.AppFeatureGate;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.account.activity.ChangePasswordActivity;
import com.valbelor.app.homefragment.api.HomePageApi;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.homefragment.model.UpgradeAppInfo;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.activity.AddressAdaministrationActivity;
import com.valbelor.app.profile.activity.MyInfoActivity;
import com.valbelor.app.setting.presenter.TokenPresenter;
import com.valbelor.app.setting.presenter.TokenPresenterImpl;
import com.valbelor.app.setting.view.TokenView;
import com.valbelor.app.test.TestDownloadActivity;
import com.valbelor.app.test.TestFFmpegActivity;
import com.valbelor.app.test.TestGlideActivity;
import com.valbelor.app.test.TestStyleActivity;
import com.valbelor.app.util.CacheUtil;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.downloader.DownloadManager;
import com.valbelor.framework.downloader.bean.DownloadTask;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

import java.util.HashMap;

public class SettingActivity extends BaseActivity implements TokenView {

    @Bind(R.id.re_setting_changepassword)
    RelativeLayout reSettingChangepassword;
    @Bind(R.id.re_setting_feedback)
    RelativeLayout reSettingFeedback;
    @Bind(R.id.app_version_name)
    TextView versonName;
    @Bind(R.id.tv_setting_logoff)
    TextView tvSettingLogoff;
    @Bind(R.id.re_setting_userinfo)
    DrawLineRelativeLayout reSettingUserinfo;
    @Bind(R.id.about_app)
    DrawLineRelativeLayout aboutApp;
    @Bind(R.id.tv_app_cache)
    TextView tvAppCache;
    @Bind(R.id.re_clear_cache)
    DrawLineRelativeLayout reClearCache;
    @Bind(R.id.re_setting_address)
    DrawLineRelativeLayout reSettingAddress;
    @Bind(R.id.versionlayout)
    View versionLayout;
    /**
     * Created in onCreate with this activity as its view; used only by the logout confirmation to
     * call deleteToken.
     */
    private TokenPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Debug-only rows; showDebugViews makes them visible when the feature gate is on, otherwise
     * they keep the visibility the layout gives them.
     */
    @Bind(R.id.app_host_setting)
    View appHostSetting;
    @Bind(R.id.app_style_preview)
    View appStylePreview;
    @Bind(R.id.app_download_apk)
    View appDownloadView;
    @Bind(R.id.app_video_ffmpeg)
    View appVideoFFmpeg;
    @Bind(R.id.app_test_glide)
    View appTestGlide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before showDebugViews and showVersionAndCache, which read bound
        // fields; calling them first would dereference null views.
        ButterKnife.bind(this);
        setTitle("设置");
        presenter = new TokenPresenterImpl(this);
        showDebugViews();
        showVersionAndCache();
    }

    private void showDebugViews() {
        // Only turns rows on; with the gate off nothing hides them, so their hidden state depends
        // entirely on the layout.
        if (AppFeatureGate.isEnabled()) {
            appHostSetting.setVisibility(View.VISIBLE);
            appStylePreview.setVisibility(View.VISIBLE);
            appDownloadView.setVisibility(View.VISIBLE);
            appVideoFFmpeg.setVisibility(View.VISIBLE);
            appTestGlide.setVisibility(View.VISIBLE);
        }
    }

    private void showVersionAndCache() {
        String versionName = AppUtils.getVersionName();
        versonName.setText(versionName);

        try {
            // Computing the cache size may throw; a failure is only printed, and the label keeps
            // its previous text.
            tvAppCache.setText(CacheUtil.getTotalCacheSize(getDialogContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.re_setting_userinfo, R.id.re_setting_changepassword, R.id.re_setting_address,
            R.id.about_app, R.id.re_setting_feedback, R.id.versionlayout,
            R.id.app_host_setting, R.id.app_style_preview, R.id.app_download_apk, R.id.app_video_ffmpeg, R.id.app_test_glide,
            R.id.re_clear_cache, R.id.tv_setting_logoff})
    public void onClick(View view) {
        // Each id listed in @OnClick has a case here; adding a row needs both an id in that list
        // and a case, or taps on it do nothing.
        switch (view.getId()) {
            case R.id.re_setting_userinfo:
                ActivityNavigator.start(this, MyInfoActivity.class);
                break;
            case R.id.re_setting_changepassword:
                ActivityNavigator.start(this, ChangePasswordActivity.class);
                break;
            case R.id.re_setting_address:
                ActivityNavigator.start(getDialogContext(), AddressAdaministrationActivity.class);
                break;
            case R.id.about_app:
                openMarket();
                break;
            case R.id.re_setting_feedback:
                ActivityNavigator.start(this, FeedbackActivity.class);
                break;
            case R.id.versionlayout:
                checkUpgrade();
                break;
            case R.id.re_clear_cache:
                // Clearing happens only inside the confirm listener; afterwards the size is read
                // again so the label shows the new total, with any exception just printed.
                Dialog clearCacheDialog = MAlertDialog.createSingleButton(getDialogContext(), "确认清除缓存吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtil.clearAllCache(getDialogContext());
                        try {
                            ToastUtils.showToast("清除缓存成功");
                            tvAppCache.setText(CacheUtil.getTotalCacheSize(getDialogContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                showDialog(clearCacheDialog);
                break;
            case R.id.app_host_setting:
                // Host switching and style preview start their screens with a plain Intent rather
                // than through ActivityNavigator like the other rows.
                startActivity(new Intent(this, HostSwitchActivity.class));
                break;
            case R.id.app_style_preview:
                startActivity(new Intent(this, TestStyleActivity.class));
                break;
            case R.id.app_download_apk:
                ActivityNavigator.start(this, TestDownloadActivity.class);
                break;
            case R.id.app_video_ffmpeg:
                ActivityNavigator.start(this, TestFFmpegActivity.class);
                break;
            case R.id.app_test_glide:
                ActivityNavigator.start(this, TestGlideActivity.class);
                break;
            case R.id.tv_setting_logoff:
                Dialog dialog = MAlertDialog.createSingleButton(getDialogContext(), "确认退出登录吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The token is read and passed to deleteToken before AppUtils.logout()
                        // runs, so the request carries the session's token; the main tab screen
                        // then opens with 0 under key_select_tab_index_int.
                        presenter.deleteToken(AppUtils.getToken2());
                        AppUtils.logout();
                        HashMap param = new HashMap<>();
                        param.put("key_select_tab_index_int", 0);
                        ActivityNavigator.startWithParams(getDialogContext(), MainTabActivity.class, param);
                    }
                });
                showDialog(dialog);
                break;
        }
    }

    public void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName2());
        intent.setData(uri);
        startActivity(Intent.createChooser(intent, "请选择要查看的市场软件"));
    }

    private void checkUpgrade() {
        // A null result is ignored silently; only getIsVersion() == 2 opens the upgrade dialog,
        // and any other value, such as 0 or 1, shows the no-update toast.
        ResultCallback<UpgradeAppInfo> callback = new ResultCallback<UpgradeAppInfo>() {
            @Override
            public void onSuccess(UpgradeAppInfo upgradeAppInfo) {
                if (upgradeAppInfo != null) {
                    if (upgradeAppInfo.getIsVersion() == 2) {
                        showUpgradeDialog(upgradeAppInfo);
                    } else {
                        ToastUtils.showToast("已经是最新版了，暂无更新信息");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        int versionCode = AppUtils.getVersionCode();
        // Sends the installed version code and the fixed value 1; the result arrives later in the
        // callback above, and a failed request shows nothing.
        HomePageApi.buildUserAgent().checkUpgrade(new BaseObserver<UpgradeAppInfo>(callback), versionCode, 1);
    }

    public void showUpgradeDialog(final UpgradeAppInfo info) {
        Dialog upgradeDialog;
        // The forced branch offers only the upgrade button; cancelling is turned off for both the
        // back key and outside taps, right after the dialog is shown.
        if (info.getIsForce() == 1) {//强制更新
            upgradeDialog = MAlertDialog.createWithCustomButton(getContext(),
                    info.getDescription(), "升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload(info.getAppUrl());
                        }
                    }
            );
            showDialog(upgradeDialog);
            upgradeDialog.setCancelable(false);
            upgradeDialog.setCanceledOnTouchOutside(false);
        } else {
            // Non-forced updates get two buttons; the one that declines passes a null listener, so
            // only the upgrade button starts a download.
            upgradeDialog = MAlertDialog.createWithButtons(getDialogContext(), info.getDescription(), "暂不升级",
                    "升级", null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload(info.getAppUrl());
                        }
                    });
            showDialog(upgradeDialog);
        }
    }

    private void startDownload(String url) {
        // Builds a task with priority 0 and autoStart set, storing the same URL in url and
        // downloadUrl; the status code addTask returns is only logged, never checked.
        DownloadTask task = new DownloadTask();
        task.priority = 0;
        task.url = url;
        task.downloadUrl = task.url;
        task.title = "示例应用";
        task.autoStart = true;
        int result = DownloadManager.getInstance().addTask(task);
        Logger.getInstance().info("Settingactivity 加入下载队列状态码**" + result);
    }

}
