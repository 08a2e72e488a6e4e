/*
 * Supplies a shared activity base: onCreate pins portrait orientation, inflates getLayoutId, binds
 * views with ButterKnife and pushes the instance onto ActivityStackManager, while onDestroy
 * cancels keyed tasks and removes it again. The resumed and destroyed flags set by lifecycle
 * callbacks back isInForeground, isFinishing and isDestroyed. onPostCreate posts onContentReady to
 * the content view, after which isPostCreated is true. One current dialog, a weak view cache and
 * guarded wrappers around state saving, back presses and receiver unregistration round it out.
 */
package com.valbelor.framework.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.framework.R;
import com.valbelor.framework.task.AsyncTaskHelper;
import com.valbelor.framework.task.KeyedTaskQueue;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.utils.log.Logger2;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Activity基类，定义一些常用模板方法
 */
public class BaseActivity extends BaseToolbarActivity {
    /**
     * Handler that holds its activity only weakly; once the activity has been collected,
     * dispatchMessage drops each message instead of handling it, so the handler itself keeps no
     * strong reference to the activity.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<BaseActivity> activity;

        ActivityHandler(BaseActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            BaseActivity instance = activity.get();
            if (instance == null) {
                return;
            }
            super.dispatchMessage(msg);
        }
    }

    protected ActivityHandler handler = new ActivityHandler(this);

    private boolean resumed = false;
    private HashMap<Integer, WeakReference<View>> viewCache = new HashMap<>();
    private Dialog dialog = null;
    private boolean destroyed = false;
    private int unusedCounter;
    private boolean postCreated = false;
    private Logger logger = Logger.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        postCreated = false;
        ActivityStackManager.getInstance().push(this);
        int layoutId = getLayoutId();
        // A getLayoutId of 0, the default, skips setContentView so a subclass can set its content
        // some other way; binding still runs afterwards.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // ButterKnife.bind must follow setContentView because it resolves views from the inflated
        // layout; its lookups pass through the caching findViewById below.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so isFinishing and isDestroyed already report true during
        // teardown and in any posted runnable that runs later.
        destroyed = true;
        super.onDestroy();
        // Both task helpers receive this instance's hashCode() as the key to cancel.
        KeyedTaskQueue.cancel(hashCode());
        AsyncTaskHelper.cancel(hashCode());
        ActivityStackManager.getInstance().finishActivity(this);
        Logger2.info(this.getClass().getSimpleName() + "   to be Finish");
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable e) {
            logger.error(e);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
        }
    }

    public boolean isInForeground() {
        return resumed;
    }

    public int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    protected View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard, then routes through onBackPressed, so a subclass
                // override of that method also handles toolbar back clicks.
                DisplayUtils.hideSoftInput(BaseActivity.this.getActivity());
                BaseActivity.this.onBackPressed();
            }
        };
    }

    /**
     * 显示或隐藏标题栏的返回按钮
     */
    protected void setBackEnabled(boolean enable) {
        if (toolbarHelper != null) {
            // Passing 0 as the icon resource removes the navigation icon; nothing happens while
            // toolbarHelper is null.
            toolbarHelper.setNavigationIcon(enable ? R.drawable.abc_ic_ab_back_material : 0);
        }
    }

    protected BaseActivity getActivity() {
        return this;
    }

    /**
     * 弹出对话框等需要Activity作为Context时使用，即本Activity
     */
    protected BaseActivity getDialogContext() {
        return this;
    }

    public synchronized void showDialog(Dialog dialog) {
        // The previously held dialog is dismissed first, and the new one is stored even when
        // show() is skipped because the activity is finishing.
        dismissDialog();
        this.dialog = dialog;
        try {
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Throwable e) {
            logger.error(e);
        }
    }

    public synchronized void dismissDialog() {
        try {
            // The reference is cleared only after dismissing a showing dialog while the activity
            // is not finishing; in every other case the old reference stays.
            if (this.dialog != null && this.dialog.isShowing() && !isFinishing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        } catch (Throwable e) {
            logger.error(e);
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing() && !isFinishing();
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // A null receiver is ignored, and an exception from unregistering, such as for a receiver
        // that was never registered, is logged instead of thrown.
        if (receiver != null) {
            try {
                super.unregisterReceiver(receiver);
            } catch (Exception e) {
                logger.error(e);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View v = getWindow().findViewById(android.R.id.content);
        v.post(new Runnable() {
            @Override
            public void run() {
                // The activity can finish or be destroyed before this queued runnable runs; then
                // onContentReady is skipped and postCreated stays false.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                onContentReady();
                postCreated = true;
            }
        });
    }

    @Override
    public boolean isFinishing() {
        // Also true once onDestroy has set destroyed, so checks made during and after teardown see
        // the activity as finishing.
        return super.isFinishing() || destroyed;
    }

    @Override
    public boolean isDestroyed() {
        return isFinishing() || destroyed;
    }

    protected void onContentReady() {

    }

    protected final boolean isPostCreated() {
        return postCreated;
    }

    // Caches looked-up views weakly by id
    @Override
    public View findViewById(int id) {
        View result;
        if (viewCache.get(id) != null) {
            result = viewCache.get(id).get();
        } else {
            result = null;
        }

        // A miss or a collected reference falls back to the platform lookup and caches that
        // result; a null result is cached too, but its empty reference makes the next call look it
        // up again.
        if (result == null) {
            result = super.findViewById(id);
            viewCache.put(id, new WeakReference<>(result));
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
