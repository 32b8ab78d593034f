/*
 * Feeds-home-page steps for the push flow, on top of the common checks: a cloud-control check, a
 * deduplication step, a delayed wait and the card request. checkDeduplicate reports from the
 * database executor, and checkPageWaitTime from the UI thread handler after a delay.
 * sendNativeRequest reports once TalraViaCardInfoCache delivers a card, which fillPushData then
 * validates and stores on the context.
 */
package app.push.helper;

import android.content.Context;

import com.huawei.browser.ClientDiversionConfigHelper;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.talravia.api.FerryingSites;
import com.huawei.browser.talravia.state.TalraViaContext;
import com.huawei.browser.talravia.state.TalraViaResult;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import browser.talravia.TalraViaCardInfoCache;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * Checks for pushes on the native feeds home page. Common checks are inherited from
 * TalraViaCommonHelper.
 */
public class TalraViaNativeHelper extends TalraViaCommonHelper {

    private static final String logTag = "TalraViaNativeHelper";

    public static void checkCloudControl(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "cloudControl");
        // The user push switch is checked before the home page switch, so with both off the result
        // is 10, not 7.
        if (!BrowserPreferenceManager.getInstance().isPushSwitchOn()) {
            callBack.call(new TalraViaResult(10));
            return;
        }
        if (ClientDiversionConfigHelper.getFeedsHomePageEnable() == 0) {
            callBack.call(new TalraViaResult(7));
            return;
        }
        callBack.call(TalraViaResult.createSuccess());
    }

    public static void checkDeduplicate(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "deduplicate");
        // The result is produced and reported on the database executor thread, not the caller's
        // thread; it is whatever context.getIncludeArticles returns.
        AppExecutors.getInstance().getDb().submit(() -> callWithState(callBack, context));
    }

    private static void callWithState(FerryingSites callBack, TalraViaContext context) {
        callBack.call(context.getIncludeArticles());
    }

    private static void callSuccess(FerryingSites callBack) {
        callBack.call(TalraViaResult.createSuccess());
    }

    /**
     * Removing the same Runnable that checkPageWaitTime posted keeps a late success from following
     * the result 2.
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
        int waitTime = ClientDiversionConfigHelper.getFeedsHomePageWaitTime();
        Runnable callSuccess = () -> callSuccess(callBack);
        callBack.interrupt(() -> cancelTimeout(callSuccess, callBack));
        // Nothing is reported now. Success comes after the home page wait time on the UI thread,
        // unless the interrupt runnable runs first.
        ThreadUtils.getUiThreadHandler().postDelayed(callSuccess, waitTime);
    }

    public static void sendNativeRequest(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "sendReq");
        Context appContext = AppContextHolder.getAppContext();
        // Without an application context the request is skipped with 23.
        if (appContext == null) {
            callBack.call(new TalraViaResult(23));
            return;
        }
        TalraViaCardInfoCache.getInstance().requestFeCard(appContext,
                fastNewsFeedInfo -> onNewsFeedInfo(context, callBack, fastNewsFeedInfo));
    }
}
