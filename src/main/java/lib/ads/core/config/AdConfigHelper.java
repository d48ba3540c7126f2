package lib.ads.core.config;

import app.lifecycle.ActivityLifecycleManager;

/**
 * The settings the Application installs for the ad SDK: its debug switch and the lifecycle
 * manager that tracks the activities.
 */
public class AdConfigHelper {
    public boolean debug;
    public ActivityLifecycleManager lifecycleManager;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AdConfigHelper config = new AdConfigHelper();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setLifecycleManager(ActivityLifecycleManager lifecycleManager) {
            config.lifecycleManager = lifecycleManager;
            return this;
        }

        public AdConfigHelper build() {
            return config;
        }
    }
}
