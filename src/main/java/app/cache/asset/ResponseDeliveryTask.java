/*
 * Runnable posted to the dispatcher's Handler that hands a finished HttpResponse to the request's
 * listener, and does nothing when no listener is set.
 */
package app.cache.asset;

public final class ResponseDeliveryTask implements Runnable {
  public final HttpRequest request;
  public final HttpResponse response;

  @Override
  public final void run() {
    ResponseListener lis = this.request.listener;
    if (lis != null) {
      lis.onSuccess(this.request, this.response);
    }
  }

  public ResponseDeliveryTask(HttpRequest request, HttpResponse response) {
    this.request = request;
    this.response = response;
  }
}
