/*
 * Binds the layout news_feed_agd_open_snack_bar. It exposes a close hot zone, a content row, an
 * app icon image and two text views, plus six variables: icon URL, app name, match-parent flag,
 * menu view model, open-guide text and UiChangeViewModel. Instances come from the static bind and
 * inflate methods, all of which resolve to ViewDataBinding's bind or inflateInternal with this
 * layout id. The constructor sets none of the variables, so each getter returns null until a
 * concrete subclass's setter stores a value.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class NewsFeedAgdOpenSnackBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout closeHotZone;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final HwTextView tvAppName;

  @NonNull
  public final HwTextView tvOpenPrompt;

  /**
   * The icon is held as a URL string rather than an image, and stays null until setAppIconUrl is
   * called.
   */
  @Bindable
  protected String mAppIconUrl;

  @Bindable
  protected String mAppName;

  /**
   * An ObservableBoolean, so the flag can change after it has been set without calling
   * setMatchParent again.
   */
  @Bindable
  protected ObservableBoolean mMatchParent;

  @Bindable
  protected MainMenuViewModel mMenuViewModel;

  /**
   * The guide is a CharSequence rather than a String, so styled text can be passed in.
   */
  @Bindable
  protected CharSequence mOpenGuide;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The five views arrive resolved from the layout and are stored once in final fields, while
   * _localFieldCount goes to ViewDataBinding as given.
   */
  protected NewsFeedAgdOpenSnackBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout closeHotZone, LinearLayout content, ImageView ivAppIcon,
      HwTextView tvAppName, HwTextView tvOpenPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeHotZone = closeHotZone;
    this.content = content;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvOpenPrompt = tvOpenPrompt;
  }

  /**
   * Every setter accepts null, and its getter then returns null.
   */
  public abstract void setAppIconUrl(@Nullable String appIconUrl);

  public abstract void setAppName(@Nullable String appName);

  public abstract void setMatchParent(@Nullable ObservableBoolean matchParent);

  public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

  public abstract void setOpenGuide(@Nullable CharSequence openGuide);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public String getAppIconUrl() {
    return mAppIconUrl;
  }

  @Nullable
  public String getAppName() {
    return mAppName;
  }

  @Nullable
  public ObservableBoolean getMatchParent() {
    return mMatchParent;
  }

  @Nullable
  public MainMenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  @Nullable
  public CharSequence getOpenGuide() {
    return mOpenGuide;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public static NewsFeedAgdOpenSnackBarBinding bind(@NonNull View view) {
    // Supplies DataBindingUtil's default component, possibly null, and ends in the deprecated
    // two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsFeedAgdOpenSnackBarBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view is expected to be the root of news_feed_agd_open_snack_bar, and the cast relies on
    // that.
    return (NewsFeedAgdOpenSnackBarBinding)bind(_bindingComponent, view, R.layout.news_feed_agd_open_snack_bar);
  }

  @NonNull
  public static NewsFeedAgdOpenSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsFeedAgdOpenSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass straight through; with attachToRoot true, the snack bar is added
    // to root as it is inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsFeedAgdOpenSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (NewsFeedAgdOpenSnackBarBinding)inflateInternal(inflater, R.layout.news_feed_agd_open_snack_bar, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static NewsFeedAgdOpenSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // This is the only overload where a caller's root and attach flag reach inflateInternal; the
    // two-argument form passes null and false.
    return (NewsFeedAgdOpenSnackBarBinding)inflateInternal(inflater, R.layout.news_feed_agd_open_snack_bar, root, attachToRoot, _bindingComponent);
  }
}
