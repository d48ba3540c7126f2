/*
 * Links one Activity to its lifecycle record, the ad controllers built for it and a Handler that
 * pages and groups use to post timeouts and queued work.
 */
package app.ads.core2;

import android.app.Activity;
import android.os.Handler;

import java.util.List;

import app.lifecycle.ActivityLifecycleManager;
import app.lifecycle.ActivityRecord;

public abstract class ActivityScope {

    /**
     * 关联的Activity
     */
    public Activity activity;

    /**
     * 生命周期关联
     */
    ActivityRecord activityRecord;

    /**
     * 当前Activity下所有的广告控制器
     */
    public List<PageController> controllers;

    public Handler handler;

    /**
     * Throws unless the lifecycle manager already has a record for this activity. new Handler()
     * binds to the calling thread's Looper, so construct this on a looper thread.
     */
    public ActivityScope(Activity activity) {
        activityRecord = ActivityLifecycleManager.getInstance().activityStack.findRecord(activity);
        if (activityRecord == null) {
            throw new IllegalStateException("Can't found activity ExtInfo.");
        }
        this.activity = activity;
        handler = new Handler();
    }
}
