package com.huawei.browser.jsbridge.plugin;

import android.os.Debug;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.PluginEntry;

/**
 * This class manages loading of plugins.
 */
public class PluginManager {
    private static final String TAG = "PluginManager";

    private static final String FUNCTIONS_KEY = "functions";

    private static final String LISTENERS_KEY = "listeners";

    /**
     * Calls that run longer than this are logged as blocking. The limit is larger while a debugger
     * is attached, since breakpoints and stepping stretch timings.
     */
    private static final int SLOW_CALL_THRESHOLD_MS = Debug.isDebuggerConnected() ? 60 : 16;

    private final HwbrWebView webView;

    @Nullable
    private TrustListChecker trustListChecker;

    /**
     * The map is in this format: Key(plugin name) Value(plugin instance) The plugin instance will
     * be instantiated when in this map. This map will be used for quick access, operation on this
     * map should be synchronized.
     */
    private final Map<String, HwbrPlugin> instances = Collections.synchronizedMap(
        new LinkedHashMap<String, HwbrPlugin>());

    /**
     * The entries is in this format: Key(plugin name) Value(plugin entry)
     * Operation on this map should be synchronized.
     */
    private final Map<String, PluginEntry> entries = Collections.synchronizedMap(
        new LinkedHashMap<String, PluginEntry>());

    @Nullable
    private volatile String currentUrl;

    /**
     * Guards compound steps across both maps and any iteration over them, because the synchronized
     * wrappers only make single calls atomic. Any step that reads one map and then writes either
     * map runs under this lock.
     */
    private final Object lock = new Object();

    /**
     * Constructor
     *
     * @param mWebView view
     * @param pluginEntries list of plugin to be initialized
     * @param trustListChecker TrustListChecker
     */
    public PluginManager(@NonNull HwbrWebView mWebView,
        @Nullable Collection<PluginEntry> pluginEntries, @Nullable TrustListChecker trustListChecker) {
        this.webView = mWebView;
        this.trustListChecker = trustListChecker;

        // Runs from the constructor, which is why setPluginEntries is final. webView must already
        // be assigned, because the logging inside calls getLogTag.
        setPluginEntries(pluginEntries);
    }

    /**
     * Init and execute all onload plugins.
     */
    private void loadAutoStartPlugins() {
        synchronized (lock) {
            // Instantiates only entries whose enabled flag is set, in registration order.
            // getPlugin takes the same lock, which is reentrant, so the nested call does not
            // block.
            for (PluginEntry entry : entries.values()) {
                if (entry.enabled) {
                    getPlugin(entry.name);
                }
            }
        }
    }

    /**
     * get current page url and check if the invoke is in trust list
     *
     * @param service   service name
     * @param action    service action
     * @param originUrl origin page url
     * @return true if service is in trustlist or trustlist judge is disabled
     */
    private boolean isInTrustList(String service, String action, @Nullable String originUrl) {
        // Read once into a local so a concurrent setTrustListChecker cannot change it between the
        // null check and the call. With no checker, every call is allowed.
        TrustListChecker checker = this.trustListChecker;
        if (checker == null) {
            Logger.w(getLogTag(), "TrustList Checker is not set, default bypass.");
            return true;
        }

        // Without an explicit URL, this may wait up to one second for the UI thread and can pass
        // null to the checker.
        String pageUrl = originUrl == null ? getPageUrl() : originUrl;
        return checker.inTrustList(pageUrl, service, action);
    }

    private String getLogTag() {
        // For example, tag "main" gives "main.PluginManager". Without a tag, plain TAG is used.
        String tag = webView.getWebViewTag();
        if (tag != null) {
            tag += "." + TAG;
        } else {
            tag = TAG;
        }
        return tag;
    }

    /**
     * Create the plugin class with reflection.
     *
     * @param className The plugin class name
     * @return plugin class HwbrPlugin
     */
    @Nullable
    private HwbrPlugin instantiatePlugin(String className) {
        // Returns null when the class cannot be loaded, is not a HwbrPlugin, or cannot be built.
        // Class.newInstance needs an accessible no-argument constructor.
        HwbrPlugin plugin = null;

        try {
            Class<?> mClazz = Reflect.getClass(className);

            if (mClazz != null && HwbrPlugin.class.isAssignableFrom(mClazz)) {
                plugin = (HwbrPlugin) mClazz.newInstance();
            }
        } catch (Exception e) {
            Logger.e(getLogTag(), "Error adding plugin: " + className
                + ", exception: " + e.getMessage());
        }

        return plugin;
    }

    /**
     * Method to destroy plugin with judgement of internal plugin
     *
     * @param name   Name of plugin
     * @param plugin Plugin to destroy
     */
    private static void destroyPlugin(String name, HwbrPlugin plugin) {
        // do not remove internal plugin
        if (plugin != null && !StringUtils.equals(plugin.getServiceName(), "app")) {
            plugin.destroy();
        }
    }

    /**
     * fill plugin info for query result
     *
     * @param pluginPair api name pair
     * @param pluginInfo api info object
     * @throws JSONException exception when put info in
     */
    private void fillPluginInfo(@NonNull Pair<String, String> pluginPair,
        @NonNull JSONObject pluginInfo) throws JSONException {
        PluginEntry pluginEntry;
        synchronized (lock) {
            pluginEntry = entries.get(pluginPair.first);
        }

        // Only the entry's own plugin field is read, not the instances cache. getPlugin never
        // writes that field, so an entry registered by class name alone contributes nothing here.
        if (pluginEntry == null || pluginEntry.plugin == null) {
            Logger.w(getLogTag(), "pluginEntry or plugin is null，" + " plugin name: " + pluginPair.first);
            return;
        }

        Map<String, HwbrPlugin.ActionExecutor> functions = pluginEntry.plugin.getActions();
        List<String> listeners = pluginEntry.plugin.getListeners();
        // Results go into the arrays under FUNCTIONS_KEY and LISTENERS_KEY, which the caller must
        // create first or getJSONArray throws. A name that is both a function and a listener
        // appears in both arrays.
        if (pluginPair.second == null) {
            for (Map.Entry<String, HwbrPlugin.ActionExecutor> entry : functions.entrySet()) {
                String pluginFunc = pluginPair.first + "." + entry.getKey();
                pluginInfo.getJSONArray(FUNCTIONS_KEY).put(pluginFunc);
            }
            for (String entry : listeners) {
                String pluginListener = pluginPair.first + "." + entry;
                pluginInfo.getJSONArray(LISTENERS_KEY).put(pluginListener);
            }
        } else {
            if (functions.containsKey(pluginPair.second)) {
                String pluginFun = pluginPair.first + "." + pluginPair.second;
                pluginInfo.getJSONArray(FUNCTIONS_KEY).put(pluginFun);
            }
            if (listeners.contains(pluginPair.second)) {
                String pluginListener = pluginPair.first + "." + pluginPair.second;
                pluginInfo.getJSONArray(LISTENERS_KEY).put(pluginListener);
            }
        }
    }

    /**
     * Set current page url
     *
     * @param url page url
     */
    public void setCurrentUrl(@Nullable String url) {
        this.currentUrl = url;
    }

    /**
     * Add plugin Entries when init webview.
     *
     * @param pluginEntries list of plugin
     */
    public final void setPluginEntries(@Nullable Collection<PluginEntry> pluginEntries) {
        Logger.i(getLogTag(), "setPluginEntries");
        if (pluginEntries != null) {
            for (PluginEntry entry : pluginEntries) {
                addPluginEntry(entry);
            }
        }
    }

    /**
     * Set trustListChecker
     *
     * @param trustListChecker TrustListChecker
     */
    public void setTrustListChecker(@Nullable TrustListChecker trustListChecker) {
        this.trustListChecker = trustListChecker;
    }

    /**
     * Add a plugin class that implements HwbrPlugin with name of the service and type of the class.
     *
     * @param serviceName Name.
     * @param className   Type of class HwbrPlugin.
     * @return True if add success.
     */
    public boolean addService(String serviceName, String className) {
        Logger.i(getLogTag(), "addService: " + serviceName + ", " + className);

        // enabled is false, so init does not start this service. It is instantiated on the first
        // getPlugin call.
        PluginEntry entry = new PluginEntry(serviceName, className, /* enabled = */ false);
        return addPluginEntry(entry);
    }

    /**
     * Add plugin Entry.
     *
     * @param entry PluginEntry
     * @return Whether the plugin is added successfully
     */
    public boolean addPluginEntry(PluginEntry entry) {
        if (entry == null) {
            Logger.e(getLogTag(), "addService entry is null!");
            return false;
        }

        Logger.i(getLogTag(), "addService: " + entry.name);

        synchronized (lock) {
            PluginEntry existEntry = entries.get(entry.name);
            if (existEntry != null) {
                Logger.w(getLogTag(), "Plugin: " + existEntry.name
                    + " has exist, please remove plugin first!");
                return false;
            }

            // The first entry for a name wins, and a duplicate is rejected without replacing it. A
            // prebuilt plugin is initialized and cached at once; otherwise instantiation waits for
            // getPlugin.
            entries.put(entry.name, entry);
            if (entry.plugin != null) {
                entry.plugin.privateInitialize(entry.name, webView);
                Logger.i(getLogTag(), "addService: put - " + entry.name);
                instances.put(entry.name, entry.plugin);
            }

            return true;
        }
    }

    /**
     * check acl when invoking apis
     *
     * @param service plugin name
     * @param action  plugin action
     * @return true if not setting trustlist or hits target trustlist
     */
    public boolean isInvokeAllowed(String service, String action) {
        boolean result = isInTrustList(service, action, null);
        if (!result) {
            Logger.w(TAG, "invoke " + service + "." + action + " is not in trust list!");
        }
        return result;
    }

    /**
     * Check the trust list with the given page url.
     *
     * @param service api service name
     * @param action  api action name
     * @param url     page url
     * @return true if trust list is not set or the api is in trust list.
     */
    public boolean checkTrustList(String service, String action, @Nullable String url) {
        // do permission check with the url from the scene
        return isInTrustList(service, action, url);
    }

    /**
     * unregister the plugins and delete plugin instances
     */
    public void destroy() {
        Logger.i(getLogTag(), "destroy");
        synchronized (lock) {
            // Unlike removeAllExternalPlugins, this also destroys the "app" plugin.
            for (HwbrPlugin plugin : instances.values()) {
                if (plugin != null) {
                    Logger.i(getLogTag(), "destroy plugin: " + plugin.getServiceName());
                    plugin.destroy();
                }
            }

            instances.clear();
            entries.clear();
        }
    }

    /**
     * Call the specified API of a plugin.
     *
     * @param service    plugin name
     * @param action     plugin action
     * @param callbackId callback id
     * @param args       call params
     */
    public void exec2(String service, String action, String callbackId, String args) {
        HwbrPlugin plugin = getPlugin(service);

        if (plugin == null) {
            Logger.w(getLogTag(), "exec() call to unknown plugin: " + service);
            // No CallbackContext exists yet, so the result goes straight through the WebView.
            PluginResult cr = new PluginResult(PluginResult.Status.STATUS_CLASS_NOT_FOUND_EXCEPTION);
            webView.sendPluginResult(cr, callbackId);
            return;
        }

        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        try {
            // Measures only the synchronous part of execute. Work a plugin hands off to another
            // thread is not counted.
            long timeTaken = System.currentTimeMillis();
            boolean wasValidAction = plugin.execute(action, args, callbackContext);
            timeTaken = System.currentTimeMillis() - timeTaken;
            if (timeTaken > SLOW_CALL_THRESHOLD_MS) {
                Logger.w(getLogTag(), "THREAD WARNING: exec() call to " + service + "." + action
                    + " blocked the main thread for " + timeTaken + "ms.");
            }
            // A false return means the plugin does not handle the action. JSON errors and other
            // exceptions are reported through the same callback, each with its own status.
            if (!wasValidAction) {
                PluginResult cr = new PluginResult(PluginResult.Status.STATUS_INVALID_ACTION);
                callbackContext.sendPluginResult(cr);
            }
        } catch (JSONException e) {
            Logger.w(getLogTag(), "exec with JSONException callbackId: " + callbackId);
            PluginResult cr = new PluginResult(PluginResult.Status.STATUS_JSON_EXCEPTION);
            callbackContext.sendPluginResult(cr);
        } catch (Exception e) {
            Logger.e(getLogTag(), "Uncaught exception from plugin" + e.getMessage());
            callbackContext.error(e.getMessage());
        }
    }

    /**
     * Call the specified Sync-API of a plugin.
     *
     * @param service plugin name
     * @param action  plugin action
     * @param args    call params
     * @return PluginStatusResult
     */
    @Nullable
    public PluginStatusResult execSync2(String service, String action, String args) {
        PluginStatusResult pluginStatusResult;
        HwbrPlugin plugin = getPlugin(service);

        // Every failure path yields STATUS_ERROR. Null is returned only when the plugin's
        // executeSync itself returns null.
        if (plugin == null) {
            Logger.w(getLogTag(), "execSync() call to unknown plugin: " + service);
            pluginStatusResult = new PluginStatusResult(PluginResult.Status.STATUS_ERROR);
            return pluginStatusResult;
        }

        try {
            long timeTaken = System.currentTimeMillis();
            pluginStatusResult = plugin.executeSync(action, args);
            timeTaken = System.currentTimeMillis() - timeTaken;
            if (timeTaken > SLOW_CALL_THRESHOLD_MS) {
                Logger.w(getLogTag(), "THREAD WARNING: execSync() call to " + service + "." + action
                    + " blocked the main thread for " + timeTaken + "ms.");
            }
        } catch (JSONException e) {
            Logger.w(getLogTag(), "execSync with JSONException");
            pluginStatusResult = new PluginStatusResult(PluginResult.Status.STATUS_ERROR);
        } catch (Exception e) {
            Logger.e(getLogTag(), "execSync Uncaught exception from plugin" + e.getMessage());
            pluginStatusResult = new PluginStatusResult(PluginResult.Status.STATUS_ERROR);
        }

        return pluginStatusResult;
    }

    /**
     * Return the PluginResult when blocked the plugin call.
     *
     * @param service plugin name
     * @param action  plugin action
     * @return PluginResult
     */
    @Nullable
    public PluginResult getBlockPluginResult(String service, String action) {
        TrustListChecker checker = this.trustListChecker;
        if (checker == null) {
            // No checker means no block result.
            return null;
        }

        return checker.getBlockPluginResult(service, action);
    }

    /**
     * Get the plugin object that implements a service.
     *
     * @param service The name of the service.
     * @return HwbrPlugin or null if not found.
     */
    @Nullable
    public HwbrPlugin getPlugin(String service) {
        final HwbrPlugin ret;
        synchronized (lock) {
            HwbrPlugin instance = instances.get(service);
            if (instance != null) {
                return instance;
            }
            PluginEntry entry = entries.get(service);
            if (entry == null) {
                Logger.w(getLogTag(), "Plugin entry not exist.");
                return null;
            }

            if (entry.plugin != null) {
                ret = entry.plugin;
            } else if (!StringUtils.isEmpty(entry.className)) {
                ret = instantiatePlugin(entry.className);
            } else {
                ret = null;
            }

            if (ret == null) {
                Logger.w(TAG, "instantiatePlugin error, pluginEntry may be invalid");
                return null;
            }

            // The plugin is initialized before being cached, so everything in instances is
            // initialized. A failed instantiation is not cached, so every later call retries the
            // reflection.
            ret.privateInitialize(service, webView);
            Logger.i(getLogTag(), "getPlugin - put: " + service);
            instances.put(service, ret);
        }
        return ret;
    }

    /**
     * Get method info.
     *
     * @param pluginList plugin data.
     * @param needCheck  need to check params
     * @return JSONObject plugin method info.
     */
    public JSONObject queryPluginApis(JSONArray pluginList, boolean needCheck) {
        JSONObject result = new JSONObject();
        if (pluginList == null) {
            Logger.w(getLogTag(), "pluginList is null!");

            return result;
        }

        try {
            JSONArray functions = new JSONArray();
            JSONArray listeners = new JSONArray();
            result.put(FUNCTIONS_KEY, functions);
            result.put(LISTENERS_KEY, listeners);

            for (int i = 0; i < pluginList.length(); i++) {
                String pluginApiStr = pluginList.optString(i);
                if (pluginApiStr == null) {
                    Logger.w(getLogTag(), "pluginApiStr is null!");
                    continue;
                }

                // A dot-only string such as "..." splits into zero parts and is skipped. "a.b.c"
                // is treated as service "a" and action "b".
                String[] split = pluginApiStr.split("\\.");
                if (split.length < 1) {
                    Logger.w(getLogTag(), "pluginApi is invalid!");
                    continue;
                }

                // A single part, e.g. "geo", asks for every function and listener of that service.
                // Two parts, e.g. "geo.start", ask for that one name only.
                Pair<String, String> pluginPair = (split.length == 1) ? new Pair<>(split[0], null)
                    : new Pair<>(split[0], split[1]);

                // For a whole-service query, the action passed to the trust list is null.
                if (needCheck && !isInvokeAllowed(pluginPair.first, pluginPair.second)) {
                    Logger.w(getLogTag(), "pluginApi is not trusted!");
                    continue;
                }

                fillPluginInfo(pluginPair, result);
            }
        } catch (JSONException e) {
            Logger.e(getLogTag(), "JSONException when query result");
        }

        return result;
    }

    /**
     * get all plugin entries in manager
     *
     * @return plugin entries
     */
    public List<PluginEntry> getEntries() {
        Collection<PluginEntry> plugins;
        synchronized (lock) {
            plugins = entries.values();
        }
        return new ArrayList<>(plugins);
    }

    /**
     * get plugin service names
     *
     * @return compiled list of api
     */
    public JSONArray getServiceNames() {
        JSONArray api = new JSONArray();
        Collection<PluginEntry> plugins;
        synchronized (lock) {
            // Values keep registration order because the map is a LinkedHashMap.
            plugins = new ArrayList<>(entries.values());
        }
        for (PluginEntry entry : plugins) {
            api.put(entry.name);
        }
        return api;
    }

    /**
     * get current page URL
     *
     * @return page url
     */
    @Nullable
    public String getPageUrl() {
        String url = this.currentUrl;
        if (url != null) {
            return url;
        }

        // A URL set through setCurrentUrl wins. Otherwise the WebView is read on the UI thread,
        // and timeout, interruption or failure yields null.
        Future<String> getUrl = ThreadUtils.runOnUiThread(webView::getUrl);
        String webviewUrl;
        try {
            webviewUrl = getUrl.get(1L, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Logger.e(getLogTag(), "Exception will waiting: " + e.getMessage());
            return null;
        }
        return webviewUrl;
    }

    /**
     * If service with name pluginName exists in this PluginManager, return true. In other words, if
     * this PluginManager has a plugin with a name of pluginName, return true.
     *
     * @param pluginName pluginName, used as key of the map
     * @return true if exists
     */
    public boolean hasService(String pluginName) {
        boolean hasService;
        synchronized (lock) {
            // True for any registered entry, even one that was never instantiated or could not be.
            hasService = entries.get(pluginName) != null;
        }
        return hasService;
    }

    /**
     * Init plugin who has enabled equals true.
     */
    public final void init() {
        Logger.i(getLogTag(), "init");
        loadAutoStartPlugins();
    }

    /**
     * Notify corresponding plugin invoke started.
     *
     * @param service plugin name
     * @param action  plugin action
     */
    public void notifyInvokeStarted(String service, String action) {
        // Looking the plugin up creates it if it has only been registered so far.
        HwbrPlugin plugin = getPlugin(service);

        if (plugin == null) {
            Logger.e(TAG, "onInvokeStarted " + service + " plugin == null");
            return;
        }

        plugin.onInvokeStarted(action);
    }

    /**
     * Notify corresponding plugin invoke blocked.
     *
     * @param service plugin name
     * @param action  plugin action
     * @return PluginResult
     */
    @Nullable
    public PluginResult notifyPluginBlocked(String service, String action) {
        HwbrPlugin plugin = getPlugin(service);

        if (plugin == null) {
            Logger.e(TAG, "onPluginBlocked " + service + " plugin == null");
            return null;
        }

        return plugin.onPluginBlocked(action);
    }

    /**
     * Receive a message sent from JS to the Android host.
     *
     * @param id the message's id
     * @param data the message's data
     */
    public void postMessage(String id, Object data) {
        Logger.d(getLogTag(), "postMessage: " + id);

        synchronized (lock) {
            // Only instantiated plugins receive the message. Entries still waiting for lazy
            // creation miss it.
            for (HwbrPlugin plugin : instances.values()) {
                if (plugin != null) {
                    plugin.onMessage(id, data);
                }
            }
        }
    }

    /**
     * Remove all external plugins.
     */
    public void removeAllExternalPlugins() {
        synchronized (lock) {
            Logger.i(getLogTag(), "removeAllExternalPlugins");
            // Plugins whose service name is "app" are skipped by destroyPlugin and survive under
            // the key "app". Entries that never got an instance are dropped without any destroy
            // call.
            instances.forEach(PluginManager::destroyPlugin);

            HwbrPlugin appPlugin = instances.get("app");
            PluginEntry appEntry = entries.get("app");

            instances.clear();
            entries.clear();

            // If either the "app" instance or the "app" entry is missing, both maps stay empty.
            if (appPlugin == null || appEntry == null) {
                Logger.w(getLogTag(), "core plugin or entry is null");
                return;
            }

            instances.put("app", appPlugin);
            entries.put("app", appEntry);
        }
    }

    /**
     * Remove plugin and destroy by service name.
     *
     * @param service string type of class Plugin
     */
    public void removeService(String service) {
        if (StringUtils.isEmpty(service)) {
            Logger.w(getLogTag(), "Service is empty!");
            return;
        }

        synchronized (lock) {
            // The entry is removed even when no instance was ever created, and an unknown name
            // only logs. The "app" plugin gets no special treatment here.
            HwbrPlugin instance = instances.get(service);
            if (instance != null) {
                instance.destroy();
                instances.remove(service);
            }

            entries.remove(service);

            Logger.i(getLogTag(), "Service has removed: " + service);
        }
    }
}
