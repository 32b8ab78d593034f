package com.huawei.browser.search.appsearch.model.server;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Install type values and helpers for AG downloads.
 */
public final class AgInstallType
{
    /**
     * Install types are compared as exact strings, so leading zeros matter: "0110" and "110" are
     * different types.
     */
    public static final String INSTALL_TYPE_AG_MINI_DOWNLOAD = "1200";

    public static final String INSTALL_TYPE_AG_DETAIL_RESERVE = "0020";

    public static final String INSTALL_TYPE_MARKET_DETAIL_DOWNLOAD = "2000";

    public static final String INSTALL_TYPE_MARKET_HALF_DETAIL = "5400";

    public static final String INSTALL_TYPE_AG_SILENT_DOWNLOAD = "0110";

    public static final String INSTALL_TYPE_DIRECT_SEARCH_DOWNLOAD = "0000";

    private AgInstallType() {
        /** Prevents instantiation */
    }

    /**
     * Checks whether the installType is one of the AG landing page install types.
     *
     * @param installType installType
     * @return true if the specified type is an AG landing page install type
     */
    public static boolean isAgLandingPageInstallType(@Nullable String installType) {
        // Null or unknown types return false.
        return INSTALL_TYPE_MARKET_DETAIL_DOWNLOAD.equals(installType)
                || INSTALL_TYPE_AG_MINI_DOWNLOAD.equals(installType)
                || INSTALL_TYPE_MARKET_HALF_DETAIL.equals(installType);
    }

    /**
     * True only for the direct-search and AG silent download types. Null returns false.
     */
    public static boolean isSilentInstallForRecommendAppReport(@Nullable String installType) {
        return INSTALL_TYPE_DIRECT_SEARCH_DOWNLOAD.equals(installType)
                || INSTALL_TYPE_AG_SILENT_DOWNLOAD.equals(installType);
    }

    /**
     * Checks whether the specified installType is shown in the download manager.
     *
     * @param installType installType
     * @return true if the specified type will be shown in download manager
     */
    public static boolean shouldShowInDownloadManager(@Nullable String installType) {
        // A null or empty type counts as shown, as does the silent type. Every other non-empty
        // type is hidden.
        return TextUtils.isEmpty(installType) || INSTALL_TYPE_AG_SILENT_DOWNLOAD
                .equals(installType);
    }
}
