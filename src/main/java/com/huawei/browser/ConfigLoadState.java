package com.huawei.browser;

/**
 * Holds whether the config has been loaded.
 */
public class ConfigLoadState {
    /**
     * Starts false until setLoaded(true) is called.
     */
    private static boolean loaded;

    public static boolean isLoaded() {
        return loaded;
    }

    public static void setLoaded(boolean isLoad) {
        loaded = isLoad;
    }
}
