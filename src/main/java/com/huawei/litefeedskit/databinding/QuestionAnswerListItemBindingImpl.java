/*
 * Shows or hides a single LinearLayout according to a primitive boolean isShow, passed to
 * setGoneUnless. setIsShow sets bit 0x1 and requests a rebind. invalidateAll, run by the
 * constructor, sets 0x2 so the first pass applies the value, which stays false until set.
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

public class QuestionAnswerListItemBindingImpl extends LiteUiSdkQuestionAnswerListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;

    /**
     * Bit 0x1 is isShow and 0x2 is full refresh. The starting value is replaced by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public QuestionAnswerListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The variable is cast to a primitive boolean, so a null value throws NullPointerException and
     * a non-Boolean value throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (StatusCodes.CODE_146 == variableId) {
            setIsShow((boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShow(boolean IsShow) {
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
                // Assigning 2L covers the 0x3 mask in executeBindings, so the next pass re-applies
                // isShow.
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
        // The flags are copied and cleared under the lock, so a later setIsShow call starts a
        // fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ObservableBooleanIsShow = mIsShow;

        // 0x3 is isShow changed or full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(container, ObservableBooleanIsShow);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isShow
        flag 1 (0x2L): null
    flag mapping end*/
    private QuestionAnswerListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // bindings
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
