/*
 * Keeps the views of a home page layout, and five included sub-layouts, in step with nine view
 * models and the LiveData fields they expose. Each view-model setter stores its reference, sets
 * one bit in a dirty mask and asks for a rebind. Each observed LiveData reports back through
 * onFieldChange, which sets its own bit. executeBindings later takes and clears the mask under the
 * object lock, recomputes only the values whose input bits are set, pushes them to views through
 * binding adapters, and runs the included bindings last. setLifecycleOwner must be called for
 * LiveData changes to arrive, and it hands the same owner to every included binding.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.utils.BarHeightUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.GovSitesItemDecoration;
import com.huawei.browser.widget.GovSitesRecyclerView;
import com.huawei.browser.widget.RecyclerScrollView;
import com.huawei.browser.widget.ScrollRecyclerView;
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
import com.huawei.hicloud.widget.column.ColumnContainer;

import java.util.List;

/**
 * Binding for the layout's root view tree. Views are reached through fixed slots filled by
 * mapBindings, and observed values are tracked through local field ids 0 to 22, each tied to one
 * dirty bit of the same position (id 4 is bit 0x10L).
 */
public class HomePageLayoutOverseaBindingImpl extends HomePageLayoutOverseaBinding {

    /**
     * Include table: setIncludes takes the slot of the parent view, the included layout names, the
     * slots where their bindings are stored and the layout resources. For example, the view in
     * slot 2 hosts blank_home_page_oversea_layout, whose binding goes to slot 15. The constructor
     * casts exactly these slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null, so no view is looked up by id and mapBindings fills the slots only from tagged
     * views and from the include table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity 20 matches the slot count passed to mapBindings. Slots 0 to 14 hold views
        // of this layout and slots 15 to 19 hold the five included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, 
            new String[] {"blank_home_page_oversea_layout"},
            new int[] {15},
            new int[] { R.layout.blank_home_page_oversea_layout});
        sIncludes.setIncludes(3, 
            new String[] {"main_nav_bar_layout_chrome_oversea"},
            new int[] {16},
            new int[] { R.layout.main_nav_bar_layout_chrome_oversea});
        sIncludes.setIncludes(5, 
            new String[] {"pad_home_page_no_newsfeed_layout"},
            new int[] {18},
            new int[] { R.layout.pad_home_page_no_newsfeed_layout});
        sIncludes.setIncludes(6, 
            new String[] {"home_page_location_bar_layout_oversea"},
            new int[] {17},
            new int[] { R.layout.home_page_location_bar_layout_oversea});
        sIncludes.setIncludes(14, 
            new String[] {"show_newsfeed_guide_layout"},
            new int[] {19},
            new int[] { R.layout.show_newsfeed_guide_layout});
        // With no id table, adding a view to the layout without a binding tag leaves it out of the
        // slots entirely.
        sViewsWithIds = null;
    }
    /**
     * These views are known only to this class and are taken from fixed slots in the constructor.
     * The other bound views and included bindings are fields of the superclass, set through the
     * super call.
     */
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final ColumnContainer columnsContainer;
    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    private final LinearLayout navBarContainer;
    @NonNull
    private final LinearLayout searchBarContainer;
    @NonNull
    private final View topBlankView;
    @NonNull
    private final ColumnContainer govSitesContainer;
    @NonNull
    private final GovSitesRecyclerView govSitesRecycler;
    @NonNull
    private final View dividerView;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks root once and returns the 20-slot array that the
     * private constructor unpacks. If the layout's tagged views change, the slot numbers used
     * below must change with them.
     */
    public HomePageLayoutOverseaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 23 passed to super is the number of local field ids. It matches cases 0 to 22 in
     * onFieldChange and the ids used with updateLiveDataRegistration, so a new observed value
     * needs a new id beyond 22 and a larger count.
     */
    private HomePageLayoutOverseaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
            , (BlankHomePageOverseaLayoutBinding) bindings[15]
            , (ScrollRecyclerView) bindings[13]
            , (RecyclerScrollView) bindings[4]
            , (FrameLayout) bindings[3]
            , (HomePageLocationBarLayoutOverseaBinding) bindings[17]
            , (ShowNewsfeedGuideLayoutBinding) bindings[19]
            , (MainNavBarLayoutChromeOverseaBinding) bindings[16]
            , (FrameLayout) bindings[2]
            , (PadHomePageNoNewsfeedLayoutBinding) bindings[18]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[8]
            );
        // Each included binding is registered as contained in this one. Its rebind requests are
        // then routed through this binding, which runs it from executeBindings at the end of its
        // own pass.
        setContainedBinding(this.blankHomePage);
        // Each captured view has its binding tag cleared once mapBindings has used it to find the
        // view, so the tag is free for other uses.
        this.famousSites.setTag(null);
        this.homePageContentOversea.setTag(null);
        this.homePageContentRoot.setTag(null);
        setContainedBinding(this.homePageLocationBar);
        setContainedBinding(this.icListGuide);
        setContainedBinding(this.mainNavBarLayoutChromeOversea);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.topBlankView = (View) bindings[1];
        this.topBlankView.setTag(null);
        this.govSitesContainer = (ColumnContainer) bindings[10];
        this.govSitesContainer.setTag(null);
        this.searchBarContainer = (LinearLayout) bindings[11];
        this.searchBarContainer.setTag(null);
        this.govSitesRecycler = (GovSitesRecyclerView) bindings[12];
        this.govSitesRecycler.setTag(null);
        this.columnsContainer = (ColumnContainer) bindings[14];
        this.columnsContainer.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[5];
        this.bottomLayout.setTag(null);
        this.navBarContainer = (LinearLayout) bindings[6];
        this.navBarContainer.setTag(null);
        this.dividerView = (View) bindings[9];
        this.dividerView.setTag(null);
        this.overseaHomePage.setTag(null);
        setContainedBinding(this.padHomePageNoNewsfeed);
        this.searchEngineLogo.setTag(null);
        this.stripTabContainer.setTag(null);
        // Tags the root view with this binding, so the binding can be recovered from the view
        // tree.
        setRootTag(root);
        // Replaces the all-ones starting value of the dirty mask with the single full-invalidation
        // bit and schedules the first pass. Every guarded update therefore runs once, even before
        // any view model is set, with null view models giving null, 0 or false values.
        invalidateAll();
    }

    /**
     * Forces a complete refresh of this binding and its five included bindings. Every mask that
     * tests a setter bit or a LiveData bit also contains the full-invalidation bit 0x100000000L,
     * so one call reaches every guarded update in the next pass.
     */
    @Override
    public void invalidateAll() {
        // Assignment rather than OR: any bits pending from earlier changes are dropped, because
        // the full-invalidation bit already covers them.
        synchronized(this) {
                mDirtyFlags = 0x100000000L;
        }
        // Included bindings are invalidated separately, because their own dirty masks are
        // independent of this one.
        blankHomePage.invalidateAll();
        mainNavBarLayoutChromeOversea.invalidateAll();
        homePageLocationBar.invalidateAll();
        padHomePageNoNewsfeed.invalidateAll();
        icListGuide.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Reports whether a pass is still needed. It first checks the own mask under the lock, then
     * each included binding in turn, and returns at the first one with work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (blankHomePage.hasPendingBindings()) {
            return true;
        }
        if (mainNavBarLayoutChromeOversea.hasPendingBindings()) {
            return true;
        }
        if (homePageLocationBar.hasPendingBindings()) {
            return true;
        }
        if (padHomePageNoNewsfeed.hasPendingBindings()) {
            return true;
        }
        if (icListGuide.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter keyed by a BR id, for callers that do not know the concrete class. It returns
     * false for ids this layout does not declare. A value of the wrong type fails at the cast with
     * ClassCastException rather than being ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((com.huawei.browser.viewmodel.RecommendedSitesViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.stripTabViewModel == variableId) {
            setStripTabViewModel((com.huawei.browser.viewmodel.TabSwitcherViewModel) variable);
        }
        else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((com.huawei.browser.viewmodel.MainNavBarViewModel) variable);
        }
        else if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.huawei.browser.viewmodel.SearchViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.HomePageViewModel) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        }
        else {
            // Unknown ids leave all state untouched, so calling setVariable with a foreign id has
            // no side effects.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All nine setters follow this pattern: store the reference, set one bit under the lock,
     * notify property observers, then request a rebind. The bits run from 0x800000L for this
     * setter up to 0x80000000L for setMoreSitesViewModel. The mask bit is set even when the same
     * instance is passed again, so its dependent updates always rerun.
     */
    @Override
    public void setRecommendedSitesViewModel(@Nullable com.huawei.browser.viewmodel.RecommendedSitesViewModel RecommendedSitesViewModel) {
        // The field is written outside the lock. executeBindings copies it to a local once per
        // pass, so a pass sees either the old reference or the new one, never a mix.
        this.mRecommendedSitesViewModel = RecommendedSitesViewModel;
        synchronized(this) {
            // This bit appears in every mask that reads recommended-sites LiveData. A new instance
            // therefore has each of its LiveData fields re-registered under the same ids,
            // replacing the observers on the old instance.
            mDirtyFlags |= 0x800000L;
        }
        // Lets outside observers of this binding see that the variable changed. The bound views
        // are updated separately, by the scheduled pass.
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // The UI-change bit drives the notch, landscape, status bar and pad-facade reads.
            // Through pad facade it also drives layout values such as nav bar height, bottom
            // padding and gov-sites padding.
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            // The main-menu bit drives the night-mode read and forwards the model to three
            // included bindings.
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // The main view model bit drives the reads of empty home page, chrome style, columns
            // bookmark, home page init and news feed state, and forwards the model to four
            // included bindings.
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setStripTabViewModel(@Nullable com.huawei.browser.viewmodel.TabSwitcherViewModel StripTabViewModel) {
        this.mStripTabViewModel = StripTabViewModel;
        synchronized(this) {
            // The strip tab model is not read by any view of this layout. Its bit only causes
            // forwarding to two included bindings.
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }
    @Override
    public void setNavBarViewModel(@Nullable com.huawei.browser.viewmodel.MainNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
        synchronized(this) {
            // The nav bar model is likewise only forwarded, to three included bindings.
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }
    @Override
    public void setSearchViewModel(@Nullable com.huawei.browser.viewmodel.SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // The search bit drives the search engine icon read and forwarding to the blank home
            // page binding.
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.HomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The home page model is only forwarded, to four included bindings. The pad layout's
            // binding receives it through setHomePageViewModel.
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesViewModel(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized(this) {
            // The more-sites model is only forwarded, to two included bindings.
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner down so that LiveData observed by each included binding follows the same
     * lifecycle as LiveData observed here.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        blankHomePage.setLifecycleOwner(lifecycleOwner);
        mainNavBarLayoutChromeOversea.setLifecycleOwner(lifecycleOwner);
        homePageLocationBar.setLifecycleOwner(lifecycleOwner);
        padHomePageNoNewsfeed.setLifecycleOwner(lifecycleOwner);
        icListGuide.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Invoked when an object registered under a local id changes. The id picks a handler that sets
     * bit 1 shifted left by the id; for example, govSitesSpanCount is registered as id 4 and marks
     * 0x10L. A true result makes the library schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 8, 13, 20 and 22 belong to included bindings. The others belong to LiveData
        // fields registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeBlankHomePage((com.huawei.browser.databinding.BlankHomePageOverseaLayoutBinding) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRecommendedSitesViewModelIsShownGovSites((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeRecommendedSitesViewModelGovSitesSpanCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeMainViewModelEmptyHomePageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeMainMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeMainViewModelShowChromeStyle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeMainNavBarLayoutChromeOversea((com.huawei.browser.databinding.MainNavBarLayoutChromeOverseaBinding) object, fieldId);
            case 9 :
                return onChangeMainViewModelHomePageInit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeRecommendedSitesViewModelGovSites((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>>) object, fieldId);
             case 11: 
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeRecommendedSitesViewModelLocationBarContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangePadHomePageNoNewsfeed((com.huawei.browser.databinding.PadHomePageNoNewsfeedLayoutBinding) object, fieldId);
            case 14 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeRecommendedSitesViewModelSitesSpanCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeRecommendedSitesViewModelIsShownFamousSites((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeRecommendedSitesViewModelTopNavigationSites((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>>) object, fieldId);
            case 18 :
                return onChangeMainViewModelIsColumnsBookmarkOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeMainViewModelShowNewsFeed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeHomePageLocationBar((com.huawei.browser.databinding.HomePageLocationBarLayoutOverseaBinding) object, fieldId);
            case 21 :
                return onChangeSearchViewModelSearchEngineIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeShowNewsfeedGuide((com.huawei.browser.databinding.ShowNewsfeedGuideLayoutBinding) object, fieldId);
        }
        // An id outside 0 to 22 is ignored and causes no rebind.
        return false;
    }
    /**
     * Each handler accepts only fieldId 0, which stands for the whole object. Any other property
     * id returns false and leaves the mask unchanged.
     */
    private boolean onChangeBlankHomePage(com.huawei.browser.databinding.BlankHomePageOverseaLayoutBinding BlankHomePage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData observers report every new value with fieldId 0, so each emission marks this bit.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelIsShownGovSites(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RecommendedSitesViewModelIsShownGovSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelGovSitesSpanCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> RecommendedSitesViewModelGovSitesSpanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelEmptyHomePageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelEmptyHomePageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelShowChromeStyle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowChromeStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainNavBarLayoutChromeOversea(com.huawei.browser.databinding.MainNavBarLayoutChromeOverseaBinding MainNavBarLayoutChromeOversea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelHomePageInit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelHomePageInit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelGovSites(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>> RecommendedSitesViewModelGovSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelLocationBarContent(androidx.lifecycle.MutableLiveData<java.lang.String> RecommendedSitesViewModelLocationBarContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePadHomePageNoNewsfeed(com.huawei.browser.databinding.PadHomePageNoNewsfeedLayoutBinding PadHomePageNoNewsfeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelSitesSpanCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> RecommendedSitesViewModelSitesSpanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelIsShownFamousSites(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RecommendedSitesViewModelIsShownFamousSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelTopNavigationSites(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>> RecommendedSitesViewModelTopNavigationSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsColumnsBookmarkOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsColumnsBookmarkOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelShowNewsFeed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowNewsFeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomePageLocationBar(com.huawei.browser.databinding.HomePageLocationBarLayoutOverseaBinding HomePageLocationBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelSearchEngineIcon(androidx.lifecycle.MutableLiveData<java.lang.String> SearchViewModelSearchEngineIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowNewsfeedGuide(com.huawei.browser.databinding.ShowNewsfeedGuideLayoutBinding IcListGuide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass on the thread that executes bindings. Each value is computed only when one of
     * its input bits is set, and each view is written only under the same guard. Some later
     * choices are made lazily: branch bits are ORed into the local copy of the mask while the pass
     * runs, and later blocks test them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the mask under the lock. A setter or LiveData change that arrives
        // during this pass sets a fresh bit and leads to another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshot of all nine view models, so the whole pass works on one consistent set even if
        // a setter runs concurrently.
        RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        TabSwitcherViewModel stripTabViewModel = mStripTabViewModel;
        MainNavBarViewModel navBarViewModel = mNavBarViewModel;
        SearchViewModel searchViewModel = mSearchViewModel;
        HomePageViewModel viewModel = mViewModel;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        // These locals are assigned on every path below, either from a view model or to null or 0,
        // because Java requires definite assignment before the guarded updates use them.
        Boolean recommendedSitesViewModelIsShownGovSitesGetValue;
        int recommendedSitesViewModelGovSitesSpanCountGetValue;
        ItemBinder recommendedSitesViewModelSitesViewBinder;
        ItemBinder recommendedSitesViewModelGovSitesViewBinder;
        DiffContentsHandler recommendedSitesViewModelGovSitesDiffContentsHandler;
        ClickHandler recommendedSitesViewModelGovSitesClickHandler;
        DiffItemsHandler recommendedSitesViewModelGovSitesDiffItemsHandler;
        DiffContentsHandler recommendedSitesViewModelSitesDiffContentsHandler;
        String recommendedSitesViewModelLocationBarContentGetValue;
        DiffItemsHandler recommendedSitesViewModelSitesDiffItemsHandler;
        LayoutManagers.LayoutManagerFactory recommendedSitesViewModelStaggeredGridLayoutManager;
        ClickHandler recommendedSitesViewModelSitesClickHandler;
        LongClickHandler recommendedSitesViewModelSitesItemLongClickHandler;
        List<SiteItem> recommendedSitesViewModelTopNavigationSitesGetValue;
        List<SiteItem> recommendedSitesViewModelGovSitesGetValue;
        LayoutManagers.LayoutManagerFactory recommendedSitesViewModelSitesGridLayoutManager;
        Boolean recommendedSitesViewModelIsShownFamousSitesGetValue;
        // Recommended-sites block. Its mask also contains the pad-facade and UI-change bits,
        // because the gov-sites span count is needed again for the item decoration, which depends
        // on pad facade as well.
        if ((dirtyFlags & 0x10183d418L) != 0) {
            // Only a new recommended-sites model, or a full invalidation, rebuilds the staggered
            // layout manager, called with arguments 1 and 0. A null model yields null.
            recommendedSitesViewModelStaggeredGridLayoutManager = (dirtyFlags & 0x100800000L) != 0 && recommendedSitesViewModel != null
                    ? recommendedSitesViewModel.getStaggeredGridLayoutManager(1, 0) : null;
            if ((dirtyFlags & 0x100800008L) != 0) {
                LiveData recommendedSitesViewModelIsShownGovSites;
                if (recommendedSitesViewModel != null) {
                    recommendedSitesViewModelIsShownGovSites = recommendedSitesViewModel.isShownGovSites;
                } else {
                    recommendedSitesViewModelIsShownGovSites = null;
                }
                // Registers the observer for id 3 on the current LiveData. Registering null
                // removes the previous observer, so a dropped view model stops triggering rebinds.
                updateLiveDataRegistration(3, recommendedSitesViewModelIsShownGovSites);
                if (recommendedSitesViewModelIsShownGovSites != null) {
                    recommendedSitesViewModelIsShownGovSitesGetValue = (Boolean) recommendedSitesViewModelIsShownGovSites.getValue();
                } else {
                    recommendedSitesViewModelIsShownGovSitesGetValue = null;
                }
            } else {
                recommendedSitesViewModelIsShownGovSitesGetValue = null;
            }
            if ((dirtyFlags & 0x101804010L) != 0) {
                LiveData recommendedSitesViewModelGovSitesSpanCount;
                if (recommendedSitesViewModel != null) {
                    recommendedSitesViewModelGovSitesSpanCount = recommendedSitesViewModel.govSitesSpanCount;
                } else {
                    recommendedSitesViewModelGovSitesSpanCount = null;
                }
                updateLiveDataRegistration(4, recommendedSitesViewModelGovSitesSpanCount);
                // safeUnbox turns a missing model, a missing LiveData or a null value into span
                // count 0.
                recommendedSitesViewModelGovSitesSpanCountGetValue = ViewDataBinding.safeUnbox(recommendedSitesViewModelGovSitesSpanCount != null
                        ? (Integer) recommendedSitesViewModelGovSitesSpanCount.getValue() : null);
            } else {
                recommendedSitesViewModelGovSitesSpanCountGetValue = 0;
            }
            // The list and its handlers are fetched together, so the adapter always receives a
            // binder and diff handlers that belong to the current model.
            if ((dirtyFlags & 0x100820000L) != 0) {
                LiveData recommendedSitesViewModelTopNavigationSites;
                if (recommendedSitesViewModel != null) {
                    // Handlers and the item binder are read again from the model whenever the list
                    // or the model changes. The model decides whether it returns the same handler
                    // instances each time.
                    recommendedSitesViewModelSitesDiffContentsHandler = recommendedSitesViewModel.sitesDiffContentsHandler();
                    recommendedSitesViewModelSitesDiffItemsHandler = recommendedSitesViewModel.sitesDiffItemsHandler();
                    recommendedSitesViewModelSitesClickHandler = recommendedSitesViewModel.sitesClickHandler();
                    recommendedSitesViewModelSitesItemLongClickHandler = recommendedSitesViewModel.sitesItemLongClickHandler();
                    recommendedSitesViewModelTopNavigationSites = recommendedSitesViewModel.topNavigationSites;
                    recommendedSitesViewModelSitesViewBinder = recommendedSitesViewModel.sitesViewBinder();
                } else {
                    recommendedSitesViewModelTopNavigationSites = null;
                    recommendedSitesViewModelSitesDiffItemsHandler = null;
                    recommendedSitesViewModelSitesClickHandler = null;
                    recommendedSitesViewModelSitesItemLongClickHandler = null;
                    recommendedSitesViewModelSitesViewBinder = null;
                    recommendedSitesViewModelSitesDiffContentsHandler = null;
                }
                updateLiveDataRegistration(17, recommendedSitesViewModelTopNavigationSites);
                if (recommendedSitesViewModelTopNavigationSites != null) {
                    recommendedSitesViewModelTopNavigationSitesGetValue = (List<SiteItem>) recommendedSitesViewModelTopNavigationSites.getValue();
                } else {
                    recommendedSitesViewModelTopNavigationSitesGetValue = null;
                }
            } else {
                recommendedSitesViewModelTopNavigationSitesGetValue = null;
                recommendedSitesViewModelSitesDiffContentsHandler = null;
                recommendedSitesViewModelSitesDiffItemsHandler = null;
                recommendedSitesViewModelSitesClickHandler = null;
                recommendedSitesViewModelSitesItemLongClickHandler = null;
                recommendedSitesViewModelSitesViewBinder = null;
            }
            // The gov-sites list gets its own binder, click and diff handlers. No long-click
            // handler is fetched for this list, and null is passed in that position later.
            if ((dirtyFlags & 0x100800400L) != 0) {
                LiveData recommendedSitesViewModelGovSites;
                if (recommendedSitesViewModel != null) {
                    recommendedSitesViewModelGovSitesViewBinder = recommendedSitesViewModel.govSitesViewBinder();
                    recommendedSitesViewModelGovSitesDiffContentsHandler = recommendedSitesViewModel.govSitesDiffContentsHandler();
                    recommendedSitesViewModelGovSites = recommendedSitesViewModel.govSites;
                    recommendedSitesViewModelGovSitesClickHandler = recommendedSitesViewModel.govSitesClickHandler();
                    recommendedSitesViewModelGovSitesDiffItemsHandler = recommendedSitesViewModel.govSitesDiffItemsHandler();
                } else {
                    recommendedSitesViewModelGovSites = null;
                    recommendedSitesViewModelGovSitesViewBinder = null;
                    recommendedSitesViewModelGovSitesDiffContentsHandler = null;
                    recommendedSitesViewModelGovSitesClickHandler = null;
                    recommendedSitesViewModelGovSitesDiffItemsHandler = null;
                }
                // Id 10 observes the gov-sites list, so replacing the list value marks 0x400L and
                // reruns only the gov-sites updates.
                updateLiveDataRegistration(10, recommendedSitesViewModelGovSites);
                if (recommendedSitesViewModelGovSites != null) {
                    recommendedSitesViewModelGovSitesGetValue = (List<SiteItem>) recommendedSitesViewModelGovSites.getValue();
                } else {
                    recommendedSitesViewModelGovSitesGetValue = null;
                }
            } else {
                recommendedSitesViewModelGovSitesGetValue = null;
                recommendedSitesViewModelGovSitesViewBinder = null;
                recommendedSitesViewModelGovSitesDiffContentsHandler = null;
                recommendedSitesViewModelGovSitesClickHandler = null;
                recommendedSitesViewModelGovSitesDiffItemsHandler = null;
            }
            if ((dirtyFlags & 0x100801000L) != 0) {
                LiveData recommendedSitesViewModelLocationBarContent;
                if (recommendedSitesViewModel != null) {
                    recommendedSitesViewModelLocationBarContent = recommendedSitesViewModel.locationBarContent;
                } else {
                    recommendedSitesViewModelLocationBarContent = null;
                }
                updateLiveDataRegistration(12, recommendedSitesViewModelLocationBarContent);
                if (recommendedSitesViewModelLocationBarContent != null) {
                    recommendedSitesViewModelLocationBarContentGetValue = (String) recommendedSitesViewModelLocationBarContent.getValue();
                } else {
                    recommendedSitesViewModelLocationBarContentGetValue = null;
                }
            } else {
                recommendedSitesViewModelLocationBarContentGetValue = null;
            }
            // The famous-sites grid is rebuilt from the span count on each change, not resized in
            // place.
            if ((dirtyFlags & 0x100808000L) != 0) {
                LiveData recommendedSitesViewModelSitesSpanCount;
                if (recommendedSitesViewModel != null) {
                    recommendedSitesViewModelSitesSpanCount = recommendedSitesViewModel.sitesSpanCount;
                } else {
                    recommendedSitesViewModelSitesSpanCount = null;
                }
                updateLiveDataRegistration(15, recommendedSitesViewModelSitesSpanCount);
                // Example: a span count of 4 gives grid(4). A null value or a null model gives
                // grid(0), because safeUnbox yields 0.
                recommendedSitesViewModelSitesGridLayoutManager = LayoutManagers.grid(ViewDataBinding.safeUnbox(recommendedSitesViewModelSitesSpanCount != null
                        ? (Integer) recommendedSitesViewModelSitesSpanCount.getValue() : null));
            } else {
                recommendedSitesViewModelSitesGridLayoutManager = null;
            }
            if ((dirtyFlags & 0x100810000L) != 0) {
                LiveData recommendedSitesViewModelIsShownFamousSites;
                if (recommendedSitesViewModel != null) {
                    recommendedSitesViewModelIsShownFamousSites = recommendedSitesViewModel.isShownFamousSites;
                } else {
                    recommendedSitesViewModelIsShownFamousSites = null;
                }
                updateLiveDataRegistration(16, recommendedSitesViewModelIsShownFamousSites);
                if (recommendedSitesViewModelIsShownFamousSites != null) {
                    recommendedSitesViewModelIsShownFamousSitesGetValue = (Boolean) recommendedSitesViewModelIsShownFamousSites.getValue();
                } else {
                    recommendedSitesViewModelIsShownFamousSitesGetValue = null;
                }
            } else {
                recommendedSitesViewModelIsShownFamousSitesGetValue = null;
            }
        } else {
            // When no recommended-sites bit is set, these defaults are never pushed to views,
            // because each update that uses them is guarded by a subset of the same bits.
            recommendedSitesViewModelIsShownFamousSitesGetValue = null;
            recommendedSitesViewModelSitesGridLayoutManager = null;
            recommendedSitesViewModelStaggeredGridLayoutManager = null;
            recommendedSitesViewModelGovSitesGetValue = null;
            recommendedSitesViewModelTopNavigationSitesGetValue = null;
            recommendedSitesViewModelSitesViewBinder = null;
            recommendedSitesViewModelSitesClickHandler = null;
            recommendedSitesViewModelSitesItemLongClickHandler = null;
            recommendedSitesViewModelSitesDiffItemsHandler = null;
            recommendedSitesViewModelSitesDiffContentsHandler = null;
            recommendedSitesViewModelLocationBarContentGetValue = null;
            recommendedSitesViewModelIsShownGovSitesGetValue = null;
            recommendedSitesViewModelGovSitesViewBinder = null;
            recommendedSitesViewModelGovSitesClickHandler = null;
            recommendedSitesViewModelGovSitesDiffItemsHandler = null;
            recommendedSitesViewModelGovSitesDiffContentsHandler = null;
            recommendedSitesViewModelGovSitesSpanCountGetValue = 0;
        }
        // Stays 0 unless the bottom-layout guard further down computes it.
        float bottomLayoutPaddingBottom = 0f;
        Boolean uiChangeViewModelIsLandscapeGetValue;
        Boolean uiChangeViewModelIsPadFacadeGetValue;
        boolean isNotPadFacade;
        int topBlankViewBackgroundColor;
        int notchInsertLeft;
        int notchInsertRight;
        boolean uiChangeViewModelIsShowStatusBarBoolean;
        GovSitesItemDecoration govSitesItemDecoration;
        int notchInsertBottom;
        int notchInsertTop;
        LiveData uiChangeViewModelIsLandscape;
        boolean uiChangeViewModelIsLandscapeBoolean;
        LiveData uiChangeViewModelIsPadFacade;
        boolean uiChangeViewModelIsPadFacadeBoolean;
        float govSitesRecyclerPadding;
        // UI-change block. Its mask also carries bits of values combined with UI-change values
        // later, such as night mode, the main view model flags and the gov-sites span count, so
        // combined values recompute when either side changes.
        if ((dirtyFlags & 0x1078c48d6L) != 0) {
            // Notch parameters are read when the bookmark columns flag or the main view model
            // changes too, because the right inset feeds the search bar end padding together with
            // that flag.
            if ((dirtyFlags & 0x105040002L) != 0) {
                LiveData uiChangeViewModelNotchPaddingParams;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                } else {
                    uiChangeViewModelNotchPaddingParams = null;
                }
                updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);
                NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue;
                if (uiChangeViewModelNotchPaddingParams != null) {
                    uiChangeViewModelNotchPaddingParamsGetValue = (NotchManager.NotchPaddingParams) uiChangeViewModelNotchPaddingParams.getValue();
                } else {
                    uiChangeViewModelNotchPaddingParamsGetValue = null;
                }
                // Left, top and bottom insets are needed only for the padding updates guarded by
                // notch, UI-change or full invalidation. Example: params with left 80, top 0 and
                // bottom 0 give searchBarContainer a start padding of 80 and no extra top or
                // bottom padding on the content.
                if ((dirtyFlags & 0x101000002L) != 0 && uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    notchInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    notchInsertTop = uiChangeViewModelNotchPaddingParamsGetValue.insertTop;
                    notchInsertBottom = uiChangeViewModelNotchPaddingParamsGetValue.insertBottom;
                } else {
                    notchInsertTop = 0;
                    notchInsertBottom = 0;
                    notchInsertLeft = 0;
                }
                // The right inset is read on every run of this block, for the search bar end
                // padding computed in the main view model block.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    notchInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                } else {
                    notchInsertRight = 0;
                }
            } else {
                notchInsertRight = 0;
                notchInsertTop = 0;
                notchInsertBottom = 0;
                notchInsertLeft = 0;
            }
            // Landscape is read for the nav bar minimum height and the content margin top. Both
            // also depend on pad facade and chrome style, hence the pad-facade and main view model
            // bits in the mask.
            if ((dirtyFlags & 0x105004084L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
                } else {
                    uiChangeViewModelIsLandscape = null;
                }
                updateLiveDataRegistration(2, uiChangeViewModelIsLandscape);
                if (uiChangeViewModelIsLandscape != null) {
                    uiChangeViewModelIsLandscapeGetValue = (Boolean) uiChangeViewModelIsLandscape.getValue();
                } else {
                    uiChangeViewModelIsLandscapeGetValue = null;
                }
                // safeUnbox maps a null landscape value to false, so a missing model counts as
                // portrait.
                uiChangeViewModelIsLandscapeBoolean = ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscapeGetValue);
            } else {
                uiChangeViewModelIsLandscape = null;
                uiChangeViewModelIsLandscapeGetValue = null;
                uiChangeViewModelIsLandscapeBoolean = false;
            }
            // Status bar visibility has no inputs besides its own LiveData and the UI-change
            // model.
            if ((dirtyFlags & 0x101000800L) != 0) {
                LiveData uiChangeViewModelIsShowStatusBar;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
                } else {
                    uiChangeViewModelIsShowStatusBar = null;
                }
                updateLiveDataRegistration(11, uiChangeViewModelIsShowStatusBar);
                // A null value means the status bar is treated as hidden.
                uiChangeViewModelIsShowStatusBarBoolean = ViewDataBinding.safeUnbox(uiChangeViewModelIsShowStatusBar != null
                        ? (Boolean) uiChangeViewModelIsShowStatusBar.getValue() : null);
            } else {
                uiChangeViewModelIsShowStatusBarBoolean = false;
            }
            // Pad facade feeds many values: gov-sites padding, top strip color, item decoration,
            // bottom padding and the visibility rules. Its mask is therefore the widest in this
            // block.
            if ((dirtyFlags & 0x1078840d4L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                } else {
                    uiChangeViewModelIsPadFacade = null;
                }
                updateLiveDataRegistration(14, uiChangeViewModelIsPadFacade);
                if (uiChangeViewModelIsPadFacade != null) {
                    uiChangeViewModelIsPadFacadeGetValue = (Boolean) uiChangeViewModelIsPadFacade.getValue();
                } else {
                    uiChangeViewModelIsPadFacadeGetValue = null;
                }
                uiChangeViewModelIsPadFacadeBoolean = ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacadeGetValue);
                // The ORs below record, in the local copy of the mask, which side of the
                // pad-facade choice was taken. Only the local copy is changed; the field is not
                // touched.
                if ((dirtyFlags & 0x101004000L) != 0) {
                    dirtyFlags |= uiChangeViewModelIsPadFacadeBoolean ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x103004040L) != 0) {
                    dirtyFlags |= uiChangeViewModelIsPadFacadeBoolean ? 274877906944L : 137438953472L;
                }
                if ((dirtyFlags & 0x105004080L) != 0) {
                    dirtyFlags |= uiChangeViewModelIsPadFacadeBoolean ? 1125899906842624L : 562949953421312L;
                }
                // Example: on a pad facade the gov-sites list gets cs_12_dp of start and end
                // padding, otherwise cs_16_dp. getDimension returns pixels for the current
                // display.
                if ((dirtyFlags & 0x101004000L) != 0) {
                    Resources govSitesRecyclerResources;
                    int govSitesRecyclerPaddingRes;
                    if (uiChangeViewModelIsPadFacadeBoolean) {
                        govSitesRecyclerResources = govSitesRecycler.getResources();
                        govSitesRecyclerPaddingRes = R.dimen.cs_12_dp;
                    } else {
                        govSitesRecyclerResources = govSitesRecycler.getResources();
                        govSitesRecyclerPaddingRes = R.dimen.cs_16_dp;
                    }
                    govSitesRecyclerPadding = govSitesRecyclerResources.getDimension(govSitesRecyclerPaddingRes);
                } else {
                    govSitesRecyclerPadding = 0f;
                }
                // The top strip uses strip_searchbar_background on a pad facade and
                // search_drawable_location_bar_bg otherwise. The id is handed to the night-mode
                // adapter together with the night-mode value.
                if ((dirtyFlags & 0x103004040L) != 0) {
                    if (uiChangeViewModelIsPadFacadeBoolean) {
                        topBlankViewBackgroundColor = R.color.strip_searchbar_background;
                    } else {
                        topBlankViewBackgroundColor = R.color.search_drawable_location_bar_bg;
                    }
                } else {
                    topBlankViewBackgroundColor = 0;
                }
                // The item decoration depends on both the gov-sites span count and pad facade, so
                // it is rebuilt when either value or either view model changes. It is null when no
                // recommended-sites model is set.
                govSitesItemDecoration = (dirtyFlags & 0x101804010L) != 0 && recommendedSitesViewModel != null
                        ? recommendedSitesViewModel.getItemDecoration(recommendedSitesViewModelGovSitesSpanCountGetValue, uiChangeViewModelIsPadFacadeBoolean) : null;
                // The negated value decides which later data must be fetched: the news feed flag
                // for pads, and a fresh landscape check for non-pads.
                if ((dirtyFlags & 0x105084004L) != 0) {
                    isNotPadFacade = !uiChangeViewModelIsPadFacadeBoolean;
                    // On non-pads the gov-sites container is always shown. On pads the branch bit
                    // set here makes the news feed flag be fetched further down.
                    if ((dirtyFlags & 0x105084000L) != 0) {
                        if (isNotPadFacade) {
                            dirtyFlags |= 0x400000000000L;
                        } else {
                            dirtyFlags |= 0x200000000000L;
                        }
                    }
                    // On non-pads the bit set here makes isNotLandscape be recomputed later, which
                    // the search engine logo visibility needs.
                    if ((dirtyFlags & 0x101004004L) != 0) {
                        if (isNotPadFacade) {
                            dirtyFlags |= 0x1000000000000L;
                        } else {
                            dirtyFlags |= 0x800000000000L;
                        }
                    }
                } else {
                    isNotPadFacade = false;
                }
            } else {
                uiChangeViewModelIsPadFacade = null;
                uiChangeViewModelIsPadFacadeGetValue = null;
                uiChangeViewModelIsPadFacadeBoolean = false;
                isNotPadFacade = false;
                topBlankViewBackgroundColor = 0;
                govSitesRecyclerPadding = 0f;
                govSitesItemDecoration = null;
            }
        } else {
            // When no UI-change input changed, every derived value falls back to 0, false or null.
            // The guarded updates that use them are skipped for the same reason.
            govSitesItemDecoration = null;
            uiChangeViewModelIsLandscape = null;
            uiChangeViewModelIsLandscapeGetValue = null;
            uiChangeViewModelIsPadFacade = null;
            uiChangeViewModelIsPadFacadeGetValue = null;
            govSitesRecyclerPadding = 0f;
            uiChangeViewModelIsPadFacadeBoolean = false;
            notchInsertRight = 0;
            uiChangeViewModelIsLandscapeBoolean = false;
            notchInsertTop = 0;
            uiChangeViewModelIsShowStatusBarBoolean = false;
            notchInsertBottom = 0;
            isNotPadFacade = false;
            topBlankViewBackgroundColor = 0;
            notchInsertLeft = 0;
        }
        // Night mode is read once and shared by several views and two included bindings. It stays
        // null when no main-menu model is set.
        Boolean mainMenuViewModelInNightModeGetValue;
        // The mask includes the pad-facade bits because the top strip color, which is combined
        // with night mode, depends on pad facade.
        if ((dirtyFlags & 0x103004040L) != 0) {
            LiveData mainMenuViewModelInNightMode;
            if (mainMenuViewModel != null) {
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            } else {
                mainMenuViewModelInNightMode = null;
            }
            updateLiveDataRegistration(6, mainMenuViewModelInNightMode);
            if (mainMenuViewModelInNightMode != null) {
                mainMenuViewModelInNightModeGetValue = (Boolean) mainMenuViewModelInNightMode.getValue();
            } else {
                mainMenuViewModelInNightModeGetValue = null;
            }
        } else {
            mainMenuViewModelInNightModeGetValue = null;
        }
        float navBarContainerMinHeight;
        int homePageContentTranslationX;
        int columnsMarginEnd;
        boolean mainViewModelShowChromeStyleBoolean;
        int searchBarPaddingEnd;
        // Main view model block. Its mask joins the bits of its own LiveData with the notch,
        // landscape and pad-facade bits, because its results combine with those values.
        if ((dirtyFlags & 0x1050442a6L) != 0) {
            // The mask is kept in a local, so the same test guards both the read and the branch
            // bit below.
            long emptyHomePageDirtyFlags = dirtyFlags & 0x104000020L;
            if (emptyHomePageDirtyFlags != 0) {
                LiveData mainViewModelEmptyHomePageVisible;
                if (mainViewModel != null) {
                    mainViewModelEmptyHomePageVisible = mainViewModel.emptyHomePageVisible;
                } else {
                    mainViewModelEmptyHomePageVisible = null;
                }
                updateLiveDataRegistration(5, mainViewModelEmptyHomePageVisible);
                boolean mainViewModelEmptyHomePageVisibleBoolean = ViewDataBinding.safeUnbox(mainViewModelEmptyHomePageVisible != null
                        ? (Boolean) mainViewModelEmptyHomePageVisible.getValue() : null);
                // This repeats the test just above and is always true at this point; the branch
                // bit it sets is written only to the local mask.
                if (emptyHomePageDirtyFlags != 0) {
                    dirtyFlags |= mainViewModelEmptyHomePageVisibleBoolean ? 17592186044416L : 8796093022208L;
                }
                // moves the home page content out of sight while the empty home page is shown
                if (mainViewModelEmptyHomePageVisibleBoolean) {
                    homePageContentTranslationX = 10000;
                } else {
                    homePageContentTranslationX = 0;
                }
            } else {
                homePageContentTranslationX = 0;
            }
            // A true chrome-style value sets the branch bit that, further down, makes the
            // landscape value be re-read for the chrome-style checks.
            long showChromeStyleDirtyFlags = dirtyFlags & 0x105004284L;
            if (showChromeStyleDirtyFlags != 0) {
                LiveData mainViewModelShowChromeStyle;
                if (mainViewModel != null) {
                    mainViewModelShowChromeStyle = mainViewModel.showChromeStyle;
                } else {
                    mainViewModelShowChromeStyle = null;
                }
                updateLiveDataRegistration(7, mainViewModelShowChromeStyle);
                mainViewModelShowChromeStyleBoolean = ViewDataBinding.safeUnbox(mainViewModelShowChromeStyle != null
                        ? (Boolean) mainViewModelShowChromeStyle.getValue() : null);
                if (showChromeStyleDirtyFlags != 0) {
                    dirtyFlags |= mainViewModelShowChromeStyleBoolean ? 1099511627776L : 549755813888L;
                }
                // The guard equals the landscape mask above, and pad facade is read under a wider
                // mask, so both booleans are current whenever this runs. Example: a phone in
                // portrait with chrome style gets whatever BarHeightUtils returns for false,
                // false, true.
                navBarContainerMinHeight = (dirtyFlags & 0x105004084L) != 0
                        ? BarHeightUtils.getLocationBarHeight(uiChangeViewModelIsPadFacadeBoolean, uiChangeViewModelIsLandscapeBoolean, mainViewModelShowChromeStyleBoolean) : 0f;
            } else {
                navBarContainerMinHeight = 0f;
                mainViewModelShowChromeStyleBoolean = false;
            }
            // The columns bookmark flag sets the search bar end padding together with the right
            // notch inset. It also sets the end margin shared by the columns container, the
            // divider and the strip tab container.
            if ((dirtyFlags & 0x105040002L) != 0) {
                LiveData mainViewModelIsColumnsBookmarkOpen;
                if (mainViewModel != null) {
                    mainViewModelIsColumnsBookmarkOpen = mainViewModel.isColumnsBookmarkOpen;
                } else {
                    mainViewModelIsColumnsBookmarkOpen = null;
                }
                updateLiveDataRegistration(18, mainViewModelIsColumnsBookmarkOpen);
                boolean mainViewModelIsColumnsBookmarkOpenBoolean = ViewDataBinding.safeUnbox(mainViewModelIsColumnsBookmarkOpen != null
                        ? (Boolean) mainViewModelIsColumnsBookmarkOpen.getValue() : null);
                // The notch-aware variant of the offset goes to the search bar padding. The plain
                // variant below goes to the margins, and it is computed only when the flag itself,
                // the main view model or a full invalidation is involved.
                searchBarPaddingEnd = BookmarkColumnsHelper.getOffsetColumnsPx(mainViewModelIsColumnsBookmarkOpenBoolean, notchInsertRight);
                if ((dirtyFlags & 0x104040000L) != 0) {
                    columnsMarginEnd = BookmarkColumnsHelper.getOffsetColumnsPx(mainViewModelIsColumnsBookmarkOpenBoolean);
                } else {
                    columnsMarginEnd = 0;
                }
            } else {
                columnsMarginEnd = 0;
                searchBarPaddingEnd = 0;
            }
        } else {
            navBarContainerMinHeight = 0f;
            columnsMarginEnd = 0;
            searchBarPaddingEnd = 0;
            homePageContentTranslationX = 0;
            mainViewModelShowChromeStyleBoolean = false;
        }
        String searchViewModelSearchEngineIconGetValue;
        // The search engine icon is a string handed to the image loader at the end. A null model
        // yields null.
        if ((dirtyFlags & 0x120200000L) != 0) {
            LiveData searchViewModelSearchEngineIcon;
            if (searchViewModel != null) {
                searchViewModelSearchEngineIcon = searchViewModel.searchEngineIcon;
            } else {
                searchViewModelSearchEngineIcon = null;
            }
            updateLiveDataRegistration(21, searchViewModelSearchEngineIcon);
            if (searchViewModelSearchEngineIcon != null) {
                searchViewModelSearchEngineIconGetValue = (String) searchViewModelSearchEngineIcon.getValue();
            } else {
                searchViewModelSearchEngineIconGetValue = null;
            }
        } else {
            searchViewModelSearchEngineIconGetValue = null;
        }
        boolean isNotLandscape;
        // Runs only when chrome style was true in this pass. If the UI-change model is null, the
        // LiveData local left from the earlier block, possibly null, is registered again.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
            }
            updateLiveDataRegistration(2, uiChangeViewModelIsLandscape);
            // Falls back to the value read earlier in this pass when there is no LiveData to ask.
            uiChangeViewModelIsLandscapeBoolean = ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscape != null
                    ? (Boolean) uiChangeViewModelIsLandscape.getValue() : uiChangeViewModelIsLandscapeGetValue);
            isNotLandscape = !uiChangeViewModelIsLandscapeBoolean;
        } else {
            isNotLandscape = false;
        }
        // chromeStyleNotLandscape is true only for chrome style in portrait. When it is true, it
        // sets the bit that makes pad facade be re-read below.
        long chromeStyleDirtyFlags = dirtyFlags & 0x105004284L;
        boolean chromeStyleNotLandscape;
        // Without chrome style, isNotLandscape is not consulted, so its possibly stale false does
        // not matter here.
        if (chromeStyleDirtyFlags != 0) {
            if (mainViewModelShowChromeStyleBoolean) {
                chromeStyleNotLandscape = isNotLandscape;
            } else {
                chromeStyleNotLandscape = false;
            }
            if (chromeStyleDirtyFlags != 0) {
                dirtyFlags |= chromeStyleNotLandscape ? 4503599627370496L : 2251799813685248L;
            }
        } else {
            chromeStyleNotLandscape = false;
        }
        // Re-reads pad facade and repeats its branch bits, so that the conditions below use the
        // latest value in the chrome-style portrait case.
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(14, uiChangeViewModelIsPadFacade);
            uiChangeViewModelIsPadFacadeBoolean = ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacade != null
                    ? (Boolean) uiChangeViewModelIsPadFacade.getValue() : uiChangeViewModelIsPadFacadeGetValue);
            if ((dirtyFlags & 0x101004000L) != 0) {
                dirtyFlags |= uiChangeViewModelIsPadFacadeBoolean ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x103004040L) != 0) {
                dirtyFlags |= uiChangeViewModelIsPadFacadeBoolean ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x105004080L) != 0) {
                dirtyFlags |= uiChangeViewModelIsPadFacadeBoolean ? 1125899906842624L : 562949953421312L;
            }
            // isNotPadFacade is refreshed here; the news feed and landscape decisions further down
            // read this updated value.
            isNotPadFacade = !uiChangeViewModelIsPadFacadeBoolean;
            if ((dirtyFlags & 0x105084000L) != 0) {
                if (isNotPadFacade) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x101004004L) != 0) {
                if (isNotPadFacade) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
        }
        // chromeStyleNotLandscapeNotPad is true only when chrome style is on, the device is in
        // portrait and it is not a pad facade. Example: chrome true, landscape false, pad false
        // gives true; any other combination gives false.
        long chromeStyleNotLandscapeDirtyFlags = dirtyFlags & 0x105004284L;
        boolean chromeStyleNotLandscapeNotPad;
        float homePageContentMarginTop;
        // When true, this sets the bit that makes the home page init flag be fetched below.
        if (chromeStyleNotLandscapeDirtyFlags != 0) {
            if (chromeStyleNotLandscape) {
                chromeStyleNotLandscapeNotPad = isNotPadFacade;
            } else {
                chromeStyleNotLandscapeNotPad = false;
            }
            if (chromeStyleNotLandscapeDirtyFlags != 0) {
                dirtyFlags |= chromeStyleNotLandscapeNotPad ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x105004084L) != 0) {
                dirtyFlags |= chromeStyleNotLandscapeNotPad ? 18014398509481984L : 9007199254740992L;
            }
            // Only in that one case does the content get a cs_56_dp top margin; otherwise the
            // margin is 0.
            if ((dirtyFlags & 0x105004084L) != 0) {
                if (chromeStyleNotLandscapeNotPad) {
                    homePageContentMarginTop = homePageContentOversea.getResources().getDimension(R.dimen.cs_56_dp);
                } else {
                    homePageContentMarginTop = 0f;
                }
            } else {
                homePageContentMarginTop = 0f;
            }
        } else {
            homePageContentMarginTop = 0f;
            chromeStyleNotLandscapeNotPad = false;
        }
        // For non-pads, isNotLandscape is recomputed from the latest landscape value. This matters
        // when chrome style was false, because the earlier re-read was then skipped and
        // isNotLandscape was left false.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            isNotLandscape = !uiChangeViewModelIsLandscapeBoolean;
        }
        boolean mainViewModelHomePageInitBoolean;
        boolean mainViewModelShowNewsFeedBoolean;
        // The home page init flag is fetched only when chromeStyleNotLandscapeNotPad is true, and
        // the news feed flag only on a pad facade, because the ternaries below read each only in
        // that case.
        if ((dirtyFlags & 0x201000000000L) != 0) {
            if ((dirtyFlags & 0x1000000000L) != 0) {
                LiveData mainViewModelHomePageInit;
                if (mainViewModel != null) {
                    mainViewModelHomePageInit = mainViewModel.homePageInit;
                } else {
                    mainViewModelHomePageInit = null;
                }
                updateLiveDataRegistration(9, mainViewModelHomePageInit);
                mainViewModelHomePageInitBoolean = ViewDataBinding.safeUnbox(mainViewModelHomePageInit != null
                        ? (Boolean) mainViewModelHomePageInit.getValue() : null);
            } else {
                mainViewModelHomePageInitBoolean = false;
            }
            // Reaching this point requires the pad-side branch bit, so on non-pads showNewsFeed is
            // never observed and stays false.
            if ((dirtyFlags & 0x200000000000L) != 0) {
                LiveData mainViewModelShowNewsFeed;
                if (mainViewModel != null) {
                    mainViewModelShowNewsFeed = mainViewModel.showNewsFeed;
                } else {
                    mainViewModelShowNewsFeed = null;
                }
                updateLiveDataRegistration(19, mainViewModelShowNewsFeed);
                mainViewModelShowNewsFeedBoolean = ViewDataBinding.safeUnbox(mainViewModelShowNewsFeed != null
                        ? (Boolean) mainViewModelShowNewsFeed.getValue() : null);
            } else {
                mainViewModelShowNewsFeedBoolean = false;
            }
        } else {
            mainViewModelHomePageInitBoolean = false;
            mainViewModelShowNewsFeedBoolean = false;
        }
        // Bottom padding. A pad facade forces the chrome-style local to true, so pads get cs_0_dp.
        // A non-pad gets cs_0_dp with chrome style and nav_bar_height without it.
        long bottomLayoutDirtyFlags = dirtyFlags & 0x105004080L;
        if (bottomLayoutDirtyFlags != 0) {
            // Overwriting the local is harmless, because every other use of chrome style in this
            // pass has already happened.
            if (uiChangeViewModelIsPadFacadeBoolean) {
                mainViewModelShowChromeStyleBoolean = true;
            }
            if (bottomLayoutDirtyFlags != 0) {
                dirtyFlags |= mainViewModelShowChromeStyleBoolean ? 4398046511104L : 2199023255552L;
            }
            bottomLayoutPaddingBottom = bottomLayout.getResources().getDimension(mainViewModelShowChromeStyleBoolean ? R.dimen.cs_0_dp : R.dimen.nav_bar_height);
        }
        long navBarVisibleDirtyFlags = dirtyFlags & 0x105004284L;
        boolean navBarVisible;
        if (navBarVisibleDirtyFlags != 0) {
            // The nav bar is visible only when chromeStyleNotLandscapeNotPad and the home page
            // init flag are both true.
            navBarVisible = chromeStyleNotLandscapeNotPad ? mainViewModelHomePageInitBoolean : false;
        } else {
            navBarVisible = false;
        }
        long govSitesContainerDirtyFlags = dirtyFlags & 0x105084000L;
        boolean govSitesContainerVisible;
        if (govSitesContainerDirtyFlags != 0) {
            // The gov-sites container is always shown on non-pads. On pads it is shown only while
            // the news feed flag is true.
            govSitesContainerVisible = isNotPadFacade ? true : mainViewModelShowNewsFeedBoolean;
        } else {
            govSitesContainerVisible = false;
        }
        long searchEngineLogoDirtyFlags = dirtyFlags & 0x101004004L;
        // The search engine logo is visible only on non-pads in portrait. Example: non-pad in
        // landscape is gone, and any pad is gone.
        boolean searchEngineLogoVisible = searchEngineLogoDirtyFlags != 0 ? (isNotPadFacade ? isNotLandscape : false) : false;
        // The home page model is handed to included bindings here. Each included binding marks its
        // own dirty bits and is run at the end of this method.
        if ((dirtyFlags & 0x140000000L) != 0) {
            blankHomePage.setViewModel(viewModel);
            homePageLocationBar.setViewModel(viewModel);
            icListGuide.setViewModel(viewModel);
            padHomePageNoNewsfeed.setHomePageViewModel(viewModel);
        }
        // The main view model reaches four of the five included bindings. The news feed guide
        // binding does not take it.
        if ((dirtyFlags & 0x104000000L) != 0) {
            blankHomePage.setMainViewModel(mainViewModel);
            homePageLocationBar.setMainViewModel(mainViewModel);
            mainNavBarLayoutChromeOversea.setMainViewModel(mainViewModel);
            padHomePageNoNewsfeed.setMainViewModel(mainViewModel);
        }
        // The nav bar included layout receives the nav bar model through setViewModel.
        if ((dirtyFlags & 0x110000000L) != 0) {
            blankHomePage.setNavBarViewModel(navBarViewModel);
            homePageLocationBar.setNavBarViewModel(navBarViewModel);
            mainNavBarLayoutChromeOversea.setViewModel(navBarViewModel);
        }
        // The staggered layout manager for the gov-sites list is replaced only when the
        // recommended-sites model changes or on full invalidation.
        if ((dirtyFlags & 0x100800000L) != 0) {
            blankHomePage.setRecommendedSitesViewModel(recommendedSitesViewModel);
            RecyclerViewBindingAdapters.setLayoutManager(govSitesRecycler, recommendedSitesViewModelStaggeredGridLayoutManager);
            padHomePageNoNewsfeed.setRecommendedSitesViewModel(recommendedSitesViewModel);
        }
        // Only the blank home page binding and the pad layout's binding take the more-sites model.
        if ((dirtyFlags & 0x180000000L) != 0) {
            blankHomePage.setMoreSitesViewModel(moreSitesViewModel);
            padHomePageNoNewsfeed.setMoreSitesViewModel(moreSitesViewModel);
        }
        // The main-menu model goes to three included bindings, while night mode itself is pushed
        // separately below.
        if ((dirtyFlags & 0x102000000L) != 0) {
            blankHomePage.setMainMenuViewModel(mainMenuViewModel);
            icListGuide.setMainMenuViewModel(mainMenuViewModel);
            padHomePageNoNewsfeed.setMainMenuViewModel(mainMenuViewModel);
        }
        // All five included bindings receive the UI-change model.
        if ((dirtyFlags & 0x101000000L) != 0) {
            blankHomePage.setUiChangeViewModel(uiChangeViewModel);
            homePageLocationBar.setUiChangeViewModel(uiChangeViewModel);
            icListGuide.setUiChangeViewModel(uiChangeViewModel);
            mainNavBarLayoutChromeOversea.setUiChangeViewModel(uiChangeViewModel);
            padHomePageNoNewsfeed.setUiChangeViewModel(uiChangeViewModel);
        }
        // The search model reaches only the blank home page binding.
        if ((dirtyFlags & 0x120000000L) != 0) {
            blankHomePage.setSearchViewModel(searchViewModel);
        }
        // The strip tab model is only forwarded to the blank home page and location bar bindings.
        if ((dirtyFlags & 0x108000000L) != 0) {
            blankHomePage.setStripTabViewModel(stripTabViewModel);
            homePageLocationBar.setStripTabViewModel(stripTabViewModel);
        }
        // Runs only on full invalidation. Item animations are disabled on both lists, and the top
        // blank view takes the status bar height once; a later change in status bar size reaches
        // it only through another invalidateAll.
        if ((dirtyFlags & 0x100000000L) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(famousSites, 15);
            // The height comes from a static helper, not from a view model, which is why no
            // LiveData bit can trigger this update.
            CommonBindingAdapters.setLayoutHeight(this.topBlankView, StatusBarUtil.getStatusBarSize());
            RecyclerViewBindingAdapters.disableAnimations(govSitesRecycler, 15);
        }
        // Famous-sites visibility follows its Boolean, null included, as setGoneUnless interprets
        // it.
        if ((dirtyFlags & 0x100810000L) != 0) {
            CommonBindingAdapters.setGoneUnless(famousSites, recommendedSitesViewModelIsShownFamousSitesGetValue);
        }
        // Famous sites get a new grid whenever the span count changes.
        if ((dirtyFlags & 0x100808000L) != 0) {
            RecyclerViewBindingAdapters.setLayoutManager(famousSites, recommendedSitesViewModelSitesGridLayoutManager);
        }
        // Night mode is pushed to both lists, the content area (over emui_white_bg), the divider
        // (over tab_split_line), the logo and two included bindings. The top strip is handled
        // separately, because its color also depends on pad facade.
        if ((dirtyFlags & 0x102000040L) != 0) {
            RecyclerViewBindingAdapters.setRecycleViewNightMode(famousSites, mainMenuViewModelInNightModeGetValue);
            BrowserBindingAdapters.setViewNightModeLayout(homePageContentOversea, R.color.emui_white_bg, 0, null, null, null,
                    mainMenuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            homePageLocationBar.setInNightMode(mainMenuViewModelInNightModeGetValue);
            mainNavBarLayoutChromeOversea.setInNightMode(mainMenuViewModelInNightModeGetValue);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(govSitesRecycler, mainMenuViewModelInNightModeGetValue);
            BrowserBindingAdapters.setViewNightModeLayout(this.dividerView, R.color.tab_split_line, 0, null, null, null,
                    mainMenuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.searchEngineLogo, 0, 0, null, null, null,
                    mainMenuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        // The famous-sites list is bound together with its binder, click, long-click and diff
        // handlers, all taken from the same model read.
        if ((dirtyFlags & 0x100820000L) != 0) {
            RecyclerViewBindingAdapters.setItemViewBinder(famousSites, recommendedSitesViewModelTopNavigationSitesGetValue,
                    recommendedSitesViewModelSitesViewBinder, recommendedSitesViewModelSitesClickHandler,
                    recommendedSitesViewModelSitesItemLongClickHandler, null, null, null, null, null, null, 0,
                    recommendedSitesViewModelSitesDiffItemsHandler, recommendedSitesViewModelSitesDiffContentsHandler, null, null, null);
        }
        // The margin top and the nav bar minimum height share one guard, because both derive from
        // pad facade, landscape and chrome style.
        if ((dirtyFlags & 0x105004084L) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(homePageContentOversea, homePageContentMarginTop);
            CommonBindingAdapters.setMinHeight(navBarContainer, navBarContainerMinHeight);
        }
        // Notch insets: top and bottom become padding on the home page content, and left becomes
        // start padding on the search bar container.
        if ((dirtyFlags & 0x101000002L) != 0) {
            CommonBindingAdapters.setLayoutPaddingTop(homePageContentOversea, notchInsertTop);
            ViewBindingAdapter.setPaddingBottom(homePageContentOversea, notchInsertBottom);
            ViewBindingAdapter.setPaddingStart(searchBarContainer, notchInsertLeft);
        }
        // The SDK check guards setTranslationX, which exists only from API level 11.
        if ((dirtyFlags & 0x104000020L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            homePageContentRoot.setTranslationX(homePageContentTranslationX);
        }
        // Location bar text is pushed into the included location bar binding rather than set on a
        // view here.
        if ((dirtyFlags & 0x100801000L) != 0) {
            homePageLocationBar.setLocationBarContent(recommendedSitesViewModelLocationBarContentGetValue);
        }
        // Nav bar visibility is pushed into the included nav bar binding, which decides how to
        // show or hide itself.
        if (navBarVisibleDirtyFlags != 0) {
            mainNavBarLayoutChromeOversea.setIsVisible(navBarVisible);
        }
        // The status bar flag drives the top blank view through a dedicated adapter.
        if ((dirtyFlags & 0x101000800L) != 0) {
            BrowserBindingAdapters.setStatusBarVisible(this.topBlankView, uiChangeViewModelIsShowStatusBarBoolean);
        }
        // The top strip color is chosen by pad facade and adjusted for night mode in one adapter
        // call.
        if ((dirtyFlags & 0x103004040L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.topBlankView, topBlankViewBackgroundColor, 0, null, null, Boolean.FALSE,
                    mainMenuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        // Gov-sites container visibility is written whenever pad facade, the news feed flag or
        // their models change.
        if (govSitesContainerDirtyFlags != 0) {
            CommonBindingAdapters.setGoneUnless(govSitesContainer, govSitesContainerVisible);
        }
        // The end padding combines the bookmark columns offset with the right notch inset, both
        // computed in the main view model block.
        if ((dirtyFlags & 0x105040002L) != 0) {
            ViewBindingAdapter.setPaddingEnd(searchBarContainer, searchBarPaddingEnd);
        }
        // Gov-sites padding uses the same value at both start and end. The divider is shown only
        // on a pad facade.
        if ((dirtyFlags & 0x101004000L) != 0) {
            ViewBindingAdapter.setPaddingStart(govSitesRecycler, govSitesRecyclerPadding);
            ViewBindingAdapter.setPaddingEnd(govSitesRecycler, govSitesRecyclerPadding);
            CommonBindingAdapters.setGoneUnless(this.dividerView, uiChangeViewModelIsPadFacadeBoolean);
        }
        // The gov-sites list itself follows isShownGovSites, separately from the container's pad
        // and news feed rule.
        if ((dirtyFlags & 0x100800008L) != 0) {
            CommonBindingAdapters.setGoneUnless(govSitesRecycler, recommendedSitesViewModelIsShownGovSitesGetValue);
        }
        // The decoration is replaced whenever span count or pad facade changes, so its spacing
        // matches the current grid.
        if ((dirtyFlags & 0x101804010L) != 0) {
            RecyclerViewBindingAdapters.setCustomItemDecoration(govSitesRecycler, govSitesItemDecoration);
        }
        // The gov-sites list has no long-click handler; null fills that position.
        if ((dirtyFlags & 0x100800400L) != 0) {
            RecyclerViewBindingAdapters.setItemViewBinder(govSitesRecycler, recommendedSitesViewModelGovSitesGetValue,
                    recommendedSitesViewModelGovSitesViewBinder, recommendedSitesViewModelGovSitesClickHandler, null, null, null,
                    null, null, null, null, 0, recommendedSitesViewModelGovSitesDiffItemsHandler,
                    recommendedSitesViewModelGovSitesDiffContentsHandler, null, null, null);
        }
        // One end margin is applied to three views so they shift together when the bookmark
        // columns open. The int is widened to float for the adapter.
        if ((dirtyFlags & 0x104040000L) != 0) {
            float columnsMarginEndPx = columnsMarginEnd;
            CommonBindingAdapters.setLayoutMarginEnd(this.columnsContainer, columnsMarginEndPx);
            CommonBindingAdapters.setLayoutMarginEnd(this.dividerView, columnsMarginEndPx);
            CommonBindingAdapters.setLayoutMarginEnd(stripTabContainer, columnsMarginEndPx);
        }
        // Bottom padding uses the pixel value computed above, which stays 0 when its guard did not
        // match.
        if ((dirtyFlags & 0x105004080L) != 0) {
            ViewBindingAdapter.setPaddingBottom(bottomLayout, bottomLayoutPaddingBottom);
        }
        // Uses the mask saved when visibility was computed, so the guard and the value come from
        // the same test.
        if (searchEngineLogoDirtyFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.searchEngineLogo, searchEngineLogoVisible);
        }
        // Loads the icon string into the logo. The same blank logo drawable is given for both
        // drawable arguments.
        if ((dirtyFlags & 0x120200000L) != 0) {
            ImageView searchEngineLogoView = this.searchEngineLogo;
            BrowserBindingAdapters.loadCircleImage(searchEngineLogoView, null, null, searchViewModelSearchEngineIconGetValue,
                    AppCompatResources.getDrawable(searchEngineLogoView.getContext(),
                    R.drawable.search_engine_big_logo_blank),
                    AppCompatResources.getDrawable(this.searchEngineLogo.getContext(),
                    R.drawable.search_engine_big_logo_blank), false, 0, 0, false);
        }
        // Included bindings run last, after this pass has handed them their variables, so they
        // apply those values in the same frame.
        ViewDataBinding.executeBindingsOn(blankHomePage);
        ViewDataBinding.executeBindingsOn(mainNavBarLayoutChromeOversea);
        ViewDataBinding.executeBindingsOn(homePageLocationBar);
        ViewDataBinding.executeBindingsOn(padHomePageNoNewsfeed);
        ViewDataBinding.executeBindingsOn(icListGuide);
    }
}
