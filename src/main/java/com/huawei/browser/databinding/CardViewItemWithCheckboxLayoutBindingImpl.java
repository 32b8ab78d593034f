/*
 * Binds one settings row, made of a ConstraintLayout with two HwTextView titles, an HwCheckBox and
 * a divider, to a CookiesSettingViewModel and a set of plain layout variables. Each setter, and
 * each change in the two observed LiveData values, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the object lock and updates only
 * the views whose bit masks match. The cookiesEnabled value sets the row's alpha and whether it
 * can be clicked, and thirdCookiesChecked sets the checkbox. A click on the row goes through
 * mCallback to _internalCallbackOnClick, which hands keyVar to the SettingItemListener.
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
import androidx.lifecycle.LiveData;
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

public class CardViewItemWithCheckboxLayoutBindingImpl extends CardViewItemWithCheckboxLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout itemLayout;
    @NonNull
    private final View divider;
    @Nullable
    private final View.OnClickListener mCallback;
    
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. The
     * constructor's invalidateAll then replaces it with 0x1000.
     */
    private long mDirtyFlags = -1;


    public CardViewItemWithCheckboxLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the number of views in the bindings array. Index 0 is the root layout, 1 and 2
        // are the titles, 3 is the checkbox and 4 is the divider, as the private constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Observer slot 0, which is the cookiesEnabled LiveData, reaches this method through
     * onFieldChange. Only field id 0 marks bit 0x1 and returns true. Any other id is ignored and
     * returns false.
     */
    private boolean onChangeCookiesEnabled(MutableLiveData<Boolean> cookiesEnabled, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The same pattern for slot 1, the thirdCookiesChecked LiveData, which marks bit 0x2.
     */
    private boolean onChangeThirdCookiesChecked(MutableLiveData<Boolean> thirdCookiesChecked, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The handler and the key are read at click time rather than during binding. Because of
        // this, setClickHandler and setKeyVar need no view update, and their bits 0x40 and 0x200
        // match no mask in executeBindings. When no handler is set, the click does nothing.
        SettingItemListener clickHandler = this.mClickHandler;
        String keyVar = this.mKeyVar;
        boolean viewNull = (clickHandler != null) ? true : false;
        
        if (viewNull) {
            clickHandler.onItemClicked(keyVar);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means a setter that runs during this pass
        // marks its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer mMaxWidth = this.mMaxWidth;
        Boolean mIsGone = this.mIsGone;
        CookiesSettingViewModel cookiesViewModel = this.mCookiesViewModel;
        Boolean mNoBottomSummary = this.mNoBottomSummary;
        java.lang.String title2Var = this.mTitle2Var;
        Boolean mNoDivider = this.mNoDivider;
        java.lang.String title1Var = this.mTitle1Var;
        boolean cookiesViewModelCookiesEnabledGetValue = false;
        boolean cookiesViewModelThirdCookiesCheckedGetValue = false;
        boolean notCookiesEnabled = false;
        float cookiesEnabledAlpha = 0;
        int bindingMaxWidth = 0;
        boolean bindingVisibility = false;
        int itemLayoutMinHeight = 0;
        boolean title2Visibility = false;
        boolean dividerVisibility = false;

        // Every mask includes 0x1000, the bit set by invalidateAll, so a full rebind runs every
        // block. For example, setMaxWidth(200) sets only 0x4. Then 0x1004 matches, but 0x1008 &
        // 0x4 and 0x1023 & 0x4 are both 0, so only the two title widths change.
        if ((dirtyFlags & 0x1004L) != 0) {
            bindingMaxWidth = ViewDataBinding.safeUnbox(mMaxWidth);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            bindingVisibility = !ViewDataBinding.safeUnbox(mIsGone);
        }
        // Setting the view model marks 0x20, which falls in 0x1023, 0x1021 and 0x1022. A new view
        // model therefore re-registers and re-reads both LiveData values. A change in one LiveData
        // marks only 0x1 or 0x2 and re-reads just that one.
        if ((dirtyFlags & 0x1023L) != 0) {
            if ((dirtyFlags & 0x1021L) != 0) {
                LiveData<Boolean> cookiesViewModelCookiesEnabled = null;
                if (cookiesViewModel != null) {
                    cookiesViewModelCookiesEnabled = cookiesViewModel.cookiesEnabled;
                }
                // Ties observer slot 0 to the current LiveData, or to null when there is no view
                // model. Later changes then come back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, cookiesViewModelCookiesEnabled);
                cookiesViewModelCookiesEnabledGetValue = ViewDataBinding.safeUnbox(
                        cookiesViewModelCookiesEnabled != null ? cookiesViewModelCookiesEnabled.getValue() : null);
                // A null value counts as disabled: the row is dimmed, not clickable, and marked
                // disabled for accessibility.
                if (cookiesViewModelCookiesEnabledGetValue) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
                notCookiesEnabled = !cookiesViewModelCookiesEnabledGetValue;
                // the row is dimmed while cookies are disabled
                cookiesEnabledAlpha = cookiesViewModelCookiesEnabledGetValue ? 1.0f : 0.3f;
            }
            if ((dirtyFlags & 0x1022L) != 0) {
                LiveData<Boolean> cookiesViewModelThirdCookiesChecked = null;
                if (cookiesViewModel != null) {
                    cookiesViewModelThirdCookiesChecked = cookiesViewModel.thirdCookiesChecked;
                }
                // Slot 1 is used here, so checkbox changes arrive as localFieldId 1. A null view
                // model or a null value leaves the checkbox unchecked.
                updateLiveDataRegistration(1, cookiesViewModelThirdCookiesChecked);
                cookiesViewModelThirdCookiesCheckedGetValue = ViewDataBinding.safeUnbox(
                        cookiesViewModelThirdCookiesChecked != null ? cookiesViewModelThirdCookiesChecked.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            // A null flag unboxes to false, which keeps the bottom summary shown with the 64 dp
            // minimum height.
            boolean noBottomSummary = ViewDataBinding.safeUnbox(mNoBottomSummary);
            if (noBottomSummary) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            title2Visibility = !noBottomSummary;
            if (noBottomSummary) {
                // getDimension returns pixels as a float, and the int cast drops the fraction.
                itemLayoutMinHeight = (int) itemLayout.getResources().getDimension(R.dimen.cs_48_dp);
            } else {
                itemLayoutMinHeight = (int) itemLayout.getResources().getDimension(R.dimen.cs_64_dp);
            }
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            dividerVisibility = !ViewDataBinding.safeUnbox(mNoDivider);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            // View.setAlpha exists from API level 11, so older builds skip the dimming but still
            // get the click and accessibility updates below.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                checkboxBtn.setAlpha(cookiesEnabledAlpha);
                title1.setAlpha(cookiesEnabledAlpha);
                title2.setAlpha(cookiesEnabledAlpha);
            }
            AccessibilityBindingAdapters.setAccessibilityLongClickable(itemLayout, notCookiesEnabled);
            // The androidx adapter sets mCallback and makes the row clickable only while cookies
            // are enabled. A disabled row keeps its listener but does not react.
            ViewBindingAdapter.setOnClick(itemLayout, mCallback, cookiesViewModelCookiesEnabledGetValue);
        }
        if ((dirtyFlags & 0x1022L) != 0) {
            // The checked state is pushed from the LiveData into the checkbox. Nothing in this
            // class writes a user toggle back to the view model.
            CompoundButtonBindingAdapter.setChecked(checkboxBtn, cookiesViewModelThirdCookiesCheckedGetValue);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            itemLayout.setMinHeight(itemLayoutMinHeight);
            CommonBindingAdapters.setGoneUnless(title2, title2Visibility);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            // A null isGone unboxes to false, so the whole row stays visible by default.
            CommonBindingAdapters.setGoneUnless(itemLayout, bindingVisibility);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Only the 0x1000 bit reaches this block, so the fixed background and divider
            // resources are applied on full rebinds and never on single-property changes.
            BrowserBindingAdapters.setViewNightModeLayout(itemLayout, R.drawable.card_view_item_selector, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            CommonBindingAdapters.setGoneUnless(divider, dividerVisibility);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            // Both titles get the same limit. A null maxWidth unboxes to 0.
            title1.setMaxWidth(bindingMaxWidth);
            title2.setMaxWidth(bindingMaxWidth);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            TextViewBindingAdapter.setText(title1, title1Var);
        }
        
        if ((dirtyFlags & 0x1100L) != 0) {
            TextViewBindingAdapter.setText(title2, title2Var);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including bits for the click handler and key that change no view.
            if (mDirtyFlags != 0) {
                return true;
                }
            }
            return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x1000 alone is enough because it falls inside every mask
            // in executeBindings.
            mDirtyFlags = 0x1000;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls: 0 is cookiesEnabled, 1 is
        // thirdCookiesChecked. An unknown slot returns false, so nothing is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeCookiesEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeThirdCookiesChecked((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setClickHandler(@Nullable SettingItemListener ClickHandler
) {
        // Every setter follows the same order: store the field, mark its bit under the lock,
        // notify observers of that property, then request a rebind.
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setCookiesViewModel(@Nullable CookiesSettingViewModel CookiesViewModel
) {
        this.mCookiesViewModel = CookiesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.cookiesViewModel);
        super.requestRebind();
    }

    @Override
    public void setIsGone(@Nullable Boolean IsGone
) {
        this.mIsGone = IsGone;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    @Override
    public void setKeyVar(@Nullable String KeyVar
) {
        this.mKeyVar = KeyVar;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }

    @Override
    public void setMaxWidth(@Nullable Integer MaxWidth
) {
        this.mMaxWidth = MaxWidth;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.maxWidth);
        super.requestRebind();
    }

    @Override
    public void setNoBottomSummary(@Nullable Boolean NoBottomSummary
) {
        this.mNoBottomSummary = NoBottomSummary;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.noBottomSummary);
        super.requestRebind();
    }

    @Override
    public void setNoDivider(@Nullable Boolean NoDivider
) {
        this.mNoDivider = NoDivider;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }

    @Override
    public void setTitle1Var(@Nullable String Title1Var
) {
        this.mTitle1Var = Title1Var;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }

    @Override
    public void setTitle2Var(@Nullable String Title2Var
) {
        this.mTitle2Var = Title2Var;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.title2Var);
        super.requestRebind();
    }

    @Override
    public void setValueVar(boolean ValueVar
) {
        // Only the field is stored. No bit is marked and no rebind is requested, and
        // executeBindings never reads this value.
        this.mValueVar = ValueVar;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids this layout does not declare return false, which lets the caller tell that the
        // variable was not set here.
        boolean variableSet = true;
        if (BR.maxWidth == variableId) {
            setMaxWidth((Integer) variable);
        }
        else if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        }
        else if (BR.valueVar == variableId) {
            setValueVar((Boolean) variable);
        }
        else if (BR.cookiesViewModel == variableId) {
            setCookiesViewModel((CookiesSettingViewModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((SettingItemListener) variable);
        }
        else if (BR.noBottomSummary == variableId) {
            setNoBottomSummary((Boolean) variable);
        }
        else if (BR.title2Var == variableId) {
            setTitle2Var((String) variable);
        }
        else if (BR.keyVar == variableId) {
            setKeyVar((String) variable);
        }
        else if (BR.noDivider == variableId) {
            setNoDivider((Boolean) variable);
        }
        else if (BR.title1Var == variableId) {
            setTitle1Var((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private CardViewItemWithCheckboxLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, which matches observer slots 0 and 1 used
        // for the two LiveData values.
        super(bindingComponent, root, 2
            , (HwCheckBox) bindings[3]
            , (HwTextView) bindings[1]
            , (HwTextView) bindings[2]
            );
        // Clearing the tags that mapBindings used to find the views returns each view's tag to
        // null for other code. The root is then tagged with this binding.
        this.checkboxBtn.setTag(null);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        this.title1.setTag(null);
        this.title2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

}
