package com.huawei.fastapp.pwasdk;

/**
 * R resource for Android Studio
 *
 */
public final class R {
    private R() {
    }

    /**
     * R.string for Android Studio
     *
     */
    public static final class string {
        /**
         * R.string.app_name for Android Studio
         *
         */
        public static final int app_name = 0x7f120000;

        private string() {
        }
    }
}
