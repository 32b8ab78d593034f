/*
 * Decides, for each page load in the current tab, whether to offer page translation. onPageStarted
 * resets the per-load state and cancels pending work. onLoadCommitted either handles a
 * same-document jump or schedules a check after DETECT_DELAY_MS, while onPageFinished and
 * onPageCommitted run the check directly. The check looks up a site setting for the host, whose JS
 * permission can override the global auto-translate preference. It then runs language detection on
 * the UI thread or reuses cached results. A language accepted by TranslateViewModel enables
 * translation and sets translateApplied, which blocks further checks until the next load resets
 * it.
 */
package com.huawei.browser.viewmodel.main.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.translate.TranslateManager;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.PageLanguageDetectResult;

/**
 * TranslateApiImpl.
 *
 */
public class TranslateApiImpl {
    private static final String TAG = "TranslateApiImpl";

    /**
     * Delay between a cross-document commit and the translate check. For example, a commit at time
     * t queues the check for t + 2000 ms, unless a later commit or page start cancels it.
     */
    private static final int DETECT_DELAY_MS = 2000;

    @NonNull
    private final MainViewModel mainViewModel;

    /**
     * Detection result for the current load, reset to empty on each page start or web-page commit.
     * While both this and languageDetected are non-empty, later checks reuse them instead of
     * detecting again.
     */
    @Nullable
    private String cldLanguage;

    @Nullable
    private String languageDetected;

    /**
     * Set by onPageStarted and cleared by onPageFinished. While true, onPageFinished runs the
     * check, and commits are never treated as same-document jumps.
     */
    private boolean pageLoadWithStart;

    /**
     * Set once TranslateViewModel accepts a language; while true, setupTranslateOnPageFinished
     * returns at once.
     */
    private boolean translateApplied;

    /**
     * Main-looper handler used only for the delayed check. removeCallbacksAndMessages(null) drops
     * every pending check, so only the latest commit's check can run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Constructor.
     *
     * @param mainViewModel MainViewModel
     */
    public TranslateApiImpl(@NonNull MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }

    private void setupTranslateOnPageFinished(@NonNull BaseWebViewWrapper webView, int tabId) {
        // Detect only once
        if (translateApplied) {
            return;
        }
        Tab curTab = mainViewModel.getCurrentTab();
        // A tab that should not show its origin page skips setup; with no current tab the check
        // still proceeds.
        if (curTab != null && !curTab.shouldShowOriginPage()) {
            Logger.infoLog(TAG, "not show origin page, no need setup translate.");
            return;
        }

        boolean isTransEnable = BrowserPreferenceManager.getInstance().isAutoTranslateEnabled();
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.warnLog(TAG, "setTranslateOnPageFinished, url is null!");
            return;
        }
        String host = SiteSettingUtils.getHostFromUrl(url);
        // With no host there is no site setting to look up, so the global preference alone
        // decides.
        if (TextUtils.isEmpty(host)) {
            tryDetectLanguage(webView, tabId, isTransEnable);
            return;
        }
        // The result is handled in onTranslateCheckResult, and tryDetectLanguage then moves the
        // detection work onto the UI thread.
        SiteSettingRepository.getInstance().getPermissionAsync(
                        SiteSettingUtils.getUrlProtocol(url), host)
                .thenAccept(result -> onTranslateCheckResult(
                        webView, tabId, isTransEnable, result));
    }

    @UiThread
    private void detectLanguage(final BaseWebViewWrapper webView, final int tabId) {
        Logger.debugLog(TAG, "detectLanguage, tabId = " + tabId);
        // Skips a tab that is no longer current, such as a delayed check for a tab the user has
        // since left.
        if (!mainViewModel.isCurrentTab(tabId)) {
            return;
        }
        IHiSurfWebViewExtension webViewExtension = webView.getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            Logger.warnLog(TAG, "tryDetectLanguage, webViewExtension is null!");
            return;
        }
        // 1. SafeBrowsing   2. ErrorPage
        if (webViewExtension.isInSafeBrowsingInterstitialPage() || webViewExtension.isInErrorPage()) {
            Logger.infoLog(
                    TAG, "In SafeBrowsingInterstitialPage or ErrorPage, no support translate.");
            return;
        }

        // Detection is asynchronous; its result arrives in onPageLanguageDetected.
        webViewExtension.detectPageLanguageEx(this::onPageLanguageDetected);
    }

    private void applyTranslateLang(@Nullable String cldLang, @Nullable String maybeLang) {
        TranslateViewModel viewModel = mainViewModel.mTranslateViewModel;
        if (viewModel == null) {
            Logger.warnLog(TAG, "View model is null!");
            return;
        }
        boolean result = viewModel.setTranslateLang(
                maybeLang, mainViewModel.getCurrentUrl(), !TextUtils.isEmpty(cldLang));

        if (result) {
            mainViewModel.isTranslateEnable.setValue(true);
            this.translateApplied = true;
        }
    }

    private boolean isSameDocumentLoaded(@Nullable LoadCommittedDetails loadCommittedDetails) {
        // A commit that follows a page start is never treated as a same-document jump, even if the
        // details say so.
        if (pageLoadWithStart) {
            return false;
        }
        return loadCommittedDetails != null && loadCommittedDetails.isSameDocument();
    }

    private void onTranslateCheckResult(
            BaseWebViewWrapper webView,
            int tabId,
            boolean isTransEnable,
            Promise.Result<SiteSetting> result) {
        // A missing lookup result or missing setting falls back to the global auto-translate
        // preference.
        if (result == null || result.getResult() == null) {
            tryDetectLanguage(webView, tabId, isTransEnable);
            return;
        }
        SiteSetting siteSetting = result.getResult();
        // 0 keeps the global setting, 1 allows, anything else disallows
        if (siteSetting.getJsPermission() != 0) {
            // For example, permission 1 forces translation on and permission 2 forces it off,
            // whatever the global preference.
            isTransEnable = (siteSetting.getJsPermission() == 1);
        }
        tryDetectLanguage(webView, tabId, isTransEnable);
    }

    private void onPageLanguageDetected(PageLanguageDetectResult result) {
        // A null result leaves the cached languages as they were, so a later check detects again.
        if (result == null) {
            Logger.warnLog(TAG, "language detect result is null!");
            return;
        }
        cldLanguage = result.getCldLanguage();
        languageDetected = result.getLanguageDetected();
        Logger.infoLog(
                TAG,
                "detect page language, cldLanguage: "
                        + cldLanguage
                        + ", pageLanguage: "
                        + result.getPageLanguage()
                        + ", languageDetected: "
                        + languageDetected);
        applyTranslateLang(cldLanguage, languageDetected);
    }

    private void onPageFinishedDelayed(Tab tab) {
        // The tab may have been destroyed during the delay, in which case its web view is not
        // touched.
        if (tab.isDestroyed()) {
            Logger.warnLog(TAG, "webView is destroyed");
            return;
        }
        setupTranslateOnPageFinished(tab.getWebViewWrapper(), tab.getId());
    }


    private void detectLanguageOnUi(BaseWebViewWrapper webView, int tabId) {
        detectLanguage(webView, tabId);
    }


    private void applyCachedLang() {
        applyTranslateLang(cldLanguage, languageDetected);
    }

    private void tryDetectLanguage(
            @NonNull BaseWebViewWrapper webView, int tabId, boolean isTranslate) {
        if (!isTranslate) {
            Logger.infoLog(TAG, "tryDetectLanguage, not support JS!");
            return;
        }
        // Both languages set means detection already ran for this load, so the cached pair is
        // applied again without a new detection.
        if (!TextUtils.isEmpty(cldLanguage) && !TextUtils.isEmpty(languageDetected)) {
            ThreadUtils.runOnUiThread(this::applyCachedLang);
            return;
        }
        ThreadUtils.runOnUiThread(() -> detectLanguageOnUi(webView, tabId));
    }

    /**
     * onPageCommitted.
     */
    public void onPageCommitted(
            @NonNull BaseWebViewWrapper webViewWrapper, int id, @Nullable String url) {
        if (!UrlUtils.isWebPageUrl(url)) {
            return;
        }
        setupTranslateOnPageFinished(webViewWrapper, id);
    }

    /**
     * onLoadCommitted.
     */
    public void onLoadCommitted(
            @NonNull Tab currentTab,
            @Nullable LoadCommittedDetails loadCommittedDetails) {
        String curUrl = currentTab.getUrl();
        if (!UrlUtils.isWebPageUrl(curUrl)) {
            return;
        }
        // Each web-page commit resets the per-load result so detection starts afresh for the new
        // document.
        translateApplied = false;
        cldLanguage = "";
        languageDetected = "";

        if (isSameDocumentLoaded(loadCommittedDetails)) {
            onInsideJump(currentTab.getUrl());
        } else {
            // Drops any earlier delayed check, so several quick commits lead to a single check,
            // 2000 ms after the last one.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> onPageFinishedDelayed(currentTab), DETECT_DELAY_MS);
        }
    }

    /**
     * applyTranslateSettings.
     */
    public void applyTranslateSettings(int id) {
        TranslateManager.getInstance().rollbackLanguage(
                mainViewModel.mTranslateViewModel, id);
    }

    /**
     * onInsideJump.
     */
    public void onInsideJump(@Nullable String currentUrl) {
        // A same-document jump only re-applies translation when it is already on for the page; no
        // new detection runs.
        boolean isEnabled = SafeUnbox.unbox(mainViewModel.isTranslateEnable.getValue());
        if (!isEnabled) {
            Logger.infoLog(TAG, "inside jump, but translate disabled.");
            return;
        }
        TranslateViewModel translateViewModel = mainViewModel.mTranslateViewModel;
        if (translateViewModel == null) {
            return;
        }
        Logger.infoLog(TAG, "set translate of web inside jump.");
        translateViewModel.setTranslateForInsideJump(currentUrl);
    }

    /**
     * onPageFinished.
     */
    public void onPageFinished(
            @NonNull BaseWebViewWrapper webViewWrapper, int id, @Nullable String url) {
        if (!UrlUtils.isWebPageUrl(url)) {
            return;
        }
        Logger.debugLog(TAG, "onPageFinished tryDetectLanguage, mPageLoadWithStart = "
            + pageLoadWithStart);
        // A finish without a preceding onPageStarted is ignored, so each start leads to at most
        // one check from here. Commits can still schedule their own checks.
        if (!pageLoadWithStart) {
            return;
        }
        pageLoadWithStart = false;
        setupTranslateOnPageFinished(webViewWrapper, id);
    }

    /**
     * OnPageStarted.
     *
     */
    public void onPageStarted(int tabId) {
        Logger.debugLog(TAG, "OnPageStarted reset translate.");
        pageLoadWithStart = true;
        this.translateApplied = false;
        this.cldLanguage = "";
        this.languageDetected = "";
        // Cancels a delayed check from an earlier commit so it cannot run against the new load.
        handler.removeCallbacksAndMessages(null);
        mainViewModel.hideTranslateBar();
        mainViewModel.removeTransCurLangCode(tabId);
        mainViewModel.clearTransRequestTime(tabId);
        // Turning this off also makes same-document jumps skip translation until a language is
        // applied again.
        mainViewModel.isTranslateEnable.setValue(false);
    }
}
