/*
 * Gives typed access to one item of the safe_browse_agree_activity_item layout, made up of an
 * image view and a title text view, and to six bindable values. Five of these values describe the
 * item: description, title, image description, an Integer image value and a Float font scale. The
 * sixth is the SafeBrowseAgreeViewModel that SafeBrowseAgreeActivityBinding also binds. Each value
 * goes in through an abstract setter that a subclass implements and is read back from its
 * protected field. Items are created by inflate or wrap existing views with bind.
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
import com.huawei.browser.viewmodel.SafeBrowseAgreeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SafeBrowseAgreeActivityItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView safeBrowseAgreeItemIv;

  @NonNull
  public final HwTextView safeBrowseAgreeItemTitle;

  @Bindable
  protected String mDesc;

  /**
   * A boxed Float that is null until set, so code unboxing it to a float must check for null
   * first.
   */
  @Bindable
  protected Float mFontScale;

  @Bindable
  protected String mImageDesc;

  /**
   * Uses Integer rather than int, so null means no value has been set, which differs from zero.
   */
  @Bindable
  protected Integer mImageSrc;

  @Bindable
  protected String mTitle;

  @Bindable
  protected SafeBrowseAgreeViewModel mViewModel;

  protected SafeBrowseAgreeActivityItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView safeBrowseAgreeItemIv, HwTextView safeBrowseAgreeItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.safeBrowseAgreeItemIv = safeBrowseAgreeItemIv;
    this.safeBrowseAgreeItemTitle = safeBrowseAgreeItemTitle;
  }

  public abstract void setDesc(@Nullable String desc);

  @Nullable
  public String getDesc() {
    return mDesc;
  }

  public abstract void setFontScale(@Nullable Float fontScale);

  @Nullable
  public Float getFontScale() {
    return mFontScale;
  }

  public abstract void setImageDesc(@Nullable String imageDesc);

  @Nullable
  public String getImageDesc() {
    return mImageDesc;
  }

  public abstract void setImageSrc(@Nullable Integer imageSrc);

  @Nullable
  public Integer getImageSrc() {
    return mImageSrc;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setViewModel(@Nullable SafeBrowseAgreeViewModel viewModel);

  @Nullable
  public SafeBrowseAgreeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SafeBrowseAgreeActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SafeBrowseAgreeActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SafeBrowseAgreeActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the item to
    // its container.
    return inflateInternal(inflater, R.layout.safe_browse_agree_activity_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SafeBrowseAgreeActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.safe_browse_agree_activity_item, null, false, component);
  }

  public static SafeBrowseAgreeActivityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SafeBrowseAgreeActivityItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base class returning the binding registered for this layout id.
    return (SafeBrowseAgreeActivityItemBinding)bind(component, view, R.layout.safe_browse_agree_activity_item);
  }
}
