/*
 * Binds a download-detail subheader row: a title text with a maximum width and an optional action
 * text that acts as a button. Its six variables are plain values, not LiveData; each setter ORs
 * one dirty bit, and executeBindings applies only the changed ones. A click on the action text
 * goes through mCallback15 to _internalCallbackOnClick, which passes the current itemKey to
 * listener.onItemClicked. No LiveData is observed, so onFieldChange always returns false.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class DownloadDetailSubheaderWithButtonBindingImpl extends DownloadDetailSubheaderWithButtonBinding
        implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The action_right layout has no binding tag, so it is found by its view id and placed at
     * index 3 of the view array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_right, 3);
    }

    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x40.
     */
    private long mDirtyFlags = 0xffffffff_ffffffffL;

    public DownloadDetailSubheaderWithButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                        @NonNull View root) {
        // mapBindings fills four view slots: 0 the root container, 1 the title text, 2 the action
        // text and 3 the action_right layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private DownloadDetailSubheaderWithButtonBindingImpl(DataBindingComponent bindingComponent, View root,
                                                         Object[] bindings) {
        // 0 observed LiveData slots, since every variable is a plain value.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[3],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
        );
        this.actionText.setTag(null);
        this.mboundView0 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.titleLeft.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        invalidateAll();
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
        synchronized (this) {
            // 0x40 is included in every mask in executeBindings, so it forces a full refresh and
            // attaches the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Six variable ids are accepted; any other id returns false.
        if (BR.btnDownloadDetailActionVisibility == variableId) {
            setBtnDownloadDetailActionVisibility((java.lang.Boolean) variable);
        } else if (BR.strBtn == variableId) {
            setStrBtn((java.lang.String) variable);
        } else if (BR.maxWidth == variableId) {
            setMaxWidth((java.lang.Integer) variable);
        } else if (BR.subTitle == variableId) {
            setSubTitle((java.lang.String) variable);
        } else if (BR.itemKey == variableId) {
            setItemKey((java.lang.String) variable);
        } else if (BR.listener == variableId) {
            setListener((com.huawei.browser.viewmodel.listener.SettingItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBtnDownloadDetailActionVisibility(@Nullable Boolean BtnDownloadDetailActionVisibility) {
        this.mBtnDownloadDetailActionVisibility = BtnDownloadDetailActionVisibility;
        synchronized (this) {
            // Bit 0x1 is in mask 0x41, which re-evaluates the action text's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.btnDownloadDetailActionVisibility);
        super.requestRebind();
    }

    @Override
    public void setStrBtn(@Nullable java.lang.String StrBtn) {
        this.mStrBtn = StrBtn;
        synchronized (this) {
            // Bit 0x2 is in mask 0x42, which resets the action label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strBtn);
        super.requestRebind();
    }

    @Override
    public void setMaxWidth(@Nullable Integer MaxWidth) {
        this.mMaxWidth = MaxWidth;
        synchronized (this) {
            // Bit 0x4 is in mask 0x44, which resets the title's maximum width.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.maxWidth);
        super.requestRebind();
    }

    @Override
    public void setSubTitle(@Nullable java.lang.String SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized (this) {
            // Bit 0x8 is in mask 0x48, which resets the title text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subTitle);
        super.requestRebind();
    }

    @Override
    public void setItemKey(@Nullable java.lang.String ItemKey) {
        this.mItemKey = ItemKey;
        synchronized (this) {
            // No mask in executeBindings includes 0x10; the click handler reads mItemKey at click
            // time, so no view needs updating.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.itemKey);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable SettingItemListener SettingItemListener) {
        this.mListener = SettingItemListener;
        synchronized (this) {
            // Bit 0x20 likewise updates no view; the listener is read when the click arrives.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshot and cleared under the lock, so a setter running during this pass
        // marks new bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean btnDownloadDetailActionVisibility = this.mBtnDownloadDetailActionVisibility;
        java.lang.String strBtn = this.mStrBtn;
        Integer maxWidth = this.mMaxWidth;
        java.lang.String subTitle = this.mSubTitle;
        int maxWidthGetValue = 0;
        boolean btnDownloadDetailActionVisibilityBoolean = false;

        if ((dirtyFlags & 0x41L) != 0) {
            // A null visibility flag unboxes to false.
            btnDownloadDetailActionVisibilityBoolean = ViewDataBinding.safeUnbox(btnDownloadDetailActionVisibility);
        }

        if ((dirtyFlags & 0x44L) != 0) {
            // A null maxWidth unboxes to 0, so the title is then given setMaxWidth(0).
            maxWidthGetValue = ViewDataBinding.safeUnbox(maxWidth);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, strBtn);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The click listener and the button accessibility class are set only on full rebind,
            // because neither depends on a variable.
            this.actionText.setOnClickListener(mCallback15);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.actionText, AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The visibility is driven by the unboxed flag, so a null visibility value is treated
            // the same as false.
            CommonBindingAdapters.setGoneUnless(this.actionText, btnDownloadDetailActionVisibilityBoolean);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.titleLeft, subTitle);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.titleLeft.setMaxWidth(maxWidthGetValue);
        }
    }

    /**
     * The item key and the listener are read when the click happens, so the latest setter values
     * apply without a rebind; with no listener the click does nothing, and a null key is passed
     * through.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.String componentItemKey = mItemKey;
        // read listener
        com.huawei.browser.viewmodel.listener.SettingItemListener componentListener = mListener;

        if (componentListener != null) {
            // read listener.onItemClicked(componentItemKey)
            componentListener.onItemClicked(componentItemKey);
        }
    }

    /* flag mapping
        flag 0 (0x1L): btnDownloadDetailActionVisibility
        flag 1 (0x2L): strBtn
        flag 2 (0x4L): maxWidth
        flag 3 (0x8L): subTitle
        flag 4 (0x10L): itemKey
        flag 5 (0x20L): listener
        flag 6 (0x40L): null
    flag mapping end*/
}
