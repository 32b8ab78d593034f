/*
 * Ties the omnibox_results_direct_search_fastapp_service_item layout to ten named views and four
 * bindable variables: a FastAppSuggestionModel, a night-mode flag and two view models. The
 * constructor receives each view reference once and stores it in a final field, so callers reach
 * views through these fields rather than by lookup. The inflate overloads build a new tree and
 * bind wraps an existing one, both through ViewDataBinding helpers keyed by the same layout id.
 * Values enter through the abstract setters and are read back from the protected fields.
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
import com.huawei.browser.model.FastAppSuggestionModel;
import com.huawei.browser.search.appsearch.widget.DirectSearchFastAppAndServiceItemView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class OmniboxResultsDirectSearchFastappServiceItemBinding extends ViewDataBinding {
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
  public final DirectSearchFastAppAndServiceItemView itemRoot;

  @NonNull
  public final FrameLayout llHispaceRight;

  @NonNull
  public final ImageView serviceImageView;

  @NonNull
  public final ImageView superscriptIcon;

  @NonNull
  public final HwTextView title;

  @Bindable
  protected FastAppSuggestionModel mFastAppAndServiceSuggestion;

  /**
   * An ObservableBoolean, so a change to the flag itself can reach the views without
   * setInNightMode being called again.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected OmniboxViewModel mOmniboxViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Arguments fill fields by position, and several share a type: three ImageViews, two
   * RelativeLayouts and two FrameLayouts. Swapping two arguments of the same type still compiles
   * but points a field at the wrong view, so the order must match the field list.
   */
  protected OmniboxResultsDirectSearchFastappServiceItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView coverIcon, RelativeLayout fastAppImageView,
      RelativeLayout hispaceLeft, HwButton hispaceRight, FrameLayout imageView,
      DirectSearchFastAppAndServiceItemView itemRoot, FrameLayout llHispaceRight,
      ImageView serviceImageView, ImageView superscriptIcon, HwTextView title) {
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

  /**
   * Abstract; the concrete binding decides how the model reaches the views, while
   * getFastAppAndServiceSuggestion only returns the field.
   */
  public abstract void setFastAppAndServiceSuggestion(
      @Nullable FastAppSuggestionModel fastAppAndServiceSuggestion);

  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Returns null until a value has been stored in the field, so callers must check before use.
   */
  @Nullable
  public FastAppSuggestionModel getFastAppAndServiceSuggestion() {
    return mFastAppAndServiceSuggestion;
  }

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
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
  public static OmniboxResultsDirectSearchFastappServiceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, no parent with
    // attachToRoot false, which leaves the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OmniboxResultsDirectSearchFastappServiceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchFastappServiceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OmniboxResultsDirectSearchFastappServiceItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_fastapp_service_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchFastappServiceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OmniboxResultsDirectSearchFastappServiceItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_fastapp_service_item, null, false, component);
  }

  public static OmniboxResultsDirectSearchFastappServiceItemBinding bind(@NonNull View view) {
    // view must be the root of a tree from this same layout, because the lookup below is keyed by
    // that layout id and its result is cast to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsDirectSearchFastappServiceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OmniboxResultsDirectSearchFastappServiceItemBinding)bind(component, view, R.layout.omnibox_results_direct_search_fastapp_service_item);
  }
}
