/*
 * Binds the exit dialog's content views to a MainMenuViewModel. Three LiveData Boolean values
 * drive the checked state of closeAllTabSwitch, the checked state of the notAskAgain checkbox and
 * the title's content description. A long of dirty bits records what changed: setters and LiveData
 * callbacks set bits and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Clicks on the checkbox reach the view model through
 * a numbered callback.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The class is also the target of the OnClickListener created with id 1, which calls back into
 * _internalCallbackOnClick.
 */
public class ExitDialogContentBindingImpl extends ExitDialogContentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only this text view is looked up by its id rather than by a binding tag. Index 4 places
        // it after the root (0), title (1), switch (2) and checkbox (3) in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_all_tab_tv, 4);
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    // OnClickListener
    @Nullable
    private final View.OnClickListener notAskAgainClickListener;
    // dirty flags
    private long dirtyFlags = -1L;

    public ExitDialogContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // mapBindings fills a five-slot array, one slot per view, which the private constructor
        // casts and passes to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExitDialogContentBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The 3 is the number of local observable slots, matching ids 0, 1 and 2 in onFieldChange
        // and updateLiveDataRegistration.
        super(bindingComponent, root, 3, (HwSwitch) bindings[2], (HwTextView) bindings[4],
                (HwCheckBox) bindings[3], (HwTextView) bindings[1]);
        // Clears the binding tag that mapBindings used to find this view.
        this.closeAllTabSwitch.setTag(null);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        this.notAskAgain.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        notAskAgainClickListener = new OnClickListener(this, 1);
        // Replaces the initial -1 with the full-rebind bit, so the first executeBindings sets
        // every view, including the click listener, which is attached only on that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a LiveData change, a new view model or a full rebind,
            // counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Unknown slots report no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowExitDialog((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelIsNeverShowExitDialog((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelCloseWindowsSetting((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowExitDialog(MutableLiveData<Boolean> ViewModelShowExitDialog, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. The bit is merged under the lock, and
        // returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsNeverShowExitDialog(MutableLiveData<Boolean> ViewModelIsNeverShowExitDialog, int fieldId) {
        // Bit 0x2 refreshes only the checkbox's checked state.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCloseWindowsSetting(MutableLiveData<Boolean> ViewModelCloseWindowsSetting, int fieldId) {
        // Bit 0x4 refreshes only the switch's checked state.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the view model unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((MainMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in every mask in executeBindings, so a new view model rereads all three
            // LiveData values and rebinds the switch listener.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Bits are 0x1 showExitDialog, 0x2 isNeverShowExitDialog, 0x4 closeWindowsSetting, 0x8 view
     * model and 0x10 full rebind. Each view's mask combines its own bit with 0x8 and 0x10.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving mid-bind sets a fresh
        // bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stay only when their block is skipped. The view updates below use the
        // same masks, so a skipped default is never written to a view.
        boolean closeWindowsSettingGet = false;
        boolean isNeverShowExitDialogGet = false;
        boolean showExitDialogGet = false;
        MainMenuViewModel ViewModel = mViewModel;
        MutableLiveData<Boolean> closeWindowsSetting = null;
        MutableLiveData<Boolean> isNeverShowExitDialog = null;
        MutableLiveData<Boolean> showExitDialog = null;
        Boolean showExitDialogViewModelGet = null;
        Boolean isNeverShowExitDialogViewModelGet = null;
        Boolean closeWindowsSettingViewModelGet = null;

        // 0x1f is the union of all five bits. For example, flags 0x2 enter here, then only the
        // 0x1a branch runs, because 0x2 & 0x19 and 0x2 & 0x1c are both zero.
        if ((dirtyFlags & 0x1fL) != 0) {


            // safeUnbox turns a null view model or a null value into false.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel != null ? viewModel.showExitDialog : null
                showExitDialog = (ViewModel != null) ? ViewModel.showExitDialog : null;

                // Observes the current LiveData in slot 0, replacing any earlier one. A null view
                // model passes null, which clears the slot.
                updateLiveDataRegistration(0, showExitDialog);
                // read viewModel != null ? viewModel.showExitDialog.getValue() : null
                showExitDialogViewModelGet = (showExitDialog != null) ? showExitDialog.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.showExitDialog.getValue() : null)
                showExitDialogGet = androidx.databinding.ViewDataBinding.safeUnbox(showExitDialogViewModelGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                // read viewModel != null ? viewModel.isNeverShowExitDialog : null
                isNeverShowExitDialog = (ViewModel != null) ? ViewModel.isNeverShowExitDialog : null;

                updateLiveDataRegistration(1, isNeverShowExitDialog);
                // read viewModel != null ? viewModel.isNeverShowExitDialog.getValue() : null
                isNeverShowExitDialogViewModelGet = (isNeverShowExitDialog != null) ? isNeverShowExitDialog.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isNeverShowExitDialog.getValue() : null)
                isNeverShowExitDialogGet = androidx.databinding.ViewDataBinding.safeUnbox(isNeverShowExitDialogViewModelGet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                // read viewModel != null ? viewModel.closeWindowsSetting : null
                closeWindowsSetting = (ViewModel != null) ? ViewModel.closeWindowsSetting : null;

                updateLiveDataRegistration(2, closeWindowsSetting);
                // read viewModel != null ? viewModel.closeWindowsSetting.getValue() : null
                closeWindowsSettingViewModelGet = (closeWindowsSetting != null) ? closeWindowsSetting.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.closeWindowsSetting.getValue() : null)
                closeWindowsSettingGet = androidx.databinding.ViewDataBinding.safeUnbox(closeWindowsSettingViewModelGet);
            }
        }
        // With a null view model the switch is unchecked, because the unboxed value is false.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.closeAllTabSwitch, closeWindowsSettingGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs only for a new view model or a full rebind (0x18), not when a LiveData value
            // changes.
            com.huawei.browser.databinding.BrowserBindingAdapters.setSwitchListener(this.closeAllTabSwitch, ViewModel, "close_all_windows");
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notAskAgain, isNeverShowExitDialogGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full rebind. The listener forwards to _internalCallbackOnClick
            // with source id 1.
            this.notAskAgain.setOnClickListener(notAskAgainClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs when showExitDialog, the view model or a full rebind is flagged. Both strings
            // are read from the title's resources on each such pass.
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.title, showExitDialogGet, this.title.getResources().getString(R.string.pop_up_window), this.title.getResources().getString(R.string.exit_browser), true, false);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        MainMenuViewModel ViewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Reads mViewModel once into a local so the null check and the call use the same object.
        // With no view model the click is ignored. The source id is not checked because this
        // binding has only one callback.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            ViewModel.onExitDialogCheckBoxClick();
        }
    }
}
