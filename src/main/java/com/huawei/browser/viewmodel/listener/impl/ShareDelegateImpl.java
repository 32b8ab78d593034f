/*
 * Turns share actions into ShareParams for MainViewModel.share. Text and image shares wrap the
 * given value in a ShareEntity of the matching type. Search-URL and web-URL shares build a
 * WebPageShareEntity from the current tab through shareCurrentTab, and they send their report
 * event only when that returns true.
 */
package com.huawei.browser.viewmodel.listener.impl;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.share.ShareMenuController;
import com.huawei.browser.share.ShareParams;
import com.huawei.browser.share.WebPageShareEntity;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.CaptureUtil;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.listener.ShareDelegate;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareType;

/**
 * The type Share delegate impl.
 *
 */
public final class ShareDelegateImpl implements ShareDelegate {
    private static final String TAG = "DefaultShareDelegateImpl";

    private final MainViewModel viewModel;

    /**
     * Instantiates a new Share delegate impl.
     *
     * @param viewModel the view model
     */
    public ShareDelegateImpl(@NonNull MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onActionItemShareClick(String text) {
        Logger.info(TAG, "onActionItemShareClick");
        // Before a text share, the current tab's WebView data is cleared if there is a current
        // tab; with none, the text is still shared.
        Tab curTab = viewModel.getTabManager().getCurrentTab();
        if (curTab != null) {
            curTab.clearWebViewData();
        }
        ShareEntity shareEntity = new ShareEntity(ShareType.TEXT);
        shareEntity.setText(text);
        viewModel.share(new ShareParams(shareEntity));
    }

    @Override
    public void onImageShareClick(Uri uri) {
        Logger.info(TAG, "onImageShareClick");
        ShareEntity shareEntity = new ShareEntity(ShareType.IMAGE);
        shareEntity.setImageUri(uri);
        viewModel.share(new ShareParams(shareEntity));
        // The image-share event is sent after the share request.
        EventReporter.getInstance().reportEvent(420, null);
    }

    @Override
    public void onSearchUrlShareClick() {
        Logger.info(TAG, "onSearchUrlShareClick");
        // Runs before shareCurrentTab reads the current tab.
        viewModel.backToCurrentTab();
        if (!shareCurrentTab()) {
            return;
        }

        // The event depends on isNotificationPushAllowed: true reports 10024 with a "share" action
        // metric, and false reports 464.
        boolean isInChina = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        Logger.info(TAG, "isInChina " + isInChina);
        if (isInChina) {
            EventReporter.getInstance().reportEvent(10024,
                    new ReportMetrics.ActionMetrics("share"));
        } else {
            EventReporter.getInstance().reportEvent(464, null);
        }
    }

    @Override
    public void onWebUrlShareClick() {
        Logger.info(TAG, "onWebUrlShareClick");
        if (!shareCurrentTab()) {
            return;
        }

        EventReporter.getInstance().reportEvent(133, null);
    }

    /**
     * Returns false only when there is no current tab, and then shares nothing. Null title and URL
     * become empty strings. The bitmap is captured from the tab's WebView at its top content
     * offset. The night-mode and incognito flags are taken at share time.
     */
    private boolean shareCurrentTab() {
        Logger.info(TAG, "setShareEntity");
        Tab tab = viewModel.getCurrentTab();
        if (tab == null) {
            Logger.error(TAG, "tab shared is null");
            return false;
        }
        WebPageShareEntity shareEntity = new WebPageShareEntity();
        // Set share entity
        shareEntity.setTitle(UrlUtils.nullToEmpty(tab.getTitle()));
        shareEntity.setUrl(UrlUtils.nullToEmpty(tab.getCurrentUrlOrOfflineUrl()));
        shareEntity.setBitmap(CaptureUtil.captureWebViewBitmap(tab.getWebViewWrapper().getWebView(),
                tab.getTopContentOffsetY()));
        shareEntity.setImageUrl(ShareMenuController.getShareImageUrl(tab));

        shareEntity.setInNightMode(NightModeUtils.isNightModeEnabled());
        shareEntity.setIncognito(viewModel.isIncognitoMode());
        viewModel.share(new ShareParams(shareEntity));
        return true;
    }
}
