/*
 * Snapshot of what a request sent: URL, method, content type, and the body as Base64 or form text.
 */
package app.cache.asset;

public class RequestLog {
  public String url;
  public String method;
  public String contentType;
  public String encodedBody;
  public String formParams;
}
