/*
 * Subclass of BaseSupportFragment that adds no members or behaviour of its own.
 */
package com.zenletia.ulookvideo.fragment;

import app.video.feed.BaseSupportFragment;

public class HomeFragment extends BaseSupportFragment {
}
