/*
 * Binds the home page layout's views to eight view model variables and their LiveData fields. It
 * pushes margins, paddings, colours, visibility and scroll settings onto the views and passes the
 * view models on to two included layouts. Each setter and each LiveData change sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the whole mask under
 * the object's lock, re-reads only the values whose bits are set, and applies each view update
 * only when one of its input bits is set. Bits above 31 are set during that pass to record which
 * side of a condition was taken, so a value needed on only one side is read and observed only
 * then. After its own views it runs the included bindings and any inflated stub bindings.
 */
package com.huawei.browser.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.NotchManager;

public class HomePageLayoutBindingImpl extends HomePageLayoutBinding  {

    /**
     * Describes where included layouts sit. Each entry names the host view's index, the layout
     * name, the slot its binding fills in the bindings array and its layout resource.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, for views that are looked up by id rather than
     * by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Has 22 slots, one per view index. Only index 9 and index 14 carry includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The view at index 9, later held as linearRootContainer, hosts the location bar layout.
        // Its binding lands in slot 17, which the constructor casts to
        // HomePageLocationBarLayoutBinding.
        sIncludes.setIncludes(9, 
            new String[] {"home_page_location_bar_layout"},
            new int[] {17},
            new int[] {com.huawei.browser.R.layout.home_page_location_bar_layout});
        // The frame at index 14 hosts the recommended sites layout. Its binding lands in slot 18,
        // which the constructor casts to HomePageRecommendedSitesLayoutBinding.
        sIncludes.setIncludes(14, 
            new String[] {"home_page_recommended_sites_layout"},
            new int[] {18},
            new int[] {com.huawei.browser.R.layout.home_page_recommended_sites_layout});
        // Slots 19 and 21 are wrapped in ViewStubProxy by the constructor, and slot 20 is cast to
        // a FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.browser.R.id.blank_home_page_view_stub, 19);
        sViewsWithIds.put(com.huawei.browser.R.id.home_page_top_control_part, 20);
        sViewsWithIds.put(com.huawei.browser.R.id.pad_home_page_no_newsfeed_stub, 21);
    }
    // views
    @NonNull
    private final com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout grayedLinearContainer;
    /**
     * Index 1 in the bindings array. On a full rebind it gets setScenario(2), together with
     * grayedFrameContainerTwo and homePageTopPart.
     */
    @NonNull
    private final com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout grayedFrameContainer;
    /**
     * Index 10. Its scenario is set only in the full-rebind block of executeBindings.
     */
    @NonNull
    private final com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout grayedFrameContainerTwo;
    /**
     * Index 11. On a full rebind its height is set to the status bar size. Its visibility comes
     * from firstSplitVisible and its background from the split-view night mode call.
     */
    @NonNull
    private final android.view.View firstSplitView;
    /**
     * Index 13. Its start margin follows the left notch inset and its end margin follows
     * offsetColumnsEnd. It is shown only when isPadFacade is true.
     */
    @NonNull
    private final android.view.View tabSplitLine;
    /**
     * Index 2. It is handled like firstSplitView, but its visibility comes from
     * secondSplitVisible.
     */
    @NonNull
    private final android.view.View secondSplitView;
    /**
     * Index 9, the view that hosts the included location bar layout.
     */
    @NonNull
    private final android.widget.LinearLayout linearRootContainer;

    // one bit per observed field and variable; the higher bits hold derived branch state
    private long mDirtyFlags = -1L;

    /**
     * Finds the 22 tagged and id-mapped views plus both includes under root, then passes the
     * resulting array to the private constructor.
     */
    public HomePageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Fills the base class fields and the private view fields from fixed indexes of the bindings
     * array. It then clears tags, links the included and stub bindings, and schedules the first
     * full bind.
     */
    private HomePageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 23 is the number of local observer slots, 0 to 22, that onFieldChange switches on. The
        // remaining arguments are cast from fixed array indexes, so the index order here must
        // match the include and id tables above.
        super(bindingComponent, root, 23
            , new ViewStubProxy((ViewStub) bindings[19])
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[3]
            , (com.huawei.hicloud.widget.grayed.EnableGrayedRelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.huawei.browser.databinding.HomePageLocationBarLayoutBinding) bindings[17]
            , (com.huawei.browser.databinding.HomePageRecommendedSitesLayoutBinding) bindings[18]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[20]
            , (com.huawei.browser.ui.HomepageTopPartContainer) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[7]
            , (com.huawei.browser.ui.NtpNestedScrollParent) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[21])
            , (android.widget.FrameLayout) bindings[12]
            );
        // Links the stub proxy to this binding. The stub's own binding exists only after
        // inflation, and executeBindings checks for it each pass.
        this.blankHomePageViewStub.setContainingBinding(this);
        // Each bound view's tag is cleared once the view has been captured, so the tag that
        // mapBindings used doesn't remain on the view.
        this.channelsBarContainer.setTag(null);
        this.homePage.setTag(null);
        this.homePageContent.setTag(null);
        this.homePageContentRoot.setTag(null);
        // Marks this binding as the parent of the included location bar binding. The recommended
        // sites include follows on the next call.
        setContainedBinding(this.homePageLocationBar);
        setContainedBinding(this.homePageRecommendedSites);
        this.homePageRecommendedSitesContainer.setTag(null);
        this.homePageTopPart.setTag(null);
        // The private views are captured here because the base class has no fields for them. Their
        // indexes come from the same mapBindings array.
        this.grayedLinearContainer = (com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout) bindings[0];
        this.grayedLinearContainer.setTag(null);
        this.grayedFrameContainer = (com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout) bindings[1];
        this.grayedFrameContainer.setTag(null);
        this.grayedFrameContainerTwo = (com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout) bindings[10];
        this.grayedFrameContainerTwo.setTag(null);
        this.firstSplitView = (android.view.View) bindings[11];
        this.firstSplitView.setTag(null);
        this.tabSplitLine = (android.view.View) bindings[13];
        this.tabSplitLine.setTag(null);
        this.secondSplitView = (android.view.View) bindings[2];
        this.secondSplitView.setTag(null);
        this.linearRootContainer = (android.widget.LinearLayout) bindings[9];
        this.linearRootContainer.setTag(null);
        this.newsFeedChannelsBarHolder.setTag(null);
        this.newsFeedsContainer.setTag(null);
        this.ntpInfoRoot.setTag(null);
        // Same as blankHomePageViewStub: the stub's binding becomes available only after it has
        // been inflated.
        this.padHomePageNoNewsfeedStub.setContainingBinding(this);
        this.stripTabContainer.setTag(null);
        // Associates root with this binding, so the data binding library's root lookups find this
        // object.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings. The -1L initial value
        // of mDirtyFlags is overwritten here before any pass reads it.
        invalidateAll();
    }

    /**
     * Forces a complete recomputation of this binding and of both included bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 31 is set. Every input mask in executeBindings contains 0x80000000, so
                // the next pass recomputes every value, re-registers every LiveData observer, and
                // runs the one-time block guarded by 0x80000000 alone.
                mDirtyFlags = 0x80000000L;
        }
        // The included bindings keep their own dirty flags, so they must be invalidated
        // separately. Bit 31 here does not reach them.
        homePageLocationBar.invalidateAll();
        homePageRecommendedSites.invalidateAll();
        // Schedules executeBindings rather than running it now. Several setter calls made before
        // the pass runs are handled by a single pass.
        requestRebind();
    }

    /**
     * Reports pending work if this object has any dirty bit or either included binding has pending
     * bindings. The stub bindings are not consulted here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that setters and executeBindings use for mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homePageLocationBar.hasPendingBindings()) {
            return true;
        }
        if (homePageRecommendedSites.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a BR id to the matching typed setter. A value of the wrong type fails at the cast
     * with ClassCastException.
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
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.HomePageViewModel) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        }
        else {
            // For an id this layout doesn't declare, every field and flag is left unchanged, and
            // false tells the caller the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each variable setter stores the value, sets that variable's bit, notifies property observers
     * and schedules a rebind. The eight variable bits run from 0x800000 to 0x40000000 in setter
     * order. executeBindings reads the field only after taking the flags under the same lock, so
     * the pass that clears the bit sees the new value.
     */
    @Override
    public void setRecommendedSitesViewModel(@Nullable com.huawei.browser.viewmodel.RecommendedSitesViewModel RecommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = RecommendedSitesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000 appears in almost every mask. Swapping this view model refreshes every value
     * derived from it, moves all its LiveData observers, and passes it to both includes.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000 drives only the inNightMode read. That Boolean reaches the channels bar, the
     * tab split line, two holders, both includes and the split views.
     */
    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000 refreshes the empty-page, bottom-padding, column-offset and tabs-fixed values,
     * and passes the view model to both includes.
     */
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000 re-reads showStripTab and passes the view model to the location bar include.
     */
    @Override
    public void setStripTabViewModel(@Nullable com.huawei.browser.viewmodel.TabSwitcherViewModel StripTabViewModel) {
        this.mStripTabViewModel = StripTabViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000 is tested only when passing the view model to the location bar include.
     */
    @Override
    public void setNavBarViewModel(@Nullable com.huawei.browser.viewmodel.MainNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000 is tested only when passing the view model to both includes, under the name
     * setHomePageViewModel for recommended sites.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.HomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000 is tested only when passing the view model to the recommended sites include.
     */
    @Override
    public void setMoreSitesViewModel(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    /**
     * Propagates the lifecycle owner to both included bindings, so their LiveData observers follow
     * the same lifecycle. Stub bindings are not given the owner here.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homePageLocationBar.setLifecycleOwner(lifecycleOwner);
        homePageRecommendedSites.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateLiveDataRegistration,
     * or 4 or 22 for the included bindings. Each handler below sets bit 1 << localFieldId. For
     * example, slot 21 sets 0x200000.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast matches the LiveData type that executeBindings registers in that slot.
        // Registering a different type under an existing slot number would fail here.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelCustomLocationBarBgColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMainViewModelEmptyHomePageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMainMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeHomePageRecommendedSites((com.huawei.browser.databinding.HomePageRecommendedSitesLayoutBinding) object, fieldId);
            case 5 :
                return onChangeUiChangeViewModelIsHeadImageMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeRecommendedSitesViewModelSlideThreshold((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 7 :
                return onChangeMainViewModelShowChromeStyle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeUiChangeViewModelShowLeftNavigationView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeMainViewModelIsShowTabHomePage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeMainViewModelBottomBarHeight((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 11 :
                return onChangeUiChangeViewModelStyleCustomize((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeStripTabViewModelShowStripTab((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeUiChangeViewModelReverseWhiteStyle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeRecommendedSitesViewModelLocationBarContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeRecommendedSitesViewModelSitesContentHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeUiChangeViewModelSystemDarkMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeMainViewModelIsOverseaHomePageShowing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeMainViewModelIsColumnsBookmarkOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeHomePageLocationBar((com.huawei.browser.databinding.HomePageLocationBarLayoutBinding) object, fieldId);
        }
        // A slot outside 0 to 22 returns false, so the data binding library requests no rebind.
        return false;
    }
    /**
     * Like every handler below, this reacts only to fieldId 0, which is the id a LiveData observer
     * reports for a value change. Bit 0x1 drives insertLeft, insertBottom and insertRight, and
     * through insertRight the column end offset.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds customLocationBarBgColor into the split-view night mode call.
     */
    private boolean onChangeUiChangeViewModelCustomLocationBarBgColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> UiChangeViewModelCustomLocationBarBgColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the empty-page translation and the tabs-fixed and status-bar split logic.
     */
    private boolean onChangeMainViewModelEmptyHomePageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelEmptyHomePageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads inNightMode for every night mode call and for both includes.
     */
    private boolean onChangeMainMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomePageRecommendedSites(com.huawei.browser.databinding.HomePageRecommendedSitesLayoutBinding HomePageRecommendedSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads isHeadImageMode, which can hide both split views.
     */
    private boolean onChangeUiChangeViewModelIsHeadImageMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsHeadImageMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads slideThreshold for ntpInfoRoot.
     */
    private boolean onChangeRecommendedSitesViewModelSlideThreshold(androidx.lifecycle.MutableLiveData<java.lang.Double> RecommendedSitesViewModelSlideThreshold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80, like 0x200 and 0x400, re-computes bottomPadding through getAndSetBottomPadding.
     */
    private boolean onChangeMainViewModelShowChromeStyle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowChromeStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-selects homePage's start margin.
     */
    private boolean onChangeUiChangeViewModelShowLeftNavigationView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelShowLeftNavigationView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is one of the three bottom-padding inputs.
     */
    private boolean onChangeMainViewModelIsShowTabHomePage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsShowTabHomePage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is one of the three bottom-padding inputs.
     */
    private boolean onChangeMainViewModelBottomBarHeight(androidx.lifecycle.MutableLiveData<java.lang.Float> MainViewModelBottomBarHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 changes the split-view background inputs and the style value passed to the
     * location bar.
     */
    private boolean onChangeUiChangeViewModelStyleCustomize(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelStyleCustomize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-reads showStripTab for ntpInfoRoot.
     */
    private boolean onChangeStripTabViewModelShowStripTab(androidx.lifecycle.MutableLiveData<java.lang.Boolean> StripTabViewModelShowStripTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 re-runs the status bar split calculation for both split views.
     */
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 re-reads reverseWhiteStyle for the location bar include.
     */
    private boolean onChangeUiChangeViewModelReverseWhiteStyle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelReverseWhiteStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 re-reads locationBarContent for the location bar include.
     */
    private boolean onChangeRecommendedSitesViewModelLocationBarContent(androidx.lifecycle.MutableLiveData<java.lang.String> RecommendedSitesViewModelLocationBarContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 is part of the split-view mask. The incognito value itself is read only on the
     * pad-facade branch.
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 re-reads isPadFacade. That value affects the colour resource, the incognito
     * gate, tabSplitLine visibility and bottom padding.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 re-reads sitesContentHeight for ntpInfoRoot.
     */
    private boolean onChangeRecommendedSitesViewModelSitesContentHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> RecommendedSitesViewModelSitesContentHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 re-reads systemDarkMode for the split-view backgrounds.
     */
    private boolean onChangeUiChangeViewModelSystemDarkMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelSystemDarkMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 is part of the split-view mask. The oversea value is read only when
     * styleCustomize is true.
     */
    private boolean onChangeMainViewModelIsOverseaHomePageShowing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsOverseaHomePageShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 recomputes both column end offsets.
     */
    private boolean onChangeMainViewModelIsColumnsBookmarkOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsColumnsBookmarkOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomePageLocationBar(com.huawei.browser.databinding.HomePageLocationBarLayoutBinding HomePageLocationBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The blocks must run in this order: later values depend on earlier ones. isPadFacade feeds
     * bottomPadding, insertRight feeds offsetColumnsEnd, and the tabs-fixed flags feed the
     * status-bar split flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change arriving during this pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one set of view
        // models even if a setter runs meanwhile.
        RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        TabSwitcherViewModel stripTabViewModel = mStripTabViewModel;
        MainNavBarViewModel navBarViewModel = mNavBarViewModel;
        HomePageViewModel viewModel = mViewModel;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;

        // These defaults remain when their group is not dirty. The apply steps at the end test the
        // same masks, so the defaults are never pushed to views.
        double slideThreshold = 0.0;
        int sitesContentHeight = 0;
        java.lang.String locationBarContent = null;
        // This mask is the union of the three inner masks: the full bit, the variable bit
        // 0x800000, and slots 6, 15 and 18.
        if ((dirtyFlags & 0x80848040L) != 0) {
            if ((dirtyFlags & 0x80800040L) != 0) {
                LiveData<java.lang.Double> recommendedSitesViewModelSlideThreshold = null;
                if (recommendedSitesViewModel != null) {
                    // read recommendedSitesViewModel.slideThreshold
                    recommendedSitesViewModelSlideThreshold = recommendedSitesViewModel.slideThreshold;
                }
                // Points slot 6 at the current LiveData, or clears it when the view model is null,
                // so later changes arrive in onFieldChange as slot 6.
                updateLiveDataRegistration(6, recommendedSitesViewModelSlideThreshold);
                // safeUnbox turns a null value into 0.0, so an unset LiveData or a missing view
                // model yields a zero threshold.
                slideThreshold = ViewDataBinding.safeUnbox(recommendedSitesViewModelSlideThreshold != null
                        ? recommendedSitesViewModelSlideThreshold.getValue() : null);
            }
            // locationBarContent stays a nullable String and is passed on as is.
            if ((dirtyFlags & 0x80808000L) != 0) {
                LiveData<java.lang.String> recommendedSitesViewModelLocationBarContent = null;
                if (recommendedSitesViewModel != null) {
                    // read recommendedSitesViewModel.locationBarContent
                    recommendedSitesViewModelLocationBarContent = recommendedSitesViewModel.locationBarContent;
                }
                // Slot 15 follows the current view model's LiveData, the same way slot 6 does
                // above.
                updateLiveDataRegistration(15, recommendedSitesViewModelLocationBarContent);
                if (recommendedSitesViewModelLocationBarContent != null) {
                    locationBarContent = recommendedSitesViewModelLocationBarContent.getValue();
                }
            }
            // A null height unboxes to 0, which is then passed to setNavSitesHeight.
            if ((dirtyFlags & 0x80840000L) != 0) {
                LiveData<java.lang.Integer> recommendedSitesViewModelSitesContentHeight = null;
                if (recommendedSitesViewModel != null) {
                    // read recommendedSitesViewModel.sitesContentHeight
                    recommendedSitesViewModelSitesContentHeight = recommendedSitesViewModel.sitesContentHeight;
                }
                updateLiveDataRegistration(18, recommendedSitesViewModelSitesContentHeight);
                sitesContentHeight = ViewDataBinding.safeUnbox(recommendedSitesViewModelSitesContentHeight != null
                        ? recommendedSitesViewModelSitesContentHeight.getValue() : null);
            }
        }

        // These values come from UiChangeViewModel. isPadFacade is also needed later by the
        // bottom-padding and tabSplitLine steps.
        int insertLeft = 0;
        int insertBottom = 0;
        int insertRight = 0;
        int customLocationBarBgColor = 0;
        java.lang.Boolean styleCustomizeValue = null;
        java.lang.Boolean systemDarkMode = null;
        boolean styleCustomize = false;
        float leftNavigationMargin = 0.0f;
        java.lang.Boolean reverseWhiteStyle = null;
        java.lang.Boolean isPadFacadeValue = null;
        boolean isPadFacade = false;
        int locationBarBgColorRes = 0;
        // This mask is the union of the UiChangeViewModel sub-blocks. It also holds bits for the
        // main view model, menu view model, columns and oversea fields (0x4000000, 0x2000000,
        // 0x200000, 0x100000), because later blocks need values from here when those change.
        if ((dirtyFlags & 0x873b4f8bL) != 0) {
            // 0x85200001 includes the main view model and isColumnsBookmarkOpen bits, because
            // offsetColumnsEnd needs a current insertRight whenever either of them changes.
            if ((dirtyFlags & 0x85200001L) != 0) {
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
                NotchManager.NotchPaddingParams notchPaddingParams = null;
                if (uiChangeViewModelNotchPaddingParams != null) {
                    notchPaddingParams = uiChangeViewModelNotchPaddingParams.getValue();
                }
                // insertLeft and insertBottom are applied only under 0x81000001, so they are
                // skipped when only the main view model or column bits caused this block.
                if ((dirtyFlags & 0x81000001L) != 0 && notchPaddingParams != null) {
                    insertLeft = notchPaddingParams.insertLeft;
                    insertBottom = notchPaddingParams.insertBottom;
                }
                // insertRight is refreshed on every run of this block and stays 0 when there are
                // no notch parameters.
                if (notchPaddingParams != null) {
                    insertRight = notchPaddingParams.insertRight;
                }
            }
            // 0x871b080a is the split-view background mask. The three LiveData fields here are
            // read together and registered in slots 1, 11 and 19.
            if ((dirtyFlags & 0x871b080aL) != 0) {
                LiveData<java.lang.Integer> uiChangeViewModelCustomLocationBarBgColor = null;
                LiveData<java.lang.Boolean> uiChangeViewModelStyleCustomize = null;
                LiveData<java.lang.Boolean> uiChangeViewModelSystemDarkMode = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelCustomLocationBarBgColor = uiChangeViewModel.customLocationBarBgColor;
                    uiChangeViewModelStyleCustomize = uiChangeViewModel.styleCustomize;
                    uiChangeViewModelSystemDarkMode = uiChangeViewModel.systemDarkMode;
                }
                // Registering with a null LiveData clears the slot, so a missing UiChangeViewModel
                // stops observation of the previous one's fields.
                updateLiveDataRegistration(1, uiChangeViewModelCustomLocationBarBgColor);
                updateLiveDataRegistration(11, uiChangeViewModelStyleCustomize);
                updateLiveDataRegistration(19, uiChangeViewModelSystemDarkMode);
                java.lang.Integer customLocationBarBgColorValue = uiChangeViewModelCustomLocationBarBgColor != null
                        ? uiChangeViewModelCustomLocationBarBgColor.getValue() : null;
                if (uiChangeViewModelStyleCustomize != null) {
                    styleCustomizeValue = uiChangeViewModelStyleCustomize.getValue();
                }
                if (uiChangeViewModelSystemDarkMode != null) {
                    systemDarkMode = uiChangeViewModelSystemDarkMode.getValue();
                }
                // A null colour becomes 0 and a null style becomes false. styleCustomizeValue
                // keeps the raw Boolean, null included, for the location bar.
                customLocationBarBgColor = ViewDataBinding.safeUnbox(customLocationBarBgColorValue);
                styleCustomize = ViewDataBinding.safeUnbox(styleCustomizeValue);
                // Records which side of styleCustomize was taken. 0x200000000000 later causes
                // isOverseaHomePageShowing to be read and observed; 0x100000000000 leaves it
                // unread.
                if (styleCustomize) {
                    dirtyFlags |= 0x200000000000L;
                }
                else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            // Recomputes the left margin only for the full bit, the UiChangeViewModel bit or slot
            // 8.
            if ((dirtyFlags & 0x81000100L) != 0) {
                LiveData<java.lang.Boolean> uiChangeViewModelShowLeftNavigationView = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.showLeftNavigationView
                    uiChangeViewModelShowLeftNavigationView = uiChangeViewModel.showLeftNavigationView;
                }
                updateLiveDataRegistration(8, uiChangeViewModelShowLeftNavigationView);
                boolean showLeftNavigationView = ViewDataBinding.safeUnbox(uiChangeViewModelShowLeftNavigationView != null
                        ? uiChangeViewModelShowLeftNavigationView.getValue() : null);
                if (showLeftNavigationView) {
                    dirtyFlags |= 0x800000000000L;
                }
                else {
                    dirtyFlags |= 0x400000000000L;
                }
                // True selects R.dimen.cs_96_dp and false selects R.dimen.cs_0_dp. getDimension
                // converts either one to pixels, and the result becomes homePage's start margin.
                leftNavigationMargin = showLeftNavigationView
                        ? this.homePage.getResources().getDimension(R.dimen.cs_96_dp)
                        : this.homePage.getResources().getDimension(R.dimen.cs_0_dp);
            }
            // reverseWhiteStyle stays a nullable Boolean and is passed on unchanged.
            if ((dirtyFlags & 0x81004000L) != 0) {
                LiveData<java.lang.Boolean> uiChangeViewModelReverseWhiteStyle = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.reverseWhiteStyle
                    uiChangeViewModelReverseWhiteStyle = uiChangeViewModel.reverseWhiteStyle;
                }
                updateLiveDataRegistration(14, uiChangeViewModelReverseWhiteStyle);
                // A null LiveData leaves reverseWhiteStyle null rather than false.
                if (uiChangeViewModelReverseWhiteStyle != null) {
                    reverseWhiteStyle = uiChangeViewModelReverseWhiteStyle.getValue();
                }
            }
            // 0x871b0e8a adds the bottom-padding inputs (0x80, 0x200, 0x400) to the split mask, so
            // isPadFacade is current whenever getAndSetBottomPadding runs below.
            if ((dirtyFlags & 0x871b0e8aL) != 0) {
                LiveData<java.lang.Boolean> uiChangeViewModelIsPadFacade = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isPadFacade
                    uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                }
                // Slot 17 is re-registered whenever any of these inputs changes, because the value
                // feeds several later steps.
                updateLiveDataRegistration(17, uiChangeViewModelIsPadFacade);
                if (uiChangeViewModelIsPadFacade != null) {
                    isPadFacadeValue = uiChangeViewModelIsPadFacade.getValue();
                }
                isPadFacade = ViewDataBinding.safeUnbox(isPadFacadeValue);
                // The true side sets 0x20000000000, which later lets isIncognitoMode be read. The
                // false side leaves incognito unread and forced false.
                if ((dirtyFlags & 0x871b080aL) != 0) {
                    if (isPadFacade) {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x20000000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                // Chooses the background colour resource for the split views: one resource when
                // isPadFacade is true and another when it is false.
                if ((dirtyFlags & 0x871b080aL) != 0) {
                    // read isPadFacade ? @color/strip_searchbar_background : @color/search_drawable_location_bar_bg
                    locationBarBgColorRes = isPadFacade ? R.color.strip_searchbar_background : R.color.search_drawable_location_bar_bg;
                }
            }
        }

        java.lang.Boolean inNightMode = null;
        // inNightMode is read under the split mask, because the split views take it as well as the
        // views gated by 0x82000008.
        if ((dirtyFlags & 0x871b080aL) != 0) {
            LiveData<java.lang.Boolean> mainMenuViewModelInNightMode = null;
            if (mainMenuViewModel != null) {
                // read mainMenuViewModel.inNightMode
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            }
            // Slot 3 follows the menu view model's night mode LiveData. It stays null when there
            // is no menu view model.
            updateLiveDataRegistration(3, mainMenuViewModelInNightMode);
            if (mainMenuViewModelInNightMode != null) {
                inNightMode = mainMenuViewModelInNightMode.getValue();
            }
        }

        boolean emptyHomePageVisible = false;
        int contentTranslationX = 0;
        float bottomPadding = 0.0f;
        int offsetColumnsEnd = 0;
        int recommendedSitesOffsetEnd = 0;
        // This mask is the union of the main view model sub-blocks. It also includes notch, pad,
        // status bar and head image bits (0x1, 0x20000, 0x2000, 0x20), since those inputs are
        // combined here.
        if ((dirtyFlags & 0x852226a5L) != 0) {
            // 0x85002024 gathers every input of split-view visibility: emptyHomePageVisible,
            // isShowStatusBar, isHeadImageMode, and the main and UiChange view model variables.
            if ((dirtyFlags & 0x85002024L) != 0) {
                LiveData<java.lang.Boolean> mainViewModelEmptyHomePageVisible = null;
                if (mainViewModel != null) {
                    // read mainViewModel.emptyHomePageVisible
                    mainViewModelEmptyHomePageVisible = mainViewModel.emptyHomePageVisible;
                }
                updateLiveDataRegistration(2, mainViewModelEmptyHomePageVisible);
                // A null value or a missing main view model counts as the empty page not being
                // shown.
                emptyHomePageVisible = ViewDataBinding.safeUnbox(mainViewModelEmptyHomePageVisible != null
                        ? mainViewModelEmptyHomePageVisible.getValue() : null);
                // The false side (0x1000000000 and 0x4000000000000) lets the tabs-fixed block read
                // isChannelTabsFixed(). When the empty page is shown, that read is skipped because
                // the result is forced later.
                if (emptyHomePageVisible) {
                    dirtyFlags |= 0x2000000000L;
                    dirtyFlags |= 0x8000000000000L;
                }
                else {
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000000L;
                }
                // These branch bits record the empty-page side for the translation step, which
                // uses the narrower mask 0x84000004.
                if ((dirtyFlags & 0x84000004L) != 0) {
                    if (emptyHomePageVisible) {
                        dirtyFlags |= 0x80000000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                // With the empty page shown, the content root is shifted by 10000 pixels.
                // Otherwise the offset stays 0.
                if ((dirtyFlags & 0x84000004L) != 0 && emptyHomePageVisible) {
                    // moves the home page content out of sight while the empty home page is shown
                    contentTranslationX = 10000;
                }
            }
            // Bottom padding depends on two main view model flags, the bottom bar height and
            // isPadFacade, which is why 0x20000 is in this mask.
            if ((dirtyFlags & 0x85020680L) != 0) {
                LiveData<java.lang.Boolean> mainViewModelShowChromeStyle = null;
                LiveData<java.lang.Boolean> mainViewModelIsShowTabHomePage = null;
                LiveData<java.lang.Float> mainViewModelBottomBarHeight = null;
                if (mainViewModel != null) {
                    mainViewModelShowChromeStyle = mainViewModel.showChromeStyle;
                    mainViewModelIsShowTabHomePage = mainViewModel.isShowTabHomePage;
                    mainViewModelBottomBarHeight = mainViewModel.bottomBarHeight;
                }
                updateLiveDataRegistration(7, mainViewModelShowChromeStyle);
                updateLiveDataRegistration(9, mainViewModelIsShowTabHomePage);
                updateLiveDataRegistration(10, mainViewModelBottomBarHeight);
                // Nulls unbox to false and 0.0f before the values are passed to the view model.
                java.lang.Boolean showChromeStyleValue = mainViewModelShowChromeStyle != null
                        ? mainViewModelShowChromeStyle.getValue() : null;
                java.lang.Boolean isShowTabHomePageValue = mainViewModelIsShowTabHomePage != null
                        ? mainViewModelIsShowTabHomePage.getValue() : null;
                java.lang.Float bottomBarHeightValue = mainViewModelBottomBarHeight != null
                        ? mainViewModelBottomBarHeight.getValue() : null;
                boolean showChromeStyle = ViewDataBinding.safeUnbox(showChromeStyleValue);
                boolean isShowTabHomePage = ViewDataBinding.safeUnbox(isShowTabHomePageValue);
                float bottomBarHeight = ViewDataBinding.safeUnbox(bottomBarHeightValue);
                // getAndSetBottomPadding is a call on the view model itself. With no main view
                // model, bottomPadding stays 0.0f and ntpInfoRoot's bottom padding is set to zero.
                if (mainViewModel != null) {
                    bottomPadding = mainViewModel.getAndSetBottomPadding(isPadFacade, showChromeStyle, bottomBarHeight,
                            isShowTabHomePage);
                }
            }
            // Same mask as the notch block above, which has already run in this pass.
            if ((dirtyFlags & 0x85200001L) != 0) {
                LiveData<java.lang.Boolean> mainViewModelIsColumnsBookmarkOpen = null;
                if (mainViewModel != null) {
                    // read mainViewModel.isColumnsBookmarkOpen
                    mainViewModelIsColumnsBookmarkOpen = mainViewModel.isColumnsBookmarkOpen;
                }
                updateLiveDataRegistration(21, mainViewModelIsColumnsBookmarkOpen);
                boolean isColumnsBookmarkOpen = ViewDataBinding.safeUnbox(mainViewModelIsColumnsBookmarkOpen != null
                        ? mainViewModelIsColumnsBookmarkOpen.getValue() : null);
                // insertRight comes from the notch block, which runs under this same mask, so the
                // offset always uses this pass's inset.
                offsetColumnsEnd = BookmarkColumnsHelper.getOffsetColumnsPx(isColumnsBookmarkOpen, insertRight);
                // The recommended sites offset ignores the inset, so a notch change or a
                // UiChangeViewModel change alone doesn't recompute it.
                if ((dirtyFlags & 0x84200000L) != 0) {
                    recommendedSitesOffsetEnd = BookmarkColumnsHelper.getOffsetColumnsPx(isColumnsBookmarkOpen);
                }
            }
        }

        boolean showStripTab = false;
        // Re-reads showStripTab only for the full bit, the strip tab variable or slot 12.
        if ((dirtyFlags & 0x88001000L) != 0) {
            LiveData<java.lang.Boolean> stripTabViewModelShowStripTab = null;
            if (stripTabViewModel != null) {
                // read stripTabViewModel.showStripTab
                stripTabViewModelShowStripTab = stripTabViewModel.showStripTab;
            }
            updateLiveDataRegistration(12, stripTabViewModelShowStripTab);
            // A null value or a missing strip tab view model counts as false.
            showStripTab = ViewDataBinding.safeUnbox(stripTabViewModelShowStripTab != null
                    ? stripTabViewModelShowStripTab.getValue() : null);
        }

        boolean isIncognitoMode = false;
        // This is read only when the pad-facade true bit is set. Together with the reset further
        // down, it computes isPadFacade ? isIncognitoMode : false.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            LiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isIncognitoMode
                uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
            }
            updateLiveDataRegistration(16, uiChangeViewModelIsIncognitoMode);
            isIncognitoMode = ViewDataBinding.safeUnbox(uiChangeViewModelIsIncognitoMode != null
                    ? uiChangeViewModelIsIncognitoMode.getValue() : null);
        }

        boolean channelTabsFixed = false;
        boolean tabsNotFixed = false;
        boolean overseaHomePageHidden = false;
        // Runs when the empty-page-not-shown bits or the styleCustomize-true bit are set.
        if ((dirtyFlags & 0x4201000000000L) != 0) {
            if ((dirtyFlags & 0x4001000000000L) != 0) {
                // isChannelTabsFixed() is a plain method call rather than LiveData, so no observer
                // is registered for it. Its value is refreshed only when this group is recomputed
                // for another input.
                if (mainViewModel != null) {
                    // read mainViewModel.isChannelTabsFixed()
                    channelTabsFixed = mainViewModel.isChannelTabsFixed();
                }
                // tabsNotFixed is set only on the not-empty side. The empty side is filled in
                // below.
                if ((dirtyFlags & 0x1000000000L) != 0) {
                    tabsNotFixed = !channelTabsFixed;
                }
            }
            // Read and observed in slot 20 only when styleCustomize is true. Together with the
            // reset below, this gives styleCustomize ? !isOverseaHomePageShowing : false.
            if ((dirtyFlags & 0x200000000000L) != 0) {
                LiveData<java.lang.Boolean> mainViewModelIsOverseaHomePageShowing = null;
                if (mainViewModel != null) {
                    // read mainViewModel.isOverseaHomePageShowing
                    mainViewModelIsOverseaHomePageShowing = mainViewModel.isOverseaHomePageShowing;
                }
                updateLiveDataRegistration(20, mainViewModelIsOverseaHomePageShowing);
                overseaHomePageHidden = !ViewDataBinding.safeUnbox(mainViewModelIsOverseaHomePageShowing != null
                        ? mainViewModelIsOverseaHomePageShowing.getValue() : null);
            }
        }

        // Applies the empty-page override: showing the empty page forces tabsNotFixed true and
        // channelTabsFixed false. Either way the two flags end up as complements. Example: empty
        // page hidden and isChannelTabsFixed() true gives channelTabsFixed true and tabsNotFixed
        // false.
        if ((dirtyFlags & 0x85002024L) != 0) {
            if (emptyHomePageVisible) {
                tabsNotFixed = true;
            }
            if (emptyHomePageVisible) {
                channelTabsFixed = false;
            }
            // Records the tabsNotFixed side, which decides below whether isShowStatusBar must be
            // read.
            if (tabsNotFixed) {
                dirtyFlags |= 0x8000000000L;
            }
            else {
                dirtyFlags |= 0x4000000000L;
            }
            // Records the channelTabsFixed side. Exactly one of 0x8000000000 and 0x20000000000000
            // ends up set.
            if ((dirtyFlags & 0x85002024L) != 0) {
                if (channelTabsFixed) {
                    dirtyFlags |= 0x20000000000000L;
                }
                else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
        }
        else {
            // Outside this group the tabs values are never applied, so they are reset to false.
            tabsNotFixed = false;
            channelTabsFixed = false;
        }

        // Completes the two gated values: incognito counts only on a pad facade, and the oversea
        // flag only when styleCustomize is true.
        if ((dirtyFlags & 0x871b080aL) != 0) {
            if (!isPadFacade) {
                isIncognitoMode = false;
            }
            if (!styleCustomize) {
                overseaHomePageHidden = false;
            }
        }
        else {
            // When the split group isn't dirty, both gated values are left false and are not
            // applied.
            overseaHomePageHidden = false;
            isIncognitoMode = false;
        }

        boolean isShowStatusBar = false;
        // Reads the status bar flag when either tabs side is true. Since exactly one side is true
        // after the override, it is read whenever the split group is dirty.
        if ((dirtyFlags & 0x20008000000000L) != 0) {
            LiveData<java.lang.Boolean> uiChangeViewModelIsShowStatusBar = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isShowStatusBar
                uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
            }
            updateLiveDataRegistration(13, uiChangeViewModelIsShowStatusBar);
            isShowStatusBar = ViewDataBinding.safeUnbox(uiChangeViewModelIsShowStatusBar != null
                    ? uiChangeViewModelIsShowStatusBar.getValue() : null);
        }

        boolean showStatusBarWhenNotFixed = false;
        // Splits the single status bar flag by tabs mode. showStatusBarWhenNotFixed must be taken
        // before isShowStatusBar is cleared on the next step. Example: tabs fixed and status bar
        // shown gives isShowStatusBar true and showStatusBarWhenNotFixed false.
        if ((dirtyFlags & 0x85002024L) != 0) {
            if (tabsNotFixed) {
                showStatusBarWhenNotFixed = isShowStatusBar;
            }
            if (!channelTabsFixed) {
                isShowStatusBar = false;
            }
            // These bits mark whether each split could be visible, which decides whether
            // isHeadImageMode must be read.
            if (showStatusBarWhenNotFixed) {
                dirtyFlags |= 0x200000000L;
            }
            else {
                dirtyFlags |= 0x100000000L;
            }
            if ((dirtyFlags & 0x85002024L) != 0) {
                if (isShowStatusBar) {
                    dirtyFlags |= 0x2000000000000L;
                }
                else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
        }
        else {
            // Both values are unused when the split group is clean.
            showStatusBarWhenNotFixed = false;
            isShowStatusBar = false;
        }

        boolean notHeadImageMode = false;
        // Reads the head image flag only when one of the split views could be shown. Otherwise
        // notHeadImageMode stays false.
        if ((dirtyFlags & 0x2000200000000L) != 0) {
            LiveData<java.lang.Boolean> uiChangeViewModelIsHeadImageMode = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isHeadImageMode
                uiChangeViewModelIsHeadImageMode = uiChangeViewModel.isHeadImageMode;
            }
            updateLiveDataRegistration(5, uiChangeViewModelIsHeadImageMode);
            notHeadImageMode = !ViewDataBinding.safeUnbox(uiChangeViewModelIsHeadImageMode != null
                    ? uiChangeViewModelIsHeadImageMode.getValue() : null);
        }

        boolean secondSplitVisible = false;
        boolean firstSplitVisible = false;
        // Example: empty page shown, status bar shown, head image off gives tabsNotFixed true, so
        // secondSplitVisible is true and firstSplitVisible false. With head image on, both are
        // false.
        if ((dirtyFlags & 0x85002024L) != 0) {
            secondSplitVisible = showStatusBarWhenNotFixed ? notHeadImageMode : false;
            firstSplitVisible = isShowStatusBar ? notHeadImageMode : false;
        }

        // batch finished
        if ((dirtyFlags & 0x81000001L) != 0) {
            // Notch insets are applied here. The left inset becomes the start margin of four
            // views, the right inset becomes the channels bar's end margin, and the bottom inset
            // becomes homePageContent's bottom padding.
            CommonBindingAdapters.setLayoutMarginStart(this.channelsBarContainer, insertLeft);
            CommonBindingAdapters.setLayoutMarginEnd(this.channelsBarContainer, insertRight);
            ViewBindingAdapter.setPaddingBottom(this.homePageContent, insertBottom);
            CommonBindingAdapters.setLayoutMarginStart(this.tabSplitLine, insertLeft);
            CommonBindingAdapters.setLayoutMarginStart(this.newsFeedsContainer, insertLeft);
            CommonBindingAdapters.setLayoutMarginStart(this.stripTabContainer, insertLeft);
        }
        // For the channels bar, the tab split line and two holders, night mode uses a fixed colour
        // resource. Both includes receive the raw nullable Boolean.
        if ((dirtyFlags & 0x82000008L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.channelsBarContainer, R.color.emui_color_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            this.homePageLocationBar.setInNightMode(inNightMode);
            this.homePageRecommendedSites.setInNightMode(inNightMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.tabSplitLine, R.color.tab_split_line, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.newsFeedChannelsBarHolder, R.color.emui_color_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.ntpInfoRoot, R.color.emui_color_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        // Applies the pixel margin chosen from showLeftNavigationView.
        if ((dirtyFlags & 0x81000100L) != 0) {
            CommonBindingAdapters.setLayoutMarginStart(this.homePage, leftNavigationMargin);
        }
        if ((dirtyFlags & 0x84000004L) != 0) {
            // setTranslationX exists only from API level 11, hence the SDK check before the 10000
            // or 0 offset is set.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.homePageContentRoot.setTranslationX(contentTranslationX);
            }
        }
        // Passes the nullable content string to the location bar include.
        if ((dirtyFlags & 0x80808000L) != 0) {
            this.homePageLocationBar.setLocationBarContent(locationBarContent);
        }
        // Passing view models on: each include receives a view model only when that variable's bit
        // or the full bit is set. The includes then schedule their own work.
        if ((dirtyFlags & 0x84000000L) != 0) {
            this.homePageLocationBar.setMainViewModel(mainViewModel);
            this.homePageRecommendedSites.setMainViewModel(mainViewModel);
        }
        // Only the location bar include takes the nav bar view model.
        if ((dirtyFlags & 0x90000000L) != 0) {
            this.homePageLocationBar.setNavBarViewModel(navBarViewModel);
        }
        // Both includes share the same UiChangeViewModel instance.
        if ((dirtyFlags & 0x81000000L) != 0) {
            this.homePageLocationBar.setUiChangeViewModel(uiChangeViewModel);
            this.homePageRecommendedSites.setUiChangeViewModel(uiChangeViewModel);
        }
        // The recommended sites include receives the home page view model through a differently
        // named setter.
        if ((dirtyFlags & 0xa0000000L) != 0) {
            this.homePageLocationBar.setViewModel(viewModel);
            this.homePageRecommendedSites.setHomePageViewModel(viewModel);
        }
        // Runs only on a full rebind, since these values don't depend on any variable or LiveData.
        if ((dirtyFlags & 0x80000000L) != 0) {
            this.homePageLocationBar.setIsInEmptyHomePage(java.lang.Boolean.FALSE);
            this.homePageTopPart.setScenario(2);
            this.grayedFrameContainer.setScenario(2);
            this.grayedFrameContainerTwo.setScenario(2);
            // The status bar size is read only here, so a later size change reaches the split
            // views only through invalidateAll.
            CommonBindingAdapters.setLayoutHeight(this.firstSplitView, StatusBarUtil.getStatusBarSize());
            CommonBindingAdapters.setLayoutHeight(this.secondSplitView, StatusBarUtil.getStatusBarSize());
        }
        // Only the location bar include takes the strip tab view model.
        if ((dirtyFlags & 0x88000000L) != 0) {
            this.homePageLocationBar.setStripTabViewModel(stripTabViewModel);
        }
        // A null reverseWhiteStyle is passed through unchanged.
        if ((dirtyFlags & 0x81004000L) != 0) {
            this.homePageLocationBar.setShowReverseWhiteStyle(reverseWhiteStyle);
        }
        // Passes the raw Boolean, not the unboxed styleCustomize used by the split views.
        if ((dirtyFlags & 0x81000800L) != 0) {
            this.homePageLocationBar.setStyleCustomize(styleCustomizeValue);
        }
        // Only the recommended sites include takes the more sites view model.
        if ((dirtyFlags & 0xc0000000L) != 0) {
            this.homePageRecommendedSites.setMoreSitesViewModel(moreSitesViewModel);
        }
        // Passed on whenever this variable or the full bit changes.
        if ((dirtyFlags & 0x80800000L) != 0) {
            this.homePageRecommendedSites.setRecommendedSitesViewModel(recommendedSitesViewModel);
        }
        // End margin for the recommended sites container and the channels bar holder, taken from
        // the column offset without the inset.
        if ((dirtyFlags & 0x84200000L) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.homePageRecommendedSitesContainer, recommendedSitesOffsetEnd);
            CommonBindingAdapters.setLayoutMarginEnd(this.newsFeedChannelsBarHolder, recommendedSitesOffsetEnd);
        }
        // Shows or hides the two split views from the values combined above.
        if ((dirtyFlags & 0x85002024L) != 0) {
            BrowserBindingAdapters.setVisible(this.firstSplitView, firstSplitVisible);
            BrowserBindingAdapters.setVisible(this.secondSplitView, secondSplitVisible);
        }
        // Both split views get the same arguments. overseaHomePageHidden and isIncognitoMode here
        // are already gated by styleCustomize and isPadFacade.
        if ((dirtyFlags & 0x871b080aL) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.firstSplitView, locationBarBgColorRes, customLocationBarBgColor, overseaHomePageHidden, systemDarkMode, isIncognitoMode, inNightMode, isPadFacadeValue, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.secondSplitView, locationBarBgColorRes, customLocationBarBgColor, overseaHomePageHidden, systemDarkMode, isIncognitoMode, inNightMode, isPadFacadeValue, null, null, null, null, null, null, null, null, null);
        }
        // These three views use the column offset computed together with insertRight.
        if ((dirtyFlags & 0x85200001L) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.tabSplitLine, offsetColumnsEnd);
            CommonBindingAdapters.setLayoutMarginEnd(this.newsFeedsContainer, offsetColumnsEnd);
            CommonBindingAdapters.setLayoutMarginEnd(this.stripTabContainer, offsetColumnsEnd);
        }
        // tabSplitLine is gone unless isPadFacade is true. A null value counts as false.
        if ((dirtyFlags & 0x81020000L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.tabSplitLine, isPadFacade);
        }
        // Applies the padding that getAndSetBottomPadding returned, or zero when there is no main
        // view model.
        if ((dirtyFlags & 0x85020680L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.ntpInfoRoot, bottomPadding);
        }
        // The static NtpNestedScrollParent setters push the sites height, strip tab flag and slide
        // threshold into ntpInfoRoot.
        if ((dirtyFlags & 0x80840000L) != 0) {
            NtpNestedScrollParent.setNavSitesHeight(this.ntpInfoRoot, sitesContentHeight);
        }
        // False here comes from a null LiveData or a missing strip tab view model.
        if ((dirtyFlags & 0x88001000L) != 0) {
            NtpNestedScrollParent.setShowStripTab(this.ntpInfoRoot, showStripTab);
        }
        // Zero is used when the threshold is unset.
        if ((dirtyFlags & 0x80800040L) != 0) {
            NtpNestedScrollParent.setSlideThreshold(this.ntpInfoRoot, slideThreshold);
        }
        // The included bindings run after this binding's own updates, so the view models passed on
        // above are in place for their pass.
        executeBindingsOn(homePageLocationBar);
        executeBindingsOn(homePageRecommendedSites);
        // A stub's binding exists only after the stub has been inflated. Until then getBinding()
        // returns null and it is skipped.
        if (this.blankHomePageViewStub.getBinding() != null) {
            executeBindingsOn(this.blankHomePageViewStub.getBinding());
        }
        if (this.padHomePageNoNewsfeedStub.getBinding() != null) {
            executeBindingsOn(this.padHomePageNoNewsfeedStub.getBinding());
        }
    }
}
