package com.huawei.phoneservice.feedbackcommon.utils;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

import java.util.List;

/**
 * Receives the problem history: the raw page and the entries to show, or an error.
 */
public interface OnHistoryListener {
    void setErrorView(FaqConstants.FaqErrorCode code);

    void setThrowableView(Throwable throwable);

    void showData(List<FeedBackResponse.ProblemEnity> resultList, List<FeedBackResponse.ProblemEnity> problemList);
}
