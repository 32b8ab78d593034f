/*
 * Exposes ad loading, ad event reporting and app-download control to a page in a custom tab
 * through a JavaScript bridge registered as "JSInterface". Page calls enter through the
 * @JavascriptInterface methods. Each first requires the current page URL to be HTTPS with an
 * allow-listed host, then either loads ads through NativeAdLoader or acts on ads already loaded.
 * Loaded ads are kept in three maps: by adId, by adId and uniqueId, and as cached JSON results
 * that later non-refresh requests reuse. Results and download progress go back to the page by
 * evaluating javascript: calls (notifyAdResult, notifyAdResults, notifyMultiAdResults,
 * notifyDownloadResult) on the UI thread. registerJavascriptInterface must run before any bridge
 * call can pass the URL check, and release clears all maps and the WebView reference.
 */
package com.huawei.browser.customtab.pps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.customtab.userdefine.CustomTabAllowListManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.feedskit.common.base.secure.BaseJsBridge;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ActivityUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.SafeParseUri;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.utils.URLUtil;
import com.huawei.openalliance.ad.beans.parameter.App;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.download.app.AppStatus;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.IHiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.AppDownloadListener;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.secure.android.common.webview.UriUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JS interface of pps ad.
 */
public class PpsJsInterface extends BaseJsBridge {
    /**
     * appType values handed to the SDK's App in buildRequestOptions: 2 when the host app is a
     * preset package, 1 otherwise. They do not set how many ads are loaded.
     */
    private static final int SINGLE_AD_TYPE = 2;
    private static final int MULTI_AD_TYPE = 1;
    /**
     * Sentinel adType value that makes buildRequestOptions skip the consent and non-personalized
     * settings.
     */
    private static final int UNSET_AD_TYPE = -1;
    private static final String LOG_TAG = "PPSJsInterface";
    /**
     * Keys of each ad JSON object sent to the page. buildAdJson writes all of them, while
     * notifyAdFailed writes only adId.
     */
    private static final String KEY_AD_ID = "adId";
    private static final String KEY_UNIQUE_ID = "uniqueId";
    private static final String KEY_CREATIVE_TYPE = "creativeType";
    private static final String KEY_AD_SOURCE = "adSource";
    private static final String KEY_AD_SIGN = "adSign";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ICON = "icon";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_SCALE = "scale";
    private static final String KEY_PATH = "path";
    private static final String KEY_IMAGES = "images";
    private static final String KEY_CONTENT_ID = "contentId";
    private static final String KEY_DISLIKE_AD_REASONS = "dislikeAdReasons";
    /**
     * A requestNum equal to this gives the single-object JSON shape and the notifyAdResult page
     * callback. Larger values give arrays and notifyAdResults.
     */
    private static final int REQUEST_SINGLE = 1;
    /**
     * Held weakly so the bridge does not keep the activity alive. Every use re-reads it and treats
     * null as a failed check.
     */
    @NonNull
    private final WeakReference<Activity> activityRef;
    /**
     * Package name, version and label of the target app. Version and label stay null when the
     * constructor's lookup finds nothing, and all three go into the App of every ad request.
     */
    @Nullable
    private String packageName;
    @Nullable
    private String versionName;
    @Nullable
    private String targetAppLabel;
    /**
     * Maps adId to the ad loaded by a single-ad request, and is filled only by that path. The
     * one-argument onAdClosed, onAdOpened and recordShowStartEvent read it.
     */
    @NonNull
    private final Map<String, INativeAd> nativeAdCache = new ConcurrentHashMap<>();
    /**
     * Maps adId to uniqueId to ad and is filled by every load path. findNativeAd reads it for all
     * uniqueId-based calls, and the inner map keeps ads in load order.
     */
    @NonNull
    private final Map<String, LinkedHashMap<String, INativeAd>> nativeAdsByAdId =
            new ConcurrentHashMap<>();
    /**
     * Maps adId to the last JSON result: a JSONObject from setSingleNativeAd or a JSONArray from
     * the list paths. An entry is removed when a load for that adId fails.
     */
    @NonNull
    private final Map<String, Object> cachedResults = new ConcurrentHashMap<>();
    /**
     * Set only after addJavascriptInterface succeeds. While it is null or cleared, getWebView is
     * empty, the current URL reads as "" and every allow check fails.
     */
    @Nullable
    private WeakReference<BaseWebViewWrapper> webViewRef;
    /**
     * volatile because setAdType may run on a different thread from the ad requests. It starts at
     * 0, which differs from UNSET_AD_TYPE, so requests carry the non-personalized value 0 until
     * setAdType(-1) is called.
     */
    private volatile int adType;

    /**
     * Constructor.
     *
     * @param activity    activity.
     * @param packageName packageName.
     */
    public PpsJsInterface(@NonNull Activity activity, @Nullable String packageName) {
        Logger.debug(LOG_TAG, "packageName " + packageName);
        this.activityRef = new WeakReference<>(activity);
        this.packageName = packageName;
        // Version and label are looked up once here. An unknown package leaves them null rather
        // than failing construction.
        PackageInfo packageInfo = PackageUtils.getTargetApkInfo(activity, packageName);
        if (packageInfo != null) {
            this.versionName = packageInfo.versionName;
            Logger.debug(LOG_TAG, "mVersionName " + versionName);
        }

        String appLabel = PackageUtils.getTargetAppLabel(activity, packageName);
        if (appLabel != null) {
            this.targetAppLabel = appLabel;
            Logger.debug(LOG_TAG, "mTargetAppLabel " + targetAppLabel);
        }
    }

    /**
     * Turns one ad into the JSON object the page receives, tagged with the requesting adId. Any
     * JSONException discards the partial object and returns an empty one, which callers treat as a
     * failed ad by checking length() == 0.
     */
    private JSONObject buildAdJson(INativeAd nativeAd, String adId) {
        JSONObject adJson = new JSONObject();
        try {
            adJson.put(KEY_AD_ID, adId);
            adJson.put(KEY_UNIQUE_ID, nativeAd.getUniqueId());
            adJson.put(KEY_CREATIVE_TYPE, nativeAd.getCreativeType());
            adJson.put(KEY_AD_SOURCE, nativeAd.getLabel());
            adJson.put(KEY_AD_SIGN, nativeAd.getAdSign());
            adJson.put(KEY_DESCRIPTION, nativeAd.getDescription());
            adJson.put(KEY_TITLE, nativeAd.getTitle());
            adJson.put(KEY_DISLIKE_AD_REASONS, getDislikeReasonArray(nativeAd));
            adJson.put(KEY_CONTENT_ID, nativeAd.getContentId());
            ImageInfo imageInfo = nativeAd.getIcon();
            // An ad without an icon simply has no icon key.
            if (imageInfo != null) {
                adJson.put(KEY_ICON, imageInfo.getUrl());
            }
            List<ImageInfo> imageInfoList = nativeAd.getImageInfos();
            JSONArray resultArray = new JSONArray();
            // Null entries are skipped, so the images array can be shorter than the SDK's list.
            if (imageInfoList != null && imageInfoList.size() > 0) {
                for (ImageInfo imageItem : imageInfoList) {
                    if (imageItem == null) {
                        Logger.error(LOG_TAG, "imageInfo is null");
                        continue;
                    }
                    int width = imageItem.getWidth();
                    int height = imageItem.getHeight();
                    JSONObject itemJson = new JSONObject();
                    itemJson.put(KEY_WIDTH, width);
                    itemJson.put(KEY_HEIGHT, height);
                    itemJson.put(KEY_SCALE, getImageScale(imageItem));
                    itemJson.put(KEY_PATH, imageItem.getUrl());
                    resultArray.put(itemJson);
                }
            }
            // The images array is stored as its string form. The page therefore receives a JSON
            // string inside the object and must parse it a second time.
            adJson.put(KEY_IMAGES, resultArray.toString());
        } catch (JSONException e) {
            Logger.error(LOG_TAG, " loadPpsAd JSONException");
            return new JSONObject();
        }

        return adJson;
    }

    /**
     * Maps null and empty to "", so a missing payload yields a JavaScript call with no argument
     * rather than the literal null.
     */
    private String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Width over height as a float, so a 720x360 image gives 2.0. A zero or negative height gives
     * 0 instead of dividing by zero.
     */
    private float getImageScale(@NonNull ImageInfo imageInfo) {
        int width = imageInfo.getWidth();
        int height = imageInfo.getHeight();
        float scale = 0;
        if (height > 0) {
            scale = (width * 1.0f) / height;
        }
        return scale;
    }

    /**
     * Picks the page callback by request size: requestNum above 1 calls notifyAdResults with an
     * array, otherwise notifyAdResult with one object. It must run on the UI thread, so callers
     * post it through ThreadUtils.
     */
    private void notifyWebViewAdResults(int requestNum, String jsonArray,
                                        BaseWebViewWrapper webView) {
        Logger.info(LOG_TAG, "notify ad info to webView");
        if (requestNum > 1) {
            webView.evaluateJavascript("javascript:notifyAdResults("
                    + nullToEmpty(jsonArray) + ")", null);
        } else {
            webView.evaluateJavascript("javascript:notifyAdResult("
                    + nullToEmpty(jsonArray) + ")", null);
        }
    }

    /**
     * Does nothing when the WebView was never registered or has been collected.
     */
    private void notifyAdResultsOnUi(int requestNum, String adsInfo) {
        getWebView().ifPresent(webView -> notifyWebViewAdResults(requestNum, adsInfo, webView));
    }

    /**
     * resJson is already a complete javascript: URL built by buildDownloadResultScript.
     */
    private static void evaluateDownloadScript(String resJson, BaseWebViewWrapper webView) {
        Logger.info(LOG_TAG, "notify download info to webview");
        webView.evaluateJavascript(resJson, null);
    }

    private void notifyDownloadInfo(String resJson) {
        getWebView().ifPresent(webView -> evaluateDownloadScript(resJson, webView));
    }

    /**
     * Sends the adId-keyed object built by notifyLoadedAds or notifyEmptyAdResults.
     */
    private void notifyWebViewMultiAdResults(String jsonObject, BaseWebViewWrapper webView) {
        Logger.info(LOG_TAG, "notify ad info to webView");
        webView.evaluateJavascript("javascript:notifyMultiAdResults("
                + nullToEmpty(jsonObject) + ")", null);
    }

    private void notifyMultiAdResultsOnUi(String adsInfo) {
        getWebView().ifPresent(webView -> notifyWebViewMultiAdResults(adsInfo, webView));
    }

    /**
     * Loads ads for several adIds in one NativeAdLoader request. A failure or an empty map answers
     * each non-empty adId with an empty array through notifyEmptyAdResults. The page therefore
     * still gets one entry per id, provided the activity check passes.
     */
    private void loadMultiPpsAds(@NonNull Context context, @NonNull String[] adIds) {
        NativeAdLoader nativeAdLoader = new NativeAdLoader(context, adIds);
        nativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                Logger.warn(LOG_TAG, "loadMultiPpsAds fail to load ad, errorCode is: " + errorCode);
                notifyEmptyAdResults(adIds);
            }

            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> map) {
                Logger.info(LOG_TAG, "loadMultiPpsAds onAdsLoaded begin");
                if (map == null || map.isEmpty()) {
                    Logger.warn(LOG_TAG, "adsMap is empty");
                    notifyEmptyAdResults(adIds);
                    return;
                }

                notifyLoadedAds(adIds, map);
            }
        });

        // The loader count comes from getAdRequestCount (4, or 5 on a pad), not from the page.
        RequestOptions requestOptions = buildRequestOptions(context);
        nativeAdLoader.setRequestOptions(requestOptions);
        nativeAdLoader.loadAds(getAdRequestCount(context), false);
    }

    /**
     * Loads ads for one adId. A failure or an empty map goes to notifyAdFailed; otherwise
     * dispatchAdsForId picks the list for this adId. reqNum only shapes and trims the result. For
     * example, reqNum 2 on a phone still passes 4 to loadAds, and setNativeAdList keeps the first
     * 2 ads returned.
     */
    private void loadSinglePpsAd(@NonNull Context context, @NonNull String adId, final int reqNum) {
        NativeAdLoader nativeAdLoader = new NativeAdLoader(context, new String[]{adId});
        nativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                Logger.warn(LOG_TAG, "fail to load ad, errorCode is:" + errorCode);
                notifyAdFailed(adId, reqNum);
            }

            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> map) {
                if (map == null || map.size() == 0) {
                    Logger.warn(LOG_TAG, "onAdsLoaded map is null");
                    notifyAdFailed(adId, reqNum);
                    return;
                }
                dispatchAdsForId(map, adId, reqNum);
            }
        });

        int type = getAdRequestCount(context);
        RequestOptions requestOptions = buildRequestOptions(context);
        nativeAdLoader.setRequestOptions(requestOptions);
        nativeAdLoader.loadAds(type, false);
    }

    /**
     * Drops any cached result for adId so the next non-refresh request reloads. It then tells the
     * page which adId failed, as {"adId":id} for reqNum 1 or [{"adId":id}] for larger reqNum,
     * matching the success shapes. If that JSON cannot be built, an empty payload is sent, which
     * becomes a call with no argument.
     */
    private void notifyAdFailed(String adId, final int reqNum) {
        cachedResults.remove(adId);
        try {
            JSONObject itemObj = new JSONObject();
            itemObj.put(KEY_AD_ID, adId);
            if (reqNum > 1) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(itemObj);
                notifyAdResult(jsonArray.toString(), reqNum);
            } else {
                notifyAdResult(itemObj.toString(), reqNum);
            }
        } catch (JSONException e) {
            Logger.error(LOG_TAG, "Package failed adId info exception.");
            notifyAdResult("", reqNum);
        }
    }

    /**
     * Posts to the UI thread only while the activity is a live BrowserCustomTabActivity; otherwise
     * the result is dropped without notice. Fresh loads, cached replays and failures all come
     * through here.
     */
    private void notifyAdResult(final String jsonString, final int requestNum) {
        Activity activity = activityRef.get();
        if (!checkActivityValid(activity, true)) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> notifyAdResultsOnUi(requestNum, jsonString));
    }

    /**
     * Reports one download event for an ad still registered in nativeAdsByAdId. It runs from SDK
     * listener callbacks, so the script string is built here and only the evaluate step is posted
     * to the UI thread. Like ad results, it needs a live custom-tab activity.
     */
    private void notifyDownloadStatus(String adId, String uniqueId, String status, int progress) {
        INativeAd nativeAd = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        if (!checkAdValid(activity, nativeAd, true)) {
            return;
        }

        if (nativeAd == null) {
            Logger.error(LOG_TAG, "notifyDownloadInfo, nativeAd == null");
            return;
        }

        String jsonStr = buildDownloadResultScript(adId, nativeAd.getUniqueId(), status, progress);
        ThreadUtils.runOnUiThread(() -> notifyDownloadInfo(jsonStr));
    }

    /**
     * Applies the same activity gate as notifyAdResult, for the multi-adId callback.
     */
    private void notifyMultiAdResult(final String jsonString) {
        Activity activity = activityRef.get();
        if (!checkActivityValid(activity, true)) {
            return;
        }

        ThreadUtils.runOnUiThread(() -> notifyMultiAdResultsOnUi(jsonString));
    }

    /**
     * Common path of both dislike entry points: URL check, lookup by adId and uniqueId, then
     * onAdClose with the page's reasons. It needs only a non-null activity, not a custom-tab one.
     */
    private void handleDislike(
            @Nullable String adId, @Nullable String uniqueId, @NonNull List<String> reasons) {
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "url is not in allow list");
            return;
        }

        INativeAd nativeAd = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        if (!checkAdValid(activity, nativeAd, false)) {
            Logger.warn(LOG_TAG, "params is invalid");
            return;
        }

        if (nativeAd != null) {
            nativeAd.onAdClose(activity, reasons);
        }
    }

    /**
     * Each non-empty adId maps to an empty array and loses its cached result, and empty adIds are
     * left out. For ids a, "" and b, the page receives an object with keys a and b, each holding
     * [].
     */
    private void notifyEmptyAdResults(@NonNull String[] adIds) {
        Map<String, JSONArray> emptyMap = new HashMap<>();
        for (String adId : adIds) {
            if (StringUtils.isEmpty(adId)) {
                continue;
            }

            cachedResults.remove(adId);
            emptyMap.put(adId, new JSONArray());
        }

        JSONObject jsonObject = new JSONObject(emptyMap);
        notifyMultiAdResult(jsonObject.toString());
    }

    /**
     * The key is ignored; the parameter exists only so the method fits computeIfAbsent's mapping
     * function.
     */
    private static LinkedHashMap createLinkedMap(String key) {
        return new LinkedHashMap<>();
    }

    /**
     * Builds one adId-keyed object for all requested ids. Ids the SDK returned nothing for get an
     * empty array and lose their cache entry, and the rest get an array of ad JSON. nativeAdCache
     * is not filled here, so the one-argument event methods cannot find these ads.
     */
    private void notifyLoadedAds(@NonNull String[] adIds,
                                 @NonNull Map<String, List<INativeAd>> adsMap) {
        Map<String, JSONArray> resultMap = new HashMap<>();
        for (String adId : adIds) {
            if (StringUtils.isEmpty(adId)) {
                continue;
            }

            List<INativeAd> ads = adsMap.get(adId);
            if (ads == null || ListUtil.isEmpty(ads)) {
                cachedResults.remove(adId);
                resultMap.put(adId, new JSONArray());
                continue;
            }

            // Existing entries are kept and extended, so ads from earlier loads of the same adId
            // stay findable. A repeated uniqueId replaces the older ad.
            LinkedHashMap<String, INativeAd> uniqueAdMap = nativeAdsByAdId.computeIfAbsent(adId,
                    PpsJsInterface::createLinkedMap);
            JSONArray jsonArray = new JSONArray();
            for (INativeAd ad : ads) {
                if (ad == null) {
                    continue;
                }
                // Registration happens before buildAdJson, so an ad whose JSON fails is still
                // findable by uniqueId.
                uniqueAdMap.put(ad.getUniqueId(), ad);
                JSONObject adJson = buildAdJson(ad, adId);
                if (adJson.length() > 0) {
                    jsonArray.put(adJson);
                }
            }

            // The array is cached even when empty. For a later single request,
            // getCachedArrayResult turns an empty array into "{}".
            cachedResults.put(adId, jsonArray);
            resultMap.put(adId, jsonArray);
        }

        JSONObject jsonObject = new JSONObject(resultMap);
        notifyMultiAdResult(jsonObject.toString());
    }

    /**
     * Fallback used by openApp when the ad carries no intent URI: it starts the app's launch entry
     * as reported by the package manager.
     */
    private void openAppByPackageName(@Nullable Activity activity, @NonNull AppInfo appInfo) {
        if (activity == null) {
            Logger.error(LOG_TAG, "openAppByPackageName, activity == null");
            return;
        }
        Intent intent =
                activity.getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
        ActivityUtils.startActivity(activity, intent);
    }

    /**
     * The caller passes only non-empty lists, so the single case takes the first ad and ignores
     * the rest.
     */
    private void dispatchAdList(List<INativeAd> list, final String adId, int reqNum) {
        if (reqNum == REQUEST_SINGLE) { // V1, single ad.
            setSingleNativeAd(list.get(0), adId);
        } else { // V2, reqNum > 1.
            setNativeAdList(list, adId, reqNum);
        }
    }

    /**
     * Takes the entry whose key equals the requested adId and whose list is non-empty. Other
     * entries in the map are ignored, and no match ends in notifyAdFailed.
     */
    private void dispatchAdsForId(
            @NonNull Map<String, List<INativeAd>> adData, @NonNull final String adId, int reqNum) {
        // There should be only one key value pair, that is, (adId: listOfAds).
        for (Map.Entry<String, List<INativeAd>> stringListEntry : adData.entrySet()) {
            if (adId.equals(stringListEntry.getKey()) &&
                    !ListUtil.isEmpty(stringListEntry.getValue())) {
                dispatchAdList(stringListEntry.getValue(), adId, reqNum);
                return;
            }
        }

        Logger.warn(LOG_TAG, "not found adlist for adId");
        notifyAdFailed(adId, reqNum);
    }

    /**
     * Registers the ad in both lookup maps before building its JSON. The result is cached even
     * when the activity check in notifyAdResult suppresses the notification.
     */
    private void setSingleNativeAd(INativeAd nativeAd, String adId) {
        Logger.info(LOG_TAG, "setNativeAdDataV1");
        if (nativeAd == null) {
            Logger.warn(LOG_TAG, "nativeAd is null");
            notifyAdFailed(adId, REQUEST_SINGLE);
            return;
        }

        // Only this path fills nativeAdCache. A later single load for the same adId replaces the
        // entry.
        nativeAdCache.put(adId, nativeAd);

        // The ad is also registered by uniqueId, so the two-argument event and download methods
        // find it too.
        LinkedHashMap<String, INativeAd> uniqueAdMap = nativeAdsByAdId.get(adId);
        if (uniqueAdMap == null) {
            uniqueAdMap = new LinkedHashMap<>();
            nativeAdsByAdId.put(adId, uniqueAdMap);
        }

        uniqueAdMap.put(nativeAd.getUniqueId(), nativeAd);
        JSONObject adJson = buildAdJson(nativeAd, adId);
        if (adJson.length() <= 0) {
            notifyAdFailed(adId, REQUEST_SINGLE);
            return;
        }

        notifyAdResult(adJson.toString(), REQUEST_SINGLE);
        cachedResults.put(adId, adJson);
    }

    /**
     * Keeps at most reqNum ads from the list, in order, skipping nulls; only ads inside that
     * window are registered by uniqueId. With 4 ads returned and reqNum 2, the first two are
     * registered and sent, and with 3 returned and reqNum 5, all 3 are. If none yields JSON, the
     * request fails and nothing is cached.
     */
    private void setNativeAdList(final List<INativeAd> nativeAdList, String adId, int reqNum) {
        Logger.info(LOG_TAG, "setNativeAdDataV2");
        LinkedHashMap<String, INativeAd> uniqueAdMap = nativeAdsByAdId.get(adId);
        if (uniqueAdMap == null) {
            uniqueAdMap = new LinkedHashMap<>();
            nativeAdsByAdId.put(adId, uniqueAdMap);
        }

        int validLength = Math.min(nativeAdList.size(), reqNum);
        JSONArray resultArray = new JSONArray();
        for (int index = 0; index < validLength; index++) {
            INativeAd ad = nativeAdList.get(index);
            if (ad != null) {
                uniqueAdMap.put(ad.getUniqueId(), ad);
                JSONObject adJson = buildAdJson(ad, adId);
                if (adJson.length() > 0) {
                    resultArray.put(adJson);
                }
            }
        }

        if (resultArray.length() <= 0) {
            notifyAdFailed(adId, reqNum);
            return;
        }
        notifyAdResult(resultArray.toString(), reqNum);
        cachedResults.put(adId, resultArray);
    }

    /**
     * Returns "" when no WebView is registered, which isAllowVisit rejects. Otherwise the URL is
     * read through the base bridge's getUrl.
     */
    private String getCurWebViewUrl() {
        WebView webView = getWebView().map(BaseWebViewWrapper::getWebView).orElse(null);
        if (webView == null) {
            return "";
        }
        return getUrl(() -> webView);
    }

    private Optional<BaseWebViewWrapper> getWebView() {
        if (webViewRef == null) {
            Logger.error(LOG_TAG, "mWebView is null");
            return Optional.empty();
        }
        return Optional.ofNullable(webViewRef.get());
    }

    /**
     * Gate for every page-facing method. A URL passes only if it is non-empty, the service
     * location manager does not require data cleaning, it is HTTPS, its host is non-empty, and
     * that host passes the custom-tab allow list's domain check. The first failing check returns
     * false.
     */
    private boolean isAllowVisit(String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.error(LOG_TAG, " url is null or empty");
            return false;
        }

        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.warn(LOG_TAG, "in serverLess mode");
            return false;
        }

        if (!URLUtil.isHttpsUrl(url)) {
            Logger.warn(LOG_TAG, "url not in https channel");
            return false;
        }

        String host = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(host)) {
            Logger.warn(LOG_TAG, "url host is empty!");
            return false;
        }

        if (!CustomTabAllowListManager.getInstance().isWeatherDomainAllowed(host)) {
            Logger.warn(LOG_TAG, "host not in weather cp white list");
            return false;
        }

        return true;
    }

    /**
     * With checkCustomTab, the activity must be a BrowserCustomTabActivity that is neither
     * finishing nor destroyed, and the instanceof test also rejects null. Without it, only null is
     * rejected. Result delivery uses the strict form and page-triggered actions use the loose one.
     */
    private boolean checkActivityValid(@Nullable Activity activity, boolean checkCustomTab) {
        if (checkCustomTab) {
            if (!(activity instanceof BrowserCustomTabActivity)) {
                Logger.warn(LOG_TAG, "activity is not instance of BrowserCustomTabActivity");
                return false;
            }

            if (activity.isFinishing() || activity.isDestroyed()) {
                Logger.warn(LOG_TAG, "activity isFinishing or isDestroyed");
                return false;
            }

            return true;
        }

        if (activity == null) {
            Logger.warn(LOG_TAG, "activity is null");
            return false;
        }

        return true;
    }

    /**
     * Adds a non-null ad requirement to the activity check. The two-argument event methods rely on
     * a false result to fall back to their one-argument forms.
     */
    private boolean checkAdValid(@Nullable Activity activity, @Nullable INativeAd nativeAd,
                                 boolean checkCustomTab) {
        if (!checkActivityValid(activity, checkCustomTab)) {
            return false;
        }

        if (nativeAd == null) {
            Logger.warn(LOG_TAG, "nativeAd is null");
            return false;
        }

        return true;
    }

    /**
     * Builds a javascript: URL whose four arguments are single-quoted strings, progress included.
     * Status changes pass -1 as progress.
     */
    private String buildDownloadResultScript(
            String adId, String uniqueId, String status, int progress) {
        return "javascript:notifyDownloadResult('" + adId + "', '" + uniqueId
                + "', '" + status + "', '" + progress + "')";
    }

    /**
     * Every request names the target app by version, label, package and appType, and requests
     * location use according to the cached UI config. The consent and non-personalized settings
     * are added only when adType is not UNSET_AD_TYPE.
     */
    private RequestOptions buildRequestOptions(Context context) {
        int appType = getAppType(context);
        App app = new App(versionName, targetAppLabel, packageName, appType);
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setApp(app);
        builder.setRequestLocation(
                ClientDiversionUiConfigCache.getInstance().isSupportUseGpsInfo4Ads());
        if (adType != UNSET_AD_TYPE) {
            builder.setUseConsentNpa(false).setNonPersonalizedAd(adType);
        }
        return builder.build();
    }

    /**
     * Returns the cached result for adId reshaped to requestNum, or "" when nothing is cached,
     * which makes getPpsAdvertisementInfos load. A JSONObject comes from a single request, a
     * JSONArray from a list or multi request.
     */
    private String getCachedRequestResult(String adId, int requestNum) {
        Logger.info(LOG_TAG, "getCacheRequestResult");
        if (cachedResults == null || cachedResults.size() == 0) {
            return "";
        }

        Object objCache = cachedResults.get(adId);
        if (objCache instanceof JSONObject) {
            return getCachedObjectResult((JSONObject) objCache, requestNum);
        } else if (objCache instanceof JSONArray) {
            return getCachedArrayResult((JSONArray) objCache, requestNum);
        }
        return "";
    }

    /**
     * Returns 2 (SINGLE_AD_TYPE) when ProductDataUtils reports the context's package as a preset
     * package, else 1 (MULTI_AD_TYPE).
     */
    private int getAppType(@NonNull Context context) {
        return ProductDataUtils.isHonorPresetPackage(context)
                ? SINGLE_AD_TYPE : MULTI_AD_TYPE;
    }

    /**
     * Count passed to every loadAds call, independent of the page's requestNum.
     */
    private int getAdRequestCount(@NonNull Context context) {
        return DeviceUtils.isPadDevice(context) ? 5 : 4;
    }

    /**
     * The page receives these as dislikeAdReasons. An ad with no close keywords gets an empty
     * array.
     */
    private JSONArray getDislikeReasonArray(@NonNull INativeAd nativeAd) {
        JSONArray disLikeReasonArray = new JSONArray();
        List<String> keyWords = nativeAd.getAdCloseKeyWords();
        if (ListUtil.isEmpty(keyWords)) {
            Logger.info(LOG_TAG, "adCloseKeyWords is empty");
            return disLikeReasonArray;
        }

        for (String reason : keyWords) {
            disLikeReasonArray.put(reason);
        }
        return disLikeReasonArray;
    }

    /**
     * Reshapes a cached array. requestNum 1 gets the first element, or "{}" when the array is
     * empty; larger requestNum gets the first requestNum elements. With 4 cached ads, requestNum 2
     * returns the first two and requestNum 6 returns all four.
     */
    private String getCachedArrayResult(@NonNull JSONArray objCache, int requestNum) {
        int length = objCache.length();
        if (requestNum == REQUEST_SINGLE) {
            if (length <= 0) {
                return (new JSONObject()).toString();
            }
            try {
                return objCache.get(0).toString();
            } catch (JSONException e) {
                Logger.warn(LOG_TAG, "objCache.get(0) faield due to " + e.getMessage());
                return (new JSONObject()).toString();
            }
        } else {
            // Arrays no longer than requestNum are returned whole, so the page may get fewer ads
            // than it asked for.
            if (length <= requestNum) {
                return objCache.toString();
            }
            JSONArray tempArray = new JSONArray();
            for (int i = 0; i < requestNum; i++) {
                try {
                    tempArray.put(objCache.get(i));
                } catch (JSONException e) {
                    Logger.warn(LOG_TAG, e.getMessage());
                }
            }
            return tempArray.toString();
        }
    }

    /**
     * A cached single object is returned as is for requestNum 1 and wrapped in a one-element array
     * otherwise, so requestNum 3 yields [{...}].
     */
    private String getCachedObjectResult(@NonNull JSONObject objCache, int requestNum) {
        if (requestNum == REQUEST_SINGLE) {
            return objCache.toString();
        }

        JSONArray jsonArray = new JSONArray();
        jsonArray.put(objCache);
        return jsonArray.toString();
    }

    /**
     * Returns null when adId is empty, when nothing is loaded for it, or when uniqueId was not
     * registered under it. Lookups use nativeAdsByAdId only, never nativeAdCache.
     */
    @Nullable
    private INativeAd findNativeAd(@Nullable String adId, @Nullable String uniqueId) {
        if (StringUtils.isEmpty(adId)) {
            Logger.warn(LOG_TAG, "adId is null or empty");
            return null;
        }

        if (nativeAdsByAdId == null || nativeAdsByAdId.isEmpty()) {
            Logger.warn(LOG_TAG, "mNativeAds is null or empty");
            return null;
        }

        Map<String, INativeAd> nativeAdMap = nativeAdsByAdId.get(adId);
        if (nativeAdMap == null || nativeAdMap.size() <= 0) {
            Logger.warn(LOG_TAG, "nativeAdMap is null or empty");
            return null;
        }

        return nativeAdMap.get(uniqueId);
    }

    /**
     * Set ad type.
     *
     * @param type value passed as the non-personalized ad setting, -1 leaves it unset.
     */
    public void setAdType(int type) {
        // Read each time request options are built, so the new value affects only loads started
        // after this call.
        adType = type;
    }

    /**
     * Cancel download interface.
     *
     * @param adId     String.
     * @param uniqueId String.
     */
    @JavascriptInterface
    public void cancelDownload(String adId, String uniqueId) {
        Logger.info(LOG_TAG, "pps cancelDownload");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "url is not allowed visit");
            return;
        }

        INativeAd ad = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        if (!checkAdValid(activity, ad, false)) {
            return;
        }

        // The download manager acts on the ad object, so the ad must already be loaded and
        // registered under this adId and uniqueId.
        HiAd.getInstance(activity).getAppDownloadManager().cancelDownload(activity, ad);
    }

    /**
     * Get app status interface.
     *
     * @param adId     String.
     * @param uniqueId String.
     * @return The app status, see {@link AdAppStatus}'s status.
     */
    @JavascriptInterface
    public String getAppStatus(String adId, String uniqueId) {
        Logger.info(LOG_TAG, "pps getAppStatus");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "url is not allowed visit");
            return "";
        }

        INativeAd ad = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        if (!checkAdValid(activity, ad, false)) {
            return "";
        }

        // The SDK status is mapped to AdAppStatus and returned by enum name. An unmapped status, a
        // rejected URL or an unknown ad all give "".
        AppStatus appStatus =
                HiAd.getInstance(activity).getAppDownloadManager().getAppStatus(activity, ad);
        AdAppStatus adAppStatus = AdAppStatus.of(appStatus);
        return adAppStatus != null ? adAppStatus.name() : "";
    }

    /**
     * Get download progress interface.
     *
     * @param adId     String.
     * @param uniqueId String.
     * @return The download progress.
     */
    @JavascriptInterface
    public int getDownloadProgress(String adId, String uniqueId) {
        Logger.info(LOG_TAG, "pps getDownloadProgress");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "url is not allowed visit");
            // -1 is returned for a rejected URL, a missing activity or an unknown ad.
            return -1;
        }
        INativeAd ad = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        if (!checkAdValid(activity, ad, false)) {
            return -1;
        }

        return HiAd.getInstance(activity).getAppDownloadManager().getDownloadProgress(activity, ad);
    }

    /**
     * Get multi pps advertisement.
     *
     * @param adIds String[].
     */
    @JavascriptInterface
    public void getMultiPpsAdvertisementInfos(String[] adIds) {
        Logger.info(LOG_TAG, "getPpsAdvertisementInfos with multiple adIds");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "url is not in allow list");
            return;
        }

        // Unlike the single-id path, there is no cache lookup here; every call loads.
        if (ArrayUtils.isEmpty(adIds)) {
            Logger.warn(LOG_TAG, "adId is empty");
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            Logger.error(LOG_TAG, "activity is null");
            return;
        }

        loadMultiPpsAds(activity, adIds);
    }

    /**
     * Get Pps Advertisement.  Old interface.
     *
     * @param adId String.
     */
    @JavascriptInterface
    public void getPpsAdvertisementInfo(String adId) {
        Logger.info(LOG_TAG, "getPpsAdvertisementInfo");
        // This older entry point always forces a fresh load for one ad.
        getPpsAdvertisementInfo(adId, true);
    }

    /**
     * Get Pps Ad information.  New one with requestNum.
     *
     * @param adId           ad id.
     * @param isRefreshRequest is refresh request.
     * @param requestNum     number of ads requested. The minimum value is 1.
     */
    @JavascriptInterface
    public void getPpsAdvertisementInfos(String adId,
                                         boolean isRefreshRequest,
                                         final int requestNum) {
        Logger.info(LOG_TAG, "getPpsAdvertisementInfos v2");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "Get ad blocked");
            return;
        }

        if (StringUtils.isEmpty(adId)) {
            Logger.warn(LOG_TAG, "adId is empty");
            return;
        }

        // A requestNum of 0 or below is ignored without any callback to the page.
        if (requestNum <= 0) {
            Logger.warn(LOG_TAG, "requestNum <= 0");
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            Logger.error(LOG_TAG, "activity is null");
            return;
        }

        // The cache is read even for refresh requests, but it is used only when isRefreshRequest
        // is false and the result is non-empty.
        String cachedRes = getCachedRequestResult(adId, requestNum);
        if (isRefreshRequest || StringUtils.isEmpty(cachedRes)) {
            loadSinglePpsAd(activity, adId, requestNum);
        } else {
            // A cached replay still passes the custom-tab activity gate inside notifyAdResult.
            notifyAdResult(cachedRes, requestNum);
        }
    }

    /**
     * On ad closed interface.
     *
     * @param adId String.
     */
    @JavascriptInterface
    public void onAdClosed(String adId) {
        Logger.info(LOG_TAG, "pps onAdClosed");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "Get ad blocked");
            return;
        }

        if (StringUtils.isEmpty(adId)) {
            Logger.warn(LOG_TAG, "adId is null or empty");
            return;
        }

        // Only ads from single-ad requests are found here; when none are stored, the call does
        // nothing.
        if (nativeAdCache.size() > 0) {
            INativeAd nativeAd = nativeAdCache.get(adId);
            Activity activity = activityRef.get();
            if (!checkAdValid(activity, nativeAd, false)) {
                return;
            }

            if (nativeAd == null) {
                Logger.error(LOG_TAG, "onAdClosed, nativeAd == null");
                return;
            }

            // A plain close passes no reasons, unlike handleDislike.
            nativeAd.onAdClose(activity, null);
        }
    }

    /**
     * On ad opened interface.
     *
     * @param adId String.
     */
    @JavascriptInterface
    public void onAdOpened(String adId) {
        Logger.info(LOG_TAG, "pps onAdOpened");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "Get ad blocked");
            return;
        }

        if (StringUtils.isEmpty(adId)) {
            Logger.warn(LOG_TAG, "adId is null or empty");
            return;
        }

        if (nativeAdCache.size() > 0) {
            INativeAd nativeAd = nativeAdCache.get(adId);
            Activity activity = activityRef.get();
            if (!checkAdValid(activity, nativeAd, false)) {
                return;
            }

            if (nativeAd == null) {
                Logger.error(LOG_TAG, "onAdOpened, nativeAd == null");
                return;
            }

            // An open records an impression first and then a click on the same ad.
            nativeAd.recordImpressionEvent(activity, null);
            nativeAd.triggerClick(activity, null);
        }
    }

    /**
     * On dislike ad interface.
     *
     * @param adId     String.
     * @param uniqueId String.
     * @param reason   String.
     */
    @JavascriptInterface
    public void onDislikeAd(String adId, String uniqueId, String reason) {
        Logger.info(LOG_TAG, "onDislikeAd with single reason");
        // The single reason becomes a one-element list, null included.
        handleDislike(adId, uniqueId, Collections.singletonList(reason));
    }

    /**
     * On dislike ad interface.
     *
     * @param adId      String.
     * @param uniqueId   String.
     * @param reasonArray String[].
     */
    @JavascriptInterface
    public void onDislikeAds(String adId, String uniqueId, String[] reasonArray) {
        Logger.info(LOG_TAG, "onDislikeAds with multiple reasons");
        // The array is wrapped, not copied, as the reasons list.
        handleDislike(adId, uniqueId, Arrays.asList(reasonArray));
    }

    /**
     * Open app interface.
     *
     * @param adId     String.
     * @param uniqueId String.
     */
    @JavascriptInterface
    public void openApp(String adId, String uniqueId) {
        Logger.info(LOG_TAG, "pps openApp");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "url is not allowed visit");
            return;
        }

        INativeAd nativeAd = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        if (!checkAdValid(activity, nativeAd, false)) {
            return;
        }

        if (nativeAd == null) {
            Logger.error(LOG_TAG, "openApp, nativeAd == null");
            return;
        }

        AppInfo appInfo = nativeAd.getAppInfo();
        if (appInfo == null) {
            Logger.warn(LOG_TAG, "appInfo is null");
            return;
        }

        // Prefers the ad's intent URI; without one, the app is launched by package name.
        String uri = appInfo.getIntentUri();
        if (StringUtils.isEmpty(uri)) {
            Logger.info(LOG_TAG, "intentUri is null or empty");
            openAppByPackageName(activity, appInfo);
            return;
        }

        // The URI is decoded with Uri.decode before being parsed as an intent: URI, and a parse
        // failure ends the call.
        String intentUri = Uri.decode(uri);
        Intent intent = SafeParseUri.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        if (intent == null) {
            Logger.info(LOG_TAG, "intent is null");
            return;
        }

        // Pinning the package restricts resolution to the ad's app.
        intent.setPackage(appInfo.getPackageName());
        // setDataAndTypeAndNormalize exists from API 16. It normalizes the data URI and MIME type
        // while keeping the current type.
        if (intent.getData() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent = intent.setDataAndTypeAndNormalize(intent.getData(), intent.getType());
        }

        ActivityUtils.startActivity(activity, intent);
    }

    /**
     * Pause download interface.
     *
     * @param adId     String.
     * @param uniqueId String.
     */
    @JavascriptInterface
    public void pauseDownload(String adId, String uniqueId) {
        Logger.info(LOG_TAG, "pps pauseDownload");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "url is not allowed visit");
            return;
        }

        INativeAd ad = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        if (!checkAdValid(activity, ad, false)) {
            return;
        }

        // As with the other download controls, only an ad registered by uniqueId can be paused.
        HiAd.getInstance(activity).getAppDownloadManager().pauseDownload(activity, ad);
    }

    /**
     * Release resources.
     */
    public void release() {
        // After clearing, every adId or uniqueId lookup fails until ads load again. Clearing the
        // reference empties getWebView, so the URL check rejects later page calls. The bridge
        // stays attached to the WebView until unRegisterJavascriptInterface runs.
        nativeAdCache.clear();
        nativeAdsByAdId.clear();
        cachedResults.clear();

        if (webViewRef != null) {
            webViewRef.clear();
        }
    }

    /**
     * Record show start event.
     *
     * @param adId String.
     */
    @JavascriptInterface
    public void recordShowStartEvent(String adId) {
        Logger.info(LOG_TAG, "pps recordShowStartEvent");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "Get ad blocked");
            return;
        }

        if (StringUtils.isEmpty(adId)) {
            Logger.warn(LOG_TAG, "adId is null or empty");
            return;
        }

        if (nativeAdCache.size() > 0) {
            INativeAd nativeAd = nativeAdCache.get(adId);
            Activity activity = activityRef.get();
            if (!checkAdValid(activity, nativeAd, false)) {
                return;
            }

            if (nativeAd == null) {
                Logger.error(LOG_TAG, "recordShowStartEvent, nativeAd == null");
                return;
            }

            // A show start also records an impression first.
            nativeAd.recordImpressionEvent(activity, null);
            nativeAd.recordShowStartEvent(activity, null);
        }
    }

    /**
     * Register javascript interface.
     *
     * @param webView BaseWebViewWrapper.
     */
    public void registerJavascriptInterface(BaseWebViewWrapper webView) {
        Logger.info(LOG_TAG, "registerJavascriptInterface!");
        if (webView == null) {
            Logger.error(LOG_TAG, "WebView is null!");
            return;
        }
        try {
            // Exposed to the page under the name JSInterface; unRegisterJavascriptInterface
            // removes the same name.
            webView.addJavascriptInterface(this, "JSInterface");
            // The reference is stored only after exposure succeeds, so a failed registration
            // leaves every URL check failing.
            webViewRef = new WeakReference<>(webView);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "registerJavascriptInterface Exception!" + e.getMessage());
        }
    }

    /**
     * Resume download interface.
     *
     * @param adId     string.
     * @param uniqueId String.
     */
    @JavascriptInterface
    public void resumeDownload(String adId, String uniqueId) {
        Logger.info(LOG_TAG, "pps resumeDownload");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "url is not allowed visit");
            return;
        }

        INativeAd ad = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        if (!checkAdValid(activity, ad, false)) {
            return;
        }

        HiAd.getInstance(activity).getAppDownloadManager().resumeDownload(activity, ad);
    }

    /**
     * Start download interface.
     *
     * @param adId     String.
     * @param uniqueId String.
     */
    @JavascriptInterface
    public void startDownload(String adId, String uniqueId) {
        Logger.info(LOG_TAG, "pps startDownload");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "url is not allowed visit");
            return;
        }

        INativeAd ad = findNativeAd(adId, uniqueId);
        Activity activity = this.activityRef.get();
        if (!checkAdValid(activity, ad, false)) {
            return;
        }

        // The download is started first and the listener attached afterwards. The listener
        // captures this call's adId and uniqueId, so its callbacks report under them.
        IHiAd hiAd = HiAd.getInstance(activity);
        hiAd.getAppDownloadManager().startDownload(activity, ad);
        hiAd.setAppDownloadListener(new AppDownloadListener() {
            @Override
            public void onDownloadProgress(AppInfo appInfo, int progress) {
                // Progress events are reported with status DOWNLOADING and the progress value the
                // SDK passes.
                notifyDownloadStatus(
                        adId, uniqueId, AdAppStatus.DOWNLOADING.name(), progress);
            }

            @Override
            public void onStatusChanged(AppStatus appStatus, AppInfo appInfo) {
                // Status changes report the SDK status name directly, not the AdAppStatus mapping
                // used by getAppStatus.
                notifyDownloadStatus(adId, uniqueId, appStatus.name(), -1);
            }

            // Open and cancel events are not forwarded to the page.
            @Override
            public void onAppOpen(AppInfo appInfo) {

            }

            @Override
            public void onAppOpen(String packageName) {

            }

            @Override
            public void onUserCancel(AppInfo appInfo) {
            }
        });
    }

    /**
     * UnRegister javascript interface.
     */
    public void unRegisterJavascriptInterface() {
        Logger.info(LOG_TAG, "unRegisterJavascriptInterface!");
        // Works only while the weak reference still holds the WebView; the maps and the reference
        // are left intact.
        getWebView().ifPresent(webView -> {
            try {
                webView.removeJavascriptInterface("JSInterface");
            } catch (Exception e) {
                Logger.error(LOG_TAG, "unRegisterJavascriptInterface Exception!" + e.getMessage());
            }
        });
    }

    /**
     * GetPpsAdvertisementInfo interface.
     * Delegates to {@link #getPpsAdvertisementInfos(String, boolean, int)} with one ad.
     *
     * @param adId ad id.
     * @param isRefreshRequest is refresh request.
     */
    @JavascriptInterface
    public void getPpsAdvertisementInfo(String adId, boolean isRefreshRequest) {
        Logger.info(LOG_TAG, "getPpsAdvertisementInfo v2");
        getPpsAdvertisementInfos(adId, isRefreshRequest, 1);
    }

    /**
     * On ad closed interface.
     * Falls back to {@link #onAdClosed(String)} when the ad is not found.
     *
     * @param adId String
     * @param uniqueId String
     */
    @JavascriptInterface
    public void onAdClosed(String adId, String uniqueId) {
        Logger.info(LOG_TAG, "onAdClosed v2");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "Get ad blocked");
            return;
        }

        INativeAd ad = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        // A false result covers a null activity as well as a missing ad. In either case the
        // adId-only form runs, which re-checks the URL and looks in nativeAdCache instead.
        if (!checkAdValid(activity, ad, false)) {
            onAdClosed(adId);
            return;
        }

        if (ad == null) {
            Logger.error(LOG_TAG, "onAdClosed, nativeAd == null");
            return;
        }

        ad.onAdClose(activity, null);
    }

    /**
     * On ad opened interface.
     * Falls back to {@link #onAdOpened(String)} when the ad is not found.
     *
     * @param adId String
     * @param uniqueId String
     */
    @JavascriptInterface
    public void onAdOpened(String adId, String uniqueId) {
        Logger.info(LOG_TAG, "onAdOpened v2");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "Get ad blocked");
            return;
        }

        INativeAd ad = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        // Same fallback rule as the two-argument onAdClosed: the adId-only form searches
        // nativeAdCache.
        if (!checkAdValid(activity, ad, false)) {
            onAdOpened(adId);
            return;
        }

        if (ad == null) {
            Logger.error(LOG_TAG, "onAdOpened, nativeAd == null");
            return;
        }

        ad.recordImpressionEvent(activity, null);
        ad.triggerClick(activity, null);
    }

    /**
     * Record show start event.
     * Falls back to {@link #recordShowStartEvent(String)} when the ad is not found.
     *
     * @param adId String
     * @param uniqueId String
     */
    @JavascriptInterface
    public void recordShowStartEvent(String adId, String uniqueId) {
        Logger.info(LOG_TAG, "recordShowStartEvent v2");
        if (!isAllowVisit(getCurWebViewUrl())) {
            Logger.warn(LOG_TAG, "Get ad blocked");
            return;
        }

        INativeAd ad = findNativeAd(adId, uniqueId);
        Activity activity = activityRef.get();
        // Same fallback rule: the adId-only form re-checks the URL and searches nativeAdCache.
        if (!checkAdValid(activity, ad, false)) {
            recordShowStartEvent(adId);
            return;
        }

        if (ad == null) {
            Logger.error(LOG_TAG, "recordShowStartEvent, nativeAd == null");
            return;
        }

        ad.recordImpressionEvent(activity, null);
        ad.recordShowStartEvent(activity, null);
    }
}
