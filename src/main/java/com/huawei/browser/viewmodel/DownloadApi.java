package com.huawei.browser.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.download.utils.DownloadStartInfoFactory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.main.interf.TabApi;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.DownloadCreateInfo;

import java.util.Iterator;

/**
 * DownloadApi
 *
 */
public class DownloadApi {
    private static final String TAG = "DownloadApi";

    private final MainViewModel viewModel;

    public DownloadApi(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private void checkCurrentUrlOnDownload(@NonNull Tab tab) {
        Logger.infoLog(TAG, "enter checkCurrentUrlOnDonwload");
        String originalUrl = tab.getOriginalUrl();
        // The snapshot title is updated only while the tab is still on its original URL.
        if (TextUtils.equals(tab.getUrl(), originalUrl)) {
            viewModel.get(TabApi.class).updateSnapshotTitle(tab, 0);
        }
    }

    private boolean isDownloadTab(@NonNull Tab tab) {
        return tab.getLaunchType() == 3;
    }

    private static void setTabUrl(Tab tab, String finalHomePageUrl) {
        tab.loadUrl(finalHomePageUrl);
    }

    protected boolean isUrlEmpty(@NonNull Tab currentTab) {
        return TextUtils.isEmpty(currentTab.getOriginalUrl());
    }

    /**
     * close the tab if it is a download out link tab
     *
     * @param tab download tab
     * @return true if the tab should be closed
     */
    public boolean closeDownloadTab(@Nullable Tab tab) {
        // Only tabs already queued in getTabsToBeClosed() are closed; this method leaves the queue
        // itself unchanged.
        if (tab != null && viewModel.getTabsToBeClosed().contains(tab)) {
            Logger.infoLog(TAG, "close download tab: " + tab.getId());
            viewModel.onTabRemoved(tab.getId());

            Tab cTab = viewModel.getCurrentTab();
            if (cTab != null) {
                viewModel.onTabSelected(cTab.getId());
                // The closed tab's pending info moves to whichever tab is current after removal.
                cTab.setPendingInfo(tab.getPendingInfo());
            }
            return true;
        }
        Logger.infoLog(TAG, "tab is null or should not be closed");
        return false;
    }

    /**
     * Closes all tabs queued to be closed.
     */
    public void closeTabsToBeClosed() {
        Iterator<Tab> tabIterator = viewModel.getTabsToBeClosed().iterator();
        while (tabIterator.hasNext()) {
            closeDownloadTab(tabIterator.next());
            // Removal goes through the iterator, since removing from a standard collection while
            // iterating it throws ConcurrentModificationException. Each tab is dequeued whether or
            // not it was closed.
            tabIterator.remove();
        }
    }

    /**
     * onDownloadStart.
     *
     */
    protected void notifyDownloadStart(@NonNull Tab tab, @NonNull DownloadStartInfo downloadStartInfo) {
        // The URLs and headers are logged only at debug level.
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "notifyDownloadStart url: " + downloadStartInfo.getUrl());
            Logger.debugLog(TAG, "notifyDownloadStart referrer: " + downloadStartInfo.getReferrer()
                    + ", suggestName: " + downloadStartInfo.getSuggestFileName()
                    + ", content disposition: " + downloadStartInfo.getContentDisposition()
                    + ", mimeType: " + downloadStartInfo.getMimeType());
        }
        downloadStartInfo.setTab(tab);
        // judge whether the tab is a temp tab for download
        boolean isDownloadTab = isDownloadTab(tab);
        boolean shouldCloseTab = viewModel.shouldCloseTabOnDownload(tab);
        Logger.infoLog(TAG, "notifyDownloadStart: " + isDownloadTab + " " + shouldCloseTab);
        // The tab is only queued here; closeTabsToBeClosed() or closeDownloadTab() closes it
        // later.
        if (shouldCloseTab) {
            downloadStartInfo.setDownloadTab(isDownloadTab);
            viewModel.getTabsToBeClosed().add(tab);
            viewModel.setDownloadStartInfo(downloadStartInfo);
        } else {
            viewModel.setDownloadStartInfo(downloadStartInfo);
            final String originalUrl = tab.getOriginalUrl();
            // Example: originalUrl "about:blank" gives toHomePage = true, so the tab is sent to
            // the home page instead of staying on the blank page.
            boolean toHomePage = UrlUtils.isHwNewTabOrHomepageUrl(originalUrl) || "about:blank".equals(originalUrl);
            if (viewModel.getWebPageListener() != null) {
                viewModel.getWebPageListener().onDownloadStart(tab, toHomePage);
            }
            if (toHomePage) {
                String homePageUrl = viewModel.getHomePageDelegate()
                        .map(HomePageDelegate::getCurrentHomePageUrl)
                        .orElse("");
                Logger.infoLog(TAG, "onDownloadStart, load home page homePageUrl");
                // Falls back to the default home page when there is no delegate or it returns an
                // empty URL.
                final String finalHomePageUrl = TextUtils.isEmpty(homePageUrl) ? HomePageUtils.getHomePageUrl(viewModel.getApplication())
                        : homePageUrl;
                // The load is posted, so it runs on the UI thread after this method returns.
                ThreadUtils.postOnUiThread(() -> setTabUrl(tab, finalHomePageUrl));
            }
            checkCurrentUrlOnDownload(tab);
        }
    }

    /**
     * Called when a blob download is encountered.
     *
     * @param info The information required to download the content.
     */
    public void onBlobDownloadStart(@NonNull Tab tab, DownloadCreateInfo info) {
        // Translate state is updated even when info is null.
        updateTranslateOnPageFinished(tab);
        if (info == null) {
            Logger.infoLog(TAG, "Blob downloadCreateInfo is null");
            return;
        }
        Logger.infoLog(TAG, "onBlobDownloadStart begin");
        DownloadStartInfo startInfo = DownloadStartInfoFactory
                .buildStartInfoWithDownloadedPath(info).build();
        viewModel.notifyDownloadStart(tab, startInfo);
    }

    /**
     * Notify the host application that a file should be downloaded.
     *
     * @param tab The tab which started the download
     * @param url The full url to the content that should be downloaded
     * @param userAgent the user Agent string provided by the WebContents object. Note that the
     *        URLConnection object provides its own user-agent string. So if the DownloadListener
     *        create its own URLConnection object to download the content, it should use the
     *        user-agent string provide in the parameter.
     * @param contentDisposition Content-disposition http header, if present.
     * @param mimeType The mimetype of the content reported by the server
     * @param contentLength The file size reported by server
     */
    public void onDownloadStart(@NonNull Tab tab, String url, String userAgent,
                                 String contentDisposition, String mimeType, long contentLength) {
        Logger.infoLog(TAG, "onDownloadStart");
        updateTranslateOnPageFinished(tab);
        String referrer = tab.getUrl();
        // The new-tab page is never sent as a referrer.
        if ("hwwebview://newtab/".equals(referrer)) {
            referrer = null;
        }
        if (TextUtils.equals(referrer, url)) {
            referrer = null;
        }
        DownloadStartInfo info = new DownloadStartInfo.Builder(url, userAgent,
                contentDisposition, mimeType, contentLength)
                .setReferrer(referrer).build();
        viewModel.notifyDownloadStart(tab, info);
    }

    /**
     * Called when a download is encountered.
     *
     * @param info downloadCreateInfo that contains all params to do downloading
     */
    public void onDownloadStartExtension(@NonNull Tab tab, DownloadCreateInfo info) {
        updateTranslateOnPageFinished(tab);
        if (info == null) {
            Logger.infoLog(TAG, "downloadCreateInfo is null");
            return;
        }
        Logger.infoLog(TAG, "onDownloadStartExtension begin");
        DownloadStartInfo startInfo = DownloadStartInfoFactory
                .buildStartInfoWithOriginalDisposition(info).build();
        viewModel.notifyDownloadStart(tab, startInfo);
    }

    public void onDownloadStartForPostExtension(@NonNull Tab tab, DownloadCreateInfo info) {
        updateTranslateOnPageFinished(tab);
        if (info == null) {
            Logger.infoLog(TAG, "Post downloadCreateInfo is null");
            return;
        }
        Logger.infoLog(TAG, "onDownloadStartForPostExtension");
        // The three DownloadCreateInfo entry points differ only in the factory used: downloaded
        // path, original disposition or post data.
        DownloadStartInfo startInfo = DownloadStartInfoFactory
                .buildStartInfoWithPostData(info).build();
        viewModel.notifyDownloadStart(tab, startInfo);
    }

    private void updateTranslateOnPageFinished(@NonNull Tab tab) {
        viewModel.setTranslateOnPageFinished(tab.getWebViewWrapper(), tab.getId(), tab.getUrl());
    }
}
