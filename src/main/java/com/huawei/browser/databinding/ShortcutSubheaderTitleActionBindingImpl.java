/*
 * Binds a subheader row to six variables and one observed LiveData of notch insets. The row has a
 * left title, an optional right-hand action label inside its own row, and an outer padding
 * container. Each setter stores its value, sets its own dirty bit and requests a rebind. A change
 * in the observed notchPaddingParams LiveData sets bit 0x1 through onFieldChange. executeBindings
 * takes and clears the bits under the object lock and updates only the views whose mask intersects
 * them; bit 0x80, set by invalidateAll, forces every view. Clicks on actionRight go through
 * mCallback1 to _internalCallbackOnClick, which passes the clicked view to the current viewAction.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the shared click callback can call back into this binding
 * with its source id.
 */
public class ShortcutSubheaderTitleActionBindingImpl extends ShortcutSubheaderTitleActionBinding  implements OnClickListener.Listener {

    /**
     * There are no included layouts and no views found only by id, so mapBindings locates every
     * view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The one click listener for actionRight is built in the constructor with source id 1 and
     * attached during the first full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // views
    @NonNull
    private final LinearLayout paddingContainer;

    public ShortcutSubheaderTitleActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the four tagged views in an array: index 0 is paddingContainer, 1
        // titleLeft, 2 ll2 and 3 actionRight.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShortcutSubheaderTitleActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used only by the notchPaddingParams LiveData under
        // local id 0; indices 3, 2 and 1 become actionRight, ll2 and titleLeft in that order.
        super(bindingComponent, root, 1
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
            );
        // The binding tags have served their purpose in mapBindings, so each view's tag is cleared
        // once its reference is held.
        this.actionRight.setTag(null);
        this.ll2.setTag(null);
        this.paddingContainer = (android.widget.LinearLayout) bindings[0];
        this.paddingContainer.setTag(null);
        this.titleLeft.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full pass, which attaches the click listener and fills every view.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x80 rather than ORing them in. Every mask in executeBindings
     * contains 0x80, so the next pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    /**
     * Dispatches by BR id to the typed setter. An unknown id returns false and changes nothing; a
     * value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isLightTxt == variableId) {
            setIsLightTxt((Boolean) variable);
        }
        else if (BR.viewAction == variableId) {
            setViewAction((com.huawei.hicloud.concurrent.Action1<View>) variable);
        }
        else if (BR.action == variableId) {
            setAction((String) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * property observers, then request a rebind. Bit 0x2 here and inNightMode's 0x10 together
     * drive both text colours.
     */
    @Override
    public void setIsLightTxt(@Nullable Boolean IsLightTxt) {
        this.mIsLightTxt = IsLightTxt;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLightTxt);
        super.requestRebind();
    }
    /**
     * viewAction sets bit 0x4, which no block in executeBindings tests, because the click handler
     * reads mViewAction at click time; the rebind this requests updates no view.
     */
    @Override
    public void setViewAction(@Nullable com.huawei.hicloud.concurrent.Action1<android.view.View> ViewAction) {
        this.mViewAction = ViewAction;
        synchronized(this) {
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
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Only slot 0, the notch padding LiveData, is ever registered, so any other local id returns
     * false and asks for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0. It sets bit 0x1 so that the padding block, mask
     * 0xc1, recomputes on the next pass.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are copied and cleared under the lock before any variable is read, so a setter
     * running during this pass leaves its bit for a later pass instead of losing it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsLightTxt = mIsLightTxt;
        java.lang.String Action = mAction;
        java.lang.Boolean InNightMode = mInNightMode;
        java.lang.String Title = mTitle;
        com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel = mUiChangeViewModel;
        int colorFromBoolean = 0;
        int textColorFromBoolean = 0;
        java.lang.String actionRightAndroidStringActionTotalStringRightAction = null;
        boolean actionRightAndroidStringActionTotalStringRightActionBoolean1 = false;
        boolean actionRightAndroidStringActionTotalStringRightActionBoolean2 = false;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParams = null;
        float startEnd = 0;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        float endEnd = 0;

        // Mask 0x88 covers action (0x8) or a full bind. actionRight gets the action text, and its
        // row ll2 stays visible only while action is non-null.
        if ((dirtyFlags & 0x88L) != 0) {

                // read action
                actionRightAndroidStringActionTotalStringRightAction = Action;
            // read action != null
            actionRightAndroidStringActionTotalStringRightActionBoolean1 = actionRightAndroidStringActionTotalStringRightAction != null;
            actionRightAndroidStringActionTotalStringRightActionBoolean2 = actionRightAndroidStringActionTotalStringRightActionBoolean1 ? true : false;
        }
        // Mask 0x92 covers isLightTxt, inNightMode or a full bind. safeUnbox turns a null
        // isLightTxt into false. For example, null gives actionRight emui_functional_blue and
        // titleLeft title_left_color, while true gives shortcut_text_color and
        // shortcut_commonly_used_more_button_text.
        if ((dirtyFlags & 0x92L) != 0) {
            // read safeUnbox(isLightTxt)
            boolean isLightTxtSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(IsLightTxt);
            if((dirtyFlags & 0x92L) != 0) {
                if(isLightTxtSafeUnbox) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // read isLightTxt ? R.color.shortcut_text_color : R.color.emui_functional_blue
            colorFromBoolean = isLightTxtSafeUnbox ? R.color.shortcut_text_color : R.color.emui_functional_blue;
            // read isLightTxt ? R.color.shortcut_commonly_used_more_button_text : R.color.title_left_color
            textColorFromBoolean = isLightTxtSafeUnbox ? R.color.shortcut_commonly_used_more_button_text : R.color.title_left_color;
        }
        // Mask 0xc1 covers the LiveData content, the view model or a full bind. The LiveData
        // registration is redone on each of these passes, so a new view model moves observation to
        // its LiveData. A null view model or a null value leaves both insets at 0.
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams1Getvalue = null;
            if (UiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                uiChangeViewModelNotchPaddingParams1Getvalue = UiChangeViewModel.notchPaddingParams;
            }
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams1Getvalue);
            if (uiChangeViewModelNotchPaddingParams1Getvalue != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                uiChangeViewModelNotchPaddingParams = uiChangeViewModelNotchPaddingParams1Getvalue.getValue();
            }
            if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParams.insertLeft;
                // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParams.insertRight;
            }
            // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft + @dimen/search_page_max_start
            startEnd = uiChangeViewModelNotchPaddingParamsInsertLeft + this.paddingContainer.getResources().getDimension(R.dimen.search_page_max_start);
            // read @dimen/search_page_max_end + uiChangeViewModel.notchPaddingParams.getValue().insertRight
            endEnd = this.paddingContainer.getResources().getDimension(R.dimen.search_page_max_end) + uiChangeViewModelNotchPaddingParamsInsertRight;
        }

        // The click listener and the button accessibility class depend on no variable, so they are
        // applied only on a full bind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionRight.setOnClickListener(mCallback1);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.actionRight, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionRight, actionRightAndroidStringActionTotalStringRightAction);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.ll2, actionRightAndroidStringActionTotalStringRightActionBoolean2);
        }
        // InNightMode is passed to both adapters as it is, including null; actionRight also gets
        // the search_history_item_bg background.
        if ((dirtyFlags & 0x92L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.actionRight, colorFromBoolean, 0, 0, 0, R.drawable.search_history_item_bg, 0, 0, 0, 0, 0, InNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.titleLeft, textColorFromBoolean, 0, 0, 0, 0, 0, 0, 0, 0, 0, InNightMode, null);
        }
        // getDimension returns pixels, so a left inset of 40 with a search_page_max_start of 24px
        // gives a start padding of 64. Without notch data the padding is just the two dimensions.
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.paddingContainer, startEnd);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.paddingContainer, endEnd);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLeft, Title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewAction != null
        boolean viewActionJavaLangObjectNull = false;
        // viewAction
        com.huawei.hicloud.concurrent.Action1<android.view.View> ViewAction = mViewAction;


        // The latest setViewAction takes effect without a rebind because the value is read here. A
        // null action makes the click do nothing, and sourceId goes unchecked since only callback
        // 1 exists.
        viewActionJavaLangObjectNull = (ViewAction) != (null);
        if (viewActionJavaLangObjectNull) {




            ViewAction.call(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
