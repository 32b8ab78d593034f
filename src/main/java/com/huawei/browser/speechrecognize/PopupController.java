/*
 * Keeps at most one SearchComplexPopup open for an activity and sends voice-search requests to
 * SpeechRecognitionViewModel. showPopup and startVoiceSearchInternal both call dismissPopup first,
 * so an earlier popup is closed and the field cleared before anything new starts. The activity is
 * held weakly, so every use reads it again and may get null. When a voice search starts from the
 * popup and permission tips are needed, recognition opens after a short delay on the UI thread
 * rather than at once.
 */
package com.huawei.browser.speechrecognize;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.search.report.SpeechReportUtils;

import com.huawei.browser.log.Logger;
import com.huawei.browser.speechrecognize.widget.SearchComplexPopup;
import com.huawei.browser.utils.BrowserPermissionUtils;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 语音搜索弹窗控制器
 *
 */
public class PopupController {
    private static final String logTag = "SpeechRecognizePopupDelegate";

    /**
     * A weak reference so the controller does not keep the activity alive; get() can return null
     * after the activity is gone, which showPopup checks before building a popup.
     */
    @NonNull
    private final WeakReference<BaseActivity> activityRef;

    @Nullable
    private final SpeechRecognitionViewModel speechViewModel;

    @Nullable
    private final MainViewModel mainViewModel;

    @Nullable
    private final HomePageViewModel homePageViewModel;

    private final UiChangeViewModel uiChangeViewModel;

    /**
     * The popup this controller currently owns; showPopup sets it and dismissPopup resets it to
     * null, so null means there is nothing to dismiss.
     */
    @Nullable
    private SearchComplexPopup popup;

    /**
     * Popup控制器的构造函数
     *
     * @param activity activity
     * @param speechViewModel speechViewModel
     * @param mainViewModel mainViewModel
     * @param uiChangeViewModel uiChangeViewModel
     * @param homePageViewModel homePageViewModel
     */
    public PopupController(
            @NonNull BaseActivity activity,
            @Nullable SpeechRecognitionViewModel speechViewModel,
            @Nullable MainViewModel mainViewModel,
            UiChangeViewModel uiChangeViewModel,
            @Nullable HomePageViewModel homePageViewModel) {
        activityRef = new WeakReference<>(activity);
        this.speechViewModel = speechViewModel;
        this.mainViewModel = mainViewModel;
        this.homePageViewModel = homePageViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Runs as the delayed task from startVoiceSearchInternal; it logs and returns when no view
     * model was supplied, and otherwise opens voice search with the same source.
     */
    private void openSpeechRecognize(String from) {
        if (speechViewModel == null) {
            Logger.e(logTag, "openSpeechRecognize, speechRecognitionViewModel == null");
            return;
        }
        speechViewModel.openVoiceSearch(from, true);
    }

    /**
     * 关闭弹窗
     */
    public void dismissPopup() {
        if (popup == null) {
            return;
        }
        // The popup is made non-focusable only when permission tips are needed; otherwise its
        // focusability is left unchanged before dismissal.
        if (BrowserPermissionUtils.needsPermissionTips(activityRef.get())) {
            popup.setFocusable(false);
        }
        if (popup.isShowing()) {
            Logger.i(logTag, "SearchComplexPopup is showing, begin dismiss.");
            popup.dismiss();
        }
        // Cleared even when the popup was no longer showing, so the next showPopup always builds a
        // new instance.
        popup = null;
    }

    /**
     * show popup.
     *
     * @param contentView content
     * @param from source
     */
    public void showPopup(@NonNull View contentView, String from) {
        // Closing the previous popup first means a showing popup is never overwritten and lost.
        dismissPopup();
        BaseActivity activity = activityRef.get();
        if (activity == null) {
            Logger.e(logTag, "activity is null");
            return;
        }
        popup = new SearchComplexPopup(activity, mainViewModel, uiChangeViewModel, homePageViewModel);
        popup.showSearchPopup(contentView);
        // Reached only after the popup was created and shown; the early return for a missing
        // activity skips this report.
        SpeechReportUtils.reportVoiceStart(from);
    }

    /**
     * 语音按钮点击操作
     *
     * @param source String
     */
    public void startVoiceSearch(String source) {
        startVoiceSearchInternal(source, false);
    }

    /**
     * 语音按钮点击操作
     *
     * @param source String
     * @param isFromMultiPopup 是否从PopupView发起语音搜索
     */
    public void startVoiceSearchInternal(String source, boolean isFromMultiPopup) {
        // Any open popup is dismissed before the null check, so it closes even when voice search
        // cannot start.
        dismissPopup();
        if (speechViewModel == null) {
            Logger.w(logTag, "speechRecognitionViewModel is null");
            return;
        }

        // The direct button path opens voice search at once and sends no entry report.
        if (!isFromMultiPopup) {
            speechViewModel.openVoiceSearch(source, true);
            return;
        }
        // On the popup path with permission tips needed, the open is posted 50 ms later through
        // openSpeechRecognize; in both branches reportVoiceEntry runs right away, before a delayed
        // open happens.
        if (BrowserPermissionUtils.needsPermissionTips(activityRef.get())) {
            // 延迟打开语音
            ThreadUtils.postOnUiThreadDelayed(
                    () -> openSpeechRecognize(source),
                    50L);
        } else {
            speechViewModel.openVoiceSearch(source, true);
        }
        SpeechReportUtils.reportVoiceEntry("1", "1");
    }
}
