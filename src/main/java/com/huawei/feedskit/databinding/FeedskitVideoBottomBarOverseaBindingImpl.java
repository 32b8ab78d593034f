/*
 * Turns the inflated overseas bottom bar into seven view slots and passes six of them to
 * FeedskitVideoBottomBarOverseaBinding. It keeps the inner LinearLayout privately and schedules an
 * initial bind. The binding pass only sets a button accessibility class name on the favour image,
 * the share image and the more icon, and it runs when dirty bit 0x1 is set. With no variables or
 * observed fields, only invalidateAll sets that bit and only executeBindings clears it.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;

public class FeedskitVideoBottomBarOverseaBindingImpl extends FeedskitVideoBottomBarOverseaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the source image and source text, slots 5 and 6, are looked up by id. Slots 0 to 4 are
    // the tagged views.
    sViewsWithIds.put(R.id.img_source, 5);
    sViewsWithIds.put(R.id.news_item_source, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView1;

  public FeedskitVideoBottomBarOverseaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // 7 covers slots 0 through 6. It must grow if a higher index is added to the map or the casts.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
  }
  private FeedskitVideoBottomBarOverseaBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    // The root, slot 0, becomes the public videoBottonBarLinlayout field. The inner LinearLayout
    // in slot 1 has no public field.
    super(bindingComponent, roots[0], 0, (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[0]);
    // Tags are cleared on the tagged views, slots 0 to 4, once mapping has used them.
    this.imgFavour.setTag(null);
    this.imgShare.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.newsItemMore.setTag(null);
    this.videoBottonBarLinlayout.setTag(null);
    setRootTag(roots);
    // Marks the binding dirty so the first rebind applies the accessibility class names.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Copying and zeroing the flags inside the lock keeps an invalidateAll that arrives mid-pass
    // from being dropped, because it re-sets the bit for a later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is the only flag in use. The initial all-ones value and every invalidateAll set it.
    if ((dirtyFlags & 0x1L) != 0) {
      com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.imgFavour, AccessibilityClassName.buttonClass());
      com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.imgShare, AccessibilityClassName.buttonClass());
      com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.newsItemMore, AccessibilityClassName.buttonClass());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
