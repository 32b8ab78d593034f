/*
 * Binds one background tile of the top-navigation edit page: a container layout and a background
 * image. The image's drawable, visibility and size come from night mode, a background item and a
 * shared image width. Setters and observed changes record bits in mDirtyFlags and request a
 * rebind, and executeBindings takes the bits, recomputes only the affected values and applies
 * them. Night mode is an ObservableBoolean registered in its setter, while the image width is
 * LiveData registered during each pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class MoreSitesTopNavItemBackgroundBinding extends MoreSitesPageEditTopnavigationBackgroundItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts DNU_INCLUDES = null;

    @Nullable
    private static final SparseIntArray DNU_VIEWS_WITH_IDS = null;

    /**
     * Bits are 0x1 night mode, 0x2 image-width LiveData, 0x4 background item, 0x10 MoreSites view
     * model and 0x20 full invalidate; 0x40 and 0x80 are only set on a local copy. Starting at -1
     * leaves the binding pending before its first pass. It is guarded by this.
     */
    private long mDirtyFlags = -1;

    /**
     * The root container, taken from binding index 0.
     */
    @NonNull
    private final LinearLayout topNavItemContainer;

    public MoreSitesTopNavItemBackgroundBinding(@Nullable DataBindingComponent dataBindingComponent,
            @NonNull View root) {
        // There are 2 bound views: the container at index 0 and the background image at index 1.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(
                dataBindingComponent, root, 2, DNU_INCLUDES, DNU_VIEWS_WITH_IDS));
    }

    /**
     * Handles local slot 0, where only fieldId 0 marks 0x1. The setter marks the same bit
     * directly, so a replaced observable and a changed value both lead to the same recompute.
     */
    private boolean onChangeInNightMode(ObservableBoolean inNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local slot 1, where only fieldId 0 marks 0x2, so the width is read again.
     */
    private boolean onChangeMoreSitesViewModelMoreSitesImageWidth(
            MutableLiveData<Integer> moreSitesImageWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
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

    /**
     * 0x20 is part of every mask in executeBindings, so the next pass reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the ObservableBoolean registered in setInNightMode; slot 1 is the width LiveData
     * registered in executeBindings. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeInNightMode((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeMoreSitesViewModelMoreSitesImageWidth((MutableLiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Marks 0x4, so visibility is recomputed from the new item.
     */
    @Override
    public void setBackgroundItem(@Nullable MoreSitesEditTopNavigationViewModel.BackgroundItem backgroundItem) {
        this.mBackgroundItem = backgroundItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.backgroundItem);
        super.requestRebind();
    }
    /**
     * Only stores the value: it requests no rebind, and executeBindings never reads this field.
     */
    @Override
    public void setEditTopNavigationViewModel(@Nullable MoreSitesEditTopNavigationViewModel editTopNavigationViewModel) {
        this.mEditTopNavigationViewModel = editTopNavigationViewModel;
    }
    /**
     * updateRegistration moves observation from the old ObservableBoolean to the new one, so later
     * changes to its value reach onFieldChange slot 0.
     */
    @Override
    public void setInNightMode(@Nullable ObservableBoolean inNightMode) {
        updateRegistration(0, inNightMode);
        this.mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel) {
        this.mMoreSitesViewModel = moreSitesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }
    /**
     * Unknown ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.backgroundItem == variableId) {
            setBackgroundItem((MoreSitesEditTopNavigationViewModel.BackgroundItem) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        }
        else if (BR.editTopNavigationViewModel == variableId) {
            setEditTopNavigationViewModel((MoreSitesEditTopNavigationViewModel) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so changes arriving during the pass
     * schedule another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoreSitesEditTopNavigationViewModel.BackgroundItem backgroundItem = mBackgroundItem;
        ObservableBoolean inNightMode = mInNightMode;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        MutableLiveData<Integer> moreSitesViewModelMoreSitesImageWidth = null;
        int layoutIconSizeMoreSitesImageWidth = 0;
        int inNightModeTopNavigationItemBackground = 0;
        boolean backgroundItemShow = false;
        boolean inNightModeInNightMode = false;
        Integer moreSitesViewModelMoreSitesI = null;

        if ((dirtyFlags & 0x24L) != 0) {

            // A null item leaves show false, which hides the background below.
            if (backgroundItem != null) {
                // read backgroundItem.show
                backgroundItemShow = backgroundItem.show;
            }

            backgroundItemShow = ViewDataBinding.safeUnbox(backgroundItemShow);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            if (inNightMode != null) {
                // read inNightMode.get()
                inNightModeInNightMode = inNightMode.get();
            }
            // Records the branch as 0x80 or 0x40 on the local copy only; no later mask tests these
            // bits.
            if ((dirtyFlags & 0x21L) != 0) {
                if(inNightModeInNightMode) {
                    dirtyFlags |= 0x80L;
                }
                else
                    {
                    dirtyFlags |= 0x40L;
                }
            }

            // If inNightMode is true, the night background drawable is chosen; false or a null
            // observable selects the day one.
            inNightModeTopNavigationItemBackground = inNightModeInNightMode
                    ? R.drawable.top_navigation_item_background_night : R.drawable.top_navigation_item_background;
        }
        // 0x32 means a full invalidate, a new MoreSites model or a width change. The registration
        // is redone each time, so after a model is replaced its own LiveData is the one observed.
        if ((dirtyFlags & 0x32L) != 0) {

            if (moreSitesViewModel != null) {
                // read moreSitesViewModel.moreSitesImageWidth
                moreSitesViewModelMoreSitesImageWidth = moreSitesViewModel.moreSitesImageWidth;
            }
            // when moreSitesViewModel.moreSitesImageWidth changes, notify
            updateLiveDataRegistration(1, moreSitesViewModelMoreSitesImageWidth);

            if (moreSitesViewModelMoreSitesImageWidth != null) {
                moreSitesViewModelMoreSitesI = moreSitesViewModelMoreSitesImageWidth.getValue();
            }

            // A null model or an unset width gives 0.
            layoutIconSizeMoreSitesImageWidth = ViewDataBinding.safeUnbox(moreSitesViewModelMoreSitesI);
        }
        // Night mode drives both the container styling and the drawable loaded into the background
        // image.
        if ((dirtyFlags & 0x21L) != 0) {

            BrowserBindingAdapters.setViewNightModeLayout(this.topNavItemContainer, 0, 0,
                null, null, null, inNightModeInNightMode,
                null, null, null, null,
                null, null, null,
                null, null, null);
            BrowserBindingAdapters.loadImageWithSuperscript(this.topNavigationItemIconBg,
                null, 0, inNightModeTopNavigationItemBackground, 0, 8, null, false, 0);
        }

        if ((dirtyFlags & 0x24L) != 0) {

            // Hidden unless backgroundItem.show is true.
            CommonBindingAdapters.setInvisibleUnless(this.topNavigationItemIconBg,backgroundItemShow);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The same width sets both height and width, so the background stays square; a width
            // of 120 gives 120 by 120.
            float iconSize = layoutIconSizeMoreSitesImageWidth;

            CommonBindingAdapters.setInnerLayoutHeight(this.topNavigationItemIconBg,iconSize);

            CommonBindingAdapters.setInnerLayoutWidth(this.topNavigationItemIconBg,iconSize);
        }
    }

    private MoreSitesTopNavItemBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local slots; bindings[1] is the background image, which the superclass holds
        // as topNavigationItemIconBg.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                );
        this.topNavItemContainer = (android.widget.LinearLayout) bindings[0];
        this.topNavItemContainer.setTag(null);
        this.topNavigationItemIconBg.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which applies every value.
        invalidateAll();
    }
}
