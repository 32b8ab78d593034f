/*
 * Reports three kinds of event for the red-packet ad card: clicks, closes and timed exposures.
 * Each report method reads the current channel id and the product creative held by
 * ProductInventoryManager. If that creative is null, the method logs a warning and returns without
 * reporting. The interaction type falls back to 3 when the creative data or its creative is
 * absent. Clicks and exposures also go to the inventory manager's monitor list. Exposure is
 * delayed: startExpose schedules a task for the minimum effective show time, and stopExpose
 * cancels it, so the runnable and future fields are the state these two calls share.
 */
package com.huawei.feedskit.data.report.utils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.data.report.MonitorReportManager;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.data.report.model.InfoFlowEventAdvData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.data.report.params.AdComplaintReportParams;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.view.ChannelBehaviourRecorder;
import com.huawei.feedskit.redpacket.ProductInventoryManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 红包上报事件管理类
 *
 */
public class RedPacketReportManager {
    private static final String TAG = "RedPacketReportManager";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    @Nullable
    private static volatile RedPacketReportManager instance;

    /**
     * Set by startExpose and cleared by stopExpose.
     */
    @Nullable
    private Runnable taskForExposeAd = null;

    /**
     * Handle returned by the scheduler, kept only so that stopExpose can cancel a pending exposure
     * report.
     */
    @Nullable
    private ScheduledFuture futureTaskForExposeAd = null;

    /**
     * 单例模式
     *
     * @return RedPacketReportManager
     */
    public static RedPacketReportManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RedPacketReportManager.class) {
                if (instance == null) {
                    instance = new RedPacketReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * 红包广告卡片点击事件上报
     *
     * @param linkType 广告点击类型
     */
    public void reportClick(String linkType) {
        final String currentChannelId = ChannelBehaviourRecorder.instance().getCurrentChannelId();
        final ProductCreative productCreative = ProductInventoryManager.getInstance().getProductCreativeObj();
        if (productCreative == null) {
            Logger.w(TAG, "report click failed, creative is null");
            return;
        }
        final String uuid = InfoFlowModuleReport.getInstance().getTicketUuid();
        // Each map step yields empty if its input is null, so a creative without creative data
        // reports interaction type "3".
        final int interactionType = Optional.ofNullable(productCreative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getInteractionType)
                .orElse(3);
        // The click is sent as event 10002 with the channel id read above and the ticket uuid,
        // stamped with the current time.
        NewsCylaVel.instance().doReport(10002,
                new AdEventDataModel.InfoFlowEventAdvClickData(currentChannelId, productCreative.getSource(),
                        productCreative.getDeliveryObjUd(),
                        uuid,
                        productCreative.getDeliveryObjId(),
                        productCreative.getDeliveryObjStyleCode(),
                        String.valueOf(interactionType), linkType,
                        productCreative.getTrafficTraceInfo(),
                        productCreative.getPackageName()),
                System.currentTimeMillis());
        // Read after the main event is sent, so an empty monitor list only skips the monitor
        // calls, not the click report.
        List<Monitor> clickMonitors = ProductInventoryManager.getInstance().getMonitorList();
        if (clickMonitors == null || ListUtil.isEmpty(clickMonitors)) {
            Logger.i(TAG, "monitorList is empty");
        } else {
            // Click monitors use code "CA". The macro data carries empty strings and the current
            // time.
            MonitorReportManager.report("CA", "-1", clickMonitors,
                    new MonitorReportMacroData("", "", "", System.currentTimeMillis()), null,
                    false);
        }
    }

    /**
     * 红包广告卡片关闭事件上报
     */
    public void reportClose() {
        final String currentChannelId = ChannelBehaviourRecorder.instance().getCurrentChannelId();
        final ProductCreative productCreative = ProductInventoryManager.getInstance().getProductCreativeObj();
        if (productCreative == null) {
            Logger.w(TAG, "report close failed, creative is null");
            return;
        }
        final int interactionType = Optional.ofNullable(productCreative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getInteractionType)
                .orElse(3);
        // A close is reported as a complaint of type "2", flagged as red packet and carrying the
        // feed-mode status. It is sent as event 10029, with no monitor calls.
        AdComplaintReportParams adComplaintData = new AdComplaintReportParams.Builder()
                .setType("2")
                .setChannelId(currentChannelId)
                .setSource(productCreative.getSource())
                .setFeedMode(FeedKitStatus.isFeedMode())
                .setUd(productCreative.getDeliveryObjUd())
                .setAd(productCreative.getDeliveryObjId())
                .setStyleCode(productCreative.getDeliveryObjStyleCode())
                .setInteractionType(String.valueOf(interactionType))
                .setTrafficTraceInfo(productCreative.getTrafficTraceInfo())
                .setRedPacket(true)
                .build();
        NewsCylaVel.instance().doReport(10029,
                new AdEventDataModel.AdComplaintData(adComplaintData),
                System.currentTimeMillis());
    }

    /**
     * 展开红包广告事件上报，在最短有效展示时长后执行
     */
    public void startExpose() {
        final String currentChannelId = ChannelBehaviourRecorder.instance().getCurrentChannelId();
        final ProductInventoryManager productInventoryManager = ProductInventoryManager.getInstance();
        long effectiveShowTime = productInventoryManager.getMinEffectiveShowTime();
        // The cast applies before the division, so the long is narrowed to int and then divided
        // with truncation: 2500 ms gives 2 seconds.
        final int showTimeSeconds = (int) effectiveShowTime / 1000;
        final ProductCreative productCreative = productInventoryManager.getProductCreativeObj();
        if (productCreative == null) {
            Logger.w(TAG, "report expose failed, creative is null");
            return;
        }
        final int interactionType = Optional.ofNullable(productCreative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getInteractionType)
                .orElse(3);
        // The lambda captures the channel id, creative, interaction type and seconds as they are
        // now. The monitor list, however, is read again when the task runs.
        taskForExposeAd = () -> {
            InfoFlowEventAdvData requestData = new InfoFlowEventAdvData(currentChannelId,
                    productCreative.getSource(),
                    productCreative.getDeliveryObjUd(),
                    productCreative.getDeliveryObjId(),
                    String.valueOf(interactionType),
                    productCreative.getTrafficTraceInfo(),
                    productCreative.getDeliveryObjStyleCode(),
                    showTimeSeconds,
                    productCreative.getPackageName());
            // 数据上报
            requestData.doReport(System.currentTimeMillis());
            // 若后台下发monitor为空，直接退出
            List<Monitor> exposeMonitors = ProductInventoryManager.getInstance().getMonitorList();
            // Exposure monitors use code "SA". Otherwise this follows the same empty-list handling
            // as the click path.
            if (exposeMonitors == null || ListUtil.isEmpty(exposeMonitors)) {
                Logger.i(TAG, "monitorList is empty");
            } else {
                MonitorReportManager.report("SA", "-1",
                        exposeMonitors,
                        new MonitorReportMacroData("", "", "", System.currentTimeMillis()), null,
                        false);
            }
        };
        // The task runs once, effectiveShowTime milliseconds from now, unless stopExpose cancels
        // it first.
        futureTaskForExposeAd = FeedsKitExecutors.instance()
                .scheduled()
                .schedule(taskForExposeAd, effectiveShowTime, TimeUnit.MILLISECONDS);
    }

    /**
     * 收回红包广告事件上报
     */
    public void stopExpose() {
        // cancel(false) does not interrupt a task that has already started, so it still reports.
        // The null check lets stopExpose run without a prior startExpose, or twice in a row.
        if (futureTaskForExposeAd != null) {
            futureTaskForExposeAd.cancel(false);
            Logger.i(TAG, "Canceled expose task success.");
            futureTaskForExposeAd = null;
        }
        // Cleared even when no future was pending, so no runnable stays referenced after stopping.
        taskForExposeAd = null;
    }
}
