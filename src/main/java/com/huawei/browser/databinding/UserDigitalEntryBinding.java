/*
 * Binds a personal-center entry (name text, count text, top image, red-dot icon and clickable
 * container) to setter values and to two observed LiveData flags: night mode from
 * MainMenuViewModel and incognito mode from UiChangeViewModel. Each setter that marks a bit, and
 * each LiveData change, ORs a bit into dirtyFlags and requests a rebind. executeBindings takes and
 * clears the bits and reapplies only the views whose mask matches, so a change in either mode flag
 * or its view model recolors the text, container and top image. A tap on the container passes the
 * current key to the SettingItemListener.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.LimitSizeHwTextView;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

public class UserDigitalEntryBinding extends PersonalCenterTopAreaItemNewBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final RelativeLayout entryContainer;
    @NonNull
    private final ImageView entryIcon;
    @NonNull
    private final EnableGrayedFrameLayout entryLayout;
    @NonNull
    private final ImageView topImage;
    /**
     * Bits: 1 incognito value, 2 night-mode value, 4 menu view model, 8 showView, 16 showValue, 64
     * countValue, 128 clickHandler, 256 key, 1024 showRedDot, 2048 contentDescription, 4096 UI
     * change view model, 8192 srcResId and 32768 full rebind. Every mask in executeBindings
     * includes 32768.
     */
    private long dirtyFlags = -1;

    static {
        // The top image frame has no binding expression, so registering its id as index 6 is what
        // lets mapBindings collect it for the superclass constructor.
        sViewsWithIds.put(R.id.user_digital_top_img, 6);
    }

    public UserDigitalEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Callback for slot 1, the night-mode LiveData. Only fieldId 0, a value change, marks bit 2.
     */
    private boolean onMenuNightModeChanged(MutableLiveData<Boolean> MenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for slot 0, the incognito LiveData. Only fieldId 0 marks bit 1.
     */
    private boolean onIncognitoModeChanged(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SettingItemListener clickHandler = this.mClickHandler;
        String mKey = this.mKey;
        boolean hasClickHandler = clickHandler != null;
        if (!hasClickHandler) {
            return;
        }
        clickHandler.onItemClicked(mKey);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Boolean isIncognitoMode;
        Boolean inNightMode = null;
        boolean isIncognitoModeSafeUnboxed;
        int srcResId;
        boolean inNightModeSafeUnboxed;
        // The flags are copied and cleared under the lock, so bits set during this pass survive to
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = this.mMenuViewModel;
        Boolean showView = this.mShowView;
        String showValue = this.mShowValue;
        String countValue = this.mCountValue;
        Boolean showRedDot = this.mShowRedDot;
        String contentDescription = this.mContentDescription;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        Integer mSrcResId = this.mSrcResId;
        int safeUnbox = 0;
        // Mask 45063 is 32768, 8192, 4096, 4, 2 and 1. Both LiveData registrations are refreshed
        // together, so replacing either view model moves its observer. A null model or value
        // unboxes to false, and a null srcResId becomes 0.
        if ((dirtyFlags & 45063) != 0) {
            LiveData inNightModeData = menuViewModel != null ? menuViewModel.inNightMode : null;
            updateLiveDataRegistration(1, inNightModeData);
            LiveData isIncognitoModeData = uiChangeViewModel != null ? uiChangeViewModel.isIncognitoMode : null;
            updateLiveDataRegistration(0, isIncognitoModeData);
            srcResId = ViewDataBinding.safeUnbox(mSrcResId);
            if (inNightModeData != null) {
                inNightMode = (Boolean) inNightModeData.getValue();
            }
            isIncognitoMode = isIncognitoModeData != null ? (Boolean) isIncognitoModeData.getValue() : null;
            inNightModeSafeUnboxed = ViewDataBinding.safeUnbox(inNightMode);
            isIncognitoModeSafeUnboxed = ViewDataBinding.safeUnbox(isIncognitoMode);
        } else {
            inNightModeSafeUnboxed = false;
            isIncognitoModeSafeUnboxed = false;
            srcResId = 0;
            isIncognitoMode = null;
        }
        // Mask 33792 is 32768 plus 1024. true gives 0 (VISIBLE), while false or null gives 8
        // (GONE); for example, setShowRedDot(null) hides entryIcon on the next pass.
        if ((dirtyFlags & 33792) != 0) {
            boolean mShowRedDotBoolean = ViewDataBinding.safeUnbox(showRedDot);
            if ((dirtyFlags & 33792) != 0) {
                if (mShowRedDotBoolean) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            if (mShowRedDotBoolean) {
                safeUnbox = 0;
            } else {
                safeUnbox = 8;
            }
        }
        if ((dirtyFlags & 32832) != 0) {
            TextViewBindingAdapter.setText(this.count, countValue);
        }
        // Mask 36871 is 32768, 4096, 4, 2 and 1. The count text receives the raw Booleans, which
        // may be null. The container and name receive the unboxed values, where null has become
        // false.
        if ((dirtyFlags & 36871) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.count, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, isIncognitoMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.entryContainer, R.drawable.user_digital_entry, 0, null, null, isIncognitoModeSafeUnboxed, inNightModeSafeUnboxed, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.userDigitalName, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightModeSafeUnboxed), Boolean.valueOf(isIncognitoModeSafeUnboxed));
        }
        // Mask 32776 is 32768 plus 8, so only showView or a full rebind toggles the whole entry.
        if ((dirtyFlags & 32776) != 0) {
            CommonBindingAdapters.setGoneUnless(this.entryLayout, showView);
        }
        // The listener is attached only on a full rebind; later clickHandler changes take effect
        // because the click reads the field.
        if ((dirtyFlags & 32768) != 0) {
            this.entryContainer.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 33792) != 0) {
            this.entryIcon.setVisibility(safeUnbox);
        }
        // Mask 32774 is 32768, 4 and 2: only night-mode changes reach the icon, and incognito is
        // not passed.
        if ((dirtyFlags & 32774) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.entryIcon, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        // srcResId (8192) is included with the mode bits, so a new resource id is applied under
        // the current mode state.
        if ((dirtyFlags & 45063) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.topImage, 0, 0, 0, 0, 0, srcResId, 0, 0, 0, 0, Boolean.valueOf(inNightModeSafeUnboxed), Boolean.valueOf(isIncognitoModeSafeUnboxed));
        }
        if ((dirtyFlags & 32784) != 0) {
            TextViewBindingAdapter.setText(this.userDigitalName, showValue);
        }
        // Mask 34816 is 32768 plus 2048, so the name's description updates only when
        // contentDescription is set.
        if ((dirtyFlags & 34816) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.userDigitalName, false, null, contentDescription, false, false);
        }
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
    public void invalidateAll() {
        // 32768 alone is enough, since every mask includes it.
        synchronized (this) {
            this.dirtyFlags = 32768;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncognitoModeChanged((MutableLiveData) object, fieldId);
            case 1:
                return onMenuNightModeChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setClickHandler(@Nullable SettingItemListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setContentDescription(@Nullable String ContentDescription) {
        this.mContentDescription = ContentDescription;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.contentDescription);
        super.requestRebind();
    }

    @Override
    public void setCountValue(@Nullable String CountValue) {
        this.mCountValue = CountValue;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.countValue);
        super.requestRebind();
    }

    @Override
    public void setKey(@Nullable String Key) {
        this.mKey = Key;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.key);
        super.requestRebind();
    }

    /**
     * Stores only: no bit is set and no rebind is requested, and executeBindings never reads this
     * field.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }

    @Override
    public void setMenuViewModel(@Nullable MainMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setShowRedDot(@Nullable Boolean ShowRedDot) {
        this.mShowRedDot = ShowRedDot;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.showRedDot);
        super.requestRebind();
    }

    @Override
    public void setShowValue(@Nullable String ShowValue) {
        this.mShowValue = ShowValue;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.showValue);
        super.requestRebind();
    }

    @Override
    public void setShowView(@Nullable Boolean ShowView) {
        this.mShowView = ShowView;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.showView);
        super.requestRebind();
    }

    @Override
    public void setSrcDrawable(@Nullable Drawable SrcDrawable) {
        // Stores only; the top image is driven by srcResId instead.
        this.mSrcDrawable = SrcDrawable;
    }

    @Override
    public void setSrcResId(@Nullable Integer SrcResId) {
        this.mSrcResId = SrcResId;
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(BR.srcResId);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.showView == variableId) {
            setShowView((Boolean) variable);
        } else if (BR.showValue == variableId) {
            setShowValue((String) variable);
        } else if (BR.srcDrawable == variableId) {
            setSrcDrawable((Drawable) variable);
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
        } else if (BR.contentDescription == variableId) {
            setContentDescription((String) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.srcResId == variableId) {
            setSrcResId((Integer) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((PersonalCenterViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable PersonalCenterViewModel ViewModel) {
        // Stores only, with no dirty bit and no rebind.
        this.mViewModel = ViewModel;
    }

    private UserDigitalEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings collected 7 views: 0 to 5 through binding tags and 6 through sViewsWithIds.
        // The 2 passed up is the observable slot count, matching the incognito and night-mode
        // registrations.
        super(bindingComponent, root, 2, (LimitSizeHwTextView) bindings[5], (LimitSizeHwTextView) bindings[4], (FrameLayout) bindings[6]);
        this.count.setTag(null);
        this.entryLayout = (EnableGrayedFrameLayout) bindings[0];
        this.entryLayout.setTag(null);
        this.entryContainer = (RelativeLayout) bindings[1];
        this.entryContainer.setTag(null);
        this.entryIcon = (ImageView) bindings[2];
        this.entryIcon.setTag(null);
        this.topImage = (ImageView) bindings[3];
        this.topImage.setTag(null);
        this.userDigitalName.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        // This runs after clickListener exists, because the full bind attaches it to the
        // container.
        invalidateAll();
    }
}
