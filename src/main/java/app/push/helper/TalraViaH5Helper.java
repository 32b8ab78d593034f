/*
 * Web-page steps for the push flow, on top of the common checks. They cover tab and page checks, a
 * host blocklist, cloud switches for browser and third-party pages, a delayed wait and the card
 * request. Most steps report through callBack.call before returning. checkPageWaitTime reports
 * later from the UI thread handler, and sendH5Request reports when TalraViaCardInfoCache delivers
 * a card, which is then passed to fillPushData.
 */
package app.push.helper;

import android.content.Context;

import com.huawei.browser.ClientDiversionConfigHelper;
import com.huawei.browser.bottomhotlist.PageBottomHotListUtils;
import com.huawei.browser.cache.TalraViaUrlCache;
import com.huawei.browser.talravia.api.FerryingSites;
import com.huawei.browser.talravia.config.TalraViaSource;
import com.huawei.browser.talravia.state.TalraViaContext;
import com.huawei.browser.talravia.state.TalraViaResult;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.SiteSettingUtils;
import browser.talravia.TalraViaCardInfoCache;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.Optional;

/**
 * Checks for pushes over web pages. Common checks are inherited from TalraViaCommonHelper.
 */
public class TalraViaH5Helper extends TalraViaCommonHelper {

    private static final String logTag = "InternalPushH5Helper";

    public static void checkBlocklistDomain(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "blocklistDomain");
        // A null context, source or URL leads to an empty domain, which is checked against the
        // blocklist like any other.
        String domain = Optional.ofNullable(context)
                .map(TalraViaContext::getSourceType)
                .map(TalraViaSource::getUrl)
                .map(SiteSettingUtils::getHostFromUrl)
                .orElse("");
        if (TalraViaUrlCache.getInstance().isDomainBlocked(domain)) {
            callBack.call(new TalraViaResult(25));
        } else {
            callBack.call(TalraViaResult.createSuccess());
        }
    }

    public static void checkCapsuleWord(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "capsuleWord");
        // Every tab-based step here rejects with 21 when the context has no tab.
        Tab tab = context.getTab();
        if (tab == null) {
            Logger.infoLog(logTag, "tab is null");
            callBack.call(new TalraViaResult(21));
            return;
        }
        // When the page would show the bottom hot list, the push is rejected with 18; otherwise it
        // passes.
        boolean canShowWordInfoPage = PageBottomHotListUtils
                .needShowBottomHotList(tab.getUrl(), tab, tab.getUrlPolicy(tab.getUrl()).type);
        if (canShowWordInfoPage) {
            callBack.call(new TalraViaResult(18));
        } else {
            callBack.call(TalraViaResult.createSuccess());
        }
    }

    public static void checkCloudControl(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "cloudControl");
        Tab tab = context.getTab();
        if (tab == null) {
            Logger.infoLog(logTag, "tab is null");
            callBack.call(new TalraViaResult(21));
            return;
        }
        // The user switch is checked first (10), then the browser-page switch (8), then the
        // third-party page switch (9), which applies only to tabs that were not opened by the app
        // itself.
        if (!BrowserPreferenceManager.getInstance().isPushSwitchOn()) {
            callBack.call(new TalraViaResult(10));
            return;
        }
        if (ClientDiversionConfigHelper.getBrowserPageEnable() == 0) {
            callBack.call(new TalraViaResult(8));
            return;
        }
        if (!PageBottomHotListUtils.isPulledBySelf(tab.getExternalAppId())
                && ClientDiversionConfigHelper.getThirdAppPageEnable() == 0) {
            callBack.call(new TalraViaResult(9));
            return;
        }
        callBack.call(TalraViaResult.createSuccess());
    }

    private static void callSuccess(FerryingSites callBack) {
        callBack.call(TalraViaResult.createSuccess());
    }

    /**
     * Removes the pending success so it cannot fire, then reports 2, so the step ends with the
     * interrupt result instead of a late success.
     */
    private static void cancelTimeout(Runnable callSuccess, FerryingSites callBack) {
        ThreadUtils.getUiThreadHandler().removeCallbacks(callSuccess);
        callBack.call(new TalraViaResult(2));
    }

    private static void onNewsFeedInfo(TalraViaContext context, FerryingSites callBack,
                                       TalraViaNewsFeedInfo newsFeedInfo) {
        fillPushData(context, newsFeedInfo, callBack);
    }

    public static void checkPageWaitTime(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "pageWaitTime");
        int waitTime = ClientDiversionConfigHelper.getBrowserPageWaitTime();
        // The same Runnable instance is both posted and later removed, which is what lets
        // cancelTimeout find and cancel it.
        Runnable callSuccess = () -> callSuccess(callBack);
        callBack.interrupt(() -> cancelTimeout(callSuccess, callBack));
        // Nothing is reported now. Success arrives after waitTime milliseconds on the UI thread,
        // unless the interrupt runnable runs first.
        ThreadUtils.getUiThreadHandler().postDelayed(callSuccess, waitTime);
    }

    public static void sendH5Request(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "sendReq");
        Context appContext = AppContextHolder.getAppContext();
        // Without an application context the request is skipped with 23.
        if (appContext == null) {
            callBack.call(new TalraViaResult(23));
            return;
        }
        // The card arrives asynchronously and goes through fillPushData, which reports this step's
        // result.
        TalraViaCardInfoCache.getInstance().requestBrCard(
                appContext, brCard -> onNewsFeedInfo(context, callBack, brCard));
    }

    public static void checkThresholdH5(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "thresholdH5");
        Tab tab = context.getTab();
        if (tab == null) {
            Logger.infoLog(logTag, "tab is null");
            callBack.call(new TalraViaResult(21));
            return;
        }
        if (tab.isErrorPage()) {
            Logger.infoLog(logTag, "is error page");
            callBack.call(new TalraViaResult(20));
            return;
        }
        // Only scene type 1 is supported; any other value yields 19.
        if (1 != PageBottomHotListUtils.getSceneType(tab)) {
            Logger.infoLog(logTag, "sceneType not support");
            callBack.call(new TalraViaResult(19));
            return;
        }
        callBack.call(TalraViaResult.createSuccess());
    }
}
