/*
 * Joins three checks into one answer: isAppGuideSupported and isAgdSupported from AgAppGuideUtils
 * must be true and isGmsSupported must be false. The constructor links the handlers once, and
 * supportAppGuide walks them in that order, returning true only when each one does.
 */
package com.huawei.browser.agd.appdiversion;

import com.huawei.browser.agd.utils.AgAppGuideUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.utils.GmsUtil;

/**
 * Chain of Responsibility Pattern Judge whether AppGuide should be skipped .
 */
public class AppGuideSupportCombine extends AppDiversionHandler {

    private static final String LOG_TAG = "AppGuideSupportCombineImpl";

    /**
     * The Head handler .
     */
    private AppDiversionHandler headHandler;

    /**
     * Instantiates a new App guide support combine.
     */
    AppGuideSupportCombine() {
        initHandlers();
    }

    /**
     * Order decides which checks run: the walk stops at the first false, so when
     * isAppGuideSupported is false the other two are never called.
     */
    private void initHandlers() {
        AppDiversionHandler agdHandler = new AgdSupportedHandler();
        AppDiversionHandler appGalleryHandler = new AppGallerySupportedHandler();
        AppDiversionHandler gmsMissingHandler = new GmsMissingHandler();

        // Set AgdSupportedHandler as headHandler.
        this.headHandler = agdHandler;
        // Set handlers chain.
        agdHandler.setNextHandler(appGalleryHandler);
        appGalleryHandler.setNextHandler(gmsMissingHandler);
    }

    @Override
    public boolean supportAppGuide() {
        // Walks the links through getNextHandler instead of having each handler call its
        // successor; the last link has no next handler, which ends the loop.
        AppDiversionHandler nextHandler = headHandler;
        while (nextHandler != null) {
            if (!nextHandler.supportAppGuide()) {
                Logger.debugLog(LOG_TAG, "not supportAppGuide!");
                return false;
            }
            nextHandler = nextHandler.getNextHandler();
        }

        Logger.debugLog(LOG_TAG, " supportAppGuide!");
        return true;
    }

    private static class AgdSupportedHandler extends AppDiversionHandler {
        @Override
        public boolean supportAppGuide() {
            return AgAppGuideUtils.isAppGuideSupported();
        }
    }

    private static class AppGallerySupportedHandler extends AppDiversionHandler {
        @Override
        public boolean supportAppGuide() {
            return AgAppGuideUtils.isAgdSupported();
        }

    }

    private static class GmsMissingHandler extends AppDiversionHandler {
        @Override
        public boolean supportAppGuide() {
            // Inverted: this link passes only when isGmsSupported returns false for the
            // application context.
            return !GmsUtil.isGmsSupported(AppContextHolder.getAppContext());
        }

    }
}
