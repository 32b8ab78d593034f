/*
 * Binds four variables of a subheader row (action text, night mode, left title and the title's
 * maximum width) onto four views collected by mapBindings. Setters store a value, set one dirty
 * bit and request a rebind; executeBindings takes and clears the mask and updates only the
 * affected views. The bits are 0x1 action, 0x2 night mode, 0x4 title, 0x8 maximum width, and 0x10
 * for full invalidation, which every mask includes.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class MoreSitePageSubheaderLayoutBindingImpl extends MoreSitePageSubheaderLayoutBinding {

    /**
     * Root layout at array position 0; its tag is cleared but no binding writes to it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    
    private long mDirtyFlags = -1L;

    /**
     * The included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * A map of the view IDs (R.id) used to binding expressions.
     * Each position maps to a View ID in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * mapBindings collects 4 views: 0 root, 1 titleLeft, 2 actionRight container, 3 actionText.
     */
    public MoreSitePageSubheaderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 默认就是这样调用，首先获取所有的绑定视图然后刷新
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoreSitePageSubheaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The casts must follow the base-class field order, which differs from the array order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (HwTextView) bindings[3]
            , (HwTextView) bindings[1]
            );
        this.actionRight.setTag(null);
        this.actionText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleLeft.setTag(null);
        // 将视图挂接到rootView上
        setRootTag(root);
        // The first pass applies every variable even if none has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock keeps a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String action = mAction;
        Boolean inNightMode = mInNightMode;
        String title = mTitle;
        Integer leftTitleMaxWidth = mLeftTitleMaxWidth;
        long actionFlags = 0x11L & dirtyFlags;
        // 有操作文字时才显示右侧操作区
        boolean showActionRightVisible = actionFlags != 0 && action != null;
        long nightModeFlags = 0x12L & dirtyFlags;
        long titleFlags = 0x14L & dirtyFlags;
        long maxWidthFlags = dirtyFlags & 0x18L;
        // A null width unboxes to 0 and is passed to setMaxWidth as is.
        int maxWidth = maxWidthFlags != 0 ? ViewDataBinding.safeUnbox(leftTitleMaxWidth) : 0;
        // Visibility and text share the action bit, so they always change together.
        if (actionFlags != 0) {
            CommonBindingAdapters.setGoneUnless(actionRight, showActionRightVisible);
            TextViewBindingAdapter.setText(actionText, action);
        }
        if (nightModeFlags != 0) {
            // Action text uses the tertiary text colour and the left title the primary one, both
            // switched by inNightMode.
            NightModeBindingAdapters.setViewNightMode(actionText, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(titleLeft, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, inNightMode, null);
        }
        if (maxWidthFlags != 0) {
            titleLeft.setMaxWidth(maxWidth);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(titleLeft, title);
        }
    }
  
    @Override
    public void setAction(@Nullable String action) {
        this.mAction = action;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }

    @Override
    public void setLeftTitleMaxWidth(@Nullable Integer leftTitleMaxWidth) {
        this.mLeftTitleMaxWidth = leftTitleMaxWidth;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.leftTitleMaxWidth);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        mInNightMode = inNightMode;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }


    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.action == variableId) {
            setAction((String) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.leftTitleMaxWidth == variableId) {
            setLeftTitleMaxWidth((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default :
            return false;
        }
    }
}
