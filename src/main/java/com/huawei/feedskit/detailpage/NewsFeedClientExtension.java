/*
 * Handles the text-selection action bar (copy, search, share) and the long-press context menu of a
 * HiSurf WebView by extending the WebChromeClientExtension callbacks. Each action-bar callback
 * first reports a numbered event through NewsCylaVel and then acts. onShowContextMenu builds a
 * fresh ContextMenuController on each call and keeps it in mMenuCtrl, which dismissPopupMenu and
 * the two reset methods then act on. onClearContextMenu dismisses that menu before it delegates to
 * the superclass. The ad-page flag from setIsAdPage is read only when text is shared.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.contextmenu.ContextMenuController;
import com.huawei.feedskit.detailpage.contextmenu.SelectItemController;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareType;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

import java.util.Collections;
import java.util.List;

public class NewsFeedClientExtension extends WebChromeClientExtension {
    private static final String TAG = "NewsFeedClientExtension";
    /**
     * Holds the Activity passed to the constructor; copy and search fall back to the superclass
     * behaviour when it is null.
     */
    private Context mActivity;

    /**
     * Most recently created context menu; it stays null until onShowContextMenu first builds one,
     * and each later call replaces it.
     */
    @Nullable
    private ContextMenuController mMenuCtrl;
    private ShareMenuController mShareMenuController;
    private boolean mIsAdPage;

    public NewsFeedClientExtension(Activity activity, ShareMenuController shareMenuController) {
        mActivity = activity;
        mShareMenuController = shareMenuController;
    }

    /**
     * Null-safe check used to skip the custom context menu when the press lands on an image while
     * text selection is active.
     */
    private boolean isHitImageInSelectAndCopyState(@Nullable ContextMenuParams data) {
        return (data != null) && data.isHitImageInSelectAndCopyState();
    }

    /**
     * Clears the context menu for the specified WebView; does nothing for a null WebView.
     *
     * @param webView the WebView for which the context menu is cleared.
     */
    public void clearWebViewContextMenu(WebView webView) {
        if (webView == null) {
            return;
        }
        // Unlike onClearContextMenu, this calls the superclass directly, so a popup held in
        // mMenuCtrl is not dismissed.
        super.onClearContextMenu(webView);
    }

    @Override
    public boolean onActionItemClickCopy(WebView webView, String text) {
        NewsCylaVel.instance().doReport(234, null);
        if (mActivity == null) {
            Logger.e(TAG, "mContext is null");
            return super.onActionItemClickCopy(webView, text);
        }
        // With a context available, this shows a "copied" toast and returns false; the superclass
        // result is used only when there is no context.
        ToastUtils.toastShortMsg(mActivity, R.string.feedskit_text_has_copy);
        return false;
    }

    @Override
    public boolean onActionItemClickSearch(WebView webView, String text) {
        NewsCylaVel.instance().doReport(236, null);
        // Builds a web-search intent that carries the selected text as its query and is flagged as
        // a new search.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.EXTRA_NEW_SEARCH, true);
        intent.putExtra(SearchManager.QUERY, text);

        if (mActivity == null) {
            Logger.e(TAG, "mContext or mActivity is null");
            return super.onActionItemClickSearch(webView, text);
        }
        PackageManager pm = mActivity.getPackageManager();
        // Starts empty, so a RuntimeException from the package manager just leaves the intent
        // without a fixed package.
        List<ResolveInfo> activities = Collections.emptyList();
        try {
            activities = pm.queryIntentActivities(intent,
                    PackageManager.MATCH_ALL);
        } catch (RuntimeException e) {
            Logger.e(TAG, "queryIntentActivities RuntimeException");
        }
        String packageName = ContextUtils.getApplicationContext().getPackageName();
        // If this app has an activity for the search intent, the intent is pinned to this package;
        // otherwise any matching app may handle it.
        for (ResolveInfo info : activities) {
            if (packageName.equals(info.activityInfo.packageName)) {
                SafeIntentUtils.safeSetPackage(intent, packageName);
                break;
            }
        }
        // Both launch failures are only logged, so the method still returns true.
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "web search target activity not found ");
        } catch (Exception e) {
            Logger.e(TAG, "start activity failed." + e.getMessage());
        }
        return true;
    }

    @Override
    public boolean onActionItemClickShare(WebView webView, String text) {
        NewsCylaVel.instance().doReport(235, null);
        ShareEntity shareEntity = new ShareEntity(ShareType.TEXT);
        shareEntity.setText(text);
        shareEntity.setInNightMode(NightModeManager.isNightMode());
        // On ad pages the share entity gets page type 1, and the same flag is also passed to the
        // share menu.
        if (mIsAdPage) {
            shareEntity.setSharePageType(1);
        }
        if (mShareMenuController != null) {
            mShareMenuController.showShareMenu(shareEntity, mIsAdPage);
        }
        // The selection is cleared after the share menu is requested, so the selected text no
        // longer stays highlighted.
        if (webView != null && webView.getHiSurfWebViewExtension() != null) {
            webView.getHiSurfWebViewExtension().clearSelection();
        }
        return true;
    }

    @Override
    public void onClearContextMenu(WebView webView) {
        // Dismissing first keeps the custom popup from outliving the WebView's cleared context
        // menu.
        dismissPopupMenu();
        super.onClearContextMenu(webView);
    }

    @Override
    public boolean onShowContextMenu(WebView webView, ContextMenuParams data, Activity activity, View anchor,
                                     float yOffset) {
        // Returning false skips the custom menu entirely for this press.
        if (isHitImageInSelectAndCopyState(data)) {
            Logger.i(TAG, "onShowContextMenu, hit image in select and copy state");
            return false;
        }

        // A new controller is built for each press; any previous controller is replaced here
        // without being dismissed.
        mMenuCtrl = new ContextMenuController(activity, webView, data, anchor, yOffset);
        // The listeners forward to onDismiss and onShow, which do nothing in this class and can be
        // overridden.
        mMenuCtrl.setOnDismissListener(menu -> onDismiss(webView));
        mMenuCtrl.setOnShowListener(menu -> onShow(webView));
        mMenuCtrl.setEnableImageSaveCloudEntry(NewsFeedUiSDK.getNewsFeedUiSDK().isEnableImageSaveCloudDiskEntry());
        String secondaryDir = NewsFeedUiSDK.getNewsFeedUiSDK().getSecondaryDir();
        // Menu items are handled by SelectItemController; image saving goes through
        // DownloadManagerWrapper using the SDK's secondary directory.
        mMenuCtrl.setOnItemSelectListener(
                new SelectItemController(UiUtils.isSystemWebView(),
                        secondaryDir, (imageUrl, imageBytes, ctx) ->
                        DownloadManagerWrapper.getInstance().saveImage(imageUrl, imageBytes, ctx)));
        mMenuCtrl.show();
        return true;
    }

    public void onDismiss(WebView webView) {
    }

    public void onShow(WebView webView) {
    }

    public void dismissPopupMenu() {
        if (mMenuCtrl != null) {
            mMenuCtrl.dismissPopupMenu();
        }
    }

    /**
     * After this, dismissing the current menu no longer reaches onDismiss; with no menu yet it
     * does nothing.
     */
    public void resetOnDismissListener() {
        if (mMenuCtrl != null) {
            mMenuCtrl.setOnDismissListener(null);
        }
    }

    public void resetOnShowListener() {
        if (mMenuCtrl != null) {
            mMenuCtrl.setOnShowListener(null);
        }
    }

    /**
     * Read at share time, so it must be set before onActionItemClickShare to take effect.
     */
    public void setIsAdPage(boolean isAdPage) {
        mIsAdPage = isAdPage;
    }

}
