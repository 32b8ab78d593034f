/*
 * Data-binding class for the collection loading layout, exposing its action bar container, back
 * button and progress bar as fields. Every bind and inflate overload ends in ViewDataBinding.bind
 * or inflateInternal with R.layout.lite_ui_sdk_collection_loading_layout. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.litefeedskit.R;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public abstract class LiteUiSdkCollectionLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ColumnContainer feedskitLoadingPageActionBar;

  @NonNull
  public final ImageView feedskitLoadingPageActionBarBack;

  @NonNull
  public final HwProgressBar feedskitLoadingProgress;

  /**
   * Called by the concrete implementation with the views it found in the inflated layout.
   * _localFieldCount is passed on to ViewDataBinding for its observable tracking.
   */
  protected LiteUiSdkCollectionLoadingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ColumnContainer feedskitLoadingPageActionBar,
      ImageView feedskitLoadingPageActionBarBack, HwProgressBar feedskitLoadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedskitLoadingPageActionBar = feedskitLoadingPageActionBar;
    this.feedskitLoadingPageActionBarBack = feedskitLoadingPageActionBarBack;
    this.feedskitLoadingProgress = feedskitLoadingProgress;
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LiteUiSdkCollectionLoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new view tree. With attachToRoot true the tree is added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static LiteUiSdkCollectionLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiteUiSdkCollectionLoadingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkCollectionLoadingLayoutBinding>bind(component, view, R.layout.lite_ui_sdk_collection_loading_layout);
  }

  @Deprecated
  @NonNull
  public static LiteUiSdkCollectionLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkCollectionLoadingLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_collection_loading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiteUiSdkCollectionLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiteUiSdkCollectionLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<LiteUiSdkCollectionLoadingLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_collection_loading_layout, null, false, component);
  }
}
