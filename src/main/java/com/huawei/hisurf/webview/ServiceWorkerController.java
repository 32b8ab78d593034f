package com.huawei.hisurf.webview;

import android.annotation.TargetApi;
import android.os.Build;

import com.huawei.hisurf.webview.adapter.ServiceWorkerClientAdapter;
import com.huawei.hisurf.webview.adapter.ServiceWorkerWebSettingsAdapter;
import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.IHwServiceWorkerController;

/**
 * Manages the behavior of Service Workers. Callers can use the
 * {@link ServiceWorkerController} to set Service Worker client and override
 * settings on an application-wide basis. Get an instance of this class by
 * {@link ServiceWorkerController#getInstance}.
 */
@TargetApi(Build.VERSION_CODES.N)
@Api
public class ServiceWorkerController {
    /**
     * webview service worker controller instance.
     */
    private static volatile ServiceWorkerController instance;

    /**
     * lock.
     */
    private static final Object lock = new Object();

    /**
     * {@link IHwServiceWorkerController} object of webview service worker.
     */
    private IHwServiceWorkerController hwController;

    /**
     * {@link android.webkit.ServiceWorkerController} object of webkit service
     * worker.
     */
    private android.webkit.ServiceWorkerController webkitController;

    /**
     * Webview service worker initializes the controller is instantiated with the
     * core or webkit callback. If the initialization fails, this flag is set to
     * true and the webkit controller is instantiated.
     */
    private boolean usePlatformController;

    /**
     * constructor.
     */
    @Deprecated
    private ServiceWorkerController() {
    }

    /**
     * Gets ServiceWorkerController instance.
     *
     * @return ServiceWorkerController.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static ServiceWorkerController getInstance() {
        // Construction and field setup are under the lock and the instance is published only
        // once set up. The readiness check runs outside it, for each caller that saw null on entry.
        if (null == instance) {
            HiSurfWebEngineInitializer.getHelper().checkWebEngineReady("ServiceWorkerController");
            synchronized (lock) {
                if (null == instance) {
                    ServiceWorkerController controller = new ServiceWorkerController();

                    // init
                    if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
                        // A ready engine selects the core controller, but only if the helper's
                        // getHwServiceWorkerController matches API version 0. Otherwise hwController stays
                        // null and every method below returns null or does nothing.
                        controller.usePlatformController = false;
                        controller.hwController = VersionUtils.checkCoreApiMatched(WebEngineHelper.class,
                            "getHwServiceWorkerController", 0)
                                ? HiSurfWebEngineInitializer.getHelper().getHwServiceWorkerController() : null;
                    } else {
                        // The platform controller is used when the engine failed to initialize. Below API
                        // 24 (N) the platform class is missing, so webkitController stays null.
                        controller.usePlatformController = true;
                        controller.webkitController = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? null
                                : android.webkit.ServiceWorkerController.getInstance();
                    }
                    instance = controller;
                }
            }
        }
        return instance;
    }

    /**
     * Gets ServiceWorkerWebSettings to configure Service Workers.
     *
     * @return the Service Worker web settings.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
        // This SDK check is the same API 24 boundary that left webkitController null. On this path
        // it guarantees webkitController is set before it is dereferenced.
        if (usePlatformController) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return null;
            }
            android.webkit.ServiceWorkerWebSettings settings = webkitController.getServiceWorkerWebSettings();
            if (null == settings) {
                return null;
            }
            // The platform settings are wrapped so callers get this package's
            // ServiceWorkerWebSettings type.
            return new ServiceWorkerWebSettingsAdapter(settings);
        }

        // Core path: returns null when the core controller was not obtained or its method version
        // does not match.
        if (null == hwController) {
            return null;
        }
        if (!VersionUtils.checkCoreApiMatched(IHwServiceWorkerController.class,
            "getServiceWorkerWebSettings",
            0)) {
            return null;
        }
        return hwController.getServiceWorkerWebSettings();
    }

    /**
     * Callback for intercepting Service Worker resource requests of all ServiceWorkers
     * associated with the process.
     *
     * @param client the client for the service worker page.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void setServiceWorkerClient(ServiceWorkerClient client) {
        if (usePlatformController) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return;
            }

            // A null client is passed through as null. A non-null client is wrapped in
            // ServiceWorkerClientAdapter for the platform API.
            webkitController.setServiceWorkerClient(null == client ? null : new ServiceWorkerClientAdapter(client));
            return;
        }
        if (null == hwController) {
            return;
        }
        // setServiceWorkerClient needs core API version 1.
        if (!VersionUtils.checkCoreApiMatched(IHwServiceWorkerController.class,
            "setServiceWorkerClient",
            1)) {
            return;
        }
        hwController.setServiceWorkerClient(client);
    }

    /**
     * Sets the callback proxy to process the Service Worker page.
     *
     * @param clientProxy The proxy callback to be set.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void setServiceWorkerClientExtension(ServiceWorkerClientExtension clientProxy) {
        // Extensions exist only on the core. With the platform controller the call is ignored.
        if (usePlatformController) {
            return;
        }

        if (null == hwController) {
            return;
        }
        if (!VersionUtils.checkCoreApiMatched(IHwServiceWorkerController.class,
            "setServiceWorkerClientExtension",
            1)) {
            return;
        }
        hwController.setServiceWorkerClientExtension(clientProxy);
    }
}
