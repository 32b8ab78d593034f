/*
 * Narrows the base controller so a menu is offered only when the web view's current hit-test
 * result has type 5. Any other type, or no result at all, returns false and leaves an open popup
 * untouched.
 */
package com.huawei.feedskit.webview.internal.contextmenu;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebView.HitTestResult;

import java.util.List;

/**
 * WebView ContextMenuController Implement.
 */
public class SystemWebViewContextMenuController extends HwWebViewContextMenuController {
    private static final String TAG = "SystemWebViewContextMenuController";

    public SystemWebViewContextMenuController(@NonNull List<ContextMenuItem> itemList) {
        super(itemList);
    }

    @Override
    public boolean show(@NonNull WebView webView, ContextMenuParams contextMenuParams, Activity activity,
        View decorView, float titleBarHeight) {
        HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            Logger.e(TAG, "result is null");
            return false;
        }
        int type = result.getType();
        // Only this branch reaches the base show, which dismisses any previous popup and builds
        // the menu from the hit-test result, read again by the item handler.
        if (type == 5) {
            return super.show(webView, contextMenuParams, activity, decorView, titleBarHeight);
        }
        return false;
    }
}
