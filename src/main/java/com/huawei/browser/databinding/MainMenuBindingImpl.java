/*
 * Binds the browser's main menu layout to three view models: a menu view model, a main view model,
 * and a UI-change view model that holds window state such as orientation, multi-window mode, notch
 * insets and incognito mode. Setters and LiveData change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits and clears them,
 * reads only the LiveData values whose bits are set, and pushes the results into the views and
 * into the two included child bindings for the tool box and the share panel. Clicks on menu items
 * go through numbered click listeners into _internalCallbackOnClick, which sends each source id to
 * one view-model action. Dirty bits, LiveData registration slots and onFieldChange cases are
 * matched by number and must stay aligned.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.ad.AdvToolBarStyle;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.impl.ShareDelegateImpl;
import com.huawei.feedskit.widget.badge.BadgeView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements the click callback listener interface, so each numbered listener created in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class MainMenuBindingImpl extends MainMenuLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Describes the layouts included directly under the root view (slot 0): the tool box layout
     * and the share layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag; they take slots 31 to 34 and are
     * passed to the base class, but executeBindings never writes to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 is the total number of binding slots; mapBindings fills an array of this size, so
        // every index the constructor reads must stay below 35.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // The three arrays line up by position: the first include name goes to slot 29 with the
        // tools-box layout resource, and the second goes to slot 30 with the share layout
        // resource.
        sIncludes.setIncludes(0, 
            new String[] {"main_menu_tools_box_layout", "share_browser"},
            new int[] {29, 30},
            new int[] {R.layout.main_menu_tools_box_layout,
                R.layout.share_browser});
        // Each put maps a view id to the slot it occupies in the bindings array, for example
        // menu_layout to slot 31, which the constructor casts to ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_layout, 31);
        sViewsWithIds.put(R.id.account_messages_layout, 32);
        sViewsWithIds.put(R.id.divider1, 33);
        sViewsWithIds.put(R.id.row1, 34);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Only its icon and tint are bound; both are re-applied with the night-mode value whenever
     * that value or the menu view model changes.
     */
    @NonNull
    private final android.widget.ImageView messagesIcon;
    /**
     * Clicking it hides the menu through source id 2; in multi-window mode its minimum height
     * switches from cs_0_dp to the advertisement menu height.
     */
    @NonNull
    private final android.widget.LinearLayout menuBody;
    /**
     * Only a selector background is set here, once, during a full rebind; no listener is attached
     * to it in this class.
     */
    @NonNull
    private final android.widget.LinearLayout emptyClickArea;
    /**
     * Carries the pop-up window content description, which is built from the menu-shown flag, the
     * account description and the inverted update flag.
     */
    @NonNull
    private final android.widget.LinearLayout popUpContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener refreshClickListener;
    /**
     * Each listener holds a callback object created with a fixed source id. The id, not the field,
     * selects the action in _internalCallbackOnClick, so the ids in the constructor must match the
     * switch cases there.
     */
    @Nullable
    private final android.view.View.OnClickListener toolsBoxClickListener;
    @Nullable
    private final android.view.View.OnClickListener downloadClickListener;
    /**
     * Source id 9. It goes through the main view model's share delegate rather than the menu view
     * model, so it does nothing until setMainViewModel has supplied a model.
     */
    @Nullable
    private final android.view.View.OnClickListener shareClickListener;
    /**
     * Source id 2. Like the background listener (id 1), it ends in hideMainMenu, so a tap on
     * either the menu body or the dimmed background closes the menu.
     */
    @Nullable
    private final android.view.View.OnClickListener menuBodyClickListener;
    /**
     * Source id 3. It is attached together with the advertisement style's clickable flag, which is
     * re-read and re-applied whenever the advertisement style LiveData changes.
     */
    @Nullable
    private final android.view.View.OnClickListener advClickListener;
    /**
     * Source id 12. Unlike most items, it calls the main view model (updateMenuIncognitoMode), not
     * the menu view model.
     */
    @Nullable
    private final android.view.View.OnClickListener incognitoClickListener;
    @Nullable
    private final android.view.View.OnClickListener nightModeClickListener;
    /**
     * Source id 1. It is attached to the translucent background view during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener backgroundClickListener;
    @Nullable
    private final android.view.View.OnClickListener settingsClickListener;
    @Nullable
    private final android.view.View.OnClickListener exitClickListener;
    @Nullable
    private final android.view.View.OnClickListener bookmarkClickListener;
    @Nullable
    private final android.view.View.OnClickListener historyClickListener;
    @Nullable
    private final android.view.View.OnClickListener updateClickListener;
    @Nullable
    private final android.view.View.OnClickListener accountClickListener;
    /**
     * Source id 5. It is attached to the account-messages click area through the common click
     * helper with the arguments 1 and 500L, the same arguments the incognito and night-mode
     * listeners receive.
     */
    @Nullable
    private final android.view.View.OnClickListener messagesClickListener;

    /**
     * Maps the inflated view tree into a 35-slot array using the include and id tables above, then
     * hands that array to the private constructor, which casts each slot to its view type.
     */
    public MainMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices here must match the layout: slots 0 to 28 are tagged views, 29 and 30 are the
     * included bindings, and 31 to 34 are id-only views. The 23 passed to the base class is the
     * number of observed local fields, which matches onFieldChange cases 0 to 22.
     */
    private MainMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[32]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.huawei.feedskit.widget.badge.BadgeView) bindings[13]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[14]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[2]
            , (com.huawei.browser.databinding.ShareBrowserBinding) bindings[30]
            , (com.huawei.browser.databinding.MainMenuToolsBoxLayoutBinding) bindings[29]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[16]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[17]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[18]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[20]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[25]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[19]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[22]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[24]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[28]
            );
        // Clearing each view's tag removes the marker the layout used to locate the view, so code
        // that reads these tags later sees null instead of a binding marker.
        this.accountManagement.setTag(null);
        this.accountManagementPic.setTag(null);
        this.accountMessagesClickArea.setTag(null);
        this.actionsMenuBackground.setTag(null);
        this.advertisementMenu.setTag(null);
        this.backgroundView.setTag(null);
        this.btvNull.setTag(null);
        this.divider2.setTag(null);
        this.incognitoMode.setTag(null);
        this.linearLayoutAccount.setTag(null);
        this.mainMenuContainer.setTag(null);
        // Marks the two included bindings as children of this one. onFieldChange handles their
        // change notices under local ids 14 and 18.
        setContainedBinding(this.mainMenuShare);
        setContainedBinding(this.mainMenuToolsBox);
        // Views used only by this class are cast from their slots after super(), because the base
        // constructor takes only the views it declares.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.messagesIcon = (android.widget.ImageView) bindings[12];
        this.messagesIcon.setTag(null);
        this.menuBody = (android.widget.LinearLayout) bindings[4];
        this.menuBody.setTag(null);
        this.emptyClickArea = (android.widget.LinearLayout) bindings[7];
        this.emptyClickArea.setTag(null);
        this.popUpContainer = (android.widget.LinearLayout) bindings[8];
        this.popUpContainer.setTag(null);
        this.menuAddtobookmark.setTag(null);
        this.menuBookmarkhistory.setTag(null);
        this.menuDownload.setTag(null);
        this.menuExit.setTag(null);
        this.menuRefresh.setTag(null);
        this.menuSettings.setTag(null);
        this.menuShare.setTag(null);
        this.menuToolsBox.setTag(null);
        this.nightMode.setTag(null);
        this.row2.setTag(null);
        this.row3.setTag(null);
        this.specificMenuContainer.setTag(null);
        this.updateApp.setTag(null);
        // Stores this binding on the root view, so a later binding lookup on the same root returns
        // this object.
        setRootTag(root);
        // listeners
        this.refreshClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 10);
        // Source ids run from 1 to 16, one per listener. Creation order is irrelevant; only each
        // id's case in _internalCallbackOnClick matters.
        this.toolsBoxClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 11);
        this.downloadClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 8);
        this.shareClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 9);
        this.menuBodyClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        this.advClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        this.incognitoClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 12);
        this.nightModeClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 13);
        this.backgroundClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        this.settingsClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 14);
        this.exitClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 15);
        this.bookmarkClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 6);
        this.historyClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 7);
        this.updateClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 16);
        this.accountClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 4);
        this.messagesClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 5);
        // The field initialisers have already set every dirty bit. This call narrows the flags to
        // the full-rebind bit, invalidates both children, and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4000000. That bit is part of the guard of each view-model read and of the
     * block guarded by 0x4000000 alone, which attaches the listeners and static resources. The
     * children are invalidated too, because their bindings are executed at the end of this class's
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
                mDirtyFlagsExtra = 0L;
        }
        mainMenuToolsBox.invalidateAll();
        mainMenuShare.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either flag word of this binding, or either child binding, still has
     * pending work. The flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        if (mainMenuToolsBox.hasPendingBindings()) {
            return true;
        }
        if (mainMenuShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter. Ids this layout does not declare return false, so
     * the caller can tell the value was not applied. A value of the wrong type fails the cast with
     * a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference, sets bit 0x800000 under the lock, then notifies and requests a rebind;
     * the views themselves change only in executeBindings. That bit only drives passing the model
     * to the tool box binding. Clicks read mMainViewModel at click time, so they see the new value
     * at once.
     */
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000 is part of the guards of the menu-view-model reads. Replacing the model
     * therefore re-reads its LiveData and moves each observer registration to the new model's
     * instances.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000 drives the reads of the notch insets, orientation, incognito, pad-facade,
     * unread-count and multi-window values, and the hand-off of the model to the tool box binding.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, or a child binding's slot. For
     * example, the night-mode LiveData registered as slot 16 arrives here as case 16 and sets bit
     * 0x10000. Returning true tells the base class to schedule a rebind; an unknown id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAccountImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShareShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelMainMenuShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelWithAnimation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelHasNewVersion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeUiChangeViewModelUnreadMessageCenterNumber((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeUiChangeViewModelIsMultiWindowMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelToolBoxShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelAddBookmarkClickable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelShareClickable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeMainMenuToolsBox((com.huawei.browser.databinding.MainMenuToolsBoxLayoutBinding) object, fieldId);
            case 15 :
                return onChangeViewModelIsChromeStyleMenu((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelAccountUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeMainMenuShare((com.huawei.browser.databinding.ShareBrowserBinding) object, fieldId);
            case 19 :
                return onChangeViewModelRefreshClickable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelAdvToolBarStyle((androidx.lifecycle.MutableLiveData<com.huawei.browser.ad.AdvToolBarStyle>) object, fieldId);
            case 21 :
                return onChangeUiChangeViewModelIsFoldScreenExpand((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeViewModelShowRedDot((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets one bit, 1 << localFieldId, and acts only for field id 0, the id a
     * whole-value change carries. Any other id returns false and leaves the flags untouched. Here
     * slot 0 (the notch insets) sets 0x1.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2; the only result is a new isLandscape value for the share binding.
     */
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4; together with the night-mode bit, it re-runs the circular account image
     * load.
     */
    private boolean onChangeViewModelAccountImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAccountImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8. Besides the share binding's shareShow, this bit also re-evaluates
     * background visibility, because the share panel alone can keep the background shown.
     */
    private boolean onChangeViewModelShareShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShareShow, int fieldId) {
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
    /**
     * Slot 5 sets 0x20. The menu-shown value feeds the container animation, the background
     * visibility and two accessibility descriptions.
     */
    private boolean onChangeViewModelMainMenuShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMainMenuShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40. The animation flag decides whether the show or hide changes of the
     * container and the background are animated.
     */
    private boolean onChangeViewModelWithAnimation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWithAnimation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80. The share binding receives the pad-facade flag ORed with the fold-screen
     * flag.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100. It controls row2's bottom padding, row3's visibility, and the update and
     * pop-up descriptions.
     */
    private boolean onChangeViewModelHasNewVersion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasNewVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200. The count drives the badge and the messages content description.
     */
    private boolean onChangeUiChangeViewModelUnreadMessageCenterNumber(androidx.lifecycle.MutableLiveData<java.lang.Integer> UiChangeViewModelUnreadMessageCenterNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400. Multi-window mode disables scrolling of the menu container and raises
     * the menu body's minimum height.
     */
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsMultiWindowMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800. It is passed to the tool box binding and also takes part in the
     * background and animation decisions.
     */
    private boolean onChangeViewModelToolBoxShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelToolBoxShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets 0x1000. It controls both the enabled state and the alpha of the add-bookmark
     * item.
     */
    private boolean onChangeViewModelAddBookmarkClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAddBookmarkClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets 0x2000. Share is enabled only if this value is true and no data clean is
     * required.
     */
    private boolean onChangeViewModelShareClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShareClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainMenuToolsBox(com.huawei.browser.databinding.MainMenuToolsBoxLayoutBinding MainMenuToolsBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets 0x8000; the value goes straight to the share binding.
     */
    private boolean onChangeViewModelIsChromeStyleMenu(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsChromeStyleMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets 0x10000. Night mode has the widest effect: the styling of nearly every menu
     * view, the default avatar, and the incognito and download icons.
     */
    private boolean onChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets 0x20000. It updates the account text, the account content description and the
     * pop-up description.
     */
    private boolean onChangeViewModelAccountUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAccountUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainMenuShare(com.huawei.browser.databinding.ShareBrowserBinding MainMenuShare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 sets 0x80000. It controls the enabled state and the alpha of the refresh item.
     */
    private boolean onChangeViewModelRefreshClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 sets 0x100000. The advertisement style supplies visibility, clickability, the image
     * URL and its SHA-256 for the advertisement view.
     */
    private boolean onChangeViewModelAdvToolBarStyle(androidx.lifecycle.MutableLiveData<com.huawei.browser.ad.AdvToolBarStyle> ViewModelAdvToolBarStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 sets 0x200000. The fold-screen value is read only when the pad facade is false,
     * since their OR is already true otherwise.
     */
    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 sets 0x400000. It switches the download icon between the plain icon and the red-dot
     * icon.
     */
    private boolean onChangeViewModelShowRedDot(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowRedDot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to both child bindings, so their LiveData observers follow the same
     * lifecycle as this binding's own observers.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainMenuToolsBox.setLifecycleOwner(lifecycleOwner);
        mainMenuShare.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Works in three phases. It takes a snapshot of the dirty bits and clears them under the lock,
     * then computes values for each dirty group while re-registering that group's LiveData, then
     * writes only the views whose guard bits are set, with the child bindings last. Extra high
     * bits are ORed into the local copy to record which branch a value took, so later steps can
     * skip reads they do not need.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags before doing the work means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlagsExtra = 0;
        }
        // The model references are copied once, so the whole pass uses one consistent set even if
        // a setter runs meanwhile.
        com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        // values read from the menu view model
        boolean advImageViewClickable = false;
        java.lang.Boolean advImageViewShow = null;
        java.lang.String advImageSha256 = null;
        java.lang.String advImageUrl = null;
        java.lang.String viewModelAccountUserNameGet = null;
        boolean accountUserNameEmpty = false;
        java.lang.String viewModelAccountImageUrlGet = null;
        boolean supportAccount = false;
        boolean notSupportAccount = false;
        LiveData<java.lang.Boolean> viewModelShareShow = null;
        java.lang.Boolean viewModelShareShowGet = null;
        boolean viewModelMainMenuShowGet = false;
        boolean viewModelWithAnimationGet = false;
        boolean viewModelHasNewVersionGet = false;
        boolean notHasNewVersion = false;
        float row2PaddingBottom = 0.0F;
        LiveData<java.lang.Boolean> viewModelToolBoxShow = null;
        java.lang.Boolean viewModelToolBoxShowGet = null;
        boolean viewModelAddBookmarkClickableGet = false;
        float addBookmarkAlpha = 0.0F;
        boolean shareEnabled = false;
        float shareAlpha = 0.0F;
        java.lang.Boolean isChromeStyleMenu = null;
        java.lang.Boolean viewModelInNightModeGet = null;
        int inNightModeResColor = 0;
        int inNightModeResIcon = 0;
        int inNightModeResTint = 0;
        java.lang.String nightModeClickDescription = null;
        int inNightModeResDescription = 0;
        java.lang.String nightModeContentDescription = null;
        Drawable defaultAccountDrawable = null;
        boolean viewModelRefreshClickableGet = false;
        float refreshAlpha = 0.0F;
        int downloadIcon = 0;

        // This outer guard covers any menu-view-model LiveData bit, the menu and UI-change setter
        // bits, and the full-rebind bit. When none of these are set, every value below keeps its
        // default.
        if ((dirtyFlags & 0x75bbb7cL) != 0) {
            // 0x5010004 is the full rebind 0x4000000, plus the menu model 0x1000000, plus night
            // mode 0x10000, plus the image URL 0x4: exactly the inputs of the circular account
            // image.
            if ((dirtyFlags & 0x5010004L) != 0) {
                LiveData<java.lang.String> viewModelAccountImageUrl = viewModel != null ? viewModel.accountImageUrl : null;
                // Moves the observer in slot 2 onto this LiveData, or drops it when the value is
                // null, so later changes reach onFieldChange case 2.
                updateLiveDataRegistration(2, viewModelAccountImageUrl);
                viewModelAccountImageUrlGet = viewModelAccountImageUrl != null ? viewModelAccountImageUrl.getValue() : null;
            }
            // isSupportAccount is a plain method, not LiveData. It is re-read only when the menu
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x5000000L) != 0) {
                supportAccount = viewModel != null && viewModel.isSupportAccount();
                notSupportAccount = !supportAccount;
            }
            if ((dirtyFlags & 0x5000008L) != 0) {
                viewModelShareShow = viewModel != null ? viewModel.shareShow : null;
                updateLiveDataRegistration(3, viewModelShareShow);
                viewModelShareShowGet = viewModelShareShow != null ? viewModelShareShow.getValue() : null;
            }
            // This wider mask also re-reads the menu-shown value when the account name, update
            // flag, tool box, animation or share values change, because the descriptions and the
            // background visibility combine it with them.
            if ((dirtyFlags & 0x5020968L) != 0) {
                LiveData<java.lang.Boolean> viewModelMainMenuShow = viewModel != null ? viewModel.mainMenuShow : null;
                updateLiveDataRegistration(5, viewModelMainMenuShow);
                // safeUnbox turns a null LiveData value, including the null produced by a missing
                // model, into false.
                viewModelMainMenuShowGet = ViewDataBinding.safeUnbox(viewModelMainMenuShow != null ? viewModelMainMenuShow.getValue() : null);
                // Records the branch taken. When the menu is hidden, the branch bit makes the tool
                // box value be read later, because visibility then depends on the tool box.
                if ((dirtyFlags & 0x5000868L) != 0) {
                    dirtyFlags |= viewModelMainMenuShowGet ? 4503599627370496L : 2251799813685248L;
                }
            }
            if ((dirtyFlags & 0x5000868L) != 0) {
                LiveData<java.lang.Boolean> viewModelWithAnimation = viewModel != null ? viewModel.withAnimation : null;
                updateLiveDataRegistration(6, viewModelWithAnimation);
                viewModelWithAnimationGet = ViewDataBinding.safeUnbox(viewModelWithAnimation != null ? viewModelWithAnimation.getValue() : null);
                // When animation is on, a branch bit is set that later allows the tool-box-hidden
                // check. mainMenuAnimated is true only when animation is on and the tool box is
                // hidden.
                if ((dirtyFlags & 0x5000860L) != 0) {
                    dirtyFlags |= viewModelWithAnimationGet ? 70368744177664L : 35184372088832L;
                }
            }
            // The update flag and the account name are read together, because the pop-up container
            // description uses both.
            if ((dirtyFlags & 0x5020120L) != 0) {
                LiveData<java.lang.Boolean> viewModelHasNewVersion;
                LiveData<java.lang.String> viewModelAccountUserName;
                if (viewModel != null) {
                    viewModelHasNewVersion = viewModel.hasNewVersion;
                    viewModelAccountUserName = viewModel.accountUserName;
                } else {
                    viewModelHasNewVersion = null;
                    viewModelAccountUserName = null;
                }
                updateLiveDataRegistration(8, viewModelHasNewVersion);
                updateLiveDataRegistration(17, viewModelAccountUserName);
                java.lang.Boolean hasNewVersionValue = viewModelHasNewVersion != null ? viewModelHasNewVersion.getValue() : null;
                viewModelAccountUserNameGet = viewModelAccountUserName != null ? viewModelAccountUserName.getValue() : null;
                viewModelHasNewVersionGet = ViewDataBinding.safeUnbox(hasNewVersionValue);
                accountUserNameEmpty = TextUtils.isEmpty(viewModelAccountUserNameGet);
                if ((dirtyFlags & 0x5000100L) != 0) {
                    dirtyFlags |= viewModelHasNewVersionGet ? 17179869184L : 8589934592L;
                }
                // A non-empty name sets the top bit, which lets accountDescription start out as
                // the name itself. A null or empty name instead falls back to the
                // actions_menu_account_self string further down.
                if ((dirtyFlags & 0x5020120L) != 0 && !accountUserNameEmpty) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                // With an update available, row3 is shown and row2 keeps a cs_12_dp bottom
                // padding. Without one, row3 is gone and row2 takes cs_12_dp plus cs_20_dp, the
                // same padding row3 always receives.
                if ((dirtyFlags & 0x5000100L) != 0) {
                    if (viewModelHasNewVersionGet) {
                        row2PaddingBottom = row2.getResources().getDimension(R.dimen.cs_12_dp);
                    } else {
                        row2PaddingBottom = row2.getResources().getDimension(R.dimen.cs_12_dp)
                                + row2.getResources().getDimension(R.dimen.cs_20_dp);
                    }
                }
                notHasNewVersion = !viewModelHasNewVersionGet;
            }
            if ((dirtyFlags & 0x5000800L) != 0) {
                viewModelToolBoxShow = viewModel != null ? viewModel.toolBoxShow : null;
                updateLiveDataRegistration(11, viewModelToolBoxShow);
                viewModelToolBoxShowGet = viewModelToolBoxShow != null ? viewModelToolBoxShow.getValue() : null;
            }
            if ((dirtyFlags & 0x5001000L) != 0) {
                LiveData<java.lang.Boolean> viewModelAddBookmarkClickable = viewModel != null ? viewModel.addBookmarkClickable : null;
                updateLiveDataRegistration(12, viewModelAddBookmarkClickable);
                viewModelAddBookmarkClickableGet = ViewDataBinding.safeUnbox(viewModelAddBookmarkClickable != null
                        ? viewModelAddBookmarkClickable.getValue() : null);
                // A disabled add-bookmark item is dimmed with emui_disabled_alpha, and it gets
                // setEnabled(false) in the write phase below.
                dirtyFlags |= viewModelAddBookmarkClickableGet ? 68719476736L : 34359738368L;
                addBookmarkAlpha = viewModelAddBookmarkClickableGet
                        ? menuAddtobookmark.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : menuAddtobookmark.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
            if ((dirtyFlags & 0x5002000L) != 0) {
                LiveData<java.lang.Boolean> viewModelShareClickable = viewModel != null ? viewModel.shareClickable : null;
                updateLiveDataRegistration(13, viewModelShareClickable);
                boolean viewModelShareClickableGet = ViewDataBinding.safeUnbox(viewModelShareClickable != null
                        ? viewModelShareClickable.getValue() : null);
                dirtyFlags |= viewModelShareClickableGet ? 281474976710656L : 140737488355328L;
                // Share is enabled only when the view model allows it and ServiceLocationManager
                // reports that no data clean is required. Either condition alone disables and dims
                // it.
                shareEnabled = viewModelShareClickableGet
                        && !ViewDataBinding.safeUnbox(Boolean.valueOf(ServiceLocationManager.getInstance().isDataCleanRequired()));
                if ((dirtyFlags & 0x5002000L) != 0) {
                    dirtyFlags |= shareEnabled ? 1125899906842624L : 562949953421312L;
                }
                shareAlpha = shareEnabled
                        ? menuShare.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : menuShare.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
            if ((dirtyFlags & 0x5008000L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsChromeStyleMenu = viewModel != null ? viewModel.isChromeStyleMenu : null;
                updateLiveDataRegistration(15, viewModelIsChromeStyleMenu);
                isChromeStyleMenu = viewModelIsChromeStyleMenu != null ? viewModelIsChromeStyleMenu.getValue() : null;
            }
            // This mask also includes the UI-change bit and the red-dot bit, because the incognito
            // and download items pass the night-mode value to their night-mode adapter calls.
            if ((dirtyFlags & 0x7410014L) != 0) {
                LiveData<java.lang.Boolean> viewModelInNightMode = viewModel != null ? viewModel.inNightMode : null;
                updateLiveDataRegistration(16, viewModelInNightMode);
                viewModelInNightModeGet = viewModelInNightMode != null ? viewModelInNightMode.getValue() : null;
                if ((dirtyFlags & 0x5010004L) != 0) {
                    boolean nightModeOn = ViewDataBinding.safeUnbox(viewModelInNightModeGet);
                    // The image-URL bit reaches this block only for the default avatar drawable.
                    // The text and icon resources use the narrower mask without that bit.
                    if ((dirtyFlags & 0x5010000L) != 0) {
                        if (nightModeOn) {
                            dirtyFlags |= 0x100000000L | 0x100000000000L | 288230376151711744L;
                        } else {
                            dirtyFlags |= 0x80000000L | 0x80000000000L | 144115188075855872L;
                        }
                    }
                    if ((dirtyFlags & 0x5010000L) != 0) {
                        inNightModeResColor = nightModeOn ? R.color.tool_bar_text_actived : R.color.main_menu_text_color;
                        nightModeClickDescription = nightMode.getResources()
                                .getString(nightModeOn ? R.string.menu_night_mode_off : R.string.menu_night_mode_on);
                        inNightModeResTint = nightModeOn ? R.color.emui_activated : R.color.emui_color_primary;
                        inNightModeResIcon = nightModeOn ? R.drawable.ic_public_darkmode_filled : R.drawable.ic_public_darkmode;
                    }
                    // The same drawable serves as both the placeholder and the error image when
                    // the circular account picture is loaded.
                    defaultAccountDrawable = nightModeOn
                            ? AppCompatResources.getDrawable(accountManagementPic.getContext(), R.drawable.ic_public_user_default_night)
                            : AppCompatResources.getDrawable(accountManagementPic.getContext(), R.drawable.ic_public_user_default);
                }
                if ((dirtyFlags & 0x5010000L) != 0) {
                    boolean nightModeOn = ViewDataBinding.safeUnbox(viewModelInNightModeGet);
                    dirtyFlags |= nightModeOn ? 72057594037927936L : 36028797018963968L;
                    // The description strings flip with the state: while night mode is on, the
                    // click description announces turning it off.
                    inNightModeResDescription = nightModeOn ? R.string.disable_night_mode : R.string.enable_night_mode;
                    nightModeContentDescription = nightMode.getResources()
                            .getString(nightModeOn ? R.string.night_mode_is_on : R.string.tool_dark_mode);
                }
            }
            if ((dirtyFlags & 0x5080000L) != 0) {
                LiveData<java.lang.Boolean> viewModelRefreshClickable = viewModel != null ? viewModel.refreshClickable : null;
                updateLiveDataRegistration(19, viewModelRefreshClickable);
                viewModelRefreshClickableGet = ViewDataBinding.safeUnbox(viewModelRefreshClickable != null
                        ? viewModelRefreshClickable.getValue() : null);
                refreshAlpha = viewModelRefreshClickableGet
                        ? menuRefresh.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : menuRefresh.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
            if ((dirtyFlags & 0x5100000L) != 0) {
                LiveData<AdvToolBarStyle> viewModelAdvToolBarStyle = viewModel != null ? viewModel.advToolBarStyle : null;
                updateLiveDataRegistration(20, viewModelAdvToolBarStyle);
                // A null style leaves the show flag and both image strings null, and the clickable
                // flag false after unboxing.
                AdvToolBarStyle viewModelAdvToolBarStyleGet = viewModelAdvToolBarStyle != null ? viewModelAdvToolBarStyle.getValue() : null;
                java.lang.Boolean advImageViewClickableValue = null;
                if (viewModelAdvToolBarStyleGet != null) {
                    advImageViewShow = viewModelAdvToolBarStyleGet.getAdvImageViewShow();
                    advImageSha256 = viewModelAdvToolBarStyleGet.getAdvImageSha256();
                    advImageViewClickableValue = viewModelAdvToolBarStyleGet.getAdvImageViewClickable();
                    advImageUrl = viewModelAdvToolBarStyleGet.getAdvImageUrl();
                }
                advImageViewClickable = ViewDataBinding.safeUnbox(advImageViewClickableValue);
            }
            if ((dirtyFlags & 0x5410000L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowRedDot = viewModel != null ? viewModel.showRedDot : null;
                updateLiveDataRegistration(22, viewModelShowRedDot);
                // A true or null-safe red-dot value picks download_with_reddot; otherwise the
                // plain download icon is used.
                downloadIcon = ViewDataBinding.safeUnbox(viewModelShowRedDot != null ? viewModelShowRedDot.getValue() : null)
                        ? R.drawable.download_with_reddot : R.drawable.ic_public_download;
            }
        }

        // values read from the ui change view model
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGet = null;
        int insertLeft = 0;
        int insertRight = 0;
        boolean uiChangeViewModelIsLandscapeGet = false;
        java.lang.String incognitoClickDescription = null;
        int incognitoClickDescriptionRes = 0;
        java.lang.String incognitoContentDescription = null;
        int incognitoTint = 0;
        int incognitoTextColor = 0;
        int incognitoIcon = 0;
        boolean uiChangeViewModelIsPadFacadeGet = false;
        boolean hasUnreadMessage = false;
        int unreadBadgeCount = 0;
        java.lang.String commentsMessageTalk = null;
        float menuBodyMinHeight = 0.0F;
        boolean scrollEnabled = false;

        // Guard for values from the UI-change model. It also includes the menu-model and
        // night-mode bits, because the incognito colours and the messages description depend on
        // them.
        if ((dirtyFlags & 0x7210693L) != 0) {
            if ((dirtyFlags & 0x6000001L) != 0) {
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams =
                        uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
                uiChangeViewModelNotchPaddingParamsGet = uiChangeViewModelNotchPaddingParams != null
                        ? uiChangeViewModelNotchPaddingParams.getValue() : null;
                // Without notch parameters, both insets stay 0, so the paddings on the account row
                // and the menu container are reset to 0.
                if (uiChangeViewModelNotchPaddingParamsGet != null) {
                    insertLeft = uiChangeViewModelNotchPaddingParamsGet.insertLeft;
                    insertRight = uiChangeViewModelNotchPaddingParamsGet.insertRight;
                }
            }
            if ((dirtyFlags & 0x6000002L) != 0) {
                LiveData<java.lang.Boolean> uiChangeViewModelIsLandscape = uiChangeViewModel != null ? uiChangeViewModel.isLandscape : null;
                updateLiveDataRegistration(1, uiChangeViewModelIsLandscape);
                uiChangeViewModelIsLandscapeGet = ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscape != null
                        ? uiChangeViewModelIsLandscape.getValue() : null);
            }
            if ((dirtyFlags & 0x7010010L) != 0) {
                LiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = uiChangeViewModel != null ? uiChangeViewModel.isIncognitoMode : null;
                updateLiveDataRegistration(4, uiChangeViewModelIsIncognitoMode);
                boolean isIncognitoMode = ViewDataBinding.safeUnbox(uiChangeViewModelIsIncognitoMode != null
                        ? uiChangeViewModelIsIncognitoMode.getValue() : null);
                // The three accessibility strings change only with the UI-change model or
                // incognito mode itself. The colours and icon are recomputed whenever this block
                // runs.
                if ((dirtyFlags & 0x6000010L) != 0) {
                    if (isIncognitoMode) {
                        dirtyFlags |= 0x10000000L | 0x40000000L | 1099511627776L;
                    } else {
                        dirtyFlags |= 0x8000000L | 0x20000000L | 549755813888L;
                    }
                }
                if ((dirtyFlags & 0x7010010L) != 0) {
                    if (isIncognitoMode) {
                        dirtyFlags |= 0x4000000000L | 0x40000000000000L | 4611686018427387904L;
                    } else {
                        dirtyFlags |= 0x2000000000L | 0x20000000000000L | 2305843009213693952L;
                    }
                }
                if ((dirtyFlags & 0x6000010L) != 0) {
                    incognitoClickDescription = isIncognitoMode
                            ? incognitoMode.getResources().getString(R.string.incognitomode_private_mode_off)
                            : incognitoMode.getResources().getString(R.string.incognitomode_private_mode_on);
                    incognitoClickDescriptionRes = isIncognitoMode ? R.string.disable_private_mode : R.string.enable_private_mode;
                    incognitoContentDescription = isIncognitoMode
                            ? incognitoMode.getResources().getString(R.string.incognito_mode_is_on)
                            : incognitoMode.getResources().getString(R.string.tool_incognito_mode);
                }
                incognitoTint = isIncognitoMode ? R.color.emui_activated : R.color.emui_color_primary;
                incognitoTextColor = isIncognitoMode ? R.color.tool_bar_text_actived : R.color.main_menu_text_color;
                incognitoIcon = isIncognitoMode ? R.drawable.ic_public_privacy_filled : R.drawable.ic_public_privacy;
            }
            if ((dirtyFlags & 0x6200080L) != 0) {
                LiveData<java.lang.Boolean> uiChangeViewModelIsPadFacade = uiChangeViewModel != null ? uiChangeViewModel.isPadFacade : null;
                updateLiveDataRegistration(7, uiChangeViewModelIsPadFacade);
                uiChangeViewModelIsPadFacadeGet = ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacade != null
                        ? uiChangeViewModelIsPadFacade.getValue() : null);
                // When the pad facade is false, a branch bit is set that later triggers the
                // fold-screen read. When it is true, that read is skipped, because the share panel
                // receives their OR.
                dirtyFlags |= uiChangeViewModelIsPadFacadeGet ? 1152921504606846976L : 576460752303423488L;
            }
            if ((dirtyFlags & 0x7000200L) != 0) {
                LiveData<java.lang.Integer> uiChangeViewModelUnreadMessageCenterNumber =
                        uiChangeViewModel != null ? uiChangeViewModel.unreadMessageCenterNumber : null;
                updateLiveDataRegistration(9, uiChangeViewModelUnreadMessageCenterNumber);
                int unreadMessageCount = ViewDataBinding.safeUnbox(uiChangeViewModelUnreadMessageCenterNumber != null
                        ? uiChangeViewModelUnreadMessageCenterNumber.getValue() : null);
                if ((dirtyFlags & 0x6000200L) != 0) {
                    // Example: a count of 0 hides the badge; a count of 250 shows a badge of 100;
                    // a negative count also hides it.
                    hasUnreadMessage = unreadMessageCount > 0;
                    unreadBadgeCount = Math.min(100, unreadMessageCount);
                }
                if (viewModel != null) {
                    // The description uses the raw count rather than the capped value, and it
                    // stays null if the menu model is null.
                    commentsMessageTalk = viewModel.getCommentsMessageTalk(unreadMessageCount);
                }
            }
            if ((dirtyFlags & 0x6000400L) != 0) {
                LiveData<java.lang.Boolean> uiChangeViewModelIsMultiWindowMode = uiChangeViewModel != null ? uiChangeViewModel.isMultiWindowMode : null;
                updateLiveDataRegistration(10, uiChangeViewModelIsMultiWindowMode);
                boolean isMultiWindowMode = ViewDataBinding.safeUnbox(uiChangeViewModelIsMultiWindowMode != null
                        ? uiChangeViewModelIsMultiWindowMode.getValue() : null);
                // In multi-window mode the menu body gets the advertisement menu height as its
                // minimum height and container scrolling is turned off; otherwise the minimum is
                // cs_0_dp and scrolling is on.
                menuBodyMinHeight = menuBody.getResources().getDimension(isMultiWindowMode
                        ? R.dimen.actions_menu_advertisement_menu_height : R.dimen.cs_0_dp);
                scrollEnabled = !isMultiWindowMode;
            }
        }

        if ((dirtyFlags & 0x4000000L) != 0) {
            ViewDataBinding.safeUnbox(Boolean.valueOf(ServiceLocationManager.getInstance().isDataCleanRequired()));
            ViewDataBinding.safeUnbox(Boolean.valueOf(NightModeUtils.isNonEinkDevice()));
        }

        // tool box visibility, later combined with the main menu visibility
        boolean toolBoxOrMenuShow = false;
        boolean toolBoxHidden = false;
        // Reached only when the menu-hidden branch bit or the animation-on branch bit was set
        // above. The tool box value is read again here because the earlier read ran only under its
        // own mask.
        if ((dirtyFlags & 0x8400000000000L) != 0) {
            if (viewModel != null) {
                viewModelToolBoxShow = viewModel.toolBoxShow;
            }
            updateLiveDataRegistration(11, viewModelToolBoxShow);
            if (viewModelToolBoxShow != null) {
                viewModelToolBoxShowGet = viewModelToolBoxShow.getValue();
            }
            toolBoxOrMenuShow = ViewDataBinding.safeUnbox(viewModelToolBoxShowGet);
            // toolBoxHidden is derived only on the animation-on branch, which is the only place
            // mainMenuAnimated uses it.
            if ((dirtyFlags & 0x400000000000L) != 0) {
                toolBoxHidden = !toolBoxOrMenuShow;
            }
        }
        // Starts as the user name only when the name was found to be non-empty; the pop-up
        // description fallback is applied below.
        java.lang.String accountDescription = (dirtyFlags & 0x8000000000000000L) != 0 && viewModelAccountUserNameGet != null
                ? viewModelAccountUserNameGet : null;
        java.lang.String accountNameDescription = null;
        if ((dirtyFlags & 0x5020000L) != 0) {
            // For example, a null name yields the actions_menu_account_self string as the account
            // row's content description.
            accountNameDescription = accountUserNameEmpty
                    ? accountManagement.getResources().getString(R.string.actions_menu_account_self)
                    : viewModelAccountUserNameGet;
        }
        boolean uiChangeViewModelIsFoldScreenExpandGet = false;
        // The fold-screen value is read only on the pad-facade-false branch, which is enough to
        // compute their OR.
        if ((dirtyFlags & 0x800000000000000L) != 0) {
            LiveData<java.lang.Boolean> uiChangeViewModelIsFoldScreenExpand = uiChangeViewModel != null ? uiChangeViewModel.isFoldScreenExpand : null;
            updateLiveDataRegistration(21, uiChangeViewModelIsFoldScreenExpand);
            uiChangeViewModelIsFoldScreenExpandGet = ViewDataBinding.safeUnbox(uiChangeViewModelIsFoldScreenExpand != null
                    ? uiChangeViewModelIsFoldScreenExpand.getValue() : null);
        }
        // The menu container animates only when animation is requested and the tool box is not
        // showing.
        boolean mainMenuAnimated = (dirtyFlags & 0x5000860L) != 0 && viewModelWithAnimationGet && toolBoxHidden;
        // Example: menu shown gives true; menu hidden with the tool box shown gives true; both
        // hidden gives false, which sets the branch bit that makes the share value be read next.
        if ((dirtyFlags & 0x5000868L) != 0) {
            if (viewModelMainMenuShowGet) {
                toolBoxOrMenuShow = true;
            }
            dirtyFlags |= toolBoxOrMenuShow ? 4398046511104L : 2199023255552L;
        } else {
            toolBoxOrMenuShow = false;
        }
        long padFacadeDirty = dirtyFlags & 0x6200080L;
        // The share binding treats an expanded fold screen the same way as a pad facade.
        boolean padFacadeOrFoldScreenExpand = padFacadeDirty != 0
                && (uiChangeViewModelIsPadFacadeGet || uiChangeViewModelIsFoldScreenExpandGet);
        long accountDescriptionDirty = dirtyFlags & 0x5020120L;
        // If the name is empty, the pop-up description uses the account-self string. If this group
        // is not dirty, the description is null, but it is then unused because its write shares
        // the same guard.
        if (accountDescriptionDirty != 0) {
            if (accountUserNameEmpty) {
                accountDescription = popUpContainer.getResources().getString(R.string.actions_menu_account_self);
            }
        } else {
            accountDescription = null;
        }
        boolean shareShown = false;
        // The share value is read only when neither the tool box nor the menu is showing, since
        // otherwise the background is visible regardless.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            if (viewModel != null) {
                viewModelShareShow = viewModel.shareShow;
            }
            updateLiveDataRegistration(3, viewModelShareShow);
            if (viewModelShareShow != null) {
                viewModelShareShowGet = viewModelShareShow.getValue();
            }
            shareShown = ViewDataBinding.safeUnbox(viewModelShareShowGet);
        }
        long backgroundDirty = dirtyFlags & 0x5000868L;
        // The background stays visible while the menu, the tool box or the share panel is showing.
        boolean backgroundVisible = backgroundDirty != 0 && (toolBoxOrMenuShow || shareShown);

        if ((dirtyFlags & 0x5020000L) != 0) {
            // The account row shows the raw name, while its content description uses the fallback
            // string when the name is empty.
            TextViewBindingAdapter.setText(accountManagement, viewModelAccountUserNameGet);
            AccessibilityBindingAdapters.setViewContentDescription(accountManagement, false, null, accountNameDescription, false,
                    false);
        }
        // Re-applies night styling to every menu view with a fixed look whenever night mode, the
        // menu model, or everything changes.
        if ((dirtyFlags & 0x5010000L) != 0) {
            NightModeBindingAdapters.setViewNightMode(accountManagement, R.color.main_menu_text_color, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, viewModelInNightModeGet, null);
            BrowserBindingAdapters.setViewNightModeLayout(accountManagementPic, 0, 0, null, null, null, viewModelInNightModeGet,
                    null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(accountMessagesClickArea, R.drawable.actions_menu_selector, 0, null,
                    null, null, viewModelInNightModeGet, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(backgroundView, R.drawable.actions_bg, 0, null, null, null,
                    viewModelInNightModeGet, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(divider2, R.drawable.actions_bg, 0, null, null, null,
                    viewModelInNightModeGet, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.linearLayoutAccount, R.drawable.actions_menu_account_selector, 0,
                    null, null, null, viewModelInNightModeGet, null, null, null, null, null, null, null, null, null, null);
            // The child share binding receives the raw nullable value and applies it during its
            // own pass at the end.
            mainMenuShare.setInNightMode(viewModelInNightModeGet);
            NightModeBindingAdapters.setViewNightMode(this.messagesIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_messages, 0, 0,
                    R.color.emui_color_primary, 0, viewModelInNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(menuAddtobookmark, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_bookmark, 0, R.drawable.actions_menu_selector, 0, 0, 0,
                    R.color.emui_color_primary, 0, viewModelInNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(menuBookmarkhistory, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_history, 0, R.drawable.actions_menu_selector, 0, 0, 0,
                    R.color.emui_color_primary, 0, viewModelInNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(menuExit, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_exit, 0, R.drawable.actions_menu_selector, 0, 0, 0, R.color.emui_color_primary,
                    0, viewModelInNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(menuRefresh, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_refresh, 0, R.drawable.actions_menu_selector, 0, 0, 0,
                    R.color.emui_color_primary, 0, viewModelInNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(menuSettings, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_settings, 0, R.drawable.actions_menu_selector, 0, 0, 0,
                    R.color.emui_color_primary, 0, viewModelInNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(menuShare, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_share, 0, R.drawable.actions_menu_selector, 0, 0, 0,
                    R.color.emui_color_primary, 0, viewModelInNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(menuToolsBox, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_toolkit, 0, R.drawable.actions_menu_selector, 0, 0, 0,
                    R.color.emui_color_primary, 0, viewModelInNightModeGet, null);
            AccessibilityBindingAdapters.setAccessibilityClickDescription(this.nightMode, nightModeClickDescription);
            // The night-mode item uses the resources chosen above, so its text colour, icon and
            // tint all reflect the current state.
            NightModeBindingAdapters.setViewNightMode(this.nightMode, inNightModeResColor, 0, inNightModeResIcon, 0,
                    R.drawable.actions_menu_selector, 0, 0, 0, inNightModeResTint, 0, viewModelInNightModeGet, null);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.nightMode, Boolean.TRUE, inNightModeResDescription);
            AccessibilityBindingAdapters.setViewContentDescription(this.nightMode, false, null, nightModeContentDescription,
                    false, false);
            NightModeBindingAdapters.setViewNightMode(this.updateApp, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_update_filled, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0,
                    R.style.UpdateIconStyle, viewModelInNightModeGet, null);
        }
        if ((dirtyFlags & 0x5010004L) != 0) {
            // Loads the account image URL into a circle; a null URL leaves the night-aware default
            // avatar in place.
            BrowserBindingAdapters.loadCircleImage(accountManagementPic, null, null, viewModelAccountImageUrlGet,
                    defaultAccountDrawable, defaultAccountDrawable, true, 0, 0, false);
        }
        // Runs only on a full rebind: attaches the listeners, the accessibility class names, and
        // the values from ServiceLocationManager and NightModeUtils. Those are plain calls, so a
        // change in them is picked up only after invalidateAll runs again.
        if ((dirtyFlags & 0x4000000L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(accountMessagesClickArea,
                    AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(accountMessagesClickArea, messagesClickListener, 1, 500L);
            actionsMenuBackground.setOnClickListener(backgroundClickListener);
            BrowserBindingAdapters.setViewNightModeLayout(actionsMenuBackground, R.color.black_alpha_20, 0, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null);
            AccessibilityBindingAdapters.setAccessibilityClassName(incognitoMode, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(incognitoMode, this.incognitoClickListener, 1, 500L);
            // The account row is clickable only when no data clean is required; in that case it is
            // also dimmed to emui_disabled_alpha further down.
            ViewBindingAdapter.setOnClick(this.linearLayoutAccount, accountClickListener,
                    !ViewDataBinding.safeUnbox(Boolean.valueOf(ServiceLocationManager.getInstance().isDataCleanRequired())));
            BrowserBindingAdapters.setLandscapeNoMultiWindowWidth(mainMenuContainer, false);
            // The tool box embedded in this menu is always configured as not strip-tab and not
            // landscape, with a fixed bottom margin.
            this.mainMenuToolsBox.setIsStripTab(Boolean.FALSE);
            this.mainMenuToolsBox.setIsLandscape(Boolean.FALSE);
            this.mainMenuToolsBox.setMarginBottom(getRoot().getResources()
                    .getDimension(R.dimen.main_menu_layout_bg_bottom_offsets));
            menuBody.setOnClickListener(menuBodyClickListener);
            BrowserBindingAdapters.setViewNightModeLayout(emptyClickArea, R.drawable.empty_selector, 0, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null);
            menuAddtobookmark.setOnClickListener(bookmarkClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(menuAddtobookmark,
                    AccessibilityClassName.buttonClass());
            menuBookmarkhistory.setOnClickListener(historyClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(menuBookmarkhistory,
                    AccessibilityClassName.buttonClass());
            menuDownload.setOnClickListener(downloadClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(menuDownload, AccessibilityClassName.buttonClass());
            menuExit.setOnClickListener(exitClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(menuExit, AccessibilityClassName.buttonClass());
            menuRefresh.setOnClickListener(this.refreshClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(menuRefresh, AccessibilityClassName.buttonClass());
            menuSettings.setOnClickListener(settingsClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(menuSettings, AccessibilityClassName.buttonClass());
            menuShare.setOnClickListener(this.shareClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(menuShare, AccessibilityClassName.buttonClass());
            menuToolsBox.setOnClickListener(toolsBoxClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(menuToolsBox, AccessibilityClassName.buttonClass());
            // The night-mode item is disabled when isNonEinkDevice returns false, and it is dimmed
            // to match below.
            this.nightMode.setEnabled(ViewDataBinding.safeUnbox(Boolean.valueOf(NightModeUtils.isNonEinkDevice())));
            AccessibilityBindingAdapters.setAccessibilityClassName(this.nightMode, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.nightMode, nightModeClickListener, 1, 500L);
            ViewBindingAdapter.setPaddingBottom(this.row3,
                    this.row3.getResources().getDimension(R.dimen.cs_12_dp)
                    + this.row3.getResources().getDimension(R.dimen.cs_20_dp));
            this.updateApp.setOnClickListener(this.updateClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.updateApp, AccessibilityClassName.buttonClass());
            // View.setAlpha exists only from API level 11, so the alpha writes are skipped on
            // older platforms.
            if (getBuildSdkInt() >= 11) {
                this.linearLayoutAccount.setAlpha(
                        ViewDataBinding.safeUnbox(Boolean.valueOf(ServiceLocationManager.getInstance().isDataCleanRequired()))
                        ? this.linearLayoutAccount.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1)
                        : this.linearLayoutAccount.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1));
                this.nightMode.setAlpha(ViewDataBinding.safeUnbox(Boolean.valueOf(NightModeUtils.isNonEinkDevice()))
                        ? this.nightMode.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : this.nightMode.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1));
            }
        }
        // The messages description depends on both the unread count and the menu model, so it runs
        // under either bit.
        if ((dirtyFlags & 0x7000200L) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(accountMessagesClickArea, false, null,
                    commentsMessageTalk, false, false);
        }
        if (backgroundDirty != 0) {
            // Shows or hides the background with the start or stop animation; the animation flag
            // decides whether the change is animated.
            AnimatorBindingAdapters.doVisibleAnimation(actionsMenuBackground, backgroundVisible, viewModelWithAnimationGet,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_start_anim),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_stop_anim),
                    null);
        }
        if ((dirtyFlags & 0x5100000L) != 0) {
            // The advertisement view is gone unless the style says to show it. A null style
            // therefore hides it.
            CommonBindingAdapters.setGoneUnless(advertisementMenu, advImageViewShow);
            CommonBindingAdapters.setOnClickListener(advertisementMenu, advClickListener, advImageViewClickable, 1, 500L);
            BrowserBindingAdapters.loadImageBySha256(advertisementMenu, advImageUrl, advImageSha256, null);
        }
        if ((dirtyFlags & 0x6000200L) != 0) {
            // The badge receives the count capped at 100 and is hidden when there are no unread
            // messages.
            BadgeView.setBadgeCount(btvNull, Integer.valueOf(unreadBadgeCount));
            CommonBindingAdapters.setGoneUnless(btvNull, hasUnreadMessage);
        }
        if ((dirtyFlags & 0x5000000L) != 0) {
            // The account row and divider2 are mutually exclusive: the divider appears only when
            // accounts are not supported.
            CommonBindingAdapters.setGoneUnless(divider2, notSupportAccount);
            CommonBindingAdapters.setGoneUnless(this.linearLayoutAccount, supportAccount);
            this.mainMenuToolsBox.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6000010L) != 0) {
            // The incognito toast, accessibility action and content description all flip together
            // with incognito mode.
            AccessibilityBindingAdapters.setAccessibilityClickDescriptionByToast(incognitoMode, incognitoClickDescription);
            AccessibilityBindingAdapters.setAccessibilityClickable(incognitoMode, Boolean.TRUE, incognitoClickDescriptionRes);
            AccessibilityBindingAdapters.setViewContentDescription(incognitoMode, false, null, incognitoContentDescription,
                    false, false);
        }
        if ((dirtyFlags & 0x7010010L) != 0) {
            NightModeBindingAdapters.setViewNightMode(incognitoMode, incognitoTextColor, 0, incognitoIcon, 0,
                    R.drawable.actions_menu_selector, 0, 0, 0, incognitoTint, 0, viewModelInNightModeGet, null);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            // The notch insets become start and end padding on the account row and the menu
            // container. The same parameters go to both child bindings so that their content lines
            // up.
            float paddingStart = insertLeft;
            float paddingEnd = insertRight;
            ViewBindingAdapter.setPaddingStart(this.linearLayoutAccount, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.linearLayoutAccount, paddingEnd);
            mainMenuShare.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
            this.mainMenuToolsBox.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGet);
            ViewBindingAdapter.setPaddingStart(specificMenuContainer, paddingStart);
            ViewBindingAdapter.setPaddingEnd(specificMenuContainer, paddingEnd);
        }
        if ((dirtyFlags & 0x6000400L) != 0) {
            CommonBindingAdapters.setScrollEnabled(mainMenuContainer, scrollEnabled);
            CommonBindingAdapters.setMinHeight(menuBody, menuBodyMinHeight);
        }
        if ((dirtyFlags & 0x5000860L) != 0) {
            // The menu container follows the menu-shown value and animates only under the
            // mainMenuAnimated rule computed above.
            AnimatorBindingAdapters.doVisibleAnimation(mainMenuContainer, viewModelMainMenuShowGet, mainMenuAnimated,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_pull_start_anim),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_stop_anim), null);
        }
        if ((dirtyFlags & 0x5008000L) != 0) {
            mainMenuShare.setIsChromeStyleMenu(isChromeStyleMenu);
        }
        if ((dirtyFlags & 0x6000002L) != 0) {
            mainMenuShare.setIsLandscape(uiChangeViewModelIsLandscapeGet);
        }
        // The write runs under the pad-facade guard, so a fold-screen change alone reaches the
        // share binding only through the UI-change or full-rebind bits.
        if (padFacadeDirty != 0) {
            mainMenuShare.setIsPadFacade(padFacadeOrFoldScreenExpand);
        }
        if ((dirtyFlags & 0x5000008L) != 0) {
            mainMenuShare.setShareShow(viewModelShareShowGet);
        }
        if ((dirtyFlags & 0x4800000L) != 0) {
            // Bit 0x800000 (the main-model setter) or a full rebind passes the main model on to
            // the tool box binding.
            this.mainMenuToolsBox.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x6000000L) != 0) {
            this.mainMenuToolsBox.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x5000800L) != 0) {
            // The tool box binding receives the nullable value, not the unboxed one, so a null
            // stays null in the child.
            this.mainMenuToolsBox.setShowToolBox(viewModelToolBoxShowGet);
        }
        if (accountDescriptionDirty != 0) {
            // The pop-up container is described as a pop-up window only while the menu is shown.
            // notHasNewVersion is passed so that the update state changes the announcement.
            AccessibilityBindingAdapters.setViewContentDescription(popUpContainer, viewModelMainMenuShowGet,
                    popUpContainer.getResources().getString(R.string.pop_up_window), accountDescription, notHasNewVersion, false);
        }
        if ((dirtyFlags & 0x5001000L) != 0) {
            if (getBuildSdkInt() >= 11) {
                menuAddtobookmark.setAlpha(addBookmarkAlpha);
            }
            // The alpha and the enabled state are always applied together, so a disabled item is
            // both dimmed and unclickable.
            menuAddtobookmark.setEnabled(viewModelAddBookmarkClickableGet);
        }
        if ((dirtyFlags & 0x5410000L) != 0) {
            // The download item is re-styled when either the red-dot value or night mode changes,
            // because both feed this single adapter call.
            NightModeBindingAdapters.setViewNightMode(menuDownload, R.color.main_menu_text_color, 0, downloadIcon, 0,
                    R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, viewModelInNightModeGet, null);
        }
        if ((dirtyFlags & 0x5080000L) != 0) {
            if (getBuildSdkInt() >= 11) {
                menuRefresh.setAlpha(refreshAlpha);
            }
            menuRefresh.setEnabled(viewModelRefreshClickableGet);
        }
        if ((dirtyFlags & 0x5002000L) != 0) {
            if (getBuildSdkInt() >= 11) {
                menuShare.setAlpha(shareAlpha);
            }
            // This uses shareEnabled, not the raw clickable value, so a required data clean still
            // disables share.
            menuShare.setEnabled(shareEnabled);
        }
        if ((dirtyFlags & 0x5000100L) != 0) {
            ViewBindingAdapter.setPaddingBottom(row2, row2PaddingBottom);
            // row3 holds the update item and is gone unless an update is available; row2's padding
            // was chosen above to match.
            CommonBindingAdapters.setGoneUnless(this.row3, viewModelHasNewVersionGet);
        }
        if ((dirtyFlags & 0x5000120L) != 0) {
            // The update item's description depends on the menu being shown and on an update
            // existing.
            AccessibilityBindingAdapters.setViewContentDescription(this.updateApp, viewModelMainMenuShowGet,
                    this.updateApp.getResources().getString(R.string.pop_up_window),
                    this.updateApp.getResources().getString(R.string.update_app), viewModelHasNewVersionGet, false);
        }
        // The child bindings are executed last, after every value this pass hands them has been
        // set, so they draw with the current inputs.
        executeBindingsOn(this.mainMenuToolsBox);
        executeBindingsOn(mainMenuShare);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the model field into a local before the null check, so a setter on
        // another thread cannot null it between the check and the call. A null model makes the
        // click do nothing.
        switch(sourceId) {
            // Refresh item. The listener is attached even when refresh is not clickable, but the
            // item is then disabled by setEnabled(false).
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.refresh();
                }
                break;
            }
            // Tools box item; opens the tool box through the menu model.
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showToolBox();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDownloadPage();
                }
                break;
            }
            // Share item. Both the main model and its share delegate must be non-null, otherwise
            // the click is ignored.
            case 9: {
                // localize variables for thread safety
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel.getShareDelegate()
                com.huawei.browser.viewmodel.listener.impl.ShareDelegateImpl mainViewModelShareDelegate = null;
                // mainViewModel.getShareDelegate() != null
                boolean mainViewModelShareDelegateJavaLangObjectNull = false;
                // mainViewModel
                com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;

                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {

                    mainViewModelShareDelegate = mainViewModel.getShareDelegate();

                    mainViewModelShareDelegateJavaLangObjectNull = (mainViewModelShareDelegate) != (null);
                    if (mainViewModelShareDelegateJavaLangObjectNull) {
                        mainViewModelShareDelegate.onWebUrlShareClick();
                    }
                }
                break;
            }
            // Menu body tap; closes the menu, just like the background tap in case 1.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideMainMenu();
                }
                break;
            }
            // Advertisement tap; opens the URL from the current advertisement style through the
            // menu model.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openAdvToolBarUrl();
                }
                break;
            }
            // Incognito item; toggles through the main model, and the new state comes back through
            // the UI-change model's incognito LiveData.
            case 12: {
                // localize variables for thread safety
                // mainViewModel
                com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;

                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {
                    mainViewModel.updateMenuIncognitoMode();
                }
                break;
            }
            // Night-mode item; the resulting state returns through the inNightMode LiveData and
            // re-styles the menu.
            case 13: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.updateNightModeSettingAndReport();
                }
                break;
            }
            // Dimmed background tap; closes the menu.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideMainMenu();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showSettingPage();
                }
                break;
            }
            // Exit item; handled by the menu model.
            case 15: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.exitApplication();
                }
                break;
            }
            // Add-bookmark item. It only reaches here when enabled, because addBookmarkClickable
            // drives setEnabled.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.addBookmark();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showHistoryPage();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openUpgradeDetailPage();
                }
                break;
            }
            // Account row. Clicks reach here only when no data clean is required, because of the
            // setOnClick flag applied during the full rebind.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.updateAccountSetting();
                }
                break;
            }
            // Account-messages area; opens the message center through the menu model.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.startMessageCenter();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Starts with all bits set, like mDirtyFlags. Both words are cleared together in invalidateAll
     * and executeBindings and checked in hasPendingBindings.
     */
    private  long mDirtyFlagsExtra = 0xffffffffffffffffL;
}
