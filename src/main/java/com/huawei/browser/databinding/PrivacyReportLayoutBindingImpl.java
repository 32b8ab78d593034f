/*
 * Binds the privacy report card: a container shown or hidden by the view model, a tappable detail
 * row, a security icon, a URL text, a web-setting entry, and two included data layouts (portrait
 * and landscape) that receive the same view models and night-mode value. Setters and LiveData
 * callbacks set bits in mDirtyFlags. executeBindings takes a snapshot of the bits, reads only the
 * LiveData whose inputs changed, registers each again in its observation slot, updates the views
 * and finally runs the included bindings. Some values are derived in two stages, because the
 * privacy site setting flag decides whether the site setting flag is read at all. Clicks on the
 * two tappable views are routed by source id to the WisdomTipsViewModel.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.smarttips.SmartTipItem;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * Bits in mDirtyFlags: 1 smartTipList, 2 and 4 the portrait and landscape includes, 8 inNightMode,
 * 16 siteSettingVisible, 32 privacyReportVisible, 64 privacySiteSettingVisible, 128
 * mainMenuViewModel, 256 uiChangeViewModel, 512 viewModel and 1024 full bind. The bits 2048/4096
 * and 8192/16384 are set only on the local copy in executeBindings, to record derived cases.
 */
public class PrivacyReportLayoutBindingImpl extends PrivacyReportLayoutBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final View.OnClickListener mPrivacyDetailClickListener;

    @NonNull
    private final LinearLayout mPrivacyDetailContainer;

    @NonNull
    private final LinearLayout mPrivacyReportContainer;

    @NonNull
    private final ImageView mSecurityIcon;

    @Nullable
    private final View.OnClickListener mWebSettingClickListener;

    private long mDirtyFlags = -1L;

    static {
        // Root index 0 includes two layouts, which are placed at indices 6 and 7 of the
        // mapBindings array; the private constructor casts those entries to the included binding
        // types.
        sIncludes.setIncludes(0, new String[]{"privacy_report_data_layout", "privacy_report_data_land_layout"}, new int[]{6, 7}, new int[]{R.layout.privacy_report_data_layout, R.layout.privacy_report_data_land_layout});
    }

    public PrivacyReportLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: indices 0 to 5 are views, and 6 and 7 are the included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PrivacyReportLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // 7 observable slots, numbered 0 to 6, matching the cases in onFieldChange.
        super(bindingComponent, root, 7, (ImageView) objects[4], (HwTextView) objects[5], (PrivacyReportDataLayoutBinding) objects[6], (PrivacyReportDataLandLayoutBinding) objects[7], (HwTextView) objects[3]);
        this.enterPrivacyReportDetailPage.setTag(null);
        this.enterWebSettingOrEnterOnlinePage.setTag(null);
        this.mPrivacyReportContainer = (LinearLayout) objects[0];
        this.mPrivacyReportContainer.setTag(null);
        this.mPrivacyDetailContainer = (LinearLayout) objects[1];
        this.mPrivacyDetailContainer.setTag(null);
        this.mSecurityIcon = (ImageView) objects[2];
        this.mSecurityIcon.setTag(null);
        // Links each included binding to this one; executeBindings ends by running their pending
        // bindings itself.
        setContainedBinding(this.privacyReportData);
        setContainedBinding(this.privacyReportDataLand);
        this.urlContent.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 select the branch in _internalCallbackOnClick. Both listeners are
        // attached only on a full bind: the web-setting one through a binding adapter and the
        // detail one directly on its container.
        this.mWebSettingClickListener = new OnClickListener(this, 2);
        this.mPrivacyDetailClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 1 opens the privacy report detail page and id 2 the web setting or online page. Any
        // other id is ignored, and so is a click while no view model is set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                WisdomTipsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.enterWebSettingOrOnlinePage();
                }
            }
        } else {
            WisdomTipsViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.enterPrivacyReportDetailPage();
            }
        }
    }

    @Override
    protected void executeBindings() {
        float privacyReportTipFooterMargin;
        Boolean inNightMode;
        boolean privacySiteSettingVisibleValue;
        boolean siteSettingVisibleValue;
        Boolean privacyReportVisibleValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Bits that change during this pass stay set for the next one. The derived bits added
            // below exist only in this local copy.
            this.mDirtyFlags = 0L;
        }
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        WisdomTipsViewModel viewModel = this.mViewModel;
        // 1160 = full bind 1024 | mainMenuViewModel 128 | inNightMode 8. Registering slot 3 on
        // each such pass moves observation to the LiveData of the current MainMenuViewModel, or
        // stops it when that model is null; inNightMode then stays null.
        if ((dirtyFlags & 1160) != 0) {
            LiveData<Boolean> inNightModeLiveData = null;
            if (mainMenuViewModel != null) {
                inNightModeLiveData = mainMenuViewModel.inNightMode;
            }
            updateLiveDataRegistration(3, inNightModeLiveData);
            if (inNightModeLiveData != null) {
                inNightMode = inNightModeLiveData.getValue();
            } else {
                inNightMode = null;
            }
        } else {
            inNightMode = null;
        }
        // 1649 combines every bit that feeds a WisdomTipsViewModel value (1, 16, 32, 64 and 512)
        // with 1024. When none of them is set, all three results keep their defaults.
        if ((dirtyFlags & 1649) != 0) {
            // 1537 = 1024 | 512 | 1, so the list is read again on a full bind, on a new view model
            // or on a list change.
            if ((dirtyFlags & 1537) != 0) {
                LiveData<List<SmartTipItem>> smartTipList = null;
                if (viewModel != null) {
                    smartTipList = viewModel.smartTipList;
                }
                updateLiveDataRegistration(0, smartTipList);
                List<SmartTipItem> listValue = smartTipList != null ? smartTipList.getValue() : null;
                boolean empty = ListUtil.isEmpty(listValue);
                if ((dirtyFlags & 1537) != 0) {
                    if (empty) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                // Example: when ListUtil.isEmpty reports the list empty, the web-setting entry
                // gets a bottom margin of cs_8_dp; otherwise it gets cs_0_dp. The dimension is
                // resolved from that entry's resources.
                privacyReportTipFooterMargin = this.enterWebSettingOrEnterOnlinePage.getResources().getDimension(empty ? R.dimen.cs_8_dp : R.dimen.cs_0_dp);
            } else {
                privacyReportTipFooterMargin = 0.0f;
            }
            if ((dirtyFlags & 1568) != 0) {
                // 1568 = 1024 | 512 | 32. A null view model or LiveData leaves the value null
                // rather than false.
                LiveData<Boolean> privacyReportVisible = viewModel != null ? viewModel.privacyReportVisible : null;
                updateLiveDataRegistration(5, privacyReportVisible);
                if (privacyReportVisible != null) {
                    privacyReportVisibleValue = privacyReportVisible.getValue();
                } else {
                    privacyReportVisibleValue = null;
                }
            } else {
                privacyReportVisibleValue = null;
            }
            // 1616 = 1024 | 512 | 64 | 16. Bit 16, a siteSettingVisible change, is included so
            // that the flag gating it is recomputed and bit 4096 can be set again in this pass.
            if ((dirtyFlags & 1616) != 0) {
                LiveData<Boolean> privacySiteSettingVisible = null;
                if (viewModel != null) {
                    privacySiteSettingVisible = viewModel.privacySiteSettingVisible;
                }
                updateLiveDataRegistration(6, privacySiteSettingVisible);
                privacySiteSettingVisibleValue = ViewDataBinding.safeUnbox(privacySiteSettingVisible != null ? privacySiteSettingVisible.getValue() : null);
                if ((dirtyFlags & 1616) != 0) {
                    if (privacySiteSettingVisibleValue) {
                        // 4096 records that the privacy site setting entry is visible, and 2048
                        // that it is not.
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
            } else {
                privacySiteSettingVisibleValue = false;
            }
        } else {
            privacySiteSettingVisibleValue = false;
            privacyReportTipFooterMargin = 0.0f;
            privacyReportVisibleValue = null;
        }
        // The site setting state is only read when the privacy site setting entry is visible
        if ((dirtyFlags & 4096) != 0) {
            LiveData<Boolean> siteSettingVisible = null;
            if (viewModel != null) {
                siteSettingVisible = viewModel.siteSettingVisible;
            }
            // Slot 4 is registered only on passes where bit 4096 is set. While the gating flag is
            // false, this slot keeps the registration it had before.
            updateLiveDataRegistration(4, siteSettingVisible);
            siteSettingVisibleValue = ViewDataBinding.safeUnbox(siteSettingVisible != null ? siteSettingVisible.getValue() : null);
        } else {
            siteSettingVisibleValue = false;
        }
        long webSettingFlags = dirtyFlags & 1616;
        // Parsed as (webSettingFlags != 0 && privacySiteSettingVisibleValue) ?
        // siteSettingVisibleValue : false. Example: a true privacy site setting sets bit 4096; if
        // the second LiveData then reads false, the entry is hidden. The entry is shown only when
        // both values are true.
        boolean webSettingVisible = webSettingFlags != 0 && privacySiteSettingVisibleValue ? siteSettingVisibleValue : false;
        if ((dirtyFlags & 1024) != 0) {
            // The visibility of the detail arrow is read from ServiceLocationManager only on a
            // full bind, and it is not evaluated again on later partial rebinds.
            CommonBindingAdapters.setGoneUnless(this.enterPrivacyReportDetailPage, ServiceLocationManager.getInstance().isNotificationPushAllowed());
            CommonBindingAdapters.setOnClickListener(this.enterWebSettingOrEnterOnlinePage, this.mWebSettingClickListener, 1, 1000L);
            this.mPrivacyDetailContainer.setOnClickListener(this.mPrivacyDetailClickListener);
        }
        if ((dirtyFlags & 1160) != 0) {
            // The same night-mode value goes to four views here and is also handed to both
            // includes.
            NightModeBindingAdapters.setViewNightMode(this.enterPrivacyReportDetailPage, 0, 0, 0, 0, 0, R.drawable.ic_public_arrow_right, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.enterWebSettingOrEnterOnlinePage, R.color.emui_functional_blue, 0, 0, 0, R.drawable.search_action_selector, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.mSecurityIcon, 0, 0, 0, 0, 0, R.drawable.ic_visualreport_securityprivacy, 0, 0, 0, 0, inNightMode, null);
            this.privacyReportData.setInNightMode(inNightMode);
            this.privacyReportDataLand.setInNightMode(inNightMode);
            NightModeBindingAdapters.setViewNightMode(this.urlContent, R.color.emui_color_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // The margin is applied whenever the list, the view model or a full bind is dirty, even if
        // the list's emptiness did not change.
        if ((dirtyFlags & 1537) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.enterWebSettingOrEnterOnlinePage, privacyReportTipFooterMargin);
        }
        // Uses the same 1616 mask as the visibility computation, so the entry is touched only on
        // passes where webSettingVisible was actually computed.
        if (webSettingFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.enterWebSettingOrEnterOnlinePage, webSettingVisible);
        }
        if ((dirtyFlags & 1568) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mPrivacyReportContainer, privacyReportVisibleValue);
        }
        if ((dirtyFlags & 1280) != 0) {
            // 1280 = 1024 | 256; both includes always receive the same UiChangeViewModel.
            this.privacyReportData.setUiChangeViewModel(uiChangeViewModel);
            this.privacyReportDataLand.setUiChangeViewModel(uiChangeViewModel);
        }
        // 1536 = 1024 | 512, so the includes receive the view model on a full bind or when it is
        // replaced, not when a LiveData inside it changes.
        if ((dirtyFlags & 1536) != 0) {
            this.privacyReportData.setViewModel(viewModel);
            this.privacyReportDataLand.setViewModel(viewModel);
        }
        // Runs after all the setters above, so the includes bind with the values just passed in.
        // It is called on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.privacyReportData);
        ViewDataBinding.executeBindingsOn(this.privacyReportDataLand);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either include also counts, because executeBindings is what runs their
        // bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.privacyReportData.hasPendingBindings()) {
            return true;
        }
        if (this.privacyReportDataLand.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 1024, which every mask above includes. It also
            // invalidates both includes so they rebind fully when run at the end of
            // executeBindings.
            this.mDirtyFlags = 1024;
        }
        this.privacyReportData.invalidateAll();
        this.privacyReportDataLand.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observation slot to its dirty bit: slot 0 (smartTipList) to 1, slots 1 and 2
        // (the portrait and landscape includes) to 2 and 4, slot 3 (inNightMode) to 8, slot 4
        // (siteSettingVisible) to 16, slot 5 (privacyReportVisible) to 32 and slot 6
        // (privacySiteSettingVisible) to 64. An unknown slot returns false, and no rebind is
        // requested.
        if (localFieldId == 0) {
            return onChangeViewModelSmartTipList((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            if (localFieldId != 2) {
                if (localFieldId == 3) {
                    return onChangeMainMenuInNightMode((MutableLiveData) object, fieldId);
                }
                if (localFieldId != 4) {
                    if (localFieldId != 5) {
                        if (localFieldId == 6) {
                            return onChangeViewModelPrivacySiteSettingVisible((MutableLiveData) object, fieldId);
                        }
                        return false;
                    }
                    return onChangeViewModelPrivacyReportVisible((MutableLiveData) object, fieldId);
                }
                return onChangeViewModelSiteSettingVisible((MutableLiveData) object, fieldId);
            }
            return onChangePrivacyReportDataLandLayout((PrivacyReportDataLandLayoutBinding) object, fieldId);
        }
        return onChangePrivacyReportDataLayout((PrivacyReportDataLayoutBinding) object, fieldId);
    }

    private boolean onChangePrivacyReportDataLayout(PrivacyReportDataLayoutBinding object, int fieldId) {
        // Each handler below marks its bit only for fieldId 0 and returns true, so a rebind is
        // requested. Any other field id leaves the flags unchanged and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangePrivacyReportDataLandLayout(PrivacyReportDataLandLayoutBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeMainMenuInNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelSiteSettingVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelPrivacyReportVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelPrivacySiteSettingVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelSmartTipList(MutableLiveData<List<SmartTipItem>> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to both includes so that their LiveData bindings observe with the same owner;
        // without an owner, LiveData values are not observed.
        super.setLifecycleOwner(lifecycleOwner);
        this.privacyReportData.setLifecycleOwner(lifecycleOwner);
        this.privacyReportDataLand.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        this.mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            // Bit 128 makes the next pass read and register the night-mode LiveData of the new
            // model.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 256 only passes the model on to the includes; no view in this layout reads it.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts three variable ids; any other id returns false.
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((WisdomTipsViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable WisdomTipsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 512 is in every view-model mask. On the next pass, smartTipList,
            // privacyReportVisible and privacySiteSettingVisible are read and registered again,
            // siteSettingVisible is too when the gate is open, and the model is handed to both
            // includes.
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
