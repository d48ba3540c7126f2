package app.resources.drawable;

/**
 * Strings of the login dialogs, held as fixed constants (pinned in res/values/public.xml).
 */
public final class StringIds {
    public static final int zenletia_login_btn_login = 2131820824;
    public static final int zenletia_login_msg_notSupported = 2131820830;
    public static final int zenletia_login_toast_emptyUsernameOrPassword = 2131820832;
    public static final int zenletia_login_toast_invalidEmail = 2131820833;
    public static final int zenletia_login_toast_invalidUsernameOrPassword = 2131820834;
}
