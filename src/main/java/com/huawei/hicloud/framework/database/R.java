package com.huawei.hicloud.framework.database;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130969179;
        public static final int fontProviderAuthority = 2130969181;
        public static final int fontProviderCerts = 2130969182;
        public static final int fontProviderFetchStrategy = 2130969183;
        public static final int fontProviderFetchTimeout = 2130969184;
        public static final int fontProviderPackage = 2130969185;
        public static final int fontProviderQuery = 2130969186;
        public static final int fontStyle = 2130969188;
        public static final int fontWeight = 2130969190;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int emui_black = 2131099942;
        public static final int emui_black_night = 2131099943;
        public static final int emui_white = 2131100450;
        public static final int emui_white_bg = 2131100451;
        public static final int emui_white_bg_night = 2131100452;
        public static final int emui_white_night = 2131100453;
        public static final int notification_action_color_filter = 2131102060;
        public static final int notification_icon_bg_color = 2131102062;
        public static final int ripple_material_light = 2131102134;
        public static final int secondary_text_default_material_light = 2131102180;
        public static final int status_bar_black = 2131102237;
        public static final int status_bar_white = 2131102238;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165383;
        public static final int compat_button_inset_vertical_material = 2131165384;
        public static final int compat_button_padding_horizontal_material = 2131165385;
        public static final int compat_button_padding_vertical_material = 2131165386;
        public static final int compat_control_corner_material = 2131165387;
        public static final int notification_action_icon_size = 2131167396;
        public static final int notification_action_text_size = 2131167397;
        public static final int notification_big_circle_margin = 2131167398;
        public static final int notification_content_margin_start = 2131167399;
        public static final int notification_large_icon_height = 2131167400;
        public static final int notification_large_icon_width = 2131167401;
        public static final int notification_main_column_padding_top = 2131167402;
        public static final int notification_media_narrow_margin = 2131167403;
        public static final int notification_right_icon_size = 2131167404;
        public static final int notification_right_side_padding_top = 2131167405;
        public static final int notification_small_icon_background_padding = 2131167406;
        public static final int notification_small_icon_size_as_large = 2131167407;
        public static final int notification_subtext_size = 2131167408;
        public static final int notification_top_pad = 2131167409;
        public static final int notification_top_pad_large_text = 2131167410;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131233448;
        public static final int notification_bg = 2131233449;
        public static final int notification_bg_low = 2131233450;
        public static final int notification_bg_low_normal = 2131233451;
        public static final int notification_bg_low_pressed = 2131233452;
        public static final int notification_bg_normal = 2131233453;
        public static final int notification_bg_normal_pressed = 2131233454;
        public static final int notification_icon_background = 2131233456;
        public static final int notification_template_icon_bg = 2131233458;
        public static final int notification_template_icon_low_bg = 2131233459;
        public static final int notification_tile_bg = 2131233460;
        public static final int notify_panel_notification_icon_bg = 2131233461;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361875;
        public static final int action_divider = 2131361877;
        public static final int action_image = 2131361879;
        public static final int action_text = 2131361889;
        public static final int actions = 2131361891;
        public static final int async = 2131362035;
        public static final int blocking = 2131362070;
        public static final int chronometer = 2131362281;
        public static final int forever = 2131362950;
        public static final int icon = 2131363368;
        public static final int icon_group = 2131363373;
        public static final int info = 2131363430;
        public static final int italic = 2131363477;
        public static final int line1 = 2131363578;
        public static final int line3 = 2131363580;
        public static final int normal = 2131363987;
        public static final int notification_background = 2131364001;
        public static final int notification_main_column = 2131364006;
        public static final int notification_main_column_container = 2131364007;
        public static final int right_icon = 2131364336;
        public static final int right_side = 2131364339;
        public static final int text = 2131364737;
        public static final int text2 = 2131364739;
        public static final int time = 2131364781;
        public static final int title = 2131364790;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427428;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131559330;
        public static final int notification_action_tombstone = 2131559331;
        public static final int notification_template_custom_big = 2131559338;
        public static final int notification_template_icon_group = 2131559339;
        public static final int notification_template_part_chronometer = 2131559343;
        public static final int notification_template_part_time = 2131559344;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886080;
        public static final int status_bar_notification_info_overflow = 2131888831;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952179;
        public static final int TextAppearance_Compat_Notification_Info = 2131952180;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952182;
        public static final int TextAppearance_Compat_Notification_Time = 2131952185;
        public static final int TextAppearance_Compat_Notification_Title = 2131952187;
        public static final int Widget_Compat_NotificationActionContainer = 2131952576;
        public static final int Widget_Compat_NotificationActionText = 2131952577;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamily = {2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969179, 2130969188, 2130969189, 2130969190, 2130970350};

        private styleable() {
        }
    }
}
