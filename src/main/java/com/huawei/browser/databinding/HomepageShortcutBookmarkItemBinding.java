/*
 * Binds a shortcut bookmark item layout. Nine views from that layout become final fields, and four
 * @Bindable properties carry the item's data and context. The item data arrives as one Pair that
 * joins a BookmarkNewItemRecord with its ShortcutBookmarkViewModel.BookmarkItemState, so the
 * record and its state are always supplied together. Items are created with the inflate overloads,
 * or with bind for a view that is already inflated, and all of them pass this layout id to
 * ViewDataBinding.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.viewmodel.ShortcutBookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;
import com.huawei.uikit.hwbutton.widget.HwButton;

public abstract class HomepageShortcutBookmarkItemBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so callers can hold these
   * references for as long as the binding lives.
   */
  @NonNull
  public final View bookmarkListDivider;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final LinearLayout iconImgLin;

  @NonNull
  public final ImageView ivSectionDivideArrow;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout rightRootView;

  @NonNull
  public final HwButton shortcutOpBg;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ImageView toggleShortcutAdd;

  /**
   * android.util.Pair exposes first and second as final fields, so changing an item's record or
   * state means setting a new Pair rather than mutating this one.
   */
  @Bindable
  protected Pair<BookmarkNewItemRecord, ShortcutBookmarkViewModel.BookmarkItemState> mBookmarkPair;

  /**
   * An ObservableBoolean rather than a plain Boolean, so the holder itself can report changes; the
   * field reference can still be null when unset.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected ShortcutBookmarkViewModel mShortcutBookmarkViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected HomepageShortcutBookmarkItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bookmarkListDivider, ImageView iconImg, LinearLayout iconImgLin,
      ImageView ivSectionDivideArrow, LoadingView loadingView, LinearLayout rightRootView,
      HwButton shortcutOpBg, LinearLayout title, ImageView toggleShortcutAdd) {
    // The local field count goes to ViewDataBinding, which uses it to size its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkListDivider = bookmarkListDivider;
    this.iconImg = iconImg;
    this.iconImgLin = iconImgLin;
    this.ivSectionDivideArrow = ivSectionDivideArrow;
    this.loadingView = loadingView;
    this.rightRootView = rightRootView;
    this.shortcutOpBg = shortcutOpBg;
    this.title = title;
    this.toggleShortcutAdd = toggleShortcutAdd;
  }

  public static HomepageShortcutBookmarkItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless one was registered through
    // setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomepageShortcutBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns only what a subclass setter last stored; this class never writes the field, so it
   * reads null until then.
   */
  @Nullable
  public Pair<BookmarkNewItemRecord, ShortcutBookmarkViewModel.BookmarkItemState> getBookmarkPair(
      ) {
    return mBookmarkPair;
  }

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public ShortcutBookmarkViewModel getShortcutBookmarkViewModel() {
    return mShortcutBookmarkViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Abstract and nullable: a subclass implements it, and passing null clears the record and state
   * together.
   */
  public abstract void setBookmarkPair(
      @Nullable Pair<BookmarkNewItemRecord, ShortcutBookmarkViewModel.BookmarkItemState> bookmarkPair);

  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setShortcutBookmarkViewModel(
      @Nullable ShortcutBookmarkViewModel shortcutBookmarkViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Deprecated
  public static HomepageShortcutBookmarkItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed to ViewDataBinding.bind identifies which layout the view must come
    // from; the cast assumes this binding type.
    return (HomepageShortcutBookmarkItemBinding)bind(component, view, R.layout.homepage_shortcut_bookmark_item);
  }

  @Deprecated
  @NonNull
  public static HomepageShortcutBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomepageShortcutBookmarkItemBinding)inflateInternal(inflater, R.layout.homepage_shortcut_bookmark_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomepageShortcutBookmarkItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomepageShortcutBookmarkItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, LayoutInflater cannot resolve the root element's layout params against a
    // parent, so those attributes are dropped.
    return (HomepageShortcutBookmarkItemBinding)inflateInternal(inflater, R.layout.homepage_shortcut_bookmark_item, null, false, component);
  }
}
