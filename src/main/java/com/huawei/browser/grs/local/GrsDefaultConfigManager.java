/*
 * Loads a bundled JSON routing table from the app's assets and answers lookups against it. One
 * eagerly created instance holds the parsed ConfigResponse. loadConfig must run on a worker thread
 * before any getter; until it succeeds, every getter returns an empty string or null. A lookup
 * goes from a country code to a region group id, then from that id to the serving entry whose
 * addresses are returned. Outside online mode, loading first checks that the asset exists, and if
 * it does not, it makes the UI thread throw an AssertionError.
 */
package com.huawei.browser.grs.local;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.grs.utils.GrsAttrUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.model.remote.ConfigResponse;
import app.model.remote.RegionInfo;
import app.model.remote.ServerConfig;
import app.model.remote.ServingEntry;

public class GrsDefaultConfigManager {
    private static final String LOG_TAG = "GrsDefaultConfigManager";

    private static final String ONLINE_MODE = "online";

    private static volatile GrsDefaultConfigManager INSTANCE = new GrsDefaultConfigManager();

    private final String configFileName = "grs_default_route.json";

    /**
     * Stays null until loadConfig parses the asset, and a failed parse leaves the previous value
     * in place.
     */
    @Nullable
    private ConfigResponse grsAddressBean;

    private GrsDefaultConfigManager() {
    }

    public static GrsDefaultConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the asset root listing is searched. An empty or null listing is logged but does not
     * lead to the AssertionError.
     */
    private void checkLocalConfigFile(@NonNull Context context, @Nullable String serverMode) {
        // The comparison ignores case and fails for a null mode, so a null serverMode still gets
        // the file check.
        if (ONLINE_MODE.equalsIgnoreCase(serverMode)) {
            Logger.i(LOG_TAG, "no need to check file when online");
            return;
        }

        String[] assetFileFolder;
        try {
            assetFileFolder = context.getAssets().list("");
        } catch (IOException exception) {
            Logger.e(LOG_TAG, "get Assets Exception!" + exception.getMessage());
            return;
        }

        if (assetFileFolder != null && assetFileFolder.length >= 1) {
            for (String file : assetFileFolder) {
                if (file.equalsIgnoreCase(configFileName)) {
                    Logger.d(LOG_TAG, "local config file is exists");
                    return;
                }
            }
            Logger.e(LOG_TAG, "grs_default_route.json not found!");
            // Posting failNotFound instead of throwing here makes the AssertionError happen on the
            // UI thread rather than on the worker thread running loadConfig.
            ThreadUtils.postOnUiThread(GrsDefaultConfigManager::failNotFound);
            return;
        }

        Logger.e(LOG_TAG, "No file in asset root path  ");
    }

    private static void failNotFound() {
        throw new AssertionError("grs_default_route.json not found!");
    }

    /**
     * Returns the application's name, or an empty string if nothing is loaded or the application
     * entry is absent.
     */
    public String getPrimaryAddress() {
        if (grsAddressBean != null && grsAddressBean.getApplication() != null) {
            return GrsAttrUtils.nullToEmpty(this.grsAddressBean.getApplication().getName());
        }
        Logger.e(LOG_TAG, "GetApplication failed");
        return "";
    }

    public String getSecondaryAddress() {
        if (grsAddressBean != null && grsAddressBean.getApplication() != null) {
            return GrsAttrUtils.nullToEmpty(this.grsAddressBean.getApplication().getService());
        }
        Logger.e(LOG_TAG, "GetApplication failed");
        return "";
    }

    /**
     * Returns the id of the first region group whose country list contains location, ignoring
     * case; for example, a location of "de" matches a group listing "DE". The result is empty when
     * nothing matches.
     */
    public String getAddressByCountry(String location) {
        if (grsAddressBean == null) {
            Logger.e(LOG_TAG, "mGrsAddress is null");
            return "";
        }
        List<RegionInfo> countryGroupList = grsAddressBean.getCountryGroups();
        if (countryGroupList == null) {
            Logger.e(LOG_TAG, "countryGroupList is null");
            return "";
        }

        for (RegionInfo regionInfo : countryGroupList) {
            List<String> countryList = regionInfo.getCountries();
            // A group with no country list ends the whole search with an empty result, so groups
            // after it are never checked.
            if (countryList == null) {
                Logger.e(LOG_TAG, "countryList is null");
                return "";
            }
            // location must be non-null when this line is reached, because a bound method
            // reference on a null receiver throws NullPointerException.
            if (countryList.stream().anyMatch(location::equalsIgnoreCase)) {
                return GrsAttrUtils.nullToEmpty(regionInfo.getId());
            }
        }
        return "";
    }

    /**
     * Returns the addresses of the serving entry whose country group equals the location's group
     * id, ignoring case. It returns null if either step finds nothing.
     */
    @Nullable
    public ServerConfig getGroupIdByLocation(String location) {
        String groupId = getAddressByCountry(location);
        if (TextUtils.isEmpty(groupId)) {
            Logger.e(LOG_TAG, "getGroupId failed, location: " + location);
            return null;
        }
        if (grsAddressBean == null) {
            return null;
        }
        List<ServingEntry> servingEntries = grsAddressBean.getServings();
        if (servingEntries == null) {
            return null;
        }
        for (ServingEntry configParamEntry : servingEntries) {
            // Null entries are skipped, and the first match wins when several entries name the
            // same group.
            if (configParamEntry != null && groupId.equalsIgnoreCase(configParamEntry.getCountryGroup())) {
                return configParamEntry.getAddresses();
            }
        }
        return null;
    }

    @WorkerThread
    public void loadConfig(Context context, @Nullable String serverMode) {
        if (context == null) {
            return;
        }
        checkLocalConfigFile(context, serverMode);

        // try-with-resources closes the reader and the asset stream even when parsing fails. Any
        // exception, including a missing asset in online mode, is only logged.
        try (InputStreamReader streamReader = new InputStreamReader(context.getAssets().open(configFileName),
            StandardCharsets.UTF_8)) {
            grsAddressBean = (ConfigResponse) GsonUtils.instance().fromJson(streamReader, ConfigResponse.class);
        } catch (Exception exception) {
            Logger.e(LOG_TAG, "Exception when init GrsAddressBean: " + exception.toString());
        }
    }
}
