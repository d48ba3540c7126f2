/*
 * Turns stored or asset text into a ParsedResponse; loadAsset treats null as failure.
 */
package app.cache.asset;

public interface CacheParser {

    ParsedResponse parse(String json);
    
}
