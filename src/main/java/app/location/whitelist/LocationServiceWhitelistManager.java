/*
 * Loads a bundled JSON list of country or region codes once per process and exposes it as two
 * lists of CountryCodeItem. Building the lazy singleton reads the asset with Gson, then collects
 * regions to exclude from the system through reflection, a step skipped for cross-package builds.
 * After that it turns each remaining code into an item. Every kept code lands in allItems, and
 * those whose default address lookup is not "A2" also land in whitelistItems. isInWhitelist
 * searches allItems by exact code.
 */
package app.location.whitelist;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.grs.config.ServiceLocationConfig;
import com.huawei.browser.grs.local.GrsDefaultConfigManager;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 解析region path配置内容后的管理类
 *
 */
public class LocationServiceWhitelistManager {
    private static final String TAG = "LocationServiceWhitelistManager";

    private static final String COUNTRY_REGION_PREFIX = "country_region_";

    private static final String WHITELIST_FILE_NAME = "grs_location_country_or_region_whitelist.json";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    @Nullable
    private static volatile LocationServiceWhitelistManager instance;

    /**
     * Every non-empty, non-black code from the asset, in file order; filled only during
     * construction.
     */
    private List<CountryCodeItem> allItems = new ArrayList<>();

    /**
     * Subset of allItems whose default address lookup does not return "A2"; it shares the same
     * item objects as allItems.
     */
    private List<CountryCodeItem> whitelistItems = new ArrayList<>();

    /**
     * Codes to skip while building; it must be filled before buildWhitelist runs, since that
     * method only reads it.
     */
    private List<String> blackRegions = new ArrayList<>();

    /**
     * Runs all loading synchronously on the first getInstance call; when the app context is null
     * the instance is still cached with empty lists and is never reloaded.
     */
    private LocationServiceWhitelistManager() {
        Context context = ServiceLocationConfig.getAppContext();
        if (context == null) {
            Logger.e(TAG, "context is null");
            return;
        }

        Logger.i(TAG, "init ServiceLocationWhitelist begin");
        loadWhitelist(context);
        Logger.i(TAG, "init ServiceLocationWhitelist end");
    }

    /**
     * 单例模式获取LocationServiceWhitelistManager实例
     *
     * @return 本类单例模式获取LocationServiceWhitelistManager实例
     */
    public static LocationServiceWhitelistManager getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads from both constructing it.
        if (instance == null) {
            synchronized (LocationServiceWhitelistManager.class) {
                if (instance == null) {
                    instance = new LocationServiceWhitelistManager();
                }
            }
        }
        return instance;
    }

    /**
     * 读取白名单数据并构建白名单list
     *
     * @param context Application context
     */
    @WorkerThread
    private void loadWhitelist(Context context) {
        if (context == null) {
            return;
        }
        // try-with-resources closes the asset reader; any exception from opening, parsing or
        // building is logged and keeps whatever items were added up to that point.
        try (InputStreamReader reader =
            new InputStreamReader(context.getAssets().open(WHITELIST_FILE_NAME), StandardCharsets.UTF_8)) {
            WhitelistConfig mServiceLocationWhitelist =
                GsonUtils.instance().fromJson(reader, WhitelistConfig.class);
            // Black regions are gathered first because buildWhitelist filters against them;
            // cross-package builds skip the filter entirely.
            if (!ProductDataUtils.isCrossPackage(context)) {
                initBlackRegions(context);
            }
            buildWhitelist(context, mServiceLocationWhitelist);
        } catch (Exception e) {
            Logger.e(TAG, "Exception when init mServiceLocationWhitelist: " + e.toString());
        }
    }

    private void initBlackRegions(Context context) {
        // At SDK level 23 and above the locale helper is asked for black regions directly; older
        // levels derive them from the black_languages setting instead.
        if (EmuiBuildVersion.getEmuiSdkInt() >= 23) {
            loadBlackRegionsFromReflection(context);
            return;
        }
        loadBlackLanguages(context);
    }

    private void loadBlackRegionsFromReflection(Context context) {
        Class localeHelperEx = ReflectSdkClass.getInterface().getLocaleHelperEx();
        if (localeHelperEx == null) {
            Logger.e(TAG, "the class LocaleHelperEx acquire fail");
            return;
        }
        Method method = Reflect.getMethod(localeHelperEx, "getBlackRegions", Context.class, Locale.class);
        if (method == null) {
            Logger.e(TAG, "the method getBlackRegions acquire fail");
            return;
        }
        Object object = Reflect.invoke(localeHelperEx, method, context, Locale.getDefault());
        if (object == null) {
            Logger.i(TAG, "black list is empty");
            return;
        }
        // Only an ArrayList result is accepted; any other type leaves blackRegions unchanged.
        if (!(object instanceof ArrayList)) {
            Logger.e(TAG, "the return array error");
            return;
        }
        // A non-String element stops the loop, keeping the entries added before it.
        for (Object strObj : (ArrayList<?>) object) {
            if (!(strObj instanceof String)) {
                Logger.e(TAG, "the return value error");
                return;
            }
            blackRegions.add((String) strObj);
        }
    }

    private void loadBlackLanguages(Context context) {
        Class settingsExInnerSystemEx = ReflectSdkClass.getInterface().getSettingsExInnerSystemEx();
        if (settingsExInnerSystemEx == null) {
            Logger.e(TAG, "the class SettingsEx acquire fail");
            return;
        }
        Method method = Reflect.getMethod(settingsExInnerSystemEx, "getString", ContentResolver.class, String.class);
        if (method == null) {
            Logger.e(TAG, "the method getString acquire fail");
            return;
        }
        Object object = Reflect.invoke(settingsExInnerSystemEx, method, context.getContentResolver(), "black_languages");
        if (!(object instanceof String)) {
            Logger.e(TAG, "the return string error");
            return;
        }
        // Underscores become hyphens so entries parse as language tags; for example "en_GB,fr"
        // yields the tags en-GB and fr.
        String[] blackLanguages = ((String) object).replace("_", "-").split(",");
        String language = Locale.getDefault().getLanguage();
        String script = Locale.getDefault().getScript();
        for (String blackLanguageTag : blackLanguages) {
            Locale blackLocale = Locale.forLanguageTag(blackLanguageTag);
            if (blackLocale == null) {
                continue;
            }
            String blackLanguage = blackLocale.getLanguage();
            String blackScript = blackLocale.getScript();
            // Scripts match when either side has none or both are equal, so only a real script
            // clash rules out an entry.
            boolean hasSameScript = TextUtils.isEmpty(script)
                || TextUtils.isEmpty(blackScript)
                || TextUtils.equals(script, blackScript);
            if (!hasSameScript) {
                continue;
            }
            // Worked case: with default locale en and no script, tags en-GB and fr add GB and skip
            // fr; a tag whose language matches but has no country adds an empty string.
            if (TextUtils.equals(language, blackLocale.getLanguage())) {
                blackRegions.add(blackLocale.getCountry());
            }
        }
    }

    private void buildWhitelist(Context context, @Nullable WhitelistConfig mServiceLocationWhitelist) {
        if (mServiceLocationWhitelist == null) {
            Logger.e(TAG, "mServiceLocationWhitelist is empty!");
            return;
        }
        List<String> dataList = mServiceLocationWhitelist.getData();
        if (dataList == null || dataList.size() == 0) {
            Logger.e(TAG, "dataList is empty!");
            return;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            Logger.e(TAG, "resources is null!");
            return;
        }
        Logger.d(TAG, "dataList: " + dataList.size());
        for (String countryCode : dataList) {
            // Empty codes and black regions are skipped before any item is created, so neither
            // list ever holds them.
            if (TextUtils.isEmpty(countryCode) || blackRegions.contains(countryCode)) {
                continue;
            }
            String regionName = COUNTRY_REGION_PREFIX + countryCode;
            CountryCodeItem item = new CountryCodeItem();
            item.setCountryCode(countryCode);
            item.setRegion(regionName);
            allItems.add(item);
            // Items whose default address is "A2" stay only in allItems; for data [XX, YY] where
            // only YY maps to "A2", allItems holds both items and whitelistItems holds only XX.
            if (!StringUtils.equals(GrsDefaultConfigManager.getInstance().getAddressByCountry(countryCode),
                "A2")) {
                whitelistItems.add(item);
            }
        }
    }

    /**
     * 检测是否在白名单
     * 返回true说明在白名单中，其他情况全部归为不在白名单
     *
     * @param letterCode 需要鉴别的国家或地区
     * @return  如果在白名单则返回true，其他情况返回false
     */
    public boolean isInWhitelist(String letterCode) {
        if (TextUtils.isEmpty(letterCode)) {
            Logger.e(TAG, "checkLocationInWhiteList: location is null!");
            return false;
        }
        if (allItems == null || allItems.size() == 0) {
            Logger.e(TAG, "dataList is empty!");
            return false;
        }
        // Matching is exact and case-sensitive against allItems, so codes kept out of
        // whitelistItems still return true here.
        for (CountryCodeItem countryCodeItem : allItems) {
            String countryCode = countryCodeItem.getCountryCode();
            if (!TextUtils.isEmpty(countryCode)) {
                if (countryCode.equals(letterCode)) {
                    Logger.e(TAG, "letterCode is in whitelist: " + countryCode);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取白名单
     * @return 返回WhitelistItems
     */
    public List<CountryCodeItem> getWhitelistItems() {
        // Returns the internal list itself rather than a copy, so changes made by callers show up
        // in later calls.
        return whitelistItems;
    }

    /**
     * 获取白名单聚合
     * @return 返回AllItems
     */
    public List<CountryCodeItem> getAllItems() {
        // Also returns the internal list, which isInWhitelist searches, so callers that modify it
        // change later lookups.
        return allItems;
    }
}
