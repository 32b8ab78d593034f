/*
 * Binds a single-permission settings model and a site-setting item to a subtitle row made of a
 * container and a text view. The text is the allowed-sites string when the item's setting type is
 * GRANT_SETTING_TITLE and the blocked-sites string otherwise. The container is shown only when the
 * granted or forbidden site list is non-empty and the model's hasPermission value is true. Setters
 * and LiveData callbacks set bits in mDirtyFlags (0x1 hasPermission, 0x2 forbidden list, 0x4
 * granted list, 0x8 model, 0x10 site setting, 0x20 full refresh). executeBindings consumes those
 * bits and adds higher ones within a single pass to record which branch each test took.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.viewmodel.SinglePermissionSettingViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public class SinglePermissionSubtitleBinding extends SettingSinglePermissonSubtitleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout subtitleContainer;
    @NonNull
    private final HwTextView subtitleText;
    private long mDirtyFlags = -1L;

    public SinglePermissionSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the two layout views: index 0 is the container and index 1 is the
        // subtitle text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SinglePermissionSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots observed, matching the local field ids 0 to 2.
        super(bindingComponent, root, 3);
        subtitleContainer = (LinearLayout) bindings[0];
        subtitleContainer.setTag(null);
        subtitleText = (HwTextView) bindings[1];
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in both masks, 0x2f and 0x30, so a full refresh recomputes both the
            // visibility and the text.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object mVariable) {
        // Returns false for any id other than the two declared variables.
        boolean variableSet = true;
        if (BR.singlePermissionSettingViewModel == variableId) {
            setSinglePermissionSettingViewModel((SinglePermissionSettingViewModel) mVariable);
        } else if (BR.siteSetting == variableId) {
            setSiteSetting((SinglePermissionSettingViewModel.SinglePermissionSettingData) mVariable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSinglePermissionSettingViewModel(@Nullable SinglePermissionSettingViewModel singlePermissionSettingVM) {
        this.mSinglePermissionSettingViewModel = singlePermissionSettingVM;
        synchronized (this) {
            // Bit 0x8 is only in mask 0x2f, so a new model recomputes visibility but leaves the
            // text alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.singlePermissionSettingViewModel);
        super.requestRebind();
    }

    @Override
    public void setSiteSetting(@Nullable SinglePermissionSettingViewModel.SinglePermissionSettingData siteSetting) {
        this.mSiteSetting = siteSetting;
        synchronized (this) {
            // Bit 0x10 is only in mask 0x30, so a new item changes the text without rereading any
            // list.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.siteSetting);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are 0 hasPermission, 1 forbidden list and 2 granted list; only fieldId 0, a
        // whole-value change, marks a bit and triggers a rebind.
        switch (localFieldId) {
            case 0:
                return onHasPermissionChange((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onForbadeSettingListChange((MutableLiveData<List<SiteSetting>>) object, fieldId);
            case 2:
                return onGrantSettingListChange((MutableLiveData<List<SiteSetting>>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onHasPermissionChange(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onForbadeSettingListChange(MutableLiveData<List<SiteSetting>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onGrantSettingListChange(MutableLiveData<List<SiteSetting>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsTemp;
        synchronized (this) {
            // Taking and zeroing the bits under the lock lets changes made during this pass mark
            // the next one.
            mDirtyFlagsTemp = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SinglePermissionSettingViewModel singlePermissionSettingVM = mSinglePermissionSettingViewModel;
        SinglePermissionSettingViewModel.SinglePermissionSettingData siteSetting = mSiteSetting;
        LiveData<Boolean> hasPermission = null;
        LiveData<List<SiteSetting>> forbadeSettingListLiveData = null;
        LiveData<List<SiteSetting>> grantSettingListLiveData = null;
        List<SiteSetting> mForbadeSettings = null;
        Boolean core_hasPermission_value = null;
        String subtitleTextStr = null;
        List<SiteSetting> mGrants = null;
        boolean core_hasPermission_valueInt = false;
        boolean core_hasForbadeSettings = false;
        boolean core_hasGrantSettings = false;
        boolean isSubtitleAccessible = false;
        boolean hasGrantSites;
        boolean hasForbadeSites;
        boolean isSubtitlePermitted;

        // 0x2f groups every input of visibility; the granted list is read first because its result
        // decides whether the forbidden list is needed at all.
        if ((mDirtyFlagsTemp & 0x2fL) != 0) {
            if (singlePermissionSettingVM != null) {
                grantSettingListLiveData = singlePermissionSettingVM.grantSettingList;
            }
            updateLiveDataRegistration(2, grantSettingListLiveData);
            mGrants = grantSettingListLiveData != null ? grantSettingListLiveData.getValue() : null;
            core_hasGrantSettings = mGrants != null;
            if ((mDirtyFlagsTemp & 0x2fL) != 0) {
                // 0x8000 means the granted list is non-null and 0x4000 that it is null; these bits
                // live only in the local copy.
                mDirtyFlagsTemp |= core_hasGrantSettings ? 0x8000L : 0x4000L;
            }
        }

        if ((mDirtyFlagsTemp & 0x30L) != 0) {
            // A null item counts as not being a grant title, so it gets the blocked-sites text.
            isSubtitleAccessible = siteSetting != null ? siteSetting.getSettingType()
                == SinglePermissionSettingViewModel.SinglePermissionSettingData.SettingType.GRANT_SETTING_TITLE : false;
            if ((mDirtyFlagsTemp & 0x30L) != 0) {
                // 0x200 marks a grant title and 0x100 any other item.
                mDirtyFlagsTemp |= isSubtitleAccessible ? 0x200L : 0x100L;
            }
            subtitleTextStr = isSubtitleAccessible ? subtitleText.getResources().getString(R.string.permission_allowed_sites)
                : subtitleText.getResources().getString(R.string.permission_blocked_sites);
        }

        // For example, a granted list with one entry gives true, while a null or empty list gives
        // false.
        hasGrantSites = (mDirtyFlagsTemp & 0x8000L) != 0 && mGrants != null && mGrants.size() != 0;
        if ((mDirtyFlagsTemp & 0x2fL) != 0) {
            if (!core_hasGrantSettings) {
                hasGrantSites = false;
            }
            if ((mDirtyFlagsTemp & 0x2fL) != 0) {
                // 0x400 (no granted site) is the only bit that opens the forbidden-list step
                // below, so a non-empty granted list leaves slot 1 unread in this pass.
                mDirtyFlagsTemp |= hasGrantSites ? 0x800L : 0x400L;
            }
        } else {
            hasGrantSites = false;
        }

        // The forbidden list is only observed when no granted site is shown
        if ((mDirtyFlagsTemp & 0x400L) != 0) {
            if (singlePermissionSettingVM != null) {
                forbadeSettingListLiveData = singlePermissionSettingVM.forbadeSettingList;
            }
            updateLiveDataRegistration(1, forbadeSettingListLiveData);
            mForbadeSettings = forbadeSettingListLiveData != null ? forbadeSettingListLiveData.getValue() : null;
            core_hasForbadeSettings = mForbadeSettings != null;
            if ((mDirtyFlagsTemp & 0x400L) != 0) {
                mDirtyFlagsTemp |= core_hasForbadeSettings ? 0x2000L : 0x1000L;
            }
        }

        // Follows the same rule as the granted list: true only for a non-null, non-empty forbidden
        // list read in this pass.
        hasForbadeSites = (mDirtyFlagsTemp & 0x2000L) != 0 && mForbadeSettings != null && mForbadeSettings.size() != 0;
        if ((mDirtyFlagsTemp & 0x400L) == 0 || !core_hasForbadeSettings) {
            hasForbadeSites = false;
        }

        if ((mDirtyFlagsTemp & 0x2fL) != 0) {
            // Either list having entries is enough; bit 0x80 then opens the hasPermission read,
            // and 0x40 skips it.
            isSubtitlePermitted = hasGrantSites || hasForbadeSites;
            if ((mDirtyFlagsTemp & 0x2fL) != 0) {
                mDirtyFlagsTemp |= isSubtitlePermitted ? 0x80L : 0x40L;
            }
        } else {
            isSubtitlePermitted = false;
        }

        if ((mDirtyFlagsTemp & 0x80L) != 0) {
            if (singlePermissionSettingVM != null) {
                hasPermission = singlePermissionSettingVM.hasPermission;
            }
            updateLiveDataRegistration(0, hasPermission);
            core_hasPermission_value = hasPermission != null ? hasPermission.getValue() : null;
            // safeUnbox turns a null value into false, so a missing or unset hasPermission hides
            // the container.
            core_hasPermission_valueInt = safeUnbox(core_hasPermission_value);
        }

        // For example, an empty granted list, a forbidden list with one site and hasPermission
        // true give true, and the container shows; the same lists with hasPermission false or null
        // hide it.
        boolean isSubDirect = (mDirtyFlagsTemp & 0x2fL) != 0 && isSubtitlePermitted ? core_hasPermission_valueInt : false;

        if ((mDirtyFlagsTemp & 0x2fL) != 0) {
            CommonBindingAdapters.setGoneUnless(this.subtitleContainer, isSubDirect);
        }
        if ((mDirtyFlagsTemp & 0x30L) != 0) {
            // Applied only after an item change or a full refresh, since list or permission
            // changes cannot alter the text.
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextStr);
        }
    }
}
