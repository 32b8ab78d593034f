/*
 * Declares the binding for the shortcut_page_container resource. It combines two nested child
 * bindings, the launcher page and a ShortcutMainLayoutBinding, with a search page that is inflated
 * later through a ViewStubProxy, plus a blur view, a background frame, a pull bar and the
 * container layout. It declares the same four view-model variables as ShortcutMainLayoutBinding; a
 * subclass implements the setters and the getters read the stored fields. The child bindings exist
 * as soon as this binding is created, while the search page's binding exists only after its stub
 * has been inflated.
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
import androidx.databinding.ViewStubProxy;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel;
import com.huawei.browser.widget.blurview.BlurView;
import com.huawei.browser.widget.shortcut.ShortcutPageContainerLayout;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;

public abstract class ShortcutPageContainerBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  /**
   * The included layouts are exposed as their own binding objects rather than as plain views, so
   * their views and variables are reached through these fields.
   */
  @NonNull
  public final ShortcutLauncherPageBinding shortcutLauncherPage;

  /**
   * This is the same binding type that ShortcutMainLayoutBinding.inflate returns, so it offers the
   * same views and view-model setters as a separately inflated main layout.
   */
  @NonNull
  public final ShortcutMainLayoutBinding shortcutPage;

  @NonNull
  public final ShortcutPageContainerLayout shortcutPageContainer;

  @NonNull
  public final EnableGrayedFrameLayout shortcutPageContainerBg;

  @NonNull
  public final NestedScrollingFrameLayout shortcutPagePullBar;

  /**
   * The proxy's binding stays null until the stub is inflated, so a caller must check isInflated
   * or test for null before using the search page.
   */
  @NonNull
  public final ViewStubProxy shortcutSearchPageViewStub;

  /**
   * The variable set matches ShortcutMainLayoutBinding; each value is nullable and stays null
   * until a subclass writes it through the matching setter.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected RecommendedSitesViewModel mRecommendedSitesViewModel;

  @Bindable
  protected ShortcutMainViewModel mShortcutViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected ShortcutPageContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, ShortcutLauncherPageBinding shortcutLauncherPage,
      ShortcutMainLayoutBinding shortcutPage, ShortcutPageContainerLayout shortcutPageContainer,
      EnableGrayedFrameLayout shortcutPageContainerBg,
      NestedScrollingFrameLayout shortcutPagePullBar, ViewStubProxy shortcutSearchPageViewStub) {
    // The superclass receives the root and the observed-field count first, and then all seven
    // view, child-binding and stub references are stored as final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.shortcutLauncherPage = shortcutLauncherPage;
    this.shortcutPage = shortcutPage;
    this.shortcutPageContainer = shortcutPageContainer;
    this.shortcutPageContainerBg = shortcutPageContainerBg;
    this.shortcutPagePullBar = shortcutPagePullBar;
    this.shortcutSearchPageViewStub = shortcutSearchPageViewStub;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setRecommendedSitesViewModel(
      @Nullable RecommendedSitesViewModel recommendedSitesViewModel);

  public abstract void setShortcutViewModel(@Nullable ShortcutMainViewModel shortcutViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public RecommendedSitesViewModel getRecommendedSitesViewModel() {
    return mRecommendedSitesViewModel;
  }

  @Nullable
  public ShortcutMainViewModel getShortcutViewModel() {
    return mShortcutViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static ShortcutPageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, keeping the caller's root and
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutPageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout also inflates the nested launcher and main layouts, so the whole tree,
    // apart from the stubbed search page, is built in this call.
    return ViewDataBinding.<ShortcutPageContainerBinding>inflateInternal(inflater, R.layout.shortcut_page_container, root, attachToRoot, component);
  }

  @NonNull
  public static ShortcutPageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutPageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false returns a detached view tree that has no parent layout
    // parameters.
    return ViewDataBinding.<ShortcutPageContainerBinding>inflateInternal(inflater, R.layout.shortcut_page_container, null, false, component);
  }

  public static ShortcutPageContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShortcutPageContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from shortcut_page_container, because the lookup
    // is keyed by that layout id.
    return (ShortcutPageContainerBinding)bind(component, view, R.layout.shortcut_page_container);
  }
}
