/*
 * Binds a smart-tip item layout to a SmartTipItem, an observable night-mode flag, a
 * UiChangeViewModel and a WisdomTipsViewModel. Setters mark bits 0x2, 0x1, 0x4 and 0x8
 * respectively, invalidateAll marks 0x10, and the night-mode flag is also observed through slot 0
 * so toggling it re-marks 0x1. executeBindings wires the view model's gesture listener and
 * animator callback onto the views, hands the item to the root layout, and passes all four values
 * to SmartTipContainerView.bindSmartTipView.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class SmartTipItemBindingImpl2 extends SmartTipItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.huawei.browser.smarttips.SmartTipLayout mboundView0;
    @NonNull
    private final com.huawei.browser.smarttips.SmartTipContainerView mboundView1;

    public SmartTipItemBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the tip layout at 0 and the container view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SmartTipItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, used only for the night-mode ObservableBoolean.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.huawei.browser.smarttips.SmartTipLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.browser.smarttips.SmartTipContainerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask tested later (0x1f, 0x11, 0x18, 0x12), so a full
                // invalidation applies everything.
                mDirtyFlags = 0x10L;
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
        if (BR.smartTipItem == variableId) {
            setSmartTipItem((com.huawei.browser.smarttips.SmartTipItem) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.WisdomTipsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmartTipItem(@Nullable com.huawei.browser.smarttips.SmartTipItem SmartTipItem) {
        this.mSmartTipItem = SmartTipItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.smartTipItem);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // Registering before storing moves the slot-0 listener to the new object, so later toggles
        // of this boolean call onChangeInNightMode; passing null removes the registration.
        updateRegistration(0, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.WisdomTipsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.databinding.ObservableBoolean InNightMode, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports when set, and it maps
        // to the same bit as the setter.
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
        com.huawei.browser.smarttips.SmartTipItem smartTipItem = mSmartTipItem;
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.WisdomTipsViewModel viewModel = mViewModel;
        com.huawei.browser.viewmodel.WisdomTipsViewModel.SmartTipGestureListener viewModelSmartTipGestureListener = null;
        com.huawei.browser.smarttips.SmartTipContainerBaseView.SmartTipAnimatorListener viewModelSmartTipIgnoreAnimatorCallback = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if((dirtyFlags & 0x11L) != 0) {

                    if (inNightMode != null) {
                        // read inNightMode.get()
                        inNightMode.get();
                    }
            }


                // Mask 0x18 is view model replaced or full invalidation; both callbacks are read
                // together and stay null when the view model is null.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSmartTipGestureListener()
                            viewModelSmartTipGestureListener = viewModel.getSmartTipGestureListener();
                            // read viewModel.ignoreAnimatorCallback()
                            viewModelSmartTipIgnoreAnimatorCallback = viewModel.ignoreAnimatorCallback();
                        }
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Null listeners from a null view model are passed through as they are, replacing
            // whatever the views held before.
            this.mboundView0.setGestureListener(viewModelSmartTipGestureListener);
            this.mboundView1.setIgnoreAnimationListener(viewModelSmartTipIgnoreAnimatorCallback);
        }
        // Mask 0x12 means the item is handed to the root layout only when the item changed or on
        // full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView0.setItem(smartTipItem);
        }
        // Any one of the five bits reruns bindSmartTipView, so a night-mode toggle alone also
        // re-binds the container with all four current values.
        if ((dirtyFlags & 0x1fL) != 0) {

            com.huawei.browser.smarttips.SmartTipContainerView.bindSmartTipView(this.mboundView1, inNightMode, uiChangeViewModel, viewModel, smartTipItem);
        }
    }
    // dirty flags; all bits are set until the first full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
