/*
 * Binds the personalized-ads settings screen: a subtitle row and four switch rows, each an
 * included child binding, all fed from SettingPersonalizedAdsViewModel. Fixed titles, descriptions
 * and key strings are pushed into the children on a full refresh. The view model supplies the
 * click handler, a shared summary max width and one LiveData boolean per switch. Each of the five
 * observed LiveData values owns one dirty bit (0x1 to 0x10), setViewModel sets 0x40 and
 * invalidateAll sets 0x80. executeBindings reads only the values whose bits are set and ends by
 * flushing every child binding.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SettingPersonalizedAdsViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingPersonalizedAdsActivityBindingImpl extends SettingPersonalizedAdsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts
        sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Include table for the 11 mapped views. Each call names the parent view index, the
        // included layout names, the binding indices they fill and their layout resources; for
        // example, index 3 holds two switch rows at indices 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes
            .setIncludes(1, new String[]{"setting_subtitle_layout"}, new int[]{6},
                new int[]{R.layout.setting_subtitle_layout});
        sIncludes.setIncludes(2, new String[]{"setting_item_with_switch_layout"}, new int[]{5},
            new int[]{R.layout.setting_item_with_switch_layout});
        sIncludes.setIncludes(3, new String[]{"setting_item_with_switch_layout",
                "setting_item_with_switch_layout"}, new int[]{7, 8},
            new int[]{R.layout.setting_item_with_switch_layout,
                R.layout.setting_item_with_switch_layout});
        sIncludes.setIncludes(4, new String[]{"setting_item_with_switch_layout"}, new int[]{9},
            new int[]{R.layout.setting_item_with_switch_layout});
        // personalized_ads_desc has an id but no binding expression, so it is mapped by id to
        // index 10 and handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personalized_ads_desc, 10);
    }

    /**
     * Indices 0 to 4 are container views; the nullable-annotated fields hold the child bindings
     * for the included rows at indices 5 to 9.
     */
    @NonNull
    private final BounceScrollView mboundView0;
    @NonNull
    private final HwColumnLinearLayout mboundView1;
    @Nullable
    private final SettingSubtitleLayoutBinding mboundView6;
    @NonNull
    private final HwAdvancedCardView mboundView2;
    @Nullable
    private final SettingItemWithSwitchLayoutBinding mboundView5;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    private final SettingItemWithSwitchLayoutBinding mboundView7;
    @Nullable
    private final SettingItemWithSwitchLayoutBinding mboundView8;
    @NonNull
    private final HwAdvancedCardView mboundView4;
    @Nullable
    private final SettingItemWithSwitchLayoutBinding mboundView9;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public SettingPersonalizedAdsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 11 views: indices 0 to 4 are containers, 5 to 9 are included rows and 10 is the
        // description text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
            sIncludes, sViewsWithIds));
    }

    private SettingPersonalizedAdsActivityBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // 5 observable slots, one for each LiveData registered in executeBindings; bindings[10]
        // becomes the base class's text view.
        super(bindingComponent, root, 5, (
            HwTextView) bindings[10]);
        this.mboundView0 = (BounceScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HwColumnLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (SettingSubtitleLayoutBinding) bindings[6];
        // Registers each child as contained, so its rebind requests go through this binding, which
        // later runs it with executeBindingsOn.
        setContainedBinding(this.mboundView6);
        this.mboundView2 = (HwAdvancedCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (SettingItemWithSwitchLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (SettingItemWithSwitchLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (SettingItemWithSwitchLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView4 = (HwAdvancedCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (SettingItemWithSwitchLayoutBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 makes every block in executeBindings run, because each mask there includes it.
            mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, so their own views are rebound on the next pass.
        this.mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        this.mboundView7.invalidateAll();
        this.mboundView8.invalidateAll();
        this.mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any of the five children still has dirty bits.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than the two variables.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SettingPersonalizedAdsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    public void setViewModel(@Nullable SettingPersonalizedAdsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 re-reads all five LiveData values and re-sets the click handler on the four
            // switch rows.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every child, so their LiveData observation uses the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration in executeBindings. Slot 0 is the domestic
        // ad flag, 1 the search suggestion flag, 2 the summary max width, 3 the third-party flag
        // and 4 the flag shown on mboundView7.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDomesticPersonalizedAd((MutableLiveData<Boolean>) object,
                    fieldId);
            case 1:
                return onChangeViewModelPersonalizedSearchSuggestionAd(
                    (MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelSummaryMaxWidth((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelThirdPartyAd((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelHuaweiAd((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDomesticPersonalizedAd(
        MutableLiveData<Boolean> ViewModelDomesticPersonalizedAd, int fieldId) {
        // Only a whole-value change (fieldId 0, as LiveData reports) sets bit 0x1; the four
        // handlers below follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPersonalizedSearchSuggestionAd(
        MutableLiveData<Boolean> ViewModelPersonalizedSearchSuggestionAd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSummaryMaxWidth(
        MutableLiveData<Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelThirdPartyAd(MutableLiveData<Boolean> ViewModelThirdPartyAd,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHuaweiAd(MutableLiveData<Boolean> ViewModelHuaweiAd,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits under the lock, so a change arriving during this pass
        // gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelDomesticPersonalizedAd = null;
        LiveData<Integer> viewModelSummaryMaxWidth = null;
        Integer viewModelSummaryMaxWidthGetValue = null;
        int viewModelSummaryMaxWidthGetValueUnbox = 0;
        Boolean viewModelPersonalizedSearchSuggestionAdGetValue = null;
        boolean viewModelPersonalizedSearchSuggestionAdGetValueUnbox = false;
        boolean viewModelHuaweiAdGetValueUnbox = false;
        Boolean viewModelDomesticPersonalizedAdGetValue = null;
        LiveData<Boolean> viewModelPersonalizedSearchSuggestionAd = null;
        boolean viewModelDomesticPersonalizedAdGetValueUnbox = false;
        LiveData<Boolean> viewModelHuaweiAd = null;
        LiveData<Boolean> viewModelThirdPartyAd = null;
        Boolean viewModelHuaweiAdGetValue = null;
        Boolean viewModelThirdPartyAdGetValue = null;
        boolean viewModelThirdPartyAdGetValueUnbox = false;
        // With a null view model every LiveData stays null, so all switches bind as off and the
        // width binds as 0.
        SettingPersonalizedAdsViewModel viewModel = mViewModel;

        // Reading happens only when some input bit, 0x40 or 0x80 is set.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Each value follows the same steps: take the LiveData from the view model, register
            // it in its slot so later changes reach onFieldChange, then read it and safeUnbox it.
            // Example: dirty 0x1 alone matches only 0xc1, so just the domestic switch is re-read
            // and re-set.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.domesticPersonalizedAd
                    viewModelDomesticPersonalizedAd = viewModel.domesticPersonalizedAd;
                }

                updateLiveDataRegistration(0, viewModelDomesticPersonalizedAd);


                if (viewModelDomesticPersonalizedAd != null) {
                    // read ViewModel.domesticPersonalizedAd.getValue()
                    viewModelDomesticPersonalizedAdGetValue = viewModelDomesticPersonalizedAd.getValue();
                }


                // read safeUnbox(ViewModel.domesticPersonalizedAd.getValue())
                viewModelDomesticPersonalizedAdGetValueUnbox = ViewDataBinding.safeUnbox(viewModelDomesticPersonalizedAdGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.personalizedSearchSuggestionAd
                    viewModelPersonalizedSearchSuggestionAd = viewModel.personalizedSearchSuggestionAd;
                }

                updateLiveDataRegistration(1, viewModelPersonalizedSearchSuggestionAd);


                if (viewModelPersonalizedSearchSuggestionAd != null) {
                    // read ViewModel.personalizedSearchSuggestionAd.getValue()
                    viewModelPersonalizedSearchSuggestionAdGetValue = viewModelPersonalizedSearchSuggestionAd.getValue();
                }


                // read safeUnbox(ViewModel.personalizedSearchSuggestionAd.getValue())
                viewModelPersonalizedSearchSuggestionAdGetValueUnbox = ViewDataBinding.safeUnbox(viewModelPersonalizedSearchSuggestionAdGetValue);
            }
            // safeUnbox turns a null width into 0, and that one number is later given to all four
            // switch rows.
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.summaryMaxWidth
                    viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                }

                updateLiveDataRegistration(2, viewModelSummaryMaxWidth);


                if (viewModelSummaryMaxWidth != null) {
                    // read ViewModel.summaryMaxWidth.getValue()
                    viewModelSummaryMaxWidthGetValue = viewModelSummaryMaxWidth.getValue();
                }


                // read safeUnbox(ViewModel.summaryMaxWidth.getValue())
                viewModelSummaryMaxWidthGetValueUnbox = ViewDataBinding.safeUnbox(viewModelSummaryMaxWidthGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.thirdPartyAd
                    viewModelThirdPartyAd = viewModel.thirdPartyAd;
                }

                updateLiveDataRegistration(3, viewModelThirdPartyAd);


                if (viewModelThirdPartyAd != null) {
                    // read ViewModel.thirdPartyAd.getValue()
                    viewModelThirdPartyAdGetValue = viewModelThirdPartyAd.getValue();
                }


                // read safeUnbox(ViewModel.thirdPartyAd.getValue())
                viewModelThirdPartyAdGetValueUnbox = ViewDataBinding.safeUnbox(viewModelThirdPartyAdGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.huaweiAd
                    viewModelHuaweiAd = viewModel.huaweiAd;
                }

                updateLiveDataRegistration(4, viewModelHuaweiAd);


                if (viewModelHuaweiAd != null) {
                    // read ViewModel.huaweiAd.getValue()
                    viewModelHuaweiAdGetValue = viewModelHuaweiAd.getValue();
                }


                // read safeUnbox(ViewModel.huaweiAd.getValue())
                viewModelHuaweiAdGetValueUnbox = ViewDataBinding.safeUnbox(viewModelHuaweiAdGetValue);
            }

        }
        // Fixed texts, keyVar strings and the divider and bottom-summary options are set only on a
        // full refresh (0x80), since none of them depend on the view model.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView6.setSubTitle(getRoot().getResources().getString(R.string.setting_personalized_ad_preferences));
            // This row sets no second title, unlike the two rows at indices 7 and 8, which also
            // show a description.
            this.mboundView5.setKeyVar("personalized_ads_switch");
            this.mboundView5.setTitle1Var(getRoot().getResources().getString(R.string.personalized_ads));
            this.mboundView5.setNoBottomSummary(true);
            this.mboundView5.setNoDivider(true);
            this.mboundView7.setKeyVar("huawei_ads_switch");
            this.mboundView7.setTitle1Var(getRoot().getResources().getString(R.string.petal_ads));
            this.mboundView7.setTitle2Var(getRoot().getResources().getString(R.string.setting_huawei_ads_description));
            this.mboundView7.setNoBottomSummary(false);
            this.mboundView7.setNoDivider(false);
            this.mboundView8.setKeyVar("third_party_ads_switch");
            this.mboundView8.setTitle1Var(getRoot().getResources().getString(R.string.setting_third_part_ads));
            this.mboundView8.setTitle2Var(getRoot().getResources().getString(R.string.setting_third_part_ads_description));
            this.mboundView8.setNoBottomSummary(false);
            this.mboundView8.setNoDivider(true);
            this.mboundView9.setKeyVar("personalized_search_suggestion_ads_switch");
            this.mboundView9.setTitle1Var(getRoot().getResources().getString(R.string.search_browsing_behavior_recommend));
            this.mboundView9.setNoBottomSummary(true);
            this.mboundView9.setNoDivider(true);
        }
        // The same view model serves as click handler for all four switch rows and is re-set
        // whenever it is replaced.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView5.setClickHandler(viewModel);
            this.mboundView7.setClickHandler(viewModel);
            this.mboundView8.setClickHandler(viewModel);
            this.mboundView9.setClickHandler(viewModel);
        }
        // One shared summary max width for every switch row.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView5.setMaxWidth(viewModelSummaryMaxWidthGetValueUnbox);
            this.mboundView7.setMaxWidth(viewModelSummaryMaxWidthGetValueUnbox);
            this.mboundView8.setMaxWidth(viewModelSummaryMaxWidthGetValueUnbox);
            this.mboundView9.setMaxWidth(viewModelSummaryMaxWidthGetValueUnbox);
        }
        // Each switch's value is re-set only when its own LiveData, the view model or everything
        // changed; a null value binds as false.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView5.setValueVar(viewModelDomesticPersonalizedAdGetValueUnbox);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView7.setValueVar(viewModelHuaweiAdGetValueUnbox);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView8.setValueVar(viewModelThirdPartyAdGetValueUnbox);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView9.setValueVar(viewModelPersonalizedSearchSuggestionAdGetValueUnbox);
        }
        // The children are flushed after their variables are set, so they apply the new values in
        // this same pass.
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
    }
}
