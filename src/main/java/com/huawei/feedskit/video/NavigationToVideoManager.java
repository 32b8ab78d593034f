/*
 * Prepares the jump from a feed card to the video page and, separately, records a jump that starts
 * from a source avatar. The card path saves playback progress and builds and registers a
 * NewsFeedInfo from the record. It then publishes a "diversion" channel state with progress, video
 * URL, expiry and transId. After that it fills the VideoChannelStateManager cache on the database
 * executor with beans found by uuid and by docId, and only then calls back on the UI thread. The
 * avatar path publishes a "sourceAvatarDiversion" state and caches the given bean directly, with
 * no database query.
 */
package com.huawei.feedskit.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.report.GlobalVideoPlayReporter;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.feedskit.plugins.model.ChannelStateChangedExtInfo;
import com.huawei.feedskit.plugins.model.ChannelStateInfo;
import com.huawei.feedskit.plugins.model.InfoFlowQueryCondition;
import com.huawei.feedskit.video.state.VideoChannelStateManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 导航到视频页面的管理类
 *
 */
public class NavigationToVideoManager {
    private static final String TAG = "NavigationToVideoManager";
    /**
     * Volatile is what makes the double-checked locking in getInstance correct: a thread that
     * reads a non-null value also sees the fully constructed object.
     */
    @Nullable
    private static volatile NavigationToVideoManager instance;

    public static NavigationToVideoManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (NavigationToVideoManager.class) {
                if (instance == null) {
                    instance = new NavigationToVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 按uuid和docId从DB中查询记录，并填充到缓存里
     * 记录类型为3或1时查询轮播表，否则查询信息流表
     * */
    private void addQueryInfoFlowBeansToCache(@NonNull InfoFlowRecord infoFlowRecord) {
        // Runs on the database executor thread, scheduled by navigationToVideo, so the blocking
        // DAO calls here stay off the UI thread.
        Logger.i(TAG, "addQueryInfoFlowBeansToCache");
        // The uuid and docId lookups are independent, and each fills its own cache key whose other
        // field is an empty string. A record with both values set fills two entries, and one with
        // neither fills none.
        String uuid = infoFlowRecord.getUuid();
        if (!StringUtils.isEmpty(uuid)) {
            InfoFlowQueryCondition infoFlowQueryCondition = new InfoFlowQueryCondition(uuid, "");
            List<InfoFlowRecord> recordsQueryByUuid;
            if (infoFlowRecord.getRecordType() == 3 ||
                    infoFlowRecord.getRecordType() == 1) {
                recordsQueryByUuid = new ArrayList<>(
                        NewsFeedDatabase.instance().infoFlowCarouselDao().findByUuid(uuid));
            } else {
                recordsQueryByUuid = NewsFeedDatabase.instance().infoFlowDao().findByUuid(uuid);
            }
            // The null-safe size is only for logging; addInfoFlowBeansToCache itself returns early
            // on a null or empty list.
            Logger.i(TAG, "recordsQueryByUuid size: " + (recordsQueryByUuid == null ? 0 : recordsQueryByUuid.size()));
            addInfoFlowBeansToCache(infoFlowQueryCondition, recordsQueryByUuid);
        }
        String docId = infoFlowRecord.getDocId();
        if (docId != null && !StringUtils.isEmpty(docId)) {
            InfoFlowQueryCondition infoFlowQueryCondition = new InfoFlowQueryCondition("", docId);
            List<InfoFlowRecord> recordsQueryByDocId;
            if (infoFlowRecord.getRecordType() == 3 ||
                    infoFlowRecord.getRecordType() == 1) {
                recordsQueryByDocId = new ArrayList<>(
                        NewsFeedDatabase.instance().infoFlowCarouselDao().findByDocId(docId));
            } else {
                recordsQueryByDocId = NewsFeedDatabase.instance().infoFlowDao().findByDocId(docId);
            }
            Logger.i(TAG, "recordsQueryByDocId size: " + (recordsQueryByDocId == null ? 0 : recordsQueryByDocId.size()));
            addInfoFlowBeansToCache(infoFlowQueryCondition, recordsQueryByDocId);
        }
    }

    /**
     * 用户点击头像，跳转到沉浸式页面时，infoFlowDoc需要填充到缓存中
     * */
    private void addInfoFlowBeanToCache(@NonNull InfoFlowBean infoFlowBean) {
        // The same single bean is cached under a uuid-only key and a docId-only key, matching the
        // keys the database path uses. A null doc, uuid or docId skips that key because
        // Optional.map yields empty on null. Unlike the database path, an empty string is not
        // skipped here.
        Optional.ofNullable(infoFlowBean.getInfoFlowDoc())
            .map(InfoFlowDoc::getUuid).ifPresent(uuid -> {
            InfoFlowQueryCondition infoFlowQueryCondition = new InfoFlowQueryCondition(uuid, "");
            VideoChannelStateManager.getInstance().putInfoFlowDocToCache(infoFlowQueryCondition,
                    Collections.singletonList(infoFlowBean));
        });
        Optional.ofNullable(infoFlowBean.getInfoFlowDoc())
            .map(InfoFlowDoc::getDocId).ifPresent(docId -> {
            InfoFlowQueryCondition infoFlowQueryCondition = new InfoFlowQueryCondition("", docId);
            VideoChannelStateManager.getInstance().putInfoFlowDocToCache(infoFlowQueryCondition,
                    Collections.singletonList(infoFlowBean));
        });
    }

    /**
     * 将infoFlowRecords转换为infoFlowBeans后填充到缓存里
     * @param infoFlowQueryCondition infoFlowQueryCondition
     * @param infoFlowRecords infoFlowRecords
     * */
    private void addInfoFlowBeansToCache(InfoFlowQueryCondition infoFlowQueryCondition,
                                         List<InfoFlowRecord> infoFlowRecords) {
        // An empty or null list returns before touching the cache, so an existing entry for this
        // condition is left as it was.
        if (ListUtil.isEmpty(infoFlowRecords)) {
            Logger.i(TAG, "records is null");
            return;
        }

        // Records whose doc conversion returns null are dropped. Each remaining doc costs one
        // source lookup by channelId and sourceId, so a list of n records makes n extra queries on
        // the calling thread.
        List<InfoFlowBean> infoFlowBeans = infoFlowRecords.stream()
            .map(InfoFlowRecordUtils::getInfoFlowDoc)
            .filter(Objects::nonNull)
            .map(infoFlowDoc -> {
                String channelId = infoFlowDoc.getChannelId();
                String sourceId = infoFlowDoc.getSourceId();
                SourceRecord sourceRecord = NewsFeedDatabase.instance().sourceDao()
                        .findByChannelIdAndSourceId(channelId, sourceId);
                SourceInfo sourceInfo = null;
                // A missing source record does not drop the doc; the bean is built with a null
                // SourceInfo instead.
                if (sourceRecord == null) {
                    Logger.i(TAG, "sourceInfo is null");
                } else {
                    sourceInfo = sourceRecord.getSourceInfo();
                }
                return new InfoFlowBean(infoFlowDoc, sourceInfo);
            }).collect(Collectors.toList());
        Logger.i(TAG, "infoFlowBeans size: " + infoFlowBeans.size());
        // Both callers in this class always pass a newly built condition, so this guard only
        // matters for other callers, whose built list is then discarded.
        if (infoFlowQueryCondition == null) {
            Logger.i(TAG, "infoFlowQueryCondition is null");
            return;
        }

        VideoChannelStateManager.getInstance().putInfoFlowDocToCache(infoFlowQueryCondition, infoFlowBeans);
    }

    @NonNull
    private ChannelStateInfo createChannelState4Avatar(@NonNull InfoFlowDoc infoFlowDoc) {
        // The state is stamped with the current time in milliseconds as a decimal string, and the
        // ext info carries uuid, docId and card type.
        String destination = InfoFlowUtils.getJumpDestination(infoFlowDoc);
        ChannelStateChangedExtInfo extInfo = new ChannelStateChangedExtInfo(infoFlowDoc.getUuid(),
                infoFlowDoc.getDocId(), infoFlowDoc.getCardType());
        return new ChannelStateInfo("sourceAvatarDiversion",
                "VIDEO", destination, String.valueOf(System.currentTimeMillis()),
                extInfo);
    }

    private void updateChannelState4Avatar(@NonNull InfoFlowDoc infoFlowDoc) {
        ChannelStateInfo channelStateInfo = createChannelState4Avatar(infoFlowDoc);
        VideoChannelStateManager.getInstance().updateChannelStateInfo(channelStateInfo);
    }

    private void updateChannelStateInfo(@NonNull NewsFeedInfo newsFeedInfo, String destination) {
        String uuid = newsFeedInfo.getUuid();
        // With no cached video model the URL stays "" and the expiry stays 0, so the channel state
        // is still published, just without a playable URL.
        VideoModel videoModel = VideoModelManager.getInstance().getVideoModel(uuid);
        String videoUrl = "";
        long expireTime = 0;
        if (videoModel == null) {
            Logger.i(TAG, "videoModel is null");
        } else {
            videoUrl = videoModel.getRealVideoUrl();
            expireTime = videoModel.getExpireTime();
        }

        // Progress is read for this uuid after navigationToVideo has asked VideoPlayManager to
        // save the current progress, and transId comes from the global play reporter.
        ChannelStateChangedExtInfo extInfo = new ChannelStateChangedExtInfo(newsFeedInfo.getUuid(),
                newsFeedInfo.getDocId(), VideoPlayManager.instance().getCurrentProgress(uuid), videoUrl,
                expireTime, newsFeedInfo.getCType(),
                GlobalVideoPlayReporter.getInstance().getVideoUuid(uuid));
        // Only whether the transId is empty is logged, not its value.
        Logger.i(TAG, "destination: " + destination +
                " ; And transId is null: " + StringUtils.isEmpty(extInfo.getTransId()));
        ChannelStateInfo channelStateInfo = new ChannelStateInfo(
                "diversion", "VIDEO",
                destination, String.valueOf(System.currentTimeMillis()), extInfo);

        VideoChannelStateManager.getInstance().updateChannelStateInfo(channelStateInfo);
    }

    @NonNull
    private NewsFeedInfo createNewsFeedInfo(@NonNull InfoFlowView infoFlowView, @NonNull InfoFlowRecord infoFlowRecord) {
        // The record's fields are copied onto the info, and setIsNeedNavigationToVideo(true) marks
        // it for the video page route.
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(infoFlowRecord);
        newsFeedInfo.setUuid(infoFlowRecord.getUuid());
        newsFeedInfo.setIsFromNewsFeeds(true);
        newsFeedInfo.setSummary(infoFlowRecord.getSummary());
        newsFeedInfo.setTitle(infoFlowRecord.getTitle());
        newsFeedInfo.setImageUrl(infoFlowRecord.getImage());
        newsFeedInfo.setChannelTraceInfo(infoFlowRecord.getChannelTraceInfo());
        newsFeedInfo.setPipelineTraceInfo(infoFlowRecord.getPipelineTraceInfo());
        newsFeedInfo.setCa(infoFlowRecord.getCa());
        newsFeedInfo.setIndependentSum(infoFlowRecord.getIndependentSum());
        newsFeedInfo.setPageNumber(infoFlowRecord.getPageNumber());
        newsFeedInfo.setSectionType(infoFlowRecord.getSectionType());
        newsFeedInfo.setPageType(infoFlowRecord.getPageType());
        newsFeedInfo.setRecordType(infoFlowRecord.getRecordType());
        newsFeedInfo.setUpStatus(infoFlowRecord.getUpStatus());
        newsFeedInfo.setUp(infoFlowRecord.getUp());
        newsFeedInfo.setHwChannelId(infoFlowRecord.getChannelId());
        newsFeedInfo.setIsNeedNavigationToVideo(true);
        // Only the two video card view types supply a cover bitmap; for any other InfoFlowView the
        // bitmap is left unset.
        if (infoFlowView instanceof NewsVideoChannelVideoCardView) {
            newsFeedInfo.setBitmap(((NewsVideoChannelVideoCardView) infoFlowView).getCoverBitmap());
        } else if (infoFlowView instanceof NewsNonVideoChannelVideoCardView) {
            newsFeedInfo.setBitmap(((NewsNonVideoChannelVideoCardView) infoFlowView).getCoverBitmap());
        }
        newsFeedInfo.setTrafficTraceInfo(infoFlowRecord.getTrafficTraceInfo());
        newsFeedInfo.setCpTrafficTraceInfo(infoFlowRecord.getCpTrafficTraceInfo());
        newsFeedInfo.setSummaryEmoticonsIconMap(infoFlowRecord.getSummaryEmoticonsIconMap());
        // The finished info is registered in NewsFeedInfoManager under its uuid before it is
        // returned to navigationToVideo.
        NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
        return newsFeedInfo;
    }

    /**
     * 导航到视频页面
     * @param infoFlowView  当前卡片视图
     * @param infoFlowRecord 当前卡片的数据
     * @param newsFeedCallback 回调接口
     */
    public void navigationToVideo(@NonNull InfoFlowView infoFlowView, @NonNull InfoFlowRecord infoFlowRecord,
                                  @NonNull NewsFeedCallback newsFeedCallback) {
        /* 进入视频页面前，保存当前播放的视频进度 */
        VideoPlayManager.instance().saveCurrentProgressIfStarted();
        // Destination, NewsFeedInfo and channel state are all built synchronously on the calling
        // thread, so the state is published before the database task is scheduled.
        String destination = InfoFlowUtils.getNavigationToVideoDestination(infoFlowRecord);
        NewsFeedInfo newsFeedInfo = createNewsFeedInfo(infoFlowView, infoFlowRecord);
        newsFeedInfo.setCallerType(1);
        updateChannelStateInfo(newsFeedInfo, destination);
        // The click callback is chained after the cache fill and posted to the UI thread. The
        // video page is therefore opened only once the beans for this uuid and docId have been put
        // in the cache.
        FeedsKitExecutors.instance().db().promise(() -> addQueryInfoFlowBeansToCache(infoFlowRecord))
                .thenAccept(aVoid -> ThreadUtils.runOnUiThread(() -> newsFeedCallback.onNewsClick(newsFeedInfo)));
    }

    /**
     * 更新头像导流的状态
     * @param infoFlowBean 视频数据
     */
    public void updateNavigationInfo4Avatar(@Nullable InfoFlowBean infoFlowBean){
        // A null bean or a bean without a doc exits with a warning, leaving both the channel state
        // and the cache untouched.
        if (infoFlowBean == null) {
            Logger.w(TAG, "infoFlowBean is null, just exit");
            return;
        }
        InfoFlowDoc infoFlowDoc = infoFlowBean.getInfoFlowDoc();
        if (infoFlowDoc == null) {
            Logger.w(TAG, "infoFlowDoc is null, just exit");
            return;
        }
        // The channel state is updated before the bean is cached, the same order navigationToVideo
        // uses.
        updateChannelState4Avatar(infoFlowDoc);
        addInfoFlowBeanToCache(infoFlowBean);
    }
}
