/*
 * Marks one feedback problem as read on the server and reports the outcome to a listener that is
 * held only by weak reference. startRead checks the problem id and whether the SDK has a server
 * address. It then lets sendReadStatus call the manager's setRead with the current access token.
 * Failures other than a 400 response store the problem locally as a failed record, while success
 * or a 400 deletes that record. notifyRead passes either null or the error, together with the
 * problem id.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackProblemData;
import com.huawei.phoneservice.feedbackcommon.entity.ProblemEntity;
import com.huawei.phoneservice.feedbackcommon.entity.SetReadResponse;

import java.lang.ref.WeakReference;
import java.net.ConnectException;

import org.jetbrains.annotations.Nullable;

public final class FeedbackReader {

    private WeakReference<OnReadListener> listenerRef;
    private WeakReference<Context> contextRef;
    private WeakReference<OnReadListener> cachedListenerRef;
    private String problemId;

    /**
     * A null listener leaves listenerRef null, so results then reach only a listener passed to
     * startRead.
     */
    public FeedbackReader(Context context, String problemId, OnReadListener onReadListener) {
        this.problemId = problemId;
        this.contextRef = new WeakReference<>(context);
        if (onReadListener != null) {
            listenerRef = new WeakReference<>(onReadListener);
        }
    }

    private OnReadListener fetchCachedListener() {
        return cachedListenerRef != null ? cachedListenerRef.get() : null;
    }

    /**
     * If both listeners are null or already collected, the result is dropped silently.
     */
    private void notifyRead(Throwable throwable) {
        OnReadListener listener = fetchCachedListener();
        if (listener == null) {
            listener = getListener();
            if (listener == null) {
                return;
            }
        }
        listener.read(throwable, problemId);
    }

    private OnReadListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    private void sendReadStatus() {
        FeedbackCommonManager.INSTANCE.setRead(
            contextRef.get(),
            FaqSdk.getSdk().getSdk("accessToken"),
            problemId,
            new FaqCallback<SetReadResponse>(SetReadResponse.class, null) {
                @Override
                public void onResult(@Nullable final Throwable error, @Nullable final SetReadResponse readStatus) {
                    final boolean readSuccess = error == null;
                    // Only a FaqWebServiceException carrying code 400 counts here; any other code,
                    // or another exception type, takes the failure branch.
                    boolean readFail4xx = (error instanceof FaqWebServiceException) && ((FaqWebServiceException) error).errorCode == 400;
                    // A 400 response is handled like success, so the pending record is dropped
                    if (!readSuccess && !readFail4xx) {
                        FeedbackProblemData.getInstance(contextRef.get()).saveFailProblem(new ProblemEntity(problemId));
                        notifyRead(error);
                    } else {
                        FeedbackProblemData.getInstance(contextRef.get()).deleteFailProblem(problemId);
                        notifyRead(null);
                    }
                }
            }
        );
    }

    /**
     * A non-null listener here replaces any earlier one from startRead and takes precedence over
     * the constructor listener.
     */
    public void startRead(OnReadListener onReadListener) {
        if (onReadListener != null) {
            cachedListenerRef = new WeakReference<>(onReadListener);
        }
        // An empty or null id is reported as an error without contacting the server and without
        // storing a failed record.
        if (TextUtils.isEmpty(problemId)) {
            notifyRead(new Throwable("problemId is Empty"));
            return;
        }
        if (FaqSdk.getISdk().hadAddress()) {
            sendReadStatus();
        } else {
            // Without a server address no request is made, and the problem is stored as a failed
            // record, just as a failed request would be.
            notifyRead(new ConnectException("Unable to connect to server"));
            FeedbackProblemData.getInstance(contextRef.get()).saveFailProblem(new ProblemEntity(problemId));
        }
    }
}
