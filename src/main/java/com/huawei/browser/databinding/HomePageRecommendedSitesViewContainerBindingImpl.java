/*
 * Places an included recommended-sites layout inside a frame and forwards six view models to that
 * included binding. It observes two LiveData values itself: a night-mode flag that it passes down
 * to the include, and a columns-bookmark-open flag that it turns into the frame's end margin. Each
 * setter and each LiveData change ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags, re-registers the observers and pushes only
 * the values whose bits are set, and finally runs the include's pending bindings.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;

public class HomePageRecommendedSitesViewContainerBindingImpl extends HomePageRecommendedSitesViewContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root view 0 includes home_page_recommended_sites_layout into bindings slot 1, which is
        // why mapBindings below uses two slots and no view ids are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"home_page_recommended_sites_layout"},
            new int[] {1}, new int[] {R.layout.home_page_recommended_sites_layout});
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 night-mode LiveData, 0x2 included binding, 0x4 columns-bookmark LiveData, 0x8
     * mainViewModel, 0x10 mainMenuViewModel, 0x20 uiChangeViewModel, 0x40
     * recommendedSitesViewModel, 0x80 viewModel, 0x100 moreSitesViewModel, 0x200 full
     * invalidation; -1 keeps everything dirty until the constructor's invalidateAll replaces it
     * with 0x200.
     */
    private long mDirtyFlags = -1L;

    public HomePageRecommendedSitesViewContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = mMainViewModel;
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;
        HomePageViewModel viewModel = mViewModel;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;

        int dataBindingIsColumnsBookmarkOpenColumnPx = 0;
        LiveData<Boolean> mainViewModelIsColumnsBookmarkOpen = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsColumnsBookmarkOpenBoolean = false;
        Boolean inNightModeGetValue = null;
        LiveData<Boolean> mainMenuViewModelInNightMode = null;
        Boolean isColumnsBookmarkOpenGetValue = null;
        int dataBindingIsColumnsBookmarkOpenBooleanColumnPx = 0;

        // 0x20c is 0x200, 0x8 and 0x4, so the margin is recomputed on a full invalidation, on a
        // new mainViewModel or on a change in its isColumnsBookmarkOpen value.
        if ((dirtyFlags & 0x20cL) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.isColumnsBookmarkOpen
                    mainViewModelIsColumnsBookmarkOpen = mainViewModel.isColumnsBookmarkOpen;
                }
                // Registers the LiveData under local field id 2, so its later changes come back
                // through onFieldChange case 2.
                updateLiveDataRegistration(2, mainViewModelIsColumnsBookmarkOpen);

                // If the view model or its LiveData is missing, the value stays null and safeUnbox
                // below turns it into false, so the margin becomes getOffsetColumnsPx(false).
                if (mainViewModelIsColumnsBookmarkOpen != null) {
                    // read mainViewModel.isColumnsBookmarkOpen.getValue()
                    isColumnsBookmarkOpenGetValue = mainViewModelIsColumnsBookmarkOpen.getValue();
                }

                // read ViewDataBinding.safeUnbox(mainViewModel.isColumnsBookmarkOpen.getValue())
                androidxDatabindingViewDataBindingSafeUnboxIsColumnsBookmarkOpenBoolean = ViewDataBinding.safeUnbox(isColumnsBookmarkOpenGetValue);
                // read BookmarkColumnsHelper.getOffsetColumnsPx(ViewDataBinding.safeUnbox(mainViewModel.isColumnsBookmarkOpen.getValue()))
                dataBindingIsColumnsBookmarkOpenBooleanColumnPx = BookmarkColumnsHelper.getOffsetColumnsPx(androidxDatabindingViewDataBindingSafeUnboxIsColumnsBookmarkOpenBoolean);

            dataBindingIsColumnsBookmarkOpenColumnPx = dataBindingIsColumnsBookmarkOpenBooleanColumnPx;
        }
        // 0x211 is 0x200, 0x10 and 0x1; the night-mode value is re-read on a full invalidation, on
        // a new mainMenuViewModel or on an inNightMode change, and it stays null when either is
        // missing.
        if ((dirtyFlags & 0x211L) != 0) {

                if (mainMenuViewModel != null) {
                    // read mainMenuViewModel.inNightMode
                    mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
                }
                updateLiveDataRegistration(0, mainMenuViewModelInNightMode);

                if (mainMenuViewModelInNightMode != null) {
                    // read mainMenuViewModel.inNightMode.getValue()
                    inNightModeGetValue = mainMenuViewModelInNightMode.getValue();
                }
        }

        // Each view model reaches the include only when its own bit or the full-invalidation bit
        // is set; for example setViewModel sets 0x80, which matches 0x280 here and no other mask.
        if ((dirtyFlags & 0x280L) != 0) {
            this.homePageRecommendedSites.setHomePageViewModel(viewModel);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.homePageRecommendedSites.setInNightMode(inNightModeGetValue);
        }
        // A LiveData-only change such as bit 0x4 updates the margin without sending mainViewModel
        // again, because 0x208 does not contain 0x4.
        if ((dirtyFlags & 0x208L) != 0) {
            this.homePageRecommendedSites.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.homePageRecommendedSites.setMoreSitesViewModel(moreSitesViewModel);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.homePageRecommendedSites.setRecommendedSitesViewModel(recommendedSitesViewModel);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.homePageRecommendedSites.setUiChangeViewModel(uiChangeViewModel);
        }
        // The end margin goes on this frame only; the included layout is not told about the
        // bookmark-open value.
        if ((dirtyFlags & 0x20cL) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.homePageRecommendedSitesContainer, dataBindingIsColumnsBookmarkOpenColumnPx);
        }
        // Runs the include's bindings after its variables were set above, so it applies the new
        // values in this same pass.
        executeBindingsOn(homePageRecommendedSites);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when the include has bindings of its own to run, even if this
        // binding's flags are clear.
        if (homePageRecommendedSites.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
        // Overwrites the flags instead of ORing, because 0x200 alone matches every mask in
        // executeBindings.
        mDirtyFlags = 0x200L;
        }
        homePageRecommendedSites.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 2 match the updateLiveDataRegistration calls in executeBindings, and id 1 is
        // the include; any other id reports no change.
        switch (localFieldId) {
        case 0 :
            return onInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onHomePageRecommendedSitesChanged((HomePageRecommendedSitesLayoutBinding) object, fieldId);
        case 2 :
            return onIsColumnsBookmarkOpenChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets bit 0x1 and returns true, which makes the base class schedule a rebind;
     * other ids leave the flags alone.
     */
    private boolean onInNightModeChanged(MutableLiveData<Boolean> InNightMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHomePageRecommendedSitesChanged(HomePageRecommendedSitesLayoutBinding HomePageRecommendedSites, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 matches only the 0x20c mask, so a new bookmark-open value recomputes the margin and
     * nothing else.
     */
    private boolean onIsColumnsBookmarkOpenChanged(MutableLiveData<Boolean> IsColumnsBookmarkOpen, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Giving the include the same owner lets its LiveData observers follow the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.homePageRecommendedSites.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each branch calls the matching setter, which marks its bit and requests a rebind; an id
        // that no branch handles returns false.
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((RecommendedSitesViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HomePageViewModel) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding's mainViewModel property react; the other five setters
        // follow the same pattern with bits 0x10 through 0x100.
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setRecommendedSitesViewModel(@Nullable RecommendedSitesViewModel RecommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = RecommendedSitesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    private HomePageRecommendedSitesViewContainerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 3 is the number of local observable ids, 0 to 2, that onFieldChange handles; slot 1
        // holds the include and slot 0 the container frame.
        super(bindingComponent,
            root,
            3
            , (HomePageRecommendedSitesLayoutBinding) bindings[1]
            , (FrameLayout) bindings[0]
        );
        setContainedBinding(this.homePageRecommendedSites);
        this.homePageRecommendedSitesContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
