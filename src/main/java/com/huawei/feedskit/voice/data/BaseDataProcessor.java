package com.huawei.feedskit.voice.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.voice.VoiceReaderHelper;
import com.huawei.feedskit.voice.data.network.VoiceHttpResponse;
import com.huawei.hicloud.concurrent.Promise;

/**
 * BaseDataProcessor
 *
 * @param <ResponseType> 响应原始结果
 * @param <ResultType>   格式化结果
 */
public abstract class BaseDataProcessor<ResponseType, ResultType> {
    @NonNull
    private final DataProvider dataProvider;

    /**
     * The provider is captured once here. VoiceReaderHelper must already hold a provider when any
     * processor is constructed.
     */
    public BaseDataProcessor() {
        this.dataProvider = VoiceReaderHelper.instance().getDataProvider();
    }

    /**
     * 获取网路请求返回结果
     *
     * @return 异步执行结果
     */
    @NonNull
    protected abstract Promise<VoiceHttpResponse<ResponseType>> createCall();

    /**
     * 获取数据
     *
     * @return ResultType
     */
    public Promise<ResultType> loadData() {
        // The inner response, which may be null, goes to processResponse, and its return value
        // becomes loadData's result.
        return createCall().thenApply(result -> {
                    final VoiceHttpResponse<ResponseType> response = result.getResult();
                    return processResponse(response);
                });
    }

    /**
     * 对服务数据进行处理
     *
     * @param response 服务数据
     * @return 后处理结果
     */
    @Nullable
    protected Promise.Result<ResultType> processResponse(@Nullable VoiceHttpResponse<ResponseType> response) {
        // Default result is null. Subclasses override this to produce a result.
        return null;
    }

    /**
     * 初始化promise result
     *
     * @param result 结果
     * @param <U>    泛型
     * @return Promise.Result<U>
     */
    protected <U> Promise.Result<U> withPromise(@Nullable U result) {
        // Always wraps with code 0, which callers in this package check as success, even when
        // result is null.
        return new Promise.Result<>(0, result);
    }

    /**
     * 获取数据处理相关Provider
     *
     * @return dataProvider
     */
    @NonNull
    protected DataProvider getDataProvider() {
        return dataProvider;
    }
}
