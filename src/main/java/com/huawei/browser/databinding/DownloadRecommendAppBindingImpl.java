/*
 * Binds a download-progress layout's recommend-app controls: an app-market button, a cancel button
 * with a close icon, and the progress wrapper at the root. Setters store the night-mode
 * observable, the recommended item and the helper, each setting a bit in mDirtyFlags and
 * requesting a rebind. executeBindings then takes and clears those bits and applies only the view
 * updates they call for. Click listeners are wired on a full invalidation and route through
 * _internalCallbackOnClick, which reads the current helper and item at click time. Every read and
 * write of mDirtyFlags is synchronized on the binding.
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

public class DownloadRecommendAppBindingImpl extends DownloadRelatedSecureProgressLayoutBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final View.OnClickListener mCancelClickListener;
    @Nullable
    private final View.OnClickListener mAppmarketClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DownloadRecommendAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views from the root into an array whose indices match the
        // casts in the private constructor, with the progress wrapper at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DownloadRecommendAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that one observable slot, local id 0 for the night-mode flag,
        // may be registered.
        super(bindingComponent, root, 1
            , (SearchAppDownloadBtn) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (AdDownloadProgressWrapper) bindings[0]
            );
        // Clearing the tags removes the markers data binding used to find these views, once they
        // are held in fields.
        this.appmarketBtn.setTag(null);
        this.downloadCancelButton.setTag(null);
        this.downloadCancelButtonImage.setTag(null);
        this.downloadProgressWrapper.setTag(null);
        setRootTag(root);
        // callback ids: 1 = app market button, 2 = cancel button
        mCancelClickListener = new OnClickListener(this, 2);
        // Both listeners call back into this binding; only the id passed here tells their clicks
        // apart.
        mAppmarketClickListener = new OnClickListener(this, 1);
        // Replaces the initial -1 with bit 8, so the first pass wires the listeners and applies
        // the icon.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 night mode, 0x2 recommended item, 0x4 helper, 0x8 full invalidation. The
     * flags are copied and cleared under the lock, so a change made during binding stays pending
     * for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean inNightModeObject = mInNightMode;

        boolean inNightModeObjectGet = false;
        // Mask 9 is 0x1 plus 0x8: after invalidateAll the flags are 8, and 8 & 9 is non-zero, so
        // the value is read. A null observable leaves it false.
        if ((dirtyFlags & 9) != 0) {



                if (inNightModeObject != null) {
                    // read inNightMode.get()
                    inNightModeObjectGet = inNightModeObject.get();
                }
        }
        // Only a full invalidation reaches this block, so the setters never re-wire listeners or
        // the accessibility class.
        if ((dirtyFlags & 8) != 0) {

            AccessibilityBindingAdapters.setAccessibilityClassName(this.appmarketBtn, AccessibilityClassName.buttonClass());
            // The numeric arguments are passed unchanged to BrowserBindingAdapters. Clicks arrive
            // through mAppmarketClickListener with id 1.
            BrowserBindingAdapters.setTouchDelegateAndClick(this.appmarketBtn, 14, (int)0, mAppmarketClickListener, (int)1, 1000L);
            this.downloadCancelButton.setOnClickListener(mCancelClickListener);
        }
        if ((dirtyFlags & 9) != 0) {

            // Bits 0x2 and 0x4 fall in neither mask, so setting the item or helper redraws
            // nothing. Those values are only read when a click arrives.
            NightModeBindingAdapters.setViewNightMode(this.downloadCancelButtonImage, (int)0, (int)0, (int)0, (int)0, (int)0, R.drawable.ic_public_close_filled, (int)0, (int)0, 0, 0, inNightModeObjectGet, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recommendHelper
        RecommendAppHelper recommendHelper = mRecommendHelper;
        // recommendApp
        RecommendAppItem recommendApp = mRecommendApp;
        // The fields are copied into locals at click time. With a null helper, either click is
        // dropped.
        boolean recommendHelperJavaLangObjectNull = false;
        boolean recommendHelperJavaLangObjectNull2 = false;



        switch(sourceId)
        {
            case 1: {
                // recommendHelper != null
                recommendHelperJavaLangObjectNull = (recommendHelper) != (null);
                if (recommendHelperJavaLangObjectNull) {



                    recommendHelper.onClickRecommendButton(callbackArg_0, recommendApp);
                }
                break;
            }
            case 2: {
                // recommendHelper != null
                recommendHelperJavaLangObjectNull2 = (recommendHelper) != (null);
                if (recommendHelperJavaLangObjectNull2) {



                    // The cancel case passes appmarketBtn, not the clicked cancel view.
                    recommendHelper.cancelRecommendButtonClick(appmarketBtn, recommendApp);
                }
                break;
            }
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits. Bit 8 still refreshes night mode,
                // because mask 9 includes it.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot registered in setInNightMode. Any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onInNightModeChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onInNightModeChanged(ObservableBoolean Object_, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what ObservableBoolean sends when its value changes. Returning true
            // makes the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean inNightMode) {
        // Registering before storing moves the change listener from the old observable to the new
        // one. A null value only removes it.
        updateRegistration(0, inNightMode);
        this.mInNightMode = inNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setRecommendApp(@Nullable RecommendAppItem RecommendApp) {
        this.mRecommendApp = RecommendApp;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recommendApp);
        super.requestRebind();
    }

    @Override
    public void setRecommendHelper(@Nullable RecommendAppHelper RecommendHelper) {
        this.mRecommendHelper = RecommendHelper;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.recommendHelper);
        super.requestRebind();
    }

    /**
     * Returns false for any id other than the three variables. A value of the wrong type makes the
     * cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.recommendApp == variableId) {
            setRecommendApp((RecommendAppItem) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        }
        else if (BR.recommendHelper == variableId) {
            setRecommendHelper((RecommendAppHelper) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
