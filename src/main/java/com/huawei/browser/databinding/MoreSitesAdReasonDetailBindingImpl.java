/*
 * Binds a layout of a ConstraintLayout root and one HwTextView to two view models. Night-mode
 * state from UiChangeViewModel tints the text. Whether recommended sites carry an ad, from
 * MoreSitesViewModel, chooses the root's top padding. Setters and LiveData callbacks only set bits
 * in a shared dirtyFlags mask under the object's lock and request a rebind; executeBindings later
 * takes and clears the mask and redoes only the updates whose bits are set. Bits 0x1 and 0x2 mark
 * LiveData changes, 0x4 and 0x10 a new view model, and 0x20 a full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.AdCardInfo;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * MoreSitesAdReasonDetailBinding impl
 *
 */
public class MoreSitesAdReasonDetailBindingImpl extends MoreSitesAdReasonDetailBinding {

    // Views included in this layout.
    @SuppressWarnings("PMD.MemberField")
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // Resource IDs for views included in this layout.
    @SuppressWarnings("PMD.MemberField")
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // the constraint layout.
    @SuppressWarnings("PMD.MemberField")
    @NonNull
    private final ConstraintLayout rootLayout;

    // Dirty flags of pending bindings.
    @SuppressWarnings("PMD.MemberField")
    private long dirtyFlags = -1L;

    /**
     * MoreSitesAdReasonDetailBindingImpl
     */
    public MoreSitesAdReasonDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // mapBindings with 2 collects two views into an array, index 0 the root layout and index 1
        // the description text view, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                includedLayouts, viewsWithIds));
    }

    /**
     * onChangeIsRecommendSitesHasAd
     */
    private boolean onChangeIsRecommendSitesHasAd(@Nullable MutableLiveData<Boolean>
                                                      isRecommendSitesHasAdLiveData, int fieldId) {
        // Only a fieldId of 0 counts as a value change; any other id leaves the flags alone and
        // reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 lies in mask 0x32, so the next executeBindings recomputes the top
                // padding.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * onChangeInNightMode
     */
    private boolean onChangeInNightMode(@Nullable MutableLiveData<Boolean>
                                            inNightModeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 lies in mask 0x25, so the next pass reapplies the night-mode text color.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * executeBindings
     */
    @Override
    protected void executeBindings() {
        long dirtyFlagsTemp;
        // The mask is copied and cleared in one locked step, so a change arriving while views
        // update sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlagsTemp = dirtyFlags;
            dirtyFlags = 0L;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        Boolean inNightMode = null;
        // 0x25 joins a full invalidation, a new UiChangeViewModel and a night-mode value change.
        if ((dirtyFlagsTemp & 0x25L) != 0L) {
            // MutableLiveData<Boolean> data: uiChangeViewModel.inNightMode
            MutableLiveData<Boolean> inNightModeLiveData = null;
            if (uiChangeViewModel != null) {
                inNightModeLiveData = uiChangeViewModel.inNightMode;
            }
            // Slot 0 matches case 0 in onFieldChange; with no view model the slot gets null and
            // inNightMode stays null.
            updateLiveDataRegistration(0, inNightModeLiveData);
            if (inNightModeLiveData != null) {
                inNightMode = inNightModeLiveData.getValue();
            }
        }

        // Handles recommend sites ad card padding
        float paddingValue = 0;
        // 0x32 joins a full invalidation, a new MoreSitesViewModel and an ad-flag change. For
        // example, after only setMoreSitesViewModel the mask is 0x10, so this block runs while the
        // 0x25 and 0x20 blocks are skipped.
        if ((dirtyFlagsTemp & 0x32L) != 0L) {
            // MutableLiveData<Boolean> data: moreSitesViewModel.isRecommendSitesHasAd
            MutableLiveData<Boolean> liveData = null;
            if (moreSitesViewModel != null) {
                liveData = moreSitesViewModel.isRecommendSitesHasAd;
            }
            updateLiveDataRegistration(1, liveData);
            // safeUnbox turns null into false, so a missing view model or unset value gives the
            // no-ad padding.
            boolean isRecommendSitesHasAd = ViewDataBinding.safeUnbox(liveData != null
                    ? liveData.getValue() : null);
            if (isRecommendSitesHasAd) {
                dirtyFlagsTemp |= 0x80L;
            } else {
                dirtyFlagsTemp |= 0x40L;
            }
            if (isRecommendSitesHasAd) {
                paddingValue = this.rootLayout.getResources()
                        .getDimension(R.dimen.emui_dimens_card_middle);
            } else {
                paddingValue = this.rootLayout.getResources()
                        .getDimension(R.dimen.emui_dimens_element_vertical_large);
            }
        }

        // The description string is set only on full invalidation, since no other flag changes
        // which resource it uses.
        if ((dirtyFlagsTemp & 0x20L) != 0) {
            CommonBindingAdapters.setTextViewResource(this.guideDetailDescription,
                    R.string.speed_dial_results_desc);
        }
        if ((dirtyFlagsTemp & 0x25L) != 0) {
            // Sets recommend site ad card text color for night mode and non-night mode
            NightModeBindingAdapters.setViewNightMode(this.guideDetailDescription,
                    R.color.emui_color_text_secondary, 0, 0,
                    0, 0, 0, 0,
                    0, 0, 0, inNightMode, null);
        }
        // Uses the paddingValue computed above under the same mask, so the initial 0 is never
        // applied.
        if ((dirtyFlagsTemp & 0x32L) != 0) {
            // Sets padding value for recommend sites ad card or recommend sites card
            ViewBindingAdapter.setPaddingTop(rootLayout, paddingValue);
        }
    }

    /**
     * hasPendingBindings
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * invalidateAll
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment suffices because both masks include 0x20.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * onFieldChange
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for night mode, 1 for
        // the ad flag.
        switch (localFieldId) {
            case 0:
                return onChangeInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeIsRecommendSitesHasAd((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * setAdReason
     */
    @Override
    public void setAdReason(@Nullable AdCardInfo adReason) {
        // Only stores the value; no flag is set and no rebind is requested.
        this.mAdReason = adReason;
    }

    /**
     * setUiChangeViewModel
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // 0x4 makes the next pass re-read inNightMode from the new view model and register
            // slot 0 on its LiveData.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * setMoreSitesViewModel
     */
    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel) {
        this.mMoreSitesViewModel = moreSitesViewModel;
        synchronized (this) {
            // 0x10 makes the next pass re-read the ad flag and register slot 1 on the new
            // LiveData.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    /**
     * setVariable
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the three known ids after delegating to their setters, false for any
        // other id.
        if(BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if(BR.adReason == variableId) {
            setAdReason((AdCardInfo) variable);
        }
        else if(BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    private MoreSitesAdReasonDetailBindingImpl(DataBindingComponent bindingComponent,
                                               View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (HwTextView) bindings[1]
        );
        this.guideDetailDescription.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x20 and requests a rebind so the first pass applies text, color and
        // padding.
        invalidateAll();
    }

}
