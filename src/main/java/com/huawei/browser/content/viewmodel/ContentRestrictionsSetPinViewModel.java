/*
 * Drives a content-restriction PIN screen as a state machine whose current state is the pageType
 * LiveData. The constructor picks the start page: with a stored PIN it goes to the
 * security-question page, or to the countdown page while answering is locked; without one it goes
 * to the first PIN entry. On first setup, the PIN is entered twice, a question and answer are
 * chosen, and setPinDone saves all three. On reset, resetPinDone checks the answer before a new
 * PIN is entered twice and saved. Both paths finish the activity with result extra 2, and
 * updatePage refreshes answer hints and starts the lock timer that onDestroy cancels.
 */
package com.huawei.browser.content.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.content.ContentRestrictionAnswerManager;
import com.huawei.browser.content.ContentRestrictionPinManager;
import com.huawei.browser.content.constants.Constants;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ContentRestrictionsSetPinViewModel extends AndroidViewModel {

    /**
     * Hint text keyed by PIN-entry page, built once when the class loads, so AppContextHolder must
     * already hold a context then. Both first-input pages share the 6-digit prompt formatted with
     * 6, and both mismatch pages share the "do not match" text; pages outside these six have no
     * entry.
     */
    public static final Map<Constants.ContentRestrictionPageType, String> INPUT_PIN_HINT;
    private static final String TAG = "ContentRestrictionsSetPinViewModel";

    static {
        Map<Constants.ContentRestrictionPageType, String> map = new HashMap<>();
        map.put(Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_FIRST_INPUT,
                ResUtils.getString(AppContextHolder.getAppContext(),
                        R.string.car_set_password_6_digit_pin, 6));
        map.put(Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_VALIDATION_INPUT,
                ResUtils.getString(AppContextHolder.getAppContext(),
                        R.string.car_set_password_confirm_pin));
        map.put(Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_VALIDATION_FAILS,
                ResUtils.getString(AppContextHolder.getAppContext(), R.string.car_pin_donot_match));
        map.put(Constants.ContentRestrictionPageType.PAGE_RESET_PIN_FIRST_INPUT,
                ResUtils.getString(AppContextHolder.getAppContext(),
                        R.string.car_set_password_6_digit_pin, 6));
        map.put(Constants.ContentRestrictionPageType.PAGE_RESET_PIN_VALIDATION_INPUT,
                ResUtils.getString(AppContextHolder.getAppContext(),
                        R.string.car_set_password_confirm_pin));
        map.put(Constants.ContentRestrictionPageType.PAGE_RESET_PIN_VALIDATION_INPUT_FAILS,
                ResUtils.getString(AppContextHolder.getAppContext(), R.string.car_pin_donot_match));
        INPUT_PIN_HINT = Collections.unmodifiableMap(map);
    }

    public MutableLiveData<Float> mBottomMargin = new MutableLiveData<>();
    public MutableLiveData<String> inputPin = new MutableLiveData<>();
    public MutableLiveData<Integer> questionType = new MutableLiveData<>();
    public MutableLiveData<String> inputAnswer = new MutableLiveData<>();
    public MutableLiveData<String> questionDescription = new MutableLiveData<>();
    public MutableLiveData<Boolean> showAnswerLengthLimitHint = new MutableLiveData<>();
    public MutableLiveData<String> answerErrorHint = new MutableLiveData<>();
    public MutableLiveData<Boolean> showAnswerRetryTimesHint = new MutableLiveData<>();
    public MutableLiveData<Boolean> canSubmit = new MutableLiveData<>();
    /**
     * The single source of page state; every transition in this class is a setValue on this field,
     * and all reads of it are null-tolerant.
     */
    public MutableLiveData<Constants.ContentRestrictionPageType> pageType = new MutableLiveData<>();
    @Nullable
    private CountDownTimer countDownTimer;
    @Nullable
    private String lastInputPin;
    private UiChangeViewModel mUiChangeViewModel;

    public ContentRestrictionsSetPinViewModel(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        // Only the presence of a PIN decides the start page; the question text is loaded only on
        // the reset path, because that is the only path that shows the stored question.
        if (ContentRestrictionPinManager.getInstance().hasPin()) {
            updateAnswerQuestionPage();
            updateQuestionDescription();
        } else {
            pageType.setValue(Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_FIRST_INPUT);
        }
    }

    /**
     * Returns true once the async save has been started, not when it completes; an empty PIN is
     * logged and rejected.
     */
    private boolean saveOrResetPin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            Logger.warnLog(TAG, "saveOrResetPin: pin is empty!");
            return false;
        } else {
            ContentRestrictionPinManager.getInstance().savePinAsync(pin);
            return true;
        }
    }

    /**
     * PIN and answer are both required, but questionType is not checked; it is stored as a decimal
     * string, which updateQuestionDescription later parses back into an array index.
     */
    private boolean savePinAndQuestion(@Nullable String pin, int questionType, String answer) {
        if (TextUtils.isEmpty(pin)) {
            Logger.warnLog(TAG, "savePinAndQuestion: pin is empty!");
            return false;
        } else if (StringUtils.isEmpty(answer, true)) {
            Logger.warnLog(TAG, "savePinAndQuestion: questionType or answer is empty!");
            return false;
        } else {
            ContentRestrictionPinManager.getInstance().savePinAsync(pin);
            ContentRestrictionAnswerManager.getInstance().setQuestionType(String.valueOf(questionType));
            ContentRestrictionAnswerManager.getInstance().saveAnswerAsync(answer);
            return true;
        }
    }

    /**
     * Result extra value 2 is returned for both a fresh PIN setup and a PIN reset.
     */
    private void saveSuccess() {
        SafeIntent safeIntent = new SafeIntent(new Intent());
        safeIntent.putExtra("intent_key_set_pin_result", 2);
        mUiChangeViewModel.finishActivity(safeIntent);
    }

    private void updateAnswerQuestionPage() {
        // Any countdown other than -1, including 0, selects the countdown page; only -1 means
        // answering is not locked.
        if (ContentRestrictionAnswerManager.getInstance().getAnswerCountdown() != -1L) {
            pageType.setValue(Constants.ContentRestrictionPageType
                    .PAGE_RESET_PIN_ANSWER_FAILS_SHOW_COUNTDOWN);
        } else {
            pageType.setValue(Constants.ContentRestrictionPageType
                    .PAGE_RESET_PIN_ANSWER_SECURITY_QUESTION);
        }
    }

    private void updateQuestionDescription() {
        String[] questionDescriptions = ResUtils.getStringArray(
                getApplication(), R.array.car_set_question);
        String storeAnswerQuestionType = ContentRestrictionAnswerManager.getInstance().getQuestionType();
        int position = 0;
        try {
            position = Integer.parseInt(storeAnswerQuestionType);
        } catch (NumberFormatException e) {
            Logger.errorLog(TAG, "updateQuestion: parsing exception, questionType:" + storeAnswerQuestionType);
        }
        // An unparsable or out-of-range stored type falls back to the first question; for example
        // "5" or "abc" both show index 0.
        if (position >= 3 || position < 0) {
            Logger.warnLog(TAG, "updateQuestion: questionType is error, questionType:" + storeAnswerQuestionType);
            position = 0;
        }
        questionDescription.setValue(questionDescriptions[position]);
    }

    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void clearInputPin() {
        inputPin.setValue("");
    }

    public int getSpinnerMarginStart() {
        // Returns a negative start margin in pixels, -12 dp on HarmonyOS and -8 dp elsewhere.
        return DensityUtil.dpToPx(RomUtils.isHarmonyOs() ? -12.0F : -8.0F);
    }

    /**
     * Advances the two-step PIN entry. A first input is stored and the field cleared; a confirming
     * input equal to it moves on, otherwise the page switches to its mismatch variant and the
     * field is cleared. On a mismatch page a new entry is compared against the same stored first
     * PIN, so the user only retypes the confirmation. Pages not listed here ignore the input.
     */
    public void inputPinFinish(String input) {
        Constants.ContentRestrictionPageType curPageType = pageType.getValue();
        if (Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_FIRST_INPUT.equals(curPageType)) {
            lastInputPin = input;
            pageType.setValue(Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_VALIDATION_INPUT);
            clearInputPin();
        } else if (Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_VALIDATION_INPUT.equals(curPageType)
                || Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_VALIDATION_FAILS.equals(curPageType)) {
            // TextUtils.equals treats two nulls as equal and null versus text as different.
            if (TextUtils.equals(lastInputPin, input)) {
                pageType.setValue(Constants.ContentRestrictionPageType.PAGE_SET_SECURITY_QUESTION);
            } else {
                pageType.setValue(Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_VALIDATION_FAILS);
                clearInputPin();
            }
        } else if (Constants.ContentRestrictionPageType.PAGE_RESET_PIN_FIRST_INPUT.equals(curPageType)) {
            lastInputPin = input;
            pageType.setValue(Constants.ContentRestrictionPageType.PAGE_RESET_PIN_VALIDATION_INPUT);
            clearInputPin();
        } else if (Constants.ContentRestrictionPageType.PAGE_RESET_PIN_VALIDATION_INPUT.equals(curPageType)
                || Constants.ContentRestrictionPageType.PAGE_RESET_PIN_VALIDATION_INPUT_FAILS.equals(curPageType)) {
            if (TextUtils.equals(lastInputPin, input)) {
                // The reset path saves only the PIN, keeping the stored question and answer; if
                // the save is rejected the page and input stay unchanged.
                if (saveOrResetPin(input)) {
                    saveSuccess();
                }
            } else {
                pageType.setValue(Constants.ContentRestrictionPageType
                        .PAGE_RESET_PIN_VALIDATION_INPUT_FAILS);
                clearInputPin();
            }
        }
    }

    /**
     * Returns true when the press was handled here. Leaving the question-setup page restarts setup
     * from the first PIN entry and discards the stored PIN and answer; any reset page closes the
     * activity; anything else, or a null page, is left to the caller.
     */
    public boolean onBackPressed() {
        Constants.ContentRestrictionPageType curPageType = pageType.getValue();
        if (curPageType == null) {
            return false;
        }
        if (curPageType.isShowPageSetSecurityQuestion()) {
            lastInputPin = "";
            clearInputPin();
            inputAnswer.setValue("");
            pageType.setValue(Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_FIRST_INPUT);
            return true;
        } else if (curPageType.isShowPageResetPin()) {
            mUiChangeViewModel.finishActivity();
            return true;
        } else {
            return false;
        }
    }

    public void onDestroy() {
        cancelCountDownTimer();
    }

    public void onQuestionItemSelected(int position) {
        questionType.setValue(position);
    }

    /**
     * verifyAnswer returns -1 for no page change, 0 for a correct answer, which opens new PIN
     * entry, and any other value for a wrong answer, which re-reads the lock so a fifth failure
     * can switch to the countdown page. Submission is disabled before verifying.
     */
    public void resetPinDone() {
        canSubmit.setValue(false);
        String answer = inputAnswer.getValue();
        int result = ContentRestrictionAnswerManager.getInstance().verifyAnswer(answer);
        if (result != -1) {
            if (result == 0) {
                pageType.setValue(Constants.ContentRestrictionPageType.PAGE_RESET_PIN_FIRST_INPUT);
            } else {
                updateAnswerQuestionPage();
            }
        }
    }

    /**
     * Does the same reset as onBackPressed on the question-setup page, without the page check.
     */
    public void securityQuestionBack() {
        clearInputPin();
        lastInputPin = "";
        inputAnswer.setValue("");
        pageType.setValue(
                Constants.ContentRestrictionPageType.PAGE_UNSET_PIN_FIRST_INPUT);
    }

    public void securityQuestionCancel() {
        mUiChangeViewModel.finishActivity();
    }

    public void setPinDone() {
        // Uses the PIN kept from the first entry; the confirmed input itself is not kept.
        if (savePinAndQuestion(lastInputPin, SafeUnbox.unbox(questionType.getValue()), inputAnswer.getValue())) {
            saveSuccess();
        }
    }

    /**
     * Any running timer is cancelled first, so at most one is active. No timer starts when the
     * remaining lock is 0 or -1. When it ends, updateAnswerQuestionPage reads the manager's
     * countdown again, so the page moves back to the question only if the manager then reports -1.
     */
    public void startCountDownTimer() {
        cancelCountDownTimer();
        final long lockTime = ContentRestrictionAnswerManager.getInstance().getAnswerCountdown();
        if (lockTime <= 0) {
            return;
        }
        countDownTimer = new CountDownTimer(lockTime, 1000) {
            @Override
            public void onFinish() {
                Logger.infoLog(TAG, "onFinish: ");
                updateAnswerQuestionPage();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Logger.debugLog(TAG, "onTick: " + millisUntilFinished);
            }
        };
        countDownTimer.start();
    }

    public void updateErrorHint() {
        long lockTime = ContentRestrictionAnswerManager.getInstance().getAnswerCountdown();
        int errorTimes = ContentRestrictionAnswerManager.getInstance().getAnswerRetryTimes();
        Logger.infoLog(TAG, "updateErrorHint lockTime: " + lockTime
                + " , answerRetryTimes: " + errorTimes);
        // No lock and no failed attempts means no hint at all.
        if (lockTime == -1 && errorTimes == 0) {
            showAnswerRetryTimesHint.setValue(false);
            answerErrorHint.setValue("");
            return;
        }
        // Five attempts are allowed; for example errorTimes 2 shows "3 tries left" and hides the
        // answer-length hint.
        int remainRetryTime = 5 - errorTimes;
        if (remainRetryTime > 0) {
            showAnswerLengthLimitHint.setValue(false);
            showAnswerRetryTimesHint.setValue(true);
            answerErrorHint.setValue(ResUtils.getQuantityString(getApplication(),
                    R.plurals.car_incorrect_answer_try_again_times, remainRetryTime, remainRetryTime));
        } else {
            showAnswerRetryTimesHint.setValue(false);
            // The lock is shown in whole minutes only above 60000 ms and truncated, so 150000 ms
            // shows 2 minutes and 60000 ms shows 60 seconds.
            if (lockTime > 60000L) {
                int time = (int) (lockTime / 60000L);
                answerErrorHint.setValue(ResUtils.getQuantityString(getApplication(),
                        R.plurals.car_incorrect_answer_try_again_hint_minute, time, time));
            } else {
                int time = (int) (lockTime / 1000L);
                answerErrorHint.setValue(ResUtils.getQuantityString(getApplication(),
                        R.plurals.car_incorrect_answer_try_again_hint_second, time, time));
            }
        }

    }

    /**
     * Only the two answer pages have side effects here; the countdown page also starts the lock
     * timer, and every other page is just logged.
     */
    public final void updatePage(@NonNull Constants.ContentRestrictionPageType curPageType) {
        Logger.infoLog(TAG, "updatePage: " + curPageType);
        if (Constants.ContentRestrictionPageType.PAGE_RESET_PIN_ANSWER_SECURITY_QUESTION.equals(curPageType)) {
            updateErrorHint();
        } else if (Constants.ContentRestrictionPageType.PAGE_RESET_PIN_ANSWER_FAILS_SHOW_COUNTDOWN.equals(curPageType)) {
            updateErrorHint();
            startCountDownTimer();
        }
    }
}
