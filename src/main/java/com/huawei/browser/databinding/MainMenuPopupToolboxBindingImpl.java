/*
 * Binds the main menu's toolbox pop-up layout to a MainMenuViewModel and a MainViewModel. Six
 * observed LiveData values and the two view-model setters each set a bit in mDirtyFlags, and
 * executeBindings reads and clears those bits, then updates only the views whose masks overlap
 * them. The save, print and copy link rows are enabled and dimmed by combining webPageVisible with
 * a per-row condition. Night-mode styling follows inNightMode, and the smart-no-picture switch and
 * its descriptions follow smartNoPicture. Clicks on five rows go through numbered callback objects
 * into _internalCallbackOnClick, which forwards them to the view models.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Also acts as the click target for the OnClickListener callback objects it creates, which report
 * back with the source id they were built with.
 */
public class MainMenuPopupToolboxBindingImpl extends MainMenuPopupToolboxLayoutBinding
        implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts; mapBindings then finds all 21 views by
     * their binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView mboundView1;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView14;
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView17;
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Bit map: 1 printClickable, 2 inNightMode, 4 smartNoPicture, 8 mainPopToolboxShow, 16
     * copyLinkClickable, 32 webPageVisible, 128 MainMenuViewModel, 256 MainViewModel, 512 full
     * rebind. Starts with all bits set until the constructor's invalidateAll replaces it with 512.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MainMenuPopupToolboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 21 is the number of tagged views in the layout; the resulting array is indexed by the
        // number in each view's tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MainMenuPopupToolboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 6 passed up is the count of observable slots, matching local field ids 0 to 5 used
        // by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6, (android.widget.ImageView) bindings[19], (android.widget.ImageView) bindings[16],
            (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[6],
            (com.huawei.uikit.phone.hwswitch.widget.HwSwitch) bindings[8]);
        // Each mapped view's tag is cleared after lookup so the binding tags do not stay on the
        // views.
        this.copyLinkIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.browser.widget.BounceScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.printIcon.setTag(null);
        this.savePageIcon.setTag(null);
        this.scanQrIcon.setTag(null);
        this.smartPicIcon.setTag(null);
        this.switchIncognitoMode.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Each callback's id selects a case in _internalCallbackOnClick: 1 back row, 2 scan row, 3
        // save row, 4 print row, 5 copy link row.
        this.mCallback7 = new com.huawei.browser.generated.callback.OnClickListener(this, 4);
        this.mCallback8 = new com.huawei.browser.generated.callback.OnClickListener(this, 5);
        this.mCallback6 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        this.mCallback9 = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        this.mCallback10 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to take every branch, since bit 512 is part of every
        // mask there.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0) {
        // A null view model turns a click into a no-op rather than a failure; the view model is
        // read at click time, so a later setter takes effect without re-attaching listeners.
        MainMenuViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.mMainMenuViewModel;
                if (viewModel != null) {
                    viewModel.showPopMainMenu();
                }
                break;
            case 2:
                // The scan row is the only one routed to MainViewModel, passing null as its
                // argument.
                MainViewModel mainViewModel = this.mMainViewModel;
                if (mainViewModel != null) {
                    mainViewModel.onScanBarCode(null);
                }
                break;
            case 3:
                viewModel = this.mMainMenuViewModel;
                if (viewModel != null) {
                    viewModel.saveOfflinePage();
                }
                break;
            case 4:
                viewModel = this.mMainMenuViewModel;
                if (viewModel != null) {
                    viewModel.printWebPage();
                }
                break;
            case 5:
                viewModel = this.mMainMenuViewModel;
                if (viewModel != null) {
                    viewModel.copyWebLink();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while this pass
        // runs sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MainMenuViewModel viewModel = this.mMainMenuViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        Boolean nightMode;
        String smartPicIconDescription;
        String smartPicTextDescription;
        boolean isSmartNoPicture;
        boolean isToolboxShown;
        // 0x28e is full rebind, MainMenuViewModel swap, or a change in inNightMode, smartNoPicture
        // or mainPopToolboxShow; the values of all three come from MainMenuViewModel.
        if ((dirtyFlags & 0x28eL) != 0L) {
            if ((dirtyFlags & 0x282L) != 0L) {
                LiveData inNightMode = viewModel != null ? viewModel.inNightMode : null;
                // Registers this binding on the current LiveData under slot 1, so its changes come
                // back through onFieldChange case 1; a null LiveData clears the slot when the view
                // model is null.
                updateLiveDataRegistration(1, inNightMode);
                // nightMode stays a nullable Boolean and is handed to the adapters unboxed as is.
                nightMode = inNightMode != null ? (Boolean) inNightMode.getValue() : null;
            } else {
                nightMode = null;
            }
            long smartNoPictureDirty = dirtyFlags & 0x284L;
            if (smartNoPictureDirty != 0L) {
                LiveData smartNoPicture = viewModel != null ? viewModel.smartNoPicture : null;
                updateLiveDataRegistration(2, smartNoPicture);
                // safeUnbox turns a null value or null LiveData into false, so a missing view
                // model reads as smart no picture off.
                isSmartNoPicture = ViewDataBinding.safeUnbox(
                        smartNoPicture != null ? (Boolean) smartNoPicture.getValue() : null);
                if (smartNoPictureDirty != 0L) {
                    if (isSmartNoPicture) {
                        dirtyFlags = (dirtyFlags | 0x80000L) | 0x200000L;
                    } else {
                        dirtyFlags = (dirtyFlags | 0x40000L) | 0x100000L;
                    }
                }
                // Text row and icon receive the same string, chosen by isSmartNoPicture.
                Resources resources = this.mboundView7.getResources();
                if (isSmartNoPicture) {
                    smartPicTextDescription = resources.getString(R.string.block_images_is_on);
                } else {
                    smartPicTextDescription = resources.getString(R.string.tool_no_pic);
                }
                smartPicIconDescription = isSmartNoPicture
                        ? this.smartPicIcon.getResources().getString(R.string.block_images_is_on)
                        : this.smartPicIcon.getResources().getString(R.string.tool_no_pic);
            } else {
                smartPicIconDescription = null;
                smartPicTextDescription = null;
                isSmartNoPicture = false;
            }
            if ((dirtyFlags & 0x288L) != 0L) {
                LiveData mainPopToolboxShow = viewModel != null ? viewModel.mainPopToolboxShow : null;
                updateLiveDataRegistration(3, mainPopToolboxShow);
                isToolboxShown = ViewDataBinding.safeUnbox(
                        mainPopToolboxShow != null ? (Boolean) mainPopToolboxShow.getValue() : null);
            } else {
                isToolboxShown = false;
            }
        } else {
            nightMode = null;
            smartPicIconDescription = null;
            smartPicTextDescription = null;
            isSmartNoPicture = false;
            isToolboxShown = false;
        }
        boolean isWebPageVisible;
        boolean isScanSupport;
        // 0x3b1 covers every row that depends on webPageVisible: full rebind, either view model
        // swap, printClickable, copyLinkClickable or webPageVisible itself. webPageVisible is
        // reread on all of them because save, print and copy link all gate on it.
        if ((dirtyFlags & 0x3b1L) != 0L) {
            if ((dirtyFlags & 0x300L) != 0L && mainViewModel != null) {
                // isScanSupport is a plain method result, not LiveData, so it is refreshed only on
                // a full rebind or a MainViewModel swap (0x300).
                isScanSupport = mainViewModel.isScanSupport();
            } else {
                isScanSupport = false;
            }
            LiveData webPageVisible = mainViewModel != null ? mainViewModel.webPageVisible : null;
            updateLiveDataRegistration(5, webPageVisible);
            isWebPageVisible = ViewDataBinding.safeUnbox(
                    webPageVisible != null ? (Boolean) webPageVisible.getValue() : null);
            if ((dirtyFlags & 0x320L) != 0L) {
                // These high bits record the branch taken, so the lookups below run only when
                // needed. Example: only printClickable changes, flags 1; 0x320 and 0x3b0 miss,
                // 0x3a1 hits, and a visible page sets 0x2000000, so only printClickable is read.
                dirtyFlags |= isWebPageVisible ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x3b0L) != 0L) {
                dirtyFlags |= isWebPageVisible ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x3a1L) != 0L) {
                dirtyFlags |= isWebPageVisible ? 0x2000000L : 0x1000000L;
            }
        } else {
            isWebPageVisible = false;
            isScanSupport = false;
        }
        boolean canSaveWebArchive;
        // canSaveWebArchive is asked of MainViewModel only when the save row is dirty and the page
        // is visible; otherwise it is false without a call.
        if ((dirtyFlags & 0x8000L) != 0L && mainViewModel != null) {
            canSaveWebArchive = mainViewModel.canSaveWebArchive();
        } else {
            canSaveWebArchive = false;
        }
        boolean isCopyLinkClickable;
        boolean isPrintClickable;
        // 0x2800000 means the print or copy link row is dirty while a page is visible. Their
        // LiveData values are read only then; a hidden page leaves both false without reading
        // them.
        if ((dirtyFlags & 0x2800000L) != 0L) {
            if ((dirtyFlags & 0x2000000L) != 0L) {
                LiveData printClickable = viewModel != null ? viewModel.printClickable : null;
                // Registered in slot 0 only on this visible-page path, matching onFieldChange case
                // 0.
                updateLiveDataRegistration(0, printClickable);
                isPrintClickable = ViewDataBinding.safeUnbox(
                        printClickable != null ? (Boolean) printClickable.getValue() : null);
            } else {
                isPrintClickable = false;
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                LiveData copyLinkClickable = viewModel != null ? viewModel.copyLinkClickable : null;
                updateLiveDataRegistration(4, copyLinkClickable);
                isCopyLinkClickable = ViewDataBinding.safeUnbox(
                        copyLinkClickable != null ? (Boolean) copyLinkClickable.getValue() : null);
            } else {
                isCopyLinkClickable = false;
            }
        } else {
            isCopyLinkClickable = false;
            isPrintClickable = false;
        }
        // Each menu item is only enabled while a web page is visible.
        long saveDirty = dirtyFlags & 0x320L;
        float saveAlpha;
        if (saveDirty != 0L) {
            if (!isWebPageVisible) {
                canSaveWebArchive = false;
            }
            if (saveDirty != 0L) {
                dirtyFlags |= canSaveWebArchive ? 0x2000L : 0x1000L;
            }
            if (canSaveWebArchive) {
                // getFraction with base 1 and pbase 1 returns the resource fraction unscaled,
                // giving the alpha from 0 to 1 used for enabled or disabled.
                saveAlpha = this.mboundView12.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            } else {
                saveAlpha = this.mboundView12.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
        } else {
            // These defaults are never applied, because the view update at 379 checks the same
            // 0x320 mask.
            saveAlpha = 0.0f;
            canSaveWebArchive = false;
        }
        // 0x3b0 is full rebind, either view model swap, copyLinkClickable or webPageVisible.
        long copyLinkDirty = dirtyFlags & 0x3b0L;
        float copyLinkAlpha;
        if (copyLinkDirty != 0L) {
            if (!isWebPageVisible) {
                isCopyLinkClickable = false;
            }
            if (copyLinkDirty != 0L) {
                dirtyFlags |= isCopyLinkClickable ? 0x20000L : 0x10000L;
            }
            if (isCopyLinkClickable) {
                copyLinkAlpha = this.mboundView18.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            } else {
                copyLinkAlpha = this.mboundView18.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
        } else {
            copyLinkAlpha = 0.0f;
            isCopyLinkClickable = false;
        }
        // 0x3a1 is full rebind, either view model swap, printClickable or webPageVisible.
        long printDirty = dirtyFlags & 0x3a1L;
        float printAlpha;
        if (printDirty != 0L) {
            if (!isWebPageVisible) {
                isPrintClickable = false;
            }
            if (printDirty != 0L) {
                dirtyFlags |= isPrintClickable ? 0x800L : 0x400L;
            }
            if (isPrintClickable) {
                printAlpha = this.mboundView15.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            } else {
                printAlpha = this.mboundView15.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
        } else {
            printAlpha = 0.0f;
            isPrintClickable = false;
        }
        // Night-mode styling reruns on a full rebind, a MainMenuViewModel swap or an inNightMode
        // change. Each call passes fixed drawable and colour resources, with nightMode choosing
        // the variant inside the adapters.
        if ((dirtyFlags & 0x282L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.copyLinkIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_connection, 0, 0, R.color.emui_color_secondary, 0, nightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView1, R.drawable.menu_bg, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView11, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, nightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView12, R.drawable.menu_item_bg_selector, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView14, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, nightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView15, R.drawable.menu_item_bg_selector, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView17, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, nightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView18, R.drawable.menu_item_bg_selector, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView2, R.drawable.menu_item_bg_selector, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView20, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, nightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView3, R.drawable.menu_icon_item_bg_selector, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView4, 0, 0, 0, 0, 0, R.drawable.ic_chrome_back, 0, 0, 0, 0, nightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView5, R.drawable.menu_item_bg_selector, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView7, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, nightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView9, R.drawable.menu_item_bg_selector, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.printIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_printer, 0, 0, R.color.emui_color_secondary, 0, nightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.savePageIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_save, 0, 0, R.color.emui_color_secondary, 0, nightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.scanQrIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_scan, 0, 0, R.color.emui_color_secondary, 0, nightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.smartPicIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_pic_off, 0, 0, R.color.emui_color_secondary, 0, nightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.switchIncognitoMode, 0, 0, 0, 0, 0, 0, R.drawable.hwswitch_selector_track_emui_17, 0, 0, 0, nightMode, null);
        }
        // Only a full rebind (512) reaches this block, so click listeners, fixed accessibility
        // text and copy link row visibility are set once and not on LiveData changes.
        if ((dirtyFlags & 0x200L) != 0L) {
            AccessibilityBindingAdapters.setViewContentDescription(this.copyLinkIcon, false, null, this.copyLinkIcon.getResources().getString(R.string.contextmenu_copy_link_address), false, false);
            this.mboundView12.setOnClickListener(this.mCallback9);
            CommonBindingAdapters.setOnClickListener(this.mboundView15, this.mCallback7, 1);
            // Copy link row visibility is read from ServiceLocationManager only on a full rebind
            // (0x200). A later change there shows up only after invalidateAll.
            CommonBindingAdapters.setGoneUnless(this.mboundView18, ServiceLocationManager.getInstance().isNotificationPushAllowed());
            CommonBindingAdapters.setOnClickListener(this.mboundView18, this.mCallback8, 1);
            CommonBindingAdapters.setOnClickListener(this.mboundView3, this.mCallback10, 1);
            // The scan row's listener takes two extra arguments (2 and 300L) that the other rows
            // do not.
            CommonBindingAdapters.setOnClickListener(this.mboundView9, this.mCallback6, 2, 300L);
            AccessibilityBindingAdapters.setViewContentDescription(this.printIcon, false, null, this.printIcon.getResources().getString(R.string.menu_item_print), false, false);
            AccessibilityBindingAdapters.setViewContentDescription(this.savePageIcon, false, null, this.savePageIcon.getResources().getString(R.string.save_offline_page), false, false);
            AccessibilityBindingAdapters.setViewContentDescription(this.scanQrIcon, false, null, this.scanQrIcon.getResources().getString(R.string.scan_qr_code), false, false);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            // setAlpha exists only from API level 11, so older platforms get the enabled state
            // without dimming.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView12.setAlpha(saveAlpha);
            }
            // Enabled state and alpha come from the same value, so a dimmed row also ignores
            // clicks.
            this.mboundView12.setEnabled(canSaveWebArchive);
        }
        if ((dirtyFlags & 0x3a1L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView15.setAlpha(printAlpha);
            }
            this.mboundView15.setEnabled(isPrintClickable);
        }
        if ((dirtyFlags & 0x3b0L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView18.setAlpha(copyLinkAlpha);
            }
            this.mboundView18.setEnabled(isCopyLinkClickable);
        }
        if ((dirtyFlags & 0x288L) != 0L) {
            // The back row's description depends on whether the toolbox is shown. isToolboxShown
            // is passed with both the pop-up-window and back strings, and the adapter decides
            // which applies.
            AccessibilityBindingAdapters.setViewContentDescription(this.mboundView3, isToolboxShown, this.mboundView3.getResources().getString(R.string.pop_up_window), this.mboundView3.getResources().getString(R.string.back), true, false);
        }
        if ((dirtyFlags & 0x284L) != 0L) {
            AccessibilityBindingAdapters.setViewContentDescription(this.mboundView7, false, null, smartPicTextDescription, false, false);
            AccessibilityBindingAdapters.setViewContentDescription(this.smartPicIcon, false, null, smartPicIconDescription, false, false);
            // The switch's checked state mirrors smartNoPicture, so it stays in step when the
            // value changes elsewhere.
            CompoundButtonBindingAdapter.setChecked(this.switchIncognitoMode, isSmartNoPicture);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            // The scan row is hidden unless MainViewModel reports scan support; with no
            // MainViewModel it is hidden.
            CommonBindingAdapters.setGoneUnless(this.mboundView9, isScanSupport);
        }
        if ((dirtyFlags & 0x280L) != 0L) {
            // The listener is reattached whenever MainMenuViewModel changes (0x280), so switch
            // toggles reach the current view model under the key "smart_no_picture".
            BrowserBindingAdapters.setSwitchListener(this.switchIncognitoMode, viewModel, "smart_no_picture");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after invalidateAll or any setter or LiveData change, until
            // executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is assigned, not OR-ed, because it alone selects every branch of
            // executeBindings.
            this.mDirtyFlags = 512;
        }
        // Schedules an executeBindings pass rather than running it here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot passed to updateLiveDataRegistration in executeBindings, and
        // each sets the bit for that LiveData. Returning true tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onChangePrintClickable((MutableLiveData) object, fieldId);
            case 1:
                return onChangeInNightMode((MutableLiveData) object, fieldId);
            case 2:
                return onChangeSmartNoPicture((MutableLiveData) object, fieldId);
            case 3:
                return onChangeMainPopToolboxShow((MutableLiveData) object, fieldId);
            case 4:
                return onChangeCopyLinkClickable((MutableLiveData) object, fieldId);
            case 5:
                return onChangeWebPageVisible((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the row dirty; any other id returns
        // false and requests no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangePrintClickable(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSmartNoPicture(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeMainPopToolboxShow(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeCopyLinkClickable(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeWebPageVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            // Bit 128 reruns night mode, smart-no-picture, toolbox, print and copy link, and
            // reattaches the switch listener, registering with the new view model's LiveData.
            this.mDirtyFlags |= 128;
        }
        // Notifies anything observing this binding's mainMenuViewModel property, then asks for a
        // rebind so the views catch up.
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            // Bit 256 refreshes scan support, webPageVisible and the three web-page-gated rows.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Only stores the value: no dirty bit is set and executeBindings never reads it, so
        // setting it does not trigger a rebind.
        this.mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id none of the three variables match, so callers can tell the
        // variable is not part of this layout.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.mainViewModel != variableId) {
            return false;
        } else {
            setMainViewModel((MainViewModel) variable);
        }
        return true;
    }
}
