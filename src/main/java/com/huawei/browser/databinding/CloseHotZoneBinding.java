/*
 * Binds a close-button layout: a clickable container that runs the supplied click handler, and an
 * icon. Both are restyled by the night-mode flag read from the UI view model's LiveData. Setters
 * store a variable, set its dirty bit and request a rebind, while the observed LiveData sets its
 * own bit through onFieldChange. executeBindings takes and clears the bits under the lock and
 * updates only the views whose inputs changed. Bits: 1 is the night-mode LiveData value, 2 the
 * close handler, 4 the view model and 8 a full rebind from invalidateAll.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CloseHotZoneBinding extends TalraViaCloseLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Icon view from bindings slot 1; the container in slot 0 is handed to the superclass.
     */
    @NonNull
    private final ImageView closeIcon;

    /**
     * Every access in this class holds the instance lock, so a bit set while a rebind is running
     * is kept for the next pass.
     */
    private long mDirtyFlags;

    public CloseHotZoneBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings gathers the layout's two tagged views into the array the private constructor
        // unpacks.
        this(dataBindingComponent, view,
                mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Only field id 0 on the observed LiveData marks the night-mode bit; any other id reports
        // no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false, so the caller learns the variable does not belong to
        // this layout.
        if (BR.closeHandler == variableId) {
            setCloseHandler((View.OnClickListener) variable);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    @Override
    public void setCloseHandler(@Nullable View.OnClickListener onClickListener) {
        this.mCloseHandler = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.closeHandler);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single observed LiveData, registered in executeBindings with
        // updateLiveDataRegistration.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUiChangeViewModelInNightMode((MutableLiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        Boolean nightModeValue;
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change that arrives during the
        // update sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mCloseHandler;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        Boolean inNightMode = null;
        // Mask 10 is handler bit 2 plus full-rebind bit 8; mask 13 is LiveData bit 1, view-model
        // bit 4 and bit 8.
        boolean closeHandlerChanged = (dirtyFlags & 10) != 0;
        boolean nightModeChanged = (dirtyFlags & 13) != 0;
        if (nightModeChanged) {
            LiveData<Boolean> inNightModeLiveData = uiChangeViewModel != null ? uiChangeViewModel.inNightMode : null;
            // Re-registering slot 0 moves the observer to the current view model's LiveData; with
            // a null view model the LiveData is null, so inNightMode stays null.
            updateLiveDataRegistration(0, inNightModeLiveData);
            if (inNightModeLiveData != null) {
                nightModeValue = inNightModeLiveData.getValue();
            } else {
                nightModeValue = null;
            }
            inNightMode = nightModeValue;
        }
        if (closeHandlerChanged) {
            this.closeHotZone.setOnClickListener(onClickListener);
        }
        if (nightModeChanged) {
            BrowserBindingAdapters.setViewNightModeLayout(this.closeHotZone, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.closeIcon, 0, 0, 0, 0, 0, R.drawable.ic_list_close, 0, 0, 0, 0, inNightMode, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks of executeBindings, so the next pass reattaches the handler
            // and reapplies the night-mode styling.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    private CloseHotZoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[0]);
        // All bits set here are replaced by invalidateAll below.
        this.mDirtyFlags = -1;
        this.closeHotZone.setTag(null);
        this.closeIcon = (ImageView) bindings[1];
        this.closeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
