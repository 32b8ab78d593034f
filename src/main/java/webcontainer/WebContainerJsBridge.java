/*
 * Exposes a method to page scripts under the name webContainerHost that returns, as JSON, the host
 * package and the package taken from the launching intent. registerJavascriptInterface attaches
 * this object to a web view and remembers that view weakly. unRegisterJavascriptInterface detaches
 * the object from the remembered view again, if that view is still alive.
 */
package webcontainer;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.IntentHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.common.base.secure.BaseJsBridge;

import java.lang.ref.WeakReference;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class WebContainerJsBridge extends BaseJsBridge {
    private static final String TAG = "WebContainerHostJsInterface";

    private static final String JS_INTERFACE_NAME = "webContainerHost";

    public static final String MODEL_KEY = "model";

    public static final String PACKAGE_NAME_KEY = "packageName";

    public static final String CCT_HOST_KEY = "cctHost";

    public static final String CCT_MODEL_VALUE = "cct";

    /**
     * Held weakly so this bridge does not keep a discarded web view alive; it stays null until a
     * registration succeeds.
     */
    @Nullable
    private WeakReference<BaseWebViewWrapper> webViewRef;

    private String appPackageName;

    private String cctHost;

    public WebContainerJsBridge(@NonNull Activity activity) {
        appPackageName = activity.getPackageName();
        // Both values are read once here, so later intent changes on the activity are not
        // reflected.
        cctHost = IntentHandler.getPkgNameFromIntent(activity.getIntent());
    }

    private Optional<BaseWebViewWrapper> getWebView() {
        if (webViewRef == null) {
            Logger.errorLog(TAG, "webViewWrapper is null");
            return Optional.empty();
        }
        return Optional.ofNullable(webViewRef.get());
    }

    /**
     * Called from page scripts.
     *
     * @return host package name information as JSON
     */
    @JavascriptInterface
    public String getAppPackageName() {
        Logger.infoLog(TAG, "getAppPackageName");
        try {
            // If cctHost is null, org.json's put removes the key, so the JSON then holds only
            // model and packageName.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(MODEL_KEY, CCT_MODEL_VALUE);
            jsonObject.put(PACKAGE_NAME_KEY, appPackageName);
            jsonObject.put(CCT_HOST_KEY, cctHost);
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger.errorLog(TAG, "Assemble app package info failed.");
            // An empty string, not null, signals failure to the calling script.
            return "";
        }
    }

    public void registerJavascriptInterface(BaseWebViewWrapper baseWebViewWrapper) {
        Logger.infoLog(TAG, "registerJavascriptInterface");
        if (baseWebViewWrapper == null) {
            Logger.errorLog(TAG, "baseWebViewWrapper is null");
            return;
        }
        try {
            // Removing first lets a repeat registration replace an earlier one under the same
            // name; webViewRef changes only after the add succeeds.
            baseWebViewWrapper.removeJavascriptInterface(JS_INTERFACE_NAME);
            baseWebViewWrapper.addJavascriptInterface(this, JS_INTERFACE_NAME);
            webViewRef = new WeakReference<>(baseWebViewWrapper);
        } catch (Exception e) {
            Logger.errorLog(TAG, "registerJavascriptInterface Exception!" + e.getMessage());
        }
    }

    public void unRegisterJavascriptInterface() {
        Logger.infoLog(TAG, "unRegisterJavascriptInterface!");
        // Does nothing if no view was registered or if the view has been garbage-collected.
        getWebView().ifPresent(webView -> {
            try {
                webView.removeJavascriptInterface(JS_INTERFACE_NAME);
            } catch (Exception e) {
                Logger.errorLog(TAG, "unRegisterJavascriptInterface Exception!" + e.getMessage());
            }
        });
    }
}
