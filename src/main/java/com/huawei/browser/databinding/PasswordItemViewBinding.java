/*
 * Binds one row of a saved-password list. The row's item and a password view model come in through
 * setters that set dirty bits, and executeBindings turns them into the row's texts, background,
 * divider visibility and text width limits. The username and URL come from the item's
 * PasswordItem; the URL is shown without its protocol header, and the username is hidden when
 * empty. Which divider shows depends on whether the view model reports the item as last, and the
 * maximum text width follows a LiveData on the view model that is observed in slot 0.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.huawei.browser.model.PasswordManagerItem;
import com.huawei.browser.password.PasswordItem;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.PasswordViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PasswordItemViewBinding extends PasswordManagerPasswordItemBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Views that have ids but no bindings, content and title_view, are found by id and placed at
     * indices 7 and 8 for the parent class.
     */
    @Nullable
    private static final SparseIntArray includedIds = new SparseIntArray();
    @NonNull
    private final View bottomdivider;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout passwordLayout;
    @NonNull
    private final View topdivider;
    /**
     * Dirty bits: 1 summaryMaxWidth LiveData, 2 password view model, 4 manager item, 16 full
     * invalidation. Bits 32 and 64 are set only inside executeBindings to record the last-item
     * result. Masks are unions of these, for example 22 = 16 + 4 + 2.
     */
    private long mDirtyFlags = -1;

    static {
        includedIds.put(R.id.content, 7);
        includedIds.put(R.id.title_view, 8);
    }

    /**
     * Slot-0 callback: a whole-value change of the width LiveData sets bit 1 and returns true to
     * ask for a rebind; other field ids are ignored.
     */
    private boolean onChangeSummaryMaxWidth(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return changed;
    }

    public PasswordItemViewBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, includedLayouts, includedIds));
    }

    private PasswordItemViewBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Uses one observer slot. Indices 7, 4, 8, 2 and 3 become views held by the parent class,
        // and indices 0, 1, 5 and 6 are held here.
        super(dataBindingComponent, view, 1, (RelativeLayout) bindings[7], (ImageView) bindings[4], (LinearLayout) bindings[8], (HwTextView) bindings[2], (HwTextView) bindings[3]);
        this.ivArray.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.passwordLayout = (LinearLayout) bindings[1];
        this.passwordLayout.setTag(null);
        this.topdivider = (View) bindings[5];
        this.topdivider.setTag(null);
        this.bottomdivider = (View) bindings[6];
        this.bottomdivider.setTag(null);
        this.url.setTag(null);
        this.userName.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // 16 is part of every mask tested in executeBindings, so assigning it alone re-runs
            // every binding.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSummaryMaxWidth((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.passwordViewModel == variableId) {
            setPasswordViewModel((PasswordViewModel) variable);
        } else if (BR.passwordManagerItem == variableId) {
            setPasswordManagerItem((PasswordManagerItem) variable);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    @Override
    public void setPasswordViewModel(@Nullable PasswordViewModel passwordViewModel) {
        // Bit 2 re-reads the width LiveData and re-evaluates the last-item state and the dividers.
        this.mPasswordViewModel = passwordViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.passwordViewModel);
        super.requestRebind();
    }

    @Override
    public void setPasswordManagerItem(@Nullable PasswordManagerItem passwordManagerItem) {
        // Bit 4 rebuilds the texts, the background and the dividers for the new item.
        this.mPasswordManagerItem = passwordManagerItem;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.passwordManagerItem);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PasswordViewModel passwordViewModel = this.mPasswordViewModel;
        PasswordManagerItem passwordManagerItem = this.mPasswordManagerItem;
        boolean showTopDivider = false;
        int maxWidth;
        // The 19 test is the narrower of the two, so the width is re-read when the LiveData, the
        // view model or the full bit changes. Registering again moves the observer to the new view
        // model's LiveData, and a null value unboxes to 0.
        if ((23 & dirtyFlags) != 0 && (dirtyFlags & 19) != 0) {
            LiveData summaryMaxWidth;
            if (passwordViewModel != null) {
                summaryMaxWidth = passwordViewModel.summaryMaxWidth;
            } else {
                summaryMaxWidth = null;
            }
            updateLiveDataRegistration(0, summaryMaxWidth);
            maxWidth = ViewDataBinding.safeUnbox(summaryMaxWidth != null ? (Integer) summaryMaxWidth.getValue() : null);
        } else {
            maxWidth = 0;
        }
        boolean isLastItem;
        String userNameText;
        boolean hasUserName;
        int background;
        String displayUrl;
        // Mask 22 runs for a change in the item, the view model or the full bit. Texts and
        // background depend only on the item, so they sit under 20.
        if ((22 & dirtyFlags) != 0) {
            PasswordItem passwordItem;
            if (passwordManagerItem != null) {
                passwordItem = passwordManagerItem.passwordItem;
            } else {
                passwordItem = null;
            }
            if ((dirtyFlags & 20) != 0) {
                String rawUrl;
                if (passwordItem != null) {
                    userNameText = passwordItem.getUserName();
                    rawUrl = passwordItem.getUrl();
                } else {
                    userNameText = null;
                    rawUrl = null;
                }
                boolean isUserNameEmpty = TextUtils.isEmpty(userNameText);
                // The shown URL is the stored URL passed through stripProtocolHeader, and an empty
                // or null username hides its text view below.
                displayUrl = UrlUtils.stripProtocolHeader(rawUrl);
                hasUserName = !isUserNameEmpty;
            } else {
                hasUserName = false;
                userNameText = null;
                displayUrl = null;
            }
            // Last-item status needs both the item and the view model, so it is recomputed when
            // either one changes; without a view model the row counts as not last.
            if (passwordViewModel != null) {
                isLastItem = passwordViewModel.isLastPassowrdItem(passwordItem);
            } else {
                isLastItem = false;
            }
            if ((dirtyFlags & 22) != 0) {
                if (isLastItem) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            showTopDivider = !isLastItem;
            if ((dirtyFlags & 20) != 0) {
                background = FakeCardViewUtil.getItemBackground(passwordManagerItem != null ? passwordManagerItem.itemType : null);
            } else {
                background = 0;
            }
        } else {
            hasUserName = false;
            isLastItem = false;
            background = 0;
            displayUrl = null;
            userNameText = null;
        }
        // Bit 64 was set above only when this item is last. The bottom divider therefore shows
        // only for the last row, and only when isNeverSavedPwdSitesEmpty returns true. Example:
        // the last row with that list empty hides the top divider and shows the bottom one; any
        // other row shows the top divider and hides the bottom one.
        boolean showBottomDivider = (64 & dirtyFlags) != 0 && passwordViewModel != null ? passwordViewModel.isNeverSavedPwdSitesEmpty() : false;
        long itemFlags = 22 & dirtyFlags;
        if (itemFlags == 0 || !isLastItem) {
            showBottomDivider = false;
        }
        // Styling applied only on full invalidation: the arrow icon's content description and the
        // top divider's color.
        if ((dirtyFlags & 16) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.ivArray, false, null, null, false, false);
            BrowserBindingAdapters.setViewNightModeLayout(this.topdivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 20) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.passwordLayout, background, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.url, displayUrl);
            TextViewBindingAdapter.setText(this.userName, userNameText);
            CommonBindingAdapters.setGoneUnless(this.userName, hasUserName);
        }
        // Divider visibility is written whenever the item or the view model changed, using the
        // values computed above.
        if (itemFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.topdivider, showTopDivider);
            CommonBindingAdapters.setGoneUnless(this.bottomdivider, showBottomDivider);
        }
        // Both texts share the same width limit taken from the view model.
        if ((19 & dirtyFlags) != 0) {
            this.url.setMaxWidth(maxWidth);
            this.userName.setMaxWidth(maxWidth);
        }
    }
}
