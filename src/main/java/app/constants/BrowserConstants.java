package app.constants;

/**
 * Constants for common use.
 *
 */
public class BrowserConstants {
    /**
     * hicloud package name
     */
    public static final String HIDISK_PACKAGE = "com.huawei.hidisk";

    /**
     * hicloud package compatible verison code
     */

    public static final int HIDISK_VERSION_CODE = 130000300;


    /**
     * action of hicloud entrance
     */

    public static final String HICLOUD_ENTRANCE_ACTION = "com.huawei.android.intent.action.otherapp.HICLOUD_ENTTRANCE";

    /**
     * Has two placeholders. The selection args must come in the order startSource, then
     * notQueryPhoneFinder.
     */
    public static final String START_SOURCE_SELECTION = "startSource = ? and notQueryPhoneFinder = ?";
    public static final String DISPLAY_CONTENT = "display_content";

    public static final String VALUE_ONE = "1";
    /**
     * Matches the column name used in START_SOURCE_SELECTION.
     */
    public static final String START_SOURCE_KEY = "startSource";
    /**
     * source for bp
     */
    public static final String SOURCE_ID = "SOURCE_ID_BROWSER_USER";

}
