/*
 * Handles plain-text scan results in a fixed order. It first tries cached code rules that may map
 * the text to another app. Failing that, it opens the text as a web page if it looks like a URL,
 * and otherwise shows it in the scan result screen. URL results are reported with the page report
 * type, and a successful jump to another app is reported with that app's package name.
 */
package com.huawei.browser.qrcodescan.parse.handler;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.huawei.browser.IntentHandler;
import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.log.Logger;
import com.huawei.browser.qrcodescan.parse.parser.ScanResultParser;
import com.huawei.browser.qrcodescan.ui.QRCodeScanResultActivity;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.codevalueplatform.CodeValuePlatform;
import com.huawei.codevalueplatform.coderule.bean.basebean.Rule;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.List;

import browser.scanwifi.QrcodeUtils;

class StringResultHandler extends ScanResultHandler<String> {
    private static final String TAG = "StringHandler";
    /**
     * Used as the request code when starting a jump intent.
     */
    public static final int DEFAULT_FLAG = 0;

    StringResultHandler(ScanResultParser<String> parser) {
        super(parser);
    }

    private void reportJumpedApp(@NonNull final String target) {
        EventReporter.getInstance()
                .reportEvent(669, new MetricsDataModel.PackageNameData(target));
    }

    /**
     * Prefers the explicit component's package and falls back to the intent's package; the result
     * can be empty or null, which tryJumpToApp treats as no target.
     */
    private String getTargetPackage(@NonNull final Intent jumpIntent) {
        String target = "";
        final ComponentName cpn = jumpIntent.getComponent();
        if (cpn != null) {
            target = cpn.getPackageName();
        }
        if (TextUtils.isEmpty(target)) {
            target = jumpIntent.getPackage();
        }
        return target;
    }

    /**
     * Either check is enough: text that matches the web URL pattern, or that URLUtil accepts,
     * counts as a URL; empty or null text never does.
     */
    private boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url);
    }

    private void openWebSearch(Context context, String searchWord) {
        sendWebSearchIntent(context, searchWord);
    }

    private void sendWebSearchIntent(Context context, String searchWord) {
        Logger.infoLog(TAG, "sendWebSearchIntent");
        // fixupUrl decides the final address; a null or empty result means nothing is opened.
        String fixedUrl = UrlUtils.fixupUrl(searchWord);
        if (fixedUrl == null || StringUtils.isEmpty(fixedUrl)) {
            Logger.infoLog(TAG, "fixedUrl is null");
            return;
        }
        // Inside a custom tab the page loads in that tab; otherwise an open-URL intent is started,
        // and from an Activity the switch animation is turned off.
        if (context instanceof BrowserCustomTabActivity) {
            ((BrowserCustomTabActivity) context).loadCustomTabUrl(fixedUrl);
        } else {
            Intent intent = QrcodeUtils.buildOpenUrlIntent(context, fixedUrl);
            IntentHandler.startActivityForTrustedIntent(intent);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Returns true only when an app was actually started. A failure reading the cached rules
     * counts as having no rules. A jump also needs a matching intent, an Activity context and a
     * non-empty target package, and success is reported with event 669.
     */
    private boolean tryJumpToApp(@NonNull Context context, @NonNull String data) {
        boolean result = false;
        List<Rule> cacheRuleList = null;
        try {
            cacheRuleList = CodeValuePlatform.getLocalCacheCodeRules();
        } catch (Exception e) {
            Logger.errorLog(TAG, "getLocalCacheCodeRules got exception");
        }
        if (cacheRuleList == null) {
            return result;
        }
        final Intent jumpIntent = CodeValuePlatform.tryCreateJumpIntent(data, cacheRuleList);
        if (jumpIntent != null && context instanceof Activity) {
            String target = getTargetPackage(jumpIntent);
            if (TextUtils.isEmpty(target)) {
                return result;
            }
            boolean startResult =
                    IntentUtils.safeStartActivityForResultStatic(
                            (Activity) context, jumpIntent, DEFAULT_FLAG);
            Logger.infoLog(TAG, "jump to app: " + startResult);
            result = startResult;
            if (startResult) {
                reportJumpedApp(target);
            }
        }
        return result;
    }

    @Override
    protected String getReportType(@NonNull String context) {
        return isUrl(context) ? PAGE_AS_SCAN_RESULT : super.getReportType(context);
    }

    @Override
    void handleInternal(@NonNull Context context, @NonNull String result) {
        if (TextUtils.isEmpty(result)) {
            Logger.errorLog(TAG, "handleInternal, no result");
            return;
        }
        // App rules come first, so text that matches a rule never opens in the browser, even if it
        // is a URL.
        if (tryJumpToApp(context, result)) {
            return;
        }
        if (isUrl(result)) {
            ThreadUtils.runOnUiThread(
                    () -> {
                        openWebSearch(context, result);
                    });
        } else {
            // Non-URL text goes to the result screen under the scan_result extra.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("scan_result", result);
            intent.setClass(context, QRCodeScanResultActivity.class);
            IntentUtils.safeStartActivity(context, intent);
        }
    }

    @Override
    String getTag() {
        return TAG;
    }
}
