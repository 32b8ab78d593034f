/*
 * Binds a search bar layout holding a bookmark layout, a search button and a custom search view,
 * and on a full rebind gives the search button a button accessibility class name. The views come
 * from a four-slot array filled by mapBindings. The dirty flags are guarded by the instance lock
 * and record whether that single adapter call is still due.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.widget.BookmarkSearchView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;

public class BookmarkSearchBarBinding extends BookmarkSearchbarLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so bindings count as pending from the start; the constructor's
     * invalidateAll then leaves only bit 1, the only bit executeBindings tests.
     */
    private long mDirtyFlags = -1;

    static {
        // Maps these ids to binding slots 2 and 3, which the private constructor casts to the
        // bookmark layout and the search view.
        sViewsWithIds.put(R.id.bookmarkView, 2);
        sViewsWithIds.put(R.id.searchView, 3);
    }

    public BookmarkSearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so bits set by another thread during the
        // adapter call are kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.searchButton, AccessibilityClassName.buttonClass());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private BookmarkSearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the inherited search button and slot 0, below, the root layout.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (ImageButton) bindings[1], (BookmarkSearchView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localfieldId, Object object, int fieldId) {
        return false;
    }
}
