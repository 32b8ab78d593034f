/*
 * Shows a history list date header: the date comes from the second element of a (HistoryRecord,
 * HistoryItemModel) pair and goes into a text view, and on full invalidation the frame is marked
 * as neither clickable nor long-clickable for accessibility. setHistoryPair sets a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits and applies just the steps they
 * cover. The UiChangeViewModel is stored, but storing it triggers nothing, and no LiveData is
 * observed.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class HistoryItemDateLayoutBindingImpl extends HistoryItemDateLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout frameLayout;
  @NonNull
  private final HwTextView textView;
  /**
   * 0x2 means a new history pair and 0x4 a full invalidation. It starts at -1 until the
   * constructor's invalidateAll sets 0x4, and it is guarded by synchronizing on this.
   */
  private long mDirtyFlags = -1L;

  public HistoryItemDateLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private HistoryItemDateLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields, which is why onFieldChange has nothing to handle and returns false.
    super(bindingComponent, root, 0);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.textView = (HwTextView) bindings[1];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.uiChangeViewModel == variableId) {
      setUiChangeViewModel((UiChangeViewModel) variable);
    } else if (BR.historyPair == variableId) {
      setHistoryPair((Pair<HistoryRecord, HistoryViewModel.HistoryItemModel>) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
    // Only stores the model: no dirty bit is set and no rebind is requested.
    this.mUiChangeViewModel = UiChangeViewModel;
  }

  @Override
  public void setHistoryPair(@Nullable Pair<HistoryRecord, HistoryViewModel.HistoryItemModel> HistoryPair) {
    this.mHistoryPair = HistoryPair;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.historyPair);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String historyPairSeconddate = null;
    Pair<HistoryRecord, HistoryViewModel.HistoryItemModel> historyPair = mHistoryPair;
    HistoryViewModel.HistoryItemModel historyPairSecond = null;

    // Mask 0x6 covers a new pair or full invalidation. A null pair or a null second element leaves
    // the date null, so the text view is cleared.
    if ((dirtyFlags & 0x6L) != 0) {



      if (historyPair != null) {
        // read historyPair.second
        historyPairSecond = historyPair.second;
      }
      if (historyPairSecond != null) {
        // read historyPair.second.date
        historyPairSeconddate = historyPairSecond.getDate();
      }
    }
    // These accessibility settings are constants, so they are applied only on full invalidation
    // (0x4), not when the pair changes.
    if ((dirtyFlags & 0x4L) != 0) {

      AccessibilityBindingAdapters.setAccessibilityClickable(this.frameLayout, false, 0);
      AccessibilityBindingAdapters.setAccessibilityLongClickable(this.frameLayout, false, 0);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.textView, historyPairSeconddate);
    }
  }
}
