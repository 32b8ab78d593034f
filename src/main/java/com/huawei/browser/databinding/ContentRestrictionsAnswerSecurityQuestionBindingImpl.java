/*
 * Binds the security-question answer screen to a ContentRestrictionsSetPinViewModel. Seven
 * LiveData fields of the view model drive the question text, the answer field, the hint
 * visibility, the divider color and the confirm button, and typing in the answer field writes back
 * into inputAnswer. Each setter or LiveData change ORs a bit into dirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views whose mask matches. The view model bit 0x200 and the full-refresh bit 0x400 appear in
 * every mask, so a new view model or an invalidate refreshes and re-registers every field.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.content.constants.Constants;
import com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.hwedittext.widget.HwEditText;
import com.huawei.uikit.hwtextview.widget.HwTextView;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

/**
 * Implements OnClickListener.Listener so the two click listeners built in the constructor, with
 * source ids 1 and 2, call back into _internalCallbackOnClick.
 */
public class ContentRestrictionsAnswerSecurityQuestionBindingImpl extends
        ContentRestrictionsAnswerSecurityQuestionBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INT_ARRAY = null;
    @Nullable
    private final View.OnClickListener cancelClickListener;
    @Nullable
    private final View.OnClickListener confirmClickListener;
    @NonNull
    private final LinearLayout questionLayout;
    @NonNull
    private final LinearLayout submitContainer;
    @NonNull
    private final HwTextView questionDescriptionText;
    @NonNull
    private final View divider;
    @NonNull
    private final HwTextView answerLengthHintText;
    @NonNull
    private final HwTextView answerErrorText;
    @NonNull
    private final HwButton cancelButton;
    @NonNull
    private final HwButton confirmButton;
    /**
     * This is the reverse half of the two-way answer binding: on each text change it copies the
     * edit text's string into viewModel.inputAnswer. With no view model, or a null inputAnswer,
     * the typed text is not stored anywhere. Setting the LiveData then raises dirty bit 0x2, which
     * feeds the same string back through setText in executeBindings.
     */
    private final InverseBindingListener answerInputListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String answerStr = TextViewBindingAdapter.getTextString(securityQuestionEdittext);
                    ContentRestrictionsSetPinViewModel viewModel = mViewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        MutableLiveData<String> viewModelInputAnswer = viewModel.inputAnswer;

                        boolean viewModelInputAnswerJavaLangObjectNull = (viewModelInputAnswer) != (null);
                        if (viewModelInputAnswerJavaLangObjectNull) {
                            viewModelInputAnswer.setValue(answerStr);
                        }
                    }
                }
            };
    /**
     * Bit set of pending updates: 0x1 to 0x40 map to the seven LiveData slots in onFieldChange
     * order, 0x200 to the view model and 0x400 to a full refresh. It starts at -1L, with all bits
     * set, until the constructor's invalidateAll replaces it with 0x400. Every read and write
     * happens under synchronized(this).
     */
    private long dirtyFlags = -1L;

    public ContentRestrictionsAnswerSecurityQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_INT_ARRAY));
    }

    private ContentRestrictionsAnswerSecurityQuestionBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The layout maps nine views. Index 3 is the answer HwEditText, which is handed to the
        // base class, and 7 is the number of LiveData slots this binding observes (ids 0 to 6).
        super(bindingComponent, root, 7, (HwEditText) bindings[3]);
        questionLayout = (LinearLayout) bindings[0];
        // Clearing each tag drops the binding marker that mapBindings used to find the view in the
        // layout.
        questionLayout.setTag(null);
        submitContainer = (LinearLayout) bindings[1];
        submitContainer.setTag(null);
        questionDescriptionText = (HwTextView) bindings[2];
        questionDescriptionText.setTag(null);
        divider = (View) bindings[4];
        divider.setTag(null);
        answerLengthHintText = (HwTextView) bindings[5];
        answerLengthHintText.setTag(null);
        answerErrorText = (HwTextView) bindings[6];
        answerErrorText.setTag(null);
        cancelButton = (HwButton) bindings[7];
        cancelButton.setTag(null);
        confirmButton = (HwButton) bindings[8];
        confirmButton.setTag(null);
        securityQuestionEdittext.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on.
        cancelClickListener = new OnClickListener(this, 1);
        confirmClickListener = new OnClickListener(this, 2);
        // Schedules the first full bind, so every view gets its initial state and the one-time
        // setup under 0x400 runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than ORing into them. Because 0x400 is in every
            // mask, the next executeBindings recomputes all values and reruns the one-time
            // listener and input setup.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ContentRestrictionsSetPinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    public void setViewModel(
            @Nullable ContentRestrictionsSetPinViewModel ContentRestrictionsSetPinViewModel) {
        // Bit 0x200 makes executeBindings re-read and re-register all seven LiveData fields of the
        // new view model. With null, the fields are unregistered and the views fall back to empty
        // question text, hidden hints and layout, normal divider color and a disabled confirm
        // button.
        this.mViewModel = ContentRestrictionsSetPinViewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // these cases must keep the same numbering as those registrations. An unknown slot returns
        // false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeQuestionDescription((MutableLiveData) object, fieldId);
            case 1:
                return onChangeInputAnswer((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelPageType((MutableLiveData) object, fieldId);
            case 3:
                return onChangeCanSubmit((MutableLiveData) object, fieldId);
            case 4:
                return onChangeShowAnswerRetryTimesHint((MutableLiveData) object, fieldId);
            case 5:
                return onChangeShowAnswerLengthLimitHint((MutableLiveData) object, fieldId);
            case 6:
                return onChangeAnswerErrorHint((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeQuestionDescription(MutableLiveData<String> questionDescription,
            int fieldId) {
        // Only a change to the whole value, field id 0, marks bit 0x1. The same pattern below maps
        // inputAnswer to 0x2, pageType to 0x4, canSubmit to 0x8, the retry hint to 0x10, the
        // length hint to 0x20 and the error hint to 0x40.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInputAnswer(MutableLiveData<String> inputAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPageType(MutableLiveData<Constants.ContentRestrictionPageType> page,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCanSubmit(MutableLiveData<Boolean> canSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowAnswerRetryTimesHint(MutableLiveData<Boolean> showAnswerRetryTimesHint,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowAnswerLengthLimitHint(
            MutableLiveData<Boolean> showAnswerLengthLimitHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAnswerErrorHint(MutableLiveData<String> answerErrorHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Snapshot-and-clear keeps the lock short: changes that arrive while the views are
            // being updated set fresh bits and cause another pass.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        Boolean showAnswerRetryTimesHint = null;
        Boolean showAnswerLengthLimitHint = null;
        String answerErrorHint = null;
        String questionDescription = null;
        ContentRestrictionsSetPinViewModel viewModel = mViewModel;
        Constants.ContentRestrictionPageType viewModelPageType = null;
        boolean viewModelCanSubmit = false;
        String viewModelInputAnswer = null;
        boolean beDiscernedByAnswerFailCount = false;
        int isSetAnswerSecurityQuestionCount = 0;
        boolean showAnswerErrorHintView = false;
        int isBlack = 0;
        boolean showAnswerLengthLimitHintBoolean = false;
        boolean showAnswerAlarm = false;
        // 0x67f is the union of every field bit with 0x200 and 0x400. When none of these bits is
        // set, the locals keep their defaults, and each view block below is skipped by its own
        // mask.
        if ((dirtyFlagsLocal & 0x67fL) != 0) {
            if ((dirtyFlagsLocal & 0x601L) != 0) {
                MutableLiveData<String> questionDescriptionMutableLiveData = null;
                if (viewModel != null) {
                    questionDescriptionMutableLiveData = viewModel.questionDescription;
                }
                // Re-registering on every read moves the observer to the current view model's
                // LiveData, so a replaced view model stops driving this screen.
                updateLiveDataRegistration(0, questionDescriptionMutableLiveData);
                questionDescription = questionDescriptionMutableLiveData != null
                        ? questionDescriptionMutableLiveData.getValue() : null;
            }
            if ((dirtyFlagsLocal & 0x602L) != 0) {
                MutableLiveData<String> viewModelInputAnswerMutableLiveData = null;
                if (viewModel != null) {
                    viewModelInputAnswerMutableLiveData = viewModel.inputAnswer;
                }
                updateLiveDataRegistration(1, viewModelInputAnswerMutableLiveData);
                viewModelInputAnswer = viewModelInputAnswerMutableLiveData != null
                        ? viewModelInputAnswerMutableLiveData.getValue() : null;
            }
            if ((dirtyFlagsLocal & 0x604L) != 0) {
                MutableLiveData<Constants.ContentRestrictionPageType> viewModelPageTypeMutableLiveData = null;
                if (viewModel != null) {
                    viewModelPageTypeMutableLiveData = viewModel.pageType;
                }
                updateLiveDataRegistration(2, viewModelPageTypeMutableLiveData);
                viewModelPageType = viewModelPageTypeMutableLiveData != null
                        ? viewModelPageTypeMutableLiveData.getValue() : null;
                // A null page type yields false, which hides the whole question layout.
                beDiscernedByAnswerFailCount = viewModelPageType != null ?
                        viewModelPageType.isShowPageAnswerSecurityQuestion() : false;
            }
            if ((dirtyFlagsLocal & 0x608L) != 0) {
                MutableLiveData<Boolean> viewModelCanSubmitMutableLiveData = null;
                if (viewModel != null) {
                    viewModelCanSubmitMutableLiveData = viewModel.canSubmit;
                }
                updateLiveDataRegistration(3, viewModelCanSubmitMutableLiveData);
                // safeUnbox turns a null or unset canSubmit into false, so the confirm button
                // starts out disabled.
                viewModelCanSubmit = safeUnbox(viewModelCanSubmitMutableLiveData != null ?
                        viewModelCanSubmitMutableLiveData.getValue() : null);
                if ((dirtyFlagsLocal & 0x608L) != 0) {
                    dirtyFlagsLocal |= viewModelCanSubmit ? 0x10000L : 0x8000L;
                }
                // Picks the confirm button color: R.color.emui_functional_blue when submitting is
                // allowed, and the disabled variant otherwise.
                isSetAnswerSecurityQuestionCount = viewModelCanSubmit
                        ? R.color.emui_functional_blue : R.color.emui_functional_blue_disable;
            }
            if ((dirtyFlagsLocal & 0x630L) != 0) {
                // The retry hint and the length hint are read together because the divider color
                // and the error text visibility each depend on both.
                MutableLiveData<Boolean> showAnswerRetryTimesHintMutableLiveData = null;
                MutableLiveData<Boolean> showAnswerLengthLimitHintMutableLiveData = null;
                if (viewModel != null) {
                    showAnswerRetryTimesHintMutableLiveData = viewModel.showAnswerRetryTimesHint;
                    showAnswerLengthLimitHintMutableLiveData =
                            viewModel.showAnswerLengthLimitHint;
                }
                updateLiveDataRegistration(4, showAnswerRetryTimesHintMutableLiveData);
                updateLiveDataRegistration(5, showAnswerLengthLimitHintMutableLiveData);
                showAnswerRetryTimesHint =
                        showAnswerRetryTimesHintMutableLiveData != null
                                ? showAnswerRetryTimesHintMutableLiveData.getValue()
                                : null;
                showAnswerLengthLimitHint =
                        showAnswerLengthLimitHintMutableLiveData != null
                                ? showAnswerLengthLimitHintMutableLiveData.getValue()
                                : null;
                showAnswerErrorHintView = safeUnbox(showAnswerRetryTimesHint);
                showAnswerLengthLimitHintBoolean = safeUnbox(showAnswerLengthLimitHint);
                if ((dirtyFlagsLocal & 0x630L) != 0) {
                    dirtyFlagsLocal |= showAnswerErrorHintView ? 0x1000L : 0x800L;
                }
                showAnswerAlarm = !showAnswerLengthLimitHintBoolean;
                if ((dirtyFlagsLocal & 0x630L) != 0) {
                    dirtyFlagsLocal |= showAnswerAlarm ? 0x40000L : 0x20000L;
                }
            }
            if ((dirtyFlagsLocal & 0x640L) != 0) {
                MutableLiveData<String> answerErrorHintMutableLiveData = null;
                if (viewModel != null) {
                    answerErrorHintMutableLiveData = viewModel.answerErrorHint;
                }
                updateLiveDataRegistration(6, answerErrorHintMutableLiveData);
                answerErrorHint = answerErrorHintMutableLiveData != null
                        ? answerErrorHintMutableLiveData.getValue() : null;
            }
        }
        if ((dirtyFlagsLocal & 0x630L) != 0) {
            // Either hint marks the divider as an error; the retry hint is hidden while the length hint shows.
            boolean onlyShowOneView = showAnswerErrorHintView;
            if (!showAnswerErrorHintView) {
                onlyShowOneView = showAnswerLengthLimitHintBoolean;
            }
            // Example: retry true and length true give onlyShowOneView true, so the divider takes
            // the error color. showAnswerAlarm is false, so answerErrorText is hidden and only
            // answerLengthHintText shows. Retry false and length false give the normal divider
            // color and hide both hints.
            if (!showAnswerAlarm) {
                showAnswerErrorHintView = false;
            }
            if ((dirtyFlagsLocal & 0x630L) != 0) {
                dirtyFlagsLocal |= onlyShowOneView ? 0x4000L : 0x2000L;
            }
            isBlack = onlyShowOneView
                    ? R.color.hwedittext_color_error : R.color.hwdivider_horizontal_color_emui;
        }
        // Runs only when the page type, the view model or a full refresh is pending, matching the
        // block that computed beDiscernedByAnswerFailCount.
        if ((dirtyFlagsLocal & 0x604L) != 0) {
            CommonBindingAdapters.setGoneUnless(questionLayout, beDiscernedByAnswerFailCount);
        }
        // Runs only on a full refresh. It wires both click listeners, limits the answer to 100
        // characters and attaches answerInputListener as the inverse listener that fires on text
        // changes.
        if ((dirtyFlagsLocal & 0x400L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(submitContainer,
                    AccessibilityClassName.buttonClass());
            // The cancel button goes through CommonBindingAdapters with the extra arguments 2 and
            // 300L, while confirm gets its listener attached directly.
            CommonBindingAdapters.setOnClickListener(cancelButton, this.cancelClickListener,
                    2, 300L);
            confirmButton.setOnClickListener(confirmClickListener);
            TextViewBindingAdapter.setMaxLength(securityQuestionEdittext, 100);
            TextViewBindingAdapter.setTextWatcher(this.securityQuestionEdittext, null, null, null,
                    answerInputListener);
        }
        if ((dirtyFlagsLocal & 0x601L) != 0) {
            TextViewBindingAdapter.setText(questionDescriptionText, questionDescription);
        }
        if ((dirtyFlagsLocal & 0x630L) != 0) {
            // Uses the same 0x630 mask as the block that computed isBlack and
            // showAnswerErrorHintView, so these views never receive the defaults left by a pass
            // that skipped the hint reads.
            BrowserBindingAdapters.setViewNightModeLayout(divider, isBlack, 0,
                    null, null,
                    null, null, null, null, null, null, null, null,
                    null, null, null, null);
            CommonBindingAdapters.setGoneUnless(answerErrorText, showAnswerErrorHintView);
        }
        // Mask 0x620 leaves out the retry bit 0x10, because this view's visibility depends on the
        // length flag alone.
        if ((dirtyFlagsLocal & 0x620L) != 0) {
            CommonBindingAdapters.setGoneUnless(answerLengthHintText,
                    showAnswerLengthLimitHintBoolean);
        }
        if ((dirtyFlagsLocal & 0x640L) != 0) {
            // answerErrorText gets its text here whether or not the block above currently shows
            // it.
            TextViewBindingAdapter.setText(answerErrorText, answerErrorHint);
        }
        if ((dirtyFlagsLocal & 0x608L) != 0) {
            // Enabled state and color both follow canSubmit and are updated together under 0x608.
            confirmButton.setEnabled(viewModelCanSubmit);
            NightModeBindingAdapters.setViewNightMode(confirmButton, isSetAnswerSecurityQuestionCount, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, null, null);
        }
        if ((dirtyFlagsLocal & 0x602L) != 0) {
            // Pushes the model's answer into the field. Because the text watcher feeds edits back
            // into inputAnswer, this also runs after each keystroke.
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, which
            // keeps the cursor in place and avoids a loop.
            TextViewBindingAdapter.setText(securityQuestionEdittext, viewModelInputAnswer);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {

        boolean viewModelJavaLangObjectNull = false;

        switch (sourceId) {
            case 1: {
                ContentRestrictionsSetPinViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.securityQuestionCancel();
                }
                break;
            }
            case 2: {
                ContentRestrictionsSetPinViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.resetPinDone();
                }
                break;
            }
        }
    }

}
