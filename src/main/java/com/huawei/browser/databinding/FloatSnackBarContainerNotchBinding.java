/*
 * Binds a frame layout holding a floating snack bar container to a UI-change view model, so that
 * the container's start and end padding follow the left and right notch insets held in that
 * model's LiveData. The setter and the LiveData observer callback each OR a bit into mDirtyFlags,
 * and the base class schedules a rebind. executeBindings then takes and clears those bits under
 * the object lock. It applies padding only when a bit covered by its mask is set. The constructor
 * ends with invalidateAll so that the first pass runs.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class FloatSnackBarContainerNotchBinding extends com.huawei.browser.databinding.LayoutFloatSnackBarContainerBinding  {

    /**
     * Both are null because this layout has no included layouts and no views found by id alone, so
     * mapBindings locates every view through its tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * 2 is the size of the array that mapBindings fills from view tags: index 0 is the root frame
     * and index 1 is the snack bar container.
     */
    public FloatSnackBarContainerNotchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }
    private FloatSnackBarContainerNotchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; the only slot, 0, holds the notch padding LiveData.
        super(bindingComponent, root, 1
            , (com.huawei.browser.widget.floatsnackbar.FloatSnackBarContainer) bindings[1]
            );
        // Clears the tag that mapBindings used to find this view.
        this.floatSnackBarContainer.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Until here mDirtyFlags is -1, with every bit set. invalidateAll narrows it to the
        // full-rebind bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It falls inside the 0xd mask in executeBindings, so
                // a full rebind recomputes the padding.
                mDirtyFlags = 0x8L;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested, and
        // executeBindings does not read this field.
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x4 marks the UI-change model as replaced, so the next pass reads its
            // notchPaddingParams again and registers its observer again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; slot 0 is the only one
        // handled, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // fieldId 0 means the whole value changed; returning true tells the base class to request
        // a rebind.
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
            // Snapshot and clear under the lock, so a change that arrives while binding sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams javaLangObjectNull = null;

        // 0xd is 0x1 | 0x4 | 0x8: the LiveData value changed, the model was replaced, or a full
        // rebind was asked for.
        if ((dirtyFlags & 0xdL) != 0) {



                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Points slot 0 at the current LiveData, or drops the observer when it is null, so
                // later value changes reach onFieldChange.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    javaLangObjectNull = uiChangeViewModelNotchPaddingParams.getValue();
                }


                // With a null model, null LiveData or null value, both insets stay 0 and the
                // padding is reset to 0.
                if (javaLangObjectNull != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeft = javaLangObjectNull.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = javaLangObjectNull.insertRight;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: insertLeft 40 and insertRight 0 give start padding 40 and end padding 0.
            // Because start and end are used, the two sides swap in right-to-left layouts.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.floatSnackBarContainer, uiChangeViewModelNotchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.floatSnackBarContainer, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
    }
}
