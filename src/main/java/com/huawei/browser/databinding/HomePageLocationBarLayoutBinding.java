package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.browser.R;
import com.huawei.browser.ui.HomePageLocationBarContainer;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.SearchBarViewFlipper;
import com.huawei.browser.widget.SupportCropImageView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The binding class for the {@link R.layout#home_page_location_bar_layout} layout.
 *
 */
public abstract class HomePageLocationBarLayoutBinding extends ViewDataBinding {
    /**
     * A root view that contains the searchBar.
     */
    @NonNull
    public final FrameLayout flHomepageSearch;

    /**
     * The search box.
     */
    @NonNull
    public final FrameLayout homepageSearchBar;

    /**
     * The switcher for searchBox text view.
     */
    @NonNull
    public final SearchBarViewFlipper homepageSearchBarFlipper;

    /**
     * The text view in the search box.
     */
    @NonNull
    public final HwTextView homepageSearchBarText;

    /**
     * Bg for the homePageSearchBar.
     */
    @NonNull
    public final SupportCropImageView homepageSearchBg;

    /**
     * The foreground mask for bg of the homePageSearchBar.
     */
    @NonNull
    public final View homepageSearchBgMask;

    /**
     * The container that to collect the UI of the homepage locationBar.
     */
    @NonNull
    public final HomePageLocationBarContainer homepageSearchContainer;

    /**
     * A linear layout container for the search controls.
     */
    @NonNull
    public final LinearLayout homepageSearchControlContainer;

    /**
     * Real search view wrapper.
     */
    @NonNull
    public final LinearLayout homepageSearchView;

    /**
     * Stub of the chrome navigation bar layout on the left side.
     */
    @NonNull
    public final ViewStubProxy mainNavBarChromeLayoutLeftViewStub;

    /**
     * Stub of the chrome navigation bar layout on the right side.
     */
    @NonNull
    public final ViewStubProxy mainNavBarChromeLayoutRightViewStub;

    /**
     * The included navigation bar tab layout on the right side.
     */
    @NonNull
    public final MainNavBarLayoutTabBinding mainNavBarLayoutTabRight;

    /**
     * Stub of the pad landscape navigation bar layout on the left side.
     */
    @NonNull
    public final ViewStubProxy mainNavBarPadLayoutLeftLandscapeViewStub;

    /**
     * Stub of the pad landscape navigation bar layout on the right side.
     */
    @NonNull
    public final ViewStubProxy mainNavBarPadLayoutRightLandscapeViewStub;

    /**
     * The arrow of voice assistant icon to the homepage searchBar.
     */
    @NonNull
    public final ImageView microphoneArrowIcon;

    /**
     * The voice assistant icon to the homepage searchBar.
     */
    @NonNull
    public final ImageView microphoneIcon;

    /**
     * QrScan icon within the homePageSearchBar.
     */
    @NonNull
    public final ImageView qrScan;

    /**
     * The search icon of the homepage searchBar.
     */
    @NonNull
    public final ImageView searchIcon;

    /**
     * The status bar space view.
     */
    @NonNull
    public final Space spaceStatusBar;

    /**
     * Boxed Boolean state. Nothing in this class writes these fields, so each reads as null until
     * a subclass setter runs. Null is a third value distinct from FALSE, and unboxing it throws
     * NullPointerException.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIsInEmptyHomePage;

    /**
     * Text for the location bar. It may be null before it is set, or an empty string.
     */
    @Bindable
    protected String mLocationBarContent;

    /**
     * View models are held by plain reference. The getters below hand back the stored object
     * itself.
     */
    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected MainNavBarViewModel mNavBarViewModel;

    @Bindable
    protected Boolean mShowReverseWhiteStyle;

    @Bindable
    protected TabSwitcherViewModel mStripTabViewModel;

    @Bindable
    protected Boolean mStyleCustomize;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected HomePageViewModel mViewModel;

    /**
     * Views are passed by position, so the argument order must match the fields. The two
     * FrameLayouts, the two LinearLayouts and the four ImageViews share types, so swapping a pair
     * still compiles but binds the wrong view, for example qrScan to the search icon.
     */
    protected HomePageLocationBarLayoutBinding(Object _bindingComponent,
            View _root, int _localFieldCount,
            FrameLayout flHomepageSearch, FrameLayout homepageSearchBar,
            SearchBarViewFlipper homepageSearchBarFlipper,
            HwTextView homepageSearchBarText, SupportCropImageView homepageSearchBg,
            View homepageSearchBgMask,
            HomePageLocationBarContainer homepageSearchContainer,
            LinearLayout homepageSearchControlContainer, LinearLayout homepageSearchView,
            ViewStubProxy mainNavBarChromeLayoutLeftViewStub,
            ViewStubProxy mainNavBarChromeLayoutRightViewStub,
            MainNavBarLayoutTabBinding mainNavBarLayoutTabRight,
            ViewStubProxy mainNavBarPadLayoutLeftLandscapeViewStub,
            ViewStubProxy mainNavBarPadLayoutRightLandscapeViewStub, ImageView microphoneArrowIcon,
            ImageView microphoneIcon, ImageView qrScan, ImageView searchIcon, Space spaceStatusBar) {
        // The component and field count go to ViewDataBinding unchanged, before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.flHomepageSearch = flHomepageSearch;
        this.homepageSearchBar = homepageSearchBar;
        this.homepageSearchBarFlipper = homepageSearchBarFlipper;
        this.homepageSearchBarText = homepageSearchBarText;
        this.homepageSearchBg = homepageSearchBg;
        this.homepageSearchBgMask = homepageSearchBgMask;
        this.homepageSearchContainer = homepageSearchContainer;
        this.homepageSearchControlContainer = homepageSearchControlContainer;
        this.homepageSearchView = homepageSearchView;
        // A ViewStubProxy stands for a view that may not be inflated yet. getRoot() and
        // getBinding() return null until the stub inflates, so check isInflated() before touching
        // them.
        this.mainNavBarChromeLayoutLeftViewStub = mainNavBarChromeLayoutLeftViewStub;
        this.mainNavBarChromeLayoutRightViewStub = mainNavBarChromeLayoutRightViewStub;
        // Unlike the three stub proxies around it, the right tab layout is an included binding. It
        // exists as soon as this layout inflates.
        this.mainNavBarLayoutTabRight = mainNavBarLayoutTabRight;
        this.mainNavBarPadLayoutLeftLandscapeViewStub = mainNavBarPadLayoutLeftLandscapeViewStub;
        this.mainNavBarPadLayoutRightLandscapeViewStub = mainNavBarPadLayoutRightLandscapeViewStub;
        this.microphoneArrowIcon = microphoneArrowIcon;
        this.microphoneIcon = microphoneIcon;
        this.qrScan = qrScan;
        this.searchIcon = searchIcon;
        this.spaceStatusBar = spaceStatusBar;
    }

    /**
     * Declared only. getInNightMode stays null until a subclass implementation stores a value.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    /**
     * Returns TRUE, FALSE or null. Compare with Boolean.TRUE.equals rather than unboxing.
     */
    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    public abstract void setIsInEmptyHomePage(@Nullable Boolean isInEmptyHomePage);

    /**
     * Same three-state rule as night mode: null means never set, not "not empty".
     */
    @Nullable
    public Boolean getIsInEmptyHomePage() {
        return mIsInEmptyHomePage;
    }

    public abstract void setLocationBarContent(@Nullable String locationBarContent);

    @Nullable
    public String getLocationBarContent() {
        // Null until set. Callers that format or measure it need a null check.
        return mLocationBarContent;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    public abstract void setNavBarViewModel(@Nullable MainNavBarViewModel navBarViewModel);

    @Nullable
    public MainNavBarViewModel getNavBarViewModel() {
        return mNavBarViewModel;
    }

    /**
     * Declared only. The paired getter returns null until a subclass stores a value.
     */
    public abstract void setShowReverseWhiteStyle(@Nullable Boolean showReverseWhiteStyle);

    @Nullable
    public Boolean getShowReverseWhiteStyle() {
        // Three-state Boolean, so null is possible here as well as TRUE and FALSE.
        return mShowReverseWhiteStyle;
    }

    public abstract void setStripTabViewModel(@Nullable TabSwitcherViewModel stripTabViewModel);

    @Nullable
    public TabSwitcherViewModel getStripTabViewModel() {
        return mStripTabViewModel;
    }

    public abstract void setStyleCustomize(@Nullable Boolean styleCustomize);

    @Nullable
    public Boolean getStyleCustomize() {
        // Three-state Boolean; a null result is not the same as FALSE.
        return mStyleCustomize;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable HomePageViewModel viewModel);

    @Nullable
    public HomePageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageLocationBarLayoutBinding}
     * instance from the inflated layout XML file without attaching the view to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of HomePageLocationBarLayoutBinding.
     */
    @NonNull
    public static HomePageLocationBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageLocationBarLayoutBinding}
     * instance from the inflated layout XML file with a component, without attaching the view
     * to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param component The data-binding component.
     * @return A new instance of HomePageLocationBarLayoutBinding.
     */
    @Deprecated
    @NonNull
    public static HomePageLocationBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the layout's root layout_ attributes have no
        // parent to resolve against. The caller must add the view with its own LayoutParams.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.home_page_location_bar_layout, null, false, component);
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageLocationBarLayoutBinding}
     * instance from the inflated layout XML file.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The optional parent of the inflated view.
     * @param attachToRoot If true, the inflated view will be attached to root.
     * @return A new instance of HomePageLocationBarLayoutBinding.
     */
    @NonNull
    public static HomePageLocationBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageLocationBarLayoutBinding}
     * instance from the inflated layout XML file with a component.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The optional parent of the inflated view.
     * @param attachToRoot If true, the inflated view will be attached to root.
     * @param component The data-binding component.
     * @return A new instance of HomePageLocationBarLayoutBinding.
     */
    @NonNull
    @Deprecated
    public static HomePageLocationBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false still builds LayoutParams from root but does not
        // add the view. With attachToRoot true the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_page_location_bar_layout,
                root, attachToRoot, component);
    }

    /**
     * Binds a view with the default data-binding component.
     *
     * @param view The root view of the layout.
     * @return A new instance of HomePageLocationBarLayoutBinding.
     */
    public static HomePageLocationBarLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view with a data-binding component.
     *
     * @param view The root view of the layout.
     * @param component The data-binding component.
     * @return A new instance of HomePageLocationBarLayoutBinding.
     */
    @Deprecated
    public static HomePageLocationBarLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of home_page_location_bar_layout. The cast assumes the binding
        // returned for that layout id is this type.
        return (HomePageLocationBarLayoutBinding) ViewDataBinding.bind(component, view,
                R.layout.home_page_location_bar_layout);
    }
}
