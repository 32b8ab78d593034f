/*
 * Gson-mapped response wrapper holding a trace string and the list of HwBrZalneLix entries.
 */
package app.zalnelix.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ZalneLixResponse
 *
 */
public class ZalneLixResponse {
    /**
     * trafficTraceInfo is kept as an opaque string; nothing in this class reads or parses it.
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;
    /**
     * The JSON key is list, not zalneLixList; a missing key leaves this null rather than empty.
     */
    @SerializedName("list")
    @Nullable
    private List<HwBrZalneLix> zalneLixList;

    @Nullable
    public List<HwBrZalneLix> getZalneLixList() {
        return zalneLixList;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    /**
     * The parameter name differs from the field, but this still assigns zalneLixList, which
     * getZalneLixList returns.
     */
    public void setZalneLixList(@Nullable List<HwBrZalneLix> hwBrZalneLixList) {
        this.zalneLixList = hwBrZalneLixList;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }
}
