/*
 * Abstract data-binding class for the view_video_card layout. It holds three views and a divider
 * as final fields, plus one bindable value, mIsNightMode, which only a concrete subclass sets
 * through the abstract setter. The static inflate and bind overloads all pass
 * R.layout.view_video_card to ViewDataBinding. They use DataBindingUtil's default component unless
 * the caller passes one.
 */
package com.huawei.browser.directsearch.filmtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.directsearch.filmtv.R;
import com.huawei.hicloud.widget.roundcorner.RoundCornerImageView;

public abstract class ViewVideoCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView directSearchVideoCardDuration;

  @NonNull
  public final RoundCornerImageView directSearchVideoCardImage;

  @NonNull
  public final TextView directSearchVideoCardTitle;

  /**
   * divider is typed as a plain View, so this class promises no subtype for it.
   */
  @NonNull
  public final View divider;

  /**
   * The subclass setter writes mIsNightMode, and getIsNightMode returns it. Before the setter
   * runs, or after it is passed null, the getter returns null rather than false.
   */
  @Bindable
  protected Boolean mIsNightMode;

  /**
   * _localFieldCount goes to the ViewDataBinding constructor, and each view argument is stored as
   * given in its final field.
   */
  protected ViewVideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView directSearchVideoCardDuration, RoundCornerImageView directSearchVideoCardImage,
      TextView directSearchVideoCardTitle, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directSearchVideoCardDuration = directSearchVideoCardDuration;
    this.directSearchVideoCardImage = directSearchVideoCardImage;
    this.directSearchVideoCardTitle = directSearchVideoCardTitle;
    this.divider = divider;
  }

  public abstract void setIsNightMode(@Nullable Boolean isNightMode);

  @Nullable
  public Boolean getIsNightMode() {
    return mIsNightMode;
  }

  /**
   * Default component, no parent and no attachment, which is the same as calling the four-argument
   * form with null and false.
   */
  @NonNull
  public static ViewVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument and four-argument inflate overloads end in this call or the one below.
    // Each names R.layout.view_video_card, and the cast narrows the result to this class.
    return (ViewVideoCardBinding)ViewDataBinding.<ViewVideoCardBinding>inflateInternal(inflater, R.layout.view_video_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ViewVideoCardBinding)ViewDataBinding.<ViewVideoCardBinding>inflateInternal(inflater, R.layout.view_video_card, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one, using the default component.
   */
  public static ViewVideoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVideoCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding's bind which binding to map the view with.
    return (ViewVideoCardBinding)bind(component, view, R.layout.view_video_card);
  }
}
