/*
 * Binds one custom tab menu row: the title text comes from the first element of a pair, and an
 * ObservableBoolean night-mode flag styles the row background and title color. Setters and the
 * observable's change callback set bits in mDirtyFlags and request a rebind. executeBindings
 * copies and clears the bits, then applies only the groups whose bits are set: 0x1 is night mode,
 * 0x2 is the pair and 0x8 is a full invalidate. The night-mode observable is registered in slot 0
 * when it is set, so its later changes return through onFieldChange.
 */
package com.huawei.browser.databinding;

import android.app.PendingIntent;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CustomTabMenuItemBindingImpl extends CustomTabMenuItemBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable private static final SparseIntArray sViewsWithIds = null;

    @NonNull private final RelativeLayout layout;

    @NonNull private final HwTextView titleView;

    private long mDirtyFlags = -1L;

    public CustomTabMenuItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of views to collect, matching indexes 0 and 1 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomTabMenuItemBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, slot 0, which holds the inNightMode ObservableBoolean.
        super(bindingComponent, root, 1);
        this.layout = (RelativeLayout) bindings[0];
        this.layout.setTag(null);
        this.titleView = (HwTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks tested by executeBindings (0x9 and 0xa), so this single bit
            // forces the styling and the title to be reapplied.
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
        boolean variableSet = true;
        // Each recognised ID is routed to its typed setter; any other ID returns false.
        if (BR.customMenuPair == variableId) {
            setCustomMenuPair((Pair<String, PendingIntent>) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CustomTabMenuViewModel) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the one given to updateRegistration in setInNightMode.
                return onChangeInNightMode((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInNightMode(ObservableBoolean InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCustomMenuPair(@Nullable Pair<String, PendingIntent> CustomMenuPair) {
        this.mCustomMenuPair = CustomMenuPair;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.customMenuPair);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CustomTabMenuViewModel ViewModel) {
        // Only the value is stored; no bit is set and no rebind is requested, since no binding
        // here reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Registering before storing moves the change listener in slot 0 to the new observable, so
        // flips of the old one no longer mark this binding dirty.
        updateRegistration(0, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            // Setting the observable uses the same bit as a change in its value, so both lead to
            // the same restyling.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Pair<String, PendingIntent> customMenuPair = mCustomMenuPair;
        ObservableBoolean inNightMode = mInNightMode;

        String customMenuPairFirst = null;
        boolean inNightModeGet = false;

        // 0xa = 0x2 (pair replaced) | 0x8 (full invalidate).
        if ((dirtyFlags & 0xaL) != 0) {
            if (customMenuPair != null) {
                // Only the String half of the pair is read; the PendingIntent is not used by any
                // binding here.
                customMenuPairFirst = customMenuPair.first;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (inNightMode != null) {
                // A null observable leaves the flag false, so the day styling is applied.
                inNightModeGet = inNightMode.get();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The row background and the title color are restyled together from the same flag
            // value, so they cannot disagree after a pass.
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.layout,
                    R.drawable.menu_item_bg_selector,
                    0,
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
            NightModeBindingAdapters.setViewNightMode(
                    this.titleView,
                    R.color.emui_color_text_primary,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    inNightModeGet,
                    null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null pair yields null title text.
            TextViewBindingAdapter.setText(this.titleView, customMenuPairFirst);
        }
    }
}
