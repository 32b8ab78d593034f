/*
 * Runs one network request per instance and reports its progress through a LiveData of Resource:
 * first a loading value, then one success or error value. A subclass sets up its request fields
 * and then calls loadResource, which checks connectivity, asks shouldFetch and calls createCall.
 * The promise callback sends a successful reply through processResponse and saveCallResult, and an
 * error reply through processErrorResponse. The other hooks default to null, 0 or true, so a
 * subclass overrides only what it needs. Every value is posted to the UI thread before it reaches
 * the LiveData.
 */
package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.data.Constants;
import com.huawei.feedskit.comments.data.DataProvider;
import com.huawei.feedskit.comments.repository.statistics.TimeConsuming;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.NetworkStatus;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.data.model.ErrorResponse;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Objects;

/**
 * A generic class that loads a resource from the network and exposes it as LiveData.
 *
 * @param <ResultType> Type for the Resource data
 * @param <ResponseType> Type for the API response
 */
public abstract class BaseNetworkBoundResource<ResponseType, ResultType> {

    private final Context context;
    private final DataProvider dataProvider;
    /**
     * Written only by setValue, always on the UI thread. asLiveData hands out this same object.
     */
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    /**
     * Records timing marks at the start, after the network reply and after saving, then logs them.
     */
    @NonNull private final TimeConsuming timeConsuming = new TimeConsuming();

    @MainThread
    public BaseNetworkBoundResource(@NonNull Context context) {
        this.context = context;
        // Taken once from the Comments singleton when the resource is built.
        this.dataProvider = Comments.instance().getDataProvider();
    }

    /**
     * Only the user-forbidden server code starts a fresh account status query, which runs on the
     * UI thread.
     */
    private void checkAndUpdateUserStatus(int serverCode) {
        if (serverCode != Constants.ServerCode.USER_FORBIDDEN_COMMENT.getType()) {
            return;
        }

        ThreadUtils.runOnUiThread((() -> AccountStatusManager.instance().queryUserStatus(context)));
    }

    /**
     * The reply has three outcomes. A null response becomes a success with null data. A transport
     * failure (isSuccess false) becomes an error whose code comes from NetworkStatus.getStatus. A
     * reply with a non-success HTTP code becomes an error that carries the server code from
     * processErrorResponse. Only a successful HTTP code reaches processResponse and
     * saveCallResult, and observers receive the value that saveCallResult returns.
     */
    private void fetchFromNetwork() {
        createCall()
                .thenAcceptAsync(
                        result -> {
                            final HttpResponse<ResponseType> response = result.getResult();
                            if (response == null) {
                                setValue(Resource.success(null));
                                return;
                            }
                            timeConsuming.fetchFromNetwork();
                            if (response.isSuccess()) {
                                final int httpCode = response.getHttpCode();
                                if (HttpResponse.isHttpResultSuccess(httpCode)) {
                                    ResultType result1 =
                                            processResponse(context, response.getData());
                                    result1 = saveCallResult(result1);
                                    timeConsuming.saveCallResult();
                                    setValue(Resource.success(result1));
                                } else {
                                    final int serverCode =
                                            processErrorResponse(
                                                    httpCode, response.getErrorResponse());
                                    checkAndUpdateUserStatus(serverCode);
                                    setValue(
                                            Resource.error(
                                                    serverCode, getAllData(Status.ERROR)));
                                }
                            } else {
                                setValue(
                                        Resource.error(
                                                NetworkStatus.getStatus(response.getCode()),
                                                getAllData(Status.ERROR)));
                            }
                            // Timing is logged only for non-null responses, because the null case
                            // returns earlier.
                            timeConsuming.print();
                        });
    }

    /**
     * The equality check runs on the UI thread when the task is delivered. A value equal to the
     * one already held is dropped, so observers are not called twice for it.
     */
    private void setValue(Resource<ResultType> newValue) {
        ThreadUtils.postOnUiThread(
                () -> {
                    if (!Objects.equals(result.getValue(), newValue)) {
                        result.setValue(newValue);
                    }
                });
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    protected DataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Called from subclass constructors after their request fields are set, because createCall
     * runs synchronously from here. With no network, CODE_NO_CONNECTION follows the loading value
     * and no request is made. When shouldFetch is false, loading ends with success(null).
     */
    @MainThread
    void loadResource() {
        timeConsuming.start();

        setValue(Resource.loading(getAllData(Status.LOADING)));

        if (!NetworkUtils.isNetWorkConnected(context)) {
            setValue(Resource.error(NetworkStatus.CODE_NO_CONNECTION,
                getAllData(Status.ERROR)));
            return;
        }

        if (shouldFetch()) {
            fetchFromNetwork();
        } else {
            setValue(Resource.success(null));
        }
    }

    @Nullable
    protected ResultType getAllData(Status status) {
        return null;
    }

    @Nullable
    protected ResultType saveCallResult(@Nullable ResultType result) {
        return null;
    }

    /**
     * The default returns 0, so a subclass that keeps it gives its error resources the server code
     * 0.
     */
    protected int processErrorResponse(int httpCode, @Nullable ErrorResponse errorResponse) {
        return 0;
    }

    /**
     * A helper for subclasses. It returns the error body's code, or 0 when there is no body, and
     * logs under the caller's tag.
     */
    protected int processErrorResponse(
            int httpCode, @Nullable ErrorResponse errorResponse, String tag) {
        if (errorResponse == null) {
            Logger.w(tag, "reponse is null. httpCode: " + httpCode);
            return 0;
        }

        int serverCode = errorResponse.getCode();
        Logger.w(tag, "httpCode: " + httpCode + " serverCode:" + serverCode);
        return serverCode;
    }

    @Nullable
    protected ResultType processResponse(@NonNull Context context, @Nullable ResponseType response) {
        return null;
    }

    @MainThread
    protected boolean shouldFetch() {
        return true;
    }

    @NonNull
    @MainThread
    protected abstract Promise<HttpResponse<ResponseType>> createCall();
}
