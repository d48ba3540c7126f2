/*
 * Detects when the whole application moves to the front or back by counting started activities in
 * one set of lifecycle callbacks. attach() stores the listener and registers the callbacks, and
 * every callback logs the activity's simple class name. A count going from 0 to 1 posts a ShowInAd
 * event on the default EventBus, and a count going from 1 to 0 hands the stopping activity to the
 * listener's onBack().
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.zenletia.ulookvideo.ads.ShowInAd;
import com.zenletia.ulookvideo.app.ULookVideoApplication;

import app.util.LogUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Tracks front and back by counting started activities across the whole application. 
 */
public class AppFrontBackHelper {

    public FrontBackListener listener;

    public void attach(Application application, FrontBackListener listener) {
        // The listener is stored before registration, so the first lifecycle event already sees
        // it.
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Shared by onActivityStarted and onActivityStopped, so it holds the number of activities
        // currently started. Example: A starts (1, front), B starts (2), A stops (1), B stops (0,
        // back).
        public int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppUtils.logLong(Log.DEBUG, LogUtil.newBuilder("AppFrontBackHelper onActivityCreated  ")
                    .append(activity.getClass().getSimpleName())
                    .toString());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppUtils.logLong(Log.DEBUG, LogUtil.newBuilder("AppFrontBackHelper onActivityDestroyed  ")
                    .append(activity.getClass().getSimpleName())
                    .toString());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            AppUtils.logLong(Log.DEBUG, LogUtil.newBuilder("AppFrontBackHelper onActivityPaused  ")
                    .append(activity.getClass().getSimpleName())
                    .toString());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppUtils.logLong(Log.DEBUG, LogUtil.newBuilder("AppFrontBackHelper onActivityResumed  ")
                    .append(activity.getClass().getSimpleName())
                    .toString());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            AppUtils.logLong(Log.DEBUG, LogUtil.newBuilder("AppFrontBackHelper onActivitySaveInstanceState  ")
                    .append(activity.getClass().getSimpleName())
                    .toString());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            AppUtils.logLong(Log.DEBUG, LogUtil.newBuilder("AppFrontBackHelper onActivityStarted  ")
                    .append(activity.getClass().getSimpleName())
                    .toString());
            startedCount++;
            // first started activity: the app came to the front
            if (startedCount == 1) {
                // The event is posted only when a listener is attached and the application's
                // isForeground flag is false; the listener itself is not called here.
                if (listener != null && !ULookVideoApplication.isForeground) {
                    EventBus.getDefault()
                            .post(new ShowInAd("O", 0L));
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            AppUtils.logLong(Log.DEBUG, LogUtil.newBuilder("AppFrontBackHelper onActivityStopped  ")
                    .append(activity.getClass().getSimpleName())
                    .toString());
            startedCount--;
            // no started activity left: the app went to the back
            if (startedCount == 0) {
                // onBack receives the activity whose stop emptied the count.
                if (listener != null) {
                    listener.onBack(activity);
                }
            }
        }
    };

    public interface FrontBackListener {
        /**
         * Called each time the count of started activities drops to zero.
         */
        void onBack(Activity activity);
    }

}
