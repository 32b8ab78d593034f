/*
 * Binds the find-in-page bar of an offline page to its view models. It sets the bar's margins from
 * notch insets and its padding from the tablet or cast-screen state, and it drives the bar's
 * visibility, keyboard, night-mode styling and match counter. The previous and next buttons are
 * enabled only when there is more than one match. Setters and observed LiveData changes set bits
 * in mDirtyFlags, and executeBindings takes and clears those bits, then updates only the views
 * whose masks match. Clicks and text edits come back through numbered callbacks that forward to
 * whichever view model is current at that moment.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnTextChanged;
import com.huawei.browser.ui.FindInPageEditModeCallback;
import com.huawei.browser.ui.FindInPageSelectionModeCallback;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.OfflineViewModel;
import com.huawei.browser.viewmodel.OfflineWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.PlainTextEditText;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;

/**
 * Implements both listener interfaces so that the click and text-change wrappers created in the
 * constructor can call back into this object with their source id.
 */
public class OfflineFindInPageLayoutBindingImpl extends OfflineFindInPageLayoutBinding
        implements com.huawei.browser.generated.callback.OnClickListener.Listener,
        OnTextChanged.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bitmask of pending updates, with bit meanings listed at the end of the class. Every read and
     * write happens under synchronized(this), and executeBindings resets it to zero.
     */
    private long mDirtyFlags;
    /**
     * Container views that have no field of their own in the superclass; the search icons, text
     * field and counters are held there instead.
     */
    @NonNull
    private final ColumnContainer columnContainer;
    @NonNull
    private final LinearLayout findInPageRoot;
    @NonNull
    private final FrameLayout searchNextContainer;
    @NonNull
    private final FrameLayout searchExitContainer;
    @NonNull
    private final LinearLayout searchBarContainer;
    @NonNull
    private final LinearLayout matchCountContainer;
    @NonNull
    private final FrameLayout searchPreviousContainer;
    /**
     * Created once in the constructor and never replaced. The numbers given to the wrappers
     * (previous 3, next 4, exit 1, text 2) select the branch taken in the _internalCallback
     * methods.
     */
    @Nullable
    private final View.OnClickListener mSearchPreviousListener;
    @Nullable
    private final View.OnClickListener mSearchNextListener;
    @Nullable
    private final View.OnClickListener mExitListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mTextChangedListener;

    static {
        // Both are null, so no included layouts or id-only views exist, and all 13 views are found
        // through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the inflated tree and fills a 13-slot array indexed by each view's binding
     * tag, with slot 0 holding the root column container.
     */
    public OfflineFindInPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * The 6 passed to super is the number of observable local fields, matching LiveData ids 0 to 5
     * in onFieldChange. The array slots handed up become the superclass views: 12 and 10 the next
     * and previous icons, 3 the exit icon, 5 the text field, and 7 and 8 the selected and total
     * counters.
     */
    private OfflineFindInPageLayoutBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        /* 关联所有的绑定布局 */
        super(
                bindingComponent,
                root,
                6,
                (ImageView) bindings[12],
                (ImageView) bindings[10],
                (ImageView) bindings[3],
                (PlainTextEditText) bindings[5],
                (HwTextView) bindings[7],
                (HwTextView) bindings[8]);
        // All bits stay set until invalidateAll narrows the value to 0x1000 at the end of the
        // constructor, so hasPendingBindings reports true for the whole of construction.
        mDirtyFlags = -1L;
        columnContainer = (ColumnContainer) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, once the view is held in
        // a field.
        columnContainer.setTag(null);
        findInPageRoot = (LinearLayout) bindings[1];
        findInPageRoot.setTag(null);
        searchNextContainer = (FrameLayout) bindings[11];
        searchNextContainer.setTag(null);
        searchExitContainer = (FrameLayout) bindings[2];
        searchExitContainer.setTag(null);
        searchBarContainer = (LinearLayout) bindings[4];
        searchBarContainer.setTag(null);
        matchCountContainer = (LinearLayout) bindings[6];
        matchCountContainer.setTag(null);
        searchPreviousContainer = (FrameLayout) bindings[9];
        searchPreviousContainer.setTag(null);
        searchNext.setTag(null);
        searchPrevious.setTag(null);
        searchbarExit.setTag(null);
        searchbarText.setTag(null);
        selectNum.setTag(null);
        totalNum.setTag(null);
        // Links this binding to the root view, and the four listeners are built next, before the
        // final invalidateAll, so the first rebind finds none of them null.
        setRootTag(root);
        // listeners
        mSearchPreviousListener = new OnClickListener(this, 3);
        mSearchNextListener = new OnClickListener(this, 4);
        mExitListener = new OnClickListener(this, 1);
        mTextChangedListener = new OnTextChanged(this, 2);
        // 视图绑定
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x1000 is part of every mask tested in
            // executeBindings, so a full invalidate re-runs every section. The exit listener and
            // text watcher are installed only under this bit.
            mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings rather than running it at once, so several setter calls in a
        // row share a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value of the wrong type for a known id fails with ClassCastException. An unknown id
        // returns false so the caller can tell that this layout does not declare the variable.
        if (BR.incognitoMode == variableId) {
            setIncognitoMode((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.offlineViewModel == variableId) {
            setOfflineViewModel((OfflineViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((OfflineWebPageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIncognitoMode(@Nullable Boolean IncognitoMode) {
        // Each setter follows the same order: store the value, set its dirty bit, notify property
        // observers, then request a rebind. For example, setInNightMode(true) sets 0x80, so only
        // the night-mode block, whose mask is 0x1080, reapplies styling.
        this.mIncognitoMode = IncognitoMode;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.incognitoMode);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        // Bit 0x100 reaches only the margin block, mask 0x1100; a null value yields zero margins.
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }

    @Override
    public void setOfflineViewModel(@Nullable OfflineViewModel OfflineViewModel) {
        // Bit 0x200 re-reads findInPageVisible (mask 0x1208) and the two action-mode callbacks
        // (mask 0x1200) from the new model.
        this.mOfflineViewModel = OfflineViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.offlineViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x400 re-registers isPadFacade and recomputes padding under mask 0x1401.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OfflineWebPageViewModel ViewModel) {
        // Bit 0x800 is part of all four masks 0x1802, 0x1804, 0x1810 and 0x1820, so replacing the
        // view model re-registers and re-reads all four of its LiveData fields.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration for that LiveData. Returning
        // true asks the binding library to schedule a rebind, and an unknown id returns false and
        // is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsPadFacade(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelFindContent((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelNumberOfMatches(
                        (MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeOfflineViewModelFindInPageVisible(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelFindInPageCountVisible(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelSelectedNum((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets bit 1 << localFieldId (id 0 gives 0x1 and id 5 gives 0x20), but only for
     * fieldId 0, which is how a change to the whole LiveData value is reported.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(
            MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFindContent(
            MutableLiveData<String> ViewModelFindContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNumberOfMatches(
            MutableLiveData<Integer> ViewModelNumberOfMatches, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOfflineViewModelFindInPageVisible(
            MutableLiveData<Boolean> OfflineViewModelFindInPageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFindInPageCountVisible(
            MutableLiveData<Boolean> ViewModelFindInPageCountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedNum(
            MutableLiveData<Integer> ViewModelSelectedNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlag = this.mDirtyFlags;
            // 重置变化字段
            this.mDirtyFlags = 0x0L;
        }
        // Locals pin the variables for this pass, so one run uses consistent values even if a
        // setter runs concurrently.
        Boolean incognitoMode = mIncognitoMode;
        Boolean inNightMode = mInNightMode;
        NotchManager.NotchPaddingParams notchPaddingParams = mNotchPaddingParams;
        MainViewModel offlineViewModel = mOfflineViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        AbstractWebPageViewModel viewModel = mViewModel;
        int notchPaddingParamsInsertLeft;
        int notchPaddingParamsInsertRight;
        // The insets are read only when the notch params or a full invalidate is pending;
        // otherwise, or when params are null, both margins become 0.
        if ((dirtyFlag & 0x1100L) != 0L && notchPaddingParams != null) {
            notchPaddingParamsInsertLeft = notchPaddingParams.insertLeft;
            notchPaddingParamsInsertRight = notchPaddingParams.insertRight;
        } else {
            notchPaddingParamsInsertRight = 0;
            notchPaddingParamsInsertLeft = 0;
        }
        Boolean offlineViewModelFindInPageVisibleBoolean;
        boolean offlineViewModelFindInPageVisible;
        FindInPageSelectionModeCallback selectionActionModeCallback;
        FindInPageEditModeCallback insertionActionModeCallback;
        // Runs when findInPageVisible changed (0x8), the offline view model was replaced (0x200),
        // or on a full invalidate.
        if ((dirtyFlag & 0x1208L) != 0L) {
            LiveData<Boolean> findInPageVisible;
            if (offlineViewModel != null) {
                findInPageVisible = offlineViewModel.findInPageVisible;
            } else {
                findInPageVisible = null;
            }
            // Moves observer id 3 to the current LiveData, or drops it when null, so later value
            // changes reach onFieldChange case 3.
            updateLiveDataRegistration(3, findInPageVisible);
            if (findInPageVisible != null) {
                offlineViewModelFindInPageVisibleBoolean = findInPageVisible.getValue();
            } else {
                offlineViewModelFindInPageVisibleBoolean = null;
            }
            // null becomes false for the keyboard, while the boxed value is kept for setGoneUnless
            // further down.
            offlineViewModelFindInPageVisible = ViewDataBinding.safeUnbox(offlineViewModelFindInPageVisibleBoolean);
            // The callbacks are read only when the offline model itself changed. A change of
            // visibility alone (0x8) leaves them null, and in that case the block that applies
            // them, mask 0x1200, is skipped.
            if ((dirtyFlag & 0x1200L) != 0L && offlineViewModel != null) {
                selectionActionModeCallback = offlineViewModel.findInPageSelectionActionModeCallback;
                insertionActionModeCallback = offlineViewModel.findInPageInsertionActionModeCallback;
            } else {
                selectionActionModeCallback = null;
                insertionActionModeCallback = null;
            }
        } else {
            offlineViewModelFindInPageVisible = false;
            selectionActionModeCallback = null;
            offlineViewModelFindInPageVisibleBoolean = null;
            insertionActionModeCallback = null;
        }
        // Covers a change to isPadFacade (0x1), replacement of the UI-change model (0x400), or a
        // full invalidate.
        long padFacadeFlag = dirtyFlag & 0x1401L;
        float searchPreviousAlpha = 0.0F;
        float myPaddingStart;
        float myPaddingEnd;
        if (padFacadeFlag != 0L) {
            LiveData<Boolean> isPadFacade;
            if (uiChangeViewModel != null) {
                isPadFacade = uiChangeViewModel.isPadFacade;
            } else {
                isPadFacade = null;
            }
            updateLiveDataRegistration(0, isPadFacade);
            // A missing view model or an unset value counts as not tablet.
            boolean uiChangeViewModelIsPadFacadeBoolean =
                    ViewDataBinding.safeUnbox(isPadFacade != null ? isPadFacade.getValue() : null);
            if (padFacadeFlag != 0L) {
                dirtyFlag |= uiChangeViewModelIsPadFacadeBoolean ? 0x400000L : 0x200000L;
            }
            // 平板形态或投屏时使用EMUI默认边距
            boolean useEmuiPadding;
            if (uiChangeViewModelIsPadFacadeBoolean) {
                useEmuiPadding = true;
            } else {
                // The cast-screen state is polled only when this block runs; no dirty bit tracks
                // it, so a change of that state alone does not cause a rebind.
                useEmuiPadding = CastScreenUtil.isCastScreen();
            }
            if ((dirtyFlag & 0x1401L) != 0L) {
                if (useEmuiPadding) {
                    dirtyFlag = dirtyFlag | 0x100000L | 0x1000000L;
                } else {
                    dirtyFlag = dirtyFlag | 0x80000L | 0x800000L;
                }
            }
            // The default or web-page start and end dimensions come back in pixels, and the
            // resource pair is chosen by useEmuiPadding.
            myPaddingStart = findInPageRoot.getResources()
                    .getDimension(useEmuiPadding ? R.dimen.emui_dimens_default_start : R.dimen.web_page_default_start);
            myPaddingEnd = findInPageRoot.getResources()
                    .getDimension(useEmuiPadding ? R.dimen.emui_dimens_default_end : R.dimen.web_page_default_end);
        } else {
            myPaddingEnd = 0.0F;
            myPaddingStart = 0.0F;
        }
        float searchNextAlpha;
        String viewModelFindContent;
        Boolean viewModelFindInPageCountVisibleBoolean;
        String selectNumText;
        String totalNumText;
        boolean isEnable;
        // 0x1836 joins the four viewModel LiveData bits (0x2, 0x4, 0x10, 0x20) with viewModel
        // replacement and full invalidate.
        if ((dirtyFlag & 0x1836L) != 0L) {
            if ((dirtyFlag & 0x1802L) != 0L) {
                LiveData<String> findContent;
                if (viewModel != null) {
                    findContent = viewModel.findContent;
                } else {
                    findContent = null;
                }
                // Observer id 1 tracks findContent, so typing that updates the LiveData comes back
                // as bit 0x2.
                updateLiveDataRegistration(1, findContent);
                if (findContent != null) {
                    viewModelFindContent = findContent.getValue();
                } else {
                    viewModelFindContent = null;
                }
            } else {
                viewModelFindContent = null;
            }
            // This mask equals the one that guards writing the click state, counter and alpha, so
            // the defaults chosen when it is zero are never applied.
            long numberOfMatchesFlag = dirtyFlag & 0x1804L;
            if (numberOfMatchesFlag != 0L) {
                LiveData<Integer> numberOfMatches;
                if (viewModel != null) {
                    numberOfMatches = viewModel.numberOfMatches;
                } else {
                    numberOfMatches = null;
                }
                updateLiveDataRegistration(2, numberOfMatches);
                // A null count becomes 0. With 0 matches the text is "/0" and isEnable is false;
                // with 1 match it is "/1" and still false; with 3 matches it is "/3" and the
                // buttons are enabled.
                int viewModelNumberOfMatchesInt = ViewDataBinding.safeUnbox(numberOfMatches != null
                        ? numberOfMatches.getValue() : null);
                totalNumText = String.format(Locale.getDefault(), "/%d", Integer.valueOf(viewModelNumberOfMatchesInt));
                isEnable = viewModelNumberOfMatchesInt > 1;
                if (numberOfMatchesFlag != 0L) {
                    if (isEnable) {
                        dirtyFlag = dirtyFlag | 0x4000L | 0x10000L | 0x40000L;
                    } else {
                        dirtyFlag = dirtyFlag | 0x2000L | 0x8000L | 0x20000L;
                    }
                }
                // getFraction with base 1 returns the resource fraction itself, giving the enabled
                // or disabled alpha for each icon.
                searchPreviousAlpha = isEnable
                        ? searchPrevious.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : searchPrevious.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                if (isEnable) {
                    searchNextAlpha = searchNext.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    searchNextAlpha = searchNext.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                searchNextAlpha = 0.0F;
                totalNumText = null;
                isEnable = false;
            }
            if ((dirtyFlag & 0x1810L) != 0L) {
                LiveData<Boolean> findInPageCountVisible;
                if (viewModel != null) {
                    findInPageCountVisible = viewModel.findInPageCountVisible;
                } else {
                    findInPageCountVisible = null;
                }
                // Observer id 4 tracks whether the match counter row is shown.
                updateLiveDataRegistration(4, findInPageCountVisible);
                if (findInPageCountVisible != null) {
                    viewModelFindInPageCountVisibleBoolean = findInPageCountVisible.getValue();
                } else {
                    viewModelFindInPageCountVisibleBoolean = null;
                }
            } else {
                viewModelFindInPageCountVisibleBoolean = null;
            }
            if ((dirtyFlag & 0x1820L) != 0L) {
                LiveData<Integer> selectedNum;
                if (viewModel != null) {
                    selectedNum = viewModel.selectedNum;
                } else {
                    selectedNum = null;
                }
                // Observer id 5 tracks the current match index, and a null value shows as "0".
                updateLiveDataRegistration(5, selectedNum);
                int viewModelSelectedNumInt =
                        ViewDataBinding.safeUnbox(selectedNum != null ? selectedNum.getValue() : null);
                // Formatting with the default locale follows the device's digit style; the total
                // counter uses the same locale.
                selectNumText = String.format(Locale.getDefault(), "%d", Integer.valueOf(viewModelSelectedNumInt));
            } else {
                selectNumText = null;
            }
        } else {
            // None of these defaults reach the views, because every write below that uses them is
            // gated by a mask that lies within 0x1836.
            isEnable = false;
            searchNextAlpha = 0.0F;
            searchPreviousAlpha = 0.0F;
            selectNumText = null;
            viewModelFindContent = null;
            totalNumText = null;
            viewModelFindInPageCountVisibleBoolean = null;
        }
        // 绑定视图和数据
        if ((dirtyFlag & 0x1100L) != 0L) {
            // Margins take the notch insets, so the bar stays clear of a cutout on either side.
            CommonBindingAdapters.setLayoutMarginStart(findInPageRoot, notchPaddingParamsInsertLeft);
            CommonBindingAdapters.setLayoutMarginEnd(findInPageRoot, notchPaddingParamsInsertRight);
        }
        if ((dirtyFlag & 0x1401L) != 0L) {
            // Padding is separate from the margins above and depends only on the tablet or
            // cast-screen choice.
            ViewBindingAdapter.setPaddingStart(findInPageRoot, myPaddingStart);
            ViewBindingAdapter.setPaddingEnd(findInPageRoot, myPaddingEnd);
        }
        if ((dirtyFlag & 0x1208L) != 0L) {
            // setGoneUnless receives the boxed value, while the keyboard call gets the unboxed
            // one, where null means hide.
            CommonBindingAdapters.setGoneUnless(findInPageRoot, offlineViewModelFindInPageVisibleBoolean);
            BrowserBindingAdapters.setShowKeyboard(searchbarText, offlineViewModelFindInPageVisible);
        }
        // Styling depends only on inNightMode. Each call passes the view's own background, icon or
        // text-colour resources, and zero or null fills the slots it does not use.
        if ((dirtyFlag & 0x1080L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(findInPageRoot, 0, 0, null, null, null, inNightMode, null,
                    null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(searchNextContainer, R.drawable.actions_toolbar_bg, 0, null,
                    null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(searchExitContainer, R.drawable.actions_toolbar_bg, 0, null,
                    null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(searchBarContainer, R.drawable.searchbar_bg, 0, null, null,
                    null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(searchPreviousContainer, R.drawable.actions_toolbar_bg, 0,
                    null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(searchNext, 0, 0, 0, 0, 0, R.drawable.ic_searchbar_search_next, 0,
                    0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(searchPrevious, 0, 0, 0, 0, 0,
                    R.drawable.ic_searchbar_search_previous, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(searchbarExit, 0, 0, 0, 0, 0, R.drawable.ic_public_close, 0, 0,
                    R.color.emui_color_primary, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(searchbarText, R.color.location_bar_url_text,
                    R.color.emui_text_hint, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(selectNum, R.color.find_in_page_color_text, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(totalNum, R.color.find_in_page_color_text, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, inNightMode, null);
        }
        if ((dirtyFlag & 0x1804L) != 0L) {
            // Enabling the click and setting the alpha both follow isEnable, so the previous and
            // next buttons change together.
            ViewBindingAdapter.setOnClick(searchNextContainer, mSearchNextListener, isEnable);
            ViewBindingAdapter.setOnClick(searchPreviousContainer, mSearchPreviousListener, isEnable);
            TextViewBindingAdapter.setText(totalNum, totalNumText);
            // View.setAlpha needs API level 11, so older runtimes keep their default opacity.
            if (getBuildSdkInt() >= 11) {
                searchNext.setAlpha(searchNextAlpha);
                searchPrevious.setAlpha(searchPreviousAlpha);
            }
        }
        if ((dirtyFlag & 0x1000L) != 0L) {
            // These listeners are final and never change, so they are attached only on a full
            // invalidate.
            searchExitContainer.setOnClickListener(mExitListener);
            // Only the on-text-changed slot of the watcher is filled; the before- and after-change
            // slots stay null.
            TextViewBindingAdapter.setTextWatcher(searchbarText, null, mTextChangedListener, null, null);
        }
        if ((dirtyFlag & 0x1810L) != 0L) {
            CommonBindingAdapters.setGoneUnless(matchCountContainer, viewModelFindInPageCountVisibleBoolean);
        }
        // The adapter compares the new text with the current text first, so echoing back what the
        // user typed does not reset the text or call the watcher again.
        if ((dirtyFlag & 0x1802L) != 0L) {
            TextViewBindingAdapter.setText(searchbarText, viewModelFindContent);
        }
        if ((dirtyFlag & 0x1200L) != 0L) {
            // Sets the action-mode callbacks for selecting text and for the insertion handle in
            // the search field.
            BrowserBindingAdapters.setSelectionActionModeCallback(searchbarText, selectionActionModeCallback);
            BrowserBindingAdapters.setInsertionActionModeCallback(searchbarText, insertionActionModeCallback);
        }
        if ((dirtyFlag & 0x1040L) != 0L) {
            // Keyboard mode follows the incognito flag.
            BrowserBindingAdapters.setKeyboardMode(searchbarText, incognitoMode);
        }
        if ((dirtyFlag & 0x1820L) != 0L) {
            TextViewBindingAdapter.setText(selectNum, selectNumText);
        }
    }

    /**
     * The model is read from the field at click time, so a replaced view model receives clicks
     * without new listeners. If the model is null the click is ignored, and an unknown id does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Source 1 is the exit container, which closes find-in-page through the offline
                // view model.
                final com.huawei.browser.viewmodel.MainViewModel OfflineViewModeljava = mOfflineViewModel;
                final boolean offlineViewModelExitJavaLangObjectNull = (OfflineViewModeljava) != (null);
                if (offlineViewModelExitJavaLangObjectNull) {
                    OfflineViewModeljava.exitFindInPage();
                }
                break;
            }
            case 3: {
                // Source 3 is the previous button, which steps backwards; source 4 below steps
                // forwards.
                final com.huawei.browser.viewmodel.webpage.WebPageViewModel viewModelObj = mViewModel;
                final boolean viewModelGotoPreviousAndroidDatabindingAdaptersIsEnableFalseMViewModelObjNull = (viewModelObj) != (null);
                if (viewModelGotoPreviousAndroidDatabindingAdaptersIsEnableFalseMViewModelObjNull) {
                    viewModelObj.findNext(false);
                }
                break;
            }
            case 4: {
                final com.huawei.browser.viewmodel.webpage.WebPageViewModel mViewModelObj = mViewModel;
                final boolean mViewModelObjViewModelGotoNextAndroidDatabindingAdaptersIsEnableFalseNull = (mViewModelObj) != (null);
                if (mViewModelObjViewModelGotoNextAndroidDatabindingAdaptersIsEnableFalseNull) {
                    mViewModelObj.findNext(true);
                }
                break;
            }
        }
    }


    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0,
            int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Only one text listener exists (id 2), so sourceId is not checked. Only the new text is
        // forwarded; start, before and count are dropped.
        final com.huawei.browser.viewmodel.webpage.WebPageViewModel mViewModelObj = mViewModel;
        final boolean mViewModelObjViewModelOnTextChangeAndroidDatabindingAdaptersShowKeyboardNull = (mViewModelObj) != (null);
        if (mViewModelObjViewModelOnTextChangeAndroidDatabindingAdaptersShowKeyboardNull) {
            mViewModelObj.onTextChange(callbackArg_0);
        }
    }
    // flag mapping
    // flag 0 (0x1L): uiChangeViewModel.isPadFacade
    // flag 1 (0x2L): viewModel.findContent
    // flag 2 (0x4L): viewModel.numberOfMatches
    // flag 3 (0x8L): offlineViewModel.findInPageVisible
    // flag 4 (0x10L): viewModel.findInPageCountVisible
    // flag 5 (0x20L): viewModel.selectedNum
    // flag 6 (0x40L): incognitoMode
    // flag 7 (0x80L): inNightMode
    // flag 8 (0x100L): notchPaddingParams
    // flag 9 (0x200L): offlineViewModel
    // flag 10 (0x400L): uiChangeViewModel
    // flag 11 (0x800L): viewModel
    // flag 12 (0x1000L): null
    // flag mapping end
}
