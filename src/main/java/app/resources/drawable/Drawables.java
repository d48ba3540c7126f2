/*
 * Maps each drawable name to a fixed int ID in a public static final field, so callers can name a
 * drawable instead of writing a raw number. The fields are grouped by name prefix. Read in
 * declaration order, the values set in declarations strictly rise, and the two values set in the
 * static block fill a gap between them, so no two fields share a value. Every other field is a
 * constant variable, which javac copies into each class that reads it, so a changed value reaches
 * those callers only after they are recompiled. The two blank finals get their values at class
 * initialization, so they cannot be used as switch case labels or annotation values.
 */
package app.resources.drawable;

/**
 * Drawable resource IDs.
 */
public final class Drawables {

	/**
	 * The abc_ run starts at 2131230727 and climbs by one per field. A new field needs a value no
	 * other field here uses, because two names with one value cannot be told apart by any code
	 * that works only with the int.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
	public static final int abc_action_bar_item_background_material = 2131230728;
	public static final int abc_btn_borderless_material = 2131230729;
	public static final int abc_btn_check_material = 2131230730;
	/**
	 * No field holds 2131230731: abc_btn_check_material stops at 2131230730, and this field
	 * resumes at 2131230732.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
	public static final int abc_btn_colored_material = 2131230734;
	public static final int abc_btn_default_mtrl_shape = 2131230735;
	public static final int abc_btn_radio_material = 2131230736;
	/**
	 * In the same way, 2131230737 is skipped between abc_btn_radio_material at 2131230736 and this
	 * field at 2131230738.
	 */
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	/**
	 * From here to abc_vector_test the values have no gap, so each field is 2131230740 plus its
	 * offset in this stretch. abc_vector_test, 72 fields later, is 2131230740 + 72 = 2131230812.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	public static final int abc_cab_background_internal_bg = 2131230742;
	public static final int abc_cab_background_top_material = 2131230743;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
	public static final int abc_control_background_material = 2131230745;
	public static final int abc_dialog_material_background = 2131230746;
	public static final int abc_edit_text_material = 2131230747;
	public static final int abc_ic_ab_back_material = 2131230748;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	public static final int abc_ic_clear_material = 2131230750;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
	public static final int abc_ic_go_search_api_material = 2131230752;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
	public static final int abc_ic_menu_overflow_material = 2131230755;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
	public static final int abc_ic_search_api_material = 2131230759;
	/**
	 * The three star sizes and the three half-star sizes take six consecutive values, 2131230760
	 * through 2131230765, in 16, 36, 48 order within each group.
	 */
	public static final int abc_ic_star_black_16dp = 2131230760;
	public static final int abc_ic_star_black_36dp = 2131230761;
	public static final int abc_ic_star_black_48dp = 2131230762;
	public static final int abc_ic_star_half_black_16dp = 2131230763;
	public static final int abc_ic_star_half_black_36dp = 2131230764;
	public static final int abc_ic_star_half_black_48dp = 2131230765;
	public static final int abc_ic_voice_search_api_material = 2131230766;
	public static final int abc_item_background_holo_dark = 2131230767;
	public static final int abc_item_background_holo_light = 2131230768;
	public static final int abc_list_divider_material = 2131230769;
	public static final int abc_list_divider_mtrl_alpha = 2131230770;
	public static final int abc_list_focused_holo = 2131230771;
	public static final int abc_list_longpressed_holo = 2131230772;
	/**
	 * The holo list fields come in dark and light pairs on consecutive values, dark first, from
	 * 2131230773 to 2131230780. They follow the focused and longpressed entries at 2131230771 and
	 * 2131230772.
	 */
	public static final int abc_list_pressed_holo_dark = 2131230773;
	public static final int abc_list_pressed_holo_light = 2131230774;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
	public static final int abc_list_selector_background_transition_holo_light = 2131230776;
	public static final int abc_list_selector_disabled_holo_dark = 2131230777;
	public static final int abc_list_selector_disabled_holo_light = 2131230778;
	public static final int abc_list_selector_holo_dark = 2131230779;
	public static final int abc_list_selector_holo_light = 2131230780;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
	public static final int abc_popup_background_mtrl_mult = 2131230782;
	public static final int abc_ratingbar_indicator_material = 2131230783;
	public static final int abc_ratingbar_material = 2131230784;
	public static final int abc_ratingbar_small_material = 2131230785;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
	public static final int abc_seekbar_thumb_material = 2131230791;
	public static final int abc_seekbar_tick_mark_material = 2131230792;
	public static final int abc_seekbar_track_material = 2131230793;
	public static final int abc_spinner_mtrl_am_alpha = 2131230794;
	public static final int abc_spinner_textfield_background_material = 2131230795;
	public static final int abc_switch_thumb_material = 2131230796;
	public static final int abc_switch_track_mtrl_alpha = 2131230797;
	public static final int abc_tab_indicator_material = 2131230798;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
	public static final int abc_text_cursor_material = 2131230800;
	/**
	 * The six text select handle fields pair dark and light for left, middle and right, on
	 * consecutive values 2131230801 through 2131230806.
	 */
	public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
	public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
	public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
	public static final int abc_textfield_default_mtrl_alpha = 2131230808;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
	public static final int abc_textfield_search_material = 2131230811;
	/**
	 * abc_vector_test ends the abc_ run at 2131230812. The next field jumps to 2131230826, so no
	 * field in this class holds 2131230813 through 2131230825.
	 */
	public static final int abc_vector_test = 2131230812;
	/**
	 * The com_facebook_ run covers 2131230826 to 2131230844 with no gap, 19 fields in all.
	 */
	public static final int com_facebook_auth_dialog_background = 2131230826;
	public static final int com_facebook_auth_dialog_cancel_background = 2131230827;
	public static final int com_facebook_auth_dialog_header_background = 2131230828;
	public static final int com_facebook_button_background = 2131230829;
	public static final int com_facebook_button_icon = 2131230830;
	public static final int com_facebook_button_like_background = 2131230831;
	public static final int com_facebook_button_like_icon_selected = 2131230832;
	public static final int com_facebook_close = 2131230833;
	public static final int com_facebook_favicon_blue = 2131230834;
	public static final int com_facebook_profile_picture_blank_portrait = 2131230835;
	public static final int com_facebook_profile_picture_blank_square = 2131230836;
	public static final int com_facebook_tooltip_black_background = 2131230837;
	public static final int com_facebook_tooltip_black_bottomnub = 2131230838;
	public static final int com_facebook_tooltip_black_topnub = 2131230839;
	public static final int com_facebook_tooltip_black_xout = 2131230840;
	public static final int com_facebook_tooltip_blue_background = 2131230841;
	public static final int com_facebook_tooltip_blue_bottomnub = 2131230842;
	public static final int com_facebook_tooltip_blue_topnub = 2131230843;
	public static final int com_facebook_tooltip_blue_xout = 2131230844;
	/**
	 * The common_ fields continue directly at 2131230845, one past the last com_facebook_ value,
	 * and end at 2131230863 after 19 fields.
	 */
	public static final int common_full_open_on_phone = 2131230845;
	/**
	 * The sign-in button fields split into icon and text groups. Each group has dark and light
	 * variants, each with base, focused, normal and normal_background forms, plus one disabled
	 * form. That makes 18 fields on 2131230846 through 2131230863.
	 */
	public static final int common_google_signin_btn_icon_dark = 2131230846;
	public static final int common_google_signin_btn_icon_dark_focused = 2131230847;
	public static final int common_google_signin_btn_icon_dark_normal = 2131230848;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131230849;
	public static final int common_google_signin_btn_icon_disabled = 2131230850;
	public static final int common_google_signin_btn_icon_light = 2131230851;
	public static final int common_google_signin_btn_icon_light_focused = 2131230852;
	public static final int common_google_signin_btn_icon_light_normal = 2131230853;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131230854;
	public static final int common_google_signin_btn_text_dark = 2131230855;
	public static final int common_google_signin_btn_text_dark_focused = 2131230856;
	public static final int common_google_signin_btn_text_dark_normal = 2131230857;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131230858;
	public static final int common_google_signin_btn_text_disabled = 2131230859;
	public static final int common_google_signin_btn_text_light = 2131230860;
	public static final int common_google_signin_btn_text_light_focused = 2131230861;
	public static final int common_google_signin_btn_text_light_normal = 2131230862;
	public static final int common_google_signin_btn_text_light_normal_background = 2131230863;
	/**
	 * Values jump here from 2131230863 to 2131230955. The two googleg_ fields sit on adjacent
	 * values.
	 */
	public static final int googleg_disabled_color_18 = 2131230955;
	public static final int googleg_standard_color_18 = 2131230956;
	/**
	 * Another jump, from 2131230956 to 2131231006. The notification fields then run without a gap
	 * across twelve values, ending at 2131231017.
	 */
	public static final int notification_action_background = 2131231006;
	public static final int notification_bg = 2131231007;
	public static final int notification_bg_low = 2131231008;
	public static final int notification_bg_low_normal = 2131231009;
	public static final int notification_bg_low_pressed = 2131231010;
	public static final int notification_bg_normal = 2131231011;
	public static final int notification_bg_normal_pressed = 2131231012;
	public static final int notification_icon_background = 2131231013;
	public static final int notification_template_icon_bg = 2131231014;
	public static final int notification_template_icon_low_bg = 2131231015;
	public static final int notification_tile_bg = 2131231016;
	public static final int notify_panel_notification_icon_bg = 2131231017;
	/**
	 * Values jump here from 2131231017 to 2131231044. The zenletia entries then run without gaps up
	 * to 2131231066, including the two assigned in the static block.
	 */
	public static final int zenletia_bg_grey = 2131231044;
	public static final int zenletia_bg_icon = 2131231045;
	public static final int zenletia_dialog_bg = 2131231046;
	public static final int zenletia_dialog_bg_like = 2131231047;
	public static final int zenletia_ic_logo = 2131231048;
	public static final int zenletia_ic_star_d = 2131231049;
	public static final int zenletia_ic_star_l = 2131231050;
	public static final int zenletia_loading = 2131231051;
	public static final int zenletia_login_bg_bottom = 2131231052;
	public static final int zenletia_login_bg_dialog = 2131231053;
	public static final int zenletia_login_bg_dialog2 = 2131231054;
	public static final int zenletia_login_bg_input = 2131231055;
	public static final int zenletia_login_bg_input2 = 2131231056;
	public static final int zenletia_login_bg_top = 2131231057;
	public static final int zenletia_login_btn_blue = 2131231058;
	public static final int zenletia_login_btn_green = 2131231059;
	public static final int zenletia_login_ic_down = 2131231060;
	/**
	 * This field has no initializer, which makes it a blank final rather than a constant variable.
	 * Other classes read its value at run time after this class initializes, instead of having it
	 * copied in at compile time.
	 */
	public static final int zenletia_login_ic_eye0;
	/**
	 * This is the same blank-final form as zenletia_login_ic_eye0. Its value, set below, is one
	 * higher, so eye0 and eye1 stay adjacent and follow declaration order.
	 */
	public static final int zenletia_login_ic_eye1;
	/**
	 * Values resume at 2131231063, right after the two blank-final slots. If either static-block
	 * assignment were changed to a value already used here, two fields would share one ID.
	 */
	public static final int zenletia_login_ic_facebook = 2131231063;
	public static final int zenletia_login_ic_google = 2131231064;
	public static final int zenletia_login_ic_twitter = 2131231065;
	/**
	 * zenletia_selector_blue ends the zenletia run at 2131231066. The next field jumps to
	 * 2131231083, so no field in this class holds 2131231067 through 2131231082.
	 */
	public static final int zenletia_selector_blue = 2131231066;
	/**
	 * The two tooltip_frame_ fields take 2131231083 and 2131231084, and the tw__ run picks up at
	 * the next value.
	 */
	public static final int tooltip_frame_dark = 2131231083;
	public static final int tooltip_frame_light = 2131231084;
	/**
	 * The tw__ fields run from 2131231085 to 2131231189 with no gap, 105 fields in all: 2131231189
	 * − 2131231085 + 1 = 105.
	 */
	public static final int tw__action_heart_off_default = 2131231085;
	public static final int tw__action_heart_on_default = 2131231086;
	public static final int tw__bg_media_badge = 2131231087;
	public static final int tw__btn_composer_tweet = 2131231088;
	public static final int tw__call_to_action = 2131231089;
	public static final int tw__composer_close = 2131231090;
	public static final int tw__composer_logo_blue = 2131231091;
	public static final int tw__composer_logo_white = 2131231092;
	public static final int tw__gif_badge = 2131231093;
	/**
	 * The 60 animation frame fields, numbered 00000 to 00059, hold 2131231094 plus the frame
	 * number. For example, frame 00037 is 2131231094 + 37 = 2131231131. A frame's value follows
	 * from its number in this way only while the run stays unbroken and in order.
	 */
	public static final int tw__heart_animation_detail_60fps_00000 = 2131231094;
	public static final int tw__heart_animation_detail_60fps_00001 = 2131231095;
	public static final int tw__heart_animation_detail_60fps_00002 = 2131231096;
	public static final int tw__heart_animation_detail_60fps_00003 = 2131231097;
	public static final int tw__heart_animation_detail_60fps_00004 = 2131231098;
	public static final int tw__heart_animation_detail_60fps_00005 = 2131231099;
	public static final int tw__heart_animation_detail_60fps_00006 = 2131231100;
	public static final int tw__heart_animation_detail_60fps_00007 = 2131231101;
	public static final int tw__heart_animation_detail_60fps_00008 = 2131231102;
	public static final int tw__heart_animation_detail_60fps_00009 = 2131231103;
	public static final int tw__heart_animation_detail_60fps_00010 = 2131231104;
	public static final int tw__heart_animation_detail_60fps_00011 = 2131231105;
	public static final int tw__heart_animation_detail_60fps_00012 = 2131231106;
	public static final int tw__heart_animation_detail_60fps_00013 = 2131231107;
	public static final int tw__heart_animation_detail_60fps_00014 = 2131231108;
	public static final int tw__heart_animation_detail_60fps_00015 = 2131231109;
	public static final int tw__heart_animation_detail_60fps_00016 = 2131231110;
	public static final int tw__heart_animation_detail_60fps_00017 = 2131231111;
	public static final int tw__heart_animation_detail_60fps_00018 = 2131231112;
	public static final int tw__heart_animation_detail_60fps_00019 = 2131231113;
	public static final int tw__heart_animation_detail_60fps_00020 = 2131231114;
	public static final int tw__heart_animation_detail_60fps_00021 = 2131231115;
	public static final int tw__heart_animation_detail_60fps_00022 = 2131231116;
	public static final int tw__heart_animation_detail_60fps_00023 = 2131231117;
	public static final int tw__heart_animation_detail_60fps_00024 = 2131231118;
	public static final int tw__heart_animation_detail_60fps_00025 = 2131231119;
	public static final int tw__heart_animation_detail_60fps_00026 = 2131231120;
	public static final int tw__heart_animation_detail_60fps_00027 = 2131231121;
	public static final int tw__heart_animation_detail_60fps_00028 = 2131231122;
	public static final int tw__heart_animation_detail_60fps_00029 = 2131231123;
	public static final int tw__heart_animation_detail_60fps_00030 = 2131231124;
	public static final int tw__heart_animation_detail_60fps_00031 = 2131231125;
	public static final int tw__heart_animation_detail_60fps_00032 = 2131231126;
	public static final int tw__heart_animation_detail_60fps_00033 = 2131231127;
	public static final int tw__heart_animation_detail_60fps_00034 = 2131231128;
	public static final int tw__heart_animation_detail_60fps_00035 = 2131231129;
	public static final int tw__heart_animation_detail_60fps_00036 = 2131231130;
	public static final int tw__heart_animation_detail_60fps_00037 = 2131231131;
	public static final int tw__heart_animation_detail_60fps_00038 = 2131231132;
	public static final int tw__heart_animation_detail_60fps_00039 = 2131231133;
	public static final int tw__heart_animation_detail_60fps_00040 = 2131231134;
	public static final int tw__heart_animation_detail_60fps_00041 = 2131231135;
	public static final int tw__heart_animation_detail_60fps_00042 = 2131231136;
	public static final int tw__heart_animation_detail_60fps_00043 = 2131231137;
	public static final int tw__heart_animation_detail_60fps_00044 = 2131231138;
	public static final int tw__heart_animation_detail_60fps_00045 = 2131231139;
	public static final int tw__heart_animation_detail_60fps_00046 = 2131231140;
	public static final int tw__heart_animation_detail_60fps_00047 = 2131231141;
	public static final int tw__heart_animation_detail_60fps_00048 = 2131231142;
	public static final int tw__heart_animation_detail_60fps_00049 = 2131231143;
	public static final int tw__heart_animation_detail_60fps_00050 = 2131231144;
	public static final int tw__heart_animation_detail_60fps_00051 = 2131231145;
	public static final int tw__heart_animation_detail_60fps_00052 = 2131231146;
	public static final int tw__heart_animation_detail_60fps_00053 = 2131231147;
	public static final int tw__heart_animation_detail_60fps_00054 = 2131231148;
	public static final int tw__heart_animation_detail_60fps_00055 = 2131231149;
	public static final int tw__heart_animation_detail_60fps_00056 = 2131231150;
	public static final int tw__heart_animation_detail_60fps_00057 = 2131231151;
	public static final int tw__heart_animation_detail_60fps_00058 = 2131231152;
	/**
	 * Frame 00059 is the last of the 60: 2131231094 + 59 = 2131231153.
	 */
	public static final int tw__heart_animation_detail_60fps_00059 = 2131231153;
	/**
	 * The other tw__ fields resume at 2131231154, one past the last frame.
	 */
	public static final int tw__ic_gif_badge = 2131231154;
	public static final int tw__ic_inline_share = 2131231155;
	public static final int tw__ic_logo_blue = 2131231156;
	public static final int tw__ic_logo_default = 2131231157;
	public static final int tw__ic_logo_white = 2131231158;
	public static final int tw__ic_play_default = 2131231159;
	public static final int tw__ic_play_pressed = 2131231160;
	public static final int tw__ic_retweet_dark = 2131231161;
	public static final int tw__ic_retweet_light = 2131231162;
	public static final int tw__ic_seekbar_bg = 2131231163;
	public static final int tw__ic_seekbar_progress_bg = 2131231164;
	public static final int tw__ic_seekbar_secondary_bg = 2131231165;
	public static final int tw__ic_tweet_photo_error_dark = 2131231166;
	public static final int tw__ic_tweet_photo_error_light = 2131231167;
	public static final int tw__ic_tweet_verified = 2131231168;
	public static final int tw__ic_video_pause = 2131231169;
	public static final int tw__ic_video_pause_pressed = 2131231170;
	public static final int tw__ic_video_play = 2131231171;
	public static final int tw__ic_video_play_pressed = 2131231172;
	public static final int tw__ic_video_replay = 2131231173;
	public static final int tw__ic_video_replay_pressed = 2131231174;
	public static final int tw__ic_vine_badge = 2131231175;
	public static final int tw__like_action = 2131231176;
	public static final int tw__login_btn = 2131231177;
	public static final int tw__login_btn_default = 2131231178;
	public static final int tw__login_btn_disabled = 2131231179;
	public static final int tw__login_btn_pressed = 2131231180;
	public static final int tw__player_overlay = 2131231181;
	public static final int tw__quote_tweet_border = 2131231182;
	public static final int tw__seekbar_thumb = 2131231183;
	public static final int tw__share_action = 2131231184;
	public static final int tw__video_pause_btn = 2131231185;
	public static final int tw__video_play_btn = 2131231186;
	public static final int tw__video_replay_btn = 2131231187;
	public static final int tw__video_seekbar = 2131231188;
	/**
	 * tw__vine_badge holds 2131231189, the highest value in the class. A field added after it with
	 * a higher value keeps the whole listing in ascending order.
	 */
	public static final int tw__vine_badge = 2131231189;

	static {
		// Each blank final must be assigned exactly once in this block, or compilation fails. The
		// values 2131231061 and 2131231062 fill the slots between zenletia_login_ic_down
		// (2131231060) and zenletia_login_ic_facebook (2131231063). That keeps the zenletia run
		// contiguous from 2131231044 to 2131231066.
		zenletia_login_ic_eye0 = 2131231061;
		// eye1 takes 2131231062, one above eye0. Neither statement reads the other, so swapping
		// them changes nothing: the assigned values, not the statement order, decide where the two
		// fields fall in the sequence.
		zenletia_login_ic_eye1 = 2131231062;
	}

}
