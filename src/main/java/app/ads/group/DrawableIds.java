/*
 * Int constants for drawable resource ids. CountdownPage and ProgressPage pass
 * zenletia_wel_ic_start and zenletia_wel_ic_next to setImageResource to switch the next button
 * between its last-step and next-step images.
 */
package app.ads.group;

/**
 * Every field is a static final int set from a constant expression, so the compiler copies each
 * value into the classes that read it; changing a value here has no effect on those classes until
 * they are recompiled too.
 */
public final class DrawableIds {
    public static final int notification_action_background = 0x7f08011e;

    public static final int notification_bg = 0x7f08011f;

    public static final int notification_bg_low = 0x7f080120;

    public static final int notification_bg_low_normal = 0x7f080121;

    public static final int notification_bg_low_pressed = 0x7f080122;

    public static final int notification_bg_normal = 0x7f080123;

    public static final int notification_bg_normal_pressed = 0x7f080124;

    public static final int notification_icon_background = 0x7f080125;

    public static final int notification_template_icon_bg = 0x7f080126;

    public static final int notification_template_icon_low_bg = 0x7f080127;

    public static final int notification_tile_bg = 0x7f080128;

    public static final int notify_panel_notification_icon_bg = 0x7f080129;

    public static final int zenletia_ads_bar = 0x7f080141;

    public static final int zenletia_ads_download = 0x7f080142;

    public static final int zenletia_ads_install = 0x7f080143;

    public static final int zenletia_bg_grey = 0x7f080144;

    public static final int zenletia_bg_icon = 0x7f080145;

    public static final int zenletia_dialog_bg = 0x7f080146;

    public static final int zenletia_dialog_bg_like = 0x7f080147;

    public static final int zenletia_ic_logo = 0x7f080148;

    public static final int zenletia_ic_star_d = 0x7f080149;

    public static final int zenletia_ic_star_l = 0x7f08014a;

    public static final int zenletia_loading = 0x7f08014b;

    public static final int zenletia_selector_blue = 0x7f08015a;

    public static final int zenletia_wel_bg_203646 = 0x7f08015b;

    public static final int zenletia_wel_bg_logo = 0x7f08015c;

    public static final int zenletia_wel_bg_pink = 0x7f08015d;

    public static final int zenletia_wel_bg_str_203646 = 0x7f08015e;

    public static final int zenletia_wel_ic_file = 0x7f08015f;

    public static final int zenletia_wel_ic_file_zip = 0x7f080160;

    public static final int zenletia_wel_ic_folder = 0x7f080161;

    public static final int zenletia_wel_ic_img = 0x7f080162;

    public static final int zenletia_wel_ic_loading = 0x7f080163;

    /**
     * Shown on the next button when findNextStep still finds a ready step after the countdown
     * ends.
     */
    public static final int zenletia_wel_ic_next = 0x7f080164;

    public static final int zenletia_wel_ic_point = 0x7f080165;

    /**
     * Shown instead when no further step is ready, at the same moment the session is marked
     * finished.
     */
    public static final int zenletia_wel_ic_start = 0x7f080166;

    public static final int zenletia_wel_ic_text = 0x7f080167;

    public static final int zenletia_wel_ic_zip = 0x7f080168;

    public static final int zenletia_wel_top_blue_banner = 0x7f080169;

}
