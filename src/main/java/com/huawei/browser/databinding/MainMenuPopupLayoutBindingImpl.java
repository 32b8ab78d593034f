/*
 * Keeps the main pop-up menu's views and its thirteen included item bindings in step with LiveData
 * from four view models, and turns clicks into calls on those view models and on
 * MainNavBarViewModel. Each LiveData change, setter call or invalidateAll sets a bit in dirtyFlags
 * under a lock on this object and asks for a rebind: bits 0 to 22 follow the 23 local field ids,
 * bits 23 to 27 the five variable setters, and bit 28 a full invalidation. executeBindings later
 * snapshots and clears the flags, recomputes only the values whose masks match, writes them to
 * views and then runs the included bindings. All eighteen click listeners made in the constructor
 * arrive at _internalCallbackOnClick, each with its own source id.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.grs.GrsManager;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.ShareDelegate;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.feedskit.widget.badge.BadgeView;
import com.huawei.hicloud.base.utils.EinkDeviceUtil;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements OnClickListener.Listener so the eighteen listener objects built in the constructor
 * can call back into _internalCallbackOnClick with the id each was created with. The views it
 * writes come from two places: fields declared here, and fields such as goBack, accountImg,
 * icMessageCenter and websiteSetting that the superclass receives through the super call in the
 * private constructor.
 */
public class MainMenuPopupLayoutBindingImpl extends MainMenuPopupLayoutBinding
        implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Describes the 45 binding slots for mapBindings: the thirteen main_menu_popup_item layouts
     * included under the view in slot 2 take slots 31 to 43, so mapBindings creates
     * MainMenuPopupItemBinding objects for them rather than plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(45);
    /**
     * Maps a view id to a binding slot for a view that has an id but no binding expression of its
     * own; here only layout_refresh, in slot 44.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Pending-change bitmask for the main bindings, read and written only inside synchronized
     * (this). Bits 0 to 22 match the local field ids of the observed LiveData, bits 23 to 27 the
     * five setters and bit 28 a full invalidation; executeBindings ORs higher bits into its local
     * copy as markers for derived values. It starts at -1, and the constructor's invalidateAll
     * then replaces that with bit 28 alone.
     */
    private long dirtyFlags = -1;
    /**
     * Second bitmask for derived markers. invalidateAll and executeBindings both reset it to zero,
     * and executeBindings ORs its markers into a local copy; the only marker read back is 0x80,
     * which means the topic-node value was just evaluated false.
     */
    private long dirtyFlagsExtra = -1;
    @NonNull
    private final android.widget.LinearLayout mainMenuRoot;
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView scrollView;
    /**
     * Alpha follows webPageVisible, and its ic_chrome_website drawable is reapplied with the
     * current inNightMode whenever the night-mode block runs.
     */
    @NonNull
    private final android.widget.ImageView websiteIcon;
    /**
     * Shown only while homePageVisible is true; its enabled state follows refreshClickable and
     * clicks arrive as id 4.
     */
    @NonNull
    private final android.widget.LinearLayout refreshLayout;
    /**
     * Alpha is emui_enabled_alpha while refreshClickable is true and emui_disabled_alpha
     * otherwise, set only on API 11 and later.
     */
    @NonNull
    private final android.widget.ImageView refreshIcon;
    /**
     * Shown only while webPageVisible is true; its content description switches between
     * stop_loading and refresh with the loading state, and clicks arrive as id 5.
     */
    @NonNull
    private final android.widget.LinearLayout reloadLayout;
    /**
     * The only icon whose drawable changes with state: ic_chrome_cancel while the loading state is
     * 1, ic_chrome_refresh otherwise.
     */
    @NonNull
    private final android.widget.ImageView reloadIcon;
    /**
     * Shown only while hasNewVersion is true; clicks arrive as id 6.
     */
    @NonNull
    private final android.widget.RelativeLayout updateLayout;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView titleText;
    @NonNull
    private final android.view.View divider;
    /**
     * The view in slot 2, under which the thirteen menu items are included; its top padding is the
     * cs_4_dp dimension when isPadFacade is true and cs_0_dp otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout topPaddingLayout;
    @NonNull
    private final android.view.View accountDivider;
    /**
     * Included item bindings such as this one are registered with setContainedBinding, so
     * invalidateAll, setLifecycleOwner and hasPendingBindings all forward to them, and
     * executeBindings ends by running their bindings.
     */
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding addBookmarkItem;
    /**
     * Switch item whose checked state, description and toast text follow
     * UiChangeViewModel.isIncognitoMode; its switch listener is the MainViewModel.
     */
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding incognitoItem;
    /**
     * Switch item whose checked state, description and toast text follow inNightMode; it is gone
     * unless NightModeUtils.isNonEinkDevice() returns true, and its switch listener is the
     * MainMenuViewModel.
     */
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding darkModeItem;
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding desktopUserAgentItem;
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding settingsItem;
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding exitItem;
    /**
     * Visible only when MainMenuViewModel.isSupportAccount() returns false, the opposite of
     * accountInfoLayout and accountDivider.
     */
    @NonNull
    private final android.view.View loginPromptView;
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding addToPhoneScreenItem;
    @NonNull
    private final android.widget.RelativeLayout accountInfoLayout;
    /**
     * Clickable and at emui_enabled_alpha only when GrsManager does not report account setting as
     * disabled; clicks arrive as id 17.
     */
    @NonNull
    private final android.widget.LinearLayout accountSettingLayout;
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding findInPageItem;
    /**
     * Hidden when translateShow is not true, and enabled only when both webPageVisible and
     * isTranslateEnable are true.
     */
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding translateItem;
    /**
     * Shows accountUserName as is; a null name is passed straight to
     * TextViewBindingAdapter.setText.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView accountUserNameText;
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding shareItem;
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding historyItem;
    /**
     * Shows the red dot from MainMenuViewModel.showRedDot; clicks arrive as id 13.
     */
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding downloadItem;
    @Nullable
    private final com.huawei.browser.databinding.MainMenuPopupItemBinding toolsItem;
    @NonNull
    private final android.widget.ImageView messagesIcon;
    /**
     * Gone whenever isPadFacade is true, visible otherwise.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout padFacadeLayout;
    /**
     * Shows the unread message count capped at 100, and is gone unless that count is above zero.
     */
    @NonNull
    private final com.huawei.feedskit.widget.badge.BadgeView messageCenterBadge;
    /**
     * Alpha is emui_enabled_alpha when back is available (inside a topic node, or canGoBack true)
     * and emui_disabled_alpha otherwise.
     */
    @NonNull
    private final android.widget.ImageView backIcon;
    @NonNull
    private final android.widget.ImageView forwardIcon;
    @NonNull
    private final android.widget.ImageView homeIcon;
    /**
     * Each of these listeners is built once in the constructor with a fixed source id (tools is
     * 14) and attached to its view or item binding only in the full-invalidation block of
     * executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener toolsClickListener;
    @Nullable
    private final android.view.View.OnClickListener settingsClickListener;
    @Nullable
    private final android.view.View.OnClickListener addToPhoneScreenClickListener;
    @Nullable
    private final android.view.View.OnClickListener historyClickListener;
    @Nullable
    private final android.view.View.OnClickListener addBookmarkClickListener;
    @Nullable
    private final android.view.View.OnClickListener downloadClickListener;
    @Nullable
    private final android.view.View.OnClickListener upgradeClickListener;
    @Nullable
    private final android.view.View.OnClickListener translateClickListener;
    @Nullable
    private final android.view.View.OnClickListener shareClickListener;
    @Nullable
    private final android.view.View.OnClickListener findInPageClickListener;
    @Nullable
    private final android.view.View.OnClickListener goBackClickListener;
    @Nullable
    private final android.view.View.OnClickListener messageCenterClickListener;
    @Nullable
    private final android.view.View.OnClickListener reloadClickListener;
    @Nullable
    private final android.view.View.OnClickListener refreshClickListener;
    @Nullable
    private final android.view.View.OnClickListener exitClickListener;
    @Nullable
    private final android.view.View.OnClickListener goHomeClickListener;
    @Nullable
    private final android.view.View.OnClickListener accountSettingClickListener;
    @Nullable
    private final android.view.View.OnClickListener goForwardClickListener;

    static {
        // Slot 2 is the parent view; the thirteen includes all use the same item layout and take
        // slots 31 to 43 in order, so slot 31 is addBookmarkItem and slot 43 is exitItem, matching
        // the constructor's casts.
        sIncludes.setIncludes(2,
                new String[]{"main_menu_popup_item", "main_menu_popup_item", "main_menu_popup_item",
                "main_menu_popup_item", "main_menu_popup_item", "main_menu_popup_item", "main_menu_popup_item",
                "main_menu_popup_item", "main_menu_popup_item", "main_menu_popup_item", "main_menu_popup_item",
                "main_menu_popup_item", "main_menu_popup_item"},
                new int[]{31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43},
                new int[]{com.huawei.browser.R.layout.main_menu_popup_item,
                com.huawei.browser.R.layout.main_menu_popup_item, com.huawei.browser.R.layout.main_menu_popup_item,
                com.huawei.browser.R.layout.main_menu_popup_item, com.huawei.browser.R.layout.main_menu_popup_item,
                com.huawei.browser.R.layout.main_menu_popup_item, com.huawei.browser.R.layout.main_menu_popup_item,
                com.huawei.browser.R.layout.main_menu_popup_item, com.huawei.browser.R.layout.main_menu_popup_item,
                com.huawei.browser.R.layout.main_menu_popup_item, com.huawei.browser.R.layout.main_menu_popup_item,
                com.huawei.browser.R.layout.main_menu_popup_item, com.huawei.browser.R.layout.main_menu_popup_item});
        // Slot 44 holds the view with id layout_refresh, which the superclass receives as a
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.huawei.browser.R.id.layout_refresh, 44);
    }

    /**
     * mapBindings walks the root view once and fills a 45-entry array using sIncludes and
     * sViewsWithIds; the private constructor then pulls typed views out of that array by slot
     * number.
     */
    public MainMenuPopupLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    /**
     * LiveData changes are reported with field id 0; any other id is ignored and returns false,
     * meaning nothing was handled. On id 0 it sets bit 22, which only the account image block uses
     * together with night mode, and returning true makes the base class schedule a rebind.
     */
    private boolean onChangeMainMenuViewModelAccountImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> MainMenuViewModelAccountImageUrl, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        // Taken on the same lock that executeBindings holds while it copies and clears the flags,
        // so a bit set while a pass is running lands in the next pass instead of being wiped by
        // the clear.
        synchronized (this) {
            dirtyFlags |= 0x400000L;
        }
        return true;
    }

    /**
     * Sets bit 1, which only the account user name text reads, under mask 0x14000002 (bits 1, 26
     * and 28).
     */
    private boolean onChangeMainMenuViewModelAccountUserName(androidx.lifecycle.MutableLiveData<java.lang.String> MainMenuViewModelAccountUserName, int fieldId) {

        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Sets bit 20; the add-bookmark and add-to-phone-screen items both take their alpha and
     * enabled state from the resulting value.
     */
    private boolean onChangeMainMenuViewModelAddBookmarkClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelAddBookmarkClickable, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x100000L;
        }
        return true;
    }

    /**
     * Sets bit 2, which drives updateLayout visibility and also the content descriptions written
     * to goBack and updateLayout.
     */
    private boolean onChangeMainMenuViewModelHasNewVersion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelHasNewVersion, int fieldId) {

        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Sets bit 14, the widest-reaching bit: it is in the masks of the main night-mode block, the
     * go-back background, the reload icon and the account image, so one change re-reads the
     * topic-node, canGoBack, loading-state and image-URL LiveData as well.
     */
    private boolean onChangeMainMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Sets bit 16, used only for the content descriptions of goBack and updateLayout; the block
     * that reads it also re-reads hasNewVersion.
     */
    private boolean onChangeMainMenuViewModelMainPopMenuShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelMainPopMenuShow, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        return true;
    }

    /**
     * Sets bit 10, which refreshes refreshLayout's enabled state and refreshIcon's alpha.
     */
    private boolean onChangeMainMenuViewModelRefreshClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelRefreshClickable, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Sets bit 11, which refreshes shareItem's alpha and enabled state.
     */
    private boolean onChangeMainMenuViewModelShareClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelShareClickable, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Sets bit 21; only downloadItem's red dot reads it.
     */
    private boolean onChangeMainMenuViewModelShowRedDot(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelShowRedDot, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x200000L;
        }
        return true;
    }

    /**
     * Sets bit 9, which only hides or shows translateItem; whether the item is enabled comes from
     * isTranslateEnable and webPageVisible instead.
     */
    private boolean onChangeMainMenuViewModelTranslateShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelTranslateShow, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Sets bit 3, which refreshes desktopUserAgentItem's checked state and its content
     * description.
     */
    private boolean onChangeMainMenuViewModelUseDesktopUserAgent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelUseDesktopUserAgent, int fieldId) {

        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Sets bit 18. canGoBack itself is re-read only when the topic-node value turns out false,
     * since inside a topic node back counts as available regardless.
     */
    private boolean onChangeMainViewModelCanGoBack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelCanGoBack, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40000L;
        }
        return true;
    }

    /**
     * Sets bit 5, which refreshes goForward's enabled state and forwardIcon's alpha.
     */
    private boolean onChangeMainViewModelCanGoForward(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelCanGoForward, int fieldId) {

        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Sets bit 17, which only controls whether refreshLayout is shown.
     */
    private boolean onChangeMainViewModelHomePageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelHomePageVisible, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        return true;
    }

    /**
     * Sets bit 0, which starts the go-back evaluation in executeBindings: the topic node is
     * checked first, and canGoBack only if needed.
     */
    private boolean onChangeMainViewModelIsContainsTopicNode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsContainsTopicNode, int fieldId) {

        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Sets bit 7, which refreshes topPaddingLayout's padding and padFacadeLayout's visibility.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {

        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Sets bit 19. It shares mask 0x11082000 with webPageVisible, so a change here re-reads
     * webPageVisible too; translate is enabled only when both are true.
     */
    private boolean onChangeMainViewModelIsTranslateEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsTranslateEnable, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x80000L;
        }
        return true;
    }

    /**
     * Sets bit 15; only websiteSetting's visibility depends on it.
     */
    private boolean onChangeMainViewModelShowChromeStyle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowChromeStyle, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        return true;
    }

    /**
     * Sets bit 13, which refreshes the website icon alpha, reloadLayout visibility,
     * findInPageItem, websiteSetting's enabled state and the translate result.
     */
    private boolean onChangeMainViewModelWebPageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelWebPageVisible, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Sets bit 6, which refreshes incognitoItem's checked state, content description and toast
     * text.
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {

        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Sets bit 4, which only decides whether accountMessagesLayout is shown.
     */
    private boolean onChangeUiChangeViewModelIsShowMessageCenter(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowMessageCenter, int fieldId) {

        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Sets bit 12, which refreshes the badge count, badge visibility and icMessageCenter's end
     * margin, and also the message-center content description built with MainMenuViewModel.
     */
    private boolean onChangeUiChangeViewModelUnreadMessageCenterNumber(androidx.lifecycle.MutableLiveData<java.lang.Integer> UiChangeViewModelUnreadMessageCenterNumber, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Sets bit 8; the reload content description and reloadIcon's drawable are refreshed from it.
     */
    private boolean onChangeWebPageViewModelLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Integer> WebPageViewModelLoadingState, int fieldId) {
        if(fieldId != 0)
        {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Single entry for all eighteen listeners; sourceId is the id given to OnClickListener in the
     * constructor. Every branch reads the current view model field at click time and does nothing
     * if it is null, so clicks that arrive before the view models are set are dropped. Any unknown
     * id falls to default and is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                {
                    // Back needs two view models: MainViewModel supplies the state and
                    // MainNavBarViewModel performs goBack().
                    MainViewModel mainViewModel = this.mMainViewModel;
                    MainNavBarViewModel mainNavBarViewModel = this.mMainNavBarviewModel;
                    if (mainViewModel != null) {
                        // If the topic-node LiveData itself is null, the whole back branch is
                        // skipped, whatever canGoBack holds.
                        LiveData isContainsTopicNode = mainViewModel.isContainsTopicNode;
                        if (isContainsTopicNode != null) {
                            // inside a topic node the back action is always available
                            if (ViewDataBinding.safeUnbox((Boolean) isContainsTopicNode.getValue())) {
                                if (mainNavBarViewModel != null) {
                                    mainNavBarViewModel.goBack();
                                }
                                // Breaking here keeps canGoBack from being consulted while a topic
                                // node is shown.
                                break;
                            }
                            // Outside a topic node, back runs only when canGoBack holds true; a
                            // null LiveData, a null value or false leaves the click without
                            // effect.
                            LiveData canGoBack = mainViewModel.canGoBack;
                            if (canGoBack != null
                                    && ViewDataBinding.safeUnbox((Boolean) canGoBack.getValue())
                                    && mainNavBarViewModel != null) {
                                mainNavBarViewModel.goBack();
                            }
                        }
                    }
                    break;
                }
            // Id 2, goForward. Forward goes to MainViewModel directly, unlike back and home, which
            // go to MainNavBarViewModel; executeBindings keeps goForward enabled only while
            // canGoForward is true.
            case 2:
                {
                    MainViewModel mainViewModel = this.mMainViewModel;
                    if (mainViewModel != null) {
                        mainViewModel.goForward();
                    }
                    break;
                }
            // Id 3, goHome, which executeBindings hides while MainViewModel.isHomePage() is true.
            case 3:
                {
                    MainNavBarViewModel mainNavBarViewModel = this.mMainNavBarviewModel;
                    if (mainNavBarViewModel != null) {
                        mainNavBarViewModel.goHome();
                    }
                    break;
                }
            // Id 4, from refreshLayout, the view shown while homePageVisible is true.
            case 4:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.refresh();
                    }
                    break;
                }
            // Id 5, from reloadLayout, whose icon and description switch between stop and refresh
            // with the loading state.
            case 5:
                {
                    MainViewModel mainViewModel = this.mMainViewModel;
                    if (mainViewModel != null) {
                        mainViewModel.reloadByStateAndHideMenu();
                    }
                    break;
                }
            // Id 6, from updateLayout, which is shown only when hasNewVersion is true.
            case 6:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.openUpgradeDetailPage();
                    }
                    break;
                }
            // Id 7, the add-bookmark item; executeBindings disables it when addBookmarkClickable
            // is false.
            case 7:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.addBookmark();
                    }
                    break;
                }
            // Id 8, the add-to-phone-screen item, which takes its enabled state from
            // addBookmarkClickable and is gone when EinkDeviceUtil.isEinkDevice() returns true.
            case 8:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.addBookmarkToPhoneScreen();
                    }
                    break;
                }
            // Id 9, findInPageItem, enabled only while webPageVisible is true.
            case 9:
                {
                    MainViewModel mainViewModel = this.mMainViewModel;
                    if (mainViewModel != null) {
                        mainViewModel.enterFindInPage();
                    }
                    break;
                }
            // Id 10, translateItem, enabled only when both webPageVisible and isTranslateEnable
            // are true.
            case 10:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.showTranslateBar();
                    }
                    break;
                }
            // Id 11, shareItem. Sharing goes through the ShareDelegate fetched from MainViewModel
            // at click time; a null delegate drops the click.
            case 11:
                {
                    MainViewModel mainViewModel = this.mMainViewModel;
                    if (mainViewModel != null) {
                        ShareDelegate shareDelegate = mainViewModel.getShareDelegate();
                        if (shareDelegate != null) {
                            shareDelegate.onWebUrlShareClick();
                        }
                    }
                    break;
                }
            // Ids 12 to 16 are the history, download, tools, settings and exit items; each
            // forwards straight to one MainMenuViewModel method.
            case 12:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.showHistoryPage();
                    }
                    break;
                }
            case 13:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.showDownloadPage();
                    }
                    break;
                }
            case 14:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.showPopToolbox();
                    }
                    break;
                }
            case 15:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.showSettingPage();
                    }
                    break;
                }
            // Id 16 is exitItem's listener; like the other menu items, it is attached to its item
            // binding during a full invalidation.
            case 16:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.exitApplication();
                    }
                    break;
                }
            // Id 17, from accountSettingLayout, which is made non-clickable when GrsManager
            // reports account setting as disabled.
            case 17:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.updateAccountSetting();
                    }
                    break;
                }
            // Id 18, from accountMessagesClickArea, the only listener bound with an extra 500L
            // argument to CommonBindingAdapters.setOnClickListener.
            case 18:
                {
                    MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
                    if (mainMenuViewModel != null) {
                        mainMenuViewModel.startMessageCenter();
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Computes values in four groups, for MainViewModel, UiChangeViewModel, MainMenuViewModel and
     * the web page view model, and writes to views only afterwards, each write guarded by a mask
     * of the bits its inputs depend on. While computing, it re-registers each LiveData it reads
     * under its field id, so later changes come back through onFieldChange. Values whose inputs
     * are clean keep placeholder defaults (false, 0, null), and each write guard is a mask within
     * the one its value was computed under.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsExtra;
        // Copying and then zeroing under the lock means changes that arrive during this pass set
        // fresh bits for the next pass instead of being lost or applied twice.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyFlagsExtra = this.dirtyFlagsExtra;
            this.dirtyFlagsExtra = 0L;
        }
        // View model fields are read once into locals, so a setter called during this pass takes
        // effect only on the next one.
        MainViewModel mainViewModel = this.mMainViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        AbstractWebPageViewModel webPageViewModel = this.mWebPageViewModel;
        // Starts at 0 because it is assigned only inside the go-back block; the backIcon write
        // uses a mask contained in that block's mask, so this placeholder is not applied.
        float backIconAlpha = 0.0F;
        boolean isContainsTopicNode;
        boolean canGoForward;
        float forwardIconAlpha;
        boolean webPageVisible;
        boolean showChromeStyle;
        boolean homePageVisible;
        float findInPageAlpha;
        float websiteIconAlpha;
        boolean notHomePage;
        // MainViewModel group. Mask 0x150ee021 covers bits 0, 5, 13 to 15, 17 to 19, 24, 26 and
        // 28: the MainViewModel LiveData bits, plus night mode (14) and the menu view model (26),
        // which the go-back background also needs.
        if ((0x150ee021L & dirtyFlags) != 0L) {
            // Mask 0x15044001 is bits 0, 14, 18, 24, 26 and 28, the same bits that guard the
            // go-back background write, so the topic-node value is fresh whenever that write
            // happens.
            long topicNodeDirty = dirtyFlags & 0x15044001L;
            if (topicNodeDirty != 0L) {
                LiveData mainViewModelIsContainsTopicNode;
                if (mainViewModel != null) {
                    mainViewModelIsContainsTopicNode = mainViewModel.isContainsTopicNode;
                } else {
                    mainViewModelIsContainsTopicNode = null;
                }
                // Re-registering under id 0 moves the observer to the current LiveData, or drops
                // it when the LiveData is null; field id and dirty bit both use the number 0 here.
                updateLiveDataRegistration(0, mainViewModelIsContainsTopicNode);
                // safeUnbox turns a missing value into false, so a null view model or LiveData
                // means not in a topic node.
                isContainsTopicNode = ViewDataBinding.safeUnbox(mainViewModelIsContainsTopicNode != null
                        ? (Boolean) mainViewModelIsContainsTopicNode.getValue() : null);
                if (topicNodeDirty != 0L) {
                    // Records the result in the extra word: 256 inside a topic node, 128 outside.
                    // Bit 128 is what later allows canGoBack to be read: topic node false sets
                    // 128, so canGoBack is read and used; true sets 256, canGoBack stays false in
                    // the local and is then forced to true.
                    dirtyFlagsExtra |= isContainsTopicNode ? 256L : 128L;
                }
            } else {
                isContainsTopicNode = false;
            }
            // Mask 0x11000020 is bits 5, 24 and 28: a canGoForward change, a new MainViewModel or
            // a full invalidation.
            long canGoForwardDirty = dirtyFlags & 0x11000020L;
            if (canGoForwardDirty != 0L) {
                LiveData mainViewModelCanGoForward;
                if (mainViewModel != null) {
                    mainViewModelCanGoForward = mainViewModel.canGoForward;
                } else {
                    mainViewModelCanGoForward = null;
                }
                updateLiveDataRegistration(5, mainViewModelCanGoForward);
                canGoForward = ViewDataBinding.safeUnbox(mainViewModelCanGoForward != null
                        ? (Boolean) mainViewModelCanGoForward.getValue() : null);
                if (canGoForwardDirty != 0L) {
                    dirtyFlags |= canGoForward ? 4503599627370496L : 2251799813685248L;
                }
                Resources forwardIconResources;
                int forwardAlphaId;
                if (canGoForward) {
                    forwardIconResources = forwardIcon.getResources();
                    forwardAlphaId = com.huawei.browser.R.fraction.emui_enabled_alpha;
                } else {
                    forwardIconResources = forwardIcon.getResources();
                    forwardAlphaId = com.huawei.browser.R.fraction.emui_disabled_alpha;
                }
                // getFraction(id, 1, 1) returns the fraction resource as a plain float; forward
                // icon alpha uses emui_enabled_alpha when canGoForward is true and
                // emui_disabled_alpha otherwise.
                forwardIconAlpha = forwardIconResources.getFraction(forwardAlphaId, 1, 1);
            } else {
                forwardIconAlpha = 0.0F;
                canGoForward = false;
            }
            // Mask 0x11082000 (bits 13, 19, 24 and 28) includes the isTranslateEnable bit, so
            // webPageVisible is re-read even when only the translate flag changed; the translate
            // result computed later needs both.
            long webPageVisibleDirty = dirtyFlags & 0x11082000L;
            if (webPageVisibleDirty != 0L) {
                LiveData mainViewModelWebPageVisible;
                if (mainViewModel != null) {
                    mainViewModelWebPageVisible = mainViewModel.webPageVisible;
                } else {
                    mainViewModelWebPageVisible = null;
                }
                updateLiveDataRegistration(13, mainViewModelWebPageVisible);
                webPageVisible = ViewDataBinding.safeUnbox(mainViewModelWebPageVisible != null
                        ? (Boolean) mainViewModelWebPageVisible.getValue() : null);
                if (webPageVisibleDirty != 0L) {
                    // Bit 42 (4398046511104) is set only when webPageVisible is true, and is the
                    // switch that later permits reading isTranslateEnable; when webPageVisible is
                    // false that LiveData is not read in this pass.
                    dirtyFlags |= webPageVisible ? 4398046511104L : 2199023255552L;
                }
                if ((dirtyFlags & 0x11002000L) != 0L) {
                    long extraFlag;
                    if (webPageVisible) {
                        dirtyFlags |= 0x1000000000000000L;
                        extraFlag = 64L;
                    } else {
                        dirtyFlags |= 0x800000000000000L;
                        extraFlag = 32L;
                    }
                    dirtyFlagsExtra |= extraFlag;
                }
                // Website icon and find-in-page alpha are computed only for bits 13, 24 and 28,
                // leaving out the translate bit 19, so a translate-only change does not recompute
                // them.
                if ((dirtyFlags & 0x11002000L) != 0L) {
                    websiteIconAlpha = webPageVisible
                            ? websiteIcon.getResources().getFraction(com.huawei.browser.R.fraction.emui_enabled_alpha, 1, 1)
                            : websiteIcon.getResources().getFraction(com.huawei.browser.R.fraction.emui_disabled_alpha, 1, 1);
                    if (webPageVisible) {
                        findInPageAlpha = getRoot().getResources()
                                .getFraction(com.huawei.browser.R.fraction.emui_enabled_alpha, 1, 1);
                    } else {
                        findInPageAlpha = getRoot().getResources()
                                .getFraction(com.huawei.browser.R.fraction.emui_disabled_alpha, 1, 1);
                    }
                } else {
                    findInPageAlpha = 0.0F;
                    websiteIconAlpha = 0.0F;
                }
            } else {
                findInPageAlpha = 0.0F;
                websiteIconAlpha = 0.0F;
                webPageVisible = false;
            }
            // isHomePage() is a plain method, not LiveData, so goHome visibility updates only when
            // a new MainViewModel is set or on a full invalidation (bits 24 and 28); a null view
            // model counts as not home, which leaves goHome shown.
            if ((dirtyFlags & 0x11000000L) != 0L) {
                notHomePage = !(mainViewModel != null ? mainViewModel.isHomePage() : false);
            } else {
                notHomePage = false;
            }
            // Read for bits 15, 24 and 28; it only decides whether websiteSetting is shown.
            if ((dirtyFlags & 0x11008000L) != 0L) {
                LiveData mainViewModelShowChromeStyle;
                if (mainViewModel != null) {
                    mainViewModelShowChromeStyle = mainViewModel.showChromeStyle;
                } else {
                    mainViewModelShowChromeStyle = null;
                }
                updateLiveDataRegistration(15, mainViewModelShowChromeStyle);
                showChromeStyle = ViewDataBinding.safeUnbox(mainViewModelShowChromeStyle != null
                        ? (Boolean) mainViewModelShowChromeStyle.getValue() : null);
            } else {
                showChromeStyle = false;
            }
            // Read for bits 17, 24 and 28; it only decides whether refreshLayout is shown.
            if ((dirtyFlags & 0x11020000L) != 0L) {
                LiveData mainViewModelHomePageVisible;
                if (mainViewModel != null) {
                    mainViewModelHomePageVisible = mainViewModel.homePageVisible;
                } else {
                    mainViewModelHomePageVisible = null;
                }
                updateLiveDataRegistration(17, mainViewModelHomePageVisible);
                homePageVisible = ViewDataBinding.safeUnbox(mainViewModelHomePageVisible != null
                        ? (Boolean) mainViewModelHomePageVisible.getValue() : null);
            } else {
                homePageVisible = false;
            }
        } else {
            findInPageAlpha = 0.0F;
            websiteIconAlpha = 0.0F;
            forwardIconAlpha = 0.0F;
            homePageVisible = false;
            webPageVisible = false;
            notHomePage = false;
            canGoForward = false;
            showChromeStyle = false;
            isContainsTopicNode = false;
        }
        boolean isIncognitoMode;
        boolean notPadFacade;
        String incognitoToastText;
        float topPadding;
        String incognitoDescription;
        int unreadCount;
        boolean showMessageCenter;
        boolean hasUnread;
        int badgeCount;
        float messageCenterMarginEnd;
        // UiChangeViewModel group. Mask 0x160010d0 is bits 4, 6, 7, 12, 25, 26 and 28; bit 26 is
        // there because the message-center description pairs the unread count with
        // MainMenuViewModel.
        if ((dirtyFlags & 0x160010d0L) != 0L) {
            if ((dirtyFlags & 0x12000010L) != 0L) {
                LiveData uiChangeViewModelIsShowMessageCenter;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsShowMessageCenter = uiChangeViewModel.isShowMessageCenter;
                } else {
                    uiChangeViewModelIsShowMessageCenter = null;
                }
                updateLiveDataRegistration(4, uiChangeViewModelIsShowMessageCenter);
                showMessageCenter = ViewDataBinding.safeUnbox(uiChangeViewModelIsShowMessageCenter != null
                        ? (Boolean) uiChangeViewModelIsShowMessageCenter.getValue() : null);
            } else {
                showMessageCenter = false;
            }
            // Mask 0x12000040 is bits 6, 25 and 28: an incognito change, a new UiChangeViewModel
            // or a full invalidation.
            long incognitoDirty = dirtyFlags & 0x12000040L;
            if (incognitoDirty != 0L) {
                LiveData uiChangeViewModelIsIncognitoMode;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                } else {
                    uiChangeViewModelIsIncognitoMode = null;
                }
                updateLiveDataRegistration(6, uiChangeViewModelIsIncognitoMode);
                isIncognitoMode = ViewDataBinding.safeUnbox(uiChangeViewModelIsIncognitoMode != null
                        ? (Boolean) uiChangeViewModelIsIncognitoMode.getValue() : null);
                if (incognitoDirty != 0L) {
                    long extraFlag;
                    if (isIncognitoMode) {
                        dirtyFlags |= 0x100000000L;
                        extraFlag = 16L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                        extraFlag = 8L;
                    }
                    dirtyFlagsExtra |= extraFlag;
                }
                // The toast text names the opposite state (incognitomode_private_mode_off while
                // incognito is on, _on while it is off), while the content description below names
                // the current state.
                incognitoToastText = getRoot().getResources()
                        .getString(isIncognitoMode ? com.huawei.browser.R.string.incognitomode_private_mode_off
                        : com.huawei.browser.R.string.incognitomode_private_mode_on);
                if (isIncognitoMode) {
                    incognitoDescription = getRoot().getResources().getString(com.huawei.browser.R.string.incognito_mode_is_on);
                } else {
                    incognitoDescription = getRoot().getResources().getString(com.huawei.browser.R.string.tool_incognito_mode);
                }
            } else {
                incognitoDescription = null;
                incognitoToastText = null;
                isIncognitoMode = false;
            }
            // Mask 0x12000080 is bits 7, 25 and 28.
            long padFacadeDirty = dirtyFlags & 0x12000080L;
            if (padFacadeDirty != 0L) {
                LiveData uiChangeViewModelIsPadFacade;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                } else {
                    uiChangeViewModelIsPadFacade = null;
                }
                updateLiveDataRegistration(7, uiChangeViewModelIsPadFacade);
                boolean isPadFacade = ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacade != null
                        ? (Boolean) uiChangeViewModelIsPadFacade.getValue() : null);
                if (padFacadeDirty != 0L) {
                    if (isPadFacade) {
                        dirtyFlagsExtra |= 1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
                // Example: isPadFacade true gives notPadFacade false, so padFacadeLayout is
                // hidden, and a top padding of cs_4_dp; false shows the layout with cs_0_dp. A
                // null view model or value counts as false.
                notPadFacade = !isPadFacade;
                if (isPadFacade) {
                    topPadding = topPaddingLayout.getResources().getDimension(com.huawei.browser.R.dimen.cs_4_dp);
                } else {
                    topPadding = topPaddingLayout.getResources().getDimension(com.huawei.browser.R.dimen.cs_0_dp);
                }
            } else {
                topPadding = 0.0F;
                notPadFacade = false;
            }
            // The unread count is read for bits 12, 25, 26 and 28, but the badge values below only
            // for bits 12, 25 and 28; the extra bit 26 case gives the description built in the
            // MainMenuViewModel group a current count.
            if ((dirtyFlags & 0x16001000L) != 0L) {
                LiveData uiChangeViewModelUnreadMessageCenterNumber;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelUnreadMessageCenterNumber = uiChangeViewModel.unreadMessageCenterNumber;
                } else {
                    uiChangeViewModelUnreadMessageCenterNumber = null;
                }
                updateLiveDataRegistration(12, uiChangeViewModelUnreadMessageCenterNumber);
                // A null LiveData or value unboxes to 0, which hides the badge.
                unreadCount = ViewDataBinding.safeUnbox(uiChangeViewModelUnreadMessageCenterNumber != null
                        ? (Integer) uiChangeViewModelUnreadMessageCenterNumber.getValue() : null);
                long unreadDirty = dirtyFlags & 0x12001000L;
                if (unreadDirty != 0L) {
                    // Worked example: 150 unread gives moreThan99 true, badgeCount 100 from
                    // Math.min, hasUnread true and a cs_10_dp end margin on icMessageCenter; 5
                    // unread gives badgeCount 5 and cs_0_dp; 0 gives hasUnread false, so the badge
                    // is hidden. A negative count also hides it, while badgeCount keeps the
                    // negative value.
                    boolean moreThan99 = unreadCount > 99;
                    hasUnread = unreadCount > 0;
                    badgeCount = Math.min(100, unreadCount);
                    if (unreadDirty != 0L) {
                        dirtyFlagsExtra |= moreThan99 ? 4L : 2L;
                    }
                    Resources messageCenterResources;
                    int marginEndId;
                    if (moreThan99) {
                        messageCenterResources = icMessageCenter.getResources();
                        marginEndId = com.huawei.browser.R.dimen.cs_10_dp;
                    } else {
                        messageCenterResources = icMessageCenter.getResources();
                        marginEndId = com.huawei.browser.R.dimen.cs_0_dp;
                    }
                    messageCenterMarginEnd = messageCenterResources.getDimension(marginEndId);
                } else {
                    badgeCount = 0;
                    hasUnread = false;
                    messageCenterMarginEnd = 0.0F;
                }
            } else {
                messageCenterMarginEnd = 0.0F;
                badgeCount = 0;
                hasUnread = false;
                unreadCount = 0;
            }
        } else {
            messageCenterMarginEnd = 0.0F;
            topPadding = 0.0F;
            incognitoDescription = null;
            incognitoToastText = null;
            badgeCount = 0;
            hasUnread = false;
            unreadCount = 0;
            isIncognitoMode = false;
            notPadFacade = false;
            showMessageCenter = false;
        }
        boolean shareClickable;
        boolean addBookmarkClickable;
        float addBookmarkAlpha;
        boolean notSupportAccount;
        String accountUserName;
        boolean translateHidden;
        float shareAlpha;
        boolean isNightMode;
        boolean showRedDot;
        boolean hasNewVersion;
        boolean useDesktopUserAgent;
        String accountImageUrl;
        String desktopDescription;
        String nightModeDescription;
        boolean noNewVersion;
        Drawable accountDefaultDrawable;
        String messageCenterDescription;
        String nightModeToastText;
        float refreshIconAlpha;
        boolean refreshClickable;
        boolean mainPopMenuShow;
        Boolean inNightMode;
        boolean supportAccount;
        // MainMenuViewModel group; mask 0x1f755f0f spans bits 0 to 3, 8 to 12, 14, 16, 18, 20 to
        // 22 and 24 to 28. It reaches past this view model's own bits because inNightMode is
        // needed by the go-back background (0, 18, 24), the reload icon (8, 27) and the account
        // image (22), and the message-center description needs the unread count (12, 25).
        if ((dirtyFlags & 0x1f755f0fL) != 0L) {
            // isSupportAccount() is a plain method, read only when the menu view model is replaced
            // or on a full invalidation (bits 26 and 28); its result shows accountInfoLayout and
            // accountDivider, or loginPromptView instead.
            if ((dirtyFlags & 0x14000000L) != 0L) {
                if (mainMenuViewModel != null) {
                    supportAccount = mainMenuViewModel.isSupportAccount();
                } else {
                    supportAccount = false;
                }
                notSupportAccount = !supportAccount;
            } else {
                supportAccount = false;
                notSupportAccount = false;
            }
            if ((dirtyFlags & 0x14000002L) != 0L) {
                LiveData mainMenuViewModelAccountUserName;
                if (mainMenuViewModel != null) {
                    mainMenuViewModelAccountUserName = mainMenuViewModel.accountUserName;
                } else {
                    mainMenuViewModelAccountUserName = null;
                }
                updateLiveDataRegistration(1, mainMenuViewModelAccountUserName);
                // The user name stays a raw String, and null passes straight through to the text
                // view.
                if (mainMenuViewModelAccountUserName != null) {
                    accountUserName = (String) mainMenuViewModelAccountUserName.getValue();
                } else {
                    accountUserName = null;
                }
            } else {
                accountUserName = null;
            }
            // hasNewVersion and mainPopMenuShow are read together for bits 2, 16, 26 and 28
            // because both feed the same content-description writes; noNewVersion is kept as the
            // inverse for goBack's description.
            if ((dirtyFlags & 0x14010004L) != 0L) {
                LiveData mainMenuViewModelHasNewVersion;
                LiveData mainMenuViewModelMainPopMenuShow;
                if (mainMenuViewModel != null) {
                    mainMenuViewModelHasNewVersion = mainMenuViewModel.hasNewVersion;
                    mainMenuViewModelMainPopMenuShow = mainMenuViewModel.mainPopMenuShow;
                } else {
                    mainMenuViewModelMainPopMenuShow = null;
                    mainMenuViewModelHasNewVersion = null;
                }
                updateLiveDataRegistration(2, mainMenuViewModelHasNewVersion);
                updateLiveDataRegistration(16, mainMenuViewModelMainPopMenuShow);
                Boolean hasNewVersionValue = mainMenuViewModelHasNewVersion != null
                        ? (Boolean) mainMenuViewModelHasNewVersion.getValue() : null;
                Boolean mainPopMenuShowValue = mainMenuViewModelMainPopMenuShow != null
                        ? (Boolean) mainMenuViewModelMainPopMenuShow.getValue() : null;
                hasNewVersion = ViewDataBinding.safeUnbox(hasNewVersionValue);
                mainPopMenuShow = ViewDataBinding.safeUnbox(mainPopMenuShowValue);
                noNewVersion = !hasNewVersion;
            } else {
                hasNewVersion = false;
                mainPopMenuShow = false;
                noNewVersion = false;
            }
            long desktopUserAgentDirty = dirtyFlags & 0x14000008L;
            if (desktopUserAgentDirty != 0L) {
                LiveData mainMenuViewModelUseDesktopUserAgent;
                if (mainMenuViewModel != null) {
                    mainMenuViewModelUseDesktopUserAgent = mainMenuViewModel.useDesktopUserAgent;
                } else {
                    mainMenuViewModelUseDesktopUserAgent = null;
                }
                updateLiveDataRegistration(3, mainMenuViewModelUseDesktopUserAgent);
                useDesktopUserAgent = ViewDataBinding.safeUnbox(mainMenuViewModelUseDesktopUserAgent != null
                        ? (Boolean) mainMenuViewModelUseDesktopUserAgent.getValue() : null);
                if (desktopUserAgentDirty != 0L) {
                    dirtyFlags |= useDesktopUserAgent ? 288230376151711744L : 144115188075855872L;
                }
                // The description names the current state: desktop_site_is_on while the desktop
                // user agent is in use, tool_pc_ua otherwise.
                if (useDesktopUserAgent) {
                    desktopDescription = getRoot().getResources().getString(com.huawei.browser.R.string.desktop_site_is_on);
                } else {
                    desktopDescription = getRoot().getResources().getString(com.huawei.browser.R.string.tool_pc_ua);
                }
            } else {
                desktopDescription = null;
                useDesktopUserAgent = false;
            }
            if ((dirtyFlags & 0x14000200L) != 0L) {
                LiveData mainMenuViewModelTranslateShow;
                if (mainMenuViewModel != null) {
                    mainMenuViewModelTranslateShow = mainMenuViewModel.translateShow;
                } else {
                    mainMenuViewModelTranslateShow = null;
                }
                updateLiveDataRegistration(9, mainMenuViewModelTranslateShow);
                // Stored inverted because the item takes a gone flag; a null view model, LiveData
                // or value counts as not shown, so the item is hidden.
                translateHidden = !ViewDataBinding.safeUnbox(mainMenuViewModelTranslateShow != null
                        ? (Boolean) mainMenuViewModelTranslateShow.getValue() : null);
            } else {
                translateHidden = false;
            }
            long refreshClickableDirty = dirtyFlags & 0x14000400L;
            if (refreshClickableDirty != 0L) {
                LiveData mainMenuViewModelRefreshClickable;
                if (mainMenuViewModel != null) {
                    mainMenuViewModelRefreshClickable = mainMenuViewModel.refreshClickable;
                } else {
                    mainMenuViewModelRefreshClickable = null;
                }
                updateLiveDataRegistration(10, mainMenuViewModelRefreshClickable);
                refreshClickable = ViewDataBinding.safeUnbox(mainMenuViewModelRefreshClickable != null
                        ? (Boolean) mainMenuViewModelRefreshClickable.getValue() : null);
                if (refreshClickableDirty != 0L) {
                    dirtyFlags |= refreshClickable ? 4611686018427387904L : 2305843009213693952L;
                }
                // Example: refreshClickable true gives emui_enabled_alpha and an enabled
                // refreshLayout; false or null gives emui_disabled_alpha and a disabled layout.
                if (refreshClickable) {
                    refreshIconAlpha = refreshIcon.getResources().getFraction(com.huawei.browser.R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    refreshIconAlpha = refreshIcon.getResources().getFraction(com.huawei.browser.R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                refreshIconAlpha = 0.0F;
                refreshClickable = false;
            }
            long shareClickableDirty = dirtyFlags & 0x14000800L;
            if (shareClickableDirty != 0L) {
                LiveData mainMenuViewModelShareClickable;
                if (mainMenuViewModel != null) {
                    mainMenuViewModelShareClickable = mainMenuViewModel.shareClickable;
                } else {
                    mainMenuViewModelShareClickable = null;
                }
                updateLiveDataRegistration(11, mainMenuViewModelShareClickable);
                shareClickable = ViewDataBinding.safeUnbox(mainMenuViewModelShareClickable != null
                        ? (Boolean) mainMenuViewModelShareClickable.getValue() : null);
                if (shareClickableDirty != 0L) {
                    dirtyFlags |= shareClickable ? 1125899906842624L : 562949953421312L;
                }
                // Share alpha follows the same pattern, with resources taken from the root view
                // instead of the item.
                if (shareClickable) {
                    shareAlpha = getRoot().getResources()
                            .getFraction(com.huawei.browser.R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    shareAlpha = getRoot().getResources()
                            .getFraction(com.huawei.browser.R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                shareAlpha = 0.0F;
                shareClickable = false;
            }
            // Built only when bit 12, 25, 26 or 28 is set, which is exactly when the
            // UiChangeViewModel group has just read unreadCount, so the count passed in is
            // current; a null menu view model leaves the description null.
            messageCenterDescription = (dirtyFlags & 0x16001000L) != 0L && mainMenuViewModel != null
                    ? mainMenuViewModel.getCommentsMessageTalk(unreadCount) : null;
            // inNightMode is read whenever any consumer of it is dirty: mask 0x1d444101 is bits 0,
            // 8, 14, 18, 22, 24, 26, 27 and 28, covering the inputs of the go-back, reload-icon,
            // account-image and night-mode blocks.
            if ((dirtyFlags & 0x1d444101L) != 0L) {
                LiveData mainMenuViewModelInNightMode;
                if (mainMenuViewModel != null) {
                    mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
                } else {
                    mainMenuViewModelInNightMode = null;
                }
                updateLiveDataRegistration(14, mainMenuViewModelInNightMode);
                // Kept as a nullable Boolean because the night-mode adapters and item setters
                // receive it as is, null included.
                if (mainMenuViewModelInNightMode != null) {
                    inNightMode = (Boolean) mainMenuViewModelInNightMode.getValue();
                } else {
                    inNightMode = null;
                }
                long nightModeTextDirty = dirtyFlags & 0x14004000L;
                // Unboxed only for bits 14, 22, 26 and 28, the cases that need the account default
                // drawable or the dark-mode texts.
                if ((dirtyFlags & 0x14404000L) != 0L) {
                    isNightMode = ViewDataBinding.safeUnbox(inNightMode);
                    if (nightModeTextDirty != 0L) {
                        long withTextFlag;
                        long withToastFlag;
                        if (isNightMode) {
                            withTextFlag = dirtyFlags | 0x400000000L;
                            withToastFlag = 72057594037927936L;
                        } else {
                            withTextFlag = dirtyFlags | 0x200000000L;
                            withToastFlag = 36028797018963968L;
                        }
                        dirtyFlags = withTextFlag | withToastFlag;
                    }
                    if ((dirtyFlags & 0x14404000L) != 0L) {
                        dirtyFlags |= isNightMode ? 70368744177664L : 35184372088832L;
                    }
                    if ((dirtyFlags & 0x14004000L) != 0L) {
                        if (isNightMode) {
                            nightModeDescription = getRoot().getResources().getString(com.huawei.browser.R.string.night_mode_is_on);
                        } else {
                            nightModeDescription = getRoot().getResources().getString(com.huawei.browser.R.string.tool_dark_mode);
                        }
                        // As with incognito, the toast text names the opposite state:
                        // menu_night_mode_off while night mode is on.
                        nightModeToastText = getRoot().getResources()
                                .getString(isNightMode ? com.huawei.browser.R.string.menu_night_mode_off
                                : com.huawei.browser.R.string.menu_night_mode_on);
                    } else {
                        nightModeDescription = null;
                        nightModeToastText = null;
                    }
                    // The default account picture follows night mode: ic_public_user_default_night
                    // when on, ic_public_user_default otherwise; it is passed along when the
                    // account image is loaded.
                    if (isNightMode) {
                        accountDefaultDrawable = AppCompatResources.getDrawable(accountImg.getContext(),
                                com.huawei.browser.R.drawable.ic_public_user_default_night);
                    } else {
                        accountDefaultDrawable = AppCompatResources.getDrawable(accountImg.getContext(),
                                com.huawei.browser.R.drawable.ic_public_user_default);
                    }
                } else {
                    accountDefaultDrawable = null;
                    nightModeToastText = null;
                    nightModeDescription = null;
                    isNightMode = false;
                }
            } else {
                accountDefaultDrawable = null;
                nightModeToastText = null;
                inNightMode = null;
                nightModeDescription = null;
                isNightMode = false;
            }
            long addBookmarkDirty = dirtyFlags & 0x14100000L;
            if (addBookmarkDirty != 0L) {
                LiveData mainMenuViewModelAddBookmarkClickable;
                if (mainMenuViewModel != null) {
                    mainMenuViewModelAddBookmarkClickable = mainMenuViewModel.addBookmarkClickable;
                } else {
                    mainMenuViewModelAddBookmarkClickable = null;
                }
                updateLiveDataRegistration(20, mainMenuViewModelAddBookmarkClickable);
                addBookmarkClickable = ViewDataBinding.safeUnbox(mainMenuViewModelAddBookmarkClickable != null
                        ? (Boolean) mainMenuViewModelAddBookmarkClickable.getValue() : null);
                if (addBookmarkDirty != 0L) {
                    dirtyFlags |= addBookmarkClickable ? 281474976710656L : 140737488355328L;
                }
                // One alpha value feeds both the add-bookmark and add-to-phone-screen items, which
                // are written together later.
                if (addBookmarkClickable) {
                    addBookmarkAlpha = getRoot().getResources()
                            .getFraction(com.huawei.browser.R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    addBookmarkAlpha = getRoot().getResources()
                            .getFraction(com.huawei.browser.R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                addBookmarkAlpha = 0.0F;
                addBookmarkClickable = false;
            }
            if ((dirtyFlags & 0x14200000L) != 0L) {
                LiveData mainMenuViewModelShowRedDot;
                if (mainMenuViewModel != null) {
                    mainMenuViewModelShowRedDot = mainMenuViewModel.showRedDot;
                } else {
                    mainMenuViewModelShowRedDot = null;
                }
                updateLiveDataRegistration(21, mainMenuViewModelShowRedDot);
                showRedDot = ViewDataBinding.safeUnbox(mainMenuViewModelShowRedDot != null
                        ? (Boolean) mainMenuViewModelShowRedDot.getValue() : null);
            } else {
                showRedDot = false;
            }
            // Read for bits 14, 22, 26 and 28, the same mask as the account image write, so the
            // URL and default drawable always reach that write together.
            if ((dirtyFlags & 0x14404000L) != 0L) {
                LiveData mainMenuViewModelAccountImageUrl;
                if (mainMenuViewModel != null) {
                    mainMenuViewModelAccountImageUrl = mainMenuViewModel.accountImageUrl;
                } else {
                    mainMenuViewModelAccountImageUrl = null;
                }
                updateLiveDataRegistration(22, mainMenuViewModelAccountImageUrl);
                if (mainMenuViewModelAccountImageUrl != null) {
                    accountImageUrl = (String) mainMenuViewModelAccountImageUrl.getValue();
                } else {
                    accountImageUrl = null;
                }
            } else {
                accountImageUrl = null;
            }
        } else {
            refreshIconAlpha = 0.0F;
            shareAlpha = 0.0F;
            addBookmarkAlpha = 0.0F;
            nightModeToastText = null;
            nightModeDescription = null;
            accountImageUrl = null;
            accountDefaultDrawable = null;
            messageCenterDescription = null;
            desktopDescription = null;
            accountUserName = null;
            inNightMode = null;
            hasNewVersion = false;
            refreshClickable = false;
            showRedDot = false;
            translateHidden = false;
            useDesktopUserAgent = false;
            addBookmarkClickable = false;
            noNewVersion = false;
            shareClickable = false;
            notSupportAccount = false;
            mainPopMenuShow = false;
            isNightMode = false;
            supportAccount = false;
        }
        long accountSettingDirty = dirtyFlags & 0x10000000L;
        if (accountSettingDirty != 0L && accountSettingDirty != 0L) {
            dirtyFlags |= ViewDataBinding.safeUnbox(Boolean.valueOf(GrsManager.getInstance().isAccountSettingDisabled()))
                    ? 274877906944L : 137438953472L;
        }
        int reloadIconRes;
        String reloadDescription;
        // Web page view model group; mask 0x1c004100 is bits 8, 14, 26, 27 and 28. Night mode and
        // the menu view model are included because the reload icon write also passes inNightMode.
        if ((dirtyFlags & 0x1c004100L) != 0L) {
            LiveData webPageViewModelLoadingState;
            if (webPageViewModel != null) {
                webPageViewModelLoadingState = webPageViewModel.loadingState;
            } else {
                webPageViewModelLoadingState = null;
            }
            updateLiveDataRegistration(8, webPageViewModelLoadingState);
            // loading state 1 means the page is still loading
            boolean isLoading = ViewDataBinding.safeUnbox(webPageViewModelLoadingState != null
                    ? (Integer) webPageViewModelLoadingState.getValue() : null) == 1;
            // The description is needed only for bits 8, 27 and 28, so a night-mode change redraws
            // the icon but does not recompute the text.
            if ((dirtyFlags & 0x18000100L) != 0L) {
                dirtyFlags |= isLoading ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x1c004100L) != 0L) {
                dirtyFlags |= isLoading ? 18014398509481984L : 9007199254740992L;
            }
            if ((dirtyFlags & 0x18000100L) != 0L) {
                if (isLoading) {
                    reloadDescription = reloadLayout.getResources().getString(com.huawei.browser.R.string.stop_loading);
                } else {
                    reloadDescription = reloadLayout.getResources().getString(com.huawei.browser.R.string.refresh);
                }
            } else {
                reloadDescription = null;
            }
            // Worked example: loading state 1 gives ic_chrome_cancel and the stop_loading
            // description; 0, 2 or null give ic_chrome_refresh and refresh.
            reloadIconRes = isLoading ? com.huawei.browser.R.drawable.ic_chrome_cancel
                    : com.huawei.browser.R.drawable.ic_chrome_refresh;
        } else {
            reloadDescription = null;
            reloadIconRes = 0;
        }
        boolean canGoBack;
        // 0x80 in the extra word was set above only when the topic-node value was evaluated false
        // in this pass, so canGoBack is read and re-registered under id 18 only then; otherwise it
        // stays false here.
        if ((dirtyFlagsExtra & 0x80L) != 0L) {
            LiveData mainViewModelCanGoBack;
            if (mainViewModel != null) {
                mainViewModelCanGoBack = mainViewModel.canGoBack;
            } else {
                mainViewModelCanGoBack = null;
            }
            updateLiveDataRegistration(18, mainViewModelCanGoBack);
            canGoBack = ViewDataBinding.safeUnbox(mainViewModelCanGoBack != null
                    ? (Boolean) mainViewModelCanGoBack.getValue() : null);
        } else {
            canGoBack = false;
        }
        boolean translateEnabled;
        // Bit 42 was set in this pass only when webPageVisible was evaluated true, so
        // isTranslateEnable is read only for a visible web page.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            LiveData mainViewModelIsTranslateEnable;
            if (mainViewModel != null) {
                mainViewModelIsTranslateEnable = mainViewModel.isTranslateEnable;
            } else {
                mainViewModelIsTranslateEnable = null;
            }
            updateLiveDataRegistration(19, mainViewModelIsTranslateEnable);
            translateEnabled = ViewDataBinding.safeUnbox(mainViewModelIsTranslateEnable != null
                    ? (Boolean) mainViewModelIsTranslateEnable.getValue() : null);
        } else {
            translateEnabled = false;
        }
        // Same mask as the webPageVisible read. Example: webPageVisible false forces
        // translateEnabled false even when isTranslateEnable is true; both true gives
        // emui_enabled_alpha and an enabled item.
        long translateDirty = dirtyFlags & 0x11082000L;
        float translateAlpha;
        if (translateDirty != 0L) {
            if (!webPageVisible) {
                translateEnabled = false;
            }
            if (translateDirty != 0L) {
                dirtyFlags |= translateEnabled ? 1073741824L : 536870912L;
            }
            if (translateEnabled) {
                translateAlpha = getRoot().getResources().getFraction(com.huawei.browser.R.fraction.emui_enabled_alpha, 1, 1);
            } else {
                translateAlpha = getRoot().getResources()
                        .getFraction(com.huawei.browser.R.fraction.emui_disabled_alpha, 1, 1);
            }
        } else {
            translateAlpha = 0.0F;
            translateEnabled = false;
        }
        int goBackBackground;
        // Go-back state. Example: topic node true forces canGoBack true, giving the selector
        // background and enabled alpha; topic node false with canGoBack false gives a transparent
        // background and disabled alpha.
        if ((dirtyFlags & 0x15044001L) != 0L) {
            if (isContainsTopicNode) {
                canGoBack = true;
            }
            if ((dirtyFlags & 0x11040001L) != 0L) {
                dirtyFlags |= canGoBack ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x15044001L) != 0L) {
                dirtyFlags |= canGoBack ? 17592186044416L : 8796093022208L;
            }
            // Back icon alpha is needed only for bits 0, 18, 24 and 28; the background below also
            // reacts to night mode and the menu view model.
            if ((dirtyFlags & 0x11040001L) != 0L) {
                if (canGoBack) {
                    backIconAlpha = backIcon.getResources().getFraction(com.huawei.browser.R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    backIconAlpha = backIcon.getResources().getFraction(com.huawei.browser.R.fraction.emui_disabled_alpha, 1, 1);
                }
            }
            // Without back available, the background is the transparent colour instead of
            // menu_icon_item_bg_selector.
            goBackBackground = canGoBack ? com.huawei.browser.R.drawable.menu_icon_item_bg_selector
                    : com.huawei.browser.R.color.transparent;
        } else {
            backIconAlpha = 0.0F;
            goBackBackground = 0;
        }
        // Account image reload for bits 14, 22, 26 and 28: the URL and the night-mode default
        // drawable go to BrowserBindingAdapters.loadCircleImage, the drawable filling two argument
        // slots.
        if ((dirtyFlags & 0x14404000L) != 0L) {
            BrowserBindingAdapters.loadCircleImage(accountImg, null, null, accountImageUrl, accountDefaultDrawable,
                    accountDefaultDrawable, true, 0, 0, false);
        }
        // This block runs only on a full invalidation: static titles, icons, click listeners and
        // accessibility class names. NightModeUtils.isNonEinkDevice(),
        // EinkDeviceUtil.isEinkDevice() and GrsManager's account setting flag are sampled only
        // here. A later change in any of them shows only after invalidateAll.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            AccessibilityBindingAdapters.setAccessibilityClassName(accountMessagesClickArea,
                    AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(accountMessagesClickArea, messageCenterClickListener, 1, 500L);
            BrowserBindingAdapters.setViewNightModeLayout(accountMessagesClickArea,
                    com.huawei.browser.R.drawable.menu_icon_item_bg_selector, 0, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null);
            AccessibilityBindingAdapters.setAccessibilityClassName(goBack, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(goBack, goBackClickListener, 1);
            AccessibilityBindingAdapters.setAccessibilityClassName(goForward, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(goForward, goForwardClickListener, 1);
            AccessibilityBindingAdapters.setAccessibilityClassName(goHome, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(goHome, goHomeClickListener, 1);
            AccessibilityBindingAdapters.setAccessibilityClassName(refreshLayout, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(refreshLayout, refreshClickListener, 1);
            AccessibilityBindingAdapters.setAccessibilityClassName(reloadLayout, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(reloadLayout, reloadClickListener, 1);
            // updateLayout gets its listener through a plain setOnClickListener, not through
            // CommonBindingAdapters like the buttons above.
            updateLayout.setOnClickListener(upgradeClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(updateLayout, AccessibilityClassName.buttonClass());
            addBookmarkItem.setClickListener(addBookmarkClickListener);
            addBookmarkItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.actions_menu_add_bookmark));
            addBookmarkItem.setIconResId(com.huawei.browser.R.drawable.ic_public_bookmark);
            incognitoItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.tool_incognito_mode));
            // Switch items (incognito, dark mode, desktop user agent) are fixed at alpha 1 and
            // always enabled; their switch state comes from setChecked in later blocks.
            incognitoItem.setAlpha(1.0F);
            incognitoItem.setIconResId(com.huawei.browser.R.drawable.ic_public_privacy);
            incognitoItem.setEnabled(Boolean.TRUE);
            incognitoItem.setShowButton(Boolean.TRUE);
            // Switch keys are fixed strings set once here; each switch item gets its own key.
            incognitoItem.setSwitchKey("incognito_mode");
            darkModeItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.tool_dark_mode));
            darkModeItem.setAlpha(1.0F);
            darkModeItem.setIconResId(com.huawei.browser.R.drawable.ic_public_darkmode);
            darkModeItem.setEnabled(Boolean.TRUE);
            darkModeItem.setShowButton(Boolean.TRUE);
            // The dark-mode item is gone unless NightModeUtils.isNonEinkDevice() returns true.
            darkModeItem.setIsGone(!ViewDataBinding.safeUnbox(Boolean.valueOf(NightModeUtils.isNonEinkDevice())));
            darkModeItem.setSwitchKey("night_mode");
            desktopUserAgentItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.tool_pc_ua));
            desktopUserAgentItem.setAlpha(1.0F);
            desktopUserAgentItem.setIconResId(com.huawei.browser.R.drawable.ic_public_pc);
            desktopUserAgentItem.setEnabled(Boolean.TRUE);
            desktopUserAgentItem.setShowButton(Boolean.TRUE);
            desktopUserAgentItem.setSwitchKey("use_desktop_user_agent");
            settingsItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.actions_menu_settings));
            settingsItem.setClickListener(settingsClickListener);
            settingsItem.setAlpha(1.0F);
            settingsItem.setIconResId(com.huawei.browser.R.drawable.ic_public_settings);
            settingsItem.setEnabled(Boolean.TRUE);
            exitItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.actions_menu_exit));
            exitItem.setClickListener(exitClickListener);
            exitItem.setAlpha(1.0F);
            exitItem.setIconResId(com.huawei.browser.R.drawable.ic_public_exit);
            exitItem.setEnabled(Boolean.TRUE);
            addToPhoneScreenItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.actions_menu_desktop));
            addToPhoneScreenItem.setClickListener(addToPhoneScreenClickListener);
            addToPhoneScreenItem.setIconResId(com.huawei.browser.R.drawable.ic_public_add_to);
            // The add-to-phone-screen item is gone when EinkDeviceUtil.isEinkDevice() returns
            // true.
            addToPhoneScreenItem.setIsGone(ViewDataBinding.safeUnbox(Boolean.valueOf(EinkDeviceUtil.isEinkDevice())));
            // ViewBindingAdapter.setOnClick attaches the listener and sets the clickable flag, so
            // with account setting disabled the layout keeps its listener but is not clickable.
            ViewBindingAdapter.setOnClick(accountSettingLayout, accountSettingClickListener,
                    !ViewDataBinding.safeUnbox(Boolean.valueOf(GrsManager.getInstance().isAccountSettingDisabled())));
            findInPageItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.tool_findInPage));
            findInPageItem.setClickListener(findInPageClickListener);
            findInPageItem.setIconResId(com.huawei.browser.R.drawable.ic_public_find);
            translateItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.translate));
            translateItem.setClickListener(translateClickListener);
            translateItem.setIconResId(com.huawei.browser.R.drawable.ic_public_translation);
            shareItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.sharesdk_actions_menu_share));
            shareItem.setClickListener(shareClickListener);
            shareItem.setIconResId(com.huawei.browser.R.drawable.ic_public_share);
            historyItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.actions_menu_history));
            historyItem.setClickListener(historyClickListener);
            historyItem.setAlpha(1.0F);
            historyItem.setIconResId(com.huawei.browser.R.drawable.ic_public_history);
            historyItem.setEnabled(Boolean.TRUE);
            downloadItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.download));
            downloadItem.setClickListener(downloadClickListener);
            downloadItem.setAlpha(1.0F);
            downloadItem.setIconResId(com.huawei.browser.R.drawable.ic_public_download);
            downloadItem.setEnabled(Boolean.TRUE);
            toolsItem.setTitle(getRoot().getResources().getString(com.huawei.browser.R.string.actions_menu_tools_box));
            toolsItem.setClickListener(toolsClickListener);
            toolsItem.setAlpha(1.0F);
            toolsItem.setIconResId(com.huawei.browser.R.drawable.ic_public_toolkit);
            toolsItem.setEnabled(Boolean.TRUE);
            // Only the tools item shows an arrow.
            toolsItem.setShowArrow(Boolean.TRUE);
            AccessibilityBindingAdapters.setViewContentDescription(updateAppIcon, false, null,
                    updateAppIcon.getResources().getString(com.huawei.browser.R.string.update_app), false, false);
            AccessibilityBindingAdapters.setAccessibilityClassName(websiteSetting, AccessibilityClassName.buttonClass());
            // View.setAlpha needs API 11, hence the check here and on every alpha write below; the
            // account setting layout gets emui_disabled_alpha when GrsManager reports it disabled.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                Resources accountSettingResources;
                int accountSettingAlphaId;
                if (ViewDataBinding.safeUnbox(Boolean.valueOf(GrsManager.getInstance().isAccountSettingDisabled()))) {
                    accountSettingResources = accountSettingLayout.getResources();
                    accountSettingAlphaId = com.huawei.browser.R.fraction.emui_disabled_alpha;
                } else {
                    accountSettingResources = accountSettingLayout.getResources();
                    accountSettingAlphaId = com.huawei.browser.R.fraction.emui_enabled_alpha;
                }
                accountSettingLayout.setAlpha(accountSettingResources.getFraction(accountSettingAlphaId, 1, 1));
            }
        }
        // Description of the message area for bits 12, 25, 26 and 28, carrying the text
        // MainMenuViewModel built from the unread count.
        if ((dirtyFlags & 0x16001000L) != 0L) {
            AccessibilityBindingAdapters.setViewContentDescription(accountMessagesClickArea, false, null,
                    messageCenterDescription, false, false);
        }
        // accountMessagesLayout is gone unless isShowMessageCenter is true; a null
        // UiChangeViewModel hides it.
        if ((dirtyFlags & 0x12000010L) != 0L) {
            CommonBindingAdapters.setGoneUnless(accountMessagesLayout, showMessageCenter);
        }
        // goBack and updateLayout share the pop_up_window string and mainPopMenuShow but receive
        // opposite version flags, noNewVersion and hasNewVersion respectively.
        if ((0x14010004L & dirtyFlags) != 0L) {
            AccessibilityBindingAdapters.setViewContentDescription(goBack, mainPopMenuShow,
                    goBack.getResources().getString(com.huawei.browser.R.string.pop_up_window),
                    goBack.getResources().getString(com.huawei.browser.R.string.back), noNewVersion, false);
            AccessibilityBindingAdapters.setViewContentDescription(updateLayout, mainPopMenuShow,
                    updateLayout.getResources().getString(com.huawei.browser.R.string.pop_up_window),
                    updateLayout.getResources().getString(com.huawei.browser.R.string.update_app), hasNewVersion, false);
        }
        // goBack's background depends on canGoBack, so it is redrawn with the go-back inputs as
        // well as night mode, apart from the main night-mode block.
        if ((dirtyFlags & 0x15044001L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(goBack, goBackBackground, 0, null, null, null, inNightMode,
                    null, null, null, null, null, null, null, null, null, null);
        }
        // goForward is enabled only while canGoForward is true, and forwardIcon's alpha follows
        // the same flag.
        if ((0x11000020L & dirtyFlags) != 0L) {
            goForward.setEnabled(canGoForward);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                forwardIcon.setAlpha(forwardIconAlpha);
            }
        }
        // Everything whose look depends only on inNightMode is refreshed here, for bits 14, 26 and
        // 28; inNightMode is null when no menu view model is set.
        if ((dirtyFlags & 0x14004000L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(goForward, com.huawei.browser.R.drawable.menu_icon_item_bg_selector,
                    0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(goHome, com.huawei.browser.R.drawable.tool_bar_selector, 0, null,
                    null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(icMessageCenter, 0, 0, null, null, null, inNightMode, null,
                    null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(scrollView, com.huawei.browser.R.drawable.menu_bg, 0, null,
                    null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(websiteIcon, 0, 0, 0, 0, 0,
                    com.huawei.browser.R.drawable.ic_chrome_website, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(refreshLayout,
                    com.huawei.browser.R.drawable.menu_icon_item_bg_selector, 0, null, null, null, inNightMode, null,
                    null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(refreshIcon, 0, 0, 0, 0, 0,
                    com.huawei.browser.R.drawable.ic_chrome_refresh, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(reloadLayout,
                    com.huawei.browser.R.drawable.menu_icon_item_bg_selector, 0, null, null, null, inNightMode, null,
                    null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(updateLayout, com.huawei.browser.R.drawable.menu_item_bg_selector,
                    0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(titleText, com.huawei.browser.R.color.emui_color_text_primary, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(divider,
                    com.huawei.browser.R.color.hwdivider_horizontal_color_emui, 0, null, null, null, inNightMode, null,
                    null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(accountDivider,
                    com.huawei.browser.R.color.hwdivider_horizontal_color_emui, 0, null, null, null, inNightMode, null,
                    null, null, null, null, null, null, null, null, null);
            addBookmarkItem.setInNightMode(inNightMode);
            incognitoItem.setInNightMode(inNightMode);
            darkModeItem.setInNightMode(inNightMode);
            darkModeItem.setContentDescription(nightModeDescription);
            // darkModeItem also takes its checked state, description and toast text from the
            // night-mode values computed in the MainMenuViewModel group.
            darkModeItem.setChecked(isNightMode);
            darkModeItem.setClickDescriptionByToast(nightModeToastText);
            desktopUserAgentItem.setInNightMode(inNightMode);
            settingsItem.setInNightMode(inNightMode);
            exitItem.setInNightMode(inNightMode);
            addToPhoneScreenItem.setInNightMode(inNightMode);
            findInPageItem.setInNightMode(inNightMode);
            translateItem.setInNightMode(inNightMode);
            NightModeBindingAdapters.setViewNightMode(accountUserNameText,
                    com.huawei.browser.R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            shareItem.setInNightMode(inNightMode);
            historyItem.setInNightMode(inNightMode);
            downloadItem.setInNightMode(inNightMode);
            toolsItem.setInNightMode(inNightMode);
            NightModeBindingAdapters.setViewNightMode(messagesIcon, 0, 0, 0, 0, 0,
                    com.huawei.browser.R.drawable.ic_chrome_messages, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(backIcon, 0, 0, 0, 0, 0,
                    com.huawei.browser.R.drawable.ic_chrome_back, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(forwardIcon, 0, 0, 0, 0, 0,
                    com.huawei.browser.R.drawable.ic_chrome_forward, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(homeIcon, 0, 0, 0, 0, 0,
                    com.huawei.browser.R.drawable.ic_chrome_home, 0, 0, 0, 0, inNightMode, null);
            // updateAppIcon additionally receives the UpdateIconStyle style in its night-mode
            // call.
            NightModeBindingAdapters.setViewNightMode(updateAppIcon, 0, 0, 0, 0, 0,
                    com.huawei.browser.R.drawable.ic_public_update_filled, 0, 0, 0,
                    com.huawei.browser.R.style.UpdateIconStyle, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(websiteSetting,
                    com.huawei.browser.R.drawable.menu_icon_item_bg_selector, 0, null, null, null, inNightMode, null,
                    null, null, null, null, null, null, null, null, null);
        }
        // goHome is hidden while MainViewModel.isHomePage() is true. The incognito switch reports
        // to MainViewModel, while the dark-mode and desktop user agent switches report to
        // MainMenuViewModel further down.
        if ((0x11000000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(goHome, notHomePage);
            incognitoItem.setSwitchCheckedListener(mainViewModel);
        }
        // Badge count, badge visibility and icMessageCenter's end margin change together for bits
        // 12, 25 and 28.
        if ((0x12001000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setLayoutMarginEnd(icMessageCenter, messageCenterMarginEnd);
            BadgeView.setBadgeCount(messageCenterBadge, Integer.valueOf(badgeCount));
            CommonBindingAdapters.setGoneUnless(messageCenterBadge, hasUnread);
        }
        // webPageVisible shows reloadLayout and enables findInPageItem and websiteSetting;
        // refreshLayout follows homePageVisible instead, below.
        if ((0x11002000L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                websiteIcon.setAlpha(websiteIconAlpha);
            }
            CommonBindingAdapters.setGoneUnless(reloadLayout, webPageVisible);
            findInPageItem.setAlpha(findInPageAlpha);
            findInPageItem.setEnabled(webPageVisible);
            websiteSetting.setEnabled(webPageVisible);
        }
        if ((0x14000400L & dirtyFlags) != 0L) {
            refreshLayout.setEnabled(refreshClickable);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                refreshIcon.setAlpha(refreshIconAlpha);
            }
        }
        if ((0x11020000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(refreshLayout, homePageVisible);
        }
        if ((dirtyFlags & 0x18000100L) != 0L) {
            AccessibilityBindingAdapters.setViewContentDescription(reloadLayout, false, null, reloadDescription, false,
                    false);
        }
        // reloadIcon's drawable id varies with loading state, so it is redrawn when the loading
        // state, night mode or either view model it depends on changes.
        if ((dirtyFlags & 0x1c004100L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(reloadIcon, 0, 0, 0, 0, 0, reloadIconRes, 0, 0, 0, 0, inNightMode,
                    null);
        }
        if ((0x14000004L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(updateLayout, hasNewVersion);
        }
        // Padding and pad-facade visibility change together for bits 7, 25 and 28.
        if ((0x12000080L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setPaddingTop(topPaddingLayout, topPadding);
            CommonBindingAdapters.setGoneUnless(padFacadeLayout, notPadFacade);
        }
        // Written only for bits 26 and 28: account visibility and the two switch listeners that
        // point at MainMenuViewModel.
        if ((dirtyFlags & 0x14000000L) != 0L) {
            CommonBindingAdapters.setGoneUnless(accountDivider, supportAccount);
            darkModeItem.setSwitchCheckedListener(mainMenuViewModel);
            desktopUserAgentItem.setSwitchCheckedListener(mainMenuViewModel);
            CommonBindingAdapters.setGoneUnless(loginPromptView, notSupportAccount);
            CommonBindingAdapters.setGoneUnless(accountInfoLayout, supportAccount);
        }
        // The add-to-phone-screen item mirrors add-bookmark's alpha and enabled state.
        if ((0x14100000L & dirtyFlags) != 0L) {
            addBookmarkItem.setAlpha(addBookmarkAlpha);
            addBookmarkItem.setEnabled(addBookmarkClickable);
            addToPhoneScreenItem.setAlpha(addBookmarkAlpha);
            addToPhoneScreenItem.setEnabled(addBookmarkClickable);
        }
        // Incognito item state for bits 6, 25 and 28.
        if ((0x12000040L & dirtyFlags) != 0L) {
            incognitoItem.setContentDescription(incognitoDescription);
            incognitoItem.setChecked(isIncognitoMode);
            incognitoItem.setClickDescriptionByToast(incognitoToastText);
        }
        if ((0x14000008L & dirtyFlags) != 0L) {
            desktopUserAgentItem.setContentDescription(desktopDescription);
            desktopUserAgentItem.setChecked(useDesktopUserAgent);
        }
        // translateItem's alpha and enabled state are written under the webPageVisible mask; its
        // visibility follows translateShow separately.
        if ((dirtyFlags & 0x11082000L) != 0L) {
            translateItem.setAlpha(translateAlpha);
            translateItem.setEnabled(translateEnabled);
        }
        // Gone when translateShow is not true.
        if ((0x14000200L & dirtyFlags) != 0L) {
            translateItem.setIsGone(translateHidden);
        }
        if ((0x14000002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(accountUserNameText, accountUserName);
        }
        if ((0x14000800L & dirtyFlags) != 0L) {
            shareItem.setAlpha(shareAlpha);
            shareItem.setEnabled(shareClickable);
        }
        if ((0x14200000L & dirtyFlags) != 0L) {
            downloadItem.setShowRedDot(showRedDot);
        }
        if ((dirtyFlags & 0x11040001L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            backIcon.setAlpha(backIconAlpha);
        }
        // websiteSetting is shown only while showChromeStyle is true; its enabled state follows
        // webPageVisible above.
        if ((dirtyFlags & 0x11008000L) != 0L) {
            CommonBindingAdapters.setGoneUnless(websiteSetting, showChromeStyle);
        }
        // Included item bindings run after this binding has pushed their new values, so each item
        // applies them in this same pass rather than on its own later rebind.
        ViewDataBinding.executeBindingsOn(addBookmarkItem);
        ViewDataBinding.executeBindingsOn(addToPhoneScreenItem);
        ViewDataBinding.executeBindingsOn(findInPageItem);
        ViewDataBinding.executeBindingsOn(translateItem);
        ViewDataBinding.executeBindingsOn(shareItem);
        ViewDataBinding.executeBindingsOn(historyItem);
        ViewDataBinding.executeBindingsOn(downloadItem);
        ViewDataBinding.executeBindingsOn(toolsItem);
        ViewDataBinding.executeBindingsOn(incognitoItem);
        ViewDataBinding.executeBindingsOn(darkModeItem);
        ViewDataBinding.executeBindingsOn(desktopUserAgentItem);
        ViewDataBinding.executeBindingsOn(settingsItem);
        ViewDataBinding.executeBindingsOn(exitItem);
    }

    /**
     * Reports true if either flag word is non-zero or any included item still has pending work.
     * The flag check takes the lock; the child checks run outside it and rely on each child's own
     * state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlagsExtra != 0){
                return true;
            }
        }
        if (addBookmarkItem.hasPendingBindings()) {
            return true;
        }
        if (addToPhoneScreenItem.hasPendingBindings()) {
            return true;
        }
        if (findInPageItem.hasPendingBindings()) {
            return true;
        }
        if (translateItem.hasPendingBindings()) {
            return true;
        }
        if (shareItem.hasPendingBindings()) {
            return true;
        }
        if (historyItem.hasPendingBindings()) {
            return true;
        }
        if (downloadItem.hasPendingBindings()) {
            return true;
        }
        if (toolsItem.hasPendingBindings()) {
            return true;
        }
        if (incognitoItem.hasPendingBindings()) {
            return true;
        }
        if (darkModeItem.hasPendingBindings()) {
            return true;
        }
        if (desktopUserAgentItem.hasPendingBindings()) {
            return true;
        }
        if (settingsItem.hasPendingBindings()) {
            return true;
        }
        if (exitItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks a full invalidation with bit 28 alone; every group and write guard in executeBindings
     * includes bit 28, so everything is recomputed and rewritten, including the values sampled
     * only in the bit 28 block. The children are invalidated first, then one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10000000L;
            dirtyFlagsExtra = 0L;
        }
        addBookmarkItem.invalidateAll();
        addToPhoneScreenItem.invalidateAll();
        findInPageItem.invalidateAll();
        translateItem.invalidateAll();
        shareItem.invalidateAll();
        historyItem.invalidateAll();
        downloadItem.invalidateAll();
        toolsItem.invalidateAll();
        incognitoItem.invalidateAll();
        darkModeItem.invalidateAll();
        desktopUserAgentItem.invalidateAll();
        settingsItem.invalidateAll();
        exitItem.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches by local field id, the same id each LiveData was registered under in
     * executeBindings; the id equals the dirty bit its handler sets (id 14 sets 0x4000, bit 14).
     * Ids outside 0 to 22 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMainViewModelIsContainsTopicNode((MutableLiveData) object, fieldId);
            case 1:
                return onChangeMainMenuViewModelAccountUserName((MutableLiveData) object, fieldId);
            case 2:
                return onChangeMainMenuViewModelHasNewVersion((MutableLiveData) object, fieldId);
            case 3:
                return onChangeMainMenuViewModelUseDesktopUserAgent((MutableLiveData) object, fieldId);
            case 4:
                return onChangeUiChangeViewModelIsShowMessageCenter((MutableLiveData) object, fieldId);
            case 5:
                return onChangeMainViewModelCanGoForward((MutableLiveData) object, fieldId);
            case 6:
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData) object, fieldId);
            case 7:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData) object, fieldId);
            case 8:
                return onChangeWebPageViewModelLoadingState((MutableLiveData) object, fieldId);
            case 9:
                return onChangeMainMenuViewModelTranslateShow((MutableLiveData) object, fieldId);
            case 10:
                return onChangeMainMenuViewModelRefreshClickable((MutableLiveData) object, fieldId);
            case 11:
                return onChangeMainMenuViewModelShareClickable((MutableLiveData) object, fieldId);
            case 12:
                return onChangeUiChangeViewModelUnreadMessageCenterNumber((MutableLiveData) object, fieldId);
            case 13:
                return onChangeMainViewModelWebPageVisible((MutableLiveData) object, fieldId);
            case 14:
                return onChangeMainMenuViewModelInNightMode((MutableLiveData) object, fieldId);
            case 15:
                return onChangeMainViewModelShowChromeStyle((MutableLiveData) object, fieldId);
            case 16:
                return onChangeMainMenuViewModelMainPopMenuShow((MutableLiveData) object, fieldId);
            case 17:
                return onChangeMainViewModelHomePageVisible((MutableLiveData) object, fieldId);
            case 18:
                return onChangeMainViewModelCanGoBack((MutableLiveData) object, fieldId);
            case 19:
                return onChangeMainViewModelIsTranslateEnable((MutableLiveData) object, fieldId);
            case 20:
                return onChangeMainMenuViewModelAddBookmarkClickable((MutableLiveData) object, fieldId);
            case 21:
                return onChangeMainMenuViewModelShowRedDot((MutableLiveData) object, fieldId);
            case 22:
                return onChangeMainMenuViewModelAccountImageUrl((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Passes the owner to each included item, so their LiveData observation follows the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addBookmarkItem.setLifecycleOwner(lifecycleOwner);
        addToPhoneScreenItem.setLifecycleOwner(lifecycleOwner);
        findInPageItem.setLifecycleOwner(lifecycleOwner);
        translateItem.setLifecycleOwner(lifecycleOwner);
        shareItem.setLifecycleOwner(lifecycleOwner);
        historyItem.setLifecycleOwner(lifecycleOwner);
        downloadItem.setLifecycleOwner(lifecycleOwner);
        toolsItem.setLifecycleOwner(lifecycleOwner);
        incognitoItem.setLifecycleOwner(lifecycleOwner);
        darkModeItem.setLifecycleOwner(lifecycleOwner);
        desktopUserAgentItem.setLifecycleOwner(lifecycleOwner);
        settingsItem.setLifecycleOwner(lifecycleOwner);
        exitItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the view model, sets bit 26, notifies observers of the variable and asks for a
     * rebind; LiveData registrations switch to the new object's fields on the next
     * executeBindings. The other setters follow the same steps with their own bits.
     */
    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {

        mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    /**
     * Sets bit 23, which no block in executeBindings tests: this view model is read only when a
     * back or home click arrives, so a new one changes nothing on screen.
     */
    @Override
    public void setMainNavBarviewModel(@Nullable com.huawei.browser.viewmodel.MainNavBarViewModel MainNavBarviewModel) {

        mMainNavBarviewModel = MainNavBarviewModel;
        synchronized (this) {
            dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.mainNavBarviewModel);
        super.requestRebind();
    }

    /**
     * Sets bit 24, which is in every MainViewModel mask, so all of its LiveData are re-read and
     * re-registered on the next pass.
     */
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {

        mMainViewModel = MainViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    /**
     * Sets bit 25, which is in every UiChangeViewModel mask.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {

        mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Routes a BR variable id to its typed setter; a value of the wrong type fails at the cast,
     * and an unknown id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.mainNavBarviewModel == variableId) {
            setMainNavBarviewModel((com.huawei.browser.viewmodel.MainNavBarViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((AbstractWebPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 27; only the loading state is read from this view model.
     */
    @Override
    public void setWebPageViewModel(@Nullable AbstractWebPageViewModel WebPageViewModel) {

        mWebPageViewModel = WebPageViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }

    /**
     * The 23 passed to super is the number of local LiveData field ids (0 to 22). The superclass
     * receives ten views by slot (24, 28, 27, 4, 6, 8, 26, 44, 17 and 10); this class casts the
     * rest.
     */
    private MainMenuPopupLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23, (ImageView) bindings[24], (FrameLayout) bindings[28],
                (FrameLayout) bindings[27], (LinearLayout) bindings[4], (LinearLayout) bindings[6],
                (LinearLayout) bindings[8], (LinearLayout) bindings[26], (FrameLayout) bindings[44],
                (ImageView) bindings[17], (LinearLayout) bindings[10]);
        // Clearing the tags removes the markers mapBindings used to find these views.
        accountImg.setTag(null);
        accountMessagesClickArea.setTag(null);
        accountMessagesLayout.setTag(null);
        goBack.setTag(null);
        goForward.setTag(null);
        goHome.setTag(null);
        icMessageCenter.setTag(null);
        mainMenuRoot = (LinearLayout) bindings[0];
        mainMenuRoot.setTag(null);
        scrollView = (BounceScrollView) bindings[1];
        scrollView.setTag(null);
        websiteIcon = (ImageView) bindings[11];
        websiteIcon.setTag(null);
        refreshLayout = (LinearLayout) bindings[12];
        refreshLayout.setTag(null);
        refreshIcon = (ImageView) bindings[13];
        refreshIcon.setTag(null);
        reloadLayout = (LinearLayout) bindings[14];
        reloadLayout.setTag(null);
        reloadIcon = (ImageView) bindings[15];
        reloadIcon.setTag(null);
        updateLayout = (RelativeLayout) bindings[16];
        updateLayout.setTag(null);
        titleText = (HwTextView) bindings[18];
        titleText.setTag(null);
        divider = (View) bindings[19];
        divider.setTag(null);
        topPaddingLayout = (LinearLayout) bindings[2];
        topPaddingLayout.setTag(null);
        accountDivider = (View) bindings[20];
        accountDivider.setTag(null);
        // Included items are registered with setContainedBinding, so they become children of this
        // binding rather than separate roots.
        addBookmarkItem = (MainMenuPopupItemBinding) bindings[31];
        setContainedBinding(addBookmarkItem);
        incognitoItem = (MainMenuPopupItemBinding) bindings[39];
        setContainedBinding(incognitoItem);
        darkModeItem = (MainMenuPopupItemBinding) bindings[40];
        setContainedBinding(darkModeItem);
        desktopUserAgentItem = (MainMenuPopupItemBinding) bindings[41];
        setContainedBinding(desktopUserAgentItem);
        settingsItem = (MainMenuPopupItemBinding) bindings[42];
        setContainedBinding(settingsItem);
        exitItem = (MainMenuPopupItemBinding) bindings[43];
        setContainedBinding(exitItem);
        loginPromptView = (View) bindings[21];
        loginPromptView.setTag(null);
        addToPhoneScreenItem = (MainMenuPopupItemBinding) bindings[32];
        setContainedBinding(addToPhoneScreenItem);
        accountInfoLayout = (RelativeLayout) bindings[22];
        accountInfoLayout.setTag(null);
        accountSettingLayout = (LinearLayout) bindings[23];
        accountSettingLayout.setTag(null);
        findInPageItem = (MainMenuPopupItemBinding) bindings[33];
        setContainedBinding(findInPageItem);
        translateItem = (MainMenuPopupItemBinding) bindings[34];
        setContainedBinding(translateItem);
        accountUserNameText = (HwTextView) bindings[25];
        accountUserNameText.setTag(null);
        shareItem = (MainMenuPopupItemBinding) bindings[35];
        setContainedBinding(shareItem);
        historyItem = (MainMenuPopupItemBinding) bindings[36];
        setContainedBinding(historyItem);
        downloadItem = (MainMenuPopupItemBinding) bindings[37];
        setContainedBinding(downloadItem);
        toolsItem = (MainMenuPopupItemBinding) bindings[38];
        setContainedBinding(toolsItem);
        messagesIcon = (ImageView) bindings[29];
        messagesIcon.setTag(null);
        padFacadeLayout = (ConstraintLayout) bindings[3];
        padFacadeLayout.setTag(null);
        messageCenterBadge = (BadgeView) bindings[30];
        messageCenterBadge.setTag(null);
        backIcon = (ImageView) bindings[5];
        backIcon.setTag(null);
        forwardIcon = (ImageView) bindings[7];
        forwardIcon.setTag(null);
        homeIcon = (ImageView) bindings[9];
        homeIcon.setTag(null);
        updateAppIcon.setTag(null);
        websiteSetting.setTag(null);
        // setRootTag stores this binding on the root view, so it can be looked up from that view
        // later.
        setRootTag(root);
        // Each listener carries its source id, and these ids must match the cases in
        // _internalCallbackOnClick.
        toolsClickListener = new OnClickListener(this, 14);
        settingsClickListener = new OnClickListener(this, 15);
        addToPhoneScreenClickListener = new OnClickListener(this, 8);
        historyClickListener = new OnClickListener(this, 12);
        addBookmarkClickListener = new OnClickListener(this, 7);
        downloadClickListener = new OnClickListener(this, 13);
        upgradeClickListener = new OnClickListener(this, 6);
        translateClickListener = new OnClickListener(this, 10);
        shareClickListener = new OnClickListener(this, 11);
        findInPageClickListener = new OnClickListener(this, 9);
        goBackClickListener = new OnClickListener(this, 1);
        messageCenterClickListener = new OnClickListener(this, 18);
        reloadClickListener = new OnClickListener(this, 5);
        refreshClickListener = new OnClickListener(this, 4);
        exitClickListener = new OnClickListener(this, 16);
        goHomeClickListener = new OnClickListener(this, 3);
        accountSettingClickListener = new OnClickListener(this, 17);
        goForwardClickListener = new OnClickListener(this, 2);
        // Ends with invalidateAll, so the first executeBindings runs every block; this replaces
        // the initial -1 in both flag words with bit 28 alone.
        invalidateAll();
    }
}
