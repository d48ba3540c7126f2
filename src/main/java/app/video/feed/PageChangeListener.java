/*
 * Links ViewPager paging in the video feed to preloading, paging, view recording and interstitial
 * ads, reading and updating fields on the owning VideoFeedFragment. Preloading pauses while the
 * pager moves and resumes when it is idle; the scroll direction recorded by onPageScrolled is
 * passed to both calls. On settling, the listener counts a swipe and may fetch more videos.
 * onPageSelected starts playback of the new page, or leaves it to an interstitial's Runnable once
 * more than three swipes have accumulated.
 */
package app.video.feed;

import androidx.viewpager.widget.ViewPager;

import com.zenletia.ulookvideo.activity.BaseActivity;

import app.video.util.PreloadManager;
import app.startup.AppUtils;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final VideoFeedFragment fragment;

    public PageChangeListener(VideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        PreloadManager preloadManager = fragment.preloadManager;
        if (ViewPager.SCROLL_STATE_IDLE == state) {
            preloadManager.resume(fragment.currentPosition, fragment.reverseScroll);
        } else {
            preloadManager.pause(fragment.currentPosition, fragment.reverseScroll);
        }

        if (ViewPager.SCROLL_STATE_SETTLING == state) {
            fragment.swipeCount++;
            // With 10 videos and currentPosition 7 the gap is 3, so more videos are requested
            // while three pages remain.
            if (fragment.videos.size() - fragment.currentPosition <= 3) {
                fragment.loadVideos();
            }

            // Type 3 feeds record a view of the video at currentPosition.
            if (fragment.videoType == 3) {
                int position = fragment.currentPosition;
                AppUtils.recordView(fragment.videos.get(position).getVideo_id());
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // True when the visible page is to the left of the current one, that is, the user is
        // swiping back.
        fragment.reverseScroll = position < fragment.currentPosition;
    }

    @Override
    public void onPageSelected(final int position) {
        boolean showNow = false;
        // Selecting the page that is already current does nothing.
        if (position == fragment.currentPosition) {
            return;
        }

        // From the fourth swipe on, an interstitial is tried; its Runnable starts playback of the
        // selected page.
        if (fragment.swipeCount > 3) {
            boolean adShown = ((BaseActivity) fragment.getActivity()).getInAdManager(true).showInterstitial("M", 10000L, new Runnable() {
                @Override
                public void run() {
                    VideoFeedFragment.startPlay(fragment, position);
                }
            });

            // If the ad is shown, the swipe count resets, the player pauses and playback is left
            // to the Runnable; if not, playback starts at once.
            if (adShown) {
                fragment.swipeCount = 0;
                fragment.videoPlayer.pause();
            } else {
                showNow = true;
            }

        } else {
            showNow = true;
        }

        if (showNow) {
            VideoFeedFragment.startPlay(fragment, position);
        }
    }
}
