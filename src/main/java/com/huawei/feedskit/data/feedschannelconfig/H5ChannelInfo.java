/*
 * Gson model of one H5 channel: its id, url, page type, optional jump config and the WebView kind
 * it loads in. isThirdWebView treats every WebView id except exactly "spa" as third-party,
 * including the default "others" and empty ids.
 */
package com.huawei.feedskit.data.feedschannelconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.ExternalNavigationJumpConfig;
import com.huawei.hicloud.base.utils.StringUtils;

@Deprecated
public class H5ChannelInfo {
    private static final String TAG = "H5ChannelInfo";

    /**
     * Default for webViewId, kept when the JSON has no webviewId key.
     */
    private static final String OTHERS_WEBVIEW = "others";

    public static final String SPA_WEBVIWE = "spa";

    @SerializedName("channelId")
    @Nullable
    private String channelId;

    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * 链接对应的页面类型
     */
    @SerializedName("pageType")
    @Nullable
    private String pageType;

    /**
     * 频道对应使用的webview类型，"spa"：单页应用
     */
    @SerializedName("webviewId")
    private String webViewId = OTHERS_WEBVIEW;

    @SerializedName("jumpConfig")
    @Nullable
    private ExternalNavigationJumpConfig jumpConfig;

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public ExternalNavigationJumpConfig getJumpConfig() {
        return jumpConfig;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public String getWebViewId() {
        return webViewId;
    }

    /**
     * 是否是第三方web-view（非单页web view）
     *
     * @return 是否第三方web-view
     */
    public boolean isThirdWebView() {
        // An empty id is third-party without reaching the comparison; otherwise only the exact
        // string "spa" makes this return false.
        return StringUtils.isEmpty(webViewId) || !StringUtils.equal(webViewId, SPA_WEBVIWE);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Any value other than "spa", including an empty one, makes isThirdWebView return true.
     */
    public void setWebViewId(String webViewId) {
        this.webViewId = webViewId;
    }
}
