/*
 * Moves per-site permissions exported by the webview PermissionsManager into SiteSetting records.
 * run checks a preference flag and starts an export; its callback, onPermissionsExported, builds
 * settings into the shared list, clears the manager's store and sets the done flag. The stored
 * site list is then loaded asynchronously, and the migrated settings are added only when that list
 * is empty. The done flag is set without waiting for that add.
 */
package com.huawei.browser.upgrade;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hisurf.webview.PermissionsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * the handler of core permission migration
 */
class CorePermissionMigrationHandler implements Runnable {

    private static final String TAG = "CorePermissionMigrationHandler";

    /**
     * Filled by migrateUrlPermissions and read later by the async onSettingsLoaded callback, so it
     * must stay intact in between.
     */
    @NonNull
    private final List<SiteSetting> settings = new ArrayList<>();

    /**
     * Applies each non-null permission separately, as a one-element array with the given allowed
     * flag. A null or empty set leaves the setting unchanged.
     */
    private void addPermissions(@NonNull SiteSetting setting, Set<String> set, boolean ischecked) {
        if (set == null || set.size() == 0) {
            Logger.p(TAG, "set is null or size is zero");
            return;
        }
        for (String permission : set) {
            if (permission != null) {
                SiteSettingUtils.applyPermissionSettings(
                    setting,
                    new String[] {permission},
                    ischecked,
                    true);
            }
        }
    }

    private void migrateUrlPermissions(ArrayList<PermissionsManager.UrlPermissions> permissions) {
        if (permissions == null || permissions.size() == 0) {
            Logger.p(TAG, "url permission is null or size is zero");
            return;
        }

        for (PermissionsManager.UrlPermissions item : permissions) {
            if (item == null) {
                continue;
            }
            String url = item.getSiteUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            SiteSetting setting = new SiteSetting();
            // Entries whose url cannot fill a SiteSetting are dropped.
            if (!SiteSettingUtils.fillSiteSettingFromUrl(setting, url)) {
                continue;
            }

            addPermissions(setting, item.getAllowedPermissions(), true);
            addPermissions(setting, item.getDeniedPermissions(), false);
            settings.add(setting);
        }
        // Reached only for a non-empty export, even when no entry produced a setting. A null or
        // empty export returns early and leaves the manager's store as it is.
        PermissionsManager.getInstance().clearAll();
        if (settings.size() > 0) {
            SiteSettingRepository.getInstance().getAllWebSiteListAsync().thenAccept(this::onSettingsLoaded);
        }
    }

    private void onSettingsLoaded(Promise.Result result) {
        // Existing site settings take precedence: if any are stored, the migrated list is not
        // added.
        if (result == null || result.getResult() == null || ((List<SiteSetting>)result.getResult()).size() == 0) {
            SiteSettingRepository.getInstance().addSiteSettingsAsync(settings);
            Logger.p(TAG, "add setting list size is " + settings.size());
        }
    }

    private void onPermissionsExported(long t0, ArrayList<PermissionsManager.UrlPermissions> permissions) {
        migrateUrlPermissions(permissions);
        BrowserPreferenceManager.getInstance().setCorePermissionHasMigrated(true);
        long cost = System.currentTimeMillis() - t0;
        Logger.p(TAG, "core permission migrate finished, cost time: " + cost);
    }

    @Override
    public void run()  {
        Logger.p(TAG, "Start to migrate core permission");
        if (BrowserPreferenceManager.getInstance().isCorePermissionHasMigrated()) {
            Logger.p(TAG, "The core permission has Migrated, No need to migrate again.");
            return;
        }
        long t0 = System.currentTimeMillis();
        PermissionsManager.getInstance().exportUrlPermissionsData(data -> onPermissionsExported(t0, data));
    }
}
