/*
 * Reads launch parameters from the query string of an intent's data URI. Most getters follow one
 * pattern: fetch the URI, return null, 0 or false with a warning when the intent carries none, and
 * otherwise look up one fixed key through getQueryParameter, which delegates to UriUtils.
 * getQueryParam and hasValidScene are the exceptions. Keys come from InputParams, except the
 * literals customFromType, pageType and url. getScene adds a numeric step, and hasValidScene
 * checks that number against the codes accepted by isValidScene.
 */
package com.huawei.browser.external.appbox;

import static com.huawei.browser.external.appbox.InputParams.CHANNEL_ID;
import static com.huawei.browser.external.appbox.InputParams.CTYPE_KEY;
import static com.huawei.browser.external.appbox.InputParams.DEEPLINK_ID_KEY;
import static com.huawei.browser.external.appbox.InputParams.EXT_INFO_KEY;
import static com.huawei.browser.external.appbox.InputParams.KEYWORD_KEY;
import static com.huawei.browser.external.appbox.InputParams.LAUNCH_PAGE_STYLE_KEY;
import static com.huawei.browser.external.appbox.InputParams.PAGE;
import static com.huawei.browser.external.appbox.InputParams.PREFETCH_DETAIL_INFO_KEY;
import static com.huawei.browser.external.appbox.InputParams.RETURN_PATH_KEY;
import static com.huawei.browser.external.appbox.InputParams.SCENE_PARAM;
import static com.huawei.browser.external.appbox.InputParams.SKELETON_TYPE_KEY;
import static com.huawei.browser.external.appbox.InputParams.SKIP_SPLASH_AD_KEY;
import static com.huawei.browser.external.appbox.InputParams.SOURCE_KEY;
import static com.huawei.browser.external.appbox.InputParams.START_SUB_CHANNEL_KEY;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Optional;

/**
 * 解析Scheme入参信息
 *
 */
public final class InputParamParser {
    private static final String TAG = "InputParamParser";

    /**
     * 获取CType
     *
     * @param safeIntent
     * @return cType
     */
    @Nullable
    public static String getCType(@NonNull SafeIntent safeIntent) {
        // Without a data URI there is nothing to query, so null is returned before any lookup.
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getCTypeFromHwIntent uri == null");
            return null;
        }
        // Reads the text of the "ctype" parameter. The int CTYPE (7) is a separate scene code, not
        // this value.
        return getQueryParameter(CTYPE_KEY, uri);
    }

    /**
     * 获取ChannelId
     *
     * @param safeIntent
     * @return ChannelId
     */
    @Nullable
    public static String getChannelId(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getChanelIdFromHwIntent uri == null");
            return null;
        }
        return getQueryParameter(CHANNEL_ID, uri);
    }

    /**
     * 获取DeeplinkId
     *
     * @param safeIntent
     * @return DeeplinkId
     */
    @Nullable
    public static String getDeeplinkId(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getDeeplinkIdFromHwIntent uri == null");
            return null;
        }
        return getQueryParameter(DEEPLINK_ID_KEY, uri);
    }

    /**
     * 获取ExtInfo
     *
     * @param safeIntent
     * @return ExtInfo
     */
    @Nullable
    public static String getExtInfo(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getExtInfoFromHwIntent uri == null");
            return null;
        }
        return getQueryParameter(EXT_INFO_KEY, uri);
    }

    /**
     * 获取FromType
     *
     * @param safeIntent
     * @return FromType
     */
    @Nullable
    public static String getFromType(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getFromTypeFromDeepLink uri == null");
            return null;
        }
        // The key here is a literal rather than an InputParams constant, so renaming it means
        // editing this string.
        return getQueryParameter("customFromType", uri);
    }

    /**
     * 获取Keyword
     *
     * @param safeIntent
     * @return Keyword
     */
    @Nullable
    public static String getKeyword(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getKeywordFromHwIntent uri == null");
            return null;
        }
        return getQueryParameter(KEYWORD_KEY, uri);
    }

    /**
     * 获取LaunchPageStyle
     *
     * @param safeIntent
     * @return LaunchPageStyle
     */
    @Nullable
    public static String getLaunchPageStyle(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getLaunchPageStyleFromHwIntent uri == null");
            return null;
        }
        return getQueryParameter(LAUNCH_PAGE_STYLE_KEY, uri);
    }

    /**
     * 获取Page
     *
     * @param safeIntent
     * @return Page
     */
    @Nullable
    public static String getPage(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getPageFromHwIntent uri == null");
            return null;
        }
        return getQueryParameter(PAGE, uri);
    }

    /**
     * 获取PageType
     *
     * @param safeIntent
     * @return PageType
     */
    @Nullable
    public static String getPageType(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getPageTypeFromHwIntent uri == null");
            return null;
        }
        // Also a literal key, unlike PAGE, which getPage takes from InputParams.
        return getQueryParameter("pageType", uri);
    }

    /**
     * 获取Scheme查询参数
     *
     * @param paramName
     * @param paramDefaultValue
     * @param intent
     * @return QueryParam
     */
    @Nullable
    public static String getQueryParam(@NonNull SafeIntent intent,
            @NonNull String paramName, @Nullable String paramDefaultValue) {
        // map turns a null data URI, or a null from the lookup, into an empty Optional, and either
        // case returns paramDefaultValue. Unlike the other getters, nothing is logged. Optional.of
        // needs intent to be non-null.
        return Optional.of(intent)
                .map(SafeIntent::getData)
                .map(paramUri -> getQueryParameter(paramName, paramUri))
                .orElse(paramDefaultValue);
    }

    /**
     * 获取PrefetchDetailInfo
     *
     * @param safeIntent
     * @return PrefetchDetailInfo
     */
    @Nullable
    public static String getPrefetchDetailInfo(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getPrefetchFromDeepLink uri == null");
            return null;
        }
        return getQueryParameter(PREFETCH_DETAIL_INFO_KEY, uri);
    }

    /**
     * 获取ReturnPath
     *
     * @param safeIntent
     * @return ReturnPath
     */
    @Nullable
    public static String getReturnPath(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getReturnPathFromHwIntent uri == null");
            return null;
        }
        return getQueryParameter(RETURN_PATH_KEY, uri);
    }

    /**
     * 获取Scene
     *
     * @param safeIntent
     * @return Scene
     */
    public static int getScene(@NonNull SafeIntent safeIntent) {
        // 0 is the no-URI result and also the fallback passed to parseInt below. No code accepted
        // by isValidScene is 0, so hasValidScene treats this as invalid.
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getSceneFromHwIntent uri == null");
            return 0;
        }
        String param = getQueryParameter(SCENE_PARAM, uri);
        // Example: scene=7 parses to 7, which isValidScene accepts as CTYPE.
        return StringUtils.parseInt(param, 0);
    }

    /**
     * HasValidScene
     *
     * @param safeIntent
     * @return boolean
     */
    public static boolean hasValidScene(@NonNull SafeIntent safeIntent) {
        // Example: scene=9 parses to 9 (TAB_INFO). That code is not in the accepted set, so the
        // result is false.
        int scene = getScene(safeIntent);
        return isValidScene(scene);
    }

    /**
     * 获取SkeletonType
     *
     * @param safeIntent
     * @return SkeletonType
     */
    @Nullable
    public static String getSkeletonType(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getSkeletonTypeFromHwIntent uri == null");
            return null;
        }
        return getQueryParameter(SKELETON_TYPE_KEY, uri);
    }

    /**
     * 获取Source
     *
     * @param safeIntent
     * @return Source
     */
    @Nullable
    public static String getSource(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getSourceFromDeepLink uri == null");
            return null;
        }
        return getQueryParameter(SOURCE_KEY, uri);
    }

    /**
     * 获取SkipSplashAd
     *
     * @param safeIntent
     * @return SkipSplashAd
     */
    @Nullable
    public static String getSkipSplashAd(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getSplashFromDeepLink uri == null");
            return null;
        }
        // Returns the raw text of skipSplashAd; isSkipSplashAd reads the same key as a boolean.
        return getQueryParameter(SKIP_SPLASH_AD_KEY, uri);
    }

    /**
     * 获取StartSubChannel
     *
     * @param safeIntent
     * @return StartSubChannel
     */
    @Nullable
    public static String getStartSubChannel(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getStartSubChannelFromHwIntent uri == null");
            return null;
        }
        // Reads START_SUB_CHANNEL_KEY. Its scene code START_SUB_CHANNEL is 0, the same value
        // getScene returns when there is no URI.
        return getQueryParameter(START_SUB_CHANNEL_KEY, uri);
    }

    /**
     * 获取Url
     *
     * @param safeIntent
     * @return Url
     */
    @Nullable
    public static String getUrl(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "getUrlFromHwIntent uri == null");
            return null;
        }
        return getQueryParameter("url", uri);
    }

    /**
     * IsSkipSplashAd
     *
     * @param safeIntent
     * @return boolean
     */
    public static boolean isSkipSplashAd(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.w(TAG, "isSkipSplashAd uri == null");
            return false;
        }
        // Passes false as the default value for this boolean reading of the key.
        return UriUtils.getBooleanQueryParameter(uri, SKIP_SPLASH_AD_KEY, false);
    }

    /**
     * Every keyed lookup goes through this one point. The argument order is swapped: key first
     * here, uri first in UriUtils.
     */
    private static String getQueryParameter(String key, Uri uri) {
        return UriUtils.getQueryParameter(uri, key);
    }

    public static boolean isValidScene(int scene) {
        // Accepts codes 1 through 8 and 10. It rejects 0 (START_SUB_CHANNEL), 9 (TAB_INFO), 11
        // (RETURN_TYPE), 12 and 13. A new scene code passes only once it is added to this chain.
        return scene == InputParams.LAUNCH_PAGE_STYLE
                || scene == InputParams.EXT_INFO
                || scene == InputParams.DEEPLINK_ID
                || scene == InputParams.RETURN_PATH
                || scene == InputParams.SKIP_SPLASH_AD
                || scene == InputParams.SKELETON_TYPE
                || scene == InputParams.CTYPE
                || scene == InputParams.KEYWORD
                || scene == InputParams.PREFETCH_DETAIL_INFO;
    }
}
