package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.browser.R;
import com.huawei.browser.tab.widget.TabSwitcher;
import com.huawei.browser.ui.TabSwitcherBottomLayout;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * class template for tab_switcher_container_layout.xml.
 *
 */
public abstract class TabSwitcherContainerLayoutBinding extends ViewDataBinding {
    /**
     * The wrapped ViewStub has no real view until it is inflated, so check isInflated() before
     * using the view or its binding.
     */
    @NonNull
    public final ViewStubProxy incognitoCenterHintStub;

    /**
     * Same rule as the other stubs: the tip container exists only after inflation, and its binding
     * is null before that.
     */
    @NonNull
    public final ViewStubProxy incognitoTipContainerStub;

    /**
     * Unlike the stubs, this view is present as soon as the layout is inflated; it is final and
     * never null.
     */
    @NonNull
    public final TabSwitcher tabSwitcher;

    /**
     * Always present and never reassigned, since it is final and set only in the constructor.
     */
    @NonNull
    public final TabSwitcherBottomLayout tabSwitcherBottomLayout;

    /**
     * The bottom menu is a stub, so its view and binding exist only after the stub is inflated;
     * code must check before use.
     */
    @NonNull
    public final ViewStubProxy tabSwitcherBottomMenuStub;

    /**
     * The talkback layout sits behind a stub, so it costs nothing until inflated; read it only
     * after isInflated() is true.
     */
    @NonNull
    public final ViewStubProxy talkbackTabSwitcherLayoutStub;

    /**
     * Boxed so null can mean not set, which is distinct from false; unboxing getIsShowStatusBar()
     * while it is null throws NullPointerException.
     */
    @Bindable
    protected Boolean mIsShowStatusBar;

    /**
     * Also a boxed Boolean that may be null, so test it against Boolean.TRUE rather than unboxing.
     */
    @Bindable
    protected Boolean mIsVisible;

    /**
     * Null until setNotchPaddingParams runs; readers must handle the unset case.
     */
    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    /**
     * Null until setTalkbackTabSwitcherViewModel runs, independently of the other bound values.
     */
    @Bindable
    protected TalkbackTabSwitcherViewModel mTalkbackTabSwitcherViewModel;

    /**
     * constructor.
     *
     * @param _bindingComponent          binding component
     * @param _root                      root view
     * @param _localFieldCount           field count
     * @param incognitoCenterHintStub    incognito center hint stub
     * @param incognitoTipContainerStub  incognito tip container stub
     * @param tabSwitcher                tab switcher
     * @param tabSwitcherBottomLayout    tab switcher bottom layout
     * @param tabSwitcherBottomMenuStub  tab switcher bottom menu stub
     * @param talkbackTabSwitcherLayoutStub    talkback tab switcher layout stub
     */
    protected TabSwitcherContainerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewStubProxy incognitoCenterHintStub, ViewStubProxy incognitoTipContainerStub,
            TabSwitcher tabSwitcher, TabSwitcherBottomLayout tabSwitcherBottomLayout,
            ViewStubProxy tabSwitcherBottomMenuStub, ViewStubProxy talkbackTabSwitcherLayoutStub) {
        // Four of the parameters are ViewStubProxy, so swapping them still compiles but wires the
        // wrong stubs; callers must keep this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.incognitoCenterHintStub = incognitoCenterHintStub;
        this.incognitoTipContainerStub = incognitoTipContainerStub;
        this.tabSwitcher = tabSwitcher;
        this.tabSwitcherBottomLayout = tabSwitcherBottomLayout;
        this.tabSwitcherBottomMenuStub = tabSwitcherBottomMenuStub;
        this.talkbackTabSwitcherLayoutStub = talkbackTabSwitcherLayoutStub;
    }

    /**
     * bind view.
     *
     * @param view  view instance
     * @return the bound instance
     */
    public static TabSwitcherContainerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param root      the parent of inflated binding
     * @param attachToRoot  whether attach inflated binding to the parent
     * @return the inflated instance
     */
    @NonNull
    public static TabSwitcherContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param root      the parent of inflated binding
     * @param attachToRoot  whether attach inflated binding to the parent
     * @param component the binding component
     * @return the inflated instance
     */
    @Deprecated
    @NonNull
    public static TabSwitcherContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both shorter inflate overloads end in a deprecated overload like this one, so it must
        // stay while they do.
        return ViewDataBinding.<TabSwitcherContainerLayoutBinding>inflateInternal(inflater,
                R.layout.tab_switcher_container_layout, root, attachToRoot, component);
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @return the inflated instance
     */
    @NonNull
    public static TabSwitcherContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param component the binding component
     * @return the inflated instance
     */
    @Deprecated
    @NonNull
    public static TabSwitcherContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no root and attachToRoot false the view is returned unattached, and its root
        // layout_ attributes are ignored until it gets a parent.
        return ViewDataBinding.<TabSwitcherContainerLayoutBinding>inflateInternal(inflater,
                R.layout.tab_switcher_container_layout, null, false, component);
    }

    /**
     * getter of statusbar visibility.
     *
     * @return whether status bar is visible
     */
    @Nullable
    public Boolean getIsShowStatusBar() {
        return mIsShowStatusBar;
    }

    /**
     * getter of tabswitcher visibility.
     *
     * @return whether tabswitcher is visible
     */
    @Nullable
    public Boolean getIsVisible() {
        return mIsVisible;
    }

    /**
     * get notch padding params.
     * @return NotchManager.NotchPaddingParams instance
     */
    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    /**
     * getter of talkback viewmodel.
     *
     * @return TalkbackTabSwitcherViewModel instance
     */
    @Nullable
    public TalkbackTabSwitcherViewModel getTalkbackTabSwitcherViewModel() {
        return mTalkbackTabSwitcherViewModel;
    }

    /**
     * setter of statusbar visibility.
     *
     * @param isShowStatusBar statusbar visibility
     */
    public abstract void setIsShowStatusBar(@Nullable Boolean isShowStatusBar);

    /**
     * setter of tabswitcher visibility.
     *
     * @param isVisible visibility
     */
    public abstract void setIsVisible(@Nullable Boolean isVisible);

    /**
     * setter of notch padding params.
     * @param notchPaddingParams    NotchManager.NotchPaddingParams instance
     */
    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    /**
     * setter of talkback viewmodel.
     *
     * @param talkbackTabSwitcherViewModel the viewmodel instance
     */
    public abstract void setTalkbackTabSwitcherViewModel(
            @Nullable TalkbackTabSwitcherViewModel talkbackTabSwitcherViewModel);

    /**
     * bind view.
     *
     * @param view      view instance
     * @param component the binding component
     * @return the bound instance
     */
    @Deprecated
    public static TabSwitcherContainerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of tab_switcher_container_layout; a view from
        // another layout does not give this type.
        return (TabSwitcherContainerLayoutBinding) bind(component, view, R.layout.tab_switcher_container_layout);
    }
}
