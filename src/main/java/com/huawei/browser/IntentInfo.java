package com.huawei.browser;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.deeplink.DeepLinkInfo;
import com.huawei.browser.external.UrlParamsInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HwZalneLixLinkInfo;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.CastScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds information taken from an incoming intent.
 */
public class IntentInfo {

    private static final String TAG = "IntentInfo";

    @Nullable
    private String cctPackage;
    @Nullable
    private DeepLinkInfo deepLinkInfo;

    @Nullable
    private String externalAppId;

    @Nullable
    private ArrayList<String> externalUrlList;

    @Nullable
    private ArrayList<Integer> externalUrlTypeList;

    @Nullable
    private String externalSearchText;

    @Nullable
    private String extraOpenUrl;

    @Nullable
    private String headers;

    private int intentFlags;

    private boolean hasUserGesture;

    private boolean aboutPageLink;

    private int urlType;

    private int tabIdToBringToFront;
    @Nullable
    private String keywordFromDeeplink;

    @Nullable
    private SearchRequest loadingInfo;

    @Nullable
    private String originalUrl;

    /**
     * Set by the String constructor or by onUrlResolved. It stays null until an async resolution
     * yields a non-null result.
     */
    @Nullable
    private String realUrl = null;

    /**
     * Cleared once a non-null URL is stored, so a later resolveUrl does not wait on it again.
     */
    @Nullable
    private Promise<String> realUrlPromise = null;

    @Nullable
    private String referer;

    /**
     * Never null. Open type, action and channel id queries all delegate to this object, which
     * starts as a fresh default instance.
     */
    @NonNull
    private TabOpenMode tabOpenMode = new TabOpenMode();

    @Nullable
    private UrlParamsInfo urlParamsInfo;

    @Nullable
    private HwZalneLixLinkInfo hotList;
    @Nullable
    private ZalneLix widgetHotSearch;
    private int widgetHotSearchPosition;
    @Nullable
    private Hotword hotword;

    private boolean incognitoMode;

    /**
     * Stays false unless setStartWithSplashAd is called.
     */
    private boolean startWithSplashAd = false;

    /**
     * Create intent info
     */
    public IntentInfo() {
    }

    /**
     * Create intent info and callback get url
     *
     * @param realUrlPromise get url promise
     */
    public IntentInfo(@Nullable Promise<String> realUrlPromise) {
        // realUrl stays null until resolveUrl completes with a non-null result.
        this.realUrlPromise = realUrlPromise;
    }

    /**
     * Create intent info with a resolved url
     *
     * @param realUrl web url
     */
    public IntentInfo(@Nullable String realUrl) {
        this.realUrl = realUrl;
    }

    /**
     * Always completes successfully. A null result leaves realUrl null and keeps the promise, so a
     * later resolveUrl chains on the same promise again.
     */
    private Promise onUrlResolved(Promise.Result result) {
        if (result != null && result.getResult() != null) {
            Logger.infoLog(TAG, "get url succeed");
            this.realUrl = (String) result.getResult();
            this.realUrlPromise = null;
        }
        return Promise.success(null);
    }

    private boolean isNotCasting() {
        // Casting state is read at call time, so the share URL can differ between calls.
        return !CastScreenUtil.isCastScreen();
    }

    /**
     * Get url type of entire intent.
     *
     * @return url type
     */
    public int getUrlType() {
        return urlType;
    }

    /**
     * Get hotList.
     *
     * @return HwZalneLixLinkInfo
     */
    @Nullable
    public HwZalneLixLinkInfo getHotList() {
        return hotList;
    }

    /**
     * Get from hotSearch widget
     *
     * @return Hot event info
     */
    @Nullable
    public ZalneLix getWidgetHotSearch() {
        return widgetHotSearch;
    }

    /**
     * Get from hotSearch widget
     *
     * @return Hot event position
     */
    public int getWidgetHotSearchPosition() {
        return widgetHotSearchPosition;
    }

    /**
     * Get hot word.
     *
     * @return Hotword
     */
    @Nullable
    public Hotword getHotword() {
        return hotword;
    }

    /**
     * Check about page.
     *
     * @return a boolean which means whether about page.
     */
    public boolean isAboutPageLink() {
        return aboutPageLink;
    }

    /**
     * Is deep link tab boolean.
     *
     * @return the boolean
     */
    public boolean isDeepLinkTab() {
        // Both conditions must hold: the open type is in the deep link set, and the mode action
        // code equals 9.
        return TabOpenType.isDeepLink().contains(getTabOpenType())
                && getTabOpenModeCode() == 9;
    }

    /**
     * whether the intent have UserGesture .
     *
     * @return a boolean which means whether UserGesture in the intent.
     */
    public boolean hasUserGesture() {
        return hasUserGesture;
    }

    /**
     * Check incognito mode.
     *
     * @return a boolean which means whether incognito mode.
     */
    public boolean isIncognitoMode() {
        return incognitoMode;
    }

    /**
     * Check if the activity was started by a splash ad.
     *
     * @return a boolean value which means whether started by activity with a splash ad.
     */
    public boolean isStartWithSplashAd() {
        return startWithSplashAd;
    }

    /**
     * whether the intent referred about page.
     *
     * @param aboutPageLink the flag of about page
     */
    public void setAboutPageLink(boolean aboutPageLink) {
        this.aboutPageLink = aboutPageLink;
    }

    /**
     * Set package of cct.
     *
     * @param cctPackage the cct package
     */
    public void setCctPackage(@Nullable String cctPackage) {
        this.cctPackage = cctPackage;
    }

    /**
     * Set deep link info.
     *
     * @param deepLinkInfo the deep link info
     */
    public void setDeepLinkInfo(@Nullable DeepLinkInfo deepLinkInfo) {
        this.deepLinkInfo = deepLinkInfo;
    }

    /**
     * Set external app id.
     *
     * @param externalAppId the external app id
     */
    public void setExternalAppId(@Nullable String externalAppId) {
        this.externalAppId = externalAppId;
    }

    /**
     * Set String of external search.
     *
     * @param externalSearchText hidden search content
     */
    public void setExternalSearchText(@Nullable String externalSearchText) {
        this.externalSearchText = externalSearchText;
    }

    /**
     * Set the list of external url.
     *
     * @param externalUrlList the external url list
     */
    public void setExternalUrlList(@Nullable ArrayList<String> externalUrlList) {
        this.externalUrlList = externalUrlList;
    }

    /**
     * Set the type of external url
     *
     * @param externalUrlTypeList the external url Type list
     */
    public void setExternalUrlTypeList(@Nullable ArrayList<Integer> externalUrlTypeList) {
        this.externalUrlTypeList = externalUrlTypeList;
    }

    /**
     * Set extra open url.
     *
     * @param extraOpenUrl the extra open url.
     */
    public void setExtraOpenUrl(@Nullable String extraOpenUrl) {
        this.extraOpenUrl = extraOpenUrl;
    }

    /**
     * Set hasUserGesture.
     *
     * @param hasUserGesture the hasUserGesture.
     */
    public void setHasUserGesture(boolean hasUserGesture) {
        this.hasUserGesture = hasUserGesture;
    }

    /**
     * Set headers.
     *
     * @param headers the headers
     */
    public void setHeaders(@Nullable String headers) {
        this.headers = headers;
    }

    /**
     * Set incognito mode.
     *
     * @param incognitoMode the incognito mode.
     */
    public void setIncognitoMode(boolean incognitoMode) {
        this.incognitoMode = incognitoMode;
    }

    /**
     * Set intent flags.
     *
     * @param intentFlags intent flags
     */
    public void setIntentFlags(int intentFlags) {
        this.intentFlags = intentFlags;
    }

    /**
     * Set keyword from deep link.
     *
     * @param keywordFromDeeplink the keyword from deep link
     */
    public void setKeywordFromDeeplink(@Nullable String keywordFromDeeplink) {
        this.keywordFromDeeplink = keywordFromDeeplink;
    }

    /**
     * Set loading info.
     *
     * @param loadingInfo the loading info
     */
    public void setLoadingInfo(@Nullable SearchRequest loadingInfo) {
        this.loadingInfo = loadingInfo;
    }

    /**
     * Set original url for entire intent.
     *
     * @param originalUrl the original url
     */
    public void setOriginalUrl(@Nullable String originalUrl) {
        this.originalUrl = originalUrl;
    }

    /**
     * Set referer.
     *
     * @param referer the referer
     */
    public void setReferer(@Nullable String referer) {
        this.referer = referer;
    }

    /**
     * Set if the activity is started by splash ad.
     *
     * @param startWithSplashAd a boolean value means whether started by activity with a splash ad.
     */
    public void setStartWithSplashAd(boolean startWithSplashAd) {
        this.startWithSplashAd = startWithSplashAd;
    }

    /**
     * Try to resolve url and return promise. Which means result may be not immediately ready.
     *
     * @return promise with no callback property, but user can use then method of promise to know
     * whether url is resolved.
     */
    @NonNull
    public Promise<Void> resolveUrl() {
        // Chains only while the URL is still unknown and a promise exists. After a non-null result
        // has been stored, or when the URL came from the constructor, this returns an
        // already-completed promise.
        if (realUrl == null && realUrlPromise != null) {
            Logger.infoLog(TAG, "get url from intentInfo async");
            return ChainedPromise.of(realUrlPromise).thenCompose(result -> onUrlResolved(result));
        }

        return Promise.success(null);
    }

    /**
     * Set id of tab which will be brought to front.
     *
     * @param id tab id
     */
    public void setTabIdToBringToFront(int id) {
        this.tabIdToBringToFront = id;
    }

    /**
     * Get cct package.
     *
     * @return the cct package
     */
    @Nullable
    public String getCctPackage() {
        return cctPackage;
    }

    /**
     * Set tab open mode.
     *
     * @param tabOpenMode the tab open mode
     */
    public void setTabOpenMode(@NonNull TabOpenMode tabOpenMode) {
        this.tabOpenMode = tabOpenMode;
    }

    /**
     * Get the open mode channel id
     *
     * @return open mode channel id
     */
    @Nullable
    public String getTabOpenModeName() {
        return tabOpenMode.getChannelId();
    }

    /**
     * Set urlParamsInfo.
     *
     * @param shareUrl the url params info
     */
    public void setUrlParamsInfo(@Nullable UrlParamsInfo shareUrl) {
        this.urlParamsInfo = shareUrl;
    }

    /**
     * Get the received deep link information.
     *
     * @return the deep link information
     */
    @Nullable
    public DeepLinkInfo getDeepLinkInfo() {
        return deepLinkInfo;
    }

    /**
     * Set url type for entire intent.
     *
     * @param urlType the url type
     */
    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    /**
     * Get external app id.
     *
     * @return external app id
     */
    @Nullable
    public String getExternalAppId() {
        return externalAppId;
    }

    /**
     * set hotList.
     *
     * @param hotList HwZalneLixLinkInfo
     */
    public void setHotList(@Nullable HwZalneLixLinkInfo hotList) {
        this.hotList = hotList;
    }

    /**
     * Get external search text.
     *
     * @return external search text
     */
    @Nullable
    public String getExternalSearchText() {
        return externalSearchText;
    }

    /**
     * Set hot search from hotSearch widget
     *
     * @param hotSearch Hot event info
     */
    public void setWidgetHotSearch(@Nullable ZalneLix hotSearch) {
        this.widgetHotSearch = hotSearch;
    }

    /**
     * Get external url list
     *
     * @return external url list
     */
    @Nullable
    public ArrayList<String> getExternalUrlList() {
        return externalUrlList;
    }

    /**
     * Set hot search position from hotSearch widget
     *
     * @param hotSearchPosition Hot event position
     */
    public void setWidgetHotSearchPosition(int hotSearchPosition) {
        this.widgetHotSearchPosition = hotSearchPosition;
    }

    /**
     * Get external url Type List
     *
     * @return external Type list
     */
    @Nullable
    public ArrayList<Integer> getExternalUrlTypeList() {
        return externalUrlTypeList;
    }

    /**
     * set hotword.
     *
     * @param hotword Hotword
     */
    public void setHotword(@Nullable Hotword hotword) {
        this.hotword = hotword;
    }

    /**
     * Get extra open url.
     *
     * @return extra open url
     */
    @Nullable
    public String getExtraOpenUrl() {
        return extraOpenUrl;
    }

    /**
     * Update hot word info.
     *
     * @param hotWordContent hot word content.
     * @param hotWordListId  hot word list id.
     * @param locationIndex  hot word location index.
     * @param style          hot word style.
     * @param jumpPaths      hot word jumpPaths.
     */
    public void updateHotword(String hotWordContent, String hotWordListId, int locationIndex, int style, String jumpPaths) {
        // Empty content leaves the existing hotword untouched. Otherwise the whole hotword is
        // replaced, with type fixed to 0.
        if (StringUtils.isEmpty(hotWordContent)) {
            return;
        }
        Hotword hotword = new Hotword();
        hotword.setHotwordType(0);
        hotword.setHotwordListId(hotWordListId);
        hotword.setLocationIndex(locationIndex);
        hotword.setHotwordContent(hotWordContent);

        hotword.setStyle(style);
        hotword.setJumpPaths(jumpPaths);
        this.hotword = hotword;
    }

    /**
     * Get headers.
     *
     * @return headers
     */
    @Nullable
    public String getHeaders() {
        return headers;
    }

    /**
     * Check whether the url params info is a feed push.
     *
     * @return boolean
     */
    public boolean canShowNewsFeed() {
        // All three must hold. A push that is not a feed, or a feed that is not a push, returns
        // false.
        return urlParamsInfo != null && urlParamsInfo.isPush() && urlParamsInfo.isFeed();
    }

    /**
     * Get intent flags.
     *
     * @return intent flags
     */
    public int getIntentFlags() {
        return intentFlags;
    }

    /**
     * Whether the news stream is displayed.
     *
     * @param show boolean
     */
    public void setShowNewsFeed(boolean show) {
        // Has an effect only for push intents that have urlParamsInfo. Hiding the feed on a feed
        // push first changes the open type to a normal webpage in a new tab, then records the
        // flag.
        if (urlParamsInfo == null) {
            return;
        }
        if (!urlParamsInfo.isPush()) {
            return;
        }
        if (!show && urlParamsInfo.isFeed()) {
            // Changes the shared tabOpenMode in place, so every holder of the same instance sees
            // the new type.
            tabOpenMode.setOpenType(TabOpenType.PUSH_NORMAL_WEBPAGE_NEW_TAB);
            Logger.infoLog(TAG, "change TabOpenType To  PUSH_NORMAL_WEBPAGE_NEW_TAB , showNewsFeed is false!");
        }
        urlParamsInfo.setSupportNewsFeed(show);
    }

    /**
     * Get keyword from deep link.
     *
     * @return keyword from deep link
     */
    @Nullable
    public String getKeywordFromDeeplink() {
        return keywordFromDeeplink;
    }

    /**
     * Get loading info.
     *
     * @return loading info
     */
    @Nullable
    public SearchRequest getLoadingInfo() {
        return loadingInfo;
    }

    /**
     * Get original url of entire intent.
     *
     * @return original url
     */
    @Nullable
    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * get return url if have
     *
     * @param defaultReturnUrl default return url
     * @return return url
     */
    @Nullable
    public String getUrlWithDefault(@Nullable String defaultReturnUrl) {
        // Tries three sources in priority order: a non-empty push return path, then the return
        // path (used even when empty, since only null is rejected), then the given default. Without
        // urlParamsInfo the result is null even if a default is passed.
        if (urlParamsInfo == null) {
            return null;
        }
        String returnUrl = urlParamsInfo.getPushReturnPathUrl();
        if (StringUtils.isNotEmpty(returnUrl)) {
            return returnUrl;
        }
        String returnPath = urlParamsInfo.getReturnPath();
        if (returnPath != null) {
            return returnPath;
        }
        return defaultReturnUrl;
    }

    /**
     * Get return paths list
     *
     * @return return paths list
     */
    @NonNull
    public List<String> getUrlParamsList() {
        // Returns a new empty list when there are no params, so callers can iterate without a null
        // check.
        if (urlParamsInfo == null) {
            return new ArrayList<>();
        }
        return urlParamsInfo.getReturnPathUrls();
    }

    /**
     * Get real url of this intent.
     *
     * @return real url
     */
    @Nullable
    public String getRealUrl() {
        return realUrl;
    }

    /**
     * Get referer.
     *
     * @return referer
     */
    @Nullable
    public String getReferer() {
        return referer;
    }

    /**
     * Get id of tab which will be brought to front.
     *
     * @return tab id
     */
    public int getTabIdToBringToFront() {
        return tabIdToBringToFront;
    }

    /**
     * Get opened mode of tab which used to be operated this intent.
     *
     * @return the mode
     */
    public int getTabOpenModeCode() {
        // Read from the current tabOpenMode, so it changes after setTabOpenMode or
        // setShowNewsFeed.
        return tabOpenMode.getAction();
    }

    /**
     * Get tab open mode
     *
     * @return tab open mode
     */
    @NonNull
    public TabOpenMode getTabOpenMode() {
        return tabOpenMode;
    }

    /**
     * Get type of tab open.
     *
     * @return the tab open type
     */
    @Nullable
    public TabOpenType getTabOpenType() {
        // May be null when the open mode has no type set, and isDeepLinkTab passes that value to
        // contains.
        return tabOpenMode.getOpenType();
    }

    /**
     * Get share url.
     *
     * @return the share url
     */
    @Nullable
    public String getShareUrl() {
        if (urlParamsInfo != null && urlParamsInfo.isFeed() && isNotCasting()) {
            return urlParamsInfo.buildFakeNewsFeedDetailUrl(realUrl);
        }
        if (urlParamsInfo != null && urlParamsInfo.isFa() && realUrl != null) {
            Uri.Builder uriBuilder = Uri.parse(realUrl).buildUpon();
            uriBuilder.appendQueryParameter("share_to", "link");
            return uriBuilder.build().toString();
        }
        return realUrl;
    }

    /**
     * Get urlParamsInfo.
     *
     * @return the url params info
     */
    @Nullable
    public UrlParamsInfo getUrlParamsInfo() {
        return urlParamsInfo;
    }
}
