/*
 * Process-wide singleton that starts two customized bookmark loads at most once each: preset
 * bookmarks through the operator home-page URL cache, and MDM bookmarks through a loader given a
 * new handler. Each load has its own flag that is never reset, so repeated loadAsync calls from
 * any thread trigger each load only once per process.
 */
package com.huawei.browser.bookmarks.mgr;

import androidx.annotation.NonNull;

import com.huawei.browser.bookmarks.mdm.MdmBookmarkLoader;
import com.huawei.browser.bookmarks.mdm.MdmBookmarksHandler;
import com.huawei.browser.cache.OperatorHomePageUrlCache;
import com.huawei.browser.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class CustomizedBookmarkLoadMgr {
    private static final String TAG = "CustomizedBookmarkLoadMgr";

    /**
     * Set before the loader runs, so an MDM load that fails is not attempted again.
     */
    @NonNull
    private final AtomicBoolean mdmLoaded = new AtomicBoolean(false);

    @NonNull
    private final AtomicBoolean presetLoaded = new AtomicBoolean(false);

    @NonNull
    public static CustomizedBookmarkLoadMgr getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void loadMdmBookmarks() {
        // compareAndSet lets exactly one caller flip the flag; all later or concurrent callers log
        // and return.
        if (!mdmLoaded.compareAndSet(false, true)) {
            Logger.infoLog(TAG, "mdm bookmark has loaded once, just exit");
            return;
        }

        MdmBookmarkLoader.create().load(new MdmBookmarksHandler());
    }

    private void loadPresetBookmarks() {
        if (!presetLoaded.compareAndSet(false, true)) {
            Logger.infoLog(TAG, "preset bookmark has loaded once, just exit");
            return;
        }

        OperatorHomePageUrlCache.getInstance().scheduleCustBookmarkUpdate();
    }

    /**
     * Preset scheduling always comes before the MDM load, and each step is skipped after its first
     * call.
     */
    public void loadAsync() {
        Logger.infoLog(TAG, "loadAsync begin");
        loadPresetBookmarks();
        loadMdmBookmarks();
    }

    private CustomizedBookmarkLoadMgr() {

    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        @NonNull
        public static final CustomizedBookmarkLoadMgr INSTANCE = new CustomizedBookmarkLoadMgr();
    }
}
