/*
 * Holds fixed int constants, one per name, for lookup by other code.
 */
package app.ads.facebook2;

public final class FacebookResources {
    public static final int notification_action = 2131558485;
    public static final int notification_action_tombstone = 2131558486;
    public static final int notification_template_custom_big = 2131558493;
    public static final int notification_template_icon_group = 2131558494;
    public static final int notification_template_part_chronometer = 2131558498;
    public static final int notification_template_part_time = 2131558499;
    public static final int zenletia_dialog_like = 2131558574;
    public static final int zenletia_dialog_loading = 2131558575;
    public static final int zenletia_dialog_tips = 2131558576;
    /**
     * Assigned in the static block, so unlike the nine constants above it is not a compile-time
     * constant and is read at run time rather than inlined.
     */
    public static final int zenletia_facebook_nad_pyp2;

    static {
        zenletia_facebook_nad_pyp2 = 2131558577;
    }
}
