package com.ralvevik.android.cn;

public final class R {

    public static final class drawable {
        public static int bg_button_gold = 2131230812;
        public static int bg_content_white = 2131230813;
        public static int bg_dialog_rounded = 2131230814;
        public static int bg_edittext_border = 2131230815;
        public static int btn_rounded_selector = 2131230824;
        public static int dialog_bg = 2131230825;
        public static int dialog_negative_btn_bg = 2131230826;
        public static int dialog_positive_btn_bg = 2131230827;
        public static int ic_checkbox_checked = 2131230848;
        public static int ic_checkbox_unchecked = 2131230849;
        public static int ic_clear = 2131230850;
        public static int ic_close = 2131230851;
        public static int ic_launcher_background = 2131230852;
        public static int ic_launcher_foreground = 2131230853;
        public static int selector_checkbox = 2131230867;
        public static int splash = 2131230868;
        public static int yuanjiao = 2131230876;
        public static int yuanjiao2 = 2131230877;
        public static int zu_bg = 2131230878;

        private drawable() {
        }
    }

    public static final class color {
        public static int black = 2131099682;
        public static int gray = 2131099702;
        public static int green = 2131099703;
        public static int purple_200 = 2131099730;
        public static int purple_500 = 2131099731;
        public static int purple_700 = 2131099732;
        public static int teal_200 = 2131099745;
        public static int teal_700 = 2131099746;
        public static int transparent = 2131099749;
        public static int white = 2131099750;

        private color() {
        }
    }

    public static final class id {
        public static int ScrollView = 2131296262;
        public static int antInfo_dialog_btn_agree = 2131296322;
        public static int antInfo_dialog_btn_cancel = 2131296323;
        public static int antInfo_dialog_tv_message = 2131296324;
        public static int antInfo_dialog_tv_title = 2131296325;
        public static int btn_cdk = 2131296348;
        public static int btn_confirm = 2131296349;
        public static int cb_agree = 2131296352;
        public static int cb_agree0 = 2131296353;
        public static int dialog_sv = 2131296372;
        public static int et_cdk = 2131296379;
        public static int et_id_number = 2131296380;
        public static int et_real_name = 2131296381;
        public static int iv_close = 2131296449;
        public static int mWebview = 2131296455;
        public static int main_layout_container = 2131296456;
        public static int network_dialog_btn_exit = 2131296462;
        public static int network_dialog_btn_settings = 2131296463;
        public static int network_dialog_tv_message = 2131296464;
        public static int network_dialog_tv_title = 2131296465;
        public static int tv = 2131296540;
        public static int tv_privacyPolicy = 2131296543;
        public static int tv_user = 2131296545;
        public static int tv_userAgreement = 2131296546;
        public static int tv_zhengce = 2131296547;
        public static int userInfo_dialog_btn_agree = 2131296552;
        public static int userInfo_dialog_btn_cancel = 2131296553;
        public static int userInfo_dialog_tv_message = 2131296554;
        public static int userInfo_dialog_tv_title = 2131296555;
        public static int webView = 2131296561;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_custom_web = 2131492892;
        public static int activity_main = 2131492895;
        public static int activity_splash = 2131492896;
        public static int activity_userinfo = 2131492899;
        public static int antiaddiction_dialog = 2131492900;
        public static int dialog_real_name_auth = 2131492904;
        public static int network_dialog = 2131492912;
        public static int userinfo_dialog = 2131492932;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int back = 2131558400;
        public static int ic_launcher = 2131558402;
        public static int ic_launcher_round = 2131558403;
        public static int icon = 2131558404;
        public static int yuanjiao = 2131558405;
        public static int yuanjiao0 = 2131558406;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int game_view_content_description = 2131689512;
        public static int network_dialog_exit = 2131689516;
        public static int network_dialog_message = 2131689517;
        public static int network_dialog_settings = 2131689518;
        public static int network_dialog_title = 2131689519;
        public static int userInfo_agree = 2131689528;
        public static int userInfo_cancel = 2131689529;
        public static int userInfo_message = 2131689530;
        public static int userInfo_title = 2131689531;

        private string() {
        }
    }

    public static final class style {
        public static int DialogStyle = 2131755169;
        public static int Theme_EA6Android = 2131755282;
        public static int UnityThemeSelector = 2131755292;
        public static int custom_dialog = 2131755374;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        public static int file_paths = 2131886082;
        public static int network_security_config = 2131886083;

        private xml() {
        }
    }

    private R() {
    }
}
