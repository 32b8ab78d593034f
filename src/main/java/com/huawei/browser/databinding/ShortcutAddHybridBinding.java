/*
 * Binds a shortcut-add hybrid page to three variables (a tab page view model, a shortcut item and
 * a UI change view model) and pushes their data into one ShortcutAddHybridLayout. Each setter
 * stores its variable, sets its own bit in dirtyFlags under the object lock and requests a rebind.
 * A change to the observed night-mode LiveData sets bit 1 through onFieldChange instead.
 * executeBindings then takes and clears the bits, applies fixed layout settings after a full
 * invalidation, and re-applies every value through ShortcutAddHybridLayout.setLayoutBinding.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.h5page.WebOverrideProcessor;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ShortcutAddHybridLayout;
import com.huawei.feedskit.hybrid.HybridLayout;

import jsbridge.PluginEntry;

import java.util.List;
import java.util.Map;

public class ShortcutAddHybridBinding extends ShortcutUserAddH5PageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits: 1 is the night-mode LiveData, 2 the tab page view model, 4 the item
     * model, 8 the UI change view model and 16 a full invalidation. The field is read and written
     * only inside synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final ShortcutAddHybridLayout hybridLayout;

    public ShortcutAddHybridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves one view from the root, and slot 0 of the returned array is the
        // hybrid layout that the private constructor casts and keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds));
    }

    private ShortcutAddHybridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the number of observed LiveData slots. Slot 0 is the
        // night-mode value registered in executeBindings.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        ShortcutAddHybridLayout shortcutAddHybridLayout = (ShortcutAddHybridLayout) bindings[0];
        this.hybridLayout = shortcutAddHybridLayout;
        shortcutAddHybridLayout.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with bit 16, so the first executeBindings runs both the
        // one-time layout setup and the full data bind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed. Bit 16 alone is enough, because
            // executeBindings treats any bit in mask 31 as a reason to re-read everything, and bit
            // 16 adds the one-time setup.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int sVariableId, @Nullable Object sVariable) {
        if (BR.tabPageViewModel == sVariableId) {
            setTabPageViewModel((TabPageViewModel) sVariable);
        } else if (BR.itemModel == sVariableId) {
            setItemModel((ShortcutUserAdd) sVariable);
        } else if (BR.uiChangeViewModel != sVariableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) sVariable);
        }
        return true;
    }

    @Override // com.huawei.browser.databinding.ShortcutUserAddH5PageBinding
    public void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel) {
        // The field is assigned before the dirty bit is set, so the rebind requested below reads
        // the new value.
        this.mTabPageViewModel = tabPageViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.tabPageViewModel);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.ShortcutUserAddH5PageBinding
    public void setItemModel(@Nullable ShortcutUserAdd itemModel) {
        this.mItemModel = itemModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.ShortcutUserAddH5PageBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int index, Object obj, int bindingId) {
        // Slot 0 is the only observed field, registered to uiChangeViewModel.inNightMode in
        // executeBindings. Any other index is ignored and reports no change.
        if (index != 0) {
            return false;
        }
        return onChangeUiChangeViewModelInNightMode((MutableLiveData) obj, bindingId);
    }

    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> inNightMode, int bindingId) {
        // Only bindingId 0 marks the binding dirty. Returning true tells the base class that a
        // rebind is needed.
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long oldDirtyFlags;
        Boolean uiChangeViewModelInNightModelGetValueJavaLangObjectInt0Boolean;
        String itemModelUrl;
        String itemModelType;
        TrustListChecker tabPageViewModelGetWhiteList;
        List<PluginEntry> tabPageViewModelGetPluginEntries;
        Map<String, String> tabPageViewModelGetRequestHeader;
        LiveData uiChangeViewModelInNightMode;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // during binding sets fresh bits for another pass instead of being lost.
            oldDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TabPageViewModel tabPageViewModel = this.mTabPageViewModel;
        ShortcutUserAdd itemModel = this.mItemModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        // Any pending bit re-reads all three variables. For example, changing only the item model
        // still re-fetches the request header, plugin entries and whitelist. A null holder yields
        // null values.
        if ((oldDirtyFlags & 31) != 0) {
            if (tabPageViewModel != null) {
                tabPageViewModelGetWhiteList = tabPageViewModel.getWhiteList();
                tabPageViewModelGetPluginEntries = tabPageViewModel.getPluginEntries();
                tabPageViewModelGetRequestHeader = tabPageViewModel.getRequestHeader();
            } else {
                tabPageViewModelGetWhiteList = null;
                tabPageViewModelGetPluginEntries = null;
                tabPageViewModelGetRequestHeader = null;
            }
            if (itemModel != null) {
                itemModelType = itemModel.getType();
                itemModelUrl = itemModel.getUrl();
            } else {
                itemModelType = null;
                itemModelUrl = null;
            }
            if (uiChangeViewModel != null) {
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            } else {
                uiChangeViewModelInNightMode = null;
            }
            // Slot 0 is re-registered on each pass so the binding follows whichever inNightMode
            // LiveData the current UI change view model holds. With no view model, the slot is
            // registered to null.
            updateLiveDataRegistration(0, uiChangeViewModelInNightMode);
            if (uiChangeViewModelInNightMode != null) {
                // The night-mode value stays a boxed Boolean and is null when there is no LiveData
                // or it holds no value.
                uiChangeViewModelInNightModelGetValueJavaLangObjectInt0Boolean = (Boolean) uiChangeViewModelInNightMode.getValue();
            } else {
                uiChangeViewModelInNightModelGetValueJavaLangObjectInt0Boolean = null;
            }
        } else {
            itemModelUrl = null;
            itemModelType = null;
            tabPageViewModelGetWhiteList = null;
            tabPageViewModelGetPluginEntries = null;
            tabPageViewModelGetRequestHeader = null;
            uiChangeViewModelInNightModelGetValueJavaLangObjectInt0Boolean = null;
        }
        if ((oldDirtyFlags & 16) != 0) {
            // Bit 16 is set only by invalidateAll, so these fixed settings run on the first bind
            // and after any full invalidation, not on ordinary variable changes.
            HybridLayout.setLoadingAndErrorPageBgColor(this.hybridLayout, R.color.shortcut_add_background_color);
            HybridLayout.setNestedScrollingEnabled(this.hybridLayout, true);
            HybridLayout.setDisableLoadingPage(this.hybridLayout, false);
        }
        if ((oldDirtyFlags & 31) != 0) {
            // The layout receives every value on each pass, with true and two nulls fixed.
            // createWebViewClient is called again on every pass.
            ShortcutAddHybridLayout.setLayoutBinding(this.hybridLayout, uiChangeViewModelInNightModelGetValueJavaLangObjectInt0Boolean, true, null, null, tabPageViewModelGetRequestHeader, tabPageViewModelGetPluginEntries, tabPageViewModelGetWhiteList, WebOverrideProcessor.createWebViewClient(), itemModelUrl, itemModelType);
        }
    }
}
