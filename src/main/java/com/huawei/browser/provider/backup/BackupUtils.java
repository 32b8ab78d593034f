/*
 * Decides which backup tables the device may offer and waits for the bookmark model before
 * bookmark data is used. getBackupUris relies on isBackupV2Supported to pick either the four-URI
 * list or the two-URI legacy list.
 */
package com.huawei.browser.provider.backup;

import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.ArrayList;

/**
 * Utility class.
 *
 */
public final class BackupUtils {
    /**
     * Get uri string array.
     *
     * @return the uri string array.
     */
    public static ArrayList<String> getBackupUris() {
        // Both branches copy the unmodifiable constant into a new ArrayList, so callers may change
        // the returned list without affecting the constants.
        return isBackupV2Supported()
            ? new ArrayList<>(BackupConstants.CURRENT_URIS)
            : new ArrayList<>(BackupConstants.LEGACY_URIS);
    }

    /**
     * Whether bookmark model is loaded.
     *
     * @return boolean judge result.
     */
    public static boolean waitForBookmarkModel() {
        BookmarkModel bookmarkModel = BookmarkModel.getInstance();
        bookmarkModel.ensureInitialized();
        // waiting for bookmark loaded 20 * (1000 / 1000) = 20
        for (int retry = 0; retry < 20; retry++) {
            if (BookmarkModel.getInstance().isInitialized()) {
                return true;
            }
            ThreadUtils.delay(1000L);
        }
        return false;
    }

    /**
     * 判断是否支持backupV2，支持条件：
     * HarmonyOS 2.0
     * 预置包
     *
     * @return 是否支持
     */
    public static boolean isBackupV2Supported() {
        return RomUtils.isHarmonyOs()
            && EmuiBuildVersion.isBuildAtLeastHarmony2()
            && ProductDataUtils.isHuaweiPresetPackage(AppContextHolder.getAppContext());
    }
}
