/*
 * Binds one nullable string to a text view inside a column container: setting it, directly or
 * through setVariable, sets a dirty bit and requests a rebind, and executeBindings later copies it
 * into the view. Dirty bits live in mDirtyFlags under the instance lock, with 0x1 for the string
 * and 0x2 for a full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ColumnTextItemBinding extends DownloadDetailItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @NonNull
    private final ColumnContainer columnContainer;

    @NonNull
    private final HwTextView textView;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * invalidation bit alone.
     */
    private long mDirtyFlags = -1L;

    public ColumnTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's two views, index 0 the container and index 1 the text
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ColumnTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, because the string is a plain value and onFieldChange has
        // nothing to watch.
        super(bindingComponent, root, 0);
        this.columnContainer =  bindings[0] == null ? null : ((ColumnContainer) bindings[0]);
        this.columnContainer.setTag(null);
        this.textView =  bindings[1] == null ? null : ((HwTextView) bindings[1]);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.strVal == variableId) {
            setStrVal((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStrVal(@Nullable String strVal) {
        this.mStrVal = strVal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.strVal);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a setter running during binding set a fresh
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String strVal = mStrVal;

        // 0x3 covers the string bit and the invalidation bit, so either one rewrites the text; a
        // null string goes to the adapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, strVal);
        }
    }
}
