/*
 * Chooses which cached toolbar ad to show, builds its display style and handles clicks on it.
 * getAdvToolBarStyle picks an ad through getBestAdvToolBar and skips it when its id matches the id
 * saved in preferences; otherwise it keeps the ad in advToolBar. handleAdvClick later reads that
 * field, saves the id and opens the redirect URI. When the URI holds the HbId placeholder, the
 * hash is substituted on the network executor and the load is posted back to the UI thread.
 * hasShownAd and shownAdvId are set on click and cleared by resetExposure, and they decide whether
 * reportAdvExposure sends anything.
 */
package com.huawei.browser.ad;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ToolbarAdvCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.AdvToolBar;
import com.huawei.browser.configserver.model.AdvToolBarResponse;
import com.huawei.browser.configserver.model.ImageType;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hbid.HbIdManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.LargeScreenUtil;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class AdvBarManager {
    /**
     * getInstance reads this without locking, so volatile is what makes a fully built instance
     * visible to other threads.
     */
    @Nullable private static volatile AdvBarManager instance = null;
    private static final String LOG_TAG = "AdvBarManager";
    /**
     * This is the exact query segment that replaceHbidPlaceholder swaps out. handleAdvClick also
     * uses it as a substring test to choose the asynchronous loading path.
     */
    private static final String HBID_PARAM = "param1=%HBID%";
    private static final String PARAM_NAME = "param1";
    private static final String CHARSET_NAME = "UTF-8";
    /**
     * Set only by handleAdvClick once a redirect URI is found, and cleared only by resetExposure.
     */
    private boolean hasShownAd = false;
    @Nullable private String shownAdvId;
    /**
     * Holds the ad from the latest getAdvToolBarStyle call that passed the saved-id check. It is
     * stored before the image is validated, so it can stay set even when the returned style is the
     * default.
     */
    @Nullable private AdvToolBar advToolBar = null;

    /** Picks the adv with an image whose effective date is the latest. */
    @Nullable
    private AdvToolBar getBestAdvToolBar() {
        AdvToolBarResponse cache = ToolbarAdvCache.getInstance().getCache();
        if (cache == null) {
            Logger.i(LOG_TAG, "getAdvToolBar: cache is null");
            return null;
        }
        List<AdvToolBar> advToolBarList = cache.getValidData();
        // The current time is read once, so every ad is compared against the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        AdvToolBar bestAdv = null;
        // Ads without an image are skipped. The first ad with an image seeds bestAdv, and a later
        // ad replaces it only when its difference from now is strictly smaller. So a future date
        // (negative difference) beats any past date, and ties keep the earlier list entry.
        // Example: with now 1000 and dates 900 then 950, the differences are 100 and 50, so the
        // 950 ad is kept.
        for (AdvToolBar curAdv : advToolBarList) {
            if (curAdv.getImage() == null) {
                continue;
            }
            if (bestAdv == null) {
                bestAdv = curAdv;
                continue;
            }
            long curAdvEffectiveDate = SafeUnbox.unbox(curAdv.getEffectiveDate());
            long curTimeDiff = currentTimeMillis - curAdvEffectiveDate;
            long bestAdvEffectiveDate = SafeUnbox.unbox(bestAdv.getEffectiveDate());
            long bestTimeDiff = currentTimeMillis - bestAdvEffectiveDate;
            if (curTimeDiff < bestTimeDiff) {
                bestAdv = curAdv;
            }
        }
        return bestAdv;
    }

    /**
     * Double-checked locking: the unsynchronized check avoids the lock once the instance exists.
     * The second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static AdvBarManager getInstance() {
        if (instance == null) {
            synchronized (AdvBarManager.class) {
                if (instance == null) {
                    instance = new AdvBarManager();
                }
            }
        }
        return instance;
    }

    /**
     * handleAdvClick runs this on the network I/O executor because getRedirectUrlWithHbid hashes
     * the HbId there. Only the resulting loadUrl call is posted to the UI thread.
     */
    private void loadEncodedUrlAsync(String redirectUri, WebPageListener webPageListener) {
        String handledRedirectUri = getRedirectUrlWithHbid(redirectUri);
        ThreadUtils.postOnUiThread(
                () -> loadUrlIfPresent(webPageListener, handledRedirectUri));
    }

    /**
     * The listener may be null when handleAdvClick was given none; the load is then dropped.
     */
    private static void loadUrlIfPresent(
            WebPageListener webPageListener, String handledRedirectUri) {
        if (webPageListener != null) {
            webPageListener.loadUrl(handledRedirectUri);
        }
    }

    /**
     * Replaces each '&'-separated segment that is exactly "param1=%HBID%" with param1 set to the
     * URL-encoded SHA-256 of the HbId. Other segments are copied as they are. For example,
     * "a=1&param1=%HBID%" becomes "a=1&param1=" plus the encoded hash. The query is returned
     * unchanged when the hash is empty or encoding fails.
     */
    private String replaceHbidPlaceholder(@NonNull String query) {
        StringBuilder outcomeBuilder = new StringBuilder();
        // String.split drops trailing empty strings, so a query ending in '&' loses that separator
        // when it is rebuilt below.
        String[] split = query.split("&");
        int length = split.length;
        // The hash is computed before any segment is checked. An empty hash or an encoding failure
        // therefore returns the query untouched even if it holds the placeholder, which
        // getRedirectUrlWithHbid detects by comparing strings.
        String hbIdStr = StringUtils.getSHA256String(HbIdManager.getInstance().getHbId());
        if (TextUtils.isEmpty(hbIdStr)) {
            return query;
        }
        String encodeHbIdStr;
        try {
            encodeHbIdStr = URLEncoder.encode(hbIdStr, CHARSET_NAME);
        } catch (UnsupportedEncodingException exception) {
            Logger.e(LOG_TAG, "Cast UnsupportedEncodingException.");
            return query;
        }
        String paramValue = PARAM_NAME + "=" + encodeHbIdStr;
        for (int i = 0; i < length; i++) {
            // '&' is written before every segment except the first, which restores the separators
            // removed by split.
            if (i > 0) {
                outcomeBuilder.append("&");
            }
            if (HBID_PARAM.equals(split[i])) {
                outcomeBuilder.append(paramValue);
            } else {
                outcomeBuilder.append(split[i]);
            }
        }
        return outcomeBuilder.toString();
    }

    /**
     * Returns the default style (not shown, not clickable) in landscape, with no cache, with no ad
     * that has an image, or when the best ad's id equals the id handleAdvClick saved. A clicked ad
     * is therefore not offered again until a different ad becomes the best.
     */
    public AdvToolBarStyle getAdvToolBarStyle() {
        AdvToolBarStyle advToolBarStyle = new AdvToolBarStyle(false, false);
        if (LargeScreenUtil.isScreenLandscape()) {
            return advToolBarStyle;
        }
        AdvToolBarResponse cache = ToolbarAdvCache.getInstance().getCache();
        if (cache == null) {
            Logger.i(LOG_TAG, "setAdvToolBar: cache is null");
            return advToolBarStyle;
        }
        AdvToolBar mBestAdvToolBar = getBestAdvToolBar();
        if (mBestAdvToolBar == null) {
            Logger.i(LOG_TAG, "setAdvToolBar: mAdvToolBar is null");
            return advToolBarStyle;
        }
        String savedAdvId = BrowserPreferenceManager.getInstance().getAdvId();
        // Assigning advToolBar here, before the image checks, is what lets handleAdvClick act on
        // this ad.
        if (StringUtils.isEmpty(savedAdvId)
                || !StringUtils.equals(savedAdvId, mBestAdvToolBar.getId())) {
            advToolBar = mBestAdvToolBar;
        } else {
            Logger.i(LOG_TAG, "setAdvToolBar: same adv id");
            return advToolBarStyle;
        }
        ImageType showImage = mBestAdvToolBar.getImage();
        // A missing or empty image URL is reported as error event 9999 and yields the default
        // style.
        if (showImage == null
                || showImage.getUrl() == null
                || showImage.getUrl().isEmpty()) {
            Logger.e(LOG_TAG, "setAdvToolBar: showImage url is invalidate");
            EventReporter.getInstance()
                    .reportEvent(
                            9999,
                            new ErrorReport(
                                    null,
                                    "101_010000",
                                    showImage == null
                                            ? "showImage for menu is null"
                                            : showImage.toString()));
            return advToolBarStyle;
        }
        String redirectUri = showImage.getRedirectUri();
        boolean canRedirect = showImage.getCanRedirect();
        // The style is clickable only when the image has a non-null redirect URI and its
        // canRedirect flag is set.
        advToolBarStyle.setAdvImageViewClickable(redirectUri != null && canRedirect);
        advToolBarStyle.setAdvImageSha256(showImage.getDigest());
        advToolBarStyle.setAdvImageUrl(showImage.getUrl());
        // Events 104 and 10001 are sent, keyed by the ad id, each time a style with a valid image
        // URL is built.
        EventReporter.getInstance()
                .reportEvent(
                        104,
                        new MetricsDataModel.IdTypeUrlMapData(
                                advToolBar.getId(), "1", null));
        EventReporter.getInstance()
                .reportEvent(
                        10001,
                        new ReportMetrics.AdTypeMetrics("1", advToolBar.getId()));
        return advToolBarStyle;
    }

    public void resetExposure() {
        hasShownAd = false;
    }

    /**
     * Sends event 516 for the last clicked ad on every call while hasShownAd is true. Nothing is
     * sent before a click or after resetExposure.
     */
    public void reportAdvExposure() {
        if (hasShownAd) {
            EventReporter.getInstance()
                    .reportEvent(
                            516,
                            new MetricsDataModel.IdTypeUrlMapData(
                                    shownAdvId, "1", null));
        }
    }

    public void handleAdvClick(@Nullable WebPageListener webPageListener) {
        if (advToolBar == null) {
            Logger.d(LOG_TAG, "mAdvToolBar is null.");
            return;
        }
        String Id = advToolBar.getId();
        // The id is saved before the image and redirect checks. Even a click that loads nothing
        // therefore marks the ad as seen, and getAdvToolBarStyle skips it next time.
        BrowserPreferenceManager.getInstance().saveAdvId(Id);
        ImageType showImage = advToolBar.getImage();
        if (showImage == null) {
            Logger.e(LOG_TAG, "showImage is null.");
            return;
        }
        String redirectUri = showImage.getRedirectUri();
        if (redirectUri == null) {
            Logger.e(LOG_TAG, "redirectUri is null.");
            return;
        }
        // URIs with the placeholder are rewritten off the UI thread. Other URIs load directly on
        // the calling thread, and a null listener simply skips the load.
        if (redirectUri.contains(HBID_PARAM)) {
            AppExecutors.getInstance()
                    .getNetworkIo()
                    .submit(() -> loadEncodedUrlAsync(redirectUri, webPageListener));
        } else if (webPageListener != null) {
            webPageListener.loadUrl(redirectUri);
        }
        // Reached only when a redirect URI exists. It records the click for reportAdvExposure and
        // sends click events 105 and 10002 whether or not a listener was given.
        hasShownAd = true;
        shownAdvId = Id;
        EventReporter.getInstance()
                .reportEvent(
                        105,
                        new MetricsDataModel.IdTypeUrlMapData(Id, "1", null));
        EventReporter.getInstance()
                .reportEvent(
                        10002,
                        new ReportMetrics.AdTypeMetrics("1", Id));
    }

    /**
     * Returns the input unchanged when it is empty, when isNotificationPushAllowed is false, when
     * it has no query, or when replaceHbidPlaceholder changed nothing.
     */
    public String getRedirectUrlWithHbid(String redirectUri) {
        if (!TextUtils.isEmpty(redirectUri)
                && ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Uri uri = Uri.parse(redirectUri);
            String encodeQuery = UriUtils.getEncodedQuery(uri);
            if (TextUtils.isEmpty(encodeQuery)) {
                return redirectUri;
            }
            String encodeAndHbIdStr = replaceHbidPlaceholder(encodeQuery);
            if (encodeQuery.equals(encodeAndHbIdStr)) {
                return redirectUri;
            }
            // Everything before the last occurrence of the original query is kept and the
            // rewritten query is appended, so any text after that occurrence is not carried over.
            int lastIndexOf = redirectUri.lastIndexOf(encodeQuery);
            String prefixUrl = redirectUri.substring(0, lastIndexOf);
            redirectUri = prefixUrl + encodeAndHbIdStr;
        }
        return redirectUri;
    }
}
