/*
 * Binds one bookmark entry of the news-feed favorites column to its row views. A bookmark model
 * supplies the icon, background, title, count text, and divider and arrow visibility. A column
 * view model decides whether the count is shown and how wide the title's end margin is. A
 * UI-change view model's night-mode LiveData picks day or night resources. Each setter ORs a bit
 * into mDirtyFlags and requests a rebind; executeBindings then takes and clears those bits under
 * the lock and refreshes only the view groups whose masks they hit. Bit 0x20 is part of every
 * mask, so the constructor's invalidateAll binds everything once.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class NewsfeedFavoriteColumnItemBindingImpl extends NewsfeedFavoriteColumnItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Puts the view with id right_root_view into slot 9 of the array that mapBindings fills;
        // the private constructor casts that slot to LinearLayout.
        VIEWS_WITH_IDS.put(R.id.right_root_view, 9);
    }

    /**
     * Read and written only inside synchronized(this). Starting at -1 makes hasPendingBindings
     * report work until invalidateAll narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull

    private final FrameLayout frameRootLayout;

    @NonNull

    private final LinearLayout linearRootLayout;

    /**
     * Instantiates a new Newsfeed favorite column item binding impl.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public NewsfeedFavoriteColumnItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Collects the ten views of the inflated root into an array indexed by slot, which the
        // private constructor then hands out to typed fields.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        10,
                        sIncludes,
                        VIEWS_WITH_IDS));
    }

    private NewsfeedFavoriteColumnItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 1 reserves one observable slot in the base class; index 0 holds the night-mode
        // LiveData. The views are passed in the order the superclass fields expect, so slot 1
        // becomes itemBg and slot 9 the right root view.
        super(
                bindingComponent,
                root,
                1,
                (View) bindings[8],
                (ImageView) bindings[3],
                (HwTextView) bindings[6],
                (HwColumnFrameLayout) bindings[1],
                (ImageView) bindings[7],
                (LinearLayout) bindings[9],
                (EllipsizeTextView) bindings[5],
                (LinearLayout) bindings[4]);

        // The tags are cleared only after super has assigned the fields, so the views no longer
        // carry the markers used to find them.
        this.bookmarkDivider.setTag(null);
        this.bookmarkImage.setTag(null);
        this.domain.setTag(null);
        this.itemBg.setTag(null);
        this.ivSectionDivideArrow.setTag(null);
        this.frameRootLayout = (FrameLayout) bindings[0];
        this.frameRootLayout.setTag(null);
        this.linearRootLayout = (LinearLayout) bindings[2];
        this.linearRootLayout.setTag(null);
        this.title.setTag(null);
        this.titleView.setTag(null);

        // setRootTag links this binding to its root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x20 lies in every mask executeBindings tests,
            // so this one bit already refreshes every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An id this layout does not declare returns false so the caller knows the value was
        // ignored. A known id with an object of the wrong type fails with ClassCastException.
        boolean variableSet = true;
        if (BR.baseBookmarkModel == variableId) {
            setBaseBookmarkModel((com.huawei.browser.model.BaseBookmarkModel) variable);
        } else if (BR.bookmarkViewModel == variableId) {
            setBookmarkViewModel((com.huawei.browser.viewmodel.BookmarkColumnsViewModel) variable);
        } else if (BR.accessibilityViewModel == variableId) {
            setAccessibilityViewModel((AccessibilityViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel(
                    (com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets accessibility view model.
     *
     * @param accessibilityViewModel
     *         the AccessibilityViewModel
     */
    @Override
    public void setAccessibilityViewModel(
            @Nullable AccessibilityViewModel accessibilityViewModel) {
        this.mAccessibilityViewModel = accessibilityViewModel;
    }

    /**
     * Sets bookmark view model.
     *
     * @param newBookmarkViewModel
     *         the BookmarkColumnsViewModel
     */
    @Override
    public void setBookmarkViewModel(
            @Nullable com.huawei.browser.viewmodel.BookmarkColumnsViewModel newBookmarkViewModel) {
        this.mBookmarkViewModel = newBookmarkViewModel;
        synchronized (this) {
            // Bit 0x4 falls in masks 0x37 and 0x26, so the next pass re-asks isSubscriptionFolder,
            // which sets the count's visibility and the title's end margin.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.bookmarkViewModel);
        super.requestRebind();
    }

    /**
     * Sets ui change view model.
     *
     * @param newUiChangeViewModel
     *         the UiChangeViewModel
     */
    @Override
    public void setUiChangeViewModel(
            @Nullable UiChangeViewModel newUiChangeViewModel) {
        this.mUiChangeViewModel = newUiChangeViewModel;
        synchronized (this) {
            // Bit 0x10 falls in masks 0x37, 0x33 and 0x31. The next pass therefore re-reads
            // inNightMode from the new model, moves the observer to that LiveData, and restyles
            // every night-mode view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    private boolean onChangeUiChangeViewModelInNightMode(
            MutableLiveData<Boolean> uiChangeViewModelInNightMode, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value itself, marks bit 0x1. Other ids return
        // false, and no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable this binding registers, through
        // updateLiveDataRegistration(0, ...), so any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelInNightMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets base bookmark model.
     *
     * @param newBaseBookmarkModel the BaseBookmarkModel
     */
    @Override
    public void setBaseBookmarkModel(
            @Nullable BaseBookmarkModel newBaseBookmarkModel) {
        this.mBaseBookmarkModel = newBaseBookmarkModel;
        synchronized (this) {
            // Bit 0x2 hits masks 0x33 (icon, background), 0x22 (title, count, divider, arrow) and
            // 0x26, because isSubscriptionFolder takes this model as its argument.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseBookmarkModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean baseBookmarkModelIsEdgeItem = false;
        boolean baseBookmarkModelIsEdgeItemNot = false;
        int baseBookmarkModelIsDirectory = 0;
        boolean baseBookmarkModelIsDirectoryEquals1 = false;
        int newbaseBookmarkModelIsDirectoryDrawable = 0;
        int bgResId = 0;
        ItemType bookmarkViewModelItemType = null;
        String baseBookmarkModelTitle = null;
        String baseBookmarkModelBookmarkCountText = null;
        boolean bookmarkViewModelIsSubscriptionFolder = false;
        boolean bookmarkViewModelIsSubscriptionFolderNot = false;
        float titleResources = 0;
        String titleText = null;
        Boolean inNightModeGetValue = null;
        String titleAccessibilityString = null;
        LiveData<Boolean> uiChangeViewModelInNightMode = null;

        // The bits are taken and cleared in one step, so a setter that runs during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass works on one set of objects even
        // if a setter runs meanwhile.
        com.huawei.browser.model.BaseBookmarkModel baseBookmarkModel = mBaseBookmarkModel;
        com.huawei.browser.viewmodel.BookmarkColumnsViewModel bookmarkViewModel = mBookmarkViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x33L) != 0) {

                    // With a null model the item type stays null and isDirectory stays 0. The
                    // background is then chosen for a null type, and the non-directory icon is
                    // used.
                    if (baseBookmarkModel != null) {
                        // read baseBookmarkModel.itemType
                        bookmarkViewModelItemType = baseBookmarkModel.getItemType();
                        // read baseBookmarkModel.isDirectory
                        baseBookmarkModelIsDirectory = baseBookmarkModel.getIsDirectory();
                    }

                    // read FakeCardViewUtil.getItemBackground(baseBookmarkModel.itemType)
                    bgResId = FakeCardViewUtil.getItemBackground(bookmarkViewModelItemType);

                    // read baseBookmarkModel.isDirectory==1
                    if (baseBookmarkModelIsDirectory == 1) {
                        baseBookmarkModelIsDirectoryEquals1 = true;
                    } else {
                        baseBookmarkModelIsDirectoryEquals1 = false;
                    }
                if ((dirtyFlags & 0x33L) != 0) {
                    if (baseBookmarkModelIsDirectoryEquals1) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read baseBookmarkModel.isDirectory==1 ? @drawable/ic_list_file_news : @drawable/ic_list_news
                newbaseBookmarkModelIsDirectoryDrawable = baseBookmarkModelIsDirectoryEquals1 ? R.drawable.ic_list_file_news : R.drawable.ic_list_news;

            }
            if ((dirtyFlags & 0x22L) != 0) {

                    // With a null model, isEdgeItem stays false and the title stays null, while
                    // both BookmarkUtils helpers are still called with null.
                    if (baseBookmarkModel != null) {
                        // read baseBookmarkModel.isEdgeItem
                        baseBookmarkModelIsEdgeItem = baseBookmarkModel.isEdgeItem();
                        // read baseBookmarkModel.isDirectory
                        baseBookmarkModelIsDirectory = baseBookmarkModel.getIsDirectory();
                        // read baseBookmarkModel.title
                        baseBookmarkModelTitle = baseBookmarkModel.getTitle();
                    }

                    // read BookmarkUtils.getBookmarkCountText(baseBookmarkModel)
                    baseBookmarkModelBookmarkCountText = BookmarkUtils.getBookmarkCountText(baseBookmarkModel);
                    // read BookmarkUtils.getModelDisplayName(baseBookmarkModel)
                    titleAccessibilityString = BookmarkUtils.getModelDisplayName(baseBookmarkModel);

                    // read !baseBookmarkModelIsEdgeItem
                    baseBookmarkModelIsEdgeItemNot = !baseBookmarkModelIsEdgeItem;


                    // read baseBookmarkModel.isDirectory==1
                    if (baseBookmarkModelIsDirectory == 1) {
                        baseBookmarkModelIsDirectoryEquals1 = true;
                    } else {
                        baseBookmarkModelIsDirectoryEquals1 = false;
                    }

                    // read UrlUtils.stripProtocolHeader(baseBookmarkModel.title)
                    titleText = UrlUtils.stripProtocolHeader(baseBookmarkModelTitle);
            }
        }
        if ((dirtyFlags & 0x26L) != 0) {


                    // A null column view model counts as "not a subscription folder": the count
                    // text is hidden and the title gets the cs_12_dp end margin.
                    if (bookmarkViewModel != null) {
                        // read bookmarkViewModel.isSubscriptionFolder(baseBookmarkModel)
                        bookmarkViewModelIsSubscriptionFolder = bookmarkViewModel.isSubscriptionFolder(baseBookmarkModel);
                    }

                    // read !bookmarkViewModel.isSubscriptionFolder(baseBookmarkModel)
                    bookmarkViewModelIsSubscriptionFolderNot = !bookmarkViewModelIsSubscriptionFolder;

                if ((dirtyFlags & 0x26L) != 0) {
                    if (bookmarkViewModelIsSubscriptionFolderNot) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read !bookmarkViewModel.isSubscriptionFolder(baseBookmarkModel) ? @dimen/cs_12_dp : @dimen/cs_0_dp
                titleResources = bookmarkViewModelIsSubscriptionFolderNot ? titleView.getResources().getDimension(R.dimen.cs_12_dp) : titleView.getResources().getDimension(R.dimen.cs_0_dp);

        }if ((dirtyFlags & 0x33L) != 0) {

                    // This runs under mask 0x33, so a new bookmark model alone also re-reads the
                    // night value, even though it reapplies only the icon and background.
                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.inNightMode
                        uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                    }
                    // The observer moves to the current LiveData, or is removed when that is null,
                    // so a later value change arrives through onFieldChange as bit 0x1.
                    updateLiveDataRegistration(0, uiChangeViewModelInNightMode);


                    // If the view model, its LiveData or the LiveData's value is null, the
                    // night-mode adapters below receive null.
                    if (uiChangeViewModelInNightMode != null) {
                        // read uiChangeViewModel.inNightMode.getValue()
                        inNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                    }

            }

        if ((dirtyFlags & 0x22L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.bookmarkDivider, baseBookmarkModelIsEdgeItemNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.domain, baseBookmarkModelBookmarkCountText);
            CommonBindingAdapters.setGoneUnless(this.ivSectionDivideArrow, baseBookmarkModelIsDirectoryEquals1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.title, false, null, titleAccessibilityString, false, false);
        }
        // Mask 0x31 leaves out 0x2, so these views are restyled on a night-mode change, a new UI
        // view model or a full refresh, but not on a new bookmark model.
        if ((dirtyFlags & 0x31L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.bookmarkDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, inNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.domain, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.ivSectionDivideArrow, 0, 0, 0, 0, 0, R.drawable.ic_list_arrow_right_grey, 0, 0, 0, 0, inNightModeGetValue, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.linearRootLayout, R.drawable.card_view_item_selector, 0, null, null, null, inNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGetValue, null);
        }
        // The icon and the item background depend on both the bookmark model and night mode, so
        // they use mask 0x33.
        if ((dirtyFlags & 0x33L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.bookmarkImage, 0, 0, 0, 0, 0, newbaseBookmarkModelIsDirectoryDrawable, 0, 0, 0, 0, inNightModeGetValue, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemBg, bgResId, 0, null, null, null, inNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        // Both results come from the subscription-folder check, so a new column view model (0x4)
        // or a new bookmark model (0x2) reapplies them.
        if ((dirtyFlags & 0x26L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.domain, bookmarkViewModelIsSubscriptionFolder);
            CommonBindingAdapters.setLayoutMarginEnd(this.titleView, titleResources);
        }
    }

    // flag mapping
    //   flag 0 (0x1L): uiChangeViewModel.inNightMode
    //   flag 1 (0x2L): baseBookmarkModel
    //   flag 2 (0x4L): bookmarkViewModel
    //   flag 4 (0x10L): uiChangeViewModel
    //   flag 5 (0x20L): null
}
