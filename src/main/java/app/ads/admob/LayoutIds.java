/*
 * Names a small set of int constants. Because they are static final compile-time constants, their
 * values are copied into the classes that use them, so changing a value needs those classes
 * recompiled.
 */
package app.ads.admob;

public final class LayoutIds {
    public static final int browser_actions_context_menu_page = 2131558431;
    public static final int browser_actions_context_menu_row = 2131558432;
    public static final int custom_dialog = 2131558438;
    public static final int notification_action = 2131558485;
    public static final int notification_action_tombstone = 2131558486;
    public static final int notification_template_custom_big = 2131558493;
    public static final int notification_template_icon_group = 2131558494;
    public static final int notification_template_part_chronometer = 2131558498;
    public static final int notification_template_part_time = 2131558499;
    /**
     * The four zenletia_ entries have consecutive values, 2131558573 through 2131558576.
     */
    public static final int zenletia_admob_nad_pyp2 = 2131558573;
    public static final int zenletia_dialog_like = 2131558574;
    public static final int zenletia_dialog_loading = 2131558575;
    public static final int zenletia_dialog_tips = 2131558576;
}
