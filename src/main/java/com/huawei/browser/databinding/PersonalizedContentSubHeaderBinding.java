/*
 * Binds the personalized_content_sub_header layout to a SettingPersonalizedContentViewModel and
 * exposes three text views: titleLeft, headerDescription and actionRight. The bind and inflate
 * overloads without a component argument supply DataBindingUtil's default component and forward to
 * the deprecated overloads, which pass the layout id to ViewDataBinding. The view model is stored
 * only through the abstract setViewModel, which a concrete subclass implements. getViewModel
 * returns whatever that setter last put in mViewModel, or null before any call.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel;

public abstract class PersonalizedContentSubHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionRight;

  @NonNull
  public final TextView headerDescription;

  @NonNull
  public final TextView titleLeft;

  @Bindable
  protected SettingPersonalizedContentViewModel mViewModel;

  /**
   * The three views arrive as constructor arguments and are held in final fields, so they stay the
   * same for the life of this binding.
   */
  protected PersonalizedContentSubHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionRight, TextView headerDescription, TextView titleLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionRight = actionRight;
    this.headerDescription = headerDescription;
    this.titleLeft = titleLeft;
  }

  public abstract void setViewModel(@Nullable SettingPersonalizedContentViewModel viewModel);

  @Nullable
  public SettingPersonalizedContentViewModel getViewModel() {
    return mViewModel;
  }

  public static PersonalizedContentSubHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalizedContentSubHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view against the personalized_content_sub_header layout id, using the
    // component passed in.
    return bind(component, view, R.layout.personalized_content_sub_header);
  }

  @NonNull
  public static PersonalizedContentSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalizedContentSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PersonalizedContentSubHeaderBinding>inflateInternal(inflater, R.layout.personalized_content_sub_header, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalizedContentSubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument inflate with a null root and attachToRoot false, reached
    // through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalizedContentSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated view gets no parent layout parameters and is left unattached;
    // the caller adds the binding's root view to a container.
    return ViewDataBinding.<PersonalizedContentSubHeaderBinding>inflateInternal(inflater, R.layout.personalized_content_sub_header, null, false, component);
  }
}
