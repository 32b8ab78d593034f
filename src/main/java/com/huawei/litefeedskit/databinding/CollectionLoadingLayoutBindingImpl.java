/*
 * Binds the collection loading layout to its views and has no bindable variables. The public
 * constructor asks the data binding library to walk the inflated tree and gather the root plus
 * three id-mapped views into an array. The private constructor then passes those views to the
 * superclass. A single dirtyFlags long tracks whether a rebind is pending: it starts with every
 * bit set, invalidateAll sets it to 1, and executeBindings clears it to 0, because there are no
 * expressions to evaluate.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.litefeedskit.R;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class CollectionLoadingLayoutBindingImpl extends LiteUiSdkCollectionLoadingLayoutBinding {

    // Views
    @NonNull
    private final ConstraintLayout constraintRoot;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true from construction until
     * executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Each entry maps a view id to its slot in the array that mapBindings returns; slot 0
        // holds the root, so these three take slots 1 to 3.
        viewIdMap.put(R.id.feedskit_loading_progress, 1);
        viewIdMap.put(R.id.feedskit_loading_page_action_bar, 2);
        viewIdMap.put(R.id.feedskit_loading_page_action_bar_back, 3);
    }

    public CollectionLoadingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sets the size of the bindings array: the root in slot 0 plus the three views
        // registered in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private CollectionLoadingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ColumnContainer) bindings[2]
                , (ImageView) bindings[3]
                , (HwProgressBar) bindings[1]
        );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
