/*
 * Binds a question-and-answer card made of a padded root layout, title, source/time and summary
 * text views, a divider and an included provider-content binding. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those
 * bits under the object lock and updates only the views whose inputs changed. Bit 0x40, set by
 * invalidateAll, is part of every mask, so a full invalidation redraws everything. Provider
 * visibility, name, logo and night mode are forwarded to the included binding, which is executed
 * at the end of each pass.
 */
package com.huawei.browser.directsearch.questionanswer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.directsearch.base.R;
import com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import app.feeds.card.QuestionAnswerCardData;

public class QuestionAnswerCardLayoutBindingImpl extends QuestionAnswerCardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots: indices 0 to 4 hold the root and its four views, and index 5 holds
        // the direct_search_item_cp_content binding included inside the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"direct_search_item_cp_content"}, new int[]{5}, new int[]{
            R.layout.direct_search_item_cp_content});
        sViewsWithIds = null;
    }

    @Nullable
    private final DirectSearchItemCpContentBinding cpContentBinding;

    @NonNull
    private final HwTextView sourceView;

    @NonNull
    private final EllipsizeTextView summaryView;

    @NonNull
    private final EllipsizeTextView titleView;

    /**
     * Bits: 0x1 single-item flag, 0x2 data source, 0x4 divider type, 0x8 provider name, 0x10 night
     * mode, 0x20 provider logo, 0x40 full invalidation; higher bits are set only inside
     * executeBindings to record which branch a derived value took.
     */
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final View dividerView;

    public QuestionAnswerCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter running during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean sugGroupSingleItem = mSugGroupSingleItem;
        String summary = null;
        String time = null;
        float cardTopMargin = 0;
        boolean singleItem = false;
        QuestionAnswerCardData dataSource = mDataSource;
        int summaryMaxLine = 0;
        boolean isSourceVisible = false;
        String title = null;
        DividerType dividerType = mDividerType;
        String cpNameValue = mCpName;
        Boolean isNightMode = mIsNightMode;
        String cpLogoValue = mCpLogo;
        boolean boolAccessIsCpVisible = false;
        int memoryColorStateColor4 = 0;
        int memoryColorStateColor5 = 0;
        int memoryColorStateColor6 = 0;
        boolean boolAccessIsDividerVisible = false;
        boolean boolAccessIsCpLogoVisible = false;
        // Mask 0x69 covers everything provider visibility depends on: the single-item flag,
        // provider name, provider logo and full invalidation; a null flag unboxes to false.
        if ((dirtyFlags & 0x69L) != 0) {
            singleItem = ViewDataBinding.safeUnbox(sugGroupSingleItem);
            if ((dirtyFlags & 0x41L) != 0) {
                dirtyFlags |= singleItem
                    ? 0x400L
                    : 0x200L;
            }
            if ((dirtyFlags & 0x69L) != 0) {
                dirtyFlags |= singleItem
                    ? 0x1000L
                    : 0x800L;
            }
            if ((dirtyFlags & 0x41L) != 0) {
                // Top padding uses the direct_search_card_12_dp dimension for a single item and
                // direct_search_card_8_dp otherwise, read in pixels from the root's resources.
                cardTopMargin = rootLayout.getResources()
                    .getDimension(singleItem
                        ? com.huawei.browser.directsearch.questionanswer.R.dimen.direct_search_card_12_dp
                        : com.huawei.browser.directsearch.questionanswer.R.dimen.direct_search_card_8_dp);
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            if (dataSource != null) {
                summary = dataSource.getSummary();
                time = dataSource.getTime();
                title = dataSource.getTitle();
            }
            // A non-empty time shows the source view and caps the summary at 2 lines; with a null
            // data source or an empty time the source view is gone, the summary gets 3 lines, and
            // title and summary are set to null text.
            isSourceVisible = !StringUtils.isEmpty(time);
            if ((dirtyFlags & 0x42L) != 0) {
                dirtyFlags |= isSourceVisible
                    ? 0x80L
                    : 0x100L;
            }
            summaryMaxLine = isSourceVisible
                ? 2
                : 3;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            memoryColorStateColor4 = com.huawei.browser.directsearch.questionanswer.R.color.emui_color_text_tertiary;
            memoryColorStateColor5 = com.huawei.browser.directsearch.questionanswer.R.color.emui_color_text_primary;
            memoryColorStateColor6 =
                com.huawei.browser.directsearch.questionanswer.R.color.hwdivider_horizontal_color_emui;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The divider shows only for DividerType.DIVIDER_LINE; a null divider type hides it.
            boolAccessIsDividerVisible = DividerType.DIVIDER_LINE.equals(dividerType);
        }
        // Bit 0x1000 is set above only when the single-item flag is true, so the logo and name
        // checks run only for single-item cards.
        if ((dirtyFlags & 0x1000L) != 0) {
            boolAccessIsCpLogoVisible = !StringUtils.isEmpty(cpLogoValue);
            if ((dirtyFlags & 0x1000L) != 0) {
                dirtyFlags |= boolAccessIsCpLogoVisible
                    ? 0x4000L
                    : 0x2000L;
            }
        }
        // The name is checked only when the logo is empty (bit 0x2000), so a non-empty logo alone
        // makes the provider row visible.
        if ((dirtyFlags & 0x2000L) != 0) {
            boolAccessIsCpVisible = !StringUtils.isEmpty(cpNameValue);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            boolAccessIsCpLogoVisible = boolAccessIsCpLogoVisible
                ? boolAccessIsCpLogoVisible
                : boolAccessIsCpVisible;
        } else {
            boolAccessIsCpLogoVisible = false;
        }
        // Provider row visible = single item AND (logo non-empty OR name non-empty). Example: flag
        // true, logo "", name "abc" sets 0x1000, then 0x2000, then the name check yields true, so
        // the row is visible; with the flag false the row stays hidden whatever the logo and name
        // are.
        if ((dirtyFlags & 0x69L) != 0) {
            boolAccessIsCpVisible = singleItem
                ? boolAccessIsCpLogoVisible
                : false;
        }
        if ((dirtyFlags & 0x41L) != 0) {
            ViewBindingAdapter.setPaddingTop(rootLayout, cardTopMargin);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            cpContentBinding.setIsVisible(boolAccessIsCpVisible);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            cpContentBinding.setCpName(cpNameValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            cpContentBinding.setCpLogo(cpLogoValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            cpContentBinding.setIsNightMode(isNightMode);
            // Title and summary take the primary text color and the source view the tertiary one,
            // while the divider passes its color resource in the fifth argument instead of the
            // first; all four also receive the night-mode flag.
            NightModeBindingAdapters.setViewNightMode(titleView,
                memoryColorStateColor5,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                isNightMode,
                null);
            NightModeBindingAdapters.setViewNightMode(sourceView,
                memoryColorStateColor4,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                isNightMode,
                null);
            NightModeBindingAdapters.setViewNightMode(summaryView,
                memoryColorStateColor5,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                isNightMode,
                null);
            NightModeBindingAdapters.setViewNightMode(dividerView,
                0,
                0,
                0,
                0,
                memoryColorStateColor6,
                0,
                0,
                0,
                0,
                0,
                isNightMode,
                null);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
            TextViewBindingAdapter.setText(sourceView, time);
            CommonBindingAdapters.setGoneUnless(sourceView, isSourceVisible);
            TextViewBindingAdapter.setText(summaryView, summary);
            summaryView.setMaxLines(summaryMaxLine);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            CommonBindingAdapters.setGoneUnless(dividerView, boolAccessIsDividerVisible);
        }
        // Runs the included layout's pending bindings on every pass, so values set on it above
        // take effect in this same pass.
        ViewDataBinding.executeBindingsOn(cpContentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any bit is set here or if the included binding reports pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cpContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x40 rather than OR-ing into them; since every mask in
            // executeBindings contains that bit, the next pass recomputes every view.
            mDirtyFlags = 0x40L;
        }
        cpContentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setCpLogo(@Nullable String cpLogo) {
        // Each setter stores the value, marks its bit under the lock, notifies property observers
        // and then schedules a rebind; the bit must be set before the rebind so the pass sees the
        // change.
        this.mCpLogo = cpLogo;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.huawei.browser.BR.cpLogo);
        super.requestRebind();
    }

    @Override
    public void setCpName(@Nullable String cpName) {
        this.mCpName = cpName;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.huawei.browser.BR.cpName);
        super.requestRebind();
    }

    @Override
    public void setDataSource(@Nullable QuestionAnswerCardData dataSource) {
        this.mDataSource = dataSource;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.huawei.browser.BR.dataSource);
        super.requestRebind();
    }

    @Override
    public void setDividerType(@Nullable DividerType dividerType) {
        this.mDividerType = dividerType;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.huawei.browser.BR.dividerType);
        super.requestRebind();
    }

    @Override
    public void setIsNightMode(@Nullable Boolean isNightMode) {
        this.mIsNightMode = isNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.huawei.browser.BR.isNightMode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        cpContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSugGroupSingleItem(@Nullable Boolean sugGroupSingleItem) {
        this.mSugGroupSingleItem = sugGroupSingleItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.huawei.browser.BR.sugGroupSingleItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.huawei.browser.BR.sugGroupSingleItem == variableId) {
            setSugGroupSingleItem((Boolean) variable);
        } else if (com.huawei.browser.BR.dataSource == variableId) {
            setDataSource((QuestionAnswerCardData) variable);
        } else if (com.huawei.browser.BR.dividerType == variableId) {
            setDividerType((DividerType) variable);
        } else if (com.huawei.browser.BR.cpName == variableId) {
            setCpName((String) variable);
        } else if (com.huawei.browser.BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else if (com.huawei.browser.BR.cpLogo == variableId) {
            setCpLogo((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there are no field changes
        // to react to.
        return false;
    }

    private QuestionAnswerCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
        @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        // Flags start as all ones; invalidateAll then overwrites them with 0x40 and requests the
        // first rebind.
        this.mDirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        // The tag each view carried for binding lookup is cleared once the view has been captured
        // in its field.
        rootLayout.setTag(null);
        cpContentBinding = (DirectSearchItemCpContentBinding) bindings[5];
        setContainedBinding(cpContentBinding);
        titleView = (EllipsizeTextView) bindings[1];
        titleView.setTag(null);
        sourceView = (HwTextView) bindings[2];
        sourceView.setTag(null);
        summaryView = (EllipsizeTextView) bindings[3];
        summaryView.setTag(null);
        dividerView = (View) bindings[4];
        dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
