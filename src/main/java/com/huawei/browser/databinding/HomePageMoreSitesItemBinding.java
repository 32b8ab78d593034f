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
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The binding class for the {@link R.layout#home_page_more_sites_item} layout.
 *
 */
public abstract class HomePageMoreSitesItemBinding extends ViewDataBinding {
    /**
     * The name of the site.
     */
    @NonNull
    public final HwTextView caption;

    /**
     * The icon of the site.
     */
    @NonNull
    public final ImageView itemIcon;

    /**
     * The button to pin to top.
     */
    @NonNull
    public final HwButton pinToTopBtn;

    /**
     * The single site entry shown by this item. It is null until set.
     */
    @Bindable
    protected MoreSitesViewModel.IconSiteItem mHomePageMoreSitesItem;

    /**
     * An ObservableBoolean rather than a plain Boolean. When one shared instance flips its value,
     * every item bound to it can update without the setter being called again. The field itself
     * can still be null.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    /**
     * The shared view model, held by plain reference and returned as is by its getter.
     */
    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    /**
     * Views are passed by position in field order. caption, itemIcon and pinToTopBtn must arrive
     * in that sequence.
     */
    protected HomePageMoreSitesItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView caption, ImageView itemIcon,
            HwButton pinToTopBtn) {
        // The component and field count go to ViewDataBinding unchanged, before the view fields
        // are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
        this.itemIcon = itemIcon;
        this.pinToTopBtn = pinToTopBtn;
    }

    /**
     * Declared only. The getter returns null until a subclass implementation stores an item.
     */
    public abstract void setHomePageMoreSitesItem(
            @Nullable MoreSitesViewModel.IconSiteItem homePageMoreSitesItem);

    @Nullable
    public MoreSitesViewModel.IconSiteItem getHomePageMoreSitesItem() {
        return mHomePageMoreSitesItem;
    }

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    /**
     * May return null. Read the current value through get() only after a null check.
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return mMoreSitesViewModel;
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageMoreSitesItemBinding}
     * instance from the inflated layout XML file without attaching the view to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of HomePageMoreSitesItemBinding.
     */
    @NonNull
    public static HomePageMoreSitesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageMoreSitesItemBinding}
     * instance from the inflated layout XML file with a component, without attaching the view
     * to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param component The data-binding component.
     * @return A new instance of HomePageMoreSitesItemBinding.
     */
    @Deprecated
    @NonNull
    public static HomePageMoreSitesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the item root's layout_ attributes are not
        // resolved. A list adapter usually passes its parent and false instead.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.home_page_more_sites_item, null, false, component);
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageMoreSitesItemBinding}
     * instance from the inflated layout XML file.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The optional parent of the inflated view.
     * @param attachToRoot If true, the inflated view will be attached to root.
     * @return A new instance of HomePageMoreSitesItemBinding.
     */
    @NonNull
    public static HomePageMoreSitesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout XML file and returns a new {@link HomePageMoreSitesItemBinding}
     * instance from the inflated layout XML file with a component.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The optional parent of the inflated view.
     * @param attachToRoot If true, the inflated view will be attached to root.
     * @param component The data-binding component.
     * @return A new instance of HomePageMoreSitesItemBinding.
     */
    @NonNull
    @Deprecated
    public static HomePageMoreSitesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies LayoutParams. The view is added only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_page_more_sites_item, root,
                attachToRoot, component);
    }

    /**
     * Binds a view with the default data-binding component.
     *
     * @param view The root view of the layout.
     * @return A new instance of HomePageMoreSitesItemBinding.
     */
    public static HomePageMoreSitesItemBinding bind(@NonNull View view) {
        // Binds an already inflated item view, for example a recycled one, without inflating
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view with a data-binding component.
     *
     * @param view The root view of the layout.
     * @param component The data-binding component.
     * @return A new instance of HomePageMoreSitesItemBinding.
     */
    @Deprecated
    public static HomePageMoreSitesItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of home_page_more_sites_item for the cast to hold.
        return (HomePageMoreSitesItemBinding) ViewDataBinding.bind(component, view,
                R.layout.home_page_more_sites_item);
    }
}
