/*
 * Binds one personalized-content tag row. It puts the tag's name in the text view, shows the
 * delete icon only while the settings view model is in edit mode and the tag's type is 0, and
 * restyles that icon for night mode. Setters and LiveData callbacks each set a bit in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose masks intersect them. LiveData observers are registered inside
 * executeBindings, so the night mode and edit mode values are watched only after a pass has read
 * them.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.personalizedcontent.TagInfo;
import com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PersonalizedContentTagItemBindingImpl extends PersonalizedContentTagItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    /**
     * Pending-work bits: 1 night mode value, 2 edit mode value, 4 tagInfo, 8 uiChangeViewModel, 16
     * viewModel, 32 full rebind; 64 and 128 are only ever set on the local copy inside
     * executeBindings. Outside the constructor it is read and written under synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public PersonalizedContentTagItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings collects the 3 bound views into an array: index 0 the root LinearLayout, 1
        // the HwTextView and 2 the ImageView, which the private constructor picks out by index.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, includedLayouts, sparseIntArray));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings (36, 41, 54, 32) includes 32, so this rebinds
            // all views and re-registers both LiveData observers.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int indexId, @Nullable Object objectVar, int flag) {
        // indexId is the id passed to updateLiveDataRegistration: 0 for night mode, 1 for edit
        // mode; a true result tells the base class a rebind is needed.
        if (indexId == 0) {
            return onChangeInNightMode((MutableLiveData) objectVar, flag);
        }
        if (indexId != 1) {
            return false;
        }
        return onChangeEditMode((MutableLiveData) objectVar, flag);
    }

    @Override
    public void setTagInfo(@Nullable TagInfo tagInfo) {
        this.mTagInfo = tagInfo;
        synchronized (this) {
            // Bit 4 reruns the tag name text (mask 36) and also the delete icon visibility (mask
            // 54), because that visibility depends on the tag type.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.tagInfo);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 8 only reaches mask 41, which re-registers the observer on the new model's
            // inNightMode and restyles the icon.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SettingPersonalizedContentViewModel settingPersonalizedContentViewModel) {
        this.mViewModel = settingPersonalizedContentViewModel;
        synchronized (this) {
            // Bit 16 reaches mask 54, which re-registers on the new view model's editMode and
            // recomputes whether the icon shows.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object objectVar) {
        if (BR.tagInfo == variableId) {
            setTagInfo((TagInfo) objectVar);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) objectVar);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((SettingPersonalizedContentViewModel) objectVar);
        }
        return true;
    }

    private boolean onChangeInNightMode(MutableLiveData<Boolean> inNightMode, int flag) {
        // Only flag 0 is acted on; any other flag returns false and leaves dirtyFlags untouched.
        if (flag != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeEditMode(MutableLiveData<Boolean> editMode, int flag) {
        if (flag != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    private PersonalizedContentTagItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 2 is the number of LiveData slots this binding observes, matching registration ids 0 and
        // 1.
        super(dataBindingComponent, view, 2, (ImageView) bindings[2], (HwTextView) bindings[1]);
        // All bits are set until invalidateAll below narrows them to 32 and schedules the first
        // pass.
        this.dirtyFlags = -1;
        this.iconDelete.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textItem.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during the pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TagInfo tagInfo = this.mTagInfo;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        SettingPersonalizedContentViewModel settingPersonalizedContentViewModel = this.mViewModel;
        // A null tagInfo gives null text.
        String tagName = (dirtyFlag & 36) != 0 && tagInfo != null ? tagInfo.getTagName() : null;
        boolean deletable = false;
        Boolean inNightMode;
        if ((dirtyFlag & 41) != 0) {
            LiveData<Boolean> inNightModeLiveData = uiChangeViewModel != null ? uiChangeViewModel.inNightMode : null;
            updateLiveDataRegistration(0, inNightModeLiveData);
            inNightMode = inNightModeLiveData != null ? inNightModeLiveData.getValue() : null;
        } else {
            inNightMode = null;
        }
        boolean deletableType = true;
        boolean editMode;
        if ((dirtyFlag & 54) != 0) {
            LiveData<Boolean> editModeLiveData = settingPersonalizedContentViewModel != null ? settingPersonalizedContentViewModel.editMode : null;
            updateLiveDataRegistration(1, editModeLiveData);
            // safeUnbox turns a missing model or a null value into false, which keeps the delete
            // icon hidden.
            editMode = ViewDataBinding.safeUnbox(editModeLiveData != null ? editModeLiveData.getValue() : null);
            if ((dirtyFlag & 54) != 0) {
                // Bit 128 marks edit mode on, bit 64 marks it off.
                if (editMode) {
                    dirtyFlag |= 128;
                } else {
                    dirtyFlag |= 64;
                }
            }
        } else {
            editMode = false;
        }
        // A null tagInfo counts as type 0. Example: edit mode on (bit 128) with type 0 leaves
        // deletableType true; type 2, or edit mode off, makes it false.
        if ((dirtyFlag & 128) == 0 || (tagInfo != null ? tagInfo.getType() : 0) != 0) {
            deletableType = false;
        }
        if ((dirtyFlag & 54) != 0 && editMode) {
            deletable = deletableType;
        }
        if ((dirtyFlag & 32) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.iconDelete, AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlag & 54) != 0) {
            // setGoneUnless hides the icon unless deletable is true.
            CommonBindingAdapters.setGoneUnless(this.iconDelete, deletable);
        }
        if ((dirtyFlag & 41) != 0) {
            // The close drawable and secondary colour are reapplied through the night mode adapter
            // whenever the night mode value or its source model changes.
            NightModeBindingAdapters.setViewNightMode(this.iconDelete, 0, 0, 0, 0, 0, R.drawable.ic_chr_close, 0, 0, R.color.emui_color_secondary, 0, inNightMode, null);
        }
        if ((dirtyFlag & 36) != 0) {
            TextViewBindingAdapter.setText(this.textItem, tagName);
        }
    }
}
