/*
 * Binds the settings main screen: a scroll view whose column layout holds three subtitle includes
 * and three sections of arrow-item includes, plus an account area with a logout button. Two view
 * models drive it, a SettingViewModel and a UiChangeViewModel. Setting either model, or a change
 * in any observed field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, recomputes only the values whose bits are set, pushes them into
 * the includes and views, then runs each include's own bindings. Bits 0 to 16 match the observed
 * field ids, bit 17 marks the UI model, bit 18 the settings model and bit 19 a full invalidation,
 * which every mask contains.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

// CHECKSTYLE:OFF
public class SettingMainActivityBindingImpl extends SettingMainActivityBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Maps each container slot of the bindings array to the layouts included under it. Slot 1
     * holds the three subtitles at 8, 17 and 26. Slots 2 and 3 hold eight arrow items each, at 9
     * to 16 and 18 to 25. Slot 4 holds eleven, at 27 to 37.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is located by its id alone; every view this binding touches is reached
     * through a binding tag or an include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 38 is the size of the bindings array that the public constructor asks mapBindings for;
        // index 37, the last arrow item, is the highest slot used.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(1, 
            new String[] {"setting_subtitle_layout", "setting_subtitle_layout", "setting_subtitle_layout"},
            new int[] {8, 17, 26},
            new int[] {com.huawei.browser.R.layout.setting_subtitle_layout,
                com.huawei.browser.R.layout.setting_subtitle_layout,
                com.huawei.browser.R.layout.setting_subtitle_layout});
        // The general section container at slot 2 gets eight arrow items, in layout order from 9
        // to 16; the field assignments in the constructor follow this order.
        sIncludes.setIncludes(2, 
            new String[] {"setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout"},
            new int[] {9, 10, 11, 12, 13, 14, 15, 16},
            new int[] {com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout});
        // The security section container at slot 3 gets eight items. Slot 20 in this run becomes
        // the cloud sync item, which is handed to the superclass constructor rather than kept in a
        // field here.
        sIncludes.setIncludes(3, 
            new String[] {"setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout"},
            new int[] {18, 19, 20, 21, 22, 23, 24, 25},
            new int[] {com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout});
        // The about section container at slot 4 gets eleven items at 27 to 37. The dynamic info
        // list (36) and about (37) are the last two in layout order, though the constructor
        // assigns them before the others.
        sIncludes.setIncludes(4, 
            new String[] {"setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout"},
            new int[] {27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37},
            new int[] {com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout,
                com.huawei.browser.R.layout.setting_item_single_line_right_arrow_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView bounceScrollView;
    /**
     * Slot 1, the column layout that holds the three subtitle includes; only its binding tag is
     * cleared and nothing is bound to it.
     */
    @NonNull
    private final com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout columnLayout;
    /**
     * Subtitle include at slot 8, heading the general section; its text is set from resources only
     * during a full invalidation.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingSubtitleLayoutBinding subtitleBasics;
    /**
     * Subtitle include at slot 17, heading the security section.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingSubtitleLayoutBinding subtitleAdvanced;
    /**
     * Subtitle include at slot 26, heading the about section.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingSubtitleLayoutBinding subtitleMore;
    /**
     * Slot 2, the general section container; like the other section containers it receives no
     * bound values itself.
     */
    @NonNull
    private final android.widget.LinearLayout generalSection;
    /**
     * First arrow item of the general section (slot 9); like every arrow item it receives the
     * settings model as its click handler.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding searchEngine;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding websitePassword;
    /**
     * Slot 11; its visibility is decided by device and service checks made only during a full
     * invalidation, not by any observed field.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding notificationPush;
    /**
     * Slot 12; hidden either by the model's hide flag or by screen casting.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding homepageSetting;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding toolbarStyleSetting;
    /**
     * Slot 14; hidden by the pad facade, by screen casting or by the model's hide flag, in that
     * order of precedence.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding appearanceSetting;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding fontSetting;
    /**
     * Slot 16, the last item of the general section, so it is bound with no divider.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding browsingSetting;
    /**
     * Slot 3, the security section container.
     */
    @NonNull
    private final android.widget.LinearLayout securitySection;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding safeBrowsing;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding settingDownload;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding siteSetting;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding advancedSettings;
    /**
     * Slot 24, directly before disable service; its divider setting follows that item's visibility
     * so the last visible row in the section has no divider.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding cleanHistory;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding parentControlSetting;
    /**
     * Slot 25, the last item of the security section; it always gets no divider and is shown only
     * while the model's visibility flag is true.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding disableService;
    /**
     * Slot 4, the about section container.
     */
    @NonNull
    private final android.widget.LinearLayout aboutSection;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding applicationCenter;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding dynamicInfoList;
    /**
     * Slot 37, the last item of the about section, bound with no divider.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding about;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding restoreDefaultSetting;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding appServiceSetting;
    /**
     * Slot 30; besides the observed values, it is disabled while restricted and hidden by the
     * cross-package check or the help-and-service check, all evaluated only during a full
     * invalidation.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding helpAndService;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding qAndS;
    /**
     * Slot 32; the only item that receives the red icon flag, and it is hidden when no app market
     * is installed or in the cross-package case.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding checkUpdate;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding thirdShareLayout;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding thirdSdkLayout;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding privacyStatementSummary;
    /**
     * Slot 5; its visibility goes through CommonBindingAdapters.setGoneUnless with the account
     * login flag.
     */
    @NonNull
    private final com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout accountSection;
    /**
     * Slot 6; receives logoutClickListener during each full invalidation.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwbutton.widget.HwButton accountLogoutButton;
    /**
     * Slot 7; receives the negated login flag, the opposite of what accountSection gets.
     */
    @NonNull
    private final android.view.View accountLoginDivider;
    /**
     * Created once in the constructor with source id 1; clicks on it reach
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener logoutClickListener;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces that with
     * bit 19 alone. Bits 20 to 31 are set only on the local copy inside executeBindings and never
     * stored here.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 38-slot array with the tagged views and the
     * include bindings that sIncludes describes. The private constructor then casts each slot to
     * its field.
     */
    public SettingMainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private SettingMainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable local fields, matching ids 0 to 16 in onFieldChange. Slot
        // 20 is passed up as the cloud sync include, which the superclass holds as
        // cloudSyncSetting.
        super(bindingComponent, root, 17
            , (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[20]
            );
        // setContainedBinding links an include to this binding as its parent, so a rebind that an
        // include requests is routed through this binding.
        setContainedBinding(this.cloudSyncSetting);
        this.bounceScrollView = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.bounceScrollView.setTag(null);
        this.columnLayout = (com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) bindings[1];
        this.columnLayout.setTag(null);
        this.subtitleBasics = (com.huawei.browser.databinding.SettingSubtitleLayoutBinding) bindings[8];
        setContainedBinding(this.subtitleBasics);
        this.subtitleAdvanced = (com.huawei.browser.databinding.SettingSubtitleLayoutBinding) bindings[17];
        setContainedBinding(this.subtitleAdvanced);
        this.subtitleMore = (com.huawei.browser.databinding.SettingSubtitleLayoutBinding) bindings[26];
        setContainedBinding(this.subtitleMore);
        this.generalSection = (android.widget.LinearLayout) bindings[2];
        this.generalSection.setTag(null);
        this.searchEngine = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[9];
        setContainedBinding(this.searchEngine);
        this.websitePassword = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[10];
        setContainedBinding(this.websitePassword);
        this.notificationPush = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[11];
        setContainedBinding(this.notificationPush);
        this.homepageSetting = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[12];
        setContainedBinding(this.homepageSetting);
        this.toolbarStyleSetting = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[13];
        setContainedBinding(this.toolbarStyleSetting);
        this.appearanceSetting = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[14];
        setContainedBinding(this.appearanceSetting);
        this.fontSetting = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[15];
        setContainedBinding(this.fontSetting);
        this.browsingSetting = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[16];
        setContainedBinding(this.browsingSetting);
        this.securitySection = (android.widget.LinearLayout) bindings[3];
        this.securitySection.setTag(null);
        this.safeBrowsing = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[18];
        setContainedBinding(this.safeBrowsing);
        this.settingDownload = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[19];
        setContainedBinding(this.settingDownload);
        this.siteSetting = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[21];
        setContainedBinding(this.siteSetting);
        this.advancedSettings = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[22];
        setContainedBinding(this.advancedSettings);
        // The slots differ from the field order: clear history is at 24 and parental control at
        // 23, so parental control comes first in the layout.
        this.cleanHistory = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[24];
        setContainedBinding(this.cleanHistory);
        this.parentControlSetting = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[23];
        setContainedBinding(this.parentControlSetting);
        this.disableService = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[25];
        setContainedBinding(this.disableService);
        this.aboutSection = (android.widget.LinearLayout) bindings[4];
        this.aboutSection.setTag(null);
        this.applicationCenter = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[27];
        setContainedBinding(this.applicationCenter);
        this.dynamicInfoList = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[36];
        setContainedBinding(this.dynamicInfoList);
        this.about = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[37];
        setContainedBinding(this.about);
        this.restoreDefaultSetting = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[28];
        setContainedBinding(this.restoreDefaultSetting);
        this.appServiceSetting = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[29];
        setContainedBinding(this.appServiceSetting);
        this.helpAndService = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[30];
        setContainedBinding(this.helpAndService);
        this.qAndS = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[31];
        setContainedBinding(this.qAndS);
        this.checkUpdate = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[32];
        setContainedBinding(this.checkUpdate);
        this.thirdShareLayout = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[33];
        setContainedBinding(this.thirdShareLayout);
        this.thirdSdkLayout = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[34];
        setContainedBinding(this.thirdSdkLayout);
        this.privacyStatementSummary = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[35];
        setContainedBinding(this.privacyStatementSummary);
        this.accountSection = (com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) bindings[5];
        this.accountSection.setTag(null);
        this.accountLogoutButton = (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[6];
        this.accountLogoutButton.setTag(null);
        this.accountLoginDivider = (android.view.View) bindings[7];
        this.accountLoginDivider.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        this.logoutClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit and schedules the first pass, so every static value and
        // listener is bound once even if no model is ever set.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 19 alone (0x80000, which is 524288) instead of ORing it in.
     * Every mask tested in executeBindings includes that bit, so the next pass recomputes and
     * reapplies everything, and any partial bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 524288L;
        }
        // Includes keep their own dirty flags and variables, so each one must be invalidated
        // separately, or its own bindings would not be reapplied during the next pass.
        this.subtitleBasics.invalidateAll();
        this.searchEngine.invalidateAll();
        this.websitePassword.invalidateAll();
        this.notificationPush.invalidateAll();
        this.homepageSetting.invalidateAll();
        this.toolbarStyleSetting.invalidateAll();
        this.appearanceSetting.invalidateAll();
        this.fontSetting.invalidateAll();
        this.browsingSetting.invalidateAll();
        this.subtitleAdvanced.invalidateAll();
        this.safeBrowsing.invalidateAll();
        this.settingDownload.invalidateAll();
        this.cloudSyncSetting.invalidateAll();
        this.siteSetting.invalidateAll();
        this.advancedSettings.invalidateAll();
        this.parentControlSetting.invalidateAll();
        this.cleanHistory.invalidateAll();
        this.disableService.invalidateAll();
        this.subtitleMore.invalidateAll();
        this.applicationCenter.invalidateAll();
        this.restoreDefaultSetting.invalidateAll();
        this.appServiceSetting.invalidateAll();
        this.helpAndService.invalidateAll();
        this.qAndS.invalidateAll();
        this.checkUpdate.invalidateAll();
        this.thirdShareLayout.invalidateAll();
        this.thirdSdkLayout.invalidateAll();
        this.privacyStatementSummary.invalidateAll();
        this.dynamicInfoList.invalidateAll();
        this.about.invalidateAll();
        // One rebind is enough for the whole tree, because executeBindings runs each include's
        // bindings at its end.
        requestRebind();
    }

    /**
     * Returns true as soon as this binding has any dirty bit or any include reports pending work.
     * It stops at the first hit and checks the includes in the same order in which they are
     * invalidated.
     */
    @Override
    public boolean hasPendingBindings() {
        // The read is locked because the setters and change handlers write mDirtyFlags under the
        // same monitor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subtitleBasics.hasPendingBindings()) {
            return true;
        }
        if (searchEngine.hasPendingBindings()) {
            return true;
        }
        if (websitePassword.hasPendingBindings()) {
            return true;
        }
        if (notificationPush.hasPendingBindings()) {
            return true;
        }
        if (homepageSetting.hasPendingBindings()) {
            return true;
        }
        if (toolbarStyleSetting.hasPendingBindings()) {
            return true;
        }
        if (appearanceSetting.hasPendingBindings()) {
            return true;
        }
        if (fontSetting.hasPendingBindings()) {
            return true;
        }
        if (browsingSetting.hasPendingBindings()) {
            return true;
        }
        if (subtitleAdvanced.hasPendingBindings()) {
            return true;
        }
        if (safeBrowsing.hasPendingBindings()) {
            return true;
        }
        if (settingDownload.hasPendingBindings()) {
            return true;
        }
        if (cloudSyncSetting.hasPendingBindings()) {
            return true;
        }
        if (siteSetting.hasPendingBindings()) {
            return true;
        }
        if (advancedSettings.hasPendingBindings()) {
            return true;
        }
        if (parentControlSetting.hasPendingBindings()) {
            return true;
        }
        if (cleanHistory.hasPendingBindings()) {
            return true;
        }
        if (disableService.hasPendingBindings()) {
            return true;
        }
        if (subtitleMore.hasPendingBindings()) {
            return true;
        }
        if (applicationCenter.hasPendingBindings()) {
            return true;
        }
        if (restoreDefaultSetting.hasPendingBindings()) {
            return true;
        }
        if (appServiceSetting.hasPendingBindings()) {
            return true;
        }
        if (helpAndService.hasPendingBindings()) {
            return true;
        }
        if (qAndS.hasPendingBindings()) {
            return true;
        }
        if (checkUpdate.hasPendingBindings()) {
            return true;
        }
        if (thirdShareLayout.hasPendingBindings()) {
            return true;
        }
        if (thirdSdkLayout.hasPendingBindings()) {
            return true;
        }
        if (privacyStatementSummary.hasPendingBindings()) {
            return true;
        }
        if (dynamicInfoList.hasPendingBindings()) {
            return true;
        }
        if (about.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by its BR id to the typed setter. For any other id it returns false,
     * so a caller can tell that the variable is not part of this layout. A null value passes
     * through to the setter. An object of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // The field is assigned outside the lock, and only the flag update is synchronized.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 17 (0x20000) is part of the notch mask 0xa0001 and the pad mask 0xe2800, so the
            // next pass re-reads notch padding and the pad facade from the new model and
            // re-registers their observers.
            mDirtyFlags |= 0x20000L;
        }
        // notifyPropertyChanged informs listeners registered on this binding; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 18 (0x40000) is part of every settings-model mask, so a new model makes the next
            // pass re-read all of its LiveData, move each observer to the new instances and reset
            // every arrow item's click handler.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner to the base class and to each include. The data binding library only
     * observes LiveData in a binding that has a lifecycle owner, so an include left without one
     * would not refresh its own LiveData values.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.subtitleBasics.setLifecycleOwner(lifecycleOwner);
        this.searchEngine.setLifecycleOwner(lifecycleOwner);
        this.websitePassword.setLifecycleOwner(lifecycleOwner);
        this.notificationPush.setLifecycleOwner(lifecycleOwner);
        this.homepageSetting.setLifecycleOwner(lifecycleOwner);
        this.toolbarStyleSetting.setLifecycleOwner(lifecycleOwner);
        this.appearanceSetting.setLifecycleOwner(lifecycleOwner);
        this.fontSetting.setLifecycleOwner(lifecycleOwner);
        this.browsingSetting.setLifecycleOwner(lifecycleOwner);
        this.subtitleAdvanced.setLifecycleOwner(lifecycleOwner);
        this.safeBrowsing.setLifecycleOwner(lifecycleOwner);
        this.settingDownload.setLifecycleOwner(lifecycleOwner);
        this.cloudSyncSetting.setLifecycleOwner(lifecycleOwner);
        this.siteSetting.setLifecycleOwner(lifecycleOwner);
        this.advancedSettings.setLifecycleOwner(lifecycleOwner);
        this.parentControlSetting.setLifecycleOwner(lifecycleOwner);
        this.cleanHistory.setLifecycleOwner(lifecycleOwner);
        this.disableService.setLifecycleOwner(lifecycleOwner);
        this.subtitleMore.setLifecycleOwner(lifecycleOwner);
        this.applicationCenter.setLifecycleOwner(lifecycleOwner);
        this.restoreDefaultSetting.setLifecycleOwner(lifecycleOwner);
        this.appServiceSetting.setLifecycleOwner(lifecycleOwner);
        this.helpAndService.setLifecycleOwner(lifecycleOwner);
        this.qAndS.setLifecycleOwner(lifecycleOwner);
        this.checkUpdate.setLifecycleOwner(lifecycleOwner);
        this.thirdShareLayout.setLifecycleOwner(lifecycleOwner);
        this.thirdSdkLayout.setLifecycleOwner(lifecycleOwner);
        this.privacyStatementSummary.setLifecycleOwner(lifecycleOwner);
        this.dynamicInfoList.setLifecycleOwner(lifecycleOwner);
        this.about.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change callback by the local field id it was registered under to the handler that
     * sets that id's bit. The id equals the bit index; for example, id 7, the summary max width,
     * sets 0x80, which is 1 shifted left by 7. An unknown id returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked; the object is whatever observable was registered under
                // this id.
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeShowRedIcon((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeShowPrivacyStatementSummary((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeDisableServiceVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeHideToolbarStyleSetting((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeShowThirdSdkPrivacy((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeShowCloudSync((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeSummaryMaxWidth((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeShowDynamicInfoList((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                // Id 9 is the cloud sync include binding itself rather than a LiveData field.
                return onChangeCloudSyncSetting((com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) object, fieldId);
            case 10 :
                return onChangeHideHomePageSetting((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeHideAppearanceSetting((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeShowThirdSharePrivacy((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeApplicationCenterVisible((MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeParentControlVisible((MutableLiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeIsAccountLogin((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with BR._all as the field id; only that id sets the bit and
     * returns true, which asks for a rebind. Any other id leaves the flags alone and returns
     * false.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) is picked up by the mask 0xc0002, which refreshes the red icon on the check
     * update item.
     */
    private boolean onChangeShowRedIcon(MutableLiveData<Boolean> ViewModelShowRedIcon, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) is picked up by the mask 0xc0004, which recomputes the privacy statement
     * summary's visibility.
     */
    private boolean onChangeShowPrivacyStatementSummary(MutableLiveData<Boolean> ViewModelShowPrivacyStatementSummary, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) is picked up by the mask 0xc0008, which updates both the disable service
     * visibility and the clear history divider.
     */
    private boolean onChangeDisableServiceVisible(MutableLiveData<Boolean> ViewModelDisableServiceVisible, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) is picked up by the mask 0xc0010 for the toolbar style item.
     */
    private boolean onChangeHideToolbarStyleSetting(MutableLiveData<Boolean> ViewModelHideToolbarStyleSetting, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) is picked up by the mask 0xc0020 for the third-party SDK list item.
     */
    private boolean onChangeShowThirdSdkPrivacy(MutableLiveData<Boolean> ViewModelShowThirdSdkPrivacy, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) is picked up by the mask 0xc0040 for the cloud sync item.
     */
    private boolean onChangeShowCloudSync(MutableLiveData<Boolean> ViewModelShowCloudSync, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) is picked up by the mask 0xc0080, which sends the new width limit to every
     * arrow item.
     */
    private boolean onChangeSummaryMaxWidth(MutableLiveData<Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) is picked up by the mask 0xc0100 for the dynamic info list item.
     */
    private boolean onChangeShowDynamicInfoList(MutableLiveData<Boolean> ViewModelShowDynamicInfoList, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloudSyncSetting(com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding CloudSyncSetting, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) is picked up by the mask 0xc0400, which may also query screen casting.
     */
    private boolean onChangeHideHomePageSetting(MutableLiveData<Boolean> ViewModelHideHomePageSetting, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) is in 0xe2800, so a change here re-reads the pad facade and the cast state
     * before deciding the appearance item's visibility.
     */
    private boolean onChangeHideAppearanceSetting(MutableLiveData<Boolean> ViewModelHideAppearanceSetting, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) is picked up by the mask 0xc1000 for the third-party share list item.
     */
    private boolean onChangeShowThirdSharePrivacy(MutableLiveData<Boolean> ViewModelShowThirdSharePrivacy, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) re-enters the pad block but not the notch block, since 0xa0001 does not
     * contain it.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) is picked up by the mask 0xc4000 for the application center item.
     */
    private boolean onChangeApplicationCenterVisible(MutableLiveData<Boolean> ViewModelApplicationCenterVisible, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) is picked up by the mask 0xc8000 for the parental control item.
     */
    private boolean onChangeParentControlVisible(MutableLiveData<Boolean> ViewModelParentControlVisible, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) is picked up by the mask 0xd0000, which toggles the account section and the
     * divider together.
     */
    private boolean onChangeIsAccountLogin(MutableLiveData<Boolean> ViewModelIsAccountLogin, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs a scheduled binding pass. It evaluates in stages: device checks on a full invalidation,
     * values from the UI model, values from the settings model, and then the appearance flag that
     * depends on both. Each value is computed and applied under the same mask, so a default left
     * in a skipped branch is never written to a view. At the end it runs each include's bindings,
     * so each include applies what was just set on it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing inside the lock means that a change arriving during this pass sets fresh bits
        // and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read into a local once, so a setter running on another thread cannot swap
        // it halfway through the pass.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        SettingViewModel viewModel = mViewModel;
        // Bit 19 comes only from invalidateAll. The three checks below store their outcome as high
        // bits in the local copy, and the same checks are called again where the static values are
        // applied.
        long initFlags = dirtyFlags & 0x80000L;
        if (initFlags != 0L) {
            dirtyFlags |= !com.huawei.browser.external.push.PushInitHelper.isPushAllowed(com.huawei.browser.utils.AppContextHolder.getAppContext()) ? 0x200000L : 0x100000L;
            if ((dirtyFlags & 0x80000L) != 0L) {
                dirtyFlags |= !com.huawei.browser.utils.AppMarketUtil2.isAppMarketInstalled() ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x80000L) != 0L) {
                dirtyFlags |= ProductDataUtils.isCrossPackage(com.huawei.browser.utils.AppContextHolder.getAppContext()) ? 0x800000L : 0x400000L;
            }
        }
        NotchManager.NotchPaddingParams notchPaddingParamsValue;
        int insertLeft;
        int insertRight;
        boolean padOrCastScreen;
        // 0xe2801 combines bit 0 (notch), 11 (appearance), 13 (pad facade), 17 (UI model), 18
        // (settings model) and 19 (full). For example, a pad facade change sets only 0x2000. That
        // passes this test and the pad test 0xe2800 but not the notch test 0xa0001, so the notch
        // values stay null and zero, and the same mask keeps them from being applied.
        if ((dirtyFlags & 0xe2801L) != 0L) {
            if ((dirtyFlags & 0xa0001L) != 0L) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParams =
                        uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
                // Registers field id 0 on the current LiveData instance, which drops an observer
                // left on an older model's LiveData; a null argument only unregisters.
                updateLiveDataRegistration(0, notchPaddingParams);
                notchPaddingParamsValue = notchPaddingParams != null ? notchPaddingParams.getValue() : null;
                // A null model, a null LiveData or a null value all give zero insets, so the
                // scroll view's start and end padding fall back to 0.
                if (notchPaddingParamsValue != null) {
                    insertLeft = notchPaddingParamsValue.insertLeft;
                    insertRight = notchPaddingParamsValue.insertRight;
                } else {
                    insertLeft = 0;
                    insertRight = 0;
                }
            } else {
                notchPaddingParamsValue = null;
                insertLeft = 0;
                insertRight = 0;
            }
            long padFlags = dirtyFlags & 0xe2800L;
            if (padFlags != 0L) {
                LiveData<Boolean> isPadFacade = uiChangeViewModel != null ? uiChangeViewModel.isPadFacade : null;
                updateLiveDataRegistration(13, isPadFacade);
                // safeUnbox turns a null Boolean into false, so a missing UI model means no pad
                // facade.
                boolean isPadFacadeValue = ViewDataBinding.safeUnbox(isPadFacade != null ? isPadFacade.getValue() : null);
                dirtyFlags |= isPadFacadeValue ? 0x20000000L : 0x10000000L;
                // Either condition is enough, and CastScreenUtil is queried only when the pad
                // facade flag is false.
                if (isPadFacadeValue) {
                    padOrCastScreen = true;
                } else {
                    padOrCastScreen = CastScreenUtil.isCastScreen();
                }
                // the appearance setting value is only read when neither pad facade nor cast screen hides the item
                if ((dirtyFlags & 0xe2800L) != 0L) {
                    dirtyFlags |= padOrCastScreen ? 0x80000000L : 0x40000000L;
                }
            } else {
                padOrCastScreen = false;
            }
        } else {
            notchPaddingParamsValue = null;
            padOrCastScreen = false;
            insertLeft = 0;
            insertRight = 0;
        }
        Boolean showRedIconValue;
        boolean privacyStatementSummaryGone;
        boolean disableServiceGone;
        boolean hideToolbarStyle;
        boolean thirdSdkGone;
        boolean cloudSyncGone;
        Integer summaryMaxWidthValue;
        int summaryMaxWidth;
        boolean dynamicInfoListGone;
        boolean homePageGone;
        boolean thirdShareGone;
        boolean applicationCenterGone;
        boolean parentControlGone;
        boolean isAccountLogin;
        boolean isAccountLogout;
        // 0xdd5fe collects every settings-model LiveData bit except 11, together with bits 18 and
        // 19. Bits 0, 13 and 17 belong to the UI side and bit 9 to the cloud sync include, so a
        // change in any of them alone skips this whole block.
        if ((dirtyFlags & 0xdd5feL) != 0L) {
            if ((dirtyFlags & 0xc0002L) != 0L) {
                LiveData<Boolean> showRedIcon = viewModel != null ? viewModel.showRedIcon : null;
                updateLiveDataRegistration(1, showRedIcon);
                // The value stays boxed, and a null is passed on unchanged to the check update
                // item.
                showRedIconValue = showRedIcon != null ? showRedIcon.getValue() : null;
            } else {
                showRedIconValue = null;
            }
            if ((dirtyFlags & 0xc0004L) != 0L) {
                LiveData<Boolean> showPrivacyStatementSummary =
                        viewModel != null ? viewModel.showPrivacyStatementSummary : null;
                updateLiveDataRegistration(2, showPrivacyStatementSummary);
                // Each show flag is negated into a gone flag. With a null model the LiveData is
                // null, safeUnbox yields false and the flag becomes true, so the item is hidden.
                privacyStatementSummaryGone = !ViewDataBinding.safeUnbox(showPrivacyStatementSummary != null
                        ? showPrivacyStatementSummary.getValue() : null);
            } else {
                privacyStatementSummaryGone = false;
            }
            if ((dirtyFlags & 0xc0008L) != 0L) {
                LiveData<Boolean> disableServiceVisible = viewModel != null ? viewModel.disableServiceVisible : null;
                updateLiveDataRegistration(3, disableServiceVisible);
                disableServiceGone = !ViewDataBinding.safeUnbox(disableServiceVisible != null
                        ? disableServiceVisible.getValue() : null);
            } else {
                disableServiceGone = false;
            }
            if ((dirtyFlags & 0xc0010L) != 0L) {
                LiveData<Boolean> hideToolbarStyleSetting = viewModel != null ? viewModel.hideToolbarStyleSetting : null;
                updateLiveDataRegistration(4, hideToolbarStyleSetting);
                // Hide flags are used as they are, so a null model yields false and the toolbar
                // style item stays visible, the opposite default from the show flags.
                hideToolbarStyle = ViewDataBinding.safeUnbox(hideToolbarStyleSetting != null
                        ? hideToolbarStyleSetting.getValue() : null);
            } else {
                hideToolbarStyle = false;
            }
            if ((dirtyFlags & 0xc0020L) != 0L) {
                LiveData<Boolean> showThirdSdkPrivacy = viewModel != null ? viewModel.showThirdSdkPrivacy : null;
                updateLiveDataRegistration(5, showThirdSdkPrivacy);
                thirdSdkGone = !ViewDataBinding.safeUnbox(showThirdSdkPrivacy != null
                        ? showThirdSdkPrivacy.getValue() : null);
            } else {
                thirdSdkGone = false;
            }
            if ((dirtyFlags & 0xc0040L) != 0L) {
                LiveData<Boolean> showCloudSync = viewModel != null ? viewModel.showCloudSync : null;
                updateLiveDataRegistration(6, showCloudSync);
                cloudSyncGone = !ViewDataBinding.safeUnbox(showCloudSync != null ? showCloudSync.getValue() : null);
            } else {
                cloudSyncGone = false;
            }
            if ((dirtyFlags & 0xc0080L) != 0L) {
                LiveData<Integer> summaryMaxWidthData = viewModel != null ? viewModel.summaryMaxWidth : null;
                updateLiveDataRegistration(7, summaryMaxWidthData);
                summaryMaxWidthValue = summaryMaxWidthData != null ? summaryMaxWidthData.getValue() : null;
                // Both forms are kept. The boxed value goes to most items, and the unboxed one,
                // where null becomes 0, goes only to clear history and disable service. So with no
                // value set, those two get 0 while the rest get null.
                summaryMaxWidth = ViewDataBinding.safeUnbox(summaryMaxWidthValue);
            } else {
                summaryMaxWidthValue = null;
                summaryMaxWidth = 0;
            }
            if ((dirtyFlags & 0xc0100L) != 0L) {
                LiveData<Boolean> showDynamicInfoList = viewModel != null ? viewModel.showDynamicInfoList : null;
                updateLiveDataRegistration(8, showDynamicInfoList);
                dynamicInfoListGone = !ViewDataBinding.safeUnbox(showDynamicInfoList != null
                        ? showDynamicInfoList.getValue() : null);
            } else {
                dynamicInfoListGone = false;
            }
            long homePageFlags = dirtyFlags & 0xc0400L;
            if (homePageFlags != 0L) {
                LiveData<Boolean> hideHomePageSetting = viewModel != null ? viewModel.hideHomePageSetting : null;
                updateLiveDataRegistration(10, hideHomePageSetting);
                boolean hideHomePage = ViewDataBinding.safeUnbox(hideHomePageSetting != null
                        ? hideHomePageSetting.getValue() : null);
                dirtyFlags |= hideHomePage ? 0x8000000L : 0x4000000L;
                // The homepage item is hidden when the model asks for it, and otherwise only while
                // the screen is being cast. When the hide flag is true, the cast check is not
                // called.
                if (hideHomePage) {
                    homePageGone = true;
                } else {
                    homePageGone = CastScreenUtil.isCastScreen();
                }
            } else {
                homePageGone = false;
            }
            if ((dirtyFlags & 0xc1000L) != 0L) {
                LiveData<Boolean> showThirdSharePrivacy = viewModel != null ? viewModel.showThirdSharePrivacy : null;
                updateLiveDataRegistration(12, showThirdSharePrivacy);
                thirdShareGone = !ViewDataBinding.safeUnbox(showThirdSharePrivacy != null
                        ? showThirdSharePrivacy.getValue() : null);
            } else {
                thirdShareGone = false;
            }
            if ((dirtyFlags & 0xc4000L) != 0L) {
                LiveData<Boolean> applicationCenterVisible =
                        viewModel != null ? viewModel.applicationCenterVisible : null;
                updateLiveDataRegistration(14, applicationCenterVisible);
                applicationCenterGone = !ViewDataBinding.safeUnbox(applicationCenterVisible != null
                        ? applicationCenterVisible.getValue() : null);
            } else {
                applicationCenterGone = false;
            }
            if ((dirtyFlags & 0xc8000L) != 0L) {
                LiveData<Boolean> parentControlVisible = viewModel != null ? viewModel.parentControlVisible : null;
                updateLiveDataRegistration(15, parentControlVisible);
                parentControlGone = !ViewDataBinding.safeUnbox(parentControlVisible != null
                        ? parentControlVisible.getValue() : null);
            } else {
                parentControlGone = false;
            }
            if ((dirtyFlags & 0xd0000L) != 0L) {
                LiveData<Boolean> isAccountLoginData = viewModel != null ? viewModel.isAccountLogin : null;
                updateLiveDataRegistration(16, isAccountLoginData);
                isAccountLogin = ViewDataBinding.safeUnbox(isAccountLoginData != null
                        ? isAccountLoginData.getValue() : null);
                // The logged-out flag is always the negation, so exactly one of the account
                // section and the divider gets true whenever they are updated.
                isAccountLogout = !isAccountLogin;
            } else {
                isAccountLogin = false;
                isAccountLogout = false;
            }
        } else {
            // These defaults are for a pass that touches no settings-model bit. None of them
            // reaches a view, because each apply step below uses a mask contained in 0xdd5fe.
            summaryMaxWidthValue = null;
            showRedIconValue = null;
            isAccountLogin = false;
            isAccountLogout = false;
            parentControlGone = false;
            thirdShareGone = false;
            hideToolbarStyle = false;
            thirdSdkGone = false;
            privacyStatementSummaryGone = false;
            disableServiceGone = false;
            cloudSyncGone = false;
            summaryMaxWidth = 0;
            dynamicInfoListGone = false;
            homePageGone = false;
            applicationCenterGone = false;
        }
        boolean hideAppearance;
        // Bit 30 is set only when the pad block ran and found neither pad facade nor screen
        // casting. Field id 11 is registered only on this path, so while the item is hidden that
        // way a pass leaves the earlier registration as it was.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            LiveData<Boolean> hideAppearanceSetting = viewModel != null ? viewModel.hideAppearanceSetting : null;
            updateLiveDataRegistration(11, hideAppearanceSetting);
            hideAppearance = ViewDataBinding.safeUnbox(hideAppearanceSetting != null
                    ? hideAppearanceSetting.getValue() : null);
        } else {
            hideAppearance = false;
        }
        long appearanceFlags = dirtyFlags & 0xe2800L;
        // For example, with no pad facade, no casting and the hide flag true, bit 30 is set,
        // hideAppearance is true and the result is true. With the pad facade true, the result is
        // true without the hide flag being read.
        boolean appearanceGone = appearanceFlags != 0L ? (padOrCastScreen ? true : hideAppearance) : false;
        // Click handlers depend only on which model is set, so 0xc0000 (model replaced or full
        // invalidation) is enough. Every arrow item, cloud sync included, gets the same model as
        // its handler, and a null model clears them all.
        if ((dirtyFlags & 0xc0000L) != 0L) {
            this.cloudSyncSetting.setClickHandler(viewModel);
            this.searchEngine.setClickHandler(viewModel);
            this.websitePassword.setClickHandler(viewModel);
            this.notificationPush.setClickHandler(viewModel);
            this.homepageSetting.setClickHandler(viewModel);
            this.toolbarStyleSetting.setClickHandler(viewModel);
            this.appearanceSetting.setClickHandler(viewModel);
            this.fontSetting.setClickHandler(viewModel);
            this.browsingSetting.setClickHandler(viewModel);
            this.safeBrowsing.setClickHandler(viewModel);
            this.settingDownload.setClickHandler(viewModel);
            this.siteSetting.setClickHandler(viewModel);
            this.advancedSettings.setClickHandler(viewModel);
            this.cleanHistory.setClickHandler(viewModel);
            this.parentControlSetting.setClickHandler(viewModel);
            this.disableService.setClickHandler(viewModel);
            this.applicationCenter.setClickHandler(viewModel);
            this.dynamicInfoList.setClickHandler(viewModel);
            this.about.setClickHandler(viewModel);
            this.restoreDefaultSetting.setClickHandler(viewModel);
            this.appServiceSetting.setClickHandler(viewModel);
            this.helpAndService.setClickHandler(viewModel);
            this.qAndS.setClickHandler(viewModel);
            this.checkUpdate.setClickHandler(viewModel);
            this.thirdShareLayout.setClickHandler(viewModel);
            this.thirdSdkLayout.setClickHandler(viewModel);
            this.privacyStatementSummary.setClickHandler(viewModel);
        }
        // Static content, set only during a full invalidation: keys, titles from the root's
        // resources, divider flags, and visibility that depends on device or service state rather
        // than on LiveData. A later change in that state is not shown until invalidateAll runs
        // again.
        if ((dirtyFlags & 0x80000L) != 0L) {
            this.cloudSyncSetting.setKeyVar("sync_setting");
            this.cloudSyncSetting.setTitleVar(getRoot().getResources().getString(R.string.data_sync));
            this.subtitleBasics.setSubTitle(getRoot().getResources().getString(R.string.settings_subtitle_basics));
            this.subtitleAdvanced.setSubTitle(getRoot().getResources().getString(R.string.settings_subtitle_advanced));
            this.subtitleMore.setSubTitle(getRoot().getResources().getString(R.string.settings_subtitle_more));
            this.searchEngine.setKeyVar("search_engine");
            this.searchEngine.setTitleVar(getRoot().getResources().getString(R.string.prefs_search_engine));
            this.websitePassword.setKeyVar("website_password");
            this.websitePassword.setTitleVar(getRoot().getResources().getString(R.string.secure_download_password_safe));
            this.notificationPush.setKeyVar("notification_push");
            this.notificationPush.setTitleVar(getRoot().getResources().getString(R.string.prefs_notification_push));
            // One boxed false is shared by the items that keep their divider.
            Boolean noDividerFalse = Boolean.FALSE;
            this.notificationPush.setNoDivider(noDividerFalse);
            // Hidden when push is not allowed; otherwise hidden exactly when GrsManager reports
            // the restricted state.
            this.notificationPush.setIsGone(!com.huawei.browser.external.push.PushInitHelper.isPushAllowed(com.huawei.browser.utils.AppContextHolder.getAppContext()) ? true
                    : ViewDataBinding.safeUnbox(Boolean.valueOf(com.huawei.browser.grs.GrsManager.getInstance().isRestricted())));
            this.homepageSetting.setKeyVar("homepage_setting");
            this.homepageSetting.setTitleVar(getRoot().getResources().getString(R.string.prefs_homepage_settings));
            this.homepageSetting.setNoDivider(noDividerFalse);
            this.toolbarStyleSetting.setKeyVar("toolbar_style_setting");
            this.toolbarStyleSetting.setNoDivider(noDividerFalse);
            this.toolbarStyleSetting.setTitleVar(getRoot().getResources().getString(R.string.bottom_style_settings));
            this.appearanceSetting.setKeyVar("appearance_setting");
            this.appearanceSetting.setTitleVar(getRoot().getResources().getString(R.string.settings_appearance_settings));
            this.appearanceSetting.setNoDivider(noDividerFalse);
            this.fontSetting.setKeyVar("font_setting");
            this.fontSetting.setNoDivider(noDividerFalse);
            this.fontSetting.setTitleVar(getRoot().getResources().getString(R.string.settings_webview_font_size));
            this.browsingSetting.setKeyVar("browsing_setting");
            // The last item of each section gets no divider: browsing setting (slot 16), disable
            // service (25) and about (37).
            Boolean noDividerTrue = Boolean.TRUE;
            this.browsingSetting.setNoDivider(noDividerTrue);
            this.browsingSetting.setTitleVar(getRoot().getResources().getString(R.string.webpage_settings));
            this.safeBrowsing.setKeyVar("safe_browsing");
            this.safeBrowsing.setNoDivider(noDividerFalse);
            this.safeBrowsing.setTitleVar(getRoot().getResources().getString(R.string.safe_browsing));
            this.settingDownload.setKeyVar("setting_download");
            this.settingDownload.setTitleVar(getRoot().getResources().getString(R.string.setting_download));
            this.siteSetting.setKeyVar("site_setting");
            this.siteSetting.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting));
            this.advancedSettings.setKeyVar("advanced_settings");
            this.advancedSettings.setTitleVar(getRoot().getResources().getString(R.string.privacy_policy));
            this.cleanHistory.setKeyVar("clean_history");
            this.cleanHistory.setTitleVar(getRoot().getResources().getString(R.string.settings_clear_browsing_data));
            this.parentControlSetting.setKeyVar("parent_control_setting");
            this.parentControlSetting.setTitleVar(getRoot().getResources().getString(R.string.youth_mode_setting));
            this.disableService.setKeyVar("disable_service");
            this.disableService.setNoDivider(noDividerTrue);
            this.disableService.setTitleVar(getRoot().getResources().getString(R.string.settings_disable_service_wxb));
            this.applicationCenter.setKeyVar("application_center");
            this.applicationCenter.setTitleVar(getRoot().getResources().getString(R.string.application_center));
            this.dynamicInfoList.setKeyVar("dynamic_info_list_layout");
            this.dynamicInfoList.setTitleVar(getRoot().getResources().getString(R.string.collected_personal_information_list));
            this.about.setKeyVar("about");
            this.about.setNoDivider(noDividerTrue);
            this.about.setTitleVar(getRoot().getResources().getString(R.string.prefs_about));
            this.restoreDefaultSetting.setKeyVar("restore_default_setting");
            this.restoreDefaultSetting.setTitleVar(getRoot().getResources().getString(R.string.prefs_restore_default_setting));
            this.appServiceSetting.setKeyVar("app_service_setting");
            this.appServiceSetting.setTitleVar(getRoot().getResources().getString(R.string.setting_service_setting));
            // Hidden whenever the service location check reports the service as unavailable.
            this.appServiceSetting.setIsGone(!com.huawei.browser.grs.ServiceLocationManager.getInstance().isServiceAvailable());
            this.helpAndService.setKeyVar("help_and_service");
            this.helpAndService.setTitleVar(getRoot().getResources().getString(R.string.prefs_help_and_service));
            // Help and service, Q&A and check update are each disabled while GrsManager reports
            // the restricted state; boxing and then unboxing leaves the boolean unchanged.
            this.helpAndService.setDisabled(ViewDataBinding.safeUnbox(Boolean.valueOf(com.huawei.browser.grs.GrsManager.getInstance().isRestricted())));
            // Hidden in the cross-package case. Otherwise it follows GrsManager.isHelpAndServiceDisabled, which is
            // called only when the package check is false.
            this.helpAndService.setIsGone(ProductDataUtils.isCrossPackage(com.huawei.browser.utils.AppContextHolder.getAppContext()) ? true
                    : com.huawei.browser.grs.GrsManager.getInstance().isHelpAndServiceDisabled());
            this.qAndS.setKeyVar("q_and_s");
            this.qAndS.setTitleVar(getRoot().getResources().getString(R.string.prefs_q_and_s));
            this.qAndS.setDisabled(ViewDataBinding.safeUnbox(Boolean.valueOf(com.huawei.browser.grs.GrsManager.getInstance().isRestricted())));
            // Q&A is hidden exactly in the cross-package case and has no other visibility rule.
            this.qAndS.setIsGone(ProductDataUtils.isCrossPackage(com.huawei.browser.utils.AppContextHolder.getAppContext()));
            this.checkUpdate.setKeyVar("check_update");
            this.checkUpdate.setTitleVar(getRoot().getResources().getString(R.string.prefs_check_update));
            this.checkUpdate.setDisabled(ViewDataBinding.safeUnbox(Boolean.valueOf(com.huawei.browser.grs.GrsManager.getInstance().isRestricted())));
            // Hidden when no app market is installed, and otherwise in the cross-package case;
            // isCrossPackage is not called when the market is absent.
            this.checkUpdate.setIsGone(!com.huawei.browser.utils.AppMarketUtil2.isAppMarketInstalled() ? true
                    : ProductDataUtils.isCrossPackage(com.huawei.browser.utils.AppContextHolder.getAppContext()));
            this.thirdShareLayout.setKeyVar("third_share_layout");
            this.thirdShareLayout.setTitleVar(getRoot().getResources().getString(R.string.third_shared_information_list));
            this.thirdSdkLayout.setKeyVar("third_sdk_layout");
            this.thirdSdkLayout.setTitleVar(getRoot().getResources().getString(R.string.third_sdk_list));
            this.privacyStatementSummary.setKeyVar("privacy_statement_summary_layout");
            this.privacyStatementSummary.setTitleVar(getRoot().getResources().getString(R.string.privacy_statement_summary));
            // The listener is attached only during a full invalidation, not on model changes; the
            // callback reads the model when the click happens.
            this.accountLogoutButton.setOnClickListener(this.logoutClickListener);
        }
        // Every arrow item gets the width limit whenever it or the model changes; the subtitles
        // get none.
        if ((dirtyFlags & 0xc0080L) != 0L) {
            this.cloudSyncSetting.setMaxWidth(summaryMaxWidthValue);
            this.searchEngine.setMaxWidth(summaryMaxWidthValue);
            this.websitePassword.setMaxWidth(summaryMaxWidthValue);
            this.notificationPush.setMaxWidth(summaryMaxWidthValue);
            this.homepageSetting.setMaxWidth(summaryMaxWidthValue);
            this.toolbarStyleSetting.setMaxWidth(summaryMaxWidthValue);
            this.appearanceSetting.setMaxWidth(summaryMaxWidthValue);
            this.fontSetting.setMaxWidth(summaryMaxWidthValue);
            this.browsingSetting.setMaxWidth(summaryMaxWidthValue);
            this.safeBrowsing.setMaxWidth(summaryMaxWidthValue);
            this.settingDownload.setMaxWidth(summaryMaxWidthValue);
            this.siteSetting.setMaxWidth(summaryMaxWidthValue);
            this.advancedSettings.setMaxWidth(summaryMaxWidthValue);
            this.cleanHistory.setMaxWidth(summaryMaxWidth);
            this.parentControlSetting.setMaxWidth(summaryMaxWidthValue);
            this.disableService.setMaxWidth(summaryMaxWidth);
            this.applicationCenter.setMaxWidth(summaryMaxWidthValue);
            this.dynamicInfoList.setMaxWidth(summaryMaxWidthValue);
            this.about.setMaxWidth(summaryMaxWidthValue);
            this.restoreDefaultSetting.setMaxWidth(summaryMaxWidthValue);
            this.appServiceSetting.setMaxWidth(summaryMaxWidthValue);
            this.helpAndService.setMaxWidth(summaryMaxWidthValue);
            this.qAndS.setMaxWidth(summaryMaxWidthValue);
            this.checkUpdate.setMaxWidth(summaryMaxWidthValue);
            this.thirdShareLayout.setMaxWidth(summaryMaxWidthValue);
            this.thirdSdkLayout.setMaxWidth(summaryMaxWidthValue);
            this.privacyStatementSummary.setMaxWidth(summaryMaxWidthValue);
        }
        // Notch insets pad the scroll view's start and end, and the full params go to every
        // include so that each can adjust itself. When the UI model or its value is null, null
        // params and zero padding are applied.
        if ((dirtyFlags & 0xa0001L) != 0L) {
            this.cloudSyncSetting.setNotchPaddingParams(notchPaddingParamsValue);
            ViewBindingAdapter.setPaddingStart(this.bounceScrollView, insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.bounceScrollView, insertRight);
            this.subtitleBasics.setNotchPaddingParams(notchPaddingParamsValue);
            this.subtitleAdvanced.setNotchPaddingParams(notchPaddingParamsValue);
            this.subtitleMore.setNotchPaddingParams(notchPaddingParamsValue);
            this.searchEngine.setNotchPaddingParams(notchPaddingParamsValue);
            this.websitePassword.setNotchPaddingParams(notchPaddingParamsValue);
            this.notificationPush.setNotchPaddingParams(notchPaddingParamsValue);
            this.homepageSetting.setNotchPaddingParams(notchPaddingParamsValue);
            this.toolbarStyleSetting.setNotchPaddingParams(notchPaddingParamsValue);
            this.appearanceSetting.setNotchPaddingParams(notchPaddingParamsValue);
            this.fontSetting.setNotchPaddingParams(notchPaddingParamsValue);
            this.browsingSetting.setNotchPaddingParams(notchPaddingParamsValue);
            this.safeBrowsing.setNotchPaddingParams(notchPaddingParamsValue);
            this.settingDownload.setNotchPaddingParams(notchPaddingParamsValue);
            this.siteSetting.setNotchPaddingParams(notchPaddingParamsValue);
            this.advancedSettings.setNotchPaddingParams(notchPaddingParamsValue);
            this.cleanHistory.setNotchPaddingParams(notchPaddingParamsValue);
            this.parentControlSetting.setNotchPaddingParams(notchPaddingParamsValue);
            this.disableService.setNotchPaddingParams(notchPaddingParamsValue);
            this.applicationCenter.setNotchPaddingParams(notchPaddingParamsValue);
            this.dynamicInfoList.setNotchPaddingParams(notchPaddingParamsValue);
            this.about.setNotchPaddingParams(notchPaddingParamsValue);
            this.restoreDefaultSetting.setNotchPaddingParams(notchPaddingParamsValue);
            this.appServiceSetting.setNotchPaddingParams(notchPaddingParamsValue);
            this.helpAndService.setNotchPaddingParams(notchPaddingParamsValue);
            this.qAndS.setNotchPaddingParams(notchPaddingParamsValue);
            this.checkUpdate.setNotchPaddingParams(notchPaddingParamsValue);
            this.thirdShareLayout.setNotchPaddingParams(notchPaddingParamsValue);
            this.thirdSdkLayout.setNotchPaddingParams(notchPaddingParamsValue);
            this.privacyStatementSummary.setNotchPaddingParams(notchPaddingParamsValue);
        }
        if ((dirtyFlags & 0xc0040L) != 0L) {
            // The cloud sync item is hidden unless the model's show flag is true.
            this.cloudSyncSetting.setIsGone(cloudSyncGone);
        }
        if ((dirtyFlags & 0xc0400L) != 0L) {
            this.homepageSetting.setIsGone(homePageGone);
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
            this.toolbarStyleSetting.setIsGone(hideToolbarStyle);
        }
        // Same mask as the computation of appearanceGone, so a skipped computation is never
        // applied.
        if (appearanceFlags != 0L) {
            this.appearanceSetting.setIsGone(appearanceGone);
        }
        if ((dirtyFlags & 0xc0008L) != 0L) {
            // When disable service, the last security item, is hidden, clear history becomes the
            // last visible row and loses its divider; when disable service is shown, clear history
            // keeps its divider.
            this.cleanHistory.setNoDivider(disableServiceGone);
            this.disableService.setIsGone(disableServiceGone);
        }
        if ((dirtyFlags & 0xc8000L) != 0L) {
            // The parental control item is hidden unless its visibility flag is true; a null model
            // hides it.
            this.parentControlSetting.setIsGone(parentControlGone);
        }
        if ((dirtyFlags & 0xc4000L) != 0L) {
            this.applicationCenter.setIsGone(applicationCenterGone);
        }
        if ((dirtyFlags & 0xc0100L) != 0L) {
            this.dynamicInfoList.setIsGone(dynamicInfoListGone);
        }
        if ((dirtyFlags & 0xc0002L) != 0L) {
            // Only check update receives the red icon flag.
            this.checkUpdate.setShowRedIcon(showRedIconValue);
        }
        if ((dirtyFlags & 0xc1000L) != 0L) {
            this.thirdShareLayout.setIsGone(thirdShareGone);
        }
        if ((dirtyFlags & 0xc0020L) != 0L) {
            this.thirdSdkLayout.setIsGone(thirdSdkGone);
        }
        if ((dirtyFlags & 0xc0004L) != 0L) {
            this.privacyStatementSummary.setIsGone(privacyStatementSummaryGone);
        }
        if ((dirtyFlags & 0xd0000L) != 0L) {
            // The section gets the login flag and the divider gets its negation, so the two are
            // always set as a pair.
            CommonBindingAdapters.setGoneUnless(this.accountSection, isAccountLogin);
            CommonBindingAdapters.setGoneUnless(this.accountLoginDivider, isAccountLogout);
        }
        // The includes run after all of their variables for this pass have been set, so each one
        // applies the new values in this same pass rather than a later one.
        executeBindingsOn(this.subtitleBasics);
        executeBindingsOn(this.searchEngine);
        executeBindingsOn(this.websitePassword);
        executeBindingsOn(this.notificationPush);
        executeBindingsOn(this.homepageSetting);
        executeBindingsOn(this.toolbarStyleSetting);
        executeBindingsOn(this.appearanceSetting);
        executeBindingsOn(this.fontSetting);
        executeBindingsOn(this.browsingSetting);
        executeBindingsOn(this.subtitleAdvanced);
        executeBindingsOn(this.safeBrowsing);
        executeBindingsOn(this.settingDownload);
        executeBindingsOn(this.cloudSyncSetting);
        executeBindingsOn(this.siteSetting);
        executeBindingsOn(this.advancedSettings);
        executeBindingsOn(this.parentControlSetting);
        executeBindingsOn(this.cleanHistory);
        executeBindingsOn(this.disableService);
        executeBindingsOn(this.subtitleMore);
        executeBindingsOn(this.applicationCenter);
        executeBindingsOn(this.restoreDefaultSetting);
        executeBindingsOn(this.appServiceSetting);
        executeBindingsOn(this.helpAndService);
        executeBindingsOn(this.qAndS);
        executeBindingsOn(this.checkUpdate);
        executeBindingsOn(this.thirdShareLayout);
        executeBindingsOn(this.thirdSdkLayout);
        executeBindingsOn(this.privacyStatementSummary);
        executeBindingsOn(this.dynamicInfoList);
        executeBindingsOn(this.about);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId,
        android.view.View context) {
        // localize variables for thread safety
        com.huawei.browser.viewmodel.SettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only one click source exists here, the logout listener with id 1, so sourceId is not
        // checked; a click made while no settings model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Logout handling is left entirely to the settings model.
            viewModel.onAccountLogoutClick();
        }
    }
}
// CHECKSTYLE:ON
