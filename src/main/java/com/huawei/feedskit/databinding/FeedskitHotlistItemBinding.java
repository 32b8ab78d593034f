/*
 * Declares the binding for the hot list item layout. It holds public final references to its six
 * views and four @Bindable variables (UI-change view model, hot list view model, record and apply
 * scenario), with getters and abstract setters. Static factories either inflate
 * feedskit_hotlist_item or attach to a view already inflated from it. A concrete subclass passes
 * the mapped views through the protected constructor and implements the setters.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.hotlist.viewmodel.HotListViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FeedskitHotlistItemBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView heatView;

  @NonNull
  public final ConstraintLayout hotListItemContainer;

  @NonNull
  public final FrameLayout hotNum;

  @NonNull
  public final ImageView hotTag;

  @NonNull
  public final HwTextView hotTitle;

  @NonNull
  public final LinearLayout hotTitleTag;

  /**
   * Protected so subclass setters can store into these fields; each getter returns its field as
   * is, which is null until set.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected HotListViewModel mHotListViewModel;

  @Bindable
  protected HotListRecord mHotListRecord;

  /**
   * Boxed Integer, so null is a possible value distinct from any scenario number.
   */
  @Bindable
  protected Integer mApplyScenario;

  /**
   * _localFieldCount sizes the observable slots kept by ViewDataBinding. The view arguments are
   * stored unchanged in the public fields.
   */
  protected FeedskitHotlistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwTextView heatView, ConstraintLayout hotListItemContainer, FrameLayout hotNum,
      ImageView hotTag, HwTextView hotTitle, LinearLayout hotTitleTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heatView = heatView;
    this.hotListItemContainer = hotListItemContainer;
    this.hotNum = hotNum;
    this.hotTag = hotTag;
    this.hotTitle = hotTitle;
    this.hotTitleTag = hotTitleTag;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setHotListViewModel(@Nullable HotListViewModel hotListViewModel);

  @Nullable
  public HotListViewModel getHotListViewModel() {
    return mHotListViewModel;
  }

  public abstract void setHotListRecord(@Nullable HotListRecord hotListRecord);

  @Nullable
  public HotListRecord getHotListRecord() {
    return mHotListRecord;
  }

  public abstract void setApplyScenario(@Nullable Integer applyScenario);

  @Nullable
  public Integer getApplyScenario() {
    return mApplyScenario;
  }

  /**
   * Uses the default DataBindingComponent and goes through the overload with no parent and
   * attachToRoot false.
   */
  @NonNull
  public static FeedskitHotlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitHotlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitHotlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates feedskit_hotlist_item with no parent and returns its binding cast
    // to this type.
    return ViewDataBinding.<FeedskitHotlistItemBinding>inflateInternal(inflater, R.layout.feedskit_hotlist_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FeedskitHotlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through, so the new view can be attached to root immediately.
    return ViewDataBinding.<FeedskitHotlistItemBinding>inflateInternal(inflater, R.layout.feedskit_hotlist_item, root, attachToRoot, component);
  }

  public static FeedskitHotlistItemBinding bind(@NonNull View view) {
    // Uses the default component. The view must have been inflated from feedskit_hotlist_item,
    // because that layout id is what bind checks against.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitHotlistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result.
    return (FeedskitHotlistItemBinding)bind(component, view, R.layout.feedskit_hotlist_item);
  }
}
