/*
 * Binds a fast-app subpage to a notch padding object and a SubPageFastAppViewModel. The subpage
 * holds a container that reports configuration and visibility changes, an empty-state view, an
 * exposure view and a grid RecyclerView. The view model's four LiveData fields are observed in
 * slots 0 to 3, and their changes set bits 0x1, 0x2, 0x4 and 0x8 through onFieldChange. The two
 * setters set 0x10 and 0x20, and invalidateAll sets 0x40. executeBindings takes and clears these
 * bits under the lock, derives values per mask, then applies them view by view. The night-mode
 * resources and the scroll reset are applied only on a full bind.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class SubpageFastAppLayoutBindingImpl extends SubpageFastAppLayoutBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all seven views by
     * their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.huawei.browser.personalcenter.view.LinearLayoutWithCfgChangeListener configChangeContainer;
    @NonNull
    private final android.widget.LinearLayout emptyViewContainer;
    @NonNull
    private final android.widget.ImageView emptyImage;
    @NonNull
    private final com.huawei.uikit.hwtextview.widget.HwTextView emptyText;
    @NonNull
    private final com.huawei.browser.userfastapp.BaseUserFastAppExposeView fastAppExposeView;
    @NonNull
    private final android.widget.RelativeLayout marginContainer;
    @NonNull
    private final com.huawei.feedskit.widget.FeedsHwRecyclerView fastAppRecyclerView;

    public SubpageFastAppLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the seven tagged views in the order the constructor reads them, from
        // configChangeContainer at index 0 to fastAppRecyclerView at index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SubpageFastAppLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are reserved, one per view-model LiveData; they match local ids 0
        // to 3 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4);
        this.configChangeContainer = (com.huawei.browser.personalcenter.view.LinearLayoutWithCfgChangeListener) bindings[0];
        // Each view's binding tag is cleared once its reference is held, since mapBindings has
        // already used it to locate the view.
        this.configChangeContainer.setTag(null);
        this.emptyViewContainer = (android.widget.LinearLayout) bindings[1];
        this.emptyViewContainer.setTag(null);
        this.emptyImage = (android.widget.ImageView) bindings[2];
        this.emptyImage.setTag(null);
        this.emptyText = (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[3];
        this.emptyText.setTag(null);
        this.fastAppExposeView = (com.huawei.browser.userfastapp.BaseUserFastAppExposeView) bindings[4];
        this.fastAppExposeView.setTag(null);
        this.marginContainer = (android.widget.RelativeLayout) bindings[5];
        this.marginContainer.setTag(null);
        this.fastAppRecyclerView = (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[6];
        this.fastAppRecyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which installs the night-mode resources and the scroll
        // reset that no partial pass repeats.
        invalidateAll();
    }

    /**
     * Overwrites the dirty bits with 0x40. Every mask in executeBindings contains 0x40, so the
     * next pass redoes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit, including the full-bind bit, is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the two known BR ids to their setters and returns false for any other id; a value of
     * the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.subPageViewModel == variableId) {
            setSubPageViewModel((com.huawei.browser.viewmodel.SubPageFastAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10, which reaches only the padding block (mask 0x50). The object is not
     * registered for observation, so later changes to its fields show only when it is set again or
     * on a full bind.
     */
    @Override
    public void setNotchPaddingParams(@Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }
    /**
     * Sets bit 0x20, which is in every view-model mask from 0x60 to 0x68. A new view model
     * therefore rebinds every view it feeds and re-registers all four LiveData fields.
     */
    @Override
    public void setSubPageViewModel(@Nullable com.huawei.browser.viewmodel.SubPageFastAppViewModel SubPageViewModel) {
        this.mSubPageViewModel = SubPageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.subPageViewModel);
        super.requestRebind();
    }

    /**
     * Maps each observed slot to its handler: 0 is the item list, 1 the horizontal margin, 2 the
     * column count and 3 the empty-view flag. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserFastAppModelLiveData((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.UserCenterFastAppItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelLayoutHorizontalMarginWithPx((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMaxColumnCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEmptyViewShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for fieldId 0, the id a LiveData change arrives with, and
     * returns true so a rebind is scheduled. The bits are: list 0x1, margin 0x2, columns 0x4,
     * empty flag 0x8.
     */
    private boolean onChangeViewModelUserFastAppModelLiveData(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.UserCenterFastAppItem>> ViewModelUserFastAppModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutHorizontalMarginWithPx(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLayoutHorizontalMarginWithPx, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxColumnCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMaxColumnCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyViewShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyViewShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are snapshotted and cleared under the lock, so changes during the pass set bits for
     * another pass. The first half computes values per mask and the second applies them under the
     * same masks, so a value is used only where it was computed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams notchPaddingParams = mNotchPaddingParams;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmptyViewShow = null;
        com.huawei.hicloud.databinding.layout.LayoutManagers.LayoutManagerFactory faStvpc = null;
        java.lang.Integer viewModelLayoutHorizontalMarginWithPxGetValue = null;
        com.huawei.browser.viewmodel.SubPageFastAppViewModel subPageViewModel = mSubPageViewModel;
        com.huawei.hicloud.databinding.handler.ClickHandler sct3 = null;
        int viewModelIsEmptyViewShow1 = 0;
        java.util.List<com.huawei.browser.model.UserCenterFastAppItem> viewModelUserFastAppModelLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLayoutHorizontalMarginWithPx = null;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler faDich = null;
        float viewModelLayoutHorizontalMarginWithPxGetValueViewModelLayoutHorizontalMarginWithPx = 0;
        int notchPaddingParamsInsertLeft = 0;
        com.huawei.hicloud.concurrent.Action1<java.lang.Boolean> faOpva = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMaxColumnCount = null;
        androidx.lifecycle.LiveData<java.util.List<com.huawei.browser.model.UserCenterFastAppItem>> viewModelUserFastAppModelLiveData = null;
        com.huawei.hicloud.databinding.binder.ItemBinder fastAppItemViewBinder = null;
        com.huawei.browser.personalcenter.listener.ConfigurationChangeListener faCcl = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler faDih = null;
        java.lang.Integer viewModelMaxColumnCountGetValue = null;
        com.huawei.hicloud.databinding.handler.LongClickHandler fastAppLongClickHandler = null;
        java.lang.Boolean viewModelIsEmptyViewShowGetvalue2 = null;
        com.huawei.browser.personalcenter.view.MarginItemDecoration faMid = null;
        int notchPaddingParamsInsertRight = 0;
        int MarginStart = 0;

        if ((dirtyFlags & 0x40L) != 0) {
            // read NightModeUtils.isNightModeActive()
            dirtyFlags |= com.huawei.browser.utils.NightModeUtils.isNightModeActive() ? 0x100L : 0x80L;
        }
        // A null notchPaddingParams leaves both insets at 0, which removes the container's side
        // padding.
        if ((dirtyFlags & 0x50L) != 0) {

                if (notchPaddingParams != null) {
                    // read notchPaddingParams.insertLeft
                    notchPaddingParamsInsertLeft = notchPaddingParams.insertLeft;
                    // read notchPaddingParams.insertRight
                    notchPaddingParamsInsertRight = notchPaddingParams.insertRight;
                }
        }

        // Mask 0x61 covers the list content, the view model or a full bind. The item binder and
        // the click, long-click and diff handlers are fetched from the view model again on each
        // such pass. With a null view model the list registration is dropped and nulls reach the
        // adapters.
        if ((dirtyFlags & 0x61L) != 0) {

                if (subPageViewModel != null) {
                    // read subPageViewModel.userFastAppModelLiveData
                    viewModelUserFastAppModelLiveData = subPageViewModel.userFastAppModelLiveData;
                    faDich = subPageViewModel.subpageFastAppDiffContentsHandler();
                    fastAppItemViewBinder = subPageViewModel.subpageFastAppItemViewBinder();
                    sct3 = subPageViewModel.subpageFastAppClickViewItem();
                    fastAppLongClickHandler = subPageViewModel.subpageFastAppLongClickHandler();
                    faDih = subPageViewModel.subpageFastAppDiffItemsHandler();
                }
                updateLiveDataRegistration(0, viewModelUserFastAppModelLiveData);


                if (viewModelUserFastAppModelLiveData != null) {
                    // read subPageViewModel.userFastAppModelLiveData.getValue()
                    viewModelUserFastAppModelLiveDataGetValue = viewModelUserFastAppModelLiveData.getValue();
                }
        }
        // A null LiveData or a null value unboxes to 0, so both side margins of marginContainer
        // become 0; a value of 16 sets 16 on each side.
        if ((dirtyFlags & 0x62L) != 0) {

                if (subPageViewModel != null) {
                    // read subPageViewModel.layoutHorizontalMarginWithPx
                    viewModelLayoutHorizontalMarginWithPx = subPageViewModel.layoutHorizontalMarginWithPx;
                }
                updateLiveDataRegistration(1, viewModelLayoutHorizontalMarginWithPx);


                if (viewModelLayoutHorizontalMarginWithPx != null) {
                    // read subPageViewModel.layoutHorizontalMarginWithPx.getValue()
                    viewModelLayoutHorizontalMarginWithPxGetValue = viewModelLayoutHorizontalMarginWithPx.getValue();
                }


                // read safeUnbox(subPageViewModel.layoutHorizontalMarginWithPx.getValue())
                viewModelLayoutHorizontalMarginWithPxGetValueViewModelLayoutHorizontalMarginWithPx = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLayoutHorizontalMarginWithPxGetValue);
        }
        // Only the view model itself (0x20) or a full bind reaches this block, because these
        // values are not LiveData. An item margin of 12 builds the decoration with 12 and gives
        // the recycler a start margin of -12. A null view model gives 0 for both.
        if ((dirtyFlags & 0x60L) != 0) {
                int itemMarginForPx = 0;

                if (subPageViewModel != null) {
                    // read subPageViewModel.configurationChangeListener
                    faCcl = subPageViewModel.configurationChangeListener;
                    // read subPageViewModel.getItemMarginForPx()
                    itemMarginForPx = subPageViewModel.getItemMarginForPx();
                    // read subPageViewModel.onParentVisibilityChanged()
                    faOpva = subPageViewModel.onParentVisibilityChanged();
                }
                // read MarginItemDecoration.create(subPageViewModel.getItemMarginForPx())
                faMid = com.huawei.browser.personalcenter.view.MarginItemDecoration.create(itemMarginForPx);
                // read -subPageViewModel.getItemMarginForPx()
                MarginStart = -itemMarginForPx;
        }
        // A null column count unboxes to 0 and is passed to LayoutManagers.grid as 0; grid is
        // called again on every column-count change.
        if ((dirtyFlags & 0x64L) != 0) {

                if (subPageViewModel != null) {
                    // read subPageViewModel.maxColumnCount
                    viewModelMaxColumnCount = subPageViewModel.maxColumnCount;
                }
                updateLiveDataRegistration(2, viewModelMaxColumnCount);


                if (viewModelMaxColumnCount != null) {
                    // read subPageViewModel.maxColumnCount.getValue()
                    viewModelMaxColumnCountGetValue = viewModelMaxColumnCount.getValue();
                }


                // read LayoutManagers.grid(safeUnbox(subPageViewModel.maxColumnCount.getValue()))
                faStvpc = com.huawei.hicloud.databinding.layout.LayoutManagers.grid(androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaxColumnCountGetValue));
        }
        // A null flag counts as false, so emptyViewContainer is hidden with GONE; only true shows
        // it.
        if ((dirtyFlags & 0x68L) != 0) {

                if (subPageViewModel != null) {
                    // read subPageViewModel.isEmptyViewShow
                    viewModelIsEmptyViewShow = subPageViewModel.isEmptyViewShow;
                }
                updateLiveDataRegistration(3, viewModelIsEmptyViewShow);


                if (viewModelIsEmptyViewShow != null) {
                    // read subPageViewModel.isEmptyViewShow.getValue()
                    viewModelIsEmptyViewShowGetvalue2 = viewModelIsEmptyViewShow.getValue();
                }


                // read safeUnbox(subPageViewModel.isEmptyViewShow.getValue())
                boolean viewModelIsEmptyViewShowSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyViewShowGetvalue2);
                dirtyFlags |= viewModelIsEmptyViewShowSafeUnbox ? 0x400L : 0x200L;
                // read safeUnbox(subPageViewModel.isEmptyViewShow.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsEmptyViewShow1 = viewModelIsEmptyViewShowSafeUnbox ? View.VISIBLE : View.GONE;
        }

        // The container's start and end padding are the raw notch insets, so an insertLeft of 80
        // gives a paddingStart of 80.
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.configChangeContainer, notchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.configChangeContainer, notchPaddingParamsInsertRight);
        }
        // The visibility and configuration listeners, the negative margin and the item decoration
        // are reset only when the view model changes or on a full bind.
        if ((dirtyFlags & 0x60L) != 0) {
            this.configChangeContainer.setVisibilityChangedAction(faOpva);
            this.configChangeContainer.setConfigurationChangeListener(faCcl);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.fastAppRecyclerView, MarginStart);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemDecoration(this.fastAppRecyclerView, faMid);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.emptyViewContainer.setVisibility(viewModelIsEmptyViewShow1);
        }
        // isNightModeActive() is read only when bit 0x40 is set, so the empty image, the empty
        // text and the list follow the mode in force at the last full bind. The same pass scrolls
        // the list back to position 0.
        if ((dirtyFlags & 0x40L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.emptyImage, 0, 0, 0, 0, 0, com.huawei.browser.utils.NightModeUtils.isNightModeActive() ? R.drawable.ic_fast_app_empty_night : R.drawable.ic_fast_app_empty, 0, 0, 0, 0, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.emptyText, R.color.comments_emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, java.lang.Boolean.valueOf(com.huawei.browser.utils.NightModeUtils.isNightModeActive()), null);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.fastAppRecyclerView, 15);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setRecycleViewNightMode(this.fastAppRecyclerView, com.huawei.browser.utils.NightModeUtils.isNightModeActive());
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.fastAppRecyclerView, 0, false);
        }
        // The same list value feeds the exposure view and the RecyclerView adapter binding, so
        // within a pass both receive one snapshot of the items.
        if ((dirtyFlags & 0x61L) != 0) {
            com.huawei.browser.userfastapp.BaseUserFastAppExposeView.setFastAppInfo(this.fastAppExposeView, 3, viewModelUserFastAppModelLiveDataGetValue);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.fastAppRecyclerView, viewModelUserFastAppModelLiveDataGetValue, fastAppItemViewBinder, sct3, fastAppLongClickHandler, null, null, null, null, null, null, 0, faDih, faDich, null, null, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.marginContainer, viewModelLayoutHorizontalMarginWithPxGetValueViewModelLayoutHorizontalMarginWithPx);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginEnd(this.marginContainer, viewModelLayoutHorizontalMarginWithPxGetValueViewModelLayoutHorizontalMarginWithPx);
        }
        // The layout manager is replaced only when the column count or the view model changes, or
        // on a full bind.
        if ((dirtyFlags & 0x64L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setLayoutManager(this.fastAppRecyclerView, faStvpc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
