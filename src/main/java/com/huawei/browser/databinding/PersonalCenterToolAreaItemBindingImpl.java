/*
 * Binds one tool-area item to values the caller sets and to two boolean LiveData flags, night mode
 * and incognito mode; the item is a clickable layout holding a circular background, an icon and a
 * title. Each tracked setter stores its value, ORs one bit into mDirtyFlags under the instance
 * lock and requests a rebind. Changes to the LiveData values arrive through onFieldChange and set
 * bit 0x1 or 0x2. executeBindings later takes and clears the flags in one locked step, then
 * updates only the views whose masks intersect them. invalidateAll sets 0x8000, a bit included in
 * every mask, so the first pass after construction applies every binding.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.hicloud.widget.LimitSizeHwTextView;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

public class PersonalCenterToolAreaItemBindingImpl extends PersonalCenterToolAreaItemBinding  {

    /**
     * Both values are null, so the layout has no included layouts and no extra id-only views, and
     * mapBindings collects only the five bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The views below are taken from the mapBindings array at fixed positions 0 to 4, and each
     * cast in the private constructor relies on that order.
     */
    @NonNull
    private final EnableGrayedFrameLayout grayedFrameLayout;
    @NonNull
    private final LinearLayout clickableLayout;
    @NonNull
    private final ImageView circleBackgroundView;
    @NonNull
    private final ImageView iconImageView;
    @NonNull
    private final LimitSizeHwTextView titleTextView;
    // 1 <-- com.huawei.browser.viewmodel.MainMenuViewModel.inNightMode
    // 0 <-- com.huawei.browser.viewmodel.UiChangeViewModel.isIncognitoMode

    private long mDirtyFlags = -1L;
    /**
     * Bit 0x800 matches only the 0x8800 mask, so a new listener reaches clickableLayout and
     * changes nothing else.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * mapBindings walks the root's tree and returns an array of five views, which the private
     * constructor unpacks by index.
     */
    public PersonalCenterToolAreaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PersonalCenterToolAreaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local slots: 0 for the incognito LiveData and 1 for
        // the night-mode LiveData, the same ids used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            );
        this.grayedFrameLayout = (com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, and setRootTag then ties this
        // binding to the root view.
        this.grayedFrameLayout.setTag(null);
        this.clickableLayout = (android.widget.LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.circleBackgroundView = (android.widget.ImageView) bindings[2];
        this.circleBackgroundView.setTag(null);
        this.iconImageView = (android.widget.ImageView) bindings[3];
        this.iconImageView.setTag(null);
        this.titleTextView = (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[4];
        this.titleTextView.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting flag value with 0x8000 and schedules the first full
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned, not ORed, so pending bits are dropped. Nothing is lost, because
        // 0x8000 alone satisfies every mask checked in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including right after construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter and returns false for an id this layout does not
     * declare. For a known id, a value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.srcTintColor == variableId) {
            setSrcTintColor((java.lang.Integer) variable);
        }
        else if (BR.showValue == variableId) {
            setShowValue((java.lang.String) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.srcDrawable == variableId) {
            setSrcDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.key == variableId) {
            setKey((java.lang.String) variable);
        }
        else if (BR.textTintColor == variableId) {
            setTextTintColor((java.lang.Integer) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.contentDescription == variableId) {
            setContentDescription((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.srcResId == variableId) {
            setSrcResId((java.lang.Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.PersonalCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 falls inside the masks for the LiveData block and all three night-mode adapters.
     * Swapping the view model therefore re-registers the observer on the new inNightMode and
     * restyles the circle, icon and title.
     */
    public void setMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in 0xb10f and 0xb00f but not in 0x9107 or 0x9007. Only the icon is restyled,
     * though the LiveData block also reruns because its mask includes this bit.
     */
    public void setSrcTintColor(@Nullable java.lang.Integer SrcTintColor) {
        this.mSrcTintColor = SrcTintColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.srcTintColor);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches only 0x8010, so just the title text is reset.
     */
    public void setShowValue(@Nullable java.lang.String ShowValue) {
        this.mShowValue = ShowValue;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showValue);
        super.requestRebind();
    }
    /**
     * Notch padding params, srcDrawable, key, main view model and view model are only stored. They
     * set no dirty bit, request no rebind and are never read in executeBindings, so changing them
     * has no effect on these views.
     */
    public void setNotchPaddingParams(@Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    public void setSrcDrawable(@Nullable android.graphics.drawable.Drawable SrcDrawable) {
        this.mSrcDrawable = SrcDrawable;
    }
    public void setKey(@Nullable java.lang.String Key) {
        this.mKey = Key;
    }
    /**
     * Example: bit 0x100 hits 0xb10f, so both LiveData values are re-read, and it hits 0x9107, so
     * the title's night-mode styling is reapplied. It misses 0xb00f and 0x9007, so the icon and
     * the circle are left alone.
     */
    public void setTextTintColor(@Nullable java.lang.Integer TextTintColor) {
        this.mTextTintColor = TextTintColor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.textTintColor);
        super.requestRebind();
    }
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }
    /**
     * Bit 0x400 matches only 0x8400, the title's accessibility description.
     */
    public void setContentDescription(@Nullable java.lang.String ContentDescription) {
        this.mContentDescription = ContentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.contentDescription);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is in every night-mode mask, so a new UiChangeViewModel re-registers on its
     * isIncognitoMode and restyles all three styled views.
     */
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 matches 0xb10f and 0xb00f, so the icon is redrawn from the new resource id. A
     * null id reaches the adapter as 0 after safeUnbox.
     */
    public void setSrcResId(@Nullable java.lang.Integer SrcResId) {
        this.mSrcResId = SrcResId;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.srcResId);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.PersonalCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMenuViewModel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed. Bit 0x1 then drives the LiveData
        // block and all three night-mode adapters.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reaches the same masks as 0x1, so a night-mode change restyles the
                    // circle, icon and title together.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setter that runs during this pass leaves
        // its bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every step of this pass sees the same values even
        // if a setter changes a field meanwhile.
        com.huawei.browser.viewmodel.MainMenuViewModel menuViewModel = mMenuViewModel;
        java.lang.Integer srcTintColor = mSrcTintColor;
        java.lang.String showValue = mShowValue;
        java.lang.Integer textTintColor = mTextTintColor;
        java.lang.String contentDescription = mContentDescription;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        java.lang.Integer srcResId = mSrcResId;
        int viewInNightModeTextTintColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSrcTintColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSrcResId = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMenuViewModelInNightMode = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsIncognitoMode = false;
        java.lang.Boolean menuViewModelInNightModeValue = null;
        java.lang.Boolean uiChangeViewModelIsIncognitoModeValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> menuViewModelInNightMode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = null;

        // Entered for any change that affects night-mode styling. When a view model is null, its
        // LiveData local stays null, and updateLiveDataRegistration with null drops the previous
        // observer.
        if ((dirtyFlags & 0xb10fL) != 0) {
            if (menuViewModel != null) {
                // read menuViewModel.inNightMode
                menuViewModelInNightMode = menuViewModel.inNightMode;
            }
            // The LiveData is registered before its value is read, so a later emission arrives
            // through onFieldChange as slot 1.
            updateLiveDataRegistration(1, menuViewModelInNightMode);
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isIncognitoMode
                uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
            }
            updateLiveDataRegistration(0, uiChangeViewModelIsIncognitoMode);

            if (menuViewModelInNightMode != null) {
                // read menuViewModel.inNightMode.getValue()
                menuViewModelInNightModeValue = menuViewModelInNightMode.getValue();
            }
            // A missing view model, a missing LiveData or an unset value all leave the Boolean
            // null, and safeUnbox turns that into false.
            if (uiChangeViewModelIsIncognitoMode != null) {
                // read uiChangeViewModel.isIncognitoMode.getValue()
                uiChangeViewModelIsIncognitoModeValue = uiChangeViewModelIsIncognitoMode.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(menuViewModel.inNightMode.getValue())
            androidxDatabindingViewDataBindingSafeUnboxMenuViewModelInNightMode = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelInNightModeValue);
            // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isIncognitoMode.getValue())
            androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsIncognitoMode = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsIncognitoModeValue);
        }
        // A null tint color or resource id unboxes to 0 before it reaches the icon adapter.
        if ((dirtyFlags & 0xb00fL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(srcTintColor)
                androidxDatabindingViewDataBindingSafeUnboxSrcTintColor = androidx.databinding.ViewDataBinding.safeUnbox(srcTintColor);
                // read androidx.databinding.ViewDataBinding.safeUnbox(srcResId)
                androidxDatabindingViewDataBindingSafeUnboxSrcResId = androidx.databinding.ViewDataBinding.safeUnbox(srcResId);
        }
        // This uses the same mask as the title step below, so the title's tint is always computed
        // fresh whenever that step runs.
        if ((dirtyFlags & 0x9107L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(textTintColor)
            viewInNightModeTextTintColor = androidx.databinding.ViewDataBinding.safeUnbox(textTintColor);
        }
        if ((dirtyFlags & 0x8800L) != 0) {

            // A null listener is passed through unchanged.
            this.clickableLayout.setOnClickListener(clickListener);
        }
        // The circle uses fixed drawable and color resources, and only the two flags vary. It is
        // refreshed only when they or their view models change, or on a full pass.
        if ((dirtyFlags & 0x9007L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.circleBackgroundView, 0, 0, 0, 0, com.huawei.browser.R.drawable.personal_center_circle_bg, com.huawei.browser.R.drawable.personal_center_circle_bg, 0, 0, com.huawei.browser.R.color.personal_center_tool_circle_background, 0, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelInNightMode , androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsIncognitoMode);
        }
        // Every argument here is a constant, so this runs only on the 0x8000 full pass.
        if ((dirtyFlags & 0x8000L) != 0) {

            BrowserBindingAdapters.loadCircleImage(this.circleBackgroundView, null, null, null, null, null, true, 0, 0, false);
        }
        if ((dirtyFlags & 0xb00fL) != 0) {

            // The icon takes its image from srcResId and its tint from srcTintColor, together with
            // the two flags.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.iconImageView, 0, 0, 0, 0, 0, androidxDatabindingViewDataBindingSafeUnboxSrcResId, 0, 0, androidxDatabindingViewDataBindingSafeUnboxSrcTintColor, 0, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelInNightMode , androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsIncognitoMode);
        }
        if ((dirtyFlags & 0x8010L) != 0) {

            // showValue may be null and is handed to the standard text adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, showValue);
        }
        if ((dirtyFlags & 0x9107L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.titleTextView, viewInNightModeTextTintColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, androidxDatabindingViewDataBindingSafeUnboxMenuViewModelInNightMode , androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsIncognitoMode);
        }
        if ((dirtyFlags & 0x8400L) != 0) {

            // Only the content description string varies here; the other arguments are fixed.
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.titleTextView, false, null, contentDescription, false, false);
        }
    }
}
