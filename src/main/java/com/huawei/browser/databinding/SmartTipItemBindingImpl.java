/*
 * Binds a smart-tip layout and its PWA tip container to four variables: a SmartTipItem (bit 0x2),
 * an observable night-mode flag (bit 0x1), a UiChangeViewModel (bit 0x4) and a WisdomTipsViewModel
 * (bit 0x8). Bit 0x10 marks a full invalidation. The night-mode flag is also observed, so toggling
 * its value sets bit 0x1 through onFieldChange. Any dirty bit passes all four variables to
 * PwaSmartTipContainerView.bindSmartTipItem. An item change also sets the item on the layout, and
 * a view model change replaces the gesture listener and the ignore-animator callback.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.smarttips.PwaSmartTipContainerView;
import com.huawei.browser.smarttips.SmartTipContainerBaseView;
import com.huawei.browser.smarttips.SmartTipItem;
import com.huawei.browser.smarttips.SmartTipLayout;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;

public class SmartTipItemBindingImpl extends PwaSmartTipItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final SmartTipLayout smartTipLayout;
    @NonNull
    private final PwaSmartTipContainerView smartTipContainer;
    private long dirtyFlags = -1L;

    public SmartTipItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SmartTipItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the night-mode ObservableBoolean in slot 0.
        super(bindingComponent, root, 1);
        smartTipLayout = (SmartTipLayout) bindings[0];
        smartTipLayout.setTag(null);
        smartTipContainer = (PwaSmartTipContainerView) bindings[1];
        smartTipContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes every mask in executeBindings (0x1f, 0x11, 0x18 and 0x12), so
                // everything is rebound.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the night-mode flag, so its change notifications reach this case.
                return onInNightModeChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onInNightModeChanged(ObservableBoolean InNightMode, int fieldId) {
        // Field id 0 stands for the whole observable value; other ids leave the bits unchanged and
        // request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.smartTipItem == variableId) {
            setSmartTipItem((SmartTipItem) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WisdomTipsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmartTipItem(@Nullable SmartTipItem SmartTipItem) {
        this.mSmartTipItem = SmartTipItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.smartTipItem);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Moves the slot 0 listener to the new observable before storing it, so the previous flag
        // no longer triggers rebinds.
        updateRegistration(0, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WisdomTipsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SmartTipItem smartTipItem = mSmartTipItem;
        WisdomTipsViewModel.SmartTipGestureListener smartTipLayoutGestureListener = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        ObservableBoolean inNightMode = mInNightMode;
        WisdomTipsViewModel viewModel = mViewModel;
        SmartTipContainerBaseView.SmartTipAnimatorListener viewModelIgnoreAnimatorCallback = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Reads the flag only on a night-mode change or full invalidation. The container call
            // below receives the ObservableBoolean itself rather than this value.
            if ((dirtyFlags & 0x11L) != 0 && inNightMode != null) {
                inNightMode.get();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // With a null view model, both listeners stay null and are set as null on the
                // views below.
                if (viewModel != null) {
                    smartTipLayoutGestureListener = viewModel.getSmartTipGestureListener();
                    viewModelIgnoreAnimatorCallback = viewModel.ignoreAnimatorCallback();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            smartTipLayout.setGestureListener(smartTipLayoutGestureListener);
            smartTipContainer.setIgnoreAnimationListener(viewModelIgnoreAnimatorCallback);
        }
        // 0x12 is item | full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {
            smartTipLayout.setItem(smartTipItem);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Runs on any dirty bit. A UiChangeViewModel change (0x4) reaches only this call.
            PwaSmartTipContainerView.bindSmartTipItem(smartTipContainer, inNightMode, uiChangeViewModel,
                    viewModel, smartTipItem);
        }
    }

}
