/*
 * Holds int id constants as public static final fields, with no methods, for other code to read by
 * name. Most fields get their value inline. Six are declared blank and are set in the static block
 * below.
 */
package app.ads.facebook2;

/**
 * View ids used by the ad layouts.
 */
public final class ViewIds {
	public static final int action_container = 2131361859;
	public static final int action_divider = 2131361861;
	public static final int action_image = 2131361862;
	public static final int action_text = 2131361868;
	public static final int actions = 2131361869;
	public static final int async = 2131361896;
	public static final int blocking = 2131361904;
	public static final int bottom = 2131361905;
	public static final int chronometer = 2131361937;
	public static final int end = 2131361978;
	public static final int forever = 2131362020;
	public static final int icon = 2131362039;
	public static final int icon_group = 2131362040;
	public static final int info = 2131362046;
	public static final int italic = 2131362049;
	public static final int left = 2131362059;
	public static final int line1 = 2131362061;
	public static final int line3 = 2131362062;
	public static final int none = 2131362091;
	public static final int normal = 2131362092;
	public static final int notification_background = 2131362093;
	public static final int notification_main_column = 2131362094;
	public static final int notification_main_column_container = 2131362095;
	public static final int right = 2131362125;
	public static final int right_icon = 2131362126;
	public static final int right_side = 2131362127;
	public static final int start = 2131362175;
	public static final int tag_transition_group = 2131362200;
	public static final int tag_unhandled_key_event_manager = 2131362201;
	public static final int tag_unhandled_key_listeners = 2131362202;
	public static final int text = 2131362373;
	public static final int text2 = 2131362374;
	public static final int time = 2131362385;
	public static final int zenletia_admob_app = 2131362391;
	/**
	 * This field is declared without an initializer, so Java requires exactly one assignment to it
	 * in the static block. The same holds for zenletia_icon, zenletia_install, zenletia_media,
	 * zenletia_stars and zenletia_title.
	 */
	public static final int zenletia_body;
	public static final int zenletia_bottom = 2131362395;
	public static final int zenletia_cancel = 2131362396;
	public static final int zenletia_confirm = 2131362398;
	public static final int zenletia_desc = 2131362399;
	public static final int zenletia_icon;
	public static final int zenletia_install;
	public static final int zenletia_loading = 2131362414;
	public static final int zenletia_media;
	public static final int zenletia_msg = 2131362417;
	public static final int zenletia_stars;
	public static final int zenletia_store = 2131362432;
	public static final int zenletia_title;
	public static final int zenletia_top = 2131362434;
	public static final int title = 2131362438;
	public static final int top = 2131362447;

	static {
		// These six are assigned here rather than in their declarations, so they are not
		// compile-time constants. Other classes read them at run time, after this class
		// initializes, and unlike the inline ids they cannot be used as switch case labels.
		zenletia_body = 2131362394;
		zenletia_icon = 2131362406;
		zenletia_install = 2131362407;
		zenletia_media = 2131362416;
		zenletia_stars = 2131362431;
		zenletia_title = 2131362433;
	}
}
