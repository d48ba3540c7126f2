package app.cache.asset;

/**
 * When run, passes the stored error to the request's listener. Does nothing if the listener is
 * null at that moment.
 */
public final class CacheCallbackTask implements Runnable {
    public final HttpRequest request;
    public final HttpError channel;

    public CacheCallbackTask(HttpRequest request, HttpError channel) {
        this.request = request;
        this.channel = channel;
    }

    @Override
    public final void run() {
        ResponseListener listener = request.listener;
        if (listener != null) {
            listener.onError(request, channel);
        }
    }

}
