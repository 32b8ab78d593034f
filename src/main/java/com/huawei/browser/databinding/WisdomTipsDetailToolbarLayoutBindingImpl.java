/*
 * Keeps a toolbar's views in step with five bound variables: night and incognito flags plus three
 * view models whose LiveData fields it observes. Each setter or observed LiveData change ORs a bit
 * into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, reads
 * only the LiveData values whose masks are hit, and works out icons, margins, texts and
 * visibilities, which binding adapters push into the views. onFieldChange maps observed local ids
 * 0–9 to the onChange methods, and clicks on three views come back through
 * _internalCallbackOnClick by source id and go on to the wisdom-tips view model.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.smarttips.SmartTipItem;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import java.util.List;

public class WisdomTipsDetailToolbarLayoutBindingImpl extends WisdomTipsDetailToolbarLayoutBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bitmask. Bits 0x1 to 0x200 follow the observed LiveData fields (local ids 0
     * to 9), 0x400 to 0x4000 follow the five setters, and 0x8000 comes from invalidateAll. Every
     * mask tested in executeBindings includes 0x8000, so that bit alone forces a full pass. Higher
     * bits are only added to the local copy inside executeBindings to record which branch a value
     * took. The -1 start value is replaced by 0x8000 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * End margin follows showReportUrl: 6 dp when the report button shows, 64 dp when it does not.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Clicking this layout calls showWebInfo (source id 2). Its content description is built from
     * the pop-up string, host and showWisdomTipsView.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * The three listeners are made in the constructor with source ids 3, 1 and 2, and each calls
     * back into _internalCallbackOnClick with its id.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * mapBindings collects the 8 views of the inflated layout into the array the private
     * constructor indexes. With sIncludes and sViewsWithIds null, no included layouts or id-only
     * views are added.
     */
    public WisdomTipsDetailToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * LiveData changes arrive with field id 0. Only then is bit 0x8 set, and the true result makes
     * the base class schedule a rebind. Any other id is ignored and returns false. The onChange
     * methods below follow the same pattern, each with its own bit.
     */
    private boolean onChangeWebPageViewModelSecurityIconId(MutableLiveData<Integer> securityIconId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 drives the URL text (mask 0xa080) and the pop-up content description (mask 0xa280).
     */
    private boolean onChangeWisdomTipsViewModelHost(MutableLiveData<String> host, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 feeds both the security icon (mask 0xbc0c) and spread-icon visibility (mask 0xa065),
     * because offline mode affects both.
     */
    private boolean onChangeWisdomTipsViewModelIsOfflineMode(MutableLiveData<Boolean> isOfflineMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 is in the spread-icon visibility mask 0xa065. The card value itself is read only
     * when the smart tip list is empty.
     */
    private boolean onChangeWisdomTipsViewModelIsWebsiteSettingCardVisible(
            MutableLiveData<Boolean> isWebsiteSettingCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 is in mask 0xa065. privacyReportVisible is read only when there are no smart tips
     * and the setting card is hidden.
     */
    private boolean onChangeWisdomTipsViewModelPrivacyReportVisible(MutableLiveData<Boolean> privacyReportVisible,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 drives the report button's visibility and mboundView2's end margin (mask 0xa010).
     */
    private boolean onChangeWisdomTipsViewModelShowReportUrl(MutableLiveData<Boolean> showReportUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 only affects the pop-up content description on mboundView3 (mask 0xa280).
     */
    private boolean onChangeWisdomTipsViewModelShowWisdomTipsView(MutableLiveData<Boolean> showWisdomTipsView,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 makes executeBindings recheck the smart tip list on the online path.
     */
    private boolean onChangeWisdomTipsViewModelSmartTipList(MutableLiveData<List<SmartTipItem>> smartTipList,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 switches the spread icon between fold and open arrows and its collapse or unfold
     * description.
     */
    private boolean onChangeWisdomTipsViewModelWebInfoVisible(MutableLiveData<Boolean> webInfoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is the only LiveData bit outside mask 0xbffd, so a pad-facade change skips the whole
     * wisdom-tips block.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> isPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Source id 1 (close button) hides the tips view, 2 (mboundView3) shows web info, and 3
     * (report button) reports the URL. If no wisdom-tips view model is bound, nothing happens.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    WisdomTipsViewModel wisdomTipsViewModel = this.mWisdomTipsViewModel;
                    if (wisdomTipsViewModel != null) {
                        wisdomTipsViewModel.onReportUrlClick();
                    }
                }
            } else {
                WisdomTipsViewModel wisdomTipsViewModel = this.mWisdomTipsViewModel;
                if (wisdomTipsViewModel != null) {
                    wisdomTipsViewModel.showWebInfo();
                }
            }
        } else {
            WisdomTipsViewModel wisdomTipsViewModel = this.mWisdomTipsViewModel;
            if (wisdomTipsViewModel != null) {
                wisdomTipsViewModel.hideWisdomTipsView();
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change raised while the views update sets
        // fresh bits and gets its own pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean incognitoMode = this.mIncognitoMode;
        AbstractWebPageViewModel webPageViewModel = this.mWebPageViewModel;
        Boolean inNightMode = this.mInNightMode;
        float marginEnd = 0.0F;
        WisdomTipsViewModel wisdomTipsViewModel = this.mWisdomTipsViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        // Mask 0xbc0c is offline mode, securityIconId, incognito, night mode, the web-page and
        // wisdom-tips view models, and 0x8000: every input of the security button.
        long securityFlags = dirtyFlags & 0xbc0cL;
        int securityIconId;
        int securityIconTint;
        if (securityFlags != 0L) {
            MutableLiveData<Integer> securityIconIdLiveData;
            if (webPageViewModel != null) {
                securityIconIdLiveData = webPageViewModel.securityIconId;
            } else {
                securityIconIdLiveData = null;
            }
            // Re-registers the observer on local id 3 against the current LiveData, so later
            // changes reach onFieldChange. A null view model passes null and drops the
            // observation.
            updateLiveDataRegistration(3, securityIconIdLiveData);
            // safeUnbox turns a missing view model or null value into 0, which never matches the
            // report drawable.
            securityIconId = ViewDataBinding.safeUnbox(
                    securityIconIdLiveData != null ? securityIconIdLiveData.getValue() : null);
            boolean isReportIcon = securityIconId == R.drawable.ic_public_report;
            if (securityFlags != 0L) {
                dirtyFlags |= isReportIcon ? 524288L : 262144L;
            }
            // The tint depends only on securityIconId. The report icon gets the red functional
            // color, and any other id gets the secondary color.
            securityIconTint = isReportIcon ? R.color.emui_functional_red : R.color.emui_color_secondary;
        } else {
            securityIconId = 0;
            securityIconTint = 0;
        }
        boolean isOfflineMode;
        int spreadIconRes;
        String spreadIconDescription;
        String host;
        boolean showWisdomTipsView;
        boolean showReportUrl;
        // When only bits 0x2 or 0x4000 are set, this block is skipped and every wisdom-derived
        // value keeps its zero, false or null default.
        if ((dirtyFlags & 0xbffdL) != 0L) {
            // Offline mode is read whenever the security icon or spread-icon visibility needs
            // updating, since both depend on it.
            if ((dirtyFlags & 0xbc6dL) != 0L) {
                MutableLiveData<Boolean> isOfflineModeLiveData;
                if (wisdomTipsViewModel != null) {
                    isOfflineModeLiveData = wisdomTipsViewModel.isOfflineMode;
                } else {
                    isOfflineModeLiveData = null;
                }
                updateLiveDataRegistration(2, isOfflineModeLiveData);
                isOfflineMode = ViewDataBinding.safeUnbox(
                        isOfflineModeLiveData != null ? isOfflineModeLiveData.getValue() : null);
                if ((dirtyFlags & 0xbc0cL) != 0L) {
                    dirtyFlags |= isOfflineMode ? 131072L : 65536L;
                }
                // Bit 0x100000 marks the online path. The smart-tip, setting-card and
                // privacy-report reads below, and a possibly visible spread icon, all require it.
                if ((dirtyFlags & 0xa065L) != 0L) {
                    if (isOfflineMode) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                isOfflineMode = false;
            }
            // Mask 0xa010 is showReportUrl, the wisdom-tips view model, or a full rebind.
            long reportUrlFlags = dirtyFlags & 0xa010L;
            if (reportUrlFlags != 0L) {
                MutableLiveData<Boolean> showReportUrlLiveData;
                if (wisdomTipsViewModel != null) {
                    showReportUrlLiveData = wisdomTipsViewModel.showReportUrl;
                } else {
                    showReportUrlLiveData = null;
                }
                updateLiveDataRegistration(4, showReportUrlLiveData);
                Boolean showReportUrlValue;
                if (showReportUrlLiveData != null) {
                    showReportUrlValue = showReportUrlLiveData.getValue();
                } else {
                    showReportUrlValue = null;
                }
                boolean reportUrlShown = ViewDataBinding.safeUnbox(showReportUrlValue);
                showReportUrl = ViewDataBinding.safeUnbox(showReportUrlValue);
                if (reportUrlFlags != 0L) {
                    dirtyFlags |= reportUrlShown ? 33554432L : 16777216L;
                }
                Resources resources;
                int marginRes;
                // With the report URL shown the end margin is cs_6_dp, otherwise cs_64_dp. Both
                // come from mboundView2's resources, so density is already applied.
                if (reportUrlShown) {
                    resources = mboundView2.getResources();
                    marginRes = R.dimen.cs_6_dp;
                } else {
                    resources = mboundView2.getResources();
                    marginRes = R.dimen.cs_64_dp;
                }
                marginEnd = resources.getDimension(marginRes);
            } else {
                showReportUrl = false;
            }
            // host and showWisdomTipsView share mask 0xa280, so both observers are refreshed
            // together even when only one changed.
            if ((dirtyFlags & 0xa280L) != 0L) {
                MutableLiveData<String> hostLiveData;
                MutableLiveData<Boolean> showWisdomTipsViewLiveData;
                if (wisdomTipsViewModel != null) {
                    hostLiveData = wisdomTipsViewModel.host;
                    showWisdomTipsViewLiveData = wisdomTipsViewModel.showWisdomTipsView;
                } else {
                    showWisdomTipsViewLiveData = null;
                    hostLiveData = null;
                }
                updateLiveDataRegistration(7, hostLiveData);
                updateLiveDataRegistration(9, showWisdomTipsViewLiveData);
                if (hostLiveData != null) {
                    host = hostLiveData.getValue();
                } else {
                    host = null;
                }
                showWisdomTipsView = ViewDataBinding.safeUnbox(showWisdomTipsViewLiveData != null
                        ? showWisdomTipsViewLiveData.getValue() : null);
            } else {
                host = null;
                showWisdomTipsView = false;
            }
            // Mask 0xb500 adds night and incognito to webInfoVisible, because the arrow drawable
            // is re-applied through the night-mode adapter.
            if ((dirtyFlags & 0xb500L) != 0L) {
                MutableLiveData<Boolean> webInfoVisibleLiveData;
                if (wisdomTipsViewModel != null) {
                    webInfoVisibleLiveData = wisdomTipsViewModel.webInfoVisible;
                } else {
                    webInfoVisibleLiveData = null;
                }
                updateLiveDataRegistration(8, webInfoVisibleLiveData);
                boolean webInfoVisible = ViewDataBinding.safeUnbox(webInfoVisibleLiveData != null
                        ? webInfoVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0xa100L) != 0L) {
                    dirtyFlags |= webInfoVisible ? 536870912L : 268435456L;
                }
                if ((dirtyFlags & 0xb500L) != 0L) {
                    dirtyFlags |= webInfoVisible ? 2147483648L : 1073741824L;
                }
                // The description string is looked up only under 0xa100, which excludes the theme
                // bits. A theme-only change leaves it null, and the description adapter below does
                // not run.
                spreadIconDescription = (dirtyFlags & 0xa100L) != 0L
                        ? spreadIcon.getResources().getString(webInfoVisible ? R.string.collapse : R.string.unfold)
                        : null;
                // Visible web info shows the fold arrow, and hidden web info shows the open arrow.
                spreadIconRes = webInfoVisible ? R.drawable.ic_card_arrow_fold : R.drawable.ic_card_arrow_open;
            } else {
                spreadIconRes = 0;
                spreadIconDescription = null;
            }
        } else {
            marginEnd = 0.0F;
            host = null;
            isOfflineMode = false;
            showReportUrl = false;
            spreadIconRes = 0;
            spreadIconDescription = null;
            showWisdomTipsView = false;
        }
        boolean notPadFacade;
        // Mask 0xc002 is isPadFacade, the UI-change view model, or a full rebind. The result hides
        // toolBarLayout on a pad facade.
        if ((dirtyFlags & 0xc002L) != 0L) {
            MutableLiveData<Boolean> isPadFacadeLiveData;
            if (uiChangeViewModel != null) {
                isPadFacadeLiveData = uiChangeViewModel.isPadFacade;
            } else {
                isPadFacadeLiveData = null;
            }
            updateLiveDataRegistration(1, isPadFacadeLiveData);
            notPadFacade = !ViewDataBinding.safeUnbox(
                    isPadFacadeLiveData != null ? isPadFacadeLiveData.getValue() : null);
        } else {
            notPadFacade = false;
        }
        // Offline mode replaces the security drawable with the offline icon, but the tint keeps
        // following securityIconId. For example, offline with the report icon id gives the offline
        // drawable tinted red.
        int securityIconRes = (dirtyFlags & 0xbc0cL) != 0L
                ? isOfflineMode ? R.drawable.ic_public_offline : securityIconId : 0;
        long onlineFlags = dirtyFlags & 0x100000L;
        boolean hasSmartTips;
        // The tip list is read and observed only on the online path. While offline, its observer
        // registration is not refreshed.
        if (onlineFlags != 0L) {
            MutableLiveData<List<SmartTipItem>> smartTipListLiveData;
            if (wisdomTipsViewModel != null) {
                smartTipListLiveData = wisdomTipsViewModel.smartTipList;
            } else {
                smartTipListLiveData = null;
            }
            updateLiveDataRegistration(0, smartTipListLiveData);
            hasSmartTips = !ListUtil.isEmpty(smartTipListLiveData != null ? smartTipListLiveData.getValue() : null);
            if (onlineFlags != 0L) {
                if (hasSmartTips) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    // Bit 0x4000000 marks an empty tip list. Only that case goes on to read the
                    // website setting card.
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            hasSmartTips = false;
        }
        boolean tipsOrSettingVisible;
        // The card value is only needed when there are no smart tips, so its observer (local id 6)
        // is refreshed only on that path.
        if ((0x4000000L & dirtyFlags) != 0L) {
            MutableLiveData<Boolean> websiteSettingCardVisibleLiveData;
            if (wisdomTipsViewModel != null) {
                websiteSettingCardVisibleLiveData = wisdomTipsViewModel.isWebsiteSettingCardVisible;
            } else {
                websiteSettingCardVisibleLiveData = null;
            }
            updateLiveDataRegistration(6, websiteSettingCardVisibleLiveData);
            tipsOrSettingVisible = ViewDataBinding.safeUnbox(websiteSettingCardVisibleLiveData != null
                    ? websiteSettingCardVisibleLiveData.getValue() : null);
        } else {
            tipsOrSettingVisible = false;
        }
        long onlineFlagsAgain = dirtyFlags & 0x100000L;
        // Non-empty smart tips force tipsOrSettingVisible to true. Otherwise it keeps the card
        // value, and a false result sets bit 0x400000.
        if (onlineFlagsAgain != 0L) {
            if (hasSmartTips) {
                tipsOrSettingVisible = true;
            }
            if (onlineFlagsAgain != 0L) {
                if (tipsOrSettingVisible) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            tipsOrSettingVisible = false;
        }
        boolean privacyReportVisible;
        // privacyReportVisible is consulted last, only when there are no tips and the card is
        // hidden.
        if ((dirtyFlags & 0x400000L) != 0L) {
            MutableLiveData<Boolean> privacyReportVisibleLiveData;
            if (wisdomTipsViewModel != null) {
                privacyReportVisibleLiveData = wisdomTipsViewModel.privacyReportVisible;
            } else {
                privacyReportVisibleLiveData = null;
            }
            updateLiveDataRegistration(5, privacyReportVisibleLiveData);
            privacyReportVisible = ViewDataBinding.safeUnbox(privacyReportVisibleLiveData != null
                    ? privacyReportVisibleLiveData.getValue() : null);
        } else {
            privacyReportVisible = false;
        }
        // On the online path the icon shows if there are tips, a visible card, or a visible
        // privacy report. For example, an empty list, hidden card and true privacyReportVisible
        // give true; all three false give false.
        boolean showSpreadIcon = (dirtyFlags & 0x100000L) != 0L
                ? tipsOrSettingVisible ? true : privacyReportVisible : false;
        long spreadIconFlags = dirtyFlags & 0xa065L;
        // the spread icon is hidden while offline
        if (spreadIconFlags == 0L || isOfflineMode) {
            showSpreadIcon = false;
        }
        // Only a full rebind sets 0x8000, so listeners and accessibility class names are attached
        // once rather than on every change.
        if ((0x8000L & dirtyFlags) != 0L) {
            closeButton.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            AccessibilityBindingAdapters.setAccessibilityClassName(reportButton, AccessibilityClassName.buttonClass());
            // The report button's listener goes through CommonBindingAdapters with the extra
            // arguments 2 and 500, unlike the close button and mboundView3, which take plain
            // setOnClickListener.
            CommonBindingAdapters.setOnClickListener(reportButton, mCallback3, 2, 500L);
            AccessibilityBindingAdapters.setAccessibilityClassName(spreadIcon, AccessibilityClassName.buttonClass());
        }
        // Close button and URL text colors depend only on night and incognito mode (mask 0x9400).
        if ((0x9400L & dirtyFlags) != 0L) {
            NightModeBindingAdapters.setViewNightMode(closeButton, 0, 0, 0, 0, R.drawable.tool_bar_selector,
                    R.drawable.ic_chrome_cancel, 0, 0, 0, 0, inNightMode, incognitoMode);
            BrowserBindingAdapters.setBackgroundThemeColor(urlText, 0, R.color.location_bar_url_text, 0, 0,
                    inNightMode, incognitoMode, null);
        }
        // Margin and report-button visibility are set together, because both come from the same
        // showReportUrl value.
        if ((dirtyFlags & 0xa010L) != 0L) {
            CommonBindingAdapters.setLayoutMarginEnd(mboundView2, marginEnd);
            CommonBindingAdapters.setGoneUnless(reportButton, showReportUrl);
        }
        // Gets the pop-up-window string and host as its text parts, together with
        // showWisdomTipsView.
        if ((dirtyFlags & 0xa280L) != 0L) {
            LinearLayout boundView3 = this.mboundView3;
            AccessibilityBindingAdapters.setViewContentDescription(boundView3, showWisdomTipsView,
                    boundView3.getResources().getString(R.string.pop_up_window), host, true, false);
        }
        // Mask 0x9000 is night mode and full rebinds only. The report button passes null for
        // incognito, so incognito changes do not restyle it.
        if ((0x9000L & dirtyFlags) != 0L) {
            NightModeBindingAdapters.setViewNightMode(reportButton, R.color.tool_bar_text_actived, 0, 0, 0,
                    R.drawable.tool_bar_selector, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // Uses the offline-or-security drawable and the tint worked out above, styled for night
        // and incognito mode.
        if ((dirtyFlags & 0xbc0cL) != 0L) {
            NightModeBindingAdapters.setViewNightMode(securityButton, 0, 0, 0, 0, 0, securityIconRes, 0, 0,
                    securityIconTint, 0, inNightMode, incognitoMode);
        }
        // Uses the same mask test as the offline override, so the icon's visibility is only
        // written when its inputs changed.
        if (spreadIconFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(spreadIcon, showSpreadIcon);
        }
        if ((dirtyFlags & 0xb500L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(spreadIcon, 0, 0, 0, 0, 0, spreadIconRes, 0, 0, 0, 0,
                    inNightMode, incognitoMode);
        }
        if ((dirtyFlags & 0xa100L) != 0L) {
            AccessibilityBindingAdapters.setViewContentDescription(spreadIcon, false, null, spreadIconDescription,
                    false, false);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            CommonBindingAdapters.setGoneUnless(toolBarLayout, notPadFacade);
        }
        // Mask 0xa080 is host, the wisdom-tips view model, or a full rebind. A null host is passed
        // through unchanged.
        if ((dirtyFlags & 0xa080L) != 0L) {
            BrowserBindingAdapters.setReLayoutText(urlText, host);
        }
    }

    /**
     * Any set bit, including only the full-rebind bit, counts as a pending binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces any pending bits with 0x8000 alone. That is enough, because every mask in
     * executeBindings includes that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32768L;
        }
        requestRebind();
    }

    /**
     * Local ids match the updateLiveDataRegistration calls in executeBindings. An unknown id
     * returns false, so no rebind is triggered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWisdomTipsViewModelSmartTipList((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData) object, fieldId);
            case 2:
                return onChangeWisdomTipsViewModelIsOfflineMode((MutableLiveData) object, fieldId);
            case 3:
                return onChangeWebPageViewModelSecurityIconId((MutableLiveData) object, fieldId);
            case 4:
                return onChangeWisdomTipsViewModelShowReportUrl((MutableLiveData) object, fieldId);
            case 5:
                return onChangeWisdomTipsViewModelPrivacyReportVisible((MutableLiveData) object, fieldId);
            case 6:
                return onChangeWisdomTipsViewModelIsWebsiteSettingCardVisible((MutableLiveData) object, fieldId);
            case 7:
                return onChangeWisdomTipsViewModelHost((MutableLiveData) object, fieldId);
            case 8:
                return onChangeWisdomTipsViewModelWebInfoVisible((MutableLiveData) object, fieldId);
            case 9:
                return onChangeWisdomTipsViewModelShowWisdomTipsView((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each setter stores the value, sets its bit under the lock, notifies property observers, then
     * requests a rebind. The night-mode bit 0x1000 restyles the close, report, security and spread
     * views.
     */
    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    /**
     * Bit 0x400 restyles the close button, URL text, security icon and spread icon, but not the
     * report button.
     */
    @Override
    public void setIncognitoMode(@Nullable Boolean incognitoMode) {
        this.mIncognitoMode = incognitoMode;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.incognitoMode);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 only affects the pad-facade check that decides whether toolBarLayout is shown.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Returns true only for the five variable ids handled here, each routed to its setter. The
     * casts throw if a value of the wrong type is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.incognitoMode == variableId) {
            setIncognitoMode((Boolean) variable);
        } else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((AbstractWebPageViewModel) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.wisdomTipsViewModel == variableId) {
            setWisdomTipsViewModel((WisdomTipsViewModel) variable);
        } else {
            if (BR.uiChangeViewModel != variableId) {
                return false;
            }
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    /**
     * Bit 0x800 is only in mask 0xbc0c, so a new web-page view model only re-evaluates the
     * security icon.
     */
    @Override
    public void setWebPageViewModel(@Nullable AbstractWebPageViewModel webPageViewModel) {
        this.mWebPageViewModel = webPageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is in almost every mask, so a new wisdom-tips view model re-reads and re-observes
     * nearly every LiveData field.
     */
    @Override
    public void setWisdomTipsViewModel(@Nullable WisdomTipsViewModel wisdomTipsViewModel) {
        this.mWisdomTipsViewModel = wisdomTipsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.wisdomTipsViewModel);
        super.requestRebind();
    }

    /**
     * Passes 10 to the base class, one slot per observed local id 0–9, and indexes the mapped view
     * array for the named views. Clearing the tags removes the markers mapBindings used to find
     * the views. invalidateAll runs last, after the listeners exist, so the first executeBindings
     * does a full pass that attaches them.
     */
    private WisdomTipsDetailToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 10, (ImageView) bindings[1], (HwTextView) bindings[7], (ImageView) bindings[4],
                (ImageView) bindings[6], (LinearLayout) bindings[0],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5]);
        closeButton.setTag(null);
        mboundView2 = (LinearLayout) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        reportButton.setTag(null);
        securityButton.setTag(null);
        spreadIcon.setTag(null);
        toolBarLayout.setTag(null);
        urlText.setTag(null);
        setRootTag(root);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }
}
