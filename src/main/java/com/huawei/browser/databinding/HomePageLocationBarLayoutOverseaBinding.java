package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The binding class for the {@link R.layout#home_page_location_bar_layout_oversea} layout.
 *
 */
public abstract class HomePageLocationBarLayoutOverseaBinding extends ViewDataBinding {
    /**
     * A root view that contains the search box.
     */
    @NonNull
    public final FrameLayout flHomepageSearch;

    /**
     * The search box.
     */
    @NonNull
    public final FrameLayout homepageSearchBar;

    /**
     * The text view in the search box.
     */
    @NonNull
    public final HwTextView homepageSearchBarText;

    /**
     * The container of the homepage search UI.
     */
    @NonNull
    public final LinearLayout homepageSearchContainer;

    /**
     * A linear layout container for the search controls.
     */
    @NonNull
    public final LinearLayout homepageSearchControlContainer;

    /**
     * The included chrome navigation bar layout on the right side.
     */
    @NonNull
    public final MainNavBarLayoutChromeBinding mainNavBarLayoutChromeRight;

    /**
     * The included chrome navigation bar layout on the left side.
     */
    @NonNull
    public final MainNavBarLayoutChromeLeftBinding mainNavBarLayoutLeft;

    /**
     * The included pad landscape navigation bar layout on the right side.
     */
    @NonNull
    public final MainNavBarPadLayoutRightLandscapeBinding mainNavBarPadLayoutRightLandscape;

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
     * Qrscan icon within the homePageSearchBar.
     */
    @NonNull
    public final ImageView qrScan;

    /**
     * The search icon of the homepage searchBar.
     */
    @NonNull
    public final ImageView searchIcon;

    /**
     * Boxed Boolean that reads as null until a subclass setter stores a value. Unboxing a null
     * throws NullPointerException.
     */
    @Bindable
    protected Boolean mInNightMode;

    /**
     * Location bar text. It is null before it is set and may also be empty.
     */
    @Bindable
    protected String mLocationBarContent;

    /**
     * View models are held by plain reference, and the getters return that same object.
     */
    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected MainNavBarViewModel mNavBarViewModel;

    @Bindable
    protected TabSwitcherViewModel mStripTabViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected HomePageViewModel mViewModel;

    /**
     * Views are passed by position, in field order. The two FrameLayouts, the two LinearLayouts
     * and the four ImageViews share types, so a swapped pair compiles silently and binds the wrong
     * view.
     */
    protected HomePageLocationBarLayoutOverseaBinding(Object _bindingComponent,
            View _root, int _localFieldCount,
            FrameLayout flHomepageSearch, FrameLayout homepageSearchBar,
            HwTextView homepageSearchBarText, LinearLayout homepageSearchContainer,
            LinearLayout homepageSearchControlContainer,
            MainNavBarLayoutChromeBinding mainNavBarLayoutChromeRight,
            MainNavBarLayoutChromeLeftBinding mainNavBarLayoutLeft,
            MainNavBarPadLayoutRightLandscapeBinding mainNavBarPadLayoutRightLandscape,
            ImageView microphoneArrowIcon, ImageView microphoneIcon, ImageView qrScan,
            ImageView searchIcon) {
        // The component and field count go to ViewDataBinding unchanged, before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.flHomepageSearch = flHomepageSearch;
        this.homepageSearchBar = homepageSearchBar;
        this.homepageSearchBarText = homepageSearchBarText;
        this.homepageSearchContainer = homepageSearchContainer;
        this.homepageSearchControlContainer = homepageSearchControlContainer;
        // All three navigation bars in this layout are included bindings, not stubs. They exist
        // once the layout inflates and need no inflation check.
        this.mainNavBarLayoutChromeRight = mainNavBarLayoutChromeRight;
        this.mainNavBarLayoutLeft = mainNavBarLayoutLeft;
        this.mainNavBarPadLayoutRightLandscape = mainNavBarPadLayoutRightLandscape;
        this.microphoneArrowIcon = microphoneArrowIcon;
        this.microphoneIcon = microphoneIcon;
        this.qrScan = qrScan;
        this.searchIcon = searchIcon;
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

    public abstract void setLocationBarContent(@Nullable String locationBarContent);

    @Nullable
    public String getLocationBarContent() {
        // Null until set; check it before formatting or measuring.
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

    public abstract void setStripTabViewModel(@Nullable TabSwitcherViewModel stripTabViewModel);

    @Nullable
    public TabSwitcherViewModel getStripTabViewModel() {
        return mStripTabViewModel;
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
     * Inflates the layout XML file and returns a new {@link HomePageLocationBarLayoutOverseaBinding}
     * instance from the inflated layout XML file without attaching the view to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of HomePageLocationBarLayoutOverseaBinding.
     */
    @NonNull
    public static HomePageLocationBarLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageLocationBarLayoutOverseaBinding}
     * instance from the inflated layout XML file with a component, without attaching the view
     * to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param component The data-binding component.
     * @return A new instance of HomePageLocationBarLayoutOverseaBinding.
     */
    @Deprecated
    @NonNull
    public static HomePageLocationBarLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the root's layout_ attributes are not resolved.
        // The caller supplies LayoutParams when adding the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_page_location_bar_layout_oversea, null, false, component);
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageLocationBarLayoutOverseaBinding}
     * instance from the inflated layout XML file.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The optional parent of the inflated view.
     * @param attachToRoot If true, the inflated view will be attached to root.
     * @return A new instance of HomePageLocationBarLayoutOverseaBinding.
     */
    @NonNull
    public static HomePageLocationBarLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageLocationBarLayoutOverseaBinding}
     * instance from the inflated layout XML file with a component.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The optional parent of the inflated view.
     * @param attachToRoot If true, the inflated view will be attached to root.
     * @param component The data-binding component.
     * @return A new instance of HomePageLocationBarLayoutOverseaBinding.
     */
    @NonNull
    @Deprecated
    public static HomePageLocationBarLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies LayoutParams. Only attachToRoot true also adds the view to
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_page_location_bar_layout_oversea,
                root, attachToRoot, component);
    }

    /**
     * Binds a view with the default data-binding component.
     *
     * @param view The root view of the layout.
     * @return A new instance of HomePageLocationBarLayoutOverseaBinding.
     */
    public static HomePageLocationBarLayoutOverseaBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view with a data-binding component.
     *
     * @param view The root view of the layout.
     * @param component The data-binding component.
     * @return A new instance of HomePageLocationBarLayoutOverseaBinding.
     */
    @Deprecated
    public static HomePageLocationBarLayoutOverseaBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of home_page_location_bar_layout_oversea for the cast to hold.
        return (HomePageLocationBarLayoutOverseaBinding) ViewDataBinding.bind(component, view,
                R.layout.home_page_location_bar_layout_oversea);
    }
}
