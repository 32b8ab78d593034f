package com.huawei.feedskit.data.report.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.report.bundle.BaseVideoPlayBundle;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.data.report.model.VideoModelForReport;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.hicloud.log.Logger;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * 视频播放数据上报相关逻辑的工具类
 *
 */
public class VideoPlayReportHelper {
    private static final String TAG = "VideoPlayReportHelper";

    /**
     * 轮播视频的非播放态播放器状态值
     */
    private static final List<Integer> CAROUSEL_VIDEO_NON_PLAYING_STATES = Collections.unmodifiableList(
            Arrays.asList(6, 4, 2, 0, 1));

    @NonNull
    public static final BigDecimal KILO_DIVIDER = new BigDecimal(1000);

    private VideoPlayReportHelper() {
    }

    /**
     * 获取PPS用到的汇聚卡片类型
     *
     * @param videoModel 视频卡片的统一数据类，{@code VideoModelForReport}
     * @return videoModel的 PPS cardType，这里{@code @NonNull}避免下游进行空指针判空
     */
    @NonNull
    public static String getCardType(@NonNull VideoModelForReport videoModel) {
        return videoModel.isAdvertisement() ? "1" : "0";
    }

    /**
     * 将视频播放时长由毫秒转换为秒
     *
     * @param videoDurationTime 原始视频时长，单位：毫秒
     * @return 转换后的视频时长，单位：秒
     */
    public static long getDuration(long videoDurationTime) {
        // The division by 1000 is exact, then Math.round rounds ties upward. 1499 ms gives 1, 1500
        // ms gives 2, and -1500 ms gives -1.
        return Math.round(new BigDecimal(videoDurationTime).divide(KILO_DIVIDER).doubleValue());
    }

    /**
     * 将视频播放时长由毫秒转换为秒，返回String类型
     *
     * @param videoDurationTime 原始视频时长，单位：毫秒
     * @return 转换后的视频时长，单位：秒
     */
    @NonNull
    public static String getDurationStr(long videoDurationTime) {
        return String.valueOf(getDuration(videoDurationTime));
    }

    /**
     * 根据视频播放位置，返回不同的外层推荐资源list
     *
     * @param videoModel 视频卡片的统一数据类，{@code VideoModelForReport}
     * @param position   视频播放位置
     * @return 外层推荐资源list，获取不到则返回空字符串
     */
    @Nullable
    public static String getExDocList(@NonNull VideoModelForReport videoModel, @Nullable String position) {
        // Only position "1" yields the outer list. Any other value, including null, yields "".
        return "1".equals(position) ? videoModel
                .getExDocList() : "";
    }

    /**
     * 获取视频播放位置
     *
     * @param videoModel 视频卡片的统一数据类，{@code VideoModelForReport}
     * @param position   视频播放位置
     * @return playPosition，这里{@code @NonNull}避免下游进行空指针判空
     */
    @NonNull
    public static String getPlayPosition(@NonNull VideoModelForReport videoModel, @Nullable String position) {
        // Position "1" takes precedence. Otherwise the detail-page flag decides, so a null
        // position still yields "0" or "1".
        if ("1".equals(position)) {
            return "1";
        } else {
            return videoModel.isInDetailPage() ? "1" : "0";
        }
    }

    /**
     * 获取视频卡片标签标识
     *
     * @param videoModel 视频卡片的统一数据类，{@code VideoModelForReport}
     * @return 视频卡片标签标识，获取不到返回空字符串数组
     */
    @NonNull
    public static String[] getTags(@NonNull VideoModelForReport videoModel) {
        // The bar is escaped because split takes a regex, and a bare | would match the empty
        // string. For example, "a|b" gives two entries before decoding. Null tags give an empty
        // array.
        return Optional.ofNullable(videoModel.getTags())
                .map(tagsStr -> tagsStr.split("\\|"))
                .map(InfoFlowRecordUtils::decodeTags)
                .orElse(new String[] {});
    }

    /**
     * 判断轮播视频播放状态，判断是否是非播放态
     *
     * @param playerState 播放器状态
     * @return 是否是轮播视频非播放态
     */
    public static boolean isCarouselVideoNonPlayingState(int playerState) {
        return CAROUSEL_VIDEO_NON_PLAYING_STATES.contains(playerState);
    }

    /**
     * 从数据库查询对应视频卡片所属频道的cpid
     *
     * @param videoModel 视频卡片的统一数据类，{@code VideoModelForReport}
     * @return 频道的cpid
     */
    @WorkerThread
    @Nullable
    public static String queryChannelCpIdFromDB(@NonNull VideoModelForReport videoModel) {
        // 根据videoModel中的channel_id查找channel的cpId
        String channelId = videoModel.getChannelId();
        // An empty channel id and an unknown channel both give "". A record that is found may
        // still return a null cpId.
        if (TextUtils.isEmpty(channelId)) {
            return "";
        }
        // The lookup runs on the calling thread, hence the worker-thread annotation.
        ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
        if (channelRecord == null) {
            return "";
        }
        return channelRecord.getCpId();
    }

    /**
     * 轮播视频上报播放事件
     *
     * @param eventId        数据上报eventId
     * @param reportData     生成上报数据的视频播放信息
     * @param isSyncReport   是否需要同步数据上报
     */
    public static void reportCarouselAdVideo(int eventId, @NonNull BaseVideoPlayBundle reportData,
            boolean isSyncReport) {
        Logger.i(TAG, "report CarouselAdVideo events");
        MetricsDataModel.VideoCardPlayData biReportData = reportData.toBiReportData();
        InfoFlowEventDataModel.VideoCardPlayData metricsReportData = reportData.toMetricsReportData();
        long currentTime = System.currentTimeMillis();
        // Both branches send the BI data under eventId and the metrics data under the fixed event
        // 10014. Only the sync flag changes which NewsCylaVel method is used.
        if (isSyncReport) {
            NewsCylaVel.instance().doSyncReport(eventId, biReportData);
            NewsCylaVel.instance().doSyncReport(10014, metricsReportData, currentTime);
        } else {
            NewsCylaVel.instance().doReport(eventId, biReportData);
            NewsCylaVel.instance().doReport(10014, metricsReportData, currentTime);
        }
    }
}
