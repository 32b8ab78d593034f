package app.zalnelix.model;

/**
 * JSON keys of a hot event
 *
 */
public final class ZalneLixKeys {
    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private ZalneLixKeys() {
    }

    /**
     * These values mirror the SerializedName keys in HwBrZalneLix; change both together.
     */
    public static final String TYPE = "type";
    public static final String HOT_EVENT_ID = "zalneLixId";
    public static final String UD = "ud";
    public static final String ORDER = "order";
    public static final String TITLE = "title";
    public static final String POPULARITY = "popularity";
    public static final String ICON_TAG = "iconTag";
    public static final String APP_URL = "appUrl";
    public static final String FAST_APP_URL = "fastAppUrl";
    public static final String URL = "url";
    public static final String H5_LINK_MODE = "h5LinkMode";
}
