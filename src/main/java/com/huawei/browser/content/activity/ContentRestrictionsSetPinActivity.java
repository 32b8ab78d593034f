/*
 * Runs the set or reset PIN flow in one activity whose visible sub-page follows the view model's
 * pageType LiveData. onCreate secures the window, binds the layout, creates the view model,
 * observes pageType and the typed answer, fixes orientation mode 1 and installs a keyboard
 * workaround that feeds keyboard visibility and bottom margin into the view models. Each page
 * change updates the title and then either hides the keyboard or focuses the matching field; the
 * question spinner is set up on first use. Back presses go to the view model first, and moving to
 * the background finishes the activity with a cancel result.
 */
package com.huawei.browser.content.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.browser.content.constants.Constants;
import com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel;
import com.huawei.browser.databinding.ContentRestrictionsSetPinActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AndroidBug5497Workaround;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeKeyboardUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwedittext.widget.HwEditText;

import java.util.Optional;

import orientation.ScreenOrientationManager;

/**
 * Set PIN page activity.
 */
public class ContentRestrictionsSetPinActivity extends BaseSettingActivity {
    private static final String TAG = "ContentRestrictionsSetPinActivity";

    /**
     * Assigned in onCreate; the page handlers read its included sub-layouts directly.
     */
    private ContentRestrictionsSetPinActivityBinding setPinBinding;

    /**
     * Assigned in onCreate; onBackPressed and onOptionsItemSelected use it without a null check.
     */
    private ContentRestrictionsSetPinViewModel setPinViewModel;

    private ScreenOrientationManager orientationLock;

    /**
     * The adapter and listener are created only on the first call; every call, including later
     * ones, resets the selection to the first question.
     */
    private void setupQuestionSpinner(@NonNull Spinner spinner) {
        if (spinner.getAdapter() == null) {
            ArrayAdapter<CharSequence> questionSpinnerAdapter =
                    ArrayAdapter.createFromResource(
                            this,
                            R.array.car_set_question,
                            R.layout.content_restriction_simple_spinner_item);
            questionSpinnerAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(questionSpinnerAdapter);
            spinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The position is an index into R.array.car_set_question and is passed
                            // to the view model unchanged.
                            Logger.infoLog(TAG, "onItemClick position: " + position);
                            setPinViewModel.onQuestionItemSelected(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {}
                    });
        }
        spinner.setSelection(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SafeKeyboardUtils.setBanOverLayActivity(this);
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is added right after super.onCreate, before the PIN layout is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        try (StrictModeContext context = StrictModeContext.allowDiskReads()) {
            setPinBinding =
                    DataBindingUtil.setContentView(this, R.layout.content_restrictions_set_pin_activity);
            setPinBinding.setLifecycleOwner(this);
        }

        setPinViewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class, UiChangeViewModel.class)
                        .with(getApplication(), uiChangeViewModel)
                        .get(ContentRestrictionsSetPinViewModel.class);
        setPinBinding.setViewModel(setPinViewModel);
        setPinBinding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(
                setPinBinding.getRoot(), true);

        setPinViewModel.pageType.observe(this, this::onPageTypeChanged);
        // Each change to the typed answer recomputes whether it can be submitted and whether the
        // length hint shows.
        setPinViewModel.inputAnswer.observe(this, this::onAnswerInputChanged);

        orientationLock = new ScreenOrientationManager(this, uiChangeViewModel);
        // Mode 1 is set once here and never changed back by this activity.
        orientationLock.changeScreenOrientation(1);
        // The workaround is not stored; its callback writes the bottom margin as a float and the
        // keyboard-shown flag on every visibility change.
        new AndroidBug5497Workaround(
                this,
                new AndroidBug5497Workaround.KeyboardObserver() {
                    @Override
                    public boolean canResizeContent() {
                        return true;
                    }

                    @Override
                    public void onKeyboardVisibility(boolean shown, int bottomMargin) {
                        setPinViewModel.mBottomMargin.setValue((float) bottomMargin);
                        uiChangeViewModel.isKeyBoardShown.setValue(shown);
                    }
                });
    }

    /**
     * A null answer counts as length 0; with 100 characters the limit hint shows, with 99 it does
     * not, and submit depends only on StringUtils.isEmpty.
     */
    private static void updateAnswerState(
            @Nullable String answer, @NonNull ContentRestrictionsSetPinViewModel viewModel) {
        final int len = answer == null ? 0 : answer.length();
        viewModel.canSubmit.setValue(!StringUtils.isEmpty(answer, true));
        viewModel.showAnswerLengthLimitHint.setValue(len >= 100);
    }

    private void onAnswerInputChanged(String inputAnswer) {
        Optional.ofNullable(setPinViewModel).ifPresent(viewModel -> updateAnswerState(inputAnswer, viewModel));
    }

    private void focusAndShowKeyboard(@NonNull HwEditText editText) {
        if (editText.requestFocus()) {
            UiUtils.showKeyboard(editText);
        }
    }

    private void focusPinInput() {
        focusAndShowKeyboard(setPinBinding.includeSetPin.pinEditText);
    }

    private void focusSecurityAnswerInput() {
        focusAndShowKeyboard(setPinBinding.includeAnswerSecurityQuestion.securityQuestionEdittext);
    }

    private void onPageTypeChanged(Constants.ContentRestrictionPageType pageType) {
        // A null page type or view model is logged and ignored, leaving the current page as it is.
        if (pageType == null || setPinViewModel == null) {
            Logger.warnLog(TAG, "onPageTypeChange: pageType or viewModel is null.");
            return;
        }
        // The view model updates its page before the title and focus change; the first matching
        // flag in the chain below wins.
        setPinViewModel.updatePage(pageType);
        if (pageType.isShowPageSetSecurityQuestion()) {
            setTitle(getString(R.string.car_set_security_question));
            UiUtils.hideKeyboardForActivity(this);
            setupQuestionSpinner(setPinBinding.includeSetSecurityQuestion.spinner);
        } else if (pageType.isShowPageAnswerSecurityQuestion()) {
            setTitle(getString(R.string.car_answer_security_question));
            // Focus is requested 200 ms later instead of at once.
            ThreadUtils.postOnUiThreadDelayed(this::focusSecurityAnswerInput, 200L);
        } else if (pageType.isShowPageAnswerFails()) {
            setTitle(getString(R.string.car_answer_security_question));
            UiUtils.hideKeyboardForActivity(this);
        } else if (pageType.isShowPageSetPin() || pageType.isShowPageResetPin()) {
            setTitle(getString(R.string.car_set_password));
            ThreadUtils.postOnUiThreadDelayed(this::focusPinInput, 200L);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a move to the background finishes the page; the extra set to true lets the caller
        // tell this apart from an ordinary cancel.
        if (BrowserApplication.isRunningBackground()) {
            Logger.infoLog(TAG, "onStop: enter background");
            Intent intent = new SafeIntent(new Intent());
            intent.putExtra("intent_key_enter_background", true);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }

    @Override
    public void finish() {
        // Hide the keyboard of the focused view before closing.
        Optional.ofNullable(getCurrentFocus()).ifPresent(UiUtils::hideKeyboardForView);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // If the view model handles the back press, the activity stays open.
        if (setPinViewModel.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model's onDestroy runs after the activity's own teardown.
        Optional.ofNullable(setPinViewModel).ifPresent(ContentRestrictionsSetPinViewModel::onDestroy);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the view model handles the press, false is returned and super is skipped; this
        // applies to every menu item, not only the home button.
        if (setPinViewModel.onBackPressed()) {
            return false;
        }
        return super.onOptionsItemSelected(item);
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
