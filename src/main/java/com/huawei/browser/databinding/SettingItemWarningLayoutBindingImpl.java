/*
 * Binds one settings row that shows a warning: two titles, a value text, a tips view with a
 * minimum width, and a click that reports the row's key. Every input is a plain variable. The
 * setters store the value, set a dirty bit and request a rebind, and there are no observed fields,
 * so onFieldChange never marks anything. executeBindings takes and clears the bits and updates
 * only the views whose bits are set. The click listener and the night-mode background are bound
 * once, on the full-rebind pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Also acts as the target of the click callback, so the listener object does not need its own
 * reference to the click handler.
 */
public class SettingItemWarningLayoutBindingImpl
    extends SettingItemWarnningLayoutBinding
        implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id rather than by tag and go into slots 5 to 7 of the
        // eight-slot bindings array.
        sViewsWithIds.put(R.id.tips_icon, 5);
        sViewsWithIds.put(R.id.linear, 6);
        sViewsWithIds.put(R.id.array, 7);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;

    // Dirty bits: 0x2 isGone, 0x4 valueVar, 0x8 clickHandler, 0x10 noBottomSummary, 0x20 title2Var,
    // 0x40 keyVar, 0x80 tipsMinWidth, 0x100 title1Var, 0x200 full rebind,
    // 0x400/0x800 resolved noBottomSummary branch.
    private long mDirtyFlags;

    public SettingItemWarningLayoutBindingImpl(@Nullable
        DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SettingItemWarningLayoutBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // The 0 tells the base class that this layout observes no LiveData or observable fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[5]
            , (HwTextView) bindings[1]
            , (HwTextView) bindings[2]
            , (HwTextView) bindings[4]
            );
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tipsArray.setTag(null);
        this.title1.setTag(null);
        this.title2.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // The callback carries source id 1. A click goes back to _internalCallbackOnClick with
        // that id.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 passes every mask in executeBindings, so it rebinds every view.
            mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        }
        else if (BR.valueVar == variableId) {
            setValueVar((String) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((SettingItemListener) variable);
        }
        else if (BR.noBottomSummary == variableId) {
            setNoBottomSummary((Boolean) variable);
        }
        else if (BR.title2Var == variableId) {
            setTitle2Var((String) variable);
        }
        else if (BR.keyVar == variableId) {
            setKeyVar((String) variable);
        }
        else if (BR.tipsMinWidth == variableId) {
            setTipsMinWidth((Integer) variable);
        }
        else if (BR.title1Var == variableId) {
            setTitle1Var((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        // Only stores the value. No dirty bit is set and no rebind is requested, and
        // executeBindings does not read this field.
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    @Override
    public void setIsGone(@Nullable Boolean IsGone) {
        // Each setter follows the same order: store, set its bit under the lock, notify listeners,
        // then request a rebind that runs executeBindings later.
        this.mIsGone = IsGone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }
    @Override
    public void setValueVar(@Nullable String ValueVar) {
        this.mValueVar = ValueVar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.valueVar);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable SettingItemListener ClickHandler) {
        // Bit 0x8 has no branch in executeBindings. The click callback reads mClickHandler when a
        // click happens, so a new handler takes effect without attaching the listener again.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setNoBottomSummary(@Nullable Boolean NoBottomSummary) {
        this.mNoBottomSummary = NoBottomSummary;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.noBottomSummary);
        super.requestRebind();
    }
    @Override
    public void setTitle2Var(@Nullable String Title2Var) {
        this.mTitle2Var = Title2Var;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.title2Var);
        super.requestRebind();
    }
    @Override
    public void setKeyVar(@Nullable String KeyVar) {
        this.mKeyVar = KeyVar;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }
    @Override
    public void setTipsMinWidth(@Nullable Integer TipsMinWidth) {
        this.mTipsMinWidth = TipsMinWidth;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.tipsMinWidth);
        super.requestRebind();
    }
    @Override
    public void setTitle1Var(@Nullable String Title1Var) {
        this.mTitle1Var = Title1Var;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SettingItemListener clickHandler = mClickHandler;
        String keyVar = mKeyVar;

        // With no handler set, the click is ignored. A null key is still passed to a handler that
        // is present.
        if (clickHandler != null) {
            clickHandler.onItemClicked(keyVar);
        }
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the setters' lock. A change made during the pass
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isGone = mIsGone;
        String valueVar = mValueVar;
        Boolean noBottomSummary = mNoBottomSummary;
        String title2Var = mTitle2Var;
        Integer tipsMinWidth = mTipsMinWidth;
        String title1Var = mTitle1Var;
        // Unboxing treats a null isGone as false, so the row stays visible until isGone is true.
        boolean rootLayoutVisible = (dirtyFlags & 0x202L) != 0 ? !ViewDataBinding.safeUnbox(isGone) : false;
        boolean title2Visible;
        int rootLayoutMinHeight;

        if ((dirtyFlags & 0x210L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(noBottomSummary)
                boolean noBottomSummarySafeUnbox = ViewDataBinding.safeUnbox(noBottomSummary);
                if(noBottomSummarySafeUnbox) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
                // For example, noBottomSummary true makes the minimum height the 48 dp dimension
                // and hides title2.
                title2Visible = !noBottomSummarySafeUnbox;
                // read noBottomSummary ? @dimen/cs_48_dp : @dimen/cs_64_dp
                rootLayoutMinHeight = noBottomSummarySafeUnbox ? (int) mRootLayout.getResources().getDimension(R.dimen.cs_48_dp) : (int) mRootLayout.getResources().getDimension(R.dimen.cs_64_dp);
        } else {
                // These zero values are never applied, because the matching view updates run under
                // the same 0x210 test.
                rootLayoutMinHeight = 0;
                title2Visible = false;
        }
        // A null tipsMinWidth becomes 0.
        int tipsMinWidthSafeUnbox = (dirtyFlags & 0x280L) != 0 ? ViewDataBinding.safeUnbox(tipsMinWidth) : 0;

        if ((dirtyFlags & 0x210L) != 0) {
            // The minimum height and title2's visibility come from the same flag, so they are
            // always updated together.
            this.mRootLayout.setMinHeight(rootLayoutMinHeight);
            CommonBindingAdapters.setGoneUnless(this.title2, title2Visible);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mRootLayout, rootLayoutVisible);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // These do not depend on any variable, so they run only on the full-rebind pass.
            CommonBindingAdapters.setOnClickListener(this.mRootLayout, this.mCallback1, 1);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mRootLayout, R.color.setting_tips, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // Runs when tipsMinWidth changed (0x80) or on a full rebind.
            com.huawei.browser.databinding.BrowserBindingAdapters.setMinWidth(this.tipsArray, tipsMinWidthSafeUnbox);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Each text view has its own bit joined with 0x200. A title change leaves the other
            // text views alone.
            TextViewBindingAdapter.setText(this.title1, title1Var);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            TextViewBindingAdapter.setText(this.title2, title2Var);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // valueVar (0x4) updates only the value text.
            TextViewBindingAdapter.setText(this.value, valueVar);
        }
    }
}
