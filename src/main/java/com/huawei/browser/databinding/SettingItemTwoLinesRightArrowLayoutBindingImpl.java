/*
 * Binds a two-line settings row, with a title, an optional second line, a divider and an arrow, to
 * plain variables set from outside. Each setter stores its value, ORs a bit into mDirtyFlags and
 * requests a rebind. Bits 0x1 to 0x800 follow the setters' order, and 0x1000 marks a full
 * invalidation. executeBindings takes and clears the flags under the lock, computes derived values
 * only for the branches whose bits are set, then applies them to the views. Clicks on the row
 * frame are routed through one listener to the click handler, which receives the key variable.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingItemTwoLinesRightArrowLayoutBindingImpl extends SettingItemTwoLinesRightArrowLayoutBinding
    implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the arrow image is found by id; the other views are found through binding tags.
        sViewsWithIds.put(R.id.array, 6);

    }
    @NonNull
    private final FrameLayout itemFrame;
    @NonNull
    private final LinearLayout paddingContainer;
    @NonNull
    private final LinearLayout minHeightContainer;
    @NonNull
    private final View dividerView;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public SettingItemTwoLinesRightArrowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots are 0 the row frame, 1 the padding container, 2 the min-height
        // container, 3 and 4 the two titles, 5 the divider and 6 the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SettingItemTwoLinesRightArrowLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (HwTextView) bindings[3],
            (HwTextView) bindings[4]);
        itemFrame = (FrameLayout) bindings[0];
        itemFrame.setTag(null);
        paddingContainer = (LinearLayout) bindings[1];
        paddingContainer.setTag(null);
        minHeightContainer = (LinearLayout) bindings[2];
        minHeightContainer.setTag(null);
        dividerView = (View) bindings[5];
        dividerView.setTag(null);
        title1.setTag(null);
        title2.setTag(null);
        setRootTag(root);
        // Built once and kept across rebinds. It carries source id 1 and reports back to
        // _internalCallbackOnClick.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x1000, so a full invalidation refreshes
            // every view. The night-mode backgrounds are applied only under this bit.
            mDirtyFlags = 0x1000L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id is routed to its typed setter by a cast. Ids this layout does not know return
        // false.
        boolean variableSet = true;
        if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        } else if (BR.checkboxShow == variableId) {
            setCheckboxShow((Boolean) variable);
        } else if (BR.valueVar == variableId) {
            setValueVar((Boolean) variable);
        } else if (BR.noBottomSummary == variableId) {
            setNoBottomSummary((Boolean) variable);
        } else if (BR.keyVar == variableId) {
            setKeyVar((String) variable);
        } else if (BR.noDivider == variableId) {
            setNoDivider((Boolean) variable);
        } else if (BR.disable == variableId) {
            setDisable((Boolean) variable);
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
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsGone(@Nullable Boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }
    @Override
    public void setCheckboxShow(@Nullable Boolean CheckboxShow) {
        this.mCheckboxShow = CheckboxShow;
    }
    @Override
    public void setValueVar(boolean ValueVar) {
        this.mValueVar = ValueVar;
    }
    @Override
    public void setNoBottomSummary(@Nullable Boolean NoBottomSummary) {
        this.mNoBottomSummary = NoBottomSummary;
        // For noBottomSummary, the min height and the second line's visibility are recalculated
        // from this bit.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.noBottomSummary);
        super.requestRebind();
    }
    @Override
    public void setKeyVar(@Nullable String KeyVar) {
        this.mKeyVar = KeyVar;
        synchronized (this) {
            // The key is read only when a click happens. A new key therefore applies to the next
            // click and changes no view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }
    @Override
    public void setNoDivider(@Nullable Boolean NoDivider) {
        this.mNoDivider = NoDivider;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }
    @Override
    public void setDisable(@Nullable Boolean Disable) {
        this.mDisable = Disable;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.disable);
        super.requestRebind();
    }
    @Override
    public void setMaxWidth(@Nullable Integer MaxWidth) {
        this.mMaxWidth = MaxWidth;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.maxWidth);
        super.requestRebind();
    }
    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable SettingItemListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        // Like the key, the handler is read when a click happens, so there is no view branch for
        // bit 0x200.
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setTitle2Var(@Nullable String Title2Var) {
        this.mTitle2Var = Title2Var;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.title2Var);
        super.requestRebind();
    }
    @Override
    public void setTitle1Var(@Nullable String Title1Var) {
        this.mTitle1Var = Title1Var;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setter running during the pass marks a
        // fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isGone = mIsGone;
        java.lang.Boolean noBottomSummary = mNoBottomSummary;
        java.lang.Boolean noDivider = mNoDivider;
        java.lang.Boolean disable = mDisable;
        java.lang.Integer maxWidth = mMaxWidth;
        NotchManager.NotchPaddingParams notchPaddingParams = mNotchPaddingParams;
        java.lang.String title2Var = mTitle2Var;
        java.lang.String title1Var = mTitle1Var;
        boolean notGone = false;
        boolean showTitle2 = false;
        int minHeight = 0;
        boolean showDivider = false;
        boolean enabled = false;
        float title1Alpha = 0.0F;
        float title2Alpha = 0.0F;
        int maxWidthValue = 0;
        int insertLeft = 0;
        int insertRight = 0;

        if ((dirtyFlags & 0x1001L) != 0) {
            // safeUnbox turns null into false, so an unset isGone leaves the row visible.
            notGone = !ViewDataBinding.safeUnbox(isGone);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            boolean noBottomSummaryValue = ViewDataBinding.safeUnbox(noBottomSummary);
            if ((dirtyFlags & 0x1008L) != 0) {
                if (noBottomSummaryValue) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // A true noBottomSummary gives the 48dp minimum and hides the second line. A false or
            // null value gives 64dp and shows it.
            minHeight = (int) this.minHeightContainer.getResources()
                .getDimension(noBottomSummaryValue ? R.dimen.cs_48_dp : R.dimen.cs_64_dp);
            showTitle2 = !noBottomSummaryValue;
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            showDivider = !ViewDataBinding.safeUnbox(noDivider);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            boolean disableValue = ViewDataBinding.safeUnbox(disable);
            if ((dirtyFlags & 0x1040L) != 0) {
                if (disableValue) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
            }
            // Both titles take the disabled alpha fraction when disable is true, and the enabled
            // alpha when it is false or null. The same value also decides whether the row is
            // clickable.
            Resources title1Resources = this.title1.getResources();
            title1Alpha = disableValue ? title1Resources.getFraction(R.fraction.emui_disabled_alpha, 1, 1)
                : title1Resources.getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            title2Alpha = disableValue
                ? this.title2.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1)
                : this.title2.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            enabled = !disableValue;
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            // A null maxWidth unboxes to 0, and that 0 is applied to both titles.
            maxWidthValue = ViewDataBinding.safeUnbox(maxWidth);
        }
        // When notch params are null, the insets stay 0 and the start and end padding are reset to
        // 0.
        if ((dirtyFlags & 0x1100L) != 0 && notchPaddingParams != null) {
            insertLeft = notchPaddingParams.insertLeft;
            insertRight = notchPaddingParams.insertRight;
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.itemFrame, notGone);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            // The listener is passed together with the enabled state, so the row's click behaviour
            // is refreshed only when disable changes or on a full rebind.
            CommonBindingAdapters.setOnClickListener(this.itemFrame, clickListener, enabled, 1);
            // View.setAlpha exists only from API 11, so the alpha is applied only on builds at
            // that level or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.title1.setAlpha(title1Alpha);
                this.title2.setAlpha(title2Alpha);
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.itemFrame, R.drawable.card_view_item_selector, 0,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.dividerView, R.color.hwdivider_horizontal_color_emui,
                0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            // Start and end padding are used, rather than left and right, so right-to-left layouts
            // mirror the notch insets.
            ViewBindingAdapter.setPaddingStart(this.paddingContainer, insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.paddingContainer, insertRight);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            CommonBindingAdapters.setMinHeight(this.minHeightContainer, minHeight);
            CommonBindingAdapters.setGoneUnless(this.title2, showTitle2);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.dividerView, showDivider);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            this.title1.setMaxWidth(maxWidthValue);
            this.title2.setMaxWidth(maxWidthValue);
        }
        // 0x1800 is the full-invalidation bit plus the title1 bit; the title2 branch below uses
        // 0x400 the same way.
        if ((dirtyFlags & 0x1800L) != 0) {
            TextViewBindingAdapter.setText(this.title1, title1Var);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            TextViewBindingAdapter.setText(this.title2, title2Var);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Handler and key are read from the fields at click time. A null handler makes the click a
        // no-op, and a null key is passed on as null.
        SettingItemListener clickHandler = mClickHandler;
        String keyVar = mKeyVar;
        if (clickHandler != null) {
            clickHandler.onItemClicked(keyVar);
        }
    }
}
