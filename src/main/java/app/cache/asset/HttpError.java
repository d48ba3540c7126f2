/*
 * Failure record: a code, a message, an underlying cause and any response body text.
 */
package app.cache.asset;

public class HttpError {
  public String message;
  public Integer code;
  public Throwable cause;
  public String body;
}
