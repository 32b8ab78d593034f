/*
 * Binds the cookie settings screen to a CookiesSettingViewModel, a UiChangeViewModel and one
 * SingleCookieSettingData, and passes values on to two included layouts. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes all the
 * bits at once, reads the models, re-registers observers and writes only the views whose bits are
 * set. The cookie list feeds the recycler view, isEmpty switches between the list and the empty
 * panel, cookiesEnabled picks the empty-panel text, and notch insets pad the root. The included
 * bindings receive their variables and then run their own bindings in the same pass.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

public class CookiesSettingBindingImpl extends CookiesSettingActivityBinding  {

    /**
     * Tells mapBindings which bound views host included layouts; it is filled in the static block
     * below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots in total, matching the count given to mapBindings; slots 6
        // and 7 hold the included layouts' bindings rather than views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The view at slot 4 hosts the cookies_setting_other layout, whose binding lands in slot 6
        // and becomes mboundView6.
        sIncludes.setIncludes(4, 
            new String[] {"cookies_setting_other"},
            new int[] {6},
            new int[] { com.huawei.browser.R.layout.cookies_setting_other});
        // The view at slot 5, later emptyView, hosts setting_empty_website_item_layout, whose
        // binding lands in slot 7 and becomes mboundView7.
        sIncludes.setIncludes(5, 
            new String[] {"setting_empty_website_item_layout"},
            new int[] {7},
            new int[] { com.huawei.browser.R.layout.setting_empty_website_item_layout});
        // No views are looked up by ID, so only tagged views and includes get slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.huawei.feedskit.widget.FeedsHwRecyclerView mboundView2;
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Binding of the included cookies_setting_other layout; it receives cookieData and
     * cookiesViewModel during executeBindings.
     */
    @Nullable
    private final com.huawei.browser.databinding.CookiesSettingOtherBinding mboundView6;
    /**
     * Binding of the included empty-website layout; it receives only the empty-text string.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingEmptyWebsiteItemLayoutBinding mboundView7;

    public CookiesSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the eight slots that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CookiesSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots for the four LiveData fields that executeBindings
        // registers as localFieldId 0 to 3; slot 5 goes to the base class as emptyView.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clearing each tag removes the binding marker left by the layout, so the view is not
        // mapped again.
        this.emptyView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.huawei.browser.widget.BounceScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.huawei.browser.databinding.CookiesSettingOtherBinding) bindings[6];
        // Registering contained bindings ties their rebind scheduling to this binding.
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.huawei.browser.databinding.SettingEmptyWebsiteItemLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass reads every model and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit. Every mask in executeBindings includes it, so all
                // view groups are refreshed. It replaces the existing bits rather than adding to
                // them.
                mDirtyFlags = 0x80L;
        }
        // The included bindings are invalidated too, because their state is not covered by this
        // binding's flags.
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending change here or in either included binding means the screen is stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown IDs fall through to false, so callers can tell the variable does not belong to
        // this layout.
        if (BR.cookieData == variableId) {
            setCookieData((com.huawei.browser.viewmodel.CookiesSettingViewModel.SingleCookieSettingData) variable);
        }
        else if (BR.cookiesViewModel == variableId) {
            setCookiesViewModel((com.huawei.browser.viewmodel.CookiesSettingViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCookieData(@Nullable com.huawei.browser.viewmodel.CookiesSettingViewModel.SingleCookieSettingData CookieData) {
        this.mCookieData = CookieData;
        // Bit 0x10 makes the next pass hand cookieData to the included settings layout (mask
        // 0x90).
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cookieData);
        super.requestRebind();
    }
    @Override
    public void setCookiesViewModel(@Nullable com.huawei.browser.viewmodel.CookiesSettingViewModel CookiesViewModel) {
        this.mCookiesViewModel = CookiesViewModel;
        synchronized(this) {
            // Bit 0x20 appears in masks 0xa1, 0xa4, 0xa8 and 0xa0, so a new view model refreshes
            // the list, the empty state, the empty text and the included layout together.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.cookiesViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x40 only affects mask 0xc2, the notch padding of the root.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration, and each case sets
        // the dirty bit of the same number; for example, id 2 (isEmpty) sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeCookiesViewModelSingleCookieSettingDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.viewmodel.CookiesSettingViewModel.SingleCookieSettingData>>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeCookiesViewModelIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCookiesViewModelCookiesEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCookiesViewModelSingleCookieSettingDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.viewmodel.CookiesSettingViewModel.SingleCookieSettingData>> CookiesViewModelSingleCookieSettingDataList, int fieldId) {
        // fieldId 0 signals that the LiveData value itself changed. Other IDs return false, so no
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCookiesViewModelIsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CookiesViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCookiesViewModelCookiesEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CookiesViewModelCookiesEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CookiesSettingViewModel.SingleCookieSettingData cookieData = mCookieData;
        CookiesSettingViewModel cookiesViewModel = mCookiesViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        String cookiesViewModelEmptyText = null;
        List cookiesViewModelSingleCookieSettingDataListJava_langObject = null;
        ItemBinder cookiesViewModelSingleCookieItemViewBinder = null;
        ClickHandler cookiesViewModelCookiesItemHandler = null;
        DiffItemsHandler cookiesViewModelCookiesDiffItemsHandler = null;
        DiffContentsHandler cookiesViewModelCookiesDiffContentsHandler = null;
        boolean cookiesViewModelIsEmpty = false;
        boolean cookiesViewModelIsNotEmpty = false;
        int notchPaddingParamsInsertLeftInt = 0;
        int notchPaddingParamsInsertRightInt = 0;

        // 0xad is the union of the three view-model masks below, so this block is skipped when
        // only the notch or cookieData bits are set.
        if ((dirtyFlags & 0xadL) != 0) {

                // Mask 0xa1 matches a full rebind, a new view model or a change to the list.
                if ((dirtyFlags & 0xa1L) != 0) {
                    LiveData<List<CookiesSettingViewModel.SingleCookieSettingData>> cookiesViewModelSingleCookieSettingDataList = null;

                    // With no view model, the list and all the handlers stay null and are passed
                    // on as null.
                    if (cookiesViewModel != null) {
                        cookiesViewModelSingleCookieSettingDataList = cookiesViewModel.singleCookieSettingDataList;
                        cookiesViewModelCookiesDiffContentsHandler = cookiesViewModel.cookiesDiffContentsHandler();
                        cookiesViewModelCookiesItemHandler = cookiesViewModel.cookiesItemHandler();
                        cookiesViewModelCookiesDiffItemsHandler = cookiesViewModel.cookiesDiffItemsHandler();
                        cookiesViewModelSingleCookieItemViewBinder = cookiesViewModel.singleCookieItemViewBinder();
                    }

                    // Registering even a null LiveData drops the observer on any list from a
                    // previous view model.
                    updateLiveDataRegistration(0, cookiesViewModelSingleCookieSettingDataList);

                    if (cookiesViewModelSingleCookieSettingDataList != null) {
                        cookiesViewModelSingleCookieSettingDataListJava_langObject = cookiesViewModelSingleCookieSettingDataList.getValue();
                    }
                }
                if ((dirtyFlags & 0xa4L) != 0) {
                        LiveData<Boolean> cookiesViewModelIsEmptyLiveData = null;
                        if (cookiesViewModel != null) {
                            cookiesViewModelIsEmptyLiveData = cookiesViewModel.isEmpty;
                        }

                        updateLiveDataRegistration(2, cookiesViewModelIsEmptyLiveData);

                        // safeUnbox turns a null LiveData or a null value into false, so a missing
                        // isEmpty counts as not empty.
                        cookiesViewModelIsEmpty = ViewDataBinding.safeUnbox(cookiesViewModelIsEmptyLiveData != null
                                ? cookiesViewModelIsEmptyLiveData.getValue() : null);
                        cookiesViewModelIsNotEmpty = !cookiesViewModelIsEmpty;
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                        LiveData<Boolean> cookiesViewModelCookiesEnabledLiveData = null;
                        if (cookiesViewModel != null) {
                            cookiesViewModelCookiesEnabledLiveData = cookiesViewModel.cookiesEnabled;
                        }

                        updateLiveDataRegistration(3, cookiesViewModelCookiesEnabledLiveData);

                        // A missing cookiesEnabled also unboxes to false, which selects
                        // prefs_no_sites_allowed.
                        boolean cookiesViewModelCookiesEnabled = ViewDataBinding.safeUnbox(cookiesViewModelCookiesEnabledLiveData != null
                                ? cookiesViewModelCookiesEnabledLiveData.getValue() : null);
                    if((dirtyFlags & 0xa8L) != 0) {
                        if(cookiesViewModelCookiesEnabled) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                        // Example: cookiesEnabled true gives prefs_no_sites_denied as the empty
                        // text, and false gives prefs_no_sites_allowed.
                        cookiesViewModelEmptyText = ((cookiesViewModelCookiesEnabled) ? (getRoot().getResources().getString(R.string.prefs_no_sites_denied)) : (getRoot().getResources().getString(R.string.prefs_no_sites_allowed)));
                }
        }
        // Mask 0xc2 matches a full rebind, a new UiChangeViewModel or a change in its
        // notchPaddingParams.
        if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }

                updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);

                NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams != null
                        ? uiChangeViewModelNotchPaddingParams.getValue() : null;
                // Without a value the insets stay 0, which removes any previous start and end
                // padding.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    notchPaddingParamsInsertLeftInt = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    notchPaddingParamsInsertRightInt = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The left inset becomes padding start and the right inset becomes padding end.
            ViewBindingAdapter.setPaddingStart(this.mboundView0, notchPaddingParamsInsertLeftInt);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, notchPaddingParamsInsertRightInt);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // The two views receive opposite flags; for example, isEmpty true gives mboundView1
            // false and mboundView3 true.
            CommonBindingAdapters.setGoneUnless(this.mboundView1, cookiesViewModelIsNotEmpty);
            CommonBindingAdapters.setGoneUnless(this.mboundView3, cookiesViewModelIsEmpty);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only on a full rebind, because no model value feeds this setup.
            RecyclerViewBindingAdapters.disableAnimations(this.mboundView2, 15);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The item binder, click handler and diff handlers come from the same view model read
            // as the list, so they change together with it.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView2, cookiesViewModelSingleCookieSettingDataListJava_langObject, cookiesViewModelSingleCookieItemViewBinder, cookiesViewModelCookiesItemHandler, null, null, null, null, null,
                    null, null, 0, cookiesViewModelCookiesDiffItemsHandler, cookiesViewModelCookiesDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            mboundView6.setCookieData(cookieData);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            mboundView6.setCookiesViewModel(cookiesViewModel);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // Only mboundView7 depends on cookiesEnabled, through the chosen empty text.
            mboundView7.setEmptyText(cookiesViewModelEmptyText);
        }
        // The included bindings run after their variables are set, so they show this pass's
        // values.
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cookiesViewModel.singleCookieSettingDataList
        flag 1 (0x2L): uiChangeViewModel.notchPaddingParams
        flag 2 (0x4L): cookiesViewModel.isEmpty
        flag 3 (0x8L): cookiesViewModel.cookiesEnabled
        flag 4 (0x10L): cookieData
        flag 5 (0x20L): cookiesViewModel
        flag 6 (0x40L): uiChangeViewModel
        flag 8 (0x100L): cookiesViewModel.cookiesEnabled ? com.huawei.browser.R.string.prefs_no_sites_denied : com.huawei.browser.R.string.prefs_no_sites_allowed
        flag 9 (0x200L): cookiesViewModel.cookiesEnabled ? com.huawei.browser.R.string.prefs_no_sites_denied : com.huawei.browser.R.string.prefs_no_sites_allowed
    flag mapping end*/
}
