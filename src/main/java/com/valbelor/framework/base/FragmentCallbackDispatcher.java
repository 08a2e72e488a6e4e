/*
 * Fans fragment lifecycle events out to every registered FragmentCallbacks listener, calling each
 * in registration order with the same arguments. Listeners live in one static list shared by the
 * whole process. Each dispatch method takes a snapshot of the list under its lock and then calls
 * listeners outside the lock. A listener may therefore register or unregister others without
 * changing the round already in progress. A listener added twice is called twice per event.
 */
package com.valbelor.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentCallbackDispatcher {
    /**
     * Guarded by synchronizing on the list itself when adding and when taking a snapshot.
     */
    private static final ArrayList<FragmentCallbacks> listeners = new ArrayList<>();

    public static void addListener(FragmentCallbacks callbacks) {
        synchronized (listeners) {
            listeners.add(callbacks);
        }
    }

    /**
     * ArrayList.remove drops only the first occurrence, so a listener added twice stays registered
     * once.
     */
    public static void removeListener(FragmentCallbacks callbacks) {
        listeners.remove(callbacks);
    }

    /**
     * Copies the listeners first; a null snapshot means none are registered, and nothing is
     * called.
     */
    public static void onFragmentAttach(Fragment fragment, Activity activity) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            // Walks the copy, so changes made to the list from inside a listener take effect only
            // from the next event on.
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentAttach(fragment, activity);
            }
        }
    }

    /**
     * savedInstanceState is forwarded exactly as given, null included, so listeners must handle a
     * fresh creation without saved state.
     */
    public static void onFragmentCreate(Fragment fragment, Bundle savedInstanceState) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentCreate(fragment, savedInstanceState);
            }
        }
    }

    /**
     * Passes inflater, container and state through unchanged; the listener methods return void, so
     * none of them can supply or replace the fragment's view.
     */
    public static void onFragmentCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentCreateView(fragment, inflater,container,savedInstanceState);
            }
        }
    }

    public static void onFragmentActivityCreated(Fragment fragment, Bundle savedInstanceState) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentActivityCreated(fragment, savedInstanceState);
            }
        }
    }
    /**
     * Fired with the fragment only; the dispatcher imposes no ordering, so events arrive in
     * whatever order the caller invokes these methods.
     */
    public static void onFragmentPreAttach(Fragment fragment) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentPreAttach(fragment);
            }
        }
    }
    public static void onFragmentViewCreated(Fragment fragment) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentViewCreated(fragment);
            }
        }
    }
    public static void onFragmentStart(Fragment fragment) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentStart(fragment);
            }
        }
    }
    public static void onFragmentResume(Fragment fragment) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentResume(fragment);
            }
        }
    }
    /**
     * Every listener gets the same outState Bundle, so anything one listener writes is visible to
     * the listeners called after it.
     */
    public static void onFragmentSaveInstanceState(Fragment fragment, Bundle outState) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentSaveInstanceState(fragment, outState);
            }
        }
    }
    public static void onFragmentPause(Fragment fragment) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentPause(fragment);
            }
        }
    }
    public static void onFragmentStop(Fragment fragment) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentStop(fragment);
            }
        }
    }
    public static void onFragmentDestroyView(Fragment fragment) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentDestroyView(fragment);
            }
        }
    }
    public static void onFragmentDestroy(Fragment fragment) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentDestroy(fragment);
            }
        }
    }
    public static void onFragmentDetach(Fragment fragment) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentDetach(fragment);
            }
        }
    }
    public static void onFragmentDetached(Fragment fragment) {
        Object[] listenerArr = snapshotListeners();
        if (listenerArr != null) {
            for (int i = 0; i < listenerArr.length; i++) {
                ((FragmentCallbacks) listenerArr[i]).onFragmentDetached(fragment);
            }
        }
    }


    /**
     * Returns null instead of an empty array when no listener is registered, which each dispatch
     * method checks before looping; the copy is made while holding the lock, so it never sees a
     * half-finished add.
     */
    private static Object[] snapshotListeners() {
        synchronized (listeners) {
            Object[] listenerArr = null;
            if (listeners.size() > 0) {
                listenerArr = listeners.toArray();
            }
            return listenerArr;
        }
    }
}
