/*
 * Loads pages of the user's feedback problem history and hands them to a weakly held
 * OnHistoryListener. start builds a FeedBackRequest from the constructor values plus the SDK token
 * and channel. requestList sends it with a HistoryLoadCallback, which calls back handleResponse or
 * showThrowable. filterProblems keeps only entries with an empty service request number and moves
 * startWith to the last id of each raw page. A page whose filtered part is too small can therefore
 * be followed by another request from that point. Entries gathered across such pages wait in
 * problemList until combineAndShowList merges them.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ProblemHistoryLoader {
    /**
     * Package-visible so that HistoryLoadCallback can clear it; holds filtered entries from
     * earlier pages of one load.
     */
    List<FeedBackResponse.ProblemEnity> problemList = new ArrayList();
    private Context context;
    private WeakReference<OnHistoryListener> listenerRef;
    private int pageSize;
    private String problemId;
    private int orderType;
    /**
     * Start of the next page. It is first set from the constructor, then overwritten by
     * filterProblems with the last problem id of each non-empty raw page, even when every entry on
     * that page is filtered out.
     */
    private String startWith;

    public ProblemHistoryLoader(Context context, String problemId, int pageSize, String startWith, int orderType) {
        this.context = context;
        this.pageSize = pageSize;
        this.startWith = startWith;
        this.problemId = problemId;
        this.orderType = orderType;
    }

    /**
     * Get listener
     * @return OnHistoryListener
     */
    private OnHistoryListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    /**
     * Filter problems without a service request number and remember the last problem id as the next start
     * @param problemList problemList
     * @return List
     */
    private List<FeedBackResponse.ProblemEnity> filterProblems(List<FeedBackResponse.ProblemEnity> problemList) {
        List<FeedBackResponse.ProblemEnity> filteredList = new ArrayList();
        if (!FaqCommonUtils.isEmpty(problemList)) {
            // The raw last element is used, so the cursor advances past entries the filter drops.
            // Example: a page with ids A, B, C where only A has no srno yields [A] and a next
            // start of C.
            startWith = problemList.get(problemList.size() - 1).getProblemId();
            for (FeedBackResponse.ProblemEnity problemEnity : problemList) {
                if (TextUtils.isEmpty(problemEnity.getSrno())) {
                    filteredList.add(problemEnity);
                }
            }
        }
        return filteredList;
    }

    private void showErrorView(FaqConstants.FaqErrorCode code) {
        OnHistoryListener listener = getListener();
        if (listener != null) {
            listener.setErrorView(code);
        }
    }

    private void requestList(FeedBackRequest feedbackRequest) {
        String startWith = feedbackRequest.getStartWith();
        // context is cast to Activity here, so the loader has to be constructed with an Activity
        // as its context.
        FeedbackCommonManager.INSTANCE.getFeedBackList((Activity) context, feedbackRequest, new HistoryLoadCallback(this, FeedBackResponse.class, (Activity) context, startWith, feedbackRequest));
    }

    public void start(OnHistoryListener listener) {
        if (listener != null) {
            listenerRef = new WeakReference(listener);
        }
        FeedBackRequest feedbackRequest = new FeedBackRequest();
        feedbackRequest.setAccessToken(SdkProblemManager.getSdk().getSdk("accessToken"));
        feedbackRequest.setProblemId(problemId);
        feedbackRequest.setStartWith(startWith);
        feedbackRequest.setPageSize(pageSize);
        feedbackRequest.setProblemSourceCode(SdkProblemManager.getSdk().getSdk("channel"));
        feedbackRequest.setOrderType(orderType);
        this.requestList(feedbackRequest);
    }

    /**
     * Variant whose callback uses the local startWith. If a first-page request (empty start)
     * filters down to nothing, it re-requests through requestList from the advanced cursor; an
     * empty later page shows EMPTY_DATA_ERROR instead.
     */
    final void fetchList(FeedBackRequest feedbackRequest, final String startWith) {
        FeedbackCommonManager.INSTANCE.getFeedBackList((Activity) context, feedbackRequest, new FaqCallback<FeedBackResponse>(FeedBackResponse.class, (Activity) context) {

            @Override
            public void onResult(@Nullable final Throwable error, @Nullable final FeedBackResponse feedBackResponse) {
                if (error == null) {
                    List<FeedBackResponse.ProblemEnity> filteredList = filterProblems(feedBackResponse.getDataList());
                    if (!FaqCommonUtils.isEmpty(filteredList)) {
                        showData(feedBackResponse.getDataList(), filteredList);
                    } else if (TextUtils.isEmpty(startWith)) {
                        feedbackRequest.setStartWith(ProblemHistoryLoader.this.startWith);
                        requestList(feedbackRequest);
                    } else {
                        showErrorView(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR);
                    }
                } else {
                    showThrowable(error);
                }
            }
        });
    }

    /**
     * Chooses between showing, accumulating and requesting again. It uses both the start this
     * request was sent with (the parameter) and the advanced cursor (the field).
     */
    final void handleResponse(FeedBackResponse response, final String startWith, FeedBackRequest feedbackRequest) {
        List<FeedBackResponse.ProblemEnity> filteredList = filterProblems(response.getDataList());
        if (!FaqCommonUtils.isEmpty(filteredList)) {
            // A full page that still holds too few entries is collected and the next page is requested
            boolean isTimeFilter = TextUtils.isEmpty(startWith) && !TextUtils.isEmpty(ProblemHistoryLoader.this.startWith) && response.getDataList().size() == 50 && filteredList.size() < ProblemHistoryLoader.this.pageSize;
            if (!isTimeFilter) {
                combineAndShowList(response, filteredList);
                return;
            }
            ProblemHistoryLoader.this.problemList.addAll(filteredList);
        } else if (!FaqCommonUtils.isEmpty(filteredList) || TextUtils.isEmpty(startWith)) {
            if (TextUtils.isEmpty(startWith) && !TextUtils.isEmpty(ProblemHistoryLoader.this.startWith)) {
                // Continue below
            } else {
                ProblemHistoryLoader.this.showErrorView(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR);
                return;
            }
        } else {
            // A later page (non-empty start) with no survivors still shows what earlier pages
            // collected, combined with the empty list.
            combineAndShowList(response, filteredList);
            return;
        }
        // Reusing the same request object keeps the token, page size and order type; only the
        // start changes to the advanced cursor.
        feedbackRequest.setStartWith(ProblemHistoryLoader.this.startWith);
        requestList(feedbackRequest);
    }

    /**
     * Earlier entries come first, followed by this page's; the raw data list is passed alongside
     * unfiltered.
     */
    private void combineAndShowList(FeedBackResponse response, List<FeedBackResponse.ProblemEnity> filteredList) {
        List<FeedBackResponse.ProblemEnity> combinedList = new ArrayList();
        if (!FaqCommonUtils.isEmpty(problemList)) {
            combinedList.addAll(problemList);
        }
        combinedList.addAll(filteredList);
        showData(response.getDataList(), combinedList);
    }

    final void showThrowable(Throwable throwable) {
        OnHistoryListener listener = getListener();
        if (listener != null) {
            listener.setThrowableView(throwable);
        }
    }

    /**
     * Passes both the raw page and the filtered list; nothing is shown if the listener is gone.
     */
    private void showData(List<FeedBackResponse.ProblemEnity> resultList, List<FeedBackResponse.ProblemEnity> problemList) {
        OnHistoryListener listener = getListener();
        if (listener != null) {
            listener.showData(resultList, problemList);
        }
    }
}
