/*
 * Keeps one bookmark list row in step with a bookmark model and with the inEdit, inSearch and
 * keywords LiveData of a bookmark view model. Setters and LiveData change callbacks only set dirty
 * bits and request a rebind. executeBindings later takes and clears those bits under the object
 * lock, reads the current values and pushes only the view updates whose inputs changed. Branch
 * bits it adds while running decide which LiveData are read in that pass, so an input that the
 * current mode does not use is skipped. Checkbox and edit-handle events go back to the view model
 * through the two numbered callbacks.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnCheckedChangeListener;
import com.huawei.browser.generated.callback.OnTouchListener;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.AbstractBookmarkViewModel;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binds one bookmark row to a BaseBookmarkModel and a BookmarkViewModel. Dirty bits: 1 is inSearch, 2
 * is keywords, 4 is inEdit, 8 is the model, 16 is the view model and 128 is a full rebind. Bits
 * from 0x100 up are set only inside executeBindings to record which inEdit branch was taken.
 */
public class BookmarkItemBindingImpl2 extends BookmarkItemBinding implements OnTouchListener.Listener, OnCheckedChangeListener.Listener {
    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views found by id, rather than by binding tag, to their slots in the array
     * from mapBindings; it is filled in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Created once in the constructor and attached only on a full rebind; it reports changes with
     * source id 2 to _internalCallbackOnCheckedChanged.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback10;
    /**
     * Attached to imgEdit on a full rebind; it reports touches with source id 1 to
     * _internalCallbackOnTouch.
     */
    @Nullable
    private final View.OnTouchListener mCallback9;
    /**
     * Guarded by synchronized (this): writers OR bits in, and executeBindings copies the value and
     * resets it to zero in one step.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView2;

    /**
     * mapBindings fills a 12-slot array from the views under root, using layout tags and the id
     * table above.
     */
    public BookmarkItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BookmarkItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 3 is the number of observable local fields, matching ids 0 to 2 in onFieldChange;
        // each array index must match the slot mapBindings gave that view.
        super(bindingComponent, root, 3, (View) objects[9], (ImageView) objects[4], (HwCheckBox) objects[7], (HwTextView) objects[6], (ImageView) objects[3], (HwColumnFrameLayout) objects[1], (ImageView) objects[8], (LinearLayout) objects[11], (EllipsizeTextView) objects[5], (LinearLayout) objects[10]);
        // Every bit is set until invalidateAll below narrows the value to the full-rebind bit, so
        // hasPendingBindings already reports true.
        this.mDirtyFlags = -1;
        // Clears the layout tags used to locate each view now that the view is held in a field.
        this.bookmarkDivider.setTag(null);
        this.bookmarkImage.setTag(null);
        this.checkboxBookmark.setTag(null);
        this.domain.setTag(null);
        this.imgEdit.setTag(null);
        this.itemBg.setTag(null);
        this.ivSectionDivideArrow.setTag(null);
        this.mboundView0 = (FrameLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) objects[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        this.mCallback9 = new OnTouchListener(this, 1);
        this.mCallback10 = new OnCheckedChangeListener(this, 2);
        // Schedules the first binding pass with only the full-rebind bit set, which covers every
        // mask in executeBindings.
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the LiveData value itself, marks inEdit dirty; any other id
     * returns false so no rebind is asked for.
     */
    private boolean onChangeBookmarkViewModelInEdit(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBookmarkViewModelInSearch(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBookmarkViewModelKeywords(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is not checked because only the checkbox uses this callback; the model passed is
     * whichever is bound when the event fires, and nothing happens without a view model.
     */
    @Override // com.huawei.browser.generated.callback.OnCheckedChangeListener.Listener
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean isChecked) {
        BaseBookmarkModel bookmarkModel = this.mBaseBookmarkModel;
        BookmarkViewModel bookmarkViewModel = this.mBookmarkViewModel;
        if ((bookmarkViewModel != null ? 1 : 0) != 0) {
            bookmarkViewModel.onBookmarkCheckedChanged(bookmarkModel, isChecked);
        }
    }

    /**
     * Returns the view model's answer on whether the touch is consumed, or false when no view
     * model is bound, so the event then goes on to the view.
     */
    @Override // com.huawei.browser.generated.callback.OnTouchListener.Listener
    public final boolean _internalCallbackOnTouch(int sourceId, View view, MotionEvent event) {
        BookmarkViewModel bookmarkViewModel = this.mBookmarkViewModel;
        return (bookmarkViewModel != null ? 1 : 0) != 0 ? bookmarkViewModel.onBookmarkEditImgTouch(event) : false;
    }

    /**
     * Runs each pass in a fixed order: texts and model values, then inEdit, then inSearch, then
     * keywords, then the view writes. Each later read depends on branch bits set by the steps
     * before it.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Bits set by other threads after this copy stay in mDirtyFlags for the next pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseBookmarkModel bookmarkModel = this.mBaseBookmarkModel;
        AbstractBookmarkViewModel bookmarkViewModel = this.mBookmarkViewModel;
        // Stays true unless the browsing step below finds a type other than 1.
        boolean fileType = true;
        String domainText;
        int bookmarkType;
        boolean checked;
        String contentDescription;
        int itemBgRes;
        boolean isFile;
        String titleText;
        int iconRes;
        String iconUrl;
        boolean dividerVisible;
        // 0x9e covers full rebind, view model, model, inEdit and keywords, the inputs of the
        // highlighted title and subtitle.
        if ((dirtyFlags & 0x9eL) != 0) {
            domainText = BookmarkUtils.getBookmarkSubtitle(bookmarkModel);
            titleText = UrlUtils.stripProtocolHeader(bookmarkModel != null ? bookmarkModel.getTitle() : null);
            // 0x88 is full rebind or a new model, the only cases where per-model values are
            // re-read.
            long modelFlags = dirtyFlags & 0x88L;
            if (modelFlags != 0) {
                ItemType itemType;
                boolean isLast;
                if (bookmarkModel != null) {
                    itemType = bookmarkModel.getItemType();
                    iconUrl = bookmarkModel.getIconUrl();
                    isLast = bookmarkModel.isEdgeItem();
                    bookmarkType = bookmarkModel.getType();
                    checked = bookmarkModel.isChecked();
                } else {
                    // With no model the row counts as a non-file website entry, unchecked, and its
                    // divider is shown because isLast is false.
                    bookmarkType = 0;
                    checked = false;
                    isLast = false;
                    itemType = null;
                    iconUrl = null;
                }
                contentDescription = BookmarkUtils.getModelDisplayName(bookmarkModel);
                itemBgRes = FakeCardViewUtil.getItemBackground(itemType);
                dividerVisible = !isLast;
                // Type 1 is a file: for example, type 1 gives ic_list_file and records bit 0x2000,
                // while type 0 gives ic_list_website and records 0x1000.
                isFile = bookmarkType == 1;
                if (modelFlags != 0) {
                    if (isFile) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                iconRes = isFile ? R.drawable.ic_list_file : R.drawable.ic_list_website;
            } else {
                bookmarkType = 0;
                checked = false;
                itemBgRes = 0;
                isFile = false;
                iconRes = 0;
                dividerVisible = false;
                contentDescription = null;
                iconUrl = null;
            }
        } else {
            bookmarkType = 0;
            checked = false;
            itemBgRes = 0;
            isFile = false;
            iconRes = 0;
            dividerVisible = false;
            domainText = null;
            contentDescription = null;
            titleText = null;
            iconUrl = null;
        }
        float paddingEnd = 0.0f;
        boolean inEdit;
        boolean notInEdit;
        float dividerMarginEnd;
        // 0x9f is any input at all, so inEdit is read on every pass that has work.
        if ((dirtyFlags & 0x9fL) != 0) {
            LiveData<Boolean> inEditLiveData;
            if (bookmarkViewModel != null) {
                inEditLiveData = bookmarkViewModel.inEdit;
            } else {
                inEditLiveData = null;
            }
            // Observes inEdit as local field 2, so a later change reaches
            // onChangeBookmarkViewModelInEdit and sets bit 4.
            updateLiveDataRegistration(2, inEditLiveData);
            // safeUnbox turns a null value into false, so a row with no view model or no value yet
            // is treated as not editing.
            inEdit = ViewDataBinding.safeUnbox(inEditLiveData != null ? inEditLiveData.getValue() : null);
            if ((dirtyFlags & 0x94L) != 0) {
                dirtyFlags = inEdit ? dirtyFlags | 0x200L | 0x200000L : dirtyFlags | 0x100L | 0x100000L;
            }
            if ((dirtyFlags & 0x9eL) != 0) {
                // Bit 0x4000 means not editing, which is the only case where keywords are read
                // below.
                dirtyFlags |= inEdit ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x95L) != 0) {
                // Bit 0x80000 means editing, where inSearch is needed to decide whether the edit
                // handle shows.
                dirtyFlags |= inEdit ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x94L) != 0) {
                Resources resources = this.bookmarkDivider.getResources();
                // For example, in edit mode the divider gets a 12dp end margin and the row gets
                // 0dp end padding; outside edit mode these are 0dp and 12dp.
                dividerMarginEnd = inEdit ? resources.getDimension(R.dimen.cs_12_dp) : resources.getDimension(R.dimen.cs_0_dp);
                paddingEnd = inEdit ? this.mboundView2.getResources().getDimension(R.dimen.cs_0_dp)
                        : this.mboundView2.getResources().getDimension(R.dimen.cs_12_dp);
            } else {
                dividerMarginEnd = 0.0f;
            }
            // 0x9d covers full rebind, view model, model, inEdit and inSearch, the inputs of the
            // browsing state and the arrow.
            long editFlags = dirtyFlags & 0x9dL;
            if (editFlags != 0) {
                notInEdit = !inEdit;
                if (editFlags != 0) {
                    // Bit 0x20000 means not editing, where inSearch is needed to decide whether
                    // the row is browsing.
                    dirtyFlags |= notInEdit ? 0x20000L : 0x10000L;
                }
            } else {
                notInEdit = false;
            }
        } else {
            inEdit = false;
            notInEdit = false;
            paddingEnd = 0.0f;
            dividerMarginEnd = 0.0f;
        }
        boolean notInSearch;
        // inSearch is read only if an earlier step set 0x80000 or 0x20000. For example, a
        // keywords-only change (dirty 2) matches neither 0x95 nor 0x9d, so neither bit is set and
        // inSearch is skipped.
        if ((dirtyFlags & 0xa0000L) != 0) {
            LiveData<Boolean> inSearchLiveData;
            if (bookmarkViewModel != null) {
                inSearchLiveData = bookmarkViewModel.inSearch;
            } else {
                inSearchLiveData = null;
            }
            // Observes inSearch as local field 0, so its changes set bit 1.
            updateLiveDataRegistration(0, inSearchLiveData);
            notInSearch = !ViewDataBinding.safeUnbox(inSearchLiveData != null ? inSearchLiveData.getValue() : null);
        } else {
            notInSearch = false;
        }
        String keywords;
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData<String> keywordsLiveData;
            if (bookmarkViewModel != null) {
                keywordsLiveData = bookmarkViewModel.keywords;
            } else {
                keywordsLiveData = null;
            }
            // Observes keywords as local field 1, so its changes set bit 2.
            updateLiveDataRegistration(1, keywordsLiveData);
            keywords = keywordsLiveData != null ? keywordsLiveData.getValue() : null;
        } else {
            keywords = null;
        }
        // Keywords are only highlighted outside of edit mode
        if ((dirtyFlags & 0x9eL) == 0 || inEdit) {
            keywords = null;
        }
        // A row is browsing when it is neither editing nor searching; bit 0x800 records that case
        // for the file check below.
        long browseFlags = dirtyFlags & 0x9dL;
        boolean browsing;
        if (browseFlags != 0) {
            browsing = notInEdit ? notInSearch : false;
            if (browseFlags != 0) {
                dirtyFlags |= browsing ? 0x800L : 0x400L;
            }
        } else {
            browsing = false;
        }
        // From here on, notInSearch holds the edit image visibility (in edit mode and not searching)
        if ((dirtyFlags & 0x95L) == 0 || !inEdit) {
            notInSearch = false;
        }
        // Re-reads the type while browsing so the arrow decision below uses the live model type
        // even on passes that skipped the 0x88 block.
        if ((dirtyFlags & 0x800L) != 0) {
            if ((bookmarkModel != null ? bookmarkModel.getType() : bookmarkType) != 1) {
                fileType = false;
            }
            if ((dirtyFlags & 0x88L) != 0) {
                dirtyFlags |= fileType ? 0x2000L : 0x1000L;
            }
            isFile = fileType;
        }
        long arrowFlags = dirtyFlags & 0x9dL;
        // The section arrow shows only for file rows while browsing; any other combination gives
        // false.
        boolean arrowVisible = arrowFlags != 0 ? (!browsing ? false : isFile) : false;
        // Edit-mode layout: the checkbox shows only in edit mode, and the root is long-clickable
        // for accessibility only outside it.
        if ((dirtyFlags & 0x94L) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.bookmarkDivider, dividerMarginEnd);
            CommonBindingAdapters.setGoneUnless(this.checkboxBookmark, inEdit);
            AccessibilityBindingAdapters.setAccessibilityLongClickable(this.mboundView0, Boolean.valueOf(notInEdit), 0);
            ViewBindingAdapter.setPaddingEnd(this.mboundView2, paddingEnd);
        }
        // Per-model writes: the divider hides for edge items, the icon loads from iconUrl with the
        // file or website resource passed as well, and the checkbox, background and title
        // description follow the model.
        if ((dirtyFlags & 0x88L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.bookmarkDivider, dividerVisible);
            BrowserBindingAdapters.loadImageWithSuperscript(this.bookmarkImage, iconUrl, 0, iconRes, 0, 4, null, false, 0);
            CompoundButtonBindingAdapter.setChecked(this.checkboxBookmark, checked);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemBg, itemBgRes, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            AccessibilityBindingAdapters.setViewContentDescription(this.title, false, null, contentDescription, false, false);
        }
        // Fixed colors, listeners and edit-handle accessibility roles are set only on a full
        // rebind, since nothing else changes them.
        if ((dirtyFlags & 0x80L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.bookmarkDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CompoundButtonBindingAdapter.setListeners(this.checkboxBookmark, this.mCallback10, null);
            NightModeBindingAdapters.setViewNightMode(this.domain, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            this.imgEdit.setOnTouchListener(this.mCallback9);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.imgEdit, AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setAccessibilityLongClickable(this.imgEdit, Boolean.TRUE, R.string.drag_up_and_down);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.imgEdit, Boolean.FALSE, 0);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
        // Both texts are redrawn with the current keywords, which are null in edit mode, so no
        // highlight is passed then.
        if ((dirtyFlags & 0x9eL) != 0) {
            BrowserBindingAdapters.setHighlightText(this.domain, domainText, keywords);
            BrowserBindingAdapters.setHighlightText(this.title, titleText, keywords);
        }
        if ((dirtyFlags & 0x95L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.imgEdit, notInSearch);
        }
        if (arrowFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.ivSectionDivideArrow, arrowVisible);
        }
    }

    /**
     * Reads the flags under the same lock that the writers use.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces every pending bit with the full-rebind bit, which matches every mask that
     * executeBindings checks.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Local ids 0, 1 and 2 match the updateLiveDataRegistration calls for inSearch, keywords and
     * inEdit; any other id returns false.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeBookmarkViewModelInSearch((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeBookmarkViewModelKeywords((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeBookmarkViewModelInEdit((MutableLiveData) object, fieldId);
    }

    /**
     * Only stored: no dirty bit is set and no rebind is requested, because executeBindings does
     * not read this value.
     */
    @Override // com.huawei.browser.databinding.BookmarkItemBinding
    public void setAccessibilityViewModel(@Nullable AccessibilityViewModel accessibilityViewModel) {
        this.mAccessibilityViewModel = accessibilityViewModel;
    }

    /**
     * Sets bit 8 so the next pass redoes the per-model values, texts and browsing state.
     */
    @Override // com.huawei.browser.databinding.BookmarkItemBinding
    public void setBaseBookmarkModel(@Nullable BaseBookmarkModel bookmarkModel2) {
        this.mBaseBookmarkModel = bookmarkModel2;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.baseBookmarkModel);
        super.requestRebind();
    }

    /**
     * Sets bit 16, which is in every data mask, so the next pass re-reads all three LiveData from
     * the new view model.
     */
    @Override // com.huawei.browser.databinding.BookmarkItemBinding
    public void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel) {
        this.mBookmarkViewModel = bookmarkViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.bookmarkViewModel);
        super.requestRebind();
    }

    /**
     * Only stored, like the accessibility view model, with no rebind.
     */
    @Override // com.huawei.browser.databinding.BookmarkItemBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Returns false for any variable id that this layout does not declare, so the caller can tell
     * that it was not applied.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.baseBookmarkModel == variableId) {
            setBaseBookmarkModel((BaseBookmarkModel) variable);
        } else if (BR.bookmarkViewModel == variableId) {
            setBookmarkViewModel((BookmarkViewModel) variable);
        } else if (BR.accessibilityViewModel == variableId) {
            setAccessibilityViewModel((AccessibilityViewModel) variable);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    static {
        // Slots 10 and 11 match the casts to LinearLayout for those views in the private
        // constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_view, 10);
        sViewsWithIds.put(R.id.right_root_view, 11);
    }
}
