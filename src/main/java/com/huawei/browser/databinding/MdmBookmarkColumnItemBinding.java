/*
 * Links one bookmark entry shown in a column layout to its views. It holds seven view references,
 * fixed when the object is built, and three bindable inputs: a bookmark model, the column view
 * model and the UI-change view model. Callers get an instance from an inflate or bind factory and
 * then pass the inputs through the abstract setters, which a concrete subclass must implement.
 * Each getter returns whatever that subclass last stored in the matching protected field, so it
 * reads null until the field is assigned.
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
import com.huawei.browser.viewmodel.BookmarkColumnsViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MdmBookmarkColumnItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookmarkImage;

  @NonNull
  public final HwTextView domain;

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
   * Assigned only through the abstract setter's implementation, since nothing in this class writes
   * it.
   */
  @Bindable
  protected BaseBookmarkModel mBaseBookmarkModel;

  @Bindable
  protected BookmarkColumnsViewModel mBookmarkViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * _localFieldCount sizes the base class's table of watched observable inputs, and each view
   * argument is stored once in a final field, so the references cannot be swapped for the life of
   * the binding.
   */
  protected MdmBookmarkColumnItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bookmarkImage, HwTextView domain, HwColumnFrameLayout itemBg,
      ImageView ivSectionDivideArrow, LinearLayout rightRootView, EllipsizeTextView title,
      LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkImage = bookmarkImage;
    this.domain = domain;
    this.itemBg = itemBg;
    this.ivSectionDivideArrow = ivSectionDivideArrow;
    this.rightRootView = rightRootView;
    this.title = title;
    this.titleView = titleView;
  }

  /**
   * Null is allowed, so the subclass must cope with a cleared model when a recycled row is
   * rebound.
   */
  public abstract void setBaseBookmarkModel(@Nullable BaseBookmarkModel baseBookmarkModel);

  @Nullable
  public BaseBookmarkModel getBaseBookmarkModel() {
    return mBaseBookmarkModel;
  }

  public abstract void setBookmarkViewModel(@Nullable BookmarkColumnsViewModel bookmarkViewModel);

  @Nullable
  public BookmarkColumnsViewModel getBookmarkViewModel() {
    return mBookmarkViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * DataBindingUtil.getDefaultComponent returns null unless a default component has been
   * registered. With attachToRoot true the inflated root is added to root, and with false root
   * only supplies layout params.
   */
  @NonNull
  public static MdmBookmarkColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so layout attributes on the root element are not applied until the caller
   * adds the view to a container.
   */
  @NonNull
  public static MdmBookmarkColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MdmBookmarkColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both shorter inflate overloads end here or in the next method, and inflateInternal inflates
    // mdm_bookmark_column_item and returns it typed as this binding.
    return ViewDataBinding.<MdmBookmarkColumnItemBinding>inflateInternal(inflater, R.layout.mdm_bookmark_column_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MdmBookmarkColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MdmBookmarkColumnItemBinding>inflateInternal(inflater, R.layout.mdm_bookmark_column_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from mdm_bookmark_column_item instead of inflating a new one.
   */
  public static MdmBookmarkColumnItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MdmBookmarkColumnItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind check the view against the expected layout before building
    // the binding.
    return (MdmBookmarkColumnItemBinding)bind(component, view, R.layout.mdm_bookmark_column_item);
  }
}
