/*
 * Int constants for layout resource ids, set as the content view through
 * BaseSplashPage.applyLayout.
 */
package app.ads.group;

public final class LayoutIds {
    /**
     * Used by SplashLauncher for the logo screen.
     */
    public static final int zenletia_wel_logo = 0x7f0d00bb;

    /**
     * CountdownPage's layout; it must contain the title, next button and five label views that
     * page looks up.
     */
    public static final int zenletia_wel_pyp1 = 0x7f0d00bc;

    /**
     * ProgressPage's layout, holding its content container, progress bar and next row.
     */
    public static final int zenletia_wel_pyp2 = 0x7f0d00bd;

    public static final int notification_action = 0x7f0d0055;

    public static final int notification_action_tombstone = 0x7f0d0056;

    public static final int notification_template_custom_big = 0x7f0d005d;

    public static final int notification_template_icon_group = 0x7f0d005e;

    public static final int notification_template_part_chronometer = 0x7f0d0062;

    public static final int notification_template_part_time = 0x7f0d0063;

    public static final int zenletia_dialog_like = 0x7f0d00ae;

    public static final int zenletia_dialog_loading = 0x7f0d00af;

    public static final int zenletia_dialog_tips = 0x7f0d00b0;

    public static final int zenletia_wel_game_load = 0x7f0d00ba;

}
