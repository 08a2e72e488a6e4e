/*
 * Callback contract for fragment lifecycle events, one method per stage from pre-attach to
 * detached. FragmentCallbackDispatcher forwards each event to every registered implementation,
 * passing the fragment and any stage arguments unchanged.
 */
package com.valbelor.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface FragmentCallbacks {

    public void onFragmentPreAttach(Fragment fragment);

	/**
	 * fragment与activity发生关联时调用的
	 */

	public void onFragmentAttach(Fragment fragment, Activity activity);

	public void onFragmentCreate(Fragment fragment, Bundle savedInstanceState);

    /**
     * Receives the same inflater, container and state the fragment got; returning void, it can
     * observe view creation but not provide the view.
     */
    public void onFragmentCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public void onFragmentViewCreated(Fragment fragment);

    public void onFragmentActivityCreated(Fragment fragment, Bundle savedInstanceState);

    public void onFragmentStart(Fragment fragment);

    public void onFragmentSaveInstanceState(Fragment fragment, Bundle outState);

    public void onFragmentResume(Fragment fragment);

    public void onFragmentPause(Fragment fragment);

    public void onFragmentStop(Fragment fragment);

    public void onFragmentDestroyView(Fragment fragment);

    public void onFragmentDestroy(Fragment fragment);

    public void onFragmentDetach(Fragment fragment);

    public void onFragmentDetached(Fragment fragment);
}
