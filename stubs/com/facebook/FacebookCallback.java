// Stand-in for the Facebook Android SDK core (not served by any registry): the result callback of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
