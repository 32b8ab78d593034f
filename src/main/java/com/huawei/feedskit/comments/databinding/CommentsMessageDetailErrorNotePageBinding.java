/*
 * Declares typed access to the comments_message_detail_error_note_page layout, which holds a hint
 * text and a result image. It also declares four bindable variables: a font scale, a Boolean named
 * goneUnless, the UI change view model and the message detail view model. The static factories
 * fetch the default binding component and delegate to deprecated overloads, which inflate or bind
 * this layout and cast the result. The setters are abstract, and the getters return the protected
 * fields, which are null until assigned.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageDetailErrorNotePageBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView hintContent;

  @NonNull
  public final ImageView loadingResult;

  /**
   * Float and Boolean are boxed, so an unset null stays distinct from 0 or false.
   */
  @Bindable
  protected Float mFontSizeScaleFactor;

  @Bindable
  protected Boolean mGoneUnless;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected CommentMessageDetailViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The two views come from the
   * mapped layout and are stored final.
   */
  protected CommentsMessageDetailErrorNotePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView hintContent, ImageView loadingResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintContent = hintContent;
    this.loadingResult = loadingResult;
  }

  public static CommentsMessageDetailErrorNotePageBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsMessageDetailErrorNotePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the page root stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

  @Nullable
  public Float getFontSizeScaleFactor() {
    return mFontSizeScaleFactor;
  }

  public abstract void setGoneUnless(@Nullable Boolean goneUnless);

  @Nullable
  public Boolean getGoneUnless() {
    return mGoneUnless;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable CommentMessageDetailViewModel viewModel);

  @Nullable
  public CommentMessageDetailViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static CommentsMessageDetailErrorNotePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to build for the view. The cast assumes
    // that binding is this type.
    return (CommentsMessageDetailErrorNotePageBinding)bind(component, view, R.layout.comments_message_detail_error_note_page);
  }

  @Deprecated
  @NonNull
  public static CommentsMessageDetailErrorNotePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this page layout through DataBindingUtil and returns its binding
    // for the cast.
    return (CommentsMessageDetailErrorNotePageBinding)inflateInternal(inflater, R.layout.comments_message_detail_error_note_page, root, attachToRoot, component);
  }

  @NonNull
  public static CommentsMessageDetailErrorNotePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsMessageDetailErrorNotePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so layout parameters are left for the caller to supply when
    // adding the view.
    return (CommentsMessageDetailErrorNotePageBinding)inflateInternal(inflater, R.layout.comments_message_detail_error_note_page, null, false, component);
  }
}
