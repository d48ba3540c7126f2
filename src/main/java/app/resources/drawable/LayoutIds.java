package app.resources.drawable;

/**
 * Layouts of the login dialogs, held as fixed constants (pinned in res/values/public.xml).
 */
public final class LayoutIds {
    public static final int zenletia_login_dialog_forget_password = 2131558578;
    public static final int zenletia_login_dialog_login = 2131558579;
    public static final int zenletia_login_dialog_login2 = 2131558580;
    public static final int zenletia_login_dialog_stop = 2131558581;
}
