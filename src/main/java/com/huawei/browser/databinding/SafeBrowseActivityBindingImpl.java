/*
 * Binds the safe-browsing settings screen to a SafeBrowseViewModel and a UiChangeViewModel. The
 * screen is a scroll view with a header image, a header card holding a password-safe row, and
 * eight cards that each hold a switch row. Setters, LiveData callbacks routed through
 * onFieldChange, and invalidateAll only set bits in the shared mDirtyFlags word and request a
 * rebind. executeBindings later snapshots and clears that word, then reads and re-observes only
 * the sources whose bits are set. It pushes the values into the included row bindings and runs
 * those child bindings last. Constant keys and titles are applied only on a full invalidation (bit
 * 0x40000).
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.SafeBrowseSettingsUtils;
import com.huawei.browser.viewmodel.SafeBrowseViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The view model fields mViewModel and mUiChangeViewModel, and the imageView, appTitle and
 * versionlayout views, are not declared here. They are inherited from SafeBrowseActivityBinding,
 * which the constructor fills through its super call.
 */
public class SafeBrowseActivityBindingImpl extends SafeBrowseActivityBinding {

    /**
     * Records which view slots host includes. For each host index it holds the layout name, the
     * slot the include's own binding lands in, and its layout resource. It is built once in the
     * static block and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression but still need a slot, here the version
     * layout and the app title, to slots 20 and 21.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final BounceScrollView scrollView;
    /**
     * Card at slot 10, which hosts the password-safe include at slot 19 rather than a switch row.
     */
    @NonNull
    private final HwAdvancedCardView headerCard;
    /**
     * Switch row included in the card at slot 2. Every row binding below is paired the same way:
     * one card slot in 2–9 with one include slot in 11–18, in matching order.
     */
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding safeBrowseServiceItem;
    @NonNull
    private final HwAdvancedCardView safeBrowseServiceCard;
    /**
     * Include at slot 12 inside maliciousUrlsCard (slot 3). Its disable state comes from an
     * inverted Boolean, unlike the other rows.
     */
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding maliciousUrlsItem;
    @NonNull
    private final HwAdvancedCardView maliciousUrlsCard;
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding randomJumpsItem;
    @NonNull
    private final HwAdvancedCardView randomJumpsCard;
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding randomDownloadItem;
    @NonNull
    private final HwAdvancedCardView randomDownloadCard;
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding adFilterItem;
    @NonNull
    private final HwAdvancedCardView adFilterCard;
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding websiteTrackingItem;
    @NonNull
    private final HwAdvancedCardView websiteTrackingCard;
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding cookieTrackingItem;
    @NonNull
    private final HwAdvancedCardView cookieTrackingCard;
    /**
     * Include at slot 18 inside appSafeDownloadCard (slot 9), the only card whose visibility this
     * binding sets.
     */
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding appSafeDownloadItem;
    @NonNull
    private final HwAdvancedCardView appSafeDownloadCard;
    /**
     * Arrow row include at slot 19, inside headerCard. Unlike the switch rows, it is given a key
     * and a title but no value, disable or second-title variable.
     */
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding passwordSafeItem;
    /**
     * Holds one bit per watched source, numbered as in the flag map at the end of the class; a set
     * bit means "re-read and re-apply". It starts with every bit set, but the constructor's
     * invalidateAll replaces it with 0x40000 at once. Every read and write is wrapped in
     * synchronized (this), so marking a bit never interleaves with the snapshot-and-clear in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // binding include
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Slot 2 (safeBrowseServiceCard) contains a card_view_item_with_switch_layout include
        // whose binding goes to slot 11. The next seven entries repeat the pattern with slot n
        // hosting slot n + 9; for example, slot 9 hosts slot 18.
        sIncludes.setIncludes(2, new String[] {"card_view_item_with_switch_layout"},
                new int[] {11},
                new int[] {R.layout.card_view_item_with_switch_layout});
        sIncludes.setIncludes(3, new String[] {"card_view_item_with_switch_layout"},
                new int[] {12},
                new int[] {R.layout.card_view_item_with_switch_layout});
        sIncludes.setIncludes(4, new String[] {"card_view_item_with_switch_layout"},
                new int[] {13},
                new int[] {R.layout.card_view_item_with_switch_layout});
        sIncludes.setIncludes(5, new String[] {"card_view_item_with_switch_layout"},
                new int[] {14},
                new int[] {R.layout.card_view_item_with_switch_layout});
        sIncludes.setIncludes(6, new String[] {"card_view_item_with_switch_layout"},
                new int[] {15},
                new int[] {R.layout.card_view_item_with_switch_layout});
        sIncludes.setIncludes(7, new String[] {"card_view_item_with_switch_layout"},
                new int[] {16},
                new int[] {R.layout.card_view_item_with_switch_layout});
        sIncludes.setIncludes(8, new String[] {"card_view_item_with_switch_layout"},
                new int[] {17},
                new int[] {R.layout.card_view_item_with_switch_layout});
        sIncludes.setIncludes(9, new String[] {"card_view_item_with_switch_layout"},
                new int[] {18},
                new int[] {R.layout.card_view_item_with_switch_layout});
        // The header card at slot 10 breaks the pattern: it hosts the single-line arrow layout at
        // slot 19, which becomes passwordSafeItem.
        sIncludes.setIncludes(10, new String[] {"setting_item_single_line_right_arrow_layout"},
                new int[] {19},
                new int[] {R.layout.setting_item_single_line_right_arrow_layout});
        // Slots 20 and 21 hold views found only by id, which are handed to the base constructor as
        // versionlayout and appTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.versionlayout, 20);
        sViewsWithIds.put(R.id.appTitle, 21);
    }

    /**
     * Constructor used when the layout is inflated. The slot count 22 covers indices 0 to 21, the
     * highest index used by sIncludes, sViewsWithIds and the casts in the private constructor.
     */
    public SafeBrowseActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // mapBindings walks the tree under root once. It fills each slot with the tagged view, the
        // id-matched view, or the child binding created for an include, before the private
        // constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22,
                sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type the layout is expected to place there. A layout whose slots
     * disagree with sIncludes and sViewsWithIds fails here with a ClassCastException instead of
     * during binding.
     */
    private SafeBrowseActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root, Object[] bindings) {
        // 16 is the number of observable local fields, ids 0 to 15, used by onFieldChange and
        // updateLiveDataRegistration. Slots 21, 1 and 20 become the base class's appTitle,
        // imageView and versionlayout.
        super(bindingComponent, root, 16,
                (HwTextView) bindings[21],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[20]);
        // Clears the tag the layout used to mark this view for slot mapping, now that mapping has
        // consumed it. Each card below is treated the same way.
        this.imageView.setTag(null);
        this.scrollView = (BounceScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.headerCard = (HwAdvancedCardView) bindings[10];
        this.headerCard.setTag(null);
        // Included bindings are not tag-cleared. Instead, setContainedBinding attaches each one to
        // this binding, so a rebind the child requests is routed through this parent.
        this.passwordSafeItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[19];
        setContainedBinding(this.passwordSafeItem);
        this.safeBrowseServiceCard = (HwAdvancedCardView) bindings[2];
        this.safeBrowseServiceCard.setTag(null);
        this.safeBrowseServiceItem = (CardViewItemWithSwitchLayoutBinding) bindings[11];
        setContainedBinding(this.safeBrowseServiceItem);
        this.maliciousUrlsCard = (HwAdvancedCardView) bindings[3];
        this.maliciousUrlsCard.setTag(null);
        this.maliciousUrlsItem = (CardViewItemWithSwitchLayoutBinding) bindings[12];
        setContainedBinding(this.maliciousUrlsItem);
        this.randomJumpsCard = (HwAdvancedCardView) bindings[4];
        this.randomJumpsCard.setTag(null);
        this.randomJumpsItem = (CardViewItemWithSwitchLayoutBinding) bindings[13];
        setContainedBinding(this.randomJumpsItem);
        this.randomDownloadCard = (HwAdvancedCardView) bindings[5];
        this.randomDownloadCard.setTag(null);
        this.randomDownloadItem = (CardViewItemWithSwitchLayoutBinding) bindings[14];
        setContainedBinding(this.randomDownloadItem);
        this.adFilterCard = (HwAdvancedCardView) bindings[6];
        this.adFilterCard.setTag(null);
        this.adFilterItem = (CardViewItemWithSwitchLayoutBinding) bindings[15];
        setContainedBinding(this.adFilterItem);
        this.websiteTrackingCard = (HwAdvancedCardView) bindings[7];
        this.websiteTrackingCard.setTag(null);
        this.websiteTrackingItem = (CardViewItemWithSwitchLayoutBinding) bindings[16];
        setContainedBinding(this.websiteTrackingItem);
        this.cookieTrackingCard = (HwAdvancedCardView) bindings[8];
        this.cookieTrackingCard.setTag(null);
        this.cookieTrackingItem = (CardViewItemWithSwitchLayoutBinding) bindings[17];
        setContainedBinding(this.cookieTrackingItem);
        this.appSafeDownloadCard = (HwAdvancedCardView) bindings[9];
        this.appSafeDownloadCard.setTag(null);
        this.appSafeDownloadItem = (CardViewItemWithSwitchLayoutBinding) bindings[18];
        setContainedBinding(this.appSafeDownloadItem);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Must run last, after every child field is assigned, because invalidateAll dereferences
        // all nine child bindings. It marks bit 18 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the nine included bindings
     * does. The lock covers only the read of mDirtyFlags; the child checks run outside it and stop
     * at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The order of the child checks only affects how early the method returns, not its result.
        if (safeBrowseServiceItem.hasPendingBindings()) {
            return true;
        }
        if (maliciousUrlsItem.hasPendingBindings()) {
            return true;
        }
        if (randomJumpsItem.hasPendingBindings()) {
            return true;
        }
        if (randomDownloadItem.hasPendingBindings()) {
            return true;
        }
        if (adFilterItem.hasPendingBindings()) {
            return true;
        }
        if (websiteTrackingItem.hasPendingBindings()) {
            return true;
        }
        if (cookieTrackingItem.hasPendingBindings()) {
            return true;
        }
        if (appSafeDownloadItem.hasPendingBindings()) {
            return true;
        }
        if (passwordSafeItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Full refresh that marks only bit 18. This is enough because every mask tested in
     * executeBindings includes 0x40000. For the same reason, overwriting any pending bits instead
     * of keeping them loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40000L;
        }
        // Each child is invalidated too, so its own constant bindings are re-applied when
        // executeBindingsOn runs it at the end of the next pass.
        safeBrowseServiceItem.invalidateAll();
        maliciousUrlsItem.invalidateAll();
        randomJumpsItem.invalidateAll();
        randomDownloadItem.invalidateAll();
        adFilterItem.invalidateAll();
        websiteTrackingItem.invalidateAll();
        cookieTrackingItem.invalidateAll();
        appSafeDownloadItem.invalidateAll();
        passwordSafeItem.invalidateAll();
        // Only schedules the pass; nothing reaches the views until executeBindings runs.
        requestRebind();
    }

    /**
     * Called when a LiveData registered under localFieldId changes. Each id matches the one passed
     * to updateLiveDataRegistration in executeBindings and maps to flag bit 1 << id; for example,
     * id 12 (summaryMaxWidth) marks 0x1000. Unknown ids return false, so no rebind follows. The
     * unchecked casts rely on each id always being registered with a LiveData of the matching
     * value type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanDenyAccessToMaliciousUrlsClose((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBlockSafeBrowseServiceEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBlockTrackingCookiesDisable((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAppSafeDownloadEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 5 :
                return onChangeViewModelBlockAppSafeDownloadEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelDisableRandomWebPageJumpsEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSafeBrowseServiceEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelBlockTrackingWebsiteDisable((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelDenyAccessToMaliciousUrlsEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelFilterOutDistractingAdsEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelDisableWebsiteTrackingEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelSummaryMaxWidth((MutableLiveData<Integer>) object, fieldId);
            case 13 :
                return onChangeUiChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelDisableRandomDownloadingOfWebpagesEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelDisableCookieTrackingEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below marks its bit only when fieldId is BR._all, the id LiveData changes are
     * reported with, and then returns true so a rebind is requested. Any other fieldId is ignored
     * and returns false. The LiveData argument itself is never read; only the bit matters.
     */
    private boolean onChangeViewModelCanDenyAccessToMaliciousUrlsClose(MutableLiveData<Boolean> ViewModelCanDenyAccessToMaliciousUrlsClose, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBlockSafeBrowseServiceEnabled(MutableLiveData<Boolean> ViewModelBlockSafeBrowseServiceEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBlockTrackingCookiesDisable(MutableLiveData<Boolean> ViewModelBlockTrackingCookiesDisable, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAppSafeDownloadEnabled(MutableLiveData<Boolean> ViewModelAppSafeDownloadEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A notch change marks bit 4 (0x10). In executeBindings that bit drives the scroll view's
     * start and end padding and the notch params of all nine rows.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBlockAppSafeDownloadEnabled(MutableLiveData<Boolean> ViewModelBlockAppSafeDownloadEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDisableRandomWebPageJumpsEnabled(MutableLiveData<Boolean> ViewModelDisableRandomWebPageJumpsEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSafeBrowseServiceEnabled(MutableLiveData<Boolean> ViewModelSafeBrowseServiceEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBlockTrackingWebsiteDisable(MutableLiveData<Boolean> ViewModelBlockTrackingWebsiteDisable, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDenyAccessToMaliciousUrlsEnabled(MutableLiveData<Boolean> ViewModelDenyAccessToMaliciousUrlsEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFilterOutDistractingAdsEnabled(MutableLiveData<Boolean> ViewModelFilterOutDistractingAdsEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDisableWebsiteTrackingEnabled(MutableLiveData<Boolean> ViewModelDisableWebsiteTrackingEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 12 (0x1000). In executeBindings this single bit fans out to setMaxWidth on all
     * nine included rows.
     */
    private boolean onChangeViewModelSummaryMaxWidth(MutableLiveData<Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 13 (0x2000), which only the header image's night-mode adapter depends on.
     */
    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDisableRandomDownloadingOfWebpagesEnabled(MutableLiveData<Boolean> ViewModelDisableRandomDownloadingOfWebpagesEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDisableCookieTrackingEnabled(MutableLiveData<Boolean> ViewModelDisableCookieTrackingEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Included bindings keep their own lifecycle owner, so it must be passed to each child as well
     * as to the base class. Without an owner, the LiveData registered through
     * updateLiveDataRegistration would not deliver changes to the matching binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        safeBrowseServiceItem.setLifecycleOwner(lifecycleOwner);
        maliciousUrlsItem.setLifecycleOwner(lifecycleOwner);
        randomJumpsItem.setLifecycleOwner(lifecycleOwner);
        randomDownloadItem.setLifecycleOwner(lifecycleOwner);
        adFilterItem.setLifecycleOwner(lifecycleOwner);
        websiteTrackingItem.setLifecycleOwner(lifecycleOwner);
        cookieTrackingItem.setLifecycleOwner(lifecycleOwner);
        appSafeDownloadItem.setLifecycleOwner(lifecycleOwner);
        passwordSafeItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a variable by its BR id to the typed setter. Any other id returns false, telling
     * the caller this layout has no such variable. A value of the wrong type for a matching id
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SafeBrowseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the UI view model and marks bit 16 (0x10000). Masks 0x52010, 0x50010 and 0x52000 all
     * contain that bit, so the next pass re-reads notchPaddingParams and inNightMode from the new
     * object and moves their observers onto its LiveData. A null model is accepted: the reads are
     * skipped and the registrations are cleared with null.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies listeners of this binding's own property before the rebind is scheduled.
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Stores the page view model and marks bit 17 (0x20000). That bit appears in every view-model
     * mask (for example 0x60001 and 0x61000), so on the next pass all fourteen of its LiveData
     * fields are re-read and re-observed, and the click handler is re-sent.
     */
    @Override
    public void setViewModel(@Nullable SafeBrowseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Applies pending changes to the views. It snapshots and clears the dirty word under the lock,
     * then works only from that snapshot. A change arriving mid-pass therefore sets fresh bits for
     * a later pass instead of being lost. Every read below is guarded by one mask and every view
     * write by another, so clean sources are neither read nor pushed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model fields are read once, so the whole pass uses the same two objects even if a
        // setter replaces them meanwhile.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        SafeBrowseViewModel viewModel = mViewModel;
        // These defaults are what the views receive when a model, its LiveData or the LiveData's
        // value is null: 0 for the insets, null for params and boxed values, and false for unboxed
        // flags.
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGet = null;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        LiveData<Boolean> inNightMode = null;
        Boolean uiChangeViewModelInNightModeGet = null;
        // Each source has three locals: the LiveData, its raw Boolean contents (which may be
        // null), and the unboxed primitive that is actually pushed to a row.
        LiveData<Boolean> viewModelCanDenyAccessToMaliciousUrlsClose = null;
        Boolean viewModelCanDenyAccessToMaliciousUrlsCloseValue = null;
        boolean viewModelCanDenyAccessToMaliciousUrlsCloseGet = false;
        LiveData<Boolean> viewModelBlockSafeBrowseServiceEnabled = null;
        Boolean viewModelBlockSafeBrowseServiceEnabledValue = null;
        boolean viewModelBlockSafeBrowseServiceEnabledGet = false;
        LiveData<Boolean> viewModelBlockTrackingCookiesDisable = null;
        Boolean viewModelBlockTrackingCookiesDisableValue = null;
        boolean viewModelBlockTrackingCookiesDisableGet = false;
        LiveData<Boolean> viewModelAppSafeDownloadEnabled = null;
        Boolean viewModelAppSafeDownloadEnabledValue = null;
        boolean viewModelAppSafeDownloadEnabledGet = false;
        LiveData<Boolean> viewModelBlockAppSafeDownloadEnabled = null;
        Boolean viewModelBlockAppSafeDownloadEnabledValue = null;
        boolean viewModelBlockAppSafeDownloadEnabledGet = false;
        LiveData<Boolean> viewModelDisableRandomWebPageJumpsEnabled = null;
        Boolean viewModelDisableRandomWebPageJumpsEnabledValue = null;
        boolean viewModelDisableRandomWebPageJumpsEnabledGet = false;
        LiveData<Boolean> viewModelSafeBrowseServiceEnabled = null;
        Boolean viewModelSafeBrowseServiceEnabledValue = null;
        boolean viewModelSafeBrowseServiceEnabledGet = false;
        LiveData<Boolean> viewModelBlockTrackingWebsiteDisable = null;
        Boolean viewModelBlockTrackingWebsiteDisableValue = null;
        boolean viewModelBlockTrackingWebsiteDisableGet = false;
        LiveData<Boolean> viewModelDenyAccessToMaliciousUrlsEnabled = null;
        Boolean viewModelDenyAccessToMaliciousUrlsEnabledValue = null;
        boolean viewModelDenyAccessToMaliciousUrlsEnabledGet = false;
        LiveData<Boolean> viewModelFilterOutDistractingAdsEnabled = null;
        Boolean viewModelFilterOutDistractingAdsEnabledValue = null;
        boolean viewModelFilterOutDistractingAdsEnabledGet = false;
        LiveData<Boolean> viewModelDisableWebsiteTrackingEnabled = null;
        Boolean viewModelDisableWebsiteTrackingEnabledValue = null;
        boolean viewModelDisableWebsiteTrackingEnabledGet = false;
        LiveData<Integer> viewModelSummaryMaxWidth = null;
        Integer viewModelSummaryMaxWidthGet = null;
        LiveData<Boolean> viewModelDisableRandomDownloadingOfWebpagesEnabled = null;
        Boolean viewModelDisableRandomDownloadingOfWebpagesEnabledValue = null;
        boolean viewModelDisableRandomDownloadingOfWebpagesEnabledGet = false;
        LiveData<Boolean> viewModelDisableCookieTrackingEnabled = null;
        Boolean viewModelDisableCookieTrackingEnabledValue = null;
        boolean viewModelDisableCookieTrackingEnabledGet = false;
        // Read only on a full invalidation, so a later change in support status is not seen until
        // invalidateAll runs again.
        boolean viewModelMSafeBroseSupported = false;

        // Only bit 18 gates this read. For example, setViewModel (0x20000) alone does not re-query
        // support.
        if ((dirtyFlags & 0x40000L) != 0) {
            // read safe browse support
            viewModelMSafeBroseSupported = SafeBrowseSettingsUtils.isSafeBrowseSupported();
        }
        // 0x52010 is bit 18, bit 16 (uiChangeViewModel), bit 13 (inNightMode) and bit 4
        // (notchPaddingParams). It is the union of both UI-model groups below, so the block is
        // skipped when nothing on that model is dirty.
        if ((dirtyFlags & 0x52010L) != 0) {
            // 0x50010 is bits 18, 16 and 4. A notch change alone (0x10) enters here but skips the
            // inNightMode branch.
            if ((dirtyFlags & 0x50010L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Called even when the LiveData is null, so any registration left from a previous
                // model is cleared. Id 4 must match case 4 in onFieldChange.
                updateLiveDataRegistration(4, uiChangeViewModelNotchPaddingParams);

                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGet = uiChangeViewModelNotchPaddingParams.getValue();
                }

                // If the params have no value yet, both insets stay 0 and the padding below is
                // reset to 0.
                if (uiChangeViewModelNotchPaddingParamsGet != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGet.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGet.insertRight;
                }
            }
            // 0x52000 is bits 18, 16 and 13, the only bits the header image depends on.
            if ((dirtyFlags & 0x52000L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.inNightMode
                    inNightMode = uiChangeViewModel.inNightMode;
                }
                // Id 13 ties this LiveData to case 13 in onFieldChange and to bit 0x2000.
                updateLiveDataRegistration(13, inNightMode);

                if (inNightMode != null) {
                    // read uiChangeViewModel.inNightMode.getValue()
                    uiChangeViewModelInNightModeGet = inNightMode.getValue();
                }
            }
        }
        // 0x6dfef is bit 18, bit 17 (viewModel) and every view-model field bit (0–3, 5–12, 14,
        // 15). It leaves out only the UI-model bits 4, 13 and 16, so a change on the UI model
        // alone skips all the reads below.
        if ((dirtyFlags & 0x6dfefL) != 0) {
            // Each sub-block below uses 0x60000 plus its own bit, for example 0x60001 for bit 0.
            // It runs on a full invalidation, on a new view model, or when that one LiveData
            // changes.
            if ((dirtyFlags & 0x60001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.canDenyAccessToMaliciousUrlsClose
                    viewModelCanDenyAccessToMaliciousUrlsClose = viewModel.canDenyAccessToMaliciousUrlsClose;
                }
                // The registration id equals the flag bit's position, so the change handler for id
                // 0 marks exactly the bit this block checks.
                updateLiveDataRegistration(0, viewModelCanDenyAccessToMaliciousUrlsClose);

                // A null LiveData or null value leaves the Boolean null. safeUnbox turns that into
                // false, and the negation makes the result true. So a view model lacking this
                // value passes true to maliciousUrlsItem.setDisable.
                if (viewModelCanDenyAccessToMaliciousUrlsClose != null) {
                    // read viewModel.canDenyAccessToMaliciousUrlsClose.getValue()
                    viewModelCanDenyAccessToMaliciousUrlsCloseValue = viewModelCanDenyAccessToMaliciousUrlsClose.getValue();
                }

                // read !viewModel.canDenyAccessToMaliciousUrlsClose.getValue()
                viewModelCanDenyAccessToMaliciousUrlsCloseGet = !ViewDataBinding.safeUnbox(viewModelCanDenyAccessToMaliciousUrlsCloseValue);
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.blockSafeBrowseServiceEnabled
                    viewModelBlockSafeBrowseServiceEnabled = viewModel.blockSafeBrowseServiceEnabled;
                }
                updateLiveDataRegistration(1, viewModelBlockSafeBrowseServiceEnabled);

                if (viewModelBlockSafeBrowseServiceEnabled != null) {
                    // read viewModel.blockSafeBrowseServiceEnabled.getValue()
                    viewModelBlockSafeBrowseServiceEnabledValue = viewModelBlockSafeBrowseServiceEnabled.getValue();
                }

                // safeUnbox maps a missing value to false, so an unset LiveData passes false to
                // safeBrowseServiceItem.setDisable instead of throwing on unboxing.
                viewModelBlockSafeBrowseServiceEnabledGet = ViewDataBinding.safeUnbox(viewModelBlockSafeBrowseServiceEnabledValue);
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.blockTrackingCookiesDisable
                    viewModelBlockTrackingCookiesDisable = viewModel.blockTrackingCookiesDisable;
                }
                updateLiveDataRegistration(2, viewModelBlockTrackingCookiesDisable);

                if (viewModelBlockTrackingCookiesDisable != null) {
                    // read viewModel.blockTrackingCookiesDisable.getValue()
                    viewModelBlockTrackingCookiesDisableValue = viewModelBlockTrackingCookiesDisable.getValue();
                }

                viewModelBlockTrackingCookiesDisableGet = ViewDataBinding.safeUnbox(viewModelBlockTrackingCookiesDisableValue);
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appSafeDownloadEnabled
                    viewModelAppSafeDownloadEnabled = viewModel.appSafeDownloadEnabled;
                }
                updateLiveDataRegistration(3, viewModelAppSafeDownloadEnabled);

                if (viewModelAppSafeDownloadEnabled != null) {
                    // read viewModel.appSafeDownloadEnabled.getValue()
                    viewModelAppSafeDownloadEnabledValue = viewModelAppSafeDownloadEnabled.getValue();
                }

                // This value feeds appSafeDownloadItem.setValueVar, so the row receives false
                // until the LiveData holds true.
                viewModelAppSafeDownloadEnabledGet = ViewDataBinding.safeUnbox(viewModelAppSafeDownloadEnabledValue);
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.blockAppSafeDownloadEnabled
                    viewModelBlockAppSafeDownloadEnabled = viewModel.blockAppSafeDownloadEnabled;
                }
                updateLiveDataRegistration(5, viewModelBlockAppSafeDownloadEnabled);

                if (viewModelBlockAppSafeDownloadEnabled != null) {
                    // read viewModel.blockAppSafeDownloadEnabled.getValue()
                    viewModelBlockAppSafeDownloadEnabledValue = viewModelBlockAppSafeDownloadEnabled.getValue();
                }

                // Two separate LiveData drive the same row: this one (bit 5) goes to
                // appSafeDownloadItem.setDisable, and the one above (bit 3) goes to its
                // setValueVar. Either can change without the other being re-read.
                viewModelBlockAppSafeDownloadEnabledGet = ViewDataBinding.safeUnbox(viewModelBlockAppSafeDownloadEnabledValue);
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.disableRandomWebPageJumpsEnabled
                    viewModelDisableRandomWebPageJumpsEnabled = viewModel.disableRandomWebPageJumpsEnabled;
                }
                updateLiveDataRegistration(6, viewModelDisableRandomWebPageJumpsEnabled);

                if (viewModelDisableRandomWebPageJumpsEnabled != null) {
                    // read viewModel.disableRandomWebPageJumpsEnabled.getValue()
                    viewModelDisableRandomWebPageJumpsEnabledValue = viewModelDisableRandomWebPageJumpsEnabled.getValue();
                }

                viewModelDisableRandomWebPageJumpsEnabledGet = ViewDataBinding.safeUnbox(viewModelDisableRandomWebPageJumpsEnabledValue);
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.safeBrowseServiceEnabled
                    viewModelSafeBrowseServiceEnabled = viewModel.safeBrowseServiceEnabled;
                }
                updateLiveDataRegistration(7, viewModelSafeBrowseServiceEnabled);

                if (viewModelSafeBrowseServiceEnabled != null) {
                    // read viewModel.safeBrowseServiceEnabled.getValue()
                    viewModelSafeBrowseServiceEnabledValue = viewModelSafeBrowseServiceEnabled.getValue();
                }

                // Drives the top row's value; that row's disable state comes from
                // blockSafeBrowseServiceEnabled (bit 1) instead.
                viewModelSafeBrowseServiceEnabledGet = ViewDataBinding.safeUnbox(viewModelSafeBrowseServiceEnabledValue);
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.blockTrackingWebsiteDisable
                    viewModelBlockTrackingWebsiteDisable = viewModel.blockTrackingWebsiteDisable;
                }
                updateLiveDataRegistration(8, viewModelBlockTrackingWebsiteDisable);

                if (viewModelBlockTrackingWebsiteDisable != null) {
                    // read viewModel.blockTrackingWebsiteDisable.getValue()
                    viewModelBlockTrackingWebsiteDisableValue = viewModelBlockTrackingWebsiteDisable.getValue();
                }

                viewModelBlockTrackingWebsiteDisableGet = ViewDataBinding.safeUnbox(viewModelBlockTrackingWebsiteDisableValue);
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.denyAccessToMaliciousUrlsEnabled
                    viewModelDenyAccessToMaliciousUrlsEnabled = viewModel.denyAccessToMaliciousUrlsEnabled;
                }
                updateLiveDataRegistration(9, viewModelDenyAccessToMaliciousUrlsEnabled);

                if (viewModelDenyAccessToMaliciousUrlsEnabled != null) {
                    // read viewModel.denyAccessToMaliciousUrlsEnabled.getValue()
                    viewModelDenyAccessToMaliciousUrlsEnabledValue = viewModelDenyAccessToMaliciousUrlsEnabled.getValue();
                }

                // Value for the malicious-URLs row; its disable state is the inverted
                // canDenyAccessToMaliciousUrlsClose computed above, not this field.
                viewModelDenyAccessToMaliciousUrlsEnabledGet = ViewDataBinding.safeUnbox(viewModelDenyAccessToMaliciousUrlsEnabledValue);
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.filterOutDistractingAdsEnabled
                    viewModelFilterOutDistractingAdsEnabled = viewModel.filterOutDistractingAdsEnabled;
                }
                updateLiveDataRegistration(10, viewModelFilterOutDistractingAdsEnabled);

                if (viewModelFilterOutDistractingAdsEnabled != null) {
                    // read viewModel.filterOutDistractingAdsEnabled.getValue()
                    viewModelFilterOutDistractingAdsEnabledValue = viewModelFilterOutDistractingAdsEnabled.getValue();
                }

                viewModelFilterOutDistractingAdsEnabledGet = ViewDataBinding.safeUnbox(viewModelFilterOutDistractingAdsEnabledValue);
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.disableWebsiteTrackingEnabled
                    viewModelDisableWebsiteTrackingEnabled = viewModel.disableWebsiteTrackingEnabled;
                }
                updateLiveDataRegistration(11, viewModelDisableWebsiteTrackingEnabled);

                if (viewModelDisableWebsiteTrackingEnabled != null) {
                    // read viewModel.disableWebsiteTrackingEnabled.getValue()
                    viewModelDisableWebsiteTrackingEnabledValue = viewModelDisableWebsiteTrackingEnabled.getValue();
                }

                viewModelDisableWebsiteTrackingEnabledGet = ViewDataBinding.safeUnbox(viewModelDisableWebsiteTrackingEnabledValue);
            }
            // 0x61000 is bits 18, 17 and 12. Unlike the Boolean fields, this Integer is not
            // unboxed, so a null value is passed on as null to setMaxWidth on every row.
            if ((dirtyFlags & 0x61000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.summaryMaxWidth
                    viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                }
                updateLiveDataRegistration(12, viewModelSummaryMaxWidth);

                if (viewModelSummaryMaxWidth != null) {
                    // read viewModel.summaryMaxWidth.getValue()
                    viewModelSummaryMaxWidthGet = viewModelSummaryMaxWidth.getValue();
                }
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.disableRandomDownloadingOfWebpagesEnabled
                    viewModelDisableRandomDownloadingOfWebpagesEnabled = viewModel.disableRandomDownloadingOfWebpagesEnabled;
                }
                updateLiveDataRegistration(14, viewModelDisableRandomDownloadingOfWebpagesEnabled);

                if (viewModelDisableRandomDownloadingOfWebpagesEnabled != null) {
                    // read viewModel.disableRandomDownloadingOfWebpagesEnabled.getValue()
                    viewModelDisableRandomDownloadingOfWebpagesEnabledValue = viewModelDisableRandomDownloadingOfWebpagesEnabled.getValue();
                }

                viewModelDisableRandomDownloadingOfWebpagesEnabledGet = ViewDataBinding.safeUnbox(viewModelDisableRandomDownloadingOfWebpagesEnabledValue);
            }
            // 0x68000 is bits 18, 17 and 15; this last view-model field is read the same way as
            // the others.
            if ((dirtyFlags & 0x68000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.disableCookieTrackingEnabled
                    viewModelDisableCookieTrackingEnabled = viewModel.disableCookieTrackingEnabled;
                }
                updateLiveDataRegistration(15, viewModelDisableCookieTrackingEnabled);

                if (viewModelDisableCookieTrackingEnabled != null) {
                    // read viewModel.disableCookieTrackingEnabled.getValue()
                    viewModelDisableCookieTrackingEnabledValue = viewModelDisableCookieTrackingEnabled.getValue();
                }

                viewModelDisableCookieTrackingEnabledGet = ViewDataBinding.safeUnbox(viewModelDisableCookieTrackingEnabledValue);
            }
        }

        // View writes start here, after all reads, each guarded by the mask of the reads it uses.
        // Under 0x52000 the header image is updated whenever night mode or the UI model changes,
        // with the possibly null Boolean passed through as is.
        if ((dirtyFlags & 0x52000L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.imageView, R.drawable.ic_ill_security,
                    0, null, null, null, uiChangeViewModelInNightModeGet, null,
                    null, null, null, null, null, null, null,
                    null, null);
        }
        // With bit 18, 16 or 4 set, the scroll view's start and end padding follow insertLeft and
        // insertRight. Each of the nine rows receives the same params object, or null.
        if ((dirtyFlags & 0x50010L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.scrollView, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollView, uiChangeViewModelNotchPaddingParamsInsertRight);
            this.passwordSafeItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
            this.safeBrowseServiceItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
            this.maliciousUrlsItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
            this.randomJumpsItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
            this.randomDownloadItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
            this.adFilterItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
            this.websiteTrackingItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
            this.cookieTrackingItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
            this.appSafeDownloadItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
        }
        // Under mask 0x61000 the same width, possibly null, goes to all nine rows, so their
        // summaries share one limit.
        if ((dirtyFlags & 0x61000L) != 0) {
            this.passwordSafeItem.setMaxWidth(viewModelSummaryMaxWidthGet);
            this.safeBrowseServiceItem.setMaxWidth(viewModelSummaryMaxWidthGet);
            this.maliciousUrlsItem.setMaxWidth(viewModelSummaryMaxWidthGet);
            this.randomJumpsItem.setMaxWidth(viewModelSummaryMaxWidthGet);
            this.randomDownloadItem.setMaxWidth(viewModelSummaryMaxWidthGet);
            this.adFilterItem.setMaxWidth(viewModelSummaryMaxWidthGet);
            this.websiteTrackingItem.setMaxWidth(viewModelSummaryMaxWidthGet);
            this.cookieTrackingItem.setMaxWidth(viewModelSummaryMaxWidthGet);
            this.appSafeDownloadItem.setMaxWidth(viewModelSummaryMaxWidthGet);
        }
        // 0x60000 is bits 17 and 18 only. The click handler depends on the view model object
        // itself, not on any of its LiveData, so a field change never re-sends it.
        if ((dirtyFlags & 0x60000L) != 0) {
            this.passwordSafeItem.setClickHandler(viewModel);
            this.safeBrowseServiceItem.setClickHandler(viewModel);
            this.maliciousUrlsItem.setClickHandler(viewModel);
            this.randomJumpsItem.setClickHandler(viewModel);
            this.randomDownloadItem.setClickHandler(viewModel);
            this.adFilterItem.setClickHandler(viewModel);
            this.websiteTrackingItem.setClickHandler(viewModel);
            this.cookieTrackingItem.setClickHandler(viewModel);
            this.appSafeDownloadItem.setClickHandler(viewModel);
        }
        // Each switch value is pushed only when its own bit, the view model bit, or the
        // full-invalidation bit is dirty, matching the mask of the read that produced it.
        if ((dirtyFlags & 0x60080L) != 0) {
            this.safeBrowseServiceItem.setValueVar(viewModelSafeBrowseServiceEnabledGet);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            this.maliciousUrlsItem.setValueVar(viewModelDenyAccessToMaliciousUrlsEnabledGet);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            this.randomJumpsItem.setValueVar(viewModelDisableRandomWebPageJumpsEnabledGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            this.randomDownloadItem.setValueVar(viewModelDisableRandomDownloadingOfWebpagesEnabledGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            this.adFilterItem.setValueVar(viewModelFilterOutDistractingAdsEnabledGet);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            this.websiteTrackingItem.setValueVar(viewModelDisableWebsiteTrackingEnabledGet);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            this.cookieTrackingItem.setValueVar(viewModelDisableCookieTrackingEnabledGet);
        }
        // Constant bindings: keys, titles, divider flags and the app-safe-download card's
        // visibility are applied only on a full invalidation. The top row is the only one given
        // setNoBottomSummary(true) and no second title. Titles are read from the root view's
        // resources at that moment, so new strings appear only after another invalidateAll.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.safeBrowseServiceItem.setKeyVar("safe_browse_service");
            this.maliciousUrlsItem.setKeyVar("deny_access_to_malicious_urls");
            this.randomJumpsItem.setKeyVar("disable_random_web_page_jumps");
            this.randomDownloadItem.setKeyVar("disable_random_downloading_of_webpages");
            this.adFilterItem.setKeyVar("filter_out_distracting_ads");
            this.websiteTrackingItem.setKeyVar("disable_website_tracking");
            this.cookieTrackingItem.setKeyVar("disable_cookie_tracking");
            // The whole card's visibility follows the support flag read at the start of this same
            // pass.
            CommonBindingAdapters.setGoneUnless(this.appSafeDownloadCard, viewModelMSafeBroseSupported);
            this.appSafeDownloadItem.setKeyVar("app_safe_download");
            this.safeBrowseServiceItem.setNoBottomSummary(true);
            this.safeBrowseServiceItem.setNoDivider(true);
            this.maliciousUrlsItem.setNoDivider(true);
            this.randomJumpsItem.setNoDivider(true);
            this.randomDownloadItem.setNoDivider(true);
            this.adFilterItem.setNoDivider(true);
            this.websiteTrackingItem.setNoDivider(true);
            this.cookieTrackingItem.setNoDivider(true);
            this.appSafeDownloadItem.setNoDivider(true);
            this.passwordSafeItem.setNoDivider(true);
            // The password row gets a key and a title here, but no value, disable state or second
            // title.
            this.passwordSafeItem.setKeyVar("password_safe");
            this.passwordSafeItem.setTitleVar(getRoot().getResources().getString(R.string.secure_download_password_safe));
            this.safeBrowseServiceItem.setTitle1Var(getRoot().getResources().getString(R.string.secure_download_enable_all_safe_service));
            this.maliciousUrlsItem.setTitle1Var(getRoot().getResources().getString(R.string.secure_download_prohibit_malicious_websites));
            this.maliciousUrlsItem.setTitle2Var(getRoot().getResources().getString(R.string.secure_download_risk_warning));
            this.randomJumpsItem.setTitle1Var(getRoot().getResources().getString(R.string.secure_download_prohibit_webpage_jumping));
            this.randomJumpsItem.setTitle2Var(getRoot().getResources().getString(R.string.secure_download_block_apps_and_quick_apps));
            this.randomDownloadItem.setTitle1Var(getRoot().getResources().getString(R.string.secure_download_prohibit_webpage_download));
            this.randomDownloadItem.setTitle2Var(getRoot().getResources().getString(R.string.secure_download_block_webpages_download_apps));
            this.adFilterItem.setTitle1Var(getRoot().getResources().getString(R.string.secure_download_enable_intrusive_ad_filtering));
            this.adFilterItem.setTitle2Var(getRoot().getResources().getString(R.string.secure_download_filtering_web_disruptive_ads));
            this.websiteTrackingItem.setTitle1Var(getRoot().getResources().getString(R.string.secure_download_disable_website_tracking));
            this.websiteTrackingItem.setTitle2Var(getRoot().getResources().getString(R.string.secure_download_not_track_description));
            this.cookieTrackingItem.setTitle1Var(getRoot().getResources().getString(R.string.secure_download_disable_cookie_tracking));
            this.cookieTrackingItem.setTitle2Var(getRoot().getResources().getString(R.string.prefs_block_tracking_cookies_description));
            this.appSafeDownloadItem.setTitle1Var(getRoot().getResources().getString(R.string.secure_download_enable_app_safe_downloads));
            this.appSafeDownloadItem.setTitle2Var(getRoot().getResources().getString(R.string.secure_download_provide_detect_capability));
        }
        // The disable states below follow their own LiveData, each with its own bit. For the
        // malicious-URLs row the value is inverted (see the read above), so true here means the
        // Boolean was false or absent.
        if ((dirtyFlags & 0x60001L) != 0) {
            this.maliciousUrlsItem.setDisable(viewModelCanDenyAccessToMaliciousUrlsCloseGet);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            this.appSafeDownloadItem.setDisable(viewModelBlockAppSafeDownloadEnabledGet);
        }
        // Uses bit 3 (0x8) with bits 17 and 18, while this row's disable state just above uses bit
        // 5.
        if ((dirtyFlags & 0x60008L) != 0) {
            this.appSafeDownloadItem.setValueVar(viewModelAppSafeDownloadEnabledGet);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            this.safeBrowseServiceItem.setDisable(viewModelBlockSafeBrowseServiceEnabledGet);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            this.cookieTrackingItem.setDisable(viewModelBlockTrackingCookiesDisableGet);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            this.websiteTrackingItem.setDisable(viewModelBlockTrackingWebsiteDisableGet);
        }
        // Included bindings are executed only after all their variables above have been set, so
        // each child applies this pass's values together. Running a child earlier would let it
        // bind before its later setters, leaving stale values until another pass.
        executeBindingsOn(this.safeBrowseServiceItem);
        executeBindingsOn(this.maliciousUrlsItem);
        executeBindingsOn(this.randomJumpsItem);
        executeBindingsOn(this.randomDownloadItem);
        executeBindingsOn(this.adFilterItem);
        executeBindingsOn(this.websiteTrackingItem);
        executeBindingsOn(this.cookieTrackingItem);
        executeBindingsOn(this.appSafeDownloadItem);
        executeBindingsOn(this.passwordSafeItem);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.canDenyAccessToMaliciousUrlsClose
        flag 1 (0x2L): viewModel.blockSafeBrowseServiceEnabled
        flag 2 (0x4L): viewModel.blockTrackingCookiesDisable
        flag 3 (0x8L): viewModel.appSafeDownloadEnabled
        flag 4 (0x10L): uiChangeViewModel.notchPaddingParams
        flag 5 (0x20L): viewModel.blockAppSafeDownloadEnabled
        flag 6 (0x40L): viewModel.disableRandomWebPageJumpsEnabled
        flag 7 (0x80L): viewModel.safeBrowseServiceEnabled
        flag 8 (0x100L): viewModel.blockTrackingWebsiteDisable
        flag 9 (0x200L): viewModel.denyAccessToMaliciousUrlsEnabled
        flag 10 (0x400L): viewModel.filterOutDistractingAdsEnabled
        flag 11 (0x800L): viewModel.disableWebsiteTrackingEnabled
        flag 12 (0x1000L): viewModel.summaryMaxWidth
        flag 13 (0x2000L): uiChangeViewModel.inNightMode
        flag 14 (0x4000L): viewModel.disableRandomDownloadingOfWebpagesEnabled
        flag 15 (0x8000L): viewModel.disableCookieTrackingEnabled
        flag 16 (0x10000L): uiChangeViewModel
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): invalidate all (constant bindings)
    flag mapping end*/
}
