package com.huawei.browser.viewmodel.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.model.SceneInfo;
import com.huawei.browser.model.SearchSourceType;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.webview.SearchRequest;

/**
 * Home page callbacks. Every load and scan call accepts a null URL, and the one-argument onLoadUrl
 * carries no search request. createNewTab needs a non-null builder but may return null, so callers
 * must check the tab before use. onSearch requires a source type, while sceneInfo may be null.
 */
public interface HomePageListener {
    /**
     *Load Url Command
     *
     * @param url url
     * @param searchRequest searchRequest
     */
    void onLoadUrl(@Nullable String url, @Nullable SearchRequest searchRequest);

    /**
     * Load Url
     *
     * @param url url
     */
    void onLoadUrl(@Nullable String url);

    /**
     * ScanBarCode
     *
     * @param url url
     */
    void onScanBarCode(@Nullable String url);

    /**
     * CreateNewTab
     *
     * @param builder builder
     * @return Tab
     */
    @Nullable
    Tab createNewTab(@NonNull TabBuilder builder);

    /**
     * Search Command
     *
     * @param enterFromVoice enterFromVoice
     * @param fromRecommend fromRecommend
     * @param sourceType sourceType
     * @param sceneInfo sceneInfo
     */
    void onSearch(boolean enterFromVoice, boolean fromRecommend, @NonNull SearchSourceType sourceType,
                  @Nullable SceneInfo sceneInfo);
}
