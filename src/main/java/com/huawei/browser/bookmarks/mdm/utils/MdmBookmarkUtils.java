/*
 * Converts MDM bookmark records into list models and applies the size limits for them.
 * toBookmarkItems gives each model an item type based on its position in the list, truncateName
 * cuts names to MAX_NAME_LENGTH characters, and isMdmLuid recognizes a luid by an embedded marker.
 */
package com.huawei.browser.bookmarks.mdm.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.database.entities.MdmBookmark;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class MdmBookmarkUtils {
    public static final int MAX_BOOKMARK_COUNT = 200;

    public static final int MAX_NAME_LENGTH = 50;

    public static final int MAX_ITEM_DEPTH = 10;

    private static final String TAG = "MdmBookmarkUtils";

    private MdmBookmarkUtils() {

    }

    /**
     * Always returns a new list, which is empty for null or empty input. Null entries are dropped
     * before positions are counted, so each item type comes from the index among non-null entries.
     * For example, [a, null, b] gives two models at positions 0 and 1 of size 2.
     */
    @NonNull
    public static List<BaseBookmarkModel> toBookmarkItems(@Nullable List<MdmBookmark> mdmBookmarks) {
        List<BaseBookmarkModel> bookmarkItems = new ArrayList<>();
        if (mdmBookmarks == null || ListUtil.isEmpty(mdmBookmarks)) {
            Logger.infoLog(TAG, "mdmBookmarks is empty");
            return bookmarkItems;
        }

        List<MdmBookmark> validBookmarks = mdmBookmarks.stream()
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
        int size = validBookmarks.size();

        for (int i = 0; i < size; i++) {
            BaseBookmarkModel bookmarkItem = new BaseBookmarkModel(validBookmarks.get(i));
            bookmarkItem.setItemType(FakeCardViewUtil.getItemType(i, size));
            bookmarkItems.add(bookmarkItem);
        }

        return bookmarkItems;
    }

    @NonNull
    public static String truncateName(@Nullable String name) {
        return truncate(name, MAX_NAME_LENGTH);
    }

    @NonNull
    @VisibleForTesting
    static String truncate(@Nullable String targetStr, int count) {
        if (targetStr == null || StringUtils.isEmpty(targetStr) || count <= 0) {
            return "";
        }

        return targetStr.substring(0, Math.min(targetStr.length(), count));
    }

    /**
     * Null gives false; the marker may appear anywhere in the luid, not only at its start.
     */
    public static boolean isMdmLuid(@Nullable String luid) {
        return luid != null && luid.contains("MDMBOOKMARK");
    }
}
