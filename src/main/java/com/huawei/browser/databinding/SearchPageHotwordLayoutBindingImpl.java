/*
 * Data binding for a search-page row that shows two hotword text views separated by a divider
 * view, inside a constraint layout wrapped by a linear root. Setters and LiveData observers record
 * changes as bits in one shared dirty mask, each then asking for a rebind. executeBindings later
 * takes and clears that mask and updates only the views whose bits are set. It adds notch-aware
 * padding, a tablet top margin, font-scale line limits and night-mode colours. Taps on either
 * hotword reach _internalCallbackOnClick, which forwards the current hotword value to the search
 * view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * Also acts as the listener for the generated click callbacks, so both hotword taps come back into
 * this binding by source id.
 */
public class SearchPageHotwordLayoutBindingImpl extends
    SearchPageHotwordLayoutBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Null because no views are collected only by id; every bound view is reached through the tag
     * slots.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @Nullable
    private final View.OnClickListener hotwordClickListener;
    @Nullable
    private final View.OnClickListener anotherHotwordClickListener;
    /**
     * Bit mask of pending work: 0x1 pad LiveData, 0x2 hotword LiveData, 0x4 night-mode LiveData,
     * 0x8 underside LiveData, 0x10 notch params, 0x40 visibility, 0x80 search model, 0x100 UI
     * model and 0x200 full rebind. It starts as all ones until the constructor's invalidateAll
     * replaces it with 0x200.
     */
    private long dirtyFlags = -1;

    public SearchPageHotwordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings fills five tag slots: 0 root, 1 constraint layout, 2 first hotword, 3
        // divider, 4 second hotword.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private SearchPageHotwordLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 4 passed to the superclass is the number of observed LiveData field ids (0 to 3),
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4, (HwTextView) bindings[4], (HwTextView) bindings[2],
            (View) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the binding tags keeps these views from being matched as bindable again.
        this.rootLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.tvAnotherHotword.setTag(null);
        this.tvHotword.setTag(null);
        this.vwHotwordSplit.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select the branch in _internalCallbackOnClick.
        this.hotwordClickListener = new OnClickListener(this, 1);
        this.anotherHotwordClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because every mask tested in
            // executeBindings includes 0x200.
            this.dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.dividerVisible == variableId) {
            setDividerVisible((Boolean) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDividerVisible(boolean dividerVisible) {
        // Only the field is stored here; no dirty bit is set and no rebind is requested.
        this.mDividerVisible = dividerVisible;
    }

    @Override
    public void setIsVisible(boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized (this) {
            // Each setter ORs in its own bit, notifies observers of the property, then schedules a
            // rebind, so several calls before the next frame merge into one pass.
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams) {
        this.mNotchPaddingParams = notchPaddingParams;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }

    @Override
    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        this.mSearchViewModel = searchViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsPadFacade(
                    (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeSearchViewModelHotword((MediatorLiveData<Hotword>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelInNightMode(
                    (MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeSearchViewModelUndersideHotword(
                    (MutableLiveData<Hotword>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsPadFacade(
        MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        // Only fieldId 0, a whole-object change, counts; any other id is ignored and sets no bit.
        // The same holds for the three handlers below.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeSearchViewModelHotword(
        MediatorLiveData<Hotword> SearchViewModelHotword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelInNightMode(
        MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeSearchViewModelUndersideHotword(
        MutableLiveData<Hotword> SearchViewModelUndersideHotword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the mask under the lock, so a change that arrives during this pass sets
        // a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotchManager.NotchPaddingParams notchPaddingParams = this.mNotchPaddingParams;
        boolean mIsVisible = this.mIsVisible;
        SearchViewModel searchViewModel = this.mSearchViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;

        float layoutMarginTop = 0;
        float paddingStart = 0;
        float paddingEnd = 0;
        // These extra bits record the font-scale branch in the local mask only; the line limits
        // below are recomputed directly.
        if ((dirtyFlags & 0x200L) != 0) {
            if ((dirtyFlags & 0x200L) != 0) {
                if (Float.compare(
                    FontUtil.getCurSystemFontScale(), 1.45F) >= 0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }

        // Padding is recomputed on a full rebind or a notch change. With no params, both insets
        // stay 0 and only the base dimension is used.
        if ((dirtyFlags & 0x210L) != 0) {
            int notchPaddingParamsStart = 0;
            int notchPaddingParamsEnd = 0;
            if (notchPaddingParams != null) {
                notchPaddingParamsStart = notchPaddingParams.insertLeft;
                notchPaddingParamsEnd = notchPaddingParams.insertRight;
            }

            // Adds the inset in pixels to the base dimension. For example, a 48 px base with
            // insertLeft 80 gives a start padding of 128.
            paddingStart = this.rootLayout.getResources().getDimension(R.dimen.cs_16_dp)
                + notchPaddingParamsStart;
            paddingEnd = this.rootLayout.getResources().getDimension(R.dimen.cs_16_dp)
                + notchPaddingParamsEnd;
        }

        Hotword searchViewModelHotword = null;
        Hotword searchViewModelUndersideHotword = null;
        String hotwordContent = null;
        String undersideContent = null;
        // 0x28a combines the full rebind, the search model and both hotword LiveData bits; the
        // inner masks narrow that to one hotword each.
        if ((dirtyFlags & 0x28aL) != 0) {
            if ((dirtyFlags & 0x282L) != 0) {
                searchViewModelHotword = null;
                MediatorLiveData<Hotword> searchViewModelHotword1 = null;
                if (searchViewModel != null) {
                    searchViewModelHotword1 = searchViewModel.hotword;
                }
                // Re-points observer slot 1 at the model's current hotword LiveData, so replacing
                // the model moves the observation too. A null model leaves a null source and the
                // text becomes null.
                updateLiveDataRegistration(1, searchViewModelHotword1);

                if (searchViewModelHotword1 != null) {
                    searchViewModelHotword = searchViewModelHotword1.getValue();
                }
                if (searchViewModelHotword != null) {
                    hotwordContent = searchViewModelHotword.getHotwordContent();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                searchViewModelUndersideHotword = null;
                MutableLiveData<Hotword> searchViewModelUndersideHotword1 = null;
                if (searchViewModel != null) {
                    searchViewModelUndersideHotword1 = searchViewModel.undersideHotword;
                }
                // Slot 3 tracks the underside hotword the same way, and it feeds the second text
                // view.
                updateLiveDataRegistration(3, searchViewModelUndersideHotword1);

                if (searchViewModelUndersideHotword1 != null) {
                    searchViewModelUndersideHotword = searchViewModelUndersideHotword1.getValue();
                }
                if (searchViewModelUndersideHotword != null) {
                    undersideContent = searchViewModelUndersideHotword.getHotwordContent();
                }
            }
        }

        MutableLiveData<Boolean> uiChangeViewModelInNightMode = null;
        Boolean inNightModeValue = null;
        if ((dirtyFlags & 0x305L) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                MutableLiveData<Boolean> uiChangeViewModelIsPadFacade = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                }
                updateLiveDataRegistration(0, uiChangeViewModelIsPadFacade);

                Boolean isPadFacadeValue = null;
                if (uiChangeViewModelIsPadFacade != null) {
                    isPadFacadeValue = uiChangeViewModelIsPadFacade.getValue();
                }
                // safeUnbox turns an unset or null LiveData value into false, so the row is
                // treated as non-tablet until a value exists.
                boolean isPad = ViewDataBinding.safeUnbox(isPadFacadeValue);
                if ((dirtyFlags & 0x301L) != 0) {
                    if (isPad) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // Pad layouts get an extra top margin
                if (isPad) {
                    // layoutMarginTop stays 0 when not a tablet, so applying it below also clears
                    // a margin left by an earlier tablet state.
                    layoutMarginTop = this.constraintLayout.getResources().getDimension(R.dimen.cs_8_dp);
                }
            }

            if ((dirtyFlags & 0x304L) != 0) {
                uiChangeViewModelInNightMode = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
                // Slot 2 observes night mode. Its value may stay null, and it is passed on as is
                // to the colour adapters.
                updateLiveDataRegistration(2, uiChangeViewModelInNightMode);

                if (uiChangeViewModelInNightMode != null) {
                    inNightModeValue = uiChangeViewModelInNightMode.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x210L) != 0) {
            // Runs only when the padding values above were computed under the same 0x210 mask.
            ViewBindingAdapter.setPaddingStart(this.rootLayout, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, paddingEnd);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // 0x240 covers a full rebind or a setIsVisible call; the adapter hides the whole row
            // when mIsVisible is false.
            CommonBindingAdapters.setGoneUnless(this.rootLayout, mIsVisible);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // 0x301 matches the mask under which layoutMarginTop was computed, so a stale 0 is
            // never applied alone.
            CommonBindingAdapters.setLayoutMarginTop(this.constraintLayout,
                layoutMarginTop);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.tvAnotherHotword, undersideContent);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Large system font scales allow two lines per hotword
            this.tvAnotherHotword.setMaxLines(Float.compare(FontUtil.getCurSystemFontScale(),
                1.45F) >= 0 ? 2 : 1);
            // Click listeners are attached only on a full rebind, since they never change after
            // construction.
            this.tvAnotherHotword.setOnClickListener(this.anotherHotwordClickListener);

            this.tvHotword.setMaxLines(Float.compare(FontUtil.getCurSystemFontScale(),
                1.45F) >= 0 ? 2 : 1);
            this.tvHotword.setOnClickListener(this.hotwordClickListener);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // Both text views get the primary text colour and the divider gets the divider colour,
            // each switched by the current night-mode value.
            NightModeBindingAdapters.setViewNightMode(this.tvAnotherHotword, R.color.emui_color_text_primary,
                0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.tvHotword, R.color.emui_color_text_primary,
                0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeValue, null);

            BrowserBindingAdapters.setViewNightModeLayout(this.vwHotwordSplit,
                R.color.hwdivider_horizontal_color_emui,0,null,null,null,
                inNightModeValue,null,null,null,null,
                null,null,null,null,
                null,null);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // Set last, but under 0x282, the same mask that produced hotwordContent, so a cleared
            // value also clears the text.
            TextViewBindingAdapter.setText(this.tvHotword, hotwordContent);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                SearchViewModel searchViewModel = this.mSearchViewModel;
                boolean hasSearchViewModel = (searchViewModel != null);
                if (hasSearchViewModel) {
                    MediatorLiveData<Hotword> searchViewModelHotword = searchViewModel.hotword;
                    boolean hasSearchViewModelHotword = searchViewModelHotword != null;
                    if (hasSearchViewModelHotword) {
                        // Passes the LiveData's current value, which may be null, together with
                        // the tapped position 1.
                        searchViewModel.doUndersideHotwordSearch(1, searchViewModelHotword.getValue());
                    }
                }
                break;
            }
            case 2: {
                SearchViewModel searchViewModel = mSearchViewModel;
                boolean hasSearchViewModel = (searchViewModel != null);
                if (hasSearchViewModel) {
                    MutableLiveData<Hotword> searchViewModelUndersideHotword = searchViewModel.undersideHotword;
                    boolean hasUndersideHotword = (searchViewModelUndersideHotword != null);
                    if (hasUndersideHotword) {
                        // Same path for the second text view, tagging the search with position 2
                        // and the underside hotword value.
                        searchViewModel.doUndersideHotwordSearch(2, searchViewModelUndersideHotword.getValue());
                    }
                }
                break;
            }
        }
    }

}
