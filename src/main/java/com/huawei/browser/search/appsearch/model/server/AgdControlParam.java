/*
 * Gson-mapped holder of the AG download control values for a button and for an icon, compared by
 * value.
 */
package com.huawei.browser.search.appsearch.model.server;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AgdControlParam {
    /** String, Ag download control parameter of corresponding button. */
    @SerializedName("buttonInstallType")
    @Nullable
    private String buttonInstallType;

    /** String, Ag download control parameter of corresponding icon. */
    @SerializedName("iconInstallType")
    @Nullable
    private String iconInstallType;

    /**
     * instanceof rejects null and other types. TextUtils.equals treats two nulls as equal, so two
     * instances with no fields set are equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AgdControlParam)) {
            return false;
        }

        AgdControlParam other = (AgdControlParam) obj;
        return TextUtils.equals(buttonInstallType, other.buttonInstallType)
                && TextUtils.equals(iconInstallType, other.iconInstallType);
    }

    @Nullable
    public String getButtonInstallType() {
        return buttonInstallType;
    }

    @Nullable
    public String getIconInstallType() {
        return iconInstallType;
    }

    /**
     * Hashes the same two fields that equals compares, null included, so equal instances always
     * hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(buttonInstallType, iconInstallType);
    }

    public void setButtonInstallType(@Nullable String buttonInstallType) {
        this.buttonInstallType = buttonInstallType;
    }

    public void setIconInstallType(@Nullable String iconInstallType) {
        this.iconInstallType = iconInstallType;
    }
}
