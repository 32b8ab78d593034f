/*
 * Binds the laboratory screen's views to a LaboratoryViewModel and a UiChangeViewModel through the
 * AndroidX data binding runtime. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads just the values whose bits are set, and pushes them to the views. Five LiveData
 * sources are observed under local ids 0 to 4, each mapped to its own dirty bit. The back button's
 * click comes back through _internalCallbackOnClick to the view model, and the constructor ends
 * with invalidateAll so the first pass applies every binding.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.LaboratoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdaptersEx;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * Implements OnClickListener.Listener so the generated clickListener can call back into
 * _internalCallbackOnClick on this binding.
 */
public class LaboratoryActivityBindingImpl extends LaboratoryActivityBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the header layout is found by resource id and lands in slot 7 of the bindings
        // array; slots 0 to 6 are cast to the view fields in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.laboratory_header_layout, 7);
    }
    /**
     * Bit map: 0x1 notch padding, 0x2 incognito, 0x4 item view binder, 0x8 night mode, 0x10
     * default page data, 0x20 laboratory view model, 0x40 UI change view model, 0x80 full refresh.
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final HwTextView titleText;
    @NonNull
    private final ImageView illustration;
    @NonNull
    private final LinearLayout emptyLayout;
    @NonNull
    private final ColumnContainer columnContainer;
    @NonNull
    private final FeedsHwRecyclerView recyclerView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public LaboratoryActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-slot array with the tagged views plus those
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LaboratoryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots this binding can observe, matching local ids 0 to 4 in
        // onFieldChange; bindings[7], the header layout, is handed to the superclass.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[7]);
        this.headerLayout = (LinearLayout) bindings[0];
        // Tags serve only to locate views during mapBindings, so each one is cleared once its view
        // has been cast.
        this.headerLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.titleText = (HwTextView) bindings[2];
        this.titleText.setTag(null);
        this.illustration = (ImageView) bindings[3];
        this.illustration.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[4];
        this.emptyLayout.setTag(null);
        this.columnContainer = (ColumnContainer) bindings[5];
        this.columnContainer.setTag(null);
        this.recyclerView = (FeedsHwRecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the root.
        setRootTag(root);
        // listeners
        clickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings applies every binding, including the
        // one-time 0x80 block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x80 appears in every mask tested in
                // executeBindings, so it alone forces every block, and any narrower bits already
                // set would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, telling the caller the
        // value was ignored.
        boolean variableSet = true;
        if (BR.laboratoryViewModel == variableId) {
            setLaboratoryViewModel((LaboratoryViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLaboratoryViewModel(@Nullable LaboratoryViewModel LaboratoryViewModel) {
        // The field is stored before the bit is set, so the next executeBindings reads the new
        // model.
        this.mLaboratoryViewModel = LaboratoryViewModel;
        synchronized(this) {
            // 0x20 is in masks 0xb4 and 0xa0, so the switch state, illustration size, page data
            // and item binder are all re-read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.laboratoryViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x40 is in 0xcb, 0xc1 and 0xca, so notch padding, incognito and night mode are all
            // re-read and their LiveData re-registered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // and each slot maps to one dirty bit from 0x1 to 0x10; an unknown slot returns false,
        // meaning nothing to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeIsIncognitoMode((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLaboratoryFastAppResultItemViewBinder((MutableLiveData<RecyclerItemViewBinder<LaboratoryViewModel.DefaultPageItem>>) object, fieldId);
            case 3 :
                return onChangeInNightMode((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSettingDefaultPageData((MutableLiveData<List<LaboratoryViewModel.DefaultPageItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // fieldId 0 is BR._all, the id the runtime reports when a LiveData value changes; other
        // ids are ignored. Returning true makes the runtime schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsIncognitoMode(MutableLiveData<java.lang.Boolean> IsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaboratoryFastAppResultItemViewBinder(MutableLiveData<RecyclerItemViewBinder<LaboratoryViewModel.DefaultPageItem>> LaboratoryFastAppResultItemViewBinder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(MutableLiveData<java.lang.Boolean> InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingDefaultPageData(MutableLiveData<List<LaboratoryViewModel.DefaultPageItem>> SettingDefaultPageData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one synchronized step, so a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so a setter running on another thread mid-pass
        // cannot swap the model between reads.
        LaboratoryViewModel laboratoryViewModel = mLaboratoryViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        // These defaults are what the views get when a model or LiveData is null: zero padding,
        // size 0, switch closed, and a null list and binder.
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        float laboratoryViewModelLaboratoryScreenSizePx = 0f;
        boolean laboratorySwitchOpen = false;
        boolean laboratorySwitchClosed = false;
        RecyclerItemViewBinder laboratoryViewModelLaboratoryFastAppResultItemViewBinderGetValue = null;
        List<LaboratoryViewModel.DefaultPageItem> laboratoryViewModelSettingDefaultPageDataGetValue = null;
        java.lang.Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;

        // 0xb4 = 0x80 | 0x20 | 0x10 | 0x4: full refresh, new laboratory model, new page data or
        // new item binder.
        if ((dirtyFlags & 0xb4L) != 0) {
            // 0xa0 narrows this to a full refresh or a new laboratory model, since the switch
            // state and screen size come from plain getters with no LiveData to observe.
            if ((dirtyFlags & 0xa0L) != 0) {
                java.lang.Boolean laboratoryViewModelIsLaboratorySwitchOpen = false;
                if (laboratoryViewModel != null) {
                    // read laboratoryViewModel.isLaboratorySwitchOpen()
                    laboratoryViewModelIsLaboratorySwitchOpen = laboratoryViewModel.isLaboratorySwitchOpen();
                    // read laboratoryViewModel.getLaboratoryScreenSizePx()
                    laboratoryViewModelLaboratoryScreenSizePx = laboratoryViewModel.getLaboratoryScreenSizePx();
                }
                // safeUnbox turns a null Boolean into false, so a missing model shows the switch
                // as closed.
                laboratorySwitchOpen = ViewDataBinding.safeUnbox(laboratoryViewModelIsLaboratorySwitchOpen);
                laboratorySwitchClosed = !laboratorySwitchOpen;
            }
            MutableLiveData<RecyclerItemViewBinder<LaboratoryViewModel.DefaultPageItem>> laboratoryViewModelLaboratoryFastAppResultItemViewBinder = null;
            MutableLiveData<List<LaboratoryViewModel.DefaultPageItem>> laboratoryViewModelSettingDefaultPageData = null;
            if (laboratoryViewModel != null) {
                // read laboratoryViewModel.laboratoryFastAppResultItemViewBinder
                laboratoryViewModelLaboratoryFastAppResultItemViewBinder = laboratoryViewModel.laboratoryFastAppResultItemViewBinder;
                // read laboratoryViewModel.settingDefaultPageData
                laboratoryViewModelSettingDefaultPageData = laboratoryViewModel.settingDefaultPageData;
            }
            // Registering a null LiveData removes the observer for that slot; a new instance moves
            // the observer to it, so later value changes arrive through onFieldChange with ids 2
            // and 4.
            updateLiveDataRegistration(2, laboratoryViewModelLaboratoryFastAppResultItemViewBinder);
            updateLiveDataRegistration(4, laboratoryViewModelSettingDefaultPageData);

            if (laboratoryViewModelLaboratoryFastAppResultItemViewBinder != null) {
                laboratoryViewModelLaboratoryFastAppResultItemViewBinderGetValue = laboratoryViewModelLaboratoryFastAppResultItemViewBinder.getValue();
            }
            if (laboratoryViewModelSettingDefaultPageData != null) {
                laboratoryViewModelSettingDefaultPageDataGetValue = laboratoryViewModelSettingDefaultPageData.getValue();
            }
        }
        // 0xcb = 0x80 | 0x40 | 0x8 | 0x2 | 0x1, covering everything that comes from the UI change
        // model.
        if ((dirtyFlags & 0xcbL) != 0) {
            // Example: a notch change sets only 0x1; 0x1 & 0xc1 is nonzero but 0x1 & 0xca is zero,
            // so padding is recomputed while the incognito and night mode LiveData are not
            // re-read.
            if ((dirtyFlags & 0xc1L) != 0) {
                MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);

                NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
                if (uiChangeViewModelNotchPaddingParams != null) {
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }
                // A null padding value leaves both insets at 0, so the header padding resets to
                // zero.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
            }
            if ((dirtyFlags & 0xcaL) != 0) {
                MutableLiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = null;
                MutableLiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isIncognitoMode
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                    // read uiChangeViewModel.inNightMode
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
                updateLiveDataRegistration(1, uiChangeViewModelIsIncognitoMode);
                updateLiveDataRegistration(3, uiChangeViewModelInNightMode);

                if (uiChangeViewModelIsIncognitoMode != null) {
                    uiChangeViewModelIsIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode.getValue();
                }
                if (uiChangeViewModelInNightMode != null) {
                    uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
                // The left inset becomes start padding and the right inset becomes end padding, as
                // read from the params.
                ViewBindingAdapter.setPaddingStart(this.headerLayout, uiChangeViewModelNotchPaddingParamsInsertLeft);
                ViewBindingAdapter.setPaddingEnd(this.headerLayout, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        // Runs only on a full refresh, so the back button setup and the NightModeUtils read for
        // the back button and title happen once per invalidateAll, not on later night mode
        // LiveData changes.
        if ((dirtyFlags & 0x80L) != 0) {
                AccessibilityBindingAdapters.setAccessibilityClassName(this.backButton, AccessibilityClassName.buttonClass());
                // Source id 1 matches the id given to clickListener when it was built.
                CommonBindingAdapters.setOnClickListener(this.backButton, this.clickListener, 1, 500L);
                BrowserBindingAdapters.setViewNightModeLayout(this.backButton, 0, 0, null, null, null
                    , NightModeUtils.isNightModeEnabled(), null, null, null, null, null, null, null, null, null, null);
                AccessibilityBindingAdapters.setViewContentDescription(this.backButton, false, null, null, true, false);
                BrowserBindingAdapters.setViewNightModeLayout(this.titleText, 0, 0, null, null, null
                    , NightModeUtils.isNightModeEnabled(), null, null, null, null, null, null, null, null, null, null);
                RecyclerViewBindingAdapters.disableAnimations(this.recyclerView, 15);
        }
        // Example: with the switch open, columnContainer gets true and emptyLayout gets false, so
        // the two always receive opposite flags. The illustration's width and height both take the
        // same pixel size, keeping it square.
        if ((dirtyFlags & 0xa0L) != 0) {
            CommonBindingAdapters.setLayoutWidth(this.illustration, laboratoryViewModelLaboratoryScreenSizePx);
            CommonBindingAdapters.setLayoutHeight(this.illustration, laboratoryViewModelLaboratoryScreenSizePx);
            CommonBindingAdapters.setGoneUnless(this.emptyLayout, laboratorySwitchClosed);
            CommonBindingAdapters.setGoneUnless(this.columnContainer, laboratorySwitchOpen);
        }
        if ((dirtyFlags & 0xcaL) != 0) {
            // The Boolean objects are passed without unboxing, so a null LiveData value reaches
            // the adapter as null rather than false.
            BrowserBindingAdapters.setViewNightModeLayout(this.illustration, 0, 0, null, null
                , uiChangeViewModelIsIncognitoModeGetValue, uiChangeViewModelInNightModeGetValue
                , null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xb4L) != 0) {
            // The data list and item binder both come from the 0xb4 block, so a change to either
            // one rebinds the recycler with both.
            RecyclerViewBindingAdaptersEx.setItemViewBinder(this.recyclerView, laboratoryViewModelSettingDefaultPageDataGetValue, laboratoryViewModelLaboratoryFastAppResultItemViewBinderGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // laboratoryViewModel != null
        boolean laboratoryViewModelJavaLangObjectNull = false;
        // laboratoryViewModel
        LaboratoryViewModel laboratoryViewModel = mLaboratoryViewModel;

        // sourceId is not checked because clickListener is the only callback; a null view model
        // makes the click a no-op.
        laboratoryViewModelJavaLangObjectNull = (laboratoryViewModel) != (null);
        if (laboratoryViewModelJavaLangObjectNull) {
            laboratoryViewModel.backClick();
        }
    }

}
