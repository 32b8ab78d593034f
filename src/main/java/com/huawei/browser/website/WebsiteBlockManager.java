/*
 * Checks navigations against the MdmUrlListManager list and the two parental restriction managers,
 * always skipping the operator home page. shouldInterceptRequest answers synchronously on a worker
 * thread for main-frame requests and returns an empty HTML response when a url is blocked.
 * checkUrlBlock reports MDM blocks to the BlockListener at once and hands child-mode checks to a
 * shared callback whose results are routed to the UI thread. The operator home url is read from
 * preferences at construction and replaced by responses to dispatcher event 319 until release
 * unregisters the handler.
 */
package com.huawei.browser.website;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.model.OperatorHomePageBody;
import com.huawei.browser.configserver.model.OperatorHomePageUrlResponse;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.kidsmode.KidsModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.malicious.BlockType;
import com.huawei.browser.mdm.MdmUrlListManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * 通用拦截模块
 *
 */
public class WebsiteBlockManager {

    private static final String LOG_TAG = "WebsiteBlockManager";

    @NonNull
    private final WebsiteBlockManager.BlockListener blockListener;

    @Nullable
    private Dispatcher.Handler operatorHomeListener;

    @Nullable
    private String operatorHomeUrl;

    /**
     * One callback instance serves every check; setTab must be called before each check, and
     * results go to whichever tab was set last. Type 0 results are recorded on the tab, and other
     * types reach the listener through notifyBlockResult.
     */
    private ChildModeManager.CheckChildModeRestrictTypeCallBack childModeCallback =
            new ChildModeManager.CheckChildModeRestrictTypeCallBack() {
                @Nullable
                private Tab tab;

                @Override
                public void setTab(@NonNull Tab tab) {
                    this.tab = tab;
                }

                @Override
                public void handleBlackList(boolean match, @Nullable String url) {
                    if (match) {
                        Logger.infoLog(LOG_TAG, "current url matches child mode black list");
                        dispatchBlock(
                                tab, url, new BlockType(4));
                    } else {
                        dispatchBlock(tab, url, new BlockType(0));
                    }
                }

                @Override
                public void handleWhiteList(boolean isInList, @Nullable String url) {
                    if (isInList) {
                        Logger.infoLog(LOG_TAG, "current url  matches child mode white list");
                        dispatchBlock(tab, url, new BlockType(0));
                    } else {
                        dispatchBlock(
                                tab, url, new BlockType(5));
                    }
                }

                @Override
                public void handleNoRestrict(@Nullable String url) {
                    dispatchBlock(tab, url, new BlockType(0));
                }
            };

    public WebsiteBlockManager(@NonNull WebsiteBlockManager.BlockListener blockListener) {
        this.blockListener = blockListener;
        loadOperatorHomeUrl();
        registerOperatorHomeListener();
    }

    /**
     * Empty HTML body in UTF-8, so a blocked main frame loads a blank page instead of the
     * requested content.
     */
    private WebResourceResponse createBlockedResponse() {
        ByteArrayInputStream byteArrayInputStream =
                new ByteArrayInputStream("".getBytes(StandardCharsets.UTF_8));
        return new WebResourceResponse("text/html", "utf-8", byteArrayInputStream);
    }

    private void dispatchBlock(
            @Nullable Tab tab, @Nullable String url, @NonNull final BlockType type) {
        // Drops results with no tab or an empty url before switching threads.
        if (tab == null || url == null || StringUtils.isEmpty(url)) {
            Logger.errorLog(LOG_TAG, "tab or url is null");
            return;
        }
        ThreadUtils.runOnUiThread(
                () -> notifyBlockResult(type, tab, url)
        );
    }

    private void loadOperatorHomeUrl() {
        int homeType = BrowserPreferenceManager.getInstance().getHomePageType();
        // Only home page type 3 sets an operator url; any other type leaves it empty, which
        // isOperatorHomeUrl treats as no exemption.
        if (homeType == 3) {
            operatorHomeUrl = HomePageUtils.getHomePageUrl(AppContextHolder.getAppContext());
        } else {
            operatorHomeUrl = "";
        }
    }

    private boolean isOperatorHomeUrl(@Nullable String url) {
        // Exact string equality: the exemption applies only when the url equals the stored one
        // character for character, and never when either is empty.
        return !TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(operatorHomeUrl)
                && TextUtils.equals(url, operatorHomeUrl);
    }

    private void notifyBlockResult(BlockType type, Tab tab, String url) {
        // Type 0 never reaches the listener: it is recorded on the tab, and if the tab has the url
        // in its child-mode block map it is told the result with -1. Any other type goes to
        // onChildModeBlock.
        if (type.type == 0) {
            if (tab.isInChildModeBlockUrlMap(url)) {
                Logger.infoLog(LOG_TAG, "notifyChildModeCheckResult: type = " + type);
                tab.notifyWebViewCheckResult(url, type, -1);
            }
            tab.addChildModeCheckResult(url, type);
        } else {
            blockListener.onChildModeBlock(tab, url, type);
        }
    }

    private void onOperatorHomeResponse(int requestId, Object response) {
        // Other response types on this event are ignored, and a response without a body leaves the
        // stored url unchanged.
        if (!(response instanceof OperatorHomePageUrlResponse)) {
            return;
        }
        OperatorHomePageBody body = ((OperatorHomePageUrlResponse) response).getBody();
        if (body != null) {
            fetchOperatorHomeUrl(body.getUrl());
        }
    }

    private void setOperatorHomeUrl(String url) {
        // Stored after UrlUtils.fixupUrl, so isOperatorHomeUrl compares against the fixed-up form.
        operatorHomeUrl = UrlUtils.fixupUrl(url);
    }

    private void registerOperatorHomeListener() {
        Logger.infoLog(LOG_TAG, "registerOperatorHomeChangeEvent()");
        // Reuses an existing handler so the reference that was registered is the same one
        // unregister later removes.
        if (operatorHomeListener == null) {
            operatorHomeListener = this::onOperatorHomeResponse;
        }
        BrowserDispatcher.getInstance()
                .register(319, operatorHomeListener);
    }

    private void unregisterOperatorHomeListener() {
        if (operatorHomeListener != null) {
            BrowserDispatcher.getInstance()
                    .unregister(319, operatorHomeListener);
            // Cleared so a second release does nothing.
            operatorHomeListener = null;
        }
    }

    private void fetchOperatorHomeUrl(@Nullable String url) {
        // The stored url is written from a task posted to the UI thread, not from the dispatcher
        // callback.
        ThreadUtils.postOnUiThread(() -> setOperatorHomeUrl(url));
    }

    /**
     * URL拦截.
     *
     * @param tab tab页
     * @param url 需要拦截的URL
     */
    public void checkUrlBlock(@NonNull Tab tab, @Nullable final String url) {
        // The operator home exemption comes before every list check.
        if (isOperatorHomeUrl(url)) {
            Logger.debugLog(LOG_TAG, "is operator home, don't need to block");
            return;
        }
        int type = MdmUrlListManager.getInstance().checkUrl(url);
        if (MdmUrlListManager.getInstance().isBlockType(type)) {
            blockListener.onMdmBlock(tab, url);
            return;
        } else if (type == 2){
            Logger.debugLog(LOG_TAG, "match mdm allowed list, no need to check child mode");
            return;
        }

        // Both managers may run for the same url; each one gets the tab set on the shared callback
        // first.
        if (ChildModeManager.getInstance().isChildModeRestricted()) {
            childModeCallback.setTab(tab);
            ChildModeManager.getInstance().checkChildModeRestrictType(url, childModeCallback);
        }
        if (KidsModeManager.getInstance().isRestrictEnabled()) {
            childModeCallback.setTab(tab);
            KidsModeManager.getInstance().checkRestrictUrl(url, childModeCallback);
        }
    }

    /**
     * 释放资源.
     */
    public void release() {
        unregisterOperatorHomeListener();
    }

    /**
     * 拦截请求.
     *
     * @param request 请求信息
     * @return 如果拦截返回响应，否则返回空
     */
    @Nullable
    @WorkerThread
    public WebResourceResponse shouldInterceptRequest(@NonNull WebResourceRequest request) {
        // Subresources and subframes are never intercepted; only main-frame navigations are
        // checked.
        if (!request.isForMainFrame()) {
            Logger.debugLog(LOG_TAG, "current frame is not main frame");
            return null;
        }

        // A null request url becomes "", which never matches the operator home url.
        String url = request.getUrl() == null ? "" : request.getUrl().toString();
        if (isOperatorHomeUrl(url)) {
            return null;
        }
        int type = MdmUrlListManager.getInstance().checkUrl(url);
        if (MdmUrlListManager.getInstance().isBlockType(type)) {
            return createBlockedResponse();
        }
        boolean hasChildMode = ChildModeManager.getInstance().isChildModeRestricted()
                || KidsModeManager.getInstance().isRestrictEnabled();
        // With type 2, or with neither restriction active, the request proceeds; otherwise
        // ChildModeManager is asked first and KidsModeManager only if it returns false.
        if (type != 2 && hasChildMode) {
            if (ChildModeManager.getInstance().checkUrlRestrictType(url)) {
                return createBlockedResponse();
            } else if (KidsModeManager.getInstance().checkRestrictUrl(url)) {
                return createBlockedResponse();
            }
        } else {
            Logger.debugLog(LOG_TAG, "match mdm white list or is not parent control mode");
            return null;
        }
        // Reached when a restriction is active but neither manager flags the url.
        return null;
    }

    /**
     * 拦截监听.
     */
    public interface BlockListener {
        /**
         * MDM拦截.
         *
         * @param tab 触发动作的 Tab
         * @param url 被拦截的 URL
         */
        void onMdmBlock(@NonNull Tab tab, @Nullable String url);

        /**
         * 青少年模式拦截.
         *
         * @param tab  触发动作的 Tab
         * @param url  被拦截的 URL
         * @param type 拦截类型
         */
        void onChildModeBlock(@NonNull Tab tab, String url, @NonNull BlockType type);
    }
}
