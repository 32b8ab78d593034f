/*
 * Opens a page link in the current tab as a news-feed detail page built from the link's open
 * style, and reports type code "0". When the open style or its URL is missing, it falls back to
 * the next handler.
 */
package com.huawei.browser.pagelink;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.data.model.LpOpenStyle;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * NewsFeedH5PageLinkHandler
 * 页面链接跳转 - H5页面能力
 *
 */
public class NewsFeedH5PageLinkHandler extends NewsFeedBasePageLinkHandler {
    private static final String logTag = "NewsFeedH5PageLinkHandler";

    public NewsFeedH5PageLinkHandler(@NonNull NewsFeedPageLinkContext context,
                                     @NonNull NewsFeedPageLinkParams params) {
        super(context, params);
    }

    @Nullable
    private String buildNewsFeedDetailUrl() {
        LpOpenStyle lpOpenStyle = params.getPageLink().getLpOpenStyle();
        if (lpOpenStyle == null) {
            Logger.i(logTag, "lpOpenStyle is null");
            return null;
        }
        String detailUrl = lpOpenStyle.getOpenUrl();
        if (StringUtils.isEmpty(detailUrl)) {
            Logger.i(logTag, "openUrl is empty");
            return null;
        }
        String pageType = PageTypeManager.transPageStyleFromSkeletonType(lpOpenStyle.getSkeletonType());
        // The URL is encoded here and appendQueryParameter encodes it again, so a "/" in it
        // becomes %2F and then %252F in the built string.
        String encodedUrl = Uri.encode(detailUrl);
        Uri.Builder builder = new Uri.Builder()
            .scheme("hwwebview")
            .authority("newtab")
            .path("newsfeed/detail")
            .appendQueryParameter("url", encodedUrl);
        if (!StringUtils.isEmpty(pageType)) {
            builder.appendQueryParameter("pageType", pageType);
        }
        return builder.build().toString();
    }

    private void openNewsFeedDetail(String url) {
        context.getTab().loadUrl(url);
        context.notifySuccess("0");
    }

    @Override
    public void handle() {
        String newsFeedDetailUrl = buildNewsFeedDetailUrl();
        if (StringUtils.isEmpty(newsFeedDetailUrl)) {
            Logger.i(logTag, "newsFeedDetailUrl is empty");
            super.handle();
            return;
        }
        // The tab is loaded on the UI thread; the success report follows right after the load
        // call.
        ThreadUtils.runOnUiThread(() -> openNewsFeedDetail(newsFeedDetailUrl));
    }
}
