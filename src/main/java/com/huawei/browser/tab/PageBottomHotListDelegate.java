/*
 * Tracks, for one tab, whether the bottom hot list plugin should show and in which scene.
 * requestShowOnUiThread evaluates it on the UI thread, with an hwcode, for web pages opened by the
 * browser itself. showOnPageStarted evaluates it once per page for every other scene, and
 * showOnNavigationCommitted covers later navigations in those scenes. Each path hands its verdict
 * to the caller's action, and applyShowResult records it together with the scene code.
 */
package com.huawei.browser.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.bottomhotlist.PageBottomHotListUtils;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * 底部热点插件状态代理类
 */
public class PageBottomHotListDelegate {
    private static final String TAG = "PageBottomHotListDelegate";

    // 最近一次判断得到的展示场景
    private volatile int sceneCode;
    // 页面是否已经开始加载
    private boolean pageStarted = false;

    // 是否展示底部热点插件
    private boolean showPageBottomHotList = false;

    /**
     * The owning tab; each check reads its background state, scene type and app ids.
     */
    @NonNull
    private final Tab tab;

    public PageBottomHotListDelegate(@NonNull Tab tab) {
        this.tab = tab;
        this.pageStarted = false;
        this.showPageBottomHotList = false;
    }

    private void checkAndShowHotList(String url, int sceneType, int hwCode,
                                     Action1<Boolean> showBottomHotListAction) {
        // A background tab is skipped without calling the action, so the previous show flag and
        // scene code stay as they were.
        if (tab.isBackground()) {
            Logger.infoLog(TAG, "onCheckShouldBlockResult, tab is background");
            return;
        }
        boolean show = PageBottomHotListUtils.shouldShowHotList(tab, url,
                PageBottomHotListUtils.getTabOriginalUrl(tab), sceneType,
                tab.getExternalAppId(), tab.getCustomTabAppId(), hwCode);
        applyShowResult(show, sceneType, hwCode, showBottomHotListAction);
    }

    private void applyShowResult(boolean show, int sceneType, int hwCode,
                                 @NonNull Action1<Boolean> showBottomHotListAction) {
        // The caller's action runs before any state is recorded, so code inside it still sees the
        // previous show flag and scene code.
        showBottomHotListAction.call(show);
        this.showPageBottomHotList = show;
        // The scene code is derived from the same scene type and code, and it later gates
        // setShowPageBottomHotListForScenario.
        this.sceneCode = PageBottomHotListUtils.getShowScene(tab, sceneType,
                hwCode);
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public boolean isPageStarted() {
        return pageStarted;
    }

    public boolean isShowPageBottomHotList() {
        return showPageBottomHotList;
    }

    /**
     * 在浏览器拉起的网页场景下，于UI线程判断底部热点插件是否展示
     *
     * @param url 地址
     * @param hwcode hwcode
     * @param showBottomHotListAction 显示
     */
    public void requestShowOnUiThread(@Nullable String url, int hwcode,
                                      @NonNull Action1<Boolean> showBottomHotListAction) {
        int sceneType = PageBottomHotListUtils.getSceneType(tab);
        // Only the browser's normal web page scene goes ahead here; the two page-event methods
        // below return in exactly that scene.
        if (!PageBottomHotListUtils.isNormalWebPageScene(sceneType, tab.getExternalAppId())) {
            Logger.infoLog(TAG, "onCheckShouldBlockResult, not web page pulled by browser scene");
            return;
        }

        // sceneType is computed on the calling thread and captured, so the UI-thread check uses
        // that value even if the tab's scene changes in the meantime.
        ThreadUtils.runOnUiThread(() -> {
            checkAndShowHotList(url, sceneType, hwcode, showBottomHotListAction);
        });
    }

    /**
     * 当页面导航时，判断底部热点插件展示场景
     *
     * @param url 地址
     * @param showBottomHotListAction 显示
     */
    public void showOnNavigationCommitted(@Nullable String url,
                                          @NonNull Action1<Boolean> showBottomHotListAction) {
        // showOnPageStarted or setPageStarted(true) must run first; until then, committed
        // navigations are ignored.
        if (!pageStarted) {
            return;
        }

        int sceneType = PageBottomHotListUtils.getSceneType(tab);
        if (PageBottomHotListUtils.isNormalWebPageScene(sceneType, tab.getExternalAppId())) {
            Logger.infoLog(TAG, "onNavigationEntryCommitted, in web page pulled by browser scene");
            return;
        }

        // Outside the browser web page path, hwCode is always passed as 0.
        boolean show = PageBottomHotListUtils.shouldShowHotList(tab, url,
                PageBottomHotListUtils.getTabOriginalUrl(tab), sceneType, tab.getExternalAppId(),
                tab.getCustomTabAppId(), 0);

        applyShowResult(show, sceneType, 0, showBottomHotListAction);
    }

    /**
     * 页面初始化第一次判断要不要展示底部热点插件
     * 只有pageStarted为false的情况下才进行判断
     *
     * @param url 地址
     * @param showBottomHotListAction 显示
     */
    public void showOnPageStarted(@Nullable String url,
                                  @NonNull Action1<Boolean> showBottomHotListAction) {
        // One evaluation per page: after it, only setPageStarted(false) lets this method run
        // again.
        if (pageStarted) {
            return;
        }
        int sceneType = PageBottomHotListUtils.getSceneType(tab);
        if (PageBottomHotListUtils.isNormalWebPageScene(sceneType, tab.getExternalAppId())) {
            Logger.infoLog(TAG, "onNavigationEntryCommitted, in web page pulled by browser scene");
            return;
        }

        boolean show = PageBottomHotListUtils.shouldShowHotList(tab, url,
                PageBottomHotListUtils.getTabOriginalUrl(tab), sceneType, tab.getExternalAppId(),
                tab.getCustomTabAppId(), 0);
        // Set before applyShowResult, so the action already sees pageStarted as true.
        pageStarted = true;
        applyShowResult(show, sceneType, 0, showBottomHotListAction);
    }

    public void setPageStarted(boolean pageStarted) {
        this.pageStarted = pageStarted;
    }

    public void setShowPageBottomHotList(boolean showPageBottomHotList) {
        this.showPageBottomHotList = showPageBottomHotList;
    }

    /**
     * 在指定场景中设置要不要展示底部热点插件的结果
     *
     * @param showPageBottomHotList 展示
     * @param applyScenario 场景
     */
    public void setShowPageBottomHotListForScenario(boolean showPageBottomHotList,
                                                    int applyScenario) {
        // If the last evaluation recorded a scene code other than applyScenario, the update is
        // dropped. Before any evaluation sceneCode is 0, so only an applyScenario of 0 is accepted
        // at that point.
        if (sceneCode != applyScenario) {
            Logger.infoLog(TAG, "setShowPageBottomHotList, not scenario: " + applyScenario);
            return;
        }
        this.showPageBottomHotList = showPageBottomHotList;
    }
}
