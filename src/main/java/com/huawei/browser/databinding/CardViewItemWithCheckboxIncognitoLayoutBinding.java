/*
 * Binds one checkbox row layout, card_view_item_with_checkbox_incognito_layout, exposing its
 * checkbox and two text views. Ten @Bindable properties feed the row: a click handler, a cookies
 * settings model, flags, strings, a width and a boolean value. A caller inflates or binds the row,
 * then sets these through abstract setters that a subclass implements. The getters return the
 * protected fields as stored.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CardViewItemWithCheckboxIncognitoLayoutBinding extends ViewDataBinding {
  /**
   * View references are final and set once in the constructor, so they keep pointing at the views
   * of this inflated row.
   */
  @NonNull
  public final HwCheckBox checkboxBtn;

  @NonNull
  public final HwTextView title1;

  @NonNull
  public final HwTextView title2;

  /**
   * Nullable object fields default to null until a setter stores a value.
   */
  @Bindable
  protected SettingItemListener mClickHandler;

  @Bindable
  protected CookiesSettingViewModel mCookiesViewModel;

  /**
   * Boxed Boolean, so three states are possible: true, false or null before it is set. Expressions
   * reading it must handle null.
   */
  @Bindable
  protected Boolean mIsGone;

  @Bindable
  protected String mKeyVar;

  /**
   * Boxed Integer that is null until set, so unboxing it without a check would throw
   * NullPointerException.
   */
  @Bindable
  protected Integer mMaxWidth;

  @Bindable
  protected Boolean mNoBottomSummary;

  @Bindable
  protected Boolean mNoDivider;

  @Bindable
  protected String mTitle1Var;

  @Bindable
  protected String mTitle2Var;

  @Bindable
  protected boolean mValueVar;

  /**
   * Passes the shared arguments to ViewDataBinding, then stores the checkbox and both titles.
   */
  protected CardViewItemWithCheckboxIncognitoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwCheckBox checkboxBtn, HwTextView title1, HwTextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxBtn = checkboxBtn;
    this.title1 = title1;
    this.title2 = title2;
  }

  /**
   * Abstract; the subclass records the listener the row uses for clicks. Null is allowed.
   */
  public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

  @Nullable
  public SettingItemListener getClickHandler() {
    return mClickHandler;
  }

  public abstract void setCookiesViewModel(@Nullable CookiesSettingViewModel cookiesViewModel);

  @Nullable
  public CookiesSettingViewModel getCookiesViewModel() {
    return mCookiesViewModel;
  }

  /**
   * Takes a boxed value, so callers may clear it to null as well as set true or false.
   */
  public abstract void setIsGone(@Nullable Boolean isGone);

  @Nullable
  public Boolean getIsGone() {
    return mIsGone;
  }

  public abstract void setKeyVar(@Nullable String keyVar);

  @Nullable
  public String getKeyVar() {
    return mKeyVar;
  }

  public abstract void setMaxWidth(@Nullable Integer maxWidth);

  @Nullable
  public Integer getMaxWidth() {
    return mMaxWidth;
  }

  public abstract void setNoBottomSummary(@Nullable Boolean noBottomSummary);

  @Nullable
  public Boolean getNoBottomSummary() {
    return mNoBottomSummary;
  }

  public abstract void setNoDivider(@Nullable Boolean noDivider);

  @Nullable
  public Boolean getNoDivider() {
    return mNoDivider;
  }

  public abstract void setTitle1Var(@Nullable String title1Var);

  @Nullable
  public String getTitle1Var() {
    return mTitle1Var;
  }

  public abstract void setTitle2Var(@Nullable String title2Var);

  @Nullable
  public String getTitle2Var() {
    return mTitle2Var;
  }

  /**
   * The only setter taking a primitive, so a value must always be supplied.
   */
  public abstract void setValueVar(boolean valueVar);

  public boolean getValueVar() {
    return mValueVar;
  }

  /**
   * Inflates the row with the default component. attachToRoot decides whether root becomes its
   * parent.
   */
  @NonNull
  public static CardViewItemWithCheckboxIncognitoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated explicit-component variant; it names the incognito row layout and returns the cast
   * binding.
   */
  @Deprecated
  @NonNull
  public static CardViewItemWithCheckboxIncognitoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CardViewItemWithCheckboxIncognitoLayoutBinding>inflateInternal(inflater, R.layout.card_view_item_with_checkbox_incognito_layout, root, attachToRoot, component);
  }

  /**
   * Creates the row detached, with no parent layout parameters.
   */
  @NonNull
  public static CardViewItemWithCheckboxIncognitoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardViewItemWithCheckboxIncognitoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CardViewItemWithCheckboxIncognitoLayoutBinding>inflateInternal(inflater, R.layout.card_view_item_with_checkbox_incognito_layout, null, false, component);
  }

  /**
   * Wraps an existing row view with the default component instead of inflating.
   */
  public static CardViewItemWithCheckboxIncognitoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the bind result, so the view must be inflated from the incognito row layout.
   */
  @Deprecated
  public static CardViewItemWithCheckboxIncognitoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CardViewItemWithCheckboxIncognitoLayoutBinding)bind(component, view, R.layout.card_view_item_with_checkbox_incognito_layout);
  }
}
