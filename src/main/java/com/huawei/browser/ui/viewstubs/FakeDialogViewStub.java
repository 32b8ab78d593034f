/*
 * Inflates the fake dialog layout from its ViewStub once uiChangeViewModel.fakeDialogShow reports
 * true, then keeps its incognito flag in step with uiChangeViewModel.isIncognitoMode. The
 * constructor registers both LiveData observers right away. On a show signal, inflateFakeDialog
 * installs an inflate listener, inflates the stub, and then hands the bound content view to
 * uiChangeViewModel.fakeDialogInfo. The listener builds the binding and wires the view models
 * before that hand-off. Incognito changes that arrive before inflation are not lost, because the
 * binding reads the current value when it is created.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.FakeDialogLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakedialog.AdaptiveHeightLinearLayout;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * FakeDialogViewStub
 */
public class FakeDialogViewStub {
    private static final String TAG = "FakeDialogViewStub";
    private final ViewStub viewStub;
    @Nullable
    private FakeDialogLayoutBinding fakeDialogLayoutBinding;
    /**
     * Assigned only in the constructor and passed to the binding when the layout is inflated.
     */
    private boolean inPwaPage;
    private final LifecycleOwner lifecycleOwner;
    private final MainViewModel mainViewModel;
    private final UiChangeViewModel uiChangeViewModel;
    private final AbstractWebPageViewModel webPageViewModel;

    /**
     * FakeDialogViewStub
     *
     * @param viewStub viewStub
     * @param lifecycleOwner lifecycleOwner
     * @param mainViewModel mainViewModel
     * @param uiChangeViewModel uiChangeViewModel
     * @param webPageViewModel webPageViewModel
     * @param inPwaPage inPwaPage
     */
    public FakeDialogViewStub(ViewStub viewStub, LifecycleOwner lifecycleOwner, MainViewModel mainViewModel,
                              UiChangeViewModel uiChangeViewModel,
                              AbstractWebPageViewModel webPageViewModel, boolean inPwaPage) {
        this.viewStub = viewStub;
        this.lifecycleOwner = lifecycleOwner;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.webPageViewModel = webPageViewModel;
        this.inPwaPage = inPwaPage;
        // Observers are registered last so every field they read is already set; with an active
        // owner, LiveData may call them during registration.
        observeViewModels();
    }

    /**
     * updateIncognitoMode
     */
    private void updateIncognitoMode() {
        // Before inflation there is no binding to update; onFakeDialogInflated copies the current
        // value itself.
        if (fakeDialogLayoutBinding != null) {
            fakeDialogLayoutBinding.setIncognitoMode(SafeUnbox.unbox(uiChangeViewModel.isIncognitoMode.getValue()));
        }
    }

    /**
     * 检测是否需要显示假弹窗
     */
    private void showFakeDialogIfNeeded() {
        // A false value does nothing, and nothing in this class removes a dialog that is already
        // inflated.
        if (SafeUnbox.unbox(uiChangeViewModel.fakeDialogShow.getValue())) {
            inflateFakeDialog();
        }
    }

    /**
     * inflate FakeDialog
     */
    private void inflateFakeDialog() {
        if (mainViewModel == null) {
            Logger.p(TAG, "mainViewModel is null");
            return;
        }
        // The binding is the only guard against a second inflate, which a ViewStub cannot do once
        // it has replaced itself.
        if (fakeDialogLayoutBinding != null) {
            Logger.p(TAG, "fakeDialogLayoutBinding is not null, has been inflated");
            return;
        }
        StartupMetrics.getInstance().measureBegin("inflate FakeDialog");
        Logger.p(TAG, "inflateFakeDialog");
        // ViewStub.inflate calls this listener before returning, so the binding exists by the time
        // initFakeDialog runs.
        viewStub.setOnInflateListener((stub, inflated) -> onFakeDialogInflated(stub, inflated));
        viewStub.inflate();
        initFakeDialog();
    }

    /**
     * 显示/渐隐 假弹窗相关view
     */
    private void initFakeDialog() {
        Logger.p(TAG, "initFakeDialog");
        // Stays null if DataBindingUtil.bind returned null, in which case fakeDialogInfo is never
        // initialised.
        if (fakeDialogLayoutBinding != null) {
            AdaptiveHeightLinearLayout fakeDialogContent = fakeDialogLayoutBinding.fakeDialogContent;
            uiChangeViewModel.fakeDialogInfo.init(fakeDialogContent);
        }
    }

    /**
     * observeViewModels
     */
    private void observeViewModels() {
        uiChangeViewModel.isIncognitoMode.observe(lifecycleOwner, isIncognito -> onIncognitoModeChanged(isIncognito));
        uiChangeViewModel.fakeDialogShow.observe(lifecycleOwner, fakeDialogShow -> onFakeDialogShowChanged(
                fakeDialogShow));
    }

    /** onFakeDialogInflated */
    private void onFakeDialogInflated(ViewStub stub, View inflatedView) {
        fakeDialogLayoutBinding = DataBindingUtil.bind(inflatedView);
        if (fakeDialogLayoutBinding == null) {
            Logger.u(TAG, "inflateFakeDialog binding is null!");
            return;
        }
        fakeDialogLayoutBinding.setMainViewModel(mainViewModel);
        fakeDialogLayoutBinding.setUiChangeViewModel(uiChangeViewModel);
        fakeDialogLayoutBinding.setLifecycleOwner(lifecycleOwner);
        fakeDialogLayoutBinding.setViewModel(webPageViewModel);
        fakeDialogLayoutBinding.setInPwaPage(inPwaPage);
        // Seeds the incognito flag from the current LiveData value, which covers changes observed
        // before inflation, when updateIncognitoMode had no binding to update.
        fakeDialogLayoutBinding.setIncognitoMode(SafeUnbox.unbox(uiChangeViewModel.isIncognitoMode.getValue()));
        StartupMetrics.getInstance().measureEnd("inflate FakeDialog");
    }

    private void onIncognitoModeChanged(Boolean isIncognito) {
        updateIncognitoMode();
    }

    /**
     * The delivered value is ignored; showFakeDialogIfNeeded rereads fakeDialogShow instead.
     */
    private void onFakeDialogShowChanged(Boolean fakeDialogShow) {
        showFakeDialogIfNeeded();
    }
}
