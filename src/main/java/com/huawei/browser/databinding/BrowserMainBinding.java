/*
 * Holds typed references to views of the browser_main layout, plus six bindable view-model slots,
 * as an abstract base that a concrete binding class extends. Callers get an instance from bind,
 * for a view tree already built from that layout, or from inflate, which builds the tree. Each
 * short overload adds the default binding component and forwards to a deprecated overload, which
 * calls the data-binding library and casts its ViewDataBinding result to this type. The view
 * fields are fixed in the constructor. The view models go through abstract setters and are read
 * back through the getters.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.browser.R;
import com.huawei.browser.tab.pager.TabItemViewPager;
import com.huawei.browser.ui.MainNestedScrollParent;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.NewsFeedDetailContainer;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;

/**
 * DataBinding BrowserMainBinding 类
 *
 */
public abstract class BrowserMainBinding extends ViewDataBinding {
    /**
     * The final view fields are assigned once, in the constructor, from the views found in the
     * inflated layout. They are marked non-null, so code that reads them does no null check.
     */
    @NonNull
    public final FrameLayout belowPageContainer;

    /**
     * A ViewStubProxy wraps a stub whose layout is not inflated yet. Its inner view and binding
     * exist only after the stub inflates, so check isInflated, or getBinding for null, before
     * using them; the same holds for every ViewStubProxy field here.
     */
    @NonNull
    public final ViewStubProxy bookMarkColumns;

    @NonNull
    public final ViewStubProxy bottomVoiceSearch;

    @NonNull
    public final ViewStubProxy downloadBacktraceChoose;

    @NonNull
    public final ViewStubProxy fakeDialogLayout;

    @NonNull
    public final FrameLayout homePage;

    @NonNull
    public final ViewStubProxy languageTipsViewStub;

    @NonNull
    public final FrameLayout locationBarContainer;

    @NonNull
    public final ViewStubProxy mainMenuViewStub;

    @NonNull
    public final FrameLayout mainNavBarContainer;

    @NonNull
    public final ViewStubProxy mainNavBarLayout;

    @NonNull
    public final FrameLayout mainNavBarSwitchLayout;

    /**
     * Typed as the app's own scroll parent rather than a plain ViewGroup, so callers can use its
     * methods without a cast.
     */
    @NonNull
    public final MainNestedScrollParent mainNestedScrollParent;

    /**
     * This container and webPageSnackbarContainer have the same type but are distinct views, so
     * choose between them by field, not by type.
     */
    @NonNull
    public final BrowserSnackBarContainer messageNotificationSnackbarContainer;

    @NonNull
    public final ViewStubProxy moreSites;

    @NonNull
    public final ViewStubProxy moreSitesH5;

    @NonNull
    public final NewsFeedDetailContainer newsFeedDetailContainer;

    @NonNull
    public final ViewStubProxy padSearchPageViewStub;

    @NonNull
    public final ViewStubProxy pageBottomHotlist;

    @NonNull
    public final ViewStubProxy searchPageViewStub;

    @NonNull
    public final ViewStubProxy shortcutPageContainerStub;

    @NonNull
    public final ViewStubProxy speechRecognizeStub;

    @NonNull
    public final TabItemViewPager tabItemViewPager;

    /**
     * A nested binding for an included layout. Its views are reached through this object's own
     * fields and root, not through this class.
     */
    @NonNull
    public final TabSwitcherContainerLayoutBinding tabSwitcherContainer;

    @NonNull
    public final ViewStubProxy vbFloatSnackBarContainer;

    @NonNull
    public final ViewStubProxy webDownloadPopup;

    @NonNull
    public final BrowserSnackBarContainer webPageSnackbarContainer;

    @NonNull
    public final ViewStubProxy wisdomTipsViewStub;

    /**
     * This class never assigns the six protected view-model fields, so each stays null until a
     * subclass stores a value.
     */
    @Bindable
    protected HomePageViewModel mHomePageViewModel;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected TalkbackTabSwitcherViewModel mTalkbackTabSwitcherViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected AbstractWebPageViewModel mWebPageViewModel;

    /**
     * Arguments are assigned purely by position, so the parameter order must match the subclass's
     * call. Many parameters share a type, so the compiler would not catch a swap. _localFieldCount
     * is handed to ViewDataBinding, which sizes its slots for observed fields from it.
     */
    protected BrowserMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout belowPageContainer,
            ViewStubProxy bookMarkColumns, ViewStubProxy bottomVoiceSearch,
            ViewStubProxy downloadBacktraceChoose, ViewStubProxy fakeDialogLayout,
            FrameLayout homePage, ViewStubProxy languageTipsViewStub,
            FrameLayout locationBarContainer, ViewStubProxy mainMenuViewStub,
            FrameLayout mainNavBarContainer, ViewStubProxy mainNavBarLayout,
            FrameLayout mainNavBarSwitchLayout, MainNestedScrollParent mainNestedScrollParent,
            BrowserSnackBarContainer messageNotificationSnackbarContainer, ViewStubProxy moreSites,
            ViewStubProxy moreSitesH5,
            NewsFeedDetailContainer newsFeedDetailContainer, ViewStubProxy padSearchPageViewStub,
            ViewStubProxy pageBottomHotlist, ViewStubProxy searchPageViewStub,
            ViewStubProxy shortcutPageContainerStub, ViewStubProxy speechRecognizeStub,
            TabItemViewPager tabItemViewPager,
            TabSwitcherContainerLayoutBinding tabSwitcherContainer,
            ViewStubProxy vbFloatSnackBarContainer, ViewStubProxy webDownloadPopup,
            BrowserSnackBarContainer webPageSnackbarContainer, ViewStubProxy wisdomTipsViewStub) {
        // Java requires the super call first; it hands the binding component and root view to
        // ViewDataBinding before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.belowPageContainer = belowPageContainer;
        this.bookMarkColumns = bookMarkColumns;
        this.bottomVoiceSearch = bottomVoiceSearch;
        this.downloadBacktraceChoose = downloadBacktraceChoose;
        this.fakeDialogLayout = fakeDialogLayout;
        this.homePage = homePage;
        this.languageTipsViewStub = languageTipsViewStub;
        this.locationBarContainer = locationBarContainer;
        this.mainMenuViewStub = mainMenuViewStub;
        this.mainNavBarContainer = mainNavBarContainer;
        this.mainNavBarLayout = mainNavBarLayout;
        this.mainNavBarSwitchLayout = mainNavBarSwitchLayout;
        this.mainNestedScrollParent = mainNestedScrollParent;
        this.messageNotificationSnackbarContainer = messageNotificationSnackbarContainer;
        this.moreSites = moreSites;
        this.moreSitesH5 = moreSitesH5;
        this.newsFeedDetailContainer = newsFeedDetailContainer;
        this.padSearchPageViewStub = padSearchPageViewStub;
        this.pageBottomHotlist = pageBottomHotlist;
        this.searchPageViewStub = searchPageViewStub;
        this.shortcutPageContainerStub = shortcutPageContainerStub;
        this.speechRecognizeStub = speechRecognizeStub;
        this.tabItemViewPager = tabItemViewPager;
        this.tabSwitcherContainer = tabSwitcherContainer;
        this.vbFloatSnackBarContainer = vbFloatSnackBarContainer;
        this.webDownloadPopup = webDownloadPopup;
        this.webPageSnackbarContainer = webPageSnackbarContainer;
        this.wisdomTipsViewStub = wisdomTipsViewStub;
    }

    public static BrowserMainBinding bind(@NonNull View view) {
        // Adds DataBindingUtil's default component, which is null if none was registered, and
        // forwards to the two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     *
     * @param view     view
     * @param binding  binding
     * @return the binding
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static BrowserMainBinding bind(@NonNull View view, @Nullable Object binding) {
        // The library returns a ViewDataBinding chosen through the layout id browser_main, so the
        // downcast relies on the view tree having been built from that layout.
        return (BrowserMainBinding) bind(binding, view, R.layout.browser_main);
    }

    @NonNull
    public static BrowserMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. With attachToRoot true the inflated root is added
        // to root; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrowserMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, which passes no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the concrete binding decides how a new HomePageViewModel reaches the layout;
     * the other five setters follow the same pattern.
     */
    public abstract void setHomePageViewModel(@Nullable HomePageViewModel homePageViewModel);

    @Nullable
    public HomePageViewModel getHomePageViewModel() {
        // Returns the stored field as is; null until a subclass has stored a value.
        return mHomePageViewModel;
    }

    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    public abstract void setTalkbackTabSwitcherViewModel(
            @Nullable TalkbackTabSwitcherViewModel talkbackTabSwitcherViewModel);

    @Nullable
    public TalkbackTabSwitcherViewModel getTalkbackTabSwitcherViewModel() {
        return mTalkbackTabSwitcherViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setWebPageViewModel(@Nullable AbstractWebPageViewModel webPageViewModel);

    @Nullable
    public AbstractWebPageViewModel getWebPageViewModel() {
        return mWebPageViewModel;
    }

    /**
     * inflate
     *
     * @param inflater  inflater
     * @param root      root
     * @param attachToRoot attachToRoot
     * @param binding   binding
     * @return the binding
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static BrowserMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object binding) {
        // inflateInternal inflates browser_main and binds it with the given component. root and
        // attachToRoot behave as in LayoutInflater.inflate.
        return (BrowserMainBinding) inflateInternal(inflater, R.layout.browser_main, root,
                attachToRoot, binding);
    }

    /**
     * inflate
     *
     * @param inflater  inflater
     * @param binding   binding
     * @return the binding
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static BrowserMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object binding) {
        // With a null root and false attach, the returned root view has no parent, so the caller
        // must add it to one itself.
        return (BrowserMainBinding) inflateInternal(inflater, R.layout.browser_main, null, false,
                binding);
    }
}
