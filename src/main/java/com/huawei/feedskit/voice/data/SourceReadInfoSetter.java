/*
 * Static helpers that build the read-info objects for the voice reader and rebuild them from
 * stored records. createBaseSourceReadInfo chooses the single form or the group form depending on
 * whether the document has an audio group. createContextInfo decides whether text is kept inline
 * or given a file path under the voice home directory. updateContentTextInfo swaps that content
 * info on an existing object, and convertToSourceReadInfo restores a stored record from its JSON.
 */
package com.huawei.feedskit.voice.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AudioItem;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.voice.Constants;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.ContentTextInfo;
import com.huawei.feedskit.voice.data.model.GroupSourceReadInfo;
import com.huawei.feedskit.voice.data.model.SourceReadInfo;
import com.huawei.feedskit.voice.database.entities.VoiceDataRecord;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility to set {@link BaseSourceReadInfo}-related properties
 *
 */
public class SourceReadInfoSetter {
    private static final String TAG = "SourceReadInfoSetter";

    /**
     * Convert {@link VoiceDataRecord} to {@link BaseSourceReadInfo}.
     *
     * @param voiceDataRecord VoiceDataRecord
     * @return BaseSourceReadInfo
     */
    public static BaseSourceReadInfo convertToSourceReadInfo(
        @NonNull VoiceDataRecord voiceDataRecord) {
        // Gson needs the concrete class to restore subclass fields, so the record's group flag
        // selects which type the JSON is read into.
        Class<? extends BaseSourceReadInfo> clazz = voiceDataRecord.isGroup()
            ? GroupSourceReadInfo.class : SourceReadInfo.class;
        return GsonUtils.instance().fromJson(voiceDataRecord.getReadInfoStr(), clazz);
    }

    /**
     * Create base source read info.
     *
     * @param infoFlowDoc InfoFlowDoc
     * @param sourceInfo SourceInfo
     * @param type content type
     * @param contentTextInfo ContentTextInfo
     * @param pageNumber page number
     * @return base source read info
     */
    public static BaseSourceReadInfo createBaseSourceReadInfo(
        @NonNull InfoFlowDoc infoFlowDoc,
        @Nullable SourceInfo sourceInfo,
        @Nullable String type,
        @Nullable ContentTextInfo contentTextInfo,
        int pageNumber) {
        BaseSourceReadInfo readInfo;

        // 非集合型音频
        if (infoFlowDoc.getAudioGroup() == null) {
            Logger.i(TAG, "createSourceReadInfo pageNumber: " + pageNumber);
            // Only the single form uses the given contentTextInfo. The group path below ignores it
            // and builds one content info per audio item from the type instead.
            readInfo = createSourceReadInfo(infoFlowDoc, sourceInfo,
                contentTextInfo, pageNumber);
        } else { // 集合型音频
            Logger.i(TAG, "createGroupSourceReadInfo pageNumber： " + pageNumber);
            readInfo = createGroupSourceReadInfo(
                infoFlowDoc, sourceInfo, type, pageNumber);
        }
        return readInfo;
    }

    /**
     * Create content text info.
     *
     * @param docId doc id
     * @param type content type
     * @param content contents
     * @return content text info
     */
    @Nullable
    public static ContentTextInfo createContextInfo(@Nullable String docId,
        @Nullable String type,
        @Nullable String content) {
        // The type is set before branching, so every non-null result carries it. With type "1" the
        // docId is not needed at all.
        ContentTextInfo contentTextInfo = new ContentTextInfo();
        contentTextInfo.setType(type);
        // type为1表示纯文本，直接存文本内容
        if (StringUtils.equals(type, "1")) {
            contentTextInfo.setBody(content);
            return contentTextInfo;
        } else if (StringUtils.isEmpty(docId)) {
            Logger.e(TAG, "docId is null or empty");
            // With any type other than "1" an empty docId yields null, and callers store that null
            // as the content info.
            return null;
        }
        // 文件路径 ： HOME/docId_随机数
        String filePath = StringUtils.join("_", docId, StringUtils.generateUUID());
        contentTextInfo.setBody(Constants.VOICE_FILE_HOME_PATH + File.separator + filePath);
        contentTextInfo.setRealText(content);
        return contentTextInfo;
    }

    /**
     * Builds the group form and gives it the map before filling it, so even the early return for
     * missing audio items leaves an empty map rather than null.
     */
    private static GroupSourceReadInfo createGroupSourceReadInfo(
        @NonNull InfoFlowDoc infoFlowDoc,
        @Nullable SourceInfo sourceInfo,
        @Nullable String type,
        int pageNumber) {
        GroupSourceReadInfo groupSourceReadInfo = new GroupSourceReadInfo();
        groupSourceReadInfo.setInfoFlowDoc(infoFlowDoc);
        groupSourceReadInfo.setSourceInfo(sourceInfo);
        groupSourceReadInfo.setPageNumber(pageNumber);
        Map<String, ContentTextInfo> map = new HashMap<>();
        groupSourceReadInfo.setStringContentTextInfoMap(map);
        List<AudioItem> audioItems = infoFlowDoc.getAudioItems();
        if (audioItems == null) {
            Logger.e(TAG, "createGroupSourceReadInfo audioItems is null");
            return groupSourceReadInfo;
        }
        ContentTextInfo cacheInfo;
        for (AudioItem item : audioItems) {
            if (item == null) {
                Logger.e(TAG, "createGroupSourceReadInfo item is null");
                continue;
            }
            // 集合型音频，itemId是音频子id
            cacheInfo = createContextInfo(item.getItemId(),
                type, item.getReadText());
            // Entries are keyed by item id in a HashMap, so a repeated id overwrites the earlier
            // item. An item with an empty id and a type other than "1" is stored with a null
            // value.
            map.put(item.getItemId(), cacheInfo);
        }
        return groupSourceReadInfo;
    }

    /**
     * Plain field copy; the single form keeps exactly the content info it is given, which may be
     * null.
     */
    private static SourceReadInfo createSourceReadInfo(
        @Nullable InfoFlowDoc infoFlowDoc, @Nullable SourceInfo sourceInfo,
        @Nullable ContentTextInfo contentTextInfo,
        int pageNumber) {
        SourceReadInfo sourceReadInfo = new SourceReadInfo();
        sourceReadInfo.setInfoFlowDoc(infoFlowDoc);
        sourceReadInfo.setSourceInfo(sourceInfo);
        sourceReadInfo.setContentTextInfo(contentTextInfo);
        sourceReadInfo.setPageNumber(pageNumber);
        return sourceReadInfo;
    }

    /**
     * Changes the given object in place and returns the same instance. The content info may be set
     * to null when the document id is empty and the type is not "1".
     */
    @NonNull
    public static BaseSourceReadInfo updateContentTextInfo(
        @NonNull BaseSourceReadInfo baseSourceReadInfo,
        @NonNull String content,
        @NonNull String type) {
        baseSourceReadInfo.setContentTextInfo(
            createContextInfo(baseSourceReadInfo.getDocId(), type, content));
        return baseSourceReadInfo;
    }
}
