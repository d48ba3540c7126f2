package app.video.listener2;

import android.util.Log;

import xyz.doikki.videoplayer.player.VideoView;
import com.zenletia.ulookvideo.activity.VideoDetailActivity;

import app.startup.AppUtils;

/**
 * Reacts only to STATE_PLAYBACK_COMPLETED; every completion increments playAttempts.
 */
public class PlaybackCompleteListener extends VideoView.SimpleOnStateChangeListener {
	public final VideoDetailActivity activity;

	@Override
	public void onPlayStateChanged(int playState) {
		if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
			// 视频播放完成
			++activity.playAttempts;
			if(activity.screenMode == VideoView.PLAYER_FULL_SCREEN) {
				// In mode 11, playback stops once playAttempts reaches 3.
				if(activity.playAttempts >= 3) {
					VideoDetailActivity.onVideoFinished(activity);
				}else{
					activity.playNext();
				}
			}else {
				// Records the current time in milliseconds.
				activity.lastTouchTime = System.currentTimeMillis();
				AppUtils.logLong(Log.DEBUG, "playnext");
				activity.isResumed = true;
				boolean adShown = false;
				// in mode 10 an ad may be shown first; it continues playback itself
				if(activity.screenMode == VideoView.PLAYER_NORMAL &&
						activity.getInAdManager(true).showInterstitial("P", 60 * 1000L, new Runnable() {
							@Override
							public void run() {
								VideoDetailActivity.triggerPlayNext(activity);
							}
						})
				) {
					// When showInterstitial returns true, playNext is not called here, so the video is not
					// advanced twice.
					adShown = true;
				}
				if(!adShown) {
					activity.playNext();
				}
			}
			AppUtils.logLong(Log.DEBUG, "播放完成");
		}
	}

	public PlaybackCompleteListener(VideoDetailActivity activity) {
		this.activity = activity;
	}
}
