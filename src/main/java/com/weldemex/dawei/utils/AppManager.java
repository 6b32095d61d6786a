package com.weldemex.dawei.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, in the order they were created (DaweiApplication keeps the list).
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Used from the lifecycle callbacks and from logPage's main-thread task.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The screen created last that is still open, or null. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so removals during the loop leave the iteration intact.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once because the destroy callbacks come later; removing a screen that is no
        // longer listed does nothing.
        activities.clear();
    }
}
