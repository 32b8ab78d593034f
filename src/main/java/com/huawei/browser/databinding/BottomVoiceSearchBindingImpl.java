/*
 * Binds a bottom voice-search bar to five view models and keeps it in step with four LiveData
 * values. The bar is a FrameLayout holding a microphone ImageView. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads only the inputs whose bits are set, and pushes the
 * results to the views. The visibility flag given to the bar is true only when the window is not
 * in multi-window mode, search is visible, the bottom margin is above zero, the cached UI config
 * allows the bar and the speech view model reports recognition support. A click on the icon goes
 * through mCallback to openVoiceSearch on the speech recognition view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * Implements OnClickListener.Listener so that mCallback can route icon clicks back into
 * _internalCallbackOnClick along with its source id.
 */
public class BottomVoiceSearchBindingImpl extends BottomVoiceSearchBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-only views, so mapBindings locates only the root bar
     * and the tagged icon.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ImageView mVoiceSearchIcon;

    /**
     * Created once in the constructor with source id 1. It is attached to the icon only on a full
     * refresh (bit 0x200).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bit set of pending changes, read and reset by executeBindings; the flag mapping at the end
     * of the class names each bit. It starts at all ones (-1L) and is narrowed to 0x200 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BottomVoiceSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 slots: index 0 holds the FrameLayout root bar and index
        // 1 the microphone icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BottomVoiceSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots the base class keeps. It matches local
        // field ids 0 to 3 used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[0]);
        this.mVoiceSearchIcon = (android.widget.ImageView) bindings[1];
        this.mVoiceSearchIcon.setTag(null);
        this.voiceSearchBottomBar.setTag(null);
        setRootTag(root);
        mCallback = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Schedules a first full pass so every binding runs once, even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 stands for a full refresh. Every group test in executeBindings (0x214, 0x242,
            // 0x3eb) includes it, so a full pass recomputes everything and also reattaches the
            // click listener and the accessibility class. Assigning the value instead of OR-ing it
            // drops the other bits, which 0x200 already covers.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1L, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its typed setter and returns false for ids this layout does not
        // declare. A value of the wrong type fails at the cast with a ClassCastException.
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.speechRecognitionViewModel == variableId) {
            setSpeechRecognitionViewModel((SpeechRecognitionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        // Each setter stores its view model, sets its own dirty bit, notifies property observers
        // and requests a rebind; the values are read later in executeBindings. Here the bit is
        // 0x10, which falls only in the 0x214 night-mode group.
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Bit 0x20 is in group 0x3eb, so a new main view model recomputes visibility and may
        // re-read searchVisible.
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
        // Bit 0x40 is in both 0x242 and 0x3eb, so the margin and the visibility are both
        // recomputed.
        this.mSearchViewModel = SearchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x80 is only in 0x3eb, so only the visibility chain is redone, starting from
        // multi-window mode.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setSpeechRecognitionViewModel(@Nullable SpeechRecognitionViewModel SpeechRecognitionViewModel) {
        // Bit 0x100 is in 0x3eb because recognition support feeds visibility. The click path reads
        // mSpeechRecognitionViewModel directly at click time, so it sees the newest value without
        // waiting for a rebind.
        this.mSpeechRecognitionViewModel = SpeechRecognitionViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.speechRecognitionViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is searchVisible, 1
        // voiceSearchBottomMargin, 2 inNightMode and 3 isMultiWindowMode. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeMainViewModelSearchVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeSearchViewModelVoiceSearchBottomMargin((MutableLiveData<Float>) object, fieldId);
            case 2:
                return onChangeMainMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeUiChangeViewModelIsMultiWindowMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMainViewModelSearchVisible(MutableLiveData<Boolean> mainViewModelSearchVisible, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks bit 0x1 and returns true.
        // Any other field id is reported as no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchViewModelVoiceSearchBottomMargin(MutableLiveData<Float> searchViewModelVoiceSearchBottomMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainMenuViewModelInNightMode(MutableLiveData<Boolean> mainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> uiChangeViewModelIsMultiWindowMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. A setter or LiveData change that arrives
        // while views are being updated then sets fresh bits for the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so one pass works on a fixed set of view models even if a
        // setter runs meanwhile.
        com.huawei.browser.viewmodel.MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        com.huawei.browser.viewmodel.SearchViewModel searchViewModel = mSearchViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.SpeechRecognitionViewModel speechRecognitionViewModel = mSpeechRecognitionViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> mainMenuViewModelInNightMode = null;
        java.lang.Boolean mainMenuViewModelInNightModeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> searchViewModelVoiceSearchBottomMargin = null;
        java.lang.Float searchViewModelVoiceSearchBottomMarginGetValue = null;
        float androidxDatabindingViewDataBindingSafeUnboxSearchViewModelVoiceSearchBottomMarginGetValue = 0;
        boolean voiceSearchBottomMarginPositive = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsMultiWindowMode = null;
        boolean notMultiWindowMode = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> mainViewModelSearchVisible = null;
        boolean mainViewModelSearchVisibleGetValue = false;
        boolean voiceSearchBarAllowed = false;
        boolean voiceSearchBarEnabled = false;
        float voiceSearchBottomBarMargin = 0;
        boolean supportVoiceRecognition = false;
        boolean voiceSearchBottomBarVisible = false;

        // Night-mode group 0x214 runs when the inNightMode LiveData changes, mainMenuViewModel is
        // replaced, or a full refresh is requested.
        if ((dirtyFlags & 0x214L) != 0) {



                if (mainMenuViewModel != null) {
                    // read mainMenuViewModel.inNightMode
                    mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
                }
                // Re-registering slot 2 moves the observer to the current LiveData, or detaches it
                // when the view model or its field is null.
                updateLiveDataRegistration(2, mainMenuViewModelInNightMode);


                // The value may stay null; the night-mode adapter receives that null as is.
                mainMenuViewModelInNightModeGetValue = mainMenuViewModelInNightMode != null ? mainMenuViewModelInNightMode.getValue() : null;
        }
        // Margin group 0x242 runs when the margin LiveData changes, searchViewModel is replaced,
        // or a full refresh is requested.
        if ((dirtyFlags & 0x242L) != 0) {



                if (searchViewModel != null) {
                    // read searchViewModel.voiceSearchBottomMargin
                    searchViewModelVoiceSearchBottomMargin = searchViewModel.voiceSearchBottomMargin;
                }
                updateLiveDataRegistration(1, searchViewModelVoiceSearchBottomMargin);


                searchViewModelVoiceSearchBottomMarginGetValue = searchViewModelVoiceSearchBottomMargin != null ? searchViewModelVoiceSearchBottomMargin.getValue() : null;


                // safeUnbox turns a null Float into 0f, so a missing view model or an unset margin
                // counts as not positive. For example, 24f gives positive true, while null gives
                // 0f and false.
                androidxDatabindingViewDataBindingSafeUnboxSearchViewModelVoiceSearchBottomMarginGetValue = androidx.databinding.ViewDataBinding.safeUnbox(searchViewModelVoiceSearchBottomMarginGetValue);


                // read voiceSearchBottomMargin > 0
                voiceSearchBottomMarginPositive = (androidxDatabindingViewDataBindingSafeUnboxSearchViewModelVoiceSearchBottomMarginGetValue) > (0f);
            // Records which side of margin > 0 holds in local bits 0x8000 and 0x4000. These local
            // bits are never written back to mDirtyFlags.
            if((dirtyFlags & 0x242L) != 0) {
                if(voiceSearchBottomMarginPositive) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Visibility group 0x3eb covers every input of the bar's visibility: searchVisible,
        // margin, multi-window mode, the main, search, UI-change and speech view models, and a
        // full refresh.
        if ((dirtyFlags & 0x3ebL) != 0) {



                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isMultiWindowMode
                    uiChangeViewModelIsMultiWindowMode = uiChangeViewModel.isMultiWindowMode;
                }
                // Slot 3 follows isMultiWindowMode. A null LiveData or a null value unboxes to
                // false, so notMultiWindowMode defaults to true.
                updateLiveDataRegistration(3, uiChangeViewModelIsMultiWindowMode);


                // read !uiChangeViewModel.isMultiWindowMode.getValue()
                notMultiWindowMode = !androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsMultiWindowMode != null ? uiChangeViewModelIsMultiWindowMode.getValue() : null);
            // Sets 0x80000 when the window is not in multi-window mode; that bit gates the read of
            // searchVisible below. Otherwise it sets 0x40000.
            if((dirtyFlags & 0x3ebL) != 0) {
                if(notMultiWindowMode) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // searchVisible is read, and its slot 0 observer registered or refreshed, only outside
        // multi-window mode. In multi-window mode the earlier registration is left as it was, and
        // the flag stays false.
        if ((dirtyFlags & 0x80000L) != 0) {



                if (mainViewModel != null) {
                    // read mainViewModel.searchVisible
                    mainViewModelSearchVisible = mainViewModel.searchVisible;
                }
                updateLiveDataRegistration(0, mainViewModelSearchVisible);


                mainViewModelSearchVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelSearchVisible != null ? mainViewModelSearchVisible.getValue() : null);
        }
        // Folds multi-window mode into the search flag. After this step
        // mainViewModelSearchVisibleGetValue means "not multi-window and search visible".
        if ((dirtyFlags & 0x3ebL) != 0) {



                // read !isMultiWindowMode && searchVisible
                if (!notMultiWindowMode) {
                    mainViewModelSearchVisibleGetValue = false;
                }
            // 0x20000 marks that both conditions hold, which triggers the margin re-read below.
            if((dirtyFlags & 0x3ebL) != 0) {
                if(mainViewModelSearchVisibleGetValue) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // Reached when the bar could be visible. The margin is read again so that
        // voiceSearchBottomMarginPositive is current even when the 0x242 group did not run, for
        // example when only searchVisible changed.
        if ((dirtyFlags & 0x20000L) != 0) {



                if (searchViewModel != null) {
                    // read searchViewModel.voiceSearchBottomMargin
                    searchViewModelVoiceSearchBottomMargin = searchViewModel.voiceSearchBottomMargin;
                }
                updateLiveDataRegistration(1, searchViewModelVoiceSearchBottomMargin);


                // If the view model or its margin LiveData is null, the fallback is the value from
                // the 0x242 block, which is also null in that case, so safeUnbox yields 0f.
                androidxDatabindingViewDataBindingSafeUnboxSearchViewModelVoiceSearchBottomMarginGetValue = androidx.databinding.ViewDataBinding.safeUnbox(searchViewModelVoiceSearchBottomMargin != null ? searchViewModelVoiceSearchBottomMargin.getValue() : searchViewModelVoiceSearchBottomMarginGetValue);


                // read voiceSearchBottomMargin > 0
                voiceSearchBottomMarginPositive = (androidxDatabindingViewDataBindingSafeUnboxSearchViewModelVoiceSearchBottomMarginGetValue) > (0f);
            // Only the 0x242 mask is tested here, so the local bits are set again only when the
            // margin group is also dirty.
            if((dirtyFlags & 0x242L) != 0) {
                if(voiceSearchBottomMarginPositive) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Combines the multi-window, search-visible and margin conditions into
        // voiceSearchBarAllowed.
        if ((dirtyFlags & 0x3ebL) != 0) {



                // read (!isMultiWindowMode && searchVisible) && voiceSearchBottomMargin > 0
                voiceSearchBarAllowed = mainViewModelSearchVisibleGetValue && voiceSearchBottomMarginPositive;
            if((dirtyFlags & 0x3ebL) != 0) {
                if(voiceSearchBarAllowed) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                if (voiceSearchBarAllowed) {
                    // The cached client UI config is consulted only when the other conditions
                    // already hold; while the bar must stay hidden, the cache is not touched.
                    voiceSearchBarEnabled = ClientDiversionUiConfigCache.getInstance().isShowVoiceSearchAboveInputMethod();
                }
            // 0x800 marks that the config allows the bar, and it gates the speech-recognition
            // check below.
            if((dirtyFlags & 0x3ebL) != 0) {
                if(voiceSearchBarEnabled) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
            // The bar's bottom margin is the LiveData value when it is above zero; otherwise it is
            // the cs_0_dp dimension from resources. For example, 16f is used as 16, while -4f or
            // null falls back to the resource dimension.
            if ((dirtyFlags & 0x242L) != 0) {



                    // read voiceSearchBottomMargin > 0 ? voiceSearchBottomMargin : voiceSearchBottomBar.getResources().getDimension(R.dimen.cs_0_dp)
                    voiceSearchBottomBarMargin = (voiceSearchBottomMarginPositive) ? (androidxDatabindingViewDataBindingSafeUnboxSearchViewModelVoiceSearchBottomMarginGetValue) : (voiceSearchBottomBar.getResources().getDimension(R.dimen.cs_0_dp));
            }
        // isSupportVoiceRecognize is queried only when the config flag is on. With a null speech
        // view model, support stays false.
        if ((dirtyFlags & 0x800L) != 0) {
            if (speechRecognitionViewModel != null) {
                supportVoiceRecognition = speechRecognitionViewModel.isSupportVoiceRecognize();
            }
        }
        if ((dirtyFlags & 0x3ebL) != 0) {
            // The final visibility flag takes the recognition support value only when every
            // earlier condition held; otherwise it keeps its false default.
            if((voiceSearchBarEnabled)) {
                voiceSearchBottomBarVisible = supportVoiceRecognition;
            }
        }
        // Static bindings run only on a full refresh. The icon is announced as a button and
        // receives mCallback through setOnClickListener with the arguments 2 and 500.
        if ((dirtyFlags & 0x200L) != 0) {
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.mVoiceSearchIcon, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.mVoiceSearchIcon, mCallback, 2, 500);
        }
        if ((dirtyFlags & 0x214L) != 0) {
            // Passes the microphone_filled drawable and the night-mode value, which may be null,
            // to the night-mode adapter.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mVoiceSearchIcon, 0, 0, 0, 0, 0, com.huawei.browser.R.drawable.microphone_filled, 0, 0, 0, 0,
                mainMenuViewModelInNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            // Applies the margin computed above whenever the 0x242 group is dirty.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginBottom(this.voiceSearchBottomBar, voiceSearchBottomBarMargin);
        }
        if ((dirtyFlags & 0x3ebL) != 0) {

            // Runs whenever any visibility input changed and passes the combined flag to
            // setInvisibleUnless on the bar.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInvisibleUnless(this.voiceSearchBottomBar, voiceSearchBottomBarVisible);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // speechRecognitionViewModel
        com.huawei.browser.viewmodel.SpeechRecognitionViewModel speechRecognitionViewModel = mSpeechRecognitionViewModel;
        // speechRecognitionViewModel != null
        boolean speechRecognitionViewModelJavaLangObjectNull = false;



        // Reads the view model into a local once so the null check and the call use the same
        // instance. With no speech view model set, the click does nothing. sourceId is not checked
        // because this binding creates only one callback.
        speechRecognitionViewModelJavaLangObjectNull = (speechRecognitionViewModel) != (null);
        if (speechRecognitionViewModelJavaLangObjectNull) {



            speechRecognitionViewModel.openVoiceSearch("5", true);
        }
    }
    // dirty flag

    /* flag mapping
        flag 0 (0x1L): mainViewModel.searchVisible
        flag 1 (0x2L): searchViewModel.voiceSearchBottomMargin
        flag 2 (0x4L): mainMenuViewModel.inNightMode
        flag 3 (0x8L): uiChangeViewModel.isMultiWindowMode
        flag 4 (0x10L): mainMenuViewModel
        flag 5 (0x20L): mainViewModel
        flag 6 (0x40L): searchViewModel
        flag 7 (0x80L): uiChangeViewModel
        flag 8 (0x100L): speechRecognitionViewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): voice search bar not enabled by the cached UI config
        flag 11 (0x800L): voice search bar enabled by the cached UI config
        flag 12 (0x1000L): voice search bar not allowed
        flag 13 (0x2000L): voice search bar allowed
        flag 14 (0x4000L): voiceSearchBottomMargin <= 0
        flag 15 (0x8000L): voiceSearchBottomMargin > 0
        flag 16 (0x10000L): !(!isMultiWindowMode && searchVisible)
        flag 17 (0x20000L): !isMultiWindowMode && searchVisible
        flag 18 (0x40000L): isMultiWindowMode
        flag 19 (0x80000L): !isMultiWindowMode
    flag mapping end*/
}
