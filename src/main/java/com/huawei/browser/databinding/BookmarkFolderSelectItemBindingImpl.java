/*
 * Binds one folder row in a folder selection list. A FolderEntry supplies the title, selected
 * state, indent, item type and last-or-single flag, and executeBindings pushes these into the name
 * text, the radio button, the icon's start margin, the root background and the divider's
 * visibility. Setters and invalidateAll record pending work as bits in mDirtyFlags while holding
 * the instance lock, then request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose mask matches. Bit 0x2 marks a new folder entry, and bit 0x4 marks a
 * full invalidation that also applies the fixed divider color.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.widget.fakecardview.ItemType;

public class BookmarkFolderSelectItemBindingImpl extends BookmarkFolderSelectItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public BookmarkFolderSelectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 5-slot array from the layout's binding
        // tags. With no includes and no id-only views, slots 0 to 4 are exactly the root frame and
        // its four tagged children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookmarkFolderSelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this layout observes no observable fields, which is why
        // onFieldChange returns false. Slots 1 to 4 go to the base class's view fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            );
        // Clearing the binding tags that mapBindings used to locate these views leaves the views'
        // tags empty for other use.
        this.bookmarkFolderDivider.setTag(null);
        this.folderChecked.setTag(null);
        this.ivFolder.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first pass binds
        // every view, the divider color included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 lies in both masks that executeBindings tests
            // (0x6 and 0x4), so a single pass refreshes everything.
            mDirtyFlags = 0x4L;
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
        // Dispatches on the BR id. An id this layout does not declare changes nothing and returns
        // false, so the caller can tell the variable was not applied.
        boolean variableSet = true;
        if (BR.folderSelectViewModel == variableId) {
            setFolderSelectViewModel((com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel) variable);
        }
        else if (BR.folderEntry == variableId) {
            setFolderEntry((com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel.FolderEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFolderSelectViewModel(@Nullable com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel FolderSelectViewModel) {
        // Only stores the reference. No dirty bit is set, no rebind is requested, and
        // executeBindings does not read this value.
        this.mFolderSelectViewModel = FolderSelectViewModel;
    }
    @Override
    public void setFolderEntry(@Nullable com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel.FolderEntry FolderEntry) {
        this.mFolderEntry = FolderEntry;
        // Bit 0x2 is set under the same lock that executeBindings takes, so an entry set during a
        // pass is either picked up by that pass or left for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.folderEntry);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so bits that setters add after this
            // point survive for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel.FolderEntry folderEntry = mFolderEntry;
        boolean folderEntryIsLastOrSingle = false;
        int itemBackground = 0;
        boolean folderEntrySelected = false;
        float folderEntryIndent = 0;
        java.lang.String folderEntryTitle = null;
        ItemType folderEntryItemType = null;

        // Mask 0x6 is the folderEntry bit (0x2) plus the invalidate bit (0x4). For a null entry
        // the locals keep their defaults: title null, unselected, indent 0, item type null and
        // lastOrSingle false.
        if ((dirtyFlags & 0x6L) != 0) {


                if (folderEntry != null) {
                    // read folderEntry.title
                    folderEntryTitle = folderEntry.getTitle();
                    // read folderEntry.selected
                    folderEntrySelected = folderEntry.isSelected();
                    // read folderEntry.indent
                    folderEntryIndent = folderEntry.getIndent();
                    // read folderEntry.itemType
                    folderEntryItemType = folderEntry.getItemType();
                    // read folderEntry.lastOrSingle
                    folderEntryIsLastOrSingle = folderEntry.isLastOrSingle();
                }


                // read FakeCardViewUtil.getItemBackground(folderEntry.itemType)
                itemBackground = com.huawei.browser.widget.fakecardview.FakeCardViewUtil.getItemBackground(folderEntryItemType);


                // read !folderEntry.lastOrSingle
                folderEntryIsLastOrSingle = !(folderEntryIsLastOrSingle);
        }

        // By this point folderEntryIsLastOrSingle holds the negated flag. The middle row of three
        // passes true to setGoneUnless, the final or only row passes false, and a null entry
        // passes true.
        if ((dirtyFlags & 0x6L) != 0) {

                // read CommonBindingAdapters.setGoneUnless(bookmarkFolderDivider, !folderEntry.lastOrSingle)
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.bookmarkFolderDivider, folderEntryIsLastOrSingle);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.folderChecked, folderEntrySelected);
                // read com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.ivFolder, folderEntry.indent)
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.ivFolder, folderEntryIndent);
                // The background id comes from FakeCardViewUtil.getItemBackground for the entry's
                // item type, so a change of item type changes this drawable on the next
                // folder-entry pass.
                BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout, itemBackground, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, folderEntryTitle);
        }
        // No setter sets bit 0x4, so only invalidateAll reaches this block. A new folder entry on
        // its own does not reapply the divider color.
        if ((dirtyFlags & 0x4L) != 0) {

                BrowserBindingAdapters.setViewNightModeLayout(this.bookmarkFolderDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): folderEntry
        flag 2 (0x4L): null
    flag mapping end*/
}
