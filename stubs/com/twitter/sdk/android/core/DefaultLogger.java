// Stand-in for Twitter Kit core (not served by any registry): a log sink at a given log level; the stand-in logs nothing.
package com.twitter.sdk.android.core;

public class DefaultLogger implements Logger {

    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }
}
