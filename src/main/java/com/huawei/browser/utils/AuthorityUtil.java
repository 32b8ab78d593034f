package com.huawei.browser.utils;

import androidx.annotation.Nullable;

/**
 * Authority Utils
 *
 */

public class AuthorityUtil {
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * Obtain authority name of FileProvider.
     *
     * @return Authority name
     */
    public static String getFileProviderAuthority() {
        // Gives "com.hicloud.browser.fileprovider". It has to match the authority declared for the
        // FileProvider.
        return getBrowserPackageName() + FILE_PROVIDER_SUFFIX;
    }

    /**
     * Get the browser package name.
     *
     * @return package name
     */
    @Nullable
    public static String getBrowserPackageName() {
        return "com.hicloud.browser";
    }
}
