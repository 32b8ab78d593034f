/*
 * Binds a PIN-entry dialog's views to its view model. The PIN field's enabled state and text, and
 * an error hint line, follow three LiveData values, and text typed into the field flows back into
 * the view model's inputPin. Setters and LiveData change callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the views whose bits were set. When the PIN field reports a finished entry, the
 * pin is handed to the view model's checkInputPin.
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
import com.huawei.browser.content.viewmodel.ContentRestrictionsInputPinDialogViewModel;
import com.huawei.browser.content.widget.PinEditText;
import com.huawei.browser.generated.callback.InputCompleteListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import ui.pin.binding.PinEditTextBindings;

/**
 * Receives input-complete callbacks from the generated InputCompleteListener created with source
 * id 1, routing them to _internalCallbackOnInputComplete.
 */
public class ContentRestrictionsInputPinDialogBindingImpl extends ContentRestrictionsInputPinDialogBinding implements InputCompleteListener.Listener {

    /**
     * Both tables are null because the layout includes no other layouts and needs no untagged view
     * ids, so mapBindings collects only the three tagged views.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray includedIds = null;

    /**
     * Root view, taken from bindings[0].
     */
    @NonNull
    private final LinearLayout containerLayout;

    /**
     * Taken from bindings[2]; shows the current inputErrorHint text.
     */
    @NonNull
    private final HwTextView errorHintView;

    /**
     * Created once in the constructor and attached to the PIN field whenever bit 32 is set.
     */
    @Nullable
    private final PinEditText.InputCompleteListener inputCompleteListener;

    // Writes the text typed into the PIN field back to the view model's inputPin.
    private InverseBindingListener inputPinListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Does nothing when there is no view model or its inputPin is null, so text typed
            // before setViewModel is not stored anywhere.
            String inputPinGetString = TextViewBindingAdapter.getTextString(ContentRestrictionsInputPinDialogBindingImpl.this.pinEditText);
            ContentRestrictionsInputPinDialogViewModel ContentRestrictionsInputPinDialogViewModel = ContentRestrictionsInputPinDialogBindingImpl.this.mViewModel;
            if ((ContentRestrictionsInputPinDialogViewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> inputPin = ContentRestrictionsInputPinDialogViewModel.inputPin;
                if ((inputPin == null ? 0 : 1) != 0) {
                    inputPin.setValue(inputPinGetString);
                }
            }
        }
    };

    /**
     * Pending-update bits: 1 canInput changed, 2 inputErrorHint changed, 4 inputPin changed, 16
     * view model replaced, 32 full rebind. It starts at -1 (all bits), but the constructor's
     * invalidateAll replaces that with 32.
     */
    private long dirtyFlags = -1;

    public ContentRestrictionsInputPinDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views mapBindings returns by index: 0 root layout, 1 PIN field, 2
        // error hint.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, includedIds));
    }

    private ContentRestrictionsInputPinDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 3 is the count of observed local fields, matching ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3, (PinEditText) bindings[1]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.errorHintView = (HwTextView) bindings[2];
        this.errorHintView.setTag(null);
        this.pinEditText.setTag(null);
        setRootTag(root);
        this.inputCompleteListener = new InputCompleteListener(this, 1);
        // Sets bit 32, which masks 49, 50 and 52 all contain, so the first pass reads every
        // LiveData value and attaches the PIN listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContentRestrictionsInputPinDialogViewModel ContentRestrictionsInputPinDialogViewModel = this.mViewModel;
        String inputPinGetValue = null;
        LiveData<String> inputErrorHint = null;
        String inputErrorHintGetValue = null;
        LiveData<String> inputPin = null;
        boolean canInputGetValueSafeUnboxIsCanInputGet = false;
        LiveData<Boolean> canInput = null;
        // 55 = 32|16|4|2|1 skips all LiveData reads unless something they depend on changed. Each
        // inner mask is 48 plus one LiveData bit, e.g. 49 = 32|16|1 for canInput.
        if ((dirtyFlags & 55) != 0) {
            if ((dirtyFlags & 49) != 0) {
                if (ContentRestrictionsInputPinDialogViewModel != null) {
                    canInput = ContentRestrictionsInputPinDialogViewModel.canInput;
                }
                // Local field 0. This moves observation to the current canInput, or drops it when
                // canInput is null; later changes then arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, canInput);

                // A null LiveData or a null value unboxes to false, which leaves the PIN field
                // disabled.
                canInputGetValueSafeUnboxIsCanInputGet = ViewDataBinding.safeUnbox(canInput != null ? canInput.getValue() : null);
            }
            if ((dirtyFlags & 50) != 0) {
                if (ContentRestrictionsInputPinDialogViewModel != null) {
                    inputErrorHint = ContentRestrictionsInputPinDialogViewModel.inputErrorHint;
                }
                updateLiveDataRegistration(1, inputErrorHint);

                if (inputErrorHint != null) {
                    inputErrorHintGetValue = inputErrorHint.getValue();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                if (ContentRestrictionsInputPinDialogViewModel != null) {
                    inputPin = ContentRestrictionsInputPinDialogViewModel.inputPin;
                }
                updateLiveDataRegistration(2, inputPin);

                if (inputPin != null) {
                    inputPinGetValue = inputPin.getValue();
                }
            }
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.errorHintView, inputErrorHintGetValue);
        }
        if ((dirtyFlags & 49) != 0) {
            this.pinEditText.setEnabled(canInputGetValueSafeUnboxIsCanInputGet);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.pinEditText, inputPinGetValue);
        }
        // Runs only on a full rebind, not when the view model changes. The listeners therefore
        // stay attached and read mViewModel when they fire.
        if ((dirtyFlags & 32) != 0) {
            PinEditTextBindings.bindInputCompleteListener(this.pinEditText, this.inputCompleteListener);
            // All three TextWatcher slots are null; only the inverse listener is passed, so each
            // text change runs inputPinListener and writes the text into inputPin.
            TextViewBindingAdapter.setTextWatcher(this.pinEditText, null, null, null, this.inputPinListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit set by a setter or field change has not yet been consumed by
            // executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits become just 32, which every binding
            // section's mask still covers.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration calls: 0 canInput, 1 inputErrorHint, 2
        // inputPin.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCanInput((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelInputErrorHint((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelInputPin((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the uiChangeViewModel and viewModel ids are accepted; any other id returns false to
        // tell the caller it was not handled.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((ContentRestrictionsInputPinDialogViewModel) variable);
        }
        return true;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    public void setViewModel(@Nullable ContentRestrictionsInputPinDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is part of masks 49, 50 and 52, so a new view model makes the next pass
            // re-read and re-register all three LiveData fields.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onChangeViewModelCanInput(MutableLiveData<Boolean> MutableLiveDataCanInput, int fieldId) {
        // Only fieldId 0 marks bit 1; returning true lets the caller schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputErrorHint(MutableLiveData<String> MutableLiveDataInputErrorHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputPin(MutableLiveData<String> MutableLiveDataInputPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnInputComplete(int sourceId, String pin) {
        ContentRestrictionsInputPinDialogViewModel ContentRestrictionsInputPinDialogViewModel = this.mViewModel;
        if ((ContentRestrictionsInputPinDialogViewModel != null ? 1 : 0) != 0) {
            ContentRestrictionsInputPinDialogViewModel.checkInputPin(pin);
        }
    }
}
