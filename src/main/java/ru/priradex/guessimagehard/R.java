package ru.priradex.guessimagehard;

/**
 * Wrapper class for application resources.
 */
public final class R {
    public static final class anim {
        public static final int cycle_7 = 0x7f040000;
        public static final int scale = 0x7f040001;
        public static final int shake = 0x7f040002;
    }
    public static final class array {
        public static final int result_page_hints = 0x7f0b0000;
    }
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int mapType = 0x7f010003;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int zOrderOnTop = 0x7f010010;
    }
    public static final class color {
        public static final int action_bar_bg = 0x7f06000c;
        public static final int attempts_count_text = 0x7f060018;
        public static final int button_pressed_bg = 0x7f06001a;
        public static final int buy_cream_button_pressed_bg = 0x7f06001b;
        public static final int buy_cream_button_unpressed_bg = 0x7f06001c;
        public static final int common_action_bar_splitter = 0x7f060009;
        public static final int common_signin_btn_dark_text_default = 0x7f060000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f060002;
        public static final int common_signin_btn_dark_text_focused = 0x7f060003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f060001;
        public static final int common_signin_btn_default_background = 0x7f060008;
        public static final int common_signin_btn_light_text_default = 0x7f060004;
        public static final int common_signin_btn_light_text_disabled = 0x7f060006;
        public static final int common_signin_btn_light_text_focused = 0x7f060007;
        public static final int common_signin_btn_light_text_pressed = 0x7f060005;
        public static final int common_signin_btn_text_dark = 0x7f060021;
        public static final int common_signin_btn_text_light = 0x7f060022;
        public static final int dialog_item_bg = 0x7f06001e;
        public static final int dialog_title_bg = 0x7f06001d;
        public static final int gray_bg = 0x7f060014;
        public static final int hint_apply_button_pressed_bg = 0x7f06001f;
        public static final int hints_dialog_item_bg = 0x7f060020;
        public static final int holder_place_bg = 0x7f06000a;
        public static final int letter_applied_bg = 0x7f06000f;
        public static final int letter_applied_pressed_bg = 0x7f060010;
        public static final int letter_available_bg = 0x7f06000b;
        public static final int letter_available_pressed_bg = 0x7f06000d;
        public static final int letter_correct_bg = 0x7f060011;
        public static final int letter_empty_place = 0x7f06000e;
        public static final int letter_incorrect_bg = 0x7f060012;
        public static final int letter_incorrect_pressed_bg = 0x7f060013;
        public static final int money_count_text = 0x7f060019;
        public static final int next_button_bg = 0x7f060015;
        public static final int next_button_pressed_bg = 0x7f060016;
        public static final int yellow_text = 0x7f060017;
    }
    public static final class dimen {
        public static final int actionbar_height = 0x7f0a0017;
        public static final int base_padding = 0x7f0a0014;
        public static final int base_text_size = 0x7f0a0013;
        public static final int letter_horizontal_spacing = 0x7f0a0016;
        public static final int letter_vertical_spacing = 0x7f0a0015;
        public static final int min_height = 0x7f0a0009;
        public static final int size_l = 0x7f0a0003;
        public static final int size_m = 0x7f0a0004;
        public static final int size_s = 0x7f0a0005;
        public static final int size_xl = 0x7f0a0002;
        public static final int size_xs = 0x7f0a0006;
        public static final int size_xxl = 0x7f0a0001;
        public static final int size_xxs = 0x7f0a0007;
        public static final int size_xxxl = 0x7f0a0000;
        public static final int size_xxxs = 0x7f0a0008;
        public static final int text_size_dialog_title = 0x7f0a000a;
        public static final int text_size_l = 0x7f0a000e;
        public static final int text_size_m = 0x7f0a000f;
        public static final int text_size_s = 0x7f0a0010;
        public static final int text_size_xl = 0x7f0a000d;
        public static final int text_size_xs = 0x7f0a0011;
        public static final int text_size_xxl = 0x7f0a000c;
        public static final int text_size_xxs = 0x7f0a0012;
        public static final int text_size_xxxl = 0x7f0a000b;
    }
    public static final class drawable {
        public static final int bg_comment_left = 0x7f020000;
        public static final int bg_comment_right = 0x7f020001;
        public static final int cat_evil = 0x7f020002;
        public static final int cat_happy = 0x7f020003;
        public static final int cat_level_complete = 0x7f020004;
        public static final int cat_not_enough_steps = 0x7f020005;
        public static final int cat_with_cream = 0x7f020006;
        public static final int common_signin_btn_icon_dark = 0x7f020007;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020008;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020009;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000a;
        public static final int common_signin_btn_icon_disabled_light = 0x7f02000b;
        public static final int common_signin_btn_icon_focus_dark = 0x7f02000c;
        public static final int common_signin_btn_icon_focus_light = 0x7f02000d;
        public static final int common_signin_btn_icon_light = 0x7f02000e;
        public static final int common_signin_btn_icon_normal_dark = 0x7f02000f;
        public static final int common_signin_btn_icon_normal_light = 0x7f020010;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020011;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020012;
        public static final int common_signin_btn_text_dark = 0x7f020013;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020014;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020015;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020016;
        public static final int common_signin_btn_text_disabled_light = 0x7f020017;
        public static final int common_signin_btn_text_focus_dark = 0x7f020018;
        public static final int common_signin_btn_text_focus_light = 0x7f020019;
        public static final int common_signin_btn_text_light = 0x7f02001a;
        public static final int common_signin_btn_text_normal_dark = 0x7f02001b;
        public static final int common_signin_btn_text_normal_light = 0x7f02001c;
        public static final int common_signin_btn_text_pressed_dark = 0x7f02001d;
        public static final int common_signin_btn_text_pressed_light = 0x7f02001e;
        public static final int cream_main_menu = 0x7f02001f;
        public static final int dialog_item_bg = 0x7f020020;
        public static final int flag_en = 0x7f020021;
        public static final int flag_ru = 0x7f020022;
        public static final int hint_apply_button_bg = 0x7f020023;
        public static final int ic_actionbar_home = 0x7f020024;
        public static final int ic_apply = 0x7f020025;
        public static final int ic_cancel = 0x7f020026;
        public static final int ic_close = 0x7f020027;
        public static final int ic_coins = 0x7f020028;
        public static final int ic_coins_result_page = 0x7f020029;
        public static final int ic_hint_buy_attempts = 0x7f02002a;
        public static final int ic_hint_remove_letters = 0x7f02002b;
        public static final int ic_hint_show_letter = 0x7f02002c;
        public static final int ic_hint_skip_level = 0x7f02002d;
        public static final int ic_launcher = 0x7f02002e;
        public static final int ic_main_page_pictures = 0x7f02002f;
        public static final int ic_plusone_medium_off_client = 0x7f020030;
        public static final int ic_plusone_small_off_client = 0x7f020031;
        public static final int ic_plusone_standard_off_client = 0x7f020032;
        public static final int ic_plusone_tall_off_client = 0x7f020033;
        public static final int ic_show_hints = 0x7f020034;
        public static final int image_button_bg = 0x7f020035;
        public static final int letter_applied_bg = 0x7f020036;
        public static final int letter_available_bg = 0x7f020037;
        public static final int letter_incorrect_bg = 0x7f020038;
        public static final int level_1 = 0x7f020039;
        public static final int level_10 = 0x7f02003a;
        public static final int level_100 = 0x7f02003b;
        public static final int level_101 = 0x7f02003c;
        public static final int level_11 = 0x7f02003d;
        public static final int level_12 = 0x7f02003e;
        public static final int level_13 = 0x7f02003f;
        public static final int level_14 = 0x7f020040;
        public static final int level_15 = 0x7f020041;
        public static final int level_16 = 0x7f020042;
        public static final int level_17 = 0x7f020043;
        public static final int level_18 = 0x7f020044;
        public static final int level_19 = 0x7f020045;
        public static final int level_2 = 0x7f020046;
        public static final int level_20 = 0x7f020047;
        public static final int level_21 = 0x7f020048;
        public static final int level_22 = 0x7f020049;
        public static final int level_23 = 0x7f02004a;
        public static final int level_24 = 0x7f02004b;
        public static final int level_25 = 0x7f02004c;
        public static final int level_26 = 0x7f02004d;
        public static final int level_27 = 0x7f02004e;
        public static final int level_28 = 0x7f02004f;
        public static final int level_29 = 0x7f020050;
        public static final int level_3 = 0x7f020051;
        public static final int level_30 = 0x7f020052;
        public static final int level_31 = 0x7f020053;
        public static final int level_32 = 0x7f020054;
        public static final int level_33 = 0x7f020055;
        public static final int level_34 = 0x7f020056;
        public static final int level_35 = 0x7f020057;
        public static final int level_36 = 0x7f020058;
        public static final int level_37 = 0x7f020059;
        public static final int level_38 = 0x7f02005a;
        public static final int level_39 = 0x7f02005b;
        public static final int level_4 = 0x7f02005c;
        public static final int level_40 = 0x7f02005d;
        public static final int level_41 = 0x7f02005e;
        public static final int level_42 = 0x7f02005f;
        public static final int level_43 = 0x7f020060;
        public static final int level_44 = 0x7f020061;
        public static final int level_45 = 0x7f020062;
        public static final int level_46 = 0x7f020063;
        public static final int level_47 = 0x7f020064;
        public static final int level_48 = 0x7f020065;
        public static final int level_49 = 0x7f020066;
        public static final int level_5 = 0x7f020067;
        public static final int level_50 = 0x7f020068;
        public static final int level_51 = 0x7f020069;
        public static final int level_52 = 0x7f02006a;
        public static final int level_53 = 0x7f02006b;
        public static final int level_54 = 0x7f02006c;
        public static final int level_55 = 0x7f02006d;
        public static final int level_56 = 0x7f02006e;
        public static final int level_57 = 0x7f02006f;
        public static final int level_58 = 0x7f020070;
        public static final int level_59 = 0x7f020071;
        public static final int level_6 = 0x7f020072;
        public static final int level_60 = 0x7f020073;
        public static final int level_61 = 0x7f020074;
        public static final int level_62 = 0x7f020075;
        public static final int level_63 = 0x7f020076;
        public static final int level_64 = 0x7f020077;
        public static final int level_65 = 0x7f020078;
        public static final int level_66 = 0x7f020079;
        public static final int level_67 = 0x7f02007a;
        public static final int level_68 = 0x7f02007b;
        public static final int level_69 = 0x7f02007c;
        public static final int level_7 = 0x7f02007d;
        public static final int level_70 = 0x7f02007e;
        public static final int level_71 = 0x7f02007f;
        public static final int level_72 = 0x7f020080;
        public static final int level_73 = 0x7f020081;
        public static final int level_74 = 0x7f020082;
        public static final int level_75 = 0x7f020083;
        public static final int level_76 = 0x7f020084;
        public static final int level_77 = 0x7f020085;
        public static final int level_78 = 0x7f020086;
        public static final int level_79 = 0x7f020087;
        public static final int level_8 = 0x7f020088;
        public static final int level_80 = 0x7f020089;
        public static final int level_81 = 0x7f02008a;
        public static final int level_82 = 0x7f02008b;
        public static final int level_83 = 0x7f02008c;
        public static final int level_84 = 0x7f02008d;
        public static final int level_85 = 0x7f02008e;
        public static final int level_86 = 0x7f02008f;
        public static final int level_87 = 0x7f020090;
        public static final int level_88 = 0x7f020091;
        public static final int level_89 = 0x7f020092;
        public static final int level_9 = 0x7f020093;
        public static final int level_90 = 0x7f020094;
        public static final int level_91 = 0x7f020095;
        public static final int level_92 = 0x7f020096;
        public static final int level_93 = 0x7f020097;
        public static final int level_94 = 0x7f020098;
        public static final int level_95 = 0x7f020099;
        public static final int level_96 = 0x7f02009a;
        public static final int level_97 = 0x7f02009b;
        public static final int level_98 = 0x7f02009c;
        public static final int level_99 = 0x7f02009d;
        public static final int main_menu_play_btn = 0x7f02009e;
        public static final int main_menu_play_btn_pressed = 0x7f02009f;
        public static final int main_menu_play_btn_unpressed = 0x7f0200a0;
        public static final int main_menu_wall_bg = 0x7f0200a1;
        public static final int main_page_wall_pattern = 0x7f0200a2;
        public static final int next_button_bg = 0x7f0200a3;
        public static final int our_banner_easy = 0x7f0200a4;
        public static final int pattern_image_holder = 0x7f0200a5;
        public static final int red_button_bg = 0x7f0200a6;
    }
    public static final class id {
        public static final int dialog_buy_attempts_no = 0x7f070048;
        public static final int dialog_buy_attempts_no_text = 0x7f070049;
        public static final int dialog_buy_attempts_title = 0x7f070045;
        public static final int dialog_buy_attempts_yes = 0x7f070046;
        public static final int dialog_buy_attempts_yes_text = 0x7f070047;
        public static final int dialog_buy_cream_items = 0x7f07004b;
        public static final int dialog_buy_cream_title = 0x7f07004a;
        public static final int dialog_exit_game_layout = 0x7f07004c;
        public static final int dialog_exit_game_no = 0x7f07004e;
        public static final int dialog_exit_game_yes = 0x7f07004d;
        public static final int hints_dialog = 0x7f07001a;
        public static final int hints_dialog_buy_attempts = 0x7f070020;
        public static final int hints_dialog_buy_attempts_cost = 0x7f070021;
        public static final int hints_dialog_buy_attempts_cost_unit = 0x7f070022;
        public static final int hints_dialog_buy_coins = 0x7f070029;
        public static final int hints_dialog_close_button = 0x7f07002a;
        public static final int hints_dialog_main_layout = 0x7f07001b;
        public static final int hints_dialog_open_letter = 0x7f07001d;
        public static final int hints_dialog_open_letter_cost = 0x7f07001e;
        public static final int hints_dialog_open_letter_cost_unit = 0x7f07001f;
        public static final int hints_dialog_remove_letters = 0x7f070023;
        public static final int hints_dialog_remove_letters_cost = 0x7f070024;
        public static final int hints_dialog_remove_letters_cost_unit = 0x7f070025;
        public static final int hints_dialog_skip_level = 0x7f070026;
        public static final int hints_dialog_skip_level_cost = 0x7f070027;
        public static final int hints_dialog_skip_level_cost_unit = 0x7f070028;
        public static final int hints_dialog_title = 0x7f07001c;
        public static final int hybrid = 0x7f070004;
        public static final int item_description = 0x7f070051;
        public static final int item_name = 0x7f070050;
        public static final int item_price = 0x7f07004f;
        public static final int main_menu_cat = 0x7f07002f;
        public static final int main_menu_cat_puzo = 0x7f070031;
        public static final int main_menu_cats_wish = 0x7f070030;
        public static final int main_menu_our_banner = 0x7f070032;
        public static final int main_menu_our_banner_close_button = 0x7f070034;
        public static final int main_menu_our_banner_image = 0x7f070033;
        public static final int main_menu_play_button = 0x7f07002e;
        public static final int main_page_floor = 0x7f07002d;
        public static final int main_page_plintus = 0x7f07002c;
        public static final int main_page_wall = 0x7f07002b;
        public static final int none = 0x7f070000;
        public static final int normal = 0x7f070001;
        public static final int page_game_over_actionbar = 0x7f070005;
        public static final int page_game_over_return_to_skipped = 0x7f070008;
        public static final int page_guess_image_actionbar = 0x7f07000a;
        public static final int page_guess_image_actionbar_attempts_count = 0x7f07000b;
        public static final int page_guess_image_actionbar_home_button = 0x7f070006;
        public static final int page_guess_image_actionbar_money_count = 0x7f07000c;
        public static final int page_guess_image_ad_view = 0x7f07000e;
        public static final int page_guess_image_cat_not_enough_steps = 0x7f070015;
        public static final int page_guess_image_cat_not_enough_steps_comment = 0x7f070016;
        public static final int page_guess_image_cat_success = 0x7f070017;
        public static final int page_guess_image_hint = 0x7f070018;
        public static final int page_guess_image_hints_button = 0x7f070014;
        public static final int page_guess_image_image = 0x7f070012;
        public static final int page_guess_image_image_layout = 0x7f070011;
        public static final int page_guess_image_letters = 0x7f07000f;
        public static final int page_guess_image_next_level_button = 0x7f070019;
        public static final int page_guess_image_placeholder = 0x7f070013;
        public static final int page_guess_image_title = 0x7f07000d;
        public static final int page_guess_image_word = 0x7f070010;
        public static final int page_result_ad_view = 0x7f070009;
        public static final int page_result_coins_count = 0x7f070037;
        public static final int page_result_hints = 0x7f070039;
        public static final int page_result_loading_text = 0x7f07003a;
        public static final int page_result_middle_part = 0x7f070038;
        public static final int page_result_next_button = 0x7f07003b;
        public static final int page_result_title = 0x7f070007;
        public static final int page_results_actionbar = 0x7f070035;
        public static final int page_results_top_part = 0x7f070036;
        public static final int page_settings_actionbar = 0x7f07003e;
        public static final int page_settings_actionbar_home_button = 0x7f07003f;
        public static final int page_settings_flag_en = 0x7f070044;
        public static final int page_settings_flag_ru = 0x7f070043;
        public static final int page_settings_title = 0x7f070040;
        public static final int page_settings_title_language = 0x7f070041;
        public static final int ratting_dialog = 0x7f07003c;
        public static final int ratting_dialog_main_layout = 0x7f07003d;
        public static final int satellite = 0x7f070002;
        public static final int strut = 0x7f070042;
        public static final int terrain = 0x7f070003;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f090000;
    }
    public static final class layout {
        public static final int activity_game_over = 0x7f030000;
        public static final int activity_guess_word_level = 0x7f030001;
        public static final int activity_main_menu = 0x7f030002;
        public static final int activity_results = 0x7f030003;
        public static final int activity_settings = 0x7f030004;
        public static final int dialog_buy_attempts = 0x7f030005;
        public static final int dialog_buy_cream = 0x7f030006;
        public static final int dialog_exit_game = 0x7f030007;
        public static final int view_buy_cream_list_item = 0x7f030008;
        public static final int view_horizontal_separator = 0x7f030009;
        public static final int view_letter = 0x7f03000a;
    }
    public static final class string {
        public static final int adding_coins_by_level_complete = 0x7f08002c;
        public static final int alphabet = 0x7f080040;
        public static final int app_name = 0x7f08001a;
        public static final int auth_client_needs_enabling_title = 0x7f080015;
        public static final int auth_client_needs_installation_title = 0x7f080016;
        public static final int auth_client_needs_update_title = 0x7f080017;
        public static final int auth_client_play_services_err_notification_msg = 0x7f080018;
        public static final int auth_client_requested_by_msg = 0x7f080019;
        public static final int auth_client_using_bad_version_title = 0x7f080014;
        public static final int cat_comment_not_enough_steps = 0x7f08002a;
        public static final int common_google_play_services_enable_button = 0x7f080006;
        public static final int common_google_play_services_enable_text = 0x7f080005;
        public static final int common_google_play_services_enable_title = 0x7f080004;
        public static final int common_google_play_services_install_button = 0x7f080003;
        public static final int common_google_play_services_install_text_phone = 0x7f080001;
        public static final int common_google_play_services_install_text_tablet = 0x7f080002;
        public static final int common_google_play_services_install_title = 0x7f080000;
        public static final int common_google_play_services_invalid_account_text = 0x7f08000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f08000b;
        public static final int common_google_play_services_network_error_text = 0x7f08000a;
        public static final int common_google_play_services_network_error_title = 0x7f080009;
        public static final int common_google_play_services_unknown_issue = 0x7f08000d;
        public static final int common_google_play_services_unsupported_date_text = 0x7f080010;
        public static final int common_google_play_services_unsupported_text = 0x7f08000f;
        public static final int common_google_play_services_unsupported_title = 0x7f08000e;
        public static final int common_google_play_services_update_button = 0x7f080011;
        public static final int common_google_play_services_update_text = 0x7f080008;
        public static final int common_google_play_services_update_title = 0x7f080007;
        public static final int common_signin_button_text = 0x7f080012;
        public static final int common_signin_button_text_long = 0x7f080013;
        public static final int dialog_buy_attempts_title = 0x7f08002f;
        public static final int dialog_buy_cream_title = 0x7f08002e;
        public static final int dialog_exit_game_title = 0x7f08003f;
        public static final int error_but_cream_item_not_available = 0x7f080034;
        public static final int error_buy_cream = 0x7f080031;
        public static final int error_buy_cream_already_owned = 0x7f080035;
        public static final int error_buy_cream_billing_unavailable = 0x7f080033;
        public static final int error_buy_cream_canceled = 0x7f080032;
        public static final int error_connection_refused = 0x7f080036;
        public static final int game_over_text = 0x7f08003a;
        public static final int guess_image_hint = 0x7f080039;
        public static final int hint_buy_attempts = 0x7f080026;
        public static final int hint_buy_money = 0x7f080029;
        public static final int hint_cost_unit = 0x7f080038;
        public static final int hint_open_letter = 0x7f080025;
        public static final int hint_remove_letters = 0x7f080027;
        public static final int hint_skip_level = 0x7f080028;
        public static final int hints_dialog_title = 0x7f080024;
        public static final int level_1 = 0x7f080041;
        public static final int level_10 = 0x7f08004a;
        public static final int level_100 = 0x7f0800a4;
        public static final int level_101 = 0x7f0800a5;
        public static final int level_11 = 0x7f08004b;
        public static final int level_12 = 0x7f08004c;
        public static final int level_13 = 0x7f08004d;
        public static final int level_14 = 0x7f08004e;
        public static final int level_15 = 0x7f08004f;
        public static final int level_16 = 0x7f080050;
        public static final int level_17 = 0x7f080051;
        public static final int level_18 = 0x7f080052;
        public static final int level_19 = 0x7f080053;
        public static final int level_2 = 0x7f080042;
        public static final int level_20 = 0x7f080054;
        public static final int level_21 = 0x7f080055;
        public static final int level_22 = 0x7f080056;
        public static final int level_23 = 0x7f080057;
        public static final int level_24 = 0x7f080058;
        public static final int level_25 = 0x7f080059;
        public static final int level_26 = 0x7f08005a;
        public static final int level_27 = 0x7f08005b;
        public static final int level_28 = 0x7f08005c;
        public static final int level_29 = 0x7f08005d;
        public static final int level_3 = 0x7f080043;
        public static final int level_30 = 0x7f08005e;
        public static final int level_31 = 0x7f08005f;
        public static final int level_32 = 0x7f080060;
        public static final int level_33 = 0x7f080061;
        public static final int level_34 = 0x7f080062;
        public static final int level_35 = 0x7f080063;
        public static final int level_36 = 0x7f080064;
        public static final int level_37 = 0x7f080065;
        public static final int level_38 = 0x7f080066;
        public static final int level_39 = 0x7f080067;
        public static final int level_4 = 0x7f080044;
        public static final int level_40 = 0x7f080068;
        public static final int level_41 = 0x7f080069;
        public static final int level_42 = 0x7f08006a;
        public static final int level_43 = 0x7f08006b;
        public static final int level_44 = 0x7f08006c;
        public static final int level_45 = 0x7f08006d;
        public static final int level_46 = 0x7f08006e;
        public static final int level_47 = 0x7f08006f;
        public static final int level_48 = 0x7f080070;
        public static final int level_49 = 0x7f080071;
        public static final int level_5 = 0x7f080045;
        public static final int level_50 = 0x7f080072;
        public static final int level_51 = 0x7f080073;
        public static final int level_52 = 0x7f080074;
        public static final int level_53 = 0x7f080075;
        public static final int level_54 = 0x7f080076;
        public static final int level_55 = 0x7f080077;
        public static final int level_56 = 0x7f080078;
        public static final int level_57 = 0x7f080079;
        public static final int level_58 = 0x7f08007a;
        public static final int level_59 = 0x7f08007b;
        public static final int level_6 = 0x7f080046;
        public static final int level_60 = 0x7f08007c;
        public static final int level_61 = 0x7f08007d;
        public static final int level_62 = 0x7f08007e;
        public static final int level_63 = 0x7f08007f;
        public static final int level_64 = 0x7f080080;
        public static final int level_65 = 0x7f080081;
        public static final int level_66 = 0x7f080082;
        public static final int level_67 = 0x7f080083;
        public static final int level_68 = 0x7f080084;
        public static final int level_69 = 0x7f080085;
        public static final int level_7 = 0x7f080047;
        public static final int level_70 = 0x7f080086;
        public static final int level_71 = 0x7f080087;
        public static final int level_72 = 0x7f080088;
        public static final int level_73 = 0x7f080089;
        public static final int level_74 = 0x7f08008a;
        public static final int level_75 = 0x7f08008b;
        public static final int level_76 = 0x7f08008c;
        public static final int level_77 = 0x7f08008d;
        public static final int level_78 = 0x7f08008e;
        public static final int level_79 = 0x7f08008f;
        public static final int level_8 = 0x7f080048;
        public static final int level_80 = 0x7f080090;
        public static final int level_81 = 0x7f080091;
        public static final int level_82 = 0x7f080092;
        public static final int level_83 = 0x7f080093;
        public static final int level_84 = 0x7f080094;
        public static final int level_85 = 0x7f080095;
        public static final int level_86 = 0x7f080096;
        public static final int level_87 = 0x7f080097;
        public static final int level_88 = 0x7f080098;
        public static final int level_89 = 0x7f080099;
        public static final int level_9 = 0x7f080049;
        public static final int level_90 = 0x7f08009a;
        public static final int level_91 = 0x7f08009b;
        public static final int level_92 = 0x7f08009c;
        public static final int level_93 = 0x7f08009d;
        public static final int level_94 = 0x7f08009e;
        public static final int level_95 = 0x7f08009f;
        public static final int level_96 = 0x7f0800a0;
        public static final int level_97 = 0x7f0800a1;
        public static final int level_98 = 0x7f0800a2;
        public static final int level_99 = 0x7f0800a3;
        public static final int next = 0x7f08002b;
        public static final int no = 0x7f080030;
        public static final int not_enough_money = 0x7f080023;
        public static final int ratting_dialog_text = 0x7f08003e;
        public static final int restart_game = 0x7f08003b;
        public static final int return_to_skipped_level = 0x7f08003c;
        public static final int set_ratting_now = 0x7f08003d;
        public static final int settings_title_language = 0x7f080020;
        public static final int share_result = 0x7f080021;
        public static final int text_level_loading = 0x7f080037;
        public static final int text_next_level = 0x7f080022;
        public static final int title_activity_game_over = 0x7f08001f;
        public static final int title_activity_guess_image = 0x7f08001e;
        public static final int title_activity_guess_word_level = 0x7f08001b;
        public static final int title_activity_results = 0x7f08001c;
        public static final int title_activity_settings = 0x7f08001d;
        public static final int yes = 0x7f08002d;
    }
    public static final class style {
        public static final int AppTheme = 0x7f0c0000;
        public static final int DialogBottomButton = 0x7f0c0009;
        public static final int DialogItem = 0x7f0c0006;
        public static final int H_Match_W_Match = 0x7f0c0004;
        public static final int H_Match_W_Wrap = 0x7f0c0005;
        public static final int H_Wrap_W_Match = 0x7f0c0003;
        public static final int H_Wrap_W_Wrap = 0x7f0c0002;
        public static final int HintsDialogItem = 0x7f0c0007;
        public static final int H_Wrap_W_Match_DialogTitle = 0x7f0c0008;
        public static final int LettersGridView = 0x7f0c0001;
    }
    public static final class xml {
        public static final int analytics = 0x7f050000;
        public static final int app_tracker = 0x7f050001;
        public static final int global_tracker = 0x7f050002;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#adSize}
         * attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adSize = 0;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#adSizes}
         * attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adSizes = 1;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#adUnitId}
         * attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#cameraBearing}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraBearing = 1;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#cameraTargetLat}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#cameraTargetLng}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#cameraTilt}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraTilt = 4;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#cameraZoom}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraZoom = 5;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#mapType}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_mapType = 0;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#uiCompass}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiCompass = 6;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#uiRotateGestures}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#uiScrollGestures}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#uiTiltGestures}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#uiZoomControls}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#uiZoomGestures}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#useViewLifecycle}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
         * <p>This symbol is the offset where the {@link ru.priradex.guessimagehard.R.attr#zOrderOnTop}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
