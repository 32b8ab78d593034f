/*
 * Gives typed access to the nineteen views of the product-creative novel direct-search layout and
 * to four data-binding variables that feed them. The static inflate and bind overloads pass this
 * layout resource to the androidx data-binding runtime and cast the binding it returns. A concrete
 * subclass hands the views to the protected constructor and implements the abstract setters.
 * Callers create the binding, then set the variables; the getters only return protected fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.NovelSuggestion;
import com.huawei.browser.search.appsearch.widget.DirectSearchNovelItemView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Abstract so that every variable setter, and the mapping from variables to views, is left to a
 * subclass.
 */
public abstract class OmniboxResultsDirectSearchProductCreativeNovelItemBinding extends ViewDataBinding {
  /**
   * Every view field is final, set once in the constructor and marked non-null, so it can be used
   * straight after creation.
   */
  @NonNull
  public final HwTextView author;

  @NonNull
  public final HwTextView categoryName;

  @NonNull
  public final ImageView coverIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final HwTextView free;

  @NonNull
  public final RelativeLayout imageAndTitle;

  @NonNull
  public final HwTextView introduction;

  @NonNull
  public final DirectSearchNovelItemView itemRoot;

  @NonNull
  public final LinearLayout read;

  @NonNull
  public final HwTextView readUsers;

  @NonNull
  public final HwTextView score;

  @NonNull
  public final ImageView star;

  @NonNull
  public final HwTextView status;

  @NonNull
  public final HwTextView subCategoryName;

  @NonNull
  public final ImageView subscribeImageView;

  @NonNull
  public final HwProgressBar subscribeLoadingView;

  @NonNull
  public final HwTextView subscribeTextView;

  @NonNull
  public final ImageView superscriptIcon;

  @NonNull
  public final HwTextView title;

  /**
   * Because this flag is an ObservableBoolean, bound expressions can follow later flips without
   * the setter being called again.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected OmniboxViewModel mOmniboxViewModel;

  /**
   * Typed as NovelSuggestion, so the setter accepts only that type or null, and the getter returns
   * it without a cast.
   */
  @Bindable
  protected NovelSuggestion mReadNovelSuggestion;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Hands the binding component, root and tracked field count to the superclass, then stores the
   * nineteen view arguments in their same-named fields without null checks. Many arguments share
   * the HwTextView type, so a swapped order would still compile but wire the wrong views.
   */
  protected OmniboxResultsDirectSearchProductCreativeNovelItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView author, HwTextView categoryName, ImageView coverIcon, View divider,
      HwTextView free, RelativeLayout imageAndTitle, HwTextView introduction,
      DirectSearchNovelItemView itemRoot, LinearLayout read, HwTextView readUsers, HwTextView score,
      ImageView star, HwTextView status, HwTextView subCategoryName, ImageView subscribeImageView,
      HwProgressBar subscribeLoadingView, HwTextView subscribeTextView, ImageView superscriptIcon,
      HwTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.categoryName = categoryName;
    this.coverIcon = coverIcon;
    this.divider = divider;
    this.free = free;
    this.imageAndTitle = imageAndTitle;
    this.introduction = introduction;
    this.itemRoot = itemRoot;
    this.read = read;
    this.readUsers = readUsers;
    this.score = score;
    this.star = star;
    this.status = status;
    this.subCategoryName = subCategoryName;
    this.subscribeImageView = subscribeImageView;
    this.subscribeLoadingView = subscribeLoadingView;
    this.subscribeTextView = subscribeTextView;
    this.superscriptIcon = superscriptIcon;
    this.title = title;
  }

  /**
   * The four setters are abstract and accept null; the subclass decides how each value is applied.
   */
  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

  public abstract void setReadNovelSuggestion(@Nullable NovelSuggestion readNovelSuggestion);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Getters return the protected fields as they stand, so each is null until assigned.
   */
  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public OmniboxViewModel getOmniboxViewModel() {
    return mOmniboxViewModel;
  }

  @Nullable
  public NovelSuggestion getReadNovelSuggestion() {
    return mReadNovelSuggestion;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Uses the default binding component. With root given and attachToRoot false, root only supplies
   * layout params and the view is not added.
   */
  @NonNull
  public static OmniboxResultsDirectSearchProductCreativeNovelItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchProductCreativeNovelItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    // Inflates the product-creative novel layout and returns its binding; with attachToRoot true,
    // the tree is also added to root.
    return (OmniboxResultsDirectSearchProductCreativeNovelItemBinding)ViewDataBinding.<OmniboxResultsDirectSearchProductCreativeNovelItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_product_creative_novel_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static OmniboxResultsDirectSearchProductCreativeNovelItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchProductCreativeNovelItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // No parent is given, so the root comes back detached and the caller must add it.
    return (OmniboxResultsDirectSearchProductCreativeNovelItemBinding)ViewDataBinding.<OmniboxResultsDirectSearchProductCreativeNovelItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_product_creative_novel_item, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component; the view should
   * be that layout's root, since lookup goes by the layout id.
   */
  public static OmniboxResultsDirectSearchProductCreativeNovelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsDirectSearchProductCreativeNovelItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (OmniboxResultsDirectSearchProductCreativeNovelItemBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.omnibox_results_direct_search_product_creative_novel_item);
  }
}
