/*
 * Concrete binding for the complaint item layout. It resolves the views once through mapBindings,
 * using a table from view id to array index, and records pending work in one dirty bitmask.
 * executeBindings reads that mask and applies a night-mode background colour to the divider. Both
 * view model setters only store the reference. They neither set a dirty bit nor request a rebind,
 * so the constructor's invalidateAll is what triggers the one bit that executeBindings tests.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.ComplaintViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public class CommentsComplaintItemLayoutBindingImpl extends CommentsComplaintItemLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.complaint_item_check_container, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.rb_status, 4);
    sViewsWithIds.put(R.id.complaint_detail_edittext_container, 5);
    sViewsWithIds.put(R.id.complaint_detail_edittext, 6);
    sViewsWithIds.put(R.id.complaint_detail_edittext_counter, 7);
  }

  public CommentsComplaintItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks mapBindings for 8 slots, indices 0 to 7, which covers every index in sViewsWithIds plus
    // the root and the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CommentsComplaintItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts depend on the slot numbers. For example, slot 6 must be the HwEditText because
    // sViewsWithIds put complaint_detail_edittext at 6.
    super(bindingComponent, root, 0, (com.huawei.uikit.phone.hwedittext.widget.HwEditText) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[0]
        , (com.huawei.hicloud.widget.column.ColumnContainer) bindings[2]
        , (android.view.View) bindings[1]
        , (com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton) bindings[4]
        , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
        );
    // Resets the tags that mapBindings read, so these views carry no leftover tag.
    this.complaintItem.setTag(null);
    this.complaintItemDivider.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, which is when the divider colour is applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit executeBindings tests. Assigning it replaces any other bits rather
        // than adding to them.
        mDirtyFlags = 0x4L;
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
    if (BR.uiChangeViewModel == variableId) {
      setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.huawei.feedskit.comments.viewmodel.ComplaintViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
    this.mUiChangeViewModel = UiChangeViewModel;
  }
  @Override
  public void setViewModel(@Nullable ComplaintViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking a snapshot and clearing the flags under the lock means a flag set during this pass
    // waits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewBgColor = 0;
    if ((dirtyFlags & 0x4L) != 0) {
                    // This is a colour resource id, not a resolved colour value.
                    viewBgColor = R.color.comments_hwdivider_horizontal_color_emui;
            }

    if ((dirtyFlags & 0x4L) != 0) {
      // The divider's colour resource goes in the sixth argument, and every other slot is zero or
      // null.
      com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.complaintItemDivider, 0, 0, 0, 0, viewBgColor, 0, 0, 0, 0, 0, null, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
