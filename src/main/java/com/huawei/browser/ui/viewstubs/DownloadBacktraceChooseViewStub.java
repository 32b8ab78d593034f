/*
 * Inflates a download popup from a ViewStub the first time a show or hide request arrives, and
 * then shows or hides its popup view to match each request. Two LiveData flags are involved:
 * showOrHidePopup carries requests in, and isPopupShow reports the popup's actual state back out.
 * The popup's state listener sets isPopupShow to true when showing starts. When hiding ends, it
 * sets isPopupShow to false and resets the request to false. Each false on isPopupShow reports the
 * hide and starts the download through the optional web download view model.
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
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.browser.widget.popupview.PopupContentBinder;
import com.huawei.browser.widget.popupview.PopupStateListener;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Optional;

/**
 * 下载回溯弹窗页.
 *
 */
public class DownloadBacktraceChooseViewStub {

    private static final String TAG = "DownloadBacktraceChooseViewStub";

    @NonNull
    private final ViewStub viewStub;

    @NonNull
    private final LifecycleOwner lifecycleOwner;

    /**
     * Mirrors the popup's real visibility: true from onShowStart, false from onHideEnd; a false
     * value triggers the download start in onPopupVisibilityChanged.
     */
    @NonNull
    private final MutableLiveData<Boolean> isPopupShow;

    /**
     * Request flag: true shows the popup and false hides it; onHideEnd writes false back after
     * every hide.
     */
    @NonNull
    private final MutableLiveData<Boolean> showOrHidePopup;

    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    @Nullable
    private final WebDownloadViewModel webDownloadViewModel;

    /**
     * Stays null until inflation and binding succeed, so it doubles as the "already inflated"
     * guard.
     */
    @Nullable
    private WebDownloadPopupBinding binding;

    @NonNull
    private final PromptWindowManager promptWindowManager;

    /**
     * 下载回溯弹窗页初始化.
     *
     * @param viewStub View Stub
     * @param lifecycleOwner lifecycleOwner
     * @param isPopupShow isPopupShow
     * @param showOrHidePopup showOrHidePopup
     * @param uiChangeViewModel uiChangeViewModel
     * @param webDownloadViewModel webDownloadViewModel
     * @param promptWindowManager promptWindowManager
     */
    public DownloadBacktraceChooseViewStub(
            @NonNull ViewStub viewStub,
            @NonNull LifecycleOwner lifecycleOwner,
            @NonNull MutableLiveData<Boolean> isPopupShow,
            @NonNull MutableLiveData<Boolean> showOrHidePopup,
            @NonNull UiChangeViewModel uiChangeViewModel,
            @Nullable WebDownloadViewModel webDownloadViewModel,
            @NonNull PromptWindowManager promptWindowManager) {
        this.viewStub = viewStub;
        this.lifecycleOwner = lifecycleOwner;
        this.isPopupShow = isPopupShow;
        this.showOrHidePopup = showOrHidePopup;
        this.uiChangeViewModel = uiChangeViewModel;
        this.webDownloadViewModel = webDownloadViewModel;
        this.promptWindowManager = promptWindowManager;

        // Observers are registered at construction; once the owner is active, LiveData delivers
        // any value already held, so a pending request can inflate the stub immediately.
        observeViewModels();
    }

    /**
     * 根据场景返回弹窗标题.
     *
     * @param scene 场景, "1" 表示继续下载
     * @return BacktraceChoose text
     */
    public static String getPopupTitle(@Nullable String scene) {
        // Only the exact scene "1" picks the continue-download title; null or any other value,
        // e.g. "2", gets the download-from-web-page title.
        if (StringUtils.equals("1", scene)) {
            return ResUtils.getString(ContextUtils.getApplicationContext(), R.string.continue_download);
        }
        return ResUtils.getString(ContextUtils.getApplicationContext(),
                R.string.secure_download_download_from_web_page);
    }

    private void inflateViewStub() {
        // ViewStub.inflate throws once the stub has been replaced in its parent, so a second
        // inflation must be prevented here.
        if (binding != null) {
            Logger.p(TAG, "already inflated");
            return;
        }
        StartupMetrics.getInstance().measureBegin("inflate BacktraceChoose");
        Logger.p(TAG, "inflate");
        // The listener is set before inflate so that it runs synchronously inside inflate();
        // binding is therefore assigned by the time onShowOrHidePopup checks it again.
        viewStub.setOnInflateListener(this::onViewStubInflated);
        viewStub.inflate();
    }

    private void observeViewModels() {
        showOrHidePopup.observe(lifecycleOwner, this::onShowOrHidePopup);
        isPopupShow.observe(lifecycleOwner, this::onPopupVisibilityChanged);
    }

    private void onViewStubInflated(ViewStub viewStub1, View inflated) {
        // DataBindingUtil.bind returns null when the inflated layout is not a data binding layout;
        // binding then stays null and every request is logged and dropped.
        binding = DataBindingUtil.bind(inflated);

        if (binding == null) {
            Logger.u(TAG, "inflate: binding is null!");
            return;
        }

        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        binding.setPromptWindowManager(promptWindowManager);
        // 313 / 328: data binding variable ids of the popup content
        PopupContentBinder contentBinder =
                new PopupContentBinder("BacktraceChoose", R.layout.download_backtrace_choose_content)
                        .bindExtra(313, uiChangeViewModel);
        // Without a web download view model the content is still bound, but only with the UI
        // change view model.
        if (webDownloadViewModel != null) {
            contentBinder.bindExtra(328, webDownloadViewModel);
        }

        binding.setContentBinder(contentBinder);
        binding.popupView.addPopupStateListener(
                new PopupStateListener() {
                    @Override
                    public void onHideEnd(@Nullable String popupName, HideScene hideScene) {
                        Logger.p(TAG, "onHideEnd: tag=" + popupName + ", scene=" + hideScene);
                        // LiveData dispatches every setValue, even the same value, so writing
                        // false only when it is currently true keeps a repeated hide from starting
                        // the download twice.
                        if (SafeUnbox.unbox(isPopupShow.getValue())) {
                            isPopupShow.setValue(false);
                        }
                        // Resetting the request means the next true is a real change; this
                        // setValue also re-enters onShowOrHidePopup(false), which calls hide()
                        // once more.
                        showOrHidePopup.setValue(false);
                    }

                    @Override
                    public void onShowStart(@Nullable String popupName) {
                        Logger.p(TAG, "onShowStart: " + popupName);
                        isPopupShow.setValue(true);
                    }
                });
        StartupMetrics.getInstance().measureEnd("inflate BacktraceChoose");
    }

    private void onShowOrHidePopup(Boolean isShow) {
        // The first request of either kind inflates the stub; the second null check covers a
        // failed bind.
        if (binding == null) {
            inflateViewStub();
        }
        if (binding == null) {
            Logger.c(TAG, "showOrHidePopupView: layoutBinding is null");
            return;
        }

        // isShow is unboxed directly, so callers must post non-null values.
        if (isShow) {
            binding.popupView.show();
        } else {
            binding.popupView.hide();
        }
    }

    private void onPopupVisibilityChanged(Boolean isVisible) {
        // Only a false value acts: the hide is reported first and the download is started second,
        // and both steps are skipped when there is no web download view model.
        if (!isVisible) {
            Optional.ofNullable(webDownloadViewModel)
                    .ifPresent(WebDownloadViewModel::reportBacktraceChoosePopupHide);
            Optional.ofNullable(webDownloadViewModel)
                    .ifPresent(WebDownloadViewModel::startDownloadFromBackTraceChoosePop);
        }
    }
}
