/*
 * Gives typed access to the widgets of the custom_searchengine_activity layout and to the two view
 * models that layout binds, so callers reach views through fields rather than id lookups. An
 * instance comes from a static inflate method, which builds the view tree from the layout, or from
 * bind, which wraps a tree already inflated from it. Overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the variants that take one. The model
 * setters are abstract and the getters read only what those setters store.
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
import com.huawei.browser.viewmodel.CustomSearchEngineViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CustomSearchengineActivityBinding extends ViewDataBinding {
  /**
   * Fields run in alphabetical order, so the steps appear as first, fourth, second, third, and the
   * constructor takes them in that same order rather than in step order.
   */
  @NonNull
  public final LinearLayout customSearchEngineContent;

  @NonNull
  public final HwTextView firstStep;

  @NonNull
  public final HwTextView fourthStep;

  @NonNull
  public final HwTextView secondStep;

  @NonNull
  public final HwTextView thirdStep;

  @NonNull
  public final View titleSeparator;

  @NonNull
  public final HwEditText titleText;

  @NonNull
  public final ImageView titleTextImg;

  @NonNull
  public final LinearLayout titleTextWrapper;

  @NonNull
  public final View urlSeparator;

  @NonNull
  public final HwEditText urlText;

  @NonNull
  public final ImageView urlTextImg;

  /**
   * Null until setViewModel stores a model; getViewModel returns this field unchecked, so callers
   * must handle null.
   */
  @Bindable
  protected CustomSearchEngineViewModel mViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Each view argument is stored unchanged. The four step views share one type and the two edit
   * texts share another, so swapping two of them still compiles but binds the wrong widget.
   */
  protected CustomSearchengineActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout customSearchEngineContent, HwTextView firstStep,
      HwTextView fourthStep, HwTextView secondStep, HwTextView thirdStep, View titleSeparator,
      HwEditText titleText, ImageView titleTextImg, LinearLayout titleTextWrapper,
      View urlSeparator, HwEditText urlText, ImageView urlTextImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customSearchEngineContent = customSearchEngineContent;
    this.firstStep = firstStep;
    this.fourthStep = fourthStep;
    this.secondStep = secondStep;
    this.thirdStep = thirdStep;
    this.titleSeparator = titleSeparator;
    this.titleText = titleText;
    this.titleTextImg = titleTextImg;
    this.titleTextWrapper = titleTextWrapper;
    this.urlSeparator = urlSeparator;
    this.urlText = urlText;
    this.urlTextImg = urlTextImg;
  }

  public abstract void setViewModel(@Nullable CustomSearchEngineViewModel viewModel);

  @Nullable
  public CustomSearchEngineViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static CustomSearchengineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomSearchengineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomSearchengineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view gets no layout
    // parameters from a parent and must be added to a hierarchy by the caller.
    return ViewDataBinding.<CustomSearchengineActivityBinding>inflateInternal(inflater, R.layout.custom_searchengine_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CustomSearchengineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root through, so a non-null root supplies layout parameters even when attachToRoot is
    // false.
    return ViewDataBinding.<CustomSearchengineActivityBinding>inflateInternal(inflater, R.layout.custom_searchengine_activity, root, attachToRoot, component);
  }

  public static CustomSearchengineActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomSearchengineActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding's bind which layout the view came from; the cast narrows
    // the base-typed result to this class.
    return (CustomSearchengineActivityBinding)bind(component, view, R.layout.custom_searchengine_activity);
  }
}
