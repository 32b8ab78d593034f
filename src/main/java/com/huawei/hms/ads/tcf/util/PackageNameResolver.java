/*
 * Resolves the app package name by trying PackageResolverA, B and C in order and returning the
 * first non-empty answer.
 */
package com.huawei.hms.ads.tcf.util;

import android.content.Context;
import android.text.TextUtils;

public class PackageNameResolver {
    /**
     * Overwritten on every call, so it holds the last attempt's result.
     */
    private static String packageName;

    public static String resolvePackageName(Context context) {
        if (!TextUtils.isEmpty(packageName = PackageResolverA.resolve(context))) {
            return packageName;
        }
        //PackageResolverA解析不到packageName，尝试B
        if (!TextUtils.isEmpty(packageName = PackageResolverB.resolve(context))) {
            return packageName;
        }
        //PackageResolverB解析不到packageName，尝试C
        if (!TextUtils.isEmpty(packageName = PackageResolverC.resolve(context))) {
            return packageName;
        }
        // When all three resolvers fail, C's empty or null result is returned.
        return packageName;
    }
}
