/*
 * Stores the search icon and voice search icon strings in a SharedPreferences file of their own,
 * named by SP_NAME and opened through BaseSpManager, rather than in BrowserPreferenceManager's
 * preferences.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.persistance.BaseSpManager;

/**
 * it provider setter and getter of SearchIcon & VoiceSearchIcon
 *
 */
public class SearchIconPreferences extends BaseSpManager {

    private static final String SP_NAME = "search_icon_sp_name";

    /**
     * Package-private so other classes in this package can use the same key names.
     */
    static final String KEY_SEARCH_ICON = "key_search_icon";

    static final String KEY_SEARCH_VOICE_ICON = "key_search_voice_icon";

    @NonNull
    public static SearchIconPreferences getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getSearchIcon() {
        // Both getters fall back to an empty string when nothing is stored.
        return getString(KEY_SEARCH_ICON, "");
    }

    public String getSearchVoiceIcon() {
        return getString(KEY_SEARCH_VOICE_ICON, "");
    }

    public void setSearchIcon(@Nullable String searchIcon) {
        putString(KEY_SEARCH_ICON, searchIcon);
    }

    public void setSearchVoiceIcon(@Nullable String searchVoiceIcon) {
        putString(KEY_SEARCH_VOICE_ICON, searchVoiceIcon);
    }

    private static final class SingletonHolder {
        private static final SearchIconPreferences INSTANCE = new SearchIconPreferences();
    }

    private SearchIconPreferences() {
        // The application context is taken when the holder class first initializes, on the first
        // getInstance call.
        super(ContextUtils.getApplicationContext(), SP_NAME);
    }
}
