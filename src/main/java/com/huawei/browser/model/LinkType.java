/*
 * Chooses and reads the link a ButtonInfo offers, with one constant per link kind. The of method
 * maps a type string to a constant. That constant's getLinkType returns itself only when its link
 * can be used and DEFAULT otherwise, and getUrl returns the link, or an empty string, under the
 * same test. H5 and WEB only need a non-empty URL, while APP and QUICK_APP also ask the redirect
 * manager or FastViewUtil whether the link can be opened. DEFAULT is the fallback on every path
 * and never yields a URL.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;

import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import redirect.DirectSearchRedirectManager;

/**
 * {@link LinkType} support to choose the suitable retLink supported by {@link ButtonInfo}
 *
 */
public enum LinkType {
    /**
     * H5 link
     */
    H5 {
        @Override
        public LinkType getLinkType(@NonNull ButtonInfo buttonInfo) {
            String h5Url = buttonInfo.getButtonH5Url();
            // A null or empty H5 URL falls back to DEFAULT, so callers can treat DEFAULT as having
            // no usable link.
            if (h5Url == null || StringUtils.isEmpty(h5Url)) {
                return DEFAULT;
            }
            return H5;
        }

        @Override
        public String getUrl(@NonNull ButtonInfo buttonInfo) {
            String h5Url = buttonInfo.getButtonH5Url();
            if (h5Url == null || StringUtils.isEmpty(h5Url)) {
                return "";
            }
            return h5Url;
        }
    },
    /**
     * Web link
     */
    WEB {
        @Override
        public LinkType getLinkType(@NonNull ButtonInfo buttonInfo) {
            String webUrl = buttonInfo.getButtonWebUrl();
            if (webUrl == null || StringUtils.isEmpty(webUrl)) {
                return DEFAULT;
            }
            return WEB;
        }

        @Override
        public String getUrl(@NonNull ButtonInfo buttonInfo) {
            String webUrl = buttonInfo.getButtonWebUrl();
            if (webUrl == null || StringUtils.isEmpty(webUrl)) {
                return "";
            }
            return webUrl;
        }
    },
    /**
     * APP link, to open a normal app
     */
    APP {
        @Override
        public LinkType getLinkType(@NonNull ButtonInfo buttonInfo) {
            if (canOpenByAPPUrl(buttonInfo)) {
                return APP;
            }
            return DEFAULT;
        }

        @Override
        public String getUrl(@NonNull ButtonInfo buttonInfo) {
            // Uses the same availability check as getLinkType, so the two agree; the extra null
            // check keeps a null app URL from being returned.
            return canOpenByAPPUrl(buttonInfo) && buttonInfo.getButtonAppUrl() != null
                ? buttonInfo.getButtonAppUrl() : "";
        }
    },
    /**
     * Quick app (fast view) link
     */
    QUICK_APP {
        @Override
        public LinkType getLinkType(@NonNull ButtonInfo buttonInfo) {
            if (canOpenByFastAppUrl(buttonInfo)) {
                return QUICK_APP;
            }
            return DEFAULT;
        }

        @Override
        public String getUrl(@NonNull ButtonInfo buttonInfo) {
            return canOpenByFastAppUrl(buttonInfo) && buttonInfo.getButtonFastappUrl() != null
                ? buttonInfo.getButtonFastappUrl() : "";
        }
    },
    /**
     * There could be no links available to open from {@link ButtonInfo}
     */
    DEFAULT {
        @Override
        public LinkType getLinkType(@NonNull ButtonInfo buttonInfo) {
            return DEFAULT;
        }

        @Override
        public String getUrl(@NonNull ButtonInfo buttonInfo) {
            return "";
        }
    };

    /**
     * The match is exact and case-sensitive: "QUICKAPP" gives QUICK_APP, while "h5" or "QUICK_APP"
     * give DEFAULT. A null type throws NullPointerException, as any switch on a null String does.
     */
    public static LinkType of(String type) {
        switch (type) {
            case "H5":
                return H5;
            case "WEB":
                return WEB;
            case "APP":
                return APP;
            case "QUICKAPP":
                return QUICK_APP;
            default:
                return DEFAULT;
        }
    }

    public abstract LinkType getLinkType(@NonNull ButtonInfo buttonInfo);

    public abstract String getUrl(@NonNull ButtonInfo buttonInfo);

    /**
     * Package-private helper used by APP; whether the raw app URL is usable is decided by
     * DirectSearchRedirectManager.
     */
    boolean canOpenByAPPUrl(@NonNull ButtonInfo buttonInfo) {
        String appUrl = buttonInfo.getButtonAppUrl();
        return DirectSearchRedirectManager.getInstance().isSchemaUrlAvailable(appUrl);
    }

    /**
     * Both conditions must hold: the URL is a fast view URL, and a fast view can be started from
     * the application context.
     */
    boolean canOpenByFastAppUrl(@NonNull ButtonInfo buttonInfo) {
        return FastViewUtil.isFastViewUrl(buttonInfo.getButtonFastappUrl())
            && FastViewUtil.couldStartFastView(AppContextHolder.getAppContext());
    }
}
