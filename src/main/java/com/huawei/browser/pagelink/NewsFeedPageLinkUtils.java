/*
 * Turns a list of page links into a fallback chain. Each link becomes a handler chosen by its
 * type, and the handlers are appended behind an empty head in list order before the chain is
 * started. The first handler that succeeds ends the walk, and each failure passes control on to
 * the next.
 */
package com.huawei.browser.pagelink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.List;

/**
 * NewsFeedPageLinkUtils
 * NewsFeed-处理PageLink跳转工具类
 *
 */
public class NewsFeedPageLinkUtils {
    private static final String logTag = "NewsFeedPageLinkUtils";

    private NewsFeedPageLinkUtils() {}

    /**
     * Maps type "0" to the H5 detail handler, "1" to a web page, "2" to a quick app and "3" to an
     * app. Null links, null types and any other type yield null, which append skips.
     */
    @Nullable
    private static PageLinkHandler createHandler(@NonNull NewsFeedPageLinkContext context,
                                                 @Nullable PageLink pageLink) {
        if (pageLink == null) {
            Logger.d(logTag, "pageLink is null");
            return null;
        }
        String type = pageLink.getType();
        if (type == null) {
            Logger.d(logTag, "type is null");
            return null;
        }
        PageLinkHandler handler;
        NewsFeedPageLinkParams params = new NewsFeedPageLinkParams(pageLink);
        switch (type) {
            case "0":
                handler = new NewsFeedH5PageLinkHandler(context, params);
                break;
            case "1":
                handler = new NewsFeedWebPageLinkHandler(context, params);
                break;
            case "2":
                handler = new NewsFeedFastAppPageLinkHandler(context, params);
                break;
            case "3":
                handler = new NewsFeedAppPageLinkHandler(context, params);
                break;
            default:
                handler = null;
                break;
        }
        return handler;
    }

    /**
     * 跳转链路列表
     *
     * @param context 用来处理context
     * @param pageLinkList 用来处理跳转列表
     */
    public static void handlePageLinks(@NonNull NewsFeedPageLinkContext context,
                                       @Nullable List<PageLink> pageLinkList) {
        if (pageLinkList == null || ListUtil.isEmpty(pageLinkList)) {
            Logger.i(logTag, "pageLinkList is empty");
            return;
        }
        // The head carries an empty PageLink and only forwards, so handling starts at the first
        // real handler. For links typed "2", "9" and "1", the chain is head, quick app, web, with
        // the unknown type dropped.
        NewsFeedBasePageLinkHandler handler = new NewsFeedBasePageLinkHandler(context,
                new NewsFeedPageLinkParams(new PageLink()));
        for (PageLink pageLink : pageLinkList) {
            handler.append(createHandler(context, pageLink));
        }
        // Returns once the first handler has started its work. Some handlers finish on the UI
        // thread or in a listener callback, so the outcome arrives later through the context's
        // callback.
        handler.handle();
    }
}
