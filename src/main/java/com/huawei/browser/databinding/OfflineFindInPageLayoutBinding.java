/*
 * Connects the offline find-in-page layout to six views (next, previous and exit images, the
 * search text field and two text views named selectNum and totalNum) and six bindable values. Two
 * of those values are boxed Booleans for night and incognito mode, one is a set of notch padding
 * parameters, and the rest are three view models. inflate builds the tree from
 * R.layout.offline_find_in_page_layout, while bind wraps an existing one, and the base class
 * returns the concrete subclass in both cases. Values go in through the abstract setters and come
 * back through the getters.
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
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.OfflineViewModel;
import com.huawei.browser.viewmodel.OfflineWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.PlainTextEditText;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class OfflineFindInPageLayoutBinding extends ViewDataBinding {
  /**
   * The six view fields are final and non-null, so each is fixed in the constructor and needs no
   * null check.
   */
  @NonNull
  public final ImageView searchNext;

  @NonNull
  public final ImageView searchPrevious;

  @NonNull
  public final ImageView searchbarExit;

  @NonNull
  public final PlainTextEditText searchbarText;

  @NonNull
  public final HwTextView selectNum;

  @NonNull
  public final HwTextView totalNum;

  /**
   * Boxed Boolean rather than boolean, so it can hold null before anything is set; unboxing the
   * getter's result without a check would throw NullPointerException in that state.
   */
  @Bindable
  protected Boolean mInNightMode;

  @Bindable
  protected Boolean mIncognitoMode;

  /**
   * Holds the nested NotchManager.NotchPaddingParams type; like the other bindable fields, it is
   * null until assigned.
   */
  @Bindable
  protected NotchManager.NotchPaddingParams mNotchPaddingParams;

  @Bindable
  protected OfflineViewModel mOfflineViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * mViewModel holds an OfflineWebPageViewModel, separate from mOfflineViewModel; each has its own
   * setter and getter.
   */
  @Bindable
  protected OfflineWebPageViewModel mViewModel;

  /**
   * The base constructor runs first with the component, root view and observable field count, and
   * the six views are then stored in parameter order.
   */
  protected OfflineFindInPageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView searchNext, ImageView searchPrevious,
      ImageView searchbarExit, PlainTextEditText searchbarText, HwTextView selectNum,
      HwTextView totalNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchNext = searchNext;
    this.searchPrevious = searchPrevious;
    this.searchbarExit = searchbarExit;
    this.searchbarText = searchbarText;
    this.selectNum = selectNum;
    this.totalNum = totalNum;
  }

  /**
   * The setters are abstract and take nullable values, including the two Booleans; the concrete
   * subclass defines their effect.
   */
  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  public abstract void setIncognitoMode(@Nullable Boolean incognitoMode);

  public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

  public abstract void setOfflineViewModel(@Nullable OfflineViewModel offlineViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setViewModel(@Nullable OfflineWebPageViewModel viewModel);

  /**
   * Returns the boxed field as stored, which may be null.
   */
  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public Boolean getIncognitoMode() {
    return mIncognitoMode;
  }

  @Nullable
  public NotchManager.NotchPaddingParams getNotchPaddingParams() {
    return mNotchPaddingParams;
  }

  @Nullable
  public OfflineViewModel getOfflineViewModel() {
    return mOfflineViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public OfflineWebPageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fetches the default component from DataBindingUtil and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static OfflineFindInPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the bar is added to root; with false, root only supplies layout
   * parameters.
   */
  @Deprecated
  @NonNull
  public static OfflineFindInPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OfflineFindInPageLayoutBinding>inflateInternal(inflater, R.layout.offline_find_in_page_layout, root, attachToRoot, component);
  }

  /**
   * Creates the bar with no parent and the default component.
   */
  @NonNull
  public static OfflineFindInPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OfflineFindInPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OfflineFindInPageLayoutBinding>inflateInternal(inflater, R.layout.offline_find_in_page_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated and should be the root of offline_find_in_page_layout.
   */
  public static OfflineFindInPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineFindInPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (OfflineFindInPageLayoutBinding)bind(component, view, R.layout.offline_find_in_page_layout);
  }
}
