/*
 * Gives typed access to every view of the main_menu_pc_layout resource and holds six inputs that
 * the layout can read: two Boolean flags, notch padding parameters and three view models. The
 * static inflate and bind methods produce an instance either by inflating that layout or by
 * attaching to a root view already inflated from it, and all of them end in a ViewDataBinding call
 * with a binding component. A concrete subclass supplies the abstract setters. The getters only
 * read the stored fields, so each one returns null until its setter has run.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MainMenuPcLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView accountManagement;

    @NonNull
    public final ImageView accountManagementPic;

    @NonNull
    public final View actionsMenuBackground;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout linearLayoutAccount;

    @NonNull
    public final ScrollView mainMenuContainer;

    /**
     * Held as a binding object rather than a plain view, so the views and inputs of this part of
     * the menu are reached through it and not through fields of this class.
     */
    @NonNull
    public final ShareBrowserBinding mainMenuShare;

    /**
     * Also a nested binding, typed for the PC tools box layout, so callers configure it through
     * its own setters.
     */
    @NonNull
    public final MainMenuToolsBoxPcLayoutBinding mainMenuToolsBox;

    @NonNull
    public final HwTextView menuAddtobookmark;

    @NonNull
    public final HwTextView menuBookmarkhistory;

    @NonNull
    public final HwTextView menuDownload;

    @NonNull
    public final HwTextView menuExit;

    @NonNull
    public final HwTextView menuRefresh;

    @NonNull
    public final HwTextView menuSettings;

    @NonNull
    public final HwTextView menuShare;

    @NonNull
    public final HwTextView menuToolsBox;

    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final HwTextView upgrade;

    /**
     * Declared as a boxed Boolean, so null ("never set") stays distinct from false; any code that
     * unboxes it must handle null first.
     */
    @Bindable
    protected Boolean mIsLandscape;

    @Bindable
    protected Boolean mIsStripTab;

    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * Padding values for screens with a notch, kept as one parameter object so the layout can read
     * all of them from a single input.
     */
    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected MainMenuViewModel mViewModel;

    /**
     * Hands the binding component, root view and count of locally observed fields to
     * ViewDataBinding, then stores each child reference once. Every view field is final, so the
     * set of views is fixed when construction ends.
     */
    protected MainMenuPcLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwTextView accountManagement, ImageView accountManagementPic,
            View actionsMenuBackground, View backgroundView, View divider2,
            LinearLayout linearLayoutAccount, ScrollView mainMenuContainer,
            ShareBrowserBinding mainMenuShare, MainMenuToolsBoxPcLayoutBinding mainMenuToolsBox,
            HwTextView menuAddtobookmark, HwTextView menuBookmarkhistory, HwTextView menuDownload,
            HwTextView menuExit, HwTextView menuRefresh, HwTextView menuSettings,
            HwTextView menuShare, HwTextView menuToolsBox, LinearLayout row1, LinearLayout row2,
            LinearLayout row3, HwTextView upgrade) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountManagement = accountManagement;
        this.accountManagementPic = accountManagementPic;
        this.actionsMenuBackground = actionsMenuBackground;
        this.backgroundView = backgroundView;
        this.divider2 = divider2;
        this.linearLayoutAccount = linearLayoutAccount;
        this.mainMenuContainer = mainMenuContainer;
        this.mainMenuShare = mainMenuShare;
        this.mainMenuToolsBox = mainMenuToolsBox;
        this.menuAddtobookmark = menuAddtobookmark;
        this.menuBookmarkhistory = menuBookmarkhistory;
        this.menuDownload = menuDownload;
        this.menuExit = menuExit;
        this.menuRefresh = menuRefresh;
        this.menuSettings = menuSettings;
        this.menuShare = menuShare;
        this.menuToolsBox = menuToolsBox;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.upgrade = upgrade;
    }

    /**
     * Returns whatever the last setter call stored, or null if nothing has been set yet; it never
     * reads the view state.
     */
    @Nullable
    public Boolean getIsLandscape() {
        return this.mIsLandscape;
    }

    /**
     * Abstract, so only a subclass decides how a new value is stored and applied to the views;
     * callers should change inputs through this method and not write the protected field directly.
     */
    public abstract void setIsLandscape(@Nullable Boolean isLandscape);

    @Nullable
    public Boolean getIsStripTab() {
        return this.mIsStripTab;
    }

    public abstract void setIsStripTab(@Nullable Boolean isStripTab);

    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return this.mNotchPaddingParams;
    }

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public MainMenuViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable MainMenuViewModel viewModel);

    /**
     * Uses the default binding component. With attachToRoot true the inflated tree is added to
     * root; with false, root is only used to build layout parameters.
     */
    @NonNull
    public static MainMenuPcLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the result is not attached anywhere and the root element's
     * layout parameters are not resolved against a parent.
     */
    @NonNull
    public static MainMenuPcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller pass its own binding component; inflateInternal inflates the layout resource
     * and returns its binding, which is cast to this type.
     */
    @Deprecated
    @NonNull
    public static MainMenuPcLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainMenuPcLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_pc_layout, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static MainMenuPcLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainMenuPcLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_pc_layout, null, false, component);
    }

    /**
     * Wraps an existing view tree instead of inflating a new one; the view is expected to be the
     * root of a main_menu_pc_layout inflation.
     */
    public static MainMenuPcLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainMenuPcLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks the binding up for the given layout id and view; the cast
        // assumes that binding belongs to this layout.
        return (MainMenuPcLayoutBinding) ViewDataBinding.bind(component, view, R.layout.main_menu_pc_layout);
    }
}
