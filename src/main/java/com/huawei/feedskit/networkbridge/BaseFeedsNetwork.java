/*
 * Base for one feeds request bound to a fixed address, which sends a GET or POST through an
 * optional FeedsNetwork. Subclasses supply the headers, the body object and, if they wish, a
 * timeout and the DSP flag. For a POST, buildBody turns the body object into a Gson tree and adds
 * the client object from the FeedsNetwork under the "client" key. With no FeedsNetwork, both get
 * and post return a promise that is already complete, and no request is made.
 */
package com.huawei.feedskit.networkbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.Map;

public abstract class BaseFeedsNetwork {
    /**
     * JSON key under which the client object is added to every POST body that has one.
     */
    private static final String CLIENT = "client";

    @Nullable
    protected final FeedsNetwork feedsNetwork;

    private static final String TAG = "BaseFeedsNetwork";

    private final String address;

    /**
     * When true, requests go through the WithFullUrl variants of FeedsNetwork; the one-address
     * constructor sets it to false.
     */
    private final boolean isFullUrl;

    /**
     * BaseFeedsNetwork
     *
     * @param address 请求地址
     * @param feedsNetwork NetWork
     */
    public BaseFeedsNetwork(@NonNull String address, @Nullable FeedsNetwork feedsNetwork) {
        this(address, feedsNetwork, false);
    }

    /**
     * BaseFeedsNetwork
     *
     * @param address 请求地址
     * @param feedsNetwork NetWork
     * @param isFullUrl 是否完整地址
     */
    public BaseFeedsNetwork(@NonNull String address, @Nullable FeedsNetwork feedsNetwork, boolean isFullUrl) {
        this.address = address;
        this.isFullUrl = isFullUrl;
        this.feedsNetwork = feedsNetwork;
    }

    /**
     * Adds the client object to the given body in place and returns the JSON text, so a client of
     * {"v":1} on a body {"a":2} gives {"a":2,"client":{"v":1}}; with no client it returns null,
     * whatever the body holds.
     */
    @Nullable
    private String addClientBody(@NonNull JsonObject body, @Nullable JsonObject client) {
        if (client == null) {
            return null;
        }
        body.add(CLIENT, client);
        return body.toString();
    }

    @Nullable
    protected String buildBody() {
        Object body = getBodyObject();
        JsonObject clientJsonObject = null;
        // A missing FeedsNetwork leaves the client null, so the body built below is null as well.
        if (feedsNetwork != null) {
            clientJsonObject = feedsNetwork.getClientJsonObject(needDspRequest());
        }
        // A missing body or one that gives no tree still yields a body that holds only the client
        // object.
        if (body == null) {
            Logger.d(TAG, "body is null!");
            return addClientBody(new JsonObject(), clientJsonObject);
        }
        JsonElement jsonElement = GsonUtils.instance().toJsonTree(body);
        if (jsonElement == null) {
            Logger.w(TAG, "body to jsonTree is null!");
            return addClientBody(new JsonObject(), clientJsonObject);
        }
        JsonObject bodyObject = jsonElement.getAsJsonObject();
        if (bodyObject == null) {
            Logger.w(TAG, "get body object is null!");
            return addClientBody(new JsonObject(), clientJsonObject);
        }
        return addClientBody(bodyObject, clientJsonObject);
    }

    @Nullable
    protected abstract Map<String, String> buildHeader();

    /**
     * Headers come from buildHeader on each call; the body is not used for GET.
     */
    @NonNull
    public Promise<HttpResult> get(int priority) {
        // Without a network the promise is completed at once with -1 and no result, so callers
        // still get a non-null promise.
        if (feedsNetwork == null) {
            Logger.e(TAG, "get: feedsNetwork is null!");
            Promise<HttpResult> defaultPromise = new Promise<>();
            defaultPromise.complete(-1, null);
            return defaultPromise;
        }
        if (isFullUrl) {
            return feedsNetwork.getWithFullUrl(address, buildHeader(), priority, getTimeout());
        } else {
            return feedsNetwork.get(address, buildHeader(), priority, getTimeout());
        }
    }

    /**
     * getBodyObject
     *
     * @return Object Object
     */
    @Nullable
    public abstract Object getBodyObject();

    /**
     * Subclasses override this to pass a timeout with each request; the base value is 0.
     */
    protected int getTimeout() {
        return 0;
    }

    /**
     * buildHeader is evaluated before buildBody because of Java's left-to-right argument order.
     */
    @NonNull
    public Promise<HttpResult> post(int priority) {
        if (feedsNetwork == null) {
            Logger.e(TAG, "post: feedsNetwork is null!");
            Promise<HttpResult> defaultPromise = new Promise<>();
            defaultPromise.complete(-1, null);
            return defaultPromise;
        }
        if (isFullUrl) {
            return feedsNetwork.postWithFullUrl(address, buildHeader(), buildBody(), priority, getTimeout());
        } else {
            return feedsNetwork.post(address, buildHeader(), buildBody(), priority, getTimeout());
        }
    }

    /**
     * Passed to getClientJsonObject when the body is built; subclasses return true to ask for the
     * DSP form of the client object.
     */
    protected boolean needDspRequest() {
        return false;
    }
}
