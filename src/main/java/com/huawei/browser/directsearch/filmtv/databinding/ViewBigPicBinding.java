/*
 * Abstract data-binding class for the view_big_pic layout. It holds that layout's views as final
 * fields, plus five bindable values (mCpLogo, mCpName, mDividerType, mIsNightMode and mTitleTag)
 * that a concrete subclass sets through the abstract setters. Each static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with R.layout.view_big_pic. They use
 * DataBindingUtil's default component unless the caller passes one.
 */
package com.huawei.browser.directsearch.filmtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding;
import com.huawei.browser.directsearch.filmtv.R;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.hicloud.framework.ui.widget.view.OverLengthDismissTextView;
import com.huawei.hicloud.widget.roundcorner.RoundCornerImageView;

public abstract class ViewBigPicBinding extends ViewDataBinding {
  /**
   * cp is a binding of its own for a nested layout inside view_big_pic. Its views and variables
   * are reached through it, not through this class.
   */
  @NonNull
  public final DirectSearchItemCpContentBinding cp;

  @NonNull
  public final RoundCornerImageView directSearchBigPicImage;

  @NonNull
  public final TextView directSearchBigPicTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout titleArea;

  @NonNull
  public final OverLengthDismissTextView titleTag;

  /**
   * The m-prefixed fields are written by the subclass setters, and the getters below only return
   * them. A getter called before its setter therefore returns null.
   */
  @Bindable
  protected String mCpLogo;

  @Bindable
  protected String mCpName;

  @Bindable
  protected DividerType mDividerType;

  @Bindable
  protected Boolean mIsNightMode;

  @Bindable
  protected String mTitleTag;

  /**
   * _localFieldCount and the binding component go straight to the ViewDataBinding constructor.
   * Each view argument is stored unchanged in its final field.
   */
  protected ViewBigPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DirectSearchItemCpContentBinding cp, RoundCornerImageView directSearchBigPicImage,
      TextView directSearchBigPicTitle, View divider, LinearLayout titleArea,
      OverLengthDismissTextView titleTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cp = cp;
    this.directSearchBigPicImage = directSearchBigPicImage;
    this.directSearchBigPicTitle = directSearchBigPicTitle;
    this.divider = divider;
    this.titleArea = titleArea;
    this.titleTag = titleTag;
  }

  /**
   * The concrete subclass implements this setter. getCpLogo returns only what that implementation
   * stored in mCpLogo.
   */
  public abstract void setCpLogo(@Nullable String cpLogo);

  @Nullable
  public String getCpLogo() {
    return mCpLogo;
  }

  public abstract void setCpName(@Nullable String cpName);

  @Nullable
  public String getCpName() {
    return mCpName;
  }

  public abstract void setDividerType(@Nullable DividerType dividerType);

  @Nullable
  public DividerType getDividerType() {
    return mDividerType;
  }

  /**
   * mIsNightMode is a boxed Boolean, so it has three states: true, false, and null before the
   * subclass sets it or when null is passed.
   */
  public abstract void setIsNightMode(@Nullable Boolean isNightMode);

  @Nullable
  public Boolean getIsNightMode() {
    return mIsNightMode;
  }

  public abstract void setTitleTag(@Nullable String titleTag);

  @Nullable
  public String getTitleTag() {
    return mTitleTag;
  }

  /**
   * Uses the default component and no parent ViewGroup. The new root view is therefore not
   * attached and gets no layout params from a parent.
   */
  @NonNull
  public static ViewBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the overload below. Both call inflateInternal with
   * R.layout.view_big_pic, and the cast narrows the result to this class.
   */
  @Deprecated
  @NonNull
  public static ViewBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewBigPicBinding)ViewDataBinding.<ViewBigPicBinding>inflateInternal(inflater, R.layout.view_big_pic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewBigPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (ViewBigPicBinding)ViewDataBinding.<ViewBigPicBinding>inflateInternal(inflater, R.layout.view_big_pic, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static ViewBigPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBigPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.view_big_pic so that ViewDataBinding's bind maps the view with this layout's
    // binding.
    return (ViewBigPicBinding)bind(component, view, R.layout.view_big_pic);
  }
}
