/*
 * Declares typed access to the comments_message_detail_card_layout views, held in twelve final
 * fields such as commenterPortrait, commenterName, commentsText, commentsCardBtnComplaint and
 * expandToggleLayout. It also declares six bindable variables: the comment info, the message
 * detail info, a load Status, a needMarginBottom flag, the UI change view model and a
 * CommentCardListener. Every static factory ends in one of the deprecated overloads, which name
 * this layout, inflate or bind it through the base class, and cast the result. Setting variables
 * is left abstract. The getters just return the protected fields, which are null until something
 * assigns them.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.viewmodel.listener.CommentCardListener;
import com.huawei.feedskit.widget.ExpandHwTextView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageDetailCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View commentCardTextPopupmenuAnchor;

  @NonNull
  public final ImageView commentNewsCard;

  @NonNull
  public final LinearLayout commenterLike;

  @NonNull
  public final HwTextView commenterLikeDesc;

  @NonNull
  public final HwTextView commenterName;

  @NonNull
  public final ImageView commenterPortrait;

  @NonNull
  public final HwTextView commenterTag;

  @NonNull
  public final HwTextView commentsCardBtnComplaint;

  @NonNull
  public final HwTextView commentsPostTimeAndLocation;

  @NonNull
  public final ExpandHwTextView commentsText;

  @NonNull
  public final View complaintItemDivider;

  @NonNull
  public final FrameLayout expandToggleLayout;

  @Bindable
  protected CommentInfoVo mCommentInfo;

  @Bindable
  protected MessageDetailInfoVo mMessageDetailInfoVo;

  /**
   * A boxed Boolean, so null is a possible value distinct from false.
   */
  @Bindable
  protected Boolean mNeedMarginBottom;

  /**
   * The same Status type that Resource reports through getStatus elsewhere in this package.
   */
  @Bindable
  protected Status mStatus;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Typed as the CommentCardListener interface, so any implementation of that listener can be
   * bound under the name viewModel.
   */
  @Bindable
  protected CommentCardListener mViewModel;

  /**
   * Each view argument comes from the mapped layout and is kept final. _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected CommentsMessageDetailCardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View commentCardTextPopupmenuAnchor, ImageView commentNewsCard,
      LinearLayout commenterLike, HwTextView commenterLikeDesc, HwTextView commenterName,
      ImageView commenterPortrait, HwTextView commenterTag, HwTextView commentsCardBtnComplaint,
      HwTextView commentsPostTimeAndLocation, ExpandHwTextView commentsText,
      View complaintItemDivider, FrameLayout expandToggleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentCardTextPopupmenuAnchor = commentCardTextPopupmenuAnchor;
    this.commentNewsCard = commentNewsCard;
    this.commenterLike = commenterLike;
    this.commenterLikeDesc = commenterLikeDesc;
    this.commenterName = commenterName;
    this.commenterPortrait = commenterPortrait;
    this.commenterTag = commenterTag;
    this.commentsCardBtnComplaint = commentsCardBtnComplaint;
    this.commentsPostTimeAndLocation = commentsPostTimeAndLocation;
    this.commentsText = commentsText;
    this.complaintItemDivider = complaintItemDivider;
    this.expandToggleLayout = expandToggleLayout;
  }

  public static CommentsMessageDetailCardLayoutBinding bind(@NonNull View view) {
    // Takes the default component from DataBindingUtil, which may be null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsMessageDetailCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and the card root stays
    // detached from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setCommentInfo(@Nullable CommentInfoVo commentInfo);

  @Nullable
  public CommentInfoVo getCommentInfo() {
    return mCommentInfo;
  }

  public abstract void setMessageDetailInfoVo(
      @Nullable MessageDetailInfoVo messageDetailInfoVo);

  @Nullable
  public MessageDetailInfoVo getMessageDetailInfoVo() {
    return mMessageDetailInfoVo;
  }

  public abstract void setNeedMarginBottom(@Nullable Boolean needMarginBottom);

  @Nullable
  public Boolean getNeedMarginBottom() {
    return mNeedMarginBottom;
  }

  public abstract void setStatus(@Nullable Status status);

  @Nullable
  public Status getStatus() {
    return mStatus;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable CommentCardListener viewModel);

  @Nullable
  public CommentCardListener getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static CommentsMessageDetailCardLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to create for this already inflated view.
    // The cast assumes it is this type.
    return (CommentsMessageDetailCardLayoutBinding)bind(component, view, R.layout.comments_message_detail_card_layout);
  }

  @Deprecated
  @NonNull
  public static CommentsMessageDetailCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the card layout through DataBindingUtil and returns its binding,
    // which this method then casts.
    return (CommentsMessageDetailCardLayoutBinding)inflateInternal(inflater, R.layout.comments_message_detail_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommentsMessageDetailCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets layout parameters only once a caller adds it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsMessageDetailCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root view is neither attached nor given layout parameters
    // here.
    return (CommentsMessageDetailCardLayoutBinding)inflateInternal(inflater, R.layout.comments_message_detail_card_layout, null, false, component);
  }
}
