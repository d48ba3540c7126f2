// Stand-in for the Facebook Audience Network SDK public API (not served by any registry): plain, no real ads.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
