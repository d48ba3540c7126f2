/*
 * Parser output: the parsed value plus the raw text it came from.
 */
package app.cache.asset;

public class ParsedResponse {
  public Object value;
  public String rawText;
}
