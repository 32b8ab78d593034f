/*
 * Binds a security-question answer screen to a ContentRestrictionsSetPinViewModel. Four LiveData
 * fields of the view model (canSubmit, inputAnswer, showAnswerLengthLimitHint, pageType) are
 * observed in registration slots 0 to 3. Each change ORs a bit into mDirtyFlags and requests a
 * rebind, and executeBindings later snapshots those bits and updates only the views whose masks
 * match. Typing in the answer field flows the other way, through an inverse listener into
 * inputAnswer. Two click callbacks lead into _internalCallbackOnClick, which calls the view
 * model's back or done action. Without a view model, every slot is unregistered and the derived
 * flags stay false or null.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class ContentRestrictionsSetSecurityQuestionBindingImpl extends ContentRestrictionsSetSecurityQuestionBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps two views that carry no binding expression to binding slots 6 and 7, after the six
        // expression-bound views in slots 0 to 5. The constructor casts these slots to the spinner
        // and the error tip layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner, 6);
        sViewsWithIds.put(R.id.error_tip_layout, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.huawei.uikit.hwedittext.widget.HwEditText mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final com.huawei.uikit.hwtextview.widget.HwTextView mboundView3;
    @NonNull
    private final com.huawei.uikit.phone.hwbutton.widget.HwButton mboundView4;
    @NonNull
    private final com.huawei.uikit.phone.hwbutton.widget.HwButton mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the answer field's text changes and copies that text into
        // viewModel.inputAnswer, so the LiveData follows what the user types. If the view model or
        // its inputAnswer is null, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputAnswer.getValue()
            //         is viewModel.inputAnswer.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter
                    .getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel.inputAnswer
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputAnswer =
                    null;
            // viewModel
            com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel viewModel =
                    mViewModel;
            // viewModel.inputAnswer != null
            boolean viewModelInputAnswerJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelInputAnswer = viewModel.inputAnswer;

                viewModelInputAnswerJavaLangObjectNull = (viewModelInputAnswer) != (null);
                if (viewModelInputAnswerJavaLangObjectNull) {
                    // Setting the value notifies inputAnswer's observers, which sets bit 0x2 and
                    // schedules a pass that writes the same text back.
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged.
                    viewModelInputAnswer.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Holds the pending work as bits: 0x1 canSubmit, 0x2 inputAnswer, 0x4
     * showAnswerLengthLimitHint and 0x8 pageType (LiveData slots 0 to 3), plus 0x40 for a new view
     * model and 0x80 for a full rebind. It starts at -1 so that hasPendingBindings is true until
     * the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ContentRestrictionsSetSecurityQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                             @NonNull View root) {
        // Eight slots: the six views with binding expressions plus the two id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ContentRestrictionsSetSecurityQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                                              Object[] bindings) {
        // 4 is the number of observed LiveData fields, matching local field ids 0 to 3 in
        // onFieldChange. Slots 7 and 6 go to the superclass as the error tip layout and the
        // spinner.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.Spinner) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.uikit.hwedittext.widget.HwEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[5];
        this.mboundView5.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are the cases of _internalCallbackOnClick: mCallback2 (id 1) goes to
        // the first button and mCallback3 (id 2) to the submit button. Both exist before
        // invalidateAll, so the first pass can attach them.
        mCallback3 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so the next pass re-reads all
            // LiveData and also runs the one-time setup block. Assigning instead of OR-ing is
            // enough because 0x80 already covers every other bit.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that guards every write to mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a value by its BR id and returns false for any id this layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit, and executeBindings never reads mInNightMode,
     * so a change here redraws nothing.
     */
    @Override
    public void setInNightMode(
            @Nullable java.lang.Boolean InNightMode) {
        this.mInNightMode = InNightMode;
    }

    /**
     * Like setInNightMode, this stores the value without scheduling a rebind.
     */
    @Override
    public void setUiChangeViewModel(
            @Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    public void setViewModel(
            @Nullable com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is in all four LiveData masks, so the next pass reads every field from the new
            // view model and moves the LiveData registrations onto it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
     * canSubmit, 1 inputAnswer, 2 showAnswerLengthLimitHint, 3 pageType. Returning true tells the
     * base class that a rebind is needed; an unknown slot returns false and is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCanSubmit(
                        (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelInputAnswer(
                        (androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelShowAnswerLengthLimitHint(
                        (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelPageType(
                        (androidx.lifecycle.MutableLiveData<com.huawei.browser.content.constants.Constants.ContentRestrictionPageType>) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCanSubmit(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanSubmit, int fieldId) {
        // Field id 0 is the whole-object change a LiveData observer reports, and only that change
        // marks bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputAnswer(
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowAnswerLengthLimitHint(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAnswerLengthLimitHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPageType(
            androidx.lifecycle.MutableLiveData<com.huawei.browser.content.constants.Constants.ContentRestrictionPageType> ViewModelPageType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes only the expressions whose inputs changed. Each block tests a mask made of its
     * own LiveData bit plus 0x40 (new view model) and 0x80 (full rebind).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock before any view is touched. A change that
        // arrives during the pass therefore sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel viewModel = mViewModel;
        // viewModel.pageType
        androidx.lifecycle.MutableLiveData<com.huawei.browser.content.constants.Constants.ContentRestrictionPageType> viewModelPageType =
                null;
        // viewModel.pageType.getValue().isShowPageSetSecurityQuestion()
        boolean stringOfShowPageSetSecurityQuestion = false;
        // viewModel.canSubmit.getValue()
        java.lang.Boolean viewModelCanSubmitAndroidxLifecycleMutableLiveDataBoolean = null;
        // viewModel.canSubmit.getValue() ? @color/emui_functional_blue : @color/emui_functional_blue_disable
        int viewModelCanSubmitAndroidxLifecycleMutableLiveDataBoolean1 = 0;
        // viewModel.canSubmit.getValue()
        boolean viewModelCanSubmitBoolean = false;
        // viewModel.pageType.getValue() != null
        boolean viewModelPageTypeJavaLangObjectNull = false;
        // viewModel.inputAnswer.getValue()
        java.lang.String viewModelInputAnswer = null;
        // viewModel.showAnswerLengthLimitHint.getValue() ? @color/hwedittext_color_error : @color/hwdivider_horizontal_color_emui
        int viewModelCanSubmitAndroidxLifecycleMutableLiveDataBoolean3 = 0;
        // viewModel.showAnswerLengthLimitHint
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAnswerLengthLimitHintAndroidxLifecycleMutableLiveDataBoolean = null;
        // viewModel.inputAnswer
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputAnswer1 =
                null;
        // viewModel.canSubmit
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanSubmit = null;
        // viewModel.showAnswerLengthLimitHint.getValue()
        boolean viewModelShowAnswerLengthLimitHintBoolean = false;
        // viewModel.pageType.getValue()
        com.huawei.browser.content.constants.Constants.ContentRestrictionPageType viewModelPageTypeValue = null;

        // 0xcf is the union of the four masks below. For example, after only the answer text
        // changes, dirtyFlags is 0x2, so only the 0xc2 block runs and only the edit text's text is
        // rewritten.
        if ((dirtyFlags & 0xcfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canSubmit
                        viewModelCanSubmit = viewModel.canSubmit;
                    }
                    // Registering slot 0 moves the observer from any earlier canSubmit LiveData to
                    // this one, or drops it when this one is null, so later changes reach
                    // onChangeViewModelCanSubmit.
                    updateLiveDataRegistration(0, viewModelCanSubmit);


                    // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns
                    // that into false. The submit button then ends up disabled, with the disabled
                    // blue color.
                    if (viewModelCanSubmit != null) {
                        // read viewModel.canSubmit.getValue()
                        viewModelCanSubmitAndroidxLifecycleMutableLiveDataBoolean = viewModelCanSubmit.getValue();
                    }

                // read viewModel.canSubmit.getValue()
                viewModelCanSubmitBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSubmitAndroidxLifecycleMutableLiveDataBoolean);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelCanSubmitBoolean) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.canSubmit.getValue() ? @color/emui_functional_blue : @color/emui_functional_blue_disable
                viewModelCanSubmitAndroidxLifecycleMutableLiveDataBoolean1 = ((viewModelCanSubmitBoolean) ?
                        (R.color.emui_functional_blue) :
                        (R.color.emui_functional_blue_disable));
            }
            // Runs on 0x2, 0x40 or 0x80 and reads the current answer text, which may be null.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputAnswer
                        viewModelInputAnswer1 = viewModel.inputAnswer;
                    }
                    updateLiveDataRegistration(1, viewModelInputAnswer1);


                    if (viewModelInputAnswer1 != null) {
                        // read viewModel.inputAnswer.getValue()
                        viewModelInputAnswer = viewModelInputAnswer1.getValue();
                    }

            }
            // Uses the same null handling as canSubmit: a missing hint flag unboxes to false,
            // which selects the normal divider color and passes false for the hint view.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showAnswerLengthLimitHint
                        viewModelShowAnswerLengthLimitHintAndroidxLifecycleMutableLiveDataBoolean = viewModel.showAnswerLengthLimitHint;
                    }
                    updateLiveDataRegistration(2, viewModelShowAnswerLengthLimitHintAndroidxLifecycleMutableLiveDataBoolean);


                    // read viewModel.showAnswerLengthLimitHint.getValue()
                    viewModelShowAnswerLengthLimitHintBoolean = androidx.databinding.ViewDataBinding.safeUnbox(
                            (viewModelShowAnswerLengthLimitHintAndroidxLifecycleMutableLiveDataBoolean != null)
                                    ? viewModelShowAnswerLengthLimitHintAndroidxLifecycleMutableLiveDataBoolean.getValue() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModelShowAnswerLengthLimitHintBoolean) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.showAnswerLengthLimitHint.getValue() ? @color/hwedittext_color_error : @color/hwdivider_horizontal_color_emui
                viewModelCanSubmitAndroidxLifecycleMutableLiveDataBoolean3 = ((viewModelShowAnswerLengthLimitHintBoolean) ?
                        (R.color.hwedittext_color_error) :
                        (R.color.hwdivider_horizontal_color_emui));
            }
            // pageType matters only through isShowPageSetSecurityQuestion(). If the view model,
            // the LiveData or its value is null, that flag stays false.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageType
                        viewModelPageType = viewModel.pageType;
                    }
                    updateLiveDataRegistration(3, viewModelPageType);


                    if (viewModelPageType != null) {
                        // read viewModel.pageType.getValue()
                        viewModelPageTypeValue = viewModelPageType.getValue();
                    }

                // read viewModel.pageType.getValue() != null
                viewModelPageTypeJavaLangObjectNull = (viewModelPageTypeValue) != (null);
                if (viewModelPageTypeJavaLangObjectNull) {
                    // read viewModel.pageType.getValue().isShowPageSetSecurityQuestion()
                    stringOfShowPageSetSecurityQuestion = viewModelPageTypeValue.isShowPageSetSecurityQuestion();
                }
            }
        }
        // The root layout's visibility is set from the page-type flag computed above, through
        // setGoneUnless.
        if ((dirtyFlags & 0xc8L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView0, stringOfShowPageSetSecurityQuestion);
        }
        // Only invalidateAll sets 0x80, so this setup runs on the first pass and on full rebinds,
        // not on ordinary data changes.
        if ((dirtyFlags & 0x80L) != 0) {
            // Caps the answer field at 100 characters.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mboundView1, 100);
            // Installs the inverse listener, so every edit is pushed into viewModel.inputAnswer.
            androidx.databinding.adapters.TextViewBindingAdapter
                    .setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            // mCallback2 (source id 1) is set on the first button through the common adapter, with
            // the extra arguments handled there. mCallback3 (source id 2) is set directly on the
            // second button.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.mboundView4, mCallback2, 2, 300L);
            this.mboundView5.setOnClickListener(mCallback3);
        }
        // Writes inputAnswer into the field, so changes made on the model side appear in the view.
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelInputAnswer);
        }
        // mboundView2 gets the error color while the length hint flag is true and the divider
        // color otherwise. mboundView3's visibility follows the same flag.
        if ((dirtyFlags & 0xc4L) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView2, viewModelCanSubmitAndroidxLifecycleMutableLiveDataBoolean3, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView3, viewModelShowAnswerLengthLimitHintBoolean);
        }
        // The submit button's enabled state and its color both come from canSubmit.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView5.setEnabled(viewModelCanSubmitBoolean);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView5, viewModelCanSubmitAndroidxLifecycleMutableLiveDataBoolean1, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
    }

    /**
     * Single click entry point for both callbacks; sourceId is the id given to each
     * OnClickListener in the constructor. mViewModel is read at click time, so a click reaches
     * whichever view model is current, and a click with no view model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 1, the first button, runs the back action.
                    viewModel.securityQuestionBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 2, the submit button, which executeBindings enables only while
                    // canSubmit is true.
                    viewModel.setPinDone();
                }
                break;
            }
        }
    }

}
