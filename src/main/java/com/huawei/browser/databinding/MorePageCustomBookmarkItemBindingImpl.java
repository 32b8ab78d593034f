/*
 * Binds one custom bookmark tile on the more-sites page to three inputs: a bookmark record, a
 * night-mode flag and a view model with edit and image-width LiveData. The tile has a title text,
 * an icon image, a close view and a containing layout. Setters and observer callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose masks match. The night-mode flag is watched in observer slot 2 and
 * the two LiveData fields in slots 0 and 1, so their changes come back through onFieldChange into
 * the same flags.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class MorePageCustomBookmarkItemBindingImpl extends MorePageCustomBookmarkItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Bits: 0x1 edit LiveData, 0x2 image-width LiveData, 0x4 night mode, 0x8 bookmark record, 0x10
     * view model, 0x20 full invalidation. It starts at -1, and the constructor's invalidateAll
     * then replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MorePageCustomBookmarkItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings fills four slots from the inflated tree, which the private constructor reads
        // by index: 0 the root LinearLayout, 1 the icon, 2 the close view, 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MorePageCustomBookmarkItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 3 is the number of observed local fields, matching the slot ids 0 to 2 that
        // onFieldChange switches on.
        super(bindingComponent, root, 3,
                (com.huawei.browser.ui.EditCloseIconView) bindings[2], (android.widget.ImageView) bindings[1],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]);
        this.bookmarkItemClose.setTag(null);
        this.bookmarkItemIcon.setTag(null);
        this.bookmarkItemTitle.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[0];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so every view gets its values even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x20 is part of every mask executeBindings tests, so this
            // single bit makes the next pass refresh all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one added by a setter since the last pass, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onIsEditChanged(androidx.lifecycle.MutableLiveData<Boolean> MoreSitesViewModelIsEdit,
        int fieldId) {
        // Only a change reported with fieldId 0 marks the edit bit; any other id returns false and
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageWidthChanged(androidx.lifecycle.MutableLiveData<Integer> MoreSitesViewModelMoreSitesImageWidth,
        int fieldId) {
        // Same rule as onIsEditChanged, but for the image-width bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onInNightModeChanged(androidx.databinding.ObservableBoolean InNightMode,
        int fieldId) {
        // Same rule, for the night-mode bit 0x4, which setInNightMode also sets.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 the edit LiveData, 1 the image width,
        // 2 night mode. An unknown slot yields false.
        switch (localFieldId) {
            case 0: {
                return onIsEditChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onImageWidthChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onInNightModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setBookmarkItem(@Nullable BookmarkNewItemRecord BookmarkItem) {
        // The record is not registered as an observable, so later edits to its fields show up only
        // when some other rebind runs.
        this.mBookmarkItem = BookmarkItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bookmarkItem);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // Registering in slot 2 makes later changes of this ObservableBoolean reach
        // onInNightModeChanged, replacing whatever that slot watched before.
        updateRegistration(2, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel MoreSitesViewModel) {
        // The view model's LiveData fields are registered later, in executeBindings, because bit
        // 0x10 matches both the 0x31 and 0x32 masks.
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.bookmarkItem == variableId) {
            setBookmarkItem((BookmarkNewItemRecord) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        } else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A setter running after this point sets fresh bits
            // that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> moreSitesViewModelMoreSitesImageWidthGetValue = null;
        int modelIconUrlOrder = 0;
        java.lang.String modelIconUrl = null;
        boolean colorBackground = false;
        LiveData<Boolean> moreSitesViewModelIsEditGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMoreSitesViewModelIsEditGetValue = false;
        java.lang.String modelTitle = null;
        // Fields are copied once so the whole pass works on one consistent set of inputs.
        BookmarkNewItemRecord modelBookmarkItem = mBookmarkItem;
        androidx.databinding.ObservableBoolean modelInNightMode = mInNightMode;
        MoreSitesViewModel modelMoreSitesViewModel = mMoreSitesViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxMoreSitesViewModelMoreSitesImageWidthGetValue = 0;

        // 0x28 is the bookmark bit or full invalidation. A null record leaves the title and URL
        // null and the resource id 0.
        if ((dirtyFlags & 0x28L) != 0) {
            if (modelBookmarkItem != null) {
                // read bookmarkItem.title
                modelTitle = modelBookmarkItem.getTitle();
                // read bookmarkItem.homeIconUrl
                modelIconUrl = modelBookmarkItem.getHomeIconUrl();
                // read bookmarkItem.resourceId
                modelIconUrlOrder = modelBookmarkItem.getResourceId();
            }
        }
        // A null night-mode flag is treated as false.
        if ((dirtyFlags & 0x24L) != 0) {

                // read inNightMode.get()
                colorBackground = ((modelInNightMode != null) ? modelInNightMode.get() : false);
        }
        // 0x33 is the union of the two inner masks, so the view model is only inspected when the
        // edit, width, view-model or invalidation bit is set.
        if (((dirtyFlags & 0x33L)) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                // read moreSitesViewModel.isEdit
                moreSitesViewModelIsEditGetValue = ((modelMoreSitesViewModel != null) ? modelMoreSitesViewModel.isEdit : null);
                // Re-points slot 0 at the current LiveData. If the view model was swapped, the old
                // LiveData stops marking this binding dirty, and a null view model clears the
                // slot.
                updateLiveDataRegistration(0, moreSitesViewModelIsEditGetValue);


                // read moreSitesViewModel.isEdit.getValue()
                androidxDatabindingViewDataBindingSafeUnboxMoreSitesViewModelIsEditGetValue = ViewDataBinding.safeUnbox(
                (moreSitesViewModelIsEditGetValue != null) ? moreSitesViewModelIsEditGetValue.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                // read moreSitesViewModel.moreSitesImageWidth
                moreSitesViewModelMoreSitesImageWidthGetValue = ((modelMoreSitesViewModel != null) ? modelMoreSitesViewModel.moreSitesImageWidth : null);
                // Same re-registration for slot 1. safeUnbox below turns a missing view model or
                // an empty LiveData into width 0.
                updateLiveDataRegistration(1, moreSitesViewModelMoreSitesImageWidthGetValue);


                // read moreSitesViewModel.moreSitesImageWidth.getValue()
                androidxDatabindingViewDataBindingSafeUnboxMoreSitesViewModelMoreSitesImageWidthGetValue = ViewDataBinding.safeUnbox(
                (moreSitesViewModelMoreSitesImageWidthGetValue != null) ? moreSitesViewModelMoreSitesImageWidthGetValue.getValue() : null);
            }
        }
        // Example: setMoreSitesViewModel alone gives flags 0x10, which matches 0x31 and 0x32. Edit
        // visibility and icon size are refreshed, but text and night-mode styling are not.
        if ((dirtyFlags & 0x31L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.bookmarkItemClose,
                    androidxDatabindingViewDataBindingSafeUnboxMoreSitesViewModelIsEditGetValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Example: setInNightMode alone gives flags 0x4, which matches only 0x24, so just
            // these four night-mode calls run.
            NightModeBindingAdapters.setViewNightMode(this.bookmarkItemClose,
                    0, 0, 0, 0, 0, R.drawable.ic_app_close,
                     0,  0, 0,  0, colorBackground, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.bookmarkItemIcon,
                    0, 0, null, null, null, colorBackground,
                     null, null, null,  null, null, null, null, null, null,
                     null);
            NightModeBindingAdapters.setViewNightMode(this.bookmarkItemTitle,
                    R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                     0,  0, 0, 0, colorBackground, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView2,
                    R.drawable.sites_top_shadow_selector, 0, null, null, null, colorBackground,
                     null, null, null,  null, null, null, null, null, null,
                     null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The same value feeds both height and width, keeping the icon square; a width of 0 is
            // passed through unchanged.
            CommonBindingAdapters.setInnerLayoutHeight(this.bookmarkItemIcon,
                    androidxDatabindingViewDataBindingSafeUnboxMoreSitesViewModelMoreSitesImageWidthGetValue);
            CommonBindingAdapters.setInnerLayoutWidth(this.bookmarkItemIcon,
                    androidxDatabindingViewDataBindingSafeUnboxMoreSitesViewModelMoreSitesImageWidthGetValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Loads the icon from the record's home icon URL and resource id, with ic_app_default
            // as the fallback drawable; the title text is set from the same snapshot.
            BrowserBindingAdapters.loadImageWithSuperscript(this.bookmarkItemIcon,
                    modelIconUrl, modelIconUrlOrder, R.drawable.ic_app_default, 0, 8, null, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookmarkItemTitle, modelTitle);
        }
    }
}
