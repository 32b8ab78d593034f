/*
 * Binds a tab strip to three view models: a RecyclerView of tabs, two fade-out edge images and
 * their RelativeLayout root. A menu model supplies night mode. A tab switcher model supplies the
 * tab list, scroll state, fade visibility and strip visibility. A UI model supplies incognito,
 * landscape, pad facade and notch insets. Setters and LiveData change callbacks only set bits in
 * the shared mDirtyFlags mask and request a rebind; executeBindings later takes and clears that
 * mask under the object lock, re-registers observers on each LiveData it reads, and pushes to the
 * views only the values whose bits are set. Bits 0x1 to 0x800 mark the twelve observed LiveData
 * slots, 0x1000 to 0x4000 the three model variables and 0x8000 a full refresh, while higher bits
 * are added during a pass to pick branches.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.tab.widget.TabInfo;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.ArrayList;

public class StripLayoutBindingImpl extends StripLayoutBinding {

    /**
     * Null because this layout has no included layouts and no extra id-only views to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with the single full-refresh bit 0x8000. The mask is read and
     * written only inside synchronized (this) blocks.
     */
    private long mDirtyFlags = -1L;

    public StripLayoutBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull final View root) {
        // mapBindings walks the root's view tree and fills an array of four slots with the bound
        // views; the private constructor then picks them out by index.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StripLayoutBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        // 12 is the number of LiveData slots this binding can observe, matching localFieldId 0 to
        // 11 in onFieldChange. Index 0 is the RelativeLayout root, 1 the tab RecyclerView, and 2
        // and 3 the left and right fade images.
        super(bindingComponent, root, 12, (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[3], (android.widget.RelativeLayout) bindings[0],
                (com.huawei.browser.layout.StripTabRecyclerView) bindings[1]);
        // Clears the tags mapBindings matched on, now that the views are held in fields.
        this.leftFadeOutView.setTag(null);
        this.rightFadeOutView.setTag(null);
        this.stripLayout.setTag(null);
        this.tabPadList.setTag(null);
        setRootTag(root);
        // Queues the first full pass: bit 0x8000 passes every mask check in executeBindings except
        // those on derived bits, so all views get values even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero mask means some change has not reached the views yet; executeBindings
        // resets it to zero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8000 alone already selects every value block, so
            // older pending bits would add nothing.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns false for ids this layout does not declare, telling the caller the variable was
        // ignored; a matching id with an object of the wrong type fails with ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        } else if (BR.stripTabViewModel == variableId) {
            setStripTabViewModel((com.huawei.browser.viewmodel.TabSwitcherViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainMenuViewModel(@Nullable final com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        // Stores the model before marking bit 0x1000 so the next pass reads it; that bit selects
        // only the night mode block (mask 0x9080), which moves the slot 7 observer onto the new
        // model's inNightMode.
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setStripTabViewModel(@Nullable final com.huawei.browser.viewmodel.TabSwitcherViewModel StripTabViewModel) {
        // Bit 0x2000 is in every tab switcher mask, so swapping this model rereads all its
        // LiveData, re-registers slots 2, 5, 6 and 8 to 11, and hands the model to the
        // RecyclerView.
        this.mStripTabViewModel = StripTabViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable final com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Bit 0x4000 selects the incognito, landscape and strip visibility blocks (masks 0xc002,
        // 0xc011, 0xe808); notch params and isPadFacade are then reread only if those blocks add
        // the derived landscape or shown-strip bits.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so each case casts to the LiveData type held in that slot; unknown slots report no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeStripTabViewModelIsLeftFadeOutViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeStripTabViewModelStripTabItemList((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.huawei.browser.tab.widget.TabInfo>>) object, fieldId);
            case 6:
                return onChangeStripTabViewModelScrollPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7:
                return onChangeMainMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8:
                return onChangeStripTabViewModelIsRightFadeOutViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9:
                return onChangeStripTabViewModelNotifyScrollEnd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeStripTabViewModelDisableAnimations((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11:
                return onChangeStripTabViewModelShowStripTab((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            final androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams,
            final int fieldId) {
        // Only a whole-object change (BR._all) dirties slot 0, and returning true tells
        // ViewDataBinding a rebind is needed. Bit 0x1 alone matches mask 0xc011, so a new notch
        // value reruns the landscape block, which must run to add the derived bits that let the
        // insets be read.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(
            final androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode,
            final int fieldId) {
        // Bit 0x2 matches only mask 0xc002 among the view updates, so a new incognito value
        // updates just the RecyclerView's incognito adapter.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStripTabViewModelIsLeftFadeOutViewVisible(
            final androidx.lifecycle.MutableLiveData<java.lang.Boolean> StripTabViewModelIsLeftFadeOutViewVisible,
            final int fieldId) {
        // Bit 0x4 matches 0xa004 for the left fade visibility and also the outer 0xef6c guard that
        // wraps all tab switcher reads.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsPadFacade(
            final androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade,
            final int fieldId) {
        // Bit 0x8 sits in mask 0xe808, so an isPadFacade change reruns the showStripTab block
        // first; isPadFacade itself is reread only when that block finds the strip shown and adds
        // bit 0x20000.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(
            final androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape,
            final int fieldId) {
        // Bit 0x10 matches 0xc011, the block that reads isLandscape and picks which padding branch
        // bits are added.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStripTabViewModelStripTabItemList(
            final androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.huawei.browser.tab.widget.TabInfo>> StripTabViewModelStripTabItemList,
            final int fieldId) {
        // Bit 0x20 matches 0xa020, which re-fetches the list together with the item binder, click
        // handler and diff handlers before passing them all to setItemViewBinder.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStripTabViewModelScrollPosition(
            final androidx.lifecycle.MutableLiveData<java.lang.Integer> StripTabViewModelScrollPosition,
            final int fieldId) {
        // Bit 0x40 leads to recycleViewScrollToPosition with the unboxed position, which is 0 when
        // the value is null.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainMenuViewModelInNightMode(
            final androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelInNightMode,
            final int fieldId) {
        // Bit 0x80 matches 0x9080, which reapplies night mode to all four views at once.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStripTabViewModelIsRightFadeOutViewVisible(
            final androidx.lifecycle.MutableLiveData<java.lang.Boolean> StripTabViewModelIsRightFadeOutViewVisible,
            final int fieldId) {
        // Bit 0x100 matches 0xa100, which toggles only the right fade image.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStripTabViewModelNotifyScrollEnd(
            final androidx.lifecycle.MutableLiveData<java.lang.Boolean> StripTabViewModelNotifyScrollEnd,
            final int fieldId) {
        // Bit 0x200 matches 0xa200, which passes the boxed value, possibly null, straight to
        // recycleViewScrollEnd.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStripTabViewModelDisableAnimations(
            final androidx.lifecycle.MutableLiveData<java.lang.Integer> StripTabViewModelDisableAnimations,
            final int fieldId) {
        // Bit 0x400 matches 0xa400, which unboxes the value to 0 on null before disabling
        // RecyclerView animations.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStripTabViewModelShowStripTab(
            final androidx.lifecycle.MutableLiveData<java.lang.Boolean> StripTabViewModelShowStripTab,
            final int fieldId) {
        // Bit 0x800 matches 0xe808, whose result decides whether the strip root is shown at all.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the mask in one locked step, so bits set by callbacks during this
            // pass survive for the next pass instead of being wiped afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one model instance for the whole pass even if a setter runs meanwhile;
        // that setter's bit then triggers another pass.
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        TabSwitcherViewModel stripTabViewModel = mStripTabViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean viewModelInNightMode = null;
        // Night mode is read when bit 0x80 (the value), 0x1000 (a new menu model) or 0x8000 (full
        // refresh) is set. A null model or null value leaves viewModelInNightMode null, which is
        // passed on as is.
        if ((dirtyFlags & 0x9080L) != 0) {
            LiveData mainMenuViewModelInNightMode = null;
            if (mainMenuViewModel != null) {
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            }
            // Registers slot 7 on the current LiveData, or drops the observer when it is null, so
            // later changes arrive through onFieldChange case 7.
            updateLiveDataRegistration(7, mainMenuViewModelInNightMode);
            if (mainMenuViewModelInNightMode != null) {
                viewModelInNightMode = (Boolean) mainMenuViewModelInNightMode.getValue();
            }
        }
        boolean viewModelIsLeftFadeOutViewVisible = false;
        ArrayList<TabInfo> stripTabViewModelStripTabItemList = null;
        ItemBinderBase stripTabViewModelTabItemListViewBinder = null;
        DiffContentsHandler stripTabViewModelTabItemLabelDiffContentsHandler = null;
        boolean viewModelIsRightFadeOutViewVisible = false;
        Boolean viewModelNotifyScrollEnd = null;
        ClickHandler stripTabViewModelOnClickHandler = null;
        DiffItemsHandler stripTabViewModelTabItemLabelDiffItemsHandler = null;
        int stripTabViewModelDisableAnimations = 0;
        boolean viewModelShowStripTab = false;
        int viewModelScrollPosition = 0;
        // Outer guard covers every tab switcher bit, both model variables touching this section,
        // full refresh and isPadFacade, since the showStripTab block inside also decides whether
        // isPadFacade is needed.
        if ((dirtyFlags & 0xef6cL) != 0) {
            // The handlers are fetched only in this block, so they are refreshed on a list change,
            // a new model or full refresh, but not when other fields change.
            if ((dirtyFlags & 0xa020L) != 0) {
                LiveData stripTabItemList = null;
                if (stripTabViewModel != null) {
                    stripTabViewModelTabItemLabelDiffContentsHandler = stripTabViewModel.tabItemLabelDiffContentsHandler();
                    stripTabViewModelOnClickHandler = stripTabViewModel.onClickHandler();
                    stripTabItemList = stripTabViewModel.stripTabItemList;
                    stripTabViewModelTabItemListViewBinder = stripTabViewModel.tabItemListViewBinder();
                    stripTabViewModelTabItemLabelDiffItemsHandler = stripTabViewModel.tabItemLabelDiffItemsHandler();
                }
                updateLiveDataRegistration(5, stripTabItemList);
                if (stripTabItemList != null) {
                    stripTabViewModelStripTabItemList = (ArrayList<TabInfo>) stripTabItemList.getValue();
                }
            }
            if ((dirtyFlags & 0xa004L) != 0) {
                LiveData isLeftFadeOutViewVisible = null;
                if (stripTabViewModel != null) {
                    isLeftFadeOutViewVisible = stripTabViewModel.isLeftFadeOutViewVisible;
                }
                updateLiveDataRegistration(2, isLeftFadeOutViewVisible);
                // safeUnbox turns a null model, LiveData or value into false, which hides the left
                // fade view.
                viewModelIsLeftFadeOutViewVisible = ViewDataBinding.safeUnbox(isLeftFadeOutViewVisible != null
                        ? (Boolean) isLeftFadeOutViewVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xa040L) != 0) {
                LiveData scrollPosition = null;
                if (stripTabViewModel != null) {
                    scrollPosition = stripTabViewModel.scrollPosition;
                }
                updateLiveDataRegistration(6, scrollPosition);
                // A missing model or value unboxes to 0, so the list is asked to scroll to the
                // first position.
                viewModelScrollPosition = ViewDataBinding.safeUnbox(scrollPosition != null
                        ? (Integer) scrollPosition.getValue() : null);
            }
            if ((dirtyFlags & 0xa100L) != 0) {
                LiveData isRightFadeOutViewVisible = null;
                if (stripTabViewModel != null) {
                    isRightFadeOutViewVisible = stripTabViewModel.isRightFadeOutViewVisible;
                }
                updateLiveDataRegistration(8, isRightFadeOutViewVisible);
                viewModelIsRightFadeOutViewVisible = ViewDataBinding.safeUnbox(isRightFadeOutViewVisible != null
                        ? (Boolean) isRightFadeOutViewVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xa200L) != 0) {
                LiveData notifyScrollEnd = null;
                if (stripTabViewModel != null) {
                    notifyScrollEnd = stripTabViewModel.notifyScrollEnd;
                }
                updateLiveDataRegistration(9, notifyScrollEnd);
                // Left boxed, so a null value reaches recycleViewScrollEnd as null rather than
                // false.
                if (notifyScrollEnd != null) {
                    viewModelNotifyScrollEnd = (Boolean) notifyScrollEnd.getValue();
                }
            }
            if ((dirtyFlags & 0xa400L) != 0) {
                LiveData disableAnimations = null;
                if (stripTabViewModel != null) {
                    disableAnimations = stripTabViewModel.disableAnimations;
                }
                updateLiveDataRegistration(10, disableAnimations);
                // A missing model or value unboxes to 0 before reaching the disableAnimations
                // adapter.
                stripTabViewModelDisableAnimations = ViewDataBinding.safeUnbox(disableAnimations != null
                        ? (Integer) disableAnimations.getValue() : null);
            }
            if ((dirtyFlags & 0xe808L) != 0) {
                LiveData showStripTab = null;
                if (stripTabViewModel != null) {
                    showStripTab = stripTabViewModel.showStripTab;
                }
                updateLiveDataRegistration(11, showStripTab);
                viewModelShowStripTab = ViewDataBinding.safeUnbox(showStripTab != null
                        ? (Boolean) showStripTab.getValue() : null);
                // Records the branch in the local mask: 0x20000 asks the later block to read
                // isPadFacade, while 0x10000 marks the strip hidden and triggers nothing further.
                // Example: a full refresh (0x8000) with showStripTab true becomes 0x28000, so
                // isPadFacade is read.
                if (viewModelShowStripTab) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        boolean uiChangeViewModelIsLandscape = false;
        Boolean uiChangeViewModelIsIncognitoMode = null;
        // Guard covers the incognito, landscape and notch bits plus uiChangeViewModel and full
        // refresh.
        if ((dirtyFlags & 0xc013L) != 0) {
            if ((dirtyFlags & 0xc002L) != 0) {
                LiveData isIncognitoMode = null;
                if (uiChangeViewModel != null) {
                    isIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(1, isIncognitoMode);
                if (isIncognitoMode != null) {
                    uiChangeViewModelIsIncognitoMode = (Boolean) isIncognitoMode.getValue();
                }
            }
            if ((dirtyFlags & 0xc011L) != 0) {
                LiveData isLandscape = null;
                if (uiChangeViewModel != null) {
                    isLandscape = uiChangeViewModel.isLandscape;
                }
                updateLiveDataRegistration(4, isLandscape);
                uiChangeViewModelIsLandscape = ViewDataBinding.safeUnbox(isLandscape != null
                        ? (Boolean) isLandscape.getValue() : null);
                // Landscape adds 0x80000 and 0x200000, the bits that make the notch block read
                // insertLeft and insertRight; portrait adds 0x40000 and 0x100000, which select no
                // reads, so padding falls back to 0.
                if (uiChangeViewModelIsLandscape) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x100000L;
                }
            }
        }
        int uiChangeViewModelInsetLeft = 0;
        int uiChangeViewModelInsetRight = 0;
        boolean uiChangeViewModelIsPadFacade = false;
        // Runs only when a branch above chose landscape or a shown strip; otherwise the notch and
        // isPadFacade LiveData are neither read nor re-registered in this pass.
        if ((dirtyFlags & 0x2a0000L) != 0) {
            if ((dirtyFlags & 0x280000L) != 0) {
                LiveData notchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    notchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(0, notchPaddingParams);
                NotchManager.NotchPaddingParams notchPaddingParamsValue = null;
                if (notchPaddingParams != null) {
                    notchPaddingParamsValue = (NotchManager.NotchPaddingParams) notchPaddingParams.getValue();
                }
                // Both landscape bits are always set together, so the left and right insets are
                // read in the same pass; a null NotchPaddingParams leaves both at 0.
                if ((dirtyFlags & 0x80000L) != 0 && notchPaddingParamsValue != null) {
                    uiChangeViewModelInsetLeft = notchPaddingParamsValue.insertLeft;
                }
                if ((dirtyFlags & 0x200000L) != 0 && notchPaddingParamsValue != null) {
                    uiChangeViewModelInsetRight = notchPaddingParamsValue.insertRight;
                }
            }
            // isPadFacade is read only when showStripTab is true, because a hidden strip ignores
            // it; slot 3 is then left as it was.
            if ((dirtyFlags & 0x20000L) != 0) {
                LiveData isPadFacade = null;
                if (uiChangeViewModel != null) {
                    isPadFacade = uiChangeViewModel.isPadFacade;
                }
                updateLiveDataRegistration(3, isPadFacade);
                uiChangeViewModelIsPadFacade = ViewDataBinding.safeUnbox(isPadFacade != null
                        ? (Boolean) isPadFacade.getValue() : null);
            }
        }
        // The strip is only shown on pad facades while the strip tab is enabled.
        long showStripTabFlags = dirtyFlags & 0xe808L;
        // Forces false when the showStripTab block did not run or found false, so setGoneUnless
        // below hides the strip root regardless of isPadFacade. Example: showStripTab false with
        // isPadFacade true gives false, so the root is gone.
        if (showStripTabFlags == 0 || !viewModelShowStripTab) {
            uiChangeViewModelIsPadFacade = false;
        }
        // Notch insets are applied as padding only in landscape.
        long landscapeFlags = dirtyFlags & 0xc011L;
        int paddingEnd = 0;
        int paddingStart = 0;
        // Example: landscape with insets 40 and 0 gives paddingStart 40 and paddingEnd 0, while
        // portrait gives 0 for both whatever the notch values; safeUnbox(Integer.valueOf(0)) is
        // simply 0.
        if (landscapeFlags != 0) {
            paddingStart = !uiChangeViewModelIsLandscape
                    ? ViewDataBinding.safeUnbox(Integer.valueOf(0)) : uiChangeViewModelInsetLeft;
            paddingEnd = !uiChangeViewModelIsLandscape
                    ? ViewDataBinding.safeUnbox(Integer.valueOf(0)) : uiChangeViewModelInsetRight;
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.leftFadeOutView, viewModelIsLeftFadeOutViewVisible);
        }
        if ((dirtyFlags & 0x9080L) != 0) {
            // Each adapter gets viewModelInNightMode as a possibly null Boolean; the two fade
            // images get their left and right gradient drawables and the strip root the
            // tab_unselected_bg color.
            NightModeBindingAdapters.setViewNightMode(this.leftFadeOutView, 0, 0, 0, 0, 0,
                    R.drawable.ic_tab_gradual_change_left, 0, 0, 0, 0, viewModelInNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.rightFadeOutView, 0, 0, 0, 0, 0,
                    R.drawable.ic_tab_gradual_change_right, 0, 0, 0, 0, viewModelInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.stripLayout, R.color.tab_unselected_bg, 0, null,
                    null, null, viewModelInNightMode, null, null, null, null, null, null, null, null, null, null);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.tabPadList, viewModelInNightMode);
        }
        if ((dirtyFlags & 0xa100L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.rightFadeOutView, viewModelIsRightFadeOutViewVisible);
        }
        if (landscapeFlags != 0) {
            // Applied whenever the landscape block ran, which also resets padding to 0 after a
            // switch to portrait.
            ViewBindingAdapter.setPaddingStart(this.stripLayout, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.stripLayout, paddingEnd);
        }
        if (showStripTabFlags != 0) {
            // Shows the whole strip only when the forced value above is true; otherwise the root
            // is GONE.
            CommonBindingAdapters.setGoneUnless(this.stripLayout, uiChangeViewModelIsPadFacade);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            // Runs on a new tab switcher model or full refresh, passing the model as is, null
            // included.
            this.tabPadList.setStripTabViewModel(stripTabViewModel);
        }
        if ((dirtyFlags & 0xa400L) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(this.tabPadList, stripTabViewModelDisableAnimations);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // The layout manager is set only on full refresh (bit 0x8000), since no model value
            // feeds it.
            RecyclerViewBindingAdapters.setLayoutManager(this.tabPadList, LayoutManagers.stripTabLinear(0, false));
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            // Also runs when uiChangeViewModel is replaced, passing null if that model or its
            // value is null.
            RecyclerViewBindingAdapters.setRecycleViewIncognitoMode(this.tabPadList, uiChangeViewModelIsIncognitoMode);
        }
        if ((dirtyFlags & 0xa200L) != 0) {
            RecyclerViewBindingAdapters.recycleViewScrollEnd(this.tabPadList, viewModelNotifyScrollEnd);
        }
        if ((dirtyFlags & 0xa020L) != 0) {
            // One call hands over the list, item binder, click handler and both diff handlers, so
            // they always come from the same model instance.
            RecyclerViewBindingAdapters.setItemViewBinder(this.tabPadList, stripTabViewModelStripTabItemList,
                    stripTabViewModelTabItemListViewBinder, stripTabViewModelOnClickHandler, null, null, null, null,
                    null, null, null, 0, stripTabViewModelTabItemLabelDiffItemsHandler,
                    stripTabViewModelTabItemLabelDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0xa040L) != 0) {
            // Placed after setItemViewBinder, so when list and position change in one pass the
            // scroll request follows the new items.
            RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.tabPadList, viewModelScrollPosition, false);
        }
    }
}
