/*
 * Shows a TagInfo's name in a text view inside a LinearLayout row. setTagInfo stores the item,
 * marks flag 0 dirty and requests a rebind. executeBindings clears the flags under the lock and,
 * when any bit is set, writes getTagName() into the text view, or null when no TagInfo is set. No
 * LiveData or observable fields are watched, so a change inside an already-set TagInfo is not
 * shown until setTagInfo or invalidateAll runs again.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class PersonalizedContentRecTagItemBindingImpl extends PersonalizedContentRecTagItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PersonalizedContentRecTagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, the 2-entry array holds the root at 0 and the text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PersonalizedContentRecTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" bit. The 0x3 mask in executeBindings includes it, so the first
                // pass writes the text even if setTagInfo is never called.
                mDirtyFlags = 0x2L;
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
        // Only the tagInfo id is accepted; any other id returns false.
        if (BR.tagInfo == variableId) {
            setTagInfo((com.huawei.browser.personalizedcontent.TagInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagInfo(@Nullable com.huawei.browser.personalizedcontent.TagInfo TagInfo) {
        this.mTagInfo = TagInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tagInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so no field change ever reaches this method
        // with work to do.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setTagInfo during this pass leaves a bit for
            // the next one.
            mDirtyFlags = 0;
        }
        com.huawei.browser.personalizedcontent.TagInfo tagInfo = this.mTagInfo;

        java.lang.String tagInfoGetTagName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null TagInfo leaves the name null, and TextView shows null text as empty.
                if (tagInfo != null) {
                    // read tagInfo.getTagName()
                    tagInfoGetTagName = tagInfo.getTagName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textItem, tagInfoGetTagName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
