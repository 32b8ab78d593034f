/*
 * Fills the scene hooks of DocListFetchHandler for DEFAULT_SCENE. Cached records and counts are
 * read for that scene, and new content comes from the normal fetch of VoiceReadInfoFetcher. New
 * server items are stored as database rows, and both records and server items are converted into
 * non-group RequestMoreData. The base class decides when each hook runs.
 */
package com.huawei.feedskit.voice.components;

import static com.huawei.feedskit.voice.Constants.DEFAULT_SCENE;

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

public class CommonDocListFetchHandler extends DocListFetchHandler {
    public CommonDocListFetchHandler(int maxCount, boolean isContentTimeVisible) {
        super(maxCount, isContentTimeVisible);
    }

    /**
     * Maps every record with DEFAULT_SCENE and the content-time flag from the constructor. The
     * result is always marked as non-group, so the group list is left unset.
     */
    @NonNull
    @Override
    protected RequestMoreData convertVoiceToReadData(List<VoiceDataRecord> voiceDataRecords) {
        final List<ReadInfo> readInfos = FuncUtil.map(
                voiceDataRecords, item -> TransFormUtils.toReadInfo(item, isContentTimeVisible, DEFAULT_SCENE));
        final RequestMoreData requestMoreData = new RequestMoreData();
        requestMoreData.setReadInfos(readInfos);
        requestMoreData.setGroup(false);
        return requestMoreData;
    }

    /**
     * Returns the default-scene rows not yet handed out; requestMore serves these before it goes
     * to the server.
     */
    @NonNull
    @Override
    protected Promise<List<VoiceDataRecord>> getNotDeliveredList() {
        return VoiceDataProvider.instance().getNotDeliveredList(DEFAULT_SCENE);
    }

    /**
     * The base class compares this count with maxCount before it starts any server fetch.
     */
    @NonNull
    @Override
    protected Promise<Integer> getCachedVoiceDataNum() {
        return VoiceDataProvider.instance().getAllNum(DEFAULT_SCENE);
    }

    @NonNull
    protected Promise<List<BaseSourceReadInfo>> fetch() {
        return VoiceReadInfoFetcher.instance().fetchNormal();
    }

    /**
     * Skips null items and items without a doc id. Each kept item becomes a row holding its JSON
     * form, the current time, DEFAULT_SCENE and its page number, and the batch is written with the
     * blocking insert. The group flag is always stored as false here.
     */
    protected void addReadInfoToDb(List<BaseSourceReadInfo> readInfoFromServerList) {
        final List<VoiceDataRecord> voiceDataRecords = new ArrayList<>();
        readInfoFromServerList.forEach(item -> {
            if (item != null && item.getDocId() != null) {
                voiceDataRecords.add(new VoiceDataRecord(item.getDocId(), 1, false,
                        GsonUtils.instance().toJson(item), System.currentTimeMillis(), DEFAULT_SCENE,
                        0L, false, item.getPageNumber()));
            }
        });
        VoiceDataProvider.instance().addVoiceDataListSync(voiceDataRecords);
    }

    /**
     * The end flag is kept through VoiceReaderSpProvider under DEFAULT_SCENE, separate from the
     * newspaper scene's flag.
     */
    protected void setSpRequestMoreIsEnd(boolean isEnd) {
        VoiceReaderSpProvider.getInstance().setSpRequestMoreIsEnd(DEFAULT_SCENE, isEnd);
    }

    protected boolean getSpRequestMoreIsEnd() {
        return VoiceReaderSpProvider.getInstance().getSpRequestMoreIsEnd(DEFAULT_SCENE);
    }

    /**
     * Does the same mapping as convertVoiceToReadData, but starts from server items instead of
     * database records.
     */
    @NonNull
    @Override
    protected RequestMoreData convertSourceToReadData(List<BaseSourceReadInfo> baseSourceReadInfoList) {
        RequestMoreData requestMoreData = new RequestMoreData();
        final List<ReadInfo> readInfos = FuncUtil.map(baseSourceReadInfoList,
                readInfo -> TransFormUtils.toReadInfo(readInfo, isContentTimeVisible, DEFAULT_SCENE));
        requestMoreData.setReadInfos(readInfos);
        requestMoreData.setGroup(false);
        return requestMoreData;
    }
}
