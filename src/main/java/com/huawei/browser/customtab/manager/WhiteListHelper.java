package com.huawei.browser.customtab.manager;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provide CustomTab control config info parse
 */
public class WhiteListHelper {
    private static final String TAG = "CustomTabControlConfigHelper";

    private static final String SEPARATOR = ";";

    /**
     * Parse domain name whiteList
     *
     * @param domainWhiteListStr Domain names white list string, separated by ";"
     * @return Domain names array list
     */
    public static List<String> parseDomainWhiteList(@Nullable String domainWhiteListStr) {
        // Null or empty input gives a new, modifiable empty list.
        if (domainWhiteListStr == null || StringUtils.isEmpty(domainWhiteListStr)) {
            Logger.warnLog(TAG, "domainWhiteListStr is null or empty");
            return new ArrayList<>();
        }
        // Returns the fixed-size list from Arrays.asList, so add or remove throw
        // UnsupportedOperationException. split drops trailing empty entries and keeps inner ones
        // untrimmed: "a;b;" gives [a, b], "a;;b" gives [a, , b].
        return Arrays.asList(domainWhiteListStr.split(SEPARATOR));
    }

    /**
     * Parse package name whiteList
     *
     * @param pkgWhiteListStr Package names white list string, separated by ";"
     * @return Package names array list
     */
    public static List<String> parsePkgWhiteList(@Nullable String pkgWhiteListStr) {
        if (pkgWhiteListStr == null || StringUtils.isEmpty(pkgWhiteListStr)) {
            Logger.warnLog(TAG, "pkgWhiteListStr is null or empty");
            return new ArrayList<>();
        }
        // Same rules as parseDomainWhiteList.
        return Arrays.asList(pkgWhiteListStr.split(SEPARATOR));
    }
}
