/*
 * Builds ACTION_VIEW intents aimed at the market package. One is built from a ready deep-link
 * string. The other assembles a hiapp URI for an app detail page. The detail variant serialises a
 * one-element list of name/type/value entries to JSON with Gson and puts it in the URI's "params"
 * query parameter, next to the activity name and the channel ID. Both intents are wrapped in
 * SafeIntent, passed through IntentUtils.filterIntent and given the market package, so only that
 * package's activities can resolve them.
 */
package com.huawei.browser.agd.utils;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Agd DeepLink工具类，封装两个DeepLink，一个是打开华为应用市场，一个是打开应用市场具体应用详情
 */
public class AgdDeepLinkTool {
    public static final String APPMARKET_PACKAGE = "com.huawei.appmarket";
    private static final String TAG = "AgdDeepLinkTool";
    /**
     * Exported for callers to pass as channelId to getHiappIntent; nothing in this class reads it.
     */
    public static final String APPMARKET_CHANNEL_ID = "3001002";

    /**
     * 获取华为应用市场华为应用详情页面的DeepLink
     *
     * @param hiappDeeplink the String
     * @return the DeepLinkIntent
     */
    public static Intent getDeepLinkIntent(String hiappDeeplink) {
        Logger.infoLog(TAG, "getDeepLinkIntent");
        Intent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
        SafeIntentUtils.safeSetPackage(intent, APPMARKET_PACKAGE);
        // Uri.parse does not validate its input, so a malformed string still yields a Uri, while a
        // null argument makes it throw.
        Uri ifTest = Uri.parse(hiappDeeplink);
        IntentUtils.filterIntent(intent);
        intent.setData(ifTest);
        return intent;
    }

    /**
     * 获取华为应用市场指定应用详情页面的DeepLink
     *
     * @param detailId  华为应用市场带包名的detailId
     * @param channelId 渠道ID
     * @return the deep link intent
     */
    public static Intent getHiappIntent(@NonNull String detailId, @NonNull String channelId) {
        Logger.infoLog(TAG, "getHiappIntent");
        // Example: detailId "X" serialises to
        // {"params":[{"name":"uri","type":"String","value":"X"}]}, with keys in field order. Gson
        // omits null fields by default, so a null value would drop the "value" key.
        DeepLinkParam deepLinkParam = new DeepLinkParam("uri", "String", detailId);
        List<DeepLinkParam> params = new ArrayList<>();
        params.add(deepLinkParam);
        DeepLinkParams appURLParam = new DeepLinkParams();
        appURLParam.setParams(params);
        String paramJson = GsonUtils.instance().toJson(appURLParam);

        Uri uri = new Uri.Builder().scheme("hiapp")
            .authority(APPMARKET_PACKAGE)
            .appendQueryParameter("activityName", "activityUri|appdetail.activity")
            .appendQueryParameter("params", paramJson)
            .appendQueryParameter("channelId", channelId)
            .build();
        Intent appDetailURIIntent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
        IntentUtils.filterIntent(appDetailURIIntent);
        appDetailURIIntent.setData(uri);
        SafeIntentUtils.safeSetPackage(appDetailURIIntent, APPMARKET_PACKAGE);
        return appDetailURIIntent;
    }

    /**
     * Parameter entry serialised by Gson; the SerializedName values fix the JSON keys even if the
     * fields are renamed.
     */
    private static class DeepLinkParam {
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @Nullable
        @SerializedName("value")
        private String value;

        DeepLinkParam(String name, String type, @Nullable String value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        /**
         * @return name
         */
        public String getName() {
            return name;
        }

        /**
         * @return type
         */
        public String getType() {
            return type;
        }

        /**
         * @return value
         */
        @Nullable
        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(@Nullable String value) {
            this.value = value;
        }
    }

    /**
     * Wrapper whose only field becomes the top-level "params" array in the JSON.
     */
    private static class DeepLinkParams {
        @Nullable
        @SerializedName("params")
        private List<DeepLinkParam> params;

        /**
         * @return params
         */
        @Nullable
        List<DeepLinkParam> getParams() {
            return params;
        }

        public void setParams(List<DeepLinkParam> params) {
            this.params = params;
        }
    }
}
