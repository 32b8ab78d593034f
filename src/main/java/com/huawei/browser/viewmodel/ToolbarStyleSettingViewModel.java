/*
 * Holds the chosen toolbar style as live data, read from preferences at construction, where a
 * stored 0 is replaced by a default of 1 or 2. Choosing tab style (1) stores it at once, reports
 * it, sends a dispatcher event and schedules a restart. Choosing navigation style (2) first shows
 * a confirm dialog. Only that dialog's positive action stores the value and schedules the restart.
 * Each way the dialog closes is reported with its own result code. The isDialogClickDismiss flag
 * is shared between the button actions and the dismiss listener so that a button click is not also
 * reported as a plain dismiss.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserRestartManager;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Viewmodel of toolbar style setting.
 */
public class ToolbarStyleSettingViewModel extends AndroidViewModel {
    /**
     * Tag of ToolbarStyleSettingViewModel
     */
    private static final String TAG = "ToolbarStyleSettingViewModel";

    /**
     * Delay handed to postOnUiThreadDelayed before the restart call is made, used by both style
     * switches.
     */
    private static final int POST_MESSAGE_DELAY_TIME = 200;

    /**
     * Holds 1 for tab style or 2 for navigation style. After the constructor it is never 0,
     * because initToolBarStyle replaces 0.
     */
    public MutableLiveData<Integer> toolbarStyle = new MutableLiveData<>();

    /**
     * Receives the confirm dialog built in showDialog; the view model shows nothing itself.
     */
    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    /**
     * Represents whether the click action causes dialog to disappear.
     */
    private boolean isDialogClickDismiss = false;

    /**
     * Constructor of ToolbarStyleSettingViewModel
     *
     * @param application      application.
     * @param uiChangeViewModel view model used to show dialogs.
     */
    public ToolbarStyleSettingViewModel(@NonNull Application application, @NonNull UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        // Must run in the constructor so toolbarStyle has a value before either click method
        // unboxes it.
        initToolBarStyle();
    }

    private void initToolBarStyle() {
        int style = BrowserPreferenceManager.getInstance().getToolbarStyle();
        Logger.infoLog(TAG, "initToolBarStyle start: " + style);
        // A stored 0 is turned into a default: 1 when native home mode is on, 2 otherwise. For
        // example, 0 with native home off gives 2. The default is only set on the live data and is
        // not written back to preferences.
        if (style == 0) {
            style = HomePageUtils.isNativeHomeModeEnabled() ? 1 : 2;
        }
        Logger.infoLog(TAG, "initToolBarStyle end: " + style);
        toolbarStyle.setValue(style);
    }

    /**
     * Result codes used in this class: null for a tab-style switch, 1 for confirm, 0 for cancel,
     * and 99 for a dismiss without a button click.
     */
    private void reportHomepageStyleSetting(int style, @Nullable Integer result) {
        EventReporter.getInstance()
            .reportEvent(598,
                new MetricsDataModel.StyleResultData(style, result));
    }

    private void showDialog() {
        BrowserDialog confirmDialog = new BrowserDialog();
        Context context = AppContextHolder.getAppContext();
        confirmDialog.setMessage(ResUtils.getString(context, R.string.bottom_style_change_toast))
            .setPositive(ResUtils.getString(context, R.string.style_setting_confirmed))
            .setNegative(ResUtils.getString(context, R.string.cancel));

        confirmDialog.onPositiveClick(new BaseDialog.OnAction() {
            private void restartBrowser() {
                BrowserRestartManager.getInstance().restartWithDefaultDelay();
            }

            @Override
            public boolean call() {
                // Set before the dialog closes so the dismiss listener skips the 99 report for
                // this click.
                isDialogClickDismiss = true;
                Logger.infoLog(TAG, "switch to navigation style.");
                toolbarStyle.setValue(2);
                BrowserPreferenceManager.getInstance().setToolbarStyle(2);
                reportHomepageStyleSetting(2, 1);

                Logger.infoLog(TAG, "positive click, need restart browser!");
                // The restart is posted only after the live data and the preference hold 2, so the
                // restarted browser reads the new style.
                ThreadUtils.postOnUiThreadDelayed(() -> restartBrowser(), POST_MESSAGE_DELAY_TIME);

                return super.call();
            }
        });
        confirmDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                isDialogClickDismiss = true;
                reportHomepageStyleSetting(2, 0);
                return super.call();
            }
        });
        // Runs on every close, including after a button click. Resetting the flag here keeps the
        // next showing of a dialog from inheriting a stale true.
        confirmDialog.onDismiss(() -> {
            if (!isDialogClickDismiss) {
                reportHomepageStyleSetting(2, 99);
            }
            isDialogClickDismiss = false;
        });
        uiChangeViewModel.showDialog(confirmDialog);
    }

    public void onNavigationStyleClick() {
        Logger.infoLog(TAG, "onNavigationStyleClick");
        // Returns early if navigation style is already set, so no dialog is shown and nothing is
        // reported.
        if (SafeUnbox.unbox(toolbarStyle.getValue()) == 2) {
            Logger.infoLog(TAG, "toolbarStyle is already navigation style.");
            return;
        }
        showDialog();
    }

    public void onTabStyleClick() {
        Logger.infoLog(TAG, "onTabStyleClick");
        if (SafeUnbox.unbox(toolbarStyle.getValue()) == 1) {
            Logger.infoLog(TAG, "toolbarStyle is already tabs style.");
            return;
        }
        // Unlike navigation style, tab style needs no confirmation. The order is live data, then
        // preference, report, event 431, and finally the delayed restart.
        toolbarStyle.setValue(1);
        BrowserPreferenceManager.getInstance().setToolbarStyle(1);
        Logger.infoLog(TAG, "need restart browser!");
        reportHomepageStyleSetting(1, null);

        // Broadcast the style change event.
        BrowserDispatcher.getInstance().send(431, null);

        ThreadUtils.postOnUiThreadDelayed(() -> BrowserRestartManager.getInstance().restartWithDefaultDelay(),
            POST_MESSAGE_DELAY_TIME);
    }
}
