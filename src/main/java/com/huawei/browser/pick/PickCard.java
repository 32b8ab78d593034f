package com.huawei.browser.pick;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * A pick card of the shortcut page, filled from its JSON config: the site or fast app it opens.
 */
public class PickCard {
    @SerializedName("url")
    @Nullable
    private String url;

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * A card without a URL opens nothing and is reported as an empty slot.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(url);
    }

    /**
     * The value the exposure report carries for this card: the fast app id for a fast view URL,
     * else the URL itself ("" when unknown).
     *
     * @param fastViewUrl whether the card's URL is a fast view URL
     * @return the report value
     */
    public String getReportUrl(boolean fastViewUrl) {
        String reportUrl = fastViewUrl ? FastViewUrlUtils.getAppId(url) : url;
        return reportUrl == null ? "" : reportUrl;
    }
}
