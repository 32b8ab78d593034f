/*
 * Binds a language-and-region load-error view to its view model: the view shows only while
 * errorPageVisible holds true, and a click on it calls the view model's onLoadErrorPageClicked.
 * Setting the view model, or a change in the observed LiveData, sets a dirty bit and requests a
 * rebind. executeBindings then reads the value and updates visibility, and it wires the click
 * listener only on a full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class SettingLanguageRegionLoadErrorBindingImpl extends SettingLanguageRegionLoadErrorBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorPageVisible
        flag 1 (0x2L): viewModel
    flag mapping end*/

    public SettingLanguageRegionLoadErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot: the root LinearLayout, passed to the superclass as
        // settingLanguageRegionLoadError.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SettingLanguageRegionLoadErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed LiveData fields, with errorPageVisible at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.settingLanguageRegionLoadError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Bit 0x4 (invalidate all) is what installs mCallback1, so the listener has to exist
        // before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both masks tested in executeBindings, 0x7 and 0x4.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.LanguageRegionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.LanguageRegionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads errorPageVisible from the new view model and moves the LiveData
            // observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorPageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorPageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorPageVisible, int fieldId) {
        // Only fieldId 0 marks the visibility bit; any other id returns false and requests no
        // rebind.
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
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorPageVisible = null;
        com.huawei.browser.viewmodel.LanguageRegionViewModel ViewModel = mViewModel;
        java.lang.Boolean ViewModelErrorPageVisibleGetValue = null;
        boolean ViewModelErrorPageVisibleViewModelCAndroidDatabindingViewDataBindingSafeUnboxViewModelErrorPageVisibleViewModelC = false;

        // 0x7 covers a LiveData change, a new view model or invalidate all. With no view model or
        // a null value, safeUnbox yields false and the view is hidden.
        if ((dirtyFlags & 0x7L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.errorPageVisible
                    ViewModelErrorPageVisible = ViewModel.errorPageVisible;
                }
                updateLiveDataRegistration(0, ViewModelErrorPageVisible);


                if (ViewModelErrorPageVisible != null) {
                    // read ViewModel.errorPageVisible.getValue()
                    ViewModelErrorPageVisibleGetValue = ViewModelErrorPageVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.errorPageVisible.getValue())
                ViewModelErrorPageVisibleViewModelCAndroidDatabindingViewDataBindingSafeUnboxViewModelErrorPageVisibleViewModelC = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelErrorPageVisibleGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on full invalidation; the listener reads mViewModel at click time, so
            // replacing the view model needs no rewiring.
            this.settingLanguageRegionLoadError.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.settingLanguageRegionLoadError, ViewModelErrorPageVisibleViewModelCAndroidDatabindingViewDataBindingSafeUnboxViewModelErrorPageVisibleViewModelC);
        }
    }
    // callback impls

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // ViewModel
        com.huawei.browser.viewmodel.LanguageRegionViewModel ViewModel = mViewModel;



        // The field is read once into a local so the null check and the call use the same view
        // model; with none set, the click does nothing.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ViewModel.onLoadErrorPageClicked();
        }
    }
}
