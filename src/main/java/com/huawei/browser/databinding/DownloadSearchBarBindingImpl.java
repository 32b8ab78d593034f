/*
 * Binds the download search bar layout by locating seven views in the inflated tree, four of them
 * by resource id. On a full invalidation it gives the search and setting button layouts the button
 * accessibility class name. It has no bound variables or observed fields, so the single dirty bit
 * comes only from invalidateAll, which the constructor calls, and executeBindings consumes it.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.widget.DownloadSearchView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;

public class DownloadSearchBarBindingImpl extends DownloadSearchBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each resource id maps to its slot in the bindings array that mapBindings fills; slots 0
        // to 2 are not listed, so those views are matched through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_menu_view, 3);
        sViewsWithIds.put(R.id.search_button, 4);
        sViewsWithIds.put(R.id.setting_button, 5);
        sViewsWithIds.put(R.id.download_search_view, 6);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x1, the only bit executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    public DownloadSearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 7 is the length of the bindings array, covering slots 0 through 6 read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means an invalidateAll that runs concurrently is
        // either taken in this pass or kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The class names are constants, so they are applied only when invalidateAll has set bit
        // 0x1, for example once right after construction.
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.searchButtonLayout,
                    AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setAccessibilityClassName(this.settingButtonLayout,
                    AccessibilityClassName.buttonClass());
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private DownloadSearchBarBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent,
            root,
            0,
            (ConstraintLayout)bindings[3],
            (DownloadSearchView)bindings[6],
            (ImageButton)bindings[4],
            (RelativeLayout)bindings[1],
            (ImageButton)bindings[5],
            (RelativeLayout)bindings[2]
        );
        this.mRootLayout = (RelativeLayout)bindings[0];
        this.mRootLayout.setTag(null);
        this.searchButtonLayout.setTag(null);
        this.settingButtonLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
