/*
 * Builds the BI and metrics report objects for a carousel ad video from the inherited bundle
 * fields and the video model. Both methods create a new object on each call from the current field
 * values, so setters must run before the report is built. Numbers from the model are converted to
 * strings, and slots this bundle does not supply are filled with fixed empty strings or zero.
 */
package com.huawei.feedskit.data.report.bundle;

import androidx.annotation.NonNull;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.data.report.model.VideoModelForReport;
import com.huawei.feedskit.report.model.MetricsDataModel;

/**
 * For carousel ad video.
 *
 */
public class CarouselAdVideoPlayBundle extends BaseVideoPlayBundle {
    public CarouselAdVideoPlayBundle(@NonNull VideoModelForReport model) {
        super(model);
    }

    @NonNull
    @Override
    public MetricsDataModel.VideoCardPlayData toBiReportData() {
        // The arguments are positional, so their order must match the VideoCardPlayData
        // constructor. The refresh number and position become strings, so a position of 3 is sent
        // as "3".
        return new MetricsDataModel.VideoCardPlayData(
            playPosType,
            videoModel.getChannelId(),
            channelCpId,
            videoModel.getAdId(),
            videoModel.getCpId(),
            videoModel.getAdSource(),
            monitorUuid,
            videoModel.getId(),
            duration,
            String.valueOf(videoModel.getRefreshNum()),
            String.valueOf(videoModel.getPosition()),
            playPosition
        );
    }

    @NonNull
    @Override
    public InfoFlowEventDataModel.VideoCardPlayData toMetricsReportData() {
        // Play progress is rounded before conversion, so 37.6 is sent as "38" and 37.4 as "37".
        // The feed mode flag is read at build time rather than stored in the bundle.
        return new InfoFlowEventDataModel.VideoCardPlayData(
            playStatus,
            videoModel.getChannelId(),
            videoModel.getCpId(),
            videoModel.getExtDocId(),
            duration,
            videoModel.getAdSource(),
            videoModel.getId(),
            String.valueOf(videoModel.getRefreshNum()),
            String.valueOf(videoModel.getPosition()),
            videoModel.isAdvertisement(),
            String.valueOf(Math.round(videoModel.getPlayProgress())),
            playPosition,
            channelCpId,
            maxDuration,
            accDuration,
            uuid,
            "",
            "",
            "",
            FeedKitStatus.isFeedMode(),
            "",
            "",
            videoModel.getOriCp(),
            videoModel.getOriDoc(),
            videoModel.getCpMode(),
            videoModel.getExtInfo(),
            videoModel.getChannelTraceInfo(),
            "",
            "",
            totalDuration,
            videoModel.getInteractionType(),
            videoModel.getAdStyleCode(),
            videoModel.getBlockType(),
            videoModel.getAdId(),
            videoModel.isNewsFeedV2(),
            videoModel.isInDetailPage(),
            videoModel.getCa(),
            videoModel.getIndependentSum(),
            videoModel.getPageNumber(),
            videoModel.getSectionType(),
            videoModel.getDType(),
            videoModel.getDocExtInfo(),
            videoModel.getSourceId(),
            videoModel.getAcExtInfo(),
            videoModel.getAcTraceInfo(),
            videoModel.getAcInnerPos(),
            0,
            videoStartMode,
            videoModel.getPageType(),
            videoModel.getAgreementTraceInfo(),
            videoModel.getTrafficTraceInfo(),
            videoModel.getCpTrafficTraceInfo(),
            sourceDataForReport);
    }
}
