/*
 * Runs the voice search popup by starting recognition through the shared SpeechRecognizeManager
 * and turning its callbacks into updates of the inherited LiveData fields (statusType,
 * voiceEnergy, recognizedContent, isSpeechContentShow). A non-empty final result closes the popup
 * and goes to the WebSearchDelegate as a voice search. Each real open stores fromType and a new
 * traceId, and every SpeechReportUtils call passes them, so all reports from one session share the
 * id. A dispatcher handler for events 405 and 406 stops listening when the app goes to the
 * background. hideVoiceSearch and onCleared tear down the manager and listener, and
 * initSpeechRecognize2UiListener re-creates the listener before each start.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.speechrecognize.RecognizeError;
import com.huawei.browser.speechrecognize.RequestAudioPermissionReportListener;
import com.huawei.browser.speechrecognize.SpeechRecognizeManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.WebSearchDelegate;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.ActivityUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Optional;

import app.search.report.SpeechReportUtils;

public class SpeechRecognitionViewModelImpl extends SpeechRecognitionViewModel {
    private static final String TAG = "SpeechRecognitionViewModelImpl";

    /**
     * Singleton taken once at construction; every start, stop, language query and listener change
     * in this class goes through it.
     */
    @NonNull
    private SpeechRecognizeManager manager = SpeechRecognizeManager.getInstance();

    @Nullable
    private final WebSearchDelegate webSearchDelegate;

    private final UiChangeViewModel uiChangeViewModel;

    /**
     * Gate set only through setCanHideSpeechPopup; while false, hideVoiceSearch returns at once
     * and skips reporting, clearing text, destroying the manager and dropping the listener.
     */
    private boolean canHideSpeechPopup;

    /**
     * Makes reportLanguageInfo run once per session; hideVoiceSearch sets it back to false so the
     * next open reports again.
     */
    private boolean isExposureReported;

    @Nullable
    private SpeechRecognizeManager.SpeechRecognize2UiListener speechRecognize2UiListener;

    @Nullable
    private Dispatcher.Handler backgroundHandler;

    @Nullable
    private String fromType;

    @Nullable
    private String traceId;

    @Nullable
    private String systemLanguage;

    @Nullable
    private String asrLanguage;

    public SpeechRecognitionViewModelImpl(@NonNull Application application,
                                          @NonNull UiChangeViewModel uiChangeViewModel,
                                          @Nullable WebSearchDelegate webSearchDelegate) {
        super(application);
        BrowserPluginsManager.getInstance().setVoiceRecognizeInterface(this);
        this.uiChangeViewModel = uiChangeViewModel;
        this.webSearchDelegate = webSearchDelegate;

        // Registration happens in the constructor and is undone only in onCleared.
        initBackgroundHandler();
    }

    @NonNull
    private Consumer<Promise.Result<SafeIntent>> backFromNetWorkSetting() {
        return result -> ThreadUtils.runOnUiThread(() -> {
            if (result == null || result.getResult() == null) {
                Logger.errorLog(TAG, "result is null");
                return;
            }
            Logger.infoLog(TAG, "activity result " + result.getResult());
            openVoiceSearch(this.fromType,false);
        });
    }

    /**
     * Maps the current status to a report code: 0, 1 and 2 keep their digit, and any other status
     * (3, 4, 5 or unknown) becomes "3". For example, status 5 gives "3".
     */
    private String getDialogType() {
        String dialogType;
        int errorCode = SafeUnbox.unbox(statusType.getValue());
        switch (errorCode) {
            case 0:
                dialogType = "0";
                break;
            case 1:
                dialogType = "1";
                break;
            case 2:
                dialogType = "2";
                break;
            default:
                dialogType = "3";
                break;
        }
        return dialogType;
    }

    // 识别时长
    private String getRecognizedDuration(String dialogType) {
        if (!StringUtils.equals(dialogType, "0")) {
            return "";
        }
        return Long.toString(manager.getVoiceDuration());
    }

    // 识别结果类型
    private String getRecognizedResultType(String dialogType) {
        if (!StringUtils.equals(dialogType, "0")) {
            return "";
        }
        return manager.hasRecognizedResult()? "1" : "0";
    }

    // 识别错误码
    private String getBrErrorCode(int errorCode) {
        switch (errorCode) {
            case 1:
                return "2";
            case 5:
                return "1";
            default:
                return "";
        }
    }

    private void handleError(int error) {
        Logger.infoLog(TAG, "handleError, error: " + error);
        // postValue lets this run from a worker-thread callback; the popup then shows the matching
        // getErrorText message.
        statusType.postValue(error);
        // Only error 4 closes the popup, with reason "1", and shows a toast; other errors leave it
        // open so the user can retry from the error button.
        if (error == 4) {
            // 服务不可用时直接关闭窗口
            hideVoiceSearch("1");
            ToastUtils.toastShortMsg(getApplication(), R.string.voice_search_service_unavailable);
        }
    }

    private void initBackgroundHandler() {
        backgroundHandler = (id, eventParam) -> {
            // Event 405: if still listening, the manager is destroyed on the UI thread and a
            // synthetic error 1 goes through the listener, so reporting and the status update
            // follow the same path as a real failure. ofNullable covers a listener cleared in the
            // meantime.
            if (id == 405) {
                Logger.infoLog(TAG, "switchToBackground.");
                if (manager.isListening()) {
                    Logger.infoLog(TAG, "stop recognize voice.");
                    ThreadUtils.runOnUiThread(() -> {
                        manager.destroy();
                        Optional.ofNullable(speechRecognize2UiListener)
                                .ifPresent(listener -> listener
                                        .onError(new RecognizeError(1,
                                                null, String.valueOf(1))));
                    });
                }
            } else if (id == 406) {
                // Event 406: the start is reported again with the current session's fromType and
                // traceId.
                Logger.infoLog(TAG, "switchToForeground.");
                manager.reportRecognizeStart(this.fromType, this.traceId);
            }
        };
        BrowserDispatcher.getInstance().register(backgroundHandler, 406);
        BrowserDispatcher.getInstance().register(backgroundHandler, 405);
    }

    private void initSpeechRecognize2UiListener() {
        Logger.infoLog(TAG, "initSpeechRecognize2UiListener");
        // An existing listener is reused, but setUiListener below runs every time, so the manager
        // is re-attached even when the listener was kept.
        if (speechRecognize2UiListener == null) {
            speechRecognize2UiListener = new SpeechRecognizeManager.SpeechRecognize2UiListener() {
                @Override
                @WorkerThread
                public void onVoiceDataReceived(double volumeValue) {
                    // Marked as a worker-thread callback, so the volume goes through postValue
                    // rather than setValue.
                    voiceEnergy.postValue(volumeValue);
                }

                @Override
                public void onError(RecognizeError speechErrorCode) {
                    if (speechErrorCode == null) {
                        return;
                    }
                    // The system language is re-read before reporting; asrLanguage keeps whatever
                    // onStartListening stored.
                    systemLanguage = manager.getSystemLanguage();
                    SpeechReportUtils.reportRecognizeError(fromType, systemLanguage, asrLanguage,
                            speechErrorCode.getOriginalError(),
                            getBrErrorCode(speechErrorCode.getErrorCode()),
                            traceId,
                            speechErrorCode.getErrorCodeType());
                    // The recognize error code drives the status, the toast and whether the popup
                    // closes.
                    handleError(speechErrorCode.getErrorCode());
                }

                @Override
                public void onResults(String result) {
                    // An empty result becomes error 1 through this listener's own onError, so it
                    // is reported and shows the repeat tip. The field is re-read because
                    // hideVoiceSearch or onCleared may already have set it to null.
                    if (StringUtils.isEmpty(result)) {
                        Logger.infoLog(TAG, "result is empty.");
                        if (speechRecognize2UiListener != null) {
                            speechRecognize2UiListener.onError(
                                    new RecognizeError(1,
                                    null, String.valueOf(1)));
                        }
                        return;
                    }
                    // A result that arrives while still listening and the app is in the background
                    // is dropped without closing the popup.
                    if (manager.isListening() && BrowserApplication.isRunningBackground()) {
                        Logger.warnLog(TAG, "isRunningBackground, drop the result");
                        return;
                    }
                    // Hidden with reason "0" before searching, so the result report reads the
                    // status and recognition data before teardown.
                    hideVoiceSearch("0");
                    Logger.infoLog(TAG, "successfully recognized voice, do search");
                    if (webSearchDelegate != null) {
                        SearchReportInfo reportInfo
                                = new SearchReportInfo("18",
                                    SearchReportInfo.isFromFrontPageType(fromType));
                        webSearchDelegate.doVoiceResultSearch(result, reportInfo, traceId);
                    }
                }

                @Override
                public void onRecognizingResults(String result) {
                    recognizedContent.postValue(result);
                }

                @Override
                public void onStartListening() {
                    // The language info report goes out once per session, however many times
                    // listening restarts.
                    if (!isExposureReported) {
                        systemLanguage = manager.getSystemLanguage();
                        asrLanguage = manager.getLanguage();
                        SpeechReportUtils.reportLanguageInfo(fromType, systemLanguage,
                                asrLanguage, traceId);
                        isExposureReported = true;
                    }
                }
            };
        }
        manager.setUiListener(speechRecognize2UiListener);
    }

    private void resetRecognizeContent() {
        // postValue, so clearing the text can be called from any thread.
        recognizedContent.postValue("");
    }

    @Override
    public int getImportantForAccessibilityType(int statusType) {
        // Status 0 gives 4; any other status gives 0.
        return statusType == 0 ? 4 : 0;
    }

    @Override
    public String getErrorText(int statusError) {
        Context context = AppContextHolder.getAppContext();
        // 1, 2 and 3 return localized tips; 0, 4, 5 and unknown codes return an empty string, and
        // unknown codes are also logged.
        switch (statusError) {
            case 0:
                return "";
            case 1:
                return ResUtils.getString(context, R.string.voice_search_repeat_tip);
            case 2:
                return ResUtils.getString(context, R.string.disable_service_no_network);
            case 3:
                return ResUtils.getString(context, R.string.voice_search_fail_retell);
            case 4:
            case 5:
                return "";
            default:
                Logger.infoLog(TAG, "unknown error code");
        }
        return "";
    }

    @Override
    public void hideKeyBoard() {
        // Fires the hide-keyboard event on the shared UiChangeViewModel so the UI layer closes the
        // keyboard.
        uiChangeViewModel.getUiChangeLiveData().getHideKeyboardEvent().call();
    }

    @Override
    public void hideVoiceSearch(String reasonType) {
        if (!canHideSpeechPopup) {
            Logger.infoLog(TAG, "can't hide speech popup");
            return;
        }

        Logger.infoLog(TAG, "hideVoiceSearch fromType: " + this.fromType
                + " reasonType: " + reasonType);
        // The report must come before isSpeechContentShow is set to false below, because
        // isShowSpeechPopup reads that flag; reordering would suppress the report.
        if (isShowSpeechPopup()) {
            String dialogType = getDialogType();
            SpeechReportUtils.reportRecognizeResult(fromType, reasonType, dialogType,
                    getRecognizedDuration(dialogType), getRecognizedResultType(dialogType),
                    traceId);
        }

        // Only isSpeechContentShow is cleared here; isSpeechPopupShow is left for
        // resetSpeechPopShow.
        resetRecognizeContent();
        isSpeechContentShow.setValue(false);
        isExposureReported = false;
        // The manager is destroyed and detached, and the listener is dropped, so the next open
        // builds a fresh listener.
        manager.destroy();
        manager.clearUiListener();
        speechRecognize2UiListener = null;
    }

    /**
     * True only when both popup flags are true; SafeUnbox unboxes the nullable LiveData values.
     */
    public boolean isShowSpeechPopup() {
        return SafeUnbox.unbox(isSpeechPopupShow.getValue())
                && SafeUnbox.unbox(isSpeechContentShow.getValue());
    }

    @Override
    public boolean isSupportSearchPage() {
        // Needs both the manager's search-page switch and support for the default language.
        return manager.isSearchPageSwitchOn() && manager.isDefaultLanguageSupported();
    }

    @Override
    public boolean isSupportVoiceRecognize() {
        return manager.isDefaultLanguageSupported();
    }

    @Override
    protected void onCleared() {
        // Unregisters both events added in the constructor; the null check keeps a second call
        // from unregistering again.
        if (backgroundHandler != null) {
            Logger.infoLog(TAG, "onCleared: unregister BrowserEvent.SWITCH_TO_BACKGROUND");
            BrowserDispatcher.getInstance().unregister(backgroundHandler, 405);
            BrowserDispatcher.getInstance().unregister(backgroundHandler, 406);
            backgroundHandler = null;
        }
        // The manager is only torn down if a session listener is still attached.
        if (speechRecognize2UiListener != null) {
            manager.destroy();
            manager.clearUiListener();
            speechRecognize2UiListener = null;
        }
    }

    @Override
    public void onClickErrorBtn() {
        // Status 2 (no network): the popup closes with reason "4", network settings open, and
        // backFromNetWorkSetting reopens voice search on return.
        if (SafeUnbox.unbox(statusType.getValue()) == 2) {
            hideVoiceSearch("4");
            uiChangeViewModel.startActivityForResult(ActivityUtils.getNetworkSettingIntent(true))
                    .thenAccept(backFromNetWorkSetting());
            Logger.infoLog(TAG, "onClickErrorBtn: ERROR_NO_NETWORK " + this.fromType);
            SpeechReportUtils.reportVoiceStop(this.fromType, this.traceId);
        } else {
            // Any other status retries in place: once recognition can start, the listener is
            // re-attached, status returns to 0 and the old text is cleared, without a new traceId.
            manager.tryStartRecognizing(() -> {
                initSpeechRecognize2UiListener();
                statusType.postValue(0);
                resetRecognizeContent();
            }, new RequestAudioPermissionReportListener() {
                @Override
                public void requestPermissionDialogShow(String dialogType) {
                    SpeechReportUtils.reportDialogStart(fromType, dialogType, traceId);
                }

                @Override
                public void requestPermissionSuccess(String dialogType) {
                    SpeechReportUtils.reportRecognizeOutcome(fromType, "1", dialogType, traceId);
                }

                @Override
                public void requestPermissionFail(String dialogType, boolean isCancel) {
                    // A cancelled permission request reports "2", any other denial reports "0",
                    // and success reports "1".
                    SpeechReportUtils.reportRecognizeOutcome(fromType, isCancel ? "2" : "0", dialogType, traceId);
                }

                @Override
                public void requestPermissionSetting() {
                    SpeechReportUtils.reportVoiceExit(fromType, traceId);
                }
            }, SafeUnbox.unbox(uiChangeViewModel.isKeyBoardShown.getValue()));
            Logger.infoLog(TAG, "onClickErrorBtn: RetryClick " + this.fromType);
            SpeechReportUtils.reportDialogType(this.fromType, getDialogType(), traceId);
        }
    }

    @Override
    public void openVoiceSearch(@Nullable String from, boolean isReport) {
        Logger.infoLog(TAG, "openVoiceSearch: " + from);
        // In trial mode a service mode sign request runs instead, and fromType, traceId and the
        // recognizer stay as they were.
        if (ServiceModeManager.getInstance().isTrialMode()) {
            ServiceModeManager.getInstance().requestServiceModeSign(0,
                    null, uiChangeViewModel);
        } else {
            this.fromType = from;
            // 每次开启录音生成新的会话id
            this.traceId = StringUtils.generateUUID();

            resetRecognizeContent();
            // The keyboard is hidden on the UI thread, and the listener is attached before
            // starting so callbacks raised during startup reach it.
            ThreadUtils.runOnUiThread(this::hideKeyBoard);
            initSpeechRecognize2UiListener();
            manager.tryStartRecognizing(() -> {
                Logger.infoLog(TAG, "openVoiceSearch");
                // setValue needs the main thread, hence the hop; the popup shows and status resets
                // to 0 only once recognition actually starts.
                ThreadUtils.runOnUiThread(() -> {
                    isSpeechPopupShow.setValue(true);
                    statusType.setValue(0);
                    hideKeyBoard();
                });
                // The finish report goes out from the start callback and the begin report after
                // the call returns; with isReport false neither is sent.
                if (isReport) {
                    SpeechReportUtils.reportVoiceFinish(this.fromType, this.traceId);
                }
            }, new RequestAudioPermissionReportListener() {
                @Override
                public void requestPermissionDialogShow(String dialogType) {
                    SpeechReportUtils.reportDialogStart(fromType, dialogType, traceId);
                }

                @Override
                public void requestPermissionSuccess(String dialogType) {
                    SpeechReportUtils.reportRecognizeOutcome(fromType, "1", dialogType, traceId);
                }

                @Override
                public void requestPermissionFail(String dialogType, boolean isCancel) {
                    SpeechReportUtils.reportRecognizeOutcome(fromType, isCancel ? "2" : "0", dialogType, traceId);
                }

                @Override
                public void requestPermissionSetting() {
                    SpeechReportUtils.reportVoiceExit(fromType, traceId);
                }
            }, SafeUnbox.unbox(uiChangeViewModel.isKeyBoardShown.getValue()));

            if (isReport) {
                SpeechReportUtils.reportVoiceBegin(from, traceId);
            }
        }
    }

    @Override
    public void resetSpeechPopShow() {
        // Clears both popup flags without touching the manager or listener, unlike
        // hideVoiceSearch.
        isSpeechPopupShow.setValue(false);
        isSpeechContentShow.setValue(false);
    }

    @Override
    public void setCanHideSpeechPopup(boolean canHideSpeechPopup) {
        this.canHideSpeechPopup = canHideSpeechPopup;
    }

    @Override
    public void tryStartRecognizingOnKeyboardHidden() {
        // Delegates to the manager, which holds its own pending-start state.
        manager.tryStartRecognizingOnKeyboardHidden();
    }
}
