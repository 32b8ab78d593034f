/*
 * Binds a bookmark page layout to a ShortcutBookmarkViewModel and a UiChangeViewModel and keeps
 * its views in step with four LiveData values: the bookmark pairs, the loading flag, the
 * load-error flag and night mode. Setters and LiveData callbacks only set bits in dirtyFlags2 and
 * ask for a rebind. executeBindings later takes a snapshot of those bits, re-reads only the values
 * whose bits are set and pushes them into the RecyclerView, the container, the error view, the
 * loading panel and the night-mode styled views. A click on the error view goes through
 * _internalCallbackOnClick to the view model's retry handler.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.ShortcutBookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * Bits of dirtyFlags2: 0x01 bookmark pairs, 0x02 loading flag, 0x04 night mode, 0x08 load error,
 * 0x20 bookmark view model replaced, 0x40 UI view model replaced, 0x80 full invalidation;
 * executeBindings also sets 0x100 or 0x200 locally.
 */
public class ShortcutBookmarkPageBindingImpl extends ShortcutUserAddBookmarkPageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that carry no binding tag to their slots in the binds array built by
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final NestedScrollingFrameLayout rootLayout;
    @NonNull
    private final FrameLayout bookmarkContainer;
    @NonNull
    private final HwAdvancedCardView cardView;
    @NonNull
    private final NestedScrollingFrameLayout errorView;
    @NonNull
    private final ImageView emptyIconView;
    @NonNull
    private final HwTextView emptyTextView;
    // dirty flags
    private long dirtyFlags2;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener retryClickListener;

    static {
        includedLayouts = null;
        // Slot 8 goes to the superclass's LinearLayout and slot 9 to its LoadingView; slots 0 to 7
        // are filled from tagged views in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_view, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
    }

    public ShortcutBookmarkPageBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The 10 is the size of the binds array, one slot per bound view; the private constructor
        // indexes it from 0 to 9.
        this(component, view, mapBindings(component, view, 10, includedLayouts, sViewsWithIds));
    }

    private ShortcutBookmarkPageBindingImpl(DataBindingComponent component, View view, Object[] binds) {
        // The 4 is the number of observable slots, matching the local field ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(component, view, 4, (LinearLayout) binds[8], (RecyclerView) binds[3], (LoadingView) binds[9],
                (RelativeLayout) binds[7]);
        // This value does not last, because invalidateAll at the end of the constructor replaces
        // it with 0x80.
        this.dirtyFlags2 = -1L;
        fewBookmarkList.setTag(null);
        loadingViewPanel.setTag(null);
        rootLayout = (NestedScrollingFrameLayout) binds[0];
        rootLayout.setTag(null);
        bookmarkContainer = (FrameLayout) binds[1];
        bookmarkContainer.setTag(null);
        cardView = (HwAdvancedCardView) binds[2];
        cardView.setTag(null);
        errorView = (NestedScrollingFrameLayout) binds[4];
        errorView.setTag(null);
        emptyIconView = (ImageView) binds[5];
        emptyIconView.setTag(null);
        emptyTextView = (HwTextView) binds[6];
        emptyTextView.setTag(null);
        setRootTag(view);
        // listeners
        retryClickListener = new OnClickListener(this, 1);
        // Setting only the full-invalidation bit is enough for a first pass, since every mask
        // tested in executeBindings includes 0x80.
        invalidateAll();
    }

    /**
     * LiveData reports its changes with field id 0; any other id returns false, so nothing is
     * marked dirty and no rebind follows.
     */
    private boolean onBookmarkPairsChanged(MutableLiveData<List<Pair<BookmarkNewItemRecord,
            ShortcutBookmarkViewModel.BookmarkItemState>>> dbBookmarkRecords, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags2 |= 0x0001;
        }
        return true;
    }

    /**
     * Same pattern as the bookmark pairs callback, for local slot 1 and dirty bit 0x02.
     */
    private boolean onLoadingBookmarksChanged(MutableLiveData<Boolean> isLoadingBookmarks, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags2 |= 0x0002;
        }
        return true;
    }

    /**
     * Handles local slot 2; bit 0x04 drives the card colour and the night-mode styling of the list
     * and the empty views.
     */
    private boolean onNightModeChanged(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags2 |= 0x0004;
        }
        return true;
    }

    /**
     * Handles local slot 3; bit 0x08 drives the visibility of the list, the container and the
     * error view.
     */
    private boolean onLoadBookmarkErrorChanged(MutableLiveData<Boolean> isLoadBookmarkError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags2 |= 0x0008;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one set while a pass is running, counts as pending work.
            return dirtyFlags2 != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, so earlier bits are dropped; 0x80 alone still makes every block in
            // executeBindings run.
            dirtyFlags2 = 0x0080;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not bind, so callers can tell the variable was
        // ignored.
        if (BR.itemModel == variableId) {
            setItemModel((ShortcutUserAdd) variable);
        } else if (BR.shortcutBookmarkViewModel == variableId) {
            setShortcutBookmarkViewModel((ShortcutBookmarkViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable ShortcutUserAdd itemModel) {
        // Only stores the field: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mItemModel = itemModel;
    }

    @Override
    public void setShortcutBookmarkViewModel(
            @Nullable ShortcutBookmarkViewModel shortcutBookmarkViewModel) {
        this.mShortcutBookmarkViewModel = shortcutBookmarkViewModel;
        synchronized (this) {
            // Bit 0x20 is in masks 0xa1, 0xa2 and 0xa8, so a new bookmark view model refreshes the
            // list, the loading panel and the error state, but not night mode.
            dirtyFlags2 |= 0x0020;
        }
        notifyPropertyChanged(BR.shortcutBookmarkViewModel);
        // Only schedules a pass; views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 0x40 appears only in mask 0xc4, so a new UI view model re-reads just night mode.
            dirtyFlags2 |= 0x0040;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the slot numbers passed to updateLiveDataRegistration: 0 pairs, 1
        // loading, 2 night mode, 3 error.
        switch (localFieldId) {
            case 0:
                return onBookmarkPairsChanged((MutableLiveData<List<Pair<BookmarkNewItemRecord,
                                ShortcutBookmarkViewModel.BookmarkItemState>>>) object,
                        fieldId);
            case 1:
                return onLoadingBookmarksChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onLoadBookmarkErrorChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                break;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a copy of the bits and clears them under the lock, so a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = dirtyFlags2;
            dirtyFlags2 = 0;
        }
        ItemBinder itemViewBinder = null;
        LiveData<List<Pair<BookmarkNewItemRecord,
                ShortcutBookmarkViewModel.BookmarkItemState>>> bookmarkPairs = null;
        Boolean inNightModeGetValue = null;
        List<Pair<BookmarkNewItemRecord, ShortcutBookmarkViewModel.BookmarkItemState>> bookmarkPairsGetValue = null;
        Boolean loadBookmarkErrorGetValue1 = null;
        boolean loadBookmarkErrorGetValue = false;
        LiveData<Boolean> isLoadBookmarkError = null;
        LiveData<Boolean> inNightMode = null;
        boolean nightMode = false;
        DiffContentsHandler diffContentsHandler = null;
        DiffItemsHandler diffItemsHandler = null;
        ClickHandler clickHandler = null;
        boolean bookmarkListVisible = false;
        ShortcutBookmarkViewModel shortcutBookmarkViewModel = mShortcutBookmarkViewModel;
        Boolean isLoadingBookmarksGetValue = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        LiveData<Boolean> isLoadingBookmarks = null;
        int localColorCardBg = 0;
        // 0xa1 is 0x80, 0x20 and 0x01. For example, a change in the loading flag alone (0x02)
        // skips this block and leaves the list adapter untouched.
        if ((dirtyFlags & 0x00a1) != 0 && shortcutBookmarkViewModel != null) {
            itemViewBinder = shortcutBookmarkViewModel.bookmarkItemViewBinder();
            bookmarkPairs = shortcutBookmarkViewModel.bookmarkPairs;
            diffContentsHandler = shortcutBookmarkViewModel.bookmarkDiffContentsHandler();
            diffItemsHandler = shortcutBookmarkViewModel.bookmarkDiffItemsHandler();
            clickHandler = shortcutBookmarkViewModel.bookmarkItemClickHandler();
        }
        if ((dirtyFlags & 0x00a1) != 0) {
            // Moves the slot 0 observer onto the current LiveData; when the view model is null,
            // bookmarkPairs stays null and the slot is unregistered.
            updateLiveDataRegistration(0, bookmarkPairs);
            if (bookmarkPairs != null) {
                bookmarkPairsGetValue = bookmarkPairs.getValue();
            }
        }
        if ((dirtyFlags & 0x00a2) != 0 && shortcutBookmarkViewModel != null) {
            isLoadingBookmarks = shortcutBookmarkViewModel.isLoadingBookmarks;
        }
        if ((dirtyFlags & 0x00a2) != 0) {
            updateLiveDataRegistration(1, isLoadingBookmarks);
            if (isLoadingBookmarks != null) {
                isLoadingBookmarksGetValue = isLoadingBookmarks.getValue();
            }
        }
        if ((dirtyFlags & 0x00a8) != 0 && shortcutBookmarkViewModel != null) {
            isLoadBookmarkError = shortcutBookmarkViewModel.isLoadBookmarkError;
        }
        if ((dirtyFlags & 0x00a8) != 0) {
            updateLiveDataRegistration(3, isLoadBookmarkError);
            if (isLoadBookmarkError != null) {
                loadBookmarkErrorGetValue1 = isLoadBookmarkError.getValue();
            }
            // safeUnbox turns a null error value into false, so with no value yet the list and
            // container stay visible and the error view is gone.
            loadBookmarkErrorGetValue = ViewDataBinding.safeUnbox(loadBookmarkErrorGetValue1);
            bookmarkListVisible = !loadBookmarkErrorGetValue;
        }
        // 0xc4 is 0x80, 0x40 and 0x04, so night mode is re-read when the UI view model or its
        // inNightMode value changes.
        if ((dirtyFlags & 0x00c4) != 0 && uiChangeViewModel != null) {
            inNightMode = uiChangeViewModel.inNightMode;
        }
        if ((dirtyFlags & 0x00c4) != 0) {
            updateLiveDataRegistration(2, inNightMode);
            if (inNightMode != null) {
                inNightModeGetValue = inNightMode.getValue();
            }
            nightMode = ViewDataBinding.safeUnbox(inNightModeGetValue);
            if ((dirtyFlags & 0x00c4) != 0) {
                // Marks which branch of the colour choice was taken; the check always holds here,
                // because the outer block has already tested the same mask.
                dirtyFlags = nightMode ? dirtyFlags | 0x0200 : dirtyFlags | 0x0100;
            }
            // A null night-mode value unboxes to false and picks the light card colour.
            localColorCardBg = ViewDataBinding.getColorFromResource(cardView, nightMode ?
                    R.color.shortcut_bookmark_card_bg_dark_color :
                    R.color.shortcut_bookmark_card_bg_color);
        }
        // Runs only on a full invalidation, because these do not depend on any bound value: list
        // animations are turned off and the retry listener is attached to the error view.
        if ((dirtyFlags & 0x0080) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(fewBookmarkList, 15);
            errorView.setOnClickListener(retryClickListener);
        }
        if ((dirtyFlags & 0x00a8) != 0) {
            CommonBindingAdapters.setGoneUnless(fewBookmarkList, bookmarkListVisible);
            CommonBindingAdapters.setGoneUnless(bookmarkContainer, bookmarkListVisible);
            // The error view is shown exactly when the list and its container are hidden, for
            // example error true gives list gone and error view visible.
            CommonBindingAdapters.setGoneUnless(errorView, loadBookmarkErrorGetValue);
        }
        if ((dirtyFlags & 0x00c4) != 0) {
            RecyclerViewBindingAdapters.setRecycleViewNightMode(fewBookmarkList, inNightModeGetValue);
            this.cardView.setCardBackgroundColor(localColorCardBg);
            NightModeBindingAdapters.setViewNightMode(emptyIconView, 0, 0, 0, 0, 0,
                    R.drawable.ic_empty_bookmark, 0, 0, 0, 0, nightMode,
                    null);
            NightModeBindingAdapters.setViewNightMode(emptyTextView, R.color.emui_color_text_secondary, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, nightMode, null);
        }
        if ((dirtyFlags & 0x00a1) != 0) {
            // Passes the list value and the binder, click and diff handlers read in the same pass;
            // if the view model is null, all of them are null.
            RecyclerViewBindingAdapters.setItemViewBinder(fewBookmarkList, bookmarkPairsGetValue, itemViewBinder,
                    clickHandler,
                    null, null, null, null,
                    null, null, null, 0,
                    diffItemsHandler, diffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x00a2) != 0) {
            // Receives the Boolean as read, which may be null when the view model or its value is
            // missing.
            CommonBindingAdapters.setGoneUnless(loadingViewPanel, isLoadingBookmarksGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // The source id is not checked: retryClickListener, built with id 1, is the only listener
        // this binding creates.
        ShortcutBookmarkViewModel realShortcutBookmarkViewModel = this.mShortcutBookmarkViewModel;
        boolean shortcutBookmarkViewModelJavaLangObjectNull = (realShortcutBookmarkViewModel) != null;
        // Reads the view model at click time, so a click after it was set to null does nothing.
        if (shortcutBookmarkViewModelJavaLangObjectNull) {
            realShortcutBookmarkViewModel.retryClickHandler();
        }
    }
}
