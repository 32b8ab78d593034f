/*
 * Binds the personal_center layout, exposing nine of its parts as final fields and holding seven
 * bindable values for its expressions. The bindable values repeat the view model types of
 * PersonToolbarLayoutBinding, without the click handler and with a bookshelf and a fast-app view
 * model added. One field, mainMenuToolsBox, is itself a binding for an included layout rather than
 * a view. Creation goes through the static inflate and bind methods, values go in through the
 * abstract setters, and the getters read the protected fields back.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.browser.R;
import com.huawei.browser.personalcenter.view.PersonalAccountViewLayout;
import com.huawei.browser.personalcenter.view.PersonalCenterBannerContainer;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.LimitSizeHwTextView;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

public abstract class PersonalCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView accountAvatar;

    @NonNull
    public final LimitSizeHwTextView accountName;

    /**
     * Typed as a plain View, so only generic View methods are available on it without a cast.
     */
    @NonNull
    public final View actionsMenuBackground;

    @NonNull
    public final PersonalCenterBannerContainer bannerContainer;

    @NonNull
    public final ShapeableImageView bannerImage;

    /**
     * A nested binding, not a view. The tool box's own views and variables are reached through it,
     * and it is supplied at construction like the views.
     */
    @NonNull
    public final MainMenuToolsBoxLayoutBinding mainMenuToolsBox;

    @NonNull
    public final PersonalAccountViewLayout personIdentityLayout;

    @NonNull
    public final NestedScrollView personScrollview;

    @NonNull
    public final EnableGrayedLinearLayout topTool;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected MainMenuViewModel mMenuViewModel;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected UserBookshelfViewModel mUserBookshelfViewModel;

    @Bindable
    protected UserFastAppViewModel mUserFastAppViewModel;

    @Bindable
    protected PersonalCenterViewModel mViewModel;

    /**
     * Receives every view and the nested binding already resolved. localFieldCount goes unchanged
     * to ViewDataBinding, which sizes its tracking of observable values from it.
     */
    protected PersonalCenterBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView accountAvatar, LimitSizeHwTextView accountName, View actionsMenuBackground,
            PersonalCenterBannerContainer bannerContainer, ShapeableImageView bannerImage,
            MainMenuToolsBoxLayoutBinding mainMenuToolsBox, PersonalAccountViewLayout personIdentityLayout,
            NestedScrollView personScrollview, EnableGrayedLinearLayout topTool) {
        super(bindingComponent, root, localFieldCount);
        this.accountAvatar = accountAvatar;
        this.accountName = accountName;
        this.actionsMenuBackground = actionsMenuBackground;
        this.bannerContainer = bannerContainer;
        this.bannerImage = bannerImage;
        this.mainMenuToolsBox = mainMenuToolsBox;
        this.personIdentityLayout = personIdentityLayout;
        this.personScrollview = personScrollview;
        this.topTool = topTool;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * The two user view models have setters of their own, and nothing here links them to the other
     * view models, so each must be supplied separately.
     */
    public abstract void setUserBookshelfViewModel(@Nullable UserBookshelfViewModel userBookshelfViewModel);

    public abstract void setUserFastAppViewModel(@Nullable UserFastAppViewModel userFastAppViewModel);

    public abstract void setViewModel(@Nullable PersonalCenterViewModel viewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        // Returns the field as stored, which is null before a subclass assigns it.
        return mMainViewModel;
    }

    @Nullable
    public MainMenuViewModel getMenuViewModel() {
        return mMenuViewModel;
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
    public UserBookshelfViewModel getUserBookshelfViewModel() {
        return mUserBookshelfViewModel;
    }

    @Nullable
    public UserFastAppViewModel getUserFastAppViewModel() {
        return mUserFastAppViewModel;
    }

    @Nullable
    public PersonalCenterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Short form that supplies the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view is built without a parent's layout params and
        // is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.personal_center and returns the binding with its type
        // inferred, so no cast is needed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.personal_center, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.personal_center, null, false, component);
    }

    @Deprecated
    public static PersonalCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of personal_center inflated through data
        // binding.
        return (PersonalCenterBinding) bind(component, view, R.layout.personal_center);
    }
}
