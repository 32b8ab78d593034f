/*
 * Binds one settings row: a title, an optional second line, an optional divider, and a click
 * target that reports the row's key. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, derives the
 * view state, and updates only the views whose inputs changed. Visibility and enablement also
 * depend on the GRS restriction state and on whether title1Var equals one of four preference
 * titles. While restricted, the notification push row is hidden, and the Q&S, check update and
 * help rows are drawn with the disabled alpha and made unclickable. Clicks go through mCallback1
 * to _internalCallbackOnClick, which passes keyVar to the click handler.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

/**
 * Implements the Listener so the shared OnClickListener wrapper in mCallback1 can call back into
 * _internalCallbackOnClick with source id 1.
 */
public class SettingItemNoRightContentBindingImpl extends SettingItemLayoutNoRightContentBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linear, 4);
        sViewsWithIds.put(R.id.array, 5);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x200, the
     * full-rebind bit. Setter bits are 0x1 isGone, 0x2 noBottomSummary, 0x4 keyVar, 0x8 noDivider,
     * 0x40 clickHandler, 0x80 title2Var and 0x100 title1Var. The higher bits are set only on the
     * local copy inside executeBindings, to record which branch a derived value took.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SettingItemNoRightContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 and 2 are the two titles, 3 is the divider, and 4 and 5 are
        // the views that have ids only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingItemNoRightContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, which is why onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.title1.setTag(null);
        this.title2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // This must run last, once every view field is assigned, because it schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x200 alone. Every view block in executeBindings
            // includes 0x200 in its mask, so every view is recomputed.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not use, so the caller can tell the variable
        // was ignored. A value of the wrong type for a known id fails its cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.isGone == variableId) {
            setIsGone((java.lang.Boolean) variable);
        }
        else if (BR.noBottomSummary == variableId) {
            setNoBottomSummary((java.lang.Boolean) variable);
        }
        else if (BR.keyVar == variableId) {
            setKeyVar((java.lang.String) variable);
        }
        else if (BR.noDivider == variableId) {
            setNoDivider((java.lang.Boolean) variable);
        }
        else if (BR.maxWidth == variableId) {
            setMaxWidth((java.lang.Integer) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.huawei.browser.viewmodel.listener.SettingItemListener) variable);
        }
        else if (BR.title2Var == variableId) {
            setTitle2Var((java.lang.String) variable);
        }
        else if (BR.title1Var == variableId) {
            setTitle1Var((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsGone(@Nullable java.lang.Boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isGone);
        // Each marking setter follows the same order: store the value, set its bit under the lock,
        // notify observers of the property, then request a rebind.
        super.requestRebind();
    }
    @Override
    public void setNoBottomSummary(@Nullable java.lang.Boolean NoBottomSummary) {
        this.mNoBottomSummary = NoBottomSummary;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.noBottomSummary);
        super.requestRebind();
    }
    @Override
    public void setKeyVar(@Nullable java.lang.String KeyVar) {
        this.mKeyVar = KeyVar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.keyVar);
        // No block in executeBindings tests 0x4, because keyVar is read only when a click happens.
        super.requestRebind();
    }
    @Override
    public void setNoDivider(@Nullable java.lang.Boolean NoDivider) {
        this.mNoDivider = NoDivider;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }
    @Override
    public void setMaxWidth(@Nullable java.lang.Integer MaxWidth) {
        // Stores the value only. No dirty bit is set, no rebind is requested, and executeBindings
        // never reads mMaxWidth, so the value changes no view here.
        this.mMaxWidth = MaxWidth;
    }
    @Override
    public void setNotchPaddingParams(@Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        // Also store-only: executeBindings never reads mNotchPaddingParams.
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    @Override
    public void setClickHandler(@Nullable com.huawei.browser.viewmodel.listener.SettingItemListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No block tests 0x40 either. _internalCallbackOnClick reads the handler at click
            // time, so a new handler takes effect without a rebind.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setTitle2Var(@Nullable java.lang.String Title2Var) {
        this.mTitle2Var = Title2Var;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.title2Var);
        super.requestRebind();
    }
    @Override
    public void setTitle1Var(@Nullable java.lang.String Title1Var) {
        this.mTitle1Var = Title1Var;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock means a setter that runs during
            // the pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copies give this pass one consistent set of values even if a setter runs at
        // the same time.
        java.lang.Boolean isGone = mIsGone;
        java.lang.Boolean noBottomSummary = mNoBottomSummary;
        java.lang.Boolean noDivider = mNoDivider;
        java.lang.String title2Var = mTitle2Var;
        java.lang.String title1Var = mTitle1Var;

        boolean isGoneValue = false;
        boolean showTitle2 = false;
        int minHeight = 0;
        boolean showDivider = false;
        boolean isQAndS = false;
        boolean isNotificationPush = false;
        boolean hiddenByGrs = false;
        boolean visible = false;
        boolean isCheckUpdate = false;
        boolean isQAndSOrCheckUpdate = false;
        boolean isHelpAndService = false;
        boolean isRestrictedItem = false;
        boolean disabled = false;
        boolean clickable = false;
        float alpha = 0.0f;

        // Runs when isGone, title1Var or a full rebind is dirty, and safeUnbox turns null into
        // false. The branch bit 0x100000, meaning not gone, later gates the GRS hiding check.
        if ((dirtyFlags & 0x301L) != 0) {
            // read safeUnbox(isGone)
            isGoneValue = ViewDataBinding.safeUnbox(isGone);
            if (isGoneValue) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // read safeUnbox(noBottomSummary)
            boolean noBottomSummaryValue = ViewDataBinding.safeUnbox(noBottomSummary);
            // Example: noBottomSummary true gives minHeight from cs_48_dp and showTitle2 false. A
            // value of false or null gives cs_64_dp and showTitle2 true.
            dirtyFlags |= noBottomSummaryValue ? 0x800000L : 0x400000L;
            showTitle2 = !noBottomSummaryValue;
            minHeight = (int) (noBottomSummaryValue ? mboundView0.getResources().getDimension(R.dimen.cs_48_dp)
                    : mboundView0.getResources().getDimension(R.dimen.cs_64_dp));
        }
        // When title1Var changes or on a full rebind, the restriction state is recorded. 0x2000 or
        // 0x1000 is set only if the row is not gone, then 0x80000 if restricted or 0x40000 if not.
        if ((dirtyFlags & 0x300L) != 0) {
            if ((dirtyFlags & 0x100000L) != 0) {
                if (com.huawei.browser.grs.GrsManager.getInstance().isRestricted()) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (com.huawei.browser.grs.GrsManager.getInstance().isRestricted()) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // read !(safeUnbox(noDivider))
            showDivider = !ViewDataBinding.safeUnbox(noDivider);
        }
        // Covers a change to isGone alone. The 0x300 block above was skipped, but a row that is
        // not gone still needs 0x2000 when restricted, so that the notification push title gets
        // compared.
        if ((dirtyFlags & 0x100000L) != 0) {
            if ((dirtyFlags & 0x100000L) != 0) {
                if (com.huawei.browser.grs.GrsManager.getInstance().isRestricted()) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (com.huawei.browser.grs.GrsManager.getInstance().isRestricted()) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        // Titles are compared only while restricted: isQAndS under 0x80000, and the notification
        // push match under 0x2000. When not restricted, all of these flags stay false and the row
        // stays enabled.
        if ((dirtyFlags & 0x82000L) != 0) {
            if ((dirtyFlags & 0x80000L) != 0) {
                isQAndS = TextUtils.equals(title1Var,
                        mboundView0.getResources().getString(R.string.prefs_q_and_s));
                if (isQAndS) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                isNotificationPush = TextUtils.equals(title1Var,
                        mboundView0.getResources().getString(R.string.prefs_notification_push));
            }
        }
        // while restricted, the notification push entry is hidden
        if ((dirtyFlags & 0x100000L) != 0 && com.huawei.browser.grs.GrsManager.getInstance().isRestricted()) {
            hiddenByGrs = isNotificationPush;
        }
        // Example: isGone false, restricted, and title1Var equal to the notification push title
        // gives hiddenByGrs true, so visible is false.
        if ((dirtyFlags & 0x301L) != 0) {
            // read !((safeUnbox(isGone)) || (hiddenByGrs))
            visible = !(isGoneValue || hiddenByGrs);
        }
        // Check update is compared only when the title was not Q&S (bit 0x10000), and help and
        // service only when neither matched (bit 0x4000). Each later comparison runs only after
        // the earlier ones failed.
        if ((dirtyFlags & 0x10000L) != 0) {
            isCheckUpdate = TextUtils.equals(title1Var,
                    mboundView0.getResources().getString(R.string.prefs_check_update));
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            isQAndSOrCheckUpdate = isQAndS || isCheckUpdate;
            if (isQAndSOrCheckUpdate) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            isHelpAndService = TextUtils.equals(title1Var,
                    mboundView0.getResources().getString(R.string.prefs_help_and_service));
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            isRestrictedItem = isQAndSOrCheckUpdate || isHelpAndService;
        }
        // Example: restricted, with title1Var equal to the check update title. isQAndS is false,
        // isCheckUpdate is true and isRestrictedItem is true, so disabled is true, clickable is
        // false and alpha comes from emui_disabled_alpha. getFraction with base 1 and pbase 1
        // returns the fraction unscaled.
        if ((dirtyFlags & 0x300L) != 0) {
            // while restricted, the q&s, check update and help entries are disabled
            if (com.huawei.browser.grs.GrsManager.getInstance().isRestricted()) {
                disabled = isRestrictedItem;
            }
            dirtyFlags |= disabled ? 0x800L : 0x400L;
            clickable = !disabled;
            alpha = mboundView0.getResources().getFraction(
                    disabled ? R.fraction.emui_disabled_alpha : R.fraction.emui_enabled_alpha, 1, 1);
        }

        if ((dirtyFlags & 0x202L) != 0) {
            this.mboundView0.setMinHeight(minHeight);
            CommonBindingAdapters.setGoneUnless(this.title2, showTitle2);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // View.setAlpha exists only from API 11, hence the guard.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(alpha);
            }
            // clickable is passed along with mCallback1, tying the click listener to the enabled
            // state. The trailing 1 matches the callback's source id.
            CommonBindingAdapters.setOnClickListener(this.mboundView0, mCallback1, clickable, 1);
            TextViewBindingAdapter.setText(this.title1, title1Var);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView0, visible);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on a full rebind: it sets the background selector for the row and the
            // colour resource for the divider.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.card_view_item_selector, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView3, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView3, showDivider);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            TextViewBindingAdapter.setText(this.title2, title2Var);
        }
    }

    /**
     * Copies clickHandler and keyVar into locals at click time, so a concurrent setter cannot swap
     * them between the null check and the call. When the handler is null, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.huawei.browser.viewmodel.listener.SettingItemListener clickHandler = mClickHandler;
        // keyVar
        java.lang.String keyVar = mKeyVar;


        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onItemClicked(keyVar);
        }
    }
}
