/*
 * Binds one selectable bookmark row made of a title text, an image, a checkbox and a root
 * LinearLayout that is hidden unless the visible flag is true. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and updates only the views whose bits are set. The checkbox state comes from a
 * MutableLiveData observed in slot 0, so a change in its value sets bit 1 again through
 * onFieldChange. A click on the root row calls the view model's onCheckboxClick with the key
 * stored at that moment.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Bits in mDirtyFlags: 1 isCheck, 2 keyVar, 4 title, 8 visible, 16 img, 32 viewModel, and 64 for a
 * full bind requested by invalidateAll. Each mask in executeBindings joins a variable bit with 64,
 * for example 68 = 4 | 64, so every view is also set on a full bind.
 */
public class BookmarkAddSelectItemBindingImpl extends BookmarkAddSelectItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final View.OnClickListener mCheckboxClickListener;

    @NonNull
    private final LinearLayout mRboot;

    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 64 before
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    public BookmarkAddSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views into an array: index 0 is the root
        // LinearLayout, 1 the image, 2 the checkbox and 3 the title text, which matches the casts
        // in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BookmarkAddSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 1 is the number of observable slots; slot 0 holds the isCheck LiveData.
        super(bindingComponent, root, 1, (HwTextView) objects[3], (ImageView) objects[1], (HwCheckBox) objects[2]);
        // Clears the tags that mapBindings used to locate each view.
        this.bookmarkAddBookmarkText.setTag(null);
        this.bookmarkBigImage.setTag(null);
        this.bookmarkCheckbox.setTag(null);
        this.mRboot = (LinearLayout) objects[0];
        this.mRboot.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick. This binding has only one listener,
        // so the id is not checked there.
        this.mCheckboxClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // keyVar and viewModel are read here, at click time, and no view in executeBindings
        // depends on bits 2 or 32. A null view model makes the click do nothing, and a null key is
        // passed through unchanged.
        BookmarkAddViewModel viewModel = this.mViewModel;
        String keyVar = this.mKeyVar;
        if (viewModel != null) {
            viewModel.onCheckboxClick(keyVar);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isCheck;
        String title;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter that runs during the bind
            // marks a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveData<Boolean> isCheckLiveData = this.mIsCheck;
        title = this.mTitle;
        boolean visible;
        // 65 = isCheck bit 1 | full bind 64. safeUnbox turns a null value into false, so a missing
        // or unset LiveData leaves the box unchecked.
        if ((dirtyFlags & 65) != 0) {
            Boolean isCheckValue;
            if (isCheckLiveData != null) {
                isCheckValue = isCheckLiveData.getValue();
            } else {
                isCheckValue = null;
            }
            isCheck = ViewDataBinding.safeUnbox(isCheckValue);
        } else {
            isCheck = false;
        }
        Boolean visibleValue = this.mVisible;
        visible = false;
        Drawable img = this.mImg;
        if ((dirtyFlags & 72) != 0) {
            visible = ViewDataBinding.safeUnbox(visibleValue);
        }
        // Example: setTitle("News") leaves dirtyFlags at 4. Because 4 & 68 is nonzero, the text
        // and the checkbox's content description both become "News". Because 4 & 65, 4 & 72 and 4
        // & 80 are zero, those views are left untouched.
        if ((dirtyFlags & 68) != 0) {
            TextViewBindingAdapter.setText(this.bookmarkAddBookmarkText, title);
            AccessibilityBindingAdapters.setViewContentDescription(this.bookmarkCheckbox, false, null, title, false, false);
        }
        // Bit 64 is set only by invalidateAll, so the night-mode colour, the root click listener
        // and the root background are applied on the first bind and on later full invalidations,
        // not on ordinary setter changes.
        if ((dirtyFlags & 64) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.bookmarkAddBookmarkText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            this.mRboot.setOnClickListener(this.mCheckboxClickListener);
            BrowserBindingAdapters.setViewNightModeLayout(this.mRboot, R.drawable.black10_radius8_selector, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 80) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.bookmarkBigImage, img);
        }
        if ((dirtyFlags & 65) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.bookmarkCheckbox, isCheck);
        }
        // A null or false visible value unboxes to false, and the whole row is hidden.
        if ((dirtyFlags & 72) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mRboot, visible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 64. Every mask in
            // executeBindings includes 64, so a full bind covers them all.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the isCheck LiveData, is observed; any other slot is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIsCheck((MutableLiveData) object, fieldId);
    }

    private boolean onChangeIsCheck(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Returning true makes the framework request a rebind, and bit 1 makes executeBindings
        // read the LiveData again and reset the checkbox.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setImg(@Nullable Drawable img) {
        this.mImg = img;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.img);
        super.requestRebind();
    }

    @Override
    public void setIsCheck(@Nullable MutableLiveData<Boolean> isCheck) {
        // Registering first moves observation from the previous LiveData to the new one, or stops
        // it when the new one is null, so later value changes reach onFieldChange as slot 0.
        updateLiveDataRegistration(0, isCheck);
        this.mIsCheck = isCheck;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isCheck);
        super.requestRebind();
    }

    @Override
    public void setKeyVar(@Nullable String keyVar) {
        this.mKeyVar = keyVar;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.isCheck == variableId) {
            setIsCheck((MutableLiveData) variable);
        } else if (BR.keyVar == variableId) {
            setKeyVar((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (BR.img == variableId) {
            setImg((Drawable) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((BookmarkAddViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable BookmarkAddViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
