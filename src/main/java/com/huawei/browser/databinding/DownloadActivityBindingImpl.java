/*
 * Keeps the download screen's views in step with two view models by turning LiveData changes into
 * bits in mDirtyFlags and redrawing only the views those bits touch. Each LiveData is observed
 * under a local field id 0–8, and onFieldChange routes a change to the matching onChange method,
 * which sets that id's bit. Setting a view model sets bit 0x200 or 0x400, and invalidateAll sets
 * 0x800. executeBindings takes and clears the bits, then reads only the values whose masks match.
 * From these it sets the list adapter, the notch padding, the keyboard request, and the
 * empty-search view's padding and visibility. It also runs the bindings of the two view stubs once
 * they have been inflated.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.model.DownloadListItem;
import com.huawei.browser.layout.AutoHideKeyboardLayout;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedWithTypeHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

public class DownloadActivityBindingImpl extends DownloadActivityBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that have no binding expressions to their slot in the bindings array;
     * slots 0–3 are found by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 becomes the AutoHideKeyboardLayout, 5 the LoadingView, and 6 and 7 the ViewStubs
        // wrapped in proxies in the private constructor.
        sViewsWithIds.put(R.id.list_content, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.download_backtrace_choose, 6);
        sViewsWithIds.put(R.id.web_download_popup, 7);
    }

    /**
     * Bits 0–8 match the local field ids used in onFieldChange, with bit n worth 1 << n. 0x200 and
     * 0x400 mark a newly set UI-change or download view model, and 0x800 marks a full rebind. The
     * higher bits are only ever set on the local copy inside executeBindings, where they record
     * which branch a condition took.
     */
    private long mDirtyFlags = -1L;

    public DownloadActivityBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Collects the 8 views of the layout into an array indexed by slot, then hands it to the
        // private constructor.
        this(component, view, mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private DownloadActivityBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The 9 passed on is the number of local field ids, 0 to 8, that can hold a LiveData
        // observer. It must match the cases in onFieldChange.
        super(component, view, 9, new ViewStubProxy((ViewStub) bindings[6]), (FeedsHwRecyclerView) bindings[1],
                (ConstraintLayout) bindings[0], (BrowserSnackBarContainer) bindings[3],
                (AutoHideKeyboardLayout) bindings[4], (LoadingView) bindings[5], (LinearLayout) bindings[2],
                new ViewStubProxy((ViewStub) bindings[7]));
        // Links each stub proxy to this binding so that its layout, once inflated, gets a binding
        // that this one can run.
        this.downloadBacktraceChoose.setContainingBinding(this);
        // Clears the tags that mapBindings used to find the bound views, so the views keep no
        // binding-only tag.
        this.downloadItemsList.setTag(null);
        this.downloadMain.setTag(null);
        this.downloadSnackbarContainer.setTag(null);
        this.searchEmptyView.setTag(null);
        this.webDownloadPopup.setContainingBinding(this);
        // Tags the root so this binding can later be looked up from its view.
        setRootTag(view);
        // Queues the first full pass, so every view gets a value before anything changes.
        invalidateAll();
    }

    /**
     * Each onChange method accepts only a change reported with field id 0 and ignores other ids.
     * Returning true lets the base binding schedule a rebind. Bit 256 appears only in mask 0xf22,
     * so multi-window changes redo only the empty view's bottom padding.
     */
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> fieldUiChangeViewModelIsMultiWindowMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Bit 8 appears only in masks 0xcdc and 0xc08, so a new animation type reruns just
     * disableAnimations.
     */
    private boolean onChangeViewModelAnimationType(MutableLiveData<Integer> fieldViewModelAnimationType, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Bit 2 appears in 0xf23 and 0xf22, so a new bottom margin only redoes the empty view's bottom
     * padding.
     */
    private boolean onChangeViewModelBottomMargin(MutableLiveData<Float> fieldViewModelBottomMargin, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Bit 64 appears in 0xc40 and 0xc54, so a new list rebinds the adapter and rechecks the
     * empty-search view.
     */
    private boolean onChangeViewModelDownloadListItems(MutableLiveData<List<DownloadListItem>> fieldViewModelDownloadListItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Bit 128 appears only in 0xc84, which drives the keyboard request on the root.
     */
    private boolean onChangeViewModelIsEdit(MutableLiveData<Boolean> fieldViewModelIsEdit, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Bit 4 appears in 0xc54 and 0xc84, so search mode affects both the empty-search view and the
     * keyboard request.
     */
    private boolean onChangeViewModelIsSearchMode(MutableLiveData<Boolean> fieldViewModelIsSearchMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 16 appears only in 0xc54, the empty-search view's visibility.
     */
    private boolean onChangeViewModelLastSearchKeyword(MutableLiveData<String> fieldViewModelLastSearchKeyword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Bit 32 appears in 0xf23 and 0xf22, the empty view's bottom padding.
     */
    private boolean onChangeUiChangeViewModelIsKeyBoardShown(MutableLiveData<Boolean> fieldUiChangeViewModelIsKeyBoardShown, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Bit 1 appears in 0xf23 and 0xa01, the notch padding of the root and the snackbar container.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> fieldUiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Rebinds in stages: reads the values marked dirty, then records condition outcomes as high
     * bits on the local copy. Later stages read a LiveData only when the short-circuited branch
     * that needs it was taken. Each view is written last, under the mask of everything it depends
     * on.
     */
    @Override
    protected void executeBindings() {
        long fieldDirtyFlags;
        // Takes the bits and clears the field under the lock, so a change arriving during the pass
        // sets a new bit and starts another pass instead of being lost.
        synchronized (this) {
            fieldDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to locals so that a view model replaced mid-pass does not mix two objects into
        // one pass.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        DownloadViewModel viewModel = mViewModel;
        int fieldUiChangeViewModelNotchPaddingParamsInsertLeft;
        int fieldUiChangeViewModelNotchPaddingParamsInsertRight;
        boolean uiChangeViewModelIsKeyBoardShownGet;
        // 0xf23 covers the notch, bottom margin, keyboard and multi-window bits plus both view
        // model bits and 0x800. If none of these is set, the UI-change values keep their zero or
        // false defaults.
        if ((fieldDirtyFlags & 0xf23L) != 0) {

            // 0xa01 holds only the notch bit, the UI-change view model bit and 0x800. A missing
            // view model, LiveData or value leaves both insets at 0.
            if ((fieldDirtyFlags & 0xa01L) != 0) {
                MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                } else {
                    uiChangeViewModelNotchPaddingParams = null;
                }
                // Registers an observer on the current LiveData under id 0; passing null drops the
                // observer from the previous one.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);

                NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGet;
                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGet = uiChangeViewModelNotchPaddingParams.getValue();
                } else {
                    uiChangeViewModelNotchPaddingParamsGet = null;
                }

                if (uiChangeViewModelNotchPaddingParamsGet != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    fieldUiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGet.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    fieldUiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGet.insertRight;
                } else {
                    fieldUiChangeViewModelNotchPaddingParamsInsertLeft = 0;
                    fieldUiChangeViewModelNotchPaddingParamsInsertRight = 0;
                }
            } else {
                fieldUiChangeViewModelNotchPaddingParamsInsertLeft = 0;
                fieldUiChangeViewModelNotchPaddingParamsInsertRight = 0;
            }

            // 0xf22 also holds 0x400 because the padding derived here uses the download view
            // model's bottom margin.
            if ((fieldDirtyFlags & 0xf22L) != 0) {
                MutableLiveData<Boolean> uiChangeViewModelIsKeyBoardShown;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isKeyBoardShown
                    uiChangeViewModelIsKeyBoardShown = uiChangeViewModel.isKeyBoardShown;
                } else {
                    uiChangeViewModelIsKeyBoardShown = null;
                }
                updateLiveDataRegistration(5, uiChangeViewModelIsKeyBoardShown);

                // read uiChangeViewModel.isKeyBoardShown.getValue()
                uiChangeViewModelIsKeyBoardShownGet = safeUnbox(uiChangeViewModelIsKeyBoardShown != null
                        ? uiChangeViewModelIsKeyBoardShown.getValue() : null);
                // Records the keyboard state for later stages: 0x200000 when it is shown, 0x100000
                // when it is not. Only 0x200000 leads to reading multi-window mode.
                if ((fieldDirtyFlags & 0xf22L) != 0) {
                    if (uiChangeViewModelIsKeyBoardShownGet) {
                        fieldDirtyFlags |= 0x200000L;
                    } else {
                        fieldDirtyFlags |= 0x100000L;
                    }
                }
            } else {
                uiChangeViewModelIsKeyBoardShownGet = false;
            }
        } else {
            fieldUiChangeViewModelNotchPaddingParamsInsertLeft = 0;
            fieldUiChangeViewModelNotchPaddingParamsInsertRight = 0;
            uiChangeViewModelIsKeyBoardShownGet = false;
        }

        MutableLiveData<Boolean> viewModelIsSearchMode;
        Boolean viewModelIsSearchModeGet;
        boolean viewModelIsSearchModeSafeUnbox;
        MutableLiveData<List<DownloadListItem>> viewModelDownloadListItems;
        boolean viewModelIsEditGetNot;
        DiffContentsHandler viewModelListItemDiffContentsHandler;
        DataSetChangedWithTypeHandler fieldViewModelDataSetChangedHandler;
        LongClickHandler fieldViewModelListItemLongClickHandler;
        ClickHandler fieldViewModelListItemClickHandler;
        ItemBinder itemBinder;
        DiffItemsHandler fieldViewModelListItemDiffItemsHandler;
        int viewModelAnimationTypeSafeUnbox;
        List<DownloadListItem> viewModelDownloadListItemsGet;
        // 0xcdc joins the masks of the four download view model blocks below. When none matches,
        // every download-side value stays null, false or 0.
        if ((fieldDirtyFlags & 0xcdcL) != 0) {

            if ((fieldDirtyFlags & 0xc54L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSearchMode
                    viewModelIsSearchMode = viewModel.isSearchMode;
                } else {
                    viewModelIsSearchMode = null;
                }
                updateLiveDataRegistration(2, viewModelIsSearchMode);

                if (viewModelIsSearchMode != null) {
                    // read viewModel.isSearchMode.getValue()
                    viewModelIsSearchModeGet = viewModelIsSearchMode.getValue();
                } else {
                    viewModelIsSearchModeGet = null;
                }

                // A null value unboxes to false. The result is recorded as 0x80000 for true and
                // 0x40000 for false, which gates the list-emptiness read further down.
                viewModelIsSearchModeSafeUnbox = safeUnbox(viewModelIsSearchModeGet);
                if ((fieldDirtyFlags & 0xc54L) != 0) {
                    if (viewModelIsSearchModeSafeUnbox) {
                        fieldDirtyFlags |= 0x80000L;
                    } else {
                        fieldDirtyFlags |= 0x40000L;
                    }
                }
            } else {
                viewModelIsSearchMode = null;
                viewModelIsSearchModeGet = null;
                viewModelIsSearchModeSafeUnbox = false;
            }

            // The list and all its handlers change only with the list bit, the view model bit or
            // 0x800. They are read together so setItemViewBinder always gets a matching set.
            if ((fieldDirtyFlags & 0xc40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.listItemDiffContentsHandler
                    viewModelListItemDiffContentsHandler = viewModel.listItemDiffContentsHandler();
                    // read viewModel.listItemLongClickHandler
                    fieldViewModelListItemLongClickHandler = viewModel.listItemLongClickHandler();
                    // read viewModel.listItemClickHandler
                    fieldViewModelListItemClickHandler = viewModel.listItemClickHandler();
                    // read viewModel.dataSetChangedHandler
                    fieldViewModelDataSetChangedHandler = viewModel.dataSetChangedHandler;
                    // read viewModel.listItemViewBinder
                    itemBinder = viewModel.listItemViewBinder();
                    // read viewModel.downloadListItems
                    viewModelDownloadListItems = viewModel.downloadListItems;
                    // read viewModel.listItemDiffItemsHandler
                    fieldViewModelListItemDiffItemsHandler = viewModel.listItemDiffItemsHandler();
                } else {
                    viewModelListItemDiffContentsHandler = null;
                    fieldViewModelDataSetChangedHandler = null;
                    viewModelDownloadListItems = null;
                    fieldViewModelListItemLongClickHandler = null;
                    fieldViewModelListItemClickHandler = null;
                    itemBinder = null;
                    fieldViewModelListItemDiffItemsHandler = null;
                }
                // Observes the list under id 6, so replacing the list value marks bit 64.
                updateLiveDataRegistration(6, viewModelDownloadListItems);

                if (viewModelDownloadListItems != null) {
                    // read viewModel.downloadListItems.getValue()
                    viewModelDownloadListItemsGet = viewModelDownloadListItems.getValue();
                } else {
                    viewModelDownloadListItemsGet = null;
                }
            } else {
                viewModelListItemDiffContentsHandler = null;
                fieldViewModelDataSetChangedHandler = null;
                viewModelDownloadListItems = null;
                fieldViewModelListItemLongClickHandler = null;
                fieldViewModelListItemClickHandler = null;
                itemBinder = null;
                fieldViewModelListItemDiffItemsHandler = null;
                viewModelDownloadListItemsGet = null;
            }

            // A missing view model or value gives animation type 0.
            if ((fieldDirtyFlags & 0xc08L) != 0) {
                MutableLiveData<Integer> viewModelAnimationType;
                if (viewModel != null) {
                    // read viewModel.animationType
                    viewModelAnimationType = viewModel.animationType;
                } else {
                    viewModelAnimationType = null;
                }
                updateLiveDataRegistration(3, viewModelAnimationType);

                // read viewModel.animationType.getValue()
                viewModelAnimationTypeSafeUnbox = safeUnbox(viewModelAnimationType != null
                        ? viewModelAnimationType.getValue() : null);
            } else {
                viewModelAnimationTypeSafeUnbox = 0;
            }

            // Only the negation of isEdit is kept: 0x20000 means not editing and 0x10000 means
            // editing. Only 0x20000 leads to the second search-mode read.
            if ((fieldDirtyFlags & 0xc84L) != 0) {
                MutableLiveData<Boolean> viewModelIsEdit;
                if (viewModel != null) {
                    // read viewModel.isEdit
                    viewModelIsEdit = viewModel.isEdit;
                } else {
                    viewModelIsEdit = null;
                }
                updateLiveDataRegistration(7, viewModelIsEdit);

                // read viewModel.isEdit.getValue()
                viewModelIsEditGetNot = !safeUnbox(viewModelIsEdit != null ? viewModelIsEdit.getValue() : null);
                // This flag is set whenever 0xc84 matches, even when only isEdit changed and the
                // search-mode block above was skipped.
                if ((fieldDirtyFlags & 0xc84L) != 0) {
                    if (viewModelIsEditGetNot) {
                        fieldDirtyFlags |= 0x20000L;
                    } else {
                        fieldDirtyFlags |= 0x10000L;
                    }
                }
            } else {
                viewModelIsEditGetNot = false;
            }
        } else {
            viewModelIsEditGetNot = false;
            viewModelAnimationTypeSafeUnbox = 0;
            viewModelIsSearchMode = null;
            viewModelIsSearchModeGet = null;
            viewModelDownloadListItems = null;
            viewModelIsSearchModeSafeUnbox = false;
            viewModelDownloadListItemsGet = null;
            itemBinder = null;
            fieldViewModelListItemClickHandler = null;
            fieldViewModelListItemLongClickHandler = null;
            fieldViewModelListItemDiffItemsHandler = null;
            viewModelListItemDiffContentsHandler = null;
            fieldViewModelDataSetChangedHandler = null;
        }

        boolean uiChangeViewModelIsMultiWindowModeGetNot;
        // Multi-window mode is read only when the keyboard is shown, since the padding condition
        // is false without it. Its negation is kept.
        if ((fieldDirtyFlags & 0x200000L) != 0) {
            MutableLiveData<Boolean> uiChangeViewModelIsMultiWindowMode;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isMultiWindowMode
                uiChangeViewModelIsMultiWindowMode = uiChangeViewModel.isMultiWindowMode;
            } else {
                uiChangeViewModelIsMultiWindowMode = null;
            }
            updateLiveDataRegistration(8, uiChangeViewModelIsMultiWindowMode);

            // read uiChangeViewModel.isMultiWindowMode.getValue()
            uiChangeViewModelIsMultiWindowModeGetNot = !safeUnbox(uiChangeViewModelIsMultiWindowMode != null
                    ? uiChangeViewModelIsMultiWindowMode.getValue() : null);
        } else {
            uiChangeViewModelIsMultiWindowModeGetNot = false;
        }
        // Read again when not editing. If only isEdit changed, the 0xc54 block was skipped and
        // search mode would otherwise be the false default.
        if ((fieldDirtyFlags & 0x20000L) != 0) {

            if (viewModel != null) {
                // read viewModel.isSearchMode
                viewModelIsSearchMode = viewModel.isSearchMode;
            }
            // Registering the same LiveData again under id 2 leaves one observer.
            updateLiveDataRegistration(2, viewModelIsSearchMode);

            // falls back to the value read above when there is no live data
            viewModelIsSearchModeSafeUnbox = safeUnbox(viewModelIsSearchMode != null
                    ? viewModelIsSearchMode.getValue() : viewModelIsSearchModeGet);
            // Refreshes the search-mode branch bits in case this read disagrees with the earlier
            // one.
            if ((fieldDirtyFlags & 0xc54L) != 0) {
                if (viewModelIsSearchModeSafeUnbox) {
                    fieldDirtyFlags |= 0x80000L;
                } else {
                    fieldDirtyFlags |= 0x40000L;
                }
            }
        }
        // && binds tighter than ?:, so the value is isSearchMode only when 0xc84 matches and the
        // screen is not in edit mode. For example, not editing and search on gives true, while
        // editing gives false.
        boolean viewModelIsEditGetNotAndSearchMode =
                (fieldDirtyFlags & 0xc84L) != 0 && viewModelIsEditGetNot ? viewModelIsSearchModeSafeUnbox : false;

        // true when the keyboard is shown outside multi-window mode
        if ((fieldDirtyFlags & 0xf22L) != 0) {
            // Reuses the variable for keyboard shown and not multi-window. With the keyboard
            // hidden, multi-window mode was never read and the result is forced false.
            if (!uiChangeViewModelIsKeyBoardShownGet) {
                uiChangeViewModelIsMultiWindowModeGetNot = false;
            }
            if ((fieldDirtyFlags & 0xf22L) != 0) {
                if (uiChangeViewModelIsMultiWindowModeGetNot) {
                    fieldDirtyFlags |= 0x2000L;
                } else {
                    fieldDirtyFlags |= 0x1000L;
                }
            }
        } else {
            uiChangeViewModelIsMultiWindowModeGetNot = false;
        }
        // Starts at 0 and is overwritten only when 0xf22 matches, which is also the only time it
        // is applied.
        float searchEmptyViewPaddingBottom = 0.0F;
        float viewModelBottomMarginSafeUnbox;
        boolean viewModelDownloadListItemsEmpty;
        // 0x82000 means the keyboard-outside-multi-window branch or the search-mode-on branch was
        // taken. Each inner read runs only for its own branch.
        if ((fieldDirtyFlags & 0x82000L) != 0) {

            if ((fieldDirtyFlags & 0x2000L) != 0) {
                MutableLiveData<Float> viewModelBottomMargin;
                if (viewModel != null) {
                    // read viewModel.bottomMargin
                    viewModelBottomMargin = viewModel.bottomMargin;
                } else {
                    viewModelBottomMargin = null;
                }
                updateLiveDataRegistration(1, viewModelBottomMargin);

                // read viewModel.bottomMargin.getValue()
                viewModelBottomMarginSafeUnbox = safeUnbox(viewModelBottomMargin != null
                        ? viewModelBottomMargin.getValue() : null);
            } else {
                viewModelBottomMarginSafeUnbox = 0.0F;
            }

            // The list may not have been read above when only search mode changed, so it is
            // fetched here. The value from the 0xc40 block is kept when the view model is null.
            if ((fieldDirtyFlags & 0x80000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.downloadListItems
                    viewModelDownloadListItems = viewModel.downloadListItems;
                }
                updateLiveDataRegistration(6, viewModelDownloadListItems);

                if (viewModelDownloadListItems != null) {
                    // read viewModel.downloadListItems.getValue()
                    viewModelDownloadListItemsGet = viewModelDownloadListItems.getValue();
                }

                // The result counts only in search mode; it is cleared further down otherwise.
                viewModelDownloadListItemsEmpty = ListUtil.isEmpty(viewModelDownloadListItemsGet);
            } else {
                viewModelDownloadListItemsEmpty = false;
            }
        } else {
            viewModelBottomMarginSafeUnbox = 0.0F;
            viewModelDownloadListItemsEmpty = false;
        }
        // For example, with the keyboard shown outside multi-window mode and a bottom margin of
        // 48.0, the padding is 48.0. In multi-window mode it comes from the cs_0_dp dimension
        // resource instead.
        if ((fieldDirtyFlags & 0xf22L) != 0) {
            if (uiChangeViewModelIsMultiWindowModeGetNot) {
                searchEmptyViewPaddingBottom = viewModelBottomMarginSafeUnbox;
            } else {
                searchEmptyViewPaddingBottom =
                        searchEmptyView.getResources().getDimension(R.dimen.cs_0_dp);
            }
        }
        // Combines the two conditions into search mode on and list empty. The outcome is recorded
        // as 0x8000 or 0x4000 so that the keyword is read only in the first case.
        if ((fieldDirtyFlags & 0xc54L) != 0) {
            if (!viewModelIsSearchModeSafeUnbox) {
                viewModelDownloadListItemsEmpty = false;
            }
            if ((fieldDirtyFlags & 0xc54L) != 0) {
                if (viewModelDownloadListItemsEmpty) {
                    fieldDirtyFlags |= 0x8000L;
                } else {
                    fieldDirtyFlags |= 0x4000L;
                }
            }
        } else {
            viewModelDownloadListItemsEmpty = false;
        }
        boolean viewModelLastSearchKeywordNotEmpty;
        // The keyword is read only when search mode is on and the list is empty. Otherwise its
        // observer is left untouched.
        if ((fieldDirtyFlags & 0x8000L) != 0) {
            MutableLiveData<String> viewModelLastSearchKeyword;
            if (viewModel != null) {
                // read viewModel.lastSearchKeyword
                viewModelLastSearchKeyword = viewModel.lastSearchKeyword;
            } else {
                viewModelLastSearchKeyword = null;
            }
            updateLiveDataRegistration(4, viewModelLastSearchKeyword);

            // read viewModel.lastSearchKeyword.getValue()
            viewModelLastSearchKeywordNotEmpty = !TextUtils.isEmpty(viewModelLastSearchKeyword != null
                    ? viewModelLastSearchKeyword.getValue() : null);
        } else {
            viewModelLastSearchKeywordNotEmpty = false;
        }
        // The empty-search view depends on exactly the bits of 0xc54, so the mask is kept for both
        // the value and its write.
        long searchEmptyViewDirtyFlags = fieldDirtyFlags & 0xc54L;
        // Visible only for search mode on, an empty list and a non-empty last keyword. For
        // example, on, [] and "abc" gives true, while a null keyword gives false.
        boolean searchEmptyViewVisible = searchEmptyViewDirtyFlags != 0
                ? viewModelDownloadListItemsEmpty ? viewModelLastSearchKeywordNotEmpty : false : false;

        if ((fieldDirtyFlags & 0xc08L) != 0) {
            // Passes the animation type to the shared RecyclerView adapter each time it or the
            // view model changes.
            RecyclerViewBindingAdapters.disableAnimations(this.downloadItemsList, viewModelAnimationTypeSafeUnbox);
        }
        if ((fieldDirtyFlags & 0xc40L) != 0) {
            // Hands the list, item binder, click and long-click handlers, diff handlers and
            // data-set-changed handler to the adapter. The remaining slots get null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.downloadItemsList, viewModelDownloadListItemsGet, itemBinder, fieldViewModelListItemClickHandler, fieldViewModelListItemLongClickHandler, null, null, null, null, null, null, 0, fieldViewModelListItemDiffItemsHandler, viewModelListItemDiffContentsHandler, null, null, fieldViewModelDataSetChangedHandler);
        }

        // Applies the notch insets as start and end padding on the root and the snackbar
        // container, so both shift by the same amount.
        if ((fieldDirtyFlags & 0xa01L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.downloadMain, fieldUiChangeViewModelNotchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.downloadMain, fieldUiChangeViewModelNotchPaddingParamsInsertRight);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.downloadSnackbarContainer, fieldUiChangeViewModelNotchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.downloadSnackbarContainer, fieldUiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((fieldDirtyFlags & 0xc84L) != 0) {
            // Asks for the keyboard on the root only in search mode outside edit mode.
            BrowserBindingAdapters.setShowKeyboard(this.downloadMain, viewModelIsEditGetNotAndSearchMode);
        }

        if ((fieldDirtyFlags & 0xf22L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(searchEmptyView, searchEmptyViewPaddingBottom);

        }
        if (searchEmptyViewDirtyFlags != 0) {

            // Hides the view as gone unless the empty-search condition holds.
            CommonBindingAdapters.setGoneUnless(searchEmptyView, searchEmptyViewVisible);
        }

        // A stub's binding exists only after it is inflated, so stubs that were never shown are
        // skipped.
        if ((this.downloadBacktraceChoose.getBinding()) != null) {
            executeBindingsOn(this.downloadBacktraceChoose.getBinding());
        }
        if ((this.webDownloadPopup.getBinding()) != null) {
            executeBindingsOn(this.webDownloadPopup.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit, including those set by invalidateAll or a setter, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits. 0x800 is in every mask, so the next pass
            // recomputes and rewrites every view.
            mDirtyFlags = 0x800L;
        }
        // Schedules the pass instead of running it here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids here match the updateLiveDataRegistration calls in executeBindings; an id
        // outside 0–8 reports no change.
        switch (localFieldId) {
            case 0:
                // uiChangeViewModel.notchPaddingParams
                MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = (MutableLiveData<NotchManager.NotchPaddingParams>) object;
                return onChangeUiChangeViewModelNotchPaddingParams(uiChangeViewModelNotchPaddingParams, fieldId);
            case 1:
                // viewModel.bottomMargin
                MutableLiveData<Float> viewModelBottomMargin = (MutableLiveData<Float>) object;
                return onChangeViewModelBottomMargin(viewModelBottomMargin, fieldId);
            case 2:
                // viewModel.isSearchMode
                MutableLiveData<Boolean> viewModelIsSearchMode = (MutableLiveData<Boolean>) object;
                return onChangeViewModelIsSearchMode(viewModelIsSearchMode, fieldId);
            case 3:
                // viewModel.animationType
                MutableLiveData<Integer> viewModelAnimationType = (MutableLiveData<Integer>) object;
                return onChangeViewModelAnimationType(viewModelAnimationType, fieldId);
            case 4:
                // viewModel.lastSearchKeyword
                MutableLiveData<String> viewModelLastSearchKeyword = (MutableLiveData<String>) object;
                return onChangeViewModelLastSearchKeyword(viewModelLastSearchKeyword, fieldId);
            case 5:
                // uiChangeViewModel.isKeyBoardShown
                MutableLiveData<Boolean> uiChangeViewModelIsKeyBoardShown = (MutableLiveData<Boolean>) object;
                return onChangeUiChangeViewModelIsKeyBoardShown(uiChangeViewModelIsKeyBoardShown, fieldId);
            case 6:
                // viewModel.downloadListItems
                MutableLiveData<List<DownloadListItem>> viewModelDownloadListItems = (MutableLiveData<List<DownloadListItem>>) object;
                return onChangeViewModelDownloadListItems(viewModelDownloadListItems, fieldId);
            case 7:
                // viewModel.isEdit
                MutableLiveData<Boolean> viewModelIsEdit = (MutableLiveData<Boolean>) object;
                return onChangeViewModelIsEdit(viewModelIsEdit, fieldId);
            case 8:
                // uiChangeViewModel.isMultiWindowMode
                MutableLiveData<Boolean> uiChangeViewModelIsMultiWindowMode = (MutableLiveData<Boolean>) object;
                return onChangeUiChangeViewModelIsMultiWindowMode(uiChangeViewModelIsMultiWindowMode, fieldId);
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // The field is set before the dirty bit, so the scheduled pass reads the new view model.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // 0x200 appears in 0xf23, 0xa01 and 0xf22, so a new UI-change view model redoes the
            // notch padding and the empty view's bottom padding.
            mDirtyFlags |= 0x200;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes the generic setter to the typed setters by BR id. An unknown id returns false and
        // changes nothing.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DownloadViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DownloadViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x400 appears in every download-side mask and in 0xf22, so a new download view model
            // rebinds the list, search and keyboard views and the bottom padding.
            mDirtyFlags |= 0x400;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
