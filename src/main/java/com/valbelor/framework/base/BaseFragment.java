/*
 * Base fragment that inflates and binds the layout, runs the two init hooks, forwards every
 * lifecycle step to FragmentCallbackDispatcher, and tracks the receivers it registered. Lazy
 * loading is a small state machine. onActivityCreated marks the view ready, and both it and
 * setUserVisibleHint(true) call tryLazyLoad. loaded then stops a second run until onDestroyView
 * resets both flags. Receivers are kept in a map with their context, so each unregister reaches
 * the context they were registered on, and unknown receivers are ignored.
 */
package com.valbelor.framework.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valbelor.framework.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment基类：加载 getLayoutId 的布局，绑定视图后调用 initView 和 initViews，
 * 并在页面可见后调用一次 lazyLoad 和 onLazyLoad（视图重建后再调用一次）。
 * 生命周期通过 FragmentCallbackDispatcher 通知所有监听者。
 */
public abstract class BaseFragment extends Fragment {
    private View contentView;
    protected Context context;
    /**
     * true: the lazy load waits until the fragment is visible to the user (ViewPager pages);
     * false: it runs as soon as the view is ready.
     */
    private boolean lazyLoad = true;
    /**
     * Set before the load hooks run, and cleared when the view is destroyed.
     */
    private boolean loaded = false;
    private boolean viewReady = false;
    /**
     * Set in onDestroy, reset in onCreate, and read by isAlive.
     */
    private boolean destroyed = false;
    /**
     * Each receiver with the context it was registered on, so it is unregistered from the same one.
     */
    private final Map<BroadcastReceiver, Context> receivers = new HashMap<>();

    protected abstract int getLayoutId();

    /**
     * 初始化视图，在视图绑定之后、initViews 之前调用
     */
    protected void initView(View view) {
    }

    /**
     * 初始化视图，在 initView 之后调用
     */
    protected void initViews(View view) {
    }

    /**
     * 页面第一次可见时调用，在 onLazyLoad 之前
     */
    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    void doLazyLoad() {
        // loaded is set before the hooks, so a tryLazyLoad triggered from inside them cannot start
        // a second run.
        loaded = true;
        lazyLoad();
        onLazyLoad();
    }

    private void tryLazyLoad() {
        // An offscreen ViewPager page reaches onActivityCreated with the hint false and waits; it
        // loads when it is swiped in and setUserVisibleHint(true) arrives. A hint that arrives
        // before the view exists waits for onActivityCreated.
        if (viewReady && !loaded && (!lazyLoad || getUserVisibleHint())) {
            doLazyLoad();
        }
    }

    /**
     * Must be called before onActivityCreated to affect the first load.
     */
    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    /**
     * 当前视图的 lazyLoad 是否已执行
     */
    public boolean isLoaded() {
        return loaded;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 页面仍在使用中：已添加到 Activity，未销毁，Activity 也未结束
     */
    public boolean isAlive() {
        Activity activity = getActivity();
        // getActivity is null before attach and after detach, so a detached fragment is never
        // alive.
        return !destroyed && isAdded() && activity != null && !activity.isFinishing();
    }

    /**
     * 返回键处理，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean handleBackPressed() {
        return onBackPressed();
    }

    /**
     * 在宿主 Activity 上注册广播
     */
    public void registerBroadcastReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // When the fragment is detached, getActivity is null and register does nothing.
        register(getActivity(), receiver, filter);
    }

    public void unregisterBroadcastReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        register(getActivity(), receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    /**
     * 在 Application 上注册广播，不随宿主 Activity 重建而失效
     */
    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Activity activity = getActivity();
        register(activity == null ? null : activity.getApplicationContext(), receiver, filter);
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    private void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // A null context or receiver registers nothing and records nothing, so a later unregister
        // does nothing either.
        if (context == null || receiver == null) {
            return;
        }
        // The app's broadcasts are sent by the app itself, so the receiver need not be exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        // Registering the same receiver again overwrites its entry, so only the last context is
        // remembered.
        receivers.put(receiver, context);
    }

    private void unregister(BroadcastReceiver receiver) {
        // The entry is removed first, so a second unregister of the same receiver finds nothing
        // and returns.
        Context context = receivers.remove(receiver);
        if (context == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            // Unregister failures are logged, not rethrown.
            Logger.getInstance().error(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Listeners get the pre-attach event before the framework attaches, and the attach event
        // once getActivity is available.
        FragmentCallbackDispatcher.onFragmentPreAttach(this);
        super.onAttach(context);
        this.context = context;
        FragmentCallbackDispatcher.onFragmentAttach(this, getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the flag so that an instance created again after onDestroy counts as alive.
        destroyed = false;
        FragmentCallbackDispatcher.onFragmentCreate(this, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before the dispatcher call and the init hooks, so bound fields are usable
        // in both.
        ButterKnife.bind(this, contentView);
        FragmentCallbackDispatcher.onFragmentCreateView(this, inflater, container, savedInstanceState);
        initView(contentView);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentCallbackDispatcher.onFragmentViewCreated(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentCallbackDispatcher.onFragmentActivityCreated(this, savedInstanceState);
        // The view counts as ready only once the activity is created, so lazy work can rely on
        // both.
        viewReady = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentCallbackDispatcher.onFragmentStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentCallbackDispatcher.onFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentCallbackDispatcher.onFragmentSaveInstanceState(this, outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentCallbackDispatcher.onFragmentPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentCallbackDispatcher.onFragmentStop(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view is lazy loaded again.
        viewReady = false;
        loaded = false;
        ButterKnife.unbind(this);
        FragmentCallbackDispatcher.onFragmentDestroyView(this);
    }

    @Override
    public void onDestroy() {
        // Set before super and the dispatch, so isAlive already returns false for destroy
        // listeners.
        destroyed = true;
        super.onDestroy();
        FragmentCallbackDispatcher.onFragmentDestroy(this);
    }

    @Override
    public void onDetach() {
        // Detach listeners are notified twice: before super, while getActivity still returns the
        // host, and again after it.
        FragmentCallbackDispatcher.onFragmentDetach(this);
        super.onDetach();
        FragmentCallbackDispatcher.onFragmentDetached(this);
    }
}
