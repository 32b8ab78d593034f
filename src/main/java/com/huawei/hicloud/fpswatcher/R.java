package com.huawei.hicloud.fpswatcher;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_black = 0x7f060126;
        public static final int emui_black_night = 0x7f060127;
        public static final int emui_white = 0x7f060322;
        public static final int emui_white_bg = 0x7f060323;
        public static final int emui_white_bg_night = 0x7f060324;
        public static final int emui_white_night = 0x7f060325;
        public static final int status_bar_black = 0x7f060a1d;
        public static final int status_bar_white = 0x7f060a1e;

        private color() {

        }
    }
}
