/*
 * Binds a cookie settings subtitle: a panel that is shown only while the view model's isEmpty
 * LiveData is false, and a text that shows the blocked-sites string when cookiesEnabled is true
 * and the allowed-sites string otherwise. setCookiesViewModel, the two LiveData observers and
 * invalidateAll each set a dirty bit under the instance lock and request a rebind. executeBindings
 * takes and clears those bits and recomputes only the outputs whose inputs changed. Bits: 0x1
 * isEmpty changed, 0x2 cookiesEnabled changed, 0x8 view model replaced, 0x10 full invalidation,
 * which also sets the text paddings.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CookiesSettingSubtitleBindingImpl extends CookiesSettingSubtitleBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No untagged views need slots, so all three slots come from the layout's tags.
     */
    @Nullable private static final SparseIntArray sparseIntArray = null;
    @NonNull private final LinearLayout rootLayout;
    @NonNull private final RelativeLayout permissionPanel;
    @NonNull private final HwTextView permissionText;
    private long dirtyFlags = -1;

    public CookiesSettingSubtitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                includedLayouts, sparseIntArray));
    }

    private CookiesSettingSubtitleBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // The 2 reserves two observed LiveData slots: 0 for isEmpty and 1 for cookiesEnabled.
        super(bindingComponent, root, 2);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.permissionPanel = (RelativeLayout) bindings[1];
        this.permissionPanel.setTag(null);
        this.permissionText = (HwTextView) bindings[2];
        this.permissionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both branch masks, 0x19 and 0x1a, so a full invalidation recomputes every
            // output.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR ids choose the setter; any other id is reported as not handled.
        if (BR.cookieData == variableId) {
            setCookieData((CookiesSettingViewModel.SingleCookieSettingData) variable);
        } else if (BR.cookiesViewModel == variableId) {
            setCookiesViewModel((CookiesSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCookieData(@Nullable CookiesSettingViewModel.SingleCookieSettingData cookieData) {
        // Only stores the value; no dirty bit is set and executeBindings never reads mCookieData.
        this.mCookieData = cookieData;
    }

    @Override
    public void setCookiesViewModel(@Nullable CookiesSettingViewModel cookiesViewModel) {
        this.mCookiesViewModel = cookiesViewModel;
        synchronized (this) {
            // Bit 0x8 makes executeBindings read both LiveData fields from the new view model and
            // register observers on them.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cookiesViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration for that
        // LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeCookiesViewModelIsEmpty((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeCookiesViewModelCookiesEnabled(
                        (MutableLiveData<Boolean>) object, fieldId);
            default:
                break;
        }
        return false;
    }

    private boolean onChangeCookiesViewModelIsEmpty(MutableLiveData<Boolean> CookiesViewModelIsEmpty,
                                                    int fieldId) {
        // fieldId 0 stands for a change of the whole value; returning true tells the base class
        // the binding is dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCookiesViewModelCookiesEnabled(MutableLiveData<Boolean> CookiesViewModelCookiesEnabled,
                                                           int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is only in mask 0x1a, so a cookiesEnabled change redoes the text and
                // leaves the panel alone.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the whole pass works with the same view model.
        CookiesSettingViewModel cookiesViewModel = mCookiesViewModel;
        LiveData<Boolean> cookiesViewModelIsEmpty = null;
        boolean cookiesViewModelIsEmptyGetValue = false;

        boolean cookiesViewModelCookiesEnabledAndectedIsEmpty = false;
        boolean cookiesViewModelCookiesEnabledGetValue = false;
        LiveData<Boolean> cookiesViewModelCookiesEnabled = null;

        String permissionTextViewAndroidStringPermissionBlockedSitePermiss = null;

        // 0x1b is the union of the two masks below; if none of their bits is set, nothing is
        // computed.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 means full invalidation, a new view model or an isEmpty change.
            if ((dirtyFlags & 0x19L) != 0) {
                if (cookiesViewModel != null) {
                    cookiesViewModelIsEmpty = cookiesViewModel.isEmpty;
                }
                // Registering null drops the old observer, so a cleared view model no longer
                // drives the panel.
                updateLiveDataRegistration(0, cookiesViewModelIsEmpty);
                if (cookiesViewModelIsEmpty != null) {
                    // safeUnbox turns a null value into false, so with no view model the panel
                    // stays visible.
                    cookiesViewModelIsEmptyGetValue = ViewDataBinding.safeUnbox(cookiesViewModelIsEmpty.getValue());
                }
                cookiesViewModelCookiesEnabledAndectedIsEmpty = !cookiesViewModelIsEmptyGetValue;
            }

            // 0x1a means full invalidation, a new view model or a cookiesEnabled change; e.g. only
            // cookiesEnabled emitting gives 0x2, which skips the isEmpty branch above.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (cookiesViewModel != null) {
                    cookiesViewModelCookiesEnabled = cookiesViewModel.cookiesEnabled;
                }
                updateLiveDataRegistration(1, cookiesViewModelCookiesEnabled);

                if (cookiesViewModelCookiesEnabled != null) {
                    cookiesViewModelCookiesEnabledGetValue =
                            ViewDataBinding.safeUnbox(cookiesViewModelCookiesEnabled.getValue());
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (cookiesViewModelCookiesEnabledGetValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // true selects permission_blocked_sites; false, or a null value unboxed to false,
                // selects permission_allowed_sites.
                permissionTextViewAndroidStringPermissionBlockedSitePermiss =
                        (cookiesViewModelCookiesEnabledGetValue)
                        ? permissionText.getResources()
                                .getString(R.string.permission_blocked_sites)
                        : permissionText.getResources()
                                .getString(R.string.permission_allowed_sites);
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // The panel is shown only when isEmpty is false and gone otherwise.
            CommonBindingAdapters.setGoneUnless(
                    this.permissionPanel, cookiesViewModelCookiesEnabledAndectedIsEmpty);
        }
        // Paddings come from fixed dimension resources, so they are set only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.permissionText,
                    permissionText.getResources().getDimension(R.dimen.emui_dimens_default_start));
            ViewBindingAdapter.setPaddingEnd(this.permissionText,
                    permissionText.getResources().getDimension(R.dimen.emui_dimens_default_end));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs for the same bits that computed the string, so the text is never set from the
            // null default.
            TextViewBindingAdapter.setText(this.permissionText,
                    permissionTextViewAndroidStringPermissionBlockedSitePermiss);
        }
    }
}
