/*
 * Binds a language tips panel whose visibility follows MainViewModel.isLanguageTipsOpen. The
 * panel's button, close icon, inner layout and text take night-mode styling from
 * MainMenuViewModel.inNightMode. Both values are LiveData observed in local field slots 0 and 1,
 * and their changes set dirty bits 1 and 2; setting either view model sets bit 4 or 8, and
 * invalidateAll sets bit 32. executeBindings snapshots and clears the bits, reads each LiveData
 * only when its mask matches (37 for night mode, 42 for the tips flag), and attaches click
 * listeners only on a full invalidation. Clicks arrive in _internalCallbackOnClick, which routes
 * them by source id to the main view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class LanguageTipsBinding extends LanguageTipsLayoutBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    private long dirtyFlags = -1;
    @NonNull
    private final ColumnContainer columnContainer;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback9;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final HwTextView mboundView4;

    static {
        viewIdsMap.put(R.id.tips_hint, 5);
    }

    public LanguageTipsBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Six slots: 0 is the root ColumnContainer, 1 the inner ConstraintLayout, 2 the close
        // ImageView, 3 the button, 4 a text view and 5 the hint.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, includedLayouts, viewIdsMap));
    }

    private LanguageTipsBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots in the base class, matching the two LiveData
        // registrations in executeBindings.
        super(dataBindingComponent, root, 2, (HwButton) bindings[3], (ImageView) bindings[2], (ScrollView) bindings[5]);
        this.languageTipsButton.setTag(null);
        this.languageTipsClose.setTag(null);
        this.columnContainer = (ColumnContainer) bindings[0];
        this.columnContainer.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (HwTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Source id 2 belongs to the tips button and id 1 to the close icon;
        // _internalCallbackOnClick dispatches on these ids, so they must stay paired with these
        // views.
        this.mCallback10 = new OnClickListener(this, 2);
        this.mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of both masks and is the only bit that attaches the click listeners.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        this.mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            // Bit 4 makes the next bind move observer slot 0 to the new model's inNightMode and
            // restyle every view.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            // Bit 8 makes the next bind move observer slot 1 to the new model's isLanguageTipsOpen
            // and recompute visibility.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the night-mode LiveData and slot 1 the tips-open LiveData, as registered in
        // executeBindings; any other slot returns false.
        if (localFieldId == 0) {
            return onChangeMainMenuInNightMode((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeIsLanguageTipsOpen((MutableLiveData) object, fieldId);
    }

    private boolean onChangeMainMenuInNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIsLanguageTipsOpen(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a LiveData change that arrives while the bind runs
            // sets fresh bits and schedules another pass.
            this.dirtyFlags = 0;
        }
        boolean isLanguageTipsOpen = false;
        Boolean inNightMode;
        LiveData inNightModeData;
        LiveData isLanguageTipsOpenData;
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        // Mask 37 is bits 32, 4 and 1: a full invalidation, a new menu model or a night-mode
        // change.
        if ((dirtyFlags & 37) != 0) {
            if (mainMenuViewModel != null) {
                inNightModeData = mainMenuViewModel.inNightMode;
            } else {
                inNightModeData = null;
            }
            // Re-points observer slot 0 at the current menu model's LiveData, and clears it when
            // there is no model.
            updateLiveDataRegistration(0, inNightModeData);
            if (inNightModeData != null) {
                inNightMode = (Boolean) inNightModeData.getValue();
            } else {
                inNightMode = null;
            }
        } else {
            // Night mode stays a nullable Boolean and is never unboxed, so the adapters receive
            // null when no value is known.
            inNightMode = null;
        }
        // Mask 42 is bits 32, 8 and 2, e.g. flags 2 from a tips-open change read only this value
        // and skip the four styling calls.
        if ((dirtyFlags & 42) != 0) {
            if (mainViewModel != null) {
                isLanguageTipsOpenData = mainViewModel.isLanguageTipsOpen;
            } else {
                isLanguageTipsOpenData = null;
            }
            updateLiveDataRegistration(1, isLanguageTipsOpenData);
            Boolean isLanguageTipsOpenValue;
            if (isLanguageTipsOpenData != null) {
                isLanguageTipsOpenValue = (Boolean) isLanguageTipsOpenData.getValue();
            } else {
                isLanguageTipsOpenValue = null;
            }
            // A null model or an unset value becomes false through safeUnbox.
            isLanguageTipsOpen = ViewDataBinding.safeUnbox(isLanguageTipsOpenValue);
        }
        // The listeners are fixed objects made in the constructor, so they only need setting on a
        // full rebind, not on each data change.
        if ((32 & dirtyFlags) != 0) {
            this.languageTipsButton.setOnClickListener(this.mCallback10);
            this.languageTipsClose.setOnClickListener(this.mCallback9);
        }
        if ((dirtyFlags & 37) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.languageTipsButton, R.color.emui_functional_blue, 0, 0, 0, R.drawable.hwbutton_default_small_emui, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.languageTipsClose, 0, 0, 0, 0, R.drawable.tool_bar_selector, R.drawable.ic_sanckbar_close, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView1, R.drawable.language_tips_layout_background, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView4, R.color.emui_color_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        if ((dirtyFlags & 42) != 0) {
            CommonBindingAdapters.setGoneUnless(this.columnContainer, isLanguageTipsOpen);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean hasMainViewModel = false;
        MainViewModel mainViewModel;
        // Source id 1, the close icon, falls through to languageTipsManualClose below. Id 2, the
        // button, opens the language and region setting, and any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                mainViewModel = this.mMainViewModel;
                // A null main view model turns the click into a no-op, here and in the close
                // branch below.
                if (mainViewModel != null) {
                    hasMainViewModel = true;
                }
                if (hasMainViewModel) {
                    mainViewModel.openLanguageRegionSetting();
                }
            }
            return;
        }
        mainViewModel = this.mMainViewModel;
        if (mainViewModel != null) {
            hasMainViewModel = true;
        }
        if (hasMainViewModel) {
            mainViewModel.languageTipsManualClose();
        }
    }
}
