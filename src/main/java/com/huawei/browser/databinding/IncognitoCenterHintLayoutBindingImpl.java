/*
 * Binds the incognito center hint layout, whose only variable is a Boolean isVisible passed to
 * CommonBindingAdapters.setInvisibleUnless for the root scroll view. The image and the three hint
 * text views are located by id and handed to the base class but not bound here.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class IncognitoCenterHintLayoutBindingImpl extends IncognitoCenterHintLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    /**
     * Bit 1 marks a new isVisible and bit 2 a full refresh; executeBindings acts when either is
     * set.
     */
    private long mDirtyFlags;
    @NonNull
    private final ScrollView scrollView;

    static {
        // Slots 1 to 4 are found by id and slot 0 is the root scroll view, giving the 5 slots
        // passed to mapBindings.
        SPARSE_VIEW_IDS.put(R.id.incognito_image, 1);
        SPARSE_VIEW_IDS.put(R.id.enter_incognito_hint, 2);
        SPARSE_VIEW_IDS.put(R.id.incognito_hint, 3);
        SPARSE_VIEW_IDS.put(R.id.incognito_hint_description, 4);
    }

    public IncognitoCenterHintLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
        @NonNull View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 5, INCLUDED_LAYOUTS, SPARSE_VIEW_IDS));
    }

    private IncognitoCenterHintLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view,
        Object[] bindings) {
        // Zero observable fields are watched, so onFieldChange has nothing to handle and returns
        // false.
        super(dataBindingComponent, view, 0, (HwTextView) bindings[2], (HwTextView) bindings[3],
            (HwTextView) bindings[4], (ImageView) bindings[1]);
        this.mDirtyFlags = -1;
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean isVisible = this.mIsVisible;
        // Mask 3 covers bits 1 and 2, so both a new value and invalidateAll reapply it; a null
        // isVisible is passed to the adapter unchanged.
        if ((dirtyFlags & 3) != 0) {
            CommonBindingAdapters.setInvisibleUnless(this.scrollView, isVisible);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 set by the constructor, so only the defined bit 2 remains.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.huawei.browser.databinding.IncognitoCenterHintLayoutBinding
    public void setIsVisible(@Nullable Boolean isVisible) {
        // The field is stored before the bit is set, so a bind triggered by this call reads the
        // new value.
        this.mIsVisible = isVisible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.isVisible is declined with false and nothing changes.
        if (BR.isVisible != variableId) {
            return false;
        }
        setIsVisible((Boolean) variable);
        return true;
    }
}
