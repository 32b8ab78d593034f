/*
 * Binds a default page layout to a UiChangeViewModel and a DefaultPageViewModel. A channel list
 * feeds two recycler views, an icon loads into an image, and device shape flags decide which of
 * two containers is shown and how the image and list are sized. Setters and LiveData callbacks OR
 * bits into mDirtyFlags. executeBindings snapshots and clears those bits, reads only what the set
 * bits need and applies each view update whose mask overlaps them. Within a pass, bits above 0x40
 * are added to the local snapshot to record branch choices, so isLandscape is read again only when
 * the pad facade value does not settle the visibility.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.DefaultPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public class DefaultPageContentBinding extends DefaultPageActivityBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // land_image has no binding expression, so it is found by id at index 6, which is handed
        // to the super constructor.
        sViewsWithIds.put(R.id.land_image, 6);
    }

    /**
     * Bits: 0x1 isPadFacade, 0x2 channelList, 0x4 isLandscape and 0x8 icon changed; 0x10 and 0x20
     * mean a view model was replaced; 0x40 means a full rebind. Bits 0x80 to 0x1000 appear only in
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @NonNull
    private final android.widget.LinearLayout mboundView1;

    @NonNull
    private final android.widget.ImageView mboundView2;

    /**
     * mboundView3 and mboundView5 get the same list, binder and handlers; only mboundView3 also
     * gets the landscape start padding.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView mboundView3;

    /**
     * mboundView4 and mboundView1 are shown under opposite conditions, computed near the end of
     * executeBindings.
     */
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView4;

    @NonNull
    private final com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView mboundView5;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a wrongly typed value for a known id
        // fails at the cast.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DefaultPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x10 is in every uiChangeViewModel mask (0x55, 0x54, 0x74), so replacing it
        // refreshes visibility, sizing and the image margin.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DefaultPageViewModel ViewModel) {
        // Bit 0x20 reaches the channel list, icon and image top margin (masks 0x62, 0x68, 0x74)
        // but not the visibility mask 0x55.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float conditionViewModelIsLandscapeMboundView3GetResourcesGetDimensionCsDpCsDp = 0;
        com.huawei.hicloud.databinding.handler.ClickHandler viewModelItemClickHandler = null;
        int viewModelImageLandTopImageViewLayoutMarginTop = 0;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIcon = null;
        com.huawei.browser.viewmodel.DefaultPageViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.feedskit.data.model.DefaultPageInfo>> viewModelChannelList = null;
        java.util.List<com.huawei.feedskit.data.model.DefaultPageInfo> viewModelChannelListGetValue = null;
        com.huawei.hicloud.databinding.binder.ItemBinder viewModelItemViewBinder = null;
        java.lang.String viewModelIconGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsPadFacade = null;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler viewModelDiffContentsHandler = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsLandscape = null;
        java.lang.Boolean uiChangeViewModelIsPadFacadeGetValue = null;
        boolean uiChangeViewModelIsPadFacadeGetValueUnboxUiChangeViewModelIsPadFacade = false;
        boolean uiChangeViewModelIsPadFacadeGetValueUnboxUiChangeViewModelIsPadFacade1 = false;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler viewModelDiffItemsHandler = null;
        java.lang.Boolean uiChangeViewModelIsLandscapeGetValue = null;
        boolean uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape = false;
        boolean uiChangeViewModelIsLandscapeGetValueUnbox = false;
        boolean uiChangeViewModelIsLandscapeInverse = false;
        float uiChangeViewModelLandImageSize = 0;
        boolean uiChangeViewModelIsPadFacadeOrNotLandscape = false;
        boolean uiChangeViewModelNotPadFacadeAndLandscape = false;

        // 0x75 covers pad facade, landscape, either view model or a full rebind; viewModel is
        // included because imageLandTop needs isLandscape.
        if ((dirtyFlags & 0x75L) != 0) {

            // Pad facade feeds only the visibility pair, so a viewModel swap alone does not enter
            // here.
            if ((dirtyFlags & 0x55L) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isPadFacade
                        uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                    }
                    // Id 0 must match case 0 in onFieldChange, which marks bit 0x1.
                    updateLiveDataRegistration(0, uiChangeViewModelIsPadFacade);


                    if (uiChangeViewModelIsPadFacade != null) {
                        // read uiChangeViewModel.isPadFacade.getValue()
                        uiChangeViewModelIsPadFacadeGetValue = uiChangeViewModelIsPadFacade.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isPadFacade.getValue())
                    uiChangeViewModelIsPadFacadeGetValueUnboxUiChangeViewModelIsPadFacade = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacadeGetValue);
            // Records the branch in the local snapshot: 0x400 on a pad facade, 0x200 otherwise;
            // 0x200 later asks for the inverse of landscape.
            if((dirtyFlags & 0x55L) != 0) {
                if(uiChangeViewModelIsPadFacadeGetValueUnboxUiChangeViewModelIsPadFacade) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                    // read !uiChangeViewModelIsPadFacadeGetValueUnboxUiChangeViewModelIsPadFacade
                    uiChangeViewModelIsPadFacadeGetValueUnboxUiChangeViewModelIsPadFacade1 = !uiChangeViewModelIsPadFacadeGetValueUnboxUiChangeViewModelIsPadFacade;
            // 0x100 when not a pad facade, 0x80 when it is; 0x100 and 0x200 together make up the
            // 0x300 check that re-reads landscape for the non-pad case.
            if((dirtyFlags & 0x55L) != 0) {
                if(uiChangeViewModelIsPadFacadeGetValueUnboxUiChangeViewModelIsPadFacade1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }
            // 0x74 gathers landscape reads for the image size, the list padding and imageLandTop.
            if ((dirtyFlags & 0x74L) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isLandscape
                        uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
                    }
                    // Id 2 must match case 2 in onFieldChange, which marks bit 0x4.
                    updateLiveDataRegistration(2, uiChangeViewModelIsLandscape);


                    if (uiChangeViewModelIsLandscape != null) {
                        // read uiChangeViewModel.isLandscape.getValue()
                        uiChangeViewModelIsLandscapeGetValue = uiChangeViewModelIsLandscape.getValue();
                    }
                // These values depend only on landscape, so 0x54 leaves out the viewModel bit.
                if ((dirtyFlags & 0x54L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isLandscape.getValue())
                    uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscapeGetValue);
            if((dirtyFlags & 0x54L) != 0) {
                if(uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                    // read uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape ? @dimen/cs_48_dp : @dimen/cs_0_dp
                    conditionViewModelIsLandscapeMboundView3GetResourcesGetDimensionCsDpCsDp = mboundView3.getResources().getDimension(uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape ? R.dimen.cs_48_dp : R.dimen.cs_0_dp);
                }

                    // A second unboxed copy, used by imageLandTop; it is computed under the wider
                    // 0x74 mask so that a viewModel swap alone still sees a current landscape
                    // value.
                    uiChangeViewModelIsLandscapeGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscapeGetValue);
                if ((dirtyFlags & 0x54L) != 0) {
                    // size of the image shown in landscape
                    uiChangeViewModelLandImageSize = ViewLayoutUtils.getLandImageSize(uiChangeViewModelIsLandscapeGetValueUnbox);
                }
            }
        }
        // 0x7e covers the channel list, icon, landscape, either view model or a full rebind: every
        // value read from viewModel.
        if ((dirtyFlags & 0x7eL) != 0) {


                if ((dirtyFlags & 0x62L) != 0) {


                        // One null check guards the list and all four handlers; with no viewModel
                        // each stays null and nulls reach the recycler adapters.
                        if (viewModel != null) {
                            // read viewModel.itemClickHandler()
                            viewModelItemClickHandler = viewModel.itemClickHandler();
                            // read viewModel.channelList
                            viewModelChannelList = viewModel.channelList;
                            // read viewModel.diffContentsHandler()
                            viewModelDiffContentsHandler = viewModel.diffContentsHandler();
                            // read viewModel.itemViewBinder()
                            viewModelItemViewBinder = viewModel.itemViewBinder();
                            // read viewModel.diffItemsHandler()
                            viewModelDiffItemsHandler = viewModel.diffItemsHandler();
                        }
                        // Id 1 must match case 1 in onFieldChange, which marks bit 0x2.
                        updateLiveDataRegistration(1, viewModelChannelList);


                        if (viewModelChannelList != null) {
                            // read viewModel.channelList.getValue()
                            viewModelChannelListGetValue = viewModelChannelList.getValue();
                        }
                }
                if ((dirtyFlags & 0x74L) != 0) {

                    // Example: isLandscape holding null unboxes to false, so imageLandTop(false)
                    // gives the margin; with no viewModel the margin stays 0.
                    if (viewModel != null) {
                        // read viewModel.imageLandTop(androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isLandscape.getValue()))
                        viewModelImageLandTopImageViewLayoutMarginTop = viewModel.imageLandTop(uiChangeViewModelIsLandscapeGetValueUnbox);
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.icon
                            viewModelIcon = viewModel.icon;
                        }
                        // Id 3 must match case 3 in onFieldChange, which marks bit 0x8.
                        updateLiveDataRegistration(3, viewModelIcon);


                        if (viewModelIcon != null) {
                            // read viewModel.icon.getValue()
                            viewModelIconGetValue = viewModelIcon.getValue();
                        }
                }
        }

        // the visibility conditions need isLandscape whenever the pad facade check did not decide them
        if ((dirtyFlags & 0x300L) != 0) {

                    // The earlier landscape read may have been skipped: when only isPadFacade
                    // changed, bit 0x1 is in neither 0x74 nor 0x54.
                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isLandscape
                        uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
                    }
                    // Registers the same LiveData under id 2 again, so the observer stays on the
                    // current isLandscape.
                    updateLiveDataRegistration(2, uiChangeViewModelIsLandscape);


                    if (uiChangeViewModelIsLandscape != null) {
                        // read uiChangeViewModel.isLandscape.getValue()
                        uiChangeViewModelIsLandscapeGetValue = uiChangeViewModelIsLandscape.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isLandscape.getValue())
                    uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscapeGetValue);
            if((dirtyFlags & 0x54L) != 0) {
                if(uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Only the non-pad branch needs the inverse, because on a pad facade the combined
            // result is already true.
            if ((dirtyFlags & 0x200L) != 0) {
                    // read !uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape
                    uiChangeViewModelIsLandscapeInverse = !uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape;
            }
        }

        // Example: isPadFacade false and isLandscape true give false for the first result and true
        // for the second, so mboundView1 shows and mboundView4 follows the false branch; in every
        // case the two results are opposites.
        if ((dirtyFlags & 0x55L) != 0) {
                    // isPadFacade || !isLandscape
                    uiChangeViewModelIsPadFacadeOrNotLandscape = uiChangeViewModelIsPadFacadeGetValueUnboxUiChangeViewModelIsPadFacade ? true : uiChangeViewModelIsLandscapeInverse;
                    // !isPadFacade && isLandscape
                    uiChangeViewModelNotPadFacadeAndLandscape = uiChangeViewModelIsPadFacadeGetValueUnboxUiChangeViewModelIsPadFacade1 ? uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape : false;
        }

        // batch finished

        if ((dirtyFlags & 0x55L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView1, uiChangeViewModelNotPadFacadeAndLandscape);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView4, uiChangeViewModelIsPadFacadeOrNotLandscape);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Width and height get the same value, so the image stays square.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutWidth(this.mboundView2, uiChangeViewModelLandImageSize);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.mboundView2, uiChangeViewModelLandImageSize);
            // The padding is cs_48_dp in landscape and cs_0_dp otherwise, taken in pixels through
            // getDimension.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView3, conditionViewModelIsLandscapeMboundView3GetResourcesGetDimensionCsDpCsDp);
        }
        if ((dirtyFlags & 0x74L) != 0) {

            // The margin is reapplied on a viewModel swap as well as on a landscape change.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.mboundView2, viewModelImageLandTopImageViewLayoutMarginTop);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Reloads when the icon or viewModel changes; a null icon is still passed along with
            // the default drawable.
            com.huawei.browser.databinding.BrowserBindingAdapters.loadCircleImage(this.mboundView2, null, null, viewModelIconGetValue, null, AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.local_app_default_picture_selector), false, 0, 0, false);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // These settings depend on no view model value, so they run only on a full rebind.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.mboundView3, 15);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.mboundView5, 15);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Both recycler views get identical arguments, so they are always fed the same channel
            // list and binder.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView3, viewModelChannelListGetValue, viewModelItemViewBinder, viewModelItemClickHandler, null, null, null, null, null, null, null, 0, viewModelDiffItemsHandler, viewModelDiffContentsHandler, null, null, null);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView5, viewModelChannelListGetValue, viewModelItemViewBinder, viewModelItemClickHandler, null, null, null, null, null, null, null, 0, viewModelDiffItemsHandler, viewModelDiffContentsHandler, null, null, null);
        }
    }

    public DefaultPageContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views: indices 0 to 5 are bound views and 6 is land_image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DefaultPageContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData local field ids this binding observes.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        // Each bound view's layout tag is cleared above before the root is tagged as belonging to
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bits; 0x40 appears in every mask, so all views
                // refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including bits from setters whose pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids come from the updateLiveDataRegistration calls in executeBindings; an unknown id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelChannelList((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.feedskit.data.model.DefaultPageInfo>>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        // Only field id 0, the whole-value change a LiveData observer reports, marks the view
        // dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChannelList(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.feedskit.data.model.DefaultPageInfo>> ViewModelChannelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
