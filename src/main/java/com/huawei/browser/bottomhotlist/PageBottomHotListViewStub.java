/*
 * Shows and hides a carousel of hot-list items at the bottom of a web page. The layout is inflated
 * from a ViewStub the first time it must be shown. View-model observers drive every change:
 * visibility requests, competing bars (translate, engine switch, AGD view, web snackbar), the tab
 * switcher and page-mode changes all end in checkAndShow or hideWithAnim. When no items are
 * cached, the data delegate loads them asynchronously before showing. The
 * bottomHotListViewVisibleAfterAnimEnd flag is the shared state: it is set to true just before the
 * show animation and back to false only when the hide animation ends. Auto-play of the carousel
 * follows that flag.
 */
package com.huawei.browser.bottomhotlist;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.R;
import com.huawei.browser.databinding.PageBottomHotlistLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ApplyScenarioData;
import com.huawei.browser.tab.BottomHotListReporter;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.List;

/**
 * 页面底部热点列表轮播窗(viewStub方式专用), 本类管理相关视图及相关逻辑. 本类是频繁使用的类, 为避免内存泄漏, 请合理、规范使用相关资源. 例如,
 * 使用监听器、定时、接口回调、广播接受器等异步消息某些字段之后, 请把在合适的生命周期进行解绑定等操作, 以避免长期存活的对象持有短期对象而导致内存泄漏
 */
public class PageBottomHotListViewStub {
    private static final String logTag = "PageBottomHotListViewStub";

    @Nullable
    private final ViewStub containerStub;

    @Nullable
    private PageBottomHotlistLayoutBinding binding;

    private final LifecycleOwner lifecycleOwner;

    private final PageBottomHotListViewModel bottomHotListViewModel;

    private final AbstractWebPageViewModel webPageViewModel;

    @Nullable
    private final MainViewModel mainViewModel;

    private final UiChangeViewModel uiChangeViewModel;

    @NonNull
    private final Animation hideAnim;

    @NonNull
    private final Animation showAnim;

    private final PageBottomHotListDataDelegate dataDelegate;

    private final MainMenuViewModel mainMenuViewModel;

    private int pageMode;

    private PageModeManager.PageModeChangeListener pageModeChangeListener;

    /**
     * Reports event 653 with the current tab's apply scenario and the configured hot-list source
     * each time the carousel enters the dragging state.
     */
    private final RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                // Starts at 0, which is SCROLL_STATE_IDLE, so the first drag from rest is
                // reported.
                private int lastScrollState = 0;

                @Override
                public void onScrollStateChanged(
                        @NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Fires only on the transition into dragging, so one continuous drag gives one
                    // report. For example, IDLE to DRAGGING reports, DRAGGING to DRAGGING does
                    // not, and SETTLING to DRAGGING reports again.
                    if (lastScrollState != RecyclerView.SCROLL_STATE_DRAGGING
                            && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        int curApplyScenario =
                                bottomHotListViewModel.getBottomApplyScenarioFromCurrentTab();
                        EventReporter.getInstance()
                                .reportEvent(
                                        653,
                                        new ApplyScenarioData.ApplyScenarioSubMetrics(
                                                curApplyScenario,
                                                PageBottomHotListCfgManager.getInstance()
                                                        .getHotListSource()));
                    }
                    lastScrollState = newState;
                }
            };

    /**
     * 构造方法
     *
     * @param bottomHotListContainerStub 热点列表容器
     * @param lifecycleOwner 生命周期
     * @param mainViewModel 主视图模型
     * @param uiChangeViewModel 界面视图模型
     * @param bottomHotListViewModel 底部热点列表视图模型
     * @param webPageViewModel 网页视图模型
     * @param mainMenuViewModel 主菜单视图模型
     */
    public PageBottomHotListViewStub(
            @Nullable ViewStub bottomHotListContainerStub,
            @NonNull LifecycleOwner lifecycleOwner,
            @NonNull MainViewModel mainViewModel,
            @NonNull UiChangeViewModel uiChangeViewModel,
            @NonNull PageBottomHotListViewModel bottomHotListViewModel,
            @NonNull AbstractWebPageViewModel webPageViewModel,
            @NonNull MainMenuViewModel mainMenuViewModel) {
        containerStub = bottomHotListContainerStub;
        this.lifecycleOwner = lifecycleOwner;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.bottomHotListViewModel = bottomHotListViewModel;
        // The flag is reset before the observers are registered, so the first checkAndShow does
        // not treat the list as already shown.
        this.bottomHotListViewModel.bottomHotListViewVisibleAfterAnimEnd.setValue(false);
        this.webPageViewModel = webPageViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
        // Cached so the showability checks can use the mode without asking the manager each time;
        // onPageModeChanged keeps it current.
        this.pageMode = mainViewModel.getPageModeManager().getCurrentPageMode();
        dataDelegate = new PageBottomHotListDataImpl();
        // Both animations are loaded once and reused. animateBottomHotList replaces their listener
        // on every run, and identity checks against getAnimation() depend on these being the same
        // instances.
        showAnim =
                AnimationUtils.loadAnimation(
                        mainViewModel.getApplication(), R.anim.translate_bar_show_anim);
        hideAnim =
                AnimationUtils.loadAnimation(
                        mainViewModel.getApplication(), R.anim.translate_bar_hide_anim);
        // Observers and listeners need the view models, animations and delegate above, so these
        // calls come last.
        initObservers();
        registerActivityStatusListener();
        registerPageModeListener();
    }

    /**
     * Returns true when there is no view yet, when the root is running another animation or none,
     * or when the hide animation has ended. checkAndShow uses it so that a show request made
     * during a running hide still goes ahead.
     */
    private boolean isHideAnimationFinished() {
        if (binding == null) {
            return true;
        }
        Animation animation = binding.getRoot().getAnimation();
        return animation != hideAnim || hideAnim.hasEnded();
    }

    /**
     * An item is stale when its apply scenario or detect code differs from the current tab's. For
     * example, an item with scenario 2 while the tab reports 3 is stale. A null item is never
     * stale, so it is skipped and never passed to applyBottomApplyInfo.
     */
    private boolean isHotListItemStale(
            PageBottomHotListItem pageBottomHotListItem, int curApplyScenario, String curDetectCode) {
        if (pageBottomHotListItem == null) {
            return false;
        }
        return pageBottomHotListItem.getApplyScenario() != curApplyScenario
                || !StringUtils.equals(pageBottomHotListItem.getDetectCode(), curDetectCode);
    }

    /**
     * 通知数据返回
     *
     * @param list 数据
     */
    private void onHotListData(List list) {
        bottomHotListViewModel.onPageBottomHotListDataCallback(list);
    }

    /**
     * 页面切换通知
     *
     * @param mode 页面模式
     * @param newPageMode 新的页面模式
     */
    private void onPageModeChanged(int mode, int newPageMode) {
        // The new mode is stored before any early return, so later checks in checkAndShow and
        // startAutoPlayIfVisible use it even when the main view model is absent.
        pageMode = newPageMode;
        if (mainViewModel == null) {
            return;
        }
        // If the current URL may not show the list in the new mode, visibility is forced off.
        // Otherwise the tab's own remembered showing state is restored.
        if (!PageBottomHotListUtils.isWebPageShowable(mainViewModel.getCurrentUrl(), newPageMode)) {
            mainViewModel.setPageBottomHotListVisible(false);
            return;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.i(logTag, "tab is null.");
            return;
        }
        Logger.i(logTag, "show page bottom hot list by tab: " + currentTab.isBottomHotListShowing());
        mainViewModel.setPageBottomHotListVisible(currentTab.isBottomHotListShowing());
    }

    /**
     * Result callback of dataDelegate.getHotList. Empty or null results leave the cached data
     * untouched and show nothing. Loaded data is converted, cached in bottomHotListData for later
     * show requests, and then the show conditions are checked again.
     */
    private void onHotListLoaded(List list) {
        if (list == null || ListUtil.isEmpty(list)) {
            Logger.i(logTag, "no data found.");
            return;
        }
        List<PageBottomHotListItem> pageBottomHotListItems =
                bottomHotListViewModel.convert2PageBottomHotListItem(list);
        bottomHotListViewModel.bottomHotListData.setValue(pageBottomHotListItems);
        checkAndShow();
    }

    /**
     * Runs during containerStub.inflate() from inflateStub. Binding the view models and the
     * lifecycle owner lets the layout's expressions follow their LiveData. The show animation
     * starts here because showWithAnim returned right after inflating. The data-change listener is
     * registered only once a view exists.
     */
    private void onViewStubInflated(ViewStub stub, View view) {
        binding = (PageBottomHotlistLayoutBinding) DataBindingUtil.bind(view);
        if (binding == null) {
            Logger.i(logTag, "layout binding is null.");
            return;
        }
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setBottomHotListViewModel(bottomHotListViewModel);
        binding.setMainViewModel(mainViewModel);
        binding.setMainMenuViewModel(mainMenuViewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        binding.carouselRecyclerView.addOnScrollListener(scrollListener);
        startShowAnim(binding);
        registerDataListener();
    }

    /**
     * All observers are tied to lifecycleOwner. Without a main view model nothing is observed, so
     * the list can never be shown.
     */
    private void initObservers() {
        if (mainViewModel == null) {
            Logger.e(logTag, "initObservers, mainViewModel == null");
            return;
        }
        mainViewModel.observePageBottomHotListVisibility(
                lifecycleOwner, this::setBottomHotListVisible);
        // The tab-switcher state only pauses or resumes auto-play. It does not hide the list.
        mainViewModel.switcherVisible.observe(lifecycleOwner, this::onSwitcherVisibleChanged);
        bottomHotListViewModel.viewBindDataChanged.observe(
                lifecycleOwner, this::onViewBindDataChanged);
        // Each of these other bars and the web snackbar competes for the bottom area. Every change
        // to them re-evaluates visibility in updateBottomHotListVisibility.
        webPageViewModel
                .getTranslateViewModel()
                .showTransBar
                .observe(lifecycleOwner, this::onTransBarShowChanged);
        webPageViewModel
                .switchEngineViewVisible
                .observe(lifecycleOwner, this::onSwitchEngineViewChanged);
        webPageViewModel
                .getWebPageAgdViewModel()
                .showAgdView
                .observe(lifecycleOwner, this::onAgdViewChanged);
        bottomHotListViewModel
                .isWebSnackBarShowing
                .observe(lifecycleOwner, this::onWebSnackBarChanged);
    }

    /** 底部列表数据绑定完成 */
    private void onViewBindDataChanged(Boolean viewBindDataChanged) {
        resetAutoPlayPosition();
    }

    private void onTransBarShowChanged(Boolean event) {
        updateBottomHotListVisibility();
    }

    private void onSwitchEngineViewChanged(Boolean event) {
        updateBottomHotListVisibility();
    }

    private void onAgdViewChanged(Boolean visible) {
        updateBottomHotListVisibility();
    }

    private void onWebSnackBarChanged(Boolean visible) {
        updateBottomHotListVisibility();
    }

    private boolean shouldRefreshItem(
            int curApplyScenario, String curDetectCode, PageBottomHotListItem item) {
        return isHotListItemStale(item, curApplyScenario, curDetectCode);
    }

    /**
     * Writes the current tab's scenario and detect code into the item in place, so the cached list
     * reflects the tab from now on.
     */
    private static void applyBottomApplyInfo(
            int curApplyScenario, String curDetectCode, PageBottomHotListItem item) {
        item.setApplyScenario(curApplyScenario);
        item.setDetectCode(curDetectCode);
    }

    /**
     * Handles two opposite cases. When no other bar is showing and the list is not shown, it
     * either shows the list if visibility is requested, or checks whether the tab's normal web
     * page qualifies for it. When another bar is showing and the list is shown, it hides. The
     * mixed cases (list shown with no bar, or bar shown with list hidden) are left unchanged.
     */
    private void updateBottomHotListVisibility() {
        Logger.i(logTag, "has other bar is showing: " + hasOtherBarShowing());
        if (!hasOtherBarShowing() && !SafeUnbox.unbox(bottomHotListViewModel.bottomHotListViewVisibleAfterAnimEnd.getValue())) {
            if (mainViewModel != null && SafeUnbox.unbox(mainViewModel.isPageBottomHotListVisible())) {
                setBottomHotListVisible(true);
            } else {
                if (mainViewModel != null) {
                    reshowNormalPageSnackbar(mainViewModel.getCurrentTab());
                }
            }
        } else {
            if (hasOtherBarShowing() && SafeUnbox.unbox(bottomHotListViewModel.bottomHotListViewVisibleAfterAnimEnd.getValue())) {
                setBottomHotListVisible(false);
            }
        }
    }

    /** 将当前标签页的应用场景和检测码应用到与之不一致的热点条目上 */
    private void refreshHotListItems(@Nullable List<PageBottomHotListItem> hotListItems) {
        if (hotListItems == null || ListUtil.isEmpty(hotListItems)) {
            Logger.i(logTag, "refreshZalneLixListIfNeeded, hotListItems is null or empty");
            return;
        }

        int curApplyScenario = bottomHotListViewModel.getBottomApplyScenarioFromCurrentTab();
        String curDetectCode = bottomHotListViewModel.getBottomDetectCodeFromCurrentTab();
        hotListItems.stream()
                .filter(item -> shouldRefreshItem(curApplyScenario, curDetectCode, item))
                .forEach(item -> applyBottomApplyInfo(curApplyScenario, curDetectCode, item));
    }

    /**
     * Reports the scene of the current tab each time the show animation starts; nothing is
     * reported when there is no current tab.
     */
    private void reportDisplay() {
        if (mainViewModel == null) {
            Logger.e(logTag, "reportDisplayPageBottomHotList, mainViewModel == null");
            return;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab != null) {
            BottomHotListReporter.reportBottomHotListScene(currentTab);
        }
    }

    /**
     * Auto-play is stopped before the position is reset so the carousel does not advance
     * mid-reset. It then restarts only if the list is shown and the page allows it.
     */
    private void resetAutoPlayPosition() {
        if (binding == null) {
            Logger.i(logTag, "layout binding is null.");
            return;
        }
        Logger.i(logTag, "reset auto play position.");
        binding.carouselRecyclerView.stopAutoPlay();
        binding.carouselRecyclerView.setOriginalPosition();
        startAutoPlayIfVisible(binding);
    }

    /**
     * Used when another bar has gone away while visibility was not requested. Only tabs in a
     * normal web page scene are considered. The current URL is passed as both URL arguments,
     * together with the tab's source for that URL. On success the visibility request and the tab's
     * own showing state are both set to true.
     */
    private void reshowNormalPageSnackbar(@Nullable Tab tab) {
        if (tab == null) {
            Logger.i(logTag, "reshowNormalPageSnackbarIfNeccessary, tab is null");
            return;
        }
        int sceneType = PageBottomHotListUtils.getSceneType(tab);
        if (!PageBottomHotListUtils.isNormalWebPageScene(sceneType, tab.getExternalAppId())) {
            Logger.i(logTag, "reshowNormalPageSnackbarIfNeccessary, not normal web page scene");
            return;
        }
        String currentUrl = tab.getUrl();
        if (PageBottomHotListUtils.shouldShowHotList(tab, currentUrl, currentUrl, sceneType, null,
                null, tab.getUrlListSource(currentUrl))) {
            if (mainViewModel != null) {
                mainViewModel.setPageBottomHotListVisible(true);
            }
            tab.setBottomHotListShow(true);
        }
    }

    /**
     * On the first show there is no binding yet. Inflating the stub leads to onViewStubInflated,
     * which starts the show animation itself.
     */
    private void showWithAnim() {
        Logger.i(logTag, "show bottom hot list with anim.");
        if (binding == null) {
            inflateStub();
            return;
        }
        startShowAnim(binding);
    }

    private void animateBottomHotList(boolean isShow) {
        // Captured locally so the listener hides the content of the binding that ran this
        // animation.
        PageBottomHotlistLayoutBinding binding = this.binding;
        if (binding == null) {
            Logger.i(logTag, "bottom hot list view is null.");
            return;
        }
        Animation animation = isShow ? showAnim : hideAnim;
        // Only the hide animation's end does work. It clears the visible flag and sets the content
        // to GONE, so the flag stays true for the whole hide animation.
        animation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isShow) {
                            return;
                        }
                        bottomHotListViewModel.bottomHotListViewVisibleAfterAnimEnd.setValue(false);
                        binding.bottomHotlistContent.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
        // Fill-after keeps the end transform once the animation finishes, so a hidden list stays
        // moved away until the next show animation.
        animation.setFillAfter(true);
        binding.getRoot().startAnimation(animation);
    }

    /**
     * Auto-play starts only while the flag says the list is shown. If the URL is no longer
     * showable in the current page mode, it hides instead of playing.
     */
    private void startAutoPlayIfVisible(
            @NonNull PageBottomHotlistLayoutBinding bottomHotListLayoutBinding) {
        if (!SafeUnbox.unbox(bottomHotListViewModel.bottomHotListViewVisibleAfterAnimEnd.getValue())) {
            Logger.i(logTag, "bottom hot list view is not show.");
            return;
        }
        if (mainViewModel != null
                && !PageBottomHotListUtils.isWebPageShowable(mainViewModel.getCurrentUrl(), pageMode)) {
            setBottomHotListVisible(false);
            return;
        }
        bottomHotListLayoutBinding.carouselRecyclerView.startAutoPlay();
    }

    /**
     * A show animation that is already running is not restarted. Otherwise the content is made
     * visible again, since the last hide left it GONE, and then it animates, starts auto-play and
     * reports the display.
     */
    private void startShowAnim(@NonNull PageBottomHotlistLayoutBinding bottomHotListLayoutBinding) {
        Logger.i(logTag, "start show.");
        Animation currentAnim = bottomHotListLayoutBinding.getRoot().getAnimation();
        if (currentAnim == showAnim && !currentAnim.hasEnded()) {
            Logger.i(logTag, "the show anim is not finished.");
            return;
        }
        bottomHotListLayoutBinding.bottomHotlistContent.setVisibility(View.VISIBLE);
        animateBottomHotList(true);
        startAutoPlayIfVisible(bottomHotListLayoutBinding);
        reportDisplay();
    }

    /**
     * Called from onViewStubInflated. Changed data is passed to the view model's callback rather
     * than to the local cache.
     */
    private void registerDataListener() {
        dataDelegate.registerDataChangeListener(list -> this.onHotListData(list));
    }

    /**
     * The listener is kept in a field so that the destroy callback can remove the same instance.
     */
    private void registerPageModeListener() {
        pageModeChangeListener = (mode, newMode) -> this.onPageModeChanged(mode, newMode);
        if (mainViewModel != null) {
            mainViewModel
                    .getPageModeManager()
                    .addPageModeListener(pageModeChangeListener);
        }
    }

    /**
     * Cleanup needs the activity's status callbacks, so it is registered only when the lifecycle
     * owner is a BaseActivity. On destroy it unregisters the data listener and the page-mode
     * listener.
     */
    private void registerActivityStatusListener() {
        if (!(lifecycleOwner instanceof BaseActivity)) {
            Logger.i(logTag, "not base activity.");
            return;
        }
        BaseActivity baseActivity = (BaseActivity) lifecycleOwner;
        baseActivity.addStatusListener(
                new BaseActivity.OnActivityStatusListener() {
                    @Override
                    public void onDestroy() {
                        dataDelegate.unregisterDataChangeListener();
                        if (mainViewModel != null) {
                            mainViewModel
                                    .getPageModeManager()
                                    .removePageModeListener(pageModeChangeListener);
                        }
                        super.onDestroy();
                    }
                });
    }

    /**
     * Ignored while the list is not shown. While the tab switcher is visible, auto-play is
     * stopped; when it is hidden again, auto-play resumes under the usual checks.
     */
    private void onSwitcherVisibleChanged(Boolean isSwitcherVisible) {
        if (!SafeUnbox.unbox(bottomHotListViewModel.bottomHotListViewVisibleAfterAnimEnd.getValue())) {
            return;
        }
        if (binding == null) {
            Logger.i(logTag, "layout binding is null.");
            return;
        }
        Logger.i(logTag, "switcher page visible change: " + SafeUnbox.unbox(isSwitcherVisible));
        if (SafeUnbox.unbox(isSwitcherVisible)) {
            binding.carouselRecyclerView.stopAutoPlay();
        } else {
            startAutoPlayIfVisible(binding);
        }
    }

    /**
     * Receives visibility requests from the main view model, and is also called directly to hide.
     * For a show request, cached items are refreshed to the current tab and shown at once. With no
     * cache, a list of the configured source and display count is loaded, and onHotListLoaded
     * shows it.
     */
    private void setBottomHotListVisible(Boolean visible) {
        Logger.i(logTag, "pageBottomHotListVisible is " + visible);
        if (SafeUnbox.unbox(visible)) {
            List<PageBottomHotListItem> hotListItems =
                    bottomHotListViewModel.bottomHotListData.getValue();
            if (!ListUtil.isEmpty(hotListItems)) {
                refreshHotListItems(hotListItems);
                checkAndShow();
            } else {
                Logger.i(logTag, "bind data.");
                dataDelegate.getHotList(
                        PageBottomHotListCfgManager.getInstance().getHotListSource(),
                        PageBottomHotListCfgManager.getInstance().getHotListDisplayNum(),
                        list -> this.onHotListLoaded(list));
            }
        } else {
            hideWithAnim();
        }
    }

    /**
     * Checks in order: a visibility request exists, the URL is showable in the current mode, and
     * no other bar is showing. A failed URL or bar check turns into a hide. A request made while
     * the list is already shown and no hide is running returns early. Otherwise the flag is set
     * before showWithAnim, because startAutoPlayIfVisible needs it to be true.
     */
    private void checkAndShow() {
        Logger.i(logTag, "check and show.");
        if (mainViewModel == null) {
            Logger.e(logTag, "checkAndShow, mainViewModel == null");
            return;
        }
        if (!SafeUnbox.unbox(mainViewModel.isPageBottomHotListVisible())) {
            Logger.i(logTag, "Not match show conditions now.");
            return;
        }

        if (!PageBottomHotListUtils.isWebPageShowable(mainViewModel.getCurrentUrl(), pageMode)) {
            setBottomHotListVisible(false);
            return;
        }
        if (hasOtherBarShowing()) {
            Logger.i(logTag, "The other bar is showing.");
            setBottomHotListVisible(false);
            return;
        }
        if (SafeUnbox.unbox(bottomHotListViewModel.bottomHotListViewVisibleAfterAnimEnd.getValue())
                && isHideAnimationFinished()) {
            Logger.i(logTag, "bottom hot view is showing.");
            return;
        }
        bottomHotListViewModel.bottomHotListViewVisibleAfterAnimEnd.setValue(true);
        showWithAnim();
    }

    /**
     * The list is treated as blocked when any one of the translate bar, engine-switch view, AGD
     * view or web snackbar is showing.
     */
    private boolean hasOtherBarShowing() {
        boolean transBarShow = SafeUnbox.unbox(webPageViewModel.getTranslateViewModel().showTransBar.getValue());
        boolean switchEngineViewShow = SafeUnbox.unbox(webPageViewModel.switchEngineViewVisible.getValue());
        boolean agdViewIsVisible = SafeUnbox.unbox(webPageViewModel.getWebPageAgdViewModel().showAgdView.getValue());
        boolean webSnackbarIsShowing = SafeUnbox.unbox(bottomHotListViewModel.isWebSnackBarShowing.getValue());
        return transBarShow || switchEngineViewShow || agdViewIsVisible || webSnackbarIsShowing;
    }

    /**
     * Does nothing before inflation, when the list is not shown, or while a hide is already
     * running. Auto-play stops before the hide animation starts.
     */
    private void hideWithAnim() {
        Logger.i(logTag, "hide bottom hot list with anim.");
        if (binding == null) {
            Logger.i(logTag, "bottom hot list view is null.");
            return;
        }
        if (!SafeUnbox.unbox(bottomHotListViewModel.bottomHotListViewVisibleAfterAnimEnd.getValue())) {
            Logger.i(logTag, "bottom hot list view not show.");
            return;
        }
        Animation currentAnim = binding.getRoot().getAnimation();
        if (currentAnim == hideAnim && !currentAnim.hasEnded()) {
            Logger.i(logTag, "the hide anim is not finished.");
            return;
        }
        binding.carouselRecyclerView.stopAutoPlay();
        animateBottomHotList(false);
    }

    /**
     * The inflate listener is set before inflate() so that onViewStubInflated runs during
     * inflation. Without a stub the list is never created.
     */
    private void inflateStub() {
        if (containerStub == null) {
            return;
        }
        containerStub.setOnInflateListener((stub, inflated) -> this.onViewStubInflated(stub, inflated));
        containerStub.inflate();
    }
}
