package com.huawei.hiai.tts;

public final class R {

    public static final class string {
        public static final int app_name = 0x7f120000;

        private string() {
        }
    }

    private R() {
    }
}
