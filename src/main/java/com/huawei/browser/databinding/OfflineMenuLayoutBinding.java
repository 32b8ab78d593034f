/*
 * Holds typed references to the views of the offline page's action menu layout and to the
 * variables that layout's expressions read. An instance comes either from inflating
 * R.layout.offline_menu_layout through one of the static inflate methods or from bind over a view
 * already inflated from it. Each of those routes hands the same layout id to a ViewDataBinding
 * helper. The constructor stores each view once, so the view fields stay fixed for the binding's
 * life. The eight bindable variables change only through abstract setters that a subclass
 * supplies, and the getters simply read them back.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.OfflineMenuViewModel;
import com.huawei.browser.viewmodel.OfflineNavBarViewModel;
import com.huawei.browser.viewmodel.OfflineViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Declared abstract because the variable setters have no body here, so the object the static
 * factories below return is always a concrete subclass.
 */
public abstract class OfflineMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View actionsMenuBackground;

    @NonNull
    public final RelativeLayout addTo;

    @NonNull
    public final ImageView addToIcon;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RelativeLayout findInPage;

    @NonNull
    public final ImageView findInPageIcon;

    @NonNull
    public final ImageView goForward;

    @NonNull
    public final ImageView homeButton;

    @NonNull
    public final BounceScrollView mainMenuScrollView;

    /**
     * This is a nested binding for the included share section rather than a plain view, so that
     * section's views and variables are reached through this object.
     */
    @NonNull
    public final ShareBrowserBinding mainMenuShare;

    @NonNull
    public final ImageView refreshButton;

    @NonNull
    public final RelativeLayout savePage;

    @NonNull
    public final ImageView savePageIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final RelativeLayout shareLayout;

    /**
     * A boxed Boolean, so this flag and the two after it can hold null as well as true or false.
     * Nothing in this class assigns them, so they stay null until a setter does.
     */
    @Bindable
    protected Boolean mIsLandscape;

    @Bindable
    protected Boolean mIsShowStatusBar;

    @Bindable
    protected Boolean mIsStripTab;

    @Bindable
    protected OfflineViewModel mMainViewModel;

    @Bindable
    protected OfflineNavBarViewModel mNavBarViewModel;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected OfflineMenuViewModel mViewModel;

    /**
     * The first three arguments go straight to ViewDataBinding, where the local field count sizes
     * the table of observed fields. The rest are the layout's views in field order, each stored
     * once into a final field.
     */
    protected OfflineMenuLayoutBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            View actionsMenuBackground,
            RelativeLayout addTo,
            ImageView addToIcon,
            ImageView back,
            RelativeLayout findInPage,
            ImageView findInPageIcon,
            ImageView goForward,
            ImageView homeButton,
            BounceScrollView mainMenuScrollView,
            ShareBrowserBinding mainMenuShare,
            ImageView refreshButton,
            RelativeLayout savePage,
            ImageView savePageIcon,
            ImageView shareIcon,
            RelativeLayout shareLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsMenuBackground = actionsMenuBackground;
        this.addTo = addTo;
        this.addToIcon = addToIcon;
        this.back = back;
        this.findInPage = findInPage;
        this.findInPageIcon = findInPageIcon;
        this.goForward = goForward;
        this.homeButton = homeButton;
        this.mainMenuScrollView = mainMenuScrollView;
        this.mainMenuShare = mainMenuShare;
        this.refreshButton = refreshButton;
        this.savePage = savePage;
        this.savePageIcon = savePageIcon;
        this.shareIcon = shareIcon;
        this.shareLayout = shareLayout;
    }

    /**
     * The getters only return the current field value and never compute or default it, so each may
     * return null.
     */
    @Nullable
    public Boolean getIsLandscape() {
        return mIsLandscape;
    }

    @Nullable
    public Boolean getIsShowStatusBar() {
        return mIsShowStatusBar;
    }

    @Nullable
    public Boolean getIsStripTab() {
        return mIsStripTab;
    }

    @Nullable
    public OfflineViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public OfflineNavBarViewModel getNavBarViewModel() {
        return mNavBarViewModel;
    }

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public OfflineMenuViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The setters are abstract, so how a new value is stored and pushed to the views is left to
     * the concrete subclass.
     */
    public abstract void setIsLandscape(@Nullable Boolean isLandscape);

    public abstract void setIsShowStatusBar(@Nullable Boolean isShowStatusBar);

    public abstract void setIsStripTab(@Nullable Boolean isStripTab);

    public abstract void setMainViewModel(@Nullable OfflineViewModel mainViewModel);

    public abstract void setNavBarViewModel(@Nullable OfflineNavBarViewModel navBarViewModel);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable OfflineMenuViewModel viewModel);

    /**
     * Uses the default binding component. When attachToRoot is false, root only supplies layout
     * parameters and the inflated menu is not added to it.
     */
    @NonNull
    public static OfflineMenuLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OfflineMenuLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Every inflate path ends here or below with the same fixed layout id, which keeps this
        // binding type paired with its layout.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.offline_menu_layout, root, attachToRoot, component);
    }

    @NonNull
    public static OfflineMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OfflineMenuLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view comes back detached, and its
        // XML layout parameters apply only once a caller adds it to a container.
        return ViewDataBinding.<OfflineMenuLayoutBinding>inflateInternal(
                inflater, R.layout.offline_menu_layout, null, false, component);
    }

    /**
     * Builds the binding over views that already exist instead of inflating new ones. The view
     * must come from offline_menu_layout.
     */
    public static OfflineMenuLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, hence the cast back to this type.
        return (OfflineMenuLayoutBinding) bind(component, view, R.layout.offline_menu_layout);
    }
}
