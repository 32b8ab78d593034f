/*
 * Turns URL strings into intents and launches other apps for search redirects through a lazily
 * created singleton. There are two launch paths. startActivityByUrl lets PackageUtils build a
 * valid intent and pins browser-scheme URLs to this app's own package.
 * startActivityByUrlIfAvailable parses an intent URI, clears its component and selector, checks
 * that an installed app matches, then launches. Both set FLAG_ACTIVITY_NEW_TASK and hand the
 * intent to the view model's startActivityIfNeeded. They return false only when no intent is
 * obtained or it is unavailable.
 */
package redirect;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.log.Logger;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.SafeParseUri;

/**
 * 直接搜索分流跳转管理
 *
 */
public class DirectSearchRedirectManager {
    private static final String TAG = "DirectSearchRedirectManager";
    @Nullable
    private static volatile DirectSearchRedirectManager instance;

    /**
     * 获取单实例
     *
     * @return DirectSearchRedirectManager
     */
    public static DirectSearchRedirectManager getInstance() {
        // The outer check skips locking once an instance exists. The inner check under the lock
        // stops two racing threads from both creating one. The volatile field makes the
        // constructed instance visible to other threads.
        if (instance == null) {
            synchronized (DirectSearchRedirectManager.class) {
                if (instance == null) {
                    instance = new DirectSearchRedirectManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断某个应用跳转的Intent的有效性，用于判断搜索跳转的app是否存在
     *
     * @param callIntent 调用的intent
     * @return 判断跳转intent是否存在
     */
    public boolean isAppIntentAvailable(Intent callIntent) {
        if (callIntent == null) {
            Logger.errorLog(TAG, "isAppIntentAvailable intent is null");
            return false;
        }
        return PackageUtils.isApkInstalledByIntent(AppContextHolder.getAppContext(),
                callIntent);
    }

    /**
     * 根据schemaUrl判断某app是否存在
     *
     * @param schemaUrl app的Intent.scheme
     * @return app是否存在
     */
    public boolean isSchemaUrlAvailable(@Nullable String schemaUrl) {
        // TextUtils.isEmpty treats null and "" alike, so both return false before any package
        // lookup.
        if (TextUtils.isEmpty(schemaUrl)) {
            Logger.errorLog(TAG, "schemaUrl is empty");
            return false;
        }
        return PackageUtils.isApkInstalledByIntentSchemaString(AppContextHolder.getAppContext(),
                schemaUrl);
    }

    /**
     * 生成Intent
     *
     * @param url 某个字符串
     * @return intent
     */
    @Nullable
    public Intent parseIntent(final String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.errorLog(TAG, "url is empty");
            return null;
        }
        // Parsed with the intent URI scheme flag; the result may be null, and callers check for
        // that.
        return SafeParseUri.parseUri(url, Intent.URI_INTENT_SCHEME);
    }

    /**
     * 根据Intent的scheme调用启动某个应用
     *
     * @param url             startActivity的url
     * @param uiChangeViewModel UI实例
     * @return 启动是否成功
     */
    public boolean startActivityByUrl(@Nullable String url, @NonNull UiChangeViewModel uiChangeViewModel) {
        Intent intent = PackageUtils.getValidIntentBySchemaUrl(AppContextHolder.getAppContext(), url);

        if (intent == null) {
            Logger.errorLog(TAG, "startActivityByUrl intent is null");
            return false;
        }
        // setFlags replaces any flags the intent already had with just NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Browser-scheme URLs are restricted to the package of the CoreService application
        // context, so they open inside this app.
        if (UrlUtils.isHwBrowserScheme(url)) {
            intent.setPackage(ServiceManager.getInstance()
                    .get(CoreService.class)
                    .getApplicationContext()
                    .getPackageName());
        }
        uiChangeViewModel.startActivityIfNeeded(intent);
        // True means the intent was handed off; the outcome of startActivityIfNeeded is not
        // reflected here.
        return true;
    }

    /**
     * 根据url字符串生成intent并进行跳转
     *
     * @param url        startActivity的url
     * @param uiChangeViewModel UI实例
     * @return 启动是否成功
     */
    public boolean startActivityByUrlIfAvailable(String url, @NonNull UiChangeViewModel uiChangeViewModel) {
        Intent intent = parseIntent(url);
        if (intent == null) {
            Logger.errorLog(TAG, "startActivityByUrl intent is null");
            return false;
        }
        // Clearing the component and selector means resolution cannot rely on an explicit target
        // named in the URL. This is done before the availability check so the check matches what
        // is launched.
        intent.setComponent(null);
        intent.setSelector(null);
        if (!isAppIntentAvailable(intent)) {
            Logger.errorLog(TAG, "startActivityByUrl intent is not available");
            return false;
        }
        // As in startActivityByUrl, this overwrites any flags parsed from the URL.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        uiChangeViewModel.startActivityIfNeeded(intent);
        return true;
    }
}
