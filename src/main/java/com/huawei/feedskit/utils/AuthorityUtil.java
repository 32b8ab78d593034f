/*
 * Builds the FileProvider authority string by appending ".fileprovider" to a prefix set through
 * setProviderAuthorityPrefix, or to the app's package name when no non-empty prefix is set.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * FileProvider authority 工具类
 *
 */
public class AuthorityUtil {
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";
    @Nullable
    private static String sProviderPrefix;

    @Nullable
    public static String getFileProviderAuthority(Context context) {
        if (!TextUtils.isEmpty(sProviderPrefix)) {
            return sProviderPrefix + FILE_PROVIDER_SUFFIX;
        }
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            // With neither a prefix nor a package name there is no authority, so callers must
            // handle null.
            return null;
        }

        return packageName + FILE_PROVIDER_SUFFIX;
    }

    /**
     * 更新前缀
     *
     * @param providerPrefix 前缀
     */
    public static void setProviderAuthorityPrefix(String providerPrefix) {
        sProviderPrefix = providerPrefix;
    }
}
