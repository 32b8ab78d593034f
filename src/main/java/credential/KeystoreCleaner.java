/*
 * Checks for Android 7.0 (API level 24) or later, and resets two integer preferences to 0 through
 * SdkPreferences. There is one preference for each keystore kind.
 */
package credential;

import android.content.Context;
import android.os.Build;

import app.util.SdkPreferences;

public class KeystoreCleaner {
    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static void clearKeystore(Context context) {
        SdkPreferences.putInt("ucs_keystore_sp_key_t", 0, context);
    }

    public static void clearEcKeystore(Context context) {
        SdkPreferences.putInt("ucs_ec_keystore_sp_key_t", 0, context);
    }
}
