// Stand-in for the unserved companion module: plain stand-in for SplashAdFactory.
package app.splash;

public class SplashAdFactory {
    public static com.huawei.browser.ad.splashad.api.SplashAdManager createSplashAdManager(android.app.Activity p0, java.util.function.Supplier p1, com.huawei.browser.ad.splashad.schema.StartType p2, com.huawei.browser.ad.splashad.config.SplashAdCallbacks p3, java.lang.Object p4) {
        return null;
    }
}
