/*
 * Shows a general prompt to turn on the safe browse service for the quit, webpage-open, third-link
 * and enter-download scenes, with the same show and operate reporting as the APK guide. It takes
 * no caller actions. Its two listeners are registered in the constructor and dismiss it as soon as
 * another BaseDialog reports being shown, or event 448 arrives with TRUE. handleDismiss reports
 * operate "3" unless a button or the know-more callback has cleared shouldReport, and then removes
 * both listeners.
 */
package com.huawei.browser.widget.safebrowser;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.SafeBrowseSettingsUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

public class WebSecureCommonGuideDialog extends BrowserDialog {
    private static final String TAG = "WebSecureCommonGuideDialog";

    private final int scene;

    private final int layoutId;

    private boolean shouldReport = true;

    /**
     * Registered from construction until dismissal; the null check in unregisterSwitchHandler
     * makes repeated dismissals harmless.
     */
    @Nullable
    private Dispatcher.Handler switchHandler;

    @Nullable
    private Consumer<Pair<BaseDialog, Boolean>> stateListener;

    public WebSecureCommonGuideDialog(int scene, int layoutId) {
        this.scene = scene;
        this.layoutId = layoutId;
        setupClickListeners();
        setPriority(10);
    }

    private void registerListeners() {
        stateListener = dialogAndShowState -> onOtherDialogShown(dialogAndShowState);
        // Both listeners stay registered until handleDismiss calls unregisterAllListeners.
        BaseDialog.addStateChangeListener(stateListener);

        switchHandler = (eventId, information) -> onSnackBarShown(eventId, information);
        BrowserDispatcher.getInstance().register(448, switchHandler);
    }

    @Nullable
    private String getSceneCode() {
        // Scenes BROWSER_QUIT to ENTER_DOWNLOAD_ACTIVITY map to "1" to "4".
        // NORMAL_WEBPAGE_APK_DOWNLOAD and CCT belong to ApkDownloadGuideDialog; here they fall to
        // the default case and report a null code.
        switch (this.scene) {
            case SafeBrowserGuideScene.BROWSER_QUIT:
                return "1";
            case SafeBrowserGuideScene.WEBPAGE_OPEN:
                return "2";
            case SafeBrowserGuideScene.THIRD_LINK:
                return "3";
            case SafeBrowserGuideScene.ENTER_DOWNLOAD_ACTIVITY:
                return "4";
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
                // Unlike ApkDownloadGuideDialog, no caller action runs after the service is turned
                // on.
                SafeBrowseSettingsUtils.openSafeBrowseService(true);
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
        onShow(() -> reportShow());
        onDismiss(() -> handleDismiss());
        registerListeners();
        setCanceledOnTouchOutside(false);
    }

    private void dismissSelf() {
        Logger.infoLog(TAG, "dismiss WebSecureCommonGuideDialog");
        dismiss();
    }

    private void onKnowMoreClick(BaseActivity baseActivity, View view) {
        // The callback clears shouldReport before it dismisses, so a know-more path that ends in
        // this callback reports only "2" and not "3".
        SafeBrowseSettingsUtils.enterSafeBrowseActivity(baseActivity, 0, () -> {
            shouldReport = false;
            dismissSelf();
        });
        SafeBrowserGuideDialogUtil.reportGuideOperate(getSceneCode(), "2");
        EventReporter.getInstance().reportEvent(
                736,
                new MetricsDataModel.SceneData("1"));
    }

    private void onOtherDialogShown(Pair dialogAndShowState) {
        // state changes of guide dialogs of this type are ignored
        if (dialogAndShowState.first instanceof WebSecureCommonGuideDialog) {
            return;
        }
        // second carries the other dialog's state. Only a show (true) dismisses this guide; a hide
        // is ignored.
        if ((boolean) dialogAndShowState.second) {
            Logger.infoLog(TAG, "dismiss by other dialog pop");
            dismiss();
        }
    }

    private void onSnackBarShown(int eventId, Object information) {
        // Boolean.TRUE.equals treats a null or non-Boolean payload as false, so only an explicit
        // TRUE dismisses.
        if (eventId == 448 && Boolean.TRUE.equals(information)) {
            Logger.infoLog(TAG, "dismiss by snackBar pop");
            dismiss();
        }
    }

    private void reportShow() {
        Logger.infoLog(TAG, "onShow");
        SafeBrowserGuideDialogUtil.reportGuideShow(getSceneCode());
    }

    private void handleDismiss() {
        Logger.infoLog(TAG, "onDismiss, shouldReport: " + shouldReport);
        if (shouldReport) {
            SafeBrowserGuideDialogUtil.reportGuideOperate(getSceneCode(), "3");
        }
        // The listeners are removed on every dismissal, whatever caused it, so a later dialog or
        // snack bar no longer reaches this instance.
        unregisterAllListeners();
    }

    private void unregisterAllListeners() {
        BaseDialog.removeStateChangeListener(stateListener);
        unregisterSwitchHandler();
    }

    private void unregisterSwitchHandler() {
        if (switchHandler == null) {
            return;
        }
        BrowserDispatcher.getInstance().unregister(448, switchHandler);
        switchHandler = null;
    }

    @NonNull
    public View createView(@NonNull BaseActivity baseActivity) {
        // layoutId comes from the caller, and the layout must contain a know_more TextView,
        // because findViewById is used without a null check.
        View view = LayoutInflater.from(baseActivity).inflate(this.layoutId, null);
        TextView knowMoreTv = view.findViewById(R.id.know_more);
        knowMoreTv.setOnClickListener(v -> onKnowMoreClick(baseActivity, v));
        return view;
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity baseActivity) {
        Logger.infoLog(TAG, "customShow");

        View view = createView(baseActivity);
        // The button texts match ApkDownloadGuideDialog; only the body layout varies with the
        // caller.
        setPositive(baseActivity.getString(com.huawei.browser.R.string.secure_download_start_now));
        setNegative(baseActivity.getString(com.huawei.browser.R.string.secure_download_next_time));
        setView(view);

        return super.customShow(baseActivity);
    }
}
