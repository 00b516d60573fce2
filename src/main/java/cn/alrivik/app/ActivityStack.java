/*
 * Keeps one process-wide list of live screens. Screens add and remove themselves, and
 * finishActivity closes every listed screen of exactly the given class.
 */
package cn.alrivik.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screens, so that one screen can close others by their class.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so that the list can change without breaking this loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // This is an exact class match, so subclasses of cls are left open.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
