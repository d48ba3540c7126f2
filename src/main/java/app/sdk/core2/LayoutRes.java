/*
 * Holds fixed int identifiers for layout entries. The notification layouts are compile-time
 * constants inlined into callers, while the three zenletia dialog layouts are blank finals
 * assigned by the static block, so they are read at run time and cannot be switch case labels.
 */
package app.sdk.core2;

public final class LayoutRes {
    public static final int notification_action = 2131558485;
    public static final int notification_action_tombstone = 2131558486;
    public static final int notification_template_custom_big = 2131558493;
    public static final int notification_template_icon_group = 2131558494;
    public static final int notification_template_part_chronometer = 2131558498;
    public static final int notification_template_part_time = 2131558499;
    /**
     * A layout resource for SDK custom dialog
     */
    public static final int zenletia_dialog_like;
    /**
     * 布局,加载进度
     */
    public static final int zenletia_dialog_loading;
    /**
     * 提示框
     */
    public static final int zenletia_dialog_tips;

    static {
        zenletia_dialog_like = 2131558574;
        zenletia_dialog_loading = 2131558575;
        zenletia_dialog_tips = 2131558576;
    }
}
