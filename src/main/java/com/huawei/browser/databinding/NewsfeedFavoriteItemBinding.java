/*
 * Connects the favorite item layout to ten child views, including a check box and an edit image,
 * and to four bindable values: an accessibility view model, a bookmark model, a BookmarkViewModel
 * and a UI change view model. inflate builds the tree from R.layout.newsfeed_favorite_item, and
 * bind attaches to one already inflated. The base class then returns the concrete subclass, whose
 * constructor fills the final view fields. Data flows in through the abstract setters and back out
 * through getters that return the protected fields.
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
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class NewsfeedFavoriteItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, assigned once by the constructor, so callers can reach
   * the views directly without lookups.
   */
  @NonNull
  public final View bookmarkDivider;

  @NonNull
  public final ImageView bookmarkImage;

  /**
   * checkboxBookmark and imgEdit are the two views this binding has beyond those of the column
   * item binding; they are filled like the rest.
   */
  @NonNull
  public final HwCheckBox checkboxBookmark;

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
   * Bindable fields are protected and start as null; the subclass implementing the setters is what
   * writes them.
   */
  @Bindable
  protected AccessibilityViewModel mAccessibilityViewModel;

  @Bindable
  protected BaseBookmarkModel mBaseBookmarkModel;

  /**
   * Typed as BookmarkViewModel, unlike the column item binding, which takes
   * BookmarkColumnsViewModel, so the two bindings cannot share a setter call.
   */
  @Bindable
  protected BookmarkViewModel mBookmarkViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The base constructor must run first with the component, root and observable field count; the
   * ten views are then stored in parameter order.
   */
  protected NewsfeedFavoriteItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bookmarkDivider, ImageView bookmarkImage,
      HwCheckBox checkboxBookmark, HwTextView domain, ImageView imgEdit,
      HwColumnFrameLayout itemBg, ImageView ivSectionDivideArrow, LinearLayout rightRootView,
      EllipsizeTextView title, LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkDivider = bookmarkDivider;
    this.bookmarkImage = bookmarkImage;
    this.checkboxBookmark = checkboxBookmark;
    this.domain = domain;
    this.imgEdit = imgEdit;
    this.itemBg = itemBg;
    this.ivSectionDivideArrow = ivSectionDivideArrow;
    this.rightRootView = rightRootView;
    this.title = title;
    this.titleView = titleView;
  }

  /**
   * The setters are abstract and accept null; the concrete subclass decides what each one changes.
   */
  public abstract void setAccessibilityViewModel(
      @Nullable AccessibilityViewModel accessibilityViewModel);

  public abstract void setBaseBookmarkModel(@Nullable BaseBookmarkModel baseBookmarkModel);

  public abstract void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Returns the field unchanged, so a caller sees null until the matching setter has supplied a
   * value.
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
  public BookmarkViewModel getBookmarkViewModel() {
    return mBookmarkViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Looks up the default component from DataBindingUtil and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static NewsfeedFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated row joins root immediately; with false, root is used only
   * to build layout parameters.
   */
  @Deprecated
  @NonNull
  public static NewsfeedFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsfeedFavoriteItemBinding>inflateInternal(inflater, R.layout.newsfeed_favorite_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so the root's layout attributes are not applied until it is
   * added somewhere.
   */
  @NonNull
  public static NewsfeedFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsfeedFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsfeedFavoriteItemBinding>inflateInternal(inflater, R.layout.newsfeed_favorite_item, null, false, component);
  }

  /**
   * Attaches to a view that already exists and should be the root of newsfeed_favorite_item.
   */
  public static NewsfeedFavoriteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsfeedFavoriteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast depends on the view coming from this layout id.
    return (NewsfeedFavoriteItemBinding)bind(component, view, R.layout.newsfeed_favorite_item);
  }
}
