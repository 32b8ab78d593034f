/*
 * Ties the user center tab layout to three child views and seven view models. A caller gets an
 * instance from one of the static inflate methods, which inflate R.layout.user_center_tab_layout,
 * or from bind on a view already inflated from that layout. It then passes view models in through
 * the abstract setters, which a subclass implements, and the getters read back the protected
 * fields those setters fill. userCenterContainer is itself a PersonalCenterBinding, so the
 * personal center section is reached through its own binding object rather than a plain view.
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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;

public abstract class UserCenterTabLayoutBinding extends ViewDataBinding {
  /**
   * The three view references are final and set once in the constructor, so callers can use them
   * straight after inflate or bind returns.
   */
  @NonNull
  public final View actionsMenuBackground;

  @NonNull
  public final View statusBar;

  @NonNull
  public final PersonalCenterBinding userCenterContainer;

  /**
   * Protected so the implementing subclass can store the value its setter receives; each getter
   * below reads one back and may return null.
   */
  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected PersonalCenterViewModel mPersonalCenterViewModel;

  @Bindable
  protected TabPageViewModel mTabPageViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected UserBookshelfViewModel mUserBookshelfViewModel;

  @Bindable
  protected UserFastAppViewModel mUserFastAppViewModel;

  protected UserCenterTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionsMenuBackground, View statusBar, PersonalCenterBinding userCenterContainer) {
    // The base class keeps the component and root view and sizes its table of observed fields from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsMenuBackground = actionsMenuBackground;
    this.statusBar = statusBar;
    this.userCenterContainer = userCenterContainer;
  }

  /**
   * Each setter is abstract and accepts null; the subclass stores the value in the matching
   * protected field that the getters return.
   */
  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setPersonalCenterViewModel(
      @Nullable PersonalCenterViewModel personalCenterViewModel);

  public abstract void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setUserBookshelfViewModel(
      @Nullable UserBookshelfViewModel userBookshelfViewModel);

  public abstract void setUserFastAppViewModel(@Nullable UserFastAppViewModel userFastAppViewModel);

  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public PersonalCenterViewModel getPersonalCenterViewModel() {
    return mPersonalCenterViewModel;
  }

  @Nullable
  public TabPageViewModel getTabPageViewModel() {
    return mTabPageViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public UserBookshelfViewModel getUserBookshelfViewModel() {
    return mUserBookshelfViewModel;
  }

  @Nullable
  public UserFastAppViewModel getUserFastAppViewModel() {
    return mUserFastAppViewModel;
  }

  @NonNull
  public static UserCenterTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserCenterTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCenterTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserCenterTabLayoutBinding>inflateInternal(inflater, R.layout.user_center_tab_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static UserCenterTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout params.
    return ViewDataBinding.<UserCenterTabLayoutBinding>inflateInternal(inflater, R.layout.user_center_tab_layout, root, attachToRoot, component);
  }

  public static UserCenterTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCenterTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from user_center_tab_layout; the cast relies on that layout id
    // matching this binding type.
    return (UserCenterTabLayoutBinding)bind(component, view, R.layout.user_center_tab_layout);
  }
}
