/*
 * Event "HEE" that adds an exposure scenario to the shared hot list fields. The value comes from
 * ReportedHotListManager, keyed by the item's unique id.
 */
package com.huawei.feedskit.hotlist.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.hotlist.repository.ZalneLix;

public class EventHeeData extends EventHeDataBase {
    public static final String S_E_HEE = "HEE";
    @SerializedName("exposureScenario")
    @Nullable
    private String exposureScenario;

    /**
     * The superclass fills the shared fields first. Then the matching record's uuid, or the
     * third-party hot list ud, is passed to updateExposureList, and its return value is stored.
     * When the record is null no update is made and exposureScenario stays null.
     */
    public EventHeeData(@NonNull ZalneLix zalneLix, HotListReportUtils.ExtInfo extInfo,
        String scenario, int position) {
        super(S_E_HEE, zalneLix, extInfo, scenario, position);
        // Source type 0 carries an info-flow record; any other type carries a third-party hot list record.
        if (zalneLix.getSourceType() == 0) {
            InfoFlowRecord record = zalneLix.getInfoFlowRecord();
            if (record == null) {
                return;
            }
            this.exposureScenario = ReportedHotListManager.getInstance().updateExposureList(record.getUuid());
        } else {
            ThirdPartyHotListRecord record = zalneLix.getThirdPartyHotListRecord();
            if (record != null) {
                this.exposureScenario = ReportedHotListManager.getInstance().updateExposureList(record.getHotListUd());
            }
        }
    }

    @Nullable
    public String getExposureScenario() {
        return exposureScenario;
    }

    public void setExposureScenario(String exposureScenario) {
        this.exposureScenario = exposureScenario;
    }
}
