/*
 * Abstract binding for the news feed detail font-size menu layout. It exposes the layout's views
 * as final fields, including text views, a seek bar, its container LinearLayout and a touch-event
 * controller layout, and holds a bindable UI-change view model that a subclass stores through
 * setUiChangeViewModel. The static inflate and bind overloads all resolve to the same layout
 * resource and use DataBindingUtil's default component when none is given.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.TouchEventControllerLayout;
import com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FeedskitNewsFeedDetailFontSizeMenuLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is annotated as never null.
   */
  @NonNull
  public final HwTextView exampleText;

  @NonNull
  public final TouchEventControllerLayout fontSizeSetting;

  @NonNull
  public final HwTextView largeTextSize;

  @NonNull
  public final LinearLayout newsFeedDetailFontSizeMenu;

  /**
   * The seek bar sits inside textSeekBarContainer, between the smallTextSize and largeTextSize
   * labels in field order.
   */
  @NonNull
  public final HwSeekBar seekBar;

  @NonNull
  public final HwTextView smallTextSize;

  @NonNull
  public final LinearLayout textSeekBarContainer;

  @NonNull
  public final TextView tvTextStatus;

  /**
   * Null until a subclass stores a view model through setUiChangeViewModel; getUiChangeViewModel
   * returns it as is.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The subclass passes the views in this parameter order, and each is stored in the field of the
   * same name.
   */
  protected FeedskitNewsFeedDetailFontSizeMenuLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView exampleText, TouchEventControllerLayout fontSizeSetting,
      HwTextView largeTextSize, LinearLayout newsFeedDetailFontSizeMenu, HwSeekBar seekBar,
      HwTextView smallTextSize, LinearLayout textSeekBarContainer, TextView tvTextStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exampleText = exampleText;
    this.fontSizeSetting = fontSizeSetting;
    this.largeTextSize = largeTextSize;
    this.newsFeedDetailFontSizeMenu = newsFeedDetailFontSizeMenu;
    this.seekBar = seekBar;
    this.smallTextSize = smallTextSize;
    this.textSeekBarContainer = textSeekBarContainer;
    this.tvTextStatus = tvTextStatus;
  }

  /**
   * The subclass decides whether storing a new view model also schedules a rebind.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static FeedskitNewsFeedDetailFontSizeMenuLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitNewsFeedDetailFontSizeMenuLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitNewsFeedDetailFontSizeMenuLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the view detached, with a null parent and attachToRoot false, for the caller to add.
    return ViewDataBinding.<FeedskitNewsFeedDetailFontSizeMenuLayoutBinding>inflateInternal(inflater, R.layout.feedskit_news_feed_detail_font_size_menu_layout, null, false, component);
  }

  public static FeedskitNewsFeedDetailFontSizeMenuLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitNewsFeedDetailFontSizeMenuLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the base class returns for this view and layout id.
    return (FeedskitNewsFeedDetailFontSizeMenuLayoutBinding)bind(component, view, R.layout.feedskit_news_feed_detail_font_size_menu_layout);
  }

  @Deprecated
  @NonNull
  public static FeedskitNewsFeedDetailFontSizeMenuLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated menu is added to root.
    return ViewDataBinding.<FeedskitNewsFeedDetailFontSizeMenuLayoutBinding>inflateInternal(inflater, R.layout.feedskit_news_feed_detail_font_size_menu_layout, root, attachToRoot, component);
  }
}
