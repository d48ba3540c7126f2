/*
 * Links TikTokActivity's pager to playback and preloading. Selecting a new page starts playback
 * there through startPlayAt. Each scroll callback sets reverseScroll, and preloadManager gets that
 * direction with currentPosition: it is paused while the pager drags or settles and resumed once
 * it is idle.
 */
package app.video.listener2;

import androidx.viewpager.widget.ViewPager;

import com.zenletia.ulookvideo.activity.TikTokActivity;

public class TikTokPageListener extends ViewPager.SimpleOnPageChangeListener {
	public final TikTokActivity activity;

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		// reverseScroll is true while the reported page is before currentPosition.
		activity.reverseScroll = position < activity.currentPosition;
	}

	@Override
	public void onPageSelected(int position) {
		// Reselecting the page that is already current does nothing, so playback is not restarted.
		if (position == activity.currentPosition) {
			return;
		}

		TikTokActivity.startPlayAt(activity, position);
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			activity.preloadManager.resume(activity.currentPosition, activity.reverseScroll);
		}else {
			activity.preloadManager.pause(activity.currentPosition, activity.reverseScroll);
		}
	}

	public TikTokPageListener(TikTokActivity activity) {
		this.activity = activity;
	}
}
