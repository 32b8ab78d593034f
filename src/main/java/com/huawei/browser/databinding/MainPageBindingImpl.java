/*
 * Binds the browser main page layout to six view models. Setters and LiveData change callbacks
 * only set dirty bits under the lock on this and ask for a rebind. executeBindings later takes and
 * clears those bits, reads only the LiveData values the set bits cover, and writes the results
 * into the views. Bits above 33, and the extra word, are filled during a pass to record which side
 * of each OR is already decided, so a LiveData is read and observed only when it can still change
 * a result. The tab switcher include, and the binding of each inflated ViewStub, run after this
 * binding's own views are written.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.tab.pager.TabItemScrollListener;
import com.huawei.browser.tab.pager.TabItemViewPager;
import com.huawei.browser.ui.MainNestedScrollParent;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.NewsFeedDetailDelegate;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.browser.viewmodel.listener.impl.NewsFeedDetailCallbackImpl;
import com.huawei.browser.widget.NewsFeedDetailContainer;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;

/**
 * Extends BrowserMainBinding, whose fields hold the views and view models used below. It
 * implements OnClickListener.Listener so that clicks on the mask view, wired through mCallback6,
 * come back to _internalCallbackOnClick.
 */
public class MainPageBindingImpl extends BrowserMainBinding implements OnClickListener.Listener {

    /**
     * Describes the layout's one include to mapBindings: the view in slot 0 contains
     * tab_switcher_container_layout, and its binding goes into slot 11 of the 30-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12 to 29 so mapBindings can record views that carry an id but no
     * binding expression. All but slot 15 are ViewStubs, which the private constructor wraps in
     * ViewStubProxy.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Layout taken from slot 10; it is shown only while MainViewModel.shortcutState holds exactly
     * 1, and is gone otherwise.
     */
    @NonNull
    private final NestedScrollingFrameLayout mboundView14;
    /**
     * View from slot 4 that acts as the click mask. It gets mCallback6 on a full rebind, and its
     * visibility follows the accessibility-gated popup flag computed in executeBindings.
     */
    @NonNull
    private final View mboundView2;
    /**
     * Listener created once in the constructor with source id 1; it forwards each click to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Starts with every bit set and is replaced by bit 33 alone when the constructor calls
     * invalidateAll. Every read and write of it takes the lock on this, so setters and change
     * callbacks on other threads cannot lose bits.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word, checked by hasPendingBindings and cleared by each pass. The bits 1, 2, 4
     * and 8 that steer the menu chain are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlagsExt = -1L;

    static {
        // Thirty slots: 0 is the root, 1 to 10 are views with binding expressions, 11 is the
        // include, and 12 to 29 are the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"tab_switcher_container_layout"},
            new int[] {11},
            new int[] { R.layout.tab_switcher_container_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.book_mark_columns, 12);
        sViewsWithIds.put(R.id.page_bottom_hotlist, 13);
        sViewsWithIds.put(R.id.fake_dialog_layout, 14);
        sViewsWithIds.put(R.id.main_nav_bar_switch_layout, 15);
        sViewsWithIds.put(R.id.vb_float_snack_bar_container, 16);
        sViewsWithIds.put(R.id.language_tips_view_stub, 17);
        sViewsWithIds.put(R.id.main_nav_bar_layout, 18);
        sViewsWithIds.put(R.id.main_menu_view_stub, 19);
        sViewsWithIds.put(R.id.search_page_view_stub, 20);
        sViewsWithIds.put(R.id.pad_search_page_view_stub, 21);
        sViewsWithIds.put(R.id.speech_recognize_stub, 22);
        sViewsWithIds.put(R.id.wisdom_tips_view_stub, 23);
        sViewsWithIds.put(R.id.web_download_popup, 24);
        sViewsWithIds.put(R.id.download_backtrace_choose, 25);
        sViewsWithIds.put(R.id.shortcut_page_container_stub, 26);
        sViewsWithIds.put(R.id.more_sites, 27);
        sViewsWithIds.put(R.id.more_sites_h5, 28);
        sViewsWithIds.put(R.id.bottom_voice_search, 29);
    }
    /**
     * mapBindings walks root once and fills a 30-entry Object array with the views it finds by
     * tag, by include and by id. The private constructor then casts each slot into its field.
     */
    public MainPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private MainPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 27 passed up is the number of observable local fields, matching onFieldChange cases
        // 0 to 26. The remaining arguments must follow the order in which the superclass
        // constructor declares its view fields, or a view would be cast into the wrong field.
        super(bindingComponent, root, 27
            , (FrameLayout) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[12])
            , new ViewStubProxy((ViewStub) bindings[29])
            , new ViewStubProxy((ViewStub) bindings[25])
            , new ViewStubProxy((ViewStub) bindings[14])
            , (FrameLayout) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[17])
            , (FrameLayout) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[19])
            , (FrameLayout) bindings[8]
            , new ViewStubProxy((ViewStub) bindings[18])
            , (FrameLayout) bindings[15]
            , (MainNestedScrollParent) bindings[0]
            , (BrowserSnackBarContainer) bindings[9]
            , new ViewStubProxy((ViewStub) bindings[27])
            , new ViewStubProxy((ViewStub) bindings[28])
            , (NewsFeedDetailContainer) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[21])
            , new ViewStubProxy((ViewStub) bindings[13])
            , new ViewStubProxy((ViewStub) bindings[20])
            , new ViewStubProxy((ViewStub) bindings[26])
            , new ViewStubProxy((ViewStub) bindings[22])
            , (TabItemViewPager) bindings[3]
            , (TabSwitcherContainerLayoutBinding) bindings[11]
            , new ViewStubProxy((ViewStub) bindings[16])
            , new ViewStubProxy((ViewStub) bindings[24])
            , (BrowserSnackBarContainer) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[23])
            );
        // Each bound view has its tag cleared once mapBindings has used it to find the view. Each
        // ViewStubProxy is given its containing binding, so that the binding of a stub that is
        // later inflated can be run from executeBindings.
        this.belowPageContainer.setTag(null);
        this.bookMarkColumns.setContainingBinding(this);
        this.bottomVoiceSearch.setContainingBinding(this);
        this.downloadBacktraceChoose.setContainingBinding(this);
        this.fakeDialogLayout.setContainingBinding(this);
        this.homePage.setTag(null);
        this.languageTipsViewStub.setContainingBinding(this);
        this.locationBarContainer.setTag(null);
        this.mainMenuViewStub.setContainingBinding(this);
        this.mainNavBarContainer.setTag(null);
        this.mainNavBarLayout.setContainingBinding(this);
        this.mainNestedScrollParent.setTag(null);
        this.mboundView14 = (NestedScrollingFrameLayout) bindings[10];
        this.mboundView14.setTag(null);
        this.mboundView2 = (View) bindings[4];
        this.mboundView2.setTag(null);
        this.messageNotificationSnackbarContainer.setTag(null);
        this.moreSites.setContainingBinding(this);
        this.moreSitesH5.setContainingBinding(this);
        this.newsFeedDetailContainer.setTag(null);
        this.padSearchPageViewStub.setContainingBinding(this);
        this.pageBottomHotlist.setContainingBinding(this);
        this.searchPageViewStub.setContainingBinding(this);
        this.shortcutPageContainerStub.setContainingBinding(this);
        this.speechRecognizeStub.setContainingBinding(this);
        this.tabItemViewPager.setTag(null);
        // Registers the include as a child binding. invalidateAll, hasPendingBindings and
        // setLifecycleOwner also forward to it directly.
        setContainedBinding(this.tabSwitcherContainer);
        this.vbFloatSnackBarContainer.setContainingBinding(this);
        this.webDownloadPopup.setContainingBinding(this);
        this.webPageSnackbarContainer.setTag(null);
        this.wisdomTipsViewStub.setContainingBinding(this);
        // Links the root view back to this binding object, so code that holds only the view can
        // recover the binding.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // mCallback6 is created just above, so it is already set whenever the requested full pass
        // attaches it to the mask view. With only bit 33 set, every mask in executeBindings
        // matches, so the first pass writes every view.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with bit 33 alone. Every mask tested in executeBindings contains
     * that bit, so the next pass recomputes and rewrites all values. The include is invalidated as
     * well before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000000L;
                mDirtyFlagsExt = 0x0L;
        }
        tabSwitcherContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either dirty word is non-zero or the tab switcher include has
     * pending work. Bindings of inflated ViewStubs are not checked here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsExt != 0) {
                return true;
            }
        }
        if (tabSwitcherContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by id to one of the six setters and returns true. Any other id leaves the
     * state untouched and returns false. A value of the wrong type for a known id throws
     * ClassCastException at the cast, and null is passed through to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.homePageViewModel == variableId) {
            setHomePageViewModel((HomePageViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.talkbackTabSwitcherViewModel == variableId) {
            setTalkbackTabSwitcherViewModel((TalkbackTabSwitcherViewModel) variable);
        }
        else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((AbstractWebPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of the six setters stores its view model, sets its own bit under the lock, notifies
     * observers and requests a rebind. The home page bit 0x8000000L lies in the accessibility mask
     * 0x24cc02208L and in the nav bar and pager masks. So a new HomePageViewModel recomputes the
     * click mask and both importantForAccessibility values.
     */
    @Override
    public void setHomePageViewModel(@Nullable HomePageViewModel HomePageViewModel) {
        this.mHomePageViewModel = HomePageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.homePageViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000L belongs to the notch, landscape and status bar masks, so a new
     * UiChangeViewModel re-reads notchPaddingParams, isLandscape and isShowStatusBar and
     * re-registers their observers.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000L is tested only by the 0x220000000L check near the end of executeBindings, so
     * this view model reaches nothing but the tab switcher include.
     */
    @Override
    public void setTalkbackTabSwitcherViewModel(@Nullable TalkbackTabSwitcherViewModel TalkbackTabSwitcherViewModel) {
        this.mTalkbackTabSwitcherViewModel = TalkbackTabSwitcherViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.talkbackTabSwitcherViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000L is in the night mode mask, the accessibility mask and the menu chain masks.
     * A new MainMenuViewModel therefore re-reads every menu LiveData that the pass needs.
     */
    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x80000000L is in every MainViewModel mask. It is also in the snackbar margin mask
     * 0x290000104L, because that margin depends on MainViewModel.showChromeStyle as well as on
     * landscape.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x100000000L is in 0x301000000L for the tab item scroll listener and in the menu chain
     * masks. The wisdom tips state and both getImportantForAccessibilityType calls come from this
     * view model.
     */
    @Override
    public void setWebPageViewModel(@Nullable AbstractWebPageViewModel WebPageViewModel) {
        this.mWebPageViewModel = WebPageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner down so the include observes its own LiveData with the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tabSwitcherContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed value changes. localFieldId is the slot given to
     * updateLiveDataRegistration, and case 15 receives the include binding. Each case casts the
     * object to the type observed in that slot. Returning true marks a change that needs a rebind;
     * any other localFieldId returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelShortcutEntry((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeMainMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeMainViewModelNewsFeedDetailScene((MutableLiveData<Pair<Boolean, Boolean>>) object, fieldId);
            case 5 :
                return onChangeMainViewModelMoreSitesVisible((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeMainViewModelSwitcherVisible((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeMainViewModelSnackbarBottomMargin((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeMainViewModelShowChromeStyle((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeHomePageViewModelIsAccessibilityEnable((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeMainViewModelShowNewsFeedDetailView((MutableLiveData<NewsFeedInfo>) object, fieldId);
            case 11 :
                return onChangeMainViewModelShortcutState((MutableLiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeUiChangeViewModelIsShowStatusBar((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeMainMenuViewModelMainPopMenuShow((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeMainViewModelNewsFeedDetailVisible((MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeTabSwitcherContainer((TabSwitcherContainerLayoutBinding) object, fieldId);
            case 16 :
                return onChangeWisdomTipsViewModelShowWisdomTipsView((MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeMainViewModelIsNavBarNeedMove((MutableLiveData<Boolean>) object, fieldId);
            case 18 :
                return onChangeMainMenuViewModelToolBoxShow((MutableLiveData<Boolean>) object, fieldId);
            case 19 :
                return onChangeMainMenuViewModelMainMenuShow((MutableLiveData<Boolean>) object, fieldId);
            case 20 :
                return onChangeMainViewModelSpeechRecognizeVisible((MutableLiveData<Boolean>) object, fieldId);
            case 21 :
                return onChangeMainMenuViewModelShareShow((MutableLiveData<Boolean>) object, fieldId);
            case 22 :
                return onChangeMainMenuViewModelMainPopToolboxShow((MutableLiveData<Boolean>) object, fieldId);
            case 23 :
                return onChangeMainMenuViewModelIsAccessbilityEnable((MutableLiveData<Boolean>) object, fieldId);
            case 24 :
                return onChangeWebPageViewModelTabItemScrollListener((MutableLiveData<TabItemScrollListener>) object, fieldId);
            case 25 :
                return onChangeMainViewModelBelowPageVisible((MutableLiveData<Boolean>) object, fieldId);
            case 26 :
                return onChangeHomePageViewModelIsSearchPopupShow((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, this reacts only to fieldId 0, a change of the whole value, by
     * setting bit 1 << localFieldId under the lock. Any other fieldId returns false and causes no
     * rebind. Bit 0x1L turns nested scrolling on mainNestedScrollParent on or off.
     */
    private boolean onChangeMainViewModelShortcutEntry(MutableLiveData<Boolean> MainViewModelShortcutEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2L redoes the start and end padding of both snackbar containers and the notch params
     * passed to the include.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4L re-reads isLandscape, which sets the message snackbar's bottom margin together with
     * showChromeStyle.
     */
    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8L affects only the location bar background that follows night mode.
     */
    private boolean onChangeMainMenuViewModelInNightMode(MutableLiveData<Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10L re-reads the scene pair and the detail container and restarts the scene animation
     * on homePage. It also makes the news feed delegate be fetched again.
     */
    private boolean onChangeMainViewModelNewsFeedDetailScene(MutableLiveData<Pair<Boolean, Boolean>> MainViewModelNewsFeedDetailScene, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20L is absent from the pager and click mask masks. Its only view output is the nav bar
     * container's importantForAccessibility value.
     */
    private boolean onChangeMainViewModelMoreSitesVisible(MutableLiveData<Boolean> MainViewModelMoreSitesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40L shows the message snackbar container only while the switcher flag is not true, and
     * forwards the raw flag to the include.
     */
    private boolean onChangeMainViewModelSwitcherVisible(MutableLiveData<Boolean> MainViewModelSwitcherVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80L re-applies the bottom margin of webPageSnackbarContainer from the integer
     * LiveData, with null giving 0.
     */
    private boolean onChangeMainViewModelSnackbarBottomMargin(MutableLiveData<Integer> MainViewModelSnackbarBottomMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100L re-reads showChromeStyle for the snackbar margin. The value is read only when
     * isLandscape turned out false in the same pass.
     */
    private boolean onChangeMainViewModelShowChromeStyle(MutableLiveData<Boolean> MainViewModelShowChromeStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200L affects only the accessibility-gated click mask. The home page flag is read only
     * while the menu's own accessibility flag is false.
     */
    private boolean onChangeHomePageViewModelIsAccessibilityEnable(MutableLiveData<Boolean> HomePageViewModelIsAccessibilityEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400L rebinds the news feed detail content and takes the delegate's detailViewAction
     * again.
     */
    private boolean onChangeMainViewModelShowNewsFeedDetailView(MutableLiveData<NewsFeedInfo> MainViewModelShowNewsFeedDetailView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800L shows or hides the slot 10 layout.
     */
    private boolean onChangeMainViewModelShortcutState(MutableLiveData<Integer> MainViewModelShortcutState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000L updates the location bar's top padding and the status bar flag passed to the
     * include.
     */
    private boolean onChangeUiChangeViewModelIsShowStatusBar(MutableLiveData<Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000L is in the pager and click mask masks but not in the nav bar mask 0x3cc3d0020L,
     * so the nav bar accessibility value never depends on the pop menu.
     */
    private boolean onChangeMainMenuViewModelMainPopMenuShow(MutableLiveData<Boolean> MainMenuViewModelMainPopMenuShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000L updates the visibility of newsFeedDetailContainer.
     */
    private boolean onChangeMainViewModelNewsFeedDetailVisible(MutableLiveData<Boolean> MainViewModelNewsFeedDetailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabSwitcherContainer(TabSwitcherContainerLayoutBinding TabSwitcherContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000L heads the menu chain. A shown wisdom tips view makes every later OR in the
     * chain true, so both importantForAccessibility inputs become true.
     */
    private boolean onChangeWisdomTipsViewModelShowWisdomTipsView(MutableLiveData<Boolean> WebPageViewModelWisdomTipsViewModelShowWisdomTipsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000L re-runs moveChildViews with the nav bar container, mainNavBarSwitchLayout and
     * the current flag.
     */
    private boolean onChangeMainViewModelIsNavBarNeedMove(MutableLiveData<Boolean> MainViewModelIsNavBarNeedMove, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000L: toolBoxShow is read only when both the wisdom tips result and the main menu
     * result are false.
     */
    private boolean onChangeMainMenuViewModelToolBoxShow(MutableLiveData<Boolean> MainMenuViewModelToolBoxShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000L: mainMenuShow is read only when showWisdomTipsView is false.
     */
    private boolean onChangeMainMenuViewModelMainMenuShow(MutableLiveData<Boolean> MainMenuViewModelMainMenuShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000L: speech recognition visibility is read on the nav bar side when the share or
     * search popup result is false. It is read on the pager side when the pager overlay result is
     * false.
     */
    private boolean onChangeMainViewModelSpeechRecognizeVisible(MutableLiveData<Boolean> MainViewModelSpeechRecognizeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000L: shareShow is read only when the combined toolbox result is false.
     */
    private boolean onChangeMainMenuViewModelShareShow(MutableLiveData<Boolean> MainMenuViewModelShareShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400000L: like the pop menu, the pop toolbox flag reaches the pager and the click mask
     * but not the nav bar.
     */
    private boolean onChangeMainMenuViewModelMainPopToolboxShow(MutableLiveData<Boolean> MainMenuViewModelMainPopToolboxShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800000L: the menu accessibility flag is read first, and when it is true the home page
     * flag is skipped.
     */
    private boolean onChangeMainMenuViewModelIsAccessbilityEnable(MutableLiveData<Boolean> MainMenuViewModelIsAccessbilityEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000L only rebinds the scroll listener of tabItemViewPager.
     */
    private boolean onChangeWebPageViewModelTabItemScrollListener(MutableLiveData<TabItemScrollListener> WebPageViewModelTabItemScrollListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000000L updates the visibility of belowPageContainer.
     */
    private boolean onChangeMainViewModelBelowPageVisible(MutableLiveData<Boolean> MainViewModelBelowPageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000000L: search popup visibility feeds the nav bar side, the pager side and the click
     * mask.
     */
    private boolean onChangeHomePageViewModelIsSearchPopupShow(MutableLiveData<Boolean> HomePageViewModelIsSearchPopupShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Both dirty words are snapshotted and cleared inside one lock. A change that arrives
        // during the pass sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        long dirtyFlagsExt = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlagsExt = mDirtyFlagsExt;
            mDirtyFlagsExt = 0;
        }
        // The six view models are copied to locals once, so the whole pass works from one set even
        // if a setter runs meanwhile.
        HomePageViewModel homePageViewModel = mHomePageViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        TalkbackTabSwitcherViewModel talkbackTabSwitcherViewModel = mTalkbackTabSwitcherViewModel;
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        AbstractWebPageViewModel webPageViewModel = mWebPageViewModel;
        float snackbarMarginBottom = 0.0f;
        // Stays null, so when moreSitesVisible has no LiveData the read further down unboxes to
        // false.
        Boolean moreSitesVisibleFallback = null;
        boolean isLandscape;
        NotchManager.NotchPaddingParams notchPaddingParams;
        int insertRight;
        int insertLeft;
        Boolean isShowStatusBar;
        float statusBarPaddingTop;
        // Each block tests a mask built from the bits of every source its results depend on, plus
        // the view model bits and bit 33. When the mask misses, the locals get 0, false or null,
        // and the write at the end is skipped because it tests the same mask.
        if ((dirtyFlags & 0x290001106L) != 0) {
            if ((dirtyFlags & 0x210000002L) != 0) {
                LiveData notchPaddingParamsData;
                if (uiChangeViewModel != null) {
                    notchPaddingParamsData = uiChangeViewModel.notchPaddingParams;
                } else {
                    notchPaddingParamsData = null;
                }
                // updateLiveDataRegistration moves the observer for slot 1 to this LiveData, or
                // drops it when the LiveData is null, so later changes arrive in onFieldChange
                // case 1. Every LiveData below is registered the same way under its own slot.
                updateLiveDataRegistration(1, notchPaddingParamsData);
                if (notchPaddingParamsData != null) {
                    notchPaddingParams = (NotchManager.NotchPaddingParams) notchPaddingParamsData.getValue();
                } else {
                    notchPaddingParams = null;
                }
                // Missing params give zero insets. Otherwise insertLeft and insertRight later
                // become start and end padding.
                if (notchPaddingParams != null) {
                    insertLeft = notchPaddingParams.insertLeft;
                    insertRight = notchPaddingParams.insertRight;
                } else {
                    insertLeft = 0;
                    insertRight = 0;
                }
            } else {
                notchPaddingParams = null;
                insertLeft = 0;
                insertRight = 0;
            }
            long landscapeDirty = dirtyFlags & 0x290000104L;
            if (landscapeDirty != 0) {
                LiveData isLandscapeData;
                if (uiChangeViewModel != null) {
                    isLandscapeData = uiChangeViewModel.isLandscape;
                } else {
                    isLandscapeData = null;
                }
                updateLiveDataRegistration(2, isLandscapeData);
                isLandscape = ViewDataBinding.safeUnbox(isLandscapeData != null ? (Boolean) isLandscapeData.getValue() : null);
                if (landscapeDirty != 0) {
                    // Records which side of isLandscape || showChromeStyle is already decided.
                    // True sets 0x2000000000L and the OR is already true; false sets
                    // 0x1000000000L, the bit that makes the later block read showChromeStyle. For
                    // example, in landscape showChromeStyle is neither read nor observed in this
                    // pass.
                    dirtyFlags |= isLandscape ? 137438953472L : 68719476736L;
                }
            } else {
                isLandscape = false;
            }
            long statusBarDirty = dirtyFlags & 0x210001000L;
            if (statusBarDirty != 0) {
                LiveData isShowStatusBarData;
                if (uiChangeViewModel != null) {
                    isShowStatusBarData = uiChangeViewModel.isShowStatusBar;
                } else {
                    isShowStatusBarData = null;
                }
                updateLiveDataRegistration(12, isShowStatusBarData);
                if (isShowStatusBarData != null) {
                    isShowStatusBar = (Boolean) isShowStatusBarData.getValue();
                } else {
                    isShowStatusBar = null;
                }
                boolean showStatusBar = ViewDataBinding.safeUnbox(isShowStatusBar);
                if (statusBarDirty != 0) {
                    dirtyFlags |= showStatusBar ? 562949953421312L : 281474976710656L;
                }
                // With the status bar shown, the padding is StatusBarUtil.getStatusBarSize(); a
                // false or null flag gives 0.
                statusBarPaddingTop = showStatusBar ? StatusBarUtil.getStatusBarSize() : 0.0f;
            } else {
                statusBarPaddingTop = 0.0f;
                isShowStatusBar = null;
            }
        } else {
            statusBarPaddingTop = 0.0f;
            isShowStatusBar = null;
            notchPaddingParams = null;
            isLandscape = false;
            insertLeft = 0;
            insertRight = 0;
        }
        boolean isMenuAccessibilityEnable;
        Boolean inNightMode;
        // This mask also holds the home page, pop menu, pop toolbox and search popup bits, because
        // the accessibility result computed here gates the click mask that depends on them.
        if ((dirtyFlags & 0x24cc02208L) != 0) {
            if ((dirtyFlags & 0x240000008L) != 0) {
                LiveData inNightModeData;
                if (mainMenuViewModel != null) {
                    inNightModeData = mainMenuViewModel.inNightMode;
                } else {
                    inNightModeData = null;
                }
                updateLiveDataRegistration(3, inNightModeData);
                if (inNightModeData != null) {
                    inNightMode = (Boolean) inNightModeData.getValue();
                } else {
                    inNightMode = null;
                }
            } else {
                inNightMode = null;
            }
            long menuAccessibilityDirty = dirtyFlags & 0x24cc02200L;
            if (menuAccessibilityDirty != 0) {
                LiveData isAccessbilityEnableData;
                if (mainMenuViewModel != null) {
                    isAccessbilityEnableData = mainMenuViewModel.isAccessbilityEnable;
                } else {
                    isAccessbilityEnableData = null;
                }
                updateLiveDataRegistration(23, isAccessbilityEnableData);
                isMenuAccessibilityEnable = ViewDataBinding.safeUnbox(isAccessbilityEnableData != null
                        ? (Boolean) isAccessbilityEnableData.getValue() : null);
                if (menuAccessibilityDirty != 0) {
                    // Menu accessibility true sets 0x20000000000L and false sets 0x10000000000L.
                    // Only the false bit leads to reading HomePageViewModel.isAccessibilityEnable,
                    // because the combined flag is menu || home.
                    if (isMenuAccessibilityEnable) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            } else {
                isMenuAccessibilityEnable = false;
            }
        } else {
            inNightMode = null;
            isMenuAccessibilityEnable = false;
        }
        boolean belowPageVisible;
        Action1<NewsFeedDetailView> detailViewAction;
        boolean isShortcutStateActive;
        boolean shortcutEntry;
        Boolean switcherVisible;
        boolean switcherHidden;
        int snackbarBottomMargin;
        NewsFeedDetailCallbackImpl.DetailCallbackImpl newsFeedDetailCallback;
        NewsFeedInfo newsFeedInfo;
        Boolean newsFeedDetailVisible;
        Boolean isNavBarNeedMove;
        NewsFeedDetailDelegate newsFeedDetailDelegate;
        NewsFeedDetailContainer detailContainer;
        Pair newsFeedDetailScene;
        // Each MainViewModel value is fetched only when its own bit, the view model bit or bit 33
        // is set.
        if ((dirtyFlags & 0x282024cd1L) != 0) {
            if ((dirtyFlags & 0x280000001L) != 0) {
                LiveData shortcutEntryData;
                if (mainViewModel != null) {
                    shortcutEntryData = mainViewModel.shortcutEntry;
                } else {
                    shortcutEntryData = null;
                }
                updateLiveDataRegistration(0, shortcutEntryData);
                shortcutEntry = ViewDataBinding.safeUnbox(shortcutEntryData != null ? (Boolean) shortcutEntryData.getValue() : null);
            } else {
                shortcutEntry = false;
            }
            if ((dirtyFlags & 0x280000010L) != 0) {
                LiveData newsFeedDetailSceneData;
                if (mainViewModel != null) {
                    newsFeedDetailSceneData = mainViewModel.newsFeedDetailScene;
                    // The container is fetched together with the scene because startSceneAnimation
                    // needs both. With no MainViewModel, both stay null.
                    detailContainer = mainViewModel.getNewsFeedDetailContainer();
                } else {
                    newsFeedDetailSceneData = null;
                    detailContainer = null;
                }
                updateLiveDataRegistration(4, newsFeedDetailSceneData);
                if (newsFeedDetailSceneData != null) {
                    newsFeedDetailScene = (Pair) newsFeedDetailSceneData.getValue();
                } else {
                    newsFeedDetailScene = null;
                }
            } else {
                newsFeedDetailScene = null;
                detailContainer = null;
            }
            if ((dirtyFlags & 0x280000040L) != 0) {
                LiveData switcherVisibleData;
                if (mainViewModel != null) {
                    switcherVisibleData = mainViewModel.switcherVisible;
                } else {
                    switcherVisibleData = null;
                }
                updateLiveDataRegistration(6, switcherVisibleData);
                if (switcherVisibleData != null) {
                    switcherVisible = (Boolean) switcherVisibleData.getValue();
                } else {
                    switcherVisible = null;
                }
                // Inverts the switcher flag, with null counting as false. For example,
                // switcherVisible true gives switcherHidden false, so the message snackbar
                // container is gone.
                switcherHidden = !ViewDataBinding.safeUnbox(switcherVisible);
            } else {
                switcherVisible = null;
                switcherHidden = false;
            }
            if ((dirtyFlags & 0x280000080L) != 0) {
                LiveData snackbarBottomMarginData;
                if (mainViewModel != null) {
                    snackbarBottomMarginData = mainViewModel.snackbarBottomMargin;
                } else {
                    snackbarBottomMarginData = null;
                }
                updateLiveDataRegistration(7, snackbarBottomMarginData);
                snackbarBottomMargin = ViewDataBinding.safeUnbox(snackbarBottomMarginData != null
                        ? (Integer) snackbarBottomMarginData.getValue() : null);
            } else {
                snackbarBottomMargin = 0;
            }
            // Kept in a local because the delegate block below uses the same test to decide
            // whether detailViewAction is needed.
            long newsFeedDetailViewDirty = dirtyFlags & 0x280000400L;
            if (newsFeedDetailViewDirty != 0) {
                LiveData showNewsFeedDetailViewData;
                if (mainViewModel != null) {
                    showNewsFeedDetailViewData = mainViewModel.showNewsFeedDetailView;
                    newsFeedDetailCallback = mainViewModel.newsFeedDetailCallback;
                } else {
                    showNewsFeedDetailViewData = null;
                    newsFeedDetailCallback = null;
                }
                updateLiveDataRegistration(10, showNewsFeedDetailViewData);
                if (showNewsFeedDetailViewData != null) {
                    newsFeedInfo = (NewsFeedInfo) showNewsFeedDetailViewData.getValue();
                } else {
                    newsFeedInfo = null;
                }
            } else {
                newsFeedInfo = null;
                newsFeedDetailCallback = null;
            }
            if ((dirtyFlags & 0x280000800L) != 0) {
                LiveData shortcutStateData;
                if (mainViewModel != null) {
                    shortcutStateData = mainViewModel.shortcutState;
                } else {
                    shortcutStateData = null;
                }
                updateLiveDataRegistration(11, shortcutStateData);
                // Only a state of exactly 1 counts as active. Null unboxes to 0, so a missing
                // value hides the slot 10 layout.
                if (ViewDataBinding.safeUnbox(shortcutStateData != null ? (Integer) shortcutStateData.getValue() : null) == 1) {
                    isShortcutStateActive = true;
                } else {
                    isShortcutStateActive = false;
                }
            } else {
                isShortcutStateActive = false;
            }
            if ((dirtyFlags & 0x280004000L) != 0) {
                LiveData newsFeedDetailVisibleData;
                if (mainViewModel != null) {
                    newsFeedDetailVisibleData = mainViewModel.newsFeedDetailVisible;
                } else {
                    newsFeedDetailVisibleData = null;
                }
                updateLiveDataRegistration(14, newsFeedDetailVisibleData);
                if (newsFeedDetailVisibleData != null) {
                    newsFeedDetailVisible = (Boolean) newsFeedDetailVisibleData.getValue();
                } else {
                    newsFeedDetailVisible = null;
                }
            } else {
                newsFeedDetailVisible = null;
            }
            if ((dirtyFlags & 0x280020000L) != 0) {
                LiveData isNavBarNeedMoveData;
                if (mainViewModel != null) {
                    isNavBarNeedMoveData = mainViewModel.isNavBarNeedMove;
                } else {
                    isNavBarNeedMoveData = null;
                }
                updateLiveDataRegistration(17, isNavBarNeedMoveData);
                if (isNavBarNeedMoveData != null) {
                    isNavBarNeedMove = (Boolean) isNavBarNeedMoveData.getValue();
                } else {
                    isNavBarNeedMove = null;
                }
            } else {
                isNavBarNeedMove = null;
            }
            // The delegate is read for both the scene bit 0x10L and the detail bit 0x400L, because
            // the scene animation and the detail binding both take it. detailViewAction is taken
            // only when the detail bit is set.
            if ((dirtyFlags & 0x280000410L) != 0) {
                if (mainViewModel != null) {
                    newsFeedDetailDelegate = mainViewModel.newsFeedDetailDelegate;
                } else {
                    newsFeedDetailDelegate = null;
                }
                if (newsFeedDetailViewDirty != 0 && newsFeedDetailDelegate != null) {
                    detailViewAction = newsFeedDetailDelegate.detailViewAction;
                } else {
                    detailViewAction = null;
                }
            } else {
                newsFeedDetailDelegate = null;
                detailViewAction = null;
            }
            if ((dirtyFlags & 0x282000000L) != 0) {
                LiveData belowPageVisibleData;
                if (mainViewModel != null) {
                    belowPageVisibleData = mainViewModel.belowPageVisible;
                } else {
                    belowPageVisibleData = null;
                }
                updateLiveDataRegistration(25, belowPageVisibleData);
                belowPageVisible = ViewDataBinding.safeUnbox(belowPageVisibleData != null ? (Boolean) belowPageVisibleData.getValue()
                        : null);
            } else {
                belowPageVisible = false;
            }
        } else {
            detailContainer = null;
            newsFeedDetailScene = null;
            newsFeedDetailDelegate = null;
            isNavBarNeedMove = null;
            switcherVisible = null;
            newsFeedDetailVisible = null;
            newsFeedInfo = null;
            detailViewAction = null;
            newsFeedDetailCallback = null;
            belowPageVisible = false;
            shortcutEntry = false;
            snackbarBottomMargin = 0;
            switcherHidden = false;
            isShortcutStateActive = false;
        }
        boolean showWisdomTipsView;
        TabItemScrollListener tabItemScrollListener;
        // The mask 0x3cd7d2020L is the menu chain mask plus the scroll listener bit 0x1000000L.
        if ((dirtyFlags & 0x3cd7d2020L) != 0) {
            if ((dirtyFlags & 0x301000000L) != 0) {
                LiveData tabItemScrollListenerData;
                if (webPageViewModel != null) {
                    tabItemScrollListenerData = webPageViewModel.tabItemScrollListener;
                } else {
                    tabItemScrollListenerData = null;
                }
                updateLiveDataRegistration(24, tabItemScrollListenerData);
                if (tabItemScrollListenerData != null) {
                    tabItemScrollListener = (TabItemScrollListener) tabItemScrollListenerData.getValue();
                } else {
                    tabItemScrollListener = null;
                }
            } else {
                tabItemScrollListener = null;
            }
            long wisdomTipsDirty = dirtyFlags & 0x3cc7d2020L;
            if (wisdomTipsDirty != 0) {
                WisdomTipsViewModel wisdomTipsViewModel;
                if (webPageViewModel != null) {
                    // The wisdom tips view model is fetched through the getter on every pass, so
                    // slot 16 follows the LiveData of whichever instance the getter returns now.
                    wisdomTipsViewModel = webPageViewModel.getWisdomTipsViewModel();
                } else {
                    wisdomTipsViewModel = null;
                }
                LiveData showWisdomTipsViewData;
                if (wisdomTipsViewModel != null) {
                    showWisdomTipsViewData = wisdomTipsViewModel.showWisdomTipsView;
                } else {
                    showWisdomTipsViewData = null;
                }
                updateLiveDataRegistration(16, showWisdomTipsViewData);
                showWisdomTipsView = ViewDataBinding.safeUnbox(showWisdomTipsViewData != null
                        ? (Boolean) showWisdomTipsViewData.getValue() : null);
                // dirtyFlagsExt bit 8 means the tips view is shown and the chain is already true.
                // Bit 4 means it is hidden, and that is the bit that makes
                // MainMenuViewModel.mainMenuShow be read.
                if (wisdomTipsDirty != 0) {
                    if (showWisdomTipsView) {
                        dirtyFlagsExt |= 8L;
                    } else {
                        dirtyFlagsExt |= 4L;
                    }
                }
            } else {
                showWisdomTipsView = false;
            }
        } else {
            tabItemScrollListener = null;
            showWisdomTipsView = false;
        }
        boolean homeAccessibilityEnable;
        // Reached only through bit 0x10000000000L, that is, when the menu accessibility flag was
        // false.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            LiveData isAccessibilityEnableData;
            if (homePageViewModel != null) {
                isAccessibilityEnableData = homePageViewModel.isAccessibilityEnable;
            } else {
                isAccessibilityEnableData = null;
            }
            updateLiveDataRegistration(9, isAccessibilityEnableData);
            homeAccessibilityEnable = ViewDataBinding.safeUnbox(isAccessibilityEnableData != null
                    ? (Boolean) isAccessibilityEnableData.getValue() : null);
        } else {
            homeAccessibilityEnable = false;
        }
        boolean mainMenuShow;
        // Reached only through dirtyFlagsExt bit 4, that is, when showWisdomTipsView was false.
        if ((dirtyFlagsExt & 4L) != 0) {
            LiveData mainMenuShowData;
            if (mainMenuViewModel != null) {
                mainMenuShowData = mainMenuViewModel.mainMenuShow;
            } else {
                mainMenuShowData = null;
            }
            updateLiveDataRegistration(19, mainMenuShowData);
            mainMenuShow = ViewDataBinding.safeUnbox(mainMenuShowData != null ? (Boolean) mainMenuShowData.getValue() : null);
        } else {
            mainMenuShow = false;
        }
        boolean showChromeStyle;
        // Reached only through bit 0x1000000000L, set when isLandscape was false.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            LiveData showChromeStyleData;
            if (mainViewModel != null) {
                showChromeStyleData = mainViewModel.showChromeStyle;
            } else {
                showChromeStyleData = null;
            }
            updateLiveDataRegistration(8, showChromeStyleData);
            showChromeStyle = ViewDataBinding.safeUnbox(showChromeStyleData != null ? (Boolean) showChromeStyleData.getValue() : null);
        } else {
            showChromeStyle = false;
        }
        // landscape or chrome style: the snackbar needs no room for the nav bar
        long snackbarMarginDirty = dirtyFlags & 0x290000104L;
        if (snackbarMarginDirty != 0) {
            if (isLandscape) {
                showChromeStyle = true;
            }
            if (snackbarMarginDirty != 0) {
                dirtyFlags |= showChromeStyle ? 34359738368L : 17179869184L;
            }
            // The dimension is read in pixels through the container's own resources. It is written
            // only by the later check on the same mask 0x290000104L, so it is always freshly
            // computed when applied.
            snackbarMarginBottom = this.messageNotificationSnackbarContainer.getResources()
                    .getDimension(showChromeStyle ? R.dimen.cs_0_dp : R.dimen.nav_bar_height);
        }
        long accessibilityDirty = dirtyFlags & 0x24cc02200L;
        // homeAccessibilityEnable becomes menu || home. A true result sets 0x200000000000000L,
        // which gates reading the pop menu, computing mainPopMenuOrToolboxShow and keeping the
        // search popup for the mask.
        if (accessibilityDirty != 0) {
            if (isMenuAccessibilityEnable) {
                homeAccessibilityEnable = true;
            }
            if (accessibilityDirty != 0) {
                if (homeAccessibilityEnable) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
        } else {
            homeAccessibilityEnable = false;
        }
        long menuOverlayDirty = dirtyFlags & 0x3cc7d2020L;
        // mainMenuShow becomes showWisdomTipsView || mainMenuShow. A false result sets
        // dirtyFlagsExt bit 1, which makes toolBoxShow be read below.
        if (menuOverlayDirty != 0) {
            if (showWisdomTipsView) {
                mainMenuShow = true;
            }
            if (menuOverlayDirty != 0) {
                if (mainMenuShow) {
                    dirtyFlagsExt |= 2L;
                } else {
                    dirtyFlagsExt |= 1L;
                }
            }
        } else {
            mainMenuShow = false;
        }
        long mainPopMenuDirty = dirtyFlags & 0x200000000000000L;
        LiveData mainPopMenuShowData;
        Boolean mainPopMenuShowValue;
        boolean toolBoxShow;
        boolean mainPopMenuShow;
        // Skipped unless accessibility is on, for the pop menu, or the menu result is false, for
        // the toolbox. When skipped, both stay false and unobserved in this pass.
        if (mainPopMenuDirty == 0 && (dirtyFlagsExt & 1L) == 0) {
            mainPopMenuShowData = null;
            mainPopMenuShowValue = null;
            toolBoxShow = false;
            mainPopMenuShow = false;
        } else {
            if (mainPopMenuDirty != 0) {
                if (mainMenuViewModel != null) {
                    mainPopMenuShowData = mainMenuViewModel.mainPopMenuShow;
                } else {
                    mainPopMenuShowData = null;
                }
                updateLiveDataRegistration(13, mainPopMenuShowData);
                if (mainPopMenuShowData != null) {
                    mainPopMenuShowValue = (Boolean) mainPopMenuShowData.getValue();
                } else {
                    mainPopMenuShowValue = null;
                }
                mainPopMenuShow = ViewDataBinding.safeUnbox(mainPopMenuShowValue);
                if (mainPopMenuDirty != 0) {
                    // A false pop menu sets 0x10000000000000L, one half of the 0x50000000000000L
                    // test that reads mainPopToolboxShow.
                    dirtyFlags |= mainPopMenuShow ? 9007199254740992L : 4503599627370496L;
                }
            } else {
                mainPopMenuShowData = null;
                mainPopMenuShowValue = null;
                mainPopMenuShow = false;
            }
            if ((dirtyFlagsExt & 1L) != 0) {
                LiveData toolBoxShowData;
                if (mainMenuViewModel != null) {
                    toolBoxShowData = mainMenuViewModel.toolBoxShow;
                } else {
                    toolBoxShowData = null;
                }
                updateLiveDataRegistration(18, toolBoxShowData);
                toolBoxShow = ViewDataBinding.safeUnbox(toolBoxShowData != null ? (Boolean) toolBoxShowData.getValue() : null);
            } else {
                toolBoxShow = false;
            }
        }
        long toolBoxDirty = dirtyFlags & 0x3cc7d2020L;
        // toolBoxShow becomes mainMenuShow || toolBoxShow. False sets 0x1000000000000000L so
        // shareShow is read next; true skips it.
        if (toolBoxDirty != 0) {
            if (mainMenuShow) {
                toolBoxShow = true;
            }
            if (toolBoxDirty != 0) {
                dirtyFlags |= toolBoxShow ? 2305843009213693952L : 1152921504606846976L;
            }
        } else {
            toolBoxShow = false;
        }
        boolean shareShow;
        if ((0x1000000000000000L & dirtyFlags) != 0) {
            LiveData shareShowData;
            if (mainMenuViewModel != null) {
                shareShowData = mainMenuViewModel.shareShow;
            } else {
                shareShowData = null;
            }
            updateLiveDataRegistration(21, shareShowData);
            shareShow = ViewDataBinding.safeUnbox(shareShowData != null ? (Boolean) shareShowData.getValue() : null);
        } else {
            shareShow = false;
        }
        // shareShow becomes toolBoxShow || shareShow, so it is true if wisdom tips, main menu,
        // toolbox or share is shown. False sets 0x4000000000L to read the search popup for the nav
        // bar and 0x100000000000L to read the pop menu for the pager. The two inner masks differ
        // because the nav bar side excludes the pop menu and pop toolbox bits.
        if ((dirtyFlags & 0x3cc7d2020L) != 0) {
            if (toolBoxShow) {
                shareShow = true;
            }
            if ((dirtyFlags & 0x3cc3d0020L) != 0) {
                dirtyFlags |= shareShow ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x3cc7d2000L) != 0) {
                dirtyFlags |= shareShow ? 35184372088832L : 17592186044416L;
            }
        } else {
            shareShow = false;
        }
        Boolean searchPopupShowValue;
        LiveData isSearchPopupShowData;
        boolean searchPopupShow;
        // Search popup read for the nav bar side, only when shareShow is false. The LiveData and
        // its raw value are kept as fallbacks for the second read further down.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (homePageViewModel != null) {
                isSearchPopupShowData = homePageViewModel.isSearchPopupShow;
            } else {
                isSearchPopupShowData = null;
            }
            updateLiveDataRegistration(26, isSearchPopupShowData);
            if (isSearchPopupShowData != null) {
                searchPopupShowValue = (Boolean) isSearchPopupShowData.getValue();
            } else {
                searchPopupShowValue = null;
            }
            searchPopupShow = ViewDataBinding.safeUnbox(searchPopupShowValue);
        } else {
            isSearchPopupShowData = null;
            searchPopupShowValue = null;
            searchPopupShow = false;
        }
        // Second read of the pop menu, for the pager side when shareShow is false. When
        // mainMenuViewModel is null it keeps the LiveData assigned above, which is then null as
        // well. It re-records the pop menu bits when accessibility is on.
        if ((dirtyFlags & 0x100000000000L) != 0) {
            if (mainMenuViewModel != null) {
                mainPopMenuShowData = mainMenuViewModel.mainPopMenuShow;
            }
            updateLiveDataRegistration(13, mainPopMenuShowData);
            mainPopMenuShow = ViewDataBinding.safeUnbox(mainPopMenuShowData != null
                    ? (Boolean) mainPopMenuShowData.getValue() : mainPopMenuShowValue);
            if ((dirtyFlags & 0x200000000000000L) != 0) {
                dirtyFlags |= mainPopMenuShow ? 9007199254740992L : 4503599627370496L;
            }
        }
        long shareOrSearchDirty = dirtyFlags & 0x3cc3d0020L;
        boolean shareOrSearchPopupShow;
        // shareOrSearchPopupShow is shareShow || searchPopupShow. False sets 0x40000000000L so
        // speechRecognizeVisible is read for the nav bar.
        if (shareOrSearchDirty != 0) {
            if (shareShow) {
                shareOrSearchPopupShow = true;
            } else {
                shareOrSearchPopupShow = searchPopupShow;
            }
            if (shareOrSearchDirty != 0) {
                dirtyFlags |= shareOrSearchPopupShow ? 8796093022208L : 4398046511104L;
            }
        } else {
            shareOrSearchPopupShow = false;
        }
        long shareOrPopMenuDirty = dirtyFlags & 0x3cc7d2000L;
        boolean shareOrMainPopMenuShow;
        // shareOrMainPopMenuShow is shareShow || mainPopMenuShow. False sets 0x40000000000000L,
        // the other half of the pop toolbox read test.
        if (shareOrPopMenuDirty != 0) {
            if (shareShow) {
                shareOrMainPopMenuShow = true;
            } else {
                shareOrMainPopMenuShow = mainPopMenuShow;
            }
            if (shareOrPopMenuDirty != 0) {
                dirtyFlags |= shareOrMainPopMenuShow ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            shareOrMainPopMenuShow = false;
        }
        boolean mainPopToolboxShow;
        // The pop toolbox flag is read when either the pop menu result or shareOrMainPopMenuShow
        // is false, since a later OR needs it in each case.
        if ((dirtyFlags & 0x50000000000000L) != 0) {
            LiveData mainPopToolboxShowData;
            if (mainMenuViewModel != null) {
                mainPopToolboxShowData = mainMenuViewModel.mainPopToolboxShow;
            } else {
                mainPopToolboxShowData = null;
            }
            updateLiveDataRegistration(22, mainPopToolboxShowData);
            mainPopToolboxShow = ViewDataBinding.safeUnbox(mainPopToolboxShowData != null
                    ? (Boolean) mainPopToolboxShowData.getValue() : null);
        } else {
            mainPopToolboxShow = false;
        }
        LiveData speechRecognizeVisibleData;
        Boolean speechRecognizeVisibleValue;
        boolean speechRecognizeVisible;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            if (mainViewModel != null) {
                speechRecognizeVisibleData = mainViewModel.speechRecognizeVisible;
            } else {
                speechRecognizeVisibleData = null;
            }
            updateLiveDataRegistration(20, speechRecognizeVisibleData);
            if (speechRecognizeVisibleData != null) {
                speechRecognizeVisibleValue = (Boolean) speechRecognizeVisibleData.getValue();
            } else {
                speechRecognizeVisibleValue = null;
            }
            speechRecognizeVisible = ViewDataBinding.safeUnbox(speechRecognizeVisibleValue);
        } else {
            speechRecognizeVisibleValue = null;
            speechRecognizeVisibleData = null;
            speechRecognizeVisible = false;
        }
        long navBarOverlayDirty = dirtyFlags & 0x3cc3d0020L;
        boolean navBarOverlayShow;
        // navBarOverlayShow is shareOrSearchPopupShow || speechRecognizeVisible. False sets
        // 0x4000000000000000L so moreSitesVisible is read; true sets the sign bit and skips it.
        if (navBarOverlayDirty != 0) {
            if (shareOrSearchPopupShow) {
                navBarOverlayShow = true;
            } else {
                navBarOverlayShow = speechRecognizeVisible;
            }
            if (navBarOverlayDirty != 0) {
                dirtyFlags |= navBarOverlayShow ? Long.MIN_VALUE : 4611686018427387904L;
            }
        } else {
            navBarOverlayShow = false;
        }
        long popMenuOrToolboxDirty = dirtyFlags & 0x200000000000000L;
        boolean mainPopMenuOrToolboxShow;
        // Computed only with accessibility on, from the raw pop toolbox value before the next
        // block overwrites it. A false result sets 0x400000000000000L, which asks for the search
        // popup to be read for the mask.
        if (popMenuOrToolboxDirty != 0) {
            if (mainPopMenuShow) {
                mainPopMenuOrToolboxShow = true;
            } else {
                mainPopMenuOrToolboxShow = mainPopToolboxShow;
            }
            if (popMenuOrToolboxDirty != 0) {
                dirtyFlags |= mainPopMenuOrToolboxShow ? 576460752303423488L : 288230376151711744L;
            }
        } else {
            mainPopMenuOrToolboxShow = false;
        }
        long pagerToolboxDirty = dirtyFlags & 0x3cc7d2000L;
        // mainPopToolboxShow becomes shareOrMainPopMenuShow || mainPopToolboxShow. False sets
        // 0x4000000000000L, which asks for the search popup to be read for the pager.
        if (pagerToolboxDirty != 0) {
            if (shareOrMainPopMenuShow) {
                mainPopToolboxShow = true;
            }
            if (pagerToolboxDirty != 0) {
                dirtyFlags |= mainPopToolboxShow ? 2251799813685248L : 1125899906842624L;
            }
        } else {
            mainPopToolboxShow = false;
        }
        // Second search popup read, for the mask or the pager. The LiveData and value from the
        // first read serve as fallbacks when the view model or its LiveData is null.
        if ((dirtyFlags & 0x404000000000000L) != 0) {
            if (homePageViewModel != null) {
                isSearchPopupShowData = homePageViewModel.isSearchPopupShow;
            }
            updateLiveDataRegistration(26, isSearchPopupShowData);
            searchPopupShow = ViewDataBinding.safeUnbox(isSearchPopupShowData != null
                    ? (Boolean) isSearchPopupShowData.getValue() : searchPopupShowValue);
        }
        boolean moreSitesVisible;
        // Read only when navBarOverlayShow is false, through bit 0x4000000000000000L.
        if ((0x4000000000000000L & dirtyFlags) != 0) {
            LiveData moreSitesVisibleData;
            if (mainViewModel != null) {
                moreSitesVisibleData = mainViewModel.moreSitesVisible;
            } else {
                moreSitesVisibleData = null;
            }
            updateLiveDataRegistration(5, moreSitesVisibleData);
            moreSitesVisible = ViewDataBinding.safeUnbox(moreSitesVisibleData != null
                    ? (Boolean) moreSitesVisibleData.getValue() : moreSitesVisibleFallback);
        } else {
            moreSitesVisible = false;
        }
        long pagerOverlayDirty = dirtyFlags & 0x3cc7d2000L;
        boolean pagerOverlayShow;
        // pagerOverlayShow is mainPopToolboxShow || searchPopupShow. It must be computed before
        // the next block, which may overwrite searchPopupShow with false.
        if (pagerOverlayDirty != 0) {
            if (mainPopToolboxShow) {
                pagerOverlayShow = true;
            } else {
                pagerOverlayShow = searchPopupShow;
            }
            if (pagerOverlayDirty != 0) {
                dirtyFlags |= pagerOverlayShow ? 140737488355328L : 70368744177664L;
            }
        } else {
            pagerOverlayShow = false;
        }
        // searchPopupShow is reused as the mask flag. With accessibility on it becomes pop menu ||
        // raw pop toolbox || search popup; otherwise it is false.
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            if (mainPopMenuOrToolboxShow) {
                searchPopupShow = true;
            }
        } else {
            searchPopupShow = false;
        }
        long navBarAccessibilityDirty = dirtyFlags & 0x3cc3d0020L;
        int navBarImportantForAccessibility;
        // moreSitesVisible becomes navBarOverlayShow || moreSitesVisible, so the nav bar input is
        // true if wisdom tips, main menu, toolbox, share, search popup, speech recognition or more
        // sites is shown. Without a WebPageViewModel the value is 0, which Android treats as
        // IMPORTANT_FOR_ACCESSIBILITY_AUTO.
        if (navBarAccessibilityDirty != 0) {
            if (navBarOverlayShow) {
                moreSitesVisible = true;
            }
            if (webPageViewModel != null) {
                navBarImportantForAccessibility = webPageViewModel.getImportantForAccessibilityType(moreSitesVisible);
            } else {
                navBarImportantForAccessibility = 0;
            }
        } else {
            navBarImportantForAccessibility = 0;
        }
        // the click mask is only shown while accessibility is enabled
        long maskDirty = dirtyFlags & 0x24cc02200L;
        // Worked case: menu accessibility false, home accessibility true, no pop menu or toolbox,
        // and the search popup shown. Bit 0x200000000000000L is set, mainPopMenuOrToolboxShow is
        // false, and the re-read gives a shown search popup, so the mask becomes visible.
        if (maskDirty == 0 || !homeAccessibilityEnable) {
            searchPopupShow = false;
        }
        // Second speech read, for the pager when pagerOverlayShow is false, falling back to the
        // first read's LiveData and value.
        if ((dirtyFlags & 0x400000000000L) != 0) {
            if (mainViewModel != null) {
                speechRecognizeVisibleData = mainViewModel.speechRecognizeVisible;
            }
            updateLiveDataRegistration(20, speechRecognizeVisibleData);
            speechRecognizeVisible = ViewDataBinding.safeUnbox(speechRecognizeVisibleData != null
                    ? (Boolean) speechRecognizeVisibleData.getValue() : speechRecognizeVisibleValue);
        }
        long pagerAccessibilityDirty = dirtyFlags & 0x3cc7d2000L;
        int pagerImportantForAccessibility;
        if (pagerAccessibilityDirty != 0) {
            // The pager input is true if wisdom tips, main menu, toolbox, share, pop menu, pop
            // toolbox, search popup or speech recognition is shown. Unlike the nav bar input, it
            // ignores moreSitesVisible.
            boolean pagerCovered = pagerOverlayShow ? true : speechRecognizeVisible;
            if (webPageViewModel != null) {
                pagerImportantForAccessibility = webPageViewModel.getImportantForAccessibilityType(pagerCovered);
            } else {
                pagerImportantForAccessibility = 0;
            }
        } else {
            pagerImportantForAccessibility = 0;
        }
        if ((0x282000000L & dirtyFlags) != 0) {
            CommonBindingAdapters.setInvisibleUnless(this.belowPageContainer, belowPageVisible);
        }
        if ((dirtyFlags & 0x280000010L) != 0) {
            // Runs on scene changes. Container, scene and delegate are all null when there is no
            // MainViewModel.
            BrowserBindingAdapters.startSceneAnimation(this.homePage, detailContainer, newsFeedDetailScene, newsFeedDetailDelegate);
        }
        if ((0x210001000L & dirtyFlags) != 0) {
            // The include receives the raw Boolean, null included, while the padding uses the
            // unboxed value.
            ViewBindingAdapter.setPaddingTop(this.locationBarContainer, statusBarPaddingTop);
            this.tabSwitcherContainer.setIsShowStatusBar(isShowStatusBar);
        }
        if ((dirtyFlags & 0x240000008L) != 0) {
            // Only the background color resource and inNightMode are supplied; every other adapter
            // argument is 0 or null.
            BrowserBindingAdapters.setViewNightModeLayout(this.locationBarContainer, R.color.search_drawable_location_bar_bg, 0, null, null, null,
                    inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        // setImportantForAccessibility exists on View from API level 16, so older platforms skip
        // this write.
        if (navBarAccessibilityDirty != 0 && ViewDataBinding.getBuildSdkInt() >= 16) {
            this.mainNavBarContainer.setImportantForAccessibility(navBarImportantForAccessibility);
        }
        if ((0x280020000L & dirtyFlags) != 0) {
            // Passes both containers and the possibly null isNavBarNeedMove flag to
            // moveChildViews.
            BrowserBindingAdapters.moveChildViews(this.mainNavBarContainer, this.mainNavBarSwitchLayout, isNavBarNeedMove);
        }
        // setNestedScrollingEnabled exists on View from API level 21. A false or missing
        // shortcutEntry disables nested scrolling.
        if ((dirtyFlags & 0x280000001L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.mainNestedScrollParent.setNestedScrollingEnabled(shortcutEntry);
        }
        if ((0x280000800L & dirtyFlags) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView14, isShortcutStateActive);
        }
        if ((0x200000000L & dirtyFlags) != 0) {
            // Runs only on a full rebind, bit 0x200000000L, so the listener and the stub margin
            // are set once per invalidateAll. The margin is set on the ViewStub itself, whose
            // layout params carry over to the view it inflates.
            this.mboundView2.setOnClickListener(this.mCallback6);
            // the menu starts below the location bar, which lies under the status bar
            CommonBindingAdapters.setLayoutMarginTop(this.mainMenuViewStub.getViewStub(), getRoot().getResources()
                    .getDimension(R.dimen.location_bar_height) + StatusBarUtil.getStatusBarSize());
        }
        // mboundView2 is gone unless the gated mask flag computed above is true.
        if (maskDirty != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView2, searchPopupShow);
        }
        if ((dirtyFlags & 0x290000104L) != 0) {
            // Writes the bottom margin computed above from landscape and showChromeStyle.
            CommonBindingAdapters.setLayoutMarginBottom(this.messageNotificationSnackbarContainer, snackbarMarginBottom);
        }
        if ((dirtyFlags & 0x210000002L) != 0) {
            // Notch insets become start and end padding on both snackbar containers. The include
            // gets the params object itself, null included.
            float paddingStart = insertLeft;
            ViewBindingAdapter.setPaddingStart(this.messageNotificationSnackbarContainer, paddingStart);
            float paddingEnd = insertRight;
            ViewBindingAdapter.setPaddingEnd(this.messageNotificationSnackbarContainer, paddingEnd);
            this.tabSwitcherContainer.setNotchPaddingParams(notchPaddingParams);
            ViewBindingAdapter.setPaddingStart(this.webPageSnackbarContainer, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.webPageSnackbarContainer, paddingEnd);
        }
        if ((dirtyFlags & 0x280000040L) != 0) {
            // The message container is gone while the switcher flag is true. The include receives
            // the raw flag.
            CommonBindingAdapters.setGoneUnless(this.messageNotificationSnackbarContainer, switcherHidden);
            this.tabSwitcherContainer.setIsVisible(switcherVisible);
        }
        if ((0x280004000L & dirtyFlags) != 0) {
            CommonBindingAdapters.setInvisibleUnless(this.newsFeedDetailContainer, newsFeedDetailVisible);
        }
        if ((0x280000400L & dirtyFlags) != 0) {
            // Binds the detail item with its action and callback. Each of them is null when its
            // LiveData or MainViewModel is missing.
            NewsFeedDetailContainer.bindNewsFeedInfoWithView(this.newsFeedDetailContainer, newsFeedInfo, detailViewAction, newsFeedDetailCallback);
        }
        if ((dirtyFlags & 0x301000000L) != 0) {
            // The listener is null when there is no WebPageViewModel or the LiveData holds null.
            this.tabItemViewPager.setTabItemScrollListener(tabItemScrollListener);
        }
        if (pagerAccessibilityDirty != 0 && ViewDataBinding.getBuildSdkInt() >= 16) {
            this.tabItemViewPager.setImportantForAccessibility(pagerImportantForAccessibility);
        }
        if ((0x220000000L & dirtyFlags) != 0) {
            // Passes the talkback view model on to the include; this binding uses it nowhere else.
            this.tabSwitcherContainer.setTalkbackTabSwitcherViewModel(talkbackTabSwitcherViewModel);
        }
        if ((dirtyFlags & 0x280000080L) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.webPageSnackbarContainer, snackbarBottomMargin);
        }
        // Child bindings run after this binding's views. The include always runs; each ViewStub's
        // binding runs only once the stub has been inflated and getBinding() returns it.
        executeBindingsOn(tabSwitcherContainer);
        if (bookMarkColumns.getBinding() != null) {
            executeBindingsOn(bookMarkColumns.getBinding());
        }
        if (bottomVoiceSearch.getBinding() != null) {
            executeBindingsOn(bottomVoiceSearch.getBinding());
        }
        if (downloadBacktraceChoose.getBinding() != null) {
            executeBindingsOn(downloadBacktraceChoose.getBinding());
        }
        if (fakeDialogLayout.getBinding() != null) {
            executeBindingsOn(fakeDialogLayout.getBinding());
        }
        if (languageTipsViewStub.getBinding() != null) {
            executeBindingsOn(languageTipsViewStub.getBinding());
        }
        if (mainMenuViewStub.getBinding() != null) {
            executeBindingsOn(mainMenuViewStub.getBinding());
        }
        if (mainNavBarLayout.getBinding() != null) {
            executeBindingsOn(mainNavBarLayout.getBinding());
        }
        if (moreSites.getBinding() != null) {
            executeBindingsOn(moreSites.getBinding());
        }
        if (moreSitesH5.getBinding() != null) {
            executeBindingsOn(moreSitesH5.getBinding());
        }
        if (padSearchPageViewStub.getBinding() != null) {
            executeBindingsOn(padSearchPageViewStub.getBinding());
        }
        if (pageBottomHotlist.getBinding() != null) {
            executeBindingsOn(pageBottomHotlist.getBinding());
        }
        if (searchPageViewStub.getBinding() != null) {
            executeBindingsOn(searchPageViewStub.getBinding());
        }
        if (shortcutPageContainerStub.getBinding() != null) {
            executeBindingsOn(shortcutPageContainerStub.getBinding());
        }
        if (speechRecognizeStub.getBinding() != null) {
            executeBindingsOn(speechRecognizeStub.getBinding());
        }
        if (vbFloatSnackBarContainer.getBinding() != null) {
            executeBindingsOn(vbFloatSnackBarContainer.getBinding());
        }
        if (webDownloadPopup.getBinding() != null) {
            executeBindingsOn(webDownloadPopup.getBinding());
        }
        if (wisdomTipsViewStub.getBinding() != null) {
            executeBindingsOn(wisdomTipsViewStub.getBinding());
        }
    }
    /**
     * Click handler for mCallback6. sourceId is not checked because no other callback is created.
     * The view models are read at click time: a shown search popup is hidden first, and otherwise
     * the main menu is hidden. When HomePageViewModel or its isSearchPopupShow LiveData is null,
     * the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        HomePageViewModel homePageViewModel = this.mHomePageViewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean HomePageViewModelIsSearchPopupShowGetValue = false;
        boolean viewmodelIsSearchPopupShowJavaLangObjectNull = false;
        LiveData HomePageViewModelIsSearchPopupShow = null;

        viewModelJavaLangObjectNull = (homePageViewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            HomePageViewModelIsSearchPopupShow = homePageViewModel.isSearchPopupShow;

            viewmodelIsSearchPopupShowJavaLangObjectNull = (HomePageViewModelIsSearchPopupShow) != (null);
            if (viewmodelIsSearchPopupShowJavaLangObjectNull) {

                HomePageViewModelIsSearchPopupShowGetValue = ViewDataBinding.safeUnbox((Boolean) HomePageViewModelIsSearchPopupShow.getValue());

                if (HomePageViewModelIsSearchPopupShowGetValue) {
                    homePageViewModel.hideSearchComplexPopup();
                } else  if (mainMenuViewModel != null) {

                    mainMenuViewModel.hideMainMenu();
                }
            }
        }
    }
}
