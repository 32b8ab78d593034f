/*
 * Binds a single image in a default-page item: the view model's icon string is loaded into the
 * ImageView, and a second, UI view model decides whether the image is shown, its size and its
 * bottom margin. The image counts as shown when the device is a pad facade or in portrait, and not
 * in multi-window mode. The three UI flags come from LiveData that are read and observed only as
 * far as that short-circuit needs. LiveData changes arrive through onFieldChange, which sets a
 * dirty bit; executeBindings then re-registers observers, adds derived bits to a local copy of the
 * flags and updates only the affected properties.
 */
package com.huawei.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class DefaultPageImageItemBindingImpl extends DefaultPageImageItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public DefaultPageImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two bound views: index 0 is the root LinearLayout and index 1 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DefaultPageImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots: 0 isPadFacade, 1 isLandscape, 2
        // isMultiWindowMode and 3 icon. These are the same ids used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 lies in masks 0x77, 0x68 and 0x57, so a full invalidation reaches every
                // branch, including the icon load.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.DefaultPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x10 lies in 0x77 and 0x57 but not in 0x68, so visibility, size and margin are
            // recomputed while the icon is not reloaded.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.DefaultPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 lies in 0x77 and 0x68 but not in 0x57. The icon and the size from
            // topImageSize are redone, but visibility and margin keep their last values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Any other slot returns
        // false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsMultiWindowMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        // Only fieldId 0 marks the flag and returns true. Any other id is ignored; the three
        // handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsMultiWindowMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets changes that arrive during binding set new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.DefaultPageViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsPadFacade = null;
        java.lang.Boolean uiChangeViewModelIsPadFacadeGetValue = null;
        boolean safeUnboxUiChangeViewModelIsPadFacade = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIcon = null;
        java.lang.String viewModelIconGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsLandscape = null;
        java.lang.Boolean uiChangeViewModelIsLandscapeGetValue1 = null;
        boolean uiChangeViewModelIsLandscapeGetValue = false;
        boolean padFacadeOrPortrait = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsMultiWindowMode = null;
        java.lang.Boolean uiChangeViewModelIsMultiWindowModeGetValue1 = null;
        boolean uiChangeViewModelIsMultiWindowModeGetValue = false;
        boolean showTopImage = false;
        int viewModelTopImageSize = 0;
        int mboundView1Visibility = 0;
        float mboundView1MarginBottom = 0;

        // Mask 0x77 covers the three UI LiveData, both view models and a full invalidation, which
        // together are everything that affects visibility, size or margin.
        if ((dirtyFlags & 0x77L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isPadFacade
                    uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                }
                // Registering slot 0 replaces any LiveData observed there before. With a null UI
                // view model nothing is observed and the value stays null.
                updateLiveDataRegistration(0, uiChangeViewModelIsPadFacade);


                if (uiChangeViewModelIsPadFacade != null) {
                    // read uiChangeViewModel.isPadFacade.getValue()
                    uiChangeViewModelIsPadFacadeGetValue = uiChangeViewModelIsPadFacade.getValue();
                }


                // safeUnbox turns a null value into false.
                safeUnboxUiChangeViewModelIsPadFacade = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacadeGetValue);
            // The derived bits go into the local copy only. Bit 0x80 (not a pad facade) is what
            // lets the isLandscape branch below run.
            if((dirtyFlags & 0x77L) != 0) {
                if(safeUnboxUiChangeViewModelIsPadFacade) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Mask 0x68 covers the icon LiveData, viewModel or a full invalidation.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                }
                updateLiveDataRegistration(3, viewModelIcon);


                if (viewModelIcon != null) {
                    // read viewModel.icon.getValue()
                    viewModelIconGetValue = viewModelIcon.getValue();
                }
        }
        // isLandscape is read, and its slot 1 registration refreshed, only when the device is not
        // a pad facade. Otherwise slot 1 is left as it was during this pass.
        if ((dirtyFlags & 0x80L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isLandscape
                    uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
                }
                updateLiveDataRegistration(1, uiChangeViewModelIsLandscape);


                if (uiChangeViewModelIsLandscape != null) {
                    // read uiChangeViewModel.isLandscape.getValue()
                    uiChangeViewModelIsLandscapeGetValue1 = uiChangeViewModelIsLandscape.getValue();
                }


                // read !(UiChangeViewModel.isLandscape.getValue())
                uiChangeViewModelIsLandscapeGetValue = !(androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscapeGetValue1));
        }
        // For example, not a pad facade with isLandscape true gives !true = false, so
        // padFacadeOrPortrait is false and bit 0x200 is set.
        if ((dirtyFlags & 0x77L) != 0) {

                // a pad facade always counts, otherwise only portrait
                padFacadeOrPortrait = safeUnboxUiChangeViewModelIsPadFacade ? true : uiChangeViewModelIsLandscapeGetValue;
            if((dirtyFlags & 0x77L) != 0) {
                if(padFacadeOrPortrait) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // isMultiWindowMode is read and observed only when padFacadeOrPortrait is true (bit
        // 0x400).
        if ((dirtyFlags & 0x400L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isMultiWindowMode
                    uiChangeViewModelIsMultiWindowMode = uiChangeViewModel.isMultiWindowMode;
                }
                updateLiveDataRegistration(2, uiChangeViewModelIsMultiWindowMode);


                if (uiChangeViewModelIsMultiWindowMode != null) {
                    // read uiChangeViewModel.isMultiWindowMode.getValue()
                    uiChangeViewModelIsMultiWindowModeGetValue1 = uiChangeViewModelIsMultiWindowMode.getValue();
                }


                // read !(UiChangeViewModel.isMultiWindowMode.getValue())
                uiChangeViewModelIsMultiWindowModeGetValue = !(androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsMultiWindowModeGetValue1));
        }
        if ((dirtyFlags & 0x77L) != 0) {

                // showTopImage is padFacadeOrPortrait AND not multi-window. A portrait phone with
                // isMultiWindowMode false gives true. A null multi-window value unboxes to false,
                // so it also counts as not multi-window.
                showTopImage = padFacadeOrPortrait ? uiChangeViewModelIsMultiWindowModeGetValue : false;
            if((dirtyFlags & 0x57L) != 0) {
                if(showTopImage) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // With no view model the size stays 0, which then sets both width and height to 0.
                if (viewModel != null) {
                    // read viewModel.topImageSize(showTopImage)
                    viewModelTopImageSize = viewModel.topImageSize(showTopImage);
                }
            if ((dirtyFlags & 0x57L) != 0) {

                    // INVISIBLE rather than GONE keeps the hidden image's space in the layout. The
                    // bottom margin is the cs_16_dp dimension when shown and cs_0_dp otherwise,
                    // read in pixels by getDimension.
                    mboundView1Visibility = showTopImage ? View.VISIBLE : View.INVISIBLE;
                    mboundView1MarginBottom = showTopImage ? mboundView1.getResources().getDimension(com.huawei.browser.R.dimen.cs_16_dp) : mboundView1.getResources().getDimension(com.huawei.browser.R.dimen.cs_0_dp);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x77L) != 0) {

            // The same size is used for width and height, so the image is square.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutWidth(this.mboundView1, viewModelTopImageSize);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.mboundView1, viewModelTopImageSize);
        }
        if ((dirtyFlags & 0x57L) != 0) {

            this.mboundView1.setVisibility(mboundView1Visibility);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginBottom(this.mboundView1, mboundView1MarginBottom);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The icon string and a default picture drawable from app resources are passed to
            // loadCircleImage; the other arguments are null, zero or false.
            com.huawei.browser.databinding.BrowserBindingAdapters.loadCircleImage(this.mboundView1, null, null, viewModelIconGetValue, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.huawei.browser.R.drawable.local_app_default_picture_selector), false, 0, 0, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.isPadFacade
        flag 1 (0x2L): uiChangeViewModel.isLandscape
        flag 2 (0x4L): uiChangeViewModel.isMultiWindowMode
        flag 3 (0x8L): viewModel.icon
        flag 4 (0x10L): uiChangeViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): !(uiChangeViewModel.isPadFacade.getValue())
        flag 8 (0x100L): uiChangeViewModel.isPadFacade.getValue()
        flag 9 (0x200L): !(padFacadeOrPortrait)
        flag 10 (0x400L): padFacadeOrPortrait
        flag 11 (0x800L): !(showTopImage)
        flag 12 (0x1000L): showTopImage
        flag 13 (0x2000L): !(showTopImage)
        flag 14 (0x4000L): showTopImage
    flag mapping end*/
}
