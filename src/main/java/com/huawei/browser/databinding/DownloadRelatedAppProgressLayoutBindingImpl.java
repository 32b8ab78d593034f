/*
 * Binds a download-progress row that holds an app-market button, a cancel button and its close
 * icon. Night mode is the only observed value: an ObservableBoolean in slot 0 whose changes
 * re-apply the close icon's drawable. The recommended app and its helper are only stored and are
 * read when a click arrives, so they cause no view work. Two click listeners, with ids 1 and 2,
 * route taps to the helper through _internalCallbackOnClick.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn;
import com.huawei.feedskit.widget.ad.AdDownloadProgressWrapper;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import recommend.RecommendAppItem;

public class DownloadRelatedAppProgressLayoutBindingImpl extends DownloadRelatedAppProgressLayoutBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    @NonNull
    private final AdDownloadProgressWrapper downloadProgress;
    @Nullable
    private final View.OnClickListener cancelClickListener;
    @Nullable
    private final View.OnClickListener appmarketClickListener;
    /**
     * Bits: 1 night mode, 2 recommendApp, 4 recommendHelper, 8 full invalidation. Only 1 and 8
     * drive any work in executeBindings.
     */
    private long dirtyFlags;

    public DownloadRelatedAppProgressLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views: index 0 is the progress wrapper, then the market button, the cancel
        // frame and the close image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private boolean onInNightModeChanged(ObservableBoolean dynamicField, int sourceId) {
        if (sourceId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        RecommendAppItem mRecommendApp;
        // Id 1 is the market button and passes the clicked view along with the app as it is at
        // click time. Without a helper the tap is dropped.
        if (sourceId == 1) {
            RecommendAppHelper recommendAppHelper = this.mRecommendHelper;
            mRecommendApp = this.mRecommendApp;
            boolean tmpInternalFieldRefMRecommendHelper = recommendAppHelper != null;
            if (tmpInternalFieldRefMRecommendHelper) {
                recommendAppHelper.onClickRecommendButton(callbackArg_0, mRecommendApp);
            }
        } else if (sourceId == 2) {
            RecommendAppHelper recommendAppHelper2 = this.mRecommendHelper;
            mRecommendApp = this.mRecommendApp;
            boolean tmpInternalFieldRefMRecommendHelper2 = recommendAppHelper2 != null;
            if (tmpInternalFieldRefMRecommendHelper2) {
                // The cancel path passes the market button rather than the clicked cancel view.
                recommendAppHelper2.cancelRecommendButtonClick(this.appmarketBtn, mRecommendApp);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.recommendApp == variableId) {
            setRecommendApp((RecommendAppItem) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.recommendHelper == variableId) {
            setRecommendHelper((RecommendAppHelper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Registers the new ObservableBoolean in slot 0 before storing it, so its later changes
        // reach onFieldChange.
        updateRegistration(0, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setRecommendApp(@Nullable RecommendAppItem RecommendApp) {
        // Bit 2 is in no mask that executeBindings checks, so this rebind does no view work; the
        // value matters only at click time.
        this.mRecommendApp = RecommendApp;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.recommendApp);
        super.requestRebind();
    }

    @Override
    public void setRecommendHelper(@Nullable RecommendAppHelper RecommendHelper) {
        this.mRecommendHelper = RecommendHelper;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.recommendHelper);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot is ignored.
        return localFieldId != 0 ? false : onInNightModeChanged((ObservableBoolean) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean inNightMode = this.mInNightMode;
        // The value is read only when mask 9 (night mode or full invalidation) is set. Otherwise,
        // or when no observable is set, it is false.
        boolean inNightModeGet = (!((dirtyFlags & 9) != 0) || inNightMode == null) ? false : inNightMode.get();
        // Bit 8 is set only by invalidateAll, so the accessibility class and both click listeners
        // are applied once per full invalidation.
        if ((dirtyFlags & 8) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.appmarketBtn, AccessibilityClassName.buttonClass());
            BrowserBindingAdapters.setTouchDelegateAndClick(this.appmarketBtn, 14, 0, this.appmarketClickListener, 1, 1000L);
            this.downloadCancelButton.setOnClickListener(this.cancelClickListener);
        }
        if ((dirtyFlags & 9) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.downloadCancelButtonImage, 0, 0, 0, 0, 0, R.drawable.ic_public_close_filled, 0, 0, 0, 0, Boolean.valueOf(inNightModeGet), null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    private DownloadRelatedAppProgressLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the button, frame and image from indices 1 to 3. The 1 reserves
        // the single observer slot.
        super(bindingComponent, root, 1, (SearchAppDownloadBtn) bindings[1], (FrameLayout) bindings[2], (ImageView) bindings[3]);
        this.dirtyFlags = -1;
        this.appmarketBtn.setTag(null);
        this.downloadCancelButton.setTag(null);
        this.downloadCancelButtonImage.setTag(null);
        this.downloadProgress = (AdDownloadProgressWrapper) bindings[0];
        this.downloadProgress.setTag(null);
        setRootTag(root);
        // These ids must match the sourceId branches in _internalCallbackOnClick: 2 cancels and 1
        // opens the recommendation.
        this.cancelClickListener = new OnClickListener(this, 2);
        this.appmarketClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
}
