/*
 * Callbacks through which a request reports either a response or an HttpError.
 */
package app.cache.asset;

public interface ResponseListener {
  void onSuccess(HttpRequest request, HttpResponse response);

  void onError(HttpRequest request, HttpError error);
}
