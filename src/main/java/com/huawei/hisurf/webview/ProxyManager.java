package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.HwProxyManager;

/**
 * Proxy webview global management class.
 */
@Api
public class ProxyManager {

    /**
     * Singleton instance.
     */
    private static volatile ProxyManager instance;

    /**
     * constructor.
     */
    private ProxyManager() {
    }

    /**
     * get instance.
     *
     * @return the instance of proxy manager.
     */
    public static ProxyManager getInstance() {
        // The whole method runs under the class monitor, so every call takes the lock, even after
        // the instance exists.
        synchronized (ProxyManager.class) {
            if (null == instance) {
                // Called only before the first construction, with this class's name as the
                // argument.
                HiSurfWebEngineInitializer.getHelper().checkWebEngineReady("ProxyManager");
                // Java monitors are reentrant, so entering the lock already held here does not
                // block.
                synchronized (ProxyManager.class) {
                    if (null == instance) {
                        instance = new ProxyManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Set ProxyClientCallback for listening.
     *
     * @param client the callback for proxy server status changed.
     */
    public void setProxyClient(ProxyClient client) {
        // The version check comes first. With a mismatched core the client is dropped even when
        // the engine is ready.
        if (!VersionUtils.checkCoreApiMatched(HwProxyManager.class, "setProxyClient", 1)) {
            return;
        }
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwProxyManager hwProxyManager = HiSurfWebEngineInitializer.getHelper()
                .getHwProxyManager();
            if (hwProxyManager != null) {
                // The core receives a ProxyClientDelegate, not the caller's object. The delegate
                // forwards without a null check, so the client passed in must be non-null.
                hwProxyManager.setProxyClient(new ProxyClientDelegate(client));
            }
        }
    }

    /**
     * Token for updating the proxy host.
     *
     * @param hostname hostname of the proxy server.
     * @param token update authorization token.
     */
    public void updateProxyToken(String hostname, String token) {
        // updateProxyToken needs core API version 2. Otherwise the token is discarded.
        if (!VersionUtils.checkCoreApiMatched(HwProxyManager.class,
            "updateProxyToken",
            2)) {
            return;
        }
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwProxyManager hwProxyManager = HiSurfWebEngineInitializer.getHelper()
                .getHwProxyManager();
            if (hwProxyManager != null) {
                hwProxyManager.updateProxyToken(hostname, token);
            }
        }
    }

    /**
     * The forwarding class of ProxyClient, passing callbacks on to the wrapped client.
     */
    private static final class ProxyClientDelegate extends ProxyClient {
        private ProxyClient client;

        public ProxyClientDelegate(ProxyClient client) {
            this.client = client;
        }

        @Override
        public final void onUpdateProxyToken(String hostname) {
            client.onUpdateProxyToken(hostname);
        }
    }
}
