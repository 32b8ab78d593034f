/*
 * Binds a layout made of a root FrameLayout and one TextView that mapBindings finds by id, with no
 * variables and no observed fields. The constructor maps both views, sets dirty bit 0 and requests
 * a rebind. The first executeBindings clears that bit, so hasPendingBindings reports true only
 * from construction, or from a later invalidateAll, until that pass runs.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

/**
 * Concrete binding for personalized_content_tag_subtitle. The layout declares no variables, so
 * setVariable takes none (the tag item binder's variable is refused and logged by the binder) and
 * executeBindings has nothing to bind.
 */
public class PersonalizedContentTagSubtitleBindingImpl extends PersonalizedContentTagSubtitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // sub_title lands in slot 1 of the two-slot array built by mapBindings; slot 0 is the
        // root, which needs no id entry.
        sViewsWithIds.put(R.id.sub_title, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public PersonalizedContentTagSubtitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PersonalizedContentTagSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; onFieldChange returns false for any id in any case.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same instance lock guards the reset in executeBindings, so a flag set during a pass
        // is not lost.
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // batch finished: the layout binds no expressions.
    }
}
