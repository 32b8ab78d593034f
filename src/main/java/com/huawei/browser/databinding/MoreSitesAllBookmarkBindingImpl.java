/*
 * Binds the all-bookmarks screen's views to a MoreSitesViewModel, a UiChangeViewModel and a
 * night-mode flag. Setters and LiveData change callbacks only set bits in mDirtyFlags under the
 * instance lock and then request a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, and pushes into the views only the values whose bits are set. invalidateAll sets
 * 0x200, and every mask in executeBindings contains that bit, so the first pass applies
 * everything. Taps on the back button and on the error container go through two generated
 * listeners, with ids 1 and 2, into _internalCallbackOnClick, which forwards them to the view
 * model.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

/**
 * Implements the generated click callback interface so the two OnClickListener objects built in
 * the constructor can call back into _internalCallbackOnClick, each with its own source id.
 */
public class MoreSitesAllBookmarkBindingImpl extends MoreSitesAllBookmarkLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no binding expression to their slots in the bindings
     * array: empty_view goes to slot 11 and error_view to slot 12, and the constructor hands both
     * to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 11);
        sViewsWithIds.put(R.id.error_view, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout toolbarContainer;
    @NonNull
    private final android.widget.LinearLayout appBarLayout;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView subtitleView;
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView titleView;
    /**
     * Visibility of the empty container follows isAllBookmarkEmpty, and visibility of the error
     * container follows isAllBookmarkError; the error container also receives the retry click
     * listener.
     */
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer emptyContainer;
    @NonNull
    private final android.widget.ImageView emptyImage;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView emptyText;
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer errorContainer;
    @NonNull
    private final android.widget.ImageView errorImage;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    /**
     * Both listeners are created once in the constructor and are attached to views only when bit
     * 0x200 is set, which is the full-invalidation bit.
     */
    @Nullable
    private final android.view.View.OnClickListener retryClickListener;

    /**
     * mapBindings walks the inflated root and fills an array of 13 slots (indices 0 to 12 are used
     * below), using sViewsWithIds for views that have an id but no binding expression.
     */
    public MoreSitesAllBookmarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MoreSitesAllBookmarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching ids 0 to 5 in onFieldChange and
        // updateLiveDataRegistration; slots 4, 11 and 12 become the superclass's list, empty-view
        // and error-view fields.
        super(bindingComponent, root, 6
            , (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        // The tag the layout carried for binding lookup is cleared on each view once the view has
        // been captured.
        this.allBookmarkList.setTag(null);
        // Slot order: 0 toolbar container, 1 app bar, 2 back button, 3 title, 5 to 7 empty
        // container, image and text, 8 and 9 error container and image, 10 subtitle.
        this.toolbarContainer = (android.widget.LinearLayout) bindings[0];
        this.toolbarContainer.setTag(null);
        this.appBarLayout = (android.widget.LinearLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.subtitleView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[10];
        this.subtitleView.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[2];
        this.backButton.setTag(null);
        this.titleView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3];
        this.titleView.setTag(null);
        this.emptyContainer = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[5];
        this.emptyContainer.setTag(null);
        this.emptyImage = (android.widget.ImageView) bindings[6];
        this.emptyImage.setTag(null);
        this.emptyText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7];
        this.emptyText.setTag(null);
        this.errorContainer = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[8];
        this.errorContainer.setTag(null);
        this.errorImage = (android.widget.ImageView) bindings[9];
        this.errorImage.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // listeners
        backClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        retryClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind with every section enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeIsAllBookmarkError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAllBookmarkPairs((androidx.lifecycle.MutableLiveData<java.util.List<android.util.Pair<com.huawei.browser.database.entities.BookmarkNewItemRecord, com.huawei.browser.viewmodel.MoreSitesViewModel.BookmarkItemState>>>) object, fieldId);
            case 3 :
                return onChangeIsAllBookmarkEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeShowMoreBookmarkPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // A fieldId of 0 means the whole LiveData value changed. In that case bit 0x1 is set and
        // true is returned so the base class schedules a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass switch visibility between the bookmark list and the error
     * container.
     */
    private boolean onChangeIsAllBookmarkError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAllBookmarkError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass hand the new list, together with all its handlers, to the
     * RecyclerView adapter.
     */
    private boolean onChangeAllBookmarkPairs(androidx.lifecycle.MutableLiveData<java.util.List<android.util.Pair<com.huawei.browser.database.entities.BookmarkNewItemRecord, com.huawei.browser.viewmodel.MoreSitesViewModel.BookmarkItemState>>> ViewModelAllBookmarkPairs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only the empty container's visibility.
     */
    private boolean onChangeIsAllBookmarkEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAllBookmarkEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes the toolbar's visibility and the back button's content description.
     */
    private boolean onChangeShowMoreBookmarkPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowMoreBookmarkPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes both the app bar's top padding and its height, since the height is
     * computed from the status-bar value.
     */
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass consistent even if a setter replaces a field while the pass
        // is running.
        java.lang.Boolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.MoreSitesViewModel viewModel = mViewModel;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        boolean uiChangeViewModelIsShowStatusBarGetValue = false;
        float viewBindingAdaptersSetPaddingTopUiChangeViewModelIsShowStatusBar = 0f;
        boolean viewModelIsAllBookmarkError = false;
        boolean viewModelIsAllBookmarkErrorInverse = false;
        List<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>> viewModelAllBookmarkPairsGetValue = null;
        ClickHandler bookmarkItemClickHandler = null;
        DiffItemsHandler bookmarkDiffItemsHandler = null;
        ItemBinder allBookmarkItemViewBinder = null;
        DiffContentsHandler bookmarkDiffContentsHandler = null;
        LongClickHandler bookmarkLongClickHandler = null;
        boolean viewModelIsAllBookmarkEmpty1 = false;
        int viewModelDefaultAppBarHeight = 0;
        boolean viewModelShowMoreBookmarkPage = false;

        // 0x3A1 is the union of the notch-padding mask 0x281 and the status-bar mask 0x3A0, so
        // this outer test skips both reads when neither is needed.
        if ((dirtyFlags & 0x3A1L) != 0) {
            if ((dirtyFlags & 0x281L) != 0) {
                MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Registers this LiveData under local field 0, so its later changes reach
                // onFieldChange with that id.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);

                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }

                // If the view model, the LiveData or its value is null, both insets stay 0 and the
                // app bar gets zero start and end padding.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
            }
            // Mask 0x3A0 includes the view-model bit 0x100 because the app bar height read later
            // takes this status-bar value as its argument.
            if ((dirtyFlags & 0x3A0L) != 0) {
                MutableLiveData<Boolean> uiChangeViewModelIsShowStatusBar = null;
                Boolean uiChangeViewModelIsShowStatusBarGetValue1 = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isShowStatusBar
                    uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
                }
                updateLiveDataRegistration(5, uiChangeViewModelIsShowStatusBar);

                if (uiChangeViewModelIsShowStatusBar != null) {
                    // read uiChangeViewModel.isShowStatusBar.getValue()
                    uiChangeViewModelIsShowStatusBarGetValue1 = uiChangeViewModelIsShowStatusBar.getValue();
                }

                // safeUnbox turns a null Boolean into false, so an unset isShowStatusBar is
                // treated as a hidden status bar.
                uiChangeViewModelIsShowStatusBarGetValue = ViewDataBinding.safeUnbox(uiChangeViewModelIsShowStatusBarGetValue1);
                if ((dirtyFlags & 0x2A0L) != 0) {
                    if (uiChangeViewModelIsShowStatusBarGetValue) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // top padding is the status bar height only while the status bar is shown
                viewBindingAdaptersSetPaddingTopUiChangeViewModelIsShowStatusBar = ((dirtyFlags & 0x2A0L) != 0 && uiChangeViewModelIsShowStatusBarGetValue) ? StatusBarUtil.getStatusBarSize() : 0f;
            }
        }
        if ((dirtyFlags & 0x3BEL) != 0) {
            // Mask 0x302 combines the field's own bit 0x2, the view-model bit 0x100 and the
            // full-invalidation bit 0x200; masks 0x304, 0x308 and 0x310 below follow the same
            // pattern.
            if ((dirtyFlags & 0x302L) != 0) {
                MutableLiveData<Boolean> viewModelIsAllBookmarkError2 = null;
                Boolean viewModelIsAllBookmarkErrorGetValue = null;
                if (viewModel != null) {
                    // read viewModel.isAllBookmarkError
                    viewModelIsAllBookmarkError2 = viewModel.isAllBookmarkError;
                }
                updateLiveDataRegistration(1, viewModelIsAllBookmarkError2);

                if (viewModelIsAllBookmarkError2 != null) {
                    // read viewModel.isAllBookmarkError.getValue()
                    viewModelIsAllBookmarkErrorGetValue = viewModelIsAllBookmarkError2.getValue();
                }

                viewModelIsAllBookmarkError = ViewDataBinding.safeUnbox(viewModelIsAllBookmarkErrorGetValue);
                // The inverse drives the list, so with the error value null or false the list is
                // shown and the error container is not.
                viewModelIsAllBookmarkErrorInverse = !viewModelIsAllBookmarkError;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                MutableLiveData<List<Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>>> viewModelAllBookmarkPairs = null;
                // The handlers and the item binder are read only in this branch; with a null view
                // model they stay null and are passed to the adapter as null.
                if (viewModel != null) {
                    bookmarkItemClickHandler = viewModel.bookmarkItemClickHandler();
                    bookmarkDiffItemsHandler = viewModel.bookmarkDiffItemsHandler();
                    // read viewModel.allBookmarkPairs
                    viewModelAllBookmarkPairs = viewModel.allBookmarkPairs;
                    allBookmarkItemViewBinder = viewModel.allBookmarkItemViewBinder();
                    bookmarkDiffContentsHandler = viewModel.bookmarkDiffContentsHandler();
                    bookmarkLongClickHandler = viewModel.bookmarkLongClickHandler();
                }
                updateLiveDataRegistration(2, viewModelAllBookmarkPairs);

                if (viewModelAllBookmarkPairs != null) {
                    // read viewModel.allBookmarkPairs.getValue()
                    viewModelAllBookmarkPairsGetValue = viewModelAllBookmarkPairs.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                MutableLiveData<Boolean> viewModelIsAllBookmarkEmpty = null;
                Boolean viewModelIsAllBookmarkEmptyGetValue = null;
                if (viewModel != null) {
                    // read viewModel.isAllBookmarkEmpty
                    viewModelIsAllBookmarkEmpty = viewModel.isAllBookmarkEmpty;
                }
                updateLiveDataRegistration(3, viewModelIsAllBookmarkEmpty);

                if (viewModelIsAllBookmarkEmpty != null) {
                    // read viewModel.isAllBookmarkEmpty.getValue()
                    viewModelIsAllBookmarkEmptyGetValue = viewModelIsAllBookmarkEmpty.getValue();
                }

                viewModelIsAllBookmarkEmpty1 = ViewDataBinding.safeUnbox(viewModelIsAllBookmarkEmptyGetValue);
            }
            // This needs both the view model and the status-bar value. With a null view model the
            // height stays 0, and it is still written whenever 0x3A0 matches.
            if ((dirtyFlags & 0x3A0L) != 0 && viewModel != null) {
                // read viewModel.getDefaultAppBarHeight(uiChangeViewModel.isShowStatusBar)
                viewModelDefaultAppBarHeight = viewModel.getDefaultAppBarHeight(uiChangeViewModelIsShowStatusBarGetValue);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                MutableLiveData<Boolean> viewModelShowMoreBookmarkPage1 = null;
                Boolean viewModelShowMoreBookmarkPageGetValue = null;
                if (viewModel != null) {
                    // read viewModel.showMoreBookmarkPage
                    viewModelShowMoreBookmarkPage1 = viewModel.showMoreBookmarkPage;
                }
                updateLiveDataRegistration(4, viewModelShowMoreBookmarkPage1);

                if (viewModelShowMoreBookmarkPage1 != null) {
                    // read viewModel.showMoreBookmarkPage.getValue()
                    viewModelShowMoreBookmarkPageGetValue = viewModelShowMoreBookmarkPage1.getValue();
                }

                viewModelShowMoreBookmarkPage = ViewDataBinding.safeUnbox(viewModelShowMoreBookmarkPageGetValue);
            }
        }

        // The list and the error container receive opposite flags, so they are driven in opposite
        // directions from the same value.
        if ((dirtyFlags & 0x302L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.allBookmarkList, viewModelIsAllBookmarkErrorInverse);
            CommonBindingAdapters.setGoneUnless(this.errorContainer, viewModelIsAllBookmarkError);
        }
        // Runs only on full invalidation, because the listeners, the accessibility class and the
        // list animation setting depend on no variable.
        if ((dirtyFlags & 0x200L) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(this.allBookmarkList, 15);
            this.backButton.setOnClickListener(backClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.backButton, AccessibilityClassName.buttonClass());
            this.errorContainer.setOnClickListener(retryClickListener);
        }
        // Every night-mode adapter receives the same Boolean as-is, not unboxed, so a null value
        // is passed straight through to them.
        if ((dirtyFlags & 0x240L) != 0) {
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.allBookmarkList, inNightMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.toolbarContainer, R.color.emui_color_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.appBarLayout, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.subtitleView, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.backButton, 0, 0, 0, 0, R.drawable.black10_radius8_selector, R.drawable.ic_appbar_back, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.titleView, R.color.emui_appbar_title, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.emptyImage, 0, 0, 0, 0, 0, R.drawable.ic_empty_bookmark, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.emptyText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.errorImage, 0, 0, 0, 0, 0, R.drawable.ic_empty_notice, 0, 0, 0, 0, inNightMode, null);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The current list, item binder, click and long-click handlers and both diff handlers
            // are sent together whenever the list, the view model or the full-invalidation bit
            // changes.
            RecyclerViewBindingAdapters.setItemViewBinder(this.allBookmarkList, viewModelAllBookmarkPairsGetValue, allBookmarkItemViewBinder, bookmarkItemClickHandler, bookmarkLongClickHandler, null, null, null, null, null, null, 0, bookmarkDiffItemsHandler, bookmarkDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.toolbarContainer, viewModelShowMoreBookmarkPage);
            // The back button's description text is reloaded from resources on each pass through
            // this block, together with the current showMoreBookmarkPage value.
            AccessibilityBindingAdapters.setViewContentDescription(this.backButton, false, null, this.backButton.getResources().getString(R.string.accessibility_back), viewModelShowMoreBookmarkPage, false);
        }
        if ((dirtyFlags & 0x3A0L) != 0) {
            CommonBindingAdapters.setLayoutHeight(this.appBarLayout, viewModelDefaultAppBarHeight);
        }
        if ((dirtyFlags & 0x2A0L) != 0) {
            // Example: if only the view model changed (bits 0x100), mask 0x3A0 matches and the
            // height is rewritten, but 0x2A0 does not match, so the padding value is left at 0f
            // and this write is skipped, keeping the earlier padding.
            ViewBindingAdapter.setPaddingTop(this.appBarLayout, viewBindingAdaptersSetPaddingTopUiChangeViewModelIsShowStatusBar);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // insertLeft becomes the start padding and insertRight becomes the end padding, both 0
            // when no notch parameters are available.
            ViewBindingAdapter.setPaddingStart(this.appBarLayout, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.appBarLayout, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The empty container's visibility is set from isAllBookmarkEmpty alone, without
            // reference to the error flag.
            CommonBindingAdapters.setGoneUnless(this.emptyContainer, viewModelIsAllBookmarkEmpty1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 for the back button and
        // 2 for the error container. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.viewmodel.MoreSitesViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBookmarkBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.viewmodel.MoreSitesViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // A tap on the error container calls retryClickHandler on the view model,
                    // again only when one is set.
                    viewModel.retryClickHandler();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): viewModel.isAllBookmarkError
        flag 2 (0x4L): viewModel.allBookmarkPairs
        flag 3 (0x8L): viewModel.isAllBookmarkEmpty
        flag 4 (0x10L): viewModel.showMoreBookmarkPage
        flag 5 (0x20L): uiChangeViewModel.isShowStatusBar
        flag 6 (0x40L): inNightMode
        flag 7 (0x80L): uiChangeViewModel
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): !androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isShowStatusBar.getValue())
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isShowStatusBar.getValue())
    flag mapping end*/
}
