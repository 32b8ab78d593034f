/*
 * Wraps one HotListRecord for the page-bottom list together with the apply scenario and detect
 * code that are used when a click is reported. Position, type and ZalneLix are read through the
 * record, falling back to -1 or null if setHotListRecord has stored null. The constructor starts
 * the scenario at -1 and the detect code at an empty string.
 */
package com.huawei.browser.bottomhotlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListRecord;

/**
 * 页面底部热事件项
 *
 */
public class PageBottomHotListItem {
    /**
     * Returned by getPosition and getType while no record is held.
     */
    private static final int DEFAULT_POSITION = -1;

    private static final int DEFAULT_TYPE = -1;

    private HotListRecord hotListRecord;

    private int applyScenario;

    private String detectCode;

    public PageBottomHotListItem(@NonNull HotListRecord record) {
        this.hotListRecord = record;
        this.applyScenario = -1;
        this.detectCode = "";
    }

    public int getApplyScenario() {
        return applyScenario;
    }

    public String getDetectCode() {
        return detectCode;
    }

    @Nullable
    public ZalneLix getZalneLix() {
        return hotListRecord == null ? null : hotListRecord.getZalneLix();
    }

    public HotListRecord getHotListRecord() {
        return hotListRecord;
    }

    public int getPosition() {
        return hotListRecord == null ? DEFAULT_POSITION : hotListRecord.getPosition();
    }

    public int getType() {
        return hotListRecord == null ? DEFAULT_TYPE : hotListRecord.getType();
    }

    public void setApplyScenario(int applyScenario) {
        this.applyScenario = applyScenario;
    }

    public void setDetectCode(String detectCode) {
        this.detectCode = detectCode;
    }

    public void setHotListRecord(HotListRecord hotListRecord) {
        this.hotListRecord = hotListRecord;
    }
}
