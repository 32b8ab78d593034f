/*
 * Binds a privacy report layout to a WisdomTipsViewModel, a UiChangeViewModel and a night-mode
 * flag. It puts four counts into text views, gives each group of icon and labels an enabled or
 * disabled alpha, restyles everything for night mode, and hides the root view on pad, landscape or
 * expanded-fold screens. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits, reads only the LiveData whose bits
 * are set, registers each one under a fixed local id, and writes the results to the views. The
 * constructor ends with invalidateAll, so the first pass fills every view.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * The twelve LiveData fields observed here use local ids 0 to 11. Each id matches one case in
 * onFieldChange and one low dirty bit (id n sets bit 1 << n). Bits 0x1000, 0x2000 and 0x4000
 * belong to the three variables, and 0x8000 means refresh everything.
 */
public class PrivacyReportDataBindingImpl extends PrivacyReportDataLayoutBinding  {

    /**
     * Both lookup tables are null because the layout includes no other layouts and has no views
     * that only carry an id. mapBindings therefore finds every view through its binding tag alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x8000
     * before any binding pass runs. Every read and write goes through synchronized(this), because
     * setters and LiveData callbacks may run outside the pass that consumes the bits.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView1, 5, 9 and 13 are the four containers that get the small card background drawable
     * in the night-mode block. Their text children (2, 6, 10, 14) also get the secondary text
     * color and the dimming alpha.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final HwTextView mboundView10;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final HwTextView mboundView14;
    @NonNull
    private final HwTextView mboundView2;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final HwTextView mboundView6;
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * Finds the 17 tagged views of the inflated root, so bindings holds indices 0 to 16, and hands
     * the array to the private constructor. Any index used below must stay under 17, or the count
     * here must change with the layout.
     */
    public PrivacyReportDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PrivacyReportDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed here is the number of local observable slots, matching the twelve cases in
        // onFieldChange. The eight casts fill the named view fields of the superclass, and the
        // remaining indices are kept in the mboundView fields below.
        super(bindingComponent, root, 12
            , (ImageView) bindings[4]
            , (HwTextView) bindings[3]
            , (HwTextView) bindings[11]
            , (ImageView) bindings[12]
            , (HwTextView) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[8]
            , (HwTextView) bindings[7]
            );
        // Clears the binding tag that mapBindings used to find each view, so the tag is free once
        // the view is stored in a field.
        this.adFilteredIcon.setTag(null);
        this.adFilteredTimes.setTag(null);
        this.appDownloadsBlocked.setTag(null);
        this.appDownloadsBlockedIcon.setTag(null);
        this.appLaunchesBlocked.setTag(null);
        this.appLaunchesBlockedIcon.setTag(null);
        this.cookiesBlockedIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (HwTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (HwTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (HwTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (HwTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.trackingCookiesBlocked.setTag(null);
        // Ties this binding object to the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Sets the full-refresh bit and requests a rebind. Without this call the views would keep
        // their layout defaults until some variable or LiveData changed.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x8000 instead of ORing them in. That is enough because every mask
     * tested in executeBindings includes 0x8000, so the next pass recomputes every value and
     * re-registers every LiveData.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is still set, meaning a setter, a LiveData change or
     * invalidateAll has happened since the last executeBindings cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a BR id to the matching typed setter and returns false for any id this layout
     * does not declare. A value of the wrong type for a known id fails at the cast with a
     * ClassCastException, not with a false return.
     */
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
            setViewModel((com.huawei.browser.viewmodel.WisdomTipsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value before marking its bit under the lock and then requests a
     * rebind. The night-mode bit 0x1000 only feeds the 0x9000 mask, so a change restyles colors
     * and drawables without re-reading any LiveData.
     */
    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    /**
     * The 0x2000 bit is part of mask 0xa882, so a new UiChangeViewModel makes the next pass
     * re-read isPadFacade and then, depending on the results, isLandscape and isFoldScreenExpand.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * The 0x4000 bit is part of every viewModel mask (0xc004 through 0xc400 and 0xc77d), so a new
     * WisdomTipsViewModel makes the next pass re-read all of its LiveData fields and re-register
     * each one.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.WisdomTipsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change notification from local slot localFieldId to the handler that sets that
     * slot's dirty bit. Slot numbers must match the first argument of updateLiveDataRegistration
     * in executeBindings. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdFilterSwitchAndNumVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAutoDownloadBlockingEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePrivacyAdFilterNum((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 4 :
                return onChangeAutoDownloadAppNum((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 5 :
                return onChangeDomainAdFilterEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeAutoLaunchAppNum((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 7 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeAutoLaunchAppBlockingEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeTrackingCookieNum((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 10 :
                return onChangeTrackingCookieEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeUiChangeViewModelIsFoldScreenExpand((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange handler follows this pattern: only fieldId 0 marks the bit and returns true,
     * and any other fieldId leaves the flags untouched and returns false. This one marks 0x1,
     * which is part of 0xc021.
     */
    private boolean onChangeAdFilterSwitchAndNumVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAdFilterSwitchAndNumVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which is part of 0xa882. That re-runs the visibility chain, though isLandscape
     * itself is read again only if the pad check passes.
     */
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoDownloadBlockingEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoDownloadBlockingEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrivacyAdFilterNum(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelPrivacyAdFilterNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoDownloadAppNum(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelAutoDownloadAppNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDomainAdFilterEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDomainAdFilterEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoLaunchAppNum(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelAutoLaunchAppNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x80, which is part of 0xa882, the mask that heads the visibility chain.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoLaunchAppBlockingEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoLaunchAppBlockingEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackingCookieNum(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelTrackingCookieNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackingCookieEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTrackingCookieEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x800, which is part of 0xa882. The value is read again only when both the pad and the
     * landscape checks pass.
     */
    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: compute values from the LiveData whose bits are set, re-register those
     * LiveData under their slots, then write to the views only the properties whose masks match. A
     * view property skipped in a pass keeps whatever the last pass wrote.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and resets them in one locked step. A change that arrives during the
        // rest of this method sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean inNightMode = mInNightMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        WisdomTipsViewModel viewModel = mViewModel;

        boolean notPadFacade = false;
        // 0xa882 combines full refresh, uiChangeViewModel, isFoldScreenExpand, isPadFacade and
        // isLandscape. A change to any of them re-runs the whole visibility chain, starting with
        // the pad check.
        if ((dirtyFlags & 0xa882L) != 0) {
            LiveData uiChangeViewModelIsPadFacade = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(7, uiChangeViewModelIsPadFacade);
            // safeUnbox turns a null LiveData or a null value into false. With no
            // UiChangeViewModel, notPadFacade is therefore true, and the chain goes on to check
            // landscape.
            notPadFacade = !ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacade != null
                    ? (Boolean) uiChangeViewModelIsPadFacade.getValue() : null);
            // Bit 0x20000000 records, on the local copy only, that the pad check passed. It is the
            // gate that later decides whether isLandscape is read and registered at all.
            if ((dirtyFlags & 0xa882L) != 0) {
                if (notPadFacade) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
        }

        boolean domainAdFilterEnabled = false;
        float mboundView10Alpha = 0.0F;
        SpannableStringBuilder viewModelPrivacyAdFilterNumGetValue = null;
        float appLaunchesBlockedAlpha = 0.0F;
        float mboundView14Alpha = 0.0F;
        float appLaunchesBlockedIconAlpha = 0.0F;
        float mboundView6Alpha = 0.0F;
        float appDownloadsBlockedIconAlpha = 0.0F;
        SpannableStringBuilder viewModelAutoDownloadAppNumGetValue = null;
        float appDownloadsBlockedAlpha = 0.0F;
        float trackingCookiesBlockedAlpha = 0.0F;
        SpannableStringBuilder viewModelAutoLaunchAppNumGetValue = null;
        SpannableStringBuilder viewModelTrackingCookieNumGetValue = null;
        float cookiesBlockedIconAlpha = 0.0F;
        // 0xc77d is full refresh, viewModel, and the dirty bits of all nine viewModel LiveData
        // fields. The inner masks below each add one field's bit to 0xc000, so a single LiveData
        // change re-reads only that field.
        if ((dirtyFlags & 0xc77dL) != 0) {
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData viewModelAutoDownloadBlockingEnable = null;
                if (viewModel != null) {
                    viewModelAutoDownloadBlockingEnable = viewModel.autoDownloadBlockingEnable;
                }
                updateLiveDataRegistration(2, viewModelAutoDownloadBlockingEnable);
                // With a null viewModel or value, the flag is false and the three download views
                // get the disabled fraction.
                boolean autoDownloadBlockingEnabled = ViewDataBinding.safeUnbox(viewModelAutoDownloadBlockingEnable != null
                        ? (Boolean) viewModelAutoDownloadBlockingEnable.getValue() : null);
                if ((dirtyFlags & 0xc004L) != 0) {
                    if (autoDownloadBlockingEnabled) {
                            dirtyFlags |= 0x200000000L;
                                    dirtyFlags |= 0x800000000L;
                                    dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                                    dirtyFlags |= 0x400000000L;
                                    dirtyFlags |= 0x1000000000L;
                    }
                }
                // getFraction with base and pbase both 1 returns the resource's ratio unchanged.
                // For example, a fraction written as 40% or 40%p would give 0.4f. The result is
                // then used directly as a View alpha.
                Resources appDownloadsBlockedResources = appDownloadsBlocked.getResources();
                appDownloadsBlockedAlpha = autoDownloadBlockingEnabled
                        ? appDownloadsBlockedResources.getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : appDownloadsBlockedResources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                Resources mboundView10Resources = mboundView10.getResources();
                mboundView10Alpha = autoDownloadBlockingEnabled
                        ? mboundView10Resources.getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : mboundView10Resources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                appDownloadsBlockedIconAlpha = autoDownloadBlockingEnabled
                        ? appDownloadsBlockedIcon.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : appDownloadsBlockedIcon.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
            // The count LiveData hold SpannableStringBuilder values, so any spans set by the view
            // model reach the TextView. A null viewModel leaves the text value null.
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData viewModelPrivacyAdFilterNum = null;
                if (viewModel != null) {
                    viewModelPrivacyAdFilterNum = viewModel.privacyAdFilterNum;
                }
                updateLiveDataRegistration(3, viewModelPrivacyAdFilterNum);
                if (viewModelPrivacyAdFilterNum != null) {
                    viewModelPrivacyAdFilterNumGetValue = (SpannableStringBuilder) viewModelPrivacyAdFilterNum.getValue();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData viewModelAutoDownloadAppNum = null;
                if (viewModel != null) {
                    viewModelAutoDownloadAppNum = viewModel.autoDownloadAppNum;
                }
                updateLiveDataRegistration(4, viewModelAutoDownloadAppNum);
                if (viewModelAutoDownloadAppNum != null) {
                    viewModelAutoDownloadAppNumGetValue = (SpannableStringBuilder) viewModelAutoDownloadAppNum.getValue();
                }
            }
            // 0xc021 also includes 0x1, the adFilterSwitchAndNumVisible bit. That field's value is
            // only used in combination with domainAdFilterEnable, so a change in either one
            // recomputes this branch.
            if ((dirtyFlags & 0xc021L) != 0) {
                LiveData viewModelDomainAdFilterEnable = null;
                if (viewModel != null) {
                    viewModelDomainAdFilterEnable = viewModel.domainAdFilterEnable;
                }
                updateLiveDataRegistration(5, viewModelDomainAdFilterEnable);
                domainAdFilterEnabled = ViewDataBinding.safeUnbox(viewModelDomainAdFilterEnable != null
                        ? (Boolean) viewModelDomainAdFilterEnable.getValue() : null);
                if ((dirtyFlags & 0xc021L) != 0) {
                    // Bit 0x80000000000 means domainAdFilterEnable is true.
                    // adFilterSwitchAndNumVisible is read and registered below only under that
                    // bit, so it works like a short-circuit AND.
                    if (domainAdFilterEnabled) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData viewModelAutoLaunchAppNum = null;
                if (viewModel != null) {
                    viewModelAutoLaunchAppNum = viewModel.autoLaunchAppNum;
                }
                updateLiveDataRegistration(6, viewModelAutoLaunchAppNum);
                if (viewModelAutoLaunchAppNum != null) {
                    viewModelAutoLaunchAppNumGetValue = (SpannableStringBuilder) viewModelAutoLaunchAppNum.getValue();
                }
            }
            // The launch group follows the same pattern as the download group. The first two
            // alphas come from a ternary over two getFraction calls, while appLaunchesBlocked
            // picks the resource id first, and both forms give the same value.
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData viewModelAutoLaunchAppBlockingEnable = null;
                if (viewModel != null) {
                    viewModelAutoLaunchAppBlockingEnable = viewModel.autoLaunchAppBlockingEnable;
                }
                updateLiveDataRegistration(8, viewModelAutoLaunchAppBlockingEnable);
                boolean autoLaunchAppBlockingEnabled = ViewDataBinding.safeUnbox(viewModelAutoLaunchAppBlockingEnable != null
                        ? (Boolean) viewModelAutoLaunchAppBlockingEnable.getValue() : null);
                if ((dirtyFlags & 0xc100L) != 0) {
                    if (autoLaunchAppBlockingEnabled) {
                            dirtyFlags |= 0x800000L;
                                    dirtyFlags |= 0x2000000L;
                                    dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                                    dirtyFlags |= 0x1000000L;
                                    dirtyFlags |= 0x4000000000L;
                    }
                }
                appLaunchesBlockedIconAlpha = autoLaunchAppBlockingEnabled
                        ? appLaunchesBlockedIcon.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : appLaunchesBlockedIcon.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                Resources mboundView14Resources = mboundView14.getResources();
                mboundView14Alpha = autoLaunchAppBlockingEnabled
                        ? mboundView14Resources.getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : mboundView14Resources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                appLaunchesBlockedAlpha = appLaunchesBlocked.getResources().getFraction(autoLaunchAppBlockingEnabled
                        ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
            }
            // The cookie count runs only on 0xc200, so a change in the cookie-enabled flag does
            // not reset this text and a count change does not recompute the alphas.
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData viewModelTrackingCookieNum = null;
                if (viewModel != null) {
                    viewModelTrackingCookieNum = viewModel.trackingCookieNum;
                }
                updateLiveDataRegistration(9, viewModelTrackingCookieNum);
                if (viewModelTrackingCookieNum != null) {
                    viewModelTrackingCookieNumGetValue = (SpannableStringBuilder) viewModelTrackingCookieNum.getValue();
                }
            }
            // One boolean drives three cookie views: cookiesBlockedIcon, mboundView6 and
            // trackingCookiesBlocked.
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData viewModelTrackingCookieEnabled = null;
                if (viewModel != null) {
                    viewModelTrackingCookieEnabled = viewModel.trackingCookieEnabled;
                }
                updateLiveDataRegistration(10, viewModelTrackingCookieEnabled);
                boolean trackingCookieEnabled = ViewDataBinding.safeUnbox(viewModelTrackingCookieEnabled != null
                        ? (Boolean) viewModelTrackingCookieEnabled.getValue() : null);
                if ((dirtyFlags & 0xc400L) != 0) {
                    if (trackingCookieEnabled) {
                            dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x8000000L;
                                    dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x4000000L;
                                    dirtyFlags |= 0x100000000000L;
                    }
                }
                mboundView6Alpha = trackingCookieEnabled
                        ? mboundView6.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : mboundView6.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                Resources trackingCookiesBlockedResources = trackingCookiesBlocked.getResources();
                trackingCookiesBlockedAlpha = trackingCookieEnabled
                        ? trackingCookiesBlockedResources.getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : trackingCookiesBlockedResources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                cookiesBlockedIconAlpha = cookiesBlockedIcon.getResources().getFraction(trackingCookieEnabled
                        ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
            }
        }

        boolean adFilterSwitchAndNumVisible = false;
        // The bit is set only on a true domainAdFilterEnable during this same pass. When domain
        // filtering is off, the slot 0 LiveData is neither read nor re-registered, and the value
        // stays false.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            LiveData viewModelAdFilterSwitchAndNumVisible = null;
            if (viewModel != null) {
                viewModelAdFilterSwitchAndNumVisible = viewModel.adFilterSwitchAndNumVisible;
            }
            updateLiveDataRegistration(0, viewModelAdFilterSwitchAndNumVisible);
            adFilterSwitchAndNumVisible = ViewDataBinding.safeUnbox(viewModelAdFilterSwitchAndNumVisible != null
                    ? (Boolean) viewModelAdFilterSwitchAndNumVisible.getValue() : null);
        }

        boolean notLandscape = false;
        // Only runs when the pad check passed, so landscape is never consulted for a pad facade.
        // For example, with isPadFacade false and isLandscape true, notLandscape becomes false.
        if ((dirtyFlags & 0x20000000L) != 0) {
            LiveData uiChangeViewModelIsLandscape = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
            }
            updateLiveDataRegistration(1, uiChangeViewModelIsLandscape);
            notLandscape = !ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscape != null
                    ? (Boolean) uiChangeViewModelIsLandscape.getValue() : null);
        }
        // Folds the pad result into notLandscape, so from here on it means "not pad and not
        // landscape". Bit 0x20000 then gates the fold-screen read the same way 0x20000000 gated
        // the landscape read.
        if ((dirtyFlags & 0xa882L) != 0) {
            if (!notPadFacade) {
                notLandscape = false;
            }
            if ((dirtyFlags & 0xa882L) != 0) {
                if (notLandscape) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        else {
            // Outside a visibility pass the value is unused, because rootVisible and setGoneUnless
            // are also guarded by 0xa882.
            notLandscape = false;
        }

        float adFilteredIconAlpha = 0.0F;
        float adFilteredTimesAlpha = 0.0F;
        float mboundView2Alpha = 0.0F;
        // Combines both ad-filter conditions. The three ad views get the enabled fraction only
        // when domainAdFilterEnable and adFilterSwitchAndNumVisible are both true, and the
        // disabled fraction otherwise, including when viewModel is null.
        if ((dirtyFlags & 0xc021L) != 0) {
            if (!domainAdFilterEnabled) {
                adFilterSwitchAndNumVisible = false;
            }
            if ((dirtyFlags & 0xc021L) != 0) {
                if (adFilterSwitchAndNumVisible) {
                        dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x40000000L;
                                dirtyFlags |= 0x10000000000L;
                }
            }
            adFilteredIconAlpha = adFilterSwitchAndNumVisible
                    ? adFilteredIcon.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                    : adFilteredIcon.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            Resources mboundView2Resources = this.mboundView2.getResources();
            mboundView2Alpha = adFilterSwitchAndNumVisible
                    ? mboundView2Resources.getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                    : mboundView2Resources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            adFilteredTimesAlpha = adFilterSwitchAndNumVisible
                    ? adFilteredTimes.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                    : adFilteredTimes.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
        }

        boolean notFoldScreenExpand = false;
        // Reached only when neither pad nor landscape applied. With a null UiChangeViewModel, all
        // three reads give false, so notFoldScreenExpand is true and the root ends up visible.
        if ((dirtyFlags & 0x20000L) != 0) {
            LiveData uiChangeViewModelIsFoldScreenExpand = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            }
            updateLiveDataRegistration(11, uiChangeViewModelIsFoldScreenExpand);
            notFoldScreenExpand = !ViewDataBinding.safeUnbox(uiChangeViewModelIsFoldScreenExpand != null
                    ? (Boolean) uiChangeViewModelIsFoldScreenExpand.getValue() : null);
        }

        // the root is shown only when not a pad, not landscape and not an expanded fold screen
        boolean rootVisible = false;
        // Example: not pad, not landscape, but isFoldScreenExpand true. notLandscape is true,
        // notFoldScreenExpand is false, so rootVisible is false and the root is gone.
        if ((dirtyFlags & 0xa882L) != 0) {
            rootVisible = notLandscape ? notFoldScreenExpand : false;
        }

        // View.setAlpha exists only from API level 11, so on older builds the computed alpha
        // values are dropped and the views stay fully opaque.
        if ((dirtyFlags & 0xc021L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.adFilteredIcon.setAlpha(adFilteredIconAlpha);
            this.adFilteredTimes.setAlpha(adFilteredTimesAlpha);
            this.mboundView2.setAlpha(mboundView2Alpha);
        }
        // 0x9000 is full refresh plus the night-mode bit, so these adapter calls run on the first
        // pass and whenever inNightMode is set again, independent of any LiveData. Each call
        // passes either a color resource for text or a drawable for an icon, in a fixed argument
        // position.
        if ((dirtyFlags & 0x9000L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.adFilteredIcon, 0, 0, 0, 0, 0, R.drawable.ic_visualreport_adfiltering, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.adFilteredTimes, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.appDownloadsBlocked, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.appDownloadsBlockedIcon, 0, 0, 0, 0, 0, R.drawable.ic_visualreport_downloadieintercept, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.appLaunchesBlocked, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.appLaunchesBlockedIcon, 0, 0, 0, 0, 0, R.drawable.ic_visualreport_applintercept, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.cookiesBlockedIcon, 0, 0, 0, 0, 0, R.drawable.ic_visualreport_cookieintercept, 0, 0, 0, 0, inNightMode, null);
            // The card containers go through BrowserBindingAdapters.setViewNightModeLayout with
            // the small card background drawable. The text views and icons use
            // NightModeBindingAdapters.setViewNightMode.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView1, R.drawable.wisdom_page_small_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView10, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView13, R.drawable.wisdom_page_small_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView14, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView2, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView5, R.drawable.wisdom_page_small_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView6, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView9, R.drawable.wisdom_page_small_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.trackingCookiesBlocked, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // Each text update has its own mask, so a change in one count rewrites only its own
        // TextView and leaves the other three texts alone.
        if ((dirtyFlags & 0xc008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adFilteredTimes, viewModelPrivacyAdFilterNumGetValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appDownloadsBlocked, viewModelAutoDownloadAppNumGetValue);
        }
        // Alpha writes are grouped by the same masks that computed them, so the values used here
        // are always the ones calculated in this pass, never the 0.0F defaults.
        if ((dirtyFlags & 0xc004L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.appDownloadsBlocked.setAlpha(appDownloadsBlockedAlpha);
            this.appDownloadsBlockedIcon.setAlpha(appDownloadsBlockedIconAlpha);
            this.mboundView10.setAlpha(mboundView10Alpha);
        }
        if ((dirtyFlags & 0xc100L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.appLaunchesBlocked.setAlpha(appLaunchesBlockedAlpha);
            this.appLaunchesBlockedIcon.setAlpha(appLaunchesBlockedIconAlpha);
            this.mboundView14.setAlpha(mboundView14Alpha);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appLaunchesBlocked, viewModelAutoLaunchAppNumGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.cookiesBlockedIcon.setAlpha(cookiesBlockedIconAlpha);
            this.mboundView6.setAlpha(mboundView6Alpha);
            this.trackingCookiesBlocked.setAlpha(trackingCookiesBlockedAlpha);
        }
        // setGoneUnless sets the root to GONE when rootVisible is false, so the whole report is
        // hidden on pad, landscape and expanded fold screens.
        if ((dirtyFlags & 0xa882L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView0, rootVisible);
        }
        // Written last, but it depends only on 0xc200, so its position does not interact with the
        // other view updates above.
        if ((dirtyFlags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(this.trackingCookiesBlocked, viewModelTrackingCookieNumGetValue);
        }
    }

}
