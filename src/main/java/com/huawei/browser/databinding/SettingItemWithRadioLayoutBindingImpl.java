/*
 * Binds one settings row holding a radio button, two text lines, a divider and padding, all from
 * plain variables rather than observable ones. Each of the thirteen setters stores its value,
 * raises one dirty bit and requests a rebind, and executeBindings applies only the view updates
 * whose bits are set. Boxed inputs go through safeUnbox, so a null flag counts as false and a null
 * number as 0. Clicks on the root container reach _internalCallbackOnClick through a listener
 * built in the constructor, which passes the row's key to the click handler, while the radio
 * button gets its own switch listener from the same handler and key.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

/**
 * Dirty-bit layout: 0x1 isGone, 0x2 valueVar, 0x4 noBottomSummary, 0x8 bg, 0x10 keyVar, 0x20
 * noDivider, 0x40 clickable, 0x80 disable, 0x100 maxWidth, 0x200 notchPaddingParams, 0x400
 * clickHandler, 0x800 title2Var, 0x1000 title1Var, 0x2000 full invalidation; every update mask
 * includes 0x2000.
 */
public class SettingItemWithRadioLayoutBindingImpl extends SettingItemWithRadioLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all seven come from binding tags found by mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRootContainer;
    @NonNull
    private final android.widget.LinearLayout mPaddingContainer;
    @NonNull
    private final android.widget.LinearLayout mMinHeightLayout;
    @NonNull
    private final android.view.View mDividerView;
    /**
     * Created once in the constructor and reused on every pass; its id 1 is the sourceId handed
     * back to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    /**
     * All bits set so hasPendingBindings is true until the constructor's invalidateAll narrows the
     * value to 0x2000.
     */
    private long mDirtyFlags = -1L;

    public SettingItemWithRadioLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
        private SettingItemWithRadioLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange returns false; slots 5, 3 and 4 become
        // the radio button and the two titles.
        super(bindingComponent, root, 0
            , (com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton) bindings[5]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            );
        this.mRootContainer = (android.widget.FrameLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.mPaddingContainer = (android.widget.LinearLayout) bindings[1];
        this.mPaddingContainer.setTag(null);
        this.mMinHeightLayout = (android.widget.LinearLayout) bindings[2];
        this.mMinHeightLayout.setTag(null);
        this.mDividerView = (android.view.View) bindings[6];
        this.mDividerView.setTag(null);
        this.settingRadioButton.setTag(null);
        this.title1.setTag(null);
        this.title2.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2000 is set, and since every update mask contains it, one pass refreshes
                // all views.
                mDirtyFlags = 0x2000L;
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
        if (BR.isGone == variableId) {
            setIsGone((java.lang.Boolean) variable);
        }
        else if (BR.valueVar == variableId) {
            // setValueVar takes a primitive, so a null value here throws NullPointerException on
            // unboxing, unlike the boxed setters, which accept null.
            setValueVar((java.lang.Boolean) variable);
        }
        else if (BR.noBottomSummary == variableId) {
            setNoBottomSummary((java.lang.Boolean) variable);
        }
        else if (BR.bg == variableId) {
            setBg((java.lang.Integer) variable);
        }
        else if (BR.keyVar == variableId) {
            setKeyVar((java.lang.String) variable);
        }
        else if (BR.noDivider == variableId) {
            setNoDivider((java.lang.Boolean) variable);
        }
        else if (BR.clickable == variableId) {
            setClickable((java.lang.Boolean) variable);
        }
        else if (BR.disable == variableId) {
            setDisable((java.lang.Boolean) variable);
        }
        else if (BR.maxWidth == variableId) {
            setMaxWidth((java.lang.Integer) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.huawei.browser.viewmodel.listener.SettingItemListener) variable);
        }
        else if (BR.title2Var == variableId) {
            setTitle2Var((java.lang.String) variable);
        }
        else if (BR.title1Var == variableId) {
            setTitle1Var((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsGone(@Nullable java.lang.Boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }
    @Override
    public void setValueVar(boolean ValueVar) {
        this.mValueVar = ValueVar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.valueVar);
        super.requestRebind();
    }
    @Override
    public void setNoBottomSummary(@Nullable java.lang.Boolean NoBottomSummary) {
        this.mNoBottomSummary = NoBottomSummary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.noBottomSummary);
        super.requestRebind();
    }
    @Override
    public void setBg(@Nullable java.lang.Integer Bg) {
        this.mBg = Bg;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bg);
        super.requestRebind();
    }
    @Override
    public void setKeyVar(@Nullable java.lang.String KeyVar) {
        this.mKeyVar = KeyVar;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }
    @Override
    public void setNoDivider(@Nullable java.lang.Boolean NoDivider) {
        this.mNoDivider = NoDivider;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }
    @Override
    public void setClickable(@Nullable java.lang.Boolean Clickable) {
        this.mClickable = Clickable;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickable);
        super.requestRebind();
    }
    @Override
    public void setDisable(@Nullable java.lang.Boolean Disable) {
        this.mDisable = Disable;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.disable);
        super.requestRebind();
    }
    @Override
    public void setMaxWidth(@Nullable java.lang.Integer MaxWidth) {
        this.mMaxWidth = MaxWidth;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.maxWidth);
        super.requestRebind();
    }
    @Override
    public void setNotchPaddingParams(@Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.huawei.browser.viewmodel.listener.SettingItemListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setTitle2Var(@Nullable java.lang.String Title2Var) {
        this.mTitle2Var = Title2Var;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.title2Var);
        super.requestRebind();
    }
    @Override
    public void setTitle1Var(@Nullable java.lang.String Title1Var) {
        this.mTitle1Var = Title1Var;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered by this binding, so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock so a setter that races with the pass raises its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isGone = mIsGone;
        boolean valueVar = mValueVar;
        java.lang.Boolean noBottomSummary = mNoBottomSummary;
        java.lang.Integer bg = mBg;
        java.lang.String keyVar = mKeyVar;
        java.lang.Boolean noDivider = mNoDivider;
        java.lang.Boolean clickable = mClickable;
        java.lang.Boolean disable = mDisable;
        java.lang.Integer maxWidth = mMaxWidth;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams notchPaddingParams = mNotchPaddingParams;
        com.huawei.browser.viewmodel.listener.SettingItemListener clickHandler = mClickHandler;
        java.lang.String title2Var = mTitle2Var;
        java.lang.String title1Var = mTitle1Var;
        float textViewAndroidAlphaConstantZero = 0;
        float textViewAndroidAlphaConstantOne = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxClickable = false;
        int androidxDatabindingViewDataBindingSafeUnboxBgTMRContextIntInt = 0;
        float linearlayoutMinHeight = 0;
        int notchPaddingParamsInsertLeft = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxNoDivider = false;
        int notchPaddingParamsInsertRight = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsGone = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxNoBottomSummary = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDisable = false;
        int androidxDatabindingViewDataBindingSafeUnboxMaxWidth = 0;

        // safeUnbox turns a null isGone into false, which is negated to true before reaching
        // setGoneUnless for the root container.
        if ((dirtyFlags & 0x2001L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isGone)
                    androidxDatabindingViewDataBindingSafeUnboxIsGone = androidx.databinding.ViewDataBinding.safeUnbox(isGone);
        }
        if ((dirtyFlags & 0x2004L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(noBottomSummary)
                    androidxDatabindingViewDataBindingSafeUnboxNoBottomSummary = androidx.databinding.ViewDataBinding.safeUnbox(noBottomSummary);
            // This repeats the enclosing test, so it always holds here.
            if((dirtyFlags & 0x2004L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNoBottomSummary) {
                        // These extra bits record the chosen branch in the local copy only;
                        // mDirtyFlags is not changed.
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // Example: noBottomSummary true picks cs_48_dp and later passes false for title2's
            // visibility; false or null picks cs_64_dp and passes true.
            if(androidxDatabindingViewDataBindingSafeUnboxNoBottomSummary) {
                    linearlayoutMinHeight = this.mMinHeightLayout.getResources().getDimension(R.dimen.cs_48_dp);
            } else {
                    linearlayoutMinHeight = this.mMinHeightLayout.getResources().getDimension(R.dimen.cs_64_dp);
            }
        }
        if ((dirtyFlags & 0x2008L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(bg)
                    androidxDatabindingViewDataBindingSafeUnboxBgTMRContextIntInt = androidx.databinding.ViewDataBinding.safeUnbox(bg);
        }
        if ((dirtyFlags & 0x2020L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(noDivider)
                    androidxDatabindingViewDataBindingSafeUnboxNoDivider = androidx.databinding.ViewDataBinding.safeUnbox(noDivider);
        }
        if ((dirtyFlags & 0x2040L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(clickable)
                    androidxDatabindingViewDataBindingSafeUnboxClickable = androidx.databinding.ViewDataBinding.safeUnbox(clickable);
        }
        if ((dirtyFlags & 0x2080L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(disable)
                    androidxDatabindingViewDataBindingSafeUnboxDisable = androidx.databinding.ViewDataBinding.safeUnbox(disable);
            if((dirtyFlags & 0x2080L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDisable) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            // getFraction with base and pbase both 1 returns the stored fraction unscaled; disable
            // true picks the disabled alpha for both titles, while false or null picks the enabled
            // one.
            if(androidxDatabindingViewDataBindingSafeUnboxDisable) {
                    textViewAndroidAlphaConstantZero = this.title1.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            } else {
                    textViewAndroidAlphaConstantZero = this.title1.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            }
            if(androidxDatabindingViewDataBindingSafeUnboxDisable) {
                    textViewAndroidAlphaConstantOne = this.title2.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            } else {
                    textViewAndroidAlphaConstantOne = this.title2.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            }
        }
        if ((dirtyFlags & 0x2100L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(maxWidth)
                    androidxDatabindingViewDataBindingSafeUnboxMaxWidth = androidx.databinding.ViewDataBinding.safeUnbox(maxWidth);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

                // With null params both insets stay 0, so the padding container gets zero start
                // and end padding.
                if (notchPaddingParams != null) {
                    // read notchPaddingParams.insertLeft
                    notchPaddingParamsInsertLeft = notchPaddingParams.insertLeft;
                    // read notchPaddingParams.insertRight
                    notchPaddingParamsInsertRight = notchPaddingParams.insertRight;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2001L) != 0) {

                CommonBindingAdapters.setGoneUnless(this.mRootContainer, !androidxDatabindingViewDataBindingSafeUnboxIsGone);
        }
        if ((dirtyFlags & 0x2040L) != 0) {

                // The click listener and the radio button's own clickability follow the same flag
                // and change together; a null clickable counts as false.
                ViewBindingAdapter.setOnClick(this.mRootContainer, this.mClickCallback, androidxDatabindingViewDataBindingSafeUnboxClickable);
                this.settingRadioButton.setClickable(androidxDatabindingViewDataBindingSafeUnboxClickable);
        }
        if ((dirtyFlags & 0x2008L) != 0) {

                // Guarded by 0x2008, so changing bg alone re-applies only the row background.
                BrowserBindingAdapters.setViewNightModeLayout(this.mRootContainer, androidxDatabindingViewDataBindingSafeUnboxBgTMRContextIntInt, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

                ViewBindingAdapter.setPaddingStart(this.mPaddingContainer, notchPaddingParamsInsertLeft);
                ViewBindingAdapter.setPaddingEnd(this.mPaddingContainer, notchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x2004L) != 0) {

                CommonBindingAdapters.setMinHeight(this.mMinHeightLayout, linearlayoutMinHeight);
                CommonBindingAdapters.setGoneUnless(this.title2, !androidxDatabindingViewDataBindingSafeUnboxNoBottomSummary);
        }
        if ((dirtyFlags & 0x2020L) != 0) {

                // noDivider null unboxes to false, so true reaches setGoneUnless unless the flag
                // is explicitly true.
                CommonBindingAdapters.setGoneUnless(this.mDividerView, !androidxDatabindingViewDataBindingSafeUnboxNoDivider);
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                // Constant arguments, so only full invalidation re-applies the divider colour.
                BrowserBindingAdapters.setViewNightModeLayout(this.mDividerView, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x2002L) != 0) {

                CompoundButtonBindingAdapter.setChecked(this.settingRadioButton, valueVar);
        }
        if ((dirtyFlags & 0x2080L) != 0) {

                // The radio button is enabled as the inverse of disable, while the titles only
                // change alpha and keep their enabled state.
                this.settingRadioButton.setEnabled(!androidxDatabindingViewDataBindingSafeUnboxDisable);
            // setAlpha requires API level 11; below that the titles keep their current alpha.
            if(getBuildSdkInt() >= 11) {

                        this.title1.setAlpha(textViewAndroidAlphaConstantZero);
                        this.title2.setAlpha(textViewAndroidAlphaConstantOne);
            }
        }
        // 0x2410 re-applies the switch listener when the key, the handler or everything changes,
        // so it always pairs the current handler with the current key.
        if ((dirtyFlags & 0x2410L) != 0) {

                BrowserBindingAdapters.setSwitchListener(this.settingRadioButton, clickHandler, keyVar);
        }
        if ((dirtyFlags & 0x2100L) != 0) {

                // A null maxWidth unboxes to 0, and both titles receive that value.
                this.title1.setMaxWidth(androidxDatabindingViewDataBindingSafeUnboxMaxWidth);
                this.title2.setMaxWidth(androidxDatabindingViewDataBindingSafeUnboxMaxWidth);
        }
        // 0x3000 combines title1Var's bit with full invalidation; title2 below uses 0x2800 the
        // same way.
        if ((dirtyFlags & 0x3000L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title1, title1Var);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title2, title2Var);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        com.huawei.browser.viewmodel.listener.SettingItemListener clickHandler = mClickHandler;
        // keyVar
        java.lang.String keyVar = mKeyVar;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // Fields are read into locals at click time, so a handler or key set after the last
        // executeBindings is already used, and the handler checked for null is the same one that
        // is called.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            // A null handler makes the click do nothing; keyVar is passed as stored, null
            // included.
            clickHandler.onItemClicked(keyVar);
        }
    }
}
