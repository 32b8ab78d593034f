/*
 * Ties the favorite column item layout to eight child views and four bindable values: an
 * accessibility view model, a bookmark model, a bookmark columns view model and a UI change view
 * model. inflate builds the view tree from R.layout.newsfeed_favorite_column_item, and bind
 * attaches to a tree that is already inflated. Either way the base class returns the concrete
 * subclass, whose constructor fills the final view fields. Callers then supply data through the
 * abstract setters and read it back through the getters.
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
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class NewsfeedFavoriteColumnItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and annotated non-null, so each is set once in the constructor and
   * can be used without a null check afterwards.
   */
  @NonNull
  public final View bookmarkDivider;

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
   * Bindable data fields start as null and are protected so the subclass that implements the
   * setters can assign them.
   */
  @Bindable
  protected AccessibilityViewModel mAccessibilityViewModel;

  @Bindable
  protected BaseBookmarkModel mBaseBookmarkModel;

  @Bindable
  protected BookmarkColumnsViewModel mBookmarkViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The base constructor runs first with the component, root view and count of observable fields;
   * the eight views are then assigned in parameter order.
   */
  protected NewsfeedFavoriteColumnItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bookmarkDivider, ImageView bookmarkImage, HwTextView domain,
      HwColumnFrameLayout itemBg, ImageView ivSectionDivideArrow, LinearLayout rightRootView,
      EllipsizeTextView title, LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkDivider = bookmarkDivider;
    this.bookmarkImage = bookmarkImage;
    this.domain = domain;
    this.itemBg = itemBg;
    this.ivSectionDivideArrow = ivSectionDivideArrow;
    this.rightRootView = rightRootView;
    this.title = title;
    this.titleView = titleView;
  }

  /**
   * The setters take nullable values; how they affect the views is defined by the concrete
   * subclass.
   */
  public abstract void setAccessibilityViewModel(
      @Nullable AccessibilityViewModel accessibilityViewModel);

  public abstract void setBaseBookmarkModel(@Nullable BaseBookmarkModel baseBookmarkModel);

  public abstract void setBookmarkViewModel(@Nullable BookmarkColumnsViewModel bookmarkViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Returns the stored field as is, so null means no value has been supplied yet.
   */
  @Nullable
  public AccessibilityViewModel getAccessibilityViewModel() {
    return mAccessibilityViewModel;
  }

  @Nullable
  public BaseBookmarkModel getBaseBookmarkModel() {
    return mBaseBookmarkModel;
  }

  @Nullable
  public BookmarkColumnsViewModel getBookmarkViewModel() {
    return mBookmarkViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Passes the default component from DataBindingUtil down to the four-argument overload.
   */
  @NonNull
  public static NewsfeedFavoriteColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the caller must add the
   * returned root view itself; with true it is added to root at once.
   */
  @Deprecated
  @NonNull
  public static NewsfeedFavoriteColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsfeedFavoriteColumnItemBinding>inflateInternal(inflater, R.layout.newsfeed_favorite_column_item, root, attachToRoot, component);
  }

  /**
   * Creates the item with no parent and the default component, so no layout parameters are derived
   * from a container.
   */
  @NonNull
  public static NewsfeedFavoriteColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsfeedFavoriteColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsfeedFavoriteColumnItemBinding>inflateInternal(inflater, R.layout.newsfeed_favorite_column_item, null, false, component);
  }

  /**
   * Binds an existing view, which should be the root of newsfeed_favorite_column_item.
   */
  public static NewsfeedFavoriteColumnItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsfeedFavoriteColumnItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout id.
    return (NewsfeedFavoriteColumnItemBinding)bind(component, view, R.layout.newsfeed_favorite_column_item);
  }
}
