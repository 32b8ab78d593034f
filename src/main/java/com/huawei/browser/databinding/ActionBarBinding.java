/*
 * Binds an action bar layout (back image, title text, toolbar container) to a UiChangeViewModel
 * and a CustomViewModel, pushing LiveData values into the views and sending back taps to the view
 * model. Setters and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits and refreshes only the views whose masks
 * overlap them. Each observed LiveData has a fixed local field id (0 title, 1 landscape, 2 night
 * mode, 3 visibility), and updateLiveDataRegistration and onFieldChange must agree on it.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Serves as its own click target: the OnClickListener built in the constructor calls back into
 * _internalCallbackOnClick.
 */
public class ActionBarBinding extends CustomActionbarLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits: 0x1 title, 0x2 landscape, 0x4 night mode and 0x8 visibility LiveData
     * changed; 0x10 and 0x20 mean a view model was replaced; 0x40 means a full rebind. The
     * constructor overwrites the starting -1 with 0x40 through invalidateAll, and 0x40 is part of
     * every mask below, so the first pass still refreshes every view.
     */
    private long mDirtyFlags = -1;

    /**
     * Returns false for ids this layout does not declare, so the caller knows the variable was
     * ignored; a wrongly typed value for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CustomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Only the dirty bit is written under the lock; requestRebind schedules executeBindings
        // rather than running it here.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CustomViewModel ViewModel) {
        // Bit 0x20 reaches the title, visibility and app bar height masks (0x61, 0x68, 0x72) but
        // not the night mode mask 0x54.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
        com.huawei.browser.viewmodel.CustomViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsLandscape = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsActionBarVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        int getApp_bar_heightViewModel = 0;
        java.lang.Boolean uiChangeViewModelIsLandscapeGetValue = null;
        java.lang.String viewModelTitleTextGetValue = null;
        java.lang.Boolean viewModelIsActionBarVisibleGetValue = null;
        boolean uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape = false;
        boolean viewModelIsActionBarVisibleGetValueUnbox = false;

        // 0x76 covers landscape, night mode, either view model or a full rebind; viewModel is
        // included because the app bar height below combines it with landscape.
        if ((dirtyFlags & 0x76L) != 0) {


            // Landscape is read even when only viewModel changed, because getDefaultAppBarHeight
            // needs the current value.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isLandscape
                        uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
                    }
                    // Points observer id 1 at the current isLandscape LiveData, or at none when
                    // there is no UiChangeViewModel.
                    updateLiveDataRegistration(1, uiChangeViewModelIsLandscape);


                    if (uiChangeViewModelIsLandscape != null) {
                        // read uiChangeViewModel.isLandscape.getValue()
                        uiChangeViewModelIsLandscapeGetValue = uiChangeViewModelIsLandscape.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isLandscape.getValue())
                    uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscapeGetValue);
            }
            // Night mode styling depends only on uiChangeViewModel, so 0x54 leaves out the
            // viewModel bit.
            if ((dirtyFlags & 0x54L) != 0) {


                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.inNightMode
                        uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                    }
                    // Id 2 must match case 2 in onFieldChange.
                    updateLiveDataRegistration(2, uiChangeViewModelInNightMode);


                    if (uiChangeViewModelInNightMode != null) {
                        // read uiChangeViewModel.inNightMode.getValue()
                        uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                    }
            }
        }
        // 0x7b covers title, visibility, landscape, either view model or a full rebind: every
        // value read from viewModel.
        if ((dirtyFlags & 0x7bL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.titleText
                            viewModelTitleText = viewModel.titleText;
                        }
                        // Id 0 must match case 0 in onFieldChange, which marks bit 0x1.
                        updateLiveDataRegistration(0, viewModelTitleText);


                        if (viewModelTitleText != null) {
                            // read viewModel.titleText.getValue()
                            viewModelTitleTextGetValue = viewModelTitleText.getValue();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.isActionBarVisible
                            viewModelIsActionBarVisible = viewModel.isActionBarVisible;
                        }
                        // Id 3 must match case 3 in onFieldChange, which marks bit 0x8.
                        updateLiveDataRegistration(3, viewModelIsActionBarVisible);


                        if (viewModelIsActionBarVisible != null) {
                            // read viewModel.isActionBarVisible.getValue()
                            viewModelIsActionBarVisibleGetValue = viewModelIsActionBarVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isActionBarVisible.getValue())
                        viewModelIsActionBarVisibleGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsActionBarVisibleGetValue);
                }
                // Example: if isLandscape holds null, safeUnbox gives false and
                // getDefaultAppBarHeight(false) supplies the height; with no viewModel the height
                // stays 0 and is still passed to setLayoutHeight.
                if ((dirtyFlags & 0x72L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getDefaultAppBarHeight(androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isLandscape.getValue()))
                        getApp_bar_heightViewModel = viewModel.getDefaultAppBarHeight(uiChangeViewModelIsLandscapeGetValueUnboxUiChangeViewModelIsLandscape);
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener and the accessibility class depend on no view model value, so they are
            // set only on a full rebind.
            this.actionBarBack.setOnClickListener(mCallback5);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.actionBarBack, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // A missing night mode value, from no view model or an empty LiveData, is passed on as
            // null rather than unboxed.
            NightModeBindingAdapters.setViewNightMode(this.actionBarBack, 0, 0, 0, 0, R.drawable.comments_detail_action_bar_item_selector, R.drawable.ic_appbar_back, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.actionBarTitle, R.color.comments_detail_action_bar_title_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null title from an absent viewModel or LiveData is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionBarTitle, viewModelTitleTextGetValue);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.toolBarLayout, getApp_bar_heightViewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // safeUnbox turns a missing visibility value into false, so toolBarLayout takes the
            // false branch until the LiveData holds true.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.toolBarLayout, viewModelIsActionBarVisibleGetValueUnbox);
        }
    }

    /**
     * Only one click source exists (id 1, the back image), so sourceId is not checked; a tap while
     * viewModel is null does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.huawei.browser.viewmodel.CustomViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onActionBarBackClick();
        }
    }

    public ActionBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views, which the private constructor casts: index 0
        // toolBarLayout, 1 the back image, 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData local field ids this binding observes.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.actionBarBack.setTag(null);
        this.actionBarTitle.setTag(null);
        this.toolBarLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is the value that _internalCallbackOnClick receives.
        mCallback5 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bits; 0x40 appears in every mask, so all views
                // refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including bits from setters whose pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids come from the updateLiveDataRegistration calls in executeBindings; an unknown id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsActionBarVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // Only field id 0, the whole-value change a LiveData observer reports, marks the view
        // dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsActionBarVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsActionBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback5;
}
