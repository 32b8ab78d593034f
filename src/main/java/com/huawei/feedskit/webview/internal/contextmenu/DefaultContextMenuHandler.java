/*
 * Wires a context menu into an ExWebView. It picks a controller type, gives that controller a
 * fixed item list, and registers a chrome-client extension that forwards show and clear callbacks
 * to it. The two inner item classes read their titles through the stored context when they are
 * created. On click, one asks the web view extension to select and copy, and the other puts the
 * current link URL on the clipboard. A configuration change dismisses any open menu.
 */
package com.huawei.feedskit.webview.internal.contextmenu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.feedskit.utils.ClipboardUtil;
import com.huawei.feedskit.webview.ExWebView;
import com.huawei.feedskit.webview.R;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Default ContextMenu handler.
 */
public class DefaultContextMenuHandler extends WebChromeClientExtension {
    private static final String TAG = "DefaultContextMenuHandler";
    private final Context mContext;

    public DefaultContextMenuHandler(@NonNull Context context, @NonNull ExWebView exWebView, boolean hasSystemWebView) {
        // Must be assigned before createContextMenuItemList runs, because the item constructors
        // read mContext for their titles.
        mContext = context;

        // create contextMenu controller
        HwWebViewContextMenuController controller;
        // With a system web view the subclass controller is used, which shows a menu only for hit
        // type 5 and otherwise returns false from the show callback.
        if (hasSystemWebView) {
            controller = new SystemWebViewContextMenuController(createContextMenuItemList());
        } else {
            controller = new HwWebViewContextMenuController(createContextMenuItemList());
        }

        // The anonymous extension and the configuration lambda both capture this controller, so
        // they act on the same popup. The controller's show result is returned as the callback
        // result.
        exWebView.addWebChromeClientExtension(new WebChromeClientExtension() {
            @Override
            public void onClearContextMenu(final WebView webView) {
                controller.dismiss();
            }

            @Override
            public boolean onShowContextMenu(final WebView webView, final ContextMenuParams contextMenuParams,
                final Activity activity, final View herderView, final float titleBarHeight) {
                return controller.show(webView, contextMenuParams, activity, herderView, titleBarHeight);
            }
        });
        exWebView.onConfigurationChanged(newConfig -> controller.dismiss());
    }

    /**
     * Create SelectDotItem & CopyLinkItem into menulist
     */
    private List<ContextMenuItem> createContextMenuItemList() {
        // Builds four items keyed by hit type. Types 2 and 4 get one select-and-copy item each,
        // and type 3 gets a copy-link item followed by a select-and-copy item. That list order is
        // also the order the entries appear in the menu.
        List<ContextMenuItem> contextItemList = new ArrayList<>();
        ContextMenuItem selectDotItem = new SelectDotItem(2);
        ContextMenuItem selectTextDotItem = new SelectDotItem(4);
        ContextMenuItem copyTextDotItem = new CopyLinkItem(3);
        ContextMenuItem copyLinkItem = new SelectDotItem(3);
        contextItemList.add(selectDotItem);
        contextItemList.add(selectTextDotItem);
        contextItemList.add(copyTextDotItem);
        contextItemList.add(copyLinkItem);
        return contextItemList;
    }

    /**
     * ContextMenu SelectItem, selects and copies the text
     */
    private class SelectDotItem extends ContextMenuItem {
        public SelectDotItem(int hitType) {
            this(hitType, ActionCode.SELECT_DOT, ResUtils
                .getString(mContext, R.string.feedskit_contextmenu_free_copy));
        }

        public SelectDotItem(int hitType, int actionCode, String title) {
            super(hitType, actionCode, title);
        }

        @Override
        public void onClick(@NonNull WebView webView, Context context) {
            // The extension can be absent, in which case the click only logs an error.
            IHiSurfWebViewExtension viewExtension = webView.getHiSurfWebViewExtension();
            if (viewExtension == null) {
                Logger.e(TAG, "Exception on WebViewExtension");
            } else {
                viewExtension.selectAndCopy();
            }
        }
    }

    /**
     * ContextMenu CopyLinkItem, copies the link address to the clipboard
     */
    private class CopyLinkItem extends ContextMenuItem {
        public CopyLinkItem(int hitType) {
            this(hitType, ActionCode.COPY_LINK, ResUtils
                .getString(mContext, R.string.feedskit_contextmenu_copy_link_address));
        }

        public CopyLinkItem(int hitType, int actionCode, String title) {
            super(hitType, actionCode, title);
        }

        @Override
        public void onClick(@NonNull WebView webView, Context context) {
            // These are the params attached by initParams when this menu was built. A missing
            // params object or an empty link URL ends the click with no clipboard change.
            ContextMenuParams params = getParams();
            if (params == null || StringUtils.isEmpty(params.getLinkUrl())) {
                Logger.e(TAG,"copy link, extra or clipboard is null!");
                return;
            }

            // The toast appears only when the clipboard write reports success.
            if (ClipboardUtil.saveToClipboardNoException(context, "COPY_LINK", params.getLinkUrl())) {
                ToastUtils.toastShortMsg(context, R.string.feedskit_copy_link_text_hint);
            }
        }
    }
}
