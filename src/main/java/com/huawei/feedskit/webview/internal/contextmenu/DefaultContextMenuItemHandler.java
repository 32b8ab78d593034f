/*
 * Filters a fixed item list down to the entries whose hit type matches the web view's current
 * hit-test result, and later routes a clicked action code back to one of those entries. The
 * filtered list is a single reused field, so handleItem can only find items from the most recent
 * getPopupListData call.
 */
package com.huawei.feedskit.webview.internal.contextmenu;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebView.HitTestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * ContextMenuItemHandler to handle and deliver the menu data and the listener.
 */
public class DefaultContextMenuItemHandler implements ContextMenuItemHandler{
    private static final String TAG = "DefaultContextMenuItemHandler";
    @NonNull
    private final List<ContextMenuItem> mItemList;
    /**
     * Cleared and refilled on each getPopupListData call and returned directly, so a caller
     * holding the returned list sees it change on the next call.
     */
    private List<ContextMenuItem> mPopupListData = new ArrayList<>();

    public DefaultContextMenuItemHandler(@NonNull List<ContextMenuItem> itemList) {
        mItemList = itemList;
    }

    @Nullable
    private ContextMenuItem getItemByActionCode(int actionCode) {
        Logger.i(TAG, "getItemByActionCode");
        // Searches only the last built menu, not the full item list. The first item with a
        // matching code wins, and no match, such as code 0, returns null, so handleItem does
        // nothing.
        for (ContextMenuItem item : mPopupListData) {
            if (item.getActionCode() == actionCode) {
                return item;
            }
        }
        Logger.w(TAG, "mPopupListData dose not contain the actionCode");
        return null;
    }

    @Override
    public List<ContextMenuItem> getPopupListData(@NonNull WebView webView, @NonNull ContextMenuParams params) {
        mPopupListData.clear();
        HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            Logger.i(TAG, "result is null");
            return mPopupListData;
        }

        int hitType = result.getType();
        String extra = result.getExtra();
        Logger.i(TAG, "getPopupListData hitType: " + hitType);
        // A hit type of 0 or a null extra yields no menu. The web view extension is asked to
        // select and copy instead, and an empty list is returned either way.
        if (hitType == 0 || extra == null) {
            IHiSurfWebViewExtension viewExtension = webView.getHiSurfWebViewExtension();
            if (viewExtension == null) {
                Logger.i(TAG, "viewExtension is null");
                return mPopupListData;
            } else {
                viewExtension.selectAndCopy();
            }
        } else {
            getPopupListDataByHitType(result, params);
        }
        return mPopupListData;
    }

    /**
     * getPopupListData by HitType
     */
    public void getPopupListDataByHitType(@NonNull HitTestResult result, @NonNull ContextMenuParams params) {
        int hitType = result.getType();
        // Keeps mItemList order. Each matching item is stamped with this result and these params,
        // overwriting what it held from any earlier menu.
        for (ContextMenuItem menuItem : mItemList) {
            if (menuItem.getHitType() == hitType) {
                menuItem.initHitTestResult(result);
                menuItem.initParams(params);
                mPopupListData.add(menuItem);
            }
        }
    }

    @Override
    public void handleItem(@NonNull WebView webView, Context context, int actionCode) {
        Optional.ofNullable(getItemByActionCode(actionCode))
            .ifPresent(item -> item.onClick(webView, context));
    }
}
