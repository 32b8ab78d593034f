/*
 * Holds the main menu layout's views and connects them to MainViewModel, UiChangeViewModel and
 * MainMenuViewModel. The constructor fills thirty final fields, two of which are nested bindings
 * for the share and tools-box sections rather than plain views. Instances come from the static
 * bind methods, which wrap an inflated view, or from the inflate methods, which inflate
 * R.layout.main_menu_layout, using DataBindingUtil's default component unless one is given. The
 * three @Bindable view model fields stay null until the abstract setters, implemented by a
 * subclass, store values; the getters only read them back.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.badge.BadgeView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MainMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView accountManagement;

    @NonNull
    public final ImageView accountManagementPic;

    @NonNull
    public final FrameLayout accountMessagesClickArea;

    @NonNull
    public final FrameLayout accountMessagesLayout;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View actionsMenuBackground;

    @NonNull
    public final ImageView advertisementMenu;

    @NonNull
    public final View backgroundView;

    /**
     * Declared as a BadgeView, a feeds kit widget rather than a framework view.
     */
    @NonNull
    public final BadgeView btvNull;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final HwTextView incognitoMode;

    @NonNull
    public final LinearLayout linearLayoutAccount;

    /**
     * The menu's ScrollView; content taller than the visible area scrolls inside it.
     */
    @NonNull
    public final ScrollView mainMenuContainer;

    /**
     * A nested binding, not a view: the share section's views and variables are reached through
     * this object's own fields.
     */
    @NonNull
    public final ShareBrowserBinding mainMenuShare;

    /**
     * Also a nested binding; the tools-box views and its view model setters live on
     * MainMenuToolsBoxLayoutBinding.
     */
    @NonNull
    public final MainMenuToolsBoxLayoutBinding mainMenuToolsBox;

    @NonNull
    public final HwTextView menuAddtobookmark;

    @NonNull
    public final HwTextView menuBookmarkhistory;

    @NonNull
    public final HwTextView menuDownload;

    @NonNull
    public final HwTextView menuExit;

    /**
     * The ConstraintLayout that lays out the menu items.
     */
    @NonNull
    public final ConstraintLayout menuLayout;

    @NonNull
    public final HwTextView menuRefresh;

    @NonNull
    public final HwTextView menuSettings;

    @NonNull
    public final HwTextView menuShare;

    @NonNull
    public final HwTextView menuToolsBox;

    @NonNull
    public final HwTextView nightMode;

    /**
     * The three row layouts are separate fields, so code can show, hide or change one row without
     * walking the view tree.
     */
    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final LinearLayout specificMenuContainer;

    @NonNull
    public final HwTextView updateApp;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected MainMenuViewModel mViewModel;

    /**
     * Arguments arrive in alphabetical order of field name, the same order as the assignments
     * below. Swapping two of the same type, such as two HwTextView menu items, still compiles but
     * wires the wrong view to a field.
     */
    protected MainMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, HwTextView accountManagement,
        ImageView accountManagementPic, FrameLayout accountMessagesClickArea, FrameLayout accountMessagesLayout, View actionsMenuBackground,
        ImageView advertisementMenu, View backgroundView, BadgeView btvNull, View divider1, View divider2, HwTextView incognitoMode,
        LinearLayout linearLayoutAccount, ScrollView mainMenuContainer, ShareBrowserBinding mainMenuShare,
        MainMenuToolsBoxLayoutBinding mainMenuToolsBox, HwTextView menuAddtobookmark, HwTextView menuBookmarkhistory, HwTextView menuDownload,
        HwTextView menuExit, ConstraintLayout menuLayout, HwTextView menuRefresh, HwTextView menuSettings, HwTextView menuShare, HwTextView menuToolsBox,
        HwTextView nightMode, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout specificMenuContainer, HwTextView updateApp) {
        // ViewDataBinding has to be set up before the fields are assigned; the final fields are
        // then fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountManagement = accountManagement;
        this.accountManagementPic = accountManagementPic;
        this.accountMessagesClickArea = accountMessagesClickArea;
        this.accountMessagesLayout = accountMessagesLayout;
        this.actionsMenuBackground = actionsMenuBackground;
        this.advertisementMenu = advertisementMenu;
        this.backgroundView = backgroundView;
        this.btvNull = btvNull;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.incognitoMode = incognitoMode;
        this.linearLayoutAccount = linearLayoutAccount;
        this.mainMenuContainer = mainMenuContainer;
        this.mainMenuShare = mainMenuShare;
        this.mainMenuToolsBox = mainMenuToolsBox;
        this.menuAddtobookmark = menuAddtobookmark;
        this.menuBookmarkhistory = menuBookmarkhistory;
        this.menuDownload = menuDownload;
        this.menuExit = menuExit;
        this.menuLayout = menuLayout;
        this.menuRefresh = menuRefresh;
        this.menuSettings = menuSettings;
        this.menuShare = menuShare;
        this.menuToolsBox = menuToolsBox;
        this.nightMode = nightMode;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.specificMenuContainer = specificMenuContainer;
        this.updateApp = updateApp;
    }

    /**
     * Delegates with DataBindingUtil's default component, which may be null.
     */
    public static MainMenuLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Root supplies layout parameters; attachToRoot decides whether the menu is added to it
     * straight away.
     */
    @NonNull
    public static MainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns null until setMainViewModel has stored a value in the field.
     */
    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public MainMenuViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The layout id lets ViewDataBinding return the binding for this view; the result is then cast
     * to MainMenuLayoutBinding.
     */
    @Deprecated
    public static MainMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainMenuLayoutBinding) bind(component, view, R.layout.main_menu_layout);
    }

    /**
     * Inflates through inflateInternal with the caller's component; the nested share and tools-box
     * bindings come back as fields of the result.
     */
    @Deprecated
    @NonNull
    public static MainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (MainMenuLayoutBinding) inflateInternal(inflater, R.layout.main_menu_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view.
     */
    @NonNull
    public static MainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and attachToRoot false return a detached root with no parent layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static MainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainMenuLayoutBinding) inflateInternal(inflater, R.layout.main_menu_layout, null, false, component);
    }

    /**
     * Abstract; how each view model reaches the menu views is decided by the subclass.
     */
    public abstract void setMainViewModel(@Nullable MainViewModel paramMainViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel paramUiChangeViewModel);

    public abstract void setViewModel(@Nullable MainMenuViewModel paramMainMenuViewModel);
}
