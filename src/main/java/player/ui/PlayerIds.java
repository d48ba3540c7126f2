/*
 * Holds the view ids that the player layouts use, which controllers such as StandardController
 * look up through findViewById. Fields given a value where they are declared are compile-time
 * constants and are inlined into callers. The remaining fields are blank finals assigned once in
 * the static initializer, so their values are read at run time when the class is first
 * initialized.
 */
package player.ui;

/**
 * View ids used by the player controls.
 */
public final class PlayerIds {

    /**
     * This is a blank final, so the static block must assign it exactly once. Because it is not a
     * constant expression it cannot be a switch case label, and code such as
     * StandardController.onClick has to compare it with if and else.
     */
    public static final int start_play;
    public static final int native_ad_framelayout;
    public static final int iv_play;
    public static final int iv_replay;
    public static final int iv_refresh;
    public static final int net_warning_layout;
    public static final int complete_container = 2131361952;

    public static final int loading;
    public static final int lock;
    public static final int status_btn;

    /**
     * These six type_ fields are plain constants. The value of type_default falls between
     * type_center_crop and type_match_parent, so declaration order differs from numeric order.
     */
    public static final int type_16_9 = 2131362495;
    public static final int type_4_3 = 2131362496;
    public static final int type_center_crop = 2131362497;
    public static final int type_match_parent = 2131362499;
    public static final int type_original = 2131362500;
    public static final int type_default = 2131362498;
    public static final int message = 2131362075;
    public static final int title;
    public static final int title_container;
    public static final int back;
    public static final int sys_time;
    public static final int iv_battery;
    public static final int next;
    public static final int bottom_container;
    public static final int curr_time;
    public static final int total_time;
    public static final int seekBar;
    public static final int bottom_progress;
    public static final int stop_fullscreen;
    public static final int iv_icon;
    public static final int tv_percent;
    public static final int fullscreen;
    public static final int pro_percent;
    public static final int center_container;
    public static final int thumb;

    private PlayerIds() {
    }

    static {
        // Runs once when PlayerIds is first initialized. Every blank final declared above gets its
        // single assignment here, in alphabetical order of name, and leaving one out is a compile
        // error.
        back  = 2131361899;
        bottom_container  = 2131361908;
        bottom_progress  = 2131361909;
        center_container  = 2131361927;
        curr_time  = 2131361958;
        fullscreen  = 2131362022;
        iv_battery  = 2131362051;
        iv_icon  = 2131362052;
        iv_play  = 2131362053;
        iv_refresh  = 2131362054;
        iv_replay  = 2131362055;
        loading  = 2131362066;
        lock  = 2131362067;
        native_ad_framelayout  = 2131362084;
        net_warning_layout  = 2131362087;
        next  = 2131362090;
        pro_percent  = 2131362116;
        seekBar  = 2131362149;
        start_play  = 2131362176;
        status_btn  = 2131362178;
        stop_fullscreen  = 2131362179;
        sys_time  = 2131362191;
        thumb  = 2131362384;
        title = 2131362438;
        title_container = 2131362443;
        total_time = 2131362450;
        tv_percent  = 2131362457;
    }
}
