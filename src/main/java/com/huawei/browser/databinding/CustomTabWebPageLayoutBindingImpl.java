/*
 * Binds a custom-tab web page layout to several view models and two Boolean flags. The layout has
 * a root container, a bottom bar, a location bar with a progress bar, a suspension prompt,
 * ad-filter tips, a web view container and three included child layouts. Setters and LiveData
 * change callbacks only OR bits into the shared mDirtyFlags word and request a rebind.
 * executeBindings later takes and clears that word under the object lock, reads only the LiveData
 * whose bits are set, re-registers observers, and pushes the results into views and into the
 * toolbar, find-in-page and translate child bindings. Bits 0–25 match the onFieldChange case
 * numbers, bits 26–31 and 33 stand for bound variables, bit 34 for a full invalidation, and higher
 * bits are set only inside executeBindings to carry derived conditions forward.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.CustomTabLiveData;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.tab.TabGestureListener;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabToolBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.widget.BoundedLinearLayout;
import com.huawei.browser.widget.LocationBarProgressBar;
import com.huawei.browser.widget.fakedialog.FakeDialogAnimatorBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implementing OnClickListener.Listener lets the generated OnClickListener held in mCallback1
 * route clicks back into _internalCallbackOnClick on this same object.
 */
public class CustomTabWebPageLayoutBindingImpl extends CustomtabWebPageLayoutBinding implements OnClickListener.Listener {

    /**
     * Slot table that mapBindings uses to place included child bindings into the 22-entry bindings
     * array; it is built once for all instances in the static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that mapBindings finds by resource id rather than by binding tag, mapped to their slot
     * in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 22 is the size of the bindings array, matching the count passed to mapBindings in the
        // public constructor; slots 0 to 21 are cast to views or child bindings in the private
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The view in slot 4 hosts two includes: the toolbar layout goes to slot 18 and the
        // find-in-page layout to slot 19; the private constructor casts those slots to the
        // matching binding classes.
        sIncludes.setIncludes(4, 
            new String[] {"customtab_tool_bar_layout", "find_in_page_layout"},
            new int[] {18, 19},
            new int[] {R.layout.customtab_tool_bar_layout,
                R.layout.find_in_page_layout});
        // The view in slot 8 hosts the translate snack bar include, whose binding lands in slot 20
        // and becomes translateContainer.
        sIncludes.setIncludes(8, 
            new String[] {"translate_snack_bar_layout"},
            new int[] {20},
            new int[] {R.layout.translate_snack_bar_layout});
        sViewsWithIds = new SparseIntArray();
        // The ad filter card view is found by id and stored in slot 21, the first view handed to
        // the superclass constructor as a CardView.
        sViewsWithIds.put(R.id.ad_filter_cardView, 21);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor reaches invalidateAll, which then replaces the word with the single
     * full-invalidation bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Receives notch start and end padding alongside the bottom bar and translate layout.
     */
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * Prompt text whose color follows the night-mode variable, using the danger-prompt text color.
     */
    @NonNull
    private final HwTextView mboundView10;
    /**
     * Close button of the suspension prompt; its background follows night mode, and it receives
     * mCallback1 during the first full bind, so a tap dismisses the prompt through the view model.
     */
    @NonNull
    private final FrameLayout mboundView11;
    /**
     * Close icon drawn with the list error close drawable in day or night form.
     */
    @NonNull
    private final ImageView mboundView12;
    /**
     * Ad-filter tips layout; its background follows night mode, and its content description is set
     * from the show-ad-filter-tips string whenever tips visibility is recomputed.
     */
    @NonNull
    private final LinearLayout mboundView14;
    /**
     * Bubble icon of the ad-filter tips, styled for both night and incognito mode.
     */
    @NonNull
    private final ImageView mboundView15;
    /**
     * Ad-filter tips text, colored with the secondary text color for night and incognito mode.
     */
    @NonNull
    private final TextView mboundView16;
    /**
     * Container of the toolbar and find-in-page includes; it gets start and end margins from the
     * notch insets.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Location progress bar; executeBindings feeds it the load progress, the loading flag and a
     * night-mode foreground color.
     */
    @NonNull
    private final LocationBarProgressBar mboundView5;
    /**
     * Suspension prompt bar: gone unless the view model's suspension-prompt flag is true, moved
     * vertically by the search bar offset, and given notch margins.
     */
    @NonNull
    private final LinearLayout mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated root and fills a 22-slot array with views and included child
     * bindings, using sIncludes and sViewsWithIds; the private constructor then takes that array
     * apart.
     */
    public CustomTabWebPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CustomTabWebPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 26 is the number of local observable fields, matching cases 0 to 25 in onFieldChange and
        // the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 26
            , (CardView) bindings[21]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[6]
            , (BoundedLinearLayout) bindings[7]
            , (CustomtabToolBarLayoutBinding) bindings[18]
            , (FindInPageLayoutBinding) bindings[19]
            , (TranslateSnackBarLayoutBinding) bindings[20]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[3]
            , (WebViewContainer) bindings[2]
            );
        // mapBindings located these views through their binding tags; once the views are held in
        // fields, their tags are reset to null.
        this.adFilterTipsContainer.setTag(null);
        this.adFilterTriangle.setTag(null);
        this.customTabBottomBar.setTag(null);
        this.customTabBottomBarContainer.setTag(null);
        // Registering each included binding as contained ties it to this parent, so its change
        // notifications reach onFieldChange (toolbar as field 19, find-in-page as 5, translate as
        // 22).
        setContainedBinding(this.customtabToolBar);
        setContainedBinding(this.findInPageLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (HwTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LocationBarProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.translateContainer);
        this.translateLayout.setTag(null);
        this.webPageLocationBarContainer.setTag(null);
        this.webViewContainer.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Called last so every field and listener is assigned before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: only bit 34 (17179869184, that is 0x400000000) is left set, and
        // every mask tested in executeBindings includes that bit, so the next pass recomputes and
        // reapplies every binding.
        synchronized(this) {
                mDirtyFlags = 17179869184L;
        }
        // Child bindings are invalidated too, so the executeBindingsOn calls at the end of the
        // next pass rebuild them fully.
        customtabToolBar.invalidateAll();
        findInPageLayout.invalidateAll();
        translateContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the same lock that setters and executeBindings use; then each
        // child binding is asked, and any pending work in one of them is enough to return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customtabToolBar.hasPendingBindings()) {
            return true;
        }
        if (findInPageLayout.hasPendingBindings()) {
            return true;
        }
        if (translateContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        }
        else if (BR.toolBarViewModel == variableId) {
            setToolBarViewModel((CustomTabToolBarViewModel) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        }
        else if (BR.customTabViewModel == variableId) {
            setCustomTabViewModel((CustomTabViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.incognitoMode == variableId) {
            setIncognitoMode((Boolean) variable);
        }
        else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((CustomTabNavBarViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CustomTabWebPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel MenuViewModel) {
        // Each variable setter follows the same order: store the value, OR in its own dirty bit
        // under the lock, notify observers of the property, then request a rebind. The menu view
        // model uses bit 26 (0x4000000), which appears in the masks that gate its night-mode
        // LiveData.
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setToolBarViewModel(@Nullable CustomTabToolBarViewModel ToolBarViewModel) {
        // Bit 27 (0x8000000) only gates forwarding the toolbar view model to the toolbar child
        // binding.
        this.mToolBarViewModel = ToolBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.toolBarViewModel);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        // Bit 28 (0x10000000) drives the night-mode styling block, the night-mode setters on the
        // children and the web view mask night mode.
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setCustomTabViewModel(@Nullable CustomTabViewModel CustomTabViewModel) {
        // Bit 29 (0x20000000) makes executeBindings re-read the find-in-page, EMUI-style action
        // bar, location bar and user-define LiveData, and forward the model to the two children.
        this.mCustomTabViewModel = CustomTabViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.customTabViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 30 (0x40000000) covers every LiveData read from this model: notch params, keyboard,
        // incognito, pad facade, landscape and multi-window.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setIncognitoMode(@Nullable Boolean IncognitoMode) {
        // Bit 31 (0x80000000) only gates forwarding the incognito flag to the toolbar and
        // find-in-page children.
        this.mIncognitoMode = IncognitoMode;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(BR.incognitoMode);
        super.requestRebind();
    }
    @Override
    public void setNavBarViewModel(@Nullable CustomTabNavBarViewModel NavBarViewModel) {
        // Unlike the other setters, this one only stores the value; it sets no dirty bit, sends no
        // notification and requests no rebind.
        this.mNavBarViewModel = NavBarViewModel;
    }
    @Override
    public void setViewModel(@Nullable CustomTabWebPageViewModel ViewModel) {
        // Bit 33 (0x200000000) appears in nearly every web-page mask, so replacing the view model
        // re-reads all of its LiveData and re-registers their observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is handed to all three child bindings, so their LiveData
        // observers follow the same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        customtabToolBar.setLifecycleOwner(lifecycleOwner);
        findInPageLayout.setLifecycleOwner(lifecycleOwner);
        translateContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notification by the local field id under which
        // updateLiveDataRegistration or setContainedBinding registered the source. A true result
        // tells the base class to schedule a rebind; an id outside 0 to 25 returns false and
        // changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelWebViewBottomMargin((MutableLiveData<Float>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingState((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeCustomTabViewModelIsShowLocationBar((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeFindInPageLayoutBinding((FindInPageLayoutBinding) object, fieldId);
            case 6 :
                return onChangeViewModelTranslateViewModelShowTransBar((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeUiChangeViewModelIsKeyBoardShown((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelErrorType((MutableLiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeCustomTabViewModelFindInPageVisible((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelDelayHideErrorMaskView((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeCustomTabViewModelUserDefineInfoOnlyShowPageTitle((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelTranslateViewModelTranslateBarAnimationListener((MutableLiveData<Animation.AnimationListener>) object, fieldId);
            case 13 :
                return onChangeViewModelIsShowSuspensionPrompt((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelSearchBarOffsetY((MutableLiveData<Float>) object, fieldId);
            case 15 :
                return onChangeViewModelWebView((MutableLiveData<BaseWebViewWrapper>) object, fieldId);
            case 16 :
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 18 :
                return onChangeMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 19 :
                return onChangeCustomtabToolBarLayoutBinding((CustomtabToolBarLayoutBinding) object, fieldId);
            case 20 :
                return onChangeViewModelAdFilterAnimationListener((MutableLiveData<Animation.AnimationListener>) object, fieldId);
            case 21 :
                return onChangeCustomTabViewModelIsShowEmuiStyleActionBar((MutableLiveData<Boolean>) object, fieldId);
            case 22 :
                return onChangeTranslateSnackBarLayoutBinding((TranslateSnackBarLayoutBinding) object, fieldId);
            case 23 :
                return onChangeViewModelLoadProgress((MutableLiveData<Float>) object, fieldId);
            case 24 :
                return onChangeUiChangeViewModelIsMultiWindowMode((MutableLiveData<Boolean>) object, fieldId);
            case 25 :
                return onChangeViewModelAdFilterShow((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Each handler below works the same way: only fieldId 0, the whole-object change, sets the
        // bit whose position equals the case number (here bit 0, 0x1); any other fieldId leaves
        // the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebViewBottomMargin(MutableLiveData<Float> ViewModelWebViewBottomMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(MutableLiveData<Integer> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomTabViewModelIsShowLocationBar(MutableLiveData<Boolean> CustomTabViewModelIsShowLocationBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFindInPageLayoutBinding(FindInPageLayoutBinding FindInPageLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTranslateViewModelShowTransBar(MutableLiveData<Boolean> ViewModelTranslateViewModelShowTransBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsKeyBoardShown(MutableLiveData<Boolean> UiChangeViewModelIsKeyBoardShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorType(MutableLiveData<Integer> ViewModelErrorType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomTabViewModelFindInPageVisible(MutableLiveData<Boolean> CustomTabViewModelFindInPageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDelayHideErrorMaskView(MutableLiveData<Boolean> ViewModelDelayHideErrorMaskView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomTabViewModelUserDefineInfoOnlyShowPageTitle(MutableLiveData<Boolean> CustomTabViewModelUserDefineInfoMOnlyShowPageTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTranslateViewModelTranslateBarAnimationListener(MutableLiveData<Animation.AnimationListener> ViewModelTranslateViewModelTranslateBarAnimationListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowSuspensionPrompt(MutableLiveData<Boolean> ViewModelIsShowSuspensionPrompt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchBarOffsetY(MutableLiveData<Float> ViewModelSearchBarOffsetY, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebView(MutableLiveData<BaseWebViewWrapper> ViewModelWebView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> MenuViewModelInNightMode, int fieldId) {
        // Bit 18 (0x40000) is combined with the menu view model bit and bit 34 in mask
        // 0x404040000, which both re-reads this LiveData and resends its value to the translate
        // child.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomtabToolBarLayoutBinding(CustomtabToolBarLayoutBinding CustomtabToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdFilterAnimationListener(MutableLiveData<Animation.AnimationListener> ViewModelAdFilterAnimationListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomTabViewModelIsShowEmuiStyleActionBar(MutableLiveData<Boolean> CustomTabViewModelIsShowEmuiStyleActionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTranslateSnackBarLayoutBinding(TranslateSnackBarLayoutBinding TranslateContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadProgress(MutableLiveData<Float> ViewModelLoadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> UiChangeViewModelIsMultiWindowMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdFilterShow(MutableLiveData<Boolean> ViewModelAdFilterShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the word under the lock means that a change arriving while this pass
        // runs sets bits in the fresh word and causes another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are copied into locals once, so a setter running on another thread cannot
        // change a view model halfway through this pass.
        MainMenuViewModel menuViewModel = this.mMenuViewModel;
        CustomTabToolBarViewModel toolBarViewModel = this.mToolBarViewModel;
        Boolean mInNightMode = this.mInNightMode;
        CustomTabViewModel customTabViewModel = this.mCustomTabViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        Boolean incognitoMode = this.mIncognitoMode;
        CustomTabWebPageViewModel viewModel = this.mViewModel;
        Boolean menuInNightModeValue;
        // Mask 0x404040000 combines full invalidation, the menu view model bit and field 18; if
        // none are set, menuInNightModeValue stays null and is not forwarded.
        if ((dirtyFlags & 0x404040000L) != 0L) {
            LiveData inNightMode;
            if (menuViewModel != null) {
                inNightMode = menuViewModel.inNightMode;
            } else {
                inNightMode = null;
            }
            // Registering under slot 18 moves the observer to the current LiveData; passing null,
            // when the menu view model is absent, just drops the previous observer.
            updateLiveDataRegistration(18, inNightMode);
            if (inNightMode != null) {
                menuInNightModeValue = (Boolean) inNightMode.getValue();
            } else {
                menuInNightModeValue = null;
            }
        } else {
            menuInNightModeValue = null;
        }
        boolean inNightModeUnboxed;
        // safeUnbox turns a null Boolean into false, so a missing night-mode value gives a
        // day-mode mask on the web view container.
        if ((dirtyFlags & 0x450010000L) != 0L && (dirtyFlags & 0x410000000L) != 0L) {
            inNightModeUnboxed = ViewDataBinding.safeUnbox(mInNightMode);
        } else {
            inNightModeUnboxed = false;
        }
        boolean notEmuiStyleActionBar;
        boolean findInPageVisibleValue;
        // Mask 0x420200210 covers the custom-tab view model bit, find-in-page visibility (bit 9),
        // the EMUI-style flag (bit 21) and the location bar flag (bit 4), since all of these feed
        // values computed from this model.
        if ((dirtyFlags & 0x420200210L) != 0L) {
            if ((dirtyFlags & 0x420000200L) != 0L) {
                LiveData findInPageVisible;
                if (customTabViewModel != null) {
                    findInPageVisible = customTabViewModel.findInPageVisible;
                } else {
                    findInPageVisible = null;
                }
                updateLiveDataRegistration(9, findInPageVisible);
                findInPageVisibleValue = ViewDataBinding.safeUnbox(findInPageVisible != null
                        ? (Boolean) findInPageVisible.getValue() : null);
            } else {
                findInPageVisibleValue = false;
            }
            // The location bar flag (bit 4) is part of this mask because location bar visibility
            // combines both flags, so a change to either must re-read the EMUI-style flag.
            long emuiStyleFlags = dirtyFlags & 0x420200010L;
            if (emuiStyleFlags != 0L) {
                LiveData isShowEmuiStyleActionBar;
                if (customTabViewModel != null) {
                    isShowEmuiStyleActionBar = customTabViewModel.isShowEmuiStyleActionBar;
                } else {
                    isShowEmuiStyleActionBar = null;
                }
                updateLiveDataRegistration(21, isShowEmuiStyleActionBar);
                notEmuiStyleActionBar = !ViewDataBinding.safeUnbox(isShowEmuiStyleActionBar != null
                        ? (Boolean) isShowEmuiStyleActionBar.getValue() : null);
                if (emuiStyleFlags != 0L) {
                    // Records the result as a derived bit: 0x100000000000 (bit 44) when the
                    // EMUI-style bar is not shown, otherwise bit 43. Bit 44 later gates reading
                    // isShowLocationBar; for example, if the EMUI-style bar is shown, bit 43 is
                    // set, that LiveData is not read, and the location bar ends up gone.
                    if (notEmuiStyleActionBar) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
            } else {
                notEmuiStyleActionBar = false;
            }
        } else {
            notEmuiStyleActionBar = false;
            findInPageVisibleValue = false;
        }
        boolean isKeyBoardShownValue;
        boolean isPadFacadeValue;
        float adFilterTipsMarginTop;
        int notchInsetTop;
        int notchInsetLeft;
        NotchManager.NotchPaddingParams notchPaddingParamsValue;
        int notchInsetBottom;
        int notchInsetRight;
        Boolean isIncognitoModeValue;
        // Entered when any of the UI-change inputs, or values derived from them (keyboard, margin,
        // multi-window, landscape, pad facade, incognito, notch), need recomputing; otherwise the
        // else branch zeroes all of them.
        if ((dirtyFlags & 0x651030087L) != 0L) {
            if ((dirtyFlags & 0x440000001L) != 0L) {
                LiveData notchPaddingParams;
                if (uiChangeViewModel != null) {
                    notchPaddingParams = uiChangeViewModel.notchPaddingParams;
                } else {
                    notchPaddingParams = null;
                }
                updateLiveDataRegistration(0, notchPaddingParams);
                if (notchPaddingParams != null) {
                    notchPaddingParamsValue = (NotchManager.NotchPaddingParams) notchPaddingParams.getValue();
                } else {
                    notchPaddingParamsValue = null;
                }
                // With no notch params, all four insets default to 0 and the toolbar later
                // receives null; for example, params with insertLeft 80 give the bottom bar a
                // start padding of 80 and leave the other insets as their own values.
                if (notchPaddingParamsValue != null) {
                    notchInsetLeft = notchPaddingParamsValue.insertLeft;
                    notchInsetTop = notchPaddingParamsValue.insertTop;
                    notchInsetRight = notchPaddingParamsValue.insertRight;
                    notchInsetBottom = notchPaddingParamsValue.insertBottom;
                } else {
                    notchInsetRight = 0;
                    notchInsetBottom = 0;
                    notchInsetTop = 0;
                    notchInsetLeft = 0;
                }
            } else {
                notchInsetRight = 0;
                notchInsetBottom = 0;
                notchPaddingParamsValue = null;
                notchInsetTop = 0;
                notchInsetLeft = 0;
            }
            // Mask 0x641000082 also includes the multi-window bit and the bottom-margin bit,
            // because the web view margin depends on all three values.
            long keyBoardFlags = dirtyFlags & 0x641000082L;
            if (keyBoardFlags != 0L) {
                LiveData isKeyBoardShown;
                if (uiChangeViewModel != null) {
                    isKeyBoardShown = uiChangeViewModel.isKeyBoardShown;
                } else {
                    isKeyBoardShown = null;
                }
                updateLiveDataRegistration(7, isKeyBoardShown);
                isKeyBoardShownValue = ViewDataBinding.safeUnbox(isKeyBoardShown != null
                        ? (Boolean) isKeyBoardShown.getValue() : null);
                if (keyBoardFlags != 0L) {
                    // Bit 42 (0x40000000000) is set only when the keyboard is shown, and it alone
                    // gates the multi-window read, so multi-window mode is observed only while it
                    // can affect the margin.
                    if (isKeyBoardShownValue) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
            } else {
                isKeyBoardShownValue = false;
            }
            if ((dirtyFlags & 0x450010000L) != 0L) {
                LiveData isIncognitoMode;
                if (uiChangeViewModel != null) {
                    isIncognitoMode = uiChangeViewModel.isIncognitoMode;
                } else {
                    isIncognitoMode = null;
                }
                updateLiveDataRegistration(16, isIncognitoMode);
                if (isIncognitoMode != null) {
                    // Kept as a nullable Boolean because the night-mode adapters take the raw
                    // incognito value alongside the night-mode variable.
                    isIncognitoModeValue = (Boolean) isIncognitoMode.getValue();
                } else {
                    isIncognitoModeValue = null;
                }
            } else {
                isIncognitoModeValue = null;
            }
            // Mask 0x440020004 includes the landscape bit as well, since the bottom bar background
            // depends on both pad facade and orientation.
            long padFacadeFlags = dirtyFlags & 0x440020004L;
            if (padFacadeFlags != 0L) {
                LiveData isPadFacade;
                if (uiChangeViewModel != null) {
                    isPadFacade = uiChangeViewModel.isPadFacade;
                } else {
                    isPadFacade = null;
                }
                updateLiveDataRegistration(17, isPadFacade);
                isPadFacadeValue = ViewDataBinding.safeUnbox(isPadFacade != null ? (Boolean) isPadFacade.getValue() : null);
                if (padFacadeFlags != 0L) {
                    if (isPadFacadeValue) {
                        // Bit 37 (0x2000000000) is set only when the device is not a pad facade,
                        // and it gates the isLandscape read; a pad facade does not need
                        // orientation because it always uses the landscape background.
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x440020000L) != 0L) {
                    dirtyFlags |= isPadFacadeValue ? 281474976710656L : 140737488355328L;
                }
                if ((dirtyFlags & 0x440020000L) != 0L) {
                    // The tips container's top margin comes from the pad dimension when pad facade
                    // is true and from the default dimension otherwise, read through the
                    // container's own resources.
                    adFilterTipsMarginTop = adFilterTipsContainer.getResources()
                            .getDimension(isPadFacadeValue ? R.dimen.ad_filter_triangle_margin_top_pad
                            : R.dimen.ad_filter_triangle_margin_top_default);
                } else {
                    adFilterTipsMarginTop = 0.0F;
                }
            } else {
                isPadFacadeValue = false;
                adFilterTipsMarginTop = 0.0F;
            }
        } else {
            isPadFacadeValue = false;
            adFilterTipsMarginTop = 0.0F;
            notchInsetBottom = 0;
            notchInsetRight = 0;
            isKeyBoardShownValue = false;
            isIncognitoModeValue = null;
            notchPaddingParamsValue = null;
            notchInsetTop = 0;
            notchInsetLeft = 0;
        }
        Animation.AnimationListener adFilterAnimationListenerValue;
        float loadProgressValue;
        int errorTypeValue;
        TabGestureListener tabGestureListener;
        boolean delayHideErrorMaskViewValue;
        TranslateViewModel translateViewModel;
        BaseWebViewWrapper webViewValue;
        Animation.AnimationListener translateBarAnimationListenerValue;
        boolean adFilterShowValue;
        boolean isShowSuspensionPromptValue;
        boolean isLoading;
        float searchBarOffsetYValue;
        Boolean showTransBarValue;
        // Mask 0x62290fd48 gathers every bit that leads to a value read from the web page view
        // model, including the custom-tab model bit, which matters for the ad-filter tips.
        if ((dirtyFlags & 0x62290fd48L) != 0L) {
            if ((dirtyFlags & 0x600000008L) != 0L) {
                LiveData loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.loadingState;
                } else {
                    loadingState = null;
                }
                updateLiveDataRegistration(3, loadingState);
                // Loading means a state value of exactly 1; a null LiveData or value unboxes to 0,
                // so 0, 2 or a missing value all give false.
                if (ViewDataBinding.safeUnbox(loadingState != null ? (Integer) loadingState.getValue() : null) == 1) {
                    isLoading = true;
                } else {
                    isLoading = false;
                }
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 0x600000100L) != 0L) {
                LiveData errorType;
                if (viewModel != null) {
                    errorType = viewModel.errorType;
                } else {
                    errorType = null;
                }
                updateLiveDataRegistration(8, errorType);
                errorTypeValue = ViewDataBinding.safeUnbox(errorType != null ? (Integer) errorType.getValue() : null);
            } else {
                errorTypeValue = 0;
            }
            // The gesture listener is read through a getter, not LiveData, so it is refetched only
            // when the view model changes or on a full invalidation.
            if ((dirtyFlags & 0x600000000L) != 0L && viewModel != null) {
                tabGestureListener = viewModel.getTabGestureListener();
            } else {
                tabGestureListener = null;
            }
            if ((dirtyFlags & 0x600000400L) != 0L) {
                LiveData delayHideErrorMaskView;
                if (viewModel != null) {
                    delayHideErrorMaskView = viewModel.delayHideErrorMaskView;
                } else {
                    delayHideErrorMaskView = null;
                }
                updateLiveDataRegistration(10, delayHideErrorMaskView);
                delayHideErrorMaskViewValue = ViewDataBinding.safeUnbox(delayHideErrorMaskView != null
                        ? (Boolean) delayHideErrorMaskView.getValue() : null);
            } else {
                delayHideErrorMaskViewValue = false;
            }
            // Mask 0x600001040 reacts to the show flag (bit 6), the animation listener (bit 12) or
            // the view model; both LiveData are re-registered together because they come from the
            // same translate view model.
            if ((dirtyFlags & 0x600001040L) != 0L) {
                if (viewModel != null) {
                    translateViewModel = viewModel.getTranslateViewModel();
                } else {
                    translateViewModel = null;
                }
                LiveData translateBarAnimationListener;
                LiveData showTransBar;
                if (translateViewModel != null) {
                    showTransBar = translateViewModel.showTransBar;
                    translateBarAnimationListener = translateViewModel.translateBarAnimationListener;
                } else {
                    showTransBar = null;
                    translateBarAnimationListener = null;
                }
                updateLiveDataRegistration(6, showTransBar);
                updateLiveDataRegistration(12, translateBarAnimationListener);
                if (showTransBar != null) {
                    showTransBarValue = (Boolean) showTransBar.getValue();
                } else {
                    showTransBarValue = null;
                }
                if (translateBarAnimationListener != null) {
                    translateBarAnimationListenerValue = (Animation.AnimationListener) translateBarAnimationListener.getValue();
                } else {
                    translateBarAnimationListenerValue = null;
                }
            } else {
                showTransBarValue = null;
                translateViewModel = null;
                translateBarAnimationListenerValue = null;
            }
            if ((dirtyFlags & 0x600002000L) != 0L) {
                LiveData isShowSuspensionPrompt;
                if (viewModel != null) {
                    isShowSuspensionPrompt = viewModel.isShowSuspensionPrompt;
                } else {
                    isShowSuspensionPrompt = null;
                }
                updateLiveDataRegistration(13, isShowSuspensionPrompt);
                isShowSuspensionPromptValue = ViewDataBinding.safeUnbox(isShowSuspensionPrompt != null
                        ? (Boolean) isShowSuspensionPrompt.getValue() : null);
            } else {
                isShowSuspensionPromptValue = false;
            }
            if ((dirtyFlags & 0x600004000L) != 0L) {
                LiveData searchBarOffsetY;
                if (viewModel != null) {
                    searchBarOffsetY = viewModel.searchBarOffsetY;
                } else {
                    searchBarOffsetY = null;
                }
                updateLiveDataRegistration(14, searchBarOffsetY);
                searchBarOffsetYValue = ViewDataBinding.safeUnbox(searchBarOffsetY != null
                        ? (Float) searchBarOffsetY.getValue() : null);
            } else {
                searchBarOffsetYValue = 0.0F;
            }
            if ((dirtyFlags & 0x600008000L) != 0L) {
                LiveData webView;
                if (viewModel != null) {
                    webView = viewModel.webView;
                } else {
                    webView = null;
                }
                updateLiveDataRegistration(15, webView);
                if (webView != null) {
                    webViewValue = (BaseWebViewWrapper) webView.getValue();
                } else {
                    webViewValue = null;
                }
            } else {
                webViewValue = null;
            }
            // Besides the two ad-filter LiveData, mask 0x622100800 includes the custom-tab model
            // bit and field 11, because the derived bits set below are needed again whenever the
            // user-define flag is recomputed.
            long adFilterFlags = dirtyFlags & 0x622100800L;
            if (adFilterFlags != 0L) {
                LiveData adFilterShow;
                LiveData adFilterAnimationListener;
                if (viewModel != null) {
                    adFilterAnimationListener = viewModel.adFilterAnimationListener;
                    adFilterShow = viewModel.adFilterShow;
                } else {
                    adFilterAnimationListener = null;
                    adFilterShow = null;
                }
                updateLiveDataRegistration(20, adFilterAnimationListener);
                updateLiveDataRegistration(25, adFilterShow);
                if (adFilterAnimationListener != null) {
                    adFilterAnimationListenerValue = (Animation.AnimationListener) adFilterAnimationListener.getValue();
                } else {
                    adFilterAnimationListenerValue = null;
                }
                adFilterShowValue = ViewDataBinding.safeUnbox(adFilterShow != null ? (Boolean) adFilterShow.getValue() : null);
                if (adFilterFlags != 0L) {
                    if (adFilterShowValue) {
                        // Bit 46 (0x400000000000) is set only when the ad filter is shown, and it
                        // gates reading the user-define flag, so that LiveData is observed only
                        // while tips could appear.
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            } else {
                adFilterAnimationListenerValue = null;
                adFilterShowValue = false;
            }
            if ((dirtyFlags & 0x600800000L) != 0L) {
                LiveData loadProgress;
                if (viewModel != null) {
                    loadProgress = viewModel.loadProgress;
                } else {
                    loadProgress = null;
                }
                updateLiveDataRegistration(23, loadProgress);
                loadProgressValue = ViewDataBinding.safeUnbox(loadProgress != null ? (Float) loadProgress.getValue() : null);
            } else {
                loadProgressValue = 0.0F;
            }
        } else {
            showTransBarValue = null;
            isShowSuspensionPromptValue = false;
            searchBarOffsetYValue = 0.0F;
            isLoading = false;
            adFilterShowValue = false;
            adFilterAnimationListenerValue = null;
            translateBarAnimationListenerValue = null;
            webViewValue = null;
            delayHideErrorMaskViewValue = false;
            errorTypeValue = 0;
            translateViewModel = null;
            tabGestureListener = null;
            loadProgressValue = 0.0F;
        }
        boolean isLandscapeValue;
        // Read only when bit 37 was set above, meaning the pad-facade path ran and found no pad
        // facade; otherwise orientation stays false and is not observed.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            LiveData isLandscape;
            if (uiChangeViewModel != null) {
                isLandscape = uiChangeViewModel.isLandscape;
            } else {
                isLandscape = null;
            }
            updateLiveDataRegistration(2, isLandscape);
            isLandscapeValue = ViewDataBinding.safeUnbox(isLandscape != null ? (Boolean) isLandscape.getValue() : null);
        } else {
            isLandscapeValue = false;
        }
        boolean isShowLocationBarValue;
        boolean notOnlyShowPageTitle;
        // Mask 0x500000000000 tests the two derived bits 44 and 46; neither can be set unless its
        // gating LiveData was read earlier in this pass.
        if ((dirtyFlags & 0x500000000000L) != 0L) {
            if ((dirtyFlags & 0x100000000000L) != 0L) {
                LiveData isShowLocationBar;
                if (customTabViewModel != null) {
                    isShowLocationBar = customTabViewModel.isShowLocationBar;
                } else {
                    isShowLocationBar = null;
                }
                updateLiveDataRegistration(4, isShowLocationBar);
                isShowLocationBarValue = ViewDataBinding.safeUnbox(isShowLocationBar != null
                        ? (Boolean) isShowLocationBar.getValue() : null);
            } else {
                isShowLocationBarValue = false;
            }
            if ((dirtyFlags & 0x400000000000L) != 0L) {
                CustomTabLiveData userDefineInfo;
                if (customTabViewModel != null) {
                    userDefineInfo = customTabViewModel.userDefineInfo;
                } else {
                    userDefineInfo = null;
                }
                LiveData onlyShowPageTitle;
                // A null userDefineInfo or value unboxes to false, so notOnlyShowPageTitle becomes
                // true and tips are not suppressed by this flag.
                if (userDefineInfo != null) {
                    onlyShowPageTitle = userDefineInfo.isLoading;
                } else {
                    onlyShowPageTitle = null;
                }
                updateLiveDataRegistration(11, onlyShowPageTitle);
                notOnlyShowPageTitle = !ViewDataBinding.safeUnbox(onlyShowPageTitle != null
                        ? (Boolean) onlyShowPageTitle.getValue() : null);
            } else {
                notOnlyShowPageTitle = false;
            }
        } else {
            notOnlyShowPageTitle = false;
            isShowLocationBarValue = false;
        }
        // first "not in multi-window mode", then narrowed to "keyboard shown and not in multi-window mode"
        boolean keyBoardShownNotMultiWindow;
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            LiveData isMultiWindowMode;
            if (uiChangeViewModel != null) {
                isMultiWindowMode = uiChangeViewModel.isMultiWindowMode;
            } else {
                isMultiWindowMode = null;
            }
            updateLiveDataRegistration(24, isMultiWindowMode);
            keyBoardShownNotMultiWindow = !ViewDataBinding.safeUnbox(isMultiWindowMode != null
                    ? (Boolean) isMultiWindowMode.getValue() : null);
        } else {
            keyBoardShownNotMultiWindow = false;
        }
        long bottomBarBackgroundFlags = dirtyFlags & 0x440020004L;
        int bottomBarBackground;
        // Pad facade forces the landscape background. For example, pad facade gives
        // pop_ups_lrt_bg, a phone in landscape gives pop_ups_lrt_bg, and a phone in portrait gives
        // pop_ups_bg.
        if (bottomBarBackgroundFlags != 0L) {
            if (isPadFacadeValue) {
                isLandscapeValue = true;
            }
            if (bottomBarBackgroundFlags != 0L) {
                dirtyFlags |= isLandscapeValue ? 68719476736L : 34359738368L;
            }
            bottomBarBackground = isLandscapeValue ? R.drawable.pop_ups_lrt_bg : R.drawable.pop_ups_bg;
        } else {
            bottomBarBackground = 0;
        }
        long keyBoardMarginFlags = dirtyFlags & 0x641000082L;
        if (keyBoardMarginFlags != 0L) {
            // A hidden keyboard overrides the multi-window result, leaving the combined flag
            // described above true only when the keyboard is shown and multi-window mode is off.
            if (!isKeyBoardShownValue) {
                keyBoardShownNotMultiWindow = false;
            }
            if (keyBoardMarginFlags != 0L) {
                // Bit 40 (0x10000000000) is set only when that combined flag is true, and it gates
                // reading webViewBottomMargin, so the margin LiveData is observed only while it is
                // actually applied.
                dirtyFlags |= keyBoardShownNotMultiWindow ? 1099511627776L : 549755813888L;
            }
        } else {
            keyBoardShownNotMultiWindow = false;
        }
        long locationBarFlags = dirtyFlags & 0x420200010L;
        // The location bar shows only when the EMUI-style bar is not shown and isShowLocationBar
        // is true; for example, EMUI-style off with the location flag true shows it, and
        // EMUI-style on hides it whatever the location flag says.
        boolean showLocationBar = locationBarFlags != 0L ? (!notEmuiStyleActionBar ? false : isShowLocationBarValue) : false;
        long adFilterTipsFlags = dirtyFlags & 0x622100800L;
        boolean showAdFilterTips;
        if (adFilterTipsFlags != 0L) {
            // Tips show only when adFilterShow is true and the inverted user-define flag is true;
            // for example, adFilterShow true with that flag false gives true, and adFilterShow
            // false gives false without the flag being read.
            showAdFilterTips = !adFilterShowValue ? false : notOnlyShowPageTitle;
        } else {
            showAdFilterTips = false;
        }
        float webViewBottomMarginValue;
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            LiveData webViewBottomMargin;
            if (viewModel != null) {
                webViewBottomMargin = viewModel.webViewBottomMargin;
            } else {
                webViewBottomMargin = null;
            }
            updateLiveDataRegistration(1, webViewBottomMargin);
            webViewBottomMarginValue = ViewDataBinding.safeUnbox(webViewBottomMargin != null
                    ? (Float) webViewBottomMargin.getValue() : null);
        } else {
            webViewBottomMarginValue = 0.0F;
        }
        long webViewMarginFlags = dirtyFlags & 0x641000082L;
        float webViewMarginBottom;
        if (webViewMarginFlags != 0L) {
            // With the keyboard shown outside multi-window mode, the margin is the view model's
            // bottom margin (a null value unboxes to 0); in every other case the cs_0_dp dimension
            // is used.
            webViewMarginBottom = !keyBoardShownNotMultiWindow
                    ? webViewContainer.getResources().getDimension(R.dimen.cs_0_dp) : webViewBottomMarginValue;
        } else {
            webViewMarginBottom = 0.0F;
        }
        if ((dirtyFlags & 0x440020000L) != 0L) {
            CommonBindingAdapters.setLayoutMarginTop(adFilterTipsContainer, adFilterTipsMarginTop);
        }
        // Mask 0x622000800 leaves out the animation listener bit, so a listener change alone does
        // not reapply visibility or the content description.
        if ((0x622000800L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(adFilterTipsContainer, showAdFilterTips);
            LinearLayout adFilterTipsLayout = mboundView14;
            AccessibilityBindingAdapters.setViewContentDescription(adFilterTipsLayout, false, null,
                    adFilterTipsLayout.getResources().getString(R.string.show_auto_ad_filter_tips), showAdFilterTips, false);
        }
        if (adFilterTipsFlags != 0L) {
            // Both animations are loaded again on every call, with the current listener from the
            // view model; the animated show or hide is driven by the same showAdFilterTips value
            // as the visibility above.
            FakeDialogAnimatorBindingAdapters.setAnimationVisible(adFilterTipsContainer, showAdFilterTips, Boolean.TRUE,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.ad_filter_tips_show_anim),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.ad_filter_tips_hide_anim),
                    adFilterAnimationListenerValue);
        }
        // Mask 0x450010000 reacts to the night-mode variable, the UI-change model or its incognito
        // flag, since each styled view here receives both values.
        if ((0x450010000L & dirtyFlags) != 0L) {
            NightModeBindingAdapters.setViewNightMode(adFilterTriangle, 0, 0, 0, 0, 0,
                    R.drawable.ic_adfilter_triangle_normal, 0, 0, 0, 0, mInNightMode, isIncognitoModeValue);
            NightModeBindingAdapters.setViewNightMode(mboundView15, 0, 0, 0, 0, 0, R.drawable.ic_adfilter_bubble, 0, 0, 0, 0,
                    mInNightMode, isIncognitoModeValue);
            NightModeBindingAdapters.setViewNightMode(mboundView16, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    mInNightMode, isIncognitoModeValue);
        }
        if ((dirtyFlags & 0x440000001L) != 0L) {
            LinearLayout bottomBar = this.customTabBottomBar;
            // The left inset is applied as padding or margin start, and the right inset as end, on
            // each notch-aware view below.
            float insetStart = notchInsetLeft;
            ViewBindingAdapter.setPaddingStart(bottomBar, insetStart);
            LinearLayout bottomBarForEnd = this.customTabBottomBar;
            float insetEnd = notchInsetRight;
            ViewBindingAdapter.setPaddingEnd(bottomBarForEnd, insetEnd);
            customtabToolBar.setNotchPaddingParams(notchPaddingParamsValue);
            CommonBindingAdapters.setLayoutPaddingTop(this.mboundView0, notchInsetTop);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, notchInsetBottom);
            ViewBindingAdapter.setPaddingStart(mboundView1, insetStart);
            ViewBindingAdapter.setPaddingEnd(mboundView1, insetEnd);
            CommonBindingAdapters.setLayoutMarginStart(this.mboundView4, insetStart);
            CommonBindingAdapters.setLayoutMarginEnd(this.mboundView4, insetEnd);
            CommonBindingAdapters.setLayoutMarginStart(mboundView9, insetStart);
            CommonBindingAdapters.setLayoutMarginEnd(mboundView9, insetEnd);
            ViewBindingAdapter.setPaddingStart(translateLayout, insetStart);
            ViewBindingAdapter.setPaddingEnd(translateLayout, insetEnd);
        }
        // Reapplied when pad facade, orientation or the UI-change model changes, matching the
        // inputs of bottomBarBackground.
        if ((dirtyFlags & 0x440020004L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(customTabBottomBarContainer, bottomBarBackground, 0, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((0x420000000L & dirtyFlags) != 0L) {
            // The custom-tab view model goes to both includes; the find-in-page child receives it
            // through setMainViewModel.
            customtabToolBar.setCustomTabViewModel(customTabViewModel);
            findInPageLayout.setMainViewModel(customTabViewModel);
        }
        if ((dirtyFlags & 0x410000000L) != 0L) {
            customtabToolBar.setInNightMode(mInNightMode);
            findInPageLayout.setInNightMode(mInNightMode);
            NightModeBindingAdapters.setViewNightMode(mboundView10, R.color.location_danger_prompt_text_color, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, mInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(mboundView11, R.drawable.location_danger_prompt_close_btn, 0, null, null,
                    null, mInNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(mboundView12, 0, 0, 0, 0, 0, R.drawable.ic_list_error_close, 0, 0, 0, 0,
                    mInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(mboundView14, R.drawable.ic_adfilter_bg_filled_normal, 0, null, null,
                    null, mInNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(mboundView5, 0, 0, 0, 0, 0, 0, 0, R.color.progress_bar_foreground, 0, 0,
                    mInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(mboundView9, R.color.location_danger_prompt_bg, 0, null, null, null,
                    mInNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(webPageLocationBarContainer, R.color.search_drawable_location_bar_bg, 0,
                    null, null, null, mInNightMode, null, null, null, null, null, null, null, null, null, null);
            // Takes the unboxed value, so a null night-mode variable gives a day-mode mask.
            webViewContainer.setMaskNightMode(inNightModeUnboxed);
        }
        if ((0x480000000L & dirtyFlags) != 0L) {
            // Both children receive the raw nullable flag, set only when the incognito variable
            // changes or on a full invalidation.
            customtabToolBar.setIncognitoMode(incognitoMode);
            findInPageLayout.setIncognitoMode(incognitoMode);
        }
        if ((0x408000000L & dirtyFlags) != 0L) {
            customtabToolBar.setToolBarViewModel(toolBarViewModel);
        }
        if ((0x440000000L & dirtyFlags) != 0L) {
            customtabToolBar.setUiChangeViewModel(uiChangeViewModel);
            translateContainer.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x600000000L) != 0L) {
            customtabToolBar.setWebPageViewModel(viewModel);
            findInPageLayout.setViewModel(viewModel);
            // The translate child gets the translate view model obtained from the web page view
            // model, or null when either is missing.
            translateContainer.setTranslateViewModel(translateViewModel);
            webViewContainer.setGestureListener(tabGestureListener);
        }
        if ((dirtyFlags & 0x420000200L) != 0L) {
            // One value drives both the find-in-page child's visibility and the web view
            // container's find-in-page mode, so the two never disagree after a pass.
            findInPageLayout.setVisible(findInPageVisibleValue);
            webViewContainer.setFindInPageMode(findInPageVisibleValue);
        }
        if ((0x400000000L & dirtyFlags) != 0L) {
            // Mask 0x400000000 is bit 34 alone, so the click listener is attached only on a full
            // invalidation, such as the first pass after construction; the listener stays attached
            // between passes.
            CommonBindingAdapters.setOnClickListener(mboundView11, this.mCallback1, 2, 300L);
        }
        if ((0x600800000L & dirtyFlags) != 0L) {
            mboundView5.setLocationProgress(loadProgressValue);
        }
        if ((dirtyFlags & 0x600000008L) != 0L) {
            // The loading flag is pushed separately from the progress value, so a change to either
            // LiveData updates only its own setter.
            mboundView5.setLocationStartLoading(isLoading);
        }
        // The same vertical offset moves both the suspension prompt and the location bar
        // container; the SDK check guards the setTranslationY call.
        if ((0x600004000L & dirtyFlags) != 0L && getBuildSdkInt() >= 11) {
            mboundView9.setTranslationY(searchBarOffsetYValue);
            webPageLocationBarContainer.setTranslationY(searchBarOffsetYValue);
        }
        if ((0x600002000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(mboundView9, isShowSuspensionPromptValue);
        }
        if ((dirtyFlags & 0x404040000L) != 0L) {
            // The translate child's night mode comes from the menu view model's LiveData rather
            // than from the inNightMode variable used elsewhere.
            translateContainer.setInNightMode(menuInNightModeValue);
        }
        if ((0x600000040L & dirtyFlags) != 0L) {
            translateContainer.setIsShowAnimation(showTransBarValue);
        }
        if ((0x600001040L & dirtyFlags) != 0L) {
            // The show flag may be null when the translate view model or its LiveData is missing;
            // the adapter receives it along with freshly loaded show and hide animations and the
            // current listener.
            AnimatorBindingAdapters.doVisibleAnimation(translateLayout, showTransBarValue, Boolean.TRUE,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.translate_bar_show_anim),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.translate_bar_hide_anim),
                    translateBarAnimationListenerValue);
        }
        if (locationBarFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(webPageLocationBarContainer, showLocationBar);
        }
        if (webViewMarginFlags != 0L) {
            // Uses the same mask as the margin computation above, so the margin is only written
            // when its value was recomputed in this pass.
            CommonBindingAdapters.setLayoutMarginBottom(webViewContainer, webViewMarginBottom);
        }
        if ((0x600008000L & dirtyFlags) != 0L) {
            // The web view wrapper is handed to the container on every change of the webView
            // LiveData; a null value is passed through unchanged.
            webViewContainer.setContainerWebView(webViewValue);
        }
        if ((0x600000400L & dirtyFlags) != 0L) {
            webViewContainer.setDelayHideErrorMaskView(delayHideErrorMaskViewValue);
        }
        if ((dirtyFlags & 0x600000100L) != 0L) {
            webViewContainer.setErrorType(errorTypeValue);
        }
        // Children execute last, so they see every variable this pass has just forwarded to them.
        executeBindingsOn(customtabToolBar);
        executeBindingsOn(findInPageLayout);
        executeBindingsOn(translateContainer);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The source id is not checked because mCallback1 is the only callback; with no view
        // model, a tap does nothing, otherwise the suspension prompt is dismissed through the view
        // model.
        WebPageViewModel viewModel = this.mViewModel;
        final boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.dismissSuspensionPrompt();
        }
    }
}
