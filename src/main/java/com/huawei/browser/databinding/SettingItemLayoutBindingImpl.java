/*
 * Binds one settings row's variables to its views. Each setter stores a value, sets its bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock and updates only the views those bits cover. Besides text and visibility, the row
 * asks ServiceLocationManager whether data cleanup is required: if so, a row titled with the
 * notification-push string is hidden, and rows titled with the Q and S, check-update or
 * help-and-service strings are dimmed and made unclickable. Clicks come back through a listener
 * with source id 1 to _internalCallbackOnClick, which passes the key to the current
 * SettingItemListener.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Dirty bits are 0x1 isGone, 0x2 valueVar, 0x4 noBottomSummary, 0x8 keyVar, 0x10 noDivider, 0x80
 * clickHandler, 0x100 title2Var, 0x200 title1Var, 0x400 showRedIcon and 0x800 for a full rebind;
 * bits from 0x1000 upward are set only inside executeBindings to steer its later steps.
 */
public class SettingItemLayoutBindingImpl extends SettingItemLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * mapBindings uses these two entries to put the views with ids linear and array at indices 6
     * and 7 of the array the private constructor reads.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.linear, 6);
        viewIdMap.put(R.id.array, 7);
    }

    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final View divider;
    @Nullable
    private final View.OnClickListener clickListener;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    /**
     * Maps the 8 views under root into slots 0 to 7 and hands the array to the private
     * constructor.
     */
    public SettingItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts,
                        viewIdMap));
    }

    /**
     * No field change leads to a rebind here; the result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs for the one listener made with source id 1. It reads mClickHandler and mKeyVar when the
     * click happens, which is why no step of executeBindings tests bits 0x8 or 0x80. With no
     * handler set the click does nothing, and a null key is passed on unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        SettingItemListener clickHandler = this.mClickHandler;
        String keyVar = this.mKeyVar;
        boolean beanJavaLangStringMNullKeyVar = (clickHandler != null);
        if (beanJavaLangStringMNullKeyVar) {
            clickHandler.onItemClicked(keyVar);
        }
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the same lock the setters use, so a setter that runs
        // during this pass leaves its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies keep every step of this pass working on the same values even if a setter
        // changes a field meanwhile.
        Boolean isGone = mIsGone;
        String value = mValueVar;
        Boolean noBottomSummary = mNoBottomSummary;
        Boolean noDivider = mNoDivider;
        String title2 = mTitle2Var;
        String title1 = mTitle1Var;
        Boolean showRedIcon = mShowRedIcon;

        boolean viewNightModeLayoutCommonColorEmuiColorXDivider = false;
        boolean isGoneBeanJavaLangBooleanMNotchPaddingParamsBottomDp = false;
        boolean beanIsDataCleanRequired = false;
        float bindingAdaptersSafeUnboxBeanIsDataCleanRequiredFraction1Fraction = 0f;
        boolean clickable = false;
        boolean beanIsDataCleanRequired23 = false;
        boolean beanTextTempTitle1NotificationPushf = false;
        boolean beanTextTempTitle1CheckUpdatef = false;
        boolean beanTextTempTitle1HelpAndServicef = false;
        boolean titleQandS = false;
        // 0xa01 covers isGone, title1Var and a full rebind. A null isGone unboxes to false. The
        // result picks bit 0x800000 (gone) or 0x400000 (shown), and only the shown branch goes on
        // to the notification-push test below.
        if ((dirtyFlags & 0xa01L) != 0) {
            // read isGone == null ? false : isGone
            isGoneBeanJavaLangBooleanMNotchPaddingParamsBottomDp = ViewDataBinding.safeUnbox(isGone);
            if ((dirtyFlags & 0xa01L) != 0) {
                if (isGoneBeanJavaLangBooleanMNotchPaddingParamsBottomDp) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        int constraintLayoutResourcesGetDimension48DpS = 0;
        // For example, noBottomSummary true gives a minimum height of cs_48_dp and hides title2;
        // false or null gives cs_64_dp and shows title2.
        if ((dirtyFlags & 0x804L) != 0) {
            boolean hasNoBottomSummary = ViewDataBinding.safeUnbox(noBottomSummary);
            if (hasNoBottomSummary) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
            // read !noBottomSummary
            beanIsDataCleanRequired23 = !hasNoBottomSummary;
            constraintLayoutResourcesGetDimension48DpS = (int) (hasNoBottomSummary ?
                    constraintLayout.getResources().getDimension(R.dimen.cs_48_dp)
                    : constraintLayout.getResources().getDimension(R.dimen.cs_64_dp));
        }
        // Records whether data cleanup is required: 0x200000 if so, else 0x100000. For a shown
        // row, 0x8000 additionally marks cleanup, which enables the notification-push title test.
        if ((dirtyFlags & 0xa00L) != 0) {
            if ((dirtyFlags & 0x400000L) != 0) {
                if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xa00L) != 0) {
                if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        // The divider shows unless noDivider is true; null counts as false, so the divider shows.
        if ((dirtyFlags & 0x810L) != 0) {
            // read !noDivider
            viewNightModeLayoutCommonColorEmuiColorXDivider = !ViewDataBinding.safeUnbox(noDivider);
        }
        // Repeats the cleanup check for a shown row; if ServiceLocationManager gives the same
        // answer, it sets the same bits as the block above.
        if ((dirtyFlags & 0x400000L) != 0) {
            if ((dirtyFlags & 0x400000L) != 0) {
                if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xa00L) != 0) {
                if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        // Title comparisons run only under cleanup. Under 0x200000, title1 is compared with the Q
        // and S string, giving 0x80000 on a match or 0x40000 otherwise. Under 0x8000, it is
        // compared with the notification-push string.
        if ((dirtyFlags & 0x208000L) != 0) {
            if ((dirtyFlags & 0x200000L) != 0) {
                titleQandS = TextUtils.equals(title1, constraintLayout.getResources().getString(R.string.prefs_q_and_s));
                if ((dirtyFlags & 0x200000L) != 0) {
                    if (titleQandS) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                beanTextTempTitle1NotificationPushf = TextUtils.equals(title1, constraintLayout.getResources().getString(R.string.prefs_notification_push));
            }
        }
        // the notification push item is hidden while data cleanup is required
        boolean titleNotificationPush = false;
        // Only a shown row under cleanup can carry the notification-push match into
        // titleNotificationPush; otherwise it stays false.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
                titleNotificationPush = beanTextTempTitle1NotificationPushf;
            }
        }
        boolean paddingParamsBottomDp = false;
        // paddingParamsBottomDp is the row's visibility. It ends true unless isGone is true or the
        // row is the notification-push item under cleanup. Example: isGone null, cleanup required
        // and title1 equal to prefs_notification_push give titleNotificationPush true, so the
        // whole row is set gone.
        if ((dirtyFlags & 0xa01L) != 0) {
            if (isGoneBeanJavaLangBooleanMNotchPaddingParamsBottomDp) {
                titleNotificationPush = true;
            }
            paddingParamsBottomDp = !titleNotificationPush;
        }
        // Reached only when the title did not match Q and S, so a Q and S title skips the
        // check-update lookup.
        if ((dirtyFlags & 0x40000L) != 0) {
            beanTextTempTitle1CheckUpdatef = TextUtils.equals(title1, constraintLayout.getResources().getString(R.string.prefs_check_update));
        }
        // After this step, beanTextTempTitle1CheckUpdatef means the title matches Q and S or check
        // update. 0x20000 or 0x10000 records that result, and only 0x10000 leads on to the
        // help-and-service lookup.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (titleQandS) {
                beanTextTempTitle1CheckUpdatef = true;
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (beanTextTempTitle1CheckUpdatef) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            beanTextTempTitle1HelpAndServicef = TextUtils.equals(title1, constraintLayout.getResources().getString(R.string.prefs_help_and_service));
        }
        // Completes the chain, so the help-and-service flag is true when title1 matches any of the
        // three strings. Example: under cleanup with title1 equal to prefs_check_update, Q and S
        // fails and check update matches, so the flag becomes true and the row is dimmed below.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (beanTextTempTitle1CheckUpdatef) {
                beanTextTempTitle1HelpAndServicef = true;
            }
        }
        // these items are disabled while data cleanup is required
        if ((dirtyFlags & 0xa00L) != 0) {
            // Without cleanup the row stays enabled whatever its title, because
            // beanIsDataCleanRequired keeps its false default.
            if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
                beanIsDataCleanRequired = beanTextTempTitle1HelpAndServicef;
            }
            if ((dirtyFlags & 0xa00L) != 0) {
                if (beanIsDataCleanRequired) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // A disabled row gets emui_disabled_alpha and clickable false; an enabled row gets
            // emui_enabled_alpha. getFraction with base and pbase of 1 returns the stored fraction
            // unscaled.
            clickable = !beanIsDataCleanRequired;
            if (beanIsDataCleanRequired) {
                bindingAdaptersSafeUnboxBeanIsDataCleanRequiredFraction1Fraction = constraintLayout.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            } else {
                bindingAdaptersSafeUnboxBeanIsDataCleanRequiredFraction1Fraction = constraintLayout.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            }
        }
        // Every mask from here on includes 0x800, so a full rebind refreshes every view, while a
        // single setter refreshes only the views that depend on it.
        if ((dirtyFlags & 0x804L) != 0) {
            constraintLayout.setMinHeight(constraintLayoutResourcesGetDimension48DpS);
            CommonBindingAdapters.setGoneUnless(this.title2, beanIsDataCleanRequired23);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // setAlpha exists only from API 11, hence the build SDK check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.constraintLayout.setAlpha(bindingAdaptersSafeUnboxBeanIsDataCleanRequiredFraction1Fraction);
            }
            CommonBindingAdapters.setOnClickListener(this.constraintLayout, clickListener, clickable, 1);
            TextViewBindingAdapter.setText(this.title1, title1);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.constraintLayout, paddingParamsBottomDp);
        }
        // The night-mode backgrounds of the root and divider depend on no variable, so they are
        // applied only on a full rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(constraintLayout, R.drawable.card_view_item_selector, 0, null, null, null, null,
                    null, null, null, null, null, null, null,
                    null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null,
                    null, null, null, null, null, null, null,
                    null, null, null);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            CommonBindingAdapters.setGoneUnless(divider, viewNightModeLayoutCommonColorEmuiColorXDivider);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.redIcon, showRedIcon);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            TextViewBindingAdapter.setText(this.title2, title2);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            TextViewBindingAdapter.setText(this.value, value);
        }
    }

    /**
     * Returns true while any bit is still unread by executeBindings, whether it came from a
     * setter, invalidateAll or the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setters of this kind store the value, OR in their own bit under the lock, notify property
     * observers and request a rebind. This bit, 0x80, is not tested in executeBindings; the click
     * path reads the handler directly.
     */
    @Override
    public void setClickHandler(@Nullable SettingItemListener clickHandler) {
        this.mClickHandler = clickHandler;
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setIsGone(@Nullable Boolean isGone) {
        this.mIsGone = isGone;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }
    @Override
    public void setKeyVar(@Nullable String keyVar) {
        this.mKeyVar = keyVar;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit, notification or rebind follows, and executeBindings
     * does not read mMaxWidth.
     */
    @Override
    public void setMaxWidth(@Nullable Integer maxWidth) {
        this.mMaxWidth = maxWidth;
    }
    @Override
    public void setNoBottomSummary(@Nullable Boolean noBottomSummary) {
        this.mNoBottomSummary = noBottomSummary;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
        notifyPropertyChanged(BR.noBottomSummary);
        super.requestRebind();
    }
    @Override
    public void setNoDivider(@Nullable Boolean noDivider) {
        this.mNoDivider = noDivider;

            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }
    /**
     * Like setMaxWidth, this only stores the value; executeBindings does not read it.
     */
    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams) {
        this.mNotchPaddingParams = notchPaddingParams;
    }
    @Override
    public void setShowRedIcon(@Nullable Boolean showRedIcon) {
        this.mShowRedIcon = showRedIcon;
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
        notifyPropertyChanged(BR.showRedIcon);
        super.requestRebind();
    }
    @Override
    public void setTitle1Var(@Nullable String title1Var) {
        this.mTitle1Var = title1Var;
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
        notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }
    @Override
    public void setTitle2Var(@Nullable String title2Var) {
        this.mTitle2Var = title2Var;
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
        notifyPropertyChanged(BR.title2Var);
        super.requestRebind();
    }
    @Override
    public void setValueVar(@Nullable String valueVar) {
        this.mValueVar = valueVar;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
        notifyPropertyChanged(BR.valueVar);
        super.requestRebind();
    }

    /**
     * Routes a value to its typed setter by BR id. Unknown ids return false, and a value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        } else if (BR.valueVar == variableId) {
            setValueVar((String) variable);
        } else if (BR.noBottomSummary == variableId) {
            setNoBottomSummary((Boolean) variable);
        } else if (BR.keyVar == variableId) {
            setKeyVar((String) variable);
        } else if (BR.noDivider == variableId) {
            setNoDivider((Boolean) variable);
        } else if (BR.maxWidth == variableId) {
            setMaxWidth((Integer) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((SettingItemListener) variable);
        } else if (BR.title2Var == variableId) {
            setTitle2Var((String) variable);
        } else if (BR.title1Var == variableId) {
            setTitle1Var((String) variable);
        } else if (BR.showRedIcon == variableId) {
            setShowRedIcon((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces all pending bits with 0x800, which every update mask in executeBindings includes,
     * so the next pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Slots 7, 6, 4, 1, 2 and 3 go to the base class's view fields; slot 0 is the root layout and
     * slot 5 the divider. Tags are cleared once the views are mapped. The closing invalidateAll
     * replaces the initial -1 bits with a full-rebind request.
     */
    private SettingItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.ImageView) bindings[7]
            ,(android.widget.LinearLayout) bindings[6]
            ,(android.widget.ImageView) bindings[4]
            ,(com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
            ,(com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            ,(com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
        );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.divider = (android.view.View) bindings[5];
        this.divider.setTag(null);
        this.redIcon.setTag(null);
        this.title1.setTag(null);
        this.title2.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
}
