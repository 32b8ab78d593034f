/*
 * Gson-mapped list of DspResp entries read from dspRespList; the getter returns the stored list
 * reference itself, or null when the key was missing.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TpContext {
    @SerializedName("dspRespList")
    @Nullable
    private List<DspResp> dspRespList;

    @Nullable
    public List<DspResp> getDspRespList() {
        return dspRespList;
    }

    public void setDspRespList(@Nullable List<DspResp> dspRespList) {
        this.dspRespList = dspRespList;
    }
}
