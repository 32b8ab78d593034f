/*
 * Binds a FrameLayout root that holds an included error-page binding and a ColumnContainer, and
 * passes a DetailViewErrorPageViewModel on to that include. Setters and change callbacks set bits
 * in mDirtyFlags under the instance lock and request a rebind. executeBindings later reads and
 * clears those bits, pushes the view model to the included binding when bit 0x2 or 0x8 is set, and
 * then runs the include's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on the include, so parent and child stay in step.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.StatusCodes;
import com.huawei.litefeedskit.loading.DetailViewErrorPageViewModel;

public class LoadingAndErrorPageLayoutBindingImpl extends LoadingAndErrorPageLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slot 0, the root, includes one layout whose binding lands in slot 1. The array size of 3
        // also leaves slot 2 for the ColumnContainer, which is found by id below.
        includedLayouts =
                new IncludedLayouts(3);
        includedLayouts.setIncludes(
                0, new String[]{"lite_ui_sdk_error_page_layout"},
                new int[]{1}, new int[]{R.layout.lite_ui_sdk_error_page_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.hybrid_layout_loading_container, 2);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public LoadingAndErrorPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private LoadingAndErrorPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields; onFieldChange handles only local field 0,
        // the included error page.
        super(bindingComponent, root, 1
                , (LiteUiSdkErrorPageLayoutBinding) bindings[1]
        , (ColumnContainer) bindings[2]
        );
        // Attaches the include as a child, so its rebind requests are routed through this binding.
        setContainedBinding(this.hybridLayoutError);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidate-all bit. It lies inside the 0xa mask in executeBindings, so
            // the next pass sends the view model again.
            mDirtyFlags = 1 << 3;
        }
        hybridLayoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (hybridLayoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        if (StatusCodes.CODE_84 == variableId) {
            setErrorPageViewModel((DetailViewErrorPageViewModel) variable);
        } else if (StatusCodes.CODE_83 == variableId) {
            setErrorPageMode((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setErrorPageViewModel(@Nullable DetailViewErrorPageViewModel errorPageViewModel) {
        this.mErrorPageViewModel = errorPageViewModel;
        synchronized (this) {
            // 0x2 is the view-model bit that executeBindings tests.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(StatusCodes.CODE_84);
        super.requestRebind();
    }

    @Override
    public void setErrorPageMode(@Nullable Integer errorPageMode) {
        this.mErrorPageMode = errorPageMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onErrorPageBindingChanged((LiteUiSdkErrorPageLayoutBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onErrorPageBindingChanged(
            LiteUiSdkErrorPageLayoutBinding errorPageBinding, int fieldId) {
        if (fieldId == StatusCodes.CODE_0) {
            synchronized (this) {
                // Bit 0x1 records a change in the include. It falls outside the 0xa mask, so the
                // pass it triggers only runs the include's bindings and does not send the view
                // model again.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        hybridLayoutError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change that arrives during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailViewErrorPageViewModel viewModel = mErrorPageViewModel;

        // 0xa is 0x2 | 0x8. For example, after setErrorPageViewModel the flags are 0x2, and 0x2 &
        // 0xa = 0x2, so the view model, which may be null, is passed on.
        if ((dirtyFlags & 0xaL) != 0) {

            hybridLayoutError.setViewModel(viewModel);
        }
        executeBindingsOn(hybridLayoutError);
    }
}
