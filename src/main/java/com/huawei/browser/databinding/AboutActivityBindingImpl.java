/*
 * Binds the About screen's views to LiveData held by an AboutViewModel and a UiChangeViewModel,
 * and forwards two click sources back to the AboutViewModel. Setters and LiveData change handlers
 * OR bits into mDirtyFlags and ask for a rebind; executeBindings then takes a snapshot of those
 * bits, reads only the values whose bits are set, derives visibilities and divider flags, and
 * pushes the results to plain views and to three included row bindings. mDirtyFlags is the one
 * piece of shared mutable state and is only read or written inside synchronized(this), so a change
 * that arrives mid-pass sets fresh bits for the next pass. A full invalidate sets bit 16384, which
 * is part of every mask that guards a view update, so the first pass after construction writes
 * every view.
 */
package com.huawei.browser.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.AboutViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binding for the About layout; it also acts as the listener behind the two click callbacks it
 * creates, so taps come back into this object before reaching the view model.
 */
public class AboutActivityBindingImpl extends SettingAboutActivityBinding implements OnClickListener.Listener {

    /**
     * Describes which slots hold included layouts: slots 5, 6 and 7 host included rows that land
     * in binding slots 13, 14 and 15.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to binding slots 16 to 20, so mapBindings can
     * still hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click callback with source id 1; it is set on openSourceLicense and routes to
     * openSourceLicenseClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Click callback with source id 2; it is set on mboundView10, the filing text, and routes to
     * onClickFiling.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags;
    /**
     * Shows the filing text; hidden when that text is null or empty and clickable through
     * mCallback3.
     */
    @NonNull
    private final HwTextView mboundView10;
    /**
     * Shows the uuid text; hidden when it is null or empty.
     */
    @NonNull
    private final HwTextView mboundView11;
    @NonNull
    private final HwTextView mboundView12;
    /**
     * Frame that is hidden (View.GONE) when isLaunchFromCct holds true.
     */
    @NonNull
    private final FrameLayout mboundView3;
    /**
     * Card around the phone, fans and support rows; hidden only when all three rows are hidden.
     */
    @NonNull
    private final HwAdvancedCardView mboundView4;
    /**
     * Container of the phone row; hidden when the phone number is null or empty.
     */
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * Container of the fans row; hidden when hwFansVisible is false or null.
     */
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Included row binding for the fans entry (slot 14); it receives notch padding, max width,
     * click handler and divider state from this binding.
     */
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding mboundView14;
    /**
     * Container of the support row; hidden when the tech URL is null or empty.
     */
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Included row binding for the support entry (slot 15); its divider is always turned off.
     */
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding mboundView15;

    /**
     * Entry point for both click callbacks; sourceId is the id each OnClickListener was built with
     * in the constructor. A tap while mViewModel is null does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        AboutViewModel aboutViewModel;
        // Any sourceId other than 1 or 2 falls through without a call.
        if (sourceId != 1) {
            if (sourceId == 2 && (aboutViewModel = mViewModel) != null) {
                aboutViewModel.onClickFiling();
            }
        } else if (mViewModel != null) {
            mViewModel.openSourceLicenseClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set by another thread during this pass are
        // kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        AboutViewModel aboutViewModel = this.mViewModel;
        // Records in a high branch bit whether the app counts as cross-package; the title string
        // itself is chosen again where appTitle is set.
        if ((dirtyFlags & 16384) != 0 && (dirtyFlags & 16384) != 0) {
            if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
                dirtyFlags |= 67108864;
            } else {
                dirtyFlags |= 33554432;
            }
        }
        NotchManager.NotchPaddingParams notchPaddingParams = null;
        int paddingStart;
        int paddingEnd;
        // Mask 20482 is 2 (notch LiveData) plus 4096 (setUiChangeViewModel) plus 16384; when none
        // is set the padding values stay 0 but are not applied, since the same mask guards the
        // padding writes.
        if ((20482 & dirtyFlags) != 0) {
            LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsLiveData = uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
            // Registering under id 1 makes a later change to the notch LiveData arrive in
            // onFieldChange as case 1 and set bit 2.
            updateLiveDataRegistration(1, notchPaddingParamsLiveData);
            NotchManager.NotchPaddingParams notchParams = notchPaddingParamsLiveData != null ? notchPaddingParamsLiveData.getValue() : null;
            // A null view model, LiveData or value gives zero start and end padding.
            if (notchParams != null) {
                paddingStart = notchParams.insertLeft;
                paddingEnd = notchParams.insertRight;
            } else {
                paddingEnd = 0;
                paddingStart = 0;
            }
            notchPaddingParams = notchParams;
        } else {
            paddingStart = 0;
            paddingEnd = 0;
        }
        int summaryMaxWidth;
        AboutViewModel.AboutLiveData aboutInfoData;
        String copyright;
        String appVersionText;
        LiveData<Boolean> hwFansLiveData;
        Boolean hwFansVisible;
        int fansVisibility;
        SpannableStringBuilder titleLegalText;
        LiveData<String> urlLiveData;
        String url;
        boolean isEmpty;
        int supportVisibility;
        String phoneNum;
        boolean isPhoneNumEmpty;
        int phoneNumVisibility;
        String uuid;
        boolean hasUuid;
        String filing;
        boolean hasFiling;
        int cctVisibility;
        // Mask 26621 joins 16384 and 8192 with bits 1 and 4 to 1024, meaning every
        // AboutViewModel-backed value; when none is set, every derived value takes its default in
        // the outer else branch.
        if ((26621 & dirtyFlags) != 0) {
            if ((24640 & dirtyFlags) != 0) {
                LiveData<Integer> summaryMaxWidthLiveData = aboutViewModel != null ? aboutViewModel.summaryMaxWidth : null;
                updateLiveDataRegistration(6, summaryMaxWidthLiveData);
                // safeUnbox turns a null Integer into 0, so a missing max width binds as 0.
                summaryMaxWidth = ViewDataBinding.safeUnbox(summaryMaxWidthLiveData != null ? summaryMaxWidthLiveData.getValue() : null);
            } else {
                summaryMaxWidth = 0;
            }
            // Mask 26429 covers only the values read through aboutInfoData, so that holder is
            // fetched once and shared by every read below.
            if ((26429 & dirtyFlags) != 0) {
                aboutInfoData = aboutViewModel != null ? aboutViewModel.aboutInfoData : null;
                if ((24577 & dirtyFlags) != 0) {
                    LiveData<String> copyrightLiveData = aboutInfoData != null ? aboutInfoData.copyright : null;
                    updateLiveDataRegistration(0, copyrightLiveData);
                    copyright = copyrightLiveData != null ? copyrightLiveData.getValue() : null;
                } else {
                    copyright = null;
                }
                if ((24580 & dirtyFlags) != 0) {
                    LiveData<String> appVersionLiveData = aboutInfoData != null ? aboutInfoData.appVersion : null;
                    updateLiveDataRegistration(2, appVersionLiveData);
                    appVersionText = appVersionLiveData != null ? appVersionLiveData.getValue() : null;
                } else {
                    appVersionText = null;
                }
                if ((24584 & dirtyFlags) != 0) {
                    hwFansLiveData = aboutInfoData != null ? aboutInfoData.hwFansVisible : null;
                    updateLiveDataRegistration(3, hwFansLiveData);
                    hwFansVisible = hwFansLiveData != null ? hwFansLiveData.getValue() : null;
                    // A null Boolean unboxes to false, so the fans row is hidden until a value is
                    // posted.
                    boolean showFans = ViewDataBinding.safeUnbox(hwFansVisible);
                    if ((24584 & dirtyFlags) != 0) {
                        if (showFans) {
                            dirtyFlags |= 65536;
                        } else {
                            dirtyFlags |= 32768;
                        }
                    }
                    // 0 is View.VISIBLE and 8 is View.GONE; for example hwFansVisible true gives
                    // 0.
                    fansVisibility = showFans ? 0 : 8;
                } else {
                    fansVisibility = 0;
                    hwFansLiveData = null;
                    hwFansVisible = null;
                }
                if ((24592 & dirtyFlags) != 0) {
                    LiveData<SpannableStringBuilder> titleLegalLiveData = aboutInfoData != null ? aboutInfoData.displayText : null;
                    updateLiveDataRegistration(4, titleLegalLiveData);
                    titleLegalText = titleLegalLiveData != null ? titleLegalLiveData.getValue() : null;
                } else {
                    titleLegalText = null;
                }
                // Mask 24616 includes bit 8 as well as 32 because the divider of the phone row
                // depends on both the URL and the fans flag.
                if ((24616 & dirtyFlags) != 0) {
                    urlLiveData = aboutInfoData != null ? aboutInfoData.techUrl : null;
                    updateLiveDataRegistration(5, urlLiveData);
                    url = urlLiveData != null ? urlLiveData.getValue() : null;
                    // TextUtils.isEmpty is true for both null and "", so a missing URL counts as
                    // empty.
                    isEmpty = TextUtils.isEmpty(url);
                    if ((24616 & dirtyFlags) != 0) {
                        if (isEmpty) {
                            dirtyFlags |= 262144;
                        } else {
                            dirtyFlags |= 131072;
                        }
                    }
                    if ((dirtyFlags & 24608) != 0) {
                        dirtyFlags |= isEmpty ? 268435456 : 134217728;
                    }
                    // The support row is hidden when the URL is empty; for example a URL of ""
                    // gives 8 (View.GONE).
                    supportVisibility = ((dirtyFlags & 24608) != 0 && isEmpty) ? 8 : 0;
                } else {
                    url = null;
                    supportVisibility = 0;
                    urlLiveData = null;
                    isEmpty = false;
                }
                // Mask 24872 joins the phone, URL and fans bits (256 + 32 + 8) because the contact
                // card visibility depends on all three.
                if ((24872 & dirtyFlags) != 0) {
                    LiveData<String> phoneNumLiveData = aboutInfoData != null ? aboutInfoData.contactNo : null;
                    updateLiveDataRegistration(8, phoneNumLiveData);
                    phoneNum = phoneNumLiveData != null ? phoneNumLiveData.getValue() : null;
                    isPhoneNumEmpty = TextUtils.isEmpty(phoneNum);
                    if ((dirtyFlags & 24832) != 0) {
                        // The phone row's visibility branch is recorded separately under 24832,
                        // the phone bit alone.
                        dirtyFlags |= isPhoneNumEmpty ? 1048576 : 524288;
                    }
                    if ((dirtyFlags & 24872) != 0) {
                        if (isPhoneNumEmpty) {
                            // Bit 1073741824 marks an empty phone number; it later triggers a
                            // fresh read of the fans flag for the phone row's divider.
                            dirtyFlags |= 1073741824;
                        } else {
                            dirtyFlags |= 536870912;
                        }
                    }
                    // The phone row is hidden when the number is null or empty.
                    phoneNumVisibility = ((dirtyFlags & 24832) != 0 && isPhoneNumEmpty) ? 8 : 0;
                } else {
                    phoneNum = null;
                    isPhoneNumEmpty = false;
                    phoneNumVisibility = 0;
                }
                if ((25088 & dirtyFlags) != 0) {
                    LiveData<String> uuidLiveData = aboutInfoData != null ? aboutInfoData.uuidText : null;
                    updateLiveDataRegistration(9, uuidLiveData);
                    uuid = uuidLiveData != null ? uuidLiveData.getValue() : null;
                    // hasUuid drives visibility: an empty or null uuid hides its text view.
                    hasUuid = !TextUtils.isEmpty(uuid);
                } else {
                    uuid = null;
                    hasUuid = false;
                }
                if ((25600 & dirtyFlags) != 0) {
                    LiveData<String> filingLiveData = aboutInfoData != null ? aboutInfoData.filingText : null;
                    updateLiveDataRegistration(10, filingLiveData);
                    filing = filingLiveData != null ? filingLiveData.getValue() : null;
                    // Same rule for the filing text: empty or null hides it.
                    hasFiling = !TextUtils.isEmpty(filing);
                } else {
                    filing = null;
                    hasFiling = false;
                }
            } else {
                // No AboutInfo bit is set, so every value read through aboutInfoData takes its
                // default and no view using them is written.
                filing = null;
                hasFiling = false;
                uuid = null;
                hasUuid = false;
                urlLiveData = null;
                aboutInfoData = null;
                appVersionText = null;
                copyright = null;
                supportVisibility = 0;
                fansVisibility = 0;
                titleLegalText = null;
                hwFansLiveData = null;
                url = null;
                hwFansVisible = null;
                isEmpty = false;
                phoneNum = null;
                isPhoneNumEmpty = false;
                phoneNumVisibility = 0;
            }
            // Mask 24704 is bit 128 plus the two model bits; it depends on aboutViewModel
            // directly, not on aboutInfoData.
            if ((24704 & dirtyFlags) != 0) {
                LiveData<Boolean> launchFromCctLiveData = aboutViewModel != null ? aboutViewModel.isLaunchFromCct : null;
                updateLiveDataRegistration(7, launchFromCctLiveData);
                boolean launchedFromCct = ViewDataBinding.safeUnbox(launchFromCctLiveData != null ? launchFromCctLiveData.getValue() : null);
                if ((24704 & dirtyFlags) != 0) {
                    if (launchedFromCct) {
                        dirtyFlags |= 16777216;
                    } else {
                        dirtyFlags |= 8388608;
                    }
                }
                // A launch flag of true hides mboundView3; a null flag unboxes to false and leaves
                // it visible.
                cctVisibility = launchedFromCct ? 8 : 0;
            } else {
                cctVisibility = 0;
            }
        } else {
            // No bit in 26621 is set, so every AboutViewModel-derived value keeps its default and
            // the writes guarded by those masks are skipped.
            phoneNum = null;
            hasFiling = false;
            filing = null;
            summaryMaxWidth = 0;
            hasUuid = false;
            phoneNumVisibility = 0;
            uuid = null;
            appVersionText = null;
            aboutInfoData = null;
            urlLiveData = null;
            copyright = null;
            hwFansLiveData = null;
            url = null;
            hwFansVisible = null;
            isEmpty = false;
            isPhoneNumEmpty = false;
            titleLegalText = null;
            supportVisibility = 0;
            fansVisibility = 0;
            cctVisibility = 0;
        }
        boolean isNoDivider;
        // Only when the phone number is empty is the fans flag read again here; then the phone row
        // should lose its divider only if fans are hidden too, so isNoDivider becomes the negation
        // of showFans.
        if ((dirtyFlags & 1073741824) != 0) {
            if (aboutInfoData != null) {
                hwFansLiveData = aboutInfoData.hwFansVisible;
            }
            // Re-registering the same LiveData under id 3 keeps fans changes routed to
            // onChangeAboutInfoShowHwFans.
            updateLiveDataRegistration(3, hwFansLiveData);
            if (hwFansLiveData != null) {
                hwFansVisible = hwFansLiveData.getValue();
            }
            boolean showFans = ViewDataBinding.safeUnbox(hwFansVisible);
            if ((24584 & dirtyFlags) != 0) {
                if (showFans) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            isNoDivider = !showFans;
        } else {
            isNoDivider = false;
        }
        // true when both the phone number and the fans entry are hidden
        boolean phoneAndFansHidden;
        if ((dirtyFlags & 24872) != 0) {
            // Example: phone "" and hwFansVisible false give true; a non-empty phone number gives
            // false whatever the fans flag holds.
            phoneAndFansHidden = isPhoneNumEmpty ? isNoDivider : false;
            if ((dirtyFlags & 24872) != 0) {
                if (phoneAndFansHidden) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
            }
        } else {
            phoneAndFansHidden = false;
        }
        // Bit 4194304 is set just above when phone and fans are both hidden; only then does the
        // URL emptiness need a fresh read for the card decision.
        if ((dirtyFlags & 4194304) != 0) {
            if (aboutInfoData != null) {
                urlLiveData = aboutInfoData.techUrl;
            }
            updateLiveDataRegistration(5, urlLiveData);
            // Falls back to the URL read earlier when the LiveData reference is null.
            isEmpty = TextUtils.isEmpty(urlLiveData != null ? urlLiveData.getValue() : url);
            if ((24616 & dirtyFlags) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if ((dirtyFlags & 24608) != 0) {
                dirtyFlags |= isEmpty ? 268435456 : 134217728;
            }
        }
        // the card stays visible unless phone, fans and support entries are all hidden
        boolean showContactCard = (dirtyFlags & 24872) != 0 ? !(phoneAndFansHidden ? isEmpty : false) : false;
        // Bit 262144 marks an empty URL; the phone row's divider then depends on whether fans are
        // also hidden.
        if ((dirtyFlags & 262144) != 0) {
            if (aboutInfoData != null) {
                hwFansLiveData = aboutInfoData.hwFansVisible;
            }
            updateLiveDataRegistration(3, hwFansLiveData);
            boolean showFans = ViewDataBinding.safeUnbox(hwFansLiveData != null ? hwFansLiveData.getValue() : hwFansVisible);
            if ((24584 & dirtyFlags) != 0) {
                if (showFans) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            isNoDivider = !showFans;
        }
        // The phone row drops its divider only when the URL is empty in this pass; in every other
        // case the divider stays, so a hidden support row plus hidden fans row is what removes it.
        if ((dirtyFlags & 24616) == 0 || !isEmpty) {
            isNoDivider = false;
        }
        if ((20482 & dirtyFlags) != 0) {
            // Notch insets become horizontal padding of the scroll view, and the same params go to
            // the three included rows so they can inset their own content.
            ViewBindingAdapter.setPaddingStart(this.aboutBrowserScroll, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.aboutBrowserScroll, paddingEnd);
            this.itemLayout.setNotchPaddingParams(notchPaddingParams);
            this.mboundView14.setNotchPaddingParams(notchPaddingParams);
            this.mboundView15.setNotchPaddingParams(notchPaddingParams);
        }
        if ((dirtyFlags & 16384) != 0) {
            // The title resource depends on the cross-package check, which is evaluated again here
            // rather than read from the branch bit.
            TextViewBindingAdapter.setText(this.appTitle, this.appTitle.getResources().getString(ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext()) ? R.string.huawei_browser : R.string.huawei_brower_name));
            this.itemLayout.setKeyVar("phone_layout");
            this.itemLayout.setTitle1Var(getRoot().getResources().getString(R.string.about_telephone_title));
            this.mboundView10.setOnClickListener(this.mCallback3);
            CommonBindingAdapters.setGoneUnless(this.mboundView12, !ViewDataBinding.safeUnbox(Boolean.valueOf(ServiceLocationManager.getInstance().isDataCleanRequired())));
            this.mboundView14.setKeyVar("fans_layout");
            this.mboundView14.setTitleVar(getRoot().getResources().getString(R.string.preference_official_forum_str));
            this.mboundView15.setKeyVar("support_layout");
            // The support row is the last entry in the card, so its divider is turned off
            // unconditionally.
            this.mboundView15.setNoDivider(true);
            this.mboundView15.setTitleVar(getRoot().getResources().getString(R.string.preference_technical_support_str));
            this.openSourceLicense.setOnClickListener(this.mCallback2);
            CommonBindingAdapters.setGoneUnless(this.titleLegal, !ViewDataBinding.safeUnbox(Boolean.valueOf(ServiceLocationManager.getInstance().isDataCleanRequired())));
        }
        if ((24580 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.appVersion, appVersionText);
        }
        // Mask 24576 is the two model bits only, so the click handlers of the three rows are
        // replaced whenever a new AboutViewModel is set or all is invalidated.
        if ((24576 & dirtyFlags) != 0) {
            this.itemLayout.setClickHandler(aboutViewModel);
            this.mboundView14.setClickHandler(aboutViewModel);
            this.mboundView15.setClickHandler(aboutViewModel);
        }
        if ((24640 & dirtyFlags) != 0) {
            this.itemLayout.setMaxWidth(summaryMaxWidth);
            this.mboundView14.setMaxWidth(summaryMaxWidth);
            this.mboundView15.setMaxWidth(summaryMaxWidth);
        }
        if ((dirtyFlags & 24616) != 0) {
            // Phone row divider, from the combined fans and URL logic above.
            this.itemLayout.setNoDivider(isNoDivider);
        }
        if ((dirtyFlags & 24832) != 0) {
            this.itemLayout.setTitle2Var(phoneNum);
            this.mboundView5.setVisibility(phoneNumVisibility);
        }
        if ((dirtyFlags & 25600) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, filing);
            CommonBindingAdapters.setGoneUnless(this.mboundView10, hasFiling);
        }
        if ((dirtyFlags & 25088) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, uuid);
            CommonBindingAdapters.setGoneUnless(this.mboundView11, hasUuid);
        }
        if ((dirtyFlags & 24577) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, copyright);
        }
        if ((dirtyFlags & 24704) != 0) {
            this.mboundView3.setVisibility(cctVisibility);
        }
        if ((dirtyFlags & 24872) != 0) {
            // Card visibility, from showContactCard.
            CommonBindingAdapters.setGoneUnless(this.mboundView4, showContactCard);
        }
        if ((dirtyFlags & 24584) != 0) {
            this.mboundView6.setVisibility(fansVisibility);
        }
        if ((dirtyFlags & 24608) != 0) {
            // The fans row loses its divider when the support row below it is hidden by an empty
            // URL.
            this.mboundView14.setNoDivider(isEmpty);
            this.mboundView7.setVisibility(supportVisibility);
        }
        if ((dirtyFlags & 24592) != 0) {
            TextViewBindingAdapter.setText(this.titleLegal, titleLegalText);
        }
        // Included bindings are flushed last so the variables set on them above take effect in the
        // same pass.
        ViewDataBinding.executeBindingsOn(this.itemLayout);
        ViewDataBinding.executeBindingsOn(this.mboundView14);
        ViewDataBinding.executeBindingsOn(this.mboundView15);
    }

    /**
     * Reports pending work if this binding has dirty bits or any of the three included bindings
     * does; own bits are checked under the lock, the included ones outside it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.itemLayout.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView14.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces, rather than ORs into, the dirty bits with 16384, which is enough for a full pass
     * because every view-update mask contains it; the included bindings are invalidated too, then
     * a rebind is requested.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16384;
        }
        this.itemLayout.invalidateAll();
        this.mboundView14.invalidateAll();
        this.mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAboutInfoCopyright((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 2:
                return onChangeAboutInfoAppVersion((MutableLiveData) object, fieldId);
            case 3:
                return onChangeAboutInfoShowHwFans((MutableLiveData) object, fieldId);
            case 4:
                return onChangeAboutInfoTitleLegal((MutableLiveData) object, fieldId);
            case 5:
                return onChangeAboutInfoUrl((MutableLiveData) object, fieldId);
            case 6:
                return onChangeSummaryMaxWidth((MutableLiveData) object, fieldId);
            case 7:
                return onChangeIsLaunchFromCct((MutableLiveData) object, fieldId);
            case 8:
                return onChangeAboutInfoPhoneNum((MutableLiveData) object, fieldId);
            case 9:
                return onChangeAboutInfoUuid((MutableLiveData) object, fieldId);
            case 10:
                return onChangeAboutInfoFiling((MutableLiveData) object, fieldId);
            case 11:
                return onChangeItemLayoutNoRightContent((SettingItemLayoutNoRightContentBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler below reacts only to fieldId 0, sets its own dirty bit under the lock and
     * returns true; any other fieldId is ignored with false, so no rebind follows.
     */
    private boolean onChangeAboutInfoAppVersion(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeAboutInfoCopyright(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 1024, read by the 25600 filing mask.
     */
    private boolean onChangeAboutInfoFiling(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Sets bit 256, which feeds the phone row, its divider and the card visibility.
     */
    private boolean onChangeAboutInfoPhoneNum(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Sets bit 8, which feeds the fans row, the phone row divider and the card visibility.
     */
    private boolean onChangeAboutInfoShowHwFans(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Sets bit 16, read by the 24592 legal title mask.
     */
    private boolean onChangeAboutInfoTitleLegal(MutableLiveData<SpannableStringBuilder> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Sets bit 32, which feeds the support row, the fans row divider, the phone row divider and
     * the card visibility.
     */
    private boolean onChangeAboutInfoUrl(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Sets bit 512, read by the 25088 uuid mask.
     */
    private boolean onChangeAboutInfoUuid(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Sets bit 128, read by the 24704 mask that controls mboundView3.
     */
    private boolean onChangeIsLaunchFromCct(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Sets bit 2048 when the included phone-row binding itself reports a change.
     */
    private boolean onChangeItemLayoutNoRightContent(SettingItemLayoutNoRightContentBinding settingItemLayoutNoRightContentBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Sets bit 64, which updates the max width of all three rows.
     */
    private boolean onChangeSummaryMaxWidth(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Sets bit 2, which reapplies padding and notch params.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.itemLayout.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.huawei.browser.databinding.SettingAboutActivityBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Generic setter keyed by BR ids; returns false for an id this layout does not declare, so
     * callers can tell the variable was not accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((AboutViewModel) variable);
        }
        return true;
    }

    @Override // com.huawei.browser.databinding.SettingAboutActivityBinding
    public void setViewModel(@Nullable AboutViewModel aboutViewModel) {
        this.mViewModel = aboutViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        // 21 binding slots in all: 0 to 12 hold views with expressions, 13 to 15 the included
        // rows, 16 to 20 the id-only views.
        IncludedLayouts includedLayouts = new IncludedLayouts(21);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(5, new String[]{"setting_item_layout_no_right_content"}, new int[]{13}, new int[]{R.layout.setting_item_layout_no_right_content});
        sIncludes.setIncludes(6, new String[]{"setting_item_single_line_right_arrow_layout"}, new int[]{14}, new int[]{R.layout.setting_item_single_line_right_arrow_layout});
        sIncludes.setIncludes(7, new String[]{"setting_item_single_line_right_arrow_layout"}, new int[]{15}, new int[]{R.layout.setting_item_single_line_right_arrow_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.linearLayout2, 16);
        sViewsWithIds.put(R.id.versionlayout, 17);
        sViewsWithIds.put(R.id.imageView, 18);
        sViewsWithIds.put(R.id.legal_info, 19);
        sViewsWithIds.put(R.id.linearLayout3, 20);
    }

    public AboutActivityBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills a 21-entry array by slot, which the
        // private constructor then unpacks.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    private AboutActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The count 12 given to the superclass matches local field ids 0 to 11 handled in
        // onFieldChange; slot 0 is the root BounceScrollView.
        super(dataBindingComponent, view, 12, (BounceScrollView) bindings[0], (HwTextView) bindings[1], (HwTextView) bindings[2], (ImageView) bindings[18], (SettingItemLayoutNoRightContentBinding) bindings[13], (LinearLayout) bindings[19], (LinearLayout) bindings[16], (LinearLayout) bindings[20], (HwTextView) bindings[8], (HwTextView) bindings[9], (ConstraintLayout) bindings[17]);
        // Starts with every bit set, though invalidateAll at the end resets the bits to 16384
        // alone.
        this.mDirtyFlags = -1;
        // Clearing each tag removes the marker that was used to locate the view in the layout.
        this.aboutBrowserScroll.setTag(null);
        this.appTitle.setTag(null);
        this.appVersion.setTag(null);
        // Registers the included binding as a child so it is tracked with this one.
        setContainedBinding(this.itemLayout);
        this.mboundView10 = (HwTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (HwTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (HwTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (HwAdvancedCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView14 = (SettingItemSingleLineRightArrowLayoutBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView15 = (SettingItemSingleLineRightArrowLayoutBinding) bindings[15];
        setContainedBinding(this.mboundView15);
        this.openSourceLicense.setTag(null);
        this.titleLegal.setTag(null);
        setRootTag(view);
        // The callbacks are created after all views are assigned, and their source ids 1 and 2 are
        // the values _internalCallbackOnClick switches on.
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback3 = new OnClickListener(this, 2);
        // Queues the first full binding pass; views get values only once that pass runs.
        invalidateAll();
    }
}
