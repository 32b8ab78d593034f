/*
 * Holds constants shared by the utils package. LogUtil prepends LOG_TAG_PREFIX to every tag.
 * FileUtil falls back to EMPTY_STRING, and SystemPropertiesUtil.getHwOptb uses EMPTY_VALUE as its
 * default.
 */
package com.huawei.hiai.torvedor.utils;

public class TorveDorConstants {
    public static final String EMPTY_STRING = "";

    /**
     * Constant for default int
     */
    public static final int DEFAULT_INT_ZERO = 0;

    /**
     * Constant for default int = -1
     */
    public static final int DEFAULT_INT_INVALID = -1;

    public static final String CHARSET_NAME = "UTF-8";

    public static final String LOG_TAG_PREFIX = "TorveDor_";

    public static final String PACKAGE_NAME = "com.huawei.hiai";

    public static final String ENGINE_PREFIX = "engine_";

    public static final String EMPTY_VALUE = "";

    public static final String TOO_MANY_REQUESTS_MESSAGE = "attention! access server too many times.";

    public static final String START_COMPONENT_PERMISSION = "com.huawei.hiai.permission.HIAIENGINE_START_COMPONENT";

    public static final String LOCAL_HOST = "localHost";

    public static final String VOICE_DEVICE_TYPE_KEY = "voice_device_type";

    public static final String ON_DEVICE_AI = "on_device_AI";

    public static final String JSON_FORMAT = "json";

    public static final String AI_MODEL_KEY = "aiModel";

    /**
     * At least one dot-separated segment must follow the first, and no segment may start with a
     * digit. "com.example.Foo" matches, while "Foo" and "com.1x" do not.
     */
    public static final String CLASS_NAME_PATTERN = "^([a-zA-Z_][a-zA-Z0-9_]*)+([.][a-zA-Z_][a-zA-Z0-9_]*)+$";

    /**
     * Matches the last dot and the non-dot characters after it at the end of the name. In
     * "model.tar.gz" it matches ".gz"; a name without a dot, or one ending in a dot, gives no
     * match.
     */
    public static final String FILE_EXTENSION_PATTERN = "[.][^.]+$";

    public static final String BLANK_VALUE = "";

    private TorveDorConstants() {}
}
