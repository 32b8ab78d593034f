/*
 * Runs a queue of calls one at a time against a single shared context, passing each call a
 * callback that reports its result or registers a cancel handle. A successful result is posted to
 * the UI thread and starts the next call. A failure cancels the run and hands the result to the
 * listener's give-up method. An empty queue tells the listener the context is loaded and then
 * cancels. A stop flag on the context's state is checked before each poll and turns the run into
 * result handling for a result built from code 2. Cancelling clears the queue and the listener and
 * invokes the handle registered by the running call, if any.
 */
package com.huawei.browser.talravia.stream;

import androidx.annotation.Nullable;

import com.huawei.browser.talravia.api.AbleCancelBack;
import com.huawei.browser.talravia.api.FerryingSites;
import com.huawei.browser.talravia.api.TalraViaCall;
import com.huawei.browser.talravia.api.TalraViaDataFetcherListener;
import com.huawei.browser.talravia.state.TalraViaContext;
import com.huawei.browser.talravia.state.TalraViaResult;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.serviceregistry.model.anno.NonNull;

import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * pipe line.
 */
public class TalraViaStream {
    private static final String LOG_TAG = "TalraViaStream";

    @NonNull
    private TalraViaContext context;

    private final ConcurrentLinkedQueue<ActionHolder<TalraViaCall>> callQueue =
            new ConcurrentLinkedQueue<>();

    @Nullable
    private TalraViaDataFetcherListener dataFetcherListener;

    /**
     * Volatile, so a handle set through interrupt by the running call is visible to cancel. It is
     * cleared before each call starts and when each result arrives, so a finished call's handle is
     * never invoked.
     */
    @Nullable
    private volatile AbleCancelBack cancelCallback;

    public TalraViaStream(@NonNull TalraViaContext context,
                              @NonNull TalraViaDataFetcherListener dataFetcherListener) {
        this.context = context;
        this.dataFetcherListener = dataFetcherListener;
        this.callQueue.clear();
    }

    public static TalraViaStream create(@NonNull TalraViaContext context,
                                            @NonNull TalraViaDataFetcherListener dataFetcherListener) {
        return new TalraViaStream(context, dataFetcherListener);
    }

    private void notifyLoaded(TalraViaDataFetcherListener loader) {
        loader.onLoaded(context);
    }

    /**
     * Cancels first, so the field listener is already null when onGiveUp runs. No later result or
     * finish can reach the listener again, but the local reference still receives this one result.
     */
    private void giveUp(TalraViaResult result, TalraViaDataFetcherListener loader) {
        this.cancel();
        loader.onGiveUp(result);
    }

    /**
     * Calls run in the order they are added. Returning this lets callers chain additions before
     * the first runNextStep.
     */
    public TalraViaStream addCall(TalraViaCall action) {
        this.callQueue.add(new ActionHolder<>(action));
        return this;
    }

    /**
     * After this, runNextStep finds an empty queue and a null listener, so it neither starts more
     * calls nor reports loaded.
     */
    public void cancel() {
        Optional.ofNullable(cancelCallback)
                .ifPresent(AbleCancelBack::cancel);
        this.dataFetcherListener = null;
        this.callQueue.clear();
    }

    public void runNextStep() {
        Logger.infoLog(LOG_TAG, "exec step");
        if (this.context == null) {
            Logger.infoLog(LOG_TAG, "context == null");
            return;
        }
        // Stop is checked before polling, so the remaining calls are skipped. Whether the run then
        // continues or gives up depends on the isSuccess of the code-2 result in handleResult.
        if (this.context.getState()
                .isStopNow()) {
            Logger.infoLog(LOG_TAG, "do stop");
            handleResult(new TalraViaResult(2));
            return;
        }
        // poll returns null on an empty queue. A holder whose value is null also yields null here,
        // so it ends the run as if the queue were empty, and the cancel in the else branch drops
        // any later calls.
        TalraViaCall nextStep = Optional.of(callQueue)
                .map(ConcurrentLinkedQueue::poll)
                .map(ActionHolder::getValue)
                .orElse(null);
        if (nextStep != null) {
            // Reset before starting, so only this call's interrupt can register a handle.
            cancelCallback = null;
            nextStep.doFerrying(context, new FerryingSites() {
                @Override
                public void call(TalraViaResult result) {
                    // Results are posted to the UI thread, so handleResult and the next step
                    // always run there, whatever thread the call reports on.
                    dispatchResult(result);
                }

                @Override
                public void interrupt(AbleCancelBack callcancel) {
                    cancelCallback = callcancel;
                }
            });
        } else {
            Logger.infoLog(LOG_TAG, "is finish");
            // The loaded notice goes out once: the cancel that follows nulls the listener.
            Optional.ofNullable(dataFetcherListener)
                    .ifPresent(TalraViaStream.this::notifyLoaded);
            this.cancel();
        }
    }

    private void dispatchResult(TalraViaResult result) {
        ThreadUtils.runOnUiThread(() -> {
            onUiResult(result);
        });
    }

    private void onUiResult(TalraViaResult result) {
        handleResult(result);
    }

    private void handleResult(TalraViaResult result) {
        // The call that produced this result has finished, so its cancel handle no longer applies.
        this.cancelCallback = null;
        if (result.isSuccess()) {
            runNextStep();
        } else {
            Logger.errorLog(LOG_TAG, "failed is " + result.getCode());
            // If the run was already cancelled the listener is null, and the failure is only
            // logged.
            Optional.ofNullable(this.dataFetcherListener)
                    .ifPresent(loader -> TalraViaStream.this.giveUp(result, loader));
        }
    }
}
