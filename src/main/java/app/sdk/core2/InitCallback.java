/*
 * Callback for BaseSdkManager.initializeWithCallback, receiving either an error with a message or
 * a boolean result.
 */
package app.sdk.core2;

public interface InitCallback {

    void onError(Throwable error, String message);

    void onResult(boolean result);
}
