/*
 * Binds the views of a parent-control settings screen to a ParentControlSettingViewModel and a
 * UiChangeViewModel using Android data binding. Setters and LiveData change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, reads only the
 * LiveData values whose bits are set, and pushes the results into the scroll view, the two loading
 * views and five included setting-item bindings. The view model's switch states drive each item's
 * value and disabled state, and the notch padding drives horizontal padding. Lifecycle changes,
 * invalidation and pending-binding queries are passed on to the five included bindings so they
 * stay in step with this one.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.ParentControlSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.browser.widget.LoadingView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

/**
 * Dirty bits are 0x1 loading, 0x2 notch padding, 0x4 visible, 0x8 accessForbiddenEnable, 0x10
 * parentControlEnable, 0x20 onlyAllowedEnable, 0x40 summaryMaxWidth, 0x80 UiChangeViewModel
 * replaced, 0x100 view model replaced and 0x200 full invalidation. Bits 0x400 to 0x8000 are set
 * only on the local copy inside executeBindings, to record which branch of a condition was taken.
 * mDirtyFlags starts at -1, but the constructor's invalidateAll replaces it with 0x200.
 */
public class ParentControlSettingActivityBindingImpl extends ParentControlSettingActivityBinding  {

    /**
     * There are twelve bound view slots in total. Each setIncludes call names the slot of the
     * parent container, the slots its included bindings occupy, and their layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The card view in slot 2 holds the main parent-control switch item in slot 7.
        sIncludes.setIncludes(2, 
            new String[] {"setting_item_with_switch_layout"},
            new int[] {7},
            new int[] {R.layout.setting_item_with_switch_layout});
        // Slot 3 holds the access-forbidden switch in slot 8 and its website arrow item in slot 9.
        // Slot 4 holds the only-allowed pair in slots 10 and 11 the same way.
        sIncludes.setIncludes(3, 
            new String[] {"setting_item_with_switch_layout", "setting_item_single_line_right_arrow_layout"},
            new int[] {8, 9},
            new int[] {R.layout.setting_item_with_switch_layout,
                R.layout.setting_item_single_line_right_arrow_layout});
        sIncludes.setIncludes(4, 
            new String[] {"setting_item_with_switch_layout", "setting_item_single_line_right_arrow_layout"},
            new int[] {10, 11},
            new int[] {R.layout.setting_item_with_switch_layout,
                R.layout.setting_item_single_line_right_arrow_layout});
        // No view is mapped by id alone, so every bound view comes from a numbered slot or an
        // include.
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final BounceScrollView scrollView;
    @NonNull
    private final HwAdvancedCardView parentControlCardView;
    /**
     * This is slot 7, and its switch value mirrors parentControlEnable.
     */
    @Nullable
    private final SettingItemWithSwitchLayoutBinding parentControlItem;
    @NonNull
    private final LinearLayout accessForbiddenLayout;
    @NonNull
    private final LinearLayout onlyAllowedLayout;
    @Nullable
    private final SettingItemWithSwitchLayoutBinding accessForbiddenItem;
    @Nullable
    private final SettingItemWithSwitchLayoutBinding onlyAllowedItem;
    /**
     * This is slot 5, and it is passed a flag that is true only while loading and visible are both
     * true.
     */
    @NonNull
    private final LinearLayout loadingLayout;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding accessForbiddenWebsiteItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding allowedWebsiteItem;
    /**
     * This is slot 6, and it is passed loading on its own, without visible.
     */
    @NonNull
    private final LoadingView loadingView;

    /**
     * mapBindings walks the inflated tree and fills a 12-entry array indexed by slot. The included
     * bindings land at slots 7 to 11.
     */
    public ParentControlSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ParentControlSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 reserves one LiveData observer slot per localFieldId handled in onFieldChange,
        // numbered 0 to 6.
        super(bindingComponent, root, 7
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The tag served only to locate this view during mapping, so it is cleared once the view
        // has been captured.
        this.rootLayout.setTag(null);
        this.scrollView = (BounceScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.parentControlCardView = (HwAdvancedCardView) bindings[2];
        this.parentControlCardView.setTag(null);
        this.parentControlItem = (SettingItemWithSwitchLayoutBinding) bindings[7];
        // Links the included binding to this one so it is handled as part of this binding's tree.
        setContainedBinding(this.parentControlItem);
        this.accessForbiddenLayout = (LinearLayout) bindings[3];
        this.accessForbiddenLayout.setTag(null);
        this.onlyAllowedLayout = (LinearLayout) bindings[4];
        this.onlyAllowedLayout.setTag(null);
        this.accessForbiddenItem = (SettingItemWithSwitchLayoutBinding) bindings[8];
        setContainedBinding(this.accessForbiddenItem);
        this.onlyAllowedItem = (SettingItemWithSwitchLayoutBinding) bindings[10];
        setContainedBinding(this.onlyAllowedItem);
        this.loadingLayout = (LinearLayout) bindings[5];
        this.loadingLayout.setTag(null);
        this.accessForbiddenWebsiteItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[9];
        setContainedBinding(this.accessForbiddenWebsiteItem);
        this.allowedWebsiteItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[11];
        setContainedBinding(this.allowedWebsiteItem);
        this.loadingView = (LoadingView) bindings[6];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies every value, including
        // the fixed titles and keys.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x200 rather than OR-ing replaces any partial bits. Every mask tested in
        // executeBindings contains 0x200 (for example 0x305 & 0x200 is nonzero), so each block
        // runs on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Each included binding is invalidated as well, so the next pass redraws them fully and
        // not just this binding's own views.
        parentControlItem.invalidateAll();
        accessForbiddenItem.invalidateAll();
        accessForbiddenWebsiteItem.invalidateAll();
        onlyAllowedItem.invalidateAll();
        allowedWebsiteItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding or any included one still has work. Only when all
        // six report nothing pending does it return false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (parentControlItem.hasPendingBindings()) {
            return true;
        }
        if (accessForbiddenItem.hasPendingBindings()) {
            return true;
        }
        if (accessForbiddenWebsiteItem.hasPendingBindings()) {
            return true;
        }
        if (onlyAllowedItem.hasPendingBindings()) {
            return true;
        }
        if (allowedWebsiteItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the two declared variable ids are accepted. Any other id leaves state untouched and
        // returns false, so the caller learns the variable was not applied.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ParentControlSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x80 falls inside mask 0x282. The next pass therefore re-reads
            // notchPaddingParams from the new object and moves the slot-1 observer to it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ParentControlSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every view-model mask, so replacing the view model re-reads all six
            // of its LiveData fields. It also re-sets the click handlers under mask 0x300.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to each included binding so their own LiveData observers follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.parentControlItem.setLifecycleOwner(lifecycleOwner);
        this.accessForbiddenItem.setLifecycleOwner(lifecycleOwner);
        this.accessForbiddenWebsiteItem.setLifecycleOwner(lifecycleOwner);
        this.onlyAllowedItem.setLifecycleOwner(lifecycleOwner);
        this.allowedWebsiteItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // each slot maps to one dirty bit from 0x1 to 0x40. Unknown ids return false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAccessForbiddenEnable((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelParentControlEnable((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelOnlyAllowedEnable((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSummaryMaxWidth((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // LiveData changes arrive with BR._all. Only then is the bit set and true returned, which
        // makes the base class request a rebind. Any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Same pattern as the loading handler, but it records notch padding changes in bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccessForbiddenEnable(MutableLiveData<Boolean> ViewModelAccessForbiddenEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelParentControlEnable(MutableLiveData<Boolean> ViewModelParentControlEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlyAllowedEnable(MutableLiveData<Boolean> ViewModelOnlyAllowedEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryMaxWidth(MutableLiveData<Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so a setter called partway through takes
        // effect on the following pass.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        ParentControlSettingViewModel viewModel = mViewModel;
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertRight = 0;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        LiveData<Boolean> viewModelVisible = null;
        Boolean viewModelVisibleGetValue = null;
        boolean viewModelVisibleGet = false;
        LiveData<Boolean> viewModelAccessForbiddenEnable = null;
        boolean viewModelAccessForbiddenEnableGet = false;
        boolean notViewModelAccessForbiddenEnableGet = false;
        LiveData<Boolean> viewModelParentControlEnable = null;
        Boolean viewModelParentControlEnableGetValue = null;
        boolean viewModelParentControlEnableGet = false;
        boolean notViewModelParentControlEnableGet = false;
        LiveData<Boolean> viewModelOnlyAllowedEnable = null;
        boolean viewModelOnlyAllowedEnableGet = false;
        boolean notViewModelOnlyAllowedEnableGet = false;
        LiveData<Integer> viewModelSummaryMaxWidth = null;
        Integer viewModelSummaryMaxWidthGetValue = null;
        int viewModelSummaryMaxWidthGet = 0;
        boolean allowedWebsiteItemDisabledVar = false;
        boolean accessForbiddenWebsiteItemDisabledVar = false;
        boolean loadingLayoutVisible = false;

        // Mask 0x282 is hit when the notch params change, the UiChangeViewModel is replaced, or
        // everything is invalidated.
        if ((dirtyFlags & 0x282L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // When the UiChangeViewModel is null, null is passed for slot 1 and both insets
                // stay 0.
                updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);

                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }

                // A null value leaves both insets at 0. With insertLeft 40 and insertRight 0,
                // start padding becomes 40 and end padding 0.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    uiChangeViewModelNotchPaddingParamsGetValueInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
            }
        // Mask 0x37d covers every view-model bit plus 0x100 and 0x200, so this whole block is
        // skipped when only notch padding changed.
        if ((dirtyFlags & 0x37dL) != 0) {

            // Loading is re-read when visible changes too (bit 0x4), because loadingLayoutVisible
            // combines the two.
            if ((dirtyFlags & 0x305L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateLiveDataRegistration(0, viewModelLoading);

                // read safeUnbox(viewModel.loading.getValue())
                viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);

                // 0x8000 means loading is true, so visible is needed for the loading layout.
                // 0x4000 means loading is false, so the layout flag is false whatever visible is.
                if(viewModelLoadingGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            // Mask 0x304 fires when visible itself changes. A change to loading alone does not
            // enter here, which is why the 0x8000 branch below reads visible separately.
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }
                updateLiveDataRegistration(2, viewModelVisible);

                if (viewModelVisible != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleGetValue = viewModelVisible.getValue();
                }

                // read safeUnbox(viewModel.visible.getValue())
                viewModelVisibleGet = ViewDataBinding.safeUnbox(viewModelVisibleGetValue);
            }
            // Mask 0x318 makes this run when either accessForbiddenEnable or parentControlEnable
            // changes, since the website item's disabled state depends on both.
            if ((dirtyFlags & 0x318L) != 0) {
                if (viewModel != null) {
                    // read viewModel.accessForbiddenEnable
                    viewModelAccessForbiddenEnable = viewModel.accessForbiddenEnable;
                }
                updateLiveDataRegistration(3, viewModelAccessForbiddenEnable);

                // read safeUnbox(viewModel.accessForbiddenEnable.getValue())
                viewModelAccessForbiddenEnableGet = ViewDataBinding.safeUnbox(viewModelAccessForbiddenEnable != null
                        ? viewModelAccessForbiddenEnable.getValue() : null);
                // read !safeUnbox(viewModel.accessForbiddenEnable.getValue())
                notViewModelAccessForbiddenEnableGet = !viewModelAccessForbiddenEnableGet;

                // 0x2000 records that the switch is off, so the website item is disabled without
                // consulting parentControlEnable. 0x1000 records that it is on, so
                // parentControlEnable must be read below.
                if(notViewModelAccessForbiddenEnableGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // Mask 0x310 fires when parentControlEnable itself changes. It feeds the main switch
            // value and the disabled state of both sub-switches.
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.parentControlEnable
                    viewModelParentControlEnable = viewModel.parentControlEnable;
                }
                updateLiveDataRegistration(4, viewModelParentControlEnable);

                if (viewModelParentControlEnable != null) {
                    // read viewModel.parentControlEnable.getValue()
                    viewModelParentControlEnableGetValue = viewModelParentControlEnable.getValue();
                }

                // read safeUnbox(viewModel.parentControlEnable.getValue())
                viewModelParentControlEnableGet = ViewDataBinding.safeUnbox(viewModelParentControlEnableGetValue);
                // read !safeUnbox(viewModel.parentControlEnable.getValue())
                notViewModelParentControlEnableGet = !viewModelParentControlEnableGet;
            }
            // Mask 0x330 mirrors 0x318 for the only-allowed pair. 0x400 below means
            // onlyAllowedEnable is on, so parentControlEnable must be read.
            if ((dirtyFlags & 0x330L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onlyAllowedEnable
                    viewModelOnlyAllowedEnable = viewModel.onlyAllowedEnable;
                }
                updateLiveDataRegistration(5, viewModelOnlyAllowedEnable);

                // read safeUnbox(viewModel.onlyAllowedEnable.getValue())
                viewModelOnlyAllowedEnableGet = ViewDataBinding.safeUnbox(viewModelOnlyAllowedEnable != null
                        ? viewModelOnlyAllowedEnable.getValue() : null);
                // read !safeUnbox(viewModel.onlyAllowedEnable.getValue())
                notViewModelOnlyAllowedEnableGet = !viewModelOnlyAllowedEnableGet;

                if(notViewModelOnlyAllowedEnableGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Mask 0x340 covers summaryMaxWidth. The boxed value is kept as read, while a null
            // unboxes to 0 in viewModelSummaryMaxWidthGet.
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.summaryMaxWidth
                    viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                }
                updateLiveDataRegistration(6, viewModelSummaryMaxWidth);

                if (viewModelSummaryMaxWidth != null) {
                    // read viewModel.summaryMaxWidth.getValue()
                    viewModelSummaryMaxWidthGetValue = viewModelSummaryMaxWidth.getValue();
                }

                    // read safeUnbox(viewModel.summaryMaxWidth.getValue())
                    viewModelSummaryMaxWidthGet = ViewDataBinding.safeUnbox(viewModelSummaryMaxWidthGetValue);
            }
        }
        // This runs only when loading is true. If just loading changed, visible was not read
        // above, yet loadingLayoutVisible needs it. The fallback reuses any value already read,
        // with null unboxing to false.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read viewModel.visible
                if (viewModel != null) {
                    viewModelVisible = viewModel.visible;
                }
                updateLiveDataRegistration(2, viewModelVisible);
                viewModelVisibleGet = ViewDataBinding.safeUnbox(viewModelVisible != null
                        ? viewModelVisible.getValue() : viewModelVisibleGetValue);
        }
        // Bit 0x1400 means a sub-switch is on, so its website item depends on parentControlEnable,
        // which may not have been read if only the sub-switch changed. For example,
        // onlyAllowedEnable true and parentControlEnable false set 0x400, this reads false, and
        // the negation becomes true.
        if ((dirtyFlags & 0x1400L) != 0) {
                // read viewModel.parentControlEnable
                if (viewModel != null) {
                    viewModelParentControlEnable = viewModel.parentControlEnable;
                }
                updateLiveDataRegistration(4, viewModelParentControlEnable);
                viewModelParentControlEnableGet = ViewDataBinding.safeUnbox(viewModelParentControlEnable != null
                        ? viewModelParentControlEnable.getValue() : viewModelParentControlEnableGetValue);
                notViewModelParentControlEnableGet = !viewModelParentControlEnableGet;
        }
        // The website item is disabled when its switch is off or parent control is off. With
        // onlyAllowedEnable true and parentControlEnable true the result is false, so the item is
        // enabled.
        if ((dirtyFlags & 0x330L) != 0) {
                // read !onlyAllowedEnable ? true : !parentControlEnable
                allowedWebsiteItemDisabledVar = notViewModelOnlyAllowedEnableGet ? true : notViewModelParentControlEnableGet;
        }
        if ((dirtyFlags & 0x318L) != 0) {
                // read !accessForbiddenEnable ? true : !parentControlEnable
                accessForbiddenWebsiteItemDisabledVar = notViewModelAccessForbiddenEnableGet ? true : notViewModelParentControlEnableGet;
        }
        // True only while loading and visible are both true. Loading true with visible false gives
        // false, and loading false gives false without using visible.
        if ((dirtyFlags & 0x305L) != 0) {
                // read viewModel.loading.getValue() ? viewModel.visible.getValue() : false
                loadingLayoutVisible = viewModelLoadingGet ? viewModelVisibleGet : false;
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // The notch insets become start and end padding of the scroll view, so with no params
            // both are 0.
            ViewBindingAdapter.setPaddingStart(this.scrollView, uiChangeViewModelNotchPaddingParamsGetValueInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollView, uiChangeViewModelNotchPaddingParamsGetValueInsertRight);
            // The same params object, which may be null, is handed to three of the included items.
            this.parentControlItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
            this.accessForbiddenWebsiteItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
            this.allowedWebsiteItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The scroll view is passed visible alone, whereas the loading layout below gets the
            // combined flag.
            CommonBindingAdapters.setGoneUnless(this.scrollView, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Mask 0x300 means the click handlers are re-set only when the view model is replaced
            // or everything is invalidated. Each item receives the view model itself, which may be
            // null.
            this.parentControlItem.setClickHandler(viewModel);
            this.accessForbiddenItem.setClickHandler(viewModel);
            this.accessForbiddenWebsiteItem.setClickHandler(viewModel);
            this.onlyAllowedItem.setClickHandler(viewModel);
            this.allowedWebsiteItem.setClickHandler(viewModel);
        }
        // Keys, titles and divider flags never depend on data, so they are applied only on full
        // invalidation: at construction or on an explicit invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {

            this.parentControlItem.setKeyVar("parent_control_setting");
            // parentControlItem title1Var
            java.lang.String parentControlItemTitleVar = getRoot().getResources().getString(R.string.youth_mode_setting);
            this.parentControlItem.setTitle1Var(parentControlItemTitleVar);
            // parentControlItem noDividerVar
            java.lang.Boolean parentControlItemNoDividerVar = true;
            this.parentControlItem.setNoDivider(parentControlItemNoDividerVar);
            // parentControlItem noBottomSummaryVar
            java.lang.Boolean parentControlItemNoBottomSummaryVar = true;
            this.parentControlItem.setNoBottomSummary(parentControlItemNoBottomSummaryVar);
            this.accessForbiddenItem.setKeyVar("access_forbidden");
            // accessForbiddenItem title1Var
            java.lang.String accessForbiddenItemTitleVar = getRoot().getResources().getString(R.string.youth_mode_access_forbidden);
            this.accessForbiddenItem.setTitle1Var(accessForbiddenItemTitleVar);
            // accessForbiddenItem title2Var
            java.lang.String accessForbiddenItemTitle2Var = getRoot().getResources().getString(R.string.youth_mode_access_forbidden_content);
            this.accessForbiddenItem.setTitle2Var(accessForbiddenItemTitle2Var);
            this.accessForbiddenWebsiteItem.setKeyVar("access_forbidden_website");
            // accessForbiddenWebsiteItem titleVar
            java.lang.String accessForbiddenWebsiteItemTitleVar = getRoot().getResources().getString(R.string.youth_mode_access_forbidden_website);
            this.accessForbiddenWebsiteItem.setTitleVar(accessForbiddenWebsiteItemTitleVar);
            // accessForbiddenWebsiteItem noDividerVar
            java.lang.Boolean accessForbiddenWebsiteItemNoDividerVar = true;
            this.accessForbiddenWebsiteItem.setNoDivider(accessForbiddenWebsiteItemNoDividerVar);
            this.onlyAllowedItem.setKeyVar("only_allowed");
            // onlyAllowedItem title1Var
            java.lang.String onlyAllowedItemTitleVar = getRoot().getResources().getString(R.string.youth_mode_only_allowed);
            this.onlyAllowedItem.setTitle1Var(onlyAllowedItemTitleVar);
            // onlyAllowedItem title2Var
            java.lang.String onlyAllowedItemTitle2Var = getRoot().getResources().getString(R.string.youth_mode_only_allowed_content);
            this.onlyAllowedItem.setTitle2Var(onlyAllowedItemTitle2Var);
            this.allowedWebsiteItem.setKeyVar("allowed_website");
            // allowedWebsiteItem noDividerVar
            java.lang.Boolean allowedWebsiteItemNoDividerVar = true;
            this.allowedWebsiteItem.setNoDivider(allowedWebsiteItemNoDividerVar);
            // allowedWebsiteItem titleVar
            java.lang.String allowedWebsiteItemTitleVar = getRoot().getResources().getString(R.string.youth_mode_allowed_website);
            this.allowedWebsiteItem.setTitleVar(allowedWebsiteItemTitleVar);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // parentControlItem maxWidthVar
            Integer parentControlItemMaxWidthVar = viewModelSummaryMaxWidthGetValue;
            // parentControlItem receives the boxed Integer, so a null width reaches it as null.
            // The other four items receive the unboxed int, which is 0 when null.
            this.parentControlItem.setMaxWidth(parentControlItemMaxWidthVar);
            // accessForbiddenItem maxWidthVar
            int accessForbiddenItemMaxWidthVar = viewModelSummaryMaxWidthGet;
            this.accessForbiddenItem.setMaxWidth(accessForbiddenItemMaxWidthVar);
            // accessForbiddenWebsiteItem maxWidthVar
            int accessForbiddenWebsiteItemMaxWidthVar = viewModelSummaryMaxWidthGet;
            this.accessForbiddenWebsiteItem.setMaxWidth(accessForbiddenWebsiteItemMaxWidthVar);
            // onlyAllowedItem maxWidthVar
            int onlyAllowedItemMaxWidthVar = viewModelSummaryMaxWidthGet;
            this.onlyAllowedItem.setMaxWidth(onlyAllowedItemMaxWidthVar);
            // allowedWebsiteItem maxWidthVar
            int allowedWebsiteItemMaxWidthVar = viewModelSummaryMaxWidthGet;
            this.allowedWebsiteItem.setMaxWidth(allowedWebsiteItemMaxWidthVar);
        }
        // When parent control is off, both sub-switches are marked disabled, while the main switch
        // shows the current value either way.
        if ((dirtyFlags & 0x310L) != 0) {

            // parentControlItem valueVar
            boolean parentControlItemValueVar = viewModelParentControlEnableGet;
            this.parentControlItem.setValueVar(parentControlItemValueVar);
            // accessForbiddenItem disableVar
            boolean accessForbiddenItemDisableVar = notViewModelParentControlEnableGet;
            this.accessForbiddenItem.setDisable(accessForbiddenItemDisableVar);
            // onlyAllowedItem disableVar
            boolean onlyAllowedItemDisableVar = notViewModelParentControlEnableGet;
            this.onlyAllowedItem.setDisable(onlyAllowedItemDisableVar);
        }
        // Mask 0x308 means the access-forbidden switch value changes only with its own LiveData, a
        // new view model or full invalidation.
        if ((dirtyFlags & 0x308L) != 0) {

            // accessForbiddenItem valueVar
            boolean accessForbiddenItemValueVar = viewModelAccessForbiddenEnableGet;
            this.accessForbiddenItem.setValueVar(accessForbiddenItemValueVar);
        }
        if ((dirtyFlags & 0x318L) != 0) {

            // Uses the flag computed under 0x318, so either switch changing updates it.
            this.accessForbiddenWebsiteItem.setDisabled(accessForbiddenWebsiteItemDisabledVar);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // onlyAllowedItem valueVar
            boolean onlyAllowedItemValueVar = viewModelOnlyAllowedEnableGet;
            // The only-allowed switch value follows its own LiveData under mask 0x320.
            this.onlyAllowedItem.setValueVar(onlyAllowedItemValueVar);
        }
        if ((dirtyFlags & 0x330L) != 0) {

            this.allowedWebsiteItem.setDisabled(allowedWebsiteItemDisabledVar);
        }
        if ((dirtyFlags & 0x305L) != 0) {

            // Uses loadingLayoutVisible from the 0x305 block, so a change to either loading or
            // visible reaches this view.
            CommonBindingAdapters.setGoneUnless(this.loadingLayout, loadingLayoutVisible);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Mask 0x301 means the loading view follows loading alone, and visible changes do not
            // touch it.
            CommonBindingAdapters.setGoneUnless(this.loadingView, viewModelLoadingGet);
        }
        // The included bindings run after their variables were set above, so those values reach
        // their views in this same pass.
        executeBindingsOn(parentControlItem);
        executeBindingsOn(accessForbiddenItem);
        executeBindingsOn(accessForbiddenWebsiteItem);
        executeBindingsOn(onlyAllowedItem);
        executeBindingsOn(allowedWebsiteItem);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
