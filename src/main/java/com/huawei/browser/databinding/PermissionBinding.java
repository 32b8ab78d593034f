/*
 * Binds a permission notice layout made of a container, an image and a secondary text. Setting
 * permissionPic or permissionDesc stores the value, raises one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and pushes only
 * the changed values into the views. The view model variable is accepted but only stored.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PermissionBinding extends SettingNoPermissionLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit set of pending changes: 2 for permissionPic, 4 for permissionDesc, 8 for a full refresh.
     * It starts as -1 (every bit) until the constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout permissionLayout;
    @NonNull
    private final ImageView permissionImage;
    @NonNull
    private final HwTextView permissionText;

    public PermissionBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings collects the three views of the layout into an array indexed 0 to 2, which
        // the private constructor casts in that order.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private PermissionBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        this.permissionLayout = (LinearLayout) bindings[0];
        // The tags used to locate each view are cleared once the reference is held.
        this.permissionLayout.setTag(null);
        this.permissionImage = (ImageView) bindings[1];
        this.permissionImage.setTag(null);
        this.permissionText = (HwTextView) bindings[2];
        this.permissionText.setTag(null);
        setRootTag(view);
        // Forces a first full pass so the fixed text color is applied, along with any preset
        // values, even if no setter is ever called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops earlier bits, which is harmless because bit 8
            // alone satisfies every mask in executeBindings.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a generic variable id to its typed setter. Ids this layout does not declare return
     * false so the caller can tell the value was ignored. A value of the wrong type fails at the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.permissionPic == variableId) {
            setPermissionPic((Integer) variable);
        } else if (BR.permissionDesc != variableId) {
            return false;
        } else {
            setPermissionDesc((String) variable);
        }
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and reset under the same lock the setters use, so a change made
            // during this pass stays set for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer permissionPic = this.mPermissionPic;
        String permissionDesc = this.mPermissionDesc;
        // Mask 10 is pic (2) or full refresh (8). A null permissionPic unboxes to 0, so after
        // invalidateAll with no pic set the adapter receives 0.
        int safeUnbox = (dirtyFlags & 10) != 0 ? ViewDataBinding.safeUnbox(permissionPic) : 0;
        if ((dirtyFlags & 10) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.permissionImage, 0, 0, 0, 0, 0, safeUnbox, 0, 0, 0, 0, null, null);
        }
        if ((dirtyFlags & 12) != 0) {
            // Mask 12 is desc (4) or full refresh (8).
            TextViewBindingAdapter.setText(this.permissionText, permissionDesc);
        }
        if ((dirtyFlags & 8) != 0) {
            // The text color resource never changes, so it is applied only on a full refresh (bit
            // 8) and not on a plain desc change.
            NightModeBindingAdapters.setViewNightMode(this.permissionText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
    }

    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Stores the model only; no flag is set and no rebind follows.
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    public void setPermissionPic(@Nullable Integer permissionPic) {
        this.mPermissionPic = permissionPic;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.permissionPic);
        super.requestRebind();
    }

    public void setPermissionDesc(@Nullable String permissionDesc) {
        this.mPermissionDesc = permissionDesc;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.permissionDesc);
        super.requestRebind();
    }
}
