/*
 * A ContextMenuController variant whose link and image menus offer opening in the browser instead
 * of opening in tabs or as an image. The save, copy, share, scan and block-ad entries still come
 * from the base helpers.
 */
package com.huawei.browser.contextmenu;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.ContextMenuParams;

import java.util.List;

public class WebappContextMenuController extends ContextMenuController {
    private static final String LOG_TAG = "WebappContextMenuController";

    public WebappContextMenuController(Activity activity,
        BaseWebViewWrapper webView,
        ContextMenuParams params, View parent, float topContentOffsetPx, boolean isOfflineReaderTab,
        @Nullable String currentUrl) {
        super(activity, webView, params, parent, topContentOffsetPx, isOfflineReaderTab,
            currentUrl);
    }

    /**
     * The open-in-browser entry is added only when the image URL differs from the page URL; it
     * carries the image URL.
     */
    private void addOpenImageInBrowserItem(Activity activity, ContextMenuParams params,
        List<ContextMenuItem> data, String imageUrl) {
        boolean isImageUrlEqualPageUrl = StringUtils.equal(params.getPageUrl(), imageUrl);
        if (!isImageUrlEqualPageUrl) {
            addItem(activity, data, R.string.contextmenu_open_in_browser,
                MenuActionCodes.OPEN_IN_BROWSER, imageUrl);
        }
    }

    /**
     * Replaces the base link entries: it adds no tab entries and does not check the offline reader
     * flag. For image links it adds save, then copy image and block ad, with no open-image or
     * cloud-save entry; other links get free copy.
     */
    @Override
    public void addAnchorPopupItem(BaseWebViewWrapper webView, Activity activity,
        ContextMenuParams params, List<ContextMenuItem> data) {
        addItem(activity, data, R.string.contextmenu_open_in_browser,
            MenuActionCodes.OPEN_IN_BROWSER, params.getLinkUrl());
        addItem(activity, data, R.string.contextmenu_copy_link_address,
            MenuActionCodes.COPY_LINK_ADDRESS, params.getLinkUrl());
        if (params.isIsImage()) {
            addItem(activity, data, R.string.contextmenu_save_image,
                MenuActionCodes.SAVE_IMAGE, params.getSrcUrl());
            addImageCopyAndBlockItems(webView, activity, params.getSrcUrl(), data);
        } else {
            addFreeCopyItem(activity, data, R.string.contextmenu_free_copy,
                MenuActionCodes.FREE_COPY);
        }
    }

    /**
     * Open in browser takes the place of open image; then the common image entries follow in the
     * base order, including the later scan entry.
     */
    @Override
    public void addImagePopupItemInternal(BaseWebViewWrapper webView, Activity activity,
        ContextMenuParams params, List<ContextMenuItem> data) {
        Logger.infoLog(LOG_TAG, "addImagePopupItemInternal");
        String imageUrl = params.getSrcUrl();
        addOpenImageInBrowserItem(activity, params, data, imageUrl);
        addImageCommonItems(webView, imageUrl, activity, data);
    }
}
