/*
 * Contract for query analysis: a hook when a tab finishes loading a possibly null URL, and access
 * to the search content analysis delegate.
 */
package com.huawei.browser.queryanalysis;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.tab.Tab;
import com.huawei.feedskit.plugins.WebAnalyticsPlugin;

public interface QueryAnalysisDelegate {
    void onPageFinished(@NonNull Tab tab, @Nullable String url);
    WebAnalyticsPlugin.SearchContentAnalysisDelegate getSearchContentAnalysisDelegate();
}
