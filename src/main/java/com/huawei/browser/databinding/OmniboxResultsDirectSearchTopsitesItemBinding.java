/*
 * Wraps the views of the omnibox_results_direct_search_topsites_item layout as typed final fields
 * and carries four bindable inputs for an implementing subclass to apply: a night-mode flag, the
 * omnibox view model, a website suggestion and the UI-change view model. Callers get an instance
 * from an inflate method, which builds a new view tree, or from bind, which wraps a tree already
 * inflated from this layout. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones. Data then arrives through the abstract setters, and each
 * getter returns what the subclass stored, or null before any setter has run.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.WebsiteSuggestionModel;
import com.huawei.browser.search.appsearch.widget.DirectSearchWebItemView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class OmniboxResultsDirectSearchTopsitesItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIcon;

  @NonNull
  public final RelativeLayout fastAppImageView;

  @NonNull
  public final RelativeLayout hispaceLeft;

  @NonNull
  public final HwButton hispaceRight;

  @NonNull
  public final FrameLayout imageView;

  @NonNull
  public final DirectSearchWebItemView itemRoot;

  @NonNull
  public final FrameLayout llHispaceRight;

  @NonNull
  public final ImageView serviceImageView;

  @NonNull
  public final ImageView superscriptIcon;

  @NonNull
  public final HwTextView title;

  /**
   * An ObservableBoolean rather than a plain boolean, so the binding can react when the flag flips
   * after binding without another setter call.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected OmniboxViewModel mOmniboxViewModel;

  @Bindable
  protected WebsiteSuggestionModel mTopWebSiteSuggestion;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Receives the root and every child view already resolved from the layout; the base class keeps
   * the root and uses the local field count to size its table of observed fields.
   */
  protected OmniboxResultsDirectSearchTopsitesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverIcon, RelativeLayout fastAppImageView,
      RelativeLayout hispaceLeft, HwButton hispaceRight, FrameLayout imageView,
      DirectSearchWebItemView itemRoot, FrameLayout llHispaceRight, ImageView serviceImageView,
      ImageView superscriptIcon, HwTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIcon = coverIcon;
    this.fastAppImageView = fastAppImageView;
    this.hispaceLeft = hispaceLeft;
    this.hispaceRight = hispaceRight;
    this.imageView = imageView;
    this.itemRoot = itemRoot;
    this.llHispaceRight = llHispaceRight;
    this.serviceImageView = serviceImageView;
    this.superscriptIcon = superscriptIcon;
    this.title = title;
  }

  public static OmniboxResultsDirectSearchTopsitesItemBinding bind(@NonNull View view) {
    // Same as the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsDirectSearchTopsitesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding type the base class builds, so the cast holds only when
    // the view was inflated from this same layout.
    return (OmniboxResultsDirectSearchTopsitesItemBinding)bind(component, view, R.layout.omnibox_results_direct_search_topsites_item);
  }

  @NonNull
  public static OmniboxResultsDirectSearchTopsitesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root at once; with false, root only supplies
    // layout parameters and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchTopsitesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (OmniboxResultsDirectSearchTopsitesItemBinding)inflateInternal(inflater, R.layout.omnibox_results_direct_search_topsites_item, root, attachToRoot, component);
  }

  @NonNull
  public static OmniboxResultsDirectSearchTopsitesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchTopsitesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // in a container itself.
    return (OmniboxResultsDirectSearchTopsitesItemBinding)inflateInternal(inflater, R.layout.omnibox_results_direct_search_topsites_item, null, false, component);
  }

  @Nullable
  public ObservableBoolean getInNightMode() {
    // Null until setInNightMode has run, or when it was given null.
    return mInNightMode;
  }

  @Nullable
  public OmniboxViewModel getOmniboxViewModel() {
    return mOmniboxViewModel;
  }

  @Nullable
  public WebsiteSuggestionModel getTopWebSiteSuggestion() {
    return mTopWebSiteSuggestion;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Abstract: storing the value in mInNightMode, so the getter sees it, and updating the bound
   * views are left to the implementing subclass.
   */
  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

  public abstract void setTopWebSiteSuggestion(
      @Nullable WebsiteSuggestionModel topWebSiteSuggestion);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
