/*
 * Drives the PIN prompt that guards restriction settings and reports each outcome through the most
 * recently stored callback. showVerifyPinDialog answers at once if the PIN was already verified,
 * opens the set-PIN activity if no PIN exists, and otherwise shows the dialog through the
 * showDialog event. checkInputPin verifies the entry through the PIN manager: on success it hides
 * the dialog, sets the verified flag and reports PIN_VERIFY_SUCCESS, and on failure it clears the
 * flag and refreshes the error hint from the retry count and lock time. startCountDownTimer reruns
 * that hint when the lock ends, and other view models reset hasVerifyPin through setHasVerifyPin.
 */
package com.huawei.browser.content.viewmodel;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.content.ContentRestrictionAnswerManager;
import com.huawei.browser.content.ContentRestrictionPinManager;
import com.huawei.browser.content.activity.ContentRestrictionsSetPinActivity;
import com.huawei.browser.content.constants.Constants;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 上网行为机制输入PIN码View Model.
 */
public class ContentRestrictionsInputPinDialogViewModel extends AndroidViewModel {
    private static final String TAG = "ContentRestrictionsSetPinViewModel";
    /**
     * Cleared after every check and whenever the dialog is shown or dismissed, so no earlier entry
     * is kept.
     */
    public MutableLiveData<String> inputPin = new MutableLiveData<>();
    public MutableLiveData<String> inputErrorHint = new MutableLiveData<>();
    /**
     * True asks the view to show the dialog and false asks it to dismiss it.
     */
    public SingleLiveEvent<Boolean> showDialog = new SingleLiveEvent<>();
    /**
     * Set to false only when updateErrorHint finds no retries left.
     */
    public MutableLiveData<Boolean> canInput = new MutableLiveData<>();
    /**
     * While true, showVerifyPinDialog reports success without prompting; it is cleared by a failed
     * check or by setHasVerifyPin(false).
     */
    private boolean hasVerifyPin = false;

    @Nullable
    private CountDownTimer countDownTimer;

    @Nullable
    private Action1<Integer> verifyAction;
    private UiChangeViewModel mUiChangeViewModel;

    public ContentRestrictionsInputPinDialogViewModel(@NonNull Application application,
                                                      UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
    }

    /**
     * 找回Pin码是否展示.
     *
     * @return 找回Pin码是否展示
     */
    public boolean canResetPin() {
        // Password recovery is offered only when a security question type is stored, that is, when
        // it is not null or empty.
        return !TextUtils.isEmpty(ContentRestrictionAnswerManager.getInstance().getQuestionType());
    }

    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The input is cleared before the result is handled. A result of -1 returns without touching
     * the hint, 0 is treated as success, and any other value is treated as a failed attempt.
     */
    public void checkInputPin(String inputPin) {
        int result = ContentRestrictionPinManager.getInstance().verifyPin(inputPin);
        Logger.infoLog(TAG, "checkInputPin, result: " + result);
        clearInputPin();
        switch (result) {
            case Constants.PIN_RESULT_NONE:
                return;
            case 0:
                Logger.infoLog(TAG, "checkInputPin: Verification succeeded.");
                // The dialog is dismissed and the flag set before the callback runs, so a callback
                // that asks for verification again is answered at once.
                dismissDialog();
                hasVerifyPin = true;
                if (verifyAction != null) {
                    verifyAction.call(Constants.PIN_VERIFY_SUCCESS);
                }
                break;
            default:
                this.hasVerifyPin = false;
                updateErrorHint();
                break;
        }
    }

    public void clearInputPin() {
        inputPin.setValue("");
    }

    public void dismissDialog() {
        showDialog.setValue(false);
        clearInputPin();
    }

    public void enterSetPin() {
        // The callback is skipped when there is no result or no stored callback. A background flag
        // reports -99, which isVerifyPass rejects. A result extra of 0 (the default) means there
        // is no outcome and nothing is reported. Codes 1, 2 and 3 also set the verified flag, and
        // any other non-zero code is forwarded unchanged; every report is posted to the UI thread.
        mUiChangeViewModel.startActivityForResult(ContentRestrictionsSetPinActivity.class).thenAccept(result -> {
            if (result == null || result.getResult() == null) {
                Logger.errorLog(TAG, "result is null");
                return;
            }

            if (verifyAction == null) {
                Logger.infoLog(TAG, "enterSetPin: verifyAction is null!");
                return;
            }

            if ((result.getResult()).getBooleanExtra(Constants.ENTER_BACKGROUND_KEY, false)) {
                ThreadUtils.postOnUiThread(() -> {
                    if (verifyAction != null) {
                        verifyAction.call(Constants.VERIFY_CANCELLED_RESULT);
                    }
                });
                return;
            }
            int intExtra = (result.getResult()).getIntExtra(Constants.SET_PIN_RESULT_KEY,
                    Constants.DEFAULT_VALUE);
            if (intExtra == Constants.DEFAULT_VALUE) {
                return;
            }

            if (isVerifyPass(intExtra)) {
                this.hasVerifyPin = true;
            }

            ThreadUtils.postOnUiThread(() -> {
                if (verifyAction != null) {
                    verifyAction.call(intExtra);
                }
            });
        });
    }

    public boolean hadSetPin() {
        return ContentRestrictionPinManager.getInstance().hasPin();
    }

    public void setHasVerifyPin(boolean hasVerifyPin) {
        this.hasVerifyPin = hasVerifyPin;
    }

    /**
     * 显示校验PIN码窗口.
     *
     * @param action 校验结果回调
     */
    public void showVerifyPinDialog(@NonNull Action1<Integer> action) {
        // An action passed while already verified is not stored, so verifyAction keeps the
        // previous callback.
        if (this.hasVerifyPin) {
            action.call(Constants.PIN_VERIFY_SUCCESS);
            return;
        }

        // Stored before the branch so that a result from enterSetPin can reach this action.
        this.verifyAction = action;
        if (!hadSetPin()) {
            enterSetPin();
            return;
        }
        showDialog.setValue(true);
        clearInputPin();
    }

    /**
     * 开始倒计时.
     *
     * @param dialog dialog
     */
    public void startCountDownTimer(@Nullable BrowserDialog dialog) {
        // Any earlier timer is cancelled so that only one runs; a lock time of 0 or less starts
        // none.
        cancelCountDownTimer();
        long lockTime = ContentRestrictionPinManager.getInstance().getPinCountdown();
        if (lockTime <= 0) {
            return;
        }

        // Each tick, every 1000 ms, only logs. onFinish refreshes the hint only when the dialog
        // passed in is non-null and still showing.
        countDownTimer = new CountDownTimer(lockTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.debugLog(TAG, "onTick: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                Logger.infoLog(TAG, "onFinish: ");
                if (dialog != null && dialog.isShowing()) {
                    updateErrorHint();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 检查PIN码是否可以输入.
     */
    public boolean updateErrorHint() {
        // Returns false only when no retries are left. A lock time of -1 with 0 retries allows
        // input with an empty hint; otherwise the remaining attempts are 5 minus the retry count,
        // so 2 retries show 3 left. With none left, input is blocked and a lock time above one
        // minute is shown in truncated minutes (150000 ms gives 2), while a shorter one is shown
        // in seconds (45000 ms gives 45).
        long lockTime = ContentRestrictionPinManager.getInstance().getPinCountdown();
        int pinRetryTimes = ContentRestrictionPinManager.getInstance().getPinRetryTimes();
        Logger.infoLog(TAG, "updateErrorHint lockTime: " + lockTime + " , pinRetryTimes: " + pinRetryTimes);
        if (lockTime == -1 && pinRetryTimes == 0) {
            canInput.setValue(true);
            inputErrorHint.setValue("");
        } else {
            int count = Constants.MAX_PIN_RETRY_TIMES - pinRetryTimes;
            if (count > 0) {
                canInput.setValue(true);
                inputErrorHint.setValue(
                        ResUtils.getQuantityString(getApplication(), R.plurals.car_incorrect_pin_try_again_times,
                                count, count));
            } else {
                canInput.setValue(false);

                if (lockTime > Constants.ONE_MINUTE_MILLIS) {
                    int minute = (int) (lockTime / Constants.ONE_MINUTE_MILLIS);

                    inputErrorHint.setValue(
                            ResUtils.getQuantityString(getApplication(), R.plurals.car_incorrect_pin_try_again_hint_minute,
                                    minute, minute));
                } else {
                    int second = (int) (lockTime / 1000);
                    inputErrorHint.setValue(
                            ResUtils.getQuantityString(getApplication(), R.plurals.car_incorrect_pin_try_again_hint_second,
                                    second, second));
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Same rule as the entry view model: only codes 1, 2 and 3 count as verified.
     */
    private boolean isVerifyPass(int result) {
        return result == Constants.PIN_VERIFY_SUCCESS
                || result == Constants.PIN_VERIFY_SET_SUCCESS
                || result == Constants.PIN_VERIFY_RESET_SUCCESS;
    }
}
