package com.huawei.browser.errorpage;

import android.content.Context;
import android.provider.Settings;

import com.huawei.browser.grs.ServiceLocationManager;

import java.util.UUID;

/**
 * Captive portal detection settings
 *
 */
public class SslSettings {
    private static final String TAG = "BrowserSSLSettings";
    private static final String PORTAL_FLAG_KEY = "HW_WIFI_PORTAL_FLAG";
    /**
     * Created eagerly. The instance holds no state, so every value is read again on each call.
     */
    private static SslSettings INSTANCE = new SslSettings();

    private SslSettings() {
    }

    /**
     * The detection URL is looked up anew on every call rather than cached.
     */
    private static String readGrsKey() {
        return ServiceLocationManager.getInstance().getCaptivePortalDetectionUrl();
    }

    /**
     * get instance
     *
     * @return SslSettings
     */
    public static SslSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Return the base key.
     *
     * @return base key
     */
    public String getBaseKey() {
        return readGrsKey();
    }

    /**
     * Return the base key followed by an underscore and a random uuid.
     *
     * @return Url for captive portal detection
     */
    public String generateUniqueKey() {
        // For example "<base>_<uuid>". The random suffix makes each detection request distinct.
        return readGrsKey() + "_" + UUID.randomUUID().toString();
    }

    /**
     * Return the current captive-portal flag.
     *
     * @param context context
     * @return HW_WIFI_PORTAL_FLAG
     */
    public int getPortalFlag(Context context) {
        // Returns -1 both when the context is null and when the setting is absent.
        if (context != null) {
            return Settings.Secure
                    .getInt(context.getContentResolver(), PORTAL_FLAG_KEY, -1);
        } else {
            return -1;
        }
    }
}
