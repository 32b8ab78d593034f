/*
 * Binds a website information menu: a title, a security title and text, permission rows and action
 * items. Their colors follow inNightMode, and some visibility follows websiteInfoType and
 * webPermissionVisible. The three variables are plain values, not observed ones, so each setter
 * sets its own bit in mDirtyFlags and requests a rebind. executeBindings then reads and clears the
 * bits and reapplies only the views those inputs feed. The type string picks two cases:
 * "offline_website" sends false to setGoneUnless for the security text and permission settings,
 * and "malicious_or_ssl_website" switches the security title to a red color resource.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class WebInfoMenuLayoutBindingImpl extends WebInfoMenuLayoutBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have ids but no bound expressions; slots 13 and 14 hold them in the mapped
        // array so the base class can expose them.
        sViewsWithIds.put(R.id.web_info_cardView, 13);
        sViewsWithIds.put(R.id.fold_or_expand_icon, 14);
    }

    @NonNull
    private final HwTextView mTitleText;

    @NonNull
    private final LinearLayout mFoldContainer;

    // Bit set of the bindings that still have to be evaluated.
    private long mDirtyFlags = -1L;

    public WebInfoMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private WebInfoMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0, (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[12]
                , (android.widget.ImageView) bindings[14], (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[8]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[10], (androidx.cardview.widget.CardView) bindings[13]
                , (android.widget.LinearLayout) bindings[0], (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7], (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[9]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[11], (android.widget.LinearLayout) bindings[5]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4], (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]);
        this.enterWebSettingOrEnterOnlinePage.setTag(null);
        // Slots 1 and 6 are not passed to the base class, so this class keeps its own references
        // to them.
        this.mFoldContainer = (LinearLayout) bindings[1];
        this.mFoldContainer.setTag(null);
        this.mTitleText = (HwTextView) bindings[6];
        this.mTitleText.setTag(null);
        this.webCamera.setTag(null);
        this.webDesktop.setTag(null);
        this.webInfoContainer.setTag(null);
        this.webLinkContent.setTag(null);
        this.webLocation.setTag(null);
        this.webMicrophone.setTag(null);
        this.webPasswords.setTag(null);
        this.webPermissionSetting.setTag(null);
        this.webSecurityInfoContent.setTag(null);
        this.webSecurityInfoTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits: 0x1 webPermissionVisible, 0x2 inNightMode, 0x4 websiteInfoType, 0x8 full
        // invalidation; 0x10 to 0x80 are set only in the local copy during a pass. Clearing under
        // the lock lets setters called mid-pass mark the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean webPermissionVisible = mWebPermissionVisible;
        Boolean inNightMode = mInNightMode;
        String websiteInfoType = mWebsiteInfoType;

        boolean webPermissionVisibleBoolean = false;
        boolean androidTextTextEqualsWebsiteInfoTypeIndicateTheUrlIs = false;
        int malicious_or_ssl_websiteAndroidTextTextEqualsWebsiteInfoTypeMalicious_or_ssl_websiteR0 = 0;
        boolean androidTextTextEqualsWebsiteInfoTypeMalicious_or_ssl_website = false;

        // 0xd feeds the permission settings visibility (webPermissionVisible, type, invalidation),
        // 0xe the security title color (inNightMode, type, invalidation), 0xa the night mode
        // colors and 0xc the security text visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // TextUtils.equals treats null as unequal to the literal, so a null type counts as
                // not offline.
                androidTextTextEqualsWebsiteInfoTypeIndicateTheUrlIs =
                        !TextUtils.equals(websiteInfoType, "offline_website");
                if ((dirtyFlags & 0xdL) != 0) {
                    // 0x20 marks the not-offline case; webPermissionVisible is read only under
                    // that bit.
                    dirtyFlags |= androidTextTextEqualsWebsiteInfoTypeIndicateTheUrlIs ? 0x20L : 0x10L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidTextTextEqualsWebsiteInfoTypeMalicious_or_ssl_website =
                        TextUtils.equals(websiteInfoType, "malicious_or_ssl_website");
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= androidTextTextEqualsWebsiteInfoTypeMalicious_or_ssl_website ? 0x80L : 0x40L;
                }
                // Resource id for the security title color, applied together with inNightMode
                // further down.
                malicious_or_ssl_websiteAndroidTextTextEqualsWebsiteInfoTypeMalicious_or_ssl_websiteR0 = ((androidTextTextEqualsWebsiteInfoTypeMalicious_or_ssl_website ? R.color.emui_functional_red :
                        R.color.emui_color_text_primary));
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // safeUnbox turns a null webPermissionVisible into false.
            webPermissionVisibleBoolean = safeUnbox(webPermissionVisible);
        }
        boolean webPermissionSettingVisible = false;
        if ((dirtyFlags & 0xdL) != 0) {
            // Worked case: type "offline_website" with webPermissionVisible true gives false,
            // since 0x10 was set and the unboxing skipped. A null type with true gives true.
            webPermissionSettingVisible =
                    androidTextTextEqualsWebsiteInfoTypeIndicateTheUrlIs ? webPermissionVisibleBoolean
                            : false;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Only an inNightMode change or a full invalidation reaches these calls, since each
            // one gets fixed resource ids plus the inNightMode value.
            NightModeBindingAdapters.setViewNightMode(this.enterWebSettingOrEnterOnlinePage, R.color.emui_functional_blue,
                    0, 0, 0, R.drawable.search_action_selector, 0,
                    0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mFoldContainer, R.color.emui_dialog_bg,
                    0, null, null, null,
                    inNightMode, null, null, null, null,
                    null, null, null, null,
                    null, null);
            NightModeBindingAdapters.setViewNightMode(this.mTitleText, R.color.emui_color_text_primary,
                    0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webCamera, R.color.emui_color_text_secondary,
                    0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webDesktop, R.color.emui_color_text_secondary,
                    0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webLinkContent, R.color.emui_color_text_tertiary,
                    0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webLocation, R.color.emui_color_text_secondary,
                    0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webMicrophone, R.color.emui_color_text_secondary,
                    0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webPasswords, R.color.emui_color_text_secondary,
                    0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webSecurityInfoContent, R.color.emui_color_text_secondary,
                    0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    inNightMode, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CommonBindingAdapters.setGoneUnless(this.webPermissionSetting, webPermissionSettingVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The flag passed is true for any type other than "offline_website", null included.
            CommonBindingAdapters.setGoneUnless(this.webSecurityInfoContent, androidTextTextEqualsWebsiteInfoTypeIndicateTheUrlIs);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A night mode change alone (0x2) also lands here, since the adapter needs the current
            // inNightMode together with the recomputed color.
            NightModeBindingAdapters.setViewNightMode(this.webSecurityInfoTitle, malicious_or_ssl_websiteAndroidTextTextEqualsWebsiteInfoTypeMalicious_or_ssl_websiteR0,
                    0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    inNightMode, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside every mask used in executeBindings, so a full invalidation reapplies
            // all views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, leaving every field unchanged.
        boolean variableSet = true;
        if (BR.webPermissionVisible == variableId) {
            setWebPermissionVisible((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.websiteInfoType == variableId) {
            setWebsiteInfoType((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebPermissionVisible(@Nullable Boolean webPermissionVisible) {
        mWebPermissionVisible = webPermissionVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.webPermissionVisible);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setWebsiteInfoType(@Nullable String websiteInfoType) {
        mWebsiteInfoType = websiteInfoType;
        synchronized (this) {
            // 0x4 lies in 0xd, 0xe and 0xc but not in 0xa, so a new type reapplies the visibility
            // and the title color but not the other night mode colors.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.websiteInfoType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
