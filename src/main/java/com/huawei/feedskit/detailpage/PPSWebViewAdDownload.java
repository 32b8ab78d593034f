/*
 * Exposes an ad download bridge under the script name HwPPS, so a landing page in the WebView can
 * download, pause, resume, install or open the advertised app and read its download status and
 * interaction config. Each script entry point checks the controller and, where it applies, the H5
 * download switch and a click window before posting the real work to the UI thread. Download and
 * pause share one 800 ms window, while openApp has its own. The download paths end in
 * triggerDownload, which picks the controller call from the current download state.
 * registerJavascriptInterface and setPPSWebViewAdDownload must run before script calls can do
 * anything, and clearPPSWebViewAdDownload drops both references so that later calls find no
 * controller and stop.
 */
package com.huawei.feedskit.detailpage;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.PPSAppBaseAdWebController;
import com.huawei.feedskit.common.base.secure.BaseJsBridge;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.download.AppAdDownloadController;
import com.huawei.feedskit.download.DownloadItemClickManager;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.List;

public class PPSWebViewAdDownload extends BaseJsBridge {
    private static final String TAG = "PPSWebViewAdDownload";

    /**
     * Name under which the bridge is added to and removed from the WebView, so page script reaches
     * these methods as members of this object.
     */
    public static final String PPS_JS_NAME = "HwPPS";

    /**
     * Minimum gap in milliseconds between accepted clicks; a gap of exactly 800 is still refused
     * because the checks use less-or-equal.
     */
    private static final int MIN_CLICK_DELAY_TIME = 800;

    /**
     * Time of the last accepted download or pause click, shared by both so a download click also
     * blocks a pause inside the window; the start value 0 lets the first click through.
     */
    private long mLastClickTime = 0;

    /**
     * Separate timestamp for openApp, so opening the app is not blocked by a recent download or
     * pause click.
     */
    private long mLastOpenAppTime = 0;

    /**
     * Set by setPPSWebViewAdDownload and nulled by clearPPSWebViewAdDownload; the UI-thread
     * lambdas check it again when they run because it can be cleared after they are posted.
     */
    @Nullable
    private PPSAppBaseAdWebController mPPSAppWebController;

    /**
     * Kept by registerJavascriptInterface for the page URL check and for removing the interface
     * later.
     */
    @Nullable
    private WebView mWebView;

    /**
     * Drops both references without removing the interface; later script calls stop at their null
     * checks.
     */
    public void clearPPSWebViewAdDownload() {
        mPPSAppWebController = null;
        mWebView = null;
    }

    @JavascriptInterface
    public void download() {
        Logger.i(TAG, "download");
        // Delegates to the single-argument overload with no additional info, so the switch,
        // controller, URL and click checks there all apply.
        download(null);
    }

    @JavascriptInterface
    public void openApp() {
        Logger.i(TAG, "openApp");
        // Uses its own click window; see mLastOpenAppTime.
        if (!ensureOpenAppCondition()) {
            Logger.i(TAG, "not meet condition, open fail");
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            if (null == mPPSAppWebController) {
                Logger.i(TAG, "mPPSAppWebController is null, openApp fail");
                return;
            }
            int state = mPPSAppWebController.getState();
            Logger.i(TAG, "state: " + state);

            // The click is reported with the current state and task id before the state is
            // checked, so it is counted even when the app is not opened.
            DownloadItemClickManager.getInstance().onDownloadItemClick(state,
                    mPPSAppWebController.getTaskId());

            // Only state 6 opens the app; for any other state the call ends after the report.
            if (6 == state) {
                mPPSAppWebController.openAppFromJs();
            }
        });
    }

    @JavascriptInterface
    public void pause() {
        Logger.i(TAG, "pause");
        // Unlike openApp, pause is refused while the H5 download function is switched off.
        if (InfoFlowSelfCfgCache.instance().isCloseH5DownloadFunction()) {
            Logger.i(TAG, "isCloseH5DownloadFunction is true");
            return;
        }
        if (!ensureCondition()) {
            Logger.i(TAG, "not meet condition, pause fail");
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            if (null == mPPSAppWebController) {
                Logger.i(TAG, "mPPSAppWebController is null, pause fail");
                return;
            }
            int state = mPPSAppWebController.getState();
            // Only states 0 and 8 are paused; other states are ignored.
            if (0 == state || 8 == state) {
                mPPSAppWebController.pauseDownloadFromJs();
            }
        });
    }

    @JavascriptInterface
    public String queryDownloadStatus() {
        Logger.i(TAG, "queryDownloadStatus");
        // Answers directly without switching to the UI thread, and returns the illegal-status JSON
        // when no controller is set.
        return null == mPPSAppWebController ? DownloadStatus.buildIllegalStatusJsonStr() :
                mPPSAppWebController.queryDownloadStatus();
    }

    /**
     * Query interaction configuration.
     * Only in China, return venus interaction configuration.
     *
     * @return interaction configuration.
     */
    @JavascriptInterface
    @Nullable
    public String queryInteractionCfg() {
        Logger.i(TAG, "queryInteractionCfg");
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "not in China.");
            return null;
        }

        if (null == mPPSAppWebController || !mPPSAppWebController.isVenusPps()) {
            Logger.i(TAG, "not Venus PPS.");
            return null;
        }

        // This is the same string that getPermitAreas splits into permitted click areas.
        return mPPSAppWebController.getLandpgDlInteractionCfg();
    }

    public void registerJavascriptInterface(WebView webView) {
        if (null == webView) {
            Logger.i(TAG, "webView is null");
            return;
        }
        Logger.i(TAG, "registerJavascriptInterface");
        try {
            // The try wraps only the add call; mWebView is stored afterwards even if adding threw.
            webView.addJavascriptInterface(this, PPS_JS_NAME);
        } catch (Exception e) {
            Logger.e(TAG, "registerJavascriptInterface Exception! " + e.getMessage());
        }
        mWebView = webView;
    }

    public void setPPSWebViewAdDownload(@NonNull PPSAppBaseAdWebController ppsAppWebController) {
        mPPSAppWebController = ppsAppWebController;
    }

    public void unregisterJavascriptInterface() {
        if (null == mWebView) {
            Logger.e(TAG, "webView is null");
            return;
        }
        Logger.i(TAG, "unregisterJavascriptInterface");
        try {
            // Removes the interface by name from the WebView stored at registration; the stored
            // reference itself stays set.
            mWebView.removeJavascriptInterface(PPS_JS_NAME);
        } catch (Exception e) {
            Logger.e(TAG, "unregisterJavascriptInterface Exception! " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void download(@Nullable final String additionalInfo) {
        Logger.i(TAG, "download with additionalInfo");
        if (InfoFlowSelfCfgCache.instance().isCloseH5DownloadFunction()) {
            Logger.i(TAG, "isCloseH5DownloadFunction is true");
            return;
        }
        // Reads the field once so the null check and the URL check use the same controller even if
        // it is cleared meanwhile.
        PPSAppBaseAdWebController controller = mPPSAppWebController;
        if (null == controller) {
            Logger.i(TAG, "mPPSAppWebController is null");
            return;
        }

        // The URL check runs before ensureCondition, so a rejected URL does not record a click
        // time.
        if (!controller.isAdUrlSafe(getUrl(() -> mWebView))) {
            Logger.i(TAG, "this adUrl is unsafe");
            return;
        }

        if (!ensureCondition()) {
            Logger.i(TAG, "not meet condition");
            return;
        }

        Logger.i(TAG, "triggerDownload");
        // This path passes no click area, so triggerDownload hands null on to startDownloadFromJs.
        ThreadUtils.runOnUiThread(() -> triggerDownload(additionalInfo, null));
    }

    @JavascriptInterface
    public void download(final String additionalInfo, int downloadClickArea) {
        // Example with the landing page download switch on, the H5 download function not closed,
        // permitted areas "1|2" and a non-Venus ad: area 2 starts at once with area 2, area 1 is
        // special and shows the dialog, and area 3 is not permitted and also shows the dialog;
        // both dialog paths start with area 99 on confirm.
        Logger.i(TAG, "download with click area, area: " + downloadClickArea);
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "not in China.");
            return;
        }
        // checks url safety, click interval, install state and download state.
        if (!needDownload()) {
            Logger.i(TAG, "not need download by state.");
            return;
        }

        // H5 download closed: a permitted area may only ask the user by dialog.
        if (InfoFlowSelfCfgCache.instance().isCloseH5DownloadFunction()) {
            Logger.i(TAG, "CloseH5DownloadFunction is true");
            if (InfoFlowSelfCfgCache.instance().isAdLpDlEnable() && isAreaPermit(downloadClickArea)) {
                // On confirm the download starts with click area 99 in place of the clicked area.
                showDownloadDialog(() -> startDownload(additionalInfo, 99));
            }
            return;
        }

        // landing page download enabled: a permitted, not special click downloads directly,
        // any other click asks the user by dialog.
        if (InfoFlowSelfCfgCache.instance().isAdLpDlEnable()) {
            if (!isAreaPermit(downloadClickArea) || isSpecialPpsTypeAndArea(downloadClickArea)) {
                showDownloadDialog(() -> startDownload(additionalInfo, 99));
            } else {
                startDownload(additionalInfo, downloadClickArea);
            }
            return;
        }

        // otherwise only a permitted, not special click downloads.
        if (isAreaPermit(downloadClickArea) && !isSpecialPpsTypeAndArea(downloadClickArea)) {
            // With both switches off, a refused or special area gets no dialog; the call simply
            // ends.
            startDownload(additionalInfo, downloadClickArea);
        }
    }

    /**
     * check if allow click to start download.
     *
     * @return true if duration is legal.
     */
    private boolean ensureCondition() {
        if (mPPSAppWebController == null) {
            Logger.w(TAG, "mPPSAppWebController is null");
            return false;
        }

        // Example: last accepted click at 1000 ms, a call at 1700 gives 700, which is at most 800,
        // so it is refused and mLastClickTime stays 1000; a call at 1801 gives 801 and is
        // accepted. The absolute value also refuses a clock set back by up to 800 ms.
        long curClickTime = System.currentTimeMillis();
        if (Math.abs(curClickTime - mLastClickTime) <= MIN_CLICK_DELAY_TIME) {
            Logger.i(TAG, "click interval is less than MIN_CLICK_DELAY_TIME");
            return false;
        } else {
            // Only accepted clicks move the timestamp, so a burst of refused clicks does not
            // stretch the window.
            mLastClickTime = curClickTime;
        }

        return true;
    }

    /**
     * check if allow click to start open app.
     *
     * @return true if duration is legal.
     */
    private boolean ensureOpenAppCondition() {
        // Same rule as ensureCondition, but reads and updates mLastOpenAppTime instead.
        if (mPPSAppWebController == null) {
            Logger.w(TAG, "mPPSAppWebController is null");
            return false;
        }

        long curClickTime = System.currentTimeMillis();
        if (Math.abs(curClickTime - mLastOpenAppTime) <= MIN_CLICK_DELAY_TIME) {
            Logger.i(TAG, "openApp interval is less than MIN_CLICK_DELAY_TIME");
            return false;
        } else {
            mLastOpenAppTime = curClickTime;
        }

        return true;
    }

    /**
     * Order matters: ensureCondition records the click time before the install and state checks,
     * so a click refused because the app is installed or the state forbids download still starts a
     * new 800 ms window.
     */
    private boolean needDownload() {
        PPSAppBaseAdWebController controller = mPPSAppWebController;
        if (null == controller) {
            Logger.w(TAG, "ppsAppWebController is null!");
            return false;
        }

        if (!controller.isAdUrlSafe(getUrl(() -> mWebView))) {
            Logger.i(TAG, "this adUrl is unsafe");
            return false;
        }

        if (!ensureCondition()) {
            Logger.i(TAG, "not meet condition");
            return false;
        }

        // check if app has installed.
        if (controller.isAppInstall()) {
            Logger.i(TAG, "app has installed.");
            return false;
        }

        // check download state.
        int state = controller.getState();
        Logger.i(TAG, "download state: " + state);

        // The final yes or no for the current state comes from the controller.
        return controller.checkDownloadWithState(state);
    }

    private boolean isAreaPermit(int downloadClickArea) {
        List<Integer> permitAreas = getPermitAreas();
        // A missing or empty list permits no area, so without a config string and without a
        // default every area is refused.
        boolean isAreaPermit = !ListUtil.isEmpty(permitAreas) && permitAreas.contains(downloadClickArea);
        Logger.i(TAG, "isAreaPermit: " + isAreaPermit + ", area: " + downloadClickArea);
        return isAreaPermit;
    }

    // true for a click in area 1 on a pps that is not a venus pps.
    private boolean isSpecialPpsTypeAndArea(int downloadClickArea) {
        // A null controller counts as not Venus, so area 1 is special in that case too.
        return !(null != mPPSAppWebController && mPPSAppWebController.isVenusPps())
                && 1 == downloadClickArea;
    }

    private List<Integer> getPermitAreas() {
        PPSAppBaseAdWebController controller = mPPSAppWebController;
        // The controller's interaction config is preferred; the cached default area string is used
        // when there is no controller or the controller has no config.
        String permitAreasString = null == controller ||
                null == controller.getLandpgDlInteractionCfg() ?
                InfoFlowSelfCfgCache.instance().getAdLpDlDefaultArea() :
                controller.getLandpgDlInteractionCfg();

        Logger.i(TAG, "permitAreasString: " + permitAreasString);
        // A null or empty string yields an empty list, which isAreaPermit treats as no permitted
        // area.
        if (null == permitAreasString || TextUtils.isEmpty(permitAreasString)) {
            return new ArrayList<>();
        }

        // Example: "1|3|-2" splits into "1", "3" and "-2"; 1 and 3 become those numbers and -2
        // becomes null because only values of zero or more are kept, and empty pieces, such as
        // between two adjacent bars, also become null.
        return FuncUtil.map(
                permitAreasString.split("\\|"),
                permitAreaStr -> {
                    if (StringUtils.isEmpty(permitAreaStr)) {
                        return null;
                    }

                    int permitArea = StringUtils.parseInt(permitAreaStr, -1);
                    return permitArea >= 0 ? permitArea : null;
                }
        );
    }

    private void startDownload(String additionalInfo, Integer downloadClickArea) {
        Logger.i(TAG, "startDownload");
        // Runs the state switch on the UI thread with the given area, which is 99 when reached
        // through the dialog.
        ThreadUtils.runOnUiThread(() -> triggerDownload(additionalInfo, downloadClickArea));
    }

    private void showDownloadDialog(Action0 onSure) {
        // The controller is checked again on the UI thread before its dialog is shown; onSure is
        // handed over together with the "8" argument as given.
        ThreadUtils.postOnUiThread(() -> {
            if (null == mPPSAppWebController) {
                Logger.w(TAG, "showDownloadDialog: mPPSAppWebController is null");
                return;
            }
            mPPSAppWebController.showDownloadAdgDialog("8", onSure);
        });
    }

    private void triggerDownload(@Nullable String additionalInfo,
                                 @Nullable Integer downloadClickArea) {
        // Both callers post this to the UI thread; the controller is checked again because it may
        // have been cleared after posting.
        if (null == mPPSAppWebController) {
            Logger.i(TAG, "mPPSAppWebController is null, return");
            return;
        }

        int state = mPPSAppWebController.getState();
        // As in openApp, the click is reported with the state before the switch, including for
        // states that then do nothing.
        DownloadItemClickManager.getInstance().onDownloadItemClick(state,
                mPPSAppWebController.getTaskId());

        // States 1 and 7 go through a task lookup, 11 and 3 resume, and -1 and 4 start a download
        // with the click area; any other state only gets the report.
        switch (state) {
            case 1:
            case 7:
                processDownloadOrInstall(additionalInfo, downloadClickArea);
                break;
            case 11:
            case 3:
                mPPSAppWebController.resumeDownloadFromJs(additionalInfo);
                break;
            case -1:
            case 4:
                mPPSAppWebController.startDownloadFromJs(additionalInfo, downloadClickArea);
                break;
            default:
                break;
        }
    }

    private void processDownloadOrInstall(@Nullable String additionalInfo,
                                          @Nullable Integer downloadClickArea) {
        if (null == mPPSAppWebController) {
            return;
        }

        String taskId = mPPSAppWebController.getTaskId();
        // An empty task id stops here, before any lookup.
        if (TextUtils.isEmpty(taskId)) {
            Logger.w(TAG, "taskId can not be null");
            return;
        }

        // The lookup answers through a callback, so the controller is checked once more inside it.
        AppAdDownloadController.getInstance().queryTaskByTaskId(taskId,
                downloadTask -> {
                    if (null == mPPSAppWebController) {
                        return;
                    }

                    // tasks with AGD enabled go through the js download, others are installed directly.
                    if (null != downloadTask && downloadTask.isEnableAgd()) {
                        mPPSAppWebController.startDownloadFromJs(additionalInfo, downloadClickArea);
                    } else {
                        // A task that was not found also takes this branch and is passed on as
                        // null.
                        mPPSAppWebController.installFromJs(downloadTask);

                    }
                });
    }
}
