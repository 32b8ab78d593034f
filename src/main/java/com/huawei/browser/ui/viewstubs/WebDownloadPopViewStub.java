/*
 * Lazily inflates the web download popup from its view stub the first time showOrHidePopup emits,
 * then shows or hides the popup on that and each later emission. The constructor starts observing
 * the LiveData at once, scoped to the given lifecycle owner. onPopupInflated runs as the stub's
 * inflate listener. It sets the view models on the binding, builds a PopupContentBinder for the
 * popup content layout, and attaches a state listener built from the popup API and the download
 * view model. If webDownloadPopupApi is null, nothing is inflated and every emission only logs an
 * error.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.databinding.WebDownloadPopupBinding;
import com.huawei.browser.download.WebDownloadPopupStateListener;
import com.huawei.browser.download.recommend.WebDownloadPopupApi;
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.browser.widget.popupview.PopupContentBinder;

/**
 * The pop for web download.
 */
public class WebDownloadPopViewStub {

    private static final String TAG = "WebDownloadPopViewStub";
    private final ViewStub viewStub;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Null until onPopupInflated binds the inflated view; showOrHidePopupView uses it both as the
     * inflated flag and as the handle to the popup view.
     */
    @Nullable
    private WebDownloadPopupBinding webDownloadPopupBinding;
    @Nullable
    private final WebDownloadPopupApi webDownloadPopupApi;
    @NonNull
    private final MutableLiveData<Boolean> showOrHidePopup;
    private final UiChangeViewModel uiChangeViewModel;
    @Nullable
    private final WebDownloadViewModel webDownloadViewModel;
    private final PromptWindowManager promptWindowManager;

    public WebDownloadPopViewStub(ViewStub viewStub, LifecycleOwner lifecycleOwner,
                                  @Nullable WebDownloadPopupApi webDownloadPopupApi,
                                  @NonNull MutableLiveData<Boolean> showOrHidePopup,
                                  UiChangeViewModel uiChangeViewModel,
                                  @Nullable WebDownloadViewModel webDownloadViewModel,
                                  PromptWindowManager promptWindowManager) {
        this.viewStub = viewStub;
        this.lifecycleOwner = lifecycleOwner;
        this.webDownloadPopupApi = webDownloadPopupApi;
        this.showOrHidePopup = showOrHidePopup;
        this.uiChangeViewModel = uiChangeViewModel;
        this.webDownloadViewModel = webDownloadViewModel;
        this.promptWindowManager = promptWindowManager;
        // Observing from the constructor means the first value LiveData delivers to an active
        // owner already triggers inflation through showOrHidePopupView.
        observeShowOrHide();
    }

    private void inflatePopup() {
        if (webDownloadPopupApi == null) {
            Logger.i(TAG, "mainViewModel is null");
            return;
        }
        // Guards against a second inflate, since the stub leaves the hierarchy once it is
        // inflated.
        if (webDownloadPopupBinding != null) {
            Logger.i(TAG, "already inflated");
            return;
        }
        StartupMetrics.getInstance().measureBegin("inflate WebDownloadPopup");
        Logger.i(TAG, "inflateWebDownloadPopup");
        // The listener must be in place before inflate(), because the binding is created inside
        // that callback.
        viewStub.setOnInflateListener(this::onPopupInflated);
        viewStub.inflate();
    }

    private void observeShowOrHide() {
        showOrHidePopup.observe(lifecycleOwner, this::showOrHidePopupView);
    }

    private void onPopupInflated(ViewStub viewStub, View inflatedView) {
        webDownloadPopupBinding = (WebDownloadPopupBinding) DataBindingUtil.bind(inflatedView);
        if (webDownloadPopupBinding == null) {
            Logger.w(TAG, "inflateWebDownloadPopup binding is null!");
            return;
        }
        webDownloadPopupBinding.setUiChangeViewModel(uiChangeViewModel);
        webDownloadPopupBinding.setLifecycleOwner(lifecycleOwner);
        webDownloadPopupBinding.setPromptWindowManager(promptWindowManager);

        // 313 and 328 are the generated data binding variable ids for the popup content layout
        PopupContentBinder binder = new PopupContentBinder("WebDownloadPopupView",
                R.layout.web_download_popup_content)
                .bindExtra(313, uiChangeViewModel);
        // The download view model extra is bound only when it is present; the UI change model is
        // always bound.
        if (webDownloadViewModel != null) {
            binder.bindExtra(328, webDownloadViewModel);
        }
        webDownloadPopupBinding.setContentBinder(binder);
        webDownloadPopupBinding.popupView.addPopupStateListener(
                new WebDownloadPopupStateListener(webDownloadPopupApi, webDownloadViewModel));

        StartupMetrics.getInstance().measureEnd("inflate WebDownloadPopup");
    }

    /**
     * Example: the first emission of true finds no binding, inflates and binds the stub, then
     * calls show(); a later false only calls hide() on the same popup view.
     */
    private void showOrHidePopupView(Boolean show) {
        if (webDownloadPopupBinding == null) {
            inflatePopup();
        }
        // Checked again because inflatePopup may have returned early or the bind may have failed.
        if (webDownloadPopupBinding == null) {
            Logger.e(TAG, "showOrHidePopupView: layoutBinding is null");
            return;
        }
        if (show) {
            webDownloadPopupBinding.popupView.show();
        } else {
            webDownloadPopupBinding.popupView.hide();
        }
    }
}
