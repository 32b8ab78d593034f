/*
 * Binds the user fast-app card: a container holding two included subheaders, one for super-large
 * font and one for normal size, plus a recycler view of fast-app items and an exposure view.
 * Values come from a UserFastAppViewModel and a UiChangeViewModel, and five LiveData fields of
 * those models are observed through local slots 0 to 4. Setters, LiveData callbacks and
 * invalidateAll all OR bits into one dirty mask. executeBindings takes and clears that mask,
 * re-reads only the inputs whose bits are set, applies them to the views and then runs the two
 * included bindings. The lifecycle owner and invalidation are also passed on to the included
 * bindings.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.personalcenter.listener.ConfigurationChangeListener;
import com.huawei.browser.personalcenter.view.LinearLayoutWithCfgChangeListener;
import com.huawei.browser.personalcenter.view.MarginItemDecoration;
import com.huawei.browser.userfastapp.BaseUserFastAppExposeView;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class UserFastAppBindingImpl extends UserFastAppBinding {

    /**
     * Sized for the five binding slots. The static block records that the root (slot 0) includes
     * the two subheader layouts, which land in slots 3 and 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);

    /**
     * Set to null in the static block: no views are mapped by id alone.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Dirty bitmask whose bits are listed in the flag mapping at the end of the class. It is -1
     * until the constructor's invalidateAll sets it to 0x80, and after construction it is only
     * touched inside synchronized(this).
     */
    private long dirtyFlags = -1;

    /**
     * Subheader used when the super font scale is on; its visibility is always the opposite of
     * subheader's.
     */
    @Nullable
    private final SubheaderWithMoreIconSuperFontBinding superFontSubheader;

    /**
     * Root view, slot 0. It is hidden unless isMyFastAppShow is true, and it receives the view
     * model's configuration-change listener.
     */
    @NonNull
    private final LinearLayoutWithCfgChangeListener cfgChangeLayout;

    @Nullable
    private final SubheaderWithMoreIconBinding subheader;

    /**
     * Slot 1; here it only receives the item list through setFastAppInfo.
     */
    @NonNull
    private final BaseUserFastAppExposeView fastAppExposeView;

    /**
     * Slot 2. Its layout manager, items, margin decoration and night mode each come from a
     * separate group of dirty bits.
     */
    @NonNull
    private final FeedsHwRecyclerView fastAppRecyclerView;

    static {
        // Index 0 is the view that holds the includes. The names, slot indexes and layout ids are
        // parallel arrays, so the i-th entry of each describes one include.
        includedLayouts.setIncludes(0,
                new String[] {"subheader_with_more_icon_super_font", "subheader_with_more_icon"},
                new int[] {3, 4},
                new int[] {R.layout.subheader_with_more_icon_super_font, R.layout.subheader_with_more_icon});
        viewIdMap = null;
    }

    /**
     * Reads and clears the mask atomically, so bits set while this pass runs remain for the next
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Copied once, so the pass works on one consistent pair of view models.
        UserFastAppViewModel userFastAppViewModel = mUserFastAppViewModel;
        UiChangeViewModel viewModel = mUiChangeViewModel;
        Boolean isInNightMode = null;
        List cardModelList;
        Boolean isMyFastAppShow;
        LayoutManagers.LayoutManagerFactory fastAppGridLayout;
        ConfigurationChangeListener configurationChangeListener;
        int reversedItemMargin;
        MarginItemDecoration itemMarginDecoration;
        DiffContentsHandler diffContentsHandler;
        ClickHandler itemClickHandler;
        DiffItemsHandler diffItemsHandler;
        ItemBinder fastAppItemViewBinder;
        // Each mask is the union of the bits that feed one output, and every mask includes 0x80,
        // so a full refresh recomputes everything. 0xa1 is list plus user view model plus refresh;
        // 0xa2 and 0xa4 swap the list bit for the show bit or the column bit; 0xa7 is their union.
        if ((dirty & 0xa7) != 0) {
            if ((dirty & 0xa1) != 0) {
                LiveData userFastAppModelLiveData;
                // A null view model yields null handlers and a null list for the recycler adapter.
                if (userFastAppViewModel != null) {
                    diffContentsHandler = userFastAppViewModel.userFastAppDiffContentsHandler();
                    diffItemsHandler = userFastAppViewModel.userFastAppDiffItemsHandler();
                    userFastAppModelLiveData = userFastAppViewModel.userFastAppModelLiveData;
                    itemClickHandler = userFastAppViewModel.userFastAppClickViewItem();
                    fastAppItemViewBinder = userFastAppViewModel.userFastAppItemViewBinder();
                } else {
                    diffContentsHandler = null;
                    userFastAppModelLiveData = null;
                    itemClickHandler = null;
                    diffItemsHandler = null;
                    fastAppItemViewBinder = null;
                }
                // Re-points observer slot 0 at the current LiveData. Passing null drops the
                // observer on an earlier model's LiveData, and later changes to this one come back
                // through onFieldChange with id 0.
                updateLiveDataRegistration(0, userFastAppModelLiveData);
                if (userFastAppModelLiveData != null) {
                    // Only the current value is read; a LiveData that has no value yet gives null.
                    cardModelList = (List) userFastAppModelLiveData.getValue();
                } else {
                    cardModelList = null;
                }
            } else {
                diffContentsHandler = null;
                cardModelList = null;
                itemClickHandler = null;
                diffItemsHandler = null;
                fastAppItemViewBinder = null;
            }
            if ((dirty & 0xa2) != 0) {
                LiveData myFastAppShowLiveData;
                if (userFastAppViewModel != null) {
                    myFastAppShowLiveData = userFastAppViewModel.isMyFastAppShow;
                } else {
                    myFastAppShowLiveData = null;
                }
                updateLiveDataRegistration(1, myFastAppShowLiveData);
                if (myFastAppShowLiveData != null) {
                    isMyFastAppShow = (Boolean) myFastAppShowLiveData.getValue();
                } else {
                    isMyFastAppShow = null;
                }
            } else {
                isMyFastAppShow = null;
            }
            if ((dirty & 0xa4) != 0) {
                LiveData maxFastAppDisplayNumber;
                if (userFastAppViewModel != null) {
                    maxFastAppDisplayNumber = userFastAppViewModel.maxFastAppDisplayNumber;
                } else {
                    maxFastAppDisplayNumber = null;
                }
                updateLiveDataRegistration(2, maxFastAppDisplayNumber);
                // safeUnbox turns a missing model, a missing LiveData or a null value into 0, so
                // grid receives 0 in those cases; a value of 4 gives grid(4).
                fastAppGridLayout = LayoutManagers.grid(ViewDataBinding.safeUnbox(maxFastAppDisplayNumber != null
                        ? (Integer) maxFastAppDisplayNumber.getValue() : null));
            } else {
                fastAppGridLayout = null;
            }
            // 0xa0 depends on the view model object itself rather than any of its LiveData, so
            // this reruns only when the model is replaced or on a full refresh.
            if ((dirty & 0xa0) != 0) {
                int itemMarginForPx;
                if (userFastAppViewModel != null) {
                    itemMarginForPx = userFastAppViewModel.getItemMarginForPx();
                    configurationChangeListener = userFastAppViewModel.configurationChangeListener;
                } else {
                    itemMarginForPx = 0;
                    configurationChangeListener = null;
                }
                // the list is shifted back by the item margin so the first column lines up with the header
                reversedItemMargin = -itemMarginForPx;
                // Example: a 12 px margin gives the decoration 12 and the list a start margin of
                // -12.
                itemMarginDecoration = MarginItemDecoration.create(itemMarginForPx);
            } else {
                reversedItemMargin = 0;
                itemMarginDecoration = null;
                configurationChangeListener = null;
            }
        } else {
            reversedItemMargin = 0;
            fastAppGridLayout = null;
            itemMarginDecoration = null;
            isMyFastAppShow = null;
            configurationChangeListener = null;
            cardModelList = null;
            fastAppItemViewBinder = null;
            itemClickHandler = null;
            diffItemsHandler = null;
            diffContentsHandler = null;
        }
        boolean isSupperFontScale;
        boolean isSupperFontScaleInverse;
        // UI view model branch: 0xd8 covers font scale (0x8), night mode (0x10), the model itself
        // (0x40) and refresh.
        if ((dirty & 0xd8) != 0) {
            if ((dirty & 0xc8) != 0) {
                LiveData supperFontScaleLiveData;
                if (viewModel != null) {
                    supperFontScaleLiveData = viewModel.isSupperFontScale;
                } else {
                    supperFontScaleLiveData = null;
                }
                updateLiveDataRegistration(3, supperFontScaleLiveData);
                // A null model, LiveData or value unboxes to false, which shows the normal
                // subheader and hides the super-font one.
                isSupperFontScale = ViewDataBinding.safeUnbox(supperFontScaleLiveData != null
                        ? (Boolean) supperFontScaleLiveData.getValue() : null);
                isSupperFontScaleInverse = !isSupperFontScale;
            } else {
                isSupperFontScale = false;
                isSupperFontScaleInverse = false;
            }
            if ((dirty & 0xd0) != 0) {
                LiveData inNightModeLiveData;
                if (viewModel != null) {
                    inNightModeLiveData = viewModel.inNightMode;
                } else {
                    inNightModeLiveData = null;
                }
                updateLiveDataRegistration(4, inNightModeLiveData);
                // isInNightMode stays null when this LiveData is absent or has no value, and that
                // null is passed on unchanged to both night-mode adapters.
                if (inNightModeLiveData != null) {
                    isInNightMode = (Boolean) inNightModeLiveData.getValue();
                }
            }
        } else {
            isInNightMode = null;
            isSupperFontScale = false;
            isSupperFontScaleInverse = false;
        }
        // Both included bindings get the UI view model so they can follow its state themselves.
        if ((dirty & 0xc0) != 0) {
            superFontSubheader.setUiChangeViewModel(viewModel);
            subheader.setUiChangeViewModel(viewModel);
        }
        // Runs only on a full refresh: fixed title and action strings, plus one-time recycler
        // setup including a scroll to position 0.
        if ((dirty & 0x80) != 0) {
            superFontSubheader.setTitle(getRoot().getResources().getString(R.string.user_fast_app));
            superFontSubheader.setAction(getRoot().getResources().getString(R.string.my_bookshelf_more));
            subheader.setTitle(getRoot().getResources().getString(R.string.user_fast_app));
            subheader.setAction(getRoot().getResources().getString(R.string.my_bookshelf_more));
            RecyclerViewBindingAdapters.disableAnimations(fastAppRecyclerView, 15);
            RecyclerViewBindingAdapters.recycleViewScrollToPosition(fastAppRecyclerView, 0, false);
        }
        // Applied together, so the negative start margin and the item decoration always use the
        // same margin value.
        if ((dirty & 0xa0) != 0) {
            superFontSubheader.setViewAction(userFastAppViewModel);
            cfgChangeLayout.setConfigurationChangeListener(configurationChangeListener);
            subheader.setViewAction(userFastAppViewModel);
            CommonBindingAdapters.setLayoutMarginStart(fastAppRecyclerView, reversedItemMargin);
            RecyclerViewBindingAdapters.setItemDecoration(fastAppRecyclerView, itemMarginDecoration);
        }
        // Exactly one subheader is hidden. With super font on, subheader gets gone=true and
        // superFontSubheader gets gone=false; with it off, the reverse.
        if ((dirty & 0xc8) != 0) {
            superFontSubheader.setIsGone(isSupperFontScaleInverse);
            subheader.setIsGone(isSupperFontScale);
        }
        if ((dirty & 0xa2) != 0) {
            // The whole card is gone unless the view model's show flag allows it.
            CommonBindingAdapters.setGoneUnless(this.cfgChangeLayout, isMyFastAppShow);
        }
        if ((dirty & 0xd0) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.cfgChangeLayout,
                    R.drawable.card_view_my_tab,
                    0,
                    null,
                    null,
                    null,
                    isInNightMode,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(fastAppRecyclerView, isInNightMode);
        }
        // The exposure view and the recycler view are handed the same list in the same pass, so
        // both see each list change.
        if ((dirty & 0xa1) != 0) {
            BaseUserFastAppExposeView.setFastAppInfo(fastAppExposeView, 1, cardModelList);
            RecyclerViewBindingAdapters.setItemViewBinder(fastAppRecyclerView, cardModelList, fastAppItemViewBinder, itemClickHandler, null, null, null, null, null, null, null, 0, diffItemsHandler, diffContentsHandler, null, null, null);
        }
        // The layout manager is replaced only when the column LiveData or the view model changes,
        // not on every list update.
        if ((dirty & 0xa4) != 0) {
            RecyclerViewBindingAdapters.setLayoutManager(fastAppRecyclerView, fastAppGridLayout);
        }
        // Run last, so the included bindings see the variables set above in this same pass.
        executeBindingsOn(superFontSubheader);
        executeBindingsOn(subheader);
    }

    /**
     * Also reports pending while either included binding has work, since their passes run from
     * this binding's executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (superFontSubheader.hasPendingBindings()) {
            return true;
        }
        if (subheader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only 0x80 is set, yet every mask contains 0x80, so all outputs rebind. The included bindings
     * are invalidated too so their own views refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80;
        }
        superFontSubheader.invalidateAll();
        subheader.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 list, 1 show flag, 2 column
     * count, 3 font scale, 4 night mode. An unknown slot returns false and requests nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserFastAppModelChanged((MutableLiveData<List<UserCenterFastAppItem>>) object, fieldId);
            case 1 :
                return onMyFastAppShowChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onMaxFastAppDisplayNumberChanged((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onSupperFontScaleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * A LiveData change arrives with fieldId 0; this marks bit 0x10 and returns true, which makes
     * the base class schedule a rebind. Any other id returns false.
     */
    private boolean onInNightModeChanged(MutableLiveData<Boolean> inNightMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for the font-scale LiveData with bit 0x8, which switches which subheader shows.
     */
    private boolean onSupperFontScaleChanged(MutableLiveData<Boolean> isSupperFontScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 reruns only the show/hide of the root view.
     */
    private boolean onMyFastAppShowChanged(MutableLiveData<Boolean> isMyFastAppShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4; the next pass builds a new grid factory from the current value.
     */
    private boolean onMaxFastAppDisplayNumberChanged(MutableLiveData<Integer> maxFastAppDisplayNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1; the next pass rebinds both the exposure view and the recycler view with the new
     * list.
     */
    private boolean onUserFastAppModelChanged(MutableLiveData<List<UserCenterFastAppItem>> userFastAppModelLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Passed to both included bindings, so their LiveData observation follows the same owner as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        superFontSubheader.setLifecycleOwner(lifecycleOwner);
        subheader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false for an unknown id so the caller knows this layout lacks that variable; a wrong
     * type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userFastAppViewModel == variableId) {
            setUserFastAppViewModel((UserFastAppViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 reruns everything read from this model, including re-registering slots 0 to 2 on
     * the new model's LiveData.
     */
    @Override
    public void setUserFastAppViewModel(@Nullable UserFastAppViewModel userFastAppViewModel) {
        this.mUserFastAppViewModel = userFastAppViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(BR.userFastAppViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x40 reruns the font-scale and night-mode reads and hands the model to both subheaders.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * mapBindings fills five slots and creates the two included bindings described by
     * includedLayouts.
     */
    public UserFastAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    /**
     * The 5 passed to the superclass reserves the five observer slots used by
     * updateLiveDataRegistration.
     */
    private UserFastAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            );
        this.superFontSubheader = (com.huawei.browser.databinding.SubheaderWithMoreIconSuperFontBinding) bindings[3];
        // Registers this binding as the container of the included one; its pending work is then
        // run from here through executeBindingsOn.
        setContainedBinding(this.superFontSubheader);
        this.cfgChangeLayout = (com.huawei.browser.personalcenter.view.LinearLayoutWithCfgChangeListener) bindings[0];
        this.cfgChangeLayout.setTag(null);
        this.subheader = (com.huawei.browser.databinding.SubheaderWithMoreIconBinding) bindings[4];
        setContainedBinding(this.subheader);
        this.fastAppExposeView = (com.huawei.browser.userfastapp.BaseUserFastAppExposeView) bindings[1];
        this.fastAppExposeView.setTag(null);
        this.fastAppRecyclerView = (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[2];
        this.fastAppRecyclerView.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x80 and requests the first full pass.
        invalidateAll();
    }
    /* flag mapping
        flag 0 (0x1L): userFastAppViewModel.userFastAppModelLiveData
        flag 1 (0x2L): userFastAppViewModel.isMyFastAppShow
        flag 2 (0x4L): userFastAppViewModel.maxFastAppDisplayNumber
        flag 3 (0x8L): uiChangeViewModel.isSupperFontScale
        flag 4 (0x10L): uiChangeViewModel.inNightMode
        flag 5 (0x20L): userFastAppViewModel
        flag 6 (0x40L): uiChangeViewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
