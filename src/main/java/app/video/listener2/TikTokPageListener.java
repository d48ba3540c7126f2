package app.video.listener2;

import androidx.viewpager.widget.ViewPager;

import com.zenletia.ulookvideo.activity.TikTokActivity;

public class TikTokPageListener extends ViewPager.SimpleOnPageChangeListener {
	public final TikTokActivity activity;

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		// pendingPlay is true while the reported page is before currentPosition.
		activity.pendingPlay = position < activity.currentPosition;
	}

	@Override
	public void onPageSelected(int position) {
		// Selecting the page already playing does not restart it.
		if (position == activity.currentPosition) {
			return;
		}

		TikTokActivity.startPlayAt(activity, position);
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		// The proxy resumes only when scrolling settles and pauses during drag or settle.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			activity.proxyServer.resume(activity.currentPosition, activity.pendingPlay);
		}else {
			activity.proxyServer.pause(activity.currentPosition, activity.pendingPlay);
		}
	}

	public TikTokPageListener(TikTokActivity activity) {
		this.activity = activity;
	}
}
