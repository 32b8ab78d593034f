/*
 * Binds the more-sites page to four view models: a root FrameLayout, an EnableGrayedLinearLayout,
 * a HybridLayout and an included header binding. Setters and LiveData callbacks OR bits into
 * mDirtyFlags under the instance lock. executeBindings takes a snapshot of those bits, clears
 * them, and uses bit masks to recompute and apply only the affected values. Visibility of the
 * moreSites view depends on two LiveData values read in sequence. Night mode styles both content
 * views, and notch insets pad the root frame. Each view model is also passed to the header
 * binding, whose own bindings run at the end of every pass.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

@SuppressWarnings("unchecked")
public class MoreSitesPageBindingImpl extends MoreSitesH5PageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the four binding slots: slot 0 includes the header layout, whose binding goes
        // into slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"more_sites_page_header_layout"},
                new int[]{3}, new int[]{R.layout.more_sites_page_header_layout});
        // Null because every view is reached through its binding tag, so no view needs a lookup by
        // plain id.
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Bits: 0x1 notch params, 0x2 H5-page flag, 0x4 night mode, 0x8 header, 0x10 visibility,
     * 0x20/0x40/0x80/0x100 the four view-model setters, 0x200 full invalidation, 0x400/0x800 the
     * visibility branch. Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1;

    public MoreSitesPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a four-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoreSitesPageBindingImpl(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5,
                (EnableGrayedLinearLayout) bindings[0], (HybridLayout) bindings[2],
                (MoreSitesPageHeaderLayoutBinding) bindings[3]);
        rootFrame = (FrameLayout) bindings[1];
        // The binding tags are cleared once the views have been mapped into fields.
        rootFrame.setTag(null);
        moreSites.setTag(null);
        moreSitesH5Page.setTag(null);
        // Registers the header binding so that its changes come back through onFieldChange as
        // local field 3.
        setContainedBinding(moreSitesPageHeader);
        setRootTag(root);
        // The first pass must bind every view, so the constructor ends by forcing a full
        // invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so one bit is enough to redo all
            // work. Assigning it, instead of OR-ing it in, loses nothing.
            mDirtyFlags = 0x200L;
        }
        moreSitesPageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page still counts as pending if only the included header has unapplied changes.
        if (moreSitesPageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, which tells the caller that this layout has no such variable.
        boolean variableSet = true;
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * All four setters follow the same order: store the field, set the view model's bit (0x20,
     * 0x40, 0x100 or 0x80), notify observers, then schedule a rebind. Null is accepted, and the
     * dependent values then fall back to null or false.
     */
    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        moreSitesPageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration in executeBindings (0
        // notch, 1 H5 flag, 2 night mode, 4 visibility) plus 3 for the header binding.
        boolean res = true;
        switch (localFieldId) {
            case 0 :
                res = onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
                break;
            case 1 :
                res = onChangeMoreSitesViewModelShowMoreSitesH5Page((MutableLiveData<Boolean>) object, fieldId);
                break;
            case 2 :
                res = onChangeMainMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
                break;
            case 3 :
                res = onChangeMoreSitesPageHeader((MoreSitesPageHeaderLayoutBinding) object, fieldId);
                break;
            case 4 :
                res = onChangeMainViewModelMoreSitesVisible((MutableLiveData<Boolean>) object, fieldId);
                break;
            default:
                return false;
        }
        return res;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0x1 and asks for a rebind. Any
        // other id returns false and is ignored. The four handlers below follow the same pattern
        // with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMoreSitesViewModelShowMoreSitesH5Page(
            MutableLiveData<Boolean> moreSitesViewModelShowMoreSitesH5Page, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainMenuViewModelInNightMode(MutableLiveData<Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMoreSitesPageHeader(MoreSitesPageHeaderLayoutBinding MoreSitesPageHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainViewModelMoreSitesVisible(MutableLiveData<Boolean> MainViewModelMoreSitesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under the lock, so a change that arrives during this pass sets
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        boolean androidDatabindingViewDataBindingSafeUnboxMoreSitesViewModelShowMoreSitesH5PageGetValue = false;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        Boolean mainMenuViewModelInNightModeBoolean1 = null;
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        LiveData<Boolean> moreSitesViewModelShowMoreSitesH5Page = null;
        Boolean moreSitesViewModelShowMoreSitesH5PageGetValue = null;
        LiveData<Boolean> mainMenuViewModelInNightMode = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        LiveData<Boolean> mainViewModelMoreSitesVisible = null;
        Boolean mainViewModelMoreSitesVisibleGetValue = null;
        boolean androidDatabindingViewDataBindingSafeUnboxMainViewModelMoreSitesVisibleGetValue = false;
        boolean moreSitesViewsHGoneH1FalseTrue = false;

        // 0x224 covers full invalidation, a new main-menu view model and a change of its
        // night-mode LiveData.
        if ((dirtyFlags & 0x224L) != 0) {
            if (mainMenuViewModel != null) {
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            }
            // Registration uses the current LiveData, which may be null when there is no view
            // model, so observation follows the view model that is set now.
            updateLiveDataRegistration(2, mainMenuViewModelInNightMode);
            if (mainMenuViewModelInNightMode != null) {
                mainMenuViewModelInNightModeBoolean1 = mainMenuViewModelInNightMode.getValue();
            }
        }

        // 0x352 covers invalidation, both view-model setters involved and both LiveData values
        // that decide moreSites visibility.
        if ((dirtyFlags & 0x352L) != 0) {
            if (mainViewModel != null) {
                mainViewModelMoreSitesVisible = mainViewModel.moreSitesVisible;
            }
            updateLiveDataRegistration(4, mainViewModelMoreSitesVisible);
            if (mainViewModelMoreSitesVisible != null) {
                mainViewModelMoreSitesVisibleGetValue = mainViewModelMoreSitesVisible.getValue();
            }
            // safeUnbox maps a null LiveData value to false, so an unset value hides the view.
            androidDatabindingViewDataBindingSafeUnboxMainViewModelMoreSitesVisibleGetValue = ViewDataBinding.safeUnbox(mainViewModelMoreSitesVisibleGetValue);
            if ((dirtyFlags & 0x352L) != 0) {
                // When moreSitesVisible is true, bit 0x800 is added to the local snapshot, which
                // turns on the H5-flag read below in this same pass.
                if (androidDatabindingViewDataBindingSafeUnboxMainViewModelMoreSitesVisibleGetValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }

        if ((dirtyFlags & 0x281L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
            }
            // With no notch params the insets stay 0, and the root frame's start and end padding
            // drops to 0.
            if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
            }
        }

        // the H5 page flag is only read while the more sites view is visible
        if ((dirtyFlags & 0x800L) != 0) {
            if (moreSitesViewModel != null) {
                moreSitesViewModelShowMoreSitesH5Page = moreSitesViewModel.showMoreSitesH5Page;
            }
            updateLiveDataRegistration(1, moreSitesViewModelShowMoreSitesH5Page);
            if (moreSitesViewModelShowMoreSitesH5Page != null) {
                moreSitesViewModelShowMoreSitesH5PageGetValue = moreSitesViewModelShowMoreSitesH5Page.getValue();
            }
            androidDatabindingViewDataBindingSafeUnboxMoreSitesViewModelShowMoreSitesH5PageGetValue = ViewDataBinding.safeUnbox(moreSitesViewModelShowMoreSitesH5PageGetValue);
        }

        // The result is moreSitesVisible AND showMoreSitesH5Page. For example, visible=true and
        // H5=null unboxes to false, so setGoneUnless receives false.
        if ((dirtyFlags & 0x352L) != 0) {
            if (androidDatabindingViewDataBindingSafeUnboxMainViewModelMoreSitesVisibleGetValue) {
                moreSitesViewsHGoneH1FalseTrue = androidDatabindingViewDataBindingSafeUnboxMoreSitesViewModelShowMoreSitesH5PageGetValue ? true : false;
            } else {
                moreSitesViewsHGoneH1FalseTrue = false;
            }
        }

        if ((dirtyFlags & 0x281L) != 0) {
            // Left and right insets become start and end padding. ViewBindingAdapter applies them
            // relative to layout direction.
            ViewBindingAdapter.setPaddingStart(this.rootFrame, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.rootFrame, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x352L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.moreSites, moreSitesViewsHGoneH1FalseTrue);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            // The night-mode Boolean may be null when there is no view model or value. It is
            // passed on unboxed to both adapters.
            BrowserBindingAdapters.setViewNightModeLayout(this.moreSites, R.color.shortcut_add_background_color, 0, null, null, null, mainMenuViewModelInNightModeBoolean1, null, null, null, null, null, null, null, null, null, null);
            HybridLayout.setDarkStyle(this.moreSitesH5Page, mainMenuViewModelInNightModeBoolean1, Boolean.TRUE, null);
        }
        // The background color is a fixed resource, so it is applied only on a full invalidation.
        if ((dirtyFlags & 0x200L) != 0) {
            HybridLayout.setLoadingAndErrorPageBgColor(this.moreSitesH5Page, R.color.shortcut_add_background_color);
        }
        // Each view model goes to the header when its own setter bit or the invalidation bit is
        // set.
        if ((dirtyFlags & 0x220L) != 0) {
            this.moreSitesPageHeader.setMainMenuViewModel(mainMenuViewModel);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.moreSitesPageHeader.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.moreSitesPageHeader.setMoreSitesViewModel(moreSitesViewModel);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.moreSitesPageHeader.setUiChangeViewModel(uiChangeViewModel);
        }
        // Runs the header's pending bindings after the view models have been handed to it, so the
        // header reflects them in the same frame.
        executeBindingsOn(moreSitesPageHeader);
    }
}
