package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackZipBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * State shared by feedback submitters: the context, the zip settings, and weak references to the
 * latest call and the latest token-retry listener.
 */
public class DataShieldErrors {
    protected Context context;

    protected boolean zipEnabled;

    protected List<FeedbackZipBean> zipBeans;

    protected WeakReference<Submit> submitRef;

    protected WeakReference<BaseSdkUpdateRequest> updateRequestRef;
}
