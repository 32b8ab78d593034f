/*
 * Binds the more-sites bookmark card to a MoreSitesViewModel and a night-mode flag. The setters
 * and the LiveData change callbacks OR bits into dirtyFlags and ask for a rebind. executeBindings
 * takes and clears those bits under the lock, then reads only the inputs whose bits are set. It
 * pushes them into the views: the bookmark list's data and handlers, the visibility of the list
 * and of two containers, and night-mode colours. Two click listeners go through
 * _internalCallbackOnClick by source id to the view model's retry and more-bookmarks actions, and
 * invalidateAll makes the first pass touch every view.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * Data binding for the more-sites bookmark layout.
 */
public class MoreSitesBookmarkLayoutBindingImpl extends MoreSitesBookmarkLayoutBinding
        implements
            OnClickListener.Listener {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Lets mapBindings find the error view by id and store it in slot 11, which the super
     * constructor casts to LinearLayout.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();

    static {
        VIEW_ID_INDEXES.put(R.id.error_view, 11);
    }

    @NonNull
    private final HwTextView emptyText;

    /**
     * Listener with source id 1; it is attached to emptyContainer on a full rebind, and each click
     * calls retryClickHandler on the current view model.
     */
    @Nullable
    private final android.view.View.OnClickListener retryClickListener;

    @NonNull
    private final FrameLayout errorContainer;

    @NonNull
    private final ImageView emptyIcon;

    /**
     * Listener with source id 2; it is attached to errorContainer on a full rebind, and each click
     * calls onBookmarkMoreClick on the current view model.
     */
    @Nullable
    private final android.view.View.OnClickListener bookmarkMoreClickListener;

    @NonNull
    private final FrameLayout emptyContainer;

    @NonNull
    private final TextView titleText;

    /**
     * Root view from slot 0; it is gone whenever isMoreSitesBookmarkEmpty holds true.
     */
    @NonNull
    private final HwColumnLinearLayout moreSitesBookmarkContainer;

    @NonNull
    private final HwAdvancedCardView bookmarkCard;

    /**
     * Pending work bits: 0x1 bookmark pairs LiveData, 0x2 empty LiveData, 0x4 error LiveData, 0x8
     * inNightMode, 0x10 viewModel, 0x20 full rebind, and 0x40 or 0x80 for the colour branch
     * chosen. Every access is inside synchronized(this). The constructor's invalidateAll replaces
     * the initial -1 with 0x20.
     */
    private long dirtyFlags = -1L;

    public MoreSitesBookmarkLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 12 covers indexes 0 to 11, the highest being the error view from
        // VIEW_ID_INDEXES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_INDEXES));
    }

    private MoreSitesBookmarkLayoutBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots, matching registrations 0, 1 and 2 in
        // executeBindings.
        super(
                bindingComponent,
                root,
                3,
                (LinearLayout) bindings[11],
                (ScrollRecyclerView) bindings[3],
                (ImageView) bindings[10],
                (ConstraintLayout) bindings[8],
                (TextView) bindings[9]);
        // Clearing each tag removes the binding markers that mapBindings used to locate the views.
        this.fewBookmarkList.setTag(null);
        this.moreSitesBookmarkContainer = (HwColumnLinearLayout) bindings[0];
        this.moreSitesBookmarkContainer.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.bookmarkCard = (HwAdvancedCardView) bindings[2];
        this.bookmarkCard.setTag(null);
        this.emptyContainer = (FrameLayout) bindings[4];
        this.emptyContainer.setTag(null);
        this.emptyIcon = (ImageView) bindings[5];
        this.emptyIcon.setTag(null);
        this.emptyText = (HwTextView) bindings[6];
        this.emptyText.setTag(null);
        this.errorContainer = (FrameLayout) bindings[7];
        this.errorContainer.setTag(null);
        this.moreBookmarksArrow.setTag(null);
        this.moreBookmarksItem.setTag(null);
        this.moreBookmarksText.setTag(null);
        // Attaches this binding to the root so it can be found from that view later.
        setRootTag(root);
        // listeners
        this.bookmarkMoreClickListener = new OnClickListener(this, 2);
        this.retryClickListener = new OnClickListener(this, 1);
        // Schedules the first full bind; without it the views keep their layout defaults until a
        // variable is set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits together means a change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The locals start as null or false, so with a null viewModel the list gets null data and
        // handlers, and visibility is computed from false.
        int bookmarkCardAndroidColorColor = 0;
        Boolean inNightMode = this.mInNightMode;
        ClickHandler<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>> browserViewModelBookmarkItemClickHandler = null;
        DiffItemsHandler<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>> browserViewModelBookmarkDiffItemsHandler = null;
        DiffContentsHandler<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>>
                browserViewModelBookmarkDiffContentsHandler = null;
        ItemBinder<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>> browserViewModelBookmarkItemViewBinder = null;
        LongClickHandler<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>>
                browserViewModelBookmarkLongClickHandler = null;
        MutableLiveData<List<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>>>
                viewModelMoreSitesBookmarkPairs = null;
        MoreSitesViewModel viewModel = this.mViewModel;
        List<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>> moreSitesBookmarkPairsGetValue = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsMoreSitesBookmarkEmptyGetValue = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsMoreSitesBookmarkErrorGetValue1 = false;
        boolean viewModelIsMoreSitesBookmarkErrorNegated = false;
        Boolean viewModelIsMoreSitesBookmarkErrorGetValue = null;
        Boolean viewModelIsMoreSitesBookmarkEmptyGetValue = null;
        MutableLiveData<Boolean> viewModelIsMoreSitesBookmarkEmpty = null;
        MutableLiveData<Boolean> viewModelIsMoreSitesBookmarkError = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsMoreSitesBookmarkEmptyGetValueViewDataBindingSafeUnboxMInNightMode = false;
        // 0x28 is night mode or full rebind. A null inNightMode unboxes to false, giving the
        // light card colour.
        if ((dirtyFlags & 0x28L) != 0) {
            // safeUnbox maps null to false, so a missing flag selects emui_card_panel_bg.
            boolean inNightModeUnboxed = ViewDataBinding.safeUnbox(inNightMode);
            dirtyFlags |= inNightModeUnboxed ? 0x80L : 0x40L;
            // read (inNightMode ? R.color.emui_card_panel_bg_dark : R.color.emui_card_panel_bg)
            bookmarkCardAndroidColorColor = ViewDataBinding.getColorFromResource(this.bookmarkCard,
                    inNightModeUnboxed ? R.color.emui_card_panel_bg_dark : R.color.emui_card_panel_bg);
        }
        // 0x37 is the union of the three LiveData bits, the viewModel bit and the full-rebind bit,
        // so this block runs only when a view-model input may have changed.
        if ((dirtyFlags & 0x37L) != 0) {

            // 0x31 fires for a changed pairs value, a replaced view model or a full rebind.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.moreSitesBookmarkPairs
                    viewModelMoreSitesBookmarkPairs = viewModel.moreSitesBookmarkPairs;
                    // read viewModel.bookmarkItemClickHandler()
                    browserViewModelBookmarkItemClickHandler = viewModel.bookmarkItemClickHandler();
                    // read viewModel.bookmarkDiffItemsHandler()
                    browserViewModelBookmarkDiffItemsHandler = viewModel.bookmarkDiffItemsHandler();
                    // read viewModel.bookmarkDiffContentsHandler()
                    browserViewModelBookmarkDiffContentsHandler = viewModel
                            .bookmarkDiffContentsHandler();
                    // read viewModel.bookmarkItemViewBinder()
                    browserViewModelBookmarkItemViewBinder = viewModel.bookmarkItemViewBinder();
                    // read viewModel.bookmarkLongClickHandler()
                    browserViewModelBookmarkLongClickHandler = viewModel.bookmarkLongClickHandler();
                }
                // Moves observer slot 0 to the current LiveData, or drops it when null, so a later
                // value change calls onFieldChange with local id 0.
                updateLiveDataRegistration(0, viewModelMoreSitesBookmarkPairs);

                if (viewModelMoreSitesBookmarkPairs != null) {
                    // read viewModel.moreSitesBookmarkPairs.getValue()
                    moreSitesBookmarkPairsGetValue = viewModelMoreSitesBookmarkPairs.getValue();
                }
            }
            // 0x32 fires for a changed empty value, a replaced view model or a full rebind.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMoreSitesBookmarkEmpty
                    viewModelIsMoreSitesBookmarkEmpty = viewModel.isMoreSitesBookmarkEmpty;
                }
                // Observer slot 1 tracks the empty LiveData of the current view model.
                updateLiveDataRegistration(1, viewModelIsMoreSitesBookmarkEmpty);

                if (viewModelIsMoreSitesBookmarkEmpty != null) {
                    // read viewModel.isMoreSitesBookmarkEmpty.getValue()
                    viewModelIsMoreSitesBookmarkEmptyGetValue =
                            viewModelIsMoreSitesBookmarkEmpty.getValue();
                }


                // read androidDatabinding.viewDataBinding.safeUnbox(viewModel.isMoreSitesBookmarkEmpty.getValue())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsMoreSitesBookmarkEmptyGetValue =
                        ViewDataBinding
                                .safeUnbox(viewModelIsMoreSitesBookmarkEmptyGetValue);
                // read !androidDatabinding.viewDataBinding.safeUnbox(viewModel.isMoreSitesBookmarkEmpty.getValue())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsMoreSitesBookmarkEmptyGetValueViewDataBindingSafeUnboxMInNightMode
                        = !androidDatabindingViewDataBindingSafeUnboxViewModelIsMoreSitesBookmarkEmptyGetValue;
            }
            // 0x34 fires for a changed error value, a replaced view model or a full rebind.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMoreSitesBookmarkError
                    viewModelIsMoreSitesBookmarkError = viewModel.isMoreSitesBookmarkError;
                }
                // Observer slot 2 tracks the error LiveData of the current view model.
                updateLiveDataRegistration(2, viewModelIsMoreSitesBookmarkError);

                if (viewModelIsMoreSitesBookmarkError != null) {
                    // read viewModel.isMoreSitesBookmarkError.getValue()
                    viewModelIsMoreSitesBookmarkErrorGetValue =
                            viewModelIsMoreSitesBookmarkError.getValue();
                }


                // read androidDatabinding.viewDataBinding.safeUnbox(viewModel.isMoreSitesBookmarkError.getValue())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsMoreSitesBookmarkErrorGetValue1 =
                        ViewDataBinding.safeUnbox(viewModelIsMoreSitesBookmarkErrorGetValue);
                // read !androidDatabinding.viewDataBinding.safeUnbox(viewModel.isMoreSitesBookmarkError.getValue())
                viewModelIsMoreSitesBookmarkErrorNegated =
                        !androidDatabindingViewDataBindingSafeUnboxViewModelIsMoreSitesBookmarkErrorGetValue1;
            }
        }

        // 0x20 is set only by invalidateAll, so animations are switched off and the final
        // listeners attached once per full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            RecyclerViewBindingAdapters.disableAnimations(this.fewBookmarkList, 15);

            this.emptyContainer.setOnClickListener(this.retryClickListener);

            this.errorContainer.setOnClickListener(this.bookmarkMoreClickListener);
        }
        // Every night-mode view is restyled whenever inNightMode changes, and on a full rebind.
        if ((dirtyFlags & 0x28L) != 0) {

            // Each call below receives the raw Boolean, so a null inNightMode reaches the adapters
            // unchanged.
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.fewBookmarkList, inNightMode);

            NightModeBindingAdapters
                    .setViewNightMode(this.titleText, R.color.emui_color_text_primary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, inNightMode,
                    null);

            NightModeBindingAdapters
                    .setViewNightMode(this.emptyIcon, 0, 0, 0, 0, 0, R.drawable.ic_empty_notice, 0,
                    0, 0, 0, inNightMode, null);
            NightModeBindingAdapters
                    .setViewNightMode(this.emptyText, R.color.emui_color_text_secondary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, inNightMode,
                    null);
            NightModeBindingAdapters
                    .setViewNightMode(this.moreBookmarksArrow, 0, 0, 0, 0, 0,
                    R.drawable.ic_list_arrow_right_grey, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters
                    .setViewNightModeLayout(this.moreBookmarksItem, R.drawable.card_view_item_selector, 0, null,
                    null, null, inNightMode, null, null, null,
                    null, null, null, null, null,
                    null, null);
            NightModeBindingAdapters
                    .setViewNightMode(this.moreBookmarksText, R.color.emui_color_text_primary, 0, 0,
                            0, 0, 0, 0, 0, 0, 0,
                            inNightMode, null);
        }
        // The list, item binder, click, long-click and diff handlers are passed together, so
        // replacing the view model swaps all of them in one call.
        if ((dirtyFlags & 0x31L) != 0) {

            RecyclerViewBindingAdapters
                    .setItemViewBinder(this.fewBookmarkList, moreSitesBookmarkPairsGetValue,
                            browserViewModelBookmarkItemViewBinder,
                            browserViewModelBookmarkItemClickHandler,
                            browserViewModelBookmarkLongClickHandler, null, null, null, null, null,
                            null, 0,
                            browserViewModelBookmarkDiffItemsHandler,
                            browserViewModelBookmarkDiffContentsHandler, null, null, null);
        }
        // Example: error true hides fewBookmarkList and shows emptyContainer; error false or null
        // shows the list and hides emptyContainer.
        if ((dirtyFlags & 0x34L) != 0) {

            CommonBindingAdapters
                    .setGoneUnless(this.fewBookmarkList,
                            viewModelIsMoreSitesBookmarkErrorNegated);

            CommonBindingAdapters
                    .setGoneUnless(this.emptyContainer,
                            androidDatabindingViewDataBindingSafeUnboxViewModelIsMoreSitesBookmarkErrorGetValue1);
        }
        // Hides the whole root when isMoreSitesBookmarkEmpty is true; false or null leaves it
        // visible.
        if ((dirtyFlags & 0x32L) != 0) {

            CommonBindingAdapters
                    .setGoneUnless(this.moreSitesBookmarkContainer,
                            androidDatabindingViewDataBindingSafeUnboxViewModelIsMoreSitesBookmarkEmptyGetValueViewDataBindingSafeUnboxMInNightMode);
        }
        // Applies the colour resolved in the first 0x28 block, so the lookup and the set follow
        // the same condition.
        if ((dirtyFlags & 0x28L) != 0) {

            this.bookmarkCard.setCardBackgroundColor(bookmarkCardAndroidColorColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is set, including the 0x20 left by the constructor until the
        // first executeBindings.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMoreSitesBookmarkPairs(
                        (MutableLiveData<List<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>>>)
                                object, fieldId);
            case 1:
                return onChangeIsMoreSitesBookmarkEmpty(
                        (MutableLiveData<Boolean>) object,
                        fieldId);
            case 2:
                return onChangeIsMoreSitesBookmarkError((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 is a change of the LiveData value itself; it sets 0x1 so only the list block
     * reruns.
     */
    private boolean onChangeMoreSitesBookmarkPairs(
            MutableLiveData<List<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>>>
                    MoreSitesBookmarkPairs,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2 on a value change, rerunning only the root visibility block.
     */
    private boolean onChangeIsMoreSitesBookmarkEmpty(MutableLiveData<Boolean> IsMoreSitesBookmarkEmpty,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4 on a value change, rerunning only the list and emptyContainer visibility block.
     */
    private boolean onChangeIsMoreSitesBookmarkError(MutableLiveData<Boolean> IsMoreSitesBookmarkError,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MoreSitesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean)variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MoreSitesViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {

                MoreSitesViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.retryClickHandler();
                }
                break;
            }
            case 2: {

                MoreSitesViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBookmarkMoreClick();
                }
                break;
            }
        }
    }
}
