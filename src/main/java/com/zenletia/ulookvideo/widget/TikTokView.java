/*
 * A control component for the doikki VideoView. After inflation it finds the cover image and makes
 * a tap toggle play through the ControlWrapper that the player hands over in attach. Of the player
 * callbacks, only play-state changes do anything: the cover shows at idle and hides once playing.
 */
package com.zenletia.ulookvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenletia.ulookvideo.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The player layer of a feed page: its cover (image_cover) shows until the video plays, and a tap
 * pauses or resumes the video.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    public ImageView coverImage;
    public ControlWrapper controlWrapper;

    public TikTokView(Context context) {
        super(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain image_cover, because onPlayStateChanged uses this view
        // without a null check.
        coverImage = findViewById(R.id.image_cover);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before attach do nothing, since the wrapper only arrives through attach.
                if (controlWrapper != null) {
                    controlWrapper.togglePlay();
                }
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * This layer has no visibility, lock or progress behaviour, so these callbacks stay empty.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only idle and playing change the cover. Other states, such as paused, leave it as it
        // was, so a paused video keeps its frame visible.
        if (playState == VideoView.STATE_IDLE) {
            coverImage.setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PLAYING) {
            coverImage.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
