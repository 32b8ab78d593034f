/*
 * Wires the two download popups of a host activity, the backtrace chooser and the download
 * recommendation window, to shared view models. bindPopups first resolves a
 * DownloadBacktraceAndRecPopupViewModel and then a WebDownloadViewModel. Each is either supplied
 * by the caller or obtained through ViewModelUtil, with a factory built from the private create
 * methods. It tags the download model with a key of the activity and hands both models to the two
 * view stub wrappers, so both popups read and drive the same state.
 */
package com.huawei.browser.ui;

import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.ui.viewstubs.DownloadBacktraceChooseViewStub;
import com.huawei.browser.ui.viewstubs.WebDownloadPopViewStub;
import com.huawei.browser.viewmodel.DownloadBacktraceAndRecPopupViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.browser.viewmodel.impl.WebDownloadViewModelImpl;
import com.huawei.hicloud.base.utils.ObjectUtils;

/**
 * Helper for WebDownload Popup, including backtrace popup window and download rec window
 */
public class DownloadPopupHelper {
    public static void bindPopups(
            @NonNull FragmentActivity hostActivity,
            @NonNull ViewStub backtraceViewStub,
            @NonNull ViewStub recDownloadViewStub,
            @Nullable MutableLiveData<Boolean> disableShowPopup,
            @Nullable DownloadBacktraceAndRecPopupViewModel popupViewModel,
            @Nullable WebDownloadViewModel webDownloadViewModel,
            @NonNull UiChangeViewModel uiChangeViewModel,
            @NonNull PromptWindowManager promptWindowManager,
            @NonNull String scene) {
        // A supplied popup model is used as is, and then disableShowPopup is never read, since it
        // only reaches createPopupViewModel.
        final DownloadBacktraceAndRecPopupViewModel resPopViewModel =
                popupViewModel != null
                        ? popupViewModel
                        : ViewModelUtil.obtainViewModel(
                        hostActivity,
                        DownloadBacktraceAndRecPopupViewModel.class,
                        () -> createPopupViewModel(hostActivity, disableShowPopup));
        // Resolved after the popup model because its factory captures resPopViewModel, so a newly
        // built download model is tied to the same popup model the stubs receive. scene is
        // likewise used only on this path.
        final WebDownloadViewModel resWebDownloadModel =
                webDownloadViewModel != null
                        ? webDownloadViewModel
                        : ViewModelUtil.obtainViewModel(
                        hostActivity,
                        WebDownloadViewModel.class,
                        () -> createWebDownloadViewModel(hostActivity, resPopViewModel, scene));
        // Runs on every bind, for supplied and obtained models alike, so the model carries the key
        // of the activity it was last bound to.
        resWebDownloadModel.setHostId(ObjectUtils.getObjectKey(hostActivity));
        // The backtrace stub gets only the show flag and the show/hide signal of the popup model,
        // while the recommendation stub below gets the whole popup model plus its own signal.
        new DownloadBacktraceChooseViewStub(
                backtraceViewStub,
                hostActivity,
                resPopViewModel.isBacktracePopupShow,
                resPopViewModel.showOrHideBacktracePopup,
                uiChangeViewModel,
                resWebDownloadModel,
                promptWindowManager);
        new WebDownloadPopViewStub(
                recDownloadViewStub,
                hostActivity,
                resPopViewModel,
                resPopViewModel.showOrHideDownloadRecPopup,
                uiChangeViewModel,
                resWebDownloadModel,
                promptWindowManager);
    }

    private static DownloadBacktraceAndRecPopupViewModel createPopupViewModel(
            FragmentActivity activity, MutableLiveData<Boolean> disableShowPopup) {
        return new DownloadBacktraceAndRecPopupViewModel(
                activity.getApplication(), disableShowPopup);
    }

    private static WebDownloadViewModel createWebDownloadViewModel(
            FragmentActivity activity,
            DownloadBacktraceAndRecPopupViewModel resViewModel,
            String scene) {
        return new WebDownloadViewModelImpl(activity.getApplication(), resViewModel, scene);
    }
}
