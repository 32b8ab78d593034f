/*
 * Fetches article text for a set of doc IDs and merges it into read infos built earlier. The
 * constructor takes the doc IDs to request and a map from doc ID to the read info to update.
 * loadData, inherited from BaseDataProcessor, calls createCall to send a request carrying a fresh
 * UUID and that list, then passes the response to processResponse. processResponseInner returns a
 * new list holding one updated read info for each returned entry whose doc ID is in the map and
 * whose read info, text and title are all present.
 */
package com.huawei.feedskit.voice.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.RequestContentTextReq;
import com.huawei.feedskit.data.model.RequestContentTextResponse;
import com.huawei.feedskit.data.model.TextInfo;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.network.VoiceHttpResponse;
import com.huawei.feedskit.voice.utils.VoiceReaderUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 处理文章语音播报
 */
public class ContentText extends BaseDataProcessor<RequestContentTextResponse, List<BaseSourceReadInfo>> {
    private static final String TAG = "Voice-ContentText";

    /**
     * Stored as the caller's own list reference, so later changes to that list show up in requests
     * built afterwards.
     */
    @NonNull
    private final List<String> docList;

    /**
     * Also the caller's reference, and looked up by each returned doc ID.
     */
    @NonNull
    private final Map<String, BaseSourceReadInfo> readInfoMap;

    /**
     * ContentText处理相关
     *
     * @param docList  docList
     * @param readInfo readInfo
     */
    public ContentText(@NonNull List<String> docList, @NonNull Map<String, BaseSourceReadInfo> readInfo) {
        this.docList = docList;
        this.readInfoMap = readInfo;
    }

    @NonNull
    @Override
    protected Promise<VoiceHttpResponse<RequestContentTextResponse>> createCall() {
        return getDataProvider().queryContextText(createRequestContentTextReq());
    }

    @NonNull
    private RequestContentTextReq createRequestContentTextReq() {
        RequestContentTextReq requestContentTextReq = new RequestContentTextReq();
        // A new request id is generated for every call.
        requestContentTextReq.setRequestId(StringUtils.generateUUID());
        requestContentTextReq.setDocIdList(docList);
        return requestContentTextReq;
    }

    @Override
    @Nullable
    protected Promise.Result<List<BaseSourceReadInfo>> processResponse(
            @Nullable VoiceHttpResponse<RequestContentTextResponse> response) {
        if (null == response) {
            Logger.e(TAG, "processResponse: response is null");
            // A null response still yields a result with code 0 and a null payload rather than a
            // failure, so callers must check the payload.
            return withPromise(null);
        }
        return withPromise(processResponseInner(response.getObj()));
    }

    /**
     * 文章获取处理逻辑
     *
     * @param rsp 服务返回结果转换
     * @return BaseSourceReadInfo
     */
    @Nullable
    public List<BaseSourceReadInfo> processResponseInner(@Nullable RequestContentTextResponse rsp) {
        // A missing response or result list returns null, while an empty result list returns an
        // empty list, so callers can tell the two apart.
        if (null == rsp || rsp.getResultList() == null) {
            Logger.e(TAG, "rsp or result list is null");
            return null;
        }
        List<BaseSourceReadInfo> readInfos = new ArrayList<>();
        rsp.getResultList().forEach((TextInfo service) -> {
            String docId = service.getDocId();
            // Entries whose doc ID is not in the map are skipped without a log, and duplicate
            // entries for one doc ID each add their own read info.
            if (readInfoMap.containsKey(docId)) {
                final BaseSourceReadInfo tmpReadInfo = readInfoMap.get(docId);
                final String content = service.getText();
                final String title = service.getTitle();
                if (null == tmpReadInfo) {
                    Logger.e(TAG, "tmpReadInfo is null");
                    // Returning inside forEach skips only this entry, and the remaining entries
                    // are still processed.
                    return;
                }
                // An empty text or title drops the entry just as null does, so no read info with
                // missing text is added.
                if (null == content || StringUtils.isEmpty(content)) {
                    Logger.e(TAG, "content is null");
                    return;
                }
                if (null == title || StringUtils.isEmpty(title)) {
                    Logger.e(TAG, "title is null");
                    return;
                }
                // The text to be read combines title and content, using scene value 1.
                String readText = VoiceReaderUtils.getReadTextByScene(1, title, content);
                BaseSourceReadInfo readInfo = SourceReadInfoSetter.updateContentTextInfo(tmpReadInfo, readText,
                        "2");
                readInfos.add(readInfo);
            }
        });
        // The list follows the order of the response's result list, not docList, and may be
        // shorter than it.
        return readInfos;
    }
}
