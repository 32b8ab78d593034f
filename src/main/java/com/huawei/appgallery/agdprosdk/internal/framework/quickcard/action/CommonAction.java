/*
 * Dispatches quick card common actions from a JSON string. Its actionType selects one of two
 * paths: a handler inside the SDK, or a request forwarded to the app market through RequestSender.
 * The internal handlers find the card's CardInstance by the instanceId in the JSON and use its
 * Context to start activities. One starts an activity from a deeplink inside a fixed target
 * package. The other builds an app market detail URI and opens it. No state is kept between calls,
 * and each call parses its own JSON.
 */
package com.huawei.appgallery.agdprosdk.internal.framework.quickcard.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.appgallery.agdprosdk.CardInstance;
import com.huawei.appgallery.agdprosdk.CardInstanceManager;
import com.huawei.appgallery.agdprosdk.LogUtils;
import com.huawei.appgallery.agdprosdk.RequestSender;
import com.huawei.appgallery.agdprosdk.StringBuilderUtils;
import com.huawei.appgallery.agdprosdk.internal.framework.quickcard.action.api.ICommonAction;
import com.huawei.appmarket.service.externalservice.distribution.common.request.CommonParams;
import com.huawei.appmarket.service.externalservice.distribution.common.request.CommonRequest;
import com.huawei.fastsdk.AbsQuickCardAction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡片通用Action处理
 */
public class CommonAction extends AbsQuickCardAction implements ICommonAction {
    /**
     * Exclusive lower bound of the internal range: 100 itself is not internal and goes to
     * sendCommonRequest.
     */
    public static final int TYPE_INTERNAL_ACTION_BASE = 100;

    public static final int TYPE_DELAY_DEEPLINK = 101;

    public static final int TYPE_MORE_DEEPLINK = 102;

    public static final int TYPE_QUICK_OPEN = 103;

    /**
     * Exclusive upper bound: 200 and above are forwarded to the app market.
     */
    public static final int TYPE_AG_ACTION_BASE = 200;

    private static final String TAG = "CommonAction";

    public static final String ACTION_TYPE = "actionType";

    public static final String PACKAGE_NAME = "packageName";

    public static final String IS_SHOP_IN_SHOP = "isShopInShop";

    @Override
    public void commonAction(String params) {
        JSONObject jsonObject;
        // Null or empty input is logged and dropped before any parsing.
        if (TextUtils.isEmpty(params)) {
            LogUtils.warn(TAG, "The common action passed an invalid parameter.");
            return;
        }

        LogUtils.debug(TAG, "commonAction| params=" + params);
        int actionType;
        boolean isInternalAction;

        try {
            jsonObject = new JSONObject(params);
            // optInt yields 0 when the key is missing or not numeric, so such input falls outside
            // 101..199 and is forwarded as a common request with type 0.
            actionType = jsonObject.optInt(ACTION_TYPE);

            // 100到200之间为SDK内置action，其余为AppGallery的action
            isInternalAction =
                    actionType > TYPE_INTERNAL_ACTION_BASE && actionType < TYPE_AG_ACTION_BASE;
        } catch (JSONException e) {
            // Malformed JSON ends the call without forwarding anything.
            LogUtils.warn(TAG, "commonAction | JSONException,return");
            return;
        }

        // 此处为SDK内置action
        if (isInternalAction) {
            handleInternalAction(actionType, jsonObject);
        } else {
            // 此处为AppGallery的action
            sendCommonRequest(actionType, jsonObject);
        }
    }

    public final void handleDelayDeepLink() {

    }

    /**
     * Builds a request body with the action type, the card's packageName (an empty string if
     * absent) and a fixed taskMethod, then sends it. The outcome is only logged with its status
     * code.
     */
    public final void sendCommonRequest(int actionType, @NonNull JSONObject jsonObject) {
        CommonParams commonParams = new CommonParams();
        commonParams.addParams(ACTION_TYPE, actionType);
        commonParams.addParams(PACKAGE_NAME, jsonObject.optString(PACKAGE_NAME));
        commonParams.addParams("taskMethod", "task.quickcard");
        CommonRequest request = new CommonRequest();
        request.setJsonData(commonParams.toJson());
        RequestSender.send(request, status -> LogUtils.info(TAG,
                StringBuilderUtils.newBuilder("CommonAction result ").append(status.getStatusCode()).toString()));
    }

    private void handleInternalAction(int actionType, JSONObject jsonData) {
        switch (actionType) {
            case TYPE_DELAY_DEEPLINK:
                handleDelayDeepLink();
                break;
            case TYPE_MORE_DEEPLINK:
                handleMoreDeepLinkAction(jsonData);
                break;
            case TYPE_QUICK_OPEN:
                handleQuickOpenAction(jsonData);
                break;
            // Values from 101 to 199 that have no handler here, such as 150, reach this branch and
            // are only logged.
            default:
                LogUtils.error(TAG, "handleInternalAction unknown action " + actionType);
                break;
        }
    }

    private void handleQuickOpenAction(JSONObject jsonData) {
        // The value under the deeplink key becomes the Intent data URI below.
        String packageName = jsonData.optString("deeplink");
        int instanceId = jsonData.optInt("instanceId");
        CardInstance cardInstance = CardInstanceManager.getCardInstance(instanceId);
        // Without an instance or its Context there is nothing to start the activity from, so the
        // action is dropped.
        if (cardInstance == null || cardInstance.getContext() == null) {
            LogUtils.warn(TAG, "handleQuickOpenAction cardInstance null");
            return;
        }

        Uri uri = Uri.parse(packageName);
        Context context = cardInstance.getContext();
        // 通过快应用中心打开
        try {
            Intent intent = new Intent();
            intent.setData(uri);
            // Limiting the Intent to one package makes only that package's activities candidates
            // for the URI.
            intent.setPackage("com.huawei.fastapp");
            // NEW_TASK is needed because the card Context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start, such as no matching activity, is logged and swallowed.
            LogUtils.warn("DeepLinkUtils",
                    StringBuilderUtils.newBuilder("openQuickApp failed : ").append(e.getMessage()).toString());
        }
    }

    private void handleMoreDeepLinkAction(JSONObject jsonObject) {
        int instanceId = jsonObject.optInt("instanceId");
        CardInstance cardInstance = CardInstanceManager.getCardInstance(instanceId);
        String detailId = jsonObject.optString("detailId");
        boolean isShopInShop = jsonObject.optBoolean(IS_SHOP_IN_SHOP);
        String moreParams = jsonObject.optString("params");
        // Both a detail id and a live card instance are required, and either one missing ends the
        // action after logging.
        if (TextUtils.isEmpty(detailId) || cardInstance == null) {
            LogUtils.warn(TAG, "handleMoreDeepLinkAction , instanceId " + instanceId + ", detailId " + detailId);
            return;
        }

        // In shop-in-shop mode the card's click params are dropped, which also makes the channel
        // parameters below get appended.
        String cardClickParams = isShopInShop ? "" : moreParams;
        JSONObject uriJson = new JSONObject();
        JSONArray paramArray = new JSONArray();
        JSONObject uriParam = new JSONObject();
        try {
            // Produces {"params":[{"name":"uri","type":"String","value":detailId}]}. A
            // JSONException here leaves uriJson as {}, and the URI is still built.
            uriParam.put("name", "uri");
            uriParam.put("type", "String");
            uriParam.put("value", detailId);
            paramArray.put(uriParam);
            uriJson.put("params", paramArray);
        } catch (JSONException e) {
            LogUtils.warn("DeepLinkUtils", StringBuilderUtils.newBuilder("JSONException ").append(e.toString()).toString());
        }
        String encodedParams = uriJson.toString();
        try {
            // URL-encoding lets the braces and quotes sit inside the params query value. If
            // encoding fails, the raw JSON is used.
            encodedParams = URLEncoder.encode(encodedParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.debug("DeepLinkUtils",
                    StringBuilderUtils.newBuilder("UnsupportedEncodingException ").append(e.toString()).toString());
        }
        // moreParams is appended as given, directly after the encoded JSON, without encoding.
        Uri uri = Uri.parse("hiapp://com.huawei.appmarket?activityName=activityUri|appdetail.activity&params="
                + encodedParams + cardClickParams);
        // 无卡片点击参数时补充渠道信息
        if (TextUtils.isEmpty(cardClickParams)) {
            // The URI already has a query, so these are added with '&'. For example, detailId
            // "abc" with no click params gives ...&params=<encoded JSON>&channelId=<host
            // package>&referrer=more&callType=AGDPROSDK-more.
            uri = uri.buildUpon()
                    .appendQueryParameter("channelId", cardInstance.getContext().getPackageName())
                    .appendQueryParameter("referrer", "more")
                    .appendQueryParameter("callType", "AGDPROSDK-more")
                    .build();
        }
        LogUtils.debug(TAG, StringBuilderUtils.newBuilder("handleMoreDeepLinkAction uri ").append(uri.toString()).toString());
        // Opening is delegated to LogUtils.openDeepLink with the card's Context.
        LogUtils.openDeepLink(cardInstance.getContext(), uri);
    }

    @Override
    public String getName() {
        return "Action.common";
    }
}
