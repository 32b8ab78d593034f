package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;

/**
 * The binding class for the {@link R.layout#home_page_recommended_sites_item} layout.
 *
 */
public abstract class HomePageRecommendedSitesItemBinding extends ViewDataBinding {
    /**
     * The name of the site.
     */
    @NonNull
    public final EllipsizeTextView caption;

    /**
     * The download icon of the site.
     */
    @NonNull
    public final ImageView downloadIcon;

    /**
     * The icon of the site.
     */
    @NonNull
    public final ImageView itemIcon;

    /**
     * Website recommendation icon superscript.
     */
    @NonNull
    public final ImageView superscriptIcon;

    /**
     * The site shown by this item. It is null until set.
     */
    @Bindable
    protected SiteItem mHomePageRecommendedSitesItem;

    /**
     * An ObservableBoolean, so a shared instance can switch night mode for every bound item
     * without calling the setter again. The reference itself may be null.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    /**
     * The shared view model, held by plain reference and returned as is by its getter.
     */
    @Bindable
    protected RecommendedSitesViewModel mRecommendedSitesViewModel;

    /**
     * Views are passed by position. downloadIcon, itemIcon and superscriptIcon are all ImageViews,
     * so swapping two compiles but shows the wrong icon, for example the superscript in place of
     * the site icon.
     */
    protected HomePageRecommendedSitesItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EllipsizeTextView caption,
            ImageView downloadIcon, ImageView itemIcon, ImageView superscriptIcon) {
        // The component and field count go to ViewDataBinding unchanged, before the view fields
        // are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
        this.downloadIcon = downloadIcon;
        this.itemIcon = itemIcon;
        this.superscriptIcon = superscriptIcon;
    }

    /**
     * Declared only. getHomePageRecommendedSitesItem stays null until a subclass stores an item.
     */
    public abstract void setHomePageRecommendedSitesItem(
            @Nullable SiteItem homePageRecommendedSitesItem);

    @Nullable
    public SiteItem getHomePageRecommendedSitesItem() {
        return mHomePageRecommendedSitesItem;
    }

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    /**
     * May return null. Call get() on the result only after a null check.
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    public abstract void setRecommendedSitesViewModel(@Nullable RecommendedSitesViewModel recommendedSitesViewModel);

    @Nullable
    public RecommendedSitesViewModel getRecommendedSitesViewModel() {
        return mRecommendedSitesViewModel;
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageRecommendedSitesItemBinding}
     * instance from the inflated layout XML file without attaching the view to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of HomePageRecommendedSitesItemBinding.
     */
    @NonNull
    public static HomePageRecommendedSitesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout XML file and returns a new
     * {@link HomePageRecommendedSitesItemBinding} instance from the inflated layout XML file
     * with a component, without attaching the view to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param component The data-binding component.
     * @return A new instance of HomePageRecommendedSitesItemBinding.
     */
    @Deprecated
    @NonNull
    public static HomePageRecommendedSitesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the item root's layout_ attributes are not
        // resolved. The caller supplies LayoutParams when adding the view.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.home_page_recommended_sites_item, null, false, component);
    }

    /**
     * Inflates the layout XML file and returns a new
     * {@link HomePageRecommendedSitesItemBinding} instance from the inflated layout XML file.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The optional parent of the inflated view.
     * @param attachToRoot If true, the inflated view will be attached to root.
     * @return A new instance of HomePageRecommendedSitesItemBinding.
     */
    @NonNull
    public static HomePageRecommendedSitesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout XML file and returns a new
     * {@link HomePageRecommendedSitesItemBinding} instance from the inflated layout XML file
     * with a component.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The optional parent of the inflated view.
     * @param attachToRoot If true, the inflated view will be attached to root.
     * @param component The data-binding component.
     * @return A new instance of HomePageRecommendedSitesItemBinding.
     */
    @NonNull
    @Deprecated
    public static HomePageRecommendedSitesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies LayoutParams. The view is attached only when attachToRoot is
        // true.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.home_page_recommended_sites_item, root, attachToRoot, component);
    }

    /**
     * Binds a view with the default data-binding component.
     *
     * @param view The root view of the layout.
     * @return A new instance of HomePageRecommendedSitesItemBinding.
     */
    public static HomePageRecommendedSitesItemBinding bind(@NonNull View view) {
        // Binds an already inflated item view, such as a recycled one, without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view with a data-binding component.
     *
     * @param view The root view of the layout.
     * @param component The data-binding component.
     * @return A new instance of HomePageRecommendedSitesItemBinding.
     */
    @Deprecated
    public static HomePageRecommendedSitesItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of home_page_recommended_sites_item for the cast to hold.
        return (HomePageRecommendedSitesItemBinding) ViewDataBinding.bind(component, view,
                R.layout.home_page_recommended_sites_item);
    }
}
