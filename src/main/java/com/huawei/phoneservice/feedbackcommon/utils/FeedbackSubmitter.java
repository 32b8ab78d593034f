/*
 * Builds a feedback submission from a FeedbackInfo and SDK settings, sends it through
 * FeedbackCommonManager and reports the outcome to a weakly held SubmitListener. The outcome is
 * given as a callback type, a number and an optional message. submit stores the listener and calls
 * buildAndSubmit, which picks updateInfo when the SDK's isDeepLink value is "Y" and submitWithZip
 * otherwise. Those two first attempts react to a 401 that the SDK flags as an access-token error
 * by waiting for a new token. They then resend once, through submitAndDeleteZip or submitPlain
 * respectively, and those two do not retry again. Each send replaces the weak handle to the
 * previous Submit kept in the inherited submitRef.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackInfo;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackSubmitRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackSubmitResponse;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackZipBean;
import com.huawei.phoneservice.feedbackcommon.network.FeedbackWebConstants;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FeedbackSubmitter extends DataShieldErrors {
    /**
     * Weak, so a listener that is collected before the server answers receives no call.
     */
    private WeakReference<SubmitListener> listenerRef;
    private List<String> zipPaths;
    private FeedbackInfo feedbackInfo;

    /**
     * isZip decides whether the zip file name and zipBeans are put on the request; zipPaths
     * becomes the request's file list only when it is non-null.
     */
    public FeedbackSubmitter(Context context, boolean isZip, List<String> zipPaths, List<FeedbackZipBean> zipBeans, FeedbackInfo feedbackInfo) {
        this.context = context;
        this.zipPaths = zipPaths;
        this.feedbackInfo = feedbackInfo;
        zipEnabled = isZip;
        this.zipBeans = zipBeans;
    }

    public void submit(SubmitListener listener) {
        if (listener != null) {
            listenerRef = new WeakReference<>(listener);
        }

        buildAndSubmit();
    }

    protected void buildAndSubmit() {
        // With no FeedbackInfo nothing is sent and the listener is never called.
        if (feedbackInfo == null) {
            return;
        }

        FeedbackSubmitRequest request = new FeedbackSubmitRequest();
        request.setProblemId(feedbackInfo.getProblemId());
        request.setChannel(FaqSdk.getSdk().getSdk("channel"));
        request.setCountry(FaqSdk.getSdk().getSdk("country"));
        request.setLanguageCode(FaqSdk.getSdk().getSdk("languageCode"));
        request.setLanguage(FaqSdk.getSdk().getSdk("language"));
        request.setProblemDesc(feedbackInfo.getProblemDesc());
        request.setContact(feedbackInfo.getContact());

        if (zipPaths != null) {
            request.setFileList(zipPaths);
        }

        request.setShaSn(FaqSdk.getSdk().getSdk("shaSN"));
        request.setEmuiVersion(FaqSdk.getSdk().getSdk("emuiVersion"));
        request.setAppVersion(FaqSdk.getSdk().getSdk("appVersion"));
        request.setModel(FaqSdk.getSdk().getSdk("model"));
        request.setAccessToken(FaqSdk.getSdk().getSdk("accessToken"));

        // Software version and SR code are optional: each is set only when non-empty, otherwise it
        // is left unset on the request.
        String softwareVersion = FaqSdk.getSdk().getSdk("softversion");
        if (!TextUtils.isEmpty(softwareVersion)) {
            request.setSoftVersion(softwareVersion);
        }

        if (!TextUtils.isEmpty(feedbackInfo.getSrCode())) {
            request.setSrCode(feedbackInfo.getSrCode());
        }

        request.setProblemType(feedbackInfo.getProblemType());

        if (!TextUtils.isEmpty(String.valueOf(feedbackInfo.getAssociatedId()))) {
            request.setAssociatedId(feedbackInfo.getAssociatedId());
            request.setUniqueCode(feedbackInfo.getUniqueCode());
        }

        if (zipEnabled) {
            // The stored name has no extension; for example a zip file name of "log" is sent as
            // "log.zip".
            request.setZipFileName(feedbackInfo.getZipFileName() + ".zip");
            request.setZipBeans(zipBeans);
        }

        if ("Y".equals(FaqSdk.getSdk().getSdk("isDeepLink"))) {
            updateInfo(request);
        } else {
            submitWithZip(request);
        }
    }

    /**
     * First attempt outside deep-link mode. On success it deletes the file at getZipFilePath, then
     * reports type 6 with number -1 and the server's message.
     */
    private void submitWithZip(final FeedbackSubmitRequest request) {
        Submit subObj = FeedbackCommonManager.INSTANCE.callFeedBackService(
            context,
            request,
            new FaqCallback<FeedbackSubmitResponse>(FeedbackSubmitResponse.class, null) {
                @Override
                public void onResult(@Nullable final Throwable error, @Nullable final FeedbackSubmitResponse result) {
                    final boolean success = error == null && result != null;
                    if (success) {
                        ZipUtil.deleteFile(new File(FeedbackWebConstants.getZipFilePath(FeedbackSubmitter.this.context)));
                        notifySubmit(6, -1, result.message);
                    } else {
                        // A retry is set up only for a FaqWebServiceException with code 401 while
                        // the SDK reports an access-token error. Any other 401 falls through to
                        // notifyError.
                        boolean needRetry = (error instanceof FaqWebServiceException) && (((FaqWebServiceException) error).errorCode == 401 && FaqSdk.getISdk().haveSdkErr("accessToken"));
                        if (needRetry) {
                            // Retry once the access token has been refreshed
                            BaseSdkUpdateRequest updateReq = new BaseSdkUpdateRequest<FeedbackSubmitRequest>(request) {
                                @Override
                                public void onCallback(String paramName, String paramValue, String newValue, FeedbackSubmitRequest requestData) {
                                    // Updates for other parameters are ignored and leave this
                                    // listener registered.
                                    if ("accessToken".equals(paramName)) {
                                        // Unregistering before resending means a later token
                                        // change cannot send the same request a second time.
                                        FaqSdk.getISdk().unregisterUpdateListener(this);
                                        if (updateRequestRef != null) {
                                            updateRequestRef.clear();
                                            updateRequestRef = null;
                                        }
                                        requestData.setAccessToken(newValue);
                                        // The resend goes through submitPlain, whose success path
                                        // does not delete the zip file.
                                        submitPlain(requestData);
                                    }
                                }
                            };
                            // Only the newest retry listener is tracked; clear() empties the old
                            // weak handle but does not unregister that listener.
                            if (updateRequestRef != null) {
                                updateRequestRef.clear();
                            }
                            updateRequestRef = new WeakReference<>(updateReq);
                            FaqSdk.getISdk().registerUpdateListener(updateReq);
                            // Registration comes before onSdkErr, so a new token delivered from
                            // inside that call still reaches the listener.
                            FaqSdk.getISdk().onSdkErr("accessToken", FaqSdk.getSdk().getSdk("accessToken"));
                        } else if (error instanceof SocketTimeoutException || error instanceof ConnectException) {
                            // Timeouts and refused connections are reported as type 7, number 1,
                            // with no message.
                            notifySubmit(7, 1, null);
                        } else if (error instanceof FaqWebServiceException) {
                            notifyError((FaqWebServiceException) error);
                        } else {
                            // Errors of any other kind go to notifyError with null, which yields
                            // number 3.
                            notifyError(null);
                        }
                    }
                }
            }
        );
        // clear() only empties the previous weak handle; the earlier call itself is not cancelled
        // by it.
        if (submitRef != null) {
            submitRef.clear();
        }
        submitRef = new WeakReference<>(subObj);
    }

    /**
     * Second attempt after a token refresh in the non-deep-link path. It reports results like
     * submitWithZip but sets up no further retry.
     */
    private void submitPlain(final FeedbackSubmitRequest request) {
        Submit submit = FeedbackCommonManager.INSTANCE.callFeedBackService(
            context,
            request,
            new FaqCallback<FeedbackSubmitResponse>(FeedbackSubmitResponse.class, null) {
                @Override
                public void onResult(@Nullable final Throwable error, @Nullable final FeedbackSubmitResponse result) {
                    final boolean success = error == null && result != null;
                    if (success) {
                        notifySubmit(6, -1, result.message);
                    } else if (error instanceof SocketTimeoutException || error instanceof ConnectException) {
                        notifySubmit(7, 1, null);
                    } else if (error instanceof FaqWebServiceException) {
                        notifyError((FaqWebServiceException) error);
                    }
                }
            }
        );
        if (submitRef != null) {
            submitRef.clear();
        }
        submitRef = new WeakReference<>(submit);
    }

    /**
     * Deep-link first attempt. It sends through updateFeedBackInfo rather than
     * callFeedBackService, and it does not delete the zip file on success.
     */
    private void updateInfo(final FeedbackSubmitRequest request) {
        Submit submit = FeedbackCommonManager.INSTANCE.updateFeedBackInfo(
            context,
            request,
            new FaqCallback<FeedbackSubmitResponse>(FeedbackSubmitResponse.class, null) {
                @Override
                public void onResult(@Nullable final Throwable error, @Nullable final FeedbackSubmitResponse result) {
                    final boolean success = error == null && result != null;
                    if (success) {
                        notifySubmit(6, -1, result.message);
                    } else {
                        boolean needRetry = (error instanceof FaqWebServiceException) && (((FaqWebServiceException) error).errorCode == 401 && FaqSdk.getISdk().haveSdkErr("accessToken"));
                        if (needRetry) {
                            // Retry once the access token has been refreshed
                            BaseSdkUpdateRequest updateReq = new BaseSdkUpdateRequest<FeedbackSubmitRequest>(request) {
                                @Override
                                public void onCallback(String paramName, String paramValue, String newValue, FeedbackSubmitRequest requestData) {
                                    if ("accessToken".equals(paramName)) {
                                        FaqSdk.getISdk().unregisterUpdateListener(this);
                                        if (updateRequestRef != null) {
                                            updateRequestRef.clear();
                                            updateRequestRef = null;
                                        }
                                        requestData.setAccessToken(newValue);
                                        // The resend goes through callFeedBackService via
                                        // submitAndDeleteZip, not through updateFeedBackInfo.
                                        submitAndDeleteZip(requestData);
                                    }
                                }
                            };
                            if (updateRequestRef != null) {
                                updateRequestRef.clear();
                            }
                            updateRequestRef = new WeakReference<>(updateReq);
                            FaqSdk.getISdk().registerUpdateListener(updateReq);
                            FaqSdk.getISdk().onSdkErr("accessToken", FaqSdk.getSdk().getSdk("accessToken"));
                        } else if (!(error instanceof SocketTimeoutException) && !(error instanceof ConnectException)) {
                            if (error instanceof FaqWebServiceException) {
                                notifyError((FaqWebServiceException) error);
                            }
                        } else {
                            notifySubmit(7, 1, null);
                        }
                    }
                }
            }
        );
        if (submitRef != null) {
            submitRef.clear();
        }
        submitRef = new WeakReference<>(submit);
    }

    /**
     * Resend after a token refresh in deep-link mode. Like submitWithZip it deletes the zip file
     * on success, but it never retries again.
     */
    private void submitAndDeleteZip(final FeedbackSubmitRequest request) {
        Submit submit = FeedbackCommonManager.INSTANCE.callFeedBackService(
            context,
            request,
            new FaqCallback<FeedbackSubmitResponse>(FeedbackSubmitResponse.class, null) {
                @Override
                public void onResult(@Nullable final Throwable error, @Nullable final FeedbackSubmitResponse result) {
                    final boolean success = error == null && result != null;
                    if (success) {
                        ZipUtil.deleteFile(new File(FeedbackWebConstants.getZipFilePath(FeedbackSubmitter.this.context)));
                        notifySubmit(6, -1, result.message);
                    } else if (error instanceof SocketTimeoutException || error instanceof ConnectException) {
                        notifySubmit(7, 1, null);
                    } else if (error instanceof FaqWebServiceException) {
                        notifyError((FaqWebServiceException) error);
                    }
                }
            }
        );
        holdSubmit(submit);
    }

    /**
     * Shared form of the handle replacement that the other send methods write inline.
     */
    private void holdSubmit(Submit submit) {
        if (submitRef != null) {
            submitRef.clear();
        }
        submitRef = new WeakReference<>(submit);
    }

    /**
     * Maps a server error to a failure number: 3 by default, or the error's own code when that
     * code is 401 or 405 in deep-link mode. Example: code 405 gives notifySubmit(7, 405, null)
     * when isDeepLink is "Y" and notifySubmit(7, 3, null) otherwise. A null error always gives 3.
     */
    private void notifyError(FaqWebServiceException error) {
        int errorCode = 3;
        if (error != null && "Y".equals(FaqSdk.getSdk().getSdk("isDeepLink"))) {
            if (error.errorCode == 401 || error.errorCode == 405) {
                errorCode = error.errorCode;
            }
        }
        notifySubmit(7, errorCode, null);
    }

    private SubmitListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    /**
     * Drops the notification when no listener was given or the listener has been collected.
     */
    private void notifySubmit(int callbackType, int callbackNum, String message) {
        SubmitListener listener = getListener();
        if (listener != null) {
            listener.submitNotify(callbackType, callbackNum, message);
        }
    }
}
