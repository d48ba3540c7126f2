/*
 * Holds fixed int identifiers for style entries. Every field except Zenletia_DialogStyle is a
 * compile-time constant copied into callers. Zenletia_DialogStyle is a blank final assigned in the
 * static block, so readers load it from this class at run time.
 */
package app.sdk.core2;

public final class StyleRes {
    public static final int TextAppearance_Compat_Notification = 2131886444;
    public static final int TextAppearance_Compat_Notification_Info = 2131886445;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886447;
    public static final int TextAppearance_Compat_Notification_Time = 2131886450;
    public static final int TextAppearance_Compat_Notification_Title = 2131886452;
    public static final int Widget_Compat_NotificationActionContainer = 2131886635;
    public static final int Widget_Compat_NotificationActionText = 2131886636;
    public static final int Widget_Support_CoordinatorLayout = 2131886683;
    public static final int Zenletia_DialogStyle;

    static {
        Zenletia_DialogStyle = 2131886555;
    }
}
