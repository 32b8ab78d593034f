/*
 * Binds the set-PIN screen to a ContentRestrictionsSetPinViewModel. The root layout is shown only
 * for set or reset page types, the title text is looked up in INPUT_PIN_HINT by page type, and the
 * PinEditText is kept two-way in sync with the view model's inputPin. Setters and LiveData
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and refreshes only the views whose inputs changed. The bits are 0x1
 * for inputPin, 0x2 for pageType, 0x10 for the view model and 0x20 for a full refresh; a completed
 * PIN reaches inputPinFinish through callback source id 1.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.content.constants.Constants;
import com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel;
import com.huawei.browser.content.widget.PinEditText;
import com.huawei.browser.generated.callback.InputCompleteListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.hwtextview.widget.HwTextView;
import ui.pin.binding.PinEditTextBindings;

public class ContentRestrictionsSetPinBindingImpl extends ContentRestrictionsSetPinBinding
        implements InputCompleteListener.Listener {
    /**
     * Both tables are null, so mapBindings finds every view through its binding tag, with no
     * included layouts and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final HwTextView titleView;

    /**
     * Created once in the constructor and attached to the PIN field only during a full-refresh
     * pass, because the object never changes.
     */
    @Nullable
    private final PinEditText.InputCompleteListener inputCompleteListener;
    /**
     * Inverse half of the two-way text binding: each text change in the field is read and written
     * into inputPin with setValue. It is skipped silently when the view model or its inputPin is
     * null.
     */
    private InverseBindingListener pinEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(pinEditText);
            ContentRestrictionsSetPinViewModel contentRestrictionsSetPinViewModel =
                    mViewModel;
            boolean contentRestrictionsSetPinViewModelJavaLangObjectNull = (contentRestrictionsSetPinViewModel) != null;
            if (contentRestrictionsSetPinViewModelJavaLangObjectNull) {
                MutableLiveData<String> contentRestrictionsSetPinViewModelInputPin = contentRestrictionsSetPinViewModel.inputPin;

                boolean contentRestrictionsSetPinViewModelInputPinJavaLangObjectNull = (contentRestrictionsSetPinViewModelInputPin) != null;
                if (contentRestrictionsSetPinViewModelInputPinJavaLangObjectNull) {
                    contentRestrictionsSetPinViewModelInputPin.setValue(((String) (input)));
                }
            }
        }
    };
    /**
     * Starting at all bits set makes hasPendingBindings true until the constructor's invalidateAll
     * narrows the flags to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ContentRestrictionsSetPinBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                @NonNull View root) {
        // 3 is the number of tagged views (root, title, PIN field); they come back in an array
        // indexed by tag position.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContentRestrictionsSetPinBindingImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        // 2 is the number of observed fields: local id 0 is inputPin and 1 is pageType, matching
        // onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2, (com.huawei.browser.content.widget.PinEditText) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags used to locate the views are cleared once the views are held in fields.
        this.rootLayout.setTag(null);
        this.titleView = (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[1];
        this.titleView.setTag(null);
        this.pinEditText.setTag(null);
        setRootTag(root);

        this.inputCompleteListener = new InputCompleteListener(this, 1);
        // Forces the first executeBindings to run every branch, including the listener setup that
        // happens only on a full refresh.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x20 lies in every mask executeBindings tests
            // (0x33, 0x31, 0x32, 0x20).
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. Only fieldId 0, a change
        // of the whole value, marks a bit and returns true so a rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInputPin(
                        (MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelPageType(
                        (MutableLiveData<Constants.ContentRestrictionPageType>) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInputPin(MutableLiveData<String> ViewModelInputPin,
                                              int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPageType(
            MutableLiveData<Constants.ContentRestrictionPageType> ViewModelPageType,
            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        // Stored without a dirty bit or rebind; executeBindings never reads it.
        // setUiChangeViewModel below behaves the same way.
        mInNightMode = InNightMode;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    public void setViewModel(@Nullable ContentRestrictionsSetPinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 lies in both 0x31 and 0x32, so a new view model re-registers both observers and
            // refreshes the title, visibility and text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change made during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentRestrictionsSetPinViewModel viewModel = mViewModel;

        java.lang.String viewModelInputPinGetValue = null;
        boolean viewModelPageTypeGetValueIsShowPageSetPin = false;
        LiveData<String> viewModelInputPin = null;
        boolean viewModelPageTypeGetValueIsShowPageResetPin = false;
        LiveData<Constants.ContentRestrictionPageType> viewModelPageType = null;
        boolean viewModelPageTypeGetValueShowPage = false;
        Constants.ContentRestrictionPageType viewModelPageTypeGetValue = null;
        java.lang.String viewModelInputPinHintGetViewModelPageTypeGetValue = null;

        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31) != 0) {
                if (viewModel != null) {
                    viewModelInputPin = viewModel.inputPin;
                }
                updateLiveDataRegistration(0, viewModelInputPin);
                if (viewModelInputPin != null) {
                    viewModelInputPinGetValue = viewModelInputPin.getValue();
                }
            }
            if ((dirtyFlags & 0x32) != 0) {
                if (viewModel != null) {
                    viewModelPageType = viewModel.pageType;
                }
                updateLiveDataRegistration(1, viewModelPageType);
                if (viewModelPageType != null) {
                    viewModelPageTypeGetValue = viewModelPageType.getValue();
                }
                if (viewModelPageTypeGetValue != null) {
                    viewModelPageTypeGetValueIsShowPageSetPin = viewModelPageTypeGetValue.isShowPageSetPin();
                }
                // 0x80 and 0x40 are local-only bits that record whether the set-PIN check passed;
                // 0x40 lets the reset-PIN check run below.
                if (viewModelPageTypeGetValueIsShowPageSetPin) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                // A null page type is passed as the map key as it stands.
                viewModelInputPinHintGetViewModelPageTypeGetValue = (java.lang.String) ContentRestrictionsSetPinViewModel.INPUT_PIN_HINT.get(viewModelPageTypeGetValue);
            }
        }
        // The reset pin state is only read when the set pin page is not shown
        if ((dirtyFlags & 0x40L) != 0 && viewModelPageTypeGetValue != null) {
            viewModelPageTypeGetValueIsShowPageResetPin = viewModelPageTypeGetValue.isShowPageResetPin();
        }
        if ((dirtyFlags & 0x32) != 0) {
            // Trace: a null pageType gives set=false, which sets 0x40, but the reset check is
            // skipped for null, so showPage is false and the root is hidden.
            viewModelPageTypeGetValueShowPage = viewModelPageTypeGetValueIsShowPageSetPin ? true : viewModelPageTypeGetValueIsShowPageResetPin;
        }
        if ((0x32 & dirtyFlags) != 0) {
            CommonBindingAdapters.setGoneUnless(this.rootLayout, viewModelPageTypeGetValueShowPage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelInputPinHintGetViewModelPageTypeGetValue);
        }
        if ((0x31 & dirtyFlags) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, which stops
            // a loop with pinEditTextAttrChanged writing the same value back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinEditText, viewModelInputPinGetValue);
        }
        if ((0x20 & dirtyFlags) != 0) {
            // Runs only on a full refresh, since both listener objects are fixed for the lifetime
            // of the binding.
            PinEditTextBindings.bindInputCompleteListener(this.pinEditText, inputCompleteListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pinEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, pinEditTextAttrChanged);
        }
    }

    @Override
    public final void _internalCallbackOnInputComplete(int sourceId, String input) {
        ContentRestrictionsSetPinViewModel viewModel = mViewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != null;

        if (viewModelJavaLangObjectNull) {
            viewModel.inputPinFinish(((String) (input)));
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // not applied.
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
}
