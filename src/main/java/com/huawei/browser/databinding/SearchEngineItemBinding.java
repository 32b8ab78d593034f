/*
 * Fills one search engine row with the engine's name, its address passed through
 * UrlUtils.stripProtocolHeader and its selected state on the radio button, and sets fixed
 * backgrounds for the row and its divider. setSearchEngine sets dirty bit 1 and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings clears the bits, applies text and checked state
 * on either bit and sets backgrounds only on bit 2. Nothing is observed, so changes inside a
 * SearchEngine object appear only after another setSearchEngine or invalidateAll call.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Data binding for a search engine item in the settings list.
 */
public class SearchEngineItemBinding extends SettingSearchengineItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mboundView0;

    public SearchEngineItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 5 tagged views under root into an array by binding index and passes it to
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS,
                VIEW_IDS));
    }

    private SearchEngineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no observed local fields; the views at indices 3, 2, 1 and 4 fill
        // the parent's named view fields.
        super(bindingComponent, root, 0, (HwTextView) bindings[3], (HwTextView) bindings[2],
                (HwRadioButton) bindings[1], (View) bindings[4]);
        this.addr.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.radioButton.setTag(null);
        this.searchDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full rebind and bit 1 a new search engine; assigning rather than
            // OR-ing replaces pending bits, which is harmless because both masks used in
            // executeBindings include bit 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than searchEngine returns false so the caller knows the variable was
        // ignored.
        if (BR.searchEngine != variableId) {
            return false;
        }
        setSearchEngine((SearchEngine) variable);
        return true;
    }

    @Override
    public void setSearchEngine(@Nullable SearchEngine searchEngine) {
        this.mSearchEngine = searchEngine;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.searchEngine);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so no field change can request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps a setSearchEngine call made during
            // this pass pending for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchEngine searchEngine = this.mSearchEngine;
        boolean isSelected = false;
        String displayAddr = null;
        String engineName;
        // Mask 3 covers a new engine or a full rebind. With a null engine the name stays null,
        // selection stays false, and the null address is still passed to stripProtocolHeader.
        if ((dirtyFlags & 3) != 0) {
            if (searchEngine != null) {
                engineName = searchEngine.getName();
                isSelected = searchEngine.isSelected();
                displayAddr = searchEngine.getAddr();
            } else {
                engineName = null;
            }
            displayAddr = UrlUtils.stripProtocolHeader(displayAddr);
        } else {
            engineName = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.addr, displayAddr);
            TextViewBindingAdapter.setText(this.name, engineName);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, isSelected);
        }
        // Runs only on a full rebind, because the row selector background and the divider color do
        // not depend on the engine.
        if ((dirtyFlags & 2) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.card_view_item_selector, 0,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.searchDivider, R.color.hwdivider_horizontal_color_emui,
                    0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = null;
    }
}
