/*
 * Gives typed access to the twenty-three views of the bookmark_add layout: eight LinearLayouts,
 * four text views, three image views, two check boxes, two edit texts, two plain View separators,
 * a RelativeLayout and a ScrollView. It also carries two bindable variables, a
 * BookmarkAddViewModel and a UiChangeViewModel. Static factories inflate the layout or bind an
 * existing view, and each non-deprecated one supplies DataBindingUtil's default component to a
 * deprecated overload that does the work. Setting either variable goes through an abstract setter
 * implemented by a subclass, and each getter merely returns the protected field, which is null
 * before that setter runs.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class BookmarkAddBinding extends ViewDataBinding {
  /**
   * bookmardAdd and bookmarkAdd are separate LinearLayout fields, so code that reaches one of them
   * must use the exact name.
   */
  @NonNull
  public final LinearLayout bookmardAdd;

  @NonNull
  public final LinearLayout bookmarkAdd;

  @NonNull
  public final HwTextView bookmarkAddBookmarkText;

  @NonNull
  public final LinearLayout bookmarkAddPhoneHomescreenLayout;

  @NonNull
  public final HwTextView bookmarkAddPhoneHomescreenText;

  @NonNull
  public final LinearLayout bookmarkAddToLl;

  @NonNull
  public final HwCheckBox bookmarkCheckbox;

  @NonNull
  public final LinearLayout bookmarkCheckboxDefaultLayout;

  @NonNull
  public final HwTextView bookmarkPageAddToText;

  @NonNull
  public final LinearLayout bookmarkPhoneHomescreenLayout;

  @NonNull
  public final LinearLayout bookmarkSelectorDefaultLayout;

  @NonNull
  public final RelativeLayout bookmarkSelectorFolder;

  @NonNull
  public final LinearLayout bookmarkSelectorLayout;

  @NonNull
  public final HwTextView folderText;

  @NonNull
  public final ImageView ivGotoParent;

  @NonNull
  public final HwCheckBox phoneHomescreenCheckbox;

  @NonNull
  public final ScrollView scrollAddBookmark;

  @NonNull
  public final View titleSeparator;

  /**
   * titleText and urlText are the two editable fields; their text is read from these views
   * directly unless the bound view model supplies it.
   */
  @NonNull
  public final HwEditText titleText;

  @NonNull
  public final ImageView titleTextImg;

  @NonNull
  public final View urlSeparator;

  @NonNull
  public final HwEditText urlText;

  @NonNull
  public final ImageView urlTextImg;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected BookmarkAddViewModel mViewModel;

  /**
   * Many parameters share a type, with eight LinearLayouts and four HwTextViews among them, so the
   * compiler would not catch two swapped arguments; the order must match the field assignments
   * below exactly.
   */
  protected BookmarkAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookmardAdd, LinearLayout bookmarkAdd, HwTextView bookmarkAddBookmarkText,
      LinearLayout bookmarkAddPhoneHomescreenLayout, HwTextView bookmarkAddPhoneHomescreenText,
      LinearLayout bookmarkAddToLl, HwCheckBox bookmarkCheckbox,
      LinearLayout bookmarkCheckboxDefaultLayout, HwTextView bookmarkPageAddToText,
      LinearLayout bookmarkPhoneHomescreenLayout, LinearLayout bookmarkSelectorDefaultLayout,
      RelativeLayout bookmarkSelectorFolder, LinearLayout bookmarkSelectorLayout,
      HwTextView folderText, ImageView ivGotoParent, HwCheckBox phoneHomescreenCheckbox,
      ScrollView scrollAddBookmark, View titleSeparator, HwEditText titleText,
      ImageView titleTextImg, View urlSeparator, HwEditText urlText, ImageView urlTextImg) {
    // The root view and _localFieldCount go unchanged to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmardAdd = bookmardAdd;
    this.bookmarkAdd = bookmarkAdd;
    this.bookmarkAddBookmarkText = bookmarkAddBookmarkText;
    this.bookmarkAddPhoneHomescreenLayout = bookmarkAddPhoneHomescreenLayout;
    this.bookmarkAddPhoneHomescreenText = bookmarkAddPhoneHomescreenText;
    this.bookmarkAddToLl = bookmarkAddToLl;
    this.bookmarkCheckbox = bookmarkCheckbox;
    this.bookmarkCheckboxDefaultLayout = bookmarkCheckboxDefaultLayout;
    this.bookmarkPageAddToText = bookmarkPageAddToText;
    this.bookmarkPhoneHomescreenLayout = bookmarkPhoneHomescreenLayout;
    this.bookmarkSelectorDefaultLayout = bookmarkSelectorDefaultLayout;
    this.bookmarkSelectorFolder = bookmarkSelectorFolder;
    this.bookmarkSelectorLayout = bookmarkSelectorLayout;
    this.folderText = folderText;
    this.ivGotoParent = ivGotoParent;
    this.phoneHomescreenCheckbox = phoneHomescreenCheckbox;
    this.scrollAddBookmark = scrollAddBookmark;
    this.titleSeparator = titleSeparator;
    this.titleText = titleText;
    this.titleTextImg = titleTextImg;
    this.urlSeparator = urlSeparator;
    this.urlText = urlText;
    this.urlTextImg = urlTextImg;
  }

  /**
   * Binds a view already inflated from bookmark_add, passing DataBindingUtil's default component,
   * which may be null if none was registered.
   */
  public static BookmarkAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static BookmarkAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Abstract: the subclass stores the value and makes the views reflect it, so
   * getUiChangeViewModel returns null until this has been called.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel);

  @Nullable
  public BookmarkAddViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as the UI change setter; getViewModel returns whatever this implementation last
   * stored.
   */
  public abstract void setViewModel(@Nullable BookmarkAddViewModel ViewModel);

  @Deprecated
  public static BookmarkAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the bookmark_add layout id and casts it, so a view from another
    // layout fails at the cast.
    return (BookmarkAddBinding)bind(component, view, R.layout.bookmark_add);
  }

  @Deprecated
  @NonNull
  public static BookmarkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BookmarkAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_add, root, attachToRoot, component);
  }

  @NonNull
  public static BookmarkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookmarkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree; the caller adds getRoot() to a
    // window or container itself.
    return (BookmarkAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_add, null, false, component);
  }
}
