/*
 * Tracks live activities in one static list, filled and emptied by their create and destroy
 * callbacks, so that finishAll can reach every screen.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, so that logout and exit can finish them all. The application
 * registers it with registerActivityLifecycleCallbacks(new ActivityStack()).
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so one list serves every registered instance.
     */
    public static final List<Activity> activities = new ArrayList<>();

    public static void finishAll() {
        // A copy is walked so that the list may change while activities finish; activities already
        // finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so a later onActivityDestroyed for these activities finds nothing to
        // remove.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
