/*
 * Links the setting_item_warnning_layout layout to typed Java access. The static bind and inflate
 * methods produce an instance, the final fields hold seven of the layout's views, and the
 * @Bindable fields hold the values the layout reads. Each setter is abstract, so a concrete
 * subclass stores the values, and this class only reads them back. Nothing here assigns the
 * bindable fields, so every getter returns null until a subclass has written to it. Callers should
 * therefore get an instance from a factory and call the setters before relying on the getters.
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

public abstract class SettingItemWarnningLayoutBinding extends ViewDataBinding {
  /**
   * The view references are final and are set once in the constructor. A binding therefore keeps
   * pointing at the views it was built with, and a different view tree needs a new binding object.
   */
  @NonNull
  public final ImageView array;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout tipsArray;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final HwTextView title1;

  @NonNull
  public final HwTextView title2;

  @NonNull
  public final HwTextView value;

  /**
   * Each bindable field is returned as-is by the getter of the same name. The boxed Boolean and
   * Integer types let null be told apart from false or 0, which matters because no default is
   * assigned here.
   */
  @Bindable
  protected SettingItemListener mClickHandler;

  @Bindable
  protected Boolean mIsGone;

  @Bindable
  protected String mKeyVar;

  @Bindable
  protected Boolean mNoBottomSummary;

  @Bindable
  protected NotchManager.NotchPaddingParams mNotchPaddingParams;

  @Bindable
  protected Integer mTipsMinWidth;

  @Bindable
  protected String mTitle1Var;

  @Bindable
  protected String mTitle2Var;

  @Bindable
  protected String mValueVar;

  protected SettingItemWarnningLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView array, LinearLayout linear, LinearLayout tipsArray,
      ImageView tipsIcon, HwTextView title1, HwTextView title2, HwTextView value) {
    // ViewDataBinding is initialised first, as Java requires before any field assignment, and
    // _localFieldCount is handed to it unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.array = array;
    this.linear = linear;
    this.tipsArray = tipsArray;
    this.tipsIcon = tipsIcon;
    this.title1 = title1;
    this.title2 = title2;
    this.value = value;
  }

  public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

  public abstract void setIsGone(@Nullable Boolean isGone);

  public abstract void setKeyVar(@Nullable String keyVar);

  public abstract void setNoBottomSummary(@Nullable Boolean noBottomSummary);

  public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

  public abstract void setTipsMinWidth(@Nullable Integer tipsMinWidth);

  public abstract void setTitle1Var(@Nullable String title1Var);

  public abstract void setTitle2Var(@Nullable String title2Var);

  public abstract void setValueVar(@Nullable String valueVar);

  @Nullable
  public SettingItemListener getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public Boolean getIsGone() {
    return mIsGone;
  }

  @Nullable
  public String getKeyVar() {
    return mKeyVar;
  }

  @Nullable
  public Boolean getNoBottomSummary() {
    return mNoBottomSummary;
  }

  @Nullable
  public NotchManager.NotchPaddingParams getNotchPaddingParams() {
    return mNotchPaddingParams;
  }

  @Nullable
  public Integer getTipsMinWidth() {
    return mTipsMinWidth;
  }

  @Nullable
  public String getTitle1Var() {
    return mTitle1Var;
  }

  @Nullable
  public String getTitle2Var() {
    return mTitle2Var;
  }

  @Nullable
  public String getValueVar() {
    return mValueVar;
  }

  /**
   * Takes the default component from DataBindingUtil, which may be null if none was installed, and
   * defers to the two-argument overload.
   */
  public static SettingItemWarnningLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemWarnningLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this class's own layout id, so the library binds the view as
    // setting_item_warnning_layout. The cast assumes the binding the library returns for that id
    // is of this type.
    return (SettingItemWarnningLayoutBinding)bind(component, view, R.layout.setting_item_warnning_layout);
  }

  @NonNull
  public static SettingItemWarnningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The returned root is detached, and its
    // layout_ attributes cannot become layout params because there is no parent to build them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemWarnningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SettingItemWarnningLayoutBinding)inflateInternal(inflater, R.layout.setting_item_warnning_layout, null, false, component);
  }

  @NonNull
  public static SettingItemWarnningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the inflated tree to root. Passing false only uses root
    // to build layout params, which suits list rows that the list attaches itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemWarnningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout id as the other factories, so every path yields a binding for the one layout.
    return (SettingItemWarnningLayoutBinding)inflateInternal(inflater, R.layout.setting_item_warnning_layout, root, attachToRoot, component);
  }
}
