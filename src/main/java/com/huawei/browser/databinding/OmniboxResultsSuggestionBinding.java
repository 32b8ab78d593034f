/*
 * Binds the omnibox suggestion list. The root RelativeLayout's visibility follows a boolean. The
 * RecyclerView receives the suggestion records, item binder, click handler and diff handlers of an
 * omnibox view model, plus an item decoration and night-mode styling. Setters and the one observed
 * LiveData (suggestion records, local field id 0) only set dirty bits and request a rebind, and
 * executeBindings consumes the bits to update just the affected views. The bits are 0x1 records
 * value, 0x2 omnibox, 0x4 visibility, 0x8 night mode, 0x10 UI-change model and 0x20 full
 * invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.BR;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.omnibox.OmniboxItemDecoration;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class OmniboxResultsSuggestionBinding extends OmniboxResultsSuggestionLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;

    // Bit set of the bindings that still have to be executed; -1 marks everything dirty
    private long dirtyFlags = -1L;

    public OmniboxResultsSuggestionBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings collects 2 views: index 0 is the root layout and index 1 is the suggestion
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts,
            viewsWithIds));
    }

    private OmniboxResultsSuggestionBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 1 is the number of LiveData field ids this binding observes.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.omniboxResultsSuggestionRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask of executeBindings, so a full invalidation runs each binding,
            // including the animation setup that runs on no other bit.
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
        // Returns false for an unknown id so the caller can tell the variable was ignored. A value
        // of the wrong type makes the cast throw.
        boolean variableSet = true;
        if (BR.omnibox == variableId) {
            setOmnibox((OmniboxViewModel) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChange == variableId) {
            setUiChange((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOmnibox(@Nullable OmniboxViewModel Omnibox) {
        this.mOmnibox = Omnibox;
        synchronized (this) {
            // 0x2 rebuilds the item decoration (mask 0x32) and rereads the handlers and records
            // (mask 0x23).
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.omnibox);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized (this) {
            // 0x4 only affects the root visibility (mask 0x24).
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChange(@Nullable UiChangeViewModel UiChange) {
        this.mUiChange = UiChange;
        synchronized (this) {
            // 0x10 only rebuilds the item decoration; the suggestion list itself is not rebound.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChange);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field id 0 is the suggestion records LiveData registered in executeBindings. Any
                // other id means no rebind.
                return onChangeOmniboxSuggestionRecords((MutableLiveData<List<BaseSuggestionModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOmniboxSuggestionRecords(MutableLiveData<List<BaseSuggestionModel>> OmniboxSuggestionRecords,
        int fieldId) {
        // fieldId 0 means the value changed. Setting 0x1 reruns only the item binder call, whose
        // mask is 0x23.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the pending bits under the lock, so changes made during this
            // pass schedule another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.OmniboxViewModel omnibox = mOmnibox;
        boolean isVisible = mIsVisible;
        Boolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChange = mUiChange;

        DiffItemsHandler omniboxSuggestionDiffItemsHandler = null;
        java.util.List<com.huawei.browser.model.BaseSuggestionModel> omniboxSuggestionRecordsGetValue = null;
        int rootVisibility = 0;
        ClickHandler omniboxSuggestionClickViewItem = null;
        ItemBinder omniboxSuggestionItemViewBinder = null;
        androidx.lifecycle.LiveData<java.util.List<com.huawei.browser.model.BaseSuggestionModel>> omniboxSuggestionRecords = null;
        DiffContentsHandler omniboxSuggestionDiffContentsHandler = null;

        // The second test is the deciding one, because 0x23 is a subset of 0x33. The block runs on
        // full invalidation, a new omnibox or a new records value. With a null omnibox all
        // handlers stay null and id 0 is registered to no LiveData.
        if ((dirtyFlags & 0x33L) != 0 && (dirtyFlags & 0x23L) != 0) {
            if (omnibox != null) {
                omniboxSuggestionDiffItemsHandler = omnibox.suggestionDiffItemsHandler();
                omniboxSuggestionClickViewItem = omnibox.suggestionClickViewItem();
                omniboxSuggestionItemViewBinder = omnibox.suggestionItemViewBinder();
                omniboxSuggestionRecords = omnibox.suggestionRecords;
                omniboxSuggestionDiffContentsHandler = omnibox.suggestionDiffContentsHandler();
            }
            updateLiveDataRegistration(0, omniboxSuggestionRecords);
            if (omniboxSuggestionRecords != null) {
                omniboxSuggestionRecordsGetValue = omniboxSuggestionRecords.getValue();
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                // 0x80 and 0x40 only record the branch in the local copy and are not read again.
                if (isVisible) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden root also takes no layout space.
            rootVisibility = (isVisible) ? 0 : 8;
        }
        OmniboxItemDecoration omniboxItemDecoration = null;
        // A new decoration is built from both the omnibox and the UI-change model whenever either
        // is replaced, or on full invalidation.
        if ((dirtyFlags & 0x32L) != 0) {
            // read OmniboxItemDecoration.create(omnibox, uiChange)
            omniboxItemDecoration = OmniboxItemDecoration.create(omnibox, uiChange);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            RecyclerViewBindingAdapters.setItemDecoration(
                this.omniboxResultsSuggestionRecyclerView, omniboxItemDecoration);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on full invalidation, so animations are disabled once per complete rebind.
            RecyclerViewBindingAdapters.disableAnimations(
                this.omniboxResultsSuggestionRecyclerView, 15);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Night mode is refreshed only when inNightMode is set or on full invalidation. A null
            // value is passed on unchanged.
            RecyclerViewBindingAdapters.setRecycleViewNightMode(
                this.omniboxResultsSuggestionRecyclerView, inNightMode);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Passes the record list together with the omnibox's item binder, click handler and
            // both diff handlers. Every other slot is null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(
                this.omniboxResultsSuggestionRecyclerView, omniboxSuggestionRecordsGetValue, 
                omniboxSuggestionItemViewBinder, omniboxSuggestionClickViewItem, null, null, 
                null, null, 
                null, null, 
                null, 0, 
                omniboxSuggestionDiffItemsHandler, 
                omniboxSuggestionDiffContentsHandler, null, 
                null, null);
        }
    }
}
