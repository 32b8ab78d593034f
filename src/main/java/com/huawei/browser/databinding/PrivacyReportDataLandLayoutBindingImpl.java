/*
 * Binds a landscape privacy-report layout to three variables: a Boolean night-mode flag, a
 * UiChangeViewModel that supplies three Boolean LiveData about device shape, and a
 * WisdomTipsViewModel that supplies four SpannableStringBuilder counts and five Boolean switches.
 * Setters and LiveData callbacks only OR bits into the shared mDirtyFlags while holding this
 * binding's lock, then request a rebind. executeBindings later snapshots and clears those bits,
 * reads only the LiveData whose bits are set, and writes text, alpha, themed resources and root
 * visibility for the affected views. Each observed LiveData has a fixed local id from 0 to 11, and
 * that id links updateLiveDataRegistration, onFieldChange and one dirty bit, so all three must
 * change together.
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
 * Concrete binding. The eight views that carry ids are passed to the superclass constructor, and
 * the fields mInNightMode, mUiChangeViewModel and mViewModel that the setters assign are also
 * inherited from it, so they are not declared here.
 */
public class PrivacyReportDataLandLayoutBindingImpl extends PrivacyReportDataLandLayoutBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id outside the tagged binding slots. Every view below
     * comes from a numbered slot in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both statics are fixed at class load and shared by every instance, because they describe
        // the layout itself and no single inflation.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Card container from slot 1. It shares the wisdom_page_small_card_bg background with slots 5,
     * 9 and 13 through setViewNightModeLayout.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Label whose alpha follows the download-blocking switch, together with appDownloadsBlocked
     * and appDownloadsBlockedIcon.
     */
    @NonNull
    private final HwTextView mboundView10;
    @NonNull
    private final LinearLayout mboundView13;
    /**
     * Label whose alpha follows the launch-blocking switch, together with appLaunchesBlocked and
     * appLaunchesBlockedIcon.
     */
    @NonNull
    private final HwTextView mboundView14;
    /**
     * Label whose alpha follows the combined ad-filter visibility, together with adFilteredIcon
     * and adFilteredTimes.
     */
    @NonNull
    private final HwTextView mboundView2;
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * Label whose alpha follows trackingCookieEnabled, together with trackingCookiesBlocked and
     * cookiesBlockedIcon.
     */
    @NonNull
    private final HwTextView mboundView6;
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * Public entry used when the layout has already been inflated. It collects the tagged views
     * before handing them to the private constructor.
     */
    public PrivacyReportDataLandLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 17 slots by each view's
        // binding index. The private constructor then reads slots 0 through 16, and each slot is
        // cast to the type of view the layout places there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The view fields must be assigned before invalidateAll runs, because the bind it schedules
     * writes to every one of them.
     */
    private PrivacyReportDataLandLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local observable ids the superclass reserves. It matches cases 0
        // to 11 in onFieldChange and the ids passed to updateLiveDataRegistration. The eight casts
        // fill the superclass view fields in the order its constructor declares them.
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
        // Each view's binding tag is cleared once mapBindings has used it, so it no longer sits on
        // the view as a tag value.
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
        // Stores this binding on the root view, so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, no text, alpha, background or visibility
        // from the variables has been applied.
        invalidateAll();
    }

    /**
     * Marks every binding group as stale in one step and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, so it replaces any leftover bits,
                // including the all-ones starting value. 0x8000 is part of every group mask in
                // executeBindings (0x9000, 0xa882, 0xc77d and the per-LiveData masks), so this
                // single bit makes every group run.
                mDirtyFlags = 0x8000L;
        }
        // requestRebind schedules executeBindings for a later pass instead of running it now.
        // Several setter calls in a row are therefore merged into one bind.
        requestRebind();
    }

    /**
     * Reports whether a bind is still owed. Any set bit counts, including the all-ones value the
     * field starts with.
     */
    @Override
    public boolean hasPendingBindings() {
        // The read takes the same lock the writers hold, so a bit OR-ed in by a setter on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Dispatches a generic variable assignment by its BR id to the typed setter for that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type for the id fails with ClassCastException at the cast. A null
        // value is passed straight through to the setter.
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WisdomTipsViewModel) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id, so the
            // caller can try elsewhere. The call does nothing else.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of the three setters follows the same pattern: store the field, OR in its own bit,
     * notify, then request a rebind. The three bits are 0x1000 for the night-mode flag, 0x2000 for
     * the UI-change model and 0x4000 for the tips model.
     */
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            // 0x1000 together with 0x8000 forms the mask 0x9000. That mask gates only the
            // night-mode resource calls, so changing this flag never recomputes text, alpha or
            // visibility.
            mDirtyFlags |= 0x1000L;
        }
        // Lets anything observing this binding's properties react to the new variable value.
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x2000 is part of the mask 0xa882, so a new UI-change model makes the next bind
            // re-read isPadFacade, and then isLandscape and isFoldScreenExpand as needed, and
            // reset root visibility.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WisdomTipsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4000 is part of the mask 0xc77d and of every tips-model group mask, so a new view
            // model makes the next bind re-read and re-register every one of its LiveData that is
            // needed.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits. localFieldId is the id it was registered under, and
     * the unchecked casts are correct only while those ids keep matching the types registered in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Id-to-bit map: 0 maps to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10, 5 to 0x20, 6
            // to 0x40, 7 to 0x80, 8 to 0x100, 9 to 0x200, 10 to 0x400 and 11 to 0x800.
            case 0 :
                return onChangeViewModelAdFilterSwitchAndNumVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAutoDownloadBlockingEnable((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPrivacyAdFilterNum((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 4 :
                return onChangeViewModelAutoDownloadAppNum((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 5 :
                return onChangeViewModelDomainAdFilterEnable((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelAutoLaunchAppNum((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 7 :
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelAutoLaunchAppBlockingEnable((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelTrackingCookieNum((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 10 :
                return onChangeViewModelTrackingCookieEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeUiChangeViewModelIsFoldScreenExpand((MutableLiveData<Boolean>) object, fieldId);
        }
        // An id outside 0 to 11 returns false, so no rebind is requested.
        return false;
    }
    /**
     * Each handler below differs only in its bit. fieldId 0 is what a LiveData emission reports.
     * Any other fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelAdFilterSwitchAndNumVisible(MutableLiveData<Boolean> ViewModelAdFilterSwitchAndNumVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting the bit and returning true inside the lock makes the superclass
                    // request a rebind, and the next executeBindings sees the bit.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in the mask 0xa882, so a change in isLandscape re-runs the whole
                    // device-shape visibility calculation, not only the isLandscape read.
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAutoDownloadBlockingEnable(MutableLiveData<Boolean> ViewModelAutoDownloadBlockingEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPrivacyAdFilterNum(MutableLiveData<SpannableStringBuilder> ViewModelPrivacyAdFilterNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAutoDownloadAppNum(MutableLiveData<SpannableStringBuilder> ViewModelAutoDownloadAppNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDomainAdFilterEnable(MutableLiveData<Boolean> ViewModelDomainAdFilterEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAutoLaunchAppNum(MutableLiveData<SpannableStringBuilder> ViewModelAutoLaunchAppNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x80 feeds the same mask 0xa882. A change in isPadFacade can switch which of
                    // isLandscape and isFoldScreenExpand the next bind reads.
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAutoLaunchAppBlockingEnable(MutableLiveData<Boolean> ViewModelAutoLaunchAppBlockingEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTrackingCookieNum(MutableLiveData<SpannableStringBuilder> ViewModelTrackingCookieNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTrackingCookieEnabled(MutableLiveData<Boolean> ViewModelTrackingCookieEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(MutableLiveData<Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x800 is also in 0xa882. isFoldScreenExpand is read again only if the
                    // combined pad-or-landscape value turns out false.
                    mDirtyFlags |= 0x800L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Runs in two phases. First it computes values, reading and re-registering only the LiveData
     * whose group masks match. Then it writes to the views, gated by the same masks. Computed
     * locals left at 0 or null in a skipped group are never written, because their setter shares
     * that group's mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock before any work starts. A change
        // that arrives during the bind therefore sets fresh bits and triggers another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The variables are copied into locals once, so the whole pass uses one consistent set
        // even if a setter runs in the middle of it.
        Boolean inNightMode = mInNightMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        WisdomTipsViewModel viewModel = mViewModel;
        // The mask 0xa882 combines 0x8000 (invalidate), 0x2000 (UI-change model), 0x800 (fold),
        // 0x80 (pad) and 0x2 (landscape).
        long rowVisibilityDirty = dirtyFlags & 0xa882L;
        boolean isPadFacadeValue;
        if (rowVisibilityDirty != 0L) {
            LiveData<Boolean> isPadFacade;
            if (uiChangeViewModel != null) {
                isPadFacade = uiChangeViewModel.isPadFacade;
            } else {
                isPadFacade = null;
            }
            // Id 7 must match case 7 in onFieldChange. Passing null, when there is no UI-change
            // model, drops any earlier observation under that id.
            updateLiveDataRegistration(7, isPadFacade);
            // safeUnbox maps a null LiveData or a null value to false, so a missing model counts
            // as not a pad.
            isPadFacadeValue = ViewDataBinding.safeUnbox(isPadFacade != null ? isPadFacade.getValue() : null);
            if (rowVisibilityDirty != 0L) {
                // isLandscape is only read when the view is not a pad facade
                if (isPadFacadeValue) {
                    // Bits above 0x8000 are set only on the local copy and act as branch markers
                    // for later steps. Here 0x10000, set when the device is not a pad, later
                    // enables the isLandscape read.
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            // When the device-shape group is not dirty, this value is never used, because the
            // visibility write is gated by the same mask.
            isPadFacadeValue = false;
        }
        boolean domainAdFilterEnableValue;
        float appDownloadsBlockedIconAlpha;
        float downloadsLabelAlpha;
        float appLaunchesBlockedAlpha;
        float launchesLabelAlpha;
        float appLaunchesBlockedIconAlpha;
        float cookiesLabelAlpha;
        float appDownloadsBlockedAlpha;
        SpannableStringBuilder autoDownloadAppNumValue;
        float trackingCookiesBlockedAlpha;
        SpannableStringBuilder autoLaunchAppNumValue;
        SpannableStringBuilder trackingCookieNumValue;
        SpannableStringBuilder privacyAdFilterNumValue;
        float cookiesBlockedIconAlpha;
        // The mask 0xc77d covers invalidate, the tips model, and bits 0x1, 0x4, 0x8, 0x10, 0x20,
        // 0x40, 0x100, 0x200 and 0x400. In other words, it covers every tips LiveData. The
        // UI-change bits and the night-mode bit are left out.
        if ((dirtyFlags & 0xc77dL) != 0L) {
            long downloadBlockingDirty = dirtyFlags & 0xc004L;
            if (downloadBlockingDirty != 0L) {
                LiveData<Boolean> autoDownloadBlockingEnable;
                if (viewModel != null) {
                    autoDownloadBlockingEnable = viewModel.autoDownloadBlockingEnable;
                } else {
                    autoDownloadBlockingEnable = null;
                }
                // Id 2 must match case 2. Re-registering on each dirty pass moves the observation
                // to the current model's LiveData after setViewModel.
                updateLiveDataRegistration(2, autoDownloadBlockingEnable);
                boolean downloadBlockingEnabled = ViewDataBinding.safeUnbox(autoDownloadBlockingEnable != null
                        ? autoDownloadBlockingEnable.getValue() : null);
                if (downloadBlockingDirty != 0L) {
                    long flags;
                    long extraFlag;
                    if (downloadBlockingEnabled) {
                        flags = dirtyFlags | 0x200000000L | 0x800000000L;
                        extraFlag = 137438953472L;
                    } else {
                        flags = dirtyFlags | 0x100000000L | 0x400000000L;
                        extraFlag = 68719476736L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                // getFraction with base 1 and pbase 1 returns the stored fraction itself, so each
                // alpha is exactly the enabled or disabled fraction resource.
                Resources resources = appDownloadsBlocked.getResources();
                // The three download views all get the enabled alpha when the switch is true. A
                // null switch unboxes to false, so they get the disabled alpha.
                if (downloadBlockingEnabled) {
                    appDownloadsBlockedAlpha = resources.getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    appDownloadsBlockedAlpha = resources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
                Resources labelResources = mboundView10.getResources();
                if (downloadBlockingEnabled) {
                    downloadsLabelAlpha = labelResources.getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    downloadsLabelAlpha = labelResources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
                if (downloadBlockingEnabled) {
                    appDownloadsBlockedIconAlpha = appDownloadsBlockedIcon.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    appDownloadsBlockedIconAlpha = appDownloadsBlockedIcon.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                // Placeholders only. The download alpha setters run under the same mask 0xc004, so
                // these zeros never reach a view.
                appDownloadsBlockedAlpha = 0.0F;
                appDownloadsBlockedIconAlpha = 0.0F;
                downloadsLabelAlpha = 0.0F;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                LiveData<SpannableStringBuilder> privacyAdFilterNum;
                if (viewModel != null) {
                    privacyAdFilterNum = viewModel.privacyAdFilterNum;
                } else {
                    privacyAdFilterNum = null;
                }
                // Id 3 must match case 3. With no view model, the count becomes null and is still
                // passed to setText under the mask 0xc008.
                updateLiveDataRegistration(3, privacyAdFilterNum);
                if (privacyAdFilterNum != null) {
                    privacyAdFilterNumValue = privacyAdFilterNum.getValue();
                } else {
                    privacyAdFilterNumValue = null;
                }
            } else {
                privacyAdFilterNumValue = null;
            }
            // The mask 0xc010 is invalidate, the tips model and autoDownloadAppNum (0x10). It
            // gates both this read and the setText into appDownloadsBlocked.
            if ((dirtyFlags & 0xc010L) != 0L) {
                LiveData<SpannableStringBuilder> autoDownloadAppNum;
                if (viewModel != null) {
                    autoDownloadAppNum = viewModel.autoDownloadAppNum;
                } else {
                    autoDownloadAppNum = null;
                }
                updateLiveDataRegistration(4, autoDownloadAppNum);
                if (autoDownloadAppNum != null) {
                    autoDownloadAppNumValue = autoDownloadAppNum.getValue();
                } else {
                    autoDownloadAppNumValue = null;
                }
            } else {
                autoDownloadAppNumValue = null;
            }
            // The mask 0xc021 includes adFilterSwitchAndNumVisible (0x1) as well as
            // domainAdFilterEnable (0x20). A change in the visibility flag alone still re-reads
            // the domain switch here first.
            long domainAdFilterDirty = dirtyFlags & 0xc021L;
            if (domainAdFilterDirty != 0L) {
                LiveData<Boolean> domainAdFilterEnable;
                if (viewModel != null) {
                    domainAdFilterEnable = viewModel.domainAdFilterEnable;
                } else {
                    domainAdFilterEnable = null;
                }
                updateLiveDataRegistration(5, domainAdFilterEnable);
                domainAdFilterEnableValue = ViewDataBinding.safeUnbox(domainAdFilterEnable != null
                        ? domainAdFilterEnable.getValue() : null);
                if (domainAdFilterDirty != 0L) {
                    // adFilterSwitchAndNumVisible is only read when domain ad filtering is enabled
                    if (domainAdFilterEnableValue) {
                        // 0x80000000000 is the only bit that lets the visibility LiveData be read.
                        // For example, when the domain switch is false, that LiveData is neither
                        // read nor re-registered.
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
            } else {
                domainAdFilterEnableValue = false;
            }
            // Id 6, with the mask 0xc040, drives the appLaunchesBlocked text in the same way the
            // other count groups drive theirs.
            if ((dirtyFlags & 0xc040L) != 0L) {
                LiveData<SpannableStringBuilder> autoLaunchAppNum;
                if (viewModel != null) {
                    autoLaunchAppNum = viewModel.autoLaunchAppNum;
                } else {
                    autoLaunchAppNum = null;
                }
                updateLiveDataRegistration(6, autoLaunchAppNum);
                if (autoLaunchAppNum != null) {
                    autoLaunchAppNumValue = autoLaunchAppNum.getValue();
                } else {
                    autoLaunchAppNumValue = null;
                }
            } else {
                autoLaunchAppNumValue = null;
            }
            // The launch group mirrors the download group: id 8 and bit 0x100, with alpha applied
            // to appLaunchesBlocked, its icon and the mboundView14 label.
            long launchBlockingDirty = dirtyFlags & 0xc100L;
            if (launchBlockingDirty != 0L) {
                LiveData<Boolean> autoLaunchAppBlockingEnable;
                if (viewModel != null) {
                    autoLaunchAppBlockingEnable = viewModel.autoLaunchAppBlockingEnable;
                } else {
                    autoLaunchAppBlockingEnable = null;
                }
                updateLiveDataRegistration(8, autoLaunchAppBlockingEnable);
                boolean launchBlockingEnabled = ViewDataBinding.safeUnbox(autoLaunchAppBlockingEnable != null
                        ? autoLaunchAppBlockingEnable.getValue() : null);
                if (launchBlockingDirty != 0L) {
                    long flags;
                    long extraFlag;
                    if (launchBlockingEnabled) {
                        flags = dirtyFlags | 0x800000L | 0x2000000L;
                        extraFlag = 549755813888L;
                    } else {
                        flags = dirtyFlags | 0x400000L | 0x1000000L;
                        extraFlag = 274877906944L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                if (launchBlockingEnabled) {
                    appLaunchesBlockedIconAlpha = appLaunchesBlockedIcon.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    appLaunchesBlockedIconAlpha = appLaunchesBlockedIcon.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
                Resources labelResources = mboundView14.getResources();
                // The label, the count and the icon each read the fraction through their own
                // view's resources. All three pick enabled or disabled from the same unboxed
                // switch.
                launchesLabelAlpha = launchBlockingEnabled ? labelResources.getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : labelResources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                Resources resources;
                int fractionId;
                if (launchBlockingEnabled) {
                    resources = appLaunchesBlocked.getResources();
                    fractionId = R.fraction.emui_enabled_alpha;
                } else {
                    resources = appLaunchesBlocked.getResources();
                    fractionId = R.fraction.emui_disabled_alpha;
                }
                appLaunchesBlockedAlpha = resources.getFraction(fractionId, 1, 1);
            } else {
                // These launch alphas are placeholders. The write under 0xc100 is skipped whenever
                // this branch runs.
                appLaunchesBlockedIconAlpha = 0.0F;
                appLaunchesBlockedAlpha = 0.0F;
                launchesLabelAlpha = 0.0F;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                LiveData<SpannableStringBuilder> trackingCookieNum;
                if (viewModel != null) {
                    trackingCookieNum = viewModel.trackingCookieNum;
                } else {
                    trackingCookieNum = null;
                }
                // Id 9, with the mask 0xc200, supplies the trackingCookiesBlocked text. The
                // setText call is the last write in executeBindings.
                updateLiveDataRegistration(9, trackingCookieNum);
                if (trackingCookieNum != null) {
                    trackingCookieNumValue = trackingCookieNum.getValue();
                } else {
                    trackingCookieNumValue = null;
                }
            } else {
                trackingCookieNumValue = null;
            }
            // The cookie group uses id 10 and bit 0x400. Its alpha goes to cookiesBlockedIcon, the
            // mboundView6 label and trackingCookiesBlocked.
            long trackingCookieDirty = dirtyFlags & 0xc400L;
            if (trackingCookieDirty != 0L) {
                LiveData<Boolean> trackingCookieEnabled;
                if (viewModel != null) {
                    trackingCookieEnabled = viewModel.trackingCookieEnabled;
                } else {
                    trackingCookieEnabled = null;
                }
                updateLiveDataRegistration(10, trackingCookieEnabled);
                boolean trackingCookieEnabledValue = ViewDataBinding.safeUnbox(trackingCookieEnabled != null
                        ? trackingCookieEnabled.getValue() : null);
                if (trackingCookieDirty != 0L) {
                    long flags;
                    long extraFlag;
                    if (trackingCookieEnabledValue) {
                        flags = dirtyFlags | 0x80000L | 0x8000000L;
                        extraFlag = 35184372088832L;
                    } else {
                        flags = dirtyFlags | 0x40000L | 0x4000000L;
                        extraFlag = 17592186044416L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                if (trackingCookieEnabledValue) {
                    cookiesLabelAlpha = mboundView6.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    cookiesLabelAlpha = mboundView6.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
                Resources resources = trackingCookiesBlocked.getResources();
                trackingCookiesBlockedAlpha = trackingCookieEnabledValue ? resources.getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : resources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                Resources iconResources;
                int fractionId;
                if (trackingCookieEnabledValue) {
                    iconResources = cookiesBlockedIcon.getResources();
                    fractionId = R.fraction.emui_enabled_alpha;
                } else {
                    iconResources = cookiesBlockedIcon.getResources();
                    fractionId = R.fraction.emui_disabled_alpha;
                }
                cookiesBlockedIconAlpha = iconResources.getFraction(fractionId, 1, 1);
            } else {
                cookiesLabelAlpha = 0.0F;
                trackingCookiesBlockedAlpha = 0.0F;
                cookiesBlockedIconAlpha = 0.0F;
            }
        } else {
            // The whole tips block was skipped. For example, when only the night-mode bit 0x1000
            // is dirty, every alpha becomes 0 and every count becomes null, but none of them is
            // written, because no tips group mask contains 0x1000.
            cookiesLabelAlpha = 0.0F;
            appLaunchesBlockedIconAlpha = 0.0F;
            appDownloadsBlockedAlpha = 0.0F;
            autoDownloadAppNumValue = null;
            privacyAdFilterNumValue = null;
            trackingCookiesBlockedAlpha = 0.0F;
            autoLaunchAppNumValue = null;
            trackingCookieNumValue = null;
            cookiesBlockedIconAlpha = 0.0F;
            domainAdFilterEnableValue = false;
            appDownloadsBlockedIconAlpha = 0.0F;
            downloadsLabelAlpha = 0.0F;
            appLaunchesBlockedAlpha = 0.0F;
            launchesLabelAlpha = 0.0F;
        }
        boolean adFilterVisibleValue;
        // This bit is set only when the domain switch was read as true, so the visibility flag is
        // read only then, under id 0.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            LiveData<Boolean> adFilterSwitchAndNumVisible;
            if (viewModel != null) {
                adFilterSwitchAndNumVisible = viewModel.adFilterSwitchAndNumVisible;
            } else {
                adFilterSwitchAndNumVisible = null;
            }
            updateLiveDataRegistration(0, adFilterSwitchAndNumVisible);
            adFilterVisibleValue = ViewDataBinding.safeUnbox(adFilterSwitchAndNumVisible != null
                    ? adFilterSwitchAndNumVisible.getValue() : null);
        } else {
            adFilterVisibleValue = false;
        }
        boolean isLandscapeValue;
        // 0x10000 was set only when isPadFacade was false. A pad therefore skips the isLandscape
        // read under id 1.
        if ((dirtyFlags & 0x10000L) != 0L) {
            LiveData<Boolean> isLandscape;
            if (uiChangeViewModel != null) {
                isLandscape = uiChangeViewModel.isLandscape;
            } else {
                isLandscape = null;
            }
            updateLiveDataRegistration(1, isLandscape);
            isLandscapeValue = ViewDataBinding.safeUnbox(isLandscape != null ? isLandscape.getValue() : null);
        } else {
            isLandscapeValue = false;
        }
        long padOrLandscapeDirty = dirtyFlags & 0xa882L;
        if (padOrLandscapeDirty != 0L) {
            // A pad is treated as landscape. For example, with pad true, isLandscapeValue becomes
            // true even though isLandscape was never read.
            if (isPadFacadeValue) {
                isLandscapeValue = true;
            }
            if (padOrLandscapeDirty != 0L) {
                // isFoldScreenExpand is only read when neither pad facade nor landscape
                if (isLandscapeValue) {
                    // The choice of bit decides whether isFoldScreenExpand is needed. 0x10000000,
                    // set when the value is not landscape, is what enables the fold read.
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            isLandscapeValue = false;
        }
        long adFilterDirty = dirtyFlags & 0xc021L;
        float adFilterLabelAlpha;
        float adFilteredTimesAlpha;
        float adFilteredIconAlpha;
        if (adFilterDirty != 0L) {
            // The ad-filter row counts as enabled only when both flags are true. For example,
            // domain true with the visibility value null gives false, and all three ad-filter
            // views get the disabled alpha.
            if (!domainAdFilterEnableValue) {
                adFilterVisibleValue = false;
            }
            if (adFilterDirty != 0L) {
                long flags;
                long extraFlag;
                if (adFilterVisibleValue) {
                    flags = dirtyFlags | 0x200000L | 0x80000000L;
                    extraFlag = 2199023255552L;
                } else {
                    flags = dirtyFlags | 0x100000L | 0x40000000L;
                    extraFlag = 1099511627776L;
                }
                dirtyFlags = flags | extraFlag;
            }
            if (adFilterVisibleValue) {
                adFilteredIconAlpha = adFilteredIcon.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            } else {
                adFilteredIconAlpha = adFilteredIcon.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
            // mboundView2 is the ad-filter label. Its alpha follows the same combined value as
            // adFilteredIcon and adFilteredTimes.
            Resources labelResources = this.mboundView2.getResources();
            adFilterLabelAlpha = adFilterVisibleValue ? labelResources.getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                    : labelResources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            if (adFilterVisibleValue) {
                adFilteredTimesAlpha = adFilteredTimes.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            } else {
                adFilteredTimesAlpha = adFilteredTimes.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
        } else {
            // These values are written only under the mask 0xc021, which is the same condition
            // that computes them, so the zeros here are never applied.
            adFilteredIconAlpha = 0.0F;
            adFilterLabelAlpha = 0.0F;
            adFilteredTimesAlpha = 0.0F;
        }
        boolean isFoldScreenExpandValue;
        if ((dirtyFlags & 0x10000000L) != 0L) {
            LiveData<Boolean> isFoldScreenExpand;
            if (uiChangeViewModel != null) {
                isFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            } else {
                isFoldScreenExpand = null;
            }
            // Id 11 must match case 11. The fold flag is observed only while the device is neither
            // a pad nor landscape.
            updateLiveDataRegistration(11, isFoldScreenExpand);
            isFoldScreenExpandValue = ViewDataBinding.safeUnbox(isFoldScreenExpand != null ? isFoldScreenExpand.getValue()
                    : null);
        } else {
            isFoldScreenExpandValue = false;
        }
        long visibilityDirty = dirtyFlags & 0xa882L;
        boolean rowVisible;
        if (visibilityDirty != 0L) {
            // rowVisible is true when the device is a pad or landscape, and otherwise equals the
            // fold value. For example, with pad false, landscape false and fold true, rowVisible
            // is true. With all three false, it is false.
            rowVisible = isLandscapeValue ? true : isFoldScreenExpandValue;
        } else {
            rowVisible = false;
        }
        // The SDK check guards View.setAlpha, which exists only from API level 11.
        if ((dirtyFlags & 0xc021L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            adFilteredIcon.setAlpha(adFilteredIconAlpha);
            adFilteredTimes.setAlpha(adFilteredTimesAlpha);
            this.mboundView2.setAlpha(adFilterLabelAlpha);
        }
        // The mask 0x9000 is invalidate plus the night-mode flag. Every themed view receives the
        // current inNightMode value with its color or drawable resource, and nothing else in this
        // block depends on the view models.
        if ((dirtyFlags & 0x9000L) != 0L) {
                    NightModeBindingAdapters.setViewNightMode(this.adFilteredIcon, 0, 0, 0, 0, 0, R.drawable.ic_visualreport_adfiltering, 0, 0, 0, 0, inNightMode, null);
                    NightModeBindingAdapters.setViewNightMode(this.adFilteredTimes, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                    NightModeBindingAdapters.setViewNightMode(this.appDownloadsBlocked, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                    NightModeBindingAdapters.setViewNightMode(this.appDownloadsBlockedIcon, 0, 0, 0, 0, 0, R.drawable.ic_visualreport_downloadieintercept, 0, 0, 0, 0, inNightMode, null);
                    NightModeBindingAdapters.setViewNightMode(this.appLaunchesBlocked, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                    NightModeBindingAdapters.setViewNightMode(this.appLaunchesBlockedIcon, 0, 0, 0, 0, 0, R.drawable.ic_visualreport_applintercept, 0, 0, 0, 0, inNightMode, null);
                    NightModeBindingAdapters.setViewNightMode(this.cookiesBlockedIcon, 0, 0, 0, 0, 0, R.drawable.ic_visualreport_cookieintercept, 0, 0, 0, 0, inNightMode, null);
                // The four card containers (slots 1, 5, 9 and 13) all get the same card background
                // resource through the layout adapter. Their labels get the secondary text color,
                // and the count views get the primary color.
                BrowserBindingAdapters.setViewNightModeLayout(this.mboundView1, R.drawable.wisdom_page_small_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
                    NightModeBindingAdapters.setViewNightMode(this.mboundView10, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                BrowserBindingAdapters.setViewNightModeLayout(this.mboundView13, R.drawable.wisdom_page_small_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
                    NightModeBindingAdapters.setViewNightMode(this.mboundView14, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                    NightModeBindingAdapters.setViewNightMode(this.mboundView2, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                BrowserBindingAdapters.setViewNightModeLayout(this.mboundView5, R.drawable.wisdom_page_small_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
                    NightModeBindingAdapters.setViewNightMode(this.mboundView6, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                BrowserBindingAdapters.setViewNightModeLayout(this.mboundView9, R.drawable.wisdom_page_small_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
                    NightModeBindingAdapters.setViewNightMode(this.trackingCookiesBlocked, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // Each count's setText runs only when its own LiveData, the tips model or invalidate is
        // dirty. An unchanged count is not rewritten when another count changes.
        if ((dirtyFlags & 0xc008L) != 0L) {
                TextViewBindingAdapter.setText(adFilteredTimes, privacyAdFilterNumValue);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
                TextViewBindingAdapter.setText(appDownloadsBlocked, autoDownloadAppNumValue);
        }
        // These three writes apply the alphas computed in the download branch, under the same mask
        // 0xc004.
        if ((dirtyFlags & 0xc004L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
                appDownloadsBlocked.setAlpha(appDownloadsBlockedAlpha);
                appDownloadsBlockedIcon.setAlpha(appDownloadsBlockedIconAlpha);
                mboundView10.setAlpha(downloadsLabelAlpha);
        }
        if ((dirtyFlags & 0xc100L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
                appLaunchesBlocked.setAlpha(appLaunchesBlockedAlpha);
                appLaunchesBlockedIcon.setAlpha(appLaunchesBlockedIconAlpha);
                mboundView14.setAlpha(launchesLabelAlpha);
        }
        if ((dirtyFlags & 0xc040L) != 0L) {
                TextViewBindingAdapter.setText(appLaunchesBlocked, autoLaunchAppNumValue);
        }
        if ((dirtyFlags & 0xc400L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
                cookiesBlockedIcon.setAlpha(cookiesBlockedIconAlpha);
                mboundView6.setAlpha(cookiesLabelAlpha);
                trackingCookiesBlocked.setAlpha(trackingCookiesBlockedAlpha);
        }
        // visibilityDirty reuses the device-shape mask 0xa882. Root visibility is therefore
        // reapplied only when the UI-change model, one of its three LiveData, or invalidate
        // changed.
        if (visibilityDirty != 0L) {
                // The root layout is passed rowVisible, the combined pad, landscape or fold value
                // traced above.
                CommonBindingAdapters.setGoneUnless(mboundView0, rowVisible);
        }
        if ((dirtyFlags & 0xc200L) != 0L) {
                TextViewBindingAdapter.setText(this.trackingCookiesBlocked, trackingCookieNumValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
