/*
 * Shows or hides a LinearLayout according to an ObservableBoolean, isShow, which is registered as
 * observable field 0. Calling the setter, or changing the observable's value later, marks bit 0x1
 * dirty, either directly or through onFieldChange and onChangeIsShow. executeBindings reads the
 * current value, treating a null observable as false, and passes it to setGoneUnless. The
 * constructor's invalidateAll sets bit 0x2, so the first pass always applies the value.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.StatusCodes;

public class QuestionAnswerListItemNightBindingImpl extends LiteUiSdkQuestionAnswerListItemNightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;

    private long mDirtyFlags = -1L;

    public QuestionAnswerListItemNightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one that setIsShow registers through updateRegistration, and it is the
        // only slot this binding uses.
        switch (localFieldId) {
            case 0 :
                return onChangeIsShow((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsShow(androidx.databinding.ObservableBoolean IsShow, int fieldId) {
        // Only the matching field id marks the item dirty. Returning true makes the base class
        // schedule a rebind; any other id is ignored.
        if (fieldId == StatusCodes.CODE_0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (StatusCodes.CODE_146 == variableId) {
            // A value that is not an ObservableBoolean fails the cast; null is accepted.
            setIsShow((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShow(@Nullable androidx.databinding.ObservableBoolean IsShow) {
        // Moves the change listener from any previous observable to the new one in slot 0, so that
        // only the current value's changes trigger rebinds.
        updateRegistration(0, IsShow);
        this.mIsShow = IsShow;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(StatusCodes.CODE_146);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Together with 0x1 it makes up the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 2L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean IsShow = mIsShow;
        boolean ObservableBooleanIsShow = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no observable set, the flag stays false.
            if(IsShow != null) {
                // read IsShow.get()
                ObservableBooleanIsShow = IsShow.get();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(container, ObservableBooleanIsShow);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ObservableBoolean(IsShow)
        flag 1 (0x2L): null
    flag mapping end*/
    private QuestionAnswerListItemNightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot used by updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // bindings
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        // Sets the full-refresh bit so the container's visibility is applied once even if
        // setIsShow is never called.
        invalidateAll();
    }
}
