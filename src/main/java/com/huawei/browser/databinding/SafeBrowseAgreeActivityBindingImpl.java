/*
 * Binds the safe-browsing agreement screen. It fills eight included item rows with fixed icons and
 * strings, and keeps fonts, night-mode artwork, notch padding and the divider and button-row
 * layout in step with two view models. Setters and LiveData callbacks only OR bits into dirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits and runs only the
 * blocks whose masks they touch. Bit 0x40 means a full refresh, 0x10 and 0x20 mean a view model
 * was replaced, and 0x1 to 0x8 mean one observed LiveData changed. Each included row is
 * invalidated, given the lifecycle owner and rebound together with this binding.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SafeBrowseAgreeViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SafeBrowseAgreeActivityBindingImpl extends SafeBrowseAgreeActivityBinding {

    /**
     * Describes the eight item layouts that are included into the view at slot 6.
     */
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps versionlayout, a view that has an id but no binding expression, to slot 17.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Holds 18 slots: 0 to 8 are views with bindings, 9 to 16 are the included rows, and 17 is
        // the id-only view.
        includedLayouts = new IncludedLayouts(18);
        // All eight includes go into the view at slot 6 (containerLayout). Their bindings are
        // stored at slots 9 to 16, in array order.
        includedLayouts.setIncludes(
                6,
                new String[]{"safe_browse_agree_activity_item", "safe_browse_agree_activity_item",
                    "safe_browse_agree_activity_item", "safe_browse_agree_activity_item",
                    "safe_browse_agree_activity_item", "safe_browse_agree_activity_item",
                    "safe_browse_agree_activity_item", "safe_browse_agree_activity_item"},
                new int[]{9, 10, 11, 12, 13, 14, 15, 16},
                new int[]{R.layout.safe_browse_agree_activity_item, R.layout.safe_browse_agree_activity_item,
                    R.layout.safe_browse_agree_activity_item, R.layout.safe_browse_agree_activity_item,
                    R.layout.safe_browse_agree_activity_item, R.layout.safe_browse_agree_activity_item,
                    R.layout.safe_browse_agree_activity_item, R.layout.safe_browse_agree_activity_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.versionlayout, 17);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final HwColumnLinearLayout columnLayout;
    @NonNull
    private final HwTextView summaryText;
    @NonNull
    private final HwAdvancedCardView cardView;
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * The eight row bindings are used without null checks in every method, so mapBindings must
     * fill all of slots 9 to 16.
     */
    @Nullable
    private final SafeBrowseAgreeActivityItemBinding itemMaliciousSites;
    @Nullable
    private final SafeBrowseAgreeActivityItemBinding itemSafeDownloads;
    @Nullable
    private final SafeBrowseAgreeActivityItemBinding itemAdFiltering;
    @Nullable
    private final SafeBrowseAgreeActivityItemBinding itemRedirect;
    @Nullable
    private final SafeBrowseAgreeActivityItemBinding itemDownloads;
    @Nullable
    private final SafeBrowseAgreeActivityItemBinding itemTracking;
    @Nullable
    private final SafeBrowseAgreeActivityItemBinding itemCookie;
    @Nullable
    private final SafeBrowseAgreeActivityItemBinding itemPassword;
    @NonNull
    private final View dividerView;
    /**
     * Holds the pending-change bits. It starts at all ones and is replaced by 0x40 in the
     * constructor's invalidateAll call. Every read and write happens under synchronized(this).
     */
    private long dirtyFlags = -1L;

    public SafeBrowseAgreeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 18-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, sViewsWithIds));
    }

    private SafeBrowseAgreeActivityBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 4 is the number of local observer slots. It matches ids 0 to 3 used with
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4,
            (HwTextView) bindings[3],
            (ImageView) bindings[2],
            (HwColumnLinearLayout) bindings[7],
            (ConstraintLayout) bindings[17]);
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        appTitle.setTag(null);
        imageView.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        columnLayout = (HwColumnLinearLayout) bindings[1];
        columnLayout.setTag(null);
        summaryText = (HwTextView) bindings[4];
        summaryText.setTag(null);
        cardView = (HwAdvancedCardView) bindings[5];
        cardView.setTag(null);
        containerLayout = (LinearLayout) bindings[6];
        containerLayout.setTag(null);
        itemMaliciousSites = (SafeBrowseAgreeActivityItemBinding) bindings[9];
        // Registers the row as a child of this binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(itemMaliciousSites);
        itemSafeDownloads = (SafeBrowseAgreeActivityItemBinding) bindings[10];
        setContainedBinding(itemSafeDownloads);
        itemAdFiltering = (SafeBrowseAgreeActivityItemBinding) bindings[11];
        setContainedBinding(itemAdFiltering);
        itemRedirect = (SafeBrowseAgreeActivityItemBinding) bindings[12];
        setContainedBinding(itemRedirect);
        itemDownloads = (SafeBrowseAgreeActivityItemBinding) bindings[13];
        setContainedBinding(itemDownloads);
        itemTracking = (SafeBrowseAgreeActivityItemBinding) bindings[14];
        setContainedBinding(itemTracking);
        itemCookie = (SafeBrowseAgreeActivityItemBinding) bindings[15];
        setContainedBinding(itemCookie);
        itemPassword = (SafeBrowseAgreeActivityItemBinding) bindings[16];
        setContainedBinding(itemPassword);
        dividerView = (View) bindings[8];
        dividerView.setTag(null);
        // safeBrowseAgreeBtnLt, appTitle and imageView are superclass fields assigned by the super
        // call above.
        safeBrowseAgreeBtnLt.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending bits are replaced, because 0x40 is in every
            // mask tested in executeBindings and so makes every block run.
            dirtyFlags = 0x40L;
        }
        // Rows are invalidated too, so their own values are re-applied when executeBindingsOn
        // reaches them.
        itemMaliciousSites.invalidateAll();
        itemSafeDownloads.invalidateAll();
        itemAdFiltering.invalidateAll();
        itemRedirect.invalidateAll();
        itemDownloads.invalidateAll();
        itemTracking.invalidateAll();
        itemCookie.invalidateAll();
        itemPassword.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits first, then each row, stopping at the first one with
            // pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (itemMaliciousSites.hasPendingBindings()) {
            return true;
        }
        if (itemSafeDownloads.hasPendingBindings()) {
            return true;
        }
        if (itemAdFiltering.hasPendingBindings()) {
            return true;
        }
        if (itemRedirect.hasPendingBindings()) {
            return true;
        }
        if (itemDownloads.hasPendingBindings()) {
            return true;
        }
        if (itemTracking.hasPendingBindings()) {
            return true;
        }
        if (itemCookie.hasPendingBindings()) {
            return true;
        }
        if (itemPassword.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SafeBrowseAgreeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // 0x10 is part of masks 0x51, 0x52 and 0x54, so a new UiChangeViewModel re-reads and
            // re-registers all three of its LiveData fields. A null model is accepted and yields
            // zero padding, a zero font scale and a null night-mode flag.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SafeBrowseAgreeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 re-reads textExtraLine (mask 0x68) and passes the model again to every row
            // (mask 0x60).
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each row so their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        itemMaliciousSites.setLifecycleOwner(lifecycleOwner);
        itemSafeDownloads.setLifecycleOwner(lifecycleOwner);
        itemAdFiltering.setLifecycleOwner(lifecycleOwner);
        itemRedirect.setLifecycleOwner(lifecycleOwner);
        itemDownloads.setLifecycleOwner(lifecycleOwner);
        itemTracking.setLifecycleOwner(lifecycleOwner);
        itemCookie.setLifecycleOwner(lifecycleOwner);
        itemPassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Each
        // cast relies on that pairing.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams(
                    (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelFontScale((MutableLiveData<Float>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelTextExtraLine((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
        MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // LiveData observers report fieldId 0. Any other id is ignored and no rebind follows.
        // Returning true lets the base class request a rebind with bit 0x1 now set, which selects
        // the padding block (mask 0x51).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelFontScale(MutableLiveData<Float> UiChangeViewModelFontScale,
        int fieldId) {
        // Follows the same pattern; bit 0x2 selects the font-scale block (mask 0x52).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelInNightMode(
        MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        // Bit 0x4 selects the night-mode image block (mask 0x54).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTextExtraLine(
        MutableLiveData<Boolean> ViewModelTextExtraLine, int fieldId) {
        // Bit 0x8 selects the divider and orientation block (mask 0x68).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOr;
        int ViewModelTextExtraLineInteger = 0;
        int UiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int UiChangeViewModelNotchPaddingParamsInsertRight = 0;
        float ViewModelTextExtraLineViewModelDimensionFloat = 0;
        float ViewModelTextExtraLineViewModelDimensionFloat1 = 0;
        Float UiChangeViewModelFontScale = null;
        float UiChangeViewModelFontScaleFloat = 0;
        NotchManager.NotchPaddingParams UiChangeViewModelNotchPaddingParams = null;
        Boolean UiChangeViewModelInNightModeBoolean = null;
        Boolean ViewModelTextExtraLineBoolean = null;
        // Snapshots and clears the flags under the lock, so a change arriving mid-bind sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlagsOr = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Reads the view models once so every block in this pass sees the same instances.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        SafeBrowseAgreeViewModel viewModel = mViewModel;
        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        MutableLiveData<Float> uiChangeViewModelFontScale = null;
        MutableLiveData<Boolean> uiChangeViewModelInNightMode = null;
        MutableLiveData<Boolean> viewModelTextExtraLine = null;
        // 0x57 is the union of the three UiChangeViewModel masks. Each inner test narrows it to
        // one LiveData field plus 0x10 and 0x40.
        if ((dirtyFlagsOr & 0x57L) != 0) {
            if ((dirtyFlagsOr & 0x51L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Registering on each pass moves observation from the previous LiveData to the
                // current one. With no view model, null is passed and slot 0 stops observing.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
                UiChangeViewModelNotchPaddingParams =
                    uiChangeViewModelNotchPaddingParams != null ? uiChangeViewModelNotchPaddingParams.getValue() : null;
                // A null value leaves both insets at 0, so padding start and end become 0.
                if (UiChangeViewModelNotchPaddingParams != null) {
                    UiChangeViewModelNotchPaddingParamsInsertLeft = UiChangeViewModelNotchPaddingParams.insertLeft;
                    UiChangeViewModelNotchPaddingParamsInsertRight = UiChangeViewModelNotchPaddingParams
                        .insertRight;
                }
            }
            if ((dirtyFlagsOr & 0x52L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelFontScale = uiChangeViewModel.fontScale;
                }
                updateLiveDataRegistration(1, uiChangeViewModelFontScale);
                UiChangeViewModelFontScale =
                    uiChangeViewModelFontScale != null ? uiChangeViewModelFontScale.getValue() : null;
                // safeUnbox turns a null scale into 0f. The rows receive the boxed value instead,
                // null included.
                UiChangeViewModelFontScaleFloat = safeUnbox(UiChangeViewModelFontScale);
            }
            if ((dirtyFlagsOr & 0x54L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
                updateLiveDataRegistration(2, uiChangeViewModelInNightMode);
                UiChangeViewModelInNightModeBoolean =
                    uiChangeViewModelInNightMode != null ? uiChangeViewModelInNightMode.getValue() : null;
            }
        }
        // Example: textExtraLine true gives orientation 1, divider width cs_0_dp and height
        // cs_12_dp. False or null gives orientation 0, width cs_12_dp and height divider_1_px.
        if ((dirtyFlagsOr & 0x68L) != 0) {
            if (viewModel != null) {
                viewModelTextExtraLine = viewModel.textExtraLine;
            }
            updateLiveDataRegistration(3, viewModelTextExtraLine);
            ViewModelTextExtraLineBoolean =
                viewModelTextExtraLine != null ? viewModelTextExtraLine.getValue() : null;
            ViewModelTextExtraLineInteger = safeUnbox(ViewModelTextExtraLineBoolean) ? 1 : 0;
            boolean viewModelTextExtraLineSafeUnbox = safeUnbox(ViewModelTextExtraLineBoolean);
            if ((dirtyFlagsOr & 0x68L) != 0) {
                if (ViewModelTextExtraLineInteger != 0) {
                    dirtyFlagsOr |= 0x400L;
                } else {
                    dirtyFlagsOr |= 0x200L;
                }
            }
            if ((dirtyFlagsOr & 0x68L) != 0) {
                if (viewModelTextExtraLineSafeUnbox) {
                    dirtyFlagsOr |= 0x100L | 0x1000L;
                } else {
                    dirtyFlagsOr |= 0x80L | 0x800L;
                }
            }
            // getDimension returns pixel values from dividerView's resources; they are applied to
            // the divider in the 0x68 block further down.
            ViewModelTextExtraLineViewModelDimensionFloat =
                viewModelTextExtraLineSafeUnbox ? dividerView.getResources().getDimension(R.dimen.cs_12_dp)
                    : dividerView.getResources().getDimension(R.dimen.divider_1_px);
            ViewModelTextExtraLineViewModelDimensionFloat1 =
                viewModelTextExtraLineSafeUnbox ? dividerView.getResources().getDimension(R.dimen.cs_0_dp)
                    : dividerView.getResources().getDimension(R.dimen.cs_12_dp);
        }
        // appTitle and summaryText take the unboxed scale, with 2.0f as a third argument; each row
        // receives the boxed Float.
        if ((dirtyFlagsOr & 0x52L) != 0) {
            BrowserBindingAdapters
                .setFontScaleSize(appTitle, UiChangeViewModelFontScaleFloat, 2.0f);
            BrowserBindingAdapters
                .setFontScaleSize(summaryText, UiChangeViewModelFontScaleFloat, 2.0f);
            itemMaliciousSites.setFontScale(UiChangeViewModelFontScale);
            itemSafeDownloads.setFontScale(UiChangeViewModelFontScale);
            itemAdFiltering.setFontScale(UiChangeViewModelFontScale);
            itemRedirect.setFontScale(UiChangeViewModelFontScale);
            itemDownloads.setFontScale(UiChangeViewModelFontScale);
            itemTracking.setFontScale(UiChangeViewModelFontScale);
            itemCookie.setFontScale(UiChangeViewModelFontScale);
            itemPassword.setFontScale(UiChangeViewModelFontScale);
        }
        if ((dirtyFlagsOr & 0x54L) != 0) {
            BrowserBindingAdapters
                .setViewNightModeLayout(imageView, R.drawable.ic_ill_safe, 0, null, null, null,
                    UiChangeViewModelInNightModeBoolean, null, null, null, null, null, null, null, null,
                    null, null);
        }
        if ((dirtyFlagsOr & 0x51L) != 0) {
            // The column layout and the button row get the same notch insets: insertLeft as start
            // padding and insertRight as end padding.
            ViewBindingAdapter.setPaddingStart(columnLayout, (float)
                UiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(columnLayout, (float)
                UiChangeViewModelNotchPaddingParamsInsertRight);
            ViewBindingAdapter.setPaddingStart(safeBrowseAgreeBtnLt, (float)
                UiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(safeBrowseAgreeBtnLt, (float)
                UiChangeViewModelNotchPaddingParamsInsertRight);
        }
        // Sets static content, applied only on a full refresh: the card colour and, for each row,
        // icon, title, description and an image description that reuses the title string.
        if ((dirtyFlagsOr & 0x40L) != 0) {
            cardView
                .setCardBackgroundColor(getColorFromResource(cardView, R.color.internal_push_background));
            itemMaliciousSites.setImageSrc(R.drawable.ic_unpark_access);
            itemMaliciousSites.setImageDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_prohibit_malicious_websites));
            itemMaliciousSites.setTitle(getRoot()
                .getResources()
                .getString(R.string.secure_download_prohibit_malicious_websites));
            itemMaliciousSites.setDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_risk_warning));
            itemSafeDownloads.setImageSrc(R.drawable.ic_unpark_secure_downloads);
            itemSafeDownloads.setImageDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_app_safe_downloads));
            itemSafeDownloads.setTitle(getRoot()
                .getResources()
                .getString(R.string.secure_download_app_safe_downloads));
            itemSafeDownloads.setDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_provide_detect_capability));
            itemAdFiltering.setImageSrc(R.drawable.ic_unpark_filtering);
            itemAdFiltering.setImageDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_intrusive_ad_filtering));
            itemAdFiltering.setTitle(getRoot()
                .getResources()
                .getString(R.string.secure_download_intrusive_ad_filtering));
            itemAdFiltering.setDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_filtering_web_disruptive_ads_later));
            itemRedirect.setImageSrc(R.drawable.ic_unpark_redirect);
            itemRedirect.setImageDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_prohibit_webpage_jumping));
            itemRedirect.setTitle(getRoot()
                .getResources()
                .getString(R.string.secure_download_prohibit_webpage_jumping));
            itemRedirect.setDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_block_apps_and_quick_apps));
            itemDownloads.setImageSrc(R.drawable.ic_unpark_downloads);
            itemDownloads.setImageDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_prohibit_webpage_download));
            itemDownloads.setTitle(getRoot()
                .getResources()
                .getString(R.string.secure_download_prohibit_webpage_download));
            itemDownloads.setDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_block_webpages_download_apps));
            itemTracking.setImageSrc(R.drawable.ic_unpark_traced);
            itemTracking.setImageDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_disable_website_tracking));
            itemTracking.setTitle(getRoot()
                .getResources()
                .getString(R.string.secure_download_disable_website_tracking));
            itemTracking.setDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_not_track_description));
            itemCookie.setImageSrc(R.drawable.ic_unpark_cookie);
            itemCookie.setImageDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_disable_cookie_tracking));
            itemCookie.setTitle(getRoot()
                .getResources()
                .getString(R.string.secure_download_disable_cookie_tracking));
            itemCookie.setDesc(getRoot()
                .getResources()
                .getString(R.string.prefs_block_tracking_cookies_description));
            itemPassword.setImageSrc(R.drawable.ic_unpark_protective_box);
            itemPassword.setImageDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_password_safe));
            itemPassword.setTitle(getRoot()
                .getResources()
                .getString(R.string.secure_download_password_safe));
            itemPassword.setDesc(getRoot()
                .getResources()
                .getString(R.string.secure_download_password_safe_tip));
        }
        // Rows get the screen's view model whenever it is replaced, and on a full refresh.
        if ((dirtyFlagsOr & 0x60L) != 0) {
            itemMaliciousSites.setViewModel(viewModel);
            itemSafeDownloads.setViewModel(viewModel);
            itemAdFiltering.setViewModel(viewModel);
            itemRedirect.setViewModel(viewModel);
            itemDownloads.setViewModel(viewModel);
            itemTracking.setViewModel(viewModel);
            itemCookie.setViewModel(viewModel);
            itemPassword.setViewModel(viewModel);
        }
        if ((dirtyFlagsOr & 0x68L) != 0) {
            CommonBindingAdapters
                .setLayoutWidth(dividerView, ViewModelTextExtraLineViewModelDimensionFloat1);
            CommonBindingAdapters
                .setLayoutHeight(dividerView, ViewModelTextExtraLineViewModelDimensionFloat);
            safeBrowseAgreeBtnLt
                .setOrientation(ViewModelTextExtraLineInteger);
        }
        // Rows bind last, so the values pushed into them above are applied in this same pass.
        executeBindingsOn(itemMaliciousSites);
        executeBindingsOn(itemSafeDownloads);
        executeBindingsOn(itemAdFiltering);
        executeBindingsOn(itemRedirect);
        executeBindingsOn(itemDownloads);
        executeBindingsOn(itemTracking);
        executeBindingsOn(itemCookie);
        executeBindingsOn(itemPassword);
    }

}
