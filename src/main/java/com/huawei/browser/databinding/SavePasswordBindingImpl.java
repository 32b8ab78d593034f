/*
 * Binds a settings screen's recycler view to a password view model. The model supplies a LiveData
 * list of password-type items and, through its methods, an item binder, a click handler and two
 * diff handlers. A new model (bit 1) or a list change in LiveData slot 0 (bit 0) marks
 * mDirtyFlags. executeBindings then re-reads all five values from the model and hands them to the
 * recycler adapter in one call. Bit 2, set by invalidateAll, also triggers the call that disables
 * animations.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class SavePasswordBindingImpl extends SettingPasswordsActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.huawei.feedskit.widget.FeedsHwRecyclerView recyclerView;
    // runtime
    private long mDirtyFlags = -1L;

    public SavePasswordBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // The 1 is the number of tagged views; the recycler view is the root itself at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SavePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the number of observed slots, used only by slot 0 for the list
        // LiveData.
        super(bindingComponent, root, 1
            );
        this.recyclerView = (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 (0x4) is in both 0x7 and 0x4, so a full invalidation runs both the animation
            // call and the list binding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves mViewModel unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.SavePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.SavePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 (0x2) falls in 0x7 only, so a new model rebinds the list but does not repeat
            // the animation call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the list LiveData registered in executeBindings.
                return onChangeViewModelAccountAndPwdTypes((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.viewmodel.SavePasswordViewModel.PasswordTypeItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccountAndPwdTypes(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.viewmodel.SavePasswordViewModel.PasswordTypeItem>> ViewModelAccountAndPwdTypes, int fieldId) {
        // Only fieldId 0 marks bit 0 and asks for a rebind. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps bits set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.huawei.browser.viewmodel.SavePasswordViewModel.PasswordTypeItem> androidxLifecycleLiveDataValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.huawei.browser.viewmodel.SavePasswordViewModel.PasswordTypeItem>> ViewModelAccountAndPwdTypes = null;
        com.huawei.hicloud.databinding.binder.ItemBinder ViewModelPasswordTypeItemViewBinder = null;
        com.huawei.browser.viewmodel.SavePasswordViewModel ViewModel = mViewModel;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler ViewModelPasswordTypeDiffContentsHandler = null;
        com.huawei.hicloud.databinding.handler.ClickHandler ViewModelPasswordTypeItemHandler = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler ViewModelPasswordTypeDiffItemsHandler = null;

        // 0x7 covers every bit, so even a list-only change re-fetches the binder and all handlers
        // from the model. With a null model, all of them stay null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.passwordTypeItemViewBinder()
                    ViewModelPasswordTypeItemViewBinder = ViewModel.passwordTypeItemViewBinder();
                    // read ViewModel.accountAndPwdTypes
                    ViewModelAccountAndPwdTypes = ViewModel.accountAndPwdTypes;
                    // read ViewModel.passwordTypeDiffItemsHandler()
                    ViewModelPasswordTypeDiffItemsHandler = ViewModel.passwordTypeDiffItemsHandler();
                    // read ViewModel.passwordTypeDiffContentsHandler()
                    ViewModelPasswordTypeDiffContentsHandler = ViewModel.passwordTypeDiffContentsHandler();
                    // read ViewModel.passwordTypeItemHandler()
                    ViewModelPasswordTypeItemHandler = ViewModel.passwordTypeItemHandler();
                }
                // Called even when the LiveData is null, so dropping the model also stops
                // observing the old list.
                updateLiveDataRegistration(0, ViewModelAccountAndPwdTypes);


                // With no LiveData or no value, the list passed on below is null.
                if (ViewModelAccountAndPwdTypes != null) {
                    // read ViewModel.accountAndPwdTypes.getValue()
                    androidxLifecycleLiveDataValue = ViewModelAccountAndPwdTypes.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only with bit 2, which only invalidateAll sets, so list updates never repeat
            // this call.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.recyclerView, 15);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives the current list plus the model's binder, click handler and two diff
            // handlers. The remaining arguments are fixed nulls and a 0.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, androidxLifecycleLiveDataValue, ViewModelPasswordTypeItemViewBinder, ViewModelPasswordTypeItemHandler,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                ViewModelPasswordTypeDiffItemsHandler,
                ViewModelPasswordTypeDiffContentsHandler,
                null,
                null,
                null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.accountAndPwdTypes
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
