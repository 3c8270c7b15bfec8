/*
 * Keeps a process-wide, ordered list of open BaseActivity instances, reached through a lazily
 * created singleton. Activities join the list with addActivity and leave it with removeActivity.
 * The last one added counts as the top. Callers can finish activities by exact class or all at
 * once, and can ask whether any tracked activity is in the foreground.
 */
package com.renvetra.linRunShengPi.util.manager;

import android.app.Activity;

import com.renvetra.linRunShengPi.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
    private static ActivityManager sActivityManager;
    /**
     * Kept in insertion order; the last element is treated as the top activity.
     */
    private List<BaseActivity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (sActivityManager == null) {
            sActivityManager = new ActivityManager();
        }
        return sActivityManager;
    }

    public void addActivity(BaseActivity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        mActivities.remove(activity);
    }

    public void removeTopActivity() {
        if (mActivities.size() == 0) {
            return;
        }
        // Only drops the entry from the list; the activity itself is not finished here.
        mActivities.remove(mActivities.size() - 1);
    }

    public Activity getTopActivity() {
        // Returns null when the list is empty, so callers must check the result.
        return mActivities.size() == 0 ? null : mActivities.get(mActivities.size() - 1);
    }

    public int getSize() {
        return mActivities.size();
    }

    /**
     * Finishes every tracked instance whose runtime class name equals the given one. Subclasses do
     * not match, because names are compared rather than using instanceof.
     */
    public void finish(Class activityClazz) {
        for (int i = 0; i < mActivities.size(); i++) {
            BaseActivity activity = mActivities.get(i);
            if (activity.getClass().getName().equals(activityClazz.getName())) {
                // The entry stays in the list until removeActivity is called for it.
                activity.finish();
            }
        }
    }

    /**
     * Calls finish on each tracked activity without removing any entries.
     */
    public void finishAll() {
        for (int i = 0; i < mActivities.size(); i++) {
            BaseActivity activity = mActivities.get(i);
            activity.finish();
        }
    }

    public boolean isForeground(BaseActivity activity) {
        return activity.isForeground();
    }

    /**
     * 这个方法内检测所有的activity,只要其中的一个activity处于前台就返回true
     */
    public boolean isForeground() {
        // Stops at the first activity that reports itself in the foreground. An empty list yields
        // false.
        int size = mActivities.size();
        for (int i = 0; i < size; i++) {
            BaseActivity activity = mActivities.get(i);
            if (isForeground(activity)) {
                return true;
            }
        }
        return false;
    }
}
