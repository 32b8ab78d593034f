/*
 * Binds a subheader row: a title on the left, an action text and arrow icon on the right, and a
 * clickable RelativeLayout whose clicks go to a listener supplied by the caller. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind, and executeBindings takes
 * the bits and redraws only what they cover. The night-mode LiveData of UiChangeViewModel is
 * observed as local field 0, so a new value reaches onFieldChange and the three views' colors are
 * applied again. Bits are 0x1 night-mode value, 0x2 isGone, 0x4 viewAction, 0x8 action, 0x10
 * title, 0x20 view model and 0x40 full rebind.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class SubheaderWithMoreIconSuperFontBindingImpl extends SubheaderWithMoreIconSuperFontBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * One fixed listener that forwards to _internalCallbackOnClick with id 1; it is attached on
     * full rebinds and never replaced.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public SubheaderWithMoreIconSuperFontBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isGone = mIsGone;
        String action = mAction;
        String title = mTitle;
        LiveData<Boolean> inNightModeUiChangeViewModel = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean isGoneBoolean = false;
        Boolean inNightModeUiChangeViewModelValue = null;

        // A null isGone unboxes to false, so true is passed to setGoneUnless, while a true isGone
        // passes false.
        if ((dirtyFlags & 0x42L) != 0) {
            isGoneBoolean = !ViewDataBinding.safeUnbox(isGone);
        }

        // 0x61 covers a new night-mode value, a new view model or a full rebind.
        if ((dirtyFlags & 0x61L) != 0) {
            // read uiChangeViewModel.inNightMode
            if (uiChangeViewModel != null) {
                inNightModeUiChangeViewModel = uiChangeViewModel.inNightMode;
            }
            // Registers the LiveData as local field 0 in place of any earlier one; with a null
            // view model null is registered, so the old LiveData stops being observed.
            updateLiveDataRegistration(0, inNightModeUiChangeViewModel);

            // read uiChangeViewModel.inNightMode.getValue()
            if (inNightModeUiChangeViewModel != null) {
                // The value stays null when there is no view model or no value yet, and it is
                // passed on as is.
                inNightModeUiChangeViewModelValue = inNightModeUiChangeViewModel.getValue();
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView0, isGoneBoolean);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // All three views take the same night-mode value alongside their fixed color and
            // drawable resources.
            NightModeBindingAdapters.setViewNightMode(this.actionRight, R.color.emui_color_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeUiChangeViewModelValue, null);
            NightModeBindingAdapters.setViewNightMode(this.arrowIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_arrow_right, 0, 0, R.color.feedskit_emui_color_text_tertiary_browser_theme, 0, inNightModeUiChangeViewModelValue, null);
            NightModeBindingAdapters.setViewNightMode(this.titleLeft, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeUiChangeViewModelValue, null);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.titleLeft, title);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.actionRight, action);
        }
        // Only a full rebind attaches the listener, and a new viewAction needs no rebind because
        // the click handler reads mViewAction at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.ll2.setOnClickListener(mCallback1);
        }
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
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the night-mode LiveData registered in executeBindings, and any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNightMode(MutableLiveData<Boolean> UiChangeViewModelNightMode, int fieldId) {
        // Field id 0 is the whole-object change sent for LiveData updates; it sets 0x1, and
        // returning true makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        }
        else if (BR.viewAction == variableId) {
            setViewAction((View.OnClickListener) variable);
        }
        else if (BR.action == variableId) {
            setAction((String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsGone(@Nullable Boolean IsGone) {
        // Every setter follows this order: store the value, set its bit under the lock, notify
        // property observers, then request a rebind.
        this.mIsGone = IsGone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }
    @Override
    public void setViewAction(@Nullable View.OnClickListener ViewAction) {
        this.mViewAction = ViewAction;
        synchronized(this) {
            // No test in executeBindings includes 0x4, so this bit only makes hasPendingBindings
            // true and triggers a pass that changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewAction);
        super.requestRebind();
    }
    @Override
    public void setAction(@Nullable String Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        View.OnClickListener viewAction = mViewAction;
        boolean viewActionJavaLangObjectNull = false;

        // A click with no viewAction set does nothing, and sourceId is not checked because only
        // one callback exists.
        viewActionJavaLangObjectNull = (viewAction) != (null);
        if (viewActionJavaLangObjectNull) {
            viewAction.onClick(callbackArg_0);
        }
    }

    /**
     * Kept in this class instead of the superclass and filled from bindings[4] in the constructor.
     */
    @NonNull
    private final ImageView arrowIcon;

    private SubheaderWithMoreIconSuperFontBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 1 is the number of observed local fields, namely the night-mode LiveData; bindings[3],
        // [2] and [1] become actionRight, ll2 and titleLeft, while [0] is the root and [4] the
        // arrow.
        super(bindingComponent, root, 1
            , (LimitSizeHwTextView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (LimitSizeHwTextView) bindings[1]
            );
        this.actionRight.setTag(null);
        this.ll2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.arrowIcon = (ImageView) bindings[4];
        this.arrowIcon.setTag(null);
        this.titleLeft.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

}
