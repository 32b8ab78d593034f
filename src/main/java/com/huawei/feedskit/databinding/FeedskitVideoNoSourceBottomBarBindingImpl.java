/*
 * Maps the no-source bottom bar into eleven slots and passes nine typed views to
 * FeedskitVideoNoSourceBottomBarBinding. It keeps the root and an unnamed image privately and
 * schedules a first bind. The binding pass marks the like row, the share row and that private
 * image with a button accessibility class name. The more container found by id is not marked. The
 * pass runs when dirty bit 0x1 is set. No variables or observed fields exist, so invalidateAll and
 * executeBindings are the only code that changes the dirty flag.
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

public class FeedskitVideoNoSourceBottomBarBindingImpl extends FeedskitVideoNoSourceBottomBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 4 to 10 are found by id, with news_item_more at 10. Slots 0 to 3 are tagged views:
    // root, share row, like row and an image with no public field.
    sViewsWithIds.put(R.id.img_share, 4);
    sViewsWithIds.put(R.id.text_share, 5);
    sViewsWithIds.put(R.id.img_like, 6);
    sViewsWithIds.put(R.id.text_like, 7);
    sViewsWithIds.put(R.id.lot_like, 8);
    sViewsWithIds.put(R.id.lot_like_actived, 9);
    sViewsWithIds.put(R.id.news_item_more, 10);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView3;

  public FeedskitVideoNoSourceBottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // 11 equals the number of slots, 0 through 10, and must cover every index used below.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
  }
  private FeedskitVideoNoSourceBottomBarBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    // Indices follow the map and tag order. For example, R.id.news_item_more was put at 10, so
    // bindings[10] is cast to LinearLayout for newsItemMore.
    super(bindingComponent, roots[0], 0, (ImageView) bindings[6], (ImageView) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[1], (LottieAnimationView) bindings[8], (LottieAnimationView) bindings[9], (LinearLayout) bindings[10], (HwTextView) bindings[7], (HwTextView) bindings[5]);
    this.layoutLike.setTag(null);
    this.layoutShare.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The slot 3 image has no public field, so it is kept here for executeBindings to reach.
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(roots);
    // Sets the dirty bit so the first rebind applies the accessibility class names.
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
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock makes an invalidateAll during the pass set the
    // bit again for another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x1 is used. Both the all-ones initial value and invalidateAll set it, so this
    // block runs on the first pass and after each invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.layoutLike, AccessibilityClassName.buttonClass());
      com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.layoutShare, AccessibilityClassName.buttonClass());
      com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.mboundView3, AccessibilityClassName.buttonClass());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
