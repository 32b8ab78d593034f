/*
 * Maps the inflated video bottom bar into eleven slots and hands the typed views to
 * FeedskitVideoBottomBarBinding. It then clears the tags on the tagged views and schedules a first
 * bind. Its only binding work gives the like row, the share row and the more icon a button
 * accessibility class name. That work runs when dirty bit 0x1 is set. No variables or observable
 * fields are declared, so the dirty flag changes only through invalidateAll and executeBindings.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.feedskit.R;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class FeedskitVideoBottomBarBindingImpl extends FeedskitVideoBottomBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views with no binding expression are located by id into slots 4 to 10. Slots 0 to 3 (root,
    // more icon, share row, like row) are found through their layout tags.
    sViewsWithIds.put(R.id.news_item_source, 4);
    sViewsWithIds.put(R.id.img_share, 5);
    sViewsWithIds.put(R.id.text_share, 6);
    sViewsWithIds.put(R.id.img_like, 7);
    sViewsWithIds.put(R.id.text_like, 8);
    sViewsWithIds.put(R.id.lot_like, 9);
    sViewsWithIds.put(R.id.lot_like_actived, 10);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FeedskitVideoBottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // 11 is the slot count, indices 0 through 10, and it must cover every index used in
    // sViewsWithIds and in the casts below.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
  }
  private FeedskitVideoBottomBarBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slot order must match the map above. For example, R.id.img_like was put at 7, so bindings[7]
    // is cast to ImageView for imgLike.
    super(bindingComponent, roots[0], 0, (ImageView) bindings[7], (ImageView) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (LottieAnimationView) bindings[9], (LottieAnimationView) bindings[10], (ImageView) bindings[1], (HwTextView) bindings[4], (HwTextView) bindings[8], (HwTextView) bindings[6]);
    // Only the tagged views, slots 0 to 3, have their tags cleared after mapping.
    this.layoutLike.setTag(null);
    this.layoutShare.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.newsItemMore.setTag(null);
    setRootTag(roots);
    // Sets the dirty bit so that the first rebind applies the accessibility class names.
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
    // No variables exist, so nothing is stored for any variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reading and clearing the flags under the lock means an invalidateAll during the pass sets
    // the bit again and causes another pass, instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The all-ones initial value and invalidateAll both include bit 0x1. This block therefore runs
    // on the first pass and after every invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
      com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.layoutLike, AccessibilityClassName.buttonClass());
      com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.layoutShare, AccessibilityClassName.buttonClass());
      com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.newsItemMore, AccessibilityClassName.buttonClass());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
