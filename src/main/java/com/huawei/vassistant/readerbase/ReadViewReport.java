/*
 * Collects reading-progress figures and forwards them to ReaderEventDispatcher, along with panel,
 * float-ball, notification and read-list events. All state is static and shared by every caller.
 * startRecordProgress stamps the start time, sets state 1 and schedules reportPeriodically on a
 * background Handler, which posts itself again after each period while the player is playing.
 * Every progress report goes through reportState: assembleReadProgress fills the single shared
 * ReadProgress, the record is dispatched, and it is cleared after scenes 3 or 4. A new content id
 * starts a fresh record, while the same id adds the elapsed time to the existing one.
 */
package com.huawei.vassistant.readerbase;

import android.os.Handler;
import android.text.TextUtils;

import com.huawei.vassistant.readersdk.bean.callback.ReadProgress;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.bean.event.FloatBallEvent;
import com.huawei.vassistant.readersdk.bean.event.NotificationEvent;
import com.huawei.vassistant.readersdk.bean.event.PanelEvent;
import com.huawei.vassistant.readersdk.bean.event.ReadListEvent;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.player.ReaderService;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 记录数据上报
 */
public class ReadViewReport {
    private static final String TAG = "ReadViewReport";

    /**
     * Group id returned when the content id is empty, the content is not found, or its own group
     * id is empty.
     */
    private static final String READ_DEFAULT_LIST_NAME = "default_no_group";

    private static final String READ_PANEL_INVOKE_CODE = "BPE_01";

    /**
     * Runs the periodic reports on the async thread's looper. startRecordProgress and stopReport
     * clear every pending message on it, so a restart leaves only one report chain queued.
     */
    private static final Handler HANDLER = new Handler(ThreadUtil.asyncHandler.getLooper());

    /**
     * Highest read percentage supplied by callers; zeroed after a closing report (scene 3 or 4).
     */
    private static int maxPercent;

    /**
     * Scene of the last dispatched report. Values 2 and 3 steer reportPause and whether play time
     * is added.
     */
    private static int reportState;

    /**
     * Report interval in milliseconds, read once from ReaderParam; 0 means it has not been loaded
     * yet.
     */
    private static long reportPeriod = 0L;

    /**
     * Base time for the first duration of a new content id.
     */
    private static long recordStartTime;

    /**
     * Time of the previous assembly; the base for the next duration increment on the same id.
     */
    private static long lastRecordTime;

    private static String transId;

    /**
     * The one progress record that every report mutates and sends; its id names the tracked
     * content and is empty after a closing report.
     */
    private static ReadProgress progress = new ReadProgress();

    /**
     * 创建ReadListEvent
     *
     * @param code 日志代码
     * @param readInfo 阅读内容
     * @return ReadListEvent
     */
    private static ReadListEvent createReadListEvent(String code, ReadInfo readInfo) {
        return new ReadListEvent(readInfo.getId(), readInfo.getGroupId(), code);
    }

    /**
     * Looks up the content's group through ReadDataService and falls back to the default name for
     * an empty id, missing content or an empty group.
     */
    private static String getGroupId(String readInfoId) {
        if (TextUtils.isEmpty(readInfoId)) {
            ReaderLog.warn(TAG, "getGroupIdByReadInfoId id is null");
            return READ_DEFAULT_LIST_NAME;
        }
        ReadDataService readDataService = VoiceRouter.createService(ReadDataService.class);
        Optional<ReadInfo> readInfoOptional = readDataService.getReadInfoById(readInfoId);
        if (!readInfoOptional.isPresent()) {
            ReaderLog.warn(TAG, "readInfo Optional not isPresent");
            return READ_DEFAULT_LIST_NAME;
        }
        ReadInfo readInfo = readInfoOptional.get();
        String groupId = readInfo.getGroupId();
        return TextUtils.isEmpty(groupId) ? READ_DEFAULT_LIST_NAME : groupId;
    }

    /**
     * 周期上报
     */
    private static void reportPeriodically() {
        // Ends the chain when playback has stopped or the period is not positive; otherwise it
        // reports scene 1 and posts itself again after reportPeriod.
        ReaderService readerService = VoiceRouter.createService(ReaderService.class);
        if (!readerService.isPlaying()) {
            ReaderLog.error(TAG, "stop report for not playing");
            stopReport();
            return;
        }
        if (reportPeriod <= 0) {
            ReaderLog.error(TAG, "stop report for invalid period");
            stopReport();
            return;
        }
        reportProgress(1);
        HANDLER.postDelayed(ReadViewReport::reportPeriodically, reportPeriod);
    }

    /**
     * 上报当前阅读内容的进度
     *
     * @param type 上报场景
     */
    public static void reportProgress(int type) {
        // Reports the given scene for whichever content ReadDataService says is being read.
        ReadDataService readDataService = VoiceRouter.createService(ReadDataService.class);
        reportState(type, readDataService.getReadingId());
    }

    private static void assembleReadProgress(int type, String id) {
        long recordTime = System.currentTimeMillis();
        ReaderLog.debug(TAG, "assembleReadProgress scene:{}, id:{}, progressId:{}", type, id, progress.getId());
        // A different id overwrites every field and counts duration from recordStartTime. E.g.
        // recording starts at 1000 ms and the first report comes at 31000 ms, giving 30000 ms;
        // lastRecordTime moves to 31000.
        if (!TextUtils.equals(id, progress.getId())) {
            long plusTime = recordTime - recordStartTime;
            lastRecordTime = recordTime;
            progress.setId(id);
            progress.setGroupId(getGroupId(id));
            progress.setScene(type);
            progress.setPerson(VoiceRouter.createService(ReadDataService.class).currentPerson());
            progress.setMaxPercent(maxPercent);
            progress.setContentDuration(VoiceRouter.createService(ReaderService.class).duration());
            progress.setPlayDuration(plusTime);
            progress.setTransId(transId);
        } else {
            // The same id adds only the time since the last assembly and keeps the larger max
            // percent. E.g. a pause (state 2) at 50000 ms followed by a close (scene 3) at 80000
            // ms leaves the duration unchanged, so the 30000 ms are not counted.
            long plusTime = recordTime - lastRecordTime;
            lastRecordTime = recordTime;
            progress.setMaxPercent(Math.max(maxPercent, progress.getMaxPercent()));
            progress.setScene(type);
            progress.setTransId(transId);
            // 暂停后关闭时不再累计播放时长
            progress.setPlayDuration(reportState == 2 && type == 3
                ? progress.getPlayDuration() : progress.getPlayDuration() + plusTime);
        }
    }

    /**
     * 报告面板事件
     *
     * @param eventId      事件ID
     * @param eventContent 事件内容
     */
    public static void reportPanelEvent(String eventId, String eventContent) {
        PanelEvent panelEvent = new PanelEvent(eventId, eventContent, READ_PANEL_INVOKE_CODE, "");
        ReaderEventDispatcher.dispatchPanel(panelEvent);
    }

    /**
     * 报告浮球事件
     *
     * @param position 位置
     * @param switchType 切换类型
     * @param logCode 日志代码
     */
    public static void reportFloatBallEvent(String position, String switchType, String logCode) {
        ReaderEventDispatcher.dispatchFloatBall(new FloatBallEvent(position, switchType, logCode));
    }

    /**
     * 上报阅读进度数据
     *
     * @param readInfoList 阅读内容
     * @param progressCode 进度代码
     */
    public static void reportReadList(List<ReadInfo> readInfoList, String progressCode) {
        if (readInfoList == null || readInfoList.isEmpty()) {
            return;
        }
        // Tags each content with the same code and dispatches them all as one batch.
        List<ReadListEvent> readListEventList = readInfoList.stream().map(readInfo -> createReadListEvent(progressCode, readInfo))
                .collect(Collectors.toList());
        ReaderEventDispatcher.dispatchReadList(readListEventList);
    }

    /**
     * 上报阅读暂停进度
     */
    public static void reportPause() {
        // If the last report was a close, this only moves the state to paused and sends nothing. A
        // pause repeated right after a pause is ignored, so each pause reaches the listener once.
        if (reportState == 3) {
            ReaderLog.error(TAG, "reportPauseProgress but close");
            reportState = 2;
            return;
        }
        if (reportState == 2) {
            ReaderLog.error(TAG, "reportPauseProgress but already pause");
            return;
        }
        ReadDataService readDataService = VoiceRouter.createService(ReadDataService.class);
        reportState(2, readDataService.getReadingId());
    }

    /**
     * 设置最大百分比
     *
     * @param maxPercent 最大百分比
     */
    public static void setMaxPercent(int maxPercent) {
        ReadViewReport.maxPercent = maxPercent;
    }

    /**
     * 上报阅读状态
     *
     * @param playState 播放状态
     * @param id 播放ID
     */
    public static void reportState(int playState, String id) {
        // Assembly runs first so the shared record reflects this scene before it is checked and
        // sent. An empty id afterwards means nothing is dispatched and the stored state stays as
        // it was.
        assembleReadProgress(playState, id);
        if (TextUtils.isEmpty(progress.getId())) {
            ReaderLog.error(TAG, "stop report for empty id");
            return;
        }
        ReaderEventDispatcher.dispatchProgress(progress);
        // 上报后重置进度
        if (playState == 4 || playState == 3) {
            // Clearing the id sends the next report, for any content, down the new-record branch,
            // so its duration counts again from recordStartTime.
            maxPercent = 0;
            progress.setMaxPercent(0);
            progress.setPlayDuration(0L);
            progress.setId("");
        }
        // Stored only after a dispatch, since the early return above skips it.
        ReadViewReport.reportState = playState;
    }

    /**
     * 设置transId
     *
     * @param transId transId
     */
    public static void setTransId(String transId) {
        ReadViewReport.transId = transId;
    }

    /**
     * 上报通知事件
     *
     * @param id 事件ID
     * @param type 事件类型
     * @param pkg 事件包名
     */
    public static void reportNotificationEvent(String id, String type, String pkg) {
        ReaderEventDispatcher.dispatchNotification(new NotificationEvent(id, type, pkg));
    }

    /**
     * 开始记录阅读进度
     */
    public static void startRecordProgress() {
        // The period is fetched once; a missing or non-positive value aborts without resetting
        // times or starting the timer.
        if (reportPeriod == 0) {
            ReadDataService readDataService = VoiceRouter.createService(ReadDataService.class);
            ReaderParam readerParam = readDataService.getReaderParam();
            if (readerParam == null || readerParam.getReportPeriod() <= 0) {
                ReaderLog.error(TAG, "invalid report param");
                return;
            }
            reportPeriod = readerParam.getReportPeriod();
        }
        // Both time bases restart here, so later duration sums count from this call.
        recordStartTime = System.currentTimeMillis();
        lastRecordTime = recordStartTime;
        reportState = 1;
        ReaderLog.info(TAG, "startRecordProgress startTime {} reportPeriod {}", recordStartTime, reportPeriod);
        // Removes any earlier chain before posting, so repeated starts do not stack periodic
        // reports.
        HANDLER.removeCallbacksAndMessages(null);
        HANDLER.postDelayed(ReadViewReport::reportPeriodically, reportPeriod);
    }

    /**
     * 上报面板
     *
     * @param type 面板类型
     * @param desAction 动作
     * @param panelLogCode 面板日志代码
     */
    public static void reportPanelInfo(String type, String desAction, String panelLogCode) {
        ReaderEventDispatcher.dispatchPanel(new PanelEvent(type, desAction, "", panelLogCode));
    }

    /**
     * 停止记录阅读进度
     */
    public static void stopReport() {
        // Drops every pending callback on the handler, which ends the periodic chain; the recorded
        // progress is kept.
        HANDLER.removeCallbacksAndMessages(null);
    }
}
