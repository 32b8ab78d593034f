/*
 * Binds a bookmark list screen to two view models: a BookmarkViewModel that supplies the bookmark
 * list, item handlers and several LiveData flags, and a UiChangeViewModel whose notch padding
 * insets pad the list container. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, reads only the values
 * whose bits are set, re-registers the LiveData observers it reads, and pushes the results into
 * the recycler view, empty view, icon, text and loading view. Each observed LiveData has a fixed
 * slot from 0 to 9, and onFieldChange maps each slot back to one dirty bit. A single reused
 * BookmarkTouchUpHandler carries drag touch-up events to the current BookmarkViewModel.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.viewmodel.BookmarkHistoryMainViewModel;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.recyclerview.BindingDragRecyclerViewAdapter;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public class BookmarkListBinding extends BookmarkLayoutBinding  {

    /**
     * No included layouts and no id-only views are declared, so both lookup tables handed to
     * mapBindings are null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final HwTextView mboundView4;
    /**
     * mboundView3 receives the empty-state drawable and mboundView4 the matching empty-state text.
     * mboundView5 is the LoadingView, which is driven from the same isInitialized flag as the
     * recycler view but with the opposite value.
     */
    @NonNull
    private final LoadingView mboundView5;
    // variables
    private BookmarkTouchUpHandler mViewModelTouchUpAdapter;

    /**
     * Collects six views from the inflated root into an array indexed 0 to 5. The private
     * constructor casts each index to a fixed view type, so the layout's view order and these
     * casts must agree.
     */
    public BookmarkListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BookmarkListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData observer slots this binding uses, matching localFieldId 0
        // to 9 in onFieldChange and the updateLiveDataRegistration calls in executeBindings. Index
        // 1 is the recycler view, 2 the empty view and 0 the list container.
        super(bindingComponent, root, 10
            , (FeedsHwRecyclerView) bindings[1]
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[0]
            );
        this.bookmarkRecyclerView.setTag(null);
        this.emptyView.setTag(null);
        this.listContent.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (HwTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LoadingView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Construction ends with a full rebind request. invalidateAll sets 0x2000, which every
        // mask in executeBindings includes, so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Overwrites the dirty bits with 0x2000 instead of ORing them in. The per-field bits are not
     * needed because every branch in executeBindings also tests 0x2000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, that is, between a setter or LiveData change and the next
     * executeBindings, which clears the bits. The check takes the same lock the setters use.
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
     * Dispatches by BR id to the matching typed setter and returns true. Unknown ids return false
     * and change nothing. A non-null object of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.itemModel == variableId) {
                setItemModel((BookmarkHistoryMainViewModel.ViewPagerItem) variable);
            }
            else if (BR.uiChangeViewModel == variableId) {
                setUiChangeViewModel((UiChangeViewModel) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((BookmarkViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only stores the item. It sets no dirty bit and requests no rebind, and executeBindings never
     * reads mItemModel, so nothing in these views changes.
     */
    @Override
    public void setItemModel(@Nullable BookmarkHistoryMainViewModel.ViewPagerItem ItemModel) {
        this.mItemModel = ItemModel;
    }
    /**
     * Sets bit 0x800 so the next pass re-reads notchPaddingParams from the new object (mask
     * 0x2801) and moves the slot 0 observer to its LiveData. The field is assigned before the bit
     * is set, so the pass this request triggers sees the new object.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1000. Every view-model branch in executeBindings tests this bit (masks 0x3034,
     * 0x3002, 0x3008, 0x30c0, 0x3100 and 0x3200), so a new BookmarkViewModel refreshes all its
     * LiveData registrations and dependent views in one pass.
     */
    @Override
    public void setViewModel(@Nullable BookmarkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when the LiveData observed in slot localFieldId changes. Slot n maps to bit 1 << n;
     * for example, slot 7 (isEmpty) sets 0x80. Returning true makes the base class schedule a
     * rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyViewPaddingTop((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBookmarkList((MutableLiveData<List<BaseBookmarkModel>>) object, fieldId);
            case 3 :
                return onChangeViewModelAnimationsType((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsDragEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelAdapterType((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsEmptyViewShow((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsEmpty((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsInSubscriptionFolder((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIsInitialized((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit; any other fieldId returns false and schedules nothing. Each
     * handler below has the same shape, each with its own bit.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyViewPaddingTop(MutableLiveData<Integer> ViewModelEmptyViewPaddingTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * bookmarkList (0x4) shares the 0x3034 group with isDragEnabled and adapterType, because all
     * three feed the same setItemViewBinder call.
     */
    private boolean onChangeViewModelBookmarkList(MutableLiveData<List<BaseBookmarkModel>> ViewModelBookmarkList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimationsType(MutableLiveData<Integer> ViewModelAnimationsType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDragEnabled(MutableLiveData<Boolean> ViewModelIsDragEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterType(MutableLiveData<Integer> ViewModelAdapterType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyViewShow(MutableLiveData<Boolean> ViewModelIsEmptyViewShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * isEmpty (0x80) and isEmptyViewShow (0x40) share mask 0x30c0, so a change to either one
     * recomputes whether the empty view is shown.
     */
    private boolean onChangeViewModelIsEmpty(MutableLiveData<Boolean> ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInSubscriptionFolder(MutableLiveData<Boolean> ViewModelIsInSubscriptionFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the 0x3200 branch, which switches the recycler view and the loading view
     * together.
     */
    private boolean onChangeViewModelIsInitialized(MutableLiveData<Boolean> ViewModelIsInitialized, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x200 are LiveData slots 0 to 9: notchPaddingParams, emptyViewPaddingTop,
     * bookmarkList, animationsType, isDragEnabled, adapterType, isEmptyViewShow, isEmpty,
     * isInSubscriptionFolder and isInitialized. 0x800 is uiChangeViewModel, 0x1000 is viewModel
     * and 0x2000 is a full invalidate. Bits from 0x4000 upward are added only to the local copy,
     * to record which side of a condition was taken. Each branch mask ORs its field bit with its
     * variable bit and 0x2000.
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock before any read. A change that arrives
        // while this pass runs then sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> viewModelEmptyViewPaddingTop = null;
        Integer viewModelEmptyViewPaddingTop1 = null;
        int androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelNotchPaddingParamsInsertRight = 0;
        LiveData<List<BaseBookmarkModel>> viewModelBookmarkList = null;
        List<BaseBookmarkModel> viewModelBookmarkList1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsInitializedX = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationsType = 0;
        LiveData<Boolean> viewModelIsEmpty = null;
        Boolean viewModelIsEmpty1 = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelAdapterType = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewShow = false;
        String androidxDatabindingViewDataBindingJavaLangStringViewModelEmptyImageViewGetResourcesGetString19 = null;
        LiveData<Boolean> viewModelIsEmptyViewShow = null;
        Boolean viewModelIsEmptyViewShow1 = null;
        BindingDragRecyclerViewAdapter.SwapHandler viewModelSwapHandler = null;
        LiveData<Integer> viewModelAdapterType = null;
        BindingDragRecyclerViewAdapter.ItemMovedHandler viewModelItemMovedHandler = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDragEnabled = false;
        LiveData<Integer> viewModelAnimationsType = null;
        Integer viewModelAnimationsType1 = null;
        ItemBinder viewModelBookmarkItemViewBinder = null;
        DiffContentsHandler viewModelBookmarkDiffContentsHandler = null;
        DiffItemsHandler viewModelBookmarkDiffItemsHandler = null;
        LongClickHandler viewModelBookmarkItemLongClickHandler = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsInSubscriptionFolder = false;
        LiveData<Boolean> viewModelIsDragEnabled = null;
        int androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        // Both view models are read once into locals, so the whole pass works against the same
        // objects even if a setter runs meanwhile.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        ClickHandler viewModelBookmarkItemClickHandler = null;
        BookmarkViewModel viewModel = mViewModel;
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        BookmarkTouchUpHandler viewModelTouchUpAdapter = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyAndIsEmptyViewShow = false;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsValue = null;
        Boolean viewModelIsDragEnabledGetValue = null;
        LiveData<Boolean> viewModelIsInitialized = null;
        Boolean viewModelIsInitialized1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsInitialized = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmpty = false;
        String androidxDatabindingViewDataBindingJavaLangStringViewModelEmptyImageViewGetResourcesGetString34 = null;
        LiveData<Boolean> viewModelIsInSubscriptionFolder = null;
        Boolean viewModelIsInSubscriptionFolderGetValue = null;
        Drawable viewModelIsInSubscriptionFolderBooleanDrawableIdIcEmptyBookmarkNewsDrawableAndroidGraphicsDrawableDrawable = null;
        Integer viewModelAdapterTypeGetValue = null;

        // 0x2801 covers a full invalidate, a replaced uiChangeViewModel, or a changed
        // notchPaddingParams. With no view model, no LiveData or a null value, both insets stay 0,
        // and the list container gets zero start and end padding.
        if ((dirtyFlags & 0x2801L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Called even when the LiveData is null. This way slot 0 stops observing the
                // previous view model's LiveData once that view model is replaced or cleared.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsValue = uiChangeViewModelNotchPaddingParams.getValue();
                }


                if (uiChangeViewModelNotchPaddingParamsValue != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsValue.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsValue.insertRight;
                }
        }
        // 0x33fe is the union of all the BookmarkViewModel masks below, so the whole group is
        // skipped when only the notch padding changed.
        if ((dirtyFlags & 0x33feL) != 0) {


            // A change to any of bookmarkList, isDragEnabled or adapterType re-reads every handler
            // and value that the single setItemViewBinder call takes.
            if ((dirtyFlags & 0x3034L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bookmarkItemClickHandler()
                        viewModelBookmarkItemClickHandler = viewModel.bookmarkItemClickHandler();
                        // read viewModel.bookmarkItemLongClickHandler()
                        viewModelBookmarkItemLongClickHandler = viewModel.bookmarkItemLongClickHandler();
                        // read viewModel.bookmarkList
                        viewModelBookmarkList = viewModel.bookmarkList;
                        // read viewModel.bookmarkDiffItemsHandler()
                        viewModelBookmarkDiffItemsHandler = viewModel.bookmarkDiffItemsHandler();
                        // read viewModel.swapHandler()
                        viewModelSwapHandler = viewModel.swapHandler();
                        // read viewModel.isDragEnabled
                        viewModelIsDragEnabled = viewModel.isDragEnabled;
                        // read viewModel.itemMovedHandler()
                        viewModelItemMovedHandler = viewModel.itemMovedHandler();
                        // read viewModel.adapterType
                        viewModelAdapterType = viewModel.adapterType;
                        // read viewModel.bookmarkDiffContentsHandler()
                        viewModelBookmarkDiffContentsHandler = viewModel.bookmarkDiffContentsHandler();

                        // One BookmarkTouchUpHandler is created on first use and kept in
                        // mViewModelTouchUpAdapter. Later passes only rebind it to the current
                        // view model, so the same handler object is passed each time.
                        if (mViewModelTouchUpAdapter == null) {
                            viewModelTouchUpAdapter = new BookmarkTouchUpHandler();
                            mViewModelTouchUpAdapter = viewModelTouchUpAdapter;
                        }
                        else {
                            viewModelTouchUpAdapter = mViewModelTouchUpAdapter;
                        }

                        // viewModel is non-null inside this block, so bindViewModel returns the
                        // handler itself. When viewModel is null the block is skipped, and null
                        // goes to setItemViewBinder as the touch-up handler.
                        viewModelTouchUpAdapter = viewModelTouchUpAdapter.bindViewModel(viewModel);
                        // read viewModel.bookmarkItemViewBinder()
                        viewModelBookmarkItemViewBinder = viewModel.bookmarkItemViewBinder();
                    }
                    // Slots 2, 4 and 5 are pointed at the current view model's LiveData, or
                    // released when there is none.
                    updateLiveDataRegistration(2, viewModelBookmarkList);
                    updateLiveDataRegistration(4, viewModelIsDragEnabled);
                    updateLiveDataRegistration(5, viewModelAdapterType);


                    if (viewModelBookmarkList != null) {
                        // read viewModel.bookmarkList.getValue()
                        viewModelBookmarkList1 = viewModelBookmarkList.getValue();
                    }
                    if (viewModelIsDragEnabled != null) {
                        // read viewModel.isDragEnabled.getValue()
                        viewModelIsDragEnabledGetValue = viewModelIsDragEnabled.getValue();
                    }
                    // safeUnbox turns a null Boolean into false and a null Integer into 0. An
                    // unset isDragEnabled therefore passes false, and an unset adapterType passes
                    // 0.
                    if (viewModelAdapterType != null) {
                        // read viewModel.adapterType.getValue()
                        viewModelAdapterTypeGetValue = viewModelAdapterType.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDragEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsDragEnabled = ViewDataBinding.safeUnbox(viewModelIsDragEnabledGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.adapterType.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAdapterType = ViewDataBinding.safeUnbox(viewModelAdapterTypeGetValue);
            }
            // The padding value is not unboxed, so a null Integer goes to setLayoutPaddingTop as
            // is.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyViewPaddingTop
                        viewModelEmptyViewPaddingTop = viewModel.emptyViewPaddingTop;
                    }
                    updateLiveDataRegistration(1, viewModelEmptyViewPaddingTop);


                    if (viewModelEmptyViewPaddingTop != null) {
                        // read viewModel.emptyViewPaddingTop.getValue()
                        viewModelEmptyViewPaddingTop1 = viewModelEmptyViewPaddingTop.getValue();
                    }
            }
            // animationsType is unboxed, so a missing view model or value passes 0 to
            // disableAnimations.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animationsType
                        viewModelAnimationsType = viewModel.animationsType;
                    }
                    updateLiveDataRegistration(3, viewModelAnimationsType);


                    if (viewModelAnimationsType != null) {
                        // read viewModel.animationsType.getValue()
                        viewModelAnimationsType1 = viewModelAnimationsType.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationsType.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationsType = ViewDataBinding.safeUnbox(viewModelAnimationsType1);
            }
            // isEmpty is read first, and its result adds a branch bit to the local copy: 0x200000
            // when true, 0x100000 when false. Only 0x200000 leads to the isEmptyViewShow read
            // further down, so slot 6 is read and re-registered only while isEmpty is true.
            if ((dirtyFlags & 0x30c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.isEmpty;
                    }
                    updateLiveDataRegistration(7, viewModelIsEmpty);


                    if (viewModelIsEmpty != null) {
                        // read viewModel.isEmpty.getValue()
                        viewModelIsEmpty1 = viewModelIsEmpty.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmpty = ViewDataBinding.safeUnbox(viewModelIsEmpty1);
            if((dirtyFlags & 0x30c0L) != 0) {
                if((androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmpty)) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            }
            // For example, isInSubscriptionFolder true selects bookmark_subscription_folder_empty
            // and ic_empty_news, while false or null selects bookmarks_folder_empty and
            // ic_empty_bookmark.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInSubscriptionFolder
                        viewModelIsInSubscriptionFolder = viewModel.isInSubscriptionFolder;
                    }
                    updateLiveDataRegistration(8, viewModelIsInSubscriptionFolder);


                    if (viewModelIsInSubscriptionFolder != null) {
                        // read viewModel.isInSubscriptionFolder.getValue()
                        viewModelIsInSubscriptionFolderGetValue = viewModelIsInSubscriptionFolder.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInSubscriptionFolder.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsInSubscriptionFolder = ViewDataBinding.safeUnbox(viewModelIsInSubscriptionFolderGetValue);
            // The same resource id is then resolved twice: once through emptyView for its content
            // description and once through mboundView4 for its text.
            if((dirtyFlags & 0x3100L) != 0) {
                if((androidxDatabindingViewDataBindingSafeUnboxViewModelIsInSubscriptionFolder)) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }

                // read emptyView.getResources().getString(isInSubscriptionFolder ? R.string.bookmark_subscription_folder_empty : R.string.bookmarks_folder_empty)
                androidxDatabindingViewDataBindingJavaLangStringViewModelEmptyImageViewGetResourcesGetString19 = emptyView.getResources().getString((androidxDatabindingViewDataBindingSafeUnboxViewModelIsInSubscriptionFolder) ? (R.string.bookmark_subscription_folder_empty) : (R.string.bookmarks_folder_empty));
                // read isInSubscriptionFolder ? @drawable/ic_empty_news : @drawable/ic_empty_bookmark
                viewModelIsInSubscriptionFolderBooleanDrawableIdIcEmptyBookmarkNewsDrawableAndroidGraphicsDrawableDrawable = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsInSubscriptionFolder) ? (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_empty_news)) : (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_empty_bookmark)));
                // read mboundView4.getResources().getString(isInSubscriptionFolder ? R.string.bookmark_subscription_folder_empty : R.string.bookmarks_folder_empty)
                androidxDatabindingViewDataBindingJavaLangStringViewModelEmptyImageViewGetResourcesGetString34 = mboundView4.getResources().getString((androidxDatabindingViewDataBindingSafeUnboxViewModelIsInSubscriptionFolder) ? (R.string.bookmark_subscription_folder_empty) : (R.string.bookmarks_folder_empty));
            }
            // Computes isInitialized and its negation, with null counting as false. Until the view
            // model reports initialization, the recycler view gets false and the loading view gets
            // true.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInitialized
                        viewModelIsInitialized = viewModel.isInitialized;
                    }
                    updateLiveDataRegistration(9, viewModelIsInitialized);


                    if (viewModelIsInitialized != null) {
                        // read viewModel.isInitialized.getValue()
                        viewModelIsInitialized1 = viewModelIsInitialized.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInitialized.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsInitialized = ViewDataBinding.safeUnbox(viewModelIsInitialized1);

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInitialized.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsInitializedX = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsInitialized;
            }
        }

        // Runs only when the isEmpty branch above set 0x200000 in this pass. Here slot 6 is
        // re-registered and isEmptyViewShow is unboxed, with null giving false.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEmptyViewShow
                    viewModelIsEmptyViewShow = viewModel.isEmptyViewShow;
                }
                updateLiveDataRegistration(6, viewModelIsEmptyViewShow);


                if (viewModelIsEmptyViewShow != null) {
                    // read viewModel.isEmptyViewShow.getValue()
                    viewModelIsEmptyViewShow1 = viewModelIsEmptyViewShow.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyViewShow.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewShow = ViewDataBinding.safeUnbox(viewModelIsEmptyViewShow1);
        }
        // Must follow both reads above. For example, isEmpty true with isEmptyViewShow null gives
        // true && false = false, and isEmpty false gives false without isEmptyViewShow ever being
        // read.
        if ((dirtyFlags & 0x30c0L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue()) && androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyViewShow.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyAndIsEmptyViewShow = androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmpty&&androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewShow;
        }
        // View updates start here. Each one reuses the mask of the read that produced its value,
        // so a view is touched only when one of its inputs, its view model or the whole binding
        // changed.
        if ((dirtyFlags & 0x3008L) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(this.bookmarkRecyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationsType);
        }
        // The recycler view and the LoadingView get opposite values from the same flag, so exactly
        // one of them is passed true.
        if ((dirtyFlags & 0x3200L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.bookmarkRecyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelIsInitialized);
                CommonBindingAdapters.setGoneUnless(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxViewModelIsInitializedX);
        }
        // The list, item binder, click handlers, touch-up, swap and move handlers, drag flag,
        // adapter type and diff handlers go in one call. The null arguments are fixed for this
        // layout.
        if ((dirtyFlags & 0x3034L) != 0) {
            RecyclerViewBindingAdapters.setItemViewBinder(this.bookmarkRecyclerView, viewModelBookmarkList1, viewModelBookmarkItemViewBinder, viewModelBookmarkItemClickHandler, viewModelBookmarkItemLongClickHandler, null, viewModelTouchUpAdapter, viewModelSwapHandler, viewModelItemMovedHandler, androidxDatabindingViewDataBindingSafeUnboxViewModelIsDragEnabled, null, androidxDatabindingViewDataBindingSafeUnboxViewModelAdapterType, viewModelBookmarkDiffItemsHandler, viewModelBookmarkDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            CommonBindingAdapters.setLayoutPaddingTop(this.emptyView, viewModelEmptyViewPaddingTop1);
        }
        if ((dirtyFlags & 0x30c0L) != 0) {
            // emptyView gets isEmpty && isEmptyViewShow as computed above.
            CommonBindingAdapters.setGoneUnless(this.emptyView, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyAndIsEmptyViewShow);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // The content description, icon and text all come from the same isInSubscriptionFolder
            // value, so they switch together.
            AccessibilityBindingAdapters.setViewContentDescription(this.emptyView, false, null, androidxDatabindingViewDataBindingJavaLangStringViewModelEmptyImageViewGetResourcesGetString19, false, false);
                ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelIsInSubscriptionFolderBooleanDrawableIdIcEmptyBookmarkNewsDrawableAndroidGraphicsDrawableDrawable);
                TextViewBindingAdapter.setText(this.mboundView4, androidxDatabindingViewDataBindingJavaLangStringViewModelEmptyImageViewGetResourcesGetString34);
        }
        // insertLeft is applied as paddingStart and insertRight as paddingEnd. Both are 0 when no
        // notch parameters are available.
        if ((dirtyFlags & 0x2801L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.listContent, androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelNotchPaddingParamsInsertLeft);
                ViewBindingAdapter.setPaddingEnd(this.listContent, androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelNotchPaddingParamsInsertRight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // Forwards drag touch-up events to the bound view model
    public static class BookmarkTouchUpHandler implements BindingDragRecyclerViewAdapter.TouchUpHandler {
        /**
         * The view model most recently passed to bindViewModel; touchUpHandler calls into it.
         */
        private BookmarkViewModel viewModel;

        /**
         * Stores value and returns this, or null when value is null. This lets the caller pass no
         * handler at all when there is no view model.
         */
        public BookmarkTouchUpHandler bindViewModel(BookmarkViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the drag touch-up to whichever view model was last bound.
         */
        @Override
        public void touchUpHandler() {
            this.viewModel.touchUpHandler();
        }
    }
}
