/*
 * Holds fixed int identifiers for string entries as public static final fields. Fields with
 * literal initializers are inlined into every reader at compile time, so changing one here
 * requires recompiling the classes that read it.
 */
package app.sdk.core2;

public final class StringRes {
    public static final int common_google_play_services_unknown_issue = 2131820634;
    public static final int status_bar_notification_info_overflow = 2131820758;
    /**
     * 取消
     */
    public static final int zenletia_cancel = 2131820818;
    /**
     * 确认
     */
    public static final int zenletia_confirm = 2131820819;
    /**
     * SDK Loading
     */
    public static final int zenletia_loading = 2131820820;

    public static final int zenletia_noThanks = 2131820850;
    public static final int zenletia_rate = 2131820851;
    public static final int zenletia_rate2 = 2131820852;
    public static final int zenletia_rate3;
    public static final int zenletia_restart;
    public static final int zenletia_title_share;
    /**
     * app_name and facebook_app_id have values far below the zenletia run, so field order in this
     * class does not follow value order.
     */
    public static final int app_name = 2131820586;
    public static final int facebook_app_id = 2131820706;

    static {
        // These three follow zenletia_rate2 in sequence and are not compile-time constants because
        // they are set here.
        zenletia_rate3 = 2131820853;
        zenletia_restart = 2131820854;
        zenletia_title_share = 2131820855;
    }
}
