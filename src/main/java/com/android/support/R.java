package com.android.support;

public final class R {
	public static final class attr {
		public static int imageAspectRatioAdjust = 0x7f010000;
		public static int imageAspectRatio = 0x7f010001;
		public static int circleCrop = 0x7f010002;
		public static int buttonSize = 0x7f010003;
		public static int colorScheme = 0x7f010004;
		public static int scopeUris = 0x7f010005;
	}

	public static final class color {
		public static int common_google_signin_btn_text_dark = 0x7f050008;
		public static int common_google_signin_btn_text_dark_default = 0x7f050000;
		public static int common_google_signin_btn_text_dark_disabled = 0x7f050001;
		public static int common_google_signin_btn_text_dark_focused = 0x7f050002;
		public static int common_google_signin_btn_text_dark_pressed = 0x7f050003;
		public static int common_google_signin_btn_text_light = 0x7f050009;
		public static int common_google_signin_btn_text_light_default = 0x7f050004;
		public static int common_google_signin_btn_text_light_disabled = 0x7f050005;
		public static int common_google_signin_btn_text_light_focused = 0x7f050006;
		public static int common_google_signin_btn_text_light_pressed = 0x7f050007;
	}

	public static final class drawable {
		public static int app_icon = 0x7f020000, arena1 = 0x7f020001, arena2 = 0x7f020002, arena3 = 0x7f020003,
				arena4 = 0x7f020004, arena5 = 0x7f020005, banned = 0x7f020006, battle = 0x7f020007,
				btnadd = 0x7f020008, buy10000 = 0x7f020009, buy1500 = 0x7f02000a, buy25000 = 0x7f02000b,
				chest = 0x7f02000c, chest_empty = 0x7f02000d, chest_full = 0x7f02000e,
				common_full_open_on_phone = 0x7f02000f, common_google_signin_btn_icon_dark = 0x7f020010,
				common_google_signin_btn_icon_dark_disabled = 0x7f020011,
				common_google_signin_btn_icon_dark_focused = 0x7f020012,
				common_google_signin_btn_icon_dark_normal = 0x7f020013,
				common_google_signin_btn_icon_dark_pressed = 0x7f020014,
				common_google_signin_btn_icon_light = 0x7f020015,
				common_google_signin_btn_icon_light_disabled = 0x7f020016,
				common_google_signin_btn_icon_light_focused = 0x7f020017,
				common_google_signin_btn_icon_light_normal = 0x7f020018,
				common_google_signin_btn_icon_light_pressed = 0x7f020019,
				common_google_signin_btn_text_dark = 0x7f02001a,
				common_google_signin_btn_text_dark_disabled = 0x7f02001b,
				common_google_signin_btn_text_dark_focused = 0x7f02001c,
				common_google_signin_btn_text_dark_normal = 0x7f02001d,
				common_google_signin_btn_text_dark_pressed = 0x7f02001e,
				common_google_signin_btn_text_light = 0x7f02001f,
				common_google_signin_btn_text_light_disabled = 0x7f020020,
				common_google_signin_btn_text_light_focused = 0x7f020021,
				common_google_signin_btn_text_light_normal = 0x7f020022,
				common_google_signin_btn_text_light_pressed = 0x7f020023, default_image = 0x7f020024,
				dontzamok = 0x7f020025, empty = 0x7f020026, fon = 0x7f020027, freechest = 0x7f020028,
				ic_account_balance_wallet_black = 0x7f020029, ic_account_circle_black = 0x7f02002a,
				ic_add_box_black = 0x7f02002b, ic_announcement_black = 0x7f02002c, ic_arrow_back_black = 0x7f02002d,
				ic_bookmark_black = 0x7f02002e, ic_bookmark_outline_black = 0x7f02002f,
				ic_border_color_black = 0x7f020030, ic_chat_black = 0x7f020031, ic_check_circle_black = 0x7f020032,
				ic_clear_black = 0x7f020033, ic_comment_black = 0x7f020034, ic_dehaze_black = 0x7f020035,
				ic_dialog_login = 0x7f020036, ic_favorite_black = 0x7f020037, ic_filter_1_black = 0x7f020038,
				ic_filter_2_black = 0x7f020039, ic_filter_3_black = 0x7f02003a, ic_input_black = 0x7f02003b,
				ic_local_atm_black = 0x7f02003c, ic_loop_black = 0x7f02003d, ic_send_black = 0x7f02003e,
				ic_settings_black = 0x7f02003f, intg = 0x7f020040, invk = 0x7f020041, leg = 0x7f020042,
				load = 0x7f020043, magical_chest = 0x7f020044, mo1 = 0x7f020045, mo10 = 0x7f020046, mo11 = 0x7f020047,
				mo12 = 0x7f020048, mo13 = 0x7f020049, mo14 = 0x7f02004a, mo15 = 0x7f02004b, mo16 = 0x7f02004c,
				mo17 = 0x7f02004d, mo18 = 0x7f02004e, mo19 = 0x7f02004f, mo2 = 0x7f020050, mo20 = 0x7f020051,
				mo3 = 0x7f020052, mo4 = 0x7f020053, mo5 = 0x7f020054, mo6 = 0x7f020055, mo7 = 0x7f020056,
				mo8 = 0x7f020057, mo9 = 0x7f020058, monsterstar = 0x7f020059, mycardsbutton = 0x7f02005a,
				search = 0x7f02005b, slava = 0x7f02005c, youzamok = 0x7f02005d, zast = 0x7f02005e,
				zastavka = 0x7f02005f;
	}

	public static final class id {
		public static int adjust_height = 0x7f090000;
		public static int adjust_width = 0x7f090001;
		public static int auto = 0x7f090006;
		public static int dark = 0x7f090007;
		public static int none = 0x7f090002;
		public static int standard = 0x7f090004;
		public static int wide = 0x7f090005;
		public static int banned = 0x7f09004a, button1 = 0x7f090013, button2 = 0x7f090014, button3 = 0x7f090040,
				edittext1 = 0x7f090015, edittext2 = 0x7f090016, edittext3 = 0x7f090017, icon_of_item = 0x7f090046,
				icon_only = 0x7f090003, imageview1 = 0x7f090009, imageview10 = 0x7f09003c,
				imageview11 = 0x7f090038, imageview12 = 0x7f090039, imageview13 = 0x7f09003a,
				imageview14 = 0x7f09003b, imageview15 = 0x7f09004d, imageview16 = 0x7f09004e,
				imageview17 = 0x7f09004f, imageview18 = 0x7f090050, imageview19 = 0x7f090051,
				imageview2 = 0x7f09000d, imageview20 = 0x7f090052, imageview21 = 0x7f090053,
				imageview22 = 0x7f090054, imageview23 = 0x7f090055, imageview24 = 0x7f090056,
				imageview3 = 0x7f09000e, imageview4 = 0x7f090028, imageview5 = 0x7f09002b, imageview6 = 0x7f09002e,
				imageview7 = 0x7f090032, imageview8 = 0x7f09003d, imageview9 = 0x7f09003e, img_exit = 0x7f09003f,
				itemview = 0x7f090047, light = 0x7f090008, linear1 = 0x7f09000a, linear10 = 0x7f09002a,
				linear11 = 0x7f09002d, linear13 = 0x7f090031, linear14 = 0x7f090034, linear15 = 0x7f090030,
				linear2 = 0x7f090018, linear3 = 0x7f09000c, linear4 = 0x7f09000f, linear5 = 0x7f090010,
				linear6 = 0x7f090012, linear7 = 0x7f090023, linear8 = 0x7f090042, linear9 = 0x7f090027,
				linear_menu = 0x7f090044, listview1 = 0x7f09001b, listview2 = 0x7f090048, min = 0x7f090035,
				reset = 0x7f090024, sec = 0x7f090037, seekbar1 = 0x7f090045, shop = 0x7f090020,
				textview1 = 0x7f09000b, textview10 = 0x7f090057, textview11 = 0x7f090033, textview13 = 0x7f090036,
				textview2 = 0x7f090011, textview3 = 0x7f09001f, textview4 = 0x7f090022, textview5 = 0x7f090025,
				textview6 = 0x7f090026, textview7 = 0x7f090029, textview8 = 0x7f09002c, textview9 = 0x7f09002f,
				user = 0x7f09001e, vscroll1 = 0x7f090049, vscroll2 = 0x7f09004c, webview1 = 0x7f090019,
				webview2 = 0x7f09001a, webview3 = 0x7f09001c, webview4 = 0x7f09001d, webview5 = 0x7f090021,
				webview6 = 0x7f090043, webview7 = 0x7f090041, wifi_web = 0x7f09004b;
	}

	public static final class integer {
		public static int google_play_services_version = 0x7f070000;
	}

	public static final class layout {
		public static int about = 0x7f030000, adminpanel = 0x7f030001, burse = 0x7f030002, buy = 0x7f030003,
				buyleg = 0x7f030004, buymagicalchest = 0x7f030005, car = 0x7f030006, card = 0x7f030007,
				cards = 0x7f030008, check = 0x7f030009, connectwallet = 0x7f03000a, debug = 0x7f03000b,
				donate = 0x7f03000c, dopen = 0x7f03000d, endgame = 0x7f03000e, exit = 0x7f03000f,
				fight = 0x7f030010, grassfight = 0x7f030011, home = 0x7f030012, load_page = 0x7f030013,
				main = 0x7f030014, menu = 0x7f030015, message = 0x7f030016, mycards = 0x7f030017,
				o100rub = 0x7f030018, o20rub = 0x7f030019, o50rub = 0x7f03001a, obuchenie = 0x7f03001b,
				openchest = 0x7f03001c, profile = 0x7f03001d, prov_dannih = 0x7f03001e, register = 0x7f03001f,
				reklama = 0x7f030020, search = 0x7f030021, setid = 0x7f030022, shop = 0x7f030023,
				support = 0x7f030024, target = 0x7f030025, upload = 0x7f030026, vibor = 0x7f030027,
				viewarenabonus = 0x7f030028, viewdev = 0x7f030029, viewrecord = 0x7f03002a;
	}

	public static final class raw {
		public static int back2 = 0x7f040000, background = 0x7f040001, getlegmuz = 0x7f040002, winmuz = 0x7f040003;
	}

	public static final class string {
		public static int common_google_play_services_enable_button = 0x7f060000,
				common_google_play_services_enable_text = 0x7f060001,
				common_google_play_services_enable_title = 0x7f060002,
				common_google_play_services_install_button = 0x7f060003,
				common_google_play_services_install_text = 0x7f060004,
				common_google_play_services_install_title = 0x7f060005,
				common_google_play_services_notification_ticker = 0x7f060006,
				common_google_play_services_unsupported_text = 0x7f060007,
				common_google_play_services_update_button = 0x7f060008,
				common_google_play_services_update_text = 0x7f060009,
				common_google_play_services_update_title = 0x7f06000a,
				common_google_play_services_updating_text = 0x7f06000b,
				common_google_play_services_wear_update_text = 0x7f06000c, common_open_on_phone = 0x7f06000d,
				common_signin_button_text = 0x7f06000e, common_signin_button_text_long = 0x7f06000f,
				common_google_play_services_unknown_issue = 0x7f060010;
		public static int firebase_database_url = 0x7f060011, google_api_key = 0x7f060014,
				google_app_id = 0x7f060013, project_id = 0x7f060012;
	}

	public static final class style {
		public static int AppTheme = 0x7f080000, NoActionBar = 0x7f080001, FullScreen = 0x7f080002;
	}

	public static final class styleable {
		public static final int[] LoadingImageView = { 0x7f010000, 0x7f010001, 0x7f010002 }, SignInButton = {
				0x7f010003, 0x7f010004, 0x7f010005 };
		public static int LoadingImageView_imageAspectRatio = 1;

		public static int LoadingImageView_imageAspectRatioAdjust = 0, LoadingImageView_circleCrop = 2,

		SignInButton_buttonSize = 0, SignInButton_colorScheme = 1, SignInButton_scopeUris = 2;
	}
}
