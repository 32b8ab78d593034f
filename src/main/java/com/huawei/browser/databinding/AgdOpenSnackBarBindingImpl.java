/*
 * Binds a snack bar that shows an app icon, app name and open prompt, pushing five bound values
 * and two observed sources into its views. Setters store a value, set a dirty bit and request a
 * rebind. Observer callbacks from the ObservableBoolean (slot 0) and from the view model's
 * night-mode LiveData (slot 1) set their bits through onFieldChange. executeBindings later takes
 * and clears the bits under the lock and updates only the views whose inputs changed, with bit 7
 * forcing every group. Both constructors end in invalidateAll, so the first pass binds everything.
 */
package com.huawei.browser.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class AgdOpenSnackBarBindingImpl extends NewsFeedAgdOpenSnackBarBinding {

    /**
     * No included layouts and no views found by id, so mapBindings locates every bound view
     * through its tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRootContainer;
    private final ImageView mCloseButton;
    // Bit 0: matchParent, bit 1: night mode, bit 2: menu view model, bit 3: open guide,
    // bit 4: app name, bit 5: app icon url, bit 7: rebind everything.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 7 views from the root into the array that the private constructor
     * indexes.
     */
    public AgdOpenSnackBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Observer callback for slot 0: only fieldId 0 sets bit 0 and returns true, which asks the
     * framework to rebind; any other field id is ignored.
     */
    private boolean onMatchParentChanged(ObservableBoolean matchParent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern for slot 1, the night-mode LiveData: fieldId 0 sets bit 1 so the next pass
     * reruns the night-mode group.
     */
    private boolean onNightModeChanged(MutableLiveData<Boolean> menuViewModelInNightMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a setter that runs after this
        // marks fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MainMenuViewModel menuViewModel = this.mMenuViewModel;
        ObservableBoolean matchParent = this.mMatchParent;
        CharSequence openGuide = this.mOpenGuide;
        String appName = this.mAppName;
        String appIconUrl = this.mAppIconUrl;
        float contentPadding = 0.0F;
        Boolean inNightMode = null;
        // Mask 134 is bits 7, 2 and 1, so night mode is reread on a full rebind, a new menu view
        // model or a LiveData change; calling only setMenuViewModel leaves 4, and 4 & 134 is
        // nonzero.
        if ((dirtyFlags & 134L) != 0L) {
            LiveData inNightModeLiveData = null;
            if (menuViewModel != null) {
                inNightModeLiveData = menuViewModel.inNightMode;
            }

            // Moves the slot 1 observer onto the current view model's LiveData so its later
            // changes reach onNightModeChanged; with no view model the slot gets null and
            // inNightMode stays null.
            this.updateLiveDataRegistration(1, inNightModeLiveData);
            if (inNightModeLiveData != null) {
                inNightMode = (Boolean) inNightModeLiveData.getValue();
            }
        }

        if ((dirtyFlags & 128L) != 0L && (dirtyFlags & 128L) != 0L) {
            if (NightModeUtils.isNightModeEnabled()) {
                dirtyFlags |= 512L;
            } else {
                dirtyFlags |= 256L;
            }
        }

        // Mask 129 is bits 7 and 0. A null ObservableBoolean counts as false and selects the
        // landscape padding dimension, while true selects snack_bar_padding.
        if ((dirtyFlags & 129L) != 0L) {
            boolean matchParentValue = false;
            if (matchParent != null) {
                matchParentValue = matchParent.get();
            }

            matchParentValue = safeUnbox(matchParentValue);

            if ((dirtyFlags & 129L) != 0L) {
                if (matchParentValue) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            if (matchParentValue) {
                contentPadding = this.content.getResources().getDimension(R.dimen.snack_bar_padding);
            } else {
                contentPadding = this.content.getResources().getDimension(R.dimen.snack_bar_padding_landscape);
            }
        }

        // Masks 160, 144 and 136 pair bit 7 with bits 5, 4 and 3, so the icon, name and prompt are
        // each reset only after their own setter or on a full rebind.
        long appIconFlags = dirtyFlags & 160L;
        long appNameFlags = dirtyFlags & 144L;
        long openGuideFlags = dirtyFlags & 136L;
        if ((dirtyFlags & 134L) != 0L) {
            // All six night-mode adapters receive the same inNightMode, which is null when there
            // is no view model or the LiveData holds no value.
            BrowserBindingAdapters.setViewNightModeLayout(this.closeHotZone, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.content, R.color.emui_dialog_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mRootContainer, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mCloseButton, 0, 0, 0, 0, 0, R.drawable.ic_list_close, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.tvAppName, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.tvOpenPrompt, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }

        if ((dirtyFlags & 129L) != 0L) {
            ViewBindingAdapter.setPaddingStart(this.content, contentPadding);
            ViewBindingAdapter.setPaddingEnd(this.content, contentPadding);
        }

        if (appIconFlags != 0L) {
            Context context;
            int placeholderRes;
            // The placeholder follows the global night-mode check at bind time, not inNightMode,
            // and it is only picked again when the icon URL changes or on a full rebind.
            if (NightModeUtils.isNightModeEnabled()) {
                context = this.ivAppIcon.getContext();
                placeholderRes = R.drawable.agd_open_snack_bar_icon_placeholder_night;
            } else {
                context = this.ivAppIcon.getContext();
                placeholderRes = R.drawable.agd_open_snack_bar_icon_placeholder;
            }

            // Besides appIconUrl, the loader receives the mode-specific placeholder drawable and
            // the default app-list icon drawable.
            BrowserBindingAdapters.loadCircleImage(this.ivAppIcon, null, null, appIconUrl, AppCompatResources.getDrawable(context, placeholderRes), AppCompatResources.getDrawable(this.ivAppIcon.getContext(), R.drawable.ic_list_app_default), false, 8, 1, false);
        }

        if (appNameFlags != 0L) {
            TextViewBindingAdapter.setText(this.tvAppName, appName);
        }

        if (openGuideFlags != 0L) {
            TextViewBindingAdapter.setText(this.tvOpenPrompt, openGuide);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces all bits with bit 7, which every mask in executeBindings contains, so the next pass
     * updates every group.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration: 0 for
     * matchParent and 1 for the night-mode LiveData. Unknown slots report no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onMatchParentChanged((ObservableBoolean)object, fieldId);
            case 1:
                return this.onNightModeChanged((MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each bound setter keeps the same order: store the value, set its bit under the lock, notify
     * property listeners and request a rebind. Bit 5 here triggers only the icon group.
     */
    public void setAppIconUrl(@Nullable String appIconUrl) {
        this.mAppIconUrl = appIconUrl;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR.appIconUrl);
        super.requestRebind();
    }

    public void setAppName(@Nullable String appName) {
        this.mAppName = appName;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.appName);
        super.requestRebind();
    }

    /**
     * Registers the new ObservableBoolean in slot 0 before storing it, so later set() calls on it
     * come back through onFieldChange as bit 0.
     */
    public void setMatchParent(@Nullable ObservableBoolean matchParent) {
        this.updateRegistration(0, matchParent);
        this.mMatchParent = matchParent;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.matchParent);
        super.requestRebind();
    }

    public void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel) {
        this.mMenuViewModel = menuViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    public void setOpenGuide(@Nullable CharSequence openGuide) {
        this.mOpenGuide = openGuide;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.openGuide);
        super.requestRebind();
    }

    /**
     * Stored without a dirty bit or rebind request, so changing it alone updates no view.
     */
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Dispatches by BR id to the matching setter. A value of the wrong type fails its cast, and an
     * unknown id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.menuViewModel == variableId) {
            this.setMenuViewModel((MainMenuViewModel)variable);
        } else if (BR.matchParent == variableId) {
            this.setMatchParent((ObservableBoolean)variable);
        } else if (BR.openGuide == variableId) {
            this.setOpenGuide((CharSequence)variable);
        } else if (BR.appName == variableId) {
            this.setAppName((String)variable);
        } else if (BR.appIconUrl == variableId) {
            this.setAppIconUrl((String)variable);
        } else {
            if (BR.uiChangeViewModel != variableId) {
                return false;
            }

            this.setUiChangeViewModel((UiChangeViewModel)variable);
        }

        return true;
    }

    /**
     * The 2 passed to the superclass is the number of observable slots handled in onFieldChange.
     * Bindings 0 and 6 are kept here as the root container and close button.
     */
    private AgdOpenSnackBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout) bindings[5], (LinearLayout) bindings[1],
                (ImageView) bindings[2], (HwTextView) bindings[3], (HwTextView) bindings[4]);
        // Clearing each mapped view's tag removes the layout marker that mapBindings used to find
        // it.
        this.closeHotZone.setTag(null);
        this.content.setTag(null);
        this.ivAppIcon.setTag(null);
        this.mRootContainer = (LinearLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.mCloseButton = (ImageView) bindings[6];
        this.mCloseButton.setTag(null);
        this.tvAppName.setTag(null);
        this.tvOpenPrompt.setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first full bind.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
