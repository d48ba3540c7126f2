// Stand-in for Twitter Kit core (not served by any registry): the SDK's error.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
