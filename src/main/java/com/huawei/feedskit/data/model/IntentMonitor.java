/*
 * Holds two URL lists, jumpSuccessUrls and appOpenUrls, and builds itself from the IntentMonitor
 * that an AppDlInfo already carries. Equality and hash use both lists through Objects.equals and
 * Objects.hash. Null lists therefore compare equal, and the list contents decide the rest.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Objects;

/**
 * App dl monitor info
 *
 */
public class IntentMonitor {
    private static final String TAG = "IntentMonitor";

    @SerializedName("jumpSuccessUrls")
    @Nullable
    private List<String> jumpSuccessUrls;

    @SerializedName("appOpenUrls")
    @Nullable
    private List<String> appOpenUrls;

    /**
     * Copies the list references from appDlInfo's monitor, not the lists themselves, so both
     * objects share the same lists. When that monitor is null, it logs a warning and leaves both
     * fields null rather than failing.
     */
    public IntentMonitor(@NonNull AppDlInfo appDlInfo) {
        IntentMonitor monitor = appDlInfo.getIntentMonitor();
        if (monitor == null) {
            Logger.w(TAG, "intentMonitor is null.");
        } else {
            jumpSuccessUrls = monitor.getJumpSuccessUrls();
            appOpenUrls = monitor.getAppOpenUrls();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntentMonitor)) {
            return false;
        }

        IntentMonitor intentMonitor = (IntentMonitor) obj;

        return Objects.equals(getJumpSuccessUrls(), intentMonitor.getJumpSuccessUrls())
            && Objects.equals(getAppOpenUrls(), intentMonitor.getAppOpenUrls());
    }

    /**
     * Declared final so a subclass cannot change what equals and hashCode read.
     */
    @Nullable
    public final List<String> getAppOpenUrls() {
        return appOpenUrls;
    }

    @Nullable
    public final List<String> getJumpSuccessUrls() {
        return jumpSuccessUrls;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getJumpSuccessUrls(),getAppOpenUrls());
    }

    public void setAppOpenUrls(List<String> appOpenUrls) {
        this.appOpenUrls = appOpenUrls;
    }

    public void setJumpSuccessUrls(List<String> jumpSuccessUrls) {
        this.jumpSuccessUrls = jumpSuccessUrls;
    }

}
