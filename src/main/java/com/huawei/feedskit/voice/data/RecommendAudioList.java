/*
 * Turns a paged recommendation response into an ordered map from document id to read info, and
 * records whether the server has more pages to give. createCall loads the saved page number from
 * the subclass and requests that page. processResponse checks the response wrapper, hands the body
 * to processResponseInner to build the entries, then reads the next cursor to store the end flag.
 * The pageNumber field links the two: it is set before the request and raised once per parsed
 * response. Subclasses supply the request scene, the page storage and the way each document
 * becomes a read info.
 */
package com.huawei.feedskit.voice.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.RecommendResponse;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.NextCursor;
import com.huawei.feedskit.voice.data.network.VoiceHttpResponse;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.log.Logger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 推荐音频列表
 *
 */
public abstract class RecommendAudioList
    extends BaseDataProcessor<RecommendResponse, Map<String, BaseSourceReadInfo>> {
    private static final String TAG = "Voice-RecommendAudioList";

    /**
     * Holds the page the last request was built from, then the page number stamped on the entries
     * built from that response.
     */
    private int pageNumber = 0;

    /**
     * Drops null entries and keys the rest by document id, keeping the first entry when ids repeat
     * and the list order otherwise; e.g. [A(id x), B(id y), C(id x)] gives {x: A, y: B}.
     */
    @NonNull
    static LinkedHashMap<String, BaseSourceReadInfo> toMap(
        @NonNull List<BaseSourceReadInfo> readInfoList) {
        return readInfoList.stream()
            .filter(Objects::nonNull)
            .collect(Collectors.toMap(
                BaseSourceReadInfo::getDocId,
                Function.identity(),
                (priorValue, value) -> priorValue,
                LinkedHashMap::new));
    }

    @NonNull
    @Override
    protected Promise<VoiceHttpResponse<RecommendResponse>> createCall() {
        // Must be read before the request so that processResponseInner increments from the same
        // base the request used.
        pageNumber = queryLastPageNumber();
        Logger.i(TAG, "createCall pageNumber: " + pageNumber);
        return getDataProvider().queryRecommendAudioList(createRecommendSceneInfo(), pageNumber);
    }

    @Override
    @Nullable
    protected Promise.Result<Map<String, BaseSourceReadInfo>> processResponse(
        @Nullable VoiceHttpResponse<RecommendResponse> voiceHttpResponse) {
        if (voiceHttpResponse == null) {
            Logger.e(TAG, "processResponse: response is null");
            // A missing or failed response is not treated as the last page, so a later request is
            // still allowed.
            setSpRequestMoreIsEnd(false);
            return withPromise(null);
        }
        if (voiceHttpResponse.getCode() != 200) {
            Logger.e(TAG, "response code is not OK");
            setSpRequestMoreIsEnd(false);
            return withPromise(null);
        }

        Map<String, BaseSourceReadInfo> sourceReadInfoMap
            = processResponseInner(voiceHttpResponse.getObj());
        // An empty or null result is stored as "no more data", and the null map itself is passed
        // on to the caller unchanged.
        if (sourceReadInfoMap == null || sourceReadInfoMap.size() <= 0) {
            Logger.i(TAG, "sourceReadInfoMap is null or size is 0");
            setSpRequestMoreIsEnd(true);
            return withPromise(sourceReadInfoMap);
        }

        NextCursor nextCursor = null;
        if (voiceHttpResponse.getObj() != null) {
            // The next cursor arrives as a JSON string and is parsed here; a missing cursor, or
            // any isEnd value other than 1, clears the end flag.
            nextCursor = GsonUtils.instance().fromJson(
                voiceHttpResponse.getObj().getNextCursor(),
                NextCursor.class);
        }
        if (nextCursor != null && nextCursor.getIsEnd() == 1) {
            Logger.i(TAG, "processResponseInner nextCursor isEnd");
            // 服务端标记当前页是尾页
            setSpRequestMoreIsEnd(true);
        } else {
            setSpRequestMoreIsEnd(false);
        }

        return withPromise(sourceReadInfoMap);
    }

    /**
     * 设置本地缓存
     *
     * @param set enable
     */
    protected abstract void setSpRequestMoreIsEnd(boolean set);

    /**
     * 查询旧的页码
     *
     * @return 页码
     */
    protected abstract int queryLastPageNumber();

    /**
     * 创建音频请求参数
     *
     * @return 请求参数
     */
    @NonNull
    protected abstract RecommendSceneInfo createRecommendSceneInfo();

    /**
     * 创建BaseSourceReadInfo
     *
     * @param recommendResponse 请求返回的原始内容
     * @param infoFlowDoc 流文档
     * @param pageNumber 页码
     * @return BaseSourceReadInfo
     */
    @Nullable
    protected abstract BaseSourceReadInfo createBaseSourceReadInfo(
        @NonNull RecommendResponse recommendResponse,
        @NonNull InfoFlowDoc infoFlowDoc, int pageNumber);

    /**
     * Returns null without touching pageNumber when the body or its result list is missing.
     * Otherwise it builds one entry per document and keys them with toMap.
     */
    @Nullable
    public Map<String, BaseSourceReadInfo> processResponseInner(
        @Nullable RecommendResponse contentTextRsp) {
        if (contentTextRsp == null || contentTextRsp.getResult() == null) {
            Logger.e(TAG, "processResponse: contentTextRsp or result is null");
            return null;
        }

        // 本次拉取列表的页数+1
        pageNumber += 1;
        // Every entry from this response gets the incremented number, e.g. saved page 3 tags all
        // items with 4. Documents with an empty id or title, and any null the subclass returns,
        // map to null and are dropped by toMap.
        return toMap(FuncUtil.map(contentTextRsp.getResult(), infoFlowDoc -> {
            if (StringUtils.isEmpty(infoFlowDoc.getDocId())) {
                Logger.e(TAG, "doc id is null");
                return null;
            }
            if (StringUtils.isEmpty(infoFlowDoc.getTitle())) {
                Logger.e(TAG, "title is null");
                return null;
            }
            return createBaseSourceReadInfo(contentTextRsp, infoFlowDoc, pageNumber);
        }));
    }
}
