/*
 * Binds a web-info panel of eight views to four variables: a night-mode flag, a website-info type
 * string, a UiChangeViewModel and a WisdomTipsViewModel, whose ten LiveData fields it observes.
 * Setters and LiveData callbacks only OR bits into dirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads only the values
 * whose bits are set, and combines them into visibility, text, colour and margin decisions. Each
 * result is applied only when one of its inputs changed. Clicks on the report and settings views
 * and a long click on the URL text come back through numbered callbacks, which forward them to the
 * WisdomTipsViewModel when one is set.
 */
package com.huawei.browser.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnLongClickListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * Implements both listener interfaces so the three callback objects built in the constructor can
 * route events back here, told apart by their source id.
 */
public class WebInfoLayoutBindingImpl extends WebInfoLayoutBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    /**
     * Both this and sViewsWithIds are null, so mapBindings finds every view by its binding tag,
     * with no included layouts and no views located by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits 0x1 to 0x200 mark the ten LiveData slots, one per onFieldChange case, as 1 << slot.
     * Bits 0x400 to 0x2000 mark the four variables, and 0x4000 marks a full rebind. Higher bits
     * are set only on a local copy inside executeBindings, to record which branch a derived value
     * took. The field starts as all ones and the constructor's invalidateAll call resets it to
     * 0x4000.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout webInfoLayout;

    @Nullable
    private final View.OnLongClickListener urlLongClickListener;

    @NonNull
    private final HwTextView reportUrlButton;

    @Nullable
    private final View.OnClickListener reportUrlClickListener;

    @NonNull
    private final LinearLayout privacyReportLayout;

    @Nullable
    private final View.OnClickListener webSettingClickListener;

    /**
     * Collects the eight tagged views of the inflated root into an array, at indices 0 to 7, and
     * passes it to the private constructor.
     */
    public WebInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WebInfoLayoutBindingImpl(DataBindingComponent dataBindingComponent, View root,
            Object[] bindObjects) {
        // The 10 is the number of observable slots, matching ids 0 to 9 in onFieldChange and
        // updateLiveDataRegistration. The five views passed here become the base class's fields
        // used below.
        super(
                dataBindingComponent,
                root,
                10,
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindObjects[7],
                (ImageView) bindObjects[1],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindObjects[2],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindObjects[6],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindObjects[5]);
        // Clears the binding tags that mapBindings used to find each view, now that the views are
        // held in fields.
        this.enterWebSettingOrEnterOnlinePage.setTag(null);
        this.foldOrExpandIcon.setTag(null);
        this.webInfoLayout = (LinearLayout) bindObjects[0];
        this.webInfoLayout.setTag(null);
        this.reportUrlButton = (HwTextView) bindObjects[3];
        this.reportUrlButton.setTag(null);
        this.privacyReportLayout = (LinearLayout) bindObjects[4];
        this.privacyReportLayout.setTag(null);
        this.urlContent.setTag(null);
        this.webSecurityInfoContent.setTag(null);
        this.webSecurityInfoTitle.setTag(null);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Source ids 1 to 3 pick the branch in the callback methods at the end of this class.
        this.urlLongClickListener = new OnLongClickListener(this, 1);
        this.reportUrlClickListener = new OnClickListener(this, 2);
        this.webSettingClickListener = new OnClickListener(this, 3);
        // Leaves only bit 0x4000 set, so the first executeBindings pass applies every view,
        // including the listeners that are set on no other pass.
        invalidateAll();
    }

    /**
     * True while a setter, a LiveData change or invalidateAll has marked a bit that
     * executeBindings has not yet taken. The flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing into them. Every mask built from input bits in
            // executeBindings includes 0x4000, so this single bit refreshes everything.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Dispatches by BR id. An id this layout does not declare changes nothing and returns false. A
     * value of the wrong type for a known id fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.websiteInfoType == variableId) {
            setWebsiteInfoType((String) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((WisdomTipsViewModel) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    /**
     * Each setter stores the value, marks its own bit, notifies observers of this binding and
     * schedules a rebind. Several setters called before the rebind runs are merged into one
     * executeBindings pass.
     */
    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    /**
     * Bit 0x800 drives the entrance text and the security content visibility. Together with 0x400
     * it also drives the title colour.
     */
    @Override
    public void setWebsiteInfoType(@Nullable String websiteInfoType) {
        this.mWebsiteInfoType = websiteInfoType;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.websiteInfoType);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 makes executeBindings re-read isPadFacade from the new model. That value affects
     * the fold icon, the top margin, the report button and the panel visibility.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 makes every WisdomTipsViewModel LiveData be re-read, so each observed slot moves
     * to the new model's field, or is dropped when the model is null.
     */
    @Override
    public void setViewModel(@Nullable WisdomTipsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings gave to updateLiveDataRegistration, and
     * each slot sets bit 1 << id. A true result makes the base class schedule a rebind. Slots
     * outside 0 to 9 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelWebInfoVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelWebInfoUrl((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 3:
                return onChangeViewModelSecurityInfoTitle((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelSiteSettingVisible((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelShowReportUrl((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelPrivacyReportVisible((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelIsWebsiteSettingCardVisible((MutableLiveData<Boolean>) object,
                        fieldId);
            case 8:
                return onChangeViewModelPrivacySiteSettingVisible((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelIsOfflineMode((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> uiChangeViewModelIsPadFacade,
            int fieldId) {
        // LiveData changes arrive with field id 0. Any other id is ignored and returns false, so
        // no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelWebInfoVisible(MutableLiveData<Boolean> viewModelWebInfoVisible,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelWebInfoUrl(MutableLiveData<SpannableStringBuilder> viewModelWebInfoUrl,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelSecurityInfoTitle(MutableLiveData<String> viewModelSecurityInfoTitle,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelSiteSettingVisible(MutableLiveData<Boolean> viewModelSiteSettingVisible,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelShowReportUrl(MutableLiveData<Boolean> viewModelShowReportUrl,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelPrivacyReportVisible(MutableLiveData<Boolean> viewModelPrivacyReportVisible,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeViewModelIsWebsiteSettingCardVisible(
            MutableLiveData<Boolean> viewModelIsWebsiteSettingCardVisible,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeViewModelPrivacySiteSettingVisible(
            MutableLiveData<Boolean> viewModelPrivacySiteSettingVisible,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onChangeViewModelIsOfflineMode(MutableLiveData<Boolean> viewModelIsOfflineMode,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Each bit of dirtyFlags marks a variable, LiveData or derived value whose views must be refreshed.
        long dirtyFlags;
        // Takes and clears the flags under the lock. A change arriving while views are being
        // updated then sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each variable is read once here. A setter called during this pass marks its bit for the
        // next pass.
        Boolean inNightMode = this.mInNightMode;
        String websiteInfoType = this.mWebsiteInfoType;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        WisdomTipsViewModel wisdomTipsViewModel = this.mViewModel;
        int settingEntranceTextRes;
        boolean securityInfoContentVisible;
        int securityInfoTitleColorRes;
        // Mask 0x4c00 covers a full rebind, a night-mode change and a type change. The title
        // colour is recomputed on night-mode changes too, because it is reapplied together with
        // inNightMode.
        if ((dirtyFlags & 0x4c00L) != 0L) {
            long websiteInfoTypeDirty = dirtyFlags & 0x4800L;
            if (websiteInfoTypeDirty != 0L) {
                // TextUtils.equals treats a null type as not matching. A null type therefore gives
                // the settings-entrance text and visible security content.
                boolean isOfflineWebsite = TextUtils.equals(websiteInfoType, "offline_website");
                if (websiteInfoTypeDirty != 0L) {
                    dirtyFlags |= isOfflineWebsite ? 0x40000L : 0x20000L;
                }
                settingEntranceTextRes = isOfflineWebsite
                        ? R.string.visit_offline_website_online : R.string.website_settings_entrance;
                securityInfoContentVisible = !isOfflineWebsite;
            } else {
                settingEntranceTextRes = 0;
                securityInfoContentVisible = false;
            }
            // The title is red for the malicious_or_ssl_website type and uses the primary text
            // colour for any other type, including null.
            boolean isMaliciousOrSslWebsite = TextUtils.equals(websiteInfoType, "malicious_or_ssl_website");
            if ((dirtyFlags & 0x4c00L) != 0L) {
                dirtyFlags |= isMaliciousOrSslWebsite ? 0x100000000L : 0x80000000L;
            }
            securityInfoTitleColorRes = isMaliciousOrSslWebsite
                    ? R.color.emui_functional_red : R.color.emui_color_text_primary;
        } else {
            settingEntranceTextRes = 0;
            securityInfoContentVisible = false;
            securityInfoTitleColorRes = 0;
        }

        // Mask 0x7021 covers the pad-facade slot, either model, showReportUrl and a full rebind.
        // The report button depends on padFacade and showReportUrl together, so a change to any of
        // them re-reads padFacade.
        long padFacadeDirty = dirtyFlags & 0x7021L;
        Boolean isPadFacadeValue;
        LiveData<Boolean> isPadFacade;
        boolean padFacade;
        float webInfoLayoutMarginTop;
        if (padFacadeDirty != 0L) {
            isPadFacade = uiChangeViewModel != null ? uiChangeViewModel.isPadFacade : null;
            // Registers slot 0 on the current model's LiveData, or drops the observer when the
            // model or the field is null. safeUnbox turns a null value into false.
            updateLiveDataRegistration(0, isPadFacade);
            isPadFacadeValue = isPadFacade != null ? isPadFacade.getValue() : null;
            padFacade = ViewDataBinding.safeUnbox(isPadFacadeValue);
            if (padFacadeDirty != 0L) {
                // Bit 0x100000 tells the showReportUrl step below to read that LiveData. It is set
                // only when padFacade is true, because the report button can show only then.
                if (padFacade) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // Mask 0x5001 is narrower: the fold icon and the top margin depend only on padFacade,
            // so WisdomTipsViewModel changes leave them alone.
            if ((dirtyFlags & 0x5001L) != 0L) {
                if (padFacade) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x5001L) != 0L) {
                // For example, padFacade true gives the cs_16_dp dimension, in pixels, as the
                // panel's top margin, and false gives cs_0_dp.
                webInfoLayoutMarginTop = webInfoLayout.getResources()
                        .getDimension(padFacade ? R.dimen.cs_16_dp : R.dimen.cs_0_dp);
            } else {
                webInfoLayoutMarginTop = 0.0F;
            }
        } else {
            // These defaults hold when padFacade was not read here. The 0x8000 step below may
            // still read it for the panel visibility.
            padFacade = false;
            isPadFacade = null;
            isPadFacadeValue = null;
            webInfoLayoutMarginTop = 0.0F;
        }

        boolean webInfoVisibleValue;
        boolean settingCardHidden;
        SpannableStringBuilder webInfoUrlValue;
        float privacyReportMarginBottom;
        String securityInfoTitleValue;
        // Mask 0x73df covers every WisdomTipsViewModel slot except showReportUrl, plus the
        // pad-facade slot, both models and a full rebind.
        if ((dirtyFlags & 0x73dfL) != 0L) {
            // The panel is visible when webInfoVisible, padFacade or offlineMode is true. A change
            // to any of those (0x2, 0x1, 0x200) or to either model therefore re-reads
            // webInfoVisible first.
            long webInfoVisibleDirty = dirtyFlags & 0x7203L;
            if (webInfoVisibleDirty != 0L) {
                LiveData<Boolean> webInfoVisible = wisdomTipsViewModel != null
                        ? wisdomTipsViewModel.webInfoVisible : null;
                updateLiveDataRegistration(1, webInfoVisible);
                webInfoVisibleValue = ViewDataBinding.safeUnbox(
                        webInfoVisible != null ? webInfoVisible.getValue() : null);
                if (webInfoVisibleDirty != 0L) {
                    // When webInfoVisible is false, bit 0x8000 asks for padFacade to settle the
                    // OR. When it is true, neither padFacade nor offline mode is needed for the
                    // panel.
                    if (webInfoVisibleValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                webInfoVisibleValue = false;
            }
            if ((dirtyFlags & 0x6004L) != 0L) {
                LiveData<SpannableStringBuilder> webInfoUrl = wisdomTipsViewModel != null
                        ? wisdomTipsViewModel.webInfoUrl : null;
                updateLiveDataRegistration(2, webInfoUrl);
                webInfoUrlValue = webInfoUrl != null ? webInfoUrl.getValue() : null;
            } else {
                webInfoUrlValue = null;
            }
            if ((dirtyFlags & 0x6008L) != 0L) {
                LiveData<String> securityInfoTitle = wisdomTipsViewModel != null
                        ? wisdomTipsViewModel.securityInfoTitle : null;
                updateLiveDataRegistration(3, securityInfoTitle);
                securityInfoTitleValue = securityInfoTitle != null ? securityInfoTitle.getValue() : null;
            } else {
                securityInfoTitleValue = null;
            }
            // For example, privacyReportVisible true gives a bottom margin of cs_10_dp, while
            // false or null gives cs_0_dp.
            long privacyReportDirty = dirtyFlags & 0x6040L;
            if (privacyReportDirty != 0L) {
                LiveData<Boolean> privacyReportVisible = wisdomTipsViewModel != null
                        ? wisdomTipsViewModel.privacyReportVisible : null;
                updateLiveDataRegistration(6, privacyReportVisible);
                boolean privacyReportVisibleValue = ViewDataBinding.safeUnbox(
                        privacyReportVisible != null ? privacyReportVisible.getValue() : null);
                if (privacyReportDirty != 0L) {
                    dirtyFlags |= privacyReportVisibleValue ? 0x400000000L : 0x200000000L;
                }
                privacyReportMarginBottom = privacyReportLayout.getResources()
                        .getDimension(privacyReportVisibleValue ? R.dimen.cs_10_dp : R.dimen.cs_0_dp);
            } else {
                privacyReportMarginBottom = 0.0F;
            }
            // Mask 0x6390 groups the inputs of the settings-entrance visibility: card visibility,
            // privacy site setting, site setting, offline mode, the WisdomTipsViewModel and a full
            // rebind.
            long settingCardDirty = dirtyFlags & 0x6390L;
            if (settingCardDirty != 0L) {
                LiveData<Boolean> isWebsiteSettingCardVisible = wisdomTipsViewModel != null
                        ? wisdomTipsViewModel.isWebsiteSettingCardVisible : null;
                updateLiveDataRegistration(7, isWebsiteSettingCardVisible);
                // The value is stored inverted. When the card is visible, bit 0x8000000 asks for
                // offline mode, which then decides whether the entrance may appear.
                settingCardHidden = !ViewDataBinding.safeUnbox(
                        isWebsiteSettingCardVisible != null ? isWebsiteSettingCardVisible.getValue() : null);
                if (settingCardDirty != 0L) {
                    if (settingCardHidden) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                settingCardHidden = false;
            }
        } else {
            webInfoUrlValue = null;
            securityInfoTitleValue = null;
            settingCardHidden = false;
            privacyReportMarginBottom = 0.0F;
            webInfoVisibleValue = false;
        }

        // Reads padFacade when webInfoVisible is false even if none of padFacade's own inputs
        // changed. For example, if only 0x2 is dirty and webInfoVisible turned false, padFacade
        // would otherwise keep its default of false and the panel could hide on pad layouts.
        // Without a model, it falls back to the value read earlier.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (uiChangeViewModel != null) {
                isPadFacade = uiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(0, isPadFacade);
            padFacade = ViewDataBinding.safeUnbox(isPadFacade != null ? isPadFacade.getValue() : isPadFacadeValue);
            if ((dirtyFlags & 0x7021L) != 0L) {
                if (padFacade) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x5001L) != 0L) {
                if (padFacade) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }

        Boolean isOfflineModeValue;
        boolean offlineMode;
        LiveData<Boolean> isOfflineMode;
        // Offline mode is read here only when the setting card is visible. A hidden card already
        // decides the OR for the settings entrance.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            isOfflineMode = wisdomTipsViewModel != null ? wisdomTipsViewModel.isOfflineMode : null;
            updateLiveDataRegistration(9, isOfflineMode);
            isOfflineModeValue = isOfflineMode != null ? isOfflineMode.getValue() : null;
            offlineMode = ViewDataBinding.safeUnbox(isOfflineModeValue);
        } else {
            isOfflineMode = null;
            isOfflineModeValue = null;
            offlineMode = false;
        }

        // This is a short-circuit OR: padFacade counts only when webInfoVisible is false, matching
        // the read above. A false result sets 0x2000000 so offline mode is read to finish the OR.
        long webInfoLayoutDirty = dirtyFlags & 0x7203L;
        boolean webInfoVisibleOrPadFacade;
        if (webInfoLayoutDirty != 0L) {
            if (webInfoVisibleValue) {
                webInfoVisibleOrPadFacade = true;
            } else {
                webInfoVisibleOrPadFacade = padFacade;
            }
            if (webInfoLayoutDirty != 0L) {
                dirtyFlags |= webInfoVisibleOrPadFacade ? 0x4000000L : 0x2000000L;
            }
        } else {
            webInfoVisibleOrPadFacade = false;
        }

        // The value is settingCardHidden OR offlineMode. A true result sets 0x40000000, which
        // makes the privacy-site-setting LiveData be read below.
        long settingEntranceDirty = dirtyFlags & 0x6390L;
        boolean settingCardHiddenOrOffline;
        if (settingEntranceDirty != 0L) {
            if (settingCardHidden) {
                settingCardHiddenOrOffline = true;
            } else {
                settingCardHiddenOrOffline = offlineMode;
            }
            if (settingEntranceDirty != 0L) {
                dirtyFlags |= settingCardHiddenOrOffline ? 0x40000000L : 0x20000000L;
            }
        } else {
            settingCardHiddenOrOffline = false;
        }

        boolean privacySiteSettingHidden;
        boolean showReportUrlValue;
        // Mask 0x42100000 joins the three requests set above: showReportUrl (0x100000),
        // privacySiteSettingVisible (0x40000000) and offline mode for the panel (0x2000000).
        if ((dirtyFlags & 0x42100000L) != 0L) {
            if ((dirtyFlags & 0x100000L) != 0L) {
                LiveData<Boolean> showReportUrl = wisdomTipsViewModel != null
                        ? wisdomTipsViewModel.showReportUrl : null;
                updateLiveDataRegistration(5, showReportUrl);
                showReportUrlValue = ViewDataBinding.safeUnbox(
                        showReportUrl != null ? showReportUrl.getValue() : null);
            } else {
                showReportUrlValue = false;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                LiveData<Boolean> privacySiteSettingVisible = wisdomTipsViewModel != null
                        ? wisdomTipsViewModel.privacySiteSettingVisible : null;
                updateLiveDataRegistration(8, privacySiteSettingVisible);
                privacySiteSettingHidden = !ViewDataBinding.safeUnbox(
                        privacySiteSettingVisible != null ? privacySiteSettingVisible.getValue() : null);
            } else {
                privacySiteSettingHidden = false;
            }
            // Reads offline mode for the panel when it was not already read for the setting card.
            // Without a model, it falls back to the earlier value.
            if ((dirtyFlags & 0x2000000L) != 0L) {
                if (wisdomTipsViewModel != null) {
                    isOfflineMode = wisdomTipsViewModel.isOfflineMode;
                }
                updateLiveDataRegistration(9, isOfflineMode);
                offlineMode = ViewDataBinding.safeUnbox(
                        isOfflineMode != null ? isOfflineMode.getValue() : isOfflineModeValue);
            }
        } else {
            showReportUrlValue = false;
            privacySiteSettingHidden = false;
        }

        boolean reportUrlButtonVisible;
        if ((dirtyFlags & 0x7021L) != 0L) {
            // The report button shows only when padFacade and showReportUrl are both true. When
            // padFacade is false, showReportUrl was never read and stays at its default of false.
            reportUrlButtonVisible = !padFacade ? false : showReportUrlValue;
        } else {
            reportUrlButtonVisible = false;
        }

        boolean webInfoLayoutVisible;
        if ((dirtyFlags & 0x7203L) != 0L) {
            // For example, webInfoVisible false, padFacade false and offline true give a visible
            // panel, while all three false hide it.
            webInfoLayoutVisible = webInfoVisibleOrPadFacade ? true : offlineMode;
        } else {
            webInfoLayoutVisible = false;
        }

        long siteSettingDirty = dirtyFlags & 0x6390L;
        // The entrance needs the card hidden or offline mode. Otherwise privacySiteSettingHidden
        // is forced to false, which hides the entrance. A true result sets 0x1000000 so
        // siteSettingVisible is read.
        if (siteSettingDirty != 0L) {
            if (!settingCardHiddenOrOffline) {
                privacySiteSettingHidden = false;
            }
            if (siteSettingDirty != 0L) {
                dirtyFlags |= privacySiteSettingHidden ? 0x1000000L : 0x800000L;
            }
        } else {
            privacySiteSettingHidden = false;
        }

        boolean siteSettingVisibleValue;
        if ((dirtyFlags & 0x1000000L) != 0L) {
            LiveData<Boolean> siteSettingVisible = wisdomTipsViewModel != null
                    ? wisdomTipsViewModel.siteSettingVisible : null;
            updateLiveDataRegistration(4, siteSettingVisible);
            siteSettingVisibleValue = ViewDataBinding.safeUnbox(
                    siteSettingVisible != null ? siteSettingVisible.getValue() : null);
        } else {
            siteSettingVisibleValue = false;
        }

        long webSettingEntranceDirty = dirtyFlags & 0x6390L;
        // The entrance is visible when the card is hidden or offline mode is on, the privacy site
        // setting is not visible, and siteSettingVisible is true. For example, a hidden card,
        // privacySiteSettingVisible false and siteSettingVisible true show it, and every other
        // combination hides it.
        boolean webSettingEntranceVisible = webSettingEntranceDirty != 0L
                ? privacySiteSettingHidden ? siteSettingVisibleValue : false : false;

        // The entrance text and the content visibility were computed only on a type change or a
        // full rebind. Writing them on other passes would apply the zero defaults.
        if ((dirtyFlags & 0x4800L) != 0L) {
            CommonBindingAdapters.setTextViewResource(this.enterWebSettingOrEnterOnlinePage, settingEntranceTextRes);
            CommonBindingAdapters.setGoneUnless(this.webSecurityInfoContent, securityInfoContentVisible);
        }
        if (webSettingEntranceDirty != 0L) {
            CommonBindingAdapters.setGoneUnless(this.enterWebSettingOrEnterOnlinePage, webSettingEntranceVisible);
        }
        // The four views' night-mode colours and backgrounds follow inNightMode alone. The title's
        // colour is applied separately below because it also depends on the type.
        if ((dirtyFlags & 0x4400L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.enterWebSettingOrEnterOnlinePage, R.color.emui_functional_blue,
                    0, 0, 0, R.drawable.search_action_selector, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.reportUrlButton, R.color.tool_bar_text_actived, 0, 0, 0,
                    R.drawable.tool_bar_selector, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.urlContent, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webSecurityInfoContent, R.color.emui_color_text_secondary, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // These listeners and the accessibility class are set only on a full rebind, such as the
        // first pass after construction.
        if ((dirtyFlags & 0x4000L) != 0L) {
            CommonBindingAdapters.setOnClickListener(this.enterWebSettingOrEnterOnlinePage,
                    this.webSettingClickListener, 1, 1000L);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.reportUrlButton,
                    AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.reportUrlButton, this.reportUrlClickListener, 2, 500L);
            this.urlContent.setOnLongClickListener(this.urlLongClickListener);
        }
        // The fold icon and the top margin follow padFacade alone.
        if ((dirtyFlags & 0x5001L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.foldOrExpandIcon, padFacade);
            CommonBindingAdapters.setLayoutMarginTop(this.webInfoLayout, webInfoLayoutMarginTop);
        }
        if ((dirtyFlags & 0x7203L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.webInfoLayout, webInfoLayoutVisible);
        }
        if ((dirtyFlags & 0x7021L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.reportUrlButton, reportUrlButtonVisible);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            CommonBindingAdapters.setLayoutMarginBottom(this.privacyReportLayout, privacyReportMarginBottom);
        }
        // A null URL value, or a missing model, leaves the URL text empty.
        if ((dirtyFlags & 0x6004L) != 0L) {
            TextViewBindingAdapter.setText(this.urlContent, webInfoUrlValue);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            TextViewBindingAdapter.setText(this.webSecurityInfoTitle, securityInfoTitleValue);
        }
        // Reapplies the title colour chosen from the type, together with the current night mode.
        if ((dirtyFlags & 0x4c00L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.webSecurityInfoTitle, securityInfoTitleColorRes, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, inNightMode, null);
        }
    }

    /**
     * Source id 2 is the report button and 3 is the settings entrance. A click while no
     * WisdomTipsViewModel is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean isTokenValid = true;
        switch (sourceId) {
            case 2:
                WisdomTipsViewModel wisdomTipsViewModel =
                        this.mViewModel;
                if (wisdomTipsViewModel == null) {
                    isTokenValid = false;
                }
                if (isTokenValid) {
                    wisdomTipsViewModel.onReportUrlClick();
                    return;
                }
                return;
            case 3:
                WisdomTipsViewModel wisdomTipsViewModel2 =
                        this.mViewModel;
                if (wisdomTipsViewModel2 == null) {
                    isTokenValid = false;
                }
                if (isTokenValid) {
                    wisdomTipsViewModel2.enterWebSettingOrOnlinePage();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Only the URL text has a long-click callback (id 1), so sourceId is not checked. With no
     * model set, the method returns false and the long click is not consumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View avCallback) {
        boolean isTokenValid = true;
        WisdomTipsViewModel wisdomTipsViewModel =
                this.mViewModel;
        if (wisdomTipsViewModel == null) {
            isTokenValid = false;
        }
        if (isTokenValid) {
            return wisdomTipsViewModel.onUrlLongClick();
        }
        return false;
    }
}
