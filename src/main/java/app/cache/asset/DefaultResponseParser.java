/*
 * Turns response text into a ParsedResponse. Its value is the RemoteConfig parsed from the text,
 * which is first decoded with StringCodec when the parser was built with encrypted set to true.
 * rawText keeps the input as it arrived.
 */
package app.cache.asset;

import app.log.upload.RemoteConfig;
import app.log.upload.StringCodec;

public class DefaultResponseParser implements CacheParser {
  public boolean encrypted;

  public DefaultResponseParser(boolean encrypted) {
    this.encrypted = encrypted;
  }

  public long getCacheDuration(RemoteConfig conf) {
    return 0;
  }

  @Override
  public ParsedResponse parse(String responseText) {
    String jsonStr = responseText;

    if (encrypted) {
      jsonStr = StringCodec.decode(responseText);
    }

    ParsedResponse pr = new ParsedResponse();
    pr.value = RemoteConfig.parse(jsonStr);
    pr.rawText = responseText;

    this.getCacheDuration((RemoteConfig) pr.value);

    return pr;
  }
}
