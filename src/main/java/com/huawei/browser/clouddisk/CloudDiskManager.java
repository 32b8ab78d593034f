/*
 * Keeps two cloud-disk switches: whether the image-save entry is allowed, and a blacklist of MIME
 * patterns that may not be downloaded to the cloud disk. Both are read from preferences when the
 * lazily created singleton is built. updateCloudDiskCfg replaces both from server configuration
 * and writes them back, storing the list as a comma-separated string that
 * loadForbidDownloadEntries splits again on a later start. canDownloadWithFastView and
 * canStartFastView combine these values with platform checks, and MimeTypeUtil reads the blacklist
 * through getForbidDownloadEntries. Reads and updates of the two fields after construction go
 * through synchronized methods.
 */
package com.huawei.browser.clouddisk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.configserver.model.CloudDiskCfg;
import com.huawei.browser.grs.GrsManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;

/**
 * CloudDiskManager
 *
 */
public class CloudDiskManager {
    private static final String TAG = "CloudDiskManager";

    /**
     * Set from preferences at construction and from server config on update; canStartFastView
     * reads it through isImageSaveEntryAllowed.
     */
    private boolean allowImageSaveEntry;

    /**
     * Each assignment stores a newly built list, so callers of getForbidDownloadEntries never see
     * a null.
     */
    @NonNull
    private List<String> forbidDownloadSaveEntries;

    private CloudDiskManager() {
        allowImageSaveEntry = BrowserPreferenceManager.getInstance().isImageSaveEnabled();
        forbidDownloadSaveEntries = loadForbidDownloadEntries();
    }

    private List<String> loadForbidDownloadEntries() {
        Logger.p(TAG, "getForbidDownloadSaveEntryFromSp");
        String strForbidDownloadSaveEntry = BrowserPreferenceManager.getInstance().getForbidDownloadSaveEntry();
        if (StringUtils.isEmpty(strForbidDownloadSaveEntry)) {
            Logger.p(TAG, "strForbidDownloadSaveEntry is null or empty");
            return new ArrayList<>();
        }

        return Arrays.stream(strForbidDownloadSaveEntry.split(","))
            .filter(StringUtils::isNotEmpty)
            .collect(Collectors.toList());
    }

    /**
     * get CloudDisk Manager Instance
     *
     * @return CloudDiskManager instance
     */
    public static CloudDiskManager getInstance() {
        // The holder class is initialised on the first call, so the constructor and its preference
        // reads run once, when the instance is first requested.
        return SingletonHolder.INSTANCE;
    }

    private static void appendEntry(StringJoiner joiner, String entry) {
        joiner.add(entry);
    }

    private void saveForbidDownloadEntries(@NonNull List<String> newForbidDownloadSaveEntries) {
        Logger.p(TAG, "setForbidDownloadSaveEntry");
        StringJoiner joiner = new StringJoiner(",");
        joiner.setEmptyValue("");
        newForbidDownloadSaveEntries.stream()
            .filter(StringUtils::isNotEmpty)
            .forEach(entry -> appendEntry(joiner, entry));
        BrowserPreferenceManager.getInstance().setForbidDownloadSaveEntry(joiner.toString());
    }

    /**
     * true means supported downloading with cloud disk
     *
     * @param context This is a Context type
     * @param mimeType This is a String type
     * @param isPostMethod whether the download request uses the POST method
     * @param isBlobFile whether the download is a blob file
     * @return true means supported downloading with cloud disk
     */
    public boolean canDownloadWithFastView(
        @NonNull Context context, String mimeType, boolean isPostMethod, boolean isBlobFile) {
        // A missing MIME type cannot be checked against the blacklist, so such downloads are never
        // offered.
        if (StringUtils.isEmpty(mimeType)) {
            Logger.p(TAG, "mimeType is null or empty, when download");
            return false;
        }

        // Every condition must hold. POST and blob downloads are always excluded, and the MIME
        // blacklist is checked first, so the platform checks only run for allowed types.
        return MimeTypeUtil.isSupportedByCloudDiskDownload(mimeType)
            && FastViewUtil.couldStartFastView(context)
            && !isPostMethod
            && !isBlobFile
            && GrsManager.getInstance().isCloudDiskSupported()
            && !ProductDataUtils.isCrossPackage(context);
    }

    /**
     * Can start FastView.
     *
     * @param context the context
     * @return true, if can start
     */
    public boolean canStartFastView(@NonNull Context context) {
        // Uses the same platform checks as the download path, gated by the server image-save flag
        // instead of a MIME type.
        return isImageSaveEntryAllowed()
            && FastViewUtil.couldStartFastView(context)
            && GrsManager.getInstance().isCloudDiskSupported()
            && !ProductDataUtils.isCrossPackage(context);
    }

    /**
     * get ForbidDownload SaveEntries
     *
     * @return ForbidDownload SaveEntries
     */
    @NonNull
    public synchronized List<String> getForbidDownloadEntries() {
        // Returns a new list each call, so a caller such as MimeTypeUtil can iterate it after the
        // lock is released and cannot change the stored list.
        return forbidDownloadSaveEntries.stream()
            .filter(StringUtils::isNotEmpty)
            .collect(Collectors.toList());
    }

    /**
     * is image SaveEntry Allowed
     *
     * @return true means allow save image to cloud
     */
    public synchronized boolean isImageSaveEntryAllowed() {
        return allowImageSaveEntry;
    }

    /**
     * Save configuration information from server to local.
     *
     * @param newCloudDiskCfg cloud disk configuration
     */
    public synchronized void updateCloudDiskCfg(CloudDiskCfg newCloudDiskCfg) {
        Logger.p(TAG, "updateCloudDiskCfg");
        // A null config leaves both the in-memory values and the preferences unchanged.
        if (newCloudDiskCfg == null) {
            Logger.p(TAG, "newCloudDiskCfg is null");
            return;
        }

        // The flag is updated in memory and in preferences before the list is handled.
        allowImageSaveEntry = newCloudDiskCfg.isAllowImageSaveEntry();
        BrowserPreferenceManager.getInstance().setAllowImageSaveEntry(allowImageSaveEntry);
        List<String> newForbidDownloadSaveEntries = newCloudDiskCfg.getForbidDownloadSaveEntry();
        // An empty list from the server clears the blacklist, which makes MimeTypeUtil allow every
        // valid MIME type. It is still persisted as an empty string below.
        if (ListUtil.isEmpty(newForbidDownloadSaveEntries)) {
            forbidDownloadSaveEntries = new ArrayList<>();
        } else {
            if (newForbidDownloadSaveEntries == null) {
                Logger.c(TAG, "updateCloudDiskCfg, newForbidDownloadSaveEntries == null");
                return;
            }
            forbidDownloadSaveEntries = newForbidDownloadSaveEntries.stream()
                .filter(StringUtils::isNotEmpty)
                .collect(Collectors.toList());
        }

        // Persisting the filtered list lets the constructor restore it on the next process start.
        saveForbidDownloadEntries(forbidDownloadSaveEntries);
    }

    static class SingletonHolder {
        private static final CloudDiskManager INSTANCE = new CloudDiskManager();
    }
}
