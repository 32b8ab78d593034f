/*
 * Binds one row of a bookmark column: icon, title, subtitle, section arrow, divider, background
 * and night-mode colors. Its inputs are a bookmark model, read through plain getters, and a UI
 * view model whose inNightMode LiveData is observed. Dirty bits are set when the model is set
 * (0x2), when the UI model is set (0x8), when night mode changes (0x1) or on full invalidation
 * (0x10). executeBindings then updates text and visibility only when the model changes, and
 * reapplies night-mode styling when either input changes.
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

/**
 * Generated binding with one observed LiveData field (the night-mode flag) and three settable
 * variables.
 */
public class PresetBookmarkColumnItemBindingImpl extends PresetBookmarkColumnItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @androidx.annotation.NonNull
    private final FrameLayout rootContainer;

    @androidx.annotation.NonNull
    private final View divider;

    @androidx.annotation.NonNull
    private final LinearLayout selectorLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The views in slots 8 and 9 are found by id alone; no expression binds them, but the base
        // class still receives them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 8);
        sViewsWithIds.put(R.id.right_root_view, 9);
    }

    public PresetBookmarkColumnItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                               @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PresetBookmarkColumnItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                View root, Object[] bindings) {
        // Slots are unpacked by index: icon 3, subtitle 5, background 1, arrow 6, title 4, plus
        // the two id-only views 9 and 8. The leading 1 is the count of observed local fields.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (HwTextView) bindings[5]
                , (HwColumnFrameLayout) bindings[1]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[9]
                , (EllipsizeTextView) bindings[4]
                , (LinearLayout) bindings[8]
        );
        this.bookmarkImage.setTag(null);
        this.domain.setTag(null);
        this.itemBg.setTag(null);
        this.ivSectionDivideArrow.setTag(null);
        // Root container, selector layout and divider are bound but not exposed by the base class,
        // so they are kept as private fields here.
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.selectorLayout = (LinearLayout) bindings[2];
        this.selectorLayout.setTag(null);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (BR.baseBookmarkModel == variableId) {
            // The casts assume the caller passes the matching type for each id; a mismatch throws
            // ClassCastException here.
            setBaseBookmarkModel((com.huawei.browser.model.BaseBookmarkModel) variable);
        } else if (BR.bookmarkViewModel == variableId) {
            setBookmarkViewModel((com.huawei.browser.viewmodel.BookmarkColumnsViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the night-mode LiveData registered in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.model.BaseBookmarkModel baseBookmarkModel = mBaseBookmarkModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        // 0x1b is the union of all four input bits, so any change enters the computation block.
        long nightModeDirtyFlags = dirtyFlags & 0x1bL;
        boolean isDirectory = false;
        boolean showDivider = false;
        int iconRes;
        String subtitle;
        String displayName;
        String iconUrl;
        String displayTitle;
        int itemBackground;
        boolean showArrow;
        Boolean inNightModeValue;
        if (nightModeDirtyFlags != 0) {
            boolean notEdgeItem;
            if ((dirtyFlags & 0x12L) != 0) {
                // Subtitle and accessibility name come from utility helpers that receive the model
                // as is, even when it is null.
                subtitle = BookmarkUtils.getBookmarkSubtitle(baseBookmarkModel);
                displayName = BookmarkUtils.getModelDisplayName(baseBookmarkModel);
                boolean edgeItem;
                String rawTitle;
                if (baseBookmarkModel != null) {
                    iconUrl = baseBookmarkModel.getIconUrl();
                    edgeItem = baseBookmarkModel.isEdgeItem();
                    rawTitle = baseBookmarkModel.getTitle();
                } else {
                    iconUrl = null;
                    rawTitle = null;
                    edgeItem = false;
                }
                notEdgeItem = !edgeItem;
                // The visible title is the model title with its protocol header removed by
                // UrlUtils.
                displayTitle = UrlUtils.stripProtocolHeader(rawTitle);
            } else {
                subtitle = null;
                displayName = null;
                iconUrl = null;
                displayTitle = null;
                notEdgeItem = false;
            }
            ItemType itemType;
            int directoryFlag;
            // Item type and directory flag are read whenever the block runs, not only on model
            // changes, because the night-mode block below needs iconRes and itemBackground.
            if (baseBookmarkModel != null) {
                itemType = baseBookmarkModel.getItemType();
                directoryFlag = baseBookmarkModel.getIsDirectory();
            } else {
                itemType = null;
                directoryFlag = 0;
            }
            LiveData inNightMode;
            if (uiChangeViewModel != null) {
                inNightMode = uiChangeViewModel.inNightMode;
            } else {
                inNightMode = null;
            }
            // Keeps the observer on the current UI model's night-mode LiveData under id 0,
            // dropping any earlier registration.
            updateLiveDataRegistration(0, inNightMode);
            itemBackground = FakeCardViewUtil.getItemBackground(itemType);
            // Only a directory flag of exactly 1 counts as a directory. Example: 1 gives the
            // ic_list_file icon and a visible arrow, while 0 or any other value gives
            // ic_list_website and no arrow.
            if (directoryFlag == 1) {
                isDirectory = true;
            }
            if (nightModeDirtyFlags != 0) {
                // mark which icon branch was taken
                dirtyFlags |= isDirectory ? 64L : 32L;
            }
            inNightModeValue = inNightMode != null ? (Boolean) inNightMode.getValue() : null;
            iconRes = isDirectory ? R.drawable.ic_list_file : R.drawable.ic_list_website;
            showArrow = isDirectory;
            // The divider is shown for every item that is not an edge item.
            showDivider = notEdgeItem;
        } else {
            subtitle = null;
            displayTitle = null;
            displayName = null;
            iconUrl = null;
            inNightModeValue = null;
            showArrow = false;
            iconRes = 0;
            itemBackground = 0;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Both drawable arguments come from the same iconRes, so the fallback icon matches the
            // directory or website choice. iconUrl may be null when no model is set.
            BrowserBindingAdapters.loadCircleImage(this.bookmarkImage, null, null, iconUrl,
                    this.bookmarkImage.getContext().getDrawable(iconRes),
                    this.bookmarkImage.getContext().getDrawable(iconRes),
                    false, 0, 0, false);
            TextViewBindingAdapter.setText(this.domain, subtitle);
            CommonBindingAdapters.setGoneUnless(this.ivSectionDivideArrow, showArrow);
            CommonBindingAdapters.setGoneUnless(this.divider, showDivider);
            TextViewBindingAdapter.setText(this.title, displayTitle);
            // The accessibility description uses the model's display name rather than the
            // protocol-stripped title shown on screen.
            AccessibilityBindingAdapters.setViewContentDescription(this.title, false, null, displayName, false, false);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Reapplied when either input or night mode changes, because both the icon resource
            // and the background depend on the model while their night variants depend on the
            // flag.
            NightModeBindingAdapters.setViewNightMode(this.bookmarkImage, 0, 0, 0, 0, 0, iconRes, 0, 0, 0, 0,
                    inNightModeValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemBg, itemBackground, 0, null, null, null, inNightModeValue,
                    null, null, null, null, null, null, null, null, null, null);
        }
        // These styles use fixed resources, so a model change alone (0x2) does not reapply them;
        // only night-mode, UI-model or full invalidation bits do.
        if ((dirtyFlags & 0x19L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.domain, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, inNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.ivSectionDivideArrow, 0, 0, 0, 0, 0,
                    R.drawable.ic_list_arrow_right_grey, 0, 0, 0, 0, inNightModeValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.selectorLayout, R.drawable.card_view_item_selector, 0, null,
                    null, null, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.drawable.emui_horizontal_divider_nopadding, 0, null,
                    null, null, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, inNightModeValue, null);
        }
    }

    @Override
    public void setBaseBookmarkModel(@Nullable com.huawei.browser.model.BaseBookmarkModel baseBookmarkModel) {
        this.mBaseBookmarkModel = baseBookmarkModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseBookmarkModel);
        super.requestRebind();
    }

    @Override
    public void setBookmarkViewModel(@Nullable com.huawei.browser.viewmodel.BookmarkColumnsViewModel bookModel) {
        this.mBookmarkViewModel = bookModel;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel uiModel) {
        this.mUiChangeViewModel = uiModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
}
