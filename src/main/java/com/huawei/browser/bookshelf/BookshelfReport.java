/*
 * Static entry points for bookshelf analytics. Page show and hide send a fixed event id with a
 * null payload to EventReporter, while book clicks and exposures forward the feeds card to
 * UserBookshelfHelper.
 */
package com.huawei.browser.bookshelf;

import androidx.annotation.Nullable;

import com.huawei.browser.report.EventReporter;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.feedlist.bookshelf.UserBookshelfHelper;

/**
 * 我的书架页面上报管理类
 *
 */
public class BookshelfReport {
    /**
     * 打开书架页面
     */
    public static void reportBookshelfShow() {
        EventReporter.getInstance().reportEvent(695, null);
    }

    /**
     * 上报书籍点击事件
     *
     * @param feedsCard feeds card info
     */
    public static void reportBookClick(@Nullable FeedsCardInfo feedsCard) {
        // The card is forwarded unchecked and may be null, so any null handling belongs to the
        // helper.
        UserBookshelfHelper.bookClickReport(feedsCard);
    }

    /**
     * 上报书籍曝光事件
     *
     * @param feedsCard feeds card info
     */

    public static void reportBookExpose(@Nullable FeedsCardInfo feedsCard) {
        UserBookshelfHelper.bookExposeReport(feedsCard);
    }

    /**
     * 关闭书架页
     */
    public static void reportBookshelfHide() {
        EventReporter.getInstance().reportEvent(694, null);
    }
}
