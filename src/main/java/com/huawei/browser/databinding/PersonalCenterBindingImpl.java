/*
 * Binds the personal-center screen: seven bound variables and thirty-five observed fields
 * (thirty-four LiveData values plus the tools-box include) drive visibility, text, colours, images
 * and listeners on tagged views and on seventeen included bindings. Setters and change callbacks
 * only OR a bit into dirtyFlags under the object lock and request a rebind. executeBindings later
 * takes and clears those bits, re-reads each dirty source, derives combined values, applies them
 * and then flushes every include. Bits above the 0x40000000000 invalidate-all bit, and the
 * dirtyFlags2 word, record during a pass which way a derived boolean went. Taps and banner
 * exposure reach the view models through numbered listeners.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.GetLatestAdvertBackgroundUrls;
import com.huawei.browser.generated.callback.Action0;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.grs.GrsManager;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.model.UserBookshelfBaseModel;
import com.huawei.browser.personalcenter.commontool.CommonToolItemData;
import com.huawei.browser.personalcenter.view.DisableScrollFrameLayout;
import com.huawei.browser.personalcenter.view.PersonalAccountViewLayout;
import com.huawei.browser.personalcenter.view.PersonalCenterBannerContainer;
import com.huawei.browser.personalcenter.view.PersonalCenterCoordinatorLayout;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.widget.LimitSizeHwTextView;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

import java.util.List;
import java.util.Locale;

/**
 * Implements both listener interfaces so the four listener objects built in the constructor can
 * call back here with their source id, which selects the branch in the two callback methods. The
 * bound variables (mMenuViewModel, mViewModel and the rest) and nine view references are inherited
 * from PersonalCenterBinding. The final fields below hold the remaining tagged views and every
 * include binding, and all of them are assigned once in the constructor.
 */
@SuppressWarnings("unchecked")
public class PersonalCenterBindingImpl extends PersonalCenterBinding implements OnClickListener.Listener, Action0.Listener {
    /**
     * Describes the thirty-nine binding slots. Each setIncludes call names a parent slot, the
     * layouts included inside it, the slots their bindings land in, and their layout ids. Slot 0
     * holds the tools-box include in slot 38, slot 2 the toolbar in 22, slot 4 the bookshelf and
     * fast-app includes in 27 and 28, slot 8 four top-area items in 23 to 26, and slot 13 the
     * subtitle in 29. Slots 17 and 20 each hold four item includes, in 30 to 33 and 34 to 37. The
     * constructor's casts depend on these exact slot numbers.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Passed to mapBindings next to includedLayouts. Because it is null, no extra views are mapped
     * by id, so the slots are filled only from tagged views and includes.
     */
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(39);
        includedLayouts.setIncludes(0, new String[]{"main_menu_tools_box_layout"}, new int[]{38}, new int[]{R.layout.main_menu_tools_box_layout});
        includedLayouts.setIncludes(2, new String[]{"person_toolbar_layout"}, new int[]{22}, new int[]{R.layout.person_toolbar_layout});
        includedLayouts.setIncludes(4, new String[]{"user_bookshelf", "user_fast_app"}, new int[]{27, 28}, new int[]{R.layout.user_bookshelf, R.layout.user_fast_app});
        includedLayouts.setIncludes(8, new String[]{"personal_center_top_area_item_new", "personal_center_top_area_item_new", "personal_center_top_area_item_new", "personal_center_top_area_item_new"}, new int[]{23, 24, 25, 26}, new int[]{R.layout.personal_center_top_area_item_new, R.layout.personal_center_top_area_item_new, R.layout.personal_center_top_area_item_new, R.layout.personal_center_top_area_item_new});
        includedLayouts.setIncludes(13, new String[]{"personal_center_subtitle"}, new int[]{29}, new int[]{R.layout.personal_center_subtitle});
        includedLayouts.setIncludes(17, new String[]{"personal_center_discover_item", "personal_center_discover_item_super_font", "personal_center_discover_item", "personal_center_discover_item_super_font"}, new int[]{30, 31, 32, 33}, new int[]{R.layout.personal_center_discover_item, R.layout.personal_center_discover_item_super_font, R.layout.personal_center_discover_item, R.layout.personal_center_discover_item_super_font});
        includedLayouts.setIncludes(20, new String[]{"personal_center_discover_item", "personal_center_discover_item_super_font", "personal_center_discover_item_super_font", "personal_center_discover_item"}, new int[]{34, 35, 36, 37}, new int[]{R.layout.personal_center_discover_item, R.layout.personal_center_discover_item_super_font, R.layout.personal_center_discover_item_super_font, R.layout.personal_center_discover_item});
        sparseIncludes = null;
    }
    /**
     * Slot 0, the root. Its background switches between night and day on the UI-change night-mode
     * value, not the menu one.
     */
    @NonNull
    private final DisableScrollFrameLayout rootLayout;
    /**
     * Slot 1. While showLeftNavigationView is true it gets column type 14 and a start margin from
     * R.dimen.cs_96_dp; otherwise it gets type 0 and R.dimen.cs_0_dp.
     */
    @NonNull
    private final ColumnContainer columnContainer;
    /**
     * Slot 11, the frame around the bookshelf include. It stays visible only while the bookshelf
     * is shown and it either has items or isDetailItemShow is true.
     */
    @NonNull
    private final View bookshelfLayout;
    /**
     * Slot 12, the frame around the fast-app include. It is gone unless isMyFastAppShow holds
     * true.
     */
    @NonNull
    private final View fastAppLayout;
    /**
     * Slot 13, the card hosting the common-service subtitle include. Its background follows
     * incognito together with UI night mode.
     */
    @NonNull
    private final EnableGrayedLinearLayout commonServiceLayout;
    /**
     * Slot 14. executeBindings gives it a grid layout manager whose span count depends on
     * screenWidthDp, an item decoration from the view model, and the common-tool items with their
     * binder, click handler and diff handler.
     */
    @NonNull
    private final RecyclerView commonToolList;
    /**
     * Slot 15. Its orientation is 0 (horizontal) only when the assets and cloud entrances are both
     * shown in the wide layout; otherwise it is 1.
     */
    @NonNull
    private final LinearLayout discoverLayout;
    /**
     * Slot 16. It is visible when either the assets entrance or the cloud entrance is shown, and
     * its card colour is picked by UI night mode.
     */
    @NonNull
    private final HwAdvancedCardView discoverCard;
    /**
     * Slot 17, the parent of the four assets and cloud item includes in slots 30 to 33.
     */
    @NonNull
    private final LinearLayout discoverItemsLayout;
    /**
     * Slot 18, a spacer shown only in the side-by-side case, where both entrances are visible in
     * the wide layout.
     */
    @NonNull
    private final Space discoverSpace;
    /**
     * Slot 19. Its card background comes from emui_card_panel_bg or the dark variant, chosen by UI
     * night mode.
     */
    @NonNull
    private final HwAdvancedCardView settingCard;
    /**
     * Slot 2, which hosts the toolbar include. It receives freeform-window state, selection state
     * and the banner visibility-change action. It is also hidden from accessibility while the
     * tools box is visible.
     */
    @NonNull
    private final PersonalCenterCoordinatorLayout coordinatorLayout;
    /**
     * Slot 20, the parent of the setting and help item includes in slots 34 to 37.
     */
    @NonNull
    private final LinearLayout settingItemsLayout;
    /**
     * Slot 4, which holds the bookshelf and fast-app includes. Its bottom margin is
     * R.dimen.cs_42_dp while the fold screen is expanded and
     * R.dimen.personal_center_toolbar_height otherwise.
     */
    @NonNull
    private final EnableGrayedLinearLayout toolbarContainer;
    /**
     * Source id 1. It is attached to personIdentityLayout on a full pass and routed to
     * menuViewModel.updateAccountSetting.
     */
    @Nullable
    private final View.OnClickListener accountClickListener;
    /**
     * Source id 4. It is attached to actionsMenuBackground and routed to viewModel.hideToolBox.
     */
    @Nullable
    private final View.OnClickListener actionsMenuBackgroundClickListener;
    /**
     * Source id 2. It is handed to the banner container and routed through _internalCallbackCall
     * to viewModel.onBannerExposeAction.
     */
    @Nullable
    private final com.huawei.hicloud.concurrent.Action0 bannerExposeAction;
    /**
     * Source id 3. It is set on bannerImage through CommonBindingAdapters and routed to
     * viewModel.onBannerClick.
     */
    @Nullable
    private final View.OnClickListener bannerClickListener;
    // include
    @Nullable
    private final PersonalCenterSubtitleBinding commonServiceSubtitle;
    /**
     * Each discover and setting entrance exists twice, as a normal item and a super-font variant.
     * executeBindings sets isGone on both so that at most one of each pair shows, chosen by
     * isSupperFontScale. Both hide when the entrance itself is off, or, for help, when the product
     * is cross-package.
     */
    @Nullable
    private final PersonalCenterDiscoverItemBinding assetsItem;
    @Nullable
    private final PersonalCenterDiscoverItemSuperFontBinding assetsItemSuperFont;
    @Nullable
    private final PersonalCenterDiscoverItemBinding cloudItem;
    @Nullable
    private final PersonalCenterDiscoverItemSuperFontBinding cloudItemSuperFont;
    @Nullable
    private final PersonalCenterDiscoverItemBinding settingItem;
    @Nullable
    private final PersonalCenterDiscoverItemSuperFontBinding settingItemSuperFont;
    @Nullable
    private final PersonalCenterDiscoverItemSuperFontBinding helpItemSuperFont;
    @Nullable
    private final PersonalCenterDiscoverItemBinding helpItem;
    /**
     * Slot 22, inside the coordinator. It receives the main, menu and UI-change view models and
     * notch padding. The personal-center view model is given to it both as its view model and as
     * its click handler.
     */
    @Nullable
    private final PersonToolbarLayoutBinding toolbarBinding;
    /**
     * Slots 27 and 28. Each receives its own view model plus the UI-change model; only the
     * bookshelf include also gets notch padding.
     */
    @Nullable
    private final UserBookshelfBinding userBookshelf;
    @Nullable
    private final UserFastAppBinding userFastApp;
    /**
     * Slots 23 to 26, the four top-area counters. Their icon, label and key are set on full passes
     * only, and their count text whenever the matching LiveData changes.
     */
    @Nullable
    private final PersonalCenterTopAreaItemNewBinding viewBookmarks;
    @Nullable
    private final PersonalCenterTopAreaItemNewBinding viewHistory;
    @Nullable
    private final PersonalCenterTopAreaItemNewBinding viewPersonalCenterDownload;
    @Nullable
    private final PersonalCenterTopAreaItemNewBinding viewPersonalCenterFollow;
    // dirty bits of the observed fields and bound variables
    private long dirtyFlags = -1L;
    /**
     * Walks the root once through mapBindings, which fills thirty-nine slots from view tags and
     * the include table. The array then goes to the private constructor, which casts each slot to
     * its view or binding type.
     */
    public PersonalCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, includedLayouts, sparseIncludes));
    }
    private PersonalCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 35 is the number of observed field ids, matching case labels 0 to 34 in onFieldChange.
        // The nine views passed here become fields of the parent class.
        super(bindingComponent, root, 35
            , (ImageView) bindings[6]
            , (LimitSizeHwTextView) bindings[7]
            , (View) bindings[21]
            , (PersonalCenterBannerContainer) bindings[9]
            , (ShapeableImageView) bindings[10]
            , (MainMenuToolsBoxLayoutBinding) bindings[38]
            , (PersonalAccountViewLayout) bindings[5]
            , (NestedScrollView) bindings[3]
            , (EnableGrayedLinearLayout) bindings[8]
            );
        // The binding tag of each tagged view is cleared once its slot has been read, so the tag
        // served only for the lookup. Every tagged view below gets the same treatment.
        this.accountAvatar.setTag(null);
        this.accountName.setTag(null);
        this.actionsMenuBackground.setTag(null);
        this.bannerContainer.setTag(null);
        this.bannerImage.setTag(null);
        // Registering an include as contained means a change inside it schedules this binding's
        // pass. That pass then flushes the include through executeBindingsOn at its end.
        setContainedBinding(this.mainMenuToolsBox);
        this.rootLayout = (DisableScrollFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.columnContainer = (ColumnContainer) bindings[1];
        this.columnContainer.setTag(null);
        this.bookshelfLayout = (View) bindings[11];
        this.bookshelfLayout.setTag(null);
        this.fastAppLayout = (View) bindings[12];
        this.fastAppLayout.setTag(null);
        this.commonServiceSubtitle = (PersonalCenterSubtitleBinding) bindings[29];
        setContainedBinding(this.commonServiceSubtitle);
        this.commonServiceLayout = (EnableGrayedLinearLayout) bindings[13];
        this.commonServiceLayout.setTag(null);
        this.commonToolList = (RecyclerView) bindings[14];
        this.commonToolList.setTag(null);
        this.discoverLayout = (LinearLayout) bindings[15];
        this.discoverLayout.setTag(null);
        this.discoverCard = (HwAdvancedCardView) bindings[16];
        this.discoverCard.setTag(null);
        this.discoverItemsLayout = (LinearLayout) bindings[17];
        this.discoverItemsLayout.setTag(null);
        this.assetsItem = (PersonalCenterDiscoverItemBinding) bindings[30];
        setContainedBinding(this.assetsItem);
        this.assetsItemSuperFont = (PersonalCenterDiscoverItemSuperFontBinding) bindings[31];
        setContainedBinding(this.assetsItemSuperFont);
        this.cloudItem = (PersonalCenterDiscoverItemBinding) bindings[32];
        setContainedBinding(this.cloudItem);
        this.cloudItemSuperFont = (PersonalCenterDiscoverItemSuperFontBinding) bindings[33];
        setContainedBinding(this.cloudItemSuperFont);
        this.discoverSpace = (Space) bindings[18];
        this.discoverSpace.setTag(null);
        this.settingCard = (HwAdvancedCardView) bindings[19];
        this.settingCard.setTag(null);
        this.coordinatorLayout = (PersonalCenterCoordinatorLayout) bindings[2];
        this.coordinatorLayout.setTag(null);
        this.settingItemsLayout = (LinearLayout) bindings[20];
        this.settingItemsLayout.setTag(null);
        this.settingItem = (PersonalCenterDiscoverItemBinding) bindings[34];
        setContainedBinding(this.settingItem);
        this.settingItemSuperFont = (PersonalCenterDiscoverItemSuperFontBinding) bindings[35];
        setContainedBinding(this.settingItemSuperFont);
        this.helpItemSuperFont = (PersonalCenterDiscoverItemSuperFontBinding) bindings[36];
        setContainedBinding(this.helpItemSuperFont);
        this.helpItem = (PersonalCenterDiscoverItemBinding) bindings[37];
        setContainedBinding(this.helpItem);
        this.toolbarBinding = (PersonToolbarLayoutBinding) bindings[22];
        setContainedBinding(this.toolbarBinding);
        this.toolbarContainer = (EnableGrayedLinearLayout) bindings[4];
        this.toolbarContainer.setTag(null);
        this.userBookshelf = (UserBookshelfBinding) bindings[27];
        setContainedBinding(this.userBookshelf);
        this.userFastApp = (UserFastAppBinding) bindings[28];
        setContainedBinding(this.userFastApp);
        this.viewBookmarks = (PersonalCenterTopAreaItemNewBinding) bindings[23];
        setContainedBinding(this.viewBookmarks);
        this.viewHistory = (PersonalCenterTopAreaItemNewBinding) bindings[24];
        setContainedBinding(this.viewHistory);
        this.viewPersonalCenterDownload = (PersonalCenterTopAreaItemNewBinding) bindings[25];
        setContainedBinding(this.viewPersonalCenterDownload);
        this.viewPersonalCenterFollow = (PersonalCenterTopAreaItemNewBinding) bindings[26];
        setContainedBinding(this.viewPersonalCenterFollow);
        this.personIdentityLayout.setTag(null);
        this.personScrollview.setTag(null);
        this.topTool.setTag(null);
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // listeners
        accountClickListener = new OnClickListener(this, 1);
        // These source ids must match the case labels in _internalCallbackOnClick (1, 3 and 4).
        // Source 2 is the single action handled by _internalCallbackCall.
        actionsMenuBackgroundClickListener = new OnClickListener(this, 4);
        bannerExposeAction = new Action0(this, 2);
        bannerClickListener = new OnClickListener(this, 3);
        // Marks everything dirty so the first pass sets every view. That includes the constant
        // labels and listeners, which only the invalidate-all bit applies.
        invalidateAll();
    }

    /**
     * Forces a complete pass. The invalidate-all bit 0x40000000000 is part of every mask that
     * combines source bits in executeBindings, so each top-level branch runs. Each include is
     * invalidated too, so its own pass repeats all of its work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: the all bit alone already selects every branch, and
                // resetting dirtyFlags2 drops branch records from an earlier pass. The first call,
                // from the constructor, also replaces the all-ones starting values of both fields.
                dirtyFlags = 0x40000000000L;
                dirtyFlags2 = 0L;
        }
        this.toolbarBinding.invalidateAll();
        this.viewBookmarks.invalidateAll();
        this.viewHistory.invalidateAll();
        this.viewPersonalCenterDownload.invalidateAll();
        this.viewPersonalCenterFollow.invalidateAll();
        this.userBookshelf.invalidateAll();
        this.userFastApp.invalidateAll();
        this.commonServiceSubtitle.invalidateAll();
        this.assetsItem.invalidateAll();
        this.assetsItemSuperFont.invalidateAll();
        this.cloudItem.invalidateAll();
        this.cloudItemSuperFont.invalidateAll();
        this.settingItem.invalidateAll();
        this.settingItemSuperFont.invalidateAll();
        this.helpItemSuperFont.invalidateAll();
        this.helpItem.invalidateAll();
        this.mainMenuToolsBox.invalidateAll();
        // Only schedules executeBindings; no view is touched synchronously here.
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are non-zero or if any include still has
     * pending bindings. The flag check uses the same lock as the setters. Includes are polled in
     * the same order executeBindings flushes them, and polling stops at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0 || dirtyFlags2 != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (viewBookmarks.hasPendingBindings()) {
            return true;
        }
        if (viewHistory.hasPendingBindings()) {
            return true;
        }
        if (viewPersonalCenterDownload.hasPendingBindings()) {
            return true;
        }
        if (viewPersonalCenterFollow.hasPendingBindings()) {
            return true;
        }
        if (userBookshelf.hasPendingBindings()) {
            return true;
        }
        if (userFastApp.hasPendingBindings()) {
            return true;
        }
        if (commonServiceSubtitle.hasPendingBindings()) {
            return true;
        }
        if (assetsItem.hasPendingBindings()) {
            return true;
        }
        if (assetsItemSuperFont.hasPendingBindings()) {
            return true;
        }
        if (cloudItem.hasPendingBindings()) {
            return true;
        }
        if (cloudItemSuperFont.hasPendingBindings()) {
            return true;
        }
        if (settingItem.hasPendingBindings()) {
            return true;
        }
        if (settingItemSuperFont.hasPendingBindings()) {
            return true;
        }
        if (helpItemSuperFont.hasPendingBindings()) {
            return true;
        }
        if (helpItem.hasPendingBindings()) {
            return true;
        }
        if (mainMenuToolsBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a BR variable id to its typed setter. A value of the wrong type fails at the
     * cast. An id this layout does not declare returns false, so the caller can tell the variable
     * was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PersonalCenterViewModel) variable);
        }
        else if (BR.userFastAppViewModel == variableId) {
            setUserFastAppViewModel((UserFastAppViewModel) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.userBookshelfViewModel == variableId) {
            setUserBookshelfViewModel((UserBookshelfViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each view-model setter stores the field and ORs its own bit under the lock: menu
     * 0x800000000, main 0x1000000000, personal center 0x2000000000, fast app 0x4000000000, UI
     * change 0x10000000000, bookshelf 0x20000000000. It then notifies property observers and
     * schedules a rebind. Because these bits sit in the masks of executeBindings, replacing a view
     * model re-reads every LiveData it owns and moves the observer registrations to the new
     * instances.
     */
    @Override
    public void setMenuViewModel(@Nullable MainMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            dirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PersonalCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setUserFastAppViewModel(@Nullable UserFastAppViewModel UserFastAppViewModel) {
        this.mUserFastAppViewModel = UserFastAppViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(BR.userFastAppViewModel);
        super.requestRebind();
    }
    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setUserBookshelfViewModel(@Nullable UserBookshelfViewModel UserBookshelfViewModel) {
        this.mUserBookshelfViewModel = UserBookshelfViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(BR.userBookshelfViewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner down to all seventeen includes as well. LiveData observed inside them is
     * then tied to the same lifecycle as this binding's own registrations.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.viewBookmarks.setLifecycleOwner(lifecycleOwner);
        this.viewHistory.setLifecycleOwner(lifecycleOwner);
        this.viewPersonalCenterDownload.setLifecycleOwner(lifecycleOwner);
        this.viewPersonalCenterFollow.setLifecycleOwner(lifecycleOwner);
        this.userBookshelf.setLifecycleOwner(lifecycleOwner);
        this.userFastApp.setLifecycleOwner(lifecycleOwner);
        this.commonServiceSubtitle.setLifecycleOwner(lifecycleOwner);
        this.assetsItem.setLifecycleOwner(lifecycleOwner);
        this.assetsItemSuperFont.setLifecycleOwner(lifecycleOwner);
        this.cloudItem.setLifecycleOwner(lifecycleOwner);
        this.cloudItemSuperFont.setLifecycleOwner(lifecycleOwner);
        this.settingItem.setLifecycleOwner(lifecycleOwner);
        this.settingItemSuperFont.setLifecycleOwner(lifecycleOwner);
        this.helpItemSuperFont.setLifecycleOwner(lifecycleOwner);
        this.helpItem.setLifecycleOwner(lifecycleOwner);
        this.mainMenuToolsBox.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a local field id to its change handler. The id is the one passed to
     * updateLiveDataRegistration in executeBindings, and each handler sets bit 1L << id; for
     * example id 14 (menu night mode) sets 0x4000. Ids outside 0 to 34 return false and cause no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsInMultiWindowFreeform((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeUserBookshelfViewModelBookshelfLiveData((MutableLiveData<List<UserBookshelfBaseModel>>) object, fieldId);
            case 3 :
                return onChangeViewModelShowCloudSuggestions((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowFollow((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowAssetsEntrance((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSelected((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelBookMarkCountsLiveData((MediatorLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelDownloadCountsLiveData((MediatorLiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelMyAssetsSuggestions((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelSettingItemShowRedDot((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelShowCloudEntrance((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelShowBanner((MutableLiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeUiChangeViewModelIsSupperFontScale((MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeUserBookshelfViewModelIsDetailItemShow((MutableLiveData<Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelHistoryCountsLiveData((MediatorLiveData<Integer>) object, fieldId);
            case 19 :
                return onChangeMainViewModelPersonalCenterToolBoxVisible((MutableLiveData<Boolean>) object, fieldId);
            case 20 :
                return onChangeUserFastAppViewModelIsMyFastAppShow((MutableLiveData<Boolean>) object, fieldId);
            case 21 :
                return onChangeUserBookshelfViewModelIsBookshelfShow((MutableLiveData<Boolean>) object, fieldId);
            case 22 :
                return onChangeUiChangeViewModelScreenWidthDp((MutableLiveData<Integer>) object, fieldId);
            case 23 :
                return onChangeViewModelShowAssetsSuggestions((MutableLiveData<Boolean>) object, fieldId);
            case 24 :
                return onChangeMainMenuToolsBox((MainMenuToolsBoxLayoutBinding) object, fieldId);
            case 25 :
                return onChangeUiChangeViewModelShowLeftNavigationView((MutableLiveData<Boolean>) object, fieldId);
            case 26 :
                return onChangeViewModelFollowCounts((MutableLiveData<String>) object, fieldId);
            case 27 :
                return onChangeViewModelCommonToolItemDatas((MutableLiveData<List<CommonToolItemData>>) object, fieldId);
            case 28 :
                return onChangeViewModelMyCloudSuggestions((MutableLiveData<String>) object, fieldId);
            case 29 :
                return onChangeViewModelBannerUrls((MutableLiveData<GetLatestAdvertBackgroundUrls>) object, fieldId);
            case 30 :
                return onChangeMenuViewModelAccountImageUrl((MutableLiveData<String>) object, fieldId);
            case 31 :
                return onChangeMenuViewModelShowRedDot((MutableLiveData<Boolean>) object, fieldId);
            case 32 :
                return onChangeMenuViewModelAccountUserName((MutableLiveData<String>) object, fieldId);
            case 33 :
                return onChangeUiChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 34 :
                return onChangeUiChangeViewModelIsFoldScreenExpand((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below has the same shape. Only the BR._all field id, which LiveData and
     * whole-binding changes report, sets the matching bit; here id 0 sets 0x1 and id 34 sets
     * 0x400000000. Returning true makes the base class request a rebind. Any other field id
     * returns false and is ignored.
     */
    private boolean onChangeUiChangeViewModelIsInMultiWindowFreeform(MutableLiveData<Boolean> UiChangeViewModelIsInMultiWindowFreeform, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserBookshelfViewModelBookshelfLiveData(MutableLiveData<List<UserBookshelfBaseModel>> UserBookshelfViewModelBookshelfLiveData, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCloudSuggestions(MutableLiveData<Boolean> ViewModelShowCloudSuggestions, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFollow(MutableLiveData<Boolean> ViewModelShowFollow, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAssetsEntrance(MutableLiveData<Boolean> ViewModelShowAssetsEntrance, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(MutableLiveData<Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookMarkCountsLiveData(MediatorLiveData<Integer> ViewModelBookMarkCountsLiveData, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadCountsLiveData(MediatorLiveData<Integer> ViewModelDownloadCountsLiveData, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyAssetsSuggestions(MutableLiveData<String> ViewModelMyAssetsSuggestions, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettingItemShowRedDot(MutableLiveData<Boolean> ViewModelSettingItemShowRedDot, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCloudEntrance(MutableLiveData<Boolean> ViewModelShowCloudEntrance, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> MenuViewModelInNightMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBanner(MutableLiveData<Boolean> ViewModelShowBanner, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsSupperFontScale(MutableLiveData<Boolean> UiChangeViewModelIsSupperFontScale, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserBookshelfViewModelIsDetailItemShow(MutableLiveData<Boolean> UserBookshelfViewModelIsDetailItemShow, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryCountsLiveData(MediatorLiveData<Integer> ViewModelHistoryCountsLiveData, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelPersonalCenterToolBoxVisible(MutableLiveData<Boolean> MainViewModelPersonalCenterToolBoxVisible, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserFastAppViewModelIsMyFastAppShow(MutableLiveData<Boolean> UserFastAppViewModelIsMyFastAppShow, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserBookshelfViewModelIsBookshelfShow(MutableLiveData<Boolean> UserBookshelfViewModelIsBookshelfShow, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelScreenWidthDp(MutableLiveData<Integer> UiChangeViewModelScreenWidthDp, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAssetsSuggestions(MutableLiveData<Boolean> ViewModelShowAssetsSuggestions, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The tools-box include is observed as a whole binding rather than as a LiveData, but it
     * follows the same bit rule: id 24 sets 0x1000000.
     */
    private boolean onChangeMainMenuToolsBox(MainMenuToolsBoxLayoutBinding MainMenuToolsBox, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelShowLeftNavigationView(MutableLiveData<Boolean> UiChangeViewModelShowLeftNavigationView, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowCounts(MutableLiveData<String> ViewModelFollowCounts, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommonToolItemDatas(MutableLiveData<List<CommonToolItemData>> ViewModelCommonToolItemDatas, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyCloudSuggestions(MutableLiveData<String> ViewModelMyCloudSuggestions, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerUrls(MutableLiveData<GetLatestAdvertBackgroundUrls> ViewModelBannerUrls, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelAccountImageUrl(MutableLiveData<String> MenuViewModelAccountImageUrl, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelShowRedDot(MutableLiveData<Boolean> MenuViewModelShowRedDot, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelAccountUserName(MutableLiveData<String> MenuViewModelAccountUserName, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(MutableLiveData<Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass in three phases. First it reads each dirty source into locals and registers
     * observers on the LiveData it reads. Then it derives combined booleans and strings. Finally
     * it pushes onto views and includes only the values whose masks meet the dirty bits, and
     * flushes every include. The local flag words grow during the pass as branch bits are ORed in,
     * and later steps test those bits to decide whether another source must be read. Values from
     * skipped branches fall back to null, false or 0 and are not applied, because each apply step
     * uses the mask of its branch.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2;
        // Takes and clears both words under the same lock as the setters and change handlers. A
        // change that arrives during the pass therefore sets a fresh bit and causes another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0L;
        }
        // Each view model is copied into a local once, so every step of this pass sees the same
        // instances even if a setter runs meanwhile.
        MainMenuViewModel menuViewModel = mMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        PersonalCenterViewModel viewModel = mViewModel;
        UserFastAppViewModel userFastAppViewModel = mUserFastAppViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        UserBookshelfViewModel userBookshelfViewModel = mUserBookshelfViewModel;
        boolean menuNightMode;
        String accountImageUrl;
        Drawable accountAvatarPlaceholder;
        boolean menuShowRedDot;
        Boolean menuNightModeValue;
        String accountUserName;
        // Menu-view-model section. It runs when the menu model, its night mode, avatar URL, red
        // dot or user name changed. It also runs on incognito or UI-change model changes, because
        // the account name and coordinator use the menu night value together with incognito.
        if ((0x509c0004400L & dirtyFlags) != 0L) {
            // Menu night mode feeds the avatar placeholder and several night-mode layouts. It is
            // read whenever the menu model, its night LiveData, the avatar URL, incognito or the
            // UI-change model is dirty.
            if ((dirtyFlags & 0x50840004400L) != 0L) {
                LiveData menuInNightMode;
                if (menuViewModel != null) {
                    menuInNightMode = menuViewModel.inNightMode;
                } else {
                    menuInNightMode = null;
                }
                // Id 14 links this LiveData to onChangeMenuViewModelInNightMode and bit 0x4000.
                // Passing null when there is no menu model drops any earlier observer for that id.
                updateLiveDataRegistration(14, menuInNightMode);
                if (menuInNightMode != null) {
                    menuNightModeValue = (Boolean) menuInNightMode.getValue();
                } else {
                    menuNightModeValue = null;
                }
                // safeUnbox turns a null value, or a missing menu model, into false, so day mode
                // is the default.
                menuNightMode = ViewDataBinding.safeUnbox(menuNightModeValue);
                // The placeholder is needed only when the avatar is reloaded, which happens on the
                // menu-model, night-mode, image-URL or full-pass bits.
                long avatarFlags = dirtyFlags & 0x40840004000L;
                if (avatarFlags != 0L) {
                    // Records the night branch in dirtyFlags2, 4 for night and 2 for day. The
                    // placeholder below picks the default user drawable that matches.
                    dirtyFlags2 |= menuNightMode ? 4L : 2L;
                }
                if (avatarFlags != 0L) {
                    if (menuNightMode) {
                        accountAvatarPlaceholder = AppCompatResources.getDrawable(accountAvatar.getContext(),
                                R.drawable.ic_public_user_default_night);
                    } else {
                        accountAvatarPlaceholder = AppCompatResources.getDrawable(accountAvatar.getContext(),
                                R.drawable.ic_public_user_default);
                    }
                } else {
                    accountAvatarPlaceholder = null;
                }
            } else {
                accountAvatarPlaceholder = null;
                menuNightModeValue = null;
                menuNightMode = false;
            }
            if ((dirtyFlags & 0x40840004000L) != 0L) {
                LiveData accountImageUrlLiveData;
                if (menuViewModel != null) {
                    accountImageUrlLiveData = menuViewModel.accountImageUrl;
                } else {
                    accountImageUrlLiveData = null;
                }
                // Id 30, bit 0x40000000. A new avatar URL on its own reloads the image using the
                // placeholder computed above.
                updateLiveDataRegistration(30, accountImageUrlLiveData);
                if (accountImageUrlLiveData != null) {
                    accountImageUrl = (String) accountImageUrlLiveData.getValue();
                } else {
                    accountImageUrl = null;
                }
            } else {
                accountImageUrl = null;
            }
            if ((dirtyFlags & 0x40880000000L) != 0L) {
                LiveData showRedDotLiveData;
                if (menuViewModel != null) {
                    showRedDotLiveData = menuViewModel.showRedDot;
                } else {
                    showRedDotLiveData = null;
                }
                updateLiveDataRegistration(31, showRedDotLiveData);
                // A null LiveData or null value unboxes to false, so no red dot is shown on the
                // download tile.
                menuShowRedDot = ViewDataBinding.safeUnbox(showRedDotLiveData != null
                        ? (Boolean) showRedDotLiveData.getValue() : null);
            } else {
                menuShowRedDot = false;
            }
            if ((dirtyFlags & 0x40900000000L) != 0L) {
                LiveData accountUserNameLiveData;
                if (menuViewModel != null) {
                    accountUserNameLiveData = menuViewModel.accountUserName;
                } else {
                    accountUserNameLiveData = null;
                }
                // Id 32. The user name drives both the account text and its content description.
                updateLiveDataRegistration(32, accountUserNameLiveData);
                if (accountUserNameLiveData != null) {
                    accountUserName = (String) accountUserNameLiveData.getValue();
                } else {
                    accountUserName = null;
                }
            } else {
                accountUserName = null;
            }
        } else {
            accountUserName = null;
            menuShowRedDot = false;
            menuNightModeValue = null;
            menuNightMode = false;
            accountImageUrl = null;
            accountAvatarPlaceholder = null;
        }
        // Tools-box section, driven by the main view model and its personalCenterToolBoxVisible
        // LiveData (id 19, bit 0x80000).
        long toolBoxFlags = dirtyFlags & 0x41000080000L;
        int coordinatorAccessibility;
        Boolean toolBoxVisibleValue;
        boolean toolBoxVisible;
        if (toolBoxFlags != 0L) {
            LiveData personalCenterToolBoxVisible;
            if (mainViewModel != null) {
                personalCenterToolBoxVisible = mainViewModel.personalCenterToolBoxVisible;
            } else {
                personalCenterToolBoxVisible = null;
            }
            updateLiveDataRegistration(19, personalCenterToolBoxVisible);
            if (personalCenterToolBoxVisible != null) {
                toolBoxVisibleValue = (Boolean) personalCenterToolBoxVisible.getValue();
            } else {
                toolBoxVisibleValue = null;
            }
            toolBoxVisible = ViewDataBinding.safeUnbox(toolBoxVisibleValue);
            // The same value is unboxed again to choose the coordinator's accessibility
            // importance. A null value counts as hidden and gives importance 1. Bits 0x1000000 and
            // 0x800000 of dirtyFlags2 record the branch.
            boolean hideCoordinatorForAccessibility = ViewDataBinding.safeUnbox(toolBoxVisibleValue);
            if (toolBoxFlags != 0L) {
                dirtyFlags2 |= hideCoordinatorForAccessibility ? 16777216L : 8388608L;
            }
            // 4 = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, 1 = IMPORTANT_FOR_ACCESSIBILITY_YES
            if (hideCoordinatorForAccessibility) {
                coordinatorAccessibility = 4;
            } else {
                coordinatorAccessibility = 1;
            }
        } else {
            toolBoxVisibleValue = null;
            toolBoxVisible = false;
            coordinatorAccessibility = 0;
        }
        int cloudEntranceShown;
        Boolean showCloudEntranceValue;
        Boolean showFollowValue;
        Boolean selectedValue;
        ClickHandler commonToolClickHandler;
        DiffItemsHandler commonToolDiffItemsHandler;
        List commonToolItems;
        ItemBinder commonToolItemBinder;
        String followCountsValue;
        boolean assetsEntranceHidden;
        int assetsNoDivider;
        Boolean showAssetsEntranceValue;
        String historyCountText;
        String bookmarkCountText;
        String downloadCountText;
        boolean assetsEntranceShown;
        boolean cloudEntranceHidden;
        boolean showBanner;
        Boolean showCloudSuggestionsValue;
        Boolean showAssetsSuggestionsValue;
        Action1<Boolean> visibilityChangedAction;
        RecyclerView.ItemDecoration commonToolDecoration;
        LiveData showAssetsEntranceLiveData;
        LiveData showCloudEntranceLiveData;
        String myAssetsSuggestionsValue;
        String myCloudSuggestionsValue;
        Boolean settingItemShowRedDotValue;
        // Personal-center view-model section. Each LiveData has its own sub-step, guarded by the
        // all bit, the view-model bit and its own bit. A single changed counter therefore re-reads
        // and reformats only that counter. The outer mask also carries the UI-change bit, because
        // assets and cloud visibility combine with super-font scale.
        if ((dirtyFlags & 0x5201cc5b3f8L) != 0L) {
            if ((dirtyFlags & 0x42000000008L) != 0L) {
                LiveData showCloudSuggestions;
                if (viewModel != null) {
                    showCloudSuggestions = viewModel.showCloudSuggestions;
                } else {
                    showCloudSuggestions = null;
                }
                updateLiveDataRegistration(3, showCloudSuggestions);
                if (showCloudSuggestions != null) {
                    showCloudSuggestionsValue = (Boolean) showCloudSuggestions.getValue();
                } else {
                    showCloudSuggestionsValue = null;
                }
            } else {
                showCloudSuggestionsValue = null;
            }
            if ((dirtyFlags & 0x42000000010L) != 0L) {
                LiveData showFollow;
                if (viewModel != null) {
                    showFollow = viewModel.showFollow;
                } else {
                    showFollow = null;
                }
                updateLiveDataRegistration(4, showFollow);
                if (showFollow != null) {
                    showFollowValue = (Boolean) showFollow.getValue();
                } else {
                    showFollowValue = null;
                }
            } else {
                showFollowValue = null;
            }
            // showAssetsEntrance (id 5) feeds two derived values. One says whether the assets
            // items hide, which combines with super-font scale. The other says whether the
            // entrance shows, which the discover card and divider use.
            if ((dirtyFlags & 0x52000012020L) != 0L) {
                if (viewModel != null) {
                    showAssetsEntranceLiveData = viewModel.showAssetsEntrance;
                } else {
                    showAssetsEntranceLiveData = null;
                }
                updateLiveDataRegistration(5, showAssetsEntranceLiveData);
                if (showAssetsEntranceLiveData != null) {
                    showAssetsEntranceValue = (Boolean) showAssetsEntranceLiveData.getValue();
                } else {
                    showAssetsEntranceValue = null;
                }
                // "Hidden" means not shown, with null counting as hidden. The chosen branch is
                // recorded in both flag words.
                long assetsGoneFlags = dirtyFlags & 0x52000010020L;
                if (assetsGoneFlags != 0L) {
                    assetsEntranceHidden = !ViewDataBinding.safeUnbox(showAssetsEntranceValue);
                    if (assetsGoneFlags != 0L) {
                        long assetsBranchFlags;
                        if (assetsEntranceHidden) {
                            dirtyFlags |= 0x100000000000000L;
                            assetsBranchFlags = 4194304L;
                        } else {
                            dirtyFlags |= 0x80000000000000L;
                            assetsBranchFlags = 2097152L;
                        }
                        dirtyFlags2 |= assetsBranchFlags;
                    }
                } else {
                    assetsEntranceHidden = false;
                }
                // Evaluated only under the card and divider mask. dirtyFlags2 0x100 marks the
                // entrance shown and 0x80 marks it not shown; 0x80 later makes the cloud entrance
                // decide whether the discover card shows.
                long assetsCardFlags = dirtyFlags & 0x42000002020L;
                if (assetsCardFlags != 0L) {
                    assetsEntranceShown = ViewDataBinding.safeUnbox(showAssetsEntranceValue);
                    if (assetsCardFlags != 0L) {
                        if (assetsEntranceShown) {
                            dirtyFlags2 |= 0x100L;
                        } else {
                            dirtyFlags2 |= 0x80L;
                        }
                    }
                } else {
                    assetsEntranceShown = false;
                }
            } else {
                showAssetsEntranceValue = null;
                showAssetsEntranceLiveData = null;
                assetsEntranceHidden = false;
                assetsEntranceShown = false;
            }
            if ((dirtyFlags & 0x42000000040L) != 0L) {
                LiveData selected;
                if (viewModel != null) {
                    selected = viewModel.selected;
                } else {
                    selected = null;
                }
                updateLiveDataRegistration(6, selected);
                if (selected != null) {
                    selectedValue = (Boolean) selected.getValue();
                } else {
                    selectedValue = null;
                }
            } else {
                selectedValue = null;
            }
            if ((dirtyFlags & 0x42000000080L) != 0L) {
                LiveData bookMarkCountsLiveData;
                if (viewModel != null) {
                    bookMarkCountsLiveData = viewModel.bookMarkCountsLiveData;
                } else {
                    bookMarkCountsLiveData = null;
                }
                updateLiveDataRegistration(7, bookMarkCountsLiveData);
                // A null count or a missing view model unboxes to 0, so the tile shows 0 rather
                // than staying blank.
                int bookmarkCount = ViewDataBinding.safeUnbox(bookMarkCountsLiveData != null
                        ? (Integer) bookMarkCountsLiveData.getValue() : null);
                // Formatting with the default locale writes 42 as 42 in a Latin-digit locale and
                // with the locale's own digits in other locales.
                bookmarkCountText = String.format(Locale.getDefault(), "%d", Integer.valueOf(bookmarkCount));
            } else {
                bookmarkCountText = null;
            }
            if ((0x42000000100L & dirtyFlags) != 0L) {
                LiveData downloadCountsLiveData;
                if (viewModel != null) {
                    downloadCountsLiveData = viewModel.downloadCountsLiveData;
                } else {
                    downloadCountsLiveData = null;
                }
                updateLiveDataRegistration(8, downloadCountsLiveData);
                int downloadCount = ViewDataBinding.safeUnbox(downloadCountsLiveData != null
                        ? (Integer) downloadCountsLiveData.getValue() : null);
                downloadCountText = String.format(Locale.getDefault(), "%d", Integer.valueOf(downloadCount));
            } else {
                downloadCountText = null;
            }
            if ((0x42000000200L & dirtyFlags) != 0L) {
                LiveData myAssetsSuggestions;
                if (viewModel != null) {
                    myAssetsSuggestions = viewModel.myAssetsSuggestions;
                } else {
                    myAssetsSuggestions = null;
                }
                updateLiveDataRegistration(9, myAssetsSuggestions);
                if (myAssetsSuggestions != null) {
                    myAssetsSuggestionsValue = (String) myAssetsSuggestions.getValue();
                } else {
                    myAssetsSuggestionsValue = null;
                }
            } else {
                myAssetsSuggestionsValue = null;
            }
            if ((dirtyFlags & 0x42000001000L) != 0L) {
                LiveData settingItemShowRedDot;
                if (viewModel != null) {
                    settingItemShowRedDot = viewModel.settingItemShowRedDot;
                } else {
                    settingItemShowRedDot = null;
                }
                updateLiveDataRegistration(12, settingItemShowRedDot);
                if (settingItemShowRedDot != null) {
                    settingItemShowRedDotValue = (Boolean) settingItemShowRedDot.getValue();
                } else {
                    settingItemShowRedDotValue = null;
                }
            } else {
                settingItemShowRedDotValue = null;
            }
            // showCloudEntrance (id 13) feeds three things: the cloud items' isGone, the discover
            // card and the assets divider. The divider needs only the card mask, while the gone
            // decision also depends on super-font scale.
            if ((dirtyFlags & 0x52000012000L) != 0L) {
                if (viewModel != null) {
                    showCloudEntranceLiveData = viewModel.showCloudEntrance;
                } else {
                    showCloudEntranceLiveData = null;
                }
                updateLiveDataRegistration(13, showCloudEntranceLiveData);
                if (showCloudEntranceLiveData != null) {
                    showCloudEntranceValue = (Boolean) showCloudEntranceLiveData.getValue();
                } else {
                    showCloudEntranceValue = null;
                }
                long cloudDividerFlags = dirtyFlags & 0x42000002000L;
                if (cloudDividerFlags != 0L) {
                    // Kept as the int 1 or 0 so it can be XORed and later combined with other
                    // ints.
                    cloudEntranceShown = ViewDataBinding.safeUnbox(showCloudEntranceValue) ? 1 : 0;
                    if (cloudDividerFlags != 0L) {
                        dirtyFlags |= cloudEntranceShown != 0 ? 4503599627370496L : 2251799813685248L;
                    }
                    // When the cloud entrance is shown (1), assetsNoDivider is 0 and the assets
                    // items get noDivider false. When it is hidden, assetsNoDivider is 1 and they
                    // get noDivider true.
                    assetsNoDivider = cloudEntranceShown ^ 1;
                } else {
                    assetsNoDivider = 0;
                    cloudEntranceShown = 0;
                }
                // Null counts as hidden here. The branch goes to dirtyFlags2 as 0x400 plus 0x40000
                // when hidden, or 0x200 plus 0x20000 when shown.
                cloudEntranceHidden = !ViewDataBinding.safeUnbox(showCloudEntranceValue);
                if ((dirtyFlags & 0x52000012000L) != 0L) {
                    long cloudFlagsHigh;
                    long cloudBranchFlags;
                    if (cloudEntranceHidden) {
                        cloudFlagsHigh = dirtyFlags2 | 0x400L;
                        cloudBranchFlags = 262144L;
                    } else {
                        cloudFlagsHigh = dirtyFlags2 | 0x200L;
                        cloudBranchFlags = 131072L;
                    }
                    dirtyFlags2 = cloudFlagsHigh | cloudBranchFlags;
                }
            } else {
                cloudEntranceHidden = false;
                showCloudEntranceLiveData = null;
                assetsNoDivider = 0;
                cloudEntranceShown = 0;
                showCloudEntranceValue = null;
            }
            if ((dirtyFlags & 0x42000008000L) != 0L) {
                LiveData showBannerLiveData;
                if (viewModel != null) {
                    showBannerLiveData = viewModel.showBanner;
                } else {
                    showBannerLiveData = null;
                }
                updateLiveDataRegistration(15, showBannerLiveData);
                showBanner = ViewDataBinding.safeUnbox(showBannerLiveData != null
                        ? (Boolean) showBannerLiveData.getValue() : null);
            } else {
                showBanner = false;
            }
            // The common-tool binder, click handler and diff handler come from view-model methods.
            // They are fetched again together with the item list whenever the list (id 27) or the
            // view model changes, so the RecyclerView always receives a matching set.
            if ((dirtyFlags & 0x42008000000L) != 0L) {
                LiveData commonToolItemDatas;
                if (viewModel != null) {
                    commonToolItemBinder = viewModel.commonToolItemBinder();
                    commonToolClickHandler = viewModel.clickViewItem();
                    commonToolDiffItemsHandler = viewModel.commonToolDiffItemsHandler();
                    commonToolItemDatas = viewModel.commonToolItemDatas;
                } else {
                    commonToolItemDatas = null;
                    commonToolClickHandler = null;
                    commonToolDiffItemsHandler = null;
                    commonToolItemBinder = null;
                }
                updateLiveDataRegistration(27, commonToolItemDatas);
                if (commonToolItemDatas != null) {
                    commonToolItems = (List) commonToolItemDatas.getValue();
                } else {
                    commonToolItems = null;
                }
            } else {
                commonToolItems = null;
                commonToolItemBinder = null;
                commonToolClickHandler = null;
                commonToolDiffItemsHandler = null;
            }
            if ((dirtyFlags & 0x42000040000L) != 0L) {
                LiveData historyCountsLiveData;
                if (viewModel != null) {
                    historyCountsLiveData = viewModel.historyCountsLiveData;
                } else {
                    historyCountsLiveData = null;
                }
                updateLiveDataRegistration(18, historyCountsLiveData);
                // The history count is capped at HistoryProvider's retain count. If the LiveData
                // held 620 and the retain count were 500, the tile would show 500; a null value
                // shows 0.
                int historyCount = Math.min(ViewDataBinding.safeUnbox(historyCountsLiveData != null
                        ? (Integer) historyCountsLiveData.getValue() : null),
                        HistoryProvider.getInstance().getRetainHistoryCount());
                historyCountText = String.format(Locale.getDefault(), "%d", Integer.valueOf(historyCount));
            } else {
                historyCountText = null;
            }
            // The visibility-change action and the tool decoration depend only on the view model
            // instance. They are fetched on a full pass or a view-model change, and stay null
            // without a view model.
            if ((0x42000000000L & dirtyFlags) != 0L && viewModel != null) {
                visibilityChangedAction = viewModel.onPersonalCenterVisibilityChangedAction();
                commonToolDecoration = viewModel.commonToolDecoration();
            } else {
                visibilityChangedAction = null;
                commonToolDecoration = null;
            }
            if ((dirtyFlags & 0x42000800000L) != 0L) {
                LiveData showAssetsSuggestions;
                if (viewModel != null) {
                    showAssetsSuggestions = viewModel.showAssetsSuggestions;
                } else {
                    showAssetsSuggestions = null;
                }
                updateLiveDataRegistration(23, showAssetsSuggestions);
                if (showAssetsSuggestions != null) {
                    showAssetsSuggestionsValue = (Boolean) showAssetsSuggestions.getValue();
                } else {
                    showAssetsSuggestionsValue = null;
                }
            } else {
                showAssetsSuggestionsValue = null;
            }
            if ((dirtyFlags & 0x42004000000L) != 0L) {
                LiveData followCounts;
                if (viewModel != null) {
                    followCounts = viewModel.followCounts;
                } else {
                    followCounts = null;
                }
                updateLiveDataRegistration(26, followCounts);
                if (followCounts != null) {
                    followCountsValue = (String) followCounts.getValue();
                } else {
                    followCountsValue = null;
                }
            } else {
                followCountsValue = null;
            }
            if ((dirtyFlags & 0x42010000000L) != 0L) {
                LiveData myCloudSuggestions;
                if (viewModel != null) {
                    myCloudSuggestions = viewModel.myCloudSuggestions;
                } else {
                    myCloudSuggestions = null;
                }
                updateLiveDataRegistration(28, myCloudSuggestions);
                if (myCloudSuggestions != null) {
                    myCloudSuggestionsValue = (String) myCloudSuggestions.getValue();
                } else {
                    myCloudSuggestionsValue = null;
                }
            } else {
                myCloudSuggestionsValue = null;
            }
        } else {
            myCloudSuggestionsValue = null;
            showCloudSuggestionsValue = null;
            commonToolDecoration = null;
            visibilityChangedAction = null;
            myAssetsSuggestionsValue = null;
            cloudEntranceHidden = false;
            showAssetsEntranceValue = null;
            showCloudEntranceLiveData = null;
            showAssetsEntranceLiveData = null;
            assetsEntranceHidden = false;
            assetsEntranceShown = false;
            cloudEntranceShown = 0;
            showCloudEntranceValue = null;
            followCountsValue = null;
            downloadCountText = null;
            historyCountText = null;
            bookmarkCountText = null;
            assetsNoDivider = 0;
            commonToolItems = null;
            commonToolItemBinder = null;
            commonToolClickHandler = null;
            commonToolDiffItemsHandler = null;
            settingItemShowRedDotValue = null;
            selectedValue = null;
            showFollowValue = null;
            showBanner = false;
            showAssetsSuggestionsValue = null;
        }
        Boolean myFastAppShowValue;
        // Fast-app section. The Boolean is passed on without unboxing, so the gone adapter
        // receives whatever isMyFastAppShow holds, including null.
        if ((dirtyFlags & 0x44000100000L) != 0L) {
            LiveData isMyFastAppShow;
            if (userFastAppViewModel != null) {
                isMyFastAppShow = userFastAppViewModel.isMyFastAppShow;
            } else {
                isMyFastAppShow = null;
            }
            updateLiveDataRegistration(20, isMyFastAppShow);
            if (isMyFastAppShow != null) {
                myFastAppShowValue = (Boolean) isMyFastAppShow.getValue();
            } else {
                myFastAppShowValue = null;
            }
        } else {
            myFastAppShowValue = null;
        }
        boolean padFacadeForBanner;
        boolean padFacade;
        Boolean foldScreenExpandValue;
        float toolbarMarginBottom;
        int discoverCardColor;
        Boolean multiWindowFreeformValue;
        boolean superFontScale;
        LayoutManagers.LayoutManagerFactory commonToolLayoutManager;
        boolean notSuperFontScale;
        int settingCardColor;
        NotchManager.NotchPaddingParams notchPaddingParams;
        float columnMarginStart;
        int columnType;
        boolean foldScreenExpand;
        LiveData foldScreenExpandLiveData;
        Boolean incognitoModeValue;
        Boolean uiNightModeValue;
        // UI-change section, covering freeform window, notch, incognito, pad facade, super-font
        // scale, screen width, left navigation, night mode and fold state. Its outer mask also
        // includes the view-model, menu-model and banner-URL bits, because results derived here
        // are combined with those sources later.
        if ((dirtyFlags & 0x52e22416c23L) != 0L) {
            if ((dirtyFlags & 0x50000000001L) != 0L) {
                LiveData isInMultiWindowFreeform;
                if (uiChangeViewModel != null) {
                    isInMultiWindowFreeform = uiChangeViewModel.isInMultiWindowFreeform;
                } else {
                    isInMultiWindowFreeform = null;
                }
                updateLiveDataRegistration(0, isInMultiWindowFreeform);
                if (isInMultiWindowFreeform != null) {
                    multiWindowFreeformValue = (Boolean) isInMultiWindowFreeform.getValue();
                } else {
                    multiWindowFreeformValue = null;
                }
            } else {
                multiWindowFreeformValue = null;
            }
            if ((dirtyFlags & 0x50000000002L) != 0L) {
                LiveData notchPaddingParamsLiveData;
                if (uiChangeViewModel != null) {
                    notchPaddingParamsLiveData = uiChangeViewModel.notchPaddingParams;
                } else {
                    notchPaddingParamsLiveData = null;
                }
                // Notch padding is read from the UI-change view model's LiveData (id 1) and
                // forwarded to twelve includes in the apply phase.
                updateLiveDataRegistration(1, notchPaddingParamsLiveData);
                if (notchPaddingParamsLiveData != null) {
                    notchPaddingParams = (NotchManager.NotchPaddingParams) notchPaddingParamsLiveData.getValue();
                } else {
                    notchPaddingParams = null;
                }
            } else {
                notchPaddingParams = null;
            }
            if ((dirtyFlags & 0x50a00004400L) != 0L) {
                LiveData isIncognitoMode;
                if (uiChangeViewModel != null) {
                    isIncognitoMode = uiChangeViewModel.isIncognitoMode;
                } else {
                    isIncognitoMode = null;
                }
                updateLiveDataRegistration(10, isIncognitoMode);
                if (isIncognitoMode != null) {
                    incognitoModeValue = (Boolean) isIncognitoMode.getValue();
                } else {
                    incognitoModeValue = null;
                }
            } else {
                incognitoModeValue = null;
            }
            // Pad facade (id 11) feeds the banner choice. It is read on the pad, fold, banner-URL,
            // UI-change, view-model or full-pass bits. dirtyFlags2 gets 0x1000 for a pad facade
            // and 0x800 otherwise, and 0x800 later forces a fold-state read.
            long padFacadeFlags = dirtyFlags & 0x52420000800L;
            if (padFacadeFlags != 0L) {
                LiveData isPadFacade;
                if (uiChangeViewModel != null) {
                    isPadFacade = uiChangeViewModel.isPadFacade;
                } else {
                    isPadFacade = null;
                }
                updateLiveDataRegistration(11, isPadFacade);
                Boolean padFacadeValue;
                if (isPadFacade != null) {
                    padFacadeValue = (Boolean) isPadFacade.getValue();
                } else {
                    padFacadeValue = null;
                }
                padFacade = ViewDataBinding.safeUnbox(padFacadeValue);
                if (padFacadeFlags != 0L) {
                    dirtyFlags2 |= padFacade ? 4096L : 2048L;
                }
                // This value is used only for the banner container's foldable flag. dirtyFlags bit
                // 0x100000000000 marks a pad facade and 0x80000000000 marks none; the latter is
                // tested below to decide whether fold state is also needed.
                long bannerPadFlags = dirtyFlags & 0x50400000800L;
                if (bannerPadFlags != 0L) {
                    padFacadeForBanner = ViewDataBinding.safeUnbox(padFacadeValue);
                    if (bannerPadFlags != 0L) {
                        dirtyFlags |= padFacadeForBanner ? 17592186044416L : 8796093022208L;
                    }
                } else {
                    padFacadeForBanner = false;
                }
            } else {
                padFacadeForBanner = false;
                padFacade = false;
            }
            // Super-font scale (id 16) decides which variant of each item shows. notSuperFontScale
            // is kept separately because several gone rules and the wide-layout test use the
            // inverse. dirtyFlags2 0x40 (normal font) later forces a fold-state read.
            long superFontFlags = dirtyFlags & 0x52400012020L;
            if (superFontFlags != 0L) {
                LiveData isSupperFontScale;
                if (uiChangeViewModel != null) {
                    isSupperFontScale = uiChangeViewModel.isSupperFontScale;
                } else {
                    isSupperFontScale = null;
                }
                updateLiveDataRegistration(16, isSupperFontScale);
                superFontScale = ViewDataBinding.safeUnbox(isSupperFontScale != null
                        ? (Boolean) isSupperFontScale.getValue() : null);
                notSuperFontScale = !superFontScale;
                if (superFontFlags != 0L) {
                    dirtyFlags2 |= notSuperFontScale ? 64L : 32L;
                }
            } else {
                superFontScale = false;
                notSuperFontScale = false;
            }
            if ((dirtyFlags & 0x52000400000L) != 0L) {
                LiveData screenWidthDp;
                if (uiChangeViewModel != null) {
                    screenWidthDp = uiChangeViewModel.screenWidthDp;
                } else {
                    screenWidthDp = null;
                }
                updateLiveDataRegistration(22, screenWidthDp);
                // The span count comes from the view model for the current width, and is 0 with no
                // view model. A null width is passed through as null for the view model to handle.
                Integer screenWidthDpValue = screenWidthDp != null ? (Integer) screenWidthDp.getValue() : null;
                commonToolLayoutManager = LayoutManagers.grid(viewModel != null
                        ? viewModel.getCommonToolSpanCount(screenWidthDpValue) : 0);
            } else {
                commonToolLayoutManager = null;
            }
            long navigationFlags = dirtyFlags & 0x50002000000L;
            if (navigationFlags != 0L) {
                LiveData showLeftNavigationView;
                if (uiChangeViewModel != null) {
                    showLeftNavigationView = uiChangeViewModel.showLeftNavigationView;
                } else {
                    showLeftNavigationView = null;
                }
                updateLiveDataRegistration(25, showLeftNavigationView);
                // Null counts as no left navigation, which gives column type 0 and no start
                // margin. The branch is also recorded in both flag words.
                boolean showLeftNavigation = ViewDataBinding.safeUnbox(showLeftNavigationView != null
                        ? (Boolean) showLeftNavigationView.getValue() : null);
                if (navigationFlags != 0L) {
                    long navigationBranchFlags;
                    if (showLeftNavigation) {
                        dirtyFlags |= 0x400000000000000L;
                        navigationBranchFlags = 65536L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                        navigationBranchFlags = 32768L;
                    }
                    dirtyFlags2 |= navigationBranchFlags;
                }
                if (showLeftNavigation) {
                    columnType = 14;
                } else {
                    columnType = 0;
                }
                Resources columnResources;
                int columnMarginRes;
                if (showLeftNavigation) {
                    columnResources = this.columnContainer.getResources();
                    columnMarginRes = R.dimen.cs_96_dp;
                } else {
                    columnResources = this.columnContainer.getResources();
                    columnMarginRes = R.dimen.cs_0_dp;
                }
                // getDimension converts the chosen dimension resource to pixels for the current
                // display.
                columnMarginStart = columnResources.getDimension(columnMarginRes);
            } else {
                columnMarginStart = 0.0F;
                columnType = 0;
            }
            if ((dirtyFlags & 0x50200000400L) != 0L) {
                LiveData uiInNightMode;
                if (uiChangeViewModel != null) {
                    uiInNightMode = uiChangeViewModel.inNightMode;
                } else {
                    uiInNightMode = null;
                }
                updateLiveDataRegistration(33, uiInNightMode);
                if (uiInNightMode != null) {
                    uiNightModeValue = (Boolean) uiInNightMode.getValue();
                } else {
                    uiNightModeValue = null;
                }
                // Card colours depend only on UI night mode (id 33) and the UI-change model.
                // Incognito shares the outer mask because the service and top-tool backgrounds use
                // both values.
                long cardColorFlags = dirtyFlags & 0x50200000000L;
                if (cardColorFlags != 0L) {
                    boolean uiNightMode = ViewDataBinding.safeUnbox(uiNightModeValue);
                    if (cardColorFlags != 0L) {
                        long cardColorBranchFlags;
                        if (uiNightMode) {
                            dirtyFlags |= 0x4000000000000000L;
                            cardColorBranchFlags = 16L;
                        } else {
                            dirtyFlags |= 0x2000000000000000L;
                            cardColorBranchFlags = 8L;
                        }
                        dirtyFlags2 |= cardColorBranchFlags;
                    }
                    if (uiNightMode) {
                        settingCardColor = ViewDataBinding.getColorFromResource(settingCard,
                                R.color.emui_card_panel_bg_dark);
                    } else {
                        settingCardColor = ViewDataBinding.getColorFromResource(settingCard, R.color.emui_card_panel_bg);
                    }
                    if (uiNightMode) {
                        discoverCardColor = ViewDataBinding.getColorFromResource(this.discoverCard,
                                R.color.emui_card_panel_bg_dark);
                    } else {
                        discoverCardColor = ViewDataBinding.getColorFromResource(this.discoverCard,
                                R.color.emui_card_panel_bg);
                    }
                } else {
                    discoverCardColor = 0;
                    settingCardColor = 0;
                }
            } else {
                uiNightModeValue = null;
                discoverCardColor = 0;
                settingCardColor = 0;
            }
            // Fold state (id 34) sets the toolbar container's bottom margin. It also seeds
            // foldScreenExpand, which the wide-layout test reads. dirtyFlags2 0x4000000 marks
            // expanded and 0x2000000 marks folded.
            long foldScreenFlags = dirtyFlags & 0x50400000000L;
            if (foldScreenFlags != 0L) {
                if (uiChangeViewModel != null) {
                    foldScreenExpandLiveData = uiChangeViewModel.isFoldScreenExpand;
                } else {
                    foldScreenExpandLiveData = null;
                }
                updateLiveDataRegistration(34, foldScreenExpandLiveData);
                if (foldScreenExpandLiveData != null) {
                    foldScreenExpandValue = (Boolean) foldScreenExpandLiveData.getValue();
                } else {
                    foldScreenExpandValue = null;
                }
                foldScreenExpand = ViewDataBinding.safeUnbox(foldScreenExpandValue);
                if (foldScreenFlags != 0L) {
                    dirtyFlags2 |= foldScreenExpand ? 67108864L : 33554432L;
                }
                Resources toolbarResources;
                int toolbarMarginRes;
                if (foldScreenExpand) {
                    toolbarResources = toolbarContainer.getResources();
                    toolbarMarginRes = R.dimen.cs_42_dp;
                } else {
                    toolbarResources = toolbarContainer.getResources();
                    toolbarMarginRes = R.dimen.personal_center_toolbar_height;
                }
                toolbarMarginBottom = toolbarResources.getDimension(toolbarMarginRes);
            } else {
                toolbarMarginBottom = 0.0F;
                foldScreenExpand = false;
                foldScreenExpandLiveData = null;
                foldScreenExpandValue = null;
            }
        } else {
            toolbarMarginBottom = 0.0F;
            discoverCardColor = 0;
            incognitoModeValue = null;
            settingCardColor = 0;
            columnType = 0;
            foldScreenExpandLiveData = null;
            padFacadeForBanner = false;
            padFacade = false;
            commonToolLayoutManager = null;
            uiNightModeValue = null;
            foldScreenExpandValue = null;
            superFontScale = false;
            notSuperFontScale = false;
            multiWindowFreeformValue = null;
            columnMarginStart = 0.0F;
            notchPaddingParams = null;
            foldScreenExpand = false;
        }
        // Cross-package status is not observed. It is queried from ProductDataUtils on a full
        // pass, or when super-font scale or the UI-change model changes, and then hides both help
        // item variants.
        long crossPackageFlags = dirtyFlags & 0x50000010000L;
        if (crossPackageFlags != 0L && crossPackageFlags != 0L) {
            long crossPackageBranchFlags;
            if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
                dirtyFlags |= 0x1000000000000000L;
                crossPackageBranchFlags = 268435456L;
            } else {
                dirtyFlags |= 0x800000000000000L;
                crossPackageBranchFlags = 134217728L;
            }
            dirtyFlags2 |= crossPackageBranchFlags;
        }
        // Bookshelf section. Whether the bookshelf is shown (id 21) is read first. Only a shown
        // bookshelf (bit 0x400000000000) goes on to read its item list below.
        long bookshelfShowFlags = dirtyFlags & 0x60000220004L;
        boolean bookshelfShow;
        if (bookshelfShowFlags != 0L) {
            LiveData isBookshelfShow;
            if (userBookshelfViewModel != null) {
                isBookshelfShow = userBookshelfViewModel.isBookshelfShow;
            } else {
                isBookshelfShow = null;
            }
            updateLiveDataRegistration(21, isBookshelfShow);
            bookshelfShow = ViewDataBinding.safeUnbox(isBookshelfShow != null
                    ? (Boolean) isBookshelfShow.getValue() : null);
            if (bookshelfShowFlags != 0L) {
                if (bookshelfShow) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        } else {
            bookshelfShow = false;
        }
        boolean assetsSuperFontGone;
        boolean assetsItemGone;
        if ((dirtyFlags & 0x52000010020L) != 0L) {
            // Assets gone rules: a hidden entrance hides both variants. Otherwise the normal item
            // hides under super-font scale and the super-font item hides under normal font. For
            // example, with the entrance shown and super font on, assetsItemGone is true and
            // assetsSuperFontGone is false.
            assetsSuperFontGone = assetsEntranceHidden ? true : notSuperFontScale;
            assetsItemGone = assetsEntranceHidden ? true : superFontScale;
        } else {
            assetsItemGone = false;
            assetsSuperFontGone = false;
        }
        boolean helpItemGone;
        boolean helpSuperFontGone;
        if ((dirtyFlags & 0x50000010000L) != 0L) {
            // Same rule with cross-package status in place of the entrance: when it is true, both
            // help items are gone.
            helpItemGone = ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext()) ? true : superFontScale;
            helpSuperFontGone = ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext()) ? true : notSuperFontScale;
        } else {
            helpSuperFontGone = false;
            helpItemGone = false;
        }
        boolean cloudSuperFontGone;
        boolean cloudItemGone;
        if ((dirtyFlags & 0x52000012000L) != 0L) {
            // Same rule as for assets, using the cloud entrance's hidden flag.
            cloudSuperFontGone = cloudEntranceHidden ? true : notSuperFontScale;
            cloudItemGone = cloudEntranceHidden ? true : superFontScale;
        } else {
            cloudItemGone = false;
            cloudSuperFontGone = false;
        }
        // Taken only when the bookshelf is shown. ArrayUtils.isEmpty decides whether any item
        // exists, with a null list counting as empty. dirtyFlags2 0x2000 (no items) triggers the
        // detail-item read below.
        long bookshelfItemsFlags = dirtyFlags & 0x400000000000L;
        boolean hasBookshelfItems;
        if (bookshelfItemsFlags != 0L) {
            LiveData bookshelfLiveData;
            if (userBookshelfViewModel != null) {
                bookshelfLiveData = userBookshelfViewModel.bookshelfLiveData;
            } else {
                bookshelfLiveData = null;
            }
            updateLiveDataRegistration(2, bookshelfLiveData);
            hasBookshelfItems = !ArrayUtils.isEmpty(bookshelfLiveData != null ? (List) bookshelfLiveData.getValue() : null);
            if (bookshelfItemsFlags != 0L) {
                dirtyFlags2 |= hasBookshelfItems ? 16384L : 8192L;
            }
        } else {
            hasBookshelfItems = false;
        }
        // bannerFoldable means pad facade OR fold expanded. The fold LiveData is read again here
        // when the pad test said no (bit 0x80000000000 or dirtyFlags2 0x800), or when normal font
        // needs it for the wide layout (dirtyFlags2 0x40). This way an assets-only change, which
        // skips the fold section, still sees the real fold state. The value becomes bannerFoldable
        // only when the pad test said no.
        long foldBannerFlags = dirtyFlags & 0x80000000000L;
        boolean bannerFoldable;
        if (foldBannerFlags == 0L && (dirtyFlags2 & 0x840L) == 0L) {
            bannerFoldable = false;
        } else {
            if (uiChangeViewModel != null) {
                foldScreenExpandLiveData = uiChangeViewModel.isFoldScreenExpand;
            }
            // Registering id 34 again with the same LiveData keeps the existing observer; only the
            // value is refreshed.
            updateLiveDataRegistration(34, foldScreenExpandLiveData);
            if (foldScreenExpandLiveData != null) {
                foldScreenExpandValue = (Boolean) foldScreenExpandLiveData.getValue();
            }
            bannerFoldable = foldBannerFlags != 0L ? ViewDataBinding.safeUnbox(foldScreenExpandValue) : false;
            if ((dirtyFlags2 & 0x840L) != 0L) {
                foldScreenExpand = ViewDataBinding.safeUnbox(foldScreenExpandValue);
                if ((dirtyFlags & 0x50400000000L) != 0L) {
                    dirtyFlags2 |= foldScreenExpand ? 67108864L : 33554432L;
                }
            }
        }
        // A pad facade overrides the fold result. Pad facade true gives true whatever the fold
        // state; no pad facade with an expanded fold gives true; no pad facade and folded gives
        // false. Outside the pad/fold mask the flag is false and is not applied.
        if ((dirtyFlags & 0x50400000800L) != 0L) {
            if (padFacadeForBanner) {
                bannerFoldable = true;
            }
        } else {
            bannerFoldable = false;
        }
        // Wide layout means normal font and an expanded fold screen. It has to be computed before
        // the pad facade is merged into foldScreenExpand below, so a pad facade alone never
        // produces the wide layout. Bits 0x1000000000000 (wide) and 0x800000000000 record the
        // result.
        long wideLayoutFlags = dirtyFlags & 0x52400012020L;
        boolean wideLayout;
        if (wideLayoutFlags != 0L) {
            if (notSuperFontScale) {
                wideLayout = foldScreenExpand;
            } else {
                wideLayout = false;
            }
            if (wideLayoutFlags != 0L) {
                dirtyFlags |= wideLayout ? 281474976710656L : 140737488355328L;
            }
        } else {
            wideLayout = false;
        }
        // from here on foldScreenExpand also covers the pad facade: it selects the foldable banner
        long foldableBannerFlags = dirtyFlags & 0x52420000800L;
        // With pad facade merged in, the foldable branch sets dirtyFlags 0x4000000000000 and
        // dirtyFlags2 bit 0. The normal branch sets 0x2000000000000 and 0x8000000000000000. The
        // two branches set disjoint bits, so the banner step extracts either the foldable pair or
        // the normal pair.
        if (foldableBannerFlags != 0L) {
            if (padFacade) {
                foldScreenExpand = true;
            }
            if (foldableBannerFlags != 0L) {
                if (foldScreenExpand) {
                    dirtyFlags |= 0x4000000000000L;
                    dirtyFlags2 |= 1L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000000000000L | 0x8000000000000000L;
                }
            }
        } else {
            foldScreenExpand = false;
        }
        boolean bookshelfDetailShow;
        // Read only when a shown bookshelf has no items. An empty shelf stays visible if
        // isDetailItemShow (id 17) is true.
        if ((dirtyFlags2 & 0x2000L) != 0L) {
            LiveData isDetailItemShow;
            if (userBookshelfViewModel != null) {
                isDetailItemShow = userBookshelfViewModel.isDetailItemShow;
            } else {
                isDetailItemShow = null;
            }
            updateLiveDataRegistration(17, isDetailItemShow);
            bookshelfDetailShow = ViewDataBinding.safeUnbox(isDetailItemShow != null
                    ? (Boolean) isDetailItemShow.getValue() : null);
        } else {
            bookshelfDetailShow = false;
        }
        String bannerUrl;
        String normalBannerUrl;
        String foldableBannerDigest;
        String bannerDigest;
        // Banner section, entered when a banner selector bit or the wide-layout bit is set;
        // otherwise all four banner strings stay null.
        if ((dirtyFlags & 0x8007000000000000L) == 0L && (dirtyFlags2 & 1L) == 0L) {
            bannerUrl = null;
            normalBannerUrl = null;
            bannerDigest = null;
            foldableBannerDigest = null;
        } else {
            // In the wide layout the assets-entrance value is needed again for the side-by-side
            // test. A missing LiveData falls back to the value read earlier, and the
            // shown/not-shown record in dirtyFlags2 is refreshed.
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                if (viewModel != null) {
                    showAssetsEntranceLiveData = viewModel.showAssetsEntrance;
                }
                updateLiveDataRegistration(5, showAssetsEntranceLiveData);
                assetsEntranceShown = ViewDataBinding.safeUnbox(showAssetsEntranceLiveData != null
                        ? (Boolean) showAssetsEntranceLiveData.getValue() : showAssetsEntranceValue);
                if ((dirtyFlags & 0x42000002020L) != 0L) {
                    if (assetsEntranceShown) {
                        dirtyFlags2 |= 0x100L;
                    } else {
                        dirtyFlags2 |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x8006000000000000L) != 0L || (dirtyFlags2 & 1L) != 0L) {
                LiveData bannerUrlsLiveData;
                if (viewModel != null) {
                    bannerUrlsLiveData = viewModel.bannerUrls;
                } else {
                    bannerUrlsLiveData = null;
                }
                // A change of bannerUrls (bit 0x20000000) is part of the pad-facade and
                // fold-banner masks, so it re-runs the selection that leads here.
                updateLiveDataRegistration(29, bannerUrlsLiveData);
                GetLatestAdvertBackgroundUrls bannerUrls;
                if (bannerUrlsLiveData != null) {
                    bannerUrls = (GetLatestAdvertBackgroundUrls) bannerUrlsLiveData.getValue();
                } else {
                    bannerUrls = null;
                }
                // Each getter runs only when its selector bit is set and the URL object is
                // non-null. Bit 63 selects the normal URL, bit 49 the normal digest, bit 50 the
                // foldable digest, and dirtyFlags2 bit 0 the foldable URL.
                normalBannerUrl = (dirtyFlags & 0x8000000000000000L) != 0L && bannerUrls != null
                        ? bannerUrls.getNormalScreen() : null;
                bannerDigest = (dirtyFlags & 0x2000000000000L) != 0L && bannerUrls != null
                        ? bannerUrls.getNormalPicDigest() : null;
                foldableBannerDigest = (dirtyFlags & 0x4000000000000L) != 0L && bannerUrls != null
                        ? bannerUrls.getFoldablePicDigest() : null;
                bannerUrl = (dirtyFlags2 & 1L) != 0L && bannerUrls != null ? bannerUrls.getFoldableScreen() : null;
            } else {
                bannerUrl = null;
                normalBannerUrl = null;
                bannerDigest = null;
                foldableBannerDigest = null;
            }
        }
        long wideAssetsFlags = dirtyFlags & 0x52400012020L;
        boolean wideAssetsShown;
        if (wideAssetsFlags != 0L) {
            // wideAssetsShown means wide layout AND assets entrance shown. Bit 0x40000000000000
            // marks true and makes the cloud entrance count in the side-by-side test.
            if (wideLayout) {
                wideAssetsShown = assetsEntranceShown;
            } else {
                wideAssetsShown = false;
            }
            if (wideAssetsFlags != 0L) {
                dirtyFlags |= wideAssetsShown ? 18014398509481984L : 9007199254740992L;
            }
        } else {
            wideAssetsShown = false;
        }
        // Pairs each URL with its own digest: foldable gives the foldable URL with
        // getFoldablePicDigest, otherwise the normal URL with getNormalPicDigest. For example, on
        // an expanded fold screen the foldable screen URL and its digest go to loadImageBySha256
        // together.
        if ((dirtyFlags & 0x52420000800L) != 0L) {
            if (foldScreenExpand) {
                bannerDigest = foldableBannerDigest;
            }
            if (!foldScreenExpand) {
                bannerUrl = normalBannerUrl;
            }
        } else {
            bannerDigest = null;
            bannerUrl = null;
        }
        // A shown bookshelf with items counts as detail-shown, so only an empty shelf depends on
        // isDetailItemShow.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            if (hasBookshelfItems) {
                bookshelfDetailShow = true;
            }
        } else {
            bookshelfDetailShow = false;
        }
        // bookshelfVisible means bookshelf shown AND (has items OR detail item shown). For
        // example, shown with zero items and detail false gives false, and the bookshelf frame is
        // gone.
        boolean bookshelfVisible = (dirtyFlags & 0x60000220004L) != 0L && bookshelfShow ? bookshelfDetailShow : false;
        // The cloud entrance is read again when a combined result needs it. That happens in the
        // side-by-side case (wide assets shown), and for the discover card when the assets
        // entrance is not shown (dirtyFlags2 0x80).
        if ((dirtyFlags & 0x40000000000000L) != 0L || (dirtyFlags2 & 0x80L) != 0L) {
            if (viewModel != null) {
                showCloudEntranceLiveData = viewModel.showCloudEntrance;
            }
            updateLiveDataRegistration(13, showCloudEntranceLiveData);
            cloudEntranceShown = ViewDataBinding.safeUnbox(showCloudEntranceLiveData != null
                    ? (Boolean) showCloudEntranceLiveData.getValue() : showCloudEntranceValue) ? 1 : 0;
            dirtyFlags = (dirtyFlags & 0x42000002000L) != 0L
                    ? dirtyFlags | (cloudEntranceShown != 0 ? 4503599627370496L : 2251799813685248L) : dirtyFlags;
        }
        long discoverOrientationFlags = dirtyFlags & 0x52400012020L;
        int bothEntrancesWide;
        int discoverOrientation;
        if (discoverOrientationFlags != 0L) {
            // bothEntrancesWide means wide assets shown AND cloud shown. For example, an expanded
            // fold with normal font and both entrances on gives 1, so the orientation becomes 0
            // and the spacer shows.
            if (wideAssetsShown) {
                bothEntrancesWide = cloudEntranceShown;
            } else {
                bothEntrancesWide = 0;
            }
            // horizontal (0) only when both entrances are shown side by side
            discoverOrientation = bothEntrancesWide ^ 1;
        } else {
            discoverOrientation = 0;
            bothEntrancesWide = 0;
        }
        long discoverCardFlags = dirtyFlags & 0x42000002020L;
        // The discover card is visible when the assets entrance is shown, else when the cloud
        // entrance is; with both off the value is 0 and the card is gone.
        int discoverCardVisible = discoverCardFlags != 0L ? assetsEntranceShown ? 1 : cloudEntranceShown : 0;
        // Reloads the avatar from the URL with the night or day placeholder, on menu-model,
        // night-mode, URL or full passes.
        if ((dirtyFlags & 0x40840004000L) != 0L) {
            BrowserBindingAdapters.loadCircleImage(this.accountAvatar, null, null, accountImageUrl, accountAvatarPlaceholder,
                    null, true, 0, 0, false);
        }
        // Menu night mode drives the avatar, banner image, bookshelf and fast-app frames, the tool
        // list and the scroll view. The scroll view receives the unboxed form, so there a null
        // value means day mode.
        if ((dirtyFlags & 0x40800004000L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.accountAvatar, 0, 0, null, null, null, menuNightModeValue,
                    null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.bannerImage,
                    R.color.hwdivider_stripe_horizontal_color_emui, 0, null, null, null, menuNightModeValue, null, null,
                    null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.bookshelfLayout, R.color.emui_color_subbg, 0, null, null,
                    null, menuNightModeValue, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.fastAppLayout, R.color.emui_color_subbg, 0, null, null,
                    null, menuNightModeValue, null, null, null, null, null, null, null, null, null, null);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.commonToolList, menuNightModeValue);
            BrowserBindingAdapters.setViewNightModeLayout(this.personScrollview, R.color.emui_color_subbg, 0, null, null,
                    null, menuNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x40900000000L) != 0L) {
            TextViewBindingAdapter.setText(this.accountName, accountUserName);
            AccessibilityBindingAdapters.setViewContentDescription(this.accountName, false, null, accountUserName, false,
                    false);
        }
        // The account name colour, coordinator background and toolbar container react to incognito
        // together with menu night mode.
        if ((dirtyFlags & 0x50800004400L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.accountName, R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, menuNightModeValue, incognitoModeValue);
            BrowserBindingAdapters.setViewNightModeLayout(this.coordinatorLayout, R.color.emui_color_subbg, 0, null, null,
                    incognitoModeValue, menuNightModeValue, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.toolbarContainer, 0, 0, null, null, incognitoModeValue,
                    menuNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        // Setup that runs on full passes only: listeners, the banner container's exposure action,
        // and the constant titles, keys, icons and divider flags of the item includes. None of
        // these read a source, so this mask holds only the invalidate-all bit and incremental
        // passes skip the block.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            this.actionsMenuBackground.setOnClickListener(actionsMenuBackgroundClickListener);
            BrowserBindingAdapters.setViewNightModeLayout(this.actionsMenuBackground, R.color.black_alpha_20, 0, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null);
            PersonalCenterBannerContainer.setBannerImage(this.bannerContainer, bannerExposeAction);
            CommonBindingAdapters.setOnClickListener(this.bannerImage, bannerClickListener, 1, 500L);
            Boolean falseValue = Boolean.FALSE;
            this.mainMenuToolsBox.setIsStripTab(falseValue);
            this.mainMenuToolsBox.setIsLandscape(falseValue);
            this.mainMenuToolsBox.setMarginBottom(getRoot().getResources()
                    .getDimension(R.dimen.personal_center_toolbox_margin));
            this.commonServiceSubtitle.setSubTitle(getRoot().getResources().getString(R.string.personal_center_common_service));
            this.assetsItem.setTitleVar(getRoot().getResources().getString(R.string.personal_center_my_assets));
            // The two variants of each entrance get the same key, title and icon; only isGone, set
            // later, tells them apart.
            this.assetsItem.setKeyVar("Assets");
            this.assetsItem.setSrcResId(R.drawable.ic_public_asset);
            this.assetsItemSuperFont.setTitleVar(getRoot().getResources().getString(R.string.personal_center_my_assets));
            this.assetsItemSuperFont.setKeyVar("Assets");
            this.assetsItemSuperFont.setSrcResId(R.drawable.ic_public_asset);
            Boolean trueValue = Boolean.TRUE;
            this.cloudItem.setNoDivider(trueValue);
            this.cloudItem.setTitleVar(getRoot().getResources().getString(R.string.personal_center_my_cloud_space));
            this.cloudItem.setKeyVar("Cloud");
            this.cloudItem.setSrcResId(R.drawable.ic_public_cloud);
            this.cloudItemSuperFont.setNoDivider(trueValue);
            this.cloudItemSuperFont.setTitleVar(getRoot().getResources().getString(R.string.personal_center_my_cloud_space));
            this.cloudItemSuperFont.setKeyVar("Cloud");
            this.cloudItemSuperFont.setSrcResId(R.drawable.ic_public_cloud);
            this.settingItem.setNoDivider(falseValue);
            this.settingItem.setTitleVar(getRoot().getResources().getString(R.string.actions_menu_settings));
            this.settingItem.setKeyVar("setting");
            this.settingItem.setSrcResId(R.drawable.ic_public_settings);
            this.settingItemSuperFont.setNoDivider(falseValue);
            this.settingItemSuperFont.setTitleVar(getRoot().getResources().getString(R.string.actions_menu_settings));
            this.settingItemSuperFont.setKeyVar("setting");
            this.settingItemSuperFont.setSrcResId(R.drawable.ic_public_settings);
            this.settingItemSuperFont.setShowSuggestions(falseValue);
            this.helpItemSuperFont.setKeyVar("help_and_service");
            this.helpItemSuperFont.setNoDivider(trueValue);
            this.helpItemSuperFont.setTitleVar(getRoot().getResources().getString(R.string.prefs_help_and_service));
            this.helpItemSuperFont.setSrcResId(R.drawable.ic_public_help);
            this.helpItemSuperFont.setShowSuggestions(falseValue);
            // Help items take their disabled state from GrsManager at full-pass time only; a later
            // change in that state shows after another invalidateAll.
            this.helpItemSuperFont.setDisabled(ViewDataBinding.safeUnbox(Boolean.valueOf(
                    GrsManager.getInstance().isHelpAndServiceDisabled())));
            this.helpItem.setKeyVar("help_and_service");
            this.helpItem.setNoDivider(trueValue);
            this.helpItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_help_and_service));
            this.helpItem.setSrcResId(R.drawable.ic_public_help);
            this.helpItem.setDisabled(ViewDataBinding.safeUnbox(Boolean.valueOf(
                    GrsManager.getInstance().isHelpAndServiceDisabled())));
            this.viewBookmarks.setSrcResId(R.drawable.ic_entrances_bookmarks);
            this.viewBookmarks.setShowValue(getRoot().getResources().getString(R.string.menu_bookmarks));
            this.viewBookmarks.setKey("bookmark");
            this.viewBookmarks.setShowView(trueValue);
            this.viewHistory.setSrcResId(R.drawable.ic_entrances_history);
            this.viewHistory.setShowValue(getRoot().getResources().getString(R.string.menu_history));
            this.viewHistory.setKey("history");
            this.viewHistory.setShowView(trueValue);
            this.viewPersonalCenterDownload.setSrcResId(R.drawable.ic_entrances_downloads);
            this.viewPersonalCenterDownload.setShowValue(getRoot().getResources().getString(R.string.download));
            this.viewPersonalCenterDownload.setKey("download");
            this.viewPersonalCenterDownload.setShowView(trueValue);
            this.viewPersonalCenterFollow.setSrcResId(R.drawable.ic_entrances_following);
            this.viewPersonalCenterFollow.setShowValue(getRoot().getResources().getString(R.string.personal_center_follow));
            this.viewPersonalCenterFollow.setKey("follow");
            this.personIdentityLayout.setOnClickListener(accountClickListener);
        }
        // Tools-box visibility animates the dim background in or out with the start and stop
        // animations. It also passes the raw Boolean on to the tools-box include and sets the
        // coordinator's accessibility importance.
        if ((dirtyFlags & 0x41000080000L) != 0L) {
            AnimatorBindingAdapters.doVisibleAnimation(this.actionsMenuBackground, toolBoxVisible, Boolean.TRUE,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_start_anim),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_stop_anim),
                    null);
            this.mainMenuToolsBox.setShowToolBox(toolBoxVisibleValue);
            // View.setImportantForAccessibility exists from API 16, so builds below that skip the
            // call.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.coordinatorLayout.setImportantForAccessibility(coordinatorAccessibility);
            }
        }
        if ((dirtyFlags & 0x42000008000L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.bannerContainer, showBanner);
        }
        if ((dirtyFlags & 0x50400000800L) != 0L) {
            // Passes the pad-or-fold result to the banner container through the Boolean overload.
            // A separate overload receives the exposure action on full passes.
            PersonalCenterBannerContainer.setBannerImage(this.bannerContainer, bannerFoldable);
        }
        if ((dirtyFlags & 0x52420000800L) != 0L) {
            // Loads the selected banner URL together with its paired digest. Both are null when
            // the view model or the URL object is missing.
            BrowserBindingAdapters.loadImageBySha256(this.bannerImage, bannerUrl, bannerDigest, Boolean.FALSE);
        }
        // Each view model goes only to the includes that declare it, and only when its own bit or
        // the full-pass bit is set. The main view model reaches the tools box, the toolbar and the
        // four top-area items.
        if ((dirtyFlags & 0x41000000000L) != 0L) {
            this.mainMenuToolsBox.setMainViewModel(mainViewModel);
            this.toolbarBinding.setMainViewModel(mainViewModel);
            this.viewBookmarks.setMainViewModel(mainViewModel);
            this.viewHistory.setMainViewModel(mainViewModel);
            this.viewPersonalCenterDownload.setMainViewModel(mainViewModel);
            this.viewPersonalCenterFollow.setMainViewModel(mainViewModel);
        }
        // The UI-change model reaches all seventeen includes.
        if ((dirtyFlags & 0x50000000000L) != 0L) {
            this.mainMenuToolsBox.setUiChangeViewModel(uiChangeViewModel);
            this.commonServiceSubtitle.setUiChangeViewModel(uiChangeViewModel);
            this.assetsItem.setUiChangeViewModel(uiChangeViewModel);
            this.assetsItemSuperFont.setUiChangeViewModel(uiChangeViewModel);
            this.cloudItem.setUiChangeViewModel(uiChangeViewModel);
            this.cloudItemSuperFont.setUiChangeViewModel(uiChangeViewModel);
            this.settingItem.setUiChangeViewModel(uiChangeViewModel);
            this.settingItemSuperFont.setUiChangeViewModel(uiChangeViewModel);
            this.helpItemSuperFont.setUiChangeViewModel(uiChangeViewModel);
            this.helpItem.setUiChangeViewModel(uiChangeViewModel);
            this.toolbarBinding.setUiChangeViewModel(uiChangeViewModel);
            this.userBookshelf.setUiChangeViewModel(uiChangeViewModel);
            this.userFastApp.setUiChangeViewModel(uiChangeViewModel);
            this.viewBookmarks.setUiChangeViewModel(uiChangeViewModel);
            this.viewHistory.setUiChangeViewModel(uiChangeViewModel);
            this.viewPersonalCenterDownload.setUiChangeViewModel(uiChangeViewModel);
            this.viewPersonalCenterFollow.setUiChangeViewModel(uiChangeViewModel);
        }
        // Notch padding reaches twelve includes: the tools box, the subtitle, the eight item
        // includes, the toolbar and the bookshelf.
        if ((dirtyFlags & 0x50000000002L) != 0L) {
            this.mainMenuToolsBox.setNotchPaddingParams(notchPaddingParams);
            this.commonServiceSubtitle.setNotchPaddingParams(notchPaddingParams);
            this.assetsItem.setNotchPaddingParams(notchPaddingParams);
            this.assetsItemSuperFont.setNotchPaddingParams(notchPaddingParams);
            this.cloudItem.setNotchPaddingParams(notchPaddingParams);
            this.cloudItemSuperFont.setNotchPaddingParams(notchPaddingParams);
            this.settingItem.setNotchPaddingParams(notchPaddingParams);
            this.settingItemSuperFont.setNotchPaddingParams(notchPaddingParams);
            this.helpItemSuperFont.setNotchPaddingParams(notchPaddingParams);
            this.helpItem.setNotchPaddingParams(notchPaddingParams);
            this.toolbarBinding.setNotchPaddingParams(notchPaddingParams);
            this.userBookshelf.setNotchPaddingParams(notchPaddingParams);
        }
        if ((dirtyFlags & 0x40800000000L) != 0L) {
            this.mainMenuToolsBox.setViewModel(menuViewModel);
            this.commonServiceSubtitle.setMenuViewModel(menuViewModel);
            this.assetsItem.setMenuViewModel(menuViewModel);
            this.assetsItemSuperFont.setMenuViewModel(menuViewModel);
            this.cloudItem.setMenuViewModel(menuViewModel);
            this.cloudItemSuperFont.setMenuViewModel(menuViewModel);
            this.settingItem.setMenuViewModel(menuViewModel);
            this.settingItemSuperFont.setMenuViewModel(menuViewModel);
            this.helpItemSuperFont.setMenuViewModel(menuViewModel);
            this.helpItem.setMenuViewModel(menuViewModel);
            this.toolbarBinding.setMenuViewModel(menuViewModel);
            this.viewBookmarks.setMenuViewModel(menuViewModel);
            this.viewHistory.setMenuViewModel(menuViewModel);
            this.viewPersonalCenterDownload.setMenuViewModel(menuViewModel);
            this.viewPersonalCenterFollow.setMenuViewModel(menuViewModel);
        }
        if ((dirtyFlags & 0x50200000000L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout, R.color.emui_color_subbg, 0, null, null, null,
                    uiNightModeValue, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.columnContainer, 0, 0, null, null, null, uiNightModeValue,
                    null, null, null, null, null, null, null, null, null, null);
            this.discoverCard.setCardBackgroundColor(discoverCardColor);
            this.settingCard.setCardBackgroundColor(settingCardColor);
            BrowserBindingAdapters.setViewNightModeLayout(this.personIdentityLayout, R.drawable.card_view_my_tab, 0, null,
                    null, null, uiNightModeValue, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x50002000000L) != 0L) {
            CommonBindingAdapters.setLayoutMarginStart(this.columnContainer, columnMarginStart);
            this.columnContainer.setColumnType(columnType);
        }
        // Applies the bookshelf rule derived above from shown state, item count and detail-item
        // state.
        if ((dirtyFlags & 0x60000220004L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.bookshelfLayout, bookshelfVisible);
        }
        if ((dirtyFlags & 0x44000100000L) != 0L) {
            // The fast-app frame follows isMyFastAppShow directly, with no combination.
            CommonBindingAdapters.setGoneUnless(this.fastAppLayout, myFastAppShowValue);
        }
        if ((dirtyFlags & 0x50200000400L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.commonServiceLayout, R.drawable.card_view_my_tab, 0, null,
                    null, incognitoModeValue, uiNightModeValue, null, null, null, null, null, null, null, null, null,
                    null);
            BrowserBindingAdapters.setViewNightModeLayout(this.topTool, R.drawable.card_view_my_tab, 0, null, null,
                    incognitoModeValue, uiNightModeValue, null, null, null, null, null, null, null, null, null, null);
        }
        // The personal-center view model serves as click handler for every item include, the
        // toolbar and the four top-area tiles. The coordinator also gets the visibility-change
        // action, which is null without a view model.
        if ((dirtyFlags & 0x42000000000L) != 0L) {
            RecyclerViewBindingAdapters.setItemDecoration(this.commonToolList, commonToolDecoration);
            this.assetsItem.setClickHandler(viewModel);
            this.assetsItemSuperFont.setClickHandler(viewModel);
            this.cloudItem.setClickHandler(viewModel);
            this.cloudItemSuperFont.setClickHandler(viewModel);
            PersonalCenterCoordinatorLayout.setBannerVisibleChange(this.coordinatorLayout, visibilityChangedAction);
            this.settingItem.setClickHandler(viewModel);
            this.settingItemSuperFont.setClickHandler(viewModel);
            this.helpItemSuperFont.setClickHandler(viewModel);
            this.helpItem.setClickHandler(viewModel);
            this.toolbarBinding.setClickHandler(viewModel);
            this.toolbarBinding.setViewModel(viewModel);
            this.viewBookmarks.setClickHandler(viewModel);
            this.viewHistory.setClickHandler(viewModel);
            this.viewPersonalCenterDownload.setClickHandler(viewModel);
            this.viewPersonalCenterFollow.setClickHandler(viewModel);
        }
        // The layout manager is replaced on width, UI-change, view-model or full passes, so the
        // grid's span count follows screenWidthDp.
        if ((dirtyFlags & 0x52000400000L) != 0L) {
            RecyclerViewBindingAdapters.setLayoutManager(this.commonToolList, commonToolLayoutManager);
        }
        // Items, binder, click handler and diff handler come from the same step, so they are
        // always set together.
        if ((dirtyFlags & 0x42008000000L) != 0L) {
            RecyclerViewBindingAdapters.setItemViewBinder(this.commonToolList, commonToolItems, commonToolItemBinder,
                    commonToolClickHandler, null, null, null, null, null, null, null, 0, commonToolDiffItemsHandler,
                    null, null, null, null);
        }
        // Orientation and spacer are applied together, so the spacer appears only in the
        // horizontal arrangement.
        if (discoverOrientationFlags != 0L) {
            this.discoverLayout.setOrientation(discoverOrientation);
            CommonBindingAdapters.setGoneUnless(this.discoverSpace, bothEntrancesWide != 0);
        }
        if (discoverCardFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(this.discoverCard, discoverCardVisible != 0);
        }
        if ((dirtyFlags & 0x42000002000L) != 0L) {
            // noDivider is true exactly when the cloud entrance is not shown.
            this.assetsItem.setNoDivider(assetsNoDivider != 0);
            this.assetsItemSuperFont.setNoDivider(assetsNoDivider != 0);
        }
        if ((dirtyFlags & 0x42000000200L) != 0L) {
            this.assetsItem.setSuggestions(myAssetsSuggestionsValue);
            this.assetsItemSuperFont.setSuggestions(myAssetsSuggestionsValue);
        }
        // Applies the assets gone rules; the cloud pair follows below with the same structure.
        if ((dirtyFlags & 0x52000010020L) != 0L) {
            this.assetsItem.setIsGone(assetsItemGone);
            this.assetsItemSuperFont.setIsGone(assetsSuperFontGone);
        }
        if ((dirtyFlags & 0x42000800000L) != 0L) {
            this.assetsItemSuperFont.setShowSuggestions(showAssetsSuggestionsValue);
        }
        if ((dirtyFlags & 0x42010000000L) != 0L) {
            this.cloudItem.setSuggestions(myCloudSuggestionsValue);
            this.cloudItemSuperFont.setSuggestions(myCloudSuggestionsValue);
        }
        if ((dirtyFlags & 0x52000012000L) != 0L) {
            this.cloudItem.setIsGone(cloudItemGone);
            this.cloudItemSuperFont.setIsGone(cloudSuperFontGone);
        }
        if ((dirtyFlags & 0x42000000008L) != 0L) {
            this.cloudItemSuperFont.setShowSuggestions(showCloudSuggestionsValue);
        }
        if ((dirtyFlags & 0x50000000001L) != 0L) {
            PersonalCenterCoordinatorLayout.setIsInMultiWindowFreeform(this.coordinatorLayout, multiWindowFreeformValue);
        }
        if ((dirtyFlags & 0x42000000040L) != 0L) {
            PersonalCenterCoordinatorLayout.setSelected(this.coordinatorLayout, selectedValue);
        }
        if ((dirtyFlags & 0x42000001000L) != 0L) {
            this.settingItem.setShowRedIcon(settingItemShowRedDotValue);
            this.settingItemSuperFont.setShowRedIcon(settingItemShowRedDotValue);
        }
        // Setting items use super-font scale alone, so exactly one of that pair is shown. Help
        // items use the cross-package rule, which can hide both.
        if ((dirtyFlags & 0x50000010000L) != 0L) {
            this.settingItem.setIsGone(superFontScale);
            this.settingItemSuperFont.setIsGone(notSuperFontScale);
            this.helpItemSuperFont.setIsGone(helpSuperFontGone);
            this.helpItem.setIsGone(helpItemGone);
        }
        if ((dirtyFlags & 0x50400000000L) != 0L) {
            // The margin is in pixels, already resolved in the fold section.
            CommonBindingAdapters.setLayoutMarginBottom(this.toolbarContainer, toolbarMarginBottom);
        }
        if ((dirtyFlags & 0x60000000000L) != 0L) {
            this.userBookshelf.setUserBookshelfViewModel(userBookshelfViewModel);
        }
        if ((dirtyFlags & 0x44000000000L) != 0L) {
            this.userFastApp.setUserFastAppViewModel(userFastAppViewModel);
        }
        if ((dirtyFlags & 0x42000000080L) != 0L) {
            this.viewBookmarks.setCountValue(bookmarkCountText);
        }
        if ((dirtyFlags & 0x42000040000L) != 0L) {
            this.viewHistory.setCountValue(historyCountText);
        }
        if ((dirtyFlags & 0x42000000100L) != 0L) {
            this.viewPersonalCenterDownload.setCountValue(downloadCountText);
        }
        // The menu model's red dot goes to the download tile. The setting items use
        // settingItemShowRedDot instead.
        if ((dirtyFlags & 0x40880000000L) != 0L) {
            this.viewPersonalCenterDownload.setShowRedDot(menuShowRedDot);
        }
        if ((dirtyFlags & 0x42004000000L) != 0L) {
            this.viewPersonalCenterFollow.setCountValue(followCountsValue);
        }
        // The follow tile's visibility comes from showFollow. The other three tiles get
        // setShowView true on full passes only.
        if ((dirtyFlags & 0x42000000010L) != 0L) {
            this.viewPersonalCenterFollow.setShowView(showFollowValue);
        }
        // Flushes each include synchronously after all of its variables have been set above, so
        // the children show the new values in this same pass.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.viewBookmarks);
        executeBindingsOn(this.viewHistory);
        executeBindingsOn(this.viewPersonalCenterDownload);
        executeBindingsOn(this.viewPersonalCenterFollow);
        executeBindingsOn(this.userBookshelf);
        executeBindingsOn(this.userFastApp);
        executeBindingsOn(this.commonServiceSubtitle);
        executeBindingsOn(this.assetsItem);
        executeBindingsOn(this.assetsItemSuperFont);
        executeBindingsOn(this.cloudItem);
        executeBindingsOn(this.cloudItemSuperFont);
        executeBindingsOn(this.settingItem);
        executeBindingsOn(this.settingItemSuperFont);
        executeBindingsOn(this.helpItemSuperFont);
        executeBindingsOn(this.helpItem);
        executeBindingsOn(this.mainMenuToolsBox);
    }

    // callback impls
    @Override
    public final void _internalCallbackCall(int sourceId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PersonalCenterViewModel viewModel = mViewModel;


        // Only one Action0 exists (source 2, the banner exposure action given to the banner
        // container), so sourceId is not examined. With no view model set, the exposure is
        // dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onBannerExposeAction();
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids come from the constructor: 1 is the account area, 3 the banner image and 4
        // the tools-box background. Source 2 is an Action0 and never arrives here.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // menuViewModel
                MainMenuViewModel menuViewModel = mMenuViewModel;
                // menuViewModel != null
                boolean menuViewModelJavaLangObjectNull = false;



                menuViewModelJavaLangObjectNull = (menuViewModel) != (null);
                if (menuViewModelJavaLangObjectNull) {


                    // A tap on the account area goes to the menu view model, not the
                    // personal-center one. Without a menu model the tap is ignored.
                    menuViewModel.updateAccountSetting(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                PersonalCenterViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    // Banner tap (source 3). With no view model set, it is dropped.
                    viewModel1.onBannerClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel
                PersonalCenterViewModel viewModel2 = mViewModel;


                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {



                    // Tap on the actionsMenuBackground (source 4). The background's own visibility
                    // is driven by personalCenterToolBoxVisible in executeBindings.
                    viewModel2.hideToolBox();
                }
                break;
            }
        }
    }
    // dirty flag
    private long dirtyFlags2 = 0xffffffffffffffffL;
}
