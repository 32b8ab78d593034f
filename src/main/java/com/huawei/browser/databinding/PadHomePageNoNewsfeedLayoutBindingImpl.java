/*
 * Binds the pad home page without a news feed to several view models: it fills a famous-sites grid
 * and a government-sites staggered list, sizes and shows a top navigation view, and passes three
 * view models into an included guide layout. Each setter and each observed LiveData sets one bit
 * in mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits under
 * the lock, reads only the values whose bits are set, re-registers each LiveData it reads, and
 * writes the results into the views. The field ids given to updateLiveDataRegistration must match
 * the cases in onFieldChange, and bit 0x40000 marks a full rebind that every mask includes.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnViewAttachedToWindow;
import com.huawei.browser.generated.callback.OnViewDetachedFromWindow;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.ui.NtpNavTopView;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.GovSitesItemDecoration;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

/**
 * Implements both attach and detach listener interfaces so the callback objects built in the
 * constructor can route view events back into this binding.
 */
public class PadHomePageNoNewsfeedLayoutBindingImpl extends PadHomePageNoNewsfeedLayoutBinding implements com.huawei.browser.generated.callback.OnViewAttachedToWindow.Listener, com.huawei.browser.generated.callback.OnViewDetachedFromWindow.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: navigation view at 0, container at 1, gov-sites list at 2,
        // famous-sites list at 3 and the included guide binding at 4, matching the casts in the
        // private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The guide layout is included inside the view at index 1, the container layout, and its
        // binding is stored in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"show_newsfeed_guide_layout"},
            new int[] {4},
            new int[] {R.layout.show_newsfeed_guide_layout});
        // No view is looked up by id alone; every bound view comes from the tagged slots above.
        sViewsWithIds = null;
    }
    // dirty flag bits, one per observed field and variable
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final com.huawei.browser.widget.GovSitesRecyclerView govSitesRecycler;
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    /**
     * Attach listener built with source id 1; it is only registered on the navigation view during
     * a full rebind.
     */
    @Nullable
    private final ViewBindingAdapter.OnViewAttachedToWindow mOldViewAttachedToWindowListener;
    /**
     * Detach listener built with source id 2, registered together with the attach listener.
     */
    @Nullable
    private final ViewBindingAdapter.OnViewDetachedFromWindow mOldViewDetachedFromWindowListener;

    /**
     * Maps the inflated view tree into the five slots described by sIncludes and hands them to the
     * private constructor.
     */
    public PadHomePageNoNewsfeedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PadHomePageNoNewsfeedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable field ids, 0 to 11, which
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 12
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.huawei.browser.databinding.ShowNewsfeedGuideLayoutBinding) bindings[4]
            , (com.huawei.browser.ui.NtpNavTopView) bindings[0]
            );
        // Clears the binding tags inflation put on each mapped view; the root instead receives
        // this binding as its tag through setRootTag.
        this.famousSites.setTag(null);
        // Links the included guide binding to this one as its parent, so that rebinds of the two
        // stay tied together.
        setContainedBinding(this.icListGuide);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.govSitesRecycler = (com.huawei.browser.widget.GovSitesRecyclerView) bindings[2];
        this.govSitesRecycler.setTag(null);
        this.ntpNavTopView.setTag(null);
        setRootTag(root);
        // listeners
        mOldViewAttachedToWindowListener = new OnViewAttachedToWindow(this, 1);
        // The source ids are handed back to the callbacks below, which ignore them and only check
        // that the recommended-sites view model is set.
        mOldViewDetachedFromWindowListener = new OnViewDetachedFromWindow(this, 2);
        // Starts with a full rebind so every view is filled on the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which also replaces the all-ones start value: bit
                // 0x40000 alone suffices because every mask tested in executeBindings includes it,
                // so all values are read and all views written.
                mDirtyFlags = 0x40_000L;
        }
        // The guide binding is invalidated as well, so it rebinds fully when executeBindingsOn
        // runs at the end of this binding's pass.
        icListGuide.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even one no mask in executeBindings tests, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included guide binding's own pending work also counts, since it is only rebound from
        // this binding's pass.
        if (icListGuide.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true for the six declared variable ids and becomes false for any other id, so
        // callers can tell an unknown id was ignored.
        boolean variableSet = true;
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.homePageViewModel == variableId) {
            setHomePageViewModel((com.huawei.browser.viewmodel.HomePageViewModel) variable);
        }
        else if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((com.huawei.browser.viewmodel.RecommendedSitesViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            // Bit 0x1000 marks the menu view model as replaced; it causes the night-mode reread
            // and the guide's menu view model update.
            mDirtyFlags |= 0x1_000L;
        }
        // Observers of this binding are told before the rebind is scheduled.
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x2000 drives both the bookmark-columns end margin and the news feed visibility
            // reads.
            mDirtyFlags |= 0x2_000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setHomePageViewModel(@Nullable com.huawei.browser.viewmodel.HomePageViewModel HomePageViewModel) {
        this.mHomePageViewModel = HomePageViewModel;
        synchronized(this) {
            // Bit 0x4000 is only used to hand the home page view model to the guide layout.
            mDirtyFlags |= 0x4_000L;
        }
        notifyPropertyChanged(BR.homePageViewModel);
        super.requestRebind();
    }
    @Override
    public void setRecommendedSitesViewModel(@Nullable com.huawei.browser.viewmodel.RecommendedSitesViewModel RecommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = RecommendedSitesViewModel;
        synchronized(this) {
            // Bit 0x8000 gates every recommended-sites read and the gov decoration in
            // executeBindings.
            mDirtyFlags |= 0x8_000L;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x10000 gates the notch padding, the pad facade flag and the guide's UI view
            // model.
            mDirtyFlags |= 0x10_000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesViewModel(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData bound inside the guide layout follows the same lifecycle owner as
        // this binding.
        icListGuide.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id the observable was registered under; each case sets its matching
        // low bit. An unknown id falls through and returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRecommendedSitesViewModelIsShownGovSites((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRecommendedSitesViewModelSitesSpanCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeRecommendedSitesViewModelGovSitesSpanCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeMainMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeRecommendedSitesViewModelIsShownFamousSites((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeRecommendedSitesViewModelTopNavigationSites((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>>) object, fieldId);
            case 8 :
                return onChangeMainViewModelIsColumnsBookmarkOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeMainViewModelShowNewsFeed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeRecommendedSitesViewModelGovSites((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>>) object, fieldId);
            case 11 :
                return onChangeIcListGuide((com.huawei.browser.databinding.ShowNewsfeedGuideLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets bit 0x1; any other field id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the gov item decoration, the news feed branch choice and the navigation view
     * visibility.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only toggles the gov-sites list visibility.
     */
    private boolean onChangeRecommendedSitesViewModelIsShownGovSites(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RecommendedSitesViewModelIsShownGovSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 rebuilds the famous-sites grid layout manager.
     */
    private boolean onChangeRecommendedSitesViewModelSitesSpanCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> RecommendedSitesViewModelSitesSpanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 recomputes the gov-sites item decoration.
     */
    private boolean onChangeRecommendedSitesViewModelGovSitesSpanCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> RecommendedSitesViewModelGovSitesSpanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reapplies night mode to both lists and the navigation view.
     */
    private boolean onChangeMainMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 toggles the famous-sites list visibility.
     */
    private boolean onChangeRecommendedSitesViewModelIsShownFamousSites(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RecommendedSitesViewModelIsShownFamousSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 rebinds the famous-sites items and their handlers.
     */
    private boolean onChangeRecommendedSitesViewModelTopNavigationSites(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>> RecommendedSitesViewModelTopNavigationSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 recomputes the navigation view end margin.
     */
    private boolean onChangeMainViewModelIsColumnsBookmarkOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsColumnsBookmarkOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 rereads showNewsFeed for the navigation view visibility.
     */
    private boolean onChangeMainViewModelShowNewsFeed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowNewsFeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 rebinds the gov-sites items and their handlers.
     */
    private boolean onChangeRecommendedSitesViewModelGovSites(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>> RecommendedSitesViewModelGovSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcListGuide(com.huawei.browser.databinding.ShowNewsfeedGuideLayoutBinding IcListGuide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each view model field is copied once so the whole pass works from one set of references
        // even if a setter runs meanwhile.
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        HomePageViewModel homePageViewModel = mHomePageViewModel;
        RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        // Locals keep null, false or 0 when their mask is clean; each is written to a view only
        // under the same mask it was read under, so clean views keep their values.
        Boolean mainMenuViewModelInNightModeValue = null;
        boolean mainViewModelIsColumnsBookmarkOpenValue = false;
        NtpNavTopView.CalcHeightHandler recommendedSitesViewModelCalcHeightHandler = null;
        LayoutManagers.LayoutManagerFactory governmentSitesLayoutManager = null;
        Boolean recommendedSitesViewModelIsShownGovSites = null;
        List<SiteItem> topNavigationSitesValue = null;
        ItemBinder recommendedSitesViewModelSitesViewBinder = null;
        ClickHandler recommendedSitesViewModelSitesClickHandler = null;
        LongClickHandler recommendedSitesViewModelSitesItemLongClickHandler = null;
        DiffItemsHandler recommendedSitesViewModelSitesDiffItemsHandler = null;
        DiffContentsHandler recommendedSitesViewModelSitesDiffContentsHandler = null;
        LayoutManagers.LayoutManagerFactory topNavigationSitesLayoutManager = null;
        int recommendedSitesViewModelGovSitesSpanCount = 0;
        Boolean recommendedSitesViewModelIsShownFamousSites = null;
        List<SiteItem> govSitesValue = null;
        ItemBinder recommendedSitesViewModelGovSitesViewBinder = null;
        ClickHandler recommendedSitesViewModelGovSitesClickHandler = null;
        DiffItemsHandler recommendedSitesViewModelGovSitesDiffItemsHandler = null;
        DiffContentsHandler recommendedSitesViewModelGovSitesDiffContentsHandler = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int mainViewModelIsColumnsBookmarkOpenGetOffsetColumnsPx = 0;
        boolean uiChangeViewModelIsPadFacadeValue = false;
        GovSitesItemDecoration recommendedSitesViewModelGetItemDecoration = null;
        boolean ntpNavTopViewVisible = false;

        // Night mode depends on the menu view model and its inNightMode LiveData; a null view
        // model or value leaves null, which is passed to the night-mode adapters.
        if ((dirtyFlags & 0x41_020L) != 0) {
            LiveData<Boolean> mainMenuViewModelInNightMode = null;
            if (mainMenuViewModel != null) {
                // read mainMenuViewModel.inNightMode
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            }
            // Registering under id 5 replaces any earlier observation in that slot, so swapping
            // the view model stops updates from the old LiveData; a null LiveData just drops the
            // observation.
            updateLiveDataRegistration(5, mainMenuViewModelInNightMode);
            if (mainMenuViewModelInNightMode != null) {
                // read mainMenuViewModel.inNightMode.getValue()
                mainMenuViewModelInNightModeValue = mainMenuViewModelInNightMode.getValue();
            }
        }

        // Saved because the same mask gates the notch read later: the end margin needs both the
        // bookmark flag and the notch right inset.
        long columnsBookmarkDirtyFlags = dirtyFlags & 0x52_101L;
        if (columnsBookmarkDirtyFlags != 0) {
            LiveData<Boolean> mainViewModelIsColumnsBookmarkOpen = null;
            if (mainViewModel != null) {
                // read mainViewModel.isColumnsBookmarkOpen
                mainViewModelIsColumnsBookmarkOpen = mainViewModel.isColumnsBookmarkOpen;
            }
            updateLiveDataRegistration(8, mainViewModelIsColumnsBookmarkOpen);
            // A missing view model or a null value becomes false through safeUnbox.
            mainViewModelIsColumnsBookmarkOpenValue = safeUnbox(mainViewModelIsColumnsBookmarkOpen != null
                    ? mainViewModelIsColumnsBookmarkOpen.getValue() : null);
        }

        // The outer mask is the union of every sub-mask below, including the isPadFacade bit 0x2
        // that the gov decoration needs.
        if ((dirtyFlags & 0x58_4DEL) != 0) {
            // These two depend only on the view model object, so they are refetched only when it
            // is replaced or on a full rebind; the arguments 1 and 0 are passed as they stand.
            if ((dirtyFlags & 0x48_000L) != 0 && recommendedSitesViewModel != null) {
                // read recommendedSitesViewModel.calcHeightHandler()
                recommendedSitesViewModelCalcHeightHandler = recommendedSitesViewModel.calcHeightHandler();
                // read recommendedSitesViewModel.getStaggeredGridLayoutManager(1, 0)
                governmentSitesLayoutManager = recommendedSitesViewModel.getStaggeredGridLayoutManager(1, 0);
            }
            if ((dirtyFlags & 0x48_004L) != 0) {
                LiveData<Boolean> isShownGovSites = null;
                if (recommendedSitesViewModel != null) {
                    // read recommendedSitesViewModel.isShownGovSites
                    isShownGovSites = recommendedSitesViewModel.isShownGovSites;
                }
                updateLiveDataRegistration(2, isShownGovSites);
                if (isShownGovSites != null) {
                    recommendedSitesViewModelIsShownGovSites = isShownGovSites.getValue();
                }
            }
            if ((dirtyFlags & 0x48_080L) != 0) {
                LiveData<List<SiteItem>> topNavigationSites = null;
                if (recommendedSitesViewModel != null) {
                    // The item list and its five handlers are fetched together, so the
                    // famous-sites adapter always gets a matching set from one view model.
                    recommendedSitesViewModelSitesItemLongClickHandler = recommendedSitesViewModel.sitesItemLongClickHandler();
                    recommendedSitesViewModelSitesDiffContentsHandler = recommendedSitesViewModel.sitesDiffContentsHandler();
                    // read recommendedSitesViewModel.topNavigationSites
                    topNavigationSites = recommendedSitesViewModel.topNavigationSites;
                    recommendedSitesViewModelSitesDiffItemsHandler = recommendedSitesViewModel.sitesDiffItemsHandler();
                    recommendedSitesViewModelSitesViewBinder = recommendedSitesViewModel.padCenterSitesViewBinder();
                    recommendedSitesViewModelSitesClickHandler = recommendedSitesViewModel.sitesClickHandler();
                }
                updateLiveDataRegistration(7, topNavigationSites);
                if (topNavigationSites != null) {
                    topNavigationSitesValue = topNavigationSites.getValue();
                }
            }
            if ((dirtyFlags & 0x48_008L) != 0) {
                LiveData<Integer> sitesSpanCount = null;
                if (recommendedSitesViewModel != null) {
                    // read recommendedSitesViewModel.sitesSpanCount
                    sitesSpanCount = recommendedSitesViewModel.sitesSpanCount;
                }
                updateLiveDataRegistration(3, sitesSpanCount);
                // A null LiveData or null value reaches LayoutManagers.grid as 0.
                topNavigationSitesLayoutManager = LayoutManagers.grid(safeUnbox(sitesSpanCount != null
                        ? sitesSpanCount.getValue() : null));
            }
            // The mask also holds the pad facade and UI view model bits because the span count is
            // an input of getItemDecoration below, which must be rebuilt when either input
            // changes.
            if ((dirtyFlags & 0x58_012L) != 0) {
                LiveData<Integer> govSitesSpanCount = null;
                if (recommendedSitesViewModel != null) {
                    // read recommendedSitesViewModel.govSitesSpanCount
                    govSitesSpanCount = recommendedSitesViewModel.govSitesSpanCount;
                }
                updateLiveDataRegistration(4, govSitesSpanCount);
                recommendedSitesViewModelGovSitesSpanCount = safeUnbox(govSitesSpanCount != null
                        ? govSitesSpanCount.getValue() : null);
            }
            if ((dirtyFlags & 0x48_040L) != 0) {
                LiveData<Boolean> isShownFamousSites = null;
                if (recommendedSitesViewModel != null) {
                    // read recommendedSitesViewModel.isShownFamousSites
                    isShownFamousSites = recommendedSitesViewModel.isShownFamousSites;
                }
                updateLiveDataRegistration(6, isShownFamousSites);
                if (isShownFamousSites != null) {
                    recommendedSitesViewModelIsShownFamousSites = isShownFamousSites.getValue();
                }
            }
            if ((dirtyFlags & 0x48_400L) != 0) {
                LiveData<List<SiteItem>> govSites = null;
                if (recommendedSitesViewModel != null) {
                    // Unlike the famous sites, no long-click handler is fetched for the gov list.
                    recommendedSitesViewModelGovSitesViewBinder = recommendedSitesViewModel.govSitesViewBinder();
                    recommendedSitesViewModelGovSitesClickHandler = recommendedSitesViewModel.govSitesClickHandler();
                    recommendedSitesViewModelGovSitesDiffContentsHandler = recommendedSitesViewModel.govSitesDiffContentsHandler();
                    recommendedSitesViewModelGovSitesDiffItemsHandler = recommendedSitesViewModel.govSitesDiffItemsHandler();
                    // read recommendedSitesViewModel.govSites
                    govSites = recommendedSitesViewModel.govSites;
                }
                updateLiveDataRegistration(10, govSites);
                if (govSites != null) {
                    govSitesValue = govSites.getValue();
                }
            }
        }

        // Covers the notch, bookmark, pad facade and news feed paths handled below.
        if ((dirtyFlags & 0x5A_313L) != 0) {
            // Reuses the bookmark mask: the notch params are reread whenever the end margin must
            // be recomputed, not only when the notch itself changed.
            if (columnsBookmarkDirtyFlags != 0) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    notchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(0, notchPaddingParams);
                NotchManager.NotchPaddingParams notchPaddingParamsValue = null;
                if (notchPaddingParams != null) {
                    notchPaddingParamsValue = notchPaddingParams.getValue();
                }
                // insertLeft is only taken when the notch or the UI view model changed; a null
                // params value leaves the start margin at 0.
                if ((dirtyFlags & 0x50_001L) != 0 && notchPaddingParamsValue != null) {
                    uiChangeViewModelNotchPaddingParamsInsertLeft = notchPaddingParamsValue.insertLeft;
                }
                // A null params value passes an insertRight of 0 along with the bookmark flag.
                mainViewModelIsColumnsBookmarkOpenGetOffsetColumnsPx = BookmarkColumnsHelper.getOffsetColumnsPx(
                        mainViewModelIsColumnsBookmarkOpenValue,
                        notchPaddingParamsValue != null ? notchPaddingParamsValue.insertRight : 0);
            }
            if ((dirtyFlags & 0x5A_212L) != 0) {
                LiveData<Boolean> uiChangeViewModelIsPadFacade = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isPadFacade
                    uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                }
                updateLiveDataRegistration(1, uiChangeViewModelIsPadFacade);
                // A missing view model or null value counts as facade off.
                uiChangeViewModelIsPadFacadeValue = safeUnbox(uiChangeViewModelIsPadFacade != null
                        ? uiChangeViewModelIsPadFacade.getValue() : null);
                if ((dirtyFlags & 0x52_202L) != 0) {
                    // the news feed flag is only read when the pad facade is shown
                    if (uiChangeViewModelIsPadFacadeValue) {
                        // Bit 0x100000 selects the branch that reads showNewsFeed and 0x80000
                        // records the facade-off branch; both live only in the local copy because
                        // mDirtyFlags was already cleared.
                        dirtyFlags |= 0x100_000L;
                    } else {
                        dirtyFlags |= 0x80_000L;
                    }
                }
                // With a null view model the decoration stays null and null is passed to
                // setCustomItemDecoration.
                if ((dirtyFlags & 0x58_012L) != 0 && recommendedSitesViewModel != null) {
                    // read recommendedSitesViewModel.getItemDecoration(govSitesSpanCount, isPadFacade)
                    recommendedSitesViewModelGetItemDecoration = recommendedSitesViewModel.getItemDecoration(
                            recommendedSitesViewModelGovSitesSpanCount, uiChangeViewModelIsPadFacadeValue);
                }
            }
        }

        // Read only on the facade-on branch, so showNewsFeed is observed under id 9 only while the
        // facade is shown; false or null showNewsFeed gives visible true.
        if ((dirtyFlags & 0x100_000L) != 0) {
            LiveData<Boolean> mainViewModelShowNewsFeed = null;
            if (mainViewModel != null) {
                // read mainViewModel.showNewsFeed
                mainViewModelShowNewsFeed = mainViewModel.showNewsFeed;
            }
            updateLiveDataRegistration(9, mainViewModelShowNewsFeed);
            ntpNavTopViewVisible = !safeUnbox(mainViewModelShowNewsFeed != null
                    ? mainViewModelShowNewsFeed.getValue() : null);
        }
        long ntpNavTopViewVisibilityDirtyFlags = dirtyFlags & 0x52_202L;
        // Forces hidden when the facade is off. Example: isPadFacade true and showNewsFeed false
        // leaves the view shown; isPadFacade false hides it whatever showNewsFeed holds.
        if (ntpNavTopViewVisibilityDirtyFlags == 0 || !uiChangeViewModelIsPadFacadeValue) {
            ntpNavTopViewVisible = false;
        }

        if ((dirtyFlags & 0x40_000L) != 0) {
            // One-time setup on a full rebind: item animations are disabled on both lists with the
            // argument 15 as given.
            RecyclerViewBindingAdapters.disableAnimations(this.famousSites, 15);
            RecyclerViewBindingAdapters.disableAnimations(this.govSitesRecycler, 15);
            // The detach listener comes before the attach listener, matching the parameter order
            // of ViewBindingAdapter.setOnAttachStateChangeListener.
            ViewBindingAdapter.setOnAttachStateChangeListener(this.ntpNavTopView,
                    mOldViewDetachedFromWindowListener, mOldViewAttachedToWindowListener);
        }
        if ((dirtyFlags & 0x48_040L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.famousSites, recommendedSitesViewModelIsShownFamousSites);
        }
        if ((dirtyFlags & 0x48_008L) != 0) {
            RecyclerViewBindingAdapters.setLayoutManager(this.famousSites, topNavigationSitesLayoutManager);
        }
        if ((dirtyFlags & 0x41_020L) != 0) {
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.famousSites, mainMenuViewModelInNightModeValue);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.govSitesRecycler, mainMenuViewModelInNightModeValue);
            // Applies the night-mode background with emui_color_bg to the navigation view from the
            // same flag as the two lists.
            BrowserBindingAdapters.setViewNightModeLayout(this.ntpNavTopView, R.color.emui_color_bg, 0, null, null, null, mainMenuViewModelInNightModeValue, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x48_080L) != 0) {
            // Famous sites get their list, view binder, click and long-click handlers and both
            // diff handlers in one call.
            RecyclerViewBindingAdapters.setItemViewBinder(this.famousSites, topNavigationSitesValue, recommendedSitesViewModelSitesViewBinder, recommendedSitesViewModelSitesClickHandler, recommendedSitesViewModelSitesItemLongClickHandler, null, null, null, null, null, null, 0, recommendedSitesViewModelSitesDiffItemsHandler, recommendedSitesViewModelSitesDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x50_000L) != 0) {
            // The guide binding's variables are set here and it is rebound at the end of this
            // pass, so it sees the new values without waiting for another frame.
            this.icListGuide.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x44_000L) != 0) {
            // write viewModel
            this.icListGuide.setViewModel(homePageViewModel);
        }
        if ((dirtyFlags & 0x41_000L) != 0) {
            this.icListGuide.setMainMenuViewModel(mainMenuViewModel);
        }
        if ((dirtyFlags & 0x48_004L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.govSitesRecycler, recommendedSitesViewModelIsShownGovSites);
        }
        if ((dirtyFlags & 0x58_012L) != 0) {
            // Rebuilt whenever the gov span count or facade flag changes.
            RecyclerViewBindingAdapters.setCustomItemDecoration(this.govSitesRecycler, recommendedSitesViewModelGetItemDecoration);
        }
        if ((dirtyFlags & 0x48_000L) != 0) {
            RecyclerViewBindingAdapters.setLayoutManager(this.govSitesRecycler, governmentSitesLayoutManager);
            // The height handler comes from the recommended-sites view model and is replaced along
            // with it.
            NtpNavTopView.setHandler(this.ntpNavTopView, recommendedSitesViewModelCalcHeightHandler);
        }
        if ((dirtyFlags & 0x48_400L) != 0) {
            RecyclerViewBindingAdapters.setItemViewBinder(this.govSitesRecycler, govSitesValue, recommendedSitesViewModelGovSitesViewBinder, recommendedSitesViewModelGovSitesClickHandler, null, null, null, null, null, null, null, 0, recommendedSitesViewModelGovSitesDiffItemsHandler, recommendedSitesViewModelGovSitesDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x50_001L) != 0) {
            // Start margin follows the notch left inset.
            CommonBindingAdapters.setLayoutMarginStart(this.ntpNavTopView, uiChangeViewModelNotchPaddingParamsInsertLeft);
        }
        if ((dirtyFlags & 0x52_101L) != 0) {
            // End margin combines the bookmark columns flag and the notch right inset through
            // BookmarkColumnsHelper.
            CommonBindingAdapters.setLayoutMarginEnd(this.ntpNavTopView, mainViewModelIsColumnsBookmarkOpenGetOffsetColumnsPx);
        }
        if (ntpNavTopViewVisibilityDirtyFlags != 0) {
            // Written only when one of its inputs changed, using the value settled above.
            CommonBindingAdapters.setGoneUnless(this.ntpNavTopView, ntpNavTopViewVisible);
        }
        // Runs the guide binding last, after its view models were set above.
        executeBindingsOn(icListGuide);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnViewAttachedToWindow(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recommendedSitesViewModel != null
        boolean recommendedSitesViewModelJavaLangObjectNull = false;
        // recommendedSitesViewModel
        com.huawei.browser.viewmodel.RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;

        // sourceId and the view are not used; the event goes to the recommended-sites view model
        // current at call time and is dropped if none is set.
        recommendedSitesViewModelJavaLangObjectNull = (recommendedSitesViewModel) != (null);
        if (recommendedSitesViewModelJavaLangObjectNull) {
            recommendedSitesViewModel.onAttachToWindowDo();
        }
    }
    @Override
    public final void _internalCallbackOnViewDetachedFromWindow(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recommendedSitesViewModel != null
        boolean recommendedSitesViewModelJavaLangObjectNull = false;
        // recommendedSitesViewModel
        com.huawei.browser.viewmodel.RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;

        // Mirrors the attach callback, calling onDetachToWindowDo on the current view model if one
        // is set.
        recommendedSitesViewModelJavaLangObjectNull = (recommendedSitesViewModel) != (null);
        if (recommendedSitesViewModelJavaLangObjectNull) {
            recommendedSitesViewModel.onDetachToWindowDo();
        }
    }
}
