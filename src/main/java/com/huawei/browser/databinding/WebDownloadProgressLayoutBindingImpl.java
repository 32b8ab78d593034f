/*
 * Binds a download progress widget and its cancel button to a WebDownloadViewModel and a
 * UiChangeViewModel. The constructor creates two click callbacks with source ids 1 and 2, which
 * executeBindings attaches once on full invalidation. At click time, _internalCallbackOnClick
 * reads the current download item from the view model and calls its click or cancel action.
 * executeBindings observes the current-item and night-mode LiveData, then redraws the progress and
 * the cancel icon when either one or a view model changes, tracked through bits in dirtyFlags.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.ui.DownloadRecordView;
import com.huawei.browser.download.ui.WebDownloadProgressButton;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.feedskit.widget.ad.AdDownloadProgressWrapper;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class WebDownloadProgressLayoutBindingImpl extends WebDownloadProgressLayoutBinding implements OnClickListener.Listener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    @androidx.annotation.Nullable
    private static final SparseIntArray sparseIntArray;

    // Click callback of the cancel button (source id 2)
    @androidx.annotation.Nullable
    private final View.OnClickListener cancelClickListener;

    // Click callback of the download widget (source id 1)
    @androidx.annotation.Nullable
    private final View.OnClickListener widgetClickListener;

    @NonNull
    private final AdDownloadProgressWrapper progressWrapper;

    /**
     * Bits: 1 current download item changed, 2 night mode changed, 4 webDownloadViewModel set, 8
     * uiChangeViewModel set, 16 full invalidation. 0x1F therefore covers any change.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    public WebDownloadProgressLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
            sparseIntArray));
    }

    @Override
    public void setWebDownloadViewModel(@Nullable WebDownloadViewModel webDownloadViewModel) {
        this.mWebDownloadViewModel = webDownloadViewModel;
        synchronized(this) {
            // Bit 4 appears only in 0x1F, so a new download view model refreshes the progress but
            // not the cancel icon.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.webDownloadViewModel);
        super.requestRebind();
    }

    private WebDownloadProgressLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots (ids 0 and 1). bindings[2] is the cancel
        // button frame, [3] its image, [1] the progress button, and [0] the wrapping root.
        super(bindingComponent, root, 2, (FrameLayout) bindings[2], (ImageView) bindings[3],
            (WebDownloadProgressButton) bindings[1]);
        this.downloadCancelButton.setTag(null);
        this.downloadCancelButtonImage.setTag(null);
        this.downloadWidget.setTag(null);
        this.progressWrapper = (AdDownloadProgressWrapper) bindings[0];
        this.progressWrapper.setTag(null);
        this.setRootTag(root);
        // The listeners are created before invalidateAll, so the first bind pass already has them
        // to attach.
        this.widgetClickListener = new OnClickListener(this, 1);
        this.cancelClickListener = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View viewSource) {
        // Holds a 0/1 flag for whether a view model is present.
        int androidxDatabindingViewDataBindingSafeUnbox;
        switch (sourceId) {
            case 1:
                // The view model is read at click time, so clicks go to whichever view model is
                // current. With no view model or no LiveData, the click does nothing.
                WebDownloadViewModel subRootViewModel = this.mWebDownloadViewModel;
                androidxDatabindingViewDataBindingSafeUnbox = 0;
                if (subRootViewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnbox = 1;
                }
                if (androidxDatabindingViewDataBindingSafeUnbox == 0) {
                    break;
                }
                LiveData currentItem = subRootViewModel.currentWebDownloadItem;
                if (currentItem == null) {
                    break;
                } else {
                    // The LiveData value may be null, and it is passed on as it is.
                    subRootViewModel.actionClick((DownloadItem) currentItem.getValue());
                    break;
                }
            case 2:
                WebDownloadViewModel subRootViewModel1 = this.mWebDownloadViewModel;
                androidxDatabindingViewDataBindingSafeUnbox = 0;
                if (subRootViewModel1 != null) {
                    androidxDatabindingViewDataBindingSafeUnbox = 1;
                }
                if (androidxDatabindingViewDataBindingSafeUnbox == 0) {
                    break;
                }
                LiveData currentItem1 = subRootViewModel1.currentWebDownloadItem;
                if (currentItem1 == null) {
                    break;
                } else {
                    subRootViewModel1.actionClickCancel((DownloadItem) currentItem1.getValue());
                    break;
                }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WebDownloadViewModel webDownloadViewModel = this.mWebDownloadViewModel;
        UiChangeViewModel mUiChangeViewModel = this.mUiChangeViewModel;
        DownloadItem webDownloadViewModelCurrentWebDownloadItem = null;
        Boolean androidxDatabindingViewDataBindingSafeUnbox = null;
        boolean boxUiChangeViewModelInNightMode = false;
        LiveData uiChangeViewModelInNightMode;
        // The local named uiChangeViewModelInNightMode holds the current download item LiveData,
        // and uiChangeViewModel holds the night-mode LiveData. Both are re-registered on any
        // change, so the observers follow newly set view models.
        if ((dirtyFlagsLocal & 0x1FL) != 0L) {
            uiChangeViewModelInNightMode = webDownloadViewModel != null ? webDownloadViewModel.currentWebDownloadItem : null;
            this.updateLiveDataRegistration(0, uiChangeViewModelInNightMode);
            LiveData uiChangeViewModel = mUiChangeViewModel != null ? mUiChangeViewModel.inNightMode : null;
            this.updateLiveDataRegistration(1, uiChangeViewModel);
            if (uiChangeViewModelInNightMode != null) {
                webDownloadViewModelCurrentWebDownloadItem = (DownloadItem) uiChangeViewModelInNightMode.getValue();
            }
            if (uiChangeViewModel != null) {
                androidxDatabindingViewDataBindingSafeUnbox = (Boolean) uiChangeViewModel.getValue();
            }
            // A null night-mode value unboxes to false for the progress binding, while the cancel
            // icon below receives the nullable Boolean as it is.
            boxUiChangeViewModelInNightMode = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnbox);
        }
        // Only full invalidation (16) attaches the listeners and the accessibility class, since
        // they depend on no data.
        if ((dirtyFlagsLocal & 0x10L) != 0L) {
            this.downloadCancelButton.setOnClickListener(this.cancelClickListener);
            this.downloadWidget.setOnClickListener(this.widgetClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.downloadWidget,
                AccessibilityClassName.buttonClass());
        }
        // 0x1A matches a night mode change, a new UI view model or a full invalidation.
        if ((dirtyFlagsLocal & 0x1AL) != 0L)
            NightModeBindingAdapters.setViewNightMode(this.downloadCancelButtonImage, 0, 0, 0, 0, 0,
                R.drawable.ic_public_close_filled, 0, 0, 0, 0, androidxDatabindingViewDataBindingSafeUnbox, null);
        if ((dirtyFlagsLocal & 0x1FL) != 0L)
            DownloadRecordView.bindProgress(this.downloadWidget, webDownloadViewModelCurrentWebDownloadItem,
                boxUiChangeViewModelInNightMode, true);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 alone matches every mask, since each mask includes it.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object vmObj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the current item (bit 1) and id 1 is night mode (bit 2).
                return onChangeWebDownloadViewModelCurrentWebDownloadItem((MutableLiveData) vmObj, fieldId);

            case 1:
                return onChangeUiChangeViewModelInNightMode((MutableLiveData) vmObj, fieldId);

            default:
                return false;
        }
    }

    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> uiChangeViewModelInNightModeMutableLiveDataBoolean,
        int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWebDownloadViewModelCurrentWebDownloadItem(
        MutableLiveData<DownloadItem> webDownloadViewModelCurrentWebDownloadItemMutableLiveDataDownloadItem,
        int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.webDownloadViewModel == variableId) {
            this.setWebDownloadViewModel((WebDownloadViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            this.setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            // Bit 8 falls within both the cancel icon mask 0x1A and the progress mask 0x1F.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
}
