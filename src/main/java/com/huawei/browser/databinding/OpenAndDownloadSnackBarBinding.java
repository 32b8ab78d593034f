/*
 * Binds a snack bar layout to two inputs: an ObservableBoolean that chooses between full-width and
 * side-inset styling, and a UiChangeViewModel whose inNightMode LiveData drives night-mode colors
 * and drawables. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, recomputes only the values the
 * set bits affect, and pushes them to the views through binding adapters. The matchParent
 * observable is registered when it is set, while the LiveData is registered again on each rebind
 * from whichever view model is current.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class OpenAndDownloadSnackBarBinding extends OpenAndDownloadViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout snackBarContainer;
    @NonNull
    private final ImageView closeIcon;
    /**
     * Dirty bits: 0x1 matchParent changed, 0x2 night-mode LiveData changed, 0x4 view model
     * replaced, 0x8 full invalidation. The -1 start value is replaced by 0x8 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_snack_bar_icon, 8);
        sViewsWithIds.put(R.id.ll_snack_bar_hot_region, 9);
    }

    public OpenAndDownloadSnackBarBinding(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OpenAndDownloadSnackBarBinding(DataBindingComponent bindingComponent,
                                           View root, Object[] bindings) {
        // The 2 is the count of observable local fields that onFieldChange dispatches on
        // (matchParent at 0, the night-mode LiveData at 1); the array slots are handed to the
        // parent in its field order.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (HwTextView) bindings[5]
                , (HwTextView) bindings[2]
                , (HwTextView) bindings[3]);
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.content.setTag(null);
        this.llSnackBarPicClose.setTag(null);
        this.llSnackBarTextOpen.setTag(null);
        this.snackBarContainer = (LinearLayout) bindings[0];
        this.snackBarContainer.setTag(null);
        this.closeIcon = (ImageView) bindings[7];
        this.closeIcon.setTag(null);
        this.tvSnackBarBtnText.setTag(null);
        this.tvSnackBarMainTitle.setTag(null);
        this.tvSnackBarSubTitle.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, so the views get an
        // initial state even before any setter runs.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange when the registered matchParent observable reports a change.
     * Only field id 0 sets bit 0x1, and returning true tells the framework a rebind is needed.
     */
    private boolean onMatchParentChanged(ObservableBoolean MatchParent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached when the LiveData registered at local id 1 emits. Only field id 0 sets bit 0x2 and
     * asks for a rebind.
     */
    private boolean onInNightModeChanged(
            MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock the setters use means a change that arrives
        // while views are being updated sets fresh bits and triggers another pass, so it is not
        // lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final ObservableBoolean matchParentObservable = this.mMatchParent;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        int backgroundResId = 0;
        Boolean threadOrDescDarkMode = null;
        float contentPaddingHorizontal = 0;
        boolean matchParent = false;
        // Any dirty bit means at least one derived value may change; inputs that are unset keep
        // their defaults of false, null and 0.
        if ((dirtyFlags & 0xfL) != 0) {
            if (matchParentObservable != null) {
                matchParent = matchParentObservable.get();
            }

            LiveData<Boolean> threadOrDescDarkModeObservable = null;
            if (uiChangeViewModel != null) {
                threadOrDescDarkModeObservable = uiChangeViewModel.inNightMode;
            }
            // Re-registering on each pass moves the observer to the current view model's LiveData.
            // With a null view model, null is registered and the dark-mode value stays null.
            updateLiveDataRegistration(1, threadOrDescDarkModeObservable);

            final boolean isMatchParent = matchParent;
            if (isMatchParent) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (isMatchParent) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            if (threadOrDescDarkModeObservable != null) {
                threadOrDescDarkMode = threadOrDescDarkModeObservable.getValue();
            }

            // Example: matchParent true gives pop_ups_bg_normal and snack_bar_padding. False,
            // including a null observable, gives pop_ups_lrt_bg_normal and
            // snack_bar_padding_landscape.
            if (isMatchParent) {
                backgroundResId = R.drawable.pop_ups_bg_normal;
            } else {
                backgroundResId = R.drawable.pop_ups_lrt_bg_normal;
            }

            // Padding depends only on matchParent, so it is reloaded only for bit 0x1 or a full
            // invalidation; a night-mode change alone skips it.
            if ((dirtyFlags & 0x9L) != 0) {
                if (isMatchParent) {
                    contentPaddingHorizontal = this.content.getResources()
                            .getDimension(R.dimen.snack_bar_padding);
                } else {
                    contentPaddingHorizontal = this.content.getResources().getDimension
                                (R.dimen.snack_bar_padding_landscape);
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.content, contentPaddingHorizontal);
            ViewBindingAdapter.setPaddingEnd(this.content, contentPaddingHorizontal);
        }
        // Mask 0xe covers a night-mode change, a view-model swap and a full invalidation. These
        // views depend only on the dark-mode value, so a matchParent change alone does not restyle
        // them.
        if ((dirtyFlags & 0xeL) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(llSnackBarPicClose,
                                                R.drawable.open_and_download_snack_bar_selector,
                    0, null, null, null,
                                                threadOrDescDarkMode,
                                                null, null, null, null, null, null,
                           null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(llSnackBarTextOpen,
                                                R.drawable.open_and_download_snack_bar_selector,
                    0, null, null, null,
                                                threadOrDescDarkMode,
                                                null, null, null, null, null, null,
                           null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(closeIcon, 0, 0, 0, 0, 0,
                                                R.drawable.ic_list_close,
                    0, 0, 0, 0, threadOrDescDarkMode, null);
            NightModeBindingAdapters.setViewNightMode(tvSnackBarBtnText,
                    R.color.main_menu_text_actived, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    threadOrDescDarkMode, null);
            NightModeBindingAdapters.setViewNightMode(tvSnackBarMainTitle,
                    R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    threadOrDescDarkMode, null);
            NightModeBindingAdapters.setViewNightMode(tvSnackBarSubTitle,
                    R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, threadOrDescDarkMode, null);
        }
        // The container uses both inputs, so any of the four bits re-applies its background with
        // the current dark-mode value.
        if ((dirtyFlags & 0xfL) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(snackBarContainer, backgroundResId,
                    0, null, null, null,
                                                threadOrDescDarkMode, null, null,
                    null, null, null, null, null, null, null, null);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is used because bit 0x8 alone is enough: every mask
            // tested in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the matchParent observable and 1 is the night-mode LiveData, matching the
        // registration ids used in setMatchParent and executeBindings.
        switch (localFieldId) {
            case 0 :
                return onMatchParentChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setMatchParent(@Nullable ObservableBoolean MatchParent) {
        // Registering first moves the observer from any previous observable to the new one, so
        // later flips of its value reach onMatchParentChanged.
        updateRegistration(0, MatchParent);
        this.mMatchParent = MatchParent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.matchParent);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // No registration happens here; the view model's inNightMode LiveData is registered in
        // executeBindings once bit 0x4 triggers a rebind.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.matchParent :
                setMatchParent((ObservableBoolean) variable);
                break;
            case BR.uiChangeViewModel :
                setUiChangeViewModel((UiChangeViewModel) variable);
                break;
            default:
                // Unknown variable ids are ignored and reported with false.
                variableSet = false;
        }
        return variableSet;
    }
}
