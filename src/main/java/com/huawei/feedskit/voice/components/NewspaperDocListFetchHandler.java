/*
 * Fills the scene hooks of DocListFetchHandler for MORNING_AND_EVENING_SCENE. Cached records and
 * counts are read for that scene, new content comes from the newspaper fetch, and items are stored
 * with their own group flag. Each conversion produces either grouped or plain read data, decided
 * by the first element of the list. The base class decides when each hook runs.
 */
package com.huawei.feedskit.voice.components;

import static com.huawei.feedskit.voice.Constants.MORNING_AND_EVENING_SCENE;

import androidx.annotation.NonNull;

import com.huawei.feedskit.voice.data.VoiceReadInfoFetcher;
import com.huawei.feedskit.voice.data.VoiceReaderSpProvider;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.RequestMoreData;
import com.huawei.feedskit.voice.database.VoiceDataProvider;
import com.huawei.feedskit.voice.database.entities.VoiceDataRecord;
import com.huawei.feedskit.voice.utils.TransFormUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;

import java.util.ArrayList;
import java.util.List;

public class NewspaperDocListFetchHandler extends DocListFetchHandler {
    public NewspaperDocListFetchHandler(int maxCount, boolean isContentTimeVisible) {
        super(maxCount, isContentTimeVisible);
    }

    /**
     * The first record decides the kind for the whole list: if it is a group, every record goes
     * through toGroupReadInfo, otherwise through toReadInfo. Only the matching list is set and the
     * other stays null. The base class calls this only with a non-empty list, so get(0) always has
     * an element.
     */
    @NonNull
    @Override
    protected RequestMoreData convertVoiceToReadData(List<VoiceDataRecord> voiceDataRecords) {
        final boolean isGroup = voiceDataRecords.get(0).isGroup();
        List readGroupInfos = null;
        List<ReadInfo> readInfos = null;
        if (isGroup) {
            readGroupInfos = FuncUtil.map(voiceDataRecords, TransFormUtils::toGroupReadInfo);
        } else {
            readInfos = FuncUtil.map(
                    voiceDataRecords, item -> TransFormUtils.toReadInfo(item, isContentTimeVisible, MORNING_AND_EVENING_SCENE));
        }
        final RequestMoreData requestMoreData = new RequestMoreData();
        requestMoreData.setReadInfos(readInfos);
        requestMoreData.setReadGroupInfos(readGroupInfos);
        requestMoreData.setGroup(isGroup);
        return requestMoreData;
    }

    @NonNull
    @Override
    protected Promise<List<VoiceDataRecord>> getNotDeliveredList() {
        // Returns the undelivered rows of this scene only, so records of the default scene are
        // never served here.
        return VoiceDataProvider.instance().getNotDeliveredList(MORNING_AND_EVENING_SCENE);
    }

    @NonNull
    @Override
    protected Promise<Integer> getCachedVoiceDataNum() {
        // The base class compares this count with maxCount before it starts any server fetch.
        return VoiceDataProvider.instance().getAllNum(MORNING_AND_EVENING_SCENE);
    }

    @NonNull
    protected Promise<List<BaseSourceReadInfo>> fetch() {
        return VoiceReadInfoFetcher.instance().fetchNewspaper();
    }

    /**
     * Works like the default scene but stores each item's own group flag, which is what
     * convertVoiceToReadData later reads from the first row.
     */
    protected void addReadInfoToDb(List<BaseSourceReadInfo> readInfoFromServerList) {
        final List<VoiceDataRecord> voiceDataRecords = new ArrayList<>();
        readInfoFromServerList.forEach(item -> {
            if (item != null && item.getDocId() != null) {
                voiceDataRecords.add(new VoiceDataRecord(item.getDocId(), 1, false,
                        GsonUtils.instance().toJson(item), System.currentTimeMillis(),
                        MORNING_AND_EVENING_SCENE, 0L,
                        item.isGroup(), item.getPageNumber()));
            }
        });
        VoiceDataProvider.instance().addVoiceDataListSync(voiceDataRecords);
    }

    @NonNull
    @Override
    protected RequestMoreData convertSourceToReadData(List<BaseSourceReadInfo> baseSourceReadInfoList) {
        RequestMoreData requestMoreData = new RequestMoreData();
        // Follows the same first-element rule as convertVoiceToReadData. A list that mixes group
        // and plain items is converted entirely as the kind of its first item; the base class
        // calls this only after it has found the list non-empty.
        final boolean isGroup = baseSourceReadInfoList.get(0).isGroup();
        List readGroupInfos = null;
        List<ReadInfo> readInfos = null;
        if (isGroup) {
            readGroupInfos = FuncUtil.map(baseSourceReadInfoList, TransFormUtils::toGroupReadInfo);
        } else {
            readInfos = FuncUtil.map(baseSourceReadInfoList,
                    readInfo -> TransFormUtils.toReadInfo(readInfo, isContentTimeVisible, MORNING_AND_EVENING_SCENE));
        }
        requestMoreData.setReadInfos(readInfos);
        requestMoreData.setReadGroupInfos(readGroupInfos);
        requestMoreData.setGroup(isGroup);
        return requestMoreData;
    }

    /**
     * The end flag is stored per scene, so reaching the end here does not stop fetching for the
     * default scene.
     */
    protected boolean getSpRequestMoreIsEnd() {
        return VoiceReaderSpProvider.getInstance().getSpRequestMoreIsEnd(MORNING_AND_EVENING_SCENE);
    }

    protected void setSpRequestMoreIsEnd(boolean isEnd) {
        VoiceReaderSpProvider.getInstance().setSpRequestMoreIsEnd(MORNING_AND_EVENING_SCENE, isEnd);
    }
}
