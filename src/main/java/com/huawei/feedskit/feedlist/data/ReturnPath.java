/*
 * Picks the page a back action should return to from an LpPageConfiguration, and exposes that
 * choice as a type code plus a target value. of() chooses the constant; callers then read
 * getPathType() for the code and getPathValue(config) for the destination, taken from the same
 * configuration.
 */
package com.huawei.feedskit.feedlist.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.LpPageConfiguration;

/**
 *
 * 返回路径
 */
@Keep
public enum ReturnPath {
    /**
     * Fallback case: its value is an empty string whatever configuration is passed, including
     * null.
     */
    MAIN_PAGE {
        public static final String MAIN_PAGE_TYPE = "1";

        @Override
        public String getPathType() {
            return MAIN_PAGE_TYPE;
        }

        @Nullable
        @Override
        public String getPathValue(@Nullable LpPageConfiguration configuration) {
            return "";
        }
    },
    CHANNEL_PAGE {
        public static final String CHANNEL_PAGE_TYPE = "2";

        @Override
        @Nullable
        public String getPathValue(@Nullable LpPageConfiguration configuration) {
            // A null configuration yields an empty string; for a non-null one the configuration's
            // own value is returned as is.
            if (configuration == null) {
                return "";
            }
            return configuration.getBackJumpDestination();
        }

        @Override
        public String getPathType() {
            return CHANNEL_PAGE_TYPE;
        }
    },
    TAB_PAGE {
        public static final String TAB_PAGE_TYPE = "3";

        @Override
        @Nullable
        public String getPathValue(@Nullable LpPageConfiguration configuration) {
            if (configuration == null) {
                return "";
            }
            return configuration.getBackJumpTab();
        }

        @Override
        public String getPathType() {
            return TAB_PAGE_TYPE;
        }
    };

    @Nullable
    public abstract String getPathType();

    @Nullable
    public abstract String getPathValue(@Nullable LpPageConfiguration configuration);

    /**
     * 不同返回类型的按钮
     *
     * @param lpPageConfiguration LpPageConfiguration
     * @return 返回路径参数
     */
    public static ReturnPath of(@Nullable LpPageConfiguration lpPageConfiguration) {
        // Channel support is checked before tab support, so a configuration that allows both
        // yields CHANNEL_PAGE, while one that allows neither yields MAIN_PAGE, as a null one does.
        if (lpPageConfiguration == null) {
            return MAIN_PAGE;
        }
        if (lpPageConfiguration.isSupportBackJumpChannel()) {
            return CHANNEL_PAGE;
        } else if (lpPageConfiguration.isSupportBackJumpTab()) {
            return TAB_PAGE;
        } else {
            return MAIN_PAGE;
        }
    }
}
