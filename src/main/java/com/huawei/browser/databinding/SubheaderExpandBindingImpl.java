/*
 * Binds a subheader row (title text, a fold toggle area with text and icon, a separator, a
 * right-hand view and a delete icon) to an OmniboxViewModel and to plain variables. The view
 * model's mHistoryExpand LiveData picks the fold arrow and the collapse or unfold strings, and
 * isHistoryExpandVisible shows or hides the toggle area and separator. Setters and LiveData
 * callbacks set bits in mDirtyFlags and request a rebind, and executeBindings applies only the
 * groups whose bits are set. Clicks on the toggle area and on imageRight both pass through
 * _internalCallbackOnClick to whatever viewAction holds at that moment.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class SubheaderExpandBindingImpl extends SubheaderWithExpandImageLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // title_left has no binding expression but still needs a reference. It is mapped to slot
        // 8, the last of the 9 collected views, and handed to the superclass.
        sViewsWithIds.put(R.id.title_left, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView3;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView7;
    @NonNull
    private final View separator;
    @NonNull
    private final ImageView deleteIcon;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Pending-work bits: 0x1 mHistoryExpand, 0x2 isHistoryExpandVisible, 0x4 viewAction, 0x8
     * contentDescription, 0x10 inNightMode, 0x20 title, 0x40 viewModel and 0x80 full rebind. Bits
     * above 0x80 appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SubheaderExpandBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // Slots 2, 6, 4 and 8 of the 9-element array go to the superclass. This class keeps slot 0
        // (root), 1 and 3 (text views), 5 (separator) and 7 (delete icon).
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, sIncludes,
                        sViewsWithIds));
    }
    private SubheaderExpandBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The 2 is the number of LiveData slots: 0 for mHistoryExpand and 1 for
        // isHistoryExpandVisible.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
        );
        this.expandHistoryLl.setTag(null);
        this.imageRight.setTag(null);
        this.imgFold.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1];
        this.mboundView3.setTag(null);
        this.mboundView7 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3];
        this.mboundView7.setTag(null);
        this.separator = (View) bindings[5];
        this.separator.setTag(null);
        this.deleteIcon = (ImageView) bindings[7];
        this.deleteIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x80, so this single bit rebinds
            // everything.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type fails its cast with
        // ClassCastException.
        if (BR.viewAction == variableId) {
            setViewAction((com.huawei.hicloud.concurrent.Action1<android.view.View>) variable);
        }
        else if (BR.contentDescription == variableId) {
            setContentDescription((java.lang.String) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.OmniboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewAction(@Nullable com.huawei.hicloud.concurrent.Action1<android.view.View> ViewAction) {
        this.mViewAction = ViewAction;
        synchronized (this) {
            // Bit 0x4 appears in none of executeBindings' masks. The click handler reads
            // mViewAction when the click happens, so a new action takes effect without rebinding
            // any view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewAction);
        super.requestRebind();
    }
    @Override
    public void setContentDescription(@Nullable java.lang.String ContentDescription) {
        this.mContentDescription = ContentDescription;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.contentDescription);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            // Bit 0x10 is in mask 0x90 and also in 0xd1, because the fold icon's night-mode call
            // needs the arrow resource worked out again from mHistoryExpand.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.OmniboxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match updateLiveDataRegistration: 0 for mHistoryExpand and 1 for
        // isHistoryExpandVisible. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryExpand((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIsHistoryExpandVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistoryExpand(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HistoryExpand, int fieldId) {
        // LiveData reports field id 0 on a value change. Returning true after setting the bit
        // makes the base class schedule executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsHistoryExpandVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsHistoryExpandVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentDescription = mContentDescription;
        java.lang.Boolean inNightMode = mInNightMode;
        java.lang.String title = mTitle;
        com.huawei.browser.viewmodel.OmniboxViewModel viewModel = mViewModel;
        int dynamicValiconRes = 0;
        MutableLiveData<java.lang.Boolean> viewModelIsHistoryExpandVisible = null;
        boolean safeUnboxViewModelIsHistoryExpandVisible = false;
        MutableLiveData<java.lang.Boolean> viewModelHistoryExpand = null;
        boolean safeUnboxViewModelHistoryExpand = false;
        java.lang.String mboundView7getResourcesgetString = null;
        java.lang.String expandHistoryLlgetResourcesgetString = null;
        java.lang.String imgFoldgetResourcesgetString = null;

        // 0xd3 collects every input read from the view model: its own bit, both LiveData bits,
        // night mode (for the icon) and full rebind.
        if ((dirtyFlags & 0xd3L) != 0) {

            if ((dirtyFlags & 0xd1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mHistoryExpand
                    viewModelHistoryExpand = viewModel.mHistoryExpand;
                }
                // Registering again moves observation to the current view model's LiveData. A null
                // view model registers null, which ends the earlier observation.
                updateLiveDataRegistration(0, viewModelHistoryExpand);


                // read safe_unbox(viewModel.mHistoryExpand.getValue())
                safeUnboxViewModelHistoryExpand = ViewDataBinding.safeUnbox(viewModelHistoryExpand != null ? viewModelHistoryExpand.getValue() : null);
                if((dirtyFlags & 0xd1L) != 0) {
                    if(safeUnboxViewModelHistoryExpand) {
                            // These higher bits only record, in the local copy, which branch was
                            // taken. They never reach mDirtyFlags.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(safeUnboxViewModelHistoryExpand) {
                            dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                    }
                }


                // read isExpand ? @drawable/ic_public_arrow_up : @drawable/ic_public_arrow_down
                dynamicValiconRes = safeUnboxViewModelHistoryExpand ? R.drawable.ic_public_arrow_up : R.drawable.ic_public_arrow_down;

                // Strings are resolved only when mHistoryExpand, the view model or a full rebind
                // changed (0xc1), not on a night-mode change alone. Each view looks up
                // R.string.collapse when expanded and R.string.unfold otherwise, through its own
                // Resources.
                if((dirtyFlags & 0xc1L) != 0) {
                    Resources mboundView7Resources = this.mboundView7.getResources();
                    mboundView7getResourcesgetString = safeUnboxViewModelHistoryExpand ? mboundView7Resources.getString(R.string.collapse) : mboundView7Resources.getString(R.string.unfold);
                    Resources expandHistoryLlResources = this.expandHistoryLl.getResources();
                    if(safeUnboxViewModelHistoryExpand) {
                            expandHistoryLlgetResourcesgetString = expandHistoryLlResources.getString(R.string.collapse);
                    }
                    else {
                            expandHistoryLlgetResourcesgetString = expandHistoryLlResources.getString(R.string.unfold);
                    }
                    Resources imgFoldResources = this.imgFold.getResources();
                    if(safeUnboxViewModelHistoryExpand) {
                            imgFoldgetResourcesgetString = imgFoldResources.getString(R.string.collapse);
                    }
                    else {
                            imgFoldgetResourcesgetString = imgFoldResources.getString(R.string.unfold);
                    }
                }
            }
            // With no view model or a null value, safeUnbox yields false, and false is passed to
            // setGoneUnless for both the toggle area and the separator.
            if((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHistoryExpandVisible
                    viewModelIsHistoryExpandVisible = viewModel.isHistoryExpandVisible;
                }
                updateLiveDataRegistration(1, viewModelIsHistoryExpandVisible);


                // read safe_unbox(viewModel.isHistoryExpandVisible.getValue())
                safeUnboxViewModelIsHistoryExpandVisible = ViewDataBinding.safeUnbox(viewModelIsHistoryExpandVisible != null ? viewModelIsHistoryExpandVisible.getValue() : null);
            }
        }
        // Click listeners and accessibility class names do not depend on any variable, so they are
        // applied only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {

                this.expandHistoryLl.setOnClickListener(mCallback1);
                this.imageRight.setOnClickListener(mCallback2);
                com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.imageRight, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
                com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.imgFold, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.expandHistoryLl, safeUnboxViewModelIsHistoryExpandVisible);
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.separator, safeUnboxViewModelIsHistoryExpandVisible);
        }
        // Example: mHistoryExpand turns true, which sets 0x1. Masks 0xd1 and 0xc1 then match, so
        // the arrow turns up and three views get the collapse string. 0xc2 does not match, so
        // visibility is left as it was.
        if ((dirtyFlags & 0xc1L) != 0) {

                com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.expandHistoryLl, false, null, expandHistoryLlgetResourcesgetString, false, false);
                com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.imgFold, false, null, imgFoldgetResourcesgetString, false, false);
                TextViewBindingAdapter.setText(this.mboundView7, mboundView7getResourcesgetString);
        }
        // Night-mode colours and drawables for five views are applied again whenever inNightMode
        // changes. The fold icon is handled separately below because its drawable also depends on
        // mHistoryExpand.
        if ((dirtyFlags & 0x90L) != 0) {

                com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.imageRight, R.drawable.middle_history_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
                NightModeBindingAdapters.setViewNightMode(this.mboundView3, R.color.text_noHighLight_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                NightModeBindingAdapters.setViewNightMode(this.mboundView7, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.separator, R.color.emui_color_list_divider, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
                NightModeBindingAdapters.setViewNightMode(this.deleteIcon, 0, 0, 0, 0, 0, R.drawable.ic_subheader_delete, 0, 0, 0, 0, inNightMode, null);
        }
        if ((dirtyFlags & 0x88L) != 0) {

                // contentDescription (bit 0x8) is applied only to imageRight.
                com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.imageRight, false, null, contentDescription, false, false);
        }
        if ((dirtyFlags & 0xd1L) != 0) {

                // The icon resource comes from the expand value and the colour from
                // R.color.emui_color_primary, so this runs for changes in either expansion or
                // night mode.
                NightModeBindingAdapters.setViewNightMode(this.imgFold, 0, 0, 0, 0, 0, dynamicValiconRes, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                // title (bit 0x20) affects only this text view.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, title);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // both click sources forward to the view action
        if (sourceId == 1 || sourceId == 2) {
            // Read from the field at click time, so the latest setViewAction value is used. A null
            // action makes the click do nothing.
            com.huawei.hicloud.concurrent.Action1<android.view.View> viewAction = mViewAction;
            // viewAction != null
            boolean viewActionJavaLangObjectNull = false;


            viewActionJavaLangObjectNull = (viewAction) != (null);
            if (viewActionJavaLangObjectNull) {


                viewAction.call(callbackArg_0);
            }
        }
    }
}
