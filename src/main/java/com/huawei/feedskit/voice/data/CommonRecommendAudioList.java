/*
 * Supplies RecommendAudioList's scene-specific hooks for one list type. It uses scene id 25 in
 * requests and the value 1 for both the last-page query and the request-more end flag. Each read
 * info pairs an InfoFlowDoc with its matching SourceInfo from the response and is created with an
 * empty ContentTextInfo, so no article text is filled in here.
 */
package com.huawei.feedskit.voice.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.RecommendResponse;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.ContentTextInfo;
import com.huawei.feedskit.voice.database.VoiceDataProvider;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * CommonRecommendAudioList, 通用roll场景列表
 */
public class CommonRecommendAudioList extends RecommendAudioList {
    @Nullable
    @Override
    protected BaseSourceReadInfo createBaseSourceReadInfo(@NonNull RecommendResponse contentTextRsp,
                                                          @NonNull InfoFlowDoc infoFlowDoc, int pageNumber) {
        List<SourceInfo> sourceInfoList = contentTextRsp.getSourceInfoList();
        // Matches on sourceId and the first match wins. A null source list or no match passes a
        // null SourceInfo to the setter.
        SourceInfo sourceInfo = sourceInfoList != null ? sourceInfoList.stream().filter(
                source -> StringUtils.equals(infoFlowDoc.getSourceId(), source.getSourceId())).findFirst().orElse(null)
                : null;
        return SourceReadInfoSetter.createBaseSourceReadInfo(infoFlowDoc, sourceInfo,
                "2", new ContentTextInfo(), pageNumber);
    }

    @NonNull
    @Override
    protected RecommendSceneInfo createRecommendSceneInfo() {
        RecommendSceneInfo recommendSceneInfo = new RecommendSceneInfo();
        recommendSceneInfo.setSceneId(25);
        return recommendSceneInfo;
    }

    @Override
    protected int queryLastPageNumber() {
        // Uses the same value 1 as setSpRequestMoreIsEnd below, so the page number and the end
        // flag are kept under one key.
        return VoiceDataProvider.instance().queryLastPageNumber(1);
    }

    @Override
    protected void setSpRequestMoreIsEnd(boolean isEnd) {
        VoiceReaderSpProvider.getInstance().setSpRequestMoreIsEnd(1, isEnd);
    }
}
