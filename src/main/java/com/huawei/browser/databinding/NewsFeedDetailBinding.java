/*
 * Connects the news_feed_detail layout to four variables and exposes a single view of it, a
 * NewsFeedDetailContainer. The variables are an Action1 over NewsFeedDetailView, a
 * NewsFeedDetailCallback, a NewsFeedInfo and a visibility flag. An instance comes from a static
 * inflate method, which builds the views, or from bind, which wraps views already built from this
 * layout. Values reach the layout through the abstract setters, and each getter returns its
 * protected field unchanged.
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
import com.huawei.browser.widget.NewsFeedDetailContainer;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.NewsFeedDetailCallback;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.hicloud.concurrent.Action1;

public abstract class NewsFeedDetailBinding extends ViewDataBinding {
  @NonNull
  public final NewsFeedDetailContainer newsFeedDetailContainer;

  @Bindable
  protected Action1<NewsFeedDetailView> mAddFeedDetailViewCallback;

  @Bindable
  protected NewsFeedDetailCallback mFeedDetailCallback;

  @Bindable
  protected NewsFeedInfo mFeedInfo;

  /**
   * A boxed Boolean, so getIsVisible can return null as well as true or false. Unboxing it
   * straight into a boolean, for example in an if test, throws NullPointerException while it is
   * still null.
   */
  @Bindable
  protected Boolean mIsVisible;

  /**
   * newsFeedDetailContainer is the only view kept as a field, and since it is final it cannot be
   * replaced after construction.
   */
  protected NewsFeedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewsFeedDetailContainer newsFeedDetailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsFeedDetailContainer = newsFeedDetailContainer;
  }

  public abstract void setAddFeedDetailViewCallback(
      @Nullable Action1<NewsFeedDetailView> addFeedDetailViewCallback);

  @Nullable
  public Action1<NewsFeedDetailView> getAddFeedDetailViewCallback() {
    return mAddFeedDetailViewCallback;
  }

  public abstract void setFeedDetailCallback(
      @Nullable NewsFeedDetailCallback feedDetailCallback);

  @Nullable
  public NewsFeedDetailCallback getFeedDetailCallback() {
    return mFeedDetailCallback;
  }

  public abstract void setFeedInfo(@Nullable NewsFeedInfo feedInfo);

  @Nullable
  public NewsFeedInfo getFeedInfo() {
    return mFeedInfo;
  }

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static NewsFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, which is null
    // unless one was set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NewsFeedDetailBinding)ViewDataBinding
        .<NewsFeedDetailBinding>inflateInternal(inflater, R.layout.news_feed_detail, root, attachToRoot, component);
  }

  @NonNull
  public static NewsFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NewsFeedDetailBinding)ViewDataBinding
        .<NewsFeedDetailBinding>inflateInternal(inflater, R.layout.news_feed_detail, null, false, component);
  }

  public static NewsFeedDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsFeedDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from news_feed_detail, because the layout id
    // decides which binding the library creates for it.
    return (NewsFeedDetailBinding)bind(component, view, R.layout.news_feed_detail);
  }
}
