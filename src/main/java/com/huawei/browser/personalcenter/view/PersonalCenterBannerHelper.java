/*
 * Fetches the latest banner advert from the config server on the network executor, posts the
 * outcome to the UI thread, and drives the banner through the personal-center view model's
 * showBanner and bannerUrls values. onResume (or onVisibleChange with true) starts the fetch.
 * handleAdvertResponse filters the response and hands the first valid advert, or null, to
 * handleLatestAdvert. handleLatestAdvert stores it in latestAdvert, which reportExpose and onClick
 * then read. A click tries the native app URL, then the fast-app URL, then the H5 page. A
 * completed H5 click stores its id in clickedAdvertId and in preferences, so later fetches and
 * pauses keep that banner hidden. Three fields are shared across these calls: latestAdvert,
 * clickedAdvertId and advertPromise.
 */
package com.huawei.browser.personalcenter.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.BasicConfigServer.ConfigResult;
import com.huawei.browser.configserver.model.GetLatestAdvert;
import com.huawei.browser.configserver.model.GetLatestAdvertResponse;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.personalcenter.listener.DisplayExposeListener;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.feedskit.detailpage.UrlLoader;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import com.huawei.browser.concurrent.AppExecutors;
import redirect.DirectSearchRedirectManager;

import java.util.List;
import java.util.Optional;

/**
 * The personal-center news banner.
 *
 */
public class PersonalCenterBannerHelper {
    private static final String TAG = "PersonalCenterBannerHelper";

    private static final int RES_TYPE_H5 = 0;

    private static final int RES_TYPE_APP = 1;

    private final UiChangeViewModel uiChangeViewModel;

    private final PersonalCenterViewModel personalCenterViewModel;

    private final MainViewModel mainViewModel;

    private final Context context;

    /**
     * Last advert accepted by handleLatestAdvert; null until the first fetch succeeds and again
     * after a 204 or empty-list response.
     */
    private GetLatestAdvert latestAdvert;

    private DisplayExposeListener exposeListener;

    /**
     * Pending or finished network request; isAdvertRequestRunning uses it to allow only one
     * request at a time.
     */
    private Promise<ConfigResult<GetLatestAdvertResponse>> advertPromise;

    /**
     * Id of the last H5 advert whose click completed; matching H5 adverts are kept hidden.
     */
    private String clickedAdvertId;

    /**
     * Constructor.
     *
     * @param context            context
     * @param mainViewModel      mainViewModel
     * @param uiChangeViewModel  uiChangeViewModel
     * @param pcViewModel        personalCenterViewModel
     */
    public PersonalCenterBannerHelper(@NonNull Context context,
        @NonNull MainViewModel mainViewModel, @NonNull UiChangeViewModel uiChangeViewModel,
        @NonNull PersonalCenterViewModel pcViewModel) {
        this.context = context;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.personalCenterViewModel = pcViewModel;
        // Loaded from preferences so that an H5 banner clicked in an earlier run stays hidden
        // after restart.
        clickedAdvertId = BrowserPreferenceManager.getInstance().getFsChannelCfgId();
    }

    /**
     * The callback fires only after the URL is loaded into the current tab. With an empty URL or
     * no current tab nothing happens, so the click is neither reported nor remembered.
     */
    private void openH5Page(@Nullable String h5Url, @NonNull Action1<String> callback) {
        if (StringUtils.isEmpty(h5Url)) {
            Logger.warn(TAG, "openNewsH5: h5Url is empty.");
            return;
        }
        final Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.warn(TAG, "openNewsH5: currentTab is null.");
            return;
        }
        currentTab.loadUrl(h5Url);
        callback.call(h5Url);
    }

    /**
     * Rewrites the advert's resUrl in place through UrlLoader.replaceHbidIfNeeded; an empty URL is
     * left untouched.
     */
    private void replaceResUrl(@NonNull GetLatestAdvert getLatestAdvert) {
        final String resUrl = getLatestAdvert.getResUrl();
        if (StringUtils.isEmpty(resUrl)) {
            return;
        }
        getLatestAdvert.setResUrl(UrlLoader.replaceHbidIfNeeded(resUrl));
    }

    /**
     * Hides the banner only when the advert is H5 and its id equals clickedAdvertId; APP-type
     * adverts are never hidden this way.
     */
    private void hideClickedNps(@Nullable GetLatestAdvert getLatestAdvert) {
        if (getLatestAdvert == null || !StringUtils.equal(getLatestAdvert.getId(), clickedAdvertId)
            || getLatestAdvert.getResType() != RES_TYPE_H5) {
            return;
        }
        Logger.info(TAG, "checkAndHiddenNps: the nps has been clicked, id: " + getLatestAdvert.getId()
            + " , type: " + getLatestAdvert.getResType());
        personalCenterViewModel.showBanner.setValue(false);
    }

    /**
     * Reports event 590 for latestAdvert with the URL that was actually opened. That URL may be
     * the native, fast-app or H5 one, depending on which path succeeded.
     */
    private void reportClick(String realUrl) {
        if (latestAdvert == null) {
            Logger.info(TAG, "doClickReport: latestAdvert is null.");
            return;
        }
        Logger.info(TAG, "doClickReport id: " + latestAdvert.getId() + " ,resType:" + latestAdvert.getResType());
        EventReporter.getInstance().reportEvent(590,
            new MetricsDataModel.IdTypeUrlData(latestAdvert.getId(), latestAdvert.getResType(), realUrl));
    }

    private void fetchLatestAdvert() {
        // No request is made when notification push is disallowed or the app runs cross-package;
        // the banner keeps its current state.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()
            || ProductDataUtils.isCrossPackage(context)) {
            Logger.info(TAG, "getLatestAdvert: skip.");
            return;
        }
        // Hides an already clicked H5 banner at once, before the network round trip completes.
        hideClickedNps(latestAdvert);
        Logger.info(TAG, "getLatestAdvert: start getAdvertAsync");
        requestAdvertAsync(this::handleLatestAdvert);
    }

    private void requestAdvertAsync(@NonNull Action1<GetLatestAdvert> callback) {
        // A resume that arrives while a request is pending is dropped, not queued, and its
        // callback is never called.
        if (isAdvertRequestRunning()) {
            Logger.info(TAG, "getLatestAdvertPromise is Running, skip");
            return;
        }
        // requestAdvert runs on the network IO executor. The result goes to handleAdvertResponse,
        // which posts to the UI thread itself before touching the view model.
        advertPromise = AppExecutors.getInstance().getNetworkIo()
            .promise(() -> {
                return requestAdvert();
            });
        advertPromise.thenAccept(promiseResult -> {
            handleAdvertResponse(callback, promiseResult);
        });
    }

    private boolean isAdvertRequestRunning() {
        // A null promise means no request was ever made, which counts as not running.
        return advertPromise != null && !advertPromise.isDone();
    }

    /**
     * Runs on the UI thread with the advert chosen by handleAdvertResponse. Null hides the banner
     * and clears latestAdvert, so the next advert counts as a first exposure. A clicked H5 advert
     * is hidden but latestAdvert is kept. Example: A is shown and a fetch returns B, so
     * isReExposure is true; a null result followed by C gives false.
     */
    private void handleLatestAdvert(GetLatestAdvert getLatestAdvert) {
        if (getLatestAdvert == null) {
            Logger.info(TAG, "getLatestAdvert: the nps needs to be hidden, with animations");
            personalCenterViewModel.showBanner.setValue(false);
            latestAdvert = null;
            return;
        }
        if (StringUtils.equal(getLatestAdvert.getId(), clickedAdvertId)
            && getLatestAdvert.getResType() == RES_TYPE_H5) {
            Logger.info(TAG, "getLatestAdvert: the nps has been clicked, needs to be hidden, id: "
                + getLatestAdvert.getId() + " , type: " + getLatestAdvert.getResType());
            personalCenterViewModel.showBanner.setValue(false);
            return;
        }
        // A repeated id changes nothing, so a fetch that returns the same advert does not reset
        // the banner images or notify the expose listener.
        if (latestAdvert == null || !StringUtils.equal(getLatestAdvert.getId(), latestAdvert.getId())) {
            Logger.info(TAG, "getLatestAdvert: the nps need to be show, and update image.");
            // the nps need to be show, and update image.
            boolean isReExposure = latestAdvert != null;
            latestAdvert = getLatestAdvert;
            personalCenterViewModel.bannerUrls.setValue(latestAdvert.getBackgroundUrls());
            personalCenterViewModel.showBanner.setValue(true);
            if (exposeListener != null) {
                exposeListener.onReExpose(isReExposure);
            }
        } else {
            Logger.info(TAG, "getLatestAdvert: the id is the same, skip.");
        }
    }

    private ConfigResult requestAdvert() throws Exception {
        return ConfigServerClient.getInstance().getLatestAdvert(context);
    }

    private static void notifyNullAdvert(Action1<GetLatestAdvert> callback) {
        callback.call(null);
    }

    private static void notifyEmptyAdvertList(Action1<GetLatestAdvert> callback) {
        callback.call(null);
    }

    /**
     * Callback receives the first usable advert from the response.
     */
    private static void notifyAdvert(Action1<GetLatestAdvert> callback, GetLatestAdvert getLatestAdvert) {
        callback.call(getLatestAdvert);
    }

    /**
     * Outcomes: a missing result or body, a code other than 200 or 204, or an unknown resType
     * returns without a callback, leaving the banner as it is. A 204 or an empty data list
     * delivers null, which hides the banner. Otherwise the first list entry is delivered.
     */
    private void handleAdvertResponse(Action1<GetLatestAdvert> callback, final Promise.Result result) {
        if (result == null) {
            Logger.error(TAG, "error response!");
            return;
        }
        ConfigResult<GetLatestAdvertResponse> promiseResult =
            (ConfigResult<GetLatestAdvertResponse>) result.getResult();
        if (promiseResult == null) {
            Logger.error(TAG, "error response!");
            return;
        }
        if (promiseResult.getCode() == 204) {
            Logger.info(TAG, "getLatestAdvert: No content, " + "code is " + promiseResult.getCode());
            // no content, code is 204, hide the nps.
            ThreadUtils.postOnUiThread(() -> {
                notifyNullAdvert(callback);
            });
            return;
        }
        if (promiseResult.getCode() != 200) {
            Logger.info(TAG, "getLatestAdvert fail, error code is " + promiseResult.getCode());
            return;
        }
        // The map chain yields null when the body or its data is absent.
        final List<GetLatestAdvert> dataList = Optional.of(promiseResult)
            .map(ConfigResult::getBody).map(GetLatestAdvertResponse::getData).orElse(null);
        if (ListUtil.isEmpty(dataList)) {
            Logger.info(TAG, "getLatestAdvert: No content, dataList is empty");
            ThreadUtils.postOnUiThread(() -> {
                notifyEmptyAdvertList(callback);
            });
            return;
        }
        if (dataList == null) {
            Logger.error(TAG, "getLatestAdvertPromise, dataList == null");
            return;
        }
        // only the first advert is used.
        final GetLatestAdvert getLatestAdvert = dataList.get(0);
        // Only resType 0 (H5) and 1 (APP) are accepted.
        if (getLatestAdvert.getResType() != RES_TYPE_H5
            && getLatestAdvert.getResType() != RES_TYPE_APP) {
            Logger.warn(TAG, "getLatestAdvertPromise: resType is error, "
                + getLatestAdvert.getResType());
            return;
        }
        // replace resUrl if h5
        if (getLatestAdvert.getResType() == RES_TYPE_H5) {
            replaceResUrl(getLatestAdvert);
        }
        // Delivered on the UI thread because handleLatestAdvert sets LiveData values with
        // setValue.
        ThreadUtils.postOnUiThread(() -> {
            notifyAdvert(callback, getLatestAdvert);
        });
    }

    /**
     * Callback from handleAdvertClick with the URL that was opened. Only H5 adverts are persisted
     * as clicked, but every completed click is reported.
     */
    private void onAdvertClickResult(String realUrl) {
        if (latestAdvert == null) {
            return;
        }
        if (latestAdvert.getResType() == RES_TYPE_H5) {
            clickedAdvertId = latestAdvert.getId();
            BrowserPreferenceManager.getInstance().setFsChannelCfgId(clickedAdvertId);
        }
        // report the clicked banner
        reportClick(realUrl);
    }

    /**
     * Tries the native URL first and falls through when startActivityByUrl returns false. A
     * non-empty fast-app URL is then launched asynchronously, and the H5 URL is opened only when
     * that launch fails with a launch error code. Without a fast-app URL the H5 URL is opened
     * directly.
     */
    private void handleAdvertClick(@NonNull GetLatestAdvert getLatestAdvert, @NonNull Action1<String> callback) {
        final String nativeUrl = getLatestAdvert.getAppUrl();
        final String fastUrl = getLatestAdvert.getFastAppUrl();
        final String h5Url = getLatestAdvert.getResUrl();
        if (nativeUrl != null && !StringUtils.isEmpty(nativeUrl)) {
            if (DirectSearchRedirectManager.getInstance().startActivityByUrl(nativeUrl, uiChangeViewModel)) {
                callback.call(nativeUrl);
                return;
            }
        }
        if (fastUrl != null && !StringUtils.isEmpty(fastUrl)) {
            FastAppInfo fastAppInfo = new FastAppInfo(FastViewUrlUtils.appendBrowserMode(fastUrl),
                    fastUrl, FastAppInfo.SceneType.USER_CENTER_PAGE);
            FastViewUtil.startFastViewWithCheck(context, fastAppInfo, new FastViewListener() {
                @Override
                public void onFastViewStartSuccess(int result, int code, @Nullable FastAppInfo fastAppInfo) {
                    callback.call(fastUrl);
                }

                @Override
                public void onFastViewStartFailed(int result, int code, @Nullable FastAppInfo fastAppInfo) {
                    // if it is launch error, should jump to h5 url
                    if (FastViewUtil.isLaunchErrorCode(code)) {
                        openH5Page(h5Url, callback);
                    } else {
                        // Any other failure still counts as a click on the fast-app URL.
                        callback.call(fastUrl);
                        Logger.error(TAG, "not LaunchErrorCode!");
                    }
                }
            });
        } else {
            if (StringUtils.isEmpty((h5Url))) {
                return;
            }
            openH5Page(h5Url, callback);
        }
    }

    /**
     * The listener is told only when a new advert id is shown, with whether it replaced an earlier
     * one.
     */
    public void setExposeListener(DisplayExposeListener exposeListener) {
        this.exposeListener = exposeListener;
    }

    /**
     * reportExpose.
     */
    public void reportExpose() {
        // Event 589 carries all three URLs of latestAdvert; nothing is sent before an advert has
        // been accepted.
        if (latestAdvert == null) {
            Logger.info(TAG, "doExposeReport: latestAdvert is null.");
            return;
        }
        Logger.info(TAG, "doExposeReport id: " + latestAdvert.getId() + " ,resType:" + latestAdvert.getResType());
        EventReporter.getInstance().reportEvent(589,
            new MetricsDataModel.AppLinkData(latestAdvert.getId(), latestAdvert.getResType(), latestAdvert.getAppUrl(),
                latestAdvert.getFastAppUrl(), latestAdvert.getResUrl()));
    }

    /**
     * onClick.
     */
    public void onClick() {
        if (latestAdvert == null) {
            Logger.warn(TAG, "onClick: latestAdvert is null.");
            return;
        }
        Logger.info(TAG, "onClick: latestAdvert id: " + latestAdvert.getId() + " ,resType: "
            + latestAdvert.getResType());
        // Uses the advert held at click time; a fetch finishing later does not change this click.
        handleAdvertClick(latestAdvert, this::onAdvertClickResult);
    }

    /**
     * onPause.
     */
    public void onPause() {
        Logger.debug(TAG, "onPause: ");
        // Hides the banner on leaving the page if its H5 advert was clicked while visible.
        hideClickedNps(latestAdvert);
    }

    /**
     * onResume.
     */
    public void onResume() {
        Logger.debug(TAG, "onResume: ");
        fetchLatestAdvert();
        // Download count is refreshed on every resume, independent of the advert fetch.
        personalCenterViewModel.refreshDownloadCount();
    }

    public void onVisibleChange(Boolean isVisible) {
        Logger.info(TAG, "onVisibleChange: " + isVisible);
        // Visible follows the resume path (fetch and refresh); anything else follows the pause
        // path.
        if (SafeUnbox.unbox(isVisible)) {
            onResume();
        } else {
            onPause();
        }
    }
}
