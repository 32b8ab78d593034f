/*
 * Decides whether a MIME type may be downloaded to the cloud disk by matching it against the
 * blacklist from CloudDiskManager. The requested type and each entry are split on "/" and must
 * have exactly two non-empty parts. "*" acts as a wildcard on either side. The first matching
 * entry rejects the type, and an empty blacklist allows every valid type.
 */
package com.huawei.browser.clouddisk;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * MimeTypeUtil
 *
 */
public class MimeTypeUtil {
    private static final String TAG = "MimeTypeUtil";

    /**
     * "text/html" passes; "text", "a/b/c" and "text/" fail on length, since split drops the
     * trailing empty string of "text/".
     */
    private static boolean isValidMimeType(@NonNull String[] mimeTypeParts) {
        if (mimeTypeParts.length != 2) {
            return false;
        }

        return !StringUtils.isEmpty(mimeTypeParts[0], true)
            && !StringUtils.isEmpty(mimeTypeParts[1], true);
    }

    /**
     * Is MimeType supported by cloud disk download according to the blacklist.
     *
     * @param mimeType mimeType
     * @return true: supported
     */
    public static boolean isSupportedByCloudDiskDownload(String mimeType) {
        Logger.p(TAG, "isSupportedMimeTypeByCloudDiskDownload");
        if (StringUtils.isEmpty(mimeType, true)) {
            Logger.p(TAG, "mimeType is null or empty");
            return false;
        }

        String[] mimeTypes = mimeType.split("/");
        if (!isValidMimeType(mimeTypes)) {
            Logger.p(TAG, "mimeType is invalid");
            return false;
        }

        // An empty blacklist means nothing is forbidden.
        List<String> forbidEnties = CloudDiskManager.getInstance().getForbidDownloadEntries();
        if (ListUtil.isEmpty(forbidEnties)) {
            Logger.p(TAG, "forbidEnties is null or empty, then allow all mimeType");
            return true;
        }

        for (String item : forbidEnties) {
            if (StringUtils.isEmpty(item, true)) {
                continue;
            }

            // An entry that is exactly "*" blocks every type.
            if (isWildcard(item)) {
                return false;
            }

            // Malformed entries are skipped rather than treated as matches.
            String[] strEntry = item.split("/");
            if (!isValidMimeType(strEntry)) {
                continue;
            }

            if (StringUtils.equals(mimeTypes[0], strEntry[0])) {
                if (isWildcard(mimeTypes[0])
                    || StringUtils.equals(mimeTypes[1], strEntry[1])
                    || isWildcard(strEntry[1])
                    || isWildcard(mimeTypes[1])) {
                    return false;
                }
            } else if (isWildcard(strEntry[0]) || isWildcard(mimeTypes[0])) {
                return false;
            }
        }

        // No entry matched, so the type is allowed.
        return true;
    }

    private static boolean isWildcard(@NonNull String mimeTypePart) {
        return "*".equals(mimeTypePart);
    }
}
