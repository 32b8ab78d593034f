/*
 * Binds a settings subheader row: title1Var goes into the text view, and the whole row is hidden
 * when isGone is true. Setters set bits 0x1 and 0x2, invalidateAll sets 0x4, and executeBindings
 * updates only the parts whose bits are set.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingHomepageItemSubheaderBindingImpl extends SettingHomepageItemSubheaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final HwTextView mboundView1;

    public SettingHomepageItemSubheaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 sizes the bindings array: index 0 the root LinearLayout, index 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SettingHomepageItemSubheaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 LiveData slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HwTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used by executeBindings (0x6 and 0x5), so a full pass
                // updates visibility and text.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than title1Var and isGone.
        if (BR.title1Var == variableId) {
            setTitle1Var((String) variable);
        }
        else if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle1Var(@Nullable String Title1Var) {
        this.mTitle1Var = Title1Var;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }
    @Override
    public void setIsGone(@Nullable Boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock so a setter call during binding schedules a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title1Var = mTitle1Var;
        java.lang.Boolean isGone = mIsGone;
        boolean notGone = false;

        // safeUnbox turns a null isGone into false, so the row stays visible unless isGone is
        // exactly true.
        if ((dirtyFlags & 0x6L) != 0) {

                notGone = !androidx.databinding.ViewDataBinding.safeUnbox(isGone);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.mboundView0, notGone);
        }
        // A null title1Var is passed to the adapter as is.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title1Var);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title1Var
        flag 1 (0x2L): isGone
        flag 2 (0x4L): null
    flag mapping end*/
}
