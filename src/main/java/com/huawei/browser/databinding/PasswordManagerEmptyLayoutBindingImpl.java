/*
 * Shows or hides an empty-state layout for the password manager and fills an included layout with
 * the empty message. The included layout's binding belongs to this one: invalidateAll,
 * hasPendingBindings and setLifecycleOwner all pass through to it, and executeBindings ends by
 * running its pending bindings. The outer view's visibility follows
 * PasswordViewModel.isPwdManagerItemsEmpty, which is observed as LiveData, so value changes
 * trigger a rebind through onFieldChange.
 */
package com.huawei.browser.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class PasswordManagerEmptyLayoutBindingImpl extends PasswordManagerEmptyLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are two binding slots: the root at index 0 includes the item layout, and that
        // layout's binding is placed at index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"setting_empty_website_item_layout"},
            new int[] {1},
            new int[] {com.huawei.browser.R.layout.setting_empty_website_item_layout});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final com.huawei.browser.databinding.SettingEmptyWebsiteItemLayoutBinding emptyWebsiteItemBinding;

    /**
     * Bits: 0x1 for the empty flag's value, 0x4 for the view model, 0x8 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public PasswordManagerEmptyLayoutBindingImpl(@Nullable
                                                 androidx.databinding.DataBindingComponent bindingComponent,
                                                 @NonNull
                                                         android.view.View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PasswordManagerEmptyLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull
                    android.view.View root, Object[] bindings) {
        // The 1 is the number of observed LiveData fields, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0]);
        this.emptyView.setTag(null);
        this.emptyWebsiteItemBinding = (com.huawei.browser.databinding.SettingEmptyWebsiteItemLayoutBinding) bindings[1];
        // Linking the child means its rebind requests are handled through this binding.
        setContainedBinding(this.emptyWebsiteItemBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh also invalidates the child, so both are fully rebound in the same
                // pass.
                mDirtyFlags = 0x8L;
        }
        emptyWebsiteItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, because the child is executed from this binding's
        // executeBindings.
        if (emptyWebsiteItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.passwordViewModel == variableId) {
            setPasswordViewModel((com.huawei.browser.viewmodel.PasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setPasswordViewModel(@Nullable com.huawei.browser.viewmodel.PasswordViewModel PasswordViewModel) {
        this.mPasswordViewModel = PasswordViewModel;
        synchronized(this) {
            // Bit 0x4 is part of 0xd, so a new view model leads to the LiveData being
            // re-registered and the visibility recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.passwordViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the child observe any LiveData it uses against the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to the bindings
        emptyWebsiteItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the isPwdManagerItemsEmpty registration made in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePasswordViewModelIsPwdManagerItemsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePasswordViewModelIsPwdManagerItemsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PasswordViewModelIsPwdManagerItemsEmpty, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.PasswordViewModel passwordViewModel = mPasswordViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> passwordViewModelIsPwdManagerItemsEmpty = null;
        java.lang.Boolean passwordViewModelIsPwdManagerItemsEmptyGetValue = null;
        boolean passwordViewModelIsPwdManagerItemsEmptyGetValueMboundView0 = false;

        // Mask 0xd is 0x1 | 0x4 | 0x8, meaning a value change, a new view model or a full refresh.
        // A null view model or a null value unboxes to false, so setGoneUnless receives false.
        if ((dirtyFlags & 0xdL) != 0) {


                if (passwordViewModel != null) {
                    // read passwordViewModel.isPwdManagerItemsEmpty
                    passwordViewModelIsPwdManagerItemsEmpty = passwordViewModel.isPwdManagerItemsEmpty;
                }
                // Id 0 links later value changes to onFieldChange case 0.
                updateLiveDataRegistration(0, passwordViewModelIsPwdManagerItemsEmpty);


                if (passwordViewModelIsPwdManagerItemsEmpty != null) {
                    // read passwordViewModel.isPwdManagerItemsEmpty.getValue()
                    passwordViewModelIsPwdManagerItemsEmptyGetValue = passwordViewModelIsPwdManagerItemsEmpty.getValue();
                }


                // read passwordViewModel.isPwdManagerItemsEmpty.getValue()
                passwordViewModelIsPwdManagerItemsEmptyGetValueMboundView0 = androidx.databinding.ViewDataBinding.safeUnbox(passwordViewModelIsPwdManagerItemsEmptyGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.emptyView, passwordViewModelIsPwdManagerItemsEmptyGetValueMboundView0);
        }
        // The message is a fixed resource string, so it is set only on a full refresh (0x8).
        if ((dirtyFlags & 0x8L) != 0) {

                this.emptyWebsiteItemBinding.setEmptyText(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_no_saved_password_or_never_save_pwd_sites));
        }
        // This runs last so the child binds with the text just set on it.
        executeBindingsOn(emptyWebsiteItemBinding);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): passwordViewModel.isPwdManagerItemsEmpty
        flag 2 (0x4L): passwordViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
