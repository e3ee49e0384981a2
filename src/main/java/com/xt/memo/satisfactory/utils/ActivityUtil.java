package com.xt.memo.satisfactory.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities in creation order. BaseActivity adds each one in onCreate and removes it
 * in onDestroy. Written in Java so that currentActivity() keeps a platform type: callers test it
 * against null and pass it on unchecked.
 */
public class ActivityUtil {

    private static final ActivityUtil INSTANCE = new ActivityUtil();

    /**
     * Stack is a Vector whose methods lock the stack itself, so the synchronized blocks below
     * share that same lock.
     */
    private final Stack<Activity> activities = new Stack<>();

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the activity from the stack; it is called from onDestroy, so the activity is already
     * closing.
     */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity still open, or null when there is none.
     */
    public Activity currentActivity() {
        synchronized (activities) {
            // lastElement() is the top of the stack, the most recently added activity.
            return activities.isEmpty() ? null : activities.lastElement();
        }
    }

    /**
     * Closes every open activity.
     */
    public void popAllActivity() {
        synchronized (activities) {
            for (Activity activity : activities) {
                // finish() does not run onDestroy straight away. The later finishActivity call
                // then meets a cleared stack, where remove does nothing.
                activity.finish();
            }
            activities.clear();
        }
    }
}
