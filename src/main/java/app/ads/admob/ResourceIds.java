/*
 * Names a table of int constants, listed in ascending order of value rather than by name. As
 * static final compile-time constants, their values are copied into each class that reads them. A
 * change here takes effect only after those classes are recompiled.
 */
package app.ads.admob;

public final class ResourceIds {
    /**
     * Like every other entry, this one can serve as a switch case label, since it is a
     * compile-time constant.
     */
    public static final int accessibility_action_clickable_span = 2131361818;
    /**
     * The custom_action values follow the text order of the names, not their numeric suffixes. _0
     * is 2131361819, _1 is 2131361820, _10 is 2131361821, and _2 only comes at 2131361831. So
     * suffix N cannot be turned into a value by adding N to _0.
     */
    public static final int accessibility_custom_action_0 = 2131361819;
    public static final int accessibility_custom_action_1 = 2131361820;
    public static final int accessibility_custom_action_10 = 2131361821;
    public static final int accessibility_custom_action_11 = 2131361822;
    public static final int accessibility_custom_action_12 = 2131361823;
    public static final int accessibility_custom_action_13 = 2131361824;
    public static final int accessibility_custom_action_14 = 2131361825;
    public static final int accessibility_custom_action_15 = 2131361826;
    public static final int accessibility_custom_action_16 = 2131361827;
    public static final int accessibility_custom_action_17 = 2131361828;
    public static final int accessibility_custom_action_18 = 2131361829;
    public static final int accessibility_custom_action_19 = 2131361830;
    public static final int accessibility_custom_action_2 = 2131361831;
    public static final int accessibility_custom_action_20 = 2131361832;
    public static final int accessibility_custom_action_21 = 2131361833;
    public static final int accessibility_custom_action_22 = 2131361834;
    public static final int accessibility_custom_action_23 = 2131361835;
    public static final int accessibility_custom_action_24 = 2131361836;
    public static final int accessibility_custom_action_25 = 2131361837;
    public static final int accessibility_custom_action_26 = 2131361838;
    public static final int accessibility_custom_action_27 = 2131361839;
    public static final int accessibility_custom_action_28 = 2131361840;
    public static final int accessibility_custom_action_29 = 2131361841;
    public static final int accessibility_custom_action_3 = 2131361842;
    public static final int accessibility_custom_action_30 = 2131361843;
    public static final int accessibility_custom_action_31 = 2131361844;
    public static final int accessibility_custom_action_4 = 2131361845;
    public static final int accessibility_custom_action_5 = 2131361846;
    public static final int accessibility_custom_action_6 = 2131361847;
    public static final int accessibility_custom_action_7 = 2131361848;
    public static final int accessibility_custom_action_8 = 2131361849;
    public static final int accessibility_custom_action_9 = 2131361850;
    /**
     * The custom_action run ends at 2131361850 and action_container resumes at 2131361859, a gap
     * of nine.
     */
    public static final int action_container = 2131361859;
    public static final int action_divider = 2131361861;
    public static final int action_image = 2131361862;
    public static final int action_text = 2131361868;
    public static final int actions = 2131361869;
    public static final int async = 2131361896;
    public static final int blocking = 2131361904;
    public static final int bottom = 2131361905;
    public static final int browser_actions_header_text = 2131361913;
    public static final int browser_actions_menu_item_icon = 2131361914;
    public static final int browser_actions_menu_item_text = 2131361915;
    public static final int browser_actions_menu_items = 2131361916;
    public static final int browser_actions_menu_view = 2131361917;
    public static final int chronometer = 2131361937;
    public static final int dialog_button = 2131361969;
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
    /**
     * start (2131362175) and end (2131361978) sit far apart because the list runs by value, not by
     * meaning.
     */
    public static final int start = 2131362175;
    public static final int tag_accessibility_actions = 2131362193;
    public static final int tag_accessibility_clickable_spans = 2131362194;
    public static final int tag_accessibility_heading = 2131362195;
    public static final int tag_accessibility_pane_title = 2131362196;
    public static final int tag_screen_reader_focusable = 2131362199;
    public static final int tag_transition_group = 2131362200;
    public static final int tag_unhandled_key_event_manager = 2131362201;
    public static final int tag_unhandled_key_listeners = 2131362202;
    /**
     * text at 2131362373 follows tag_unhandled_key_listeners at 2131362202. At 171 this is the
     * widest gap between neighbours in the table.
     */
    public static final int text = 2131362373;
    public static final int text2 = 2131362374;
    public static final int time = 2131362385;
    /**
     * The zenletia_* ids are not contiguous either (zenletia_app 2131362392, zenletia_body 2131362394),
     * so each must be referenced by its own name.
     */
    public static final int zenletia_app = 2131362392;
    public static final int zenletia_body = 2131362394;
    public static final int zenletia_bottom = 2131362395;
    public static final int zenletia_cancel = 2131362396;
    /**
     * zenletia_confirm skips one value after zenletia_cancel (2131362396 to 2131362398), and
     * zenletia_stars lies 14 above zenletia_msg.
     */
    public static final int zenletia_confirm = 2131362398;
    public static final int zenletia_desc = 2131362399;
    public static final int zenletia_icon = 2131362406;
    public static final int zenletia_install = 2131362407;
    public static final int zenletia_loading = 2131362414;
    public static final int zenletia_media = 2131362416;
    public static final int zenletia_msg = 2131362417;
    public static final int zenletia_stars = 2131362431;
    public static final int zenletia_store = 2131362432;
    public static final int zenletia_title = 2131362433;
    public static final int zenletia_top = 2131362434;
    /**
     * title and top come after every zenletia_ entry, since 2131362438 and 2131362447 exceed
     * zenletia_top at 2131362434.
     */
    public static final int title = 2131362438;
    public static final int top = 2131362447;
}
