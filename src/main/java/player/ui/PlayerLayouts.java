/*
 * Holds the layout resource ids for the player's views as inlined int constants, in a class that
 * cannot be instantiated. StandardController.getLayoutId returns
 * dkplayer_layout_standard_controller from here.
 */
package player.ui;

/**
 * Layout resource ids used by the player controls.
 */
public final class PlayerLayouts {

    public static final int dkplayer_layout_complete_view = 2131558453;
    public static final int dkplayer_layout_error_view = 2131558454;
    public static final int dkplayer_layout_gesture_control_view =
            2131558455;
    public static final int dkplayer_layout_live_control_view = 2131558456;
    public static final int dkplayer_layout_prepare_view = 2131558457;
    public static final int dkplayer_layout_vod_control_view = 2131558460;
    public static final int dkplayer_layout_title_view = 2131558459;
    public static final int dkplayer_layout_standard_controller =
            2131558458;


    private PlayerLayouts() {
    }
}
