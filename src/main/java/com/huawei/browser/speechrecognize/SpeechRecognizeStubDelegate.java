/*
 * Inflates the speech recognition layout from a ViewStub only when the view model's
 * isSpeechPopupShow first turns true, then binds the view models, a state listener and a wave
 * painter to it. The constructor registers four things in order: an activity destroy hook, the
 * stub's inflate listener, the LiveData observers and a page-mode listener. The inflated flag set
 * in the inflate callback makes later shows set isSpeechContentShow instead of inflating again. A
 * page-mode change hides voice search while the popup is shown, and the destroy hook removes that
 * listener.
 */
package com.huawei.browser.speechrecognize;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.databinding.SpeechRecognizeLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ars.AsrDefaultWavePainter;
import com.huawei.browser.widget.ars.IMLAsrWavePainter;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 语音搜索弹窗代理
 *
 */
public class SpeechRecognizeStubDelegate {
    private static final String logTag = "SpeechRecognizePopupDelegate";

    @Nullable
    private final SpeechRecognitionViewModel speechViewModel;

    @Nullable
    private final MainViewModel mainViewModel;

    private final ViewStub viewStub;
    private final LifecycleOwner lifecycleOwner;
    private final UiChangeViewModel uiChangeViewModel;
    /**
     * Set only at the end of onStubInflated after binding succeeds; onShowVoiceSearch reads it to
     * choose between inflating and showing again.
     */
    private final AtomicBoolean inflated;

    @Nullable
    private IMLAsrWavePainter wavePainter;

    @Nullable
    private SpeechRecognizeLayoutBinding speechBinding;

    /**
     * Stored so that the destroy hook can remove the same listener instance that was added.
     */
    private PageModeManager.PageModeChangeListener pageModeListener;

    /**
     * 语音搜索Popup实现
     *
     * @param viewStub viewStub
     * @param lifecycleOwner LifecycleOwner
     * @param speechViewModel SpeechRecognitionViewModel
     * @param mainViewModel mainViewModel
     * @param uiChangeViewModel uiChangeViewModel
     */
    public SpeechRecognizeStubDelegate(
            ViewStub viewStub,
            LifecycleOwner lifecycleOwner,
            @Nullable SpeechRecognitionViewModel speechViewModel,
            @Nullable MainViewModel mainViewModel,
            UiChangeViewModel uiChangeViewModel) {
        this.viewStub = viewStub;
        this.lifecycleOwner = lifecycleOwner;
        this.speechViewModel = speechViewModel;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.inflated = new AtomicBoolean(false);

        // The destroy hook reads pageModeListener only when the activity is destroyed, after
        // registerPageModeListener has set it, so this order is safe.
        registerActivityListener(lifecycleOwner);
        setupInflateListener();
        observeViewModel();
        registerPageModeListener();
    }

    private void registerActivityListener(LifecycleOwner lifecycleOwner) {
        // Only a BaseActivity owner is given to SpeechRecognizeManager and gets the destroy hook;
        // for any other owner the page-mode listener is never removed here.
        if (!(lifecycleOwner instanceof BaseActivity)) {
            Logger.i(logTag, "lifecycleOwner is not BaseActivity");
            return;
        }
        BaseActivity activity = (BaseActivity) lifecycleOwner;
        SpeechRecognizeManager speechRecognizeManager = SpeechRecognizeManager.getInstance();
        speechRecognizeManager.setActivity(activity);
        activity.addStatusListener(new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onDestroy() {
                Logger.i(logTag, "activity destroy!");
                speechRecognizeManager.clearActivity();
                if (mainViewModel != null && pageModeListener != null) {
                    mainViewModel.getPageModeManager().removePageModeListener(pageModeListener);
                }
                // Calls the base listener's onDestroy after this class's cleanup.
                super.onDestroy();
            }
        });
    }

    private void setupInflateListener() {
        if (viewStub == null) {
            Logger.w(logTag, "inflateSpeechRecognizeStub viewStub is null!");
            return;
        }
        viewStub.setOnInflateListener(this::onStubInflated);
    }

    private void observeViewModel() {
        Logger.i(logTag, "initObserver");
        // Without both, no observer is added, so nothing here ever inflates the stub or paints the
        // wave.
        if (lifecycleOwner == null || speechViewModel == null) {
            Logger.i(logTag, "lifecycleOwner or speechRecognitionViewModel is null");
            return;
        }
        speechViewModel.isSpeechPopupShow.observe(lifecycleOwner, this::onSpeechPopupShowChanged);
        speechViewModel.voiceEnergy.observe(lifecycleOwner, this::paintVoiceEnergy);
    }

    // 初始化注册模式切换
    private void registerPageModeListener() {
        // Assigned even when mainViewModel is null, so the field is never null after construction.
        pageModeListener = this::onPageModeChanged;
        if (mainViewModel != null) {
            mainViewModel.getPageModeManager().addPageModeListener(pageModeListener);
        }
    }

    // stub成功inflate的回调处理
    private void onStubInflated(ViewStub stub, View view) {
        // Binds the view the stub already inflated instead of inflating through data binding; it
        // returns null if the view has no binding.
        speechBinding = DataBindingUtil.bind(view);
        if (speechBinding == null) {
            Logger.w(logTag, "inflateSpeechRecognizeStub binding is null!");
            return;
        }
        speechBinding.setLifecycleOwner(lifecycleOwner);
        speechBinding.setMainViewModel(mainViewModel);
        speechBinding.setUiChangeViewModel(uiChangeViewModel);
        speechBinding.setSpeechRecognitionViewModel(speechViewModel);
        // The listener receives this binding so that onPreShow can move focus to asrContainer.
        speechBinding.asrContainer.setOnStateChangeListener(new SpeechPopupStateListener(speechViewModel, speechBinding));
        speechBinding.asrContainer.setAnimationDuration(150);

        // The painter exists only after inflation, and paintVoiceEnergy checks for it.
        wavePainter = new AsrDefaultWavePainter(speechBinding.speechRecognizeContentLayout.waveLineView);
        if (speechViewModel != null) {
            // The first inflation shows the content at once; later shows set the same flag in
            // onShowVoiceSearch.
            speechViewModel.isSpeechContentShow.setValue(true);
        }
        inflated.set(true);
        Logger.i(logTag, "inflated SpeechRecognizePopup");
    }

    // 绘制声音波动线
    private void paintVoiceEnergy(Double energy) {
        // Energy values that arrive before the layout is inflated are dropped.
        if (wavePainter != null) {
            wavePainter.paint(energy);
        }
    }

    // 监听页面模式变化
    private void onPageModeChanged(int oldMode, int newMode) {
        // 隐藏语音识别View
        if (speechViewModel != null && SafeUnbox.unbox(speechViewModel.isSpeechPopupShow.getValue())) {
            // Any mode switch hides the popup with source "5" while the show flag is true,
            // whatever the old and new modes are.
            speechViewModel.hideVoiceSearch("5");
        }
    }

    private void onHideVoiceSearch() {
        Logger.i(logTag, "onHideVoiceSearch");
    }

    private void onShowVoiceSearch() {
        Logger.i(logTag, "onShowVoiceSearch");
        // A null stub also goes to this branch, because nothing can be inflated; only the content
        // flag is set.
        if (viewStub == null || inflated.get()) {
            // 已经inflate，再次展开
            if (speechViewModel != null) {
                speechViewModel.isSpeechContentShow.setValue(true);
            }
            return;
        }
        Logger.i(logTag, "start inflate speechRecognizeStub");
        // inflate fires the onStubInflated listener registered in the constructor, which binds the
        // layout and sets inflated.
        viewStub.inflate();
    }

    private void onSpeechPopupShowChanged(Boolean show) {
        Logger.i(logTag, "onSpeechPopupShowChanged:" + show);
        if (mainViewModel != null) {
            // Every value, including a hide, is copied to the main view model before show or hide
            // handling.
            mainViewModel.speechRecognizeVisible.setValue(show);
        }
        if (SafeUnbox.unbox(show)) {
            onShowVoiceSearch();
        } else {
            onHideVoiceSearch();
        }
    }
}
