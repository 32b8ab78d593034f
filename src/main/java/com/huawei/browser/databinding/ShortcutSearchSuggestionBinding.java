/*
 * Binds a shortcut search model to a frame container and a recycler list. The container is shown
 * only while the model's suggestion-page flag is true and its current keyword is non-empty, and
 * the list is shown only when the suggestion list has items. Setters and LiveData callbacks set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. Bits 0x1 to 0x8 mark the four observed LiveData
 * values, 0x10 the view model and 0x40 a full refresh, while 0x80 and 0x100 are added only inside
 * one pass to record whether the page is hidden or shown.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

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
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdaptersEx;

import java.util.List;

public class ShortcutSearchSuggestionBinding extends ShortcutSearchSuggestionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout rootContainer;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * full-refresh bit alone.
     */
    private long mDirtyFlags = -1L;

    public ShortcutSearchSuggestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for the two views of this layout, returned as index 0 for the
        // container and index 1 for the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ShortcutSearchSuggestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes, matching the local field
        // ids 0 to 3 used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4, (FeedsHwRecyclerView) bindings[1]);
        rootContainer = (FrameLayout) bindings[0];
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        rootContainer.setTag(null);
        suggestionSearchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits: 0x40 alone matches every mask in executeBindings,
            // so the next pass rebuilds all views and also scrolls the list to the top.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object mVariable) {
        // Returns false for any id other than the two declared variables, so the caller can tell
        // that this layout does not use it.
        boolean variableSet = true;
        if (BR.shortcutSearchViewModel == variableId) {
            setShortcutSearchViewModel((ShortcutSearchViewModel) mVariable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) mVariable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShortcutSearchViewModel(@Nullable ShortcutSearchViewModel shortcutSearchViewModel) {
        this.mShortcutSearchViewModel = shortcutSearchViewModel;
        synchronized (this) {
            // Bit 0x10 is in every input mask of executeBindings, so a new model rereads all of
            // its LiveData and moves the observers onto them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.shortcutSearchViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Only stores the model: it sets no dirty bit and requests no rebind, so assigning it
        // alone changes no view.
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 page flag, 1 keyword, 2
        // list, 3 item binder); returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onShowSearchSuggestionPageChange((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onCurrentKeywordChange((MutableLiveData<String>) object, fieldId);
            case 2:
                return onFastAppSuggestionListChange((MutableLiveData<List<ShortcutAppSuggestion>>) object, fieldId);
            case 3:
                return onFastAppSuggestionItemViewBinderChange((MutableLiveData<RecyclerItemViewBinder<ShortcutAppSuggestion>>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onShowSearchSuggestionPageChange(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // A fieldId of 0 means the whole LiveData value changed; any other id is ignored and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onCurrentKeywordChange(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onFastAppSuggestionListChange(MutableLiveData<List<ShortcutAppSuggestion>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onFastAppSuggestionItemViewBinderChange(MutableLiveData<RecyclerItemViewBinder<ShortcutAppSuggestion>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsTemp;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlagsTemp = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean isViewVisible = false;
        ShortcutSearchViewModel shortcutSearchViewModel = mShortcutSearchViewModel;
        LiveData<List<ShortcutAppSuggestion>> fastAppSuggestionListLiveData = null;
        LiveData<RecyclerItemViewBinder<ShortcutAppSuggestion>> itemViewBinderLiveData = null;
        List<ShortcutAppSuggestion> fastAppSuggestionLists = null;
        RecyclerItemViewBinder<ShortcutAppSuggestion> itemViewBinder = null;
        Boolean isRecycleViewVisible = null;
        boolean showSearchSuggestionPage = false;
        String currentSearchKeyword = null;
        boolean visibility = false;

        // 0x5f covers every input bit; when none is set, the derived values keep their defaults.
        if ((mDirtyFlagsTemp & 0x5fL) != 0) {
            // 0x53 groups the inputs of the container's visibility: page flag, keyword, model and
            // full refresh.
            if ((mDirtyFlagsTemp & 0x53L) != 0) {
                LiveData<Boolean> showSearchSuggestionPageLiveDataVisibility = shortcutSearchViewModel != null ? shortcutSearchViewModel.showSearchSuggestionPage : null;
                updateLiveDataRegistration(0, showSearchSuggestionPageLiveDataVisibility);
                isRecycleViewVisible = showSearchSuggestionPageLiveDataVisibility != null ? showSearchSuggestionPageLiveDataVisibility.getValue() : null;
                showSearchSuggestionPage = safeUnbox(isRecycleViewVisible);
                if ((mDirtyFlagsTemp & 0x53L) != 0) {
                    // Records the page state as a branch bit, 0x100 when shown and 0x80 when
                    // hidden, so the keyword step below runs only in the shown case.
                    mDirtyFlagsTemp |= showSearchSuggestionPage ? 0x100L : 0x80L;
                }
            }

            // 0x5c groups the list, the item binder, the model and full refresh; both LiveData
            // values are registered together because the adapter call below needs both.
            if ((mDirtyFlagsTemp & 0x5cL) != 0) {
                if (shortcutSearchViewModel != null) {
                    fastAppSuggestionListLiveData = shortcutSearchViewModel.fastAppSuggestionList;
                    itemViewBinderLiveData = shortcutSearchViewModel.fastAppSuggestionItemViewBinder;
                }
                updateLiveDataRegistration(2, fastAppSuggestionListLiveData);
                updateLiveDataRegistration(3, itemViewBinderLiveData);
                fastAppSuggestionLists = fastAppSuggestionListLiveData != null ? fastAppSuggestionListLiveData.getValue() : null;
                if (itemViewBinderLiveData != null) {
                    itemViewBinder = itemViewBinderLiveData.getValue();
                }
                // 0x54 narrows this to the inputs of the list's visibility: for example, a list of
                // two items gives true, while a null or empty list leaves false and the recycler
                // is set gone.
                if ((mDirtyFlagsTemp & 0x54L) != 0) {
                    if (!ArrayUtils.isEmpty(fastAppSuggestionLists)) {
                        visibility = true;
                    }
                }
            }
        }

        // The keyword is only observed while the suggestion page is shown
        if ((mDirtyFlagsTemp & 0x100L) != 0) {
            LiveData<String> currentSearchKeywordLiveData = shortcutSearchViewModel != null ? shortcutSearchViewModel.currentKeyword : null;
            updateLiveDataRegistration(1, currentSearchKeywordLiveData);
            currentSearchKeyword = currentSearchKeywordLiveData != null ? currentSearchKeywordLiveData.getValue() : null;
            // For example, keyword "ab" gives true, while a null or empty keyword gives false.
            isViewVisible = !StringUtils.isEmpty(currentSearchKeyword);
        }
        // Forces false whenever the page is hidden, so a hidden page always hides the container
        // whatever the keyword; with the page shown and keyword "ab", the container is visible.
        if ((mDirtyFlagsTemp & 0x53L) == 0 || !showSearchSuggestionPage) {
            isViewVisible = false;
        }

        if ((mDirtyFlagsTemp & 0x53L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.rootContainer, isViewVisible);
        }
        if ((mDirtyFlagsTemp & 0x54L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.suggestionSearchView, visibility);
        }

        if ((mDirtyFlagsTemp & 0x5cL) != 0) {
            // Passes the list and binder as read; either may be null when the model or its
            // LiveData is absent.
            RecyclerViewBindingAdaptersEx.setItemViewBinder(this.suggestionSearchView, fastAppSuggestionLists, itemViewBinder);
        }

        if ((mDirtyFlagsTemp & 0x40L) != 0) {
            // Runs only on a full refresh (0x40), such as the first bind, so ordinary list updates
            // keep the current scroll position.
            RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.suggestionSearchView, 0, false);
        }
    }
}
