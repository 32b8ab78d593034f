/*
 * Records one app version code and the time it was recorded, which Gson writes under the keys
 * version and time.
 */
package com.huawei.browser.upgrade.history;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class HistoryEntry {
    @SerializedName("version")
    private final int version;
    @SerializedName("time")
    private final long time;

    public HistoryEntry(int version, long time) {
        this.version = version;
        this.time = time;
    }

    @NonNull
    @Override
    public String toString() {
        // Joins the labelled parts with a comma separator, for example v: 5 and t: 1000.
        return StringUtils.join(",", "v: " + version, "t: " + time);
    }
}
