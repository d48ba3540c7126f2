/*
 * Checked exception that carries only a message; executeSync uses it as the cause of an HttpError.
 */
package app.cache.asset;

public class ApiException extends Exception {
  public ApiException(String message) {
    super(message);
  }
}
