/*
 * Binds the views of the web_page_layout resource: each field holds a view, a nested binding or a
 * stub proxy taken from the inflated layout, alongside five bindable view-model slots. Callers
 * first obtain an instance through a static bind or inflate factory, which passes
 * R.layout.web_page_layout to the ViewDataBinding machinery and casts the result. They then hand
 * in view models through the abstract setters. The getters read the protected fields directly, so
 * each returns null until something assigns that field.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.browser.R;
import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.ui.WebPageUrlBar;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LocationBarProgressBar;
import com.huawei.browser.widget.TintedImageButton;

/**
 * Abstract because the five setters have no body here; instances come only from the bind and
 * inflate factories, never from direct construction outside the binding machinery.
 */
public abstract class WebPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView adFilterCardView;

  @NonNull
  public final FrameLayout adFilterTipsContainer;

  @NonNull
  public final ImageView adFilterTriangle;

  @NonNull
  public final FrameLayout agBarContainer;

  @NonNull
  public final FrameLayout bottomBarContainer;

  @NonNull
  public final FrameLayout engineBarContainer;

  @NonNull
  public final FrameLayout fakeWebViewContainer;

  /**
   * An included layout exposed as its own binding, so its inner views are reached through this
   * object rather than as fields of this class.
   */
  @NonNull
  public final FindInPageLayoutBinding findInPageLayout;

  /**
   * A proxy for a ViewStub: the stub's real view and binding exist only after it has been
   * inflated, so code must check the proxy's inflated state before using what it yields.
   */
  @NonNull
  public final ViewStubProxy findInPageLayoutPadStub;

  @NonNull
  public final LinearLayout locationBarController;

  @NonNull
  public final FrameLayout locationBarControllerLeft;

  @NonNull
  public final FrameLayout locationBarIcon;

  @NonNull
  public final LocationBarProgressBar locationBarProgressBar;

  @NonNull
  public final FrameLayout locationBarProgressBarContainer;

  @NonNull
  public final LinearLayout locationBarRight;

  /**
   * The four nav bar stubs stay uninflated until inflated on demand, unlike webNavBarLayout, whose
   * binding is present as soon as the layout is bound.
   */
  @NonNull
  public final ViewStubProxy mainNavBarLayoutChromeLeftStub;

  @NonNull
  public final ViewStubProxy mainNavBarLayoutChromeStub;

  @NonNull
  public final ViewStubProxy mainNavBarPadLayoutLeftLandscapeStub;

  @NonNull
  public final ViewStubProxy mainNavBarPadLayoutRightLandscapeStub;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final FrameLayout refreshButtonContainer;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final ImageView searchBarDesktopIcon;

  @NonNull
  public final TintedImageButton securityButton;

  @NonNull
  public final FrameLayout speechRecognizeContainer;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout stripTabContainer;

  @NonNull
  public final TextView switchUaTip;

  @NonNull
  public final FrameLayout switchUaTipContainer;

  @NonNull
  public final ImageView tipTriangle;

  /**
   * Nested binding for an included layout; translateLayout just below is a plain FrameLayout, so
   * the two are accessed differently.
   */
  @NonNull
  public final TranslateSnackBarLayoutBinding translateContainer;

  @NonNull
  public final FrameLayout translateLayout;

  @NonNull
  public final WebPageUrlBar urlBar;

  @NonNull
  public final LinearLayout urlBarBackground;

  @NonNull
  public final FrameLayout urlBarContainer;

  @NonNull
  public final ImageView voiceSearchButton;

  @NonNull
  public final FrameLayout webNavBarContainer;

  @NonNull
  public final MainNavBarLayoutBinding webNavBarLayout;

  @NonNull
  public final LinearLayout webPageLocationBarContainer;

  @NonNull
  public final RelativeLayout webPageMainViewContainer;

  @NonNull
  public final WebViewContainer webViewContainer;

  @NonNull
  public final RelativeLayout webViewRootContainer;

  /**
   * Bindable fields get generated property ids, which the data binding library uses to notify
   * observers when one of these values changes.
   */
  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected MainNavBarViewModel mNavBarViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected AbstractWebPageViewModel mViewModel;

  /**
   * Parameters follow the same alphabetical order as the fields, and many share a type such as
   * FrameLayout, so swapping two arguments still compiles but silently wires the wrong view to a
   * field.
   */
  protected WebPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adFilterCardView, FrameLayout adFilterTipsContainer, ImageView adFilterTriangle,
      FrameLayout agBarContainer, FrameLayout bottomBarContainer, FrameLayout engineBarContainer,
      FrameLayout fakeWebViewContainer, FindInPageLayoutBinding findInPageLayout,
      ViewStubProxy findInPageLayoutPadStub, LinearLayout locationBarController,
      FrameLayout locationBarControllerLeft, FrameLayout locationBarIcon,
      LocationBarProgressBar locationBarProgressBar,
      FrameLayout locationBarProgressBarContainer, LinearLayout locationBarRight,
      ViewStubProxy mainNavBarLayoutChromeLeftStub, ViewStubProxy mainNavBarLayoutChromeStub,
      ViewStubProxy mainNavBarPadLayoutLeftLandscapeStub,
      ViewStubProxy mainNavBarPadLayoutRightLandscapeStub, ImageView refreshButton,
      FrameLayout refreshButtonContainer, RelativeLayout searchBar, ImageView searchBarDesktopIcon,
      TintedImageButton securityButton, FrameLayout speechRecognizeContainer, View statusBar,
      FrameLayout stripTabContainer, TextView switchUaTip, FrameLayout switchUaTipContainer,
      ImageView tipTriangle, TranslateSnackBarLayoutBinding translateContainer,
      FrameLayout translateLayout, WebPageUrlBar urlBar, LinearLayout urlBarBackground,
      FrameLayout urlBarContainer, ImageView voiceSearchButton, FrameLayout webNavBarContainer,
      MainNavBarLayoutBinding webNavBarLayout, LinearLayout webPageLocationBarContainer,
      RelativeLayout webPageMainViewContainer, WebViewContainer webViewContainer,
      RelativeLayout webViewRootContainer) {
    // _localFieldCount tells the base class how many observable fields this binding tracks; the
    // super call must run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adFilterCardView = adFilterCardView;
    this.adFilterTipsContainer = adFilterTipsContainer;
    this.adFilterTriangle = adFilterTriangle;
    this.agBarContainer = agBarContainer;
    this.bottomBarContainer = bottomBarContainer;
    this.engineBarContainer = engineBarContainer;
    this.fakeWebViewContainer = fakeWebViewContainer;
    this.findInPageLayout = findInPageLayout;
    this.findInPageLayoutPadStub = findInPageLayoutPadStub;
    this.locationBarController = locationBarController;
    this.locationBarControllerLeft = locationBarControllerLeft;
    this.locationBarIcon = locationBarIcon;
    this.locationBarProgressBar = locationBarProgressBar;
    this.locationBarProgressBarContainer = locationBarProgressBarContainer;
    this.locationBarRight = locationBarRight;
    this.mainNavBarLayoutChromeLeftStub = mainNavBarLayoutChromeLeftStub;
    this.mainNavBarLayoutChromeStub = mainNavBarLayoutChromeStub;
    this.mainNavBarPadLayoutLeftLandscapeStub = mainNavBarPadLayoutLeftLandscapeStub;
    this.mainNavBarPadLayoutRightLandscapeStub = mainNavBarPadLayoutRightLandscapeStub;
    this.refreshButton = refreshButton;
    this.refreshButtonContainer = refreshButtonContainer;
    this.searchBar = searchBar;
    this.searchBarDesktopIcon = searchBarDesktopIcon;
    this.securityButton = securityButton;
    this.speechRecognizeContainer = speechRecognizeContainer;
    this.statusBar = statusBar;
    this.stripTabContainer = stripTabContainer;
    this.switchUaTip = switchUaTip;
    this.switchUaTipContainer = switchUaTipContainer;
    this.tipTriangle = tipTriangle;
    this.translateContainer = translateContainer;
    this.translateLayout = translateLayout;
    this.urlBar = urlBar;
    this.urlBarBackground = urlBarBackground;
    this.urlBarContainer = urlBarContainer;
    this.voiceSearchButton = voiceSearchButton;
    this.webNavBarContainer = webNavBarContainer;
    this.webNavBarLayout = webNavBarLayout;
    this.webPageLocationBarContainer = webPageLocationBarContainer;
    this.webPageMainViewContainer = webPageMainViewContainer;
    this.webViewContainer = webViewContainer;
    this.webViewRootContainer = webViewRootContainer;
  }

  /**
   * Each setter's body is left to a subclass, which decides how the new value is stored and
   * whether bound expressions are re-evaluated.
   */
  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel);

  public abstract void setMainViewModel(@Nullable MainViewModel MainViewModel);

  public abstract void setNavBarViewModel(@Nullable MainNavBarViewModel navBarViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setViewModel(@Nullable AbstractWebPageViewModel viewModel);

  /**
   * Returns the field as is, with no fallback, so a caller that reads it before any setter has run
   * gets null.
   */
  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public MainNavBarViewModel getNavBarViewModel() {
    return mNavBarViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public AbstractWebPageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Binds the given root view to a WebPageLayoutBinding using the default component.
   *
   * @param root {@link View} root.
   */
  public static WebPageLayoutBinding bind(@NonNull View root) {
    // Uses the module's default binding component, which may be null; the two-argument overload
    // accepts that.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given root view to a WebPageLayoutBinding using the given component.
   *
   * @param root {@link View} root.
   * @param component {@link Object}.
   */
  @Deprecated
  public static WebPageLayoutBinding bind(@NonNull View root, @Nullable Object component) {
    // The layout id lets the base bind method resolve which binding class to build for this root;
    // the cast holds only if root is the top view of web_page_layout.
    return (WebPageLayoutBinding)bind(component, root, R.layout.web_page_layout);
  }

  /**
   * Inflates a WebPageLayoutBinding using the default component.
   *
   * @param inflater {@link LayoutInflater} inflater.
   */
  @NonNull
  public static WebPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, via the two-argument inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a WebPageLayoutBinding using the default component.
   *
   * @param inflater {@link LayoutInflater} inflater.
   * @param parent {@link ViewGroup} parent.
   * @param attachToParent whether to attach to the parent.
   */
  @NonNull
  public static WebPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the no-parent form, but the caller's parent and attach flag are forwarded along with
    // the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a WebPageLayoutBinding using the given component.
   *
   * @param inflater {@link LayoutInflater} inflater.
   * @param component {@link Object}.
   */
  @Deprecated
  @NonNull
  public static WebPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root gets no layout params from a parent, and the caller
    // must add it to a view hierarchy itself.
    return (WebPageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.web_page_layout, null, false, component);
  }

  /**
   * Inflates a WebPageLayoutBinding using the given component.
   *
   * @param inflater {@link LayoutInflater} inflater.
   * @param parent {@link ViewGroup} parent.
   * @param attachToParent whether to attach to the parent.
   * @param component {@link Object}.
   */
  @Deprecated
  @NonNull
  public static WebPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true and parent is non-null, the inflater adds the new root to
    // parent; the returned binding still refers to the inflated root either way.
    return (WebPageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.web_page_layout, parent, attachToParent, component);
  }
}
