/*
 * Binds a talkback tab switcher layout to three view models: a root FrameLayout holding two
 * recycler lists, one for normal tabs and one for incognito tabs. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots
 * those bits, reads only the values whose bits are set, re-registers the LiveData observers and
 * pushes the results into the views. Each of the six observed LiveData fields has a local id 0–5
 * and its own dirty bit; 0x40, 0x80 and 0x100 mark a replaced view model and 0x200 a full refresh.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.tab.widget.TalkbackTabInfo;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;

import java.util.LinkedList;

public class TalkbackTabSwitcherLayoutBindingImpl extends TalkbackTabSwitcherLayoutBinding {

    /**
     * With no included layouts and no id-only views, mapBindings fills the slots from the layout's
     * bound views alone.
     */
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable private static final SparseIntArray sViewsWithIds = null;

    /**
     * Slot 0 of the bindings array; both its visibility and its top padding are driven by view
     * model values.
     */
    @NonNull private final FrameLayout rootFrame;

    // Bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public TalkbackTabSwitcherLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 3 is the size of the bindings array: slot 0 root frame, slot 1 normal tab list, slot
        // 2 incognito tab list.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler below follows the same rule: only fieldId 0 sets the field's dirty bit
     * and returns true. Any other id returns false, so no rebind follows. Here inNightMode maps to
     * 0x10.
     */
    private boolean onChangeMainMenuViewModelInNightMode(
            MutableLiveData<Boolean> mainMenuViewModelInNightMode, int fieldId)
    {
        if (fieldId != 0) {
            return false;
        }
        // Setters, change callbacks and executeBindings all touch mDirtyFlags under this lock, so
        // bits set from another thread are not lost.
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(
            MutableLiveData<Boolean> uiChangeViewModelIsIncognitoMode, int fieldId)
    {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0X4L;
        }
        return true;
    }

    private boolean onChangeViewModelIncognitoTabs(
            MutableLiveData<LinkedList<TalkbackTabInfo>> viewModelIncognitoTabs, int fieldId)
    {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelIsAccessibilityEnable(
            MutableLiveData<Boolean> viewModelIsAccessibilityEnable, int fieldId)
    {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelNormalTabs(
            MutableLiveData<LinkedList<TalkbackTabInfo>> viewModelNormalTabs, int fieldId)
    {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsShowStatusBar(
            MutableLiveData<Boolean> uiChangeViewModelIsShowStatusBar, int fieldId)
    {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * localFieldId is the same index passed to updateLiveDataRegistration in executeBindings, so
     * case numbers and registration ids must stay in step. Returning true lets the base class
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsAccessibilityEnable(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelIncognitoTabs(
                        (MutableLiveData<LinkedList<TalkbackTabInfo>>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsIncognitoMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelNormalTabs(
                        (MutableLiveData<LinkedList<TalkbackTabInfo>>) object, fieldId);
            case 4:
                return onChangeMainMenuViewModelInNightMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeUiChangeViewModelIsShowStatusBar(
                        (MutableLiveData<Boolean>) object, fieldId);
            default:

                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving while bindings run sets a bit
        // for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        TalkbackTabSwitcherViewModel viewModel = mViewModel;
        // These defaults are what reaches the views when a view model or LiveData is null: false
        // for flags, null for lists and handlers.
        boolean safeUnboxViewModelIsAccessibilityEnableGetValue = false;
        boolean safeUnboxUiChangeViewModelIsIncognitoModeGetValue = false;
        boolean notUiChangeViewModelIsIncognitoMode = false;
        float uiChangeViewModelIsShowStatusBarFRootFrameGetResourcesGetDimensionCs0Dp = 0F;
        LinkedList viewModelNormalTabsGetValue = null;
        ItemBinder tabItemBinder = null;
        DiffItemsHandler tabItemDiffItemsHandler = null;
        ClickHandler onClickHandler = null;
        boolean safeUnboxUiChangeViewModelIsShowStatusBarGetValue = false;
        LinkedList viewModelIncognitoTabsGetValue = null;
        DiffContentsHandler tabItemDiffContentsHandler = null;
        Boolean mainMenuViewModelInNightModeGetValue = null;
        Boolean uiChangeViewModelIsShowStatusBarGetValue = null;
        Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        Boolean viewModelIsAccessibilityEnableGetValue = null;
        MutableLiveData<Boolean> viewModelIsAccessibilityEnable = null;
        MutableLiveData<LinkedList<TalkbackTabInfo>> viewModelIncognitoTabs = null;
        MutableLiveData<Boolean> mainMenuViewModelInNightMode = null;
        MutableLiveData<Boolean> uiChangeViewModelIsIncognitoMode = null;
        MutableLiveData<Boolean> uiChangeViewModelIsShowStatusBar = null;
        MutableLiveData<LinkedList<TalkbackTabInfo>> viewModelNormalTabs = null;
        // 0x250 is full refresh 0x200, mainMenuViewModel replaced 0x40 or inNightMode changed
        // 0x10.
        if ((dirtyFlags & 0x250L) != 0) {
            if (mainMenuViewModel != null) {
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            }
            // Moves the observer to the current LiveData instance, so replacing the view model
            // stops updates from the old one. A null instance just drops the registration.
            updateLiveDataRegistration(4, mainMenuViewModelInNightMode);
            if (mainMenuViewModelInNightMode != null) {
                mainMenuViewModelInNightModeGetValue = mainMenuViewModelInNightMode
                        .getValue();
            }
        }
        // 0x2a4 is the union of the two inner masks, skipping both reads when neither incognito
        // mode nor status bar state is dirty.
        if ((dirtyFlags & 0x2a4L) != 0) {
            if ((dirtyFlags & 0x284L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(2, uiChangeViewModelIsIncognitoMode);
                if (uiChangeViewModelIsIncognitoMode != null) {
                    uiChangeViewModelIsIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode
                            .getValue();
                }
                // safeUnbox turns a null Boolean into false. A missing or unset isIncognitoMode
                // therefore counts as normal mode: null gives false, and the negation gives true
                // for the normal list.
                safeUnboxUiChangeViewModelIsIncognitoModeGetValue =
                        ViewDataBinding.safeUnbox(uiChangeViewModelIsIncognitoModeGetValue);
                notUiChangeViewModelIsIncognitoMode =
                        !safeUnboxUiChangeViewModelIsIncognitoModeGetValue;
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
                }
                updateLiveDataRegistration(5, uiChangeViewModelIsShowStatusBar);
                if (uiChangeViewModelIsShowStatusBar != null) {
                    uiChangeViewModelIsShowStatusBarGetValue =
                            uiChangeViewModelIsShowStatusBar.getValue();
                }
                safeUnboxUiChangeViewModelIsShowStatusBarGetValue =
                        ViewDataBinding.safeUnbox(uiChangeViewModelIsShowStatusBarGetValue);
                if ((dirtyFlags & 0x2a0L) != 0) {
                    if (safeUnboxUiChangeViewModelIsShowStatusBarGetValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Example: isShowStatusBar true gives a top padding of
                // StatusBarUtil.getStatusBarSize(); false or null gives the cs_0_dp dimension of
                // the root frame's resources.
                uiChangeViewModelIsShowStatusBarFRootFrameGetResourcesGetDimensionCs0Dp =
                        safeUnboxUiChangeViewModelIsShowStatusBarGetValue
                                ? StatusBarUtil.getStatusBarSize()
                                : rootFrame.getResources().getDimension(R.dimen.cs_0_dp);
            }
        }
        // 0x30b covers full refresh, viewModel replaced and the three TalkbackTabSwitcherViewModel
        // LiveData bits (accessibility 0x1, incognito 0x2, normal 0x8).
        if ((dirtyFlags & 0x30bL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    viewModelIsAccessibilityEnable = viewModel.isAccessibilityEnable;
                }
                updateLiveDataRegistration(0, viewModelIsAccessibilityEnable);
                if (viewModelIsAccessibilityEnable != null) {
                    viewModelIsAccessibilityEnableGetValue =
                            viewModelIsAccessibilityEnable.getValue();
                }
                safeUnboxViewModelIsAccessibilityEnableGetValue =
                        ViewDataBinding.safeUnbox(viewModelIsAccessibilityEnableGetValue);
            }
            // The click handler, item binder and diff handlers are read whenever either list is
            // dirty, since both setItemViewBinder calls below pass them.
            if ((dirtyFlags & 0x30aL) != 0) {
                if (viewModel != null) {
                    onClickHandler = viewModel.onClickHandler();
                    tabItemBinder = viewModel.tabItemBinder();
                    tabItemDiffContentsHandler = viewModel.tabItemDiffContentsHandler();
                    tabItemDiffItemsHandler = viewModel.tabItemDiffItemsHandler();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    viewModelIncognitoTabs = viewModel.incognitoTabs;
                }
                updateLiveDataRegistration(1, viewModelIncognitoTabs);
                if (viewModelIncognitoTabs != null) {
                    viewModelIncognitoTabsGetValue = viewModelIncognitoTabs.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    viewModelNormalTabs = viewModel.normalTabs;
                }
                updateLiveDataRegistration(3, viewModelNormalTabs);
                if (viewModelNormalTabs != null) {
                    viewModelNormalTabsGetValue = viewModelNormalTabs.getValue();
                }
            }
        }
        // Runs only when 0x200 is set, which happens on construction or invalidateAll, not on
        // ordinary value changes.
        if ((dirtyFlags & 0x200L) != 0) {
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters
                    .disableAnimations(incognitoTalkbackTabSwitcher, 15);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters
                    .disableAnimations(talkbackTabSwitcher, 15);
        }
        // Both lists share one dirty mask and receive opposite flags, so a mode change updates
        // their visibility together.
        if ((dirtyFlags & 0x284L) != 0) {
            CommonBindingAdapters.setGoneUnless(
                    incognitoTalkbackTabSwitcher, safeUnboxUiChangeViewModelIsIncognitoModeGetValue);
            CommonBindingAdapters.setGoneUnless(talkbackTabSwitcher, notUiChangeViewModelIsIncognitoMode);
        }
        // The Boolean is passed without unboxing, so a null value can reach
        // setRecycleViewNightMode.
        if ((dirtyFlags & 0x250L) != 0) {
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters
                    .setRecycleViewNightMode(incognitoTalkbackTabSwitcher,
                            mainMenuViewModelInNightModeGetValue);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters
                    .setRecycleViewNightMode(talkbackTabSwitcher,
                            mainMenuViewModelInNightModeGetValue);
        }
        // Example: a change to incognitoTabs sets 0x2, which matches 0x30b, 0x30a and 0x302. The
        // handlers and the incognito list are reread and only this list is rebound; the normal
        // list keeps its items.
        if ((dirtyFlags & 0x302L) != 0) {
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters
                    .setItemViewBinder(incognitoTalkbackTabSwitcher, viewModelIncognitoTabsGetValue,
                            tabItemBinder, onClickHandler, null, null, null, null, null, null, null,
                            0, tabItemDiffItemsHandler, tabItemDiffContentsHandler, null, null,
                            null);
        }
        // Example: setUiChangeViewModel sets 0x80, which matches 0x2a0 here and 0x284 above. The
        // padding and both list visibilities are recomputed while the lists' contents are left
        // alone.
        if ((dirtyFlags & 0x2a0L) != 0) {
            ViewBindingAdapter.setPaddingTop(
                    rootFrame, uiChangeViewModelIsShowStatusBarFRootFrameGetResourcesGetDimensionCs0Dp);
        }
        // The whole root frame's visibility follows isAccessibilityEnable, with a null value
        // unboxed to false.
        if ((dirtyFlags & 0x301L) != 0) {
            CommonBindingAdapters.setGoneUnless(
                    rootFrame, safeUnboxViewModelIsAccessibilityEnableGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters
                    .setItemViewBinder(talkbackTabSwitcher, viewModelNormalTabsGetValue, tabItemBinder,
                            onClickHandler, null, null, null, null, null, null, null, 0,
                            tabItemDiffItemsHandler, tabItemDiffContentsHandler, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one set after executeBindings took its snapshot, counts
            // as pending.
            if (mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask used by executeBindings, so the next pass recomputes every
            // binding and also runs the one-time disableAnimations step.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((TalkbackTabSwitcherViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        // Stores the model first, then marks 0x40, notifies observers of the property and
        // schedules a rebind. The sibling setters follow the same order with bits 0x80 and 0x100.
        this.mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TalkbackTabSwitcherViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private TalkbackTabSwitcherLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings)
    {
        // The 6 is the number of observed LiveData slots, matching local ids 0–5; slot 2 becomes
        // the incognito list and slot 1 the normal list.
        super(bindingComponent, root, 6, (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[2],
                (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[1]);
        // Clearing the tags removes the binding markers from the views once they have been
        // collected.
        this.incognitoTalkbackTabSwitcher.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.talkbackTabSwitcher.setTag(null);
        setRootTag(root);

        // Replaces the initial -1 flags with 0x200 and schedules the first full binding pass.
        invalidateAll();
    }
}
