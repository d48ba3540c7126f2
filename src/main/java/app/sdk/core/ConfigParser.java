package app.sdk.core;

import app.cache.asset.DefaultResponseParser;

/**
 * Parses the SDK config reply, which the local server sends as plain JSON.
 */
public class ConfigParser extends DefaultResponseParser {
    public ConfigParser() {
        super(false);
    }
}
