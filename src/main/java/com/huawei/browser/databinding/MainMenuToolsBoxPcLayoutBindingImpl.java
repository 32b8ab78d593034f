/*
 * Binds a toolbox menu layout to the bound variables and the LiveData fields inside them, and
 * sends clicks on its four text entries (noImage, changeUa, translatePc, printPc) back to the menu
 * view model. Setters and LiveData change hooks each OR one bit into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, reads only the values
 * whose bits are set, and derives icons, colours, texts, alpha and enabled state. It pushes these
 * to the views through binding adapters and re-attaches LiveData observers with
 * updateLiveDataRegistration as it reads. The constructor must end with invalidateAll, because
 * only that bit runs the one-time listener and padding setup.
 */
package com.huawei.browser.databinding;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Implements the generated click-dispatch interface, so each of the four OnClickListener objects
 * built in the constructor calls back into _internalCallbackOnClick with its own numeric source
 * id.
 */
public class MainMenuToolsBoxPcLayoutBindingImpl extends MainMenuToolsBoxPcLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout pulls in no included layouts and no views known only by id, so
     * mapBindings finds every bound view by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit set of pending work. Bits 0x1 to 0x200 mark the ten observed LiveData slots in
     * localFieldId order. Bits 0x400, 0x1000, 0x2000, 0x4000 and 0x8000 mark notchPaddingParams,
     * uiChangeViewModel, isLandscape, mainViewModel and viewModel. Bit 0x10000 means rebind
     * everything. Higher bits only ever appear in the local copy inside executeBindings. The -1
     * start value is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * The view found at bindings[1], kept here because the base class has no field for it;
     * executeBindings sets its margin, padding and landscape width.
     */
    private final android.widget.LinearLayout contentLayout;
    /**
     * Click listeners, each built with a source id: 1 for noImage, 2 for changeUa, 3 for
     * translatePc and 4 for printPc. The id selects the view-model action in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback71;
    public MainMenuToolsBoxPcLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects seven tagged views into an array (indices 0 to 6) that the private constructor
        // casts to their view types, in this order: root RelativeLayout at 0, contentLayout at 1,
        // container at 2, and the four text entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainMenuToolsBoxPcLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observable local slots, matching localFieldId 0 to 9 in
        // onFieldChange and the slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.browser.widget.BoundedLinearLayout) bindings[2]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5]
            );
        // Clears the tag each view carried so mapBindings could locate it; from here on the views
        // are reached through fields.
        this.changeUa.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.noImage.setTag(null);
        this.printPc.setTag(null);
        this.toolsBox.setTag(null);
        this.toolsBoxContainer.setTag(null);
        this.translatePc.setTag(null);
        // Tags the root view with this binding object, so the binding can later be looked up from
        // the root.
        setRootTag(root);
        // listeners
        mCallback70 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        mCallback72 = new com.huawei.browser.generated.callback.OnClickListener(this, 4);
        mCallback69 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mCallback71 = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        // Marks only 0x10000 and requests a rebind, so the first pass runs every block, including
        // the listener and padding setup that no other bit reaches. The listeners must already
        // exist at this point because that pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x10000 is part of every mask
                // executeBindings tests against the incoming flags.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter; an id this layout does not bind leaves
        // everything unchanged and returns false.
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.isStripTab == variableId) {
            setIsStripTab((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        // The model is stored before its bit is set. Bit 0x4000 makes the next pass reread
        // webPageVisible and isTranslateEnable, and so recompute the print and translate states.
        // notifyPropertyChanged informs property listeners and requestRebind schedules the pass.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8000 lies in every mask that reads from the menu model, so a new model
            // refreshes all its LiveData reads and re-registers their observers.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setNotchPaddingParams(@Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized(this) {
            // Bit 0x400 affects only the toolsBox start and end padding.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x1000 rereads isIncognitoMode and repeats every night-mode styling call that
            // depends on it.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setIsStripTab(@Nullable java.lang.Boolean IsStripTab) {
        this.mIsStripTab = IsStripTab;
    }
    @Override
    public void setIsLandscape(@Nullable java.lang.Boolean IsLandscape) {
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            // Bit 0x2000 affects only the width adapter applied to contentLayout.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when a registered LiveData changes. localFieldId is the slot
        // number given to updateLiveDataRegistration, so each case turns one slot into its dirty
        // bit. Returning true tells the base class a rebind is needed; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToolBoxShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSmartNoPicture((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelUseDesktopUserAgent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelWithAnimation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPrintClickable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeMainViewModelIsTranslateEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelTranslateShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeMainViewModelWebPageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelToolBoxShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelToolBoxShow, int fieldId) {
        // A LiveData change arrives with fieldId 0, meaning the whole value changed; any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmartNoPicture(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSmartNoPicture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUseDesktopUserAgent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUseDesktopUserAgent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWithAnimation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWithAnimation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrintClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPrintClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsTranslateEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsTranslateEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTranslateShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTranslateShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelWebPageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelWebPageVisible, int fieldId) {
        // Bit 0x200 feeds both the print and translate enable states, since executeBindings forces
        // both off while no web page is visible.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A change arriving during the pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each bound variable is read once into a local, so a setter running on another thread
        // cannot swap an object partway through the pass.
        NotchManager.NotchPaddingParams notchPaddingParams = mNotchPaddingParams;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean isLandscape = mIsLandscape;
        MainViewModel mainViewModel = mMainViewModel;
        MainMenuViewModel viewModel = mViewModel;
        // Defaults used when a block is skipped or its source is null. A skipped block's default
        // never reaches a view, because each apply step below tests the same mask that guards the
        // computation it uses.
        int notchPaddingParamsInsertLeft = 0;
        int notchPaddingParamsInsertRight = 0;
        LiveData<Boolean> uiChangeViewModelIsIncognitoMode2 = null;
        Boolean uiChangeViewModelIsIncognitoMode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLandscape = false;
        LiveData<Boolean> mainViewModelWebPageVisible2 = null;
        Boolean mainViewModelWebPageVisible3 = null;
        boolean mainViewModelWebPageVisible = false;
        LiveData<Boolean> viewModelToolBoxShow2 = null;
        Boolean viewModelToolBoxShow = null;
        LiveData<Boolean> viewModelWithAnimation2 = null;
        Boolean viewModelWithAnimation = null;
        LiveData<Boolean> smartNoPicture2 = null;
        Boolean smartNoPicture = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSmartNoPicture = false;
        String noImageContentDescription = null;
        int smartNoPictureIcon = 0;
        int smartNoPictureTextColor = 0;
        LiveData<Boolean> inNightMode2 = null;
        Boolean inNightMode = null;
        LiveData<Boolean> useDesktopUserAgent2 = null;
        Boolean useDesktopUserAgent = null;
        boolean viewModelUseDesktopUserAgent = false;
        String changeUaContentDescription = null;
        int useDesktopUserAgentTextColor = 0;
        int useDesktopUserAgentIcon = 0;
        LiveData<Boolean> translateShow2 = null;
        Boolean viewModelTranslateShow = null;
        LiveData<Boolean> mainViewModelIsTranslateEnable2 = null;
        Boolean mainViewModelIsTranslateEnable3 = null;
        boolean mainViewModelIsTranslateEnable = false;
        LiveData<Boolean> printClickable2 = null;
        Boolean printClickable = null;
        boolean viewModelPrintClickable = false;
        float printPcAlpha = 0f;
        float translatePcAlpha = 0f;

        // Masks join the bits of every input a block needs with 0x10000; 0x10400 means
        // invalidate-all or new notch params. If the params are null, both insets stay 0 and
        // toolsBox gets zero start and end padding.
        if ((dirtyFlags & 0x10400L) != 0) {
                if (notchPaddingParams != null) {
                    // read notchPaddingParams.insertLeft
                    notchPaddingParamsInsertLeft = notchPaddingParams.insertLeft;
                    // read notchPaddingParams.insertRight
                    notchPaddingParamsInsertRight = notchPaddingParams.insertRight;
                }
        }
        // Incognito state is read whenever any night-mode-styled view must be restyled. 0x1901e is
        // the union of the masks for changeUa (0x1901c), noImage (0x19016) and the print,
        // translate and container group (0x19014), since each setViewNightMode call needs the
        // current flag and not just the input that changed.
        if ((dirtyFlags & 0x1901eL) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isIncognitoMode
                    uiChangeViewModelIsIncognitoMode2 = uiChangeViewModel.isIncognitoMode;
                }
                // Moves the slot 4 observer to the current LiveData. It runs even when
                // uiChangeViewModel is null, so an old model's LiveData is no longer watched.
                updateLiveDataRegistration(4, uiChangeViewModelIsIncognitoMode2);

                if (uiChangeViewModelIsIncognitoMode2 != null) {
                    // read uiChangeViewModel.isIncognitoMode.getValue()
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModelIsIncognitoMode2.getValue();
                }
        }
        // safeUnbox turns a null isLandscape into false.
        if ((dirtyFlags & 0x12000L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLandscape)
                androidxDatabindingViewDataBindingSafeUnboxIsLandscape = ViewDataBinding.safeUnbox(isLandscape);
        }
        // webPageVisible is read whenever print (0x1c240) or translate (0x14280) state must be
        // recomputed; 0x1c2c0 is their union. A null mainViewModel or a null value unboxes to
        // false.
        if ((dirtyFlags & 0x1c2c0L) != 0) {
                if (mainViewModel != null) {
                    // read mainViewModel.webPageVisible
                    mainViewModelWebPageVisible2 = mainViewModel.webPageVisible;
                }
                updateLiveDataRegistration(9, mainViewModelWebPageVisible2);

                if (mainViewModelWebPageVisible2 != null) {
                    // read mainViewModel.webPageVisible.getValue()
                    mainViewModelWebPageVisible3 = mainViewModelWebPageVisible2.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.webPageVisible.getValue())
                mainViewModelWebPageVisible = ViewDataBinding.safeUnbox(mainViewModelWebPageVisible3);
                // Evaluates the print condition lazily. With a visible page it sets 0x400000,
                // which later allows printClickable to be read. Otherwise it sets 0x200000 and
                // printClickable is not read in this pass.
                if((dirtyFlags & 0x1c240L) != 0) {
                    if(mainViewModelWebPageVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // Same scheme for translate: on a visible page, 0x40000000 allows
                // isTranslateEnable to be read in the block guarded by that bit.
                if((dirtyFlags & 0x14280L) != 0) {
                    if(mainViewModelWebPageVisible) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
        }
        // Outer gate for every read from the menu model; 0x1913f is the union of the five inner
        // masks below.
        if ((dirtyFlags & 0x1913fL) != 0) {
            // toolBoxShow and withAnimation are always read together because the single animation
            // call on toolsBox takes both.
            if ((dirtyFlags & 0x18021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.toolBoxShow
                        viewModelToolBoxShow2 = viewModel.toolBoxShow;
                        // read viewModel.withAnimation
                        viewModelWithAnimation2 = viewModel.withAnimation;
                    }
                    // Registration runs even when viewModel is null, so observers on a previous
                    // model's LiveData are detached.
                    updateLiveDataRegistration(0, viewModelToolBoxShow2);
                    updateLiveDataRegistration(5, viewModelWithAnimation2);

                    if (viewModelToolBoxShow2 != null) {
                        // read viewModel.toolBoxShow.getValue()
                        viewModelToolBoxShow = viewModelToolBoxShow2.getValue();
                    }
                    if (viewModelWithAnimation2 != null) {
                        // read viewModel.withAnimation.getValue()
                        viewModelWithAnimation = viewModelWithAnimation2.getValue();
                    }
            }
            // smartNoPicture is also reread on night-mode, incognito or uiChangeViewModel changes,
            // because restyling noImage needs its icon and colour. Example: the setting turns true
            // and sets 0x2. This block reads true, and the 0x18002 branch picks block_images_is_on
            // as the description. The icon becomes ic_dialog_pic_on with colour
            // tool_bar_text_actived. Since 0x2 is also in 0x1901e, night mode and incognito are
            // reread for the same restyle.
            if ((dirtyFlags & 0x19016L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.smartNoPicture
                        smartNoPicture2 = viewModel.smartNoPicture;
                    }
                    updateLiveDataRegistration(1, smartNoPicture2);

                    if (smartNoPicture2 != null) {
                        // read viewModel.smartNoPicture.getValue()
                        smartNoPicture = smartNoPicture2.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.smartNoPicture.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxSmartNoPicture = ViewDataBinding.safeUnbox(smartNoPicture);
                    if((dirtyFlags & 0x18002L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxSmartNoPicture) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    if((dirtyFlags & 0x19016L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxSmartNoPicture) {
                                dirtyFlags |= 0x400000000L;
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                                dirtyFlags |= 0x800000000L;
                        }
                    }

                    // The description string is fetched only under 0x18002, when the setting, the
                    // model or everything changed; a night-mode change alone leaves it untouched.
                    if((dirtyFlags & 0x18002L) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxSmartNoPicture) {
                                    // read viewModel.smartNoPicture ? @string/block_images_is_on : @string/tool_no_pic
                                    noImageContentDescription = noImage.getResources().getString(R.string.block_images_is_on);
                            }
                            else {
                                    noImageContentDescription = noImage.getResources().getString(R.string.tool_no_pic);
                            }
                    }
                    // read viewModel.smartNoPicture ? @drawable/ic_dialog_pic_on : @drawable/ic_dialog_pic_off
                    smartNoPictureIcon = androidxDatabindingViewDataBindingSafeUnboxSmartNoPicture ? R.drawable.ic_dialog_pic_on : R.drawable.ic_dialog_pic_off;
                    // read viewModel.smartNoPicture ? @color/tool_bar_text_actived : @color/main_menu_text_color
                    smartNoPictureTextColor = androidxDatabindingViewDataBindingSafeUnboxSmartNoPicture ? R.color.tool_bar_text_actived : R.color.main_menu_text_color;
            }
            // inNightMode feeds every setViewNightMode call, so its mask equals the incognito mask
            // above.
            if ((dirtyFlags & 0x1901eL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inNightMode
                        inNightMode2 = viewModel.inNightMode;
                    }
                    updateLiveDataRegistration(2, inNightMode2);

                    if (inNightMode2 != null) {
                        // read viewModel.inNightMode.getValue()
                        inNightMode = inNightMode2.getValue();
                    }
            }
            // changeUa's colour and icon depend on this value for any changeUa restyle (0x1901c),
            // while its description string is fetched only under the narrower 0x18008.
            if ((dirtyFlags & 0x1901cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.useDesktopUserAgent
                        useDesktopUserAgent2 = viewModel.useDesktopUserAgent;
                    }
                    updateLiveDataRegistration(3, useDesktopUserAgent2);

                    if (useDesktopUserAgent2 != null) {
                        // read viewModel.useDesktopUserAgent.getValue()
                        useDesktopUserAgent = useDesktopUserAgent2.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.useDesktopUserAgent.getValue())
                    viewModelUseDesktopUserAgent = ViewDataBinding.safeUnbox(useDesktopUserAgent);
                    if((dirtyFlags & 0x1901cL) != 0) {
                        if(viewModelUseDesktopUserAgent) {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    if((dirtyFlags & 0x18008L) != 0) {
                        if(viewModelUseDesktopUserAgent) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                    // read viewModel.useDesktopUserAgent ? @color/tool_bar_text_actived : @color/main_menu_text_color
                    useDesktopUserAgentTextColor = viewModelUseDesktopUserAgent ? R.color.tool_bar_text_actived : R.color.main_menu_text_color;
                    // read viewModel.useDesktopUserAgent ? @drawable/ic_dialog_pc_on : @drawable/ic_dialog_pc_off
                    useDesktopUserAgentIcon = viewModelUseDesktopUserAgent ? R.drawable.ic_dialog_pc_on : R.drawable.ic_dialog_pc_off;
                    if((dirtyFlags & 0x18008L) != 0) {
                            if(viewModelUseDesktopUserAgent) {
                                    // read viewModel.useDesktopUserAgent ? @string/desktop_site_is_on : @string/tool_pc_ua
                                    changeUaContentDescription = changeUa.getResources().getString(R.string.desktop_site_is_on);
                            }
                            else {
                                    changeUaContentDescription = changeUa.getResources().getString(R.string.tool_pc_ua);
                            }
                    }
            }
            // translateShow only controls whether translatePc is shown, and a null value is passed
            // to setGoneUnless as it is.
            if ((dirtyFlags & 0x18100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.translateShow
                        translateShow2 = viewModel.translateShow;
                    }
                    updateLiveDataRegistration(8, translateShow2);

                    if (translateShow2 != null) {
                        // read viewModel.translateShow.getValue()
                        viewModelTranslateShow = translateShow2.getValue();
                    }
            }
        }
        // Reached only on the visible-page branch marked above. With no page visible,
        // isTranslateEnable stays false and its slot is neither read nor re-registered in this
        // pass.
        if ((dirtyFlags & 0x40000000L) != 0) {
                if (mainViewModel != null) {
                    // read mainViewModel.isTranslateEnable
                    mainViewModelIsTranslateEnable2 = mainViewModel.isTranslateEnable;
                }
                updateLiveDataRegistration(7, mainViewModelIsTranslateEnable2);

                if (mainViewModelIsTranslateEnable2 != null) {
                    // read mainViewModel.isTranslateEnable.getValue()
                    mainViewModelIsTranslateEnable3 = mainViewModelIsTranslateEnable2.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.isTranslateEnable.getValue())
                mainViewModelIsTranslateEnable = ViewDataBinding.safeUnbox(mainViewModelIsTranslateEnable3);
        }
        // In the same way, printClickable is read and its slot 6 registered only on the
        // visible-page branch (0x400000).
        if ((dirtyFlags & 0x400000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.printClickable
                    printClickable2 = viewModel.printClickable;
                }
                updateLiveDataRegistration(6, printClickable2);

                if (printClickable2 != null) {
                    // read viewModel.printClickable.getValue()
                    printClickable = printClickable2.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.printClickable.getValue())
                viewModelPrintClickable = ViewDataBinding.safeUnbox(printClickable);
        }
        // Print state is recomputed on invalidate, a change of either model, webPageVisible or
        // printClickable. Example: the page is hidden, so 0x200 is set and webPageVisible reads
        // false. The 0x200000 branch skips printClickable, which stays false, so printPc gets the
        // disabled alpha and setEnabled(false).
        if ((dirtyFlags & 0x1c240L) != 0) {
                // printing is only possible while a web page is shown
                if (!mainViewModelWebPageVisible) {
                    viewModelPrintClickable = false;
                }
                if((dirtyFlags & 0x1c240L) != 0) {
                    if(viewModelPrintClickable) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if (viewModelPrintClickable) {
                    // getFraction with base and pbase both 1 returns the resource fraction
                    // unscaled, and it is used directly as the alpha.
                    printPcAlpha = printPc.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                }
                else {
                    printPcAlpha = printPc.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
        }
        else {
            // Values for a pass that leaves print state alone; they are not applied, because the
            // apply step tests the same mask.
            printPcAlpha = 0f;
            viewModelPrintClickable = false;
        }
        // Example: isTranslateEnable turns true while a page is visible. Bit 0x80 lies in 0x1c2c0,
        // so webPageVisible is reread as true and the 0x40000000 branch is taken.
        // isTranslateEnable then reads true, and translatePc gets the enabled alpha and
        // setEnabled(true).
        if ((dirtyFlags & 0x14280L) != 0) {
                // translating is only possible while a web page is shown
                if (!mainViewModelWebPageVisible) {
                    mainViewModelIsTranslateEnable = false;
                }
                if((dirtyFlags & 0x14280L) != 0) {
                    if(mainViewModelIsTranslateEnable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if (mainViewModelIsTranslateEnable) {
                    translatePcAlpha = translatePc.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                }
                else {
                    translatePcAlpha = translatePc.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
        }
        else {
            translatePcAlpha = 0f;
            mainViewModelIsTranslateEnable = false;
        }
        // One-time setup reached only through 0x10000: click listeners, fixed margin and paddings,
        // and toolsBox gravity. No other bit repeats it.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.changeUa.setOnClickListener(mCallback70);

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.actions_menu_margin));
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.padding_m));
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.padding_l));
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.padding_m));
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.padding_l));
            this.noImage.setOnClickListener(mCallback69);
            // printPc gets its listener through a CommonBindingAdapters helper that takes an extra
            // argument of 1, not through a direct setOnClickListener.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.printPc, mCallback72, 1);

            this.toolsBox.setGravity(8388661);

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.toolsBoxContainer, this.toolsBoxContainer.getResources().getDimension(R.dimen.cs_12_dp));
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.toolsBoxContainer, this.toolsBoxContainer.getResources().getDimension(R.dimen.cs_12_dp));
            this.translatePc.setOnClickListener(mCallback71);
        }

        // Restyles changeUa: text colour and icon follow the desktop user agent setting, and the
        // background is always actions_menu_selector. inNightMode and incognito are passed as
        // boxed values that may be null.
        if ((dirtyFlags & 0x1901cL) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.changeUa, useDesktopUserAgentTextColor, 0, useDesktopUserAgentIcon, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, uiChangeViewModelIsIncognitoMode);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.changeUa, false, null, changeUaContentDescription, false, false);
        }
        // contentLayout width follows the unboxed landscape flag.
        if ((dirtyFlags & 0x12000L) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.setLandscapeNoMultiWindowWidth(this.contentLayout, androidxDatabindingViewDataBindingSafeUnboxIsLandscape);
        }
        // Restyles noImage with the icon and colour derived from smartNoPicture, using the same
        // night-mode and incognito inputs as changeUa.
        if ((dirtyFlags & 0x19016L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.noImage, smartNoPictureTextColor, 0, smartNoPictureIcon, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, uiChangeViewModelIsIncognitoMode);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.noImage, false, null, noImageContentDescription, false, false);
        }
        if ((dirtyFlags & 0x1c240L) != 0) {
                // View.setAlpha exists from API level 11; on older builds only the enabled state
                // below is applied.
                if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.printPc.setAlpha(printPcAlpha);
                }
            this.printPc.setEnabled(viewModelPrintClickable);
        }
        // These three views have fixed colours and icons, so 0x19014 restyles them only on
        // night-mode, incognito or model changes, and never on a setting change.
        if ((dirtyFlags & 0x19014L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.printPc, R.color.main_menu_text_color, 0, R.drawable.ic_dialog_printer, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, uiChangeViewModelIsIncognitoMode);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.toolsBoxContainer, R.drawable.actions_bg_landspace, 0, null, null, uiChangeViewModelIsIncognitoMode, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.translatePc, R.color.main_menu_text_color, 0, R.drawable.ic_dialog_translation, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, uiChangeViewModelIsIncognitoMode);
        }
        // The notch insets become toolsBox start and end padding, and are 0 when no params are
        // bound.
        if ((dirtyFlags & 0x10400L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.toolsBox, notchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.toolsBox, notchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x18021L) != 0) {
            // The start and stop animations are loaded from resources again each time this block
            // runs, and are handed over with the show flag and the animate flag, either of which
            // may be null.
            AnimatorBindingAdapters.doVisibleAnimation(this.toolsBox, viewModelToolBoxShow, viewModelWithAnimation, AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.toolbox_menu_start_anim), AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.toolbox_menu_stop_anim), null);
        }
        // Translate alpha and enabled state always change together, so a translatePc with no
        // visible page is both dimmed and unclickable.
        if ((dirtyFlags & 0x14280L) != 0) {
                if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.translatePc.setAlpha(translatePcAlpha);
                }
            this.translatePc.setEnabled(mainViewModelIsTranslateEnable);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            // A null translateShow is handed to setGoneUnless unchanged.
            CommonBindingAdapters.setGoneUnless(this.translatePc, viewModelTranslateShow);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;



        // sourceId is the id each listener got in the constructor. The model was read once into a
        // local, so a concurrent setViewModel cannot null it between the check and the call. A
        // click with no bound view model does nothing.
        switch(sourceId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 2 comes from changeUa.
                    viewModel.updateUserAgentSetting();
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 4 comes from printPc, whose enabled state executeBindings ties to page
                    // visibility and printClickable.
                    viewModel.printWebPage();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 1 comes from noImage.
                    viewModel.updateSmartNoPictureSetting();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 3 comes from translatePc.
                    viewModel.showTranslateBar();
                }
                break;
            }
        }
    }
}
