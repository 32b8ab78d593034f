/*
 * Binds a subheader row: a title on the left, an action text on the right, an arrow icon and a
 * clickable inner layout, all inside a container. The isGone, action, title and view-model
 * variables each set their own dirty bit and request a rebind. executeBindings then updates only
 * the affected views, restyling the texts and icon from the model's inNightMode LiveData. A click
 * on the inner layout goes through a generated listener to _internalCallbackOnClick, which
 * forwards it to whatever viewAction is set at that moment.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

public class SubheaderWithMoreIconItemBinding extends SubheaderWithMoreIconBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView arrowIcon;
    private long mDirtyFlags = -1L;

    public SubheaderWithMoreIconItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: index 0 container, 1 title, 2 inner layout ll2, 3 action text and
        // 4 arrow icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SubheaderWithMoreIconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one LiveData slot (id 0) is observed: the night-mode value.
        super(bindingComponent, root, 1, (LimitSizeHwTextView) bindings[3], (LinearLayout) bindings[2], (LimitSizeHwTextView) bindings[1]);
        actionRight.setTag(null);
        ll2.setTag(null);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        arrowIcon = (ImageView) bindings[4];
        arrowIcon.setTag(null);
        titleLeft.setTag(null);
        setRootTag(root);
        // Created once with source id 1; it calls back into _internalCallbackOnClick of this
        // binding.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask used by executeBindings, so the next pass sets all texts,
            // styles, visibility and the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object mVariable) {
        boolean variableSet = true;
        if (BR.isGone == variableId) {
            setIsGone((Boolean) mVariable);
        } else if (BR.viewAction == variableId) {
            setViewAction((View.OnClickListener) mVariable);
        } else if (BR.action == variableId) {
            setAction((String) mVariable);
        } else if (BR.title == variableId) {
            setTitle((String) mVariable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) mVariable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsGone(@Nullable Boolean isGone) {
        this.mIsGone = isGone;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    @Override
    public void setViewAction(@Nullable View.OnClickListener onClick) {
        this.mViewAction = onClick;
        synchronized (this) {
            // Bit 0x4 is in no mask of executeBindings, because the listener is read at click time
            // and no view needs updating here.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewAction);
        super.requestRebind();
    }

    @Override
    public void setAction(@Nullable String action) {
        this.mAction = action;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // 0x20 reaches only the night-mode mask 0x61, where the new model's LiveData is
            // registered in slot 0 in place of the previous one.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInNightModeChange((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onInNightModeChange(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Only fieldId 0, a whole-value change, sets bit 0x1, which restyles the three views on
        // the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsTemp;
        synchronized (this) {
            mDirtyFlagsTemp = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean visible = false;
        Boolean isGone = mIsGone;
        String action = mAction;
        String title = mTitle;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        LiveData<Boolean> inNightModeLiveData = null;
        Boolean inNightModeLiveDataValue = null;

        if ((mDirtyFlagsTemp & 0x42L) != 0) {
            // safeUnbox turns null into false, so a null isGone leaves the row visible; only true
            // hides it.
            visible = !safeUnbox(isGone);
        }

        if ((mDirtyFlagsTemp & 0x61L) != 0) {
            if (uiChangeViewModel != null) {
                inNightModeLiveData = uiChangeViewModel.inNightMode;
            }
            // Registering even when the model is null drops any observer left on an earlier
            // model's LiveData.
            updateLiveDataRegistration(0, inNightModeLiveData);
            if (inNightModeLiveData != null) {
                inNightModeLiveDataValue = inNightModeLiveData.getValue();
            }
        }

        if ((mDirtyFlagsTemp & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.actionRight, action);
        }

        if ((mDirtyFlagsTemp & 0x61L) != 0) {
            // Each view gets its own color or drawable resources together with the current
            // night-mode value, which may be null when no model or value is set.
            NightModeBindingAdapters.setViewNightMode(this.actionRight, R.color.emui_color_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeLiveDataValue, null);
            NightModeBindingAdapters.setViewNightMode(this.arrowIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_arrow_right, 0, 0, R.color.feedskit_emui_color_text_tertiary_browser_theme, 0, inNightModeLiveDataValue, null);
            NightModeBindingAdapters.setViewNightMode(this.titleLeft, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeLiveDataValue, null);
        }

        if ((mDirtyFlagsTemp & 0x40L) != 0) {
            // The listener is attached only on a full refresh; it needs no later update because it
            // reads mViewAction when clicked.
            this.ll2.setOnClickListener(clickListener);
        }

        if ((mDirtyFlagsTemp & 0x42L) != 0) {
            // Runs only after an isGone change or a full refresh (mask 0x42).
            CommonBindingAdapters.setGoneUnless(this.container, visible);
        }
        if ((mDirtyFlagsTemp & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.titleLeft, title);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because this binding creates only one callback, with id 1; when
        // no viewAction is set, the click does nothing.
        View.OnClickListener viewAction = mViewAction;
        boolean viewActionBoolean = viewAction != null;
        if (viewActionBoolean) {
            viewAction.onClick(callbackArg_0);
        }
    }
}
