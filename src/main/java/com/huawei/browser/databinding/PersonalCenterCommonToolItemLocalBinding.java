/*
 * Binds the personal center local tool item layout, whose icon image and title text views are
 * exposed as final fields. Eight bindable values feed it: a content description, an icon resource
 * id, icon and title tint colours, incognito and night mode flags, the item data and the title
 * text. The numbers and flags are boxed Integer and Boolean, so each may be null until set.
 * inflate creates the view tree from the local layout and bind wraps one already inflated; the
 * concrete subclass returned implements every setter.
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
import com.huawei.browser.personalcenter.commontool.CommonToolItemData;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

public abstract class PersonalCenterCommonToolItemLocalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LimitSizeHwTextView title;

  /**
   * Every bindable field below starts as null, and each getter returns its field directly.
   */
  @Bindable
  protected String mContentDescription;

  /**
   * Boxed Integer, so a caller that unboxes getIconResId() to int throws NullPointerException
   * while it is still null.
   */
  @Bindable
  protected Integer mIconResId;

  @Bindable
  protected Integer mIconTintColor;

  /**
   * Boxed Boolean, so null is possible alongside true and false, here and in mInNightMode.
   */
  @Bindable
  protected Boolean mInIncognitoMode;

  @Bindable
  protected Boolean mInNightMode;

  @Bindable
  protected CommonToolItemData mItemData;

  @Bindable
  protected String mTitleContent;

  @Bindable
  protected Integer mTitleTintColor;

  /**
   * The subclass passes in the icon and title views it finds in the layout so they are reachable
   * without a lookup.
   */
  protected PersonalCenterCommonToolItemLocalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, LimitSizeHwTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * Abstract like every setter here: the concrete binding decides how the value reaches the views.
   */
  public abstract void setContentDescription(@Nullable String contentDescription);

  @Nullable
  public String getContentDescription() {
    return mContentDescription;
  }

  public abstract void setIconResId(@Nullable Integer iconResId);

  @Nullable
  public Integer getIconResId() {
    return mIconResId;
  }

  public abstract void setIconTintColor(@Nullable Integer iconTintColor);

  @Nullable
  public Integer getIconTintColor() {
    return mIconTintColor;
  }

  public abstract void setInIncognitoMode(@Nullable Boolean inIncognitoMode);

  @Nullable
  public Boolean getInIncognitoMode() {
    return mInIncognitoMode;
  }

  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
  }

  public abstract void setItemData(@Nullable CommonToolItemData itemData);

  @Nullable
  public CommonToolItemData getItemData() {
    return mItemData;
  }

  public abstract void setTitleContent(@Nullable String titleContent);

  @Nullable
  public String getTitleContent() {
    return mTitleContent;
  }

  public abstract void setTitleTintColor(@Nullable Integer titleTintColor);

  @Nullable
  public Integer getTitleTintColor() {
    return mTitleTintColor;
  }

  @NonNull
  public static PersonalCenterCommonToolItemLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterCommonToolItemLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root gives the new view its layout parameters, and attachToRoot true also adds the view to
    // root.
    return ViewDataBinding.<PersonalCenterCommonToolItemLocalBinding>inflateInternal(inflater, R.layout.personal_center_common_tool_item_local, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PersonalCenterCommonToolItemLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is returned detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterCommonToolItemLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PersonalCenterCommonToolItemLocalBinding>inflateInternal(inflater, R.layout.personal_center_common_tool_item_local, null, false, bindingComponent);
  }

  /**
   * Binds an existing view from the local layout with the default component.
   */
  public static PersonalCenterCommonToolItemLocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalCenterCommonToolItemLocalBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the base result to this type; a binding of another type fails with ClassCastException.
    return (PersonalCenterCommonToolItemLocalBinding)bind(bindingComponent, view, R.layout.personal_center_common_tool_item_local);
  }
}
