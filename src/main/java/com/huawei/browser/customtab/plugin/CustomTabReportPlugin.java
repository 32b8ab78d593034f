package com.huawei.browser.customtab.plugin;

import androidx.annotation.Nullable;

import com.huawei.feedskit.report.plugins.ReportPlugin;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * This class represents a plugin to report data with custom tab event id.
 */
public class CustomTabReportPlugin extends ReportPlugin {
    @Nullable
    private final String packageName;

    /**
     * Plugin to report data with add package name.
     *
     * @param packageName The name of package.
     */
    public CustomTabReportPlugin(@Nullable String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String addPrefixToEventId(String eventId) {
        StringBuilder result = new StringBuilder("CCT_");
        if (!StringUtils.isEmpty(packageName)) {
            result.append(packageName).append("_");
        }
        result.append(eventId);
        return result.toString();
    }
}
