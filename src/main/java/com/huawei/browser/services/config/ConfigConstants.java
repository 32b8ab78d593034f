/*
 * Holds three int timing flags, 0 to 2, and a package-private interface of three string keys named
 * after the same timings.
 */
package com.huawei.browser.services.config;

public class ConfigConstants {
    public interface Flag {

        int IMMEDIATELY = 0;

        int NEXT_COLD_START = 1;

        int NEXT_MAIN_ACTIVITY_CREATE = 2;
    }

    interface Config {
        String KEY_IMMEDIATELY = "key.immediate";
        String KEY_NEXT_COLD_START = "key.next.cold.start";
        String KEY_NEXT_MAIN_ACTIVITY_CREATE = "key.next.main.activity.create";
    }

}
