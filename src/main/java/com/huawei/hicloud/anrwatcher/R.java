package com.huawei.hicloud.anrwatcher;

public final class R {
    private R() {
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
}
