/*
 * Holds the drawable resource ids that the player controls refer to, as int constants for icons,
 * progress bars, seek bar thumbs, selectors and shapes. Each field is initialized with a constant
 * expression, so the compiler copies the value into every class that reads it. After a number here
 * changes, the classes that use it must be recompiled before they see the new value.
 */
package player.ui;

/**
 * Drawable resource ids used by the player controls.
 */
public final class PlayerDrawables {

    /**
     * Values rise by exactly one per field in declaration order, from this field to the last shape
     * constant. Any edit has to keep each field paired with the drawable whose name it carries.
     */
    public static final int dkplayer_battery_level = 2131230873;
    public static final int dkplayer_ic_action_arrow_back = 2131230874;
    public static final int dkplayer_ic_action_autorenew = 2131230875;
    public static final int dkplayer_ic_action_battery = 2131230876;
    /**
     * The nine battery icons are named in steps of ten, from 10 to 90. They sit between the plain
     * battery icon and the brightness icon in the run of values.
     */
    public static final int dkplayer_ic_action_battery_10 =
            2131230877;
    public static final int dkplayer_ic_action_battery_20 =
            2131230878;
    public static final int dkplayer_ic_action_battery_30 =
            2131230879;
    public static final int dkplayer_ic_action_battery_40 =
            2131230880;
    public static final int dkplayer_ic_action_battery_50 =
            2131230881;
    public static final int dkplayer_ic_action_battery_60 =
            2131230882;
    public static final int dkplayer_ic_action_battery_70 =
            2131230883;
    public static final int dkplayer_ic_action_battery_80 =
            2131230884;
    public static final int dkplayer_ic_action_battery_90 =
            2131230885;
    public static final int dkplayer_ic_action_brightness =
            2131230886;
    public static final int dkplayer_ic_action_close = 2131230887;
    public static final int dkplayer_ic_action_fast_forward =
            2131230888;
    public static final int dkplayer_ic_action_fast_rewind =
            2131230889;
    public static final int dkplayer_ic_action_fullscreen = 2131230890;
    public static final int dkplayer_ic_action_fullscreen_exit =
            2131230891;
    public static final int dkplayer_ic_action_lock_close = 2131230892;
    public static final int dkplayer_ic_action_lock_open = 2131230893;
    public static final int dkplayer_ic_action_next = 2131230894;
    public static final int dkplayer_ic_action_pause = 2131230895;
    public static final int dkplayer_ic_action_play_arrow = 2131230896;
    public static final int dkplayer_ic_action_previous = 2131230897;
    public static final int dkplayer_ic_action_replay = 2131230898;
    public static final int dkplayer_ic_action_volume_off = 2131230899;
    public static final int dkplayer_ic_action_volume_up = 2131230900;
    public static final int dkplayer_layer_progress_bar = 2131230901;
    public static final int dkplayer_progress_loading = 2131230902;
    public static final int dkplayer_seekbar_thumb = 2131230903;
    public static final int dkplayer_seekbar_thumb_normal =
            2131230904;
    public static final int dkplayer_seekbar_thumb_pressed =
            2131230905;
    /**
     * The selector and shape constants follow the icons and thumbs in the same unbroken run.
     * Callers refer to them by field name exactly as declared.
     */
    public static final int dkplayer_selector_full_screen_button =
            2131230906;
    public static final int dkplayer_selector_lock_button = 2131230907;
    public static final int dkplayer_selector_next_button = 2131230908;
    public static final int dkplayer_selector_play_button = 2131230909;
    public static final int dkplayer_shape_back_bg = 2131230910;
    public static final int dkplayer_shape_next_bg = 2131230911;
    public static final int dkplayer_shape_play_bg = 2131230912;
    public static final int dkplayer_shape_standard_controller_top_bg =
            2131230913;
    public static final int dkplayer_shape_stardard_controller_bottom_bg =
            2131230914;
    public static final int dkplayer_shape_status_view_btn =
            2131230915;

    /**
     * The constructor is private and empty, so the class only holds constants and cannot be
     * instantiated.
     */
    private PlayerDrawables() {
    }
}
