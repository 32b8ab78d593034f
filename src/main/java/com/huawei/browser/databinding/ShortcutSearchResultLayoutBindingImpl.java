/*
 * Keeps a shortcut search results layout in step with a ShortcutSearchViewModel. Four LiveData
 * fields of the view model are observed, and each change sets one bit in mDirtyFlags and asks for
 * a rebind. executeBindings then takes and clears those bits and rereads only the LiveData whose
 * bits are set. It uses the values to set the visibility of the root frame, the empty view, the
 * results list and a second panel, and to supply the list's items and item binder. A full
 * invalidation (0x40) reruns every branch and also scrolls the list back to the top. Until a view
 * model is set, every read yields null or false.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.model.ShortcutAppSuggestion;
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdaptersEx;

import java.util.List;

public class ShortcutSearchResultLayoutBindingImpl extends ShortcutSearchResultLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Bits are 0x1 showSearchResultPage, 0x2 fastAppList, 0x4 showSearchLoadingPage, 0x8
     * fastAppResultItemViewBinder, 0x10 the view model itself and 0x40 full rebind. Bits 0x80 and
     * 0x100 are set only on the local copy inside executeBindings. The field starts at -1, but the
     * constructor's invalidateAll replaces it with 0x40 at once.
     */
    private long mDirtyFlags = -1L;

    public ShortcutSearchResultLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings collects the layout's four views into an array by index. No included layouts
        // or id-only views are listed, so both lookup tables are null.
        this(
            bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShortcutSearchResultLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 4 is the count of observable local fields and matches registration ids 0 to 3 in
        // executeBindings. Indices 2 and 1 become the empty and history views.
        super(bindingComponent, root, 4, (LinearLayout) bindings[2],
            (FeedsHwRecyclerView) bindings[1]);
        // Clears the tags mapBindings used to locate the views. invalidateAll then schedules the
        // first full bind.
        this.emptySearchView.setTag(null);
        this.historySearchView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each on...Change handler answers for one observed LiveData. A fieldId of 0 means the
     * LiveData's value changed, so the handler sets its dirty bit under the lock and returns true,
     * which makes the base binding schedule a rebind. Any other fieldId is ignored.
     */
    private boolean onFastAppListChange(
        MutableLiveData<List<ShortcutAppSuggestion>> mFastAppList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as onFastAppListChange, with bit 0x8 for the item binder LiveData.
     */
    private boolean onFastAppResultItemViewBinderChange(
        MutableLiveData<RecyclerItemViewBinder<ShortcutAppSuggestion>>
            mFastAppResultItemViewBinder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, with bit 0x4 for the loading flag.
     */
    private boolean onShowSearchLoadingPageChange(MutableLiveData<Boolean> mShowSearchLoadingPage,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, with bit 0x1 for the result page flag.
     */
    private boolean onShowSearchResultPageChange(MutableLiveData<Boolean> mShowSearchResultPage,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The pending bits are taken and cleared in one locked step. Bits set by another
            // thread while bindings run are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read once for the whole pass. A null model leaves every LiveData and
        // value null.
        ShortcutSearchViewModel shortcutSearchViewModel = this.mShortcutSearchViewModel;
        Boolean shortcutSearchViewModelShowSearchResultPageGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxShortcutSearchViewModelShowSearchResultPageGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShortcutSearchViewModelShowSearchLoadingPageGetValue = false;
        LiveData<Boolean> shortcutSearchViewModelShowSearchLoadingPage = null;
        List<ShortcutAppSuggestion> shortcutSearchViewModelFastAppListGetValue = null;
        RecyclerItemViewBinder<ShortcutAppSuggestion> shortcutSearchViewModelFastAppResultItemViewBinderGetValue = null;
        Boolean shortcutSearchViewModelShowSearchLoadingPageGetValue = null;
        boolean arrayUtilsIsEmptyShortcutSearchViewModelFastAppList = false;
        boolean notArrayUtilsIsEmptyShortcutSearchViewModelFastAppList = false;
        LiveData<Boolean> shortcutSearchViewModelShowSearchResultPage = null;
        LiveData<List<ShortcutAppSuggestion>> shortcutSearchViewModelFastAppList = null;
        LiveData<RecyclerItemViewBinder<ShortcutAppSuggestion>> shortcutSearchViewModelFastAppResultItemViewBinder = null;
        // 0x5f covers every bit that affects a LiveData read. 0x40 and 0x10 appear in each
        // submask, so a full rebind or a new view model rereads all four.
        if ((dirtyFlags & 0x5fL) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {

                if (shortcutSearchViewModel != null) {
                    // read shortcutSearchViewModel.showSearchResultPage
                    shortcutSearchViewModelShowSearchResultPage =
                        shortcutSearchViewModel.showSearchResultPage;
                }
                // Registering id 0 observes the current LiveData. Passing null drops the previous
                // observer, so clearing or swapping the view model stops watching the old
                // instance.
                updateLiveDataRegistration(0, shortcutSearchViewModelShowSearchResultPage);

                if (shortcutSearchViewModelShowSearchResultPage != null) {
                    // read shortcutSearchViewModel.showSearchResultPage.getValue()
                    shortcutSearchViewModelShowSearchResultPageGetValue =
                        shortcutSearchViewModelShowSearchResultPage.getValue();
                }

                // safeUnbox maps a null value to false, so a missing result page flag hides the
                // root frame.
                androidxDatabindingViewDataBindingSafeUnboxShortcutSearchViewModelShowSearchResultPageGetValue =
                    ViewDataBinding.safeUnbox(shortcutSearchViewModelShowSearchResultPageGetValue);
            }
            if ((dirtyFlags & 0x5aL) != 0) {

                if (shortcutSearchViewModel != null) {
                    // read
                    // shortcutSearchViewModel.fastAppList
                    shortcutSearchViewModelFastAppList = shortcutSearchViewModel.fastAppList;
                    // read
                    // shortcutSearchViewModel.fastAppResultItemViewBinder
                    shortcutSearchViewModelFastAppResultItemViewBinder =
                        shortcutSearchViewModel.fastAppResultItemViewBinder;
                }
                updateLiveDataRegistration(1, shortcutSearchViewModelFastAppList);
                updateLiveDataRegistration(3, shortcutSearchViewModelFastAppResultItemViewBinder);


                if (shortcutSearchViewModelFastAppList != null) {
                    // read shortcutSearchViewModel.fastAppList.getValue()
                    shortcutSearchViewModelFastAppListGetValue =
                        shortcutSearchViewModelFastAppList.getValue();
                }
                if (shortcutSearchViewModelFastAppResultItemViewBinder != null) {
                    // read shortcutSearchViewModel.fastAppResultItemViewBinder.getValue()
                    shortcutSearchViewModelFastAppResultItemViewBinderGetValue =
                        shortcutSearchViewModelFastAppResultItemViewBinder.getValue();
                }

                // Emptiness is needed only for the history view's visibility, which depends on the
                // list alone (0x52) and not on the item binder.
                if ((dirtyFlags & 0x52L) != 0) {

                    // Example: an empty list makes isEmpty true, so historySearchView is given
                    // false.
                    arrayUtilsIsEmptyShortcutSearchViewModelFastAppList = ArrayUtils
                        .isEmpty(shortcutSearchViewModelFastAppListGetValue);
                    notArrayUtilsIsEmptyShortcutSearchViewModelFastAppList =
                        !arrayUtilsIsEmptyShortcutSearchViewModelFastAppList;
                }
            }
            if ((dirtyFlags & 0x56L) != 0) {

                if (shortcutSearchViewModel != null) {
                    // read
                    // shortcutSearchViewModel.showSearchLoadingPage
                    shortcutSearchViewModelShowSearchLoadingPage =
                        shortcutSearchViewModel.showSearchLoadingPage;
                }
                updateLiveDataRegistration(2, shortcutSearchViewModelShowSearchLoadingPage);

                if (shortcutSearchViewModelShowSearchLoadingPage != null) {
                    // read shortcutSearchViewModel.showSearchLoadingPage.getValue()
                    shortcutSearchViewModelShowSearchLoadingPageGetValue =
                        shortcutSearchViewModelShowSearchLoadingPage.getValue();
                }

                androidxDatabindingViewDataBindingSafeUnboxShortcutSearchViewModelShowSearchLoadingPageGetValue =
                    ViewDataBinding.safeUnbox(shortcutSearchViewModelShowSearchLoadingPageGetValue);

                // Picks which side of the later !loading && isEmpty expression must be evaluated.
                // 0x100 is set when loading is false, because the list must then be checked. 0x80
                // is set when loading is true, because the result is then false without touching
                // the list.
                if ((dirtyFlags & 0x56L) != 0) {
                    if (!androidxDatabindingViewDataBindingSafeUnboxShortcutSearchViewModelShowSearchLoadingPageGetValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // The list is reread and its emptiness computed here only when loading is false.
        // Registration id 1 is refreshed in this path as well.
        if ((dirtyFlags & 0x100L) != 0) {

            if (shortcutSearchViewModel != null) {
                // read shortcutSearchViewModel.fastAppList
                shortcutSearchViewModelFastAppList = shortcutSearchViewModel.fastAppList;
            }
            updateLiveDataRegistration(1, shortcutSearchViewModelFastAppList);


            if (shortcutSearchViewModelFastAppList != null) {
                // read shortcutSearchViewModel.fastAppList.getValue()
                shortcutSearchViewModelFastAppListGetValue =
                    shortcutSearchViewModelFastAppList.getValue();
            }

            arrayUtilsIsEmptyShortcutSearchViewModelFastAppList = ArrayUtils
                .isEmpty(shortcutSearchViewModelFastAppListGetValue);
        }

        boolean androidxDatabindingViewDataBindingSafeUnboxShortcutSearchViewModelShowSearchLoadingPageGetValueArrayUtilsIsEmptyShortcutSearchViewModelFastAppList = false;

        if ((dirtyFlags & 0x56L) != 0) {

            // Example: loading false with an empty list gives true, so mboundView3 is passed true.
            // Loading true gives false whatever the list holds.
            androidxDatabindingViewDataBindingSafeUnboxShortcutSearchViewModelShowSearchLoadingPageGetValueArrayUtilsIsEmptyShortcutSearchViewModelFastAppList = !androidxDatabindingViewDataBindingSafeUnboxShortcutSearchViewModelShowSearchLoadingPageGetValue
                && arrayUtilsIsEmptyShortcutSearchViewModelFastAppList;
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // The loading Boolean is passed as read, without safeUnbox, so the adapter receives
            // null when no value is set.
            CommonBindingAdapters.setGoneUnless(
                this.emptySearchView,
                shortcutSearchViewModelShowSearchLoadingPageGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.historySearchView,
                notArrayUtilsIsEmptyShortcutSearchViewModelFastAppList);
        }
        if ((dirtyFlags & 0x5aL) != 0) {

            // Items and item binder are pushed together whenever either LiveData, the view model
            // or a full rebind changes.
            RecyclerViewBindingAdaptersEx
                .setItemViewBinder(this.historySearchView, shortcutSearchViewModelFastAppListGetValue,
                    shortcutSearchViewModelFastAppResultItemViewBinderGetValue);
        }
        // Only invalidateAll sets 0x40, so the list returns to position 0 on a full rebind and not
        // on ordinary data changes.
        if ((dirtyFlags & 0x40L) != 0) {

            RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.historySearchView, 0, false);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            CommonBindingAdapters
                .setGoneUnless(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxShortcutSearchViewModelShowSearchResultPageGetValue);
        }
        if ((dirtyFlags & 0x56L) != 0) {

            CommonBindingAdapters
                .setGoneUnless(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxShortcutSearchViewModelShowSearchLoadingPageGetValueArrayUtilsIsEmptyShortcutSearchViewModelFastAppList);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the bits rather than ORing them. 0x40 alone is enough because every branch mask in
     * executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x40L;
        }
        this.requestRebind();
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration. Ids 0 to 3 map to the result
     * page, list, loading page and item binder, and any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onShowSearchResultPageChange(
                    (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onFastAppListChange(
                    (MutableLiveData<List<ShortcutAppSuggestion>>) object, fieldId);
            case 2:
                return onShowSearchLoadingPageChange(
                    (MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onFastAppResultItemViewBinderChange(
                    (MutableLiveData<RecyclerItemViewBinder<ShortcutAppSuggestion>>) object,
                    fieldId);
        }
        return false;
    }

    @Override
    public void setShortcutSearchViewModel(
        @Nullable ShortcutSearchViewModel shortcutSearchViewModel) {
        // Bit 0x10 makes the next pass reread all four LiveData fields and register observers on
        // the new model's instances.
        this.mShortcutSearchViewModel = shortcutSearchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.shortcutSearchViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Only stores the model. No dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other variable id, so the caller knows the value was not taken.
        if (BR.shortcutSearchViewModel == variableId) {
            setShortcutSearchViewModel((ShortcutSearchViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
