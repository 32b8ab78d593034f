package com.huawei.hms.support.api.keyring.credential;

public final class R {
    public static final class color {
        public static final int emui_color_gray_1 = 2131100104;
        public static final int emui_color_gray_10 = 2131100105;
        public static final int emui_color_gray_7 = 2131100118;
        private color() {}
    }

    public static final class id {
        public static final int enable_service_text = 2131362635;
        private id() {}
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131558432;
        private layout() {}
    }

    public static final class string {
        public static final int cert_hash_format_error;
        public static final int credential_null = 2131886970;
        public static final int hms_apk_not_installed_hints = 2131887912;
        public static final int hms_bindfaildlg_message = 2131887913;
        public static final int hms_bindfaildlg_title = 2131887914;
        public static final int hms_confirm = 2131887915;
        public static final int hms_is_spoof = 2131887917;
        public static final int hms_spoof_hints = 2131887919;
        public static final int param_empty_kb;
        public static final int param_error_kb;
        public static final int param_error_length;
        public static final int param_error_size;

        static {
            cert_hash_format_error = 2131886519;
            param_empty_kb = 2131888274;
            param_error_kb = 2131888275;
            param_error_length = 2131888276;
            param_error_size = 2131888277;
        }

        private string() {}
    }

    public static final class style {
        public static final int Base_Translucent = 2131951901;

        private style() {
        }
    }

    private R() {}
}
