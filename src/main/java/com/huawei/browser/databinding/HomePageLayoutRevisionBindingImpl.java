/*
 * Binds the home page layout to three view models and works out the state of the bottom tab,
 * navigation bar, mask and shortcut popup from their LiveData values. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, reads only the values whose bits are set, and pushes the results into
 * the views. Bits 0x1 to 0x40 track the observed LiveData fields by local id, 0x100 to 0x400 track
 * the three variables, and 0x800 marks a full invalidation that every mask includes. An included
 * shortcut popup binding receives the tab and UI view models and the same lifecycle owner, and it
 * is executed at the end of each pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class HomePageLayoutRevisionBindingImpl extends HomePageLayoutRevisionBinding  {

    /**
     * Describes one include under root view slot 0: the shortcut add popup layout, whose binding
     * lands in slot 4 of the six-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"main_shortcut_add_popup"}, new int[] {4},
                new int[] {R.layout.main_shortcut_add_popup});
        // Maps the bottomtab id to slot 5, which the constructor casts to a FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomtab, 5);
    }

    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 0x800. Bits 0x1000
     * to 0x80000 are set only on the local copy inside executeBindings, where they record which
     * branch a derived boolean took.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View mboundView8;

    public HomePageLayoutRevisionBindingImpl(@Nullable androidx.databinding.DataBindingComponent binding, @NonNull View root) {
        // mapBindings walks root once and fills six slots: slot 0 is the root, slot 4 the included
        // popup binding and slot 5 the bottomtab view.
        this(binding, root, mapBindings(binding, root, 6, sIncludes, sViewsWithIds));
    }
    private HomePageLayoutRevisionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed to the superclass is the number of local field ids, matching cases 0 to 7
        // in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindings[5]
            , (com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout) bindings[2]
            , (com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout) bindings[1]
            , (com.huawei.browser.widget.MaskFrameLayout) bindings[0]
            , (com.huawei.browser.databinding.MainShortcutAddPopupBinding) bindings[4]
            );
        // These layout tags were only needed by mapBindings to locate the views, so they are
        // cleared once the views are held in fields.
        this.bottomtabContainer.setTag(null);
        this.flNavbar.setTag(null);
        this.homePage.setTag(null);
        this.mboundView8 = (android.view.View) bindings[3];
        this.mboundView8.setTag(null);
        // Registers the popup binding as contained by this one, so its rebind requests go through
        // this binding and it runs from executeBindingsOn here.
        setContainedBinding(this.shortcutAddPopup);
        setRootTag(root);
        // Forces the first executeBindings pass to push every value into every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x800 is part of every mask tested in executeBindings, so the next pass recomputes and
        // applies everything. Plain assignment drops any finer bits, because the full pass covers
        // them.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // The included popup is invalidated too, so its own state is also fully re-applied.
        shortcutAddPopup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding's flags or the included popup binding still
        // need a pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shortcutAddPopup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so callers can tell the
        // value was ignored. A wrong object type for a known id fails with ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.tabPageViewModel == variableId) {
            setTabPageViewModel((com.huawei.browser.viewmodel.TabPageViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        // Each setter stores the value, marks its variable bit (0x100 main, 0x200 tab page, 0x400
        // UI change), notifies observers of the property and schedules a rebind. Setting the same
        // object again still marks it dirty.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setTabPageViewModel(@Nullable com.huawei.browser.viewmodel.TabPageViewModel TabPageViewModel) {
        this.mTabPageViewModel = TabPageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.tabPageViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.shortcutAddPopup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the id that executeBindings passes to updateLiveDataRegistration, and
        // each handler below sets bit 1 << id. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNavBarGravity((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePersonalCenterToolBoxVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIsShortcutPopupShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCurrentHomeTab((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMainViewModelEmptyHomePageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeShowLeftNavigationView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeShortcutAddPopup((com.huawei.browser.databinding.MainShortcutAddPopupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavBarGravity(androidx.lifecycle.MutableLiveData<java.lang.Integer> MutableLiveData, int fieldId) {
        // Only fieldId 0, the whole-value change that a LiveData observer reports, marks the
        // binding dirty. Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalCenterToolBoxVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsShortcutPopupShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentHomeTab(androidx.lifecycle.MutableLiveData<java.lang.String> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelEmptyHomePageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelEmptyHomePageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowLeftNavigationView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShortcutAddPopup(com.huawei.browser.databinding.MainShortcutAddPopupBinding ShortcutAddPopup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock. A change that arrives while views are
        // updating then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.mMainViewModel;
        TabPageViewModel tabPageViewModel = this.mTabPageViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;

        // bottom tab is shown unless the empty home page is visible
        boolean isBottomTabVisible;
        // 0x910 covers a full invalidation, a new main view model, or a change in
        // emptyHomePageVisible.
        if ((dirtyFlags & 0x910L) != 0) {
            MutableLiveData<Boolean> mainViewModelEmptyHomePageVisible = mainViewModel != null
                    ? mainViewModel.emptyHomePageVisible : null;
            // Re-registering with the current LiveData moves observation to it when the view model
            // has been replaced. Passing null stops observing slot 4.
            updateLiveDataRegistration(4, mainViewModelEmptyHomePageVisible);
            // safeUnbox turns a missing value into false, so with no view model or no value the
            // bottom tab counts as visible.
            isBottomTabVisible = !ViewDataBinding.safeUnbox(mainViewModelEmptyHomePageVisible != null
                    ? mainViewModelEmptyHomePageVisible.getValue() : null);
        } else {
            isBottomTabVisible = false;
        }

        MutableLiveData<Boolean> tabPageViewModelIsShortcutPopupShow;
        Boolean tabPageViewModelIsShortcutPopupShowGetValue;
        int tabPageViewModelAccessibilityType;
        String tabPageViewModelCurrentHomeTabGetValue;
        boolean isShortcutPage;
        boolean isVideofeedPage;
        // 0xf2e joins every input that depends on the tab page view model's current tab or feeds
        // the personal center path. The inner masks then choose which pieces to recompute.
        if ((dirtyFlags & 0xf2eL) != 0) {
            if ((dirtyFlags & 0xa04L) != 0) {
                tabPageViewModelIsShortcutPopupShow = tabPageViewModel != null
                        ? tabPageViewModel.isShortcutPopupShow : null;
                updateLiveDataRegistration(2, tabPageViewModelIsShortcutPopupShow);
                tabPageViewModelIsShortcutPopupShowGetValue = tabPageViewModelIsShortcutPopupShow != null
                        ? tabPageViewModelIsShortcutPopupShow.getValue() : null;
                // With no tab page view model, the accessibility type falls back to 0.
                tabPageViewModelAccessibilityType = tabPageViewModel != null
                        ? tabPageViewModel.getAccessibilityType(tabPageViewModelIsShortcutPopupShowGetValue) : 0;
            } else {
                tabPageViewModelIsShortcutPopupShowGetValue = null;
                tabPageViewModelAccessibilityType = 0;
                tabPageViewModelIsShortcutPopupShow = null;
            }
            MutableLiveData<String> tabPageViewModelCurrentHomeTab = tabPageViewModel != null
                    ? tabPageViewModel.currentHomeTab : null;
            updateLiveDataRegistration(3, tabPageViewModelCurrentHomeTab);
            tabPageViewModelCurrentHomeTabGetValue = tabPageViewModelCurrentHomeTab != null
                    ? tabPageViewModelCurrentHomeTab.getValue() : null;
            if ((dirtyFlags & 0xa0cL) != 0) {
                // Comparing from the literal treats a null current tab as not the shortcut page.
                // 0x2000 or 0x1000 then records the branch, so later steps know whether to read
                // the popup flag.
                isShortcutPage = "shortcutPage".equals(tabPageViewModelCurrentHomeTabGetValue);
                if (isShortcutPage) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            } else {
                isShortcutPage = false;
            }
            if ((dirtyFlags & 0xf2aL) != 0) {
                // 0x20000 marks the videofeed branch and 0x10000 any other tab. The latter decides
                // below whether isShortcutPage must be read again.
                isVideofeedPage = "videofeedPage".equals(tabPageViewModelCurrentHomeTabGetValue);
                if (isVideofeedPage) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            } else {
                isVideofeedPage = false;
            }
        } else {
            tabPageViewModelIsShortcutPopupShowGetValue = null;
            tabPageViewModelAccessibilityType = 0;
            tabPageViewModelCurrentHomeTabGetValue = null;
            isShortcutPage = false;
            tabPageViewModelIsShortcutPopupShow = null;
            isVideofeedPage = false;
        }

        int uiChangeViewModelNavBarGravityGetValue;
        Boolean uiChangeViewModelInNightModeGetValue;
        if ((dirtyFlags & 0xc41L) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                MutableLiveData<Integer> uiChangeViewModelNavBarGravity = uiChangeViewModel != null
                        ? uiChangeViewModel.navBarGravity : null;
                updateLiveDataRegistration(0, uiChangeViewModelNavBarGravity);
                uiChangeViewModelNavBarGravityGetValue = ViewDataBinding.safeUnbox(uiChangeViewModelNavBarGravity != null
                        ? uiChangeViewModelNavBarGravity.getValue() : null);
            } else {
                uiChangeViewModelNavBarGravityGetValue = 0;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                MutableLiveData<Boolean> inNightMode = uiChangeViewModel != null
                        ? uiChangeViewModel.inNightMode : null;
                updateLiveDataRegistration(6, inNightMode);
                uiChangeViewModelInNightModeGetValue = inNightMode != null ? inNightMode.getValue() : null;
            } else {
                uiChangeViewModelInNightModeGetValue = null;
            }
        } else {
            uiChangeViewModelInNightModeGetValue = null;
            uiChangeViewModelNavBarGravityGetValue = 0;
        }

        // isShortcutPage may still hold its false default when 0xa0c was not dirty, for example
        // when only the UI view model changed (0x400). On a non-videofeed tab it is read again
        // here, so the OR below sees the real tab.
        if ((dirtyFlags & 0x10000L) != 0) {
            isShortcutPage = "shortcutPage".equals(tabPageViewModelCurrentHomeTabGetValue);
            if ((dirtyFlags & 0xa0cL) != 0) {
                if (isShortcutPage) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        boolean isVideofeedOrShortcutPage;
        if ((dirtyFlags & 0xf2aL) != 0) {
            // 0x8000 marks the videofeed or shortcut tab and 0x4000 any other tab. Only the latter
            // case reads the personal center flag.
            isVideofeedOrShortcutPage = isVideofeedPage || isShortcutPage;
            if (isVideofeedOrShortcutPage) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        } else {
            isVideofeedOrShortcutPage = false;
        }

        boolean isShortcutPopupVisible;
        // Popup visibility is read only on the shortcut tab. The LiveData is fetched again because
        // the earlier block may have skipped it, and a missing value unboxes to false.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (tabPageViewModel != null) {
                tabPageViewModelIsShortcutPopupShow = tabPageViewModel.isShortcutPopupShow;
            }
            updateLiveDataRegistration(2, tabPageViewModelIsShortcutPopupShow);
            isShortcutPopupVisible = ViewDataBinding.safeUnbox(tabPageViewModelIsShortcutPopupShow != null
                    ? tabPageViewModelIsShortcutPopupShow.getValue() : tabPageViewModelIsShortcutPopupShowGetValue);
        } else {
            isShortcutPopupVisible = false;
        }

        boolean isPersonalCenterToolBoxVisible;
        if ((dirtyFlags & 0x4000L) != 0) {
            MutableLiveData<Boolean> personalCenterToolBoxVisible = mainViewModel != null
                    ? mainViewModel.personalCenterToolBoxVisible : null;
            updateLiveDataRegistration(1, personalCenterToolBoxVisible);
            isPersonalCenterToolBoxVisible = ViewDataBinding.safeUnbox(personalCenterToolBoxVisible != null
                    ? personalCenterToolBoxVisible.getValue() : null);
        } else {
            isPersonalCenterToolBoxVisible = false;
        }
        // Outside the shortcut tab, or when nothing feeding the popup changed, the popup is forced
        // hidden.
        if ((dirtyFlags & 0xa0cL) == 0 || !isShortcutPage) {
            isShortcutPopupVisible = false;
        }

        // On the videofeed or shortcut tab the tool box is treated as visible without reading its
        // LiveData. 0x80000 or 0x40000 then records the result.
        if ((dirtyFlags & 0xf2aL) != 0) {
            if (isVideofeedOrShortcutPage) {
                    isPersonalCenterToolBoxVisible = true;
            }
            if (isPersonalCenterToolBoxVisible) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        } else {
            isPersonalCenterToolBoxVisible = false;
        }

        boolean isShowLeftNavigationView;
        // The left navigation flag is read only when the tool box is not visible, because
        // otherwise the mask is already hidden.
        if ((dirtyFlags & 0x40000L) != 0) {
            MutableLiveData<Boolean> showLeftNavigationView = uiChangeViewModel != null
                    ? uiChangeViewModel.showLeftNavigationView : null;
            updateLiveDataRegistration(5, showLeftNavigationView);
            isShowLeftNavigationView = ViewDataBinding.safeUnbox(showLeftNavigationView != null
                    ? showLeftNavigationView.getValue() : null);
        } else {
            isShowLeftNavigationView = false;
        }

        long maskDirtyFlags = dirtyFlags & 0xf2aL;
        // The mask shows only when neither the tool box nor the left navigation view is visible.
        // Example: on the videofeed tab the tool box counts as visible, so isMaskVisible is false.
        // On another tab with both flags false, it is true.
        boolean isMaskVisible = maskDirtyFlags != 0
                ? !(isPersonalCenterToolBoxVisible || isShowLeftNavigationView) : false;

        if ((dirtyFlags & 0xa04L) != 0) {
            // setImportantForAccessibility exists from API 16, so older builds skip it.
            if(ViewDataBinding.getBuildSdkInt() >= 16) {
                bottomtabContainer.setImportantForAccessibility(tabPageViewModelAccessibilityType);
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // The scenario value is fixed, so it is applied only on a full invalidation.
            this.bottomtabContainer.setScenario(2);
        }
        if ((dirtyFlags & 0x910L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.bottomtabContainer, isBottomTabVisible);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Gravity falls back to 0 when the UI view model or its value is missing.
            CommonBindingAdapters.setlayoutGravity(this.flNavbar, uiChangeViewModelNavBarGravityGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // Both views get their night mode background again whenever the UI view model or its
            // inNightMode value changes. A null night mode value is passed through unchanged.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.homePage, R.color.emui_color_bg, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView8, R.color.click_effect_color, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        if (maskDirtyFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView8, isMaskVisible);
        }
        if ((dirtyFlags & 0xa0cL) != 0) {
            // The computed flag and the view models are pushed into the included binding before it
            // runs, so the popup updates within this same pass.
            this.shortcutAddPopup.setIsVisible(isShortcutPopupVisible);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.shortcutAddPopup.setTabPageViewModel(tabPageViewModel);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            this.shortcutAddPopup.setUiChangeViewModel(uiChangeViewModel);
        }
        // executeBindingsOn runs the popup binding's pending work now, as part of this pass.
        executeBindingsOn(shortcutAddPopup);
    }
}
