/*
 * Binds a HotListRankingPage view to three variables: a RankingPageModel, a SearchRankingViewModel
 * and a UiChangeViewModel whose font scale, night mode and notch padding LiveData are observed.
 * Setters and LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots those bits, re-reads only the LiveData whose own bit, view-model bit 16 or full bit 64
 * is set, and pushes the values into the page's setters. Bits 1, 2 and 4 are the three LiveData, 8
 * is the page model and 32 is the search view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.search.ranking.HotListRankingPage;
import com.huawei.browser.search.ranking.RankingPageModel;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;

public class SearchHotListRankingPageBindingImpl extends SearchHotListRankingPageBinding {

    /**
     * There are no includes and no id lookups; the only bound view is the root page itself, in
     * slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final HotListRankingPage hotListRankingPage;
    // Bit set of bindings awaiting a rebind; 0x40 marks a full invalidation.
    private long mDirtyFlags = -1L;

    public SearchHotListRankingPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SearchHotListRankingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: slot 0 is font scale, 1 is night mode and 2 is notch
        // padding.
        super(bindingComponent, root, 3);
        this.hotListRankingPage = (HotListRankingPage) bindings[0];
        this.hotListRankingPage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask tested in executeBindings (87, 81, 82, 84 and 0x68), so
            // a full invalidation updates every page setter.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a fieldId of 0 sets bit 1 and returns true; any other id returns false and leaves the
     * flags as they were.
     */
    private boolean onChangeUiChangeViewModelIsSupperFontScale(MutableLiveData<Boolean> uiChangeViewModelIsSupperFontScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> uiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot to the matching handler; ids outside 0 to 2 return
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            }
            return onChangeUiChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return onChangeUiChangeViewModelIsSupperFontScale((MutableLiveData<Boolean>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the three known variable ids and false for any other, without storing
        // the value.
        if (BR.pageModel == variableId) {
            setPageModel((RankingPageModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.searchRankingViewModel != variableId) {
            return false;
        } else {
            setSearchRankingViewModel((SearchRankingViewModel) variable);
        }
        return true;
    }

    @Override
    public void setPageModel(@Nullable RankingPageModel pageModel) {
        this.mPageModel = pageModel;
        synchronized (this) {
            // Bit 8 appears only in mask 0x68, so a new page model re-runs
            // setViewModelAndPageModel without re-reading any LiveData.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.pageModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 16 lies in masks 81, 82 and 84, so swapping the view model re-reads and
            // re-registers all three LiveData.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setSearchRankingViewModel(@Nullable SearchRankingViewModel searchRankingViewModel) {
        this.mSearchRankingViewModel = searchRankingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.searchRankingViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localBits;
        synchronized (this) {
            // Taking and zeroing the bits in one synchronized block keeps a setter that runs
            // during binding from having its bit lost.
            localBits = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RankingPageModel pageModel = this.mPageModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        SearchRankingViewModel searchRankingViewModel = this.mSearchRankingViewModel;
        // Each value stays null when its bit is clear, but the matching page setter is then
        // skipped too. A null is only pushed when the view model, its LiveData or the value really
        // is null.
        NotchManager.NotchPaddingParams notchPaddingParams = null;
        Boolean isSuperFontScale = null;
        Boolean inNightMode = null;
        // Mask 87 (0x57) is bits 1, 2, 4, 16 and 64, the union of the three LiveData masks below.
        // For example, setPageModel alone (bits = 8) skips this whole block.
        if ((localBits & 87) != 0) {
            if ((localBits & 81) != 0) {
                LiveData<Boolean> isSuper = null;
                if (uiChangeViewModel != null) {
                    isSuper = uiChangeViewModel.isSupperFontScale;
                }
                // Registering under slot 0 replaces any observer left from a previous view model's
                // LiveData.
                updateLiveDataRegistration(0, isSuper);
                isSuperFontScale = isSuper != null ? isSuper.getValue() : null;
            }
            if ((localBits & 82) != 0) {
                LiveData<Boolean> isNightMode = null;
                if (uiChangeViewModel != null) {
                    isNightMode = uiChangeViewModel.inNightMode;
                }
                updateLiveDataRegistration(1, isNightMode);
                inNightMode = isNightMode != null ? isNightMode.getValue() : null;
            }
            if ((localBits & 84) != 0) {
                LiveData<NotchManager.NotchPaddingParams> notchParam = null;
                if (uiChangeViewModel != null) {
                    notchParam = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(2, notchParam);
                notchPaddingParams = notchParam != null ? notchParam.getValue() : null;
            }
        }
        // 0x68 is bits 8, 32 and 64 (page model, search view model or full invalidation), and both
        // models are passed together even when only one changed.
        long rankingPageFlags = localBits & 0x68L;
        // Example: a night mode change (bits = 2) passes 0x52 but neither 0x54 nor 0x51, so only
        // setHotListNightMode runs.
        if ((0x52L & localBits) != 0) {
            this.hotListRankingPage.setHotListNightMode(inNightMode);
        }
        if ((localBits & 0x54L) != 0) {
            this.hotListRankingPage.setNotchPaddingParam(notchPaddingParams);
        }
        if ((localBits & 0x51L) != 0) {
            this.hotListRankingPage.setSupperFontScale(isSuperFontScale);
        }
        if (rankingPageFlags != 0) {
            HotListRankingPage.setViewModelAndPageModel(this.hotListRankingPage, searchRankingViewModel, pageModel);
        }
    }
}
