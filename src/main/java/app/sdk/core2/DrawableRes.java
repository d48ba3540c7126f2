/*
 * Holds fixed int identifiers for drawable entries as public static final fields. Fields with
 * literal initializers are compile-time constants, which javac copies into any class reading them,
 * so a caller keeps an old value until it is recompiled. zenletia_ic_star_d and zenletia_ic_star_l
 * are assigned in the static block instead. They are therefore read from this class at run time
 * and cannot serve as switch case labels.
 */
package app.sdk.core2;

public final class DrawableRes {
    public static final int notification_action_background = 2131231006;
    /**
     * 通知背景,默认
     */
    public static final int notification_bg = 2131231007;
    public static final int notification_bg_low = 2131231008;
    public static final int notification_bg_low_normal = 2131231009;
    public static final int notification_bg_low_pressed = 2131231010;
    public static final int notification_bg_normal = 2131231011;
    public static final int notification_bg_normal_pressed = 2131231012;
    /**
     * 通知图标背景
     */
    public static final int notification_icon_background = 2131231013;
    /**
     * Notification template icon background.
     */
    public static final int notification_template_icon_bg = 2131231014;
    public static final int notification_template_icon_low_bg = 2131231015;
    public static final int notification_tile_bg = 2131231016;
    public static final int notify_panel_notification_icon_bg = 2131231017;
    public static final int zenletia_bg_grey = 2131231044;
    public static final int zenletia_bg_icon = 2131231045;
    public static final int zenletia_dialog_bg = 2131231046;
    public static final int zenletia_dialog_bg_like = 2131231047;
    public static final int zenletia_ic_logo = 2131231048;
    /**
     * Blank final; Java requires the static block below to assign it exactly once.
     */
    public static final int zenletia_ic_star_d;
    public static final int zenletia_ic_star_l;
    public static final int zenletia_loading = 2131231051;
    public static final int zenletia_selector_blue = 2131231066;

    static {
        // Consecutive entries, one after zenletia_ic_logo and one before zenletia_loading.
        zenletia_ic_star_d = 2131231049;
        zenletia_ic_star_l = 2131231050;
    }
}
