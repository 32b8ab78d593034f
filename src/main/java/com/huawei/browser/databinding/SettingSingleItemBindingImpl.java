/*
 * Binds one settings row: it copies the title, summary and value strings into the row's text
 * views, shows or hides the summary and divider, and passes a tap on the row to a
 * SettingItemListener along with the row's key. Each setter stores its variable, ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings takes and clears those bits under the lock,
 * then updates only the view sections whose bits are set. invalidateAll sets 0x200, and every
 * section check includes that bit, so a full refresh touches all views. The row's alpha and
 * clickability depend on the title1 text and on ServiceLocationManager's data-clean state.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingSingleItemBindingImpl extends SettingSingleItemLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final View divider;

    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Pending-change bits: 0x1 valueVar, 0x2 noBottomSummary, 0x4 keyVar, 0x8 noDivider, 0x40
     * clickHandler, 0x80 title2Var, 0x100 title1Var, 0x200 full refresh. Bits 0x400 and above are
     * only ever set on the local copy inside executeBindings, to record which branch a comparison
     * took. The constructor's invalidateAll replaces the initial -1 with 0x200.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Views with ids but no expressions get fixed binding slots here (linear in slot 5, array
        // in slot 6), so mapBindings, given 7 slots, can place them next to the bound views in
        // slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear, 5);
        sViewsWithIds.put(R.id.array, 6);
    }

    public SettingSingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts,
            sViewsWithIds));
    }

    private SettingSingleItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6], (LinearLayout) bindings[5],
            (HwTextView) bindings[1], (HwTextView) bindings[2], (HwTextView) bindings[3]);
        // Slot 0 is the root ConstraintLayout and slot 4 is the divider. Clearing the tags removes
        // the markers mapBindings used to locate these views.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        divider = (View) bindings[4];
        divider.setTag(null);
        title1.setTag(null);
        title2.setTag(null);
        value.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {

        // The handler and key are read when the tap happens, so changing either needs no rebind.
        // With a null handler the tap does nothing. sourceId is not checked because this binding
        // creates only one listener, with id 1.
        SettingItemListener cClickHandler = mClickHandler;
        String cKeyVar = mKeyVar;

        boolean boolclickHandlerJavaLangObjectNull = false;


        boolclickHandlerJavaLangObjectNull = (cClickHandler) != (null);
        if (boolclickHandlerJavaLangObjectNull) {


            cClickHandler.onItemClicked(cKeyVar);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String valueVar = mValueVar;
        Boolean noBottomSummary = mNoBottomSummary;
        Boolean noDivider = mNoDivider;
        String title2Var = mTitle2Var;
        String title1Var = mTitle1Var;

        boolean valueVarEqualsResourcesBrowserUaHarmonyos;
        // The value section (valueVar or full refresh) checks whether the value text equals the
        // HarmonyOS user-agent setting string. That result later chooses the spoken description.
        if ((dirtyFlags & (0x201L)) != 0) {
            valueVarEqualsResourcesBrowserUaHarmonyos = TextUtils.equals(valueVar, value.getResources().getString(R.string.browser_ua_harmonyos_setting));
            if ((dirtyFlags & (0x201L)) != 0) {
                if (valueVarEqualsResourcesBrowserUaHarmonyos) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            valueVarEqualsResourcesBrowserUaHarmonyos = false;
        }

        // The summary is shown unless noBottomSummary is true. safeUnbox turns null into false, so
        // a null flag leaves title2 visible.
        boolean dynamicBooleanNoBottomSummary = (dirtyFlags & (0x202L)) != 0
            ? !ViewDataBinding.safeUnbox(noBottomSummary) : false;

        // Runs when title1 changed or on a full refresh. If a data clean is required, bit 0x80000
        // enables the title checks below. Otherwise 0x40000 is set and every disabled check stays
        // false.
        if ((dirtyFlags & (0x300L)) != 0) {
            if (ViewDataBinding.safeUnbox(ServiceLocationManager.getInstance().isDataCleanRequired())) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        }

        boolean dynamicBooleanNoDivider = (dirtyFlags & (0x208L)) != 0
            ? !ViewDataBinding.safeUnbox(noDivider) : false;

        // When the value matches the HarmonyOS string, accessibility services read
        // harmony_os_talkback instead of the raw text. Any other value, including null, is used as
        // is.
        String valueContentDescription = (dirtyFlags & (0x201L)) != 0
            ? (valueVarEqualsResourcesBrowserUaHarmonyos ? value.getResources().getString(R.string.harmony_os_talkback) : valueVar)
            : null;

        boolean isQAndSTitle;
        // The row is disabled when title1 equals one of three strings: prefs_q_and_s,
        // prefs_check_update or prefs_help_and_service. Each comparison runs only if the one
        // before it failed, and the chain is tracked by the bits 0x10000 and 0x4000.
        if ((dirtyFlags & (0x80000L)) != 0) {
            isQAndSTitle = TextUtils.equals(title1Var, rootLayout.getResources().getString(R.string.prefs_q_and_s));
            if ((dirtyFlags & (0x80000L)) != 0) {
                if (isQAndSTitle) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            isQAndSTitle = false;
        }

        boolean isQAndSOrCheckUpdateTitle;
        if ((dirtyFlags & (0x10000L)) != 0) {
            isQAndSOrCheckUpdateTitle = TextUtils.equals(title1Var, rootLayout.getResources().getString(R.string.prefs_check_update));
        } else {
            isQAndSOrCheckUpdateTitle = false;
        }

        if ((dirtyFlags & (0x80000L)) != 0) {
            if (isQAndSTitle) {
                isQAndSOrCheckUpdateTitle = true;
            }
            if ((dirtyFlags & (0x80000L)) != 0) {
                if (isQAndSOrCheckUpdateTitle) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            // If no data clean is required, the combined title match is forced to false, whatever
            // the title.
            isQAndSOrCheckUpdateTitle = false;
        }

        boolean itemDisabled = (dirtyFlags & (0x4000L)) != 0
            ? TextUtils.equals(title1Var, rootLayout.getResources().getString(R.string.prefs_help_and_service))
            : false;
        if ((dirtyFlags & (0x80000L)) != 0) {
            if (isQAndSOrCheckUpdateTitle) {
                itemDisabled = true;
            }
        } else {
            itemDisabled = false;
        }

        float itemAlpha;
        boolean itemClickable;
        // Only this section turns the title matches into view state. The same data-clean query is
        // repeated, so the row is disabled only while a clean is still required.
        if ((dirtyFlags & (0x300L)) != 0) {
            // these items are only disabled while a data clean is required
            if (!ViewDataBinding.safeUnbox(ServiceLocationManager.getInstance().isDataCleanRequired())) {
                itemDisabled = false;
            }
            if ((dirtyFlags & (0x300L)) != 0) {
                if (itemDisabled) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            itemClickable = !itemDisabled;
            // getFraction with base 1 and pbase 1 returns the resource's fraction as is, either
            // emui_disabled_alpha or emui_enabled_alpha.
            itemAlpha = rootLayout.getResources().getFraction((itemDisabled) ? (R.fraction.emui_disabled_alpha) : (R.fraction.emui_enabled_alpha), 1, 1);
        } else {
            itemAlpha = 0;
            itemClickable = false;
        }

        if ((dirtyFlags & (0x300L)) != 0) {
            // View.setAlpha exists only from API 11, so older builds skip the alpha change.
            if (getBuildSdkInt() >= 11) {

                rootLayout.setAlpha(itemAlpha);
            }
            // The listener is installed together with the computed clickable flag. title1's text
            // is set in this section because it shares the 0x100 title1 bit.
            CommonBindingAdapters.setOnClickListener(this.rootLayout, clickListener, itemClickable, 1);
            TextViewBindingAdapter.setText(this.title1, title1Var);
        }
        if ((dirtyFlags & (0x200L)) != 0) {

            // The background selector and divider colour depend on no variable, so they are
            // applied only on a full refresh.
            BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout, R.drawable.card_view_item_selector, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & (0x208L)) != 0) {
            // The divider is hidden only when noDivider is true. A null value unboxes to false, so
            // the divider stays visible.
            CommonBindingAdapters.setGoneUnless(this.divider, dynamicBooleanNoDivider);
        }
        if ((dirtyFlags & (0x280L)) != 0) {
            TextViewBindingAdapter.setText(this.title2, title2Var);
        }
        if ((dirtyFlags & (0x202L)) != 0) {
            CommonBindingAdapters.setGoneUnless(this.title2, dynamicBooleanNoBottomSummary);
        }
        if ((dirtyFlags & (0x201L)) != 0) {
            TextViewBindingAdapter.setText(this.value, valueVar);
            AccessibilityBindingAdapters.setViewContentDescription(this.value, false, null, valueContentDescription, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including keyVar or clickHandler, which no view section reads, counts
            // as a pending binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The pending bits are overwritten rather than ORed. Nothing is lost, because 0x200
            // alone reruns every section.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its BR id. An id this layout doesn't declare returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.valueVar == variableId) {
            setValueVar((String) variable);
        }
        else if (BR.noBottomSummary == variableId) {
            setNoBottomSummary((Boolean) variable);
        }
        else if (BR.keyVar == variableId) {
            setKeyVar((String) variable);
        }
        else if (BR.noDivider == variableId) {
            setNoDivider((Boolean) variable);
        }
        else if (BR.maxWidth == variableId) {
            setMaxWidth((Integer) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((SettingItemListener) variable);
        }
        else if (BR.title2Var == variableId) {
            setTitle2Var((String) variable);
        }
        else if (BR.title1Var == variableId) {
            setTitle1Var((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setValueVar(@Nullable String ValueVar) {
        mValueVar = ValueVar;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.valueVar);
        super.requestRebind();
    }

    @Override
    public void setNoBottomSummary(@Nullable Boolean NoBottomSummary) {
        mNoBottomSummary = NoBottomSummary;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.noBottomSummary);
        super.requestRebind();
    }

    @Override
    public void setKeyVar(@Nullable String KeyVar) {
        // Bit 0x4 triggers a rebind but no view section checks it. The key matters only when
        // _internalCallbackOnClick reads it.
        mKeyVar = KeyVar;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }

    @Override
    public void setNoDivider(@Nullable Boolean NoDivider) {
        mNoDivider = NoDivider;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }

    @Override
    public void setMaxWidth(@Nullable Integer MaxWidth) {
        // Stores the value without setting a dirty bit or requesting a rebind, so executeBindings
        // never applies it to a view.
        this.mMaxWidth = MaxWidth;
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }

    @Override
    public void setClickHandler(@Nullable SettingItemListener ClickHandler) {
        mClickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setTitle2Var(@Nullable String Title2Var) {
        mTitle2Var = Title2Var;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.title2Var);
        super.requestRebind();
    }

    @Override
    public void setTitle1Var(@Nullable String Title1Var) {
        mTitle1Var = Title1Var;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
