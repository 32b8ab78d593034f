package com.huawei.hicloud.common.asynclayout;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * Specifies the layout to use when inflating. Must be a reference to
         * a valid layout resource file.
         */
        public static final int layout = 2130969691;

        /**
         * Defines the view id for the inflated view. This will apply to the
         * root view of the inflated layout.
         */
        public static final int inflatedId = 2130969640;

        private attr() {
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

    public static final class styleable {
        /**
         * Specifies the layout to use when inflating. Must be a reference to
         * a valid layout resource file.
         */
        public static final int AsyncViewStub_layout = 1;

        /**
         * Defines the view id for the inflated view. This will apply to the
         * root view of the inflated layout.
         */
        public static final int AsyncViewStub_inflatedId = 0;

        /**
         * Attributes that can be used with a AsyncViewStub.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #AsyncViewStub_inflatedId com.huawei.hicloud:inflatedId}</code></td><td></td></tr>
         * <tr><td><code>{@link #AsyncViewStub_layout com.huawei.hicloud:layout}</code></td><td></td></tr>
         * </table>
         *
         * @see #AsyncViewStub_inflatedId
         * @see #AsyncViewStub_layout
         */
        public static final int[] AsyncViewStub = { 2130969640, 2130969691 };

        private styleable() {
        }
    }
}
