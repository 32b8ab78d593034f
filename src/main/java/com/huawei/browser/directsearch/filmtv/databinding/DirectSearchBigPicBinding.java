/*
 * Binds a picture-card layout to five inputs: title tag, divider type, cp name, cp logo and night
 * mode. The layout has a title, an optional title tag, an optional divider and an included
 * cp-content binding. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set, with bit 0x40 standing for a full invalidation that every mask includes. The included
 * cp binding is fed through its own setters and executed at the end of each pass, and its pending
 * state also counts as pending here.
 */
package com.huawei.browser.directsearch.filmtv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.directsearch.base.R;
import com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding;
import com.huawei.browser.directsearch.filmtv.BR;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.ui.widget.view.OverLengthDismissTextView;
import com.huawei.hicloud.widget.roundcorner.RoundCornerImageView;

/**
 * Data binding implementation of the big picture view, including the cp content layout.
 */
public class DirectSearchBigPicBinding extends ViewBigPicBinding {

    /**
     * Describes the one included layout, cp content, placed under the root view (index 0) and
     * stored in binding slot 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the two id-only views to binding slots 5 and 6; neither is bound to a variable in this
     * class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRootLayout;

    static {
        // Seven slots in all: root, title, title tag, divider, included cp, title area and image,
        // matching the indices cast in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes
                .setIncludes(
                        0,
                        new String[] {"direct_search_item_cp_content"},
                        new int[] {4},
                        new int[] {R.layout.direct_search_item_cp_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.huawei.browser.directsearch.filmtv.R.id.title_area, 5);
        sViewsWithIds.put(com.huawei.browser.directsearch.filmtv.R.id.direct_search_big_pic_image, 6);
    }

    /**
     * Bits: 0x1 cp object changed, 0x2 title tag, 0x4 divider type, 0x8 cp name, 0x10 night mode,
     * 0x20 cp logo, 0x40 full invalidation. 0x80 to 0x400 are only ever set on the local copy
     * inside executeBindings. Read and written under synchronized(this).
     */
    private long mDirtyFlags;

    public DirectSearchBigPicBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the seven-slot array that the private
        // constructor unpacks by index.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DirectSearchBigPicBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the included cp binding,
        // handled as local id 0 in onFieldChange.
        super(
                bindingComponent,
                root,
                1,
                (DirectSearchItemCpContentBinding) bindings[4],
                (RoundCornerImageView) bindings[6],
                (TextView) bindings[1],
                (View) bindings[3],
                (LinearLayout) bindings[5],
                (OverLengthDismissTextView) bindings[2]);
        mDirtyFlags = -1L;
        // Makes this binding the container of the included one, so the cp binding's rebinds go
        // through this binding.
        setContainedBinding(this.cp);
        // Clears the tags mapBindings used to locate these views, so the views no longer carry
        // them.
        this.directSearchBigPicTitle.setTag(null);
        this.divider.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleTag.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with only the full-invalidation bit and schedules the first
        // bind.
        invalidateAll();
    }

    /**
     * Marks the cp bit only for a whole-object change (BR._all). A change to any single property
     * returns false, so no rebind follows from it.
     */
    private boolean onChangeCp(DirectSearchItemCpContentBinding cpContentBinding, int flag) {
        if (flag == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter called during this pass marks a new pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String titleTag = mTitleTag;
        DividerType dividerType = mDividerType;
        String cpName = mCpName;
        Boolean isNightMode = mIsNightMode;
        String cpLogo = mCpLogo;
        // The title tag is shown only when it is non-empty; the flag stays false when its bits are
        // clear, and it is only applied under the same mask.
        boolean isHasTitleTag = (dirtyFlags & 0x42L) != 0L && !StringUtils.isEmpty(titleTag);
        int textPrimaryColor = 0;
        int textHighLightColor = 0;
        int drawableDirectSearchLabelBg = 0;
        int dividerHorizontalColor = 0;
        boolean isNight = false;
        // Colours and the unboxed night flag are resolved only when night mode or a full
        // invalidation is pending; safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x50L) != 0L) {
            dividerHorizontalColor = com.huawei.browser.directsearch.filmtv.R.color.hwdivider_horizontal_color_emui;
            drawableDirectSearchLabelBg = com.huawei.browser.directsearch.filmtv.R.drawable.direct_search_label_bg;
            textHighLightColor = com.huawei.browser.directsearch.filmtv.R.color.text_hightLight_color;
            textPrimaryColor = com.huawei.browser.directsearch.filmtv.R.color.emui_color_text_primary;
            isNight = ViewDataBinding.safeUnbox(isNightMode);
        }
        // 0x100 / 0x80 record the outcome of the divider check, 0x400 / 0x200 that of the cp logo check
        boolean isHasDivider = false;
        if ((dirtyFlags & 0x44L) != 0L) {
            // A null divider type counts as having a divider here, but it fails the DIVIDER_LINE
            // check below, so the divider stays hidden.
            isHasDivider = !DividerType.NON_DIVIDER.equals(dividerType);
            if ((dirtyFlags & 0x44L) != 0L) {
                if (isHasDivider) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        boolean isHasCp = false;
        // Cp visibility depends on both name and logo, so it is recomputed when either of them
        // changes.
        if ((dirtyFlags & 0x68L) != 0L) {
            isHasCp = !StringUtils.isEmpty(cpLogo);
            if ((dirtyFlags & 0x68L) != 0L) {
                if (isHasCp) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // The name is only consulted when the logo is empty (bit 0x200). Example: logo "" and name
        // "A" give isHasCp false and isHasCpName true, so the cp block is shown. Any non-empty
        // logo shows it whatever the name is.
        boolean isHasCpName = (dirtyFlags & 0x200L) != 0L && !StringUtils.isEmpty(cpName);
        boolean isHasDividerLine =
                (dirtyFlags & 0x100L) != 0L && DividerType.DIVIDER_LINE.equals(dividerType);
        // Net effect: the divider is shown only for DIVIDER_LINE; every other type, and null,
        // hides it.
        boolean isShowDivider = (dirtyFlags & 0x44L) != 0L && isHasDivider && isHasDividerLine;
        boolean isCpVisible = (dirtyFlags & 0x68L) != 0L && (isHasCp || isHasCpName);
        if ((dirtyFlags & 0x68L) != 0L) {
            cp.setIsVisible(isCpVisible);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            cp.setCpName(cpName);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            cp.setCpLogo(cpLogo);
        }
        // The title and the tag get the unboxed flag, so null means day mode for them, while the
        // divider and the cp binding receive the Boolean as it is.
        if ((dirtyFlags & 0x50L) != 0L) {
            cp.setIsNightMode(isNightMode);
            NightModeBindingAdapters.setViewNightMode(
                    this.directSearchBigPicTitle,
                    textPrimaryColor,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    Boolean.valueOf(isNight),
                    null);
            NightModeBindingAdapters.setViewNightMode(
                    this.divider,
                    0,
                    0,
                    0,
                    0,
                    dividerHorizontalColor,
                    0,
                    0,
                    0,
                    0,
                    0,
                    isNightMode,
                    null);
            NightModeBindingAdapters.setViewNightMode(
                    this.titleTag,
                    textHighLightColor,
                    0,
                    0,
                    0,
                    drawableDirectSearchLabelBg,
                    0,
                    0,
                    0,
                    0,
                    0,
                    Boolean.valueOf(isNight),
                    null);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.divider, isShowDivider);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            TextViewBindingAdapter.setText(this.titleTag, titleTag);
            CommonBindingAdapters.setGoneUnless(this.titleTag, isHasTitleTag);
        }
        // Applies the cp binding's pending updates now, after its setters above, instead of
        // waiting for its own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.cp);
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding or the included cp binding still has updates not yet applied.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.cp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the bit that every mask in executeBindings includes, so the next pass
            // refreshes everything; the cp binding is invalidated too.
            this.mDirtyFlags = 64L;
        }
        this.cp.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included cp binding, registered as the single observed field in the
        // constructor.
        switch (localFieldId) {
            case 0:
                return onChangeCp((DirectSearchItemCpContentBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each setter follows the same pattern: store the field, set its dirty bit under the lock,
     * notify property observers, then request a rebind. Views change only in the next
     * executeBindings.
     */
    @Override
    public void setCpLogo(@Nullable String input) {
        this.mCpLogo = input;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.cpLogo);
        super.requestRebind();
    }

    @Override
    public void setCpName(@Nullable String input) {
        this.mCpName = input;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cpName);
        super.requestRebind();
    }

    @Override
    public void setDividerType(@Nullable DividerType input) {
        this.mDividerType = input;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dividerType);
        super.requestRebind();
    }

    @Override
    public void setIsNightMode(@Nullable Boolean input) {
        this.mIsNightMode = input;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.cp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTitleTag(@Nullable String input) {
        this.mTitleTag = input;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleTag);
        super.requestRebind();
    }

    /**
     * Dispatches by BR id and casts the value, so a value of the wrong type fails the cast.
     * Returns false for an id this layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.titleTag == variableId) {
            setTitleTag((String) variable);
        } else if (BR.dividerType == variableId) {
            setDividerType((DividerType) variable);
        } else if (BR.cpName == variableId) {
            setCpName((String) variable);
        } else if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else {
            if (BR.cpLogo != variableId) {
                return false;
            }
            setCpLogo((String) variable);
        }
        return true;
    }
}
