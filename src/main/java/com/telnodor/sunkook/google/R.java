package com.telnodor.sunkook.google;

public final class R {
	public static final class attr {
	}

	public static final class color {

		public static final int black = 0x7f050001;

		public static final int blue = 0x7f050007;

		public static final int cyan = 0x7f05000a;

		public static final int darkgray = 0x7f050000;

		public static final int dk_bg = 0x7f050010;

		public static final int dk_color_0066cc = 0x7f05001b;

		public static final int dk_color_2764af = 0x7f050017;

		public static final int dk_color_333333 = 0x7f050011;

		public static final int dk_color_5c5c5c = 0x7f050018;

		public static final int dk_color_666666 = 0x7f050014;

		public static final int dk_color_838383 = 0x7f050019;

		public static final int dk_color_999999 = 0x7f050013;

		public static final int dk_color_c0c1c2 = 0x7f050016;

		public static final int dk_color_cc3300 = 0x7f050012;

		public static final int dk_color_d0d0d0 = 0x7f050015;

		public static final int dk_color_f6f6f6 = 0x7f05001d;

		public static final int dk_color_fdf2db = 0x7f05001a;

		public static final int dk_color_ff3300 = 0x7f05001c;

		public static final int dk_gamesdk_black = 0x7f05000d;

		public static final int dk_gamesdk_orange = 0x7f05000e;

		public static final int dk_gamesdk_white = 0x7f05000c;

		public static final int dk_gamesdk_yellow = 0x7f05000f;

		public static final int dk_transparent = 0x7f05000b;

		public static final int green = 0x7f050003;

		public static final int grey = 0x7f050008;

		public static final int lightgray = 0x7f050004;

		public static final int magenta = 0x7f050009;

		public static final int red = 0x7f050002;

		public static final int sdk37wanwan_transparent_background = 0x7f05001e;

		public static final int white = 0x7f050005;

		public static final int yellow = 0x7f050006;
	}

	public static final class drawable {
		public static final int downbutton_corner = 0x7f020000;

		public static final int icon = 0x7f020001;

		public static final int imagetstore = 0x7f020002;

		public static final int logo_djtx = 0x7f020003;

		public static final int progress_horizontal_chwd = 0x7f020004;

		public static final int progressbarback = 0x7f020005;

		public static final int progressbardraw = 0x7f020006;

		public static final int progressbardraw2 = 0x7f020007;

		public static final int progressbarout = 0x7f020008;

		public static final int splash1 = 0x7f020009;

		public static final int splash2 = 0x7f02000a;

		public static final int splash3 = 0x7f02000b;
	}

	public static final class id {

		public static final int buildRes_progress = 0x7f070007;

		public static final int frameLayout1 = 0x7f070014;

		public static final int imageback = 0x7f070004;

		public static final int imagelogo = 0x7f070003;

		public static final int imagetstore = 0x7f070005;

		public static final int progressout = 0x7f070008;

		public static final int splash_btn_cellphone_download = 0x7f070010;

		public static final int splash_btn_computer_download = 0x7f070011;

		public static final int splash_end_game_btn_continue = 0x7f07000d;

		public static final int splash_end_game_btn_quit = 0x7f07000c;

		public static final int splash_end_game_content = 0x7f07000f;

		public static final int splash_end_game_title = 0x7f07000e;

		public static final int surface_camera = 0x7f070012;

		public static final int surface_camera_btn = 0x7f070013;

		public static final int tempbar = 0x7f07000b;

		public static final int text_res_load_desc = 0x7f070006;

		public static final int text_res_load_pro = 0x7f07000a;

		public static final int text_res_load_rate = 0x7f070009;

		public static final int wait_progress = 0x7f070000;

		public static final int widget128 = 0x7f070001;

		public static final int widget129 = 0x7f070002;
	}

	public static final class layout {
		public static final int loadingly = 0x7f030000;

		public static final int logo3rd = 0x7f030001;

		public static final int splash = 0x7f030002;

		public static final int splashmsgbox2btn = 0x7f030003;

		public static final int splashmsgbox3btn = 0x7f030004;

		public static final int takephoto = 0x7f030005;

		public static final int textfield = 0x7f030006;
	}

	public static final class raw {
		public static final int androidpn = 0x7f040000;
	}

	public static final class string {
		public static final int app_name = 0x7f060000;

		public static final int author_email = 0x7f060041;

		public static final int cellphone_load = 0x7f06000c;

		public static final int clear_state = 0x7f06003d;

		public static final int close = 0x7f06003c;

		public static final int computer_load = 0x7f06000d;

		public static final int continue_game = 0x7f060007;

		public static final int continue_load = 0x7f06000b;

		public static final int crash_dialog_content = 0x7f060037;

		public static final int crash_dialog_title = 0x7f060036;

		public static final int crash_preamble = 0x7f06003a;

		public static final int crash_subject = 0x7f060039;

		public static final int crashtitle = 0x7f06003b;

		public static final int email_subject = 0x7f060038;

		public static final int get_log_failed = 0x7f060040;

		public static final int getting_log = 0x7f06003e;

		public static final int icon_label = 0x7f060001;

		public static final int load_end_game = 0x7f060006;

		public static final int load_end_game_content = 0x7f06000a;

		public static final int load_res_no_net = 0x7f060018;

		public static final int load_res_no_net_91_content = 0x7f06001a;

		public static final int load_res_no_net_91_quit = 0x7f06001c;

		public static final int load_res_no_net_91_retry = 0x7f06001b;

		public static final int load_res_no_net_content = 0x7f060019;

		public static final int load_res_prepare = 0x7f060014;

		public static final int load_res_zip = 0x7f060015;

		public static final int load_res_zip_desc = 0x7f060016;

		public static final int load_res_zip_rate = 0x7f060017;

		public static final int new_res_ver = 0x7f060005;

		public static final int no_sdcard_context = 0x7f060013;

		public static final int no_sdcard_title = 0x7f060012;

		public static final int now_res_ver = 0x7f060004;

		public static final int payment_3rd = 0x7f060009;

		public static final int res_load_pro = 0x7f06000e;

		public static final int res_load_rate = 0x7f06000f;

		public static final int res_package_download = 0x7f060010;

		public static final int res_package_download_content = 0x7f060011;

		public static final int retry_load = 0x7f06001d;

		public static final int splush_3rd = 0x7f060008;

		public static final int starting_email = 0x7f06003f;

		public static final int unknown_version = 0x7f060042;

		public static final int gma_no_net_content = 0x7f06002e;
		public static final int gma_3rd_login_page_close = 0x7f06002d;
		public static final int gma_3rd_login_init_err = 0x7f06002c;
		public static final int gma_3rd_login_init = 0x7f06002b;
		public static final int gma_3rd_login_err = 0x7f06002a;
		public static final int gma_3rd_login_cancel = 0x7f060029;
		public static final int gma_3rd_login_suc = 0x7f060028;
		public static final int gma_mem_not_enough = 0x7f060027;
		public static final int gma_res_notice_not_wifi = 0x7f060026;
		public static final int gma_photo_item_gallery = 0x7f060025;
		public static final int gma_photo_item_photo = 0x7f060024;
		public static final int gma_photo_no = 0x7f060023;
		public static final int gma_photo_title = 0x7f060022;
		public static final int gma_pay_notice_too_fast = 0x7f060021;
		public static final int gma_res_notice_sd_no_enough = 0x7f060020;
		public static final int gma_res_notice_wrong_head = 0x7f06001f;
		public static final int gma_res_notice = 0x7f06001e;
		public static final int gma_setting_net = 0x7f06002f;
		public static final int gma_9fang_downjoy_pay = 0x7f060030;
		public static final int gma_9fang_360_pay = 0x7f060031;
		public static final int gma_yuan_to_point = 0x7f060032;
		public static final int gma_point_name = 0x7f060033;
		public static final int gma_kr_money_name = 0x7f060034;
		public static final int gma_kr_google_play_have_purchase = 0x7f060035;

		public static final int gma_ok = 0x7f060002;
		public static final int gma_cancel = 0x7f060003;

	}
}
