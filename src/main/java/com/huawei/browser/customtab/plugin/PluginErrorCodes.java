package com.huawei.browser.customtab.plugin;

/** This class stores a list of error codes/strings. */
@SuppressWarnings("checkstyle:hideutilityclassconstructor")
public final class PluginErrorCodes {
    public static final String NO_NETWORK = "2005";
    public static final String INVALID_PARAM = "2006";
    public static final String EMPTY_RESULT = "2007";
    public static final String INTERNAL_ERROR = "2999";

    private PluginErrorCodes() {
        // do nothing.
    }
}
