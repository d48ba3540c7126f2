/*
 * Declares an empty fragment that inherits everything from BaseSupportFragment.
 */
package com.zenletia.ulookvideo.fragment;

import app.video.feed.BaseSupportFragment;

public class VideoChildrenListFragment extends BaseSupportFragment {
}
