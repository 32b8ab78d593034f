package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Small key-value store of the account sign-in values (e.g. the cached site id), kept in the
 * app's shared preferences.
 */
public final class PreferenceStore {
    private static final String FILE_NAME = "hwid_auth_preferences";

    private static volatile PreferenceStore instance;

    @NonNull
    private final SharedPreferences preferences;

    private PreferenceStore(@NonNull Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static PreferenceStore getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Removes the value stored under the key.
     */
    public void remove(@NonNull String key) {
        preferences.edit().remove(key).apply();
    }
}
