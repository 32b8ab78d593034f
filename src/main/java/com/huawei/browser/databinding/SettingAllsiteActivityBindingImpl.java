/*
 * Binds an all-sites settings screen to two view models. The UI-change model supplies notch
 * insets, which become the start and end padding of the outer container. The site view model
 * supplies the tip texts, the tip visibility, the site list with its recycler handlers, and the
 * empty-state text. Setters and LiveData change callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later snapshots and clears those bits, reads only the values whose
 * bits are set, and pushes them into the views. The included empty-website layout is a child
 * binding that gets its lifecycle owner, invalidation and empty text from this one, and it is
 * executed at the end of each pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

public class SettingAllsiteActivityBindingImpl extends SettingAllsiteActivityBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight binding slots, matching the count given to mapBindings; slot 6, the
        // empty container, includes the empty-website layout, whose binding lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(6, new String[] {"setting_empty_website_item_layout"}, new int[] {7},
                new int[] {R.layout.setting_empty_website_item_layout});
        // null because no extra views are mapped by id; every field is taken from a tagged slot.
        sViewsWithIds = null;
    }

    @NonNull
    private final com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout contentLayout;

    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView tipsText;

    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView webSiteTipsText;

    @NonNull
    private final android.widget.LinearLayout listContainer;

    @NonNull
    private final com.huawei.feedskit.widget.FeedsHwRecyclerView siteList;

    @NonNull
    private final android.widget.LinearLayout emptyContainer;

    /**
     * Child binding for the included empty-state layout; this class forwards the lifecycle owner,
     * invalidation and empty text to it and executes it at the end of each pass.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingEmptyWebsiteItemLayoutBinding emptyWebsiteBinding;

    @NonNull
    private final LinearLayout notchContainer;

    // bits 0-4: observed live data, 5-6: bound variables, 7: invalidate all
    private long mDirtyFlags = -1L;

    public SettingAllsiteActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and returns the 8 tagged views and the included
        // binding by slot index, which the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SettingAllsiteActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData local field ids, 0 to 4, that this binding observes through
        // onFieldChange.
        super(bindingComponent, root, 5
            );
        this.notchContainer = (LinearLayout) bindings[0];
        // Clears the layout tag each view carried for mapping.
        this.notchContainer.setTag(null);
        this.contentLayout = (com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.tipsText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.tipsText.setTag(null);
        this.webSiteTipsText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3];
        this.webSiteTipsText.setTag(null);
        this.listContainer = (android.widget.LinearLayout) bindings[4];
        this.listContainer.setTag(null);
        this.siteList = (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[5];
        this.siteList.setTag(null);
        this.emptyContainer = (android.widget.LinearLayout) bindings[6];
        this.emptyContainer.setTag(null);
        this.emptyWebsiteBinding = (com.huawei.browser.databinding.SettingEmptyWebsiteItemLayoutBinding) bindings[7];
        // Marks the included binding as contained by this one; its bindings are then run through
        // executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.emptyWebsiteBinding);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass applies every value and the one-time
        // styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        // The child keeps its own dirty state and is invalidated separately.
        emptyWebsiteBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so a caller waiting for settled views
        // also waits for the empty-state text.
        if (emptyWebsiteBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.AllSiteViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x20 makes the next pass re-read notchPaddingParams and rebind the notch padding
            // (mask 0xa2).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.AllSiteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every site-view-model mask (0xdd and its sub-masks), so a new view
            // model re-reads all its LiveData and moves the observers to it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData observers in the included binding also need the owner, so it is forwarded.
        emptyWebsiteBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a local field id, as registered by updateLiveDataRegistration, to its
        // dirty bit: 0 web-site tips (0x1), 1 notch params (0x2), 2 tips visibility (0x4), 3
        // permission tips (0x8), 4 setting list (0x10).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPermissionWebSiteTips((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTipsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPermissionTips((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSettingList((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.database.entities.SiteSetting>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPermissionWebSiteTips(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPermissionWebSiteTips, int fieldId) {
        // Only fieldId 0 marks the bit; returning false for any other id tells the caller that no
        // rebind is needed.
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
    private boolean onChangeViewModelIsTipsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTipsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPermissionTips(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPermissionTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettingList(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.database.entities.SiteSetting>> ViewModelSettingList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams = null;
        MutableLiveData<String> ViewModelPermissionWebSiteTips = null;
        MutableLiveData<String> ViewModelPermissionTips = null;
        MutableLiveData<Boolean> ViewModelIsTipsVisible = null;
        MutableLiveData<List<SiteSetting>> ViewModelSettingList = null;
        List<SiteSetting> ViewModelSettingListGetValue = null;
        int UiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel = mUiChangeViewModel;
        String ViewModelEmptyTextFromPermission = null;
        com.huawei.browser.viewmodel.AllSiteViewModel ViewModel = mViewModel;
        boolean ViewModelSettingListGetValueIsNull = false;
        boolean ViewModelSettingListGetValueNotNull = false;
        int ViewModelSettingListGetValueSize = 0;
        boolean ViewModelSettingListGetValueSizeIsZero = false;
        String ViewModelPermissionTipsViewModel = null;
        String ViewModelPermissionWebSiteTipsViewModel = null;
        int UiChangeViewModelNotchPaddingParamsInsertRight = 0;
        DiffContentsHandler ViewModelWebSiteDiffContentsHandlerViewModelC = null;
        ClickHandler ViewModelWebSiteItemHandlerViewModelC = null;
        ItemBinder ViewModelWebSiteItemViewBinderViewModelC = null;
        DiffItemsHandler ViewModelWebSiteDiffItemsHandlerViewModelC = null;
        float contentLayoutPaddingTop = 0;
        Boolean ViewModelIsTipsVisibleGetValue = null;
        boolean ViewModelIsTipsVisibleSafeUnbox = false;
        NotchManager.NotchPaddingParams UiChangeViewModelNotchPaddingParamsViewModelC = null;

        // 0xa2 covers the notch LiveData (0x2), a new UI-change view model (0x20) or invalidate
        // all (0x80). With no view model or no value, insertLeft and insertRight stay 0, so the
        // padding falls to 0.
        if ((dirtyFlags & 0xa2L) != 0) {

                if (UiChangeViewModel != null) {
                    // read UiChangeViewModel.notchPaddingParams
                    UiChangeViewModelNotchPaddingParams = UiChangeViewModel.notchPaddingParams;
                }
                // Registers the observer for local id 1 on the current LiveData; with null it
                // drops any earlier registration, so a replaced view model stops driving this
                // binding.
                updateLiveDataRegistration(1, UiChangeViewModelNotchPaddingParams);

                if (UiChangeViewModelNotchPaddingParams != null) {
                    // read UiChangeViewModel.notchPaddingParams.getValue()
                    UiChangeViewModelNotchPaddingParamsViewModelC = UiChangeViewModelNotchPaddingParams.getValue();
                }

                if (UiChangeViewModelNotchPaddingParamsViewModelC != null) {
                    // read UiChangeViewModel.notchPaddingParams.insertLeft
                    UiChangeViewModelNotchPaddingParamsInsertLeft = UiChangeViewModelNotchPaddingParamsViewModelC.insertLeft;
                    // read UiChangeViewModel.notchPaddingParams.insertRight
                    UiChangeViewModelNotchPaddingParamsInsertRight = UiChangeViewModelNotchPaddingParamsViewModelC.insertRight;
                }
        }
        // 0xdd gathers every site-view-model bit; each inner block tests its own sub-mask, so only
        // the affected values are re-read.
        if ((dirtyFlags & 0xddL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.permissionWebSiteTips
                        ViewModelPermissionWebSiteTips = ViewModel.permissionWebSiteTips;
                    }
                    updateLiveDataRegistration(0, ViewModelPermissionWebSiteTips);

                    if (ViewModelPermissionWebSiteTips != null) {
                        // read ViewModel.permissionWebSiteTips.getValue()
                        ViewModelPermissionWebSiteTipsViewModel = ViewModelPermissionWebSiteTips.getValue();
                    }
            }
            // 0xd0 covers the setting list, a new view model or invalidate all; the recycler
            // handlers are read here because they are bound together with the list at the end.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.webSiteDiffContentsHandler()
                        ViewModelWebSiteDiffContentsHandlerViewModelC = ViewModel.webSiteDiffContentsHandler();
                        // read ViewModel.webSiteItemHandler()
                        ViewModelWebSiteItemHandlerViewModelC = ViewModel.webSiteItemHandler();
                        // read ViewModel.webSiteItemViewBinder()
                        ViewModelWebSiteItemViewBinderViewModelC = ViewModel.webSiteItemViewBinder();
                        // read ViewModel.webSiteDiffItemsHandler()
                        ViewModelWebSiteDiffItemsHandlerViewModelC = ViewModel.webSiteDiffItemsHandler();
                        // read ViewModel.settingList
                        ViewModelSettingList = ViewModel.settingList;
                    }
                    updateLiveDataRegistration(4, ViewModelSettingList);

                    if (ViewModelSettingList != null) {
                        // read ViewModel.settingList.getValue()
                        ViewModelSettingListGetValue = ViewModelSettingList.getValue();
                    }

                // read ViewModel.settingList.getValue() == null
                ViewModelSettingListGetValueIsNull = ViewModelSettingListGetValue == null;
                // read ViewModel.settingList.getValue() != null
                ViewModelSettingListGetValueNotNull = ViewModelSettingListGetValue != null;
                // Derived bits record whether the list is null for later blocks: 0x200 means null,
                // and 0x100 means non-null, so the size is needed. The second pair, 0x2000
                // non-null and 0x1000 null, serves the list-visibility test, whose mask 0x80d0
                // also includes the tips-visible bit 0x8000.
                if((dirtyFlags & 0xd0L) != 0) {
                    if(ViewModelSettingListGetValueIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x80d0L) != 0) {
                    if(ViewModelSettingListGetValueNotNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // 0xd4 covers tips visibility, the list, a new view model or invalidate all; the list
            // bits are included because the web-site tips visibility also depends on the list.
            if ((dirtyFlags & 0xd4L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isTipsVisible
                        ViewModelIsTipsVisible = ViewModel.isTipsVisible;
                    }
                    updateLiveDataRegistration(2, ViewModelIsTipsVisible);

                    if (ViewModelIsTipsVisible != null) {
                        // read ViewModel.isTipsVisible.getValue()
                        ViewModelIsTipsVisibleGetValue = ViewModelIsTipsVisible.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isTipsVisible.getValue())
                    ViewModelIsTipsVisibleSafeUnbox = ViewDataBinding.safeUnbox(ViewModelIsTipsVisibleGetValue);
                // 0x800 and 0x400 record tips visible or hidden for the content padding and tips
                // text (mask 0xc4); 0x8000 and 0x4000 do the same for the web-site tips text (mask
                // 0xd4).
                if((dirtyFlags & 0xc4L) != 0) {
                    if(ViewModelIsTipsVisibleSafeUnbox) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xd4L) != 0) {
                    if(ViewModelIsTipsVisibleSafeUnbox) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Top padding is the cs_24_dp dimension only while tips are visible; otherwise it
                // stays 0.
                if ((dirtyFlags & 0xc4L) != 0 && ViewModelIsTipsVisibleSafeUnbox) {
                    contentLayoutPaddingTop = contentLayout.getResources().getDimension(R.dimen.cs_24_dp);
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.permissionTips
                        ViewModelPermissionTips = ViewModel.permissionTips;
                    }
                    updateLiveDataRegistration(3, ViewModelPermissionTips);

                    if (ViewModelPermissionTips != null) {
                        // read ViewModel.permissionTips.getValue()
                        ViewModelPermissionTipsViewModel = ViewModelPermissionTips.getValue();
                    }
            }
            // getEmptyTextFromPermission is a plain method, not LiveData, so it is re-read only
            // when the view model is replaced or all is invalidated (0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.getEmptyTextFromPermission()
                        ViewModelEmptyTextFromPermission = ViewModel.getEmptyTextFromPermission();
                    }
            }
        }

        // list is non-null (0x100) or tips are visible (0x8000): the list value is needed further down
        if ((dirtyFlags & 0x8100L) != 0) {

                // Example: only isTipsVisible changes, to true. The 0xd0 block above did not run,
                // so the list was never read; 0x8000 is now set, and this re-read lets
                // listContainerVisible, and with it the web-site tips, reflect the real list.
                if (ViewModel != null) {
                    // read ViewModel.settingList
                    ViewModelSettingList = ViewModel.settingList;
                }
                updateLiveDataRegistration(4, ViewModelSettingList);

                if (ViewModelSettingList != null) {
                    // read ViewModel.settingList.getValue()
                    ViewModelSettingListGetValue = ViewModelSettingList.getValue();
                }

            if ((dirtyFlags & 0x8000L) != 0) {
                // read ViewModel.settingList.getValue() != null
                ViewModelSettingListGetValueNotNull = ViewModelSettingListGetValue != null;
                if((dirtyFlags & 0x80d0L) != 0) {
                    if(ViewModelSettingListGetValueNotNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // Reached with 0x100, where the list is non-null; the null guard still yields size 0.
            if ((dirtyFlags & 0x100L) != 0) {

                    // read ViewModel.settingList.getValue().size()
                    ViewModelSettingListGetValueSize = ViewModelSettingListGetValue != null ? ViewModelSettingListGetValue.size() : 0;

                // read ViewModel.settingList.getValue().size() == 0
                ViewModelSettingListGetValueSizeIsZero = ViewModelSettingListGetValueSize == 0;
            }
        }

        boolean emptyContainerVisible = false;
        if ((dirtyFlags & 0xd0L) != 0) {
                // The empty state shows when the list is null or empty: null gives true, an empty
                // list gives true, and two sites give false.
                emptyContainerVisible = ViewModelSettingListGetValueIsNull ? true : ViewModelSettingListGetValueSizeIsZero;
        }
        // Evaluated only with 0x2000, where the list is non-null; otherwise it is false without
        // touching the list.
        boolean ViewModelSettingListGetValueSizeNotZero = (dirtyFlags & 0x2000L) != 0
                && (ViewModelSettingListGetValue != null ? ViewModelSettingListGetValue.size() : ViewModelSettingListGetValueSize) != 0;
        boolean listContainerVisible = false;
        if ((dirtyFlags & 0x80d0L) != 0) {
                // The list container shows only for a non-null, non-empty list, the exact opposite
                // of the empty state.
                listContainerVisible = ViewModelSettingListGetValueNotNull ? ViewModelSettingListGetValueSizeNotZero : false;
        }
        boolean webSiteTipsTextVisible = false;
        if ((dirtyFlags & 0xd4L) != 0) {
                // Web-site tips need both visible tips and a shown list; for example, tips on with
                // an empty list keeps them gone.
                webSiteTipsTextVisible = ViewModelIsTipsVisibleSafeUnbox ? listContainerVisible : false;
        }
        // batch finished
        if ((dirtyFlags & 0xa2L) != 0) {

                ViewBindingAdapter.setPaddingStart(this.notchContainer, UiChangeViewModelNotchPaddingParamsInsertLeft);
                ViewBindingAdapter.setPaddingEnd(this.notchContainer, UiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                ViewBindingAdapter.setPaddingTop(this.contentLayout, contentLayoutPaddingTop);
                // setGoneUnless hides the tips text when the flag is false; a null LiveData value
                // unboxes to false.
                CommonBindingAdapters.setGoneUnless(this.tipsText, ViewModelIsTipsVisibleSafeUnbox);
        }
        // Static styling applied only on invalidate-all passes: card padding on both tip texts,
        // the secondary text color for night mode, and the recycler animation setting.
        if ((dirtyFlags & 0x80L) != 0) {

                ViewBindingAdapter.setPaddingStart(this.tipsText, this.tipsText.getResources().getDimension(R.dimen.hw_card_view_horizon_padding));
                ViewBindingAdapter.setPaddingEnd(this.tipsText, this.tipsText.getResources().getDimension(R.dimen.hw_card_view_horizon_padding));

                NightModeBindingAdapters.setViewNightMode(this.tipsText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        null, null);

                ViewBindingAdapter.setPaddingStart(this.webSiteTipsText, this.webSiteTipsText.getResources().getDimension(R.dimen.hw_card_view_horizon_padding));
                ViewBindingAdapter.setPaddingEnd(this.webSiteTipsText, this.webSiteTipsText.getResources().getDimension(R.dimen.hw_card_view_horizon_padding));

                RecyclerViewBindingAdapters.disableAnimations(this.siteList, 15);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                TextViewBindingAdapter.setText(this.tipsText, ViewModelPermissionTipsViewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                TextViewBindingAdapter.setText(this.webSiteTipsText, ViewModelPermissionWebSiteTipsViewModel);
        }
        if ((dirtyFlags & 0xd4L) != 0) {

                CommonBindingAdapters.setGoneUnless(this.webSiteTipsText, webSiteTipsTextVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                CommonBindingAdapters.setGoneUnless(this.listContainer, listContainerVisible);
                // The list, item binder, click handler and the two diff handlers go to the
                // recycler together, so they are rebound as one whenever 0xd0 is set.
                RecyclerViewBindingAdapters.setItemViewBinder(this.siteList, ViewModelSettingListGetValue, ViewModelWebSiteItemViewBinderViewModelC, ViewModelWebSiteItemHandlerViewModelC, null, null, null, null, null, null, null, 0, ViewModelWebSiteDiffItemsHandlerViewModelC, ViewModelWebSiteDiffContentsHandlerViewModelC, null, null, null);
                CommonBindingAdapters.setGoneUnless(this.emptyContainer, emptyContainerVisible);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                this.emptyWebsiteBinding.setEmptyText(ViewModelEmptyTextFromPermission);
        }
        // Runs the child's pending bindings inside this pass, after its empty text has been set.
        executeBindingsOn(emptyWebsiteBinding);
    }
}
