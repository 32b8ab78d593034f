/*
 * Binds a loading screen layout to four observable inputs: a background colour resource id, a
 * wide-screen flag, an action bar colour resource id and a dark-mode flag. Setters and observable
 * callbacks each OR a bit into dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the views whose inputs changed. Dark
 * mode drives which of two progress bars each gets a true or false visibility value, and it feeds
 * the night-mode adapters of the back icon, title, action bar and root. The wide-screen flag picks
 * the side margins of one layout.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.litefeedskit.BR;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.loading.LoadingViewUtils;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binding for the loading layout. The base class supplies the back image view, the progress
 * container and the four observable fields read here.
 */
public class FeedskitLoadingBindingImpl extends LiteUiSdkEbookLoadingLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the loading progress view id to slot 7 of the bindings array. Slots 0 to 6 are the
     * views mapBindings finds by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.feedskit_loading_progress, 7);
    }

    // Dirty flag bits: 0x1 backgroundColorResId, 0x2 isWideScreen, 0x4 actionBarColorResId,
    // 0x8 darkMode, 0x10 full rebind.
    private long dirtyFlags = -1L;
    /**
     * View references are resolved once in the constructor from fixed slots of the bindings array
     * and never reassigned.
     */
    @NonNull
    private final LinearLayout actionBarLayout;
    @NonNull
    private final LinearLayout marginLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final HwProgressBar primaryProgress;
    @NonNull
    private final HwProgressBar secondaryProgress;
    @NonNull
    private final HwTextView titleText;

    public FeedskitLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 view slots, which the private constructor
        // then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FeedskitLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The 4 is the number of observable fields tracked, matching local ids 0 to 3 used by
        // updateRegistration and onFieldChange. Slot 2 is the back image and slot 7 the progress
        // container.
        super(bindingComponent, root, 4
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[7]
        );
        // Tags on these views only marked them for mapBindings, so each is set to null once its
        // reference is cached.
        this.actionBarBack.setTag(null);
        this.actionBarLayout = (LinearLayout) bindings[0];
        this.actionBarLayout.setTag(null);
        this.marginLayout = (LinearLayout) bindings[1];
        this.marginLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.primaryProgress = (HwProgressBar) bindings[4];
        this.primaryProgress.setTag(null);
        this.secondaryProgress = (HwProgressBar) bindings[5];
        this.secondaryProgress.setTag(null);
        this.titleText = (HwTextView) bindings[6];
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings pass applies every view property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 alone, because every mask tested in executeBindings (0x10, 0x12, 0x18,
            // 0x19, 0x1c, 0x1d) contains it, so all blocks run.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, means executeBindings still has work to
            // do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index each setter passes to updateRegistration: 0 is background
        // colour, 1 wide screen, 2 action bar colour and 3 dark mode. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onBackgroundColorResIdChanged((ObservableInt) object, fieldId);
            case 1:
                return onIsWideScreenChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onActionBarColorResIdChanged((ObservableInt) object, fieldId);
            case 3:
                return onDarkModeChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onBackgroundColorResIdChanged(ObservableInt observableInt, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty, and returning true lets the
        // base class schedule a rebind. Other field ids are ignored, and the three handlers below
        // follow the same rule with their own bits.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsWideScreenChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onActionBarColorResIdChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onDarkModeChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBackgroundColorResId(@Nullable ObservableInt value) {
        // updateRegistration moves the change listener from the old observable to the new one
        // under local id 0, so later set() calls on it reach onFieldChange.
        updateRegistration(0, value);
        this.mBackgroundColorResId = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backgroundColorResId);
        // Schedules a pass of executeBindings instead of running it inline.
        super.requestRebind();
    }

    @Override
    public void setIsWideScreen(@Nullable ObservableBoolean value) {
        updateRegistration(1, value);
        this.mIsWideScreen = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isWideScreen);
        super.requestRebind();
    }

    @Override
    public void setActionBarColorResId(@Nullable ObservableInt value) {
        updateRegistration(2, value);
        this.mActionBarColorResId = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionBarColorResId);
        super.requestRebind();
    }

    @Override
    public void setDarkMode(@Nullable ObservableBoolean value) {
        // Bit 0x8 reaches more views than any other input, because four masks (0x18, 0x19, 0x1c,
        // 0x1d) include it.
        updateRegistration(3, value);
        this.mDarkMode = value;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving while views are being updated
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These are the defaults used when an observable is null: false for flags and 0 for
        // resource ids. They are passed to the adapters as they stand.
        boolean isWideScreenGet = false;
        int secondaryProgressIndeterminateColorMainR_color_lite_ui_sdk_hwprogressbar_indeterminate_color_night = 0;
        float marginLayoutResourcesGetDimensionIsWideScreenGetR_dimen_feedskit_cs_12_dpR_dimen_feedskit_cs_4_dp = 0f;
        int primaryProgressIndeterminateColorMainR_color_lite_ui_sdk_hwprogressbar_indeterminate_color = 0;
        boolean darkModeGet = false;
        boolean notDarkModeGet = false;
        int actionBarBackSelector = 0;
        int actionBarBackIcon = 0;
        int backgroundColorResIdGetV = 0;
        int titleTextMainR_color_lite_ui_sdk_emui_color_text_secondary_browser_theme = 0;
        int actionBarColorResIdGet = 0;
        ObservableInt backgroundColorResId = mBackgroundColorResId;
        ObservableBoolean isWideScreen = mIsWideScreen;
        ObservableInt actionBarColorResId = mActionBarColorResId;
        ObservableBoolean darkMode = mDarkMode;

        // These colour ids are constants, so they are only resolved on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            primaryProgressIndeterminateColorMainR_color_lite_ui_sdk_hwprogressbar_indeterminate_color =
                    R.color.lite_ui_sdk_hwprogressbar_indeterminate_color;
            secondaryProgressIndeterminateColorMainR_color_lite_ui_sdk_hwprogressbar_indeterminate_color_night =
                    R.color.lite_ui_sdk_hwprogressbar_indeterminate_color_night;
        }
        // Mask 0x19 is background (0x1), dark mode (0x8) and full (0x10), because the root's
        // night-mode call below needs both values.
        if ((dirtyFlags & 0x19L) != 0) {
            if (backgroundColorResId != null) {
                backgroundColorResIdGetV = backgroundColorResId.get();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            actionBarBackSelector = R.drawable.lite_ui_sdk_tool_bar_selector;
            titleTextMainR_color_lite_ui_sdk_emui_color_text_secondary_browser_theme =
                    R.color.lite_ui_sdk_emui_color_text_secondary_browser_theme;
            actionBarBackIcon = R.drawable.lite_ui_sdk_ic_appbar_back;
        }
        // When wide screen is true, feedskit_cs_12_dp is used, otherwise feedskit_cs_4_dp. The
        // dimension is read in pixels from the margin layout's resources.
        if ((dirtyFlags & 0x12L) != 0) {
            if (isWideScreen != null) {
                isWideScreenGet = isWideScreen.get();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= isWideScreenGet ? 0x40L : 0x20L;
            }
            marginLayoutResourcesGetDimensionIsWideScreenGetR_dimen_feedskit_cs_12_dpR_dimen_feedskit_cs_4_dp =
                    this.marginLayout.getResources().getDimension(isWideScreenGet ? R.dimen.feedskit_cs_12_dp : R.dimen.feedskit_cs_4_dp);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (actionBarColorResId != null) {
                actionBarColorResIdGet = actionBarColorResId.get();
            }
        }
        // Dark mode is read under mask 0x1d, which covers background, action bar and dark-mode
        // changes, since each of those views passes darkModeGet to the night-mode adapter. For
        // example, setting only darkMode leaves bit 0x8, so masks 0x18, 0x19, 0x1c and 0x1d match
        // while the margin (0x12) and fill-colour (0x10) blocks are skipped.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (darkMode != null) {
                darkModeGet = darkMode.get();
            }
            // The negated value is only needed by the 0x18 block, so it is computed under the same
            // mask.
            if ((dirtyFlags & 0x18L) != 0) {
                notDarkModeGet = !darkModeGet;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.actionBarBack, 0, 0, 0, 0,
                    actionBarBackSelector, actionBarBackIcon, 0, 0, 0,
                    0, Boolean.valueOf(darkModeGet), null);
            // The primary bar gets the negated flag and the secondary bar the flag itself, so
            // their visibility is driven by opposite values.
            CommonBindingAdapters.setGoneUnless(this.primaryProgress, notDarkModeGet);
            CommonBindingAdapters.setGoneUnless(this.secondaryProgress, darkModeGet);
            NightModeBindingAdapters.setViewNightMode(this.titleText, titleTextMainR_color_lite_ui_sdk_emui_color_text_secondary_browser_theme, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    0, Boolean.valueOf(darkModeGet), null);
        }
        // The action bar colour is paired with the current dark-mode value, which the 0x1d block
        // read for this mask too.
        if ((dirtyFlags & 0x1cL) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.actionBarLayout, 0, 0, 0, 0,
                    actionBarColorResIdGet, 0, 0, 0, 0,
                    0, Boolean.valueOf(darkModeGet), null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The same value goes to both the start and end margins, so the layout keeps equal
            // space on either side.
            CommonBindingAdapters.setLayoutMarginEnd(this.marginLayout, marginLayoutResourcesGetDimensionIsWideScreenGetR_dimen_feedskit_cs_12_dpR_dimen_feedskit_cs_4_dp);
            CommonBindingAdapters.setLayoutMarginStart(this.marginLayout, marginLayoutResourcesGetDimensionIsWideScreenGetR_dimen_feedskit_cs_12_dpR_dimen_feedskit_cs_4_dp);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.rootLayout, 0, 0, 0, 0,
                    backgroundColorResIdGetV, 0, 0, 0, 0,
                    0, Boolean.valueOf(darkModeGet), null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Each progress bar gets its own fixed colour, with the night variant on the secondary
            // one, once per full rebind.
            LoadingViewUtils.setFillColor(this.primaryProgress, primaryProgressIndeterminateColorMainR_color_lite_ui_sdk_hwprogressbar_indeterminate_color);
            LoadingViewUtils.setFillColor(this.secondaryProgress, secondaryProgressIndeterminateColorMainR_color_lite_ui_sdk_hwprogressbar_indeterminate_color_night
            );
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable by its BR id to the typed setter and returns false for ids this layout
        // does not declare. A non-null value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.backgroundColorResId == variableId) {
            setBackgroundColorResId((ObservableInt) variable);
        } else if (BR.isWideScreen == variableId) {
            setIsWideScreen((ObservableBoolean) variable);
        } else if (BR.actionBarColorResId == variableId) {
            setActionBarColorResId((ObservableInt) variable);
        } else if (BR.darkMode == variableId) {
            setDarkMode((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
