/*
 * Links one editable bookmark row to its views. It keeps eight final view references, including an
 * edit icon that the column variant lacks, and takes three bindable inputs: a bookmark model, a
 * BookmarkViewModel and the UI-change view model. A row is created with inflate, or attached to an
 * existing view with bind, and then receives its inputs through the abstract setters, whose bodies
 * a concrete subclass supplies. The getters only read back the protected fields, which stay null
 * until that subclass assigns them.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MdmBookmarkItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookmarkImage;

  @NonNull
  public final HwTextView domain;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final HwColumnFrameLayout itemBg;

  @NonNull
  public final ImageView ivSectionDivideArrow;

  @NonNull
  public final LinearLayout rightRootView;

  @NonNull
  public final EllipsizeTextView title;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Written only by the subclass's setter, never by code in this class.
   */
  @Bindable
  protected BaseBookmarkModel mBaseBookmarkModel;

  /**
   * Typed as BookmarkViewModel, not BookmarkColumnsViewModel, so this binding cannot be handed the
   * column page's view model.
   */
  @Bindable
  protected BookmarkViewModel mBookmarkViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The base constructor receives the number of observable inputs to track, and the views passed
   * after it are stored in final fields in the same order as the parameters.
   */
  protected MdmBookmarkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bookmarkImage, HwTextView domain, ImageView imgEdit,
      HwColumnFrameLayout itemBg, ImageView ivSectionDivideArrow, LinearLayout rightRootView,
      EllipsizeTextView title, LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkImage = bookmarkImage;
    this.domain = domain;
    this.imgEdit = imgEdit;
    this.itemBg = itemBg;
    this.ivSectionDivideArrow = ivSectionDivideArrow;
    this.rightRootView = rightRootView;
    this.title = title;
    this.titleView = titleView;
  }

  /**
   * Accepts null, so rebinding a reused row must allow the previous model to be cleared.
   */
  public abstract void setBaseBookmarkModel(@Nullable BaseBookmarkModel baseBookmarkModel);

  @Nullable
  public BaseBookmarkModel getBaseBookmarkModel() {
    return mBaseBookmarkModel;
  }

  public abstract void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel);

  @Nullable
  public BookmarkViewModel getBookmarkViewModel() {
    return mBookmarkViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Takes the shared default component from DataBindingUtil, which is null when none has been set.
   * attachToRoot decides whether the new view is added to root or only sized by root's layout
   * params.
   */
  @NonNull
  public static MdmBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so root-element layout attributes take effect only once the caller
   * places the view in a container.
   */
  @NonNull
  public static MdmBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MdmBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches inflateInternal with mdm_bookmark_item, which creates the view
    // tree and returns it as this binding type.
    return ViewDataBinding.<MdmBookmarkItemBinding>inflateInternal(inflater, R.layout.mdm_bookmark_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MdmBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MdmBookmarkItemBinding>inflateInternal(inflater, R.layout.mdm_bookmark_item, null, false, component);
  }

  /**
   * For a view that already came from mdm_bookmark_item, this builds the binding without inflating
   * again.
   */
  public static MdmBookmarkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MdmBookmarkItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MdmBookmarkItemBinding)bind(component, view, R.layout.mdm_bookmark_item);
  }
}
