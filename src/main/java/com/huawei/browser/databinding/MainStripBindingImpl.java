/*
 * Binds the PC browser's strip row, which holds three included layouts: a tab strip, a web-page
 * strip and a main-menu layout. View models are passed on into those child bindings. Three kinds
 * of LiveData (night mode, incognito mode, back and forward availability) are observed and handed
 * down as plain values. Each setter or observed change sets one bit of dirtyFlags, and
 * executeBindings clears the bits under the lock, recomputes only the affected outputs, then runs
 * the child bindings at once. Bits 1 to 64 are observed local fields 0 to 6, bits 128 to 8192 the
 * view-model setters, and 16384 a full refresh.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModelPC;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public class MainStripBindingImpl extends BrowserMainStripBinding {

    /**
     * Records which layouts are included under which view; the static block at the end of the
     * class fills it in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 16384 before the
     * first pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout frameRoot;
    @NonNull
    private final LinearLayout stripLayout;

    public MainStripBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: the two layouts at slots 0 and 1 and the three included bindings
        // at slots 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 2, the included menu binding. Bit 4 is in no mask of executeBindings, so
     * returning true only lets the base class schedule a pass, and that pass ends by running the
     * included bindings.
     */
    private boolean onMainMenuPcLayoutChanged(MainMenuPcLayoutBinding mainMenuPcLayoutBinding, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only fieldId 0 counts as a change of the LiveData value; bit 16 then makes executeBindings
     * read night mode again and reapply it.
     */
    private boolean onInNightModeChanged(MutableLiveData<Boolean> delegate, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 64 falls inside mask 16960, which re-reads canGoBack and passes it to the web-page
     * strip.
     */
    private boolean onCanGoBackChanged(MutableLiveData<Boolean> delegate, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 2 falls inside mask 16898, which re-reads canGoForward and passes it to the web-page
     * strip.
     */
    private boolean onCanGoForwardChanged(MutableLiveData<Boolean> delegate, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 0 is the included tab-strip binding; like the menu bit, bit 1 only triggers a
     * pass.
     */
    private boolean onStripTabChanged(PcStripLayoutBinding pcStripLayoutBinding, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 8 falls inside mask 24584, which re-reads incognito mode for both strips.
     */
    private boolean onIncognitoModeChanged(MutableLiveData<Boolean> delegate, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 5 is the included web-page strip binding; bit 32 only triggers a pass.
     */
    private boolean onWebPageStripChanged(WebPageLayoutStripBinding webPageLayoutStripBinding, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under one lock keeps a bit that a setter sets during this
        // pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        MainNavBarViewModel navBarModel = this.mNavBarViewModel;
        MainViewModelPC mainViewModel = this.mMainViewModel;
        TabSwitcherViewModel stripTabViewModel = this.mStripTabViewModel;
        AbstractWebPageViewModel webPageViewModel = this.mWebPageViewModel;
        SearchViewModel searchViewModel = this.mSearchViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        Boolean inNightModeValue = null;
        // 16528 is full refresh, mainMenuViewModel and the night-mode LiveData (16384 + 128 + 16).
        // Example: setMainMenuViewModel gives flags 128, which passes this mask and mask 16512
        // below. The new model's LiveData is registered as field 4, the strip background is
        // applied again, and the menu layout gets the new view model.
        long inNightModeDirty = dirtyFlags & 16528L;
        if (inNightModeDirty != 0L) {
            MutableLiveData<Boolean> inNightMode = mainMenuViewModel != null ? mainMenuViewModel.inNightMode : null;
            // Registering as field 4 sends later changes of this LiveData to onInNightModeChanged.
            this.updateLiveDataRegistration(4, inNightMode);
            if (inNightMode != null) {
                inNightModeValue = inNightMode.getValue();
            }
        }
        // 16640 is full refresh plus bit 256, the navigation-bar view model.
        long navBarDirty = dirtyFlags & 16640L;
        Boolean canGoForwardValue = null;
        Boolean canGoBackValue = null;
        Boolean incognitoValue = null;
        // 16962 joins mainViewModel (512) with both LiveData bits, canGoBack (64) and canGoForward
        // (2). The inner masks split them, so each value is read again only when its own LiveData
        // or the main view model changed.
        if ((dirtyFlags & 16962L) != 0L) {
            if ((dirtyFlags & 16898L) != 0L) {
                MutableLiveData<Boolean> canGoForward = mainViewModel != null ? mainViewModel.canGoForward : null;
                this.updateLiveDataRegistration(1, canGoForward);
                if (canGoForward != null) {
                    canGoForwardValue = canGoForward.getValue();
                }
            } else {
                canGoForwardValue = null;
            }
            if ((16960L & dirtyFlags) != 0L) {
                MutableLiveData<Boolean> canGoBack = mainViewModel != null ? mainViewModel.canGoBack : null;
                this.updateLiveDataRegistration(6, canGoBack);
                if (canGoBack != null) {
                    canGoBackValue = canGoBack.getValue();
                }
            }
        }
        // These four masks pair the full-refresh bit with the stripTab (1024), webPage (2048),
        // search (4096) and uiChange (8192) setters; the last one also takes in the incognito
        // LiveData bit 8.
        long stripTabDirty = dirtyFlags & 17408L;
        long webPageViewModelDirty = dirtyFlags & 18432L;
        long searchDirty = dirtyFlags & 20480L;
        long incognitoDirty = dirtyFlags & 24584L;
        if (incognitoDirty != 0L) {
            MutableLiveData<Boolean> isIncognitoMode =
                    uiChangeViewModel != null ? uiChangeViewModel.isIncognitoMode : null;
            this.updateLiveDataRegistration(3, isIncognitoMode);
            if (isIncognitoMode != null) {
                incognitoValue = isIncognitoMode.getValue();
            }
        }
        // The landscape and strip-tab flags are constants, so they are set only on a full refresh.
        if ((dirtyFlags & 16384L) != 0L) {
            this.mainMenuPcLayout.setIsLandscape(true);
            this.mainMenuPcLayout.setIsStripTab(true);
        }
        if ((dirtyFlags & 16896L) != 0L) {
            this.mainMenuPcLayout.setMainViewModel(mainViewModel);
            this.webPageStrip.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 24576L) != 0L) {
            this.mainMenuPcLayout.setUiChangeViewModel(uiChangeViewModel);
            this.webPageStrip.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 16512L) != 0L) {
            this.mainMenuPcLayout.setViewModel(mainMenuViewModel);
        }
        // The strip background and both strips receive night mode from the same value, so they
        // change together.
        if (inNightModeDirty != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.stripLayout,
                    R.color.strip_tab_background, 0, null, null, null, inNightModeValue, null, null, null, null, null,
                    null, null, null, null, null);
            this.stripTab.setInNightMode(inNightModeValue);
            this.webPageStrip.setInNightMode(inNightModeValue);
        }
        if (incognitoDirty != 0) {
            this.stripTab.setIsIncognitoMode(incognitoValue);
            this.webPageStrip.setIsIncognitoMode(incognitoValue);
        }
        if (stripTabDirty != 0L) {
            this.stripTab.setStripTabViewModel(stripTabViewModel);
        }
        if ((dirtyFlags & 16960L) != 0L) {
            this.webPageStrip.setCanGoBack(canGoBackValue);
        }
        if ((dirtyFlags & 16898L) != 0L) {
            this.webPageStrip.setCanGoForward(canGoForwardValue);
        }
        if (navBarDirty != 0L) {
            this.webPageStrip.setNavBarModel(navBarModel);
        }
        if (searchDirty != 0L) {
            this.webPageStrip.setSearchViewModel(searchViewModel);
        }
        if (webPageViewModelDirty != 0L) {
            this.webPageStrip.setViewModel(webPageViewModel);
        }
        // The included bindings run here, after their variables were set above, so the new values
        // take effect in this same pass and don't wait for their own scheduled rebind.
        executeBindingsOn(this.stripTab);
        executeBindingsOn(this.webPageStrip);
        executeBindingsOn(this.mainMenuPcLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, so the root reports pending until all
        // three children are bound.
        if (this.stripTab.hasPendingBindings()) {
            return true;
        }
        if (this.webPageStrip.hasPendingBindings()) {
            return true;
        }
        return this.mainMenuPcLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, which every mask in executeBindings contains, and
            // invalidates each included binding so they also rebind everything.
            this.dirtyFlags = 16384L;
        }
        this.stripTab.invalidateAll();
        this.webPageStrip.invalidateAll();
        this.mainMenuPcLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2 and 5 are the included bindings, and ids 1, 3, 4 and 6 are the LiveData
        // registered in executeBindings; any other id is unhandled.
        switch (localFieldId) {
            case 0: {
                return this.onStripTabChanged((PcStripLayoutBinding) object, fieldId);
            }
            case 1: {
                return this.onCanGoForwardChanged((MutableLiveData) object, fieldId);
            }
            case 2: {
                return this.onMainMenuPcLayoutChanged((MainMenuPcLayoutBinding) object, fieldId);
            }
            case 3: {
                return this.onIncognitoModeChanged((MutableLiveData) object, fieldId);
            }
            case 4: {
                return this.onInNightModeChanged((MutableLiveData) object, fieldId);
            }
            case 5: {
                return this.onWebPageStripChanged((WebPageLayoutStripBinding) object, fieldId);
            }
            case 6: {
                return this.onCanGoBackChanged((MutableLiveData) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // Giving each included binding the same owner keeps their LiveData observers on the same
        // lifecycle as this binding.
        super.setLifecycleOwner(owner);
        this.stripTab.setLifecycleOwner(owner);
        this.webPageStrip.setLifecycleOwner(owner);
        this.mainMenuPcLayout.setLifecycleOwner(owner);
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        this.mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModelPC mainViewModelPC) {
        this.mMainViewModel = mainViewModelPC;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setNavBarViewModel(@Nullable MainNavBarViewModel mainNavBarViewModel) {
        this.mNavBarViewModel = mainNavBarViewModel;
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }

    @Override
    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        this.mSearchViewModel = searchViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4096L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void setStripTabViewModel(@Nullable TabSwitcherViewModel tabSwitcherViewModel) {
        this.mStripTabViewModel = tabSwitcherViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8192L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object target) {
        if (BR.mainMenuViewModel == id) {
            this.setMainMenuViewModel((MainMenuViewModel) target);
        } else if (BR.navBarViewModel == id) {
            this.setNavBarViewModel((MainNavBarViewModel) target);
        } else if (BR.mainViewModel == id) {
            this.setMainViewModel((MainViewModelPC) target);
        } else if (BR.stripTabViewModel == id) {
            this.setStripTabViewModel((TabSwitcherViewModel) target);
        } else if (BR.webPageViewModel == id) {
            this.setWebPageViewModel((AbstractWebPageViewModel) target);
        } else if (BR.searchViewModel == id) {
            this.setSearchViewModel((SearchViewModel) target);
        } else if (BR.uiChangeViewModel == id) {
            this.setUiChangeViewModel((UiChangeViewModel) target);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setWebPageViewModel(@Nullable AbstractWebPageViewModel webPageViewModel) {
        this.mWebPageViewModel = webPageViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }

    private MainStripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed local fields, ids 0 to 6; slots 4, 2 and 3 become the
        // inherited menu, tab-strip and web-page-strip bindings.
        super(bindingComponent, root, 7,
                (MainMenuPcLayoutBinding) bindings[4],
                (PcStripLayoutBinding) bindings[2],
                (WebPageLayoutStripBinding) bindings[3]);
        this.setContainedBinding(this.mainMenuPcLayout);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.stripLayout = (LinearLayout) bindings[1];
        this.stripLayout.setTag(null);
        this.setContainedBinding(this.stripTab);
        this.setContainedBinding(this.webPageStrip);
        this.setRootTag(root);
        // Schedules the first full bind of this binding and, through invalidateAll, of each
        // included one.
        this.invalidateAll();
    }

    static {
        // View 0, the root FrameLayout, includes the menu layout at slot 4, and view 1, the strip
        // LinearLayout, includes the tab strip at slot 2 and the web-page strip at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"main_menu_pc_layout"}, new int[]{4}, new int[]{R.layout.main_menu_pc_layout});
        sIncludes.setIncludes(1, new String[]{"pc_strip_layout", "web_page_layout_strip"}, new int[]{2, 3}, new int[]{R.layout.pc_strip_layout, R.layout.web_page_layout_strip});
        // No view is looked up by id alone here; all five slots come from the layout's own views
        // and its includes.
        sViewsWithIds = null;
    }
}
