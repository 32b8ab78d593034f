/*
 * Keeps an ordered, duplicate-free list of package names in memory and persists it as one
 * semicolon-joined string in BrowserPreferenceManager. The list is loaded from preferences lazily
 * on the first getPackageNames call, guarded by an AtomicBoolean, and later calls return the same
 * list object. Adding a name appends it, removes the oldest entries once the list passes its cap,
 * and writes the whole list back. Download items without a package name are resolved through an
 * AppInfoUtils callback before being added.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.AppInfoCallBack;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.utils.AppInfoUtils;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records downloaded package names.
 */
public class DownloadedPackageRecord {

    private static final String TAG = "DownloadPackageRecord";

    private static final String KEY_DOWNLOAD_AND_INSTALL =
            "download_and_install_by_browser";

    /**
     * Cap before trimming: the list may briefly reach 101 entries, at which point the oldest 20
     * are removed and 81 remain.
     */
    private static final int MAX_PACKAGE_COUNT = 100;

    private static final int TRIM_COUNT = 20;

    /**
     * Joins names on write and splits them on read, so the stored order matches the list order.
     */
    private static final String SEPARATOR = ";";

    @NonNull
    private final List<String> packageNames;

    /**
     * Set to true on the first getPackageNames call even when storage is empty, so the stored
     * string is read at most once per instance.
     */
    private final AtomicBoolean isLoaded;

    @NonNull
    private final BrowserPreferenceManager preferenceManager;

    private DownloadedPackageRecord() {
        packageNames = new CopyOnWriteArrayList<>();
        isLoaded = new AtomicBoolean(false);
        preferenceManager = BrowserPreferenceManager.getInstance();
    }

    /**
     * get DownloadedPackageRecord
     * @return the single instance
     */
    @NonNull
    public static DownloadedPackageRecord getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * add PackageName
     * @param packageName packageName
     */
    public synchronized void addPackageName(@Nullable String packageName) {
        // Null or empty names are ignored and nothing is written.
        if (StringUtils.isEmpty(packageName)) {
            Logger.infoLog(TAG, "addDownAndInstallPackageName, package name is null.");
            return;
        }
        List<String> packageList = getPackageNames();
        // A duplicate returns without rewriting storage.
        if (packageList.contains(packageName)) {
            return;
        }
        packageList.add(packageName);
        // Example: with 100 names, adding one gives 101 > 100, so the first 20 are cleared and 81
        // remain.
        if (isPackageListFull(packageList)) {
            trimPackageList(packageList);
        }
        Logger.infoLog(TAG, "addDownAndInstallPackageName, add package name success.");
        // Persists the whole list, for example "a;b;c", not just the new name.
        preferenceManager.putStringAsync(KEY_DOWNLOAD_AND_INSTALL,
                StringUtils.join(SEPARATOR, packageList));
    }

    /**
     * Add install package name by download item
     *
     * @param item download item
     */
    public synchronized void addInstallPackageNameByDownloadItem(@Nullable DownloadItem item) {
        if (item == null) {
            Logger.infoLog(TAG, "addInstallPackageNameByDownloadItem, download item is null.");
            return;
        }
        String packageName = item.getPackageName();
        if (!StringUtils.isEmpty(item.getPackageName())) {
            addPackageName(packageName);
            return;
        }
        // The result arrives in a callback that calls addPackageName and takes this object's lock
        // again; a failed lookup adds nothing.
        AppInfoUtils.getPackageInfo(item, new AppInfoCallBack() {
            @Override
            public void onSuccess(@NonNull String packageName) {
                addPackageName(packageName);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * get PackageNames
     * @return PackageNames
     */
    @NonNull
    public synchronized List<String> getPackageNames() {
        // compareAndSet succeeds only on the first call; every later call returns the in-memory
        // list without reading preferences.
        if (!isLoaded.compareAndSet(false, true)) {
            return packageNames;
        }
        String nameStr = preferenceManager.getSharedPreferences()
                .getString(KEY_DOWNLOAD_AND_INSTALL, "");
        if (StringUtils.isEmpty(nameStr)) {
            return packageNames;
        }
        String[] nameArray = nameStr.split(SEPARATOR);
        packageNames.addAll(Arrays.asList(nameArray));
        return packageNames;
    }

    private boolean isPackageListFull(@NonNull List<String> values) {
        return values.size() > MAX_PACKAGE_COUNT;
    }

    private void trimPackageList(@NonNull List<String> values) {
        // addPackageName calls this only once the size exceeds 100, so from there this guard is
        // never taken.
        if (values.size() < TRIM_COUNT) {
            return;
        }
        // Clearing the subList view removes indices 0 to 19 from the backing list; these are the
        // oldest names, because new ones are appended at the end.
        values.subList(0, TRIM_COUNT).clear();
    }

    private static final class InstanceHolder {
        private static final DownloadedPackageRecord INSTANCE =
                new DownloadedPackageRecord();
    }
}
