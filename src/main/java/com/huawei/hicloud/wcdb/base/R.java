package com.huawei.hicloud.wcdb.base;

/**
 * custom resource
 */
public final class R {
    private R() {
    }

    /**
     * custom color
     */
    public static final class color {
        /** 自定义颜色 */
        public static final int emui_black = 0x7f060126;
        /** 自定义颜色 */
        public static final int emui_black_night = 0x7f060127;
        /** 自定义颜色 */
        public static final int emui_white = 0x7f060322;
        /** 自定义颜色 */
        public static final int emui_white_bg = 0x7f060323;
        /** 自定义颜色 */
        public static final int emui_white_bg_night = 0x7f060324;
        /** 自定义颜色 */
        public static final int emui_white_night = 0x7f060325;
        /** 自定义颜色 */
        public static final int status_bar_black = 0x7f060a1d;
        /** 自定义颜色 */
        public static final int status_bar_white = 0x7f060a1e;

        private color() {
        }
    }

}
