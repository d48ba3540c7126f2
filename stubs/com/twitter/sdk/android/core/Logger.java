// Stand-in for Twitter Kit core (not served by any registry): the SDK's log sink.
package com.twitter.sdk.android.core;

public interface Logger {
}
