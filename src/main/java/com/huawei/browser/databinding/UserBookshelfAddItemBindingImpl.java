/*
 * Binds one bookshelf add tile. The frame size follows the bookshelf view model's item width and
 * height, and the frame background and plus icon follow the UI view model's incognito and
 * night-mode flags. Setters and LiveData callbacks OR bits into dirtyFlags and request a rebind;
 * executeBindings takes and clears those bits and updates only the views whose mask matches. Bit
 * 0x80 from invalidateAll is in every mask, so a full refresh re-reads all four LiveData values
 * and also runs the one-time icon load.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.EmptyFeedsBookshelfModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class UserBookshelfAddItemBindingImpl extends UserBookshelfAddItemBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INT_ARRAY = null;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final FrameLayout itemFrame;
    @NonNull
    private final ImageView addIcon;
    /**
     * Bits: 0x1 width, 0x2 height, 0x4 incognito, 0x8 night mode, 0x10 bookshelf view model, 0x20
     * UI view model, 0x80 full refresh. The value is -1L until the constructor's invalidateAll
     * sets it to 0x80, and every read and write is guarded by synchronized(this).
     */
    private long dirtyFlags = -1L;

    public UserBookshelfAddItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INT_ARRAY));
    }

    private UserBookshelfAddItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Three views are mapped from the layout, and four LiveData slots, ids 0 to 3, are
        // observed.
        super(bindingComponent, root, 4);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        itemFrame = (FrameLayout) bindings[1];
        itemFrame.setTag(null);
        addIcon = (ImageView) bindings[2];
        addIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the pending bits with 0x80, which every mask in executeBindings includes,
            // so everything is recomputed.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.userBookshelfViewModel == variableId) {
            setUserBookshelfViewModel((UserBookshelfViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.userBookshelfAddModel == variableId) {
            setUserBookshelfAddModel((EmptyFeedsBookshelfModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x20 refreshes the background and the icon. With a null view model, both flags are
        // unregistered and read as null.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setUserBookshelfAddModel(@Nullable EmptyFeedsBookshelfModel UserBookshelfAddModel) {
        this.mUserBookshelfAddModel = UserBookshelfAddModel;
    }

    @Override
    public void setUserBookshelfViewModel(@Nullable UserBookshelfViewModel UserBookshelfViewModel) {
        // Bit 0x10 re-reads and re-registers width and height from the new view model. With null,
        // both are unregistered and 0 is passed as each size.
        this.mUserBookshelfViewModel = UserBookshelfViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.userBookshelfViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the ids passed to updateLiveDataRegistration: width, height, incognito
        // and night mode. Only whole-value changes (field id 0) set a bit, and an unmatched slot
        // falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeRecycleItemWidthPx((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeRecycleItemHeightPx((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeInNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRecycleItemWidthPx(MutableLiveData<Integer> recycleItemWidthPx,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecycleItemHeightPx(MutableLiveData<Integer> recycleItemHeightPx,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsIncognitoMode(MutableLiveData<Boolean> isIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInNightMode(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Snapshot-and-clear under the lock: changes that arrive during the view updates set
            // fresh bits and cause another pass.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        Integer itemHintFeedsWidth = null;
        Boolean isIncognitoMode = null;
        Integer itemHintFeedsItemHeight = null;
        int itemHintFeedsWidthOperandInt = 0;
        int itemHintFeedsItemHeightOperandInt = 0;
        Boolean inNightMode = null;
        UserBookshelfViewModel userBookshelfViewModel = mUserBookshelfViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MutableLiveData<Integer> recycleItemWidthPx = null;
        // 0x93 covers width, height, the bookshelf view model and the full refresh. The inner
        // masks split it so that a width change does not re-read the height, and the reverse.
        if ((dirtyFlagsLocal & 0x93L) != 0) {
            if ((dirtyFlagsLocal & 0x91L) != 0) {
                if (userBookshelfViewModel != null) {
                    recycleItemWidthPx = userBookshelfViewModel.recycleItemWidthPx;
                }
                updateLiveDataRegistration(0, recycleItemWidthPx);
                itemHintFeedsWidth = recycleItemWidthPx != null ? recycleItemWidthPx.getValue()
                        : null;
                // Example: a null view model or an unset width leaves itemHintFeedsWidth null, and
                // safeUnbox turns it into 0 for setLayoutWidth.
                itemHintFeedsWidthOperandInt = safeUnbox(itemHintFeedsWidth);
            }
            if ((dirtyFlagsLocal & 0x92L) != 0) {
                MutableLiveData<Integer> recycleItemHeightPx = null;
                if (userBookshelfViewModel != null) {
                    recycleItemHeightPx = userBookshelfViewModel.recycleItemHeightPx;
                }
                updateLiveDataRegistration(1, recycleItemHeightPx);
                itemHintFeedsItemHeight =
                        recycleItemHeightPx != null ? recycleItemHeightPx.getValue() : null;
                itemHintFeedsItemHeightOperandInt = safeUnbox(itemHintFeedsItemHeight);
            }
        }
        // 0xac covers both UI flags, the UI view model and the full refresh. The flags are read
        // together, so a change to either re-registers and re-reads both.
        if ((dirtyFlagsLocal & 0xacL) != 0) {
            MutableLiveData<Boolean> isIncognitoModeMutableLiveData = null;
            MutableLiveData<Boolean> inNightModeMutableLiveData = null;
            if (uiChangeViewModel != null) {
                isIncognitoModeMutableLiveData = uiChangeViewModel.isIncognitoMode;
                inNightModeMutableLiveData = uiChangeViewModel.inNightMode;
            }
            updateLiveDataRegistration(2, isIncognitoModeMutableLiveData);
            updateLiveDataRegistration(3, inNightModeMutableLiveData);
            isIncognitoMode =
                    isIncognitoModeMutableLiveData != null ? isIncognitoModeMutableLiveData.getValue()
                            : null;
            inNightMode =
                    inNightModeMutableLiveData != null ? inNightModeMutableLiveData.getValue() : null;
        }
        if ((dirtyFlagsLocal & 0x91L) != 0) {
            CommonBindingAdapters.setLayoutWidth(itemFrame, itemHintFeedsWidthOperandInt);
        }
        if ((dirtyFlagsLocal & 0x92L) != 0) {
            CommonBindingAdapters.setLayoutHeight(itemFrame, itemHintFeedsItemHeightOperandInt);
        }
        if ((dirtyFlagsLocal & 0xacL) != 0) {
            // The frame background reacts to incognito or night mode and receives the raw Boolean
            // values, which may be null.
            BrowserBindingAdapters.setViewNightModeLayout(itemFrame, R.drawable.user_bookshelf_pic_default_bg,
                    0, null, null, isIncognitoMode, inNightMode, null, null, null, null, null, null, null,
                    null, null, null);
        }
        // Mask 0xa8 leaves out the incognito bit 0x4, so the icon tint follows night mode only.
        if ((dirtyFlagsLocal & 0xa8L) != 0) {
            NightModeBindingAdapters.setViewNightMode(addIcon, 0, 0, 0, 0, 0,
                    R.drawable.ic_public_add, 0, 0, R.color.emui_text_primary_secondaryContentAlpha,
                    0, inNightMode, null);
        }
        // Runs only on a full refresh, never on a LiveData or view model change alone.
        if ((dirtyFlagsLocal & 0x80L) != 0) {
            BrowserBindingAdapters.loadCircleImage(addIcon, null, null, null, null, null, false, 4,
                    0, false);
        }
    }
}
