/*
 * Fetches playable real video URLs from the config server and keeps them, with an expiry time, in
 * the shared VideoModelManager cache. A document qualifies only when its display type equals the
 * string form of 21 and the lowest bit of its numeric function id is set. preLoadRealVideoUrl
 * fills the cache ahead of play. updateVideoModel runs on the network IO executor: it answers from
 * an unexpired cache entry first, otherwise it queries the server and maps the outcome to one of
 * the public code strings in a ResponseVideoModel. Response codes other than 200 are also reported
 * as error events.
 */
package com.huawei.feedskit.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.model.BatchVideoRealUrlResponse;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.VideoAntiLeechingReq;
import com.huawei.feedskit.data.model.VideoAntiLeechingResponse;
import com.huawei.feedskit.data.model.VideoDetail;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * video real url opt manager
 */
public class RealVideoUrlManager {
    private static final String TAG = "RealVideoUrlManager";
    /**
     * Codes placed in ResponseVideoModel. HTTP_NOT_CONNECT is for response code 1,
     * HTTP_SOURCE_ABNORMAL for 400 to 499 and HTTP_SERVER_ABNORMAL for 500 to 599. TIME_OUT_ERROR
     * covers any other failure or an unusable body, and SUCCESS covers cache hits and valid
     * replies.
     */
    public static final String HTTP_NOT_CONNECT = "HTTP_NOT_CONNECT";
    public static final String HTTP_SOURCE_ABNORMAL = "HTTP_SOURCE_ABNORMAL";
    public static final String HTTP_SERVER_ABNORMAL = "HTTP_SERVER_ABNORMAL";
    public static final String SUCCESS = "SUCCESS";
    public static final String TIME_OUT_ERROR = "TIME_OUT_ERROR";

    /**
     * BASE_BINARY - 1 gives the mask 1, which selects the lowest bit of the function id;
     * REQ_SUCCESS is the value that bit must have.
     */
    private static final int BASE_BINARY = 2;
    private static final long REQ_SUCCESS = 1;

    @NonNull
    private static BasicConfigServer.Response<BatchVideoRealUrlResponse> getRealVideoUrlResponse(
        @NonNull VideoModel videoModel) {
        // Builds a one-element batch from the model's URL, doc id and cp id. It asks for the
        // quality last recorded for the model's channel, and callers read only the first entry of
        // the reply.
        List<VideoAntiLeechingReq> videoAntiLeechingReqList = new ArrayList<>();
        VideoAntiLeechingReq videoAntiLeechingReq = new VideoAntiLeechingReq();
        videoAntiLeechingReq.setVideoUrl(videoModel.getVideoUrl());
        videoAntiLeechingReq.setDocId(videoModel.getDocId());
        videoAntiLeechingReq.setCpId(videoModel.getCpId());
        videoAntiLeechingReqList.add(videoAntiLeechingReq);
        return ConfigServer.queryBatchVideoRealUrl(ContextUtils.getApplicationContext(), videoAntiLeechingReqList,
            VideoQualityDataManager.getInstance().getVideoQuality(videoModel.getChannelId()));
    }

    private static boolean isResponseInvalid(
        @Nullable final BatchVideoRealUrlResponse batchVideoRealUrlResponse) {
        // The response is usable only if its first entry exists, reports success, has a non-empty
        // real URL and has a positive expire value; every other case returns true.
        if (batchVideoRealUrlResponse == null) {
            Logger.i(TAG, "realVideoUrlResponse is null");
            return true;
        }
        List<VideoAntiLeechingResponse> videoAntiLeechingResponseList
            = batchVideoRealUrlResponse.getVideoAntiLeechingList();
        if (videoAntiLeechingResponseList == null || videoAntiLeechingResponseList.size() == 0) {
            Logger.i(TAG, "videoAntiLeechingList is empty");
            return true;
        }
        VideoAntiLeechingResponse videoAntiLeechingResponse = videoAntiLeechingResponseList.get(0);
        if (videoAntiLeechingResponse == null) {
            Logger.i(TAG, "response data is null");
            return true;
        }
        if (!videoAntiLeechingResponse.isRequestSuccess()) {
            Logger.i(TAG, "response status is not Success");
            return true;
        }
        if (StringUtils.isEmpty(videoAntiLeechingResponse.getRealUrl())) {
            Logger.i(TAG, "response videoUrl is null");
            return true;
        }
        if (videoAntiLeechingResponse.getExpire() <= 0) {
            Logger.i(TAG, "response expire time is illegal");
            return true;
        }
        return false;
    }

    static boolean isUrlExpired(@Nullable String videoUrl, long expireTime) {
        long currentTime = System.currentTimeMillis();
        // The URL counts as not expired only when it exists and its expire time in milliseconds is
        // still in the future. A null URL, or an expiry at or before now, counts as expired.
        if (videoUrl != null && expireTime > currentTime) {
            Logger.i(TAG, "don't need update video url");
            return false;
        }
        return true;
    }

    private static boolean isVideoType(InfoFlowDoc record) {
        if (record == null) {
            return false;
        }
        return StringUtils.equal(String.valueOf(21), record.getDisplayType());
    }

    static boolean needCheckUrl(@Nullable String functionId) {
        // A null or non-numeric id fails to parse and stays 0, giving false. For example, "3" has
        // lowest bit 1 and gives true, while "2" gives false.
        long functionIdLong = 0;
        try {
            functionIdLong = Long.parseLong(functionId);
        } catch (NumberFormatException e) {
            Logger.w(TAG, "functionId format exception");
        }
        // 从右往左数第一位为1表示需要向服务器请求拿真实播放地址
        return (functionIdLong & (BASE_BINARY - 1)) == REQ_SUCCESS;
    }

    private static boolean needUpdateVideoUrl(@Nullable InfoFlowDoc infoFlowDoc) {
        if (infoFlowDoc == null) {
            Logger.i(TAG, "record is null");
            return false;
        }
        if (!isVideoType(infoFlowDoc)) {
            Logger.d(TAG, "record is not videoType");
            return false;
        }
        if (!needCheckUrl(infoFlowDoc.getFunctionId())) {
            Logger.i(TAG, "don't need check url by functionId");
            return false;
        }
        return true;
    }

    /**
     * Fills only the cache and returns nothing. Unlike updateFromRequest, it ignores the response
     * code, checks only the body and reports no error.
     */
    public static void preLoadRealVideoUrl(@NonNull InfoFlowDoc infoFlowDoc) {
        if (!needUpdateVideoUrl(infoFlowDoc)) {
            return;
        }
        VideoModel videoModel = VideoModel.newInstance(new InfoFlowRecord(infoFlowDoc));
        BasicConfigServer.Response<BatchVideoRealUrlResponse> response = getRealVideoUrlResponse(videoModel);
        BatchVideoRealUrlResponse batchVideoRealUrlResponse = response.getObj();
        if (isResponseInvalid(batchVideoRealUrlResponse)) {
            return;
        }
        // isResponseInvalid has already ensured a non-empty list with a non-null first entry, so
        // this chain only unwraps that entry.
        Optional.ofNullable(batchVideoRealUrlResponse)
            .map(BatchVideoRealUrlResponse::getVideoAntiLeechingList)
            .map((List<VideoAntiLeechingResponse> list) -> (list.size() == 0 ? null : list.get(0)))
            .ifPresent(videoAntiLeechingResponse -> {
                long size = 0;
                VideoDetail videoDetail = videoAntiLeechingResponse.getVideoDetail();
                if (videoDetail != null) {
                    VideoQualityDataManager.getInstance().addVideoQuality(
                        videoModel.getChannelId(), videoDetail.getQuality());
                    size = videoDetail.getVideoFileSize();
                }
                Logger.i(TAG, "preLoad RealVideoUrl success, record: " + videoModel.getId());
                // Expire is multiplied by 1000 to get milliseconds, so expire 300 gives now +
                // 300000 ms; here "now" is read after the response arrives.
                long expireTime = System.currentTimeMillis() + videoAntiLeechingResponse.getExpire() * 1000L;
                VideoModelManager.getInstance().updateVideoUrlModel(videoModel,
                    videoAntiLeechingResponse.getRealUrl(), expireTime, size);
            });
    }

    private static void reportErrorInfoFlow(final int errorCode, @NonNull final VideoModel videoModel) {
        // Code 200 is not reported. Every other code, including 1 for no connection, is sent as
        // event 10018 together with the model's identifiers.
        if (errorCode == HttpURLConnection.HTTP_OK) {
            return;
        }
        Logger.i(TAG, "report video error, responseCode: " + errorCode);
        NewsCylaVel.instance().doReport(10018,
            new InfoFlowEventDataModel.InfoFlowDetailErrorData(videoModel.getChannelId(), videoModel.getCpId(),
            videoModel.getDocId(),
            String.valueOf(errorCode), videoModel.getDType(), FeedKitStatus.isFeedMode(), videoModel.getSectionType(),
            videoModel.getDocExtInfo(),
            "1", videoModel.getOriCp(), videoModel.getOriDoc(),
            videoModel.getCpMode(), "SDK"));
    }

    private static void updateByServerResponse(@NonNull final VideoModel videoModel,
        @NonNull final BatchVideoRealUrlResponse batchVideoRealUrlResponse,
        @NonNull final VideoModel newVideoModel, @NonNull final ResponseVideoModel responseVideoModel,
        long currentTime) {
        // The cache and the returned model both receive the new URL and expiry. The cache gets the
        // raw file size, while the returned model gets -1 when the size is zero or the video
        // detail is absent.
        Optional.of(batchVideoRealUrlResponse)
            .map(BatchVideoRealUrlResponse::getVideoAntiLeechingList)
            .map((List<VideoAntiLeechingResponse> list) -> (list.size() == 0 ? null : list.get(0)))
            .ifPresent(videoAntiLeechingResponse -> {
                long size = 0;
                VideoDetail videoDetail = videoAntiLeechingResponse.getVideoDetail();
                if (videoDetail != null) {
                    VideoQualityDataManager.getInstance().addVideoQuality(
                        videoModel.getChannelId(), videoDetail.getQuality());
                    size = videoDetail.getVideoFileSize();
                }
                String realVideoUrl = videoAntiLeechingResponse.getRealUrl();
                // Expiry counts from a time read before the request was sent, so network delay
                // shortens the stored lifetime rather than lengthening it.
                long expireTime = currentTime + videoAntiLeechingResponse.getExpire() * 1000L;
                Logger.i(TAG, "update RealVideoUrl success, record: " + videoModel.getId());
                VideoModelManager.getInstance().updateVideoUrlModel(videoModel,
                    realVideoUrl, expireTime, size);
                newVideoModel.setRealVideoUrl(realVideoUrl);
                newVideoModel.setExpireTime(expireTime);
                if (size <= 0) {
                    size = -1L;
                }
                newVideoModel.setSize(size);
                responseVideoModel.setVideoModel(newVideoModel);
                responseVideoModel.setCode(SUCCESS);
            });
    }

    private static boolean updateFromCache(@NonNull VideoModel videoModel,
        @NonNull ResponseVideoModel responseVideoModel) {
        // On a cache hit with an unexpired URL, the URL, expiry and size are copied into the
        // caller's model and SUCCESS is set. Otherwise it returns false, so the caller queries the
        // server.
        VideoModel storyVideoUrlModel = VideoModelManager.getInstance().getVideoModel(videoModel.getId());
        if (storyVideoUrlModel == null) {
            return false;
        }
        if (isUrlExpired(storyVideoUrlModel.getRealVideoUrl(), storyVideoUrlModel.getExpireTime())) {
            return false;
        }
        videoModel.setRealVideoUrl(storyVideoUrlModel.getRealVideoUrl());
        videoModel.setExpireTime(storyVideoUrlModel.getExpireTime());
        videoModel.setSize(storyVideoUrlModel.getSize());
        responseVideoModel.setVideoModel(videoModel);
        responseVideoModel.setCode(SUCCESS);
        Logger.i(TAG, "update videoModel from cache when click");
        return true;
    }

    @Nullable
    private static ResponseVideoModel updateFromRequest(@NonNull VideoModel videoModel) {
        Logger.i(TAG, "updateFromRequest");
        long currentTime = System.currentTimeMillis();
        ResponseVideoModel responseVideoModel = new ResponseVideoModel();
        BasicConfigServer.Response<BatchVideoRealUrlResponse> response = getRealVideoUrlResponse(videoModel);
        int errorCode = response.getCode();
        // Reporting runs before the code is classified, so each non-200 outcome is reported
        // exactly once.
        reportErrorInfoFlow(errorCode, videoModel);
        if (errorCode == 1) {
            responseVideoModel.setCode(HTTP_NOT_CONNECT);
            return responseVideoModel;
        }
        if (errorCode >= HttpURLConnection.HTTP_BAD_REQUEST
            && errorCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
            responseVideoModel.setCode(HTTP_SOURCE_ABNORMAL);
            return responseVideoModel;
        }
        if (errorCode >= HttpURLConnection.HTTP_INTERNAL_ERROR
            && errorCode < 600) {
            responseVideoModel.setCode(HTTP_SERVER_ABNORMAL);
            return responseVideoModel;
        }
        // Any remaining code, such as a 3xx, becomes TIME_OUT_ERROR, and so does a 200 without a
        // body.
        if (errorCode != HttpURLConnection.HTTP_OK || response.getObj() == null) {
            responseVideoModel.setCode(TIME_OUT_ERROR);
            return responseVideoModel;
        }
        BatchVideoRealUrlResponse batchVideoRealUrlResponse = response.getObj();
        if (isResponseInvalid(batchVideoRealUrlResponse)) {
            responseVideoModel.setCode(TIME_OUT_ERROR);
        } else {
            // The same model is passed both as the source and as the model to return, so the
            // caller's model is updated in place.
            updateByServerResponse(videoModel, batchVideoRealUrlResponse,
                videoModel, responseVideoModel, currentTime);
        }
        return responseVideoModel;
    }

    protected static boolean needUpdateVideoUrl(@Nullable VideoModel videoModel) {
        if (videoModel == null) {
            Logger.i(TAG, "needUpdateVideoUrl videoModel is null");
            return false;
        }
        // An update is needed only when the function id asks for a check and the held URL is
        // missing or expired.
        return needCheckUrl(videoModel.getFunctionId())
            && isUrlExpired(videoModel.getRealVideoUrl(), videoModel.getExpireTime());
    }

    public static Promise<ResponseVideoModel> updateVideoModel(VideoModel videoModel) {
        // The cache lookup and the request both run inside the executor task. The promise yields
        // null for a null model, a cache result when one is valid, and otherwise the server
        // result.
        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            Logger.i(TAG, "begin update videoModel");
            if (videoModel == null) {
                return null;
            }
            ResponseVideoModel responseVideoModel = new ResponseVideoModel();
            if (updateFromCache(videoModel, responseVideoModel)) {
                return responseVideoModel;
            }
            return updateFromRequest(videoModel);
        });
    }

    /**
     * Result of updateVideoModel: code starts as an empty string, and videoModel stays null until
     * a cache hit or a valid server reply sets both.
     */
    public static class ResponseVideoModel {
        @Nullable
        private VideoModel videoModel;
        private String code = "";

        public String getCode() {
            return code;
        }

        @Nullable
        VideoModel getVideoModel() {
            return videoModel;
        }

        public void setCode(String code) {
            this.code = code;
        }

        void setVideoModel(VideoModel videoModel) {
            this.videoModel = videoModel;
        }
    }
}
