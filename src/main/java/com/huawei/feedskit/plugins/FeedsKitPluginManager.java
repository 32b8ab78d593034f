package com.huawei.feedskit.plugins;

import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.feedskit.hybrid.HybridBrowserPluginDelegate;
import com.huawei.feedskit.hybrid.HybridBrowserPluginHandler;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.hicloud.log.Logger;

import java.util.List;

import jsbridge.PluginEntry;

/**
 * Plugin management.
 *
 */
public class FeedsKitPluginManager {

    private static final String TAG = "FeedsKitPluginManager";

    /**
     * volatile is needed for double-checked locking, so no thread sees a partly constructed
     * instance.
     */
    @Nullable
    private static volatile FeedsKitPluginManager instance;

    @Nullable
    private FeedsKitPluginProvider feedsKitPluginProvider;

    /**
     * Get instance from FeedsKitPluginManager.
     *
     * @return FeedsKitPluginManager instance.
     */
    public static FeedsKitPluginManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the locked check
        // keeps two threads from each creating one.
        if (instance == null) {
            synchronized (FeedsKitPluginManager.class) {
                if (instance == null) {
                    instance = new FeedsKitPluginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Get list of PluginEntry.
     *
     * @return List of PluginEntry.
     */
    @Nullable
    public List<PluginEntry> getPluginEntries() {
        // Reads the field once so the null check and the call use the same provider.
        FeedsKitPluginProvider feedsKitPluginProvider = this.feedsKitPluginProvider;
        // Returns null until a provider has been set.
        return feedsKitPluginProvider == null ? null : feedsKitPluginProvider.getPluginEntries();
    }


    /**
     * SetDelegate of FeedsDetailPlugin.
     *
     * @param plugin          Instance of FeedsDetailPlugin.
     * @param feedsKitHandler News feed interface.
     */
    public void setDetailPluginDelegate(@Nullable HwbrPlugin plugin, @Nullable NewsFeedInteract feedsKitHandler) {
        // A null plugin fails instanceof too, so it only logs a warning and no delegate is set.
        if (plugin instanceof FeedsDetailPlugin) {
            ((FeedsDetailPlugin) plugin).setH5InteractDelegate(feedsKitHandler);
        } else {
            Logger.w(TAG, "is not FeedsDetailPlugin.");
        }
    }

    /**
     * SetDelegate of HybridBrowserPluginDelegate.
     *
     * @param plugin                Instance of HybridBrowserPluginDelegate.
     * @param hybridBrowserHandler Hybrid Browser interface.
     */
    public void setHybridBrowserPluginDelegate(@Nullable HwbrPlugin plugin, @Nullable HybridBrowserPluginHandler hybridBrowserHandler) {
        // Same rule as above: a null plugin or one of another type is logged and ignored.
        if (plugin instanceof HybridBrowserPluginDelegate) {
            ((HybridBrowserPluginDelegate) plugin).registerHybridBrowserPluginHandler(hybridBrowserHandler);
        } else {
            Logger.w(TAG, "is not HybridBrowserPluginDelegate.");
        }
    }

    /**
     * Set FeedsKit plugin provider.
     *
     * @param provider Plugin provider.
     */
    public void setPluginProvider(FeedsKitPluginProvider provider) {
        // A later call replaces the provider; passing null clears it, and getPluginEntries then
        // returns null.
        feedsKitPluginProvider = provider;
    }

    /**
     * Plugin provider.
     *
     */
    public interface FeedsKitPluginProvider {
        /**
         * Get list of plugin entries.
         *
         * @return List of PluginEntry.
         */
        List<PluginEntry> getPluginEntries();
    }
}
