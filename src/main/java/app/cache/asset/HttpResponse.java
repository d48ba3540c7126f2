/*
 * Successful or cache-served result; error is set when the cache stood in for a failure.
 */
package app.cache.asset;

import app.log.upload.RemoteConfig;

public class HttpResponse {
  public RemoteConfig data;
  public String message;
  public String rawBody;
  public Object json;
  public HttpError error;
}
