/*
 * Runs one judging chain at a time for a push context. fetch cancels the previous stream, stores
 * the context and callback, marks the context BEFORE_REQ, and builds a quick chain for native
 * sources or a full chain otherwise. The shared listener resets the stored context to IDLE when
 * the chain loads or gives up, but only a load reaches the callback. cancel marks an unfinished
 * context STOP and cancels the stream.
 */
package com.huawei.browser.talravia.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.talravia.api.TalraViaDataFetcherListener;
import com.huawei.browser.talravia.state.TalraViaContext;
import com.huawei.browser.talravia.state.TalraViaResult;
import com.huawei.browser.talravia.state.TalraViaState;
import com.huawei.browser.talravia.stream.TalraViaStream;
import com.huawei.browser.log.Logger;

import app.push.helper.TalraViaCommonHelper;
import app.push.helper.TalraViaH5Helper;
import app.push.helper.TalraViaNativeHelper;

import java.util.Optional;
import java.util.function.Consumer;

public class TalraViaDataFetcher {
    private static final String TAG = "TalraViaDataFetcher";

    /**
     * These three fields describe only the latest fetch and are replaced on each call to fetch.
     */
    @Nullable private TalraViaContext currentContext;
    @Nullable private TalraViaStream fetchStream;
    @Nullable private Consumer<TalraViaContext> onLoaded;

    private final TalraViaDataFetcherListener listener =
            new TalraViaDataFetcherListener() {

                private static void notifyConsumer(
                        TalraViaContext state, Consumer consumer) {
                    consumer.accept(state);
                }

                @Override
                public void onLoaded(TalraViaContext context) {
                    Logger.infoLog(TAG, "loading completed");
                    // Resets the stored context, which is the one from the latest fetch and not
                    // necessarily the context argument.
                    if (currentContext != null) {
                        currentContext.setState(TalraViaState.IDLE);
                    }
                    // The callback receives the context delivered by the stream; before any fetch,
                    // onLoaded is null and nothing is called.
                    Optional.ofNullable(onLoaded).ifPresent((c) -> notifyConsumer(context, c));
                }

                @Override
                public void onGiveUp(TalraViaResult result) {
                    // A give-up only logs its code and resets the state; the callback is not
                    // called, so nothing is shown.
                    Logger.infoLog(TAG, "onGiveUp result = " + result.getCode());
                    if (currentContext != null) {
                        currentContext.setState(TalraViaState.IDLE);
                    }
                }
            };

    @Nullable
    public TalraViaContext getCurrentContext() {
        return currentContext;
    }

    /**
     * Does nothing when no fetch has run or the state is already finished; otherwise the state is
     * set to STOP before the stream is cancelled.
     */
    public void cancel() {
        // 取消时修改state
        if (currentContext != null && (!currentContext.getState().isFinish())) {
            currentContext.setState(TalraViaState.STOP);
            Logger.infoLog(TAG, "clear stream");
            Optional.ofNullable(fetchStream).ifPresent(TalraViaStream::cancel);
        } else {
            Logger.infoLog(TAG, "not need cancel");
        }
    }

    public void fetch(
            @NonNull TalraViaContext context, @NonNull Consumer<TalraViaContext> onLoaded) {
        // Cancelling first stops the replaced chain from running on.
        Optional.ofNullable(fetchStream).ifPresent(TalraViaStream::cancel);
        currentContext = context;
        this.onLoaded = onLoaded;
        context.setState(TalraViaState.BEFORE_REQ);
        // Native sources take the quick chain and every other source the full one.
        if (context.isNativeSource()) {
            startQuickFetch(context);
        } else {
            startFullFetch(context);
        }
    }

    /**
     * Each call is one check or request, run in the order added. The H5 chain checks cloud control
     * first and the blocklisted domain before the request. After the request and the capsule word
     * check, it runs the no-click, threshold and foreground checks again on the state at that
     * later point. Calling this directly, unlike fetch, neither cancels a running stream nor sets
     * BEFORE_REQ.
     */
    public void startFullFetch(TalraViaContext context) {
        // 执行加载。
        fetchStream =
                TalraViaStream.create(context, listener)
                        .addCall(TalraViaH5Helper::checkCloudControl)
                        .addCall(TalraViaCommonHelper::checkPushState)
                        .addCall(TalraViaCommonHelper::checkPullType)
                        .addCall(TalraViaH5Helper::checkBlocklistDomain)
                        .addCall(TalraViaH5Helper::checkThresholdH5)
                        .addCall(TalraViaCommonHelper::checkNoCardClick)
                        .addCall(TalraViaCommonHelper::checkTimeInterval)
                        .addCall(TalraViaCommonHelper::checkHostForeground)
                        .addCall(TalraViaCommonHelper::checkSmartNoImage)
                        .addCall(TalraViaH5Helper::checkPageWaitTime)
                        .addCall(TalraViaH5Helper::sendH5Request)
                        .addCall(TalraViaH5Helper::checkCapsuleWord)
                        .addCall(TalraViaCommonHelper::checkNoCardClick)
                        .addCall(TalraViaH5Helper::checkThresholdH5)
                        .addCall(TalraViaCommonHelper::checkHostForeground);
        // Nothing runs until this first step is started.
        fetchStream.runNextStep();
    }

    /**
     * The native chain checks push state and pull type before cloud control, and waits on the page
     * earlier. After the request it repeats the no-click check, adds a deduplicate check, and
     * re-runs the wait and foreground checks.
     */
    public void startQuickFetch(TalraViaContext context) {
        // 执行加载。
        fetchStream =
                TalraViaStream.create(context, listener)
                        .addCall(TalraViaCommonHelper::checkPushState)
                        .addCall(TalraViaCommonHelper::checkPullType)
                        .addCall(TalraViaNativeHelper::checkCloudControl)
                        .addCall(TalraViaNativeHelper::checkPageWaitTime)
                        .addCall(TalraViaCommonHelper::checkNoCardClick)
                        .addCall(TalraViaCommonHelper::checkTimeInterval)
                        .addCall(TalraViaCommonHelper::checkHostForeground)
                        .addCall(TalraViaCommonHelper::checkSmartNoImage)
                        .addCall(TalraViaNativeHelper::sendNativeRequest)
                        .addCall(TalraViaCommonHelper::checkNoCardClick)
                        .addCall(TalraViaNativeHelper::checkDeduplicate)
                        .addCall(TalraViaNativeHelper::checkPageWaitTime)
                        .addCall(TalraViaCommonHelper::checkHostForeground);
        fetchStream.runNextStep();
    }
}
