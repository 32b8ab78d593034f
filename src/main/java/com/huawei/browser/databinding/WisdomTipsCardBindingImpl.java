/*
 * Keeps a settings card's views in step with a tips view model's LiveData fields, a web-page view
 * model and two Boolean flags for night mode and incognito mode. Each observed LiveData has a
 * registration index and a dirty bit; a change sets its bit, and executeBindings snapshots and
 * clears the bits, re-reads only the affected values and writes only the views whose masks match.
 * Setting the tips view model reruns every LiveData-backed update, setting night mode reruns only
 * theming, and setting the web-page view model only rebinds the switch listeners. A click on the
 * web-setting entry is forwarded to the tips view model.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements OnClickListener.Listener so the single click callback built in the constructor can
 * route back into _internalCallbackOnClick; the named views such as adCardSwitchButton and title
 * are fields filled in by the superclass constructor.
 */
public class WisdomTipsCardBindingImpl extends WebsiteInfoAdFilterCardBinding implements OnClickListener.Listener {

    /**
     * Stays null, so this layout maps no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Stays null, so mapBindings gets no extra id-to-slot table and locates only the views listed
     * in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and attached to mboundView23 only when every dirty bit is
     * set, because the listener object never changes afterwards.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Pending-update bitmask: bits 0 to 17 match the LiveData registration indices, bit 18 is
     * night mode, 20 incognito, 21 the web-page view model, 22 the tips view model and 23 a full
     * rebind. Bits 24 to 33 are only ever set on the local copy inside executeBindings, never on
     * this field.
     */
    private long mDirtyFlags;
    /**
     * Root of the card; its visibility is the only value bound to it, from the card-visible and
     * offline LiveData.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Receives only night-mode theming with the secondary text color.
     */
    @NonNull
    private final HwTextView mboundView1;
    /**
     * Receives only night-mode theming with the divider color resource.
     */
    @NonNull
    private final View mboundView12;
    /**
     * Receives only night-mode theming with the card background drawable.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Its visibility follows the site-setting-visible LiveData at index 16.
     */
    @NonNull
    private final LinearLayout mboundView22;
    /**
     * Click target for the web-setting entry; it gets mCallback1 on a full rebind.
     */
    @NonNull
    private final FrameLayout mboundView23;
    /**
     * Ad-filter row: its visibility follows index 0, and its minimum height and content
     * description follow the ad-filter count.
     */
    @NonNull
    private final ConstraintLayout mboundView3;
    /**
     * Receives only night-mode theming with the divider color resource.
     */
    @NonNull
    private final View mboundView7;
    /**
     * Adaptive-relayout row; its visibility follows the LiveData at index 15.
     */
    @NonNull
    private final ConstraintLayout mboundView8;

    /**
     * mapBindings walks the root view and fills a 25-slot array, one slot per bound view at
     * indices 0 to 24, which the private constructor then casts into typed fields.
     */
    public WisdomTipsCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private WisdomTipsCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 18 passed to the superclass is the number of local LiveData slots, matching
        // registration indices 0 to 17 used in executeBindings and the cases of onFieldChange; the
        // casts fix each slot's view type, and a wrong index here would throw ClassCastException
        // at inflation.
        super(bindingComponent, root, 18, (HwSwitch) bindings[6],
                (HwTextView) bindings[5], (HwTextView) bindings[10], (HwSwitch) bindings[11],
                (HwTextView) bindings[9], (HwTextView) bindings[24], (HwTextView) bindings[19],
                (HwTextView) bindings[4], (HwTextView) bindings[15], (HwTextView) bindings[20],
                (HwTextView) bindings[17], (HwTextView) bindings[21], (HwTextView) bindings[14],
                (HwTextView) bindings[16], (HwTextView) bindings[18], (LinearLayout) bindings[13]);
        // Marks every bit as pending, but invalidateAll at the end of the constructor replaces
        // this with only the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the tag that let mapBindings find this view; the same is done for every bound
        // view below.
        this.adCardSwitchButton.setTag(null);
        this.adFilterNum.setTag(null);
        this.adaptiveRelayoutDescription.setTag(null);
        this.adaptiveRelayoutSwitchButton.setTag(null);
        this.adaptiveRelayoutTitle.setTag(null);
        this.enterWebSetting.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HwTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (FrameLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.personalizedBrowsing.setTag(null);
        this.title.setTag(null);
        this.webCamera.setTag(null);
        this.webCookies.setTag(null);
        this.webDesktop.setTag(null);
        this.webJavascript.setTag(null);
        this.webLocation.setTag(null);
        this.webMicrophone.setTag(null);
        this.webPasswords.setTag(null);
        this.webPermissionSetting.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // The id 1 is the source id this callback reports; it must be created before invalidateAll
        // so the first full bind attaches a non-null listener.
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets the full-rebind bit and requests a rebind, so the first executeBindings writes
        // every view.
        invalidateAll();
    }

    /**
     * Change handler for index 0. Each handler below accepts only fieldId 0, the id a LiveData
     * observer reports; any other id returns false and marks nothing. Returning true tells the
     * base class to schedule a rebind. Bit 0 (1) drives only the ad-filter row's visibility.
     */
    private boolean onAdFilterSwitchAndNumVisibleChanged(MutableLiveData<Boolean> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Bit 17 (131072) drives only the checked state of the adaptive-relayout switch.
     */
    private boolean onAdaptiveRelayoutEnableChanged(MutableLiveData<Boolean> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 131072L;
        }
        return true;
    }

    /**
     * Bit 15 (32768) drives only the visibility of the adaptive-relayout row.
     */
    private boolean onAdaptiveRelayoutSwitchVisibleChanged(MutableLiveData<Boolean> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768L;
        }
        return true;
    }

    /**
     * Bit 3 (8) drives the camera row's text and visibility.
     */
    private boolean onCameraPermissionChanged(MutableLiveData<String> localLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Bit 6 (64) drives the cookies row's text and visibility.
     */
    private boolean onCookiesSettingChanged(MutableLiveData<String> localLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Bit 4 (16) drives the desktop row's text and visibility.
     */
    private boolean onDeskTopSettingChanged(MutableLiveData<String> localLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Bit 7 (128) drives only the checked state of the ad-filter switch.
     */
    private boolean onDomainAdFilterEnableChanged(MutableLiveData<Boolean> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Bit 12 (4096) drives the count text and content description, and also the chain that decides
     * the count's visibility, the row's minimum height and the title's bottom margin.
     */
    private boolean onDomainAdFilterNumChanged(MutableLiveData<String> localLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        return true;
    }

    /**
     * Bit 1 (2) sits in the card-visibility mask; the offline value is re-read only when the
     * card-visible LiveData is true.
     */
    private boolean onOfflineModeChanged(MutableLiveData<Boolean> localLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Bit 11 (2048) drives the root card's visibility together with the offline state.
     */
    private boolean onWebsiteSettingCardVisibleChanged(MutableLiveData<Boolean> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        return true;
    }

    /**
     * Bit 5 (32) drives the JavaScript row's text and visibility.
     */
    private boolean onJavascriptSettingChanged(MutableLiveData<String> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Bit 9 (512) drives the location row's text and visibility.
     */
    private boolean onLocationPermissionChanged(MutableLiveData<String> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        return true;
    }

    /**
     * Bit 14 (16384) drives the microphone row's text and visibility.
     */
    private boolean onMicroPhonePermissionChanged(MutableLiveData<String> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384L;
        }
        return true;
    }

    /**
     * Bit 10 (1024) drives the passwords row's text and visibility.
     */
    private boolean onPasswordsSettingChanged(MutableLiveData<String> localLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        return true;
    }

    /**
     * Bit 8 (256) drives the personalized-browsing row's text and visibility.
     */
    private boolean onPersonalizationSettingChanged(MutableLiveData<String> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Bit 2 (4) is in the ad-filter count mask, so a change re-evaluates whether the count is
     * shown, along with the row height and title margin.
     */
    private boolean onPrivacyReportVisibleChanged(MutableLiveData<Boolean> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 16 (65536) drives only mboundView22's visibility.
     */
    private boolean onSiteSettingVisibleChanged(MutableLiveData<Boolean> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536L;
        }
        return true;
    }

    /**
     * Bit 13 (8192) drives only the web-permission section's visibility.
     */
    private boolean onWebPermissionVisibleChanged(MutableLiveData<Boolean> localLiveData,
            int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        return true;
    }

    /**
     * Only one callback exists, so sourceId and the view are ignored. The view model is read at
     * click time, not at bind time, so a click after the model is replaced goes to the new one;
     * with no model set the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        WisdomTipsViewModel wisdomTipsViewModel = this.mWisdomTipsViewModel;
        boolean javaLangObjectNull = (wisdomTipsViewModel != null) ? true : false;
        if (javaLangObjectNull) {
            wisdomTipsViewModel.onEnterWebSettingClick();
        }
    }

    /**
     * Runs the pending updates: each block tests the snapshot against a mask of the bits its value
     * depends on, and the same mask later guards the view write, so default values from skipped
     * blocks are never written to any view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change arriving mid-bind sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Variables are copied once so every block in this pass sees the same objects even if a
        // setter runs concurrently.
        Boolean inNightMode = this.mInNightMode;
        Boolean incognitoMode = this.mIncognitoMode;
        AbstractWebPageViewModel webPageViewModel = this.mWebPageViewModel;
        WisdomTipsViewModel wisdomTipsViewModel = this.mWisdomTipsViewModel;
        SettingItemListener settingItemListener;
        // Mask 0xa00000 is bits 21 and 23, so the listener is fetched only when the web-page view
        // model changes or on a full rebind; it stays null otherwise, and the write below uses the
        // same mask.
        if ((dirtyFlags & 0xa00000L) != 0L && webPageViewModel != null) {
            settingItemListener = webPageViewModel.getSettingItemListener();
        } else {
            settingItemListener = null;
        }
        boolean websiteSettingCardVisible;
        String cookiesSettingValue;
        String cameraPermissionValue;
        String deskTopSettingValue;
        boolean deskTopSettingNotEmpty;
        boolean cameraPermissionNotEmpty;
        boolean cookiesSettingNotEmpty;
        boolean javascriptSettingNotEmpty;
        boolean personalizationSettingNotEmpty;
        boolean locationPermissionNotEmpty;
        String passwordsSettingValue;
        boolean passwordsSettingNotEmpty;
        Boolean adFilterSwitchAndNumVisibleValue;
        String domainAdFilterNumValue;
        String adFilterContentDescription;
        boolean webPermissionVisibleValue;
        boolean microPhonePermissionNotEmpty;
        boolean domainAdFilterNumNotEmpty;
        boolean domainAdFilterEnabled;
        boolean adaptiveRelayoutEnabled;
        String microPhonePermissionValue;
        String locationPermissionValue;
        String javascriptSettingValue;
        String personalizationSettingValue;
        Boolean adaptiveRelayoutSwitchVisibleValue;
        boolean siteSettingVisibleValue;
        // This mask covers bits 0 to 17, incognito (20), the tips view model (22) and full rebind
        // (23); a change to only night mode or the web-page view model skips every LiveData read.
        if ((0xd3ffffL & dirtyFlags) != 0L) {
            // Mask 0xc00001 is bit 0 plus bits 22 and 23, so this value is re-read when its own
            // LiveData fires, when the tips view model is replaced, or on a full rebind; the other
            // blocks follow this pattern with their own bit.
            if ((dirtyFlags & 0xc00001L) != 0L) {
                LiveData adFilterSwitchAndNumVisible;
                if (wisdomTipsViewModel != null) {
                    adFilterSwitchAndNumVisible = wisdomTipsViewModel.adFilterSwitchAndNumVisible;
                } else {
                    adFilterSwitchAndNumVisible = null;
                }
                // Re-registering under index 0 moves the observer to the current view model's
                // LiveData; with no view model, null is registered and the value falls back to
                // null.
                updateLiveDataRegistration(0, adFilterSwitchAndNumVisible);
                if (adFilterSwitchAndNumVisible != null) {
                    adFilterSwitchAndNumVisibleValue = (Boolean) adFilterSwitchAndNumVisible.getValue();
                } else {
                    adFilterSwitchAndNumVisibleValue = null;
                }
            } else {
                adFilterSwitchAndNumVisibleValue = null;
            }
            if ((dirtyFlags & 0xc00008L) != 0L) {
                LiveData cameraPermission;
                if (wisdomTipsViewModel != null) {
                    cameraPermission = wisdomTipsViewModel.cameraPermission;
                } else {
                    cameraPermission = null;
                }
                updateLiveDataRegistration(3, cameraPermission);
                if (cameraPermission != null) {
                    cameraPermissionValue = (String) cameraPermission.getValue();
                } else {
                    cameraPermissionValue = null;
                }
                // TextUtils.isEmpty is true for both null and "", so a null or empty camera value
                // yields false and the row's visibility flag goes false; the same test is used for
                // each text row.
                cameraPermissionNotEmpty = !TextUtils.isEmpty(cameraPermissionValue);
            } else {
                cameraPermissionValue = null;
                cameraPermissionNotEmpty = false;
            }
            if ((dirtyFlags & 0xc00010L) != 0L) {
                LiveData deskTopSetting;
                if (wisdomTipsViewModel != null) {
                    deskTopSetting = wisdomTipsViewModel.deskTopSetting;
                } else {
                    deskTopSetting = null;
                }
                updateLiveDataRegistration(4, deskTopSetting);
                if (deskTopSetting != null) {
                    deskTopSettingValue = (String) deskTopSetting.getValue();
                } else {
                    deskTopSettingValue = null;
                }
                deskTopSettingNotEmpty = !TextUtils.isEmpty(deskTopSettingValue);
            } else {
                deskTopSettingValue = null;
                deskTopSettingNotEmpty = false;
            }
            if ((dirtyFlags & 0xc00020L) != 0L) {
                LiveData javascriptSetting;
                if (wisdomTipsViewModel != null) {
                    javascriptSetting = wisdomTipsViewModel.javascriptSetting;
                } else {
                    javascriptSetting = null;
                }
                updateLiveDataRegistration(5, javascriptSetting);
                if (javascriptSetting != null) {
                    javascriptSettingValue = (String) javascriptSetting.getValue();
                } else {
                    javascriptSettingValue = null;
                }
                javascriptSettingNotEmpty = !TextUtils.isEmpty(javascriptSettingValue);
            } else {
                javascriptSettingValue = null;
                javascriptSettingNotEmpty = false;
            }
            if ((dirtyFlags & 0xc00040L) != 0L) {
                LiveData cookiesSetting;
                if (wisdomTipsViewModel != null) {
                    cookiesSetting = wisdomTipsViewModel.cookiesSetting;
                } else {
                    cookiesSetting = null;
                }
                updateLiveDataRegistration(6, cookiesSetting);
                if (cookiesSetting != null) {
                    cookiesSettingValue = (String) cookiesSetting.getValue();
                } else {
                    cookiesSettingValue = null;
                }
                cookiesSettingNotEmpty = !TextUtils.isEmpty(cookiesSettingValue);
            } else {
                cookiesSettingValue = null;
                cookiesSettingNotEmpty = false;
            }
            if ((dirtyFlags & 0xc00080L) != 0L) {
                LiveData domainAdFilterEnable;
                if (wisdomTipsViewModel != null) {
                    domainAdFilterEnable = wisdomTipsViewModel.domainAdFilterEnable;
                } else {
                    domainAdFilterEnable = null;
                }
                updateLiveDataRegistration(7, domainAdFilterEnable);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value leaves the ad-filter switch unchecked.
                domainAdFilterEnabled = ViewDataBinding.safeUnbox(domainAdFilterEnable != null
                        ? (Boolean) domainAdFilterEnable.getValue() : null);
            } else {
                domainAdFilterEnabled = false;
            }
            if ((dirtyFlags & 0xc00100L) != 0L) {
                LiveData personalizationSetting;
                if (wisdomTipsViewModel != null) {
                    personalizationSetting = wisdomTipsViewModel.personalizationSetting;
                } else {
                    personalizationSetting = null;
                }
                updateLiveDataRegistration(8, personalizationSetting);
                if (personalizationSetting != null) {
                    personalizationSettingValue = (String) personalizationSetting.getValue();
                } else {
                    personalizationSettingValue = null;
                }
                personalizationSettingNotEmpty = !TextUtils.isEmpty(personalizationSettingValue);
            } else {
                personalizationSettingValue = null;
                personalizationSettingNotEmpty = false;
            }
            if ((dirtyFlags & 0xc00200L) != 0L) {
                LiveData locationPermission;
                if (wisdomTipsViewModel != null) {
                    locationPermission = wisdomTipsViewModel.locationPermission;
                } else {
                    locationPermission = null;
                }
                updateLiveDataRegistration(9, locationPermission);
                if (locationPermission != null) {
                    locationPermissionValue = (String) locationPermission.getValue();
                } else {
                    locationPermissionValue = null;
                }
                locationPermissionNotEmpty = !TextUtils.isEmpty(locationPermissionValue);
            } else {
                locationPermissionValue = null;
                locationPermissionNotEmpty = false;
            }
            if ((dirtyFlags & 0xc00400L) != 0L) {
                LiveData passwordsSetting;
                if (wisdomTipsViewModel != null) {
                    passwordsSetting = wisdomTipsViewModel.passwordsSetting;
                } else {
                    passwordsSetting = null;
                }
                updateLiveDataRegistration(10, passwordsSetting);
                if (passwordsSetting != null) {
                    passwordsSettingValue = (String) passwordsSetting.getValue();
                } else {
                    passwordsSettingValue = null;
                }
                passwordsSettingNotEmpty = !TextUtils.isEmpty(passwordsSettingValue);
            } else {
                passwordsSettingValue = null;
                passwordsSettingNotEmpty = false;
            }
            // Mask 0xc00802 is the offline bit, the card-visible bit and bits 22 and 23.
            long cardVisibleFlags = dirtyFlags & 0xc00802L;
            if (cardVisibleFlags != 0L) {
                LiveData isWebsiteSettingCardVisible;
                if (wisdomTipsViewModel != null) {
                    isWebsiteSettingCardVisible = wisdomTipsViewModel.isWebsiteSettingCardVisible;
                } else {
                    isWebsiteSettingCardVisible = null;
                }
                updateLiveDataRegistration(11, isWebsiteSettingCardVisible);
                websiteSettingCardVisible = ViewDataBinding.safeUnbox(isWebsiteSettingCardVisible != null
                        ? (Boolean) isWebsiteSettingCardVisible.getValue() : null);
                if (cardVisibleFlags != 0L) {
                    // Offline mode only needs to be read when the card itself is visible
                    if (websiteSettingCardVisible) {
                        // Bit 29 is set only on the local snapshot and gates the offline read
                        // below; bit 28 records the hidden case, where offline is not read at all.
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                websiteSettingCardVisible = false;
            }
            // Mask 0xd01004 adds incognito (bit 20) and privacy report (bit 2) to the count's own
            // bit, because whether those two are consulted depends on whether the count is empty,
            // so changing either re-reads the count.
            long adFilterNumFlags = dirtyFlags & 0xd01004L;
            if (adFilterNumFlags != 0L) {
                LiveData domainAdFilterNum;
                if (wisdomTipsViewModel != null) {
                    domainAdFilterNum = wisdomTipsViewModel.domainAdFilterNum;
                } else {
                    domainAdFilterNum = null;
                }
                updateLiveDataRegistration(12, domainAdFilterNum);
                if (domainAdFilterNum != null) {
                    domainAdFilterNumValue = (String) domainAdFilterNum.getValue();
                } else {
                    domainAdFilterNumValue = null;
                }
                domainAdFilterNumNotEmpty = !TextUtils.isEmpty(domainAdFilterNumValue);
                if (adFilterNumFlags != 0L) {
                    if (domainAdFilterNumNotEmpty) {
                        // Bit 33 gates the incognito check below; bit 32 records an empty count,
                        // where incognito is never consulted.
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                // The description is recomputed only when the count or the tips view model changed
                // or on a full rebind, not when only incognito or the privacy report changed; the
                // write below uses the same mask.
                if ((dirtyFlags & 0xc01000L) != 0L && wisdomTipsViewModel != null) {
                    adFilterContentDescription = wisdomTipsViewModel.getAdFilterContentDescription(
                            domainAdFilterNumValue);
                } else {
                    adFilterContentDescription = null;
                }
            } else {
                domainAdFilterNumValue = null;
                adFilterContentDescription = null;
                domainAdFilterNumNotEmpty = false;
            }
            if ((dirtyFlags & 0xc02000L) != 0L) {
                LiveData webPermissionVisible;
                if (wisdomTipsViewModel != null) {
                    webPermissionVisible = wisdomTipsViewModel.webPermissionVisible;
                } else {
                    webPermissionVisible = null;
                }
                updateLiveDataRegistration(13, webPermissionVisible);
                webPermissionVisibleValue = ViewDataBinding.safeUnbox(webPermissionVisible != null
                        ? (Boolean) webPermissionVisible.getValue() : null);
            } else {
                webPermissionVisibleValue = false;
            }
            if ((dirtyFlags & 0xc04000L) != 0L) {
                LiveData microPhonePermission;
                if (wisdomTipsViewModel != null) {
                    microPhonePermission = wisdomTipsViewModel.microPhonePermission;
                } else {
                    microPhonePermission = null;
                }
                updateLiveDataRegistration(14, microPhonePermission);
                if (microPhonePermission != null) {
                    microPhonePermissionValue = (String) microPhonePermission.getValue();
                } else {
                    microPhonePermissionValue = null;
                }
                microPhonePermissionNotEmpty = !TextUtils.isEmpty(microPhonePermissionValue);
            } else {
                microPhonePermissionValue = null;
                microPhonePermissionNotEmpty = false;
            }
            if ((dirtyFlags & 0xc08000L) != 0L) {
                LiveData adaptiveRelayoutSwitchVisible;
                if (wisdomTipsViewModel != null) {
                    // Left as a possibly null Boolean rather than unboxed, and handed to the
                    // visibility adapter as is.
                    adaptiveRelayoutSwitchVisible = wisdomTipsViewModel.adaptiveRelayoutSwitchVisible;
                } else {
                    adaptiveRelayoutSwitchVisible = null;
                }
                updateLiveDataRegistration(15, adaptiveRelayoutSwitchVisible);
                if (adaptiveRelayoutSwitchVisible != null) {
                    adaptiveRelayoutSwitchVisibleValue = (Boolean) adaptiveRelayoutSwitchVisible.getValue();
                } else {
                    adaptiveRelayoutSwitchVisibleValue = null;
                }
            } else {
                adaptiveRelayoutSwitchVisibleValue = null;
            }
            if ((dirtyFlags & 0xc10000L) != 0L) {
                LiveData siteSettingVisible;
                if (wisdomTipsViewModel != null) {
                    siteSettingVisible = wisdomTipsViewModel.siteSettingVisible;
                } else {
                    siteSettingVisible = null;
                }
                updateLiveDataRegistration(16, siteSettingVisible);
                // Unboxed with safeUnbox, so a null value counts as false.
                siteSettingVisibleValue = ViewDataBinding.safeUnbox(siteSettingVisible != null
                        ? (Boolean) siteSettingVisible.getValue() : null);
            } else {
                siteSettingVisibleValue = false;
            }
            if ((dirtyFlags & 0xc20000L) != 0L) {
                LiveData adaptiveRelayoutEnable;
                if (wisdomTipsViewModel != null) {
                    adaptiveRelayoutEnable = wisdomTipsViewModel.adaptiveRelayoutEnable;
                } else {
                    adaptiveRelayoutEnable = null;
                }
                updateLiveDataRegistration(17, adaptiveRelayoutEnable);
                adaptiveRelayoutEnabled = ViewDataBinding.safeUnbox(adaptiveRelayoutEnable != null
                        ? (Boolean) adaptiveRelayoutEnable.getValue() : null);
            } else {
                adaptiveRelayoutEnabled = false;
            }
        } else {
            // Nothing in the outer mask is dirty, so every value takes a default; none of these
            // reaches a view because each write is guarded by a mask inside the outer one.
            adaptiveRelayoutEnabled = false;
            domainAdFilterNumValue = null;
            domainAdFilterEnabled = false;
            microPhonePermissionValue = null;
            locationPermissionValue = null;
            javascriptSettingValue = null;
            personalizationSettingValue = null;
            adaptiveRelayoutSwitchVisibleValue = null;
            siteSettingVisibleValue = false;
            domainAdFilterNumNotEmpty = false;
            adFilterContentDescription = null;
            websiteSettingCardVisible = false;
            passwordsSettingValue = null;
            webPermissionVisibleValue = false;
            personalizationSettingNotEmpty = false;
            javascriptSettingNotEmpty = false;
            locationPermissionNotEmpty = false;
            microPhonePermissionNotEmpty = false;
            passwordsSettingNotEmpty = false;
            adFilterSwitchAndNumVisibleValue = null;
            cookiesSettingValue = null;
            cameraPermissionValue = null;
            deskTopSettingValue = null;
            deskTopSettingNotEmpty = false;
            cameraPermissionNotEmpty = false;
            cookiesSettingNotEmpty = false;
        }
        boolean notOfflineMode;
        // Only reached when the card-visible LiveData is true; index 1 is registered only on this
        // path.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            LiveData isOfflineMode;
            if (wisdomTipsViewModel != null) {
                isOfflineMode = wisdomTipsViewModel.isOfflineMode;
            } else {
                isOfflineMode = null;
            }
            updateLiveDataRegistration(1, isOfflineMode);
            // Null offline state unboxes to false, so notOfflineMode becomes true.
            notOfflineMode = !ViewDataBinding.safeUnbox(isOfflineMode != null
                    ? (Boolean) isOfflineMode.getValue() : null);
        } else {
            notOfflineMode = false;
        }
        // Starts as "not incognito", then narrowed to "not incognito and an ad filter count exists"
        boolean notIncognitoMode;
        if ((dirtyFlags & 0x200000000L) != 0L) {
            // A null incognito flag unboxes to false, so it counts as not incognito.
            notIncognitoMode = !ViewDataBinding.safeUnbox(incognitoMode);
        } else {
            notIncognitoMode = false;
        }
        boolean websiteCardShown;
        if ((dirtyFlags & 0xc00802L) != 0L) {
            // Card visible and not offline gives true; card visible and offline, or card hidden,
            // gives false. Example: visible true, offline null gives true.
            websiteCardShown = !websiteSettingCardVisible ? false : notOfflineMode;
        } else {
            websiteCardShown = false;
        }
        long adFilterNumFlags = dirtyFlags & 0xd01004L;
        if (adFilterNumFlags != 0L) {
            // An empty count forces false here, because the incognito check was skipped above in
            // that case.
            if (!domainAdFilterNumNotEmpty) {
                notIncognitoMode = false;
            }
            if (adFilterNumFlags != 0L) {
                // Bit 27 gates the privacy-report read; bit 26 records that the count will not be
                // shown.
                if (notIncognitoMode) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            notIncognitoMode = false;
        }
        boolean showAdFilterNum;
        // Reached only when the count is non-empty and not incognito, so index 2 is registered
        // only then.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            LiveData privacyReportVisible;
            if (wisdomTipsViewModel != null) {
                privacyReportVisible = wisdomTipsViewModel.privacyReportVisible;
            } else {
                privacyReportVisible = null;
            }
            updateLiveDataRegistration(2, privacyReportVisible);
            // The count is shown only while the privacy report is not visible; a null value counts
            // as not visible.
            showAdFilterNum = !ViewDataBinding.safeUnbox(privacyReportVisible != null
                    ? (Boolean) privacyReportVisible.getValue() : null);
        } else {
            showAdFilterNum = false;
        }
        long adFilterLayoutFlags = dirtyFlags & 0xd01004L;
        float titleMarginBottom;
        float adFilterMinHeight;
        if (adFilterLayoutFlags != 0L) {
            // Final rule: the count shows only if it is non-empty, incognito is off and the
            // privacy report is not visible.
            if (!notIncognitoMode) {
                showAdFilterNum = false;
            }
            if (adFilterLayoutFlags != 0L) {
                long flagsWithHeight;
                long marginFlag;
                if (showAdFilterNum) {
                    flagsWithHeight = dirtyFlags | 0x2000000L;
                    marginFlag = 2147483648L;
                } else {
                    flagsWithHeight = dirtyFlags | 0x1000000L;
                    marginFlag = 1073741824L;
                }
                dirtyFlags = flagsWithHeight | marginFlag;
            }
            // Example: count "5", incognito false, report hidden gives the 64 dp minimum height
            // and the zero bottom margin on the title; if any condition fails, 48 dp and the
            // medium margin resource are used instead.
            adFilterMinHeight = this.mboundView3.getResources().getDimension(
                    showAdFilterNum ? R.dimen.cs_64_dp : R.dimen.cs_48_dp);
            titleMarginBottom = this.title.getResources().getDimension(
                    showAdFilterNum ? R.dimen.cs_0_dp : R.dimen.margin_m);
        } else {
            adFilterMinHeight = 0.0F;
            titleMarginBottom = 0.0F;
            showAdFilterNum = false;
        }
        if ((dirtyFlags & 0xc00080L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.adCardSwitchButton, domainAdFilterEnabled);
        }
        // Mask 0x840000 is night mode (bit 18) and full rebind (bit 23); theming does not depend
        // on either view model, so replacing one does not reapply it.
        if ((dirtyFlags & 0x840000L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.adCardSwitchButton, 0, 0, 0, 0, 0, 0,
                    R.drawable.hwswitch_selector_track_emui_17, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.adFilterNum, R.color.emui_color_text_secondary, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.adaptiveRelayoutDescription,
                    R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.adaptiveRelayoutSwitchButton, 0, 0, 0, 0, 0, 0,
                    R.drawable.hwswitch_selector_track_emui_17, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.adaptiveRelayoutTitle, R.color.emui_color_text_primary, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.enterWebSetting, R.color.emui_functional_blue, 0, 0, 0,
                    R.drawable.search_action_selector, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, R.color.emui_color_text_secondary, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView12, R.color.hwdivider_horizontal_color_emui,
                    0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView2, R.drawable.wisdom_page_card_bg, 0, null,
                    null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView7, R.color.hwdivider_horizontal_color_emui,
                    0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.personalizedBrowsing, R.color.emui_color_text_secondary, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webCamera, R.color.emui_color_text_secondary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webCookies, R.color.emui_color_text_secondary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webDesktop, R.color.emui_color_text_secondary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webJavascript, R.color.emui_color_text_secondary, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webLocation, R.color.emui_color_text_secondary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webMicrophone, R.color.emui_color_text_secondary, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.webPasswords, R.color.emui_color_text_secondary, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // Both switches get the same listener, each paired with its own string key.
        if ((dirtyFlags & 0xa00000L) != 0L) {
            BrowserBindingAdapters.setSettingItemListener(this.adCardSwitchButton, settingItemListener,
                    "domainAdFilter");
            BrowserBindingAdapters.setSettingItemListener(this.adaptiveRelayoutSwitchButton, settingItemListener,
                    "adaptiveRelayoutSwitch");
        }
        if ((dirtyFlags & 0xc01000L) != 0L) {
            // Text and content description come from the same count value, so both are refreshed
            // together.
            TextViewBindingAdapter.setText(this.adFilterNum, domainAdFilterNumValue);
            AccessibilityBindingAdapters.setViewContentDescription(this.mboundView3, false, null,
                    adFilterContentDescription, false, false);
        }
        if ((dirtyFlags & 0xd01004L) != 0L) {
            // Visibility, minimum height and title margin share the count mask, so all three
            // always change in one pass.
            CommonBindingAdapters.setGoneUnless(this.adFilterNum, showAdFilterNum);
            CommonBindingAdapters.setMinHeight(this.mboundView3, adFilterMinHeight);
            CommonBindingAdapters.setLayoutMarginBottom(this.title, titleMarginBottom);
        }
        if ((dirtyFlags & 0xc20000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.adaptiveRelayoutSwitchButton, adaptiveRelayoutEnabled);
        }
        if ((dirtyFlags & 0xc00802L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.mboundView0, websiteCardShown);
        }
        if ((0xc10000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.mboundView22, siteSettingVisibleValue);
        }
        if ((0x800000L & dirtyFlags) != 0L) {
            // Only the full-rebind bit is tested, because the callback is fixed at construction
            // and setting it again would change nothing.
            CommonBindingAdapters.setOnClickListener(this.mboundView23, this.mCallback1, 1, 1000L);
        }
        if ((dirtyFlags & 0xc00001L) != 0L) {
            // The possibly null Boolean is passed straight to the adapter.
            CommonBindingAdapters.setGoneUnless(this.mboundView3, adFilterSwitchAndNumVisibleValue);
        }
        if ((0xc08000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.mboundView8, adaptiveRelayoutSwitchVisibleValue);
        }
        if ((dirtyFlags & 0xc00100L) != 0L) {
            // Each permission and setting row below sets its text and then its visibility from the
            // same value, so an empty value hides its row.
            TextViewBindingAdapter.setText(this.personalizedBrowsing, personalizationSettingValue);
            CommonBindingAdapters.setGoneUnless(this.personalizedBrowsing, personalizationSettingNotEmpty);
        }
        if ((dirtyFlags & 0xc00008L) != 0L) {
            TextViewBindingAdapter.setText(this.webCamera, cameraPermissionValue);
            CommonBindingAdapters.setGoneUnless(this.webCamera, cameraPermissionNotEmpty);
        }
        if ((dirtyFlags & 0xc00040L) != 0L) {
            TextViewBindingAdapter.setText(this.webCookies, cookiesSettingValue);
            CommonBindingAdapters.setGoneUnless(this.webCookies, cookiesSettingNotEmpty);
        }
        if ((dirtyFlags & 0xc00010L) != 0L) {
            TextViewBindingAdapter.setText(this.webDesktop, deskTopSettingValue);
            CommonBindingAdapters.setGoneUnless(this.webDesktop, deskTopSettingNotEmpty);
        }
        if ((dirtyFlags & 0xc00020L) != 0L) {
            TextViewBindingAdapter.setText(this.webJavascript, javascriptSettingValue);
            CommonBindingAdapters.setGoneUnless(this.webJavascript, javascriptSettingNotEmpty);
        }
        if ((dirtyFlags & 0xc00200L) != 0L) {
            TextViewBindingAdapter.setText(this.webLocation, locationPermissionValue);
            CommonBindingAdapters.setGoneUnless(this.webLocation, locationPermissionNotEmpty);
        }
        if ((0xc04000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.webMicrophone, microPhonePermissionValue);
            CommonBindingAdapters.setGoneUnless(this.webMicrophone, microPhonePermissionNotEmpty);
        }
        if ((dirtyFlags & 0xc00400L) != 0L) {
            TextViewBindingAdapter.setText(this.webPasswords, passwordsSettingValue);
            CommonBindingAdapters.setGoneUnless(this.webPasswords, passwordsSettingNotEmpty);
        }
        if ((dirtyFlags & 0xc02000L) != 0L) {
            // Unboxed earlier with safeUnbox, so a null value hides this section.
            CommonBindingAdapters.setGoneUnless(this.webPermissionSetting, webPermissionVisibleValue);
        }
    }

    /**
     * Reports pending work while any bit is set, including the internal ones never stored on this
     * field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces rather than OR-ing the pending bits, which loses nothing because every mask tested
     * in executeBindings includes bit 23 (8388608).
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8388608;
        }
        requestRebind();
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration, so each case must use the
     * same number as its block in executeBindings; an unknown index returns false and schedules
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAdFilterSwitchAndNumVisibleChanged(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onOfflineModeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onPrivacyReportVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onCameraPermissionChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onDeskTopSettingChanged((MutableLiveData<String>) object, fieldId);
            case 5:
                return onJavascriptSettingChanged((MutableLiveData<String>) object, fieldId);
            case 6:
                return onCookiesSettingChanged((MutableLiveData<String>) object, fieldId);
            case 7:
                return onDomainAdFilterEnableChanged((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onPersonalizationSettingChanged((MutableLiveData<String>) object, fieldId);
            case 9:
                return onLocationPermissionChanged((MutableLiveData<String>) object, fieldId);
            case 10:
                return onPasswordsSettingChanged((MutableLiveData<String>) object, fieldId);
            case 11:
                return onWebsiteSettingCardVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onDomainAdFilterNumChanged((MutableLiveData<String>) object, fieldId);
            case 13:
                return onWebPermissionVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 14:
                return onMicroPhonePermissionChanged((MutableLiveData<String>) object, fieldId);
            case 15:
                return onAdaptiveRelayoutSwitchVisibleChanged(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 16:
                return onSiteSettingVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 17:
                return onAdaptiveRelayoutEnableChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 18 (262144), which gates only theming; the field is stored before the bit so the
     * next pass reads the new value.
     */
    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            this.mDirtyFlags |= 262144L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    /**
     * Sets bit 20 (1048576), which falls inside the ad-filter count mask, so toggling incognito
     * re-evaluates the count's visibility, the row height and the title margin.
     */
    @Override
    public void setIncognitoMode(@Nullable Boolean incognitoMode) {
        this.mIncognitoMode = incognitoMode;
        synchronized (this) {
            this.mDirtyFlags |= 1048576L;
        }
        notifyPropertyChanged(BR.incognitoMode);
        super.requestRebind();
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, so setting it alone
     * updates no view.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Dispatches by the BR id and returns false for an id this layout does not declare, so callers
     * can tell the variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.incognitoMode == variableId) {
            setIncognitoMode((Boolean) variable);
        } else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((AbstractWebPageViewModel) variable);
        } else if (BR.wisdomTipsViewModel == variableId) {
            setWisdomTipsViewModel((WisdomTipsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebPageViewModel(@Nullable AbstractWebPageViewModel webPageViewModel) {
        // Sets bit 21 (2097152), which only the listener fetch and the switch listener writes
        // test.
        this.mWebPageViewModel = webPageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2097152L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }

    @Override
    public void setWisdomTipsViewModel(@Nullable WisdomTipsViewModel wisdomTipsViewModel) {
        // Sets bit 22 (4194304), which every LiveData mask includes, so replacing the model
        // re-registers all LiveData slots and rewrites every data-driven view.
        this.mWisdomTipsViewModel = wisdomTipsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4194304L;
        }
        notifyPropertyChanged(BR.wisdomTipsViewModel);
        super.requestRebind();
    }

    static {
        // Both tables stay null, so mapBindings relies only on the bound view slots.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
