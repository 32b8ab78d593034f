/*
 * Holds typed references to the views of the customtab_web_page_layout layout and eight @Bindable
 * inputs, which are view models plus night and incognito flags. The constructor stores the
 * layout's views in final public fields. Three of those fields are nested bindings for included
 * sections rather than plain views. Callers get an instance from bind on an existing root view or
 * from an inflate overload. Every path passes R.layout.customtab_web_page_layout to the
 * ViewDataBinding base and casts the result. The setters are abstract, so a concrete subclass
 * decides how a new value reaches the views, and the getters only read the protected fields back.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabToolBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BoundedLinearLayout;

public abstract class CustomtabWebPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView adFilterCardView;

  @NonNull
  public final FrameLayout adFilterTipsContainer;

  @NonNull
  public final ImageView adFilterTriangle;

  @NonNull
  public final LinearLayout customTabBottomBar;

  @NonNull
  public final BoundedLinearLayout customTabBottomBarContainer;

  /**
   * The tool bar, find-in-page and translate snack bar sections are reached through these nested
   * bindings, each carrying its own views and variables, not through plain view fields.
   */
  @NonNull
  public final CustomtabToolBarLayoutBinding customtabToolBar;

  @NonNull
  public final FindInPageLayoutBinding findInPageLayout;

  @NonNull
  public final TranslateSnackBarLayoutBinding translateContainer;

  @NonNull
  public final FrameLayout translateLayout;

  @NonNull
  public final FrameLayout webPageLocationBarContainer;

  @NonNull
  public final WebViewContainer webViewContainer;

  @Bindable
  protected CustomTabViewModel mCustomTabViewModel;

  /**
   * This is a boxed Boolean, so null is a third state apart from true and false, and a caller that
   * unboxes getInNightMode without a null check throws NullPointerException.
   */
  @Bindable
  protected Boolean mInNightMode;

  @Bindable
  protected Boolean mIncognitoMode;

  @Bindable
  protected CustomTabMenuViewModel mMenuViewModel;

  @Bindable
  protected CustomTabNavBarViewModel mNavBarViewModel;

  @Bindable
  protected CustomTabToolBarViewModel mToolBarViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected CustomTabWebPageViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding, and the views are stored exactly in parameter
   * order. The three FrameLayout parameters share a type, so passing two of them swapped would
   * compile but point the fields at the wrong views.
   */
  protected CustomtabWebPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adFilterCardView, FrameLayout adFilterTipsContainer, ImageView adFilterTriangle,
      LinearLayout customTabBottomBar, BoundedLinearLayout customTabBottomBarContainer,
      CustomtabToolBarLayoutBinding customtabToolBar, FindInPageLayoutBinding findInPageLayout,
      TranslateSnackBarLayoutBinding translateContainer, FrameLayout translateLayout,
      FrameLayout webPageLocationBarContainer, WebViewContainer webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFilterCardView = adFilterCardView;
    this.adFilterTipsContainer = adFilterTipsContainer;
    this.adFilterTriangle = adFilterTriangle;
    this.customTabBottomBar = customTabBottomBar;
    this.customTabBottomBarContainer = customTabBottomBarContainer;
    this.customtabToolBar = customtabToolBar;
    this.findInPageLayout = findInPageLayout;
    this.translateContainer = translateContainer;
    this.translateLayout = translateLayout;
    this.webPageLocationBarContainer = webPageLocationBarContainer;
    this.webViewContainer = webViewContainer;
  }

  /**
   * This setter is abstract, so how the value is stored and pushed into the views is up to the
   * concrete subclass, while getCustomTabViewModel just returns mCustomTabViewModel.
   */
  public abstract void setCustomTabViewModel(@Nullable CustomTabViewModel customTabViewModel);

  @Nullable
  public CustomTabViewModel getCustomTabViewModel() {
    return mCustomTabViewModel;
  }

  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
  }

  public abstract void setIncognitoMode(@Nullable Boolean incognitoMode);

  @Nullable
  public Boolean getIncognitoMode() {
    return mIncognitoMode;
  }

  public abstract void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel);

  @Nullable
  public CustomTabMenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  public abstract void setNavBarViewModel(@Nullable CustomTabNavBarViewModel navBarViewModel);

  @Nullable
  public CustomTabNavBarViewModel getNavBarViewModel() {
    return mNavBarViewModel;
  }

  public abstract void setToolBarViewModel(@Nullable CustomTabToolBarViewModel toolBarViewModel);

  @Nullable
  public CustomTabToolBarViewModel getToolBarViewModel() {
    return mToolBarViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable CustomTabWebPageViewModel viewModel);

  @Nullable
  public CustomTabWebPageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This overload uses DataBindingUtil.getDefaultComponent(), which is null unless a default
   * component was registered with DataBindingUtil.setDefaultComponent.
   */
  public static CustomtabWebPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomtabWebPageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed on customtab_web_page_layout, and the cast narrows its
    // ViewDataBinding result to this type.
    return (CustomtabWebPageLayoutBinding)bind(component, view, R.layout.customtab_web_page_layout);
  }

  @NonNull
  public static CustomtabWebPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the top view, and when attachToRoot is true root also
    // becomes the parent of the inflated tree. When attachToRoot is false the tree is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomtabWebPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CustomtabWebPageLayoutBinding)inflateInternal(inflater, R.layout.customtab_web_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomtabWebPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomtabWebPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null root and false, so the inflated tree has no parent and the top view's XML
    // layout params are not applied until it is added to a container.
    return (CustomtabWebPageLayoutBinding)inflateInternal(inflater, R.layout.customtab_web_page_layout, null, false, component);
  }
}
