package com.huawei.browser.report.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;

/**
 * The base class of the advertising-related reports.
 *
 */
public class AdEventReport extends BaseFeedsEventReport {
    /**
     * The SerializedName values are the keys in the serialized report, so renaming a Java field
     * does not change the output.
     */
    @Nullable
    @SerializedName("adSlotId")
    private final String adSlotId;
    @Nullable
    @SerializedName("cpIdCode")
    private final String cpIdCode;
    @Nullable
    @SerializedName("dsp")
    private final String dsp;

    /**
     * @param eventName AdEvent Name.
     * @param subType Event sub type.
     * @param cpIdCode The CP ID.
     * @param adSlotId The advertisement space ID.
     * @param dsp The DSP ID.
     */
    public AdEventReport(@NonNull String eventName, @NonNull String subType,
            @Nullable String cpIdCode, @Nullable String adSlotId, @Nullable String dsp) {
        // The event name and sub type go to the parent unchanged. All three ids may be null.
        super(eventName, subType);
        this.cpIdCode = cpIdCode;
        this.adSlotId = adSlotId;
        this.dsp = dsp;
    }

    @Nullable
    public String getAdSlotId() {
        return adSlotId;
    }

    @Nullable
    public String getCpIdCode() {
        return cpIdCode;
    }

    @Nullable
    public String getDsp() {
        return dsp;
    }

    /**
     * Returns true for every ad report, including every subclass that does not override it.
     */
    @Override
    public boolean isReportImmediately() {
        return true;
    }
}
