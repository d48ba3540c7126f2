// Stand-in for Twitter Kit core (not served by any registry): initialisation, which keeps the configuration.
package com.twitter.sdk.android.core;

public class Twitter {

    private static volatile TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
        if (twitterConfig == null) {
            throw new IllegalArgumentException("TwitterConfig must not be null.");
        }
        config = twitterConfig;
    }
}
