package app.player.controls;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * showNetWarning() is always false here, and the layout id is 0.
 */
public class MiniPlayerView extends BaseVideoController {
    public MiniPlayerView(Context context) {
        super(context, null, 0);
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
