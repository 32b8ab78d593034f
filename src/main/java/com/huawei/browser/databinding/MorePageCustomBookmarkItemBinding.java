/*
 * Binds one user-added bookmark tile on the more-sites page to three views: a close icon, an image
 * and a title. It takes a BookmarkNewItemRecord from the database entities, a night-mode flag and
 * the MoreSitesViewModel as bindable inputs. The view references are final, set once in the
 * constructor. Callers obtain the object from inflate or bind and then supply the inputs through
 * abstract setters implemented by a concrete subclass. The getters return the protected fields
 * directly, so each is null until assigned.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.ui.EditCloseIconView;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MorePageCustomBookmarkItemBinding extends ViewDataBinding {
  @NonNull
  public final EditCloseIconView bookmarkItemClose;

  @NonNull
  public final ImageView bookmarkItemIcon;

  @NonNull
  public final HwTextView bookmarkItemTitle;

  /**
   * Holds a database entity record directly, not a view-model wrapper, and only the subclass's
   * setter assigns it.
   */
  @Bindable
  protected BookmarkNewItemRecord mBookmarkItem;

  /**
   * As an ObservableBoolean the flag can change in place, and the tile follows it if the concrete
   * binding watches the object.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected MoreSitesViewModel mMoreSitesViewModel;

  /**
   * The base class receives the count of observable inputs to track, and the three views are then
   * stored in final fields in parameter order.
   */
  protected MorePageCustomBookmarkItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditCloseIconView bookmarkItemClose, ImageView bookmarkItemIcon,
      HwTextView bookmarkItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkItemClose = bookmarkItemClose;
    this.bookmarkItemIcon = bookmarkItemIcon;
    this.bookmarkItemTitle = bookmarkItemTitle;
  }

  /**
   * Null is accepted, leaving it to the subclass to decide what an empty tile shows.
   */
  public abstract void setBookmarkItem(@Nullable BookmarkNewItemRecord bookmarkItem);

  @Nullable
  public BookmarkNewItemRecord getBookmarkItem() {
    return mBookmarkItem;
  }

  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

  @Nullable
  public MoreSitesViewModel getMoreSitesViewModel() {
    return mMoreSitesViewModel;
  }

  /**
   * DataBindingUtil supplies the default component, or null if none was registered. attachToRoot
   * true adds the tile to root right away.
   */
  @NonNull
  public static MorePageCustomBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent the tile's root layout attributes are ignored until it is placed in a
   * container.
   */
  @NonNull
  public static MorePageCustomBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MorePageCustomBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends in inflateInternal with more_page_custom_bookmark_item, which
    // returns the new tree typed as this binding.
    return ViewDataBinding.<MorePageCustomBookmarkItemBinding>inflateInternal(inflater, R.layout.more_page_custom_bookmark_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MorePageCustomBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MorePageCustomBookmarkItemBinding>inflateInternal(inflater, R.layout.more_page_custom_bookmark_item, null, false, component);
  }

  /**
   * Binds an already inflated more_page_custom_bookmark_item view instead of creating a new one.
   */
  public static MorePageCustomBookmarkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MorePageCustomBookmarkItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the base bind can check that the view belongs to this layout
    // before wrapping it.
    return (MorePageCustomBookmarkItemBinding)bind(component, view, R.layout.more_page_custom_bookmark_item);
  }
}
