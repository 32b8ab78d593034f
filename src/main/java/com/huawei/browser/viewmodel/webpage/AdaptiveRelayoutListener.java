/*
 * Turns adaptive relayout events from AdaptiveRelayoutManager into smart tips and page reloads for
 * the WebPageViewModel's current tab. A relayout adds an ADAPTIVE_RELAYOUT tip, skipped for the
 * current tab when it already happened on that page. Switch changes made by the user or by a reset
 * request a reload by posting TRUE to adaptiveLayoutReload, after an asynchronous whitelist check
 * when relayout should start applying. Other change types only record the global state.
 */
package com.huawei.browser.viewmodel.webpage;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.AdaptiveRelayoutManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.setting.SwitchChangeType;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;

class AdaptiveRelayoutListener implements AdaptiveRelayoutManager.AdaptiveRelayoutActionListener {
    private static final String TAG = "WebPageViewModel-adaptiveRelayout";
    @NonNull
    private final WebPageViewModel viewModel;

    public AdaptiveRelayoutListener(@NonNull WebPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Only user and reset changes lead to reloads; any other SwitchChangeType is ignored by both
     * switch callbacks, apart from the state recorded in onGlobalSwitchChanged.
     */
    private boolean isUserOrResetChange(@NonNull SwitchChangeType switchChangeType) {
        return SwitchChangeType.CHANGE_BY_USER.equals(switchChangeType)
                || SwitchChangeType.CHANGE_BY_RESET.equals(switchChangeType);
    }

    /**
     * A tab without a WebView extension counts as not relaid out, so turning the switch off then
     * reloads nothing.
     */
    private boolean isAdaptiveRelayoutEnabled(@NonNull Tab tab) {
        IHiSurfWebViewExtension hiSurfWebViewExtension = tab.getWebViewExtension();
        if (hiSurfWebViewExtension == null) {
            Logger.u(TAG, "extension is null");
            return false;
        }
        return hiSurfWebViewExtension.isAdaptiveRelayoutEnabledForCurPage();
    }

    private void reloadIfWhitelisted(String originUrl, Promise.Result result) {
        // A null result, or one holding false, counts as not whitelisted, and a blacklist match on
        // the URL cancels a whitelist match.
        boolean inWhitelist = result != null && SafeUnbox.unbox((Boolean) result.getResult());
        boolean inBlacklist = AdaptiveRelayoutManager.getInstance().isInBlacklist(originUrl);
        Logger.p(TAG, "state: inWhitelist=" + inWhitelist + ", inBlacklist=" + inBlacklist);
        if (inWhitelist && !inBlacklist) {
            viewModel.adaptiveLayoutReload.postValue(Boolean.TRUE);
        }
    }

    private void reloadIfCurrentPageWhitelisted(String originUrl, String siteUrl, Promise.Result result) {
        boolean inWhitelist = result != null && SafeUnbox.unbox((Boolean) result.getResult());
        // The site whose switch changed must match the tab URL captured before the async check in
        // both protocol and host, so a change for another site never reloads this one.
        boolean isCurrentPage = SiteSettingUtils.getUrlProtocol(originUrl)
                == SiteSettingUtils.getUrlProtocol(siteUrl)
                && StringUtils.equal(SiteSettingUtils.getHostFromUrl(originUrl),
                SiteSettingUtils.getHostFromUrl(siteUrl));
        Logger.p(TAG, "state: isCurrentPage=" + isCurrentPage + ", inWhitelist=" + inWhitelist);
        if (isCurrentPage && inWhitelist) {
            viewModel.adaptiveLayoutReload.postValue(Boolean.TRUE);
        }
    }

    @Override
    public void onAdaptiveRelayoutHappen(Tab tab) {
        if (tab == null) {
            return;
        }
        // A relayout in a background tab is stored through that tab's smart tip controller,
        // without the duplicate check done below for the current tab.
        if (!tab.equals(viewModel.currentTab.get())) {
            Logger.p(TAG, "currentTab is not equal to tab.");
            // 构建smartTip添加到tab中
            tab.getSmartTipController().addSmartTipData(new SmartTipModel(tab.getUrl(), null, SmartTipModel.SmartTipType.ADAPTIVE_RELAYOUT, null, null));
            return;
        }
        // Skips adding a second tip when the wisdom tips view model reports relayout already
        // happened on this page.
        if (viewModel.getWisdomTipsViewModel().isAdaptiveRelayoutHappenForCurPage(tab)) {
            Logger.p(TAG, "Adaptive Relayout has already happened for current Page");
            return;
        }
        tab.addSmartTipData(new SmartTipModel(tab.getUrl(), null, SmartTipModel.SmartTipType.ADAPTIVE_RELAYOUT, null, null));
    }

    @Override
    public void onGlobalSwitchChanged(boolean isEnable, @NonNull SwitchChangeType switchChangeType) {
        Tab tab = viewModel.currentTab.get();
        // Recorded for every change type and before the null checks, so a null current tab is
        // passed on as well.
        AdaptiveRelayoutManager.getInstance().setTabAdaptiveLayoutState(tab, isEnable);
        if (isUserOrResetChange(switchChangeType)) {
            if (tab == null) {
                Logger.u(TAG, "current tab is null");
                return;
            }
            String url = tab.getUrl();
            if (TextUtils.isEmpty(url)) {
                Logger.u(TAG, "current tab url is empty");
                return;
            }
            if (isEnable) {
                // thenAcceptAsync runs reloadIfWhitelisted with the URL read here, not the tab's
                // URL when the result arrives.
                AdaptiveRelayoutManager.getInstance().checkWhiteListAsync(url)
                        .thenAcceptAsync(obj -> reloadIfWhitelisted(url, obj));
            } else {
                // Switching off reloads only when the current page is actually relaid out, so
                // pages rendered normally are left alone.
                boolean enableCurPage = isAdaptiveRelayoutEnabled(tab);
                Logger.p(TAG, "state: enableCurPage=" + enableCurPage);
                if (enableCurPage) {
                    viewModel.adaptiveLayoutReload.postValue(Boolean.TRUE);
                }
            }
        }
    }

    @Override
    public void onSingleSiteSwitchChanged(String siteUrl, @NonNull SwitchChangeType switchChangeType) {
        if (!isUserOrResetChange(switchChangeType)) {
            return;
        }
        Tab tab = viewModel.currentTab.get();
        if (tab == null || TextUtils.isEmpty(siteUrl)) {
            Logger.u(TAG, "current tab is null or protocolAndHost is empty");
            return;
        }
        String tabUrl = tab.getUrl();
        if (tabUrl == null) {
            Logger.u(TAG, "current tab url is null");
            return;
        }
        // The whitelist is checked for the tab URL, not siteUrl; the callback then decides whether
        // the two refer to the same site.
        AdaptiveRelayoutManager.getInstance().checkWhiteListAsync(tabUrl)
                .thenAcceptAsync(result -> reloadIfCurrentPageWhitelisted(tabUrl, siteUrl, result));
    }
}
