/*
 * Binds the game ranking page. It fills a RecyclerView with the game list from a ranking view
 * model. It also picks a two-column grid or a linear layout manager from the screen state in a
 * UI-change view model. Setters and LiveData change callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock, then
 * updates only the views whose inputs changed. Each observed LiveData keeps one local field id,
 * used by both onFieldChange and updateLiveDataRegistration: 0 pad facade, 1 landscape, 2 game
 * list, 3 fold expand.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.BR;
import com.huawei.browser.search.ranking.GameRankingPage;
import com.huawei.browser.search.ranking.GameRankingViewModel;
import com.huawei.browser.search.ranking.RankingPageModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdaptersEx;

import java.util.List;

import ads.creative.CreativeViewModel;

public class GameRankingPageBinding extends SearchGameRankingPageBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final GameRankingPage gameRankingPage;

    // Bit set of the bindings that still have to be executed; -1 marks everything dirty
    private long dirtyFlags = -1L;

    /**
     * mapBindings collects the 2 bound views of the layout into an array, which the private
     * constructor unpacks by index.
     */
    public GameRankingPageBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts,
            viewsWithIds));
    }

    private GameRankingPageBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 4 is the number of LiveData field ids this binding observes. Index 1 of the mapped array
        // is the game list RecyclerView and index 0 is the root page.
        super(bindingComponent, root, 4, (RecyclerView) bindings[1]);
        this.gameList.setTag(null);
        this.gameRankingPage = (GameRankingPage) bindings[0];
        this.gameRankingPage.setTag(null);
        setRootTag(root);

        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of both masks checked in executeBindings (0x94 and 0xcb), so it forces
            // the list and the layout manager to be rebound. It replaces any pending bits rather
            // than adding to them.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the setters and change callbacks write under.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this binding does not handle, so the caller can tell the
        // variable was ignored. A value of the wrong type makes the cast throw.
        boolean variableSet = true;
        if (BR.pageModel == variableId) {
            setPageModel((RankingPageModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.gameListViewModel == variableId) {
            setGameListViewModel((GameRankingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGameListViewModel(@Nullable com.huawei.browser.search.ranking.GameRankingViewModel GameListViewModel) {
        this.mGameListViewModel = GameListViewModel;
        synchronized (this) {
            // 0x10 belongs only to mask 0x94, so a new view model rebinds the list and its item
            // binder but leaves the layout manager alone.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.gameListViewModel);
        super.requestRebind();
    }

    @Override
    public void setPageModel(@Nullable RankingPageModel PageModel) {
        // Only stores the model. No dirty bit is set and executeBindings never reads it, so no
        // view changes.
        this.mPageModel = PageModel;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // 0x40 is in mask 0xcb, so a new UI-change model recomputes the layout manager.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was given to updateLiveDataRegistration for the LiveData
        // that changed. An unknown id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeGameListViewModelGameListData((MutableLiveData<List<CreativeViewModel>>) object, fieldId);
            case 3:
                return onChangeUiChangeViewModelIsFoldScreenExpand((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsPadFacade(
        MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        // fieldId 0 means the LiveData value itself changed, and any other id is ignored.
        // Returning true makes the base class schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(
        MutableLiveData<Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A landscape change only sets 0x2, which is part of the layout mask 0xcb.
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeGameListViewModelGameListData(
        MutableLiveData<List<CreativeViewModel>> GameListViewModelGameListData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A new game list value sets 0x4, which is part of the list mask 0x94.
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(
        MutableLiveData<Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A fold-expand change sets 0x8, which is part of the layout mask 0xcb.
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the pending bits and clears them under the lock. A change that arrives while
        // views are being updated then sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameRankingViewModel gameListViewModel = mGameListViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        RecyclerItemViewBinder gameListViewModelGameListViewBinder = null;
        List<CreativeViewModel> gameListViewModelGameListDataGetValue = null;
        int gameListViewModelGameListDataGetValueGetSize0 = 0;

        // 0x94 covers a full invalidation, a new game list view model and a new game list value.
        if ((dirtyFlags & 0x94L) != 0) {
            LiveData<List<CreativeViewModel>> gameListViewModelGameListData = null;
            if (gameListViewModel != null) {
                // read gameListViewModel.gameListData
                gameListViewModelGameListData = gameListViewModel.gameListData;
                // read gameListViewModel.gameListViewBinder
                gameListViewModelGameListViewBinder = gameListViewModel.gameListViewBinder;
            }
            // Points field id 2 at the current LiveData, or at none when the view model is null,
            // so that later value changes reach onChangeGameListViewModelGameListData.
            updateLiveDataRegistration(2, gameListViewModelGameListData);
            if (gameListViewModelGameListData != null) {
                // read gameListViewModel.gameListData.getValue()
                gameListViewModelGameListDataGetValue = gameListViewModelGameListData.getValue();
            }

            gameListViewModelGameListDataGetValueGetSize0 = ListUtil.getSize(
                gameListViewModelGameListDataGetValue);
        }

        boolean uiChangeViewModelIsPadFacade = false;
        // 0xcb covers a full invalidation, a new UI-change model and changes to pad facade,
        // landscape or fold expand. safeUnbox turns a missing LiveData or null value into false.
        if ((dirtyFlags & 0xcbL) != 0) {
            LiveData<Boolean> isPadFacade = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isPadFacade
                isPadFacade = uiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(0, isPadFacade);
            uiChangeViewModelIsPadFacade = safeUnbox(isPadFacade != null ? isPadFacade.getValue() : null);
            if ((dirtyFlags & 0xcbL) != 0) {
                // 0x2000 and 0x1000 exist only in the local copy and record which branch was
                // taken. 0x1000 (not a pad facade) is the one that gates the landscape read below.
                if (uiChangeViewModelIsPadFacade) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }

        // isLandscape is only read when the screen is not a pad facade
        boolean uiChangeViewModelIsLandscape = false;
        if ((dirtyFlags & 0x1000L) != 0) {
            LiveData<Boolean> isLandscape = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isLandscape
                isLandscape = uiChangeViewModel.isLandscape;
            }
            updateLiveDataRegistration(1, isLandscape);
            uiChangeViewModelIsLandscape = safeUnbox(isLandscape != null ? isLandscape.getValue() : null);
        }

        boolean uiChangeViewModelIsPadFacadeUiChangeViewModelIsLandscape = false;
        if ((dirtyFlags & 0xcbL) != 0) {
            uiChangeViewModelIsPadFacadeUiChangeViewModelIsLandscape = uiChangeViewModelIsPadFacade
                || uiChangeViewModelIsLandscape;

            if ((dirtyFlags & 0xcbL) != 0) {
                // 0x100 (neither pad facade nor landscape) gates the fold-expand read. 0x200 is
                // set but never tested again.
                if (uiChangeViewModelIsPadFacadeUiChangeViewModelIsLandscape) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        // isFoldScreenExpand is only read when neither of the above holds
        boolean uiChangeViewModelIsFoldScreenExpand = false;
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData<Boolean> isFoldScreenExpand = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isFoldScreenExpand
                isFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            }
            updateLiveDataRegistration(3, isFoldScreenExpand);
            uiChangeViewModelIsFoldScreenExpand = safeUnbox(isFoldScreenExpand != null
                ? isFoldScreenExpand.getValue() : null);
        }

        LayoutManagers.LayoutManagerFactory layoutLayoutManagersGrid2LayoutLayoutManagersLinear = null;
        if ((dirtyFlags & 0xcbL) != 0) {
            // Uses a grid when the screen is a pad facade, in landscape, or fold-expanded.
            // Example: pad false and landscape true sets 0x1000, reads landscape, sets 0x200,
            // skips the fold read and yields grid(2). With pad, landscape and fold all false,
            // 0x1000 and 0x100 are set and linear() is used.
            boolean useGrid = uiChangeViewModelIsPadFacadeUiChangeViewModelIsLandscape
                || uiChangeViewModelIsFoldScreenExpand;

            if ((dirtyFlags & 0xcbL) != 0) {
                if (useGrid) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            layoutLayoutManagersGrid2LayoutLayoutManagersLinear = useGrid
                ? LayoutManagers.grid(2) : LayoutManagers.linear();
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // Caches as many item views as there are items, so scrolling back to an item does not
            // rebind it.
            this.gameList.setItemViewCacheSize(gameListViewModelGameListDataGetValueGetSize0);
            RecyclerViewBindingAdaptersEx.setItemViewBinder(
                this.gameList, gameListViewModelGameListDataGetValue, gameListViewModelGameListViewBinder, 15);
        }
        // Only screen-state changes replace the layout manager, so a list update alone keeps the
        // current one.
        if ((dirtyFlags & 0xcbL) != 0) {
            RecyclerViewBindingAdapters.setLayoutManager(
                this.gameList, layoutLayoutManagersGrid2LayoutLayoutManagersLinear);
        }
    }
}
