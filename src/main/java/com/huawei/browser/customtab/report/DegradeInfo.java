/*
 * Serializable degrade record holding a mode and optional extra text under the JSON keys "mode"
 * and "ext"; toString prints both values.
 */
package com.huawei.browser.customtab.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DegradeInfo {
    /**
     * Constants for the mode field; the constructor accepts any int and does not check it against
     * these values.
     */
    public interface DegradeCode {
        int SUPPORT_AWC = 0;

        int PACKAGE_NOT_ALLOWED = 1;

        int TRIAL_MODE = 2;

        int CHILD_MODE = 3;

        int URL_NOT_ALLOWED = 4;

        int NOT_AWC_MODE = -1;
    }

    @SerializedName("mode")
    private int mode;

    @SerializedName("ext")
    @Nullable
    private String ext;

    public DegradeInfo(int degradeMode, @Nullable String ext) {
        this.mode = degradeMode;
        this.ext = ext;
    }

    public int getMode() {
        return mode;
    }

    @NonNull
    @Override
    public String toString() {
        return "DegradeInfo{"
                + "mode=" + mode
                + ", ext='" + ext + '\''
                + '}';
    }
}
