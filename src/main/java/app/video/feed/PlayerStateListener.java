/*
 * Mirrors each play-state code reported by the VideoView into the fragment's playerState field, so
 * that field holds the last state seen; player-mode changes are only logged.
 */
package app.video.feed;

import android.util.Log;

import app.startup.AppUtils;
import xyz.doikki.videoplayer.player.VideoView;

public class PlayerStateListener implements VideoView.OnStateChangeListener {
    public final VideoFeedFragment fragment;

    public PlayerStateListener(VideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayStateChanged(int playerState) {
        AppUtils.logLong(Log.DEBUG, "playerState2: " + playerState);
        fragment.playerState =  playerState;
    }

    @Override
    public void onPlayerStateChanged(int playerMode) {
        AppUtils.logLong(Log.DEBUG, "playerState1: " + playerMode);
    }
}
