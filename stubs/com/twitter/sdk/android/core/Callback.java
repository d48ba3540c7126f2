// Stand-in for Twitter Kit core (not served by any registry): the answer to a request.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
