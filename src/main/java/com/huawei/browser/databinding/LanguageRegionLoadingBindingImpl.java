/*
 * Binds a LanguageRegionViewModel to a single LinearLayout and sets its visibility from the view
 * model's loadingViewVisible LiveData. The setter, a change in that LiveData, and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings reads and clears those bits,
 * re-registers the LiveData in observable slot 0 and applies the visibility.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.viewmodel.LanguageRegionViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class LanguageRegionLoadingBindingImpl extends SettingLanguageRegionLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 1 = loadingViewVisible changed, 2 = view model replaced, 4 = full invalidation.
     * Starting at -1 keeps everything dirty until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1;

    public LanguageRegionLoadingBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LanguageRegionLoadingBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout has one bound view, the root LinearLayout, which is handed to the superclass
        // as settingLanguageRegionLoading. The 1 reserves the LiveData's observable slot.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0]);
        settingLanguageRegionLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }

        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LanguageRegionViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LanguageRegionViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so the scheduled bind reads the new
        // model.
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:

                return onChangeViewModelLoadingViewVisible(
                        (MutableLiveData<Boolean>) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelLoadingViewVisible(
            MutableLiveData<Boolean> ViewModelLoadingViewVisible, int fieldId) {
        // Only fieldId 0 marks the data dirty. Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock lets a change made during this pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        LanguageRegionViewModel viewModel = mViewModel;
        boolean viewModelLoadingViewVisibleValue = false;
        LiveData<Boolean> viewModelLoadingViewVisible = null;

        if ((dirtyFlags & 7) != 0) {

            if (viewModel != null) {
                viewModelLoadingViewVisible = viewModel.loadingViewVisible;
            }

            // This is re-registered on every dirty pass, so the observer tracks the current view
            // model's LiveData, or null when there is none.
            updateLiveDataRegistration(0, viewModelLoadingViewVisible);

            if (viewModelLoadingViewVisible != null) {
                // safeUnbox turns a null value into false. A LiveData with no value yet and a
                // missing view model therefore both give false.
                viewModelLoadingViewVisibleValue =
                        ViewDataBinding.safeUnbox(viewModelLoadingViewVisible.getValue());
            }
        }
        if ((dirtyFlags & 7) != 0) {

            // This runs for any dirty bit, so the visibility is reapplied after every setter call,
            // data change or invalidation.
            CommonBindingAdapters.setGoneUnless(this.settingLanguageRegionLoading,
                    viewModelLoadingViewVisibleValue);
        }
    }

}
