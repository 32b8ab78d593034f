/*
 * Declares the binding for a comment ad card layout. It holds a single public FrameLayout,
 * commentsAdCard, and four bindable variables: an ad click callback, the CommentInfoVo being
 * shown, a UiChangeViewModel and a BaseCommentAreaViewModel. Getters return the protected fields,
 * while the abstract setters leave storing values and rebinding to a subclass. Every inflate and
 * bind overload resolves to ViewDataBinding with R.layout.comments_ad_card_layout and, unless a
 * component is passed, the default binding component.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.api.CommentAds;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsAdCardLayoutBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it keeps pointing at the same container.
   */
  @NonNull
  public final FrameLayout commentsAdCard;

  /**
   * May be null. The getter returns whatever the subclass setter last stored.
   */
  @Bindable
  protected CommentAds.CommentAdClickCallback mCommentAdClickCallback;

  /**
   * Holds the CommentInfoVo last passed to setCommentInfo, or null before any call.
   */
  @Bindable
  protected CommentInfoVo mCommentInfo;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected BaseCommentAreaViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size the slots for
   * observed fields.
   */
  protected CommentsAdCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout commentsAdCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsAdCard = commentsAdCard;
  }

  public abstract void setCommentAdClickCallback(
      @Nullable CommentAds.CommentAdClickCallback commentAdClickCallback);

  @Nullable
  public CommentAds.CommentAdClickCallback getCommentAdClickCallback() {
    return mCommentAdClickCallback;
  }

  public abstract void setCommentInfo(@Nullable CommentInfoVo commentInfo);

  @Nullable
  public CommentInfoVo getCommentInfo() {
    return mCommentInfo;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(
      @Nullable BaseCommentAreaViewModel viewModel);

  @Nullable
  public BaseCommentAreaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommentsAdCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsAdCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsAdCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentsAdCardLayoutBinding>inflateInternal(inflater, R.layout.comments_ad_card_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentsAdCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentsAdCardLayoutBinding>inflateInternal(inflater, R.layout.comments_ad_card_layout, null, false, component);
  }

  public static CommentsAdCardLayoutBinding bind(@NonNull View view) {
    // The view must be the root of comments_ad_card_layout, because the runtime looks the binding
    // up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsAdCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<CommentsAdCardLayoutBinding>bind(component, view, R.layout.comments_ad_card_layout);
  }
}
