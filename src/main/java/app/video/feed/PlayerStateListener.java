package app.video.feed;

import android.util.Log;

import app.startup.AppUtils;
import com.dueeeke.videoplayer.player.VideoView;

public class PlayerStateListener implements VideoView.S {
    public final VideoFeedFragment fragment;

    public PlayerStateListener(VideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void P(int playerState) {
        AppUtils.logLong(Log.DEBUG, "playerState2: " + playerState);
        // Here retryCount holds the last reported player state, not a count.
        fragment.retryCount =  playerState;
    }

    @Override
    public void Z(int playerMode) {
        AppUtils.logLong(Log.DEBUG, "playerState1: " + playerMode);
    }
}
