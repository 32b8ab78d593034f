/*
 * Shows a cookie-settings empty state: a LinearLayout root whose visibility is driven by the view
 * model's isEmpty LiveData, plus an included item layout whose text is driven by cookiesEnabled.
 * Setting cookiesViewModel, or a change in either LiveData, sets a bit in mDirtyFlags and asks for
 * a rebind. executeBindings then reads and clears those bits and updates only the views whose
 * inputs changed. The included binding is driven by this one: it is invalidated, given the
 * lifecycle owner and executed along with it, and its pending state counts as this binding's.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class CookiesSettingEmptyBindingImpl extends CookiesSettingEmptyBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final SettingEmptyWebsiteItemLayoutBinding
            mSettingEmptyWebsiteItem;

    // Bit set of the bindings that still have to be evaluated.
    private long mDirtyFlags = -1L;

    public CookiesSettingEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CookiesSettingEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching LiveData slots 0 and 1 used in
        // executeBindings.
        super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[0]
        );
        this.emptyView.setTag(null);
        this.mSettingEmptyWebsiteItem =
                (SettingEmptyWebsiteItemLayoutBinding) bindings[1];
        // Registers the included layout's binding as a child of this one.
        setContainedBinding(this.mSettingEmptyWebsiteItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String emptyText = null;
        // Bits: 0x1 isEmpty changed, 0x2 cookiesEnabled changed, 0x10 cookiesViewModel replaced,
        // 0x20 full invalidation. They are copied and cleared under the lock, so changes arriving
        // during this pass set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CookiesSettingViewModel cookiesViewModel = mCookiesViewModel;

        boolean _cookiesViewModelIsEmptyBoolean = false;
        boolean cookiesViewModelCookiesEnabledBoolean = false;
        // 0x31 covers isEmpty, the view model or a full invalidation; 0x32 covers cookiesEnabled,
        // the view model or a full invalidation. For example, when only cookiesEnabled changes the
        // flags are 0x2, so 0x2 & 0x31 is 0: emptyView is left alone while the text is recomputed.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> isEmpty = null;
                if (cookiesViewModel != null) {
                    isEmpty = cookiesViewModel.isEmpty;
                }
                // Points observation slot 0 at the current LiveData, so a later change to it
                // arrives in onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, isEmpty);
                // safeUnbox maps a missing view model, a missing LiveData or a null value to
                // false.
                _cookiesViewModelIsEmptyBoolean = safeUnbox(isEmpty != null ? isEmpty.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> cookiesEnabled = null;
                if (cookiesViewModel != null) {
                    cookiesEnabled = cookiesViewModel.cookiesEnabled;
                }
                updateLiveDataRegistration(1, cookiesEnabled);
                Boolean cookiesViewModelCookiesEnabledGetValue = cookiesEnabled != null ? cookiesEnabled.getValue() : null;
                cookiesViewModelCookiesEnabledBoolean = safeUnbox(cookiesViewModelCookiesEnabledGetValue);
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= cookiesViewModelCookiesEnabledBoolean ? 0x80L : 0x40L;
                }

                // With no view model, cookiesEnabled stays false, so the text falls back to
                // prefs_no_sites_allowed.
                emptyText = cookiesViewModelCookiesEnabledBoolean ? this.getRoot().getResources().getString(R.string.prefs_no_sites_denied) :
                        this.getRoot().getResources().getString(R.string.prefs_no_sites_allowed);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.emptyView, _cookiesViewModelIsEmptyBoolean);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mSettingEmptyWebsiteItem.setEmptyText(emptyText);
        }
        // Runs the included binding's pending work after its text was set above, so the new text
        // reaches its views in this same pass.
        executeBindingsOn(mSettingEmptyWebsiteItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since this binding drives its
        // execution.
        if (mSettingEmptyWebsiteItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // Invalidating the child as well makes a full refresh reach the included views.
        mSettingEmptyWebsiteItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare. cookieData and uiChangeViewModel are
        // stored but set no dirty bit, since executeBindings never reads them.
        boolean variableSet = true;
        if (BR.cookieData == variableId) {
            setCookieData((CookiesSettingViewModel.SingleCookieSettingData) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.cookiesViewModel == variableId) {
            setCookiesViewModel((CookiesSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCookieData(@Nullable CookiesSettingViewModel.SingleCookieSettingData cookieData) {
        mCookieData = cookieData;
    }

    @Override
    public void setCookiesViewModel(@Nullable CookiesSettingViewModel cookiesViewModel) {
        mCookiesViewModel = cookiesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cookiesViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included binding's LiveData observations follow the same
        // lifecycle.
        mSettingEmptyWebsiteItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCookiesViewModelIsEmpty((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeCookiesViewModelCookiesEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCookiesViewModelIsEmpty(MutableLiveData<Boolean> CookiesViewModelIsEmpty, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true tells the base class
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCookiesViewModelCookiesEnabled(MutableLiveData<Boolean> CookiesViewModelCookiesEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    static {
        {
            // Slot 0, the root, includes setting_empty_website_item_layout, whose binding lands in
            // slot 1 of the mapped array.
            sIncludes = new IncludedLayouts(2);
            sIncludes.setIncludes(0, new String[]{"setting_empty_website_item_layout"},
                    new int[]{1},
                    new int[]{R.layout.setting_empty_website_item_layout});
            sViewsWithIds = null;
        }
    }

}
