package com.huawei.browser.common.services.config;

/**
 * Config Constants
 *
 */
public class ConfigConstants {
    /**
     * Package-private key strings, named in parallel with the Flag values below, e.g.
     * KEY_NEXT_COLD_START and NEXT_COLD_START.
     */
    interface Config {
        String KEY_IMMEDIATELY = "key.immediate";
        String KEY_NEXT_COLD_START = "key.next.cold.start";
        String KEY_NEXT_MAIN_ACTIVITY_CREATE = "key.next.main.activity.create";
    }

    /**
     * Config Flag
     */
    public interface Flag {
        /**
         * Immediate effect
         */
        int IMMEDIATELY = 0;
        /**
         * Effect on next app cold start
         */
        int NEXT_COLD_START = 1;
        /**
         * Effect on next MainActivity create
         */
        int NEXT_MAIN_ACTIVITY_CREATE = 2;
    }
}
