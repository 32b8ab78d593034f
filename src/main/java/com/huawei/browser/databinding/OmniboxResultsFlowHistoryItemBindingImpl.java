/*
 * Binds one search-history chip in the omnibox results flow, which has a root layout, an
 * ellipsizing title and a website icon. The search history entry supplies the title text, passed
 * through OmniboxViewUtil.sanitizeSearchHistoryText, and the icon's visibility. The UI view model
 * supplies a night-mode LiveData that restyles all three views. Setters and the LiveData observer
 * set bits in mDirtyFlags and request a rebind, and executeBindings consumes the bits to update
 * only the affected views.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.utils.OmniboxViewUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;

public class OmniboxResultsFlowHistoryItemBindingImpl extends OmniboxResultsFlowHistoryItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Bits are 0x1 for the night-mode LiveData firing, 0x2 for the search history, 0x4 for the UI
     * view model and 0x8 for a full refresh. -1 covers all of them until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Creates an instance of {@link OmniboxResultsFlowHistoryItemBindingImpl}.
     *
     * @param dataBindingComponent The data binding component (DataBindingComponent)
     *                             associated with the data binding object (DataBinding object)..
     * @param root                 The root view (View) of the view control (View control)
     *                             that encapsulates the layout.
     */

    public OmniboxResultsFlowHistoryItemBindingImpl(
            @Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings returns the three bound views, which the private constructor unpacks by
        // index: root 0, icon 1, title 2.
        this(
                dataBindingComponent,
                root,
                // Search for the layout items.
                mapBindings(dataBindingComponent, root, 3, sIncludes, sViewIds));
    }

    private OmniboxResultsFlowHistoryItemBindingImpl(
            DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The single observable slot, 0, holds the night-mode LiveData registered in
        // executeBindings.
        super(
                dataBindingComponent,
                root,
                1,
                (EllipsizeTextView) bindings[2],
                (android.widget.ImageView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.omniboxHistoryTitle.setTag(null);
        this.searchHistoryIcon.setTag(null);

        // Set the root
        this.setRootTag(root);
        // Starts with everything dirty so the first pass fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks, 0xa and 0xd, so this forces every binding on the next pass.
            mDirtyFlags = 0x8L;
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
        // Known ids route to a setter and return true. Any other id returns false and changes
        // nothing.
        switch (variableId) {
            case 238 -> setSearchHistory((SearchHistory) variable);
            case 313 -> setUiChangeViewModel((UiChangeViewModel) variable);
            default -> {
                return false;
            }
        }

        return true;
    }

    // Field changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onInNightModeChanged(MutableLiveData<Boolean> inNightMode, int fieldId) {
        // Only BR._all marks night mode dirty. Other ids return false, so no rebind is queued.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSearchHistory(@Nullable SearchHistory searchHistory) {
        this.mSearchHistory = searchHistory;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchHistory);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // A new view model also makes executeBindings re-register its LiveData in slot 0.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears under the lock, so bits set by a concurrent setter survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchHistory searchHistory = mSearchHistory;
        String omniBoxHistoryTitle = null;
        MutableLiveData<Boolean> inNightMode = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean searchHistoryIsUrlFlag = false;
        Boolean inNightModeGet = null;
        // 0xa means the history changed or a full refresh happened. With a null entry the URL flag
        // stays false, and the sanitizer is still called with null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (searchHistory != null) {
                // read searchHistory.isUrlFlag()
                searchHistoryIsUrlFlag = searchHistory.isUrlFlag();
            }

            omniBoxHistoryTitle = OmniboxViewUtil.sanitizeSearchHistoryText(searchHistory);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.inNightMode
                inNightMode = uiChangeViewModel.inNightMode;
            }
            // Registers the current view model's LiveData in slot 0 so later night-mode changes
            // reach onInNightModeChanged.
            updateLiveDataRegistration(0, inNightMode);

            // inNightModeGet stays null when there is no view model or no value yet, and that null
            // is what the adapters below receive.
            if (inNightMode != null) {
                inNightModeGet = inNightMode.getValue();
            }
        }
        // A night-mode change, a new view model or a full refresh restyles the background, the
        // title color and the icon drawable.
        if ((dirtyFlags & 0xdL) != 0) {
            // binding setViewNightModeLayout
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.rootLayout,
                    R.drawable.hwtoggle_hotword_bg,
                    0x0,
                    null,
                    null,
                    null,
                    inNightModeGet,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            // binding setViewNightMode
            NightModeBindingAdapters.setViewNightMode(
                    this.omniboxHistoryTitle,
                    R.color.search_history_text_color,
                    0x0,
                    0x0,
                    0x0,
                    0x0,
                    0x0,
                    0x0,
                    0x0,
                    0x0,
                    0x0,
                    inNightModeGet,
                    null);
            // binding setViewNightMode
            NightModeBindingAdapters.setViewNightMode(
                    this.searchHistoryIcon,
                    0x0,
                    0x0,
                    0x0,
                    0x0,
                    0x0,
                    R.drawable.ic_toggle_website,
                    0x0,
                    0x0,
                    0x0,
                    0x0,
                    inNightModeGet,
                    null);
        }
        // The title text and the icon's visibility both follow the history entry.
        // searchHistoryIsUrlFlag is false whenever the entry is null.
        if ((dirtyFlags & 0xaL) != 0) {
            // binding setText
            TextViewBindingAdapter.setText(this.omniboxHistoryTitle, omniBoxHistoryTitle);
            // binding setGoneUnless
            CommonBindingAdapters.setGoneUnless(searchHistoryIcon, searchHistoryIsUrlFlag);
        }
    }
}
