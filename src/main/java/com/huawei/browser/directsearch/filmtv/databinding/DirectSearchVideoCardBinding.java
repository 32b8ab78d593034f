/*
 * Binds a video-card layout whose only variable is night mode, which drives the title's text
 * colour and the divider's colour. setIsNightMode sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags and applies both colours
 * whenever either bit is set. The image and duration views are located by id but not bound.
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

import com.huawei.browser.directsearch.filmtv.BR;
import com.huawei.browser.directsearch.filmtv.R;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.roundcorner.RoundCornerImageView;

/**
 * Data binding implementation of the video card view.
 */
public class DirectSearchVideoCardBinding extends ViewVideoCardBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 hold the image and duration views, found by id rather than by a binding
        // tag.
        sViewsWithIds.put(R.id.direct_search_video_card_image, 3);
        sViewsWithIds.put(R.id.direct_search_video_card_duration, 4);
    }

    @NonNull private final LinearLayout mRootLayout;

    /**
     * Bits: 0x1 night mode changed, 0x2 full invalidation. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public DirectSearchVideoCardBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DirectSearchVideoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[4], (RoundCornerImageView) bindings[3],
              (TextView) bindings[1], (View) bindings[2]);
        directSearchVideoCardTitle.setTag(null);
        divider.setTag(null);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Take and clear the flags under the lock, so a setter running during the pass
            // triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int emuiColorTextPrimary = 0;
        int hwdividerHorizontalColorEmui = 0;
        Boolean isNightMode = this.mIsNightMode;
        boolean isNight = false;

        // 0x3 covers both bits, so a night-mode change and a full invalidation take the same path.
        boolean isDataBind = (dirtyFlags & 0x3L) != 0L;
        if (isDataBind) {
            hwdividerHorizontalColorEmui = R.color.hwdivider_horizontal_color_emui;
            emuiColorTextPrimary = R.color.emui_color_text_primary;

            // safeUnbox turns null into false, so the title is styled for day mode when the flag
            // is null, while the divider receives the raw Boolean.
            isNight = safeUnbox(isNightMode);
        }

        if (isDataBind) {
            NightModeBindingAdapters.setViewNightMode(this.directSearchVideoCardTitle, emuiColorTextPrimary, 0, 0, 0, 0,
                                                      0, 0, 0, 0, 0, Boolean.valueOf(isNight), null);
            NightModeBindingAdapters.setViewNightMode(this.divider, 0, 0, 0, 0, hwdividerHorizontalColorEmui, 0, 0, 0, 0,
                                                      0, isNightMode, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since it has no included binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsNightMode(@Nullable Boolean isNightMode) {
        this.mIsNightMode = isNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the night-mode id is accepted; any other id returns false.
        if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
