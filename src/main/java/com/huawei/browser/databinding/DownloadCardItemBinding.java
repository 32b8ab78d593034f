/*
 * Binds one download card row from a DownloadCardItem: a progress button, three icons, a title, a
 * status text and a divider. Setters only set dirty bits and request a rebind. executeBindings
 * then copies and clears the bits, and refreshes every item-driven view when the item changed or
 * on a full rebind. The DownloadCardViewModel sets a bit that no view uses; it is read only when
 * the progress button is clicked, together with the current item. Nothing is observed, so
 * onFieldChange never requests a rebind.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.ui.DownloadProgressButton;
import com.huawei.browser.download.ui.DownloadRecordView;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.shortcut.model.DownloadCardItem;
import com.huawei.browser.viewmodel.shortcut.DownloadCardViewModel;
import com.huawei.browser.widget.TintedImageView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements the click callback so the listener made in the constructor can reach
 * _internalCallbackOnClick.
 */
public class DownloadCardItemBinding extends ShortcutDownloadItemBinding implements
        OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts2 = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @Nullable
    private final android.view.View.OnClickListener clickListener;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TintedImageView mboundView1;

    @NonNull
    private final TintedImageView mboundView2;

    @NonNull
    private final TintedImageView mboundView3;

    @NonNull
    private final HwTextView mboundView4;

    @NonNull
    private final HwTextView mboundView5;

    @NonNull
    private final View mboundView7;

    /**
     * 0x1 marks the view model, 0x2 the item and 0x4 a full rebind. 0x8 to 0x40 are set only on
     * the local copy in executeBindings. The starting -1 is replaced with 0x4 by invalidateAll.
     */
    private long dirtyFlags = -1L;

    public DownloadCardItemBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Eight tagged views: 0 root, 1 plain download icon, 2 AGD icon, 3 PPS icon, 4 title, 5
        // status text, 6 progress button, 7 divider.
        this(bindings, root, mapBindings(bindings, root, 8, includedLayouts2, viewsWithIds));
    }

    private DownloadCardItemBinding(DataBindingComponent bindings, View root, Object[] objects) {
        // Zero LiveData slots, since nothing is observed; only the progress button is a field of
        // the superclass.
        super(bindings, root, 0, (DownloadProgressButton) objects[6]);
        downloadWidget.setTag(null);
        mboundView0 = (LinearLayout) objects[0];
        mboundView0.setTag(null);
        mboundView1 = (TintedImageView) objects[1];
        mboundView1.setTag(null);
        mboundView2 = (TintedImageView) objects[2];
        mboundView2.setTag(null);
        mboundView3 = (TintedImageView) objects[3];
        mboundView3.setTag(null);
        mboundView4 = (HwTextView) objects[4];
        mboundView4.setTag(null);
        mboundView5 = (HwTextView) objects[5];
        mboundView5.setTag(null);
        mboundView7 = (View) objects[7];
        mboundView7.setTag(null);
        setRootTag(root);
        // Source id 1 returns through _internalCallbackOnClick.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x4 and 0x6 tests, so it refreshes every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so there is no field change to act on.
        return false;
    }

    @Override
    public void setDownloadItem(@Nullable DownloadCardItem downloadItem) {
        this.mDownloadItem = downloadItem;
        synchronized (this) {
            // Bit 0x2 is in mask 0x6, so a new item refreshes every item-driven view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.downloadItem);
        super.requestRebind();
    }

    @Override
    public void setDownloadViewModel(
            @Nullable DownloadCardViewModel DownloadViewModel) {
        this.mDownloadViewModel = DownloadViewModel;
        synchronized (this) {
            // Bit 0x1 is in no mask of executeBindings, so this changes no view; the click handler
            // reads the field later.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.downloadViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.downloadViewModel == variableId) {
            setDownloadViewModel((DownloadCardViewModel) variable);
        } else if (BR.downloadItem == variableId) {
            setDownloadItem((DownloadCardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both values are read at click time. The item is passed even when null, and the click is
        // dropped only when there is no view model.
        final DownloadCardViewModel DownloadViewModel = mDownloadViewModel;
        final DownloadCardItem DownloadItem = mDownloadItem;
        boolean viewModelJavaLangObjectNull = (DownloadViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            DownloadViewModel.downloadButtonOnClick(DownloadItem);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so setters called during this pass schedule another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DownloadCardItem DownloadItem = mDownloadItem;
        long downloadItemFlags = dirtyFlags & 0x6L;
        boolean showDivider;
        boolean notAgdEnabled;
        String DownloadItemFileName;
        String DownloadItemPpsIconUrl;
        boolean DownloadItemAgdEnabled;
        boolean DownloadItemIsPpsDownload;
        String DownloadItemAgdIconUrl;
        // With a null item every value falls back to null or false. isLastItem false then leaves
        // the divider visible.
        if (downloadItemFlags != 0) {
            boolean DownloadItemIsLastItem;
            if (DownloadItem != null) {
                DownloadItemIsLastItem = DownloadItem.isLastItem();
                DownloadItemAgdIconUrl = DownloadItem.getAgdIconUrl();
                DownloadItemFileName = DownloadItem.getFileName();
                DownloadItemPpsIconUrl = DownloadItem.getPpsIconUrl();
                DownloadItemAgdEnabled = DownloadItem.isAgdEnabled();
                DownloadItemIsPpsDownload = DownloadItem.isPpsDownload();
            } else {
                DownloadItemAgdIconUrl = null;
                DownloadItemFileName = null;
                DownloadItemPpsIconUrl = null;
                DownloadItemIsLastItem = false;
                DownloadItemAgdEnabled = false;
                DownloadItemIsPpsDownload = false;
            }
            // 0x10 or 0x8 decides which name getter runs below, so only one of getAppName and
            // getDisplayName is called.
            if (downloadItemFlags != 0) {
                if (DownloadItemAgdEnabled) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            showDivider = !DownloadItemIsLastItem;
            notAgdEnabled = !DownloadItemAgdEnabled;
            // 0x40 when not AGD-enabled lets the PPS check for the plain icon run; 0x20 leaves it
            // false.
            if ((dirtyFlags & 0x6L) != 0) {
                if (notAgdEnabled) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            DownloadItemAgdIconUrl = null;
            DownloadItemFileName = null;
            DownloadItemPpsIconUrl = null;
            showDivider = false;
            DownloadItemIsPpsDownload = false;
            DownloadItemAgdEnabled = false;
            notAgdEnabled = false;
        }
        // Example: isAgdEnabled true sets 0x10, so the title becomes getAppName(). False sets 0x8
        // and the title becomes getDisplayName().
        String DownloadItemAppName = (dirtyFlags & 0x10L) != 0 && DownloadItem != null
                ? DownloadItem.getAppName() : null;
        String DownloadItemDisplayName = (dirtyFlags & 0x8L) != 0 && DownloadItem != null
                ? DownloadItem.getDisplayName() : null;
        // Not AGD-enabled and not PPS gives true; not AGD-enabled but PPS gives false.
        boolean showDownloadIcon = (dirtyFlags & 0x40L) != 0 ? !DownloadItemIsPpsDownload : false;
        long bindFlags = dirtyFlags & 0x6L;
        String titleText;
        if (bindFlags != 0) {
            titleText = DownloadItemAgdEnabled ? DownloadItemAppName : DownloadItemDisplayName;
            // the plain download icon shows only when neither the AGD nor the PPS icon does
            if (!notAgdEnabled) {
                showDownloadIcon = false;
            }
        } else {
            titleText = null;
            showDownloadIcon = false;
        }
        // The accessibility class and click listener do not depend on the item, so they are set
        // only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(downloadWidget, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(downloadWidget, clickListener, 1, 1000L);
        }
        if (bindFlags != 0) {
            // Progress, icon and status text are handed to DownloadRecordView with the raw item,
            // null included.
            DownloadRecordView.bindProgress(downloadWidget, DownloadItem, false, false);
            CommonBindingAdapters.setGoneUnless(mboundView1, showDownloadIcon);
            DownloadRecordView.bindDownloadIcon(mboundView1, DownloadItem);
            // The AGD and PPS icons follow their own flags independently. Each loads its URL with
            // ic_list_app_default for both drawable arguments.
            CommonBindingAdapters.setGoneUnless(mboundView2, DownloadItemAgdEnabled);
            BrowserBindingAdapters.loadCircleImage(mboundView2, null, null, DownloadItemAgdIconUrl,
                    AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_list_app_default),
                    AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_list_app_default), false,
                    8, 1, false);
            CommonBindingAdapters.setGoneUnless(mboundView3, DownloadItemIsPpsDownload);
            BrowserBindingAdapters.loadCircleImage(mboundView3, null, null, DownloadItemPpsIconUrl,
                    AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_list_app_default),
                    AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_list_app_default), false,
                    8, 1, false);
            TextViewBindingAdapter.setText(mboundView4, titleText);
            // The spoken description uses the file name, while the visible title uses the app or
            // display name.
            AccessibilityBindingAdapters.setViewContentDescription(mboundView4, false, null, DownloadItemFileName,
                    false, false);
            DownloadRecordView.bindDownloadText(mboundView5, DownloadItem, R.color.emui_primary_inverse,
                    R.color.emui_primary_inverse, false, 0, false);
            // The divider is hidden only on the last item.
            CommonBindingAdapters.setGoneUnless(mboundView7, showDivider);
        }
    }
}
