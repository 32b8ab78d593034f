/*
 * Binds one download-settings row: a title and description text, a custom button whose visibility
 * follows a flag, and a divider that depends on whether the row is last. Each setter stores its
 * value, sets one bit in mDirtyFlags and schedules a rebind. executeBindings later takes and
 * clears those bits and pushes only the affected values into the views. Clicks on the row and on
 * the button both go through _internalCallbackOnClick, which reads the listener and item key at
 * click time, so changing either of them needs no view update. The constructor ends with
 * invalidateAll so that the first pass also sets the click listeners, padding and divider colour.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.ui.DownloadCustomButton;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class DownloadSettingsItemBindingImpl extends DownloadSettingsItemBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts and no views mapped only by id, so mapBindings fills all six
     * slots from the layout's binding tags.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Kept in this class because only this binding reads it, in the full-rebind block and the
     * isLastItem block.
     */
    private final View divider;

    /**
     * The numbers given at construction (1 for the row, 2 for the button) come back as the
     * sourceId that _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener widgetClickListener;
    private final View.OnClickListener itemClickListener;

    /**
     * Bit map: 0x1 isLastItem, 0x4 button visibility, 0x8 itemKey, 0x10 listener, 0x20
     * description, 0x40 dirTitle, 0x80 full rebind. The -1 start value is replaced by 0x80 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DownloadSettingsItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DownloadSettingsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the clickable row, 1 the padded ConstraintLayout, 2 the title, 3 the
        // description, 4 the custom button and 5 the divider.
        super(bindingComponent, root, 0, (HwTextView) bindings[3], (HwTextView) bindings[2], (FrameLayout) bindings[0],
                (DownloadCustomButton) bindings[4], (ConstraintLayout) bindings[1]);
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        downloadDirectory.setTag(null);
        downloadDirectoryTitle.setTag(null);
        downloadItem.setTag(null);
        downloadWidget.setTag(null);
        divider = (View) bindings[5];
        divider.setTag(null);
        this.root.setTag(null);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        widgetClickListener = new OnClickListener(this, 2);
        itemClickListener = new OnClickListener(this, 1);
        // Sets only the 0x80 bit. Every mask in executeBindings includes 0x80, so the first pass
        // runs every block, including the click and padding setup.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId 1 is the row listener and 2 is the button listener, as fixed in the
        // constructor.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                SettingItemListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Row clicks report a null key.
                    listener.onItemClicked(null);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // itemKey
                String itemKey = mItemKey;
                // listener
                SettingItemListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Button clicks report mItemKey as it is at click time. setItemKey only sets
                    // bit 0x8, which no binding mask tests.
                    listener.onItemClicked(itemKey);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the same lock the setters use. A setter that runs
        // during this pass therefore marks its bit for the next pass and the change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once into a local, so all blocks below work from one snapshot even if
        // a setter runs meanwhile.
        java.lang.Boolean isLastItem = mIsLastItem;
        java.lang.Boolean isDownloadCustomButtonVisible = mIsDownloadCustomButtonVisible;
        java.lang.String description = mDescription;
        java.lang.String dirTitle = mDirTitle;
        boolean dividerVisible = false;
        boolean widgetVisible = false;

        // Mask 0x81 means isLastItem changed or a full rebind. safeUnbox turns null into false, so
        // a null isLastItem leaves the divider shown. setIsLastItem(true) sets 0x1, which gives
        // dividerVisible false.
        if ((dirtyFlags & 0x81L) != 0) {
            // the divider is hidden below the last item
            dividerVisible = !ViewDataBinding.safeUnbox(isLastItem);
        }
        // A null visibility flag unboxes to false, so the button stays hidden until the flag is
        // set to true.
        if ((dirtyFlags & 0x84L) != 0) {
            widgetVisible = ViewDataBinding.safeUnbox(isDownloadCustomButtonVisible);
        }
        // Only description and dirTitle changes (0x20, 0x40) touch text. The itemKey and listener
        // bits (0x8, 0x10) match no mask because those values are read only on click.
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.downloadDirectory, description);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.downloadDirectoryTitle, dirTitle);
        }
        // 0x80 is only set by invalidateAll, so this part runs on a full rebind
        if ((dirtyFlags & 0x80L) != 0) {
            this.downloadItem.setOnClickListener(this.itemClickListener);
            this.downloadWidget.setOnClickListener(this.widgetClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.downloadWidget, AccessibilityClassName.buttonClass());
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            ViewBindingAdapter.setPaddingStart(this.root, this.root.getResources().getDimension(R.dimen.emui_dimens_default_start));
            ViewBindingAdapter.setPaddingEnd(this.root, this.root.getResources().getDimension(R.dimen.emui_dimens_default_end));
        }
        // widgetVisible keeps its false default only when 0x84 is clear, and then this block is
        // skipped, so the default is never applied.
        if ((dirtyFlags & 0x84L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.downloadWidget, widgetVisible);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.divider, dividerVisible);
        }
    }

    /**
     * Returns true while any bit is set, including 0x8 or 0x10, even though the next pass updates
     * no view for those bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the bits rather than ORing into them. 0x80 alone selects every block because each
     * mask includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns false for an unknown id so the caller can tell this layout does not declare that
     * variable. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isLastItem == variableId) {
            setIsLastItem((java.lang.Boolean) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.isDownloadCustomButtonVisible == variableId) {
            setIsDownloadCustomButtonVisible((java.lang.Boolean) variable);
        } else if (BR.itemKey == variableId) {
            setItemKey((java.lang.String) variable);
        } else if (BR.listener == variableId) {
            setListener((SettingItemListener) variable);
        } else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        } else if (BR.dirTitle == variableId) {
            setDirTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsLastItem(@Nullable java.lang.Boolean IsLastItem) {
        // Every setter below follows the same steps: store the field, OR in its bit under the
        // lock, notify property observers, then request a rebind that runs executeBindings later
        // rather than now.
        mIsLastItem = IsLastItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLastItem);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        mNotchPaddingParams = NotchPaddingParams;
    }

    @Override
    public void setIsDownloadCustomButtonVisible(@Nullable java.lang.Boolean IsDownloadCustomButtonVisible) {
        mIsDownloadCustomButtonVisible = IsDownloadCustomButtonVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isDownloadCustomButtonVisible);
        super.requestRebind();
    }

    @Override
    public void setItemKey(@Nullable java.lang.String ItemKey) {
        mItemKey = ItemKey;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemKey);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable SettingItemListener Listener) {
        mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    public void setDirTitle(@Nullable java.lang.String DirTitle) {
        mDirTitle = DirTitle;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.dirTitle);
        super.requestRebind();
    }

    /**
     * Returns false because this binding observes no fields; the super call passed 0 as the
     * observed-field count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
