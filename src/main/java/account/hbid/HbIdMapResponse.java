/*
 * Holds one server reply that Gson fills from the JSON keys code, idMapList, message and
 * newestHbid. idMapList carries HbIdMapping pairs, and every field but code may be null.
 */
package account.hbid;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HbIdMapResponse {
    /**
     * Stays 0 when the key is absent, so a reply with code 0 looks the same as one with no code at
     * all.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null both when the key is absent and when it is JSON null, so callers must check before they
     * iterate.
     */
    @SerializedName("idMapList")
    @Nullable
    private List<HbIdMapping> idMapList = null;
    @SerializedName("message")
    @Nullable
    private String message;
    @SerializedName("newestHbid")
    @Nullable
    private String newestHbid = null;

    public int getCode() {
        return this.code;
    }

    @Nullable
    public List<HbIdMapping> getIdMapList() {
        return this.idMapList;
    }

    @Nullable
    public String getMessage() {
        return this.message;
    }

    @Nullable
    public String getNewestHbid() {
        return this.newestHbid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIdMapList(@Nullable List<HbIdMapping> hbIdMapList) {
        this.idMapList = hbIdMapList;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setNewestHbid(@Nullable String newestHbId) {
        this.newestHbid = newestHbId;
    }
}
