/*
 * Binds a history search screen to a HistoryViewModel and a UiChangeViewModel. It switches between
 * a history list, an empty-history view and an empty-search view, shows or hides the keyboard
 * layout, and pads the empty views above the keyboard. Setters and LiveData listeners only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads only the LiveData values whose bits are set, registers each one under its local field id 0
 * to 8, and pushes the results into the views.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.layout.AutoHideKeyboardLayout;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * Bits 0x1 to 0x100 mark the nine LiveData fields in local field id order, 0x200 and 0x400 the two
 * view models, and 0x800 a full invalidation. Bits from 0x1000 upward are set only inside
 * executeBindings, to record which side of a condition was taken. emptySearchView and
 * historySearchView are held by the base class as bindings[2] and bindings[1]; the other six views
 * are held here.
 */
public class HistorySearchLayoutBindingImpl extends HistorySearchLayoutBinding  {

    /**
     * Both tables stay null, so mapBindings has no included layouts or id-only views to add and
     * finds the views through their binding tags alone.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final AutoHideKeyboardLayout autoHideKeyboardLayout;
    @NonNull
    private final ImageView emptySearchIcon;
    @NonNull
    private final HwTextView emptySearchText;
    /**
     * Container of the empty-history icon and text. Its visibility and bottom padding change in
     * executeBindings, while the icon and text only receive night-mode resources on a full
     * invalidation.
     */
    @NonNull
    private final LinearLayout emptyHistoryView;
    @NonNull
    private final ImageView emptyHistoryIcon;
    @NonNull
    private final HwTextView emptyHistoryText;

    /**
     * mapBindings walks the root view and returns an array of eight views indexed by binding tag,
     * which the private constructor casts and stores.
     */
    public HistorySearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HistorySearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed LiveData fields, matching local field ids 0 to 8 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (LinearLayout) bindings[2]
            , (FeedsHwRecyclerView) bindings[1]
            );
        // Each setTag(null) clears the binding tag used to locate the view, now that the reference
        // is held in a field.
        this.emptySearchView.setTag(null);
        this.historySearchView.setTag(null);
        // Index 0 is the root layout, 3 and 4 the empty-search icon and text, and 5 to 7 the
        // empty-history container, icon and text.
        this.autoHideKeyboardLayout = (com.huawei.browser.layout.AutoHideKeyboardLayout) bindings[0];
        this.autoHideKeyboardLayout.setTag(null);
        this.emptySearchIcon = (android.widget.ImageView) bindings[3];
        this.emptySearchIcon.setTag(null);
        this.emptySearchText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4];
        this.emptySearchText.setTag(null);
        this.emptyHistoryView = (android.widget.LinearLayout) bindings[5];
        this.emptyHistoryView.setTag(null);
        this.emptyHistoryIcon = (android.widget.ImageView) bindings[6];
        this.emptyHistoryIcon.setTag(null);
        this.emptyHistoryText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7];
        this.emptyHistoryText.setTag(null);
        // Links the root view to this binding, so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        // Replaces the initial -1L flags with 0x800 and schedules the first pass; until that pass
        // runs, no view reflects the view models.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x800 lies in every mask tested in executeBindings, so
                // it alone rebuilds every view, and any finer bits pending earlier add nothing.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter, listener or invalidateAll call until the executeBindings pass
            // that clears the flags. There are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the typed setters and returns false for any other id, so the
        // caller knows the variable is not part of this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.historyViewModel == variableId) {
            setHistoryViewModel((com.huawei.browser.viewmodel.HistoryViewModel) variable);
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
    public void setHistoryViewModel(@Nullable com.huawei.browser.viewmodel.HistoryViewModel historyViewModel) {
        this.mHistoryViewModel = historyViewModel;
        synchronized(this) {
            // 0x200 is in every mask for the history view model and in 0xf30, so a new or null
            // model rereads all of its LiveData. With a null model every read value falls back to
            // false, 0 or null.
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners on this binding that the variable changed; the views themselves change
        // only in the rebind requested next.
        notifyPropertyChanged(BR.historyViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            // 0x400 appears only in mask 0xf30. A new UiChangeViewModel therefore recomputes
            // keyboard, multi-window and padding state but leaves the list and visibility bindings
            // untouched.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id, as registered in executeBindings, to the listener that sets
        // its dirty bit. Returning true tells the base class a rebind is needed; unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInSearch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeScrollToPosition((com.huawei.hicloud.databinding.SingleLiveEvent<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeKeywords((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeUiChangeViewModelIsKeyBoardShown((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeBottomMargin((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeIsInitialized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeHistoryPairs((androidx.lifecycle.MutableLiveData<java.util.List<android.util.Pair<com.huawei.browser.database.entities.HistoryRecord,com.huawei.browser.viewmodel.HistoryViewModel.HistoryItemModel>>>) object, fieldId);
            case 8 :
                return onChangeIsMultiWindowMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> historyViewModelIsEmpty, int fieldId) {
        // fieldId 0 is the whole-value notice a LiveData sends when it emits; any other id is
        // ignored without dirtying anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInSearch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> historyViewModelInSearch, int fieldId) {
        // 0x2 feeds mask 0xa02, which controls the keyboard layout's visibility and keyboard
        // display.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScrollToPosition(com.huawei.hicloud.databinding.SingleLiveEvent<java.lang.Integer> historyViewModelScrollToPosition, int fieldId) {
        // 0x4 feeds mask 0xa04, so every emitted position is passed to the list again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeywords(androidx.lifecycle.MutableLiveData<java.lang.String> historyViewModelKeywords, int fieldId) {
        // 0x8 shares mask 0xa09 with isEmpty, so a keyword change recomputes both empty views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsKeyBoardShown(androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsKeyBoardShown, int fieldId) {
        // 0x10 lies in 0xf30, so a keyboard change redoes the bottom padding of both empty views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomMargin(androidx.lifecycle.MutableLiveData<java.lang.Float> historyViewModelBottomMargin, int fieldId) {
        // 0x20 also lies in 0xf30; the margin value is read only when the margin applies.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsInitialized(androidx.lifecycle.MutableLiveData<java.lang.Boolean> historyViewModelIsInitialized, int fieldId) {
        // 0x40 drives mask 0xa40, the list's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryPairs(androidx.lifecycle.MutableLiveData<java.util.List<android.util.Pair<com.huawei.browser.database.entities.HistoryRecord,com.huawei.browser.viewmodel.HistoryViewModel.HistoryItemModel>>> historyViewModelHistoryPairs, int fieldId) {
        // 0x80 drives mask 0xa80, which rebinds the list together with its item binder and
        // handlers.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsMultiWindowMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsMultiWindowMode, int fieldId) {
        // 0x100 lies in 0xf30; the multi-window flag is read only while the keyboard is shown.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each view model is read once, so a setter running during the pass affects only the next
        // pass.
        HistoryViewModel historyViewModel = mHistoryViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean historyViewModelIsEmptyValue = false;
        boolean historyViewModelInSearchValue = false;
        int historyViewModelScrollToPositionValue = 0;
        boolean historyViewModelIsInitializedValue = false;
        List<Pair<HistoryRecord, HistoryViewModel.HistoryItemModel>> historyViewModelHistoryPairsGetValue = null;
        ItemBinder historyViewModelHistoryItemViewBinder = null;
        ClickHandler historyViewModelHistorySearchClickHandler = null;
        LongClickHandler historyViewModelHistoryLongClickHandler = null;
        DiffItemsHandler historyViewModelHistoryDiffItemsHandler = null;
        DiffContentsHandler historyViewModelHistoryDiffContentsHandler = null;
        DataSetChangedHandler historyViewModelOnDataSetChanged = null;

        // 0xacf is the union of the masks 0xa80, 0xa09, 0xa02, 0xa04 and 0xa40 below, so this
        // block is skipped when only UI-side bits are dirty.
        if ((dirtyFlags & 0xacfL) != 0) {
            if ((dirtyFlags & 0xa80L) != 0) {
                LiveData<List<Pair<HistoryRecord, HistoryViewModel.HistoryItemModel>>> historyViewModelHistoryPairs = null;
                // With a null view model every handler stays null and id 7 is registered with
                // null, so the list is bound with no items and no handlers.
                if (historyViewModel != null) {
                    historyViewModelHistoryLongClickHandler = historyViewModel.historyLongClickHandler();
                    historyViewModelOnDataSetChanged = historyViewModel.onDataSetChanged();
                    historyViewModelHistoryItemViewBinder = historyViewModel.historyItemViewBinder();
                    historyViewModelHistoryDiffItemsHandler = historyViewModel.historyDiffItemsHandler();
                    historyViewModelHistoryDiffContentsHandler = historyViewModel.historyDiffContentsHandler();
                    historyViewModelHistorySearchClickHandler = historyViewModel.historySearchClickHandler();
                    historyViewModelHistoryPairs = historyViewModel.historyPairs;
                }
                // Registers historyPairs under id 7, replacing any earlier object there, so
                // onChangeHistoryPairs hears this object's later emissions.
                updateLiveDataRegistration(7, historyViewModelHistoryPairs);
                if (historyViewModelHistoryPairs != null) {
                    historyViewModelHistoryPairsGetValue = historyViewModelHistoryPairs.getValue();
                }
            }
            // Mask 0xa09 covers both isEmpty and keywords, because the choice of empty view below
            // depends on both.
            if ((dirtyFlags & 0xa09L) != 0) {
                LiveData<Boolean> historyViewModelIsEmpty = null;
                if (historyViewModel != null) {
                    historyViewModelIsEmpty = historyViewModel.isEmpty;
                }
                updateLiveDataRegistration(0, historyViewModelIsEmpty);
                // safeUnbox turns a missing or null value into false, so an unset isEmpty counts
                // as not empty.
                historyViewModelIsEmptyValue = ViewDataBinding.safeUnbox(historyViewModelIsEmpty != null ? historyViewModelIsEmpty.getValue() : null);
                // The branch bits 0x8000 and 0x80000 mark empty, and 0x4000 and 0x40000 mark not
                // empty. The keyword lookup below runs only under 0x88000, which is the empty
                // case.
                if (historyViewModelIsEmptyValue) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                LiveData<Boolean> historyViewModelInSearch = null;
                if (historyViewModel != null) {
                    historyViewModelInSearch = historyViewModel.inSearch;
                }
                updateLiveDataRegistration(1, historyViewModelInSearch);
                historyViewModelInSearchValue = ViewDataBinding.safeUnbox(historyViewModelInSearch != null ? historyViewModelInSearch.getValue() : null);
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                LiveData<Integer> historyViewModelScrollToPosition = null;
                if (historyViewModel != null) {
                    historyViewModelScrollToPosition = historyViewModel.scrollToPosition;
                }
                updateLiveDataRegistration(2, historyViewModelScrollToPosition);
                // A null or missing position unboxes to 0, and that 0 is still passed to the list
                // whenever mask 0xa04 is dirty.
                historyViewModelScrollToPositionValue = ViewDataBinding.safeUnbox(historyViewModelScrollToPosition != null ? historyViewModelScrollToPosition.getValue() : null);
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                LiveData<Boolean> historyViewModelIsInitialized = null;
                if (historyViewModel != null) {
                    historyViewModelIsInitialized = historyViewModel.isInitialized;
                }
                updateLiveDataRegistration(6, historyViewModelIsInitialized);
                historyViewModelIsInitializedValue = ViewDataBinding.safeUnbox(historyViewModelIsInitialized != null ? historyViewModelIsInitialized.getValue() : null);
            }
        }

        boolean uiChangeViewModelIsKeyBoardShownValue = false;
        // 0xf30 covers both view models and the keyboard, multi-window and bottom-margin bits,
        // which are all inputs to the padding below. 0x200000 records the keyboard as shown and
        // 0x100000 as hidden.
        if ((dirtyFlags & 0xf30L) != 0) {
            LiveData<Boolean> uiChangeViewModelIsKeyBoardShown = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsKeyBoardShown = uiChangeViewModel.isKeyBoardShown;
            }
            updateLiveDataRegistration(4, uiChangeViewModelIsKeyBoardShown);
            uiChangeViewModelIsKeyBoardShownValue = ViewDataBinding.safeUnbox(uiChangeViewModelIsKeyBoardShown != null ? uiChangeViewModelIsKeyBoardShown.getValue() : null);
            if (uiChangeViewModelIsKeyBoardShownValue) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
        }

        // the empty-history view shows without keywords, the empty-search view with them
        boolean showEmptyHistoryView = false;
        boolean showEmptySearchView = false;
        // Keywords are registered and read only in the empty case. For example, isEmpty true with
        // keywords that StringUtils.isEmpty rejects gives showEmptyHistoryView false and
        // showEmptySearchView true.
        if ((dirtyFlags & 0x88000L) != 0) {
            LiveData<String> historyViewModelKeywords = null;
            if (historyViewModel != null) {
                historyViewModelKeywords = historyViewModel.keywords;
            }
            updateLiveDataRegistration(3, historyViewModelKeywords);
            showEmptyHistoryView = StringUtils.isEmpty(historyViewModelKeywords != null ? historyViewModelKeywords.getValue() : null);
            if ((dirtyFlags & 0x80000L) != 0) {
                showEmptySearchView = !showEmptyHistoryView;
            }
        }

        boolean useBottomMargin = false;
        // Read only when the keyboard is shown. A null model or value unboxes to false, so
        // useBottomMargin becomes true unless multi-window mode is on.
        if ((dirtyFlags & 0x200000L) != 0) {
            LiveData<Boolean> uiChangeViewModelIsMultiWindowMode = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsMultiWindowMode = uiChangeViewModel.isMultiWindowMode;
            }
            updateLiveDataRegistration(8, uiChangeViewModelIsMultiWindowMode);
            useBottomMargin = !ViewDataBinding.safeUnbox(uiChangeViewModelIsMultiWindowMode != null ? uiChangeViewModelIsMultiWindowMode.getValue() : null);
        }

        // Forces both flags off when the history is not empty. When mask 0xa09 is clean they are
        // also reset, but no visibility update runs, because the same mask guards it below.
        if ((dirtyFlags & 0xa09L) != 0) {
            if (!historyViewModelIsEmptyValue) {
                showEmptyHistoryView = false;
                showEmptySearchView = false;
            }
        } else {
            showEmptyHistoryView = false;
            showEmptySearchView = false;
        }

        // the bottom margin applies only while the keyboard is shown outside multi-window mode
        if ((dirtyFlags & 0xf30L) != 0) {
            if (!uiChangeViewModelIsKeyBoardShownValue) {
                useBottomMargin = false;
            }
            // The branch bits 0x2000 and 0x20000 mean the margin is used, and 0x1000 and 0x10000
            // mean it is not. The first pair decides whether bottomMargin is read next.
            if (useBottomMargin) {
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x10000L;
            }
        } else {
            // useBottomMargin can only have been set under 0x200000, which is set only inside the
            // 0xf30 branch, so it is already false here.
            useBottomMargin = false;
        }

        float historyViewModelBottomMarginValue = 0.0f;
        // bottomMargin is registered and read only while the margin applies. For example, keyboard
        // shown, not multi-window and bottomMargin 120f give both empty views a bottom padding of
        // 120.
        if ((dirtyFlags & 0x22000L) != 0) {
            LiveData<Float> historyViewModelBottomMargin = null;
            if (historyViewModel != null) {
                historyViewModelBottomMargin = historyViewModel.bottomMargin;
            }
            updateLiveDataRegistration(5, historyViewModelBottomMargin);
            historyViewModelBottomMarginValue = ViewDataBinding.safeUnbox(historyViewModelBottomMargin != null ? historyViewModelBottomMargin.getValue() : null);
        }

        float emptySearchViewPaddingBottom = 0.0f;
        float emptyHistoryViewPaddingBottom = 0.0f;
        if ((dirtyFlags & 0xf30L) != 0) {
            // Both empty views get the same value: the view model's bottomMargin when it applies,
            // otherwise the R.dimen.cs_0_dp dimension resolved from the view's resources.
            emptyHistoryViewPaddingBottom = useBottomMargin ? historyViewModelBottomMarginValue : emptyHistoryView.getResources().getDimension(R.dimen.cs_0_dp);
            emptySearchViewPaddingBottom = !useBottomMargin ? emptySearchView.getResources().getDimension(R.dimen.cs_0_dp) : historyViewModelBottomMarginValue;
        }
        // batch finished
        if ((dirtyFlags & 0xf30L) != 0) {
            // Padding is reapplied on every 0xf30 change, including a new UiChangeViewModel or a
            // change in the keyboard state.
            ViewBindingAdapter.setPaddingBottom(this.emptySearchView, emptySearchViewPaddingBottom);
            ViewBindingAdapter.setPaddingBottom(this.emptyHistoryView, emptyHistoryViewPaddingBottom);
        }
        if ((dirtyFlags & 0xa09L) != 0) {
            // Both empty views are updated together from the flags settled above. At most one flag
            // is true, and both are false when the history is not empty.
            CommonBindingAdapters.setGoneUnless(this.emptySearchView, showEmptySearchView);
            CommonBindingAdapters.setGoneUnless(this.emptyHistoryView, showEmptyHistoryView);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Static setup, done only on a full invalidation (0x800), which the constructor
            // triggers: the list's animation setting and the night-mode icons and text colours of
            // the empty views.
            RecyclerViewBindingAdapters.disableAnimations(this.historySearchView, 15);
            NightModeBindingAdapters.setViewNightMode(this.emptySearchIcon, 0, 0, 0, 0, 0, R.drawable.ic_empty_search, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.emptySearchText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.emptyHistoryIcon, 0, 0, 0, 0, 0, R.drawable.ic_empty_history, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.emptyHistoryText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            // The list's visibility follows isInitialized, and a null value unboxes to false.
            CommonBindingAdapters.setGoneUnless(this.historySearchView, historyViewModelIsInitializedValue);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            // The item list, item binder, click and long-click handlers, diff handlers and
            // data-set callback all come from the same view model read in this pass.
            RecyclerViewBindingAdapters.setItemViewBinder(this.historySearchView
                , historyViewModelHistoryPairsGetValue, historyViewModelHistoryItemViewBinder, historyViewModelHistorySearchClickHandler, historyViewModelHistoryLongClickHandler, null, null, null, null, null, null, 0, historyViewModelHistoryDiffItemsHandler, historyViewModelHistoryDiffContentsHandler, null, historyViewModelOnDataSetChanged, null);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.historySearchView, historyViewModelScrollToPositionValue, false);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            // inSearch drives both the visibility of the root keyboard-hiding layout and, through
            // setShowKeyboard, the keyboard request. Both use the same unboxed value, which is
            // false when unset.
            CommonBindingAdapters.setGoneUnless(this.autoHideKeyboardLayout, historyViewModelInSearchValue);
            BrowserBindingAdapters.setShowKeyboard(this.autoHideKeyboardLayout, historyViewModelInSearchValue);
        }
    }
}
