/*
 * Builds and sends the feed client's HTTP requests: feed refreshes, document details, likes and
 * follows, config and channel downloads, inventory, location and search-center posts. Most query
 * methods build a body around the inherited common client description, add privacy, GPS and scene
 * fields as needed, serialise it with Gson and pass it with common HTTP headers to the inherited
 * request method. Their URLs come from getFullUrl, except the search-center posts, which take a
 * full URL from the caller. Async methods run the same work as Promises, either on this class's
 * own executor or on the shared network I/O pool. The static push token and channel must be set
 * through their setters before queryChangedCfgList for them to be sent, while downloadFile and
 * parseJsonFile handle config files on disk and report failures.
 */
package com.huawei.feedskit.data.configserver;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.feedskit.ad.asyncad.schema.AdRequestType;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.BatchVideoRealUrlReq;
import com.huawei.feedskit.data.model.BatchVideoRealUrlResponse;
import com.huawei.feedskit.data.model.ChangedCfgListRequest;
import com.huawei.feedskit.data.model.CollectedPersonInfoResponse;
import com.huawei.feedskit.data.model.ChangedCfgListResponse;
import com.huawei.feedskit.data.model.ChannelCfgResponse;
import com.huawei.feedskit.data.model.ChannelResponse;
import com.huawei.feedskit.data.model.Client;
import com.huawei.feedskit.data.model.ClientHead;
import com.huawei.feedskit.data.model.CommonClientHead;
import com.huawei.feedskit.data.model.ContentInteractionSummaryHead;
import com.huawei.feedskit.data.model.ContentInteractionSummaryResponse;
import com.huawei.feedskit.data.model.ContentInteractionUpHead;
import com.huawei.feedskit.data.model.ContentInteractionUpResponse;
import com.huawei.feedskit.data.model.Device;
import com.huawei.feedskit.data.model.DocInfoHead;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowClientHead;
import com.huawei.feedskit.data.model.InfoFlowSelfCfgResponse;
import com.huawei.feedskit.data.model.InteractionFollowHead;
import com.huawei.feedskit.data.model.InteractionFollowResponse;
import com.huawei.feedskit.data.model.KeyValueObj;
import com.huawei.feedskit.data.model.LocationClientHead;
import com.huawei.feedskit.data.model.NetworkInformation;
import com.huawei.feedskit.data.model.Privacy;
import com.huawei.feedskit.data.model.RealTimeDataBody;
import com.huawei.feedskit.data.model.RealTimeDataResponse;
import com.huawei.feedskit.data.model.RecommendResponse;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.feedskit.data.model.RequestInventoryReq;
import com.huawei.feedskit.data.model.RequestInventoryResponse;
import com.huawei.feedskit.data.model.ServerConfigInfo;
import com.huawei.feedskit.data.model.VideoAntiLeechingContext;
import com.huawei.feedskit.data.model.VideoAntiLeechingReq;
import com.huawei.feedskit.data.model.talravia.TalraViaBody;
import com.huawei.feedskit.data.model.talravia.TalraViaHead;
import com.huawei.feedskit.data.model.inventory.DspRequest;
import com.huawei.feedskit.data.model.inventory.InventoryRequest;
import com.huawei.feedskit.data.model.inventory.InventoryRequestContext;
import com.huawei.feedskit.data.model.inventory.InventoryResponse;
import com.huawei.feedskit.data.model.inventory.InventorySlot;
import com.huawei.feedskit.data.model.localchannel.LocalChannelResponse;
import com.huawei.feedskit.data.model.localchannel.LocationResponse;
import com.huawei.feedskit.data.model.video.ResourceCacheConfig;
import com.huawei.feedskit.data.report.model.FeedsListRefreshResponseWrapper;
import com.huawei.feedskit.detailpage.data.PreloadReqParams;
import com.huawei.feedskit.feedlist.bookshelf.config.UserBookshelfReq;
import com.huawei.feedskit.feedlist.bookshelf.config.UserBookshelfResponse;
import com.huawei.feedskit.feedlist.bookshelf.ebook.EbookSubscribeReq;
import com.huawei.feedskit.feedlist.bookshelf.ebook.EbookSubscribeResultRsp;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.follow.InteractionUser;
import com.huawei.feedskit.follow.UserInteractionSummaryReq;
import com.huawei.feedskit.follow.UserInteractionSummaryResponse;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.newsfeedv2.PersonalizationTrackFlagHelper;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.OperateData;
import com.huawei.feedskit.utils.AgeRangeUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.GeoLocationProxy;
import com.huawei.feedskit.utils.PpsAdReqUtil;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.report.utils.ReportConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class ConfigServer extends BasicConfigServer {
    private static final String TAG = "ConfigServer";

    /**
     * Pool used only by queryInfoFlowAsync; every other async method here runs on the
     * FeedsKitExecutors network I/O pool instead.
     */
    private static final ThreadExecutor EXECUTOR
            = new ThreadExecutor(1, 5, "newsfeed_server");

    /**
     * Key of the single extension entry built by getExs; its value is the installed version code
     * of the package in HWID_PKG_NAME.
     */
    private static final String HMS_VER_NAME = "VERCODEOFHMS";

    /**
     * Package whose installed version code is sent both in the exs list and as verCodeOfHMS in the
     * inventory request context.
     */
    private static final String HWID_PKG_NAME = "com.huawei.hwid";

    /**
     * 视频real url请求系列号默认是1.
     */
    private static final String VIDEO_REAL_URL_REQ_SCENE_ID_DEFAULT = "1";

    /**
     * Upper bound on download attempts in downloadFile; three failing attempts spend two 5-second
     * waits, so a fully failing download takes at least 10 seconds plus request time.
     */
    private static final int RETRY_MAX_TIME = 3;

    /**
     * The personalisation values are inverted from what one might expect: enabled is sent as "0"
     * and disabled as "1", chosen in buildPrivacy from the stored preference.
     */
    private static final String PERSONALIZED_ENABLE = "0";

    private static final String PERSONALIZED_DISABLE = "1";

    /**
     * Count query parameter for queryTalraVia, which always asks for one item.
     */
    private static final String INTERNAL_PUSH_COUNT = "1";

    /**
     * Static state shared by all callers; set through setPushToken and sent in every
     * changed-config list request.
     */
    private static String sPushToken = "";

    /**
     * Sent only for cross-package products, see queryChangedCfgList.
     */
    private static String sPushChannel = "";

    /**
     * Downloads a file to fileName with up to RETRY_MAX_TIME attempts and then checks its SHA-256.
     * It returns true only when the final response code is 0 and a non-empty sha256 matches the
     * file's hash ignoring case; with no expected hash it returns false. Download and verify
     * failures are reported through NewsCylaVel under separate codes.
     */
    public static boolean downloadFile(Context context, String urlAddress, @Nullable String sha256, String fileName) {
        Logger.i(TAG, "downloadFile Begin");

        // Trace: codes 500, 500, 500 give two 5-second waits and a break on the third attempt,
        // leaving 500 for the checks below; codes 500 then 0 give one wait and stop with 0.
        int retry = 0;
        Pair<Integer, String> response = null;
        while (retry < RETRY_MAX_TIME) {
            response = HttpFacade.downloadFile(context, urlAddress, fileName);
            // result codes 0 and 1 end the retries; a null result is retried without delay
            if (response != null && response.first != 0 && response.first != 1) {
                // The wait is skipped after the last attempt, so no time is lost when no further
                // try follows.
                if (retry != RETRY_MAX_TIME - 1) {
                    Logger.w(TAG, "downloadFile failed for #" + (retry + 1) + " time.");
                    ThreadUtils.delay(5000);
                } else {
                    break;
                }
            } else if (response != null) {
                break;
            }
            ++retry;
        }

        // Only reachable when every attempt returned null.
        if (response == null) {
            Logger.e(TAG, "response is null after retry: " + RETRY_MAX_TIME);
            return false;
        }

        Logger.d(TAG, "first is: " + response.first + " second is: " + response.second);
        // Code 1 stops the retries above but still counts as a failure here, as does any code left
        // after the last attempt.
        if (response.first != 0) {
            Logger.e(TAG, "first is not 0");
            String httpCode = String.valueOf(response.first);
            String errorMsg = response.second;
            NewsCylaVel.instance()
                .doReport(
                    20001,
                    new OperateData(fileName, "101_002100",
                        ("download config file error url"
                            + ":" + urlAddress
                            + " sha256" + ":" + sha256
                            + " fileName" + ":" + fileName
                            + " http code" + ":" + httpCode
                            + " http errorMsg" + ":" + errorMsg)));
            return false;
        }

        // The comparison ignores case, so upper- and lower-case hex digests both match; an empty
        // computed hash is reported the same way as a mismatch.
        if (StringUtils.isNotEmpty(sha256)) {
            String hash = FileUtils.getFileSHA256(fileName);
            if (StringUtils.isEmpty(hash) || !hash.equalsIgnoreCase(sha256)) {
                NewsCylaVel.instance()
                    .doReport(
                        20001,
                        new OperateData(fileName, "101_002101",
                            ("Verify config file error!"
                                + " Expected is: "
                                + sha256
                                + " | now is: "
                                + hash
                                + " url"
                                + ":"
                                + urlAddress
                                + " fileName"
                                + ":"
                                + fileName
                            )));
                return false;
            } else {
                Logger.i(TAG, "File SHA-256 hash is OK!");
                return true;
            }
        }

        // Reached when sha256 is null or empty, so a download with no expected hash is reported as
        // false.
        return false;
    }

    /**
     * Prefixes the path with the browser base URL fetched synchronously from the GRS client, so
     * the call can block its thread; all fixed endpoints in this class are formed here.
     */
    public static String getFullUrl(String path) {
        return GrsClientManager.getInstance().getBrowserBaseUrlSync() + path;
    }

    /**
     * Public entry taking the scene info as a JSON string and parsing it with Gson; a null string
     * skips parsing, so the default scene info rules in the five-argument builder apply instead.
     */
    public static InfoFlowClientHead buildInfoFlowHead(Context context, @Nullable RefreshHistory refreshHistory,
        @Nullable String sceneInfoObj, final int refreshType) {
        if (sceneInfoObj == null) {
            return buildInfoFlowHeadInner(context, refreshHistory, null, refreshType);
        }
        return buildInfoFlowHeadInner(context, refreshHistory,
            GsonUtils.instance().fromJson(sceneInfoObj, RecommendSceneInfo.class), refreshType);
    }

    /**
     * Shortcut with no preload parameters; queryInfoFlow is the only caller that supplies them.
     */
    private static InfoFlowClientHead buildInfoFlowHeadInner(Context context, @Nullable RefreshHistory refreshHistory,
        @Nullable RecommendSceneInfo recommendSceneInfo, final int refreshType) {
        return buildInfoFlowHeadInner(context, refreshHistory, recommendSceneInfo, refreshType, null);
    }

    /**
     * Assembles the feed request body: a client with device id 14, the ad request parameters
     * wrapped in a DspRequest and optional preload parameters, plus head, refresh history, exs,
     * GPS location and ad track flag. An explicit scene info is used as given; otherwise a default
     * one is attached only when it has something to carry.
     */
    private static InfoFlowClientHead buildInfoFlowHeadInner(Context context, @Nullable RefreshHistory refreshHistory,
        @Nullable RecommendSceneInfo recommendSceneInfo, final int refreshType,
        @Nullable PreloadReqParams preloadReqParams) {
        InfoFlowClientHead infoFlowHead = new InfoFlowClientHead();
        infoFlowHead.setClient(buildCommonClient(context, 14, null,
            new DspRequest(PpsAdReqUtil.getAdRequestParameters(context)), preloadReqParams));
        infoFlowHead.setHead(buildClientHead());
        infoFlowHead.setRefreshHistory(refreshHistory);
        infoFlowHead.setExs(getExs(context));
        // The GPS lookup receives the scene info, which may be null on this path.
        infoFlowHead.setGpsLocation(GeoLocationProxy.getInstance().getGpsLocation(recommendSceneInfo));
        infoFlowHead.setAdTrackFlag(PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
        if (recommendSceneInfo != null) {
            infoFlowHead.setRecommendSceneInfo(recommendSceneInfo);
        } else {
            // attach a scene info only when a refresh type or a navigation card doc id is known
            RecommendSceneInfo defaultSceneInfo = new RecommendSceneInfo();
            // Example: refreshType 2 with no navigation card gives a scene info holding
            // refreshType "2" only; refreshType -1 with no card attaches nothing and the field
            // stays unset.
            boolean hasSceneInfo = false;
            if (refreshType != -1) {
                defaultSceneInfo.setRefreshType(String.valueOf(refreshType));
                hasSceneInfo = true;
            }
            // Read from the currently active feed list instance, so the result depends on which
            // list is active when the request is built.
            String navigationCardDocId = FeedsListStateDelegate.get().getActiveInstance().getNavigationCardDocId();
            if (navigationCardDocId != null) {
                defaultSceneInfo.setDocId(navigationCardDocId);
                hasSceneInfo = true;
            }
            if (hasSceneInfo) {
                infoFlowHead.setRecommendSceneInfo(defaultSceneInfo);
            }
        }
        return infoFlowHead;
    }

    /**
     * Synchronously fetches one page of a channel's feed. It returns null when the user's age
     * range changed while the request was in flight, so callers must treat null as a discarded
     * result rather than an error response. The request id is taken from the client built into the
     * head, and the recorded timing spans the request call.
     */
    @Nullable
    public static FeedsListRefreshResponseWrapper queryInfoFlow(Context context,
        @Nullable String channelId, String refreshMode,
        String count, String cachedCount, @Nullable String topTimestamp,
        @Nullable String bottomTimestamp, @Nullable RefreshHistory refreshHistory,
        @Nullable String cpid, @Nullable final String cityId,
        @Nullable RecommendSceneInfo recommendSceneInfo, final int refreshType) {
        Logger.i(TAG, "queryInfoFlow begin " + refreshMode + " cid" + " : " + channelId);
        if (refreshHistory != null) {
            Logger.d(TAG, "refreshHistory sum is " + refreshHistory.getSum()
                + " channel id is "
                + channelId);
        }

        // Preload parameters are taken one-shot, so this request consumes them and a later call
        // will not get the same ones.
        InfoFlowClientHead infoFlowHead =
            buildInfoFlowHeadInner(context, refreshHistory, recommendSceneInfo, refreshType,
                ReqParamsPreloadManager.getInstance().getPreloadReqParamsOneShot());
        Uri.Builder builder = Uri.parse(getFullUrl("/infoflow/v2/recommend_channel")).buildUpon();
        builder.appendQueryParameter("channelId", channelId);
        builder.appendQueryParameter("refresh", refreshMode);
        builder.appendQueryParameter("count", count);
        // Offline ad and doc versions are sent as clearAdVer and clearDocVer only when stored;
        // empty values leave the parameters out.
        String adVer = NewsFeedPreferenceManager.getInstance().getOfflineAdVer();
        String docVer = NewsFeedPreferenceManager.getInstance().getOfflineDocVer();
        if (!TextUtils.isEmpty(adVer)) {
            builder.appendQueryParameter("clearAdVer", adVer);
        }
        if (!TextUtils.isEmpty(docVer)) {
            builder.appendQueryParameter("clearDocVer", docVer);
        }
        builder.appendQueryParameter("cachedCount", cachedCount);
        if (topTimestamp != null) {
            builder.appendQueryParameter("topTimestamp", topTimestamp);
        }
        if (bottomTimestamp != null) {
            builder.appendQueryParameter("bottomTimestamp", bottomTimestamp);
        }

        // Consent strings arrive through callbacks that set them on the head; the head is
        // serialised only at request time below, so a value set after that is not sent.
        UrlHeadersBuildHelper.getInstance().buildAdConsentTcString(
            tcString -> infoFlowHead.setTcString(tcString));
        UrlHeadersBuildHelper.getInstance().buildAdConsentHwacString(
            hwAcString -> infoFlowHead.setHwAcString(hwAcString));
        // Combined track flag: the GAID flag is the inverse of the GMS limited flag and stays null
        // when that is unknown, in which case only the OAID flag counts; otherwise both must allow
        // tracking. Example: GMS limited false and HMS limited true give gaid true, oaid false and
        // adTrackFlag "false".
        Boolean gaidTrackLimitedFlag = BasicConfigServer.getGMSTrackLimitedFlag();
        Boolean gaidTrackFlag = gaidTrackLimitedFlag != null ? !gaidTrackLimitedFlag : null;
        boolean oaidTrackFlag = !BasicConfigServer.getHMSTrackLimitedFlag();
        boolean totalTrackFlag;
        if (gaidTrackFlag == null) {
            Logger.d(TAG, "gaidTrackFlag is null");
            totalTrackFlag = oaidTrackFlag;
        } else {
            totalTrackFlag = gaidTrackFlag && oaidTrackFlag;
        }

        String trackFlag = String.valueOf(totalTrackFlag);
        builder.appendQueryParameter("adTrackFlag", trackFlag);
        // The same combined value is sent for both ad and feeds tracking.
        builder.appendQueryParameter("feedsTrackFlag", trackFlag);
        Client client = infoFlowHead.getClient();
        Device device = client != null ? client.getDevice() : null;
        String clientOaid = device != null ? device.getOaid() : null;
        // oaidTrackFlag is sent only when the built client carries a non-empty OAID, and
        // gaidTrackFlag only when the GMS flag is known.
        if (!TextUtils.isEmpty(clientOaid)) {
            builder.appendQueryParameter("oaidTrackFlag", String.valueOf(oaidTrackFlag));
        }
        if (gaidTrackFlag != null) {
            builder.appendQueryParameter("gaidTrackFlag", String.valueOf(gaidTrackFlag));
        }

        if (!StringUtils.isEmpty(cityId)) {
            builder.appendQueryParameter("cityId", cityId);
        }
        // The consent flag is appended inside the callback, so it reaches the URL only if the
        // callback runs before builder.build() below.
        UrlHeadersBuildHelper.getInstance().buildAdConsentFlag(adConsentFlag -> {
            Logger.i(TAG, "adConsentFlag is : " + adConsentFlag);
            builder.appendQueryParameter("adConsentFlag", String.valueOf(adConsentFlag));
        });
        initPositionMode(context, infoFlowHead);
        //打点记录发送时间
        long getChannelRequestStartTime = System.currentTimeMillis();
        // The age range is sampled before the request and compared afterwards; a change means the
        // response was fetched for an outdated profile and is dropped.
        String oldAgeRange = NewsFeedPreferenceManager.getInstance().getCurrentAgeRange();
        Response infoFlowResponse =
            request(context, builder.build().toString(),
                GsonUtils.instance().toJson(infoFlowHead),
                ChannelResponse.class, 1,
                buildCommonHttpHeaderWithSTButNotRefresh(context, null));
        Logger.i(TAG, "queryInfoFlow end");
        // When the response is dropped here, the ujm id below is not updated either.
        if (AgeRangeUtils.isAgeRangeChanged(oldAgeRange,
            NewsFeedPreferenceManager.getInstance().getCurrentAgeRange())) {
            Logger.i(TAG, "ageRange change, return null");
            return null;
        }

        // End time is taken after the age-range check, so the measured span includes that check.
        long getChannelRequestEndTime = System.currentTimeMillis();
        String reqId = getReqId(infoFlowHead, channelId);
        // A missing response object maps to null, which is passed on to both ujm id stores.
        updateUjmId(Optional.ofNullable((ChannelResponse) infoFlowResponse.getObj())
            .map(ChannelResponse::getUjmId).orElse(null));
        return new FeedsListRefreshResponseWrapper(reqId, infoFlowResponse,
            getChannelRequestStartTime, getChannelRequestEndTime);
    }

    /**
     * Keeps the preference copy and the report config copy of the ujm id in step; the feed,
     * video-avatar and talravia queries call this with the id from their response object.
     */
    private static void updateUjmId(@Nullable String ujmId) {
        NewsFeedPreferenceManager.getInstance().setUjmId(ujmId);
        ReportConfig.getInstance().setUjmId(ujmId);
    }

    @Nullable
    private static String getReqId(@Nullable InfoFlowClientHead infoFlowHead, @Nullable String channelId) {
        if (infoFlowHead == null) {
            Logger.w(TAG, "getReqId, head == null, channelId:" + channelId);
            return null;
        }
        Client client = infoFlowHead.getClient();
        if (client == null) {
            Logger.w(TAG, "getReqId, client == null, channelId:" + channelId);
            return null;
        }
        return client.getReqId();
    }

    /**
     * Sets the position mode only when LocalCityManager reports one, leaving the field unset
     * otherwise.
     */
    private static void initPositionMode(@Nullable Context context, @NonNull InfoFlowClientHead infoFlowClientHead) {
        Integer mode = LocalCityManager.instance().getPositionMode(context);
        if (mode != null) {
            infoFlowClientHead.setPositionMode(mode);
        }
    }

    /**
     * Runs queryInfoFlow on EXECUTOR with no scene info, so the default scene info built from
     * refreshType and the navigation card applies. The promised value may be null when the age
     * range changed.
     */
    public static Promise<FeedsListRefreshResponseWrapper> queryInfoFlowAsync(
        final Context context,
        final String channelId, final String refreshMode,
        final String count,
        final String cachedCount, @Nullable final String topTimestamp,
        @Nullable final String bottomTimestamp,
        final RefreshHistory refreshHistory, @Nullable final String cpid,
        @Nullable final String cityId,
        final int refreshType) {
        return Promise.supplyAsync(() ->
                queryInfoFlow(context, channelId, refreshMode, count, cachedCount, topTimestamp, bottomTimestamp,
                    refreshHistory, cpid, cityId, null, refreshType), EXECUTOR);
    }

    /**
     * Requests the video trending red-dot recommendation with scene id 26 and refreshType -1, so
     * the explicit scene info is sent as is. It uses the plain common headers rather than the ST
     * variant used by queryInfoFlow.
     */
    public static Response<RecommendResponse> requestVideoAvatar() {
        Logger.i(TAG, "requestVideoAvatar");
        Uri.Builder builder = Uri.parse(getFullUrl("/infoflow/v2/recommend_videostrending_reddot")).buildUpon();
        Context context = ContextUtils.getApplicationContext();
        RecommendSceneInfo recommendSceneInfo = new RecommendSceneInfo();
        recommendSceneInfo.setSceneId(26);
        InfoFlowClientHead infoFlowHead = buildInfoFlowHeadInner(context, null, recommendSceneInfo, -1);
        Response response = request(context, builder.build().toString(),
            GsonUtils.instance().toJson(infoFlowHead),
            RecommendResponse.class, 3,
            buildCommonHttpHeader(context, null));
        updateUjmId(Optional.ofNullable((RecommendResponse) response.getObj())
            .map(RecommendResponse::getUjmId).orElse(null));
        Logger.i(TAG, "requestVideoAvatar end: " + response.getCode());
        return response;
    }

    /**
     * Wraps each slot id in its own InventorySlot, keeping list order; an empty list sends an
     * empty slot list.
     */
    public static Response<InventoryResponse> requestInventory(@NonNull List<String> inventorySlotIdList) {
        Logger.i(TAG, "queryInventory");
        Uri.Builder builder = Uri.parse(getFullUrl("/agreement/v1/inventory_request")).buildUpon();
        Context context = ContextUtils.getApplicationContext();
        InventoryRequest request = new InventoryRequest();
        request.setContext(buildInventoryRequestContext(context));
        request.setInventorySlotList(
            inventorySlotIdList.stream().map(InventorySlot::new).collect(Collectors.toList()));
        Response response = request(context, builder.build().toString(),
            GsonUtils.instance().toJson(request),
            InventoryResponse.class, 3,
            buildCommonHttpHeader(context, null));
        Logger.i(TAG, "queryInventory end: " + response.getCode());
        return response;
    }

    @NonNull
    private static InventoryRequestContext buildInventoryRequestContext(Context context) {
        InventoryRequestContext requestContext = new InventoryRequestContext();
        requestContext.setClient(buildCommonClient(context, 14, null));
        // Uses the default GPS lookup, not the unlimited one used by queryLocation.
        requestContext.setGpsLocation(GeoLocationProxy.getInstance().getGpsLocation());
        requestContext.setPrivacy(buildPrivacy());
        requestContext.setVerCodeOfHMS(
            String.valueOf(PackageUtils.getTargetApkVersionCode(context, HWID_PKG_NAME)));
        return requestContext;
    }

    /**
     * Queries interaction summaries for the given users; unlike most queries here, it passes an
     * extra true argument to the inherited request method.
     */
    @NonNull
    public static Response<UserInteractionSummaryResponse> queryInteractionSummary(Context context, String mode,
        ArrayList<InteractionUser> interactionUsers) {
        Logger.i(TAG, "queryInteractionSummary Begin");
        Client client = buildCommonClient(context, 15, null);
        UserInteractionSummaryReq req = new UserInteractionSummaryReq();
        req.setClient(client);
        req.setMode(mode);
        req.setInteractionUser(interactionUsers);
        return request(context, getFullUrl("/user/v1/interaction/summary"),
            GsonUtils.instance().toJson(req),
            UserInteractionSummaryResponse.class, 3,
            buildCommonHttpHeader(context, null), true);
    }

    /**
     * Asks which personal information the service has collected about the user. The request body
     * is the common client description, as for the other user queries.
     */
    @NonNull
    public static Response<CollectedPersonInfoResponse> queryCollectedPersonalInfo(Context context) {
        // The bare client is sent as the whole body rather than wrapped in a request object.
        Logger.i(TAG, "queryCollectedPersonalInfo Begin");
        Client client = buildCommonClient(context, 15, null);
        return request(context, getFullUrl("/user/v1/collected_personal_info"),
            GsonUtils.instance().toJson(client),
            CollectedPersonInfoResponse.class, 3,
            buildCommonHttpHeader(context, null), true);
    }

    /**
     * Fetches the latest info flow self config; the body is the common client head built with
     * device id 1 around the caller's head.
     */
    public static Response<InfoFlowSelfCfgResponse> queryInfoFlowSelfCfg(Context context, ClientHead clientHead) {
        Logger.i(TAG, "queryInfoFlowSelfCfg Begin");

        CommonClientHead head = buildCommonClientHead(context, clientHead, 1);

        Map<String, String> httpHeader = buildCommonHttpHeader(context, null);

        return request(context,
            getFullUrl("/download/v1/latest/infoflowcfgparameters"),
            GsonUtils.instance().toJson(head),
            InfoFlowSelfCfgResponse.class,
            3,
            httpHeader);
    }

    /**
     * Asks the server which of the given configs changed. The push token and, for cross-package
     * products, the push channel come from static fields, so setPushToken and setPushChannel must
     * run first for them to be sent. GPS location and GPS info are added only when the service
     * location is in China.
     */
    public static Response<ChangedCfgListResponse> queryChangedCfgList(Context context, List<ServerConfigInfo> configs) {
        Logger.i(TAG, "queryChangedCfgList Begin");
        ChangedCfgListRequest req = new ChangedCfgListRequest();
        req.setClient(buildCommonClient(context, 1, null));
        req.setServerConfigInfos(configs);
        req.setPushToken(sPushToken);

        if (ProductDataUtils.isCrossPackage(context)) {
            req.setPushChannel(sPushChannel);
        }

        if (ServiceLocationManager.getInstance().isInChina()) {
            req.setGpsLocation(GeoLocationProxy.getInstance().getGpsLocation());
            req.setGpsInfo(GeoLocationProxy.getInstance().getGpsInfo());
        }
        return request(context,
            getFullUrl("/download/v1/latest/changedcfglist"),
            GsonUtils.instance().toJson(req), ChangedCfgListResponse.class,
            3, buildCommonHttpHeader(context, null));
    }

    /**
     * The client is built inside the task on the network I/O pool, so its state reflects when the
     * task runs, not when this method is called.
     */
    public static Promise<Response<ContentInteractionSummaryResponse>> queryContentInteractionSummary(
        final Context context, List<String> docIds) {

        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            Client client = buildCommonClient(context, 14, null);
            ContentInteractionSummaryHead head = new ContentInteractionSummaryHead();
            head.setClient(client);
            head.setDocId(docIds);
            return request(context, getFullUrl("/content/v1/interaction/summary"),
                GsonUtils.instance().toJson(head),
                ContentInteractionSummaryResponse.class, 3,
                buildCommonHttpHeader(context, null));
        });
    }

    /**
     * Likes or cancels a like on a document: isUp true sends "up", false sends "cancelUp"; the
     * scene string is passed through unchanged.
     */
    public static Promise<Response<ContentInteractionUpResponse>> contentInteractionUp(
        final Context context, @Nullable final String docId, @Nullable final String cType,
        final boolean isUp, final String scence) {
        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            Client client = buildCommonClient(context, 14, null);
            ContentInteractionUpHead head = new ContentInteractionUpHead();
            head.setClient(client);
            head.setHead(buildClientHead());
            head.setDocId(docId);
            head.setCType(cType);
            head.setInteraction(isUp ? "up" : "cancelUp");
            head.setScence(scence);
            return request(context, getFullUrl("/content/v1/interaction/up"),
                GsonUtils.instance().toJson(head),
                ContentInteractionUpResponse.class, 3,
                buildCommonHttpHeader(context, null));
        });
    }

    /**
     * Follows or unfollows a user: isFollow true sends "follow", false sends "cancelFollow"; the
     * user id may be null and is sent as given.
     */
    public static Promise<Response<InteractionFollowResponse>> contentInteractionFollow(
        final Context context,
        final String interactionUserType,
        @Nullable final String interactionUserId,
        final boolean isFollow, final String scence) {

        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            Client client = buildCommonClient(context, 14, null);
            InteractionFollowHead head = new InteractionFollowHead();
            head.setClient(client);
            head.setHead(buildClientHead());
            head.setInteractionUserType(interactionUserType);
            head.setInteractionUserId(interactionUserId);
            head.setInteraction(isFollow ? "follow" : "cancelFollow");
            head.setScence(scence);
            return request(context, getFullUrl("/user/v1/interaction/follow"),
                GsonUtils.instance().toJson(head),
                InteractionFollowResponse.class, 3,
                buildCommonHttpHeader(context, null));
        });
    }

    /**
     * Fetches one document's details. The anti-leeching context always declares AVC and HEVC
     * support, and network information is added only when a resource cache config is present.
     */
    public static Response<InfoFlowBean> queryDocInfo(@NonNull String docId,
        @NonNull String pageUrl, @Nullable String pageType) {
        Logger.i(TAG, "queryDocInfo begin");
        final String url = getFullUrl("/infoflow/v2/getdocinfo");
        final Context context = ContextUtils.getApplicationContext();
        DocInfoHead docInfoHead = new DocInfoHead();
        docInfoHead.setClient(buildCommonClient(context, 14, null));
        docInfoHead.setDocId(docId);
        docInfoHead.setPageUrl(pageUrl);
        docInfoHead.setPageType(pageType);
        VideoAntiLeechingContext antiLeeching = new VideoAntiLeechingContext();
        final List<String> supportVen = new ArrayList<>();
        supportVen.add("AVC");
        supportVen.add("HEVC");
        antiLeeching.setSupportVen(supportVen);

        ResourceCacheConfig resourceConfig = InfoFlowSelfCfgCache.instance().getResourceCacheConfig();
        if (resourceConfig != null) {
            NetworkInformation networkInformation = new NetworkInformation();
            // A mobile connection picks the cellular downlink; any other state, including no
            // connection, takes the Wi-Fi downlink.
            if (NetworkUtils.isMobileConnected(context)) {
                final String cellDownLink = resourceConfig.getCellDownlink();
                networkInformation.setDownLink(cellDownLink);
            } else {
                final String wifiDownLink = resourceConfig.getWifiDownlink();
                networkInformation.setDownLink(wifiDownLink);
            }

            antiLeeching.setNetworkInformation(networkInformation);
        }
        docInfoHead.setVideoAntiLeechingContext(antiLeeching);
        Response response = request(context, url, GsonUtils.instance().toJson(docInfoHead),
            InfoFlowBean.class, 1,
            buildCommonHttpHeader(context, null));
        Logger.i(TAG, "queryDocInfo end: " + response.getCode());
        return response;
    }

    /**
     * Requests a single internal push item for a channel with refresh mode "007" and count "1";
     * scene info and refresh history are sent as given, without the default scene info logic of
     * the feed query.
     */
    public static Response<TalraViaBody> queryTalraVia(Context context, @Nullable String channelId,
        @Nullable RefreshHistory refreshHistory, @Nullable RecommendSceneInfo recommendSceneInfo) {
        Logger.i(TAG, "queryTalraVia channelId" + " : " + channelId);
        if (refreshHistory != null) {
            Logger.d(TAG, "refreshHistory sum is " + refreshHistory.getSum()
                + " channel id is "
                + channelId);
        }

        TalraViaHead head = new TalraViaHead();
        head.setClient(buildCommonClient(context, 14, null));
        head.setRefreshHistory(refreshHistory);
        head.setRecommendSceneInfo(recommendSceneInfo);
        head.setGpsLocation(GeoLocationProxy.getInstance().getGpsLocation());
        Integer mode = LocalCityManager.instance().getPositionMode(context);
        if (mode != null) {
            head.setPositionMode(mode);
        }
        Uri.Builder builder = Uri.parse(getFullUrl("/infoflow/v1/talravia")).buildUpon();
        builder.appendQueryParameter("channelId", channelId);
        builder.appendQueryParameter("refresh", "007");
        builder.appendQueryParameter("count", INTERNAL_PUSH_COUNT);
        Response infoFlowResponse =
            request(context, builder.build().toString(),
                GsonUtils.instance().toJson(head), TalraViaBody.class, 1,
                buildCommonHttpHeader(context, null));
        updateUjmId(Optional.ofNullable((TalraViaBody) infoFlowResponse.getObj())
            .map(TalraViaBody::getUjmId).orElse(null));
        return infoFlowResponse;
    }

    /**
     * The caller's request object is reused and its client overwritten; a null request is replaced
     * by an empty one, so only the client is sent.
     */
    @NonNull
    public static Response<UserBookshelfResponse> queryUserBookshelf(Context context,
        @Nullable UserBookshelfReq userBookshelfReq) {
        Logger.i(TAG, "queryUserBookshelf Begin");
        Client client = buildCommonClient(context, 15, null);
        if (userBookshelfReq == null) {
            userBookshelfReq = new UserBookshelfReq();
        }

        userBookshelfReq.setClient(client);
        return request(context, getFullUrl("/contentdistributiongateway/v1/get_bookshelf"),
            GsonUtils.instance().toJson(userBookshelfReq),
            UserBookshelfResponse.class, 3,
            buildCommonHttpHeader(context, null));
    }

    /**
     * Fetches the channel config; the body matches queryLocalChannel except for device id 1
     * instead of 14.
     */
    public static BasicConfigServer.Response<ChannelCfgResponse> queryChannelCfg(
        Context context, @Nullable ClientHead head) {

        Logger.i(TAG, "queryChannelCfg Begin");

        CommonClientHead clientHead = buildCommonClientHead(context, head, 1);

        Map<String, String> httpHeader = buildCommonHttpHeader(context, null);

        return request(context,
            getFullUrl("/download/v1/latest/feeds"),
            GsonUtils.instance().toJson(clientHead),
            ChannelCfgResponse.class,
            3,
            httpHeader);
    }

    /**
     * Differs from queryChannelCfg only in endpoint, response type and device id 14.
     */
    public static BasicConfigServer.Response<LocalChannelResponse> queryLocalChannel(
        Context context, @Nullable ClientHead head) {

        Logger.i(TAG, "queryChannelCfg Begin");

        CommonClientHead clientHead = buildCommonClientHead(context, head, 14);

        Map<String, String> httpHeader = buildCommonHttpHeader(context, null);

        return request(context,
            getFullUrl("/download/v1/latest/localchannels"),
            GsonUtils.instance().toJson(clientHead),
            LocalChannelResponse.class,
            3,
            httpHeader);
    }

    /**
     * Resolves real video URLs in one batch with the default scene id "1"; history qualities may
     * be null and are passed through as is.
     */
    public static BasicConfigServer.Response<BatchVideoRealUrlResponse> queryBatchVideoRealUrl(
        Context context, final List<VideoAntiLeechingReq> antiLeechingReqs,
        @Nullable final List<String> historyQualities) {

        BatchVideoRealUrlReq batchVideoRealUrlReq = new BatchVideoRealUrlReq();
        Client client = buildCommonClient(context, 12, null);
        batchVideoRealUrlReq.setClient(client);
        batchVideoRealUrlReq.setVideoAntiLeechingReqList(antiLeechingReqs);
        batchVideoRealUrlReq.setHistoryQualities(historyQualities);
        batchVideoRealUrlReq.setGpsLocation(GeoLocationProxy.getInstance().getGpsLocation());
        batchVideoRealUrlReq.setSceneId(VIDEO_REAL_URL_REQ_SCENE_ID_DEFAULT);
        Logger.i(TAG, "query BatchVideoRealUrl Begin, reqId: " + client.getReqId());
        return request(context, getFullUrl("/antileeching/v1/batchvideorealurl"),
            GsonUtils.instance().toJson(batchVideoRealUrlReq),
            BatchVideoRealUrlResponse.class, 3,
            buildCommonHttpHeader(context, null));
    }

    /**
     * Extension list with exactly one entry: HMS_VER_NAME mapped to the installed version code of
     * the HWID package as a string.
     */
    private static ArrayList<KeyValueObj> getExs(Context context) {
        ArrayList<KeyValueObj> exs = new ArrayList<>();
        KeyValueObj keyValueObj = new KeyValueObj();
        keyValueObj.setKey(HMS_VER_NAME);
        keyValueObj.setValue(
            String.valueOf(PackageUtils.getTargetApkVersionCode(context, HWID_PKG_NAME)));
        exs.add(keyValueObj);
        return exs;
    }

    /**
     * Collects tracking, consent and personalisation flags into one Privacy object. The consent
     * values arrive through callbacks and the object is returned right after those calls, so only
     * values delivered by then are included.
     */
    private static Privacy buildPrivacy() {
        Privacy privacy = new Privacy();
        privacy.setOaidTrackFlag(UrlHeadersBuildHelper.getInstance().getOaidTrackFlag());
        privacy.setGaidTrackFlag(UrlHeadersBuildHelper.getInstance().getGaidTrackFlag());
        UrlHeadersBuildHelper.getInstance().buildAdConsentFlag(privacy::setAdConsentFlag);
        privacy.setDisablePersonalRecommFlag(
            NewsFeedPreferenceManager.getInstance().getDisablePersonalRecommend()
                ? PERSONALIZED_DISABLE : PERSONALIZED_ENABLE);
        privacy.setAdTrackFlag(PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
        UrlHeadersBuildHelper.getInstance().buildAdConsentTcString(privacy::setTcString);
        UrlHeadersBuildHelper.getInstance().buildAdConsentHwacString(privacy::setHwAcString);
        return privacy;
    }

    /**
     * Asks the server for the client's location using device id 1 and, unlike the other requests,
     * the GPS location without limit.
     */
    public static Response<LocationResponse> queryLocation(Context context) {
        Logger.i(TAG, "getLocalCity Begin");
        ClientHead head = BasicConfigServer.buildClientHead();
        LocationClientHead locationClientHead = buildLocationHead(context, head, 1);
        return request(context, getFullUrl("/infoflow/v2/client_location"),
            GsonUtils.instance().toJson(locationClientHead),
            LocationResponse.class, 3,
            buildCommonHttpHeader(context, null));
    }

    /**
     * The deviceId argument goes straight to buildCommonClient.
     */
    private static LocationClientHead buildLocationHead(Context context, ClientHead head, int deviceId) {
        Client client = buildCommonClient(context, deviceId, null);

        LocationClientHead clientHead = new LocationClientHead();
        clientHead.setClient(client);
        clientHead.setHead(head);
        clientHead.setGpsLocation(GeoLocationProxy.getInstance().getGpsLocationWithoutLimit());

        return clientHead;
    }

    /**
     * Subscribes to the given ebooks with scenario "SUBSCRIBE" and the current time in
     * milliseconds as the operation time.
     */
    public static Response<EbookSubscribeResultRsp> subscribeEbook(@NonNull Context context,
        @NonNull List<String> hwBookIds) {
        Logger.i(TAG, "subscribeEbook Begin");
        Client client = buildCommonClient(context, 15, null);
        EbookSubscribeReq body = new EbookSubscribeReq();
        body.setClient(client);
        body.setHwBookIdList(hwBookIds);
        body.setBusinessScenario("SUBSCRIBE");
        body.setOperationTime(System.currentTimeMillis());
        return request(context, getFullUrl(
            "/user/v1/interaction/ebook/subscribe"), GsonUtils.instance().toJson(body),
            EbookSubscribeResultRsp.class,
            3, buildCommonHttpHeader(context, null));
    }

    /**
     * Posts feed real-time data; null data is sent as an empty string so the body field is always
     * filled. It uses the ST-but-not-refresh header variant, as queryInfoFlow does.
     */
    public static BasicConfigServer.Response<RealTimeDataResponse> queryFeedRealTimeData(@Nullable String data) {
        Logger.i(TAG, "queryFeedRealTimeData begin");
        final Context context = ContextUtils.getApplicationContext();
        final String url = getFullUrl("/feeddata/v1/feed_real_time_data");
        RealTimeDataBody body =
            new RealTimeDataBody(buildCommonClient(context, 14, null), data == null ? "" : data);
        Response dataResponse = request(context, url, GsonUtils.instance().toJson(body),
            RealTimeDataResponse.class, 3,
            buildCommonHttpHeaderWithSTButNotRefresh(context, null));
        Logger.i(TAG, "queryFeedRealTimeData end: " + dataResponse.getCode());
        return dataResponse;
    }

    /**
     * Runs queryFeedRealTimeData on the network I/O pool and returns its promise.
     */
    public static Promise<Response<RealTimeDataResponse>> queryFeedRealTimeDataAsync(@Nullable String data) {
        return FeedsKitExecutors.instance().networkIo().promise(() -> queryFeedRealTimeData(data));
    }

    /**
     * Requests inventory resources for a channel. The scene info always carries the refresh type
     * from adRequestType, plus the navigation card doc id when the active list has one; the body
     * also carries a client with DSP ad parameters, exs, GPS, privacy and the caller's inventory
     * info list.
     */
    private static BasicConfigServer.Response<RequestInventoryResponse> requestInventory(
        final Context context, final String channelId, @Nullable final String cityId,
        List<Map<String, String>> inventoryInfoList, AdRequestType adRequestType) {
        Logger.i(TAG, "requestInventory Begin");
        Uri.Builder builder =
            Uri.parse(getFullUrl("/infoflow/v1/recom_inventory_resource")).buildUpon();
        builder.appendQueryParameter("channelId", channelId);
        builder.appendQueryParameter("cityId", cityId);
        RequestInventoryReq request = new RequestInventoryReq();

        String adRequestParams = PpsAdReqUtil.getAdRequestParameters(context);
        Client client = buildCommonClient(context, 14, null, new DspRequest(adRequestParams));
        request.setClient(client);
        RecommendSceneInfo recommendSceneInfo = new RecommendSceneInfo();
        recommendSceneInfo.setRefreshType(String.valueOf(adRequestType.getRefreshType()));
        final Optional<String> navigationCardDocId =
            Optional.ofNullable(FeedsListStateDelegate.get().getActiveInstance().getNavigationCardDocId());
        navigationCardDocId.ifPresent(recommendSceneInfo::setDocId);
        request.setRecommendSceneInfo(recommendSceneInfo);
        request.setExs(getExs(context));

        request.setGpsLocation(GeoLocationProxy.getInstance().getGpsLocation());
        request.setPrivacy(buildPrivacy());
        request.setInventoryInfoList(inventoryInfoList);
        return request(context, builder.build().toString(),
            GsonUtils.instance().toJson(request),
            RequestInventoryResponse.class, 3,
            buildCommonHttpHeader(context, null));
    }

    /**
     * Runs the private requestInventory on the network I/O pool and returns its promise.
     */
    public static Promise<BasicConfigServer.Response<RequestInventoryResponse>> requestInventorySyncAsync(
        final Context context, final String channelId, @Nullable final String cityId,
        List<Map<String, String>> inventoryInfoList, AdRequestType adRequestType) {
        return FeedsKitExecutors.instance().networkIo()
            .promise(() -> requestInventory(context, channelId, cityId, inventoryInfoList, adRequestType));
    }

    // searchcenter begin
    public static Promise<HttpResult> hotListPost(@NonNull String fullUrl,
        @Nullable Map<String, String> headers, @Nullable String requestBody, int retryTimes, int timeout) {
        // Merges caller headers over the common ones and posts on the network I/O pool with the
        // caller's retry count and timeout; a null result is logged and passed on.
        Logger.i(TAG, "hotListPost begin.");
        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            Context context = ContextUtils.getApplicationContext();
            HttpResult res = request(context, fullUrl, requestBody, retryTimes,
                mergeHeaders(context, headers), 0, timeout);
            Logger.i(TAG, "hotListPost end"
                + ": " + (res == null ? "result is nul" : res.getCode()));
            return res;
        });
    }

    /**
     * Synchronous search-center post that sends the caller's headers without the common ones,
     * passing 1 where hotListPost passes its retry count and 0 as timeout; the result may be null.
     */
    @Nullable
    public static HttpResult searchCenter(Context context, @NonNull String fullUrl,
        @Nullable Map<String, String> headers,
        @Nullable String requestBody) {
        Logger.i(TAG, "searchCenter begin.");
        HttpResult res =
            request(context, fullUrl, requestBody, 1,
                headers, 0, 0);
        Logger.i(TAG, "searchCenter end"
            + ": " + (res == null ? "result is nul" : res.getCode()));
        return res;
    }

    /**
     * Client description as a Gson JSON object with device id 1, with DSP ad parameters only when
     * requested.
     */
    @Nullable
    public static JsonObject buildClientJsonObject(boolean isNeedDspInfo) {
        return buildClientJsonObject(1, isNeedDspInfo);
    }

    /**
     * The hot list client uses device id 14 and no DSP information.
     */
    @Nullable
    public static JsonObject buildHotListClient() {
        Logger.i(TAG, "buildHotListClient.");
        return buildClientJsonObject(14);
    }

    @Nullable
    private static JsonObject buildClientJsonObject(int deviceId) {
        return buildClientJsonObject(deviceId, false);
    }

    /**
     * Serialises the client through Gson's tree model and returns null when that yields null; a
     * tree that is not a JSON object would make getAsJsonObject throw.
     */
    @Nullable
    private static JsonObject buildClientJsonObject(int deviceId, boolean isNeedDspInfo) {
        Context context = ContextUtils.getApplicationContext();
        Client client = buildCommonClient(context, deviceId, null,
            isNeedDspInfo ? new DspRequest(PpsAdReqUtil.getAdRequestParameters(context)) : null);
        JsonElement json = GsonUtils.instance().toJsonTree(client);
        return json != null ? json.getAsJsonObject() : null;
    }

    /**
     * Caller headers override common ones with the same name. Example: common {A: 1} and caller
     * {A: 2, B: 3} give {A: 2, B: 3}. The common map is copied before merging so it stays
     * unchanged; with null headers it is returned as built.
     */
    private static Map<String, String> mergeHeaders(
        Context context, @Nullable Map<String, String> headers) {
        Map<String, String> result = buildCommonHttpHeader(context, null);
        if (headers != null) {
            result = new HashMap<>(result);
            result.putAll(headers);
        }
        return result;
    }
    // searchcenter end

    @Nullable
    public static <T> T parseJsonFile(String filePath, Class<T> type) {
        // Reads and parses a JSON file with Gson. An empty or unreadable file returns null with
        // only a log line; content that parses to null is also reported through NewsCylaVel before
        // null is returned.
        Logger.i(TAG, "parseJsonFile Begin");
        String jsonStr = FileUtils.readFromFile(filePath);
        if (StringUtils.isEmpty(jsonStr)) {
            Logger.e(TAG, "parseJsonFile: read file failed");
            return null;
        }
        T t = GsonUtils.instance().fromJson(jsonStr, type);
        if (t == null) {
            Logger.e(TAG, "parseJsonFile is null.");
            NewsCylaVel.instance()
                .doReport(
                    20001,
                    new OperateData(filePath,
                        "101_002103",
                        ("filePath" + ":" + filePath + " type" + ":" + type.getSimpleName()
                            + " exception")));
        }
        return t;
    }

    /**
     * Only stored here; the token is sent by later queryChangedCfgList calls.
     */
    public static void setPushToken(String token) {
        sPushToken = token;
    }

    /**
     * Only stored here; queryChangedCfgList sends it for cross-package products.
     */
    public static void setPushChannel(String pushChannel) {
        sPushChannel = pushChannel;
    }
}
