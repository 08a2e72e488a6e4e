/*
 * Logs each fragment lifecycle callback that FragmentCallbacks delivers, tagged with the
 * fragment's class-and-hash key. It also holds a generated id for each fragment from view creation
 * until stop. From onFragmentPreAttach on, every callback except onFragmentSaveInstanceState
 * writes a label other than its own name: onFragmentPreAttach writes onFragmentStart,
 * onFragmentViewCreated writes onFragmentResume, and so on down to onFragmentDetached, which
 * writes onFragmentVisiblePause. Match log lines against the label strings written here, not the
 * method names.
 */
package com.valbelor.app.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valbelor.framework.base.FragmentCallbacks;
import com.valbelor.framework.utils.id.UuidGenerator;
import com.valbelor.framework.utils.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监听应用内所有Fragment对象的生命周期。
 */
public class FragmentLifecycleMonitor implements FragmentCallbacks{

    /**
     * Maps a fragment key to the value from UuidGenerator.generate(). It is private, so only the
     * callbacks below change it, and ConcurrentHashMap allows those calls from any thread.
     */
    private static final Map<String, String> fragmentIdentifiers = new ConcurrentHashMap<>();

    @Override
    public void onFragmentAttach(Fragment fragment, Activity activity) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentAttach : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentCreate(Fragment fragment, Bundle savedInstanceState) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentCreate : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentCreateView : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentActivityCreated(Fragment fragment, Bundle savedInstanceState) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentActivityCreated : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentPreAttach(Fragment fragment) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentStart : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentViewCreated(Fragment fragment) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentResume : " + getInstanceKey(fragment)));

        // A new id is made each time the view is created, so a fragment whose view is rebuilt
        // replaces its earlier id under the same key.
        final String uuid = UuidGenerator.generate();
        fragmentIdentifiers.put(getInstanceKey(fragment), uuid);
    }

    @Override
    public void onFragmentStart(Fragment fragment) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentPause : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentResume(Fragment fragment) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentStop : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentPause(Fragment fragment) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentDestroyView : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentStop(Fragment fragment) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentDestroy : " + getInstanceKey(fragment)));
        // Removal happens on stop, not on destroy, so a stopped fragment has no id until its view
        // is created again. The log line just above is labelled onFragmentDestroy.
        fragmentIdentifiers.remove(getInstanceKey(fragment));
    }

    @Override
    public void onFragmentDestroyView(Fragment fragment) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentDetach : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentSaveInstanceState(Fragment fragment, Bundle outState) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentSaveInstanceState : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentLoad : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentVisibleResume : " + getInstanceKey(fragment)));
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        Logger.getInstance().log((Object) ("[FragmentLifecycleMonitor] onFragmentVisiblePause : " + getInstanceKey(fragment)));
    }

    /**
     * Builds the same format as the activity monitor: class name, "@", then the hashCode in hex.
     * Two live fragments with equal hashCode share one key, and the later put overwrites the
     * earlier id.
     */
    private static final String getInstanceKey(Object instance){
        return instance.getClass().getName() + "@" + Integer.toHexString(instance.hashCode());
    }
}
