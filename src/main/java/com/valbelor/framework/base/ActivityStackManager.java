/*
 * Keeps an app-wide, ordered record of open activities, with the newest last. It finishes them one
 * at a time, by count from the top, all at once, or all except one class. Callers push each
 * activity when it starts. Every finish path removes the entry and calls finish() unless the
 * activity is already finishing. The stack is static and is created lazily, so most methods first
 * make sure it exists. A separately set current activity is kept apart from the stack, and no
 * finish method touches it.
 */
package com.valbelor.framework.base;

import android.app.Activity;

import com.valbelor.framework.utils.log.SimpleLogger;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStackManager {
    private static ActivityStackManager instance = new ActivityStackManager();

    /**
     * Shared by the one eagerly created instance and null until push or another method that
     * creates it runs first; getTopActivity and finishAllExcept treat null as empty without
     * creating it.
     */
    private static Stack<Activity> activityStack;
    private Activity currentActivity;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return instance;
    }


    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        if (activityStack.contains(activity)) {// 该activity已存在
            activityStack.remove(activity);// 先移除再添加，保证activity添加顺序
        }
        activityStack.add(activity);
    }

    public void finishTop() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        if (activityStack.size() == 0) {
            return;
        }

        Activity activity = activityStack.lastElement();
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
    public void finishActivities(int count) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Clamped so the loop never asks for more entries than exist: with three activities and a
        // count of 5, only three are finished and popped.
        if (count > activityStack.size()) {
            count = activityStack.size();
        }

        for (int i = 0; i < count; i++) {
            Activity activity = activityStack.lastElement();
            if (activity != null) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                activityStack.pop();
            }
        }
    }

    public Activity getTopActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        if (activityStack.size() != 0) {
            return activityStack.lastElement();
        }
        return null;
    }

    public void finishAll(){
        while (true){
            Activity topActivity = getTopActivity();
            if(topActivity == null){
                SimpleLogger.log("");
                break;
            }
            SimpleLogger.log("~~!! activity name = " + topActivity);
            finishActivity(topActivity);
        }

    }

    public void finishAllExcept(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        // walk a copy so that the kept activity does not block the loop
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Compares exact classes, so subclasses of cls are still finished.
            if (activity == null || activity.getClass().equals(cls)) {
                // DO NOTHING
            } else {
                finishActivity(activity);
            }
        }
    }

    public boolean isInStack(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return activityStack.contains(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
