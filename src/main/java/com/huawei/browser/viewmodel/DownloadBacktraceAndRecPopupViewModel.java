/*
 * Coordinates two download popups, a backtrace popup and a recommended-download popup. Each popup
 * has a state LiveData (is*Show), which records whether it is visible, and a command LiveData
 * (showOrHide*), which the view observes to open or close it. Show requests are ignored while that
 * popup is already shown or while the optional shared disableShowPopup flag is true.
 * hidePopupViewIsShow closes whichever popup is open and reports whether it closed one.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.download.WebDownloadPopupHelper;
import com.huawei.browser.download.recommend.WebDownloadPopupApi;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * DownloadBacktraceAndRecPopupViewModel
 */
public class DownloadBacktraceAndRecPopupViewModel extends AndroidViewModel implements WebDownloadPopupApi {
    private static final String TAG = "DownloadBacktraceAndRecPopupViewModel";
    /**
     * Holds whether the backtrace popup is visible; a null value counts as hidden.
     */
    public final MutableLiveData<Boolean> isBacktracePopupShow = new MutableLiveData<>();
    /**
     * Setting true asks the view to open the backtrace popup and false asks it to close it; this
     * is separate from the visibility state.
     */
    public final MutableLiveData<Boolean> showOrHideBacktracePopup = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isDownloadRecPopupShow = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showOrHideDownloadRecPopup = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isAllPopupHide = new MutableLiveData<>();

    /**
     * Shared with the creator and may be null; a true value blocks both show requests.
     */
    @Nullable
    private final MutableLiveData<Boolean> disableShowPopup;

    public DownloadBacktraceAndRecPopupViewModel(Application application,
        @Nullable MutableLiveData<Boolean> disableShowPopup) {
        super(application);
        this.disableShowPopup = disableShowPopup;
    }

    @Override
    public boolean isDownloadBacktraceShow() {
        return SafeUnbox.unbox(isBacktracePopupShow.getValue(), false);
    }

    @Override
    public boolean isRecDownloadPopupShow() {
        return SafeUnbox.unbox(isDownloadRecPopupShow.getValue(), false);
    }

    @Override
    public void showDownloadBacktracePopup() {
        // Checks the backtrace state first, so a repeated request does not re-trigger the open
        // command.
        if (SafeUnbox.unbox(isBacktracePopupShow.getValue())) {
            Logger.infoLog(TAG, "rec download popup is show");
            return;
        }

        if (disableShowPopup != null && SafeUnbox.unbox(disableShowPopup.getValue())) {
            Logger.infoLog(TAG, "unable show rec download popup ");
            return;
        }
        showOrHideBacktracePopup.setValue(true);
    }

    @Override
    public void showRecDownloadPopup() {
        if (isRecDownloadPopupShow()) {
            Logger.infoLog(TAG, "rec download popup is show");
            return;
        }

        if (disableShowPopup != null && SafeUnbox.unbox(disableShowPopup.getValue())) {
            Logger.infoLog(TAG, "unable show rec download popup ");
            return;
        }

        showOrHideDownloadRecPopup.setValue(true);
    }

    @Override
    public void hideDownloadBacktracePopup() {
        showOrHideBacktracePopup.setValue(false);
    }

    @Override
    public void hideRecDownloadPopup() {
        showOrHideDownloadRecPopup.setValue(false);
    }

    @Override
    public void setRecDownloadPopupShow(boolean show) {
        // Called from outside to record the recommended popup's real visibility; the show and hide
        // methods only emit commands.
        isDownloadRecPopupShow.setValue(show);
    }

    @Override
    public void setAllPopupHide() {
        isAllPopupHide.setValue(true);
    }

    /**
     * The recommended popup is checked first, so at most one popup is closed per call, and only
     * that path reports a close event with the current request id.
     */
    public boolean hidePopupViewIsShow() {
        if (isRecDownloadPopupShow()) {
            Logger.infoLog(TAG, "hide rec download popup");
            hideRecDownloadPopup();
            EventReporter.getInstance().reportEvent(608, new MetricsDataModel.CloseRecommendData(WebDownloadPopupHelper.getInstance().getCurrentRequestId(), 4));
            return true;
        }
        if (isDownloadBacktraceShow()) {
            Logger.infoLog(TAG, "hide backtrace popup");
            hideDownloadBacktracePopup();
            return true;
        }
        return false;
    }
}
