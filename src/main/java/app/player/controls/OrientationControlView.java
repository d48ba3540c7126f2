package app.player.controls;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;

import com.zenletia.ulookvideo.R;

import player.ui.StandardController;
import player.ui.component.ControlButton;

import player.core.controller.ControlComponent;
import player.core.controller.PlayerInterface;

/**
 * Adds an orientation toggle to the standard controller. Lock, full-screen, play and replay clicks
 * route through onClick.
 */
public class OrientationControlView extends StandardController {

    public View orientationButton;

    public OrientationControlView(Context context) {
        super(context, null, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.orientation) {
            toggleOrientation();
        } else if (id == R.id.lock) {
            controller.toggleLock();
        } else if (id == 2131362053) {
            toggleFullScreen();
        } else if (id == 2131361899) {
            exitFullscreen();
        } else {
            // Only the play and replay branches reach refresh(). Unmatched ids return first.
            if (id == 2131362384) {
                controller.player.start();
            } else {
                if (id != 2131362055) {
                    return;
                }
                controller.player.replay(true);
            }
            controller.player.refresh();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The component starts hidden. Its button has its own listener, so its clicks call
        // toggleOrientation() directly.
        ControlButton orientationComponent = new ControlButton(getContext());
        orientationComponent.setVisible(false);
        orientationButton = orientationComponent.findViewById(R.id.orientation);
        orientationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOrientation();
            }
        });
        addControl(new ControlComponent[]{orientationComponent});
    }

    /**
     * Unlocked, a tap only refreshes the player; locked, it toggles the controls. The tap is
     * always consumed.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (!controller.isLocked()) {
            controller.player.refresh();
            return true;
        }
        if (controller.isShowing()) {
            controller.controls.hide();
        } else {
            controller.show();
        }
        return true;
    }


    @Override
    public void onModeChanged(int nextState) {
        super.onModeChanged(nextState);
        // Full screen clears the orientation button's selection, and every other mode hides the
        // controls. Padding is recomputed in every mode.
        switch (nextState) {
            case 11:
                orientationButton.setSelected(false);
                break;
            default:
                hideControls();

                break;
        }
        updatePadding();

    }

    /**
     * Any orientation other than landscape, including unspecified, switches to landscape.
     * Landscape switches to portrait.
     */
    public void toggleOrientation() {

        if (activity == null) return;
        int orientation = activity.getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // This uses the orientation read before the change, so the button ends up selected exactly
        // when switching to landscape.
        orientationButton.setSelected(orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        updatePadding();
    }

    /**
     * Pads the left side in landscape and the top in portrait by getCutoutHeight(). Other
     * orientations keep the current padding.
     */
    public final void updatePadding() {

        if (activity == null || !isFullscreenAllowed()) {
            return;
        }

        int orientation = activity.getRequestedOrientation();
        int delta = getCutoutHeight();

        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                setPadding(delta, 0, 0, 0);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                setPadding(0, delta, 0, 0);
                break;
        }
    }


    @Override
    public void setMediaPlayer(PlayerInterface mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        // This runs after super.setMediaPlayer, so anything the base call stored there is replaced
        // by null.
        playerHolder.instance = null;
    }

}
