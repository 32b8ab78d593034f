/*
 * Binds a frame layout that wraps an included home page layout binding. It forwards eight of its
 * nine view models to that included binding and shows or hides the frame according to the tab view
 * model's current home tab. Each setter ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings then clears the bits, reads the current tab LiveData, passes each changed view
 * model down and finally runs the included binding's own pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are passed on to the included binding as well, so the
 * two are refreshed and observed together.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.huawei.browser.BR;

public class NewsFeedTabLayoutBindingImpl extends NewsFeedTabLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Table for 2 bound objects. setIncludes(0, ...) records that the view at index 0, the
        // root frame, contains "home_page_layout", whose binding lands at index 1 of the bindings
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[]{"home_page_layout"},
                new int[]{1},
                new int[]{com.huawei.browser.R.layout.home_page_layout});
        // No views are looked up by id.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x800.
     */
    private long mDirtyFlags = -1L;

    public NewsFeedTabLayoutBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots: index 0 is the root frame, and index 1 is the included
        // binding built from sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NewsFeedTabLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the included binding and 1 for the
        // current home tab LiveData. The included binding from index 1 goes to the base
        // constructor and is used below as homePageLayout.
        super(bindingComponent, root, 2,
                (com.huawei.browser.databinding.HomePageLayoutBinding) bindings[1]);
        // Links the included binding to this one, so its pending work is driven from here, ending
        // with executeBindingsOn in executeBindings.
        setContainedBinding(this.homePageLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is in every mask in executeBindings, so it alone triggers a full refresh.
            mDirtyFlags = 0x800L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately or a full
        // refresh here would leave it as it was.
        homePageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts too, because it runs inside this binding's
        // executeBindings.
        if (homePageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a wrong type for a known id fails
        // the cast.
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        } else if (BR.tabPageViewModel == variableId) {
            setTabPageViewModel((com.huawei.browser.viewmodel.TabPageViewModel) variable);
        } else if (BR.stripTabViewModel == variableId) {
            setStripTabViewModel((com.huawei.browser.viewmodel.TabSwitcherViewModel) variable);
        } else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        } else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((com.huawei.browser.viewmodel.MainNavBarViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((com.huawei.browser.viewmodel.RecommendedSitesViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.HomePageViewModel) variable);
        } else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        // Each setter stores its field and ORs its own bit, 0x4 through 0x400 in the order of the
        // flag map below. It then notifies observers and schedules a rebind; several sets before
        // the pass merge into one.
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setTabPageViewModel(@Nullable com.huawei.browser.viewmodel.TabPageViewModel TabPageViewModel) {
        // Bit 0x8 appears only in mask 0x80a, so this view model drives the frame's visibility but
        // is never forwarded to the included binding.
        this.mTabPageViewModel = TabPageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.tabPageViewModel);
        super.requestRebind();
    }

    @Override
    public void setStripTabViewModel(@Nullable com.huawei.browser.viewmodel.TabSwitcherViewModel StripTabViewModel) {
        this.mStripTabViewModel = StripTabViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setNavBarViewModel(@Nullable com.huawei.browser.viewmodel.MainNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setRecommendedSitesViewModel(@Nullable com.huawei.browser.viewmodel.RecommendedSitesViewModel RecommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = RecommendedSitesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.HomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setMoreSitesViewModel(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding's LiveData observers follow the same lifecycle owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        homePageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included binding and slot 1 the current home tab LiveData; other ids
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeHomePageLayout((com.huawei.browser.databinding.HomePageLayoutBinding) object, fieldId);
            case 1:
                return onChangeTabPageViewModelCurrentHomeTab((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomePageLayout(com.huawei.browser.databinding.HomePageLayoutBinding HomePageLayout, int fieldId) {
        // Records bit 0x1 and returns true, which requests a rebind whose pass ends with
        // executeBindingsOn for the included layout.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabPageViewModelCurrentHomeTab(androidx.lifecycle.MutableLiveData<java.lang.String> TabPageViewModelCurrentHomeTab, int fieldId) {
        // Each change of the current home tab value sets 0x2, which mask 0x80a picks up.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so changes arriving mid-pass set fresh bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tabPageViewModelCurrentHomeTabGetValue = null;
        com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        com.huawei.browser.viewmodel.TabPageViewModel tabPageViewModel = mTabPageViewModel;
        com.huawei.browser.viewmodel.TabSwitcherViewModel stripTabViewModel = mStripTabViewModel;
        com.huawei.browser.viewmodel.MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        com.huawei.browser.viewmodel.MainNavBarViewModel navBarViewModel = mNavBarViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;
        com.huawei.browser.viewmodel.HomePageViewModel viewModel = mViewModel;
        com.huawei.browser.viewmodel.MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        boolean tabPageViewModelCurrentHomeTabEqualsNewsfeedPage = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> tabPageViewModelCurrentHomeTab = null;

        // Mask 0x80a = invalidate 0x800 | tabPageViewModel 0x8 | currentHomeTab 0x2.
        if ((dirtyFlags & 0x80aL) != 0) {



                if (tabPageViewModel != null) {
                    // read tabPageViewModel.currentHomeTab
                    tabPageViewModelCurrentHomeTab = tabPageViewModel.currentHomeTab;
                }
                // Moves the slot-1 observer to the current tab LiveData, or drops it when the tab
                // view model is null.
                updateLiveDataRegistration(1, tabPageViewModelCurrentHomeTab);


                // If the tab view model, its LiveData or the value is null, the value stays null.
                // The equals test below then yields false, since it is called on the constant
                // string.
                if (tabPageViewModelCurrentHomeTab != null) {
                    // read tabPageViewModel.currentHomeTab.getValue()
                    tabPageViewModelCurrentHomeTabGetValue = tabPageViewModelCurrentHomeTab.getValue();
                }


                // read ("newsfeedPage").equals(tabPageViewModel.currentHomeTab.getValue())
                tabPageViewModelCurrentHomeTabEqualsNewsfeedPage = ("newsfeedPage").equals(tabPageViewModelCurrentHomeTabGetValue);
        }
        // Each forwarding block tests 0x800 plus one view model's bit, e.g. 0xa00 for viewModel
        // (0x200). After only setNavBarViewModel (0x40), just the 0x840 block runs and the other
        // seven view models are not re-sent.
        if ((dirtyFlags & 0xa00L) != 0) {

            this.homePageLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            this.homePageLayout.setNavBarViewModel(navBarViewModel);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            this.homePageLayout.setRecommendedSitesViewModel(recommendedSitesViewModel);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            this.homePageLayout.setMoreSitesViewModel(moreSitesViewModel);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            this.homePageLayout.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x820L) != 0) {

            this.homePageLayout.setMainMenuViewModel(mainMenuViewModel);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            this.homePageLayout.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            this.homePageLayout.setStripTabViewModel(stripTabViewModel);
        }
        // Uses the boolean computed under the same 0x80a mask. A current tab of "newsfeedPage"
        // passes true; any other string or null passes false.
        if ((dirtyFlags & 0x80aL) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView0, tabPageViewModelCurrentHomeTabEqualsNewsfeedPage);
        }
        // Runs last so the included binding applies, in this same pass, the view models handed to
        // it above.
        executeBindingsOn(homePageLayout);
    }
    /* flag mapping
        flag 0 (0x1L): homePageLayout
        flag 1 (0x2L): tabPageViewModel.currentHomeTab
        flag 2 (0x4L): mainViewModel
        flag 3 (0x8L): tabPageViewModel
        flag 4 (0x10L): stripTabViewModel
        flag 5 (0x20L): mainMenuViewModel
        flag 6 (0x40L): navBarViewModel
        flag 7 (0x80L): uiChangeViewModel
        flag 8 (0x100L): recommendedSitesViewModel
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): moreSitesViewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
