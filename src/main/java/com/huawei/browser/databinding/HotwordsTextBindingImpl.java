/*
 * Binds a Hotword's content to the text of a single toggle-button view, which is the layout's
 * root. setHotword stores the hotword, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings later takes and clears the bits under the lock and, if either bit
 * is set, copies getHotwordContent() into the view. No observable fields are watched, so the text
 * changes only when a new hotword is set or everything is invalidated.
 */
package com.huawei.browser.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class HotwordsTextBindingImpl extends OmniboxResultsHotwordsTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits: 0x1 for the hotword and 0x2 for a full refresh. The starting value of
     * -1 has every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public HotwordsTextBindingImpl(@Nullable
                                   androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull
                                           android.view.View root) {
        // The layout has one tagged view, so the bindings array has a single slot, and index 0
        // holds the toggle button.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HotwordsTextBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull
                    android.view.View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to track, which is why
        // onFieldChange returns false unconditionally.
        super(bindingComponent, root, 0
                , (com.huawei.browser.widget.NoCheckedToggleButton) bindings[0]
        );
        // The tag is cleared once mapBindings has used it to find the view.
        this.omniboxHotwordsInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2;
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
        // Only BR.hotword is accepted; any other id returns false and stores nothing.
        if (BR.hotword == variableId) {
            setHotword((com.huawei.browser.search.database.entities.Hotword) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHotword(@Nullable com.huawei.browser.search.database.entities.Hotword Hotword) {
        this.mHotword = Hotword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hotword);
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
            mDirtyFlags = 0;
        }
        com.huawei.browser.search.database.entities.Hotword hotword = mHotword;
        java.lang.String hotwordGetHotwordContent = null;

        // Either bit triggers a reread. For example, setHotword gives 0x1, and 0x1 & 0x3 is
        // nonzero. A null hotword leaves the content null, and null is then passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (hotword != null) {
                    // read hotword.hotwordContent
                    hotwordGetHotwordContent = hotword.getHotwordContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.omniboxHotwordsInfo, hotwordGetHotwordContent);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): hotword
        flag 1 (0x2L): null
    flag mapping end*/
}
