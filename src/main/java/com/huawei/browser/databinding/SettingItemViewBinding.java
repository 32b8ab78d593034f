/*
 * Binds one settings row made of a count text, a value text, an icon, a divider, a frame and a
 * clickable item layout. Each observable setter stores its value, sets one dirty bit, notifies the
 * property and requests a rebind. Incognito and night-mode LiveData changes arrive through
 * onFieldChange and set bits 1 and 2. executeBindings takes and clears the bits, re-registers both
 * LiveData sources, then runs only the adapters whose mask meets a set bit. Clicks reach
 * _internalCallbackOnClick, which passes the stored key to the click handler.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

public class SettingItemViewBinding extends PersonalCenterTopAreaItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final LimitSizeHwTextView valueText;
    @NonNull
    private final View divider;
    @Nullable
    private final OnClickListener itemClickListener;
    /**
     * One bit per input: 1 incognito LiveData, 2 night-mode LiveData, 4 menu view model, 8
     * showView, 16 showValue, 64 countValue, 128 click handler, 256 key, 1024 showRedDot, 2048
     * showDivider, 4096 UI-change view model, 16384 invalidate-all. Starting at -1 keeps bindings
     * pending until the first pass.
     */
    private long mDirtyFlags = -1;

    @Override
    protected boolean onFieldChange(int localfieldId, Object object, int fieldId) {
        // localfieldId matches the slot given to updateLiveDataRegistration, 0 for incognito and 1
        // for night mode; returning true makes the base class request a rebind.
        switch (localfieldId) {
            case 0:
                return onIncognitoModeChanged((MutableLiveData) object, fieldId);
            case 1:
                return onMenuNightModeChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onMenuNightModeChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Only field id 0 marks the row dirty; any other id returns false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onIncognitoModeChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        int frameLayoutVisibility;
        Boolean isIncognitoMode = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = this.mMenuViewModel;
        Boolean showView = this.mShowView;
        String showValue = this.mShowValue;
        String countValue = this.mCountValue;
        Boolean showRedDot = this.mShowRedDot;
        Boolean showDivider = this.mShowDivider;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        LiveData<Boolean> incognitoModeLiveData = null;
        LiveData<Boolean> nightModeLiveData = null;
        Boolean inNightMode = null;
        // Mask 20487 is 16384|4096|4|2|1. Example: after setUiChangeViewModel only bit 4096 is
        // set, so both registrations are refreshed and the night-mode text colors below are
        // reapplied, while the layout night-mode calls under mask 16390 are skipped.
        if ((dirtyFlags & 20487) != 0) {
            if (menuViewModel != null) {
                nightModeLiveData = menuViewModel.inNightMode;
            }
            // Registration runs even when the view model is null, so a null source replaces
            // whatever LiveData slot 1 observed before.
            updateLiveDataRegistration(1, nightModeLiveData);
            if (uiChangeViewModel != null) {
                incognitoModeLiveData = uiChangeViewModel.isIncognitoMode;
            }
            updateLiveDataRegistration(0, incognitoModeLiveData);
            if (nightModeLiveData != null) {
                // Both values stay null when a view model or its LiveData is absent, and the
                // adapters receive that null unchanged.
                inNightMode = nightModeLiveData.getValue();
            }
            if (incognitoModeLiveData != null) {
                isIncognitoMode = incognitoModeLiveData.getValue();
            }
        }
        boolean showRedDotGetValue = false;
        // 17408 is 16384|1024. safeUnbox turns a null showRedDot into false, giving 8 (View.GONE);
        // true gives 0 (View.VISIBLE).
        if ((dirtyFlags & 17408) != 0) {
            showRedDotGetValue = ViewDataBinding.safeUnbox(showRedDot);
            if ((dirtyFlags & 17408) != 0) {
                if (showRedDotGetValue) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if (showRedDotGetValue) {
                frameLayoutVisibility = 0;
            } else {
                frameLayoutVisibility = 8;
            }
        } else {
            frameLayoutVisibility = 0;
        }
        boolean showDividerGetValue = false;
        // 18432 is 16384|2048; a null showDivider unboxes to false, which hides the divider.
        if ((18432 & dirtyFlags) != 0) {
            showDividerGetValue = ViewDataBinding.safeUnbox(showDivider);
        }
        // 16448 is 16384|64, so the count text changes only on invalidate-all or a new countValue.
        if ((16448 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.count, countValue);
        }
        if ((20487 & dirtyFlags) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.count, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.valueText, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, isIncognitoMode);
        }
        if ((16392 & dirtyFlags) != 0) {
            // showView is passed boxed, unlike showDivider, so the adapter decides how null is
            // handled.
            CommonBindingAdapters.setGoneUnless(this.frameLayout, showView);
        }
        if ((16384 & dirtyFlags) != 0) {
            // The listener stays the same for the binding's lifetime, so it is attached only when
            // the invalidate-all bit is set.
            this.itemLayout.setOnClickListener(this.itemClickListener);
        }
        // 16390 is 16384|4|2: only the menu view model and its night-mode value drive the layout,
        // icon and divider backgrounds, and incognito changes do not reach them.
        if ((dirtyFlags & 16390) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.itemLayout, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.iconView, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        // This is the same mask as the visibility computation, so the value applied here was
        // always derived from showRedDot.
        if ((dirtyFlags & 17408) != 0) {
            this.iconView.setVisibility(frameLayoutVisibility);
        }
        if ((dirtyFlags & 16400) != 0) {
            TextViewBindingAdapter.setText(this.valueText, showValue);
        }
        if ((dirtyFlags & 18432) != 0) {
            CommonBindingAdapters.setGoneUnless(this.divider, showDividerGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16384 is part of every mask in executeBindings, so setting it alone reapplies
            // all adapters.
            this.mDirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.showView == variableId) {
            setShowView((Boolean) variable);
        } else if (BR.showValue == variableId) {
            setShowValue((String) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.countValue == variableId) {
            setCountValue((String) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((SettingItemListener) variable);
        } else if (BR.key == variableId) {
            setKey((String) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.showRedDot == variableId) {
            setShowRedDot((Boolean) variable);
        } else if (BR.showDivider == variableId) {
            setShowDivider((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PersonalCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable MainMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setShowView(@Nullable Boolean ShowView) {
        this.mShowView = ShowView;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.showView);
        super.requestRebind();
    }

    @Override
    public void setShowValue(@Nullable String ShowValue) {
        this.mShowValue = ShowValue;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.showValue);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams) {
        // Only stores the value, with no dirty bit, notification or rebind, and executeBindings
        // does not read it.
        this.mNotchPaddingParams = notchPaddingParams;
    }

    @Override
    public void setCountValue(@Nullable String CountValue) {
        this.mCountValue = CountValue;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.countValue);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable SettingItemListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bits 128 and 256 appear in no executeBindings mask, because the handler and key are
            // read at click time instead.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setKey(@Nullable String Key) {
        this.mKey = Key;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.key);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        // Stored without a dirty bit or rebind, and not read by executeBindings.
        this.mMainViewModel = mainViewModel;
    }

    @Override
    public void setShowRedDot(@Nullable Boolean ShowRedDot) {
        this.mShowRedDot = ShowRedDot;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.showRedDot);
        super.requestRebind();
    }

    @Override
    public void setShowDivider(@Nullable Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PersonalCenterViewModel ViewModel) {
        // Stored without a dirty bit or rebind, and not read by executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View arg) {
        SettingItemListener clickHandler = this.mClickHandler;
        String key = this.mKey;
        if (clickHandler != null) {
            clickHandler.onItemClicked(key);
        }
    }

    public SettingItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    private SettingItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observable local fields, the incognito and night-mode LiveData slots.
        // Slot 2 becomes the inherited count view; slots 0, 1, 3, 4 and 5 are the frame, item
        // layout, icon, value text and divider.
        super(bindingComponent, root, 2, (LimitSizeHwTextView) bindings[2]);
        this.count.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.valueText = (LimitSizeHwTextView) bindings[4];
        this.valueText.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener already exists when the first pass attaches
        // it.
        this.itemClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
}
