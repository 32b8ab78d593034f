/*
 * Holds one hbid record as a Gson-serializable value: the id, an update tag that HbIdManager
 * compares with its stored disable timestamp, a state string and a SHA-256 hash of the id. Records
 * are written with toJsonString and read back with fromJson. equals and hashCode cover all four
 * fields, so two records match only when id, tag, state and hash all agree; HbIdManager relies on
 * this when it looks for a record among its cached values.
 */
package com.huawei.browser.hbid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Objects;

public class HbIdData {
    @SerializedName("hbId") private String hbId;
    @SerializedName("updateTag") private long updateTag;
    @SerializedName("state") private String state;
    @SerializedName("hash") private String hash;

    /**
     * Package-private, so only HbIdManager builds new records here; the hash is filled at
     * creation, while records parsed by fromJson keep whatever hash the JSON held.
     */
    HbIdData(String hbId, long updateTag, String state) {
        this.hbId = hbId;
        this.updateTag = updateTag;
        this.state = state;
        // 保证新产生hbid后，hash立即覆盖。
        this.hash = computeHash(hbId);
    }

    /**
     * Same digest HbIdManager uses to rebuild hashes during its one-time upgrade, so stored and
     * recomputed hashes agree.
     */
    public static String computeHash(String hbId) {
        return StringUtils.getSHA256String(hbId);
    }

    @Nullable
    public static HbIdData fromJson(String json) {
        return GsonUtils.instance().fromJson(json, HbIdData.class);
    }

    public String getHash() {
        return hash;
    }

    public String getHbId() {
        return hbId;
    }

    /**
     * 状态标志，0代表正式hbid，1代表临时hbid
     */
    @NonNull
    public String getState() {
        return state;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (this.getClass() != obj.getClass())) {
            return false;
        }
        HbIdData that = (HbIdData) obj;
        // Uses StringUtils.equals so null fields compare without throwing; a record with a
        // different hash is unequal even if id, tag and state match.
        return (this.updateTag == that.updateTag) && StringUtils.equals(this.hbId, that.hbId)
                && StringUtils.equals(this.state, that.state) && StringUtils.equals(this.hash,
                that.hash);
    }

    public long getUpdateTag() {
        return updateTag;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setHbId(String hbid) {
        this.hbId = hbid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.hbId, this.updateTag, this.state, this.hash);
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateTag(long updateTag) {
        this.updateTag = updateTag;
    }

    @Nullable
    public String toJsonString() {
        return GsonUtils.instance().toJson(this);
    }
}
