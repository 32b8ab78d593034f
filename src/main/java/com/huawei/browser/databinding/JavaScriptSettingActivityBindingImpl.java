/*
 * Binds the JavaScript settings screen to a JavaScriptSettingViewModel, a UiChangeViewModel and
 * one SingleJavaScriptSettingData, and drives two included layouts. Each setter or observed
 * LiveData change ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose masks overlap them. Bits
 * 0x1–0x8 come from the four observed LiveData fields (notch padding, settings list, empty flag,
 * JavaScript enabled), 0x10–0x40 from the three variables, and 0x80 means a full refresh, so every
 * mask includes it. The included bindings receive their variables before executeBindingsOn runs
 * them, and they share this binding's lifecycle owner and pending state.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.JavaScriptSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

public class JavaScriptSettingActivityBindingImpl extends JavaScriptSettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the layout included inside emptyView (slot 5); the only thing it receives is the
     * empty text computed from the JavaScript enabled flag.
     */
    @Nullable
    private final SettingEmptyWebsiteItemLayoutBinding mboundView7;
    /**
     * Binding of the layout included inside view slot 4; it receives jsData and both view models.
     */
    @Nullable
    private final JavaScriptOtherLayoutBinding mboundView6;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final FeedsHwRecyclerView mboundView2;
    @NonNull
    private final BounceScrollView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;

    /**
     * Starts with every bit set, so any executeBindings run matches all masks until the flags are
     * first cleared.
     */
    private long mDirtyFlags = -1L;

    static {
        // 8 is the total number of binding slots mapBindings fills. View slot 4 hosts
        // java_script_other_layout, whose binding goes into slot 6. View slot 5 hosts
        // setting_empty_website_item_layout, whose binding goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, new String[]{"java_script_other_layout"}, new int[]{6},
                new int[]{R.layout.java_script_other_layout});
        sIncludes.setIncludes(5, new String[]{"setting_empty_website_item_layout"}, new int[]{7},
                new int[]{R.layout.setting_empty_website_item_layout});
        // No views are looked up by id; every view is reached through its binding slot.
        sViewsWithIds = null;
    }

    public JavaScriptSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the inflated root and fills an 8-slot array. Slots 0–5 are views of
        // this layout and slots 6–7 are the bindings of the included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private JavaScriptSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots this binding can observe, matching localFieldIds 0–3
        // in onFieldChange. Slot 5 becomes the superclass emptyView.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[5]
        );
        // Tags are cleared once each view has been mapped into its slot.
        this.emptyView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FeedsHwRecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BounceScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (JavaScriptOtherLayoutBinding) bindings[6];
        // Registering each included binding as contained makes this binding its parent.
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (SettingEmptyWebsiteItemLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 instead of OR-ing replaces any partial flags with the single
            // full-refresh bit, which every mask in executeBindings includes.
            this.mDirtyFlags = 128L;
        }
        // The included bindings are invalidated as well, so a full refresh also reaches their
        // views.
        this.mboundView6.invalidateAll();
        this.mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or if either included binding does,
        // so nested changes count as pending for the whole screen.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView6.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown variable id returns false instead of throwing, which lets the caller tell
        // whether this layout declares that variable.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.javaScriptViewModel == variableId) {
            setJavaScriptViewModel((com.huawei.browser.viewmodel.JavaScriptSettingViewModel) variable);
        } else if (BR.jsData == variableId) {
            setJsData((com.huawei.browser.viewmodel.JavaScriptSettingViewModel.SingleJavaScriptSettingData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x10 is matched by mask 0x91, which re-reads notch padding, and by mask 0x90, which
        // forwards the model to the included layout.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setJavaScriptViewModel(
            @Nullable JavaScriptSettingViewModel JavaScriptViewModel) {
        // Bit 0x20 is in every JavaScript view model mask (0xae, 0xa2, 0xa4, 0xa8, 0xa0).
        // Replacing the model therefore re-reads all three of its LiveData fields and re-registers
        // their observers.
        this.mJavaScriptViewModel = JavaScriptViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.javaScriptViewModel);
        super.requestRebind();
    }

    @Override
    public void setJsData(
            @Nullable JavaScriptSettingViewModel.SingleJavaScriptSettingData JsData) {
        // Bit 0x40 matches only mask 0xc0, which forwards jsData to the included layout; no view
        // of this layout reads it directly.
        this.mJsData = JsData;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.jsData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down makes the included bindings' LiveData observers follow the same
        // lifecycle as this binding's observers.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView6.setLifecycleOwner(lifecycleOwner);
        this.mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // notch padding, 1 the settings list, 2 the empty flag and 3 the enabled flag. Any other
        // id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeJavaScriptViewModelSingleJsSettingDataList((MutableLiveData<java.util.List<com.huawei.browser.viewmodel.JavaScriptSettingViewModel.SingleJavaScriptSettingData>>) object, fieldId);
            case 2:
                return onChangeJavaScriptViewModelIsEmpty((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeJavaScriptViewModelJavaScriptEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports. Only then is bit 0x1
        // set and true returned, so a rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeJavaScriptViewModelSingleJsSettingDataList(MutableLiveData<java.util.List<com.huawei.browser.viewmodel.JavaScriptSettingViewModel.SingleJavaScriptSettingData>> JavaScriptViewModelSingleJsSettingDataList, int fieldId) {
        // Bit 0x2 is matched by masks 0xae and 0xa2, so only the list data and its adapter helpers
        // are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeJavaScriptViewModelIsEmpty(MutableLiveData<Boolean> JavaScriptViewModelIsEmpty, int fieldId) {
        // Bit 0x4 is matched by mask 0xa4, which switches between the list container and the empty
        // scroll view.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeJavaScriptViewModelJavaScriptEnabled(MutableLiveData<Boolean> JavaScriptViewModelJavaScriptEnabled, int fieldId) {
        // Bit 0x8 is matched by mask 0xa8, which recomputes the empty text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        int notchInsertLeft = 0;
        int notchInsertRight = 0;
        boolean isEmpty = false;
        String javaScriptViewModelJsSettingTextViewJava = null;
        boolean emptyViewVisable = false;
        List<JavaScriptSettingViewModel.SingleJavaScriptSettingData> javaScriptViewModelSingleJsSettingDataList = null;
        JavaScriptSettingViewModel javaScriptViewModel = this.mJavaScriptViewModel;
        ItemBinder javaScriptViewModelJavaScriptItemBinder = null;
        DiffContentsHandler javaScriptViewModelJavaScriptDiffContentsHandler = null;
        ClickHandler javaScriptViewModelJavaScriptItemHandler = null;
        DiffItemsHandler javaScriptViewModelJavaScriptDiffItemsHandler = null;
        JavaScriptSettingViewModel.SingleJavaScriptSettingData jsData = this.mJsData;

        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        MutableLiveData<java.util.List<com.huawei.browser.viewmodel.JavaScriptSettingViewModel.SingleJavaScriptSettingData>> javaScriptViewModelSingleJsSettingDataList1 = null;
        MutableLiveData<Boolean> javaScriptViewModelJavaScriptEnabled = null;
        MutableLiveData<Boolean> javaScriptViewModelIsEmpty = null;
        Boolean javaScriptViewModelIsEmptyGetValue = null;
        int javaScriptViewModelJavaScriptEnabledGetValue_2 = 0;
        boolean javaScriptViewModelJavaScriptEnabledGetValue_1 = false;
        Boolean javaScriptViewModelJavaScriptEnabledGetValue = null;
        // 0x91 matches a full refresh, a new UiChangeViewModel, or a change to its notch padding
        // value.
        if ((dirtyFlags & 0x91L) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Registering slot 0 even with a null LiveData drops the observer on a previous
                // model's LiveData, so an old model can no longer mark this binding dirty.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }


                // If the view model, its LiveData or the value is null, both insets stay 0 and the
                // root gets no start or end padding.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    notchInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    notchInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
        }
        // 0xae matches a full refresh, a new JavaScript view model, or a change to any of its
        // three LiveData fields. The nested masks below narrow this to the part that changed.
        if ((dirtyFlags & 0xaeL) != 0) {



            // A list change re-reads the list together with the item binder, the click handler and
            // both diff handlers, because setItemViewBinder takes them all in one call.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (javaScriptViewModel != null) {
                        // read javaScriptViewModel.singleJsSettingDataList
                        javaScriptViewModelSingleJsSettingDataList1 = javaScriptViewModel.singleJsSettingDataList;
                    }
                    updateLiveDataRegistration(1, javaScriptViewModelSingleJsSettingDataList1);


                    if (javaScriptViewModelSingleJsSettingDataList1 != null) {
                        // read javaScriptViewModel.singleJsSettingDataList.getValue()
                        javaScriptViewModelSingleJsSettingDataList = javaScriptViewModelSingleJsSettingDataList1.getValue();
                    }


                // The handlers are fetched from the view model again on every list refresh;
                // nothing here caches them.
                if (javaScriptViewModel != null) {
                    // read javaScriptViewModel.javaScriptDiffContentsHandler()
                    javaScriptViewModelJavaScriptDiffContentsHandler = javaScriptViewModel.javaScriptDiffContentsHandler();
                    // read javaScriptViewModel.javaScriptItemHandler()
                    javaScriptViewModelJavaScriptItemHandler = javaScriptViewModel.javaScriptItemHandler();
                    // read javaScriptViewModel.javaScriptDiffItemsHandler()
                    javaScriptViewModelJavaScriptDiffItemsHandler = javaScriptViewModel.javaScriptDiffItemsHandler();
                    // read javaScriptViewModel.javaScriptItemBinder()
                    javaScriptViewModelJavaScriptItemBinder = javaScriptViewModel.javaScriptItemBinder();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (javaScriptViewModel != null) {
                        // read javaScriptViewModel.isEmpty
                        javaScriptViewModelIsEmpty = javaScriptViewModel.isEmpty;
                    }
                    updateLiveDataRegistration(2, javaScriptViewModelIsEmpty);


                    if (javaScriptViewModelIsEmpty != null) {
                        // read javaScriptViewModel.isEmpty.getValue()
                        javaScriptViewModelIsEmptyGetValue = javaScriptViewModelIsEmpty.getValue();
                    }

                // safeUnbox turns null into false, so an unset empty flag counts as not empty: the
                // list container shows and the scroll view is gone.
                isEmpty = ViewDataBinding.safeUnbox(javaScriptViewModelIsEmptyGetValue);
                // The inverse drives mboundView1 while isEmpty itself drives mboundView3, so
                // exactly one of the two is visible.
                emptyViewVisable = !isEmpty;
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (javaScriptViewModel != null) {
                        // read javaScriptViewModel.javaScriptEnabled
                        javaScriptViewModelJavaScriptEnabled = javaScriptViewModel.javaScriptEnabled;
                    }
                    updateLiveDataRegistration(3, javaScriptViewModelJavaScriptEnabled);


                    if (javaScriptViewModelJavaScriptEnabled != null) {
                        // read javaScriptViewModel.javaScriptEnabled.getValue()
                        javaScriptViewModelJavaScriptEnabledGetValue = javaScriptViewModelJavaScriptEnabled.getValue();
                    }

                // A null enabled value also unboxes to false.
                javaScriptViewModelJavaScriptEnabledGetValue_1 = ViewDataBinding.safeUnbox(javaScriptViewModelJavaScriptEnabledGetValue);
                if((dirtyFlags & 0xa8L) != 0) {
                    if(javaScriptViewModelJavaScriptEnabledGetValue_1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read javaScriptViewModel.javaScriptEnabled.getValue() ? @string/prefs_no_sites_denied : @string/prefs_no_sites_allowed
                    javaScriptViewModelJavaScriptEnabledGetValue_2 = javaScriptViewModelJavaScriptEnabledGetValue_1 ? R.string.prefs_no_sites_denied : R.string.prefs_no_sites_allowed;
                    // Example: enabled true selects prefs_no_sites_denied, while false or null
                    // selects prefs_no_sites_allowed. The string is resolved through the root
                    // view's resources.
                    javaScriptViewModelJsSettingTextViewJava = this.getRoot().getResources().getString(javaScriptViewModelJavaScriptEnabledGetValue_2);
            }
        }

        // 0xc0 matches a new jsData or a full refresh.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView6.setJsData(jsData);
        }

        if((dirtyFlags & 0x91L) != 0) {
            // The left and right notch insets become the root's start and end padding.
            ViewBindingAdapter.setPaddingStart(this.mboundView0, notchInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, notchInsertRight);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView1, emptyViewVisable);

            CommonBindingAdapters.setGoneUnless(this.mboundView3, isEmpty);
        }
        // Only the full-refresh bit is in 0x80, so this recycler setup runs on the first bind and
        // after invalidateAll, not on data changes.
        if ((dirtyFlags & 0x80L) != 0) {

            RecyclerViewBindingAdapters.disableAnimations(this.mboundView2, 15);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // Passes the list with the item binder, the click handler and the two diff handlers;
            // every other parameter is left null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView2, javaScriptViewModelSingleJsSettingDataList, javaScriptViewModelJavaScriptItemBinder, javaScriptViewModelJavaScriptItemHandler, null, null, null, null, null, null, null, 0, javaScriptViewModelJavaScriptDiffItemsHandler, javaScriptViewModelJavaScriptDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // Only mask 0xa8, which covers enabled-flag changes and model or full refreshes,
            // resends the empty text.
            this.mboundView7.setEmptyText(javaScriptViewModelJsSettingTextViewJava);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                // 0xa0 matches only a new view model or a full refresh, so LiveData changes inside
                // the model do not resend it.
                this.mboundView6.setJavaScriptViewModel(javaScriptViewModel);
        }
        if ((dirtyFlags & 0x90L) != 0) {

                this.mboundView6.setUiChangeViewModel(uiChangeViewModel);
        }
        // Runs the included bindings' pending work now, in the same pass, after their variables
        // were set above.
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);

    }
}
