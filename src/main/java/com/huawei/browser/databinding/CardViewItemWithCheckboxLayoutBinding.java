/*
 * Binds the card_view_item_with_checkbox_layout row, with the same fields, setters and getters as
 * CardViewItemWithCheckboxIncognitoLayoutBinding. Every factory names this layout instead of the
 * incognito one. A caller inflates or binds a row, then fills its ten @Bindable properties through
 * abstract setters implemented in a subclass. The getters read back the stored fields.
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

public abstract class CardViewItemWithCheckboxLayoutBinding extends ViewDataBinding {
  /**
   * Final view references fixed in the constructor; they belong to this row only.
   */
  @NonNull
  public final HwCheckBox checkboxBtn;

  @NonNull
  public final HwTextView title1;

  @NonNull
  public final HwTextView title2;

  /**
   * Object-typed bindables start null, and nothing here assigns them.
   */
  @Bindable
  protected SettingItemListener mClickHandler;

  @Bindable
  protected CookiesSettingViewModel mCookiesViewModel;

  /**
   * Nullable Boolean with three states, so null must be handled separately from false.
   */
  @Bindable
  protected Boolean mIsGone;

  @Bindable
  protected String mKeyVar;

  /**
   * Nullable Integer; reading it as int before it is set throws NullPointerException.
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

  /**
   * Primitive field, so it reads false until set and can never be null.
   */
  @Bindable
  protected boolean mValueVar;

  /**
   * Forwards the shared arguments to the base class, then keeps the checkbox and both title views.
   */
  protected CardViewItemWithCheckboxLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwCheckBox checkboxBtn, HwTextView title1, HwTextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxBtn = checkboxBtn;
    this.title1 = title1;
    this.title2 = title2;
  }

  /**
   * Abstract listener setter; the subclass stores the handler, and null is allowed.
   */
  public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

  @Nullable
  public SettingItemListener getClickHandler() {
    return mClickHandler;
  }

  /**
   * Accepts the cookies settings model; null leaves the related expressions without a model.
   */
  public abstract void setCookiesViewModel(@Nullable CookiesSettingViewModel cookiesViewModel);

  @Nullable
  public CookiesSettingViewModel getCookiesViewModel() {
    return mCookiesViewModel;
  }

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
   * The only non-nullable setter; a boolean must be passed each time.
   */
  public abstract void setValueVar(boolean valueVar);

  public boolean getValueVar() {
    return mValueVar;
  }

  /**
   * Default-component inflate. With false, a non-null root only supplies layout parameters.
   */
  @NonNull
  public static CardViewItemWithCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; it returns the binding cast to this type.
   */
  @Deprecated
  @NonNull
  public static CardViewItemWithCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardViewItemWithCheckboxLayoutBinding>inflateInternal(inflater, R.layout.card_view_item_with_checkbox_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with null root and false, so the row is detached.
   */
  @NonNull
  public static CardViewItemWithCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardViewItemWithCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardViewItemWithCheckboxLayoutBinding>inflateInternal(inflater, R.layout.card_view_item_with_checkbox_layout, null, false, component);
  }

  /**
   * Binds an already inflated row using the default component.
   */
  public static CardViewItemWithCheckboxLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires the view to be inflated from card_view_item_with_checkbox_layout.
   */
  @Deprecated
  public static CardViewItemWithCheckboxLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CardViewItemWithCheckboxLayoutBinding)bind(component, view, R.layout.card_view_item_with_checkbox_layout);
  }
}
