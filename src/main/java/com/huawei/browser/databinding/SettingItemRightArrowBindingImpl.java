/*
 * Binds a single-line settings row with a right arrow: a title, an optional red marker, a divider,
 * visibility and enabled state, and a click that reports the row's key to a listener. Each setter
 * stores its value, sets one dirty bit and requests a rebind; executeBindings then updates only
 * the views whose bits are set. The click handler and key are read when a click happens rather
 * than during binding. Full invalidation also applies the night-mode backgrounds of the row and
 * divider.
 */
package com.huawei.browser.databinding;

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
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingItemRightArrowBindingImpl extends SettingItemSingleLineRightArrowLayoutBinding
        implements OnClickListener.Listener{

    /**
     * Created once in the constructor with source id 1; its clicks arrive at
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slots 4 and 5 are found by id; the other views of the 6 slots come from binding tags.
        viewIndexMap.put(R.id.linear, 4);
        viewIndexMap.put(R.id.array, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // views
    @NonNull
    private final View divider;

    /**
     * Bits: 0x1 title, 0x8 isGone, 0x10 click handler, 0x20 disabled, 0x40 key, 0x80 noDivider,
     * 0x100 red icon, 0x200 full invalidate; 0x400/0x800 are branch markers. Starting at -1 marks
     * everything dirty.
     */
    private long dirtyFlags = -1L;

    public SettingItemRightArrowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexMap));
    }

    private SettingItemRightArrowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no LiveData or observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (LinearLayout) bindings[4],
                (ImageView) bindings[2], (HwTextView) bindings[1]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        divider = (View) bindings[3];
        divider.setTag(null);
        redIcon.setTag(null);
        title1.setTag(null);
        setRootTag(root);
        // Must be created before invalidateAll so the first bind can attach it to the root layout.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        // mClickHandler
        com.huawei.browser.viewmodel.listener.SettingItemListener clickHandler = mClickHandler;
        // clickHandler.onItemClicked(mKeyVar)
        java.lang.String keyVar = mKeyVar;
        // mClickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // With no handler set, the click is ignored.
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onItemClicked(keyVar);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so changes made during the bind are kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String textRes = mTitleVar;
        Boolean goneRes = mIsGone;
        Boolean goneDisabled = mDisabled;
        float settingsDisabledLambdaInt00 = 0f;
        Boolean noDividerRes = mNoDivider;
        Boolean showRedIcon = mShowRedIcon;
        boolean goneNoDivider = false;

        boolean isGoneGone = false;
        // Every mask includes 0x200, so a full invalidate recomputes all values.
        if ((dirtyFlags & 0x208L) != 0) {
            // A null isGone unboxes to false, so the row stays visible unless isGone is explicitly
            // true.
            isGoneGone = !ViewDataBinding.safeUnbox(goneRes);
        }

        boolean disabledDisabled = false;
        if ((dirtyFlags & 0x220L) != 0) {
            disabledDisabled = ViewDataBinding.safeUnbox(goneDisabled);
            if ((dirtyFlags & 0x220L) != 0) {
                if (disabledDisabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // Disabled rows use the theme's disabled-alpha fraction and enabled rows the enabled
            // one; a null value counts as enabled.
            settingsDisabledLambdaInt00 = disabledDisabled ?
                    rootLayout.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1) :
                    rootLayout.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            // After negation the flag is true when the row is enabled, and that value goes to
            // setOnClickListener together with the listener.
            disabledDisabled = !disabledDisabled;
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // The divider stays visible unless noDivider is explicitly true.
            goneNoDivider = !ViewDataBinding.safeUnbox(noDividerRes);
        }

        if ((dirtyFlags & 0x220L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                // setAlpha needs API level 11, so the dimming is skipped on older platforms.
                rootLayout.setAlpha(settingsDisabledLambdaInt00);
            }
            CommonBindingAdapters.setOnClickListener(this.rootLayout, clickListener, disabledDisabled, 1);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.rootLayout, isGoneGone);
        }
        // Bit 0x200 is set only by invalidateAll, so the selector background and divider color are
        // applied on full rebinds and not on ordinary setter changes.
        if ((dirtyFlags & 0x200L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout, R.drawable.card_view_item_selector, 0, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.divider, goneNoDivider);
        }
        // read showRedIcon
        if ((dirtyFlags & 0x300L) != 0) {
            // The Boolean goes to setGoneUnless unchanged, so the marker shows only when it is
            // true.
            CommonBindingAdapters.setGoneUnless(this.redIcon, showRedIcon);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            TextViewBindingAdapter.setText(this.title1, textRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means a bind is still pending.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x200 alone; every test in executeBindings includes that bit.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickHandler(@Nullable com.huawei.browser.viewmodel.listener.SettingItemListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x10 is tested by no view update because the handler is only read when clicked.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setDisabled(@Nullable Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setIsGone(@Nullable Boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }
    @Override
    public void setKeyVar(@Nullable String KeyVar) {
        this.mKeyVar = KeyVar;
        synchronized (this) {
            // Bit 0x40 likewise drives no view update; the key is read at click time.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }
    @Override
    public void setMaxWidth(@Nullable Integer MaxWidth) {
        // Stored only: no dirty bit is set, no rebind is requested, and executeBindings never
        // reads it.
        this.mMaxWidth = MaxWidth;
    }
    @Override
    public void setNoDivider(@Nullable Boolean NoDivider) {
        this.mNoDivider = NoDivider;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }
    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        // Stored only, with no dirty bit or rebind, and unused by executeBindings.
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    @Override
    public void setShowRedIcon(@Nullable Boolean ShowRedIcon) {
        this.mShowRedIcon = ShowRedIcon;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.showRedIcon);
        super.requestRebind();
    }
    @Override
    public void setTitleVar(@Nullable String TitleVar) {
        this.mTitleVar = TitleVar;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleVar);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave this false so the caller knows the variable was not applied;
        // a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.titleVar == variableId) {
            setTitleVar((String) variable);
        }
        else if (BR.maxWidth == variableId) {
            setMaxWidth((Integer) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.huawei.browser.viewmodel.listener.SettingItemListener) variable);
        }
        else if (BR.disabled == variableId) {
            setDisabled((Boolean) variable);
        }
        else if (BR.keyVar == variableId) {
            setKeyVar((String) variable);
        }
        else if (BR.noDivider == variableId) {
            setNoDivider((Boolean) variable);
        }
        else if (BR.showRedIcon == variableId) {
            setShowRedIcon((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
