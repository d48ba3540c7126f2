/*
 * Runnable that passes its HttpError to the request's listener when run; with no listener
 * attached, running it does nothing.
 */
package app.cache.asset;

public final class ErrorDeliveryTask implements Runnable {
    public final HttpRequest request;
    public final HttpError error;

    public ErrorDeliveryTask(HttpRequest request, HttpError error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public final void run() {
        ResponseListener listener = request.listener;
        if (listener != null) {
            listener.onError(request, error);
        }
    }

}
