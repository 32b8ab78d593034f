/*
 * Binds the personalized_content_rec_tag_item layout to a TagInfo value and exposes its text view
 * as textItem. Callers get an instance from bind, for a view already inflated, or from inflate.
 * The overloads without a component argument pass DataBindingUtil's default component on to the
 * deprecated overloads, and those hand the layout id to ViewDataBinding. The TagInfo is stored by
 * the abstract setTagInfo, which a concrete subclass implements, and is read back through
 * getTagInfo.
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
import com.huawei.browser.personalizedcontent.TagInfo;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PersonalizedContentRecTagItemBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView textItem;

  /**
   * Holds the value last passed to setTagInfo, and stays null until a setter assigns it.
   */
  @Bindable
  protected TagInfo mTagInfo;

  protected PersonalizedContentRecTagItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView textItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textItem = textItem;
  }

  public abstract void setTagInfo(@Nullable TagInfo tagInfo);

  @Nullable
  public TagInfo getTagInfo() {
    return mTagInfo;
  }

  public static PersonalizedContentRecTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalizedContentRecTagItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return bind(component, view, R.layout.personalized_content_rec_tag_item);
  }

  @NonNull
  public static PersonalizedContentRecTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalizedContentRecTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast. The
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<PersonalizedContentRecTagItemBinding>inflateInternal(inflater, R.layout.personalized_content_rec_tag_item, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalizedContentRecTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalizedContentRecTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply and nothing is attached; the
    // caller must add the root view to a container itself.
    return ViewDataBinding.<PersonalizedContentRecTagItemBinding>inflateInternal(inflater, R.layout.personalized_content_rec_tag_item, null, false, component);
  }
}
