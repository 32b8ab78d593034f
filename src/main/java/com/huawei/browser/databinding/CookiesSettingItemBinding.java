/*
 * Binds a card row (a checkbox, two titles and a divider) to a CookiesSettingViewModel and to
 * plain display variables. Each setter stores its value in a field the parent binding declares,
 * ORs one bit into mDirtyFlags and asks for a rebind. The view model's two LiveData values report
 * changes through onFieldChange as bits 1 and 2. executeBindings takes and clears the flags under
 * the lock, then updates only the views whose inputs carry a dirty bit; bit 4096, set by
 * invalidateAll, is in every mask and forces them all. Taps on the root go through mCallback14 to
 * _internalCallbackOnClick, which passes keyVar to the click handler.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CookiesSettingItemBinding extends CardViewItemWithCheckboxIncognitoLayoutBinding implements OnClickListener.Listener {
    /**
     * With no included layouts and no id-only views, mapBindings finds the five views only through
     * their binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 4096. Bits
     * 1 and 2 are the two LiveData values, 4 to 2048 belong to the setters, and 4096 means a full
     * refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView4;
    /**
     * This is the only click listener, for the root row. Its id 1 comes back as sourceId in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback14;

    public CookiesSettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array. The private constructor casts slots 0 to 4 to the
        // root, the two titles, the checkbox and the divider view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CookiesSettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two LiveData observer slots. updateLiveDataRegistration and onFieldChange
        // use them as local field ids 0 and 1.
        super(bindingComponent, root, 2, (HwCheckBox) bindings[3], (HwTextView) bindings[1], (HwTextView) bindings[2]);
        this.checkboxBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.title1.setTag(null);
        this.title2.setTag(null);
        this.setRootTag(root);
        this.mCallback14 = new OnClickListener(this, 1);
        // Sets only bit 4096 and schedules the first executeBindings, which then applies every
        // binding.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids fall through and return false, so a caller can tell the variable is not part
        // of this layout. A value of the wrong type throws ClassCastException at the cast.
        if (BR.maxWidth == variableId) {
            this.setMaxWidth((Integer) variable);
        } else if (BR.isGone == variableId) {
            this.setIsGone((Boolean) variable);
        } else if (BR.valueVar == variableId) {
            // valueVar is unboxed with booleanValue, so a null here throws NullPointerException
            // rather than turning into false.
            this.setValueVar(((Boolean) variable).booleanValue());
        } else if (BR.cookiesViewModel == variableId) {
            this.setCookiesViewModel((CookiesSettingViewModel) variable);
        } else if (BR.clickHandler == variableId) {
            this.setClickHandler((SettingItemListener) variable);
        } else if (BR.noBottomSummary == variableId) {
            this.setNoBottomSummary((Boolean) variable);
        } else if (BR.title2Var == variableId) {
            this.setTitle2Var((String) variable);
        } else if (BR.keyVar == variableId) {
            this.setKeyVar((String) variable);
        } else if (BR.noDivider == variableId) {
            this.setNoDivider((Boolean) variable);
        } else if (BR.title1Var == variableId) {
            this.setTitle1Var((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMaxWidth(@Nullable Integer maxWidth) {
        // The field is written outside the lock and only the flag update is synchronized.
        // executeBindings reads and clears mDirtyFlags under the same lock.
        this.mMaxWidth = maxWidth;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.maxWidth);
        // requestRebind defers executeBindings, so several setters in a row still end in one pass
        // that covers all their bits.
        super.requestRebind();
    }

    @Override
    public void setIsGone(@Nullable Boolean isGone) {
        this.mIsGone = isGone;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    @Override
    public void setCookiesViewModel(@Nullable CookiesSettingViewModel cookiesViewModel) {
        // Bit 32 is in masks 4129 and 4130, so a new view model makes both of its LiveData fields
        // be read and registered again.
        this.mCookiesViewModel = cookiesViewModel;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(BR.cookiesViewModel);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable SettingItemListener clickHandler) {
        // Bit 64 is in no executeBindings mask. The handler is read only at click time, in
        // _internalCallbackOnClick.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    private boolean onThirdCookiesChanged(MutableLiveData<Boolean> thirdCookiesIncognitoChecked, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, sets bit 1. Any other id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCookiesEnabledChanged(MutableLiveData<Boolean> cookiesEnabled, int fieldId) {
        // Works like the method above, but for cookiesEnabled, which feeds bit 2 and so mask 4130.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setValueVar(boolean valueVar) {
        // Stores the value without setting a dirty bit or asking for a rebind. executeBindings
        // never reads mValueVar; the checkbox state comes from the view model.
        this.mValueVar = valueVar;
    }

    @Override
    public void setNoBottomSummary(@Nullable Boolean noBottomSummary) {
        this.mNoBottomSummary = noBottomSummary;
        synchronized (this) {
            // Bit 128 feeds mask 4224, which recomputes the row's minimum height and whether
            // title2 is shown.
            mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(BR.noBottomSummary);
        super.requestRebind();
    }

    @Override
    public void setTitle2Var(@Nullable String title2Var) {
        this.mTitle2Var = title2Var;
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(BR.title2Var);
        super.requestRebind();
    }

    @Override
    public void setKeyVar(@Nullable String keyVar) {
        this.mKeyVar = keyVar;
        synchronized (this) {
            // Bit 512 is in no executeBindings mask; keyVar is read only when the row is clicked.
            mDirtyFlags |= 512L;
        }
        this.notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }

    @Override
    public void setNoDivider(@Nullable Boolean noDivider) {
        this.mNoDivider = noDivider;
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }
        this.notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }

    @Override
    public void setTitle1Var(@Nullable String title1Var) {
        this.mTitle1Var = title1Var;
        synchronized (this) {
            mDirtyFlags |= 2048L;
        }
        this.notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. Bits that setters set while this
            // pass runs stay in mDirtyFlags for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works on one consistent set of
        // values.
        Integer maxWidth = this.mMaxWidth;
        Boolean isGone = this.mIsGone;
        CookiesSettingViewModel cookiesViewModel = this.mCookiesViewModel;
        Boolean noBottomSummary = this.mNoBottomSummary;
        String title2Var = this.mTitle2Var;
        Boolean noDivider = this.mNoDivider;
        String title1Var = this.mTitle1Var;
        int androidxDatabindingViewDataBindingSafeUnboxMMaxWidth = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsGoneInverse = false;
        MutableLiveData<Boolean> cookiesViewModelCookiesEnabled = null;
        MutableLiveData<Boolean> cookiesViewModelThirdCookiesIncognitoChecked = null;
        float alpha = 0.0f;
        boolean androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelThirdCookiesIncognitoChecked = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelCookiesEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelCookiesEnabledInverse = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxNoBottomSummary = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxNoBottomSummaryInverse = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxNoDividerInverse = false;
        // 4100 is 4096 | 4: a full refresh or a new maxWidth. safeUnbox turns a null Integer into
        // 0.
        if ((dirtyFlags & 4100) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxMMaxWidth = ViewDataBinding.safeUnbox(maxWidth);
        }
        if ((dirtyFlags & 4104) != 0) {
            // A null isGone unboxes to false, so the row stays visible unless isGone is true.
            androidxDatabindingViewDataBindingSafeUnboxIsGoneInverse = !ViewDataBinding.safeUnbox(isGone);
        }
        // 4129 is 4096 | 32 | 1: a full refresh, a new view model, or a change in
        // thirdCookiesIncognitoChecked.
        if ((dirtyFlags & 4129) != 0) {
            if (cookiesViewModel != null) {
                cookiesViewModelThirdCookiesIncognitoChecked = cookiesViewModel.thirdCookiesIncognitoChecked;
            }
            // Registering slot 0 again moves the observer to the current view model's LiveData, or
            // to null when there is no view model. A null LiveData or a null value leaves the
            // checkbox unchecked.
            this.updateLiveDataRegistration(0, cookiesViewModelThirdCookiesIncognitoChecked);
            androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelThirdCookiesIncognitoChecked = ViewDataBinding.safeUnbox(cookiesViewModelThirdCookiesIncognitoChecked != null ? cookiesViewModelThirdCookiesIncognitoChecked.getValue() : null);
        }
        // 4130 is 4096 | 32 | 2, the same three triggers but for cookiesEnabled.
        if ((dirtyFlags & 4130) != 0) {
            if (cookiesViewModel != null) {
                cookiesViewModelCookiesEnabled = cookiesViewModel.cookiesEnabled;
            }
            this.updateLiveDataRegistration(1, cookiesViewModelCookiesEnabled);
            androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelCookiesEnabled = ViewDataBinding.safeUnbox(cookiesViewModelCookiesEnabled != null ? cookiesViewModelCookiesEnabled.getValue() : null);
            if ((dirtyFlags & 4130) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelCookiesEnabled) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
            // Example: cookiesEnabled true gives alpha 1.0 and a clickable row. False or null
            // gives 0.3 and turns clicks off.
            alpha = androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelCookiesEnabled ? 1.0F : 0.3F;
            androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelCookiesEnabledInverse = !androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelCookiesEnabled;
        }
        int minHeight = 0;
        // 4224 is 4096 | 128. noBottomSummary true picks a 48 dp minimum height and hides title2;
        // false or null picks 64 dp and shows it.
        if ((dirtyFlags & 4224) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxNoBottomSummary = ViewDataBinding.safeUnbox(noBottomSummary);
            if ((dirtyFlags & 4224) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxNoBottomSummary) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
            androidxDatabindingViewDataBindingSafeUnboxNoBottomSummaryInverse = !androidxDatabindingViewDataBindingSafeUnboxNoBottomSummary;
            // getDimension returns pixels as a float, which is cut to an int here for
            // setMinHeight.
            minHeight = (int) this.mboundView0.getResources().getDimension((androidxDatabindingViewDataBindingSafeUnboxNoBottomSummary ? R.dimen.cs_48_dp : R.dimen.cs_64_dp));
        }
        // 5120 is 4096 | 1024. The divider is hidden only when noDivider is true, and a null
        // counts as false.
        if ((dirtyFlags & 5120) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxNoDividerInverse = !ViewDataBinding.safeUnbox(noDivider);
        }
        if ((dirtyFlags & 4130) != 0) {
            // View.setAlpha needs API level 11, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.checkboxBtn.setAlpha(alpha);
                this.title1.setAlpha(alpha);
                this.title2.setAlpha(alpha);
            }
            // The disabled row is marked disabled for accessibility. setOnClick keeps the
            // listener but makes the root clickable only while cookies are enabled.
            AccessibilityBindingAdapters.setAccessibilityLongClickable(this.mboundView0, Boolean.valueOf(androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelCookiesEnabledInverse));
            ViewBindingAdapter.setOnClick(this.mboundView0, this.mCallback14, androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelCookiesEnabled);
        }
        if ((dirtyFlags & 4129) != 0) {
            // The checkbox only mirrors the view model value; this binding writes no user toggle
            // back.
            CompoundButtonBindingAdapter.setChecked(this.checkboxBtn, androidxDatabindingViewDataBindingSafeUnboxCookiesViewModelThirdCookiesIncognitoChecked);
        }
        if ((dirtyFlags & 4224) != 0) {
            this.mboundView0.setMinHeight(minHeight);
            CommonBindingAdapters.setGoneUnless(this.title2, androidxDatabindingViewDataBindingSafeUnboxNoBottomSummaryInverse);
        }
        if ((dirtyFlags & 4104) != 0) {
            // Hides the whole row when isGone is true.
            CommonBindingAdapters.setGoneUnless(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxIsGoneInverse);
        }
        // Bit 4096 is set only by invalidateAll, so the night-mode background and divider colour
        // are applied on a full refresh, not on each value change.
        if ((dirtyFlags & 4096) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.card_view_item_selector, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView4, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 5120) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxNoDividerInverse);
        }
        if ((dirtyFlags & 4100) != 0) {
            this.title1.setMaxWidth(androidxDatabindingViewDataBindingSafeUnboxMMaxWidth);
            this.title2.setMaxWidth(androidxDatabindingViewDataBindingSafeUnboxMMaxWidth);
        }
        // 6144 is 4096 | 2048 and 4352 is 4096 | 256, one mask for each title's text.
        if ((dirtyFlags & 6144) != 0) {
            TextViewBindingAdapter.setText(this.title1, title1Var);
        }
        if ((dirtyFlags & 4352) != 0) {
            TextViewBindingAdapter.setText(this.title2, title2Var);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SettingItemListener clickHandler = this.mClickHandler;
        String keyVar = this.mKeyVar;
        boolean clickHandlerNotNull = clickHandler != null;
        if (clickHandlerNotNull) {
            clickHandler.onItemClicked(keyVar);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThirdCookiesChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onCookiesEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are dropped. 4096 alone already
            // selects every update branch in executeBindings.
            mDirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is waiting, including setter-only bits such as 64 or 512 that
        // no update branch uses.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
