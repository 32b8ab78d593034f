/*
 * Reports how the browser was launched from an Intent, choosing one of two metrics records by
 * start type and filling it from the Intent's URL. The static reportLaunch reads the URL once. It
 * then sends either a domain-and-URL record for a shortcut launch or a package, domain and URL
 * record for a URL launch, through the shared EventReporter. The two nested records only lay out
 * their fields as string maps. The URL sent is the value UrlChannelHelper.getAnonymousUrl gives,
 * not the raw one.
 */
package com.huawei.browser.report.model;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.browser.IntentHandler;
import com.huawei.browser.omnibox.UrlChannelHelper;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.util.LinkedHashMap;

public class IntentLaunchEvents {
    public static void reportLaunch(Intent intent) {
        String url = IntentHandler.getUrlFromIntent(intent);
        // The shortcut test runs first, so the URL start type is only checked when the start type
        // is not the shortcut one. When neither matches, nothing is reported.
        if (StringUtils.equals(MetricsDataModel.EStartType.SHORTCUT.startType, StartTypeUtils.getStartType())) { // 桌面快捷方式触发
            EventReporter.getInstance()
                    .reportEvent(687,
                            new DomainUrlEvent(UriUtils.getHost(url),
                                    UrlChannelHelper.getAnonymousUrl(url)));
        } else if (StartTypeUtils.isUrlStartType()) { // URL协议触发
            // Only this branch reads the calling package name from the Intent.
            String pkgName = IntentHandler.getPkgNameFromIntent(intent);
            EventReporter.getInstance()
                    .reportEvent(686,
                            new PackageDomainUrlEvent(pkgName,
                                    UriUtils.getHost(url),
                                    UrlChannelHelper.getAnonymousUrl(url)));
        }
    }

    public static class DomainUrlEvent implements MetricsData {
        @Nullable
        private final String domain;
        private final String url;

        public DomainUrlEvent(@Nullable String host, String anonymousUrl) {
            domain = host;
            url = anonymousUrl;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            putNonNullToMap(map, "domain", domain);
            putNonNullToMap(map, "url", url);
            return map;
        }
    }

    public static class PackageDomainUrlEvent implements MetricsData {
        private final String packageName;
        @Nullable
        private final String domain;
        private final String url;

        public PackageDomainUrlEvent(String pkgName, @Nullable String host, String anonymousUrl) {
            packageName = pkgName;
            domain = host;
            url = anonymousUrl;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            putNonNullToMap(map, "pkgName", packageName);
            putNonNullToMap(map, "domain", domain);
            putNonNullToMap(map, "url", url);
            return map;
        }
    }
}
