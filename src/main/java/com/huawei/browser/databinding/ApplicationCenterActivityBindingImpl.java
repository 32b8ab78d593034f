/*
 * Keeps the start and end padding of a root LinearLayout, which holds a SimpleWebView, in step
 * with the notch insets held by a UiChangeViewModel. Setting the view model, or a whole-value
 * change in its notchPaddingParams LiveData, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under a lock and registers an observer on the
 * current LiveData. It reads insertLeft and insertRight and applies them as padding. When the
 * model, the LiveData or its value is null, both paddings fall back to 0.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class ApplicationCenterActivityBindingImpl extends ApplicationCenterActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root layout, so the web view, found by its id, takes slot 1.
        sViewsWithIds.put(R.id.application_center_webview, 1);
    }

    public ApplicationCenterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the array mapBindings fills by walking the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ApplicationCenterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which matches the single LiveData slot 0
        // used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (com.huawei.browser.webview.SimpleWebView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.llApplicationCenter.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so that the first binding pass applies padding even before
        // any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, because 0x4 on its own already satisfies
                // the 0x7 mask in executeBindings.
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
        // An unknown id returns false, which tells the caller this layout does not declare that
        // variable.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the notchPaddingParams LiveData registered in
                // executeBindings, which is what the cast relies on.
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only whole-value notifications (BR._all) mark flag 0x1; returning true asks for a
        // rebind.
        if (fieldId == BR._all) {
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertRight = 0;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = 0;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.notchPaddingParams
                        uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                    }


                    // The call runs even with null, so the observer on a replaced or cleared
                    // model's LiveData is moved or dropped.
                    updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                    if (uiChangeViewModelNotchPaddingParams != null) {
                        // read uiChangeViewModel.notchPaddingParams.getValue()
                        uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                    }


                    // For example, a value with insertLeft 40 and insertRight 0 gives paddingStart
                    // 40 and paddingEnd 0, while a null value leaves both at 0.
                    if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                        // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                        uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                        // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                        uiChangeViewModelNotchPaddingParamsGetValueInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.llApplicationCenter, uiChangeViewModelNotchPaddingParamsGetValueInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.llApplicationCenter, uiChangeViewModelNotchPaddingParamsGetValueInsertRight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): uiChangeViewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
