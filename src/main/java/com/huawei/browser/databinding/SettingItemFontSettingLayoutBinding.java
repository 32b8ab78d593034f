/*
 * Connects the setting_item_font_setting_layout layout to nine variables and exposes five of its
 * views: an image view, a linear layout and three HwTextViews. The variables are four strings, a
 * SettingItemListener, a boxed maximum width, two boxed flags and a
 * NotchManager.NotchPaddingParams value. An instance comes from a static inflate method, which
 * builds the views, or from bind, which wraps existing ones. Each variable has an abstract setter
 * and a getter that returns its protected field directly.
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
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingItemFontSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView array;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final HwTextView title1;

  @NonNull
  public final HwTextView title2;

  @NonNull
  public final HwTextView value;

  @Bindable
  protected String mTitle1Var;

  @Bindable
  protected String mTitle2Var;

  @Bindable
  protected String mKeyVar;

  @Bindable
  protected String mValueVar;

  @Bindable
  protected SettingItemListener mClickHandler;

  /**
   * Boxed Integer, so getMaxWidth returns null until the field is assigned. Assigning that result
   * to an int unboxes it and throws NullPointerException while it is null.
   */
  @Bindable
  protected Integer mMaxWidth;

  /**
   * Boxed like mMaxWidth, so null is a third state besides true and false. Code that tests
   * getNoBottomSummary or getNoDivider directly in a condition must check for null first.
   */
  @Bindable
  protected Boolean mNoBottomSummary;

  @Bindable
  protected Boolean mNoDivider;

  @Bindable
  protected NotchManager.NotchPaddingParams mNotchPaddingParams;

  /**
   * The five view references are stored one to one in declaration order. title1, title2 and value
   * all share the HwTextView type, so exchanging any two of those arguments compiles but swaps the
   * views behind the fields.
   */
  protected SettingItemFontSettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView array, LinearLayout linear, HwTextView title1,
      HwTextView title2, HwTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.array = array;
    this.linear = linear;
    this.title1 = title1;
    this.title2 = title2;
    this.value = value;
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

  public abstract void setKeyVar(@Nullable String keyVar);

  @Nullable
  public String getKeyVar() {
    return mKeyVar;
  }

  public abstract void setValueVar(@Nullable String valueVar);

  @Nullable
  public String getValueVar() {
    return mValueVar;
  }

  public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

  @Nullable
  public SettingItemListener getClickHandler() {
    return mClickHandler;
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

  public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

  @Nullable
  public NotchManager.NotchPaddingParams getNotchPaddingParams() {
    return mNotchPaddingParams;
  }

  @NonNull
  public static SettingItemFontSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemFontSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SettingItemFontSettingLayoutBinding)ViewDataBinding
        .<SettingItemFontSettingLayoutBinding>inflateInternal(inflater, R.layout.setting_item_font_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SettingItemFontSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemFontSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view tree with no parent, so the root view's layout_ attributes are not applied
    // until the caller attaches it.
    return (SettingItemFontSettingLayoutBinding)ViewDataBinding
        .<SettingItemFontSettingLayoutBinding>inflateInternal(inflater, R.layout.setting_item_font_setting_layout, null, false, component);
  }

  public static SettingItemFontSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemFontSettingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from setting_item_font_setting_layout, because the layout id decides
    // which binding the library returns for it.
    return (SettingItemFontSettingLayoutBinding)bind(component, view, R.layout.setting_item_font_setting_layout);
  }
}
