/*
 * Defines the data-binding contract for the comment list's "load more" footer layout: two views
 * and five bindable variables (font scale, night mode, footer visibility, progress visibility and
 * a comment-area view model). The abstract setters are implemented by
 * CommentsNewsLoadmoreFootViewBindingImpl, which stores each value and schedules a rebind that
 * pushes it into the views. The static inflate and bind methods tie the binding to the
 * comments_news_loadmore_foot_view layout and return the concrete subclass as this type.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsNewsLoadmoreFootViewBinding extends ViewDataBinding {

  /**
   * Hint text view whose text, size and night-mode colour the subclass sets on each rebind.
   */
  @NonNull
  public final HwTextView loadmoreHint;

  @NonNull
  public final HwProgressBar loadmoreProgress;

  @Bindable
  protected Float mFontSizeScaleFactor;

  /**
   * Drives the visibility of the whole footer root; null unboxes to false in the subclass.
   */
  @Bindable
  protected Boolean mFootGoneUnless;

  /**
   * Chooses both progress-bar visibility and whether the hint reads as loading or load-failed, and
   * its negation is passed to retryLoad on click.
   */
  @Bindable
  protected Boolean mFootProgressGoneUnless;

  @Bindable
  protected Boolean mIsNightMode;

  @Bindable
  protected CommentAreaViewModel mViewModel;

  /**
   * The subclass passes the views it found in the inflated layout; _localFieldCount is the number
   * of observable fields watched, which the subclass sets to 0.
   */
  protected CommentsNewsLoadmoreFootViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView loadmoreHint, HwProgressBar loadmoreProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadmoreHint = loadmoreHint;
    this.loadmoreProgress = loadmoreProgress;
  }

  /**
   * Each implementation stores the value, marks its dirty bit and requests a rebind, so views
   * update on the next binding pass rather than immediately.
   */
  public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

  public abstract void setFootGoneUnless(@Nullable Boolean footGoneUnless);

  public abstract void setFootProgressGoneUnless(@Nullable Boolean footProgressGoneUnless);

  public abstract void setIsNightMode(@Nullable Boolean isNightMode);

  public abstract void setViewModel(@Nullable CommentAreaViewModel viewModel);

  /**
   * Returns the last value given to the matching setter, or null if none has been set yet.
   */
  @Nullable
  public Float getFontSizeScaleFactor() {
    return mFontSizeScaleFactor;
  }

  @Nullable
  public Boolean getFootGoneUnless() {
    return mFootGoneUnless;
  }

  @Nullable
  public Boolean getFootProgressGoneUnless() {
    return mFootProgressGoneUnless;
  }

  @Nullable
  public Boolean getIsNightMode() {
    return mIsNightMode;
  }

  @Nullable
  public CommentAreaViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the result is attached to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static CommentsNewsLoadmoreFootViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsNewsLoadmoreFootViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the footer layout and returns its binding; root may be null, in which case no
    // layout params are taken from a parent.
    return inflateInternal(inflater, R.layout.comments_news_loadmore_foot_view, root, attachToRoot, component);
  }

  @NonNull
  public static CommentsNewsLoadmoreFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsNewsLoadmoreFootViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
    return inflateInternal(inflater, R.layout.comments_news_loadmore_foot_view, null, false, component);
  }

  /**
   * The view must be the root of the footer layout, or the cast in the two-argument bind cannot
   * yield this binding.
   */
  public static CommentsNewsLoadmoreFootViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsNewsLoadmoreFootViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommentsNewsLoadmoreFootViewBinding)bind(component, view, R.layout.comments_news_loadmore_foot_view);
  }
}
