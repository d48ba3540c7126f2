package app.video.feed;

import app.startup.AppUtils;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoStateListener extends VideoView.SimpleOnStateChangeListener {
    public final VideoListFragment fragment;


    public VideoStateListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * State 0 detaches the player and remembers the row for onResume. State 5 counts up
     * retryCount; from the third time in mode 11, the ad path replaces videoView.replay(true).
     */
    @Override
    public void onPlayStateChanged(int playerState) {

        if (playerState == VideoView.STATE_IDLE) {
            AppUtils.removeFromParent(fragment.videoView);
            fragment.lastPlayingIndex = fragment.currentPlayingIndex;
            fragment.currentPlayingIndex = -1;
        }
        if (playerState == VideoView.STATE_PLAYBACK_COMPLETED) {
            fragment.retryCount++;
            boolean show = true;
            if (fragment.screenMode == VideoView.PLAYER_FULL_SCREEN
                    && fragment.retryCount >= 3) {
                show = false;
                fragment.showInterstitialOrResume();
            }
            if (show) {
                fragment.videoView.replay(true);
            }
        }
    }
}
