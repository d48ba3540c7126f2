// Stand-in for Twitter Kit core (not served by any registry): a signed-in user with a user name.
package com.twitter.sdk.android.core;

public class TwitterSession extends Session<TwitterAuthToken> {

    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        super(authToken, userId);
        this.userName = userName;
    }

    public long getUserId() {
        return getId();
    }

    public String getUserName() {
        return userName;
    }
}
