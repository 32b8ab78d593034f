/*
 * Holds immutable settings for handlers that load pages or start fast apps: a home page listener,
 * the fast app scene type and whether page loads wait LOAD_URL_DELAY_MILLIS. The constructor
 * copies each value from the Builder, so changing the Builder after build does not affect contexts
 * already built.
 */
package com.huawei.browser.shortcut.urlhandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo.SceneType;

/**
 * url handler context
 */
public final class UrlHandlerContext {

    /**
     * These are immutable settings shared by the handlers of one chain, and they are built only
     * through Builder.
     */
    @Nullable
    private final HomePageListener homePageListener;

    private final SceneType sceneType;

    /**
     * True makes SitesUrlHandler and PpsSiteUrlHandler post page loads 30 ms late; false posts
     * them with no delay.
     */
    private final boolean delay;

    @Nullable
    public HomePageListener getHomePageListener() {
        return homePageListener;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    public boolean isDelay() {
        return delay;
    }

    private UrlHandlerContext(Builder builder) {
        this.homePageListener = builder.homePageListener;
        this.delay = builder.delay;
        this.sceneType = builder.sceneType;
    }

    /**
     * builder
     */
    public static class Builder {

        @Nullable
        private HomePageListener homePageListener;

        private boolean delay = false;

        /**
         * Default used when setSceneType is never called; delay defaults to false and the listener
         * to null.
         */
        private SceneType sceneType = SceneType.COLOMBO_SHORTCUT_TOP_PICK_CARD;

        /**
         * 构造方法对象
         *
         * @return UrlHandlerContext
         */
        public UrlHandlerContext build() {
            return new UrlHandlerContext(this);
        }

        /**
         * setHomePageListener
         *
         * @param homePageListener homePageListener
         * @return Builder
         */
        @NonNull
        public Builder setHomePageListener(@Nullable HomePageListener homePageListener) {
            // Null is accepted, but the page-loading handlers then stop without loading the page
            // or forwarding the item.
            this.homePageListener = homePageListener;
            return this;
        }

        @NonNull
        public Builder setSceneType(@NonNull SceneType sceneType) {
            this.sceneType = sceneType;
            return this;
        }

        @NonNull
        public Builder setDelay(boolean delay) {
            this.delay = delay;
            return this;
        }
    }
}
