/*
 * Binds the find-in-page bar's views to two view models and four Boolean flags, using Android data
 * binding. The setters and the LiveData change callbacks record what changed as bits in dirtyFlags
 * and then request a rebind. executeBindings later takes and clears those bits under the lock, and
 * pushes only the affected values into the views. Clicks on the exit, previous and next frames,
 * and edits in the search field, come back through numbered listener ids to the two
 * _internalCallback methods, which forward them to the view models. Bit 0x800, set by
 * invalidateAll from the constructor, makes the first pass refresh every view.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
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
import com.huawei.browser.widget.PlainTextEditText;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;

/**
 * Implements both listener interfaces itself, so each listener object built in the constructor
 * calls back into this instance with its own source id (1 to 4).
 */
public class FindInPageBindingImpl extends FindInPageLayoutBinding implements OnTextChanged.Listener, OnClickListener.Listener {

    /**
     * Both this and viewsWithIds are null, so mapBindings is given no included layouts and no
     * extra id map when it fills the bindings array.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final FrameLayout exitFrame;
    @NonNull
    private final FrameLayout nextFrame;
    @NonNull
    private final LinearLayout searchBarLayout;
    @NonNull
    private final LinearLayout countContainer;
    @NonNull
    private final FrameLayout previousFrame;

    // listener
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged textWatcher;
    @Nullable
    private final android.view.View.OnClickListener previousClickListener;
    @Nullable
    private final android.view.View.OnClickListener exitClickListener;
    @Nullable
    private final android.view.View.OnClickListener nextClickListener;

    /**
     * Bit map of pending work: 0x1 findContent, 0x2 findInPageCountVisible, 0x4 numberOfMatches,
     * 0x8 findInPageVisible, 0x10 selectedNum, 0x20 inNightMode, 0x40 isChromeStyle, 0x80
     * mainViewModel, 0x100 incognitoMode, 0x200 visible, 0x400 viewModel, 0x800 full refresh. It
     * starts at -1 (all bits set), so hasPendingBindings is true even before invalidateAll runs.
     * It is guarded by synchronized(this) everywhere.
     */
    private long dirtyFlags = -1;

    /**
     * The 12 passed to mapBindings is the size of the bindings array, whose indices 0 to 11 are
     * cast to views in the private constructor.
     */
    public FindInPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    private FindInPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots; it matches registration ids 0 to 4 used
        // in executeBindings and in onFieldChange. The superclass stores the six views passed here
        // as searchNext, searchPrevious, searchbarExit, searchbarText, selectNum and totalNum.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (PlainTextEditText) bindings[4]
                , (HwTextView) bindings[6]
                , (HwTextView) bindings[7]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        // The tag was only needed while mapBindings located the view, so it is cleared once the
        // reference is held.
        this.containerLayout.setTag(null);
        this.exitFrame = (FrameLayout) bindings[1];
        this.exitFrame.setTag(null);
        this.nextFrame = (FrameLayout) bindings[10];
        this.nextFrame.setTag(null);
        this.searchBarLayout = (LinearLayout) bindings[3];
        this.searchBarLayout.setTag(null);
        this.countContainer = (LinearLayout) bindings[5];
        this.countContainer.setTag(null);
        this.previousFrame = (FrameLayout) bindings[8];
        this.previousFrame.setTag(null);
        this.searchNext.setTag(null);
        this.searchPrevious.setTag(null);
        this.searchbarExit.setTag(null);
        this.searchbarText.setTag(null);
        this.selectNum.setTag(null);
        this.totalNum.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // listener
        textWatcher = new OnTextChanged(this, 2);
        // Source ids decide the action in _internalCallbackOnClick: 1 exits, 3 searches backwards
        // and 4 forwards. Id 2 is the text watcher, which goes to _internalCallbackOnTextChanged.
        previousClickListener = new OnClickListener(this, 3);
        exitClickListener = new OnClickListener(this, 1);
        nextClickListener = new OnClickListener(this, 4);
        // Must run after the listeners are built, because the first executeBindings attaches
        // exitClickListener and textWatcher under bit 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Dropping other pending bits loses nothing, because every
            // mask tested in executeBindings includes 0x800.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including a full refresh not yet executed, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so a caller can tell that the
        // variable was ignored. A value of the wrong type fails with ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.isChromeStyle == variableId) {
            setIsChromeStyle((Boolean) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.incognitoMode == variableId) {
            setIncognitoMode((Boolean) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AbstractWebPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        // Every setter follows the same order: store the field, mark its bit under the lock,
        // notify observers, then request a rebind. The bit must be set before requestRebind so
        // that the coming pass sees the change.
        this.mInNightMode = InNightMode;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setIsChromeStyle(@Nullable Boolean IsChromeStyle) {
        this.mIsChromeStyle = IsChromeStyle;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isChromeStyle);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Replacing the model does not move the LiveData observers here. Bit 0x80 makes
        // executeBindings re-read findInPageVisible and call updateLiveDataRegistration, which
        // swaps the observed instance.
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setIncognitoMode(@Nullable Boolean IncognitoMode) {
        this.mIncognitoMode = IncognitoMode;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.incognitoMode);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AbstractWebPageViewModel ViewModel) {
        // Bit 0x400 is part of the masks for all four viewModel LiveData blocks, so a new model
        // re-registers findContent, findInPageCountVisible, numberOfMatches and selectedNum at
        // once.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, so each case must stay in
        // step with those calls: 0 findContent, 1 count visibility, 2 match count, 3 find-in-page
        // visibility, 4 selected index. Unknown ids return false, which requests no rebind.
        switch (localFieldId) {
            case 0:
                return onFindContentChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onFindInPageCountVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onNumberOfMatchesChanged((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onFindInPageVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onSelectedNumChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onFindContentChanged(MutableLiveData<String> ViewModelFindContent, int fieldId) {
        // LiveData changes arrive with fieldId 0. Only then is the bit set, and true is returned
        // so that the base class schedules executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFindInPageCountVisibleChanged(MutableLiveData<Boolean> ViewModelFindInPageCountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onNumberOfMatchesChanged(MutableLiveData<Integer> ViewModelNumberOfMatches, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFindInPageVisibleChanged(MutableLiveData<Boolean> MainViewModelFindInPageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedNumChanged(MutableLiveData<Integer> ViewModelSelectedNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        // Takes and clears the pending bits in one locked step. A change that arrives while views
        // are being updated therefore sets new bits and schedules another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Each field is read once into a local, so a setter running on another thread cannot mix
        // old and new values within this pass.
        Boolean inNightMode = mInNightMode;
        Boolean isChromeStyle = mIsChromeStyle;
        MainViewModel mainViewModel = mMainViewModel;
        Boolean incognitoMode = mIncognitoMode;
        Boolean visible = mVisible;
        AbstractWebPageViewModel viewModel = mViewModel;
        float dimension0 = 0.0f;
        float dimension1 = 0.0f;
        float dimension2 = 0.0f;
        float dimension3 = 0.0f;
        float dimension4 = 0.0f;
        float dimension5 = 0.0f;
        // find in page listeners
        FindInPageEditModeCallback findInPageInsertionActionModeCallback = null;
        FindInPageSelectionModeCallback findInPageSelectionActionModeCallback = null;
        // find in page
        String findContent = null;
        Boolean findInPageCountVisible = null;
        String totalNumText = null;
        // select num
        String selectedNumText = null;
        // find in page visible
        boolean findInPageVisibleValue = false;
        // select next/previous alpha
        float nextSelectAlpha = 0.0f;
        float preSelectAlpha = 0.0f;
        // select next/previous enabled
        boolean selectNextEnable = false;
        // drawable
        int drawable1 = 0;
        int drawable2 = 0;
        int drawable3 = 0;
        // chrome style or night mode changed
        if ((dirtyFlag & 0x860L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset isChromeStyle selects the
            // non-Chrome sizes and the ic_public icons.
            boolean safeUnbox = ViewDataBinding.safeUnbox(isChromeStyle);
            if ((dirtyFlag & 0x840L) != 0) {
                if (safeUnbox) {
                    dirtyFlag |= 0x2000L;
                    dirtyFlag |= 0x20000L;
                    dirtyFlag |= 0x80000L;
                    dirtyFlag |= 0x200000L;
                    dirtyFlag |= 0x200000000L;
                    dirtyFlag |= 0x800000000L;
                } else {
                    dirtyFlag |= 0x1000L;
                    dirtyFlag |= 0x10000L;
                    dirtyFlag |= 0x40000L;
                    dirtyFlag |= 0x100000L;
                    dirtyFlag |= 0x100000000L;
                    dirtyFlag |= 0x400000000L;
                }
            }
            if ((dirtyFlag & 0x860L) != 0) {
                if (safeUnbox) {
                    dirtyFlag |= 0x8000L;
                    dirtyFlag |= 0x800000L;
                    dirtyFlag |= 0x80000000L;
                } else {
                    dirtyFlag |= 0x4000L;
                    dirtyFlag |= 0x400000L;
                    dirtyFlag |= 0x40000000L;
                }
            }
            // The sizes depend only on isChromeStyle, so they are read from resources only when
            // bit 0x40 or 0x800 is set. For example, with Chrome style the exit frame gets width
            // cs_44_dp and end margin cs_0_dp; otherwise it gets cs_48_dp and margin_s.
            if ((dirtyFlag & 0x840L) != 0) {
                Resources nextFrameResources = nextFrame.getResources();
                if (safeUnbox) {
                    dimension0 = nextFrameResources.getDimension(R.dimen.cs_44_dp);
                } else {
                    dimension0 = nextFrameResources.getDimension(R.dimen.cs_40_dp);
                }
                Resources exitFrameResources = exitFrame.getResources();
                if (safeUnbox) {
                    dimension1 = exitFrameResources.getDimension(R.dimen.cs_0_dp);
                } else {
                    dimension1 = exitFrameResources.getDimension(R.dimen.margin_s);
                }
                Resources exitFrameResources1 = exitFrame.getResources();
                if (safeUnbox) {
                    dimension2 = exitFrameResources1.getDimension(R.dimen.cs_44_dp);
                } else {
                    dimension2 = exitFrameResources1.getDimension(R.dimen.cs_48_dp);
                }
                if (safeUnbox) {
                    dimension5 = searchBarLayout.getResources().getDimension(R.dimen.margin_s);
                } else {
                    dimension5 = searchBarLayout.getResources().getDimension(R.dimen.margin_m);
                }
                if (safeUnbox) {
                    dimension3 = previousFrame.getResources().getDimension(R.dimen.cs_44_dp);
                } else {
                    dimension3 = previousFrame.getResources().getDimension(R.dimen.cs_40_dp);
                }
                if (safeUnbox) {
                    dimension4 = nextFrame.getResources().getDimension(R.dimen.cs_0_dp);
                } else {
                    dimension4 = nextFrame.getResources().getDimension(R.dimen.margin_s);
                }
            }
            if (safeUnbox) {
                drawable1 = R.drawable.ic_chr_close;
            } else {
                drawable1 = R.drawable.ic_public_close;
            }
            if (safeUnbox) {
                drawable2 = R.drawable.ic_chr_previous;
            } else {
                drawable2 = R.drawable.ic_public_previous;
            }

            if (safeUnbox) {
                drawable3 = R.drawable.ic_chr_next;
            } else {
                drawable3 = R.drawable.ic_public_next;
            }
        }
        if ((dirtyFlag & 0x888L) != 0) {
            // The action-mode callbacks are taken only when the model itself changed. A change to
            // findInPageVisible alone (bit 0x8) leaves them null, but they are not applied in that
            // case, because their setter block tests 0x880.
            if ((dirtyFlag & 0x880L) != 0 && mainViewModel != null) {
                findInPageInsertionActionModeCallback = mainViewModel.findInPageInsertionActionModeCallback;
                findInPageSelectionActionModeCallback = mainViewModel.findInPageSelectionActionModeCallback;
            }
            LiveData<Boolean> findInPageVisible = mainViewModel != null ? mainViewModel.findInPageVisible : null;
            // Passing null, when there is no main model, drops the observer held in slot 3, so an
            // old model's LiveData stops triggering rebinds.
            updateLiveDataRegistration(3, findInPageVisible);
            // A missing LiveData or a null value both become false, so the search field is not
            // asked to take focus.
            findInPageVisibleValue = ViewDataBinding.safeUnbox(findInPageVisible != null ? findInPageVisible.getValue() : null);
        }
        // 0xc17 covers full refresh, viewModel replacement and any of the four viewModel LiveData
        // bits. Each inner block re-registers only its own slot.
        if ((dirtyFlag & 0xc17L) != 0) {
            // find content
            if ((dirtyFlag & 0xc01L) != 0) {
                LiveData<String> findContentData = viewModel != null ? viewModel.findContent : null;
                updateLiveDataRegistration(0, findContentData);
                if (findContentData != null) {
                    findContent = findContentData.getValue();
                }
            }
            // find in page count visible
            if ((dirtyFlag & 0xc02L) != 0) {
                LiveData<Boolean> findInPageCountVisibleData = viewModel != null ? viewModel.findInPageCountVisible : null;
                updateLiveDataRegistration(1, findInPageCountVisibleData);
                if (findInPageCountVisibleData != null) {
                    findInPageCountVisible = findInPageCountVisibleData.getValue();
                }
            }
            // view ModelNumberOfMatches
            if ((dirtyFlag & 0xc04L) != 0) {
                LiveData<Integer> numberOfMatchesData = viewModel != null ? viewModel.numberOfMatches : null;
                updateLiveDataRegistration(2, numberOfMatchesData);
                // A null count unboxes to 0. Both arrows need more than one match: a count of 5
                // gives selectNextEnable true and text "/5", while a count of 1 gives false and
                // text "/1".
                int numberOfMatches = ViewDataBinding.safeUnbox(numberOfMatchesData != null ? numberOfMatchesData.getValue() : null);
                selectNextEnable = numberOfMatches > 1;
                totalNumText = String.format(Locale.getDefault(), "/%d", numberOfMatches);
                if ((dirtyFlag & 0xc04L) != 0) {
                    if (selectNextEnable) {
                        dirtyFlag |= 0x2000000L;
                        dirtyFlag |= 0x8000000L;
                        dirtyFlag |= 0x20000000L;
                    } else {
                        dirtyFlag |= 0x1000000L;
                        dirtyFlag |= 0x4000000L;
                        dirtyFlag |= 0x10000000L;
                    }
                }
                if (selectNextEnable) {
                    // getFraction with base and pbase of 1 returns the stored fraction unchanged,
                    // which is used directly as the icon's alpha. Both arrows share
                    // selectNextEnable, so they always dim together.
                    preSelectAlpha = searchPrevious.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    preSelectAlpha = searchPrevious.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
                if (selectNextEnable) {
                    nextSelectAlpha = searchNext.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    nextSelectAlpha = searchNext.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            }
            if ((dirtyFlag & 0xc10L) != 0) {
                LiveData<Integer> selectedNumData = viewModel != null ? viewModel.selectedNum : null;
                updateLiveDataRegistration(4, selectedNumData);
                // view ModelSelectedNum
                int selectedNum = ViewDataBinding.safeUnbox(selectedNumData != null ? selectedNumData.getValue() : null);
                // Formatted with the default locale, as is the total, so the two numbers use the
                // same digit style.
                selectedNumText = String.format(Locale.getDefault(), "%d", selectedNum);
            }
        }
        if ((dirtyFlag & 0xa00L) != 0) {
            CommonBindingAdapters.setGoneUnless(containerLayout, visible);
        }
        if ((dirtyFlag & 0x820L) != 0) {
            // Night-mode backgrounds are applied only when night mode changes or on a full
            // refresh. The three button frames share the actions_toolbar_bg drawable.
            BrowserBindingAdapters.setViewNightModeLayout(containerLayout, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(exitFrame, R.drawable.actions_toolbar_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(nextFrame, R.drawable.actions_toolbar_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(previousFrame, R.drawable.actions_toolbar_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlag & 0x840L) != 0) {
            CommonBindingAdapters.setLayoutWidth(exitFrame, dimension2);
            CommonBindingAdapters.setLayoutMarginEnd(exitFrame, dimension1);
            CommonBindingAdapters.setLayoutWidth(nextFrame, dimension0);
            CommonBindingAdapters.setLayoutMarginEnd(nextFrame, dimension4);
            CommonBindingAdapters.setLayoutMarginEnd(searchBarLayout, dimension5);
            CommonBindingAdapters.setLayoutWidth(previousFrame, dimension3);
        }
        // The listener objects never change after construction, so they are attached only on a
        // full refresh.
        if ((dirtyFlag & 0x800L) != 0) {
            exitFrame.setOnClickListener(exitClickListener);
            // Only the on-change slot is filled; the before-change, after-change and
            // attribute-change slots stay null.
            TextViewBindingAdapter.setTextWatcher(searchbarText, null, textWatcher, null, null);
        }
        if ((dirtyFlag & 0xc04L) != 0) {
            // setOnClick sets the listener and then applies selectNextEnable as the clickable
            // state, so with 0 or 1 matches both frames ignore taps while their icons show the
            // disabled alpha.
            ViewBindingAdapter.setOnClick(nextFrame, nextClickListener, selectNextEnable);
            ViewBindingAdapter.setOnClick(previousFrame, previousClickListener, selectNextEnable);
            TextViewBindingAdapter.setText(totalNum, totalNumText);
            // View.setAlpha needs API level 11, so older builds keep full opacity.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                searchNext.setAlpha(nextSelectAlpha);
                searchPrevious.setAlpha(preSelectAlpha);
            }
        }
        if ((dirtyFlag & 0x920L) != 0) {
            // The search field and counters also depend on incognitoMode, hence mask 0x920 (full
            // refresh, incognito, night mode).
            BrowserBindingAdapters.setViewNightModeLayout(searchBarLayout, R.drawable.searchbar_bg, 0, null, null, incognitoMode, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(searchbarText, R.color.location_bar_url_text, R.color.emui_text_hint, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            NightModeBindingAdapters.setViewNightMode(selectNum, R.color.find_in_page_color_text, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            NightModeBindingAdapters.setViewNightMode(totalNum, R.color.find_in_page_color_text, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
        }
        if ((dirtyFlag & 0xc02L) != 0) {
            CommonBindingAdapters.setGoneUnless(countContainer, findInPageCountVisible);
        }
        if ((dirtyFlag & 0x860L) != 0) {
            // drawable1 to drawable3 are set only in the 0x860 block, and this block tests the
            // same mask, so it never receives the zero defaults.
            NightModeBindingAdapters.setViewNightMode(searchNext, 0, 0, 0, 0, 0, drawable3, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(searchPrevious, 0, 0, 0, 0, 0, drawable2, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(searchbarExit, 0, 0, 0, 0, 0, drawable1, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
        }
        if ((dirtyFlag & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(searchbarText, findContent);
        }
        if ((dirtyFlag & 0x880L) != 0) {
            BrowserBindingAdapters.setSelectionActionModeCallback(searchbarText, findInPageSelectionActionModeCallback);
            BrowserBindingAdapters.setInsertionActionModeCallback(searchbarText, findInPageInsertionActionModeCallback);
        }
        if ((dirtyFlag & 0x888L) != 0) {
            // Runs when the main model or its findInPageVisible value changes, so opening the bar
            // with a value of true asks the search field for focus.
            BrowserBindingAdapters.setRequestFocus(searchbarText, findInPageVisibleValue);
        }
        if ((dirtyFlag & 0x900L) != 0) {
            BrowserBindingAdapters.setKeyboardMode(searchbarText, incognitoMode);
        }
        if ((dirtyFlag & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(selectNum, selectedNumText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        switch (sourceId) {
            case 1: {
                // mMainViewModel != null
                viewModelJavaLangObjectNull = (mMainViewModel != null);
                if (viewModelJavaLangObjectNull) {
                    MainViewModel mainViewModel = mMainViewModel;
                    mainViewModel.exitFindInPage();
                }
                break;
            }
            case 3: {
                // mViewModel != null
                viewModelJavaLangObjectNull = (mViewModel != null);
                if (viewModelJavaLangObjectNull) {
                    // false searches towards the previous match (previous frame, id 3); true in
                    // the next case searches forward (next frame, id 4).
                    mViewModel.findNext(false);
                }
                break;
            }
            case 4: {
                // mViewModel != null
                viewModelJavaLangObjectNull = (mViewModel != null);
                if (viewModelJavaLangObjectNull) {
                    mViewModel.findNext(true);
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (mViewModel != null);
        if (viewModelJavaLangObjectNull) {
            AbstractWebPageViewModel viewModel = mViewModel;
            viewModel.onTextChange(callbackArg_0);
        }
    }
}
