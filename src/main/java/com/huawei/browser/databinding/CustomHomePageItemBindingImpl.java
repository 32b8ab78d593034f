/*
 * Binds one row of the custom home page list. The radio button and main title come from a
 * HomePageItem, the URL subtitle and edit button come from the shared CustomHomePageViewModel, and
 * the row's divider is hidden on the last item. Setters and LiveData change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes those bits under the lock
 * and updates only the views whose inputs changed. Bit 0x1 marks isShowEditUrlButton, 0x2
 * urlAddress, 0x4 the item, 0x8 the view model and 0x10 a full refresh; bits from 0x20 up are
 * branch markers computed during a pass.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.CustomHomePageViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements OnClickListener.Listener so the single click callback created in the constructor
 * lands in _internalCallbackOnClick.
 */
public class CustomHomePageItemBindingImpl extends SettingCustomHomePageItemBinding
    implements OnClickListener.Listener {

    /**
     * The row has no included layouts and no id-only views, so mapBindings gets null for both
     * tables.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts
        sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Untagged-by-id views kept because executeBindings changes them: mboundView1 gets its minimum
     * height, mboundView2 its divider color and visibility, and mboundView6 its visibility from
     * isShowEditUrlButton.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final FrameLayout mboundView6;

    /**
     * Its id 1 comes back as sourceId, and it is the only callback this binding creates.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Starts as -1 (all bits set) until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public CustomHomePageItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Maps the row's 8 tagged views into bindings[0..7] before the private constructor casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CustomHomePageItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 2 is the number of observable slots: slot 0 is isShowEditUrlButton and slot 1 is
        // urlAddress, as used by updateLiveDataRegistration and onFieldChange. Indices 7, 3, 4 and
        // 5 fill the base class's editUrl, radioButton, title1 and title2.
        super(bindingComponent, root, 2
            , (HwTextView) bindings[7]
            , (HwRadioButton) bindings[3]
            , (HwTextView) bindings[4]
            , (HwTextView) bindings[5]
        );
        // Clears each view's binding tag now that the view is held in a field.
        this.editUrl.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.radioButton.setTag(null);
        this.title1.setTag(null);
        this.title2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        this.mCallback5 = new OnClickListener(this, 1);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x10 alone makes every guarded block in
            // executeBindings run, because each mask used there includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, so the caller can tell that the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (BR.customHomePageInfo == variableId) {
            setCustomHomePageInfo((CustomHomePageViewModel.HomePageItem) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CustomHomePageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomHomePageInfo(
        @Nullable CustomHomePageViewModel.HomePageItem CustomHomePageInfo) {
        this.mCustomHomePageInfo = CustomHomePageInfo;
        synchronized (this) {
            // 0x4 causes text, checked state and type to be re-read, and through type everything
            // that depends on it.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding, then schedules a rebind; the views themselves change
        // only in executeBindings.
        notifyPropertyChanged(BR.customHomePageInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CustomHomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 causes the last-item flag, urlAddress and isShowEditUrlButton to be re-read from
            // the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; any other slot is
        // reported as unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsShowEditUrlButton((MutableLiveData<Boolean>) object,
                    fieldId);
            case 1:
                return onChangeViewModelUrlAddress((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsShowEditUrlButton(MutableLiveData<Boolean> ViewModelIsShowEditUrlButton,
        int fieldId) {
        // LiveData changes arrive with fieldId 0; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUrlAddress(MutableLiveData<String> ViewModelUrlAddress,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits in one locked step, so a change arriving during this
        // pass sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at neutral values (0, false, null), so a null item or view model binds
        // as unchecked, with no text and type 0.
        CustomHomePageViewModel.HomePageItem customHomePageInfo = mCustomHomePageInfo;
        int customHomePageInfoType = 0;
        boolean customHomePageInfoIsChecked = false;
        String customHomePageInfoText = null;
        boolean customHomePageInfoTypeIsUserDefined = false;
        String viewModelUrlAddress = null;
        LiveData<Boolean> viewModelIsShowEditUrlButton = null;
        boolean viewModelIsShowEditUrlButtonGetValue = false;
        boolean viewModelIsShowEditUrlButtonGetValueTitle2LengthGt0 = false;
        boolean viewModelIsLastItemCustomHomePageInfoType = false;
        CustomHomePageViewModel viewModel = mViewModel;
        boolean viewModelIsShowEditUrlButtonGetValueViewVISIBLEViewGONEOptional1 = false;
        LiveData<String> viewModelUrlAddress1 = null;
        int customHomePageInfoItem00height = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Text and checked state depend only on the item, so they are re-read only for 0x4 or
            // 0x10.
            if (((dirtyFlags & 0x14L) != 0)) {
                if (customHomePageInfo != null) {
                    // read customHomePageInfo.text
                    customHomePageInfoText = customHomePageInfo.getText();
                    // read customHomePageInfo.isChecked
                    customHomePageInfoIsChecked = customHomePageInfo.isChecked();
                }
            }
            // Type is read in every dirty case because the height, subtitle, divider and
            // edit-button decisions below all depend on it.
            if (customHomePageInfo != null) {
                // read customHomePageInfo.type
                customHomePageInfoType = customHomePageInfo.getType();
            }

            // read customHomePageInfo.type == 1 (user defined page)
            customHomePageInfoTypeIsUserDefined = customHomePageInfoType == 1;
            // Picks the subtitle branch: 0x100 when the item is user defined (type 1), otherwise
            // 0x80. This is skipped when only isShowEditUrlButton changed, since the subtitle does
            // not depend on it.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (customHomePageInfoTypeIsUserDefined) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // The same choice for the edit button: 0x400 for a user-defined item, otherwise 0x200.
            // This is skipped when only urlAddress changed.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (customHomePageInfoTypeIsUserDefined) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

        }
        if ((dirtyFlags & 0x1eL) != 0) {


            // The isLastItem result is inverted so the divider shows on every row except the last.
            // With a null view model the value stays false and becomes true, so the divider shows.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isLastItem(CustomHomePageInfo.type)
                    viewModelIsLastItemCustomHomePageInfoType = viewModel.isLastItem(customHomePageInfoType);
                }
                // read !(ViewModel.isLastItem(CustomHomePageInfo.type))
                viewModelIsLastItemCustomHomePageInfoType = !(viewModelIsLastItemCustomHomePageInfoType);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.urlAddress
                    viewModelUrlAddress1 = viewModel.urlAddress;
                }

                // Points slot 1 at the current urlAddress LiveData, replacing any earlier one, so
                // its later changes call onFieldChange. A null view model clears the slot, and the
                // subtitle text stays null.
                updateLiveDataRegistration(1, viewModelUrlAddress1);


                if (viewModelUrlAddress1 != null) {
                    // read ViewModel.urlAddress.getValue()
                    viewModelUrlAddress = viewModelUrlAddress1.getValue();
                }
            }

        }
        // Runs only when a user-defined branch bit was set above; for other item types the
        // edit-button value and URL length flag stay false.
        if ((dirtyFlags & 0x500L) != 0) {


            if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isShowEditUrlButton
                    viewModelIsShowEditUrlButton = viewModel.isShowEditUrlButton;
                }

                // Slot 0 is registered only on this branch. safeUnbox turns a missing LiveData or
                // a null value into false.
                updateLiveDataRegistration(0, viewModelIsShowEditUrlButton);


                // read safeUnbox(ViewModel.isShowEditUrlButton.getValue())
                viewModelIsShowEditUrlButtonGetValue = ViewDataBinding.safeUnbox(
                    viewModelIsShowEditUrlButton != null ? viewModelIsShowEditUrlButton.getValue() : null);

            }
            // Re-reads urlAddress for the user-defined branch. The subtitle flag is true only for
            // at least one character, so both null and "" give false.
            if ((dirtyFlags & 0x100L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.urlAddress
                    viewModelUrlAddress1 = viewModel.urlAddress;
                }

                updateLiveDataRegistration(1, viewModelUrlAddress1);


                if (viewModelUrlAddress1 != null) {
                    // read ViewModel.urlAddress.getValue()
                    viewModelUrlAddress = viewModelUrlAddress1.getValue();
                }


                // read ViewModel.urlAddress.getValue().length() > 0
                viewModelIsShowEditUrlButtonGetValueTitle2LengthGt0 = (viewModelUrlAddress != null ? viewModelUrlAddress.length() : 0) > 0;
            }

        }
        // Example: a user-defined item (type 1) with urlAddress "a.b" keeps the flag true, so
        // title2 shows and the row uses cs_64_dp. Any other type forces the flag false, which
        // hides title2 and uses cs_48_dp.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (!customHomePageInfoTypeIsUserDefined) {
                viewModelIsShowEditUrlButtonGetValueTitle2LengthGt0 = false;
            }

            // the row is taller while a custom URL is shown under the title
            boolean useSmallHeight = !viewModelIsShowEditUrlButtonGetValueTitle2LengthGt0;
            // 0x40 or 0x20 records the chosen height branch in the local flags. getDimension
            // returns pixels as a float, which is truncated to int.
            dirtyFlags |= useSmallHeight ? 0x40L : 0x20L;
            Resources resources = mboundView1.getResources();
            customHomePageInfoItem00height = (int) resources.getDimension(
                useSmallHeight ? R.dimen.cs_48_dp : R.dimen.cs_64_dp);
        } else {
            // This value is not used here, since title2 visibility is set only under the same 0x1e
            // mask.
            viewModelIsShowEditUrlButtonGetValueTitle2LengthGt0 = false;
        }
        // The edit-button frame shows the isShowEditUrlButton value for a user-defined item. For
        // any other type the value stays false, so the frame is hidden.
        if ((dirtyFlags & 0x1dL) != 0 && customHomePageInfoTypeIsUserDefined) {
            viewModelIsShowEditUrlButtonGetValueViewVISIBLEViewGONEOptional1 = viewModelIsShowEditUrlButtonGetValue;
        }
        // Only a full refresh sets wiring that never depends on data: the edit view's click
        // callback and the divider's night-mode color.
        if ((dirtyFlags & 0x10L) != 0) {

            CommonBindingAdapters.setOnClickListener(this.editUrl, mCallback5, 1);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView2, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Applies the minimum height chosen above to the row container.
            this.mboundView1.setMinHeight(customHomePageInfoItem00height);
            CommonBindingAdapters.setGoneUnless(this.title2, viewModelIsShowEditUrlButtonGetValueTitle2LengthGt0);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            CommonBindingAdapters.setGoneUnless(this.mboundView2, viewModelIsLastItemCustomHomePageInfoType);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            CommonBindingAdapters.setGoneUnless(this.mboundView6, viewModelIsShowEditUrlButtonGetValueViewVISIBLEViewGONEOptional1);
        }
        // Item-driven views: the radio button's checked state and the main title text.
        if ((dirtyFlags & 0x14L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, customHomePageInfoIsChecked);
            TextViewBindingAdapter.setText(this.title1, customHomePageInfoText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The subtitle text follows urlAddress whenever it or the view model changed, even
            // while title2 is hidden.
            TextViewBindingAdapter.setText(this.title2, viewModelUrlAddress);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        CustomHomePageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read once into a local, so a later setViewModel(null) cannot break the
        // null check. A tap with no view model does nothing, and sourceId is not checked because 1
        // is the only callback id.
        viewModelJavaLangObjectNull = (viewModel) != null;
        if (viewModelJavaLangObjectNull) {
            viewModel.showAddCustomUrlDialog();
        }
    }
}
