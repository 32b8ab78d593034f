/*
 * Binds a layout whose root RelativeLayout holds a ShapeableImageView and a red-dot ImageView, and
 * keeps the red dot's night-mode styling in step with a view model's inNightMode LiveData. Setting
 * the view model, or a change reported by that LiveData, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears the flags under the object lock, moves the
 * LiveData observer to the current field and pushes its value to the red dot. The constructor ends
 * with invalidateAll, which forces the first full pass.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class BottomNavigationBigImageLayoutBindingImpl extends BottomNavigationBigImageLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image gets an id entry, at slot 2. Slots 0 (root) and 1 (red dot) are filled by
        // mapBindings without one, which gives the 3-entry array used below.
        sViewsWithIds.put(R.id.big_image, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BottomNavigationBigImageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BottomNavigationBigImageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch. It matches the single
        // localFieldId 0 that onFieldChange routes to onInNightModeChanged.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tags these views were found by, once their references are held in
        // fields.
        this.mboundView0.setTag(null);
        this.redDot.setTag(null);
        setRootTag(root);
        // Starts with every flag dirty, so the first executeBindings reads and applies the
        // night-mode value even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. 0x4 is the "all" bit, and the 0x7 mask in
                // executeBindings covers it, so any earlier bits are subsumed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including the all-ones start value that
            // exists before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the uiChangeViewModel id is accepted; any other id returns false.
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
            // Flag 1 marks a new view model instance. executeBindings must then re-read
            // inNightMode from it and move the LiveData registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the slot that executeBindings passes to
                // updateLiveDataRegistration for inNightMode.
                return onInNightModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onInNightModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InNightMode, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change a LiveData reports. Any other id returns false
            // and does not mark the binding dirty.
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then zero, under the lock. A change that arrives during the rest of the
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        java.lang.Boolean inNightMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;

        // Mask 0x7 covers all three flags, so any change redoes the read. For example, after
        // setUiChangeViewModel the flags are 0x2, and 0x2 & 0x7 = 2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.inNightMode
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
                // Runs even with null. It moves the observer from any previous LiveData to the
                // current one, or drops it when there is no view model or no field.
                updateLiveDataRegistration(0, uiChangeViewModelInNightMode);


                if (uiChangeViewModelInNightMode != null) {
                    // read uiChangeViewModel.inNightMode.getValue()
                    inNightMode = uiChangeViewModelInNightMode.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // inNightMode stays null when there is no view model, no LiveData or no value yet, and
            // is passed to the adapter as is.
            BrowserBindingAdapters.setViewNightModeLayout(this.redDot, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.inNightMode
        flag 1 (0x2L): uiChangeViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
