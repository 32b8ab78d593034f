/*
 * Binds one bookmark row in a column list. It copies a BaseBookmarkModel's title, subtitle, icon
 * URL, directory flag, edge flag and item type onto the row's views, and tints them from the
 * UiChangeViewModel's inNightMode LiveData. Setters and the LiveData observer record what changed
 * as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * then reruns only the view updates whose mask they hit. Bit 0x2 is the model, 0x10 the UI-change
 * view model, 0x1 a night-mode value change and 0x20 a full refresh; 0x40 and higher bits are set
 * only locally during a pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.BookmarkColumnsViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

@SuppressWarnings("unchecked")
public class BookmarkColumnsItemBindingImpl extends BookmarkColumnsItemBinding  {

    /**
     * No included layouts are merged into this row, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no binding expression. mapBindings stores them at slots 8
        // and 9, after the bound views 0 to 7, so the constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 8);
        sViewsWithIds.put(R.id.right_root_view, 9);
    }
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * This is the row content layout from slot 2. executeBindings gives it the card item selector
     * background through the night-mode layout adapter.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * It starts with every bit set, so a binding is pending even before the constructor's
     * invalidateAll narrows it to the full-refresh bit 0x20.
     */
    private long mDirtyFlags = -1L;
    public BookmarkColumnsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated row once and collects 10 views, found by their binding tags or by the
        // ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BookmarkColumnsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that this binding observes one local field: slot 0, the
        // night-mode LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5]
            , (com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.huawei.hicloud.widget.EllipsizeTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            );
        // mapBindings found these views through their layout tags; clearing the tags frees each
        // view's tag once its reference is held.
        this.bookmarkDivider.setTag(null);
        this.bookmarkImage.setTag(null);
        this.domain.setTag(null);
        this.itemBg.setTag(null);
        this.ivSectionDivideArrow.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass; without it, the views would keep their layout defaults until
        // some setter ran.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // This replaces the flags rather than ORing into them. 0x20 alone matches every mask used
        // in executeBindings (0x33, 0x22, 0x31), so the next pass redoes all views.
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Returns false for an id this layout does not declare. A value of the wrong type for a
        // known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.baseBookmarkModel == variableId) {
            setBaseBookmarkModel((BaseBookmarkModel) variable);
        }
        else if (BR.bookmarkViewModel == variableId) {
            setBookmarkViewModel((BookmarkColumnsViewModel) variable);
        }
        else if (BR.accessibilityViewModel == variableId) {
            setAccessibilityViewModel((AccessibilityViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityViewModel(@Nullable AccessibilityViewModel AccessibilityViewModel) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it, so setting it changes no view.
        this.mAccessibilityViewModel = AccessibilityViewModel;
    }
    @Override
    public void setBaseBookmarkModel(@Nullable BaseBookmarkModel BaseBookmarkModel) {
        this.mBaseBookmarkModel = BaseBookmarkModel;
        synchronized(this) {
            // Bit 0x2 drives the text, divider, arrow and accessibility updates (mask 0x22), and
            // also the icon and background updates (mask 0x33).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseBookmarkModel);
        super.requestRebind();
    }
    @Override
    public void setBookmarkViewModel(@Nullable BookmarkColumnsViewModel BookmarkViewModel) {
        // Stored without a dirty bit; executeBindings does not read it.
        this.mBookmarkViewModel = BookmarkViewModel;
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read inNightMode and move the LiveData registration
            // to the new view model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the inNightMode LiveData registered by updateLiveDataRegistration(0,
                // ...) in executeBindings; no other slot is observed.
                return onInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onInNightModeChanged(MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true makes the base class schedule a
        // rebind, and bit 0x1 reruns only the night-mode tints (0x31) and the icon and background
        // (0x33), not the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.model.BaseBookmarkModel baseBookmarkModel = mBaseBookmarkModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean notEdgeItem = false;
        boolean isDirectory;
        java.lang.String baseBookmarkModelDomain;
        java.lang.String urlUtilsTitle;
        int baseBookmarkModelItemTypeGetItemBackground;
        java.lang.String baseBookmarkModelIconUrl;
        java.lang.String baseBookmarkModelContentDescription;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue;

        // Mask 0x33 covers a full refresh, the model, the UI-change view model and a night-mode
        // change; any of these can alter the icon placeholder or a tint.
        if ((dirtyFlags & 0x33L) != 0) {
            // It starts true and drops to false below unless the model reports 1, so a null model
            // counts as a non-folder.
            isDirectory = true;
            if ((dirtyFlags & 0x22L) != 0) {
                // The text values come only from the model, so they are recomputed only for bits
                // 0x20 or 0x2. Otherwise they stay null, and the 0x22 block below skips them.
                baseBookmarkModelDomain = BookmarkUtils.getBookmarkSubtitle(baseBookmarkModel);
                baseBookmarkModelContentDescription = BookmarkUtils.getModelDisplayName(baseBookmarkModel);
                boolean isEdgeItem;
                java.lang.String baseBookmarkModelBookmarkGetTitle;
                if (baseBookmarkModel != null) {
                    isEdgeItem = baseBookmarkModel.isEdgeItem();
                    baseBookmarkModelBookmarkGetTitle = baseBookmarkModel.getTitle();
                } else {
                    // A null model is treated as not being an edge item, which leaves the divider
                    // visible.
                    isEdgeItem = false;
                    baseBookmarkModelBookmarkGetTitle = null;
                }
                notEdgeItem = !isEdgeItem;
                urlUtilsTitle = UrlUtils.stripProtocolHeader(baseBookmarkModelBookmarkGetTitle);
            } else {
                notEdgeItem = false;
                baseBookmarkModelDomain = null;
                baseBookmarkModelContentDescription = null;
                urlUtilsTitle = null;
            }
            ItemType baseBookmarkModelItemType;
            int baseBookmarkModelGetIsDirectory;
            if (baseBookmarkModel != null) {
                baseBookmarkModelItemType = baseBookmarkModel.getItemType();
                baseBookmarkModelIconUrl = baseBookmarkModel.getIconUrl();
                baseBookmarkModelGetIsDirectory = baseBookmarkModel.getIsDirectory();
            } else {
                baseBookmarkModelGetIsDirectory = 0;
                baseBookmarkModelItemType = null;
                baseBookmarkModelIconUrl = null;
            }
            LiveData<java.lang.Boolean> uiChangeViewModelInNightMode;
            if (uiChangeViewModel != null) {
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            } else {
                uiChangeViewModelInNightMode = null;
            }
            // Moves the observer to the current inNightMode LiveData. With a null view model the
            // slot-0 registration is dropped, so later changes to the old LiveData no longer set
            // bit 0x1.
            updateLiveDataRegistration(0, uiChangeViewModelInNightMode);
            // The background depends on the item type, so a null model passes a null type to
            // FakeCardViewUtil.
            baseBookmarkModelItemTypeGetItemBackground = FakeCardViewUtil.getItemBackground(baseBookmarkModelItemType);
            // a value of 1 marks a folder
            if (baseBookmarkModelGetIsDirectory != 1) {
                isDirectory = false;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                // Records the folder case as local bits: 0x80 for a folder and 0x40 for a website.
                // The website-icon step tests these bits next.
                if (isDirectory) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if (uiChangeViewModelInNightMode != null) {
                uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
            } else {
                uiChangeViewModelInNightModeGetValue = null;
            }
        } else {
            isDirectory = false;
            baseBookmarkModelItemTypeGetItemBackground = 0;
            uiChangeViewModelInNightModeGetValue = null;
            urlUtilsTitle = null;
            baseBookmarkModelDomain = null;
            baseBookmarkModelContentDescription = null;
            baseBookmarkModelIconUrl = null;
        }
        // website icon, only needed when the bookmark is not a folder
        int websiteIcon;
        // Example: if getIsDirectory() returns 0 and inNightMode holds true, 0x40 is set,
        // nightMode is true and the night website icon is chosen. For a folder (1) only 0x80 is
        // set, so this block is skipped and websiteIcon stays 0.
        if ((dirtyFlags & 0x40L) != 0) {
            // safeUnbox turns a null Boolean, as happens when the LiveData or view model is
            // missing, into false, so the day icon is used.
            boolean nightMode = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelInNightModeGetValue);
            if ((dirtyFlags & 0x40L) != 0) {
                if (nightMode) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            websiteIcon = nightMode ? R.drawable.ic_list_website_night : R.drawable.ic_list_website;
        } else {
            websiteIcon = 0;
        }
        int bookmarkImagePlaceholder;
        // This uses the same mask as the outer block, so isDirectory has been computed whenever it
        // is read here.
        if ((dirtyFlags & 0x33L) != 0) {
                if (isDirectory) {
                    bookmarkImagePlaceholder = R.drawable.ic_list_file;
                }
                else {
                    bookmarkImagePlaceholder = websiteIcon;
                }
        }
        else {
            bookmarkImagePlaceholder = 0;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The divider shows for every row except edge items, and the arrow shows only for
            // folders. Both sit under mask 0x22, so a night-mode change alone does not re-evaluate
            // them.
            CommonBindingAdapters.setGoneUnless(this.bookmarkDivider, notEdgeItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.domain, baseBookmarkModelDomain);
            CommonBindingAdapters.setGoneUnless(this.ivSectionDivideArrow, isDirectory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, urlUtilsTitle);
            // The content description comes from BookmarkUtils.getModelDisplayName, while the
            // visible title is the stripped title, so the two are computed separately.
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.title, false
, null, baseBookmarkModelContentDescription, false, false);
        }
        // Mask 0x31 is a full refresh, the UI-change view model or the night-mode value. The model
        // bit 0x2 is absent because these tints depend only on the night-mode value.
        if ((dirtyFlags & 0x31L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(
                this.bookmarkDivider,
                R.color.hwdivider_horizontal_color_emui,
                0,
                null,
                null,
                null,
                uiChangeViewModelInNightModeGetValue,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.domain,
                R.color.emui_color_text_secondary,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                uiChangeViewModelInNightModeGetValue,
                null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.ivSectionDivideArrow,
                0,
                0,
                0,
                0,
                0,
                R.drawable.ic_list_arrow_right_grey,
                0,
                0,
                0,
                0,
                uiChangeViewModelInNightModeGetValue,
                null);
            BrowserBindingAdapters.setViewNightModeLayout(
                this.mboundView2,
                R.drawable.card_view_item_selector,
                0,
                null,
                null,
                null,
                uiChangeViewModelInNightModeGetValue,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.title,
                R.color.emui_color_text_primary,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                uiChangeViewModelInNightModeGetValue,
                null);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // Loads the icon from the model's URL, using the folder or website drawable chosen
            // above as the placeholder.
            BrowserBindingAdapters.loadImageWithSuperscript(
                this.bookmarkImage,
                baseBookmarkModelIconUrl,
                0,
                bookmarkImagePlaceholder,
                0,
                4,
                null,
                false,
                0);
            // The card background varies with both item type and night mode, so it shares the 0x33
            // mask with the icon.
            BrowserBindingAdapters.setViewNightModeLayout(
                this.itemBg,
                baseBookmarkModelItemTypeGetItemBackground,
                0,
                null,
                null,
                null,
                uiChangeViewModelInNightModeGetValue,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
        }
    }
}
