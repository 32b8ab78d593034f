/*
 * Connects the talkback_tab_switcher_layout resource to code through two FeedsHwRecyclerView
 * fields, one named for incognito tabs and one for normal tabs, plus three view-model slots. A
 * caller gets an instance from an inflate or bind factory and then passes view models in through
 * the abstract setters. The getters return the protected fields, which stay null until something
 * assigns them.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class TalkbackTabSwitcherLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FeedsHwRecyclerView incognitoTalkbackTabSwitcher;

    @NonNull
    public final FeedsHwRecyclerView talkbackTabSwitcher;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected TalkbackTabSwitcherViewModel mViewModel;

    /**
     * Stores the two list views it is given. _localFieldCount tells the base class how many
     * observable local fields to track.
     */
    protected TalkbackTabSwitcherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FeedsHwRecyclerView incognitoTalkbackTabSwitcher, FeedsHwRecyclerView talkbackTabSwitcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.incognitoTalkbackTabSwitcher = incognitoTalkbackTabSwitcher;
        this.talkbackTabSwitcher = talkbackTabSwitcher;
    }

    @NonNull
    public static TalkbackTabSwitcherLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one was set globally,
        // so the four-argument overload does all the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TalkbackTabSwitcherLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters for it.
        return ViewDataBinding.<TalkbackTabSwitcherLayoutBinding>inflateInternal(inflater, R.layout.talkback_tab_switcher_layout, root, attachToRoot, component);
    }

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public TalkbackTabSwitcherViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable TalkbackTabSwitcherViewModel viewModel);

    @NonNull
    public static TalkbackTabSwitcherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TalkbackTabSwitcherLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root view has no parent
        // layout parameters until it is added somewhere.
        return ViewDataBinding.<TalkbackTabSwitcherLayoutBinding>inflateInternal(inflater, R.layout.talkback_tab_switcher_layout, null, false, component);
    }

    public static TalkbackTabSwitcherLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TalkbackTabSwitcherLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing hierarchy instead of inflating a new one. The cast only holds when the
        // view was built from talkback_tab_switcher_layout.
        return (TalkbackTabSwitcherLayoutBinding) bind(component, view, R.layout.talkback_tab_switcher_layout);
    }
}
