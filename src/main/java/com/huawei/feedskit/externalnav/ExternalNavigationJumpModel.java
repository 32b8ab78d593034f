/*
 * Jump configuration bound to the source key it was looked up for, plus the URL being opened.
 * InterceptActionHandler keys its jump history by this key.
 */
package com.huawei.feedskit.externalnav;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.ExternalNavigationJumpConfig;

/*
 * {@link ExternalNavigationJumpConfig} bound to a source key, with the URL being opened.
 */
public class ExternalNavigationJumpModel extends ExternalNavigationJumpConfig {
    /**
     * Empty for mode-only models; InterceptActionHandler then skips history tracking and returns
     * the configured mode.
     */
    private final String key;

    /**
     * Set after construction and left out of toString.
     */
    @Nullable
    private String url;

    public ExternalNavigationJumpModel(int mode) {
        super(mode);
        key = "";
    }

    public ExternalNavigationJumpModel(@NonNull String key, @NonNull ExternalNavigationJumpConfig config) {
        super(config);
        this.key = key;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ExternalNavigationJumpModel{" +
                "key='" + key + '\'' +
                ", mode=" + mode +
                ", threshold=" + threshold +
                ", interval=" + interval +
                ", degradeMode=" + degradeMode +
                '}';
    }
}
