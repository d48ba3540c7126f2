/*
 * Gives the login dialog code its view ids as literal constants, one per control, instead of
 * reading them from the generated R class.
 */
package app.resources.drawable;

/**
 * View ids of the login layouts, held as fixed constants (pinned in res/values/public.xml).
 */
public final class IdIds {
    /**
     * Each literal must equal the id the resource build assigns to the same name; if one drifts, a
     * lookup by it finds no view.
     */
    public static final int zenletia_autoRegister = 2131362393;
    public static final int zenletia_bottom = 2131362395;
    public static final int zenletia_close = 2131362397;
    public static final int zenletia_email = 2131362400;
    public static final int zenletia_eye = 2131362401;
    public static final int zenletia_facebook = 2131362402;
    public static final int zenletia_forget = 2131362403;
    public static final int zenletia_google = 2131362404;
    public static final int zenletia_login = 2131362415;
    public static final int zenletia_msg = 2131362417;
    public static final int zenletia_ok = 2131362426;
    public static final int zenletia_password = 2131362427;
    public static final int zenletia_signIn = 2131362430;
    public static final int zenletia_twitter = 2131362436;
    public static final int zenletia_username = 2131362437;
}
