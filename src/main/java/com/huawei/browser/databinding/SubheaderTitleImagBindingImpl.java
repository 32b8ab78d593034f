/*
 * Binds a subheader row: a title text, a clickable right-hand image with a content description,
 * and a second image. The text colour and drawables switch with a night-mode flag. Each setter
 * stores its value, sets one dirty bit and requests a rebind, and executeBindings applies only the
 * adapters whose bits are set. Clicks on imageRight go through a single callback that passes the
 * view to the current viewAction, which is read at click time rather than bound.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SubheaderTitleImagBindingImpl extends SubheaderTitleImagBinding implements
    OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // R.id.title_left is a view found only by its id. It goes to index 4 of the bindings array
        // and is handed to the base class, with no expressions bound to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_left, 4);
    }

    @Nullable
    private final View.OnClickListener mCallback0;

    @NonNull
    private final ImageView mboundView3;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final HwTextView mboundView1;
    /**
     * Bits are 0x1 contentDescription, 0x2 inNightMode, 0x4 title, 0x10 viewAction and 0x20 full
     * rebind. No branch tests 0x10, because the click callback reads the action when the click
     * happens.
     */
    private long mDirtyFlags = -1L;

    public SubheaderTitleImagBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(
            bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SubheaderTitleImagBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[4]);
        this.imageRight.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HwTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // One callback with source id 1 serves the only click binding. It is built before
        // invalidateAll so that the first bind can attach it.
        mCallback0 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // mViewAction
        Action1<View> mViewAction = this.mViewAction;
        // mViewAction != null
        boolean mViewActionJavaLangObjectNull = false;

        // The field was copied to a local first, so a setViewAction(null) from another thread
        // between the check and the call cannot cause a null dereference. sourceId is not checked
        // because there is only one callback. With no action set, a click does nothing.
        mViewActionJavaLangObjectNull = (mViewAction) != (null);
        if (mViewActionJavaLangObjectNull) {

            mViewAction.call(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String contentDescription = this.mContentDescription;
        Boolean inNightMode = this.mInNightMode;
        String title = this.mTitle;

        // The listener and the accessibility class name never change, so they are set only on a
        // full rebind (0x20).
        if ((dirtyFlags & 0x20L) != 0) {

            this.imageRight.setOnClickListener(mCallback0);
            AccessibilityBindingAdapters
                .setAccessibilityClassName(this.imageRight, AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The three night-mode adapters rerun when inNightMode changes or a full rebind is
            // pending. Each gets one fixed resource (the selector drawable, the text colour or the
            // delete icon) together with the flag, and the remaining slots stay 0 or null.
            BrowserBindingAdapters.setViewNightModeLayout(this.imageRight,
                R.drawable.subheader_imag_selector,
                0,
                null,
                null,
                null,
                inNightMode,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            );
            NightModeBindingAdapters.setViewNightMode(this.mboundView1,
                R.color.text_noHighLight_color,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                inNightMode,
                null
            );
            NightModeBindingAdapters.setViewNightMode(this.mboundView3,
                0,
                0,
                0,
                0,
                0,
                R.drawable.ic_subheader_delete,
                0,
                0,
                0,
                0,
                inNightMode,
                null
            );
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The content description updates on 0x1 or a full rebind, and a null string is passed
            // on as null.
            AccessibilityBindingAdapters
                .setViewContentDescription(this.imageRight, false, null,
                    contentDescription, false, false);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x20 alone reaches every branch, because each mask in executeBindings
            // contains it.
            this.mDirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the base class gets 0), so there is never a field
        // change to report.
        return false;
    }

    @Override
    public void setContentDescription(@Nullable String contentDescription) {
        this.mContentDescription = contentDescription;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contentDescription);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Stored only: it sets no bit and triggers no rebind.
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.contentDescription == variableId) {
            setContentDescription((String) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewAction == variableId) {
            setViewAction((Action1<View>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewAction(@Nullable Action1<View> viewAction) {
        this.mViewAction = viewAction;
        synchronized (this) {
            // Bit 0x10 is set, but no binding branch tests it. The new action takes effect on the
            // next click through the copied field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewAction);
        super.requestRebind();
    }
}
