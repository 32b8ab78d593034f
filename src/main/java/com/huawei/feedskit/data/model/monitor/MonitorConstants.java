/*
 * Holds the string values shared by the monitor models: the monitor types exposure and click, the
 * open-action names, the macro names and the click-type values.
 */
package com.huawei.feedskit.data.model.monitor;

/**
 * DSP Monitor Constants.
 *
 */
public class MonitorConstants {
    public static final String MONITOR_TYPE_EXPOSURE = "EXPOSURE";

    public static final String MONITOR_TYPE_CLICK = "CLICK";

    public static final String OPEN_COMMON = "OPEN";

    public static final String OPEN_H5 = "OPENH5";

    public static final String OPEN_APP = "OPENAPP";

    public static final String OPEN_FASTAPP = "OPENFASTAPP";

    public static final String OPEN_WEB = "OPENWEB";

    /**
     * The two macro names here are the cases that MonitorMacroData.getMacroReplaceValue
     * recognises; any other name gets an empty replacement.
     */
    public static final String MACRO_VALUE_EXPOSURE_TIME = "EXPOSURE_TIME";

    public static final String MACRO_VALUE_CLICK_TYPE = "CLICK_TYPE";

    public static final String CLICK_TYPE_ICON = "icon";

    public static final String CLICK_TYPE_INSTALL = "install";
}
