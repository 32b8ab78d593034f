/*
 * Binds a subheader row that shows a left-hand title and an optional right-hand action text. A tap
 * on the action passes the tapped view to an Action1 callback. Setters mark bits in dirtyFlags
 * (0x1 isLightTxt, 0x2 viewAction, 0x4 action, 0x8 inNightMode, 0x10 title) and request a rebind.
 * executeBindings snapshots and clears those bits, then updates the sections whose bits are set.
 * invalidateAll sets 0x40, which wires the click listener, accessibility class and padding once
 * and also refreshes every other section.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SubheaderTitleActionBindingImpl extends SubheaderTitleActionBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout actionRightLinearLayout3;

    @Nullable
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // With no id map, every view this binding touches comes from the 4 expression slots, and
        // the root layout is slot 0.
        sViewsWithIds = null;
    }

    public SubheaderTitleActionBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts,
            sViewsWithIds));
    }

    private SubheaderTitleActionBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (HwTextView) bindings[3], (LinearLayout) bindings[2],
            (HwTextView) bindings[1]);
        actionRight.setTag(null);
        ll2.setTag(null);
        actionRightLinearLayout3 = (LinearLayout) bindings[0];
        actionRightLinearLayout3.setTag(null);
        titleLeft.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {

        // The callback is read when the tap happens, so replacing it needs no rebind. With a null
        // callback the tap does nothing.
        Action1<View> viewAction = this.mViewAction;

        boolean boolmViewActionJavaLangObjectNull = false;


        boolmViewActionJavaLangObjectNull = (viewAction) != (null);
        if (boolmViewActionJavaLangObjectNull) {


            viewAction.call(callbackArg);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Snapshot and reset happen under the lock, so a setter that runs mid-pass schedules
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int androidColorActionRight = 0;
        boolean action = false;
        Boolean isLightTxt = mIsLightTxt;
        String mAction = this.mAction;
        Boolean inNightMode = mInNightMode;
        String title = this.mTitle;
        int androidColorTitleLeft = 0;

        boolean boolisLightTxt = false;


        // The colour section runs when isLightTxt, inNightMode or a full refresh is pending. A
        // null isLightTxt unboxes to false, giving emui_functional_blue for the action and
        // title_left_color for the title. True gives shortcut_text_color and
        // shortcut_commonly_used_more_button_text.
        if ((dirtyFlags & (0x49L)) != 0) {

            boolisLightTxt = ViewDataBinding.safeUnbox(isLightTxt);
            if ((dirtyFlags & (0x49L)) != 0) {
                if (boolisLightTxt) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }


            androidColorActionRight = (boolisLightTxt) ? (R.color.shortcut_text_color) : (R.color.emui_functional_blue);
            androidColorTitleLeft = (boolisLightTxt) ? (R.color.shortcut_commonly_used_more_button_text) : (R.color.title_left_color);
        }

        // The action container is shown only for a non-null action string. For example, an empty
        // string "" still counts as present and leaves ll2 visible, while null hides it.
        if ((dirtyFlags & (0x44L)) != 0 && mAction != null) {
            action = true;
        }
        // Only invalidateAll sets 0x40, so the listener, button accessibility role and 12dp start
        // and end padding are applied on full refreshes. The listener always reads the current
        // callback field, so it never needs re-wiring.
        if ((dirtyFlags & (0x40L)) != 0) {

            actionRight.setOnClickListener(clickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.actionRight, AccessibilityClassName.buttonClass());
            ViewBindingAdapter.setPaddingStart(this.actionRightLinearLayout3, actionRightLinearLayout3.getResources().getDimension(R.dimen.cs_12_dp));
            ViewBindingAdapter.setPaddingEnd(this.actionRightLinearLayout3, actionRightLinearLayout3.getResources().getDimension(R.dimen.cs_12_dp));
        }
        if ((dirtyFlags & (0x44L)) != 0) {
            TextViewBindingAdapter.setText(this.actionRight, mAction);
            CommonBindingAdapters.setGoneUnless(this.ll2, action);
        }
        if ((dirtyFlags & (0x49L)) != 0) {
            // inNightMode is passed through with the chosen text colour. The action also gets the
            // search_history_item_bg background, and the title gets no background resource.
            NightModeBindingAdapters.setViewNightMode(this.actionRight, androidColorActionRight, 0, 0, 0, R.drawable.search_history_item_bg, 0, 0, 0, 0, 0, inNightMode, null);

            NightModeBindingAdapters.setViewNightMode(this.titleLeft, androidColorTitleLeft, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);

        }
        // The title text is refreshed when the title changes or on a full refresh.
        if ((dirtyFlags & (0x50L)) != 0) {
            TextViewBindingAdapter.setText(this.titleLeft, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2, which no view section reads.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The pending bits are replaced rather than ORed, because 0x40 reruns every section.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its BR id and returns false for an unknown id. The Action1 cast is
        // unchecked, so a wrong lambda type fails only when it is called.
        boolean variableSet = true;
        if (BR.isLightTxt == variableId) {
            setIsLightTxt((Boolean) variable);
        }
        else if (BR.viewAction == variableId) {
            setViewAction((Action1<View>) variable);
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
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setIsLightTxt(@Nullable Boolean IsLightTxt) {
        mIsLightTxt = IsLightTxt;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLightTxt);
        super.requestRebind();
    }

    @Override
    public void setViewAction(@Nullable Action1<View> ViewAction) {
        this.mViewAction = ViewAction;
        synchronized(this) {
            // Marks 0x2 and requests a rebind, although no section depends on the callback.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewAction);
        super.requestRebind();
    }

    @Override
    public void setAction(@Nullable String Action) {
        mAction = Action;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        mInNightMode = InNightMode;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Stores the view model without a dirty bit or rebind, so no view reflects it.
        this.mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
