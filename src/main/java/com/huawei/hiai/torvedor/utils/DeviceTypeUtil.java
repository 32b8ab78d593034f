/*
 * Classifies the running device from system properties that are read once, when the class is first
 * loaded, through SystemPropertiesUtil and kept in static fields. Each query compares one cached
 * value with a fixed string. Property changes made after loading are therefore not seen, and a
 * property that could not be read counts as empty, which makes every check false.
 */
package com.huawei.hiai.torvedor.utils;

public class DeviceTypeUtil {
    private static final String TAG = "i";

    /** 平板 */
    public static final String DEVICE_TYPE_TABLET = "tablet";

    /** 电视 */
    public static final String DEVICE_TYPE_TV = "tv";

    /** 车机 */
    public static final String DEVICE_TYPE_CAR = "car";

    /** 可穿戴 */
    public static final String DEVICE_TYPE_WATCH = "watch";

    /** 默认设备 */
    public static final String DEVICE_TYPE_DEFAULT = "default";

    private static final String CHARACTERISTICS_KEY = "ro.build.characteristics";
    private static final String BOARD_PLATFORM_KEY = "ro.board.platform";
    private static final String EMUI_LITE_ENABLE_KEY = "ro.build.hw_emui_lite.enable";
    private static final String TRUE_VALUE = "true";
    private static final String EMPTY_VALUE = "";

    private static final String EMULATOR_PLATFORM = "hmos_emulator";

    /**
     * Each read falls back to EMPTY_VALUE when the property is unset, empty or unreadable, so
     * these three fields are never null.
     */
    private static final String PRODUCT_TYPE = SystemPropertiesUtil.getSystemProperty(CHARACTERISTICS_KEY, EMPTY_VALUE);
    private static final String BOARD_PLATFORM = SystemPropertiesUtil.getSystemProperty(BOARD_PLATFORM_KEY, EMPTY_VALUE);
    private static final String EMUI_LITE_ENABLED = SystemPropertiesUtil.getSystemProperty(EMUI_LITE_ENABLE_KEY, EMPTY_VALUE);

    private DeviceTypeUtil() {}

    public static String getProductType() {
        return PRODUCT_TYPE;
    }

    public static boolean isEmulator() {
        return EMULATOR_PLATFORM.equals(BOARD_PLATFORM);
    }

    public static boolean isTvDevice() {
        LogUtil.info(TAG, "product type is:" + PRODUCT_TYPE);

        // The match is exact and case-sensitive: "TV" or any longer value that contains "tv"
        // returns false.
        return DEVICE_TYPE_TV.equals(PRODUCT_TYPE);
    }

    /**
     * whether the EMUI lite system property is enabled
     */
    public static boolean isEmuiLiteEnabled() {
        LogUtil.debug(TAG, "device model is:" + EMUI_LITE_ENABLED);

        return TRUE_VALUE.equals(EMUI_LITE_ENABLED);
    }
}
