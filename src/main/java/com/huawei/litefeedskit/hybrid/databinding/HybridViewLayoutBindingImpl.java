/*
 * Concrete data binding for the hybrid_view_layout layout. It finds the four container views in
 * the inflated tree, hands them to the abstract binding's fields, and tracks a dirty flag that
 * invalidateAll raises and executeBindings clears. No variables or observable fields are bound, so
 * a rebind only resets that flag.
 */
package com.huawei.litefeedskit.hybrid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.hybrid.R;

public class HybridViewLayoutBindingImpl extends HybridViewLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  static {
    // Each container id maps to its slot in the bindings array; slot 0 is left for the root view,
    // which becomes hybridLayoutContainer below.
    VIEWS_WITH_IDS.put(R.id.action_bar_container, 1);
    VIEWS_WITH_IDS.put(R.id.webView_container, 2);
    VIEWS_WITH_IDS.put(R.id.loading_and_error_page_container, 3);
  }

  public HybridViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 4 covers the root plus the three id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
  }
  private HybridViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reading slots in the order 1, 0, 3, 2 puts the views into the superclass's parameter order:
    // action bar, root container, loading/error page, web view.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (com.huawei.feedskit.widget.GestureDetectContainer) bindings[2]
        );
    // The root's tag is cleared before setRootTag associates the root view with this binding.
    this.hybridLayoutContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag used; any non-zero value makes hasPendingBindings return true
        // until executeBindings runs.
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind, because there are no bound expressions to evaluate.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // all bits set until the first invalidateAll()
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
