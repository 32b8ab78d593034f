/*
 * Binds the views of the complaint item layout to two view models, a UiChangeViewModel and a
 * ComplaintViewModel. This abstract binding holds typed references to the layout's views and
 * exposes both view models as bindable variables whose setters a subclass implements. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.comments_complaint_item_layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.ComplaintViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Instances come only from the inflate or bind factories below.
 * CommentsComplaintItemLayoutBindingImpl in this document is the concrete subclass that fills the
 * abstract setters.
 */
public abstract class CommentsComplaintItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HwEditText complaintDetailEdittext;

  @NonNull
  public final LinearLayout complaintDetailEdittextContainer;

  @NonNull
  public final HwTextView complaintDetailEdittextCounter;

  @NonNull
  public final LinearLayout complaintItem;

  @NonNull
  public final ColumnContainer complaintItemCheckContainer;

  @NonNull
  public final View complaintItemDivider;

  @NonNull
  public final HwRadioButton rbStatus;

  @NonNull
  public final HwTextView tvTitle;

  /**
   * Written only by the subclass setter, so getUiChangeViewModel returns null until
   * setUiChangeViewModel has been called.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected ComplaintViewModel mViewModel;

  /**
   * The view arguments arrive already resolved from the inflated hierarchy. _localFieldCount goes
   * straight to ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected CommentsComplaintItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwEditText complaintDetailEdittext,
      LinearLayout complaintDetailEdittextContainer, HwTextView complaintDetailEdittextCounter,
      LinearLayout complaintItem, ColumnContainer complaintItemCheckContainer,
      View complaintItemDivider, HwRadioButton rbStatus, HwTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complaintDetailEdittext = complaintDetailEdittext;
    this.complaintDetailEdittextContainer = complaintDetailEdittextContainer;
    this.complaintDetailEdittextCounter = complaintDetailEdittextCounter;
    this.complaintItem = complaintItem;
    this.complaintItemCheckContainer = complaintItemCheckContainer;
    this.complaintItemDivider = complaintItemDivider;
    this.rbStatus = rbStatus;
    this.tvTitle = tvTitle;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable ComplaintViewModel viewModel);

  @Nullable
  public ComplaintViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommentsComplaintItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is the same as calling the four-argument
    // overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsComplaintItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the call below passes null as root and false for attachToRoot, so
    // the caller must add the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsComplaintItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentsComplaintItemLayoutBinding>inflateInternal(inflater, R.layout.comments_complaint_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CommentsComplaintItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentsComplaintItemLayoutBinding>inflateInternal(inflater, R.layout.comments_complaint_item_layout, root, attachToRoot, component);
  }

  /**
   * The view must be the root of comments_complaint_item_layout, because the layout id passed
   * below picks the binding class.
   */
  public static CommentsComplaintItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsComplaintItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and the cast relies on the layout id resolving
    // to this class.
    return (CommentsComplaintItemLayoutBinding)bind(component, view, R.layout.comments_complaint_item_layout);
  }
}
