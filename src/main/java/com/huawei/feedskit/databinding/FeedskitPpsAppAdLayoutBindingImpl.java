/*
 * Resolves the app download layout's eight views by mapping layout ids to slots in a bindings
 * array. It tracks pending work in a single dirty-flag word guarded by the object's lock. Slot 0
 * is the root and slots 1 to 7 come from the static id table. Setting the view model only stores
 * it, and executeBindings only clears the flags without writing to any view.
 */
package com.huawei.feedskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public class FeedskitPpsAppAdLayoutBindingImpl extends FeedskitPpsAppAdLayoutBinding {

  /**
   * With no included layouts, mapBindings has no nested bindings to resolve.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Each entry pairs a view id with its slot. For example, app_icon maps to slot 2, which the
    // constructor casts to ImageView and passes as appIcon.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ntp_pps_app_ad_download_bar, 1);
    sViewsWithIds.put(R.id.app_icon, 2);
    sViewsWithIds.put(R.id.app_title, 3);
    sViewsWithIds.put(R.id.app_desc, 4);
    sViewsWithIds.put(R.id.ntp_pps_app_ad_download_body_view, 5);
    sViewsWithIds.put(R.id.ntp_pps_app_ad_download_button, 6);
    sViewsWithIds.put(R.id.ntp_pps_app_ad_download_view, 7);
  }

  /**
   * Starts with all bits set, so the binding counts as pending until invalidateAll narrows it to
   * 0x2.
   */
  private long dirtyFlags = -1;

  public FeedskitPpsAppAdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the slot count: the root in slot 0 plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FeedskitPpsAppAdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes 0 local observable fields, which matches onFieldChange watching nothing.
    super(bindingComponent, root, 0
        , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (com.huawei.feedskit.feedlist.CustomDownloadProgressButton) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
        );
    // Clears the root's own tag, then setRootTag records this binding on the root view.
    this.ntpPpsAppAdDownloadLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings return true until executeBindings resets it.
      dirtyFlags = 0x2L;
    }
    // Schedules executeBindings instead of running it right away.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so the caller knows the variable was not taken.
    if (BR.uiChangeViewModel == variableId) {
      setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
    // Stores the model only; no flag is set and no rebind is requested.
    this.uiChangeViewModel = uiChangeViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Runs under the same lock as invalidateAll, so a reset cannot interleave with a concurrent
      // invalidation.
      this.dirtyFlags = 0;
    }
  }
}
