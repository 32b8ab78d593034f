/*
 * Binds one row of the page-bottom hot list: the record title, a hot tag icon, the night-mode
 * background and colours, and the title's size, width and end margin taken from the hot list view
 * model. Setters store a variable, set its dirty bit and request a rebind; executeBindings takes
 * and clears the bits and refreshes only the views whose inputs changed. Two LiveData fields are
 * observed: the main menu view model's night-mode flag in slot 0 and the UI-change view model's
 * super font scale flag in slot 1. The hot tag shows only when the record's tag is valid and the
 * font-scale flag is not true, and the title's end margin follows that choice.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;

/**
 * Dirty bits: 0x1 night-mode LiveData, 0x2 super font scale LiveData, 0x4 main menu view model,
 * 0x8 data item, 0x10 hot list view model, 0x20 UI-change view model, 0x40 full invalidation;
 * 0x200 and 0x400 are derived in executeBindings from whether the tag is valid.
 */
public class PageBottomHotListItemBindingImpl extends PageBottomHostlistItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every view in this layout carries a binding tag, so there are no id-only views to map.
        sViewsWithIds = null;
    }

    // one bit per changed variable or observed field; -1 forces a full rebind
    private long mDirtyFlags = -1L;

    public PageBottomHotListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the container, 1 the title and 2 the tag icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PageBottomHotListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.huawei.browser.bottomhotlist.PageBottomHotListItemView) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
        );
        this.hotListItemContainer.setTag(null);
        this.hotTag.setTag(null);
        this.hotTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 appears in every mask tested in executeBindings, so it alone rebinds every
            // view.
            mDirtyFlags = 0x40L;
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
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        } else if (BR.dataItem == variableId) {
            setDataItem((com.huawei.browser.bottomhotlist.PageBottomHotListItem) variable);
        } else if (BR.bottomHotListViewModel == variableId) {
            setBottomHotListViewModel((com.huawei.browser.bottomhotlist.PageBottomHotListViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        // Replacing the view model only marks 0x4; its inNightMode LiveData is subscribed in
        // executeBindings.
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setDataItem(@Nullable com.huawei.browser.bottomhotlist.PageBottomHotListItem DataItem) {
        this.mDataItem = DataItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dataItem);
        super.requestRebind();
    }

    @Override
    public void setBottomHotListViewModel(@Nullable com.huawei.browser.bottomhotlist.PageBottomHotListViewModel BottomHotListViewModel) {
        this.mBottomHotListViewModel = BottomHotListViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bottomHotListViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the main menu night mode and slot 1 the super font scale; returning true asks
        // for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeMainMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsSupperFontScale((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsSupperFontScale(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsSupperFontScale, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so setters that run during this pass
            // leave bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        com.huawei.browser.bottomhotlist.PageBottomHotListItem dataItem = mDataItem;
        com.huawei.browser.bottomhotlist.PageBottomHotListViewModel bottomHotListViewModel = mBottomHotListViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        java.lang.Boolean mainMenuViewModelInNightModeGetValue = null;
        java.lang.String dataItemHotListRecordZalneLixTitle = null;
        com.huawei.feedskit.hotlist.repository.HotListRecord dataItemHotListRecord = null;
        int bottomHotListViewModelTitleMaxWidth = 0;
        float bottomHotListViewModelItemTitleTextSize = 0;
        int hotTagResId = 0;
        boolean hotTagShown = false;
        boolean notSupperFontScale = false;
        boolean hotTagVisible = false;
        float hotTitleMarginEnd = 0;

        // The night-mode value stays null when the view model or its LiveData is null, and the
        // night-mode adapters below receive that Boolean as it is.
        if ((dirtyFlags & 0x4dL) != 0) {
            LiveData<java.lang.Boolean> mainMenuViewModelInNightMode = null;
            if (mainMenuViewModel != null) {
                // read mainMenuViewModel.inNightMode
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            }

            updateLiveDataRegistration(0, mainMenuViewModelInNightMode);

            if (mainMenuViewModelInNightMode != null) {
                mainMenuViewModelInNightModeGetValue = mainMenuViewModelInNightMode.getValue();
            }
        }
        // Every input bit is in 0x7f, so the record is fetched once and shared by all the values
        // derived from it.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (dataItem != null) {
                // read dataItem.getHotListRecord()
                dataItemHotListRecord = dataItem.getHotListRecord();
            }
            if ((dirtyFlags & 0x48L) != 0) {
                com.huawei.feedskit.hotlist.repository.ZalneLix dataItemHotListRecordZalneLix = null;
                if (dataItemHotListRecord != null) {
                    dataItemHotListRecordZalneLix = dataItemHotListRecord.getZalneLix();
                }
                if (dataItemHotListRecordZalneLix != null) {
                    dataItemHotListRecordZalneLixTitle = dataItemHotListRecordZalneLix.getTitle();
                }
            }
            if ((dirtyFlags & 0x4dL) != 0) {
                // The icon id depends on the record but is also refreshed on night-mode changes,
                // because it is applied together with the night-mode flag in a single call at the
                // end.
                hotTagResId = com.huawei.browser.bottomhotlist.PageBottomHotListUtils.getHotListIcon(dataItemHotListRecord);
            }
            if ((dirtyFlags & 0x6aL) != 0) {
                // Tag validity decides whether the font-scale flag has to be read: 0x400 is set
                // when the tag is valid, 0x200 when it is not.
                hotTagShown = com.huawei.browser.bottomhotlist.PageBottomHotListUtils.isHotListTagValid(dataItemHotListRecord);
                if ((dirtyFlags & 0x6aL) != 0) {
                    if (hotTagShown) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // The text size depends only on the view model, while the max width also follows the
            // data item because getTitleMaxWidth takes the record.
            if ((dirtyFlags & 0x50L) != 0 && bottomHotListViewModel != null) {
                bottomHotListViewModelItemTitleTextSize = bottomHotListViewModel.getItemTitleTextSize();
            }
            if (bottomHotListViewModel != null) {
                bottomHotListViewModelTitleMaxWidth = bottomHotListViewModel.getTitleMaxWidth(dataItemHotListRecord);
            }
        }
        // The font-scale LiveData is read and subscribed in slot 1 only when the tag is valid;
        // otherwise notSupperFontScale stays false and the slot is not updated in this pass.
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData<java.lang.Boolean> uiChangeViewModelIsSupperFontScale = null;
            java.lang.Boolean uiChangeViewModelIsSupperFontScaleGetValue = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isSupperFontScale
                uiChangeViewModelIsSupperFontScale = uiChangeViewModel.isSupperFontScale;
            }

            updateLiveDataRegistration(1, uiChangeViewModelIsSupperFontScale);

            if (uiChangeViewModelIsSupperFontScale != null) {
                uiChangeViewModelIsSupperFontScaleGetValue = uiChangeViewModelIsSupperFontScale.getValue();
            }
            // safeUnbox turns a null value into false, so an unset flag counts as normal scale.
            // Example: a valid tag with a null value gives notSupperFontScale true, so the tag is
            // visible with the cs_4_dp margin; a value of true hides the tag and uses cs_0_dp.
            notSupperFontScale = !androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsSupperFontScaleGetValue);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            // the hot tag is hidden while the super large font scale is active
            if (hotTagShown) {
                hotTagVisible = notSupperFontScale;
            }
            if ((dirtyFlags & 0x6aL) != 0) {
                dirtyFlags |= hotTagVisible ? 0x100L : 0x80L;
            }
            // The margin dimension follows the final visibility, so the gap exists only while the
            // tag is visible.
            hotTitleMarginEnd = this.hotTitle.getResources().getDimension(hotTagVisible ? R.dimen.cs_4_dp : R.dimen.cs_0_dp);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // bindData receives the whole item, including null.
            com.huawei.browser.bottomhotlist.PageBottomHotListItemView.bindData(this.hotListItemContainer, dataItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotTitle, dataItemHotListRecordZalneLixTitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.hotListItemContainer, com.huawei.browser.R.drawable.page_bottom_hostlist_item_bg_selector, 0, null, null, null, mainMenuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hotTitle, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, mainMenuViewModelInNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.hotTag, hotTagVisible);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginEnd(this.hotTitle, hotTitleMarginEnd);
        }
        if ((dirtyFlags & 0x4dL) != 0) {
            // Draws hotTagResId as the icon through the night-mode adapter, so this runs on
            // night-mode, main menu model and data item changes.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hotTag, 0, 0, 0, 0, 0, hotTagResId, 0, 0, 0, 0, mainMenuViewModelInNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.hotTitle, bottomHotListViewModelItemTitleTextSize);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // Set directly rather than through an adapter; 0 is passed when there is no hot list
            // view model.
            this.hotTitle.setMaxWidth(bottomHotListViewModelTitleMaxWidth);
        }
    }
}
