package app.gamerank.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.data.report.MonitorReportManager;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;

import ads.creative.CreativeViewModel;

import java.util.List;
import java.util.Optional;

/**
 * Reports of the game ranking list: the item's exposure ("HEE") and click ("HEC") event, and its
 * delivery monitors.
 */
public final class GameRankingReportUtil {
    private static final String TAG = "GameRankingReportUtil";

    private GameRankingReportUtil() {
    }

    /**
     * Reports the event of a game ranking item through the feeds event report.
     *
     * @param event event name, "HEE" (exposure) or "HEC" (click)
     * @param item the item; nothing is reported without one
     */
    public static void reportGameRankClick(@NonNull String event, @Nullable CreativeViewModel item) {
        if (item == null) {
            Logger.infoLog(TAG, "reportGameRankClick: item is null");
            return;
        }
        new GameRankEventReport(event, item).doReport();
    }

    /**
     * Reports the item's delivery monitors for the event, any cause.
     *
     * @param event event name
     * @param monitors the item's monitors
     * @param exposeTime exposure time in ms, "" for a click
     */
    public static void reportMonitors(@NonNull String event, @Nullable List<Monitor> monitors,
            @Nullable String exposeTime) {
        MonitorReportManager.report(event, MonitorReportManager.NO_CAUSE, monitors,
                new MonitorReportMacroData("", "", "", System.currentTimeMillis(), null, exposeTime),
                null, false);
    }

    /**
     * Payload of a game ranking item event; the SerializedName values are the reported keys.
     */
    private static final class GameRankEventReport extends BaseFeedsEventReport {
        @SerializedName("doc")
        @Nullable
        private final String docId;

        @SerializedName("ud")
        @Nullable
        private final String uuid;

        @SerializedName("acInnerPos")
        private final String acInnerPos;

        @SerializedName("trafficTraceInfo")
        @Nullable
        private final String trafficTraceInfo;

        GameRankEventReport(@NonNull String event, @NonNull CreativeViewModel item) {
            super(event);
            this.docId = item.getDeliveryObjId();
            this.uuid = item.getDeliveryObjUd();
            this.acInnerPos = String.valueOf(item.getPosition());
            this.trafficTraceInfo = Optional.ofNullable(item.getProductCreative())
                    .map(ProductCreative::getTrafficTraceInfo).orElse(null);
        }
    }
}
