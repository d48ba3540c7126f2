// Stand-in for Twitter Kit core (not served by any registry): a signed-in user: id and token.
package com.twitter.sdk.android.core;

public class Session<T> {

    private final T authToken;
    private final long id;

    public Session(T authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public T getAuthToken() {
        return authToken;
    }

    public long getId() {
        return id;
    }
}
