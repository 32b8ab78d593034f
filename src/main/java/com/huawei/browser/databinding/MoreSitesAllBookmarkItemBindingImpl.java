/*
 * Binds one list row to a bookmark record and item-state pair, a night-mode flag and a view model
 * that supplies edit mode, default icons and the pin-to-top click handler. Setters and observed
 * changes OR input bits into mDirtyFlags and request a rebind: 0x1 night mode, 0x2 edit LiveData,
 * 0x4 pair, 0x8 view model, 0x10 full invalidation. executeBindings takes and clears those bits,
 * adds higher bits to record which branch each derived condition took, and then updates only the
 * view groups whose inputs changed. A click on the pin button goes through a listener with source
 * id 1 back into _internalCallbackOnClick. mDirtyFlags is read and written only inside
 * synchronized(this) blocks.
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
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implementing OnClickListener.Listener is what lets pinToTopClickCallback call
 * _internalCallbackOnClick on this binding.
 */
public class MoreSitesAllBookmarkItemBindingImpl extends MoreSitesAllBookmarkItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have ids but no binding tag are placed by id: icon_img_lin goes to slot 8 and
     * right_root_view to slot 9 of the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_img_lin, 8);
        sViewsWithIds.put(R.id.right_root_view, 9);
    }

    // views
    @NonNull
    private final ColumnContainer columnContainer;

    @NonNull
    private final ConstraintLayout constraintRoot;

    @NonNull
    private final HwTextView backTitle;

    /**
     * Created once in the constructor and never replaced, so it only has to be attached when the
     * full-invalidation bit is set.
     */
    @Nullable
    private final View.OnClickListener pinToTopClickCallback;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * narrows it to 0x10 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MoreSitesAllBookmarkItemBindingImpl(@Nullable DataBindingComponent component,
            @NonNull View root) {
        // Ten slots: slots 0 to 7 hold the tagged views and slots 8 and 9 hold the id-only views
        // registered in the static block.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10,
                sIncludes, sViewsWithIds));
    }

    private MoreSitesAllBookmarkItemBindingImpl(DataBindingComponent component, View root,
            Object[] objects) {
        // The 2 is the number of observable local fields: slot 0 holds the night-mode
        // ObservableBoolean and slot 1 holds the view model's isEdit LiveData.
        super(component, root, 2, (View) objects[7], (ImageView) objects[2], (LinearLayout) objects[8], (ImageView) objects[6], (HwButton) objects[5], (LinearLayout) objects[9], (LinearLayout) objects[3]);

        // Each mapped view has its layout-supplied tag cleared once it has been captured from the
        // objects array.
        this.bookmarkListDivider.setTag(null);
        this.iconImg.setTag(null);
        this.ivSectionDivideArrow.setTag(null);
        this.columnContainer = (ColumnContainer) objects[0];
        this.columnContainer.setTag(null);
        this.constraintRoot = (ConstraintLayout) objects[1];
        this.constraintRoot.setTag(null);
        this.backTitle = (HwTextView) objects[4];
        this.backTitle.setTag(null);
        this.pinToTopBtn.setTag(null);
        this.title.setTag(null);

        setRootTag(root);

        // Source id 1 is passed again when the listener is attached at the end of executeBindings.
        // _internalCallbackOnClick does not branch on it, because this is the only callback.
        this.pinToTopClickCallback = new OnClickListener(this, 1);

        invalidateAll();
    }

    /**
     * @return true while some binding expressions are dirty and still have to be executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every input mask tested in executeBindings includes 0x10, so this one bit refreshes
            // every view and is the only bit that attaches the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onInNightModeChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onEditStateChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onInNightModeChanged(ObservableBoolean InNightMode, int fieldId) {
        // fieldId 0 is the whole-object id, which an ObservableBoolean reports when its value is
        // set. Other ids are ignored and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A value change on the registered isEdit LiveData arrives with fieldId 0 and marks only the
     * edit bit, so the default icon is not recomputed.
     */
    private boolean onEditStateChanged(MutableLiveData<Boolean> MoreSitesBookmarkViewModelIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Moves the slot-0 observer from the previous ObservableBoolean to this one, so later
        // set() calls reach onInNightModeChanged.
        updateRegistration(0, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setMoreSitesBookmarkPair(@Nullable Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState> MoreSitesBookmarkPair) {
        // The pair is not registered for callbacks, so a change to the record or state inside it
        // shows only after this setter runs again or after invalidateAll.
        this.mMoreSitesBookmarkPair = MoreSitesBookmarkPair;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.moreSitesBookmarkPair);
        super.requestRebind();
    }

    @Override
    public void setMoreSitesBookmarkViewModel(@Nullable MoreSitesViewModel MoreSitesBookmarkViewModel) {
        // The view model's isEdit LiveData is registered during executeBindings rather than here,
        // because the view model can change before the next bind.
        this.mMoreSitesBookmarkViewModel = MoreSitesBookmarkViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.moreSitesBookmarkViewModel);
        super.requestRebind();
    }

    /**
     * Returns false for a variable id this layout does not declare, so the caller can tell that
     * nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // moreSitesBookmarkViewModel
        MoreSitesViewModel moreSitesBookmarkViewModel = mMoreSitesBookmarkViewModel;
        // moreSitesBookmarkViewModel != null
        boolean moreSitesBookmarkViewModelJavaLangObjectNull = false;

        // moreSitesBookmarkViewModel != null
        moreSitesBookmarkViewModelJavaLangObjectNull = (moreSitesBookmarkViewModel) != (null);
        // The view model and pair are read at click time, so a click with no view model set does
        // nothing.
        if (moreSitesBookmarkViewModelJavaLangObjectNull) {
            // moreSitesBookmarkPair
            Pair<com.huawei.browser.database.entities.BookmarkNewItemRecord, com.huawei.browser.viewmodel.MoreSitesViewModel.BookmarkItemState> moreSitesBookmarkPair = mMoreSitesBookmarkPair;
            moreSitesBookmarkViewModel.addBookmarkClickHandler(moreSitesBookmarkPair, true);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState> moreSitesBookmarkPair = mMoreSitesBookmarkPair;
        ObservableBoolean inNightMode = mInNightMode;
        MoreSitesViewModel moreSitesBookmarkViewModel = mMoreSitesBookmarkViewModel;
        LiveData<Boolean> moreSitesBookmarkViewModelIsEdit = null;
        BookmarkNewItemRecord componentInnerInfo = null;
        MoreSitesViewModel.BookmarkItemState componentItemState = null;
        boolean componentPinToTop = false;
        boolean componentPinToTopNot = false;
        boolean componentInNightModeGet = false;
        boolean isEdit = false;
        // pair.first != null
        boolean componentInnerInfoJavaLangObjectNull = false;
        // pair.first == null
        boolean componentInnerInfoJavaLangObjectNull1 = false;
        boolean componentLastItemNot = false;
        String componentInnerInfoGetIconUrl = null;
        String componentPinToTopTextViewAndroidTe = null;
        int componentPinToTopEmui_functional_bl = 0;
        String textUtilsGetDisplayNameComponent = null;
        Drawable moreSitesBookmarkViewModelGetDefaultIconCom = null;
        int bookmarkItemBackground = 0;
        String componentTitle = null;
        boolean isEditWithItem = false;
        boolean isFolder = false;
        boolean pinToTopVisible = false;

        // Runs for night-mode, pair, view-model or full changes (0x1d). The icon URL and default
        // icon below depend on the record or the night flag.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (moreSitesBookmarkPair != null) {
                // read moreSitesBookmarkPair.first
                componentInnerInfo = moreSitesBookmarkPair.first;
            }
            // Pair or full change. Branch bits record the record's presence: 0x10000 and 0x20000
            // mean absent, 0x8000 and 0x40000 mean present. Later blocks test those bits instead
            // of re-checking null.
            if ((dirtyFlags & 0x14L) != 0) {
                componentInnerInfoJavaLangObjectNull1 = (componentInnerInfo) == (null);
                componentInnerInfoJavaLangObjectNull = (componentInnerInfo) != (null);
                // read BookmarkUtils.getBookmarkDisplayName(first)
                textUtilsGetDisplayNameComponent = BookmarkUtils.getBookmarkDisplayName(componentInnerInfo);
                if ((dirtyFlags & 0x14L) != 0) {
                    if (componentInnerInfoJavaLangObjectNull1) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (componentInnerInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            // A null pair or a null record leaves the URL null, and the image adapter then works
            // from the default icon alone.
            if (componentInnerInfo != null) {
                // read first.getIconUrl()
                componentInnerInfoGetIconUrl = componentInnerInfo.getIconUrl();
            }
            // 0x15 adds night mode to the pair and full bits because the button colour picked
            // below is applied together with the night flag.
            if ((dirtyFlags & 0x15L) != 0) {
                if (moreSitesBookmarkPair != null) {
                    // read moreSitesBookmarkPair.second
                    componentItemState = moreSitesBookmarkPair.second;
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    // read !second.isLastItem()
                    componentLastItemNot = !(componentItemState != null ? componentItemState.getLastItem() : false);
                }
                if (componentItemState != null) {
                    // read second.isPinToTop()
                    componentPinToTop = componentItemState.getPinToTop();
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (componentPinToTop) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (componentPinToTop) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    // A pinned row shows the pinned label and its button is disabled through
                    // componentPinToTopNot, which is applied at the enable call further down.
                    componentPinToTopTextViewAndroidTe = pinToTopBtn.getResources()
                            .getString(componentPinToTop ? R.string.pinned_to_top : R.string.pin_to_top);
                    componentPinToTopNot = !componentPinToTop;
                }
                // A pinned row uses the disabled blue and an unpinned row uses the normal blue.
                componentPinToTopEmui_functional_bl = componentPinToTop ? R.color.emui_functional_blue_disable : R.color.emui_functional_blue;
            }
        }
        // Runs for any input bit (0x1f), because isEdit and the night flag feed the container
        // background.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (inNightMode != null) {
                // read inNightMode.get()
                componentInNightModeGet = inNightMode.get();
            }
            if (moreSitesBookmarkViewModel != null) {
                // read vm.isEdit
                moreSitesBookmarkViewModelIsEdit = moreSitesBookmarkViewModel.isEdit;
            }
            // Observes the current view model's isEdit so its value changes reach
            // onEditStateChanged. Passing null drops the observer for slot 1.
            updateLiveDataRegistration(1, moreSitesBookmarkViewModelIsEdit);

            // The default icon depends on both the pair and the night flag, so it is skipped when
            // only the edit bit (0x2) changed.
            if ((dirtyFlags & 0x1dL) != 0 && moreSitesBookmarkViewModel != null) {
                // read vm.getDefaultIcon(pair, inNightMode.get())
                moreSitesBookmarkViewModelGetDefaultIconCom = moreSitesBookmarkViewModel.getDefaultIcon(moreSitesBookmarkPair, componentInNightModeGet);
            }

            // read ViewDataBinding.safeUnbox(isEdit.getValue())
            isEdit = ViewDataBinding.safeUnbox(moreSitesBookmarkViewModelIsEdit != null ? moreSitesBookmarkViewModelIsEdit.getValue() : null);
            // safeUnbox turns a null LiveData value into false. Bit 0x400 marks edit mode on and
            // 0x200 marks it off. Bit 0x100000 below additionally selects the background
            // computation.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (isEdit) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                if (isEdit) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        // Runs in edit mode (0x400 or 0x100000) or when a record is present (0x8000), so the
        // pair's record is read again here.
        if ((dirtyFlags & 0x108400L) != 0) {
            if (moreSitesBookmarkPair != null) {
                // read moreSitesBookmarkPair.first
                componentInnerInfo = moreSitesBookmarkPair.first;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                // read BookmarkUtils.isBookmarkItem(first)
                boolean isBookmarkItem = BookmarkUtils.isBookmarkItem(componentInnerInfo);
                if (isBookmarkItem) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
                // When BookmarkUtils.isBookmarkItem accepts the record the row gets the plain
                // white colour; otherwise it gets the pressed-state selector.
                bookmarkItemBackground = isBookmarkItem ? R.color.emui_white_bg : R.drawable.black10_selector;
            }
            // The record's title is read only when bit 0x8000 shows the record was present in the
            // pair pass.
            if ((dirtyFlags & 0x8000L) != 0 && componentInnerInfo != null) {
                // read first.getTitle()
                componentTitle = componentInnerInfo.getTitle();
            }
            if ((dirtyFlags & 0x400L) != 0) {
                // Recomputed here because the pair block may not have run. For example, when only
                // the edit bit changed, the non-null flag would otherwise stay false.
                componentInnerInfoJavaLangObjectNull = (componentInnerInfo) != (null);
                if ((dirtyFlags & 0x14L) != 0) {
                    if (componentInnerInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // read isEdit && first != null
            isEditWithItem = isEdit ? componentInnerInfoJavaLangObjectNull : false;
            if (isEditWithItem) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // a missing bookmark shows the "back" entry instead of a title
            if (componentInnerInfoJavaLangObjectNull1) {
                // A missing record shows the back label. For example, pair.first == null shows the
                // bookmark_back string, while a record titled "News" keeps "News".
                componentTitle = backTitle.getResources().getString(R.string.bookmark_back);
            }
        } else {
            componentTitle = null;
        }
        // In edit mode the background chosen above is used, and outside it the selector is used.
        // For example, edit on with a bookmark item gives emui_white_bg. The result is 0 when no
        // input bit is set.
        int containerBackground = (dirtyFlags & 0x1fL) != 0
                ? (isEdit ? bookmarkItemBackground : R.drawable.black10_selector) : 0;
        // 0x41000 means a record is present or edit-with-item is set. Only then is the folder
        // check made.
        if ((dirtyFlags & 0x41000L) != 0) {
            // read BookmarkUtils.isFolder(first)
            isFolder = BookmarkUtils.isFolder(moreSitesBookmarkPair != null ? moreSitesBookmarkPair.first : componentInnerInfo);
            pinToTopVisible = (dirtyFlags & 0x1000L) != 0 ? !isFolder : false;
        }
        // Hidden unless edit mode is on and a record is present. For example, edit on with a
        // folder gives hidden, edit on with a non-folder gives visible, and edit off gives hidden.
        if ((dirtyFlags & 0x1eL) == 0 || !isEditWithItem) {
            pinToTopVisible = false;
        }
        // The section arrow shows only for a present record that BookmarkUtils.isFolder accepts,
        // and is evaluated only on pair or full changes.
        boolean sectionArrowVisible = (dirtyFlags & 0x14L) != 0 && componentInnerInfoJavaLangObjectNull ? isFolder : false;

        if ((dirtyFlags & 0x14L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.bookmarkListDivider, componentLastItemNot);
            CommonBindingAdapters.setGoneUnless(this.ivSectionDivideArrow, sectionArrowVisible);
            TextViewBindingAdapter.setText(this.backTitle, componentTitle);
            this.pinToTopBtn.setEnabled(componentPinToTopNot);
            TextViewBindingAdapter.setText(this.pinToTopBtn, componentPinToTopTextViewAndroidTe);
            // The title's content description is the display name computed in the pair pass, which
            // is called with the record even when it is null.
            AccessibilityBindingAdapters.setViewContentDescription(this.title, false, null, textUtilsGetDisplayNameComponent, false, false);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Views that depend only on the night flag are refreshed on night-mode or full changes
            // (0x11).
            BrowserBindingAdapters.setViewNightModeLayout(this.bookmarkListDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, componentInNightModeGet, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.ivSectionDivideArrow, 0, 0, 0, 0, 0, R.drawable.ic_list_arrow_right_grey, 0, 0, 0, 0, componentInNightModeGet, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.constraintRoot, 0, 0, null, null, null, componentInNightModeGet, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.backTitle, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, componentInNightModeGet, null);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // The default icon is passed to both drawable parameters of loadCircleImage.
            BrowserBindingAdapters.loadCircleImage(this.iconImg, null, null, componentInnerInfoGetIconUrl, moreSitesBookmarkViewModelGetDefaultIconCom, moreSitesBookmarkViewModelGetDefaultIconCom, false, 8, 0, false);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Applies the container background from the edit-mode choice together with the night
            // flag, on any input change.
            BrowserBindingAdapters.setViewNightModeLayout(this.columnContainer, containerBackground, 0, null, null, null, componentInNightModeGet, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Not tied to night mode. Pin visibility changes only with edit state, pair, view
            // model or full invalidation.
            CommonBindingAdapters.setGoneUnless(this.pinToTopBtn, pinToTopVisible);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.pinToTopBtn, componentPinToTopEmui_functional_bl, 0, 0, 0, R.drawable.hwbutton_default_small_emui, 0, 0, 0, 0, 0, componentInNightModeGet, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on full invalidation, meaning after construction or invalidateAll,
            // because the callback object never changes.
            CommonBindingAdapters.setOnClickListener(this.pinToTopBtn, this.pinToTopClickCallback, 1);
        }
    }

}
