/*
 * Reacts to ad-blocking events from AdFilterManager for a WebPageViewModel, reading its current
 * tab, its ad filter visibility value and its layout animation start time. Blocked-ad counts
 * become ad filter smart tips, shown at once or after the running layout animation. Turning the
 * filter off globally, or changing the setting of the current tab's site, clears the AD_BLOCK
 * tips, and a card switch change on that site also force-refreshes the page.
 */
package com.huawei.browser.viewmodel.webpage;

import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.browser.adblock.AdFilterManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.viewmodel.SearchBarSmartTipsType;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebView;

class AdFilterSmartTipsListener implements AdFilterManager.AdBlockInfoListener {
    private final WebPageViewModel viewModel;

    public AdFilterSmartTipsListener(WebPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The delayed call goes straight to showAdFilterSmartTips with the captured arguments and does
     * not check again whether the layout is still shown.
     */
    private void showSmartTipsDelayed(
            WebView webView,
            String pageUrl,
            int totalBlockedAdFilterCount
    ) {
        viewModel.showAdFilterSmartTips(webView, pageUrl, totalBlockedAdFilterCount);
    }

    @Override
    public void onAdBlockedChanged(
            WebView webView,
            String pageUrl,
            int totalBlockedAdFilterCount
    ) {
        Tab currentTab = viewModel.currentTab.get();
        // Pages the tab flags as restricted get no ad filter tip at all.
        if (currentTab != null && currentTab.isRestrictedUrl(currentTab.getUrl())) {
            Logger.p("WebPageViewModel", "current page is malicious, no need to show smart tips for ad filter");
            return;
        }
        if (SafeUnbox.unbox(viewModel.adFilterShow.getValue())) {
            // 前次动画还未结束，延迟显示
            long delay = 5300L - (SystemClock.elapsedRealtime() - viewModel.getAdFilterLayoutAnimationBeginTime());
            // If 5300 ms or more have already passed, the delay is zero or negative and this event
            // shows no tip.
            if (delay > 0) {
                ThreadUtils.postOnUiThreadDelayed(() ->
                        showSmartTipsDelayed(webView, pageUrl, totalBlockedAdFilterCount), delay);
            }
        } else {
            viewModel.showAdFilterSmartTips(webView, pageUrl, totalBlockedAdFilterCount);
        }
    }

    @Override
    public void onGlobalSwitchChanged(boolean isEnable) {
        Logger.p("WebPageViewModel", "AdFilterManager onGlobalSwitchChanged enable=" + isEnable);
        if (isEnable) {
            // nothing to do
            return;
        }

        // Filter off globally, clear the ad block smart tips.
        viewModel.clearSmartTips(false, SearchBarSmartTipsType.AD_BLOCK);
    }

    @Override
    public void onSingleSiteChanged(
            String simpleUrl,
            int status,
            boolean adFilterCardSwitchChanged
    ) {
        Logger.p("WebPageViewModel", "AdFilterManager onSingleSiteChanged status=" + status
                + ", adFilterCardSwitchChanged = " + adFilterCardSwitchChanged);
        Tab tab = viewModel.currentTab.get();
        // Without a current tab or a site URL there is nothing to compare against.
        if (tab == null || TextUtils.isEmpty(simpleUrl)) {
            return;
        }
        String tabUrl = tab.getUrl();
        if (tabUrl == null) {
            return;
        }
        int urlProtocol = SiteSettingUtils.getUrlProtocol(simpleUrl);
        String host = SiteSettingUtils.getHostFromUrl(simpleUrl);
        // The change applies only when the tab URL has the same protocol and host as the changed
        // site, so other sites keep their tips.
        if (SiteSettingUtils.getUrlProtocol(tabUrl) == urlProtocol
                && StringUtils.equal(SiteSettingUtils.getHostFromUrl(tabUrl), host)) {
            viewModel.clearSmartTips(false, SearchBarSmartTipsType.AD_BLOCK);

            // 卡片开关状态变化时，重刷一下网页
            if (adFilterCardSwitchChanged) {
                viewModel.forceRefresh();
            }
        }
    }
}
