/*
 * Binds a popup block that shows general information about a recommended app in three sections,
 * each built from an included main-title binding and sub-title binding, with dividers between
 * them. The recommended app's category flag, country code and sub-category become the main titles,
 * and the sub-titles are fixed strings. The whole block's visibility follows whether the category
 * is enabled. The UiChangeViewModel goes to all six child bindings, and its night-mode LiveData
 * styles the dividers. Invalidation, pending checks, lifecycle owner and binding passes are all
 * passed on to the children, so the tree acts as one binding. Bits: 1 night LiveData, 2
 * recommendApp, 4 UiChangeViewModel, 8 full rebind.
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
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.utils.BackTraceAppInfoUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

import recommend.RecommendAppItem;

public class DownloadBackTracePopupAppGeneralInfoBindingImpl extends DownloadBackTracePopupAppGeneralInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout section1Layout;
    @NonNull
    private final LinearLayout section2Layout;
    @Nullable
    private final DownloadBackTracePopupMainTitleBinding mainTitle1;
    @Nullable
    private final DownloadBackTracePopupSubTitleBinding subTitle1;
    @Nullable
    private final DownloadBackTracePopupMainTitleBinding mainTitle2;
    @Nullable
    private final DownloadBackTracePopupSubTitleBinding subTitle2;
    @Nullable
    private final DownloadBackTracePopupMainTitleBinding mainTitle3;
    @Nullable
    private final DownloadBackTracePopupSubTitleBinding subTitle3;
    @NonNull
    private final View divider1;
    @NonNull
    private final View divider2;
    // Bit mask of the bindings that still have to be evaluated.
    private long dirtyFlags = -1L;

    public DownloadBackTracePopupAppGeneralInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots. Indices 0 to 5 are the root, the content layout, the first
        // divider, the first section, the second divider and the second section; indices 6 to 11
        // hold the included title bindings placed by sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DownloadBackTracePopupAppGeneralInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: index 0, the UiChangeViewModel night-mode LiveData.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout)bindings[1];
        this.contentLayout.setTag(null);
        this.mainTitle1 = (DownloadBackTracePopupMainTitleBinding)bindings[6];
        // Marks the included binding as contained by this one, so it is driven by this binding's
        // passes; the same is done for each of the six children.
        this.setContainedBinding(this.mainTitle1);
        this.subTitle1 = (DownloadBackTracePopupSubTitleBinding)bindings[7];
        this.setContainedBinding(this.subTitle1);
        this.divider1 = (View)bindings[2];
        this.divider1.setTag(null);
        this.section1Layout = (LinearLayout)bindings[3];
        this.section1Layout.setTag(null);
        this.mainTitle2 = (DownloadBackTracePopupMainTitleBinding)bindings[8];
        this.setContainedBinding(this.mainTitle2);
        this.subTitle2 = (DownloadBackTracePopupSubTitleBinding)bindings[9];
        this.setContainedBinding(this.subTitle2);
        this.divider2 = (View)bindings[4];
        this.divider2.setTag(null);
        this.section2Layout = (LinearLayout)bindings[5];
        this.section2Layout.setTag(null);
        this.mainTitle3 = (DownloadBackTracePopupMainTitleBinding)bindings[10];
        this.setContainedBinding(this.mainTitle3);
        this.subTitle3 = (DownloadBackTracePopupSubTitleBinding)bindings[11];
        this.setContainedBinding(this.subTitle3);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Slot 0. Field id 0 sets bit 1, which only the divider block (mask 13) reads.
     */
    private boolean onChangeViewModelInNightMode(MutableLiveData<Boolean> uiChangeViewModelInNightMode, int fieldId) {
        if(fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelInNightMode((MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mainTitle1.setLifecycleOwner(lifecycleOwner);
        this.subTitle1.setLifecycleOwner(lifecycleOwner);
        this.mainTitle2.setLifecycleOwner(lifecycleOwner);
        this.subTitle2.setLifecycleOwner(lifecycleOwner);
        this.mainTitle3.setLifecycleOwner(lifecycleOwner);
        this.subTitle3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setRecommendApp(@Nullable RecommendAppItem recommendApp) {
        this.mRecommendApp = recommendApp;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.recommendApp);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(BR.recommendApp == variableId) {
            this.setRecommendApp((RecommendAppItem)variable);
        } else if(BR.uiChangeViewModel == variableId) {
            this.setUiChangeViewModel((UiChangeViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.mainTitle1.invalidateAll();
        this.subTitle1.invalidateAll();
        this.mainTitle2.invalidateAll();
        this.subTitle2.invalidateAll();
        this.mainTitle3.invalidateAll();
        this.subTitle3.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        if(this.mainTitle1.hasPendingBindings()) {
            return true;
        } else if(this.subTitle1.hasPendingBindings()) {
            return true;
        } else if(this.mainTitle2.hasPendingBindings()) {
            return true;
        } else if(this.subTitle2.hasPendingBindings()) {
            return true;
        } else if(this.mainTitle3.hasPendingBindings()) {
            return true;
        } else {
            return this.subTitle3.hasPendingBindings();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Takes and clears the flags under the lock. Bits set during this pass start a new
            // pass instead of being dropped.
            this.dirtyFlags = 0L;
        }

        RecommendAppItem viewModelRecommendAppGetBackTraceStatisticInfoNullDtAppInfo = this.mRecommendApp;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        String countryCode = null;
        String category = null;
        boolean visibility = false;
        String subCategory = null;
        // Mask 10 is bits 8 and 2. For example, setRecommendApp leaves flags at 2: 2 & 10
        // recomputes these four values, while 2 & 12 = 0 and 2 & 13 = 0 leave the children's view
        // model and the dividers alone.
        long dtAppInfoGetSubCategory = dirtyFlags & 10L;
        if(dtAppInfoGetSubCategory != 0L) {
            // All four values come from BackTraceAppInfoUtils given the recommended app as stored,
            // including when it is null.
            subCategory = BackTraceAppInfoUtils.getSubCategory(viewModelRecommendAppGetBackTraceStatisticInfoNullDtAppInfo);
            category = BackTraceAppInfoUtils.getCategoryFlag(viewModelRecommendAppGetBackTraceStatisticInfoNullDtAppInfo);
            visibility = BackTraceAppInfoUtils.isCategoryEnabled(viewModelRecommendAppGetBackTraceStatisticInfoNullDtAppInfo);
            countryCode = BackTraceAppInfoUtils.getCategoryCode(viewModelRecommendAppGetBackTraceStatisticInfoNullDtAppInfo);
        }

        MutableLiveData<Boolean> inNight1 = null;
        Boolean inNightNull = null;
        // Mask 13 is bits 8, 4 and 1: full rebind, new UiChangeViewModel or a new night-mode
        // value.
        dtAppInfoGetSubCategory = dirtyFlags & 13L;
        if(dtAppInfoGetSubCategory != 0L) {
            if(uiChangeViewModel != null) {
                inNight1 = uiChangeViewModel.inNightMode;
            }

            // Points slot 0 at the current night-mode LiveData, so a replaced view model's updates
            // stop arriving.
            this.updateLiveDataRegistration(0, inNight1);

            if(inNight1 != null) {
                inNightNull = inNight1.getValue();
            }
        }

        if((dirtyFlags & 10L) != 0L) {
            // The whole block is shown or hidden by the isCategoryEnabled result.
            CommonBindingAdapters.setGoneUnless(this.rootLayout, visibility);
            // Section one's main title shows the category flag, section two's the country code and
            // section three's the sub-category.
            this.mainTitle1.setTitle(category);
            this.mainTitle2.setTitle(countryCode);
            this.mainTitle3.setTitle(subCategory);
        }

        // Runs only on a full rebind or a new view model. A night-mode value change alone (bit 1)
        // gives 1 & 12 = 0 and does not reach this block.
        if((dirtyFlags & 12L) != 0L) {
            this.mainTitle1.setUiChangeViewModel(uiChangeViewModel);
            this.subTitle1.setUiChangeViewModel(uiChangeViewModel);
            this.mainTitle2.setUiChangeViewModel(uiChangeViewModel);
            this.subTitle2.setUiChangeViewModel(uiChangeViewModel);
            this.mainTitle3.setUiChangeViewModel(uiChangeViewModel);
            this.subTitle3.setUiChangeViewModel(uiChangeViewModel);
        }

        // The sub-titles are fixed string resources, so they load only on a full rebind.
        if((dirtyFlags & 8L) != 0L) {
            this.subTitle1.setTitle(this.getRoot().getResources().getString(R.string.secure_download_Rating));
            this.subTitle2.setTitle(this.getRoot().getResources().getString(R.string.secure_download_secondary_installation));
            this.subTitle3.setTitle(this.getRoot().getResources().getString(R.string.secure_download_sizes));
        }

        // Both dividers get the same night-mode value; it stays null when there is no model,
        // LiveData or value.
        if((dirtyFlags & 13L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.divider1, 0, 0, null, null, null, inNightNull, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider2, 0, 0, null, null, null, inNightNull, null, null, null, null, null, null, null, null, null, null);
        }

        // Children run last, so the titles and view models set above are applied in this same
        // pass.
        executeBindingsOn(this.mainTitle1);
        executeBindingsOn(this.subTitle1);
        executeBindingsOn(this.mainTitle2);
        executeBindingsOn(this.subTitle2);
        executeBindingsOn(this.mainTitle3);
        executeBindingsOn(this.subTitle3);
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(12)).setIncludes(1, new String[] {"download_back_trace_popup_main_title", "download_back_trace_popup_sub_title"}, new int[] {6, 7}, new int[] {R.layout.download_back_trace_popup_main_title, R.layout.download_back_trace_popup_sub_title});
        // Together with the call before it, this fixes where included layouts go: inside view 1 at
        // indices 6 and 7, inside view 3 at 8 and 9, and inside view 5 at 10 and 11. mapBindings
        // follows this, and the constructor's casts rely on it.
        sIncludes.setIncludes(3, new String[] {"download_back_trace_popup_main_title", "download_back_trace_popup_sub_title"}, new int[] {8, 9}, new int[] {R.layout.download_back_trace_popup_main_title, R.layout.download_back_trace_popup_sub_title});
        sIncludes.setIncludes(5, new String[] {"download_back_trace_popup_main_title", "download_back_trace_popup_sub_title"}, new int[] {10, 11}, new int[] {R.layout.download_back_trace_popup_main_title, R.layout.download_back_trace_popup_sub_title});
        sViewsWithIds = null;
    }
}
