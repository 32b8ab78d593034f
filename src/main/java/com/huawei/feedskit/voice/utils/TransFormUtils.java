/*
 * Converts feed data models into the reader SDK beans used for playback: a document with its audio
 * group becomes a ReadGroupInfo holding one ReadInfo per audio item, and a single document becomes
 * a ReadInfo. The VoiceDataRecord overloads first turn the record into a BaseSourceReadInfo
 * through SourceReadInfoSetter, then hand it to the matching BaseSourceReadInfo overload. That
 * overload null-checks its inputs and calls createGroupReadInfo or createReadInfo. Both builders
 * reuse transformToPerson and transformToAudioInfoList for voices and audio. The class holds no
 * state, and most failure paths log and return null rather than throw.
 */
package com.huawei.feedskit.voice.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AudioGroup;
import com.huawei.feedskit.data.model.AudioItem;
import com.huawei.feedskit.data.model.AudioObject;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.PersonVoice;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.voice.data.SourceReadInfoSetter;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.ContentTextInfo;
import com.huawei.feedskit.voice.database.entities.VoiceDataRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.vassistant.readersdk.bean.content.AudioInfo;
import com.huawei.vassistant.readersdk.bean.content.BodyInfo;
import com.huawei.vassistant.readersdk.bean.content.Person;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.bean.content.TextInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 文件名: 转化工具
 */
public class TransFormUtils {
    private static final String TAG = "TransFormUtils";
    /**
     * 在从头开始播放时，设置为1
     */
    public static final String TYPE_FROM_START = "1";
    /**
     * 在从播放器唤起网络播放时，设置为2
     */
    public static final String TYPE_FROM_REQUEST = "2";

    /**
     * 拼接符
     */
    public static final String SEPARATOR = ".";

    /**
     * 转换成ReadGroupInfo对象，若为NULL则返回null
     *
     * @return ReadGroupInfo
     */
    @Nullable
    public static ReadGroupInfo toGroupReadInfo(@Nullable BaseSourceReadInfo groupSourceReadInfo) {
        // A null source yields null at once, and nothing is converted.
        if (groupSourceReadInfo == null) {
            Logger.e(TAG, "toGroupReadInfo: groupSourceReadInfo is null");
            return null;
        }
        InfoFlowDoc infoFlowDoc = groupSourceReadInfo.getInfoFlowDoc();
        Map<String, ContentTextInfo> contentTextInfoMap = groupSourceReadInfo.getContentTextInfoMap();
        // Both parts are required: the document supplies the group metadata, and the map supplies
        // each item's body text keyed by item id.
        if (infoFlowDoc == null || contentTextInfoMap == null) {
            Logger.e(TAG, "toGroupReadInfo: infoFlowDoc or contentTextInfoList is null");
            return null;
        }

        return createGroupReadInfo(infoFlowDoc, contentTextInfoMap);
    }

    @Nullable
    public static ReadGroupInfo toGroupReadInfo(@Nullable VoiceDataRecord srcReadInfo) {
        if (srcReadInfo == null) {
            Logger.e(TAG, "toGroupReadInfo: VoiceDataRecord is null");
            return null;
        }
        // A null result from the conversion is handled by the null check in the BaseSourceReadInfo
        // overload.
        return toGroupReadInfo(SourceReadInfoSetter.convertToSourceReadInfo(srcReadInfo));
    }

    /**
     * Returns null when the audio group or its item list is missing, when the group id differs
     * from the doc id, or when no item yields a ReadInfo. The map argument is keyed by audio item
     * id, despite its name.
     */
    @Nullable
    public static ReadGroupInfo createGroupReadInfo(@NonNull InfoFlowDoc infoFlowDoc,
                                                    @NonNull Map<String, ContentTextInfo> contentTextInfoList) {
        ReadGroupInfo readGroupInfo = new ReadGroupInfo();
        List<ReadInfo> readInfos = new ArrayList<>();
        AudioGroup audioGroup = infoFlowDoc.getAudioGroup();
        if (audioGroup == null) {
            Logger.e(TAG, "createGroupReadInfo: audioGroup is null");
            return null;
        }
        List<AudioItem> audioItems = audioGroup.getAudioItems();
        if (audioItems == null) {
            Logger.e(TAG, "createGroupReadInfo: audioItems is null");
            return null;
        }
        String groupId = audioGroup.getGroupId();
        // The group is accepted only when its id equals the document id; for example, group "g1"
        // under doc "g1" passes, and group "g1" under doc "d2" returns null.
        if (!StringUtils.equals(groupId, infoFlowDoc.getDocId())) {
            Logger.e(TAG, "createGroupReadInfo: groupId not equal docId");
            return null;
        }
        readGroupInfo.setGroupId(groupId);
        readGroupInfo.setGroupName(audioGroup.getGroupName());
        String image = infoFlowDoc.getImage();
        // Image fallback: a non-empty getImage() wins; otherwise the first entry of getImageUrls()
        // is used, and "" is used when that list is null or empty. For example, image "" with urls
        // [a, b] gives a.
        if (!StringUtils.isNotEmpty(image)) {
            image = Optional.ofNullable(infoFlowDoc.getImageUrls())
                    .map(urls -> urls.stream().findFirst().orElse(""))
                    .orElse("");
        }
        readGroupInfo.setImageUrl(image);
        // The document's default voice becomes the group voice; a null default gives a null
        // person.
        readGroupInfo.setPerson(transformToPerson(infoFlowDoc.getDefaultPerson()));
        // A bad item is skipped, not fatal: null items, items without an id, items with no text in
        // the map, and items whose body or type is null are all logged and left out.
        for (AudioItem audioItem : audioItems) {
            if (audioItem == null) {
                Logger.e(TAG, "createGroupReadInfo: audioItem is null");
                continue;
            }
            if (TextUtils.isEmpty(audioItem.getItemId())) {
                Logger.e(TAG, "createGroupReadInfo: audioItem id is null");
                continue;
            }
            // The item id is the key into the text map, so an item only plays if the map has an
            // entry with exactly that id.
            ContentTextInfo contentTextInfo = contentTextInfoList.get(audioItem.getItemId());
            if (contentTextInfo == null) {
                Logger.e(TAG, "createGroupReadInfo: contentTextInfo is null");
                continue;
            }
            String body = contentTextInfo.getBody();
            String type = contentTextInfo.getType();
            if (body == null || type == null) {
                Logger.e(TAG, "createGroupReadInfo: body or type is null");
                continue;
            }
            ReadInfo readInfo = new ReadInfo();
            readInfo.setId(audioItem.getItemId());
            // Here the author text comes from the item's source with the flag false. In
            // createReadInfo the same flag instead follows whether the source URL is non-empty.
            readInfo.setAuthor(new TextInfo(audioItem.getSource(), false));
            readInfo.setTitle(new TextInfo(audioItem.getItemName(), true));
            readInfo.setBodyInfo(new BodyInfo(type, body));
            // Each item carries its own audio list rather than the document's, and that list may
            // be null when the item has no audio objects.
            readInfo.setAudioInfo(transformToAudioInfoList(audioItem.getAudioInfos()));
            readInfos.add(readInfo);
        }
        // An empty result becomes null instead of a group with no entries, so callers only need
        // one null check.
        if (ListUtil.isEmpty(readInfos)) {
            return null;
        }
        readGroupInfo.setReadInfoList(readInfos);
        return readGroupInfo;
    }

    /**
     * 转换成ReadInfo对象
     *
     * @return ReadInfo
     */
    @Nullable
    public static ReadInfo toReadInfo(@Nullable BaseSourceReadInfo srcReadInfo, boolean contentTimeVisible, int scene) {
        if (srcReadInfo == null) {
            Logger.e(TAG, "toReadInfo: SourceReadInfo is null");
            return null;
        }
        InfoFlowDoc infoFlowDoc = srcReadInfo.getInfoFlowDoc();
        ContentTextInfo contentTextInfo = srcReadInfo.getContentTextInfo();
        if (infoFlowDoc == null || contentTextInfo == null) {
            Logger.e(TAG, "toReadInfo: infoFlowDoc or contentTextInfo is null");
            return null;
        }
        // Body and type feed the BodyInfo, so both must be present before createReadInfo is
        // called, since it takes them as non-null.
        if (contentTextInfo.getBody() == null || contentTextInfo.getType() == null) {
            Logger.e(TAG, "toReadInfo: getBody or getType is null");
            return null;
        }
        // sourceInfo may be null; createReadInfo then takes the author from the document and sets
        // the author flag to false.
        return createReadInfo(infoFlowDoc, contentTextInfo.getBody(), srcReadInfo.getSourceInfo(),
                contentTextInfo.getType(), contentTimeVisible, scene);
    }

    @Nullable
    public static ReadInfo toReadInfo(@Nullable VoiceDataRecord srcReadInfo, boolean contentTimeVisible, int scene) {
        if (srcReadInfo == null) {
            Logger.e(TAG, "toReadInfo: VoiceDataRecord is null");
            return null;
        }
        // Same delegation as the group overload: convert the record, then let the
        // BaseSourceReadInfo overload validate it.
        return toReadInfo(SourceReadInfoSetter.convertToSourceReadInfo(srcReadInfo), contentTimeVisible, scene);
    }

    /**
     * 创建播报data
     *
     * @param infoFlowDoc 信息流数据
     * @param readText 播报文本
     * @param sourceInfo 数据源信息
     * @param type 播报类型
     * @return 播报data
     */
    @NonNull
    public static ReadInfo createReadInfo(@NonNull InfoFlowDoc infoFlowDoc,
            @NonNull String readText, @Nullable SourceInfo sourceInfo, @NonNull String type, boolean contentTimeVisible,
            int scene) {
        // Unlike the group builder, this always returns a ReadInfo and keys it by the document id.
        ReadInfo readInfo = new ReadInfo();
        readInfo.setId(infoFlowDoc.getDocId());
        // 映射 数据源、来源、作者
        String authorName = getAuthorName(infoFlowDoc, sourceInfo, scene);
        String sourceUrl = sourceInfo == null ? null : sourceInfo.getUrl();
        // The author flag is true only when the source info has a non-empty URL; with a null
        // sourceInfo it is false.
        readInfo.setAuthor(new TextInfo(authorName, StringUtils.isNotEmpty(sourceUrl)));
        // 发布时间
        if (contentTimeVisible) {
            // The date is added only when the caller asks for it, and it carries the raw
            // getRealDateUTC() value as a string via String.valueOf.
            readInfo.setDate(new TextInfo(String.valueOf(infoFlowDoc.getRealDateUTC()), false));
        }

        // 映射封面图片
        String image = infoFlowDoc.getImage();
        // Same cover image fallback as createGroupReadInfo: first image URL, then "".
        if (!StringUtils.isNotEmpty(image)) {
            image = Optional.ofNullable(infoFlowDoc.getImageUrls())
                    .map(urls -> urls.stream().findFirst().orElse(""))
                    .orElse("");
        }
        readInfo.setImageUrl(image);
        // 映射标题
        readInfo.setTitle(new TextInfo(infoFlowDoc.getTitle(), true));
        // 文档默认音色
        readInfo.setPerson(TransFormUtils.transformToPerson(infoFlowDoc.getDefaultPerson()));
        // 播报文本
        readInfo.setBodyInfo(new BodyInfo(type, readText));
        // 音频
        readInfo.setAudioInfo(TransFormUtils.transformToAudioInfoList(infoFlowDoc.getAudioInfos()));
        // Audio comes from the document-level audio objects and stays null when the document has
        // none.
        return readInfo;
    }

    @Nullable
    private static String getAuthorName(@NonNull InfoFlowDoc infoFlowDoc,
            @Nullable SourceInfo sourceInfo, int scene) {
        // Scene 2 drops the author entirely; otherwise the source name is preferred and the
        // document's own source fills in when it is empty. For example, a null sourceInfo with doc
        // source "S" gives "S".
        if (scene == 2) {
            return null;
        }
        String authorName = sourceInfo == null ? null : sourceInfo.getSourceName();
        if (StringUtils.isEmpty(authorName)) {
            authorName = infoFlowDoc.getSource();
        }
        return authorName;
    }

    /**
     * build ReadInfo对象
     */
    public static class ReadInfoBuilder {
        /**
         * 通过 readText和type创建bodyInfo，并设置给readInfo
         *
         * @param readInfo readInfo 播报信息
         * @param readText 播报文本
         * @param type 播报类型
         * @return readInfo 播报信息
         */
        public static ReadInfo withBodyInfo(@NonNull ReadInfo readInfo, @NonNull String readText, @NonNull String type) {
            // Mutates the given ReadInfo in place and returns that same instance, replacing any
            // existing body.
            readInfo.setBodyInfo(new BodyInfo(type, readText));
            return readInfo;
        }
    }

    /**
     * 模型音频转播报音频
     *
     * @param audioObject 模型音频
     * @return 播报音频
     */
    @Nullable
    public static AudioInfo transformToAudioInfo(@Nullable AudioObject audioObject) {
        if (audioObject == null) {
            return null;
        }
        AudioInfo audioInfo = new AudioInfo();
        // Null fields get defaults: a null format becomes "", and a null duration or size becomes
        // 0L, while present Integer values are widened to long.
        audioInfo.setFormat(Optional.ofNullable(audioObject.getFormat()).map(Object::toString).orElse(""));
        audioInfo.setDuration(Optional.ofNullable(audioObject.getDuration()).map(Integer::longValue).orElse(0L));
        audioInfo.setSize(Optional.ofNullable(audioObject.getSize()).map(Integer::longValue).orElse(0L));
        audioInfo.setPerson(transformToPerson(audioObject.getPerson()));
        // The URL is passed through as is, so it may be null.
        audioInfo.setUrl(audioObject.getUrl());
        return audioInfo;
    }

    /**
     * 模型音频集合 转播报音频集合
     *
     * @param audioObjectList 模型音频集合
     * @return 播报音频集合
     */
    @Nullable
    public static List<AudioInfo> transformToAudioInfoList(@Nullable List<AudioObject> audioObjectList) {
        // Null and empty inputs both give null, not an empty list.
        if (audioObjectList == null || ListUtil.isEmpty(audioObjectList)) {
            return null;
        }
        List<AudioInfo> audioInfoList = new ArrayList<>();
        // A null AudioObject becomes a null element, so the output matches the input in length and
        // order but may contain nulls.
        audioObjectList.forEach(audioObject -> audioInfoList.add(transformToAudioInfo(audioObject)));
        return audioInfoList;
    }

    /**
     * 模型音色转播报音色
     *
     * @param personVoice 模型音色
     * @return 播报音色
     */
    @Nullable
    public static Person transformToPerson(@Nullable PersonVoice personVoice) {
        if (personVoice == null) {
            return null;
        }
        // The voice id string is parsed through StringUtils.parseInt with 0 passed as the
        // fallback, and the style is passed through unchanged.
        return new Person(StringUtils.parseInt(personVoice.getPerson(), 0), personVoice.getStyle());
    }

    /**
     * 模型音色集合转播报音色集合
     *
     * @param personVoiceList 模型音色集合
     * @return 播报音色集合
     */
    @Nullable
    public static List<Person> transformToPersonList(@Nullable List<PersonVoice> personVoiceList) {
        if (personVoiceList == null || ListUtil.isEmpty(personVoiceList)) {
            return null;
        }
        List<Person> personList = new ArrayList<>();
        // Like the audio list, null input entries map to null elements in the same positions.
        personVoiceList.forEach(personVoice -> personList.add(transformToPerson(personVoice)));
        return personList;
    }
}
