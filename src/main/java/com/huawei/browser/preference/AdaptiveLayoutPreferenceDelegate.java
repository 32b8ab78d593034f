/*
 * One lazily created instance, bound to BrowserPreferenceManager, keeps three keys in its shared
 * preferences. They are the global switch, read with a false default, and the script path and
 * version, read as null until stored. Writes go through the manager's async put methods, and only
 * the switch has a reset.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.setting.SwitchChangeType;

/**
 * Stores the adaptive layout settings: the global switch and the downloaded adaptive layout
 * script (its local path and version).
 */
public class AdaptiveLayoutPreferenceDelegate {
    private static final String TAG = "AdaptiveLayoutPreferenceDelegate";
    private static final String KEY_GLOBAL_STATE = "adaptive_layout_global_state";
    private static final String KEY_JS_FILE_PATH = "adaptive_layout_js_file_path";
    private static final String KEY_JS_VERSION = "adaptive_layout_js_version";

    @NonNull
    private final BrowserPreferenceManager preferenceManager;

    private AdaptiveLayoutPreferenceDelegate() {
        // The manager singleton is fetched once, when the holder class is first initialized, and
        // kept from then on.
        preferenceManager = BrowserPreferenceManager.getInstance();
    }

    @NonNull
    public static AdaptiveLayoutPreferenceDelegate getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Off until the user or the cloud config turns it on.
     */
    public boolean isGlobalStateEnabled() {
        return preferenceManager.getSharedPreferences().getBoolean(KEY_GLOBAL_STATE, false);
    }

    public void setGlobalState(boolean enabled, @NonNull SwitchChangeType changeType) {
        // The change type is only logged, as its toString text. The same value is stored whatever
        // the type is.
        Logger.infoLog(TAG, "setGlobalState: " + enabled + ", changeType: " + changeType);
        preferenceManager.putBooleanAsync(KEY_GLOBAL_STATE, enabled);
    }

    @Nullable
    public String getJsFilePath() {
        // Returns null, not an empty string, when no path has been stored, so callers can tell
        // that no script was saved.
        return preferenceManager.getSharedPreferences().getString(KEY_JS_FILE_PATH, null);
    }

    public void setJsFilePath(@Nullable String path) {
        preferenceManager.putStringAsync(KEY_JS_FILE_PATH, path);
    }

    @Nullable
    public String getJsVersion() {
        return preferenceManager.getSharedPreferences().getString(KEY_JS_VERSION, null);
    }

    public void setJsVersion(@Nullable String version) {
        preferenceManager.putStringAsync(KEY_JS_VERSION, version);
    }

    /**
     * Returns the global switch to its default; the downloaded script is kept.
     */
    public void resetAdaptiveLayout() {
        preferenceManager.removeKey(KEY_GLOBAL_STATE);
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so the instance is
     * created once even with concurrent callers.
     */
    private static final class InstanceHolder {
        private static final AdaptiveLayoutPreferenceDelegate INSTANCE = new AdaptiveLayoutPreferenceDelegate();
    }
}
