/*
 * Binds two view models to the search-engine settings screen. The SearchEngineViewModel supplies
 * the engine list, the custom engine, a summary width and two switch states. The UiChangeViewModel
 * supplies notch padding that insets the scroll view. Six LiveData values are watched in slots 0
 * to 5, and each change or variable setter ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings takes the bits, reads only the values whose mask matches, then writes them into
 * the views and into the included switch-card binding, which it flushes last. Three click
 * listeners built in the constructor send taps back through _internalCallbackOnClick to the view
 * model.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.SearchEngineViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class SearchEngineSettingBinding extends SettingSearchengineActivityBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Filled in the static block at the end of the class. It records that the view at index 10
     * includes the switch-card layout, whose binding lands at index 12.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Also filled in the static block. It maps two view ids that carry no expressions to array
     * slots 13 and 14, so those views can be passed to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;


    @NonNull
    private final android.widget.RelativeLayout customEngineContainer;

    @NonNull
    private final android.widget.LinearLayout containerLayout;

    @NonNull
    private final android.widget.RelativeLayout customEngineAddContainer;

    @NonNull
    private final android.widget.LinearLayout customEngineNameContainer;

    @NonNull
    private final android.widget.LinearLayout baiduBoxContainer;

    @NonNull
    private final com.huawei.browser.widget.BounceScrollView bounceScrollView;

    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView descriptionText;

    /**
     * Each of the three listeners carries a source id (2, 3 and 1) that _internalCallbackOnClick
     * switches on. They are created once in the constructor and attached only during the
     * full-rebind pass.
     */
    @Nullable
    private final android.view.View.OnClickListener customEngineAddClickListener;

    @Nullable
    private final android.view.View.OnClickListener editClickListener;

    @Nullable
    private final android.view.View.OnClickListener customEngineStartClickListener;

    /**
     * Binding of the included switch card, which keeps its own dirty state. For that reason this
     * class forwards invalidation, the lifecycle owner and pending checks to it, and flushes it at
     * the end of executeBindings.
     */
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding cardViewBinding;

    // one bit per observed LiveData (0x1..0x20), 0x40/0x80 for the variables, 0x100 for a full rebind
    private long mDirtyFlags = -1L;



    /**
     * 构造方法
     *
     * @param bindingComponent DataBindingComponent
     * @param root             View
     */
    public SearchEngineSettingBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 15 is the size of the bindings array: indexes 0 to 11 are tagged views, 12 is the
        // included card binding, and 13 and 14 come from sViewsWithIds.
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SearchEngineSettingBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 6 is the number of LiveData slots, matching ids 0 to 5 in onFieldChange and
        // updateLiveDataRegistration. The other arguments give the superclass its public views out
        // of the array.
        super(bindingComponent, root,
                6,
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[14],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[8],
                (com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton) bindings[13],
                (com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton) bindings[5],
                (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[1]);
        // Clearing each tag removes the marker mapBindings used to find the view. The card binding
        // at index 12 is registered with setContainedBinding instead, so it is tied to this
        // binding.
        this.customEngineAddr.setTag(null);
        this.customEngineName.setTag(null);
        this.editBtn.setTag(null);
        this.bounceScrollView = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        this.bounceScrollView.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[10];
        this.containerLayout.setTag(null);
        this.cardViewBinding = (CardViewItemWithSwitchLayoutBinding) bindings[12];
        setContainedBinding(this.cardViewBinding);
        this.descriptionText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[11];
        this.descriptionText.setTag(null);
        this.customEngineContainer = (android.widget.RelativeLayout) bindings[2];
        this.customEngineContainer.setTag(null);
        this.customEngineNameContainer = (android.widget.LinearLayout) bindings[3];
        this.customEngineNameContainer.setTag(null);
        this.customEngineAddContainer = (android.widget.RelativeLayout) bindings[4];
        this.customEngineAddContainer.setTag(null);
        this.baiduBoxContainer = (android.widget.LinearLayout) bindings[9];
        this.baiduBoxContainer.setTag(null);
        this.radioButton2.setTag(null);
        this.searchEngineList.setTag(null);

        setRootTag(root);
        // source ids are dispatched in _internalCallbackOnClick
        customEngineAddClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        editClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        customEngineStartClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners are built, because the first pass attaches them. It also
        // replaces the -1 start value of mDirtyFlags with 0x100.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card also counts, because its values are only applied when
        // executeBindingsOn runs at the end of this binding's pass.
        if (cardViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        // The card is invalidated too, so a first or forced pass also rewrites its own views.
        cardViewBinding.invalidateAll();
        requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot numbers follow the updateLiveDataRegistration calls: 0 notch padding, 1 summary
        // width, 2 box-setting visibility, 3 custom engine, 4 engine list, 5 box switch state.
        // Each handler below sets the bit 1 shifted left by its slot.
        return onChangeUiChangeViewModelNotchPaddingParams(
            (androidx.lifecycle.MutableLiveData<
                    com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>)
                object, fieldId);
      case 1:
        return onChangeViewModelSummaryMaxWidth(
            (androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 2:
        return onChangeViewModelIsBaiduBoxSettingVisible(
            (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3:
        return onChangeViewModelCustomSearchEngine(
            (androidx.lifecycle.MutableLiveData<com.huawei.browser.configserver.model.SearchEngine>)
                object, fieldId);
      case 4:
        return onChangeViewModelSearchEngineItems(
            (androidx.lifecycle.MutableLiveData<
                    java.util.List<com.huawei.browser.configserver.model.SearchEngine>>)
                object, fieldId);
      case 5:
        return onChangeViewModelBaiduBoxEnabled(
            (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeUiChangeViewModelNotchPaddingParams(
      androidx.lifecycle.MutableLiveData<
              com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>
          UiChangeViewModelNotchPaddingParams,
      int fieldId) {
    switch (fieldId) {
      // Only field id 0, the whole-value change a LiveData reports, counts. Returning true lets
      // the base binding request a rebind. The five handlers below follow the same pattern with
      // bits 0x2 to 0x20.
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onChangeViewModelSummaryMaxWidth(
      androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSummaryMaxWidth,
      int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onChangeViewModelIsBaiduBoxSettingVisible(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBaiduBoxSettingVisible,
      int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onChangeViewModelCustomSearchEngine(
      androidx.lifecycle.MutableLiveData<com.huawei.browser.configserver.model.SearchEngine>
          ViewModelCustomSearchEngine,
      int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x8L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onChangeViewModelSearchEngineItems(
      androidx.lifecycle.MutableLiveData<
              java.util.List<com.huawei.browser.configserver.model.SearchEngine>>
          ViewModelSearchEngineItems,
      int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x10L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onChangeViewModelBaiduBoxEnabled(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBaiduBoxEnabled,
      int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x20L;
          }
          return true;
        }
    }
    return false;
  }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included card observe its LiveData under the same
        // lifecycle.
        this.cardViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller can tell the value
        // was ignored.
        if (BR.uiChangeViewModel == variableId) {

            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {

            setViewModel((SearchEngineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 0x40 appears only in mask 0x141, so a new UiChangeViewModel refreshes the
            // padding without touching the engine list.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SearchEngineViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 is part of every view-model mask (0x1be, 0x180 and the 0x18x/0x190/0x1a0
            // sub-masks). A new SearchEngineViewModel therefore re-reads its five LiveData values
            // and rebinds the card's click handler.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * 数据刷新
     */
    @Override
    protected void executeBindings() {
        String customEngineAddrCustomSearchEngineOriginAddr = null;
        DiffItemsHandler searchEngineDiffItemsHandler = null;
        DiffContentsHandler searchEngineDiffContentsHandler = null;
        int uiChangeViewModelNotchPaddingParamsInsertRightGetValue = 0;
        ItemBinder searchItemViewBinder = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeftGetValue = 0;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        Boolean isBaiduBoxSettingVisibleGetValue = null;
        Integer summaryMaxWidthGetValue = null;
        int summaryMaxWidthSafeUnbox = 0;
        boolean isSearchEngineExist = false;
        androidx.lifecycle.LiveData<java.lang.Integer> summaryMaxWidth = null;
        boolean isSearchEngineCheck = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> isBaiduBoxSettingVisible = null;
        androidx.lifecycle.LiveData<com.huawei.browser.configserver.model.SearchEngine> customSearchEngine = null;
        boolean isSearchEngineEmpty = false;
        List<SearchEngine> searchEngineItemsGetValue = null;
        ClickHandler searchItemHandler = null;
        String customEngineNameCustomNamegetName = null;
        long dirtyFlags;
        // The flags are read and cleared under the lock, so changes arriving while the views are
        // updated set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        SearchEngineViewModel viewModel = mViewModel;
        SearchEngine customSearchEngineGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> baiduBoxEnabled = null;
        LiveData<java.util.List<com.huawei.browser.configserver.model.SearchEngine>> searchEngineItems1 = null;
        Boolean baiduBoxEnabledGetValue = null;


        // 0x141 means full rebind, UiChangeViewModel set, or notch padding changed. With no
        // UiChangeViewModel or no padding value, both insets stay 0 and slot 0 is registered with
        // null.
        if ((dirtyFlags & 0x141L) != 0) {


            if (uiChangeViewModel != null) {
                // read UiChangeViewModel.notchPaddingParams
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


            if (uiChangeViewModelNotchPaddingParams != null) {
                // read UiChangeViewModel.notchPaddingParams.getValue()
                uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
            }


            if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                // read UiChangeViewModel.notchPaddingParams.getValue().insertLeft
                uiChangeViewModelNotchPaddingParamsInsertLeftGetValue = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                // read UiChangeViewModel.notchPaddingParams.getValue().insertRight
                uiChangeViewModelNotchPaddingParamsInsertRightGetValue = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
            }
        }
        // 0x1be combines the full-rebind bit, the viewModel bit and the five view-model LiveData
        // bits; each inner block narrows this to one LiveData. For example, if only
        // summaryMaxWidth changes the flags are 0x2: 0x141 fails, 0x1be passes, and among the
        // inner masks only 0x182 matches.
        if ((dirtyFlags & 0x1beL) != 0) {


            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.summaryMaxWidth
                    summaryMaxWidth = viewModel.summaryMaxWidth;
                }
                updateLiveDataRegistration(1, summaryMaxWidth);


                if (summaryMaxWidth != null) {
                    // read viewModel.summaryMaxWidth.getValue()
                    summaryMaxWidthGetValue = summaryMaxWidth.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.summaryMaxWidth.getValue())
                summaryMaxWidthSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(summaryMaxWidthGetValue);
            }
            // The safeUnbox call below turns a missing visibility value into false, so
            // setGoneUnless later receives false rather than null.
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isBaiduBoxSettingVisible
                    isBaiduBoxSettingVisible = viewModel.isBaiduBoxSettingVisible;
                }
                updateLiveDataRegistration(2, isBaiduBoxSettingVisible);


                if (isBaiduBoxSettingVisible != null) {
                    // read viewModel.isBaiduBoxSettingVisible.getValue()
                    isBaiduBoxSettingVisibleGetValue = isBaiduBoxSettingVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBaiduBoxSettingVisible.getValue())
                isBaiduBoxSettingVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isBaiduBoxSettingVisibleGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {


                if (viewModel != null) {
                    // read viewModel.customSearchEngine
                    customSearchEngine = viewModel.customSearchEngine;
                }
                updateLiveDataRegistration(3, customSearchEngine);


                if (customSearchEngine != null) {
                    // read viewModel.customSearchEngine.getValue()
                    customSearchEngineGetValue = customSearchEngine.getValue();
                }


                // When no custom engine is set, the name, the address and the selected state stay
                // null or false. The two existence flags computed next choose between the two
                // containers.
                if (customSearchEngineGetValue != null) {
                    // read viewModel.customSearchEngine.getValue().originAddr
                    customEngineAddrCustomSearchEngineOriginAddr = customSearchEngineGetValue.getOriginAddr();
                    // read viewModel.customSearchEngine.getValue().selected
                    isSearchEngineCheck = customSearchEngineGetValue.isSelected();
                    // read viewModel.customSearchEngine.getValue().name
                    customEngineNameCustomNamegetName = customSearchEngineGetValue.getName();
                }

                // read viewModel.customSearchEngine.getValue() != null
                isSearchEngineExist = (customSearchEngineGetValue) != (null);
                // read viewModel.customSearchEngine.getValue() == null
                isSearchEngineEmpty = (customSearchEngineGetValue) == (null);


                // The displayed address is the result of UrlUtils.stripProtocolHeader, not
                // originAddr itself.
                customEngineAddrCustomSearchEngineOriginAddr = UrlUtils.stripProtocolHeader(customEngineAddrCustomSearchEngineOriginAddr);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchEngineItems
                    searchEngineItems1 = viewModel.searchEngineItems;
                    // read viewModel.searchEngineDiffItemsHandler()
                    searchEngineDiffItemsHandler = viewModel.searchEngineDiffItemsHandler();
                    // read viewModel.searchEngineDiffContentsHandler()
                    searchEngineDiffContentsHandler = viewModel.searchEngineDiffContentsHandler();
                    // read viewModel.searchItemHandler()
                    searchItemHandler = viewModel.searchItemHandler();
                    // read viewModel.searchItemViewBinder()
                    searchItemViewBinder = viewModel.searchItemViewBinder();
                }
                // Slot 4 watches only the list. The diff handlers, item binder and click handler
                // are plain method results, re-read only when this mask matches.
                updateLiveDataRegistration(4, searchEngineItems1);


                if (searchEngineItems1 != null) {
                    // read viewModel.searchEngineItems.getValue()
                    searchEngineItemsGetValue = searchEngineItems1.getValue();
                }
            }
            // safeUnbox below turns a null switch state into false before it reaches the card.
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.baiduBoxEnabled
                    baiduBoxEnabled = viewModel.baiduBoxEnabled;
                }
                updateLiveDataRegistration(5, baiduBoxEnabled);


                if (baiduBoxEnabled != null) {
                    // read viewModel.baiduBoxEnabled.getValue()
                    baiduBoxEnabledGetValue = baiduBoxEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.baiduBoxEnabled.getValue())
                baiduBoxEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(baiduBoxEnabledGetValue);
            }
        }
        // 0x188 covers full rebind, viewModel set, or custom engine changed. The two containers
        // get opposite flags: customEngineContainer uses isSearchEngineEmpty and
        // customEngineNameContainer uses isSearchEngineExist.
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.customEngineAddr, customEngineAddrCustomSearchEngineOriginAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customEngineName, customEngineNameCustomNamegetName);
            CommonBindingAdapters.setGoneUnless(this.customEngineContainer, isSearchEngineEmpty);
            CommonBindingAdapters.setGoneUnless(this.customEngineNameContainer, isSearchEngineExist);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton2, isSearchEngineCheck);
        }
        // Work that depends on no LiveData runs only on a full rebind. This covers the click
        // listeners, the card's fixed key, title and layout flags, the description text and the
        // list animation setting.
        if ((dirtyFlags & 0x100L) != 0) {

            // editBtn gets source id 3, customEngineContainer id 1 and customEngineAddContainer id
            // 2. The 2 and 300L arguments are the same in all three calls.
            CommonBindingAdapters.setOnClickListener(this.editBtn,
                    this.editClickListener,
                    2,
                    300L);

            this.cardViewBinding.setKeyVar("baidu_box_switch");
            this.cardViewBinding.setNoBottomSummary(Boolean.TRUE);
            this.cardViewBinding.setNoDivider(true);
            this.cardViewBinding.setTitle1Var(this.getRoot().getResources().getString(R.string.prefs_baidu_box_service));
            TextViewBindingAdapter.setText(this.descriptionText, this.descriptionText.getResources().getString(R.string.baidu_box_service_description));
            CommonBindingAdapters.setOnClickListener(this.customEngineContainer,
                    this.customEngineStartClickListener,
                    2,
                    300L);
            CommonBindingAdapters.setOnClickListener(this.customEngineAddContainer,
                    this.customEngineAddClickListener,
                    2,
                    300L);

            RecyclerViewBindingAdapters.disableAnimations(this.searchEngineList, 15);
            // View.setAlpha exists from platform level 11, so the call is guarded by the build SDK
            // level.
            if (getBuildSdkInt() >= 11) {
                this.descriptionText.setAlpha(1.0f);
            }
        }
        // Uses the same 0x141 mask as the read block, so the insets are applied only after they
        // were read. Start and end padding take the left and right insets, and the card gets the
        // whole params object.
        if ((dirtyFlags & 0x141L) != 0) {

            ViewBindingAdapter.setPaddingStart(this.bounceScrollView, uiChangeViewModelNotchPaddingParamsInsertLeftGetValue);
            ViewBindingAdapter.setPaddingEnd(this.bounceScrollView, uiChangeViewModelNotchPaddingParamsInsertRightGetValue);

            this.cardViewBinding.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
        }
        // 0x180 means full rebind or a new viewModel. The view model itself serves as the card's
        // click handler.
        if ((dirtyFlags & 0x180L) != 0) {

            this.cardViewBinding.setClickHandler(viewModel);
        }
        // The card takes the Integer as read, which may be null. descriptionText.setMaxWidth needs
        // an int and gets the unboxed value, which is 0 when the value is absent.
        if ((dirtyFlags & 0x182L) != 0) {

            this.cardViewBinding.setMaxWidth(summaryMaxWidthGetValue);


            this.descriptionText.setMaxWidth(summaryMaxWidthSafeUnbox);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.cardViewBinding.setValueVar(baiduBoxEnabledGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.baiduBoxContainer, isBaiduBoxSettingVisibleGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Passes the list value, the item binder, the click handler and both diff handlers to
            // the recycler adapter.
            RecyclerViewBindingAdapters.setItemViewBinder(this.searchEngineList, searchEngineItemsGetValue,
                    searchItemViewBinder, searchItemHandler, null, null, null, null, null, null, null, 0,
                    searchEngineDiffItemsHandler, searchEngineDiffContentsHandler, null, null, null);
        }
        // Runs last, so the card applies in this same pass the values set on it above.
        executeBindingsOn(cardViewBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SearchEngineViewModel viewModel = mViewModel;



        // The ids match the listeners built in the constructor. A null viewModel turns any tap
        // into a no-op.
        switch (sourceId) {
            // Id 2 comes from customEngineAddContainer.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.customSearchEngineClick();
                }
                break;
            }
            // Id 3 comes from editBtn. It calls the same view model method as id 1.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.startCustomSearchEngineActivity();
                }
                break;
            }
            // Id 1 comes from customEngineContainer.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.startCustomSearchEngineActivity();
                }
                break;
            }
        }
    }

    static {
        // Static initialisation runs before any constructor, so mapBindings sees both tables
        // already filled.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include sits inside the view at index 10 (containerLayout). Its binding is stored at
        // index 12 and inflated from card_view_item_with_switch_layout.
        sIncludes.setIncludes(10,
                new String[] {"card_view_item_with_switch_layout"},
                new int[] {12},
                new int[] {R.layout.card_view_item_with_switch_layout});
        // These ids have no binding tag, so mapBindings finds them by id and places them at
        // indexes 13 and 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_button1, 13);
        sViewsWithIds.put(R.id.custom_only, 14);
    }
}
