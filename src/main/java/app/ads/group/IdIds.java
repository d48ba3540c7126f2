/*
 * Int constants for view ids that the splash screens pass to findViewById: the title, next button
 * and five progress labels of CountdownPage, the content container, progress bar and next row of
 * ProgressPage, and the loading view that SplashLauncher spins.
 */
package app.ads.group;

/**
 * Ids up to zenletia_title are compile-time constants that the compiler copies into callers. The
 * fields declared without a value are blank finals set in the static block, so callers read them
 * at run time, and the first such read runs that block.
 */
public final class IdIds {
    public static final int action_container = 0x7f0a0043;

    public static final int action_divider = 0x7f0a0045;

    public static final int action_image = 0x7f0a0046;

    public static final int action_text = 0x7f0a004c;

    public static final int actions = 0x7f0a004d;

    public static final int async = 0x7f0a0068;

    public static final int blocking = 0x7f0a0070;

    public static final int bottom = 0x7f0a0071;

    public static final int chronometer = 0x7f0a0091;

    public static final int end = 0x7f0a00ba;

    public static final int forever = 0x7f0a00e4;

    public static final int icon = 0x7f0a00f7;

    public static final int icon_group = 0x7f0a00f8;

    public static final int info = 0x7f0a00fe;

    public static final int italic = 0x7f0a0101;

    public static final int left = 0x7f0a010b;

    public static final int line1 = 0x7f0a010d;

    public static final int line3 = 0x7f0a010e;

    public static final int none = 0x7f0a012b;

    public static final int normal = 0x7f0a012c;

    public static final int notification_background = 0x7f0a012d;

    public static final int notification_main_column = 0x7f0a012e;

    public static final int notification_main_column_container = 0x7f0a012f;

    public static final int right = 0x7f0a014d;

    public static final int right_icon = 0x7f0a014e;

    public static final int right_side = 0x7f0a014f;

    public static final int start = 0x7f0a017f;

    public static final int tag_transition_group = 0x7f0a0198;

    public static final int tag_unhandled_key_event_manager = 0x7f0a0199;

    public static final int tag_unhandled_key_listeners = 0x7f0a019a;

    public static final int text = 0x7f0a0245;

    public static final int text2 = 0x7f0a0246;

    public static final int time = 0x7f0a0251;

    public static final int title = 0x7f0a0286;

    public static final int top = 0x7f0a028f;

    public static final int xmw_fl_banner = 0x7f0a02d9;

    public static final int zenletia_cancel = 0x7f0a025c;

    public static final int zenletia_confirm = 0x7f0a025e;

    public static final int zenletia_icon = 0x7f0a0266;

    public static final int zenletia_iv_bg = 0x7f0a0268;

    public static final int zenletia_iv_title = 0x7f0a0269;

    public static final int zenletia_ll_title = 0x7f0a026c;

    public static final int zenletia_load = 0x7f0a026d;

    public static final int zenletia_msg = 0x7f0a0271;

    public static final int zenletia_stars = 0x7f0a027f;

    public static final int zenletia_title = 0x7f0a0281;

    /**
     * Blank final: Java requires the static block below to assign it exactly once, or the class
     * does not compile.
     */
    public static final int zenletia_ib_next;

    public static final int zenletia_layout_content;

    public static final int zenletia_ll_next;

    public static final int zenletia_loading;

    public static final int zenletia_pbp_progress;

    public static final int zenletia_tv_title;

    /**
     * CountdownPage fills these five labels in its own array order, down_img first and
     * create_folders last, not in the order declared here.
     */
    public static final int xmw_tv_create_folders;

    public static final int xmw_tv_down_files;

    public static final int xmw_tv_down_img;

    public static final int xmw_tv_unzip_file;

    public static final int xmw_tv_unzip_img;

    static {
        // Runs once when the class is initialised, before any of these fields can be read.
        zenletia_ib_next = 0x7f0a0265;
        zenletia_layout_content = 0x7f0a026a;
        zenletia_ll_next = 0x7f0a026b;
        zenletia_loading = 0x7f0a026e;
        zenletia_pbp_progress = 0x7f0a027d;
        zenletia_tv_title = 0x7f0a0283;
        xmw_tv_create_folders = 0x7f0a02da;
        xmw_tv_down_files = 0x7f0a02db;
        xmw_tv_down_img = 0x7f0a02dc;
        xmw_tv_unzip_file = 0x7f0a02dd;
        xmw_tv_unzip_img = 0x7f0a02de;
    }
}
