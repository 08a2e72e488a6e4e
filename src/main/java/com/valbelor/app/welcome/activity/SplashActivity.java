/*
 * Routes app start. Until the guide flag is set, it hands over to GuideActivity and closes. After
 * that, it asks the presenter for the start adverts and, when a token exists, for the daily
 * points. The presenter calls back showAdverts, which shows the first advert and opens the main
 * tabs ADVERT_DURATION later. Navigation waits for that callback, so the main screen opens only
 * once showAdverts has run.
 */
package com.valbelor.app.welcome.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.app.welcome.presenter.GuidePresenter;
import com.valbelor.app.welcome.presenter.GuidePresenterImpl;
import com.valbelor.app.welcome.view.GuideView;
import com.valbelor.framework.base.BaseActivity;

import java.util.List;

/**
 * 启动页：首次启动进入引导页，之后展示启动广告并进入首页；登录用户同时领取每日积分
 */
public class SplashActivity extends BaseActivity implements GuideView {

    /**
     * How long the start advert stays on screen, in milliseconds.
     */
    private static final long ADVERT_DURATION = 2000;

    private ImageView advertImage;
    private GuidePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide runs once; its last page opens this screen again after setting the flag.
        if (!PrefsManager.getInstance().getBoolean(PrefsManager.KEY_START_GUIDE_FLAG)) {
            ActivityNavigator.startActivity(this, GuideActivity.class);
            finish();
            // Returning here skips the advert and points requests for this launch.
            return;
        }
        advertImage = (ImageView) findViewById(R.id.iv_splash_advert);
        presenter = new GuidePresenterImpl(this);
        presenter.loadAdverts();
        if (!TextUtils.isEmpty(AppUtils.getToken2())) {
            presenter.updatePoint();
        }
    }

    @Override
    public void showAdverts(List<LinkImage> list) {
        // Only the first advert is shown. An empty or null list leaves the image blank but still
        // starts the timer.
        if (list != null && !list.isEmpty()) {
            ImageLoader.loadSquareNoAnimation(list.get(0).getPicUrl(), advertImage);
        }
        advertImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A splash that was closed during the wait does not open the main screen.
                if (!isFinishing()) {
                    ActivityNavigator.startActivity(SplashActivity.this, MainTabActivity.class);
                    finish();
                }
            }
        }, ADVERT_DURATION);
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its context.
        return this;
    }
}
