package draw.trace.anything.sketch.traceandsketch.tracetodraw;

public final class R {

    private R() {
    }

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int purple_200 = 2131100256;
        public static final int purple_500 = 2131100257;
        public static final int purple_700 = 2131100258;
        public static final int teal_200 = 2131100271;
        public static final int teal_700 = 2131100272;
        public static final int trans = 2131100275;
        public static final int white = 2131100302;

        private color() {
        }
    }

    public static final class dimen {
        public static final int appbar_padding_top = 2131166025;
        public static final int corner_length = 2131166040;
        public static final int corner_thickness = 2131166041;
        public static final int def_drawer_elevation = 2131166042;
        public static final int default_dimension = 2131166043;
        public static final int default_indicator_thickness = 2131166044;
        public static final int default_margin = 2131166045;
        public static final int flipper_indicator_margin = 2131166099;
        public static final int indicator_background_corner_radius = 2131166107;
        public static final int padding = 2131166566;
        public static final int padding_4dp = 2131166567;
        public static final int progress_video_line_height = 2131166568;
        public static final int progress_width = 2131166569;
        public static final int selected_indicator_thickness = 2131166570;
        public static final int setting_rel_height = 2131166571;
        public static final int setting_text_size_summary = 2131166572;
        public static final int setting_text_size_title = 2131166573;
        public static final int setting_view_height = 2131166574;
        public static final int spacing_large = 2131166575;
        public static final int spacing_medium = 2131166576;
        public static final int spacing_middle = 2131166577;
        public static final int spacing_mlarge = 2131166578;
        public static final int spacing_mxlarge = 2131166579;
        public static final int spacing_small = 2131166580;
        public static final int spacing_smlarge = 2131166581;
        public static final int spacing_xlarge = 2131166582;
        public static final int spacing_xmedium = 2131166583;
        public static final int spacing_xmlarge = 2131166584;
        public static final int spacing_xsmall = 2131166585;
        public static final int spacing_xxlarge = 2131166586;
        public static final int spacing_xxxlarge = 2131166587;
        public static final int tab_indicator_height = 2131166588;
        public static final int textSize = 2131166589;
        public static final int text_16sp = 2131166590;
        public static final int ucrop_default_crop_frame_stoke_width = 2131166599;
        public static final int ucrop_default_crop_grid_stoke_width = 2131166600;
        public static final int ucrop_default_crop_logo_size = 2131166601;
        public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 2131166602;
        public static final int ucrop_default_crop_rect_corner_touch_threshold = 2131166603;
        public static final int ucrop_default_crop_rect_min_size = 2131166604;
        public static final int ucrop_height_crop_aspect_ratio_text = 2131166605;
        public static final int ucrop_height_divider_shadow = 2131166606;
        public static final int ucrop_height_horizontal_wheel_progress_line = 2131166607;
        public static final int ucrop_height_wrapper_controls = 2131166608;
        public static final int ucrop_height_wrapper_states = 2131166609;
        public static final int ucrop_margin_horizontal_wheel_progress_line = 2131166610;
        public static final int ucrop_margin_top_controls_text = 2131166611;
        public static final int ucrop_margin_top_widget_text = 2131166612;
        public static final int ucrop_padding_crop_frame = 2131166613;
        public static final int ucrop_progress_size = 2131166614;
        public static final int ucrop_size_dot_scale_text_view = 2131166615;
        public static final int ucrop_size_wrapper_rotate_button = 2131166616;
        public static final int ucrop_text_size_controls_text = 2131166617;
        public static final int ucrop_text_size_widget_text = 2131166618;
        public static final int ucrop_width_horizontal_wheel_progress_line = 2131166619;
        public static final int vk_ad_banner_height = 2131166621;
        public static final int vk_ad_margin_below = 2131166622;
        public static final int vk_ad_native_banner_height = 2131166623;
        public static final int vk_ad_native_height = 2131166624;
        public static final int vk_ad_rectangle_height = 2131166625;
        public static final int vk_ad_side_margin = 2131166626;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad1 = 2131230834;
        public static final int adsborder = 2131230837;
        public static final int adsfree = 2131230838;
        public static final int baseline_favorite_24 = 2131230841;
        public static final int baseline_favorite_border_24 = 2131230842;
        public static final int baseline_lock_24 = 2131230843;
        public static final int bg = 2131230844;
        public static final int bg_gradient = 2131230845;
        public static final int btn_rd = 2131230854;
        public static final int btn_rounded_green = 2131230855;
        public static final int btn_share_bg = 2131230856;
        public static final int cp = 2131230876;
        public static final int crop12 = 2131230877;
        public static final int cross = 2131230881;
        public static final int favicon = 2131230887;
        public static final int favorites12 = 2131230888;
        public static final int flash = 2131230889;
        public static final int gallery12 = 2131230890;
        public static final int gallery_img = 2131230891;
        public static final int header_back = 2131230894;
        public static final int header_image = 2131230895;
        public static final int heart12 = 2131230896;
        public static final int help = 2131230897;
        public static final int ic_baseline_app_shortcut_24 = 2131230898;
        public static final int ic_baseline_arrow_back_24 = 2131230899;
        public static final int ic_baseline_batch_prediction_24 = 2131230900;
        public static final int ic_baseline_exit_to_app_24 = 2131230901;
        public static final int ic_baseline_flash_off_24 = 2131230902;
        public static final int ic_baseline_flash_on_24 = 2131230903;
        public static final int ic_baseline_lock_24 = 2131230904;
        public static final int ic_baseline_lock_open_24 = 2131230905;
        public static final int ic_img_loader = 2131230907;
        public static final int ic_launcher_background = 2131230909;
        public static final int ic_launcher_foreground = 2131230910;
        public static final int ic_location = 2131230911;
        public static final int icon1 = 2131230921;
        public static final int imagegallery = 2131230922;
        public static final int opacity = 2131230996;
        public static final int opacity_seekbar_thumb = 2131230997;
        public static final int oval_white = 2131230998;
        public static final int proceed1 = 2131230999;
        public static final int question_btn = 2131231000;
        public static final int round = 2131231001;
        public static final int seekbar_drawable = 2131231002;
        public static final int selected_dot = 2131231003;
        public static final int shape_circle = 2131231004;
        public static final int shape_circle_outline = 2131231005;
        public static final int sketchlibrary = 2131231006;
        public static final int splash_imag = 2131231007;
        public static final int ss1 = 2131231008;
        public static final int ss2 = 2131231009;
        public static final int ss3 = 2131231010;
        public static final int ss4 = 2131231011;
        public static final int ss5 = 2131231012;
        public static final int start = 2131231013;
        public static final int start_btn = 2131231014;

        private drawable() {
        }
    }

    public static final class font {
        public static final int poppins = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static final int adView = 2131361865;
        public static final int ad_advertiser = 2131361866;
        public static final int ad_app_icon = 2131361867;
        public static final int ad_body = 2131361868;
        public static final int ad_call_to_action = 2131361869;
        public static final int ad_headline = 2131361870;
        public static final int ad_linear = 2131361871;
        public static final int ad_media = 2131361872;
        public static final int ad_price = 2131361873;
        public static final int ad_stars = 2131361874;
        public static final int ad_store = 2131361875;
        public static final int add_layout = 2131361877;
        public static final int addlayout = 2131361878;
        public static final int bt_close = 2131361914;
        public static final int btn_refresh = 2131361919;
        public static final int card1 = 2131361924;
        public static final int card2 = 2131361925;
        public static final int card3 = 2131361926;
        public static final int cardView = 2131361927;
        public static final int cardView2 = 2131361928;
        public static final int card_layout = 2131361929;
        public static final int card_layout2 = 2131361930;
        public static final int card_layout3 = 2131361931;
        public static final int cb_start_muted = 2131361933;
        public static final int constraintLayout = 2131361956;
        public static final int constraintLayout2 = 2131361957;
        public static final int constraintLayout3 = 2131361958;
        public static final int content = 2131361960;
        public static final int filter = 2131362034;
        public static final int filter1 = 2131362035;
        public static final int fl_adplaceholder = 2131362042;
        public static final int fl_adplaceholder1 = 2131362043;
        public static final int flash = 2131362044;
        public static final int flash1 = 2131362045;
        public static final int gridView = 2131362062;
        public static final int guideline = 2131362066;
        public static final int ic_opacity = 2131362074;
        public static final int icon = 2131362075;
        public static final int image = 2131362081;
        public static final int image2 = 2131362082;
        public static final int image3 = 2131362083;
        public static final int imageView = 2131362084;
        public static final int imageView10 = 2131362085;
        public static final int imageView11 = 2131362086;
        public static final int imageView12 = 2131362087;
        public static final int imageView13 = 2131362088;
        public static final int imageView14 = 2131362089;
        public static final int imageView2 = 2131362090;
        public static final int imageView3 = 2131362091;
        public static final int imageView4 = 2131362092;
        public static final int imageView5 = 2131362093;
        public static final int imageView6 = 2131362094;
        public static final int imageView7 = 2131362095;
        public static final int imageView8 = 2131362096;
        public static final int imageView9 = 2131362097;
        public static final int image_pick = 2131362098;
        public static final int img = 2131362104;
        public static final int img_bg = 2131362105;
        public static final int img_gallery = 2131362106;
        public static final int layout_dots = 2131362120;
        public static final int lock = 2131362132;
        public static final int lock1 = 2131362133;
        public static final int lyt_action = 2131362137;
        public static final int lyt_parent = 2131362138;
        public static final int mRecyclerview = 2131362139;
        public static final int main_image = 2131362140;
        public static final int overly = 2131362227;
        public static final int pager = 2131362230;
        public static final int preview_view = 2131362246;
        public static final int progressBar = 2131362247;
        public static final int rel_opacity_layout = 2131362254;
        public static final int relativeLayout = 2131362255;
        public static final int seek = 2131362287;
        public static final int textView = 2131362355;
        public static final int textView2 = 2131362356;
        public static final int textView3 = 2131362357;
        public static final int textView4 = 2131362358;
        public static final int textView5 = 2131362359;
        public static final int textView6 = 2131362360;
        public static final int textView7 = 2131362361;
        public static final int title = 2131362377;
        public static final int tv_video_status = 2131362394;
        public static final int txt_img_num = 2131362395;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_camera_tracing = 2131558428;
        public static final int activity_folder_images = 2131558429;
        public static final int activity_folder_screen = 2131558430;
        public static final int activity_folder_screen2 = 2131558431;
        public static final int activity_help = 2131558432;
        public static final int activity_main = 2131558433;
        public static final int activity_main_asets_screen = 2131558434;
        public static final int activity_optins_screen = 2131558435;
        public static final int activity_proceed_screen = 2131558436;
        public static final int activity_splash = 2131558437;
        public static final int ad_unified = 2131558438;
        public static final int dialog_info = 2131558460;
        public static final int dialog_info1 = 2131558461;
        public static final int dialog_pro = 2131558462;
        public static final int item_folder = 2131558464;
        public static final int item_slider_image = 2131558465;
        public static final int items = 2131558466;
        public static final int items1 = 2131558467;
        public static final int items_121 = 2131558468;
        public static final int notification = 2131558519;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int adsfree = 2131886080;
        public static final int cr = 2131886081;
        public static final int crs = 2131886082;

        private raw() {
        }
    }

    public static final class string {
        public static final int ad_attribution = 2131951644;
        public static final int ad_unit_id = 2131951645;
        public static final int app_id = 2131951647;
        public static final int app_name = 2131951648;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951660;
        public static final int default_web_client_id = 2131951688;
        public static final int gcm_defaultSenderId = 2131951704;
        public static final int google_api_key = 2131951705;
        public static final int google_app_id = 2131951706;
        public static final int google_crash_reporting_api_key = 2131951707;
        public static final int google_storage_bucket = 2131951708;
        public static final int interstitial_key = 2131951712;
        public static final int interstitial_key1 = 2131951713;
        public static final int main_dis = 2131951732;
        public static final int native_ads = 2131951810;
        public static final int project_id = 2131951825;
        public static final int reward = 2131951826;

        private string() {
        }
    }

    public static final class style {
        public static final int AdAttribution = 2132017152;
        public static final int RippleStyleBlack = 2132017460;
        public static final int RippleStyleDark = 2132017461;
        public static final int RippleStyleWhite = 2132017462;
        public static final int Theme_DrawingTracing = 2132017670;
        public static final int UploadDialog = 2132017851;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int provider_paths = 2132148228;

        private xml() {
        }
    }
}
