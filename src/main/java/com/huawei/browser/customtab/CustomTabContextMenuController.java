/*
 * Builds the long-press context menu shown for links inside a custom tab, replacing the base
 * controller's anchor items and ad-block item. The constructor hands every argument except the
 * last to the base controller. That last flag is kept for addBlockAdItem, which uses it to decide
 * whether the base block-ad item appears.
 */
package com.huawei.browser.customtab;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.contextmenu.ContextMenuController;
import com.huawei.browser.contextmenu.ContextMenuItem;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hisurf.webview.ContextMenuParams;

import java.util.List;

/**
 * custom tab上下文菜单
 */
public class CustomTabContextMenuController extends ContextMenuController {
    private static final String TAG = "CustomTabContextMenuController";
    /**
     * Set once from the constructor's last argument. When true, addBlockAdItem adds nothing.
     */
    private boolean adFilterEnabled = false;

    public CustomTabContextMenuController(Activity activity, BaseWebViewWrapper webView, ContextMenuParams params,
            View parent, float topContentOffsetPx, boolean isOfflineReaderTab, @Nullable String currentUrl,
            boolean cctAdFilterEnable) {
        super(activity, webView, params, parent, topContentOffsetPx, isOfflineReaderTab, currentUrl);
        adFilterEnabled = cctAdFilterEnable;
    }

    @Override
    public void addAnchorPopupItem(BaseWebViewWrapper webview, Activity activity, ContextMenuParams contextMenuParams,
            List<ContextMenuItem> items) {
        // With no activity, no item can be added, so the list is returned unchanged.
        if (activity == null) {
            return;
        }
        // The open-in-browser item appears only after the setup wizard has completed. Image links
        // and plain links share its label and link URL but get different item ids.
        if (OobeUtil.isSetupWizardCompleted(activity.getApplicationContext())) {
            if (contextMenuParams.isIsImage()) {
                addItem(activity, items, R.string.contextmenu_open_in_browser, 66846745,
                        contextMenuParams.getLinkUrl());
            } else {
                addItem(activity, items, R.string.contextmenu_open_in_browser, 66846744,
                        contextMenuParams.getLinkUrl());
            }
        }
        addItem(activity, items, R.string.contextmenu_copy_link_address, 66846730,
                contextMenuParams.getLinkUrl());
        // For image links, the open and save items act on the image source URL, not the link URL.
        // Non-image links get a free-copy item instead.
        if (contextMenuParams.isIsImage()) {
            addItem(activity, items, R.string.contextmenu_open_image, 66846726,
                    contextMenuParams.getSrcUrl());
            addItem(activity, items, R.string.contextmenu_save_image, 66846725,
                    contextMenuParams.getSrcUrl());
            addImageCopyAndBlockItems(webview, activity, contextMenuParams.getSrcUrl(), items);
        } else {
            addFreeCopyItem(activity, items, R.string.contextmenu_free_copy, 66846729);
        }
    }

    @Override
    public void addBlockAdItem(Activity activity, List<ContextMenuItem> items) {
        // When the flag is true, only a log line is written and the base item is skipped.
        // Otherwise the base controller decides what to add.
        if (adFilterEnabled) {
            Logger.infoLog(TAG, "AdFilter is not enable, don't show manually block ad item");
        } else {
            super.addBlockAdItem(activity, items);
        }
    }
}
