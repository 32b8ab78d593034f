/*
 * Runs the content restrictions entry screen and the PIN dialog that it opens on request. onCreate
 * binds the entry layout and view model, builds a PIN dialog view model from the same parameters,
 * hands it to the entry model and observes its showDialog flag. A true value builds a fresh
 * BrowserDialog around a newly inflated PIN binding, changes the orientation mode and shows the
 * dialog through uiChangeViewModel. Show and dismiss callbacks then add the secure flag, start or
 * cancel the countdown and restore orientation. The dialog, binding, view model and orientation
 * manager fields are shared by these callbacks and are null-checked where used.
 */
package com.huawei.browser.content.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.browser.content.viewmodel.ContentRestrictionsEntryViewModel;
import com.huawei.browser.content.viewmodel.ContentRestrictionsInputPinDialogViewModel;
import com.huawei.browser.databinding.ContentRestrictionsEntryActivityBinding;
import com.huawei.browser.databinding.ContentRestrictionsInputPinDialogBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.SafeKeyboardUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.hwedittext.widget.HwEditText;

import java.util.Optional;

import orientation.ScreenOrientationManager;

/**
 * Content restrictions page, the entry of set PIN and reset PIN.
 */
public class ContentRestrictionsActivity extends BaseSettingActivity {
    private static final String TAG = "ContentRestrictionsActivity";

    /**
     * Null until the first show request; each true value replaces it with a new instance, so a
     * false value dismisses only the most recent dialog.
     */
    @Nullable
    private BrowserDialog dialog;

    /**
     * Null until a dialog is first built; the keyboard helpers go through Optional because they
     * can run from posted or delayed tasks.
     */
    @Nullable
    private ContentRestrictionsInputPinDialogBinding pinDialogBinding;

    /**
     * Set once in setupPinViewModel during onCreate; later callbacks still wrap it in Optional.
     */
    private ContentRestrictionsInputPinDialogViewModel pinDialogViewModel;

    /**
     * Created at the end of onCreate and switched between modes 3 and 2 as the dialog is dismissed
     * or shown.
     */
    private ScreenOrientationManager orientationLock;

    /**
     * Hides the keyboard only when UiUtils reports it as showing for this field, so a hidden
     * keyboard is left alone.
     */
    private void hideEditTextKeyboard(@NonNull HwEditText editText) {
        if (!UiUtils.isKeyboardShowing(this, editText)) {
            return;
        }
        UiUtils.hideKeyboardForView(editText);
    }

    /**
     * Uses the same Application and UiChangeViewModel parameters as the entry view model, and
     * observing with this activity ties dialog creation to its lifecycle.
     */
    private void setupPinViewModel(@NonNull ContentRestrictionsEntryViewModel entryViewModel) {
        pinDialogViewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class, UiChangeViewModel.class)
                        .with(getApplication(), uiChangeViewModel)
                        .get(ContentRestrictionsInputPinDialogViewModel.class);
        entryViewModel.setInputPinViewModel(pinDialogViewModel);
        pinDialogViewModel.showDialog.observe(this, this::onShowDialogChanged);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SafeKeyboardUtils.setBanOverLayActivity(this);
        super.onCreate(savedInstanceState);

        final ContentRestrictionsEntryActivityBinding binding;
        // Disk reads are allowed only inside this try-with-resources scope, so inflation and
        // binding setup are the only steps exempted.
        try (StrictModeContext context = StrictModeContext.allowDiskReads()) {
            binding =
                    DataBindingUtil.setContentView(this, R.layout.content_restrictions_entry_activity);
            // Without a lifecycle owner the layout's LiveData expressions would not refresh.
            binding.setLifecycleOwner(this);
        }

        final ContentRestrictionsEntryViewModel viewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class, UiChangeViewModel.class)
                        .with(getApplication(), uiChangeViewModel)
                        .get(ContentRestrictionsEntryViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);

        initNotchManagerWithActionbar(binding.getRoot(), true);

        setupPinViewModel(viewModel);

        orientationLock = new ScreenOrientationManager(this, uiChangeViewModel);
        // Mode 3 is also the value restored when the PIN dialog is dismissed.
        orientationLock.changeScreenOrientation(3);
    }

    private void showPinKeyboardIfBound() {
        Optional.ofNullable(pinDialogBinding).ifPresent(this::showPinKeyboard);
    }

    private void focusAndShowKeyboard(@NonNull HwEditText editText) {
        // The keyboard is shown only if the field actually gained focus.
        if (editText.requestFocus()) {
            UiUtils.showKeyboard(editText);
        }
    }

    private void showPinKeyboard(@NonNull ContentRestrictionsInputPinDialogBinding binding) {
        focusAndShowKeyboard(binding.pinEditText);
    }

    private void hidePinKeyboard(@NonNull ContentRestrictionsInputPinDialogBinding binding) {
        hideEditTextKeyboard(binding.pinEditText);
    }

    private void hidePinKeyboardIfBound() {
        Optional.ofNullable(pinDialogBinding).ifPresent(this::hidePinKeyboard);
    }

    /**
     * Clearing the verified flag means the PIN must be entered again after returning; hiding the
     * keyboard is posted to the UI thread.
     */
    private void resetPinVerification(@NonNull ContentRestrictionsInputPinDialogViewModel viewModel) {
        viewModel.setHasVerifyPin(false);
        ThreadUtils.runOnUiThread(this::hidePinKeyboardIfBound);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a move to the background resets state; an onStop from switching to another screen
        // of the app keeps verification and the dialog.
        if (BrowserApplication.isRunningBackground()) {
            Logger.infoLog(TAG, "onStop: enter background");
            Optional.ofNullable(pinDialogViewModel).ifPresent(this::resetPinVerification);
            uiChangeViewModel.dismissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled here so the timer does not keep running after the activity is
        // destroyed.
        Optional.ofNullable(pinDialogViewModel).ifPresent(ContentRestrictionsInputPinDialogViewModel::cancelCountDownTimer);
    }

    /**
     * Paired with unlockOrientationForDialog: mode 2 while the dialog shows, mode 3 afterwards.
     */
    private static void lockOrientationForDialog(@NonNull ScreenOrientationManager orientationLock) {
        orientationLock.changeScreenOrientation(2);
    }

    private static void unlockOrientationForDialog(@NonNull ScreenOrientationManager orientationLock) {
        orientationLock.changeScreenOrientation(3);
    }

    private static AlertDialog getAlertDialog(BrowserDialog dialog) {
        return dialog.getDialog();
    }

    private static Window getDialogWindow(AlertDialog dialog) {
        return dialog.getWindow();
    }

    private static void addSecureFlag(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * updateErrorHint reports whether the keyboard should appear; when it does, the keyboard is
     * requested 200 ms later through the null-safe helper.
     */
    private void updatePinErrorAndCountDown(@NonNull ContentRestrictionsInputPinDialogViewModel viewModel) {
        boolean shouldShowKeyboard = viewModel.updateErrorHint();
        viewModel.startCountDownTimer(dialog);
        if (shouldShowKeyboard) {
            ThreadUtils.postOnUiThreadDelayed(this::showPinKeyboardIfBound, 200L);
        }
    }

    /**
     * The dialog has its own window, so FLAG_SECURE is added to it here; each map step stops the
     * chain if the dialog, AlertDialog or window is null.
     */
    private void onDialogShown() {
        Optional.ofNullable(dialog)
                .map(ContentRestrictionsActivity::getAlertDialog)
                .map(ContentRestrictionsActivity::getDialogWindow)
                .ifPresent(ContentRestrictionsActivity::addSecureFlag);
        Optional.ofNullable(pinDialogViewModel).ifPresent(this::updatePinErrorAndCountDown);
    }

    private static void stopPinCountDown(@NonNull ContentRestrictionsInputPinDialogViewModel viewModel) {
        viewModel.cancelCountDownTimer();
    }

    private void onDialogDismissed() {
        UiUtils.hideKeyboardForActivity(this); // The dialog must close the keyboard.
        // Restores mode 3 and stops the countdown that onDialogShown started.
        Optional.ofNullable(orientationLock).ifPresent(ContentRestrictionsActivity::unlockOrientationForDialog);
        Optional.ofNullable(pinDialogViewModel).ifPresent(ContentRestrictionsActivity::stopPinCountDown);
    }

    private void onShowDialogChanged(Boolean shouldShowDialog) {
        // Only a true value opens a dialog; any other value dismisses the current one if present
        // and keeps the field.
        if (!SafeUnbox.unbox(shouldShowDialog)) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        // Orientation changes before the dialog is built, so it is shown already in mode 2.
        Optional.ofNullable(orientationLock).ifPresent(ContentRestrictionsActivity::lockOrientationForDialog);
        dialog = new BrowserDialog();
        dialog.setTitle(ResUtils.getString(getApplication(), R.string.car_enter_the_password))
                .setNegative(ResUtils.getString(getApplication(), R.string.cancel));
        // The forgot-PIN button is added only when the view model says the PIN can be reset.
        if (pinDialogViewModel != null && pinDialogViewModel.canResetPin()) {
            dialog.setPositive(ResUtils.getString(getApplication(), R.string.car_forgot_pin));
        }

        this.pinDialogBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(ContentRestrictionsActivity.this),
                        R.layout.content_restrictions_input_pin_dialog,
                        null,
                        true);
        pinDialogBinding.setLifecycleOwner(this);
        pinDialogBinding.setViewModel(pinDialogViewModel);
        dialog.setView(pinDialogBinding.getRoot());
        // The positive button switches the view model into set-PIN mode, then returns the default
        // action's result.
        dialog.onPositiveClick(
                new BaseDialog.OnAction() {
                    private void enterSetPinMode(@NonNull ContentRestrictionsInputPinDialogViewModel viewModel) {
                        viewModel.enterSetPin();
                    }

                    @Override
                    public boolean call() {
                        Optional.ofNullable(pinDialogViewModel).ifPresent(viewModel -> enterSetPinMode(viewModel));
                        return super.call();
                    }
                });
        // With both off, back presses and outside touches cannot close the dialog; only its
        // buttons or a dismissal request can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Both callbacks are registered before showDialog so the first show and dismiss are seen.
        dialog.onDismiss(this::onDialogDismissed);
        dialog.onShow(this::onDialogShown);
        uiChangeViewModel.showDialog(dialog);
    }

    @Override
    protected void rotateByOrientationSetting() {
        // Orientation settings are ignored while the orientation manager reports that rotation is
        // not allowed.
        if (orientationLock != null && !orientationLock.isCanRotate()) {
            Logger.infoLog(TAG, "page is forced to portrait, no need rotate by setting!");
            return;
        }
        super.rotateByOrientationSetting();
    }
}
