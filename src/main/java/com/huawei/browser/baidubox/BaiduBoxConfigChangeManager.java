/*
 * Singleton that spreads a new config through the feature. Config arrives from a server response,
 * where only code 200 is accepted, or from refreshConfig reading the cache. applyConfig first asks
 * BaiduBoxCloudParaManager to update the header rule, then posts a UI-thread dispatch. That
 * dispatch calls every registered listener and, if a view model is set and its current tab's host
 * passes BaiduBoxHostChecker, reloads that tab. The listener queue and view model are shared
 * state; release clears both.
 */
package com.huawei.browser.baidubox;

import static com.huawei.browser.log.Logger.infoLog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.model.BaiduBoxConfig;
import com.huawei.browser.configserver.model.ClientDiversionUICommonConfigBody;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Dispatches baidu box config changes to the registered listeners.
 */
public class BaiduBoxConfigChangeManager {
    private static final String TAG = "BaiduBoxConfigChangeManager";
    /**
     * A concurrent queue lets listeners be added or removed from any thread while a dispatch
     * iterates, without ConcurrentModificationException.
     */
    @NonNull
    private final ConcurrentLinkedQueue<ConfigChangeListener> listeners = new ConcurrentLinkedQueue<>();
    /**
     * Set through setViewModel; while it is null, a dispatch notifies listeners but reloads
     * nothing.
     */
    @Nullable
    private MainViewModel viewModel;

    private BaiduBoxConfigChangeManager() {
    }

    public static BaiduBoxConfigChangeManager getInstance() {
        return BaiduBoxConfigChangeManager.InstanceHolder.INSTANCE;
    }

    /**
     * The tab passed in is non-null because Optional.map has already dropped a null current tab; a
     * null URL or host ends the chain with false.
     */
    private static boolean isAllowedTab(Tab tab) {
        return Optional.of(tab)
            .map(Tab::getUrl)
            .map(UriUtil::getHostByURI)
            .map(BaiduBoxHostChecker::isHostWhitelisted)
            .orElse(Boolean.FALSE);
    }

    private static void reloadTab(Tab tab) {
        tab.getWebViewWrapper().reload();
        infoLog(TAG, "reload");
    }

    /**
     * Duplicates are not checked: a listener added twice is notified twice, and each
     * removeListener call removes one occurrence.
     */
    public void addListener(@NonNull ConfigChangeListener listener) {
        infoLog(TAG, "addListener " + listener);
        listeners.add(listener);
    }

    public void refreshConfig() {
        applyConfig(ClientDiversionUiConfigCache.getInstance().getBaiduBoxConfig());
    }

    /**
     * Only HTTP 200 counts as success.
     */
    private static boolean isSuccessResponse(BasicConfigServer.ConfigResult result) {
        return result.getCode() == 200;
    }

    public void onConfigResponse(
        @NonNull final BasicConfigServer.ConfigResult<ClientDiversionUIConfigResponse> configResult) {
        // A non-200 response is ignored entirely: no header update and no dispatch.
        Optional.of(configResult).filter(BaiduBoxConfigChangeManager::isSuccessResponse)
            .ifPresent(this::applyResponse);
    }

    private void applyResponse(BasicConfigServer.ConfigResult<ClientDiversionUIConfigResponse> result) {
        // A null at any step of the chain passes null to applyConfig, which turns a 200 response
        // without a box config into a dispatch of BaiduBoxConfig.DEFAULT.
        applyConfig(Optional.of(result)
            .map(BasicConfigServer.ConfigResult::getBody)
            .map(ClientDiversionUIConfigResponse::getBody)
            .map(ClientDiversionUICommonConfigBody::getUiCommonConfig)
            .map(UICommonConfig::getBaiduBoxConfig)
            .orElse(null));
    }

    public void release() {
        listeners.clear();
        viewModel = null;
    }

    public void removeListener(@NonNull ConfigChangeListener listener) {
        infoLog(TAG, "removeListener " + listener);
        listeners.remove(listener);
    }

    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * updateParams is called, and posts its own header task, before the dispatch is posted.
     */
    private void applyConfig(@Nullable BaiduBoxConfig baiduBoxConfig) {
        BaiduBoxCloudParaManager.getInstance().updateParams(baiduBoxConfig);
        BaiduBoxConfig finalConfig = (baiduBoxConfig == null) ? BaiduBoxConfig.DEFAULT : baiduBoxConfig;
        ThreadUtils.postOnUiThread(() -> dispatchConfigChange(finalConfig));
    }

    /**
     * Listeners are notified before the current tab is reloaded.
     */
    private void dispatchConfigChange(BaiduBoxConfig config) {
        for (ConfigChangeListener listener : listeners) {
            listener.onConfigChange(config);
        }
        Optional.ofNullable(viewModel)
            .map(MainViewModel::getCurrentTab)
            .filter(tab -> isAllowedTab(tab))
            .ifPresent(tab -> reloadTab(tab));
    }

    /**
     * Called on the UI thread, because dispatchConfigChange is posted there.
     */
    public interface ConfigChangeListener {
        void onConfigChange(BaiduBoxConfig config);
    }

    private static final class InstanceHolder {
        private static final BaiduBoxConfigChangeManager INSTANCE = new BaiduBoxConfigChangeManager();
    }
}
