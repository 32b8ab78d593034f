/*
 * Binds a download popup row to a WebDownloadViewModel and a UiChangeViewModel: an icon, a title,
 * a status text and a download button whose click passes the current item back to the view model.
 * Setters and LiveData callbacks only set bits in dirtyFlags under the instance lock and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them and refreshes only the
 * views whose masks match. Four LiveData sources are observed through local field slots 0 to 3,
 * and onFieldChange routes each slot's change to its own bit.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.ui.DownloadRecordView;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.browser.widget.TintedImageView;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class DownloadPopupContentWebBindingImpl extends DownloadPopupContentWebBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TintedImageView iconView;
    @NonNull
    private final HwTextView titleView;
    @NonNull
    private final HwTextView statusView;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit set of pending work: 1 item, 2 landscape, 4 multi-window, 8 night mode, 16 and 32 the
     * two view model variables, 64 full rebind. Inside executeBindings the local copy also gains
     * 128 or 256 to pick file name or app name, and 512 or 1024 to record landscape as false or
     * true.
     */
    private long dirtyFlags;

    public DownloadPopupContentWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped from the inflated layout into the array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    /**
     * Slot 0 callback: only fieldId 0 counts as a change, and returning true tells the framework a
     * rebind is needed.
     */
    private boolean onChangeWebDownloadViewModelCurrentWebDownloadItem(
            MutableLiveData<com.huawei.browser.download.model.DownloadItem> currentWebDownloadItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1, marking bit 2 in the same way.
     */
    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> isLandscape, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2, marking bit 4; this slot is only registered while the device is not in landscape.
     */
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> isMultiWindowMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override // com.huawei.browser.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        WebDownloadViewModel webDownloadViewModel = this.mWebDownloadViewModel;
        boolean hasViewModel = false;
        if (webDownloadViewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            LiveData currentWebDownloadItem = webDownloadViewModel.currentWebDownloadItem;
            if (currentWebDownloadItem != null) {
                webDownloadViewModel.actionClick(
                        (com.huawei.browser.download.model.DownloadItem) currentWebDownloadItem.getValue());
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebDownloadViewModel webDownloadViewModel = this.mWebDownloadViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        com.huawei.browser.download.model.DownloadItem item;
        boolean usePrimaryTitle;
        String iconUrl;
        boolean isLandscape;
        Boolean inNightMode;
        boolean isNightMode;
        // 127 covers bits 1 to 64; with none of them set, no view below is touched.
        if ((dirtyFlags & 127) != 0) {
            LiveData currentWebDownloadItem = webDownloadViewModel != null ? webDownloadViewModel.currentWebDownloadItem : null;
            // Re-points observer slot 0 at the current LiveData, so swapping the view model also
            // moves the observation.
            updateLiveDataRegistration(0, currentWebDownloadItem);
            item = currentWebDownloadItem != null
                    ? (com.huawei.browser.download.model.DownloadItem) currentWebDownloadItem.getValue() : null;
            // 81 is 64|16|1, meaning the item, its view model or a full rebind. isAgdEnabled picks
            // the title: true adds 256 (app name) and false adds 128 (file name), so only one of
            // the two getters runs below.
            if ((dirtyFlags & 81) != 0) {
                if (item != null) {
                    usePrimaryTitle = item.isAgdEnabled();
                    iconUrl = item.getAgdIconUrl();
                } else {
                    usePrimaryTitle = false;
                    iconUrl = null;
                }
                if ((dirtyFlags & 81) != 0) {
                    if (usePrimaryTitle) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
            } else {
                usePrimaryTitle = false;
                iconUrl = null;
            }
            // 119 is 64|32|16|4|2|1. Recording landscape as 1024 or 512 lets the multi-window
            // LiveData be read and observed only when not landscape. Example: dirty bit 2 with
            // landscape true gives 1024, slot 2 is left alone and isWideLayout is true.
            if ((dirtyFlags & 119) != 0) {
                LiveData landscape = uiChangeViewModel != null ? uiChangeViewModel.isLandscape : null;
                updateLiveDataRegistration(1, landscape);
                isLandscape = ViewDataBinding.safeUnbox(landscape != null ? (Boolean) landscape.getValue() : null);
                if ((dirtyFlags & 119) != 0) {
                    if (isLandscape) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
            } else {
                isLandscape = false;
            }
            // 121 is 64|32|16|8|1. The boxed value goes to the night-mode adapters, which take a
            // Boolean, while the unboxed one feeds the status text, where null becomes false.
            if ((dirtyFlags & 121) != 0) {
                LiveData nightMode = uiChangeViewModel != null ? uiChangeViewModel.inNightMode : null;
                updateLiveDataRegistration(3, nightMode);
                inNightMode = nightMode != null ? (Boolean) nightMode.getValue() : null;
                isNightMode = ViewDataBinding.safeUnbox(inNightMode);
            } else {
                inNightMode = null;
                isNightMode = false;
            }
        } else {
            item = null;
            inNightMode = null;
            isLandscape = false;
            isNightMode = false;
            usePrimaryTitle = false;
            iconUrl = null;
        }
        String primaryTitle = ((dirtyFlags & 256) == 0 || item == null) ? null : item.getAppName();
        String secondaryTitle = ((dirtyFlags & 128) == 0 || item == null) ? null : item.getFileName();
        boolean isMultiWindowMode;
        if ((dirtyFlags & 512) != 0) {
            LiveData multiWindowMode = uiChangeViewModel != null ? uiChangeViewModel.isMultiWindowMode : null;
            updateLiveDataRegistration(2, multiWindowMode);
            isMultiWindowMode = ViewDataBinding.safeUnbox(multiWindowMode != null ? (Boolean) multiWindowMode.getValue() : null);
        } else {
            isMultiWindowMode = false;
        }
        // Outside mask 81 the title is null but never applied, because setText sits behind the
        // same mask.
        String title = (dirtyFlags & 81) != 0 ? (usePrimaryTitle ? primaryTitle : secondaryTitle) : null;
        // landscape or multi-window mode
        boolean isWideLayout = (dirtyFlags & 119) != 0 ? (isLandscape ? true : isMultiWindowMode) : false;
        // Bit 64 comes only from invalidateAll, so the listener and accessibility class are
        // attached on a full rebind and not on each data change.
        if ((dirtyFlags & 64) != 0) {
            this.downloadWidget.setOnClickListener(this.clickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.downloadWidget, AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 119) != 0) {
            DownloadRecordView.bindWebDownloadAppItem(this.downloadWidget, webDownloadViewModel, uiChangeViewModel, item, isWideLayout);
        }
        // 104 is 64|32|8: the night-mode value or the UI view model changed.
        if ((dirtyFlags & 104) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.downloadWidget, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.titleView, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        if ((dirtyFlags & 81) != 0) {
            ImageView imageView = this.iconView;
            BrowserBindingAdapters.loadCircleImage(imageView, null, null, iconUrl, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_list_application), AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_list_application), false, 12, 0, false);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 121) != 0) {
            // The status text depends on both the item and night mode, which is why it uses mask
            // 121.
            DownloadRecordView.bindDownloadText(this.statusView, item, R.color.emui_color_text_secondary, R.color.emui_functional_red, true, R.color.emui_color_text_secondary_night, isNightMode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone is enough, because every mask in executeBindings includes it, so the
            // next pass refreshes all views.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match those passed to updateLiveDataRegistration: 0 item, 1 landscape, 2
        // multi-window, 3 night mode. Any other id is reported as unhandled.
        if (localFieldId == 0) {
            return onChangeWebDownloadViewModelCurrentWebDownloadItem((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeUiChangeViewModelIsLandscape((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeUiChangeViewModelIsMultiWindowMode((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeUiChangeViewModelInNightMode((MutableLiveData) object, fieldId);
    }

    @Override // com.huawei.browser.databinding.DownloadPopupContentWebBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // 32 feeds the wide-layout, night-mode and status masks but not the title mask 81.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller knows the variable was
        // not applied.
        if (BR.webDownloadViewModel == variableId) {
            setWebDownloadViewModel((WebDownloadViewModel) variable);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    @Override // com.huawei.browser.databinding.DownloadPopupContentWebBinding
    public void setWebDownloadViewModel(@Nullable WebDownloadViewModel webDownloadViewModel) {
        this.mWebDownloadViewModel = webDownloadViewModel;
        synchronized (this) {
            // 16 is part of every item-based mask, so a new view model rebinds title, icon, layout
            // and status.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.webDownloadViewModel);
        super.requestRebind();
    }

    private DownloadPopupContentWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots; the download button at index 4 is kept by
        // the superclass as downloadWidget.
        super(bindingComponent, root, 4, (AdDownloadButtonCompat) bindings[4]);
        this.dirtyFlags = -1;
        this.downloadWidget.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        TintedImageView tintedImageView = (TintedImageView) bindings[1];
        this.iconView = tintedImageView;
        tintedImageView.setTag(null);
        HwTextView titleTextView = (HwTextView) bindings[2];
        this.titleView = titleTextView;
        titleTextView.setTag(null);
        HwTextView statusTextView = (HwTextView) bindings[3];
        this.statusView = statusTextView;
        statusTextView.setTag(null);
        setRootTag(root);
        // Id 1 is the sourceId the callback receives. The listener itself is attached during the
        // first executeBindings through bit 64.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
}
