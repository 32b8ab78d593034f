/*
 * Binds the complaint screen layout: a scroll view, seven complaint item bindings, a root
 * RelativeLayout, a submit button and the button's container. The abstract base keeps typed
 * references to these, holds the UiChangeViewModel and ComplaintViewModel as bindable variables
 * with abstract setters, and offers static factories. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.comments_complaint_layout.
 * Each item field is a nested binding of the item layout, so callers reach an item's views through
 * it, for example complaintItem3.tvTitle or complaintItem3.rbStatus.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.ComplaintViewModel;
import com.huawei.feedskit.widget.RecyclerScrollView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public abstract class CommentsComplaintLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerScrollView commentsComplaintRecyclerScrollview;

  /**
   * Each of the seven item fields is a separate CommentsComplaintItemLayoutBinding with its own
   * view model fields. Setting a view model here does not set it on an item unless a subclass does
   * so.
   */
  @NonNull
  public final CommentsComplaintItemLayoutBinding complaintItem1;

  @NonNull
  public final CommentsComplaintItemLayoutBinding complaintItem2;

  @NonNull
  public final CommentsComplaintItemLayoutBinding complaintItem3;

  @NonNull
  public final CommentsComplaintItemLayoutBinding complaintItem4;

  @NonNull
  public final CommentsComplaintItemLayoutBinding complaintItem5;

  @NonNull
  public final CommentsComplaintItemLayoutBinding complaintItem6;

  @NonNull
  public final CommentsComplaintItemLayoutBinding complaintItem7;

  /**
   * The root RelativeLayout of the screen layout.
   */
  @NonNull
  public final RelativeLayout complaintMain;

  @NonNull
  public final HwButton complaintSubmitBtn;

  @NonNull
  public final HwColumnLinearLayout complaintSubmitBtnContainer;

  /**
   * Written only by the subclass setter, so getUiChangeViewModel returns null until
   * setUiChangeViewModel is called.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected ComplaintViewModel mViewModel;

  /**
   * The nested item bindings must already be built when this runs, because they are stored as
   * final references.
   */
  protected CommentsComplaintLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerScrollView commentsComplaintRecyclerScrollview,
      CommentsComplaintItemLayoutBinding complaintItem1,
      CommentsComplaintItemLayoutBinding complaintItem2,
      CommentsComplaintItemLayoutBinding complaintItem3,
      CommentsComplaintItemLayoutBinding complaintItem4,
      CommentsComplaintItemLayoutBinding complaintItem5,
      CommentsComplaintItemLayoutBinding complaintItem6,
      CommentsComplaintItemLayoutBinding complaintItem7, RelativeLayout complaintMain,
      HwButton complaintSubmitBtn, HwColumnLinearLayout complaintSubmitBtnContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsComplaintRecyclerScrollview = commentsComplaintRecyclerScrollview;
    this.complaintItem1 = complaintItem1;
    this.complaintItem2 = complaintItem2;
    this.complaintItem3 = complaintItem3;
    this.complaintItem4 = complaintItem4;
    this.complaintItem5 = complaintItem5;
    this.complaintItem6 = complaintItem6;
    this.complaintItem7 = complaintItem7;
    this.complaintMain = complaintMain;
    this.complaintSubmitBtn = complaintSubmitBtn;
    this.complaintSubmitBtnContainer = complaintSubmitBtnContainer;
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
  public static CommentsComplaintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsComplaintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the call below passes null and false, so the caller must attach
    // the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsComplaintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentsComplaintLayoutBinding>inflateInternal(inflater, R.layout.comments_complaint_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CommentsComplaintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentsComplaintLayoutBinding>inflateInternal(inflater, R.layout.comments_complaint_layout, root, attachToRoot, component);
  }

  public static CommentsComplaintLayoutBinding bind(@NonNull View view) {
    // The view must be the root of comments_complaint_layout, otherwise the cast in the overload
    // below cannot succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsComplaintLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding class. Binding the whole screen
    // also gives access to the item views through the nested item bindings.
    return (CommentsComplaintLayoutBinding)bind(component, view, R.layout.comments_complaint_layout);
  }
}
