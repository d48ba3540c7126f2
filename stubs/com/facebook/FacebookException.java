// Stand-in for the Facebook Android SDK core (not served by any registry): the SDK's error.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }
}
