/*
 * Keeps a chain of step fragments inside R.id.layout_content, linked through each step's
 * previousFragment and nextFragment. switchTo moves forward and either reuses a cached next step
 * or instantiates the requested class. stepBack returns to the previous step and decides whether
 * the leaving step stays cached as that step's next. The fragment manager's saved state is
 * dropped, and only the class names along the chain are written to the bundle. onCreate rebuilds
 * the chain from those names and holds the current step as pendingFragment, so the first switchTo
 * adds and shows it.
 */
package com.valbelor.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.valbelor.framework.R;

public abstract class BaseStepGroupActivity extends BaseActivity implements StepNavigator {

    /**
     * The bundle keys for the chain are "<step class name>#previous" and "<step class name>#next",
     * so the class name is the only identity a step has across recreation.
     */
    private static final String CURRENT_STEP_KEY = "current_step_clazz";
    private static final String PREVIOUS_SUFFIX = "#previous";
    private static final String NEXT_SUFFIX = "#next";

    protected BaseStepFragment currentFragment;
    private BaseStepFragment pendingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the fragment manager's saved state before super.onCreate reads it means no old
        // step fragments are re-created automatically, and the chain below is rebuilt from class
        // names instead.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String clazz = savedInstanceState.getString(CURRENT_STEP_KEY);
            if (!TextUtils.isEmpty(clazz)) {
                // This instance becomes pendingFragment so that the next switchTo reuses it
                // rather than creating another instance of the same class.
                pendingFragment = (BaseStepFragment) Fragment.instantiate(this, clazz);
                pendingFragment.setStepController(this);
                // Example: with current class C, saved "C#previous"="B" and "B#previous"="A", this
                // walk yields A <- B <- C, and each step is a new instance with no fragment state.
                restorePrevious(savedInstanceState, pendingFragment, clazz);
                restoreNext(savedInstanceState, pendingFragment, clazz);
                // currentFragment is not yet in the fragment manager at this point, and it is
                // added only when switchTo takes the pending branch.
                currentFragment = pendingFragment;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removal happens after super has written the bundle, so the fragment state never reaches
        // the saved bundle and matches the removal in onCreate.
        outState.remove("android:support:fragments");
        if (currentFragment != null) {
            outState.putString(CURRENT_STEP_KEY, currentFragment.getClass().getName());
            savePrevious(outState, currentFragment);
            saveNext(outState, currentFragment);
        }
    }

    /**
     * Follows the chain one key per recursion, so the recursion depth equals the number of earlier
     * steps. Each key is removed as it is read, so a class that appears twice in the chain ends
     * the walk instead of looping.
     */
    private void restorePrevious(Bundle savedInstanceState, BaseStepFragment currentStep, String key) {
        if (currentStep == null || key == null) {
            return;
        }
        BaseStepFragment fragment;
        String className = savedInstanceState.getString(key + PREVIOUS_SUFFIX);
        savedInstanceState.remove(key + PREVIOUS_SUFFIX);
        if (!TextUtils.isEmpty(className)) {
            fragment = (BaseStepFragment) Fragment.instantiate(this, className);
            fragment.setStepController(this);
        } else {
            fragment = null;
        }
        if (fragment != null) {
            currentStep.previousFragment = fragment;
            restorePrevious(savedInstanceState, fragment, className);
        }
    }

    private void restoreNext(Bundle savedInstanceState, BaseStepFragment currentStep, String key) {
        if (currentStep == null || key == null) {
            return;
        }
        BaseStepFragment fragment;
        String className = savedInstanceState.getString(key + NEXT_SUFFIX);
        savedInstanceState.remove(key + NEXT_SUFFIX);
        if (!TextUtils.isEmpty(className)) {
            fragment = (BaseStepFragment) Fragment.instantiate(this, className);
            fragment.setStepController(this);
        } else {
            fragment = null;
        }
        if (fragment != null) {
            currentStep.nextFragment = fragment;
            restoreNext(savedInstanceState, fragment, className);
        }
    }

    /**
     * Walks object links rather than classes. Example: for A -> B -> C with current C, it writes
     * "C#previous"="B" and then "B#previous"="A", and stops at A.
     */
    private void savePrevious(Bundle outState, BaseStepFragment currentFragment) {
        if (currentFragment == null || currentFragment.previousFragment == null) {
            return;
        }
        String key = currentFragment.getClass().getName() + PREVIOUS_SUFFIX;
        outState.putString(key, currentFragment.previousFragment.getClass().getName());
        savePrevious(outState, currentFragment.previousFragment);
    }

    private void saveNext(Bundle outState, BaseStepFragment currentFragment) {
        if (currentFragment == null || currentFragment.nextFragment == null) {
            return;
        }
        String key = currentFragment.getClass().getName() + NEXT_SUFFIX;
        outState.putString(key, currentFragment.nextFragment.getClass().getName());
        saveNext(outState, currentFragment.nextFragment);
    }

    /**
     * Hook that runs after every forward or backward switch, once currentFragment already points
     * at the new step and before that step's dispatchStepIn.
     */
    protected void onStepChanged(BaseStepFragment step) {

    }

    @Override
    public synchronized boolean switchTo(@NonNull Class<? extends BaseStepFragment> nextFragmentClass) {
        // @NonNull is not enforced at runtime, so a null class is rejected explicitly here.
        if (nextFragmentClass == null) {
            throw new IllegalArgumentException("nextFragmentClass is null");
        }

        BaseStepFragment newFragment;
        // This branch is taken after a restore, where currentFragment and pendingFragment are the
        // same object. nextFragmentClass is not consulted in this branch, and the restored step is
        // added and shown.
        if (currentFragment != null && pendingFragment != null && currentFragment.getClass().equals(pendingFragment.getClass())) {
            newFragment = pendingFragment;
            pendingFragment = null;
        } else {

            // Requesting the class that is already current returns false without any transaction
            // or callbacks.
            if (currentFragment != null && currentFragment.getClass().equals(nextFragmentClass)) {
                return false;
            }

            // A cached forward step of a different class is discarded, so stepping back and then
            // choosing another branch forgets the old one.
            if (currentFragment != null && currentFragment.nextFragment != null) {
                if (!currentFragment.nextFragment.getClass().equals(nextFragmentClass)) {
                    currentFragment.nextFragment = null;
                }
            }

            if (currentFragment != null && currentFragment.nextFragment != null && currentFragment.nextFragment.canStepOut()) {
                newFragment = currentFragment.nextFragment;
            } else {
                newFragment = (BaseStepFragment) Fragment.instantiate(this, nextFragmentClass.getName());
                newFragment.setStepController(this);
                if (currentFragment != null && newFragment.canStepOut()) {
                    currentFragment.nextFragment = newFragment;
                }
            }

            // The back link is set on every forward move, including when a cached step is reused,
            // so stepBack can always return to the step that launched it.
            newFragment.previousFragment = currentFragment;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        // Reused steps are already in the manager and only need show. Adding them again would
        // fail.
        if (!newFragment.isAdded()) {
            ft.add(R.id.layout_content, newFragment);
        }
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.show(newFragment);
        // commitAllowingStateLoss lets a switch happen after onSaveInstanceState without throwing.
        // The transaction runs asynchronously, so the callbacks below fire before the fragment is
        // actually shown.
        ft.commitAllowingStateLoss();

        currentFragment = newFragment;
        // Order: the leaving step gets dispatchStepOut, then the onStepChanged hook runs, then the
        // new step gets dispatchStepIn.
        if (currentFragment.previousFragment != null) {
            currentFragment.previousFragment.dispatchStepOut();
        }
        onStepChanged(currentFragment);
        currentFragment.dispatchStepIn();
        return true;
    }

    /**
     * Goes back one step and returns true, or returns false when there is no previous step.
     */
    @Override
    public synchronized boolean stepBack() {
        if (currentFragment != null && currentFragment.previousFragment != null) {
            // dispatchStepOut runs before canStepOut() is read, so the leaving step can still
            // settle its keep-or-drop answer during step out.
            currentFragment.dispatchStepOut();
            if (currentFragment.canStepOut()) {
                currentFragment.previousFragment.nextFragment = currentFragment;
            } else {
                currentFragment.previousFragment.nextFragment = null;
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
            if (!currentFragment.previousFragment.isAdded()) {
                ft.add(R.id.layout_content, currentFragment.previousFragment);
            }
            if (currentFragment != null) {
                ft.hide(currentFragment);
                // When the leaving step cannot be kept, it is removed from the manager.
                // The leaving step is removed directly, since previousFragment.nextFragment is
                // already null in that branch.
                if (!currentFragment.canStepOut() && currentFragment.isAdded()) {
                    ft.remove(currentFragment);
                }
            }
            ft.show(currentFragment.previousFragment);
            ft.commitAllowingStateLoss();

            // The leaving step keeps its own previousFragment link, so a reused cached step still
            // points back correctly.
            currentFragment = currentFragment.previousFragment;
            onStepChanged(currentFragment);
            currentFragment.dispatchStepIn();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        boolean handled = false;
        // The lock covers only the fragment's decision, and the activity's default back handling
        // runs outside it.
        synchronized (this) {
            handled = (currentFragment != null && currentFragment.handleBackPressed());
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    public synchronized BaseStepFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    protected void onDestroy() {
        // References are cleared so the chain of step fragments is not held past the activity's
        // lifetime.
        currentFragment = null;
        pendingFragment = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current step receives every result before super dispatches it, including results for
        // requests a fragment started itself.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
