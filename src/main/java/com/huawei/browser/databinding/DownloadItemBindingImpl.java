/*
 * Binds one row of a download list to a DownloadViewModel and a DownloadItem: a name with search
 * highlighting, a progress button, a selection checkbox, app icons, a divider and a card
 * background. Setters and three LiveData observers (isEdit in slot 0, lastSearchKeyword in slot 1,
 * isSearchMode in slot 2) OR bits into dirtyFlags and request a rebind. executeBindings takes and
 * clears those bits, adds derived bits to choose between alternative values, and then updates only
 * the views whose masks match. A click on the progress button passes the bound item to the view
 * model's actionClick.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.ui.DownloadProgressButton;
import com.huawei.browser.download.ui.DownloadRecordView;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.browser.widget.TintedImageView;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class DownloadItemBindingImpl extends DownloadItemBinding implements OnClickListener.Listener {

    // Included layouts instance object.
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    // View ids mapped to their binding indices.
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with ids but no binding expressions get indices 12 to 15, after the bound views at
        // 0 to 11, so mapBindings needs 16 slots.
        sViewsWithIds.put(R.id.root, 12);
        sViewsWithIds.put(R.id.icon_view, 13);
        sViewsWithIds.put(R.id.percentage_layout, 14);
        sViewsWithIds.put(R.id.click_area, 15);
    }

    /**
     * Input bits: 0x1 isEdit value, 0x2 keyword value, 0x4 search-mode value, 0x8 view model, 0x10
     * item, 0x20 full rebind. executeBindings adds derived bits to its local copy: 0x40/0x80 for
     * isAgdEnabled false/true, 0x100/0x200 for its negation false/true, 0x400/0x800 for search
     * mode off/on, 0x1000/0x2000 for not-first/first item.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final HwColumnLinearLayout itemLayout;
    @NonNull
    private final View divider;
    @NonNull
    private final FrameLayout cardView;
    @NonNull
    private final TintedImageView actionIcon;
    @NonNull
    private final TintedImageView appIconOne;
    @NonNull
    private final TintedImageView appIconTwo;
    @NonNull
    private final ImageView stateIcon;

    @Nullable
    private final View.OnClickListener clickListener;

    public DownloadItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DownloadItemBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots. The base-class views include the id-only views at
        // indices 12 to 15.
        super(bindingComponent, root, 3,
                (HwCheckBox) bindings[10],
                (FrameLayout) bindings[15],
                (DownloadProgressButton) bindings[9],
                (EllipsizeTextView) bindings[7],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[14],
                (HwTextView) bindings[8],
                (ConstraintLayout) bindings[12]);
        checkboxDownload.setTag(null);
        downloadWidget.setTag(null);
        fileName.setTag(null);

        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);

        itemLayout = (HwColumnLinearLayout) bindings[1];
        itemLayout.setTag(null);

        divider = (View) bindings[11];
        divider.setTag(null);

        cardView = (FrameLayout) bindings[2];
        cardView.setTag(null);

        actionIcon = (TintedImageView) bindings[3];
        actionIcon.setTag(null);

        appIconOne = (TintedImageView) bindings[4];
        appIconOne.setTag(null);

        appIconTwo = (TintedImageView) bindings[5];
        appIconTwo.setTag(null);

        stateIcon = (ImageView) bindings[6];
        stateIcon.setTag(null);

        percentageText.setTag(null);
        setRootTag(root);

        // The single click source, id 1, is attached to the progress button on full rebinds.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every input mask tested in executeBindings contains 0x20, so this value alone
            // rebinds all views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.downloadViewModel == variableId) {
            setDownloadViewModel((DownloadViewModel) variable);
        } else if (BR.downloadItem == variableId) {
            setDownloadItem((DownloadItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel) {
        mDownloadViewModel = downloadViewModel;

        synchronized (this) {
            // The view model feeds all three LiveData slots and isInEditMode, so bit 0x8 falls
            // under the 0x29, 0x28 and 0x3e masks.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.downloadViewModel);
        super.requestRebind();
    }

    @Override
    public void setDownloadItem(@Nullable DownloadItem downloadItem) {
        mDownloadItem = downloadItem;

        synchronized (this) {
            // Bit 0x10 falls under the 0x30 mask, which re-applies the checkbox, progress, icons,
            // divider and background.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.downloadItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the slot numbers given to updateLiveDataRegistration: 0 isEdit, 1
        // lastSearchKeyword, 2 isSearchMode.
        switch (localFieldId) {
            case 0:
                return onChangeDownloadViewModelIsEdit((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeDownloadViewModelLastSearchKeyword((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeDownloadViewModelIsSearchMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDownloadViewModelIsEdit(MutableLiveData<Boolean> DownloadViewModelIsEdit, int fieldId) {
        // Only the whole-value change, fieldId 0, marks the binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDownloadViewModelLastSearchKeyword(MutableLiveData<String> downloadViewModelLastSearchKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDownloadViewModelIsSearchMode(MutableLiveData<Boolean> DownloadViewModelIsSearchMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so bits set during this pass lead to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DownloadViewModel downloadViewModel = mDownloadViewModel;
        DownloadItem downloadItem = mDownloadItem;

        boolean notInEditMode;
        boolean inEditMode;
        boolean notIsEdit;
        boolean isSearchMode;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x29 means isEdit changed, the view model was replaced, or a full rebind. safeUnbox
            // maps a null Boolean to false, so with no view model or no value, notIsEdit is true.
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData<Boolean> downloadViewModelIsEdit = null;
                if (downloadViewModel != null) {
                    downloadViewModelIsEdit = downloadViewModel.isEdit;
                }
                updateLiveDataRegistration(0, downloadViewModelIsEdit);
                notIsEdit = !ViewDataBinding.safeUnbox(
                        downloadViewModelIsEdit != null ? downloadViewModelIsEdit.getValue() : null);
            } else {
                notIsEdit = false;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                boolean downloadViewModelIsEditInEditMode;
                if (downloadViewModel != null) {
                    // isInEditMode is a plain method call rather than LiveData, so it is re-read
                    // only when the view model is set or on a full rebind (mask 0x28).
                    downloadViewModelIsEditInEditMode = downloadViewModel.isInEditMode();
                    inEditMode = downloadViewModel.isInEditMode();
                } else {
                    downloadViewModelIsEditInEditMode = false;
                    inEditMode = false;
                }
                notInEditMode = !ViewDataBinding.safeUnbox(Boolean.valueOf(downloadViewModelIsEditInEditMode));
            } else {
                notInEditMode = false;
                inEditMode = false;
            }
            // 0x3e excludes only the isEdit bit, so search mode is read whenever anything else
            // changed, since the shown text depends on it.
            long searchModeFlags = dirtyFlags & 0x3eL;
            if (searchModeFlags != 0) {
                LiveData<Boolean> downloadViewModelIsSearchMode = null;
                if (downloadViewModel != null) {
                    downloadViewModelIsSearchMode = downloadViewModel.isSearchMode;
                }
                updateLiveDataRegistration(2, downloadViewModelIsSearchMode);
                isSearchMode = ViewDataBinding.safeUnbox(
                        downloadViewModelIsSearchMode != null ? downloadViewModelIsSearchMode.getValue() : null);
                if (searchModeFlags != 0) {
                    if (isSearchMode) {
                        // Recording the choice as a derived bit means the keyword LiveData is
                        // read, and its observer updated, only while search mode is on.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                isSearchMode = false;
            }
        } else {
            isSearchMode = false;
            notIsEdit = false;
            notInEditMode = false;
            inEditMode = false;
        }

        ItemType itemType;
        boolean isFirstItem;
        boolean isAgdEnabled;
        boolean notIsAgdEnabled;
        String productIcon;
        boolean stateIconVisible;
        String agdIcon;
        boolean isChecked;
        boolean isPps;
        int backgroundRes;
        if ((dirtyFlags & 0x3eL) != 0) {
            // 0x30 means the item was replaced or a full rebind. The per-item values are read only
            // then; otherwise they keep defaults that are not applied.
            long itemFlags = dirtyFlags & 0x30L;
            if (itemFlags != 0) {
                if (downloadItem != null) {
                    itemType = downloadItem.getItemType();
                    productIcon = downloadItem.getPpsIconUrl();
                    stateIconVisible = downloadItem.isStateIconVisible();
                    agdIcon = downloadItem.getAgdIconUrl();
                    isChecked = downloadItem.isSelected();
                    isPps = downloadItem.isPpsDownload();
                } else {
                    stateIconVisible = false;
                    isChecked = false;
                    isPps = false;
                    itemType = null;
                    productIcon = null;
                    agdIcon = null;
                }
                // A null item gives a null itemType, which is not FIRST_ITEM. backgroundRes comes
                // from FakeCardViewUtil.getItemBackground for the same type.
                isFirstItem = ItemType.FIRST_ITEM.equals(itemType);
                backgroundRes = FakeCardViewUtil.getItemBackground(itemType);
                if (itemFlags != 0) {
                    if (isFirstItem) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                itemType = null;
                productIcon = null;
                agdIcon = null;
                isFirstItem = false;
                stateIconVisible = false;
                isChecked = false;
                isPps = false;
                backgroundRes = 0;
            }
            // The derived bits below pick which name is fetched: 0x80 reads the app name, 0x40 the
            // file name, and only the chosen one is read.
            if (downloadItem != null) {
                isAgdEnabled = downloadItem.isAgdEnabled();
            } else {
                isAgdEnabled = false;
            }
            if ((dirtyFlags & 0x3eL) != 0) {
                if (isAgdEnabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            long agdFlags = dirtyFlags & 0x30L;
            if (agdFlags != 0) {
                // Derived bit 0x200 (isAgdEnabled false) lets showActionIcon come from isPps; bit
                // 0x100 leaves it false.
                notIsAgdEnabled = !isAgdEnabled;
                if (agdFlags != 0) {
                    if (notIsAgdEnabled) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                notIsAgdEnabled = false;
            }
        } else {
            itemType = null;
            productIcon = null;
            agdIcon = null;
            isAgdEnabled = false;
            isPps = false;
            isFirstItem = false;
            notIsAgdEnabled = false;
            stateIconVisible = false;
            isChecked = false;
            backgroundRes = 0;
        }

        String appName = (dirtyFlags & 0x80L) != 0 && downloadItem != null ? downloadItem.getAppName() : null;
        String downloadItemGetFileName = (dirtyFlags & 0x40L) != 0 && downloadItem != null
                ? downloadItem.getFileName() : null;
        boolean showActionIcon = (dirtyFlags & 0x200L) != 0 ? !isPps : false;
        // For a non-first item the divider shows only for MIDDLE_ITEM; first items get their value
        // below.
        boolean showDivider = (dirtyFlags & 0x1000L) != 0 ? ItemType.MIDDLE_ITEM.equals(itemType) : false;

        String lastSearchKeyword;
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData<String> downloadViewModelLastSearchKeyword = null;
            if (downloadViewModel != null) {
                downloadViewModelLastSearchKeyword = downloadViewModel.lastSearchKeyword;
            }
            updateLiveDataRegistration(1, downloadViewModelLastSearchKeyword);
            if (downloadViewModelLastSearchKeyword != null) {
                lastSearchKeyword = downloadViewModelLastSearchKeyword.getValue();
            } else {
                lastSearchKeyword = null;
            }
        } else {
            lastSearchKeyword = null;
        }

        long textFlags = dirtyFlags & 0x3eL;
        String displayName;
        String highlightKeyword;
        if (textFlags != 0) {
            // Example: an item with isAgdEnabled true shows its app name, and false shows its file
            // name. The keyword is passed for highlighting only in search mode, otherwise null.
            displayName = !isAgdEnabled ? downloadItemGetFileName : appName;
            highlightKeyword = isSearchMode ? lastSearchKeyword : null;
        } else {
            displayName = null;
            highlightKeyword = null;
        }

        long itemBindFlags = dirtyFlags & 0x30L;
        if (itemBindFlags != 0) {
            // Net effect: the action icon shows only when isAgdEnabled and isPpsDownload are both
            // false. The divider shows for FIRST_ITEM and MIDDLE_ITEM and is gone for any other or
            // null type.
            if (!notIsAgdEnabled) {
                showActionIcon = false;
            }
            if (isFirstItem) {
                showDivider = true;
            }
        } else {
            showDivider = false;
            showActionIcon = false;
        }

        // Everything tied to the item is applied together whenever the item is replaced or on a
        // full rebind.
        if (itemBindFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(checkboxDownload, isChecked);
            DownloadRecordView.bindProgress(downloadWidget, downloadItem, false, false);
            BrowserBindingAdapters.setViewNightModeLayout(itemLayout, backgroundRes, 0, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null);
            CommonBindingAdapters.setGoneUnless(divider, showDivider);
            CommonBindingAdapters.setGoneUnless(actionIcon, showActionIcon);
            DownloadRecordView.bindDownloadIcon(actionIcon, downloadItem);
            // appIconOne follows isAgdEnabled and appIconTwo follows isPpsDownload. Each loads its
            // own URL and is given the ic_list_app_default drawable.
            CommonBindingAdapters.setGoneUnless(this.appIconOne, isAgdEnabled);
            ImageView iconOne = this.appIconOne;
            BrowserBindingAdapters.loadCircleImage(iconOne, null, null, agdIcon,
                    AppCompatResources.getDrawable(iconOne.getContext(), R.drawable.ic_list_app_default),
                    AppCompatResources.getDrawable(this.appIconOne.getContext(), R.drawable.ic_list_app_default),
                    false, 0, 0, false);
            CommonBindingAdapters.setGoneUnless(this.appIconTwo, isPps);
            ImageView iconTwo = this.appIconTwo;
            BrowserBindingAdapters.loadCircleImage(iconTwo, null, null, productIcon,
                    AppCompatResources.getDrawable(iconTwo.getContext(), R.drawable.ic_list_app_default),
                    AppCompatResources.getDrawable(this.appIconTwo.getContext(), R.drawable.ic_list_app_default),
                    false, 0, 0, false);
            CommonBindingAdapters.setGoneUnless(stateIcon, stateIconVisible);
            DownloadRecordView.bindDownloadText(percentageText, downloadItem, R.color.emui_color_text_secondary,
                    R.color.emui_functional_red, false, 0, false);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // In edit mode the checkbox is shown and the progress button is gone; outside edit
            // mode the reverse.
            CommonBindingAdapters.setGoneUnless(checkboxDownload, inEditMode);
            CommonBindingAdapters.setGoneUnless(downloadWidget, notInEditMode);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(downloadWidget, AccessibilityClassName.buttonClass());
            // Settings that never depend on the data are applied only on a full rebind: the button
            // accessibility class, the click listener, unfocusable text views, and the fixed
            // divider and card backgrounds.
            CommonBindingAdapters.setOnClickListener(downloadWidget, clickListener, 1, 1000L);
            fileName.setFocusable(false);
            BrowserBindingAdapters.setViewNightModeLayout(divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(cardView, R.drawable.card_view_item_selector, 0, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null);
            percentageText.setFocusable(false);
        }
        if (textFlags != 0) {
            // Runs for any change except an isEdit change alone, including keyword changes while
            // search mode is on.
            BrowserBindingAdapters.setHighlightText(fileName, displayName, highlightKeyword);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Long-click accessibility on the row is advertised only when isEdit is not true.
            AccessibilityBindingAdapters.setAccessibilityLongClickable(rootFrame, Boolean.valueOf(notIsEdit), 0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Values are read at click time. Without a view model nothing happens; with one but no
        // item, null is passed to actionClick.
        DownloadViewModel downloadViewModel = mDownloadViewModel;
        DownloadItem downloadItem = mDownloadItem;
        boolean modelNonNull = downloadViewModel != null;
        if (modelNonNull) {
            downloadViewModel.actionClick(downloadItem);
        }
    }

}
