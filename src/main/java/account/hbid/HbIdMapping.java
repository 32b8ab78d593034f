/*
 * Pairs one account id with one hbid, and Gson fills it from an idMapList element. The JSON key is
 * accountID with a capital ID, unlike the field name.
 */
package account.hbid;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class HbIdMapping {
    @SerializedName("accountID")
    @Nullable
    private String accountId;
    @SerializedName("hbid")
    @Nullable
    private String hbid;

    @Nullable
    public String getAccountId() {
        return this.accountId;
    }

    @Nullable
    public String getHbid() {
        return this.hbid;
    }

    public void setAccountId(@Nullable String accountID) {
        this.accountId = accountID;
    }

    public void setHbid(@Nullable String hbId) {
        this.hbid = hbId;
    }
}
