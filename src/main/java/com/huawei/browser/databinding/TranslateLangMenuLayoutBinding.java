/*
 * Binds a language menu's RecyclerView and container background to a TranslateViewModel and a
 * MainMenuViewModel. The setters set bits 0x20 and 0x10. Four LiveData values read during binding
 * are registered in slots 0–3, and when they change onFieldChange sets bits 0x1–0x8.
 * executeBindings reads isClickMoreLang first and uses it to pick a list and a click handler for
 * the recycler: the more-languages list with langClickHandler, or the source list with
 * sourceLangClickHandler. The main menu's night-mode value drives the container background.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.translate.LanguageItem;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

/**
 * Fills three bound views: the root LinearLayout, the FrameLayout given to the base as
 * menuContainer, and the language recycler.
 */
public class TranslateLangMenuLayoutBinding extends TranslateMoreLangLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The layout has no views with only an id, so all three slots come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mMenuLayout;
    @NonNull
    private final com.huawei.feedskit.widget.FeedsHwRecyclerView mLangRecyclerView;
    // variables
    private long mDirtyFlags = -1L;

    public TranslateLangMenuLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3
                , includedLayouts, sViewsWithIds));
    }

    private TranslateLangMenuLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 4 is the number of observable slots: 0 sourceLangItems, 1 moreLangItems, 2 main-menu
        // night mode, 3 isClickMoreLang.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[1]
        );
        this.mMenuLayout = (android.widget.LinearLayout) bindings[0];
        this.mMenuLayout.setTag(null);
        this.mLangRecyclerView = (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[2];
        this.mLangRecyclerView.setTag(null);
        this.menuContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, which is in both group masks 0x54 and 0x6b, so the next pass updates
            // everything.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own dirty bit: 0→0x1, 1→0x2, 2→0x4, 3→0x8. These slot numbers
        // match the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeSourceLangItems((MutableLiveData<java.util.List<com.huawei.browser.translate.LanguageItem>>) object, fieldId);
            }
            case 1: {
                return onChangeMoreLangItems((MutableLiveData<java.util.List<com.huawei.browser.translate.LanguageItem>>) object, fieldId);
            }
            case 2: {
                return onChangeMainMenuInNightMode((MutableLiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeIsClickMoreLang((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSourceLangItems(MutableLiveData<java.util.List<com.huawei.browser.translate.LanguageItem>> SourceLangItems, int fieldId) {
        // A LiveData value change arrives with field id 0. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreLangItems(MutableLiveData<java.util.List<com.huawei.browser.translate.LanguageItem>> MoreLangItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainMenuInNightMode(MutableLiveData<java.lang.Boolean> MainMenuInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsClickMoreLang(MutableLiveData<java.lang.Boolean> IsClickMoreLang, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        // Bit 0x10 is only in mask 0x54, so it updates only the container background.
        this.mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setTranslateViewModel(@Nullable TranslateViewModel translateViewModel) {
        // Bit 0x20 is in mask 0x6b. It re-reads the binder, the diff handlers, the flag, and the
        // chosen list and handler.
        this.mTranslateViewModel = translateViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.translateViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only these two variables exist. Any other id returns false.
        boolean variableSet = true;
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.translateViewModel == variableId) {
            setTranslateViewModel((TranslateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so bits set while this pass runs go to
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        TranslateViewModel translateViewModel = mTranslateViewModel;
        // These defaults hold with a null view model or null values: no lists, binder or handlers,
        // and a false flag, which selects the source branch.
        Boolean mainMenuViewModelInNightModeGetValue = null;
        ItemBinder langItemViewBinderTranslateViewModel = null;
        DiffContentsHandler langDiffContentsHandlerTranslateViewModel = null;
        DiffItemsHandler langDiffItemsHandlerTranslateViewModel = null;
        boolean isClickMoreLangTranslateViewModelGetValue = false;
        List<LanguageItem> sourceLangItemsTranslateViewModelGetValue = null;
        List<LanguageItem> moreLangItemsTranslateViewModelGetValue = null;
        ClickHandler sourceLangClickHandlerTranslateViewModel1 = null;
        ClickHandler langClickHandlerTranslateViewModel2 = null;
        ClickHandler sourceLangClickHandlerTranslateViewModel = null;
        List<LanguageItem> moreLangItemsTranslateViewModelGetValueSourceLangItemsTranslateViewModelGetValue = null;

        // Mask 0x54 covers full (0x40), the main-menu view model (0x10) and its night-mode
        // LiveData (0x4). Re-registering slot 2 moves the observer to the current view model's
        // LiveData.
        if ((dirtyFlags & 0x54L) != 0) {
            // read mainMenuViewModel.inNightMode
            LiveData<Boolean> mainMenuViewModelInNightMode = (mainMenuViewModel) != null ? mainMenuViewModel.inNightMode : null;
            updateLiveDataRegistration(2, mainMenuViewModelInNightMode);
            if (mainMenuViewModelInNightMode != null) {
                // read mainMenuViewModel.inNightMode.getValue()
                mainMenuViewModelInNightModeGetValue = mainMenuViewModelInNightMode.getValue();
            }
        }
        // Mask 0x6b covers full (0x40), the translate view model (0x20), isClickMoreLang (0x8),
        // moreLangItems (0x2) and sourceLangItems (0x1). Any of these can change which list is
        // shown or what it holds.
        if ((dirtyFlags & 0x6bL) != 0) {
            LiveData<Boolean> isClickMoreLangTranslateViewModel = null;
            if (translateViewModel != null) {
                // read translateViewModel.langItemViewBinder()
                langItemViewBinderTranslateViewModel = translateViewModel.langItemViewBinder();
                // read translateViewModel.langDiffContentsHandler()
                langDiffContentsHandlerTranslateViewModel = translateViewModel.langDiffContentsHandler();
                // read translateViewModel.langDiffItemsHandler()
                langDiffItemsHandlerTranslateViewModel = translateViewModel.langDiffItemsHandler();
                // read translateViewModel.isClickMoreLang
                isClickMoreLangTranslateViewModel = translateViewModel.isClickMoreLang;
            }
            // This runs even when the LiveData is null, so slot 3 is released from a previous view
            // model's LiveData.
            updateLiveDataRegistration(3, isClickMoreLangTranslateViewModel);

            // read translateViewModel.isClickMoreLang.getValue()
            isClickMoreLangTranslateViewModelGetValue = ViewDataBinding.safeUnbox(isClickMoreLangTranslateViewModel != null ? isClickMoreLangTranslateViewModel.getValue() : null);

            if ((dirtyFlags & 0x6bL) != 0) {
                // The bits 0x80–0x400 exist only in the local copy and pick which of the four
                // reads below run. True sets 0x100 (more list) and 0x400 (langClickHandler). False
                // sets 0x80 (source list) and 0x200 (sourceLangClickHandler).
                if (isClickMoreLangTranslateViewModelGetValue) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // read translateViewModel.sourceLangClickHandler()
            sourceLangClickHandlerTranslateViewModel1 = (translateViewModel) != null ? translateViewModel.sourceLangClickHandler() : null;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read translateViewModel.sourceLangItems
            LiveData<List<LanguageItem>> sourceLangItemsTranslateViewModel1 = (translateViewModel) != null ? translateViewModel.sourceLangItems : null;
            // Slot 0 is re-registered only in a pass that shows the source list.
            updateLiveDataRegistration(0, sourceLangItemsTranslateViewModel1);
            if (sourceLangItemsTranslateViewModel1 != null) {
                // read translateViewModel.sourceLangItems.getValue()
                sourceLangItemsTranslateViewModelGetValue = sourceLangItemsTranslateViewModel1.getValue();
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // read translateViewModel.moreLangItems
            LiveData<List<LanguageItem>> moreLangItemsTranslateViewModel1 = (translateViewModel) != null ? translateViewModel.moreLangItems : null;
            // Slot 1 is re-registered only in a pass that shows the more-languages list.
            updateLiveDataRegistration(1, moreLangItemsTranslateViewModel1);
            if (moreLangItemsTranslateViewModel1 != null) {
                // read translateViewModel.moreLangItems.getValue()
                moreLangItemsTranslateViewModelGetValue = moreLangItemsTranslateViewModel1.getValue();
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // read translateViewModel.langClickHandler()
            langClickHandlerTranslateViewModel2 = (translateViewModel) != null ? translateViewModel.langClickHandler() : null;
        }
        if ((dirtyFlags & 0x6bL) != 0) {
            // read showMoreLang ? translateViewModel.langClickHandler() : translateViewModel.sourceLangClickHandler()
            sourceLangClickHandlerTranslateViewModel = (isClickMoreLangTranslateViewModelGetValue) ? (langClickHandlerTranslateViewModel2) : (sourceLangClickHandlerTranslateViewModel1);
            // read showMoreLang ? translateViewModel.moreLangItems.getValue() : translateViewModel.sourceLangItems.getValue()
            moreLangItemsTranslateViewModelGetValueSourceLangItemsTranslateViewModelGetValue = (isClickMoreLangTranslateViewModelGetValue) ? (moreLangItemsTranslateViewModelGetValue) : (sourceLangItemsTranslateViewModelGetValue);
            // The list, item binder, click handler and both diff handlers are passed to the
            // adapter together, so a new list always comes with its matching handler.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mLangRecyclerView, moreLangItemsTranslateViewModelGetValueSourceLangItemsTranslateViewModelGetValue, (langItemViewBinderTranslateViewModel), (sourceLangClickHandlerTranslateViewModel), (null), (null), (null), (null), (null), (null), (null), (0), (langDiffItemsHandlerTranslateViewModel), (langDiffContentsHandlerTranslateViewModel), (null), (null), (null));
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // The Boolean is null when the view model or its value is missing, and it is passed to
            // the adapter unchanged.
            BrowserBindingAdapters.setViewNightModeLayout(menuContainer, R.drawable.menu_bg, 0, null, null, null, mainMenuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
    }
}
