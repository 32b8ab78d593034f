package com.huawei.browser.viewmodel.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.model.SiteLinks;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;

/**
 * Top navigation edit callbacks. addTopNavigation returns its outcome as a Promise of Boolean,
 * while addTopNavigationFromBookmark reports through a required callback instead. Both accept a
 * null parent view but need non-null site links or a non-null bookmark record. isPinToTop accepts
 * a null URL. checkHasOperated returns whether any operation has been made.
 */
public interface TopNavigationEditDelegate {
    /**
     * Is pin to top.
     *
     * @param url String
     * @return true or false
     */
    boolean isPinToTop(@Nullable String url);

    /**
     * Add top navigation.
     *
     * @param parent View
     * @param url String
     * @param siteLinks SiteLinks
     * @param origin String
     * @param top int
     * @param isSyncEvent boolean
     * @return Promise
     */
    Promise<Boolean> addTopNavigation(@Nullable View parent, @Nullable String url,
        @NonNull SiteLinks siteLinks, @Nullable String origin, int top, boolean isSyncEvent);

    /**
     * add site from bookmark.
     *
     * @param parent View
     * @param bookmarkRecord BookmarkNewItemRecord
     * @param callback Action1
     */
    void addTopNavigationFromBookmark(@Nullable View parent,
        @NonNull BookmarkNewItemRecord bookmarkRecord, @NonNull Action1<Boolean> callback);

    /**
     * check the confirm button for add confirm.
     *
     * @return if has operated
     */
    boolean checkHasOperated();

    /**
     * cancel the add action.
     */
    void cancelEditAction();

    /**
     * confirm the add action.
     */
    void confirmEditAction();
}
