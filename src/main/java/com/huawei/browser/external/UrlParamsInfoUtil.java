/*
 * Builds UrlParamsInfo objects that describe how a news or detail page is being opened, and
 * resolves the page a user should return to. There are four entry points: a DeepLinkInfo, a
 * FaExtInfo, an incoming SafeIntent (push, favorite or TabOpenType.HARMONY_FA), or the query
 * string of a news-feed detail URL. Each one fills the same UrlParamsInfo setters from a different
 * source. The "hwbrowser" scheme checks classify an intent by the source string that
 * InputParamParser extracts. Return paths come back as a (type, value) pair, taken either from a
 * JSON list of PathInfo or from a single first-return-path type and value. Every member is static
 * and no mutable state is shared, so calls can be made in any order.
 */
package com.huawei.browser.external;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.TabOpenType;
import com.huawei.browser.deeplink.DeepLinkInfo;
import com.huawei.browser.deeplink.FaExtInfo;
import com.huawei.browser.external.appbox.InputParamParser;
import com.huawei.browser.external.push.PushMessageInfo;
import com.huawei.browser.external.push.PushTabInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.PathInfo;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.LpConfigFS;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.feedlist.NewsFeedChannelManage;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.ParseUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class UrlParamsInfoUtil {
    private static final String LOG_TAG = "UrlParamsInfoUtil";

    /**
     * True only for a "hwbrowser" intent that carries no source at all; createInfoFromIntent
     * treats exactly this case as a push.
     */
    public static boolean isHwBrowserNoTarget(@NonNull Intent intent) {
        if (!TextUtils.equals(intent.getScheme(), "hwbrowser")) {
            return false;
        } else {
            return InputParamParser.getSource((new SafeIntent(intent))) == null;
        }
    }

    /**
     * Each scheme check below follows the same pattern: a non-"hwbrowser" scheme is rejected
     * first, then the source is compared case-sensitively against one literal.
     */
    public static boolean isWebUiScheme(@NonNull Intent intent) {
        if (!TextUtils.equals(intent.getScheme(), "hwbrowser")) {
            return false;
        } else {
            return TextUtils.equals(InputParamParser.getSource(new SafeIntent(intent)), "webUI");
        }
    }

    /**
     * Returns whatever GsonUtils produces, which may be null for unparsable text; the
     * TabOpenType.HARMONY_FA branch of createInfoFromIntent filters that case out with
     * Objects::nonNull.
     */
    private static FaExtInfo parseFaExtInfo(String extInfoStr) {
        return GsonUtils.instance().fromJson(extInfoStr, FaExtInfo.class);
    }

    /**
     * Kept as a separate step so the Optional chain in createInfoFromIntent can map a parsed
     * FaExtInfo straight into a finished UrlParamsInfo.
     */
    private static UrlParamsInfo buildInfoFromFaExtInfo(String realUrl,
            FaExtInfo faExtInfo) {
        return createInfoFromFaExt(realUrl, faExtInfo);
    }

    private static PushMessageInfo parseReturnPathConfig(String returnPathConfigInfo) {
        return GsonUtils.instance().fromJson(returnPathConfigInfo, PushMessageInfo.class);
    }

    // 从extInfo中解析合作模式和原始cp/doc信息，缺失时使用默认值
    private static void fillReturnPathParams(@NonNull UrlParamsInfo info) {
        // The extInfo JSON is parsed once and shared by the three setters below. A null extInfo,
        // or JSON that maps to null, leaves the Optional empty so every field takes its default.
        Optional<PushMessageInfo> pushMessageInfo = Optional.ofNullable(info.getExtInfo())
                .map(extInfo -> parseReturnPathConfig(extInfo));
        // Falls back to 1 when extInfo is absent, the mode field is missing, or ParseUtil yields
        // nothing. For example, no extInfo gives mode 1, oriCp "" and oriDoc "".
        info.setCpCooperationMode(pushMessageInfo
                .map(PushMessageInfo::getCpCooperationMode)
                .map(ParseUtil::parseInt)
                .orElse(1));
        info.setOriCp(pushMessageInfo
                .map(PushMessageInfo::getOriginalCpId)
                .orElse(""));
        info.setOriDoc(pushMessageInfo
                .map(PushMessageInfo::getOriginalDocId)
                .orElse(""));
    }

    /**
     * Flags are tested in a fixed priority order and the first true one wins. A URL with both
     * isfrompush=true and isfromfavorite=true yields FROM_PUSH. With none of the flags set, the
     * result is FROM_DEFAULT.
     */
    private static FromType parseFromType(Uri fakeUri) {
        if (UriUtils.getBooleanQueryParameter(fakeUri, "isfrompush", false)) {
            return FromType.FROM_PUSH;
        } else if (UriUtils.getBooleanQueryParameter(fakeUri, "isfromfavorite", false)) {
            return FromType.FROM_FAVORITE;
        } else if (UriUtils.getBooleanQueryParameter(fakeUri, "isHotInfo", false)) {
            return FromType.FROM_HOT_INFO;
        } else if (UriUtils.getBooleanQueryParameter(fakeUri, "isFromFa", false)) {
            return FromType.FROM_FA;
        } else if (UriUtils
                .getBooleanQueryParameter(fakeUri, "isFromDirectSearch", false)) {
            return FromType.FROM_DIRECT_SEARCH;
        } else if (UriUtils
                .getBooleanQueryParameter(fakeUri, "isFromBookShelf", false)) {
            return FromType.FROM_BOOK_SHELF;
        }
        return FromType.FROM_DEFAULT;
    }

    /**
     * Uses the same fallback value of 1 as fillReturnPathParams, so URL and push entries agree
     * when the parameter is missing or not numeric.
     */
    private static int parseCooperationMode(@NonNull Uri fakeUri) {
        String cpCooperationMode = UriUtils.getQueryParameter(fakeUri, "CP_COOPERATION_MODE");
        return StringUtils.parseInt(cpCooperationMode, 1);
    }

    @Nullable
    public static Pair<String, String> getDeeplinkReturnPath(@NonNull SafeIntent safeIntent) {
        return getDeeplinkReturnPathFiltered(safeIntent, true);
    }

    /**
     * 获取真实的返回路径
     * @param safeIntent safeIntent
     * @param isFilterNotSub isFilterNotSub
     * @return 真实的返回路径
     */
    @Nullable
    public static Pair<String, String> getDeeplinkReturnPathFiltered(
            @NonNull SafeIntent safeIntent, boolean isFilterNotSub) {
        // The return path arrives as a JSON array string; an empty or missing value stops here and
        // returns null before any parsing.
        String extDeeplinkReturnPath = InputParamParser.getReturnPath(safeIntent);
        if (StringUtils.isEmpty(extDeeplinkReturnPath)) {
            Logger.infoLog(LOG_TAG, "getDeeplinkRealReturnPath deeplinkReturnPath is empty");
            return null;
        }

        // ReturnPathTypeToken supplies the generic List<PathInfo> type to Gson; the filtering
        // rules live in getRealReturnPath.
        List<PathInfo> returnPathList = GsonUtils.instance()
                .fromJson(extDeeplinkReturnPath, new UrlParamsInfo.ReturnPathTypeToken().getType());
        return getRealReturnPath(returnPathList, isFilterNotSub);
    }

    /**
     * 校验并获取第一返回路径
     *
     * @param firstRdpathType firstRdpathType
     * @param firstRdpathValue firstRdpathValue
     * @return 真正的返回路径
     */
    @Nullable
    public static Pair<String, String> getFirstReturnPath(int firstRdpathType,
            @Nullable String firstRdpathValue) {
        // The pair carries the type as a string so that callers get the same shape as
        // getRealReturnPath.
        String type = String.valueOf(firstRdpathType);
        switch (firstRdpathType) {
            // Type 2 is accepted only for a subscribed channel. Otherwise the break leaves the
            // switch and the method returns null; it does not fall through to case 1.
            case 2:
                if (NewsFeedChannelManage.isSubscribedChannel(firstRdpathValue)) {
                    return new Pair<>(type, firstRdpathValue);
                } else {
                    break;
                }
            // Type 1 is accepted unconditionally, even when the value is null.
            case 1:
                return new Pair<>(type, firstRdpathValue);
            // Type 5 requires the home page to be enabled and the value to name a page known to
            // HomePageTabInfoManager. Any other type, including the -1 default, ends in null.
            case 5:
                boolean validTabInfo =
                        HomePageUtils.isHomePageEnabled() && HomePageTabInfoManager.getInstance()
                                .containsPage(firstRdpathValue);
                if (validTabInfo) {
                    return new Pair<>(type, firstRdpathValue);
                } else {
                    break;
                }
            default:
                break;
        }
        Logger.infoLog(LOG_TAG, "getFirstRdPath returnPath is invalid");
        return null;
    }

    /**
     * -1 marks "no first return path" both for a null URI and for a missing or non-numeric
     * parameter.
     */
    private static int parseFirstReturnPathType(Uri fakeUri) {
        if (fakeUri == null) {
            return -1;
        }
        final String firstRdpathType =
            UriUtils.getQueryParameter(fakeUri, "firstRdpathType");
        return StringUtils.parseInt(firstRdpathType, -1);
    }

    @NonNull
    private static FromType parseFromTypeParam(Uri fakeUri) {
        // An explicit customFromType overrides all the boolean from-flags; only when it is absent
        // is the priority chain in parseFromType consulted.
        final String customFromType = UriUtils
            .getQueryParameter(fakeUri, "customFromType");
        if (customFromType == null) {
            return parseFromType(fakeUri);
        } else {
            return FromType.getFromTypeByValue(customFromType);
        }
    }

    /**
     * 深链
     *
     * @param realUrl realUrl
     * @param deepLinkInfo deepLinkInfo
     * @return UrlParamsInfo
     */
    @NonNull
    public static UrlParamsInfo createInfoFromDeepLink(String realUrl,
            @NonNull DeepLinkInfo deepLinkInfo) {
        // A share-to-detail deep link counts as a feed whenever the info flow should be
        // initialised, regardless of the URL. Any other deep link additionally needs realUrl to be
        // a news-feed page URL.
        final String fromType = deepLinkInfo.getFromType();
        boolean isShareResource = StringUtils
            .equals(fromType, FromType.FROM_SHARE_TO_DETAIL.getValue());
        boolean isFeed;
        if (isShareResource) {
            isFeed = InfoFlowDisplayManager.getInstance().shouldInitInfoFlow();
        } else {
            isFeed = UrlUtils.isNewsFeedPageUrl(realUrl)
                    && InfoFlowDisplayManager.getInstance().shouldInitInfoFlow();
        }
        Logger.infoLog(LOG_TAG, "getInfoFromDeeplink"
                + " isFeed:" + isFeed);
        // Every other field is copied from deepLinkInfo as is; only docId is taken from the
        // "docid" query parameter of realUrl itself.
        UrlParamsInfo info = new UrlParamsInfo(isFeed, realUrl);
        info.setFromType(isShareResource ? FromType.FROM_SHARE_TO_DETAIL : FromType.FROM_DEEPLINK);
        info.setReturnPathList(deepLinkInfo.getReturnPath());
        info.setSkeletonType(deepLinkInfo.getSkeletonType());
        info.setSource(deepLinkInfo.getSource());
        info.setDeeplinkId(deepLinkInfo.getDeeplinkId());
        info.setCType(deepLinkInfo.getCType());
        info.setPrefetchDetailInfo(deepLinkInfo.getPrefetchDetailInfo());
        info.setPageType(deepLinkInfo.getPageType());
        final Uri fakeUri = Uri.parse(realUrl);
        final String docId = UriUtils.getQueryParameter(fakeUri, "docid");
        info.setDocId(docId);
        return info;
    }

    /**
     * FA页面
     *
     * @param realUrl realUrl
     * @param faExtInfo faExtInfo
     * @return UrlParamsInfo
     */
    @NonNull
    public static UrlParamsInfo createInfoFromFaExt(@Nullable String realUrl,
            @NonNull FaExtInfo faExtInfo) {
        // realUrl may be null, in which case a null URI is handed to each UriUtils lookup below.
        final Uri fakeUri = realUrl == null ? null : Uri.parse(realUrl);
        boolean isFeed = UrlUtils.isNewsFeedPageUrl(realUrl)
                && InfoFlowDisplayManager.getInstance().shouldInitInfoFlow();
        Logger.infoLog(LOG_TAG, "getInfoFromFaExtInfo"
                + " isFeed:" + isFeed);
        UrlParamsInfo info = new UrlParamsInfo(isFeed, realUrl);
        info.setFromType(FromType.FROM_FA);
        // Document identity comes from faExtInfo, except ctype, which is read from the URL query.
        info.setIds(faExtInfo.getDocId(), faExtInfo.getCpId(),
                UriUtils.getQueryParameter(fakeUri, "ctype"), faExtInfo.getDtype(),
                faExtInfo.getUuid());
        String extInfoString = UriUtils.getQueryParameter(fakeUri, "extInfo");
        final String feedTotalComments = UriUtils
                .getQueryParameter(fakeUri, "feedTotalComments");
        info.setExtInfo(extInfoString);
        info.setCommentsCount(feedTotalComments);
        info.setOriCp(faExtInfo.getRealCpId());
        info.setOriDoc(faExtInfo.getOrigDocId());
        info.setSource(faExtInfo.getSource());
        info.setSourceId(faExtInfo.getSourceId());
        info.setCpCooperationMode(faExtInfo.getCpCooperationMode());
        info.setPageType(faExtInfo.getPageType());
        // The configuration object is serialised to JSON here; the getter used on the next
        // statement reads it back as an LpPageConfiguration.
        String lpPageConfiguration = GsonUtils.instance().toJson(faExtInfo.getLpPageConfiguration());
        info.setLpPageConfiguration(lpPageConfiguration);
        // Must follow setLpPageConfiguration, because the prefetch info is taken from the
        // configuration just stored. A null configuration or a null LpConfigFS leaves
        // prefetchDetailInfo null.
        String prefetchDetailInfo = Optional.ofNullable(info.getLpPageConfiguration())
                .map(LpPageConfiguration::getLpConfigFS)
                .map(LpConfigFS::getPrefetchDetailInfo)
                .orElse(null);
        info.setPrefetchDetailInfo(prefetchDetailInfo);
        info.setDocExtInfo(faExtInfo.getDocExtInfo());
        info.setChannelTraceInfo(faExtInfo.getChannelTraceInfo());
        info.setPipelineTraceInfo(faExtInfo.getPipelineTraceInfo());
        info.setTrafficTraceInfo(faExtInfo.getTrafficTraceInfo());
        return info;
    }

    /**
     * push、收藏夹和鸿蒙FA
     *
     * @param intent intent
     * @param realUrl realUrl
     * @param isFavorite isFavorite
     * @param tabOpenType tabOpenType
     * @return UrlParamsInfo
     */
    @Nullable
    public static UrlParamsInfo createInfoFromIntent(@NonNull SafeIntent intent,
            @Nullable String realUrl, boolean isFavorite, @NonNull TabOpenType tabOpenType) {
        // Returns null unless the intent is a push, a favorite or a TabOpenType.HARMONY_FA open.
        // The three branches are checked in that order, so a push that is also flagged as a
        // favorite is built as a push.
        boolean isPush = isHwBrowserNoTarget(intent);
        boolean isHarmony = TabOpenType.HARMONY_FA.equals(tabOpenType);
        if (!(isPush || isFavorite || isHarmony)) {
            return null;
        }
        Logger.infoLog(LOG_TAG, "getInfoFromIntent"
                + " push:" + isPush
                + ", favorite:" + isFavorite);
        // isFeed is first taken only from the intent's "isFeed" extra; the push branch narrows it
        // further below.
        boolean isFeed = isFeedIntent(intent);
        UrlParamsInfo info = new UrlParamsInfo(isFeed, realUrl);
        if (isPush) {
            info.setFromType(FromType.FROM_PUSH);
            String dType = null;
            String wotaskId = IntentHandler.getWoTaskId(intent);
            info.setWotaskId(wotaskId);
            info.setRdpaths(IntentUtils.safeGetIntExtra(intent, "firstRdpathType", -1),
                IntentUtils.safeGetStringExtra(intent, "firstRdpathValue"),
                IntentUtils.safeGetIntExtra(intent, "secondRdpathType", -1),
                IntentUtils.safeGetStringExtra(intent, "secondRdpathValue"));
            String docId = IntentUtils.safeGetStringExtra(intent, "feedDocId");
            String cpId = IntentUtils.safeGetStringExtra(intent, "feedCpId");
            String cType = IntentUtils.safeGetStringExtra(intent, "feedCtype");
            // -9999 is a sentinel for an absent "feedDtype" extra, which leaves dType null. A
            // value of 3 becomes the string "3".
            int dTypeInt = IntentUtils.safeGetIntExtra(intent, "feedDtype", -9999);
            if (dTypeInt != -9999) {
                dType = String.valueOf(dTypeInt);
            }
            info.setIds(docId, cpId, cType, dType, null);
            info.setExtInfo(IntentUtils.safeGetStringExtra(intent, "feedExtInfo"));
            // Must run after setExtInfo, since it parses the extInfo just stored to fill the
            // cooperation mode and the original cp and doc ids.
            fillReturnPathParams(info);
            // tabInfo is a JSON string in the extras; PushTabInfo is built from it, and a missing
            // key gives whatever GsonUtils returns for null input.
            final SafeBundle bundle = new SafeBundle(intent.getExtras());
            info.setTabInfo(
                GsonUtils.instance().fromJson(bundle.getString("tabInfo"), PushTabInfo.class));
            info.setPrefetchDetailInfo(bundle.getString("prefetchDetailInfo"));
            String lpPageConfiguration = IntentUtils.safeGetStringExtra(intent, "feedLpPageConfiguration");
            String feedTotalComments = IntentUtils.safeGetStringExtra(intent, "feedTotalComments");
            info.setLpPageConfiguration(lpPageConfiguration);
            info.setCommentsCount(feedTotalComments);
            info.setPageType(IntentUtils.safeGetStringExtra(intent, "pageType"));
            info.setSkeletonType(IntentUtils.safeGetStringExtra(intent, "skeletonType"));
            // The JSON return path list is stored alongside the first and second return-path pairs
            // set above; getPushReturnPath prefers the list.
            info.setReturnPathList(IntentUtils.safeGetStringExtra(intent, "returnPath"));
            // A push counts as a feed only if both the intent flag is set and the URL is a
            // news-feed page URL.
            info.setFeed(isFeed && UrlUtils.isNewsFeedPageUrl(realUrl));
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(LOG_TAG, "wotaskId: " + wotaskId + "dType" + dType);
            }
        } else if (isHarmony) {
            // Replaces the bare info with one built by createInfoFromFaExt when the source's
            // extInfo parses to a FaExtInfo. Otherwise it keeps the bare info, which has only
            // isFeed and the URL and no from type.
            info = Optional.of(intent)
                    .map(InputParamParser::getExtInfo)
                    .map(extInfo -> parseFaExtInfo(extInfo))
                    .filter(Objects::nonNull)
                    .map(faExtInfo -> buildInfoFromFaExtInfo(realUrl, faExtInfo))
                    .orElse(info);
        } else {
            // A favorite carries only its luid and from type; the document identifiers are left
            // unset.
            info.setFavoriteLuid(IntentUtils.safeGetStringExtra(intent, "favoriteLuid"));
            info.setFromType(FromType.FROM_FAVORITE);
        }
        return info;
    }

    /**
     * 从URL参数中解析Feed详情页信息
     *
     * @param realUrl realUrl
     * @return UrlParamsInfo
     */
    @NonNull
    public static UrlParamsInfo createInfoFromUrl(@Nullable String realUrl) {
        Logger.infoLog(LOG_TAG, "enter getInfoFromUrl");
        // A URL that is not a news-feed detail URL yields a non-feed info that keeps the original
        // URL and sets no other field.
        if (!UrlUtils.isNewsFeedDetailUrl(realUrl)) {
            Logger.errorLog(LOG_TAG, "getInfoFromUrl, url is not newsfeed detail url ");
            return new UrlParamsInfo(false, realUrl);
        }
        final Uri fakeUri = Uri.parse(realUrl);

        // The page actually shown is the one in the "url" query parameter, so the returned info
        // holds that inner URL rather than realUrl.
        String url = UriUtils.getQueryParameter(fakeUri, "url");
        UrlParamsInfo info = new UrlParamsInfo(true, url);
        boolean isFromWidget =
            UriUtils.getBooleanQueryParameter(fakeUri, "isFromWidget", false);
        FromType fromType = parseFromTypeParam(fakeUri);
        info.setFromType(fromType);
        info.setFromWidget(isFromWidget);
        Logger.infoLog(LOG_TAG, "getInfoFromUrl"
                + " fromType:" + fromType.getValue()
                + ", isFromWidget:" + isFromWidget);

        String docId = UriUtils.getQueryParameter(fakeUri, "docid");
        String cpId = UriUtils.getQueryParameter(fakeUri, "cpid");
        String cType = UriUtils.getQueryParameter(fakeUri, "ctype");
        String dType = UriUtils.getQueryParameter(fakeUri, "dtype");
        String uuid = UriUtils.getQueryParameter(fakeUri, "uuid");
        info.setIds(docId, cpId, cType, dType, uuid);

        String wotaskId = UriUtils.getQueryParameter(fakeUri, "wotaskid");
        String extInfoString = UriUtils.getQueryParameter(fakeUri, "extInfo");
        int cooperationMode = parseCooperationMode(fakeUri);
        String oriCp = UriUtils.getQueryParameter(fakeUri, "oriCp");
        String oriDoc = UriUtils.getQueryParameter(fakeUri, "oriDoc");

        // Defaults to -1, which getFirstReturnPath rejects.
        int fisrtRdpathType = parseFirstReturnPathType(fakeUri);
        String firstRdpathValue =
            UriUtils.getQueryParameter(fakeUri, "firstRdpathValue");
        String feedLpPageConfiguration = UriUtils.getQueryParameter(fakeUri, "feedLpPageConfiguration");
        final String feedTotalComments = UriUtils
                .getQueryParameter(fakeUri, "feedTotalComments");
        final String pageType = UriUtils.getQueryParameter(fakeUri, "pageType");
        final String docExtInfo = UriUtils.getQueryParameter(fakeUri, "docExtInfo");
        String channelTraceInfo = UriUtils.getQueryParameter(fakeUri, "channelTraceInfo");
        String pipelineTraceInfo = UriUtils.getQueryParameter(fakeUri, "pipelineTraceInfo");
        String source = UriUtils.getQueryParameter(fakeUri, "source");
        String sourceId = UriUtils.getQueryParameter(fakeUri, "sourceId");
        String trafficTraceInfo = UriUtils.getQueryParameter(fakeUri, "trafficTraceInfo");
        String favoriteLuid = UriUtils.getQueryParameter(fakeUri, "favoriteLuid");
        String returnPathList = UriUtils.getQueryParameter(fakeUri, "returnPath");
        String skeletonType = UriUtils.getQueryParameter(fakeUri, "skeletonType");
        String deeplinkId = UriUtils.getQueryParameter(fakeUri, "deeplinkId");
        String callerType = UriUtils.getQueryParameter(fakeUri, "callertype");
        String pageTypeSource = UriUtils.getQueryParameter(fakeUri, "PAGE_TYPE_SOURCE");
        // Every parameter is read before any setter runs; a missing parameter generally passes
        // null to its setter, and the numeric ones get the fallbacks from their parse helpers.
        boolean isNotSupportRecover = isNotSupportRecover(fakeUri);

        info.setWotaskId(wotaskId);
        info.setExtInfo(extInfoString);
        info.setCpCooperationMode(cooperationMode);
        info.setOriCp(oriCp);
        info.setOriDoc(oriDoc);
        info.setFirstRdpathType(fisrtRdpathType);
        info.setFirstRdpathValue(firstRdpathValue);
        info.setLpPageConfiguration(feedLpPageConfiguration);
        info.setCommentsCount(feedTotalComments);
        info.setPageType(pageType);
        info.setReturnPathList(returnPathList);
        info.setSkeletonType(skeletonType);
        info.setDocExtInfo(docExtInfo);
        info.setChannelTraceInfo(channelTraceInfo);
        info.setPipelineTraceInfo(pipelineTraceInfo);
        info.setSource(source);
        info.setSourceId(sourceId);
        info.setTrafficTraceInfo(trafficTraceInfo);
        info.setFavoriteLuid(favoriteLuid);
        info.setDeeplinkId(deeplinkId);
        info.setReturnType(UriUtils.getQueryParameter(fakeUri, "returnType"));
        info.setUuid(uuid);
        // callerType falls back to 0 when it is absent or not a number.
        info.setCallerType(StringUtils.parseInt(callerType, 0));
        // The "feedCtype" parameter is used only when "ctype" is empty. For example, a URL with no
        // ctype but feedCtype=video stores "video", replacing the empty value set by setIds.
        if (StringUtils.isEmpty(cType)) {
            cType = UriUtils.getQueryParameter(fakeUri, "feedCtype");
            info.setCType(cType);
        }
        // recordType defaults to -1 when it is missing or not numeric.
        info.setRecordType(parseRecordType(fakeUri));
        info.setNotSupportRecover(isNotSupportRecover);
        info.setPageTypeSource(pageTypeSource);
        return info;
    }

    /**
     * 从推送中解析返回路径
     *
     * @param safeIntent safeIntent
     * @return Pair
     */
    @Nullable
    public static Pair<String, String> getPushReturnPath(@NonNull SafeIntent safeIntent) {
        // The JSON list takes priority; an unsubscribed channel is filtered out here, because
        // isFilterNotSub is true.
        String returnPath = IntentUtils.safeGetStringExtra(safeIntent, "returnPath");
        if (!StringUtils.isEmpty(returnPath)) {
            List<PathInfo> returnPathList = GsonUtils.instance()
                    .fromJson(returnPath, new UrlParamsInfo.ReturnPathTypeToken().getType());
            Pair<String, String> pushPath = getRealReturnPath(returnPathList, true);
            if (pushPath != null) {
                return pushPath;
            }
        }
        // Reached when there is no list or no entry in it qualifies. For example, a list holding
        // only an unsubscribed channel falls back to the "firstRdpathType" and "firstRdpathValue"
        // extras.
        final int oldFisrtRdpathType =
                IntentUtils.safeGetIntExtra(safeIntent, "firstRdpathType", -1);
        String oldFirstRdpathValue =
                IntentUtils.safeGetStringExtra(safeIntent, "firstRdpathValue");
        return getFirstReturnPath(oldFisrtRdpathType, oldFirstRdpathValue);
    }

    /**
     * 检验外链返回路径是否有效（频道未订阅时可不退出到对应频道）
     *
     * @param returnPathList returnPathList
     * @param isFilterNotSub isFilterNotSub
     * @return 返回路径
     */
    @Nullable
    public static Pair<String, String> getRealReturnPath(
            @Nullable List<PathInfo> returnPathList, boolean isFilterNotSub) {
        // Both null and empty lists return null before the loop.
        if (returnPathList == null || ListUtil.isEmpty(returnPathList)) {
            Logger.infoLog(LOG_TAG, "getRealReturnPath returnPathList is null");
            return null;
        }
        // Entries are checked in list order and the first acceptable one is returned; entries with
        // a null type are skipped.
        for (PathInfo pathInfo : returnPathList) {
            String pathType = pathInfo.getPathType();
            if (pathType == null) {
                continue;
            }
            String pathValue = pathInfo.getPathValue();
            switch (pathType) {
                // The arrow switch has no fall-through: an unsubscribed channel under filtering
                // just moves on to the next entry. With isFilterNotSub false, any type "2" entry
                // is accepted.
                case "2" -> {
                    if (!isFilterNotSub || NewsFeedChannelManage.isSubscribedChannel(pathValue)) {
                        return new Pair<>(pathType, pathValue);
                    }
                }
                // Type "1" is accepted with any value, including null.
                case "1" -> {
                    return new Pair<>(pathType, pathValue);
                }
                // Type "3" needs the home page enabled and a page known to HomePageTabInfoManager;
                // this list uses "3" where getFirstReturnPath uses 5.
                case "3" -> {
                    boolean validTabInfo = HomePageUtils.isHomePageEnabled()
                            && HomePageTabInfoManager.getInstance().containsPage(pathValue);
                    if (validTabInfo) {
                        return new Pair<>(pathType, pathValue);
                    }
                }
                default -> {
                }
            }
        }
        // Reached only when no entry qualified.
        Logger.infoLog(LOG_TAG, "getRealReturnPath returnPath is invalid");
        return null;
    }

    private static int parseRecordType(@NonNull Uri fakeUri) {
        final String recordType = UriUtils.getQueryParameter(fakeUri, "recordType");
        return StringUtils.parseInt(recordType, -1);
    }

    /**
     * These four checks match "APPBOX", "CCT", "common" and "FA" exactly; a null source makes each
     * of them false.
     */
    public static boolean isAppBoxScheme(@NonNull Intent intent) {
        if (!TextUtils.equals(intent.getScheme(), "hwbrowser")) {
            return false;
        } else {
            return TextUtils.equals(InputParamParser.getSource(new SafeIntent(intent)), "APPBOX");
        }
    }

    public static boolean isCctScheme(@NonNull Intent intent) {
        if (!TextUtils.equals(intent.getScheme(), "hwbrowser")) {
            return false;
        } else {
            return TextUtils.equals(InputParamParser.getSource(new SafeIntent(intent)), "CCT");
        }
    }

    public static boolean isCommonScheme(@NonNull Intent intent) {
        if (!TextUtils.equals(intent.getScheme(), "hwbrowser")) {
            return false;
        } else {
            return TextUtils.equals(InputParamParser.getSource(new SafeIntent(intent)), "common");
        }
    }

    /**
     * True for any non-empty source other than "FA"; a null or empty source gives false.
     */
    public static boolean isHwBrowserNonFa(@NonNull Intent intent) {
        if (!TextUtils.equals(intent.getScheme(), "hwbrowser")) {
            return false;
        } else {
            String appType = InputParamParser.getSource(new SafeIntent(intent));
            return !TextUtils.equals(appType, "FA") && !TextUtils.isEmpty(appType);
        }
    }

    public static boolean isFaScheme(@NonNull Intent intent) {
        if (!TextUtils.equals(intent.getScheme(), "hwbrowser")) {
            return false;
        } else {
            return TextUtils.equals(InputParamParser.getSource(new SafeIntent(intent)), "FA");
        }
    }

    /**
     * Reads "isFeed" as an int, so only the value 1 counts; an absent extra defaults to 0 and
     * gives false.
     */
    public static boolean isFeedIntent(@NonNull Intent intent) {
        return intent.getIntExtra("isFeed", 0) == 1;
    }

    /**
     * All four conditions must hold: native home mode is enabled, the "tabInfo" extra parses to a
     * PushTabInfo, its page name is non-empty, and HomePageTabInfoManager has a tab with that
     * name.
     */
    public static boolean isTabInfoWhitelisted(@NonNull Intent intent) {
        if (!HomePageUtils.isNativeHomeModeEnabled()) {
            return false;
        }
        final SafeBundle bundle = new SafeBundle(intent.getExtras());
        PushTabInfo pushTabInfo = GsonUtils.instance()
                .fromJson(bundle.getString("tabInfo"), PushTabInfo.class);
        if (pushTabInfo == null) {
            return false;
        }

        final String pageName = pushTabInfo.getPageName();
        if (StringUtils.isEmpty(pageName)) {
            return false;
        }
        return HomePageTabInfoManager.getInstance().hasTab(pageName);
    }

    /**
     * True for any non-null source that matches none of the five named sources; an empty source
     * string also counts as other.
     */
    public static boolean isOtherHwBrowserScheme(@NonNull Intent intent) {
        if (!TextUtils.equals(intent.getScheme(), "hwbrowser")) {
            return false;
        } else {
            String appType = InputParamParser.getSource(new SafeIntent(intent));
            return appType != null && !TextUtils.equals(appType, "APPBOX")
                    && !TextUtils.equals(appType, "FA")
                    && !TextUtils.equals(appType, "webUI")
                    && !TextUtils.equals(appType, "common")
                    && !TextUtils.equals(appType, "CCT");
        }
    }

    /**
     * Only a value that parses to 1 counts; empty, missing or non-numeric text gives false.
     */
    private static boolean isNotSupportRecover(@NonNull Uri fakeUri) {
        final String notSupportRecover =
            UriUtils.getQueryParameter(fakeUri, "isNotSupportRecover");
        if (StringUtils.isEmpty(notSupportRecover)) {
            return false;
        } else {
            return StringUtils.parseInt(notSupportRecover, 0) == 1;
        }
    }
}
