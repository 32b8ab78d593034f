/*
 * Binds a loading screen's views (a back button, a root and an inner container, two alternative
 * progress bars and a text view) to five variables and one LiveData, turning them into colors,
 * drawables, margins and visibility. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind, while a change of the view model's isNightMode LiveData sets bit 0x1 through
 * onFieldChange. executeBindings takes and clears the flags under the lock and reapplies only the
 * views whose mask overlaps them. Every mask includes bit 0x40, which invalidateAll sets to force
 * a full pass. The LiveData observer is registered inside executeBindings, so night-mode changes
 * are seen only after the first pass.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.detailpage.loading.LoadingViewUtils;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Supplies the setter bodies and the binding pass for FeedskitEbookLoadingViewBinding, writing the
 * protected fields that the base class declares.
 */
public class FeedskitEbookLoadingViewBindingImpl extends FeedskitEbookLoadingViewBinding {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The progress container has an id but no binding expression, so it is found by id and
        // placed in slot 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedskit_loading_progress, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar mboundView4;
    @NonNull
    private final com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar mboundView5;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView6;

    private long mDirtyFlags = -1L;

    public FeedskitEbookLoadingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view count of 8 must cover index 7 used for the progress container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FeedskitEbookLoadingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the isNightMode LiveData.
        // bindings[2] becomes actionBarBack and bindings[7] becomes the progress container.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Tags are cleared once each view has been mapped into bindings, so the views don't keep
        // the layout's binding tags.
        this.actionBarBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6];
        this.mboundView6.setTag(null);
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
        // Forces the first pass to set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x40 is part of every mask in
        // executeBindings, so all views are rewritten.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x40 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout doesn't declare, so callers can tell the variable was
        // not accepted.
        boolean variableSet = true;
        if (BR.backgroundColorResId == variableId) {
            // The cast unboxes, so the variable must be a non-null Integer. The same holds for the
            // Boolean cases below.
            setBackgroundColorResId((int) variable);
        }
        else if (BR.isWideScreen == variableId) {
            setIsWideScreen((boolean) variable);
        }
        else if (BR.actionBarColorResId == variableId) {
            setActionBarColorResId((int) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.followDarkMode == variableId) {
            setFollowDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackgroundColorResId(int BackgroundColorResId) {
        // Every setter keeps this order: store the field, mark its own bit under the lock, notify
        // property observers, then schedule a rebind. The bit is what lets executeBindings skip
        // views the value doesn't affect.
        this.mBackgroundColorResId = BackgroundColorResId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backgroundColorResId);
        super.requestRebind();
    }

    @Override
    public void setIsWideScreen(boolean IsWideScreen) {
        this.mIsWideScreen = IsWideScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isWideScreen);
        super.requestRebind();
    }

    @Override
    public void setActionBarColorResId(int ActionBarColorResId) {
        this.mActionBarColorResId = ActionBarColorResId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionBarColorResId);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x10 is in the 0x7b mask, so the next pass re-registers slot 0 on the new
            // model's isNightMode LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setFollowDarkMode(boolean FollowDarkMode) {
        this.mFollowDarkMode = FollowDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.followDarkMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot in use; it is registered by updateLiveDataRegistration(0,
        // ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1. Returning true asks the base binding
        // for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter that runs during this pass sets
        // fresh bits for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass works on one consistent set of
        // values.
        int backgroundColorResId = mBackgroundColorResId;
        float horizontalMargin = 0;
        boolean isWideScreen = mIsWideScreen;
        int actionBarColorResId = mActionBarColorResId;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean followDarkMode = mFollowDarkMode;
        boolean showIgnoreDarkModeProgress = false;
        int ignoreDarkModeProgressColor;
        int progressColor;
            // These fixed color resources are picked only when the view model, its night-mode
            // value or a full rebind is pending. Otherwise they stay 0 and go unused, because the
            // calls that consume them test the same 0x51 mask.
            if ((dirtyFlags & 0x51L) != 0) {
                progressColor = R.color.hwprogressbar_indeterminate_color;
                ignoreDarkModeProgressColor = R.color.feedskit_hwprogressbar_color_ignore_dark_mode;
            }
            else {
                progressColor = 0;
                ignoreDarkModeProgressColor = 0;
            }
            if ((dirtyFlags & 0x44L) != 0) {
                if((dirtyFlags & 0x44L) != 0) {
                    if(isWideScreen) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Example: isWideScreen true gives the feedskit_cs_12_dp dimension in pixels, and
                // false gives feedskit_cs_4_dp. The same value later becomes both the start and
                // the end margin.
                horizontalMargin = isWideScreen
                    ? mboundView1.getResources().getDimension(R.dimen.feedskit_cs_12_dp)
                    : mboundView1.getResources().getDimension(R.dimen.feedskit_cs_4_dp);
            }

            // read safeUnbox(UiChangeViewModel.isNightMode)
            boolean uiChangeViewModelIsNightMode;
            // Mask 0x7b covers every input whose views read the night-mode flag. With a null view
            // model, null is registered, which drops any earlier observer in slot 0, and safeUnbox
            // turns the null value into false.
            if ((dirtyFlags & 0x7bL) != 0) {
                LiveData<Boolean> isNightModeLiveData = null;
                if(uiChangeViewModel != null) {
                    isNightModeLiveData = uiChangeViewModel.isNightMode;
                }
                updateLiveDataRegistration(0, isNightModeLiveData);
                uiChangeViewModelIsNightMode = ViewDataBinding.safeUnbox(
                    isNightModeLiveData != null ? isNightModeLiveData.getValue() : null);
            }
            else {
                uiChangeViewModelIsNightMode = false;
            }
            boolean ignoreDarkMode;
            // Bits 0x80 to 0x40000 record which branch each derived resource comes from, so only
            // the active branch's resources are computed below. For example, followDarkMode true
            // sets 0x100, 0x10000 and 0x40000 for textColor, backIcon and toolBarSelector.
            if ((dirtyFlags & 0x71L) != 0) {
                if((dirtyFlags & 0x71L) != 0) {
                    if(followDarkMode) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                ignoreDarkMode = !followDarkMode;
                if((dirtyFlags & 0x71L) != 0) {
                    // Bit 0x1000 gates notNightMode, which is needed only when dark mode is
                    // ignored.
                    if(ignoreDarkMode) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                ignoreDarkMode = false;
            }

            // Each resource below is non-zero only when its branch bit was set above, and 0
            // otherwise.
            int textColor = (dirtyFlags & 0x100L) != 0
                ? R.color.feedskit_emui_color_text_secondary_browser_theme : 0;
            boolean notNightMode = (dirtyFlags & 0x1000L) != 0 ? !uiChangeViewModelIsNightMode : false;
            // the regular progress bar shows when following dark mode, or in night mode otherwise
            boolean showProgress = (dirtyFlags & 0x71L) != 0
                ? (followDarkMode ? true : uiChangeViewModelIsNightMode) : false;
            // Example: followDarkMode false sets 0x80, 0x8000 and 0x20000, so only the
            // ignore-dark-mode text color, back icon and selector resolve to real resources.
            int ignoreDarkModeTextColor = (dirtyFlags & 0x80L) != 0
                ? R.color.feedskit_novel_loading_view_text_color_ignore_dark_mode : 0;
            int toolBarSelector = (dirtyFlags & 0x40000L) != 0 ? R.drawable.feedskit_tool_bar_selector : 0;
            int backIcon = (dirtyFlags & 0x10000L) != 0 ? R.drawable.feedskit_ic_appbar_back : 0;
            int ignoreDarkModeToolBarSelector = (dirtyFlags & 0x20000L) != 0
                ? R.drawable.feedskit_tool_bar_selector_ignore_dark_mode : 0;
            int ignoreDarkModeBackIcon = (dirtyFlags & 0x8000L) != 0
                ? R.drawable.feedskit_ic_appbar_back_ignore_dark_mode : 0;
            int actionBarBackBackground;
            int actionBarBackIcon;
            // Worked cases: followDarkMode false with night mode false gives
            // showIgnoreDarkModeProgress true and showProgress false, and night mode true swaps
            // the two. followDarkMode true always shows mboundView5 and hides mboundView4, so when
            // this block runs exactly one progress bar stays visible.
            if ((dirtyFlags & 0x71L) != 0) {
                if (!followDarkMode) {
                    textColor = ignoreDarkModeTextColor;
                }
                if (ignoreDarkMode) {
                    showIgnoreDarkModeProgress = notNightMode;
                }
                actionBarBackBackground = !followDarkMode ? ignoreDarkModeToolBarSelector : toolBarSelector;
                actionBarBackIcon = !followDarkMode ? ignoreDarkModeBackIcon : backIcon;
            }
            else {
                // These zero fallbacks are never applied, because the calls that read them test
                // the same 0x71 mask.
                textColor = 0;
                actionBarBackBackground = 0;
                actionBarBackIcon = 0;
            }
            if ((dirtyFlags & 0x71L) != 0) {
                // actionBarBack receives the chosen selector and back icon together with the
                // current night-mode flag.
                NightModeBindingAdapters.setViewNightMode(actionBarBack, 0, 0, 0, 0, actionBarBackBackground,
                    actionBarBackIcon, 0, 0, 0, 0, Boolean.valueOf(uiChangeViewModelIsNightMode), null);
                // Each progress bar is gone unless its flag is true.
                CommonBindingAdapters.setGoneUnless(mboundView4, showIgnoreDarkModeProgress);
                CommonBindingAdapters.setGoneUnless(mboundView5, showProgress);
                NightModeBindingAdapters.setViewNightMode(mboundView6, textColor, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    Boolean.valueOf(uiChangeViewModelIsNightMode), null);
            }
            if ((dirtyFlags & 0x59L) != 0) {
                // Mask 0x59 adds the action bar color bit, so a new actionBarColorResId repaints
                // only the root view.
                NightModeBindingAdapters.setViewNightMode(mboundView0, 0, 0, 0, 0, actionBarColorResId, 0, 0, 0, 0,
                    0, Boolean.valueOf(uiChangeViewModelIsNightMode), null);
            }
            if ((dirtyFlags & 0x44L) != 0) {
                // The same horizontal margin is applied on both sides, and only when the width or
                // a full rebind is pending.
                CommonBindingAdapters.setLayoutMarginEnd(mboundView1, horizontalMargin);
                CommonBindingAdapters.setLayoutMarginStart(mboundView1, horizontalMargin);
            }
            if ((dirtyFlags & 0x53L) != 0) {
                // Mask 0x53 adds the background color bit, so a background change touches only
                // mboundView3.
                NightModeBindingAdapters.setViewNightMode(mboundView3, 0, 0, 0, 0, backgroundColorResId, 0, 0, 0, 0,
                    0, Boolean.valueOf(uiChangeViewModelIsNightMode), null);
            }
            if ((dirtyFlags & 0x51L) != 0) {
                // Each bar gets its own color resource plus the night-mode flag, so a night-mode
                // change (bit 0x1) refills both bars.
                LoadingViewUtils.setProgressBarFillColor(mboundView4, ignoreDarkModeProgressColor,
                    uiChangeViewModelIsNightMode);
                LoadingViewUtils.setProgressBarFillColor(mboundView5, progressColor, uiChangeViewModelIsNightMode);
            }
    }
}
