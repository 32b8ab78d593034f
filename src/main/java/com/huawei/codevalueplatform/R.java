package com.huawei.codevalueplatform;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int huawei_module_network_services = 2130903043;
        public static final int networkkit_httpdns_anycastip_array = 2130903044;
        private array() {
        }
    }

    public static final class color {
        public static final int emui_black = 2131099942;
        public static final int emui_black_night = 2131099943;
        public static final int emui_white = 2131100450;
        public static final int emui_white_bg = 2131100451;
        public static final int emui_white_bg_night = 2131100452;
        public static final int emui_white_night = 2131100453;
        public static final int status_bar_black = 2131102237;
        public static final int status_bar_white = 2131102238;
        private color() {
        }
    }

    public static final class string {
        public static final int networkkit_httpdns_domain = 2131888162;
        public static final int spec_ip_0 = 2131888818;
        public static final int spec_ip_1 = 2131888819;
        public static final int spec_ip_2 = 2131888820;
        private string() {
        }
    }
}
