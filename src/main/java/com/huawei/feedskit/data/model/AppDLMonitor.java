/*
 * Models eight optional lists of URL strings, each tied to one download or install event: start,
 * cancel, success, fail, install, install failure, pause and resume. Gson fills the fields by the
 * names in the annotations. The constructor copies each list reference from the monitor nested in
 * an AppDlInfo, and setters can replace any list later. equals and hashCode compare the eight
 * lists by value and allow null, so two monitors match when each pair of lists is equal or both
 * are null.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class AppDLMonitor {
    /**
     * Tag for the single warning the constructor logs when the source has no monitor.
     */
    private static final String TAG = "AppDLMonitor";

    @SerializedName("dlStartUrls")
    @Nullable
    private List<String> dlStartUrls;
    @SerializedName("dlCancelUrls")
    @Nullable
    private List<String> dlCancelUrls;
    @SerializedName("dlSuccessUrls")
    @Nullable
    private List<String> dlSuccessUrls;
    @SerializedName("dlFailUrls")
    @Nullable
    private List<String> dlFailUrls;
    @SerializedName("installUrls")
    @Nullable
    private List<String> installUrls;
    @SerializedName("installFailUrls")
    @Nullable
    private List<String> installFailUrls;
    @SerializedName("dlPauseUrls")
    @Nullable
    private List<String> dlPauseUrls;
    @SerializedName("dlResumeUrls")
    @Nullable
    private List<String> dlResumeUrls;

    /**
     * The new instance shares the list objects held by the nested monitor, because the getters
     * return their fields directly. Adding to or removing from a list in one object is seen by the
     * other.
     */
    public AppDLMonitor(@NonNull AppDlInfo appDlInfo) {
        AppDLMonitor appDLMonitor = appDlInfo.getAppDLMonitor();
        // With no nested monitor, construction stops here and all eight lists stay null. Two such
        // empty monitors are equal, and their hashCode is 0.
        if (appDLMonitor == null) {
            Logger.w(TAG, "appDlMonitor is null.");
            return;
        }

        dlStartUrls = appDLMonitor.getDlStartUrls();
        dlCancelUrls = appDLMonitor.getDlCancelUrls();
        dlSuccessUrls = appDLMonitor.getDlSuccessUrls();
        dlFailUrls = appDLMonitor.getDlFailUrls();
        installUrls = appDLMonitor.getInstallUrls();
        installFailUrls = appDLMonitor.getInstallFailUrls();
        dlPauseUrls = appDLMonitor.getDlPauseUrls();
        dlResumeUrls = appDLMonitor.getDlResumeUrls();
    }

    /**
     * The instanceof test returns false for null and for other types. It lets subclasses compare
     * equal. Each clause is a null-safe equality check. List.equals depends on order, so the same
     * URLs in a different order make two monitors unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AppDLMonitor)) {
            return false;
        }
        AppDLMonitor appDLMonitor = (AppDLMonitor) obj;

        return (getDlStartUrls() != null ? getDlStartUrls()
                .equals(appDLMonitor.getDlStartUrls()) : appDLMonitor.getDlStartUrls() == null)
                && (getDlCancelUrls() != null ? getDlCancelUrls()
                .equals(appDLMonitor.getDlCancelUrls()) : appDLMonitor.getDlCancelUrls() == null)
                && (getDlSuccessUrls() != null ? getDlSuccessUrls()
                .equals(appDLMonitor.getDlSuccessUrls()) : appDLMonitor.getDlSuccessUrls() == null)
                && (getDlFailUrls() != null ? getDlFailUrls()
                .equals(appDLMonitor.getDlFailUrls()) : appDLMonitor.getDlFailUrls() == null)
                && (getInstallUrls() != null ? getInstallUrls()
                .equals(appDLMonitor.getInstallUrls()) : appDLMonitor.getInstallUrls() == null)
                && (getInstallFailUrls() != null ? getInstallFailUrls()
                .equals(appDLMonitor.getInstallFailUrls()) : appDLMonitor.getInstallFailUrls() == null)
                && (getDlPauseUrls() != null ? getDlPauseUrls()
                .equals(appDLMonitor.getDlPauseUrls()) : appDLMonitor.getDlPauseUrls() == null)
                && (getDlResumeUrls() != null ? getDlResumeUrls()
                .equals(appDLMonitor.getDlResumeUrls()) : appDLMonitor.getDlResumeUrls() == null);
    }

    @Nullable
    public final List<String> getDlCancelUrls() {
        return dlCancelUrls;
    }

    @Nullable
    public final List<String> getDlFailUrls() {
        return dlFailUrls;
    }

    @Nullable
    public final List<String> getDlPauseUrls() {
        return dlPauseUrls;
    }

    @Nullable
    public final List<String> getDlResumeUrls() {
        return dlResumeUrls;
    }

    @Nullable
    public final List<String> getDlStartUrls() {
        return dlStartUrls;
    }

    @Nullable
    public final List<String> getDlSuccessUrls() {
        return dlSuccessUrls;
    }

    @Nullable
    public final List<String> getInstallFailUrls() {
        return installFailUrls;
    }

    @Nullable
    public final List<String> getInstallUrls() {
        return installUrls;
    }

    /**
     * Folds the eight list hashes in the same order that equals checks them, multiplying by 31
     * each step, with a null list counting as 0. For example, if only dlStartUrls is set, with
     * hash h, the result is h * 31^7, with int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        int result = getDlStartUrls() != null ? getDlStartUrls().hashCode() : 0;
        result = 31 * result + (getDlCancelUrls() != null ? getDlCancelUrls().hashCode() : 0);
        result = 31 * result + (getDlSuccessUrls() != null ? getDlSuccessUrls().hashCode() : 0);
        result = 31 * result + (getDlFailUrls() != null ? getDlFailUrls().hashCode() : 0);
        result = 31 * result + (getInstallUrls() != null ? getInstallUrls().hashCode() : 0);
        result = 31 * result + (getInstallFailUrls() != null ? getInstallFailUrls().hashCode() : 0);
        result = 31 * result + (getDlPauseUrls() != null ? getDlPauseUrls().hashCode() : 0);
        result = 31 * result + (getDlResumeUrls() != null ? getDlResumeUrls().hashCode() : 0);
        return result;
    }

    /**
     * Setters store the given reference as is and accept null. Replacing a list changes equals and
     * hashCode, so do not change a monitor while it is a key in a hash-based collection.
     */
    public void setDlCancelUrls(List<String> dlCancelUrls) {
        this.dlCancelUrls = dlCancelUrls;
    }

    public void setDlFailUrls(List<String> dlFailUrls) {
        this.dlFailUrls = dlFailUrls;
    }

    /**
     * Unlike some other setters here, this one and setDlResumeUrls mark null as an allowed value.
     * All setters treat null the same way.
     */
    public void setDlPauseUrls(@Nullable List<String> dlPauseUrls) {
        this.dlPauseUrls = dlPauseUrls;
    }

    public void setDlResumeUrls(@Nullable List<String> dlResumeUrls) {
        this.dlResumeUrls = dlResumeUrls;
    }

    public void setDlStartUrls(List<String> dlStartUrls) {
        this.dlStartUrls = dlStartUrls;
    }

    public void setDlSuccessUrls(List<String> dlSuccessUrls) {
        this.dlSuccessUrls = dlSuccessUrls;
    }

    public void setInstallFailUrls(List<String> installFailUrls) {
        this.installFailUrls = installFailUrls;
    }

    public void setInstallUrls(List<String> installUrls) {
        this.installUrls = installUrls;
    }
}
