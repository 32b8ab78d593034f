/*
 * Binds a search container layout to a UiChangeViewModel: it moves the bottom margin of the web
 * view container to the view model's bottomMargin while the keyboard is shown, and to a dimension
 * resource otherwise. Setters and LiveData change callbacks set bits in mDirtyFlags under the
 * instance lock and ask for a rebind. executeBindings later takes and clears those bits, re-reads
 * the observed values and applies the margin. An included error page binding is invalidated, given
 * the lifecycle owner and executed together with this one.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.feedskit.databinding.FeedskitErrorPageBinding;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

public class HwSearchContainerLayoutBindingImpl extends HwSearchContainerLayoutBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: 0 root, 1 web view container, 2 included error page, 3 loading
        // container; mapBindings fills the array at these indexes.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include is declared on the view in slot 0 and its binding is stored in slot 2.
        sIncludes.setIncludes(0, new String[] {"feedskit_error_page"},
                new int[] {2}, new int[] {R.layout.feedskit_error_page});
        sViewsWithIds = new SparseIntArray();
        // The loading container is found by id and stored in slot 3, so it reaches the base class
        // without a binding expression of its own.
        sViewsWithIds.put(R.id.loading_container, 3);
    }

    public HwSearchContainerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root, 4, sIncludes, sViewsWithIds));
    }
    private HwSearchContainerLayoutBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observer ids, 0 to 2, that onFieldChange handles; the casts
        // follow the slot layout set up in the static block.
        super(bindingComponent, root, 3
                , (EnableGrayedFrameLayout) bindings[0]
                , (FeedskitErrorPageBinding) bindings[2]
                , (ColumnContainer) bindings[3]
                , (GestureDetectContainer) bindings[1]
        );
        this.content.setTag(null);
        // Registers the included binding so that its changes come back through onFieldChange with
        // id 1.
        setContainedBinding(this.feedskitErrorPageView);
        this.webviewContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones initial value of mDirtyFlags is
        // replaced by 0x10 before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only flag 4 is set, but it lies inside the 0x1d mask, so the next bind still
                // recomputes the margin and also sets the error page mode, which happens only
                // after a full invalidation.
                mDirtyFlags = 0x10L;
        }
        feedskitErrorPageView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (feedskitErrorPageView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else {
            // Any id other than uiChangeViewModel is ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Flag 3 is inside the 0x1d mask, so a new view model makes the next bind re-read
            // isKeyBoardShown and re-register its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        feedskitErrorPageView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Ids 0 and 2 come from updateLiveDataRegistration in executeBindings, and id 1 comes from
        // the contained error page; any other id causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsKeyBoardShown((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFeedskitErrorPageView((FeedskitErrorPageBinding) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelBottomMargin((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsKeyBoardShown(
            androidx.lifecycle.MutableLiveData<Boolean> UiChangeViewModelIsKeyBoardShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Only a change with field id 0 marks the binding dirty and returns true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedskitErrorPageView(
            FeedskitErrorPageBinding FeedskitErrorPageView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Flag 1 is outside the 0x1d mask, so an error page change only reaches
                    // executeBindingsOn and never recomputes the margin.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelBottomMargin(
            androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelBottomMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // this bind sets new bits for the next one and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean uiChangeViewModelIsKeyBoardShownGetValue = false;
        float uiChangeViewModelBottomMarginGetValue = 0f;
        float webviewContainerMarginBottom = 0f;

        if ((dirtyFlags & 0x1dL) != 0) {
                MutableLiveData<Boolean> uiChangeViewModelIsKeyBoardShown = null;

                // read uiChangeViewModel.isKeyBoardShown
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsKeyBoardShown = uiChangeViewModel.isKeyBoardShown;
                }
                // Observes the new LiveData in slot 0, or passes null when there is no view model.
                updateLiveDataRegistration(0, uiChangeViewModelIsKeyBoardShown);

                // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isKeyBoardShown.getValue())
                uiChangeViewModelIsKeyBoardShownGetValue = ViewDataBinding.safeUnbox(
                        uiChangeViewModelIsKeyBoardShown != null ? uiChangeViewModelIsKeyBoardShown.getValue() : null);
                // Derived bit 6 marks the keyboard-shown branch and bit 5 the hidden branch; with
                // a null view model safeUnbox returns false, so bit 5 is chosen.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(uiChangeViewModelIsKeyBoardShownGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }

        // the bottom margin is only read while the keyboard is shown
        if ((dirtyFlags & 0x40L) != 0) {
                // Flag 2 is in the mask, so a bottomMargin change re-reads the keyboard state
                // first; the margin itself is read only when bit 6 was set just above.
                MutableLiveData<Float> uiChangeViewModelBottomMargin = null;

                // read uiChangeViewModel.bottomMargin
                if (uiChangeViewModel != null) {
                    uiChangeViewModelBottomMargin = uiChangeViewModel.bottomMargin;
                }
                updateLiveDataRegistration(2, uiChangeViewModelBottomMargin);

                // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.bottomMargin.getValue())
                uiChangeViewModelBottomMarginGetValue = ViewDataBinding.safeUnbox(
                        uiChangeViewModelBottomMargin != null ? uiChangeViewModelBottomMargin.getValue() : null);
        }

        // Example: keyboard shown with bottomMargin 120f gives a margin of 120f; keyboard hidden,
        // or a null value, gives the feedskit_cs_0_dp dimension; shown with a null bottomMargin
        // gives 0f.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (uiChangeViewModelIsKeyBoardShownGetValue) {
                webviewContainerMarginBottom = uiChangeViewModelBottomMarginGetValue;
            }
            else {
                webviewContainerMarginBottom = webviewContainer.getResources().getDimension(R.dimen.feedskit_cs_0_dp);
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

                // Error page mode 0x1 is pushed only on a full invalidation, not when the view
                // model changes.
                this.feedskitErrorPageView.setErrorPageMode(0x1);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // The margin is applied through the shared binding adapter, and only when an input to
            // it was dirty.
            CommonBindingAdapters.setLayoutMarginBottom(this.webviewContainer, webviewContainerMarginBottom);
        }
        // The included error page is always bound last, even when this binding had no dirty bits
        // of its own.
        executeBindingsOn(feedskitErrorPageView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.isKeyBoardShown
        flag 1 (0x2L): feedskitErrorPageView
        flag 2 (0x4L): uiChangeViewModel.bottomMargin
        flag 3 (0x8L): uiChangeViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isKeyBoardShown.getValue())? uiChangeViewModel.bottomMargin.getValue():@dimen/feedskit_cs_0_dp
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isKeyBoardShown.getValue())? uiChangeViewModel.bottomMargin.getValue():@dimen/feedskit_cs_0_dp
    flag mapping end*/
}
