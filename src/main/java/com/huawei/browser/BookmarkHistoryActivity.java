/*
 * Hosts a two-tab screen for bookmarks and history, wiring three view models (bookmark, history,
 * and a main one built from both) into a data-bound layout. It reacts to their LiveData by
 * rebuilding the options menu, the action bar, pager swiping and the share panel. The main view
 * model's menuType drives switchMenu, which shows one of four menu groups or the search action
 * bar; selection observers then enable or show single items. Menu work waits until
 * onCreateOptionsMenu stores the menu and fills the actions table, so observers that fire earlier
 * return early and switchMenu replays them later. Sync-card checks, cloud-sync jumps and
 * statistics logging run on background executors, and UI steps go back to the main thread.
 */
package com.huawei.browser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.bookmarks.BookmarkActionBar;
import com.huawei.browser.bookmarks.mdm.MdmBookmarkProvider;
import com.huawei.browser.bookmarks.topo.BookmarkTreeDump;
import com.huawei.browser.broadcast.BroadcastHandler;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.MigratingBookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.databinding.BookmarkHistoryActivityBinding;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.share.ShareMenuController;
import com.huawei.browser.sync.CloudSyncGuideProcessor;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.sync.switchsetting.CloudSyncSwitchManager;
import com.huawei.browser.utils.ActivityFontManager;
import com.huawei.browser.utils.AndroidBug5497Workaround;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.GuideCloudSyncUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.BookmarkHistoryMainViewModel;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.NoScrollViewPager;
import com.huawei.browser.widget.SubTabPagerAdapter;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ActivityWindowModeUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.share.OverseaShareManager;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Optional;

/**
 * Implements the child-mode listener so that menus are rebuilt when child mode changes. It
 * registers itself in initObserver and unregisters in onDestroy. The pager's sub tabs, menu groups
 * and share cover view all hang off the single menuType value in mainViewModel.
 */
public class BookmarkHistoryActivity extends BaseBrowserActivity implements ChildModeStatusChangeListener {

    /**
     * Intent extra naming the starting tab. getPageTypeFromIntent keeps only 0 or 1 and maps every
     * other value, and a missing extra, to 0.
     */
    public static final String PAGE_TYPE_KEY = "page_type";

    private static final String TAG = "BookmarkHistoryActivity";

    /**
     * Set once the activity has been resumed; later resumes refresh the sync cards.
     */
    public boolean hasResumed;

    /**
     * Set in initViewModels during onCreate. showSyncCard, hideSyncCard and
     * resetEditTypeAndShareMenu null-check it; the observers and menu handlers do not.
     */
    HistoryViewModel historyViewModel;

    BookmarkViewModel bookmarkViewModel;

    /**
     * Built from the bookmark and history view models and holds menuType, the value every menu
     * switch reads. It is used without null checks, so it must exist before any observer or menu
     * callback runs.
     */
    BookmarkHistoryMainViewModel mainViewModel;

    /**
     * Created in onCreate and registered for locale-change broadcasts; onDestroy unregisters it
     * when it is non-null.
     */
    BroadcastHandler broadcastHandler;

    /**
     * Created in onCreate. It builds the in-page share panel view, and its callback resets edit
     * state once a share target is chosen.
     */
    protected ShareMenuController shareMenuController;

    private AccessibilityViewModel accessibilityViewModel;

    private BookmarkHistoryActivityBinding binding;

    private NoScrollViewPager viewPager;

    private HwSubTabWidget subTabWidget;

    /**
     * Null until onCreateOptionsMenu runs. Every method that touches menu items checks it and
     * returns early, so LiveData changes that arrive first take effect only when switchMenu runs
     * after the menu exists.
     */
    @Nullable
    private Menu menu;

    /**
     * Created after initObserver attaches the observers. LiveData delivers values only once the
     * activity is started, so callbacks such as setBookmarkActionBar and setEditActionBar find it
     * set.
     */
    private BookmarkActionBar actionBarController;

    //oversea share module
    @Nullable
    private OverseaShareManager overseaShareManager;

    /**
     * Maps menu item ids to handlers. registerMenuActions fills it on each options menu creation,
     * and put replaces any earlier entry for the same id. Ids with no entry, such as the two more
     * items, run only the superclass handling.
     */
    private final SparseArray<Action0> actions = new SparseArray<>();

    public BookmarkHistoryActivity() {
        super(true);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the codes after the superclass runs; no result is handled here.
        Logger.infoLog(TAG, "onActivityResult:" + requestCode + "-" + resultCode);
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        String from = IntentUtils.safeGetStringExtra(intent, "source");
        Logger.infoLog(TAG, "onBackPressed, from = " + from);
        // When started with source "FA" the task is moved to the background first, and the back
        // handling below still runs afterwards.
        if ("FA".equals(from)) {
            moveTaskToBack(true);
        }
        // The main view model gets the first chance to consume back; the activity finishes through
        // the default handling only when it returns false. onSearchBackClicked also routes here.
        if (mainViewModel.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onChildModeStatusChanged(boolean isChildEnable) {
        Logger.infoLog(TAG, "onControlModeStatusChanged");
        // Rebuilds the current menu and then reapplies the history select-all state. This makes
        // items gated by canDeleteHistory follow the new child-mode state: menu types 2 and 3
        // reach it through updateHistoryLayoutInNormal and switchHistoryHasSelectedMenuType.
        int menuType = SafeUnbox.unbox(mainViewModel.menuType.getValue());
        switchMenu(menuType);
        switchHistoryAllSelectedMenuType(SafeUnbox.unbox(historyViewModel.allHistorySelected.getValue()));
        // When child mode turns on while the history edit menu (type 3) is showing, any open
        // history dialog is dismissed.
        if (isChildEnable && menuType == 3) {
            historyViewModel.dismissDialog();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int currentOrientation) {
        super.onConfigurationChanged(newConfig, currentOrientation);
        // An open share panel is closed on a configuration change rather than laid out again for
        // the new size.
        if (SafeUnbox.unbox(mainViewModel.shareShow.getValue())) {
            mainViewModel.hideShareMenu();
        }
        // The open-in-new-tab titles depend on uiChangeViewModel.isPadFacade, so they are set
        // again on each configuration change. The font scale is then applied again to the
        // activity.
        updateOpenNewTabTitle();
        ActivityFontManager.applyFontScale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.infoLog(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Inflation runs inside the StrictModeContext returned by allowDiskReads, and
        // try-with-resources closes it as soon as the layout is set.
        try (StrictModeContext unused = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.bookmark_history_activity);
            // Makes bound LiveData expressions in the layout follow this activity's lifecycle.
            binding.setLifecycleOwner(this);
        }
        shareMenuController = new ShareMenuController(this);
        viewPager = binding.viewpager;
        subTabWidget = binding.subTab;
        BrowserUiInitializer.getInstance().init(getApplicationContext());
        // Order matters: the view models must exist before initSubTabs (which calls
        // mainViewModel.getPageType) and before initObserver. resetEditTypeAndShareMenu then puts
        // both lists back to their initial edit type and hides the share menu.
        int pageType = getPageTypeFromIntent();
        initViewModels(pageType);
        initSubTabs(pageType);
        initObserver();
        resetEditTypeAndShareMenu();
        initShareListener();
        actionBarController = new BookmarkActionBar(getActionBarWrapper(), this);
        initNotchManagerWithActionbar(binding.getRoot(), false);
        broadcastHandler = new BroadcastHandler(this);
        // Locale changes are delivered through this handler until onDestroy unregisters it.
        broadcastHandler.registerAction(Intent.ACTION_LOCALE_CHANGED);
        // Bookmark and history counts are logged on the database executor so the queries stay off
        // the main thread.
        loadStatsInBackground();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        Logger.infoLog(TAG, "onCreateOptionsMenu");
        final MenuInflater inflater = getMenuInflater();
        if (menu == null) {
            Logger.errorLog(TAG, "menu is null.");
            return false;
        }
        // Builds at least P that are not cross package use the plain menu resource; all others use
        // the selector variant.
        if (EmuiBuildVersion.isBuildAtLeastP() && !ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            inflater.inflate(R.menu.bookmark_and_history_menu, menu);
        } else {
            inflater.inflate(R.menu.bookmark_and_history_selector_menu, menu);
        }
        this.menu = menu;
        // Items are configured only once bookmark data is initialized. Before that,
        // setBookmarkMenuVisible calls switchMenu when isInitialized turns true, now that the menu
        // is stored.
        if (SafeUnbox.unbox(bookmarkViewModel.isInitialized.getValue())) {
            switchMenu(SafeUnbox.unbox(mainViewModel.menuType.getValue()));
        }
        updateOpenNewTabTitle();
        // Handlers are registered after the menu exists; until then onOptionsItemSelected finds no
        // action for any id.
        registerMenuActions();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        // Both list view models get onDestroy before the child-mode listener and the broadcast
        // receiver are removed.
        bookmarkViewModel.onDestroy();
        historyViewModel.onDestroy();
        ChildModeManager.getInstance().removeChildModeStatusListener(this);
        if (broadcastHandler != null) {
            broadcastHandler.unregister();
        }
        // Reset so that a later instance starts again with its first resume skipped.
        hasResumed = false;
        // Dumps the bookmark tree asynchronously and writes the result string to the audit log.
        // The callback is a static method, so the finished activity is not referenced.
        BookmarkTreeDump.dumpAsync()
            .thenAccept(BookmarkHistoryActivity::logBookmarkAuditResult);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.infoLog(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Stores the new intent so that onBackPressed reads the source extra of the latest launch.
        // The page type and main activity class chosen in onCreate are not computed again.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // A click rejected by BookmarkUtils.isNotRapidClick returns false without running any
        // handler or the superclass.
        if (!BookmarkUtils.isNotRapidClick()) {
            return false;
        }
        // Lookup falls back to null for ids with no registered action.
        Action0 action = actions.get(item.getItemId(), null);
        if (action != null) {
            action.call();
        }
        // The superclass still runs after the action, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports an event with the page name on every pause; onResume reports a different event
        // id for the same page name.
        EventReporter.getInstance().reportEvent(261, "bookmark_history_management_page");
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        Logger.infoLog(TAG, "onResume");
        super.onResume();
        boolean isChileMode = ChildModeManager.getInstance().isChildMode();
        if (menu != null) {
            // history_clear's enabled state is computed again from canDeleteHistory on every
            // resume, while the menu exists.
            menu.findItem(R.id.history_clear).setEnabled(canDeleteHistory());
        }
        // In child mode any open history dialog is dismissed on resume.
        if (isChileMode && historyViewModel != null) {
            historyViewModel.dismissDialog();
        }
        EventReporter.getInstance().reportEvent(258, "bookmark_history_management_page");
        // The sync cards are refreshed only when the activity has resumed before.
        if (!hasResumed) {
            hasResumed = true;
            return;
        }
        // From the second resume on, sync-card visibility is computed again on the network
        // executor.
        reloadDataInBackground();
    }

    /**
     * Jump to cloud sync.
     *
     * @param position the position
     */
    public void jumpToCloudSync(int position) {
        // handleCloudSyncJump runs on the network executor and posts its UI actions back with
        // ThreadUtils.runOnUiThread.
        AppExecutors.getInstance().getNetworkIo().submit(() -> handleCloudSyncJump(position));
    }

    /**
     * Remove CoverView.
     */
    public void removeCoverView() {
        Logger.infoLog(TAG, "remove coverView");
        // Nothing happens when getDecorViewGroup returns an empty Optional.
        ViewLayoutUtils.getDecorViewGroup(this).ifPresent(this::removeShareView);
    }

    /**
     * Sets search action bar.
     *
     * @param hint The id of the search string to be set to the action bar.
     */
    public void setSearchActionBar(int hint) {
        Logger.infoLog(TAG, "setSearchActionBar");
        // Only menu types 4 and 5, the two search layouts in switchMenu, show the search bar; any
        // other type logs and leaves the action bar as it is.
        if (SafeUnbox.unbox(mainViewModel.menuType.getValue()) != 4
                && SafeUnbox.unbox(mainViewModel.menuType.getValue()) != 5) {
            Logger.infoLog(TAG, "setSearchActionBar: not in search");
            return;
        }
        // Search text changes go to onSearchTextChanged, and the bar's back button goes to
        // onBackPressed.
        actionBarController.showSearchActionBar(hint, this::onSearchTextChanged, this::onSearchBackClicked);
    }

    /**
     * Init share callback.
     */
    protected void initShareListener() {
        // After a share target is picked, onShareAppSelected resets edit modes and hides the share
        // menu; the chosen app itself is ignored.
        shareMenuController.setCallBack(this::onShareAppSelected);
    }

    private static void setSelectAllAccessibility(View view) {
        // Reports the view to accessibility services under the Button class name. The other four
        // set...Accessibility helpers do the same for their own items.
        AccessibilityBindingAdapters.setAccessibilityClassName(view, Button.class.getName());
    }

    private Class<? extends Activity> resolveMainActivityClass() {
        // Picks the activity class handed to both list view models through setMainActivityClz:
        // BrowserPCActivity when the intent carries is-castscreen as true, otherwise
        // BrowserMainActivity. It is read once, in initViewModels.
        if (new SafeIntent(getIntent()).getBooleanExtra("is-castscreen", false)) {
            return BrowserPCActivity.class;
        }
        return BrowserMainActivity.class;
    }

    private static void setEditAccessibility(View view) {
        AccessibilityBindingAdapters.setAccessibilityClassName(view, Button.class.getName());
    }

    @NonNull
    private ViewGroup getBrowserShareContainer() {
        // Container for the share panel content; onShareEntityChanged clears it before adding a
        // new panel.
        return binding.bookmarkShare.browserShareContainer;
    }

    /**
     * Holds the activity only through a WeakReference, so view models that keep this listener do
     * not keep a destroyed activity alive. Each callback does nothing once the reference has been
     * cleared.
     */
    private static class CloudSyncGuideListener implements CloudSyncGuideProcessor {
        private WeakReference<BookmarkHistoryActivity> activityRef;

        public CloudSyncGuideListener(BookmarkHistoryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onJumpCloudSync(int position) {
            BookmarkHistoryActivity activity = activityRef.get();
            if (activity != null) {
                activity.jumpToCloudSync(position);
            }
        }

        @Override
        public void onSyncCardHide(int position) {
            BookmarkHistoryActivity activity = activityRef.get();
            if (activity != null) {
                // Passing true marks the hide as closed by the user, so hideSyncCard records the
                // pop time and reports the event.
                activity.hideSyncCard(position, true);
            }
        }

        @Override
        public void onSyncCardShow(int position) {
            BookmarkHistoryActivity activity = activityRef.get();
            if (activity != null) {
                activity.showSyncCard(position);
            }
        }
    }

    private static void setUnselectAllAccessibility(View view) {
        AccessibilityBindingAdapters.setAccessibilityClassName(view, Button.class.getName());
    }

    private int getPageTypeFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            // A null intent falls back to the bookmark tab.
            return 0;
        }
        int pageType = IntentUtils.safeGetIntExtra(intent, PAGE_TYPE_KEY, 0);
        // Example: an extra of 1 stays 1; an extra of 7 or -1 becomes 0; a missing extra defaults
        // to 0.
        if (pageType != 0 && pageType != 1) {
            pageType = 0;
        }
        return pageType;
    }

    private static void setDeleteAccessibility(View view) {
        AccessibilityBindingAdapters.setAccessibilityClassName(view, Button.class.getName());
    }

    private void initObserver() {
        // menuType changes drive switchMenu, but only once the menu exists; onMenuTypeChanged
        // drops values that arrive earlier.
        mainViewModel.menuType.observe(this, this::onMenuTypeChanged);
        // Each new bookmark list computes isEmpty and isShowSyncCard again, and the observers
        // below react to those two values.
        bookmarkViewModel.bookmarkList.observe(this, this::refreshBookmarkListState);
        bookmarkViewModel.isEmpty.observe(this, this::onBookmarkIsEmptyChanged);
        bookmarkViewModel.isInitialized.observe(this, this::setBookmarkMenuVisible);
        // Both selectedNum feeds go to setEditActionBar, which ignores counts unless an edit menu
        // type (1 or 3) is active.
        bookmarkViewModel.selectedNum.observe(this, this::setEditActionBar);
        bookmarkViewModel.title.observe(this, this::setBookmarkActionBar);
        bookmarkViewModel.bookmarkOnlyOneSelected.observe(this, this::switchBookmarkOnlyOneSelectedMenuType);
        bookmarkViewModel.bookmarkAllSelected.observe(this, this::switchBookmarkAllSelectedMenuType);
        bookmarkViewModel.bookmarkHasSelected.observe(this, this::switchBookmarkHasSelectedMenuType);
        // Edit state locks or unlocks pager swiping; see onBookmarkInEditChanged.
        bookmarkViewModel.inEdit.observe(this, this::onBookmarkInEditChanged);
        bookmarkViewModel.isInRootFolder.observe(this, this::onRootFolderChanged);
        // Attaches the empty-view observers before the share observers.
        observeUiChanges();
        mainViewModel.shareShow.observe(this, this::onShareShowChanged);
        // Bookmark and history share entities both go to one handler that builds the share panel.
        bookmarkViewModel.shareEntity.observe(this, this::onShareEntityChanged);

        historyViewModel.historyPairs.observe(this, this::refreshHistoryListState);
        historyViewModel.selectedNum.observe(this, this::setEditActionBar);
        historyViewModel.allHistorySelected.observe(this, this::switchHistoryAllSelectedMenuType);
        historyViewModel.hasHistorySelected.observe(this, this::switchHistoryHasSelectedMenuType);
        historyViewModel.onlyHistorySelected.observe(this, this::switchHistoryOnlySelectedMenuType);
        historyViewModel.isEmpty.observe(this, this::switchHistoryIsEmptyMenuType);
        historyViewModel.isInitialized.observe(this, this::setHistoryMenuVisible);
        historyViewModel.inEdit.observe(this, this::onHistoryInEditChanged);
        historyViewModel.shareEntity.observe(this, this::onShareEntityChanged);
        // Registration is paired with removeChildModeStatusListener in onDestroy.
        ChildModeManager.getInstance().addChildModeStatusListener(this);
        new AndroidBug5497Workaround(this, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public void onKeyboardVisibility(boolean isVisible, int keyboardHeight) {
                // The keyboard height becomes the bottom margin of both lists, and the visibility
                // flag goes to uiChangeViewModel.
                bookmarkViewModel.bottomMargin.setValue((float) keyboardHeight);
                historyViewModel.bottomMargin.setValue((float) keyboardHeight);
                uiChangeViewModel.isKeyBoardShown.setValue(isVisible);
            }

            @Override
            public boolean canResizeContent() {
                return true;
            }
        });
        // Text posted to accessibilityAnnouncement is read out by screen readers through the root
        // view.
        bookmarkViewModel.accessibilityAnnouncement.observe(this, this::announceAccessibility);

    }

    private void hideAllMenu() {
        // Hides all four groups. It is used while the share panel is shown and in the two search
        // layouts, where the search action bar takes the menu's place.
        Logger.infoLog(TAG, "hideAllMenu");
        if (menu != null) {
            menu.setGroupVisible(R.id.bookmark_normal, false);
            menu.setGroupVisible(R.id.bookmark_editor, false);
            menu.setGroupVisible(R.id.history_normal, false);
            menu.setGroupVisible(R.id.history_edit, false);
        }
    }

    private static void setNewFolderAccessibility(View view) {
        AccessibilityBindingAdapters.setAccessibilityClassName(view, Button.class.getName());
    }

    private void onSearchTextChanged(@Nullable String text) {
        // Text that StringUtils.isEmpty rejects passes through unchanged; other text is trimmed.
        // Example: "  news " becomes "news".
        if (!StringUtils.isEmpty(text)) {
            text = text.trim();
        }
        mainViewModel.onQueryTextChange(text);
    }

    private void resetEditTypeAndShareMenu() {
        // The two list view models are null-checked, but mainViewModel is not, so this must run
        // after initViewModels.
        if (bookmarkViewModel != null) {
            bookmarkViewModel.initEditType();
        }

        if (historyViewModel != null) {
            historyViewModel.initEditType();
        }

        mainViewModel.hideShareMenu();
    }

    private void onSearchBackClicked(View view) {
        // Routes to onBackPressed, so the source check and the view model's back handling apply to
        // search too.
        onBackPressed();
    }

    private void observeUiChanges() {
        // One shared observer computes the bookmark empty view again whenever the
        // subscription-folder, sync-card or root-folder flag changes. History tracks only its sync
        // card here.
        Observer<Boolean> observer = this::onEmptyViewChanged;
        bookmarkViewModel.isSubscriptionFolderShow.observe(this, observer);
        bookmarkViewModel.isShowSyncCard.observe(this, observer);
        historyViewModel.isShowSyncCard.observe(this, this::onHistorySyncCardChanged);
        bookmarkViewModel.isInRootFolder.observe(this, observer);
        // Font scale, multi-window and landscape changes each compute the empty-view visibility of
        // both lists again.
        uiChangeViewModel.isSupperFontScaleMax.observe(this, this::onSupportFontScaleChanged);
        uiChangeViewModel.isMultiWindowMode.observe(this, this::onMultiWindowChanged);
        uiChangeViewModel.isLandscape.observe(this, this::onLandscapeChanged);
    }

    private void onShareAppSelected(ShareEntity.AppShared appName) {
        resetEditTypeAndShareMenu();
    }

    private void registerMenuActions() {
        // The home id (the action bar's up button) triggers back handling.
        actions.put(android.R.id.home, this::onBackPressed);
        actions.put(R.id.bookmark_new_folder, this::onCreateFolderClicked);
        actions.put(R.id.bookmark_edit, this::onEditClicked);
        actions.put(R.id.bookmark_modify, this::onModifyClicked);
        actions.put(R.id.bookmark_move_to, this::onMoveToClicked);
        actions.put(R.id.bookmark_delete, this::onDeleteBookmarkClicked);
        actions.put(R.id.bookmark_select_all, this::onSelectAllBookmarks);
        actions.put(R.id.bookmark_unselect_all, this::onUnSelectAllBookmarks);
        actions.put(R.id.bookmark_open_new_tab, this::onOpenBookmarkInNewTab);
        actions.put(R.id.bookmark_share, this::onShareBookmarkClicked);

        // History handlers; the clear and delete entries still honour canDeleteHistory through the
        // enabled state set on those items.
        actions.put(R.id.history_clear, this::onClearHistoryClicked);
        actions.put(R.id.history_delete, this::onDeleteHistoryClicked);
        actions.put(R.id.history_select_all, this::onSelectAllHistory);
        actions.put(R.id.history_unselect_all, this::onUnSelectAllHistory);
        actions.put(R.id.history_open_new_tab, this::onOpenHistoryInNewTab);
        actions.put(R.id.history_copy_link, this::onCopyHistoryLink);
        actions.put(R.id.history_share, this::onShareHistoryClicked);
    }

    /**
     * Shows or hides the bookmark and history sync cards.
     */
    private void refreshSyncCardsInBackground() {
        // Positions 0 and 1 stand for the bookmark and history cards, as in showSyncCard and
        // hideSyncCard. This runs on the network executor.
        if (!CloudSyncUtils.shouldGuideBookmarkSync()) {
            // isPop false means the hide is not recorded as a user dismissal and no event is
            // reported. When the sync feature is disabled, hideSyncCard hides both cards whatever
            // the position.
            hideSyncCard(0, false);
        } else {
            showSyncCard(0);
        }

        if (!CloudSyncUtils.shouldGuideHistorySync()) {
            hideSyncCard(1, false);
        } else {
            showSyncCard(1);
        }
    }

    /**
     * Init bookmark & history subtabs.
     *
     * @param pageType page type (bookmark or history)
     */
    private void initSubTabs(int pageType) {
        // Both sub tabs are backed by plain empty Fragment instances; this adapter subclass only
        // adds the scroll reset on tab selection.
        SubTabPagerAdapter subTabPagerAdapter = new SubTabPagerAdapter(this, viewPager, subTabWidget) {
            @Override
            public void onSubTabSelected(HwSubTab tab, FragmentTransaction transaction) {
                // Always enable scroll when switch between bookmark and history tabs.
                viewPager.setScroll(true);
                super.onSubTabSelected(tab, transaction);
            }
        };
        // Clearing first keeps the adapter at exactly two tabs.
        subTabPagerAdapter.clearSubTabs();
        subTabPagerAdapter.addSubTab(
            subTabWidget.newSubTab(getString(R.string.menu_bookmarks)), new Fragment(), false);
        subTabPagerAdapter.addSubTab(
            subTabWidget.newSubTab(getString(R.string.menu_history)), new Fragment(), false);

        // pageType is 0 or 1 here, selecting the bookmark or history tab in the order they were
        // added.
        subTabWidget.setSubTabSelected(pageType);
        // The main view model maps the tab index to its own position, which it keeps as the
        // default.
        int realPosition = mainViewModel.getPageType(pageType);
        mainViewModel.setDefaultPosition(realPosition);
    }

    private void onShareEntityChanged(ShareEntity shareEntity) {
        // for serverless mode, don't need to perform other operations.
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "onShareEntityChanged, serverless mode");
            return;
        }
        Logger.infoLog(TAG, "onShareEntityChanged");
        // A null entity is logged and ignored, so no panel is shown.
        if (shareEntity == null) {
            Logger.errorLog(TAG, "shareEntity info is null!");
            return;
        }
        // With accessibility enabled, sharing goes through OverseaShareManager, and the in-page
        // panel and share menu state are skipped.
        if (AccessibilityUtil.isAccessibilityEnabled(this)) {
            if (overseaShareManager == null) {
                overseaShareManager = new OverseaShareManager();
            }
            Logger.infoLog(TAG, "Accessibility enabled, launch system share");
            overseaShareManager.share(this, shareEntity, null);
            return;
        }
        final ViewGroup shareContainer = getBrowserShareContainer();
        // Old panel content is removed first, so the container holds at most one share view.
        shareContainer.removeAllViews();
        mainViewModel.showShareMenu();
        // An expanded fold screen is laid out like a pad.
        boolean isPad = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                || SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
        boolean isLandscape = SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());

        View shareView = shareMenuController.shareWithLayout(shareEntity, isPad, isLandscape);
        // If the controller returns no view, the share menu state is still shown with an empty
        // container.
        if (shareView != null) {
            shareContainer.addView(shareView);
        }
    }

    private void initViewModels(int pageType) {
        // Each view model is obtained with explicit constructor types and arguments. The
        // accessibility model is passed to the bookmark model, and the main model takes both list
        // models, so this order is required.
        accessibilityViewModel = ViewModelParameterizedProvider.of(this)
            .types(Application.class)
            .with(getApplication())
            .get(AccessibilityViewModel.class);

        // Both list models share one sync-guide listener and the same main activity class.
        final Class<? extends Activity> mainActivityClz = resolveMainActivityClass();
        final CloudSyncGuideListener cloudSyncGuideListener = new CloudSyncGuideListener(this);
        bookmarkViewModel = ViewModelParameterizedProvider.of(this)
            .types(Application.class, UiChangeViewModel.class, AccessibilityViewModel.class)
            .with(getApplication(), uiChangeViewModel, accessibilityViewModel)
            .get(BookmarkViewModel.class);
        bookmarkViewModel.setMainActivityClz(mainActivityClz);
        bookmarkViewModel.setCloudSyncJumper(cloudSyncGuideListener);
        // Bookmark loading starts here; bookmarkViewModel.isInitialized reports when it is done.
        bookmarkViewModel.initBookmarkData();

        historyViewModel = ViewModelParameterizedProvider.of(this)
            .types(Application.class, UiChangeViewModel.class)
            .with(getApplication(), uiChangeViewModel)
            .get(HistoryViewModel.class);
        historyViewModel.setMainActivityClz(mainActivityClz);
        historyViewModel.setCloudSyncJumper(cloudSyncGuideListener);
        // History loading starts here; historyViewModel.isInitialized reports when it is done.
        historyViewModel.loadHistoryRecord();

        mainViewModel = ViewModelParameterizedProvider.of(this)
            .types(BookmarkViewModel.class, HistoryViewModel.class, UiChangeViewModel.class)
            .with(bookmarkViewModel, historyViewModel, uiChangeViewModel)
            .get(BookmarkHistoryMainViewModel.class);
        // Receives the checked page type (0 or 1) from the intent.
        mainViewModel.init(pageType);

        // All four view models are bound to the layout; uiChangeViewModel comes from the base
        // activity.
        binding.setViewModel(mainViewModel);
        binding.setBookmarkViewModel(bookmarkViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setHistoryViewModel(historyViewModel);
    }

    private void onShareShowChanged(boolean isShow) {
        // While the panel is shown, all menu groups are hidden and a cover view is added to the
        // decor. On hide the cover is removed and the menu is rebuilt for the current menuType.
        if (isShow) {
            hideAllMenu();
            addCoverView();
        } else {
            removeCoverView();
            switchMenu(SafeUnbox.unbox(mainViewModel.menuType.getValue()));
        }
    }

    private boolean canDeleteHistory() {
        // False only when child mode and cast screen are both active. Example: child mode on and
        // not casting gives true; child mode on and casting gives false.
        return !ChildModeManager.getInstance().isChildMode() || !CastScreenUtil.isCastScreen();
    }

    /**
     * Load stats in background.
     */
    private void loadStatsInBackground() {
        // Runs the static logBookmarkHistoryStats on the database executor, holding no reference
        // to the activity.
        AppExecutors.getInstance().getDb().submit(BookmarkHistoryActivity::logBookmarkHistoryStats);
    }

    private void layoutCoverView(ViewGroup parentView) {
        final int mode = ActivityWindowModeUtils.getActivityWindowMode(this);
        // The window mode is compared with 102 and the result is passed to computeViewLayoutParams
        // as the multi-window flag.
        final boolean isMultiWindowMode = mode == 102;
        final ViewGroup bookmarkShareView = getBookmarkShareView();
        FrameLayout.LayoutParams layoutParams = ViewLayoutUtils.computeViewLayoutParams(parentView, isMultiWindowMode);
        // When computeViewLayoutParams returns null the existing params stay; the view is added to
        // the parent either way.
        if (layoutParams != null) {
            layoutParams.gravity = android.view.Gravity.LEFT | android.view.Gravity.TOP;
            bookmarkShareView.setLayoutParams(layoutParams);
        }
        ViewLayoutUtils.addViewToParent(parentView, bookmarkShareView);
    }

    @NonNull
    private ViewGroup getBookmarkShareView() {
        return binding.bookmarkShare.bookmarkShare;
    }

    private void refreshBookmarkListState(List bookmarkNewItemDisplays) {
        // The list is untyped here; the view model decides emptiness and whether a sync-card item
        // is present.
        bookmarkViewModel.isEmpty.setValue(bookmarkViewModel.isEmptyList(bookmarkNewItemDisplays));
        bookmarkViewModel.isShowSyncCard.setValue(bookmarkViewModel.hasSyncCardItem(bookmarkNewItemDisplays));
    }

    private void onBookmarkIsEmptyChanged(Boolean isEmpty) {
        // Only matters in the bookmark normal menu (type 0), which updateBookmarkLayoutInNormal
        // checks itself.
        updateBookmarkLayoutInNormal();
    }

    private void switchBookmarkAllSelectedMenuType(boolean isAllSelected) {
        Logger.infoLog(TAG, "switchBookmarkAllSelectedMenuType: " + isAllSelected);
        if (menu == null) {
            Logger.errorLog(TAG, "switchBookmarkAllSelectedMenuType() mMenu is null");
            return;
        }
        // Applies only in the bookmark edit menu (type 1). Select all and unselect all are
        // exclusive: when everything is selected only unselect all is shown.
        if (SafeUnbox.unbox(mainViewModel.menuType.getValue()) == 1) {
            if (isAllSelected) {
                menu.findItem(R.id.bookmark_unselect_all).setVisible(true);
                menu.findItem(R.id.bookmark_select_all).setVisible(false);
            } else {
                menu.findItem(R.id.bookmark_select_all).setVisible(true);
                menu.findItem(R.id.bookmark_unselect_all).setVisible(false);
            }
            setAccessibilityClassNames();
        }
    }

    private void onBookmarkInEditChanged(Boolean isShow) {
        mainViewModel.setInEdit(isShow);
        // Editing locks pager swiping. Leaving edit allows swiping again only in the root folder,
        // matching onRootFolderChanged.
        if (isShow) {
            viewPager.setScroll(false);
        } else {
            viewPager.setScroll(SafeUnbox.unbox(bookmarkViewModel.isInRootFolder.getValue()));
        }
    }

    private void switchBookmarkHasSelectedMenuType(boolean hasBookmarkSelected) {
        Logger.infoLog(TAG, "switchBookmarkHasSelectedMenuType: " + hasBookmarkSelected + " "
                + bookmarkViewModel.bookmarkFileSelected.getValue());
        if (menu == null) {
            Logger.errorLog(TAG, "switchBookmarkHasSelectedMenuType() mMenu is null");
            return;
        }
        // Move and delete follow the selection directly.
        menu.findItem(R.id.bookmark_move_to).setEnabled(hasBookmarkSelected);
        menu.findItem(R.id.bookmark_delete).setEnabled(hasBookmarkSelected);
        setAccessibilityClassNames();
        // With nothing selected, the more item is disabled as well.
        if (!hasBookmarkSelected) {
            Logger.infoLog(TAG, "No bookmark is selected ");
            menu.findItem(R.id.bookmark_more).setEnabled(false);
            return;
        }
        // With a selection, more is enabled only when bookmarkFileSelected is false. Modify and
        // share are hidden here and shown again by switchBookmarkOnlyOneSelectedMenuType, which
        // updateBookmarkLayoutInEdit calls after this method.
        boolean bookmarkFileSelected = SafeUnbox.unbox(bookmarkViewModel.bookmarkFileSelected.getValue());
        menu.findItem(R.id.bookmark_more).setEnabled(bookmarkFileSelected ? false : true);
        menu.findItem(R.id.bookmark_modify).setVisible(false);
        menu.findItem(R.id.bookmark_share).setVisible(false);

        menu.findItem(R.id.bookmark_open_new_tab).setVisible(!bookmarkFileSelected);

    }

    private void setSubTabVisible(boolean isVisible) {
        binding.subTab.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void switchBookmarkOnlyOneSelectedMenuType(boolean onlyOneSelected) {
        Logger.infoLog(TAG, "switchBookmarkOnlyOneSelectedMenuType: " + onlyOneSelected);
        if (menu == null) {
            Logger.errorLog(TAG, "switchBookmarkOnlyOneSelectedMenuType() mMenu is null");
            return;
        }
        // Modify follows the single-selection flag.
        menu.findItem(R.id.bookmark_modify).setVisible(onlyOneSelected);
        if (!onlyOneSelected) {
            Logger.infoLog(TAG, "Not in only selected");
            return;
        }
        // For a single selection, more is enabled, and open-in-new-tab and share appear only when
        // bookmarkFileSelected is false.
        boolean isFolder = SafeUnbox.unbox(bookmarkViewModel.bookmarkFileSelected.getValue());
        menu.findItem(R.id.bookmark_more).setEnabled(true);
        menu.findItem(R.id.bookmark_open_new_tab).setVisible(!isFolder);
        menu.findItem(R.id.bookmark_share).setVisible(!isFolder);
        setAccessibilityClassNames();
    }

    private void setAnimationsTypeDefault() {
        // Sets animationsType back to 1; onRootFolderChanged schedules this 100 ms after each
        // root-folder change.
        bookmarkViewModel.animationsType.setValue(1);
    }

    private void switchHistoryAllSelectedMenuType(boolean isAllHistorySelected) {
        Logger.infoLog(TAG, "switchHistoryAllSelectedMenuType: " + isAllHistorySelected);
        if (menu == null) {
            Logger.errorLog(TAG, "switchHistoryAllSelectedMenuType() mMenu is null");
            return;
        }
        // Applies only in the history edit menu (type 3); select all shows while not everything is
        // selected, and unselect all otherwise.
        if (SafeUnbox.unbox(mainViewModel.menuType.getValue()) == 3) {
            menu.findItem(R.id.history_select_all).setVisible(!isAllHistorySelected);
            menu.findItem(R.id.history_unselect_all).setVisible(isAllHistorySelected);
        }
    }

    private void onRootFolderChanged(Boolean isInRootFolder) {
        // A null value is treated as being in the root folder. Sub-tab visibility is posted to the
        // view's queue, while swiping changes at once.
        boolean isInRoot = SafeUnbox.unbox(isInRootFolder, true);
        binding.subTab.post(() -> setSubTabVisible(isInRoot));
        viewPager.setScroll(isInRoot);
        // The animation type is reset 100 ms later through the sub tab's handler.
        binding.subTab.postDelayed(this::setAnimationsTypeDefault, 100);
    }

    private static void logBookmarkAuditResult(Promise.Result result) {
        // The dump result is cast to String and logged as a successful manual view.
        AuditLogger.log("bookmark", "manual", "view", "success", (String) result.getResult());
    }

    private void switchHistoryHasSelectedMenuType(boolean hasHistorySelected) {
        Logger.infoLog(TAG, "switchHistoryHasSelectedMenuType: " + hasHistorySelected);
        if (menu == null) {
            Logger.errorLog(TAG, "switchHistoryHasSelectedMenuType() mMenu is null");
            return;
        }
        // Delete needs both a selection and canDeleteHistory; more needs only a selection.
        menu.findItem(R.id.history_delete).setEnabled(canDeleteHistory() && hasHistorySelected);
        menu.findItem(R.id.history_more).setEnabled(hasHistorySelected);
    }

    private static void logBookmarkHistoryStats() {
        // Runs on the database executor and logs bookmark, history, favorite and MDM counts, the
        // migration flag, the last visit time and the elapsed milliseconds.
        long begin = System.currentTimeMillis();
        int bookmarkCount = BrowserDatabase.instance().bookmarkDao().getAllDataCount();
        int historyCount = BrowserDatabase.instance().historyDao().getAllHistoryCount();
        int favoriteCount = NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoritesCount();
        boolean isMigratingFromFile = MigratingBookmarkDao.getInstance().isMigratingFromFile();
        List<HistoryRecord> historyRecordList = BrowserDatabase.instance().historyDao().getLastRecords(1);
        List<BookmarkNewItemRecord> bookmarkNewItemRecordList = BrowserDatabase.instance().bookmarkDao().getNoParentData();
        int mdmTotalCount = MdmBookmarkProvider.getInstance().getTotalCount();
        int mdmFolderCount = MdmBookmarkProvider.getInstance().getFolderCount();
        Logger.infoLog(TAG,
                "bookmarkCount: " + bookmarkCount
                        + " historyCount: " + historyCount
                        + " favoriteCount: " + favoriteCount
                        + " mdmTotalCount: " + mdmTotalCount
                        + " mdmFolderCount: " + mdmFolderCount
                        + " isMigratingFromFile : " + isMigratingFromFile
                        + " last history create time: " + (ListUtil.isEmpty(historyRecordList)
                        ? null : historyRecordList.get(0).getVisitTime())
                        + " noParentBookmark: " + (!ListUtil.isEmpty(bookmarkNewItemRecordList)
                        ? bookmarkNewItemRecordList.size() : null)
                        + " cost time: " + (System.currentTimeMillis() - begin));
    }

    private void refreshHistoryListState(List historyDisplays) {
        // Same pattern as the bookmark list: emptiness and the sync-card flag are both computed
        // again from each new list.
        historyViewModel.isEmpty.setValue(historyViewModel.isEmptyList(historyDisplays));
        historyViewModel.isShowSyncCard.setValue(historyViewModel.hasSyncCardItem(historyDisplays));
    }

    private void switchHistoryIsEmptyMenuType(boolean isHistoryEmpty) {
        Logger.infoLog(TAG, "switchHistoryIsEmptyMenuType isEmpty: " + isHistoryEmpty);
        if (menu == null) {
            Logger.errorLog(TAG, "switchHistoryIsEmptyMenuType() mMenu is null");
            return;
        }
        // Applies only in the history normal menu (type 2): clear history is visible only while
        // the history list is not empty.
        if (SafeUnbox.unbox(mainViewModel.menuType.getValue()) == 2) {
            menu.findItem(R.id.history_clear).setVisible(!isHistoryEmpty);
        }
    }

    private void onHistoryInEditChanged(Boolean isShow) {
        mainViewModel.setInEdit(isShow);
        // Leaving history edit always allows swiping again, with no folder check.
        viewPager.setScroll(!SafeUnbox.unbox(isShow));
    }

    private void switchHistoryOnlySelectedMenuType(boolean onlyHistorySelected) {
        Logger.infoLog(TAG, "switchHistoryOnlySelectedMenuType: " + onlyHistorySelected);
        if (menu == null) {
            Logger.errorLog(TAG, "switchHistoryOnlySelectedMenuType() mMenu is null");
            return;
        }
        // Copy link and share are shown only for a single history selection.
        menu.findItem(R.id.history_copy_link).setVisible(onlyHistorySelected);
        menu.findItem(R.id.history_share).setVisible(onlyHistorySelected);
    }

    private void onCreateFolderClicked() {
        bookmarkViewModel.createFolder();
    }

    private void switchMenu(int newMenuType) {
        Logger.infoLog(TAG, "switchMenu menuType: " + newMenuType);
        // Types 0 to 3 show one menu group and then adjust its items; 4 and 5 hide all groups and
        // show the search bar; other values only refresh accessibility. Example: type 2 shows the
        // history normal group, updates clear-history visibility and clears the search query.
        switch (newMenuType) {
            case 0:
                createMenuOnBookmarkNormal();
                updateBookmarkLayoutInNormal();
                actionBarController.clearSearchQuery();
                bookmarkViewModel.setActionBarNormalTitle();
                break;
            case 1:
                createMenuOnBookmarkEdit();
                updateBookmarkLayoutInEdit();
                break;
            case 2:
                createMenuOnHistoryNormal();
                updateHistoryLayoutInNormal();
                actionBarController.clearSearchQuery();
                break;
            case 3:
                createMenuOnHistoryEdit();
                updateHistoryLayoutInEdit();
                break;
            case 4:
                updateBookmarkLayoutInSearch();
                break;
            case 5:
                updateHistoryLayoutInSearch();
                break;
            default:
                break;
        }
        // Accessibility class names are applied again after every switch so that newly shown item
        // views are reported as buttons.
        setAccessibilityClassNames();
    }

    private void onEditClicked() {
        bookmarkViewModel.edit();
    }

    private void updateBookmarkLayoutInEdit() {
        Logger.infoLog(TAG, "updateBookmarkLayoutInEdit");
        if (menu == null) {
            return;
        }
        // Inside the folder with parent id "subscription_folder", the more and move-to items are
        // hidden.
        boolean isInImmutableFolder = "subscription_folder".equals(bookmarkViewModel.getCurParentId());
        menu.findItem(R.id.bookmark_more).setVisible(!isInImmutableFolder);
        menu.findItem(R.id.bookmark_move_to).setVisible(!isInImmutableFolder);
        // The all, has and only-one handlers run in this order; only-one runs last so that it can
        // show modify and share again after the has-selected handler hides them.
        switchBookmarkAllSelectedMenuType(SafeUnbox.unbox(bookmarkViewModel.bookmarkAllSelected.getValue()));
        switchBookmarkHasSelectedMenuType(SafeUnbox.unbox(bookmarkViewModel.bookmarkHasSelected.getValue()));
        switchBookmarkOnlyOneSelectedMenuType(SafeUnbox.unbox(bookmarkViewModel.bookmarkOnlyOneSelected.getValue()));
    }

    private void onModifyClicked() {
        bookmarkViewModel.modifyBookmark();
    }

    private void updateBookmarkLayoutInNormal() {
        Logger.infoLog(TAG, "updateBookmarkLayoutInNormal");
        // Applies only to the bookmark normal menu (type 0).
        if (SafeUnbox.unbox(mainViewModel.menuType.getValue()) != 0) {
            return;
        }
        if (menu == null) {
            return;
        }
        boolean isEmpty = SafeUnbox.unbox(bookmarkViewModel.isEmpty.getValue());

        // Three cases: an immutable folder hides new folder and edit; the subscription folder
        // hides new folder and shows edit only when not empty; anywhere else new folder shows and
        // edit hides.
        if (bookmarkViewModel.isInImmutableFolder()) {
            menu.findItem(R.id.bookmark_new_folder).setVisible(false);
            menu.findItem(R.id.bookmark_edit).setVisible(false);
        } else if (SafeUnbox.unbox(bookmarkViewModel.isInSubscriptionFolder.getValue())) {
            menu.findItem(R.id.bookmark_new_folder).setVisible(false);
            if (isEmpty) {
                menu.findItem(R.id.bookmark_edit).setVisible(false);
            } else {
                menu.findItem(R.id.bookmark_edit).setVisible(true);
                menu.findItem(R.id.bookmark_edit).setEnabled(true);
                setAccessibilityClassNames();
            }
        } else {
            menu.findItem(R.id.bookmark_new_folder).setVisible(true);
            menu.findItem(R.id.bookmark_edit).setVisible(false);
            setAccessibilityClassNames();
        }
    }

    private void onMoveToClicked() {
        bookmarkViewModel.moveBookmark();
    }

    private void updateBookmarkLayoutInSearch() {
        Logger.infoLog(TAG, "updateBookmarkLayoutInSearch");
        // Hides every group; the search action bar takes their place.
        hideAllMenu();
        setSearchActionBar(R.string.bookmarks_search_hint);
    }

    private void onDeleteBookmarkClicked() {
        bookmarkViewModel.delete();
    }

    private void updateHistoryLayoutInEdit() {
        Logger.infoLog(TAG, "updateHistoryLayoutInEdit");
        if (menu == null) {
            return;
        }
        // Same order as the bookmark edit layout: all, has, then only-one selection.
        switchHistoryAllSelectedMenuType(SafeUnbox.unbox(historyViewModel.allHistorySelected.getValue()));
        switchHistoryHasSelectedMenuType(SafeUnbox.unbox(historyViewModel.hasHistorySelected.getValue()));
        switchHistoryOnlySelectedMenuType(SafeUnbox.unbox(historyViewModel.onlyHistorySelected.getValue()));
    }

    private void onSelectAllBookmarks() {
        // Reports the select-all event before selecting; the history counterpart reports after.
        EventReporter.getInstance().reportEvent(313, null);
        bookmarkViewModel.selectAll();
    }

    private void updateHistoryLayoutInNormal() {
        Logger.infoLog(TAG, "updateHistoryLayoutInNormal");
        // The title is set even when the menu does not exist yet.
        setBookmarkActionBar(ResUtils.getString(this, R.string.history_and_bookmarks_title));
        if (menu == null) {
            return;
        }
        boolean isEmpty = SafeUnbox.unbox(historyViewModel.isEmpty.getValue());
        menu.findItem(R.id.history_clear).setVisible(!isEmpty);
        // Clear history shows only with history present and is enabled only while canDeleteHistory
        // holds.
        menu.findItem(R.id.history_clear).setEnabled(canDeleteHistory());
    }

    private void onUnSelectAllBookmarks() {
        EventReporter.getInstance().reportEvent(314, null);
        bookmarkViewModel.unSelectAll();
    }

    private void updateHistoryLayoutInSearch() {
        Logger.infoLog(TAG, "updateHistoryLayoutInSearch");
        hideAllMenu();
        setSearchActionBar(R.string.history_search_hint);
    }

    private void onOpenBookmarkInNewTab() {
        bookmarkViewModel.openBookmarkWithNewTab();
    }

    private void reloadDataInBackground() {
        // Sync-card checks run on the network executor instead of the main thread.
        AppExecutors.getInstance().getNetworkIo().submit(this::refreshSyncCardsInBackground);
    }

    private void onShareBookmarkClicked() {
        bookmarkViewModel.share();
    }

    private void onClearHistoryClicked() {
        historyViewModel.clearAll();
    }

    private void onDeleteHistoryClicked() {
        historyViewModel.delete();
    }

    private void onSelectAllHistory() {
        historyViewModel.selectAll();
        EventReporter.getInstance().reportEvent(309, null);
    }

    private void onUnSelectAllHistory() {
        historyViewModel.unSelectAll();
        EventReporter.getInstance().reportEvent(310, null);
    }

    private void onOpenHistoryInNewTab() {
        historyViewModel.openHistoryWithNewTab();
    }

    private void onCopyHistoryLink() {
        historyViewModel.copyLink();
    }

    private void onShareHistoryClicked() {
        historyViewModel.share();
    }

    private void showSyncGuideDialog() {
        // Opens the cloud sync settings through CloudSyncUtils.
        CloudSyncUtils.openCloudSyncSettings(this);
    }

    private void addCoverView() {
        Logger.infoLog(TAG, "add coverView");
        // Adds the share cover view to the decor view group; nothing happens when none is
        // available.
        ViewLayoutUtils.getDecorViewGroup(this).ifPresent(this::layoutCoverView);
    }

    private void startSyncDataSettingActivity() {
        // Starts SyncDataSettingActivity through uiChangeViewModel.
        uiChangeViewModel.startActivity(SyncDataSettingActivity.class);
    }

    private void createMenuOnBookmarkEdit() {
        Logger.infoLog(TAG, "createMenuOnBookmarkEdit");
        // Shows only the bookmark edit group; the other three create methods each show exactly one
        // group in the same way.
        if (menu != null) {
            menu.setGroupVisible(R.id.bookmark_editor, true);
            menu.setGroupVisible(R.id.bookmark_normal, false);
            menu.setGroupVisible(R.id.history_normal, false);
            menu.setGroupVisible(R.id.history_edit, false);
        }
    }

    private void handleCloudSyncJump(int position) {
        // When the browser sync switch reads 0 or the sync feature is disabled, the sync settings
        // open, and for position 1 a pending open is flagged first. Otherwise the sync data
        // settings activity starts.
        if (CloudSyncUtils.getCloudSyncSwitchState(this.getApplication().getApplicationContext(),
            "browser", true) == 0 || !CloudSyncUtils.isSyncFeatureEnabled()) {
            if (position == 1) {
                CloudSyncSwitchManager.getInstance().setPendingOpen(true);
            }
            ThreadUtils.runOnUiThread(this::showSyncGuideDialog);
        } else {
            ThreadUtils.runOnUiThread(this::startSyncDataSettingActivity);
        }
        // Either way, the pop record for the position is reset and result "1" is reported.
        GuideCloudSyncUtil.resetPopRecord(position);
        EventReporter.getInstance().reportEvent(523, new MetricsDataModel.ResultData("1"));
    }

    private void createMenuOnBookmarkNormal() {
        Logger.infoLog(TAG, "createMenuOnBookmarkNormal");
        if (menu != null) {
            menu.setGroupVisible(R.id.bookmark_normal, true);
            menu.setGroupVisible(R.id.bookmark_editor, false);
            menu.setGroupVisible(R.id.history_normal, false);
            menu.setGroupVisible(R.id.history_edit, false);
        }
    }

    private void createMenuOnHistoryEdit() {
        Logger.infoLog(TAG, "createMenuOnHistoryEdit");
        if (menu != null) {
            menu.setGroupVisible(R.id.bookmark_normal, false);
            menu.setGroupVisible(R.id.bookmark_editor, false);
            menu.setGroupVisible(R.id.history_edit, true);
            menu.setGroupVisible(R.id.history_normal, false);
        }
    }

    private void createMenuOnHistoryNormal() {
        Logger.infoLog(TAG, "createMenuOnHistoryNormal");
        if (menu != null) {
            menu.setGroupVisible(R.id.bookmark_normal, false);
            menu.setGroupVisible(R.id.bookmark_editor, false);
            menu.setGroupVisible(R.id.history_normal, true);
            menu.setGroupVisible(R.id.history_edit, false);
        }
    }

    private void removeShareView(ViewGroup decorViewParent) {
        // Removes the share view from the decor parent that addCoverView attached it to.
        decorViewParent.removeView(getBookmarkShareView());
    }

    private void onSearchClicked(View view) {
        // Tells the main view model to enter search; the resulting menu type then selects a search
        // layout in switchMenu.
        mainViewModel.setInSearch();
    }

    private void setBookmarkActionBar(String title) {
        Logger.infoLog(TAG, "setBookmarkActionBar");
        // Also used with the combined title by updateHistoryLayoutInNormal. The root-folder flag
        // and the search click handler go to the action bar.
        boolean isRootBookmarkFolder = SafeUnbox.unbox(mainViewModel.isRootBookmark());
        actionBarController.showBookmarkActionBar(title, isRootBookmarkFolder,
            this::onSearchClicked);
    }

    private void onEmptyViewChanged(Boolean ignore) {
        // The changed value is ignored; visibility and top padding are computed again from the
        // view model's current state.
        bookmarkViewModel.isEmptyViewShow.setValue(bookmarkViewModel.getEmptyViewVisibility());
        bookmarkViewModel.emptyViewPaddingTop.setValue(bookmarkViewModel.getEmptyBookMarkViewPaddingTop());
    }

    private void setBookmarkMenuVisible(boolean isInitialized) {
        Logger.infoLog(TAG, "setBookmarkMenuVisible");
        if (menu == null) {
            Logger.infoLog(TAG, "mMenu is null");
            return;
        }
        // Before initialization the bookmark groups are hidden; afterwards the full menu for the
        // current type is rebuilt.
        if (!isInitialized) {
            menu.setGroupVisible(R.id.bookmark_normal, false);
            menu.setGroupVisible(R.id.bookmark_editor, false);
        } else {
            switchMenu(SafeUnbox.unbox(mainViewModel.menuType.getValue()));
        }
    }

    private void onHistorySyncCardChanged(Boolean ignore) {
        // The value is ignored; only the history empty view is computed again.
        historyViewModel.isEmptyViewShow.setValue(historyViewModel.getEmptyViewVisibility());
    }

    private void setEditActionBar(int selectedNum) {
        // Counts are shown only in the edit menus (types 1 and 3).
        if (SafeUnbox.unbox(mainViewModel.menuType.getValue()) == 1
                || SafeUnbox.unbox(mainViewModel.menuType.getValue()) == 3) {
            Logger.infoLog(TAG, "setEditActionBar selectedNum: " + selectedNum);
            actionBarController.setEditActionBar(selectedNum);
        }
    }

    private void onSupportFontScaleChanged(Boolean ignore) {
        bookmarkViewModel.isEmptyViewShow.setValue(bookmarkViewModel.getEmptyViewVisibility());
        historyViewModel.isEmptyViewShow.setValue(historyViewModel.getEmptyViewVisibility());
    }

    private void setHistoryMenuVisible(boolean isInitialized) {
        Logger.infoLog(TAG, "setHistoryMenuVisible");
        if (menu == null) {
            Logger.infoLog(TAG, "mMenu is null");
            return;
        }
        // Mirrors setBookmarkMenuVisible for the two history groups.
        if (!isInitialized) {
            menu.setGroupVisible(R.id.history_normal, false);
            menu.setGroupVisible(R.id.history_edit, false);
        } else {
            switchMenu(SafeUnbox.unbox(mainViewModel.menuType.getValue()));
        }
    }

    private void onMultiWindowChanged(Boolean ignore) {
        bookmarkViewModel.isEmptyViewShow.setValue(bookmarkViewModel.getEmptyViewVisibility());
        historyViewModel.isEmptyViewShow.setValue(historyViewModel.getEmptyViewVisibility());
    }

    private void setAccessibilityClassNames() {
        // findViewById returns null for items that have no view in the hierarchy, so each one is
        // wrapped in Optional and skipped when absent.
        View selectAll = findViewById(R.id.bookmark_select_all);
        View edit = findViewById(R.id.bookmark_edit);
        View unSelectAll = findViewById(R.id.bookmark_unselect_all);
        View delete = findViewById(R.id.bookmark_delete);
        View newFolder = findViewById(R.id.bookmark_new_folder);
        Optional.ofNullable(selectAll).ifPresent(BookmarkHistoryActivity::setSelectAllAccessibility);
        Optional.ofNullable(edit).ifPresent(BookmarkHistoryActivity::setEditAccessibility);
        Optional.ofNullable(unSelectAll).ifPresent(BookmarkHistoryActivity::setUnselectAllAccessibility);
        Optional.ofNullable(delete).ifPresent(BookmarkHistoryActivity::setDeleteAccessibility);
        Optional.ofNullable(newFolder).ifPresent(BookmarkHistoryActivity::setNewFolderAccessibility);
    }

    private void onLandscapeChanged(Boolean ignore) {
        bookmarkViewModel.isEmptyViewShow.setValue(bookmarkViewModel.getEmptyViewVisibility());
        historyViewModel.isEmptyViewShow.setValue(historyViewModel.getEmptyViewVisibility());
    }

    private void updateOpenNewTabTitle() {
        Context context = AppContextHolder.getAppContext();
        if (context == null || menu == null) {
            Logger.infoLog(TAG, "context is null or menu is null.");
            return;
        }
        // Both open-in-new-tab items get the phone wording, or the pad wording while isPadFacade
        // is true.
        if (!SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            menu.findItem(R.id.bookmark_open_new_tab).setTitle(context.getString(R.string.bookmark_more_open_new_tab));
            menu.findItem(R.id.history_open_new_tab).setTitle(context.getString(R.string.bookmark_more_open_new_tab));
        } else {
            menu.findItem(R.id.bookmark_open_new_tab).setTitle(
                context.getString(R.string.bookmark_more_open_new_tab_pad));
            menu.findItem(R.id.history_open_new_tab).setTitle(context.getString(R.string.bookmark_more_open_new_tab_pad));
        }
    }

    private void onMenuTypeChanged(Integer menuType) {
        // Values that arrive before the menu exists are dropped; onCreateOptionsMenu and
        // setBookmarkMenuVisible call switchMenu later with the current type.
        if (menu != null) {
            switchMenu(menuType);
        }
    }

    private void announceAccessibility(@Nullable String announcement) {
        // Empty announcements and a missing binding are ignored.
        if (binding == null || StringUtils.isEmpty(announcement)) {
            return;
        }
        binding.getRoot().announceForAccessibility(announcement);
    }

    /**
     * Show sync card.
     *
     * @param position the position
     */
    public void showSyncCard(int position) {
        // Position 0 is the bookmark card and 1 the history card; any other position does nothing.
        if (position == 0 && bookmarkViewModel != null) {
            bookmarkViewModel.showSyncCard();
        }
        if (position == 1 && historyViewModel != null) {
            historyViewModel.showSyncCard();
        }
    }

    /**
     * Gets history page tag.
     *
     * @return the page tag.
     */
    public int getHistoryPageType() {
        // Delegates to the main view model.
        return mainViewModel.getHistoryPageType();
    }

    /**
     * Hide sync card.
     *
     * @param position the position
     * @param isPop whether the card was closed by the user
     */
    public void hideSyncCard(int position, boolean isPop) {
        // A disabled sync feature hides both cards whatever the position. Example: position 0 with
        // the feature enabled hides only the bookmark card; with it disabled both cards hide.
        if (position == 0 || !CloudSyncUtils.isSyncFeatureEnabled()) {
            if (bookmarkViewModel != null) {
                bookmarkViewModel.hideSyncCard();
            }
        }
        if (position == 1 || !CloudSyncUtils.isSyncFeatureEnabled()) {
            if (historyViewModel != null) {
                historyViewModel.hideSyncCard();
            }
        }
        // Only user dismissals are recorded: the pop time is stored for the position and result
        // "0" is reported, while handleCloudSyncJump reports "1".
        if (!isPop) {
            return;
        }
        GuideCloudSyncUtil.recordPop(position, System.currentTimeMillis());
        EventReporter.getInstance().reportEvent(523, new MetricsDataModel.ResultData("0"));
    }
}
