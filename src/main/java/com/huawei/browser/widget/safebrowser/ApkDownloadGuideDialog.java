/*
 * Shows a dialog that asks the user to turn on the safe browse service around an APK download, and
 * reports each show and each outcome under a scene code. Each button click reports an operate code
 * and clears shouldReport, so handleDismiss reports a plain dismissal ("3") only when nothing else
 * has already reported an outcome. The know-more link opens the safe browse settings screen and
 * registers a dispatcher handler for event 447, which runs positiveAction and closes the dialog.
 * When the dialog is dismissed, negativeAction runs unless the safe browse preference reads as on.
 */
package com.huawei.browser.widget.safebrowser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.SafeBrowseSettingsUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

public class ApkDownloadGuideDialog extends BrowserDialog {
    private static final String TAG = "ApkDownloadGuideDialog";

    private final Action0 positiveAction;

    private final Action0 negativeAction;

    /**
     * Cleared by every path that has already reported an outcome, so handleDismiss does not add an
     * operate "3" report on top.
     */
    private boolean shouldReport = true;

    private final int scene;

    /**
     * Set only by a know-more click and cleared on dismissal or closeDialog; the null check keeps
     * it from being registered twice.
     */
    @Nullable
    private Dispatcher.Handler switchHandler;

    public ApkDownloadGuideDialog(int scene, Action0 positionAction, Action0 negativeAction) {
        this.scene = scene;
        this.positiveAction = positionAction;
        this.negativeAction = negativeAction;
        setupClickListeners();
    }

    @Nullable
    private String getSceneCode() {
        // Only NORMAL_WEBPAGE_APK_DOWNLOAD ("0") and CCT ("5") map to a code here; any other scene
        // logs an error and is reported with a null code.
        switch (this.scene) {
            case SafeBrowserGuideScene.NORMAL_WEBPAGE_APK_DOWNLOAD:
                return "0";
            case SafeBrowserGuideScene.CCT:
                return "5";
            default:
                Logger.errorLog(TAG, "unknown scene: " + this.scene);
                return null;
        }
    }

    private void setupClickListeners() {
        onPositiveClick(new OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "onPositiveClick");
                SafeBrowserGuideDialogUtil.reportGuideOperate(getSceneCode(), "0");
                SafeBrowseSettingsUtils.openSafeBrowseService(true);
                positiveAction.call();
                // Cleared after operate "0" is reported, so a dismissal that follows does not also
                // report "3".
                shouldReport = false;
                return true;
            }
        });
        onNegativeClick(new OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "onNegativeClick");
                SafeBrowserGuideDialogUtil.reportGuideOperate(getSceneCode(), "1");
                shouldReport = false;
                return true;
            }
        });
        // These actions stay in effect when the dialog is shown through SafeBrowserGuidePrompt,
        // because setStateListener there wraps the actions it finds already set.
        onShow(() -> reportShow());
        onDismiss(() -> handleDismiss());
        setCanceledOnTouchOutside(false);
    }

    private void onKnowMoreClick(BaseActivity baseActivity, View view) {
        // Registered before the settings screen is opened, so an event 447 dispatched afterwards
        // reaches onSwitchEnabled.
        registerSwitchHandler();
        SafeBrowseSettingsUtils.enterSafeBrowseActivity(baseActivity, 0, null);
        SafeBrowserGuideDialogUtil.reportGuideOperate(getSceneCode(), "2");
        // Besides operate "2", a separate event 736 is sent with scene data "1".
        EventReporter.getInstance().reportEvent(
                736,
                new MetricsDataModel.SceneData("1"));
    }

    private void reportShow() {
        Logger.infoLog(TAG, "onShow");
        SafeBrowserGuideDialogUtil.reportGuideShow(getSceneCode());
    }

    private void handleDismiss() {
        Logger.infoLog(TAG, "onDismiss, shouldReport: " + shouldReport);
        // The handler is dropped on dismissal, so an event 447 that arrives after the dialog is
        // gone no longer calls positiveAction.
        unregisterSwitchHandler();
        if (shouldReport) {
            SafeBrowserGuideDialogUtil.reportGuideOperate(getSceneCode(), "3");
        }
        // The check reads the preference, not the button that was pressed. A negative click with
        // the service still off leads to negativeAction here, while any dismissal with the service
        // already on skips it.
        if (!BrowserPreferenceManager.getInstance().isSafeBrowseService()) {
            negativeAction.call();
        }
    }

    /**
     * shouldReport is cleared here, so the dismissal from closeDialog does not also report operate
     * "3". negativeAction is skipped only if safe browse now reads as on.
     */
    private void onSwitchEnabled(int eventId, Object information) {
        if (eventId == 447) {
            positiveAction.call();
            shouldReport = false;
            closeDialog();
        }
    }

    private void registerSwitchHandler() {
        // A repeated know-more click keeps the first handler and registers nothing new.
        if (switchHandler != null) {
            Logger.infoLog(TAG, "registerSwitchEnableHandler has register");
            return;
        }
        switchHandler = (eventId, information) -> onSwitchEnabled(eventId, information);
        BrowserDispatcher.getInstance().register(447, switchHandler);
    }

    private void unregisterSwitchHandler() {
        if (switchHandler == null) {
            return;
        }
        BrowserDispatcher.getInstance().unregister(447, switchHandler);
        // Clearing the field makes later calls from handleDismiss or closeDialog return early.
        switchHandler = null;
    }

    public void closeDialog() {
        dismiss();
        // If dismiss has already run handleDismiss, this call finds the field null and does
        // nothing.
        unregisterSwitchHandler();
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity baseActivity) {
        Logger.infoLog(TAG, "customShow");
        // The view is rebuilt on every customShow, and its know-more listener captures this
        // activity.
        View view = createView(baseActivity);
        setPositive(baseActivity.getString(R.string.secure_download_start_now));
        setNegative(baseActivity.getString(R.string.secure_download_next_time));
        setView(view);

        return super.customShow(baseActivity);
    }

    @NonNull
    public View createView(@NonNull BaseActivity baseActivity) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against a
        // container.
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.apk_download_guide_dialog, null);
        TextView knowMoreTv = view.findViewById(R.id.know_more);
        knowMoreTv.setOnClickListener(v -> onKnowMoreClick(baseActivity, v));
        return view;
    }
}
