/*
 * Binds one bookmark row of a more-sites list. A pair of a bookmark record and its item state, a
 * night-mode flag and a view model drive the icon, the title's content description, the summary
 * text, the folder arrow, the divider and a pin-to-top button. Each setter stores its value, marks
 * a bit in mDirtyFlags and asks for a rebind, and changes to the observed night-mode flag or the
 * view model's isEdit LiveData mark bits through onFieldChange. executeBindings later takes and
 * clears those bits under a lock, derives display values and updates only the views whose inputs
 * changed. Clicks on the pin-to-top button come back through _internalCallbackOnClick to the view
 * model.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class MoreSitesBookmarkItemBindingImpl extends MoreSitesBookmarkItemBinding implements OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 7 and 8, so those two views are found by id rather than by
     * tag when the array is filled.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_img_lin, 7);
        sViewsWithIds.put(R.id.right_root_view, 8);
    }

    /**
     * Input bits are 0x1 night mode, 0x2 the view model's isEdit LiveData, 0x4 the pair, 0x8 the
     * view model and 0x10 full invalidation. Higher bits are set only inside executeBindings to
     * record which branch a derived value took. Starting at -1 makes hasPendingBindings report
     * true before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final HwTextView summaryText;
    /**
     * One listener instance, attached to the pin-to-top button only on a full invalidation.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public MoreSitesBookmarkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 9-slot array that the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MoreSitesBookmarkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, night mode at id 0 and isEdit at id 1,
        // matching the cases in onFieldChange. The slot order passed here fixes which view each
        // inherited field refers to, while slots 0 and 3 are kept in this class.
        super(bindingComponent, root, 2, (View) bindings[6], (ImageView) bindings[1],
            (LinearLayout) bindings[7], (ImageView) bindings[5],
            (HwButton) bindings[4],
            (LinearLayout) bindings[8], (LinearLayout) bindings[2]);
        // Clearing the tags used for lookup leaves the views with no binding tags once their slots
        // are filled.
        bookmarkListDivider.setTag(null);
        iconImg.setTag(null);
        ivSectionDivideArrow.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        summaryText = (HwTextView) bindings[3];
        summaryText.setTag(null);
        pinToTopBtn.setTag(null);
        title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Setters and onFieldChange mark bits while executeBindings clears them, so every access
        // to mDirtyFlags goes through the same monitor.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 intersects every mask tested in executeBindings (0x1d, 0x14, 0x15, 0x1e, 0x11,
            // 0x1f and 0x10), so the next pass recomputes and applies every view, including the
            // click listener. Assigning instead of OR-ing drops earlier bits, which 0x10 already
            // covers.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id leaves the variable untouched and returns false. A value of the wrong type
        // for a known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.moreSitesBookmarkPair == variableId) {
            setMoreSitesBookmarkPair((Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.moreSitesBookmarkViewModel == variableId) {
            setMoreSitesBookmarkViewModel((MoreSitesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMoreSitesBookmarkPair(@Nullable Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState> MoreSitesBookmarkPair) {
        // The pair is not observed: only a new pair passed through this setter triggers a rebind,
        // not a change inside the record.
        this.mMoreSitesBookmarkPair = MoreSitesBookmarkPair;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.moreSitesBookmarkPair);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Ties the ObservableBoolean to local id 0 so its later changes arrive at onFieldChange
        // case 0, replacing any earlier registration under that id.
        updateRegistration(0, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setMoreSitesBookmarkViewModel(@Nullable MoreSitesViewModel MoreSitesBookmarkViewModel) {
        // The view model itself is not registered here. Its isEdit LiveData is registered in
        // executeBindings under id 1, so a new view model's flag takes over on the next pass.
        this.mMoreSitesBookmarkViewModel = MoreSitesBookmarkViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.moreSitesBookmarkViewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids used at registration. Returning true makes the base class
        // schedule a rebind, while an unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeInNightMode((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsEdit((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInNightMode(ObservableBoolean InNightMode, int fieldId) {
        // Only fieldId 0 marks the bit. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEdit(MutableLiveData<Boolean> ViewModelIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a change arriving during the pass sets
        // its bit again and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reading the fields into locals keeps one consistent set of inputs for the whole pass
        // even if a setter runs meanwhile.
        Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState> moreSitesBookmarkPair = mMoreSitesBookmarkPair;
        ObservableBoolean inNightModeObservable = mInNightMode;
        MoreSitesViewModel viewModel = mMoreSitesBookmarkViewModel;
        boolean arrowDefault = false;
        BookmarkNewItemRecord bookmarkRecord;
        boolean firstIsNull;
        boolean firstNotNull;
        String displayName;
        String pinToTopText;
        boolean pinToTopEnabled;
        int pinToTopColor;
        String iconUrl;
        // 0x1d is the pair, view model, night mode or full-invalidation bit. A null pair is
        // treated the same as a null record.
        if ((dirtyFlags & 0x1dL) != 0L) {
            if (moreSitesBookmarkPair != null) {
                bookmarkRecord = moreSitesBookmarkPair.first;
            } else {
                bookmarkRecord = null;
            }
            // Values derived from the pair alone are computed only when the pair changed or on
            // full invalidation (0x14).
            long pairFlags = dirtyFlags & 0x14L;
            if (pairFlags != 0L) {
                firstIsNull = bookmarkRecord == null;
                firstNotNull = bookmarkRecord != null;
                displayName = BookmarkUtils.getBookmarkDisplayName(bookmarkRecord);
                if (pairFlags != 0L) {
                    // Bits 0x1000 and 0x800 record a null or non-null record, and 0x800 later
                    // gates reading the title.
                    if (firstIsNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    // 0x100000 marks a non-null record and lets the folder check further down run
                    // for the arrow.
                    if (firstNotNull) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                firstIsNull = false;
                firstNotNull = false;
                displayName = null;
            }
            if (bookmarkRecord != null) {
                iconUrl = bookmarkRecord.getIconUrl();
            } else {
                iconUrl = null;
            }
            // Pin state needs the pair, and the button colour also needs night mode, hence mask
            // 0x15.
            if ((dirtyFlags & 0x15L) != 0L) {
                MoreSitesViewModel.BookmarkItemState itemState;
                if (moreSitesBookmarkPair != null) {
                    itemState = moreSitesBookmarkPair.second;
                } else {
                    itemState = null;
                }
                boolean pinnedToTop;
                if (itemState != null) {
                    // A missing item state counts as not pinned.
                    pinnedToTop = itemState.getPinToTop();
                } else {
                    pinnedToTop = false;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= pinnedToTop ? 256L : 128L;
                }
                if ((dirtyFlags & 0x15L) != 0L) {
                    dirtyFlags |= pinnedToTop ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    // For example, a pinned item shows the pinned_to_top text and is disabled,
                    // while an unpinned one shows pin_to_top and stays enabled.
                    pinToTopText = pinToTopBtn.getResources().getString(pinnedToTop ? R.string.pinned_to_top : R.string.pin_to_top);
                    pinToTopEnabled = !pinnedToTop;
                } else {
                    pinToTopEnabled = false;
                    pinToTopText = null;
                }
                pinToTopColor = pinnedToTop ? R.color.emui_functional_blue_disable : R.color.emui_functional_blue;
            } else {
                pinToTopEnabled = false;
                pinToTopColor = 0;
                pinToTopText = null;
            }
        } else {
            pinToTopEnabled = false;
            firstIsNull = false;
            firstNotNull = false;
            pinToTopColor = 0;
            bookmarkRecord = null;
            pinToTopText = null;
            displayName = null;
            iconUrl = null;
        }
        long allFlags = dirtyFlags & 0x1fL;
        boolean inNightMode;
        Drawable defaultIcon;
        boolean isEdit;
        if (allFlags != 0L) {
            if (inNightModeObservable != null) {
                inNightMode = inNightModeObservable.get();
            } else {
                inNightMode = false;
            }
            LiveData<Boolean> viewModelIsEdit;
            if (viewModel != null) {
                viewModelIsEdit = viewModel.isEdit;
            } else {
                viewModelIsEdit = null;
            }
            // Registration runs on each pass under id 1, so swapping the view model moves
            // observation to the new LiveData, and a null view model leaves nothing registered
            // under that id.
            updateLiveDataRegistration(1, viewModelIsEdit);
            if ((dirtyFlags & 0x1dL) != 0L && viewModel != null) {
                // The default icon depends on the pair and night mode, so it is recomputed only
                // under 0x1d and only when a view model is present.
                defaultIcon = viewModel.getDefaultIcon(moreSitesBookmarkPair, inNightMode);
            } else {
                defaultIcon = null;
            }
            // safeUnbox turns a null LiveData or an unset value into false.
            isEdit = ViewDataBinding.safeUnbox(viewModelIsEdit != null ? viewModelIsEdit.getValue() : null);
            if (allFlags != 0L) {
                // 0x40 marks edit mode and later triggers the edit-background computation.
                if (isEdit) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 0x4000 marks edit mode under the edit-related mask 0x1e and later forces
            // firstNotNull to be recomputed.
            if ((dirtyFlags & 0x1eL) != 0L) {
                if (isEdit) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            inNightMode = false;
            isEdit = false;
            defaultIcon = null;
        }
        int defaultBackground = R.drawable.card_view_item_selector;
        int editBackground;
        String itemTitle;
        // 0x4840 covers edit mode (0x40 or 0x4000) and a non-null record (0x800).
        if ((dirtyFlags & 0x4840L) != 0L) {
            if (moreSitesBookmarkPair != null) {
                // Re-read here because when only isEdit changed (bit 0x2), the first block skipped
                // extraction and left bookmarkRecord null.
                bookmarkRecord = moreSitesBookmarkPair.first;
            }
            long editFlags = dirtyFlags & 0x40L;
            if (editFlags != 0L) {
                // In edit mode, a record for which isEditDisabled returns true gets a transparent
                // background, and any other record keeps the selector.
                boolean editDisabled = BookmarkUtils.isEditDisabled(bookmarkRecord);
                if (editFlags != 0L) {
                    dirtyFlags |= editDisabled ? 262144L : 131072L;
                }
                editBackground = editDisabled ? R.color.transparent : R.drawable.card_view_item_selector;
            } else {
                editBackground = 0;
            }
            itemTitle = (0x800L & dirtyFlags) != 0L && bookmarkRecord != null ? bookmarkRecord.getTitle() : null;
            if ((dirtyFlags & 0x4000L) != 0L) {
                // Recomputed because the first block sets firstNotNull only when the pair changed.
                // Without this, a flip of isEdit alone would leave it false and hide the pin
                // button.
                firstNotNull = bookmarkRecord != null;
                if ((dirtyFlags & 0x14L) != 0L) {
                    if (firstNotNull) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
        } else {
            editBackground = 0;
            itemTitle = null;
        }
        // For example, edit mode with an edit-disabled record gives transparent, and non-edit mode
        // gives card_view_item_selector. The 0 branch is never applied, because the root view is
        // updated only under 0x1f.
        int rootBackground = (dirtyFlags & 0x1fL) != 0L ? isEdit ? editBackground : defaultBackground : 0;
        // A null record shows the bookmark_back string, and any other record shows its title.
        String summary = (dirtyFlags & 0x14L) != 0L
                ? firstIsNull ? summaryText.getResources().getString(R.string.bookmark_back) : itemTitle : null;
        long editStateFlags = dirtyFlags & 0x1eL;
        boolean editingItem;
        // editingItem is true only in edit mode for an existing record.
        if (editStateFlags != 0L) {
            if (isEdit) {
                editingItem = firstNotNull;
            } else {
                editingItem = false;
            }
            if (editStateFlags != 0L) {
                if (editingItem) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            editingItem = false;
        }
        boolean isFolder;
        boolean pinToTopVisible;
        // isFolder is needed for the arrow (non-null record, 0x100000) or for the button (editing
        // item, 0x10000). It falls back to bookmarkRecord when the pair is null.
        if ((dirtyFlags & 0x110000L) != 0L) {
            isFolder = BookmarkUtils.isFolder(moreSitesBookmarkPair != null ? moreSitesBookmarkPair.first : bookmarkRecord);
            // The pin button is shown only for non-folder records while editing.
            pinToTopVisible = (0x10000L & dirtyFlags) != 0L ? !isFolder : false;
        } else {
            isFolder = false;
            pinToTopVisible = false;
        }
        long visibilityFlags = dirtyFlags & 0x1eL;
        // Forces the button hidden whenever the item is not being edited.
        if (visibilityFlags == 0L || !editingItem) {
            pinToTopVisible = false;
        }
        long pairChangedFlags = dirtyFlags & 0x14L;
        // the arrow is only shown for existing folder entries
        boolean arrowVisible = pairChangedFlags != 0L && firstNotNull ? isFolder : arrowDefault;

        // Divider, arrow and summary colours depend only on night mode, so a pair change alone
        // does not reapply them.
        if ((dirtyFlags & 0x11L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(bookmarkListDivider, R.color.hwdivider_horizontal_color_emui, 0,
                    null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(ivSectionDivideArrow, 0, 0, 0, 0, 0,
                    R.drawable.ic_list_arrow_right_grey, 0, 0, 0, 0, Boolean.valueOf(inNightMode), null);
            NightModeBindingAdapters.setViewNightMode(summaryText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, Boolean.valueOf(inNightMode), null);
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            // Reloaded whenever the pair, view model or night mode changes, since defaultIcon
            // depends on all three.
            BrowserBindingAdapters.loadCircleImage(iconImg, null, null, iconUrl, defaultIcon, defaultIcon, false, 8, 0, false);
        }
        // These views depend only on the pair, so they are updated under 0x14.
        if (pairChangedFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(ivSectionDivideArrow, arrowVisible);
            TextViewBindingAdapter.setText(summaryText, summary);
            pinToTopBtn.setEnabled(pinToTopEnabled);
            TextViewBindingAdapter.setText(pinToTopBtn, pinToTopText);
            AccessibilityBindingAdapters.setViewContentDescription(title, false, null, displayName, false, false);
        }
        // Root background depends on edit state, record and night mode, so any input bit reapplies
        // it.
        if ((dirtyFlags & 0x1fL) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(mboundView0, rootBackground, 0, null, null, null, inNightMode,
                    null, null, null, null, null, null, null, null, null, null);
        }
        // Visibility depends on the edit-related mask 0x1e, not on night mode.
        if (visibilityFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(pinToTopBtn, pinToTopVisible);
        }
        // The colour needs the pin state and night mode (0x15).
        if ((dirtyFlags & 0x15L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(pinToTopBtn, pinToTopColor, 0, 0, 0,
                    R.drawable.hwbutton_default_small_emui, 0, 0, 0, 0, 0, Boolean.valueOf(inNightMode), null);
        }
        // No setter sets 0x10, so the listener is attached on full invalidations only and stays in
        // place between them.
        if ((dirtyFlags & 0x10L) != 0L) {
            CommonBindingAdapters.setOnClickListener(pinToTopBtn, mCallback1, 1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState> MoreSitesBookmarkPair = mMoreSitesBookmarkPair;
        MoreSitesViewModel MoreSitesBookmarkViewModel = mMoreSitesBookmarkViewModel;

        // A click before a view model is set is ignored.
        if (MoreSitesBookmarkViewModel != null) {
            // Passes whatever pair is current at click time, which may be null.
            MoreSitesBookmarkViewModel.addBookmarkClickHandler(MoreSitesBookmarkPair, false);
        }
    }
}
