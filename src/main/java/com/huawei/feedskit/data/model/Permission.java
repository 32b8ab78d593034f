/*
 * Holds three nullable permission strings that Gson fills from the permissionLabel, groupDesc and
 * targetSDK JSON keys, and gives the type value equality: equals and hashCode both use exactly
 * those three fields, so two instances with the same text, or the same nulls, match in hash-based
 * collections.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Permission {
    @SerializedName("permissionLabel") @Nullable private String permissionLabel = null;
    @SerializedName("groupDesc") @Nullable private String groupDesc = null;
    @SerializedName("targetSDK") @Nullable private String targetSDK = null;

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * Permission; each field matches only if both sides are null or both hold equal strings.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            Permission permission = (Permission) obj;
            String label = this.permissionLabel;
            if (label == null ? permission.permissionLabel == null : label.equals(permission.permissionLabel)) {
                String desc = this.groupDesc;
                String otherDesc = permission.groupDesc;
                if (desc == null ? otherDesc == null : desc.equals(otherDesc)) {
                    String sdk = this.targetSDK;
                    String otherSdk = permission.targetSDK;
                    return sdk == null ? otherSdk == null : sdk.equals(otherSdk);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Nullable
    public String getGroupDesc() {
        return this.groupDesc;
    }

    @Nullable
    public String getPermissionLabel() {
        return this.permissionLabel;
    }

    @Nullable
    public String getTargetSDK() {
        return this.targetSDK;
    }

    public int hashCode() {
        String label = this.permissionLabel;
        int i = 0;
        // 527 is 17 * 31, so the label hash is folded in first and each later field is added after
        // another multiply by 31; with all three fields null the result is 527 * 31 * 31 = 506447,
        // and int overflow simply wraps.
        int labelHash = ((label == null ? 0 : label.hashCode()) + 527) * 31;
        String desc = this.groupDesc;
        int descHash = (labelHash + (desc == null ? 0 : desc.hashCode())) * 31;
        String sdk = this.targetSDK;
        if (sdk != null) {
            i = sdk.hashCode();
        }
        return descHash + i;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setPermissionLabel(String permissionLabel) {
        this.permissionLabel = permissionLabel;
    }

    public void setTargetSDK(String targetSDK) {
        this.targetSDK = targetSDK;
    }

    /**
     * Puts each field on its own line, separated by the platform line separator, and prints null
     * fields as the word null.
     */
    public String toString() {
        return "class AddLevelOneItem{" + System.lineSeparator() + "  permissionLabel: " + this.permissionLabel + System.lineSeparator() + "  groupDesc: " + this.groupDesc + System.lineSeparator() + "  targetSDK: " + this.targetSDK + System.lineSeparator() + "}" + System.lineSeparator();
    }
}
