// Stand-in for Twitter Kit core (not served by any registry): the value a callback succeeds with.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
