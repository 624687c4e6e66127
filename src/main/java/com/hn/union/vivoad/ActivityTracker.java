/*
 * As application lifecycle callbacks, it forwards only resume and pause to its Listener and
 * ignores create, start, stop, save and destroy. The listener is fixed at construction and is
 * called for each activity that resumes or pauses, not for a single one.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 跟踪应用的Activity，把恢复和暂停交给Listener
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onResume(Activity activity);

        void onPause(Activity activity);
    }

    /**
     * Must be non-null: resume and pause call it without a check.
     */
    private final Listener listener;

    public ActivityTracker(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        listener.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        listener.onPause(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
