/*
 * Turns voice-reader events into analytics reports. init adds one EventListener to the wrapper,
 * and for clicks, exposures and progress updates it derives a docId through
 * VoiceReaderUtils.getDocId, then asynchronously loads that item's detail data from
 * VoiceReaderManagerImpl. A report object is built and sent only when the result code is 0 and
 * both the read info and its InfoFlowDoc are present. If any of these checks fails, the event is
 * logged and dropped, and no state is kept between events.
 */
package com.huawei.feedskit.voice.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.impl.VoiceReaderManagerImpl;
import com.huawei.feedskit.voice.listener.EventListener;
import com.huawei.feedskit.voice.report.EventVoiceComponentClickData;
import com.huawei.feedskit.voice.report.EventVoiceContentClickData;
import com.huawei.feedskit.voice.report.EventVoiceContentExposureData;
import com.huawei.feedskit.voice.report.EventVoiceContentReadData;
import com.huawei.feedskit.voice.sdk.VoiceReaderWrapper;
import com.huawei.feedskit.voice.utils.VoiceReaderUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.vassistant.readersdk.bean.callback.ReadProgress;

/**
 * 执行上报
 */
public class VoiceReaderReporter {
    private static final String TAG = "VoiceReaderReporter";

    /**
     * 用户行为上报
     *
     * @param wrapper VoiceReaderWrapper
     */
    public void init(VoiceReaderWrapper wrapper) {
        if (wrapper != null) {
            wrapper.addEventListener(new EventListener() {
                @Override
                public void onEventClick(@NonNull String clickViewType, @NonNull String source, @Nullable String id) {
                    String docId = VoiceReaderUtils.getDocId(source, id);
                    // Computed before the async lookup so the lambda captures a fixed flag. For
                    // example, "BPC_08" produces two reports, while any other view type produces
                    // one.
                    final boolean isNeedContentClickReport = StringUtils.equals("NBC_07", clickViewType)
                        || StringUtils.equals("BPC_08", clickViewType)
                        || StringUtils.equals("BPC_07", clickViewType);
                    // The report is built in the thenAccept continuation, after the detail lookup
                    // completes, not on the event callback itself.
                    VoiceReaderManagerImpl.instance().getVoiceDetailPageData(docId).thenAccept(videoResult -> {
                        // A null result or any non-zero code sends no report for this click, and
                        // the event is not retried.
                        if (null == videoResult || videoResult.getCode() != 0) {
                            Logger.i(TAG, "get result failed.");
                            return;
                        }
                        BaseSourceReadInfo sourceReadInfo = videoResult.getResult();
                        if (sourceReadInfo == null) {
                            Logger.i(TAG, "onEventExpose sourceReadInfo is null!");
                            return;
                        }

                        InfoFlowDoc infoFlowDoc = sourceReadInfo.getInfoFlowDoc();
                        if (infoFlowDoc == null) {
                            Logger.i(TAG, "onEventExpose infoFlowDoc is null!");
                            return;
                        }

                        EventVoiceComponentClickData componentClickReportData = new EventVoiceComponentClickData(
                            clickViewType, infoFlowDoc, source);
                        // Sent before the optional content-click report, so a failure inside
                        // doReport here would also keep the second report from being sent.
                        componentClickReportData.doReport();

                        if (isNeedContentClickReport) {
                            EventVoiceContentClickData contentClickReportData = new EventVoiceContentClickData(
                                clickViewType, infoFlowDoc, source);
                            contentClickReportData.doReport();
                        }
                    });
                }

                @Override
                public void onEventExpose(@NonNull String exposeViewType, @NonNull String source,
                                          @Nullable String id) {
                    // The docId is derived from source and id exactly as for clicks, so both
                    // events look up the same detail data for the same item.
                    String docId = VoiceReaderUtils.getDocId(source, id);
                    VoiceReaderManagerImpl.instance().getVoiceDetailPageData(docId).thenAccept(videoResult -> {
                        if (null == videoResult || videoResult.getCode() != 0) {
                            Logger.i(TAG, "get result failed.");
                            return;
                        }
                        BaseSourceReadInfo sourceReadInfo = videoResult.getResult();
                        if (sourceReadInfo == null) {
                            Logger.i(TAG, "onEventExpose sourceReadInfo is null!");
                            return;
                        }

                        InfoFlowDoc infoFlowDoc = sourceReadInfo.getInfoFlowDoc();
                        if (infoFlowDoc == null) {
                            Logger.i(TAG, "onEventExpose infoFlowDoc is null!");
                            return;
                        }

                        // An exposure that passes the checks yields exactly one report, of the
                        // exposure type.
                        EventVoiceContentExposureData reportData = new EventVoiceContentExposureData(exposeViewType,
                            infoFlowDoc, source);
                        reportData.doReport();
                    });
                }

                @Override
                public void onEventProgress(@NonNull ReadProgress progress) {
                    // Here the progress id fills the source argument and the group id fills the id
                    // argument of getDocId.
                    String docId = VoiceReaderUtils.getDocId(progress.getId(), progress.getGroupId());
                    VoiceReaderManagerImpl.instance().getVoiceDetailPageData(docId).thenAccept(videoResult -> {
                        if (null == videoResult || videoResult.getCode() != 0) {
                            Logger.i(TAG, "get result failed!");
                            return;
                        }
                        BaseSourceReadInfo sourceReadInfo = videoResult.getResult();
                        if (sourceReadInfo == null) {
                            Logger.i(TAG, "onEventProgress sourceReadInfo is null!");
                            return;
                        }

                        InfoFlowDoc infoFlowDoc = sourceReadInfo.getInfoFlowDoc();
                        if (infoFlowDoc == null) {
                            Logger.i(TAG, "onEventProgress infoFlowDoc is null!");
                            return;
                        }

                        // The read report is built from the progress object itself together with
                        // the looked-up doc, not from the event's source.
                        EventVoiceContentReadData eventVoiceContentReadData = new EventVoiceContentReadData(progress,
                            infoFlowDoc);
                        eventVoiceContentReadData.doReport();
                    });
                }
            });
        }
    }
}
