/*
 * Binds the PC-style main menu layout to a MainMenuViewModel, a MainViewModel, a UiChangeViewModel
 * and three plain inputs: notch padding, landscape and strip-tab. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, and reads only the inputs whose bits are set. From those
 * inputs it works out visibility, alpha, padding and animation values and pushes them onto the
 * views and into the two included bindings, the tools box and the share panel. Menu clicks come
 * back through _internalCallbackOnClick with a numeric source id and are forwarded to the view
 * models.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.impl.ShareDelegateImpl;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Also acts as the callback target for every generated OnClickListener it creates, so each menu
 * item's click ends in _internalCallbackOnClick.
 */
public class MainMenuPcLayoutBindingImpl extends MainMenuPcLayoutBinding implements OnClickListener.Listener {

    /**
     * Describes the two layouts included under the root view (index 0): the tools box at binding
     * index 22 and the share panel at index 23.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings looks up no extra views by id alone; every view used here comes from
     * the tagged bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root FrameLayout (binding index 0); it only has its tag cleared and takes no other binding
     * values.
     */
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Inner LinearLayout (index 2) whose start and end padding follow the notch insets and whose
     * gravity is set once on a full rebind.
     */
    @NonNull
    private final LinearLayout mboundView2;

    /**
     * Account header row (index 7); only its start padding is set, on a full rebind.
     */
    @NonNull
    private final LinearLayout mboundView7;

    /**
     * Each listener below carries a fixed source id (1 to 11) that _internalCallbackOnClick
     * switches on; this one uses id 3, add bookmark.
     */
    @Nullable
    private final View.OnClickListener mAddBookmarkListener;

    @Nullable
    private final View.OnClickListener mHistoryListener;

    @Nullable
    private final View.OnClickListener mShareListener;

    @Nullable
    private final View.OnClickListener mHideMenuListener;

    @Nullable
    private final View.OnClickListener mAccountListener;

    @Nullable
    private final View.OnClickListener mToolBoxListener;

    @Nullable
    private final View.OnClickListener mUpgradeListener;

    @Nullable
    private final View.OnClickListener mDownloadListener;

    @Nullable
    private final View.OnClickListener mSettingsListener;

    @Nullable
    private final View.OnClickListener mRefreshListener;

    @Nullable
    private final View.OnClickListener mExitListener;
    /**
     * Bit set of pending changes. Bits 0 to 16 are the observed LiveData and included-binding
     * fields, numbered like their onFieldChange ids. Bits 17 to 22 are the setter-driven variables
     * (notch, strip tab, UI-change model, landscape, main model, menu model). Bit 23 means
     * invalidate everything. Bits 24 and up are scratch bits set inside executeBindings to record
     * which branch a boolean took.
     */
    private long mDirtyFlags;

    static {
        // Sized 24 to match the 24-slot bindings array that mapBindings fills (indices 0 to 23).
        ViewDataBinding.IncludedLayouts includedLayouts =
                new ViewDataBinding.IncludedLayouts(24);
        sIncludes = includedLayouts;
        // Both includes sit under index 0. Their binding objects end up at bindings[22] and
        // bindings[23], which the private constructor casts to the tools-box and share bindings.
        includedLayouts.setIncludes(0, new String[] {"main_menu_tools_box_pc_layout", "share_browser"}, new int[] {22, 23}, new int[] {R.layout.main_menu_tools_box_pc_layout, R.layout.share_browser});
        sViewsWithIds = null;
    }

    public MainMenuPcLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
                                       @NonNull View view) {
        // Fills a 24-entry array of views and include bindings from the inflated hierarchy, then
        // hands it to the private constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 24, sIncludes,
                sViewsWithIds));
    }

    private MainMenuPcLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view,
                                        Object[] bindings) {
        // The 17 passed to the superclass is the number of local observable field ids (0 to 16)
        // that onFieldChange handles. The casts rely on the layout's binding indices: for example,
        // index 9 must be the account text view and index 8 its picture.
        super(dataBindingComponent, view, 17, (HwTextView) bindings[9], (ImageView) bindings[8],
                (View) bindings[1], (View) bindings[4], (View) bindings[5], (LinearLayout) bindings[6],
                (ScrollView) bindings[3], (ShareBrowserBinding) bindings[23],
                (MainMenuToolsBoxPcLayoutBinding) bindings[22], (HwTextView) bindings[11],
                (HwTextView) bindings[12], (HwTextView) bindings[13], (HwTextView) bindings[19],
                (HwTextView) bindings[14], (HwTextView) bindings[18], (HwTextView) bindings[17],
                (HwTextView) bindings[16], (LinearLayout) bindings[10], (LinearLayout) bindings[15],
                (LinearLayout) bindings[20], (HwTextView) bindings[21]);
        // Starts with every bit set. invalidateAll at the end of the constructor then replaces
        // this with the single full-rebind bit 23.
        this.mDirtyFlags = -1L;
        // Clearing the binding tags stops the views from being mistaken for unbound layout roots
        // later; each bound view gets the same treatment.
        this.accountManagement.setTag(null);
        this.accountManagementPic.setTag(null);
        this.actionsMenuBackground.setTag(null);
        this.backgroundView.setTag(null);
        this.divider2.setTag(null);
        this.linearLayoutAccount.setTag(null);
        this.mainMenuContainer.setTag(null);
        // Registers the included bindings as children, so their changes and lifecycle are tied to
        // this one.
        setContainedBinding(this.mainMenuShare);
        setContainedBinding(this.mainMenuToolsBox);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[2];
        this.mboundView2 = linearLayout;
        linearLayout.setTag(null);
        LinearLayout accountHeaderLayout = (LinearLayout) bindings[7];
        this.mboundView7 = accountHeaderLayout;
        accountHeaderLayout.setTag(null);
        this.menuAddtobookmark.setTag(null);
        this.menuBookmarkhistory.setTag(null);
        this.menuDownload.setTag(null);
        this.menuExit.setTag(null);
        this.menuRefresh.setTag(null);
        this.menuSettings.setTag(null);
        this.menuShare.setTag(null);
        this.menuToolsBox.setTag(null);
        this.row1.setTag(null);
        this.row2.setTag(null);
        this.row3.setTag(null);
        this.upgrade.setTag(null);
        // Tags the root view with this binding, so the binding can later be retrieved from that
        // view.
        setRootTag(view);
        // Listeners are created once and keep their ids for the binding's lifetime; they are
        // attached to the views only on a full rebind (bit 23) in executeBindings.
        this.mAddBookmarkListener = new OnClickListener(this, 3);
        this.mHistoryListener = new OnClickListener(this, 4);
        this.mShareListener = new OnClickListener(this, 8);
        this.mHideMenuListener = new OnClickListener(this, 1);
        this.mAccountListener = new OnClickListener(this, 2);
        this.mToolBoxListener = new OnClickListener(this, 7);
        this.mUpgradeListener = new OnClickListener(this, 11);
        this.mDownloadListener = new OnClickListener(this, 5);
        this.mSettingsListener = new OnClickListener(this, 9);
        this.mRefreshListener = new OnClickListener(this, 6);
        this.mExitListener = new OnClickListener(this, 10);
        // Forces the first executeBindings to take the full path: every input is read, every
        // static listener is attached and every padding is set.
        invalidateAll();
    }

    /**
     * Dispatches a click by the source id baked into each listener. Every branch reads the view
     * model field at click time and does nothing if it is null, so a click before the view model
     * is set is silently ignored. Id 8 (share) goes through MainViewModel's share delegate rather
     * than the menu model. Unknown ids fall through to default and do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourcesId, View view) {
        switch (sourcesId) {
            case 1:
                MainMenuViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.hideMainMenu();
                    return;
                }
                return;
            case 2:
                MainMenuViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.updateAccountSetting();
                    return;
                }
                return;
            case 3:
                MainMenuViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.addBookmark();
                    return;
                }
                return;
            case 4:
                MainMenuViewModel viewModel4 = this.mViewModel;
                if (viewModel4 != null) {
                    viewModel4.showHistoryPage();
                    return;
                }
                return;
            case 5:
                MainMenuViewModel viewModel5 = this.mViewModel;
                if (viewModel5 != null) {
                    viewModel5.showDownloadPage();
                    return;
                }
                return;
            case 6:
                MainMenuViewModel viewModel6 = this.mViewModel;
                if (viewModel6 != null) {
                    viewModel6.refresh();
                    return;
                }
                return;
            case 7:
                MainMenuViewModel viewModel7 = this.mViewModel;
                if (viewModel7 != null) {
                    viewModel7.showToolBox();
                    return;
                }
                return;
            case 8:
                // Share needs both the main view model and its share delegate to be present; if
                // either is null the click is dropped.
                MainViewModel mainViewModel = this.mMainViewModel;
                if (mainViewModel != null) {
                    ShareDelegateImpl shareDelegate = mainViewModel.getShareDelegate();
                    if (shareDelegate != null) {
                        shareDelegate.onWebUrlShareClick();
                    }
                }
                return;
            case 9:
                MainMenuViewModel viewModel8 = this.mViewModel;
                if (viewModel8 != null) {
                    viewModel8.showSettingPage();
                    return;
                }
                return;
            case 10:
                MainMenuViewModel viewModel9 = this.mViewModel;
                if (viewModel9 != null) {
                    viewModel9.exitApplication();
                    return;
                }
                return;
            case 11:
                MainMenuViewModel viewModel10 = this.mViewModel;
                if (viewModel10 != null) {
                    viewModel10.openUpgradeDetailPage();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Turns dirty bits into view updates in three phases: take a snapshot of the flags, work out
     * the values for the affected inputs, then apply only the setters whose masks match. A mask
     * such as 0xc00002 means "add-bookmark LiveData (bit 1), the menu view model (bit 22) or a
     * full rebind (bit 23) changed". Values whose mask does not match keep their defaults, but
     * they are also never applied.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and clears them under the same lock the setters use, so a change that
        // arrives during the rest of this method sets fresh bits and triggers another pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each bound variable is copied into a local once, so the whole pass works from one
        // consistent set of inputs even if a setter runs during it.
        NotchManager.NotchPaddingParams notchPaddingParams = this.mNotchPaddingParams;
        Boolean isStripTab = this.mIsStripTab;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        Boolean isLandscape = this.mIsLandscape;
        MainViewModel mainViewModel = this.mMainViewModel;
        MainMenuViewModel mainMenuViewModel = this.mViewModel;
        int insertLeft;
        int insertRight;
        // Notch insets are read only when the notch params or a full rebind are dirty. Null params
        // give 0 on both sides, which clears the side padding of mboundView2 further down.
        if ((dirtyFlags & 0x820000L) != 0L && notchPaddingParams != null) {
            insertLeft = notchPaddingParams.insertLeft;
            insertRight = notchPaddingParams.insertRight;
        } else {
            insertLeft = 0;
            insertRight = 0;
        }
        boolean padFacade;
        Boolean incognitoMode;
        // 0xc90980 covers every input that the incognito and pad-facade reads depend on: those two
        // LiveData, night mode, fold-screen expand, the UI-change model, the menu model and a full
        // rebind.
        if ((dirtyFlags & 0xc90980L) != 0L) {
            if ((dirtyFlags & 0xc80180L) != 0L) {
                LiveData<Boolean> incognitoModeData;
                if (uiChangeViewModel != null) {
                    incognitoModeData = uiChangeViewModel.isIncognitoMode;
                } else {
                    incognitoModeData = null;
                }
                // Registering under id 8 makes a later change of this LiveData call onFieldChange
                // with 8, which sets bit 8. Passing null drops the earlier registration for that
                // id.
                updateLiveDataRegistration(8, incognitoModeData);
                if (incognitoModeData != null) {
                    incognitoMode = incognitoModeData.getValue();
                } else {
                    incognitoMode = null;
                }
            } else {
                incognitoMode = null;
            }
            // Fold-screen expand (bit 16) is part of this mask, so a change there also recomputes
            // padFacade and sets its false-branch bit 30. That lets the fold-screen value be read
            // further down.
            if ((dirtyFlags & 0x890800L) != 0L) {
                LiveData<Boolean> padFacadeData;
                if (uiChangeViewModel != null) {
                    padFacadeData = uiChangeViewModel.isPadFacade;
                } else {
                    padFacadeData = null;
                }
                updateLiveDataRegistration(11, padFacadeData);
                // safeUnbox maps a null LiveData value to false. The branch bits 31 (true) and 30
                // (false) record the result, and bit 30 alone decides whether fold-screen expand
                // is read.
                padFacade = ViewDataBinding.safeUnbox(padFacadeData != null ? padFacadeData.getValue() : null);
                if (padFacade) {
                    dirtyFlags |= 2147483648L;
                } else {
                    dirtyFlags |= 1073741824L;
                }
            } else {
                padFacade = false;
            }
        } else {
            padFacade = false;
            incognitoMode = null;
        }
        boolean landscape;
        // Records the landscape branch in bits 27 and 26. Bit 26 (not landscape) is what lets the
        // strip-tab value be consulted.
        if ((dirtyFlags & 0x940000L) != 0L) {
            landscape = ViewDataBinding.safeUnbox(isLandscape);
            if (landscape) {
                dirtyFlags |= 0x8000000L;
            } else {
                dirtyFlags |= 0x4000000L;
            }
        } else {
            landscape = false;
        }
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (ViewDataBinding.safeUnbox(Boolean.valueOf(ServiceLocationManager.getInstance().isDataCleanRequired()))) {
                dirtyFlags |= 35184372088832L;
            } else {
                dirtyFlags |= 17592186044416L;
            }
        }
        boolean addBookmarkClickable;
        float addBookmarkAlpha;
        boolean shareClickable;
        float shareAlpha;
        String accountImageUrl;
        boolean supportAccount;
        boolean noAccount;
        boolean chromeStyleMenu;
        LiveData<Boolean> shareShowData;
        Boolean shareShow;
        Boolean inNightMode;
        boolean mainMenuShow;
        boolean withAnimation;
        String accountUserName;
        boolean userNameEmpty;
        boolean hasNewVersion;
        float row2PaddingBottom;
        boolean refreshClickable;
        float refreshAlpha;
        // 0xc8d7ef is the union of every menu-view-model-backed field bit plus the model,
        // UI-change and full-rebind bits. If none is dirty, the whole block is skipped and all
        // derived values keep neutral defaults.
        if ((dirtyFlags & 0xc8d7efL) != 0L) {
            if ((dirtyFlags & 0xc00002L) != 0L) {
                LiveData<Boolean> addBookmarkClickableData;
                if (mainMenuViewModel != null) {
                    addBookmarkClickableData = mainMenuViewModel.addBookmarkClickable;
                } else {
                    addBookmarkClickableData = null;
                }
                updateLiveDataRegistration(1, addBookmarkClickableData);
                addBookmarkClickable = ViewDataBinding.safeUnbox(addBookmarkClickableData != null
                        ? addBookmarkClickableData.getValue() : null);
                // The clickable branch bits recorded here are not read again in the shown code;
                // the alpha is chosen directly from the same boolean.
                if (addBookmarkClickable) {
                    dirtyFlags |= 137438953472L;
                } else {
                    dirtyFlags |= 68719476736L;
                }
                if (addBookmarkClickable) {
                    // getFraction with base 1 and pbase 1 returns the fraction resource as a plain
                    // float. A disabled item therefore gets the disabled alpha while also being
                    // setEnabled(false) below.
                    addBookmarkAlpha = this.menuAddtobookmark.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    addBookmarkAlpha = this.menuAddtobookmark.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                addBookmarkAlpha = 0.0f;
                addBookmarkClickable = false;
            }
            if ((dirtyFlags & 0xc00004L) != 0L) {
                LiveData<Boolean> shareClickableData;
                if (mainMenuViewModel != null) {
                    shareClickableData = mainMenuViewModel.shareClickable;
                } else {
                    shareClickableData = null;
                }
                updateLiveDataRegistration(2, shareClickableData);
                shareClickable = ViewDataBinding.safeUnbox(shareClickableData != null
                        ? shareClickableData.getValue() : null);
                if (shareClickable) {
                    dirtyFlags |= 8589934592L;
                } else {
                    dirtyFlags |= 4294967296L;
                }
                if (shareClickable) {
                    shareAlpha = this.menuShare.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    shareAlpha = this.menuShare.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                shareAlpha = 0.0f;
                shareClickable = false;
            }
            if ((dirtyFlags & 0xc00008L) != 0L) {
                LiveData<String> accountImageUrlData;
                if (mainMenuViewModel != null) {
                    accountImageUrlData = mainMenuViewModel.accountImageUrl;
                } else {
                    accountImageUrlData = null;
                }
                updateLiveDataRegistration(3, accountImageUrlData);
                if (accountImageUrlData != null) {
                    accountImageUrl = accountImageUrlData.getValue();
                } else {
                    accountImageUrl = null;
                }
            } else {
                accountImageUrl = null;
            }
            // isSupportAccount is a plain method call, not LiveData. It is re-read only when the
            // menu view model is replaced or on a full rebind, so a later change in its result is
            // not picked up by itself.
            if ((dirtyFlags & 0xc00000L) != 0L) {
                if (mainMenuViewModel != null) {
                    supportAccount = mainMenuViewModel.isSupportAccount();
                } else {
                    supportAccount = false;
                }
                // Exactly one of the account row and the no-account divider is shown: the divider
                // when accounts are unsupported, the row otherwise.
                noAccount = !supportAccount;
            } else {
                supportAccount = false;
                noAccount = false;
            }
            if ((dirtyFlags & 0xc00020L) != 0L) {
                LiveData<Boolean> chromeStyleMenuData;
                if (mainMenuViewModel != null) {
                    chromeStyleMenuData = mainMenuViewModel.isChromeStyleMenu;
                } else {
                    chromeStyleMenuData = null;
                }
                updateLiveDataRegistration(5, chromeStyleMenuData);
                chromeStyleMenu = ViewDataBinding.safeUnbox(chromeStyleMenuData != null
                        ? chromeStyleMenuData.getValue() : null);
            } else {
                chromeStyleMenu = false;
            }
            if ((dirtyFlags & 0xc00040L) != 0L) {
                if (mainMenuViewModel != null) {
                    shareShowData = mainMenuViewModel.shareShow;
                } else {
                    shareShowData = null;
                }
                updateLiveDataRegistration(6, shareShowData);
                if (shareShowData != null) {
                    shareShow = shareShowData.getValue();
                } else {
                    shareShow = null;
                }
            } else {
                shareShow = null;
                shareShowData = null;
            }
            // Night mode uses the same mask as incognito mode because the night-mode adapters
            // below take both values in one call.
            if ((dirtyFlags & 0xc80180L) != 0L) {
                LiveData<Boolean> inNightModeData;
                if (mainMenuViewModel != null) {
                    inNightModeData = mainMenuViewModel.inNightMode;
                } else {
                    inNightModeData = null;
                }
                updateLiveDataRegistration(7, inNightModeData);
                if (inNightModeData != null) {
                    inNightMode = inNightModeData.getValue();
                } else {
                    inNightMode = null;
                }
            } else {
                inNightMode = null;
            }
            // Tool-box (bit 0) and share-show (bit 6) are in this mask even though neither is read
            // here. Their change has to recompute mainMenuShow and set its branch bits, so the
            // later short-circuit reads of those values can fire.
            if ((dirtyFlags & 0xc00641L) != 0L) {
                LiveData<Boolean> mainMenuShowData;
                LiveData<Boolean> withAnimationData;
                if (mainMenuViewModel != null) {
                    mainMenuShowData = mainMenuViewModel.mainMenuShow;
                    withAnimationData = mainMenuViewModel.withAnimation;
                } else {
                    mainMenuShowData = null;
                    withAnimationData = null;
                }
                updateLiveDataRegistration(9, mainMenuShowData);
                updateLiveDataRegistration(10, withAnimationData);
                Boolean mainMenuShowValue = mainMenuShowData != null ? mainMenuShowData.getValue() : null;
                Boolean withAnimationValue = withAnimationData != null ? withAnimationData.getValue() : null;
                mainMenuShow = ViewDataBinding.safeUnbox(mainMenuShowValue);
                withAnimation = ViewDataBinding.safeUnbox(withAnimationValue);
                // Bit 28 (menu not shown) lets toolBoxShow be read, because the menu counts as
                // shown when either mainMenuShow or toolBoxShow is true.
                if (mainMenuShow) {
                    dirtyFlags |= 536870912L;
                } else {
                    dirtyFlags |= 268435456L;
                }
                // Bit 25 (animation on) is the second trigger for reading toolBoxShow, which
                // decides whether the menu container is animated.
                if ((dirtyFlags & 0xc00601L) != 0L) {
                    if (withAnimation) {
                        dirtyFlags |= 33554432L;
                    } else {
                        dirtyFlags |= 16777216L;
                    }
                }
            } else {
                mainMenuShow = false;
                withAnimation = false;
            }
            if ((dirtyFlags & 0xc01000L) != 0L) {
                LiveData<String> accountUserNameData;
                if (mainMenuViewModel != null) {
                    accountUserNameData = mainMenuViewModel.accountUserName;
                } else {
                    accountUserNameData = null;
                }
                updateLiveDataRegistration(12, accountUserNameData);
                if (accountUserNameData != null) {
                    accountUserName = accountUserNameData.getValue();
                } else {
                    accountUserName = null;
                }
                // An empty or null user name sets bit 43 and a non-empty one sets bit 42. The same
                // boolean later picks the accessibility description.
                userNameEmpty = TextUtils.isEmpty(accountUserName);
                if (userNameEmpty) {
                    dirtyFlags |= 8796093022208L;
                } else {
                    dirtyFlags |= 4398046511104L;
                }
            } else {
                accountUserName = null;
                userNameEmpty = false;
            }
            if ((dirtyFlags & 0xc04000L) != 0L) {
                LiveData<Boolean> hasNewVersionData;
                if (mainMenuViewModel != null) {
                    hasNewVersionData = mainMenuViewModel.hasNewVersion;
                } else {
                    hasNewVersionData = null;
                }
                updateLiveDataRegistration(14, hasNewVersionData);
                hasNewVersion = ViewDataBinding.safeUnbox(hasNewVersionData != null
                        ? hasNewVersionData.getValue() : null);
                if (hasNewVersion) {
                    dirtyFlags |= 34359738368L;
                } else {
                    dirtyFlags |= 17179869184L;
                }
                // A pending upgrade shrinks row2's bottom padding to padding_s because row3, the
                // upgrade row, becomes visible beneath it; otherwise row2 keeps padding_l.
                row2PaddingBottom = this.row2.getResources().getDimension(hasNewVersion ? R.dimen.padding_s : R.dimen.padding_l);
            } else {
                row2PaddingBottom = 0.0f;
                hasNewVersion = false;
            }
            if ((dirtyFlags & 0xc08000L) != 0L) {
                LiveData<Boolean> refreshClickableData;
                if (mainMenuViewModel != null) {
                    refreshClickableData = mainMenuViewModel.refreshClickable;
                } else {
                    refreshClickableData = null;
                }
                updateLiveDataRegistration(15, refreshClickableData);
                refreshClickable = ViewDataBinding.safeUnbox(refreshClickableData != null
                        ? refreshClickableData.getValue() : null);
                if (refreshClickable) {
                    dirtyFlags |= 2199023255552L;
                } else {
                    dirtyFlags |= 1099511627776L;
                }
                if (refreshClickable) {
                    refreshAlpha = this.menuRefresh.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    refreshAlpha = this.menuRefresh.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                refreshAlpha = 0.0f;
                refreshClickable = false;
            }
        } else {
            // Neutral defaults for a pass where nothing menu-model related changed. None of them
            // reaches a view, because every setter that would use them has a mask that also
            // failed.
            addBookmarkAlpha = 0.0f;
            refreshAlpha = 0.0f;
            row2PaddingBottom = 0.0f;
            shareAlpha = 0.0f;
            accountUserName = null;
            inNightMode = null;
            chromeStyleMenu = false;
            supportAccount = false;
            noAccount = false;
            userNameEmpty = false;
            shareShow = null;
            shareShowData = null;
            withAnimation = false;
            mainMenuShow = false;
            accountImageUrl = null;
            hasNewVersion = false;
            shareClickable = false;
            refreshClickable = false;
            addBookmarkClickable = false;
        }
        boolean toolBoxHidden;
        boolean menuShown;
        // 0x12000000 is bits 28 and 25. toolBoxShow is read and observed only when the menu is not
        // otherwise shown or when animation is on. Example: mainMenuShow true and withAnimation
        // false sets neither bit, so the tool box is neither read nor registered in this pass.
        if ((dirtyFlags & 0x12000000L) != 0L) {
            LiveData<Boolean> toolBoxShowData;
            if (mainMenuViewModel != null) {
                toolBoxShowData = mainMenuViewModel.toolBoxShow;
            } else {
                toolBoxShowData = null;
            }
            updateLiveDataRegistration(0, toolBoxShowData);
            menuShown = ViewDataBinding.safeUnbox(toolBoxShowData != null ? toolBoxShowData.getValue() : null);
            // toolBoxHidden stays false unless animation is on. Combined with the next step this
            // gives containerAnimated = withAnimation && !toolBoxShow.
            toolBoxHidden = (dirtyFlags & 0x2000000L) != 0L ? !menuShown : false;
        } else {
            menuShown = false;
            toolBoxHidden = false;
        }
        // Strip-tab is read only when not landscape (bit 26). With landscape true, landscapeLayout
        // below is true no matter what the strip-tab value is.
        boolean stripTab = (dirtyFlags & 0x4000000L) != 0L ? ViewDataBinding.safeUnbox(isStripTab) : false;
        String contentDescription;
        // When the name is empty, the accessibility description falls back to a fixed string
        // resource; otherwise the visible user name is also the description.
        if ((dirtyFlags & 0xc01000L) != 0L) {
            if (userNameEmpty) {
                contentDescription = this.accountManagement.getResources().getString(R.string.actions_menu_account_self);
            } else {
                contentDescription = accountUserName;
            }
        } else {
            contentDescription = null;
        }
        boolean shareOnPad;
        // Fold-screen expand is read and observed only when padFacade is false. Together with the
        // later step this gives shareOnPad = padFacade || foldScreenExpand.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            LiveData<Boolean> foldScreenExpandData;
            if (uiChangeViewModel != null) {
                foldScreenExpandData = uiChangeViewModel.isFoldScreenExpand;
            } else {
                foldScreenExpandData = null;
            }
            updateLiveDataRegistration(16, foldScreenExpandData);
            shareOnPad = ViewDataBinding.safeUnbox(foldScreenExpandData != null
                    ? foldScreenExpandData.getValue() : null);
        } else {
            shareOnPad = false;
        }
        // the menu container animates only when animations are on and the tool box is hidden
        boolean containerAnimated = (dirtyFlags & 0xc00601L) != 0L ? (withAnimation ? toolBoxHidden : false) : false;
        boolean landscapeLayout;
        if ((dirtyFlags & 0x940000L) != 0L) {
            landscapeLayout = landscape ? true : stripTab;
        } else {
            landscapeLayout = false;
        }
        // menuShown becomes mainMenuShow || toolBoxShow. Example: the menu hidden but the tool box
        // open gives true, so the dim background stays visible. The branch bits 39 and 38 record
        // the result.
        if ((dirtyFlags & 0xc00641L) != 0L) {
            if (mainMenuShow) {
                menuShown = true;
            }
            if (menuShown) {
                dirtyFlags |= 549755813888L;
            } else {
                dirtyFlags |= 274877906944L;
            }
        } else {
            menuShown = false;
        }
        // Example: padFacade false and foldScreenExpand true leaves shareOnPad true from the read
        // above. padFacade true forces it true regardless of the fold value.
        long padFacadeFlags = dirtyFlags & 0x890800L;
        if (padFacadeFlags != 0L) {
            if (padFacade) {
                shareOnPad = true;
            }
        } else {
            shareOnPad = false;
        }
        boolean backgroundVisible;
        // Bit 38 means the menu is not shown, so shareShow decides the background. The LiveData is
        // fetched and registered again here because the earlier shareShow block may not have run
        // in this pass, for instance when only the tool box changed.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            if (mainMenuViewModel != null) {
                shareShowData = mainMenuViewModel.shareShow;
            }
            updateLiveDataRegistration(6, shareShowData);
            if (shareShowData != null) {
                shareShow = shareShowData.getValue();
            }
            backgroundVisible = ViewDataBinding.safeUnbox(shareShow);
        } else {
            backgroundVisible = false;
        }
        // Final rule: backgroundVisible = menuShown || shareShow, applied only when the menu-show
        // inputs are dirty.
        long menuShowFlags = dirtyFlags & 0xc00641L;
        if (menuShowFlags != 0L) {
            if (menuShown) {
                backgroundVisible = true;
            }
        } else {
            backgroundVisible = false;
        }
        if ((dirtyFlags & 0xc01000L) != 0L) {
            TextViewBindingAdapter.setText(this.accountManagement, accountUserName);
            AccessibilityBindingAdapters.setViewContentDescription(this.accountManagement, false, null, contentDescription, false, false);
        }
        if ((dirtyFlags & 0xc80180L) != 0L) {
            // Every themed view is recoloured from the same pair of night and incognito values, so
            // they always switch theme together.
            NightModeBindingAdapters.setViewNightMode(this.accountManagement, R.color.main_menu_text_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.backgroundView, R.drawable.actions_bg_landspace, 0, null, null, incognitoMode, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider2, R.drawable.pc_menu_noaccount_top_split, 0, null, null, incognitoMode, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.linearLayoutAccount, R.drawable.actions_menu_account_landspace_selector, 0, null, null, incognitoMode, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.menuAddtobookmark, R.color.main_menu_text_color, 0, R.drawable.ic_dialog_bookmark, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.menuBookmarkhistory, R.color.main_menu_text_color, 0, R.drawable.ic_dialog_history, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.menuDownload, R.color.main_menu_text_color, 0, R.drawable.ic_dialog_download, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.menuExit, R.color.main_menu_text_color, 0, R.drawable.ic_dialog_exit, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.menuRefresh, R.color.main_menu_text_color, 0, R.drawable.ic_dialog_refresh, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.menuSettings, R.color.main_menu_text_color, 0, R.drawable.ic_dialog_settings, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.menuShare, R.color.main_menu_text_color, 0, R.drawable.ic_dialog_share, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.menuToolsBox, R.color.main_menu_text_color, 0, R.drawable.ic_dialog_toolkit, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.upgrade, R.color.main_menu_text_color, 0, R.drawable.ic_toolbar_update, 0, R.drawable.actions_menu_selector, 0, 0, 0, 0, 0, inNightMode, incognitoMode);
        }
        if ((dirtyFlags & 0xc00008L) != 0L) {
            ImageView imageView = this.accountManagementPic;
            // Loads the account picture as a circle from the image URL. The default user drawable
            // is passed in two argument positions of the adapter.
            BrowserBindingAdapters.loadCircleImage(imageView, null, null, accountImageUrl, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_dialog_user_default), AppCompatResources.getDrawable(this.accountManagementPic.getContext(), R.drawable.ic_dialog_user_default), true, 0, 0, false);
        }
        // Work done only on a full rebind (bit 23): attaching the static click listeners, fixed
        // margins, paddings and gravity, and the account row's enabled state. None of it is
        // repeated on later partial rebinds.
        if ((dirtyFlags & 0x800000L) != 0L) {
            this.actionsMenuBackground.setOnClickListener(this.mHideMenuListener);
            // The account row click is enabled only when ServiceLocationManager reports that no
            // data clean is required. The matching alpha below dims the row in the same case.
            ViewBindingAdapter.setOnClick(this.linearLayoutAccount, this.mAccountListener, !ViewDataBinding.safeUnbox(Boolean.valueOf(ServiceLocationManager.getInstance().isDataCleanRequired())));
            CommonBindingAdapters.setLayoutMarginTop(this.mainMenuContainer, this.mainMenuContainer.getResources().getDimension(R.dimen.actions_menu_margin));
            CommonBindingAdapters.setLayoutMarginEnd(this.mainMenuContainer, this.mainMenuContainer.getResources().getDimension(R.dimen.margin_l));
            ViewBindingAdapter.setPaddingStart(this.mainMenuContainer, this.mainMenuContainer.getResources().getDimension(R.dimen.padding_m));
            ViewBindingAdapter.setPaddingTop(this.mainMenuContainer, this.mainMenuContainer.getResources().getDimension(R.dimen.padding_l));
            ViewBindingAdapter.setPaddingEnd(this.mainMenuContainer, this.mainMenuContainer.getResources().getDimension(R.dimen.padding_m));
            ViewBindingAdapter.setPaddingBottom(this.mainMenuContainer, this.mainMenuContainer.getResources().getDimension(R.dimen.padding_l));
            this.mboundView2.setGravity(8388661);
            ViewBindingAdapter.setPaddingStart(this.mboundView7, this.mboundView7.getResources().getDimension(R.dimen.cs_28_dp));
            this.menuAddtobookmark.setOnClickListener(this.mAddBookmarkListener);
            this.menuBookmarkhistory.setOnClickListener(this.mHistoryListener);
            this.menuDownload.setOnClickListener(this.mDownloadListener);
            this.menuExit.setOnClickListener(this.mExitListener);
            this.menuRefresh.setOnClickListener(this.mRefreshListener);
            this.menuSettings.setOnClickListener(this.mSettingsListener);
            this.menuShare.setOnClickListener(this.mShareListener);
            this.menuToolsBox.setOnClickListener(this.mToolBoxListener);
            ViewBindingAdapter.setPaddingStart(this.row1, this.row1.getResources().getDimension(R.dimen.cs_12_dp));
            ViewBindingAdapter.setPaddingEnd(this.row1, this.row1.getResources().getDimension(R.dimen.cs_12_dp));
            ViewBindingAdapter.setPaddingStart(this.row2, this.row2.getResources().getDimension(R.dimen.cs_12_dp));
            ViewBindingAdapter.setPaddingEnd(this.row2, this.row2.getResources().getDimension(R.dimen.cs_12_dp));
            ViewBindingAdapter.setPaddingStart(this.row3, this.row3.getResources().getDimension(R.dimen.cs_12_dp));
            ViewBindingAdapter.setPaddingEnd(this.row3, this.row3.getResources().getDimension(R.dimen.cs_12_dp));
            this.upgrade.setOnClickListener(this.mUpgradeListener);
            // View.setAlpha exists only from API level 11, so the dimming is skipped on older
            // platforms while the click state still applies.
            if (getBuildSdkInt() >= 11) {
                LinearLayout linearLayout = this.linearLayoutAccount;
                Resources resources;
                int alphaRes;
                if (ViewDataBinding.safeUnbox(Boolean.valueOf(ServiceLocationManager.getInstance().isDataCleanRequired()))) {
                    resources = this.linearLayoutAccount.getResources();
                    alphaRes = R.fraction.emui_disabled_alpha;
                } else {
                    resources = this.linearLayoutAccount.getResources();
                    alphaRes = R.fraction.emui_enabled_alpha;
                }
                linearLayout.setAlpha(resources.getFraction(alphaRes, 1, 1));
            }
        }
        if (menuShowFlags != 0L) {
            // Fades the dim background in or out with the background start and stop animations,
            // using withAnimation to choose between animated and immediate change.
            AnimatorBindingAdapters.doVisibleAnimation(this.actionsMenuBackground, backgroundVisible, withAnimation, AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_start_anim), AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_stop_anim), null);
        }
        if ((dirtyFlags & 0xc00000L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.divider2, noAccount);
            CommonBindingAdapters.setGoneUnless(this.linearLayoutAccount, supportAccount);
            // The tools-box include receives the menu view model only when that model or a full
            // rebind is dirty.
            this.mainMenuToolsBox.setViewModel(mainMenuViewModel);
        }
        if ((dirtyFlags & 0x900000L) != 0L) {
            BrowserBindingAdapters.setLandscapeNoMultiWindowWidth(this.mainMenuContainer, landscape);
        }
        if ((dirtyFlags & 0xc00601L) != 0L) {
            // Uses containerAnimated rather than withAnimation, so the container appears or
            // disappears without animation while the tool box is showing.
            AnimatorBindingAdapters.doVisibleAnimation(this.mainMenuContainer, mainMenuShow, containerAnimated, AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_start_anim), AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_stop_anim), null);
        }
        if ((dirtyFlags & 0x940000L) != 0L) {
            // Both includes get the combined landscape-or-strip-tab flag, not the raw landscape
            // value.
            this.mainMenuShare.setIsLandscape(landscapeLayout);
            this.mainMenuToolsBox.setIsLandscape(landscapeLayout);
        }
        // The share panel receives the combined shareOnPad value whenever the pad-facade inputs
        // were dirty.
        if (padFacadeFlags != 0L) {
            this.mainMenuShare.setIsPadFacade(shareOnPad);
        }
        if ((dirtyFlags & 0xc00020L) != 0L) {
            this.mainMenuShare.setIsChromeStyleMenu(chromeStyleMenu);
        }
        if ((dirtyFlags & 0x820000L) != 0L) {
            // Notch params are passed down to both includes and also turned into this layout's own
            // side padding from the insets worked out at the top of the method.
            this.mainMenuShare.setNotchPaddingParams(notchPaddingParams);
            this.mainMenuToolsBox.setNotchPaddingParams(notchPaddingParams);
            ViewBindingAdapter.setPaddingStart(this.mboundView2, insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.mboundView2, insertRight);
        }
        if ((dirtyFlags & 0xc00040L) != 0L) {
            this.mainMenuShare.setShareShow(shareShow);
        }
        if ((dirtyFlags & 0xc00080L) != 0L) {
            this.mainMenuShare.setInNightMode(inNightMode);
        }
        if ((dirtyFlags & 0x840000L) != 0L) {
            this.mainMenuToolsBox.setIsStripTab(isStripTab);
        }
        if ((dirtyFlags & 0xa00000L) != 0L) {
            this.mainMenuToolsBox.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x880000L) != 0L) {
            this.mainMenuToolsBox.setUiChangeViewModel(uiChangeViewModel);
        }
        // The alpha and enabled state for add-bookmark, refresh and share are applied from the
        // clickable LiveData values worked out earlier, so a disabled item both looks dimmed and
        // ignores clicks.
        if ((dirtyFlags & 0xc00002L) != 0L) {
            if (getBuildSdkInt() >= 11) {
                this.menuAddtobookmark.setAlpha(addBookmarkAlpha);
            }
            this.menuAddtobookmark.setEnabled(addBookmarkClickable);
        }
        if ((dirtyFlags & 0xc08000L) != 0L) {
            if (getBuildSdkInt() >= 11) {
                this.menuRefresh.setAlpha(refreshAlpha);
            }
            this.menuRefresh.setEnabled(refreshClickable);
        }
        if ((dirtyFlags & 0xc00004L) != 0L) {
            if (getBuildSdkInt() >= 11) {
                this.menuShare.setAlpha(shareAlpha);
            }
            this.menuShare.setEnabled(shareClickable);
        }
        if ((dirtyFlags & 0xc04000L) != 0L) {
            // row2's bottom padding and row3's visibility change together so the layout stays
            // consistent when an upgrade appears or disappears.
            ViewBindingAdapter.setPaddingBottom(this.row2, row2PaddingBottom);
            CommonBindingAdapters.setGoneUnless(this.row3, hasNewVersion);
        }
        // Included bindings run after this one so they see the values just pushed into them in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.mainMenuToolsBox);
        ViewDataBinding.executeBindingsOn(this.mainMenuShare);
    }

    /**
     * Reports pending work if this binding has any dirty bit or if either included binding still
     * has pending bindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mainMenuToolsBox.hasPendingBindings()) {
            return true;
        }
        return this.mainMenuShare.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Replaces, rather than ORs, the flags with the full-rebind bit, which selects every
        // branch in executeBindings on the next pass.
        synchronized (this) {
            this.mDirtyFlags = 8388608L;
        }
        // The included bindings are invalidated too, so a full rebind refreshes the whole menu
        // including the tools box and share panel.
        this.mainMenuToolsBox.invalidateAll();
        this.mainMenuShare.invalidateAll();
        requestRebind();
    }

    /**
     * Maps a local field id, the one passed to updateLiveDataRegistration or used for an included
     * binding, to its handler. Ids 4 and 13 are the two included bindings; every other id from 0
     * to 16 is a LiveData. A true result tells the framework to schedule a rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelToolBoxShow((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelAddBookmarkClickable((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelShareClickable((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelAccountImageUrl((MutableLiveData) object, fieldId);
            case 4:
                return onChangeMainMenuToolsBox((MainMenuToolsBoxPcLayoutBinding) object, fieldId);
            case 5:
                return onChangeViewModelIsChromeStyleMenu((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelShareShow((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelInNightMode((MutableLiveData) object, fieldId);
            case 8:
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModelMainMenuShow((MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelWithAnimation((MutableLiveData) object, fieldId);
            case 11:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData) object, fieldId);
            case 12:
                return onChangeViewModelAccountUserName((MutableLiveData) object, fieldId);
            case 13:
                return onChangeMainMenuShare((ShareBrowserBinding) object, fieldId);
            case 14:
                return onChangeViewModelHasNewVersion((MutableLiveData) object, fieldId);
            case 15:
                return onChangeViewModelRefreshClickable((MutableLiveData) object, fieldId);
            case 16:
                return onChangeUiChangeViewModelIsFoldScreenExpand((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each setter follows the same order: store the value, set its dirty bit, notify observers of
     * the property, and request a rebind. isLandscape uses bit 20.
     */
    @Override
    public void setIsLandscape(@Nullable Boolean isLandscape) {
        this.mIsLandscape = isLandscape;
        synchronized (this) {
            this.mDirtyFlags |= 1048576;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }

    @Override
    public void setIsStripTab(@Nullable Boolean isStripTab) {
        this.mIsStripTab = isStripTab;
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        notifyPropertyChanged(BR.isStripTab);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner to both included bindings so their LiveData is observed under the
     * same lifecycle.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mainMenuToolsBox.setLifecycleOwner(lifecycleOwner);
        this.mainMenuShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2097152;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams) {
        this.mNotchPaddingParams = notchPaddingParams;
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 524288;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Routes a generic variable id to the typed setter and returns true for the six known ids. Any
     * other id returns false and changes nothing. A value of the wrong type fails with
     * ClassCastException at the cast.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
            return true;
        } else if (BR.isStripTab == variableId) {
            setIsStripTab((Boolean) variable);
            return true;
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
            return true;
        } else if (BR.isLandscape == variableId) {
            setIsLandscape((Boolean) variable);
            return true;
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
            return true;
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((MainMenuViewModel) variable);
            return true;
        }
    }

    @Override
    public void setViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        this.mViewModel = mainMenuViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4194304;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Every LiveData change handler accepts only fieldId 0 and ignores any other id by returning
     * false. This one marks bit 0 for toolBoxShow.
     */
    private boolean onChangeViewModelToolBoxShow(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelAddBookmarkClickable(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelShareClickable(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelAccountImageUrl(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelIsChromeStyleMenu(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelShareShow(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelInNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelMainMenuShow(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeViewModelWithAnimation(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeViewModelAccountUserName(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * A change reported by the tools-box include sets bit 4, which no mask in executeBindings
     * tests; it only causes a rebind, and the include refreshes itself through executeBindingsOn.
     */
    private boolean onChangeMainMenuToolsBox(MainMenuToolsBoxPcLayoutBinding mainMenuToolsBoxPcLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * The share-panel include uses bit 13 in the same way as the tools box uses bit 4.
     */
    private boolean onChangeMainMenuShare(ShareBrowserBinding shareBrowserBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    private boolean onChangeViewModelHasNewVersion(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    private boolean onChangeViewModelRefreshClickable(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Fold-screen expand sets bit 16, which is part of the pad-facade mask 0x890800. That is how a
     * change here reaches the share panel's pad flag.
     */
    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        return true;
    }
}
