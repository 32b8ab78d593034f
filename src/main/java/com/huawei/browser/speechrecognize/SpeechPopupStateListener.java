/*
 * Passes state callbacks from the popup container to the speech view model and to the layout's
 * container view. Each animation start sets the view model's can-hide flag to false, and each
 * animation end sets it to true. On hidden, the popup flag, recognized content and status type are
 * reset. Before showing, the container takes focus. View-model steps are skipped when the model is
 * null, and the focus steps use the non-null binding.
 */
package com.huawei.browser.speechrecognize;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.databinding.SpeechRecognizeLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.widget.popupview.PopupViewContainer;

/**
 * 语音识别弹窗状态监听
 */
public class SpeechPopupStateListener implements PopupViewContainer.OnStateChangeListener {
    private static final String logTag = "SpeechPopupStateListener";
    @Nullable
    private final SpeechRecognitionViewModel speechViewModel;
    @NonNull
    private final SpeechRecognizeLayoutBinding layoutBinding;

    public SpeechPopupStateListener(@Nullable SpeechRecognitionViewModel speechViewModel,
            @NonNull SpeechRecognizeLayoutBinding layoutBinding) {
        this.speechViewModel = speechViewModel;
        this.layoutBinding = layoutBinding;
    }

    @Override
    public void onAnimationEnd() {
        Logger.i(logTag, "onAnimationEnd");
        if (speechViewModel != null) {
            speechViewModel.setCanHideSpeechPopup(true);
        }
    }

    @Override
    public void onAnimationStart(boolean isShowing) {
        Logger.i(logTag, "onAnimationStart");
        // Set for both show and hide animations, because isShowing is not checked.
        if (speechViewModel != null) {
            speechViewModel.setCanHideSpeechPopup(false);
        }
    }

    @Override
    public void onHidden() {
        Logger.i(logTag, "onHidden");
        if (speechViewModel != null) {
            // This false value also reaches the isSpeechPopupShow observer in
            // SpeechRecognizeStubDelegate, and clearing content and setting status 0 means the
            // next show starts with no earlier text.
            speechViewModel.isSpeechPopupShow.setValue(false);
            speechViewModel.recognizedContent.setValue( null);
            speechViewModel.statusType.setValue(0);
        }
    }

    /**
     * No action is taken for a click on the hidden view or for slide-hiding.
     */
    @Override
    public void onHiddenViewClick() {
    }

    @Override
    public void onSlideHidden() {
    }

    @Override
    public void onPreShow() {
        Logger.i(logTag, "onPreShow");
        // The view must be focusable in touch mode, or requestFocus fails on Android while the
        // device is in touch mode.
        layoutBinding.asrContainer.setFocusable(true);
        layoutBinding.asrContainer.setFocusableInTouchMode(true);
        layoutBinding.asrContainer.requestFocus();
    }
}
