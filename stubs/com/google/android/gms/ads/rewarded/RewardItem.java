// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads.rewarded;

/** The reward a closed placeholder grants; it carries nothing. */
public interface RewardItem {
}
