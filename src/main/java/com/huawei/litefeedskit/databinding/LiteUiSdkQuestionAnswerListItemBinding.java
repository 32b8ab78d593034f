/*
 * Binds the question-answer list item layout to a single show flag. The inflate overloads build
 * the item's view tree, and the bind overloads attach to one already built. All of them go through
 * ViewDataBinding with this layout id and the default binding component unless another is passed.
 * The flag is read through getIsShow and changed only through the abstract setIsShow.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;

abstract public class LiteUiSdkQuestionAnswerListItemBinding extends ViewDataBinding {
  /**
   * A primitive, so it starts false and can never be null; getIsShow returns false until
   * setIsShow(true) is called.
   */
  @Bindable
  protected boolean mIsShow;

  /**
   * No view fields are passed, so only the base binding state is set up.
   */
  protected LiteUiSdkQuestionAnswerListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiteUiSdkQuestionAnswerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; this is the usual choice when
    // a list adds the item itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

  @NonNull
  public static LiteUiSdkQuestionAnswerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

  /**
   * Intended for an item view already inflated from this layout, because the result is cast to
   * this binding type.
   */
  public static LiteUiSdkQuestionAnswerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkQuestionAnswerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkQuestionAnswerListItemBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_question_answer_list_item,root, attachToRoot, component);
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkQuestionAnswerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is built detached with no layout parameters from a parent, so the caller must
    // attach the root view.
    return ViewDataBinding.<LiteUiSdkQuestionAnswerListItemBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_question_answer_list_item, null, false, component);
   }

  @Deprecated
  public static LiteUiSdkQuestionAnswerListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiteUiSdkQuestionAnswerListItemBinding)bind(component, view, R.layout.lite_ui_sdk_question_answer_list_item);
   }

  public boolean getIsShow() {
    return mIsShow;
   }

  /**
   * Abstract; the concrete subclass defines how the new flag affects the views.
   */
  public abstract void setIsShow(boolean isShow);
}
