/*
 * Ties the omnibox_results_direct_search_navigation_item layout to fourteen named views and four
 * bindable variables: an AppNavigationSuggestionModel, a night-mode flag and two view models.
 * Among the views are three LinearLayout rows and four DirectNavigationLinkBtn instances, text1 to
 * text4. Each is reachable through a final field set once in the constructor. inflate builds a new
 * tree and bind wraps an existing one, both through ViewDataBinding helpers keyed by the same
 * layout id. The abstract setters feed the variables, and the getters return the protected fields.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.browser.R;
import com.huawei.browser.model.AppNavigationSuggestionModel;
import com.huawei.browser.search.appsearch.widget.DirectNavigationItemView;
import com.huawei.browser.search.appsearch.widget.DirectNavigationLinkBtn;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.ui.widget.view.OverLengthDismissTextView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class OmniboxResultsDirectSearchNavigationItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView cpIcon;

  @NonNull
  public final HwTextView cpName;

  @NonNull
  public final HwTextView desc;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final DirectNavigationItemView itemRoot;

  @NonNull
  public final OverLengthDismissTextView label;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final LinearLayout lineMiddle;

  @NonNull
  public final LinearLayout lineTop;

  @NonNull
  public final DirectNavigationLinkBtn text1;

  @NonNull
  public final DirectNavigationLinkBtn text2;

  @NonNull
  public final DirectNavigationLinkBtn text3;

  @NonNull
  public final DirectNavigationLinkBtn text4;

  @NonNull
  public final HwTextView title;

  /**
   * An ObservableBoolean, so changes to the flag itself can reach the views without setInNightMode
   * being called again.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected AppNavigationSuggestionModel mNavigationSuggestion;

  @Bindable
  protected OmniboxViewModel mOmniboxViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Arguments fill fields by position, and many share a type: three HwTextViews, three
   * LinearLayouts and four DirectNavigationLinkBtns. Swapping two arguments of the same type still
   * compiles but points a field at the wrong view, so the order must match the field list.
   */
  protected OmniboxResultsDirectSearchNavigationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView cpIcon, HwTextView cpName, HwTextView desc,
      ImageView imageview, DirectNavigationItemView itemRoot, OverLengthDismissTextView label,
      LinearLayout lineBottom, LinearLayout lineMiddle, LinearLayout lineTop,
      DirectNavigationLinkBtn text1, DirectNavigationLinkBtn text2, DirectNavigationLinkBtn text3,
      DirectNavigationLinkBtn text4, HwTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpIcon = cpIcon;
    this.cpName = cpName;
    this.desc = desc;
    this.imageview = imageview;
    this.itemRoot = itemRoot;
    this.label = label;
    this.lineBottom = lineBottom;
    this.lineMiddle = lineMiddle;
    this.lineTop = lineTop;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.title = title;
  }

  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  /**
   * Abstract; the concrete binding decides how the model reaches the views, while
   * getNavigationSuggestion only returns the field.
   */
  public abstract void setNavigationSuggestion(
      @Nullable AppNavigationSuggestionModel navigationSuggestion);

  public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  /**
   * Returns null until a model has been stored in the field.
   */
  @Nullable
  public AppNavigationSuggestionModel getNavigationSuggestion() {
    return mNavigationSuggestion;
  }

  @Nullable
  public OmniboxViewModel getOmniboxViewModel() {
    return mOmniboxViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static OmniboxResultsDirectSearchNavigationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and, via the two-argument overload, no parent with attachToRoot
    // false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OmniboxResultsDirectSearchNavigationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added under root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchNavigationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id decides which binding class the library builds, which is what lets the result
    // be typed as this class.
    return ViewDataBinding.<OmniboxResultsDirectSearchNavigationItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_navigation_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchNavigationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OmniboxResultsDirectSearchNavigationItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_navigation_item, null, false, component);
  }

  public static OmniboxResultsDirectSearchNavigationItemBinding bind(@NonNull View view) {
    // view must be the root of a tree from this layout, since the lookup below is keyed by that
    // layout id and cast to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsDirectSearchNavigationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OmniboxResultsDirectSearchNavigationItemBinding)bind(component, view, R.layout.omnibox_results_direct_search_navigation_item);
  }
}
