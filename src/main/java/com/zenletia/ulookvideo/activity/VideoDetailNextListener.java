package com.zenletia.ulookvideo.activity;

import app.player.controls.PlayerControlsView;

/**
 * The detail screen's play-next listener. PlayerControlsView reaches the screen through owner.
 */
public class VideoDetailNextListener implements PlayerControlsView.PlayNextListener {
    public final VideoDetailActivity owner;

    public VideoDetailNextListener(VideoDetailActivity owner) {
        this.owner = owner;
    }
}
