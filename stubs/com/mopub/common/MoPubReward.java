// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.common;

/** The reward a closed rewarded placeholder grants; it carries nothing. */
public class MoPubReward {
}
