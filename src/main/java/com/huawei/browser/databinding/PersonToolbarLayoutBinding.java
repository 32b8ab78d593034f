/*
 * Binds the person_toolbar_layout. Six final fields expose its views, from the account layout and
 * avatar to the name, title and message badge, and six bindable fields hold the listener, view
 * models and notch padding params its expressions read. The static inflate and bind methods create
 * the instance, and callers then push values through the abstract setters of a concrete subclass;
 * the getters only read the protected fields back. No setter is called in this class, so each
 * value stays null until the caller supplies it.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.feedskit.widget.badge.BadgeView;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.LimitSizeHwTextView;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

public abstract class PersonToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout accountMessagesLayout;

    @NonNull
    public final EnableGrayedLinearLayout linearLayoutAccount;

    @NonNull
    public final BadgeView messageNumber;

    @NonNull
    public final ImageView personAvatar;

    @NonNull
    public final LimitSizeHwTextView personName;

    @NonNull
    public final LimitSizeHwTextView personTitle;

    /**
     * Held as a SettingItemListener. Like every bindable field here it may be null, and its setter
     * accepts null.
     */
    @Bindable
    protected SettingItemListener mClickHandler;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected MainMenuViewModel mMenuViewModel;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected PersonalCenterViewModel mViewModel;

    /**
     * All six views arrive already resolved from the inflated layout, so they are non-null and
     * fixed for the life of the binding.
     */
    protected PersonToolbarLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout accountMessagesLayout, EnableGrayedLinearLayout linearLayoutAccount,
            BadgeView messageNumber, ImageView personAvatar, LimitSizeHwTextView personName,
            LimitSizeHwTextView personTitle) {
        super(bindingComponent, root, localFieldCount);
        this.accountMessagesLayout = accountMessagesLayout;
        this.linearLayoutAccount = linearLayoutAccount;
        this.messageNumber = messageNumber;
        this.personAvatar = personAvatar;
        this.personName = personName;
        this.personTitle = personTitle;
    }

    /**
     * Each setter is abstract and implemented by the concrete subclass, so this class imposes no
     * order in which callers must invoke them.
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable PersonalCenterViewModel viewModel);

    @Nullable
    public SettingItemListener getClickHandler() {
        // Plain field read, which is null until a subclass assigns it.
        return mClickHandler;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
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
    public PersonalCenterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PersonToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument overload with the default component, so all
        // inflation follows one path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PersonToolbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is generic in its return type, so the result needs no cast here, unlike
        // the bind overload below.
        return ViewDataBinding.inflateInternal(inflater, R.layout.person_toolbar_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PersonToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.person_toolbar_layout, null, false, component);
    }

    @Deprecated
    public static PersonToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // bind returns a plain ViewDataBinding, so the cast narrows it. The view passed in must be
        // the root of person_toolbar_layout.
        return (PersonToolbarLayoutBinding) bind(component, view, R.layout.person_toolbar_layout);
    }
}
