/*
 * Reports failed image loads. The listener holds a ReportParams. When a Glide load fails, it
 * checks that the exception, the params, the channel id, the cp id and the doc data are all
 * present. It then sends error reports through the InfoFlowModuleReport singleton, with a code
 * chosen from the exception's causes. Successful loads report nothing.
 */
package com.huawei.feedskit.feedlist.imageloader.listeners;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * 日志上报监听器
 *
 */
class LogReportListener<T> implements RequestListener<T> {
    private static final String TAG = "LogReportListener";

    /**
     * May be null, in which case a failure is only logged and no report is sent.
     */
    @Nullable
    private final ReportParams params;

    LogReportListener(@Nullable ReportParams params) {
        this.params = params;
    }

    private void handleLoadFailed(@Nullable GlideException e) {
        if (e == null) {
            Logger.i(TAG, "onLoadFailed: exception is null!");
            return;
        }

        if (params == null) {
            Logger.i(TAG, "onLoadFailed: report params is null!");
            return;
        }

        // A report needs a non-empty channel id and cp id and a non-null doc data; position,
        // section type and the other strings are passed as they are, nulls included.
        if (StringUtils.isEmpty(params.getChannelId()) || StringUtils.isEmpty(params.getCpId()) || params.getDocData() == null) {
            Logger.i(TAG, "onLoadFailed: necessary param is null or empty!");
            return;
        }

        List<Throwable> causes = e.getCauses();
        // With no recorded causes there is nothing to classify, so exactly one report goes out
        // with the codes "1" and "99".
        if (ListUtil.isEmpty(causes)) {
            InfoFlowModuleReport.getInstance().infoFlowImageLoadErrorReport(
                    params.getChannelId(), params.getCpId(), params.getDocData(),
                    "1", "99", params.getPosition(),
                    params.getSectionType(), params.getDocExtInfo(), params.getOriCpId(), params.getOriDoc(), params.getCpMode());
            return;
        }

        // One report is sent per cause that has a non-empty message, so three such causes send
        // three reports, and causes without a message send none.
        for (Throwable e1 : causes) {
            String message = e1.getMessage();
            if (message == null || StringUtils.isEmpty(message)) {
                continue;
            }
            // Matching is on the message text: "FileNotFoundException" gives "1",
            // "SocketTimeoutException" gives "0", and anything else gives "99"; the first code is
            // always "1".
            if (message.contains("FileNotFoundException")) {
                InfoFlowModuleReport.getInstance().infoFlowImageLoadErrorReport(
                        params.getChannelId(), params.getCpId(), params.getDocData(),
                        "1", "1", params.getPosition(),
                        params.getSectionType(), params.getDocExtInfo(), params.getOriCpId(), params.getOriDoc(), params.getCpMode());
            } else if (message.contains("SocketTimeoutException")) {
                InfoFlowModuleReport.getInstance().infoFlowImageLoadErrorReport(
                        params.getChannelId(), params.getCpId(), params.getDocData(),
                        "1", "0", params.getPosition(),
                        params.getSectionType(), params.getDocExtInfo(), params.getOriCpId(), params.getOriDoc(), params.getCpMode());
            } else {
                InfoFlowModuleReport.getInstance().infoFlowImageLoadErrorReport(
                        params.getChannelId(), params.getCpId(), params.getDocData(),
                        "1", "99", params.getPosition(),
                        params.getSectionType(), params.getDocExtInfo(), params.getOriCpId(), params.getOriDoc(), params.getCpMode());
            }
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        handleLoadFailed(e);
        // Returning false leaves the failure handling to Glide and the target; the listener only
        // observes.
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
