/*
 * Binds one bookmark row. It reads a bookmark model and a UI-change view model, works out the
 * title, subtitle, icon, card background and divider visibility, and pushes them into the row's
 * views with night-mode styling. The setters and the observed night-mode LiveData only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and runs just the blocks whose masks they hit. The bits are 0x1 for a night-mode value
 * change, 0x2 for a new bookmark model, 0x8 for a new UI-change view model and 0x10 for full
 * invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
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
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class BookmarkColumnItemBindingImpl extends MdmBookmarkColumnItemBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views carry an id but no binding expression and are mapped to their slot in the
        // bindings array; slots 8 and 9 go to the superclass constructor as LinearLayouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 8);
        sViewsWithIds.put(R.id.right_root_view, 9);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x10, which
     * still matches every mask in executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mItemFrame;
    @NonNull
    private final LinearLayout mItemLayout;
    @NonNull
    private final View mDivider;

    public BookmarkColumnItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 10-slot array (indices 0 to 9), which the
        // private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Called for observed slot 0, the night-mode LiveData. A fieldId of 0 means the value itself
     * changed, so it sets bit 0x1 and returns true to schedule a rebind; any other fieldId is
     * ignored.
     */
    private boolean onUiChangeNightModeChanged(MutableLiveData<Boolean> uiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and only slot 0 is used
        // here.
        switch (localFieldId) {
            case 0:
                return onUiChangeNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen under the same lock the setters use, so a bit set during
        // this pass stays for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseBookmarkModel baseBookmarkModel = mBaseBookmarkModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        boolean fileDir = false;
        boolean showDivider = false;
        String bookmarksItemBasebookmarkmodelDomain = null;
        String bookmarksItemContentDescription = null;
        String bookmarksItemBasebookmarkmodelIconUrl = null;
        String bookmarksItemBasebookmarkmodelTitle = null;
        Boolean uiChangeViewModelInNightMode = null;
        int bookmarkIconRes = 0;
        int bookmarksItemItemBackground = 0;

        // 0x1b is 0x1|0x2|0x8|0x10, so any input change recomputes the values. The icon resource
        // and item background depend on the model but are also needed by the night-mode block
        // below.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x12 means the model was set or everything was invalidated. The text fields and
            // divider depend only on the bookmark model, so a bare night-mode change skips them.
            if ((dirtyFlags & 0x12L) != 0) {
                bookmarksItemBasebookmarkmodelDomain = BookmarkUtils.getBookmarkSubtitle(baseBookmarkModel);
                bookmarksItemContentDescription = BookmarkUtils.getModelDisplayName(baseBookmarkModel);
                boolean itemBasebookmarkmodelEdgeItem = false;
                String basebookmarkmodelTitle = null;
                // With a null model the icon URL and title stay null and isEdgeItem counts as
                // false, so the divider is shown.
                if (baseBookmarkModel != null) {
                    // read basebookmarkmodel.getIconUrl()
                    bookmarksItemBasebookmarkmodelIconUrl = baseBookmarkModel.getIconUrl();
                    // read basebookmarkmodel.isEdgeItem()
                    itemBasebookmarkmodelEdgeItem = baseBookmarkModel.isEdgeItem();
                    // read basebookmarkmodel.getTitle()
                    basebookmarkmodelTitle = baseBookmarkModel.getTitle();
                }
                // read !basebookmarkmodel.isEdgeItem()
                showDivider = !itemBasebookmarkmodelEdgeItem;
                // The shown title is the model title passed through UrlUtils.stripProtocolHeader,
                // while the content description uses getModelDisplayName instead.
                bookmarksItemBasebookmarkmodelTitle = UrlUtils.stripProtocolHeader(basebookmarkmodelTitle);
            }

            ItemType basebookmarkmodelItemType = null;
            int basebookmarkmodelIsDirectory = 0;
            if (baseBookmarkModel != null) {
                // read basebookmarkmodel.getItemType()
                basebookmarkmodelItemType = baseBookmarkModel.getItemType();
                // read basebookmarkmodel.getIsDirectory()
                basebookmarkmodelIsDirectory = baseBookmarkModel.getIsDirectory();
            }

            LiveData<Boolean> uiChangeViewModelInNightModeLiveData = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.inNightMode
                uiChangeViewModelInNightModeLiveData = uiChangeViewModel.inNightMode;
            }
            // Registers the current LiveData in slot 0 so later value changes come back through
            // onFieldChange; with no view model, null is registered and the night-mode value stays
            // null.
            updateLiveDataRegistration(0, uiChangeViewModelInNightModeLiveData);

            bookmarksItemItemBackground = FakeCardViewUtil.getItemBackground(basebookmarkmodelItemType);

            // read basebookmarkmodel.getIsDirectory() == 1
            fileDir = basebookmarkmodelIsDirectory == 1;
            // Only getIsDirectory() == 1 counts as a folder; any other value, including the 0 left
            // by a null model, is treated as a website.
            if (fileDir) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }

            if (uiChangeViewModelInNightModeLiveData != null) {
                // read uiChangeViewModel.inNightMode.getValue()
                uiChangeViewModelInNightMode = uiChangeViewModelInNightModeLiveData.getValue();
            }
            // For example, getIsDirectory() returning 1 gives ic_list_file with the arrow shown,
            // and returning 0 gives ic_list_website with the arrow gone.
            bookmarkIconRes = fileDir ? R.drawable.ic_list_file : R.drawable.ic_list_website;
        }

        // Applied on a model change or full invalidation; the drawable chosen above is passed
        // twice alongside the icon URL.
        if ((dirtyFlags & 0x12L) != 0) {
            BrowserBindingAdapters.loadCircleImage(this.bookmarkImage, null, null, bookmarksItemBasebookmarkmodelIconUrl,
                    this.bookmarkImage.getContext().getDrawable(bookmarkIconRes),
                    this.bookmarkImage.getContext().getDrawable(bookmarkIconRes),
                    false, 0, 0, false);
            TextViewBindingAdapter.setText(this.domain, bookmarksItemBasebookmarkmodelDomain);
            CommonBindingAdapters.setGoneUnless(this.ivSectionDivideArrow, fileDir);
            CommonBindingAdapters.setGoneUnless(this.mDivider, showDivider);
            TextViewBindingAdapter.setText(this.title, bookmarksItemBasebookmarkmodelTitle);
            AccessibilityBindingAdapters.setViewContentDescription(this.title, false, null,
                    bookmarksItemContentDescription, false, false);
        }
        // Re-applied whenever the model changes as well, because the icon resource and card
        // background passed here come from the model.
        if ((dirtyFlags & 0x1bL) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.bookmarkImage, 0, 0, 0, 0, 0,
                    bookmarkIconRes, 0, 0, 0, 0,
                    uiChangeViewModelInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemBg,
                    bookmarksItemItemBackground, 0, null, null, null,
                    uiChangeViewModelInNightMode, null, null, null,
                    null, null, null, null, null,
                    null, null);
        }
        // 0x19 covers a night-mode value change, a new view model or full invalidation. These
        // views use fixed resources, so a model-only change (dirtyFlags 0x2) skips this block.
        if ((dirtyFlags & 0x19L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.domain, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, uiChangeViewModelInNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.ivSectionDivideArrow, 0, 0, 0, 0, 0,
                    R.drawable.ic_list_arrow_right_grey, 0, 0, 0, 0, uiChangeViewModelInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mItemLayout,
                    R.drawable.card_view_item_selector,0, null, null, null,
                    uiChangeViewModelInNightMode, null, null, null,
                    null, null, null, null, null,
                    null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mDivider,
                    R.drawable.emui_horizontal_divider_nopadding,0, null, null, null,
                    uiChangeViewModelInNightMode, null, null, null,
                    null, null, null, null, null,
                    null, null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    uiChangeViewModelInNightMode, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x10 from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 alone is enough because every mask in executeBindings
            // contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id. An unlisted id returns false, and a value of the wrong type fails
        // at the cast.
        boolean variableSet = true;
        if (BR.baseBookmarkModel == variableId) {
            setBaseBookmarkModel((BaseBookmarkModel) variable);
        } else if (BR.bookmarkViewModel == variableId) {
            setBookmarkViewModel((BookmarkColumnsViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBaseBookmarkModel(@Nullable BaseBookmarkModel BaseBookmarkModel) {
        this.mBaseBookmarkModel = BaseBookmarkModel;
        synchronized (this) {
            // Bit 0x2 drives the model-dependent blocks, those with masks 0x12 and 0x1b.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseBookmarkModel);
        super.requestRebind();
    }

    @Override
    public void setBookmarkViewModel(@Nullable BookmarkColumnsViewModel BookmarkViewModel) {
        // Only stores the view model: it sets no dirty bit, requests no rebind, and
        // executeBindings does not read it.
        this.mBookmarkViewModel = BookmarkViewModel;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // Bit 0x8 makes executeBindings re-read inNightMode and move the slot-0 registration
            // to the new view model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    //--- end of override methods ----------------------

    private BookmarkColumnItemBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 1 is the number of observed local slots, matching the single
        // updateLiveDataRegistration slot; the casts fix which bindings-array index feeds each
        // superclass view field.
        super(
            bindingComponent, root, 1,
            (ImageView) bindings[3], (HwTextView) bindings[5],
            (HwColumnFrameLayout) bindings[1], (ImageView) bindings[6],
            (LinearLayout) bindings[9], (EllipsizeTextView) bindings[4],
            (LinearLayout) bindings[8]);
        // Clears the tags that mapBindings used to locate each bound view.
        this.bookmarkImage.setTag(null);
        this.domain.setTag(null);
        this.itemBg.setTag(null);
        this.ivSectionDivideArrow.setTag(null);
        this.mItemFrame = (FrameLayout) bindings[0];
        this.mItemFrame.setTag(null);
        this.mItemLayout = (LinearLayout) bindings[2];
        this.mItemLayout.setTag(null);
        this.mDivider = (View) bindings[7];
        this.mDivider.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }
}
