/*
 * Stores a tab icon download result as a JSON string in the browser's shared preferences and reads
 * it back. Subclasses choose the preference key and the log tag. Saving serializes the result and
 * writes it with an asynchronous put. Reading loads the stored string and parses it back into a
 * result object.
 */
package com.huawei.browser.preference.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.BaseHomePageTabIconHelper;
import com.huawei.hicloud.base.utils.GsonUtils;

public abstract class BaseHomePageTabIconDownloadResultCache {
    @Nullable
    public BaseHomePageTabIconHelper.TabIconDownloadResult getTabIconDownloadResult() {
        // When nothing is stored under the key, the empty-string default is what gets passed to
        // the JSON parser.
        String tabIconDownloadResultJson = BrowserPreferenceManager.getInstance()
            .getSharedPreferences().getString(getKey2SaveDownloadResult(), "");
        Logger.debugLog(getLogTag(), "getTabIconDownloadResult,"
            + "tabIconDownloadResultJson:" + tabIconDownloadResultJson);
        return GsonUtils.instance().fromJson(tabIconDownloadResultJson,
            BaseHomePageTabIconHelper.TabIconDownloadResult.class);
    }

    public void saveTabIconDownloadResult(
            @Nullable BaseHomePageTabIconHelper.TabIconDownloadResult tabIconDownloadResult) {
        Logger.infoLog(getLogTag(), "saveTabIconDownloadResult");
        // The parameter is nullable, so a null result is also handed to the JSON helper and
        // written.
        String tabIconDownloadResultJson = GsonUtils.instance().toJson(tabIconDownloadResult);
        BrowserPreferenceManager.getInstance().putStringAsync(getKey2SaveDownloadResult(), tabIconDownloadResultJson);
        Logger.debugLog(getLogTag(), "saveTabIconDownloadResult,"
            + "tabIconDownloadResultJson:" + tabIconDownloadResultJson);
    }

    /**
     * Save and get must use the same key, or the saved result will not be read back.
     */
    @NonNull
    protected abstract String getKey2SaveDownloadResult();

    @NonNull
    protected abstract String getLogTag();
}
