/*
 * Binds the single-permission settings screen to a SinglePermissionSettingViewModel and a
 * UiChangeViewModel. Depending on the state, it shows a site list, an empty-state panel or a
 * no-permission panel. Observed LiveData changes arrive in onFieldChange, which maps each local
 * field id to a dirty bit in mDirtyFlags; the two view-model setters set their own bits and
 * request a rebind. executeBindings then takes and clears the flags, re-reads and re-registers
 * only the LiveData whose bits are set, and pushes the values into views and into three included
 * child bindings. The private constructor wires the views from the mapped bindings array and ends
 * with invalidateAll, so the first pass applies every binding.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.SinglePermissionSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.browser.widget.ColumnButton;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

/**
 * Implements the generated click Listener so that mCallback13 routes clicks back into
 * _internalCallbackOnClick.
 */
public class SettingSinglePermissionActivityBindingImpl extends SettingSinglePermissionActivityBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Describes the three included child layouts and which binding slots their bindings occupy;
     * filled once in the static block.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Null, so mapBindings has no extra view-id lookups and resolves every slot from tags and
     * includes.
     */
    @Nullable
    private static final android.util.SparseIntArray includedViewIds;
    /**
     * Created once in the constructor with source id 1, and attached to feedbackSubmit only on a
     * full rebind (bit 0x1000).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.huawei.feedskit.widget.FeedsHwRecyclerView mboundView2;
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Child binding for the switch layout, taken from bindings[8]; receives the view model and the
     * switchData value.
     */
    @Nullable
    private final SettingSinglePermissonSwitchLayoutBinding switchLayoutBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Child binding for the empty-website layout, taken from bindings[9]; receives only the
     * empty-state text.
     */
    @Nullable
    private final SettingEmptyWebsiteItemLayoutBinding emptyWebsiteBinding;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView7;
    /**
     * Child binding for the no-permission layout, taken from bindings[10]; receives the
     * description string and picture value.
     */
    @Nullable
    private final SettingNoPermissionLayoutBinding noPermissionBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Bits 0x1 to 0x100 follow the nine observed local field ids in order: hasPermission, notch
     * padding, permission, desc, switchData, permissionPic, isAppQueryPage, isShowEmpty and list.
     * 0x400 marks a new UiChangeViewModel, 0x800 a new view model, and 0x1000 a full rebind. Every
     * read and write is under synchronized(this). The initial -1 is replaced by invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // Capacity 11 equals the total binding slots, 0 to 10. Each setIncludes call names the
        // parent slot (3, 4 or 5) that holds an include and the slot (8, 9 or 10) where that child
        // binding is stored.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(3, new String[]{"setting_single_permisson_switch_layout"}, new int[]{8}, new int[]{R.layout.setting_single_permisson_switch_layout});
        includedLayouts.setIncludes(4, new String[]{"setting_empty_website_item_layout"}, new int[]{9}, new int[]{R.layout.setting_empty_website_item_layout});
        includedLayouts.setIncludes(5, new String[]{"setting_no_permission_layout"}, new int[]{10}, new int[]{R.layout.setting_no_permission_layout});
        includedViewIds = null;
    }

    public SettingSinglePermissionActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns an 11-entry array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, includedViewIds));
    }

    /**
     * LiveData observers report fieldId 0, so any other id is ignored and returns false. A desc
     * change sets 0x8, and the next pass re-reads desc for the no-permission layout.
     */
    private boolean onChangeViewModelDesc(MutableLiveData<String> viewModelDesc, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Sets 0x1. hasPermission drives the visibility of the list, the empty panel and the
     * no-permission panel.
     */
    private boolean onChangeViewModelHasPermission(MutableLiveData<Boolean> viewModelHasPermission, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Sets 0x40. This bit is part of the permission mask 0x1844, so a change re-evaluates the
     * permission value and the empty-state text.
     */
    private boolean onChangeViewModelIsAppQueryPage(MutableLiveData<Boolean> viewModelIsAppQueryPage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Sets 0x80, part of the visibility mask 0x1881 that decides between the list and the empty
     * panel.
     */
    private boolean onChangeViewModelIsShowEmpty(MutableLiveData<Boolean> viewModelIsShowEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Sets 0x4, which re-reads permission and therefore picks the empty-state text again.
     */
    private boolean onChangeViewModelPermission(MutableLiveData<Boolean> viewModelPermission, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Sets 0x20; only the no-permission layout's picture is updated by it.
     */
    private boolean onChangeViewModelPermissionPic(MutableLiveData<Integer> viewModelPermissionPic, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Sets 0x100. The next pass re-reads the list and re-fetches the item binder and the diff and
     * click handlers from the view model.
     */
    private boolean onChangeViewModelSinglePermissionSettingList(MutableLiveData<List<SinglePermissionSettingViewModel.SinglePermissionSettingData>> viewModelSinglePermissionSettingList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Sets 0x10; only the switch layout's site-setting value is updated by it.
     */
    private boolean onChangeViewModelSwitchData(MutableLiveData<SinglePermissionSettingViewModel.SinglePermissionSettingData> viewModelSwitchData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Sets 0x2, which shares mask 0x1402 with a new UiChangeViewModel; only the root padding
     * depends on it.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * sourceId is not checked because mCallback13 is the only callback. mViewModel is copied to a
     * local before the null test so the check and the call use the same reference. With no view
     * model, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        SinglePermissionSettingViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.sendManageAppPermission();
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        SinglePermissionSettingViewModel viewModel = mViewModel;
        int uiChangeViewModelNotchPaddingParamsInsertLeft;
        int uiChangeViewModelNotchPaddingParamsInsertRight;
        // 0x1402 covers the notch LiveData, a new UiChangeViewModel, or a full rebind. A missing
        // view model or an unset value gives insets of 0 on both sides.
        if ((dirtyFlags & 0x1402L) != 0) {
            LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams;
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                uiChangeViewModelNotchPaddingParams = null;
            }
            // Re-registers local id 1 on the current LiveData. Passing null drops the observer,
            // for example after the UiChangeViewModel is set to null.
            updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);
            NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue;
            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
            } else {
                uiChangeViewModelNotchPaddingParamsGetValue = null;
            }
            if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
            } else {
                uiChangeViewModelNotchPaddingParamsInsertRight = 0;
                uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
            }
        } else {
            uiChangeViewModelNotchPaddingParamsInsertRight = 0;
            uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        }
        DiffItemsHandler viewModelWebSiteDiffItemsHandler;
        DiffContentsHandler viewModelWebSiteDiffContentsHandler;
        ClickHandler viewModelWebSiteItemHandler;
        ItemBinder viewModelSinglePermissionItemViewBinder;
        boolean viewModelHasPermissionNullViewModelHasPermissionGetValue;
        boolean currentViewModelPermissionGetValue;
        boolean currentViewModelHasPermissionGetValue;
        boolean currentViewModelIsShowEmptyGetValue;
        String currentViewModelDescGetValue;
        SinglePermissionSettingViewModel.SinglePermissionSettingData currentViewModelSwitchDataGetValue;
        List<SinglePermissionSettingViewModel.SinglePermissionSettingData> currentViewModelSinglePermissionSettingListGetValue;
        Integer currentViewModelPermissionPicGetValue;
        // 0x19fd covers every view-model LiveData bit plus 0x800 and 0x1000. It leaves out 0x2 and
        // 0x400, which belong only to the UiChangeViewModel.
        if ((dirtyFlags & 0x19fdL) != 0) {
            // 0x1881 is a full rebind, a new view model, isShowEmpty or hasPermission; both values
            // are read together because visibility depends on both.
            long hasPermissionOrShowEmptyFlags = dirtyFlags & 0x1881L;
            if (hasPermissionOrShowEmptyFlags != 0) {
                LiveData<Boolean> currentViewModelHasPermission;
                LiveData<Boolean> currentViewModelIsShowEmpty;
                if (viewModel != null) {
                    currentViewModelHasPermission = viewModel.hasPermission;
                    currentViewModelIsShowEmpty = viewModel.isShowEmpty;
                } else {
                    currentViewModelIsShowEmpty = null;
                    currentViewModelHasPermission = null;
                }
                updateLiveDataRegistration(0, currentViewModelHasPermission);
                updateLiveDataRegistration(7, currentViewModelIsShowEmpty);
                Boolean hasPermissionValue = currentViewModelHasPermission != null ? currentViewModelHasPermission.getValue() : null;
                Boolean isShowEmptyValue = currentViewModelIsShowEmpty != null ? currentViewModelIsShowEmpty.getValue() : null;
                // safeUnbox maps null to false. A missing view model or an unset LiveData
                // therefore counts as no permission, and that shows the no-permission panel.
                currentViewModelHasPermissionGetValue = ViewDataBinding.safeUnbox(hasPermissionValue);
                currentViewModelIsShowEmptyGetValue = ViewDataBinding.safeUnbox(isShowEmptyValue);
                if (hasPermissionOrShowEmptyFlags != 0) {
                    // Adds derived bits to the local copy only. 0x40000 (permission held) later
                    // enables the computation of the negated isShowEmpty value.
                    if (currentViewModelHasPermissionGetValue) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x1881L) != 0) {
                    dirtyFlags |= currentViewModelIsShowEmptyGetValue ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                    // The no-permission views follow the negation of hasPermission; 0x1801 leaves
                    // out isShowEmpty because those views do not depend on it.
                    viewModelHasPermissionNullViewModelHasPermissionGetValue = !currentViewModelHasPermissionGetValue;
                } else {
                    viewModelHasPermissionNullViewModelHasPermissionGetValue = false;
                }
            } else {
                currentViewModelIsShowEmptyGetValue = false;
                currentViewModelHasPermissionGetValue = false;
                viewModelHasPermissionNullViewModelHasPermissionGetValue = false;
            }
            // 0x1844 includes isAppQueryPage (0x40) as well as permission (0x4), because the empty
            // text depends on both.
            long permissionFlags = dirtyFlags & 0x1844L;
            if (permissionFlags != 0) {
                LiveData<Boolean> currentViewModelPermission;
                if (viewModel != null) {
                    currentViewModelPermission = viewModel.permission;
                } else {
                    currentViewModelPermission = null;
                }
                updateLiveDataRegistration(2, currentViewModelPermission);
                currentViewModelPermissionGetValue = ViewDataBinding.safeUnbox(currentViewModelPermission != null ? currentViewModelPermission.getValue() : null);
                if (permissionFlags != 0) {
                    // 0x10000 (permission granted) gates the read of isAppQueryPage further down;
                    // 0x8000 marks the denied case.
                    if (currentViewModelPermissionGetValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                currentViewModelPermissionGetValue = false;
            }
            // The item binder and the diff and click handlers are fetched by method calls each
            // time this branch runs: on a list change, a new view model or a full rebind.
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<List<SinglePermissionSettingViewModel.SinglePermissionSettingData>> currentViewModelSinglePermissionSettingList;
                if (viewModel != null) {
                    viewModelWebSiteDiffItemsHandler = viewModel.webSiteDiffItemsHandler();
                    viewModelWebSiteDiffContentsHandler = viewModel.webSiteDiffContentsHandler();
                    viewModelWebSiteItemHandler = viewModel.webSiteItemHandler();
                    viewModelSinglePermissionItemViewBinder = viewModel.singlePermissionItemViewBinder();
                    currentViewModelSinglePermissionSettingList = viewModel.singlePermissionSettingList;
                } else {
                    viewModelWebSiteDiffItemsHandler = null;
                    viewModelWebSiteDiffContentsHandler = null;
                    viewModelWebSiteItemHandler = null;
                    currentViewModelSinglePermissionSettingList = null;
                    viewModelSinglePermissionItemViewBinder = null;
                }
                updateLiveDataRegistration(8, currentViewModelSinglePermissionSettingList);
                if (currentViewModelSinglePermissionSettingList != null) {
                    currentViewModelSinglePermissionSettingListGetValue = currentViewModelSinglePermissionSettingList.getValue();
                } else {
                    currentViewModelSinglePermissionSettingListGetValue = null;
                }
            } else {
                currentViewModelSinglePermissionSettingListGetValue = null;
                viewModelWebSiteDiffItemsHandler = null;
                viewModelWebSiteDiffContentsHandler = null;
                viewModelWebSiteItemHandler = null;
                viewModelSinglePermissionItemViewBinder = null;
            }
            // Each remaining block below follows the same pattern: pick the LiveData from the view
            // model, or null, re-register it under its local id, then read its value.
            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData<String> currentViewModelDesc;
                if (viewModel != null) {
                    currentViewModelDesc = viewModel.desc;
                } else {
                    currentViewModelDesc = null;
                }
                updateLiveDataRegistration(3, currentViewModelDesc);
                if (currentViewModelDesc != null) {
                    currentViewModelDescGetValue = currentViewModelDesc.getValue();
                } else {
                    currentViewModelDescGetValue = null;
                }
            } else {
                currentViewModelDescGetValue = null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<SinglePermissionSettingViewModel.SinglePermissionSettingData> currentViewModelSwitchData;
                if (viewModel != null) {
                    currentViewModelSwitchData = viewModel.switchData;
                } else {
                    currentViewModelSwitchData = null;
                }
                updateLiveDataRegistration(4, currentViewModelSwitchData);
                if (currentViewModelSwitchData != null) {
                    currentViewModelSwitchDataGetValue = currentViewModelSwitchData.getValue();
                } else {
                    currentViewModelSwitchDataGetValue = null;
                }
            } else {
                currentViewModelSwitchDataGetValue = null;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData<Integer> currentViewModelPermissionPic;
                if (viewModel != null) {
                    currentViewModelPermissionPic = viewModel.permissionPic;
                } else {
                    currentViewModelPermissionPic = null;
                }
                updateLiveDataRegistration(5, currentViewModelPermissionPic);
                if (currentViewModelPermissionPic != null) {
                    currentViewModelPermissionPicGetValue = currentViewModelPermissionPic.getValue();
                } else {
                    currentViewModelPermissionPicGetValue = null;
                }
            } else {
                currentViewModelPermissionPicGetValue = null;
            }
        } else {
            currentViewModelPermissionPicGetValue = null;
            currentViewModelSwitchDataGetValue = null;
            currentViewModelDescGetValue = null;
            currentViewModelIsShowEmptyGetValue = false;
            currentViewModelHasPermissionGetValue = false;
            currentViewModelPermissionGetValue = false;
            viewModelHasPermissionNullViewModelHasPermissionGetValue = false;
            currentViewModelSinglePermissionSettingListGetValue = null;
            viewModelSinglePermissionItemViewBinder = null;
            viewModelWebSiteItemHandler = null;
            viewModelWebSiteDiffItemsHandler = null;
            viewModelWebSiteDiffContentsHandler = null;
        }
        boolean viewModelIsShowEmptyNotGetValue;
        // Computed only when permission is held (0x40000). Otherwise it stays false, which matches
        // showList being false in that case anyway.
        if ((dirtyFlags & 0x40000L) != 0) {
            viewModelIsShowEmptyNotGetValue = !currentViewModelIsShowEmptyGetValue;
        } else {
            viewModelIsShowEmptyNotGetValue = false;
        }
        // isAppQueryPage is observed and read only when permission is true. When permission is
        // false, local id 6 is not re-registered in this pass.
        long permissionGrantedFlags = dirtyFlags & 0x10000L;
        String viewModelIsAppQueryPageString;
        if (permissionGrantedFlags != 0) {
            LiveData<Boolean> currentViewModelIsAppQueryPage;
            if (viewModel != null) {
                currentViewModelIsAppQueryPage = viewModel.isAppQueryPage;
            } else {
                currentViewModelIsAppQueryPage = null;
            }
            updateLiveDataRegistration(6, currentViewModelIsAppQueryPage);
            boolean currentViewModelIsAppQueryPageGetValue = ViewDataBinding.safeUnbox(currentViewModelIsAppQueryPage != null ? currentViewModelIsAppQueryPage.getValue()
                    : null);
            if (permissionGrantedFlags != 0) {
                dirtyFlags |= currentViewModelIsAppQueryPageGetValue ? 0x4000L : 0x2000L;
            }
            Resources resources;
            int emptyTextResId;
            // Example: permission true and isAppQueryPage true yields prefs_no_sites_denied;
            // permission true and isAppQueryPage false yields prefs_no_sites_allowed_or_denied.
            if (currentViewModelIsAppQueryPageGetValue) {
                resources = getRoot().getResources();
                emptyTextResId = R.string.prefs_no_sites_denied;
            } else {
                resources = getRoot().getResources();
                emptyTextResId = R.string.prefs_no_sites_allowed_or_denied;
            }
            viewModelIsAppQueryPageString = resources.getString(emptyTextResId);
        } else {
            viewModelIsAppQueryPageString = null;
        }
        long visibilityFlags = dirtyFlags & 0x1881L;
        // empty view shows only when the list is empty and the permission is held
        boolean showEmptyView;
        if (visibilityFlags != 0 && currentViewModelIsShowEmptyGetValue) {
            showEmptyView = currentViewModelHasPermissionGetValue;
        } else {
            showEmptyView = false;
        }
        long emptyTextFlags = dirtyFlags & 0x1844L;
        // Permission false always yields prefs_no_sites_allowed; permission true uses the string
        // chosen above. When the 0x1844 bits are clear, the result is null and is not applied.
        String viewModelHasPermissionNullViewModelHasPermissionGetValueString = emptyTextFlags != 0 ? currentViewModelPermissionGetValue ? viewModelIsAppQueryPageString : getRoot().getResources().getString(R.string.prefs_no_sites_allowed)
                : null;
        // Example: hasPermission true and isShowEmpty false shows the list. hasPermission true and
        // isShowEmpty true shows the empty panels. hasPermission false hides both in favour of the
        // no-permission views.
        boolean showList = visibilityFlags != 0 && currentViewModelHasPermissionGetValue ? viewModelIsShowEmptyNotGetValue : false;
        // One-time wiring that happens only on a full rebind: the click listener for
        // feedbackSubmit and the recycler animation setting.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.feedbackSubmit.setOnClickListener(mCallback13);
            RecyclerViewBindingAdapters.disableAnimations(this.mboundView2, 15);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            // Applies the notch insets as start and end padding on the outer layout, so content
            // stays clear of a cutout.
            ViewBindingAdapter.setPaddingStart(this.mboundView1, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.mboundView1, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if (visibilityFlags != 0) {
            // mboundView3 and mboundView6 both follow showEmptyView; the list is the alternative
            // to them.
            CommonBindingAdapters.setGoneUnless(this.mboundView2, showList);
            CommonBindingAdapters.setGoneUnless(this.mboundView3, showEmptyView);
            CommonBindingAdapters.setGoneUnless(this.mboundView6, showEmptyView);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // Passes the list, the item binder, the item click handler and the two diff handlers
            // by position; the remaining slots get null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView2, currentViewModelSinglePermissionSettingListGetValue, viewModelSinglePermissionItemViewBinder, viewModelWebSiteItemHandler, null, null, null, null,
                    null, null, null, 0, viewModelWebSiteDiffItemsHandler, viewModelWebSiteDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // Hands the whole view model to the switch layout only when the view model changes or
            // on a full rebind.
            this.switchLayoutBinding.setSinglePermissionSettingViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.switchLayoutBinding.setSiteSetting(currentViewModelSwitchDataGetValue);
        }
        if (emptyTextFlags != 0) {
            // The string computed from permission and isAppQueryPage goes to the empty-website
            // child layout.
            this.emptyWebsiteBinding.setEmptyText(viewModelHasPermissionNullViewModelHasPermissionGetValueString);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // Both no-permission containers are shown only when hasPermission is false, including
            // when the view model is null.
            CommonBindingAdapters.setGoneUnless(this.mboundView7, viewModelHasPermissionNullViewModelHasPermissionGetValue);
            CommonBindingAdapters.setGoneUnless(this.mboundView8, viewModelHasPermissionNullViewModelHasPermissionGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.noPermissionBinding.setPermissionDesc(currentViewModelDescGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.noPermissionBinding.setPermissionPic(currentViewModelPermissionPicGetValue);
        }
        // Runs after the values above are set on the children, so each child applies them,
        // together with any changes of its own, in this same pass.
        ViewDataBinding.executeBindingsOn(switchLayoutBinding);
        ViewDataBinding.executeBindingsOn(emptyWebsiteBinding);
        ViewDataBinding.executeBindingsOn(noPermissionBinding);
    }

    /**
     * Reports pending work if this binding has any dirty bit or if any of the three child bindings
     * still has changes to apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (switchLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyWebsiteBinding.hasPendingBindings()) {
            return true;
        }
        if (noPermissionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1000 appears in every mask that
                // executeBindings tests, so the other bits would add nothing.
                mDirtyFlags = 0x1000L;
        }
        switchLayoutBinding.invalidateAll();
        emptyWebsiteBinding.invalidateAll();
        noPermissionBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Case numbers match the ids given to updateLiveDataRegistration, so each observed LiveData
     * reaches the handler that sets its bit. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasPermission((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeViewModelPermission((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSwitchData((androidx.lifecycle.MutableLiveData<SinglePermissionSettingViewModel.SinglePermissionSettingData>) object, fieldId);
            case 5 :
                return onChangeViewModelPermissionPic((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsAppQueryPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsShowEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelSinglePermissionSettingList((androidx.lifecycle.MutableLiveData<java.util.List<SinglePermissionSettingViewModel.SinglePermissionSettingData>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        // Stored only. No dirty bit is set and executeBindings never reads it, so changing it does
        // not update any view.
        this.mInNightMode = InNightMode;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the children, since data binding observes LiveData only while a
        // lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        switchLayoutBinding.setLifecycleOwner(lifecycleOwner);
        emptyWebsiteBinding.setLifecycleOwner(lifecycleOwner);
        noPermissionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Sets 0x400, which is tested only by mask 0x1402, so only the notch padding is
        // recomputed.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.SinglePermissionSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.SinglePermissionSettingViewModel ViewModel) {
        // 0x800 appears in every view-model mask, so all view-model values are re-read and all
        // their LiveData observers re-registered against the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * 9 is the number of local observable ids (0 to 8) handled by onFieldChange. Slot 7 is the
     * feedbackSubmit button; slots 0 to 6 are the views below, and slots 8 to 10 are the child
     * bindings.
     */
    private SettingSinglePermissionActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9, (ColumnButton) bindings[7]);
        // Clearing the tags removes the markers that mapBindings used to locate each view.
        this.feedbackSubmit.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FeedsHwRecyclerView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BounceScrollView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[3];
        this.mboundView4.setTag(null);
        this.switchLayoutBinding = (SettingSinglePermissonSwitchLayoutBinding) bindings[8];
        // setContainedBinding links each child binding to this one.
        setContainedBinding(this.switchLayoutBinding);
        this.mboundView6 = (LinearLayout) bindings[4];
        this.mboundView6.setTag(null);
        this.emptyWebsiteBinding = (SettingEmptyWebsiteItemLayoutBinding) bindings[9];
        setContainedBinding(this.emptyWebsiteBinding);
        this.mboundView7 = (NestedScrollView) bindings[5];
        this.mboundView7.setTag(null);
        this.noPermissionBinding = (SettingNoPermissionLayoutBinding) bindings[10];
        setContainedBinding(this.noPermissionBinding);
        this.mboundView8 = (LinearLayout) bindings[6];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Source id 1 is what the generated OnClickListener passes back to
        // _internalCallbackOnClick when feedbackSubmit is clicked.
        mCallback13 = new OnClickListener(this, 1);
        // Must come last so that every field is assigned before the full rebind is scheduled.
        invalidateAll();
    }
}
