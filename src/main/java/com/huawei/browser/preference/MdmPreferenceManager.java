/*
 * Holds MDM settings: a last-seen bookmarks hash, a home page URL and two boolean flags, kept in
 * its own SafePreferenceWrapper store named by PREF_NAME rather than the shared browser
 * preferences. One lazily created instance serves all callers, and getters return an empty string
 * or false when a key is unset.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

import com.huawei.browser.preference.base.SafePreferenceWrapper;

public class MdmPreferenceManager {
    private static final String TAG = "MdmPreferenceManager";

    private static final String PREF_NAME = "browser_mdm_setting";
    private static final String LAST_HW_MDM_BOOKMARKS_HASH = "LAST_HW_MDM_BOOKMARKS_HASH";

    private static final String supportMdmHomePageKey = "support_mdm_home_page";
    private static final String needShowMdmHomePageKey = "need_show_mdm_home_page";
    private static final String mdmHomePageUrlKey = "mdm_home_page_url";

    @NonNull
    private final SafePreferenceWrapper preferenceStore;

    public static @NonNull MdmPreferenceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns an empty string, not null, when no hash has been saved.
     */
    public @NonNull String getLastHwMdmBookmarksHash() {
        return preferenceStore.getString(LAST_HW_MDM_BOOKMARKS_HASH, "");
    }

    public @NonNull String getMdmHomePageUrl() {
        return preferenceStore.getString(mdmHomePageUrlKey, "");
    }

    /**
     * Tells a flag never written apart from one written as false, which isSupportMdmHomePage
     * cannot do, since it also returns false when unset.
     */
    public boolean hasSupportMdmHomePageSetting() {
        return preferenceStore.contains(supportMdmHomePageKey);
    }

    public boolean isSupportMdmHomePage() {
        return preferenceStore.getBoolean(supportMdmHomePageKey, false);
    }

    public boolean isNeedShowMdmHomePage() {
        return preferenceStore.getBoolean(needShowMdmHomePageKey, false);
    }

    public void setSupportMdmHomePage(boolean isSupportMdmHomePage) {
        preferenceStore.putBoolean(supportMdmHomePageKey, isSupportMdmHomePage);
    }

    public void setLastHwMdmBookmarksHash(@NonNull String lastHwMdmBookmarksHash) {
        preferenceStore.putString(LAST_HW_MDM_BOOKMARKS_HASH, lastHwMdmBookmarksHash);
    }

    public void setMdmHomePageUrl(@NonNull String mdmHomePageUrl) {
        preferenceStore.putString(mdmHomePageUrlKey, mdmHomePageUrl);
    }

    public void setNeedShowMdmHomePage(boolean needShowMdmHomePage) {
        preferenceStore.putBoolean(needShowMdmHomePageKey, needShowMdmHomePage);
    }

    private MdmPreferenceManager() {
        preferenceStore = new SafePreferenceWrapper(PREF_NAME);
    }

    /**
     * Holder class: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialization makes that happen once.
     */
    private static final class InstanceHolder {
        @NonNull
        private static final MdmPreferenceManager INSTANCE = new MdmPreferenceManager();
    }
}
