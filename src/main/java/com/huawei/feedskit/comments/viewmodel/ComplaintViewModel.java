/*
 * Handles submitting a comment complaint. On submit it hides the keyboard and shows a success
 * toast. It then folds the user's selections into complaintInfo, sends a complaint report, and
 * issues the complaint request through CommentRepository. Finally it finishes the activity with an
 * intent flagged as submitted. The toast is shown before the request is issued, so it does not
 * reflect the request's outcome.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.complaint.ComplaintInfo4Report;
import com.huawei.feedskit.comments.report.CommentComplaintReport;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.data.model.ComplaintReason;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

public class ComplaintViewModel extends AndroidViewModel {
    private static final String TAG = "ComplaintViewModel";

    @NonNull
    private final ComplaintInfo4Report complaintInfo;
    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    public ComplaintViewModel(@NonNull Application application, @NonNull UiChangeViewModel uiChangeViewModel,
                              @NonNull ComplaintInfo4Report complaintInfo) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.complaintInfo = complaintInfo;
    }

    public void onSubmitButtonClicked(@Nullable View view) {
        Logger.i(TAG, "enter onSubmitButtonClicked");
        if (view != null) {
            UiUtils.hideKeyboard(view);
        }

        Application application = getApplication();
        ToastUtils.toastShortMsg(application,
                ResUtils.getString(application, R.string.comments_complaint_submit_success));
        // Has to run before the report and the reason list are built, since both read the selected
        // reason code, reason and extra text.
        complaintInfo.updateSelectedData(application);
        new CommentComplaintReport(complaintInfo).doReport();
        // The request carries exactly one reason, built from the current selection.
        List<ComplaintReason> complaintReasonList = new ArrayList<>();
        complaintReasonList.add(new ComplaintReason(complaintInfo.getSelectedReasonCode(),
                complaintInfo.getSelectedReason(), complaintInfo.getExtText()));
        CommentRepository.complainComment(getApplication(), complaintInfo.getCmType(), complaintInfo.getDocId(),
                complaintInfo.getCommentId(), complaintInfo.getReplyId(), complaintReasonList, complaintInfo.getEntryScene());
        // The extra tells whoever receives the finished activity's intent that a complaint was
        // submitted.
        SafeIntent safeIntent = new SafeIntent(null);
        safeIntent.putExtra("INTENT_EXTRA_COMPLAINT_SUBMITTED", true);
        uiChangeViewModel.finishActivity(safeIntent);
    }
}
