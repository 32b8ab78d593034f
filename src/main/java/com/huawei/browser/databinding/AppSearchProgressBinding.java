/*
 * Binds a download-progress row for an app search suggestion. The inflated layout supplies an
 * AdDownloadProgressWrapper at the root, a SearchAppDownloadBtn, a cancel FrameLayout and a cancel
 * ImageView. Two click listeners go to the button and the cancel frame, and clicks come back
 * through _internalCallbackOnClick. That method reads the omnibox view model and the suggestion at
 * click time and forwards to the view model. The setters store variables and set dirty bits, but
 * executeBindings acts only on the bit that invalidateAll sets, so the listeners and the
 * accessibility class are attached on each full invalidation.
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
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.ad.AdDownloadProgressWrapper;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;

public class AppSearchProgressBinding extends SearchAppProgressLayoutBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final AdDownloadProgressWrapper mDownloadProgressWrapper;
    @Nullable
    private final View.OnClickListener mCancelDownloadClickListener;
    @Nullable
    private final View.OnClickListener mActionClickListener;
    /**
     * Dirty bits, read and written under the lock on this: 1 is a night-mode observable change, 4
     * is a new omnibox view model, 16 is a new suggestion and 32 is a full invalidation.
     */
    private long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.download_cancel_button_image, 3);
    }

    public AppSearchProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views from the root: wrapper 0, button 1, frame 2 and image 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AppSearchProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, index 0, which onFieldChange routes to the
        // night-mode handler.
        super(bindingComponent, root, 1, (SearchAppDownloadBtn) bindings[1], (FrameLayout) bindings[2], (ImageView) bindings[3]);
        // All bits are set until invalidateAll narrows the value to 32 below.
        this.mDirtyFlags = -1L;

        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.appmarketBtn.setTag(null);
        this.downloadCancelButton.setTag(null);
        AdDownloadProgressWrapper adDownloadProgressWrapper = (AdDownloadProgressWrapper) bindings[0];
        this.mDownloadProgressWrapper = adDownloadProgressWrapper;
        adDownloadProgressWrapper.setTag(null);
        setRootTag(root);
        // The source ids passed here are the values that _internalCallbackOnClick switches on.
        this.mCancelDownloadClickListener = new OnClickListener(this, 2);
        this.mActionClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole observable, sets bit 1; changes to any other property
     * id are ignored by returning false.
     */
    private boolean onChangeInNightMode(ObservableBoolean InNightMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Any source id other than 1 or 2 falls through and does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                OmniboxViewModel mOmniboxViewModel = this.mOmniboxViewModel;
                AppMarketSuggestionModel mAppSearchSuggestion = this.mAppSearchSuggestion;
                // Both branches need a view model and a view with five non-null ancestors. If any
                // link in the parent chain is missing, the click is dropped without a call.
                if ((mOmniboxViewModel != null ? 1 : 0) != 0 && view != null) {
                    view.getParent();
                    if (view.getParent() != null) {
                        view.getParent().getParent();
                        if (view.getParent().getParent() != null) {
                            view.getParent().getParent().getParent();
                            if (view.getParent().getParent().getParent() != null) {
                                view.getParent().getParent().getParent().getParent();
                                if (view.getParent().getParent().getParent().getParent() != null) {
                                    view.getParent().getParent().getParent().getParent().getParent();
                                    // Passes the fifth ancestor of the cancel frame, the download
                                    // button and the current suggestion.
                                    mOmniboxViewModel.cancelDownloadClick((View) view.getParent().getParent().getParent().getParent().getParent(), this.appmarketBtn, mAppSearchSuggestion);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            OmniboxViewModel mOmniboxViewModel = this.mOmniboxViewModel;
            AppMarketSuggestionModel mAppSearchSuggestion = this.mAppSearchSuggestion;
            if ((mOmniboxViewModel != null ? 1 : 0) != 0 && view != null) {
                view.getParent();
                if (view.getParent() != null) {
                    view.getParent().getParent();
                    if (view.getParent().getParent() != null) {
                        view.getParent().getParent().getParent();
                        if (view.getParent().getParent().getParent() != null) {
                            view.getParent().getParent().getParent().getParent();
                            if (view.getParent().getParent().getParent().getParent() != null) {
                                view.getParent().getParent().getParent().getParent().getParent();
                                // Passes the fifth ancestor of the clicked button, the button
                                // itself and the current suggestion.
                                mOmniboxViewModel.actionClick((View) view.getParent().getParent().getParent().getParent().getParent(), view, mAppSearchSuggestion);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a change that arrives during
            // binding sets bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after invalidateAll the flags are 32, so this branch runs. After
        // setOmniboxViewModel alone the flags are 4, and 4 & 32 is 0, so nothing is reapplied. The
        // listeners still reach the new view model because they read the field when clicked.
        if ((dirtyFlags & 32) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.appmarketBtn, AccessibilityClassName.buttonClass());
            BrowserBindingAdapters.setTouchDelegateAndClick(this.appmarketBtn, 14, 0, this.mActionClickListener, 1, 1000L);
            this.downloadCancelButton.setOnClickListener(this.mCancelDownloadClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing, leaving only the bit that executeBindings
            // acts on.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the only local field; any other index is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeInNightMode((ObservableBoolean) object, fieldId);
    }

    @Override
    public void setAppSearchSuggestion(@Nullable AppMarketSuggestionModel AppSearchSuggestion) {
        this.mAppSearchSuggestion = AppSearchSuggestion;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.appSearchSuggestion);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Stores the value only, without a dirty bit, a property notification or a rebind request.
        this.mInNightMode = InNightMode;
    }

    @Override
    public void setItemType(@Nullable DirectSearchBaseView ItemType) {
        this.mItemType = ItemType;
    }

    @Override
    public void setOmniboxViewModel(@Nullable OmniboxViewModel OmniboxViewModel) {
        this.mOmniboxViewModel = OmniboxViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.itemType == variableId) {
            setItemType((DirectSearchBaseView) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((OmniboxViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.appSearchSuggestion != variableId) {
            return false;
        } else {
            setAppSearchSuggestion((AppMarketSuggestionModel) variable);
        }
        return true;
    }
}
